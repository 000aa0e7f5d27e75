/*
 * Shows a modal daily-login dialog centred on a 480 by 800 screen, with a close button and a
 * purchase button. draw computes the dialog and button rectangles and touchDown hit-tests them, so
 * taps only work after at least one draw. A successful payment callback grants lives and bomb
 * value and then closes the layer, and a failed one just closes it.
 */
package gameengine.application.stg.mainmenu;

import com.norlatro.pay.CJCPayManager;
import com.norlatro.pay.GamePayListener;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import java.util.Calendar;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;

import zxln.fj.PlaneBattlePay;

public class STGLoginLayer extends GELayer implements GamePayListener
{
	private int CANCEL_BUTTON_X; 
	private int CANCEL_BUTTON_Y; 
	private int CANCEL_BUTTON_SIZE; 
	
	private int OK_BUTTON_X; 
	private int OK_BUTTON_Y; 
	private int OK_BUTTON_WIDTH; 	
	private int OK_BUTTON_HEIGHT;
	
	/**
	 * Static fields, so every instance shares the dialog rectangle. They are reassigned on each
	 * draw from the module's size.
	 */
	private static int X;
	private static int Y;
	private static int WIDTH;
	private static int HEIGHT;
	
    private STGMainMenuScene m_scene = null;

    public STGLoginLayer(STGMainMenuScene scene)
    {
        m_scene = scene;
        // The layer is enabled as soon as it is created, so the dialog appears without a separate
        // enable call.
        this.enable();
    }
    
    /**
     * The stored day is overwritten and saved before the comparison. A first call on a given day
     * returns true and later calls that day return false.
     */
    public static boolean isNewDay () {
    	Calendar calendar = Calendar.getInstance();
        int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        STGGameData data = STGGameData.getInstance();
        int recordDayOfYear = data.getLastDayOfYear(); 
        data.setLastDayOfYear(currentDayOfYear);
        data.saveData();
        
        if (currentDayOfYear != recordDayOfYear) {
        	return true;
        }
        else {
        	return false;
        }
    }

    @Override
    public void draw(UPGraphics batch)
    {
        super.draw(batch);

        batch.fillAlphaRect(0, 180, 0, 0, 480, 800);
        WIDTH = m_scene.mainMenuAnimation.getStaticModuleWidth(AnimationConfig.MODULE_ID_MAIN_MENU_EVERYDAYLOGIN);
        HEIGHT = m_scene.mainMenuAnimation.getStaticModuleHeight(AnimationConfig.MODULE_ID_MAIN_MENU_EVERYDAYLOGIN);
        // Centres the dialog. For example, a width of 400 gives X = 40. The close button is a
        // 40-pixel square at its top-right corner, and the OK button is 230 by 54, centred at x
        // 125, with its top 80 pixels above the dialog's bottom.
        X = (480 - WIDTH)/2;
        Y = (800 - HEIGHT)/2;
        CANCEL_BUTTON_SIZE = 40;
        CANCEL_BUTTON_X = X + WIDTH - CANCEL_BUTTON_SIZE; 
    	CANCEL_BUTTON_Y = Y;

    	OK_BUTTON_Y = Y + HEIGHT - 80;
    	OK_BUTTON_WIDTH = 230;
    	OK_BUTTON_X = (480 - OK_BUTTON_WIDTH)/2;
    	OK_BUTTON_HEIGHT = 54;   	
        
        m_scene.mainMenuAnimation.drawStaticModule(batch, AnimationConfig.MODULE_ID_MAIN_MENU_EVERYDAYLOGIN, X, Y, 0);
    }
   
    @Override
    public boolean touchMove(UPTouchEvent event)
    {
      
        return true;
    }

    @Override
    public boolean touchDown(UPTouchEvent event)
    {
        UPPoint pos = event.getPointAt(0);
        float posX = pos.getX();
        float posY = pos.getY();
        if (Geometry2D.isPointInRect(posX, posY, CANCEL_BUTTON_X, CANCEL_BUTTON_Y, CANCEL_BUTTON_SIZE, CANCEL_BUTTON_SIZE))
        {
            unable();
        }
        else if (Geometry2D.isPointInRect(posX, posY, OK_BUTTON_X, OK_BUTTON_Y, OK_BUTTON_WIDTH, OK_BUTTON_HEIGHT)) {
        	// 支付
        	PlaneBattlePay.m_gameListener = this;
        	CJCPayManager.getInstance().pay(9);
        }
        // touchDown returns true whether or not a button was hit, as touchMove and touchUp also
        // do.
        return true;
    }

    @Override
    public boolean touchUp(UPTouchEvent event)
    {
        return true;
    }

	@Override
	public void paySuccessNotify(int payIndex) {
		// 加命赠送
		STGGameData data = STGGameData.getInstance();
		// The reward is saved immediately, before the dialog closes.
		data.addLife(30);
		data.addBombValue(45);
		data.saveData();
		unable();
	}

	@Override
	public void payFailNotify(int payIndex, int errorCode) {
		// 支付失败处理
		unable();
	}

}
