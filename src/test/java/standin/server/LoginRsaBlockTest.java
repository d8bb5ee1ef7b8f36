package standin.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ByteBuffer2;

/**
 * The login block's secret part: the client writes its key byte 10 and the four ISAAC seeds as
 * ClientState.buildSeedPacketA does and seals them with ByteBuffer2.rsaEncrypt under the public
 * half; the stand-in reads the length short and opens the block with its private key, as
 * Main.serveLogin does, and must find the seeds.
 */
class LoginRsaBlockTest {

	@Test
	void theServersKeyOpensTheClientsBlockToItsSeeds(@TempDir File dir) throws Exception {
		Main server = Main.loadOrCreateKey(new File(dir, "key.properties"));
		int[] seeds = { 99999998, 0, 123456, 7 };
		ByteBuffer2 block = new ByteBuffer2(518);
		block.writeByteD(10, (byte) 0);
		for (int seed : seeds) {
			block.writeIntBE(seed, (byte) 0);
		}
		// A trailing short after the seeds: reading it back shows the block opened to its full
		// length, not just the seeds.
		block.writeShortBE(4242, 0);
		block.rsaEncrypt(server.publicExponent, server.modulus, 0);

		Main.Reader sent = new Main.Reader(block.data);
		byte[] rsa = new byte[sent.readShort()];
		sent.read(rsa);
		// The offset is held times -129418455; equality means the length short and the block used
		// every byte the client wrote.
		assertEquals(sent.offset, block.offset * -129418455);
		// The plaintext starts with byte 10, which is below 0x80, so toByteArray adds no sign byte
		// and the reader starts on the key byte.
		Main.Reader opened = new Main.Reader(new BigInteger(rsa).modPow(server.privateExponent, server.modulus).toByteArray());
		assertEquals(10, opened.readByte());
		for (int seed : seeds) {
			assertEquals(seed, opened.readInt());
		}
		assertEquals(4242, opened.readShort());
	}
}
