/*
 * Static device facade. Backlight control and exit go to the native device layer, and the real
 * screen size is read from it. The screen size reported to the game is a fixed logical 480 by 800.
 */
package gameengine.jvhe.unifyplatform;

import gameengine.jvhe.gameengine.GEEntry;
import gameengine.jvhe.unifyplatform.ndk.NDKDevice;

public class UPDevice {
  //逻辑屏幕宽高
  private static final int SCREEN_LOGIC_WIDTH = 480;
  private static final int SCREEN_LOGIC_HEIGHT = 800;

  public static void setScreenSize(int screenW, int screenH) {
  }

  public static void setAlwaysLight(boolean isAlwaysLight) {
    NDKDevice.setAlwaysLight(isAlwaysLight);
  }

  public static void closeLight() {
    NDKDevice.closeLight();
  }

  public static void openLight() {
    NDKDevice.openLight();
  }

  public static void isNetEnable() {
  }

  public static int getRealScreenWidth(){
    return NDKDevice.getScreenWidth();
  }

  public static int getRealScreenHeight(){
    return NDKDevice.getScreenHeight();
  }
  
  /**
   * Returns the logical width, not the device's; use getRealScreenWidth for physical pixels.
   */
  public static int GetScreenWidth(){
    return UPDevice.SCREEN_LOGIC_WIDTH;
  }
  
  public static int GetScreenHeight(){
    return UPDevice.SCREEN_LOGIC_HEIGHT;
  }

  public static void release(){
    // The native exit call runs before the engine entry is released.
    NDKDevice.exit();
    GEEntry.release();
  }
}
