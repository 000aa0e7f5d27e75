/*
 * Keeps an ordered list of sprites for one layer and updates and draws each enabled one in list
 * order, so later sprites draw over earlier ones. Removal is deferred: removeSprite only queues a
 * sprite, and the queue is applied at the end of update, after every sprite has had its turn, so
 * removing during the sprite loop never shifts indices mid-pass.
 */
package gameengine.jvhe.gameengine;

import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import java.util.List;
import java.util.Vector;

/**
 * <p>Layer可以认为是一个或多个精灵的容器。<br>
 * 负责更新、绘制和释放其中的精灵。<br>
 **/
public class GELayer extends GENode
{

	/**
	 * Sprites in insertion order; addSprite keeps entries unique.
	 */
	protected List<GESprite> sprites = new Vector<GESprite>();

	/**
	 * Sprites queued by removeSprite, without duplicates, and cleared after each update.
	 */
	protected List<GESprite> removeList = new Vector<GESprite>();

	protected boolean isAlwaysInScreen = false;

	public boolean isAlwaysInScreen()
	{
		return isAlwaysInScreen;
	}

	public void setAlwaysInScreen(boolean isAlwaysInScreen)
	{
		this.isAlwaysInScreen = isAlwaysInScreen;
	}

	public boolean addSprite(GESprite sprite)
	{
		if (sprites != null && !sprites.contains(sprite))
		{
			sprites.add(sprite);
			return true;
		}
		return false;
	}

	public void removeSprite(GESprite sprite)
	{
		if (!removeList.contains(sprite))
		{
			removeList.add(sprite);
		}
	}

	public List<GESprite> getSprites()
	{
		return sprites;
	}

	// 逻辑更新
	public void update()
	{

		GESprite tempSprite;
		// The size is read on each pass, so a sprite added by another sprite's update is updated
		// in the same pass.
		for (int i = 0; i < sprites.size(); i++)
		{
			tempSprite = sprites.get(i);
			if (tempSprite.isEnable() && tempSprite.isUpdate())
			{
				tempSprite.update();
			}
		}

		// 更新结束后统一移除待删除的精灵
		sprites.removeAll(removeList);
		removeList.clear();
	}

	// 每次刷新都有调用此方法
	public void draw(UPGraphics g)
	{
		// draw all sprite
		GESprite tempSprite;
		for (int i = 0; i < sprites.size(); i++)
		{
			tempSprite = sprites.get(i);
			if (tempSprite.isEnable() && tempSprite.isVisable())
			{
				g.push();

				g.translate2D(tempSprite.getX(), tempSprite.getY());
				tempSprite.draw(g);

				g.pop();
			}
		}
	}

	// 释放方法
	public void free()
	{
		GESprite tempSprite;
		for (int i = 0; i < sprites.size(); i++)
		{
			tempSprite = sprites.get(i);
			tempSprite.free();
		}

		unable();
	}

	public boolean touchDown(UPTouchEvent e)
	{
		return false;
	}

	public boolean touchMove(UPTouchEvent e)
	{
		return false;
	}

	public boolean touchUp(UPTouchEvent e)
	{
		return false;
	}

}
