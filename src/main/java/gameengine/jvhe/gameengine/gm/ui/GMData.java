/*
 * Global store of named cycling values. getInstance creates it lazily, and setInstance can replace
 * it; the constructor seeds only the hero_life entry.
 */
package gameengine.jvhe.gameengine.gm.ui;

import java.util.Hashtable;

/**
 * 数据
 * 
 */
public class GMData {

	// 玩家血量
	public static final String KEY_HERO_LIFE = "hero_life";

	public static GMData instace;

	private Hashtable<String, GMAaa> datas;

	public Hashtable<String, GMAaa> getData() {

		return datas;
	}

	public GMData() {

		// 初始化数据
		datas = new Hashtable<String, GMData.GMAaa>();

		// 记录英雄血量
		datas.put(KEY_HERO_LIFE, new GMAaa());
		
	}

	public static void setInstance(GMData i) {

		instace = i;
	}

	public static GMData getInstance() {

		if (instace == null)
			instace = new GMData();
		return instace;
	}

	/**
	 * getValue has a side effect: the old tick is compared, so about 102 calls pass before each
	 * drop. The value goes 100, 99 … 1 and back to 100, so it never returns 0.
	 */
	class GMAaa {

		int value = 100;

		int tick = 0;

		// 每调用超过100次减1，减到0后重置为100
		public int getValue() {

			if (tick++ > 100) {
				tick = 0;
				value--;
				if (value == 0)
					value = 100;
			}

			return value;
		}
	}
}
