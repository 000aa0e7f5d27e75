/*
 * Holds the path and motion state shared with track subclasses, including the loaded segments, the
 * current segment and delay, geometry, velocity, position, entry offset and heading. Its updata
 * and importXML do nothing and are meant to be overridden.
 */
package gameengine.jvhe.gameclass.stg.track;

import toolset.java.math.geometry.shape.CPoint;

public class STGTrack {
	protected static final double PI = 3.141592653589793D;
	protected static final String XML_TAG_LINES = "lines";
	protected static final String XML_TAG_LINE = "line";
	protected static final String XML_TAG_ROUND = "round";
	protected STGTrackElement[] lineDatas;
	protected int index = 0;
	protected int delay;
	protected String type;
	protected int speed;
	protected CPoint start = new CPoint();
	protected CPoint end = new CPoint();
	protected CPoint centre = new CPoint();
	protected int radius;
	protected int arcAngle;
	protected float[] speeds = new float[2];
	protected float vx = 0;
	protected float vy = 0;
	protected float x = 0;
	protected float y = 0;
	protected int enterX = 0;
	protected int enterY = 0;
	protected int offsetX = 0;
	protected int offsetY = 0;
	protected float angles = 0;
	protected float degree = 0; 
	protected int startAngle = 0;
	protected int initAngle = 0;
	protected float enemyAngle = 0;
	/**
	 * When false, subclasses skip all heading updates and leave the enemy's angle unchanged.
	 */
	protected boolean isFinalAngle = true;
	
	public void setFinalAngle(boolean isFinalAngle){
		this.isFinalAngle = isFinalAngle;
	}
	
	public void updata(){
		//模板方法
	}
	
	public void importXML(String path) {
		//模板方法
	}
}
