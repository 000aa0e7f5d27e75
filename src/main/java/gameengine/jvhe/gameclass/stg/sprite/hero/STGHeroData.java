/*
 * Holds the hero's weapon, bomb and wingman state between levels. STGHero.isComeOutScene fills
 * these fields and sets isNextIn once the hero has left the screen. STGHero.setDataId reads them
 * once on the next load and clears the flag.
 */
package gameengine.jvhe.gameclass.stg.sprite.hero;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.hero.STGAirplaneHeroData;

/**
 * 记录主角获得的关卡道具属性
 * 比如保存当前得到的僚机数量
 * 主机的武器相关数据
 */
public class STGHeroData
{

	private static STGHeroData instance;

	public static STGHeroData getInstance()
	{
		if (instance == null)
		{
			instance = new STGHeroData();
		}
		return instance;
	}

	/** 子弹生成器 **/
	public String formationID;

	//技能类
	/** 必杀--数目 */
	public int bomb;

	/** 左侧僚机 */
	public int leftFriendNumber;

	/** 右侧僚机 */
	public int rightFriendNumber;

	/** 是否是继承下的  */
	public boolean isNextIn = false;

	/** 配置数据 */
	private STGAirplaneHeroData data;

	/**
	 * Resets the values to configuration defaults but leaves isNextIn unchanged.
	 */
	public void init()
	{

		data = STGData.getInstance().getAirplaneHeroData();
		formationID = data.getBulletFormationId();
		bomb = data.getBomb();

		leftFriendNumber = 0;
		rightFriendNumber = 0;
	}
}
