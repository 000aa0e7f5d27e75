/*
 * Lazily created singleton that maps sound paths to resource ids and types, caches one UPSound per
 * id, and gates play, stop and pause by a per-type enabled flag. Paths are registered with
 * putPathCastId, and createSound looks them up and reuses the cached sound unless told to ignore
 * the cache. play, stop and pause then act on cached sounds by id. update should run every frame
 * to tick each cached sound's cooldown, and freeAll releases and forgets every cached sound.
 */
package gameengine.jvhe.unifyplatform.sound;

import gameengine.jvhe.unifyplatform.UPDebugTools;

import java.util.Enumeration;
import java.util.Hashtable;

public class UPSoundManager
{
	private static final String SOUND_TYPE_SHORT = "short";
	private static final String SOUND_TYPE_LONG = "long";
	private static UPSoundManager soundManager = null;
	private Hashtable<String, UPSoundInfo> pathCastId = null;
	private Hashtable<Integer, UPSound> sounds = null;
	/**
	 * Indexed by UPSound type constant; true means sounds of that type may be played, stopped or
	 * paused. Both types start enabled.
	 */
	private boolean[] isPlaying = null;
	private UPSoundManager()
	{
		pathCastId = new Hashtable<String, UPSoundInfo>();
		sounds = new Hashtable<Integer, UPSound>();
		isPlaying = new boolean[UPSound.SOUND_TYPE_COUNT];
		for(int i=0; i < isPlaying.length; i+=1)
		{
			isPlaying[i] = true;
		}
	}

	public static UPSoundManager getInstance()
	{
		if (soundManager == null)
		{
			soundManager = new UPSoundManager();
		}
		return soundManager;
	}

	public void update()
	{
		int soundId;
		UPSound sound;
		Enumeration<Integer> e = sounds.keys();
		while (e.hasMoreElements())
		{
			soundId = e.nextElement();
			sound = sounds.get(soundId);
			sound.update();
		}
	}
	public Hashtable<String, UPSoundInfo> getPathCastId()
	{
		return pathCastId;
	}

	public void putPathCastId(String path, int id, String typeStr)
	{
		if(path == null)
		{
			UPDebugTools.logError("putPathCastId!");
		}
		 
		// An unrecognised typeStr is logged but still stored with type -1, which createSound later
		// rejects by returning null.
		int type = -1;
		if(SOUND_TYPE_SHORT.equals(typeStr))
		{
			type = UPSound.SOUND_TYPE_SHORT;
		}
		else if (SOUND_TYPE_LONG.equals(typeStr))
		{
			type = UPSound.SOUND_TYPE_LONG;
		}
		if(type == -1)
		{
			UPDebugTools.logError("putPathCastId!");
		}
		pathCastId.put(path, new UPSoundInfo(id, type));
	}

	/**
	 * Returns -1 for a path that was never registered.
	 */
	public int getSoundResId(String path)
	{
		UPSoundInfo soundInfo = pathCastId.get(path);
		Integer i = null;
		if (soundInfo == null)
		{
			return -1;
		}
		i = soundInfo.id;
		if (i == null)
		{
			UPDebugTools.logError("getSoundResId!");
		}
		return i;
	}
	public UPSound createSound(String path)
	{
		UPSound sound = null;
		if (path != null && !"".equals(path))
		{
			UPSoundInfo soundInfo = pathCastId.get(path);
			if (soundInfo != null)
			{
				sound = createSound(soundInfo.id, soundInfo.type, false);
			}
		}
		return sound;
	}

	/**
	 * An unregistered path yields id -1, which is then created and cached like any other id when
	 * is_ignore is false.
	 */
	public UPSound createSound(String path, int type, boolean is_ignore)
	{
		int id = getSoundResId(path);
		return createSound(id, type, is_ignore);
	}

	/**
	 * With is_ignore false, sounds are shared per id, so a second request for the same id returns
	 * the cached instance even if a different type is asked for. With is_ignore true, a fresh
	 * uncached sound is returned that update, stopAll and freeAll never reach.
	 */
	public UPSound createSound(int id, int type, boolean is_ignore)
	{
		UPSound sound = null;
		if (type != UPSound.SOUND_TYPE_LONG && type != UPSound.SOUND_TYPE_SHORT)
		{
			UPDebugTools.logError("Don't have this sound type,Can't create sound!!!!!");
		}
		else if (!is_ignore)
		{
			sound = sounds.get(id);
			if (sound == null)
			{
				sound = UPSound.createSound(id, type);
				sounds.put(id, sound);
			}

		}
		else
		{
			sound = UPSound.createSound(id, type);
		}
		return sound;
	}

