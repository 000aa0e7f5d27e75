/*
 * Abstract base for gun data. importXML reads id, hp, score and interval from an element and
 * collects every child tagged formation as an STGFormationData; the accessors then expose those
 * values and index into the formation list. Subclasses call super.importXML first and then read
 * their own attributes.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.gun;

import gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy.STGFormationData;
import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

import toolset.java.DataTools;

/**
 * @content 炮塔基类
 *
 */
public abstract class STGGunData {
	
	/** xml炮塔基本标签 */
	protected String id;
	protected int hp;
	protected int score;
	protected int interval;
	/**
	 * Public and kept in document order; its size is what getFormationMaxCount reports, and
	 * importXML only appends to it.
	 */
	public Vector<STGFormationData> formationDatas = new Vector<STGFormationData>();
	
	/** 炮塔属性 */
	private static final String KEY_HP = "hp";
	private static final String KEY_SCORE = "score";
	private static final String KEY_INTERVAL = "interval";
	
	/** 枚举值：炮的种类 */
	public static final int NONE_GUN_TYPE			= -1;
	public static final int AIM_GUN_TYPE			= 0;
	public static final int FIXED_GUN_TYPE		= 1;
	
	public String getId() {
		return id;
	}

	public int getHp() {
		return hp;
	}
	
	public int getScore() {
		return score;
	}
	
	public int getInterval()
	{
		return this.interval;
	}
	
	public int getFormationMaxCount()
	{
		return this.formationDatas.size();
	}
	
	public STGFormationData getFormationData(int idx)
	{
		// An index equal to or above the count logs an error and yields null instead of throwing.
		// For example, with 3 formations, idx 3 returns null.
		if(idx >= this.formationDatas.size())
		{
			UPDebugTools.logError("已超过当前弹幕总数!");
			return null;
		}
		else
		{
			return formationDatas.get(idx);
		}
	}
	
	/**
	 * @content 根据索引取弹幕ID
	 * @param index 弹幕索引
	 * @return 弹幕ID
	 */
	public String getFormationId(int index)
	{
		// Uses the same bound as getFormationData: with 2 formations, an index of 2 or more logs
		// the error and returns null rather than an id.
		if(index >= this.formationDatas.size())
		{
			UPDebugTools.logError("已超过当前弹幕总数!");
			return null;
		}
		else
		{
			STGFormationData formationData = null;
			try
			{
				formationData = formationDatas.get(index);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return formationData.getFormationId();
		}
	}
	
	public void importXML(final UPXMLNode element) {
    	
    	/** 读取属性信息 */
    	this.id							= element.attributeValue("id");
    	this.hp							= DataTools.string2int( element.attributeValue(KEY_HP) );
    	this.score						= DataTools.string2int( element.attributeValue(KEY_SCORE) );
    	String strInterval = element.attributeValue(KEY_INTERVAL);
    	// Both a null and an empty attribute fall back to 0, so a missing or blank interval gives
    	// interval 0.
    	if(strInterval != null && !"".equals(strInterval))
    	{
    		this.interval					= DataTools.string2int( strInterval );
    	}
    	else
    	{
    		this.interval = 0;
    	}
    	
    	/** 读取弹幕数据 */
    	Vector<UPXMLNode>			formationSubNodes		= element.getSubNodes();
    	UPXMLNode					formationElement		= null;
    	for( int i = 0; i < formationSubNodes.size(); i++ ) {
    		formationElement = formationSubNodes.elementAt(i);
    		String tagName = formationElement.getName();
    		// The tag is matched exactly against formation, and other child elements are ignored.
    		if( tagName.equals("formation") == true ){
    			STGFormationData formationData = new STGFormationData();
    			formationData.importXML( formationElement );
    			formationDatas.addElement( formationData );
    		}
    	}
    }
}
