/*
 * Draws a repeating unit, supplied by subclasses through elementDraw, several times side by side
 * along one axis, and scrolls it by keeping a wrap-around offset within about one unit. init must
 * run first to set sizes and the repeat count; roll then shifts the offset, and draw tiles the
 * unit from it.
 */
package gameengine.jvhe.gameengine;

import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.UPGraphics;

public abstract class GELoopLayer extends GELayer
{
	// 需要循环的次数
	private int loopCount;

	private float width;

	private float height;

	private float offsetX;

	private float offsetY;

	// 是否沿水平方向循环
	private boolean isScrollHorizontal;

	// 是否沿垂直方向循环
	private boolean isScrollVertical;

	/**
	 * 
	 * @param x
	 *            层的x坐标
	 * @param y
	 *            层的y坐标
	 * @param width
	 *            循环单元的宽度
	 * @param height
	 *            循环单元的高度
	 * @param limitWidth
	 *            通常需要循环的长度
	 * @param limitHeight
	 *            通常需要循环的高度
	 * @param isScrollHorizontal
	 * @param isScrollVertical
	 */
	protected void init(float x, float y, float width, float height, float limitWidth, float limitHeight,
			boolean isScrollHorizontal, boolean isScrollVertical)
	{
		setX(x);
		setY(y);

		this.width = width;
		this.height = height;

		this.isScrollHorizontal = isScrollHorizontal;
		this.isScrollVertical = isScrollVertical;

		offsetX = 0;
		offsetY = 0;

		if (isScrollHorizontal)
		{
			// Covers the limit plus two spare units: limitWidth 480 and width 200 give (int)(2.4 +
			// 2) = 4; if both axes scroll only the horizontal count is taken, and if neither
			// scrolls loopCount is left unchanged.
			loopCount = (int) (limitWidth / width + 2);
			UPDebugTools.logVerbose("loopCount:" + loopCount);
		}
		else if (isScrollVertical)
		{
			loopCount = (int) (limitHeight / height + 2);
			UPDebugTools.logVerbose("loopCount:" + loopCount);
		}

	}

	public abstract void elementDraw(UPGraphics g);

	public void roll(float offsetX, float offsetY)
	{
		if (isScrollHorizontal)
		{
			this.offsetX += offsetX;
		}
		if (isScrollVertical)
		{
			this.offsetY += offsetY;
		}

		// 偏移超出一个单元时回绕
		if (offsetX > 0)
		{
			// Wraps by at most one unit per call: with width 100, an offset of -10 rolled by +15
			// becomes 5, then -95; moving backward, the offset is pulled back up to at least
			// -width.
			if (this.offsetX > 0)
			{
				this.offsetX -= width;
			}
		}
		else if (offsetX < 0)
		{
			if (this.offsetX < -width)
			{
				this.offsetX += width;
			}
		}

		if (offsetY > 0)
		{
			if (this.offsetY > 0)
			{
				this.offsetY -= height;
			}
		}
		else if (offsetY < 0)
		{
			if (this.offsetY <= -height)
			{
				this.offsetY += height;
			}
		}

	}

	public void draw(UPGraphics g)
	{
		g.push();

		g.translate2D(offsetX, offsetY);

		for (int i = 0; i < loopCount; i++)
		{
			elementDraw(g);
			if (isScrollHorizontal)
			{
				g.translate2D(width, 0);
			}
			else if (isScrollVertical)
			{
				g.translate2D(0, height);
			}
		}

		g.pop();
	}
}
