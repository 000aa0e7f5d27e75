/*
 * A collectible coin sprite that drifts down with the scrolling scene until the hero comes within
 * FOLLOW_RANGE, then homes in on the hero along a line that is re-aimed every few frames, speeding
 * up from MIN_FOLLOW_SPEED to MAX_FOLLOW_SPEED. Each update moves the coin, then tests its hit box
 * against each of the hero's boxes; a hit adds gold, plays a sound and disables the coin. It is
 * also disabled once its age reaches durable and it touches a screen edge. setDataId must run
 * first, because it loads the data, lifetime and move animation that the other methods rely on.
 */
package gameengine.jvhe.gameclass.stg.sprite.prop;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropMoneyData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.gameengine.camera.GECamera;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CDebugTools;
import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.CLine;
import toolset.java.math.geometry.shape.UPPoint;

/**
 * @describe
 * 游戏金币
 */
public class STGPropMoney extends STGProp{
	
	/**
	 * 特殊动作类型
	 */
	private static final int TYPE_NORMAL      = 0;
	private static final int TYPE_FOLLOW_HERO = 1; 
	
	private static final int GOLD_COUNT = 1; //每个金币增加的金币数量
	private static final int FOLLOW_RANGE      = 150; //开始追踪英雄的范围半径
	/**
	 * followFlySpeed is reset to this value when following begins and grows by one per frame up to
	 * MAX_FOLLOW_SPEED, so it reaches 14 after eight frames of following.
	 */
	private static final int MIN_FOLLOW_SPEED  = 6;   //自动飞翔时追踪英雄的初始速度
	private static final int MAX_FOLLOW_SPEED  = 14;   //自动飞翔时追踪英雄的最大速度
	private static final int SMART_FOLLOW_DELAY= 2;  //自动飞翔时每隔多少帧重新规划路径
	
	private STGPropMoneyData data;  //游戏金币的数据信息
	private int actionMoveId;  //金币移动的动画ID
	private int followFlySpeed;  //金币当前自动飞行到英雄的速度
	/**
	 * Counts down inside followHero; because it starts at 0, the first decrement gives -1 and the
	 * line is re-aimed on the very first follow step.
	 */
	private int smartFollowDelay = 0;  //自动飞翔时每隔多少帧重新规划路径

	private STGHero hero; //游戏英雄对象
	private CLine   followLine;  //从金币出生到英雄之间的线
	private int count;         //记录生存时间
	/**
	 * Only changes from TYPE_NORMAL to TYPE_FOLLOW_HERO; nothing sets it back.
	 */
	private int state = TYPE_NORMAL;  //默认的状态
	
	/**
	 * 设置游戏金币的数据信息
	 */
	@Override
	public void setDataId(String id) {
		data = (STGPropMoneyData)STGData.getInstance().getPropData(id);
		// For an unknown id the method returns before the base class, animation and lifetime are
		// set up.
		if( data == null ) {
			CDebugTools.println("no exit data of this id");
			return;
		}
		
		super.setDataId(id);
		
		animationId = data.getAnimationId();  //设置游戏金币的动画ID
		durable = data.getDurable();          //设置游戏金币的生存时间
		
		initAnimation(animationId);           //初始化精灵的动画ID
		initAction(data);                     //初始化精灵的动画数据
		
	}// end setDataId()

	/**
	 * 初始化游戏金币的动作
	 * @param data : 游戏金币数据信息
	 */
	public void initAction(STGPropMoneyData data) {
		
		// 游戏金币移动的动画ID
		String strActionMoveId = data.getActionMoveId();
		actionMoveId = getActionId(strActionMoveId);
		playAnimation(actionMoveId,-1);
		
	}// end initAction()
	
	
	/**
	 * 判断游戏英雄是否在FOLLOW_RANGE范围之内
	 * 
	 * @return boolean
	 */
	private boolean checkFollowHeroRange() {
		STGHero hero = STGGameScene.getInstance().getGameLayer().getHero();

		UPPoint heroPoint = new UPPoint();
		heroPoint.setX(hero.getX());
		heroPoint.setY(hero.getY());

		return Geometry2D.isPointInCircle(heroPoint, getX(), getY(), FOLLOW_RANGE);
	}// end checkFollowHeroRange()

