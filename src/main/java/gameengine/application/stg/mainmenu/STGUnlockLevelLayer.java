/*
 * Shows a confirm dialog for buying a level unlock. draw shows a centred box holding either the
 * yes/no buttons or, depending on buyState, a wait, failure or network message. Releasing yes
 * starts a payment with this layer as listener. The callbacks either grant the unlock plus lives
 * and bombs and close the dialog, or switch to the failure message. buyState -1 means idle; button
 * touches and the back key act only while idle.
 */
package gameengine.application.stg.mainmenu;

import com.norlatro.pay.CJCPayManager;
import com.norlatro.pay.GamePayListener;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.res.Res;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.key.UPKey;
import gameengine.jvhe.unifyplatform.key.UPKeyManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;

import zxln.fj.PlaneBattlePay;

public class STGUnlockLevelLayer extends GELayer implements GamePayListener {

	private static final int YES_BUTTON_X = 90;
	private static final int YES_BUTTON_Y = 450;
	private static final int NO_BUTTON_X = 310;
	private static final int NO_BUTTON_Y = 450;
	
	private static final int UNLOCK_LEVEL_WORD_X = 130;
	private static final int UNLOCK_LEVEL_WORD_Y = 350;
	
	public static final int STATE_BUY_SUCCESS = 0;
	public static final int STATE_BUY_LOSE = 1;

	
	/**
	 * True draws the lit image. False is set while a finger is down on the button and draws the
	 * plain image shifted by one pixel.
	 */
	private boolean isYesButton = true;
	private boolean isNoButton = true;
	
	private static final int BUY_STATE_WAIT = 0;
	private static final int BUY_STATE_FAIL_CANCEL = 2;
	private static final int BUY_STATE_NET_WORK = 3;
	/**
	 * Frames left for a failure or network message; isBuyVisable counts it down and resets it.
	 */
	private int inStoreDelay = 60;
	/**
	 * -1 is idle; other values are the BUY_STATE_ constants chosen in draw.
	 */
	private int buyState = -1;
	
	STGMainMenuScene mainMenuScene;
	
	public STGUnlockLevelLayer(STGMainMenuScene scene) {
		mainMenuScene = scene;
	}
	
	@Override
	public void enable() {
		super.enable();
	}
	
	@Override
	public void update() {
		super.update();
		//未在购买时按返回键关闭窗体
		if (UPKeyManager.isKeyReleased(UPKey.DK_BACK)&&buyState==-1) {
			unable();
			UPKeyManager.clearKey();
		}
	}
	
	/**
	 * draw calls this once per frame while a message shows. Starting from 60, calls 1 to 59 return
	 * true. The 60th resets the counter to 60, returns to idle and returns false, so the message
	 * lasts 59 frames before the prompt returns.
	 */
	public boolean isBuyVisable(){
		inStoreDelay--;
		if (inStoreDelay <= 0) {
			inStoreDelay = 60;
			buyState = -1;
			return false;
		}
		return true;
	}
	
	public void buyUnLock(){
		// The listener is set before pay(0) so paySuccessNotify or payFailNotify reach this layer.
		PlaneBattlePay.m_gameListener = this;
		CJCPayManager.getInstance().pay(0);
	}
	
