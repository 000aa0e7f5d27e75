/*
 * Implements the engine's UPGraphics drawing calls on top of native methods. Each public draw call
 * turns colors into 0–1 floats, adds the current alpha and scale, and forwards everything to a
 * native entry point. Color, alpha, scale, angle and translation live in Java fields. Translation,
 * saved state and clipping are also sent to the native side through translateNDK2D, pushNDK/popNDK
 * and setNDKClip. Every push needs a matching pop, which restores state from parallel stacks in a
 * fixed order so the clip is rebuilt against the already restored translation. Clip origins are
 * kept in absolute coordinates, with the translation added.
 */
package gameengine.jvhe.unifyplatform.ndk;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.unifyplatform.UPFont;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;

import java.util.Stack;

import toolset.java.CDebugTools;
import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;
import toolset.java.math.geometry.shape.UPRect;

public class NDKGraphics extends UPGraphics implements NDKRender {

	@Override
	public void drawImage(UPImage image, float x, float y, int anchor) {
		NDKImage ndkImage = (NDKImage) image;
		// Scales the image's own size by the current xScale and yScale, e.g. a 64×32 image at
		// scale 1.5 is drawn 96×48. The image's stored full-texture coordinate and vertex arrays
		// are passed unchanged.
		int imgW = (int) (xScale * image.getWidth());
		int imgH = (int) (yScale * image.getHeight());
		drawImage(ndkImage.getTextureId(), x, y, ndkImage.getCoordinates(),
				ndkImage.getVertices(), imgW, imgH, xScale, yScale, m_Alpha,
				anchor);
	}

	@Override
	public void drawImage(UPImage image, float x, float y, int width,
			int height, int anchor) {
		NDKImage ndkImage = (NDKImage) image;
		// These locals shadow the xScale and yScale fields, so the graphics scale is not applied
		// here. The scale is whatever stretches the image to the requested size, e.g. a 64-pixel
		// image drawn at width 128 gives xScale 2.0 and imgW 128.
		float xScale = (float) width / image.getWidth();
		float yScale = (float) height / image.getHeight();
		int imgW = (int) (image.getWidth() * xScale);
		int imgH = (int) (image.getHeight() * yScale);
		drawImage(ndkImage.getTextureId(), x, y, ndkImage.getCoordinates(),
				ndkImage.getVertices(), imgW, imgH, xScale, yScale, m_Alpha,
				anchor);
	}

	@Override
	public void drawImage(UPImage image, float x, float y, int width,
			int height, float[] coordinates, float[] vertices, int anchor) {
		NDKImage ndkImage = (NDKImage) image;
		// The caller supplies the size and the coordinate and vertex arrays; only the current
		// scale and alpha come from this object's state.
		int imgW = (int) (xScale * width);
		int imgH = (int) (yScale * height);
		drawImage(ndkImage.getTextureId(), x, y, coordinates, vertices, imgW,
				imgH, xScale, yScale, m_Alpha, anchor);
	}

	@Override
	public void drawImage(UPImage image, int srcX, int srcY, int width,
			int height, float[] coordinates, float[] vertices,
			float firstAngle, float screenX, float screenY,
			boolean isFlipXByScreen, boolean isFlipYByScreen, float angle,
			float clipCenterX, float clipCenterY, boolean isFlipX,
			boolean isFlipY) {
		NDKImage ndkImage = (NDKImage) image;

		// Forwards the caller's arrays and rotation and flip settings, adding the current scale,
		// the alpha and the setColor channels as a tint.
		drawImageByRotatePointTwice(ndkImage.getTextureId(), srcX, srcY, width,
				height, coordinates, vertices, firstAngle, screenX, screenY,
				isFlipXByScreen, isFlipYByScreen, angle, clipCenterX,
				clipCenterY, isFlipX, isFlipY, xScale, yScale, m_Alpha, m_red,
				m_green, m_blue);
	}

	@Override
	public void drawImage(UPImage src, int srcX, int srcY, int width,
			int height, boolean isMirrorHorizontal, boolean isMirrorVertical,
			float angle, float x, float y, float rotateX, float rotateY) {
	}

