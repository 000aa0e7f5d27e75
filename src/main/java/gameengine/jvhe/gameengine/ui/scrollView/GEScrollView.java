/*
 * Shows a clipped viewport over a GEScorllLayer. A touch that begins inside viewRect drags the
 * layer directly. On release, a small total movement counts as a click and goes to the listener. A
 * drag that went past the content edge with paging on springs back (AUTO_MOVE); otherwise the
 * layer keeps moving in a fling (SCROLL_MOVE). update runs these states once per frame. The layer
 * x is in bounds within [view width - content width, 0], and the same rule holds for y. viewRect
 * is used without a null check, so setViewRect must be called before draw or touch.
 */
package gameengine.jvhe.gameengine.ui.scrollView;

import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;
import toolset.java.math.geometry.shape.UPRect;

/**
 * 带拖动的滚动控件
 * 
 * 2D支持滚动，翻页，点击
 * 
 */
public class GEScrollView extends GESprite {
	private static final int STATE_NORMAL = 0;
	private static final int STATE_TOUCH_MOVE = 1;
	private static final int STATE_AUTO_MOVE = 2;
	private static final int STATE_SCROLL_MOVE = 3;

	/**
	 * A release counts as a click only if the summed movement on each enabled axis stays at 3
	 * pixels or less.
	 */
	private static final int CLICK_STEP = 3;
	/**
	 * 翻页阈值
	 */
	private static final int PAGING_LIMIT_RATIO = 6;
	/**
	 * Number of frames the spring-back runs before updateBackGauge places the layer exactly on the
	 * edge.
	 */
	private static final int PAGING_TIME = 33;
	/**
	 * In milliseconds: a fling lasts 30 minus the time since the last move event, counted in
	 * frames. Releasing 10 ms after the last move gives 20 frames, and 30 ms or more gives a
	 * single step.
	 */
	private static final int SCROLL_DIFFERENTIAL_TIME = 30;

	GEScrollViewListener listener = null;

	private int state;

	// 视图矩阵
	protected UPRect viewRect;

	// 触摸位置
	private UPPoint touchOriginal = new UPPoint();
	private UPPoint touchEnd = new UPPoint();
	private UPPoint touchMove = new UPPoint();
	private UPPoint lastTouchMove = new UPPoint();
	private boolean isTouch = false;

	// 点击判定
	private UPPoint moveStep = new UPPoint();

	// 翻页
	private UPPoint pagingLimit = new UPPoint();
	private int pageMax;
	private int currentPage;
	private float pagingXValue;
	private float pagingYValue;

	// swipe

	private long moveTouchTime;
	private float scrollMoveXValue;
	private float scrollMoveYValue;
	private float scrollMoveFrameMax;

	// 拖动图层
	private boolean isVerticalScorll = true;
	private boolean isHorizontalScorll = true;

	// 是否支持翻页
	private boolean isPagingEnabled = true;

	private GEScorllLayer layer;

	/**
	 * Set by moveLayer whenever the layer goes past an edge with paging on; cleared at the start
	 * of each touchMove step.
	 */
	private boolean isPagingState = false;
	private int pagingCount = 0;

	public GEScrollView() {
		super();
		this.layer = new GEScorllLayer();
		layer.setPosition(0, 0);

		this.setState(STATE_NORMAL);
	}

