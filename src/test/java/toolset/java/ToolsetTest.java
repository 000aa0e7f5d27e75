/*
 * Unit tests for the toolset helpers: the object pool, the cached key-value manager, the frame
 * thread, the text and byte conversions in two helper classes, the byte buffer, sorting, string
 * checks and integer maths. The two conversion classes share the BYTES fixture and the same
 * expectations. await polls a condition so the thread test waits on progress instead of fixed
 * sleeps.
 */
package toolset.java;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ToolsetTest {
	/**
	 * The first four bytes read big-endian as 0x81FF80FF and the last four as 1. The high bits are
	 * set so sign handling shows in the results.
	 */
	private static final byte[] BYTES = { (byte) 0x81, (byte) 0xFF, (byte) 0x80, (byte) 0xFF, 0, 0, 0, 1 };

	@Test
	public void poolFillsUpFrontThenHandsOutLastInFirstOutAndNullWhenEmpty() {
		CPool<Object> pool = new CPool<Object>(1) {
			@Override
			public Object createElement() {
				return new Object();
			}
		};
		pool.createElements(1);
		// The constructor's 1 and createElements(1) together are expected to yield two elements
		// before the pool runs dry.
		assertNotNull(pool.getElement());
		assertNotNull(pool.getElement());
		assertNull(pool.getElement());

		Object first = new Object();
		Object last = new Object();
		pool.addElement(first);
		pool.addElement(last);
		// A null element is refused and is not stored.
		assertFalse(pool.addElement(null));
		// Elements come back in reverse order of adding.
		assertSame(last, pool.getElement());
		assertSame(first, pool.getElement());
		assertNull(pool.getElement());
	}

	@Test
	public void keyValueManagerCreatesAValueOnceAndThenServesItFromTheCache() {
		// The counter is an array so the anonymous subclass can change it.
		final int[] created = { 0 };
		CKeyValueManager<String, String> manager = new CKeyValueManager<String, String>() {
			@Override
			protected String createValue(String key) {
				created[0]++;
				return key.toUpperCase();
			}
		};
		String value = manager.getValue("toolset.key");
		assertEquals("TOOLSET.KEY", value);
		// The second lookup returns the same instance, and createValue has run once.
		assertSame(value, manager.getValue("toolset.key"));
		assertEquals(1, created[0]);
	}

	@Test
	public void threadRunsFramesAtItsPeriodPausesOnSuspendAndEndsOnStop() throws Exception {
		final AtomicInteger frames = new AtomicInteger();
		final CThread thread = new CThread("toolset") {
			@Override
			public void update() {
				frames.incrementAndGet();
			}
		};
		// Ten frames at 5 ms take about 50 ms; at the default 100 ms period they would take 900 ms.
		thread.setFps(5);
		thread.start();
		await(() -> frames.get() >= 10, 500);

		thread.suspend();
		// The 50 ms wait lets any frame already in progress finish before the count is sampled and
		// checked over the next 50 ms.
		CThread.delayMillisecond(50);
		int paused = frames.get();
		CThread.delayMillisecond(50);
		assertEquals(paused, frames.get());

		thread.resume();
		await(() -> frames.get() > paused, 1000);

		thread.suspend();
		CThread.delayMillisecond(50);
		thread.stop(); // must also wake the suspended thread
		await(() -> !thread.isAlive(), 1000);
	}

	/**
	 * Polls every millisecond and fails with "timed out" once the deadline passes before the
	 * condition holds.
	 */
	private static void await(Callable<Boolean> condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
	}

	@Test
	public void dataToolsConvertTextAndBigEndianBytes() {
		// Input is trimmed. Text that does not parse and null give 0, or false for booleans.
		assertEquals(42, DataTools.string2int(" 42 "));
		assertEquals(0, DataTools.string2int("4x"));
		assertEquals(0, DataTools.string2int(null));
		assertEquals(1.5f, DataTools.string2Float(" 1.5 "), 0f);
		assertEquals(0f, DataTools.string2Float(null), 0f);
		assertTrue(DataTools.string2Boolean(" TRUE "));
		assertFalse(DataTools.string2Boolean(null));

		assertEquals(0x81FF80FF, DataTools.bytes2Integer(Arrays.copyOf(BYTES, 4)));
		assertArrayEquals(Arrays.copyOf(BYTES, 4), DataTools.integer2Bytes(0x81FF80FF));
		assertArrayEquals(BYTES, DataTools.intArray2byteArray(new int[] { 0x81FF80FF, 1 }));
		// With nine bytes, the ninth is expected to be ignored, leaving two ints.
		assertArrayEquals(new int[] { 0x81FF80FF, 1 }, DataTools.byteArray2IntArray(Arrays.copyOf(BYTES, 9)));
		assertNull(DataTools.byteArray2IntArray(null));

		assertTrue(DataTools.isIntArrayEquals(new int[] { 1, 2 }, new int[] { 1, 2 }));
		assertFalse(DataTools.isIntArrayEquals(new int[] { 1, 2 }, new int[] { 1, 3 }));
		assertFalse(DataTools.isIntArrayEquals(new int[] { 1 }, new int[] { 1, 2 }));
		// Two nulls are expected to count as unequal.
		assertFalse(DataTools.isIntArrayEquals(null, null));
	}

	@Test
	public void cDataToolsConvertTextAndBigEndianBytes() {
		assertEquals(-7, CDataTools.string2int(" -7 "));
		assertEquals(0, CDataTools.string2int("4x"));
		assertEquals(0, CDataTools.string2int(null));

		assertEquals(0x81FF80FF, CDataTools.bytes2Int(Arrays.copyOf(BYTES, 4)));
		assertArrayEquals(Arrays.copyOf(BYTES, 4), CDataTools.int2Bytes(0x81FF80FF));
		assertArrayEquals(BYTES, CDataTools.ints2bytes(new int[] { 0x81FF80FF, 1 }));
		assertArrayEquals(new int[] { 0x81FF80FF, 1 }, CDataTools.bytes2Ints(Arrays.copyOf(BYTES, 9)));
		assertNull(CDataTools.bytes2Ints(null));

		assertTrue(CDataTools.isIntArrayEquals(new int[] { 1, 2 }, new int[] { 1, 2 }));
		assertFalse(CDataTools.isIntArrayEquals(new int[] { 1, 2 }, new int[] { 1, 3 }));
		assertFalse(CDataTools.isIntArrayEquals(new int[] { 1 }, new int[] { 1, 2 }));
		assertFalse(CDataTools.isIntArrayEquals(null, null));
	}

	@Test
	public void byteBufferJoinsCopiesOfTheChunksInOrder() {
		CByteBuffer buffer = new CByteBuffer();
		byte[] chunk = { 1, 2 };
		buffer.add(chunk);
		// Changing the chunk after adding it must not alter the buffer, so the test expects add to
		// keep its own copy.
		chunk[0] = 9;
		buffer.add(new byte[] { 3 });
		assertEquals(3, buffer.available());
		assertArrayEquals(new byte[] { 1, 2, 3 }, buffer.getByteArray());
	}

	@Test
	public void insertSortOrdersAscending() {
		// The values include duplicates and negatives to check that equal values both survive.
		int[] values = { 3, -1, 2, -1, 0 };
		SortTools.insertSort(values);
		assertArrayEquals(new int[] { -1, -1, 0, 2, 3 }, values);
	}

	@Test
	public void stringIsEmptyWhenNullOrZeroLength() {
		assertTrue(StringTools.isEmpty(null));
		assertTrue(StringTools.isEmpty(""));
		assertFalse(StringTools.isEmpty(" "));
	}

	@Test
	public void integerTrigReadsTheTableOfSinTimes256() {
		// The results are sine or cosine times 256: sin 30 = 0.5·256 = 128, and speed 3 at 30
		// degrees gives 3·128 = 384. cos 180·3·256 = -768.
		assertEquals(128, IntegerMathTools.Sin(30));
		assertEquals(-256, IntegerMathTools.Sin(-90));
		assertEquals(128, IntegerMathTools.Cos(60));
		assertEquals(384, IntegerMathTools.GetSpeedMultiplySin(30, 3));
		assertEquals(-768, IntegerMathTools.GetSpeedMultiplyCos(180, 3));
	}

	@Test
	public void integerLineEquationsInterpolateThroughTwoPoints() {
		// The line through (2,1) and (6,9) is y = 2x - 3.
		assertEquals(5, IntegerMathTools.LineEquationGetYByX(4, 2, 1, 6, 9));
		// Solving y = 2x - 3 for y = 5 gives x = 4.
		assertEquals(4, IntegerMathTools.LineEquationGetXByY(5, 2, 1, 6, 9));
	}

	@Test
	public void randomDrawsStayInTheirRanges() {
		// An empty range returns its bound: Random(5,5) is 5 and Random(0) is 0.
		assertEquals(5, IntegerMathTools.Random(5, 5));
		assertEquals(0, IntegerMathTools.Random(0));
		for (int i = 0; i < 200; i++) {
			// The larger bound comes first, and the draw falls in [30,60).
			int between = IntegerMathTools.Random(60, 30);
			assertTrue(between >= 30 && between < 60);
			// With true, the sign of the bound is dropped, giving [0,10). With false, the range
			// spans both signs, [-10,10).
			int plus = IntegerMathTools.Random(true, -10);
			assertTrue(plus >= 0 && plus < 10);
			int signed = IntegerMathTools.Random(false, 10);
			assertTrue(signed >= -10 && signed < 10);
			int below = IntegerMathTools.Random(10);
			assertTrue(below >= 0 && below < 10);
			assertTrue(CAbsoluteRandom.random.nextInt() >= 0);
		}
	}
}
