/*
 * Renders store digits from the store animation's number image, a strip of ten equal cells whose
 * size is cached on first use. Unlike the other two painters it reads Res.storeAnimation and
 * passes 20 as the last drawStaticModule argument instead of 0.
 */
package gameengine.jvhe.gameclass.stg.res;

import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.number.CNumberPainter;

public class STGStoreNumberPainter implements CNumberPainter{
	private int numberHeight;
	private int numberWidth;
	
	private boolean isWidthNeedInit = true;
	private boolean isHeightNeedInit = true;

	@Override
	public int getNumberWidth() {
		if(isWidthNeedInit){
			numberWidth = Res.storeAnimation.getStaticWidth(AnimationConfig.MODULE_ID_STORE_IMAGE_NUMBER) / 10;
			isWidthNeedInit = false;
		}
		return numberWidth;
	}

	@Override
	public int getNumberHeight() {
		if(isHeightNeedInit){
			numberHeight = Res.storeAnimation.getStaticHeight(AnimationConfig.MODULE_ID_STORE_IMAGE_NUMBER);
			isHeightNeedInit = false;
		}
		return numberHeight;
	}

	@Override
	public void draw(UPGraphics g, int numberChar, int x, int y) {
		// x is moved left by the digit times the cell width, so the chosen digit's cell begins at
		// x.
		Res.storeAnimation.drawStaticModule(g, 
				AnimationConfig.MODULE_ID_STORE_IMAGE_NUMBER, x - getNumberWidth() * numberChar, y, 20);
	}

}
