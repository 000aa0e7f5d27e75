/*
 * Extends the shared gun data with an angle, a maximum turn angle and a team number, all read
 * after the base fields so that one element supplies both.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.gun;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * @content 瞄准炮
 *
 */
public class STGAimGunData extends STGGunData {
	
	/** 瞄准炮子标签 */
	public static final String KEY_AIMGUN				= "cannon";	
	private static final String KEY_ATTR_ANGLE			= "angle";	
	private static final String KEY_ATTR_MAX_TURN_ANGLE = "max_turn_angle";
	private static final String KEY_TEAM 		= "team";
	
	/** 瞄准炮角度 */
	private int angle;
	
	/** 瞄准炮最大旋转角度 */
	private int maxTurnAngle;
	
	/** 瞄准炮所属队伍 */
	private int team;
	
	public int getTeam() {
		return this.team;
	}
	
	public int getAngle() {
		return angle;
	}
	
	public int getMaxTurnAngle()
	{
		return maxTurnAngle;
	}
	
	/**
	 * Returns the field the base importXML fills, which is 0 when the interval attribute was null
	 * or empty.
	 */
	@Override
	public int getInterval()
	{
		return this.interval;
	}
	
	@Override
	public void importXML(UPXMLNode element) {
		
		super.importXML(element);
		
		/** 瞄准炮参数 */
		this.angle = DataTools.string2int( element.attributeValue(KEY_ATTR_ANGLE) );
		this.maxTurnAngle = DataTools.string2int( element.attributeValue(KEY_ATTR_MAX_TURN_ANGLE) );
		String teamStr = element.attributeValue(KEY_TEAM);
		// An empty team attribute skips parsing and leaves team at its previous value, which is 0
		// on a fresh object.
		if(!"".equals(teamStr))
		{
			this.team = DataTools.string2int(teamStr);
		}	
	}
}
