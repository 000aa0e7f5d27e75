/*
 * Turret part of a group sprite. On each update it fires its inner gun from the barrel tip and, if
 * it may turn, steps the barrel toward the hero. Angles use startAngle, where 270 points straight
 * down, and are displayed as 360 minus startAngle. lockTarget turns the hero's direction into
 * targetAngle, countTargetAngle may move that value onto a turn limit, and updateAngle moves
 * startAngle by turnAngle per update. setDataId must succeed before update, hurt or getHp are
 * used.
 */
package gameengine.jvhe.gameclass.stg.sprite.gun;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.gun.STGAimGunData;
import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.gameengine.gm.frameanimation.GMActor;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupPosition;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupSprite;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CDebugTools;
import toolset.java.math.LeftTopOriginCoordinateSystemToolset;

/**
 * 瞄准炮台部件，继承于STG中使用的GroupSprite
 * 
 * 
 */
public class STGAimGun extends GMFrameAnimationGroupSprite {
    private AimGun aimGun;
    /**旋转角度 */
    private int turnAngle;
    /**
     * Total swing allowed by the data: 360 means unlimited and 0 means the barrel never turns.
     */
    private int maxTurnAngle;

    private STGEnemyPoolManager poolManager;

    /**
     * Current barrel angle; updateAngle wraps it into 1..359.
     */
    private int startAngle = 270; //初始角度设置为270度，使开拍时，炮口朝正下方
    private int targetAngle;
    /**是否逆时针旋转 */
    private boolean isTurnAnticlockwise = false;
    /**是否顺时针旋转 */
    private boolean isTurnClockwise = false;

    private int clockwiseAngleLimit; //顺时针极限角度
    private int anticlockwiseAnglelimit; //逆时针极限角度

    private STGGameLayer gameLayer;

    //放在这里实例化，少做一个数据传递
    private float[] roatePosition = new float[2];

	private STGAimGunData data;

    /**
     * The scene's game layer and the pool manager are fetched here, so the scene must exist before
     * a turret is built.
     */
    public STGAimGun(GMFrameAnimationGroupPosition groupPosition) {
        super(groupPosition);
        gameLayer = STGGameScene.getInstance().getGameLayer();
        aimGun = new AimGun();
        poolManager = STGEnemyPoolManager.getInstacne();
    }

    public String getAimGunID()
    {
    	return data.getId();
    }
    
    @Override
    public void setDataId(String dataId) {
		STGData spritedata = STGData.getInstance();
		data = (STGAimGunData) spritedata.getAimGunData(dataId);

        // With an unknown id, a message is printed and data stays null.
        if(data == null)
		{
		    CDebugTools.println("no exit data of this id");
		}
		else
		{
			super.setDataId(dataId);
			
		    turnAngle = data.getAngle();
	        maxTurnAngle = data.getMaxTurnAngle();
	        
	        initLimitAngle();
	        
	        this.groupPosition.setAngle(270);
	        
	        aimGun.setData(data);
	        
	        // A turret with hp -1 is kept out of the alive list; any other hp registers it.
	        if(aimGun.getHp() != -1)
	        {
	        	poolManager.addAliveAim(this);
	        }
	        
		}
        
       
    }
    
    public STGAimGunData  getData()
    {
    	return data;
    }
    
    /**
     * 初始化极限角度
     */
    private void initLimitAngle()
    {
		// The limits lie maxTurnAngle on either side of 270, wrapped into 0..359. For 60 they are
		// 330 clockwise and 210 anticlockwise; for 120, the clockwise 390 becomes 30 and the
		// anticlockwise limit is 150.
		if (maxTurnAngle != 360) {
			clockwiseAngleLimit = 270 + maxTurnAngle;
			if (clockwiseAngleLimit >= 360) {
				clockwiseAngleLimit = maxTurnAngle - 90;
			}
			anticlockwiseAnglelimit = 270 - maxTurnAngle;
			if (anticlockwiseAnglelimit < 0) {
				anticlockwiseAnglelimit = 360 + anticlockwiseAnglelimit;
			}
		}
    }

