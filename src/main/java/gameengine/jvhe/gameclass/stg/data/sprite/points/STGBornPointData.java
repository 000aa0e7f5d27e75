/*
 * Describes an enemy spawn point: its id, its animation, whether it loops, and the ordered list of
 * spawn rules. importXML reads the point's attributes and then builds one STGOrderData from each
 * child node named order, keeping them in document order.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.points;

import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

/**
 * 敌人出生点
 */

public class STGBornPointData {
	public static final String XML_TAG_BORN_POINT = "born_point";
	private static final String ATTR_IS_LOOP = "is_loop";

	/** 出生点id */
	private String id;
	/** 循环标志，true 循环，false不循环 */
	private boolean isLoop;
	/** 动画id */
	private String animationID;
	/** 出怪规则的id组合 */
	private int[] orderNums = null;

	/**
	 * Null until importXML runs. After that it is an array holding one entry per matching child.
	 */
	private STGOrderData[] orderDatas = null;

	public String getId() {
		return id;
	}

	public String getAnimationId() {
		return animationID;
	}

	public int[] getOrderNums() {
		return orderNums;
	}

	public STGOrderData[] getOrderDatas() {
		return orderDatas;
	}

	public boolean isLoop() {
		return isLoop;
	}
	
	public void setLoop(boolean isLoop) {
		this.isLoop = isLoop;
	}

	public void importXML(UPXMLNode element) {
		id = element.attributeValue("id");
		animationID = element.attributeValue("animation_id");
		String tmpLoop = element.attributeValue(ATTR_IS_LOOP);
		// A missing or empty is_loop attribute is only logged, and isLoop keeps the value it had
		// before.
		if (tmpLoop == null || "".equals(tmpLoop)) {
			UPDebugTools.logError("is loop error!");
		} else {
			// Only the exact strings "true" and "false" change the flag. Any other text leaves it
			// as it was.
			if ("true".equals(tmpLoop)) {
				isLoop = true;
			} else if ("false".equals(tmpLoop)) {
				isLoop = false;
			}
		}
		Vector<STGOrderData> orderDatas = new Vector<STGOrderData>();
		Vector<UPXMLNode> orderSubNodes = element.getSubNodes();
		// Child nodes whose name differs from STGOrderData.XML_ATTR_ORDER are skipped. Each match
		// parses itself through its own importXML.
		for (int i = 0; i < orderSubNodes.size(); i++) {
			UPXMLNode orderElement = orderSubNodes.elementAt(i);
			String tagName = orderElement.getName();
			if (STGOrderData.XML_ATTR_ORDER.equals(tagName)) {
				STGOrderData order = new STGOrderData();
				order.importXML(orderElement);
				orderDatas.addElement(order);
			}
		}
		// With no matching children both arrays are created with length zero, so they stop being
		// null.
		int orderLen = orderDatas.size();
		this.orderDatas = new STGOrderData[orderLen];
		orderNums = new int[orderLen];
		for (int i = 0; i < orderLen; i++) {
			STGOrderData orderData = orderDatas.get(i);
			this.orderDatas[i] = orderData;
		}

	}
	
	

}