	public void setScrollListener(GEScrollViewListener listener) {
		this.listener = listener;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @return the viewRect
	 */
	public UPRect getShowRect() {
		return viewRect;
	}

	/**
	 * 设置显示区域，对象位置由显示区域矩阵决定
	 * 
	 * @param viewRect
	 */
	public void setViewRect(UPRect viewRect) {
		this.viewRect = viewRect;
		// The view's own position follows the origin of viewRect, and the overscroll limit is
		// worked out again for the new size.
		this.setPosition(viewRect.x(), viewRect.y());
		checkCentreSize();
		this.pagingLimit.set(viewRect.width() / PAGING_LIMIT_RATIO,
				viewRect.height() / PAGING_LIMIT_RATIO);
	}

	public void setCentreSize(float width, float height) {
		// A new point is made on each call, so the caller's values are not shared with the layer.
		UPPoint point = new UPPoint();
		point.set(width, height);
		this.layer.setCentreSize(point);
		this.checkCentreSize();
	}

	/**
	 * @param isVerticalScorll
	 *            the isVerticalScorll to set
	 */
	public void setVerticalScorll(boolean isVerticalScorll) {
		this.isVerticalScorll = isVerticalScorll;
	}

	/**
	 * @param isHorizontalScorll
	 *            the isHorizontalScorll to set
	 */
	public void setHorizontalScorll(boolean isHorizontalScorll) {
		this.isHorizontalScorll = isHorizontalScorll;
	}

	/**
	 * @param isPagingEnabled
	 *            the isPagingEnabled to set
	 */
	public void setPagingEnabled(boolean isPagingEnabled) {
		this.isPagingEnabled = isPagingEnabled;
	}

	private void checkCentreSize() {
		if (this.viewRect == null || this.layer == null) {
			return;
		}
		// Enlarges the content to at least the view size, which keeps the lower scroll bound (view
		// - content) at or below 0.
		if (this.viewRect.width() > this.layer.getCentreSize().getX()) {
			this.layer.getCentreSize().setX(viewRect.width());
		}
		if (this.viewRect.height() > this.layer.getCentreSize().getY()) {
			this.layer.getCentreSize().setY(viewRect.height());
		}
	}

	/**
	 * This overload also applies checkCentreSize, so content is never smaller than the view.
	 */
	public void setCentreSize(UPPoint point) {
		this.setCentreSize(point.getX(), point.getY());
	}

	public boolean addSprite(GESprite sprite) {
		return this.layer.addSprite(sprite);
	}

	public void removeSprite(GESprite sprite) {
		this.layer.removeSprite(sprite);
	}

	@Override
	public void draw(UPGraphics g) {
		// 设置裁剪区
		g.setClip(0, 0, this.viewRect.width(), this.viewRect.height());

		super.draw(g);

		g.translate2D(this.layer.getX(), this.layer.getY());
		this.layer.draw(g);

		g.fullScreenClip();
	}

	@Override
	public void update() {
		super.update();
		// The layer is updated every frame in every state; TOUCH_MOVE does nothing more because
		// touchMove moves the layer directly.
		this.layer.update();

		if (state == STATE_NORMAL) {
			return;
		}

		if (state == STATE_AUTO_MOVE) {
			this.updateAutoMove();
		} else if (state == STATE_SCROLL_MOVE) {
			this.updateScrollMove();
		} else if (state == STATE_TOUCH_MOVE) {
			return;
		}
	}

	private void updateAutoMove() {

		if (this.pagingCount > PAGING_TIME) {
			this.updateBackGauge();
			this.setState(STATE_NORMAL);
		} else {
			// checkPagingValue has already divided the overscroll by 33, so the step shrinks in a
			// straight line from about 2×overscroll/33 toward 0. For example, an overscroll of 33
			// starts with a step of 2 and adds up to about 34 over the frames; clamping stops the
			// layer at the edge.
			float x = pagingXValue / PAGING_TIME
					* (PAGING_TIME - pagingCount) * 2.0F;
			float y = pagingYValue / PAGING_TIME
					* (PAGING_TIME - pagingCount) * 2.0F;
			pagingCount++;

			if (this.layer.getX() > 0) {
				this.layer.setX(this.layer.getX() - x);
				if (this.layer.getX() < 0) {
					this.layer.setX(0);
				}
			} else if (this.layer.getX() < this.viewRect.width()
					- this.layer.getCentreSize().getX()) {
				this.layer.setX(this.layer.getX() + x);
				if (this.layer.getX() > this.viewRect.width()
						- this.layer.getCentreSize().getX()) {
					this.layer.setX(this.viewRect.width()
							- this.layer.getCentreSize().getX());
				}
			}

			if (this.layer.getY() > 0) {
				this.layer.setY(this.layer.getY() - y);
				if (this.layer.getY() < 0) {
					this.layer.setY(0);
				}
			} else if (this.layer.getY() < this.viewRect.height()
					- this.layer.getCentreSize().getY()) {
				this.layer.setY(this.layer.getY() + y);
				if (this.layer.getY() > this.viewRect.height()
						- this.layer.getCentreSize().getY()) {
					this.layer.setY(this.viewRect.height()
							- this.layer.getCentreSize().getY());
				}
			}
		}
	}

	/**
	 * 触摸点是否在显示区域
	 * 
	 * @param point
	 * @return
	 */
	private boolean isTouchView(UPPoint point) {
		// The test uses viewRect's absolute origin, not the local coordinates used for clipping.
		return Geometry2D.isPointInRect(point, viewRect.x(), viewRect.y(),
				viewRect.width(), viewRect.height());
	}

	public boolean touchDown(UPTouchEvent e) {
		boolean handled = false;
		if (this.isEnable() && this.isVisable()) {
			// Only the first pointer is read. A touch outside the view leaves isTouch false, so
			// the following move and up events are ignored.
			UPPoint point = e.getPointAt(0);
			this.isTouch = false;
			if (this.isTouchView(point)) {
				this.isTouch = true;
				this.moveTouchTime = System.currentTimeMillis();
				this.touchOriginal.set(point.getX(), point.getY());
				this.touchMove.set(this.touchOriginal.getX(),
						this.touchOriginal.getY());
				this.initMoveStep();
				this.setState(STATE_TOUCH_MOVE);
				handled = true;
			}
		}
		return handled;
	}

	public boolean touchMove(UPTouchEvent e) {
		boolean handled = false;

		if (this.isEnable() && this.isVisable()) {
			if (this.isTouch) {
				// The previous point is saved before the update so that initScrollMove can use the
				// size of the last move step as the fling velocity.
				this.lastTouchMove.set(this.touchMove.getX(), this.touchMove.getY());
				UPPoint point = e.getPointAt(0);
				float stepX = point.getX() - this.touchMove.getX();
				float stepY = point.getY() - this.touchMove.getY();

				this.moveTouchTime = System.currentTimeMillis();
				this.addMoveStemp(stepX, stepY);
				this.isPagingState = false;
				this.moveLayer(stepX, stepY);
				touchMove.set(point.getX(), point.getY());
			}
		}
		return handled;
	}

	public boolean touchUp(UPTouchEvent e) {
		boolean handled = false;
		if (this.isEnable() && this.isVisable()) {
			if (this.isTouch) {
				UPPoint point = e.getPointAt(0);
				// Separates a drag from a click. For example, three 1-pixel moves add up to 3 and
				// still count as a click, while a fourth makes it a drag.
				if (this.moveStep.getX() > CLICK_STEP
						|| this.moveStep.getY() > CLICK_STEP) {
					if(this.isPagingEnabled && this.isPagingState) {
						this.pagingCount = 0;
						this.checkPagingValue();
						this.setState(STATE_AUTO_MOVE);
					} else {
						this.initScrollMove(point);
					}
					handled = true;
				} else {
					if (this.listener != null) {
						this.listener.scrollViewClick(point);
						handled = true;
					}
				}
			}
		}
		return handled;
	}

	private void initMoveStep() {
		this.moveStep.set(0, 0);
	}

	private void addMoveStemp(float stepX, float stepY) {
		// Absolute values are summed, so moving back and forth still adds up; a disabled axis adds
		// nothing.
		float dx = this.isHorizontalScorll ? stepX : 0;
		float dy = this.isVerticalScorll ? stepY : 0;

		this.moveStep.set(this.moveStep.getX() + Math.abs(dx),
				this.moveStep.getY() + Math.abs(dy));
	}

	private void checkPagingValue() {
		// Measures how far the layer is past an edge on each axis and divides it by PAGING_TIME to
		// get the base step used by updateAutoMove.
		if (this.layer.getX() > 0) {
			pagingXValue = this.layer.getX() - 0;
		} else if (this.layer.getX() < this.viewRect.width()
				- this.layer.getCentreSize().getX()) {
			pagingXValue = Math.abs(this.viewRect.width()
					- this.layer.getCentreSize().getX() - this.layer.getX());
		}

		if (this.layer.getY() > 0) {
			pagingYValue = this.layer.getY() - 0;
		} else if (this.layer.getY() < this.viewRect.height()
				- this.layer.getCentreSize().getY()) {
			pagingYValue = Math.abs(this.viewRect.height()
					- this.layer.getCentreSize().getY() - this.layer.getY());
		}

		this.pagingXValue /= PAGING_TIME;
		this.pagingYValue /= PAGING_TIME;
	}

	private void moveLayer(float stepX, float stepY) {
		// With paging on, the layer may go past an edge by up to pagingLimit. For example, a view
		// 300 wide with content 600 and a limit of 50 keeps x within [-350, 50]; with paging off
		// the layer is kept in bounds at once.
		float dx = this.isHorizontalScorll ? stepX : 0;
		float dy = this.isVerticalScorll ? stepY : 0;

		this.layer.setPosition(this.layer.getX() + dx, this.layer.getY() + dy);

		if (this.isPagingEnabled) {
			if (this.layer.getX() > 0) {
				if (this.layer.getX() > pagingLimit.getX()) {
					this.layer.setX(pagingLimit.getX());
				}
				isPagingState = true;
			}

			if (this.layer.getY() > 0) {
				if (this.layer.getY() > pagingLimit.getY()) {
					this.layer.setY(pagingLimit.getY());
				}
				isPagingState = true;
			}

			if (this.layer.getX() < this.viewRect.width()
					- this.layer.getCentreSize().getX()) {
				if (this.layer.getX() < this.viewRect.width()
						- this.layer.getCentreSize().getX() - pagingLimit.getX()) {
					this.layer.setX(this.viewRect.width()
							- this.layer.getCentreSize().getX()
							- pagingLimit.getX());
				}
				isPagingState = true;
			}

			if (this.layer.getY() < this.viewRect.height()
					- this.layer.getCentreSize().getY()) {
				if (this.layer.getY() < this.viewRect.height()
						- this.layer.getCentreSize().getY() - pagingLimit.getY()) {
					this.layer.setY(this.viewRect.height()
							- this.layer.getCentreSize().getY()
							- pagingLimit.getY());
				}
				isPagingState = true;
			}
		} else {
			this.updateBackGauge();
		}
	}

	private void updateBackGauge() {
		// Keeps the layer within [view - content, 0] on each axis; the lower bound is applied
		// last.
		if (this.layer.getX() > 0) {
			this.layer.setX(0);
		}

		if (this.layer.getY() > 0) {
			this.layer.setY(0);
		}

		if (this.layer.getX() < this.viewRect.width()
				- this.layer.getCentreSize().getX()) {
			this.layer.setX(this.viewRect.width()
					- this.layer.getCentreSize().getX());
		}

		if (this.layer.getY() < this.viewRect.height()
				- this.layer.getCentreSize().getY()) {
			this.layer.setY(this.viewRect.height()
					- this.layer.getCentreSize().getY());
		}
	}

	private void initScrollMove(UPPoint point) {
		// The fling velocity is the release point minus the point before the last move, that is,
		// the last drag step repeated once per frame.
		float x = point.getX() - this.lastTouchMove.getX();
		float y = point.getY() - this.lastTouchMove.getY();

		int differential_time = (int) (System.currentTimeMillis() - this.moveTouchTime);
		if (differential_time >= SCROLL_DIFFERENTIAL_TIME) {
			differential_time = SCROLL_DIFFERENTIAL_TIME;
		}
		this.scrollMoveFrameMax = (SCROLL_DIFFERENTIAL_TIME - differential_time);
		this.scrollMoveXValue = x;
		this.scrollMoveYValue = y;
		this.setState(STATE_SCROLL_MOVE);
	}

	private void updateScrollMove() {
		// The same step is applied every frame with no slowing down; going past an edge switches
		// to the spring-back right away.
		this.scrollMoveFrameMax -= 1;

		this.moveLayer(this.scrollMoveXValue, this.scrollMoveYValue);
		if (this.isPagingState) {
			this.pagingCount = 0;
			this.checkPagingValue();
			this.setState(STATE_AUTO_MOVE);
		} else if (this.scrollMoveFrameMax <= 0) {
			this.setState(STATE_NORMAL);
		}
	}
	
	public UPPoint getScrollPosition() {
		// Returns the layer offset, which is 0 or below when within bounds, for example (-120, 0)
		// after scrolling 120 pixels to the right.
		return this.layer.getPosition();
	}
}