	@Override
	public void drawRegion(UPImage src, int srcX, int srcY, int width,
			int height, int transform, int destX, int destY, int anchor) {
		NDKImage ndkImage = (NDKImage) src;
		// The texture's full width and height travel with the source rectangle, and transform and
		// anchor are passed through unchanged.
		drawRegion(ndkImage.getTextureId(), ndkImage.getWidth(),
				ndkImage.getHeight(), srcX, srcY, width, height, transform,
				destX, destY, xScale, yScale, m_Alpha, anchor);
	}

	@Override
	public void drawLine(float startX, float startY, float endX, float endY) {
		// Uses the color and alpha stored by setColor and setAlpha; coordinates go unscaled along
		// with xScale and yScale for the native side.
		drawLine(m_red, m_green, m_blue, m_Alpha, xScale, yScale, startX,
				startY, endX, endY);
	}

	@Override
	public void drawLine(int color, float startX, float startY, float endX,
			float endY) {
		// Takes red from bits 16–23, green from 8–15 and blue from 0–7, and any higher byte is
		// masked off; alpha still comes from m_Alpha.
		float red = ((color >> 16) & 0xff) / 256.0f;
		float green = ((color >> 8) & 0xff) / 256.0f;
		float blue = (color & 0xff) / 256.0f;
		drawLine(red, green, blue, m_Alpha, xScale, yScale, startX, startY,
				endX, endY);
	}

	@Override
	public void drawRect(float startX, float startY, float width, float height) {
		drawRect(m_red, m_green, m_blue, m_Alpha, xScale, yScale, startX,
				startY, width, height);
	}

	@Override
	public void drawRect(int color, float startX, float startY, float width,
			float height) {
		// Channel extraction matches drawLine(int, ...); only the RGB part of color is used.
		float red = ((color >> 16) & 0xff) / 256.0f;
		float green = ((color >> 8) & 0xff) / 256.0f;
		float blue = (color & 0xff) / 256.0f;
		drawRect(red, green, blue, m_Alpha, xScale, yScale, startX, startY,
				width, height);
	}

	@Override
	public void drawRoundRect(float start_x, float start_y, float width,
			float height, float arcWidth, float arcHeight) {
	}

	@Override
	public void fillRoundRect(float start_x, float start_y, float width,
			float height, float arcWidth, float arcHeight) {
	}

	@Override
	public void fillRoundRect(int color, float start_x, float start_y,
			float width, float height, float arcWidth, float arcHeight) {
	}

	@Override
	public void fillRect(float startX, float startY, float width, float height) {

		fillRect(m_red, m_green, m_blue, m_Alpha, xScale, yScale, startX,
				startY, width, height);
	}

	@Override
	public void fillRect(int color, float startX, float startY, float width,
			float height) {
		float red = ((color >> 16) & 0xff) / 256.0f;
		float green = ((color >> 8) & 0xff) / 256.0f;
		float blue = (color & 0xff) / 256.0f;
		fillRect(red, green, blue, m_Alpha, xScale, yScale, startX, startY,
				width, height);
	}

	@Override
	public void fillAlphaRect(int color, int alpha, float x, float y,
			float width, float height) {
		float red = ((color >> 16) & 0xff) / 256.0f;
		float green = ((color >> 8) & 0xff) / 256.0f;
		float blue = (color & 0xff) / 256.0f;
		// The alpha argument is used for this call only; m_Alpha stays unchanged.
		float tmpAlpha = alpha / 256.0f;
		fillRect(red, green, blue, tmpAlpha, xScale, yScale, x, y, width,
				height);
	}

	@Override
	public void DrawPoint(float x, float y) {
	}

	@Override
	public void drawCircle(float x, float y, float r) {
		drawCircle(m_red, m_green, m_blue, m_Alpha, xScale, yScale, x, y, r);
	}

