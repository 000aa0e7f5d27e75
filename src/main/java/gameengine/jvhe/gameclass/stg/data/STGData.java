/*
 * Loads the game's definition XML once and keeps it in memory as one shared object, from which the
 * rest of the game looks up configuration by id or level. importXML walks the root's children and
 * hands each known section to a helper. Sound entries are registered with the sound manager.
 * Sprite, formation and achievement entries become typed data objects sorted into per-kind
 * vectors, and each scene child becomes a scene record. Getters then search those vectors in order
 * and return the first match, or null (-1 for a bullet type).
 */
package gameengine.jvhe.gameclass.stg.data;

import gameengine.jvhe.gameclass.stg.data.achievement.STGAchievementData;
import gameengine.jvhe.gameclass.stg.data.formations.STGFormationCircleData;
import gameengine.jvhe.gameclass.stg.data.formations.STGFormationData;
import gameengine.jvhe.gameclass.stg.data.formations.STGFormationFireworkData;
import gameengine.jvhe.gameclass.stg.data.formations.STGFormationFollowData;
import gameengine.jvhe.gameclass.stg.data.formations.STGFormationLineData;
import gameengine.jvhe.gameclass.stg.data.formations.STGFormationSwingData;
import gameengine.jvhe.gameclass.stg.data.scene.STGSceneData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss.STGBossData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss.STGBossElementData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss.STGBossGroupElementData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy.STGBattleplaneTrackData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy.STGTankData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.follow.STGAirplaneFollowData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.friend.STGAirplaneFriendData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.gun.STGAimGunData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.gun.STGFixedGunData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.hero.STGAirplaneHeroData;
import gameengine.jvhe.gameclass.stg.data.sprite.bomb.STGBombData;
import gameengine.jvhe.gameclass.stg.data.sprite.bullet.STGBulletBlastData;
import gameengine.jvhe.gameclass.stg.data.sprite.bullet.STGBulletCannonData;
import gameengine.jvhe.gameclass.stg.data.sprite.bullet.STGBulletData;
import gameengine.jvhe.gameclass.stg.data.sprite.bullet.STGBulletMissileData;
import gameengine.jvhe.gameclass.stg.data.sprite.bullet.STGBulletRocketData;
import gameengine.jvhe.gameclass.stg.data.sprite.effect.STGEffectData;
import gameengine.jvhe.gameclass.stg.data.sprite.points.STGBornPointData;
import gameengine.jvhe.gameclass.stg.data.sprite.points.STGTriggerPointData;
import gameengine.jvhe.gameclass.stg.data.sprite.points.STGWarnPointData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropBombData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropFormationData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropFriendData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropGoldData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropHpData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropMoneyData;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;
import gameengine.jvhe.unifyplatform.xml.UPXMLParser;

import java.util.Vector;

public class STGData {
	/**
	 * Resource path handed to UPXMLParser.create in importXML; every section of game data comes
	 * from this single file.
	 */
	private static final String PL_DATA_PATH = "/data.xml";
	public static final String ATTR_ANIMATION_ID = "animation_id";
	public static final String ATTR_ID = "id";
	private static final String ATTR_PATH = "path";
	private static final String ATTR_TYPE = "type";
	private static final String ATTR_POP_SOUND = "pop_sound";
	// resources
	private static final String KEY_RES = "res";
	private static final String XML_TAG_SOUND = "sound";
	private static final String XML_TAG_BUTTON_SOUND = "button_sound";
	/**
	 * Stays null until a button_sound element is read under the res section, and playButtonSound
	 * uses whatever value it holds.
	 */
	private String buttonSound;
	// sprites
	private static final String KEY_SPRITE = "sprites";
	private static final String KEY_AIRPLANE_BOSS = "airplane_boss";
	// bomb
	private static final String KEY_BOMB = "bomb";
	// scenes
	public static final String KEY_SCENE_SPRITE = "scene_sprite";//场景精灵
	public static final String KEY_TRIGGER_POINT = "trigger_point";//触发点
	private static final String KEY_SCENES = "scenes";
	private static final String KEY_STORY = "story";
	private static final String KEY_DIE_SOUND = "die_sound";// 主角死时的音效
	private static final String KEY_WIN_SOUND = "win_sound";// 胜利音效
	private static final String KEY_LOSS_SOUND = "loss_sound";//失败音效
	private static final String KEY_WARN_SOUND = "warn_sound";//警告音效
	private static final String KEY_LOAD_START_SOUND = "load_start_sound";//载入饿音效
	private static final String KEY_MENU_WORD_SOUND = "menu_word_sound";//菜单字音效
	private static final String KEY_MENU_HIT_SOUND = "menu_hit_sound";//按钮音效
	private static final String KEY_MENU_SOUND = "menu_sound";//菜单音效
	// Formations
	private static final String KEY_FORMATIONS = "formations";
	private static final String KEY_ACHIEVEMENT = "Achievement";
	/**
	 * The menu, menu hit, menu word and load start paths, and popSoundPath, are read from
	 * attributes of the XML root. The win, loss and warn paths come from attributes of the scenes
	 * element.
	 */
	private String menuSoundPath;
	private String winSoundPath;//胜利音效
	private String lossSoundPath;//失败音效
	private String warnSoundPath;//警告音效
	private String loadStartSoundPath;//载入饿音效
	private String menuWordSoundPath;//菜单字音效
	private String menuHitSoundPath;//按钮音效
	private String popSoundPath;//道具出现声音

