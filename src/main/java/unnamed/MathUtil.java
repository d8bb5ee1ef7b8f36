package unnamed;

/**
 * Integer arithmetic helpers.
 */
public class MathUtil {
	/**
	 * base raised to exponent by repeated squaring, in int arithmetic (it wraps on overflow). An
	 * exponent of 0 gives 1.
	 */
	public static int pow(int base, int exponent, byte unused) {
		int result = 1;
		// The loop stops at exponent 1 to skip a final squaring: 3^5 leaves result 3 and base 81,
		// then returns 243. A negative exponent gives 1.
		while (exponent > 1) {
			if ((exponent & 1) != 0) {
				result *= base;
			}
			base *= base;
			exponent >>= 1;
		}
		if (exponent == 1) {
			return result * base;
		}
		return result;
	}
}
