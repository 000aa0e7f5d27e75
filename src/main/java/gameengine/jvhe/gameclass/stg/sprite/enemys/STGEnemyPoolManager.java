/*
 * Lazily created singleton that builds the air pool (50 units, type 0) and the ground pool (10
 * units, type 1) and loads the current layer's boss. It also keeps three lists of living units:
 * enemies, aim guns and boss parts. Units join and leave these lists through the add/remove pairs,
 * and readers get the live vectors from the getters rather than copies. initEnemyPool must run
 * once the scene's game layer exists and before any pool or the boss is requested; until then
 * those fields are null.
 */
package gameengine.jvhe.gameclass.stg.sprite.enemys;

import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.boss.STGBoss;
import gameengine.jvhe.gameclass.stg.sprite.boss.groupsprite.STGBossNormaGroupSprite;
import gameengine.jvhe.gameclass.stg.sprite.gun.STGAimGun;
import gameengine.jvhe.unifyplatform.UPDebugTools;

import java.util.Vector;

/**
 * 飞机池生成管理类 负责管理空中和地上两个飞行池 采用单例模式
 *
 */
public class STGEnemyPoolManager 
{
	/**池中对象个数**/
	private static final int AIR_ENEMY_POOL_MAX_SIZE = 50;
	/**地上状态池中对象个数**/
	private static final int GROUND_ENEMY_POOL_MAX_SIZE = 10;
	
	//对象池
	private STGEnemyPool airEnemyPool;
	private STGEnemyPool groundEnemyPool;
	
	//飞机生成管理器
	private static STGEnemyPoolManager enemyPoolManager = null;
	
	//BOSS单位 默认为一个
	private STGBoss bossUnit;
	
	//存活的单位管理向量
	private Vector<STGEnemy> aliveEnemys = new Vector<STGEnemy>(AIR_ENEMY_POOL_MAX_SIZE);
	
	private Vector<STGAimGun> aliveAimGuns = new Vector<STGAimGun>(20);
	
	private Vector<STGBossNormaGroupSprite> aliveBossElements = new Vector<STGBossNormaGroupSprite>(GROUND_ENEMY_POOL_MAX_SIZE);
	
	private STGEnemyPoolManager()
	{
		
	}
	
	public static STGEnemyPoolManager getInstacne()
	{
		// The instance is made on the first call and reused by every later call.
		if(enemyPoolManager == null)
		{
			enemyPoolManager = new STGEnemyPoolManager();
		}
		return enemyPoolManager;
	}
	
	/**
	 * 飞机池初始化 初始化两个飞机池
	 */
	public void initEnemyPool()
	{
		airEnemyPool = new STGEnemyPool(0,AIR_ENEMY_POOL_MAX_SIZE);
		groundEnemyPool = new STGEnemyPool(1,GROUND_ENEMY_POOL_MAX_SIZE);
		STGGameLayer gameLayer = STGGameScene.getInstance().getGameLayer();
		
		String bossID = gameLayer.getBossID();
		this.bossUnit = new STGBoss();
		// A failing boss data load is only logged; the boss is still added to the layer
		// afterwards.
		try{
			bossUnit.setDataId(bossID);
		}catch (Exception e) {
			UPDebugTools.logError("加载boss错误!");
			e.printStackTrace();
		}
		
		gameLayer.addSprite(bossUnit);
	}
	
	/**
	 * 返回飞机池中的对象
	 * @param enemyType有空中和地上两个对象池
	 * @return 空中或者地上池子中对象
	 */
	public STGEnemyPool getEnmeyPool(int enemyType)
	{
		STGEnemyPool enemyPool;
		// Type 0 maps to the air pool and 1 to the ground pool; any other value returns null.
		switch(enemyType)
		{
		case 0:
			{
				enemyPool = airEnemyPool;
			}
			break;
		case 1:
			{
				enemyPool = groundEnemyPool;
			}
			break;
		default:
			enemyPool = null;
		}
		return enemyPool;
	}
	
	/**
	 * 添加存活的单位
	 */
	public void addAliveEnemy(STGEnemy enemyUnit)
	{
		// The contains check keeps each unit in the list at most once, so registering the same
		// enemy twice adds nothing; both contains and remove search the vector linearly.
		if(!aliveEnemys.contains(enemyUnit))
		{
			aliveEnemys.add(enemyUnit);
		}
	}
	
	/**
	 * 移除当前存活的单位
	 */
	public void removeAliveEnemy(STGEnemy enemyUnit)
	{
		aliveEnemys.remove(enemyUnit);
	}
	
	/**
	 * 添加存活的炮台
	 */
	public void addAliveAim(STGAimGun aimGun)
	{
		if(!aliveAimGuns.contains(aimGun))
		{
			aliveAimGuns.add(aimGun);
		}
	}
	
	/**
	 * 移除当前存活的炮台
	 */
	public void removeAliveAim(STGAimGun aimGun)
	{
		aliveAimGuns.remove(aimGun);
	}
	
	public void addAliveBossElement(STGBossNormaGroupSprite bossElement)
	{
		if(!aliveBossElements.contains(bossElement))
		{
			aliveBossElements.add(bossElement);
		}
	}
	
	public void removeAliveBossElement(STGBossNormaGroupSprite bossElement)
	{
		aliveBossElements.remove(bossElement);
	}
	


	public STGEnemyPool getAirEnemyPool() {
		return airEnemyPool;
	}

	public STGEnemyPool getGroundEnemyPool() {
		return groundEnemyPool;
	}

	public Vector<STGEnemy> getAliveEnemys() {
		return aliveEnemys;
	}
	
	public Vector<STGAimGun> getAliveAimGuns()
	{
		return this.aliveAimGuns;
	}

	public Vector<STGBossNormaGroupSprite> getAliveBossElements() {
		return aliveBossElements;
	}
	
	/**
	 * BOSS单位，单例
	 * @return
	 */
	public STGBoss getBossUnit() {
		return bossUnit;
	}

}
