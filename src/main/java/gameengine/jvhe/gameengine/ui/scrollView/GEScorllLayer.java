/*
 * Holds the scrollable content shown by GEScrollView. Its content size (centreSize) sets the
 * scroll bounds, and draw paints a grey area of that size behind the sprites.
 */
package gameengine.jvhe.gameengine.ui.scrollView;

import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.math.geometry.shape.UPPoint;

public class GEScorllLayer extends GELayer {
	private UPPoint centreSize = new UPPoint();
	
	/**
	 * @return the centreSize
	 */
	public UPPoint getCentreSize() {
		return centreSize;
	}

	/**
	 * @param centreSize the centreSize to set
	 */
	public void setCentreSize(UPPoint centreSize) {
		// Keeps the given point itself rather than a copy; GEScrollView changes this stored point
		// directly when it enlarges the content.
		this.centreSize = centreSize;
	}

	@Override
	public boolean addSprite(GESprite sprite) {
		return super.addSprite(sprite);
	}
	
	@Override
	public void removeSprite(GESprite sprite) {
		super.removeSprite(sprite);
	}
	
	@Override
	public void draw(UPGraphics g) {
		// The background is filled from the layer origin to the content size before the children
		// are drawn, so sprites appear on top of it.
		g.setColor(0x666666);
		g.fillRect(0, 0, this.centreSize.getX(), this.centreSize.getY());
		super.draw(g);
	}
}
