/*
 * Renders a string in bold 27-point white text into an ARGB bitmap whose sides are rounded up to
 * powers of two. It converts the pixels to a byte array and hands them to a native call that loads
 * them as a texture. The constructor does all the work; free recycles the bitmap and releases the
 * native texture by its id.
 */
package gameengine.jvhe.unifyplatform.ndk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Font2 {
	private Bitmap bmp;
	private int textureId;

	private byte[] pixels;
	private int width, height;

	private Paint paint = new Paint();
	private static final String familyName = "宋体";
	private static final Typeface typeFace = Typeface.create(familyName, Typeface.BOLD);

	public Font2(String text, int color) {
		paint.setTypeface(typeFace);
		paint.setTextSize(27);
		paint.setColor(0xFFFFFFFF);
		paint.setAlpha(255);
		
		int w = getStringWidth(text, paint);
    	int h = getStringHeight(paint);
    	
		bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(bmp);

		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int bottom = (int)Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;		
		canvas.drawText(text, 0, bottom, paint);

		// 得到数据
		width = bmp.getWidth();
		height = bmp.getHeight();
		int[] tmp = new int[width * height];
		bmp.getPixels(tmp, 0, width, 0, 0, width, height);

		ints2bytes(tmp);

		// 加载数据，放入纹理
		textureId = loadTextureFromString(pixels, width, height);
	}

	private void ints2bytes(int[] data) {
		// pixels holds four bytes per source pixel and is kept in the field for
		// loadTextureFromString.
		pixels = new byte[data.length * 4];

		// 颜色格式转换: ARGB 像素转为 A、B、G、R 字节顺序
		for (int i = 0; i < data.length; i++) {
			pixels[i * 4] = (byte) ((data[i] >> 24) & 0xff); // A
			pixels[i * 4 + 3] = (byte) ((data[i] >> 16) & 0xff); // R
			pixels[i * 4 + 2] = (byte) ((data[i] >> 8) & 0xff); // G
			pixels[i * 4 + 1] = (byte) (data[i] & 0xff); // B
		}

	}

	public native int loadTextureFromString(byte[] data, int width, int height);

	public native void free(int textureId);

	public void free() {
		bmp.recycle();
		free(textureId);
	}

	public int getTextureId() {
		return textureId;
	}

	public Bitmap getBmp() {
		return bmp;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Returns the smallest power of two not below n, starting at 2: 100 gives 128, 128 stays 128,
	 * and 0 or 1 give 2.
	 */
	private int get2SquareNumber(int n) {
		int ret = 2;
		while (ret < n) {
			ret *= 2;
		}
		return ret;
	}
	  public int getStringWidth(String text, Paint paint) {
	        int width = 0;
	        if (text != null && text.length() > 0) {
	            int len = text.length();
	            float[] widths = new float[len];
	            paint.getTextWidths(text, widths);
	            for (int j = 0; j < len; j++) { 
	                // Each glyph width is rounded up before summing. Null or empty text leaves the
	                // width 0, which still yields a 2-pixel-wide bitmap.
	                width += (int)Math.ceil(widths[j]); 
	            }
	        } 
	        return get2SquareNumber(width);
	    }
	 public int getStringHeight(Paint paint) {
		 Paint.FontMetrics fontMetrics = paint.getFontMetrics();
	        int height = (int)Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
	        return get2SquareNumber(height);
	    }
}
