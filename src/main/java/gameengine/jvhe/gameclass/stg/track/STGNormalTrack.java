/*
 * Moves one enemy along a path of straight and circular segments loaded from an XML resource,
 * advancing one step per updata call. The constructor loads the segments and prepares segment 0.
 * updata then sends the current segment to straightTrack or roundTrack. Each of those advances the
 * track position, updates the enemy's heading, and at the segment end either holds for the
 * segment's delay, moves to the next segment through nextIndex and updataEnemyTrack, or finishes
 * on the last one. The whole path is shifted by an offset, fixed on segment 0, so that it begins
 * at the entry point, and the enemy is drawn at the track position plus the camera position.
 */
package gameengine.jvhe.gameclass.stg.track;

import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGTank;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;
import gameengine.jvhe.unifyplatform.xml.UPXMLParser;

import java.util.Vector;

import toolset.java.CDebugTools;
import toolset.java.math.LeftTopOriginCoordinateSystemToolset;
import toolset.java.math.geometry.shape.CPoint;

public class STGNormalTrack extends STGTrack{
	/**
	 * Heading target computed for circular motion, kept in [0, 360) before it is passed to
	 * updateDir.
	 */
	private float roundAngle;
	private STGGameScene gameScene = STGGameScene.getInstance();
	private STGEnemy enemy;
	
	/**
	 * The angle parameter is stored as initAngle. It is the fixed heading used when no turning is
	 * done, and also the most the heading may change per step in updateDir.
	 */
	public STGNormalTrack(String trackId, STGEnemy enemy, int speed, int angle, int enterX, int enterY){
		this.enemy = enemy;
		this.enterX = enterX;
		this.enterY = enterY;
		this.speed = speed;
		this.initAngle = angle;
		// Segments must be loaded before updataEnemyTrack runs. If loading fails, the exception is
		// only printed, lineDatas stays null, and the next call throws.
		this.importXML("/" + trackId + ".xml");
		this.updataEnemyTrack(index);
	}
	
	/**
	 * Looks a segment up by its XML index attribute, not by its array position. Because callers
	 * stop at lineDatas.length - 1 and dereference the result directly, the indices must run from
	 * 0 to length - 1 with no gaps.
	 */
	private STGTrackElement getLine(int lineIndex) {
	    STGTrackElement lineData = null;
	    for (int i = 0; i < lineDatas.length; i++) {
	      lineData = lineDatas[i];
	      if (lineData.getIndex() == lineIndex) {
	        return lineData;
	      }
	    }
	    return null;
	  }
	
	/**
	 * Heading for a straight segment is the direction from start to end, folded into [0, 360). The
	 * first segment snaps to it, and later segments turn toward it by at most initAngle per step.
	 */
	private void angleUpdate(){
		if(!isFinalAngle){
			return;
		}
		float angle = (float)Math.toDegrees(LeftTopOriginCoordinateSystemToolset.getAngle(start, end));
		angle %= 360;
		if(angle < 0){
			angle += 360;
		}
		if(isUnEnemyTrunCorner()){  //敌人不转弯
			enemy.setAngle(initAngle);
		}else{ //敌人有转弯
			if(index == 0){  //第一条路径
				enemyAngle = angle;
				enemy.setAngle(enemyAngle);
			}else{  //不是第一条路径
				updateDir(angle);
				enemy.setAngle(enemyAngle);
		    }
		}
	}
	
