package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A client packet's name takes an entry of the outgoing table (Opcodes) whose size is what its
 * caller writes, so the stand-in server, which frames the client's stream by those sizes, finds
 * the next opcode where the client wrote it: the int a script sends (sendInt, 4 bytes) and the
 * report ConfigSender queues (configPacket, 28 bytes, an entry written past the first 120 since no
 * free one fits); and a packet sized by a byte carries that byte before what it counts (the
 * input reply a load stage's notice sends, INPUT_REPLY).
 */
class ClientPacketSizeTest {

	/** The queued packet, taken off the connection's queue. */
	static PooledBuffer sent(NodeList queue) {
		// Takes the first queued packet and unlinks it, so the next call finds the packet sent
		// after it.
		PooledBuffer packet = (PooledBuffer) queue.firstEntry(114480341);
		packet.unlink((byte) 8);
		return packet;
	}

	/** The payload size the table gives the entry, as LoaderTask.createStreamBuffer decodes it. */
	static int tableSize(Opcodes entry) {
		// The operand is decoded by two multipliers, as LoaderTask.createStreamBuffer does.
		return entry.operand * -1006398209 * -1172429759;
	}

	@Test
	void eachNamedPacketIsAsLongAsItsEntry() throws Exception {
		Object connection = StreamRequestHandlerTest.field(client.class, "connection").get(null);
		// A fixed ISAAC seed, so the opcode can be enciphered when the packet is built.
		StreamRequestHandlerTest.field(connection.getClass(), "byteCounter").set(connection, new IsaacCipher(new int[] { 1, 2, 3, 4 }));
		NodeList queue = (NodeList) StreamRequestHandlerTest.field(connection.getClass(), "packetQueue").get(connection);

		Class.forName("unnamed.ClientSession").getDeclaredMethod("sendMessage", ScriptState.class, int.class)
				.invoke(null, ScriptStackOpsTest.ints(7), 0);
		PooledBuffer number = sent(queue);
		assertSame(Opcodes.sendInt, number.source);
		assertEquals(4, tableSize(Opcodes.sendInt));
		// The position is read back with its multiplier: 1 byte of opcode plus 4 of int.
		assertEquals(1 + 4, number.position * 1866906287, "the opcode and the int");

		Object sender = Class.forName("unnamed.ConfigSender").getDeclaredConstructor().newInstance();
		sender.getClass().getMethod("onStart").invoke(sender);
		PooledBuffer report = sent(queue);
		assertSame(Opcodes.configPacket, report.source);
		assertEquals(28, tableSize(Opcodes.configPacket));
		// 1 byte of opcode plus 28 of fields.
		assertEquals(1 + 28, report.position * 1866906287, "the opcode and the eight fields");

		new ScriptOpHandler(ErrorWrapper.TEN).onUpdate(0);
		PooledBuffer reply = sent(queue);
		// -1 marks a packet sized by a byte, so the payload follows a length byte.
		assertEquals(-1, tableSize(Opcodes.INPUT_REPLY));
		assertEquals(4, reply.buffer.data[1], "the length byte: the checked string 0, '1', '0', 0");
		// 1 byte of opcode, 1 length byte and 4 bytes of payload.
		assertEquals(1 + 1 + 4, reply.position * 1866906287);
	}
}
