package unnamed;

/**
 * Stand-in for the cache usage figures the debug console prints (Registry.statsSource): the first
 * commit holds no cache that counts them, so nothing is used of a size of 0.
 */
public class UsageCounter {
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
