package unnamed;

import java.math.BigInteger;

/**
 * The signed index of every archive, sent as a container like every reply (ValueCode.decompress
 * unpacks it). It starts with the archive count; then, for each archive, its
 * crc, revision, file count and size as big-endian ints and its 64-byte digest. The rest of the
 * buffer is an RSA block that, raised to the exponent modulo the modulus, ends with the digest of
 * everything before it. An index whose block does not match throws.
 */
public class EntryIndex {
	static final int DIGEST_LENGTH = 64;

	PackedBlob[] blobs;

	EntryIndex(ByteBuffer2 buffer, BigInteger modulus, BigInteger exponent) {
		buffer = new ByteBuffer2(ValueCode.decompress(buffer.data, 1767179555));
		// One unsigned byte, so at most 255 archives.
		int count = buffer.readUnsignedByte((byte) 0);
		blobs = new PackedBlob[count];
		for (int slot = 0; slot < count; slot++) {
			int crc = buffer.readIntBE((byte) 0);
			int revision = buffer.readIntBE((byte) 0);
			int fileCount = buffer.readIntBE((byte) 0);
			int size = buffer.readIntBE((byte) 0);
			byte[] digest = new byte[DIGEST_LENGTH];
			buffer.readBytes(digest, 0, DIGEST_LENGTH, 0);
			// PackedBlob takes the file count before the revision, unlike the stream order.
			blobs[slot] = new PackedBlob(crc, fileCount, revision, size, digest);
		}
		// Here the offset is the length of everything the signature covers: with 10 archives, 1 +
		// 10 * (16 + 64) = 801 bytes.
		int signedLength = buffer.offset * -129418455;
		byte[] expected = KeyHandler.digest(buffer.data, 0, signedLength, (byte) 0);
		byte[] signed = new byte[buffer.data.length - signedLength];
		buffer.readBytes(signed, 0, signed.length, 0);
		// toByteArray may drop leading zero bytes or add a sign byte, so only the last 64 bytes
		// are compared.
		byte[] plain = new BigInteger(signed).modPow(exponent, modulus).toByteArray();
		// Too short to hold a digest: the index is refused.
		if (plain.length < DIGEST_LENGTH) {
			throw new RuntimeException();
		}
		for (int i = 0; i < DIGEST_LENGTH; i++) {
			if (plain[plain.length - DIGEST_LENGTH + i] != expected[i]) {
				throw new RuntimeException();
			}
		}
	}
}
