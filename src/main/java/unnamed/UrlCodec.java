/*
 * Converts text to and from form-style URL encoding using single-byte Cp1252 values. The three
 * encoders share one body, as do the three decoders; only the constant passed to the byte-mapping
 * helpers differs. Letters, digits and the chars . - * _ pass through unchanged, a space becomes
 * '+', and any other char becomes '%' followed by two uppercase hex digits of its byte.
 */
package unnamed;

public class UrlCodec {
	public static String encodeUrl(CharSequence text) {
		int size = text.length();
		StringBuilder builder = new StringBuilder(size);
		for (int index = 0; index < size; index++) {
			char c = text.charAt(index);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || '.' == c || c == '-'
					|| '*' == c || '_' == c) {
				builder.append(c);
			} else if (c == ' ') {
				builder.append('+');
			} else {
				// Each char maps to exactly one byte, so it produces exactly one %XX triple and
				// never a multi-byte sequence.
				byte b = ComponentFrame.toCp1252Byte(c, 1708554746);
				builder.append('%');
				// The mask keeps four bits even for negative bytes, so 0xE9 gives a high nibble of
				// 14, printed as 'E'. Nibbles 10 to 15 add 55 to reach 'A' to 'F', and nibbles 0
				// to 9 add 48 to reach '0' to '9'. The byte 0x2F therefore gives "%2F".
				int b1 = b >> 4 & 0xf;
				if (b1 >= 10) {
					builder.append((char) (55 + b1));
				} else {
					builder.append((char) (b1 + 48));
				}
				b1 = b & 0xf;
				if (b1 >= 10) {
					builder.append((char) (55 + b1));
				} else {
					builder.append((char) (b1 + 48));
				}
			}
		}
		return builder.toString();
	}

	/**
	 * Always throws an Error, which passes through the RuntimeException catch, so no instance can
	 * be made.
	 */
	UrlCodec() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zk.<init>(" + ')');
		}
	}

	public static String decodeUrl(String encoded) {
		StringBuilder builder = new StringBuilder();
		int length = encoded.length();
		for (int index = 0; index < length; index++) {
			char c = encoded.charAt(index);
			// A '%' is decoded only when two more chars follow it. For "%4" at the end, a length
			// of 2 is not greater than 0 plus 2, so both chars are copied as they are.
			if ('%' == c && length > index + 2) {
				int value = 0;
				char c2 = encoded.charAt(index + 1);
				if (c2 >= '0' && c2 <= '9') {
					value = c2 - 48;
				} else if (c2 >= 'a' && c2 <= 'f') {
					value = c2 + 10 - 97;
				} else if (c2 >= 'A' && c2 <= 'F') {
					value = 10 + c2 - 65;
				} else {
					// A non-hex first digit emits only the '%', and the loop resumes at the next
					// char, so "%G1" comes out unchanged. A bad second digit works the same way,
					// so "%4G" is also kept as it is.
					builder.append('%');
					continue;
				}
				int value2 = value * 16;
				char c3 = encoded.charAt(index + 2);
				if (c3 >= '0' && c3 <= '9') {
					value2 += c3 - 48;
				} else if (c3 >= 'a' && c3 <= 'f') {
					value2 += 10 + c3 - 97;
				} else if (c3 >= 'A' && c3 <= 'F') {
					value2 += c3 + 10 - 65;
				} else {
					builder.append('%');
					continue;
				}
				// Both lowercase and uppercase hex decode. A zero or non-printable byte is
				// dropped, yet the index still skips both hex digits, so "%00" vanishes from the
				// output.
				if (value2 != 0 && ErrorReport.isPrintableChar((byte) value2, (short) 499)) {
					builder.append(CollisionOps.decodeCp1252((byte) value2, -1488713813));
				}
				index += 2;
			} else if ('+' == c) {
				builder.append(' ');
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Follows the same steps as decodeUrl.
	 */
	public static String decodeUrlLegacy(String encoded) {
		StringBuilder builder = new StringBuilder();
		int size = encoded.length();
		for (int index = 0; index < size; index++) {
			char c = encoded.charAt(index);
			if ('%' == c && size > index + 2) {
				int value = 0;
				char c2 = encoded.charAt(index + 1);
				if (c2 >= '0' && c2 <= '9') {
					value = c2 - 48;
				} else if (c2 >= 'a' && c2 <= 'f') {
					value = c2 + 10 - 97;
				} else if (c2 >= 'A' && c2 <= 'F') {
					value = 10 + c2 - 65;
				} else {
					builder.append('%');
					continue;
				}
				int value2 = value * 16;
				char c3 = encoded.charAt(index + 2);
				if (c3 >= '0' && c3 <= '9') {
					value2 += c3 - 48;
				} else if (c3 >= 'a' && c3 <= 'f') {
					value2 += 10 + c3 - 97;
				} else if (c3 >= 'A' && c3 <= 'F') {
					value2 += c3 + 10 - 65;
				} else {
					builder.append('%');
					continue;
				}
				if (value2 != 0 && ErrorReport.isPrintableChar((byte) value2, (short) 499)) {
					builder.append(CollisionOps.decodeCp1252((byte) value2, -2090680358));
				}
				index += 2;
			} else if ('+' == c) {
				builder.append(' ');
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Produces the same output as encodeUrl.
	 */
	public static String encodeUrlLegacy(CharSequence text) {
		int size = text.length();
		StringBuilder sb = new StringBuilder(size);
		for (int index = 0; index < size; index++) {
			char c = text.charAt(index);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || '.' == c || c == '-'
					|| '*' == c || '_' == c) {
				sb.append(c);
			} else if (c == ' ') {
				sb.append('+');
			} else {
				byte b = ComponentFrame.toCp1252Byte(c, 1287880539);
				sb.append('%');
				int b2 = b >> 4 & 0xf;
				if (b2 >= 10) {
					sb.append((char) (55 + b2));
				} else {
					sb.append((char) (b2 + 48));
				}
				b2 = b & 0xf;
				if (b2 >= 10) {
					sb.append((char) (55 + b2));
				} else {
					sb.append((char) (b2 + 48));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Follows the same steps as encodeUrl.
	 */
	public static String encodeUrlStrict(CharSequence text) {
		int size = text.length();
		StringBuilder sb = new StringBuilder(size);
		for (int i = 0; i < size; i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || '.' == c || c == '-'
					|| '*' == c || '_' == c) {
				sb.append(c);
			} else if (c == ' ') {
				sb.append('+');
			} else {
				byte b = ComponentFrame.toCp1252Byte(c, 847237181);
				sb.append('%');
				int b2 = b >> 4 & 0xf;
				if (b2 >= 10) {
					sb.append((char) (55 + b2));
				} else {
					sb.append((char) (b2 + 48));
				}
				b2 = b & 0xf;
				if (b2 >= 10) {
					sb.append((char) (55 + b2));
				} else {
					sb.append((char) (b2 + 48));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Follows the same steps as decodeUrl.
	 */
	public static String decodeUrlStrict(String encoded) {
		StringBuilder sb = new StringBuilder();
		int length = encoded.length();
		for (int i = 0; i < length; i++) {
			char c = encoded.charAt(i);
			if ('%' == c && length > i + 2) {
				int value = 0;
				char c2 = encoded.charAt(i + 1);
				if (c2 >= '0' && c2 <= '9') {
					value = c2 - 48;
				} else if (c2 >= 'a' && c2 <= 'f') {
					value = c2 + 10 - 97;
				} else if (c2 >= 'A' && c2 <= 'F') {
					value = 10 + c2 - 65;
				} else {
					sb.append('%');
					continue;
				}
				int value2 = value * 16;
				char c3 = encoded.charAt(i + 2);
				if (c3 >= '0' && c3 <= '9') {
					value2 += c3 - 48;
				} else if (c3 >= 'a' && c3 <= 'f') {
					value2 += 10 + c3 - 97;
				} else if (c3 >= 'A' && c3 <= 'F') {
					value2 += c3 + 10 - 65;
				} else {
					sb.append('%');
					continue;
				}
				if (value2 != 0 && ErrorReport.isPrintableChar((byte) value2, (short) 499)) {
					sb.append(CollisionOps.decodeCp1252((byte) value2, -985080560));
				}
				i += 2;
			} else if ('+' == c) {
				sb.append(' ');
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
