/*
 * Describes one born point: its id, animation id, a loop flag, and an ordered array of
 * STGOrderData records built from its "order" child elements. importXML reads the attributes and
 * parses each matching child through STGOrderData.importXML. It then copies the collected orders
 * into a fixed-size array, alongside an int array of the same length.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.bornpoint;

import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

public class STGBornPointData
{
	public static final String XML_TAG_BORN_POINT	= "born_point";
	private static final String ATTR_IS_LOOP		= "is_loop";

	private String				id;
	private String				animationID;
	private boolean				isLoop;

	private int[]				orderNums		= null;
	private STGOrderData[]		orderDatas		= null;

	public String getId()
	{
		return id;
	}

	public String getAnimationId()
	{
		return animationID;
	}

	public int[] getOrderNums()
	{
		return orderNums;
	}

	public STGOrderData[] getOrderDatas()
	{
		return orderDatas;
	}

	public boolean isLoop()
	{
		return isLoop;
	}

	public void setLoop(boolean isLoop)
	{
		this.isLoop = isLoop;
	}

	public void importXML(UPXMLNode element)
	{
		id = element.attributeValue("id");
		animationID = element.attributeValue("animation_id");
		// A missing or empty is_loop only logs an error. That case, and any value other than
		// exactly "true" or "false", leaves isLoop as it was, which is false on a new object.
		String tmpLoop = element.attributeValue(ATTR_IS_LOOP);
		if (tmpLoop == null || "".equals(tmpLoop))
		{
			UPDebugTools.logError("is loop error!");
		}
		else if ("true".equals(tmpLoop))
		{
			isLoop = true;
		}
		else if ("false".equals(tmpLoop))
		{
			isLoop = false;
		}
		// 解析出所有的order类型.
		Vector<STGOrderData> orderDatas = new Vector<STGOrderData>();
		int i;
		Vector<UPXMLNode> orderSubNodes = element.getSubNodes();
		for (i = 0; i < orderSubNodes.size(); i++)
		{
			UPXMLNode orderElement = (UPXMLNode) orderSubNodes.elementAt(i);
			String tagName = orderElement.getName();
			if (STGOrderData.XML_ATTR_ORDER.equals(tagName))
			{
				STGOrderData order = new STGOrderData();
				order.importXML(orderElement);
				orderDatas.addElement(order);
			}
		}
		// Both arrays get one slot per parsed order, in document order. An element with no order
		// children therefore yields empty arrays rather than null.
		int orderLen = orderDatas.size();
		this.orderDatas = new STGOrderData[orderLen];
		this.orderNums = new int[orderLen];
		for (i = 0; i < orderLen; i++)
		{
			STGOrderData orderData = (STGOrderData) orderDatas.get(i);
			this.orderDatas[i] = orderData;
		}
	}
}
