/*
 * Drives the static UPKeyManager frame by frame. keyPressed and keyReleased record input, and
 * update() latches it for the frame. Double-press, hold, combination and store queries then read
 * the latched state. Because the state is static, the setup clears keys and runs ten empty frames,
 * so no earlier test's history is still live.
 */
package gameengine.jvhe.unifyplatform.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameengine.jvhe.unifyplatform.key.UPKeyManager.CombinationKey;

import org.junit.Before;
import org.junit.Test;

/** Key extras, one frame at a time: keys arrive, then the frame's update() latches them. */
public class KeyTest {
	private static final int LEFT = UPKey.DK_PAD_LEFT;
	private static final int RIGHT = UPKey.DK_PAD_RIGHT;
	private static final int UP = UPKey.DK_PAD_UP;

	@Before
	public void clear() {
		UPKeyManager.clearKey();
		frames(10);
	}

	private static void frames(int count) {
		for (int i = 0; i < count; i++) {
			UPKeyManager.update();
		}
	}

	/** A frame in which the key goes down and comes up again. */
	private static void tap(int key) {
		UPKeyManager.keyPressed(key);
		UPKeyManager.keyReleased(key);
		UPKeyManager.update();
	}

	@Test
	public void combinationFiresOnItsLastKeyAndRestartsOnAnotherKey() {
		int[] team = { LEFT, UP };
		String fired = "";
		// LEFT,UP fires on the second tap. LEFT is then broken by RIGHT, and UP alone cannot
		// complete the combination. The final LEFT,UP fires again, giving ".x....x".
		for (int key : new int[] { LEFT, UP, LEFT, RIGHT, UP, LEFT, UP }) {
			tap(key);
			fired += UPKeyManager.CombinationKeyPressed(team) ? "x" : ".";
		}
		assertEquals(".x....x", fired);
	}

	/** Each combination keeps its own place; six idle frames restart them. */
	@Test
	public void combinationsTrackedTogetherRestartWhenIdle() {
		CombinationKey jumpLeft = new CombinationKey(new int[] { LEFT, UP });
		CombinationKey jumpRight = new CombinationKey(new int[] { RIGHT, UP });
		String fired = "";
		// A key of 0 makes an idle frame. RIGHT,UP fires R. LEFT and UP are each followed by six
		// idle frames, so jumpLeft restarts and never fires.
		for (int key : new int[] { RIGHT, UP, 0, 0, 0, 0, 0, 0, LEFT, 0, 0, 0, 0, 0, 0, UP }) {
			tap(key);
			fired += UPKeyManager.CombinationKeyPressed_multi(jumpLeft) ? "L" : "";
			fired += UPKeyManager.CombinationKeyPressed_multi(jumpRight) ? "R" : "";
		}
		assertEquals("R", fired);
	}

	@Test
	public void doublePressAndHold() {
		tap(UP);
		// Taps three frames apart count as a double press; ten frames apart do not.
		frames(3);
		tap(UP);
		assertTrue(UPKeyManager.isKeyDoublePressed(UP));
		frames(10);
		tap(UP);
		assertFalse("ten frames apart", UPKeyManager.isKeyDoublePressed(UP));

		UPKeyManager.keyPressed(LEFT);
		frames(3);
		assertTrue(UPKeyManager.isKeyHold(LEFT));
		assertTrue(UPKeyManager.isAnyKeyHold());
		UPKeyManager.keyReleased(LEFT);
		UPKeyManager.keyPressed(UPKey.DK_BACK);
		UPKeyManager.update();
		assertFalse(UPKeyManager.isKeyHold(LEFT));
		assertTrue(UPKeyManager.isKeyHold(UPKey.DK_BACK));
		// DK_BACK is held, yet it lies outside the bits that isAnyKeyHold checks.
		assertFalse("only bits 0-16 count", UPKeyManager.isAnyKeyHold());
	}

	@Test
	public void storeKeepsTheLastPressUntilCleared() {
		tap(RIGHT);
		UPKeyManager.StoreAnyKeyPressed();
		frames(2);
		// Calling store again after two empty frames is expected to keep RIGHT, not overwrite it
		// with nothing.
		UPKeyManager.StoreAnyKeyPressed();
		assertTrue(UPKeyManager.IsKeyPressedInStore(RIGHT));
		UPKeyManager.ClearKeyPressedInStore();
		assertFalse(UPKeyManager.IsKeyPressedInStore(RIGHT));
	}
}
