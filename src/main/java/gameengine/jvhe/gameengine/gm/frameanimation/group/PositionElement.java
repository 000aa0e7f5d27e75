/*
 * Describes one selectable element of a group position: an animation, an action within it and a
 * data tag, with its own actor. inputXML builds the animation through the shared animation
 * manager, wraps it in a new actor and starts the named action; play restarts that actor on the
 * current action name.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.group;

import gameengine.jvhe.gameengine.gm.frameanimation.GMActor;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

public class PositionElement
{
	private static final String KEY_ELEMENT="element";
	private static final String KEY_ID="id";
	/**
	 * 动画名称KEY
	 */
	private static final String KEY_ANIMATION_NAME="animation_name";
	/**
	 * 动作名称KEY
	 */
	private static final String KEY_ACTION_NAME="action_name";
	private static final String KEY_DATA="data";
	/**
	 * id
	 */
	private String id;
	/**
	 * 动画名称
	 */
	protected String animationName;
	
	public GMAnimation getAnimation()
	{
		return animation;
	}

	/**
	 * 动作名称
	 */
	private String actionName;
	/**
	 * 动画对象
	 */
	private GMAnimation animation;
	/**
	 * 演员对象
	 */
	private GMActor actor;
	/**
	 * 旋转角度
	 */
	private int angle;
	public int getAngle()
	{
		return angle;
	}

	public void setAngle(int angle)
	{
		this.angle=angle;
	}

	public String getData()
	{
		return data;
	}

	public void setData(String data)
	{
		this.data=data;
	}

	/**
	 * 数据
	 */
	private String data;

	
	/**
	 * 是不是默认元素
	 * @return true：是，false：不是
	 */
	public boolean isDefaultElement()
	{
		String defaultElementID=this.parentPosition.getDefaultElementID();
		// A null id counts as the default only when the parent has no default id either.
		return this.id==null?defaultElementID==null:this.id.equals(defaultElementID);
	}
			
	private GMFrameAnimationGroupPosition parentPosition;
	
	/**
	 * 构造函数
	 * @param parentPosition
	 */
	public PositionElement(GMFrameAnimationGroupPosition parentPosition){
		this.parentPosition=parentPosition;
	}
	
	public String getId() {
		return id;
	}

	public GMActor getActor() {
		return actor;
	}

	/**
	 * 获取动作id
	 * @return
	 */
	public  String getActionID(){
		return actionName;
	}
	
	/**
	 * 设置动作id
	 * @param actionID
	 */
	public void setActionID(String actionID){
		// This only changes the name used by later play calls; the running action is not
		// restarted.
		this.actionName=actionID;
	}
	
	/**
	 * 播放
	 * @param loop 播放次数
	 */
	public void play(int loop)
	{
		// The action id is looked up by name on every call, so a name set through setActionID
		// takes effect here.
		int act=this.animation.getActionIdByName(actionName);
		actor.play(act,loop);
	}
	
	/**
	 * 解析XML
	 * @param element 元素节点
	 */
	public void inputXML(UPXMLNode element){
		id=element.attributeValue(KEY_ID);
		animationName=element.attributeValue(KEY_ANIMATION_NAME);
		// The animation and actor are built before action_name is read, because the action id is
		// resolved on this animation.
		this.animation=GMAnimationManager.getInstance().create(this.animationName);
		actor=new GMActor(animation);
		actionName=element.attributeValue(KEY_ACTION_NAME);
		int act=this.animation.getActionIdByName(actionName);
		// Starts the named action with loop 0 at once; the parent position later restarts
		// whichever element is its default.
		actor.play(act,0);
		this.data=element.attributeValue(KEY_DATA);
	}
}
