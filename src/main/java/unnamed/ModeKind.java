/*
 * Defines six shared ModeKind constants, ZERO to FIVE, built from the arguments 0 to 5. The
 * constructor stores each argument multiplied by a constant in code. getCode, getCodeAlt and
 * getCodeWithFlag all return code multiplied by a second constant, so code should be read only
 * through them. The four values-style methods each build a fresh array in the fixed order TWO,
 * FIVE, THREE, FOUR, ONE, ZERO. The class also holds two script helpers that push a scaled
 * preference onto ScriptState.indices, and a reset of ResourceLoader2 and client zoom state.
 */
package unnamed;

public class ModeKind implements Valued {

  static final ModeKind ONE;
  static final ModeKind FIVE;
  static final ModeKind TWO;
  static final ModeKind THREE;
  final int              code;
  static final ModeKind FOUR;
  static final ModeKind ZERO = new ModeKind(0);

  static {
    ONE = new ModeKind(1);
    TWO = new ModeKind(2);
    THREE = new ModeKind(3);
    FOUR = new ModeKind(4);
    FIVE = new ModeKind(5);
  }

  @Override
  public int getCodeAlt() {
    return 647436089 * code;
  }

  @Override
  public int getCodeWithFlag(byte fl) {
    try {
      return 647436089 * code;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sz.s(" + ')');
    }
  }

  /**
   * Each call builds a new array, so callers may reorder it freely. An index is not the code:
   * values()[0] is TWO and values()[5] is ZERO.
   */
  public static ModeKind[] values() {
    return new ModeKind[] { TWO, FIVE, THREE, FOUR, ONE, ZERO };
  }

  @Override
  public int getCode() {
    return 647436089 * code;
  }

  ModeKind(int val) {
    try {
      code = -1092966647 * val;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sz.<init>(" + ')');
    }
  }

  public static ModeKind[] valuesAlt() {
    return new ModeKind[] { TWO, FIVE, THREE, FOUR, ONE, ZERO };
  }

  public static ModeKind[] valuesCopy() {
    return new ModeKind[] { TWO, FIVE, THREE, FOUR, ONE, ZERO };
  }

  public static ModeKind[] valuesOrdered() {
    return new ModeKind[] { TWO, FIVE, THREE, FOUR, ONE, ZERO };
  }

  static final void pushOptionValue(ScriptState state, byte dummy) {
    try {
      // Moves the encoded stack size by one push step, then writes the scaled option into the slot
      // just below the decoded size.
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] =
              GameState.preferences.valueOption.getScaled((byte) -22);
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sz.aox(" + ')');
    }
  }

  public static void resetDisplayState(int dummy) {
    try {
      ResourceLoader2.scratchBuffer.clear();
      ResourceLoader2.requestQueue.removeAllNodes(-431828427);
      ResourceLoader2.entryDefs = null;
      ResourceLoader2.modelDefs = null;
      ResourceLoader2.tileDefs = null;
      ResourceLoader2.tableDefs = null;
      ResourceLoader2.chunkDefs = null;
      ResourceLoader2.stateSeed = -769122169;
      ResourceLoader2.zoomDivisor = 0;
      ResourceLoader2.zoomBase = 0;
      ScriptHelpers2.defaultFont = null;
      ResourceLoader2.cacheVersion = -1643579867;
      ResourceLoader2.pendingId = -1079789259;
      // Copies the four saved zoom and scale values back to client once, then clears the flag so
      // later resets leave client zoom untouched.
      if (ResourceLoader2.hasSavedState) {
        client.zoomPrimary = ScriptOp.lastShort;
        client.zoomSecondary = ResourcePool.flags;
        client.scalePrimary = SceneHelper.sharedShort;
        client.scaleSecondary = ResourceLoader2.savedScaleSecondary;
        ResourceLoader2.hasSavedState = false;
      }
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sz.i(" + ')');
    }
  }

   /**
    * Pushes one saved preference's value (which one, scrollPosition, is a name no SaveState field
    * has yet). Its trail px.apr shows it was Node2's; it sits here, beside pushOptionValue, so that
    * Node2, the base of every node class, compiles without it.
    */
   static final void pushClientValue(ScriptState state, int unused) {
      try {
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.scrollPosition.getScaled((byte) 107);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "px.apr(" + ')');
      }
   }
}
