/*
 * A PacketStreamHandler whose stream callbacks all return without doing anything, plus two static
 * helpers: one rebuilds the PooledEvent pool and resets ColoredLabel.counter, the other hands a
 * ScriptState's active frame to ParamUtil.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

// decoder for packet streams that currently do nothing
public class PassthroughCodec extends PacketStreamHandler {

	@Override
	void handleData(OggPacket packet) {
	}

	@Override
	void setState(int id) {
	}

	@Override
	void handleHeader(OggPacket packet) {
	}

	@Override
	void reset() {
	}

	@Override
	void processPacket(OggPacket packet, int headerPackets) {
	}

	PassthroughCodec(OggStreamState stream) {
		super(stream);
	}

	@Override
	void finish() {
	}

	static void initPool(int cacheSize, int dummy) {
		try {
			PooledEvent.poolCapacity = 217527077 * cacheSize;
			// A negative cacheSize throws NegativeArraySizeException, which the catch below wraps;
			// zero gives an empty pool.
			PooledEvent.pool = new PooledEvent[cacheSize];
			ColoredLabel.counter = 0;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "amb.d(" + ')');
		}
	}

	static final void dispatchScript(ScriptState state, int dummy) {
		try {
			ScriptFrame suicide = state.dirty ? state.secondaryQueue :
					state.primaryQueue;
			ParamUtil.setNameFromStack(suicide.current, suicide.nodeList, state, 924672061);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "amb.lb(" + ')');
		}
	}
}
