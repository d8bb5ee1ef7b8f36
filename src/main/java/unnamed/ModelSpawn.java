/*
 * Describes a model that travels from a start point to an end point, read from a byte buffer. Each
 * end is either a packed tile coordinate or the id of an entity whose live position is used.
 * onShow, onHide and onInput all run the same spawn path: resolve both ends at call time, build a
 * MobileEntity starting at the current cycle, aim it at the end and append it to
 * client.modelRequests. The readiness checks all ask whether the model definition and the
 * definition found by its version have their models loaded.
 */
package unnamed;

public class ModelSpawn extends Component2 {
    static final int SOURCE_ENTITY = 1;
    static final int SOURCE_COORDINATES = 0;
    final int baseY;
    final int height;
    final int depth;
    final int scale;
    final int flags;
    final int rotation;
    final int offsetY;
    final int width;
    final int baseX;
    final int modelId;
    final int secondAnimationId;
    final int animationId;
    final int brightness;

    public static FileStore loader;

    @Override
    public void onShow() {
        int startX;
        int startY;
        int startHeight;
        // A non-negative baseX means a tile start: the stored coordinates are scaled and offset by
        // 256 and the start plane comes from flags; otherwise the start follows an entity.
        if (this.baseX * -137719741 >= 0) {
            startX = this.baseX * -1793030656 + 256;
            startY = this.baseY * -868585984 + 256;
            startHeight = this.flags * 2061952037;
        } else {
            // Otherwise the start follows the sprite entry picked by animationId, using its
            // transform position and plane.
            final Actor renderContext = ResourceLoader2.modelDefs[this.animationId * 1723631611].getRenderable(1194257039);
            final Vector3 position = renderContext.getPlacement().position;
            // The entity's x and z components become the start's x and y; only its plane is used
            // for height.
            startX = (int) position.x;
            startY = (int) position.z;
            startHeight = renderContext.plane;
        }

        int endX;
        int endY;
        // A negative end entity id selects a tile end point, otherwise the end entity's position is
        // used.
        if (-1281000777 * this.secondAnimationId < 0) {
            endX = this.width * 1182915072 + 256;
            endY = this.height * -1697689088 + 256;
        } else {
            final Actor renderContext = ResourceLoader2.modelDefs[-1281000777 * this.secondAnimationId].getRenderable(739270730);
            final Vector3 position = renderContext.getPlacement().position;
            endX = (int) position.x;
            endY = (int) position.z;
            // A negative start plane is replaced with the end entity's plane so the projectile
            // still has a valid plane.
            if (startHeight < 0) {
                startHeight = renderContext.plane;
            }
        }

        // depth, rotation and scale are each shifted left by 2, that is multiplied by 4, before
        // use.
        final int scaledDepth = this.depth * 323782815 << 2;
        // The start plane fills both plane arguments, the start cycle is now and the end cycle is
        // now plus offsetY; both entity ids are passed shifted up by one.
        final MobileEntity model = new MobileEntity(client.worldView.getFrameTemplate((short) 261), modelId * -934415941, startHeight, startHeight, startX, startY, rotation * -1330531399 << 2, client.cycle, 97737883 * this.offsetY + client.cycle, this.brightness * -2135417747, scaledDepth, this.animationId * 1723631611 + 1, 1 + -1281000777 * this.secondAnimationId, this.scale * -1210778215 << 2, false, 0, 0);
        // moveTo aims the model at the end point to arrive by that same end cycle, and the
        // finished model is queued wrapped in a ResourceLoader.
        model.moveTo(endX, endY, -1210778215 * this.scale << 2, client.cycle + this.offsetY * 97737883, -1361690561);
        client.modelRequests.linkLast(new ResourceLoader(model), (byte) 1);
    }

