/*
 * Moves an enemy along paths loaded from XML, made of straight and arc segments. It first plays an
 * entrance track; when its last segment finishes, it loads the loop track named by circleTrackId,
 * starts it from where the entrance ended, and replays that track from its first segment after
 * each pass. Each updata call advances the current segment by one frame's step. It turns the
 * sprite toward the direction of travel by at most initAngle degrees per step and sets the
 * sprite's position to the track point plus the camera offset. Segment data is shared through
 * inherited fields that updataBossTrack fills and the per-frame methods read.
 */
package gameengine.jvhe.gameclass.stg.track;

import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;
import gameengine.jvhe.unifyplatform.xml.UPXMLParser;

import java.util.Vector;

import toolset.java.math.geometry.shape.CPoint;

/**
 * @describe 敌人飞行路线管理器
 */
public class STGCircleTrack extends STGTrack{
	
	/**
	 * 可跑或可飞的敌人飞行路线
	 */
	
	private static final int TRACK_STATE        = 0; //通过摄入点进入轨迹状态
	/**
	 * Set when the last entrance segment finishes; no code sets the state back to TRACK_STATE.
	 */
	private static final int CIRCLE_TRACK_STATE = 1; //轨迹路线中的状态
	
	private STGGameScene gameScene;                 //游戏场景对象
	
	private STGEnemy sprite;       //移动对象
	private String circleTrackId;  //场景中循环轨迹的ID
	private float roundAngle;      //圆弧轨迹上精灵的朝向角度
	private int state = TRACK_STATE; //当前的状态
	
	/**
	 * 构造函数
	 * @param trackId : 进入场景轨迹ID
	 * @param circleTrackId : 场景中的轨迹ID
	 * @param sprite : 精灵对象信息
	 * @param speed : 精灵移动速度
	 * @param angle : 精灵每次角度转动的角度
	 * @param enterX : 进入游戏场景X坐标
	 * @param enterY : 进入游戏场景Y坐标
	 * 
	 */
	public STGCircleTrack(String trackId,String circleTrackId,STGEnemy sprite,int speed,int angle,int enterX,int enterY) {
		
		gameScene = STGGameScene.getInstance();
		
		this.sprite = sprite;
		this.speed = speed;
		this.enterX = enterX;
		this.enterY = enterY;
		
		this.initAngle    = angle;
		this.circleTrackId = circleTrackId; 
		
		// Segment 0 is prepared right after loading, so updata has a type and endpoints on the
		// first frame.
		importXML("/" + trackId + ".xml");
		updataBossTrack(index);
		
	}// end STGCircleTrack()
	
	/**
	 * 获得当前轨迹点对象
	 * @param lineIndex : 轨迹点数组中的下标
	 * 
	 * @return STGTrackElement
	 */
	private STGTrackElement getLine(int lineIndex) {
		
		// Segments are matched by the index stored in each element, not by array position; null is
		// returned when no element carries that index.
		for( int i = 0;i < lineDatas.length;i++ ) {
			STGTrackElement lineData = lineDatas[i];
			if( lineData.getIndex() == lineIndex ) {
				return lineData;
			}
		}
		return null;
		
	}// end getLine()
	
	/**
	 * 根据轨迹的方向调整当前精灵的面板朝向
	 * 
	 * @return void
	 */
	private void angleUpdate() {
		
		if (isFinalAngle) {
			
			// Worked example: from (0,0) to (-10,10), getAngle gives 3π/4, which is 135 degrees;
			// the two lines below bring any result into 0 to 360.
			float angle = (float) Math.toDegrees(getAngle(start, end));

			angle %= 360;
			if (angle < 0) {
				angle += 360;
			}

			// initAngle is also the turn step. With a value of zero the sprite keeps that fixed
			// angle. The first segment faces the direction of travel at once, and later segments
			// turn gradually through updateDir.
			if (isUnEnemyTrunCorner()) {
				sprite.setAngle(initAngle);
			} else if (index == 0) {
				enemyAngle = angle;
				sprite.setAngle(enemyAngle);
			} else {

				updateDir(angle);
				sprite.setAngle(enemyAngle);

			}
		}// 根据怪物的移动方向对怪物的角度进行控制
		
	}// end angleUpdate()
	
