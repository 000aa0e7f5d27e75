/*
 * Builds a radial menu: a central item (the lotus) and petal items kept in the inherited item
 * list. Petals fan out from the centre and draw back into it. Choosing the centre opens the petals
 * and choosing a petal closes them, and both choices are reported to a GELotusListener. Each
 * frame, update checks the petals; once all of them are back in their normal state it reports
 * lotusOpen or lotusClose. Petals are drawn and hit-tested relative to the centre's position, so
 * setLotus must be called before update, draw, setPosition, getPosition or any touch.
 */
package gameengine.jvhe.gameengine.ui.menu.lotus;

import gameengine.jvhe.gameengine.ui.menu.GEMenu;
import gameengine.jvhe.gameengine.ui.menu.GEMenuItem;
import gameengine.jvhe.gameengine.ui.menu.GEMenuListener;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import toolset.java.math.geometry.shape.UPPoint;

public class GELotus extends GEMenu implements GEMenuListener {

	private final int STATE_NORMAL = 0; // 普通状态
	private final int STATE_OPEN = 1; // 打开状态
	private final int STATE_CLOSE = 2; // 关闭状态

	private GEMenuItem lotus = null;
	private GELotusListener listener = null;
	
	private boolean isOpenUnable = false;

	/**
	 * NORMAL means the petals are at rest; OPEN and CLOSE mean petals are still moving, and while
	 * moving getTouchItem ignores every touch.
	 */
	private int state;

	/**
	 * GELotus is not a GELotusListener, so setListener(this) picks the inherited GEMenuListener
	 * overload; the GELotusListener field stays null until set from outside.
	 */
	public GELotus() {
		super();
		// 默认监听自身按键
		this.setListener(this);
		// 初始化状态为普通
		this.setState(STATE_NORMAL);
	}

	private void setState(int state) {
		this.state = state;
	}

	/**
	 * 打开莲花，花瓣展开
	 */
	public void openLotus(boolean isAction) {
		// Every item is cast to GELotusPetal, so anything added that is not a petal makes this
		// throw ClassCastException.
		for (int i = 0; i < this.itemarray.size(); i++) {
			GELotusPetal petal = (GELotusPetal) this.itemarray.get(i);
			petal.open(isAction);
		}
		// The centre is shown as unusable for as long as the petals are out; update undoes this
		// once a close has finished.
		if (isOpenUnable) {
			this.lotus.setUnableDisplay(true);
		}
		this.setState(this.STATE_OPEN);
	}
	
	public String getName() {
		return this.lotus.getItemName();
	}

	/**
	 * 关闭莲花，花瓣收缩
	 * 
	 * @param isAction
	 */
	public void closeLotus(boolean isAction) {
		for (int i = 0; i < this.itemarray.size(); i++) {
			GELotusPetal petal = (GELotusPetal) this.itemarray.get(i);
			petal.close(isAction);
		}
		this.setState(this.STATE_CLOSE);
	}

	/**
	 * 设置监听
	 * 
	 * @param listener
	 */
	public void setListener(GELotusListener listener) {
		this.listener = listener;
	}

	/**
	 * @return the isOpenUnable
	 */
	public boolean isOpenUnable() {
		return isOpenUnable;
	}

	/**
	 * 设置打开时莲花是否显示为不可用
	 * @param isOpenUnable the isOpenUnable to set
	 */
	public void setOpenUnable(boolean isOpenUnable) {
		this.isOpenUnable = isOpenUnable;
	}

