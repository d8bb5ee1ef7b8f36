package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/**
 * The socket stream that the update and login connections read and write through: a reply longer
 * than its ring comes out whole and in order across the wrap, writes reach the peer, and once the
 * peer has closed the next read fails (the update poll drops the stream on it). A close is seen as
 * soon as the pump meets it, bytes still in the ring or not, as the first commit has it.
 */
class SocketConnectionTest {

	@Test
	void readsAcrossTheRingsWrapWritesThroughAndFailsAfterThePeerCloses() throws Exception {
		byte[] reply = new byte[1000];
		for (int i = 0; i < reply.length; i++) {
			// i * 7 cut to a byte repeats only every 256 bytes, so a chunk read out of order or
			// twice breaks the comparison.
			reply[i] = (byte) (i * 7);
		}
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket peer = server.accept()) {
			// A ring of 100 bytes against a 1000 byte reply, so reading has to cross the wrap many
			// times.
			SocketStream stream = SocketStream.open(socket, 100);
			stream.writeBuffer(new byte[] { 1, 2, 3, 4, 5, 6 }, 0, 6, 0);
			byte[] request = new byte[6];
			new DataInputStream(peer.getInputStream()).readFully(request);
			assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6 }, request);

			OutputStream out = peer.getOutputStream();
			out.write(reply);
			byte[] read = new byte[reply.length];
			int total = 0;
			// At most 37 bytes a read, a size not dividing 100, so chunks straddle the wrap at
			// shifting points; the ten second deadline ends a hang.
			for (long end = System.currentTimeMillis() + 10000; total < read.length && System.currentTimeMillis() < end;) {
				int available = stream.readUnsigned(0);
				total += stream.readBuffer(read, total, Math.min(available, 37), 0);
			}
			assertArrayEquals(reply, read);
			out.close();
			// Polled until the close is seen; with no IOException within ten seconds, assertThrows
			// fails.
			assertThrows(IOException.class, () -> {
				for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
					stream.readUnsigned(0);
				}
			});
			// The stream is closed before the try block closes the sockets.
			stream.setClosed((byte) 0);
		}
	}
}
