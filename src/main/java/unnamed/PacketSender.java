/*
 * Holds four integer kind constants, a packet sender and one script-stack operation. The
 * constructor always throws, so no instance is made.
 */
package unnamed;

public class PacketSender {
	public static final int	KIND_B		= 2;
	public static final int	KIND_C		= 3;
	public static final int	KIND_A		= 1;
	static int				tickCounter;
	public static final int	KIND_D		= 4;

	PacketSender() throws Throwable {
		try {
			// Error is not a RuntimeException, so it escapes the wrap.
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gm.<init>(" + ')');
		}
	}

	public static void sendPacketWithValue(int value, byte unused) {
		try {
			// A packet is sent only while the scaled game state is 0. The value is written into a
			// buffer for opcode105, built with the connection's byte counter, and then handed to
			// the connection.
			if (0 != 625121461 * client.gameState) {
				return;
			}
			PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.opcode105, client.connection.byteCounter, (byte) 51);
			buffer.buffer.writeByteD(value, (byte) 5);
			client.connection.sendPacket(buffer, (byte) -65);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gm.n(" + ')');
		}
	}

	static final void pushIndexedValue(ScriptState state, int unused) {
		try {
			state.size -= -2090234554;
			int poolId = state.indices[state.size * 1560878347];
			int index = state.indices[1560878347 * state.size + 1];
			// The two operands give the registry id and the index into that entry's valueCodes.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ScriptTables.registry.find(poolId, -2036056184).valueCodes[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gm.aeb(" + ')');
		}
	}
}
