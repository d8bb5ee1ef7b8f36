/*
 * Encodes bytes as Base64 text and decodes it back. Encoding uses one 64-entry alphabet table.
 * Decoding uses a 128-entry reverse table that accepts both the '+'/'/' and the '*'/'-' forms of
 * the last two digits. The static block fills every table when the class is initialised, and the
 * encode and decode helpers then read those tables directly. The public encode methods hand their
 * work to Frame2.encodeBase64. The class also holds client routines that reset world and interface
 * state, flush a cache, and send a script string to the server.
 */
package unnamed;

public class FlagConfigC {

	/**
	 * Digit table read by encodeBytes and encodeBytesRange, indexed by a 6-bit value.
	 */
	static char[] encodeChars;
	static char[] urlEncodeChars;
	/**
	 * Reverse table indexed by character code below 128; -1 marks a character that is not a digit,
	 * '=' included.
	 */
	static int[] decodeTable;
	static int pendingIndex;
	public static FontMetrics2 cacheHandle;

	public static String encodeBase64(byte[] input) {
		return Frame2.encodeBase64(input, 0, input.length, (short) -21416);
	}

	/**
	 * Decodes src four characters at a time into dest, starting at offset, and returns the number
	 * of bytes written. A missing or unknown third or fourth character ends decoding after one or
	 * two bytes, so anything after the first padded group is ignored. Example: "TWE=" reads 19,
	 * 22, 4, -1, so b1 = 76|1 = 77 and b2 = 96|1 = 97; the loop stops at n4 and returns 2. dest
	 * must have room for the output.
	 */
	static int decodeBase64(String src, byte[] dest, int offset) {
		int startOffset = offset;
		int length = src.length();

		for (int i = 0; i < length; i += 4) {
			char c1 = src.charAt(i);
			int n1 = FlagConfigC.decodeChar(c1);
			// Positions past the end of src read as -1, so input whose length is not a multiple of
			// four is treated like a padded tail.
			int n2 = 1 + i < length ? (FlagConfigC.decodeChar(src.charAt(i + 1))) : -1;
			int n3 = i + 2 < length ? (FlagConfigC.decodeChar(src.charAt(2 + i))) : -1;
			int n4 = i + 3 < length ? (FlagConfigC.decodeChar(src.charAt(3 + i))) : -1;

			// Repacks four 6-bit values into three bytes: b1 takes all of n1 and the top 2 bits of
			// n2, b2 the low 4 of n2 and the top 4 of n3, b3 the low 2 of n3 and all of n4; the
			// byte casts drop any higher bits.
			int b1 = n1 << 2 | n2 >>> 4;
			int b2 = (n2 & 15) << 4 | n3 >>> 2;
			int b3 = (n3 & 3) << 6 | n4;

			dest[offset++] = (byte) b1;
			if (n3 == -1) {
				break;
			}

			dest[offset++] = (byte) b2;
			if (n4 == -1) {
				break;
			}

			dest[offset++] = (byte) b3;
		}

		return offset - startOffset;
	}

	/**
	 * Any char at or above 128 gives -1; the c >= 0 test always holds for a char.
	 */
	static int decodeChar(char c) {
		return c >= 0 && c < decodeTable.length ? decodeTable[c] : -1;
	}

	public static String encodeBase64Alt(byte[] input) {
		return Frame2.encodeBase64(input, 0, input.length, (short) -15981);
	}

	/**
	 * Encodes length bytes from offset with the standard alphabet, three bytes to four characters,
	 * padding a final group of two bytes with one '=' and a final single byte with two. Example:
	 * bytes 77, 97 give 77>>>2 = 19 'T', (1<<4)|6 = 22 'W', 1<<2 = 4 'E', then '=', so "TWE=". A
	 * length of zero returns an empty string.
	 */
	static String encodeBytes(byte[] data, int offset, int length) {
		StringBuilder sb = new StringBuilder();

		for (int i = offset; i < offset + length; i += 3) {
			int b0 = data[i] & 255;
			sb.append(encodeChars[b0 >>> 2]);
			if (i < offset + length - 1) {
				int b1 = data[i + 1] & 255;
				sb.append(encodeChars[(b0 & 3) << 4 | b1 >>> 4]);
				if (i < offset + length - 2) {
					int b2 = data[i + 2] & 255;
					sb.append(encodeChars[(b1 & 15) << 2 | b2 >>> 6]).append(encodeChars[b2 & 63]);
				} else {
					sb.append(encodeChars[(b1 & 15) << 2]).append('=');
				}
			} else {
				sb.append(encodeChars[(b0 & 3) << 4]).append('=').append('=');
			}
		}

		return sb.toString();
	}

