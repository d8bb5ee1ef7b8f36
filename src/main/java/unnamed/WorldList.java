package unnamed;

/**
 * Stand-in for the world list, which the first commit does not hold: keeps the world the login's
 * rebuild selected (ScriptOpHandler, REBUILD_LOGIN).
 */
public class WorldList {
   static final WorldList selection = new WorldList();
   int selected = -1;

   void select(int world, byte check) {
      this.selected = world;
   }
}
