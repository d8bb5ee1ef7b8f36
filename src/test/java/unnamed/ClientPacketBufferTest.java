package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A client packet as the game job builds it (LoaderTask.createStreamBuffer, as ErrorReport sends
 * its report): the buffer is sized by the opcode's declared length (-1 a byte-sized packet, 260;
 * -2 a short-sized one, 10000; a fixed length up to 18, 20), the opcode goes first under the
 * session's ISAAC stream, and a released packet is the next one handed out.
 */
class ClientPacketBufferTest {

	static final int[] SEED = { 1, 2, 3, 4 };

	@Test
	void theBufferFitsTheDeclaredLengthAndTheOpcodeIsEnciphered() {
		IsaacCipher cipher = new IsaacCipher(SEED.clone());
		// A second stream from the same seed yields the word the packet's opcode was enciphered
		// with.
		IsaacCipher check = new IsaacCipher(SEED.clone());
		// Each case lists the opcode, its number and the buffer length its declared size gives.
		Object[][] cases = { { Opcodes.opcode0, 0, 260 }, { Opcodes.opcode2, 2, 20 }, { Opcodes.opcode14, 14, 10000 }, { Opcodes.opcode113, 113, 260 } };
		for (Object[] c : cases) {
			PooledBuffer packet = LoaderTask.createStreamBuffer((Opcodes) c[0], cipher, (byte) 0);
			assertEquals((int) c[2], packet.buffer.data.length, "opcode " + c[1]);
			// The position, read back with its multiplier, is 1: only the opcode is written.
			assertEquals(1, packet.buffer.offset * -129418455);
			// The opcode byte is the opcode plus the next ISAAC word, cut to 8 bits.
			assertEquals((byte) ((int) c[1] + check.nextWord((byte) 0)), packet.buffer.data[0], "opcode " + c[1]);
		}
	}

	@Test
	void aReleasedPacketIsTheNextOneHandedOut() {
		IsaacCipher cipher = new IsaacCipher(SEED.clone());
		PooledBuffer first = LoaderTask.createStreamBuffer(Opcodes.opcode1, cipher, (byte) 0);
		// The released packet goes back to the pool and is handed out next.
		first.release(0);
		PooledBuffer second = LoaderTask.createStreamBuffer(Opcodes.opcode2, cipher, (byte) 0);
		assertSame(first, second);
		// The reused packet is sized again for opcode2's length.
		assertEquals(20, second.buffer.data.length);
	}
}
