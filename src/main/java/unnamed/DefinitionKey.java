/*
 * Three singleton modes, ZERO, HALF and FULL, shift content of a given size within a bound by
 * nothing, by half the leftover space or by all of it. The bound is the larger of the caller's
 * size and the scaled client.canvasHeight, so the canvas height acts as a minimum. Three compute
 * methods share that arithmetic. Static helpers beside them send a name packet, act on a pending
 * click and place a queue entry in ActionController.altItemList.
 */
package unnamed;

public class DefinitionKey {

	/**
	 * The modes are compared by identity, so these three references are the only instances the
	 * compute methods recognise.
	 */
	static final DefinitionKey ZERO;
	static final DefinitionKey HALF;
	static final DefinitionKey FULL;

	static {
		ZERO = new DefinitionKey();
		HALF = new DefinitionKey();
		FULL = new DefinitionKey();
	}

	// Offset of content of size i inside the larger of the given and the minimum bound.
	public int computeOffset(int i, int i1, byte i2) {
		try {
			// bound is the larger of i1 and the scaled client.canvasHeight. With bound 100 and i 40,
			// FULL gives 60 and HALF gives 30. If i exceeds bound, the result is negative.
			int bound = -1922271379 * client.canvasHeight > i1 ? client.canvasHeight * -1922271379 : i1;
			if (this == DefinitionKey.ZERO) {
				return 0;
			}
			if (DefinitionKey.FULL == this) {
				return bound - i;
			}
			return DefinitionKey.HALF == this ? (bound - i) / 2 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kl.s(" + ')'));
		}
	}

	/**
	 * Returns a new array on each call, ordered ZERO, HALF, FULL, so writing to it leaves the
	 * constants untouched.
	 */
	public static DefinitionKey[] all() {
		return (new DefinitionKey[] { DefinitionKey.ZERO, DefinitionKey.HALF, DefinitionKey.FULL });
	}

	/**
	 * Any instance other than the three constants matches no identity check and gets 0 from every
	 * compute method.
	 */
	DefinitionKey() {
		try {
			// empty
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kl.<init>(" + ')'));
		}
	}

	public int computeWithin(int i, int size) {
		int bound = -1922271379 * client.canvasHeight > size ? client.canvasHeight * -1922271379 : size;
		if (this == DefinitionKey.ZERO) {
			return 0;
		}
		if (DefinitionKey.FULL == this) {
			return bound - i;
		}
		return this == DefinitionKey.HALF ? (bound - i) / 2 : 0;
	}

	public int computeClamped(int i, int size) {
		int bound = -1922271379 * client.canvasHeight > size ? client.canvasHeight * -1922271379 : size;
		if (this == DefinitionKey.ZERO) {
			return 0;
		}
		if (DefinitionKey.FULL == this) {
			return bound - i;
		}
		return this == DefinitionKey.HALF ? (bound - i) / 2 : 0;
	}

	public static final void sendName(String string, String text,
			int i) {
		try {
			Packet stream = CacheSlotH.resolveScreen((byte) 20);
			PooledBuffer packet = LoaderTask.createStreamBuffer(
					Opcodes.opcode94, stream.byteCounter, (byte) 80);
			// Truncation comes before any length is measured, so a 35-char text adds only 30 chars
			// to the payload and to its prefix.
			if ((text.length() > 30))
				text = text.substring(0, 30);
			// The prefix is the sum of both strings' encoded lengths, taken from the already
			// truncated text so it matches the bytes written after it.
			packet.buffer
					.writeByteD(
							(DisplayMode.encodedLength(string, 22309451)
									+ DisplayMode.encodedLength(text,
											-1042058270)),
							(byte) -46);
			// The payload order is text then string, the reverse of the parameter order.
			packet.buffer
					.writeCStringC(text, 1888879568);
			packet.buffer
					.writeCStringC(string, 1856479361);
			stream.sendPacket(packet, (byte) -18);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kl.np(" + ')'));
		}
	}

	static void resetState(int i, int i1, int i2) {
		try {
			// A value of 1 hands the pending entry and the coordinates to OverlayPanel, and 2
			// positions a tooltip; any other value runs neither.
			if (1 == 1967275745 * ActionController.pendingClick)
				OverlayPanel.handleMessage(AudioSink.pendingEntry, i, i1,
						-2135713136);
			else if (1967275745 * ActionController.pendingClick == 2)
				SpriteOverlay.positionTooltip(i, i1, 409511929);
			// The reset runs whichever branch was taken, so a pending action fires at most once.
			// AudioSink.pendingEntry is passed on before it is dropped.
			ActionController.pendingClick = 0;
			AudioSink.pendingEntry = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kl.n(" + ')'));
		}
	}

	static void addOrMerge(QueueEntry entry, int i) {
		try {
			boolean merged = false;
			// Unlinking first keeps the entry out of its own scan and stops it from being linked
			// twice.
			entry.unlinkNode((byte) 90);
			// The entry is linked just before the first node whose first key isSameSide judges as
			// matching the entry's.
			for (QueueEntry other = ((QueueEntry) ActionController.altItemList
					.head(-135794821)); other != null; other = ((QueueEntry) ActionController.altItemList
					.nextNode((byte) -51))) {
				if (SceneUtil.isSameSide(entry
						.firstKeyChecked(985043794), other
								.firstKeyChecked(985043794), -1114493186)) {
					App.linkBefore(entry, other,
							(byte) -14);
					merged = true;
					break;
				}
			}
			// With no match, including an empty list, the entry goes last.
			if (!merged)
				ActionController.altItemList.insertLast(entry,
						(byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kl.v(" + ')'));
		}
	}
}
