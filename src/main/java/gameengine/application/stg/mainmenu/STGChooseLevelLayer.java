/*
 * Shows the level-select world map: a horizontally scrolling map with one marker per reachable
 * level, a flag over the selected level, left and right arrows, back and shop buttons and a moving
 * translucent scan line. The constructor reads progress from STGGameData, chooses the first
 * selection and builds every sprite. update slides mapX toward the selected level's target offset
 * and places each sprite relative to it. draw paints modules and sprites in a fixed layer order,
 * and touchUp either changes the selection or leaves the layer. All of them read currentClick,
 * which the code keeps within 0..level.
 */
package gameengine.application.stg.mainmenu;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.STGLoadScene;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.key.UPKey;
import gameengine.jvhe.unifyplatform.key.UPKeyManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;

public class STGChooseLevelLayer extends GELayer
{
    public static final int LEVEL_COUNT = 5;//5关
    /**
     * The scan line moves up 4 pixels per frame from 0; after 53 frames it reaches -212, which is
     * below -210, so it jumps back to 800 and sweeps up again.
     */
    public static final int SCAN_LIMIT_Y = -210;
    public static final int SCAN_SRC_Y = 800;
    public static final int SCAN_SPEED = -4;
    public static final int WORLD_LEVEL1_X = 30;
    public static final int WORLD_LEVEL1_Y = 250;
    public static final int WORLD_LEVEL2_X = 135;
    public static final int WORLD_LEVEL2_Y = 200;
    public static final int WORLD_LEVEL3_X = 440;
    public static final int WORLD_LEVEL3_Y = 250;
    public static final int WORLD_LEVEL4_X = 510;
    public static final int WORLD_LEVEL4_Y = 160;
    public static final int WORLD_LEVEL5_X = 930;
    public static final int WORLD_LEVEL5_Y = 260;
    public static final int WORLD_SRC_X = 100;
    public static final int WORLD_SRC_Y = 160;

    private STGMainMenuScene mainMenuScene;
    private STGGameData gameData = null;

    GMAnimation worldMenuAnimation;
    private int level;
    public int currentClick;
    public GESprite preHitSprite;//击中点光效
    public GESprite hitSprite;//击中点旗子
    public GESprite[] levelNormal;//关卡正常点
    public GESprite levelFlash;//关卡闪光点
    public GESprite leftButton;//左按钮
    public GESprite rightButton;//右按钮
    public GESprite earth;//地球
    public GESprite word;//自然地理

    /**
     * Marker coordinates relative to the map. Screen x is mapX + WORLD_SRC_X + column 0 and screen
     * y is column 1 + WORLD_SRC_Y, so level 1 at mapX 0 lands at (130, 410).
     */
    public int[][] levelPosition = new int[][]{{WORLD_LEVEL1_X, WORLD_LEVEL1_Y}, {WORLD_LEVEL2_X, WORLD_LEVEL2_Y},
    		{WORLD_LEVEL3_X, WORLD_LEVEL3_Y}, {WORLD_LEVEL4_X, WORLD_LEVEL4_Y}, {WORLD_LEVEL5_X, WORLD_LEVEL5_Y}};

    /**
     * Module ids for the title drawn above the selected marker, indexed by currentClick.
     */
    public int[] levelTitle;
    public int scanY = 0;
    public int backButtonX = 0;
    public int backButtonY = 0;

    public int backW = 113;
    public int backH = 45;

    public boolean isBackButtonClick = false;
    public int shopButtonX = 367;
    public int shopButtonY = 0;
    public int shopW = 113;
    public int shopH = 45;
    public boolean isShopButtonClick = false;

