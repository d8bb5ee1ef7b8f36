package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.lang.reflect.Array;

import org.junit.jupiter.api.Test;

/**
 * The script op LoginManager.opPushSdItem pushes, for the header slot whose index it pops, the
 * flags' bit 3 as 1 or 0 (ModelHeader.hasAlphaChannel), the one header datum no other op pushes.
 */
class HeaderSlotFlagOpTest {

	@Test
	void pushesTheSlotsBitThree() throws Exception {
		Class<?> headerType = Class.forName("unnamed.ModelHeader");
		Object slots = StreamRequestHandlerTest.field(client.class, "headerSlots").get(null);
		// 8 has bit 3 set, and 7 has bits 0 to 2 set but not bit 3, so only bit 3 decides the
		// pushed value.
		int[] flags = { 8, 7 };
		for (int i = 0; i < 2; i++) {
			Object header = headerType.getDeclaredConstructor().newInstance();
			StreamRequestHandlerTest.field(headerType, "flags").setByte(header, (byte) flags[i]);
			// Slots 2 and 3 are the indices the op pops below.
			Array.set(slots, 2 + i, header);
		}
		java.lang.reflect.Method op = Class.forName("unnamed.LoginManager").getDeclaredMethod("opPushSdItem", ScriptState.class, int.class);
		op.setAccessible(true);
		// The op pops index 2 and pushes 1; the 5 beneath it is left untouched.
		ScriptState state = ScriptStackOpsTest.ints(5, 2);
		op.invoke(null, state, 0);
		assertArrayEquals(new int[] { 5, 1 }, ScriptStackOpsTest.intStack(state));
		state = ScriptStackOpsTest.ints(3);
		op.invoke(null, state, 0);
		assertArrayEquals(new int[] { 0 }, ScriptStackOpsTest.intStack(state));
	}
}
