package unnamed;

import java.util.Iterator;

/**
 * Holds the region ids and per-region byte arrays of the current scene. It builds them from region
 * packets or from queued sector headers.
 */
public class SceneRegion2 {

	LoadFlags loadState;
	LoadFlags previousState;

	Coordinate anchor;
	byte[][] overlayData;
	int stepCount;
	RegionListener listener;

	Frame2 cache2;

	SceneRegion canvas;
	int[] regionIds;
	float brightness;

	DefinitionLoader5 graphicsSource;
	int loadedCount;

	public long startTime;
	boolean loaded;

	SceneOps2 loadPhase;
	int failCount;
	int sizeY;
	int cursorX;
	int cursorY;
	int progressCount;
	int entryCount;

	SceneRegion cache;
	byte[][] objectData;
	byte[][] overlayFiles;
	int[][][] tileData;
	int sizeX;

	/**
	 * Decodes location data for every region that has a buffer; null entries are skipped.
	 */
	void drawMap(SceneRegion region, byte[][] data) {
		for (int i = 0; i < entryCount * -1283844183; i++) {
			byte[] buf = data[i];
			if (null != buf) {
				// The region origin in tiles is taken relative to the anchor, so id 12849 starts
				// at 3200 minus anchor x.
				int tileX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161;
				int tileY = 64 * (regionIds[i] & 255) - -875526773 * anchor.y;
				// Before the scene is loaded, the cache store is polled before each region is
				// decoded. Once it is loaded, a 10 ms sleep follows each region instead.
				if (!loaded) {
					Resources.cacheStore.poll((byte) 108);
				}
				region.decodeLocsShifted(GameCanvas.collisionMaps, buf, tileX, tileY, 1925130018);
				if (loaded) {
					sleepMillis(10, 1966205645);
				}
			}
		}
	}

	public int getRegionCount() {
		return 2059217189 * loadedCount;
	}

