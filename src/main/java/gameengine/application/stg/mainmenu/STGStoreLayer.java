/*
 * Runs the store screen. It draws the goods grid, the gold total and the gold-pack buttons, swaps
 * button artwork while a finger is down, and turns each release into a purchase or a navigation.
 * Goods paid for with saved gold are applied straight to STGGameData and saved. Real-money packs
 * go through the pay manager after this layer registers itself as the PlaneBattlePay listener, and
 * the pay callbacks add gold, lives or bombs and set buyState. The field state chooses between the
 * plain store, a goods result box and the gold panel, while buyState picks the gold panel's
 * message, timed by per-frame countdowns inside draw.
 */
package gameengine.application.stg.mainmenu;

import com.norlatro.pay.CJCPayManager;
import com.norlatro.pay.GamePayListener;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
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

/**
 * STGStoreLayer Function: 商店界面
 * 
 */
public class STGStoreLayer extends GELayer implements GamePayListener
{
    // 返回状态
    public static final int SHOP_BACK_MAIN = 0;        // 主菜单返回
    /**
     * Return targets read by exit(): 0, 1 and 6 are handled through the main menu scene and 2 to 5
     * through the game scene.
     */
    public static final int SHOP_BACK_MAP = 1;           // 关卡选择返回
    public static final int SHOP_BACK_BUY_BOMB = 2; 
    public static final int SHOP_BACK_IN_GAME_MENU = 3;
    public static final int SHOP_BACK_REBORN = 4;
    public static final int SHOP_BACK_GAME_OVER = 5;
    public static final int SHOP_BACK_UNLOCK = 6;

    
    // 购买状态
    public static final int STATE_BUY_SUCCESS = 0;         // 购买成功
    /**
     * Values for state: 0 shows the result box with the success word, 1 shows the same box with
     * the not-enough-gold word, and 2 shows the gold panel. Any other value, including the initial
     * -1, shows the plain store.
     */
    public static final int STATE_BUY_LOSE = 1;            // 购买失败
    public static final int STATE_BUY_GOLD = 2;          // 购买金币
    
    
    // Type
    public static final int TYPE_BUY_LEVEL_UNLOCK = 8;
    /**
     * Goods codes passed to buyGoods and on to getGoodPrice and consumeGold. buyGoods upgrades
     * only for 2 to 5, but any code whose price is met still sets the success state.
     */
    public static final int TYPE_UP_SPEED = 2;
    public static final int TYPE_UP_FRIEND = 3;
    public static final int TYPE_UP_WEAPON = 4;
    public static final int TYPE_BUY_HP = 5;
    public static final int TYPE_BUY_REBORN = 6;
    public static final int TYPE_BUY_FULL_REBORN = 7;

    // 退出 位置
    private static final int EXIT_BUTTON_X = 398;
    private static final int EXIT_BUTTON_Y = 30;
    
    // 钱币图标位置
    private static final int GOLD_ICON_X = 50;
    private static final int GOLD_ICON_Y = 80;
    
    // 货币数量
    private static final int NUMBER_X = 90 + 0;
    private static final int NUMBER_Y = 80 + 2;
    
    // 半价 位置
    private static final int BUY_BOMB_BOX_X = 50;
    private static final int BUY_BOMB_BOX_Y = 115;
    
    // 显示 位置 年费VIP
    private static final int BUY_LIFE_BOX_X = 240;
    /**
     * The VIP, speed and friend boxes are drawn and hit-tested 155 pixels above these y values.
     * The VIP box therefore sits at (240, 115), beside the half-price box at (50, 115).
     */
    private static final int BUY_LIFE_BOX_Y = 270;
    
    // 增加 速度
    private static final int BUY_SPEED_BOX_X = 50;
    private static final int BUY_SPEED_BOX_Y = 425;
    
    // 增加 友机
    private static final int BUY_FRIEND_BOX_X = 240;
    private static final int BUY_FRIEND_BOX_Y = 425;
    
    // 增加 武器等级
    private static final int BUY_WEAPON_BOX_X = 240;
    /**
     * The weapon box is used at x - 190 and y + 310, which places it at (50, 425), the bottom-left
     * cell of the two-column goods grid.
     */
    private static final int BUY_WEAPON_BOX_Y = 115;

    
    // 购买HP 位置
    private static final int BUY_HP_BOX_X = 50;
    /**
     * The HP box is used at x + 190 and y + 155, which places it at (240, 425), beside the weapon
     * box.
     */
    private static final int BUY_HP_BOX_Y = 270;
    
    
    // 购买金币的位置
    private static final int BUY_100_GOLD_BUTTON_X = 70;
    /**
     * The three gold buttons share one row at y 590. Every hit area uses the size of the 100-gold
     * module.
     */
    private static final int BUY_100_GOLD_BUTTON_Y = 590;
    private static final int BUY_350_GOLD_BUTTON_X = 190;
    private static final int BUY_350_GOLD_BUTTON_Y = 590;
    private static final int BUY_600_GOLD_BUTTON_X = 310;
    private static final int BUY_600_GOLD_BUTTON_Y = 590;
    
    // 确认购买提示 位置
    private static final int IS_BUY_GOLD_WORD_X = 150;
    private static final int IS_BUY_GOLD_WORD_Y = 400;
    
    // 确认
    private static final int OK_BUTTON_X = 160;
    private static final int OK_BUTTON_Y = 440;
    
    // YES 按钮
    private static final int YES_BUTTON_X = 100;
    private static final int YES_BUTTON_Y = 450;
    
    // NO 按钮
    private static final int NO_BUTTON_X = 300;
    private static final int NO_BUTTON_Y = 450;
    
