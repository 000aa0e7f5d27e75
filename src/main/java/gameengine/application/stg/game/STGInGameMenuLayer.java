/*
 * Runs the pause menu shown over a suspended game. It draws a centred background and seven buttons
 * from the game scene's in-game menu animation, and turns taps into actions. A touch-down inside a
 * button only sets that button's pressed flag, which draw uses to pick between the plain and the
 * light image; the action itself runs on touch-up in the same area. Resuming, by the reappear
 * button or the back key, goes through backGame, which unsuspends the scene, re-enables its game
 * and UI layers and disables this layer. The sound buttons read and flip play state in the shared
 * UPSoundManager singleton rather than in a field here.
 */
package gameengine.application.stg.game;

import gameengine.jvhe.gameclass.stg.STGLoadScene;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.key.UPKey;
import gameengine.jvhe.unifyplatform.key.UPKeyManager;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;

public class STGInGameMenuLayer extends GELayer {

	/**
	 * Fixed top-left screen positions of each button; draw, touchDown and touchUp all use these
	 * same constants, so moving a button means changing only its pair here.
	 */
	private static final int REAPPEAR_BUTTON_X = 140;
	private static final int REAPPEAR_BUTTON_Y = 280;
	private static final int STORE_BUTTON_X = 140;
	private static final int STORE_BUTTON_Y = 345;
	private static final int MAIN_MENU_BUTTON_X = 160;
	private static final int MAIN_MENU_BUTTON_Y = 405;
	private static final int SOUND_MUSIC_BUTTON_X = 190;
	private static final int SOUND_MUSIC_BUTTON_Y = 500;
	private static final int SOUND_EFFECT_BUTTON_X = 100;
	private static final int SOUND_EFFECT_BUTTON_Y = 500;
	private static final int ACHIEVEMENT_BUTTON_X = 280;
	private static final int ACHIEVEMENT_BUTTON_Y = 500;
	private static final int CONTINUE_BUTTON_X = 170;
	private static final int CONTINUE_BUTTON_Y = 680;

	/**
	 * Pressed flags: set in touchDown, read by draw to show the plain image instead of the light
	 * one, and cleared in touchUp after the action or when the release lands outside every button.
	 */
	private boolean isReappearButton;
	private boolean isStoreButton;
	private boolean isMainMenuButton;
	private boolean isContinue;
	private boolean isAchievement;

	/**
	 * Cached UPSoundManager singleton; the toggles and draw treat index 0 as sound effects and
	 * index 1 as music.
	 */
	private UPSoundManager soundManager;

	/**
	 * Owning scene; supplies the menu animation, the layers to re-enable on resume and the store
	 * and achievement transitions.
	 */
	STGGameScene gameScene;

	public STGInGameMenuLayer(STGGameScene gameScene) {
		super();
		this.gameScene = gameScene;
		init();
	}

	@Override
	public void enable() {
		super.enable();
		// Re-enabling clears the reappear flag, since backGame, which resumes the game from that
		// button, does not reset it.
		this.isReappearButton = false;
	}

	private void init() {
		// Init sound manager
		this.soundManager = UPSoundManager.getInstance();
	}

	/**
	 * Flips music (index 1): if it is playing it is marked stopped, otherwise it is marked playing
	 * and the scene's playGameSound is called as well, so turning it off only changes the flag.
	 */
	private void setGameMusic() {
		boolean isMusicPlay;

		if (this.soundManager.isPlaying(1)) {
			isMusicPlay = false;
		} else {
			isMusicPlay = true;
		}

		if (isMusicPlay) {
			UPSoundManager.getInstance().setPlaying(1, true);
			this.gameScene.playGameSound();
		} else {
			UPSoundManager.getInstance().setPlaying(1, false);
		}

	}

	/**
	 * Flips sound effects (index 0) on the shared manager; unlike music, nothing is started on the
	 * scene when turning them on.
	 */
	private void setGameSound() {
		boolean isSoundPlay;

		if (this.soundManager.isPlaying(0)) {
			isSoundPlay = false;
		} else {
			isSoundPlay = true;
		}

		if (isSoundPlay) {
			UPSoundManager.getInstance().setPlaying(0, true);
		} else {
			UPSoundManager.getInstance().setPlaying(0, false);
		}
	}

