/*
 * Banking logic driven by horizontal motion: an x lower than at the previous update counts as
 * left, and a higher one as right.
 */
package gameengine.jvhe.gameclass.stg.sprite.flyable;

import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.gm.frameanimation.GMActor;

public class STGHeroFlyAble extends STGFlyAble
{
	private float lastX;
	
	public STGHeroFlyAble(GESprite sprite,int moveActionID,int leftActionID,int rightActionID)
	{
		super(sprite, moveActionID,leftActionID,rightActionID);
	}
	
	/**
	 * Call this before the first update; otherwise lastX starts at 0 and any sprite with a
	 * positive x reads as moving right.
	 */
	public void initLastX()
	{
		lastX = sprite.getX();
	}
	
	@Override
	protected boolean isLeft() 
	{
		return sprite.getX() < lastX;
	}

	@Override
	protected boolean isRight()
	{
		return lastX < sprite.getX();
	}

	@Override
	protected void updateOver() 
	{
		this.lastX=this.sprite.getX();
		GMActor actor = sprite.getActor();
		actor.update();
	}

}
