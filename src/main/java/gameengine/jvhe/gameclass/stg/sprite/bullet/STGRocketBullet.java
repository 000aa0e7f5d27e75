/*
 * Flies a bullet in a straight line along its angle, adding accelerate to speed every frame after
 * its start delay. Once it leaves the screen it is released back to the rocket pool. Enemy rockets
 * with hp above zero are also registered with bulletPoolManager, and release removes them from
 * there.
 */
package gameengine.jvhe.gameclass.stg.sprite.bullet;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.bullet.STGBulletRocketData;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.math.RectangularCoordinateSystemToolset;

public class STGRocketBullet extends STGBullet {
	STGBulletRocketData data;
	public int accelerate;

	@Override
	public void init(String id) {
		data = (STGBulletRocketData) STGData.getInstance().getBulletData(id);
		speed = data.getSpeed();
		accelerate = data.getAccelerate();
		attack = data.getAttack();

		hp = data.getHp();
		// Rockets without hp, and all player rockets, are never added to bulletPoolManager's
		// rocket list.
		if (hp > 0) {
			if (isEnemy)
				bulletPoolManager.addRocketBullet(this);
		}
		overEffectId = data.getEffectOverId();
		animationId = data.getAnimationId();

		initAnimation(animationId);
		initAction();
	}

	public void initAction() {
		String moveActionStringId = data.getActionMoveId();
		moveActionId = getActionId(moveActionStringId);
		playAnimation(moveActionId, -1);
	}

	// 释放
	@Override
	public void release() {
		unable();
		STGBulletPoolManager.getInstance().getRocketBulletPool().addElement(this);
		bulletPoolManager.removeRocketBullet(this);
	}

	@Override
	public void update() {
		super.update();
		actor.update();
		if (interval == 0) {
			setX(getX() + RectangularCoordinateSystemToolset.getSpeedMultiplyCos(angle, speed));
			setY(getY() + RectangularCoordinateSystemToolset.getSpeedMultiplySin(angle, speed));
			speed += accelerate;
			// The horizontal bounds are fixed screen coordinates from 0 to screen width, while the
			// vertical bounds follow the camera's y.
			if (getX() < 0 || getX() > GEDirector.getInstance().getScreenWidth()
					|| getY() < gameLayer.getCamera().getY()
					|| getY() > gameLayer.getCamera().getY() + GEDirector.getInstance().getScreenHeight()) {
				release();
			}
		} else {
			interval--;
		}
	}

	@Override
	public void draw(UPGraphics g) {
		actor.draw(g, 0, 0, -angle);
	}
}