	@Override
	public void update() {
		super.update();
		// Releasing the back key acts like the reappear button: the game resumes, then the key
		// state is cleared once handled.
		if (UPKeyManager.isKeyReleased(UPKey.DK_BACK)) {
			this.backGame();
			UPKeyManager.clearKey();
		}
	}

	/**
	 * Resumes play: button sound, scene unsuspended, game and UI layers enabled, then this layer
	 * disabled. Both the back key and the reappear button end up here.
	 */
	private void backGame() {

		STGData.getInstance().playButtonSound();

		// Continue game
		this.gameScene.setGameSuspend(false);
		this.gameScene.getGameLayer().enable();
		this.gameScene.getGameUiLayer().enable();

		// Disable layer
		this.unable();

		this.isContinue = false;
	}

	/**
	 * Draws the background centred on the screen, e.g. a 480-wide screen and a 400-wide background
	 * give x = (480 - 400) / 2 = 40; every button is then drawn at its fixed position, independent
	 * of that offset.
	 */
	@Override
	public void draw(UPGraphics g) {

		int SCREEN_WIDTH = GEDirector.getInstance().getScreenWidth();
		int SCREEN_HEIGHT = GEDirector.getInstance().getScreenHeight();

		int backgroundW, backgroundH;

		int xBackground, yBackground;

		backgroundW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_GAMEMENUBACKGROUND);
		backgroundH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_GAMEMENUBACKGROUND);

		xBackground = ((SCREEN_WIDTH - backgroundW) / 2);
		yBackground = ((SCREEN_HEIGHT - backgroundH) / 2);

		// Draw break background
		gameScene.inGameMenuAnimation.drawStaticModule(g,
				AnimationConfig.MODULE_ID_IN_GAME_MENU_GAMEMENUBACKGROUND, xBackground,
				yBackground, 0);

		// Draw buttons
		// Reappear
		if (!this.isReappearButton) {
			// A button not held down shows its light image; while pressed the plain one is shown.
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_REAPPEAR_LIGHT_BUTTON, REAPPEAR_BUTTON_X,
					REAPPEAR_BUTTON_Y, 0);
		} else {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_REAPPEAR_BUTTON,
					REAPPEAR_BUTTON_X, REAPPEAR_BUTTON_Y, 0);

		}

		// Store
		if (!this.isStoreButton) {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_STORE_LIGHT_BUTTON, STORE_BUTTON_X,
					STORE_BUTTON_Y, 0);
		} else {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_STORE_BUTTON, STORE_BUTTON_X,
					STORE_BUTTON_Y, 0);

		}

		// Main Menu
		if (!this.isMainMenuButton) {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_MAIN_MENU_LIGHT_BUTTON,
					MAIN_MENU_BUTTON_X, MAIN_MENU_BUTTON_Y, 0);
		} else {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_MAIN_MENU_BUTTON,
					MAIN_MENU_BUTTON_X, MAIN_MENU_BUTTON_Y, 0);

		}

		// Sound Music
		if (this.soundManager.isPlaying(1) == true) {
			// Sound buttons follow the manager's state instead of a pressed flag: the light image
			// while that sound is playing, the plain one while it is off.
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_SOUND_MUSIC_LIGHT_BUTTON,
					SOUND_MUSIC_BUTTON_X, SOUND_MUSIC_BUTTON_Y, 0);
		} else {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_SOUND_MUSIC_BUTTON,
					SOUND_MUSIC_BUTTON_X, SOUND_MUSIC_BUTTON_Y, 0);

		}

		// Sound Effect
		if (this.soundManager.isPlaying(0) == true) {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_SOUND_EFFECT_LIGHT_BUTTON,
					SOUND_EFFECT_BUTTON_X, SOUND_EFFECT_BUTTON_Y, 0);
		} else {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_SOUND_EFFECT_BUTTON,
					SOUND_EFFECT_BUTTON_X, SOUND_EFFECT_BUTTON_Y, 0);

		}

		// Achievement
		if (!this.isAchievement) {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_ACHIEVEMENT_LIGHT_BUTTON,
					ACHIEVEMENT_BUTTON_X, ACHIEVEMENT_BUTTON_Y, 0);
		} else {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_ACHIEVEMENT_BUTTON,
					ACHIEVEMENT_BUTTON_X, ACHIEVEMENT_BUTTON_Y, 0);
		}

		// Continue
		if (!this.isContinue) {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_CONTINUE_LIGHT_BUTTON, CONTINUE_BUTTON_X,
					CONTINUE_BUTTON_Y, 0);
		} else {
			gameScene.inGameMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_CONTINUE_BUTTON,
					CONTINUE_BUTTON_X, CONTINUE_BUTTON_Y, 0);
		}

	}

	/**
	 * Marks the first button whose rectangle holds the first touch point as pressed and reports
	 * whether one was hit. The two sound buttons are not tested here, so touching them sets no
	 * flag. Each rectangle's size comes from the plain button module, and the achievement button
	 * borrows the sound-effect button's size.
	 */
	@Override
	public boolean touchDown(UPTouchEvent e) {

		boolean isTouching = false;

		int reappearButtonW;
		int reappearButtonH;

		int storeButtonW;
		int storeButtonH;

		int mainMenuButtonW;
		int mainMenuButtonH;

		int soundButtonW;
		int soundButtonH;

		int continueButtonW;
		int continueButtonH;

		UPPoint point = e.getPointAt(0);

		// Get reappear button
		reappearButtonW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_REAPPEAR_BUTTON);
		reappearButtonH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_REAPPEAR_BUTTON);

		// Get store button
		storeButtonW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_STORE_BUTTON);
		storeButtonH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_STORE_BUTTON);

		// Get main menu button
		mainMenuButtonW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_MAIN_MENU_BUTTON);
		mainMenuButtonH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_MAIN_MENU_BUTTON);

		// Get sound button
		soundButtonW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_SOUND_EFFECT_BUTTON);
		soundButtonH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_SOUND_EFFECT_BUTTON);

		// Get continue button
		continueButtonW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_CONTINUE_BUTTON);
		continueButtonH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_CONTINUE_BUTTON);

		// Tests run in a fixed order and stop at the first hit, so where rectangles overlap the
		// earlier button wins.
		if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				REAPPEAR_BUTTON_X, REAPPEAR_BUTTON_Y, reappearButtonW,
				reappearButtonH)) {
			this.isReappearButton = true;
			isTouching = true;

		} else if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				STORE_BUTTON_X, STORE_BUTTON_Y, storeButtonW, storeButtonH)) {
			this.isStoreButton = true;
			isTouching = true;

		} else if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				MAIN_MENU_BUTTON_X, MAIN_MENU_BUTTON_Y, mainMenuButtonW,
				mainMenuButtonH)) {
			this.isMainMenuButton = true;
			isTouching = true;

		} else if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				CONTINUE_BUTTON_X, CONTINUE_BUTTON_Y, continueButtonW,
				continueButtonH)) {
			this.isContinue = true;
			isTouching = true;
		} else if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				ACHIEVEMENT_BUTTON_X, ACHIEVEMENT_BUTTON_Y, soundButtonW,
				soundButtonH)) {
			this.isAchievement = true;
			isTouching = true;
		}

		return isTouching;
	}

	/**
	 * Drags are ignored; a finger moved off a button keeps it drawn pressed until touchUp.
	 */
	@Override
	public boolean touchMove(UPTouchEvent e) {

		return false;
	}

	/**
	 * Runs the action of the button under the first touch point on release and returns true. When
	 * no button is hit, it clears every pressed flag and returns false. Sizes are looked up the
	 * same way as in touchDown, and the achievement and both sound buttons share the sound-effect
	 * module's size.
	 */
	@Override
	public boolean touchUp(UPTouchEvent e) {

		boolean isTouching = false;

		int reappearButtonW;
		int reappearButtonH;

		int storeButtonW;
		int storeButtonH;

		int mainMenuButtonW;
		int mainMenuButtonH;

		int soundButtonW;
		int soundButtonH;

		int continueButtonW;
		int continueButtonH;

		UPPoint point = e.getPointAt(0);

		// Get reappear button
		reappearButtonW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_REAPPEAR_BUTTON);
		reappearButtonH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_REAPPEAR_BUTTON);

		// Get store button
		storeButtonW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_STORE_BUTTON);
		storeButtonH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_STORE_BUTTON);

		// Get main menu button
		mainMenuButtonW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_MAIN_MENU_BUTTON);
		mainMenuButtonH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_MAIN_MENU_BUTTON);

		// Get sound button
		soundButtonW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_SOUND_EFFECT_BUTTON);
		soundButtonH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_SOUND_EFFECT_BUTTON);

		// Get continue button
		continueButtonW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_CONTINUE_BUTTON);
		continueButtonH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_CONTINUE_BUTTON);

		// Achievement is tested before the two sound buttons, which sit on the same row at y =
		// 500, so if those rectangles overlap the achievement button takes the tap.
		if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				REAPPEAR_BUTTON_X, REAPPEAR_BUTTON_Y, reappearButtonW,
				reappearButtonH)) {

			// Disable pause game.
			this.backGame();
			isTouching = true;

		} else if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				STORE_BUTTON_X, STORE_BUTTON_Y, storeButtonW, storeButtonH)) {

			// Open the store layer
			STGData.getInstance().playButtonSound();
			// Hands over to the scene's store layer; the store flag is cleared so the button shows
			// unpressed if this menu is shown again.
			gameScene.goStopGameInStoreLayer();
			this.isStoreButton = false;
			isTouching = true;

		} else if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				MAIN_MENU_BUTTON_X, MAIN_MENU_BUTTON_Y, mainMenuButtonW,
				mainMenuButtonH)) {

			// Load the main menu scene
			STGData.getInstance().playButtonSound();
			// Leaves the game through a load scene built with 0, the same argument LogoScene uses
			// to reach the main menu.
			STGLoadScene menuLoadScene = new STGLoadScene(0);
			GEDirector.getInstance().runWithScene(menuLoadScene);

			this.isMainMenuButton = false;
			isTouching = true;

		} else if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				CONTINUE_BUTTON_X, CONTINUE_BUTTON_Y, continueButtonW,
				continueButtonH)) {

			// Reload the game
			STGData.getInstance().playButtonSound();
			// Starts a new load scene with argument 1 instead of resuming the suspended game
			// through backGame.
			STGLoadScene gameLoadScene = new STGLoadScene(1);
			GEDirector.getInstance().runWithScene(gameLoadScene);

			this.isReappearButton = false;
			isTouching = true;

		}

		else if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				ACHIEVEMENT_BUTTON_X, ACHIEVEMENT_BUTTON_Y, soundButtonW,
				soundButtonH)) {

			// Change to Achievement
			STGData.getInstance().playButtonSound();
			// Switches to the scene's achievement layer and clears the flag so the button is shown
			// unpressed on return.
			gameScene.goPauseAchievementMenuLayer();
			this.isAchievement = false;
			isTouching = true;

		} else if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				SOUND_EFFECT_BUTTON_X, SOUND_EFFECT_BUTTON_Y, soundButtonW,
				soundButtonH)) {

			// Toggle sound effects
			setGameSound();
			// Sound toggles act only on release; the button image changes on the next draw because
			// draw reads the manager's state directly.
			isTouching = true;

		}

		else if (Geometry2D.isPointInRect(point.getX(), point.getY(),
				SOUND_MUSIC_BUTTON_X, SOUND_MUSIC_BUTTON_Y, soundButtonW,
				soundButtonH)) {
			setGameMusic();
			isTouching = true;

		} else {
			// Unpress all buttons
			this.isReappearButton = false;
			this.isStoreButton = false;
			this.isMainMenuButton = false;
			this.isContinue = false;
			this.isAchievement = false;

			isTouching = false;
		}

		return isTouching;
	}
}
