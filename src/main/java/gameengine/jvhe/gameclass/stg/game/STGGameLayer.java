/*
 * Runs the main play layer of a vertically scrolling shooter. loadResource creates the hero and
 * reads the scene file, which fills the layer with born, warn, trigger and decoration sprites. It
 * also sets up the enemy and effect pools, the warn animation and the camera. Each frame, update
 * runs a fixed sequence: hero death, drag-driven hero movement, camera scroll, born-point
 * activation, the level-pass check and wingman handling. The touch handlers only record drag
 * state, and heroMoveUpdate applies it. Props, effects and formations come from factory methods
 * that pick a class from an integer type in STGData.
 */
package gameengine.jvhe.gameclass.stg.game;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropData;
import gameengine.jvhe.gameclass.stg.formation.STGCircleFormation;
import gameengine.jvhe.gameclass.stg.formation.STGFireworkFormation;
import gameengine.jvhe.gameclass.stg.formation.STGFollowFormation;
import gameengine.jvhe.gameclass.stg.formation.STGFormation;
import gameengine.jvhe.gameclass.stg.formation.STGLineFormation;
import gameengine.jvhe.gameclass.stg.formation.STGSwingFormation;
import gameengine.jvhe.gameclass.stg.sprite.effect.STGEffectPool;
import gameengine.jvhe.gameclass.stg.sprite.effect.STGEffectPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.effect.STGEffectSprite;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGTank;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGFriend;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.gameclass.stg.sprite.mist.STGMistSprite;
import gameengine.jvhe.gameclass.stg.sprite.point.STGBornPoint;
import gameengine.jvhe.gameclass.stg.sprite.point.STGTriggerPoint;
import gameengine.jvhe.gameclass.stg.sprite.point.STGWarnPoint;
import gameengine.jvhe.gameclass.stg.sprite.prop.STGProp;
import gameengine.jvhe.gameclass.stg.sprite.prop.STGPropBomb;
import gameengine.jvhe.gameclass.stg.sprite.prop.STGPropFormation;
import gameengine.jvhe.gameclass.stg.sprite.prop.STGPropFriend;
import gameengine.jvhe.gameclass.stg.sprite.prop.STGPropGold;
import gameengine.jvhe.gameclass.stg.sprite.prop.STGPropHp;
import gameengine.jvhe.gameclass.stg.sprite.prop.STGPropMoney;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;
import gameengine.jvhe.gameengine.gm.scene.GMScene;
import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Vector;

import toolset.java.CDebugTools;
import toolset.java.IntegerMathTools;
import toolset.java.math.geometry.shape.UPPoint;

public class STGGameLayer extends GMScene
{
	/**
	 * Z values for the layer's sprites; several layers share a value (mist and prop are 5, effect
	 * and enemy bullet are 6, friend bullet and bomber are 7), and only LAYER_SCENE_SPRITE_Z and
	 * LAYER_PROP_Z are passed to setZ in this class.
	 */
	public static final int LAYER_ENEMY_GROUND_Z=1;
	public static final int LAYER_SCENE_SPRITE_Z=2;
	public static final int LAYER_ENEMY_AIR_Z=3;
	public static final int LAYER_FRIEND_Z=4;
	public static final int LAYER_MIST_Z=5;
	public static final int LAYER_EFFECT_Z=6;
	public static final int LAYER_ENEMY_BULLET_Z=6;
	public static final int LAYER_PROP_Z=5;
	public static final int LAYER_FRIEND_BULLET_Z=7;
	public static final int LAYER_BOMBER_Z=7;
	/**
	 * Horizontal offset of each wingman from the hero, applied in friendUpdate as hero x minus or
	 * plus this value.
	 */
	public static final int FRIEND_DISTANCE=50;


	/**
	 * Candidate ids for showRandomEffect, which picks one by index.
	 */
	private static final String[] EXPORT_EFFECT_IDS = {
	"effect_1",
	"effect_2",
	"effect_3",
	};
	/**
	 * Shared generator used by bornMoney and bornGold to pick an entry from the prop lists.
	 */
	private static Random random = new Random();

