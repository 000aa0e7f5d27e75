/*
 * Moves a homing bullet in two phases. It first flies straight at move_speed for move_durable
 * frames. It then switches to follow_speed, picks a target, and for follow_durable frames speeds
 * up and turns its angle toward that target. init copies the tuning values from the bullet data
 * and must run before update, which drives target, lostTargetUpdate, doAngle and updateAngle.
 * release disables the bullet and returns it to the missile pool for reuse.
 */
package gameengine.jvhe.gameclass.stg.sprite.bullet;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.bullet.STGBulletMissileData;
import gameengine.jvhe.gameclass.stg.sprite.STGUnit;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.unifyplatform.UPGraphics;

import java.util.Vector;

import toolset.java.math.RectangularCoordinateSystemToolset;

public class STGMissileBullet extends STGBullet {
	// 数据
	STGBulletMissileData data;
	// 目标
	STGUnit target;
	public int move_speed; //直行速度
	public int move_durable; //直行持续时间
	public int follow_speed; //追踪速度
	public int follow_durable; //追踪持续时间
	public int move_step; //直行步长
	public int follow_step; //追踪步长
	public int target_interval; //转向间隔
	public int target_step; //转向步长
	public int accelerate = 0; //加速度
	public int turn_angle = 0; //转向角度
	public float target_angle; //对准角度

	@Override
	public void init(String id) {
		data = (STGBulletMissileData) STGData.getInstance().getBulletData(id);
	//  速度
		move_speed=   data.getMoveSpeed();
		move_durable= data.getMoveDurable();
		follow_speed= data.getFollowSpeed();
		follow_durable= data.getFollow();
		target_interval= data.getTargetInterval();
		accelerate= data.getAccelerate();
		turn_angle= data.getAngle();
		attack= data.getAttack();
		speed= move_speed;
		move_step= move_durable;
		// -1 keeps the tracking branch in update closed until move_step reaches 0, which sets
		// follow_step to follow_durable.
		follow_step= -1;
		target_step= target_interval;
		animationId= data.getAnimationId();
		overEffectId = data.getEffectOverId();
		// Aiming at the current heading makes updateAngle do nothing until target() computes a new
		// aim.
		target_angle = angle;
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
		STGBulletPoolManager.getInstance().getMissileBulletPool().addElement(this);
	}

	private void lostTargetUpdate() {
		if (target != null) {
			if ((target).getHp() <= 0 ||(!target.isInVisualField())) {
				target = null;
			}
		}
	}

	/**
	 * Player missiles take the first alive enemy inside the visual field, and enemy missiles
	 * always aim at the hero. The old target is not cleared first, so when no enemy is visible the
	 * previous one is kept.
	 */
	public void target(){
		if (!isEnemy) {
			STGEnemyPoolManager enemyPoolManager = STGEnemyPoolManager.getInstacne();
			Vector<STGEnemy> aliveEnemys = enemyPoolManager.getAliveEnemys();
			if(aliveEnemys.size() == 0) return;
			for(int i=0;i<aliveEnemys.size();i++){
				STGEnemy enemy = aliveEnemys.elementAt(i);
				if (enemy.isInVisualField()) {
					target = enemy;
					break;
				}
			}
		}else{
			target = gameLayer.getHero();
		}
		// 没有可锁定的目标时保持当前角度
		if (target == null) return;
		// Converts the atan2 result from radians to degrees, with the y difference flipped, then
		// truncates it to int. From (100,200) to (200,100) gives atan2(100,100), which is 45. To
		// (100,300) gives -90, which doAngle turns into 270.
		target_angle= (int) (57.29577951308232*Math.atan2(getY() - target.getY(), target.getX() - getX()));
		target_angle= doAngle(target_angle);
	}

	/**转角函数*/
	public float doAngle(float angle) {
		// -450 becomes -90 and then 270. 725 skips the loop and becomes 5.
		while (angle < 0) {
			angle += 360;
		}
		return angle %= 360;
	}

	//更新角度
	public void updateAngle() {
		// Steps by turn_angle and clamps at the aim, so it never overshoots. The comparison is
		// numeric, so going from 350 to 10 decreases the angle step by step.
		if (angle != target_angle) {
			if (angle < target_angle) {
				angle += turn_angle;
				if (angle >= target_angle) {
					angle = target_angle;
				}
			} else {
				angle -= turn_angle;
				if (angle <= target_angle) {
					angle = target_angle;
				}
			}
		}
	}

	@Override
	public void update() {
		super.update();
		actor.update();

		// interval counts down frames before the bullet starts moving, and the bullet stays still
		// while it is nonzero.
		if (interval == 0) {
			setX(getX() + RectangularCoordinateSystemToolset.getSpeedMultiplyCos(angle, speed));
			setY(getY() + RectangularCoordinateSystemToolset.getSpeedMultiplySin(angle, speed));
			// With move_durable 3, move_step goes 3, 2, 1 over three frames and tracking starts on
			// the fourth, whose move still used move_speed. move_step keeps falling below 0
			// afterward, so this branch runs once.
			if (move_step == 0) { // 直线步长为0则开始追踪
				speed = follow_speed;
				follow_step = follow_durable;
				target();
			}
			move_step--; // 直行步长递减

			// Runs for follow_durable frames, starting on the frame tracking begins, and adds
			// accelerate to speed each frame. Only enemy missiles re-aim, every target_interval+1
			// frames, while player missiles keep the aim chosen when tracking began.
			if (follow_step > 0) {
				follow_step--; // 追踪步长递减
				speed += accelerate;//加速
				if (target_step == 0) {
					if (isEnemy) {
						target();
					}
					target_step = target_interval; // 重置步长
				} else {
					target_step--;
				}

				// 判断目标是否丢失,是则清除目标
				lostTargetUpdate();
				// 更新对准角度
				updateAngle();
			}

			// With && grouped before ||, leaving the screen sideways releases the bullet only
			// after tracking has finished. Leaving the camera's vertical range releases it at any
			// time.
			if (follow_step == 0 && (getX() < 0 || getX() > GEDirector.getInstance().getScreenWidth())
					|| getY() < gameLayer.getCamera().getY()
					|| getY() > gameLayer.getCamera().getY()
							+ GEDirector.getInstance().getScreenHeight()) {
				release();
			}
		} else {
			interval--;
		}
	}

	@Override
	public void draw(UPGraphics g) {
		// The heading is passed negated as the rotation.
		actor.draw(g, 0, 0, -angle);
	}
}
