package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * The game tick's reply to a reflection check: InputEncoder writes the oldest queued check (as
 * TimedCache.readNativeMembers leaves it on Layer.reflectionChecks) and takes it off the queue.
 */
class ReflectionCheckReplyTest {

	/**
	 * Its bytes 1 2 3 4, high first, are what the reply gives as slot 0's value.
	 */
	static int probed = 0x01020304;

	@Test
	void theReplyCarriesTheIdThenEachSlotsStatusAndValue() throws Exception {
		ReflectionCache check = new ReflectionCache();
		check.count = -1145026905 * 2;
		check.index = 143184741 * 7;
		check.offsets = new int[] { 0, 0 };
		check.counts = new int[] { 0, -1 };
		check.fields = new Field[] { ReflectionCheckReplyTest.class.getDeclaredField("probed"), null };
		check.ids = new int[2];
		check.methods = new java.lang.reflect.Method[2];
		check.layers = new byte[2][][];
		// Queued so the encoder finds it as the oldest check.
		Layer.reflectionChecks.add(check, (byte) 1);

		ByteStream reply = new ByteStream(16);
		InputEncoder.encode(reply, 0);

		byte[] written = java.util.Arrays.copyOf(reply.data, reply.offset * -129418455);
		// 0 0 0 7 is the id 7 in four bytes, high first; 0 then 1 2 3 4 is slot 0's status and the
		// field's value; slot 1 gives only -1.
		assertArrayEquals(SpriteDecoder2Test.bytes(0, 0, 0, 7, 0, 1, 2, 3, 4, -1), written);
		// Once written, the check is gone from the queue.
		assertNull(Layer.reflectionChecks.first(0));
	}
}