	/**
	 * bornProp cycles through these angles using index, so successive props get 30, 60, 120, 150,
	 * then 30 again.
	 */
	private static final int[] BORN_ANGLE={30, 60, 120, 150, };

	/**
	 * Returns the first non-null boss id in import order, or null when no born point has one or
	 * nothing has been imported yet.
	 */
	public String getBossID()
	{
		for (int i = 0; i < bornPoints.size(); i++)
		{
			STGBornPoint bornPoint = bornPoints.get(i);
			String bossID = bornPoint.getBossID();
			if (bossID != null)
			{
				return bossID;
			}
		}
		return null;
	}
	
	public STGHero hero;
	public STGFriend leftFriend;
	public STGFriend rightFriend; 

	/**
	 * The hero is not created here; update and the touch handlers dereference hero, so
	 * loadResource must run before the first frame or touch.
	 */
	public STGGameLayer(STGGameScene gameScene2)
	{
		super();
		this.gameScene = gameScene2;
		gameData = STGGameData.getInstance();
	}

	//--------------------------set and get--------------------------
	public int getGroupRate()
	{
		return groupRate;
	}
	
	public void setGroupRate(int groupRate)
	{
		this.groupRate = groupRate;
	}
	
	/**
	 * Adds a delta rather than replacing; starting from 0, calls with 5 and then -2 leave
	 * groupRate at 3.
	 */
	public void updateGroupRate(int groupRate)
	{
		this.groupRate += groupRate;
	}
	private int groupRate;

	/**
	 * The points created here are written by heroMoveUpdate, so this must run before any drag is
	 * processed.
	 */
	public void init() {

		currentPoint = new UPPoint();
		lastPoint = new UPPoint();
		isInit=false;
	}

	/**
	 * Filled by importSprites and searched by getBossID.
	 */
	private Vector<STGBornPoint> bornPoints = new Vector<STGBornPoint>();
	private int warnEffectAlpha;

	/**
	 * targetX/targetY accumulate finger displacement during a drag, and moveX/moveY track how much
	 * of it the hero has already followed; their difference is the distance still to cover.
	 */
	public float targetX=0;
	public float targetY=0;
	public float moveX=0f;
	public float moveY=0f;
	public float moveSpeed=0f;
	public UPPoint lastPoint;
	public UPPoint currentPoint;
	private float touchX;
	private float touchY;
	public boolean isTouchMove=false;
	private STGEffectSprite effect;
	private STGGameScene gameScene;
	private STGGameData gameData;
	private int index;
	/**
	 * Set by touchDown so heroMoveUpdate treats the next drag sample as the start of a new drag.
	 */
	public boolean isInit;
	public void setShowWarn(boolean isShowWarn)
	{
		this.isShowWarn = isShowWarn;
	}

	public void setWarnEffectAlpha(int warnEffectAlpha)
	{
		this.warnEffectAlpha = warnEffectAlpha;
	}

	public STGHero getHero()
	{
		return hero;
	}

	public int getSceneVerticalMoveSpeed()
	{
		return sceneVerticalMoveSpeed;
	}

	public void setSceneVerticalMoveSpeed(int sceneVerticalMoveSpeed)
	{
		this.sceneVerticalMoveSpeed = sceneVerticalMoveSpeed;
	}
	
