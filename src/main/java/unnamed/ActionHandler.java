/*
 * Callback contract for input and lifecycle events. Press, release, drag, hover and select receive
 * the InstanceHolder involved, while the others take no arguments.
 */
package unnamed;

public interface ActionHandler {

   void onPress(InstanceHolder holder);

   void onRelease(InstanceHolder holder);

   void onEnter();

   void onExit();

   void onDrag(InstanceHolder holder);

   void onFocus();

   void onBlur();

   void onScroll();

   void onHover(InstanceHolder holder);

   void onClear();

   void onReset();

   void onSelect(InstanceHolder holder);
}
