/*
 * Holds a bomb's id, animation id, action id and attack value, filled from the attributes of one
 * XML element by importXML and read back through the getters.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.bomb;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

public class STGBombData
{
	/**
	 * Despite the XML_TAG prefix, both constants are used as attribute names of the element, not
	 * as child tags.
	 */
	private static final String	XML_TAG_ATTACK		= "attack";

	private static final String	XML_TAG_ACTION_ID	= "action_id";

	private String				id;
	private String				animationId;
	private String				actionId;
	private int					attack;

	public String getId()
	{
		return id;
	}

	public String getAnimationId()
	{
		return animationId;
	}

	public String getActionId()
	{
		return actionId;
	}

	public int getAttack()
	{
		return attack;
	}

	public void importXML(UPXMLNode element)
	{
		id = element.attributeValue("id");
		animationId = element.attributeValue("animation_id");
		actionId = element.attributeValue(XML_TAG_ACTION_ID);
		attack = DataTools.string2int(element.attributeValue(XML_TAG_ATTACK));
	}
}
