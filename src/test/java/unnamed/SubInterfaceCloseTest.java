package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Method;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Closing a sub-interface (CacheConfig.updatePlayers) closes the type-3 sub-interfaces opened in
 * its components, each through the same call, while it walks client.subInterfaces; a walk whose
 * next node a nested close has unlinked starts again from the head. Interface 6 is open in
 * component 5:4, 7 in 6:0 and 8 in 7:0 (7 and 8 share a bucket, 8 right after 7), so closing 6
 * closes 7 in its walk, and closing 7 unlinks 8, the node 6's walk goes to next.
 */
class SubInterfaceCloseTest {

	Object savedTable;
	Object savedSectors;
	ComponentEnv savedRenderer;
	boolean[] savedFlags;
	/**
	 * Set only when the setup finished, so a failed setup does not put nulls into the statics.
	 */
	boolean ready;

	@BeforeEach
	void needsTheClose() throws Exception {
		savedTable = PlayerSyncPlaneTest.get(client.class, "subInterfaces");
		savedSectors = PlayerSyncPlaneTest.get(Class.forName("unnamed.ScriptOpHandler"), "sectors");
		savedRenderer = GraphicsHelper.renderer;
		savedFlags = ObjectCache2.dirtyFlags;
		ready = true;
	}

	@AfterEach
	void restore() throws Exception {
		if (ready) {
			PlayerSyncPlaneTest.set(client.class, "subInterfaces", savedTable);
			PlayerSyncPlaneTest.set(Class.forName("unnamed.ScriptOpHandler"), "sectors", savedSectors);
			GraphicsHelper.renderer = savedRenderer;
			ObjectCache2.dirtyFlags = savedFlags;
		}
	}

	@Test
	void closingAnInterfaceClosesTheOnesNestedInIt() throws Exception {
		// An archive with no groups: no interface is loaded, so none is unloaded or redrawn.
		ComponentEnv archive = ScriptStackOpsTest.withoutConstructor(ComponentEnv.class);
		archive.index = ScriptStackOpsTest.withoutConstructor(ArchiveIndex.class);
		// No groups: closing loads and unloads no interface.
		archive.index.fileCapacities = new int[0];
		GraphicsHelper.renderer = archive;
		ObjectCache2.dirtyFlags = new boolean[16];
		PlayerSyncPlaneTest.set(Class.forName("unnamed.ScriptOpHandler"), "sectors",
				java.lang.reflect.Array.newInstance(Class.forName("unnamed.FrameContext"), 16));
		Class<?> tableType = Class.forName("unnamed.EntryTable");
		Object table = tableType.getConstructor(int.class).newInstance(8);
		PlayerSyncPlaneTest.set(client.class, "subInterfaces", table);
		Method add = tableType.getMethod("addNode", Node2.class, long.class);
		ActionBase six = new ActionBase(6, 3);
		ActionBase seven = new ActionBase(7, 3);
		ActionBase eight = new ActionBase(8, 3);
		// Keys are the parent interface in the high 16 bits and its component in the low: 5:4,
		// 6:0, 7:0.
		add.invoke(table, six, 0x50004L);
		add.invoke(table, seven, 0x60000L);
		add.invoke(table, eight, 0x70000L);
		Method close = Class.forName("unnamed.CacheConfig").getMethod("updatePlayers", ActionBase.class, boolean.class, boolean.class, int.class);
		// Closing 6 closes 7 in its walk, and closing 7 unlinks 8, the node 6's walk was going to
		// next.
		close.invoke(null, six, false, true, 0);
		assertFalse(seven.isLinked());
		assertFalse(eight.isLinked());
		// Six is removed as well as the two nested in it, leaving the table empty.
		assertEquals(0, tableType.getMethod("count").invoke(table));
	}
}