    /**
     * Current horizontal scroll of the map. It starts at 0 and update moves it toward
     * mapLimitX[currentClick].
     */
    public int mapX;
    public int mapSpeed = -10;
    /**
     * Scroll target for each level, indexed by currentClick. For example, selecting level 5
     * scrolls to -700, which puts its marker at x = -700 + 100 + 930 = 330.
     */
    public int[] mapLimitX = new int[]{0, -100, -300, -400, -700};
    /**
     * isPreHit records that the one-shot pre-hit animation has been started. isHit becomes true
     * once that animation stops, and the flag is drawn and shown only then.
     */
    public boolean isPreHit = false;
    public boolean isHit = false;

    public STGChooseLevelLayer(STGMainMenuScene mainMenuScene)
    {
        levelTitle = new int[]
                {
                        167772174,
                        167772173,
                        167772176,
                        167772175,
                        167772172,
                };
        this.mainMenuScene = mainMenuScene;
        gameData = STGGameData.getInstance();

        worldMenuAnimation = mainMenuScene.worldMenuAnimation;

        // level is the highest unlocked index. levelNormal, levelPosition, mapLimitX and
        // levelTitle all have five entries at most, so it must stay within 0..4.
        level = gameData.getLevel();
        
        // Without the pass flag, the selection opens on the highest unlocked level. After a pass
        // it opens on the first level and the flag is cleared, so this happens only once.
        if(!gameData.isPass()){
        	currentClick = gameData.getCurrentLevel();
        	currentClick = level;
        }else{
        	currentClick = 0;
        	 gameData.setPass(false);
        }


        preHitSprite = new GESprite("world");//击中点光效
        hitSprite = new GESprite("world");//击中点旗子
        hitSprite.playAnimation(AnimationConfig.ACTION_ID_WORLD_ACTION5, -1);

        // One marker is built per unlocked level, from index 0 through level, using the same
        // screen formula that update applies every frame.
        levelNormal = new GESprite[level + 1];
        for (int i = 0; i < level + 1; i++)
        {
            levelNormal[i] = new GESprite("world");//关卡正常点
            levelNormal[i].playAnimation(AnimationConfig.ACTION_ID_WORLD_ACTION2, -1);
            levelNormal[i].setPosition(mapX + WORLD_SRC_X + levelPosition[i][0], levelPosition[i][1] + WORLD_SRC_Y);
        }

        levelFlash = new GESprite("world");//关卡闪光点
        levelFlash.playAnimation(AnimationConfig.ACTION_ID_WORLD_ACTION3, -1);


        leftButton = new GESprite("world");//左按钮
        leftButton.playAnimation(AnimationConfig.ACTION_ID_WORLD_ACTION4, -1);
        leftButton.setFlipX(true);

        rightButton = new GESprite("world");//右按钮
        rightButton.playAnimation(AnimationConfig.ACTION_ID_WORLD_ACTION4, -1);

        earth = new GESprite("world");//地球
        earth.playAnimation(AnimationConfig.ACTION_ID_WORLD_ACTION0, -1);

        word = new GESprite("world");//自然地理
        word.playAnimation(AnimationConfig.ACTION_ID_WORLD_ACTION1, -1);
    }

    @Override
    public void unable()
    {
        // Clearing this makes the next update after the layer is enabled again replay the pre-hit
        // animation, which hides the flag until it finishes.
        isPreHit = false;
        super.unable();
    }

    public void scanMoveUpdate()
    {
        scanY += SCAN_SPEED;

        if (scanY < SCAN_LIMIT_Y)
            scanY = SCAN_SRC_Y;
    }

    /**
     * Moves src one step toward dest and snaps to dest when the step would reach or pass it. The
     * step's sign is flipped to point at dest, so mapSpeed's sign does not matter. For example,
     * src 0, dest -300, step -10 gives -10, while src -295 gives (-5)*(5) <= 0 and snaps to -300.
     */
    public int moveToTarget(int src, int dest, int step)
    {
        int delta = dest - src;
        // 计算移动方向
        if (delta != 0)
        {
            if (delta * step < 0)
                step = -step;
            if ((dest - src) * (dest - (src + step)) <= 0)
            {
                src = dest;
            }
            else
                src = src + step;
        }
        return src;
    }

