/*
 * Runs a GEProgressTask with a stub observer. The task's thread reports progress, and the stub
 * records that thread and opens a latch. The test then checks that the scene has not changed, sets
 * the observer's stop flag and joins the task. The new scene is expected to be running only after
 * that.
 */
package gameengine.jvhe.gameengine.load;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GEScene;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class LoadTaskTest {
	/**
	 * These fields are volatile because the task's thread reads them while the test thread writes
	 * them.
	 */
	private volatile boolean stopped;
	private volatile Thread loader;
	private final CountDownLatch loading = new CountDownLatch(1);

	private final GEProgressObserver observer = new GEProgressObserver() {
		public void updateProgress(Object arg) {
			loader = Thread.currentThread();
			loading.countDown();
		}

		public int getLoadCount() {
			return 0;
		}

		public void reset() {
		}

		public boolean isStopped() {
			return stopped;
		}

		public void setStopped(boolean isStopped) {
			stopped = isStopped;
		}
	};

	/** Loading runs on the task's thread; the scene switches once the observer says it is done. */
	@Test
	public void loadsOnItsThreadThenSwitchesScene() throws InterruptedException {
		GEScene next = new GEScene();
		GEProgressTask task = new GEProgressTask(observer, next);
		GEProgressTask.runWithProgressTask(task, false);
		loading.await(10, TimeUnit.SECONDS);
		// The reporting thread must be the task itself, so the loading work does not run on the
		// test thread.
		assertSame(task, loader);
		assertNotSame(next, GEDirector.getInstance().getRunningScene());

		observer.setStopped(true);
		// join is bounded to 10 s, so the test cannot hang if the task misses the stop flag.
		task.join(10000);
		assertSame(next, GEDirector.getInstance().getRunningScene());
	}
}
