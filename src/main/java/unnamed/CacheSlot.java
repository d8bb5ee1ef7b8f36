package unnamed;

public abstract class CacheSlot extends CodecBase {

   final int key2;

   CacheSlot(int key) {
      this.key2 = key * -631386407;
   }

   abstract Object getChild(int dummy);

   abstract boolean isEnabled(int dummy);

   abstract boolean hasChildren();

   abstract Object getParent();

   abstract boolean isVisible();

   abstract boolean isDirty();

   abstract Object getSlot();

   abstract boolean isLocked();

   abstract Object getName();

   /**
    * Uses the secondary queue's frame when state.dirty is set, otherwise the primary's. A null
    * state throws, wrapped.
    */
   static final void dispatchEvent(ScriptState state, int dummy) {
      try {
         ScriptFrame frame = state.dirty?state.secondaryQueue:state.primaryQueue;
         ClientResetHandler.runHook(frame.current, frame.nodeList, true, 1, state, (byte)72);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amm.ha(" + ')');
      }
   }
}
