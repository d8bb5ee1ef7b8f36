package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * A player's appearance record (InterfaceNode.readFlagsOld and its three twins): the prefix and
 * suffix that flag bits 6 and 7 announce are read with a short check, by the one string reader
 * that takes one (readCStringChecked2: a zero byte, then the text and its terminator), and the
 * name after them is where it should be.
 */
class PlayerTitleDecodeTest {

	/**
	 * Looks up a declared field of a class in this package by simple name and opens it.
	 */
	static Field field(String type, String name) throws ReflectiveOperationException {
		Field field = Class.forName("unnamed." + type).getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	@Test
	void prefixSuffixAndName() throws Exception {
		// what the player's constructor and appearance block read: no body-part slots, no palette
		Field definition = field("ModelData", "DEFAULT_DEFINITION");
		Field registry = field("ModeCode", "typeRegistry");
		Field palette = field("PooledNode2", "tileFlags");
		// These statics are put back in the finally block for the other tests.
		Object[] saved = { definition.get(null), registry.get(null), palette.get(null) };
		Object kinds = ScriptStackOpsTest.withoutConstructor(registry.getType());
		field("ItemDefinition", "arrayValues").set(kinds, new int[0]);
		definition.set(null, ScriptStackOpsTest.withoutConstructor(definition.getType()));
		registry.set(null, kinds);
		// An empty table, so there are no body parts to recolour.
		palette.set(null, new short[0][][]);
		// flags: prefix and suffix; "Sir", "the Bold"; visible 0; animation mask, ten colours and
		// the sequence id all 0; the name "Ann"; then the seed bytes and flags 0
		byte[] record = { (byte) 0xC0, 0, 'S', 'i', 'r', 0, 0, 't', 'h', 'e', ' ', 'B', 'o', 'l', 'd', 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 'A', 'n', 'n', 0, 0, 0, 0, 0 };
		// In the record, 0xC0 is flag bits 6 and 7; each title is a check byte 0, the text, then
		// its 0 terminator, and the byte after "the Bold"'s terminator is the visible byte.
		Class<?> player = Class.forName("unnamed.InterfaceNode");
		try {
			// All four readers must place prefix, suffix and name identically on the same bytes.
			for (String reader : new String[] { "readFlagsOld", "readMovementFlags", "readFlagsFinal", "readFlagsShifted" }) {
				// A new node for each reader, so no field carries over from the previous one.
				Object node = player.getConstructor(Class.forName("unnamed.Context")).newInstance((Object) null);
				if (reader.equals("readFlagsShifted")) {
					// Only readFlagsShifted takes the extra int argument.
					player.getMethod(reader, ByteBuffer2.class, int.class).invoke(node, new ByteBuffer2(record), 0);
				} else {
					player.getMethod(reader, ByteBuffer2.class).invoke(node, new ByteBuffer2(record));
				}
				// The reader's name in the message shows which of the four failed.
				assertEquals("Sir", field("InterfaceNode", "prefix").get(node), reader);
				assertEquals("the Bold", field("InterfaceNode", "suffix").get(node), reader);
				assertEquals("Ann", field("InterfaceNode", "name").get(node), reader);
			}
		} finally {
			definition.set(null, saved[0]);
			registry.set(null, saved[1]);
			palette.set(null, saved[2]);
		}
	}
}
