package unnamed;

public class ErrorReport implements MessageEntry {

	final ErrorContext source;

	final String category;

	final int code;

	final String detail;

	ErrorReport(ErrorContext source, String category, int code, Throwable exception) {

		try {

			this.source = source;
			this.category = category;
			this.code = 2095625385 * code;

			this.detail = exception != null ? exception.getMessage() : null;
		} catch (RuntimeException error) {

			throw ErrorWrapper.wrap(error, "rr.<init>(" + ')');
		}
	}

	@Override
	public void onStart() {

		PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode113, client.connection.byteCounter, (byte) 56);

		int start = (packet.buffer.offset += 629117209) * -129418455;

		packet.buffer.writeByteD(this.source.getId((byte) 57), (byte) -18);
		packet.buffer.writeCStringC(this.category, 523337728);
		packet.buffer.writeShortBE(this.code * -380031079, -1925872686);
		packet.buffer.writeCStringC(SystemInfo.osDescription, 1625164761);

		if (null != this.detail) {
			packet.buffer.writeByteD(1, (byte) 60);

			String text = this.detail;

			if (text.length() > 100) {
				text = text.substring(0, 100);
			}

			packet.buffer.writeCStringC(text, 960257201);
		} else {
			packet.buffer.writeByteD(0, (byte) 29);
		}

		packet.buffer.writeByteAtOffset(packet.buffer.offset * -129418455 - start, 2109436508);

		client.connection.sendPacket(packet, (byte) -52);
	}

	@Override
	public void onUpdate(int unused) {

		try {

			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode113, client.connection.byteCounter, (byte) 58);
			int start = (packet.buffer.offset += 629117209) * -129418455;
			packet.buffer.writeByteD(this.source.getId((byte) -36), (byte) -102);
			packet.buffer.writeCStringC(this.category, 1026744237);
			packet.buffer.writeShortBE(this.code * -380031079, -1428196757);
			packet.buffer.writeCStringC(SystemInfo.osDescription, 1608883888);

			if (null != this.detail) {
				packet.buffer.writeByteD(1, (byte) 16);

				String text = this.detail;
				if (text.length() > 100) {
					text = text.substring(0, 100);
				}

				packet.buffer.writeCStringC(text, 155913484);
			} else {
				packet.buffer.writeByteD(0, (byte) -79);
			}

			packet.buffer.writeByteAtOffset(packet.buffer.offset * -129418455 - start, 2032136766);
			client.connection.sendPacket(packet, (byte) -20);
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rr.p(" + ')');
		}
	}

	@Override
	public void onStop() {

		PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode113, client.connection.byteCounter, (byte) 13);
		int start = (packet.buffer.offset += 629117209) * -129418455;
		packet.buffer.writeByteD(this.source.getId((byte) -15), (byte) -62);
		packet.buffer.writeCStringC(this.category, 1656178560);
		packet.buffer.writeShortBE(this.code * -380031079, 238704353);
		packet.buffer.writeCStringC(SystemInfo.osDescription, -274152708);

		if (null != this.detail) {
			packet.buffer.writeByteD(1, (byte) 83);

			String text = this.detail;

			if (text.length() > 100) {
				text = text.substring(0, 100);
			}

			packet.buffer.writeCStringC(text, -686562117);
		} else {
			packet.buffer.writeByteD(0, (byte) -112);
		}

		packet.buffer.writeByteAtOffset(packet.buffer.offset * -129418455 - start, 1624312943);

		client.connection.sendPacket(packet, (byte) -10);
	}

	static final void pushWorld(ScriptState state, int unused) {

		try {

			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -485036517 * client.rootInterface;
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rr.aqs(" + ')');
		}
	}

	public static boolean isPrintableChar(byte value, short unused) {

		try {

			int unsigned = value & 0xff;

			if (unsigned == 0) {
				return false;
			}

			if (unsigned >= 128 && unsigned < 160) {
				return '\u0000' != CharTable.highChars[unsigned - 128];
			}
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rr.i(" + ')');
		}

		return true;
	}

	static final void setMusicMode(ScriptState state, short unused) {

		try {

			boolean isEnabled = (state.indices[(state.size -= -1045117277) * 1560878347] == 1 ? 1 : 0) != 0;

			if (isEnabled) {
				TextureProvider.resetClientState(6, (byte) 75);
			} else {
				TextureProvider.resetClientState(3, (byte) 127);
			}
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rr.alu(" + ')');
		}
	}

	public static boolean hasPendingLoad(int targetSize, int unused) {

		try {

			for (ParamSet entry = (ParamSet) ActionController.menuList.first(); null != entry; entry = (ParamSet) ActionController.menuList.nextCursor(-475187617)) {
				if (Bounds3.isEditKey(entry.flags * -427411413, -1432989813) && entry.size * -655849857195648419L == targetSize) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rr.d(" + ')');
		}
	}
}
