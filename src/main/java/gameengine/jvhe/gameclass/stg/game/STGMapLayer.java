/*
 * Scrolling background for the game scene: initMapLayer stores the image and configures the
 * looping base layer with the image and screen sizes, update scrolls it vertically each frame by
 * the speed the scene sets, and elementDraw draws the image at the origin.
 */
package gameengine.jvhe.gameclass.stg.game;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELoopLayer;
import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;

public class STGMapLayer extends GELoopLayer
{
	
	/** 背景图片资源 */
	private UPImage backGroundImage;
	
	/** 纵向移动的速度 */
	private int verticalSpeed;
	
	public void setVerticalSpeed(int verticalSpeed)
	{
		this.verticalSpeed = verticalSpeed;
	}
	
	public void initMapLayer(final UPImage backGroundImage)
	{
		//如果图片为空输出错误信息
		if (null == backGroundImage)
		{
			// With a null image the base layer is never initialised; the game scene avoids this by
			// calling with a non-null image only.
			UPDebugTools.logError("没有背景图!初始化背景层错误!");
			return;
		}
		
		//保存背景图片
		this.backGroundImage = backGroundImage;
		
		//取得屏幕的大小
		int screenW = GEDirector.getInstance().getScreenWidth();
		int screenH = GEDirector.getInstance().getScreenHeight();
		//初始化循环层参数,图的尺寸及屏幕尺寸
		this.init(0.0f, 0.0f, backGroundImage.getWidth(), backGroundImage.getHeight(), screenW, screenH, false, true);
		
	}
	
	/**
	 * 更新数据
	 */
	public void update()
	{
		//执行父类更新方法
		super.update();
		//按当前纵向速度滚动地图
		this.roll(0, verticalSpeed);
	}
	
	/**
	 * 绘制当前地图
	 */
	public void elementDraw(UPGraphics g)
	{
		//最后一个参数是锚点
		g.drawImage(backGroundImage, 0.0f, 0.0f, 20);
	}
}
