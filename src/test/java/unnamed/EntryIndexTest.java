package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandIn;

/**
 * The checksum table as the stand-in serves it, in its container (EntryIndex unpacks it): its RSA
 * block under the public key must end with the Whirlpool digest of the rest, else the table is
 * refused. The loader (ResourceCache2.tryLoad, which the login stage polls) reads it only once
 * StreamRequestHandler has filled the urgent request's reply and cleared its ready flag. The digest
 * is KeyHandler's and the entries are PackedBlobs.
 */
class EntryIndexTest {

	@Test
	void acceptsTheSignedTableAndRefusesOneWithAByteChanged(@TempDir File dir) throws Exception {
		try (StandIn standIn = new StandIn(new File(dir, "key.properties"))) {
			byte[] table = standIn.group(255, 255);
			new EntryIndex(new ByteBuffer2(table), standIn.modulus(), standIn.exponent());
			// One changed bit under the signature changes the digest, so the RSA block no longer
			// matches and the table must be refused.
			table[6] ^= 1; // the first archive's CRC
			assertThrows(RuntimeException.class, () -> new EntryIndex(new ByteBuffer2(table), standIn.modulus(), standIn.exponent()));
		}
	}

	@Test
	void theLoaderWaitsForTheReplyThenLoadsTheTable(@TempDir File dir) throws Exception {
		try (StandIn standIn = new StandIn(new File(dir, "key.properties"))) {
			ResourceCache2 cache = (ResourceCache2) ResourceCache2.class.getDeclaredConstructors()[0]
					.newInstance(new StreamRequestHandler(), null, null, standIn.modulus(), standIn.exponent());
			// No reply has been filled yet, so the loader must report not loaded.
			assertFalse(cache.tryLoad((byte) 0));
			byte[] reply = standIn.group(255, 255);
			// The reply is filled as StreamRequestHandler would fill it: the table in the buffer,
			// the offset at its end, then the ready flag cleared; all three before the next poll.
			cache.container.buffer = new ByteBuffer2(reply);
			cache.container.buffer.offset = reply.length * 629117209;
			cache.container.ready = false;
			assertTrue(cache.tryLoad((byte) 0));
		}
	}
}
