/*
 * Makes a menu item that slides in a straight line between the lotus centre (0,0) and its rest
 * offset over a set number of frames. open and close set where the move starts and ends, then
 * either jump straight there or switch to a moving state. update then moves the item one step per
 * frame until it passes the end point, places it exactly on the end and returns to STATE_NORMAL,
 * which GELotus checks for. Instances come only from the static factories, because the constructor
 * is private.
 */
package gameengine.jvhe.gameengine.ui.menu.lotus;

import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.ui.menu.GEMenuItemSprite;

import toolset.java.math.geometry.shape.UPPoint;
import toolset.java.math.geometry.shape.UPRect;

public class GELotusPetal extends GEMenuItemSprite {

	public static int MOVE_UP_LIFT = 0;
	public static int MOVE_UP_RIGHT = 1;
	public static int MOVE_DOWN_LIFT = 2;
	public static int MOVE_DOWN_RIGHT = 3;

	/**
	 * Public so that GELotus can compare getState against it to see when a petal has stopped
	 * moving.
	 */
	public static int STATE_NORMAL = 0;
	private static int STATE_OPEN = 1;
	private static int STATE_COLSE = 2;

	/**
	 * Number of frames a move takes; setMoveTime must set it before any animated open or close.
	 */
	private int moveFrame;
	private float moveVx;
	private float moveVy;

	private int state;

	private UPPoint petalPosition = new UPPoint(); // 花瓣位置
	/**
	 * end and original are the two ends of the current move: original→rest offset when closing,
	 * centre→rest offset when opening.
	 */
	private UPPoint end = new UPPoint();
	private UPPoint original = new UPPoint();

	/**
	 * 
	 * @param itemname
	 *            名字
	 * @param touchrect
	 *            碰触区域
	 * @param normal
	 *            点击前显示的精灵
	 * @param selected
	 *            点击后显示的精灵
	 * @return
	 */
	public static GEMenuItemSprite itemFromNormalSprite(String itemname,
			UPRect touchrect, GESprite normal, GESprite selected) {
		// Hands off to itemFromNormalSprite_2 and returns the petal as its base type.
		return itemFromNormalSprite_2(itemname, touchrect, normal, selected);
	}

	/**
	 * private,不允许外部调用
	 * 
	 * @param normal
	 * @param selected
	 */
	private GELotusPetal(UPRect touchrect, GESprite normal, GESprite selected) {
		super(touchrect, normal, selected);
		this.setState(STATE_NORMAL);
	}

	/**
	 * 从普通状态下的精灵来生成功能按钮
	 * 
	 * @param itemname
	 *            名字
	 * @param touchrect
	 *            碰触区域
	 * @param normal
	 *            点击前显示的精灵
	 * @param selected
	 *            点击后显示的精灵
	 * @return 功能按钮对象
	 */
	public static GELotusPetal itemFromNormalSprite_2(String itemname,
			UPRect touchrect, GESprite normal, GESprite selected) {
		GELotusPetal mitem = new GELotusPetal(touchrect, normal, selected);
		mitem.setItemName(itemname);
		return mitem;
	}

	
	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * 设置花瓣静置时坐相对于莲花心的位置
	 * 
	 * @param x
	 * @param y
	 */
	public void setPetalPosition(float x, float y) {
		// Both ends of the move are reset to the centre and the petal is placed there, so a petal
		// starts out folded in.
		this.petalPosition.set(x, y);
		this.end.set(0, 0);
		this.original.set(0, 0);
		this.setPosition(original.getX(), original.getY());
	}

	/**
	 * 设置移动时间， s 为单位
	 * 
	 * @param time
	 */
	public void setMoveTime(float time) {
		// Turns seconds into frames at 33 per second, truncated; for example 0.5 s gives 16
		// frames.
		this.moveFrame = (int) (time * 33.0F);
	}

	@Override
	public void update() {
		super.update();

		if (state == STATE_NORMAL) {
			return;
		}

		if (state == STATE_OPEN) {
			this.updateOpenAction();
		} else if (state == STATE_COLSE) {
			this.updateCloseAction();
		}
	}

	/**
	 * 打开花瓣，从莲花中心移动到花瓣位置的动画
	 */
	public void open(boolean isAction) {
		// Enables the petal so it can be touched once it is out; the move runs from the centre to
		// the rest offset.
		this.enable();
		this.end.set(this.petalPosition.getX(), this.petalPosition.getY());
		this.original.set(0, 0);
		if (isAction) {
			this.setState(STATE_OPEN);
		} else {
			this.setState(STATE_NORMAL);
			this.setPosition(this.end.getX(), this.end.getY());
		}
	}

	/**
	 * 关闭花瓣
	 */
	public void close(boolean isAction) {
		// Closing runs from the rest offset back to the centre; the petal stays enabled until
		// GELotus disables it after every petal has stopped.
		this.original.set(this.petalPosition.getX(), this.petalPosition.getY());
		this.end.set(0, 0);

		if (isAction) {
			this.setState(STATE_COLSE);
		} else {
			this.setState(STATE_NORMAL);
			this.setPosition(this.end.getX(), this.end.getY());
		}
	}

	/**
	 * 花瓣打开动作，直线移动
	 */
	public void updateOpenAction() {
		updateMove();
	}

	/**
	 * 花瓣闭合动作
	 */
	public void updateCloseAction() {
		
		updateMove();
		
	}

	private void updateMove() {
		// The bounding box of the segment between start and end; leaving it on any axis means the
		// petal has passed the end point.
		float small_x = Math.min(this.original.getX(), this.end.getX());
		float max_x = Math.max(this.original.getX(), this.end.getX());
		float small_y = Math.min(this.original.getY(), this.end.getY());
		float max_y = Math.max(this.original.getY(), this.end.getY());
		
		// The step is worked out again each frame from the fixed end points and added to the
		// current position, so movement is linear. For example, (0,0)→(60,-30) over 16 frames
		// moves (3.75,-1.875) per frame; x reaches exactly 60 after 16 steps, and the 17th step
		// passes it, which triggers the jump to the end.
		this.moveVx = (this.end.getX() - this.original.getX()) / moveFrame;
		this.moveVy = (this.end.getY() - this.original.getY()) / moveFrame;

		this.setPosition(this.getX() + this.moveVx, this.getY() + this.moveVy);

		boolean isMoveOver = false;
		if (this.getX() < small_x) {
			isMoveOver = true;
		} else if (this.getX() > max_x) {
			isMoveOver = true;
		} else if (this.getY() < small_y) {
			isMoveOver = true;
		} else if (this.getY() > max_y) {
			isMoveOver = true;
		}

		if (isMoveOver) {
			this.setState(STATE_NORMAL);
			this.setPosition(this.end.getX(), this.end.getY());
		}
	}
}
