package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;

/**
 * A cache container of compression type 1, as ComponentEnv.decodeBlock hands it over: the bzip2
 * stream without its "BZh9" header, from offset 9 of the container (after the type byte and the
 * two length ints).
 */
class Bzip2DecompressorTest {

	@Test
	void unpacksAHeaderlessStreamFromOffsetNine() throws Exception {
		byte[] plain = new byte[20000];
		for (int i = 0; i < plain.length; i++) {
			// The sample data follows a pattern but does not repeat, so the stream runs to more
			// than one trivial run.
			plain[i] = (byte) (i * i >> 5);
		}
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		try (BZip2CompressorOutputStream bzip = new BZip2CompressorOutputStream(packed, 9)) {
			bzip.write(plain);
		}
		byte[] stream = packed.toByteArray();
		// Drops the 4-byte "BZh9" header, which the decompressor does not expect.
		int length = stream.length - 4;
		// The first 9 bytes stand where the type byte and the two length ints lie in a container.
		byte[] container = new byte[9 + length];
		System.arraycopy(stream, 4, container, 9, length);

		byte[] out = new byte[plain.length];
		// The decompressor reports how many bytes it wrote, and that must be the whole plain
		// length.
		assertEquals(plain.length, Bzip2Decompressor.decompress(out, out.length, container, length, 9));
		assertArrayEquals(plain, out);
	}
}
