/*
 * Holds two shared SceneLoader instances and static helpers: one wraps raw bytes in a ScriptCode
 * reader with the default sound player. The other copies two scaled script ints into a frame and
 * marks it for redraw. Java runs the secondary initializer before the static block, so secondary
 * exists first.
 */
package unnamed;

public class SceneLoader {
   public static final SceneLoader primary;
   public static final SceneLoader secondary = new SceneLoader();

   static {
      primary = new SceneLoader();
   }

   SceneLoader() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jz.<init>(" + ')');
      }
   }

   static ScriptCode createReader(byte[] data, byte dummy) {
      try {
         return new ScriptCode(new ByteBuffer2(data), CacheSlotC.defaultSoundPlayer);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jz.q(" + ')');
      }
   }

   static final void applyFrame(ComponentFrame frame, FrameContext context, ScriptState state, int dummy) {
      try {
         state.size -= -2090234554;
         frame.cachedValueCl = state.indices[1560878347 * state.size] * 1611549533;
         frame.cachedValueCk = state.indices[1 + 1560878347 * state.size] * 1536451201;
         FrameUpdater.markRedraw(frame, (byte)-43);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jz.fr(" + ')');
      }
   }
}
