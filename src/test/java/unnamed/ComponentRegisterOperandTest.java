package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Array;

import org.junit.jupiter.api.Test;

/**
 * The component ops act on the primary or the secondary (dot) component register as the state's
 * flag says; the interpreter loop sets that flag from each instruction's int operand (1 the
 * secondary). Driven through ScriptRunner.execute with one component op (641, the delete of the
 * register's dynamic child): the op deletes the child that register holds.
 */
class ComponentRegisterOperandTest {

	/** Runs [op 641 with operand, return]. */
	static void deleteThrough(ScriptState state, int operand) throws Exception {
		// The code is op 641 followed by op 21, which returns; only the first operand is read.
		Class<?> type = Class.forName("unnamed.PacketType");
		Object[] all = (Object[]) type.getDeclaredMethod("all").invoke(null);
		Object code = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.ScriptCode"));
		Object ops = Array.newInstance(type, 2);
		Array.set(ops, 0, all[641]);
		Array.set(ops, 1, all[21]);
		code.getClass().getField("operandTypes").set(code, ops);
		code.getClass().getField("intOperands").set(code, new int[] { operand, 0 });
		code.getClass().getField("label").set(code, "t");
		// Restored in the finally block so a frame left by a throwing run does not shift later
		// tests.
		int pool = ScriptFramePool.frameIndex;
		try {
			Class.forName("unnamed.ScriptRunner").getDeclaredMethod("execute", code.getClass(), int.class, ScriptState.class, byte.class)
					.invoke(null, code, 10, state, (byte) 0);
		} finally {
			ScriptFramePool.frameIndex = pool;
		}
	}

	@Test
	void anOperandOfOnePointsTheOpAtTheSecondaryRegister() throws Exception {
		Object parent = Class.forName("unnamed.ComponentFrame").getDeclaredConstructor().newInstance();
		// Component id 5 << 16, stored encoded.
		parent.getClass().getField("cacheKeyAl").setInt(parent, (5 << 16) * 2036632875);
		Object context = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.FrameContext"));
		Object entries = Array.newInstance(parent.getClass(), 1);
		Array.set(entries, 0, parent);
		context.getClass().getField("entries").set(context, entries);
		ScriptState state = new ScriptState();
		for (int index = 0; index < 2; index++) {
			// Child 0 is made with the flag false and child 1 with it true. The asserts below
			// expect them in the primary and secondary registers.
			Class.forName("unnamed.UrlResource").getDeclaredMethod("addChildFrame", context.getClass(), int.class, int.class, int.class,
					boolean.class, ScriptState.class, int.class).invoke(null, context, 0, 3, index, index == 1, state, 0);
		}
		Object[] children = (Object[]) parent.getClass().getField("childLocs").get(parent);

		// The secondary delete runs first, so the primary child is still there to be found
		// afterwards.
		deleteThrough(state, 1);
		// The state keeps the flag as the operand set it.
		assertEquals(true, state.dirty, "operand 1: the secondary register");
		assertEquals(null, children[1]);
		deleteThrough(state, 0);
		assertEquals(false, state.dirty, "operand 0: the primary register");
		assertEquals(null, children[0]);
	}
}
