package gameengine.application.stg.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zxln.fj.GameHost.await;
import static zxln.fj.GameHost.layer;
import static zxln.fj.GameHost.locked;
import static zxln.fj.GameHost.scene;

import android.view.KeyEvent;

import gameengine.application.stg.game.STGGameOverLayer;
import gameengine.application.stg.game.STGInGameMenuLayer;
import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GELayer;

import java.util.function.Function;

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
		tap(SPEED);
		tap(WINGMAN); // the success box takes this touch
		assertEquals(gold - 500, (int) saved(STGGameData::getGoldCount));
		tap(OK);
		buy(WINGMAN);
		buy(WEAPON);
		buy(HP);

		assertEquals(gold - 8000 + 100, (int) saved(STGGameData::getGoldCount)); // + spend_1000's reward
		assertEquals(20 + 5, (int) saved(STGGameData::getSpeed));
		assertEquals(25 + 10, (int) saved(STGGameData::getMissileAttack));
		assertTrue(saved(STGGameData::isWeaponLimit));
		assertEquals(100 + 10, (int) saved(STGGameData::getHp)); // hero hp 100 in data.xml, +10%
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
		assertEquals(gold, (int) saved(STGGameData::getGoldCount));

		tap(SPEED);
		tap(WINGMAN);
		tap(WEAPON);
		assertEquals(gold, (int) saved(STGGameData::getGoldCount));
		assertEquals(100, (int) saved(STGGameData::getSpeed));
		assertEquals(105, (int) saved(STGGameData::getMissileAttack));
	}

	/** Too little gold charges the 4500-gold pack (index 5) instead of the item. */
	@Test
	public void tooLittleGoldChargesTheGoldPack() {
		int gold = openStoreWithGold(0); // below the speed's 500
		tap(SPEED);
		assertEquals(gold, (int) saved(STGGameData::getGoldCount));
		SMSPurchase.setPaidForTest(true);
		tap(SPEED);
		assertEquals(gold + 4500, (int) saved(STGGameData::getGoldCount));
		assertEquals(20, (int) saved(STGGameData::getSpeed));
	}

	/** Job 4: half-off, VIP and the three gold packs grant only when paid, and save. */
	@Test
	public void moneyPacksGrantOnlyWhenPaid() {
		int gold = openStoreWithGold(0);
		for (int[] pack : MONEY_PACKS) {
			tap(pack);
		}
		assertEquals(gold, (int) saved(STGGameData::getGoldCount));
		assertEquals(0, (int) saved(STGGameData::getLife));

		SMSPurchase.setPaidForTest(true);
		for (int[] pack : MONEY_PACKS) {
			tap(pack);
		}
		// + first_purchase's reward, saved with the next pack
		assertEquals(gold + 1500 + 4500 + 8000 + 50, (int) saved(STGGameData::getGoldCount));
		assertEquals(10 + 50, (int) saved(STGGameData::getLife));
		assertEquals(15 + 75, (int) saved(STGGameData::getBombValue));
	}

	/** Job 5 in the menu: back to the main menu (state 0) and to the map (state 1, by BACK). */
	@Test
	public void storeLeavesToTheMenuOrTheMap() {
		openStoreWithGold(0);
		tap(EXIT);
		assertTrue(enabled(STGMainMenuLayer.class) && !enabled(STGStoreLayer.class));

		tap(new int[] { 240, 650 }); // START
		tap(new int[] { 420, 22 }); // the map's Shop
		assertTrue(enabled(STGStoreLayer.class) && !enabled(STGChooseLevelLayer.class));
		GameHost.key(KeyEvent.KEYCODE_BACK);
		assertTrue(enabled(STGChooseLevelLayer.class) && !enabled(STGStoreLayer.class));
	}

	/**
	 * Job 5 in the game: back to the pause menu (state 3) and to the result screen (state 5). The
	 * result screen comes from the program's goGameWin(), as a win calls it; a real win of level 0
	 * takes about 40 s of play.
	 */
	@Test
	public void storeInTheGameLeavesToThePauseMenuOrTheResultScreen() {
		GameHost.startToMainMenu();
		tap(new int[] { 240, 650 }); // START
		tap(new int[] { 245, 470 }); // level 0's flag
		await("level 0", () -> scene() instanceof STGGameScene && ((STGGameScene) scene()).getLoadCount() >= 100);
		tap(new int[] { 48, 44 }); // pause
		tap(new int[] { 240, 370 }); // the pause menu's store
		assertTrue(enabled(STGStoreLayer.class) && !enabled(STGInGameMenuLayer.class));
		tap(EXIT);
		assertTrue(enabled(STGInGameMenuLayer.class) && !enabled(STGStoreLayer.class));

		tap(new int[] { 240, 305 }); // resume
		locked(() -> {
			((STGGameScene) scene()).goGameWin();
			return null;
		});
		tap(new int[] { 230, 690 }); // the result screen's store
		assertTrue(enabled(STGStoreLayer.class) && !enabled(STGGameOverLayer.class));
		tap(EXIT);
		assertTrue(enabled(STGGameOverLayer.class) && !enabled(STGStoreLayer.class));
	}

	/** Opens the store from the main menu's Shop, with gold added and saved as play adds it; gives the balance. */
	private static int openStoreWithGold(int gold) {
		GameHost.startToMainMenu();
		locked(() -> {
			STGGameData.getInstance().addGoldCount(gold);
			return STGGameData.getInstance().saveData();
		});
		tap(MENU_SHOP);
		assertTrue(enabled(STGStoreLayer.class));
		return saved(STGGameData::getGoldCount);
	}

	private static void buy(int[] item) {
		tap(item);
		tap(OK);
	}

	private static void tap(int[] at) {
		GameHost.tap(at[0], at[1]);
	}

	private static boolean enabled(Class<? extends GELayer> type) {
		return locked(() -> layer(type).isEnable());
	}

	/** A saved value, read back from the save file into STGGameData as the menu's start does. */
	private static <T> T saved(Function<STGGameData, T> value) {
		return locked(() -> {
			STGGameData.getInstance().readData();
			return value.apply(STGGameData.getInstance());
		});
	}
}