	@Override
	public void drawCircle(int color, float x, float y, float r) {
		float red = ((color >> 16) & 0xff) / 256.0f;
		float green = ((color >> 8) & 0xff) / 256.0f;
		float blue = (color & 0xff) / 256.0f;
		drawCircle(red, green, blue, m_Alpha, xScale, yScale, x, y, r);
	}

	@Override
	public void fillCircle(float x, float y, float r) {
		// The circle natives take the same color, alpha and scale arguments as the rectangle ones,
		// with a centre and radius instead of a size.
		fillCirlce(m_red, m_green, m_blue, m_Alpha, xScale, yScale, x, y, r);
	}

	@Override
	public void fillCircle(int color, float x, float y, float r) {
		float red = ((color >> 16) & 0xff) / 256.0f;
		float green = ((color >> 8) & 0xff) / 256.0f;
		float blue = (color & 0xff) / 256.0f;
		fillCirlce(red, green, blue, m_Alpha, xScale, yScale, x, y, r);
	}

	@Override
	public void fillAlphaCircle(int color, int alpha, float x, float y, float r) {
		float red = ((color >> 16) & 0xff) / 256.0f;
		float green = ((color >> 8) & 0xff) / 256.0f;
		float blue = (color & 0xff) / 256.0f;
		// As in fillAlphaRect, the given alpha applies to this circle only.
		float tmpAlpha = alpha / 256.0f;
		fillCirlce(red, green, blue, tmpAlpha, xScale, yScale, x, y, r);
	}

	@Override
	public void setColor(int RGB) {
		// Stored channels are 0–1 floats, e.g. 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502 and
		// blue 0.0. Every later draw call without its own color uses them, and push/pop save and
		// restore them.
		m_red = ((RGB >> 16) & 0xff) / 255.0f;
		m_green = ((RGB >> 8) & 0xff) / 255.0f;
		m_blue = (RGB & 0xff) / 255.0f;
	}

	@Override
	public void setColor(int red, int green, int blue) {
		m_red = ((float) red) / 255.0f;
		m_green = ((float) green) / 255.0f;
		m_blue = ((float) blue) / 255.0f;
	}

	@Override
	public void setAlpha(int alpha) {
		// Maps 0–255 to 0–1, e.g. 128 gives about 0.502; drawing methods without their own alpha
		// argument pass this value.
		m_Alpha = ((float) alpha) / 255.0f;
	}

	@Override
	public void setAngle(float angle) {
		this.angle = angle;
	}

	@Override
	public void setScale(float scale) {
		// Zero or negative scales are ignored, so the scale fields stay positive; setXScale and
		// setYScale use the same guard.
		if (scale <= 0.0f) {
			return;
		}
		xScale = scale;
		yScale = scale;
	}

	@Override
	public float[] rotatePoint(float angle, float x, float y) {
		return null;
	}

	@Override
	public void push() {
		// Every push adds one entry to each save stack and then saves native state with pushNDK.
		redStack.push(m_red);
		blueStack.push(m_blue);
		greenStack.push(m_green);

		translate_x_stack_.push(translate_x_);
		translate_y_stack_.push(translate_y_);

		scale_x_stack_.push(xScale);
		scale_y_stack_.push(yScale);

		alphaStack.push(m_Alpha);

		angleStack.push(angle);

		// Both the clip size and the absolute clip origin are saved, because a relative origin
		// would no longer match once the translation changes.
		clipWStack.push(clipW);
		clipHStack.push(clipH);
		realClipXStack.push(realClipX);
		realClipYStack.push(realClipY);

		pushNDK();
	}

