package unnamed;

/**
 * The world list's selection: the world the login's rebuild selected (ScriptOpHandler,
 * REBUILD_LOGIN, calls select on selection; -1 for none).
 */
public class WorldList {
   static final WorldList selection = new WorldList();
   /**
    * -1 until a world is selected. select stores any int as given.
    */
   int selected = -1;

   void select(int world, byte check) {
      this.selected = world;
   }
}