	private void straightTrack(CPoint start, CPoint end){
		int lineNums = lineDatas.length;
		speeds = STGTrackToolset.speed(start, end, speed);
		angleUpdate();
		vx = speeds[0];
		vy = speeds[1];
		x += vx;
		y += vy;
		// A vertical segment keeps the y from vy. Any other segment recomputes y from x on the
		// line through start and end, so the point cannot drift off the line.
		if(end.x() == start.x()){
			
		}else{
			y = STGTrackToolset.straightTracks(start, end, x);
		}
		float rangeHorizontal = Math.abs(x - start.x());
		float rangeWidth = Math.abs(end.x() - start.x());
		float rangeVertical = Math.abs(y - start.y());
		float rangeHeight = Math.abs(end.y() - start.y());
		// The end counts as reached only when both travelled distances reach the segment's
		// extents. For example, start (0,0), end (30,40) at speed 5 gives vx 3 and vy 4, so the
		// end is reached after 10 steps.
		if(rangeHorizontal < rangeWidth || rangeVertical < rangeHeight){
			
		}else{
			// On the last segment the method returns before the camera step, so the enemy's
			// position is not written on these steps. A tank is pinned to the end point, and any
			// other enemy is released.
			if(index == lineNums - 1){  //最后一条路径
				if(enemy instanceof STGTank){
					x = end.x();
					y = end.y();
				}else{
					enemy.release();
				}
				return ;
			}else{  //非最后一条路径
				// Clamping to the end while delay stays positive makes the enemy wait. A delay of
				// 3 waits two more steps before switching, and a delay of 0 or 1 switches on
				// arrival.
				delay--;
				if(delay > 0){
					x = end.x();
					y = end.y();
				}else{
					index += 1;
					nextIndex(index);
				}
			}
		}
		// Track coordinates are relative to the camera, so its position is added before the enemy
		// is placed.
		STGGameLayer gameLayer = gameScene.getGameLayer();
		float cameraX = gameLayer.getCamera().getX();
		float cameraY = gameLayer.getCamera().getY();
		enemy.setX((x + cameraX));
		enemy.setY((y + cameraY));
	}
	
	private void updateRoundAngle(){
		if(!isFinalAngle){
			return;
		}
		if(arcAngle >= 0){
			// With an increasing degree the heading is -(degree + 90). For example, degree 0 gives
			// -90, which doAngle turns into 270.
			roundAngle = -(degree + 90);
			roundAngle = doAngle(roundAngle);
			if(isUnEnemyTrunCorner()){  //敌人不转弯
				enemy.setAngle(initAngle);
			}else{//敌人有转弯
				if(index == 0){  //第一条路径
					enemyAngle = roundAngle;
					enemy.setAngle(enemyAngle);
				}else{  //不是第一条路径
					// If the new heading is more than one angular step ahead of the current one
					// but less than 300 degrees ahead, the target is held at the current heading.
					if(roundAngle - enemyAngle > angles && roundAngle - enemyAngle < 300){
						roundAngle = enemyAngle;
					}
					updateDir(roundAngle);
					enemy.setAngle(enemyAngle);
				}
			}
		}else{
			// With a decreasing degree the heading is 90 - degree. For example, degree 0 gives 90.
			roundAngle = -degree + 90;
			roundAngle %= 360;
			if(roundAngle < 0){
				roundAngle += 360;
			}
			if(isUnEnemyTrunCorner()){  //敌人不转弯
				enemy.setAngle(initAngle);
			}else{//敌人有转弯
				if(index == 0){  //第一条路径
					enemyAngle = roundAngle;
					enemy.setAngle(enemyAngle);
				}else{  //不是第一条路径
					if(enemyAngle - roundAngle > angles && enemyAngle - roundAngle < 300){
						roundAngle = enemyAngle;
					}
					updateDir(roundAngle);
					enemy.setAngle(enemyAngle);
				}
			}
		}
	}
	
