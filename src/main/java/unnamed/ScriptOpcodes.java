/*
 * Script-op handlers that move values between a ScriptState's slot arrays and client state, plus
 * setup of the client's sprite icon tables. The ops read operands from state.values or
 * state.sortKeys, write results into state.indices, or hand control to another component; every
 * method wraps a RuntimeException through ErrorWrapper.wrap with its label.
 */
package unnamed;

public class ScriptOpcodes {
  public static final int OPCODE_4 = 4;
  public static final int OPCODE_17 = 17;
  public static final int OPCODE_6 = 6;
  public static final int OPCODE_10 = 10;
  public static final int OPCODE_8 = 8;
  public static final int OPCODE_11 = 11;
  public static final int OPCODE_18 = 18;
  public static final int OPCODE_14 = 14;
  public static final int OPCODE_2 = 2;
  public static final int OPCODE_7 = 7;
  public static final int OPCODE_1 = 1;
  public static final int OPCODE_19 = 19;
  public static final int OPCODE_15 = 15;
  public static final int OPCODE_12 = 12;
  public static final int OPCODE_3 = 3;
  public static final int OPCODE_9 = 9;
  public static final int OPCODE_13 = 13;
  public static final int OPCODE_5 = 5;
  public static final int OPCODE_0 = 0;
  public static final int OPCODE_16 = 16;

  /**
   * Construction always ends with an Error that the handler does not catch.
   */
  ScriptOpcodes() throws Throwable {
    try {
      throw new Error();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "ms.<init>(" + ')');
    }
  }

  /**
   * Adjusts state.cursor, then passes two strings from consecutive slots of state.values to
   * TextCommand.execute in that order; a slot holding a non-String raises ClassCastException,
   * which gets wrapped.
   */
  static final void invokeStringPair(ScriptState state, int guard) {
    try {
      state.cursor -= 313683022;
      String first = (String) state.values[217504151 * state.cursor];
      String second = (String) state.values[1 + state.cursor * 217504151];
      TextCommand.execute(first, second, (byte) 42);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "ms.ajy(" + ')');
    }
  }

  static final void pushIntFields(ScriptState state, int guard) {
    try {
      // Three writes in a row, each updating state.size first: the scaled fps twice, then the
      // constant 1 last.
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -490384829 * TimeSource.fps;
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -490384829 * TimeSource.fps;
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "ms.avt(" + ')');
    }
  }

  // Relative jump by the current instruction's operand
  static final void advanceCounter(ScriptState state, int guard) {
    try {
      // An operand of zero leaves state.seed unchanged.
      state.seed += state.sortKeys[1311857793 * state.seed] * -283450495;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "ms.t(" + ')');
    }
  }

  static final void callBranch(ScriptState state, int guard) {
    try {
      // state.dirty picks the secondary frame over the primary one; the chosen frame's current
      // entry and node list go to ScriptInvoker.invoke with the same state.
      ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
      ScriptInvoker.invoke(frame.current, frame.nodeList, state, (byte) 49);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "ms.cl(" + ')');
    }
  }

  /**
   * The arrays get 10 spare slots beyond the sprites passed in. sprites must not be null and must
   * hold no null entries, because each entry's getType is called.
   */
  public static void setCacheEntries(Sprite[] sprites, byte guard) {
    try {
      client.spriteCount = 398754793 * sprites.length;
      client.textIcons = new Sprite[10 + 186287193 * client.spriteCount];
      client.spriteTypes = new int[186287193 * client.spriteCount + 10];
      client.iconWidths = new int[client.spriteTypes.length];
      // The last 10 slots of client.textIcons stay null after the copy; with 5 sprites the arrays
      // have 15 slots and indices 5 to 14 are spare.
      System.arraycopy(sprites, 0, client.textIcons, 0, client.spriteCount * 186287193);

      int index;
      for (index = 0; index < client.spriteCount * 186287193; ++index) {
        // The sprite's height goes into spriteTypes and its width into iconWidths, at the sprite's
        // own index.
        client.spriteTypes[index] = client.textIcons[index].getHeight();
        client.iconWidths[index] = client.textIcons[index].getWidth();
      }

      // Spare slots get the default kind
      for (index = client.spriteCount * 186287193; index < client.textIcons.length; ++index) {
        // Spare slots keep a width of 0 in iconWidths; an empty sprites array gives 10 slots, each
        // of kind 12.
        client.spriteTypes[index] = 12;
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "ms.al(" + ')');
    }
  }
}
