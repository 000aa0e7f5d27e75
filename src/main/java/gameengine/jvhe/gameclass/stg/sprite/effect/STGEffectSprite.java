/*
 * Plays a one-shot effect animation and returns the sprite to its pool when the animation stops.
 * setDataId loads the animation and preloads any sound, and born places and enables the sprite.
 * update releases it once isPlaying is false and, when it follows the camera, shifts it by the
 * scroll speed. Sprites start disabled at z 6.
 */
package gameengine.jvhe.gameclass.stg.sprite.effect;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.effect.STGEffectData;
import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;

import toolset.java.CDebugTools;

public class STGEffectSprite extends GESprite
{
	STGEffectData data;
	private int actionId;
	private String animationId;
	private STGEffectPool effectPool;
	private boolean isFollowCamera = false;
	private UPSoundManager soundManager;
	public STGEffectSprite()
	{
		unable();
		setZ(6);
		soundManager = UPSoundManager.getInstance();
	}
	
	public void setFollowCamera(boolean isFollowCamera)
	{
		this.isFollowCamera = isFollowCamera;
	}
	
	@Override
	public void setDataId(String id)
	{
		data = STGData.getInstance().getEffectData(id);
		// An unknown id leaves the previous data and animation in place.
		if(data == null)
		{
			CDebugTools.println("no exit data of this id");
			return;
		}
		
		animationId = data.getAnimationId();
		initAnimation(animationId);
		actionUpdate();
		String sound = data.getSound();
		// Preloading here lets playSound look up the loaded sound id by its path.
		if(sound != null && !("").equals(sound))
		{
			soundManager.createSound(sound);
		}
	}


	// 播放声音
	public void playSound(){
		// data is read without a null check, so setDataId must have found data first.
		String path = data.getSound();
		if ((path != null) && !"".equals(path)) {
			int soundId = soundManager.getSoundResId(path);
			soundManager.play(soundId, 1);
		}
	}

	public void born(STGEffectPool effectPool,float x,float y)
	{
		this.effectPool = effectPool;
		setPosition(x, y);
		enable();
	}
	
	private void actionUpdate()
	{
		String strActionId = data.getActionId();
		actionId = getActionId(strActionId);
		// A count of 1 plays the action once, which lets isPlaying turn false and trigger release.
		playAnimation(actionId, 1);
	}
	
	/**
	 * Returns the sprite to the pool given in born, so born must have run first.
	 */
	private void release()
	{
		effectPool.addElement(this);
		unable();
		STGEffectPoolManager effectPoolManager = STGEffectPoolManager.getInstacne();
		effectPoolManager.removeAliveEnemy(this);
	}
	
	@Override
	public void update()
	{
		super.update();
		if(!isPlaying())
		{
			release();
		}
		
		if(isFollowCamera)
		{
			STGGameScene gameScene = STGGameScene.getInstance();
			STGGameLayer  gameLayer = gameScene.getGameLayer();
			int sceneVerticalMoveSpeed = gameLayer.getSceneVerticalMoveSpeed();
			// Moves the sprite only while the camera y is above 0.
			if(gameLayer.getCamera().getY() > 0.0f)
			{
				setY(getY() - sceneVerticalMoveSpeed);
			}
		}
	}
	//绘制特效
	@Override
	public void draw(UPGraphics g)
	{
		super.draw(g);
	}
}
