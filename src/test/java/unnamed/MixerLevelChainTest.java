package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The sound job's level groups (ArgParser, which Listener.addEntry makes with a scale and an
 * optional parent group; a playing sound (CacheEntry) takes its volume scale from getScaledValue
 * and its gain from getTotalValue times its volume): a group's effective level is its current
 * level times the current level of every ancestor, kept within 0..1; its total scale is the
 * product of the scales of itself and every ancestor, unclamped. (Groups are made as the
 * constructor makes them, their levels set as stepInterpolation leaves them.)
 */
class MixerLevelChainTest {

	/**
	 * A group as its constructor makes it (scale, parent, level 1, idle).
	 */
	static ArgParser group(float scale, ArgParser parent) {
		ArgParser group = ScriptStackOpsTest.withoutConstructor(ArgParser.class);
		group.initial = scale;
		group.parent = parent;
		group.value = 1.0f;
		// A target of -1 leaves the group idle, so its value stays as set.
		group.target = -1.0f;
		return group;
	}

	@Test
	void theEffectiveLevelIsTheProductOfTheCurrentLevelsUpTheChain() {
		ArgParser root = group(1.0f, null);
		ArgParser middle = group(1.0f, root);
		ArgParser leaf = group(1.0f, middle);
		root.value = 0.5f;
		middle.value = 0.5f;
		leaf.value = 0.5f;
		// 0.5 * 0.5 * 0.5 = 0.125 for the leaf. The middle takes only itself and the root, 0.25,
		// never its children.
		assertEquals(0.125f, leaf.getScaledValue((byte) 0));
		assertEquals(0.25f, middle.getScaledValue((byte) 0));
		// a silenced ancestor silences the whole branch
		root.value = 0.0f;
		assertEquals(0.0f, leaf.getScaledValue((byte) 0));
	}

	@Test
	void theTotalScaleIsTheProductOfTheScalesUnclamped() {
		ArgParser root = group(0.8f, null);
		assertEquals(0.4f, group(0.5f, root).getTotalValue(0), 1e-6f);
		assertEquals(1.5f, group(2.0f, group(0.75f, null)).getTotalValue(0), 1e-6f);
		assertEquals(0.8f, root.getTotalValue(0), 1e-6f);
	}
}
