/*
 * Draws achievement digits from one static module of the always animation, treated as ten equal
 * cells side by side. The cell size is read from the module on first use and then cached. draw
 * shifts the strip so the wanted digit's cell starts at x: a 120-pixel module gives 12-pixel
 * cells, and digit 7 is drawn at x - 84.
 */
package gameengine.jvhe.gameclass.stg.res;

import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.number.CNumberPainter;

public class STGAchievementNumberPainter implements CNumberPainter{
	private int numberHeight;
	private int numberWidth;
	
	private boolean isWidthNeedInit = true;
	private boolean isHeightNeedInit = true;

	@Override
	public int getNumberWidth() {
		if(isWidthNeedInit){
			numberWidth = Res.alwaysAnimation.getStaticWidth(AnimationConfig.MODULE_ID_ALWAYS_ACMNUMBER) / 10;
			isWidthNeedInit = false;
		}
		return numberWidth;
	}

	@Override
	public int getNumberHeight() {
		if(isHeightNeedInit){
			numberHeight = Res.alwaysAnimation.getStaticHeight(AnimationConfig.MODULE_ID_ALWAYS_ACMNUMBER);
			isHeightNeedInit = false;
		}
		return numberHeight;
	}

	@Override
	public void draw(UPGraphics g, int numberChar, int x, int y) {
		Res.alwaysAnimation.drawStaticModule(g,
				AnimationConfig.MODULE_ID_ALWAYS_ACMNUMBER, x - getNumberWidth() * numberChar, y, 0);
	}

}
