package unnamed;

/**
 * Class containing static utility methods for operating on UTF-8 encoded byte
 * buffers.
 */
public final class Utf8 {

  /**
   * Returns the number of bytes in the UTF-8-encoded form of {@code sequence}. Every char is
   * counted on its own, so each surrogate takes three bytes.
   */
  public static int utf8Length(CharSequence sequence) {
    // Chars up to 0x7F take one byte, up to 0x7FF two, and all others three; for example "é"
    // (0xE9) counts 2.
    int utf16Length = sequence.length();
    int utf8Length = 0;
    for (int i = 0; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c <= 0x7F) {
        utf8Length++;
      } else if (c <= 0x7FF) {
        utf8Length += 2;
      } else {
        utf8Length += 3;
      }
    }
    return utf8Length;
  }

  /**
   * Encodes the given characters into the target array using UTF-8 encoding.
   *
   * @param bytes the target buffer to receive the encoded string.
   * @param offset the starting offset in the target buffer.
   * @param sequence the characters to be encoded.
   * @return the number of bytes written.
   */
  public static int encodeUtf8(byte[] bytes, int offset, CharSequence sequence) {
    int utf16Length = sequence.length();
    // The caller must size bytes with utf8Length, or writing past the end throws
    // ArrayIndexOutOfBoundsException.
    int j = offset;
    for (int i = 0; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c <= 0x7F) {
        bytes[j++] = (byte) c;
      } else if (c <= 0x7FF) {
        // Example: 0xE9 becomes 0xC3 0xA9.
        bytes[j++] = (byte) (0xC0 | c >> 6);
        bytes[j++] = (byte) (0x80 | c & 0x3F);
      } else {
        // Example: 0x20AC becomes 0xE2 0x82 0xAC.
        bytes[j++] = (byte) (0xE0 | c >> 12);
        bytes[j++] = (byte) (0x80 | c >> 6 & 0x3F);
        bytes[j++] = (byte) (0x80 | c & 0x3F);
      }
    }
    return j - offset;
  }

  /**
   * Returns the number of bytes in the UTF-8 encoded form of a string.
   */
  public static int utf8EncodedLength(CharSequence s) {
    int strLen = s.length();
    int count = 0;
    for (int i = 0; i < strLen; i++) {
      char c = s.charAt(i);
      if (c <= 0x7F) {
        count++;
      } else if (c <= 0x7FF) {
        count += 2;
      } else {
        count += 3;
      }
    }
    return count;
  }

  /**
   * Encode string content to buffer using UTF-8 encoding
   *
   * return the length of encoded bytes in buffer
   */
  public static int encodeUtf8Copy(byte[] buffer, int offset, CharSequence str) {
    int strLen = str.length();
    int index = offset;
    for (int i = 0; i < strLen; i++) {
      char c = str.charAt(i);
      if (c <= 0x7F) {
        buffer[index++] = (byte) c;
      } else if (c <= 0x7FF) {
        // The masks do not change the result, since c already fits the lead byte's free bits;
        // output matches encodeUtf8.
        buffer[index++] = (byte) (0xC0 | ((c >> 6) & 0x1F));
        buffer[index++] = (byte) (0x80 | (c & 0x3F));
      } else {
        buffer[index++] = (byte) (0xE0 | ((c >> 12) & 0x0F));
        buffer[index++] = (byte) (0x80 | ((c >> 6) & 0x3F));
        buffer[index++] = (byte) (0x80 | (c & 0x3F));
      }
    }
    return index - offset;
  }

  /**
   * Always throws, so the class is never instantiated.
   */
  Utf8() throws Throwable {
    try {
      throw new Error();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "uv.<init>(" + ')');
    }
  }

  /**
   * Encodes the given characters into UTF-8 encoded bytes.
   *
   * @param bytes  the target buffer to receive the encoded bytes.
   * @param offset the starting offset in the target buffer.
   * @param input  the characters to be encoded.
   * @return the number of UTF-8 encoded bytes written to {@code bytes}.
   */
  public static int writeUtf8(
      final byte[] bytes, final int offset, final CharSequence input) {

    final int inputLength = input.length();

    int j = offset;
    for (int i = 0; i < inputLength; i++) {
      char c = input.charAt(i);
      if (c <= 0x7F) {
        bytes[j++] = (byte) c;
      } else if (c <= 0x7FF) {
        bytes[j++] = (byte) (0xC0 | c >> 6);
        bytes[j++] = (byte) (0x80 | c & 0x3F);
      } else {
        bytes[j++] = (byte) (0xE0 | c >> 12);
        bytes[j++] = (byte) (0x80 | c >> 6 & 0x3F);
        bytes[j++] = (byte) (0x80 | c & 0x3F);
      }
    }
    return j - offset;
  }


  /**
   * Constructs a new {@code String} by decoding the specified array of bytes using the UTF-8
   * charset. Malformed sequences, NUL bytes and four-byte sequences become U+FFFD.
   *
   * @param bytes The bytes to be decoded into characters
   * @param offset the inclusive offset in the array of bytes to be decoded
   * @param length the number of bytes to be decoded
   * @return the decoded {@link String}
   */
  public static String decodeUtf8(byte[] bytes, int offset, int length) {
    // length chars are always enough, because each input byte yields at most one char.
    char[] resultArr = new char[length];
    int resultPos = 0;
    int c;

    int limit = offset + length;

    while (offset < limit) {
      c = bytes[offset++] & 0xff;

      if (c < 0x80) {
        // NUL is replaced as well, so the result never contains U+0000.
        if (c == 0x0)
          c = 65533;
      } else if (c < 0xC0) {
        // A stray continuation byte (0x80..0xBF) becomes one replacement char.
        c = 65533;
      } else {
        if (c < 0xE0) {
          // On a bad or missing continuation, only the lead byte is consumed and the next byte is
          // decoded on its own.
          if (offset >= limit || 0x80 != (bytes[offset] & 0xC0)) {
            c = 65533;
          } else {
            c = ((c & 0x1F) << 6) | (bytes[offset++] & 0x3F);
            // Overlong forms are rejected; for example C0 80 would decode to 0.
            if (c < 0x80) {
              c = 65533;
            }
          }
        } else if (c < 0xF0) {
          if (offset + 1 >= limit || (bytes[offset] & 0xC0) != 0x80 ||
              0x80 != (bytes[offset + 1] & 0xC0)) {
            c = 65533;
          } else {
            c = ((c & 0xF) << 12) | ((bytes[offset++] & 0x3F) << 6) | (bytes[offset++] & 0x3F);
            // Values below 0x800 are overlong for three bytes and are rejected.
            if (c < 0x800) {
              c = 65533;
            }
          }
        } else if (c < 0xF8) {
          if (offset + 2 >= limit || 0x80 != (bytes[offset] & 0xC0) ||
              0x80 != (bytes[offset + 1] & 0xC0) || 0x80 != (bytes[offset + 2] & 0xC0)) {
            c = 65533;
          } else {
            int codePoint = ((c & 0x7) << 18) | ((bytes[offset++] & 0x3F) << 12) |
                ((bytes[offset++] & 0x3F) << 6) | (bytes[offset++] & 0x3F);
            // A valid four-byte sequence consumes all four bytes but still yields a single
            // replacement char.
            if (codePoint >= 0x10000 && codePoint <= 0x10FFFF) {
              c = 65533;
            } else {
              c = 65533;
            }
          }
        } else {
          c = 65533;
        }
      }
      resultArr[resultPos++] = (char) c;
    }

    return new String(resultArr, 0, resultPos);
  }

   /**
    * Queues menu entries in a fixed order: the selected-action target, slots 9 to 5, the timer
    * action, slots 4 to 0, and then the button. Every entry carries the frame's high and low keys
    * packed into one long.
    */
   static void buildMenu(ComponentFrame frame, int unused1, int unused2, int unused3) {
      try {
         String action;
         if(client.targeting) {
            WidgetNode selected = -510357535 * CacheSlot.pendingOpCount != -1?Category2.lookupTable.find(CacheSlot.pendingOpCount * -510357535, -1515262637):null;
            // The target entry is added only when the frame allows targeting, bit 32 of the target
            // mask is set, and the frame's value differs from the selected action's required value
            // (or no action is selected).
            if(client.getComponentSettings(frame).isBit22Set(-1882710681) && 0 != (FlagHolder.instanceCount * -470893827 & 32) && (selected == null || frame.getParamInt(CacheSlot.pendingOpCount * -510357535, selected.id * -695308635, 805881675) != selected.id * -695308635)) {
               ClassicMethods.queueMessage(client.targetVerb, client.targetName + " " + MarkupHelper.ARROW + " " + frame.infoText, BufferPool.pendingBytes * 1358056203, 58, frame.cachedValueFc * -150346527, 0L, frame.cacheKeyAs * -1239780273, frame.cacheKeyAl * 1134545283, true, false, frame.cacheKeyAs * -1239780273 << 32 | frame.cacheKeyAl * 1134545283, false, (byte)0);
            }
         }

         for(int slot = 9; slot >= 5; --slot) {
            action = KeyValueConfig.getLabel(frame, slot, -1677706382);
            if(action != null) {
               ClassicMethods.queueMessage(action, frame.infoText, ScriptOps3.getIntArrayEntry(frame, slot, -1950196859), 1007, frame.cachedValueFc * -150346527, 1 + slot, frame.cacheKeyAs * -1239780273, frame.cacheKeyAl * 1134545283, true, false, frame.cacheKeyAs * -1239780273 << 32 | frame.cacheKeyAl * 1134545283, false, (byte)0);
            }
         }

         action = Timer.getDisplayName(frame, -858581351);
         if(null != action) {
            ClassicMethods.queueMessage(action, frame.infoText, frame.cachedValueEq * -1143799325, 25, frame.cachedValueFc * -150346527, 0L, frame.cacheKeyAs * -1239780273, frame.cacheKeyAl * 1134545283, true, false, frame.cacheKeyAs * -1239780273 << 32 | frame.cacheKeyAl * 1134545283, false, (byte)0);
         }

         for(int slot = 4; slot >= 0; --slot) {
            String option = KeyValueConfig.getLabel(frame, slot, 924946257);
            if(option != null) {
               ClassicMethods.queueMessage(option, frame.infoText, ScriptOps3.getIntArrayEntry(frame, slot, -1950196859), 57, frame.cachedValueFc * -150346527, 1 + slot, frame.cacheKeyAs * -1239780273, frame.cacheKeyAl * 1134545283, true, false, frame.cacheKeyAs * -1239780273 << 32 | frame.cacheKeyAl * 1134545283, false, (byte)0);
            }
         }

         if(client.getComponentSettings(frame).isBit0SetArg(-1585859047)) {
            if(frame.extraName != null) {
               ClassicMethods.queueMessage(frame.extraName, "", -1, 30, frame.cachedValueFc * -150346527, 0L, frame.cacheKeyAs * -1239780273, frame.cacheKeyAl * 1134545283, true, false, frame.cacheKeyAs * -1239780273 << 32 | frame.cacheKeyAl * 1134545283, false, (byte)0);
            } else {
               // A button without its own text uses the default button text.
               ClassicMethods.queueMessage(TextLookup.labelTable.getText(RenderOptions.language, (byte) 38), "", -1, 30, frame.cachedValueFc * -150346527, 0L, frame.cacheKeyAs * -1239780273, frame.cacheKeyAl * 1134545283, true, false, frame.cacheKeyAs * -1239780273 << 32 | frame.cacheKeyAl * 1134545283, false, (byte)0);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "uv.g(" + ')');
      }
   }
}
