/*
 * Callback interface that receives the tab chosen when a tab control's selection changes.
 */
package gameengine.jvhe.gameengine.ui.tabControl;

import gameengine.jvhe.gameengine.ui.menu.GEMenuItem;

public interface GETabControlListener {
  public void selectTabControl(GEMenuItem item);
}
