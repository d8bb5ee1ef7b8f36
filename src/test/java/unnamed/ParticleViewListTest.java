package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * The voices a Listener3 keeps in its stats list (stats.cache.add(slots[i], ...)) are what the
 * renderers walk to draw them: World.renderScene and ParticleBatcher take each node of that list
 * as a ViewportState (its position in width, height and viewY, 12-bit fixed point). Nothing makes
 * a plain ViewportState, so the voices are ViewportStates. World's constructor names ZoneCache,
 * not built yet: skipped until it is.
 */
class ParticleViewListTest {

	@Test
	void theSoftwareRendererWalksTheListenersVoices() throws Exception {
		Assumptions.assumeTrue(StreamRequestHandlerTest.built("unnamed.ZoneCache"), "World's constructor names ZoneCache, not built yet");
		World world = World.class.getDeclaredConstructor(Class.forName("unnamed.ZoneCache"), PixelSampler.class).newInstance(null, null);
		try {
			MapUtil stats = new MapUtil();
			stats.cache.add(new SoundVoice(), 1089631936);
			// a view that moves everything off to the side, so the voice is culled before it is drawn
			world.modelMatrix.elements[12] = 10.0F;
			assertDoesNotThrow(() -> world.renderScene(stats));
		} finally {
			world.dispose();
		}
	}
}