	/** 绘制 */
	@Override
	public void draw(UPGraphics g) {
		int screenW = GEDirector.getInstance().getScreenWidth();
		int screenH = GEDirector.getInstance().getScreenHeight();
		int staticW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_BUY_WARNING_BOX);
		int staticH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_BUY_WARNING_BOX);
		
		// Centred on screen: with a 480-wide screen and a 400-wide box, x is (480-400)/2 = 40.
		Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_WARNING_BOX,(screenW -staticW)/2, (screenH -staticH)/2, 0);
		if(buyState==BUY_STATE_WAIT){
			Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_WAIT, 180, 370, 0);
		}else if(buyState==BUY_STATE_FAIL_CANCEL){
			if(isBuyVisable()){
				Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_UNLOCK_LOSS, 130, 370, 0);
				Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_RETRY, 210, 410, 0);
			}
		}else if(buyState==BUY_STATE_NET_WORK){
			if(isBuyVisable()){
				Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_NET_WORK, UNLOCK_LEVEL_WORD_X, 380, 0);
			}
		} else {
		// Idle state: the question text and both buttons.
		Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_IS_UNLOCK_LEVEL, UNLOCK_LEVEL_WORD_X, UNLOCK_LEVEL_WORD_Y, 0);
		
		if (!isYesButton){
			Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_YES_BUTTON,YES_BUTTON_X,YES_BUTTON_Y-1,0);
		} else {
			Res.storeAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_STORE_YES_LIGHT_BUTTON,YES_BUTTON_X,YES_BUTTON_Y,0);
		}
		
		if (!isNoButton){
			Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_NO_BUTTON,NO_BUTTON_X-1,NO_BUTTON_Y-1,0);
		} else {
			Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_NO_LIGHT_BUTTON,NO_BUTTON_X,NO_BUTTON_Y,0);
		}
		}
	}
	
	/** 按下 */
	@Override
	public boolean touchDown(UPTouchEvent e) {
		boolean isDone = false;
		UPPoint point = e.getPointAt(0);
		float x = point.getX();
		float y = point.getY();
		
		// The yes button's size is used for both hit rectangles.
		int staticW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_YES_BUTTON);
		int staticH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_YES_BUTTON);
		
		if (Geometry2D.isPointInRect(x,y,YES_BUTTON_X,YES_BUTTON_Y,staticW,staticH)){
			// While a purchase message shows, button presses are reported unhandled.
			if(buyState!=-1){
				return false;
			}
			isYesButton = false;
			isDone=true;
		} else if (Geometry2D.isPointInRect(x,y,NO_BUTTON_X,NO_BUTTON_Y,staticW,staticH)) {
			if(buyState!=-1){
				return false;
			}
			isNoButton = false;
			isDone=true;
		}
		return isDone;
	}
	
	/** 移动 */
	@Override
	public boolean touchMove(UPTouchEvent e) {
		boolean isDone = false;
		return isDone;
	}
	
	/** 释放 */
	@Override
	public boolean touchUp(UPTouchEvent e) {
		
		boolean isDone = false;
		UPPoint point = e.getPointAt(0);
		float x = point.getX();
		float y = point.getY();
		
		int staticW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_YES_BUTTON);
		int staticH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_YES_BUTTON);
		
		if (Geometry2D.isPointInRect(x,y,YES_BUTTON_X, YES_BUTTON_Y,
				staticW,staticH)) {
			if(buyState!=-1){
				return false;
			}
			//购买解锁
			buyUnLock();
			isYesButton = true;
			isDone=true;

		} else if (Geometry2D.isPointInRect(x, y, NO_BUTTON_X, NO_BUTTON_Y,
				staticW,staticH)) {
			if(buyState!=-1){
				return false;
			}
			//关闭窗体
			unable();
			isNoButton = true;
			isDone=true;

		} else {
			// A release outside both buttons un-presses both, so dragging off a button cancels it.
			isYesButton = true;
			isNoButton = true;
		}
		return isDone;
	}

	@Override
	public void paySuccessNotify(int index) {
		STGGameData gameData= STGGameData.getInstance();
		// Grants the unlock, 5 lives and 5 bombs, then saves before closing the dialog.
		gameData.setBuyUnlock(true);
		gameData.addLife(5);
		gameData.addBombValue(5);
		gameData.saveData();
		buyState=-1;
		unable();
	}

	@Override
	public void payFailNotify(int index, int value) {
		// The dialog stays open and draw shows the loss and retry images until the countdown ends.
		buyState = BUY_STATE_FAIL_CANCEL;
	}
}
