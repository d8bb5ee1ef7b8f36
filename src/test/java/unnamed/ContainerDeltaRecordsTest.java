/*
 * Builds each record's bytes with a DataOutputStream, decodes them into a record made without its
 * constructor, checks how many bytes the decode read, then applies the record to an EventHandler
 * filled with labelled tokens. The decode and the apply share only the record's fields, so every
 * test decodes first and applies after. Offsets and handler counts are compared as products with
 * the multipliers these fields are read through.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The records of a Container2 delta (type 1 NamedSetting, 2 SlotStateEntry, 3 TimerSlotOp, 4
 * LayoutCache, 5 SlotCodec), each decoded from its layout and applied to the EventHandler it
 * changes, as Container2.decodeEntries and applyTo do. A decode
 * must stop exactly at the record's end, since the next type byte follows it; the optional long
 * of types 1 and 3 is absent when its first byte is 255. Labels are empty strings here: a
 * non-empty one goes through ScriptOps8's decoder. The three records that write a
 * token's count must write it in one encoding (Token.count has one multiplier).
 */
class ContainerDeltaRecordsTest {

	/**
	 * Lets a lambda write a record's fields in order and throw the IOException that the stream
	 * methods declare.
	 */
	interface Writes {
		void to(DataOutputStream out) throws IOException;
	}

