/*
 * Loads a SaveState for the current game from the stream that LocDefinition.load returns.
 */
package unnamed;

import java.io.IOException;

public class ResourceLoader extends CodecBase {
	MobileEntity owner;

	static int pendingLoads;

	public static Sprite sharedCache;

	public ResourceLoader(MobileEntity owner) {
		super();
		try {
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ama.<init>(" + ')');
		}
	}

	/**
	 * Any failure, including a missing source or a read returning -1 before the buffer fills,
	 * falls back to the SaveState built from the game alone.
	 */
	static SaveState loadResource(int dummy) {
		try {
			StoreHolder stream = null;
			SaveState state = new SaveState(client.game, 0);

			try {
				stream = LocDefinition.load("", client.game.name, false, (byte) -25);
				// The buffer is sized from the stream's reported length, cast to int.
				byte[] data = new byte[(int) stream.length(1941842787)];

				int read;
				// A single read may return fewer bytes than asked, so the loop advances `offset`
				// by each count until the buffer is full.
				for (int offset = 0; offset < data.length; offset += read) {
					read = stream.read(data, offset, data.length - offset, 582998449);
					if (read == -1) {
						throw new IOException();
					}
				}

				// `state` is replaced only after every byte has been read. If parsing throws, the
				// game-only state is returned.
				state = new SaveState(new ByteBuffer2(data), client.game, 0);
			} catch (Exception ignored) {
			}

			try {
				// Closing happens whether or not loading succeeded, and an exception from close is
				// ignored.
				if (stream != null) {
					stream.close(-1703083491);
				}
			} catch (Exception ignored) {
			}

			return state;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ama.p(" + ')');
		}
	}
}
