/*
 * Tracks achievement progress for the shooting game. Gameplay hooks call the add methods, which
 * all go through addValueType. That method walks the shared achievement list from STGData and
 * advances each matching item that is not yet performed. When an item completes, it awards gold,
 * queues the item in STGAchievementEvent and saves. Per-run flags and the level-ID lists are reset
 * by addPlayLevelIDs and initLevelAchievement, and checked in updateGameWin. Progress is stored
 * through NDKActivity with this object as the read/write callback, as one int and one boolean per
 * list item, in list order.
 */
package gameengine.jvhe.gameclass.stg.achievement;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.achievement.STGAchievementData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GEScene;
import gameengine.jvhe.unifyplatform.UPLogin;
import gameengine.jvhe.unifyplatform.ndk.CJC_FileIO;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import zxln.fj.NDKActivity;

public class STGAchievement implements CJC_FileIO {

	/**
	 * The same file name is used by both saveDate and loadDate.
	 */
	private static final String ACHIEVEMENT_RMS_FILE = "acmfile.bin";

	public static final int ACM_TYPE_EVERYDAY_GAME = 0;// 每日登陆游戏
	public static final int ACM_TYPE_KILL_ENEMY_NUM = 1;// 杀死一定数量的敌人（包括普通敌人和BOSS敌人）
	public static final int ACM_TYPE_PRECISE_OPERATE = 2;// 不受伤过关
	public static final int ACM_TYPE_KILL_BOSS_TIME = 3;// 杀死boss所需的时间
	public static final int ACM_TYPE_COLLODE_ENEMY_NUM = 4;// 无敌状态下，撞死敌机数量
	public static final int ACM_TYPE_NOBOMB_FRONT_3_LEVEL = 5;// 前3关不使用全屏炸弹
	public static final int ACM_TYPE_NOBOMB_LAST_3_LEVEL = 6;// 后3关不使用全屏炸弹
	public static final int ACM_TYPE_ONE_LAYER_BOMB_NUM = 7;// 一关内使用全屏炸弹的数量
	public static final int ACM_TYPE_LEVEL_KILL_ENEMY_ALL = 8;// 一关内全灭敌人
	public static final int ACM_TYPE_FIRST_BUY_MONEY = 9;// 首次购买金币
	public static final int ACM_TYPE_SHOPING_MONEY = 10;// 购买金币的数量
	public static final int ACM_TYPE_RAISED_UP = 11;
	public static final int ACM_TYPE_RAISED_UP_LIYUCHUN = 12;
	public static final int ACM_TYPE_LAYER_DIE = 13;// 关卡失败
	public static final String[] ACM_NAMES = { "550", "545", "551", "544",
			"546", "539", "555", "547", "549", "557", "543", "559", "552",
			"554", "553", "548", "558", "541", "542", "556", "540" };
	private static STGAchievement s_Instance = null;

	private UPLogin login;

	/**
	 * Set by KillAllEnemyLose and cleared by initLevelAchievement; while true, a win adds nothing
	 * to ACM_TYPE_LEVEL_KILL_ENEMY_ALL.
	 */
	private boolean isEnemyRunAway;

	/**
	 * Epoch milliseconds stored by setBeginAtkBoss; set back to 0 at each level start.
	 */
	private long BeginKillBossTime;// 开始计时杀boss
	/**
	 * Cleared only when addPlayLevelIDs sees level 0 or maxlevel-3, so a death anywhere in a
	 * segment blocks the no-death award for that segment.
	 */
	private boolean isHeroDie = false;
	/**
	 * setUseBomb sets this true, so true means a bomb was used in the front segment;
	 * addFrontNoBomb awards only while it is false.
	 */
	private boolean isNoBombFrontLevel;// 前3关不使用全屏炸弹
	private boolean isNoBombLastLevel;// 后3关不使用全屏炸弹
	private String achievementId;

	public String getAchievementId() {
		return achievementId;
	}

	/**
	 * Every played level is appended to both lists; each list is cleared only at the start of its
	 * own segment.
	 */
	private Vector<Integer> playFrontLevelIDs = new Vector<Integer>();
	private Vector<Integer> playLastLevelID = new Vector<Integer>();

