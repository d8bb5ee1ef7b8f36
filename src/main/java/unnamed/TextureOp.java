/*
 * Drives DisplayMode.cacheStore with a bind index and a unit index read once from a ByteBuffer2.
 * onShow, onHide and onInput call expireSlot with the bind index alone. isEnabled, isHoverable,
 * isFocusable and isSelectable call startPhase with both indices and then return true. Two static
 * helpers are also kept here: setSource stores a DataSource in Listener.source, and
 * executeInstruction is a script step working on a ScriptState's stacks.
 */
package unnamed;

public class TextureOp extends Component2 {
   final int bindIndex;
   final int unitIndex;
   static Category2 registry;

   @Override
   boolean isEnabled() {
      // The result never depends on startPhase; it is called for its effect, and true is returned
      // unless it throws.
      DisplayMode.cacheStore.startPhase(1820980999 * bindIndex, unitIndex * -1961149037, 1951998774);
      return true;
   }

   @Override
   boolean isHoverable() {
      DisplayMode.cacheStore.startPhase(1820980999 * bindIndex, unitIndex * -1961149037, -273591475);
      return true;
   }

   @Override
   boolean isFocusable(int i) {
      try {
         DisplayMode.cacheStore.startPhase(1820980999 * bindIndex, this.unitIndex * -1961149037, -858324691);
         return true;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ace.q(" + ')');
      }
   }

   @Override
   public void onShow() {
      DisplayMode.cacheStore.expireSlot(bindIndex * 1820980999, 1312832947);
   }

   TextureOp(ByteBuffer2 buffer) {
      super(buffer);
      try {
         bindIndex = buffer.readUnsignedShort((byte) 20) * -1947744585;
         // unitIndex is read as a full int after the unsigned short bindIndex, so the buffer must
         // hold them in that order.
         unitIndex = buffer.readIntBE((byte) 31) * 323643547;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ace.<init>(" + ')');
      }
   }

   @Override
   public void onInput(short i) {
      try {
         DisplayMode.cacheStore.expireSlot(this.bindIndex * 1820980999, 2074251710);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ace.s(" + ')');
      }
   }

   @Override
   public void onHide() {
      DisplayMode.cacheStore.expireSlot(bindIndex * 1820980999, 777803117);
   }

   @Override
   boolean isSelectable() {
      DisplayMode.cacheStore.startPhase(1820980999 * bindIndex, unitIndex * -1961149037, 587078944);
      return true;
   }

   static void setSource(DataSource source, byte b) {
      try {
         // The source is stored exactly as given, so null is stored too.
         Listener.source = source;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ace.w(" + ')');
      }
   }

   static final void executeInstruction(ScriptState state, int i) {
      try {
         // Pops a transform from the object stack and pushes its packed tile coordinate
         Coordinate position = new Coordinate();
         // cursor is lowered before indexing, so the entry taken is the top of the object stack;
         // the array slot itself is not cleared.
         position.readTransform((Transform) state.values[(state.cursor -= 156841511) * 217504151], -1133484230);
         // The packed coordinate is pushed onto the int stack.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = position.packed((byte) 96);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ace.ux(" + ')');
      }
   }
}
