/*
 * Holds the player's persistent progress and stats as a lazily built singleton: speed, hp, bombs,
 * lives, gold, level unlocks and story flags. Most setters assign, but setSpeed, setMissileAttack
 * and setHp add to the current value. saveData and readData pass the instance to NDKActivity under
 * FILE_NAME, and saveRms and readRms fix the binary layout, so those two methods must write and
 * read the same fields in the same order. Score, currentLevel, isPass, isFirstIn, isStart and the
 * login flags are not part of that layout.
 */
package gameengine.jvhe.gameclass.stg;

import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.hero.STGAirplaneHeroData;
import gameengine.jvhe.unifyplatform.ndk.CJC_FileIO;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import zxln.fj.NDKActivity;

public class STGGameData implements CJC_FileIO{

	
	private static STGGameData instance;
	
	//游戏数据
	private int speed = 20;
	private int hp;
	private int bombValue;
	private int life;
	private int goldCount;
	private int score = 0;
	
	private int level;
	private int currentLevel;//当前关卡
	private boolean isPass;//是否已经通过关卡游戏结束
	private int missileAttack = 25;//辅助飞机导弹攻击力
	private boolean isFirstIn = true;//是否第一次进入游戏
	private boolean isStart;//玩家是否玩游戏
	private boolean isLogin;//是否已经登录
	private boolean isGuestLogin;//是否用作为客户登陆
	
	/**
	 * Indexed by goods index 0 to 8; consumeGold and getGoodPrice throw
	 * ArrayIndexOutOfBoundsException for any other index.
	 */
	private int[] goodsPrice = {500, 5000, 500, 2000,5000, 500, 1000, 2000,5000};
	/**
	 * One flag per level, set to 1 once that level's story has been shown; all five are saved.
	 */
	private int[] levelStory = new int[5];
	
	
	public static final int MAX_SPEED = 100;
	private static final int MAX_LEVEL = 5;
	private static final int MAX_FRIEND_ATTACK = 105;
	
	private boolean isWeaponLimit;
	private boolean isBuyUnlock = false;//是否已经买了解锁的道具
	
	
	public static final String FILE_NAME = "zxlnfj";//文件存储名
	public int getLastDayOfYear() {
		return m_lastDayOfYear;
	}
	public void setLastDayOfYear(int mLastDayOfYear) {
		this.m_lastDayOfYear = mLastDayOfYear;
	}

	/**
	 * Starts at -1 until set or loaded; it is saved after the two booleans.
	 */
	private int m_lastDayOfYear = -1;
	
	
	
	
	/**
	 * Field initialisers run before the constructor body, so data is ready when the constructor
	 * reads the starting hp.
	 */
	STGAirplaneHeroData data = STGData.getInstance().getAirplaneHeroData();
	
	private STGGameData(){
		hp = data.getHp();
	}
	
	public static STGGameData getInstance(){
		if(instance == null){
			instance = new STGGameData();
		}
		return instance;
	}
	
	public int getSpeed() {
		return speed;
	}
	public void setSpeed(int speed) {
		// Adds to speed rather than replacing it, with no cap: from 20, setSpeed(5) gives 25, and
		// isMaxSpeed turns true once speed reaches 100.
		this.speed += speed;
	}
    public boolean isMaxSpeed() {
    	return speed >= MAX_SPEED;
    }
	public int getHp() {
		return hp;
	}
	
