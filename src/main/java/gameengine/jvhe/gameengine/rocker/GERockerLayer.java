/*
 * Implements an on-screen joystick: touches inside a fixed circle move a knob, the knob's angle
 * from the centre is sorted into four or eight direction codes, and subclasses act on that code
 * each frame and paint base and knob. setRockerCircle and setRockerDir must run before touches
 * arrive. A press starts tracking only inside the circle, moves drag the knob clamped to the rim,
 * and release restores subclass state and recentres the knob.
 */
package gameengine.jvhe.gameengine.rocker;

import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import toolset.java.CDebugTools;
import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPCircle;
import toolset.java.math.geometry.shape.UPPoint;

public abstract class GERockerLayer extends GELayer {
    private static final double PI = 3.1415926535897931D;

    /**
     * 方向杆的状态
     */
    private boolean is_touch_rocker = false;

    private UPPoint rockerPoint = new UPPoint(); // 小圆的位置
    private UPPoint touchPoint = new UPPoint(); // 触摸点

    private int record_point_id_ = -1; // 记录ID

    private int rCenterX = 0;
    private int rCenterY = 0;
    private int rRadius = 0;

    /**
     * Sector boundaries in degrees; null until setRockerDir runs, and every handled touch reads
     * it.
     */
    private short[] dirAngle; // 各方向的分界角度

    public static final int ROCKER_DIR_NONE = 0;
    public static final int ROCKER_DIR_UP_RIGHT = 1;
    public static final int ROCKER_DIR_UP = 2;
    public static final int ROCKER_DIR_UP_LEFT = 3;
    public static final int ROCKER_DIR_LEFT = 4;
    public static final int ROCKER_DIR_DOWN_LEFT = 5;
    public static final int ROCKER_DIR_DOWN = 6;
    public static final int ROCKER_DIR_DOWN_RIGHT = 7;
    public static final int ROCKER_DIR_RIGHT = 8;
    public static final int ROCKER_EIGHT_DIR = 8;
    public static final int ROCKER_FOUR_DIR = 4;

    private int direction;
    private int rockerDir;
    protected GESprite hero;

    public GERockerLayer() {
	super();
	record_point_id_ = -1;
    }

    public void set_hero(GESprite sprite) {
	this.hero = sprite;
    }

    /**
     * Splits 360 into num sectors offset by half a sector so each direction is centred on its
     * axis; for 8, boundaries 22.5, 67.5, ... are truncated by the short cast to 22, 67, 112, 157,
     * 202, 247, 292, 337, and for 4 they are 45, 135, 225, 315.
     */
    public void setRockerDir(int num) {
	rockerDir = num;
	dirAngle = new short[rockerDir];
	int divAngle = 360 / rockerDir;
	float stAngle = (float) (divAngle / 2.0);
	for (int i = 0; i < rockerDir; i++) {
	    dirAngle[i] = (short) (i * divAngle + stAngle);
	}
    }

    /**
     * 判断方向杆是否已经存在记录点了。用于求移动角度
     */
    private boolean isHaveRecordPoint() {
	return !(record_point_id_ == -1);
    }

    public boolean touchDown(UPTouchEvent e) {
    	UPPoint point=e.getPointAt(0);
	float tmpRad;
	float rockerAngle;
	// A press outside the circle resets tracking, so the block below is skipped and only presses
	// inside start a drag.
	if (Geometry2D.isPointInCircle(point.getX(), point.getY(),
		rCenterX, rCenterY, rRadius)) {
	    rockerPoint.set(point.getX(), point.getY());
	    is_touch_rocker = true;
	} else {
	    initRocker();
	}

	if (is_touch_rocker) {
	    tmpRad = getRad(rCenterX, rCenterY, rockerPoint.getX(),
		    rockerPoint.getY()); // 得到弧度
	    rockerAngle = (float) toDegrees(tmpRad); // 将弧度转换成角度
	    CountDirection(rockerAngle);
	}
	return true;
    }



    public boolean touchMove(UPTouchEvent e) {
    	UPPoint point=e.getPointAt(0);
	float tmpRad;
	float rockerAngle;
	boolean left = false; // 表示方向杆不在移动中
	if (is_touch_rocker) {
	    touchPoint.set(point.getX(), point.getY());
	    tmpRad = getRad(rCenterX, rCenterY, touchPoint.getX(),
		    touchPoint.getY()); // 得到弧度
	    rockerAngle = (float) toDegrees(tmpRad); // 将弧度转换成角度

	    if (Geometry2D.isPointInCircle(touchPoint.getX(),
		    touchPoint.getY(), rCenterX, rCenterY, rRadius)) {
		rockerPoint.set(touchPoint.getX(),
			touchPoint.getY());
	    } else {
		// Outside the circle the knob is clamped to the rim on the same angle; the direction still
		// uses the raw touch.
		getXY(rCenterX, rCenterY, rRadius, tmpRad);
	    }
	    CountDirection(rockerAngle);
	    left = true;
	}

	return left;
    }

