package gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * <p>定义摘要: 敌机携带道具数据类 </p>
 * <p>功能描述: 敌机携带道具数据类 </p>
 */
public class STGPropData {
	
	/** 属性节点 */
	public static final String XML_TAG_PROP = "prop";
	/** 定义属性ID */
	private static final String ATTR_RATE = "rate";

	/**
	 * 敌机数据变量定义
	 */
	 private String id; // 道具ID
	 /**
	  * rate is read as a percentage; for example, 25 means a 25/100 chance to drop this prop.
	  */
	 private int rate; // 飞机被击落时投放道具概率(rate/100概率)
	
	/**
	 * 道具ID
	 * @return 道具ID
	 */
	public String propId() {
		return id;
	}
	 
	 /** 获取投放道具的概率 */
	 public int getRate() {
		 return rate;
	 }
	 
	 /** 解析属性数据 */
	 public void importXML(UPXMLNode element) {
		 id = element.attributeValue("id"); // 获取投放道具ID
		 rate = DataTools.string2int(element.attributeValue(ATTR_RATE)); // 获取投放概率
	 }
}
