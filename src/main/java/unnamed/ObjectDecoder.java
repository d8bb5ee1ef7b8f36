/*
 * Decodes a byte array into an object, given a FontMetrics2 and a flag.
 */
package unnamed;

public interface ObjectDecoder {

    Object decodeWithIndex(byte[] compressed, FontMetrics2 load, boolean flag, int dummy);

    Object decodeSimple(byte[] compressed, FontMetrics2 load, boolean flag);

    Object decodeDefault(byte[] compressed, FontMetrics2 load, boolean flag);
}
