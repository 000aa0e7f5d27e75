/*
 * Holds a list of menu items, updates and draws the enabled ones at their positions, and turns a
 * touch sequence into a selection: a press highlights the item under the finger, moves shift the
 * highlight, and a release over the same pressed item notifies the listener.
 */
package gameengine.jvhe.gameengine.ui.menu;

import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import java.util.Vector;

import toolset.java.math.geometry.shape.UPPoint;

public class GEMenu extends GESprite {
	public static boolean DEBUG_SHOW_TOUCHBOX = false;
	private GEMenuListener Listener;
	//当前触屏菜单项
	protected GEMenuItem tempItem;
	//菜单数组
	protected Vector<GEMenuItem> itemarray = null;

	public GEMenu() {
		itemarray=new Vector<GEMenuItem>();
	}


	public GEMenu(GEMenuListener lis) {
		Listener=lis;
		itemarray=new Vector<GEMenuItem>();
	}


	public void setListener(GEMenuListener listener) {
		Listener = listener;
	}

	public void addItemSprite(GEMenuItem item) {
		this.addItem(item);
	}

	/**
	 * Duplicates are rejected by the Vector's equals-based contains, so an item appears at most
	 * once.
	 */
	private boolean addItem(GEMenuItem item) {
		boolean success = false;
		if (itemarray.contains(item) == false)//如果不存在这个项，就添加
		{
			itemarray.add(item);
			success = true;
		}
		return success;
	}

	public void removeItem(GEMenuItem item) {
		itemarray.remove(item);
	}


	public void update() {
		super.update();
		GEMenuItem item = null;
		int i;
		for (i = 0; i < itemarray.size(); i++) {
			item = (GEMenuItem) itemarray.get(i);
			if (item.isEnable()&&item.isUpdate()) {
				item.update();
			}
		}
	}


	public void draw(UPGraphics g) {
		super.draw(g);
		GEMenuItem item = null;
		int i;
		for (i = 0; i < itemarray.size(); i++) {
			item = (GEMenuItem) itemarray.get(i);
			if (item.isEnable() && item.isVisable()) {
				// Each item draws in its own local space at its node position; push and pop keep
				// the translation from leaking to the next item.
				g.push();
				g.translate2D(item.getX(), item.getY());
				item.draw(g);
				g.pop();
			}
		}
	}

	public void free() {
		super.free();
		GEMenuItem item = null;
		int i;
		for (i = 0; i < itemarray.size(); i++) {
			item = (GEMenuItem) itemarray.get(i);
			item.free();
		}
		this.unable();
	}

	public boolean touchDown(UPTouchEvent e) {
		boolean success = true;
		tempItem = null;
		UPPoint point=e.getPointAt(0);
		GEMenuItem item = getTouchItem(point);
		if (item != null && item.isEnable()) {
			tempItem = (GEMenuItem) item;
			tempItem.setSelected(true);
		} else {
			success = false;
		}
		return success;
	}

	public boolean touchMove(UPTouchEvent e) {
		boolean success = true;
		UPPoint point=e.getPointAt(0);
		GEMenuItem item = getTouchItem(point);
		if (item != null) {
			if (tempItem != item) {
				if (tempItem != null) {
					tempItem.setSelected(false);
				}
				tempItem = item;
				tempItem.setSelected(true);
			}
		} else {
			if (tempItem != null) {
				tempItem.setSelected(false);
			}
			tempItem = null;
			success = false;
		}
		return success;
	}

	public boolean touchUp(UPTouchEvent e) {
		UPPoint point=e.getPointAt(0);
		GEMenuItem item = getTouchItem(point);
		boolean success = false;
		// Releasing over no item changes nothing and returns false.
		if (item != null) {
			item.setSelected(false);
			if (tempItem == item) {
				// Fires only when the release lands on the item pressed or slid onto; the listener
				// must be set by then, as the no-argument constructor leaves it null.
				Listener.selectMenuItemListener(item);
			} else if (tempItem != null) {
				tempItem.setSelected(false);
			}
			success = true;
		}
		return success;
	}

	/**
	 * Skips disabled items and ones showing their disabled look; the first hit in insertion order
	 * wins where touch areas overlap.
	 */
	protected GEMenuItem getTouchItem(UPPoint point) {
		GEMenuItem item;
		for (int i = 0; i < itemarray.size(); i++) {
			item = (GEMenuItem) itemarray.get(i);
			if (item.isEnable() && !item.isUnableDisplay()
					&& item.isTouchItem(point)) {
				return item;
			}
		}
		item = null;
		return item;
	}


}