	/**
	 * DataOutputStream writes big-endian, so writeShort(300) lands as the two bytes 0x01 0x2C, and
	 * the buffer reads from the first byte written.
	 */
	static ByteBuffer2 bytes(Writes w) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		w.to(new DataOutputStream(bytes));
		return new ByteBuffer2(bytes.toByteArray());
	}

	/**
	 * A record as Container2 makes it, less the owner its constructor keeps, which no decode or
	 * apply reads.
	 */
	static <T> T make(Class<T> type) {
		return ScriptStackOpsTest.withoutConstructor(type);
	}

	/**
	 * The product is the count of bytes read so far; for the marked NamedSetting record below that
	 * is 1 + 1 + 2 + 1 + 8 = 13.
	 */
	static int position(ByteBuffer2 b) {
		return b.offset * -129418455;
	}

	/**
	 * Tokens are labelled t0 to t(n-1) in order, so a test can tell by label which token moved,
	 * stayed or was removed.
	 */
	static EventHandler handlerWith(int n) {
		EventHandler handler = new EventHandler();
		for (int i = 0; i < n; i++) {
			Token t = new Token();
			t.label = "t" + i;
			handler.writeObject(t, 0);
		}
		return handler;
	}

	@Test
	void namedSettingAppendsATokenAndSkipsTheLeadingLongUnlessMarked() throws IOException {
		// The 255 takes the place of the 8-byte long, so this record is 13 bytes against the
		// unmarked one's 8 + 1 + 2 + 1 + 8 = 20.
		ByteBuffer2 marked = bytes(o -> { o.writeByte(255); o.writeByte(0); o.writeShort(40000); o.writeByte(-3); o.writeLong(7); });
		NamedSetting a = make(NamedSetting.class);
		a.decode(marked, 0);
		assertEquals(13, position(marked));
		ByteBuffer2 unmarked = bytes(o -> { o.writeLong(0x0102030405060708L); o.writeByte(0); o.writeShort(40000); o.writeByte(-3); o.writeLong(7); });
		NamedSetting b = make(NamedSetting.class);
		b.decode(unmarked, 0);
		assertEquals(20, position(unmarked));

		EventHandler handler = handlerWith(2);
		a.apply(handler, (byte) 0);
		b.apply(handler, (byte) 0);
		// Each apply appends one token, so two tokens plus two records make four.
		assertEquals(4, handler.count * -49341003);
		Token added = handler.entries[2];
		assertNull(added.label);
		assertEquals(-3, added.kind);
		// Both records carry the count 40000, so the two appended tokens must agree whatever
		// encoding the count is kept in.
		assertEquals(added.count, handler.entries[3].count);
	}

	@Test
	void slotRecordsOverwriteTheTokenAtTheirSlot() throws IOException {
		// Slot 1, kind -2, count 300, the long, then a 0 byte for the empty label: 2 + 1 + 2 + 8 +
		// 1 = 14 bytes.
		ByteBuffer2 state = bytes(o -> { o.writeShort(1); o.writeByte(-2); o.writeShort(300); o.writeLong(-1); o.writeByte(0); });
		SlotStateEntry entry = make(SlotStateEntry.class);
		entry.decode(state, 0);
		assertEquals(14, position(state));
		// The same fields for slot 2 with one byte before and one after make 16 bytes in all.
		ByteBuffer2 codec = bytes(o -> { o.writeByte(9); o.writeShort(2); o.writeByte(5); o.writeShort(300); o.writeLong(-1); o.writeByte(0); o.writeByte(9); });
		SlotCodec slot = make(SlotCodec.class);
		slot.decode(codec, 0);
		assertEquals(16, position(codec));

		EventHandler handler = handlerWith(3);
		Token untouched = handler.entries[0];
		entry.apply(handler, (byte) 0);
		slot.apply(handler, (byte) 0);
		// Neither record names slot 0, so the same token object must stay there, and the
		// overwrites must not grow the count past 3.
		assertSame(untouched, handler.entries[0]);
		assertEquals("t0", untouched.label);
		assertEquals(-2, handler.entries[1].kind);
		assertEquals("", handler.entries[1].label);
		assertEquals(5, handler.entries[2].kind);
		assertEquals("", handler.entries[2].label);
		assertEquals(3, handler.count * -49341003);
	}

	@Test
	void everyRecordWritesATokenCountInTheSameEncoding() throws IOException {
		NamedSetting named = make(NamedSetting.class);
		// All three records carry the count 300 and land at indices 1, 0 and the appended 2, which
		// the asserts then compare pairwise.
		named.decode(bytes(o -> { o.writeByte(255); o.writeByte(0); o.writeShort(300); o.writeByte(0); o.writeLong(0); }), 0);
		SlotStateEntry state = make(SlotStateEntry.class);
		state.decode(bytes(o -> { o.writeShort(0); o.writeByte(0); o.writeShort(300); o.writeLong(0); o.writeByte(0); }), 0);
		SlotCodec codec = make(SlotCodec.class);
		codec.decode(bytes(o -> { o.writeByte(0); o.writeShort(1); o.writeByte(0); o.writeShort(300); o.writeLong(0); o.writeByte(0); o.writeByte(0); }), 0);

		EventHandler handler = handlerWith(2);
		state.apply(handler, (byte) 0);
		codec.apply(handler, (byte) 0);
		named.apply(handler, (byte) 0);
		assertEquals(handler.entries[2].count, handler.entries[0].count);
		assertEquals(handler.entries[2].count, handler.entries[1].count);
	}

	@Test
	void aSlotPastTheEntriesIsRefused() throws IOException {
		SlotStateEntry entry = make(SlotStateEntry.class);
		entry.decode(bytes(o -> { o.writeShort(8); o.writeByte(0); o.writeShort(1); o.writeLong(0); o.writeByte(0); }), 0);
		// Slot 8 lies past the three entries, and the apply must throw rather than write outside
		// them.
		assertThrows(RuntimeException.class, () -> entry.apply(handlerWith(3), (byte) 0));
	}

	@Test
	void timerRecordRemovesItsEntryKeepingTheOrderOfTheRest() throws IOException {
		// Slot 1, a byte, then 255 for the absent long: 2 + 1 + 1 = 4 bytes; with the long present
		// the record is 2 + 1 + 8 = 11.
		ByteBuffer2 noLong = bytes(o -> { o.writeShort(1); o.writeByte(77); o.writeByte(255); });
		TimerSlotOp op = make(TimerSlotOp.class);
		op.decode(noLong, 0);
		assertEquals(4, position(noLong));
		ByteBuffer2 withLong = bytes(o -> { o.writeShort(0); o.writeByte(77); o.writeLong(0x0102030405060708L); });
		make(TimerSlotOp.class).decode(withLong, 0);
		assertEquals(11, position(withLong));

		EventHandler handler = handlerWith(4);
		// Removing slot 1 shifts t2 and t3 down one place and leaves index 3 null.
		op.apply(handler, (byte) 0);
		assertEquals(3, handler.count * -49341003);
		assertEquals("t0", handler.entries[0].label);
		assertEquals("t2", handler.entries[1].label);
		assertEquals("t3", handler.entries[2].label);
		assertNull(handler.entries[3]);
	}

	@Test
	void anAbsentTitleClearsTheTitleAndKeepsTheTags() throws IOException {
		// A single 0 byte is the whole record when no title follows.
		ByteBuffer2 absent = bytes(o -> o.writeByte(0));
		LayoutCache layout = make(LayoutCache.class);
		layout.decode(absent, 0);
		assertEquals(1, position(absent));
		EventHandler handler = new EventHandler();
		handler.title = "old";
		handler.primaryTag = 4;
		handler.secondaryTag = -4;
		layout.apply(handler, (byte) 0);
		assertNull(handler.title);
		assertEquals(4, handler.primaryTag);
		assertEquals(-4, handler.secondaryTag);
	}
}
