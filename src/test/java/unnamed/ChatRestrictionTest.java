package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The public chat script op (ColorBatch.parseCommand) sends nothing for an account of tier 0 that
 * the login block marked restricted and not verified, or flagged: the condition under which the
 * login zaps the page. The chat
 * prefixes' words are not in the tree, so the test gives them words no message starts with; the
 * text goes through a Huffman codec of 256 8-bit codes.
 */
class ChatRestrictionTest {

	@BeforeEach
	void builtOnly() throws Exception {
		prefixes(new String[] { "\u0001" });
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 8);
		codec = StreamRequestHandlerTest.field(GlobalHolder.class, "context");
		savedCodec = codec.get(null);
		codec.set(null, Class.forName("unnamed.HuffmanCodec").getConstructor(byte[].class).newInstance((Object) lengths));
	}

	Field codec;
	Object savedCodec;

	@AfterEach
	void restore() throws Exception {
		if (codec == null) {
			return;
		}
		prefixes(new String[0]);
		codec.set(null, savedCodec);
		client.accountRestricted = client.accountVerified = client.accountFlagged = false;
	}

	static void prefixes(String[] words) throws ReflectiveOperationException {
		Field texts = TextLookup.class.getDeclaredField("texts");
		texts.setAccessible(true);
		for (Field f : TextLookup.class.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) && (f.getName().startsWith("channelPrefix") || f.getName().startsWith("typePrefix"))) {
				f.setAccessible(true);
				texts.set(f.get(null), words.clone());
			}
		}
	}

	/** The packet the op queues on the lobby connection for "hello", or null. */
	static Object say() throws Exception {
		Object connection = StreamRequestHandlerTest.field(client.class, "lobbyConnection").get(null);
		StreamRequestHandlerTest.field(connection.getClass(), "byteCounter").set(connection, new IsaacCipher(new int[] { 1, 2, 3, 4 }));
		NodeList queue = (NodeList) StreamRequestHandlerTest.field(connection.getClass(), "packetQueue").get(connection);
		ScriptState state = ScriptStackOpsTest.newState();
		ScriptStackOpsTest.strings(state, "hello");
		Class.forName("unnamed.ColorBatch").getDeclaredMethod("parseCommand", ScriptState.class, int.class).invoke(null, state, 0);
		assertEquals(0, state.cursor * 217504151, "the message is taken off the stack");
		PooledBuffer packet = (PooledBuffer) queue.firstEntry(114480341);
		if (packet != null) {
			packet.unlink((byte) 8);
		}
		return packet;
	}

	@Test
	void aRestrictedUnverifiedOrFlaggedAccountSendsNoChat() throws Exception {
		assertNotNull(say(), "an account with no restriction chats");
		client.accountRestricted = true;
		assertNull(say(), "restricted and not verified");
		client.accountVerified = true;
		assertNotNull(say(), "restricted but verified");
		client.accountFlagged = true;
		assertNull(say(), "flagged");
	}
}