	@Override
	public void pop() {

		// If the color stacks are empty, CDebugTools.Exception() is called and the color is left
		// as it is. Each of the remaining stacks is checked on its own and skipped when empty.
		if (!redStack.empty() && !blueStack.empty() && !greenStack.empty()) {
			m_red = redStack.pop();
			m_blue = blueStack.pop();
			m_green = greenStack.pop();
		} else {
			CDebugTools.Exception();
		}

		if (!translate_x_stack_.empty() && !translate_y_stack_.empty()) {
			float lastTranslateX = translate_x_stack_.pop();
			float lsatTranslateY = translate_y_stack_.pop();

			// Translation is restored by moving by the difference rather than by assigning, so
			// translate2D moves the native side by the same amount. For example, saved 10 and
			// current 25 gives translate2D(-15).
			float preTranslateX = translate_x();
			float preTranslateY = translate_y();

			translate2D(lastTranslateX - preTranslateX, lsatTranslateY
					- preTranslateY);
		}

		if (!scale_x_stack_.empty() && !scale_y_stack_.empty()) {
			xScale = scale_x_stack_.pop();
			yScale = scale_y_stack_.pop();
			// The reciprocal fields are refreshed from the restored scale, e.g. a scale of 2.0
			// gives 0.5.
			m_xScale_increase = 1.0f / xScale;
			m_yScale_increase = 1.0f / yScale;
		}

		if (!alphaStack.empty()) {
			m_Alpha = alphaStack.pop();
		}

		if (!angleStack.empty()) {
			angle = angleStack.pop();
		}

		// The clip must be restored after the translation. The saved origin is absolute, and
		// setClip adds the current translation back to a relative origin, so subtracting it here
		// gives the same absolute origin again.
		if (!clipWStack.empty() && !clipHStack.empty()) {

			// The origin stacks are popped under the size-stack check because push always fills
			// all four together.
			realClipX = realClipXStack.pop();
			realClipY = realClipYStack.pop();
			float Oldtx = translate_x();
			float Oldty = translate_y();
			float w = clipWStack.pop();
			float h = clipHStack.pop();
			setClip(realClipX - Oldtx, realClipY - Oldty, w, h);
		}

		// popNDK runs last, after translate2D and setClip have made their own native calls.
		popNDK();
	}

	@Override
	public void fullScreenClip() {
		super.fullScreenClip();
		// The clip origin left by the base call is stored as absolute, with no translation added.
		// The native clip receives clipRect as it stands after GEDirector.ValidRectForOrientation.
		realClipX = clipX;
		realClipY = clipY;
		clipRect.set(clipX, clipY, clipW, clipH);
		GEDirector.getInstance().ValidRectForOrientation(clipRect);
		setNDKClip(clipRect.x(), clipRect.y(), clipRect.width(),
				clipRect.height());
	}

	@Override
	public void setClip(float x, float y, float w, float h) {
		super.setClip(x, y, w, h);

		// x and y are relative to the current translation and the absolute origin is stored, e.g.
		// translation (100, 50) with setClip(10, 10, ...) gives realClip (110, 60). clipW and
		// clipH are read as the base call left them.
		realClipX = translate_x() + x;
		realClipY = translate_y() + y;
		clipRect.set(realClipX, realClipY, clipW, clipH);
		GEDirector.getInstance().ValidRectForOrientation(clipRect);
		setNDKClip(clipRect.x(), clipRect.y(), clipRect.width(),
				clipRect.height());
	}