	private void roundTrack(CPoint centre, int r, int startAngle, int arcAngle){
		CDebugTools.println("roundTrack 0");
		int lineCount = lineDatas.length;
		// Converts linear speed into degrees per step, so the enemy covers about speed units of
		// arc each call at any radius.
		angles = STGTrackToolset.getAngleSpeed(speed, r);
		if(arcAngle >= 0){  //角度递增
			degree += angles;
			// The sine term is negated, so y falls below the centre's y as degree goes from 0 to
			// 90.
			x = (float)(r * Math.cos(PI * degree / 180) + centre.x());
			y = (float)(-(r * Math.sin(PI * degree / 180)) + centre.y());
			updateRoundAngle();
			// Example: startAngle 90 with arcAngle 180 ends at 270.
			float endAngle = Math.abs(arcAngle) + startAngle;
			if(degree >= endAngle){  //已经到达当前路径终点
				if(index == lineCount - 1){  //最后一条路径
					if(enemy instanceof STGTank){
						degree = endAngle;
					}else{
						enemy.release();
					}
					return ;
				}else{  //非最后一条路径
					delay--;
					if(delay > 0){
						degree = endAngle;
					}else{
						index ++;
						nextIndex(index);
					}
				}
			}
		}else{  //角度递减
			degree -= angles;
			x = (float)(r * Math.cos(PI * degree / 180) + centre.x());
			y = (float)(-(r * Math.sin(PI * degree / 180)) + centre.y());
			updateRoundAngle();
			// arcAngle is negative here. For example, startAngle 90 with arcAngle -90 ends at
			// degree 0.
			float angle = arcAngle + startAngle;
			if(degree <= angle){  //已经到达当前路径终点
				if(index == lineCount - 1){  //最后一条路径
					if(enemy instanceof STGTank){
						degree = angle;
					}else{
						enemy.release();
					}
					return ;
				}else{  //非最后一条路径
					delay--;
					if(delay > 0){
						degree = angle;
					}else{
						index ++;
						nextIndex(index);
					}
				}
			}
		}
		STGGameLayer gameLayer = gameScene.getGameLayer();
		float cameraX = gameLayer.getCamera().getX();
		float cameraY = gameLayer.getCamera().getY();
		enemy.setX((x + cameraX));
		enemy.setY((y + cameraY));
	}
	
	/**
	 * Clears per-segment motion state so that nothing from the finished segment carries into the
	 * next one.
	 */
	private void nextIndex(int index) {
	    this.vx = 0;
	    this.vy = 0;
	    this.angles = 0;
	    this.startAngle = 0;
	    this.degree = 0;
	    updataEnemyTrack(index);
	 } 
	
	private void updataEnemyTrack(int index) {
	    this.type = getLine(index).getType();
	    this.delay = getLine(index).getDelay();
	    if (this.type.equals("straight")) {
	      int startX = getLine(index).getStartX();
	      int startY = getLine(index).getStartY();
	      int endX = getLine(index).getEndX();
	      int endY = getLine(index).getEndY();
	      // The first segment fixes the offset that moves the path so it begins at the entry
	      // point. For example, entry (100,0) and start (20,-30) give offset (80,30). Later
	      // segments reuse that offset.
	      if (index == 0) {
	        this.offsetX = (this.enterX - startX);
	        this.offsetY = (this.enterY - startY);
	        start.set_x(this.enterX);
	        start.set_y(this.enterY);
	      }else {
	        start.set_x(this.offsetX + startX);
	        start.set_y(this.offsetY + startY);
	      }
	      end.set_x(this.offsetX + endX);
	      end.set_y(this.offsetY + endY);
	      this.x = start.x();
	      this.y = start.y();
	    } else if (this.type.equals("round")) {
	      int centreX = getLine(index).getCentreX();
	      int centreY = getLine(index).getCentreY();
	      // For a circular first segment, the offset aligns the point at startAngle with the entry
	      // point. The int casts drop the fraction.
	      if (index == 0) {
	        int r = getLine(index).getRedius();
	        int startAngle = getLine(index).getStartAngle();
	        float x = (float)(r * Math.cos(PI * startAngle / 180.0D) + centreX);
	        float y = (float)(-(r * Math.sin(PI * startAngle / 180.0D)) + centreY);
	        this.offsetX = (int)(this.enterX - x);
	        this.offsetY = (int)(this.enterY - y);
	      }
	      this.centre.set_x(this.offsetX + centreX);
	      this.centre.set_y(this.offsetY + centreY);
	      this.radius = getLine(index).getRedius();
	      this.startAngle = getLine(index).getStartAngle();
	      this.arcAngle = getLine(index).getArcAngle();
	      this.degree = this.startAngle;
	    }
	} 
	
