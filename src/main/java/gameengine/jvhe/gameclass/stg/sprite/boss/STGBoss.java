/*
 * A boss enemy assembled from a frame animation group whose positions hold aiming guns and other
 * element sprites built by STGGroupSpriteFactory, while STGBossTeam moves it between stages. Each
 * update advances the team and the group, keeps the group at the boss position and, once every
 * non-gun element is disabled, clears the guns and enters ACTION_DIE. The dying phase runs 120
 * frames of explosions, fading and screen shake before the kill is recorded, the score is added
 * and the boss is disabled.
 */
package gameengine.jvhe.gameclass.stg.sprite.boss;

import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss.STGBossData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.STGGroupSpriteFactory;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameclass.stg.sprite.gun.STGAimGun;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.gm.frameanimation.GMActor;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroup;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupPosition;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupSprite;
import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.UPGraphics;

import java.util.Vector;

import toolset.java.CDebugTools;
import toolset.java.IntegerMathTools;
import toolset.java.math.Geometry2D;

public class STGBoss extends STGEnemy{
	/**
	 * Filled from the body actor's box. Entries 0 and 1 are offsets from the boss position and
	 * entries 2 and 3 are the width and height, as isExplodeInBody reads them. The entries stay
	 * zero if no box is found.
	 */
	private short[] explodeArea = new short[4];  //由于碰撞区域不是固定的，所以这里是爆破位置的数据。
	protected GMFrameAnimationGroup group;
	protected STGBossData bossData;
	private static final int DIE_MAX_EFFECT_TIME = 120;
	private int dieDelay;
	/**
	 * Starts at 250 and drops by 10 per explosion burst; the 24 bursts over the 120 dying frames
	 * leave it at 10.
	 */
	private int dieEffectAlpha;
	private GMActor bodyActor;
	private GMFrameAnimationGroupPosition bodyPosition;
	protected boolean isDieEffectOver = false;      //死亡效果是否完成
	protected STGBossTeam team;
	private static final String BODY_DATA = "body";

	
	public STGBoss(){
		this.team = new STGBossTeam(this);
	}
	
	@Override
	public boolean isInVisualField() {
		// Bosses are never culled by the visibility test.
		return true;
	}

	@Override
	public void setDataId(String dataId){
		bossData = STGData.getInstance().getAirplaneBossData(dataId);
		// An unknown id only logs, leaving the group and the score unset.
		if(bossData == null){
			CDebugTools.println("no exit data of this id");
		}else{
			String grounpId = bossData.getAnimationGroupId();
			super.setDataId(dataId);	
			group = new GMFrameAnimationGroup(STGGroupSpriteFactory.getInstance(),
					grounpId);
			this.score = bossData.getScore();
			// The body position gets no sprite from the factory, so its default actor supplies the
			// explode area.
			bodyPosition = group.getPositionByData(BODY_DATA);
			dieEffectAlpha = 250;
			unable();
			setZ(3.0F);
			if(bodyPosition == null){
				UPDebugTools.logError("获取body position错误!");
			}else{
				countExplodeArea();
			}
		}
	}
	
	private void countExplodeArea(){
		bodyActor = bodyPosition.getDefaultActor();
		// Only the first four box values are copied; a null box leaves explodeArea as it was.
		short[] tmpArea = bodyActor.getBox(0, 0);
		
		if(tmpArea != null){
			for(int i = 0; i < explodeArea.length; i ++){
				explodeArea[i] = tmpArea[i];
			}
		}
	}
	
	public boolean isDieEffectOver() {
		return isDieEffectOver;
	}

	public void setDieEffectOver(boolean isDieEffectOver) {
		this.isDieEffectOver = isDieEffectOver;
	}
	
	public void setStartPosition(float x, float y){
		// x and y are taken relative to the camera.
		this.setPosition(camera.getX() + x, camera.getY() + y);
	}
	
