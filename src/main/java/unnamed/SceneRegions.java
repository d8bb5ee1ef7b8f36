/*
 * Reads one TagTable per file from a ComponentEnv into the regions array at construction and hands
 * them out by index. computeWalkStep samples a layer of the world view's frame template at a
 * point, moving to the layer above on bridge tiles. obtainRegion reuses pooled Transform objects,
 * and sendInterfaceOpen sends a packet for a handler entry.
 */
package unnamed;

public class SceneRegions {
    /**
     * A negative index yields a new empty table that is not stored; an index at or past size
     * throws, and if regions was never built it is null.
     */
    public TagTable regionAt(int index) {
	if (index < 0)
	    return new TagTable();
	return regions[index];
    }

    public TagTable regionAt(int index, int dummy) {
        try {
	    if (index < 0)
		return new TagTable();
	    return regions[index];
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yq.p(").append(')').toString());
        }
    }

    final ComponentEnv source;
    int size;
    TagTable[] regions;

    public SceneRegions(RenderTarget renderTarget, RenderSource2 renderSource, ComponentEnv configReader, boolean bool) {
	try {
	    source = configReader;
	    // i is the last group, so size counts the groups before it at flagValue entries each, plus
	    // the last group's real size: with 3 groups, 256 per group and 10 in the last, size =
	    // 2*256+10 = 522.
	    int i
		= source.getGroupCount(-1906629226) - 1;
	    size = ((i * BitField.type26.flagValue(-1894633346))
		    + source.getGroupSize(i, -1149085003)) * -957231613;
	    // When bool is false no files are read and regions stays null.
	    if (bool == true) {
		regions = (new TagTable[-434385749 * size]);
		for (int index = 0; (index
				     < -434385749 * size); index++) {
		    byte[] bytes;
		    // Each read holds the source's lock.
		    synchronized (source) {
		        bytes = source.getFile(BitField.type26.extractField(index, 702724113),
					       BitField.type26.maskBits(index, 1878334569), -2075307514);
		    }
		    TagTable tagTable = new TagTable();
		    // A file with no data still gets an empty table, so every slot ends up non-null.
		    if (null != bytes) {
			tagTable.readAllTags(new ByteBuffer2(bytes), (byte) -9);
		    }
		    regions[index] = tagTable;
		}
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yq.<init>(").append(')').toString());
        }
    }

    /**
     * Returns 0 when there is no frame template or a point lies off the map; otherwise samples
     * layer plane, or plane+1 when the tile has bridge bit 0x2 set in flags layer 1.
     */
    public static final int computeWalkStep(int x, int y, int checkX, int checkY, int plane, byte dummy) {
	try {
	    if (null == client.worldView.getFrameTemplate((short) 261)) {
		return 0;
	    } else {
		// Plane 3 skips the bounds and bridge checks and samples layer 3 directly.
		if (plane < 3) {
		    Frame2 frame = client.worldView.getIconFrame(-423955976);
		    // A tile spans 512 units, so x = 1024 gives tileX 2.
		    int tileX = x >> 9;
		    int tileY = y >> 9;
		    if ((checkX < 0) || (checkY < 0)
			|| (checkX > client.worldView.getSizeX(879523360) - 1)
			|| (checkY > client.worldView.getHeightTiles(-2036839002) - 1))
			return 0;
		    // tileX and tileY must be at least 1 so that the neighbour lookups at tileX-1 and
		    // tileY-1 stay in range.
		    if ((tileX < 1) || (tileY < 1)
			|| (tileX > client.worldView.getSizeX(944965997) - 1)
			|| (tileY > client.worldView.getHeightTiles(411046245) - 1))
			return 0;
		    boolean bridge
			= (frame.flags[1][x >> 9][y >> 9] & 0x2) != 0;
		    // On a tile edge, as at x = 1024, the tiles on either side (1 and 2) are compared;
		    // when only one is a bridge, the check tile decides instead.
		    if ((x & 0x1ff) == 0) {
			boolean westBridge
			    = ((frame.flags[1][tileX - 1][y >> 9]
				& 0x2)
			       != 0);
			boolean eastBridge
			    = ((frame.flags[1][tileX][y >> 9]
				& 0x2)
			       != 0);
			if (westBridge != eastBridge) {
			    bridge = (frame.flags[1][checkX][checkY] & 0x2) != 0;
			}
		    }
		    if ((y & 0x1ff) == 0) {
			boolean southBridge
			    = ((frame.flags[1][x >> 9][tileY - 1]
				& 0x2)
			       != 0);
			boolean northBridge
			    = ((frame.flags[1][x >> 9][tileY]
				& 0x2)
			       != 0);
			if (southBridge != northBridge) {
			    bridge = (frame.flags[1][checkX][checkY] & 0x2) != 0;
			}
		    }
		    if (bridge)
			plane++;
		}
		return client.worldView.getFrameTemplate((short) 261).layers[plane].sampleChecked(x, y,
							   1540175129);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yq.kc(").append(')').toString());
        }
    }

    public static Transform obtainRegion(int x1, int y1, int x2, int y2, byte dummy) {
	try {
	    // The pool is locked so two threads cannot take the same slot.
	    synchronized (Transform.pool) {
		// With nothing pooled a new Transform is made; otherwise the count is updated, and the
		// slot it now names is reset and returned.
		if (Shape.pendingCount * -923948989 == 0)
		    return new Transform(x1, y1, x2, y2);
		Transform.pool[-923948989 * (Shape.pendingCount -= 1350952043)]
		    .setCoords(x1, y1, x2, y2,
			       (byte) -7);
		return (Transform.pool[(-923948989
					* Shape.pendingCount)]);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yq.k(").append(')').toString());
        }
    }

    public static final void sendInterfaceOpen(boolean bool, int i, int dummy) {
	try {
	    // true picks FlagsField.defaultHandler, false picks TextUtils.sharedState.
	    EventHandler handler = bool ? FlagsField.defaultHandler : TextUtils.sharedState;
	    if (null != handler && i >= 0
		&& i < -49341003 * handler.count) {
		Token token = handler.entries[i];
		// Only entries whose kind is -1 are sent.
		if (-1 != token.kind)
		    return;
		String string = token.label;
		Packet clientsocket
		    = CacheSlotH.resolveScreen((byte) 115);
		PooledBuffer packetbuffer
		    = (LoaderTask.createStreamBuffer
		       (Opcodes.opcode110,
			clientsocket.byteCounter, (byte) 110));
		packetbuffer.buffer.writeByteD(3
					       + (DisplayMode.encodedLength
						  (string,
						   -2071244024)),
					       (byte) -22);
		// Unlike sendWidgetToggle, the flag byte comes before the index here.
		packetbuffer.buffer.writeByteD(bool ? 1 : 0,
					       (byte) 62);
		packetbuffer.buffer.writeShortBE(i,
						 -720195905);
		packetbuffer.buffer.writeCStringC(string,
						  -318160985);
		clientsocket.sendPacket(packetbuffer,
					(byte) -74);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yq.nc(").append(')').toString());
        }
    }
}
