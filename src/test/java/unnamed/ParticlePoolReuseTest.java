package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * A particle system left unticked for more than 750 is reset (paused) and goes into the pool
 * (AudioState.updateEntities); Listener3.acquire hands it out again, and it then takes its model's
 * effectors as a new one does. Listener3, AudioState, ChainNode and ObjectDefinition are not built
 * in maven yet.
 */
class ParticlePoolReuseTest {

	@Test
	void aPooledSystemIsReusedUnpaused() throws Exception {
		for (String name : new String[] { "Listener3", "ChainNode", "ObjectDefinition", "AudioState" }) {
			assumeTrue(StreamRequestHandlerTest.built("unnamed." + name), name + " is not built yet");
		}
		Class<?> audio = Class.forName("unnamed.AudioState");
		Class<?> systems = Class.forName("unnamed.Listener3");
		Class<?> chains = Class.forName("unnamed.ChainNode");
		Class<?> definitions = Class.forName("unnamed.ObjectDefinition");
		audio.getMethod("initState", ComponentEnv.class).invoke(null, (Object) null);
		Method acquire = systems.getMethod("acquire", int.class, boolean.class);
		Object first = acquire.invoke(null, 0, true);
		audio.getMethod("updateEntities", Actor2.class, long.class).invoke(null, null, 1000L);
		Object again = acquire.invoke(null, 1000, true);
		assertSame(first, again, "taken from the pool");
		Field paused = systems.getField("paused");
		assertEquals(false, paused.get(again));
		Field cache = definitions.getDeclaredField("objectCache");
		cache.setAccessible(true);
		((NodeCache) cache.get(null)).put(ScriptStackOpsTest.withoutConstructor(definitions), 5);
		java.lang.reflect.Constructor<?> chain = chains.getDeclaredConstructor(int.class, int.class);
		chain.setAccessible(true);
		Object nodes = java.lang.reflect.Array.newInstance(chains, 1);
		java.lang.reflect.Array.set(nodes, 0, chain.newInstance(5, 0));
		systems.getMethod("updateAll", Actor2.class, long.class, Class.forName("[Lunnamed.SoundParams;"), nodes.getClass(), boolean.class)
				.invoke(again, null, 1001L, null, nodes, false);
		Field charges = systems.getDeclaredField("pendingCharges");
		charges.setAccessible(true);
		assertEquals(1, ((java.util.List<?>) charges.get(again)).size(), "the effector's charge");
	}
}