	@Override
	public void update() {
		this.lotus.update();
		super.update();
		if (this.state == STATE_NORMAL) {
			return;
		}

		if (this.state == STATE_OPEN) {
			// A petal reaches NORMAL either at the end of its move or at once when opened without
			// animation, so with isAction false lotusOpen fires on the next update.
			if (isPetalAllNormal()) {
				this.setState(STATE_NORMAL);
				if (this.listener != null) {
					this.listener.lotusOpen(this);
				}
			}
		} else if (this.state == STATE_CLOSE) {
			if (isPetalAllNormal()) {
				if (isOpenUnable) {
					this.lotus.setUnableDisplay(false);
				}
				this.setState(STATE_NORMAL);
				if (this.listener != null) {
					this.listener.lotusClose(this);
				}
				// Petals are disabled again once they are back inside the centre, so collapsed
				// petals can't be hit until the next openLotus enables them.
				for (int i = 0; i < this.itemarray.size(); i++) {
					GELotusPetal petal = (GELotusPetal) this.itemarray.get(i);
					petal.unable();
				}
			}

		}
	}

	/**
	 * 判断花瓣是否全部归位
	 * 
	 * @return
	 */
	public boolean isPetalAllNormal() {
		// Returns true when there are no petals, so an empty lotus finishes opening or closing on
		// the next update.
		boolean isNormal = true;
		for (int i = 0; i < this.itemarray.size(); i++) {
			GELotusPetal petal = (GELotusPetal) this.itemarray.get(i);
			if (petal.getState() != GELotusPetal.STATE_NORMAL) {
				isNormal = false;
				break;
			}
		}
		return isNormal;
	}

	@Override
	public void addItemSprite(GEMenuItem item) {
		// Each new petal starts disabled and only becomes touchable when GELotusPetal.open enables
		// it.
		item.unable();
		super.addItemSprite(item);
	}

	@Override
	public void draw(UPGraphics g) {
		// Shifts the origin to the centre's position, so petal positions act as offsets from the
		// centre.
		g.translate2D(this.lotus.getX(), this.lotus.getY());
		super.draw(g);
		this.lotus.draw(g);
	}
	
	@Override
	public void setPosition(float x, float y) {
		// The position is stored on the centre item and the menu is pinned at the origin; draw and
		// getTouchItem apply the centre offset themselves.
		this.lotus.setPosition(x, y);
		super.setPosition(0, 0);
	}
	
	@Override
	public UPPoint getPosition() {
		return this.lotus.getPosition();
	}

	/**
	 * @param lotus
	 *            the lotus to set
	 */
	public void setLotus(GEMenuItem lotus) {
		this.lotus = lotus;
	}

	public boolean touchDown(UPTouchEvent e) {
		return super.touchDown(e);
	}

	public boolean touchMove(UPTouchEvent e) {
		return super.touchMove(e);
	}

	public boolean touchUp(UPTouchEvent e) {
		return super.touchUp(e);
	}

	/**
	 * 坐标增加莲花的偏移
	 */
	@Override
	protected GEMenuItem getTouchItem(UPPoint point) {
		// The centre is tested in the caller's coordinates first, and only after that are the
		// petals checked.
		if (state != STATE_NORMAL) {
			return null;
		} else {
			if (this.lotus != null && this.lotus.isEnable()
					&& !this.lotus.isUnableDisplay()
					&& this.lotus.isTouchItem(point)) {
				return this.lotus;
			}
		}

		// Changes the caller's point in place into centre-relative coordinates; for example, a
		// centre at (100,50) and a touch at (130,40) give (30,-10) for the petal tests.
		point.set(point.getX() - this.lotus.getX(), point.getY()
				- this.lotus.getY());
		for (int i = 0; i < this.itemarray.size(); i++) {
			GEMenuItem item = this.itemarray.get(i);
			if (item.isEnable() && !item.isUnableDisplay()
					&& item.isTouchItem(point)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public void selectMenuItemListener(GEMenuItem item) {
		// With no listener, a selection does nothing at all, not even opening or closing the
		// petals.
		if (this.listener == null) {
			return;
		}
		// Choosing the centre opens the petals with animation, and choosing any petal closes them
		// all.
		if (item == this.lotus) {
			this.openLotus(true);
			this.listener.selectLotus(this);
		} else {
			this.closeLotus(true);
			this.listener.selectPetal(this, item);
		}
	}
}
