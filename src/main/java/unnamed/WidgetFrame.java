/*
 * An event relay for an owning walker, adding a public slot index.
 */
package unnamed;

public class WidgetFrame extends EventRelay {
   public int slotIndex;

   public WidgetFrame(BaseWalker owner) {
      super(owner, false);
   }
}
