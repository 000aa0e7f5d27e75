/*
 * Shows the achievement list as a column of cells that scrolls inside a clipped panel, with a
 * Close button and a scroll-position marker, and hands control back to whichever scene created it.
 * The touch handlers carry a drag: touchDown starts it inside the clip rectangle, touchMove shifts
 * m_Node_offset_y by each finger delta, and touchUp picks a snap target and a per-frame step.
 * update then applies that step through updateNodeSprMove until the target is reached. draw
 * offsets every visible cell by the same m_Node_offset_y, and enable resets the scroll state each
 * time the layer is shown.
 */
package gameengine.application.stg.achievement;

import gameengine.application.stg.mainmenu.STGMainMenuScene;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.achievement.STGAchievementData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GEScene;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;
import gameengine.jvhe.gameengine.ui.menu.GEMenu;
import gameengine.jvhe.gameengine.ui.menu.GEMenuItem;
import gameengine.jvhe.gameengine.ui.menu.GEMenuItemStatic;
import gameengine.jvhe.gameengine.ui.menu.GEMenuListener;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.key.UPKey;
import gameengine.jvhe.unifyplatform.key.UPKeyManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import java.util.Vector;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;
import toolset.java.math.geometry.shape.UPRect;

public class STGAchievementMenuLayer extends GELayer implements GEMenuListener {
	
	/**
	 * The MOVE_STATE values choose what updateNodeSprMove does each frame; MOVE_STATE_MOVE_END and
	 * MOVE_STATE_NORMAL leave the offset unchanged.
	 */
	public static final int		MOVE_STATE_NORMAL = 0;
	
	public static final int		MOVE_STATE_MOVE_UP = 1;
	
	public static final int		MOVE_STATE_MOVE_DOWN = 2;
	
	public static final int		MOVE_STATE_MOVE_END = 3;
	
	public static final int		MOVE_STATE_MOVE_FIRST = 4;
	
	public static final int		MOVE_STATE_MOVE_LAST = 5;
	
	/**
	 * The exit type is only read when the layer belongs to the game scene, to pick which of its
	 * exit methods Close calls.
	 */
	public static final int		EXIT_TYPE_PAUSE = 0;
	
	public static final int		EXIT_TYPE_GAMEWIN = 1;
	
	/**
	 * This rectangle is both the clip for drawing cells and the area where a touch may start a
	 * drag; its height is the visible list height used in every scroll limit.
	 */
	private static final int	BACKGROUND_CLIP_X = 48;
	
	private static final int	BACKGROUND_CLIP_Y = 108;
	
	private static final int	BACKGROUND_CLIP_WIDTH = 400;
	
	private static final int	BACKGROUND_CLIP_HEIGHT = 627;
	
	public static final int		CELL_WIDTH = 400;
	
	public static final int		CELL_HEIGHT = 96;
	
	private static final String	MENU_ITEM_CLOSE = "Close";
	
	private static final int	MENU_ITEM_CLOSE_POS_X = 436;
	
	private static final int	MENU_ITEM_CLOST_POS_Y = 72;
	
	private static final int	MENU_ITME_CLOSE_TOUCH_WIDTH = 140;
	
	private static final int	MENU_ITME_CLOSE_TOUCH_OFFSET_Y = -30;
	
	private static final int	SCENE_TYPE_MAINMENU = 0;
	
	private static final int	SCENE_TYPE_GAME = 1;
	
	private static final int	START_POS_X = 20;
	
	private static final int	START_POS_Y = 40;
	
	private static final int	STATE_CELL_X = 237;
	
	private static final int	STATE_CELL_Y = 148;
	
	private static final int	STATE_MOVE_BAR_X = 440;
	
	private static final int	STATE_MOVE_BAR_Y = 120;
	
	/**
	 * The list may be dragged at most one cell height past either end; the overshoot is animated
	 * back on release.
	 */
	private static final float	MAX_OFFSET = 96;
	
	/**
	 * The snap animation takes 33 * 0.3 = 9.9 frames.
	 */
	private static final float	MOVE_TIME = 0.3f;
	
	private static final int	STATE_MOVE_BAR_OFFSET_H = 600;
	
	private GMAnimation					m_ItemListbackground			= null;
	
