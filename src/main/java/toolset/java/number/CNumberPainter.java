/*
 * Digit renderer used by CNumber; widths and heights must be positive.
 */
package toolset.java.number;

import gameengine.jvhe.unifyplatform.UPGraphics;

public interface CNumberPainter {
	public void draw		(UPGraphics g, int number, int x, int y);
	public int	getNumberWidth	();
	public int	getNumberHeight	();
}
