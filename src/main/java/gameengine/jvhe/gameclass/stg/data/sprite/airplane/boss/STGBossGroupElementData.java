/*
 * Boss element that also stores a group number and a typed gun list. Its importGunsXML override
 * runs from the inherited importXML. It records every child node as an STGGunInfoData with type 0
 * for "cannon", 1 for "fixed_cannon" and -1 for any other tag. After that, importXML reads
 * "group". getGunInterval uses its argument as an index into the gun list, then asks the STGData
 * singleton for the matching cannon or fixed cannon data to get its interval.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

import toolset.java.DataTools;

/**
 * <p>定义摘要:  固定大炮 </p>
 * <p>功能描述:  固定大炮看做是boss数据, 这里使用不同于boss数据的属性 </p>
 * <p>游戏说明 : - 固定大炮安装在boss身上 </p>
 *
 */
public class STGBossGroupElementData extends STGBossElementData {

	/** boss's group key */
	public static final String KEY_BOSS_GROUP_ELEMENT = "boss_group_element";
	
	/** 坐标到xml属性间的映射关系 */
	private static final String KEY_GROUP = "group";
	
	/** 解析后保存的数据 */
	private int group;
	/**
	 * Holds one entry per child node in document order, including unknown tags, so index i matches
	 * the i-th child.
	 */
	private Vector<STGGunInfoData> gunInfoDatas = new Vector<STGGunInfoData>(); // 保存boss身上大炮信息

	/** 获取group的id */
	public int getGroup() {
		return group;
	}
	
	/** 获取固定大炮的间隔 */
	public int getGunInterval(int group) {
		// 按索引取炮信息, 存在则返回该炮的间隔, 不存在返回-1
		int interval = -1;
		// The argument is a list index and is not compared with the group field; an index at or
		// past the size returns -1.
		if (group < gunInfoDatas.size()) {
			STGData stgData = STGData.getInstance();
			STGGunInfoData gunInfoData = (STGGunInfoData) gunInfoDatas.get(group);
			// Entries of type -1 match neither branch and keep -1. For example, with children
			// cannon, fixed_cannon and foo, index 2 gives -1 and index 3 also gives -1.
			if (gunInfoData.getType() == 1) { // 固定炮
				interval = stgData.getFixedGunData(gunInfoData.getId()).getInterval();
			} else if (gunInfoData.getType() == 0) { // 自定义炮
				interval = stgData.getAimGunData(gunInfoData.getId()).getInterval();
			}
		}
		return interval;
	}
	
	/** 解析安装在boss身上的大炮 */
    @Override
    protected void importGunsXML(UPXMLNode element) {
    	// 遍历解析Boss可以攻击的枪信息, 保存在gunInfoDatas中
        Vector<UPXMLNode> cannonSubNodes = element.getSubNodes();
    	for (int i = 0; i < cannonSubNodes.size(); i++) {
			UPXMLNode cannonElement = (UPXMLNode) cannonSubNodes.elementAt(i);
			// 初始化GunInfoData数据
			String gunXmlTagName = cannonElement.getName(); // 枪XML标签名
			String gunId = cannonElement.attributeValue("id"); // 枪id
			// Stays -1 when the tag is neither of the two names below.
			int gunType = -1; // 枪的类型
			STGGunInfoData gunInfoData = new STGGunInfoData();
			if (gunXmlTagName.equals("cannon")) {
				gunType = 0;
			} else if (gunXmlTagName.equals("fixed_cannon")) {
				gunType = 1;
			}
			// 将gunType和gunId信息赋给gunInfoData
			gunInfoData.setId(gunId);
			gunInfoData.setType(gunType);
			// Added even when the child has no id attribute.
			this.gunInfoDatas.add(gunInfoData);
		}
    }
	
	@Override
	public void importXML(UPXMLNode element) {
		// Must run first: it reads id, hp and attack and triggers the importGunsXML override
		// above, so the gun list is filled before group is read. aimGunIds is never assigned for
		// this class.
		super.importXML(element);
		// 解析group
		group = DataTools.string2int(element.attributeValue(KEY_GROUP));
	}
}