    /**
     * Wire order is fixed: start, end, optional start plane, then model id, rotation, scale, a
     * signed offset, brightness and depth; reading out of order would shift every later field.
     */
    ModelSpawn(final ByteBuffer2 buffer, final int xOpt, final int yOpt) {
        super(buffer);
        try {
            int packed;
            // xOpt 0 means a packed tile: one 32-bit read holds x in the high 16 bits and y in the
            // low 16, so 200 * 65536 + 100 = 13107300 gives x 200 and y 100; any other xOpt reads
            // an entity id and stores fixed values in the tile fields.
            if (0 == xOpt) {
                packed = buffer.readIntBE((byte) 116);
                this.baseX = -1677575061 * (packed >>> 16);
                this.baseY = 807020679 * (packed & 0xffff);
                this.animationId = -685861683;
            } else {
                this.baseX = 1677575061;
                this.baseY = -807020679;
                this.animationId = buffer.readUnsignedShort((byte) 65) * 685861683;
            }

            // The end follows the same scheme with yOpt, filling width and height as tile
            // coordinates or secondAnimationId as an entity id.
            if (0 == yOpt) {
                packed = buffer.readIntBE((byte) 20);
                this.width = -1355735835 * (packed >>> 16);
                this.height = 84683929 * (packed & 0xffff);
                this.secondAnimationId = 423460089;
            } else {
                this.width = 1355735835;
                this.height = -84683929;
                this.secondAnimationId = buffer.readUnsignedShort((byte) 34) * -423460089;
            }

            // The start plane byte is present only when both ends are tiles; otherwise it is a
            // fixed default.
            if (0 == xOpt && yOpt == 0) {
                this.flags = buffer.readUnsignedByte((byte) -7) * -605120595;
            } else {
                this.flags = 605120595;
            }

            this.modelId = buffer.readUnsignedShort((byte) 92) * 419834739;
            this.rotation = buffer.readUnsignedByte((byte) -87) * -1142267255;
            this.scale = buffer.readUnsignedByte((byte) 80) * -1813313879;
            // Read signed, unlike the other fields, and later added to client.cycle to set the end
            // cycle.
            this.offsetY = buffer.readShortSignedC(-1874861666) * 28780947;
            this.brightness = buffer.readUnsignedShort((byte) 15) * 1343245669;
            this.depth = buffer.readUnsignedByte((byte) 55) * 2082116447;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acn.<init>(" + ')');
        }
    }

    @Override
    boolean isFocusable(final int unused) {
        try {
            // The non-short-circuit & runs both checks every time, so the version lookup happens
            // even when the model itself is not ready.
            final ModelDef def = TextNode.screen.getKeyed(-934415941 * modelId, -775898950);
            return def.isModelReadyChecked((byte) 25) & ClientFlags.sharedRuntime.lookupDefinition(def.version * -1896213441, -787607640).areModelsLoadedChecked(-1080185740);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acn.q(" + ')');
        }
    }

    @Override
    public void onHide() {
        int startX;
        int startY;
        int startHeight;
        if (this.baseX * -137719741 >= 0) {
            startX = this.baseX * -1793030656 + 256;
            startY = this.baseY * -868585984 + 256;
            startHeight = this.flags * 2061952037;
        } else {
            final Actor renderContext = ResourceLoader2.modelDefs[this.animationId * 1723631611].getRenderable(221029740);
            final Vector3 position = renderContext.getPlacement().position;
            startX = (int) position.x;
            startY = (int) position.z;
            startHeight = renderContext.plane;
        }

        int endX;
        int endY;
        if (-1281000777 * this.secondAnimationId < 0) {
            endX = this.width * 1182915072 + 256;
            endY = this.height * -1697689088 + 256;
        } else {
            final Actor renderContext = ResourceLoader2.modelDefs[-1281000777 * this.secondAnimationId].getRenderable(462491516);
            final Vector3 position = renderContext.getPlacement().position;
            endX = (int) position.x;
            endY = (int) position.z;
            if (startHeight < 0) {
                startHeight = renderContext.plane;
            }
        }

        final int scaledDepth = this.depth * 323782815 << 2;
        final MobileEntity model = new MobileEntity(client.worldView.getFrameTemplate((short) 261), modelId * -934415941, startHeight, startHeight, startX, startY, rotation * -1330531399 << 2, client.cycle, 97737883 * this.offsetY + client.cycle, this.brightness * -2135417747, scaledDepth, this.animationId * 1723631611 + 1, 1 + -1281000777 * this.secondAnimationId, this.scale * -1210778215 << 2, false, 0, 0);
        model.moveTo(endX, endY, -1210778215 * this.scale << 2, client.cycle + this.offsetY * 97737883, -937314587);
        client.modelRequests.linkLast(new ResourceLoader(model), (byte) 1);
    }

    @Override
    public void onInput(final short ignored) {
        try {
            int startX;
            int startY;
            int startHeight;
            if (this.baseX * -137719741 >= 0) {
                startX = this.baseX * -1793030656 + 256;
                startY = this.baseY * -868585984 + 256;
                startHeight = this.flags * 2061952037;
            } else {
                final Actor renderContext = ResourceLoader2.modelDefs[this.animationId * 1723631611].getRenderable(1786967549);
                final Vector3 position = renderContext.getPlacement().position;
                startX = (int) position.x;
                startY = (int) position.z;
                startHeight = renderContext.plane;
            }

            int endX;
            int endY;
            if (-1281000777 * this.secondAnimationId < 0) {
                endX = this.width * 1182915072 + 256;
                endY = this.height * -1697689088 + 256;
            } else {
                final Actor renderContext = ResourceLoader2.modelDefs[-1281000777 * this.secondAnimationId].getRenderable(760125125);
                final Vector3 position = renderContext.getPlacement().position;
                endX = (int) position.x;
                endY = (int) position.z;
                if (startHeight < 0) {
                    startHeight = renderContext.plane;
                }
            }

            final int scaledDepth = this.depth * 323782815 << 2;
            final MobileEntity model = new MobileEntity(client.worldView.getFrameTemplate((short) 261), modelId * -934415941, startHeight, startHeight, startX, startY, rotation * -1330531399 << 2, client.cycle, 97737883 * this.offsetY + client.cycle, this.brightness * -2135417747, scaledDepth, this.animationId * 1723631611 + 1, 1 + -1281000777 * this.secondAnimationId, this.scale * -1210778215 << 2, false, 0, 0);
            model.moveTo(endX, endY, -1210778215 * this.scale << 2, client.cycle + this.offsetY * 97737883, -2101192271);
            client.modelRequests.linkLast(new ResourceLoader(model), (byte) 1);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acn.s(" + ')');
        }
    }

    @Override
    boolean isEnabled() {
        // Same readiness test as isFocusable, without the exception wrapping.
        final ModelDef def = TextNode.screen.getKeyed(-934415941 * modelId, -1283123096);
        return def.isModelReadyChecked((byte) 56) & ClientFlags.sharedRuntime.lookupDefinition(def.version * -1896213441, -787607640).areModelsLoadedChecked(-1080185740);
    }

    @Override
    boolean isHoverable() {
        final ModelDef def = TextNode.screen.getKeyed(-934415941 * modelId, 1248612781);
        return def.isModelReadyChecked((byte) 78) & ClientFlags.sharedRuntime.lookupDefinition(def.version * -1896213441, -787607640).areModelsLoadedChecked(-1080185740);
    }

    @Override
    boolean isSelectable() {
        final ModelDef def = TextNode.screen.getKeyed(-934415941 * modelId, 1574845486);
        return def.isModelReadyChecked((byte) 109) & ClientFlags.sharedRuntime.lookupDefinition(def.version * -1896213441, -787607640).areModelsLoadedChecked(-1080185740);
    }

    static boolean isTypeSeven(final int type, final byte ignored) {
        try {
            // True for type 7 and also for type 1.
            return type == 7 || 1 == type;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acn.fg(" + ')');
        }
    }
}
