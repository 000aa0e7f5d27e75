package gameengine.jvhe.gameengine.ui.menu.lotus;

import gameengine.jvhe.gameengine.ui.menu.GEMenuItem;

/**
 * 莲花，监听器基类
 */
public interface GELotusListener {
	/**
	 * 通知选中了莲花本身
	 * 
	 * @param lotus
	 */
	public void selectLotus(GELotus lotus);

	/**
	 * 通知选中了某个花瓣
	 * 
	 * @param lotus
	 * @param petal
	 */
	public void selectPetal(GELotus lotus, GEMenuItem petal);

	/**
	 * 通知莲花打开了
	 * 
	 * @param lotus
	 */
	public void lotusOpen(GELotus lotus);

	/**
	 * 莲花关闭了
	 * 
	 * @param lotus
	 */
	public void lotusClose(GELotus lotus);
}
