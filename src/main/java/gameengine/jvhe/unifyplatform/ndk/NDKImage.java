/*
 * Wraps a texture that native code loads from a PNG, along with the texture-coordinate and vertex
 * arrays that NDKGraphics.drawImage passes for a full-image quad. The constructor resolves the
 * path, loads the texture and then builds the arrays. free releases the texture by its id.
 */
package gameengine.jvhe.unifyplatform.ndk;

import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;

import toolset.java.CDebugTools;

public class NDKImage extends UPImage {

	private int width;

	private int height;

	private float[] coordinates = new float[8];
	private float[] vertices = new float[8];

	private int textureId;

	public NDKImage(String path) {

		// A leading slash is replaced by the assets prefix, so "/img/a.png" becomes
		// "assets/img/a.png"; other paths pass through unchanged.
		if (path.startsWith("/")) {
			path = path.substring(1);
			path = ASSETS_PATH + path;
		}

		textureId = loadTextureFromPNG(path);
		CDebugTools.println("textureId===" + textureId);
		init();
	}

	public void createTexture() {
	}

	@Override
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getTextureId() {
		return textureId;
	}

	/**
	 * These return the field arrays themselves, so a caller's changes affect later draws of this
	 * image.
	 */
	public float[] getCoordinates() {
		return coordinates;
	}

	public float[] getVertices() {
		return vertices;
	}

	private void init() {

		float _minU = 0.0f;
		float _maxU = 1.0f;

		float _minV = 0.0f;
		float _maxV = 1.0f;

		coordinates[0] = _minU;
		coordinates[1] = _maxV;
		coordinates[2] = _maxU;
		coordinates[3] = _maxV;
		coordinates[4] = _minU;
		coordinates[5] = _minV;
		coordinates[6] = _maxU;
		coordinates[7] = _minV;

		float xx = 0.0f;
		// The vertex quad spans x from 0 to width and y from −height to 0, matching the text quad
		// in NDKGraphics.drawString.
		float yy = -height;

		vertices[0] = xx;
		vertices[1] = yy;
		vertices[2] = width + xx;
		vertices[3] = yy;
		vertices[4] = xx;
		vertices[5] = height + yy;
		vertices[6] = width + xx;
		vertices[7] = height + yy;
	}

	@Override
	public UPGraphics getGraphics() {
		return null;
	}

	@Override
	public void free() {
		free(textureId);
	}

	public native static void setJNIEnv();

	public native int loadTextureFromPNG(String path);

	public native int loadTextureFromRLE(String path);

	public native void free(int textureId);

	private static final String ASSETS_PATH = "assets/";

	static {
		setJNIEnv();
	}
}
