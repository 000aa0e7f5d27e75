/*
 * Runs the main menu. It drifts a fog layer across the screen, bobs the player plane, and on a
 * first visit plays an intro: the logo animates, the start button slides in from the left and the
 * bottom button bar rises from below. The scene calls update() and draw() every frame. Those
 * methods share the public position and flag fields, and the touch handlers read the same fields
 * to highlight buttons and route taps to the owning scene. Touch input stays off until the bottom
 * bar reaches its resting place. The BACK key or a tap in the top-left corner opens an exit dialog
 * with confirm and cancel areas.
 */
package gameengine.application.stg.mainmenu;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;
import gameengine.jvhe.unifyplatform.UPImageManager;
import gameengine.jvhe.unifyplatform.key.UPKey;
import gameengine.jvhe.unifyplatform.key.UPKeyManager;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;

//主菜单层
public class STGMainMenuLayer extends GELayer{
	
	/**
	 * Owning scene; its mainMenuAnimation supplies every drawn module and the sizes used for hit
	 * tests, and it performs all navigation.
	 */
	private STGMainMenuScene mainMenuScene=null;
	
	//游戏标志
	public GESprite logo=null;
	//游戏飞机
	public GESprite plane=null;
	
	//////////平滑移动资源属性
	public static final int FOG_SRC_Y=640+100;//雾气源Y
	public static final int PLANE_SRC_X=240;//玩家飞机源X
	public static final int PLANE_SRC_Y=520;//玩家飞机源Y
	public static final int START_DEST_X=160;//开始按钮目的地X
	public static final int START_DEST_Y=630;//开始按钮目的地Y
	public static final int BUTTONS_SRC_Y=900;//底部按钮源Y
	/**
	 * The fog wraps once x passes this limit. With speed 8 from -600, that is the 151st update
	 * (-600+8*151=608), by which point fogY has fallen 3*151 pixels from 740.
	 */
	public static final int FOG_LIMIT_X=600;////雾气在X边界坐标 
	/**
	 * The bob reverses only after passing this value, so planeY swings between -4 and 4 rather
	 * than -3 and 3.
	 */
	public static final int PLANE_LIMIT_Y=3;////玩家飞机在Y轴晃动距离 
	public static final int LOGO_SRC_X=240;
	public static final int LOGO_SRC_Y=200;
	
	/**
	 * Starting the fog at the negative of its limit keeps each pass symmetric, entering off the
	 * left edge and leaving past x=600.
	 */
	public static final int FOG_SRC_X=-FOG_LIMIT_X;//雾气源X
	public int fogX=FOG_SRC_X;//当前雾气X坐标
	public int fogY=FOG_SRC_Y;//当前雾气Y坐标
	public int fogXSpeed=8;//雾气X坐标移动速度 
	public int fogYSpeed=-3;//雾气Y坐标移动速度 
	public int planeY=0;//飞机Y坐标
	public int planeYSpeed=1;//飞机Y坐标移动速度
	
	//LOGO旋转缩放动画步数
	public int moveStep=20;
	
	public int startSpeed=24;//开始按钮移动速度
	/**
	 * Begins far off-screen at -600 and only moves during the first-visit intro.
	 */
	public int startX=FOG_SRC_X;//开始按钮显示X坐标
	public int startY=START_DEST_Y;//开始按钮显示Y坐标
	public boolean isStartIn=false;//开始按钮是否进入
	
	public int exitSpeed=24;//退出按钮移动速度

	public int buttonsX=0;//底部按钮X坐标
	public int buttonsY=BUTTONS_SRC_Y;//底部按钮Y坐标
	/**
	 * Screen height minus the bar module's height, so the risen bar sits flush with the bottom
	 * edge.
	 */
	public int buttonsDestY;//底部按钮目地Y坐标
	public int buttonsSpeed=8;//底部按钮Y坐标移动速度 
	public boolean isButtonsUp=false;//底部按钮是否在渐显
	
	//成就按钮
	public int achievementButtonX=0;
	public int achievementButtonY=BUTTONS_SRC_Y;
	public boolean isAchievementButtonClick=false;
	
	//音量按钮
	public int soundButtonX=136;
	public int soundButtonY=BUTTONS_SRC_Y;
	public boolean isSoundButtonClick=false;
	
	//关于按钮
	public int creditsButtonX=241;
	public int creditsButtonY=BUTTONS_SRC_Y;
	public boolean isCreditsButtonClick=false;
	
