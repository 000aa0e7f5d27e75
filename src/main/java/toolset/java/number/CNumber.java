/*
 * Draws a non-negative integer digit by digit through a supplied painter. Each digit gets its own
 * cell, charWidth by charHeight, clipped to that cell, and cells are spaced by space pixels. Bad
 * input logs a message and returns.
 */
package toolset.java.number;

import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CDebugTools;

public class CNumber {
	private CNumberPainter	painter;
	private int				space;
	
	public CNumber(CNumberPainter painter, int space) {
		this.painter	= painter;
		this.space		= space;
	}
	
	public void draw(UPGraphics g, int number, int x, int y) {
		// A minus sign would fail the digit check, so negative numbers are turned away before
		// anything is drawn.
		if (number < 0) {
			CDebugTools.println("cnumber draw error 0");
			return ;
		}
		
		int charWidth	= painter.getNumberWidth();
		int charHeight	= painter.getNumberHeight();
		
		// A width or height of zero or less would make empty clip cells, so nothing is drawn.
		if (charWidth <= 0 || charHeight <= 0) {
			CDebugTools.println("cnumber draw error 1");
			return ;
		}
		
		String			numberStr	= Integer.toString(number);
		
		for (int i = 0; i < numberStr.length(); i++) {
			// Maps the characters '0' to '9' to 0 to 9. For 305 the painter gets 3, 0 and 5 in
			// turn.
			int numberChar = numberStr.charAt(i) - '0';
			
			if (numberChar < 0) {
				CDebugTools.println("cnumber draw error 2");
				return ;
			}
			
			g.push();
			// Each digit is clipped to its own cell between push and pop.
			g.clipRect(x, y, charWidth, charHeight);
			painter.draw(g, numberChar, x, y);
			// With charWidth 10 and space 2, the cells start at x, x+12 and x+24.
			x += space + charWidth;
			g.pop();
		}
	}
}
