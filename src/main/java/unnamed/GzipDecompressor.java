/*
 * Decompresses gzip byte arrays into buffers of exactly the right size, and also holds static
 * script and view helpers. Each decompress method reads the uncompressed length from the input's
 * last four bytes, allocates that many bytes and rewinds to offset 0. It then calls inflateInto,
 * which checks the gzip magic and inflates the body between the fixed header and trailer. All of
 * this goes through one Inflater per instance, created on first use and reset after every attempt.
 */
package unnamed;

import java.util.zip.Inflater;

public class GzipDecompressor {
	/**
	 * Every decompress call on this instance reuses this one object, which is reset between uses
	 * and never replaced.
	 */
	Inflater inflater;
	public static ComponentEnv sharedCache;

	public byte[] decompress(byte[] compressed) {
		ByteBuffer2 buffer = new ByteBuffer2(compressed);
		// The uncompressed size is stored in the last four bytes
		buffer.offset = (compressed.length - 4) * 629117209;
		byte[] output = new byte[buffer.readIntMixed(-1736994756)];
		// Rewinding is required because inflateInto looks for the magic bytes at the current
		// offset, which still points at the length field.
		buffer.offset = 0;
		this.inflateInto(buffer, output, 377080716);
		return output;
	}

	GzipDecompressor(int first, int second, int third) {
		this.initialize(first, second, third);
	}

