/*
 * Runs the main menu scene. updateProgress is called once per loading step and builds, in order,
 * game data, animations, the menu layers, achievements and sounds as the load count climbs to 100.
 * After that, touch events go to the first enabled menu layer. The go and back methods switch
 * screens by enabling some layers and disabling others. Each layer is constructed with this scene.
 * A daily login layer is created only on a new day and drawn on top. free empties the shared
 * image, animation and sound managers and stops touch delivery.
 */
package gameengine.application.stg.mainmenu;

import gameengine.application.stg.STGLoadingLayer;
import gameengine.application.stg.achievement.STGAchievementLayer;
import gameengine.application.stg.achievement.STGAchievementMenuLayer;
import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameengine.GEScene;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;
import gameengine.jvhe.gameengine.load.GEProgressObserver;
import gameengine.jvhe.unifyplatform.UPDevice;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImageManager;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;
import gameengine.jvhe.unifyplatform.touch.UPTouchInputManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchListener;

public class STGMainMenuScene extends GEScene implements UPTouchListener, GEProgressObserver {

	public static final int FONT_COLOR = 0x66cc;

	private STGMainMenuLayer mainMenuLayer;
	private STGAboutLayer aboutLayer;
	private STGChooseLevelLayer chooseLevelLayer;
	private STGStoreLayer storeLayer;
	private STGAchievementMenuLayer achievementMenuLayer;
	private STGLoadingLayer loadingLayer;
	
	public GMAnimation mainMenuAnimation;
	public GMAnimation worldMenuAnimation;
	
	private int loadCount;
	
	private boolean isStop = false;
	/**
	 * When true, load step 100 opens the level chooser right after the menu music starts, instead
	 * of leaving the main menu showing.
	 */
	private boolean isGoChosseLevel = false;
	
	private UPSoundManager soundManager;
	private STGGameData gameData;
	
	private STGUnlockLevelLayer unLockLevelLayer;
	
	/**
	 * Stays null unless step 100 finds a new day. It is never added with addLayer, so draw and the
	 * touch handlers reach it directly.
	 */
	private STGLoginLayer m_loginLayer = null;
	
	public STGMainMenuScene(boolean isGoChosseLevel) {
		super();
		this.isGoChosseLevel = isGoChosseLevel;
		gameData = STGGameData.getInstance();
	}
	
	public void setGoChosseLevel(boolean isGoChosseLevel) {
		this.isGoChosseLevel = isGoChosseLevel;
	}

	@Override
	public void free() {
		// The shared achievement layer is detached first. The animation references are then
		// dropped and every shared manager is emptied, so the next scene must load its own
		// resources again.
		STGAchievementLayer.getInstance().superRemoveLyaer();
		super.free();
		mainMenuAnimation = null;
		worldMenuAnimation = null;
		achievementMenuLayer=null;
		UPImageManager.getInstance().freeAll();
		GMAnimationManager.getInstance().freeAll();
		UPSoundManager.getInstance().freeAll();
		UPTouchInputManager.getInstance().unRegistListeners(this);
	}

	/**
	 * Each layer gets this scene, is added, and all but the main menu are disabled. The loading
	 * layer is enabled later, at step 100. This runs at step 50 and must happen before any go/back
	 * call or touch dispatch, since those use these fields.
	 */
	private void loadLayerResource() {
		
		chooseLevelLayer =new STGChooseLevelLayer(this);
		addLayer(chooseLevelLayer);
		chooseLevelLayer.unable();
		
		aboutLayer = new STGAboutLayer(this);
		addLayer(aboutLayer);
		aboutLayer.unable();
		
		storeLayer=new STGStoreLayer(this,null);
		addLayer(storeLayer);
		storeLayer.unable();

		mainMenuLayer = new STGMainMenuLayer(this);
		addLayer(mainMenuLayer);
		mainMenuLayer.enable();
		
		loadingLayer = new STGLoadingLayer();
		addLayer(loadingLayer);
		
		achievementMenuLayer=new STGAchievementMenuLayer(this);
		addLayer(achievementMenuLayer);
		achievementMenuLayer.unable();
		
		unLockLevelLayer = new STGUnlockLevelLayer(this);
		addLayer(unLockLevelLayer);
		unLockLevelLayer.unable();
	}
	
	public UPSoundManager getSoundManager() {
		return soundManager;
	}

	public STGUnlockLevelLayer getUnLockLevelLayer() {
		return unLockLevelLayer;
	}
	
	
	public void goMainMenuLayer() {
		chooseLevelLayer.unable();
		mainMenuLayer.enable();
		aboutLayer.unable();
		storeLayer.unable();
		unLockLevelLayer.unable();
	}

