package unnamed;

/**
 * Loading progress of one named group of an archive, for the load slot whose group is
 * InputHandler2.drag. Unlike AppletLoader, which waits for a single file and so reports only 0 or
 * 100, this reports the group's own percentage while it arrives. The group is asked for first, as
 * the world map's loader asks for its named groups (DisplaySettings: requestByKey, else
 * getProgressByKey): the percentage alone only follows a request already made.
 */
public class DetailsLoader implements Identifiable {

   final ComponentEnv store;
   final String name;

   DetailsLoader(ComponentEnv store, String name) {
      this.store = store;
      this.name = name;
   }

   @Override
   public int indexOf(short check) {
      // The request is made again on every poll. Once it reports the group present, the load
      // counts as complete (100) without reading the percentage.
      return this.store.requestByKey(this.name, 0) ? 100 : this.store.getProgressByKey(this.name, 0);
   }

   @Override
   public int count() {
      return this.store.requestByKey(this.name, 0) ? 100 : this.store.getProgressByKey(this.name, 0);
   }

   @Override
   public InputHandler2 getNodeAt(int check) {
      // Every accessor returns the same slot, the one this loader reports for.
      return InputHandler2.drag;
   }

   @Override
   public InputHandler2 first() {
      return InputHandler2.drag;
   }

   @Override
   public InputHandler2 last() {
      return InputHandler2.drag;
   }
}
