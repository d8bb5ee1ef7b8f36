/*
 * Matches a status list against a fixed pair of values read as two unsigned bytes by readPairA,
 * readPairB or readPairC, which differ only in constant arguments. matches, matchesStrict and
 * matchesChecked share one scan and return true at the first status whose statusByteI and statusF
 * equal the decoded pair. The class also holds script stack helpers and a packed colour blend. Its
 * login helpers work together: setCredentials stores a username and password only when
 * isReadyToConnect allows it, and processPending fills code slots for index entries across
 * repeated calls.
 */
package unnamed;

public class ValuePairCondition implements Matcher {

  final int       firstValue;
  final int       secondValue;

  static ValuePairCondition readPairA(final ByteBuffer2 buf) {
    int v0 = buf.readUnsignedByte((byte) 10);
    int v1 = buf.readUnsignedByte((byte) 26);
    return new ValuePairCondition(v0, v1);
  }

  @Override
  public boolean matchesChecked(BaseEvent n, BufferStatus[] ss, int len, KeyHandler source, byte fl) {
    try {
      // Stops at whichever of len and ss.length is smaller and skips null slots. For example, len
      // 5 with three entries checks indexes 0 to 2, and len 0 returns false.
      for (int idx = 0; idx < len && idx < ss.length; ++idx) {
        BufferStatus s = ss[idx];
        if (s != null && s.statusByteI((byte) 24) == firstValue * -473813631 && s
                .statusF(1352756371) == 20678613 * secondValue) {
          return true;
        }
      }
      return false;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sw.p(" + ')');
    }
  }

  ValuePairCondition(final int va, final int vb) {
    try {
      firstValue = va * -1242295679;
      secondValue = -129009283 * vb;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sw.<init>(" + ')');
    }
  }

  static ValuePairCondition readPairB(final ByteBuffer2 buf) {
    int v0 = buf.readUnsignedByte((byte) -66);
    int v1 = buf.readUnsignedByte((byte) -57);
    return new ValuePairCondition(v0, v1);
  }

  @Override
  public boolean matchesStrict(BaseEvent n, BufferStatus[] ss, int len, KeyHandler source) {
    for (int idx = 0; idx < len && idx < ss.length; ++idx) {
      BufferStatus s = ss[idx];
      if (s != null && s.statusByteI((byte) 24) == firstValue * -473813631 && s
              .statusF(1352756371) == 20678613 * secondValue) {
        return true;
      }
    }
    return false;
  }

  static ValuePairCondition readPairC(final ByteBuffer2 buf) {
    int v0 = buf.readUnsignedByte((byte) 35);
    int v1 = buf.readUnsignedByte((byte) -52);
    return new ValuePairCondition(v0, v1);
  }

  @Override
  public boolean matches(BaseEvent n, BufferStatus[] ss, int len, KeyHandler source) {
    for (int idx = 0; idx < len && idx < ss.length; ++idx) {
      BufferStatus s = ss[idx];
      if (s != null && s.statusByteI((byte) 24) == firstValue * -473813631 && s
              .statusF(1352756371) == 20678613 * secondValue) {
        return true;
      }
    }
    return false;
  }

  static final void executeCallback(ScriptState state, int dummy) {
    try {
      // Runs the current frame of secondaryQueue when the state is dirty, otherwise of
      // primaryQueue.
      ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
      ScriptRunner.run(region.current, region.nodeList, state, 542752289);
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sw.jy(" + ')');
    }
  }

  static final void pushClientFields(ScriptState state, int dummy) {
    try {
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.worldFlags;
      // loginFlags is pushed second, so it ends on top, above worldFlags.
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.loginFlags;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sw.apf(" + ')');
    }
  }

  // Interpolates each packed colour field from base towards target by blend/128.
  static final int blendColor(int base, int target, int blend, byte fl) {
    try {
      if (target == base) {
        return base;
      }
      int inv = 128 - blend;
      // The masks split the value into fields at bits 10-15, 7-9 and 0-6. Each field is mixed on
      // its own and masked again, so no carry spills into the next field. For example, low fields
      // 0 and 127 with blend 64 give 8128 >> 7 = 63, and blend 128 returns the target.
      int r = (inv * (base & 0xFC00) + (target & 0xFC00) * blend >> 7 & 0xFC00) | ((target & 0x380) * blend + (base & 0x380) * inv >> 7 & 0x380) | ((target & 0x7F) * blend + inv * (base & 0x7F) >> 7 & 0x7F);
      return r;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sw.h(" + ')');
    }
  }

  public static void setCredentials(String user, String pass, byte fl) {
    try {
      // A username over 320 characters is ignored without any error.
      if (user.length() > 320) {
        return;
      }
      if (!ValuePairCondition.isReadyToConnect(1560878347)) {
        return;
      }
      // The game mode is reset first, then the credentials are stored, and only then is the game
      // state switched to 4.
      GameMode.resetState((byte) 32);
      LoginManager.username = user;
      LoginManager.password = pass;
      CacheIndexData.changeGameState(4, -1853485681);
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sw.n(" + ')');
    }
  }

  public static void processPending(int dummy) {
    try {
      if (!ConnectionStage.ready) {
        return;
      }
      // Moves the cursor up to minIndex if it lags, so entries below minIndex are never visited.
      if (ConnectionStage.loadIndex * -551210491 < IndexLoader.minIndex * -2021492265) {
        ConnectionStage.loadIndex = IndexLoader.minIndex * -944490709;
      }
      while (-551210491 * ConnectionStage.loadIndex <= IndexLoader.maxIndex * 445577437) {
        Decoder src = IndexLoader.lookupEntry(-551210491 * ConnectionStage.loadIndex, 1535037225);
        // Missing entries and entries whose code is already set are stepped over; only an entry
        // with code -1 needs a slot.
        if (null != src && 729868717 * src.defaultCode == -1) {
          // At most one ping is submitted per entry. A pending request survives an early return
          // and is reused on the next call.
          if (null == ConnectionStage.pendingItem) {
            ConnectionStage.pendingItem = client.pendingCursors
                    .submitPing(src.subtitle, (byte) 126);
          }

          // Not available yet; resume from this entry on the next call.
          int slot = 871546519 * ConnectionStage.pendingItem.stamp;
          if (-1 == slot) {
            return;
          }

          // Stores the slot, advances the cursor and clears pendingItem, so the next entry gets
          // its own request.
          src.defaultCode = 30564901 * slot;
          ConnectionStage.loadIndex += 2146683597;
          ConnectionStage.pendingItem = null;
        } else {
          ConnectionStage.loadIndex += 2146683597;
        }
      }
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sw.p(" + ')');
    }
  }

  static boolean isReadyToConnect(int dummy) {
    try {
      // Returns true only in game state 10, and only when neither isNotFirstRun nor
      // isLoginStageSet reports true.
      if (10 != client.gameState * 625121461) {
        return false;
      }
      if (PlayerEntity.isNotFirstRun((byte) -11)
              || ClientState.isLoginStageSet()) {
        return false;
      }
      return true;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sw.al(" + ')');
    }
  }

  static void pushArrayLength(ScriptState state, int dummy) {
    try {
      SpriteRef ref = StoreHolder.ruleTable
              .getRule(state.indices[(state.size -= -1045117277) * 1560878347], 2129202651);
      // Pushes the rule's child count, or 0 when childIds is null.
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ref.childIds == null ? 0
              : ref.childIds.length;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "sw.u(" + ')');
    }
  }
}
