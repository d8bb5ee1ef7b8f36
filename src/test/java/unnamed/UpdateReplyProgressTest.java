package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * A reply of the update job as StreamRequestHandler fills it (ByteStream2): its buffer is the
 * header, the body and a trailer of trailerLength bytes that the stream never fills (the group's
 * version goes there); the percentage done (readInt, which CachedArchive.getLoadPercent shows for a
 * pending index) is the position times 100 over the buffer less the trailer, 0 before the header
 * came; the bytes are handed over (readBytes) only once the handler cleared ready and the position
 * reached the trailer, the trailer included, and are refused before.
 */
class UpdateReplyProgressTest {

	/**
	 * A reply whose buffer holds length bytes, trailer bytes of them never filled, with the
	 * position already at position.
	 */
	static ByteStream2 reply(int length, int trailer, int position) {
		ByteStream2 reply = new ByteStream2();
		reply.trailerLength = (byte) trailer;
		reply.buffer = new ByteBuffer2(new byte[length]);
		// The offset is stored scaled by the field's multiplier.
		reply.buffer.offset = position * 629117209;
		return reply;
	}

	@Test
	void progressIsThePositionInHundredthsOfTheBufferLessItsTrailer() {
		assertEquals(0, new ByteStream2().readInt(0));
		assertEquals(0, reply(102, 2, 0).readInt(0));
		// The 102-byte buffer less its 2-byte trailer is 100, so position p reads as p percent;
		// with no trailer, 50 * 100 / 102 truncates to 49.
		assertEquals(5, reply(102, 2, 5).readInt(0));
		assertEquals(50, reply(102, 2, 50).readInt(0));
		assertEquals(99, reply(102, 2, 99).readInt(0));
		assertEquals(100, reply(102, 2, 100).readInt(0));
		// without a trailer the whole buffer counts
		assertEquals(49, reply(102, 0, 50).readInt(0));
	}

	@Test
	void theBytesComeWithTheTrailerOnceTheHandlerMarkedTheReplyDone() {
		ByteStream2 done = reply(102, 2, 100);
		// Cleared as the handler clears it when the reply is done.
		done.ready = false;
		byte[] data = done.readBytes(0);
		// The buffer's own array is handed over, trailer included, all 102 bytes.
		assertSame(done.buffer.data, data);
		assertEquals(102, data.length);
	}

	@Test
	void theBytesAreRefusedWhilePendingOrShort() {
		ByteStream2 pending = reply(102, 2, 100);
		// Still ready, so still pending.
		assertThrows(RuntimeException.class, () -> pending.readBytes(0));
		ByteStream2 shortOne = reply(102, 2, 99);
		shortOne.ready = false;
		// Position 99 is one byte short of the trailer.
		assertThrows(RuntimeException.class, () -> shortOne.readBytes(0));
	}
}
