/*
 * Tickable, locatable receiver of level, volume, balance, weight and rate integers.
 */
package unnamed;

public interface ValueSink extends Tickable, Location {
   void setLevel(int value);

   void setVolume(int value);

   void setBalance(int value);

   void setWeight(int value);

   void setRate(int value);
}
