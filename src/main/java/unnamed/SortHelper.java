/*
 * Holds static helpers: a recursive quicksort that orders float keys from largest to smallest and
 * moves each paired int value with its key, and script operations that read and write a
 * ScriptState's stacks, set ComponentFrame fields, or reset display state. Every method rethrows a
 * RuntimeException through ErrorWrapper.wrap with a short label.
 */
package unnamed;

public class SortHelper {
   public static final int MODE_FIRST = 1;
   public static final int MODE_SECOND = 2;
   public static final int MODE_NONE = 0;
   public static final int MODE_THIRD = 3;
   public static final int MODE_FOURTH = 4;

   SortHelper() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mn.<init>(").append(')').toString());
      }
   }

   // Quicksort of keys in descending order, applying the same swaps to values
   public static void sortByKeys(float[] keys, int[] values, int lo, int hi, byte b) {
      try {
         // Sorts the inclusive range lo..hi, and ranges of one or no element return at once. Keys
         // [1, 5, 3] with values [a, b, c] become [5, 3, 1] and [b, c, a].
         if(lo < hi) {
            int mid = (lo + hi) / 2;
            int store = lo;
            // The middle key is the pivot and is parked at hi, together with its value, while the
            // rest are partitioned.
            float pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            for(int j = lo; j < hi; ++j) {
               // Strictly greater, so keys equal to the pivot end up on its right.
               if(keys[j] > pivot) {
                  float temp = keys[j];
                  keys[j] = keys[store];
                  keys[store] = temp;
                  int tempValue = values[j];
                  values[j] = values[store];
                  values[store++] = tempValue;
               }
            }
            // store is the first slot not holding a larger key, so placing the pivot there fixes
            // its final place, and the recursion skips that slot.
            keys[hi] = keys[store];
            keys[store] = pivot;
            values[hi] = values[store];
            values[store] = pivotValue;
            sortByKeys(keys, values, lo, store - 1, (byte)0);
            sortByKeys(keys, values, store + 1, hi, (byte)0);
         }
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mn.n(").append(')').toString());
      }
   }

   static final void clearPending(ComponentFrame widget, FrameContext layout, ScriptState state, int check) {
      try {
         widget.stringParams = null;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mn.jh(").append(')').toString());
      }
   }

   static final void setTextAndEnable(ComponentFrame widget, FrameContext layout, ScriptState state, int check) {
      try {
         String text = (String)state.values[(state.cursor -= 156841511) * 217504151];
         // Only a non-null result trims the final character before the text goes to popArguments;
         // an empty text on that path makes substring throw.
         if(ArgParser.popIntArray(text, state, 254514887) != null) {
            text = text.substring(0, text.length() - 1);
         }
         widget.mouseLeaveHook = Decoder.popArguments(text, state, 2058534256);
         widget.hasCachedEn = true;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mn.ni(").append(')').toString());
      }
   }

   static final void computeAngleValue(ScriptState state, byte b) {
      try {
         int rawAngle = state.indices[(state.size -= -1045117277) * 1560878347];
         // Masks to 0..16383, so 4096 and 20480 both become π/2 radians.
         float angle = SineTable.indexToRadians(rawAngle);
         EasingRequest request = new EasingRequest(UiRoot.sharedPool.nextCycleChecked(1562154403), angle);
         UiRoot.sharedPool.addActorChecked(request, -1089926287);
         // Stores the request's index, scaled, into state.indices after addActorChecked has run.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 796742499 * request.index;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mn.ake(").append(')').toString());
      }
   }

   static void initState(int frames, int check) {
      try {
         AxisCodec.frameCounter = frames * -1423631523;
         DisplaySettings.pendingX = 1562154403;
         DisplaySettings.pendingY = -162896249;
         // Runs after the pending coordinates are assigned, so it sees the new values.
         DisplaySettings.clampCameraBounds();
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mn.df(").append(')').toString());
      }
   }
}
