package unnamed;

/**
 * Assigns a size at an offset in the manager, doing the same on update, activate and reset.
 */
public class NameOp extends Component2 {
   final int sizeIndex;
   final int offsetIndex;

   @Override
   public void onHide() {
      DisplayMode.cacheStore.playSong(offsetIndex * -1784065163, 1025167003 * sizeIndex, -612873731);
   }

   NameOp(ByteBuffer2 buffer) {
      super(buffer);
      try {
         offsetIndex = buffer.readUnsignedShort((byte) 26) * -429087523;
         sizeIndex = buffer.readIntBE((byte) -7) * 597780371;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "acf.<init>(" + ')');
      }
   }

   @Override
   public void onShow() {
      DisplayMode.cacheStore.playSong(offsetIndex * -1784065163, 1025167003 * sizeIndex, -612873731);
   }

   @Override
   public void onInput(short i) {
      try {
         DisplayMode.cacheStore.playSong(this.offsetIndex * -1784065163, 1025167003 * sizeIndex, -612873731);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "acf.s(" + ')');
      }
   }

   public static String pickDisplayName(ChatMember component, int i) {
      try {
         // Returns an empty string when names are hidden or the component is null.
         if(!DisplayOptions.namesHidden && null != component) {
            // Falls back to the second name only when the first is empty and the second is not
            if(component.displayName != null && component.displayName.length() != 0 || component.name == null || component.name.length() <= 0) {
               return component.displayName;
            } else {
               return component.name;
            }
         } else {
            return "";
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "acf.ar(" + ')');
      }
   }

   /**
    * The target of a menu entry (the name between its action and its suffix, as
    * ActionController.buildEntryText joins them), for SlotTable.pushParams; "" while the menu is open
    * or for no entry, as KeyHandler.getName gives the action.
    */
   static String readName(ParamSet entry, int unused) {
      return ActionController.menuOpen || null == entry ? "" : entry.platform;
   }
}
