package standin.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import unnamed.IsaacCipher;

/**
 * The login's opcode cipher: the client's IsaacCipher and the stand-in server's ISAAC, keyed with
 * the same four seed words, give the same stream, across more than one 256-word block.
 */
class IsaacCipherTest {

	@Test
	void clientAndServerStreamsAgree() {
		int[] seed = { 0x12345678, -559038737, 7, 50 };
		// Separate copies keep one side's use of its seed array from reaching the other's.
		IsaacCipher client = new IsaacCipher(seed.clone());
		Isaac server = new Isaac(seed.clone());
		// 600 words run past two 256-word blocks, so the refill between blocks is compared too,
		// not only the first block.
		for (int i = 0; i < 600; i++) {
			assertEquals(server.next(), client.nextWord((byte) 0), "word " + i);
		}
	}
}
