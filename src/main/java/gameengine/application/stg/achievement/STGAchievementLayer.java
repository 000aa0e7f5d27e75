/*
 * Shows a pop-up banner for each pending achievement, one at a time, from a singleton layer
 * attached to a scene through superAddLayer. A state machine pulls the next item from
 * STGAchievementEvent, slides the banner down, holds it, slides it back up, waits while hidden,
 * then removes the item. While the banner is showing, the reward number is drawn at its position.
 * update and draw do nothing unless the running scene qualifies.
 */
package gameengine.application.stg.achievement;

import gameengine.application.stg.mainmenu.STGMainMenuScene;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievementEvent;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.achievement.STGAchievementData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.res.Res;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GEScene;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.sound.UPSound;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;

import toolset.java.math.geometry.shape.UPPoint;

public class STGAchievementLayer extends GELayer {

	private static STGAchievementLayer s_Instance = null;
	/**
	 * Field initializers run before this body, so DEFIND_Posx is already half the screen width
	 * when setDefindPos places the sprite. The sprite's own updating is turned off.
	 */
	private STGAchievementLayer() {
		super();
		AcmSpr = new GESprite();
		GMAnimationManager.getInstance().create("Achievement", true);
		AcmSpr.initAnimation("Achievement");
		AcmSpr.setUpdate(false);
		// 加入Layer进行更新
		this.addSprite(AcmSpr);
		currentModuleID =  AnimationConfig.ACTION_ID_ACHIEVEMENT_ACTION44;
		setDefindPos();
		
		// 注册声音对象
		soundachievement = UPSoundManager.getInstance().createSound("achievement", 0, true);
		AcmSpr.playAnimation(currentModuleID, -1);
	}

	private GESprite AcmSpr = null;
	private float m_tempAniPosx = 0;;
	private float m_tempAniPosy = 0;;
	private GEScene superNode = null;
	private byte state = STATE_NORMAL;
	private STGAchievementData currentItem = null;
	private UPPoint aniPos = new UPPoint();
	/**
	 * SleepTime is decremented before the < 0 test, so 99 holds the banner for 100 updates and 66
	 * keeps it hidden for 67.
	 */
	private static final int ANI_SHOW_SLEEP_TIME = 99;
	private static final int ANI_HEID_SLEEP_TIME = 66;
	private static final int SHOW_ANI_INIT_Y = -45;
	private static final int SHOW_ANI_DEFIND_T = 45;
	private int DEFIND_Posx = GEDirector.getInstance().getScreenWidth()/2;
	private int DEFIND_Posy = SHOW_ANI_INIT_Y;
	private static final float ITEM_END_POSX = 60.0f;
	private static final float ITEM_END_POSY = 708.0f;
	private static final float ITEM_MOVE_TIME = 1;
	private int SleepTime;
	private int currentModuleID;
	private static final byte STATE_NORMAL 	   		= 0x00;
	private static final byte STATE_START 			= 0x01;
	private static final byte STATE_BEGIN			= 0x02;
	private static final byte STATE_SLEEP 			= 0x03;
	private static final byte STATE_OUT 			= 0x04;
	private static final byte STATE_HIDE 			= 0x05;
	private static final byte STATE_INGAME_OUT 		= 0x06;
	private static final int SCENE_TYPE_INGAME = 0;
	private static final int SCENE_TYPE_INMENU = 1;
	private static final String SOUND_ACHIEVEMENT = "achievement";
	private UPSound soundachievement;
	private int Scene_type;
	public static STGAchievementLayer getInstance() {
		if (s_Instance == null)
			s_Instance = new STGAchievementLayer();
		return s_Instance;
	}
	
	public void superAddLayer(GEScene scene){
		this.superNode = scene;
		this.superNode.addLayer(this);
	}
	
	public void superRemoveLyaer(){
		this.superNode.removeLayer(this);
	}
	private void setDefindPos(){
		aniPos.set(DEFIND_Posx, DEFIND_Posy);
		AcmSpr.setPosition(DEFIND_Posx, DEFIND_Posy);
	}
	
	/**
	 * Returns true for an STGGameScene, or for an STGMainMenuScene whose main layer accepts
	 * touches, and records Scene_type in both cases. Any other scene returns false, which pauses
	 * the whole state machine.
	 */
	private boolean isSceneEnable(){
		GEScene scene = GEDirector.getInstance().getRunningScene();
		if(scene instanceof STGGameScene){
			Scene_type = SCENE_TYPE_INGAME;
		}else if(scene instanceof STGMainMenuScene){
			if(!((STGMainMenuScene)scene).isMainLayerTouchEnable()){
				return false;
			}
			Scene_type = SCENE_TYPE_INMENU;
		}else{
			return false;
		}
		return true;
	}
	
