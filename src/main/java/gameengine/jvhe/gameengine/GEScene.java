/*
 * Groups layers into a scene that only updates and draws once internalInit has moved it from the
 * free state to ready; GEDirector drives it through internalUpdate and internalDraw, which act as
 * those gates. With a camera set, each update advances the camera and moves the scene to the
 * camera's negated position, and drawing shifts every layer not marked always-in-screen by that
 * same negated position before applying the layer's own position. Layers draw in list order, so
 * later layers appear on top.
 */
package gameengine.jvhe.gameengine;

import gameengine.jvhe.gameengine.camera.GECamera;
import gameengine.jvhe.unifyplatform.UPGraphics;

import java.util.Vector;

/**
 * 场景类
 * <p>由多个GELayer组成的集合。<p>
 */
public class GEScene extends GENode
{
	// 场景状态标志位
	/** 清除状态 */
	private static final int SCENE_STATE_FREE = 0;

	/** 加载中状态 */
	private static final int SCENE_STATE_LOADING = 1;

	/** loading完毕状态 */
	private static final int SCENE_STATE_READY = 2;

	private int state;

	// 摄像头
	protected GECamera camera;

	// 图层列表
	protected Vector<GELayer> layers;

	// constructor
	public GEScene()
	{
		this.state = SCENE_STATE_FREE;

		layers = new Vector<GELayer>();
	}

	public void free()
	{
		GELayer tempLayer;
		for (int i = 0; i < layers.size(); i++)
		{
			tempLayer = layers.get(i);
			tempLayer.free();
		}

		unable();
	}

	public void internalInit()
	{
		// Only a free scene becomes ready; a scene already ready or set to loading is left as it
		// is.
		if (this.state == SCENE_STATE_FREE)
		{
			this.state = SCENE_STATE_READY;
		}
	}

	// 逻辑更新
	public void internalUpdate()
	{
		if (state == SCENE_STATE_READY)
		{
			update();
		}
	}

	// 每次刷新都有调用此方法
	public void internalDraw(UPGraphics g)
	{
		if (state == SCENE_STATE_READY)
		{
			draw(g);
		}
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public int getState()
	{
		return state;
	}

	public void setCamera(GECamera camera)
	{
		this.camera = camera;
	}

	public GECamera getCamera()
	{
		return this.camera;
	}

	public void unableAllLayers()
	{
		GELayer tempLayer;
		for (int i = 0; i < layers.size(); i++)
		{
			tempLayer = layers.get(i);
			tempLayer.unable();
		}
	}

	public void hideNotify()
	{

	}

	public void showNotify()
	{

	}

	public GELayer getLayer(int i)
	{
		// An out-of-range index yields null rather than throwing.
		if (i < 0 || i >= layers.size())
		{
			return null;
		}

		return layers.get(i);
	}

	public boolean addLayer(GELayer layer)
	{
		if (layers.contains(layer))
		{
			return false;
		}
		else
		{
			layers.add(layer);
		}

		return true;
	}

	public void removeLayer(GELayer layer)
	{
		layers.remove(layer);
	}

	public void update()
	{
		if (camera != null)
		{
			camera.update();
			setPosition(-camera.getX(), -camera.getY());
		}

		GELayer layer;
		for (int i = 0; i < layers.size(); i++)
		{
			layer = layers.get(i);

			// 层总是执行常驻更新，只有可用时才执行逻辑更新
			layer.alwaysUpdate();
			if (layer.isEnable() && layer.isUpdate())
			{
				layer.update();
			}
		}
	}

	public void draw(UPGraphics g)
	{
		GELayer layer;
		for (int i = 0; i < layers.size(); i++)
		{
			layer = layers.get(i);

			/** 必须自动按场景进行变换的层对象才会应用变换 */
			boolean isPopGraphics = false;
			// This push is matched by the pop below whether or not the layer is drawn, keeping the
			// graphics stack balanced.
			if (camera != null && !layer.isAlwaysInScreen())
			{
				g.push();
				g.translate2D(-camera.getX(), -camera.getY());
				isPopGraphics = true;
			}

			if (layer.isEnable() && layer.isVisable())
			{
				// 必须先恢复到非变换状态, 以免接下后来的push/pop等变换产生错乱。
				g.fullScreenClip();

				// 层变换
				g.push();
				g.translate2D(layer.getX(), layer.getY());
				layer.draw(g);
				g.pop();

			}

			// 视图修复现场
			if (isPopGraphics)
			{
				g.pop();
			}

		}
	}
}
