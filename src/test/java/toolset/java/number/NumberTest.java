/*
 * Drives CNumber with a painter that logs each digit it is asked to draw and where, on a Canvas
 * that logs push, pop and clip calls. Both write to one log, so its order shows how a number is
 * split into digits and laid out. The expected strings show the digits going left to right, each
 * inside its own push, clip and pop, with a step of the cell width plus the spacing.
 */
package toolset.java.number;

import static org.junit.Assert.assertEquals;

import gameengine.jvhe.unifyplatform.UPFont;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;

import org.junit.Test;

import toolset.java.math.geometry.shape.UPPoint;

public class NumberTest {
	/**
	 * The painter and the test share this canvas, so canvas calls and digit draws land in one log
	 * in call order. JUnit makes a new instance for each test, so every log starts empty.
	 */
	private final Canvas g = new Canvas();

	/**
	 * width is the cell width the painter reports and space is the gap passed to CNumber; every
	 * cell is 12 high.
	 */
	private CNumber number(final int width, int space) {
		return new CNumber(new CNumberPainter() {
			@Override
			public void draw(UPGraphics graphics, int digit, int x, int y) {
				g.log.append(digit + "@" + x + "," + y + " ");
			}

			@Override
			public int getNumberWidth() {
				return width;
			}

			@Override
			public int getNumberHeight() {
				return 12;
			}
		}, space);
	}

	@Test
	public void drawsEachDigitClippedToItsOwnCell() {
		number(8, 2).draw(g, 107, 10, 5);
		// 107 splits into 1, 0 and 7. With width 8 and space 2, each cell starts 10 further right
		// (10, 20, 30), and each clip is the 8 by 12 cell at that origin.
		assertEquals("[clip 10,5,8,12 1@10,5 ][clip 20,5,8,12 0@20,5 ][clip 30,5,8,12 7@30,5 ]", g.log.toString());
	}

	@Test
	public void drawsNothingForANegativeNumberOrAnEmptyCell() {
		// Neither -1 nor a painter of zero width writes anything, not even a push or a clip.
		number(8, 2).draw(g, -1, 0, 0);
		number(0, 2).draw(g, 1, 0, 0);
		assertEquals("", g.log.toString());
	}

	/** Records the clip calls CNumber makes; all drawing is a no-op. */
	private static class Canvas extends UPGraphics {
		/**
		 * Holds the canvas's own entries and the enclosing test's digit entries together.
		 */
		final StringBuilder log = new StringBuilder();

		/**
		 * The brackets in the log show where each push and pop fall around a digit's clip and
		 * draw.
		 */
		@Override public void push() { log.append('['); }
		@Override public void pop() { log.append(']'); }
		@Override public void clipRect(float x, float y, float w, float h) {
			// Values are cast to int so the log reads as whole numbers, such as 10,5,8,12.
			log.append("clip " + (int) x + "," + (int) y + "," + (int) w + "," + (int) h + " ");
		}

		/**
		 * Every override from here down does nothing and leaves no entry in the log.
		 */
		@Override public void setColor(int c) {}
		@Override public void setColor(int r, int g, int b) {}
		@Override public void setFont(UPFont f) {}
		@Override public void setAlpha(int a) {}
		@Override public void setAngle(float a) {}
		@Override public void translate2D(float x, float y) {}
		@Override public void setXScale(float s) {}
		@Override public void setYScale(float s) {}
		@Override public void setScale(float s) {}
		@Override public void drawCircle(float x, float y, float w) {}
		@Override public void drawCircle(int a, float x, float y, float w) {}
		@Override public void fillAlphaCircle(int a, int c, float x, float y, float r) {}
		@Override public void fillCircle(float x, float y, float r) {}
		@Override public void drawArc(float x, float y, float w, float h, float s, float a) {}
		@Override public void fillCircle(int c, float x, float y, float r) {}
		@Override public void drawLine(float x1, float y1, float x2, float y2) {}
		@Override public void drawLine(int a, float x1, float y1, float x2, float y2) {}
		@Override public void DrawPoint(float x, float y) {}
		@Override public void DrawPoint(UPPoint p) {}
		@Override public void drawRect(float x, float y, float w, float h) {}
		@Override public void drawRect(int a, float x, float y, float w, float h) {}
		@Override public void drawRoundRect(float x, float y, float w, float h, float aw, float ah) {}
		@Override public void drawRoundRect(int a, float x, float y, float w, float h, float aw, float ah) {}
		@Override public void fillRect(float x, float y, float w, float h) {}
		@Override public void fillRect(int a, float x, float y, float w, float h) {}
		@Override public void fillAlphaRect(int a, int c, float x, float y, float w, float h) {}
		@Override public void fillRect(int c, float x, float y, float w, float h, int a, float sx, float sy) {}
		@Override public void fillRoundRect(float x, float y, float w, float h, float aw, float ah) {}
		@Override public void fillRoundRect(int a, float x, float y, float w, float h, float aw, float ah) {}
		@Override public void drawImage(UPImage i, float x, float y, int n) {}
		@Override public void drawImage(UPImage i, float x, float y, int n, int w, int h) {}
		@Override public void drawString(String s, int c, float x, float y, int n) {}
		@Override public void drawRegion(UPImage i, int sx, int sy, int w, int h, int t, int x, int y, int n) {}
		@Override public void drawImage(UPImage i, int sx, int sy, int w, int h, boolean fx, boolean fy,
				float x, float y, float a, float cx, float cy) {}
		/**
		 * Returns null.
		 */
		@Override public float[] rotatePoint(float a, float x, float y) { return null; }
	}
}
