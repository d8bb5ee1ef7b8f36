/*
 * Defines three ValueCode constants, ZERO, ONE and TWO. Each stores its argument scaled by one
 * constant and returns it through the Valued getters scaled by another. values and valuesCopy
 * build fresh arrays ordered ZERO, TWO, ONE. The class also holds a script op that resets a
 * component's cycle, and decompress, which parses a small header and then copies or unpacks the
 * payload.
 */
package unnamed;

public class ValueCode implements Valued {

  final int             code;
  static final ValueCode ONE;
  static final ValueCode TWO;
  static final ValueCode ZERO = new ValueCode(0);

  static {
    ONE = new ValueCode(1);
    TWO = new ValueCode(2);
  }

  @Override
  public int getCodeWithFlag(byte fl) {
    try {
      return 1960435407 * code;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sy.s(" + ')');
    }
  }

  ValueCode(int val) {
    try {
      code = 499410991 * val;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sy.<init>(" + ')');
    }
  }

  @Override
  public int getCode() {
    return 1960435407 * code;
  }

  @Override
  public int getCodeAlt() {
    return 1960435407 * code;
  }

  public static ValueCode[] values() {
    return new ValueCode[] { ZERO, TWO, ONE };
  }

  public static ValueCode[] valuesCopy() {
    return new ValueCode[] { ZERO, TWO, ONE };
  }

  static final void invokeWithArgs(ScriptState state, short args) {
    try {
      // Pops a component id whose high 16 bits select the ScriptOpHandler.sectors entry; for
      // example, id 0x00050003 uses sectors[5].
      int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
      ComponentFrame w = ModeCode.findEntity(widgetId, (byte) 71);
      WidgetMatcher.resetCycle(w, ScriptOpHandler.sectors[widgetId >> 16], state, -1244152011);
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sy.ik(" + ')');
    }
  }

  // Mode 0 holds the bytes as stored; other modes unpack into a buffer of the stated length.
  static final byte[] decompress(byte[] compressed, int dummy) {
    try {
      ByteBuffer2 buf = new ByteBuffer2(compressed);
      int mode = buf.readUnsignedByte((byte) 117);
      int compressedLen = buf.readIntBE((byte) 54);
      // Negative lengths always fail. The decoded maxDecompressedSize caps lengths only when it is
      // nonzero, so 0 means no cap.
      if (compressedLen >= 0 && (0 == ComponentEnv.maxDecompressedSize * -1700827801
              || compressedLen <= ComponentEnv.maxDecompressedSize * -1700827801)) {
        if (0 == mode) {
          byte[] result = new byte[compressedLen];
          buf.readBytes(result, 0, compressedLen, 342402065);
          return result;
        } else {
          int decompressedLen = buf.readIntBE((byte) 26);
          if (decompressedLen >= 0 && (0 == -1700827801 * ComponentEnv.maxDecompressedSize
                  || decompressedLen <= -1700827801 * ComponentEnv.maxDecompressedSize)) {
            byte[] out = new byte[decompressedLen];
            // Mode 1 hands the whole input array to the bzip2 decoder. Every other nonzero mode
            // inflates from buf's current position.
            if (mode == 1) {
              Bzip2Decompressor.decompress(out, decompressedLen, compressed, compressedLen, 9);
              return out;
            } else {
              // baStatic is one shared static object, so the lock stops concurrent calls from
              // inflating through it at the same time.
              synchronized (ComponentEnv.baStatic) {
                ComponentEnv.baStatic.inflateInto(buf, out, 2085446838);
                return out;
              }
            }
          } else {
            throw new RuntimeException();
          }
        }
      } else {
        throw new RuntimeException();
      }
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sy.al(" + ')');
    }
  }
}
