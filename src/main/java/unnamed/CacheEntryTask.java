/*
 * Keeps an integer property in ResourceLoader2.cacheStore in step with a decoded record. The
 * constructor reads an id and a flags byte and builds a long key from the id. Each hook writes the
 * flags under that key. Two static script helpers sit alongside.
 */
package unnamed;

public class CacheEntryTask extends Component2 {

	final int flags;

	final long key;

	CacheEntryTask(ByteBuffer2 buffer, boolean extended) {
		super(buffer);
		try {
			int id = buffer.readUnsignedShort((byte)77);
			if(extended) {
				// The extended form sets bit 32 (4294967296 is 1L << 32) above the 16-bit id, so
				// id 5 gives 0x100000005 and never shares a key with a plain id 5.
				this.key = 939107422126079087L * (4294967296L | (long)id);
			} else {
				this.key = 939107422126079087L * (long)id;
			}

			this.flags = buffer.readUnsignedByte((byte)-23) * -1560588679;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acr.<init>(").append(')').toString());
		}
	}

	@Override
	public void onInput(short dummy) {
		try {
			// Update-or-insert: a key already present is overwritten in place, so repeated calls
			// never add a second node. A node of another type under the same key fails the cast.
			IntProperty property = (IntProperty)ResourceLoader2.cacheStore.getNode(-5534678026608516465L * this.key);
			if(property != null) {
				property.value = this.flags * 889070851;
			} else {
				ResourceLoader2.cacheStore.addNode(new IntProperty(this.flags * -570049591), this.key * -5534678026608516465L);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acr.s(").append(')').toString());
		}
	}

	@Override
	public void onShow() {
		IntProperty property = (IntProperty)ResourceLoader2.cacheStore.getNode(this.key * -5534678026608516465L);
		if(property != null) {
			property.value = this.flags * 889070851;
		} else {
			ResourceLoader2.cacheStore.addNode(new IntProperty(this.flags * -570049591), this.key * -5534678026608516465L);
		}

	}

	@Override
	public void onHide() {
		IntProperty property = (IntProperty)ResourceLoader2.cacheStore.getNode(this.key * -5534678026608516465L);
		if(property != null) {
			property.value = this.flags * 889070851;
		} else {
			ResourceLoader2.cacheStore.addNode(new IntProperty(this.flags * -570049591), this.key * -5534678026608516465L);
		}

	}

	public static void encodeStatus(BaseEvent entry, int dummy) {
		try {
			// An event that arrives when the state is not special is recycled at once; otherwise
			// it waits in ClientUpdater.stateQueue.
			if(!Axis.isSpecialKey(625121461 * client.gameState, -1180918289)) {
				entry.recycleChecked((byte)62);
			} else {
				ClientUpdater.stateQueue.push(entry, (byte)64);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acr.q(").append(')').toString());
		}
	}

	static final void pushTheoraSupported(ScriptState state, byte dummy) {
		try {
			// The size adjustment is the reverse of the pop in RegionTask.execCompare, so this
			// grows the stack by one and writes 1 or 0 into the new top slot.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = CameraController.sharedSettings.matches("jagtheora", (byte)87)?1:0;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acr.asi(").append(')').toString());
		}
	}
}
