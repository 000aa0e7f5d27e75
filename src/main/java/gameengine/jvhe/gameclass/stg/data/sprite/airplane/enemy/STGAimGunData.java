/*
 * Cannon data built on the enemy base. importXML runs STGEnemyData.importXML for the shared fields
 * and the formation and prop children. It then reads angle, max_turn_angle and team. KEY_AIMGUN is
 * also the tag STGBossElementData matches when collecting gun ids.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * <p>定义摘要: 自定义炮游戏数据类 </p>
 * <p>功能描述: 自定义炮游戏数据类 </p>
 */
public class STGAimGunData extends STGEnemyData {
	/**
	 * XML标签区
	 */
	/** 游戏数据自定枪标签 */
	public static final String KEY_AIMGUN = "cannon";
	/** 坐标到xml属性间的映射关系 */
	private static final String KEY_TEAM = "team"; // 发射子弹的队伍
	private static final String KEY_ATTR_ANGLE = "angle"; // 出场时方向
	private static final String KEY_ATTR_MAX_TURN_ANGLE = "max_turn_angle"; // 子弹最大转角

	/**
	 * 变量声明
	 */
	private int angle; // 炮的方向
	/** 发射子弹的队伍 */
	private int team;
	/** 子弹最大转角 */
	private int maxTurnAngle;
	
	/** 获取发射子弹的队伍 */
	public int getTeam() {
		return team;
	}

	/** 获取出场时的方向 */
	@Override
	public int getAngle() {
		// Returns this class's own angle field, which hides the inherited one; only this field is
		// set by importXML here.
		return angle;
	}
	
	/** 获取子弹最大转角 */
	public int getMaxTurnAngle() {
		return maxTurnAngle;
	}
	
	/** 获取炮的HP */
	@Override
	public int getHp() {
		// Returns raw hp, so cannons skip the level-based HP growth that the base getHp adds.
		return hp;
	}
	
	/** 解析XML节点数据 */
	@Override
	public void importXML(UPXMLNode element) {
		// 调用基类方法
		super.importXML(element);
		
		// 自定义炮特殊属性
		angle = DataTools.string2int(element.attributeValue(KEY_ATTR_ANGLE));
		maxTurnAngle = DataTools.string2int(element.attributeValue(KEY_ATTR_MAX_TURN_ANGLE));
		
		// 解析team信息
		String teamString = element.attributeValue(KEY_TEAM);
		// An empty team attribute leaves team at its previous value, which is 0 on a fresh object.
		if (!"".equals(teamString)) {
			team = DataTools.string2int(teamString);
		}
	}
}
