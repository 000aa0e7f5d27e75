/*
 * Holds the state and behaviour shared by pooled enemy planes: spawn placement, visibility tests
 * against the camera, prop and gold drops on death, formation-based shooting and hit-flash timing.
 * initBorn must run before use so that release knows which pool to return to. release also removes
 * the plane from the alive list and records a run-away if it still has hp. setData and hurt are
 * empty here and are filled in by subclasses.
 */
package gameengine.jvhe.gameclass.stg.sprite.enemys;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy.STGEnemyData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy.STGFormationData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy.STGPropData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.STGUnit;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.gameclass.stg.track.STGTrack;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.camera.GECamera;
import gameengine.jvhe.unifyplatform.UPGraphics;

import java.util.Random;
import java.util.Vector;

import toolset.java.IntegerMathTools;

public abstract class STGEnemy extends STGUnit
{
	/**数据*/
	protected STGEnemyData data; 
	protected String overEffectId;
	/** 分数 **/
	protected int score = 0;
	/** 攻击力  **/
	protected int attack = 0;
	protected int randomInterval;
	protected int intervalVar;
	/**控制敌机的轨迹*/
	protected STGTrack trackManager; 

	/** 表示动作的常量 **/
	public static final int ACTION_MOVE = 0x4000;
	public static final int ACTION_DIE = 0x8000;

	/** 道具类型 **/
	public static final int PROP_BOMB = 0;
	public static final int PROP_BULLET = 1;
	public static final int PROP_GOLD = 2;
	public static final int PROP_HP = 3;
	public static final int PROP_LIFE = 4;
	
	/** 敌战类型**/
	public static final int ENEMY_TYPE_AIR = 0;
	public static final int ENEMY_TYPE_GROUND = 1;
	//载入攻击数据
	private int formationIndex = 0;
	//气泡金币
	private static Random random = new Random();
	private static final int BORN_MONEY_RANDOM = 10;
	private int goldCount;
	protected GECamera camera;
	//金币生成概率
	private static final int BORN_GOLD_RANDOM = 30;
	protected STGGameScene gameScene = STGGameScene.getInstance();  //游戏布景
	protected STGHero hero;
	private STGEnemyPool enemyPool; 	// 敌机池
	protected String animationId; 
	protected int moveActionId; // 行走动作id
	private final static int OFFSET_X = 10;
	private final static int OFFSET_Y = 10;
	//特效闪光退出屏幕时间,帧
	private static final int SHOW_HURT_EFFECT_MAX_DELAY = 4;
	//敌机对象进入误区波动
	private final static int VISUAL_FIELD_OFFSET_WIDTH = 60;
	protected boolean isShowHurtEffect;
	private boolean isUpdateHurtEffect;
	private int hurtEffectDelay;//显示伤害效果时间

	public STGEnemy()
	{
		// The camera is taken, and the enemy disabled, only when the scene already has a game
		// layer. initBorn and the visibility checks read camera.
		gameLayer = gameScene.getGameLayer();
		if(gameLayer != null)
		{
			camera = gameLayer.getCamera();
			unable(); 
		} 
	}
	
	public GECamera getCamera(){
		return camera;
	}

	public void setData(Object obj)
	{

	}

	public int getScore() {
		return score;
	}

	public boolean isShowHurtEffect() {
		return isShowHurtEffect;
	}

	// 初始化射击支持数据
	@Override
	public void initShootData() {
		super.initShootData();

		formationIndex = 0;
	}

	public void initBorn(STGEnemyPool enemyPool)
	{
		this.enemyPool = enemyPool;
		initShootData();
		isShowHurtEffect = false;
		// Starts 40 pixels left of and above the camera origin.
		setPosition(camera.getX() + -OFFSET_X * 4, camera.getY() + -OFFSET_Y * 4);
		enable();
	}

	/**设置轨迹管理类*/
	public void setTrackManager(STGTrack enemyManager) {
		trackManager = enemyManager;
	}

	// 判断敌机水平可见
	private boolean isInVisualHorizontalField() {
		// The view is widened by 60 on each side. With camera x 0 and screen width 480, x from -60
		// to 540 counts as visible.
		if (getX() < camera.getX() - VISUAL_FIELD_OFFSET_WIDTH
				|| camera.getX() + GEDirector.getInstance().getScreenWidth() + VISUAL_FIELD_OFFSET_WIDTH < getX()) {
			return false;
		}
		return true;
	}

	// 判断敌机垂直可见
	private boolean isInVisualVerticalField() {
		if (getY() < camera.getY() - VISUAL_FIELD_OFFSET_WIDTH
				|| camera.getY() + GEDirector.getInstance().getScreenHeight() + VISUAL_FIELD_OFFSET_WIDTH < getY()) {
			return false;
		}
		return true;
	}

	// 判断敌机是否可见
	@Override
	public boolean isInVisualField() {
		if (isInVisualHorizontalField() && isInVisualVerticalField()) {
			return true;
		}
		return false;
	}

	public void bornProp(String proId) 
	{
		gameLayer.bornProp(proId, getX(), getY());
	}