	private boolean isUnEnemyTrunCorner(){
		// When initAngle is 0 the enemy keeps that fixed angle instead of turning.
		return initAngle == 0;
	}
	
	/**
	 * Does nothing if the segment type is neither "straight" nor "round".
	 */
	public void updata(){
		if (this.type.equals("straight")) {
		      straightTrack(start, end);
		} else if (this.type.equals("round")) {
		      roundTrack(centre, radius, startAngle, arcAngle);
		}
	}
	
	/**
	 * Turns enemyAngle toward the target by initAngle, taking the shorter way round. For example,
	 * enemy 350 and target 10 with step 5 give shun 340 and ni 20, so the angle rises to 355, one
	 * step closer to 10 through 360.
	 */
	private void updateDir(float angle){
		float doAngle = doAngle(angle); //  0 ~ 360
		enemyAngle = doAngle(enemyAngle);  // 0 ~ 360
		// This compares the plain difference, so 358 against 2 does not snap. Instead it steps to
		// 3 and snaps on the following call.
		if (Math.abs(enemyAngle - doAngle) <= initAngle) { 
			enemyAngle = doAngle;
		} else {
			float shun;
		    if (enemyAngle > doAngle){
		    	shun = enemyAngle - doAngle;
		    }else{
		    	shun = 360 - Math.abs((enemyAngle - doAngle));
		    }
		    float ni = 360 - shun;
		    if (shun > ni){
		    	enemyAngle += initAngle;
		    }else{
		    	enemyAngle -= initAngle;
		    }
		    enemyAngle = doAngle(enemyAngle);
		}
	}
	
	/**
	 * Folds any angle into [0, 360). For example, -450 becomes -90 and then 270.
	 */
	public float doAngle(float angle) {
		while(angle < 0){
			angle += 360;
		}
		return (angle % 360);
	}
	
	/**
	 * Only "line" and "round" child tags become segments, kept in document order, and any other
	 * tags are skipped. The motion kind is read later from each element's type attribute, not from
	 * the tag name.
	 */
	private void importLinesXML(UPXMLNode element) {
	    Vector<UPXMLNode> lineSubNodes = element.getSubNodes();
	    Vector<STGTrackElement> lineDatasVector = new Vector<STGTrackElement>();
	    for (int i = 0; i < lineSubNodes.size(); i++) {
		      UPXMLNode lineElement = (UPXMLNode)lineSubNodes.elementAt(i);
		      String tagName = lineElement.getName();
		      if (("line".equals(tagName)) || ("round".equals(tagName))) {
		        STGTrackElement lineData = new STGTrackElement();
		        lineData.importXML(lineElement);
		        lineDatasVector.addElement(lineData);
		      }
	    }  
	    int lineSize = lineDatasVector.size();
	    this.lineDatas = new STGTrackElement[lineSize];
	    for (int i = 0; i < lineSize; i++)  {
	    	this.lineDatas[i] = ((STGTrackElement)lineDatasVector.get(i));
	    }
	}
	
	public void importXML(String path) {
		try {
			UPXMLNode track = UPXMLParser.create(path).getRootElement();
		    Vector<UPXMLNode> trackSubNodes = track.getSubNodes();
		    for (int i = 0; i < trackSubNodes.size(); i++) {
		      UPXMLNode element = (UPXMLNode)trackSubNodes.elementAt(i);
		      // Each "lines" node replaces lineDatas, so if there are several, the last one wins.
		      if (element.getName().equals("lines"))
		        importLinesXML(element);
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}    
	}
}
