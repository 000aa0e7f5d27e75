/*
 * Holds a friend prop read from one prop_friend element: importXML stores the id, animation id and
 * stand action id, and parses speed, durable and friend_value into ints with DataTools.string2int.
 * The constructor sets the inherited type code to TYPE_FRIEND, and the getters only return the
 * stored fields.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.prop;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 功能：
 * 项目支持的道具数据，战友
 * <p>
 */
public class STGPropFriendData extends STGPropData {
    // 示例：<prop_friend id="a_prop_friend_a" animation_id="a_prop_friend_a"
    // action_id_stand="a_prop_friend_a_stand" speed="-200" durable="1000" />
    public static final String XML_TAG_PROP_FRIEND = "prop_friend";
    private static final String ATTR_ACTION_ID_STAND = "action_id_stand";
    /**
     * Read in importXML into friendValue; the class-level sample leaves this attribute out, while
     * the sample inside importXML shows friend_value="1".
     */
    private static final String ATTR_FRIEND_VALUE = "friend_value";
    private static final String ATTR_SPEED = "speed";
    private static final String ATTR_DURABLE = "durable";
    private String animationId;
    private String actionStandId;
    private int friendValue;
    private int speed;
    private int durable;

    public STGPropFriendData() {

        // 设置类型 战友 2
        this.typeProp = TYPE_FRIEND;

    }

    public String getAnimationId() {
        return this.animationId;
    }

    public String getActionStandId() {
        return this.actionStandId;
    }

    public int getDurable() {
        return this.durable;
    }

    public int getSpeed() {
        return this.speed;
    }

    public int getFriendValue() {
        return this.friendValue;
    }

    public void importXML(UPXMLNode element) {
        // <prop_friend id="a_prop_friend_a" animation_id="a_prop_friend_a"
        // action_id_stand="a_prop_friend_a_stand" speed="-200" durable="1000"
        // friend_value="1"/>
        this.id = element.attributeValue("id");
        this.animationId = element.attributeValue("animation_id");
        this.actionStandId = element.attributeValue(ATTR_ACTION_ID_STAND);
        // Speed is stored with its sign: the sample value -200 comes through as a negative int,
        // and nothing here limits it to positive numbers.
        this.speed = DataTools.string2int(element.attributeValue(ATTR_SPEED));
        this.durable = DataTools.string2int(element.attributeValue(ATTR_DURABLE));
        this.friendValue = DataTools.string2int(element.attributeValue(ATTR_FRIEND_VALUE));
    }
}
