/*
 * Static script-operation helpers, plus a table of int constants that are each a single bit,
 * several of them sharing a value under A and B names. Each operation reads its inputs from the
 * ScriptState it is given and hands them to other subsystems. Results go back into the script's
 * indices or values arrays, with size or cursor adjusted along the way. Every method catches
 * RuntimeException and rethrows it through ErrorWrapper.wrap with a fixed label string, while
 * other throwables pass through unchanged.
 */
package unnamed;

public class ScriptOps7 {
   public static final int FLAG_1_A = 1;
   public static final int FLAG_2_A = 2;
   public static final int FLAG_8_A = 8;
   public static final int FLAG_4_A = 4;
   public static final int FLAG_128_A = 128;
   public static final int FLAG_8388608_A = 8388608;
   public static final int FLAG_16_A = 16;
   public static final int FLAG_32_A = 32;
   public static final int FLAG_256_A = 256;
   public static final int FLAG_8192_A = 8192;
   public static final int FLAG_4096_A = 4096;
   public static final int FLAG_32768_A = 32768;
   public static final int FLAG_1024_A = 1024;
   public static final int FLAG_512_A = 512;
   public static final int FLAG_64_A = 64;
   public static final int FLAG_65536_A = 65536;
   public static final int FLAG_524288_A = 524288;
   public static final int FLAG_524288_B = 524288;
   public static final int FLAG_8388608_B = 8388608;
   public static final int FLAG_131072_A = 131072;
   public static final int FLAG_1024_B = 1024;
   public static final int FLAG_64_B = 64;
   public static final int FLAG_262144_A = 262144;
   public static final int FLAG_2_B = 2;
   public static final int FLAG_32768_B = 32768;
   public static final int FLAG_1_B = 1;
   public static final int FLAG_4_B = 4;
   public static final int FLAG_4194304_A = 4194304;
   public static final int FLAG_16_B = 16;
   public static final int FLAG_8_B = 8;
   public static final int FLAG_2048_A = 2048;
   public static final int FLAG_33554432_A = 33554432;
   public static final int FLAG_2097152_A = 2097152;
   public static final int FLAG_16384_A = 16384;
   public static final int FLAG_512_B = 512;
   public static final int FLAG_4096_B = 4096;
   public static final int FLAG_1048576_A = 1048576;
   public static final int FLAG_16777216_A = 16777216;
   public static final int FLAG_2097152_B = 2097152;
   public static final int FLAG_32_B = 32;
   public static final int FLAG_65536_B = 65536;
   public static final int FLAG_262144_B = 262144;
   public static final int FLAG_4194304_B = 4194304;
   public static final int FLAG_1048576_B = 1048576;
   public static final int FLAG_128_B = 128;
   public static final int FLAG_8192_B = 8192;
   public static final int FLAG_16384_B = 16384;
   public static final int FLAG_131072_B = 131072;
   public static final int FLAG_67108864_A = 67108864;
   public static final int FLAG_134217728_A = 134217728;

	/**
	 * Always throws: Error is not a RuntimeException, so the handler never catches it,
	 * construction always fails, and the class is reached only through its static methods.
	 */
	ScriptOps7() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ln.<init>(" + ')');
		}
	}

	static final void runCallback(ScriptState script, byte dummy) {
		try {
			// A dirty script uses secondaryQueue, otherwise primaryQueue; the chosen frame's
			// current entry and nodeList are passed on together with the script.
			ScriptFrame queue = (script.dirty ? script.secondaryQueue : script.primaryQueue);
			ModeState.setupFrame(queue.current, queue.nodeList, script, (byte) 7);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ln.bi(" + ')');
		}
	}

	static final void setStateFlag(ScriptState script, int dummy) {
		try {
			// Same queue choice as runCallback, with ColorBlend.blend doing the work.
			ScriptFrame queue = (script.dirty ? script.secondaryQueue : script.primaryQueue);
			ColorBlend.blend(queue.current, queue.nodeList, script, 641421820);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ln.cb(" + ')');
		}
	}

	static final void pushFieldValue(ScriptState script, int dummy) {
		try {
			// Size is adjusted and an entity id is read from indices, the entity is found through
			// ModeCode.findEntity, and after a second size adjustment its rotationBt, scaled by a
			// constant, is written back into indices.
			ComponentFrame frame = ModeCode.findEntity(script.indices[(script.size -= -1045117277) * 1560878347], (byte) 36);
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = -143108241 * frame.rotationBt;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ln.rd(" + ')');
		}
	}

	static void sendRequest(byte dummy) {
		try {
			Packet conn = CacheSlotH.resolveScreen((byte) 47);
			// The buffer is created for Opcodes.opcode67 with the connection's byteCounter, then
			// filled with one big-endian int taken from client.handshakeCounter and sent on that
			// same connection.
			PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode67, conn.byteCounter, (byte) 81);
			buf.buffer.writeIntBE(-1881797539 * client.handshakeCounter, (byte) -18);
			conn.sendPacket(buf, (byte) -81);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ln.nw(" + ')');
		}
	}

	static final void invokeNative(ScriptState script, byte dummy) {
		try {
			int id = script.indices[(script.size -= -1045117277) * 1560878347];
			// The upper 16 bits of id choose the sector while the full id finds the entity; id
			// 0x00030005, for instance, uses sectors[3].
			ConfigReader2.popFrameState(ModeCode.findEntity(id, (byte) 117), ScriptOpHandler.sectors[id >> 16], script, 1151221979);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ln.dy(" + ')');
		}
	}

	static void lookupAndPush(ScriptState script, int dummy) {
		try {
			script.size -= -2090234554;
			// Two adjacent ints are read: the catalog slot, and the entry id in the next position.
			int catalogSlot = script.indices[1560878347 * script.size];
			int entryId = script.indices[script.size * 1560878347 + 1];
			WidgetNode node = Category2.lookupTable.find(entryId, -1515262637);
			// String-typed nodes push their result into values and advance cursor; all other nodes
			// push into indices.
			if (node.isSpecialType(-1254472404)) {
				String strVal = node.name;
				// A slot of -1 pushes the node's own name; any other slot asks that catalog for
				// the entry's text, passing the entry id and the name.
				if (-1 == catalogSlot) {
					script.values[(script.cursor += 156841511) * 217504151 - 1] = strVal;
				} else {
					script.values[(script.cursor += 156841511) * 217504151 - 1] = Catalog.registry.get(catalogSlot, 1800318468).lookupText(entryId, strVal, -1423483240);
				}
			} else {
				int intVal = -695308635 * node.id;
				// A slot of -1 pushes the node's own scaled id; any other slot asks that catalog
				// for a value, passing the entry id and that scaled id.
				if (-1 == catalogSlot) {
					script.indices[(script.size -= 1045117277) * 1560878347 - 1] = intVal;
				} else {
					script.indices[(script.size -= 1045117277) * 1560878347 - 1] = Catalog.registry.get(catalogSlot, 2015388878).lookupValue(entryId, intVal, (byte) 1);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ln.d(" + ')');
		}
	}
}
