package gameengine.jvhe.gameclass.stg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;

import gameengine.application.stg.achievement.STGAchievementLayer;
import gameengine.application.stg.mainmenu.STGChooseLevelLayer;
import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievementEvent;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.achievement.STGAchievementData;
import gameengine.jvhe.gameclass.stg.formation.STGFormation;
import gameengine.jvhe.gameclass.stg.sprite.boss.STGBoss;
import gameengine.jvhe.gameclass.stg.sprite.boss.groupsprite.STGBossElement;
import gameengine.jvhe.gameclass.stg.sprite.boss.groupsprite.STGBossNormaGroupSprite;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBullet;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.gameclass.stg.sprite.prop.STGProp;
import gameengine.jvhe.gameclass.stg.sprite.prop.STGPropFormation;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.unifyplatform.ndk.NDKSound;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zxln.fj.GameHost;
import zxln.fj.NDKActivity;
import zxln.fj.R;

/**
 * Playing a level from the level map. Each test starts the game as a new process, goes
 * from the main menu to the map and taps the flag, and the level runs in the real scene with its
 * own updates and touches. Where driving it by play alone would be slow, a test calls the
 * program's own methods on its live objects under the director's lock.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/** Hero entries of data.xml: HP 100, 3 bombs; its death always drops a prop_formation. */
	private static final int HERO_HP = 100;
	private static final int HERO_BOMBS = 3;

	@After
	public void stop() {
		SMSPurchase.setPaidForTest(false);
		GameHost.stop();
	}

	@Test
	public void levelZeroFromTheMapToTheWinThenTheLastLevelToTheAllClear() throws Exception {
		toTheMap();
		tapFlag();
		awaitLevel();
		// Level 0 while the game is not bought runs in super mode (G1): scroll 3 doubled.
		assertTrue(GameHost.locked(() -> STGGameData.getInstance().isSuperMode()));
		assertEquals(6, (int) GameHost.locked(() -> game().getGameLayer().getSceneVerticalMoveSpeed()));

		// Dragging moves the hero by the finger's movement, at most its speed (100 in super mode)
		// a frame, and no closer than 30 px to the sides.
		GameHost.touch(MotionEvent.ACTION_DOWN, 460, 400);
		GameHost.touch(MotionEvent.ACTION_MOVE, 460, 400);
		GameHost.touch(MotionEvent.ACTION_MOVE, 20, 400);
		GameHost.await("the hero at the left border", () -> hero().getX() == 30
				&& Math.abs(game().getGameLayer().moveX - game().getGameLayer().targetX) < 0.01);
		int[] before = GameHost.locked(() -> new int[] { GEDirector.getInstance().getTick(), (int) hero().getX() });
		GameHost.touch(MotionEvent.ACTION_MOVE, 460, 400);
		int[] after = GameHost.locked(() -> new int[] { GEDirector.getInstance().getTick(), (int) hero().getX() });
		assertTrue(after[1] - before[1] <= 100 * (after[0] - before[0]));
		GameHost.await("the hero at the right border", () -> hero().getX() == 450);
		// It fires its formation (A level 5: five shots a volley) by itself.
		GameHost.await("a volley", () -> count(STGBullet.class, false) >= 5);
		// Swept from side to side, its fire meets the enemies that come from the born points and
		// shoot: kills score and can drop props.
		Sightings seen = new Sightings();
		for (int x = 40; !GameHost.locked(() -> seen.look() && seen.prop && seen.enemyBullet
				|| game().getGameLayer().getCamera().getY() <= 1200); x = 480 - x) {
			GameHost.touch(MotionEvent.ACTION_MOVE, x, 400);
		}
		GameHost.touch(MotionEvent.ACTION_UP, 240, 400);
		assertTrue("enemies", seen.enemy);
		assertTrue("enemy fire", seen.enemyBullet);
		assertTrue("a kill scores", seen.score);
		assertTrue("a prop dropped", seen.prop);
		// Back to the middle, under the boss's core.
		float x = GameHost.locked(() -> hero().getX());
		GameHost.touch(MotionEvent.ACTION_DOWN, 240, 400);
		GameHost.touch(MotionEvent.ACTION_MOVE, 240, 400);
		GameHost.touch(MotionEvent.ACTION_MOVE, 480 - x, 400);
		GameHost.await("the hero in the middle", () -> Math.abs(hero().getX() - 240) < 1);
		GameHost.touch(MotionEvent.ACTION_UP, 480 - x, 400);

		int warnPlays = plays(R.raw.warn);
		GameHost.await("the boss to explode", () -> seen.look()
				&& STGEnemyPoolManager.getInstacne().getBossUnit().isDieEffectOver());
		assertTrue("the warning", seen.warn);
		assertEquals(warnPlays + 1, plays(R.raw.warn));
		assertEquals("scroll speeds: super mode, then the trigger point's", "[4, 6]", seen.speeds.toString());
		assertTrue("the boss came", seen.boss);
		assertTrue("its element took hits", seen.bossHit);
		GameHost.await("the win screen", () -> seen.look() && enabled("gameOverLayer"));
		assertTrue("the hero flew out", seen.heroOut);

		// Win: nextLevel() unlocked level 1 and moved on to it; the result shows the tallies and
		// the achievement earned (the boss killed within 60 s of the warning).
		GameHost.frames(2);
		String carried = GameHost.locked(() -> {
			STGGameData data = STGGameData.getInstance();
			assertTrue(game().isWin());
			assertEquals(1, data.getLevel());
			assertEquals(1, data.getCurrentLevel());
			STGHero hero = hero();
			assertEquals(game().getScore() + hero.getHp() * 50 + hero.getBomb() * 1000, data.getScore());
			assertTrue(shownAchievements().contains("boss_in_60s"));
			// The born points keep their own loop flag: the data still loops for the next play.
			assertTrue(STGData.getInstance().getBornPointData("bp_fighters").isLoop());
			return hero.getFormationID() + " " + hero.leftFriendNumber + hero.rightFriendNumber;
		});

		// The result screen's buttons: achievements list and back, store and back.
		GameHost.tap(370, 598);
		assertTrue(enabled("achievementMenlayer") && !enabled("gameOverLayer"));
		GameHost.tap(436, 72);
		assertTrue(enabled("gameOverLayer"));
		GameHost.tap(230, 690);
		assertTrue(enabled("storeLayer") && !enabled("gameOverLayer"));
		GameHost.tap(430, 50);
		assertTrue(enabled("gameOverLayer"));

		// Levels 1-3 are unlocked by the same nextLevel() the clear calls, then Continue saves and
		// goes to the map, where the last level is selected.
		GameHost.locked(() -> {
			for (int i = 0; i < 3; i++) {
				assertTrue(STGGameData.getInstance().nextLevel());
			}
			return null;
		});
		GameHost.tap(365, 696);
		GameHost.awaitMainMenu();
		assertTrue(enabled("chooseLevelLayer"));
		assertEquals(4, savedLevel());

		// It is gated by the unlock purchase, bought here.
		tapFlag();
		assertTrue(enabled("unLockLevelLayer"));
		SMSPurchase.setPaidForTest(true);
		GameHost.tap(130, 475);
		GameHost.await("the unlock", () -> STGGameData.getInstance().isBuyUnlock() && !enabled("unLockLevelLayer"));
		tapFlag();
		awaitLevel();
		GameHost.locked(() -> {
			assertFalse(STGGameData.getInstance().isSuperMode());
			assertEquals(3, game().getGameLayer().getSceneVerticalMoveSpeed());
			// The hero carries its weapon and wingmen over from the level it left.
			assertEquals(carried, hero().getFormationID() + " " + hero().leftFriendNumber + hero().rightFriendNumber);
			return null;
		});
		Sightings last = new Sightings();
		awaitCamera(0, last);
		GameHost.await("the all-clear banner", () -> last.look() && enabled("throughLevelLayer"));
		assertTrue(GameHost.locked(() -> STGGameData.getInstance().isPass()));
		GameHost.await("the win screen after it", () -> enabled("gameOverLayer") && game().isWin());
		GameHost.tap(365, 696);
		GameHost.awaitMainMenu();
		assertTrue(enabled("mainMenuLayer"));
	}

	@Test
	public void propsPickedUpTakeEffect() {
		toTheMap();
		tapFlag();
		awaitLevel();
		// A death (through the hero's own hurt) and respawn give back the base weapon and no
		// wingmen, so every prop has something to change.
		killHero(4);
		GameHost.await("the base weapon", () -> hero().isNormalState() && hero().getFormationLevel() == 1);
		GameHost.await("the hero hurt", () -> {
			if (hero().getHp() > 50) {
				hero().hurt(50);
			}
			return hero().getHp() <= 50;
		});
		GameHost.locked(() -> {
			STGGameLayer layer = game().getGameLayer();
			STGHero hero = hero();
			int hp = hero.getHp();
			int score = game().getScore();
			int gold = STGGameData.getInstance().getGoldCount();
			List<GESprite> before = new ArrayList<>(layer.getSprites());
			for (String id : new String[] { "prop_hp", "prop_bomb", "prop_friend", "prop_formation" }) {
				layer.bornProp(id, hero.getX(), hero.getY());
			}
			layer.bornGold(hero.getX(), hero.getY());
			layer.bornMoney(hero.getX(), hero.getY());
			// Each new prop's frame update moves it and picks it up on the hero.
			for (GESprite sprite : new ArrayList<>(layer.getSprites())) {
				if (!before.contains(sprite)) {
					sprite.update();
					assertFalse(sprite.getDataId(), sprite.isEnable());
				}
			}
			assertEquals(hp + 30, hero.getHp());
			assertEquals(HERO_BOMBS + 1, hero.getBomb());
			assertTrue(hero.isHaveFriend);
			assertEquals("hero_a2", hero.getFormationID());
			assertEquals(score + 100, game().getScore());
			assertEquals(1, game().getGoldNum());
			assertEquals(gold + 1, STGGameData.getInstance().getGoldCount());

			// The formation rule: another type switches at the same level, the same type goes up
			// to level 5 and no further.
			hero.setFormationType("B");
			assertEquals("hero_b2", hero.getFormationID());
			for (int i = 0; i < 4; i++) {
				hero.setFormationType("B");
			}
			assertEquals("hero_b5", hero.getFormationID());
			return null;
		});
		GameHost.await("the wingmen", () -> hero().leftFriendNumber == 1 && hero().rightFriendNumber == 1
				&& game().getGameLayer().leftFriend.isEnable());
	}

	@Test
	public void heroDiesRespawnsAndLosesWhenTheRebornIsNotBought() throws Exception {
		toTheMap();
		tapFlag();
		awaitLevel();
		GameHost.await("the hero in play", () -> hero().isNormalState());
		GameHost.frames(40); // past the entry's invulnerability

		// An enemy shot, fired at the hero through the program's own formation, takes its attack.
		GameHost.locked(() -> {
			STGFormation shot = game().getGameLayer().creatFormation("enemy_shot");
			shot.init();
			shot.generate(STGBulletPoolManager.getInstance().getCannonBulletPool(), true, hero().getX(),
					hero().getY() - 150);
			return null;
		});
		GameHost.await("the hit", () -> hero().getHp() <= HERO_HP - 10);

		// At 0 HP the hero dies: one life less (saved), its prop dropped where it died.
		killHero(4);
		GameHost.locked(() -> {
			assertEquals(4, STGGameData.getInstance().getLife());
			assertFalse(hero().isEnable());
			boolean dropped = false;
			for (GESprite sprite : game().getGameLayer().getSprites()) {
				dropped |= sprite instanceof STGPropFormation && sprite.isEnable()
						&& Math.abs(sprite.getX() - hero().getX()) < 20 && Math.abs(sprite.getY() - hero().getY()) < 20;
			}
			assertTrue(dropped);
			return null;
		});
		// While lives remain it respawns with the base weapon, invulnerable while it flies in.
		GameHost.await("the respawn", () -> hero().isEnable());
		GameHost.locked(() -> {
			hero().hurt(HERO_HP);
			assertEquals(HERO_HP, hero().getHp());
			assertEquals("hero_a1", hero().getFormationID());
			assertEquals(0, hero().leftFriendNumber + hero().rightFriendNumber);
			return null;
		});

		// Achievements in play: the third death on level 0 completes "crash_3_level_1".
		STGAchievementData crash = achievement("crash_3_level_1");
		Sightings seen = new Sightings();
		seen.banner = crash;
		killHero(3, seen);
		assertEquals("its reward goes to the store gold", 30, killHero(2, seen));
		try (DataInputStream saved = new DataInputStream(new FileInputStream(
				new File(NDKActivity.getInstance().getFilesDir(), "acmfile.bin")))) {
			saved.skipBytes(5 * GameHost.locked(() -> STGData.getInstance().getAchievementDatas().indexOf(crash)));
			assertEquals(3, saved.readInt());
			assertTrue(saved.readBoolean());
		}
		killHero(1, seen);
		killHero(0, seen);
		// With no life left the death opens the reborn dialog and pauses the game.
		killHero(-1, seen);
		GameHost.await("the reborn dialog", () -> seen.look() && (Boolean) GameHost.field(game(), "isBuyReborn"));
		assertEquals(0, (int) GameHost.locked(() -> STGGameData.getInstance().getLife()));
		assertFalse(GameHost.locked(() -> game().getGameLayer().isUpdate()));
		GameHost.await("the banner for it", () -> seen.look() && seen.bannerShown);

		// Buying the reborn (index 1) goes unpaid: the lose screen, which lists what was earned.
		GameHost.tap(98, 466);
		GameHost.await("the lose screen", () -> enabled("gameOverLayer"));
		GameHost.locked(() -> {
			assertFalse(game().isWin());
			assertFalse(enabled("inGameMenuLayer"));
			assertTrue(shownAchievements().contains("crash_3_level_1"));
			assertTrue(shownAchievements().contains("respawn_5"));
			return null;
		});
		GameHost.tap(95, 696); // Main menu
		GameHost.awaitMainMenu();
		assertTrue(enabled("mainMenuLayer"));
	}

	@Test
	public void rebornDialogBoughtRevivesInFullAndCancelledGoesToTheMenu() {
		toTheMap();
		tapFlag();
		awaitLevel();
		killHero(4);
		GameHost.await("the respawn with the base weapon", () -> hero().isNormalState());
		// The dialog afterDie opens when no life is left, opened through the same call.
		GameHost.locked(() -> {
			game().goHeroRebornLayer();
			return null;
		});
		SMSPurchase.setPaidForTest(true);
		GameHost.tap(98, 466);
		GameHost.await("the paid reborn", () -> hero().getLife() == 5);
		GameHost.locked(() -> {
			assertEquals("hero_a5", hero().getFormationID());
			assertEquals(HERO_BOMBS + 3, hero().getBomb());
			assertTrue(game().getGameLayer().isUpdate());
			game().goHeroRebornLayer();
			return null;
		});
		GameHost.tap(381, 466); // Cancel
		GameHost.awaitMainMenu();
		assertTrue(enabled("mainMenuLayer"));
	}

	@Test
	public void replayingAnEarlierLevelUnlocksNothingNew() {
		GameHost.start();
		GameHost.awaitMainMenu();
		GameHost.locked(() -> {
			STGGameData data = STGGameData.getInstance();
			data.nextLevel();
			data.nextLevel();
			assertEquals(2, data.getLevel());
			data.setCurrentLevel(0);
			assertTrue(data.nextLevel());
			assertEquals(2, data.getLevel());
			assertEquals(1, data.getCurrentLevel());
			return null;
		});
	}

	/** Each level load records the level and each win checks the runs; 2, 3, 4 are the last three. */
	@Test
	public void theLastThreeLevelsWonWithoutABombCompleteTheirAchievement() {
		GameHost.startToMainMenu();
		STGAchievementData noBomb = achievement("no_bomb_last_3");
		GameHost.locked(() -> {
			for (int level = 2; level < 5; level++) {
				STGGameData.getInstance().setLevel(level);
				STGAchievement.getInstance().addPlayLevelIDs();
				STGAchievement.getInstance().updateGameWin();
			}
			assertTrue(noBomb.isPerform());
			return null;
		});
	}

	/** What the tests watch for while a level plays, read under the lock at every poll. */
	private static final class Sightings {
		final Set<Integer> speeds = new TreeSet<>();
		boolean enemy, enemyBullet, score, prop, warn, boss, bossHit, heroOut, bannerShown;
		STGAchievementData banner;

		boolean look() {
			STGGameLayer layer = game().getGameLayer();
			speeds.add(layer.getSceneVerticalMoveSpeed());
			enemy |= !STGEnemyPoolManager.getInstacne().getAliveEnemys().isEmpty();
			enemyBullet |= count(STGBullet.class, true) > 0;
			score |= game().getScore() > 0;
			prop |= count(STGProp.class, null) > 0;
			warn |= (Boolean) GameHost.field(layer, "isShowWarn");
			STGBoss bossUnit = STGEnemyPoolManager.getInstacne().getBossUnit();
			boss |= bossUnit.isEnable();
			for (STGBossNormaGroupSprite part : STGEnemyPoolManager.getInstacne().getAliveBossElements()) {
				bossHit |= ((STGBossElement) GameHost.field(part, "bossElement")).getHp() < 1500;
			}
			heroOut |= hero().getHeroState() == STGHero.STATE_COME_OUT_SCENE;
			bannerShown |= banner != null && STGAchievementEvent.getInstance().getAchievementData() == banner
					&& STGAchievementLayer.getInstance().getSprites().get(0).isVisable();
			return true;
		}
	}

	/** From a new start, past the daily popup and the main menu, to the level map. */
	private static void toTheMap() {
		GameHost.startToMainMenu();
		GameHost.tap(240, 650); // START
		assertTrue(enabled("chooseLevelLayer"));
	}

	/** Taps the flag of the selected level, once the map has scrolled to it. */
	private static void tapFlag() {
		float[] at = new float[2];
		GameHost.await("the map at the selected level", () -> {
			STGChooseLevelLayer map = (STGChooseLevelLayer) GameHost.field(GameHost.scene(), "chooseLevelLayer");
			short[] box = map.hitSprite.getBox(2, 0);
			at[0] = map.hitSprite.getX() + box[0] + box[2] / 2;
			at[1] = map.hitSprite.getY() + box[1] + box[3] / 2;
			return map.mapX == map.mapLimitX[map.currentClick];
		});
		GameHost.tap(at[0], at[1]);
	}

	private static void awaitLevel() {
		GameHost.await("the level", () -> GameHost.scene() instanceof STGGameScene && game().getLoadCount() >= 100
				&& hero().isNormalState());
	}

	/** Waits while the level scrolls up to the given camera height, in stages. */
	private static void awaitCamera(int y, Sightings seen) {
		for (int stage = 3600; stage > y - 1200; stage -= 1200) {
			int to = Math.max(stage, y);
			GameHost.await("the camera at " + to,
					() -> seen.look() && game().getGameLayer().getCamera().getY() <= to);
		}
	}

	private static void killHero(int livesLeft) {
		killHero(livesLeft, null);
	}

	/**
	 * Hurts the hero by its full HP, through its own hurt(), whenever it can be hurt, until it has
	 * died; returns what the death added to the store gold.
	 */
	private static int killHero(int livesLeft, Sightings seen) {
		int[] gold = new int[1];
		GameHost.await("a death", () -> {
			if (seen != null) {
				seen.look();
			}
			STGHero hero = hero();
			if (hero.isEnable() && hero.isNormalState()) {
				gold[0] = STGGameData.getInstance().getGoldCount();
				hero.hurt(HERO_HP);
				gold[0] = STGGameData.getInstance().getGoldCount() - gold[0];
			}
			return hero.getLife() == livesLeft;
		});
		return gold[0];
	}

	private static STGAchievementData achievement(String name) {
		return GameHost.locked(() -> {
			for (STGAchievementData item : STGData.getInstance().getAchievementDatas()) {
				if (item.getNameFrame().equals(name)) {
					return item;
				}
			}
			throw new AssertionError(name);
		});
	}

	/** The achievements the result screen shows, by the icon each of its slots plays. */
	private static List<String> shownAchievements() {
		List<String> shown = new ArrayList<>();
		GELayer result = (GELayer) GameHost.field(game(), "gameOverLayer");
		for (GESprite slot : result.getSprites()) {
			for (STGAchievementData item : STGData.getInstance().getAchievementDatas()) {
				if (slot.isEnable() && slot.getAnimation() != null && slot.getActionId(item.getNameFrame()) != -1
						&& (slot.getActionId(item.getNameFrame()) & 0xFFFF) == slot.getCurrentActionIdx()) {
					shown.add(item.getNameFrame());
				}
			}
		}
		return shown;
	}

	private static int savedLevel() throws Exception {
		try (DataInputStream saved = new DataInputStream(new FileInputStream(
				new File(NDKActivity.getInstance().getFilesDir(), STGGameData.FILE_NAME)))) {
			saved.skipBytes(12); // speed, hp, bombs
			return saved.readInt();
		}
	}

	/** How often the shared sound pool has played a raw sound. */
	private static int plays(int rawId) {
		SoundPool pool = (SoundPool) GameHost.field(NDKSound.class, "soundPool");
		return shadowOf(pool).getResourcePlaybacks(rawId).size();
	}

	/** Enabled sprites of a kind in the game layer; for bullets, enemy ones or the hero's side. */
	private static int count(Class<? extends GESprite> kind, Boolean enemy) {
		int count = 0;
		for (GESprite sprite : game().getGameLayer().getSprites()) {
			if (kind.isInstance(sprite) && sprite.isEnable()
					&& (enemy == null || ((STGBullet) sprite).isEnemy() == enemy)) {
				count++;
			}
		}
		return count;
	}

	private static STGGameScene game() {
		return (STGGameScene) GameHost.scene();
	}

	private static STGHero hero() {
		return game().getGameLayer().getHero();
	}

	private static boolean enabled(String layer) {
		return GameHost.locked(() -> ((GELayer) GameHost.field(GameHost.scene(), layer)).isEnable());
	}
}