	private GMAnimation					m_movebarIcon					= null;
	
	private Vector<STGAchievementMenuCell>	m_NodeSpr						= null;
	
	private GEMenu						m_Menu;
	
	/**
	 * Thresholds in milliseconds for a flick: a release under 200 jumps 3 cells, under 400 jumps
	 * 2, otherwise 1, and none at 600 or more.
	 */
	private static final int			TOUCH_SLIDE_TIME_200			= 200;
	
	private static final int			TOUCH_SLIDE_TIME_400			= 400;
	
	private static final int			TOUCH_SLIDE_TIME_MAX			= 600;
	
	/**
	 * The snap target offset; m_ItemMoveVlaue is the amount subtracted from the offset each frame
	 * to reach it.
	 */
	private float						m_ItemMoveEndPosy;
	
	private float						m_ItemMoveVlaue;
	
	private int							m_MoveState;
	
	/**
	 * The scroll offset added to every cell's y when drawn: 0 puts the first cell at the top, and
	 * negative values scroll toward later cells.
	 */
	private float						m_Node_offset_y;
	
	private float						m_OffsetBegin_y					= 0.f;
	
	/**
	 * The total height of all cells, count * 96; minus the clip height it gives the scrollable
	 * range.
	 */
	private float						m_OffsetEnd_y;
	
	private int							m_SceneType;
	
	/**
	 * The last drag position, non-null only while a drag is running; Start_touch_PointDown keeps
	 * the touch-down position for flick detection.
	 */
	private UPPoint						Start_touch_point				= null;
	
	private UPPoint						Start_touch_PointDown;
	
	private long						beginTouchTime;
	
	private GEScene 					m_scene;
	
	private int 						exitType;
	
	/**
	 * The owning scene's type decides whether the title is drawn and which exit method Close
	 * calls.
	 */
	public STGAchievementMenuLayer(STGMainMenuScene scene) {
		this.m_scene = scene;
		m_SceneType = SCENE_TYPE_MAINMENU;
		loadData();
	}
	
	public STGAchievementMenuLayer(STGGameScene scene) {
		this.m_scene = scene;
		m_SceneType = SCENE_TYPE_GAME;
		loadData();
	}
	
	public void setExitType(int value) {
		exitType = value;
	}
	
	@Override
	public void enable() {
		super.enable();
		initData();
	}
	
	/**
	 * Called once from loadData and again on every enable, so the list always reopens at the top
	 * with no motion pending.
	 */
	public void initData() {
		m_Node_offset_y = 0;
		Start_touch_point = null;
		m_ItemMoveEndPosy = 0;
		m_ItemMoveVlaue = 0;
		m_MoveState = MOVE_STATE_NORMAL;
		// After free the cell list is null, so only the scroll fields are reset.
		if (m_NodeSpr == null) {
			return;
		}
		for (int i = 0; i < m_NodeSpr.size(); i++) {
			STGAchievementMenuCell cell = m_NodeSpr.elementAt(i);
			cell.refresh();
		}
	}
	
	private void loadData() {
		Start_touch_PointDown = new UPPoint();
		STGAchievement.getInstance().reMoveBugACMDataType();
		m_ItemListbackground = GMAnimationManager.getInstance().create("Achievement");
		m_movebarIcon = GMAnimationManager.getInstance().create("Achievement");
		m_NodeSpr = new Vector<STGAchievementMenuCell>();
		m_OffsetEnd_y = 0;
		Vector<STGAchievementData> data = STGData.getInstance().getAchievementDatas();
		for (int i = 0; i < data.size(); i++) {
			STGAchievementMenuCell cell = new STGAchievementMenuCell(data.elementAt(i));
			// Cells are stacked 96 px apart from y 148; for example cell 2 sits at 148 + 192 =
			// 340.
			cell.setPosition(STATE_CELL_X, STATE_CELL_Y + i * CELL_HEIGHT);
			m_NodeSpr.add(cell);
			m_OffsetEnd_y += CELL_HEIGHT;
		}
		
		m_Menu = new GEMenu(this);
		UPRect rect = new UPRect();
		// The Close hit box is 140 by 140 and starts 30 px above the button's position.
		rect.set(0, MENU_ITME_CLOSE_TOUCH_OFFSET_Y, MENU_ITME_CLOSE_TOUCH_WIDTH, MENU_ITME_CLOSE_TOUCH_WIDTH);
		GEMenuItemStatic Close = GEMenuItemStatic.itemFromNormalModule(MENU_ITEM_CLOSE, rect, "Achievement",
				AnimationConfig.MODULE_ID_ACHIEVEMENT_BUTTON_2, AnimationConfig.MODULE_ID_ACHIEVEMENT_BUTTON_1
				);
		Close.setPosition(MENU_ITEM_CLOSE_POS_X, MENU_ITEM_CLOST_POS_Y);
		m_Menu.addItemSprite(Close);
		addSprite(m_Menu);
		initData();
	}
	