    // 购买成功
    private static final int SUCCESS_WORD_X = 125;
    private static final int SUCCESS_WORD_Y = 380;
    
    // 购买金币的状态
    private int buyState = -1;
    
    // 购买 金币提示
    private static final int BUY_GOLD_WORD_X = 160;
    private static final int BUY_GOLD_WORD_Y = 350;

    // 正在连接网络
    private static final int BUY_GOLD_WAIT = 0;
    
    // 购物 获得金币成功
    private static final int BUY_GOLD_SUCCESS = 1;
    
    // 购买金币失败 取消支付
    private static final int BUY_GOLD_FAIL_CANCEL = 3;
    
    // 因网络原因而失败
    private static final int BUY_GOLD_NET_WORK = 2;
    
    // 短代类设备未安装
    private static final int BUY_GOLD_NOT_INSTALL = 4;
    
    // 购买之后显示的时间
     private int buyDelay = 60;
    
    // 连接网络的等待时间
     private int waitDelay = 5 * 60;
 
    // 购买金币成功 位置
    private static final int BUY_GOLD_SUCCESS_X = 100;
    private static final int BUY_GOLD_SUCCESS_Y = 300;

    // 金币大礼包数量
    private static final int GOLD_COUNT_100 = 1000;
    private static final int GOLD_COUNT_350 = 3500;
    private static final int GOLD_COUNT_600 = 6000;

    // NoTouch
    private boolean isExit = true;
    /**
     * Press flags: true is the resting value. touchDown sets one false so draw shows the other
     * module, and touchUp sets it back.
     */
    private boolean isBuyHalfOff = true;
    private boolean isBuyVip = true;
    private boolean isUpSeed = true;
    private boolean isUpFriend = true;
    private boolean isUpWeapon = true;
    private boolean isBuyHp = true;
    private boolean isOk = true;
    private boolean isYesButton = true;
    private boolean isNoButton = true;
    /**
     * One press flag per gold button, indexed 0, 1 and 2 for the 100, 350 and 600 buttons.
     * clearTouch does not reset these, so storeTouchUp resets them itself.
     */
    private boolean isBuyGolds[] = {true, true, true, };
    
    // back
    private int shopBackState = SHOP_BACK_MAIN;
    
    // state
    private int state = -1;
    
     private static final int fullOffsetX = 106;
     private static final int fullOffsetY = 70;
     /**
      * Last gold total read by buyGoods. draw reads its own local copy instead.
      */
     private int goldCount;
    
     // 购买金币中
     private int type = -1;
     
     
    /**
     * Limit flags copied from STGGameData on every update. draw uses them for the FULL marker and
     * storeTouchUp uses them to refuse a purchase.
     */
    private boolean m_isMaxSpeed = false;
    private boolean m_isMaxFriends = false;
    private boolean m_isMaxWeapon = false;
    
    
    /**
     * Either scene may be null. exit() null-checks each one, so the same layer can serve both the
     * main menu and a running game.
     */
    STGMainMenuScene mainMenuScene;
    STGGameScene gameScene;
    
    public STGStoreLayer(STGMainMenuScene mainMenuScene, STGGameScene gameScene) {


        this.mainMenuScene = mainMenuScene;
        this.gameScene = gameScene;

    }
    
    /**
     * 开始显示布局
     * 
     */
    @Override
    public void enable()
    {

        super.enable();

        
    }
    
    /**
     * 设置返回标志位
     * 
     */
    public void setShopBackState(int shopBackState)
    {
        // exit() reads this value to choose where to go, so it must be set before the player
        // leaves. The default is SHOP_BACK_MAIN.
        this.shopBackState = shopBackState;
    }
    
    /**
     *  返回主菜单界面
     * 
     */
    public void backMenu()
    {
        // The back methods only delegate to the owning scene. exit() calls them after its null
        // check on that scene.
        mainMenuScene.goMainMenuLayer();
    }
    
    /**
     *  返回解锁界面
     * 
     */
    public void backUnLock()
    {
        mainMenuScene.backUnlockLayer();
    }
    
    /**
     *  返回当前关游戏中
     * 
     */
    public void backGame()
    {
        gameScene.backInGame();
    }
    
    /**
     *  返回游戏菜单界面
     * 
     */
    public void backInGameMenu()
    {
        gameScene.backInGameMenu();
    }
    /**
     *  返回重生菜单界面
     * 
     */
    public void backRebornLayer()
    {
        gameScene.backRebornLayer();
    }
    
    /**
     *  返回游戏结束界面
     * 
     */
    public void backGameOver()
    {
        gameScene.backGameOver();
    }
    
    /**
     * 购买结果返回之后的显示
     * 
     */
    public boolean isBuyVisable()
    {
        // Called once per drawn frame while a result is showing. With buyDelay at 60 it returns
        // true 59 times. On the 60th call it resets state and buyState to -1, which reopens the
        // store, and rearms the counter for the next result.
        buyDelay --;
        if (buyDelay <= 0)
        {
            state = -1;
            buyState = -1;
            buyDelay = 60;
            return false;
        }
        return true;
    }
    
    
    /**
     * 连接网络之后的显示
     * 
     */
    public boolean isWaitTime()
    {
        // With waitDelay at 300 the wait message shows for 299 frames. On the 300th call buyState
        // becomes BUY_GOLD_FAIL_CANCEL, so the fail panel follows with its own 60-frame countdown,
        // and the counter is rearmed.
        waitDelay --;
        if (waitDelay <= 0)
        {
            buyState = BUY_GOLD_FAIL_CANCEL;
            waitDelay = 5 * 60;
            return false;
        }
        return true;
    }
    
