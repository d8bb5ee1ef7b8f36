/*
 * Implements Stateful for a node whose only visible effect is painting the whole canvas.
 * onVisibilityChanged(true) and onToggled(true) both fill it using constants.value, while false
 * does nothing. It reports itself visible and enabled, and its reset and close hooks are empty.
 * sendRequestPacket builds a packet from the script state's cache link, fills in its length byte
 * after the payload, and sends it.
 */
package unnamed;

public class TextNode implements Stateful {

	final ScriptConstants constants;

	@Override
	public void onReset() {}

	public static Refresher screen;

	@Override
	public void onVisibilityChanged(final boolean visible, int dummy) {
		try {
			if (visible) {
				Config.renderer.fillRect(0, 0, client.canvasWidth * 216063829, -1922271379 * client.canvasHeight, 517882467 * constants.value, 0);
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hv.s(" + ')');
		}
	}

	@Override
	public boolean isVisible(byte dummy) {
		try {
			return true;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hv.i(" + ')');
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void onClose(byte dummy) {
		try {
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hv.p(" + ')');
		}
	}

	TextNode(final ScriptConstants constants) {
		try {
			this.constants = constants;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hv.<init>(" + ')');
		}
	}

	static final void sendRequestPacket(final ScriptState state, byte dummy) {
		try {
			final Packet connection = CacheSlotH.resolveScreen((byte) 50);
			final PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode50, connection.byteCounter, (byte) 92);
			packet.buffer.writeByteD(0, (byte) 20);
			// start is taken after the first byte, so the length written at the end counts
			// everything after it: with start 5 and a final offset of 14, 9 is written.
			int start = packet.buffer.offset * -129418455;
			packet.buffer.writeByteD(1, (byte) -2);
			packet.buffer.writeShortBE(state.cacheLink.count * -173328267, -757732682);
			state.cacheLink.source.applyOffsets(packet.buffer, state.cacheLink.indices, (short) -23875);
			// write the payload length after the placeholder byte
			packet.buffer.writeByteAtOffset(-129418455 * packet.buffer.offset - start, 1867241753);
			connection.sendPacket(packet, (byte) -2);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hv.aep(" + ')');
		}
	}

	@Override
	public void onToggled(boolean visible) {
		if (visible) {
			Config.renderer.fillRect(0, 0, client.canvasWidth * 216063829, -1922271379 * client.canvasHeight, 517882467 * constants.value, 0);
		}
	}

}