	/**
	 * 精灵入场轨迹 - 由直线组成的轨迹
	 * 
	 * @param start : 轨迹元素起点
	 * @param end   : 轨迹元素终点
	 * @return void
	 */
	private void straightEntranceTrack(CPoint start,CPoint end) {
		
		int lineNums = lineDatas.length;
		// speeds holds the per-frame x and y steps for this segment at the given speed.
		speeds = STGTrackToolset.speed(start, end, speed);
		
		angleUpdate();
		
		vx = speeds[0];
		vy = speeds[1];
		
		x += vx;
		y += vy;
		
		// For a segment that is not vertical, y is recomputed from x on the line, so rounding in
		// the y step cannot pull the sprite off it.
		if (end.x() != start.x()) {
			y = STGTrackToolset.straightTracks(start, end, x);
		}
		
		float rangeHorizontal = Math.abs(x - start.x());
		float rangeWidth      = Math.abs(end.x() - start.x());
		float rangeVertical   = Math.abs(y - start.y());
		float rangeHeight     = Math.abs(end.y() - start.y());
		
		// A segment counts as done once both distances from its start reach the segment's width
		// and height.
		if (rangeHorizontal >= rangeWidth && rangeVertical >= rangeHeight) {
			
			// After the last entrance segment the loop track replaces lineDatas. Its first segment
			// is placed at this segment's end point, and the sprite is not moved on this frame.
			if(index == (lineNums-1)){
				
				state = CIRCLE_TRACK_STATE;
				importXML("/" + circleTrackId + ".xml");
				index = 0;
				
				enterX = (int)end.x();
				enterY = (int)end.y();
				
				updataBossTrack(index);
				return;
			}
			
			// The hold at a segment's end lasts delay frames. With a delay of 3 the sprite waits
			// two frames at the end point and moves on during the third; a delay of 0 or 1 moves
			// on at once.
			delay--;
			if(delay <= 0){
				index++;
				nextIndex(index);
			}else{
				x = end.x();
				y = end.y();
			}
		}
		
		STGGameLayer gameLayer = gameScene.getGameLayer();
		
		float cameraX = gameLayer.getCamera().getX();
		float cameraY = gameLayer.getCamera().getY();
		
		
		// Track coordinates are relative to the camera, so the camera position is added to get the
		// sprite's scene position.
		sprite.setX(x + cameraX);
		sprite.setY(y + cameraY);
		
	}// end straightEntranceTrack()
	
	/**
	 * 将角度n调整为标准角度(0-360)
	 * @param n : 传入的角度
	 * 
	 * @return float
	 */
	public float doAngle(float n)
	{
		// The loop lifts negative angles into range before the modulo: -120 becomes 240, and 400
		// becomes 40.
		while(n < 0)
		{
			n += 360;
		}
		return n % 360;
	}
	