	//商店按钮
	public int shopButtonX=346;
	public int shopButtonY=BUTTONS_SRC_Y;
	public boolean isShopButtonClick=false;

	//用于出输入有效性的触摸检测
	public static final int TOUCH_RANGE=30;
	
	/**
	 * Stays false until buttonsMoveUpdate finishes the intro. It gates the BACK key in update()
	 * and every touch handler.
	 */
	private boolean isTouchEnable=false;
	
	/**
	 * Corner image drawn at (4,4), over the area that touchUp treats as the exit trigger.
	 */
	private UPImage itemExitImg=UPImageManager.getInstance().createImage("/item_exit.png");
	
	/**
	 * Read once from STGGameData at construction; chooses between the animated intro and the
	 * static layout.
	 */
	public boolean isFirstIn;
	
	/**
	 * Order matters: mainMenuScene must be set before buttonsDestY and initButtonDatas read its
	 * animation, and data must be set before logoActionUpdate can play the word sound.
	 */
	public STGMainMenuLayer(STGMainMenuScene mainMenuScene){
		this.mainMenuScene=mainMenuScene;
		isFirstIn=STGGameData.getInstance().isFirstIn();
		logo=new GESprite("logo001");
		logo.setPosition(LOGO_SRC_X, LOGO_SRC_Y);
		plane=new GESprite("plane001");
		plane.setPosition(PLANE_SRC_X, PLANE_SRC_Y);
		plane.playAnimation(AnimationConfig.ACTION_ID_PLANE001_ACTION0, -1);
		buttonsDestY=GEDirector.getInstance().getScreenHeight()-mainMenuScene.mainMenuAnimation.getStaticHeight(AnimationConfig.MODULE_ID_MAIN_MENU_TITLE005);
		initButtonDatas();
		data=STGData.getInstance();
		// Returning visit: place every element at its destination and enable touch at once, and
		// start the logo animation here because logoActionUpdate will not run.
		if(!isFirstIn){
			logo.playAnimation(AnimationConfig.ACTION_ID_LOGO001_ACTION0, 1);
			isTouchEnable=true;
			startX=START_DEST_X;
			startY=START_DEST_Y;
			buttonsY=buttonsDestY;
			achievementButtonY=buttonsDestY;
			soundButtonY=buttonsDestY;
			creditsButtonY=buttonsDestY;
			shopButtonY=buttonsDestY;
		}
		isExit=false;
	}
	
	@Override
	public void unable(){
		isFirstIn=false;
		STGGameData.getInstance().setFirstIn(false);
		super.unable();
	}
	
	public void setFirstIn(boolean isFirstIn){
		this.isFirstIn=isFirstIn;
	}
	
	/**
	 * Caches module sizes once as the width and height of each hit rectangle; the sound button
	 * always uses the unpressed music-on module's size.
	 */
	private void initButtonDatas(){
		GMAnimation mainMenuAnimation=mainMenuScene.mainMenuAnimation;
		startW=mainMenuAnimation.getStaticWidth(AnimationConfig.MODULE_ID_MAIN_MENU_TITLE003);
		startH=mainMenuAnimation.getStaticHeight(AnimationConfig.MODULE_ID_MAIN_MENU_TITLE003);
		achievementW=mainMenuAnimation.getStaticWidth(AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON101);
		achievementH=mainMenuAnimation.getStaticHeight(AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON101);
		soundW=mainMenuAnimation.getStaticWidth(AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON201);
		soundH=mainMenuAnimation.getStaticHeight(AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON201);
		creditsW=mainMenuAnimation.getStaticWidth(AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON301);
		creditsH=mainMenuAnimation.getStaticHeight(AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON301);
		shopW=mainMenuAnimation.getStaticWidth(AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON401);
		shopH=mainMenuAnimation.getStaticHeight(AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON401);
	}

	public STGMainMenuScene getMainMenuScene(){
		return mainMenuScene;
	}
	
	private int startW;
	private int startH;
	private int achievementW;
	private int achievementH;
	private int soundW;
	private int soundH;
	private int creditsW;
	private int creditsH;
	private int shopW;
	private int shopH;
	
	//退出页面标志
	public boolean isExit;
	
	/**
	 * Toggles the playing flag for channel 1. Turning it on also asks the scene to start menu
	 * music, while turning it off only clears the flag.
	 */
	private void setMenuMusic(){
		UPSoundManager soundManager=UPSoundManager.getInstance();
		boolean isMusicPlay=!soundManager.isPlaying(1);
		if(isMusicPlay){
			soundManager.setPlaying(1,true);
			mainMenuScene.playMenuSound();
		}else{
			soundManager.setPlaying(1,false);
		}
	}
	
