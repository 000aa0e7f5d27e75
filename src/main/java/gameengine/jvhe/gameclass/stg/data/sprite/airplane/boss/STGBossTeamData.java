package gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * <p>定义摘要: 定义boss在进入游戏的动画动作顺序 </p>
 * <p>功能描述: 定义boss在进入游戏的动画动作顺序 </p>
 * <p>游戏说明: 每一个boss都分成几个team在游戏中显示, 为了方便游戏流程的
 * 控制, 将boss的显示顺序规定了. </p>
 *
 */
public class STGBossTeamData {
	/** 游戏BOSS team标签 */
	public static final String XML_TAG_TEAM = "team";
	
	/** 定义Key */
	public static final String KEY_TEAM = "id"; // boss动画team_id
	private static final String KEY_DESTINATION_X = "destination_x"; // 移动到达目标点的X坐标, 0代表不移动
	private static final String KEY_DESTINATION_Y = "destination_y"; // 移动到达目标点的Y坐标, 0代表不移动
	
	/** 变量声明 */
	private int team; // boss的team_id
	private int destinationX; // 移动到达目标点的X坐标, 0代表不移动
	private int destinationY; // 移动到达目标点的Y坐标, 0代表不移动

	/** 获取team */
	public int getTeam() {
		return team;
	}

	/** 获取移动到达目标点的X坐标, 0代表不移动 */
	public int getDestinationX() {
		return destinationX;
	}

	/** 获取移动到达目标点的Y坐标, 0代表不移动 */
	public int getDestinationY() {
		return destinationY;
	}
	
	/**
	 * 解析XML节点信息
	 * @param element 游戏数据XML根节点
	 */
	public void importXML(UPXMLNode element) {
		// 解析team信息
		String teamString = element.attributeValue(KEY_TEAM);
		// A missing attribute, read as "", leaves the field at its default value of 0 instead of
		// passing an empty string to string2int.
		if (!"".equals(teamString)) {
			team = DataTools.string2int(teamString);
		}
		// 解析移动到达目标点的X坐标
		String destinationXString = element.attributeValue(KEY_DESTINATION_X);
		// A missing destination_x stays 0, which the field's comment treats as "do not move".
		if (!"".equals(destinationXString)) {
			destinationX = DataTools.string2int(destinationXString);
		}
		// 解析移动到达目标点的Y坐标
		String destinationYString = element.attributeValue(KEY_DESTINATION_Y);
		// Same as X: an empty destination_y keeps the default 0.
		if (!"".equals(destinationYString)) {
			destinationY = DataTools.string2int(destinationYString);
		}
	}
}
