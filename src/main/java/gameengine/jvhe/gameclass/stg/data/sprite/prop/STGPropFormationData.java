/*
 * Holds a formation prop read from one prop_formation element. importXML stores the id, animation
 * id, four action ids (a to d) and a type string as given, and parses speed and durable to ints
 * with DataTools.string2int; the getters return these stored values. The constructor sets the
 * inherited type code to TYPE_FORMATION.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.prop;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 功能：
 * 项目支持的组合道具数据，包括动画id、四个动作id、类型、耐久力、移动速度
 * <p>
 */
public class STGPropFormationData extends STGPropData {
    // 示例：<prop_formation id="a_prop_formation_b" animation_id="a_prop_formation_b"
    // action_id_a="a_prop_formation_a" action_id_b="a_prop_formation_b"
    // action_id_c="a_prop_formation_c" action_id_d="a_prop_formation_d" type="b"
    // speed="200" durable="1" />
    public static final String XML_TAG_PROP_FORMATION = "prop_formation";
    private static final String ATTR_ACTION_ID_A = "action_id_a";
    private static final String ATTR_ACTION_ID_B = "action_id_b";
    private static final String ATTR_ACTION_ID_C = "action_id_c";
    private static final String ATTR_ACTION_ID_D = "action_id_d";
    private static final String ATTR_TYPE = "type";
    private static final String ATTR_SPEED = "speed";
    private static final String ATTR_DURABLE = "durable";
    private String animationId;
    private String actionId_a;
    private String actionId_b;
    private String actionId_c;
    private String actionId_d;
    /**
     * Kept as the raw attribute text, such as "b" in the sample, and not converted or checked
     * against any list here; it is separate from typeProp, which stays TYPE_FORMATION whatever
     * this holds.
     */
    private String type;
    private int speed;
    private int durable;

    public STGPropFormationData() {
        this.typeProp = TYPE_FORMATION;
    }

    public String getAnimationId() {
        return this.animationId;
    }

    public String getActionId_A() {
        return this.actionId_a;
    }

    public String getActionId_B() {
        return this.actionId_b;
    }

    public String getActionId_C() {
        return this.actionId_c;
    }

    public String getActionId_D() {
        return this.actionId_d;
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

    public void importXML(UPXMLNode element) {
        // <prop_formation id="a_prop_formation_b" animation_id="a_prop_formation_b"
        // action_id_a="a_prop_formation_a" action_id_b="a_prop_formation_b"
        // action_id_c="a_prop_formation_c" action_id_d="a_prop_formation_d" type="b"
        // speed="200" durable="1" />

        this.id = element.attributeValue("id");
        this.animationId = element.attributeValue("animation_id");
        // The four action ids are read independently, each from its own attribute, and
        // getActionId_A to getActionId_D return them in the same letter order.
        this.actionId_a = element.attributeValue(ATTR_ACTION_ID_A);
        this.actionId_b = element.attributeValue(ATTR_ACTION_ID_B);
        this.actionId_c = element.attributeValue(ATTR_ACTION_ID_C);
        this.actionId_d = element.attributeValue(ATTR_ACTION_ID_D);
        this.type = element.attributeValue(ATTR_TYPE);
        // No range check is applied to speed or durable; whatever DataTools.string2int returns is
        // stored as is, so the sample gives 200 and 1.
        this.speed = DataTools.string2int(element.attributeValue(ATTR_SPEED));
        this.durable = DataTools.string2int(element.attributeValue(ATTR_DURABLE));
    }
}