	@Override
	public void clipRect(float x, float y, float w, float h) {

		// Narrows the current clip to its overlap with the given rectangle, which is relative to
		// the translation and is first made absolute.
		float tx = translate_x();
		float ty = translate_y();

		x += tx;
		y += ty;

		// With no overlap the clip shrinks to zero size at the old origin, so later drawing is
		// hidden until the clip is set again or popped.
		if (!Geometry2D.IsRectIntersectsRect(x, y, w, h, realClipX, realClipY,
				clipW, clipH)) {
			clipW = 0;
			clipH = 0;
			clipRect.set(realClipX, realClipY, clipW, clipH);
			GEDirector.getInstance().ValidRectForOrientation(clipRect);
			setNDKClip(clipRect.x(), clipRect.y(), clipRect.width(),
					clipRect.height());
		} else {
			// Example: clip (0, 0, 100, 100), translation (20, 20) and clipRect(50, 50, 100, 100)
			// make the rectangle (70, 70, 100, 100). Then x1 = y1 = 70 and w1 = h1 = min(100, 170)
			// − 70 = 30.
			float x1 = Math.max(realClipX, x);
			float y1 = Math.max(realClipY, y);
			float w1 = Math.min(realClipX + clipW, x + w) - x1;
			float h1 = Math.min(realClipY + clipH, y + h) - y1;

			// The computed overlap can still have zero or negative width or height; that case also
			// shrinks the clip to zero size.
			if (w1 <= 0) {
				clipW = 0;
				clipH = 0;
				clipRect.set(realClipX, realClipY, clipW, clipH);
				GEDirector.getInstance().ValidRectForOrientation(clipRect);
				setNDKClip(clipRect.x(), clipRect.y(), clipRect.width(),
						clipRect.height());
				return;
			}

			if (h1 <= 0) {
				clipW = 0;
				clipH = 0;
				clipRect.set(realClipX, realClipY, clipW, clipH);
				GEDirector.getInstance().ValidRectForOrientation(clipRect);
				setNDKClip(clipRect.x(), clipRect.y(), clipRect.width(),
						clipRect.height());
				return;
			}

			// Converts the absolute overlap back to relative coordinates, because setClip adds the
			// translation again; the example above gives setClip(50, 50, 30, 30).
			setClip(x1 - tx, y1 - ty, w1, h1);
		}
	}

	@Override
	public void translate2D(float x, float y) {
		// Offsets add up on the Java side for the clip math, and the same delta goes to the native
		// side, keeping both in step.
		translate_x_ += x;
		translate_y_ += y;
		translateNDK2D(x, y);
	}

	@Override
	public float translate_x() {
		return translate_x_;
	}

	@Override
	public float translate_y() {
		return translate_y_;
	}

	@Override
	public void drawString(String str, int color, float x, float y, int anchor) {

		// A null or empty string draws nothing and creates no font texture.
		if (str == null || str.equals("")) {
			return;
		}

		// A Font2 is requested for this exact string and color on each call, and its texture is
		// what gets drawn.
		Font2 font = Font2Manager.getInstance().createFont2(str, color);

		float _minU = 0.0f;
		float _maxU = 1.0f;

		float _minV = 0.0f;
		float _maxV = 1.0f;

		float[] coordinates = new float[8];
		float[] vertices = new float[8];

		// The UV pairs (0,1), (1,1), (0,0), (1,0) match the vertex pairs below, in order, and
		// cover the whole text texture.
		coordinates[0] = _minU;
		coordinates[1] = _maxV;
		coordinates[2] = _maxU;
		coordinates[3] = _maxV;
		coordinates[4] = _minU;
		coordinates[5] = _minV;
		coordinates[6] = _maxU;
		coordinates[7] = _minV;

		float xx = 0.0f;
		// The quad spans x from 0 to width and y from −height to 0. For example, a 40×16 text
		// gives (0,−16), (40,−16), (0,0), (40,0), the same layout NDKImage builds.
		float yy = -font.getHeight();

		vertices[0] = xx;
		vertices[1] = yy;
		vertices[2] = font.getWidth() + xx;
		vertices[3] = yy;
		vertices[4] = xx;
		vertices[5] = font.getHeight() + yy;
		vertices[6] = font.getWidth() + xx;
		vertices[7] = font.getHeight() + yy;

		int r = (color >> 16) & 0xff;
		int g = (color >> 8) & 0xff;
		int b = (color) & 0xff;

		// Channels are divided by 255 here, and the native drawString call receives no alpha or
		// scale argument.
		float red = ((float) r) / 255.0f;
		float green = ((float) g) / 255.0f;
		float blue = ((float) b) / 255.0f;

		drawString(font.getTextureId(), red, green, blue, font.getWidth(),
				font.getHeight(), x, y, coordinates, vertices, anchor);
	}

	@Override
	public void DrawPoint(UPPoint point) {
	}

	@Override
	public void setFont(UPFont font) {
	}

	@Override
	public void fillRect(int color, float start_x, float start_y, float width,
			float height, int angle, float translateX, float translateY) {
	}

	@Override
	public void drawArc(float x, float y, float width, float height,
			float startAngle, float arcAngle) {
	}