	public static String encodeBase64Variant(byte[] input) {
		return Frame2.encodeBase64(input, 0, input.length, (short) -16104);
	}

	/**
	 * Construction always fails: the Error is not a RuntimeException, so the catch never runs and
	 * the Error reaches the caller.
	 */
	FlagConfigC() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ve.<init>(").append(')').toString());
		}
	}

	/**
	 * Same encoding as encodeBytes step for step, with the same padding and the same empty-input
	 * result.
	 */
	static String encodeBytesRange(byte[] data, int offset, int length) {
		StringBuilder sb = new StringBuilder();

		for (int i = offset; i < offset + length; i += 3) {
			int b0 = data[i] & 255;
			sb.append(encodeChars[b0 >>> 2]);

			if (i < offset + length - 1) {
				int b1 = data[i + 1] & 255;
				sb.append(encodeChars[((b0 & 3) << 4) | (b1 >>> 4)]);

				if (i < offset + length - 2) {
					int b2 = data[i + 2] & 255;
					sb.append(encodeChars[((b1 & 15) << 2) | (b2 >>> 6)]).append(encodeChars[b2 & 63]);
				} else {
					sb.append(encodeChars[(b1 & 15) << 2]).append('=');
				}
			} else {
				sb.append(encodeChars[(b0 & 3) << 4]).append('=').append('=');
			}
		}

		return sb.toString();
	}

	static int decodeCharIndex(char c) {
		return c >= 0 && c < decodeTable.length ? decodeTable[c] : -1;
	}

	/**
	 * With flag set, first passes the root interface and every sub-interface on to be closed,
	 * replaces the sub-interface table, then sets the root from ModelData.DEFAULT_DEFINITION and
	 * lays it out unless it is -1. The rest always runs: it clears the credential fields, resets
	 * the shared pool and stream player, and recentres the active setting on the world. The byte
	 * argument is not read.
	 */
	public static void resetWorldState(boolean flag, byte b) {
		try {
			if (flag) {
				if (-1 != -485036517 * client.rootInterface) {
					FlaggedNode.resetSlot(client.rootInterface * -485036517, 1813844288);
				}

				// The walk restarts from the head whenever the current entry reports it is not
				// linked, and stops if the table is then empty.
				for (ActionBase action = (ActionBase) client.subInterfaces.headNode(2079177872); null != action; action = (ActionBase) client.subInterfaces.advance(1932395756)) {
					if (!action.isLinkedAt(156841511)) {
						action = (ActionBase) client.subInterfaces.headNode(2081380365);
						if (null == action) {
							break;
						}
					}

					CacheConfig.updatePlayers(action, true, false, -1661948596);
				}

				client.rootInterface = -811219987;
				// The old table is replaced only after each of its entries has gone through
				// updatePlayers.
				client.subInterfaces = new EntryTable(8);
				ByteArrays.allocateTables(62049803);
				client.rootInterface = ModelData.DEFAULT_DEFINITION.scaleA * 1619941909;
				if (-1 != client.rootInterface * -485036517) {
					OpcodeHandlers.layoutRoot(false, (byte) -84);
					SceneHelper.resetRenderFlags(1329469326);
					CacheStore.releaseModel(client.rootInterface * -485036517, null, 1299890159);
				}
			}

			ScriptUtils.clearCredentialFields((byte) -42);
			UiRoot.sharedPool.reset(true, -154254636);
			LoginManager.enabled = false;
			SampleRates.createStreamPlayer(655900841);
			client.streamId = 1162186841;
			SoundParams.updateCursor(1762117831 * client.objectTick, (byte) -36);
			Cleanup.activeSetting = new InterfaceNode(null);
			// Centre of the world: for a world 104 tiles wide, x = 104 * 512 / 2 = 26624 in
			// position units, while pathX[0] below holds the tile index 52.
			Cleanup.activeSetting.setPosition(new Vector3(client.worldView.getSizeX(-1831060320) * 512 / 2, 0.0F, client.worldView.getHeightTiles(-586530214) * 512 / 2));
			Cleanup.activeSetting.pathX[0] = client.worldView.getSizeX(-1293722048) / 2;
			Cleanup.activeSetting.pathY[0] = client.worldView.getHeightTiles(1035533015) / 2;
			Category2.counter = 0;
			TextureProvider.pendingCount = 0;
			// In scene state 5 the two pending counters are loaded from tick counters shifted left
			// by 9 (times 512); any other state interpolates the camera instead.
			if (5 == 130907325 * LayoutUtil.sceneCounter) {
				TextureProvider.pendingCount = (1869644291 * SpriteEffect.counter << 9) * 1010385175;
				Category2.counter = (-1937420537 * DefinitionLoader.tickCount << 9) * 182266059;
			} else {
				CacheSlotH.interpolateCamera(-699472763);
			}

			client.worldView.getTileScene(-777325032).markDirtyChecked(1060544866);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ve.gb(").append(')').toString());
		}
	}

	/**
	 * Flushes the shared table cache; the argument is not read.
	 */
	static void clearTitle(int i) {
		try {
			SlotTable.tableCache.flush((byte) -72);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ve.r(").append(')').toString());
		}
	}

	/**
	 * Takes a string from the script's values array, at a slot computed from cursor after cursor
	 * is updated. It then sends the string under opcode109 as its encoded length in a
	 * variable-length int, followed by the NUL-terminated text. signature is not read.
	 */
	static final void sendWidgetText(ScriptState state, byte signature) {
		try {
			String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
			PooledBuffer msg = LoaderTask.createStreamBuffer(Opcodes.opcode109, client.connection.byteCounter, (byte) 36);
			int len = DisplayMode.encodedLength(text, 1090408654);
			msg.buffer.writeVarInt(len, (byte) 58);
			msg.buffer.writeStringNul(text);
			client.connection.sendPacket(msg, (byte) -120);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ve.wz(").append(')').toString());
		}
	}

	static {
		// Standard alphabet: A-Z for 0-25, a-z for 26-51, digits 0-9 for 52-61, then '+' and '/'.
		encodeChars = new char[64];

		for (int i = 0; i < 26; ++i) {
			encodeChars[i] = (char) (65 + i);
		}

		for (int i = 26; i < 52; ++i) {
			encodeChars[i] = (char) (97 + (i - 26));
		}

		for (int i = 52; i < 62; ++i) {
			encodeChars[i] = (char) (48 + (i - 52));
		}

		encodeChars[62] = '+';
		encodeChars[63] = '/';
		// Same first 62 digits, with '*' and '-' for 62 and 63.
		urlEncodeChars = new char[64];

		for (int i = 0; i < 26; ++i) {
			urlEncodeChars[i] = (char) (65 + i);
		}

		for (int i = 26; i < 52; ++i) {
			urlEncodeChars[i] = (char) (97 + (i - 26));
		}

		for (int i = 52; i < 62; ++i) {
			urlEncodeChars[i] = (char) (48 + (i - 52));
		}

		urlEncodeChars[62] = '*';
		urlEncodeChars[63] = '-';
		// Every entry starts at -1, so characters outside both alphabets decode as invalid.
		decodeTable = new int[128];

		for (int i = 0; i < decodeTable.length; ++i) {
			decodeTable[i] = -1;
		}

		for (int i = 65; i <= 90; ++i) {
			decodeTable[i] = i - 65;
		}

		for (int i = 97; i <= 122; ++i) {
			decodeTable[i] = i - 97 + 26;
		}

		for (int i = 48; i <= 57; ++i) {
			decodeTable[i] = i - 48 + 52;
		}

		// Decoding accepts both the standard and the alternate alphabet.
		decodeTable[43] = decodeTable[42] = 62;
		decodeTable[47] = decodeTable[45] = 63;
	}
}