	// 角色
	private STGAirplaneHeroData heroData;
	// 场景
	private Vector<STGSceneData> sceneDatas = new Vector<STGSceneData>();
	// 出生点
	private Vector<STGBornPointData> bornPoints = new Vector<STGBornPointData>();
	// 炸弹
	private Vector<STGBombData> bombDatas = new Vector<STGBombData>();
	// 触发点
	private Vector<STGTriggerPointData> triggerPoints = new Vector<STGTriggerPointData>();
	// 特效
	private Vector<STGEffectData> effectDatas = new Vector<STGEffectData>();
	// 战机队友
	private Vector<STGAirplaneFriendData> friendDatas = new Vector<STGAirplaneFriendData>();
	// 战机散射
	private Vector<STGBattleplaneTrackData> trackDatas = new Vector<STGBattleplaneTrackData>();
	// 坦克
	private Vector<STGTankData> tankDatas = new Vector<STGTankData>();
	// 跟随战机
	private Vector<STGAirplaneFollowData> followDatas = new Vector<STGAirplaneFollowData>();
	// boss
	private Vector<STGBossData> bossDatas = new Vector<STGBossData>();
	private Vector<STGBossElementData> bossElementDatas = new Vector<STGBossElementData>();
	/**
	 * getGroupSpriteType stores a group element in a boss-element variable, so entries of this
	 * vector are also boss element data.
	 */
	private Vector<STGBossGroupElementData> bossGroupElementDatas = new Vector<STGBossGroupElementData>();
	// 瞄准炮台
	private Vector<STGAimGunData> cannonDatas = new Vector<STGAimGunData>();
	// 固定炮台
	private Vector<STGFixedGunData> fixedGunDatas = new Vector<STGFixedGunData>();
	// 子弹
	private Vector<STGBulletData> bulletDatas = new Vector<STGBulletData>();
	// 道具
	private Vector<STGPropData> golds = new Vector<STGPropData>();
	/**
	 * golds and moneys hold the same objects that are also appended to propDatas, so getPropData
	 * still finds gold and money props by id.
	 */
	private Vector<STGPropData> moneys = new Vector<STGPropData>();
	private Vector<STGPropData> propDatas = new Vector<STGPropData>();
	// 编队
	private Vector<STGFormationData> formationDatas = new Vector<STGFormationData>();
	//成就
	private Vector<STGAchievementData> AchievementDatas = new Vector<STGAchievementData>();
	// 警告点
	private STGWarnPointData warnPointData = null;
	// 游戏数据
	private static STGData instance = null;
	// 编队最高等级
	public static final int MAX_LEVEL = 3;

	/**
	 * Creates the shared object on first use and fills it by parsing before returning it.
	 * importXML catches its own exceptions, so a failed parse still leaves a partly filled
	 * instance cached. Later calls return that instance without retrying until release() is
	 * called.
	 */
	public static STGData getInstance() {
		if (instance == null) {
			instance = new STGData();
			instance.importXML();
		}
		return instance;
	}

	/**
	 * Only clears the static reference. Callers that still hold the old object keep using its
	 * data, and the next getInstance call parses the file again into a new object.
	 */
	public static void release() {
		instance = null;
	}