	@Override
	public void update() {
		super.update();
		updateNodeSprMove();
		// The back key acts like Close; clearing keys stops the same release from being handled
		// again.
		if (UPKeyManager.isKeyReleased(UPKey.DK_BACK)) {
			selectItemName(MENU_ITEM_CLOSE);
			UPKeyManager.clearKey();
		}
	}
	
	public void updateMoveBarIcon(UPGraphics g) {
		// The range is divided by 100 and the clamped offset by that value, giving a percentage
		// that is scaled to 0..600 px. With 20 cells (1920 px, range 1293) and offset -646.5, the
		// marker sits 300 px below y 120.
		float value = (m_OffsetEnd_y - BACKGROUND_CLIP_HEIGHT) / 100;
		float current = m_Node_offset_y * -1;
		if (current < 0) {
			current = 0;
		} else if (current > m_OffsetEnd_y - BACKGROUND_CLIP_HEIGHT) {
			current = m_OffsetEnd_y - BACKGROUND_CLIP_HEIGHT;
		}
		value = (current) / value;
		value = value * 6;
		m_movebarIcon.drawStaticModule(g, AnimationConfig.MODULE_ID_ACHIEVEMENT_MOVE_BAR, STATE_MOVE_BAR_X,
				STATE_MOVE_BAR_Y + value, 3);
	}
	
	@Override
	public void draw(UPGraphics g) {
		// Only the main menu scene has its title drawn behind the panel.
		if (m_SceneType == SCENE_TYPE_MAINMENU) {
			((STGMainMenuScene)m_scene).mainMenuAnimation.drawStaticModule(g, AnimationConfig.MODULE_ID_MAIN_MENU_TITLE001, 0,
					0, 0);
		}
		
		m_ItemListbackground.drawStaticModule(g, AnimationConfig.MODULE_ID_ACHIEVEMENT_BACK, START_POS_X,
				START_POS_Y, 0);
		updateMoveBarIcon(g);
		
		int widht = GEDirector.getInstance().getScreenWidth();
		int height = GEDirector.getInstance().getScreenHeight();
		// The menu is drawn before the clip is set; the cells are not child sprites and are drawn
		// by hand below.
		super.draw(g);
		g.setClip(BACKGROUND_CLIP_X, BACKGROUND_CLIP_Y, BACKGROUND_CLIP_WIDTH, BACKGROUND_CLIP_HEIGHT);
		// Only cells near the top visible one are drawn. At offset -480, start is 4 and end is 12,
		// enough to cover the 627 px clip, which holds about 6.5 cells.
		int start = Math.abs((int) (m_Node_offset_y / CELL_HEIGHT)) - 1;
		int end = start + 8;
		for (int i = 0; i < m_NodeSpr.size(); i++) {
			if (i >= start && i <= end) {
				STGAchievementMenuCell sprite = m_NodeSpr.get(i);
				if (sprite.isEnable() && sprite.isVisable()) {
					g.push();
					g.translate2D(sprite.getX(), sprite.getY() + m_Node_offset_y);
					sprite.draw(g);
					g.pop();
				}
			}
		}
		// Restoring the full-screen clip keeps later drawing from being cut to the panel.
		g.setClip(0, 0, widht, height);
	}
	
