/*
 * Renders the main in-game digits from the always animation's number module, split into ten equal
 * cells. Width and height are fetched lazily and cached, so Res.alwaysAnimation must exist by the
 * first call.
 */
package gameengine.jvhe.gameclass.stg.res;

import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.number.CNumberPainter;

public class STGNumberPainter implements CNumberPainter{
	private int numberHeight;
	private int numberWidth;
	
	private boolean isWidthNeedInit = true;
	private boolean isHeightNeedInit = true;

	@Override
	public int getNumberWidth() {
		if(isWidthNeedInit){
			// Integer division drops the remainder, so a 105-pixel module yields 10-pixel cells.
			numberWidth = Res.alwaysAnimation.getStaticWidth(AnimationConfig.MODULE_ID_ALWAYS_NUMBER) / 10;
			isWidthNeedInit = false;
		}
		return numberWidth;
	}

	@Override
	public int getNumberHeight() {
		if(isHeightNeedInit){
			numberHeight = Res.alwaysAnimation.getStaticHeight(AnimationConfig.MODULE_ID_ALWAYS_NUMBER);
			isHeightNeedInit = false;
		}
		return numberHeight;
	}

	@Override
	public void draw(UPGraphics g, int numberChar, int x, int y) {
		Res.alwaysAnimation.drawStaticModule(g, 
				AnimationConfig.MODULE_ID_ALWAYS_NUMBER, x - getNumberWidth() * numberChar, y, 0);
	}

}
