package unnamed;

/**
 * Stand-in for the side tabs, which the first commit does not hold: keeps the tab and sub-tab the
 * server last made active (ScriptOpHandler, SET_ACTIVE_TAB; -1 for none).
 */
public class Tabs {
   static int active = -1;
   static int activeSub = -1;

   static void setActive(int tab, int sub, int check) {
      active = tab;
      activeSub = sub;
   }
}