	/**
	 * Vertical scroll speed of the scene per frame.
	 */
	private int sceneVerticalMoveSpeed;
	/**
	 * Shifts the camera by minus the scroll speed on y each frame.
	 */
	private void updateSceneMove()
	{
		camera.move(0, -sceneVerticalMoveSpeed);
	}
	/**
	 * Once the boss death effect is over, counts calls and returns true from the 30th onward;
	 * gameWinTime is never reset in this class.
	 */
	private boolean isTimeOver()
	{
		if(STGEnemyPoolManager.getInstacne().getBossUnit().isDieEffectOver())
		{
			gameWinTime++;
			if(gameWinTime>=30)
				return true;
			else
				return false;
			
		}
		else
			return false;
	}
	/**
	 * Checks whether the level has been cleared.
	 * @return true if the level is passed
	 */
	public boolean isPassLevel()
	{
		boolean isPassLevel=false;
		// isTimeOver runs first, so its counter advances every frame after the boss dies, even
		// while the hero has not yet left the scene.
		if(isTimeOver()&&hero.isComeOutScene())
		{
			int level=gameData.getCurrentLevel();
			gameData.setStroyShowOver(level);
			// A false result from nextLevel leads to goThroughLevel after marking the game passed;
			// a true result leads to goGameWin.
			if(!gameData.nextLevel())
			{
				gameData.setPass(true);
				gameScene.goThroughLevel();
			}
			else
			{
				gameScene.goGameWin();
			}
			isPassLevel=true;
		}
		return isPassLevel;
	}
	private int gameWinTime=0;
	@Override
	public void update()
	{
		// Movement runs before the camera scroll and the level check. friendInit runs before
		// friendUpdate so new wingmen get their x in the same frame they are created.
		hero.updateDie();
		heroMoveUpdate();
		updateSceneMove();
		sceneUpdate();
		isPassLevel();
		friendInit();
		nextLevelFriendUpdate();
		friendUpdate();
		super.update();
	}

	private GMAnimation warnAnimation;
	private boolean isShowWarn;
	public void drawWarnEffect(UPGraphics g)
	{
		if (isShowWarn)
		{
			// Alpha rises by 17 per drawn frame; from 0, the 15th frame reaches 255 and resets it
			// to 0, giving a pulse every 15 frames.
			warnEffectAlpha += 17;
			g.setAlpha(warnEffectAlpha);
			warnAnimation.drawStatic(g, AnimationConfig.FRAME_ID_IN_GAME_MENU_FRAME0, 0f, 0f, 20);
			if (warnEffectAlpha >= 0xff)
			{
				warnEffectAlpha = 0;
			}
		}
	}

	@Override
	public void draw(UPGraphics g)
	{
		// The warn overlay is drawn after the scene so it appears on top of the sprites.
		super.draw(g);
		drawWarnEffect(g);

	}

	@Override
	public boolean touchDown(UPTouchEvent e)
	{
		
		// Only marks a new drag; the position is taken in touchMove, and heroMoveUpdate consumes
		// the flag.
		isInit=true;
		return false;
	}
	// Moves the hero towards the dragged target, at most hero speed per frame.
	private void heroMoveUpdate()
	{
		if(isTouchMove)
		{
			// isTouchMove stays true until touchUp, so the hero keeps catching up to the target
			// even while the finger is still.
			currentPoint.set(touchX, touchY);
			if(isInit)
			{
				// The first sample of a drag sets target and followed position to the same point,
				// so the hero does not jump to the finger.
				lastPoint.set(touchX, touchY);
				isInit=false;
				
				targetX=lastPoint.getX();
				targetY=lastPoint.getY();
				
				moveX=lastPoint.getX();
				moveY=lastPoint.getY();
			}
			else
			{
				// The target moves by the finger's movement since the last frame, so the hero
				// follows the drag relative to where it is, not the absolute finger position.
				targetX+=(currentPoint.getX()-lastPoint.getX());
				targetY+=(currentPoint.getY()-lastPoint.getY());
				
				float heroPosX=hero.getX();
				float heroPosY=hero.getY();
				int speed=hero.getSpeed();
				moveSpeed=(float)(Math.sqrt(Math.pow(targetX-moveX, 2) + Math.pow(targetY-moveY, 2)));
				// With speed 5, target (30,40) and followed point (0,0), the distance is 50, so
				// the hero moves by (3,4) and the followed point becomes (3,4); the else branch
				// closes any gap shorter than the speed in one step.
				if(moveSpeed>=speed)
				{

					hero.setX(heroPosX+speed*(targetX-moveX)/moveSpeed);
					hero.setY(heroPosY+speed*(targetY-moveY)/moveSpeed);
					moveX+=speed*(targetX-moveX)/moveSpeed;
					moveY+=speed*(targetY-moveY)/moveSpeed;
				}
				else
				{
					hero.setX(targetX+heroPosX-moveX);
					hero.setY(targetY+heroPosY-moveY);
					moveX+=(targetX-moveX);
					moveY+=(targetY-moveY);
				}

				// Updating lastPoint makes the next frame count only new finger movement.
				lastPoint.set(touchX, touchY);
			}
		}
	}