	/**
	 * 精灵角度调整 - 由圆弧组成的轨迹
	 * 
	 * @return void
	 */
	private void updateRoundAngle() {
		if (isFinalAngle) {

			if (arcAngle >= 0) {
				// The facing is derived from the current arc degree: for a degree of 30, -(30+90)
				// is -120, which doAngle turns into 240.
				roundAngle = -(degree + 90);
				roundAngle = doAngle(roundAngle);

				if (isUnEnemyTrunCorner()) {
					sprite.setAngle(initAngle);
				} else if (index == 0) {
					enemyAngle = roundAngle;
					sprite.setAngle(enemyAngle);
				} else {
					// A jump larger than one frame's arc step but under 300 (so not a wrap across
					// 0) is ignored for this frame, and the current facing is kept.
					if (roundAngle - enemyAngle > angles && roundAngle - enemyAngle < 300) {
						roundAngle = enemyAngle;
					}
					updateDir(roundAngle);
					sprite.setAngle(enemyAngle);

				}

			}// 顺时针

			else {

				// For a degree of 30 the facing here is -30+90, which is 60.
				roundAngle = -degree + 90;

				roundAngle %= 360;

				if (roundAngle < 0) {
					roundAngle += 360;
				}
				if (isUnEnemyTrunCorner()) {
					sprite.setAngle(initAngle);
				} else if (index == 0) {
					enemyAngle = roundAngle;
					sprite.setAngle(enemyAngle);
				} else {
					if (enemyAngle - roundAngle > angles && enemyAngle - roundAngle < 300) {
						roundAngle = enemyAngle;
					}
					updateDir(roundAngle);
					sprite.setAngle(enemyAngle);
				}
			}// 逆时针
		}
	}// end updateRoundAngle()
	
	/**
	 * 精灵入场轨迹 - 由圆弧组成的轨迹
	 * 
	 * @param centre      : 轨迹圆弧起点OR回字运转轨迹中心点
	 * @param r           : 轨迹圆弧半径
	 * @param startAngle  : 轨迹圆弧起始角度
	 * @param arcAngle    : 轨迹圆弧转动角度
	 * @return void
	 */
	private void roundEntranceTrack(CPoint centre,int r,int startAngle,int arcAngle) {
		
		int lineNums = lineDatas.length;
		// angles is the per-frame step in degrees along the arc, derived from the linear speed and
		// the radius.
		angles = STGTrackToolset.getAngleSpeed(speed, r);
		
		if (arcAngle >= 0) {
			
			degree += angles;
			
			// The point is computed from the centre, the radius and the current degree; this
			// branch negates the sine term, and the other branch adds it.
			x = (float) ( r * Math.cos(Math.PI*degree/180) + centre.x());
			y = (float) (-(r * Math.sin(Math.PI*degree/180)) + centre.y());
			updateRoundAngle();
			
			// The arc ends once degree reaches startAngle plus the sweep; with startAngle 90 and
			// arcAngle 180 that happens at 270.
			float angle = Math.abs(arcAngle) + startAngle;
			
			if (degree >= angle) {
				
				if(index == (lineNums-1)){
					state = CIRCLE_TRACK_STATE;
					importXML("/" + circleTrackId + ".xml");
					index = 0;
					
					// The loop track begins where the arc ended; the point comes from x and y
					// because an arc has no stored end point.
					enterX = (int)x;
					enterY = (int)y;
					
					updataBossTrack(index);
					return;
				}
				
				delay--;
				if(delay <= 0){
					index++;
					nextIndex(index);
				}else{
					// During the delay, degree is reset to the end angle on each held frame, so
					// the sprite does not keep travelling around the circle.
					degree = angle;
				}
			}
		}
		else {
			degree -= angles;
			
			x = (float) ( r * Math.cos(Math.PI*degree/180) + centre.x());
			y = (float) ( r * Math.sin(Math.PI*degree/180) + centre.y());
			
			updateRoundAngle();
			
			// arcAngle is negative on this branch, so the end angle lies below startAngle and
			// degree counts down to it.
			float angle = arcAngle + startAngle;
			
			if (degree <= angle) {
				
				if(index == (lineNums-1)){
					state = CIRCLE_TRACK_STATE;
					importXML("/" + circleTrackId + ".xml");
					index = 0;
					
					enterX = (int)x;
					enterY = (int)y;
					
					updataBossTrack(index);
					return;
				}
				
				delay--;
				if(delay <= 0){
					index++;
					nextIndex(index);
				}else{
					degree = angle;
				}
			}
		}
		
		sprite.setAngle(enemyAngle);
		
		STGGameLayer gameLayer = gameScene.getGameLayer();
		
		float cameraX = gameLayer.getCamera().getX();
		float cameraY = gameLayer.getCamera().getY();
		
		
		sprite.setX(x + cameraX);
		sprite.setY(y + cameraY);
		
	}// end roundEntranceTrack()
	
