package gameengine.jvhe.gameengine.ui.tableView;

import gameengine.jvhe.gameengine.GESprite;

/**
 * A cell of a GETableView. Its position is its centre.
 */
public class GETableCell extends GESprite {
	private float width;
	private float height;

	/**
	 * Width and height are fixed here; there are no setters.
	 */
	public GETableCell(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
