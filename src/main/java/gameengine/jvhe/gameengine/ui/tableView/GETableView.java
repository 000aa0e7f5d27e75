/*
 * Lays out cells in a grid with a fixed number of columns inside a scroll view, filling left to
 * right and wrapping to a new row. After each add or remove it repositions the cells and then
 * recomputes the scrollable content size. The view also listens to its own scroll events. A click
 * is mapped to screen coordinates and reported for every cell it hits, and each update enables
 * only the cells that overlap the visible rectangle.
 */
package gameengine.jvhe.gameengine.ui.tableView;

import gameengine.jvhe.gameengine.ui.scrollView.GEScrollView;
import gameengine.jvhe.gameengine.ui.scrollView.GEScrollViewListener;

import java.util.Vector;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;

public class GETableView extends GEScrollView implements GEScrollViewListener{
  private Vector<GETableCell> cells=new Vector<GETableCell>();//所有单元格
  private GETableViewListener listrener=null;
  private int column=1;//表格列数
  
  public GETableView(){
    super();
    this.setScrollListener(this);
  }
  
  public void setTableListener(GETableViewListener listener){
    this.listrener=listener;
  }
  
  public int getColumn(){
    return column;
  }
  
  public void setColumn(int column){
    this.column=column;
  }
  
  @Override
  public void free() {
    this.listrener=null;
    this.cells.removeAllElements();
    // Every other method here reads the cell list, so the view must not be used after free.
    this.cells=null;
  }
  
  public void addCell(GETableCell cell){
    this.addSprite(cell);
    this.cells.add(cell);
    this.resetCellsPosition();
    this.updateCentreSize();
  }
  
  public void removeCell(GETableCell cell){
    this.removeSprite(cell);
    this.cells.remove(cell);
    this.resetCellsPosition();
    this.updateCentreSize();
  }
  
  public void updateCentreSize(){
    int length=this.cells.size();
    float width=0,height=0;
    int row=length/column;
    // Rounds up to whole rows and keeps at least one. For example, 5 cells in 2 columns gives
    // 5/2=2 with remainder 1, so 3 rows. The size comes from the first cell only.
    if(length%column!=0 || row==0)row++;
    if(length>0){//根据长度计算父节点的长宽
      GETableCell cell=this.cells.get(0);
      width=cell.getWidth()*column;
      height=cell.getHeight()*row;
    }
    this.setCentreSize(width, height);
  }
  
  
  
  public void resetCellsPosition(){//重新设置所有单元格的坐标
    int length=this.cells.size();
    float width=0,height=0;
    int col;
    for(int i=0;i<length;i++){
      GETableCell cell=this.cells.get(i);
      // Positions are cell centres, so half the cell size is added to the running left/top offset.
      // With 2 columns, cell 0 sits at x=w/2 and cell 1 at 1.5w. After cell 1 the offset wraps to
      // 0 and drops by that cell's height.
      cell.setPosition(width + cell.getWidth()/2, height + cell.getHeight()/2);
      width+=cell.getWidth();
      col=i+1;
      if(col%column==0){
        height+=cell.getHeight();
        width=0;
      }
      
    }
  }
  
  @Override
  public void scrollViewClick(UPPoint point){ //点击事件通知
    if(listrener!=null){
      //layer相对于屏幕的位置＋ 当前相对于view的位置＋cell相对layer的位置＝cell的绝对位置
      float x=this.getPosition().getX() + this.getScrollPosition().getX();
      float y=this.getPosition().getY() + this.getScrollPosition().getY();
      for(int i=0;i<this.cells.size();i++){
        GETableCell cell=this.cells.get(i);
        // Cells store centres, so half the size is subtracted to get the top-left corner of the
        // hit box. Every cell that contains the point is reported, not just the first one.
        if(Geometry2D.isPointInRect(point, cell.getX() + x - cell.getWidth()/2, cell.getY() + y - cell.getHeight()/2, cell.getWidth(), cell.getHeight())){
          listrener.tableViewSelectCell(cell);
        }
      }
    }
  }
  
  @Override
  public void update(){ 
    super.update();
    
    float x=this.getPosition().getX() + this.getScrollPosition().getX();
    float y=this.getPosition().getY() + this.getScrollPosition().getY();
    
    //只启用与可视区域相交的单元格
    for(int i=0;i<this.cells.size();i++){
      GETableCell cell=this.cells.get(i);
      // Uses the same screen-space rectangle as the click test and compares it with viewRect, so
      // cells that are scrolled out of view are disabled.
      if(Geometry2D.IsRectIntersectsRect(this.viewRect.x(), this.viewRect.y(), this.viewRect.width(), this.viewRect.height(), cell.getX() + x - cell.getWidth()/2, cell.getY() + y - cell.getHeight()/2, cell.getWidth(), cell.getHeight())){
        cell.enable();
      }
      else{
        cell.unable();
      }
    }
  }

}