    public boolean touchUp(UPTouchEvent e) {
	CDebugTools.println("rocker layer touch up!");
	restoreSpriteState();
	initRocker(); // 还原摇杆
	return true;
    }

    /**
     * 根据方向杆角度计算方向
     *
     * @param rockerAngle
     *            方向杆角度
     */
    private void CountDirection(float rockerAngle) {
	// getRad gives -180..180 degrees, so negatives move into 0..360 to match the table.
	if (rockerAngle < 0) {
	    rockerAngle += 360;
	}

	// Angles past the last boundary or before the first wrap around zero and map to RIGHT (8);
	// with eight sectors that is 337..360 and 0..22.
	if (rockerAngle >= dirAngle[rockerDir - 1]
		|| rockerAngle <= dirAngle[0]) {
	    direction = 8;
	    return;
	}
	for (int i = 0; i < rockerDir - 1; i++) {
	    if (rockerAngle >= dirAngle[i] && rockerAngle <= dirAngle[i + 1]) {
		// Four sectors double the index to land on UP, LEFT, DOWN (2, 4, 6); eight use i+1 for
		// 1..7. Example: 90 degrees with eight sectors lies between 67 and 112, so i is 1 and
		// direction is 2 (UP).
		if (rockerDir == 4) {
		    direction = i * 2 + 2;
		} else {
		    direction = i + 1;
		}
		return;
	    }
	}
    }

    public void update() {
	doControlRocker();
    }


    public void draw(UPGraphics g) {
	paintRockerBack(g);
	paintRockerFront(g, rockerPoint.getX(),
		rockerPoint.getY());
    }

    /**
     * 设置摇杆
     *
     * @param rockerCircle
     *            大圆位置信息。定义位置，半径长度等
     */
    public void setRockerCircle(UPCircle rockerCircle) {
	this.rCenterX = (int) rockerCircle.getX();
	this.rCenterY = (int) rockerCircle.getY();
	this.rRadius = (int) rockerCircle.getR();
	rockerPoint.set(rockerCircle.getX(), rockerCircle.getY());
    }

    /**
     * 得到方向杆的方向
     *
     * @return 整型表示的方向
     */
    public int getDirection() {
	return direction;
    }

    /**
     * 获取弧度
     *
     * @param px1
     *            控制杆圆心X坐标
     * @param py1
     *            控制杆圆心Y坐标
     * @param px2
     *            触碰点的X坐标
     * @param py2
     *            触碰点的Y坐标
     * @return 返回弧度
     */
    private float getRad(float px1, float py1, float px2, float py2) {
        /* 得到两点X的距离 */
        float x = px2 - px1;
        /* 得到相对Y坐标 */
        float y = py2 - py1;
        /* 算出斜线距离 */
        float hypotenuse = (float) Math.sqrt(
        			Math.pow(x, 2) + Math.pow(y, 2));
        /* 算出余弦值 */
        float cosAngle = x / hypotenuse;
        /* 算出弧度 */
        float rad = (float) Math.acos(cosAngle);
        /* 触碰点Y坐标大于控制杆Y坐标的时候取反值 */
        if (py2 > py1) {
            // A point with larger y than the centre gets a negative angle, so a point straight
            // above (smaller y) gives 90 degrees and falls in the UP sector; a touch exactly on
            // the centre gives 0/0, NaN, which matches no sector and leaves direction unchanged.
            rad = -rad;
        }
        return rad;
    }

    /**
     * 得到摇杆上小圆的位置
     *
     * @param centerX
     *            摇杆的圆心位置X坐标
     * @param centerY
     *            摇杆的圆心位置Y坐标
     * @param R
     *            摇杆的大圆的半径
     * @param rad
     *            触碰点的弧度
     */
    private void getXY(float centerX, float centerY, float R, float rad) {
        float x = (float) (R * Math.cos(rad) + centerX);
        // The minus on sine undoes getRad's flip: rad pi/2 puts the knob at (centerX, centerY -
        // R).
        float y = (float)(-R * Math.sin(rad)) + centerY;
        rockerPoint.set(x, y);
    }

    /**
     * 功能：将弧度转换为角度
     */
    private float toDegrees(float angrad) {
        return (float) (angrad * 180.0 / PI);
    }

    /**
     * Also called on a press outside the circle; direction stays NONE (0) until a touch inside.
     */
    public void initRocker() {
	rockerPoint.set(rCenterX, rCenterY);
	direction = ROCKER_DIR_NONE;
	record_point_id_ = -1;
	is_touch_rocker = false;
    }

    public abstract void doControlRocker();

    public abstract void paintRockerBack(UPGraphics g);

    public abstract void paintRockerFront(UPGraphics g, float x, float y);

    public abstract void restoreSpriteState();
}
