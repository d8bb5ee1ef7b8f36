/*
 * Reads little-endian 16-bit values and length-prefixed strings one after another from a byte
 * array, moving a shared position forward after each read. The static methods are script
 * operations that read from and write to a ScriptState's stacks, or draw a click marker. Reads
 * must come in the order the data was written, because each one starts where the previous one
 * stopped. A string read first takes a signed 16-bit length, where -1 means null and anything
 * above ResourceArchive.MAX_STRING_LENGTH is rejected. Most methods rethrow runtime failures
 * through ErrorWrapper with a short tag.
 */
package unnamed;

public class DataReader {

	byte[] data;
	/**
	 * This is never used as a raw index: every access multiplies it by the same constant, and each
	 * byte read or string skip changes it by multiples of one step constant.
	 */
	int position;
	
	/**
	 * Example: bytes FF FF give length -1 and return null without consuming any text. Bytes 03 00
	 * followed by three bytes decode those three bytes with the platform default charset and move
	 * past them.
	 */
	String readNullableString() {
		String value = null;
		int length = readShortWithFlag(-679846631);
		
		if(length == -1) {
			return null;
		} else if(length > ResourceArchive.MAX_STRING_LENGTH) {
			throw new StringTooLongException();
		}
		
		value = new String(data, 515729165 * position, length);
		position += length * -762200123;
		return value;
	}
	
	/**
	 * Uses the same byte order as the signed readers but without the short cast, so 0xFFFF comes
	 * back as 65535 rather than -1.
	 */
	int readUnsignedShort() {
		int value = 0;
		// Byte i is shifted left by 8*i, so the first byte read becomes the low byte.
		for(int i = 0; i < 2; ++i) {
			value |= (data[(position -= 762200123)*515729165 - 1] & 0xFF) << 8 * i;
		}
		return value;
	}
	
	/**
	 * Works the same way as readNullableString, except that failures are wrapped with a tag.
	 */
	String readLengthPrefixedString(int flag) {
		try {
			String value = null;
			int length = readShortWithFlag(-1762699827);
			
			if(length == -1) {
				return null;
			} else if(length > ResourceArchive.MAX_STRING_LENGTH) {
				throw new StringTooLongException();
			}
			
			value = new String(data, 515729165 * position, length);
			position += length * -762200123;
			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fd.s(").append(')').toString());
		}
	}
	
	int readShortValue() {
		short value = 0;
		for(int i = 0; i < 2; ++i) {
			// The cast to short sign-extends the result, so values from 0x8000 up come back
			// negative.
			value = (short) (value | (data[(position -= 762200123)*515729165 - 1] & 0xFF) << 8 * i);
		}
		return value;
	}
	
	int readShortBits() {
		short value = 0;
		for(int i = 0; i < 2; ++i) {
			value = (short) (value | (data[(position -= 762200123)*515729165 - 1] & 0xFF) << 8 * i);
		}
		return value;
	}
	
	/**
	 * String lengths and ResourceArchive counts both go through this read, and its sign extension
	 * is what turns FF FF into the -1 null marker.
	 */
	int readShortWithFlag(int flag) {
		try {
			short value = 0;
			
			for(int i = 0; i < 2; ++i) {
				value = (short)(value | (data[(position -= 762200123)*515729165 - 1] & 0xFF) << 8 * i);
			}
			
			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fd.p(").append(')').toString());
		}
	}
	
	int readShortLe() {
		short value = 0;
		for(int i = 0; i < 2; ++i) {
			value = (short) (value | (data[(position -= 762200123) * 515729165 - 1] & 0xFF) << 8 * i);
		}
		return value;
	}
	
	/**
	 * Reading starts at the first byte, and the given array is kept as is rather than copied.
	 */
	DataReader(byte[] data) {
		try {
			this.data = data;
			position = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fd.<init>(").append(')').toString());
		}
	}
	
	/**
	 * Reads a model id from the int stack in state.indices, then writes that model's mapIconId
	 * back to the stack.
	 */
	static final void getObjectValue(ScriptState state, byte flag) {
	   try {
	      int id = state.indices[(state.size -= -1045117277) * 1560878347];
	      state.indices[(state.size -= 1045117277) * 1560878347 - 1] = Registry.sharedRegistry.loadModel(id, (byte) 101).mapIconId * -433070835;
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fd.acf(").append(')').toString());
	   }
	}
	
	static final void flushQueue(ScriptState state, int flag) {
		try {
			FrameLinker.kind5.fetchQuietly(-557574358);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fd.ail(").append(')').toString());
		}
	}
	
	/**
	 * Does the same fetch as flushQueue, but on kind16 and only while client.flushEnabled is set.
	 */
	static final void flushIfEnabled(ScriptState state, int flag) {
		try {
			if(client.flushEnabled) {
				 FrameLinker.kind16.fetchQuietly(1004078396);   
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fd.ass(").append(')').toString());
		}
	}
	
	static final void stripPrefixAndMap(ScriptState state, byte flag) {
	   try {
	      // The name comes from the object stack state.values, and the found slot goes to the int
	      // stack.
	      String name = (String)state.values[(state.cursor -= 156841511) * 217504151];
	      if(name.startsWith(ScriptUtil.imgTag(0, (byte) 45)) || name.startsWith(ScriptUtil.imgTag(1, (byte) -2))) {
	         // Exactly seven characters are dropped, so this relies on each tag being seven
	         // characters long.
	         name = name.substring(7);
	      }

	      state.indices[(state.size -= 1045117277) * 1560878347 - 1] = FlagConfigD.findSlotByName(name, -166981790);
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fd.yn(").append(')').toString());
	   }
	}
	
	/**
	 * Only marker types 1 and 2 are drawn. The marker cycle / 100 picks the frame, and type 2 uses the
	 * sprite four slots further on.
	 */
	static final void drawMinimapMarkers(int x, int y, int width, int height, short flag) {
	   try {
	      // The marker is placed at the last click. Drawing at -8 on each axis puts the sprite's
	      // top-left corner eight pixels up and to the left of that point.
	      int drawX = -759607081 * client.clickX;
	      int drawY = -1356496209 * client.clickY;
	      if(-58569823 * client.clickMarkerColor == 1) {
	         CacheSlotE.cachedTables[-956702479 * client.clickMarkerCycle / 100].draw(drawX - 8, drawY - 8);
	      }

	      if(2 == client.clickMarkerColor * -58569823) {
	         CacheSlotE.cachedTables[-956702479 * client.clickMarkerCycle / 100 + 4].draw(drawX - 8, drawY - 8);
	      }
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fd.kv(").append(')').toString());
	   }

	   }
}
