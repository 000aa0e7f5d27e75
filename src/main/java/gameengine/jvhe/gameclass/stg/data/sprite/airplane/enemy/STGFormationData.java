package gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * <p>定义摘要: 弹幕数据处理类 </p>
 * <p>功能描述: 弹幕数据处理类 </p>
 */
public class STGFormationData {
	/** 定义xml标签节点 */
	public static final String XML_TAG_FORMATION = "formation"; // xml节点
	
	/** 定义弹幕xml属性项 */
	private static final String ATTR_FORMATION_ID = "formation_id"; // 弹幕ID
	private static final String ATTR_INTERVAL = "interval"; // 弹幕出场间隔
	private static final String ATTR_INTERVAL_VAR = "interval_var"; // 弹幕出场间隔变量
	
	/** 变量定义区 */
	private String id;
	/**
	 * formationId is distinct from id; getFormationId on the enemy returns this field.
	 */
	private String formationId; // 弹幕ID, 对应子弹的ID
	private int interval; // 弹幕出场间隔
	private int intervalVar; // 弹幕出场间隔变量
	
	/**
	 * 获取弹幕的ID
	 * @return 返回弹幕ID
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * 获取弹幕ID
	 * @return 返回弹幕ID
	 */
	public String getFormationId() {
		return formationId;
	}
	
	/**
	 * 获取弹幕出现的间隔
	 * @return 返回弹幕出场间隔
	 */
	public int getInterval() {
		return interval;
	}
	
	/**
	 * 获取弹幕出现的间隔变量
	 * @return 返回弹幕出场间隔变量
	 */
	public int getIntervalVar() {
		return intervalVar;
	}
	
	/**
	 * 弹幕数据解析
	 * @param element xml根节点
	 */
	public void importXML(UPXMLNode element) {
		// 解析弹幕数据
		id = element.attributeValue("id");
		formationId = element.attributeValue(ATTR_FORMATION_ID);
		// A missing interval attribute is handed straight to string2int, so the result depends on
		// how that method handles an empty string.
		interval = DataTools.string2int(element.attributeValue(ATTR_INTERVAL));
		intervalVar = DataTools.string2int(element.attributeValue(ATTR_INTERVAL_VAR));
	}
}