	@Override
	public boolean touchMove(UPTouchEvent e)
	{
		// Drags are ignored unless the hero is in its normal state, and only the first pointer is
		// read.
		if(hero.isNormalState())
		{  
			isTouchMove=true;
			UPPoint point=e.getPointAt(0);
			touchX=point.getX();
			touchY=point.getY();
		}
		return false;
	}

	@Override
	public boolean touchUp(UPTouchEvent e)
	{
		// Clearing isTouchMove stops heroMoveUpdate until the next drag.
		targetX=0;
		targetY=0;
		moveX=0f;
		moveY=0f;
		isTouchMove=false;
		return false;
	}



	public void heroInit()
	{
		hero = new STGHero();
		
		try
		{
			// If the data lookup throws, the hero is still added, just without a data id.
			String id = STGData.getInstance().getAirplaneHeroData().getId();
			hero.setDataId(id);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		addSprite(hero);
		
	}

	/**
	 * Creates the left and right wingmen when the hero has gained them.
	 */
	public void friendInit(){
		// Each side is created only when its count is 0 and then set to 1, so later pickups do not
		// add duplicates. New wingmen start at camera y plus screen height; their x comes from
		// friendUpdate.
		if(hero.isHaveFriend){
			if(hero.leftFriendNumber == 0){
				leftFriend = new STGFriend();
				leftFriend.init("airplane_friend_0");
				
				addSprite(leftFriend);
				leftFriend.setY(getCamera().getY()+GEDirector.getInstance().getScreenHeight());
				hero.leftFriendNumber++;
			}
			if(hero.rightFriendNumber == 0){
				rightFriend = new STGFriend();
				rightFriend.init("airplane_friend_0");
				
				addSprite(rightFriend);
				rightFriend.setY(getCamera().getY()+GEDirector.getInstance().getScreenHeight());
				hero.rightFriendNumber++;
			}
			hero.isHaveFriend = false;
		}
	}
	public void nextLevelFriendUpdate(){
		// When isNextIn is set, each side whose count is 1 gets a new wingman object, and the
		// counts are left unchanged.
		if(hero.isNextIn){
			if(hero.leftFriendNumber == 1){
				leftFriend = new STGFriend();
				leftFriend.init("airplane_friend_0");
				addSprite(leftFriend);
				leftFriend.setY(getCamera().getY()+GEDirector.getInstance().getScreenHeight());
			}
			if(hero.rightFriendNumber == 1){
				rightFriend = new STGFriend();
				rightFriend.init("airplane_friend_0");
				addSprite(rightFriend);
				rightFriend.setY(getCamera().getY()+GEDirector.getInstance().getScreenHeight());
			}
			hero.isNextIn = false;
			hero.isHaveFriend = false;
		}
	}

	/**
	 * Only x is driven here; y stays wherever it was set at creation. A non-zero count requires
	 * the matching friend field to be set.
	 */
	public void friendUpdate(){
		
		if(hero.leftFriendNumber != 0){
			leftFriend.setX(hero.getX()-FRIEND_DISTANCE);
		}
		if(hero.rightFriendNumber != 0){
			rightFriend.setX(hero.getX()+FRIEND_DISTANCE);
		}
	}

	public void loadResource()
	{
		// The hero must exist before initCamera, which positions it.
		heroInit();
		importBin("/" + gameScene.getSceneID() + ".scene");
		sceneVerticalMoveSpeed = gameScene.getSceneMoveSpeed();
		// Super mode doubles the scroll speed; a scene speed of 2 becomes 4.
		if (gameData.isSuperMode())
		{
			sceneVerticalMoveSpeed *= 2;
		}
		STGEnemyPoolManager enemyPoolManager = STGEnemyPoolManager.getInstacne();
		enemyPoolManager.initEnemyPool();

		STGEffectPoolManager effectPoolManager = STGEffectPoolManager.getInstacne();
		effectPoolManager.initEffectPool();
		initCamera();
		warnAnimation= GMAnimationManager.getInstance().create("in_game_menu");

		STGTank t=new STGTank();
		addSprite(t);
	}
	
	public void loadMistEffectResource()
	{
		STGMistSprite mist=new STGMistSprite();
		addSprite(mist);
	}
	/**
	 * Places the camera so its y plus the screen height equals the down limit, then puts the hero
	 * at horizontal center, 50 past that edge. With a down limit of 2000 and screen height 800,
	 * the camera y is 1200 and the hero y is 2050.
	 */
	public void initCamera()
	{
		float screenW = GEDirector.getInstance().getScreenWidth();
		float screenH = GEDirector.getInstance().getScreenHeight();
		float startY=camera.getDownLimit()-screenH;
		camera.setY(startY);
		hero.setPosition(screenW / 2, startY+screenH+50);
	}

	@Override
	protected void importSprites(DataInputStream dis)
	{
		try
		{
			// Each record holds UTF id, tag, data name, int x, int y, UTF animation id, UTF type
			// and int time. The id, type and time are read and discarded to keep the stream
			// aligned. Any exception stops the remaining records, but sprites already added stay.
			int spriteCount = dis.readShort();
			for (int i = 0; i < spriteCount; i++)
			{
				dis.readUTF(); // 1 id
				String dataTagName = dis.readUTF(); // 2 scene dataTagName
				String dataName = dis.readUTF(); // 3 scene dataName
				int x = dis.readInt(); // 4 scene spriteX
				int y = dis.readInt(); // 5 scene spriteY
				String animationID = dis.readUTF(); // 6 animationID
				
				dis.readUTF();				//7 type
				dis.readInt();				//8 time

				GESprite sprite = null;
				if (dataTagName.equals("born_point"))
				{
					// Born points start hidden and are collected in bornPoints; sceneUpdate
					// enables and shows them.
					sprite = new STGBornPoint();
					bornPoints.addElement((STGBornPoint) sprite);
					sprite.setPosition(x, y);
					sprite.initAnimation(animationID);
					sprite.playAnimation(201326592, -1);
					sprite.setVisable(false);
				}
				else if (dataTagName.equals("warn_point"))
				{
					// Warn points use the fixed "warn_point" animation and ignore the record's
					// animation id.
					sprite = new STGWarnPoint();
					sprite.setPosition(x, y);
					sprite.initAnimation("warn_point");
					sprite.playAnimation(AnimationConfig.ACTION_ID_WARN_POINT_ACTION0, -1);
				}
				else if (dataTagName.equals("trigger_point"))
				{
					sprite = new STGTriggerPoint();
					sprite.setPosition(x, y);
					sprite.initAnimation(animationID);
					sprite.playAnimation(201326592, -1);
				}
				else if (dataTagName.equals("scene_sprite"))
				{
					sprite = new GESprite();
					sprite.setPosition(x, y);
					sprite.initAnimation(animationID);
					sprite.playAnimation(201326592, -1);
					sprite.setZ(LAYER_SCENE_SPRITE_Z);
				}

				// Records with an unknown tag are logged and skipped.
				if (sprite == null)
				{
					UPDebugTools.logError("game layer import sprite dataTagName==" + dataTagName + "error!!!");
				}
				else
				{
					sprite.setDataId(dataName);
					addSprite(sprite);
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Enables born points once they enter the visible area.
	 */
	private void sceneUpdate()
	{
		// Enables and shows every born point whose isInVisualField is true, again on each frame it
		// stays true; nothing here disables a point afterwards.
		for (int i = 0; i < sprites.size(); i++)
		{
			GESprite sprite = sprites.get(i);
			boolean isInVisualField=sprite.isInVisualField();
			if(isInVisualField)
			{
					if (sprite instanceof STGBornPoint)
					{
						sprite.enable();
						sprite.setVisable(true);
					}
				}
			
		}
	}

	public void showRandomEffect(float x, float y,boolean isPlay,boolean isFollowCamera)
	{

		int random = IntegerMathTools.Random(EXPORT_EFFECT_IDS.length);
		
		String strEffectId = EXPORT_EFFECT_IDS[random];

		showEffect(strEffectId, x, y, isPlay,isFollowCamera);
	}

	public void showEffect(String effectId, float x, float y, boolean isPlay)
	{
		showEffect(effectId, x, y, isPlay, false);
	}
	
	/**
	 * The effect comes from the shared pool and is born at the given position plus
	 * IntegerMathTools.Random(10) on each axis; sound plays only when isPlay is true.
	 */
	public void showEffect(String effectId, float x, float y, boolean isPlay, boolean isFollowCamera)
	{
		STGEffectPoolManager effectPoolManger = STGEffectPoolManager.getInstacne();
		STGEffectPool effectPool=effectPoolManger.getEffectPool();
		
		effect = effectPool.getElement();
		try
		{
			effect.setDataId(effectId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (effect != null)
		{
			effect.born(effectPool, x+IntegerMathTools.Random(10), y+IntegerMathTools.Random(10));
			if (isFollowCamera)
			{
				effect.setFollowCamera(true);
			}
			if (isPlay)
			{
				effect.playSound();
			}
		}
	}

	/**
	 * Exceptions are printed, and the prop may be left partly set up, possibly already added.
	 */
	private void initProp(STGProp prop, String propId, float x, float y)
	{
		try
		{
			prop.setDataId(propId);
			addSprite(prop);
			prop.setPosition(x, y);
			prop.setZ(LAYER_PROP_Z);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Drops a random money prop.
	 * @param x
	 * @param y
	 */
	public void bornMoney(float x,float y)
	{
		// Requires a non-empty money list, because Random.nextInt(0) throws
		// IllegalArgumentException; bornGold has the same rule for golds.
		STGProp prop = new STGPropMoney();
		Vector<STGPropData> moneys=STGData.getInstance().getMoneys();
		int r = random.nextInt(moneys.size());
		STGPropData money =moneys.elementAt(r);
		String propId = money.getId();
		initProp(prop, propId, x, y);
		
	}
	/**
	 * Drops a random gold prop.
	 * @param x
	 * @param y
	 */
	public void bornGold(float x,float y)
	{
		STGProp prop = new STGPropGold();
		Vector<STGPropData> golds =STGData.getInstance().getGolds();
		int r = random.nextInt(golds.size());
		STGPropData gold=golds.elementAt(r);
		String propId=gold.getId();
		initProp(prop,propId,x,y);
	}

	/**
	 * Drops the prop with the given id.
	 */
	public void bornProp(String propId,
			float x, float y)
	{
		// Type 0 gives a bomb, 1 a formation, 2 a friend, 4 hp and 5 money; any other type,
		// including 3, creates nothing and leaves index unchanged.
		if (propId == null)
		{
			CDebugTools.printlnRed("bornProp err: propId == null.");
		}
		else
		{
			STGProp prop=null;
			STGData data=STGData.getInstance();
			STGPropData propData=data.getPropData(propId);
			int type=propData.getTypeProp();
			switch (type)
			{
			case 0:
				prop=new STGPropBomb();
				break;
			case 1:
				prop=new STGPropFormation();
				break;
			case 2:
				prop=new STGPropFriend();
				break;
			case 4:
				prop=new STGPropHp();
				break;
			case 5:
				prop=new STGPropMoney();
				break;
			default:
				break;
			}
			if(prop!=null)
			{
				int angle=BORN_ANGLE[index];
				index++;

				// Keeps index within the four BORN_ANGLE entries.
				index %= 4;
				prop.setAngle(angle);
				initProp(prop,propId,x,y);
			}
		}
		
	}

	/**
	 * Type 0 gives a line, 1 a circle, 2 a firework, 3 a follow and 4 a swing formation; any other
	 * type returns null.
	 */
	public STGFormation creatFormation(String id)
	{
		UPDebugTools.println("newFormation:" + id);

		STGData data = STGData.getInstance();
		STGFormation formation = null;
			int tye = data.getFormationsData(id).getTypeFormation();
			switch (tye)
			{
			case 0:

				formation = new STGLineFormation(id);
				break;
			case 1:

				formation = new STGCircleFormation(id);

				break;
			case 2:
				formation = new STGFireworkFormation(id);
				break;
			case 3:

				formation = new STGFollowFormation(id);

				break;
			case 4:

				formation = new STGSwingFormation(id);
				
				break;

			}

		return formation;
	}
	


}
