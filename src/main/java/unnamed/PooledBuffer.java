/*
 * Recycles PooledBuffer nodes through a fixed 300-slot static array, indexed by a scaled poolSize
 * counter. The factories take a node from obtainF, or a new one when the pool is empty, and fill
 * in source, type and a fresh ByteStream. The opcode factories size the stream from the source
 * operand, attach an ISAAC cipher and write the opcode byte first. release puts a node back unless
 * the pool is full.
 */
package unnamed;

public class PooledBuffer extends Node2
{

	// ========================
	// Static fields
	// ========================

	static int poolSize;
	/**
	 * Produces a node with no source, type 0 and a new 5000-byte stream. createX, createR and
	 * createA produce the same result.
	 */
	public static PooledBuffer createUninitialized()
	{
		PooledBuffer pooled = PooledBuffer.obtainF();
		pooled.source = null;
		pooled.type = 0;
		pooled.buffer = new ByteStream(5000);
		return pooled;
	}


	// ========================
	// Fields
	// ========================

	static PooledBuffer[] pool = new PooledBuffer[300];
	public ByteStream buffer;
	Opcodes source;
	int type;
	public int position;


	// ========================
	// Constructor
	// ========================

	PooledBuffer()
	{
		try
		{
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agw.<init>(" + ')');
		}
	}


	// ========================
	// Public methods
	// ========================

	public void release(int unused)
	{
		try
		{
			// When the scaled count reaches the array length the node is dropped. Otherwise size
			// is adjusted and the node is stored one below the new scaled size.
			if (this.poolSize * -1566046809 >= pool.length)
			{
				return;
			}

			pool[(this.poolSize -= 1188539881) * -1566046809 - 1] = this;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agw.q(" + ')');
		}
	}


	// ========================
	// Static methods
	// ========================

	static PooledBuffer obtainF()
	{
		// A scaled size of zero means the pool is empty, so a new node is built. Otherwise size is
		// adjusted and the node at the new scaled index is returned; it is not cleared from the
		// array.
		if (-1566046809 * poolSize == 0)
		{
			return new PooledBuffer();
		}
		else
		{
			return pool[(poolSize -= -1188539881) * -1566046809];
		}
	}

	static PooledBuffer obtainC()
	{
		if (-1566046809 * poolSize == 0)
		{
			return new PooledBuffer();
		}
		else
		{
			return pool[(poolSize -= -1188539881) * -1566046809];
		}
	}

	public static PooledBuffer createFromSource(Opcodes source, IsaacCipher buffer)
	{
		PooledBuffer pooled = PooledBuffer.obtainF();
		pooled.source = source;
		// The scaled operand picks the capacity: -1 gives 260, -2 gives 10000, up to 18 gives 20,
		// up to 98 gives 100, and anything larger gives 260. For example, 50 gives 100, and -3
		// gives 20.
		pooled.type = source.operand * -1006398209;
		if (-1172429759 * pooled.type == -1)
		{
			pooled.buffer = new ByteStream(260);
		}
		else if (-1172429759 * pooled.type == -2)
		{
			pooled.buffer = new ByteStream(10000);
		}
		else if (-1172429759 * pooled.type <= 18)
		{
			pooled.buffer = new ByteStream(20);
		}
		else if (pooled.type * -1172429759 <= 98)
		{
			pooled.buffer = new ByteStream(100);
		}
		else
		{
			pooled.buffer = new ByteStream(260);
		}

		// The cipher is attached before the scaled source code is written with writeEncryptedByte;
		// position then restarts at 0.
		pooled.buffer.setCipher(buffer, 2069934362);
		pooled.buffer.writeEncryptedByte(pooled.source.code * 58969179, (byte) 88);
		pooled.position = 0;
		return pooled;
	}

	/**
	 * Builds the node the same way as createFromSource; only the trailing arguments passed to
	 * setCipher and writeEncryptedByte differ.
	 */
	public static PooledBuffer createFromSourceNoPad(Opcodes source, IsaacCipher buffer)
	{
		PooledBuffer pooled = PooledBuffer.obtainF();
		pooled.source = source;
		pooled.type = source.operand * -1006398209;
		if (-1172429759 * pooled.type == -1)
		{
			pooled.buffer = new ByteStream(260);
		}
		else if (-1172429759 * pooled.type == -2)
		{
			pooled.buffer = new ByteStream(10000);
		}
		else if (-1172429759 * pooled.type <= 18)
		{
			pooled.buffer = new ByteStream(20);
		}
		else if (pooled.type * -1172429759 <= 98)
		{
			pooled.buffer = new ByteStream(100);
		}
		else
		{
			pooled.buffer = new ByteStream(260);
		}

		pooled.buffer.setCipher(buffer, 2070305601);
		pooled.buffer.writeEncryptedByte(pooled.source.code * 58969179, (byte) 0);
		pooled.position = 0;
		return pooled;
	}

	public static PooledBuffer createX()
	{
		PooledBuffer pooled = PooledBuffer.obtainF();
		pooled.source = null;
		pooled.type = 0;
		pooled.buffer = new ByteStream(5000);
		return pooled;
	}

	public static PooledBuffer createR()
	{
		PooledBuffer pooled = PooledBuffer.obtainF();
		pooled.source = null;
		pooled.type = 0;
		pooled.buffer = new ByteStream(5000);
		return pooled;
	}

	public static PooledBuffer createA()
	{
		PooledBuffer pooled = PooledBuffer.obtainF();
		pooled.source = null;
		pooled.type = 0;
		pooled.buffer = new ByteStream(5000);
		return pooled;
	}
}