	/**
	 * 更新轨迹中的下一个元素轨迹数据
	 * @param index : 轨迹点数组中的下标
	 * 
	 * @return void
	 */
	private void nextIndex(int index) {
		// The step values are cleared before updataBossTrack reloads the next segment, so nothing
		// carries over from the previous segment.
		vx        = 0;
		vy        = 0;
		angles    = 0;
		updataBossTrack(index);
	}// end nextIndex()
	
	/**
	 * 更新精灵移动轨迹数据
	 * 
	 * @param index  : 轨迹点下标
	 */
	private void updataBossTrack(int index) {
		type = getLine(index).getType();
		// Each segment brings its own delay, counted down in the per-frame methods once the
		// segment is finished.
		delay = getLine(index).getDelay();

		if (type.equals("straight")) {
			int startX = getLine(index).getStartX();
			int startY = getLine(index).getStartY();
			int endX   = getLine(index).getEndX();
			int endY   = getLine(index).getEndY();
			
			// Segment 0 sets the offset that moves the whole track so that it starts at the enter
			// point; later segments reuse that offset, which keeps their relative layout.
			if (index == 0) {
	
				offsetX = enterX - startX;
				offsetY = enterY - startY;
	
				start.set_x(enterX);
				start.set_y(enterY);
			} else {
				start.set_x(offsetX + startX);
				start.set_y(offsetY + startY);
			}
			
			end.set_x(offsetX + endX);
			end.set_y(offsetY + endY);

			x = start.x();
			y = start.y();

		}
		else if (type.equals("round")){
			int centreX = getLine(index).getCentreX();
			int centreY = getLine(index).getCentreY();
			
			if (index == 0) {
				// For an arc, the offset for segment 0 is the enter point minus the current x and
				// y, not minus the arc's centre.
				offsetX = (int) (enterX - x);
				offsetY = (int) (enterY - y);
			}

			centre.set_x(offsetX + centreX);
			centre.set_y(offsetY + centreY);
			
			radius     = getLine(index).getRedius();
			startAngle = getLine(index).getStartAngle();
			arcAngle   = getLine(index).getArcAngle();
			// degree restarts at startAngle; x and y are derived from it on the next step.
			degree     = startAngle;
		}
		
	}// end updataBossTrack()
	
	/**
	 * 表示精灵角度跟轨迹角度无关，不需要转向
	 * 
	 * @return boolean
	 */
	private boolean isUnEnemyTrunCorner() {
		return initAngle == 0;
	}
	
	/**
	 * 由怪物的当前角度调整至标准角度
	 * @param angle : 角度
	 * 
	 * @return void
	 */
	private void updateDir(float angle) {

		// Both the target and the current facing are brought into 0 to 360 so they can be compared
		// directly.
		float f = angle % 360;
		if (f < 0) {
			f = angle % 360 + 360;
		}

		enemyAngle %= 360;
		if (enemyAngle < 0) {
			enemyAngle += 360;
		}
		// 怪物速度角度 f ， 移动角度

		if (Math.abs(enemyAngle - f) <= initAngle) {
			enemyAngle = f;
		}// 夹角不超过每次转动角度时直接转到目标角度
		else {
			// 顺
			float shun;
			// clock
			if (enemyAngle > f) {
				shun = (enemyAngle - f);
			}// 正常算法
			else {
				shun = 360 - Math.abs(enemyAngle - f);
			}// 逆时针到达

			// 逆
			float ni;
			ni = 360 - shun;

			if (shun > ni) {
				enemyAngle += initAngle;
			}// 逆时针
			else {
				enemyAngle -= initAngle;
			}
			enemyAngle %= 360;
			if (enemyAngle < 0) {
				enemyAngle += 360;
			}
		}
	}// end updateDir()
	
