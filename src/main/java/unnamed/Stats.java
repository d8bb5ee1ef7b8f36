package unnamed;

/**
 * The stat change tracker: marks each stat the server changed (ScriptOpHandler, UPDATE_STAT, calls
 * markChanged on tracker).
 */
public class Stats {
   static final Stats tracker = new Stats();
   final boolean[] changed = new boolean[64];

   void markChanged(int skill, byte check) {
      // skill must be 0 to 63 or the write throws; nothing in this class clears a flag.
      this.changed[skill] = true;
   }
}
