package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * The fade ToneShaper's gradient noise blends two cells with (FadeCurve.table) is the texture
 * noise's, SampleCoderBase.SMOOTH_TABLE: the same 12-bit quintic in the same fixed-point steps, so
 * both noises ease alike at every fraction.
 */
class NoiseFadeTest {

	@Test
	void toneNoiseFadesAsTheTextureNoise() throws Exception {
		// A zero permutation picks gradient 0 at every corner: with window 0 and blend 0 the
		// noise at fraction f is f + fade * (f - 4096 - f) >> 12, that is f - fade.
		Class<?> type = Class.forName("unnamed.ToneShaper");
		// The constructor and method are found by name and made accessible, so the test does not
		// depend on their visibility.
		Constructor<?> make = type.getDeclaredConstructor();
		make.setAccessible(true);
		Object shaper = make.newInstance();
		Method noise = type.getDeclaredMethod("interpolateGradient", int.class, int.class, int.class, int.class, int.class, int.class);
		noise.setAccessible(true);
		// Every 12-bit fraction from 0 to 4095 is checked, so a single entry that differs between
		// the two tables fails the test.
		for (int fraction = 0; fraction < 4096; fraction++) {
			assertEquals(fraction - SampleCoderBase.SMOOTH_TABLE[fraction], noise.invoke(shaper, fraction, 0, 0, 0, 0, 2), "fraction " + fraction);
		}
	}
}
