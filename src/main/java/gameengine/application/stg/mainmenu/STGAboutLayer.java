/*
 * Shows the about screen of the main menu: title, a centred box with the about text, a fixed help
 * image and a back button in the bottom-left corner. The back button, on touch-up or when the back
 * key is released, plays the button sound and returns to the scene's main menu layer. Touch-down
 * only marks it pressed so draw shows the second back image.
 */
package gameengine.application.stg.mainmenu;

import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.res.Res;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;
import gameengine.jvhe.unifyplatform.UPImageManager;
import gameengine.jvhe.unifyplatform.key.UPKey;
import gameengine.jvhe.unifyplatform.key.UPKeyManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;

public class STGAboutLayer extends GELayer {

	private boolean isBackMenu;

	/**
	 * Back button size, read once in the constructor from the unpressed back module and reused by
	 * both touch handlers for the hit area.
	 */
	private int backW, backH;
	private UPImage helpImg = UPImageManager.getInstance().createImage(
			"/help.png");

	private STGMainMenuScene mainMenuScene;

	public STGAboutLayer(STGMainMenuScene mainMenuScene) {
		this.mainMenuScene = mainMenuScene;
		this.backW = this.mainMenuScene.mainMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_MAIN_MENU_BACK0);
		this.backH = this.mainMenuScene.mainMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_MAIN_MENU_BACK0);
	}

	public void backMenu() {
		this.mainMenuScene.goMainMenuLayer();
	}

	@Override
	public void update() {
		super.update();
		// A back key release does the same as tapping back, then clears key state.
		if (UPKeyManager.isKeyReleased(UPKey.DK_BACK)) {
			STGData.getInstance().playButtonSound();
			this.backMenu();
			this.isBackMenu = false;
			UPKeyManager.clearKey();
		}
	}

	/**
	 * Draw order sets layering: title at the origin, then the box centred via (screen - size) / 2,
	 * then the about text centred the same way, then the back button at the bottom edge, and the
	 * help image last on top.
	 */
	@Override
	public void draw(UPGraphics g) {

		int SCREEN_WIDTH = GEDirector.getInstance().getScreenWidth();
		int SCREEN_HEIGHT = GEDirector.getInstance().getScreenHeight();

		int backgroundW, backgroundH;

		int xBackground, yBackground;

		backgroundW = Res.alwaysAnimation
				.getStaticWidth(AnimationConfig.FRAME_ID_ALWAYS_BOX_BACK);
		backgroundH = Res.alwaysAnimation
				.getStaticHeight(AnimationConfig.FRAME_ID_ALWAYS_BOX_BACK);

		xBackground = ((SCREEN_WIDTH - backgroundW) / 2);
		yBackground = ((SCREEN_HEIGHT - backgroundH) / 2);

		this.mainMenuScene.mainMenuAnimation.drawStaticModule(g,
				AnimationConfig.MODULE_ID_MAIN_MENU_TITLE001, 0.0f, 0.0f, 0);

		// Draw pause background
		Res.alwaysAnimation.drawStatic(g,
				AnimationConfig.FRAME_ID_ALWAYS_BOX_BACK, xBackground,
				yBackground, 0);

		int buttonAboutW = this.mainMenuScene.mainMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_MAIN_MENU_ABOUTTEXT);
		int buttonAboutH = this.mainMenuScene.mainMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_MAIN_MENU_ABOUTTEXT);

		int xAbout = (SCREEN_WIDTH - buttonAboutW) / 2;
		int yAbout = (SCREEN_HEIGHT - buttonAboutH) / 2;

		this.mainMenuScene.mainMenuAnimation.drawStaticModule(g,
				AnimationConfig.MODULE_ID_MAIN_MENU_ABOUTTEXT, xAbout, yAbout, 0);

		if (!this.isBackMenu) {
			this.mainMenuScene.mainMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_MAIN_MENU_BACK0, 0.0f, SCREEN_HEIGHT,
					36);
		} else {
			this.mainMenuScene.mainMenuAnimation.drawStaticModule(g,
					AnimationConfig.MODULE_ID_MAIN_MENU_BACK1, 0.0f, SCREEN_HEIGHT,
					36);
		}

		// Centred on a fixed 480 x 800 area rather than the director's screen size, e.g. a 400 x
		// 600 image lands at (40, 100).
		g.drawImage(helpImg, (480 - helpImg.getWidth()) / 2,
				(800 - helpImg.getHeight()) / 2, 0);

	}

	@Override
	public boolean touchDown(UPTouchEvent e) {
		boolean isTouching = false;

		UPPoint point = e.getPointAt(0);
		int SCREEN_HEIGHT = GEDirector.getInstance().getScreenHeight();

		// Hit area is the bottom-left backW x backH rectangle; with an 800-high screen and backH
		// of 60 it spans y 740 to 800.
		if (Geometry2D.isPointInRect(point.getX(), point.getY(), 0.0f,
				SCREEN_HEIGHT - backH, backW, backH)) {
			this.isBackMenu = true;
			isTouching = true;
		}

		return isTouching;
	}

	@Override
	public boolean touchMove(UPTouchEvent e) {
		return false;
	}

	@Override
	public boolean touchUp(UPTouchEvent e) {
		boolean isTouching = false;

		UPPoint point = e.getPointAt(0);
		int SCREEN_HEIGHT = GEDirector.getInstance().getScreenHeight();

		// Releasing inside the same rectangle goes back to the menu and clears the pressed flag; a
		// release elsewhere leaves it set.
		if (Geometry2D.isPointInRect(point.getX(), point.getY(), 0.0f,
				SCREEN_HEIGHT - backH, backW, backH)) {

			STGData.getInstance().playButtonSound();
			this.backMenu();
			this.isBackMenu = false;
			isTouching = true;
		}

		return isTouching;
	}

}
