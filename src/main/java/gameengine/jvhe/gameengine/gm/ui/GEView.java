/*
 * A view placed by a float rectangle (position, width and height) that can paint a background
 * image stretched to that rectangle. It also carries the enable, update and visibility flags that
 * container forms check before updating or drawing it.
 */
package gameengine.jvhe.gameengine.gm.ui;

import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;

import toolset.java.math.geometry.shape.UPRect;

/**  2D图形类 
 *
 * 1.位置坐标(X,Y)，宽(width)，高(height) 
 * 2.默认自身可用、可见、可更新 
 *  
 */
public class GEView extends GELayer {

	/**
	 * 借用UPRect 代表位置坐标(X,Y)，宽(width)，高(height)
	 */
	public UPRect rect = new UPRect();
	
	/**
	 * 视图ID
	 */
	public String ID;

	/**
	 * The view starts enabled, updatable and visible, so a new view takes part in both the update
	 * pass and the draw pass without further setup.
	 */
	public GEView() {

		this.enable(); // 默认可用
		setUpdate(true);
		setVisable(true);
	}

	/**
	 * Only the origin moves and the current size is kept: a 40x20 rect moved to (5,7) is still
	 * 40x20.
	 */
	public void setPosition(float x, float y) {
		rect.set(x, y, rect.width(), rect.height());
	}

	// / <summary>
	// / 是否可用
	// / </summary>
	public void enable() {

		isEnable = true;
	}

	public void unable() {

		isEnable = false;
	}

	public boolean isEnable() {

		return isEnable;
	}

	// / <summary>
	// / 是否可更新
	// / </summary>
	public void setUpdate(boolean is_update) {

		isUpdate = is_update;
	}

	public boolean isUpdate() {

		return isUpdate;
	}

	// / <summary>
	// / 是否可见
	// / </summary>
	public void setVisable(boolean is_visable) {

		isVisable = is_visable;
	}

	public boolean isVisable() {

		return isVisable;
	}

	// 背景图
	public UPImage backgroundImage;

	public void alwaysUpdate() {

	}

	public void update() {

	}

	/**
	 * Nothing is drawn when no background image is set. Width and height are truncated to int, so
	 * a width of 12.9 draws 12 pixels wide.
	 */
	public void draw(UPGraphics g) {

		if (backgroundImage != null)
			g.drawImage(backgroundImage, rect.x(), rect.y(), (int) rect.width(),
					(int) rect.height(), 10);
	}

}
