/*
 * Binds a loader taken from ResourceLoader2.modelDefs into an entry of ResourceLoader2.tableDefs
 * at a given slot, using three indices read once in the constructor. onHide, onInput and onShow
 * each repeat the same lookup and applyPath call, so all three events have the same effect; only
 * the last argument passed to applyPath differs between them.
 */
package unnamed;

public class ProgramBindOp extends Component2 {
   final int channelIndex;
   final int slot;
   final int stateIndex;

   @Override
   public void onHide() {
      ComponentLoader loader = ResourceLoader2.modelDefs[stateIndex * 1748102577];
      ResourceLoader2.tableDefs[1746337043 * channelIndex].applyPath(loader, slot * 1924783301, 250753826);
   }

   @Override
   public void onInput(short i) {
      try {
         ComponentLoader loader = ResourceLoader2.modelDefs[this.stateIndex * 1748102577];
         ResourceLoader2.tableDefs[1746337043 * channelIndex].applyPath(loader, slot * 1924783301, 1217392676);
      } catch (RuntimeException exception) {
         // An index out of range or a null table entry is rethrown here tagged through
         // ErrorWrapper.wrap, while onHide and onShow let the same failures propagate unwrapped.
         throw ErrorWrapper.wrap(exception, "aca.s(" + ')');
      }
   }

   @Override
   public void onShow() {
      ComponentLoader loader = ResourceLoader2.modelDefs[stateIndex * 1748102577];
      ResourceLoader2.tableDefs[1746337043 * channelIndex].applyPath(loader, slot * 1924783301, -1784412138);
   }

   ProgramBindOp(ByteBuffer2 buffer) {
      super(buffer);
      try {
         // Values are kept multiplied by a constant and decoded on every use
         stateIndex = buffer.readUnsignedShort((byte) 51) * 1814838097;
         channelIndex = buffer.readUnsignedShort((byte) 122) * -71019237;
         // slot is read with readIntBE after two unsigned shorts, so the buffer must hold the
         // three values in exactly this order.
         slot = buffer.readIntBE((byte) 77) * -547274227;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "aca.<init>(" + ')');
      }
   }
}
