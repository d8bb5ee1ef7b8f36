package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A member table as a server packet sends it whole (VarTable) and the records of the delta
 * packets applied to it, each decoded from its payload and applied as ObjectGroup.applyTo does:
 * add a member, set a member's rank, set bits of its flags, remove a member. The highest rank heads
 * the table and keeps its mark. Names are left empty.
 */
class VarTableDeltaTest {

	static ByteBuffer2 wrap(ByteBuffer bytes) {
		// Only the bytes written so far, up to the position, not the whole allocated array.
		return new ByteBuffer2(Arrays.copyOf(bytes.array(), bytes.position()));
	}

	/** Version 2, member ids only, version stamp 7, members 11 (rank 5) and 22 (rank 3). */
	static VarTable table() {
		ByteBuffer state = ByteBuffer.allocate(64);
		state.put((byte) 2).put((byte) 1).putInt(7).putInt(0).putShort((short) 2).put((byte) 0);
		state.put((byte) 0); // empty name
		state.put((byte) 0).put(new byte[4]);
		state.putLong(11).put((byte) 5).putInt(0);
		state.putLong(22).put((byte) 3).putInt(0);
		return new VarTable(wrap(state));
	}

	static void apply(VarTable table, AbstractPacketHandler record, ByteBuffer payload) {
		// The payload is decoded first, then applied to the table.
		record.handleP(wrap(payload), 0);
		record.handleS(table, (byte) 0);
	}

	static int size(VarTable table) {
		// The size is stored scaled; the product reads it back.
		return table.size * 801547017;
	}

	@Test
	void aWholeTableMarksItsHighestRankAsHead() {
		VarTable table = table();
		assertEquals(2, size(table));
		assertArrayEquals(new long[] { 11, 22 }, Arrays.copyOf(table.longValues, 2));
		// Member 11, rank 5, is the highest and carries MARK_LAST in place of its rank; 22 keeps
		// 3.
		assertArrayEquals(new byte[] { VarTable.MARK_LAST, 3 }, Arrays.copyOf(table.types, 2));
		assertEquals(7, table.sourceId * -408203361);
	}

	@Test
	void deltaRecordsAddRankFlagAndRemoveMembers() {
		VarTable table = table();
		// Adds member 33 at index 2.
		apply(table, new LongStringSlot(null), ByteBuffer.allocate(9).putLong(33).put((byte) 0));
		assertArrayEquals(new long[] { 11, 22, 33 }, Arrays.copyOf(table.longValues, 3));
		assertEquals(0, table.types[2], "a new member has no rank");
		// Index 2, member 33, gets rank 4.
		apply(table, new IntByteField(null), ByteBuffer.allocate(3).putShort((short) 2).put((byte) 4));
		// the head's rank is not changed while no member is ranked 125 or more
		apply(table, new IntByteField(null), ByteBuffer.allocate(3).putShort((short) 0).put((byte) 9));
		// bits 2 to 4 of member 2's flags become 5
		apply(table, new IntQuadField(null), ByteBuffer.allocate(8).putShort((short) 2).putInt(5).put((byte) 2).put((byte) 4));
		// Removes index 1, member 22; member 33 moves down to index 1 with its rank and flags.
		apply(table, new IntSlotOp(null), ByteBuffer.allocate(2).putShort((short) 1));
		assertEquals(2, size(table));
		assertArrayEquals(new long[] { 11, 33 }, Arrays.copyOf(table.longValues, 2));
		assertArrayEquals(new byte[] { VarTable.MARK_LAST, 4 }, Arrays.copyOf(table.types, 2));
		// Five placed at bit 2 is 20.
		assertArrayEquals(new int[] { 0, 5 << 2 }, Arrays.copyOf(table.bitFlags, 2));
		// Index 2 is past the two members left: refused, and the table is unchanged.
		assertThrows(RuntimeException.class, () -> apply(table, new IntSlotOp(null), ByteBuffer.allocate(2).putShort((short) 2)));
		assertEquals(2, size(table));
	}
}
