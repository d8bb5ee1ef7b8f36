/*
 * Describes one layer decoded from an archive file: name, description, plane, elevation, a members
 * flag, a size code and a list of ViewportBounds regions, plus a cached bounding box over those
 * regions. loadFromArchive and loadLegacy read the file in a fixed field order, build the layer,
 * append every region and only then compute the box. The box is therefore meaningful only after a
 * load or an explicit bounds call. Each query method walks the regions from the first entry and
 * stops at the first region whose test passes, letting that region fill the caller's array, so
 * earlier regions win where regions overlap.
 */
package unnamed;

public class SceneLayer extends CodecBase {
    public int index;
    public int maxX;
    public String description;
    /**
     * Ordered list of ViewportBounds, created at the end of the constructor and filled by the
     * loaders; the order decides which overlapping region answers a query.
     */
    NodeList regions;
    public int plane;
    int elevation;
    boolean members;
    public int minX;
    public int minY;
    public int maxY;
    public int sizeCode;
    public String name;
    public static ComponentEnv archive;

    /**
     * Resets the box to its starting values, a large minimum and a zero maximum, then widens it
     * over every region. With no regions the reset values are left in place.
     */
    void computeBounds() {
        minX = 1489436160;
        maxX = 0;
        minY = 31521280;
        maxY = 0;
        for (ViewportBounds region = (ViewportBounds) regions.firstEntry(-1852633965); region != null;
             region = (ViewportBounds) regions.nextCursor(-1811590488)) {
            // Each bound is compared and stored through fixed constant multipliers on both the
            // region field and the bound, rather than as a plain coordinate.
            if (region.originX * -1799398095 < 2138572903 * minX)
                minX = 1920585383 * region.originX;
            if (region.limitX * 502692381 > maxX * -2007766515)
                maxX = region.limitX * -1592779695;
            if (219486027 * region.originY < 1982127309 * minY)
                minY = -193182601 * region.originY;
            if (region.limitY * 1615533139 > maxY * -1378964085)
                maxY = region.limitY * -430432935;
        }
    }

    /**
     * Returns true as soon as any region's containsPoint3 accepts the point; an empty region list
     * yields false.
     */
    boolean hasRegionAt(int x, int y) {
        ViewportBounds region = (ViewportBounds) regions.firstEntry(-1916584013);
        for (/**/; null != region; region = (ViewportBounds) regions.nextCursor(-1832994553)) {
            if (region.containsPoint3(x, y, 1936690639))
                return true;
        }
        return false;
    }

