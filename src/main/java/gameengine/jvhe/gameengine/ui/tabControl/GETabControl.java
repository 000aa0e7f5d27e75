/*
 * Turns a menu into a tab strip. Items added through addItemSprite go both to the menu and to a
 * local list, and the control registers itself as the menu's listener. When the menu reports a
 * selection, every tab is compared by item name: a match is reported to the tab listener and
 * marked selected, and all other tabs are cleared.
 */
package gameengine.jvhe.gameengine.ui.tabControl;

import gameengine.jvhe.gameengine.ui.menu.GEMenu;
import gameengine.jvhe.gameengine.ui.menu.GEMenuItem;
import gameengine.jvhe.gameengine.ui.menu.GEMenuItemStatic;
import gameengine.jvhe.gameengine.ui.menu.GEMenuListener;

import java.util.Vector;

public class GETabControl extends GEMenu implements GEMenuListener{
  private GETabControlListener listener=null;
  private Vector<GEMenuItemStatic> tabControls=new Vector<GEMenuItemStatic>(5);
  
  public GETabControl(){
    super();
    // This hands the menu's own selection callback to this object; the public setListener below
    // takes a different listener type and only stores the tab listener.
    super.setListener(this);
  }
  
  public void setListener(GETabControlListener listener){
    this.listener=listener;
  }

  public void addItemSprite(GEMenuItemStatic item){
    super.addItemSprite(item);
    tabControls.add(item);
  }

  @Override
  public void selectMenuItemListener(GEMenuItem item) {
    for(int i=0;i<tabControls.size();i++){
      GEMenuItemStatic itemstatic=tabControls.get(i);
      if(itemstatic.getItemName().equals(item.getItemName())){
        // There is no null check, so a tab listener must be set before any selection. The listener
        // is told before the flag is set, and runs once for each tab with a matching name.
        listener.selectTabControl(itemstatic);
        itemstatic.setSelected(true);
      }
      else{
        itemstatic.setSelected(false);
      }
    }
  }

}