	/**
	 * Toggles the playing flag for channel 0 the same way, without starting any sound.
	 */
	private void setMenuSound(){
		UPSoundManager soundManager=UPSoundManager.getInstance();
		boolean isSoundPlay=!soundManager.isPlaying(0);
		if(isSoundPlay){
			soundManager.setPlaying(0,true);
		}else{
			soundManager.setPlaying(0,false);
		}
	}
	
	//用于控制过渡结束后才能触摸
	public boolean isTouchEnable(){
		return isTouchEnable;
	}
	
	//雾气移动
	public void fogMoveUpdate(){
		fogX+=fogXSpeed;
		fogY+=fogYSpeed;
		if(fogX>FOG_LIMIT_X){
			fogX=FOG_SRC_X;
			fogY=FOG_SRC_Y;
		}
	}
	
	//飞机移动
	public void planeMoveUpdate(){
		planeY+=planeYSpeed;
		if(planeY>PLANE_LIMIT_Y){
			planeYSpeed=-1;
		}else if(planeY<-PLANE_LIMIT_Y){
			planeYSpeed=1;
		}
	}
	
	private STGData data;
	
	/**
	 * Looks up the sound id from the path on every call before playing it.
	 */
	private void playSound(String path){
		UPSoundManager soundManager=UPSoundManager.getInstance();
		int soundId=soundManager.getSoundResId(path);
		soundManager.play(soundId,1);
	}
	
	//第一次进入游戏进行游戏标志的旋转缩放动画
	public void logoActionUpdate(){
		// Because isStartIn is raised on every call, the start button begins sliding on the first
		// intro frame rather than when the logo countdown ends.
		moveStep--;
		if(moveStep==0){
			logo.playAnimation(AnimationConfig.ACTION_ID_LOGO001_ACTION0,1);
			playSound(data.getMenuWordSoundPath());
		}
		isStartIn=true;
	}
	
	////开始菜单移动过程 
	public void startMenuMoveUpdate(){	
		// From -600 at 24 per frame, the 32nd step reaches 168, is undone to 144 and stops. Later
		// frames re-raise isStartIn through logoActionUpdate and repeat that step-and-undo, so
		// startX stays at 144.
		if(isStartIn){
			startX+=startSpeed;//开始入点位置移动
			if(startX>START_DEST_X){//开始入点坐标修正
				startX-=startSpeed;
				isStartIn=false;
			}
			// Raised on every frame while the start button is flagged, so the bar rises alongside
			// it rather than after it arrives.
			isButtonsUp=true;
		}
	}
	
	////底部按钮移动过程 
	public void buttonsMoveUpdate(){
		// All four buttons share buttonsY so they rise as one row at 8 pixels per frame from 900.
		if(isButtonsUp){
			buttonsY-=buttonsSpeed;//底部按钮按顺序由下而上移动
			achievementButtonY=buttonsY;
			soundButtonY=buttonsY;
			creditsButtonY=buttonsY;
			shopButtonY=buttonsY;
			// Clamping here ends the intro: positions are fixed at buttonsDestY and touch becomes
			// enabled.
			if(buttonsY<buttonsDestY){//底部按钮坐标修正
				buttonsY=buttonsDestY;
				achievementButtonY=buttonsY;
				soundButtonY=buttonsY;
				creditsButtonY=buttonsY;
				shopButtonY=buttonsY;
				isButtonsUp=false;
				isTouchEnable=true;
			}
		}
	}
	
	//主菜单项移动更新
	public void menuMoveUpdate(){	
		// The start step runs first so the buttons' flag is already raised when buttonsMoveUpdate
		// runs in the same frame.
		startMenuMoveUpdate();
		buttonsMoveUpdate();
	}

	
	//更新事件
	@Override
	public void update(){
		super.update();
		// While touch is enabled, the BACK key toggles the exit dialog; opening it
		// clears pending keys so the same press is not read again. Animation stops while that key
		// is released.
		if(isTouchEnable&&UPKeyManager.isKeyReleased(UPKey.DK_BACK)){
			if(isExit){
				isExit=false;
			}else{
				isExit=true;
				UPKeyManager.clearKey();
			}
		}else{	
			logo.update();
			plane.update();		
			fogMoveUpdate();//雾气移动更新
			planeMoveUpdate();//飞机晃动更新
			// isFirstIn stays true after the intro, so these keep running; once positions are
			// final they only re-clamp the same values each frame.
			if(isFirstIn){
				logoActionUpdate();//logo更新
				menuMoveUpdate();//菜单更新
			}
		}
	}
	
	
	/**
	 * Draws a sprite that was never added to the layer by translating to its position; push and
	 * pop restore the transform for later draws.
	 */
	public void drawUnAddSprite(UPGraphics g,GESprite sprite){
		g.push();
		g.translate2D(sprite.getX(),sprite.getY());
		sprite.draw(g);
		g.pop();
	}
	