	/**
	 * Same steps as decompress, but a RuntimeException from the read or the inflate, including a
	 * bad header, is rethrown wrapped with this method's tag.
	 */
	public byte[] decompressSafe(byte[] compressed, byte dummy) {
		try {
			ByteBuffer2 buffer = new ByteBuffer2(compressed);
			buffer.offset = (compressed.length - 4) * 629117209;
			byte[] output = new byte[buffer.readIntMixed(-294899486)];
			buffer.offset = 0;
			this.inflateInto(buffer, output, 1395947549);
			return output;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zc.p(" + ')');
		}
	}

	public void inflateInto(ByteBuffer2 buffer, byte[] output, int dummy) {
		try {
			// Gzip magic bytes 0x1f 0x8b
			if (buffer.data[buffer.offset * -129418455] == 31 && buffer.data[buffer.offset * -129418455 + 1] == -117) {
				if (this.inflater == null) {
					// Passing true makes the Inflater expect raw deflate data with no zlib header,
					// which matches skipping the gzip header by hand below.
					this.inflater = new Inflater(true);
				}

				try {
					// Skips the 10-byte gzip header and the 8-byte trailer
					this.inflater.setInput(buffer.data, 10 + -129418455 * buffer.offset, buffer.data.length - (10 + -129418455 * buffer.offset + 8));
					// For a 100-byte array at offset 0, the input is bytes 10 to 91, which is 82
					// bytes. Output bytes that inflate does not fill stay zero.
					this.inflater.inflate(output);
				} catch (Exception exception) {
					// Resetting before the rethrow keeps the shared Inflater usable. The caller
					// sees only an empty-message RuntimeException, not the original cause.
					this.inflater.reset();
					throw new RuntimeException("");
				}

				this.inflater.reset();
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zc.s(" + ')');
		}
	}

	public byte[] decompressFast(byte[] compressed) {
		ByteBuffer2 buffer = new ByteBuffer2(compressed);
		buffer.offset = (compressed.length - 4) * 629117209;
		byte[] output = new byte[buffer.readIntMixed(-698571025)];
		buffer.offset = 0;
		this.inflateInto(buffer, output, -581245854);
		return output;
	}

	public GzipDecompressor() {
		this.initializeDefaults();
	}

	public byte[] decompressBlock(byte[] compressed) {
		ByteBuffer2 buffer = new ByteBuffer2(compressed);
		buffer.offset = (compressed.length - 4) * 629117209;
		byte[] output = new byte[buffer.readIntMixed(-1588369832)];
		buffer.offset = 0;
		this.inflateInto(buffer, output, 1610120833);
		return output;
	}

	public byte[] decompressRaw(byte[] compressed) {
		ByteBuffer2 buffer = new ByteBuffer2(compressed);
		buffer.offset = (compressed.length - 4) * 629117209;
		byte[] output = new byte[buffer.readIntMixed(-1677315297)];
		buffer.offset = 0;
		this.inflateInto(buffer, output, -410979151);
		return output;
	}

	/**
	 * Same magic check and inflate as inflateInto, except that failures propagate without the
	 * wrapper.
	 */
	public void inflateGzip(ByteBuffer2 buffer, byte[] output) {
		if (buffer.data[buffer.offset * -129418455] == 31 && buffer.data[buffer.offset * -129418455 + 1] == -117) {
			if (this.inflater == null) {
				this.inflater = new Inflater(true);
			}

			try {
				this.inflater.setInput(buffer.data, 10 + -129418455 * buffer.offset, buffer.data.length - (10 + -129418455 * buffer.offset + 8));
				this.inflater.inflate(output);
			} catch (Exception exception) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Steps the script stack back and reads four consecutive values from there. The first two are
	 * copied into frame fields, and the third and fourth, each compared with 1, choose locTypeBg
	 * and flagGd. A packet is dispatched only when cacheKeyAs reads -1 and the context is not
	 * lazy.
	 */
	static final void applyObjectState(ComponentFrame frame, FrameContext context, ScriptState state, int dummy) {
		try {
			state.size -= 114498188;
			frame.modelGroupBc = state.indices[state.size * 1560878347] * 1550741363;
			frame.spriteIdBy = -1354798839 * state.indices[state.size * 1560878347 + 1];
			if (state.indices[2 + 1560878347 * state.size] == 1) {
				frame.locTypeBg = 1854221603;
			} else {
				frame.locTypeBg = 1170978392;
			}

			if (state.indices[3 + state.size * 1560878347] == 1) {
				frame.flagGd = true;
			} else {
				frame.flagGd = false;
			}

			if (frame.cacheKeyAs * -1239780273 == -1 && !context.lazy) {
				CacheKey.dispatchPacket(frame.cacheKeyAl * 1134545283, 588238458);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zc.is(" + ')');
		}
	}

	/**
	 * Fits a box with the tileRows-to-tileSize proportion inside width by height, centres it and
	 * turns x and y into tile positions, counting y up from the bottom. For example, 200 by 200
	 * with tileRows 50 and tileSize 100 gives ratio 0.5, scaledHeight 100 and y lowered by 50.
	 */
	static void setViewport(int x, int y, int width, int height, int dummy) {
		try {
			float ratio = (float) MapRenderer.tileRows / (float) MapRenderer.tileSize;
			int scaledWidth = width;
			int scaledHeight = height;
			if ((double) ratio < 1.0D) {
				scaledHeight = (int) ((float) width * ratio);
			} else {
				scaledWidth = (int) ((float) height / ratio);
			}

			x -= (width - scaledWidth) / 2;
			y -= (height - scaledHeight) / 2;
			AxisCodec.frameCounter = -1423631523 * (x * MapRenderer.tileSize / scaledWidth);
			AbstractView.counter = (MapRenderer.tileRows - y * MapRenderer.tileRows / scaledHeight) * 592606287;
			DisplaySettings.pendingX = 1562154403;
			DisplaySettings.pendingY = -162896249;
			DisplaySettings.clampCameraBounds();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zc.ef(" + ')');
		}
	}

	static final void pushArrayLength(ScriptState state, int dummy) {
		try {
			// Takes a definition id off the stack and writes back the length of its values array,
			// or 0 when that array is null.
			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			ResourceEntry entry = VarpDefinition.definitions.lookup(id, -1708909769);
			if (null == entry.values) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = entry.values.length;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zc.aeo(" + ')');
		}
	}

	private void initialize(int first, int second, int third) {
		try {
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zc.<init>(" + ')');
		}

	}

	private void initializeDefaults() {
		try {
			this.initialize(-1, 1000000, 1000000);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zc.<init>(" + ')');
		}
	}
}
