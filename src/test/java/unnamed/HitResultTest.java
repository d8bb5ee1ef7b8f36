package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HitResultTest {

	// Centre (0, 0, 0), radius 5, box from -10 to 10 on every axis.
	private final HitResult volume = new HitResult(0, 0, 0, 5, -10, 10, -10, 10, -10, 10);

	@Test
	void boxEdgesAreInclusive() {
		assertTrue(volume.contains(3, 10, 0));
	}

	@Test
	void pointOutsideTheBoxMisses() {
		assertFalse(volume.contains(0, 11, 0));
	}

	@Test
	void pointOnTheRadiusIsOutside() {
		assertFalse(volume.contains(3, 0, 4));
	}
}