	//每升一级生命值增加10%
	public void setHp() {
		// The compound assignment truncates back to int: 95 becomes 104 (95 + 9.5), and any hp
		// below 10 never grows, as 9 + 0.9 truncates to 9.
		this.hp += this.hp*0.1;
	}
	public int getBombValue() {
		return bombValue;
	}
	public void setBombValue(int energy) {
		this.bombValue = energy;
		
	}
	public void addBombValue(int energy) {
		this.bombValue += energy;
	}
	public void releaseBomb() {
		// Has no lower bound, so callers must check bombValue before calling.
		this.bombValue --;
	}
	public int getLife() {
		return life;
	}
	public void setLife(int life) {
		this.life = life;
	}
	public void addLife(int life) {
		this.life+=life;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public boolean isBuyUnlock() {
		return isBuyUnlock;
	}
	public void setBuyUnlock(boolean b) {
		this.isBuyUnlock = b;
	}
	public int getGoldCount() {
		return goldCount;
	}
	public void addGoldCount(int goldCount) {
		this.goldCount += goldCount;
	}
	/**
	 * 购物消费
	 * @param index 物品下标
	 */
	public void consumeGold(int index){
		// The price is deducted without checking the balance, so callers must check goldCount
		// first; the same price is also added to the achievement spending total.
		goldCount -= goodsPrice[index];
		STGAchievement.getInstance().addShopingMoney(goodsPrice[index]);
	}
	public int getGoodPrice(int index){
		return goodsPrice[index];
	}
	public boolean isWeaponLimit() {
		return isWeaponLimit;
	}
	public void setWeaponLimit(boolean isWeaponLimit) {
		this.isWeaponLimit = isWeaponLimit;
	}
	public int getMissileAttack() {
		return missileAttack;
	}
	public void setMissileAttack(int missileAttack) {
		// Adds rather than assigns: from 25, adding 80 reaches 105, where isMissileAttack turns
		// true.
		this.missileAttack += missileAttack;
		
	}
	public boolean isMissileAttack(){
		return missileAttack >= MAX_FRIEND_ATTACK;
	}
	
	public void setStroyShowOver(int level){
		// level must be 0 to 4, the length of levelStory.
		levelStory[level] = 1;
	}
	public int[] getLevelStory(){
		// Returns the internal array itself, so a caller's writes change what saveRms stores.
		return levelStory;
	}
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	
	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public boolean isFirstIn() {
		return isFirstIn;
	}
	public void setFirstIn(boolean isFirstIn) {
		this.isFirstIn = isFirstIn;
	}
	public boolean isStart() {
		return isStart;
	}
	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}
	public boolean isPass() {
		return isPass;
	}
	public void setPass(boolean isPass) {
		this.isPass = isPass;
	}
	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public boolean isGuestLogin() {
		return isGuestLogin;
	}

	public void setGuestLogin(boolean isGuestLogin) {
		this.isGuestLogin = isGuestLogin;
	}

	public boolean nextLevel(){
		STGData data = STGData.getInstance();
		// When STGData reports currentLevel+1 as the last level, nothing changes and false is
		// returned.
		if(data.isLastLevel(currentLevel+1)){
			return false;
		}
		else{
			if(!data.isLastLevel(level+1)){
				// level rises only when the player is on it and level+1 is not the last: with
				// level 2 and currentLevel 2 both become 3, while with level 2 and currentLevel 1
				// only currentLevel becomes 2.
				if(level == currentLevel)
					setLevel(level+1);
			}
			setCurrentLevel(currentLevel+1);
			return true;
		}
	}
	public boolean saveData(){
		// Returns true whatever writeFile does.
		NDKActivity.getInstance().writeFile(this, FILE_NAME);
		return true;
	}
	public boolean readData(){
		NDKActivity.getInstance().readFile(this, FILE_NAME);
		return true;
	}
	/* (non-Javadoc)
	 * @see gameengine.jvhe.unifyplatform.ndk.CJC_FileIO#readRms(java.io.DataInputStream)
	 */
	@Override
	public boolean readRms(DataInputStream dis) throws Exception {
		// Field order must match saveRms exactly: seven ints, two booleans, the day int, then five
		// levelStory ints.
		speed = dis.readInt();
		hp = dis.readInt();	
		bombValue = dis.readInt();
		level = dis.readInt();
		life = dis.readInt();
		goldCount = dis.readInt();
		missileAttack = dis.readInt();
		isWeaponLimit = dis.readBoolean();
		isBuyUnlock = dis.readBoolean();
		m_lastDayOfYear = dis.readInt();
		for(int i = 0; i < levelStory.length; i++){
			levelStory[i] = dis.readInt();
		}
		return true;
	}
	/* (non-Javadoc)
	 * @see gameengine.jvhe.unifyplatform.ndk.CJC_FileIO#saveRms(java.io.DataOutputStream)
	 */
	@Override
	public boolean saveRms(DataOutputStream dos) throws Exception {
		dos.writeInt(speed);
		dos.writeInt(hp);
		dos.writeInt(bombValue);
		dos.writeInt(level);
		dos.writeInt(life);
		dos.writeInt(goldCount);
		dos.writeInt(missileAttack);
		dos.writeBoolean(isWeaponLimit);
		dos.writeBoolean(isBuyUnlock);
		dos.writeInt(m_lastDayOfYear);
		for(int i = 0; i < levelStory.length; i++){
			dos.writeInt(levelStory[i]);
		}
		return true;
	}
	
	public boolean isSuperMode(){
		// True only on level 0 while the unlock item has not been bought.
		return currentLevel == 0 && !isBuyUnlock;
	}

}
