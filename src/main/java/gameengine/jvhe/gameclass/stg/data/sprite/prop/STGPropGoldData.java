/*
 * Holds a gold prop read from one prop_gold element. importXML stores the id, animation id, move
 * action id and type as strings, and parses speed, durable and gold_value into ints with
 * DataTools.string2int; the getters return the stored values. The constructor sets the inherited
 * type code to TYPE_GOLD.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.prop;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 功能：
 * 项目支持的道具数据，金币
 * <p>
 */
public class STGPropGoldData extends STGPropData {
    // 示例：<prop_gold id="a_prop_gold_c" animation_id="a_prop_gold_a"
    // action_id_move="a_prop_gold_move" type="c" speed="200" durable="1"
    // gold_value="10" />

    public static final String XML_TAG_PROP_GOLD = "prop_gold";
    private static final String ATTR_ACTION_ID_MOVE = "action_id_move";
    private static final String ATTR_TYPE = "type";
    /**
     * Names the gold_value attribute that importXML parses into goldValue.
     */
    private static final String XML_TAG_GOLD_VALUE = "gold_value";
    private static final String ATTR_SPEED = "speed";
    private static final String ATTR_DURABLE = "durable";
    private String animationId;
    private String actionMoveId;
    /**
     * Raw text of the type attribute, such as "c" in the sample; it is separate from typeProp,
     * which stays TYPE_GOLD whatever this holds.
     */
    private String type;
    private int goldValue;
    private int speed;
    private int durable;

    public STGPropGoldData() {

        // 设置类型 金币 3
        this.typeProp = TYPE_GOLD;

    }

    public String getAnimationId() {
        return this.animationId;
    }

    public String getActionMoveId() {
        return this.actionMoveId;
    }

    public String getType() {
        return this.type;
    }

    public int getDurable() {
        return this.durable;
    }

    public int getSpeed() {
        return this.speed;
    }

    public int getGoldValue() {
        return this.goldValue;
    }

    public void importXML(UPXMLNode element) {
        // <prop_gold id="a_prop_gold_c" animation_id="a_prop_gold_a"
        // action_id_move="a_prop_gold_move" type="c" speed="200" durable="1"
        // gold_value="10" />

        this.id = element.attributeValue("id");
        this.animationId = element.attributeValue("animation_id");
        this.actionMoveId = element.attributeValue(ATTR_ACTION_ID_MOVE);
        this.type = element.attributeValue(ATTR_TYPE);
        this.speed = DataTools.string2int(element.attributeValue(ATTR_SPEED));
        this.durable = DataTools.string2int(element.attributeValue(ATTR_DURABLE));
        // With the sample above, gold_value="10" yields goldValue 10, while speed="200" and
        // durable="1" give 200 and 1.
        this.goldValue = DataTools.string2int(element.attributeValue(XML_TAG_GOLD_VALUE));
    }
}
