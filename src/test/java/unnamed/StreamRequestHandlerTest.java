package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandIn;

/**
 * The update job over a socket to the stand-in server: an urgent request for the checksum table
 * (7 blocks of 512 bytes, each opening with the 5-byte key) and a prefetch for an index (key with
 * bit 31 set, matched against the other queue; an urgent request carries the flag closed, which
 * CachedArchive reads to re-request a failed group), every reply byte under the XOR key that a reset
 * chose and the adoption announced. Its poll reads the time through Clock.
 */
class StreamRequestHandlerTest {

	/** The field name declared on type or the nearest superclass, made accessible. */
	static java.lang.reflect.Field field(Class<?> type, String name) throws ReflectiveOperationException {
		// getDeclaredField sees only a class's own fields, so each superclass is tried in turn.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look further up
			}
		}
		// No class in the chain declares it.
		throw new NoSuchFieldException(name);
	}

	@Test
	void fetchesTheChecksumTableAndAnIndexFromTheStandIn(@TempDir File dir) throws Exception {
		try (StandIn standIn = new StandIn(new File(dir, "key.properties"));
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), standIn.port())) {
			socket.getOutputStream().write(new byte[] { 15, 0, 0, 3, 42 });
			assertEquals(0, socket.getInputStream().read());
			StreamRequestHandler handler = new StreamRequestHandler();
			// The reset chooses the XOR key, so the adoption below has a key to announce.
			handler.enqueueEntry(0, 0, (byte) 0);
			assertTrue(handler.statusFlags != 0);
			handler.dispatchObject(SocketStream.open(socket, 15000), true, (byte) 0);
			// Urgent checksum table, 255/255.
			ByteStream2 table = handler.createNodeWithPriority(255, 255, (byte) 0, true, 0);
			// Prefetch of index 3, whose key has bit 31 set.
			ByteStream2 index = handler.createNodeWithPriority(255, 3, (byte) 2, false, 0);
			// At most 2000 polls of 5 ms, about 10 s; ready stays true while a reply is pending.
			for (int poll = 0; poll < 2000 && (table.ready || index.ready); poll++) {
				assertTrue(handler.hasPendingData());
				Thread.sleep(5);
			}
			assertFalse(table.ready || index.ready);
			assertArrayEquals(standIn.group(255, 255), table.readBytes(0));
			byte[] indexBytes = index.readBytes(0);
			// The index reply carries 2 bytes after the group, so only the rest is compared.
			assertArrayEquals(standIn.group(255, 3), Arrays.copyOf(indexBytes, indexBytes.length - 2));
		}
	}

	@Test
	void requestsAreKeyedArchiveThenGroupFlaggedUrgentAndCappedAt100UrgentAnd20Prefetches() {
		StreamRequestHandler handler = new StreamRequestHandler();
		for (int group = 0; group < 100; group++) {
			assertTrue(handler.createNodeWithPriority(255, group, (byte) 0, true, 0).closed);
		}
		// The 101st urgent request is refused.
		assertThrows(RuntimeException.class, () -> handler.createNodeWithPriority(255, 100, (byte) 0, true, 0));
		// 19 here and the one below make the 20 prefetches allowed.
		for (int group = 0; group < 19; group++) {
			handler.createNodeWithPriority(7, group, (byte) 2, false, 0);
		}
		ByteStream2 last = handler.createNodeWithPriority(7, 70000, (byte) 2, false, 0);
		// The key, read through its multiplier, is the archive shifted 32 left plus the group;
		// 70000 shows the group keeps more than 16 bits.
		assertEquals((7L << 32) + 70000, last.key * -4199716928609149267L);
		assertFalse(last.closed);
		assertThrows(RuntimeException.class, () -> handler.createNodeWithPriority(7, 20, (byte) 2, false, 0));
		assertEquals(100, handler.writeAvailableCount((byte) 0));
		assertEquals(20, handler.readAvailableCount(0));
	}

	@Test
	void aReplyForNoQueuedRequestDropsTheConnection() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket peer = server.accept()) {
			StreamRequestHandler handler = new StreamRequestHandler();
			handler.dispatchObject(SocketStream.open(socket, 15000), true, (byte) 0);
			handler.createNodeWithPriority(255, 255, (byte) 0, true, 0);
			peer.getOutputStream().write(new byte[] { -1, 0, 0, 0, 3 }); // the key of 255/3
			boolean alive = true;
			for (int poll = 0; poll < 2000 && alive; poll++) {
				// False once the job has dropped the connection.
				alive = handler.hasPendingData();
				Thread.sleep(5);
			}
			assertFalse(alive);
			assertNull(handler.stream);
		}
	}

	@Test
	void anAdoptedSocketWhoseFirstWriteFailsIsDroppedAfterAReset() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket peer = server.accept()) {
			StreamRequestHandler handler = new StreamRequestHandler();
			// With a reset first, adopting the socket writes the key's announcement, the write
			// that fails here.
			handler.enqueueEntry(0, 0, (byte) 0);
			handler.dispatchObject(new SocketConnection(socket, 15000) {
				@Override
				public void writeBuffer(byte[] bytes, int off, int len, int timeout) throws java.io.IOException {
					throw new java.io.IOException();
				}
			}, true, (byte) 0);
			assertNull(handler.stream);
		}
	}
}