	private void countFromEnemy(){
		STGGameScene gameScene = STGGameScene.getInstance();
		gameScene.addScore(score);
	}
	
	
	
	@Override
	public void draw(UPGraphics g) {
		g.setAlpha(dieEffectAlpha);
		// dieEffectAlpha applies to both the group drawing and the team drawing.
		group.draw(g, 0, 0);
		team.draw(g, 0, 0);
	}

	private boolean isExplodeInBody(int x, int y){
		return Geometry2D.isPointInRect(x, y, 
				getX() + explodeArea[0],
				getY() + explodeArea[1],
				explodeArea[2],
				explodeArea[3]);
	}
	
	private void destoryAllAimGun(){
		Vector<GMFrameAnimationGroupPosition> positions = group.getPositions();
		// Only aiming guns are handled; other element sprites are left as they are.
		for(int i = 0; i < positions.size(); i ++){
			GMFrameAnimationGroupPosition position = positions.elementAt(i);
			GMFrameAnimationGroupSprite groupSprite = position.getSprite();
			if(groupSprite instanceof STGAimGun){
				STGAimGun aimGun = (STGAimGun)groupSprite;
				if(aimGun.getHp() == -1){
					//血量为-1,移动隐藏的aim，直接干掉
					aimGun.unable();
				}else{
					//死亡效果
					aimGun.destory();
				}
			}
		}		
	}
	
	/**
	 * ACTION_DIE is the dying state; after 120 frames it records the boss kill, adds the score
	 * and removes the boss.
	 */
	public void updateAction(){
		if(isAction(ACTION_DIE)){
			dieDelay ++;
			if(dieDelay > DIE_MAX_EFFECT_TIME){
				STGAchievement achievement = STGAchievement.getInstance();
				achievement.addAtkBossTime();
				
				this.isDieEffectOver = true;
				countFromEnemy();
				this.unable();
			}else{
				// Bursts fall on dieDelay 5, 10, and so on up to 120, one every fifth frame.
				if(dieDelay % 5 == 0){
					int explodeX = 0;	
					int explodeY = 0;
					// Loops until the random point is inside the box; a zero-size box uses the box
					// origin instead.
					while(true){
						explodeX = (int)(explodeArea[0] + getX());
						explodeY = (int)(explodeArea[1] + getY());
						if(explodeArea[2] <= 0 || explodeArea[3] <= 0){
							break;
						}
						explodeX += IntegerMathTools.Random(explodeArea[2]);
						explodeY += IntegerMathTools.Random(explodeArea[3]);
						if(this.isExplodeInBody(explodeX, explodeY)){
							break;
						}
					}
					dieEffectAlpha -= 10;		
					gameLayer.showRandomEffect(explodeX, explodeY, true, true);
					GEDirector.getInstance().shake(4, 4, 5);
				}
			}
		}
	}
	
	private boolean isElementsDestory(){
		Vector<GMFrameAnimationGroupPosition> positions= group.getPositions();
		// Positions without a sprite and all aiming guns are skipped, so a group that holds only
		// guns counts as destroyed and the boss starts dying on its first update.
		for(int i = 0; i < positions.size(); i ++){
			GMFrameAnimationGroupPosition position = positions.get(i);
			GMFrameAnimationGroupSprite sprite = position.getSprite();
			if(sprite != null){
				if(!(sprite instanceof STGAimGun) && sprite.isEnable()){
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void update() {
		super.update();
		team.update();
		group.update();
		// Runs after team.update, so the group follows any position change the team made this
		// frame.
		group.setPosition(getX(), getY());
		// The ACTION_DIE check makes the guns get destroyed only once. updateAction then runs in
		// the same frame, so dieDelay already reaches 1 on that frame.
		if(isElementsDestory() && !isAction(ACTION_DIE)){
			destoryAllAimGun();
			set_action(ACTION_DIE);
		}
		updateAction();
	}
}