	/**
	 * The unlock layer is not touched here, so it keeps whatever state it had.
	 */
	public void goChooseLevel() {
		mainMenuLayer.unable();
		chooseLevelLayer.enable();
		aboutLayer.unable();
		storeLayer.unable();
		achievementMenuLayer.unable();
		
		STGGameData	gameData = STGGameData.getInstance();
		int level = gameData.getLevel();
	}

	public void goAboutLayer() {
		mainMenuLayer.unable();
		chooseLevelLayer.unable();
		aboutLayer.enable();
		storeLayer.unable();
		achievementMenuLayer.unable();
	}

	public void goStoreLayer() {
		mainMenuLayer.unable();
		chooseLevelLayer.unable();
		aboutLayer.unable();
		storeLayer.enable();
		achievementMenuLayer.unable();
		// Shop back state 0 is set when the store is entered from the main menu.
		// goChooseLevelInStore sets 1 and goUnLockLevelInStore sets 6.
		storeLayer.setShopBackState(0);
	}
	
	public void goAchievementMenuLayer(){
		mainMenuLayer.unable();
		chooseLevelLayer.unable();
		aboutLayer.unable();
		storeLayer.unable();
		unLockLevelLayer.unable();
		achievementMenuLayer.enable();
	}
	
	/**
	 * The level chooser is left enabled so the unlock dialog sits over it. Touch dispatch checks
	 * the unlock layer before the chooser, so the dialog gets input first.
	 */
	public void goUnlockLevelLayer() {
		mainMenuLayer.unable();
		aboutLayer.unable();
		storeLayer.unable();
		achievementMenuLayer.unable();
		unLockLevelLayer.enable();
	}
	
	public void ExitAchievementMenuLayer(){
		mainMenuLayer.enable();
		chooseLevelLayer.unable();
		aboutLayer.unable();
		storeLayer.unable();
		achievementMenuLayer.unable();
	}

	public void goExit() {
		mainMenuLayer.unable();
		chooseLevelLayer.unable();
		// Game data is saved before the device is released.
		STGGameData.getInstance().saveData();
		UPDevice.release();
	}

	/**
	 * Opens the store over the level chooser. backChooseLevel is the matching return.
	 */
	public void goChooseLevelInStore() {
		storeLayer.enable();
		storeLayer.setShopBackState(1);
		chooseLevelLayer.unable();
	}
	/**
	 * Hides both the unlock dialog and the chooser behind the store. backUnlockLayer re-enables
	 * both.
	 */
	public void goUnLockLevelInStore() {
		storeLayer.enable();
		storeLayer.setShopBackState(6);
		unLockLevelLayer.unable();
		chooseLevelLayer.unable();
	}

	public void backChooseLevel() {
		chooseLevelLayer.enable();
		storeLayer.unable();
		STGGameData gameData = STGGameData.getInstance();
		int currentLevel = gameData.getLevel();
	
	}
	public boolean isMainLayerTouchEnable(){
		// True when the main menu is hidden, or when it is shown and reports touch enabled.
		return  !mainMenuLayer.isEnable()||mainMenuLayer.isTouchEnable();
	}

	public void backUnlockLayer() {
		storeLayer.unable();
		unLockLevelLayer.enable();
		chooseLevelLayer.enable();
	}
	/**
	 * 循环更新游戏数据
	 */
	@Override
	public void update() {
		super.update();
	}
	/**
	 * 循环绘制游戏图像
	 */
	@Override
	public void draw(UPGraphics g) {
		super.draw(g);
		// Drawn after super.draw, so the login layer appears over every added layer.
		if (m_loginLayer != null && m_loginLayer.isEnable()) {
			m_loginLayer.draw(g);
		}
	}
	
	/** 按下 */
	@Override
	public boolean touchDown(UPTouchEvent e) {
		boolean isDone = false;
		// No layer gets the event before load step 100, because the layers are built at step 50
		// and the login check happens at 100; earlier events return false. Only the first enabled
		// layer in this order receives the event: login, main menu, unlock, chooser, about, store,
		// achievement menu.
		if (loadCount >= 100) {
			if (m_loginLayer != null && m_loginLayer.isEnable()) {
				m_loginLayer.touchDown(e);
				isDone = true;
			} else if (mainMenuLayer.isEnable()) {
				mainMenuLayer.touchDown(e);
				isDone = true;
			} else if (unLockLevelLayer.isEnable()) {
				unLockLevelLayer.touchDown(e);
				isDone = true;
			} else if (chooseLevelLayer.isEnable()) {
				chooseLevelLayer.touchDown(e);
				isDone = true;
			} else if (aboutLayer.isEnable()) {
				aboutLayer.touchDown(e);
				isDone = true;
			} else if (storeLayer.isEnable()) {
				storeLayer.touchDown(e);
				isDone = true;
			} else if (achievementMenuLayer.isEnable()) {
				achievementMenuLayer.touchDown(e);
				isDone = true;
			}
		}

		return isDone;
	}
	
