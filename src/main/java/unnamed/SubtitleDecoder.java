/*
 * Parses a subtitle stream packet by packet. The first header packet gives a granule-rate
 * numerator and denominator plus 16-byte language and category fields, later header packets are
 * skipped, and type-0 data packets give a start granule, a duration and UTF-8 text. processPacket,
 * handleHeader and handleData run the same parsing, so any of them updates the startTime, endTime,
 * text, language and category fields that the many getters return. Once pendingCount is past zero,
 * streams whose category is not "SUB" are ignored. executeCommand is a separate static script
 * step.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

// decoder for subtitle track. This is technically not encoded audio.
public class SubtitleDecoder extends PacketStreamHandler {
	/**
	 * Numerator and denominator are set only from the first header and then scale every granule
	 * count into startTime and endTime.
	 */
	int granuleNumerator;
	static final int NO_FLAGS = 0x0;
	String category;
	float startTime;
	float endTime;
	String text;
	int granuleDenominator;
	String language;
	static final int DEFAULT_CAPACITY = 0x80;

	/**
	 * Returns endTime exactly as computed from granules, the same value getEndTime gives.
	 */
	public float getEndTimeMs(int dummy) {
		return endTime;
	}

	public float getStartTime() {
		return startTime;
	}

	String getLanguageName(int dummy) {
		return language;
	}

	@Override
	void reset() {
	}

	@Override
	void processPacket(OggPacket packet, int dummy) {
		try {
			// Past the first header, packets of streams whose category is not "SUB" are dropped
			// before any byte is read; the first header always passes because the count test fails
			// first.
			if((1405490091 * pendingCount > 0) && !("SUB".equals(category))) {
				return;
			}

			ByteBuffer2 buffer = new ByteBuffer2(packet.getData());
			int packetType = buffer.readUnsignedByte((byte) -54);

			// Packets arriving while pendingCount is at most 8 are treated as headers. Only the
			// first one (count zero) is parsed, and the rest return without reading further.
			if(1405490091 * pendingCount <= 8) {
				if((packetType | 0x80) == 0) {
					throw new IllegalStateException();
				}

				if(1405490091 * pendingCount == 0) {
					// Moves the read position past header bytes this parser does not use, so the
					// next read starts at the two rate ints.
					buffer.offset += 1584793919;
					granuleDenominator = buffer.readIntMixed(-1531436214) * -1718420573;
					granuleNumerator = buffer.readIntMixed(-1785920611) * 687741671;

					// A zero numerator or denominator would make every time zero, infinite or NaN,
					// so such a header is rejected.
					if((granuleDenominator * -1400434677) == 0 || (granuleNumerator * 1760057559) == 0) {
						throw new IllegalStateException();
					}

					// One 16-byte scratch buffer serves both names; the offset reset below makes
					// the second readString start at the category's first byte rather than where
					// the language string ended.
					ByteBuffer2 stringBuffer = new ByteBuffer2(16);
					buffer.readBytes(stringBuffer.data, 0, 16, 789400298);
					this.language = stringBuffer.readString(1560878347);
					stringBuffer.offset = 0;
					buffer.readBytes(stringBuffer.data, 0, 16, -2008303954);
					this.category = stringBuffer.readString(1560878347);
				}

				return;
			}

			if(packetType == 0) {
				long startGranule = buffer.readLongFromInts5((byte) 2);
				long durationGranules = buffer.readLongFromInts5((byte) 2);
				long headerWidth = buffer.readLongFromInts5((byte) 2);
				if(startGranule < 0 || durationGranules < 0 || headerWidth < 0 || headerWidth > startGranule) {
					throw new IllegalStateException();
				}

				// Time is granules times numerator over denominator, with the product formed in
				// long before the float cast: numerator 1, denominator 1000, start 5000 and
				// duration 2000 give startTime 5.0 and endTime 7.0.
				startTime = (float) ((startGranule * (granuleNumerator * 1760057559))) / (granuleDenominator * -1400434677);
				endTime = (float) ((startGranule + durationGranules) * (1760057559 * granuleNumerator)) / (-1400434677 * granuleDenominator);
				int textSize = buffer.readIntMixed(-61928011);
				// The size may not exceed the bytes left after the current read position, so the
				// decoded range stays inside the packet array.
				if(textSize < 0 || textSize > buffer.data.length - -129418455 * buffer.offset) {
					throw new IllegalStateException();
				}

				this.text = LongStringSlot.decodeUtf8(buffer.data, -129418455 * buffer.offset, textSize, 1500240777);
			}

			if((packetType | 0x80) != 0) {
				return;
			}
		} catch(RuntimeException e) {
			// Runtime failures, including the IllegalStateExceptions above, leave through
			// ErrorWrapper.wrap; handleHeader and handleData let them propagate unwrapped.
			throw ErrorWrapper.wrap(e, "amc.s(" + ')');
		}
	}

	public String getText(byte dummy) {
		return text;
	}

	@Override
	void setState(int id) {
	}

	@Override
	void handleHeader(OggPacket packet) {
		// Same parsing as processPacket, without the exception wrapping.
		if((1405490091 * pendingCount > 0) && !("SUB".equals(category))) {
			return;
		}

		ByteBuffer2 buffer = new ByteBuffer2(packet.getData());
		int packetType = buffer.readUnsignedByte((byte) -7);

		if(1405490091 * pendingCount <= 8) {
			if((packetType | 0x80) == 0) {
				throw new IllegalStateException();
			}

			if(1405490091 * pendingCount == 0) {
				buffer.offset += 1584793919;
				granuleDenominator = buffer.readIntMixed(496718599) * -1718420573;
				granuleNumerator = buffer.readIntMixed(781967147) * 687741671;

				if((granuleDenominator * -1400434677) == 0 || (granuleNumerator * 1760057559) == 0) {
					throw new IllegalStateException();
				}

				ByteBuffer2 stringBuffer = new ByteBuffer2(16);
				buffer.readBytes(stringBuffer.data, 0, 16, -764414886);
				this.language = stringBuffer.readString(1560878347);
				stringBuffer.offset = 0;
				buffer.readBytes(stringBuffer.data, 0, 16, -1962480846);
				this.category = stringBuffer.readString(1560878347);
			}

			return;
		}

		if(packetType == 0) {
			long startGranule = buffer.readLongFromInts5((byte) 2);
			long durationGranules = buffer.readLongFromInts5((byte) 2);
			long headerWidth = buffer.readLongFromInts5((byte) 2);
			if(startGranule < 0 || durationGranules < 0 || headerWidth < 0 || headerWidth > startGranule) {
				throw new IllegalStateException();
			}

			startTime = (float) ((startGranule * (granuleNumerator * 1760057559))) / (granuleDenominator * -1400434677);
			endTime = (float) ((startGranule + durationGranules) * (1760057559 * granuleNumerator)) / (-1400434677 * granuleDenominator);
			int textSize = buffer.readIntMixed(-1967635045);
			if(textSize < 0 || textSize > buffer.data.length - -129418455 * buffer.offset) {
				throw new IllegalStateException();
			}

			this.text = LongStringSlot.decodeUtf8(buffer.data, -129418455 * buffer.offset, textSize, 1990984353);
		}

		if((packetType | 0x80) != 0) {
			return;
		}
	}

	@Override
	void handleData(OggPacket packet) {
		// Same parsing as processPacket, without the exception wrapping.
		if((1405490091 * pendingCount > 0) && !("SUB".equals(category))) {
			return;
		}

		ByteBuffer2 buffer = new ByteBuffer2(packet.getData());
		int packetType = buffer.readUnsignedByte((byte) 71);

		if(1405490091 * pendingCount <= 8) {
			if((packetType | 0x80) == 0) {
				throw new IllegalStateException();
			}

			if(1405490091 * pendingCount == 0) {
				buffer.offset += 1584793919;
				granuleDenominator = buffer.readIntMixed(789327512) * -1718420573;
				granuleNumerator = buffer.readIntMixed(100535301) * 687741671;

				if((granuleDenominator * -1400434677) == 0 || (granuleNumerator * 1760057559) == 0) {
					throw new IllegalStateException();
				}

				ByteBuffer2 stringBuffer = new ByteBuffer2(16);
				buffer.readBytes(stringBuffer.data, 0, 16, -26090070);
				this.language = stringBuffer.readString(1560878347);
				stringBuffer.offset = 0;
				buffer.readBytes(stringBuffer.data, 0, 16, 1025816665);
				this.category = stringBuffer.readString(1560878347);
			}

			return;
		}

		if(packetType == 0) {
			long startGranule = buffer.readLongFromInts5((byte) 2);
			long durationGranules = buffer.readLongFromInts5((byte) 2);
			long headerWidth = buffer.readLongFromInts5((byte) 2);
			if(startGranule < 0 || durationGranules < 0 || headerWidth < 0 || headerWidth > startGranule) {
				throw new IllegalStateException();
			}

			startTime = (float) ((startGranule * (granuleNumerator * 1760057559))) / (granuleDenominator * -1400434677);
			endTime = (float) ((startGranule + durationGranules) * (1760057559 * granuleNumerator)) / (-1400434677 * granuleDenominator);
			int textSize = buffer.readIntMixed(720912703);
			if(textSize < 0 || textSize > buffer.data.length - -129418455 * buffer.offset) {
				throw new IllegalStateException();
			}

			this.text = LongStringSlot.decodeUtf8(buffer.data, -129418455 * buffer.offset, textSize, 1846131503);
		}

		if((packetType | 0x80) != 0) {
			return;
		}
	}

	public String getTextContent() {
		return text;
	}

	@Override
	void finish() {
	}

	String getLanguage() {
		return language;
	}

	public float getStartTimeValue() {
		return startTime;
	}

	public String getTextAlias() {
		return text;
	}

	public float getEndTime() {
		return endTime;
	}

	public float getStartTimeSeconds(int dummy) {
		return startTime;
	}

	public String getTextCopy() {
		return text;
	}

	SubtitleDecoder(OggStreamState stream) {
		super(stream);
	}

	/**
	 * Pops an id and a slot number from the int stack and pushes the ConfigEntry2 action string at
	 * that slot, or an empty string when the slot is outside 1 to 5 or holds null.
	 */
	static final void executeCommand(ScriptState state, byte dummy) {
		try {
			state.size -= -2090234554;
			// addr sits in the lower of the two popped slots and param in the one above it.
			int addr = state.indices[state.size * 1560878347];
			int param = state.indices[state.size * 1560878347 + 1];
			ConfigEntry2 values = Registry.sharedRegistry.loadModel(addr, (byte) 121);
			// Slots are 1-based: param 3 reads actions[2], while param 0 or 6 goes to the else
			// branch without indexing the array.
			if(param >= 1 && param <= 5 && values.actions[param - 1] != null) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = values.actions[param - 1];
			} else {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "amc.ace(" + ')');
		}
	}
}
