/*
 * Provides fixed-point trigonometry over a circle of 16384 angle units. The static block fills
 * SIN_TABLE and COS_TABLE with sine and cosine scaled by 16384, and the converters mask any int
 * into 0..16383 before turning it into radians.
 */
package unnamed;

public class SineTable {
   public static final int EIGHTH_TURN = 2048;
   public static final int ANGLE_MASK = 16383;
   public static final int ANGLE_SHIFT = 14;
   public static final double UNITS_PER_RADIAN = 2607.5945876176133D;
   public static final int FULL_TURN = 16384;
   public static final int SIXTEENTH_TURN = 1024;
   public static final int INDEX_BITS = 14;
   public static final int SEVEN_EIGHTHS_TURN = 14336;
   public static final int[] COS_TABLE;
   public static final int QUARTER_TURN = 4096;
   public static final int TURN_UNITS = 16384;
   public static final int CIRCLE_UNITS = 16384;
   public static final int FIVE_EIGHTHS_TURN = 10240;
   public static final int THREE_QUARTER_TURN = 12288;
   public static final int HALF_TURN = 8192;
   public static final int MAX_ANGLE_INDEX = 16383;
   public static final int THREE_EIGHTHS_TURN = 6144;
   public static final int[] SIN_TABLE;

   /**
    * Always throws, so no instance can be created.
    */
   SineTable() throws Throwable {
      throw new Error();
   }

   public static float indexToRadians(int index) {
      return (float)((double)(index & MAX_ANGLE_INDEX) / 16384.0D * 6.283185307179586D);
   }

   public static float fixedToRadians(int fixedPoint) {
      return (float)((double)(fixedPoint & ANGLE_MASK) / 16384.0D * 6.283185307179586D);
   }

   static {
      SIN_TABLE = new int[16384];
      COS_TABLE = new int[16384];
      // 2π divided by 16384, one angle unit in radians; index 4096 gives sine 16384 and cosine 0,
      // because the int cast truncates toward zero.
      double step = 0.0003834951969714103D;
      for(int index = 0; index < 16384; ++index) {
         SIN_TABLE[index] = (int)(16384.0D * Math.sin((double)index * step));
         COS_TABLE[index] = (int)(16384.0D * Math.cos((double)index * step));
      }
   }
}
