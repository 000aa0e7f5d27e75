/*
 * Drives a boss through the stages in bossData's team list. Each stage moves the boss to a
 * destination and then waits until every aiming gun assigned to that stage's team is dead. update,
 * called each frame, steps the movement; once the boss arrives it checks the tracked guns and
 * calls next to load the following stage. Running past the last stage sets isOver, which stops
 * further updates, as does the boss's finished death effect.
 */
package gameengine.jvhe.gameclass.stg.sprite.boss;

import gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss.STGBossTeamData;
import gameengine.jvhe.gameclass.stg.sprite.gun.STGAimGun;
import gameengine.jvhe.gameengine.camera.GECamera;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupPosition;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupSprite;
import gameengine.jvhe.unifyplatform.UPGraphics;

import java.util.Vector;

import toolset.java.math.geometry.shape.UPPoint;

public class STGBossTeam{
	public static final int HORIZONTAL_SPEED = 4;
	public static final int VERTICAL_SPEED = 4;

	/**
	 * Index into bossData's team list of the stage now running.
	 */
	private int currentTeam;

	protected float destinationX;     //目标地点
	protected float destinationY;     //目标地点
	
	protected boolean isOver = false;            //该boss是否打开完了
	
	private STGBossTeamData currentTeamData = null;
	protected Vector<GMFrameAnimationGroupSprite> currentSprites = new Vector<GMFrameAnimationGroupSprite>();
	
	protected boolean isMove = false;    //boss是否在移动过程中
	protected STGBoss boss;
	public STGBossTeam(STGBoss boss){
		this.boss = boss;
	}
	
	public boolean isMove() {
		return isMove;
	}
	
	public void initTeamData(int team){
		this.currentTeam = team;
		
		//获取当前队伍
		Vector<STGBossTeamData> teamDatas = boss.bossData.getTeamDatas();	
		// Any index past the end ends the sequence; with 3 stages, index 3 sets isOver.
		if(teamDatas.size() - 1 < currentTeam){
			isOver = true;				
		}else{
			currentTeamData = teamDatas.elementAt(currentTeam);
			destinationX = currentTeamData.getDestinationX();
			destinationY = currentTeamData.getDestinationY();
			isMove = true;
		}
	}
	
	protected void next(int nextIndex){
		initTeamData(nextIndex);
		if(!isOver){
			if(currentTeamData != null){
				currentSprites.clear();
				Vector<GMFrameAnimationGroupPosition> positions = boss.group.getPositions();
				for(int i = 0; i < positions.size(); i ++){
					GMFrameAnimationGroupPosition position = positions.elementAt(i);
					GMFrameAnimationGroupSprite groupSprite = position.getSprite();
					if(groupSprite instanceof STGAimGun){
						STGAimGun aimGun = (STGAimGun)groupSprite;
						// Guns are matched by the team number in their data, not by the stage
						// index.
						if(aimGun.getData().getTeam() == currentTeamData.getTeam()){
							currentSprites.add(aimGun);
						}
					}
				}
			}
		}
	}

	protected boolean isMoveToDestination(){
		GECamera camera = boss.getCamera();
		float cameraX = 0;
		float cameraY = 0;
		if(camera != null){
			cameraX = camera.getX();
			cameraY = camera.getY();
		}
		float x = boss.getX() + cameraX;
		// x adds the camera x while y subtracts the camera y, matching the snapping in moveUpdate.
		float y = boss.getY() - cameraY;
		return (x == destinationX) && (y == destinationY);
	}
	
	/*让boss过渡到下一个目标点  */  
	protected void moveUpdate(){
		GECamera camera = boss.getCamera();
		float cameraX = 0;
		float cameraY = 0;
		if(camera != null){
			cameraX = camera.getX();
			cameraY = camera.getY();
		}
		float x = boss.getX() + cameraX;
		float y = boss.getY() - cameraY;
		
		// Each step is written into the point returned by boss.getPosition().
		UPPoint position = boss.getPosition();
		
		// Each axis moves 4 per frame and snaps once it is within 4 of the target: with
		// destination y 100 and camera y 0, y goes 90, 94, 98, 100.
		if(Math.abs(x - destinationX) < HORIZONTAL_SPEED){
			position.setX(destinationX - cameraX);
		}else{
			if(x < destinationX){
				position.setX(boss.getX() + HORIZONTAL_SPEED);
			}else{
				position.setX(boss.getX() - HORIZONTAL_SPEED);
			}
		}
		if(Math.abs(y - destinationY) < VERTICAL_SPEED){
			position.setY(destinationY + cameraY);
		}else{
			if(y < destinationY){
				position.setY(boss.getY() + VERTICAL_SPEED);
			}else{
				position.setY(boss.getY() - VERTICAL_SPEED);
			}
		}
		// x and y were computed before this frame's step, so isMove clears on the frame after the
		// boss lands.
		if(x == destinationX && y == destinationY){
			isMove = false;
		}

	}
	
	/*子类使用  */  
	public void draw(UPGraphics g, float x, float y){
	}

	public void update() {
		if(boss.isDieEffectOver || isOver){
			return ;
		}
		
		if(isMove){
			moveUpdate();
		}else{				
			// An empty list is taken to mean not started, so a stage whose team has no guns
			// restarts the sequence at stage 0.
			if(currentSprites.size() == 0){
				this.next(0);				
				return ;
			}			
			boolean isAllDeath = true;
			for(int i = 0; i < currentSprites.size(); i ++){
				GMFrameAnimationGroupSprite groupSprite = currentSprites.elementAt(i);
				if(groupSprite instanceof STGAimGun){
					STGAimGun aimGun = (STGAimGun)groupSprite;
					int hp = aimGun.getHp();
					// Only guns with positive hp keep the stage alive; an hp of 0 or -1 counts as
					// dead.
					if(hp > 0){
						isAllDeath = false;
						break;
					}
				}
			}
			if(isAllDeath){
				this.next(currentTeam  +1);
			}
		}	
	}

}
