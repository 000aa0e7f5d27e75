/*
 * Holds the shooter's shared animations and digit renderers in static fields. init fills only the
 * fields that are still null, so calling it again keeps the existing objects. The number painters
 * read alwaysAnimation and storeAnimation when they first measure or draw a digit, so init must
 * run before any number is drawn.
 */
package gameengine.jvhe.gameclass.stg.res;

import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;

import toolset.java.number.CNumber;

public class Res {
	public static GMAnimation alwaysAnimation;
	public static GMAnimation storeAnimation;
	public static CNumber number;
	public static CNumber storeNumber;
	public static CNumber achievementNumber = null;
	
	public static void init(){
		if(alwaysAnimation == null)
			alwaysAnimation = GMAnimationManager.getInstance().create("always", true);
		if(storeAnimation == null)
			storeAnimation = GMAnimationManager.getInstance().create("store", true);
		if(number == null){
			STGNumberPainter p = new STGNumberPainter();
			number = new CNumber(p, 1);
		}
		if(storeNumber == null){
			STGStoreNumberPainter p = new STGStoreNumberPainter();
			storeNumber = new CNumber(p, 1);
		}
		if(achievementNumber == null){
			STGAchievementNumberPainter p = new STGAchievementNumberPainter();
			achievementNumber = new CNumber(p, -1);
		}
	}
}
