package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

/**
 * The ring that the connection's outgoing bytes go through (SocketConnection writes each packet
 * into a ThreadedWriter, whose thread writes them to the socket): bytes come out whole and in
 * order across the ring's wrap, a write that does not fit is refused whole without blocking, a
 * failed stream makes every later write fail, and a stopped writer closes its stream and takes
 * no more.
 */
class ThreadedWriterTest {

	/** A stream that records what it gets, optionally holding its first write until released. */
	static class Sink extends OutputStream {
		final ByteArrayOutputStream got = new ByteArrayOutputStream();
		/**
		 * A count of 0 never blocks; 1 holds the first write until the test counts it down.
		 */
		final CountDownLatch release;
		volatile boolean closed;

		Sink(int holds) {
			release = new CountDownLatch(holds);
		}

		@Override
		public void write(int b) {
			write(new byte[] { (byte) b }, 0, 1);
		}

		@Override
		public void write(byte[] data, int offset, int length) {
			try {
				// Runs on the writer's thread, so holding here stalls the ring, not the test.
				release.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// Locked with waitFor's copy, as the writer's thread appends while the test reads.
			synchronized (got) {
				got.write(data, offset, length);
			}
		}

		@Override
		public void close() {
			closed = true;
		}

		/** What the stream got, once it holds count bytes or ten seconds have passed. */
		byte[] waitFor(int count) throws InterruptedException {
			// Gives up after 10 s so a stalled writer fails the assertion instead of hanging the
			// run.
			for (long end = System.currentTimeMillis() + 10000; got.size() < count && System.currentTimeMillis() < end;) {
				Thread.sleep(1);
			}
			synchronized (got) {
				return got.toByteArray();
			}
		}
	}

	@Test
	void bytesComeOutInOrderAcrossTheWrapAndAStoppedWriterClosesItsStream() throws Exception {
		Sink sink = new Sink(0);
		// A 16-byte ring: the 280 bytes in 7-byte writes wrap it many times.
		ThreadedWriter writer = new ThreadedWriter(sink, 16);
		byte[] all = new byte[7 * 40];
		for (int i = 0; i < all.length; i++) {
			// A varying pattern, so bytes out of order or repeated show.
			all[i] = (byte) (i * 13 + 1);
		}
		for (int at = 0; at < all.length; at += 7) {
			writer.writeBuffer(all, at, 7);
			// Waiting for each write keeps the 7 bytes within the free room of the ring.
			sink.waitFor(at + 7);
		}
		assertArrayEquals(all, sink.waitFor(all.length));
		// a range past the end of the array is refused, the writer still healthy
		assertThrows(IOException.class, () -> writer.writeBuffer(all, all.length - 3, 7));
		writer.writeBuffer(all, 0, 2);
		// The 2 bytes land straight after the first 280, so byte 281 is all[1].
		assertEquals(all[1], sink.waitFor(all.length + 2)[all.length + 1]);
		writer.stop((byte) 0);
		assertTrue(sink.closed);
		assertThrows(IOException.class, () -> writer.writeBuffer(new byte[1], 0, 1));
	}

	@Test
	void aWriteThatDoesNotFitIsRefusedWholeAndTheRingStaysIntact() throws Exception {
		Sink sink = new Sink(1);
		ThreadedWriter writer = new ThreadedWriter(sink, 10);
		byte[] first = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
		// Exactly fills the 10-byte ring; the held stream frees none of it.
		writer.writeBuffer(first, 0, 10);
		// the stream holds the first ten bytes: none of them is free yet
		assertThrows(IOException.class, () -> writer.writeBuffer(new byte[] { 99 }, 0, 1));
		// Three bytes are refused too, and none of them is kept: the bytes after the release are
		// 11, 12, 13 only.
		assertThrows(IOException.class, () -> writer.writeBuffer(new byte[4], 1, 3));
		sink.release.countDown();
		assertArrayEquals(first, sink.waitFor(10));
		// The released write freed the ring.
		writer.writeBuffer(new byte[] { 11, 12, 13 }, 0, 3);
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 }, sink.waitFor(13));
		writer.stop((byte) 0);
	}

	@Test
	void afterTheStreamFailsEveryWriteFailsWithItsError() throws Exception {
		CountDownLatch tried = new CountDownLatch(1);
		OutputStream failing = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				tried.countDown();
				throw new IOException("connection reset");
			}
		};
		ThreadedWriter writer = new ThreadedWriter(failing, 8);
		writer.writeBuffer(new byte[] { 1 }, 0, 1);
		assertTrue(tried.await(10, java.util.concurrent.TimeUnit.SECONDS));
		// The writer's thread records the stream's error after the failed write; wait for it.
		for (long end = System.currentTimeMillis() + 10000; writer.error == null && System.currentTimeMillis() < end;) {
			Thread.sleep(1);
		}
		IOException refused = assertThrows(IOException.class, () -> writer.writeBuffer(new byte[] { 2 }, 0, 1));
		// Later writes carry the stream's own error message.
		assertTrue(refused.getMessage().contains("connection reset"), refused.getMessage());
		writer.stop((byte) 0);
	}
}