	/**
	 * 当前金币从线上追踪到英雄
	 */
	private void followHero() {

		STGHero hero = STGGameScene.getInstance().getGameLayer().getHero();

		float heroY = hero.getY();
		float heroX = hero.getX();

		float x = getX();
		float y = getY();

		float dx = Math.abs(heroX - x);
		float dy = Math.abs(heroY - y);
		// Squared distances avoid a square root. With speed 6 and offsets 3 and 4, 9+16=25 is less
		// than 36, so the coin lands exactly on the hero instead of stepping past it.
		if (dx*dx + dy*dy < followFlySpeed*followFlySpeed) {
			setPosition(heroX, heroY);
		} else {
			// The line is built once, from the coin's position on the first step that does not
			// snap onto the hero.
			if (followLine == null) {
				followLine = CLine.CreateLineByTwoPointsMode(x, y, heroX, heroY);
			}

			// Re-aiming every SMART_FOLLOW_DELAY calls lets the path follow a moving hero without
			// rebuilding the line on every frame.
			if (--smartFollowDelay <= 0) {
				followLine.setToTwoPointsMode(x, y, heroX, heroY);
				smartFollowDelay = SMART_FOLLOW_DELAY;
			}

			float followSpeed = followFlySpeed;
			// The step passed to GetXByOffset is negated when the hero is to the left, so x moves
			// toward the hero.
			if (x > heroX) {

				if (followSpeed > 0) {
					followSpeed = -followSpeed;
				}
			}

			// When the coin is within one step of the hero horizontally, stepping along x gains
			// little, so y moves straight toward the hero by the full speed.
			if (Math.abs(heroX - x) < followFlySpeed) {

				if (y > heroY) {
					y -= followFlySpeed;
				} else {
					y += followFlySpeed;
				}

			} else {

				x = followLine.GetXByOffset(x, followSpeed);
				// y is read back from the line at the new x, truncated to int, which keeps the
				// coin on the planned path.
				y = followLine.GetYByX((int) x);
			}

			setPosition(x, y);

			if (followFlySpeed < MAX_FOLLOW_SPEED) {
				followFlySpeed++;
			}

		}

	}

	/**
	 * 这是游戏金币与游戏英雄的碰撞检测
	 * 
	 * @return void
	 */
	@Override
	public void heroCollide() {
		// 金币被拾取条件
		hero = STGGameScene.getInstance().getGameLayer().getHero();

		// 英雄是否已经死亡
		if (hero.getHp() <= 0) {
			return;
		}

		// Box group 2 is used on both sides; the coin's first box in that group is tested against
		// each of the hero's boxes.
		int count = hero.getBoxCount(2);
		for (int i = 0; i < count; i++) {
			// 获取物品的碰撞盒
			short[] colBox = this.getBox(2, 0);
			// 获取英雄的碰撞盒
			short[] heroColBox = hero.getBox(2, i);
			// 判断是否相交
			if (colBox != null && heroColBox != null) {
				// Box entries 0 and 1 are offsets from the sprite position and entries 2 and 3 are
				// the size, so both boxes are shifted into world coordinates before the rectangle
				// test.
				boolean isCollide = Geometry2D.IsRectIntersectsRect(getX() + colBox[0], getY() + colBox[1], 
						colBox[2], colBox[3], 
						hero.getX() + heroColBox[0], hero.getY() + heroColBox[1], 
						heroColBox[2], heroColBox[3]);
				if (isCollide) {
					STGGameData.getInstance().addGoldCount(GOLD_COUNT);
					playSound();              //播放获得游戏金币的音乐
					unable();
				}
			}
		}
	}// end heroCollide()

	/**
	 * 游戏金币消失条件
	 * 
	 * @return void
	 */
	private void propDestroy() {

		// 存在时间超过生存时间，并且超出左右边边界或者上下边界
		if (count >= durable) {
			// An old coin is removed only when it touches a screen edge, so a coin still on screen
			// stays collectible past its lifetime.
			if (isCollideHorizontalWithScreen() || isCollideVerticalWithScreen()) {
				// 使该物品死亡
				unable();
				return;
			}
		}
	}// end propDestroy()
	
	
	@Override
	public void update() {
		super.update();

		// count is the coin's age in frames, compared with durable in propDestroy.
		count++;
		
		int sceneVerticalMoveSpeed = gameLayer.getSceneVerticalMoveSpeed();
		
		//判读视角是否已经超出地图上边
		GECamera camera = gameLayer.getCamera();		
		// With the camera at or above the top of the map the scene no longer scrolls, so the coin
		// stops drifting with it.
		if( camera.getY() <= 0 ){
			sceneVerticalMoveSpeed = 0;
		}
		
		//默认状态下金币随着场景移动而下降
		if (state == TYPE_NORMAL) {
			setY(getY() + sceneVerticalMoveSpeed);
			
			// The range test runs after this frame's drift, so followHero first runs on the next
			// update.
			if (checkFollowHeroRange()) {
				state = TYPE_FOLLOW_HERO;
				followFlySpeed = MIN_FOLLOW_SPEED;
			}
			
		//当前是追踪英雄的状态
		} else if (state == TYPE_FOLLOW_HERO) {
			followHero();
		}
		
		// 物品的碰撞检测
		heroCollide();
		
		
		// 判断物品消除
		propDestroy();
		
	}// end update()

	/**
	 * 绘制游戏金币
	 * 
	 * @param UPGraphics
	 *            g
	 * @return void
	 */
	@Override
	public void draw(UPGraphics g) {
		super.draw(g);
	}

}