	public String getMenuSoundPath() {
		return menuSoundPath;
	}
	
	public String getWinSoundPath() {
		return winSoundPath;
	}

	public String getLossSoundPath() {
		return lossSoundPath;
	}

	public String getWarnSoundPath() {
		return warnSoundPath;
	}
	
	public String getPopSoundPath() {
		return popSoundPath;
	}

	public String getLoadStartSoundPath() {
		return loadStartSoundPath;
	}

	public String getMenuWordSoundPath() {
		return menuWordSoundPath;
	}

	public String getMenuHitSoundPath() {
		return menuHitSoundPath;
	}

	/**
	 * Depends on importXML having set buttonSound from a button_sound element before this is
	 * called.
	 */
	public void playButtonSound() {
		UPSoundManager manager = UPSoundManager.getInstance();
		// play() finds only cached sounds, and a scene change empties the cache.
		manager.createSound(buttonSound);
		int id = manager.getSoundResId(buttonSound);
		manager.play(id, 1);
	}

	/**
	 * 根据类型和等级获取mainformation Id
	 * 
	 * @param type 类型
	 * @param level 等级
	 * @return null 则没有找到
	 */
	public String getFormationID(String type, int level) {
		// Returns the id of the first formation in document order whose type and level both match.
		// A null type or a negative level skips the search and yields null. Example: with
		// formations (line, 0, id a) and (line, 1, id b), getFormationID("line", 1) returns b.
		String id = null;
		if (type != null && level >= 0) {
			for (int i = 0; i < formationDatas.size(); i++) {
				STGFormationData data = formationDatas.elementAt(i);
				if (type.equals(data.getType()) && level == data.getLevel()) {
					id = data.getId();
					break;
				}
			}
		}
		return id;
	}

