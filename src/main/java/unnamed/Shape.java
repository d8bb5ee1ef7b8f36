/*
 * Declares three Shape constants, LOW, MEDIUM and HIGH, that carry no state. It also groups script
 * helpers that push preference, state and frame values onto ScriptState.indices. colorForDelta
 * turns the signed difference between two numbers into one of nine MathUtil2 colour tags.
 */
package unnamed;

public class Shape {

  public static final Shape HIGH;
  public static final Shape LOW;

  public static final Shape MEDIUM;
  static int                pendingCount;

  static {
    LOW = new Shape(0);
    MEDIUM = new Shape(1);
    HIGH = new Shape(2);
  }

  /**
   * Instances hold no state, so the constants are told apart by reference.
   */
  Shape(int dummy) {
    try {
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sx.<init>(" + ')');
    }
  }

  static final void pushBooleanFlag(ScriptState state, int dummy) {
    try {
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] =
              GameState.preferences.toggleOption.isFlagAllowed(-1216196688) ? 1 : 0;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sx.ati(" + ')');
    }
  }

  static final void pushActiveStatePresent(ScriptState state, int dummy) {
    try {
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] =
              null != SpawnTable.activeState ? 1 : 0;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sx.aaj(" + ')');
    }
  }

  static final void pushFrameIndex(ScriptState state, int dummy) {
    try {
      // A dirty state reads from secondaryQueue, otherwise from primaryQueue. The pushed value is
      // -1 when findFrame returns null, and the frame's decoded cacheKeyAl otherwise.
      ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
      ComponentFrame frame = region.current;
      frame = DefinitionLoader5.findFrame(region.nodeList, frame, 602578991);
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] =
              null == frame ? -1 : frame.cacheKeyAl * 1134545283;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sx.py(" + ')');
    }
  }

  static String colorForDelta(int base, int offset, byte fl) {
    try {
      // Buckets offset - base into nine ranges: below -9, -9 to -7, -6 to -4, -3 to -1, zero, 1 to
      // 3, 4 to 6, 7 to 9, and above 9. For example, base 10 and offset 2 give -8, which selects
      // the second tag. Checks run from the widest bucket inward, so reordering them would let an
      // inner test swallow the outer cases.
      int deviation = offset - base;
      if (deviation < -9) {
        return MathUtil2.colorTag(16711680, 65535);
      }
      if (deviation < -6) {
        return MathUtil2.colorTag(16723968, 65535);
      }
      if (deviation < -3) {
        return MathUtil2.colorTag(16740352, 65535);
      }
      if (deviation < 0) {
        return MathUtil2.colorTag(16756736, 65535);
      }
      if (deviation > 9) {
        return MathUtil2.colorTag(65280, 65535);
      }
      if (deviation > 6) {
        return MathUtil2.colorTag(4259584, 65535);
      }
      if (deviation > 3) {
        return MathUtil2.colorTag(8453888, 65535);
      }
      if (deviation > 0) {
        return MathUtil2.colorTag(12648192, 65535);
      }
      return MathUtil2.colorTag(16776960, 65535);
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sx.bx(" + ')');
    }
  }
}
