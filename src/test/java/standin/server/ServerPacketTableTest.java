package standin.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The server packets' names against the packet table the client reads ids from
 * (App.buildMenuEntries): a name sharing an entry would leave one branch of
 * ScriptOpHandler.processPacket unreachable, and the stand-in must send by the same ids.
 */
class ServerPacketTableTest {

	static Object[] table() throws ReflectiveOperationException {
		return (Object[]) Class.forName("unnamed.App").getMethod("buildMenuEntries", byte.class).invoke(null, (byte) 0);
	}

	static int field(Object entry, String name) throws ReflectiveOperationException {
		return Class.forName("unnamed.ScriptOpcode").getField(name).getInt(entry);
	}

	static Object packet(String name) throws ReflectiveOperationException {
		return Class.forName("unnamed.ServerPacket").getField(name).get(null);
	}

	@Test
	void everyNameIsItsOwnEntryAtItsId() throws ReflectiveOperationException {
		Object[] table = table();
		Set<Object> seen = new HashSet<>();
		for (Field name : Class.forName("unnamed.ServerPacket").getFields()) {
			// PRIMARY is an alias of REBUILD_DYNAMIC, checked at the end, so it is skipped here
			// rather than failing as a shared entry.
			if (name.getName().equals("PRIMARY")) {
				continue;
			}
			Object entry = name.get(null);
			// An entry's id, stored times 1124655937, must be its own index in the table.
			assertSame(entry, table[field(entry, "scriptArgA") * 1124655937], name.getName());
			// A second name reaching an entry already seen makes add return false.
			assertTrue(seen.add(entry), name.getName() + " shares its entry");
		}
		assertSame(packet("REBUILD_DYNAMIC"), packet("PRIMARY"));
	}

	@Test
	void theStandInsFirstGamePacketIsTheShortSizedRegionRebuild() throws ReflectiveOperationException {
		Object first = table()[Main.FIRST_PACKET_OPCODE];
		assertSame(packet("REBUILD_NORMAL"), first);
		// the size as processPacket reads it back: -2, a short follows the id
		assertEquals(-2, field(first, "scriptArgB") * 1556399449);
	}
}