	/** 移动 */
	@Override
	public boolean touchMove(UPTouchEvent e) {
		boolean isDone = false;
		// Only the login layer and the achievement menu take moves. The result is true only when
		// the login layer handled the move.
		if (loadCount >= 100) {
			if (m_loginLayer != null && m_loginLayer.isEnable()) {
				m_loginLayer.touchMove(e);
				isDone = true;
			} else if (achievementMenuLayer.isEnable()) {
				achievementMenuLayer.touchMove(e);
			}
		}
		return isDone;
	}
	
	/** 释放 */
	@Override
	public boolean touchUp(UPTouchEvent e) {
		boolean isDone = false;
		if (loadCount >= 100) {
			if (m_loginLayer != null && m_loginLayer.isEnable()) {
				m_loginLayer.touchUp(e);
				isDone = true;
			} else if (mainMenuLayer.isEnable()) {
				mainMenuLayer.touchUp(e);
				isDone = true;
			} else if (unLockLevelLayer.isEnable()) {
				unLockLevelLayer.touchUp(e);
				isDone = true;
			} else if (chooseLevelLayer.isEnable()) {
				chooseLevelLayer.touchUp(e);
				isDone = true;
			} else if (aboutLayer.isEnable()) {
				aboutLayer.touchUp(e);
				isDone = true;
			} else if (storeLayer.isEnable()) {
				storeLayer.touchUp(e);
				isDone = true;
			} else if (achievementMenuLayer.isEnable()) {
				achievementMenuLayer.touchUp(e);
				isDone = true;
			}
		}
		return isDone;
	}
	
	@Override
	public void reset() {
		// Zeroing the count makes the next run of updateProgress repeat every loading stage.
		isStop = false;
		loadCount = 0;
	}

	@Override
	public void setStopped(boolean isStopped) {
		isStop = isStopped;
	}

	@Override
	public int getLoadCount() {
		return loadCount;
	}

	@Override
	public boolean isStopped() {
		return isStop;
	}
	
	/* 游戏隐藏时触发 */
	@Override
	public void hideNotify() {
		//暂停声音播放
		soundManager.pause(getMenuSoundId());
	}
	
	/* 游戏显示时触发 */
	@Override
	public void showNotify() {
		//播放声音
		playMenuSound();
	}

	private int getMenuSoundId() {
		STGData data = STGData.getInstance();
		String menuSoungPath = data.getMenuSoundPath();
		int soundId = soundManager.getSoundResId(menuSoungPath);
		return soundId;
	}

	public void playMenuSound() {
		int soundId = getMenuSoundId();
		// -1: 循环播放
		soundManager.play(soundId, -1);
	}

	private void init() {
		STGGameData	gameData = STGGameData.getInstance();
		// When reading fails, default data is saved first, so the second read finds a stored
		// record.
		if (!gameData.readData()) {
			gameData.saveData();
		}
		boolean isReadSuccess = gameData.readData();

		// Touches arrive from here (step 20) on, but the handlers ignore them until the count
		// reaches 100.
		UPTouchInputManager.getInstance().registListeners(this);
	}
		
	private void loadSoundResource() {
		STGData data = STGData.getInstance();
		soundManager = UPSoundManager.getInstance();
		
		soundManager.createSound(data.getMenuSoundPath());
		soundManager.createSound(data.getMenuWordSoundPath());
		soundManager.createSound(data.getMenuHitSoundPath());
	}
	
	@Override
	public void updateProgress(Object parm) {
		// Each call adds one, and only the listed counts do any work. For example, call 50 builds
		// the layers, call 80 loads the sounds and call 100 finishes; calls past 100 match no
		// case.
		loadCount++;
		switch (loadCount) {
			case 20:
				STGData data = STGData.getInstance();
				
				init();
				break;
	
			case 30:
				//加载动画资源
				mainMenuAnimation = GMAnimationManager.getInstance().create("main_menu");
				break;
			case 40:
				//加载动画资源
				worldMenuAnimation = GMAnimationManager.getInstance().create("world_menu");
				break;
	
			case 50:
				loadLayerResource();
				break;
	
			
				case 70:
					STGAchievement.getInstance();
					// Attaches the shared achievement layer to this scene; free detaches it.
					STGAchievementLayer.getInstance().superAddLayer(this);
					STGAchievement.getInstance().saveDate();
					break;
	
			case 80:
				loadSoundResource();
				break;
	
			case 100:
				boolean isNewDay = STGLoginLayer.isNewDay();
				if (isNewDay) {
					m_loginLayer = new STGLoginLayer(this);
				}
				loadingLayer.enable();
				loadingLayer.playSound();
				playMenuSound();
				// goChooseLevel runs after the loading layer and the menu music are started.
				if (isGoChosseLevel) {
					goChooseLevel();
				}
				break;
		}
	}

	
}
