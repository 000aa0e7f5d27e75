/*
 * Adds two lambda updaters through the manager's list, runs update twice with a removal in
 * between, and expects the calls a, b and then only b.
 */
package toolset.java.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpdateTest {
	@SuppressWarnings("unchecked")
	@Test
	public void managerUpdatesEachRegisteredUpdaterOncePerFrameUntilRemoved() {
		final StringBuilder calls = new StringBuilder();
		CUpdateAble a = () -> calls.append('a');
		CUpdateAble b = () -> calls.append('b');
		CUpdateManager manager = new CUpdateManager();
		manager.getUpdateAbles().add(a);
		manager.getUpdateAbles().add(b);
		manager.update();
		// remove returns true for an updater that was registered, and b alone runs in the next
		// update.
		assertTrue(manager.remove(a));
		manager.update();
		assertEquals("abb", calls.toString());
	}
}
