package gameengine.application.stg.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zxln.fj.GameHost.await;
import static zxln.fj.GameHost.locked;
import static zxln.fj.GameHost.scene;

import android.view.KeyEvent;

import gameengine.application.stg.game.STGGameOverLayer;
import gameengine.application.stg.game.STGInGameMenuLayer;
import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zxln.fj.GameHost;

/** The store (STGStoreLayer): gold upgrades, real-money packs and where it leaves to. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private static final int[] MENU_SHOP = { 396, 730 };
	private static final int[] EXIT = { 430, 50 };
	private static final int[] SPEED = { 130, 340 };
	private static final int[] WINGMAN = { 320, 340 };
	private static final int[] WEAPON = { 130, 500 };
	private static final int[] HP = { 320, 500 };
	private static final int[] OK = { 240, 465 };
	private static final int[][] MONEY_PACKS = { { 130, 180 }, { 320, 180 }, { 120, 620 }, { 240, 620 }, { 360, 620 } };

	@After
	public void stop() {
		SMSPurchase.setPaidForTest(false);
		GameHost.stop();
	}

	/** Job 3: each upgrade takes its price, applies and saves; the success box holds touches until OK. */
	@Test
	public void goldUpgradesTakeThePriceAndSave() {
		int gold = openStoreWithGold(500 + 2000 + 5000 + 500);
		GameHost.tap(SPEED);
		GameHost.tap(WINGMAN); // the success box takes this touch
		assertEquals(gold - 500, (int) GameHost.saved(STGGameData::getGoldCount));
		GameHost.tap(OK);
		buy(WINGMAN);
		buy(WEAPON);
		buy(HP);

		assertEquals(gold - 8000 + 100, (int) GameHost.saved(STGGameData::getGoldCount)); // + spend_1000's reward
		assertEquals(20 + 5, (int) GameHost.saved(STGGameData::getSpeed));
		assertEquals(25 + 10, (int) GameHost.saved(STGGameData::getMissileAttack));
		assertTrue(GameHost.saved(STGGameData::isWeaponLimit));
		assertEquals(100 + 10, (int) GameHost.saved(STGGameData::getHp)); // hero hp 100 in data.xml, +10%
	}

	/** Speed stops at 100, wingman fire at 105 and the weapon limit after one: no more is sold. */
	@Test
	public void maxedUpgradesAreNotSold() {
		int gold = openStoreWithGold(16 * 500 + 8 * 2000 + 5000 + 5000) - 29000 + 100; // + spend_1000's reward
		for (int i = 0; i < 16; i++) {
			buy(SPEED);
		}
		for (int i = 0; i < 8; i++) {
			buy(WINGMAN);
		}
		buy(WEAPON);
		assertEquals(gold, (int) GameHost.saved(STGGameData::getGoldCount));

		GameHost.tap(SPEED);
		GameHost.tap(WINGMAN);
		GameHost.tap(WEAPON);
		assertEquals(gold, (int) GameHost.saved(STGGameData::getGoldCount));
		assertEquals(100, (int) GameHost.saved(STGGameData::getSpeed));
		assertEquals(105, (int) GameHost.saved(STGGameData::getMissileAttack));
	}

	/** Too little gold charges the 4500-gold pack (index 5) instead of the item. */
	@Test
	public void tooLittleGoldChargesTheGoldPack() {
		int gold = openStoreWithGold(0); // below the speed's 500
		GameHost.tap(SPEED);
		assertEquals(gold, (int) GameHost.saved(STGGameData::getGoldCount));
		SMSPurchase.setPaidForTest(true);
		GameHost.tap(SPEED);
		assertEquals(gold + 4500, (int) GameHost.saved(STGGameData::getGoldCount));
		assertEquals(20, (int) GameHost.saved(STGGameData::getSpeed));
	}

	/** Job 4: half-off, VIP and the three gold packs grant only when paid, and save. */
	@Test
	public void moneyPacksGrantOnlyWhenPaid() {
		int gold = openStoreWithGold(0);
		for (int[] pack : MONEY_PACKS) {
			GameHost.tap(pack);
		}
		assertEquals(gold, (int) GameHost.saved(STGGameData::getGoldCount));
		assertEquals(0, (int) GameHost.saved(STGGameData::getLife));

		SMSPurchase.setPaidForTest(true);
		for (int[] pack : MONEY_PACKS) {
			GameHost.tap(pack);
		}
		// + first_purchase's reward, saved with the next pack
		assertEquals(gold + 1500 + 4500 + 8000 + 50, (int) GameHost.saved(STGGameData::getGoldCount));
		assertEquals(10 + 50, (int) GameHost.saved(STGGameData::getLife));
		assertEquals(15 + 75, (int) GameHost.saved(STGGameData::getBombValue));
	}

	/** Job 5 in the menu: back to the main menu (state 0) and to the map (state 1, by BACK). */
	@Test
	public void storeLeavesToTheMenuOrTheMap() {
		openStoreWithGold(0);
		GameHost.tap(EXIT);
		assertTrue(GameHost.enabled(STGMainMenuLayer.class) && !GameHost.enabled(STGStoreLayer.class));

		GameHost.tap(new int[] { 240, 650 }); // START
		GameHost.tap(new int[] { 420, 22 }); // the map's Shop
		assertTrue(GameHost.enabled(STGStoreLayer.class) && !GameHost.enabled(STGChooseLevelLayer.class));
		GameHost.key(KeyEvent.KEYCODE_BACK);
		assertTrue(GameHost.enabled(STGChooseLevelLayer.class) && !GameHost.enabled(STGStoreLayer.class));
	}

	/**
	 * Job 5 in the game: back to the pause menu (state 3) and to the result screen (state 5). The
	 * result screen comes from the program's goGameWin(), as a win calls it; a real win of level 0
	 * takes about 40 s of play.
	 */
	@Test
	public void storeInTheGameLeavesToThePauseMenuOrTheResultScreen() {
		GameHost.startToMainMenu();
		GameHost.tap(new int[] { 240, 650 }); // START
		GameHost.tap(new int[] { 245, 470 }); // level 0's flag
		await("level 0", () -> scene() instanceof STGGameScene && ((STGGameScene) scene()).getLoadCount() >= 100);
		GameHost.tap(new int[] { 48, 44 }); // pause
		GameHost.tap(new int[] { 240, 370 }); // the pause menu's store
		assertTrue(GameHost.enabled(STGStoreLayer.class) && !GameHost.enabled(STGInGameMenuLayer.class));
		GameHost.tap(EXIT);
		assertTrue(GameHost.enabled(STGInGameMenuLayer.class) && !GameHost.enabled(STGStoreLayer.class));

		GameHost.tap(new int[] { 240, 305 }); // resume
		locked(() -> {
			((STGGameScene) scene()).goGameWin();
			return null;
		});
		GameHost.tap(new int[] { 230, 690 }); // the result screen's store
		assertTrue(GameHost.enabled(STGStoreLayer.class) && !GameHost.enabled(STGGameOverLayer.class));
		GameHost.tap(EXIT);
		assertTrue(GameHost.enabled(STGGameOverLayer.class) && !GameHost.enabled(STGStoreLayer.class));
	}

	/** Opens the store from the main menu's Shop, with gold added and saved as play adds it; gives the balance. */
	private static int openStoreWithGold(int gold) {
		GameHost.startToMainMenu();
		locked(() -> {
			STGGameData.getInstance().addGoldCount(gold);
			return STGGameData.getInstance().saveData();
		});
		GameHost.tap(MENU_SHOP);
		assertTrue(GameHost.enabled(STGStoreLayer.class));
		return GameHost.saved(STGGameData::getGoldCount);
	}

	private static void buy(int[] item) {
		GameHost.tap(item);
		GameHost.tap(OK);
	}
}