	@Override
	public void setXScale(float scale) {
		// Same guard as setScale, but only the horizontal factor changes.
		if (scale <= 0.0f) {
			return;
		}
		xScale = scale;
	}

	@Override
	public void setYScale(float scale) {
		if (scale <= 0.0f) {
			return;
		}
		yScale = scale;
	}

	@Override
	public native void init();

	@Override
	public native void resize(int width, int height);

	@Override
	public native void render();

	/**
	 * The native draw entry points take color, alpha and scale as arguments on every call, and the
	 * wrappers above fill these from the stored fields.
	 */
	public native void drawImage(int textureId, float left, float top,
			float[] coordinates, float[] vertices, int width, int height,
			float xScale, float yScale, float alpha, int anchor);

	public native void drawImageByRotatePoint(int textureId, int width,
			int height, int imageHeight, int sourceY, boolean flipX,
			boolean flipY, float rotY, float[] coordinates, float[] vertices,
			float rotX, float rotZ, float centerX, float centerY,
			float xScale, float yScale, float alpha, float anchor);

	public native void drawImageByRotatePointTwice(int textureId,
			int imageWidth, int imageHeight, int width, int height,
			float[] coordinates, float[] vertices, float screenRotY,
			float destX, float destY, boolean isFlipXByScreen,
			boolean isFlipYByScreen, float imgRotY, float rotX, float rotZ,
			boolean flipX, boolean flipY, float xScale, float yScale,
			float alpha, float r, float g, float b);

	public native void drawRegion(int textureId, int width, int height,
			int sourrceX, int sourceY, int imgW, int imgH, int transform,
			int destX, int destY, float xScale, float yScale, float alpha,
			int anchor);

	public native void drawLine(float red, float green, float blue,
			float alpha, float xScale, float yScale, float startX,
			float startY, float endX, float endY);

	public native void drawRect(float red, float green, float blue,
			float alpha, float xScale, float yScale, float startX,
			float startY, float endX, float endY);

	public native void fillRect(float red, float green, float blue,
			float alpha, float xScale, float yScale, float startX,
			float startY, float endX, float endY);

	public native void fillCirlce(float red, float green, float blue,
			float alpha, float xScale, float yScale, float startX,
			float startY, float r);

	public native void drawCircle(float red, float green, float blue,
			float alpha, float xScale, float yScale, float startX,
			float startY, float r);

	@Override
	public native void drawRoundRect(int argb, float x, float y, float width,
			float height, float arcWidth, float arcHeight);

	/**
	 * These natives are called by translate2D, push, pop and the clip methods, so the native side
	 * mirrors the Java-side translation, saved state and clip.
	 */
	public native void translateNDK2D(float x, float y);

	public native void pushNDK();

	public native void popNDK();

	public native void setNDKClip(float x, float y, float w, float h);

	public native void drawString(int textureId, float red, float green,
			float blue, int width, int height, float left, float top,
			float[] coordinates, float[] vertices, int anchor);

	/**
	 * Parallel save stacks, with one entry added to each on every push.
	 */
	protected Stack<Float> redStack = new Stack<Float>();
	protected Stack<Float> blueStack = new Stack<Float>();
	protected Stack<Float> greenStack = new Stack<Float>();
	private Stack<Float> alphaStack = new Stack<Float>();

	/**
	 * Clip origin in absolute coordinates, with the translation added at setClip time; clipRect
	 * compares requested rectangles against it.
	 */
	private float realClipX;
	private float realClipY;
	/**
	 * Scratch rectangle reused for every native clip update.
	 */
	private UPRect clipRect = new UPRect();

	private Stack<Float> realClipXStack = new Stack<Float>();
	private Stack<Float> realClipYStack = new Stack<Float>();

	/**
	 * Drawing starts as opaque white, with every channel and alpha at 1.0.
	 */
	private float m_red = 1.0f;
	private float m_green = 1.0f;
	private float m_blue = 1.0f;
	private float m_Alpha = 1.0f;
}
