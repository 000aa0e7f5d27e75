/*
 * Loads a named group of animation positions from an XML resource and drives them together. The
 * constructor stores the sprite factory and then parses "/name.xml", creating one position for
 * each root child. Each position asks this group for the factory while it parses, so the factory
 * must be set before inputXML runs. update, draw and setPosition then pass on to every position in
 * XML order.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.group;

import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;
import gameengine.jvhe.unifyplatform.xml.UPXMLParser;

import java.util.Vector;

public class GMFrameAnimationGroup {
	
	/**
	 * 精灵工厂
	 */
	protected GMFrameAnimationGroupSpriteFactory spriteFactory;
	
	public GMFrameAnimationGroupSpriteFactory getSpriteFactory() {
		return spriteFactory;
	}

	/**
	 * 名称
	 */
	protected String name;

	public String getName() {
		return name;
	}

	/**
	 * 位置
	 */
	protected Vector<GMFrameAnimationGroupPosition> positions=new Vector<GMFrameAnimationGroupPosition>();
	public Vector<GMFrameAnimationGroupPosition> getPositions() {
		return positions;
	}

	/**
	 * 根据数据获取GMFrameAnimationGroupPosition对象
	 * @param data
	 * @return GMFrameAnimationGroupPosition对象
	 */
	public GMFrameAnimationGroupPosition getPositionByData(String data)
	{
		// Returns the first position in XML order whose data matches; null data matches nothing.
		if(data!=null)
		{
			for (int i=0;i<positions.size();i++) 
			{
				GMFrameAnimationGroupPosition p=positions.elementAt(i);
				if(data.equals(p.getData()))
				{
					return p;
				}
			}
			return null;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * 模块的绝对位置
	 * @param x
	 * @param y
	 */
	public void setPosition(float x,float y){
		for(int i=0;i<positions.size();i++){
			GMFrameAnimationGroupPosition groupPosition=positions.get(i);
			GMFrameAnimationGroupSprite groupSprite=groupPosition.getSprite();
			if(groupSprite!=null){
				int offSetX=groupPosition.getX();
				int offSetY=groupPosition.getY();
				// A sprite's coordinates are the group origin plus the position's offset, so
				// offset (10,-5) with the group at (100,200) gives (110,195).
				groupSprite.setX(offSetX+x);
				groupSprite.setY(offSetY+y);
			}
		}
	}
	
	/**
	 * 添加位置
	 * @param groupPosition
	 */
	public void addPosition(GMFrameAnimationGroupPosition groupPosition){
		if(groupPosition!=null){
			positions.addElement(groupPosition);
		}
	}

	/**
	 * 解析XML
	 * @param name
	 * @param groupDir
	 */
	public void inputXML(String name,String groupDir){
		try {
			this.name=name;
			// Reads the resource named after the group; any failure while parsing is printed and
			// swallowed, and the positions added up to that point are kept.
			UPXMLNode root=UPXMLParser.create("/"+name+".xml").getRootElement();
			
			Vector<UPXMLNode> rootSubNodes=root.getSubNodes();
			for(int i=0;i<rootSubNodes.size();i++){
				UPXMLNode element=rootSubNodes.elementAt(i);
				GMFrameAnimationGroupPosition p=new GMFrameAnimationGroupPosition(this);
				p.inputXML(element);
				this.addPosition(p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public GMFrameAnimationGroup(GMFrameAnimationGroupSpriteFactory spriteFactory,String name){
		this.spriteFactory=spriteFactory;
		this.inputXML(name, "/");
	}
	
	public void update(){
		for(int i=0;i<positions.size();i++){
			GMFrameAnimationGroupPosition p=positions.elementAt(i);
			p.update();
		}
	}
	
	public void draw(UPGraphics g,float x,float y)
	{
		for(int i=0;i<positions.size();i++)
		{
			GMFrameAnimationGroupPosition groupPosition=positions.elementAt(i);
			groupPosition.draw(g, x, y);
		}
	}
}
