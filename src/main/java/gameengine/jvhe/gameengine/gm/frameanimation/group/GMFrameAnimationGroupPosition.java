/*
 * Represents one slot of an animation group: an offset, an angle and a set of elements keyed by
 * id, one of which is the default. inputXML reads the slot and its elements, asks the group's
 * factory for a sprite when data is present, and restarts the default actor. update and draw work
 * only on the default element's actor, and getElementByData switches which element that is.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.group;

import gameengine.jvhe.gameengine.gm.frameanimation.GMActor;
import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GMFrameAnimationGroupPosition {
	private static final String KEY_ID="id";
	private static final String KEY_DATA="data";
	private static final String KEY_X="x";
	private static final String KEY_Y="y";
	private static final String KEY_DEFAULT_ELEMENT_ID="default_element_id";
	/**
	 * 父对象
	 */
	protected GMFrameAnimationGroup parent;
	/**
	 * id
	 */
	protected String id;
	/**
	 * 数据
	 */
	protected String data;
	/**
	 * 角度
	 */
	protected int angle=0;
	/**
	 * 相对X
	 */
	protected int x=0;
	/**
	 * 相对Y
	 */
	protected int y=0;
	
	/**
	 * 默认元素ID
	 */
	protected String defaultElementID;
	
	/**
	 * 精灵对象
	 */
	protected GMFrameAnimationGroupSprite sprite;
	
	public String getId() {
		return id;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
	
	public GMFrameAnimationGroupSprite getSprite() {
		return sprite;
	}
	
	public GMFrameAnimationGroup getParent() {
		return parent;
	}

	/**
	 * 获取可用的下一个ID
	 * @return 
	 */
	public String getNextID(){
		// Returns the smallest unused non-negative integer key; with keys "0", "1" and "3" it
		// returns "2".
		int index=0;
		while(true){
			if(elements.get(""+index)==null){
				break;
			}
			index++;
		}
		return ""+index;
	}
	
	public String getDefaultElementID() {
		return defaultElementID;
	}

	public void setDefaultElementID(String id) {
		this.defaultElementID=id;
	}
		
	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
	
	public void setPosition(int x,int y){
		this.x=x;
		this.y=y;
	}
	
	public int getAngle() {
		return angle;
	}

	public void setAngle(int angle) {
		this.angle = angle;
	}

	/**
	 * 元素
	 */
	protected Hashtable<String,PositionElement> elements=new Hashtable<String,PositionElement>();
	
	public Hashtable<String, PositionElement> getElements() {
		return elements;
	}

	public boolean addElement(PositionElement element){
		if(element!=null){
			// Ids must be non-null because Hashtable rejects null keys; a duplicate id is refused
			// and the first element with that id is kept.
			if(elements.get(element.getId())==null){
				elements.put(element.getId(), element);
				// The first element added becomes the default only when no default id is set yet,
				// so an explicit default_element_id attribute wins.
				if(defaultElementID==null){
					defaultElementID=element.getId();
				}
				return true;
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
	}
	
	private void setDefaultElementAnimation(int loopOffset){
		GMActor actor=this.getDefaultActor();
		if(actor==null){
			UPDebugTools.logError("get default actor error!");
		}
		else{
			actor.play(-1,loopOffset);
		}
	}
	
	public boolean isDefaultElementPlayOver(){
		GMActor actor=this.getDefaultActor();
		if(actor==null){
			UPDebugTools.logError("get default actor error!");
			return false;
		}
		else{
			return actor.isPlaying();
		}
	}
	
	public void stopDefaultElementAnimation(){
		GMActor actor=this.getDefaultActor();
		if(actor==null){
			UPDebugTools.logError("get default actor error!");
		}
		else{
			actor.stop();
		}
	}
	
	/**
	 * 解析XML
	 * @param positionElement 位置节点
	 */
	public void inputXML(UPXMLNode positionElement){
		this.id=positionElement.attributeValue(KEY_ID);
		this.data=positionElement.attributeValue(KEY_DATA);
		String xStr=positionElement.attributeValue(KEY_X);
		// Integer.valueOf throws on a missing or non-numeric x or y, which ends parsing of this
		// position and passes the exception to the caller.
		this.x=Integer.valueOf(xStr);
		String yStr=positionElement.attributeValue(KEY_Y);
		this.y=Integer.valueOf(yStr);
		String defaultID=positionElement.attributeValue(KEY_DEFAULT_ELEMENT_ID);
		
		this.setDefaultElementID(defaultID);
		Vector<UPXMLNode> formationSubNodes=positionElement.getSubNodes();
		for(int i=0;i<formationSubNodes.size();i++){
			UPXMLNode element=formationSubNodes.elementAt(i);
			PositionElement ge=new PositionElement(this);
			ge.inputXML(element);
			this.addElement(ge);
		}

		//创建对象
		GMFrameAnimationGroupSpriteFactory f=this.parent.getSpriteFactory();
		// Without a factory or without data no sprite is made, and draw then draws the actor
		// directly.
		if(f!=null&&data!=null){
			sprite=f.create(this, data);
		}
		
		// This runs after the elements are added because the default actor is looked up among
		// them; when there is no default element it only logs an error.
		this.setDefaultElementAnimation(-1);
	}
	
	/**
	 * 构造函数
	 * @param parent 父对象
	 */
	public GMFrameAnimationGroupPosition(GMFrameAnimationGroup parent){
		this.parent=parent;
	}
	
	public GMActor getDefaultActor(){
		PositionElement e=getDefaultElement();
		return e==null?null:e.getActor();
	}
	
	public PositionElement getDefaultElement(){
		return defaultElementID==null?null:elements.get(defaultElementID);
	}
	
	public PositionElement getElementByData(String data)
	{
		Enumeration<String> e=elements.keys();
		PositionElement element;
		while(e.hasMoreElements())
		{
			String key=e.nextElement();
			element=elements.get(key);
			// Keys come in Hashtable order, so when several elements match, which one is returned
			// is not defined; the match also becomes the default element.
			if(element.getData().equals(data))
			{
				defaultElementID=key;
				return element;
			}
		}
		return null;
	}
	
	/**
	 * 更新状态
	 */
	public void update(){
		if(sprite!=null&&sprite.isEnable()){
			sprite.update();
		}
		// Only the default element's actor is advanced; the actors of other elements stay where
		// they are.
		GMActor defaultActor=getDefaultActor();
		if(defaultActor!=null){
			defaultActor.update();
		}
	}
	
	/**
	 * 绘制
	 * @param g
	 * @param offsetX 动画偏移量
	 * @param offsetY 动画偏移量
	 */
	public void draw(UPGraphics g,float offsetX,float offsetY)
	{
		GMActor defaultActor=getDefaultActor();
		if(defaultActor!=null){
			// The offset is added and then truncated to int, so x=10 with offset 100.7 gives 110.
			int showX=(int) (x+offsetX);
			int showY=(int) (y+offsetY);
			if(sprite!=null)
			{
				// The sprite receives the current default actor on every draw, so a changed
				// default shows on the next draw.
				sprite.setActor(defaultActor);
				// push and pop bracket the translation so it does not carry into the drawing of
				// the next position.
				g.push();
				g.translate2D(showX,showY);
				sprite.draw(g,angle);
				g.pop();
			}
			else
			{
				defaultActor.draw(g, showX, showY, angle);
			}
		}
	}
}