	/**
	 * Linear scan in XML order; the first stored point whose id equals the argument wins, so a
	 * later entry with a duplicate id is never returned. equals is called on the stored id, so
	 * every stored entry needs a non-null id for the scan to get past it.
	 */
	public STGBornPointData getBornPointData(String id) {
		STGBornPointData data = null;
		for (int i = 0; i < bornPoints.size(); i++) {
			data = bornPoints.elementAt(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	/**
	 * Trigger points come from trigger_point entries under sprites and follow the same first-match
	 * rule as born points.
	 */
	public STGTriggerPointData getTriggerPointData(String id) {
		STGTriggerPointData data = null;
		for (int i = 0; i < triggerPoints.size(); i++) {
			data = triggerPoints.elementAt(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	public STGEffectData getEffectData(String id) {
		STGEffectData data = null;
		for (int i = 0; i < effectDatas.size(); i++) {
			data = effectDatas.elementAt(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	public STGAirplaneHeroData getAirplaneHeroData() {
		return heroData;
	}

	/**
	 * Follow planes come from airplane_follow entries and are kept apart from friend planes, which
	 * have their own vector and lookup.
	 */
	public STGAirplaneFollowData getAirplaneFollowData(String id) {
		STGAirplaneFollowData data = null;
		for (int i = 0; i < followDatas.size(); i++) {
			data = followDatas.elementAt(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	public STGAirplaneFriendData getAirplaneFriendData(String id) {
		STGAirplaneFriendData data = null;
		for (int i = 0; i < friendDatas.size(); i++) {
			data = friendDatas.elementAt(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	public STGBattleplaneTrackData getAirplaneTrackData(String id) {
		STGBattleplaneTrackData data = null;
		for (int i = 0; i < trackDatas.size(); i++) {
			data = trackDatas.elementAt(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	/**
	 * Uses get instead of elementAt; on a Vector both return the element at that index, so this
	 * search behaves like the others.
	 */
	public STGTankData getTankData(String id) {
		STGTankData data = null;
		for (int i = 0; i < tankDatas.size(); i++) {
			data = tankDatas.get(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	/**
	 * Looks only in bossDatas, which is filled from airplane_boss entries; boss elements and boss
	 * group elements are searched by their own methods.
	 */
	public STGBossData getAirplaneBossData(String id) {
		STGBossData data = null;
		for (int i = 0; i < bossDatas.size(); i++) {
			data = bossDatas.get(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	public STGBombData getBombData(String id) {
		STGBombData data = null;
		for (int i = 0; i < bombDatas.size(); i++) {
			data = bombDatas.elementAt(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	/**
	 * bulletDatas mixes cannon, rocket, missile and blast entries. One id space covers all four
	 * bullet kinds, and the returned object may be any of those subtypes.
	 */
	public STGBulletData getBulletData(String id) {
		STGBulletData data = null;
		for (int i = 0; i < bulletDatas.size(); i++) {
			data = bulletDatas.elementAt(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	/**
	 * Searches every prop kind, including the gold and money entries that also sit in golds and
	 * moneys.
	 */
	public STGPropData getPropData(String id) {
		STGPropData data = null;
		for (int i = 0; i < propDatas.size(); i++) {
			data = propDatas.elementAt(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	/**
	 * Matches on the level stored in each scene, not on its position in the vector. Returns the
	 * first scene with that level, or null if none has it.
	 */
	public STGSceneData getCurrentSceneData(int level) {
		STGSceneData data = null;
		for (int i = 0; i < sceneDatas.size(); i++) {
			data = sceneDatas.elementAt(i);
			if (data.getLevel() == level) {
				return data;
			}
		}
		return null;
	}

	public STGAimGunData getAimGunData(String id) {
		STGAimGunData data = null;
		for (int i = 0; i < cannonDatas.size(); i++) {
			data = cannonDatas.get(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	public STGFixedGunData getFixedGunData(String id) {
		STGFixedGunData data = null;
		for (int i = 0; i < fixedGunDatas.size(); i++) {
			data = fixedGunDatas.get(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	public STGBossElementData getBossElementData(String id) {
		STGBossElementData data = null;
		for (int i = 0; i < bossElementDatas.size(); i++) {
			data = bossElementDatas.get(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	public STGBossGroupElementData getBossGroupElementData(String id) {
		STGBossGroupElementData data = null;
		for (int i = 0; i < bossGroupElementDatas.size(); i++) {
			data = bossGroupElementDatas.get(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}

	public STGWarnPointData getWarnPointData() {
		return warnPointData;
	}

	/**
	 * Checks aim guns first, then boss elements, then boss group elements, and returns the XML tag
	 * name used for the first kind that has the id. An id present in several lists reports the
	 * earliest kind in that order, and an unknown id yields null.
	 */
	public String getGroupSpriteType(String id) {
		String type = null;
		STGAimGunData cannonData = getAimGunData(id);
		if (cannonData != null) {
			type = "cannon";
		} else {
			STGBossElementData elementData = getBossElementData(id);
			if (elementData != null) {
				type = "boss_element";
			} else {
				// This reassignment compiles only because the group element type extends the boss
				// element type.
				elementData = getBossGroupElementData(id);
				if (elementData != null) {
					type = "boss_group_element";
				}
			}
		}
		return type;
	}

	/**
	 * Returns true only for level 5, the same number getLevelMaxCount gives; it does not consult
	 * sceneDatas.
	 */
	public boolean isLastLevel(int level) {
		return level == 5;
	}

	public int getLevelMaxCount() {

		return 5;
	}

	public String getPropFormationId(String curFormationId,
			String propFormationType) {
		for (int i = 0; i < formationDatas.size(); i++) {
			STGFormationData data = formationDatas.elementAt(i);
			if (data.getId().equals(curFormationId)) {
				String type = data.getType();
				int level = data.getLevel();
				if (type.equals(propFormationType)) {
					if (level < MAX_LEVEL) {
						level += 1;
					}
				}
			}
		}
		for (int i = 0; i < formationDatas.size(); i++) {

		}
		return null;
	}
	/**
	 * Returns the whole formation object for an id, whereas getFormationID goes the other way,
	 * from type and level to id.
	 */
	public STGFormationData getFormationsData(String id) {
		STGFormationData data = null;
		for (int i = 0; i < formationDatas.size(); i++) {
			data = formationDatas.elementAt(i);
			if (data.getId().equals(id)) {
				return data;
			}
		}
		return null;
	}
	/**
	 * The index is checked against the current size. With 3 achievements, indexes 0 to 2 return an
	 * entry, while 3 or -1 return null. With none loaded, size()-1 is -1, so every index yields
	 * null.
	 */
	public STGAchievementData getAchievementData(int index){
		if(index>=0&&index<=AchievementDatas.size()-1)
			return AchievementDatas.elementAt(index);
		else 
			return null;
	}
	/**
	 * Returns the stored vector itself, so any change made by a caller is seen by every later
	 * lookup on this object.
	 */
	public Vector<STGAchievementData> getAchievementDatas(){
		return AchievementDatas;
	}

	/**
	 * Returns the bullet id of the first formation whose id matches, or null when no formation has
	 * that id.
	 */
	public String getBulletIdInFormation(String formationId) {
		for (int i = 0; i < formationDatas.size(); i++) {
			STGFormationData data = formationDatas.elementAt(i);
			if (data.getId().equals(formationId)) {
				return data.getBulletId();
			}
		}
		return null;
	}

	/**
	 * -1 marks an unknown bullet id, so callers must test for it before using the result as a
	 * type.
	 */
	public int getBulletType(String bulletId) {
		for (int i = 0; i < bulletDatas.size(); i++) {
			STGBulletData data = bulletDatas.elementAt(i);
			if (data.getId().equals(bulletId)) {
				return data.getType();
			}
		}
		return -1;
	}

	/**
	 * Processes the children of the res element. Each sound entry registers its path under a
	 * numeric id and a type with the sound manager. A button_sound entry records its path in
	 * buttonSound and creates that sound at once. Other tag names are ignored.
	 */
	private void improtSoundData(UPXMLNode element) {
		UPSoundManager soundManager = UPSoundManager.getInstance();
		Vector<UPXMLNode> soundSubNodes = element.getSubNodes();
		for (int i = 0; i < soundSubNodes.size(); i++) {
			UPXMLNode soundElement = soundSubNodes
					.elementAt(i);
			String tagName = soundElement.getName();
			if (tagName.equals(XML_TAG_SOUND)) {
				String path = soundElement.attributeValue(ATTR_PATH);
				String strId = soundElement.attributeValue(ATTR_ID);
				String type = soundElement.attributeValue(ATTR_TYPE);

				// id is written as a hex literal with a two-character prefix
				int id = Integer.parseInt(strId
						.substring(2, strId.length()), 16);
				soundManager.putPathCastId(path, id, type);
			} else if (tagName.equals(XML_TAG_BUTTON_SOUND)) {
				buttonSound = soundElement.attributeValue(ATTR_PATH);
				// Unlike sound entries, which are only registered here, the button sound is
				// created during loading.
				soundManager.createSound(buttonSound, 0, true);
			}
		}
	}

	/**
	 * Dispatches each child of the sprites element on its tag name and builds the matching data
	 * object. The object reads its own attributes through its importXML, then goes into the vector
	 * for that kind. Unrecognised tags are skipped silently. The hero and the warn point are
	 * single fields, so if the XML has several of either, the last one read is kept.
	 */
	private void importSpritesData(UPXMLNode element) {

		Vector<UPXMLNode> spriteSubNodes = element.getSubNodes();
		for (int i = 0; i < spriteSubNodes.size(); i++) {
			UPXMLNode spriteSubNode = spriteSubNodes
					.elementAt(i);
			String name = spriteSubNode.getName();
			if (name.equals("airplane_hero")) {
				heroData = new STGAirplaneHeroData();
				heroData.importXML(spriteSubNode);
			} else if (name.equals("airplane_friend")) {
				STGAirplaneFriendData friendData = new STGAirplaneFriendData();
				friendData.importXML(spriteSubNode);
				friendDatas.addElement(friendData);
			} else if (name.equals("airplane_track")) {
				STGBattleplaneTrackData trackData = new STGBattleplaneTrackData();
				trackData.importXML(spriteSubNode);
				trackDatas.addElement(trackData);
			} else if (name.equals("airplane_tank")) {
				STGTankData tankData = new STGTankData();
				tankData.importXML(spriteSubNode);
				tankDatas.add(tankData);
			} else if (name.equals("airplane_follow")) {
				STGAirplaneFollowData followData = new STGAirplaneFollowData();
				followData.importXML(spriteSubNode);
				followDatas.addElement(followData);
			} else if (name.equals(KEY_AIRPLANE_BOSS)) {
				STGBossData bossData = new STGBossData();
				bossData.importXML(spriteSubNode);
				bossDatas.addElement(bossData);
			} else if (name.equals("bullet_cannon")) {
				// All four bullet kinds share bulletDatas, which is why getBulletData and
				// getBulletType see them together.
				STGBulletCannonData cannonData = new STGBulletCannonData();
				cannonData.importXML(spriteSubNode);
				bulletDatas.addElement(cannonData);
			} else if (name.equals("bullet_rocket")) {
				STGBulletRocketData rocketData = new STGBulletRocketData();
				rocketData.importXML(spriteSubNode);
				bulletDatas.addElement(rocketData);
			} else if (name.equals("bullet_missile")) {
				STGBulletMissileData missileData = new STGBulletMissileData();
				missileData.importXML(spriteSubNode);
				bulletDatas.addElement(missileData);
			} else if (name.equals("bullet_blast")) {
				STGBulletBlastData blastData = new STGBulletBlastData();
				blastData.importXML(spriteSubNode);
				bulletDatas.addElement(blastData);
			} else if (name.equals("prop_formation")) {
				STGPropFormationData formationData = new STGPropFormationData();
				formationData.importXML(spriteSubNode);
				propDatas.addElement(formationData);
			} else if (name.equals("prop_bomb")) {
				STGPropBombData bombData = new STGPropBombData();
				bombData.importXML(spriteSubNode);
				propDatas.addElement(bombData);
			} else if (name.equals("prop_hp")) {
				STGPropHpData hpData = new STGPropHpData();
				hpData.importXML(spriteSubNode);
				propDatas.addElement(hpData);
			} else if (name.equals("prop_friend")) {
				STGPropFriendData friendData = new STGPropFriendData();
				friendData.importXML(spriteSubNode);
				propDatas.addElement(friendData);
			} else if (name.equals("prop_gold")) {
				STGPropGoldData goldData = new STGPropGoldData();
				goldData.importXML(spriteSubNode);
				propDatas.addElement(goldData);
				// Gold is added to two vectors: propDatas for id lookups and golds for getGolds.
				// Money below is handled the same way with moneys.
				golds.addElement(goldData);
			} else if (name.equals("prop_money")) {
				STGPropMoneyData moneyData = new STGPropMoneyData();
				moneyData.importXML(spriteSubNode);
				propDatas.addElement(moneyData);
				moneys.addElement(moneyData);
			} else if (name.equals(KEY_BOMB)) {
				STGBombData bombData = new STGBombData();
				bombData.importXML(spriteSubNode);
				bombDatas.addElement(bombData);
			} else if (name.equals("born_point")) {
				STGBornPointData bornPoint = new STGBornPointData();
				bornPoint.importXML(spriteSubNode);
				bornPoints.addElement(bornPoint);
			} else if (name.equals(KEY_TRIGGER_POINT)) {
				STGTriggerPointData triggerPoint = new STGTriggerPointData();
				triggerPoint.importXML(spriteSubNode);
				triggerPoints.addElement(triggerPoint);
			} else if (name.equals("effect")) {
				STGEffectData effectData = new STGEffectData();
				effectData.importXML(spriteSubNode);
				effectDatas.addElement(effectData);
			} else if (name.equals("cannon")) {
				STGAimGunData cannonData = new STGAimGunData();
				cannonData.importXML(spriteSubNode);
				cannonDatas.addElement(cannonData);
			} else if (name.equals("fixed_cannon")) {
				STGFixedGunData fixedGunData = new STGFixedGunData();
				fixedGunData.importXML(spriteSubNode);
				fixedGunDatas.add(fixedGunData);
			} else if (name.equals("boss_element")) {
				STGBossElementData bossElementData = new STGBossElementData();
				bossElementData.importXML(spriteSubNode);
				bossElementDatas.add(bossElementData);
			} else if (name.equals("boss_group_element")) {
				STGBossGroupElementData bossGroupElementData = new STGBossGroupElementData();
				bossGroupElementData.importXML(spriteSubNode);
				bossGroupElementDatas.add(bossGroupElementData);
			} else if (name.equals("warn_point")) {
				warnPointData = new STGWarnPointData();
				warnPointData.importXML(spriteSubNode);
			}
		}
	}

	public Vector<STGPropData> getGolds() {
		return golds;
	}

	public Vector<STGPropData> getMoneys() {
		return moneys;
	}

	/**
	 * Accepts five tag names, each producing a subtype of the formation data, and stores them all
	 * in one vector in document order. That order decides which entry getFormationID and
	 * getFormationsData find first. Other tags are ignored.
	 */
	private void importFormations(UPXMLNode element) {
		Vector<UPXMLNode> formationSubNodes = element.getSubNodes();
		for (int i = 0; i < formationSubNodes.size(); i++) {
			UPXMLNode formationElement = formationSubNodes
					.elementAt(i);
			String name = formationElement.getName();
			if (name.equals("line")) {
				STGFormationLineData lineData = new STGFormationLineData();
				lineData.importXML(formationElement);
				formationDatas.addElement(lineData);
			} else if (name.equals("circle")) {
				STGFormationCircleData circleData = new STGFormationCircleData();
				circleData.importXML(formationElement);
				formationDatas.addElement(circleData);
			} else if (name.equals("follow")) {
				STGFormationFollowData followData = new STGFormationFollowData();
				followData.importXML(formationElement);
				formationDatas.addElement(followData);
			} else if (name.equals("swing")) {
				STGFormationSwingData swingData = new STGFormationSwingData();
				swingData.importXML(formationElement);
				formationDatas.addElement(swingData);
			} else if (name.equals("firework")) {
				STGFormationFireworkData fireworkData = new STGFormationFireworkData();
				fireworkData.importXML(formationElement);
				formationDatas.addElement(fireworkData);
			}
		}
	}
	
	/**
	 * Only Achievement_Item children are kept, and their order in the XML becomes the index used
	 * by getAchievementData.
	 */
	private void importAchievement(UPXMLNode element) {//成就
		Vector<UPXMLNode> formationSubNodes = element.getSubNodes();
		for (int i = 0; i < formationSubNodes.size(); i++) {
			UPXMLNode formationElement = formationSubNodes
					.elementAt(i);
			String name = formationElement.getName();
			if (name.equals("Achievement_Item")) {
				STGAchievementData AchievementData = new STGAchievementData();
				AchievementData.importXML(formationElement);
				AchievementDatas.addElement(AchievementData);
			} 
		}
	}

	/**
	 * Reads the root attributes, then walks the root's children in document order and hands each
	 * known section to its helper. Vectors are only appended to, never cleared. Calling this again
	 * on the same object would duplicate every entry, while the single fields would be
	 * overwritten. Any exception is caught and printed, leaving whatever was parsed up to that
	 * point.
	 */
	public void importXML() {

		try {
			UPXMLNode root = UPXMLParser.create(PL_DATA_PATH).getRootElement();
			menuSoundPath = root.attributeValue(KEY_MENU_SOUND);
			menuHitSoundPath = root.attributeValue(KEY_MENU_HIT_SOUND);
			menuWordSoundPath = root.attributeValue(KEY_MENU_WORD_SOUND);
			loadStartSoundPath = root.attributeValue(KEY_LOAD_START_SOUND);
			popSoundPath = root.attributeValue(ATTR_POP_SOUND);
			
			Vector<UPXMLNode> rootSubNodes = root.getSubNodes();
			for (int i = 0; i < rootSubNodes.size(); i++) {
				UPXMLNode element = rootSubNodes.elementAt(i);
				String name = element.getName();
				if (name.equals(KEY_RES)) {
					improtSoundData(element);
				} else if (name.equals(KEY_SPRITE)) {
					importSpritesData(element);
				} else if (name.equals(KEY_FORMATIONS)) {
					importFormations(element);
				} else if (name.equals(KEY_SCENES)) {
					// These three paths come from the scenes element rather than the root.
					winSoundPath = element.attributeValue(KEY_WIN_SOUND);
					lossSoundPath = element.attributeValue(KEY_LOSS_SOUND);
					warnSoundPath = element.attributeValue(KEY_WARN_SOUND);
					// Every child of scenes becomes a scene record whatever its tag name, unlike
					// the other sections, which filter by tag.
					Vector<UPXMLNode> scenesSubNodes = element.getSubNodes();
					for (int k = 0; k < scenesSubNodes.size(); k++) {
						UPXMLNode sceneElement = scenesSubNodes
								.elementAt(k);
						STGSceneData sceneData = new STGSceneData();
						sceneData.importXML(sceneElement);
						sceneDatas.addElement(sceneData);
					}
				} else if (name.equals(KEY_ACHIEVEMENT)) {
					importAchievement(element);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
