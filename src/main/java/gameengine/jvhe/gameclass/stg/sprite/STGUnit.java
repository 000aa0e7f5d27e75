/*
 * Abstract base for units that have hit points and fire bullet formations on a timer. setFormation
 * picks the formation id and a bullet pool by its bullet type. shoot, called once per frame,
 * counts up to the interval, loads the formation's wave count and fires one volley per call until
 * the waves run out. update drifts the unit with the scrolling scene, and draw adds a dark scaled
 * shadow.
 */
package gameengine.jvhe.gameclass.stg.sprite;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.formation.STGFormation;
import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPool;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPoolManager;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.math.Geometry2D;

public abstract class STGUnit extends GESprite{
	protected boolean isEnemy;  //是敌方
	protected int hp;

	protected int bulletInterval;
	/*发弹周期间隔时间*/  
	protected int bulletMaxInterval;

	protected int wave;  //剩余子弹波数
	protected String formationId;  //阵型ID
	protected int formationLevel;   //阵型级别
	protected String formationType;
	protected STGFormation formation;    //当前发射的阵型
	protected STGBulletPool bulletPool;  //子弹池

	/*游戏层*/
	protected STGGameLayer gameLayer;

	
	/**
	 * A wave of -1 means no volley is pending, so shoot fires nothing until the interval is next
	 * reached.
	 */
	public void initShootData(){
		wave = -1;
		bulletInterval = 0;
	}

	/*公有方法*/  
	
    public void setFormation(String id){
		this.formationId = id;
		initShootData();
		setBulletPool();
	}

		
	public int getHp() {
		return hp;
	}
	public void setHp(int hp) {
		this.hp = hp;
	}
	
	/*
	 * 初始化子弹池
	 */
	private void setBulletPool(){
		STGData data = STGData.getInstance();
		String bulletId = data.getBulletIdInFormation(formationId);
		int bulletType = data.getBulletType(bulletId);
		bulletPool = STGBulletPoolManager.getInstance().getBulletPool(
				bulletType);
	}
	
	/*
	 * 子类实现就可以多种角色，但是本方法一定要使用到
	 */
	public void playShootSound(){
	}
	
	
	/*射击行为,定时发子弹*/
	public boolean shoot(){
		boolean shot = false;
		// With bulletMaxInterval 3 and a 2-wave formation, calls 1 to 3 only count up, call 4
		// reloads and fires, call 5 fires the last wave and call 6 fires nothing.
		if(bulletInterval == bulletMaxInterval){
			// The formation is rebuilt only when none exists or setFormation switched the id;
			// otherwise the same object is reinitialised.
			if(formation == null || !formation.getId().equals(formationId)){
				formation = this.gameLayer.creatFormation(formationId); 
			}
			formation.init();
			wave = formation.getWave();
			bulletInterval = 0;
			formationType = formation.getType();
			formationLevel = formation.getLevel();
		}else{
			bulletInterval ++;
		}
		// wave keeps falling below zero between reloads, and only the branch above makes it
		// non-negative, so formation is already set whenever this fires.
		if(( -- wave) >= 0){
			formation.generate(bulletPool, isEnemy, getX(), getY());
			playShootSound();
			shot = true;
		}
		return shot;
	}
	
	public STGUnit(){
		this.gameLayer = STGGameScene.getInstance().getGameLayer();
		wave = -1;
	}
	
	@Override
	public boolean isInVisualField() {
		
		// x is used directly as a screen coordinate while y is made relative to the camera, and
		// the unit is tested as a 32 by 32 box.
		int x = (int)getX();
		int y = (int)(getY() - gameLayer.getCamera().getY());
		int screenW = GEDirector.getInstance().getScreenWidth();
		int screenH = GEDirector.getInstance().getScreenHeight();

		return Geometry2D.IsRectIntersectsRect(0, 0, screenW, screenH,
				x, y, 32, 32);
	}
	
	@Override
	public void update(){
		if(gameLayer != null){
			int sceneVerticalMoveSpeed = gameLayer.getSceneVerticalMoveSpeed();
			// Units move with the scrolling scene only while the camera's y is above 0.
			if(gameLayer.getCamera().getY() > 0){
				this.setY(this.getY() - sceneVerticalMoveSpeed);
			}
		}
	}
	
	public void drawShadowEffect(UPGraphics g, int angle){
		// push and pop undo the translation, but colour, scale and alpha are reset to the fixed
		// values white, 1 and 255, not to whatever was set before.
		setShadowEffect(g);
		g.push();
		g.translate2D(SHADOW_OFFSET_X, SHADOW_OFFSET_Y);
		actor.draw(g, 0, 0, angle);
		g.pop();
		restoreShadowEffect(g);
	}
	
	private void setShadowEffect(UPGraphics g){
		g.setColor(0x000000);
		g.setScale(0.7f);
		g.setAlpha(100);
	}
	private void restoreShadowEffect(UPGraphics g){
		g.setColor(0xFFFFFF);
		g.setScale(1);
		g.setAlpha(255);
	}
	
	protected final int SHADOW_OFFSET_X = 30;
	protected final int SHADOW_OFFSET_Y = 40;
	
	@Override
	public void draw(UPGraphics g) {
		// The shadow is drawn after the sprite, offset by 30, 40.
		super.draw(g);
		drawShadowEffect(g, 0);
	}
}