	private int achievementNameID;

	/**
	 * Type-12 items are removed and the rest cast-reset before loading, so readRms sees the same
	 * list length that saveRms wrote.
	 */
	private STGAchievement() {
		reMoveBugACMDataType();
		castResetDate();
		loadDate();
		login = UPLogin.create();
		if (login != null && login.checkDailyLogin()) {
			addEveryDayGame(); // 每日登陆
		}
	}

	/**
	 * Created on first call; construction loads saved progress and may record a daily login.
	 */
	public static STGAchievement getInstance() {
		if (s_Instance == null) {
			synchronized (STGAchievement.class) {
				s_Instance = new STGAchievement();
			}
		}
		return s_Instance;
	}

	public void castResetDate() {
		Vector<STGAchievementData> data = STGData.getInstance()
				.getAchievementDatas();
		for (int i = 0; i < data.size(); i++) {
			STGAchievementData item = data.elementAt(i);
			item.castResetData();
		}

	}

	/**
	 * Matching items are collected first and removed afterwards, so the index loop never skips
	 * items in a list that shrinks under it. This changes the shared list for every later reader.
	 */
	public void reMoveBugACMDataType() {
		Vector<STGAchievementData> datas = STGData.getInstance()
				.getAchievementDatas();
		Vector<STGAchievementData> temp = new Vector<STGAchievementData>();
		for (int i = 0; i < datas.size(); i++) {
			STGAchievementData item = datas.elementAt(i);
			if (item.getType() == STGAchievement.ACM_TYPE_RAISED_UP_LIYUCHUN) {
				temp.add(item);
			}
		}
		for (int i = 0; i < temp.size(); i++) {
			STGAchievementData item = temp.elementAt(i);
			datas.remove(item);
		}
		temp.removeAllElements();

	}

	/**
	 * NDKActivity calls back into saveRms; loadDate likewise calls readRms.
	 */
	public void saveDate() {
		NDKActivity.getInstance().writeFile(this, ACHIEVEMENT_RMS_FILE);
	}

	public void loadDate() {
		NDKActivity.getInstance().readFile(this, ACHIEVEMENT_RMS_FILE);
	}

	/**
	 * Resets the per-level bomb count and boss-time items, clears the in-game event list, and
	 * saves.
	 */
	public void initLevelAchievement() {// 每一局记录一次
		this.isEnemyRunAway = false;
		BeginKillBossTime = 0L;

		resetValueType(STGAchievement.ACM_TYPE_ONE_LAYER_BOMB_NUM);// 一关中使用炸弹的数量
		resetValueType(STGAchievement.ACM_TYPE_KILL_BOSS_TIME);// 杀boss所用的时间

		STGAchievementEvent.getInstance().initGameEventList();// 初始胡游戏事件队列
		saveDate();
	}

	public void updateGameWin() { // 游戏胜利后更新成就事件

		addKillAllEnemy(); // 一关全灭敌人

		addFrontLevel3NoDie();

		addFrontNoBomb();
		addLastNoBomb();
	}

	public void updateGameLose() {
		addDieLevelNum();
	}

	public void initPlayFrontLevelID() {
		playFrontLevelIDs.removeAllElements();
	}

	public void initPlayLastLevelID() {
		playLastLevelID.removeAllElements();
	}

	/**
	 * With maxlevel 10, level 0 clears the front list and its flags, and level 7 clears the last
	 * list and its flags. The level is then appended to both lists.
	 */
	public void addPlayLevelIDs() {
		int maxlevel = STGData.getInstance().getLevelMaxCount();
		STGGameData sTGGameData = STGGameData.getInstance();
		if (sTGGameData.getLevel() == 0
				|| sTGGameData.getLevel() == maxlevel - 3) {
			this.isHeroDie = false;
			if (sTGGameData.getLevel() == 0) {
				isNoBombFrontLevel = false;
				initPlayFrontLevelID();
			} else {
				isNoBombLastLevel = false;
				initPlayLastLevelID();
			}
		}
		playFrontLevelIDs.add(sTGGameData.getLevel());
		playLastLevelID.add(sTGGameData.getLevel());
	}

	// 杀boss计时
	public void setBeginAtkBoss() {
		BeginKillBossTime = System.currentTimeMillis();
	}

