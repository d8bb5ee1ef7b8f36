package unnamed;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandIn;

/**
 * The checksum table as the stand-in serves it (unpacked from its mode-0 container): its RSA block
 * under the public key must end with the Whirlpool digest of the rest, else the table is refused.
 * The digest is KeyHandler's and the entries are PackedBlobs: skipped until both are built.
 */
class EntryIndexTest {

	@Test
	void acceptsTheSignedTableAndRefusesOneWithAByteChanged(@TempDir File dir) throws Exception {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.KeyHandler") && StreamRequestHandlerTest.built("unnamed.PackedBlob"),
				"EntryIndex needs unnamed.KeyHandler and unnamed.PackedBlob, not built yet");
		try (StandIn standIn = new StandIn(new File(dir, "key.properties"))) {
			byte[] container = standIn.group(255, 255);
			byte[] table = Arrays.copyOfRange(container, 5, container.length);
			new EntryIndex(new ByteBuffer2(table), standIn.modulus(), standIn.exponent());
			table[1] ^= 1; // the first archive's CRC
			assertThrows(RuntimeException.class, () -> new EntryIndex(new ByteBuffer2(table), standIn.modulus(), standIn.exponent()));
		}
	}
}
