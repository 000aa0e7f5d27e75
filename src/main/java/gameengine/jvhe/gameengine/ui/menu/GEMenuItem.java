/*
 * Base menu entry: a node with a touch rectangle, a name, a tag and a disabled-look flag, plus
 * empty selection, update, draw and free hooks that subclasses override.
 */
package gameengine.jvhe.gameengine.ui.menu;

import gameengine.jvhe.gameengine.GENode;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.math.geometry.shape.UPPoint;
import toolset.java.math.geometry.shape.UPRect;

public class GEMenuItem extends GENode {
	private String ItemName;
	private int height;
	private int width;
	private UPRect rect = new UPRect();
	private int tag;
	/**
	 * When set, GEMenu stops hit-testing the item and subclasses draw their disabled look.
	 */
	protected boolean unableDisplay = false;

	public GEMenuItem() {
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setItemName(String name) {
		this.ItemName = name;
	}

	public String getItemName() {
		return this.ItemName;
	}

	public void setItemRect(float x, float y, float width, float height) {
		rect.set(x, y, width, height);
	}

	public boolean isTouchItem(UPPoint points) {
		UPRect itemrect = this.getItemRect();
		// Strict comparisons exclude the border: with x 10 and width 20, only x values in (10, 30)
		// hit.
		if (points.getX() > itemrect.x()
				&& points.getX() < itemrect.x() + itemrect.width()
				&& points.getY() > itemrect.y()
				&& points.getY() < itemrect.y() + itemrect.height()) {
			return true;
		} else {
			return false;
		}
	}

	public UPRect getRect() {
		return rect;
	}

	/**
	 * Returns the stored rectangle itself; subclasses override this to place it around the node's
	 * position.
	 */
	public UPRect getItemRect() {
		return rect;
	}

	public boolean isUnableDisplay() {
		return unableDisplay;
	}

	public void setUnableDisplay(boolean unableDisplay) {
		this.unableDisplay = unableDisplay;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setSelected(boolean sleect) {

	}

	public void update() {

	}

	public void draw(UPGraphics g) {

	}

	public void free() {

	}


	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
