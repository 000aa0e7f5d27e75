package gameengine.jvhe.unifyplatform.ndk;

import gameengine.jvhe.unifyplatform.UPFont;

/**
 * The NDK platform's font: metrics only, since text is drawn by Font2.
 */
public class NDKFont extends UPFont {

	private NDKFont(int face, int style, int size) {
		this.face = face;
		this.style = style;
		this.size = size;
		// Height is taken equal to the size, with no extra leading.
		this.height = size;
	}

	/**
	 * Each call builds a new font; none are cached.
	 */
	public static UPFont getFont(int face, int style, int size) {
		return new NDKFont(face, style, size);
	}

	public static UPFont getDefaultFont() {
		return new NDKFont(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
	}
}
