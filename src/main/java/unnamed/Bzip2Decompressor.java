package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Unpacks the bzip2 blocks of the cache's containers. A container keeps the bzip2 stream without its
 * four-byte "BZh" header, so the header is put back in front before the stream is decoded.
 */
public class Bzip2Decompressor {
	/**
	 * The fourth byte, '9', is the bzip2 block size level, so the decoder accepts blocks of up to
	 * 900k.
	 */
	static final byte[] HEADER = { 'B', 'Z', 'h', '9' };

	/**
	 * Decodes length bytes of in, from offset on, into the first outLength bytes of out.
	 */
	public static int decompress(byte[] out, int outLength, byte[] in, int length, int offset) {
		InputStream stream = new SequenceInputStream(new ByteArrayInputStream(HEADER), new ByteArrayInputStream(in, offset, length));
		try (BZip2CompressorInputStream bzip = new BZip2CompressorInputStream(stream)) {
			int read = 0;
			// One read may return fewer bytes than asked; a stream that ends early leaves the
			// count below outLength.
			while (read < outLength) {
				int n = bzip.read(out, read, outLength - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return read;
		} catch (IOException e) {
			// A corrupt or truncated block surfaces as an unchecked exception.
			throw new RuntimeException(e);
		}
	}
}
