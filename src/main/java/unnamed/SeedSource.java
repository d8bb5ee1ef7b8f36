package unnamed;

/**
 * The counter behind Tier.nextLongSeed, stored encoded: each call advances it by one and puts the
 * value before the advance into the high word of the seed.
 */
public class SeedSource {
	/**
	 * With a plain value of 5, the next seed's high word is 5 and the counter becomes 6.
	 */
	static int seed;
}
