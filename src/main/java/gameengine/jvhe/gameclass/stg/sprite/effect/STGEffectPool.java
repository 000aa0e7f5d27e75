/*
 * Pools effect sprites. The constructor creates poolNum of them and adds each one to the scene's
 * game layer once, so reuse only needs enabling. That layer must exist before construction.
 */
package gameengine.jvhe.gameclass.stg.sprite.effect;

import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;

import java.util.Stack;

import toolset.java.CPool;

public class STGEffectPool extends CPool<STGEffectSprite> 
{
	private STGGameLayer gameLayer;
	
	// 构造STGEffectPool
	public STGEffectPool(int poolNum) 
	{
		createElements(poolNum);
		gameLayer = STGGameScene.getInstance().getGameLayer();
		Stack<STGEffectSprite> freeElements = getElements();
		for(int i=0;i<freeElements.size();i++)
		{
			STGEffectSprite effect = freeElements.elementAt(i);
			gameLayer.addSprite(effect);
		}
	}

	@Override
	public STGEffectSprite createElement() 
	{
		return new STGEffectSprite();
	}
}
