package unnamed;

/**
 * One file of a Loader's group, kept with the shared SceneData that the file names at offset 1.
 * PathStep.computeFlags ORs ready, dirty and flagged into its bits 128, 256 and 1024. The rest of
 * the file's layout, which decides those three, is not in this tree, so they are fields for the
 * code that decodes it to set.
 */
public class IndexEntry {
   final byte[] data;
   final SceneData base;
   boolean ready;
   boolean dirty;
   boolean flagged;
   /**
    * The frame's transforms, for the code that decodes the file to set with ready: the base's
    * transform (index into base.types and base.extras) of each, and its x, y and z values.
    * RenderTask.applyFrame poses a model with them.
    */
   int[] transformGroups;
   int[] transformX;
   int[] transformY;
   int[] transformZ;

   /**
    * The flags stay false and the transform arrays null until they are set after construction;
    * data and base are kept as given.
    */
   IndexEntry(byte[] data, SceneData base) {
      this.data = data;
      this.base = base;
   }
}
