/*
 * Builds a PathFollower through cacheStore.createObject from four values read in the constructor,
 * and holds it until onDetach, onTick or onEnter hands it back. Each of those three calls
 * updateState(50, ...) on it, passes it to addObject and then clears the field, so it is handed
 * back once. onShow, onHide and onInput only call checkStatus while the follower is still held.
 */
package unnamed;

public class ViewportWidget extends Component2 {
   final int heightIndex;
   final int yIndex;
   final int xIndex;
   final int widthIndex;
   PathFollower widget;
   static FontMetrics2 helper;
   public static ComponentEnv stream;

   @Override
   void onDetach() {
      if(null != widget) {
         widget.updateState(50, (byte)17);
         DisplayMode.cacheStore.addObject(widget, -871176118);
         widget = null;
      }
   }

   @Override
   public void onInput(short i) {
      try {
         if(widget != null) {
            widget.checkStatus(-2068238629);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "acc.s(" + ')');
      }
   }

   ViewportWidget(ByteBuffer2 buffer) {
      super(buffer);
      try {
         xIndex = buffer.readUnsignedShort((byte) 61) * 829839393;
         yIndex = buffer.readIntBE((byte) 12) * 1155611631;
         widthIndex = buffer.readIntBE((byte) 28) * 946434629;
         heightIndex = buffer.readIntBE((byte) -57) * -624664467;
         // The indices go in as x, height and y, with width at a later position, which is not the
         // order they were read in.
         widget = DisplayMode.cacheStore.createObject(ScriptOps2.SLOT_A, this, -196138015 * xIndex, -1583961755 * heightIndex, -493792497 * yIndex,
               GameMode.DEFAULT.encode(-1345511289), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 402968717 * widthIndex, false, (short)-12164);
         if(null != widget) {
            widget.checkState((byte) 66);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "acc.<init>(" + ')');
      }
   }

   @Override
   public void onShow() {
      if(widget != null) {
         widget.checkStatus(-1111863124);
      }
   }

   @Override
   public void onHide() {
      if(widget != null) {
         widget.checkStatus(-662483846);
      }
   }

   @Override
   void onTick(int i) {
      try {
         if(null != widget) {
            widget.updateState(50, (byte) -67);
            DisplayMode.cacheStore.addObject(widget, -217525691);
            widget = null;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "acc.i(" + ')');
      }
   }

   @Override
   void onEnter() {
      if(null != widget) {
         widget.updateState(50, (byte) -16);
         DisplayMode.cacheStore.addObject(widget, -2014367581);
         widget = null;
      }
   }
}