	/**
	 * 更新轨迹数据
	 */
	@Override
	public void updata() {

		// type is set by updataBossTrack; a type other than "straight" or "round" leaves the
		// sprite unmoved.
		switch (state) {

		case TRACK_STATE:

			if (type.equals("straight")) {
				straightEntranceTrack(start, end);
			} else if (type.equals("round")) {
				roundEntranceTrack(centre, radius, startAngle, arcAngle);
			}
			break;

		case CIRCLE_TRACK_STATE:

			if (type.equals("straight")) {
				straightCircleTrack(start, end);
			} else if (type.equals("round")) {
				roundCircleTrack(centre, radius, startAngle, arcAngle);
			}
			break;
		}
	}// end updata()
	
	/**
	 * 当前点移动至目标点方向角度
	 * @param start : 目标点起始坐标
	 * @param end   : 目标点移动坐标
	 * 
	 * @return float
	 */
	private float getAngle(CPoint start, CPoint end) {

		float angle; // 弧度

		// A vertical segment would divide by zero, so it is given 1.5π or 0.5π directly.
		if (end.x() == start.x()) {
			if (end.y() < start.y()) {
				angle = (float) (Math.PI * 1.5f);
			} else {
				angle = (float) (Math.PI * 0.5f);
			}
		} else {
			if (end.x() < start.x()) {
				// atan only covers -π/2 to π/2, so π is added when the end lies to the left; for
				// example, (-10,10) from the origin gives -π/4+π, which is 3π/4.
				angle = (float) (Math.atan((end.y() - start.y()) / (end.x() - start.x())) + Math.PI);
			} else {
				angle = (float) Math.atan((end.y() - start.y()) / (end.x() - start.x()));
			}

		}

		return angle;

	}// end getAngle()
	
	/**
	 * 由直线组成的轨迹 - 轨迹数据封装
	 * @param element : XML的节点(元素) 
	 * @return void
	 */
	private void importLinesXML(UPXMLNode element) {

		// 对轨迹中的子元素(轨迹点)遍历封装
		Vector<UPXMLNode> lineSubNodes = element.getSubNodes();
		Vector<STGTrackElement> lineDatasVector = new Vector<STGTrackElement>();

		int i;
		for (i = 0; i < lineSubNodes.size(); i++) {

			UPXMLNode lineElement = (UPXMLNode) lineSubNodes.elementAt(i);
			String tagName = lineElement.getName();

			// Both "line" and "round" children become segments, kept in document order; any other
			// tag is skipped.
			if ("line".equals(tagName) || "round".equals(tagName)) {
				STGTrackElement lineData = new STGTrackElement();
				lineData.importXML(lineElement);

				lineDatasVector.addElement(lineData);
			}

		}// 遍历轨迹中所有元素

		int lineSize = lineDatasVector.size();
		lineDatas = new STGTrackElement[lineSize];
		
		for (i = 0; i < lineSize; i++) {
			lineDatas[i] = (STGTrackElement) lineDatasVector.get(i);
		}
	}// end importLinesXML()

