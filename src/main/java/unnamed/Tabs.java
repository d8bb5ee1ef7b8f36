package unnamed;

/**
 * The side tabs: the tab and sub-tab the server last made active (ScriptOpHandler, SET_ACTIVE_TAB,
 * sets them through setActive; -1 for none).
 */
public class Tabs {
   static int active = -1;
   static int activeSub = -1;

   static void setActive(int tab, int sub, int check) {
      // check is ignored; both values are replaced together, -1 meaning none.
      active = tab;
      activeSub = sub;
   }
}
