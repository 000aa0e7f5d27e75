/*
 * Ground tank enemy data. importXML runs the base parse, then reads the death effect id, the
 * ground animation id, angle and speed. All of these go into inherited fields except
 * animationGroundId. Every getter is inherited except getAnimationGroundId.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * <p>定义摘要: 战机坦克游戏数据处理类 </p>
 * <p>功能描述: 战机坦克游戏数据处理类 </p>
 */
public class STGTankData extends STGEnemyData {

    /**
     * XML 固有属性ID
     */
    /** XML 战机坦克标签ID */
    public static final String XML_TAG_AIRPLANE_TANK = "airplane_tank";
    /** 坐标到xml属性间的映射关系 */
    private static final String ATTR_EFFECT_OVER_ID = "effect_over_id"; // 飞机死亡后的死亡特效动画ID
    /**
     * Attribute name spelled "animation_grounp_id", matching the key STGBossData reads; the XML
     * must use that spelling.
     */
    private static final String ATTR_ANIMATION_GROUNP_ID = "animation_grounp_id"; // 地效动画ID, 为空代表没有地效

    /**
     * 变量定义区
     */
    private String animationGroundId; // 地效动画ID

    /** 获取坦克的地效动画 */
    public String getAnimationGroundId() {
        return animationGroundId;
    }

    /**
     * 解析属性数据
     */
    @Override
    public void importXML(UPXMLNode element) {
        // 调用基类对应方法处理的数据
        super.importXML(element);

        // Same attribute string as the base's ATTR_EFFECT_ID_OVER, so this reads the
        // "effect_over_id" value.
        effectOverId = element.attributeValue(ATTR_EFFECT_OVER_ID); // 飞机死亡后的死亡特效动画ID
        animationGroundId = element.attributeValue(ATTR_ANIMATION_GROUNP_ID); // 地效动画ID

        // The base importXML does not read angle or speed, so they are set here with the base's
        // protected keys; animationId and actionMoveId stay unset by this class.
        angle = DataTools.string2int(element.attributeValue(ATTR_ANGLE)); // 敌机角度
        speed = DataTools.string2int(element.attributeValue(ATTR_SPEED)); // 飞机移动速度
    }
}