	public void addAtkBossTime() {
		// Whole seconds since setBeginAtkBoss; for example, 95,400 ms becomes 95.
		int currentTime = (int) ((System.currentTimeMillis() - BeginKillBossTime) / 1000L);
		addValueType(ACM_TYPE_KILL_BOSS_TIME, currentTime);
	}

	public void addShopingMoney(int value) {// 购买金币的数量
		addValueType(ACM_TYPE_SHOPING_MONEY, value);
	}

	public void addEveryDayGame() {
		// The item is cast-reset before adding 1, so daily progress starts from the reset value.
		castResetValueType(ACM_TYPE_EVERYDAY_GAME);// 每日登陆
		addValueType(ACM_TYPE_EVERYDAY_GAME, 1);

		achievementId = "每日登陆";

	}

	public void addFirstBuyMoney() {
		addValueType(ACM_TYPE_FIRST_BUY_MONEY, 1);
	}

	public void addLevelDie() {
		STGGameData sTGGameData = STGGameData.getInstance();
		// Counts only failures on level 0.
		if (sTGGameData.getLevel() == 0) {
			addValueType(ACM_TYPE_LAYER_DIE, 1);
		}
	}

	// 不使用炸弹

	public void setUseBomb() {
		isNoBombFrontLevel = true;
		isNoBombLastLevel = true;
	}

	public void addFrontNoBomb() {
		// Awards only after the first three recorded levels of the run were 0, 1, 2 with no bomb
		// used.
		if (isFrontLevelOver(3)) {
			if (!isNoBombFrontLevel) {
				addValueType(ACM_TYPE_NOBOMB_FRONT_3_LEVEL, 1);
			}

		}
	}

	public void addLastNoBomb() {
		if (isLastLevelOver(3)) {
			if (!isNoBombLastLevel) {
				addValueType(ACM_TYPE_NOBOMB_LAST_3_LEVEL, 1);
			}
		}
	}

	public void addFrontLevel3NoDie() {
		if (isFrontLevelOver(3)) {
			if (!isHeroDie) {
				addValueType(ACM_TYPE_PRECISE_OPERATE, 1);

				achievementId = "神奇操作";
			}
		}
	}

	public void setHeroDie() {
		isHeroDie = true;
	}

	public boolean isFrontLevelOver(int frontnum) {// 前几关制霸
		// For example, [0,1,2,3] with frontnum 3 gives true, while [0,2,1] or a list shorter than
		// frontnum gives false.
		boolean result = false;
		if (playFrontLevelIDs.size() >= frontnum) {
			for (int i = 0; i < frontnum; i++) {
				Integer ig = playFrontLevelIDs.elementAt(i);
				if (ig.intValue() != i) {
					return result;
				}
			}
		} else {
			return result;
		}
		return true;
	}

	/**
	 * Checks the first lasenum recorded entries against the last lasenum level numbers, in order
	 * from maxlevel-lasenum.
	 */
	public boolean isLastLevelOver(int lasenum) {// 后几关制霸
		// For example, with maxlevel 10 and lasenum 3, elements 0, 1 and 2 must hold 7, 8 and 9.
		boolean result = false;
		if (playLastLevelID.size() >= lasenum) {
			for (int i = lasenum - 1; i >= 0; i--) {
				Integer ig = playLastLevelID.elementAt(i);
				if (ig.intValue() != STGData.getInstance().getLevelMaxCount()
						- lasenum + i) {
					return result;
				}
			}
		} else {
			return result;
		}
		return true;
	}

	public void addRaisedUp() {
		addValueType(ACM_TYPE_RAISED_UP, 1);

	}

	public void addRaisedUp_Liyuchun() {
		addValueType(ACM_TYPE_RAISED_UP_LIYUCHUN, 1);

	}

	public void addLevelBombNum() {
		addValueType(ACM_TYPE_ONE_LAYER_BOMB_NUM, 1);

	}

	public void addDieLevelNum() {
	}

	public void KillAllEnemyLose() {
		this.isEnemyRunAway = true;
	}