    public void mapMoveUpdate()
    {
        mapX = moveToTarget(mapX, mapLimitX[currentClick], mapSpeed);
    }

    @Override
    public void update()
    {
    	
        super.update();
        
        // The back key leaves for the main menu only while the unlock layer is not showing.
        // Clearing the keys stops the same release from being seen again.
        if (UPKeyManager.isKeyReleased(UPKey.DK_BACK)&& !mainMenuScene.getUnLockLevelLayer().isEnable())
        {
        	mainMenuScene.goMainMenuLayer();
            UPKeyManager.clearKey();
        }else{
        	 // The pre-hit animation is started only on the first update after construction or
        	 // unable. Touch handlers restart it when the selection changes.
        	 if (!isPreHit)
             {
                 isPreHit = true;
                 preHitSprite.playAnimation(AnimationConfig.ACTION_ID_WORLD_ACTION6, 1);
             }

             if (!preHitSprite.isPlaying())
             {
                 isHit = true;
             }
             else
                 isHit = false;


             // The map is scrolled before any sprite is placed, so every sprite uses this frame's
             // mapX.
             mapMoveUpdate();


             for (int i = 0; i < level + 1; i++)
             {
                 levelNormal[i].setPosition(mapX + WORLD_SRC_X + levelPosition[i][0], levelPosition[i][1] + WORLD_SRC_Y);
                 levelNormal[i].update();
             }

             preHitSprite.update();
             // The pre-hit effect sits at +50,+60 from the selected marker and the flag at
             // +115,+60. For level 1 at mapX 0, that is (180, 470) and (245, 470).
             preHitSprite.setPosition(mapX + WORLD_SRC_X + levelPosition[currentClick][0] + 50, levelPosition[currentClick][1] + WORLD_SRC_Y + 60);

             hitSprite.update();
             hitSprite.setPosition(mapX + WORLD_SRC_X + levelPosition[currentClick][0] + 115, levelPosition[currentClick][1] + WORLD_SRC_Y + 60);


             levelFlash.setPosition(mapX + WORLD_SRC_X + levelPosition[currentClick][0], levelPosition[currentClick][1] + WORLD_SRC_Y);
             levelFlash.update();


             leftButton.setPosition(40, 400);
             leftButton.update();


             rightButton.setPosition(440, 400);
             rightButton.update();


             earth.setPosition(70, 210);
             earth.update();


             word.setPosition(150, 610);
             word.update();


             scanMoveUpdate();
        }
        
       
       
    }


    /**
     * Draws a sprite the layer holds itself by translating to its position. push/pop stops the
     * translation from leaking into later draws.
     */
    public void drawUnAddSprite(UPGraphics g, GESprite sprite)
    {
        g.push();
        g.translate2D(sprite.getX(), sprite.getY());
        sprite.draw(g);
        g.pop();
    }
    