	public void update() {
		// 只在游戏场景或可触控的主菜单中更新成就
		if (isSceneEnable()) {
			super.update();
			if(this.soundachievement != null){
				soundachievement.update();
			}
			switch(state){
			case STATE_NORMAL:
				// A null item leaves the state at NORMAL, so STGAchievementEvent is asked again on
				// every update.
				currentItem =  STGAchievementEvent.getInstance().getAchievementData();
				if(null != currentItem){
					// 开始显示
					state = STATE_START;
				}
				break ;
			case STATE_START:
				setDefindPos();
				SleepTime = ANI_SHOW_SLEEP_TIME;
				state = STATE_BEGIN;
				// Each item chooses its own banner action through getItembox.
				currentModuleID = AcmSpr.getActionId(currentItem.getItembox());
				AcmSpr.playAnimation(currentModuleID, -1);
				break ;
			case STATE_BEGIN:
				// Moving 2 pixels per update from -45, Y reaches 45 after 45 updates and is
				// clamped there. The sound plays once on arrival.
				aniPos.setY(aniPos.getY() + 2);
				if (aniPos.getY() >= SHOW_ANI_DEFIND_T) {
					// 如果到达预期位置 转到睡眠状态 等待一段时间
					aniPos.setY(SHOW_ANI_DEFIND_T);
					state = STATE_SLEEP;
					UPSoundManager.getInstance().play(soundachievement, 1);
				}
				break ;
			case STATE_SLEEP:
				// 启动计时
				SleepTime--;
				if(SleepTime < 0){
					state = STATE_OUT;
				}
				break ;
			case STATE_OUT:
				// Moving up 3 pixels per update from 45, Y first drops below -45 on update 31
				// (-48) and is clamped back to -45.
				aniPos.setY(aniPos.getY() - 3);
				if(aniPos.getY() < DEFIND_Posy){
					// 如果移动到初始位置转入hide状态
					aniPos.setY(DEFIND_Posy);
					state = STATE_HIDE;
					SleepTime = ANI_HEID_SLEEP_TIME;
				}
				break ;
			case STATE_HIDE:
				SleepTime--;
				if(SleepTime < 0){
					// The item is removed only after the hidden wait, and the next NORMAL update
					// asks for the next item.
					state = STATE_NORMAL;
					// 移除奖励数据 结束 进入正常状态
					STGAchievementEvent.getInstance().removeACMEvent(currentItem);
				}
				break;
			case STATE_INGAME_OUT:
				// Once the move ends, HIDE starts with SleepTime 0, so the item is removed on the
				// very next update.
				if(updateAniMove()){
					state = STATE_HIDE;
					SleepTime = 0;
				}
				break;
			}
		}
	}
	
	/**
	 * updateAniMove works out its per-step speeds from this origin, so the origin has to be
	 * captured before the move runs.
	 */
	private void initAniMove(){
		this.m_tempAniPosx = aniPos.getX();
		this.m_tempAniPosy = aniPos.getY();
	}
	
	// 返回是否已移动到终点
	private boolean updateAniMove(){
		boolean enable  = false;
		float MaxAniTime = ITEM_MOVE_TIME; // 秒计;
		float tX         = 0;
		float tY         = 0;
		tX           	 = ITEM_END_POSX;
		tY           	 = ITEM_END_POSY;
		// The distance from origin to end is split into MaxAniTime * 33 = 33 steps. For example,
		// moving from (240, 45) to (60, 708) goes 180/33 ≈ 5.45 left and 663/33 ≈ 20.09 down per
		// step.
		float FrameCount = MaxAniTime * 33;
		float maxtx 	 = Math.max(tX,this.m_tempAniPosx);
		float mintx 	 = Math.min(tX,this.m_tempAniPosx);
		float maxty 	 = Math.max(tY,this.m_tempAniPosy);
		float minty 	 = Math.min(tY,this.m_tempAniPosy);
		float widht      = maxtx - mintx;
		float height     = maxty - minty;
		float vx 		 = widht/FrameCount;
		float vy 		 = height/FrameCount;
		// 检查x轴方向
		if(maxtx == tX){
			aniPos.setX(aniPos.getX() + vx);
		}else{
			aniPos.setX(aniPos.getX() - vx);
		}
		
		// 检查y轴方向
		if(maxty == tY){
			aniPos.setY(aniPos.getY() + vy);
			// Arrival is judged on Y alone, when Y reaches or crosses 708 from either side. X is
			// never checked or clamped.
			if(aniPos.getY() >= tY){
				enable = true;
			}
		}else{
			aniPos.setY(aniPos.getY() - vy);
			if(aniPos.getY() < tY){
				enable = true;
			}
		}
		return enable;
	}

	public void draw(UPGraphics g) {
		if(isSceneEnable()){
			super.draw(g);
			// The sprite is visible in every moving or holding state and hidden in NORMAL and
			// HIDE. The reward is drawn at an offset of (10, 6) from the banner.
			switch (state) {
			case STATE_START:
			case STATE_BEGIN:
			case STATE_SLEEP:
			case STATE_OUT:
			case STATE_INGAME_OUT:
				AcmSpr.setPosition(aniPos.getX(), aniPos.getY());
				AcmSpr.setVisable(true);
				g.push();
				g.translate2D(AcmSpr.getX(), AcmSpr.getY());
				Res.achievementNumber.draw(g,currentItem.getReward(),10,6);
				g.pop();
				break;
			default:
				AcmSpr.setVisable(false);
				break;
			}
			
		}
	}
}
