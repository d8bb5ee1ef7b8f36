/*
 * Keeps a static free list of PooledSlot objects in slotPool. The obtain methods poll it and fall
 * back to a new instance when it yields nothing. The release methods clear the owner and push the
 * slot back, with poolCount shared by both sides and moved in opposite directions.
 */
package unnamed;

public class PooledSlot extends LinkedNode {

	static { poolCount = 0; }

	static int poolCount;
	int slotC;
	int slotU;
	int slotX;
	int slotN;
	Actor owner;
	static VoiceList slotPool;

	PooledSlot() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afa.<init>(" + ')');
		}
	}

	static void releaseSlot(PooledSlot slot) {
		slot.owner = null;
		// A released slot is pooled only while 757815769 times poolCount stays below 20; otherwise
		// it is simply dropped.
		if(757815769 * poolCount < 20) {
			slotPool.push(slot, -1778153648);
			poolCount -= 1068788119;
		}

	}

	static PooledSlot obtainSlot() {
		PooledSlot slot = (PooledSlot)slotPool.poll((byte)10);
		if(slot != null) {
			poolCount -= -1068788119;
			return slot;
		} else {
			return new PooledSlot();
		}
	}

	static PooledSlot obtainSlotN() {
		PooledSlot slot = (PooledSlot)slotPool.poll((byte)118);
		if(slot != null) {
			poolCount -= -1068788119;
			return slot;
		} else {
			return new PooledSlot();
		}
	}

	static PooledSlot obtainSlotC() {
		PooledSlot slot = (PooledSlot)slotPool.poll((byte)7);
		if(slot != null) {
			poolCount -= -1068788119;
			return slot;
		} else {
			return new PooledSlot();
		}
	}

	static void releaseSlotCopy(PooledSlot slot) {
		slot.owner = null;
		if(757815769 * poolCount < 20) {
			slotPool.push(slot, -1778153648);
			poolCount -= 1068788119;
		}

	}

	static PooledSlot obtainSlotX() {
		PooledSlot slot = (PooledSlot)slotPool.poll((byte)87);
		if(slot != null) {
			poolCount -= -1068788119;
			return slot;
		} else {
			return new PooledSlot();
		}
	}

	static {
		slotPool = new VoiceList();
	}
}
