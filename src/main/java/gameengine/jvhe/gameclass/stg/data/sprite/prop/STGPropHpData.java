/*
 * Holds a health prop read from one prop_hp element: importXML stores the id, animation id and
 * move action id, and parses speed, durable and hp_value into ints with DataTools.string2int. The
 * constructor sets the inherited type code to TYPE_HP, and the getters only return the stored
 * fields.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.prop;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 功能：
 * 项目支持的道具数据，血量值
 * <p>
 */
public class STGPropHpData extends STGPropData {
    // 示例：<prop_hp id="a_prop_hp_a" animation_id="a_prop_hp_a"
    // action_id_move="a_prop_hp_move" speed="200" durable="1" hp_value="50" />
    public static final String XML_TAG_PROP_HP = "prop_hp";
    private static final String ATTR_ACTION_ID_MOVE = "action_id_move";
    private static final String ATTR_SPEED = "speed";
    private static final String ATTR_DURABLE = "durable";
    private static final String ATTR_HP_VALUE = "hp_value";
    private String animationId;
    private String actionMoveId;
    private int durable;
    private int speed;
    /**
     * Parsed from hp_value, so the sample hp_value="50" gives 50; no bounds are applied here.
     */
    private int hpValue;

    public STGPropHpData() {

        // 设置类型 血量 4
        this.typeProp = TYPE_HP;

    }

    public String getAnimationId() {
        return this.animationId;
    }

    public String getActionMoveId() {
        return this.actionMoveId;
    }

    public int getDurable() {
        return this.durable;
    }

    public int getSpeed() {
        return this.speed;
    }

    public int getHpValue() {
        return this.hpValue;
    }


    /**
     * Each call replaces every field, so reusing one instance for a second element keeps no values
     * from the first.
     */
    public void importXML(UPXMLNode element) {
        // <prop_hp id="a_prop_hp_a" animation_id="a_prop_hp_a"
        // action_id_move="a_prop_hp_move" speed="200" durable="1" hp_value="50" />
        this.id = element.attributeValue("id");
        this.animationId = element.attributeValue("animation_id");
        this.actionMoveId = element.attributeValue(ATTR_ACTION_ID_MOVE);
        this.speed = DataTools.string2int(element.attributeValue(ATTR_SPEED));
        this.durable = DataTools.string2int(element.attributeValue(ATTR_DURABLE));
        this.hpValue = DataTools.string2int(element.attributeValue(ATTR_HP_VALUE));
    }
}
