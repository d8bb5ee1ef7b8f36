package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.Test;

/**
 * The quick-chat phrase ops read the phrase that MapRegionLoader.sharedInstance (ArchiveCache4)
 * decodes from file id of group 1: its slots' kinds (SkillType ids).
 */
class QuickChatPhraseOpsTest {

	/** Phrase 3, "I want < for < gp.": an item slot (kind 1) and a number slot (kind 6). */
	static ArchiveCache4 phrases() {
		byte[] phrase = { 1, 'I', ' ', 'w', 'a', 'n', 't', ' ', '<', ' ', 'f', 'o', 'r', ' ', '<', ' ', 'g', 'p', '.', 0, 3, 2, 0, 1, 0, 6, 0 };
		ComponentEnv archive = ScriptStackOpsTest.withoutConstructor(ComponentEnv.class);
		archive.index = ScriptStackOpsTest.withoutConstructor(ArchiveIndex.class);
		// Capacity 4 in group 1 makes file id 3 valid, and subEntries[1][3] holds that file's
		// bytes.
		archive.index.fileCapacities = new int[] { 0, 4 };
		archive.subEntries = new Object[][] { null, { null, null, null, phrase } };
		return new ArchiveCache4(null, archive, null, new StackOps());
	}

	static int run(String type, String op, int... stack) throws Throwable {
		ScriptState state = ScriptStackOpsTest.ints(stack);
		try {
			Class.forName("unnamed." + type).getDeclaredMethod(op, ScriptState.class, int.class).invoke(null, state, 0);
		} catch (InvocationTargetException e) {
			// Reflection wraps whatever the op throws; unwrapping it lets a test see the op's own
			// exception.
			throw e.getCause();
		}
		// Each op must leave exactly one value on the stack, the one returned below.
		assertEquals(1, state.size * 1560878347);
		return state.indices[0];
	}

	@Test
	void theSlotKindOpPushesTheKindOfThePhrasesSlot() throws Throwable {
		// The ops read the phrase through this shared field, so each test sets it before running
		// them.
		Class.forName("unnamed.MapRegionLoader").getField("sharedInstance").set(null, phrases());
		// The stack holds phrase id 3, then the slot index.
		assertEquals(1, run("ItemDefinition2", "pushLookupResult", 3, 0));
		assertEquals(6, run("ItemDefinition2", "pushLookupResult", 3, 1));
	}

	@Test
	void theSlotCountOpPushesHowManySlotsThePhraseHas() throws Throwable {
		Class.forName("unnamed.MapRegionLoader").getField("sharedInstance").set(null, phrases());
		assertEquals(2, run("CacheEntry", "pushColorValue", 3));
	}
}