	@Override
	public boolean touchDown(UPTouchEvent e) {
		// The menu gets the touch first, so pressing Close never starts a drag.
		if (m_Menu.touchDown(e)) {
			return true;
		} else if (e.getPointCount() == 1) {
			Start_touch_point = null;
			beginTouchTime = 0;
			UPPoint point = e.getPointAt(0);
			float x = point.getX();
			float y = point.getY();
			// A touch outside the panel leaves Start_touch_point null, so the following move and
			// up events are not handled.
			if (Geometry2D.isPointInRect(x, y, BACKGROUND_CLIP_X, BACKGROUND_CLIP_Y, BACKGROUND_CLIP_WIDTH,
								BACKGROUND_CLIP_HEIGHT)) {
				beginTouchTime = System.currentTimeMillis();
				m_MoveState = MOVE_STATE_NORMAL;
				Start_touch_PointDown.set(point.getX(), point.getY());
				Start_touch_point = new UPPoint();
				Start_touch_point.set(point.getX(), point.getY());
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean touchMove(UPTouchEvent e) {
		boolean b = true;
		if (m_Menu.touchMove(e)) {
			return true;
		} else if (e.getPointCount() == 1 && Start_touch_point != null) {
			UPPoint point = e.getPointAt(0);
			isMoveNodeSpr(point);
		} else {
			b = false;
		}
		return b;
	}
	
	@Override
	public boolean touchUp(UPTouchEvent e) {
		boolean b = true;
		if (m_Menu.touchUp(e)) {
			return true;
		} else if (e.getPointCount() == 1 && Start_touch_point != null) {
			UPPoint point = e.getPointAt(0);
			// The final finger delta is applied before the snap is computed, and clearing the
			// start point ends the drag.
			isMoveNodeSpr(point);
			setNodeSprMove(point);
			Start_touch_point = null;
		} else {
			b = false;
		}
		return b;
	}
	
	/**
	 * A flick is a release within 600 ms after a vertical travel of more than 30 px. isUp means
	 * the finger moved down the screen, which raises the offset toward earlier cells. showid is
	 * offset / 96 truncated toward zero, for example -250 gives -2.
	 */
	public void setNodeSprMove(UPPoint point) {
		boolean b = false;
		long touchtime = System.currentTimeMillis() - beginTouchTime;
		boolean isUp = point.getY() - Start_touch_PointDown.getY() > 0;
		int h = Math.abs((int) (point.getY() - Start_touch_PointDown.getY()));
		if (touchtime < TOUCH_SLIDE_TIME_MAX && h > 30) {
			b = true;
		}
		float movetime = MOVE_TIME;
		int showid = (int) (m_Node_offset_y / CELL_HEIGHT);
		if (m_Node_offset_y >= 0) {
			showid = 0;
		}
		if (b) {
			// maxcount is the number of whole cells that can scroll off. A flick shifts showid by
			// 1 to 3 cells, clamped to [-maxcount, 0]; for example showid -2 with a 150 ms upward
			// flick becomes 1, then 0.
			int maxcount = (int) (m_OffsetEnd_y - BACKGROUND_CLIP_HEIGHT) / CELL_HEIGHT;
			if (maxcount < 0) maxcount = 0;
			int up = -1;
			if(isUp){
				up = 1;
			}
			if (touchtime < TOUCH_SLIDE_TIME_200) {
				showid = showid + up * 3;
			} else if (touchtime < TOUCH_SLIDE_TIME_400) {
				showid = showid + up * 2;
			} else {
				showid = showid + up * 1;
			}
			if (showid < -maxcount) {
				showid = -maxcount;
			} else if (showid > 0) {
				showid = 0;
			}
		}
		int endPosy = showid * CELL_HEIGHT;
		// The step is (current - target) / 9.9. From -250 toward -192 it is about -5.86, and
		// subtracting it raises the offset.
		float framecount = 33 * movetime;
		float offsety = -(m_OffsetEnd_y - BACKGROUND_CLIP_HEIGHT);
		if (offsety > 0) offsety = 0;
		// An overshoot past the top returns to m_OffsetBegin_y, an overshoot past the bottom
		// returns to the last full position, and otherwise the finger direction picks the state.
		if (m_Node_offset_y > 0) {
			m_MoveState = MOVE_STATE_MOVE_FIRST;
		} else if (m_Node_offset_y < offsety) {
			endPosy = (int) offsety;
			m_MoveState = MOVE_STATE_MOVE_LAST;
		} else if (isUp) {
			m_MoveState = MOVE_STATE_MOVE_UP;
		} else {
			m_MoveState = MOVE_STATE_MOVE_DOWN;
		}
		float value = (((m_Node_offset_y)) - (float) endPosy) / framecount;
		m_ItemMoveVlaue = value;
		m_ItemMoveEndPosy = endPosy;
	}
	
	/**
	 * Called every frame from update. Each moving state subtracts the step and snaps exactly onto
	 * its target once it is reached or passed.
	 */
	public void updateNodeSprMove() {
		switch (m_MoveState) {
		case MOVE_STATE_MOVE_UP: {
			m_Node_offset_y -= m_ItemMoveVlaue;
			if (m_Node_offset_y >= m_ItemMoveEndPosy) {
				m_Node_offset_y = m_ItemMoveEndPosy;
				m_MoveState = MOVE_STATE_NORMAL;
			}
			break;
		}
		case MOVE_STATE_MOVE_DOWN: {
			m_Node_offset_y -= m_ItemMoveVlaue;
			if (m_Node_offset_y <= m_ItemMoveEndPosy) {
				m_Node_offset_y = m_ItemMoveEndPosy;
				m_MoveState = MOVE_STATE_NORMAL;
			}
			break;
		}
		case MOVE_STATE_MOVE_END: {
			break;
		}
		case MOVE_STATE_MOVE_FIRST: {
			m_Node_offset_y -= m_ItemMoveVlaue;
			// Unlike the other states, this one stops at m_OffsetBegin_y instead of
			// m_ItemMoveEndPosy.
			if (m_Node_offset_y < m_OffsetBegin_y) {
				m_Node_offset_y = m_OffsetBegin_y;
				m_MoveState = MOVE_STATE_NORMAL;
			}
			break;
		}
		case MOVE_STATE_MOVE_LAST: {
			m_Node_offset_y -= m_ItemMoveVlaue;
			if (m_Node_offset_y >= m_ItemMoveEndPosy) {
				m_Node_offset_y = m_ItemMoveEndPosy;
				m_MoveState = MOVE_STATE_NORMAL;
			}
			break;
		}
		}
	}
	
	/**
	 * Adds the finger's y movement since the last point, then clamps the offset to [-(range) - 96,
	 * 96]. With 5 cells, 480 < 627, so the range is 0 and the offset stays within ±96.
	 */
	public void isMoveNodeSpr(UPPoint point) {
		float offset = point.getY() - Start_touch_point.getY();
		m_Node_offset_y += offset;
		Start_touch_point.set(point.getX(), point.getY());
		if (m_Node_offset_y > (m_OffsetBegin_y + MAX_OFFSET)) {
			m_Node_offset_y = m_OffsetBegin_y + MAX_OFFSET;
		}
		
		float offsety = m_OffsetEnd_y - BACKGROUND_CLIP_HEIGHT;
		if (offsety < 0) {
			offsety = 0;
		}
		float endy = -offsety - MAX_OFFSET;
		if (m_Node_offset_y < endy) {
			m_Node_offset_y = endy;
		}
	}
	
	@Override
	public void selectMenuItemListener(GEMenuItem item) {
		String name = item.getItemName();
		selectItemName(name);
	}
	
	/**
	 * Close calls the exit method of the owning scene; the cast matches the constructor that set
	 * m_SceneType.
	 */
	private void selectItemName(String name) {
		if (name.equals(MENU_ITEM_CLOSE)) {
			if (m_SceneType == SCENE_TYPE_MAINMENU) {
				((STGMainMenuScene)m_scene).ExitAchievementMenuLayer();
			} else if (m_SceneType == SCENE_TYPE_GAME) {
				if(exitType == EXIT_TYPE_PAUSE){
					((STGGameScene)m_scene).ExitPauseAchievementMenuLayer();
				} else if(exitType == EXIT_TYPE_GAMEWIN) {
					((STGGameScene)m_scene).ExitWinAchievementMenuLayer();
				}
			}
		}
	}
	
	@Override
	public void free() {
		// Releases the background animation and the cells; after this, initData skips refreshing
		// the cells.
		super.free();
		m_ItemListbackground.free();
		m_ItemListbackground = null;
		m_NodeSpr.removeAllElements();
		m_NodeSpr = null;
		Start_touch_point = null;
	}
}
