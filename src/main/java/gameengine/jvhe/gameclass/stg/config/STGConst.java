/*
 * Compile-time constants shared across the game: a level cap, load-state codes, confirm-dialog
 * codes, purchase codes and three boolean switches. All are static final primitives, so Java
 * inlines them into the classes that read them, and a change here takes effect only after those
 * classes are recompiled.
 */
package gameengine.jvhe.gameclass.stg.config;

final public class STGConst
{
	/** 关卡最大数 */
	final static public int MAX_LEVEL = 5;
	
	
	//--------------------------------------状态机状态---------------------------------------
	/** 
	 * 0=menu
	 * 1=game
	 * 2=logo
	 * 3=map 
	 */
	final static public int LOAD_STATE_MENU = 0;
	/**
	 * Each state needs its own value, since a reader can only tell states apart by comparing these
	 * integers.
	 */
	final static public int LOAD_STATE_GAME = 1;
	final static public int LOAD_STATE_LOGO = 2;
	final static public int LOAD_STATE_MAP = 3;
	
	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------
	final static public int CONFIRM_UI_STORE = 0;
	/**
	 * The three confirm codes are 0, 1 and 2, so they can also index a three-slot table.
	 */
	final static public int CONFIRM_UI_REBORN = 1;
	final static public int CONFIRM_UI_UNLOCK = 2;
	//-----------------------------------------------------------------------------------------
	final static public int BUY_CODE_REBORN = 3;
	/**
	 * The purchase codes are 3 and 5, not a contiguous run, so they cannot be treated as a range
	 * or an index.
	 */
	final static public int BUY_CODE_BOMB = 5;
	
	
	//-----------------------------------------------------------------------------------------
	final static public boolean IS_CHEAT = false;
	/**
	 * Each switch is false, and a branch guarded by one of these constants can be dropped by the
	 * compiler.
	 */
	final static public boolean IS_LEVEL_UNLOCK = false;
	final static public boolean IS_INVINCIBLE = false;
	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	
}
