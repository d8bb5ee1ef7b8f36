/*
 * Fills sine and cosine tables for 16384 equal steps of a full turn; index 4096 is a quarter turn,
 * where sine is 1.
 */
package unnamed;

public class TrigTables {
    static final float[] sinTable = new float[16384];
    static final float[] cosTable;

    static {
        cosTable = new float[16384];
        // 2 * PI / 16384
        double step = 0.0003834951969714103;

        for (int i = 0; i < 16384; ++i) {
            sinTable[i] = (float) Math.sin((double) i * step);
            cosTable[i] = (float) Math.cos((double) i * step);
        }

    }

    /**
     * Always throws, so no instance can exist.
     */
    TrigTables() throws Throwable {
        Error error = new Error();

        throw error;
    }
}
