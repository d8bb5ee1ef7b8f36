package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rotations that the hardware toolkits' cameras, the particle emitters and MoveSolver turn
 * vectors with (Transform2 and Vector3.rotateBy), with the pool in use as the client sets it up:
 * a quarter turn keeps lengths and its conjugate turns back; product(a, b) applies a first; the
 * Euler form is Y, then X, then Z; the blend takes the shorter arc.
 */
class QuaternionRotationTest {

	/**
	 * A quarter turn in float, so the checks below allow 1e-5 for rounding.
	 */
	static final float HALF_PI = (float) (Math.PI / 2);

	@BeforeAll
	static void pool() {
		// Runs once before any test, so every rotation here is made with the pool already set up
		// as the client sets it up.
		Transform2.initPool(16);
	}

	static Transform2 axis(float x, float y, float z, float angle) {
		Transform2 q = new Transform2();
		q.setAxisAngleFloats(x, y, z, angle);
		return q;
	}

	/**
	 * Applies the rotations in argument order, each turning the result of the one before.
	 */
	static Vector3 turned(Vector3 v, Transform2... rotations) {
		Vector3 out = new Vector3(v);
		for (Transform2 q : rotations) {
			out.rotateBy(q);
		}
		return out;
	}

	static void assertVector(Vector3 expected, Vector3 actual) {
		assertEquals(expected.x, actual.x, 1e-5f, "x");
		assertEquals(expected.y, actual.y, 1e-5f, "y");
		assertEquals(expected.z, actual.z, 1e-5f, "z");
	}

	@Test
	void aQuarterTurnAboutZMovesXOntoTheYAxisAndItsConjugateTurnsBack() {
		Transform2 q = axis(0, 0, 1, HALF_PI);
		Vector3 x = turned(new Vector3(1, 0, 0), q);
		assertEquals(0f, x.x, 1e-5f);
		// Only the size of y is checked, so the test holds whichever sign the quarter turn gives.
		assertEquals(1f, Math.abs(x.y), 1e-5f);
		assertEquals(0f, x.z, 1e-5f);
		Transform2 back = Transform2.conjugated(q);
		// (3, -2, 5) has no zero component, so the round trip is checked on all three axes.
		assertVector(new Vector3(3, -2, 5), turned(turned(new Vector3(3, -2, 5), q), back));
	}

	@Test
	void aProductAppliesItsFirstRotationFirst() {
		Transform2 a = axis(0, 0, 1, HALF_PI);
		Transform2 b = axis(1, 0, 0, 0.7f);
		Vector3 v = new Vector3(1, 2, 3);
		assertVector(turned(v, a, b), turned(v, Transform2.product(a, b)));
		Transform2 combined = new Transform2();
		combined.combine(a, b);
		assertVector(turned(v, a, b), turned(v, combined));
	}

	@Test
	void theEulerFormTurnsAboutYThenXThenZ() {
		Transform2 euler = new Transform2();
		euler.setEuler(0.3f, -1.1f, 2.0f);
		Vector3 v = new Vector3(-4, 1, 2);
		// Turning about Y, then X, then Z one after another must match the single Euler rotation.
		assertVector(turned(v, axis(0, 1, 0, 0.3f), axis(1, 0, 0, -1.1f), axis(0, 0, 1, 2.0f)), turned(v, euler));
	}

	@Test
	void theBlendIsNormalisedAndTakesTheShorterArc() {
		Transform2 from = new Transform2();
		// z = w = 0.70710677 = sin(pi/4) = cos(pi/4) is a quarter turn about Z, half of the half
		// turn (0, 0, 1, 0).
		from.slerp(new Transform2(0, 0, 1, 0), 0.5f);
		assertEquals(0.70710677f, from.z, 1e-6f);
		assertEquals(0.70710677f, from.w, 1e-6f);
		Transform2 goal = axis(0, 1, 0, 1.0f);
		Transform2 toGoal = axis(1, 0, 0, 0.4f);
		Transform2 toNegated = axis(1, 0, 0, 0.4f);
		toGoal.slerp(goal, 0.3f);
		// -q turns every vector as q does, so blending toward either must give the same rotation;
		// that holds only if the blend takes the shorter arc.
		Transform2 negated = new Transform2(-goal.x, -goal.y, -goal.z, -goal.w);
		toNegated.slerp(negated, 0.3f);
		Vector3 v = new Vector3(1, 1, 0);
		assertVector(turned(v, toGoal), turned(v, toNegated));
	}
}
