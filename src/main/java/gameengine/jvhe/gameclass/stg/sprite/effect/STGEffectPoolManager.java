/*
 * Lazily creates a single manager that holds a 100-sprite effect pool and a list of effects.
 * getEffectPool returns null until initEffectPool has run. The list ignores duplicate adds, and
 * STGEffectSprite.release removes from it.
 */
package gameengine.jvhe.gameclass.stg.sprite.effect;

import java.util.Vector;

public class STGEffectPoolManager 
{

	/***
	 * 单例类(STGEffectPoolManager)
	 */
	// 构造函数
	private STGEffectPoolManager() 
	{
	} 

	private static STGEffectPoolManager instacne = null; // 保持new的对象的引用

	// 获取STGEffectPoolManager对象
	public static STGEffectPoolManager getInstacne() 
	{
		if (instacne == null)
			instacne = new STGEffectPoolManager();
		return instacne;
	}
	private STGEffectPool effectPool;
	
	public void initEffectPool()
	{
		effectPool = new STGEffectPool(100);
	}
	
	public STGEffectPool getEffectPool()
	{
		return effectPool;
	}
	private Vector<STGEffectSprite> effects = new Vector<STGEffectSprite>(50);
	/**增加一个特效*/
	public void addAliveEnemy(STGEffectSprite effect){
		if (!effects.contains(effect)) {
			effects.add(effect);
		}
	}
	/**移除一个特效*/
	public void removeAliveEnemy(STGEffectSprite effect){
		effects.remove(effect);
	}
}
