package unnamed;

/**
 * The cache usage figures the debug console prints (Registry.statsSource): how much is used of
 * what size; nothing in the tree counts into them yet, so both read 0.
 */
public class UsageCounter {
   /**
    * This field refers to the object itself, so counter.used is this object's used.
    */
   final UsageCounter counter = this;
   int used;
   int size;

   int current() {
      return used;
   }

   int total() {
      return size;
   }
}
