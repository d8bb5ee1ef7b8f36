package unnamed;

/**
 * Stand-in for the stat change tracker, which the first commit does not hold: marks each stat
 * the server changed (ScriptOpHandler, UPDATE_STAT).
 */
public class Stats {
   static final Stats tracker = new Stats();
   final boolean[] changed = new boolean[64];

   void markChanged(int skill, byte check) {
      this.changed[skill] = true;
   }
}
