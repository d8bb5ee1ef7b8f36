package unnamed;

/**
 * Stand-in for the component links the server sets (ScriptOpHandler, IF_SET_LINK), which the first
 * commit does not hold: keeps the last pair linked.
 */
public class ComponentLinks {
   static int linkedFrom = -1;
   static int linkedTo = -1;

   static void link(int from, int to, byte check) {
      linkedFrom = from;
      linkedTo = to;
   }
}
