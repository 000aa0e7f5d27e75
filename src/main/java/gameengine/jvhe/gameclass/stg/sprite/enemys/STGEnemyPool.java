/*
 * Object pool of enemy units of one kind: type 0 builds STGBattleplane instances and type 1 builds
 * STGTank instances. All instances are built up front and handed to the game layer at once, so the
 * layer holds every pooled unit whether it is free or in use. Any other type makes createElement
 * return null.
 */
package gameengine.jvhe.gameclass.stg.sprite.enemys;

import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.STGUnit;

import java.util.Stack;

import toolset.java.CPool;

/**
 * 飞机对象池类
 * 
 * 
 */
public class STGEnemyPool extends CPool<STGEnemy> {
	
	private int type;//飞行类型
	
	private STGGameLayer gameLayer;
	
	/**
	 * 飞行单位对象池
	 * @param type当前飞行单位实例类型，目前是空中 0 和陆地类型 1
	 * @param poolNum 池中对象个数
	 */
	public STGEnemyPool(int type, int poolNum) {
		// type must be set before createElements runs, because each createElement call reads it to
		// choose the concrete class.
		this.type = type;
		this.createElements(poolNum);
		
		//添加到游戏场景对象中，便于更新和绘制
		gameLayer = STGGameScene.getInstance().gameLayer;
		Stack<STGEnemy> freeElements = getElements();
		for(int i=0;i<freeElements.size();i++)
		{
			STGUnit enemyUnit = freeElements.elementAt(i);
			gameLayer.addSprite(enemyUnit);
		}
		
	}
	
	/**
	 * 创建池中对象
	 */
	@Override
	public STGEnemy createElement() {
		STGEnemy enemy;
		switch(type){
		//空中单位
		case 0:{
			enemy = new STGBattleplane();
		}
		break;
		//陆地单位
		case 1:{
			enemy = new STGTank();	
		}
		break;
		default:{
			enemy = null;
		}
		}
			
		return (STGEnemy)enemy;
	}

}
