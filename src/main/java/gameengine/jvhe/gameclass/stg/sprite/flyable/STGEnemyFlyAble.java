/*
 * Banking logic driven by heading: an angle lower than at the previous update counts as turning
 * left, and a higher one as turning right. updateOver stores the new angle and advances the
 * sprite's actor.
 */
package gameengine.jvhe.gameclass.stg.sprite.flyable;

import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameengine.gm.frameanimation.GMActor;

public class STGEnemyFlyAble extends STGFlyAble
{
	private STGEnemy enemy;
	
	private float lastAngle;
	
	public STGEnemyFlyAble(STGEnemy enemy,int moveActionID,int leftActionID,int rightActionID,float lastAngle)
	{
		super(enemy, moveActionID,leftActionID,rightActionID);
		this.enemy = enemy;
		// lastAngle seeds the first comparison; if it equals the enemy's current angle, the first
		// update sees neither left nor right.
		this.lastAngle = lastAngle;
	}
	
	@Override
	protected boolean isLeft() 
	{
		return enemy.getAngle() < lastAngle;
	}

	@Override
	protected boolean isRight()
	{
		return lastAngle < enemy.getAngle();
	}

	@Override
	protected void updateOver() 
	{
		lastAngle = enemy.getAngle();
		GMActor actor = sprite.getActor();
		actor.update();
	}

}
