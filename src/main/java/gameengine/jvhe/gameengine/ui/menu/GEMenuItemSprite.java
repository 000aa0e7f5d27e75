/*
 * Menu item shown with a normal and a selected sprite, toggled by visibility, and an optional
 * sprite that replaces both while the item shows its disabled look; its touch box is centred on
 * the node position.
 */
package gameengine.jvhe.gameengine.ui.menu;

import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.math.geometry.shape.UPRect;

public class GEMenuItemSprite extends GEMenuItem {
	/** 用于菜单项*/
	private GESprite m_Normal;

	private GESprite m_selected;

	private GESprite unableSprite = null;

	public static GEMenuItemSprite itemFromNormalSprite(String itemname,
			UPRect touchrect, GESprite normal, GESprite selected) {
		GEMenuItemSprite mitem = new GEMenuItemSprite(touchrect, normal,
				selected);
		mitem.setItemName(itemname);
		return mitem;
	}

	protected GEMenuItemSprite(UPRect touchrect, GESprite normal,
			GESprite selected) {
		super();
		m_Normal = normal;
		m_selected = selected;
		this.setItemRect(touchrect.x(), touchrect.y(), touchrect.width(), touchrect
				.height());
		// Shows the normal sprite first; both sprites must be non-null.
		this.setSelected(false);

	}

	public void setUnableSprite(GESprite unable) {
		this.unableSprite = unable;
	}

	public UPRect getItemRect() {
		// The stored rect's x and y offset the box centre from the node: a node at (100, 50) with
		// rect (0, 0, 40, 20) gives (80, 40, 40, 20). A new rect is built on each call.
		float newx = this.getX() - this.getRect().width() / 2 + this.getRect().x();
		float newy = this.getY() - this.getRect().height() / 2 + this.getRect().y();
		UPRect itemrect = new UPRect();
		itemrect.set(newx, newy,this.getRect().width(),this.getRect().height());
		return itemrect;
	}

	public void setSelected(boolean sleect) {
		if (!sleect) {
			m_Normal.setVisable(true);
			m_selected.setVisable(false);
		} else {
			m_Normal.setVisable(false);
			m_selected.setVisable(true);
		}
	}


	public void update() {
		if (m_Normal.isUpdate())
			m_Normal.update();
		if (m_selected.isUpdate())
			m_selected.update();
		if (unableSprite != null && unableSprite.isUpdate() && unableDisplay) {
			unableSprite.update();
		}
	}


	public void draw(UPGraphics g) {
		if (unableDisplay && unableSprite != null) {
			if (unableSprite.isVisable()) {
				unableSprite.draw(g);
			}
		} else {
			if (m_Normal.isVisable()) {
				m_Normal.draw(g);
			}
			if (m_selected.isVisable()) {
				m_selected.draw(g);
			}
		}

		if (GEMenu.DEBUG_SHOW_TOUCHBOX) {
			//按钮有效区域
			g.push();
			g.setColor(0xff0000);
			g.setAlpha(100);
			// Uses 0 instead of getX because GEMenu has already translated to the item's position.
			float newx = 0 - this.getRect().width() / 2 + this.getRect().x();
			float newy = 0 - this.getRect().height() / 2 + this.getRect().y();
			g.fillRect(newx, newy,
					this.getRect().width(), this.getRect().height());
			g.setAlpha(255);
			g.pop();
		}

	}

	public int getWidth() {
		// Sized from the normal sprite's default visible box, not the width field.
		return (int) m_Normal.getDefaultVisableBox().width();
	}

	public int getHeight() {
		return (int) m_Normal.getDefaultVisableBox().height();
	}

	public void free() {
		m_selected.free();
		m_Normal.free();
		// After this the item must not be updated or drawn.
		m_Normal = null;
		m_selected = null;
	}

}
