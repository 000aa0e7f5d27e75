/*
 * Reads the XML file at the stored path through UPFile, parses it with dom4j's SAXReader, and
 * copies the result into a UPXMLNode tree. Each element becomes a node named after the element.
 * The node gets the element's attributes, and its child elements are attached in document order by
 * recursion. Any exception while opening, reading or parsing prints its stack trace and makes
 * getRootElement return null instead of a tree.
 */
package gameengine.jvhe.unifyplatform.xml.dom4j;

import gameengine.jvhe.unifyplatform.UPFile;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;
import gameengine.jvhe.unifyplatform.xml.UPXMLParser;

import java.io.InputStream;
import java.util.Iterator;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class Dom4jParser extends UPXMLParser
{
	public Dom4jParser(String xmlPath) 
	{
		super(xmlPath);
	}

	private void parserAttribute(UPXMLNode node, Element element)
	{
		Iterator<Attribute> iter = element.attributeIterator();
		while (iter.hasNext()) 
		{
			Attribute attribute = iter.next();
			String name = attribute.getName();
			String value = attribute.getValue();

			node.addAttribute(name, value);
		}
	}
	
	private void parser(UPXMLNode parentNode, Element parentElement)
	{
		Iterator rootIter = parentElement.elementIterator();
		while (rootIter.hasNext()) 
		{
			Element element = (Element) rootIter.next();
			String name = element.getName();
			
			UPXMLNode node = new UPXMLNode(name);
			parserAttribute(node, element);
			parentNode.addSubNode(node);
			// Recursion depth follows the nesting depth of the XML; only element children are
			// visited, so text content is not copied into the nodes.
			parser(node, element);
		}
	}
	
	@Override
	public UPXMLNode getRootElement()
	{
		UPXMLNode root;
		try
		{
			InputStream is = UPFile.getInputStream(xmlPath);
			SAXReader saxReader = new SAXReader();
			//禁止解析外部实体
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = saxReader.read(is);
			Element rootElement = document.getRootElement();
			root = new UPXMLNode(rootElement.getName());
			
			parserAttribute(root, rootElement);
			// Attributes are added to the root before its children are walked; a root without
			// child elements yields a node holding only its own attributes.
			parser(root, rootElement);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			root = null;
		}

		return root;
	}
}