	//绘制底部按钮
	public void drawButton(UPGraphics g){
		//成就按钮
		if(!isAchievementButtonClick){
			// Each button is drawn 59 pixels below its stored y, while its hit box spans from
			// TOUCH_RANGE above that y.
			mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON101,achievementButtonX,achievementButtonY+59,36);
		}else{			
			mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON102,achievementButtonX,achievementButtonY+59,36);
		}//音量按钮
		// The sound button has four looks: pressed or not, crossed with whether channel 1 is
		// flagged as playing.
		if(!isSoundButtonClick){
			UPSoundManager soundManager=UPSoundManager.getInstance();
			boolean isMusicPlay=soundManager.isPlaying(1);
			if(isMusicPlay){
				mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON201,soundButtonX,soundButtonY+59,36);
			}else{
				mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON203,soundButtonX,soundButtonY+59,36);
			}
		}else{
			UPSoundManager soundManager=UPSoundManager.getInstance();
			boolean isMusicPlay=soundManager.isPlaying(1);
			if(isMusicPlay){
				mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON202,soundButtonX,soundButtonY+59,36);
			}else{
				mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON204,soundButtonX,soundButtonY+59,36);
			}
		}//信息按钮
		if(!isCreditsButtonClick){
			mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON301,creditsButtonX,creditsButtonY+59,36);
		}else{
			mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON302,creditsButtonX,creditsButtonY+59,36);
		}//商店按钮
		if(!isShopButtonClick){
			mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON401,shopButtonX,shopButtonY+59,36);
		}else{
			mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_BUTTON402,shopButtonX,shopButtonY+59,36);
		}
	}
	
	//绘制菜单
	@Override
	public void draw(UPGraphics g){
		// Drawing runs back to front: background, logo, plane, fog, start button, buttons, bottom
		// bar, exit dialog, corner image.
		mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_TITLE001,0.0F,0.0F,0);
		drawUnAddSprite(g,logo);
		drawUnAddSprite(g,plane);
		// The plane is repositioned after it is drawn, so the current bob offset shows on the next
		// frame.
		plane.setPosition(PLANE_SRC_X,PLANE_SRC_Y+planeY);
		mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_FOG,fogX,fogY,0);
		// The start module is drawn 26 pixels left of startX; touchUp offsets its start rectangle
		// by the same amount.
		mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_TITLE003,startX-26,startY,0);	
		drawButton(g);
		mainMenuScene.mainMenuAnimation.drawStaticModule(g,AnimationConfig.MODULE_ID_MAIN_MENU_TITLE005,0.0F,buttonsY,0);
		// While the dialog is open, the whole screen is shaded, then the dialog frame is drawn
		// centred.
		if(isExit){
			g.fillAlphaRect(0,100,0.0F,0.0F,GEDirector.getInstance().getScreenWidth(),GEDirector.getInstance().getScreenHeight());
			mainMenuScene.mainMenuAnimation.drawStatic(g,AnimationConfig.FRAME_ID_MAIN_MENU_FRAME0,GEDirector.getInstance().getScreenWidth()>>1,GEDirector.getInstance().getScreenHeight()>>1,0);
		}
		g.drawImage(itemExitImg,4.0F,4.0F,0);
	}

	@Override
	public boolean touchDown(UPTouchEvent e){
		if(!isTouchEnable){
			return false;
		}else if(isExit){
			return false;
		}else{
			UPPoint point=e.getPointAt(0);
			if(Geometry2D.isPointInRect(point.getX(),point.getY(),START_DEST_X,START_DEST_Y,startW,startH)){
				STGData.getInstance().playButtonSound();
				return true;
			}
			if(Geometry2D.isPointInRect(point.getX(),point.getY(),achievementButtonX,achievementButtonY-TOUCH_RANGE,achievementW,achievementH+TOUCH_RANGE)){
				STGData.getInstance().playButtonSound();
				isAchievementButtonClick=true;
				return true;
			}
			if(Geometry2D.isPointInRect(point.getX(),point.getY(),soundButtonX,soundButtonY-TOUCH_RANGE,soundW,soundH+TOUCH_RANGE)){
				STGData.getInstance().playButtonSound();
				isSoundButtonClick=true;
				return true;
			}
			if(Geometry2D.isPointInRect(point.getX(),point.getY(),creditsButtonX,creditsButtonY-TOUCH_RANGE,creditsW,creditsH+TOUCH_RANGE)){
				STGData.getInstance().playButtonSound();
				isCreditsButtonClick=true;
				return true;
			}
			if(Geometry2D.isPointInRect(point.getX(),point.getY(),shopButtonX,shopButtonY-TOUCH_RANGE,shopW,shopH+TOUCH_RANGE)){
				STGData.getInstance().playButtonSound();
				isShopButtonClick=true;
				return true;
			}
			// A press in the top-left 128x64 area is consumed without action; the exit itself
			// happens on release in touchUp.
			if(point.getX()<128&&point.getY()<64){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean touchMove(UPTouchEvent e){
		if(!isTouchEnable){
			return false;
		}else if(isExit){
			return false;
		}else{
			UPPoint point=e.getPointAt(0);
			if(!Geometry2D.isPointInRect(point.getX(),point.getY(),achievementButtonX,achievementButtonY,achievementW,achievementH)){
				isAchievementButtonClick=false;
				return true;
			}
			if(!Geometry2D.isPointInRect(point.getX(),point.getY(),soundButtonX,soundButtonY,soundW,soundH)){
				isSoundButtonClick=false;
				return true;
			}
			if(!Geometry2D.isPointInRect(point.getX(),point.getY(),creditsButtonX,creditsButtonY,creditsW,creditsH)){
				isCreditsButtonClick=false;
				return true;
			}
			if(!Geometry2D.isPointInRect(point.getX(),point.getY(),shopButtonX,shopButtonY,shopW,shopH)){
				isShopButtonClick=false;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(UPTouchEvent e){
		if(!isTouchEnable){
			return false;
		}else{
			UPPoint point=e.getPointAt(0);
			if(Geometry2D.isPointInRect(point.getX(),point.getY(),0,0,72,72)){		
				isExit=true;
				return true;
			}else if(!isExit){			
				isAchievementButtonClick=false;
				isSoundButtonClick=false;
				isCreditsButtonClick=false;
				isShopButtonClick=false;
				if(Geometry2D.isPointInRect(point.getX(),point.getY(),START_DEST_X-26,START_DEST_Y,startW,startH)){
					mainMenuScene.goChooseLevel();
					return true;
				}else if(Geometry2D.isPointInRect(point.getX(),point.getY(),achievementButtonX,achievementButtonY-TOUCH_RANGE,achievementW,achievementH+TOUCH_RANGE)){
					mainMenuScene.goAchievementMenuLayer();
					return true;
				}else if(Geometry2D.isPointInRect(point.getX(),point.getY(),soundButtonX,soundButtonY-TOUCH_RANGE,soundW,soundH+TOUCH_RANGE)){
					// Both channels flip together, so music and effects stay in step when they
					// start in the same state.
					setMenuMusic();
					setMenuSound();
					return true;
				}else if(Geometry2D.isPointInRect(point.getX(),point.getY(),creditsButtonX,creditsButtonY-TOUCH_RANGE,creditsW,creditsH+TOUCH_RANGE)){
					mainMenuScene.goAboutLayer();
					return true;
				}else if(Geometry2D.isPointInRect(point.getX(),point.getY(),shopButtonX,shopButtonY-TOUCH_RANGE,shopW,shopH+TOUCH_RANGE)){
					mainMenuScene.goStoreLayer();
					return true;
				}
			}else{
				// Dialog areas are relative to the screen centre. On a 480x800 screen, confirm
				// covers x 163 to 230 and y 386 to 435, and cancel starts at x 253, y 387.
				if(Geometry2D.isPointInRect(point.getX(),point.getY(),(GEDirector.getInstance().getScreenWidth()>>1)-77,(GEDirector.getInstance().getScreenHeight()>>1)-14,67,49)){
					mainMenuScene.goExit();
					return true;
				}else if(Geometry2D.isPointInRect(point.getX(),point.getY(),(GEDirector.getInstance().getScreenWidth()>>1)+13,(GEDirector.getInstance().getScreenHeight()>>1)-13,68,49)){
					isExit=false;
					return true;
				}
			}
		}
		return false;
	}

}
