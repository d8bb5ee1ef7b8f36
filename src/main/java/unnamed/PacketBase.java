/*
 * Base for objects whose int fields are kept multiplied by constants and start at fixed multiplied
 * values; each FLAG constant is a single-bit mask. Its static helpers send a string to the server
 * in an encoded packet, and take a component id from the script stack to set a render priority.
 */
package unnamed;

public abstract class PacketBase
{
	protected int offset;
	protected int waitTimer;
	protected int generation;
	protected int bufferSize;
	public static final int FLAG_4 = 4;
	public static final int FLAG_16 = 16;
	public static final int FLAG_32 = 32;
	public static final int FLAG_16384 = 16384;
	public static final int FLAG_256 = 256;
	public static final int FLAG_512 = 512;
	public static final int FLAG_2048 = 2048;
	public static final int FLAG_4096 = 4096;
	public static final int FLAG_8192 = 8192;
	public static final int FLAG_32768 = 32768;
	public static final int FLAG_2 = 2;
	public static final int FLAG_64 = 64;
	protected int lastTick;
	protected int velocity;
	protected int zOrder;
	protected int weight;

	PacketBase()
	{
		try
		{
			this.bufferSize = -1550024975;
			this.lastTick = -1480490827;
			this.waitTimer = 1674683171;
			this.zOrder = 583671837;
			this.velocity = -324109363;
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yf.<init>(" + ')');
		}
	}

	public int getWeightFor(int unused)
	{
		try
		{
			// Both weight getters return this same product of the stored field.
			return -1406700825 * this.weight;
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yf.q(" + ')');
		}
	}

	public int getWeight()
	{
		return -1406700825 * this.weight;
	}

	public static void sendStringPacket(String text, int unused)
	{
		try
		{
			// Does nothing unless the decoded game state is 0.
			if(client.gameState * 625121461 != 0)
			{
				return;
			}

			// the size byte is written last, once the encrypted length is known
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode106, client.connection.byteCounter, (byte)35);packet.buffer.writeByte(0);int start = -129418455 * packet.buffer.offset;packet.buffer.writeStringNul(text);packet.buffer.offset += 108853167;
			// Encodes the range from start to the current offset with the session seed, then
			// passes offset minus start, the byte length of that range, to writeByteAtOffset.
			packet.buffer.encodeXteaRangeAlt(ClientState.sessionSeed, start,-129418455 * packet.buffer.offset, (byte)49);packet.buffer.writeByteAtOffset(
				-129418455 * packet.buffer.offset - start, (byte)2);
			client.connection.sendPacket(packet, (byte)-35);
			DefinitionSet.pending = Grade.LOWEST;
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yf.q(" + ')');
		}
	}

	static final void pushSpriteTable(ScriptState state, byte unused)
	{
		try
		{
			int componentId = state.indices[(state.size -= -1045117277) * 1560878347];
			// The upper 16 bits of the component id pick the sector, which is passed along with
			// the entity found for the full id.
			ItemIterator.setRenderPriorityFromStack(ModeCode.findEntity(componentId, (byte)54), ScriptOpHandler.sectors[componentId >> 16], state, (byte)-57);
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yf.cz(" + ')');
		}
	}
}