    /**
     * Same x and y test as hasRegionAt, with RuntimeException wrapped by ErrorWrapper.
     */
    boolean hasRegionAtLevel(int x, int y, int level) {
        try {
            ViewportBounds region = (ViewportBounds) regions.firstEntry(198068899);
            for (/**/; null != region; region = (ViewportBounds) regions.nextCursor(-944888394)) {
                if (region.containsPoint3(x, y, 1035202058))
                    return true;
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amv.p(" + ')');
        }
    }

    /**
     * Lets the first region containing (x, y) write into dest through computeOffsetB. When this
     * returns false, the method has not touched dest, so callers must check the result before
     * reading it.
     */
    public boolean readAt(int x, int y, int[] dest, int flags) {
        try {
            ViewportBounds region = (ViewportBounds) regions.firstEntry(-1812437189);
            for (/**/; null != region; region = (ViewportBounds) regions.nextCursor(-1041517773)) {
                if (region.containsPoint3(x, y, 2094363658)) {
                    region.computeOffsetB(x, y, dest, 1888221447);
                    return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amv.i(" + ')');
        }
    }

    /**
     * Selects the region with matchesPlanePoint on x, y and level, then passes y and level to
     * computeOffsetB.
     */
    public boolean readAtDepth(int x, int y, int level, int[] dest, byte flags) {
        try {
            ViewportBounds region = (ViewportBounds) regions.firstEntry(-383328493);
            for (/**/; region != null; region = (ViewportBounds) regions.nextCursor(-1415651976)) {
                if (region.matchesPlanePoint(x, y, level, (byte) 13)) {
                    region.computeOffsetB(y, level, dest, 1563715533);
                    return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amv.q(" + ')');
        }
    }

    /**
     * Same bounds pass as computeBounds.
     */
    void refreshBounds() {
        minX = 1489436160;
        maxX = 0;
        minY = 31521280;
        maxY = 0;
        for (ViewportBounds region = (ViewportBounds) regions.firstEntry(-1209757794); region != null;
             region = (ViewportBounds) regions.nextCursor(-626776684)) {
            if (region.originX * -1799398095 < 2138572903 * minX)
                minX = 1920585383 * region.originX;
            if (region.limitX * 502692381 > maxX * -2007766515)
                maxX = region.limitX * -1592779695;
            if (219486027 * region.originY < 1982127309 * minY)
                minY = -193182601 * region.originY;
            if (region.limitY * 1615533139 > maxY * -1378964085)
                maxY = region.limitY * -430432935;
        }
    }

    /**
     * Same point test as hasRegionAt.
     */
    boolean containsRegion(int x, int y) {
        ViewportBounds region = (ViewportBounds) regions.firstEntry(-455220052);
        for (/**/; null != region; region = (ViewportBounds) regions.nextCursor(-1107657071)) {
            if (region.containsPoint3(x, y, 542787800))
                return true;
        }
        return false;
    }

    /**
     * Field defaults are set first and then overwritten by the arguments; the numeric fields are
     * stored through constant multipliers.
     */
    SceneLayer(int index, String name, String description, int plane, int elevation, boolean members,
               int sizeCode, int archiveKey) {
        try {
            this.elevation = -1849866993;
            this.sizeCode = 2031215983;
            minX = 1489436160;
            maxX = 0;
            minY = 31521280;
            maxY = 0;
            this.members = true;
            this.index = index * -1880475249;
            this.name = name;
            this.description = description;
            this.plane = plane * 1750093239;
            this.elevation = elevation * 1849866993;
            this.members = members;
            this.sizeCode = sizeCode * -2031215983;
            // When the stored size code, read back through its multiplier, equals 255, it is
            // replaced with 0.
            if (this.sizeCode * -393681295 == 255)
                this.sizeCode = 0;
            // Called only for its effect; the returned value is not kept.
            ObjectShapeUtil.findByKey(archiveKey, -1004544483);
            // Created last, so regions can only be added after construction, and the bounds stay
            // at their reset values until a bounds method runs.
            regions = new NodeList();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amv.<init>(" + ')');
        }
    }

    /**
     * Same point test as hasRegionAt.
     */
    boolean intersectsRegion(int x, int y) {
        ViewportBounds region = (ViewportBounds) regions.firstEntry(-1415517490);
        for (/**/; null != region; region = (ViewportBounds) regions.nextCursor(-551009097)) {
            if (region.containsPoint3(x, y, 919978902))
                return true;
        }
        return false;
    }

    /**
     * Like readAt, but tests with containsLimit and fills dest through computeOffsetQ; the first
     * region that passes wins.
     */
    public boolean fillSample(int x, int y, int[] dest) {
        ViewportBounds region = (ViewportBounds) regions.firstEntry(1636367439);
        for (/**/; region != null; region = (ViewportBounds) regions.nextCursor(-566542459)) {
            if (region.containsLimit(x, y, 344661489)) {
                region.computeOffsetQ(x, y, dest, (byte) 24);
                return true;
            }
        }
        return false;
    }

    /**
     * Same test and fill as fillSample.
     */
    public boolean fillSampleAlt(int x, int y, int[] dest) {
        ViewportBounds region = (ViewportBounds) regions.firstEntry(-301093996);
        for (/**/; region != null; region = (ViewportBounds) regions.nextCursor(-1607901862)) {
            if (region.containsLimit(x, y, 684440172)) {
                region.computeOffsetQ(x, y, dest, (byte) 24);
                return true;
            }
        }
        return false;
    }

    /**
     * Same test and fill as fillSample, with RuntimeException wrapped by ErrorWrapper.
     */
    public boolean fillSampleChecked(int x, int y, int[] dest, int flags) {
        try {
            ViewportBounds region = (ViewportBounds) regions.firstEntry(-1852243321);
            for (/**/; region != null; region = (ViewportBounds) regions.nextCursor(-786880509)) {
                if (region.containsLimit(x, y, -1931616855)) {
                    region.computeOffsetQ(x, y, dest, (byte) 24);
                    return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amv.s(" + ')');
        }
    }

    /**
     * Same lookup and fill as readAt, unwrapped.
     */
    public boolean readRegion(int x, int y, int[] dest) {
        ViewportBounds region = (ViewportBounds) regions.firstEntry(-1494176563);
        for (/**/; null != region; region = (ViewportBounds) regions.nextCursor(-1661001839)) {
            if (region.containsPoint3(x, y, 527275191)) {
                region.computeOffsetB(x, y, dest, 2113426459);
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup and fill as readAt, unwrapped.
     */
    public boolean readSpan(int x, int y, int[] dest) {
        ViewportBounds region = (ViewportBounds) regions.firstEntry(1915253887);
        for (/**/; null != region; region = (ViewportBounds) regions.nextCursor(-1061461338)) {
            if (region.containsPoint3(x, y, 1230942882)) {
                region.computeOffsetB(x, y, dest, 1624898338);
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup and argument order as readAtDepth, unwrapped.
     */
    public boolean readSpanDepth(int x, int y, int level, int[] dest) {
        ViewportBounds region = (ViewportBounds) regions.firstEntry(1697950214);
        for (/**/; region != null; region = (ViewportBounds) regions.nextCursor(-976716914)) {
            if (region.matchesPlanePoint(x, y, level, (byte) 111)) {
                region.computeOffsetB(y, level, dest, 1819381214);
                return true;
            }
        }
        return false;
    }

    /**
     * Same bounds pass as computeBounds.
     */
    void updateBounds() {
        minX = 1489436160;
        maxX = 0;
        minY = 31521280;
        maxY = 0;
        for (ViewportBounds region = (ViewportBounds) regions.firstEntry(-395997771); region != null;
             region = (ViewportBounds) regions.nextCursor(-853276448)) {
            if (region.originX * -1799398095 < 2138572903 * minX)
                minX = 1920585383 * region.originX;
            if (region.limitX * 502692381 > maxX * -2007766515)
                maxX = region.limitX * -1592779695;
            if (219486027 * region.originY < 1982127309 * minY)
                minY = -193182601 * region.originY;
            if (region.limitY * 1615533139 > maxY * -1378964085)
                maxY = region.limitY * -430432935;
        }
    }

    /**
     * Same test and fill as fillSample.
     */
    public boolean fillSampleAt(int x, int y, int[] dest) {
        ViewportBounds region = (ViewportBounds) regions.firstEntry(-1690364076);
        for (/**/; region != null; region = (ViewportBounds) regions.nextCursor(-1739128679)) {
            if (region.containsLimit(x, y, 100068773)) {
                region.computeOffsetQ(x, y, dest, (byte) 24);
                return true;
            }
        }
        return false;
    }

    /**
     * The bounds pass the loaders call, with RuntimeException wrapped by ErrorWrapper.
     */
    void recomputeBoundsChecked(int flags) {
        try {
            minX = 1489436160;
            maxX = 0;
            minY = 31521280;
            maxY = 0;
            for (ViewportBounds region = (ViewportBounds) regions.firstEntry(3240800); region != null;
                 region = (ViewportBounds) regions.nextCursor(-1999221761)) {
                if (region.originX * -1799398095 < 2138572903 * minX)
                    minX = 1920585383 * region.originX;
                if (region.limitX * 502692381 > maxX * -2007766515)
                    maxX = region.limitX * -1592779695;
                if (219486027 * region.originY < 1982127309 * minY)
                    minY = -193182601 * region.originY;
                if (region.limitY * 1615533139 > maxY * -1378964085)
                    maxY = region.limitY * -430432935;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amv.f(" + ')');
        }
    }

    /**
     * Reads two strings for name and description, two big-endian ints for plane and elevation, a
     * byte whose value 1 sets members, a size-code byte and a byte passed on as the archive key.
     * Java evaluates arguments left to right, so the argument order here is the order of the bytes
     * in the file.
     */
    static SceneLayer loadFromArchive(ComponentEnv archive, int tableId, int fileId) {
        ByteBuffer2 buf = new ByteBuffer2(archive.getFile(tableId, fileId, -2075307514));
        SceneLayer layer = new SceneLayer(fileId, buf.readString(1560878347), buf.readString(1560878347),
                buf.readIntBE((byte) 40), buf.readIntBE((byte) -3),
                buf.readUnsignedByte((byte) -2) == 1, buf.readUnsignedByte((byte) -42),
                buf.readUnsignedByte((byte) -28));
        // An unsigned byte count limits a layer to 255 regions. Each region is one unsigned byte
        // followed by eight unsigned shorts, appended in file order, and that order sets query
        // priority.
        int regionCount = buf.readUnsignedByte((byte) 44);
        for (int i = 0; i < regionCount; i++)
            layer.regions.linkLast(
                    new ViewportBounds(buf.readUnsignedByte((byte) -44), buf.readUnsignedShort((byte) 20),
                            buf.readUnsignedShort((byte) 10), buf.readUnsignedShort((byte) 62),
                            buf.readUnsignedShort((byte) 21), buf.readUnsignedShort((byte) 37),
                            buf.readUnsignedShort((byte) 91), buf.readUnsignedShort((byte) 41),
                            buf.readUnsignedShort((byte) 88)), (byte) 1);
        // Bounds are computed only after every region is linked, so the box covers all of them.
        layer.recomputeBoundsChecked(630579467);
        return layer;
    }

    /**
     * Reads the same layout and builds the layer the same way as loadFromArchive.
     */
    static SceneLayer loadLegacy(ComponentEnv archive, int tableId, int fileId) {
        ByteBuffer2 buf = new ByteBuffer2(archive.getFile(tableId, fileId, -2075307514));
        SceneLayer layer = new SceneLayer(fileId, buf.readString(1560878347), buf.readString(1560878347),
                buf.readIntBE((byte) -21), buf.readIntBE((byte) 69),
                buf.readUnsignedByte((byte) -12) == 1, buf.readUnsignedByte((byte) 10),
                buf.readUnsignedByte((byte) 109));
        int regionCount = buf.readUnsignedByte((byte) 31);
        for (int i = 0; i < regionCount; i++)
            layer.regions.linkLast(
                    new ViewportBounds(buf.readUnsignedByte((byte) -68), buf.readUnsignedShort((byte) 115),
                            buf.readUnsignedShort((byte) 83), buf.readUnsignedShort((byte) 38),
                            buf.readUnsignedShort((byte) 98), buf.readUnsignedShort((byte) 35),
                            buf.readUnsignedShort((byte) 6), buf.readUnsignedShort((byte) 74),
                            buf.readUnsignedShort((byte) 88)), (byte) 1);
        layer.recomputeBoundsChecked(-1838669728);
        return layer;
    }
}