	/**
	 * Disabling stops that type's sounds before clearing the flag, because stopAll(type) acts only
	 * while the flag is still true; swapping the order would leave them playing.
	 */
	public void setPlaying(int type, boolean isPlaying)
	{
		if(isTypeValid(type))
		{
			if(!isPlaying)
			{
				this.stopAll(type);
			}
			this.isPlaying[type] = isPlaying;
		}
	}
	
	public boolean isPlaying(int type)
	{
		return isTypeValid(type)?isPlaying[type]:false;
	}
	public void stopAll(int type)
	{
		if(!isTypeValid(type))
		{
			return;
		}
		if(isPlaying[type])
		{
			int soundId;
			UPSound sound;
			Enumeration<Integer> e = sounds.keys();
			while (e.hasMoreElements())
			{
				soundId = e.nextElement();
				sound = sounds.get(soundId);
				if (type == sound.getType())
				{
					sound.stop();
				}
			}
		}
	}
	/**
	 * Skips sounds whose type is disabled; those were already stopped when their flag was cleared.
	 */
	public void stopAll()
	{
		int soundId;
		UPSound sound;
		Enumeration<Integer> e = sounds.keys();
		while (e.hasMoreElements())
		{
			soundId = e.nextElement();
			sound = sounds.get(soundId);
			if(isPlaying[sound.getType()])
			{
				sound.stop();
			}
		}
	}

	public void freeAll()
	{
		int soundId;
		UPSound sound;
		Enumeration<Integer> e = sounds.keys();
		while (e.hasMoreElements())
		{
			soundId = e.nextElement();
			sound = sounds.get(soundId);
			sound.release();
		}
		// Clearing after release means later createSound calls build new sound objects instead of
		// returning released ones.
		sounds.clear();
	}

	private UPSound find(int id)
	{
		UPSound sound = sounds.get(id);
		if (sound == null)
		{
			return null;
		}
		else
		{
			return sound;
		}
	}

	public void setVolumeUp()
	{
		UPSound.setVolumeUp();
	}

	public void setVolumeDown()
	{
		UPSound.setVolumeDown();
	}
	
	/**
	 * 
	 * @param id
	 * @param loop 0 - nothing is played; any other value is passed to the sound's setLoop
	 * @return whether the sound was started
	 */
	public boolean play(int id, int loop)
	{
		boolean result = false;
		UPSound sound = null;
		int soundType;
		if (loop != 0)
		{
			sound = find(id);
			if (sound != null)
			{
				soundType = sound.getType();
				// A disabled type makes play return false without touching the sound.
				if(isPlaying[soundType] )
				{
					sound.setLoop(loop);
					sound.play();
					result = true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Same gating as play by id, but it accepts any sound object, including uncached ones made
	 * with is_ignore true.
	 */
	public boolean play(UPSound sound, int loop)
	{
		boolean result = false;
		int soundType;
		if (loop != 0 && sound != null)
		{
				soundType = sound.getType();
				if(isPlaying[soundType] )
				{
					sound.setLoop(loop);
					sound.play();
					result = true;
				}
		}
		return result;
	}

	/**
	 * Returns true only when the id is cached and its type is enabled; pause below follows the
	 * same rule.
	 */
	public boolean stop(int id)
	{
		boolean result = false;;
		UPSound sound = find(id);
		if (sound != null)
		{
			if(isPlaying[sound.getType()])
			{
				sound.stop();
				result = true;
			}
		}
		return result;
	}
	
	public boolean pause(int id)
	{
		boolean result = false;;
		UPSound sound = find(id);
		if (sound != null)
		{
			if(isPlaying[sound.getType()])
			{
				sound.pause();
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Guards the isPlaying array index; an out-of-range type logs a warning instead of throwing.
	 */
	private boolean isTypeValid(int type)
	{
		if(type >=0 && type < UPSound.SOUND_TYPE_COUNT)
		{
			return true;
		}
		else
		{
			UPDebugTools.logWarn("Don't have this type!!!");
			return false;
		}
	}
	
}
