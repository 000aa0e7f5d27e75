/*
 * Holds a money prop read from one prop_money element: importXML stores the id, animation id and
 * move action id, and parses durable to an int. The constructor sets the type code to TYPE_MONEY.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.prop;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 功能：
 * 项目支持的道具数据，钱
 * <p>
 */
public class STGPropMoneyData extends STGPropData {

    public static final String XML_TAG_PROP_MONEY = "prop_money";
    private static final String KEY_ACTION_ID_MOVE = "action_id_move";
    private static final String KEY_DURABLE = "durable";
    /**
     * This class keeps its own id field, separate from the inherited one; importXML writes this
     * field and the overridden getId returns it, so this class never sets the base class field.
     */
    private String id;
    private String animationId;
    private String actionMoveId;
    private int durable;

    public STGPropMoneyData() {

        // 设置类型 5
        this.typeProp = TYPE_MONEY;

    }

    @Override
    public String getId() {
        return this.id;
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


    public void importXML(UPXMLNode element) {

        this.id = element.attributeValue("id");
        this.animationId = element.attributeValue("animation_id");
        this.actionMoveId = element.attributeValue(KEY_ACTION_ID_MOVE);
        this.durable = DataTools.string2int(element.attributeValue(KEY_DURABLE));

    }
}
