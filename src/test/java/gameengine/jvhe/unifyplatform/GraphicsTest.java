package gameengine.jvhe.unifyplatform;

import static org.junit.Assert.assertEquals;

import gameengine.jvhe.unifyplatform.ndk.NDKGraphics;
import gameengine.jvhe.unifyplatform.ndk.NDKImage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawing helpers, seen through the calls they hand the NDK renderer. */
@RunWith(RobolectricTestRunner.class)
public class GraphicsTest {
	private final List<String> calls = new ArrayList<String>();

	private final NDKGraphics g = new NDKGraphics() {
		@Override
		public void drawRegion(UPImage src, int srcX, int srcY, int width, int height, int transform,
				int destX, int destY, int anchor) {
			calls.add(srcX + "," + srcY + " " + width + "x" + height + " at " + destX + "," + destY);
		}

		@Override
		public void drawString(String str, int color, float x, float y, int anchor) {
			calls.add(str + " at " + x + "," + y);
		}
	};

	/** A 200x30 strip holds ten 20-wide digits, 0 to 9. */
	@Test
	public void numbersAreCutFromTheDigitStrip() {
		NDKImage strip = new NDKImage("/digits.png");
		strip.setWidth(200);
		strip.setHeight(30);
		// The digit strip is 200 wide with ten digits, so each digit is 20 wide and digit d starts
		// at x = 20d (4 at 80, 7 at 140). The last argument, 2, is the gap: the next digit is
		// drawn 20 + 2 = 22 to the right (10, 32, 54).
		g.drawImageNumber(strip, 407, 10, 50, 2);
		// Here the digits are 12x16 with a gap of 1, so 5 and 8 are cut at 60 and 96 and drawn at
		// 0 and 0 + 13.
		g.drawImageNumber(strip, 58, 0, 0, 12, 16, 1);
		assertEquals("[80,0 20x30 at 10,50, 0,0 20x30 at 32,50, 140,0 20x30 at 54,50,"
				+ " 60,0 12x16 at 0,0, 96,0 12x16 at 13,0]", calls.toString());
	}

	/** Size-10 letters on 35-wide lines: three a line, and a newline ends a line early. */
	@Test
	public void textWrapsAtTheLineWidthAndAtNewlines() {
		UPFont font = UPFont.getFont(UPFont.FACE_SYSTEM, UPFont.STYLE_PLAIN, 10);
		// The last three numbers are line width 35, line height 12 and the anchor. Three 10-wide
		// letters fill 30 of the 35, and a fourth would reach 40. Each new line is 12 lower (100,
		// 112, 124, 136).
		g.drawString("abcdefg\nhi", font, 0xffffff, 5, 100, 35, 12, UPGraphics.LEFT);
		assertEquals("[abc at 5.0,100.0, def at 5.0,112.0, g at 5.0,124.0, hi at 5.0,136.0]",
				calls.toString());
	}
}
