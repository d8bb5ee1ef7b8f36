package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A health bar's updates (SortedEventList, one per bar type on an actor) are kept in order of
 * their start cycle: an update that starts before every other one goes first (VoiceList.add links
 * at the head), so takeDueEvent, which walks from the first update while they have started, finds
 * it. The draw unlinks a bar when nothing is due and hasEvents holds, which is when no update is
 * left: a bar whose update is still to start stays, one whose updates have all run out goes.
 * The cap (ModelData.DEFAULT_DEFINITION, an ObjectDefinition2) is allocated here with its
 * constructor's default cap, as the constructor reads its record from the cache.
 */
class HealthBarUpdateOrderTest {

	SortedEventList updates;
	Field defaultsField;
	Object oldDefaults;

	@AfterEach
	void restore() throws Exception {
		if (defaultsField != null) {
			defaultsField.set(null, oldDefaults);
		}
	}

	@BeforeEach
	void needsTheDefaults() throws Exception {
		Class<?> definitionType = Class.forName("unnamed.ObjectDefinition2");
		Object defaults = ScriptStackOpsTest.withoutConstructor(definitionType);
		// The cap is stored times its multiplier and read back as 4.
		definitionType.getField("countC").setInt(defaults, -2105747668); // the default cap, 4 (read * -1548204061)
		defaultsField = Class.forName("unnamed.ModelData").getField("DEFAULT_DEFINITION");
		oldDefaults = defaultsField.get(null);
		// The static default is swapped in here and put back after each test.
		defaultsField.set(null, defaults);
		Class<?> barType = Class.forName("unnamed.StringIntSort");
		Constructor<?> bar = barType.getDeclaredConstructor();
		bar.setAccessible(true);
		updates = (SortedEventList) SortedEventList.class.getConstructor(barType).newInstance(bar.newInstance());
	}

	@Test
	void anEarlierUpdateGoesFirstAndIsTheOneDue() {
		updates.insertEvent(20, 1, 5, 0, 0);
		// This one is inserted second but starts earliest, so it must be linked at the head.
		updates.insertEvent(10, 2, 5, 0, 0);
		ScriptHelper due = updates.takeDueEvent(12, (byte) 0);
		assertNotNull(due, "the update that started at 10 is due at 12");
		assertEquals(10, due.scaledX * 714487367);
		// At cycle 5 the head has not started, so nothing is returned.
		assertNull(updates.takeDueEvent(5, (byte) 0), "nothing has started at 5");
		assertEquals(20, updates.takeDueEvent(21, (byte) 0).scaledX * 714487367);
	}

	@Test
	void aBarGoesOnlyOnceItsUpdatesHaveRunOut() {
		updates.insertEvent(30, 1, 5, 0, 0);
		assertNull(updates.takeDueEvent(20, (byte) 0));
		// hasEvents(0) stays false while an update remains.
		assertFalse(updates.hasEvents(0), "the update due at 30 keeps its bar");
		assertNotNull(updates.takeDueEvent(30, (byte) 0));
		// 30 + 5 + 70 = 105, past the update's end, so it is dropped and not returned.
		assertNull(updates.takeDueEvent(30 + 5 + 70, (byte) 0), "past its length and the bar type's 70");
		assertTrue(updates.hasEvents(0), "nothing left: the draw drops the bar");
	}
}