    /**
     * 购买物品，金币不足则发起支付
     * @param type
     */
    public void buyGoods(int type)
    {
        // Gold is read fresh on each call, so the comparison uses the saved total rather than an
        // older copy.
        goldCount = STGGameData.getInstance().getGoldCount();
        int goodPrice = STGGameData.getInstance().getGoodPrice(type);
        // Example: 500 gold against a price of 300 takes this branch and spends gold, while 200
        // gold against 300 goes to the pay branch.
        if (goldCount >= goodPrice)
        {
            switch (type)
            {
                case TYPE_UP_SPEED:   // 速度
                    // Passes a fixed 5 to setSpeed. Each case is followed by consumeGold for the
                    // same type and by saveData, so the spend and the upgrade are stored together.
                    int speed = 5;
                    STGGameData.getInstance().setSpeed(speed);
                    STGGameData.getInstance().consumeGold(type);
                    STGGameData.getInstance().saveData();
                    break;
                    
                case TYPE_UP_FRIEND:     // 火力
                    // This type passes a fixed 10 to setMissileAttack, the same flag family that
                    // update reads through isMissileAttack.
                    int missileAttack = 10;
                    STGGameData.getInstance().setMissileAttack(missileAttack);
                    STGGameData.getInstance().consumeGold(type);
                    STGGameData.getInstance().saveData();
                    break;
                    
                case TYPE_UP_WEAPON:
                    // Sets the weapon-limit flag. update and storeTouchDown read it afterwards to
                    // draw FULL and to block further weapon purchases.
                    STGGameData.getInstance().setWeaponLimit(true);
                    STGGameData.getInstance().consumeGold(type);
                    STGGameData.getInstance().saveData();
                    break;

                case TYPE_BUY_HP:                     // 购买生命值
                    
                    STGGameData.getInstance().setHp();
                    STGGameData.getInstance().consumeGold(type);
                    STGGameData.getInstance().saveData();
                    break;
                    
                default:
                    break;
               
            }
            // 0 is STATE_BUY_SUCCESS: draw shows the success box, and touches go to the OK
            // handlers until OK is released.
            state = 0;
        }
        else
        {
            // The listener is a static field on PlaneBattlePay, so this layer must register before
            // calling pay() in order to receive paySuccessNotify or payFailNotify. Pay index 5 is
            // the one paySuccessNotify maps to 4500 gold.
            PlaneBattlePay.m_gameListener = this;
            CJCPayManager.getInstance().pay(5);
        }
    }
    
    /**
     * 购买金币
     */
    public void buyGold()
    {

        PlaneBattlePay.m_gameListener = this;
        // The gold buttons set type to 4, 5 or 6 before this runs. The same index comes back to
        // paySuccessNotify; for example, 4 adds 1500 gold.
        CJCPayManager.getInstance().pay(type);
    }
    
    
    /**
     * 逻辑更新
     *  
     */
    @Override
    public void update()
    {

        // Refreshed every frame so draw and storeTouchUp see current limits. The friend flag comes
        // from isMissileAttack.
        m_isMaxSpeed = STGGameData.getInstance().isMaxSpeed();
        m_isMaxFriends = STGGameData.getInstance().isMissileAttack();
        m_isMaxWeapon = STGGameData.getInstance().isWeaponLimit();
        
        // 清楚Press的信息 及 Release的信息
        if (UPKeyManager.isKeyReleased(UPKey.DK_BACK))
        {
            // Back closes the innermost panel first: a gold result or wait message, then a goods
            // or gold dialog. Only when neither is open does it leave the store through exit().
            if (buyState != -1)
            {
                buyState = -1;
                // Clearing the key stops the same release from being handled again on the next
                // update, which would close one more layer.
                UPKeyManager.clearKey();
            }
            else if (state != -1)
            {
                state = -1;
                // Restores the NO artwork in case the button was held when back closed the dialog.
                isNoButton = true;
                UPKeyManager.clearKey();
            }
            else
            {
                exit();
                UPKeyManager.clearKey();
            }
        }
    }