    public void drawButton(UPGraphics g) {
    	if (!isBackButtonClick)
        {
            // The back button is drawn at the origin and the shop button at x 367, the same
            // positions as the touch rectangles from backButtonX/shopButtonX. Each shows its
            // pressed module while its click flag is set.
            worldMenuAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_WORLD_MENU_BUTTON_BACK1, 0, 0, 0);
        }
        else
        {
            worldMenuAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_WORLD_MENU_BUTTON_BACK2, 0, 0, 0);
        }
        if (!isShopButtonClick)
        {
            worldMenuAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_WORLD_MENU_BUTTON_SHOP1, 367, 0, 0);
        }
        else
        {
            worldMenuAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_WORLD_MENU_BUTTON_SHOP2, 367, 0, 0);
        }
    }

    @Override
    public void draw(UPGraphics g)
    {

        //地图背景
        worldMenuAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_WORLD_MENU_WORLD_BG, 0, 0, 0);
        //地图
        worldMenuAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_WORLD_MENU_WORLD, mapX + WORLD_SRC_X, WORLD_SRC_Y, 0);
        //关卡标题
        worldMenuAnimation.drawStaticModule(g, levelTitle[currentClick], mapX + WORLD_SRC_X + levelPosition[currentClick][0] - 46, levelPosition[currentClick][1] + WORLD_SRC_Y - 50, 0);

        //击中点光效
        drawUnAddSprite(g, preHitSprite);

        //旗子
        if (isHit)
        {
            drawUnAddSprite(g, hitSprite);
        }

        //关卡正常点
        for (int i = 0; i < level + 1; i++)
        {
            drawUnAddSprite(g, levelNormal[i]);
        }


        //关卡闪亮点
        drawUnAddSprite(g, levelFlash);

        //地球
        drawUnAddSprite(g, earth);

        //自然地理
        drawUnAddSprite(g, word);
        
        // Only the scan line is drawn at alpha 150. Alpha is restored to 255 so that the arrows,
        // borders and buttons drawn after it are opaque.
        g.setAlpha(150);
        //扫描线
        worldMenuAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_WORLD_MENU_SCAN, 0, scanY, 0);
        
        g.setAlpha(255);

        //左按钮
        if (currentClick != 0)
        {
            drawUnAddSprite(g, leftButton);
        }

        //右按钮
        if (currentClick != level)
        {
            drawUnAddSprite(g, rightButton);
        }

        //两侧背景
        worldMenuAnimation.drawStaticModule(g, 167772168, 0, 0, 0);

        //进度条背景
        worldMenuAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_WORLD_MENU_DOWN_BORDER, 0, 713, 0);

        //返回和商店按钮
        drawButton(g);
        
        //水平线
        worldMenuAnimation.drawStaticModule(g, 167772162, 0, 0, 0);
        //垂直线
        worldMenuAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_WORLD_MENU_BUTTON_RIGHT_BORDER, 344, 0, 0);

    }

    @Override
    public boolean touchDown(UPTouchEvent event)
    {
        UPPoint pos = event.getPointAt(0);

        // Pressing a button only marks it as held and plays the sound. The action happens in
        // touchUp.
        if (Geometry2D.isPointInRect(pos.getX(), pos.getY(), backButtonX, backButtonY, backW, backH))
        {
            STGData.getInstance().playButtonSound();
            isBackButtonClick = true;
            return true;
        }
        else if (Geometry2D.isPointInRect(pos.getX(), pos.getY(), shopButtonX, shopButtonY, shopW, shopH))
        {
            STGData.getInstance().playButtonSound();
            isShopButtonClick = true;
            return true;
        }

        return false;
    }

    @Override
    public boolean touchMove(UPTouchEvent event)
    {
        UPPoint pos = event.getPointAt(0);

        // The back rectangle is tested first. The shop branch is reached only while the pointer is
        // still inside the back rectangle.
        if (!Geometry2D.isPointInRect(pos.getX(), pos.getY(), backButtonX, backButtonY, backW, backH))
        {
            isBackButtonClick = false;
            return true;
        }
        else if (!Geometry2D.isPointInRect(pos.getX(), pos.getY(), shopButtonX, shopButtonY, shopW, shopH))
        {
            isShopButtonClick = false;
            return true;
        }

        return false;
    }

    @Override
    public boolean touchUp(UPTouchEvent event)
    {
        UPPoint pos = event.getPointAt(0);
        // Pressed states are cleared on every release before any hit test, so a button never stays
        // drawn as held.
        isBackButtonClick = false;
        isShopButtonClick = false;

        if (Geometry2D.isPointInRect(pos.getX(), pos.getY(), backButtonX, backButtonY, backW, backH))
        {
            mainMenuScene.goMainMenuLayer();
            return true;
        }
        else if (Geometry2D.isPointInRect(pos.getX(), pos.getY(), shopButtonX, shopButtonY, shopW, shopH))
        {
            mainMenuScene.goChooseLevelInStore();
            return true;
        }

        // getBox(2, 0) gives x offset, y offset, width and height relative to the sprite's
        // position. Here it is used as the flag's tap area.
        short[] boxHit = hitSprite.getBox(2, 0);

        if (Geometry2D.isPointInRect(pos.getX(), pos.getY(),
                hitSprite.getX() + boxHit[0], hitSprite.getY() + boxHit[1], boxHit[2], boxHit[3]))
        {
            gameData.setCurrentLevel(currentClick);
            // Without a bought unlock, starting any level after the first opens the unlock layer
            // instead of loading the level.
            if(!gameData.isBuyUnlock()&&gameData.getCurrentLevel()>0){
            	mainMenuScene.goUnlockLevelLayer();
            }else{
            	// 跳转到关卡场景
                STGLoadScene loadScene = new STGLoadScene(1);
                GEDirector.getInstance().runWithScene(loadScene);
            }
            
            return true;
        }

        short[] boxFlash = levelFlash.getBox(2, 0);

        if (Geometry2D.isPointInRect(pos.getX(), pos.getY(),
                levelFlash.getX() + boxFlash[0], levelFlash.getY() + boxFlash[1], boxFlash[2], boxFlash[3]))
        {
            // Tapping the flashing selected marker behaves the same as tapping the flag.
            gameData.setCurrentLevel(currentClick);
            if(!gameData.isBuyUnlock()&&gameData.getCurrentLevel()>0){
            	mainMenuScene.goUnlockLevelLayer();
            }else{
            	// 跳转到关卡场景
                STGLoadScene loadScene = new STGLoadScene(1);
                GEDirector.getInstance().runWithScene(loadScene);
            }
            
            return true;
        }
        else
        {
            //判断关卡
            for (int i = 0; i < level + 1; i++)
            {
                short[] boxNormal = levelNormal[i].getBox(2, 0);
                if (Geometry2D.isPointInRect(pos.getX(), pos.getY(),
                        levelNormal[i].getX() + boxNormal[0], levelNormal[i].getY() + boxNormal[1], boxNormal[2], boxNormal[3]))
                {
                    // Tapping another marker selects it and replays the pre-hit animation, which
                    // hides the flag until it ends and makes update scroll the map to that level's
                    // target.
                    if (currentClick != i)
                    {
                        currentClick = i;
                        preHitSprite.playAnimation(AnimationConfig.ACTION_ID_WORLD_ACTION6, 1);
                    }

                    return true;
                }
            }
        }

        short[] boxLeft = leftButton.getBox(2, 0);

        if (Geometry2D.isPointInRect(pos.getX(), pos.getY(),
                leftButton.getX() + boxLeft[0], leftButton.getY() + boxLeft[1], boxLeft[2], boxLeft[3]))
        {
            // The selection is clamped at 0. The animation replays only when it actually moved, so
            // tapping at the first level changes nothing.
            currentClick--;

            if (currentClick < 0)
            {
                currentClick = 0;
            }
            else
            {
                preHitSprite.playAnimation(AnimationConfig.ACTION_ID_WORLD_ACTION6, 1);
            }

            return true;
        }

        short[] boxRight = rightButton.getBox(2, 0);

        if (Geometry2D.isPointInRect(pos.getX(), pos.getY(),
                rightButton.getX() + boxRight[0], rightButton.getY() + boxRight[1], boxRight[2], boxRight[3]))
        {
            currentClick++;

            // The selection is clamped at level, the highest unlocked index, matching where the
            // right arrow is hidden.
            if (currentClick > level)
            {
                currentClick = level;
            }
            else
            {
                preHitSprite.playAnimation(AnimationConfig.ACTION_ID_WORLD_ACTION6, 1);
            }

            return true;
        }

        return false;
    }

}
