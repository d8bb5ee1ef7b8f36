package unnamed;

public abstract class CacheSlot extends CodecBase {

   final int cost;

   /**
    * The param id that the selected target (spell or item use) asks of what it is used on, -1 for
    * none; SceneEnterOp.enterScene sets it. Stored encoded: read * -510357535, written * 362279969.
    */
   static int pendingOpCount;

   CacheSlot(int key) {
      this.cost = key * -631386407;
   }

   abstract Object getCached(int dummy);

   abstract boolean isLoaded(int dummy);

   abstract boolean isValid();

   abstract Object peekValue();

   abstract boolean isDirtyEntry();

   abstract boolean isExpired();

   abstract Object peekCached();

   abstract boolean isEmpty();

   abstract Object peekRef();

   /**
    * Uses the secondary queue's frame when state.dirty is set, otherwise the primary's. A null
    * state throws, wrapped.
    */
   static final void dispatchEvent(ScriptState state, int dummy) {
      try {
         ScriptFrame frame = state.dirty?state.secondaryQueue:state.primaryQueue;
         ClientResetHandler.applyFrameState(frame.current, frame.nodeList, true, 1, state, (byte)72);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amm.ha(" + ')');
      }
   }
}
