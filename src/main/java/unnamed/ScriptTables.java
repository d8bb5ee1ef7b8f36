/*
 * Orders KeyValuePair entries by sortKey for TimedCache, which builds one instance bound to itself
 * and uses it as the comparator of its ageOrder queue. The class also holds several static script
 * operations. Each one reads its arguments from a ScriptState's indices or values array, calls
 * into another component, and writes any result back. Every method with a try block passes a
 * RuntimeException to ErrorWrapper.wrap with a short label and throws the result.
 */
package unnamed;

import java.util.Comparator;

class ScriptTables implements Comparator {

    final TimedCache outer;

    @Override
    public int compare(Object o1, Object o2) {
        try {
            // This is a raw Comparator, so an argument that is not a KeyValuePair fails the cast
            // with a ClassCastException, which is wrapped like any other runtime failure.
            return compareAges((KeyValuePair) o1, (KeyValuePair) o2, -1957801792);
        } catch (RuntimeException x) {
            throw ErrorWrapper.wrap(x, "nz.compare(" + ')');
        }
    }

    int compareAges(KeyValuePair a, KeyValuePair b, int unused) {
        try {
            // Compares with > and < rather than subtracting, so no difference of two longs can
            // overflow. Both sides are multiplied by the same constant before comparing, and equal
            // products give 0, so entries with the same sortKey tie.
            if (a.sortKey * 8550443292539922165L > b.sortKey * 8550443292539922165L) {
                return 1;
            } else if (8550443292539922165L * a.sortKey < b.sortKey * 8550443292539922165L) {
                return -1;
            } else {
                return 0;
            }
        } catch (RuntimeException x) {
            throw ErrorWrapper.wrap(x, "nz.p(" + ')');
        }
    }

    /**
     * Delegates to compareAges; that method never reads its int argument.
     */
    public int compareAgesBoxed(Object a, Object b) {
        return compareAges((KeyValuePair) a, (KeyValuePair) b, 1034871330);
    }

    @Override
    public boolean equals(Object o) {
        try {
            return super.equals(o);
        } catch (RuntimeException x) {
            throw ErrorWrapper.wrap(x, "nz.equals(" + ')');
        }
    }

    public int compareAgesAlt(Object a, Object b) {
        return compareAges((KeyValuePair) a, (KeyValuePair) b, -1766199587);
    }

    /**
     * Same comparison as compareAges without the wrapping, so a null argument surfaces as a plain
     * NullPointerException.
     */
    int compareAgesDirect(KeyValuePair a, KeyValuePair b) {
        if (a.sortKey * 8550443292539922165L > b.sortKey * 8550443292539922165L) {
            return 1;
        } else if (8550443292539922165L * a.sortKey < b.sortKey * 8550443292539922165L) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * TimedCache creates this in a field initializer, so the owner is passed in before that
     * cache's constructor body has set its other fields.
     */
    ScriptTables(TimedCache owner) {
        this.outer = owner;
    }

    public boolean equalsDefault(Object o) {
        return super.equals(o);
    }

    public boolean equalsFallback(Object o) {
        return super.equals(o);
    }

    static final void opLookupRegion(ScriptState state, int unused) {
        try {
            // The id is read from state.indices after adjusting state.size, and its upper 16 bits
            // select the ScriptOpHandler.sectors entry passed on with the found widget. For
            // example, id 0x00030005 >> 16 selects sector 3.
            int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
            ComponentFrame widget = ModeCode.findEntity(widgetId, (byte)107);
            FrameContext sector = ScriptOpHandler.sectors[widgetId >> 16];
            MessageQueue.applyStringArg(widget, sector, state, 249665700);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nz.lo(" + ')');
        }
    }

    static final void opCheckVisible(ScriptState state, int unused) {
        try {
            int index = state.indices[(state.size -= -1045117277) * 1560878347];
            // Writes the friend's referred flag as 1 or 0 only when the scaled listState is 2 and
            // the index is below the scaled friend count. An index at or above the count still
            // produces a result, namely 0.
            if (2 == 305130441 * client.listState && index < -1794345753 * client.friendCount) {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.friends[index].referred ? 1 : 0;
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nz.ys(" + ')');
        }
    }

    static final void opSetStateFlag(ScriptState state, int unused) {
        try {
            // Only the scaled pending-count values 1 and 3 set a flag. Any other value leaves both
            // flags as they were, and neither flag is ever cleared here.
            if (1 == ClientStateManager.pendingCount * 1002723547) {
                ClientStateManager.flagBit4Set = true;
            } else if (3 == 1002723547 * ClientStateManager.pendingCount) {
                ClientStateManager.flagBit5Set = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nz.asp(" + ')');
        }
    }

    static final void opClearRegistries(ScriptState state, byte unused) {
        try {
            ObjectCache3.clearRegistries(-1958554201);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nz.avx(" + ')');
        }
    }

    static void configureSession(int soundId, int count, int unused) {
        try {
            // The node is marked active before count is stored on it, and count is kept multiplied
            // by a constant.
            SoundEffect effect = SoundEffect.obtainNode(1, soundId);
            effect.markActive(-1763262648);
            effect.count = -1460873347 * count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nz.as(" + ')');
        }
    }

    static final void opGetStringField(ScriptState state, byte unused) {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            // Looks up id in the static registry and writes that record's name into state.values
            // at the slot below the advanced cursor. The registry must be assigned before this op
            // runs, or the dereference fails and is wrapped.
            state.values[(state.cursor += 156841511) * 217504151 - 1] = registry.find(id, -431158672).name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nz.aeu(" + ')');
        }
    }

    /**
     * Shared table read by opGetStringField; this class never assigns it.
     */
    public static HandlerRegistry registry;

}
