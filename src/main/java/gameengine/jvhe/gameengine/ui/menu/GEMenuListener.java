/*
 * Receives the item GEMenu reports when a press and release match.
 */
package gameengine.jvhe.gameengine.ui.menu;

public interface GEMenuListener {
	//菜单项被用户选择的时候触发的事件
	public void selectMenuItemListener(GEMenuItem item);
}
