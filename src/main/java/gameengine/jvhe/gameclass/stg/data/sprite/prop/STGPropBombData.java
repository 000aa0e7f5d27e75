/*
 * Holds the settings of a bomb prop read from one prop_bomb XML element. importXML copies the id,
 * animation id and move action id as strings, and turns speed, durable and bomb_value into ints
 * through DataTools.string2int; the getters only return these stored values. The constructor fixes
 * the inherited type code to TYPE_BOMB, so code holding an STGPropData can tell this kind apart
 * through getTypeProp.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.prop;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 功能：
 * 项目支持的导弹道具数据，包括炸弹的动画id、移动动作id、耐久力、移动速度、威力值
 * <p>
 */
public class STGPropBombData extends STGPropData {
	private String animationId;

	private String actionMoveId;
	private int durable;
	private int speed;
	private int bombValue;

	// 示例：<prop_bomb id="bomb_c" animation_id="a_prop_bomb_c"
	// action_id_move="a_prop_bomb_c_move" speed="200" durable="1" bomb_value="1"/>
	public static final String XML_TAG_PROP_BOMB = "prop_bomb";
	private static final String ATTR_ACTION_ID_MOVE = "action_id_move";
	private static final String ATTR_SPEED = "speed";
	private static final String ATTR_DURABLE = "durable";
	private static final String ATTR_BOMB_VALUE = "bomb_value";

	public STGPropBombData() {

		// 设置类型 炸弹 0
		this.typeProp = TYPE_BOMB;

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

	public int getBombValue() {
		return this.bombValue;
	}

	/**
	 * Each call overwrites every field, so one instance reflects only the last element imported;
	 * until then the int fields are 0.
	 */
	public void importXML(UPXMLNode element) {
		// <prop_bomb id="bomb_c" animation_id="a_prop_bomb_c"
		// action_id_move="a_prop_bomb_c_move" speed="200" durable="1" bomb_value="1"/>

		this.id = element.attributeValue("id");
		this.animationId = element.attributeValue("animation_id");
		this.actionMoveId = element.attributeValue(ATTR_ACTION_ID_MOVE);
		this.speed = DataTools.string2int(element.attributeValue(ATTR_SPEED));
		this.durable = DataTools.string2int(element.attributeValue(ATTR_DURABLE));
		this.bombValue = DataTools.string2int(element.attributeValue(ATTR_BOMB_VALUE));
	}

}
