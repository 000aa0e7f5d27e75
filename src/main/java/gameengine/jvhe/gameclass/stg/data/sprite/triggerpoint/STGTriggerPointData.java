/*
 * Holds a trigger point read from one trigger_point element: importXML stores the id and animation
 * id as strings and parses speed to an int with DataTools.string2int. It does not extend
 * STGPropData, so it carries no prop type code.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.triggerpoint;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

public class STGTriggerPointData {
    // 示例：<trigger_point id="tp_debug_player" animation_id="a_tp_debug_player"
    // speed="100" />
    private static final String XML_TAG_SPEED = "speed";
    private String id;
    private String animationId;
    private int speed;

    public String getId() {
        return this.id;
    }

    public String getAnimationId() {
        return this.animationId;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void importXML(UPXMLNode element) {
        // <trigger_point id="tp_debug_player" animation_id="a_tp_debug_player"
        // speed="100" />
        this.id = element.attributeValue("id");
        this.animationId = element.attributeValue("animation_id");
        this.speed = DataTools.string2int(element.attributeValue(XML_TAG_SPEED));
    }
}
