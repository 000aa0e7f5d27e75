/*
 * Abstract sound with a per-instance replay cooldown. Creation and volume changes are delegated to
 * NDKSound. update counts delay down by one per call, and isPlayEnable uses it to throttle short
 * sounds.
 */
package gameengine.jvhe.unifyplatform.sound;

import gameengine.jvhe.unifyplatform.ndk.NDKSound;

public abstract class UPSound
{
	public static final int DEFAULT_DELAY = 5;
	protected int type = SOUND_TYPE_SHORT;
	protected int loop = 0;
	protected int delay = 0;
	
	public static final int SOUND_TYPE_SHORT = 0;
	public static final int SOUND_TYPE_LONG = 1;
	public static final int SOUND_TYPE_COUNT = 2;
	
	
	protected static UPSound createSound(int id, int type)
	{
		return new NDKSound(id, type);
	}
	public void update()
	{
		if(delay>0)
		{
			delay--;
		}
	}
	
	public static void setVolumeUp()
	{
		NDKSound.setVolumeUp();
	}
	
	public static void setVolumeDown()
	{
		NDKSound.setVolumeDown();
	}

	public abstract void play();

	public abstract void stop();

	public abstract void pause();

	public abstract void release();

	public abstract void setLoop(int loop);
	
	/**
	 * A short sound is refused while delay is positive. Any accepted call resets delay to 5, so
	 * five update calls must pass before the same short sound is allowed again. Long sounds always
	 * pass but still reset the counter.
	 */
	public boolean isPlayEnable()
	{
		if(type==SOUND_TYPE_SHORT && delay >0)
		{
			return false;
		}
		else
		{
			delay = DEFAULT_DELAY;
			return true;
		}
	}
	
	public abstract int getType();
}
