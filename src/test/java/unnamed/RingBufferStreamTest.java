package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.junit.jupiter.api.Test;

/**
 * The input ring under a connection (RingBufferStream, which SocketConnection asks whether a
 * packet's bytes are in with checkAvailable and reads with readTimeout): the pump thread holds at
 * most the capacity asked for; a wait for n bytes refuses n below 1 or past the capacity, and says
 * no until n bytes are in; a read refuses a range outside its array, gives no more than is in, and
 * once the input has ended still gives the bytes left, then fails.
 */
class RingBufferStreamTest {

	static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Polls every 5 ms for up to 10 s, since the pump thread takes in bytes some time after
		// they are written.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean();) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(5);
		}
	}

	static boolean has(RingBufferStream ring, int count) {
		try {
			return ring.checkAvailable(count, 0);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	void aWaitForBytesRefusesCountsTheRingCannotHoldAndSaysNoUntilTheyAreIn() throws Exception {
		PipedOutputStream peer = new PipedOutputStream();
		// The pipe buffers 64 bytes; the ring holds 8.
		RingBufferStream ring = new RingBufferStream(new PipedInputStream(peer, 64), 8);
		// 0 is below 1 and 9 is past the capacity of 8.
		assertThrows(IOException.class, () -> ring.checkAvailable(0, 0));
		assertThrows(IOException.class, () -> ring.checkAvailable(9, 0));
		// Nothing is written yet, so even a full ring's worth is not in.
		assertFalse(ring.checkAvailable(8, 0));
		peer.write(new byte[] { 1, 2, 3 });
		peer.flush();
		await(() -> has(ring, 3));
		// 3 bytes are in and 4 are asked for, so the answer is still no.
		assertFalse(ring.checkAvailable(4, 0));
		// Closing ends the input for the pump thread.
		peer.close();
	}

	@Test
	void theRingHoldsAtMostItsCapacityAndEveryByteComesOutInOrder() throws Exception {
		byte[] input = new byte[20];
		for (int i = 0; i < input.length; i++)
			input[i] = (byte) (i + 1);
		RingBufferStream ring = new RingBufferStream(new ByteArrayInputStream(input), 8);
		byte[] read = new byte[20];
		int total = 0;
		await(() -> has(ring, 8));
		// Extra time for the pump to read past 8 if it would; available staying at 8 shows it
		// stops at the capacity.
		Thread.sleep(20);
		assertEquals(8, ring.available());
		// Taking 5 leaves 3 in and room for 5 more.
		assertEquals(5, ring.readTimeout(read, 0, 5, 0));
		total = 5;
		// Reads 3 at a time until all 20 are out, within 10 s; 20 bytes through an 8-byte ring
		// must wrap and still come out as 1 .. 20.
		for (long end = System.currentTimeMillis() + 10000; total < read.length && System.currentTimeMillis() < end;)
			total += ring.readTimeout(read, total, Math.min(3, read.length - total), 0);
		assertArrayEquals(input, read);
	}

	@Test
	void afterTheInputEndsTheBytesLeftAreReadThenReadsFail() throws Exception {
		RingBufferStream ring = new RingBufferStream(new ByteArrayInputStream(new byte[] { 9, 8, 7 }), 16);
		// Waits until the pump has recorded the end of the input.
		await(() -> {
			synchronized (ring) {
				return ring.failure != null;
			}
		});
		byte[] read = new byte[8];
		// 8 asked, the 3 left given; the rest of the array is untouched.
		assertEquals(3, ring.readTimeout(read, 0, 8, 0));
		assertArrayEquals(new byte[] { 9, 8, 7, 0, 0, 0, 0, 0 }, read);
		// With nothing left, both reads and waits fail.
		assertThrows(IOException.class, () -> ring.readTimeout(read, 0, 1, 0));
		assertThrows(IOException.class, () -> ring.checkAvailable(1, 0));
	}

	@Test
	void aReadRefusesARangeOutsideItsArray() throws Exception {
		RingBufferStream ring = new RingBufferStream(new ByteArrayInputStream(new byte[4]), 8);
		byte[] read = new byte[4];
		// A negative length, a negative offset, and offset 3 with length 2 past the 4-byte array.
		assertThrows(IOException.class, () -> ring.readTimeout(read, 0, -1, 0));
		assertThrows(IOException.class, () -> ring.readTimeout(read, -1, 2, 0));
		assertThrows(IOException.class, () -> ring.readTimeout(read, 3, 2, 0));
	}
}