	/**
	 * 轨迹详细信息导入
	 * @param path : 轨迹文件路径
	 * 
	 * @return void
	 */
	@Override
	public void importXML(String path) {
		
		// Exceptions are printed and not rethrown, so a failed load lets the caller go on with
		// whatever segments lineDatas already holds.
		try {
			UPXMLNode track = UPXMLParser.create(path).getRootElement();
			Vector<UPXMLNode> trackSubNodes = track.getSubNodes();
			for (int i = 0; i < trackSubNodes.size(); i++) {
				UPXMLNode element = (UPXMLNode) trackSubNodes.elementAt(i);

				if (element.getName().equals("lines")) {
					importLinesXML(element);
				}

			}// 轨迹导入
		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}// end importXML()

	/**
	 * 精灵出场轨迹 - 由直线组成的轨迹
	 * @param start : 轨迹元素起点
	 * @param end   : 轨迹元素终点
	 * @return void
	 */
	private void straightCircleTrack(CPoint start,CPoint end) {

		int lineNums = lineDatas.length;
		speeds = STGTrackToolset.speed(start, end, speed);

		angleUpdate();

		vx = speeds[0];
		vy = speeds[1];

		x += vx;
		y += vy;

		if (end.x() != start.x()) {
			y = STGTrackToolset.straightTracks(start, end, x);
		}

		float rangeHorizontal = Math.abs(x - start.x());
		float rangeWidth = Math.abs(end.x() - start.x());
		float rangeVertical = Math.abs(y - start.y());
		float rangeHeight = Math.abs(end.y() - start.y());

		if (rangeHorizontal >= rangeWidth && rangeVertical >= rangeHeight) {
			
			// Setting index to -1 makes the loop repeat. On the next frame the finished check
			// passes again, the last segment's delay is counted down, and the increment lands on
			// segment 0, which updataBossTrack rebuilds from the enter point.
			if(index == (lineNums-1)){
				index = -1;
				return;
			}
			
			delay--;
			if(delay <= 0){
				index++;
				nextIndex(index);
			}else{
				x = end.x();
				y = end.y();
			}

		}
		
		STGGameLayer gameLayer = gameScene.getGameLayer();
		float cameraX = gameLayer.getCamera().getX();
		float cameraY = gameLayer.getCamera().getY();
		
		sprite.setX(x + cameraX);
		sprite.setY(y + cameraY);
		
	}// end straightCircleTrack()

	/**
	 * 精灵出场轨迹 - 由圆弧组成的轨迹
	 * @param centre      : 轨迹圆弧起点OR回字运转轨迹中心点
	 * @param r           : 轨迹圆弧半径
	 * @param startAngle  : 轨迹圆弧起始角度
	 * @param arcAngle    : 轨迹圆弧转动角度
	 * @return void
	 */
	private void roundCircleTrack(CPoint centre, int r, int startAngle, int arcAngle) {

		int lineNums = lineDatas.length;
		angles = STGTrackToolset.getAngleSpeed(speed, r);

		if (arcAngle >= 0) {
			degree += angles;

			x = (float) (r * Math.cos(Math.PI * degree / 180) + centre.x());
			y = (float) (-(r * Math.sin(Math.PI * degree / 180)) + centre.y());

			updateRoundAngle();

			float angle = Math.abs(arcAngle) + startAngle;
			if (degree >= angle) {
				
				if(index == (lineNums-1)){
					// Same restart as in straightCircleTrack: index -1 is incremented to 0 once
					// the last arc's delay runs out.
					index = -1;
					return;
				}
				
				delay--;
				if(delay <= 0){
					index++;
					nextIndex(index);
				}else{
					degree = angle;
				}
			}
		}// 顺时针
		else {
			degree -= angles;

			x = (float) (r * Math.cos(Math.PI * degree / 180) + centre.x());
			y = (float) (r * Math.sin(Math.PI * degree / 180) + centre.y());

			updateRoundAngle();

			float angle = arcAngle + startAngle;
			if (degree <= angle) {
				
				if(index == (lineNums-1)){
					index = -1;
					return;
				}
				
				delay--;
				if(delay <= 0){
					index++;
					nextIndex(index);
				}else{
					degree = angle;
				}
			}
		}// 逆时针
		
		sprite.setAngle(enemyAngle);
		
		STGGameLayer gameLayer = gameScene.getGameLayer();
		float cameraX = gameLayer.getCamera().getX();
		float cameraY = gameLayer.getCamera().getY();
		
		sprite.setX(x + cameraX);
		sprite.setY(y + cameraY);
		
	}// end roundCircleTrack()
	
}
