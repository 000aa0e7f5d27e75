/*
 * Base data for a boss part. importXML reads id, hp and attack, then calls importGunsXML, which a
 * subclass may override. The base importGunsXML collects the "id" of every child tagged
 * STGAimGunData.KEY_AIMGUN into the aimGunIds array, keeping document order. When no such child
 * exists, the array is never created.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss;

import gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy.STGAimGunData;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

import toolset.java.DataTools;

/**
 * <p>定义摘要:  BOSS游戏数据基类 </p>
 * <p>功能描述:  BOSS游戏数据基类 </p>
 *
 */
public class STGBossElementData {

    /** boss Key id */
    public static final String KEY_BOSS_ELEMENT = "boss_element";

    /** 定义系统固有节点 */
    protected static final String KEY_HP = "hp"; // boss's hp key
    protected static final String KEY_ATTACK = "attack"; // boss attack key

    /** 定义属性变量 */
    protected int hp; // boss's hp 血
    protected int attack; // boss attack 攻击力
    protected String id; // boss key
    /**
     * Stays null until importGunsXML finds at least one matching child, so getAimGunIds can return
     * null rather than an empty array.
     */
    private String[] aimGunIds; // boss的炮ID数组

    /** 解析安装在boss身上的大炮 */
    protected void importGunsXML(UPXMLNode element) {

        // A temporary Vector is used because the number of matching children is only known after
        // the scan.
        Vector<String> tmpAimGunIds = new Vector<String>();
        // 遍历解析Boss可以攻击的枪信息
        Vector<UPXMLNode> cannonSubNodes = element.getSubNodes();
        for (int i = 0; i < cannonSubNodes.size(); i++) {
            UPXMLNode cannonElement = (UPXMLNode) cannonSubNodes.elementAt(i);
            // Only children whose tag equals KEY_AIMGUN count; a "fixed_cannon" child or any other
            // tag is ignored here.
            if (cannonElement.getName().equals(STGAimGunData.KEY_AIMGUN)) {
                String id = cannonElement.attributeValue("id"); // 获取自定义枪ID
                tmpAimGunIds.add(id); // 添加到自定义枪ID集合
            }
        }
        // 将tmpAimGunIds转化成数组
        final int len = tmpAimGunIds.size();
        // With zero matches aimGunIds is left as it was. For example, three cannon children give
        // an array of length 3 holding their ids in child order.
        if (len > 0) {
            aimGunIds = new String[len];
            for (int i = 0; i < len; i++) {
                aimGunIds[i] = tmpAimGunIds.get(i);
            }
        }
    }

    /**
     * 解析XML节点数据
     */
    public void importXML(UPXMLNode element) {
        id = element.attributeValue("id"); // boss的key
        hp = DataTools.string2int(element.attributeValue(KEY_HP)); // boss的血
        attack = DataTools.string2int(element.attributeValue(KEY_ATTACK)); // boss的攻击力

        // Dispatches to a subclass override when there is one, so STGBossGroupElementData fills
        // gunInfoDatas instead of aimGunIds.
        importGunsXML(element); // 解析安装在boss身上的大炮
    }

    /** 获取boss的key */
    public String getId() {
        return id;
    }

    /** 获取boss的血 */
    public int getHp() {
        return hp;
    }

    /** 获取boss的攻击力 */
    public int getAttack() {
        return attack;
    }

    /** 获取自定义枪ID数组, 元素为枪的ID */
    public String[] getAimGunIds() {
        // Returns the internal array itself, which may be null.
        return aimGunIds;
    }
}
