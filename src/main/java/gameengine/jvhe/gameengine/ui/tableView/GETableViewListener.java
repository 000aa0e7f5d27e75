/*
 * Callback that receives the cell a click landed on in a table view.
 */
package gameengine.jvhe.gameengine.ui.tableView;

public interface GETableViewListener {
  public void tableViewSelectCell(GETableCell sprite);
}
