package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The typed values of the player and NPC update blocks (PlayerSyncManager, EntityUpdates) name their
 * type by a code on the wire, which ScriptHelper.findEnumConstant maps to a ValueType constant: the
 * same code ModelCache.findById matches for the script decoders (getCode, not the id field).
 */
class ValueTypeLookupTest {

	@Test
	void wireCodeFindsTheTypeAndAnUnknownCodeFindsNone() {
		for (ValueType type : ValueType.values(0)) {
			// Both lookups go by getCode, so each constant finds itself by either.
			assertSame(type, ScriptHelper.findEnumConstant(ValueType.class, type.getCode(), 0));
			assertSame(type, ModelCache.findById(ValueType.values(0), type.getCode(), (byte) 0));
		}
		assertSame(ValueType.STRING_TYPE, ScriptHelper.findEnumConstant(ValueType.class, 2, 0));
		// A code no constant has gives null rather than an exception.
		assertNull(ScriptHelper.findEnumConstant(ValueType.class, 9, 0));
	}
}
