package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.Charset;

import org.junit.jupiter.api.Test;

/**
 * The byte side of the client's text rule (ErrorReport.isPrintableChar, which the URL decoder and
 * the string readers ask before turning a CP-1252 byte into a char): every byte but 0 stands for a
 * character, except the five that the code page leaves unassigned (0x81, 0x8D, 0x8F, 0x90, 0x9D);
 * and a byte passes exactly when the char it stands for passes the char side (LevelType.isPrintable).
 */
class Cp1252ByteRuleTest {

	static final Charset CP1252 = Charset.forName("windows-1252");

	@Test
	void everyByteButZeroAndTheFiveUnassignedOnesIsPrintable() {
		for (int b = 0; b < 256; b++) {
			// Java's windows-1252 decoder gives U+FFFD for the five bytes the page leaves
			// unassigned.
			char decoded = new String(new byte[] { (byte) b }, CP1252).charAt(0);
			boolean assigned = decoded != '\ufffd';
			assertEquals(b != 0 && assigned, ErrorReport.isPrintableChar((byte) b, (short) 0), "byte " + b);
			// The char side is checked only for bytes that pass, since each of those must map to a
			// printable char.
			if (b != 0 && assigned)
				assertEquals(true, LevelType.isPrintable(decoded, 0), "char of byte " + b);
		}
	}
}
