/*
 * Packs packet attributes into one int flags field plus a sequence number, with accessors that
 * test single bits or extract bit ranges. Several accessors compute the same value and differ only
 * in name, parameters or exception wrapping. Every reader multiplies the stored flags by 327449817
 * before shifting, so the stored field is never read raw. Static helpers draw a menu overlay and
 * replace an item id on the script stack with a value taken from its definition.
 */
package unnamed;

public final class PacketFlags extends Node2
{
	// ------------------------ 静态常量 ------------------------
	public static final int FLAG_BIT_8 = 8;
	public static final int FLAG_BIT_16 = 16;
	public static final int FLAG_BIT_32 = 32;
	public static final int FLAG_BIT_64 = 64;
	public static final int FLAG_TYPE_4 = 4;
	public static final int FLAG_TYPE_2 = 2;
	public static final int FLAG_TYPE_1 = 1;

	// 全局单例空对象
	static final PacketFlags EMPTY = new PacketFlags(0, -1);

	// ------------------------ 实例字段 ------------------------
	public final int sequenceNumber;
	public final int flags;

	// ------------------------ 构造函数 ------------------------
	public PacketFlags(int flags, int sequenceNumber)
	{
		try
		{
			// Both fields are stored multiplied by a constant. Code that sets or compares them
			// directly must apply the same scaling the readers expect.
			this.flags = flags * -1805892759;
			this.sequenceNumber = sequenceNumber * -129394479;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agt.<init>(" + ')');
		}
	}

	// ------------------------ 公共方法 ------------------------

	public final boolean isBit23Set()
	{
		// Returns bit 23 of the scaled flags. isBit23SetShort, isBit23SetAg and isBit23SetAk
		// compute the identical test.
		return 0 != (this.flags * 327449817 >> 23 & 1);
	}

	public final boolean isBit23SetShort(short unused)
	{
		try
		{
			return 0 != (this.flags * 327449817 >> 23 & 1);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agt.n(" + ')');
		}
	}

	public final boolean isBit23SetAg()
	{
		return 0 != (this.flags * 327449817 >> 23 & 1);
	}

	public final boolean isBit23SetAk()
	{
		return 0 != (this.flags * 327449817 >> 23 & 1);
	}

	public final boolean isBit22SetY()
	{
		// Tests bit 22 of the scaled flags, the same test as isBit22SetD and isBit22Set.
		return (327449817 * this.flags >> 22 & 1) != 0;
	}

	public final boolean isBit22SetD()
	{
		return (327449817 * this.flags >> 22 & 1) != 0;
	}

	public final boolean isBit22Set(int unused)
	{
		try
		{
			return (327449817 * this.flags >> 22 & 1) != 0;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agt.u(" + ')');
		}
	}

	public final boolean isBit21SetM()
	{
		// Tests bit 21 of the scaled flags, as do the three other isBit21 variants.
		return 0 != (this.flags * 327449817 >> 21 & 1);
	}

	public final boolean isBit21SetZ()
	{
		return 0 != (this.flags * 327449817 >> 21 & 1);
	}

	public final boolean isBit21SetNoArg()
	{
		return 0 != (this.flags * 327449817 >> 21 & 1);
	}

	public final boolean isBit21SetByte(byte unused)
	{
		try
		{
			return 0 != (this.flags * 327449817 >> 21 & 1);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agt.c(" + ')');
		}
	}

	public final boolean isBit0Set()
	{
		// Tests the lowest bit of the scaled flags, the same test as isBit0SetArg.
		return 0 != (327449817 * this.flags & 1);
	}

	public final boolean isBit0SetArg(int unused)
	{
		try
		{
			return 0 != (327449817 * this.flags & 1);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agt.p(" + ')');
		}
	}

	public final boolean isBitNSet(int bit)
	{
		// The shift amount is 1 + bit, so bit 4 tests flag bit 5. Java masks int shifts to five
		// bits, so bit 31 gives a shift of 0 and reads bit 0.
		return 0 != (this.flags * 327449817 >> 1 + bit & 1);
	}

	public final boolean isBitNSetArg(int bit, int unused)
	{
		try
		{
			return 0 != (this.flags * 327449817 >> 1 + bit & 1);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agt.s(" + ')');
		}
	}

	public final int getBits18(int unused)
	{
		try
		{
			// Extracts the three bits 18 to 20, giving 0 to 7. For example, scaled flags
			// 0x000C0000 shift to 3.
			return this.flags * 327449817 >> 18 & 7;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agt.f(" + ')');
		}
	}

	public final int getBits18Value()
	{
		return this.flags * 327449817 >> 18 & 7;
	}

	public final int getBitsA()
	{
		// Delegates to getPacketType on the scaled flags. getBitsAValue, getBitsR and getBitsI
		// return the same value.
		return PacketFlags.getPacketType(this.flags * 327449817);
	}

	public final int getBitsAValue()
	{
		return PacketFlags.getPacketType(this.flags * 327449817);
	}

	public final int getBitsR()
	{
		return PacketFlags.getPacketType(this.flags * 327449817);
	}

	public final int getBitsI(int type)
	{
		try
		{
			return PacketFlags.getPacketType(this.flags * 327449817);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agt.i(" + ')');
		}
	}

	static final int getPacketType(int value)
	{
		// Returns bits 11 to 17 of value, giving 0 to 127. For example, 0x1800 shifted right by 11
		// is 3.
		return value >> 11 & 127;
	}

	static void dispatchPacket(Actor2 renderer, int unused)
	{
		try
		{
			// Outside compact mode ActionController draws the overlay; in compact mode ScriptUtils
			// draws the menu.
			if (!ActionController.compact)
			{
				ActionController.drawMenuOverlay(renderer);
			}
			else
			{
				ScriptUtils.drawMenu(renderer, (byte) 67);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agt.ah(" + ')');
		}
	}

	static final void pushItemValue(ScriptState state, byte unused)
	{
		try
		{
			// Moves size by one constant and reads the item id at the moved, scaled position. The
			// final write moves size back by the same constant and stores one slot below the
			// restored scaled size.
			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			ConfigEntry2 itemDef = Registry.sharedRegistry.loadModel(id, (byte) 44);
			int value;
			// A face tint takes priority. Otherwise a two-sided item uses the shared highlight
			// value, and any other item uses the shared default value.
			if (itemDef.hasFaceTint)
			{
				value = 1990116197 * itemDef.faceTintIndex;
			}
			else if (itemDef.isTwoSided)
			{
				value = -80037323 * StackCounter.sharedState.highlightColor;
			}
			else
			{
				value = 1470921599 * StackCounter.sharedState.defaultColor;
			}

			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = value;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agt.adm(" + ')');
		}
	}
}