	/**
	 * Returns the load phase, counters and cursors to their starting values.
	 */
	public void resetLoadProgress(int unused) {
		try {
			loadPhase = SceneOps2.INITIAL;
			failCount = 0;
			stepCount = 1193405895;
			cursorX = 0;
			cursorY = 1929986485;
			progressCount = 0;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("oo.y(").append(')').toString());
		}
	}

	/**
	 * Same as drawMap, except runtime exceptions are rethrown wrapped.
	 */
	void drawMapSafe(SceneRegion region, byte[][] data, int unused) {
		try {
			for (int i = 0; i < -1283844183 * entryCount; i++) {
				byte[] buf = data[i];
				if (null != buf) {
					int tileX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161;
					int tileY = 64 * (regionIds[i] & 255) - -875526773 * anchor.y;
					if (!loaded) {
						Resources.cacheStore.poll((byte) 50);
					}
					region.decodeLocsShifted(GameCanvas.collisionMaps, buf, tileX, tileY, 1154376705);
					if (loaded) {
						sleepMillis(10, 2048334599);
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("oo.aa(").append(')').toString());
		}
	}

	/**
	 * Reads the scene center and cache slot and collects every available region around the center.
	 * The packet count must be at least the number of regions found.
	 */
	void decodeStaticRegion(PacketBuffer buffer) {
		int centerX = buffer.readUShortAdd((byte) 45);
		int slotId = buffer.readUShort((byte) -13);
		int count = buffer.readUByteNeg((short) 238);
		boolean flag = buffer.readUByteNeg((short) 238) == 1;
		int centerZ = buffer.readUShortLE((byte) -112);
		// The scene is reset only while it is not yet loaded.
		if (!loaded) {
			resetScene((byte) -38);
		}
		setRegion(CacheSlotLookup.forId(slotId, -1702999249), -1864642730);
		regionIds = new int[count];
		entryKeys = new int[count];
		objectData = new byte[count][];
		overlayData = new byte[count][];
		mapData = null;
		overlayFiles = new byte[count][];
		auxData = new byte[count][];
		int regCount = 0;
		// every 8x8 chunk region within half the scene size of the center
		for (int rx = (centerX - (-818474553 * sizeX >> 4)) / 8; rx <= ((sizeX * -818474553 >> 4) + centerX) / 8; rx++) {
			for (int rz = (centerZ - (sizeY * 61302711 >> 4)) / 8; rz <= ((sizeY * 61302711 >> 4) + centerZ) / 8; rz++) {
				if (ObjectGroup.mapArchive.isAvailable(packRegionKey(rx, rz, (byte) 30), 1682313603 * OpcodeType.soundOpcode.code, (byte) 8)) {
					regionIds[regCount] = (rx << 8) + rz;
					entryKeys[regCount] = packRegionKey(rx, rz, (byte) 51);
					regCount++;
				}
			}
		}
		entryCount = -415073127 * regCount;
		setRegionOrigin(centerX, centerZ, 15, flag, -249068126);
	}

	/**
	 * Reads the load mode, center and cache slot, then one descriptor per chunk on all four
	 * planes, and collects the distinct available regions those descriptors refer to.
	 */
	void decodeInstanceRegion(PacketBuffer buffer) {
		boolean flag = 0 != (buffer.readUByteAdd((byte) -73) & 1);
		int mode = buffer.readUByteAdd((byte) -16);
		// Mode values other than 1 to 4 leave loadState unchanged.
		if (mode == 1) {
			loadState = LoadFlags.PRIMARY;
		} else if (mode == 2) {
			loadState = LoadFlags.SECONDARY;
		} else if (mode == 3) {
			loadState = LoadFlags.TERTIARY;
		} else if (4 == mode) {
			loadState = LoadFlags.QUATERNARY;
		}
		int centerX = buffer.readUShortLE((byte) -43);
		int centerZ = buffer.readUShortLE((byte) -91);
		int slotId = buffer.readUByteNeg((short) 238);
		if (!loaded) {
			resetScene((byte) 36);
		}
		setRegion(CacheSlotLookup.forId(slotId, -745385215), -1864642730);
		buffer.startBitAccess(-1771545643);
		// Bits are read plane by plane, then x, then z, and this order must match the sender. A 1
		// bit is followed by a 26-bit descriptor, and a 0 bit marks the chunk empty.
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					if (buffer.readBits(1, -1748563444) == 1) {
						tileData[plane][cellX][cellZ] = buffer.readBits(26, -797225130);
					} else {
						tileData[plane][cellX][cellZ] = -1;
					}
				}
			}
		}
		// Bit access must end before the byte-aligned count read that follows.
		buffer.endBitAccess((byte) 6);
		// The packet count must cover every distinct available region found below, or storing into
		// regionIds throws.
		int count = buffer.readUShort((byte) -12);
		regionIds = new int[count];
		entryKeys = new int[count];
		objectData = new byte[count][];
		overlayData = new byte[count][];
		mapData = null;
		overlayFiles = new byte[count][];
		auxData = new byte[count][];
		int regCount = 0;
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					int packed = tileData[plane][cellX][cellZ];
					if (packed != -1) {
						// region id from the source chunk coordinates packed in the descriptor
						int id = ((packed >> 14 & 0x3ff) / 8 << 8) + (packed >> 3 & 0x7ff) / 8;
						// A region already in regionIds is skipped, so each one is stored once
						// however many chunks point into it.
						for (int j = 0; j < regCount; j++) {
							if (id == regionIds[j]) {
								id = -1;
								break;
							}
						}
						if (id != -1) {
							int rx = id >> 8 & 0xff;
							int rz = id & 0xff;
							if (ObjectGroup.mapArchive.isAvailable(packRegionKey(rx, rz, (byte) 34), OpcodeType.soundOpcode.code * 1682313603, (byte) 8)) {
								regionIds[regCount] = id;
								entryKeys[regCount] = packRegionKey(rx, rz, (byte) 44);
								regCount++;
							}
						}
					}
				}
			}
		}
		entryCount = regCount * -415073127;
		setRegionOrigin(centerX, centerZ, 15, flag, -249068126);
	}

	/**
	 * Same packet layout and steps as decodeInstanceRegion.
	 */
	void decodeInstanceRegionAlt(PacketBuffer buffer) {
		boolean flag = 0 != (buffer.readUByteAdd((byte) -114) & 1);
		int mode = buffer.readUByteAdd((byte) -83);
		if (mode == 1) {
			loadState = LoadFlags.PRIMARY;
		} else if (mode == 2) {
			loadState = LoadFlags.SECONDARY;
		} else if (mode == 3) {
			loadState = LoadFlags.TERTIARY;
		} else if (4 == mode) {
			loadState = LoadFlags.QUATERNARY;
		}
		int centerX = buffer.readUShortLE((byte) -73);
		int centerZ = buffer.readUShortLE((byte) -22);
		int slotId = buffer.readUByteNeg((short) 238);
		if (!loaded) {
			resetScene((byte) 98);
		}
		setRegion(CacheSlotLookup.forId(slotId, -707684519), -1864642730);
		buffer.startBitAccess(-1514455124);
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					if (buffer.readBits(1, -604282489) == 1) {
						tileData[plane][cellX][cellZ] = buffer.readBits(26, -1331034382);
					} else {
						tileData[plane][cellX][cellZ] = -1;
					}
				}
			}
		}
		buffer.endBitAccess((byte) 6);
		int count = buffer.readUShort((byte) 1);
		regionIds = new int[count];
		entryKeys = new int[count];
		objectData = new byte[count][];
		overlayData = new byte[count][];
		mapData = null;
		overlayFiles = new byte[count][];
		auxData = new byte[count][];
		int regCount = 0;
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					int packed = tileData[plane][cellX][cellZ];
					if (packed != -1) {
						int id = ((packed >> 14 & 0x3ff) / 8 << 8) + (packed >> 3 & 0x7ff) / 8;
						for (int j = 0; j < regCount; j++) {
							if (id == regionIds[j]) {
								id = -1;
								break;
							}
						}
						if (id != -1) {
							int rx = id >> 8 & 0xff;
							int rz = id & 0xff;
							if (ObjectGroup.mapArchive.isAvailable(packRegionKey(rx, rz, (byte) 124), OpcodeType.soundOpcode.code * 1682313603, (byte) 8)) {
								regionIds[regCount] = id;
								entryKeys[regCount] = packRegionKey(rx, rz, (byte) 118);
								regCount++;
							}
						}
					}
				}
			}
		}
		entryCount = regCount * -415073127;
		setRegionOrigin(centerX, centerZ, 15, flag, -249068126);
	}

	/**
	 * Same packet layout and steps as decodeInstanceRegion.
	 */
	void decodeInstanceRegionCopy(PacketBuffer buffer) {
		boolean flag = 0 != (buffer.readUByteAdd((byte) -62) & 1);
		int mode = buffer.readUByteAdd((byte) -99);
		if (mode == 1) {
			loadState = LoadFlags.PRIMARY;
		} else if (mode == 2) {
			loadState = LoadFlags.SECONDARY;
		} else if (mode == 3) {
			loadState = LoadFlags.TERTIARY;
		} else if (4 == mode) {
			loadState = LoadFlags.QUATERNARY;
		}
		int centerX = buffer.readUShortLE((byte) -34);
		int centerZ = buffer.readUShortLE((byte) -32);
		int slotId = buffer.readUByteNeg((short) 238);
		if (!loaded) {
			resetScene((byte) -56);
		}
		setRegion(CacheSlotLookup.forId(slotId, -1893457275), -1864642730);
		buffer.startBitAccess(-1970511374);
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					if (buffer.readBits(1, -1614543566) == 1) {
						tileData[plane][cellX][cellZ] = buffer.readBits(26, -25876103);
					} else {
						tileData[plane][cellX][cellZ] = -1;
					}
				}
			}
		}
		buffer.endBitAccess((byte) 6);
		int count = buffer.readUShort((byte) 9);
		regionIds = new int[count];
		entryKeys = new int[count];
		objectData = new byte[count][];
		overlayData = new byte[count][];
		mapData = null;
		overlayFiles = new byte[count][];
		auxData = new byte[count][];
		int regCount = 0;
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					int packed = tileData[plane][cellX][cellZ];
					if (packed != -1) {
						int id = ((packed >> 14 & 0x3ff) / 8 << 8) + (packed >> 3 & 0x7ff) / 8;
						for (int j = 0; j < regCount; j++) {
							if (id == regionIds[j]) {
								id = -1;
								break;
							}
						}
						if (id != -1) {
							int rx = id >> 8 & 0xff;
							int rz = id & 0xff;
							if (ObjectGroup.mapArchive.isAvailable(packRegionKey(rx, rz, (byte) 93), OpcodeType.soundOpcode.code * 1682313603, (byte) 8)) {
								regionIds[regCount] = id;
								entryKeys[regCount] = packRegionKey(rx, rz, (byte) 122);
								regCount++;
							}
						}
					}
				}
			}
		}
		entryCount = regCount * -415073127;
		setRegionOrigin(centerX, centerZ, 15, flag, -249068126);
	}

	/**
	 * The event queue is cleared before the template reference is dropped.
	 */
	void releaseResources(int flags) {
		try {
			canvas = null;
			cache = null;
			if (null != cache2) {
				cache2.clearAllSafe((byte) 116);
			}
			if (listener != null) {
				listener.fillWithDefault(-556267010);
			}
			if (null != frameTemplate) {
				frameTemplate.eventQueue.clear(-1686145154);
				frameTemplate = null;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("oo.ap(").append(')').toString());
		}
	}

	/**
	 * Builds the chunk descriptors from the queued sector headers, then collects the regions those
	 * headers cover. The queue is walked twice, so it must not change between the passes.
	 */
	void loadScene() {
		// previousState is saved before loadState can change elsewhere.
		previousState = loadState;
		setRegion(CacheSlotH.DEFAULT, -1864642730);
		for (int tileZ = 0; tileZ < 4; tileZ++) {
			for (int cellX = 0; cellX < sizeX * -818474553 >> 3; cellX++) {
				for (int cellZ = 0; cellZ < 61302711 * sizeY >> 3; cellZ++) {
					// Chunks that no header covers stay -1, which the region decoders treat as
					// empty.
					tileData[tileZ][cellX][cellZ] = -1;
				}
			}
		}
		for (SectorHeader header = (SectorHeader) ResourceLoader2.requestQueue.first(1010806684); header != null; header = (SectorHeader) ResourceLoader2.requestQueue.next(-1590580796)) {
			int rot = header.sizeZ * 1476498651;
			// An odd rotation swaps which destination axis the inner and outer loops advance
			// along.
			int flip = (rot & 1) == 1 ? 1 : 0;
			int startCX = header.width * -925497063 >> 3;
			int startCZ = header.height * -336454163 >> 3;
			int startX = header.sizeX * -1629217465;
			int startZ = header.sizeY * -443129135;
			int level = header.flags * -495294733;
			int width = header.originZ * 1877547233;
			int height = header.originX * -542055129;
			int depth = header.originY * -1943761581;
			int sx = 0;
			int sz = 0;
			int dx = 1;
			int dz = 1;
			// Rotation 0 to 3 picks the corner where writing starts and the direction of travel;
			// rotations 1 and 2 run the inner axis backwards, and rotations 2 and 3 run the outer
			// axis backwards.
			if (1 == rot) {
				sz = height - 1;
				dx = -1;
			} else if (2 == rot) {
				sz = height - 1;
				sx = depth - 1;
				dx = -1;
				dz = -1;
			} else if (3 == rot) {
				sx = depth - 1;
				dx = 1;
				dz = -1;
			}
			for (int z = startCZ; z < startCZ + depth; z++) {
				int tx = sz;
				for (int x = startCX; x < startCX + height; x++) {
					if (flip != 0) {
						// Each descriptor packs level into bits 24-25, source chunk x into bits
						// 14-23, source chunk z into bits 3-13 and rotation into bits 1-2, which
						// fits the 26 bits read from packets; bit 0 stays zero.
						tileData[width][startX + sx][tx + startZ] = (z << 3) + ((level << 24) + (x << 14)) + (rot << 1);
					} else {
						tileData[width][tx + startX][sx + startZ] = (x << 14) + (level << 24) + (z << 3) + (rot << 1);
					}
					tx += dx;
				}
				sx += dz;
			}
		}
		// Arrays are sized from client.regionCapacity, so the number of distinct available regions
		// must not exceed that capacity.
		int capacity = client.regionCapacity * -174957779;
		regionIds = new int[capacity];
		entryKeys = new int[capacity];
		objectData = new byte[capacity][];
		overlayData = new byte[capacity][];
		mapData = null;
		overlayFiles = new byte[capacity][];
		auxData = new byte[capacity][];
		int regCount = 0;
		for (SectorHeader header = (SectorHeader) ResourceLoader2.requestQueue.first(-1536197655); header != null; header = (SectorHeader) ResourceLoader2.requestQueue.next(-580628513)) {
			int minRX = header.width * -925497063 >>> 3;
			int minRZ = header.height * -336454163 >>> 3;
			int maxRX = minRX + header.originX * -542055129;
			// The chunk end is exclusive, so an end on a region boundary is moved back one chunk.
			// With chunk 48 and 8 chunks the end is 56, moved back to 55, so only region 6 is
			// taken.
			if (0 == (maxRX & 7)) {
				maxRX--;
			}
			int lastRX = maxRX >>> 3;
			int maxRZ = minRZ + header.originY * -1943761581;
			if (0 == (maxRZ & 7)) {
				maxRZ--;
			}
			int lastRZ = maxRZ >>> 3;
			for (int rx = minRX >>> 3; rx <= lastRX; rx++) {
				for (int rz = minRZ >>> 3; rz <= lastRZ; rz++) {
					int id = rx << 8 | rz;
					boolean dup = false;
					// This linear scan keeps each region id only once, even where headers overlap.
					for (int j = 0; j < regCount; j++) {
						if (id == regionIds[j]) {
							dup = true;
							break;
						}
					}
					if (!dup && ObjectGroup.mapArchive.isAvailable(packRegionKey(rx, rz, (byte) 54), 1682313603 * OpcodeType.soundOpcode.code, (byte) 8)) {
						regionIds[regCount] = id;
						entryKeys[regCount] = packRegionKey(rx, rz, (byte) 62);
						regCount++;
					}
				}
			}
		}
		entryCount = -415073127 * regCount;
		// The origin is half the scene size on each axis.
		setRegionOrigin(sizeX * -818474553 >> 4, 61302711 * sizeY >> 4, 15, false, -249068126);
	}

	/**
	 * Same steps as loadScene.
	 */
	void loadSceneAlt() {
		previousState = loadState;
		setRegion(CacheSlotH.DEFAULT, -1864642730);
		for (int tileZ = 0; tileZ < 4; tileZ++) {
			for (int cellX = 0; cellX < sizeX * -818474553 >> 3; cellX++) {
				for (int cellZ = 0; cellZ < 61302711 * sizeY >> 3; cellZ++) {
					tileData[tileZ][cellX][cellZ] = -1;
				}
			}
		}
		for (SectorHeader header = (SectorHeader) ResourceLoader2.requestQueue.first(610222251); header != null; header = (SectorHeader) ResourceLoader2.requestQueue.next(-438184969)) {
			int rot = header.sizeZ * 1476498651;
			int flip = (rot & 1) == 1 ? 1 : 0;
			int startCX = header.width * -925497063 >> 3;
			int startCZ = header.height * -336454163 >> 3;
			int startX = header.sizeX * -1629217465;
			int startZ = header.sizeY * -443129135;
			int level = header.flags * -495294733;
			int width = header.originZ * 1877547233;
			int height = header.originX * -542055129;
			int depth = header.originY * -1943761581;
			int sx = 0;
			int sz = 0;
			int dx = 1;
			int dz = 1;
			if (1 == rot) {
				sz = height - 1;
				dx = -1;
			} else if (2 == rot) {
				sz = height - 1;
				sx = depth - 1;
				dx = -1;
				dz = -1;
			} else if (3 == rot) {
				sx = depth - 1;
				dx = 1;
				dz = -1;
			}
			for (int z = startCZ; z < startCZ + depth; z++) {
				int tx = sz;
				for (int x = startCX; x < startCX + height; x++) {
					if (flip != 0) {
						tileData[width][startX + sx][tx + startZ] = (z << 3) + ((level << 24) + (x << 14)) + (rot << 1);
					} else {
						tileData[width][tx + startX][sx + startZ] = (x << 14) + (level << 24) + (z << 3) + (rot << 1);
					}
					tx += dx;
				}
				sx += dz;
			}
		}
		int capacity = client.regionCapacity * -174957779;
		regionIds = new int[capacity];
		entryKeys = new int[capacity];
		objectData = new byte[capacity][];
		overlayData = new byte[capacity][];
		mapData = null;
		overlayFiles = new byte[capacity][];
		auxData = new byte[capacity][];
		int regCount = 0;
		for (SectorHeader header = (SectorHeader) ResourceLoader2.requestQueue.first(-1706678725); header != null; header = (SectorHeader) ResourceLoader2.requestQueue.next(-1454739267)) {
			int minRX = header.width * -925497063 >>> 3;
			int minRZ = header.height * -336454163 >>> 3;
			int maxRX = minRX + header.originX * -542055129;
			if (0 == (maxRX & 7)) {
				maxRX--;
			}
			int lastRX = maxRX >>> 3;
			int maxRZ = minRZ + header.originY * -1943761581;
			if (0 == (maxRZ & 7)) {
				maxRZ--;
			}
			int lastRZ = maxRZ >>> 3;
			for (int rx = minRX >>> 3; rx <= lastRX; rx++) {
				for (int rz = minRZ >>> 3; rz <= lastRZ; rz++) {
					int id = rx << 8 | rz;
					boolean dup = false;
					for (int j = 0; j < regCount; j++) {
						if (id == regionIds[j]) {
							dup = true;
							break;
						}
					}
					if (!dup && ObjectGroup.mapArchive.isAvailable(packRegionKey(rx, rz, (byte) 86), 1682313603 * OpcodeType.soundOpcode.code, (byte) 8)) {
						regionIds[regCount] = id;
						entryKeys[regCount] = packRegionKey(rx, rz, (byte) 115);
						regCount++;
					}
				}
			}
		}
		entryCount = -415073127 * regCount;
		setRegionOrigin(sizeX * -818474553 >> 4, 61302711 * sizeY >> 4, 15, false, -249068126);
	}

	public float getScale() {
		return brightness;
	}

	/**
	 * Iterates data.length entries and indexes regionIds with the same index, so regionIds must be
	 * at least as long as data.
	 */
	void paintTiles(SceneRegion region, byte[][] data) {
		int count = data.length;
		for (int i = 0; i < count; i++) {
			byte[] buf = data[i];
			if (buf != null) {
				ByteBuffer2 pkt = new ByteBuffer2(buf);
				// The high byte of a region id is region x and the low byte is region z. Each
				// region spans 64 tiles, so id 12849 starts at tile (3200, 3136) before the anchor
				// is subtracted.
				int tx = regionIds[i] >> 8;
				int ty = regionIds[i] & 255;
				int tileX = 64 * tx - anchor.x * 97548161;
				int tileY = 64 * ty - anchor.y * -875526773;
				if (!loaded && null != Resources.cacheStore) {
					Resources.cacheStore.poll((byte) 2);
				}
				region.prepareTerrain(pkt, tileX, tileY, anchor.x * 97548161, -875526773 * anchor.y, (byte) -11);
				region.decodeLandscape(GameCanvas.collisionMaps, pkt, tileX, tileY, -1105443817);
			}
		}
		for (int i = 0; i < count; i++) {
			int tileX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161;
			int tileY = 64 * (regionIds[i] & 255) - anchor.y * -875526773;
			// Regions without data are cleared only after every present region has been decoded,
			// and only while the decoded centerY is below 800.
			if (data[i] == null && 444960377 * centerY < 800) {
				if (!loaded && null != Resources.cacheStore) {
					Resources.cacheStore.poll((byte) 86);
				}
				region.clearArea(tileX, tileY, 64, 64, -1084128614);
			}
		}
	}

	void clearOnStateChange() {
		// A transient state on either side returns before previousState is updated, so the next
		// call still compares against the older state.
		if (loadState == LoadFlags.TRANSIENT || LoadFlags.TRANSIENT == previousState) {
			return;
		}
		// && binds tighter than ||, so objects are cleared for PRIMARY or TERTIARY, or for any
		// change into or out of NONE.
		if (loadState == LoadFlags.PRIMARY || loadState == LoadFlags.TERTIARY || previousState != loadState && (loadState == LoadFlags.NONE || LoadFlags.NONE == previousState)) {
			Iterator holders = client.sceneObjects.iterator();
			while (holders.hasNext()) {
				ObjectHolder holder = (ObjectHolder) holders.next();
				ConfigEntry.removeNode((EntityContext) holder.value, 1568561764);
			}
			client.sceneObjectCount = 0;
			client.sceneObjectCursor = 0;
			client.sceneObjects.clear((byte) -121);
		}
		previousState = loadState;
	}

	void clearOnStateChangeAlt() {
		if (loadState == LoadFlags.TRANSIENT || LoadFlags.TRANSIENT == previousState) {
			return;
		}
		if (loadState == LoadFlags.PRIMARY || loadState == LoadFlags.TERTIARY || previousState != loadState && (loadState == LoadFlags.NONE || LoadFlags.NONE == previousState)) {
			Iterator holders = client.sceneObjects.iterator();
			while (holders.hasNext()) {
				ObjectHolder holder = (ObjectHolder) holders.next();
				ConfigEntry.removeNode((EntityContext) holder.value, 1589992820);
			}
			client.sceneObjectCount = 0;
			client.sceneObjectCursor = 0;
			client.sceneObjects.clear((byte) -45);
		}
		previousState = loadState;
	}

	byte[][] auxData;
	int[] entryKeys;
	byte[][] mapData;

	int centerY;

	FrameTemplate frameTemplate;

}