	public void addKillAllEnemy() {// 一局内全杀
		if (!isEnemyRunAway) {
			addValueType(ACM_TYPE_LEVEL_KILL_ENEMY_ALL, 1);
		}
	}

	public void addKillEnemy() {
		addValueType(ACM_TYPE_KILL_ENEMY_NUM, 1);

		achievementId = "第一滴血";

	}

	public void addCollodeEnemy() {// 撞死敌机
		addValueType(ACM_TYPE_COLLODE_ENEMY_NUM, 1);
	}

	/**
	 * Every unperformed item of the given type is advanced, so several tiers can progress, and
	 * even complete, from one call.
	 */
	private void addValueType(int type, int addvlaue) {
		boolean isSave = false;
		Vector<STGAchievementData> data = STGData.getInstance()
				.getAchievementDatas();
		for (int i = 0; i < data.size(); i++) {
			STGAchievementData item = data.elementAt(i);
			if (item.getType() == type && !item.isPerform()) {
				// Boss-time items whose maximum is below the elapsed seconds are skipped.
				// Otherwise the added value becomes the item's maximum, for example 95 s against a
				// max of 120 adds 120. Because the added value is reassigned, later items of this
				// type compare against 120 rather than 95.
				if (item.getType() == STGAchievement.ACM_TYPE_KILL_BOSS_TIME) {
					if (addvlaue > item.getMaxValue()) {
						continue;
					} else {
						addvlaue = item.getMaxValue();
					}

				}

				// A true result marks completion; only then are gold awarded, the item queued and
				// a save requested.
				if (item.addCurrentValue(addvlaue)) {
					int addScore = item.getReward();
					STGGameData.getInstance().addGoldCount(addScore);
					STGAchievementEvent.getInstance().addACMEvent(item);
					addGameEventList(item);// 在游戏中添加成就事件
					isSave = true;
				}

			}
		}
		// Saving once after the loop avoids a write per completed item.
		if (isSave) {
			saveDate();
		}

	}

	/**
	 * Items reach the in-game list only while the running scene is an STGGameScene.
	 */
	private void addGameEventList(STGAchievementData item) {
		GEScene scene = GEDirector.getInstance().getRunningScene();
		if (scene instanceof STGGameScene) {
			STGAchievementEvent.getInstance().addGameEventList(item);
		}
	}

	/**
	 * Performed items are left alone; this uses resetData, while castResetValueType uses
	 * castResetData.
	 */
	public void resetValueType(int type) {
		Vector<STGAchievementData> data = STGData.getInstance()
				.getAchievementDatas();
		for (int i = 0; i < data.size(); i++) {
			STGAchievementData item = data.elementAt(i);
			if (item.getType() == type && !item.isPerform()) {
				item.resetData();
			}
		}
	}

	public void castResetValueType(int type) {
		Vector<STGAchievementData> data = STGData.getInstance()
				.getAchievementDatas();
		for (int i = 0; i < data.size(); i++) {
			STGAchievementData item = data.elementAt(i);
			if (item.getType() == type && !item.isPerform()) {
				item.castResetData();
			}
		}
	}

	public int getAchievementNameID() {
		return achievementNameID;
	}

	public void setAchievementNameID(int acievementNameID) {
		this.achievementNameID = acievementNameID;
	}

	/**
	 * Reads records in list order and count, matching saveRms exactly; a reordered or resized list
	 * would misassign values.
	 */
	@Override
	public boolean readRms(DataInputStream dis) throws Exception {
		Vector<STGAchievementData> data = STGData.getInstance()
				.getAchievementDatas();
		for (int i = 0; i < data.size(); i++) {
			STGAchievementData item = data.elementAt(i);
			int currentvalue = dis.readInt();
			boolean isperform = dis.readBoolean();
			item.setCurrentValue(currentvalue);
			item.setPerform(isperform);
		}
		return true;
	}

	@Override
	public boolean saveRms(DataOutputStream dos) throws Exception {
		Vector<STGAchievementData> data = STGData.getInstance()
				.getAchievementDatas();
		for (int i = 0; i < data.size(); i++) {
			STGAchievementData item = data.elementAt(i);
			dos.writeInt(item.getCurrentValue());
			dos.writeBoolean(item.isPerform());
		}
		return true;
	}
}
