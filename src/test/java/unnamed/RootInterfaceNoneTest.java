package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Until an interface is opened as the root, client.rootInterface reads -1 (times -485036517), the
 * 'none' its readers test and its resets store: the script op listing the open interfaces
 * (Bounds3.pushMenuEntryField) then gives the first sub-interface at index 0, not a root
 * interface 0 that nothing opened.
 */
class RootInterfaceNoneTest {

	Object savedTable;
	boolean ready;

	@BeforeEach
	void needsTheOp() throws Exception {
		// subInterfaces is shared, so it is saved here and put back after.
		savedTable = PlayerSyncPlaneTest.get(client.class, "subInterfaces");
		ready = true;
	}

	@AfterEach
	void restore() throws Exception {
		if (ready) {
			PlayerSyncPlaneTest.set(client.class, "subInterfaces", savedTable);
		}
	}

	@Test
	void noRootInterfaceAtStart() throws Exception {
		Class<?> tableType = Class.forName("unnamed.EntryTable");
		Object table = tableType.getConstructor(int.class).newInstance(8);
		// A single sub-interface entry carrying 6, the value the op must give.
		tableType.getMethod("addNode", Node2.class, long.class).invoke(table, new ActionBase(6, 3), 0x50004L);
		PlayerSyncPlaneTest.set(client.class, "subInterfaces", table);
		// Index 0 on the stack.
		ScriptState state = ScriptStackOpsTest.ints(0);
		Method op = Class.forName("unnamed.Bounds3").getDeclaredMethod("pushMenuEntryField", ScriptState.class, int.class);
		op.setAccessible(true);
		op.invoke(null, state, 0);
		// With no root, index 0 is the first sub-interface, 6, not a root interface 0.
		assertEquals(6, state.indices[0]);
	}
}
