package unnamed;

/**
 * The fade curve of the gradient noise, in 12-bit fixed point: entry i is the eased weight of the
 * fraction i / 4096, from 0 at 0 to 4096 at 1. ToneShaper blends the gradients of two neighbouring
 * cells with it, so the noise has no visible seams at the cell edges.
 */
final class FadeCurve {

	/**
	 * One entry per 12-bit fraction (0..4095), 6t^5 - 15t^4 + 10t^3 scaled by 4096. Its slope is
	 * zero at both ends, so adjacent cells meet smoothly. It is the texture noise's own table,
	 * SampleCoderBase.SMOOTH_TABLE, computed in its fixed-point steps.
	 */
	static final int[] table = SampleCoderBase.SMOOTH_TABLE;

	FadeCurve() throws Throwable {
		// The class only holds the static table. The constructor throws so no instance is made.
		throw new Error();
	}
}
