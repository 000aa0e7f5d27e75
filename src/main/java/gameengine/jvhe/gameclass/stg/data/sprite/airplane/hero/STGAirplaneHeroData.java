/*
 * Holds the settings of one hero airplane as read from a single XML element. These settings are
 * animation and action ids, effect and sound names, numeric stats, and three lists of child
 * records. A caller creates the object, calls importXML with the element, then reads the values
 * through the getters. Attributes fill the scalar fields. Each recognised child element is parsed
 * by a fresh STGBulletFormationData, STGMissileFormationData or STGHeroPropData and appended to
 * the matching list, which the three lookup methods later search by id.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.hero;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

import toolset.java.DataTools;

public class STGAirplaneHeroData
{
	/**
	 * Public so other code can match this element's tag; importXML itself never checks the name of
	 * the element it receives.
	 */
	public static final String	XML_TAG_AIRPLANE_HERO		= "airplane_hero";
	private static final String	ATTR_ACTION_ID_LEFT			= "action_id_left";
	private static final String	ATTR_ACTION_ID_MOVE			= "action_id_move";
	private static final String	ATTR_ACTION_ID_RIGHT		= "action_id_right";
	private static final String	ATTR_EFFECT_ID_OVER			= "effect_over_id";

	private static final String	ATTR_BULLET_FORMATION_ID	= "bullet_formation_id";

	private static final String	ATTR_BULLET_SOUND			= "bullet_sound";
	private static final String	ATTR_BOOM_SOUND				= "boom_sound";
	private static final String	ATTR_MISSILE_FORMATION_ID	= "missile_formation_id";
	private static final String	ATTR_SPEED					= "speed";
	private static final String	ATTR_HP						= "hp";
	private static final String	ATTR_LIFE					= "life";
	private static final String	ATTR_ATTACK					= "attack";
	private static final String	ATTR_BOMB					= "bomb";
	private static final String	ATTR_BULLET_INTERVAL		= "bullet_interval";
	private static final String	ATTR_MISSILE_INTERVAL		= "missile_interval";

	private String				id;
	private String				animationId;

	private String				actionMoveId;
	private String				actionLeftId;
	private String				actionRightId;
	private String				effectOverId;
	private String				bulletFormationId;
	private String				missileFormationId;
	private String				bulletSound;
	private String				boomSound;
	private int					speed;

	private int					hp;
	private int					life;
	private int					attack;
	private int					bomb;

	private int					bulletInterval;
	private int					missileInterval;
	/**
	 * Filled only by importXML, in the order the child elements appear; they start empty, so any
	 * lookup made before importing returns null.
	 */
	private Vector<STGBulletFormationData>	bulletFormationDatas	= new Vector<STGBulletFormationData>();
	private Vector<STGMissileFormationData>	missileFormationDatas	= new Vector<STGMissileFormationData>();
	private Vector<STGHeroPropData>			propDatas				= new Vector<STGHeroPropData>();

	public String getId()
	{
		return id;
	}

	public String getAnimationId()
	{
		return animationId;
	}

	public String getActionMoveId()
	{
		return actionMoveId;
	}

	public String getActionLeftId()
	{
		return actionLeftId;
	}

	public String getActionRightId()
	{
		return actionRightId;
	}

	public String getEffectOverId()
	{
		return effectOverId;
	}

	public String getBulletFormationId()
	{
		return bulletFormationId;
	}

	public String getMissileFormationId()
	{
		return missileFormationId;
	}

	public int getSpeed()
	{
		return speed;
	}

	public int getHp()
	{
		return this.hp;
	}

	public int getLife()
	{
		return this.life;
	}

	public int getAttack()
	{
		return this.attack;
	}

	public int getBomb()
	{
		return this.bomb;
	}

	public int getBulletInterval()
	{
		return this.bulletInterval;
	}

	public int getMissileInterval()
	{
		return this.missileInterval;
	}

	public String getBulletSound()
	{
		return this.bulletSound;
	}

	public String getBoomSound()
	{
		return this.boomSound;
	}

	/**
	 * Linear search that returns the first bullet formation whose id equals the argument, or null
	 * when none matches; with duplicate ids the earlier child element wins.
	 */
	public STGBulletFormationData getHeroBulletFormationData(String id)
	{
		STGBulletFormationData data;
		for (int i = 0; i < bulletFormationDatas.size(); i++)
		{
			data = (STGBulletFormationData) bulletFormationDatas.elementAt(i);
			if (data.getId().equals(id))
			{
				return data;
			}
		}
		return null;
	}

	/**
	 * Same first-match search as getHeroBulletFormationData, over the missile formations.
	 */
	public STGMissileFormationData getHeroMissileFormationData(String id)
	{
		STGMissileFormationData data;
		for (int i = 0; i < missileFormationDatas.size(); i++)
		{
			data = (STGMissileFormationData) missileFormationDatas.elementAt(i);
			if (data.getId().equals(id))
			{
				return data;
			}
		}
		return null;
	}

	/**
	 * Same first-match search over the props, returning null when no prop has the given id.
	 */
	public STGHeroPropData getHeroPropData(String id)
	{
		STGHeroPropData data;
		for (int i = 0; i < propDatas.size(); i++)
		{
			data = (STGHeroPropData) propDatas.elementAt(i);
			if (data.getId().equals(id))
			{
				return data;
			}
		}
		return null;
	}

	/**
	 * Fills every scalar field from attributes, then walks the direct children. Each call appends
	 * to the three lists without clearing them, so importing twice lists every child record twice
	 * and lookups keep returning the first copy.
	 */
	public void importXML(UPXMLNode element)
	{
		id = element.attributeValue("id");

		animationId = element.attributeValue("animation_id");
		actionMoveId = element.attributeValue(ATTR_ACTION_ID_MOVE);
		actionLeftId = element.attributeValue(ATTR_ACTION_ID_LEFT);
		actionRightId = element.attributeValue(ATTR_ACTION_ID_RIGHT);

		effectOverId = element.attributeValue(ATTR_EFFECT_ID_OVER);

		bulletFormationId = element.attributeValue(ATTR_BULLET_FORMATION_ID);

		missileFormationId = element.attributeValue(ATTR_MISSILE_FORMATION_ID);

		bulletSound = element.attributeValue(ATTR_BULLET_SOUND);
		boomSound = element.attributeValue(ATTR_BOOM_SOUND);

		// All numeric attributes go through DataTools.string2int; how a missing or non-numeric
		// value becomes a number is left to that helper.
		speed = DataTools.string2int(element.attributeValue(ATTR_SPEED));
		hp = DataTools.string2int(element.attributeValue(ATTR_HP));
		life = DataTools.string2int(element.attributeValue(ATTR_LIFE));

		attack = DataTools.string2int(element.attributeValue(ATTR_ATTACK));
		bomb = DataTools.string2int(element.attributeValue(ATTR_BOMB));

		bulletInterval = DataTools.string2int(element.attributeValue(ATTR_BULLET_INTERVAL));
		missileInterval = DataTools.string2int(element.attributeValue(ATTR_MISSILE_INTERVAL));

		// Children whose tag matches none of the three tags below are skipped silently, so a
		// misspelled tag just leaves that record out of the lists.
		Vector<UPXMLNode> formationSubNodes = element.getSubNodes();
		for (int i = 0; i < formationSubNodes.size(); i++)
		{
			UPXMLNode formationElement = (UPXMLNode) formationSubNodes.elementAt(i);
			String tagName = formationElement.getName();
			if (tagName.equals(STGBulletFormationData.XML_TAG_BULLET_FORMATION))
			{
				STGBulletFormationData bulletFormationData = new STGBulletFormationData();
				bulletFormationData.importXML(formationElement);
				bulletFormationDatas.addElement(bulletFormationData);
			}
			else if (tagName.equals(STGMissileFormationData.XML_TAG_MISSILE_FORMATION))
			{
				STGMissileFormationData missileFormationData = new STGMissileFormationData();
				missileFormationData.importXML(formationElement);
				missileFormationDatas.addElement(missileFormationData);
			}
			else if (tagName.equals(STGHeroPropData.XML_TAG_PROP))
			{
				STGHeroPropData propData = new STGHeroPropData();
				propData.importXML(formationElement);
				propDatas.addElement(propData);
			}
		}
	}

	/**
	 * Returns the list object itself, not a copy, so changes the caller makes show up in this
	 * object and in getHeroPropData.
	 */
	public Vector<STGHeroPropData> getPropDatas()
	{
		return propDatas;
	}
}