    public int getHp() {
        return aimGun.getHp();
    }

    /**
     * 是否可以转圈
     * @return
     */
    private boolean isCanTurnRound() {
        return maxTurnAngle != 0;
    }

    /**
     * 判断当前顺时针角度是否更加靠近顺时针限制角度
     * @return
     */
    private boolean isCloseWithClockwiseAngleLimit() {
        // With limits such as 30 and 150, plain distances are compared. Otherwise the clockwise
        // distance is taken as 360 minus the limit plus the gap: limits 330 and 210 with target
        // 300 give 30+30=60 against 90, so true.
        if (clockwiseAngleLimit < anticlockwiseAnglelimit) {
            if (Math.abs(targetAngle - clockwiseAngleLimit) < Math.abs(targetAngle -
                    anticlockwiseAnglelimit)) {
                return true;
            } else {
                return false;
            }
        } else {
            int tmpClockwiseAngle = 360 - clockwiseAngleLimit +
                                    Math.abs(targetAngle - clockwiseAngleLimit);
            if (tmpClockwiseAngle < Math.abs(targetAngle - anticlockwiseAnglelimit)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 目标是否在极限角度内
     * @return
     */
    private boolean isInLimitAngle() {
        // True when limited and targetAngle lies at or beyond a limit, on the side away from 270.
        // With limits 330 and 210, targets 200 and 340 give true and 300 gives false.
        boolean isInLimit = false;
        if (maxTurnAngle != 360) {
            if (clockwiseAngleLimit < anticlockwiseAnglelimit) {
                if (targetAngle >= clockwiseAngleLimit &&
                    targetAngle <= anticlockwiseAnglelimit) {
                    isInLimit = true;
                }
            } else {
                if (targetAngle <= anticlockwiseAnglelimit ||
                    targetAngle >= clockwiseAngleLimit) {
                    isInLimit = true;
                }
            }
        }

        return isInLimit;
    }

    /**
     * 计算目标角度
     */
    private void countTargetAngle() {
    	
    	
    	//360度表示没有旋转角度限制
    	if (maxTurnAngle != 360) {

			// Runs only while isInLimitAngle is false. With limits 330 and 210, startAngle 270 and
			// target 300, the target is clockwise ahead and nearer the clockwise limit, so
			// targetAngle becomes 330.
			if (!isInLimitAngle()) {

				//判断是否在极限顺势角度范围 ，如果在，不需要处理
				//不在，需要调整目标角度
				if (isClockwiseInOneQuadrant()) {
                    //单路角度默认不用处理
                    if (isCloseWithClockwiseAngleLimit()) {
                        targetAngle = clockwiseAngleLimit; //顺时针，强制改为最大顺时针限制角度

                    } //如果逆时针更加接近,角度默认不用处理
                } else {
					// Here the target is not within 180 degrees clockwise ahead. A target past 0
					// that is at or below the clockwise limit is raised to it; one at or below the
					// anticlockwise limit and nearer that limit is set to it.
					if (isClockwiseTurnOver()) {

						if (targetAngle <= clockwiseAngleLimit) {
                            targetAngle = clockwiseAngleLimit;//顺时针，强制改为最大顺时针限制角度
                        }

					} else {
                        if (targetAngle <= anticlockwiseAnglelimit) //逆势时针角度
                        {
                            if (isCloseWithClockwiseAngleLimit()) {
                                //默认不用处理
                            } else {
                                //靠近逆时针角度
                                targetAngle = anticlockwiseAnglelimit; //逆时针，强制改为最大逆时针限制角度
                            }
                        }
					}
				}

			}

		}
    }

    /**
     * 目标是否在单路角度范围
     * @return
     */
    private boolean isClockwiseInOneQuadrant() {
        // True for a target less than 180 degrees clockwise ahead of startAngle: with 270, target
        // 300 gives true and 100 gives false.
        return (targetAngle > startAngle) && (targetAngle - startAngle < 180);
    }

    private boolean isClockwiseTurnOver() {
        // True when the target is under 90 and the clockwise path crosses 360: startAngle 270 with
        // target 30 gives 90 < 240, so true.
        return (targetAngle < 90) &&
               (360 - startAngle < Math.abs(targetAngle - startAngle));
    }

    /**
     * 瞄准目标
     */
    public void lockTarget() {
        STGHero target = (STGHero) gameLayer.getHero();
        float rad = LeftTopOriginCoordinateSystemToolset.getRad(this.getX(), this.getY(), target.getX(), target.
                                      getY());
        targetAngle = (int) LeftTopOriginCoordinateSystemToolset.getDegreeByRadian(rad);
        targetAngle = doAngle(targetAngle);

        countTargetAngle();

        if (targetAngle == 0 || targetAngle == startAngle ||
            isInLimitAngle()) {
            isTurnClockwise = false;
            isTurnAnticlockwise = false;
        } else if (isClockwiseInOneQuadrant()) {
            //判断目标点的旋转方向，大于当前角度就顺势针转 否则逆势针转
            isTurnClockwise = true; //顺时针
            isTurnAnticlockwise = false;

        } else if (isClockwiseTurnOver()) {
            isTurnClockwise = true; //顺时针转到360度以后到0度
            isTurnAnticlockwise = false;
        } else {
            isTurnClockwise = false;
            isTurnAnticlockwise = true; //逆时针
        }

    }

    /**
     * 角度格式化
     * @param angle
     * @return
     */
    public int doAngle(int angle) {
        int tmpAngle = angle;
        // Adds 360 until the value is non-negative, then takes the remainder: -90 gives 270, and
        // 450 gives 90.
        while (tmpAngle < 0) {
            tmpAngle += 360;
        }

        return tmpAngle % 360;
    }

    /**
     * 更新炮台角度
     */
    private void updateAngle() {
        if (isTurnClockwise) {
            // Snaps to targetAngle once the step passes it by no more than turnAngle: 268 with
            // step 5 and target 270 gives 273, then 270. Reaching 360 resets to 1 and skips the
            // snap.
            startAngle += turnAngle;
            if (startAngle >= 360) {
                startAngle = 1;
            } else {
                if (startAngle >= targetAngle &&
                    Math.abs(startAngle - targetAngle) <= turnAngle) {
                    startAngle = targetAngle;
                }
            }
        } else if (isTurnAnticlockwise) {
            startAngle -= turnAngle;
            if (startAngle <= 0) {
                startAngle = 359;
            } else {
                if (startAngle <= targetAngle &&
                    targetAngle - startAngle <= turnAngle) {
                    startAngle = targetAngle;
                }
            }
        }
    }

    /**
     * 求以(roateX,roateY)为旋转中点，(srcX,srcY)相对于之的旋转点
     * 给定srcX,srcY指的是原点。这个方法用于AimGun工作的时候旋转炮口点的位置更新
     * @param roateX 旋转点的水平坐标
     * @param roateY 旋转点的垂直坐标
     * @param srcX 原点的水平坐标
     * @param srcY 原点的垂直坐标
     * @return
     */
    private float[] getRoatePoint(float roateX, float roateY, float srcX,float srcY) {
        // Uses the displayed angle, 360 minus startAngle, and only the length of (srcX, srcY).
        // startAngle 270 displays 90, where cos is 0 and sin is 1, giving a point straight below.
        float angle = groupPosition.getAngle();

        //求srcX,srcY在roateX,roateY为中心的平面直角坐标系里的坐标值
        //srcX,srcY在roateX,roateY为中心的平面直角坐标系里时的垂直距离
        float h = (float) Math.sqrt(srcX * srcX + srcY * srcY);

        //将角度变换为弧度，后续公式运算需要
        double radian = Math.toRadians(angle);
        // The same array is overwritten on every call, so read both values before calling again.
        roatePosition[0] = (float) (roateX + h * Math.cos(radian)); //cos对应X轴向右是正
        roatePosition[1] = (float) (roateY + h * Math.sin(radian)); //sin对应Y轴，向下是正
        return roatePosition;
    }

    /**
     * 得到炮口发射原点(把旋转角度考虑进来，计算得到新的发射点坐标)
     * @return float[] 炮口发射原点坐标([0]是X值 [1]是Y值)
     */
    private float[] getAttackPoint() {
        short attOffSetX = 0, attOffSetY = 0;
        GMActor actor = groupPosition.getDefaultActor();
        if (actor != null) {
            // Box type 1, index 0 gives the barrel offset; with no actor or box the offset is 0,0
            // and shots start at the turret's own position.
            short[] attPoint = actor.getBox(1, 0);
            if (attPoint != null) {
                attOffSetX = attPoint[0];
                attOffSetY = attPoint[1];
            }
        }

        return getRoatePoint(getX(), getY(), attOffSetX, attOffSetY);
    }

    public void destory() {
    	// Plays the part whose data is "D" once; hp 0 then makes update return early on every
    	// later call.
    	groupPosition.getElementByData("D").play(1);
        unable();
        aimGun.setHp(0);
        
        poolManager.removeAliveAim(this);
    }

    public boolean isDie() {
        return (aimGun.getHp() == 0 && aimGun.getHp() != -1); //-1,无限血
    }

    public void hurt(float attack) {
        aimGun.hurt(attack);
    }

    @Override
    public short[] getBox(int area_type, int collide_box_index) {
        short[] collideBox = null;

        GMActor actor = groupPosition.getDefaultActor();
        if (actor != null) {
            collideBox = actor.getBox(area_type, collide_box_index);
        }

        return collideBox;
    }

    @Override
    public void update() {
        if (!isEnable()) {
            return;
        }
        // hp exactly 0 freezes the turret: no shot and no turning.
        if (aimGun.getHp() == 0) {
            return;
        }
        
        
        if(aimGun != null && (aimGun.getHp() > 0 || aimGun.getHp() == -1))
        {
            // The shot uses the previous update's angle, because the barrel turns only after
            // shooting.
            float attackPoint[] = getAttackPoint();
            aimGun.setPosition(attackPoint[0], attackPoint[1]);
            aimGun.shoot();
            
            if (isCanTurnRound()) 
            {
                lockTarget();
                updateAngle();
            }
            
            //需要将角度值转换一下
            groupPosition.setAngle(360-startAngle);
        }

    }

    @Override
    public void draw(UPGraphics g, float stageX) {
        if (actor != null) {

        	// The red tint covers only the draw right after a hit; restoreHurtEffect resets the
        	// colour to white and clears the flag.
        	if(aimGun.isShowHurtEffect)
        	{
                g.setColor(0xFF0000);
            }
            super.draw(g, stageX);
            aimGun.restoreHurtEffect(g);
        }
    }

    private class AimGun extends STGGun {
    	
        public void setData(STGAimGunData data) {
            this.data = data;
            setHp(data.getHp());

            initBulletMaxInterval(data.getInterval(), 1);

            isEnemy = true; //炮台子弹属于敌人类型子弹

        }

        public void hurt(float attack) {

        	int hp=getHp();
        	// hp minus attack is truncated to int, and destory runs only below 0. hp 10 hit by
        	// 10.5 gives (int)-0.5 = 0, so destory is skipped, yet isDie then reports true.
        	setHp((int) (hp-attack));

					if (getHp() < 0) {
						STGAimGun.this.destory();
					} else {
						isShowHurtEffect = true;
					}
        }
    }

}
