/*
 * Wraps Android device services for the engine: a screen wake lock, the screen size from the
 * activity's default display, and process exit. The wake lock state is static. setAlwaysLight
 * creates the lock, and closeLight and openLight then release and re-acquire it only while
 * isAlwaysLight is set.
 */
package gameengine.jvhe.unifyplatform.ndk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;

import zxln.fj.NDKActivity;

public class NDKDevice
{

    private static PowerManager.WakeLock wakeLock= null;
    private static boolean isAlwaysLight=false;

    /**
     * Passing false releases any held wake lock and clears isAlwaysLight.
     * Each true call releases any held wake lock, then creates and acquires a new one.
     */
    public static void setAlwaysLight(boolean environment){
        if (wakeLock != null && wakeLock.isHeld()){
            wakeLock.release();
        }
        if (environment){
            NDKActivity activity = NDKActivity.getInstance();
            PowerManager pm = (PowerManager)activity.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE, "My Lock");
            // Without reference counting, one release frees the lock however many times acquire
            // ran, so closeLight and openLight simply toggle it.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
            isAlwaysLight = environment;
        } else {
            isAlwaysLight = false;
        }

    }

    public static void closeLight(){
        if (isAlwaysLight){
            NDKDevice.wakeLock.release();
        }
    }

    public static void openLight(){
        if (isAlwaysLight){
            NDKDevice.wakeLock.acquire();
        }

    }

	/**
	 * 获得SCREEN屏幕宽
	 * @return
	 */
    public static int getScreenWidth() 
    {
    	NDKActivity activity = NDKActivity.getInstance();
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }    
    
	/**
	 * 获得SCREEN屏幕高
	 * @return
	 */
    public static int getScreenHeight() 
    { 
       NDKActivity activity = NDKActivity.getInstance();
       return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * 退出游戏
     */
    public static void exit()
    {
        // 结束ACTIVITY
        NDKActivity activity = NDKActivity.getInstance(); 
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks ActivityManager to restart this package before System.exit terminates the JVM with
        // status 0.
        am.restartPackage(activity.getPackageName());
        System.exit(0); 
    }
}
