package unnamed;

/**
 * The component link the server last set (ScriptOpHandler, IF_SET_LINK, calls link): keeps the
 * pair linked, -1 for none.
 */
public class ComponentLinks {
   static int linkedFrom = -1;
   static int linkedTo = -1;

   /**
    * check is never read. A -1 is stored as given, which marks no link.
    */
   static void link(int from, int to, byte check) {
      linkedFrom = from;
      linkedTo = to;
   }
}
