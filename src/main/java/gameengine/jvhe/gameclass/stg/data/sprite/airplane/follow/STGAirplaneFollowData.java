/*
 * Holds the configuration of one follower airplane read from an XML element: string ids for its
 * animation, move action, end effect and prop, integer stats, and a list of STGFollowPropData
 * children. importXML fills every field and appends the children. After that, the getters and
 * getFollowPropData only read the stored state.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.follow;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

import toolset.java.DataTools;

public class STGAirplaneFollowData {

	/** 僚机标签 */
	public static final String 	XML_TAG_AIRPLANE_FOLLOW	=  "airplane_follow";
	
	/** 属性 */
	private static final String 			ATTR_ACTION_ID_MOVE		= "action_id_move";
	private static final String 			ATTR_EFFECT_ID_OVER		= "effect_over_id";
	private static final String 			ATTR_PROP_ID			= "prop";
	private static final String				ATTR_SPEED				= "speed";
	private static final String				ATTR_HP					= "hp";
	private static final String				ATTR_ATTACK				= "attack";
	private static final String				ATTR_RATE				= "rate";
	private static final String				ATTR_SCORE				= "score";
	
	/** 子节点数据 */
	private Vector<STGFollowPropData>		propDatas	= new Vector<STGFollowPropData>();
	
	/** id,动画id,行为id,结束特效id,掉落道具id */
	private String			id;
	private String			animationId;
	private String			actionMoveId;
	private String			effectOverId;
	private String			propId;
	private int				speed;
	private int				hp;
	private int				attack;
	private int				rate;
	private int				score;
	
	public String getId() {
		return id;
	}
	
	public String getAnimationId() {
		return animationId;
	}

	public String getActionMoveId() {
		return actionMoveId;
	}

	public String getEffectOverId() {
		return effectOverId;
	}
	
	public String getPropId() {
		return propId;
	}

	public int getSpeed() {
		return speed;
	}

	public int getHp() {
		return hp;
	}

	public int getAttack() {
		return attack;
	}
	
	public int getRate() {
		return rate;
	}
	
	public int getScore() {
		return score;
	}

	/**
	 * Scans in insertion order and returns the first child whose id equals the argument, or null
	 * if none matches. With duplicate ids, the later entries are never returned.
	 */
	public STGFollowPropData getFollowPropData( final String id ) {
		
		for( int i = 0; i < propDatas.size(); i++ ) {
			STGFollowPropData data = propDatas.elementAt(i);
			if( data.getId().equals( id ) == true )
				return data;
		}
		
		return null;
	}
	
	public void importXML(final UPXMLNode element) {
    	
    	/** 读取属性信息 */
    	this.id					= element.attributeValue("id");
    	this.animationId		= element.attributeValue("animation_id");
    	this.actionMoveId		= element.attributeValue(ATTR_ACTION_ID_MOVE);
    	this.effectOverId		= element.attributeValue(ATTR_EFFECT_ID_OVER);
    	this.propId				= element.attributeValue(ATTR_PROP_ID);
    	// The five numeric attributes go through DataTools.string2int, while the string attributes
    	// above are stored exactly as attributeValue returns them.
    	this.speed				= DataTools.string2int( element.attributeValue(ATTR_SPEED) );
    	this.hp					= DataTools.string2int( element.attributeValue(ATTR_HP) );
    	this.attack				= DataTools.string2int( element.attributeValue(ATTR_ATTACK) );
    	this.rate				= DataTools.string2int( element.attributeValue(ATTR_RATE) );
    	this.score				= DataTools.string2int( element.attributeValue(ATTR_SCORE) );
    	
    	/** 子节点数据 */
    	Vector<UPXMLNode> formationSubNodes		= element.getSubNodes();
    	STGFollowPropData	propData			= null;
    	UPXMLNode			formationElement	= null;
    	for( int i = 0; i < formationSubNodes.size(); i++ ) {
    		formationElement = formationSubNodes.elementAt(i);
    		// Only children tagged prop become STGFollowPropData entries; any other child element
    		// is skipped without error.
    		if( formationElement.getName().equals(STGFollowPropData.XML_TAG_PROP) == true ){
    			propData = new STGFollowPropData();
    			propData.importXML( formationElement );
    			propDatas.addElement( propData );
    		}
    	}
    }
}
