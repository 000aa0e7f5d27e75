/*
 * Holds the configuration of one friend airplane read from XML: string ids for animation, move
 * action, end effect and its bullet and missile formations, integer hp, attack and firing
 * intervals, and two lists of nested formation entries. importXML is the only writer: it reads the
 * attributes first, then sorts each child element into the bullet or missile list by tag name. The
 * getters and the two lookup methods only read that state, so before importXML runs they return
 * null or 0 and the lookups find nothing.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.friend;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

import toolset.java.DataTools;

public class STGAirplaneFriendData {

	/** 友机标签 */
	public static final String 	XML_TAG_AIRPLANE_FRIEND	= "airplane_friend";
	
	/** 属性 */
	private static final String		ATTR_ACTION_ID_MOVE			= "action_id_move";
	private static final String		ATTR_EFFECT_ID_OVER			= "effect_over_id";
	private static final String		ATTR_BULLET_FORMATION_ID	= "bullet_formation_id";
	private static final String		ATTR_MISSILE_FORMATION_ID	= "missile_formation_id";
	private static final String		ATTR_HP						= "hp";
	private static final String		ATTR_ATTACK					= "attack";
	private static final String		ATTR_BULLET_INTERVAL		= "bullet_interval";
	private static final String		ATTR_MISSILE_INTERVAL		= "missile_interval";
	
	/** 子节点数据 */
	private Vector<STGFrirendBulletFormationData>	bulletFormationDatas	= new Vector<STGFrirendBulletFormationData>();
	private Vector<STGFriendMissileFormationData>	missileFormationDatas	= new Vector<STGFriendMissileFormationData>();
	
	/** id,动画id,行为id,结束特效id,子弹/导弹弹幕id */
	private String			id;
	private String			animationId;
	private String			actionMoveId;
	private String			effectOverId;
	private String			bulletFormationId;
	private String			missileFormationId;
	private int				hp;
	private int				attack;
	private int				bulletInterval;
	private int				missileInterval;
	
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
	
	public String getBulletFormationId() {
		return bulletFormationId;
	}

	public String getMissileFormationId() {
		return missileFormationId;
	}

	public int getHp() {
		return hp;
	}

	public int getAttack() {
		return attack;
	}
	
	public int getBulletInterval() {
		return bulletInterval;
	}

	public int getMissileInterval() {
		return missileInterval;
	}
	
	/**
	 * Searches only the bullet list, front to back, and returns the first entry with an equal id,
	 * or null if none matches. A missile entry sharing the id is never found here.
	 */
	public STGFrirendBulletFormationData getFriendBulletFormationData( final String id ) {
		
		for( int i = 0; i < bulletFormationDatas.size(); i++ ) {
			STGFrirendBulletFormationData data = bulletFormationDatas.elementAt(i);
			if( data.getId().equals( id ) == true )
				return data;
		}
		
		return null;
	}
	
	/**
	 * Same search over the missile list alone; bullet entries with the same id are ignored.
	 */
	public STGFriendMissileFormationData getFriendMissileFormationData( final String id ) {
		
		for( int i = 0; i < missileFormationDatas.size(); i++ ) {
			STGFriendMissileFormationData data = missileFormationDatas.elementAt(i);
			if( data.getId().equals( id ) == true )
				return data;
		}
		
		return null;
	}
	
	public void importXML(final UPXMLNode element) {
    	
    	/** 读取属性信息 */
    	this.id						= element.attributeValue("id");
    	this.animationId			= element.attributeValue("animation_id");
    	this.actionMoveId			= element.attributeValue(ATTR_ACTION_ID_MOVE);
    	this.effectOverId			= element.attributeValue(ATTR_EFFECT_ID_OVER);
    	this.bulletFormationId		= element.attributeValue(ATTR_BULLET_FORMATION_ID);
    	this.missileFormationId		= element.attributeValue(ATTR_MISSILE_FORMATION_ID);
    	// Numeric attributes pass through DataTools.string2int, while the formation ids above are
    	// kept as raw strings.
    	this.hp						= DataTools.string2int( element.attributeValue(ATTR_HP) );
    	this.attack					= DataTools.string2int( element.attributeValue(ATTR_ATTACK) );
    	// These are the airplane-level intervals; each nested formation entry also carries its own
    	// interval attribute.
    	this.bulletInterval			= DataTools.string2int( element.attributeValue(ATTR_BULLET_INTERVAL) );
    	this.missileInterval		= DataTools.string2int( element.attributeValue(ATTR_MISSILE_INTERVAL) );
    	
    	/** 子节点数据 */
    	Vector<UPXMLNode> formationSubNodes		= element.getSubNodes();
    	UPXMLNode				formationElement	= null;
    	for( int i = 0; i < formationSubNodes.size(); i++ ) {
    		formationElement = formationSubNodes.elementAt(i);
    		String tagName = formationElement.getName();
    		// Tags are compared exactly, and a child matching neither formation tag is dropped
    		// silently.
    		if( tagName.equals(STGFrirendBulletFormationData.XML_TAG_BULLET_FORMATION) == true ){
    			STGFrirendBulletFormationData bulletFormationData = new STGFrirendBulletFormationData();
    			bulletFormationData.importXML( formationElement );
    			bulletFormationDatas.addElement( bulletFormationData );
    		}
    		else if( tagName.equals(STGFriendMissileFormationData.XML_TAG_MISSILE_FORMATION) == true ) {
    			STGFriendMissileFormationData missileFormationData = new STGFriendMissileFormationData();
    			missileFormationData.importXML( formationElement );
    			missileFormationDatas.addElement( missileFormationData );
    		}
    	}
    }
}