    /**
     * 渲染
     * @param g
     */
    @Override
    public void draw(UPGraphics g)
    {
        int screenW = GEDirector.getInstance().getScreenWidth();
        int screenH = GEDirector.getInstance().getScreenHeight();
        
        // The full-screen backdrop is drawn first, beneath either the gold panel or the store.
        Res.alwaysAnimation.drawStatic(g, AnimationConfig.FRAME_ID_ALWAYS_STORE_BACK, 0.0F, 0.0F, 0);
        
        if (state == STATE_BUY_GOLD)
        {
            drawBuyGold(g);
        }
        else
        {
            // 显示商店
            int storeBackgroundW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_STORE_BACKGROUND);
            int storeBackgroundH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_STORE_BACKGROUND);
            // Centred as (screenW - width) / 2. For example, a 400-wide background on a 480-wide
            // screen lands at x 40.
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_STORE_BACKGROUND, (screenW - storeBackgroundW) / 2, (screenH - storeBackgroundH) / 2, 0);
            
            // 退出按钮
            if (!isExit)
            {
                Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_EXIT_BUTTON, EXIT_BUTTON_X, EXIT_BUTTON_Y, 0);
            }
            else
            {
                // The lit exit artwork is drawn 2 pixels to the right of the plain one.
                Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_EXIT_LIGHT_BUTTON, EXIT_BUTTON_X + 2, EXIT_BUTTON_Y, 0);
            }
            
            // 货币图标
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_GOLD, GOLD_ICON_X, GOLD_ICON_Y, 0);
            
            // 货币数量
            int goldCount = STGGameData.getInstance().getGoldCount();
            // Reads the saved gold every frame, so purchases and pay callbacks show at once. This
            // local variable hides the goldCount field.
            Res.storeNumber.draw(g, goldCount, NUMBER_X, NUMBER_Y);
            
            // 物品图标
            drawGoodsList(g);
            
            // 金币图标
            drawGoldList(g);
            
            // 显示购买的框
            int buyBoxW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_BUY_TYPE_BOX);
            int buyBoxH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_BUY_TYPE_BOX);
            // Result boxes are drawn last so they cover the goods grid. State 1 reuses the same
            // box and OK button with the not-enough-gold word.
            if (state == STATE_BUY_SUCCESS)
            {
                Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_TYPE_BOX, (screenW - buyBoxW) / 2, (screenH - buyBoxH) / 2, 0);
                // 购买成功
                Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_SUCCESS_WORD, SUCCESS_WORD_X, SUCCESS_WORD_Y, 0);

                // OK
                if (isOk)
                {
                    Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_OK_BUTTON, OK_BUTTON_X, OK_BUTTON_Y, 0);
                }
                else
                {
                    Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_OK_LIGHT_BUTTON, OK_BUTTON_X, OK_BUTTON_Y, 0);
                }
            }
            else if (state == STATE_BUY_LOSE)
            {
                Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_TYPE_BOX, (screenW - buyBoxW) / 2, (screenH - buyBoxH) / 2, 0);
                // 购买失败
                Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_GOLD_LESS_WORD, SUCCESS_WORD_X, SUCCESS_WORD_Y, 0);
                // OK
                if (isOk)
                {
                    Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_OK_BUTTON, OK_BUTTON_X, OK_BUTTON_Y, 0);
                }
                else
                {
                    Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_OK_LIGHT_BUTTON, OK_BUTTON_X, OK_BUTTON_Y, 0);
                }
            }
        }
    }
    
    // 显示可购买的商品标识
    private void drawGoodsList(UPGraphics g)
    {
        // 半价
        if (!isBuyHalfOff)
        {
            // A resting flag draws the lit box one pixel up and to the left. A pressed box draws
            // the plain module at the exact hit-test origin.
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_BOX, BUY_BOMB_BOX_X, BUY_BOMB_BOX_Y, 0);
        }
        else
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_LIGHT_BOX, BUY_BOMB_BOX_X - 1, BUY_BOMB_BOX_Y - 1, 0);
        }
        // The item icon is drawn in both cases, at a fixed offset inside the box.
        Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_HALF_OFF, BUY_BOMB_BOX_X + 10, BUY_BOMB_BOX_Y + 20, 0);
        
        // VIP
        if (!isBuyVip)
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_BOX, BUY_LIFE_BOX_X, BUY_LIFE_BOX_Y - 155, 0);
        }
        else
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_LIGHT_BOX, BUY_LIFE_BOX_X - 1, BUY_LIFE_BOX_Y - 155 - 1, 0);
        }
        Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_VIP, BUY_LIFE_BOX_X + 18, BUY_LIFE_BOX_Y - 155 + 20, 0);
        
        // 增强速度
        if (!isUpSeed)
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_UPGRADE_BOX, BUY_SPEED_BOX_X, BUY_SPEED_BOX_Y - 155, 0);
        }
        else
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_UPGRADE_LIGHT_BOX, BUY_SPEED_BOX_X - 1, BUY_SPEED_BOX_Y - 155 - 1, 0);
        }
        Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_UP_SPEED, BUY_SPEED_BOX_X + 15, BUY_SPEED_BOX_Y - 155 + 20, 0);
        if (m_isMaxSpeed)
        {
            // The FULL marker sits 121 pixels right of and 90 pixels below the box origin, for
            // example at (171, 360) for the speed box at (50, 270).
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_FULL, BUY_SPEED_BOX_X + 46 + 75, BUY_SPEED_BOX_Y - 155 + 90, 0);
        }
        
        // 增强火力
        if (!isUpFriend)
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_UPGRADE_BOX, BUY_FRIEND_BOX_X, BUY_FRIEND_BOX_Y - 155, 0);
        }
        else
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_UPGRADE_LIGHT_BOX, BUY_FRIEND_BOX_X - 1, BUY_FRIEND_BOX_Y - 155 - 1, 0);
        }
        Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_UP_FRIEND, BUY_FRIEND_BOX_X + 15, BUY_FRIEND_BOX_Y - 155 + 20, 0);
        if (m_isMaxFriends)
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_FULL, BUY_FRIEND_BOX_X + 46 + 75, BUY_FRIEND_BOX_Y - 155 + 90, 0);
        }
        
        // 武器上限
        boolean isWeaponLimit = STGGameData.getInstance().isWeaponLimit();
        // Once the weapon limit is reached, the press flag is forced to false every frame, so the
        // weapon box keeps its plain artwork.
        if (isWeaponLimit)
        {
            isUpWeapon = false;
        }
        if (!isUpWeapon)
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_BOX, BUY_WEAPON_BOX_X - 190, BUY_WEAPON_BOX_Y + 310, 0);
        }
        else
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_LIGHT_BOX, BUY_WEAPON_BOX_X - 190 - 1, BUY_WEAPON_BOX_Y + 310 - 1, 0);
        }
        Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_WEAPON_1, BUY_WEAPON_BOX_X - 190 + 15, BUY_WEAPON_BOX_Y + 310 + 20, 0);
        
        if (m_isMaxWeapon)
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_FULL, BUY_WEAPON_BOX_X - 190 + 46 + 75, BUY_WEAPON_BOX_Y + 310 + 90, 0);
        }
        
        // 购买生命值
        if (!isBuyHp)
        {
            // Same layout as the other boxes, here at (240, 425).
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_UPGRADE_BOX, BUY_HP_BOX_X + 190, BUY_HP_BOX_Y + 155, 0);
        }
        else
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_UPGRADE_LIGHT_BOX, BUY_HP_BOX_X + 190 - 1, BUY_HP_BOX_Y + 155 - 1, 0);
        }
        Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_UP_HP, BUY_HP_BOX_X + 190 + 15, BUY_HP_BOX_Y + 155 + 20, 0);
        
    }
    
    /**
     * 显示金币图标
     * 
     */
    private void drawGoldList(UPGraphics g)
    {
        // 100金币
        if (!isBuyGolds[0])
        {
            // Each gold button shifts its plain or lit artwork by a pixel or two so both line up.
            // The hit areas use the unshifted origins.
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_100_GOLD, BUY_100_GOLD_BUTTON_X + 1, BUY_100_GOLD_BUTTON_Y - 1, 0);
        }
        else
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_100_GOLD_LIGHT, BUY_100_GOLD_BUTTON_X, BUY_100_GOLD_BUTTON_Y, 0);
        }
        
        // 350金币
        if (!isBuyGolds[1])
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_350_GOLD, BUY_350_GOLD_BUTTON_X - 1, BUY_350_GOLD_BUTTON_Y + 2, 0);
        }
        else
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_350_GOLD_LIGHT, BUY_350_GOLD_BUTTON_X - 1, BUY_350_GOLD_BUTTON_Y + 2, 0);
            
        }
        
        // 600金币
        if (!isBuyGolds[2])
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_600_GOLD, BUY_600_GOLD_BUTTON_X, BUY_600_GOLD_BUTTON_Y, 0);
        }
        else
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_600_GOLD_LIGHT, BUY_600_GOLD_BUTTON_X - 2, BUY_600_GOLD_BUTTON_Y - 0, 0);
            
        }
        
    }
    
    /**
     * 显示购买金币
     * 
     */
    private void drawBuyGold(UPGraphics g)
    {
        int screenW = GEDirector.getInstance().getScreenWidth();
        int screenH = GEDirector.getInstance().getScreenHeight();

        // The warning box is centred like the store background and drawn under every gold-panel
        // message.
        int buyBoxW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_BUY_WARNING_BOX);
        int buyBoxH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_BUY_WARNING_BOX);
        Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_WARNING_BOX, (screenW - buyBoxW) / 2, (screenH - buyBoxH) / 2, 0);
        // buyState picks the message: 0 network wait, 1 success, 2 network failure, 3 fail or
        // cancel, and 4 not installed. -1 and any other value fall through to the confirm prompt.
        if (buyState == BUY_GOLD_WAIT)
        {
            // Each message branch calls isWaitTime or isBuyVisable, so drawing also advances the
            // panel timers. On the frame a counter expires, no message is drawn.
            if (isWaitTime())
            {
                // 连接网络中...
                Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_WAIT, SUCCESS_WORD_X + 55, SUCCESS_WORD_Y, 0);
            }
        }
        else if (buyState == BUY_GOLD_SUCCESS)
        {
            if (isBuyVisable())
            {
                // 购买成功
                drawBuyGoldSuccess(g);
            }
        }
        else if (buyState == BUY_GOLD_FAIL_CANCEL)  // 支付取消
        {
            if (isBuyVisable())
            {
                // 购买失败 或 取消支付
                drawBuyGoldFailCancel(g);
            }
        }
        else if (buyState == BUY_GOLD_NET_WORK)
        {
            if (isBuyVisable())
            {
                drawNetWork(g);
            }
        }
        else if (buyState == BUY_GOLD_NOT_INSTALL)
        {
            if (isBuyVisable())
            {
                drawBuyNotInstall(g);
            }
        }
        else
         {
            // 确认购买
           
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_GOLD_GOLD, IS_BUY_GOLD_WORD_X, IS_BUY_GOLD_WORD_Y, 0);
            
            // YES 按钮
            if (!isYesButton)
            {
                Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_YES_BUTTON, YES_BUTTON_X + 0, YES_BUTTON_Y - 1, 0);
            }
            else
            {
                Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_YES_LIGHT_BUTTON, YES_BUTTON_X + 0, YES_BUTTON_Y + 0, 0);
            }
            
            // NO 按钮
            if (!isNoButton)
            {
                Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_NO_BUTTON, NO_BUTTON_X - 1, NO_BUTTON_Y - 1, 0);
            }
            else
            {
                Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_NO_LIGHT_BUTTON, NO_BUTTON_X + 0, NO_BUTTON_Y + 0, 0);

            }
            
            // The heading text depends on which gold button set type (4, 5 or 6). Any other type
            // shows the prompt without a heading.
            if (type == 4)
            {
                g.drawString("获取小金币礼包", 26316, IS_BUY_GOLD_WORD_X - 10, IS_BUY_GOLD_WORD_Y - 50, 0);
            }
            else if (type == 5)
            {
                g.drawString("获取中金币礼包", 26316, IS_BUY_GOLD_WORD_X - 10, IS_BUY_GOLD_WORD_Y - 50, 0);
            }
            else if (type == 6)
            {
                g.drawString("获取大金币礼包", 26316, IS_BUY_GOLD_WORD_X - 10, IS_BUY_GOLD_WORD_Y - 50, 0);
            }
        }
        
    }
    
    // 购买金币成功
    private void drawBuyGoldSuccess(UPGraphics g)
    {
        Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_GOLD_SUCCESS, BUY_GOLD_SUCCESS_X, BUY_GOLD_SUCCESS_Y, 0);

    }

    // 购买失败
    private void drawBuyGoldFailCancel(UPGraphics g)
    {
        // A guest login gets a two-line text hint in place of the fail and retry artwork.
        boolean isGuestLogin = STGGameData.getInstance().isGuestLogin();
        if (isGuestLogin)
        {
            g.drawString("使用91帐号登录", 26316, BUY_GOLD_SUCCESS_X, BUY_GOLD_SUCCESS_Y + 60, 0);
            g.drawString("才能获取金币", 26316, BUY_GOLD_SUCCESS_X + 100, BUY_GOLD_SUCCESS_Y + 100, 0);
        }
        else
        {
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_BUY_GOLD_LOSS, BUY_GOLD_SUCCESS_X, BUY_GOLD_SUCCESS_Y + 60, 0);
            Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_RETRY, BUY_GOLD_SUCCESS_X + 100, BUY_GOLD_SUCCESS_Y + 100, 0);
        }
    }
    
    // 网络死掉
    private void drawNetWork(UPGraphics g)
    {
        // The network-failure artwork is offset 20 right and 80 down from the shared result
        // origin.
        Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_NET_WORK, BUY_GOLD_SUCCESS_X + 20, BUY_GOLD_SUCCESS_Y + 80, 0);
    }

    // 短代设备未安装
    private void drawBuyNotInstall(UPGraphics g)
    {
        Res.storeAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_STORE_UNION, BUY_GOLD_SUCCESS_X, BUY_GOLD_SUCCESS_Y + 80, 0);
    }

    /**
     * 购物面板按下
     * 
     * @param e
     * @return
     */
    private boolean storeTouchDown(UPTouchEvent e)
    {  
        // Only the first touch point is tested.
        UPPoint point = e.getPointAt(0);
        float px = point.getX();
        float py = point.getY();
        
        int exitW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_EXIT_BUTTON);
        int exitH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_EXIT_BUTTON);
        int boxW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_BUY_BOX);
        int boxH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_BUY_BOX);
        int goldW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_BUY_100_GOLD);
        int goldH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_BUY_100_GOLD);

        // Rectangles are tested in a fixed order and the first match wins. Each uses the same
        // origin and size as storeTouchUp, so a press and its release map to the same button.
        if (Geometry2D.isPointInRect(px, py, EXIT_BUTTON_X, EXIT_BUTTON_Y, exitW, exitH))    // EXIT
        {
            isExit = false;
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_BOMB_BOX_X, BUY_BOMB_BOX_Y, boxW, boxH))  // 半价
        {
            isBuyHalfOff = false;
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_LIFE_BOX_X, BUY_LIFE_BOX_Y - 155, boxW, boxH))   // 年费VIP
        {
            isBuyVip = false;
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_SPEED_BOX_X, BUY_SPEED_BOX_Y - 155, boxW, boxH))     // 增强速度
        {
            // A maxed item returns false without touching its flag, so its box keeps the resting
            // artwork.
            boolean isMaxSpeed = STGGameData.getInstance().isMaxSpeed();
            if (isMaxSpeed)
            {
                return false;
            }
            isUpSeed = false;
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_FRIEND_BOX_X, BUY_FRIEND_BOX_Y - 155, boxW, boxH))   // 增强火力
        {
            isUpFriend = false;
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_WEAPON_BOX_X - 190, BUY_WEAPON_BOX_Y + 310, boxW, boxH))   // 武器
        {
            boolean isWeaponLimit = STGGameData.getInstance().isWeaponLimit();
            if (isWeaponLimit)
            {
                return false;
            }
            isUpWeapon = false;
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_HP_BOX_X + 190, BUY_HP_BOX_Y + 155, boxW, boxH))      // 购买HP
        {
            // The HP box is blocked when isMissileAttack is true, the same flag that update copies
            // into m_isMaxFriends.
            boolean isMaxMissileAttack = STGGameData.getInstance().isMissileAttack();
            if (isMaxMissileAttack)
            {
                return false;
            }
            isBuyHp = false;
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_100_GOLD_BUTTON_X, BUY_100_GOLD_BUTTON_Y, goldW, goldH))    // 100金币购买
        {
            isBuyGolds[0] = false;
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_350_GOLD_BUTTON_X, BUY_350_GOLD_BUTTON_Y, goldW, goldH))    // 350金币购买
        {
            isBuyGolds[1] = false;
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_600_GOLD_BUTTON_X, BUY_600_GOLD_BUTTON_Y, goldW, goldH))    // 600金币购买
        {
            isBuyGolds[2] = false;
            return true;
        }
        else
        {
            return false;
        }
      
    }

    /**
     * buy goods结果 touchDown
     * @return
     */
    private boolean buyGoodsTouchDown(UPTouchEvent e)
    {
        // While a goods result is showing, only the OK button reacts. A touch anywhere else is
        // reported as not handled.
        UPPoint point = e.getPointAt(0);
        float px = point.getX();
        float py = point.getY();
        
        int okW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_OK_BUTTON);
        int okH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_OK_BUTTON);
        
        if (Geometry2D.isPointInRect(px, py, OK_BUTTON_X, OK_BUTTON_Y, okW, okH))    // OK
        {
            isOk = false;
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * buy gold touchDown
     * 
     * @return
     */
    private boolean buyGoldTouchDown(UPTouchEvent e)
    {
        UPPoint point = e.getPointAt(0);
        float px = point.getX();
        float py = point.getY();
        
        int yesW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_YES_BUTTON);
        int yesH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_YES_BUTTON);
        
        if (Geometry2D.isPointInRect(px, py, YES_BUTTON_X, YES_BUTTON_Y, yesW, yesH))    // YES
        {
            // While a gold result or wait message is up, YES and NO ignore touches, so no second
            // payment can start from the prompt.
            if (buyState != -1)
            {
                return false;
            }
            isYesButton = false;
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, NO_BUTTON_X, NO_BUTTON_Y, yesW, yesH))    // NO
        {
            if (buyState != -1)
            {
                return false;
            }
            isNoButton = false;
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * touchDown
     * 
     * @param e
     * @return
     */
    @Override
    public boolean touchDown(UPTouchEvent e)
    {
        boolean ret = true;
        // state routes each touch: 0 or 1 goes to the result box, 2 to the gold panel, and
        // anything else, including -1, to the store.
        if ((state == STATE_BUY_SUCCESS) || (state == STATE_BUY_LOSE))
        {
            ret = buyGoodsTouchDown(e);
        }
        else if (state == STATE_BUY_GOLD)
        {
            ret = buyGoldTouchDown(e);
        }
        else
        {
            ret = storeTouchDown(e);
        }
        
        if (ret)
        {
            return true;
        }
        return false;
    }

    /**
     * touchMove
     */
    @Override
    public boolean touchMove(UPTouchEvent event)
    {
        // Drags are never handled by this layer.
        return false;
    }
    
    /**
     * exit
     * 
     */
    private boolean exit()
    {
        // The main menu scene is checked first for values 1, 0 and 6. The first two return at
        // once; 6 falls through, and the game-scene checks for 2 to 5 then match nothing. Only
        // main-menu exits play the button sound.
        if (mainMenuScene != null)
        {
            if (shopBackState == SHOP_BACK_MAP)
            {
                mainMenuScene.backChooseLevel();
                STGData.getInstance().playButtonSound();
                
                isExit = true;
                return true;
            }
            else if (shopBackState == SHOP_BACK_MAIN)
            {
                backMenu();
                STGData.getInstance().playButtonSound();
                
                isExit = true;
                return true;
            }
            else if (shopBackState == SHOP_BACK_UNLOCK)
            {
                backUnLock();
                STGData.getInstance().playButtonSound();
                
                isExit = true;
            }
        }
        if (gameScene != null)
        {   
            if (shopBackState == SHOP_BACK_BUY_BOMB)
            {
                backGame();
                isExit = true;
            }
            else if (shopBackState == SHOP_BACK_IN_GAME_MENU)
            {
                backInGameMenu();
                isExit = true;
            }
            else if (shopBackState == SHOP_BACK_REBORN)
            {
                backRebornLayer();
                isExit = true;
            }
            else if (shopBackState == SHOP_BACK_GAME_OVER)
            {
                backGameOver();
                isExit = true;
            }
        }
        
        // Returns true whichever branch ran, including when no destination matched.
        return true;
    }
    

    /**
     * 物品商店touchUp
     * @param e
     * @return
     */
     private boolean storeTouchUp(UPTouchEvent e)
     {
         UPPoint point = e.getPointAt(0);
         float px = point.getX();
         float py = point.getY();
         
         int exitW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_EXIT_BUTTON);
         int exitH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_EXIT_BUTTON);
         int boxW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_BUY_BOX);
         int boxH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_BUY_BOX);
         int goldW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_BUY_100_GOLD);
         int goldH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_BUY_100_GOLD);

        // Only the release position is tested, so releasing on exit leaves the store even if the
        // press began elsewhere.
        if (Geometry2D.isPointInRect(px, py, EXIT_BUTTON_X, EXIT_BUTTON_Y, exitW, exitH))    // EXIT
        {
            return exit();
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_BOMB_BOX_X, BUY_BOMB_BOX_Y, boxW, boxH))  // 半价
        {
            // Pay indexes 7 and 8 match the life-and-bomb cases in paySuccessNotify: 7 grants 10
            // lives and 15 bombs, and 8 grants 50 lives and 75 bombs.
            PlaneBattlePay.m_gameListener = this;
            CJCPayManager.getInstance().pay(7);
            isBuyHalfOff = true;
            
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_LIFE_BOX_X, BUY_LIFE_BOX_Y - 155, boxW, boxH))   // 年费VIP
        {
            PlaneBattlePay.m_gameListener = this;
            CJCPayManager.getInstance().pay(8);
            isBuyVip = true;           
            
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_SPEED_BOX_X, BUY_SPEED_BOX_Y - 155, boxW, boxH))     // 增强速度
        {
            // Refuses maxed upgrades using the flags cached by update, not a fresh read.
            if (m_isMaxSpeed)
            {
                return false;
            }
            else
            {
                // buyGoods either spends gold and opens the success box or starts a pay request.
                // The press flag is restored in both cases.
                buyGoods(TYPE_UP_SPEED);
                isUpSeed = true;
                
                return true;
            }
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_FRIEND_BOX_X, BUY_FRIEND_BOX_Y - 155, boxW, boxH))   // 增强火力
        {
            if (m_isMaxFriends)
            {
                return false;
            }
            else
            {
                buyGoods(TYPE_UP_FRIEND);
                isUpFriend = true;
                
                return true;
            }
            
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_WEAPON_BOX_X - 190, BUY_WEAPON_BOX_Y + 310, boxW, boxH))   // 武器
        {
            if (m_isMaxWeapon)
            {
                return false;
            }
            else
            {
                buyGoods(TYPE_UP_WEAPON);
                isUpWeapon = true;
                
                return true;
            }
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_HP_BOX_X + 190, BUY_HP_BOX_Y + 155, boxW, boxH))      // 购买HP
        {
            buyGoods(TYPE_BUY_HP);
            isBuyHp = true;
            
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_100_GOLD_BUTTON_X, BUY_100_GOLD_BUTTON_Y, goldW, goldH))    // 100金币购买
        {
            // type must be set before buyGold, which passes it to the pay manager. It stays set
            // afterwards for the confirm prompt's heading.
            type = 4;
            isBuyGolds[0] = true;
            buyGold();
            
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_350_GOLD_BUTTON_X, BUY_350_GOLD_BUTTON_Y, goldW, goldH))    // 350金币购买
        {
            type = 5;
            isBuyGolds[1] = true;
            buyGold();
            
            return true;
        }
        else if (Geometry2D.isPointInRect(px, py, BUY_600_GOLD_BUTTON_X, BUY_600_GOLD_BUTTON_Y, goldW, goldH))    // 600金币购买
        {
            type = 6;
            isBuyGolds[2] = true;
            buyGold();
            
            return true;
        }
        else
        {
            // A release outside every button restores all press flags, including the gold array,
            // and reports the touch as not handled.
            isExit = true;
            isBuyVip = true;
            isBuyHalfOff = true;
            isUpSeed = true;
            isUpFriend = true;
            isUpWeapon = true;
            isBuyHp = true;
            isBuyGolds[0] = true;
            isBuyGolds[1] = true;
            isBuyGolds[2] = true;
            return false;
         }
     }

     /**
      * buy goods结果 touchUp
      * 
      * @return
      */
     private boolean buyGoodsTouchUp(UPTouchEvent e)
     {
         UPPoint point = e.getPointAt(0);
         float px = point.getX();
         float py = point.getY();
         
         int okW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_OK_BUTTON);
         int okH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_OK_BUTTON);
         
         // Releasing on OK returns to the store by setting state to -1. A release elsewhere only
         // restores the button artwork.
         if (Geometry2D.isPointInRect(px, py, OK_BUTTON_X, OK_BUTTON_Y, okW, okH))    // OK
         {
             isOk = true;
             state = -1;
             return true;
         }
         else
         {
             isOk = true;
             return false;
         }
     }
     
     
     /**
      * buy gold touchUp
      * 
      * @return
      */
     private boolean buyGoldTouchUp(UPTouchEvent e)
     {
         UPPoint point = e.getPointAt(0);
         float px = point.getX();
         float py = point.getY();
         
         int yesW = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_YES_BUTTON);
         int yesH = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_YES_BUTTON);
         
         if (Geometry2D.isPointInRect(px, py, YES_BUTTON_X, YES_BUTTON_Y, yesW, yesH))    // YES
         {
             // YES starts the payment for the current type, and is ignored while a result or wait
             // message is showing.
             if (buyState != -1)
             {
                 return false;
             }
             buyGold();
             
             isYesButton = true;
             return true;
         }
         else if (Geometry2D.isPointInRect(px, py, NO_BUTTON_X, NO_BUTTON_Y, yesW, yesH))    // NO
         {
             if (buyState != -1)
             {
                 return false;
             }
             // NO closes the gold panel by returning state to -1.
             state = -1;
             isNoButton = true;
             return true;
         }
         else
         {
             isYesButton = true;
             isNoButton = true;
             return false;
         }
     }
     
     // clearTouch
     private void clearTouch()
     {
         // Resets every single press flag so a press that ends off its button is not left drawn
         // pressed. The gold array is reset separately by storeTouchUp.
         isExit = true;
         isBuyHalfOff = true;
         isBuyVip = true;
         isUpSeed = true;
         isUpFriend = true;
         isUpWeapon = true;
         isBuyHp = true;
         isOk = true;
         isYesButton = true;
         isNoButton = true;
     }
     
     /**
      * touchUp
      * @param e
      * @return
      */
     @Override
     public boolean touchUp(UPTouchEvent e)
     {   
         // Cleared before dispatch so every release, hit or miss, leaves the press artwork reset.
         // The handler below then acts only on the release position.
         clearTouch();
         
         boolean ret;
         if ((state == STATE_BUY_SUCCESS) || (state == STATE_BUY_LOSE))
         {
             ret = buyGoodsTouchUp(e);
         }
         else if (state == STATE_BUY_GOLD)
         {
             ret = buyGoldTouchUp(e);
         }
         else
         {
             ret = storeTouchUp(e);
         }
         
         return ret;
     }

    @Override
    public void paySuccessNotify(int payIndex)
    {

        STGGameData data = STGGameData.getInstance();
        // Every index, including those the switch ignores, still reaches the first-purchase
        // achievement call and sets the success buyState.
        switch (payIndex)
        {
            case 4:
                // 1000 * 3 / 2 gives 1500 gold for index 4, while 5 and 6 add fixed amounts of
                // 4500 and 8000. Each case saves at once so the new total is stored.
                data.addGoldCount(GOLD_COUNT_100 * 3 / 2);
                data.saveData();
                break;
            
            case 5:
                data.addGoldCount(4500);
                data.saveData();
                break;
            
            case 6:
                data.addGoldCount(8000);
                data.saveData();
                break;
                
            case 7:
                data.addLife(10);
                data.addBombValue(15);
                STGGameData.getInstance().saveData();
                break;
                
            case 8:
                data.addLife(50);
                data.addBombValue(75);
                STGGameData.getInstance().saveData();
                break;
                
            default:
                break;
        }

        // 成就系统： 首次充值
        STGAchievement.getInstance().addFirstBuyMoney();
        // This buyState drives the gold panel's success message, shown for 60 frames by
        // isBuyVisable.
        buyState = BUY_GOLD_SUCCESS;
    }

    @Override
    public void payFailNotify(int payIndex, int failCode)
    {

        // Neither payIndex nor failCode is examined, so every failure shows the same
        // fail-or-cancel panel.
        buyState = BUY_GOLD_FAIL_CANCEL;
    }
}
