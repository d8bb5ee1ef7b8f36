package unnamed;

/**
 * The fade curve of the gradient noise, in 12-bit fixed point: entry i is the eased weight of the
 * fraction i / 4096, from 0 at 0 to 4096 at 1. ToneShaper blends the gradients of two neighbouring
 * cells with it, so the noise has no visible seams at the cell edges.
 */
final class FadeCurve {

	/**
	 * One entry per 12-bit fraction (0..4095), 6t^5 - 15t^4 + 10t^3 scaled by 4096. Its slope is
	 * zero at both ends, so adjacent cells meet smoothly.
	 */
	static final int[] table = new int[4096];

	FadeCurve() throws Throwable {
		throw new Error();
	}

	static {
		for (int fraction = 0; fraction < 4096; fraction++) {
			double t = fraction / 4096.0D;
			table[fraction] = (int) (4096.0D * t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D));
		}
	}
}
