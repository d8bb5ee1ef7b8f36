/*
 * Each test builds one effector definition, cached under id 5 in ObjectDefinition.objectCache, and
 * a one-node ChainNode array naming it, then drives a Listener3 through its public updateAll by
 * reflection. The first test adds a charge with the node present, then updates twice without nodes
 * and expects both the charge list and the node cache count back where they were. The second test
 * takes the charge off through resetState and then through NodeFactory.resetPending.
 * AudioState.nodeCacheSize is stored encoded and is always read back multiplied by -927418683.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A particle system's charges (Listener3.syncCharges, one per effector of the model): a charge
 * whose effector the model no longer has is dropped from the list, as an unmatched emitter is,
 * and, when its effector's mode put it in AudioState.nodeCache, unlinked from there with the
 * cache's count taken down.
 */
class ParticleChargeDropTest {

	/**
	 * Looks only in the given class, not its superclasses; pass null as target for a static field.
	 */
	static Object get(Class<?> type, Object target, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	/**
	 * Same lookup as get, but writes the field; null target sets a static.
	 */
	static void set(Class<?> type, Object target, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	@Test
	void aDroppedEffectorsChargeLeavesTheListAndTheNodeCache() throws Exception {
		Class<?> audio = Class.forName("unnamed.AudioState");
		Class<?> definitions = Class.forName("unnamed.ObjectDefinition");
		Class<?> chains = Class.forName("unnamed.ChainNode");
		Class<?> listeners = Class.forName("unnamed.Listener3");
		set(audio, null, "listeners", new java.util.LinkedList<Object>());
		// effector 5, mode 1 (stackable stored * 1460125599): its charges go into the node cache
		Object effector = ScriptStackOpsTest.withoutConstructor(definitions);
		set(definitions, effector, "stackable", 1460125599);
		((NodeCache) get(definitions, null, "objectCache")).put(effector, 5);
		// The ChainNode's first constructor argument, 5, is the id the effector was cached under.
		java.lang.reflect.Constructor<?> chain = chains.getDeclaredConstructor(int.class, int.class);
		chain.setAccessible(true);
		Object nodes = java.lang.reflect.Array.newInstance(chains, 1);
		java.lang.reflect.Array.set(nodes, 0, chain.newInstance(5, 0));
		java.lang.reflect.Constructor<?> make = listeners.getDeclaredConstructor(int.class, boolean.class);
		make.setAccessible(true);
		// Listener3 is made through its (int, boolean) constructor.
		Object system = make.newInstance(0, true);
		// The SoundParams array type is named in JVM descriptor form, since the class is reached
		// only by name.
		java.lang.reflect.Method update = listeners.getMethod("updateAll", Actor2.class, long.class,
				Class.forName("[Lunnamed.SoundParams;"), nodes.getClass(), boolean.class);
		// The baseline lets the count be checked relative to entries already in the static cache.
		int cached = (int) get(audio, null, "nodeCacheSize") * -927418683;
		// With the node present, one charge is made and, by the effector's mode, one node cache
		// entry.
		update.invoke(system, null, 1L, null, nodes, false);
		assertEquals(1, ((List<?>) get(listeners, system, "pendingCharges")).size());
		assertEquals(cached + 1, (int) get(audio, null, "nodeCacheSize") * -927418683);
		// Two updates without nodes run before anything is checked.
		update.invoke(system, null, 2L, null, null, false);
		update.invoke(system, null, 3L, null, null, false);
		assertEquals(0, ((List<?>) get(listeners, system, "pendingCharges")).size());
		// activeCount is compared as a boxed Integer, so the field must hold an int.
		assertEquals(0, get(listeners, system, "activeCount"), "charge count");
		assertEquals(cached, (int) get(audio, null, "nodeCacheSize") * -927418683, "node cache count");
	}

	@Test
	void aResetListenersChargesLeaveTheNodeCacheCount() throws Exception {
		Class<?> audio = Class.forName("unnamed.AudioState");
		Class<?> definitions = Class.forName("unnamed.ObjectDefinition");
		Class<?> chains = Class.forName("unnamed.ChainNode");
		Class<?> listeners = Class.forName("unnamed.Listener3");
		// Kept so a second listener can be added to AudioState.listeners.
		java.util.List<Object> all = new java.util.LinkedList<Object>();
		set(audio, null, "listeners", all);
		Object effector = ScriptStackOpsTest.withoutConstructor(definitions);
		set(definitions, effector, "stackable", 1460125599);
		((NodeCache) get(definitions, null, "objectCache")).put(effector, 5);
		java.lang.reflect.Constructor<?> chain = chains.getDeclaredConstructor(int.class, int.class);
		chain.setAccessible(true);
		Object nodes = java.lang.reflect.Array.newInstance(chains, 1);
		java.lang.reflect.Array.set(nodes, 0, chain.newInstance(5, 0));
		java.lang.reflect.Constructor<?> make = listeners.getDeclaredConstructor(int.class, boolean.class);
		make.setAccessible(true);
		Object system = make.newInstance(0, true);
		// Only this listener is put in AudioState.listeners; system is left out of it.
		Object other = make.newInstance(0, true);
		all.add(other);
		java.lang.reflect.Method update = listeners.getMethod("updateAll", Actor2.class, long.class,
				Class.forName("[Lunnamed.SoundParams;"), nodes.getClass(), boolean.class);
		// resetState is not public, so it needs setAccessible.
		java.lang.reflect.Method reset = listeners.getDeclaredMethod("resetState");
		reset.setAccessible(true);
		int cached = (int) get(audio, null, "nodeCacheSize") * -927418683;
		update.invoke(system, null, 1L, null, nodes, false);
		reset.invoke(system); // as tickEntries does once the listener has timed out
		assertEquals(cached, (int) get(audio, null, "nodeCacheSize") * -927418683, "after a time-out");
		update.invoke(other, null, 1L, null, nodes, false);
		NodeFactory.resetPending(0); // a new table: every listener's charges are dropped
		// Checked against 0, not the baseline: the reset empties the whole count.
		assertEquals(0, (int) get(audio, null, "nodeCacheSize") * -927418683, "after the reset of all");
	}
}
