/*
 * Holds a definition with an id and two coordinates decoded from a byte stream, and loads the
 * matching Canvas2 through its owner's cache. The decode loops read opcodes until a zero byte, and
 * each opcode's fields are read by decodeOpcode or the identical decodeFirstField and
 * decodeSecondField. The getModel methods all look the id up in owner.pendingCache and, on a miss,
 * load it from owner.backingStore and cache it. owner must be set before any of them is called.
 */
package unnamed;

public class ObjectDefinitionLoader {
    /**
     * Synchronized on this loader; a null load result is returned but never cached, so a missing
     * entry is retried on every call.
     */
    public synchronized Canvas2 getModelCached() {
	Canvas2 canvas2 = (Canvas2) owner.pendingCache.getAndTouch(-1467342205 * id);
	if (canvas2 != null)
	    return canvas2;
	canvas2 = SpriteDecoder2.loadSpriteEntry(owner.backingStore, -1467342205 * id, 0);
	if (canvas2 != null) {
	    owner.pendingCache.put(canvas2, -1467342205 * id);
	}
	return canvas2;
    }

    /**
     * Reads opcode after opcode until a 0 byte, which ends the definition.
     */
    void decodeLoop(ByteBuffer2 buffer, int dummy) {
        try {
	    for (;;) {
		int i = buffer.readUnsignedByte((byte) -107);
		if (i == 0)
		    break;
		decodeOpcode(buffer, i, -2108910648);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yr.p(").append(')').toString());
        }
    }

    /**
     * Opcode 1 sets id from a smart value; opcode 2 reads modelY and then modelX, one unsigned
     * byte each, in that order. Any other opcode reads no bytes.
     */
    void decodeOpcode(ByteBuffer2 buffer, int opcode, int dummy) {
	try {
	    if (opcode == 1)
		id = buffer.readSmartOrMinusOne((byte) 3) * -662914005;
	    else if (opcode == 2) {
		modelY = buffer.readUnsignedByte((byte) 62) * -1747557981;
		modelX = buffer.readUnsignedByte((byte) 31) * -904967947;
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yr.s(").append(')').toString());
        }
    }

    public synchronized Canvas2 getModelCachedAt(int dummy) {
        try {
	    Canvas2 spriteentry = (Canvas2) owner.pendingCache.getAndTouch(-1467342205 * id);
	    if (spriteentry != null)
		return spriteentry;
	    spriteentry = SpriteDecoder2.loadSpriteEntry(owner.backingStore, -1467342205 * id, 0);
	    if (spriteentry != null) {
		owner.pendingCache.put(spriteentry, -1467342205 * id);
	    }
	    return spriteentry;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yr.i(").append(')').toString());
        }
    }

    /**
     * Same loop as decodeLoop, without the exception wrapping.
     */
    void decodeSecondary(ByteBuffer2 buffer) {
	for (;;) {
	    int i = buffer.readUnsignedByte((byte) -44);
	    if (i == 0)
		break;
	    decodeOpcode(buffer, i, 1853330896);
	}
    }

    void decodeTertiary(ByteBuffer2 buffer) {
	for (;;) {
	    int i = buffer.readUnsignedByte((byte) 90);
	    if (i == 0)
		break;
	    decodeOpcode(buffer, i, -311555763);
	}
    }

    void decodeQuaternary(ByteBuffer2 buffer) {
	for (;;) {
	    int i = buffer.readUnsignedByte((byte) 71);
	    if (i == 0)
		break;
	    decodeOpcode(buffer, i, 672763667);
	}
    }

    void decodeQuinary(ByteBuffer2 buffer) {
	for (;;) {
	    int i = buffer.readUnsignedByte((byte) -60);
	    if (i == 0)
		break;
	    decodeOpcode(buffer, i, 587461879);
	}
    }

    void decodeFirstField(ByteBuffer2 buffer, int i) {
	if (i == 1)
	    id = buffer.readSmartOrMinusOne((byte) 3) * -662914005;
	else if (i == 2) {
	    modelY = buffer.readUnsignedByte((byte) 10) * -1747557981;
	    modelX = buffer.readUnsignedByte((byte) 103) * -904967947;
	}
    }

    void decodeSecondField(ByteBuffer2 buffer, int i) {
	if (i == 1)
	    id = buffer.readSmartOrMinusOne((byte) 3) * -662914005;
	else if (i == 2) {
	    modelY = buffer.readUnsignedByte((byte) 40) * -1747557981;
	    modelX = buffer.readUnsignedByte((byte) 19) * -904967947;
	}
    }

    int id;
    public int modelY;
    public int modelX;
    ModelStore owner;

    public synchronized Canvas2 getModelCopy() {
	Canvas2 canvas2 = (Canvas2) owner.pendingCache.getAndTouch(-1467342205 * id);
	if (canvas2 != null)
	    return canvas2;
	canvas2 = SpriteDecoder2.loadSpriteEntry(owner.backingStore, -1467342205 * id, 0);
	if (canvas2 != null) {
	    owner.pendingCache.put(canvas2, -1467342205 * id);
	}
	return canvas2;
    }

    public synchronized Canvas2 getModelAlt() {
	Canvas2 canvas2 = (Canvas2) owner.pendingCache.getAndTouch(-1467342205 * id);
	if (canvas2 != null)
	    return canvas2;
	canvas2 = SpriteDecoder2.loadSpriteEntry(owner.backingStore, -1467342205 * id, 0);
	if (canvas2 != null) {
	    owner.pendingCache.put(canvas2, -1467342205 * id);
	}
	return canvas2;
    }

    ObjectDefinitionLoader() {
    }

    /**
     * Uses the secondary queue while the state is dirty and the primary one otherwise, passing its
     * current entry and node list to ModelHeader.setStringHook.
     */
    static final void handleMenuAction(ScriptState scriptstate, int i) {
	try {
	    ScriptFrame primaryqueue = scriptstate.dirty ? scriptstate.secondaryQueue : scriptstate.primaryQueue;
	    ModelHeader.setStringHook(primaryqueue.current,
					   primaryqueue.nodeList,
					   scriptstate, 52306082);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yr.nr(").append(')').toString());
        }
    }

    /**
     * Does nothing when no engine is active.
     */
    public static void flushPending(byte b) {
	try {
	    if (null != Engine.active)
		Engine.active.flush();
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yr.i(").append(')').toString());
        }
    }
}
