/*
 * Holds one prop entry of a hero airplane, an id and an integer rate, read from a "prop" child
 * element. STGAirplaneHeroData builds these in its importXML and looks them up by id.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.hero;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

public class STGHeroPropData
{
	public static final String	XML_TAG_PROP	= "prop";
	private static final String	ATTR_RATE		= "rate";

	private String				id;

	private int					rate;

	public String getId()
	{
		return id;
	}

	public int getRate()
	{
		return rate;
	}

	public void importXML(UPXMLNode element)
	{
		id = element.attributeValue("id");
		rate = DataTools.string2int(element.attributeValue(ATTR_RATE));
	}
}
