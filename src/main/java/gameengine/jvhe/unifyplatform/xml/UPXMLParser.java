/*
 * Abstract XML loader keeping a file path; its create factory always returns a Dom4jParser built
 * for that path.
 */
package gameengine.jvhe.unifyplatform.xml;

import gameengine.jvhe.unifyplatform.xml.dom4j.Dom4jParser;

public abstract class UPXMLParser
{
	public static UPXMLParser create(String xmlPath)
	{
		return new Dom4jParser(xmlPath);
	}
	
	protected String xmlPath;
	
	protected UPXMLParser(String xmlPath)
	{
		this.xmlPath = xmlPath;
	}
	
	public abstract UPXMLNode getRootElement();
}
