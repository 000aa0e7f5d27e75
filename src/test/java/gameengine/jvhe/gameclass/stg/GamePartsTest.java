/*
 * Drives parts of the game package through the Robolectric host: a mist sprite and an NPC are
 * added to level 0's live game layer and checked after real frames run, and story data is parsed
 * from XML nodes built in memory. Each step that touches live sprites goes through
 * GameHost.locked, so it runs under the director's lock, and frames advance only between those
 * blocks.
 */
package gameengine.jvhe.gameclass.stg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameengine.jvhe.gameclass.stg.data.story.STGDialogueData;
import gameengine.jvhe.gameclass.stg.data.story.STGMapStoryData;
import gameengine.jvhe.gameclass.stg.data.story.STGStoryData;
import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.STGNpc;
import gameengine.jvhe.gameclass.stg.sprite.mist.STGLoopMistSprite;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.camera.GECamera;
import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zxln.fj.GameHost;

/** Parts of the game package that no screen creates yet, used as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class GamePartsTest {
	@After
	public void stop() {
		// JUnit runs this after every test, pass or fail, so the host a test started does not
		// carry into the next one.
		GameHost.stop();
	}

	@Test
	public void mistOverlayRollsItsTilesDownPinnedToTheCamera() throws Exception {
		STGGameLayer layer = level();
		STGLoopMistSprite mist = GameHost.locked(() -> new STGLoopMistSprite());
		int added = GameHost.locked(() -> {
			layer.addSprite(mist);
			// The tick when the mist is added is the base for counting how many frames it has
			// scrolled.
			return GEDirector.getInstance().getTick();
		});
		GameHost.frames(5);
		GameHost.locked(() -> {
			GECamera camera = layer.getCamera();
			assertEquals(camera.getX(), mist.getX(), 0);
			assertEquals(camera.getY(), mist.getY(), 0);
			// 24 px down a frame, wrapping at the height of its tile, in_game_menu module 19
			// (480x300).
			int frames = GEDirector.getInstance().getTick() - added;
			// Worked case: 5 frames give -24*5 = -120, floorMod(-120, 300) = 180, so offsetY must
			// be -180; 13 frames give -312, floorMod 288, so -288.
			assertEquals(-Math.floorMod(-24 * frames, 300), (float) GameHost.field(GameHost.field(mist, "mist"), "offsetY"), 0);
			return null;
		});
	}

	@Test
	public void npcTakesItsDataIdAndKnowsWhetherItIsInView() {
		STGGameLayer layer = level();
		float[] at = new float[2];
		STGNpc npc = GameHost.locked(() -> {
			STGNpc made = new STGNpc();
			made.setDataId("npc_0");
			GECamera camera = layer.getCamera();
			// Its view reaches 10 px past the sides of the screen and not past the bottom.
			made.setPosition(camera.getX() - 11, camera.getY() + 800);
			// 11 px left of the camera is just outside the 10 px margin.
			assertFalse(made.isInVisualField());
			// Exactly 10 px left is still inside, so the margin's edge counts as in view.
			made.setX(camera.getX() - 10);
			assertTrue(made.isInVisualField());
			layer.addSprite(made);
			// The position is copied out under the lock so it can be compared after the frames
			// run.
			at[0] = made.getX();
			at[1] = made.getY();
			return made;
		});
		GameHost.frames(2);
		// Passive: it stays where it was put while the level scrolls up, out of view.
		GameHost.locked(() -> {
			assertEquals("npc_0", npc.getDataId());
			assertEquals(at[0], npc.getX(), 0);
			assertEquals(at[1], npc.getY(), 0);
			assertFalse(npc.isInVisualField());
			return null;
		});
	}

	@Test
	public void storyDataReadsMapStoriesAndSkipsLevelStories() {
		// The level_story node is skipped and the note inside the last map_story is ignored,
		// leaving two map stories, with 2 and 1 dialogues.
		UPXMLNode story = node("story",
				node("map_story", dialogue("100000031", "100000001"), dialogue("100000032", "100000002")),
				node("level_story", dialogue("1", "2")),
				node("map_story", node("note"), dialogue("7", "8")));
		STGStoryData data = new STGStoryData();
		data.importXML(story);

		List<STGMapStoryData> maps = data.getMapStoryDatas();
		assertEquals(2, maps.size());
		List<STGDialogueData> first = maps.get(0).getDialogueDatas();
		assertEquals(2, first.size());
		assertEquals(100000031, first.get(0).getIcon());
		assertEquals(100000001, first.get(0).getText());
		assertEquals(100000032, first.get(1).getIcon());
		assertEquals(100000002, first.get(1).getText());
		List<STGDialogueData> second = maps.get(1).getDialogueDatas();
		assertEquals(1, second.size());
		assertEquals(7, second.get(0).getIcon());
		assertEquals(8, second.get(0).getText());
	}

	/** Enters level 0 as the level map does, and returns its game layer. */
	private static STGGameLayer level() {
		GameHost.startToMainMenu();
		STGGameScene scene = GameHost.enterLevel0();
		// The scene comes back from enterLevel0, but its layer is read under the lock like every
		// other live object.
		return GameHost.locked(scene::getGameLayer);
	}

	private static UPXMLNode node(String name, UPXMLNode... children) {
		UPXMLNode node = new UPXMLNode(name);
		for (UPXMLNode child : children) {
			node.addSubNode(child);
		}
		return node;
	}

	private static UPXMLNode dialogue(String icon, String text) {
		UPXMLNode dialogue = node("dialogue");
		// Attributes go in as strings; the assertions show importXML reads them back as ints, for
		// example "7" to 7.
		dialogue.addAttribute("icon", icon);
		dialogue.addAttribute("text", text);
		return dialogue;
	}
}
