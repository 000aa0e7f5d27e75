package gameengine.jvhe.gameengine.ui.scrollView;

import toolset.java.math.geometry.shape.UPPoint;

/**
 * 滚动视图监听器
 * 
 */
public interface GEScrollViewListener {

	/**
	 * 响应视图内的单击操作
	 * 
	 * 点击坐标在视图内容中的位置
	 * 
	 * @param point
	 */
	public void scrollViewClick(UPPoint point);
}