	/** 飞机死亡释放道具 **/
	public void freeProp()
	{
		// With no prop list, gold drops on a roll below 30 of 100 and money on a roll below 10.
		// Money is capped per plane at level*5+5, which is 10 at level 1, and initBorn does not
		// reset goldCount.
		Vector<STGPropData> propDatas = data.getPropDatas();
		// 如果没有掉落道具
		if (propDatas.size() <= 0) { // 无法掉落
			if (random.nextInt(100) < BORN_GOLD_RANDOM) 
			{
				gameLayer.bornGold(getX(), getY());
			}
			if (random.nextInt(100) < BORN_MONEY_RANDOM)
			{
				if(goldCount < STGGameData.getInstance().getLevel()*5 + 5)//5,10,15,20……
				{
					gameLayer.bornMoney(getX() - OFFSET_X, getY() + OFFSET_Y);
					goldCount++;
				}
			}
		} else {
			for (int i = 0; i < propDatas.size(); i++) 
			{
				STGPropData propData = propDatas.get(i);
				int ret = IntegerMathTools.Random(100);
				int rate = propData.getRate();
				 //否则根据随机值判断是否可以掉落，rate=0代表必掉。
				 if (ret < rate || rate <= 0) {
					 bornProp(propData.propId());
				 }
			}
		}
	}

	public void initBulletMaxInterval(int interval, int intervalVar)
	{
		// Interval 30 with intervalVar 10 gives 30 plus one draw from IntegerMathTools.Random(10).
		randomInterval = IntegerMathTools.Random(intervalVar);
		bulletMaxInterval = randomInterval + interval;
	}

	// 判断敌机是否应该死亡
	public boolean isDie() 
	{
		return hp <= 0;
	}

	// 敌机受伤掉血
	public void hurt(float attack) 
	{

	}

	@Override
	public boolean shoot() {
		boolean ret = false;
		// 得到编组
		if (bulletInterval == bulletMaxInterval) {
			setFormation(data.getFormationId(formationIndex));
			// The cached formation is reused only when its id matches formationId; otherwise the
			// layer builds a new one.
			if (formation == null || !formation.getId().equals(formationId)) {
				formation = gameLayer.creatFormation(formationId);
			}

			formation.init();
			wave = formation.getWave();

			bulletInterval = 0;
			// Advances to the next formation and wraps to 0, so with 3 formations the order is 0,
			// 1, 2, 0. The next formation's id and interval are loaded now for the following
			// volley.
			formationIndex++;
			STGFormationData formationData = null;
			if (formationIndex < data.getFormationMaxCount()) {
				formationData = data.getFormationData(formationIndex);
			} else {
				formationData = data.getFormationData(0);
				formationIndex = 0;
			}
			formationId = formationData.getFormationId();
			initBulletMaxInterval(formationData.getInterval(), formationData.getIntervalVar());
		} else {
			bulletInterval++;
		}

		// Each call emits one wave while any remain. A formation with wave 3 fires on this call
		// and the next two, then waits for the next volley.
		if (--wave >= 0) { // 生成子弹列表
			formation.generate(bulletPool, isEnemy, getX(), getY());
			ret = true;
		}
		return ret;
	}

	public boolean isCollideHorizontalWithScreen() {
		// The horizontal limits are 0 to screen width in fixed coordinates, unlike
		// isInVisualHorizontalField, which uses the camera x.
		return getX() < 0 || getX() > GEDirector.getInstance().getScreenWidth();
	}

	public boolean isCollideVerticalWithScreen() {
		return getY() < gameLayer.getCamera().getY()
				|| getY() > gameLayer.getCamera().getY() + GEDirector.getInstance().getScreenHeight();
	}

	// 敌机逃跑时，人气最低判定
	private void runAway() {
		STGAchievement.getInstance().KillAllEnemyLose();
	}

	public void release() {
		// Leaving while still alive counts against the kill-all achievement.
		if (hp > 0) {
			runAway();
		}
		enemyPool.addElement(this);// 添加到敌机池
		unable();
		STGEnemyPoolManager enemyPoolManager = STGEnemyPoolManager.getInstacne();
		enemyPoolManager.removeAliveEnemy(this);
	}

	public void showHurtEffect(UPGraphics g) 
	{
		//for 当前闪光状态结束
		if (isShowHurtEffect && !isUpdateHurtEffect)
		{
			hurtEffectDelay = 0;
			isUpdateHurtEffect = true;
			g.setColor(0x00ff0000);
  
		} else if (isUpdateHurtEffect) 
		{
			hurtEffectDelay++;
			if (hurtEffectDelay > SHOW_HURT_EFFECT_MAX_DELAY) 
			{
				isUpdateHurtEffect = false;
				isShowHurtEffect = false;
				restoreHurtEffect(g);
			}
		}
	}
	/**还原受伤效果*/
	public void restoreHurtEffect(UPGraphics g)
	{
		g.setColor(0x00ffffff);
		isShowHurtEffect = false;
	}
}
