/*
 * Decodes an area spawn from a buffer as a packed origin and a one-byte radius. On show, input or
 * hide, it builds the same SpawnInfo from that origin and adds it to client.spotAnimations. All
 * three handlers derive x and y from the stored origin offset by 256, and widen a radius below 3
 * by one when the world view reports the origin as a blocked layer. Each keys the new node by
 * origin X in the high half and origin Y in the low half. The static helpers work on a decoder
 * registry and a script state rather than on instance fields.
 */
package unnamed;

public class AreaSpawnEvent extends VisibilityCheck
{

    /**
     * Origin X from the high 16 bits of the packed location; like originY and radius it is stored
     * multiplied by one constant and multiplied by another on each read.
     */
    final int originX;

    final int originY;

    final int radius;

    @Override
    public void onShow()
    {
        int x = this.originX * 1656663552 + 256;
        int y = 256 + -1669016064 * this.originY;
        int extent = 1187195803 * this.radius;
        // Extent starts at the radius and only radii 0 to 2 can grow, so a radius of 2 on a
        // blocked origin becomes 3 while a radius of 3 or more is left unchanged.
        if (extent < 3 && client.worldView.getIconFrame(619391329).isBlockedLayer(this.originX * 1261526871, 122569323 * this.originY, -2087530188)) {
            extent++;
        }

        // The unmodified radius and the possibly widened extent are passed separately. The height
        // argument is Callback2.getTileHeight at (x, y) less the inherited depth, and each origin
        // coordinate is passed twice.
        SpawnInfo spawnInfo = new SpawnInfo(client.worldView.getFrameTemplate((short) 261), this.handle * 999066537, 0, this.radius * 1187195803, extent, x, Callback2.getTileHeight(x, y, 1187195803 * this.radius, -2072054949) - -1908504661 * this.depth, y, this.originX * 1261526871, 1261526871 * this.originX, 122569323 * this.originY, 122569323 * this.originY, -2044022179 * this.count, false, 0);
        // The key is origin X shifted left 16 bits, ORed with origin Y, so an origin of (3, 5)
        // gives the key 196613.
        client.spotAnimations.addNode(new SpawnMessage(spawnInfo), this.originX * 1261526871 << 16 | 122569323 * this.originY);
    }

    @Override
    public void onInput(short delay)
    {
        try {
            int x = this.originX * 1656663552 + 256;
            int y = 256 + -1669016064 * this.originY;
            // Here the local named radius holds the extent; the fourth SpawnInfo argument still
            // reads the field, exactly as in onShow and onHide.
            int radius = 1187195803 * this.radius;
            if (radius < 3 && client.worldView.getIconFrame(796757243).isBlockedLayer(this.originX * 1261526871, 122569323 * this.originY, -226111729)) {
                radius++;
            }

            SpawnInfo spawnInfo = new SpawnInfo(client.worldView.getFrameTemplate((short) 261), this.handle * 999066537, 0, this.radius * 1187195803, radius, x, Callback2.getTileHeight(x, y, 1187195803 * this.radius, -684353975) - -1908504661 * this.depth, y, this.originX * 1261526871, 1261526871 * this.originX, 122569323 * this.originY, 122569323 * this.originY, -2044022179 * this.count, false, 0);
            client.spotAnimations.addNode(new SpawnMessage(spawnInfo), this.originX * 1261526871 << 16 | 122569323 * this.originY);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aky.s(" + ')');
        }
    }

    AreaSpawnEvent(ByteBuffer2 buffer)
    {
        super(buffer);
        try {
            // The big-endian int packs origin X in its upper 16 bits and origin Y in its lower 16,
            // so 0x00030005 gives X 3 and Y 5; the unsigned shift keeps X non-negative even when
            // the top bit is set.
            int location = buffer.readIntBE((byte) -75);
            this.originX = -597689241 * (location >>> 16);
            this.originY = (location & '\uffff') * -1572775357;
            // The radius is one unsigned byte, so it lies in 0 to 255 before scaling.
            this.radius = buffer.readUnsignedByte((byte) 68) * -1458552173;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aky.<init>(" + ')');
        }
    }

    @Override
    public void onHide()
    {
        int x = this.originX * 1656663552 + 256;
        int y = 256 + -1669016064 * this.originY;
        int extent = 1187195803 * this.radius;
        if (extent < 3 && client.worldView.getIconFrame(-1882754906).isBlockedLayer(this.originX * 1261526871, 122569323 * this.originY, 1041084300)) {
            extent++;
        }

        SpawnInfo spawnInfo = new SpawnInfo(client.worldView.getFrameTemplate((short) 261), this.handle * 999066537, 0, this.radius * 1187195803, extent, x, Callback2.getTileHeight(x, y, 1187195803 * this.radius, -173454053) - -1908504661 * this.depth, y, this.originX * 1261526871, 1261526871 * this.originX, 122569323 * this.originY, 122569323 * this.originY, -2044022179 * this.count, false, 0);
        client.spotAnimations.addNode(new SpawnMessage(spawnInfo), this.originX * 1261526871 << 16 | 122569323 * this.originY);
    }

    public static Decoder createDecoder(byte mode)
    {
        try {
            // The shared cursor is reset to zero before the registry hands out its next entry.
            ConnectionStage.cursor = 0;
            return DecoderRegistry.nextEntry((byte) 9);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aky.u(" + ')');
        }
    }

    static final void pushStaticValue(ScriptState scriptState, byte unused)
    {
        try {
            // size is adjusted by a fixed step first, and the shared byte is written to the slot
            // one below the adjusted, scaled size.
            scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = ScriptConstants.sharedByte;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aky.xw(" + ')');
        }
    }

    static final void pushComponentValue(ScriptState scriptState, byte unused)
    {
        try {
            KeyRef componentKey = (KeyRef) scriptState.sink.objectOperands[1311857793 * scriptState.seed];
            // A sortKeys entry of 0 at the current seed selects the lookup map and any other value
            // selects the reverse map; both are queried with the owner of the component key's
            // model overlay.
            RecordAccess records = (RecordAccess) (scriptState.sortKeys[1311857793 * scriptState.seed] == 0 ? scriptState.lookup.get(componentKey.modelOverlay.owner) : scriptState.reverse.get(componentKey.modelOverlay.owner));
            // The record's key index is stored on indices the same way pushStaticValue stores its
            // byte.
            scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = records.readKeyIndex(componentKey, 2004187614);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aky.ay(" + ')');
        }
    }
}
