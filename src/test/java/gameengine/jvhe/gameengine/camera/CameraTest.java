package gameengine.jvhe.gameengine.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameengine.jvhe.gameengine.GESprite;

import org.junit.Test;

/**
 * The follow camera: it steps at most 20 a frame toward the sprite less the offset, inside its
 * limits or its lock.
 */
public class CameraTest {
	/**
	 * JUnit builds a new instance for each test, so the sprite, the move totals and the count
	 * start fresh every time.
	 */
	private final GESprite sprite = new GESprite();
	private float movedX;
	private float movedY;
	private int moves;

	private static void update(GECamera camera, int frames) {
		for (int i = 0; i < frames; i++) {
			camera.update();
		}
	}

	private static void assertAt(float x, float y, GECamera camera) {
		assertEquals(x, camera.getX(), 0);
		assertEquals(y, camera.getY(), 0);
	}

	private GEFollowCamera follow() {
		sprite.setPosition(300, 500);
		GEFollowCamera camera = GEFollowCamera.create(sprite, 200, 300, 100, 100);
		camera.setCameraListener(new GECameraListener() {
			public void moveEvent(float moveX, float moveY) {
				movedX += moveX;
				movedY += moveY;
				moves++;
			}
		});
		return camera;
	}

	/** The sprite less the offset is (200,400); the limits stop it at (200,300). */
	@Test
	public void followsTheSpriteWithinItsLimitsAndReportsEachMove() {
		GEFollowCamera camera = follow();
		camera.update();
		// One frame moves 20 on both axes from (0,0).
		assertAt(20, 20, camera);
		update(camera, 30);
		// Thirty-one frames in all: x arrives after 10 steps of 20, y after 15.
		assertAt(200, 300, camera);
		// Ten frames move in x, fifteen in y; frames that move nothing are not reported.
		assertEquals(200, movedX, 0);
		assertEquals(300, movedY, 0);
		// A frame that moves both axes is reported once, so the count equals y's 15 frames.
		assertEquals(15, moves);
	}

	/** Locked to sprite x 150..200 (camera 50..100) and y 0..100, then unlocked. */
	@Test
	public void lockHoldsTheCameraUntilUnlocked() {
		GEFollowCamera camera = follow();
		update(camera, 20);
		camera.lockVertical(0, 301);
		assertFalse("a lock past the limits is refused", camera.isLock());
		camera.lock(150, 200, 0, 100);
		assertTrue(camera.isLock());
		// From (200,300), x needs 5 steps down to 100 and y exactly 10.
		update(camera, 10);
		assertAt(100, 100, camera);
		sprite.setPosition(0, 0);
		update(camera, 5);
		// The target (-100,-100) is held to (50,0); y's 100 takes all 5 frames.
		assertAt(50, 0, camera);

		camera.unlock();
		assertFalse(camera.isLock());
		camera.update();
		assertAt(50, 0, camera); // the old lock minimum stays the floor
		sprite.setPosition(1000, 1000);
		// From (50,0), y needs all 15 frames to climb 300; x arrives after 8.
		update(camera, 15);
		assertAt(200, 300, camera);
	}

	@Test
	public void horizontalWatchCameraFollowsOnlyX() {
		sprite.setPosition(300, 500);
		GEFollowCamera camera = GEFollowCamera.createHorizontalWatchCamera(sprite, 1000, 100);
		update(camera, 3);
		// Three steps of 20 in x; y never moves.
		assertAt(60, 0, camera);
	}

	/** The scrolling camera climbs 5 a frame from y 100 and stops at the top. */
	@Test
	public void scrollsByItselfToTheTop() {
		GEFollowCamera camera = GEFollowCamera.create(5, 100);
		camera.update();
		assertAt(0, 95, camera);
		// Twenty-six frames of 5 would pass 100, so the camera stops at 0 rather than going below.
		update(camera, 25);
		assertAt(0, 0, camera);
	}
}
