/*
 * Base data for enemy aircraft. importXML reads id, hp, score, interval and interval_var, then
 * sorts child nodes into formation and prop lists by tag. Subclasses call it first and then read
 * their own attributes into the protected fields. getHp and getInterval scale with the current
 * level from the STGGameData singleton, so their results change as the level changes. getHp skips
 * that scaling for ids listed in EXCLUDE_GROW_UP_IDS.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

import toolset.java.DataTools;

/**
 * <p>定义摘要: 飞机敌机基类 </p>
 * <p>功能描述: 定义飞机基类 </p>
 */
public class STGEnemyData {
	/**
	 * 共有固定属性区
	 */
	/** 动画相关ID属性 */
	protected static final String ATTR_ACTION_ID_MOVE = "action_id_move";
	protected static final String ATTR_EFFECT_ID_OVER = "effect_over_id";

	/** 共有数据属性ID */
	private static final String ATTR_HP = "hp";
	protected static final String ATTR_SPEED = "speed";
	protected static final String ATTR_ANGLE = "angle";
	/** 共有数据属性ID */
	private static final String ATTR_SCORE = "score";
	private static final String ATTR_INTERVAL = "interval";
	private static final String ATTR_INTERVAL_VAR = "interval_var";

	/** 难度增长系数 */
	private static final int HP_GROW_UP = 50;
	/**
	 * Per-level factors: hp 100 at level 3 gives 100 + 3*50 = 250, and interval 60 at level 3
	 * gives 60 - 3*3 = 51.
	 */
	private static final int INTERVAL_GROW_UP = 3;
	/** 不需要设置增长系数的敌机 */
	private static final String[] EXCLUDE_GROW_UP_IDS = {"enemyplane_0", "enemyplane_1", "enemyplane_2", "enemyplane_blue_fire", 
		"enemyplane_red_bobm", "enemyplane_green_friend"};
	
	/**
	 * 主体数据变量区
	 */
	/** 敌机HP */
	protected int hp;
	protected String id; // 敌机的ID
	protected int score; // 敌机被击毁的分数
	protected int interval; // 弹幕出场间隔
	protected int intervalVar; // 弹幕出场间隔变量
	
	protected String animationId; // 敌机的动画ID
	protected String actionMoveId; // 敌机移动动作ID
	protected int angle; // 敌机出场方向
	protected String effectOverId; // 死亡特效ID
	
	protected int speed; // 敌机移动速度
	/**
	 * Public, so outside code can change the list directly; it is the same object
	 * getFormationDatas1 returns.
	 */
	public Vector<STGFormationData> formationDatas = new Vector<STGFormationData>(); // 敌机编队信息
	/** 敌机可投放道具 */
	protected Vector<STGPropData> propDatas = new Vector<STGPropData>();
	
	/** 获取敌机的ID */
	public String getId() {
		return id;
	}
	/** 获取敌机的动画ID */
	public String getAnimationId() {
		return animationId;
	}
	/** 获取敌机移动的动画ID */
	public String getActionMoveId() {
		return actionMoveId;
	}
	/** 获取爆炸效果ID */
	public String getEffectOverId() {
		return effectOverId;
	}
	/** 获取敌机的HP */
	public int getHp() {
		// 排除不需要增长系数的敌机
		for (int i = 0; i < EXCLUDE_GROW_UP_IDS.length; i++) {
			// importXML must have set id before this call; while id is null this line throws
			// NullPointerException.
			if (id.equals(EXCLUDE_GROW_UP_IDS[i])) {
				return hp;
			}
		}
		// A listed id returns hp unchanged at every level; any other id adds level times
		// HP_GROW_UP.
		return hp + STGGameData.getInstance().getLevel() * HP_GROW_UP;
	}
	/** 获取敌机的移动速度, 定义负数为向上移动 */
	public int getSpeed() {
		return speed;
	}
	/** 获取敌机的出场时的方向 */
	public int getAngle() {
		return angle;
	}
	/** 获取杀死敌机奖励分数 */
	public int getScore() {
		return score;
	}
	/** 获取弹幕出场间隔 */
	public int getInterval() {
		// The subtraction has no floor, so a small interval at a high level reaches zero or below
		// (20 at level 7 gives -1).
		return interval - STGGameData.getInstance().getLevel() * INTERVAL_GROW_UP; // 难度增长(间隔减少)
	}
	/** 获取弹幕出场间隔变量 */
	public int getIntervalVar() {
		return intervalVar;
	}
	/** 根据索引获取弹幕ID */
	public String getFormationId(int index) {
		// Only the upper bound is checked here; an index equal to or past the size logs an error
		// and returns null.
		if (index >= formationDatas.size()) {
			UPDebugTools.logError("已超过当前弹幕总数!");
			return null;
		}
		String formationId = null;
		// A negative index passes the check above; the exception from get is caught, its trace
		// printed, and null returned.
		try {
			STGFormationData data = formationDatas.get(index);
			formationId = data.getFormationId();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return formationId;
	}
	/** 根据索引获取弹幕数据对象 */
	public STGFormationData getFormationData(int idx) {
		// Same upper-bound check as getFormationId, but with no catch, so a negative index throws
		// from get.
		if (idx >= formationDatas.size()) {
			UPDebugTools.logError("已超过当前弹幕总数!");
			return null;
		}
		return (STGFormationData) formationDatas.get(idx);
	}
	/** 获取敌机编队数据集 */
	public Vector<STGFormationData> getFormationDatas1() {
		return formationDatas;
	}
	/** 获取敌机身上可投放的道具数据对象 */
	public Vector<STGPropData> getPropDatas() {
		return propDatas;
	}
	/** 获取所有敌机弹幕总个数 */
	public int getFormationMaxCount() {
		// Valid indexes for the two lookups above run from 0 to this count minus 1.
		return formationDatas.size();
	}
	/** 
	 * 解析XML节点数据
	 * @param element 游戏数据XML根节点
	 */
	public void importXML(UPXMLNode element) {
		// 获取解析到的固有数据
		id = element.attributeValue("id"); // 获取敌机ID
		// Stored without growth; the level bonus is added only when getHp is called.
		hp = DataTools.string2int(element.attributeValue(ATTR_HP)); // 敌机最大HP
		score = DataTools.string2int(element.attributeValue(ATTR_SCORE)); // 敌机击毁分数
		interval = DataTools.string2int(element.attributeValue(ATTR_INTERVAL)); // 弹幕出场间隔
		intervalVar = DataTools.string2int(element.attributeValue(ATTR_INTERVAL_VAR)); // 弹幕出场间隔变量
		
		// 获取敌机编队信息及道具信息
		Vector<UPXMLNode> formationSubNodes = element.getSubNodes();
		// Children are visited in document order; tags other than formation and prop are skipped.
		for (int i = 0; i < formationSubNodes.size(); i++) {
			UPXMLNode formationElement = (UPXMLNode) formationSubNodes.elementAt(i);
			String tagName = formationElement.getName(); // 获取元素标签名
			// 获取敌机编队信息或道具数据
			if (tagName.equals(STGFormationData.XML_TAG_FORMATION)) {
				STGFormationData formationData = new STGFormationData();
				formationData.importXML(formationElement); // 编队数据解析
				// No duplicate check, so repeated formation children each take their own index.
				formationDatas.addElement(formationData);
			} else if (tagName.equals(STGPropData.XML_TAG_PROP)) {
				STGPropData propData = new STGPropData();
				propData.importXML(formationElement);
				propDatas.addElement(propData);
			}
		}
	}
}
