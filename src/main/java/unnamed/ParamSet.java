/*
 * Holds a set of descriptive values given at construction; only flags and label can change
 * afterward. Each numeric field is stored multiplied by a constant. Only timestamp and size have
 * getters, and each multiplies the stored field by a second constant before returning it.
 */
package unnamed;

public class ParamSet extends CodecBase {

   final boolean stable;
   final long timestamp;
   final int majorVersion;
   final int minorVersion;
   final String platform;
   final int buildNumber;
   final int revision;
   final String channel;
   final long size;
   final boolean beta;
   final boolean debug;
   int flags;
   String label;


   /**
    * All four timestamp getters return the same value.
    */
   public long getTimestampCopy(int dummy) {
      try {
         return this.timestamp * 4645677283609253011L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amr.s(" + ')');
      }
   }

   /**
    * The index argument is ignored; the result matches getSize.
    */
   public long getSizeAt(int index) {
      try {
         return -655849857195648419L * this.size;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amr.p(" + ')');
      }
   }

   public long getTimestamp() {
      return this.timestamp * 4645677283609253011L;
   }

   public long getSize() {
      return -655849857195648419L * this.size;
   }

   public long getTimestampUtc() {
      return this.timestamp * 4645677283609253011L;
   }

   /**
    * Argument order differs from field order: channel comes before platform, and flags sits
    * between majorVersion and minorVersion. Callers must follow this signature.
    */
   ParamSet(String channel, String platform, int majorVersion, int flags, int minorVersion, long size, int buildNumber, int revision, boolean beta, boolean debug, long timestamp, boolean stable) {
      this.platform = platform;
      this.channel = channel;
      this.majorVersion = majorVersion * -1509190695;
      this.flags = -576665981 * flags;
      this.minorVersion = minorVersion * 1408572499;
      this.size = -4051958526825674251L * size;
      this.buildNumber = buildNumber * 1743103211;
      this.revision = revision * -629113157;
      this.beta = beta;
      this.debug = debug;
      this.timestamp = -7456452167385044581L * timestamp;
      this.stable = stable;
   }

   public long getTimestampLocal() {
      return this.timestamp * 4645677283609253011L;
   }
}
