package standin.server;

/**
 * The stand-in server's map: the files of the map squares around the start tile, the floor and
 * loc definitions they name, and the loc's model, each in the layout the client's own decoders
 * read. Part of the stand-in for the game's servers (see Main).
 */
public final class Maps {
    /** The one floor of each kind: underlay 0 (grass) and overlay 0 (a path). */
    public static final int GRASS = 0x3c7a2c;
    public static final int PATH = 0x8c7450;
    /** The loc placed near the start (loc 0, a centrepiece of type 10) and its model (group 1). */
    static final int LOC_ID = 0;
    static final int MODEL_ID = 1;
    static final int LOC_TYPE = 10;
    /** The particle emitter on the loc's model. */
    static final int EMITTER_ID = 0;

    private Maps() {
    }

    /** A floor definition as the underlay (DefinitionDecoder3) and overlay (LevelEntry) decoders read it: tag 1, the colour, the end. */
    public static byte[] floor(int rgb) {
        return new byte[] {1, (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, 0};
    }

    /**
     * A map square's terrain as SceneRegionBase.decodeTerrain reads it: for each of 4 planes,
     * 64 x 64 tiles (x outer), each a flags byte and the fields it flags. Plane 0 has grass
     * (underlay, bit 4) and a height (bit 8) on rolling ground, a path (overlay, bit 1) along the
     * column west of the start; planes 1 to 3 are empty.
     */
    public static byte[] terrain(int squareX, int squareY) {
        Main.Writer out = new Main.Writer();
        for (int plane = 0; plane < 4; plane++) {
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    if (plane != 0) {
                        out.writeByte(0);
                        continue;
                    }
                    int tileX = squareX * 64 + x;
                    int tileY = squareY * 64 + y;
                    boolean path = tileX == Main.START_X - 2 || tileX == Main.START_X - 3;
                    out.writeByte((path ? 1 : 0) | 4 | 8);
                    if (path) {
                        out.writeByte(0); // shape 0 covers the tile, rotation 0
                        out.writeShort(0);
                    }
                    out.writeShort(0);
                    out.writeByte((int) (12 + 8 * Math.sin(tileX / 5.0) * Math.cos(tileY / 7.0)));
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * The locs of a map square as SceneRegion.decodeLocsShifted reads them: for each loc id its
     * delta from the last (as a smart, from -1), its positions (each a smart delta plus one of
     * plane << 12 | x << 6 | y, then the byte type << 2 | rotation) ended by 0; the list ended by
     * 0. The start's square holds loc 0 two tiles east and four north of the start tile.
     */
    static byte[] locs(int squareX, int squareY) {
        Main.Writer out = new Main.Writer();
        int x = Main.START_X + 2 - squareX * 64;
        int y = Main.START_Y + 4 - squareY * 64;
        if (x >= 0 && x < 64 && y >= 0 && y < 64) {
            out.writeByte(LOC_ID + 1);
            out.writeShort(0x8000 | (x << 6 | y) + 1);
            out.writeByte(LOC_TYPE << 2);
            out.writeByte(0);
        }
        out.writeByte(0);
        return out.toByteArray();
    }

    /**
     * Loc 0's definition (LocDefinition.decodeOpcode): 1 x 1 tile (opcodes 1, 2), one form of type 10
     * with model 1 (46), dynamic (30: drawn as a SceneModel, which runs its model's particle emitter),
     * its name (13) and first option (14), which its menu row shows.
     */
    static byte[] locDefinition() {
        Main.Writer out = new Main.Writer();
        out.writeByte(1);
        out.writeByte(1);
        out.writeByte(2);
        out.writeByte(1);
        out.writeByte(46);
        out.writeByte(1);
        out.writeByte(LOC_TYPE);
        out.writeByte(1);
        out.writeShort(MODEL_ID);
        out.writeByte(30);
        out.writeByte(13);
        out.writeString("Pyramid");
        out.writeByte(14);
        out.writeString("Search");
        out.writeByte(0);
        return out.toByteArray();
    }

    /**
     * A four-sided pyramid (a tile wide, 600 units tall; y grows downwards) in the layout
     * ModelData3 reads: the bytes 1, 0 and the version (13, whose units need no scaling); the
     * vertex flags, the faces' index modes, their index deltas, their colours (packed HSL), the
     * vertices' x, y and z deltas (signed smarts); then the 26-byte footer: the vertex, face and
     * frame counts, flag 2 (the extras: one particle emitter, definition EMITTER_ID on face 0, the
     * side at -z, whose normal points out and up, and no effectors), priority 0, no alpha, labels,
     * textures or vertex priorities, and the sizes of the x, y, z and index sections.
     */
    public static byte[] pyramid() {
        int[][] vertices = {{-200, 0, -200}, {200, 0, -200}, {200, 0, 200}, {-200, 0, 200}, {0, -600, 0}};
        int[][] faces = {{0, 1, 4}, {1, 2, 4}, {2, 3, 4}, {3, 0, 4}, {0, 2, 1}, {0, 3, 2}};
        int[] lights = {70, 55, 40, 55, 30, 30}; // an orange (hue 4, saturation 6), the sides shaded
        Main.Writer flags = new Main.Writer();
        Main.Writer[] axes = {new Main.Writer(), new Main.Writer(), new Main.Writer()};
        int[] last = new int[3];
        for (int[] vertex : vertices) {
            int flag = 0;
            for (int axis = 0; axis < 3; axis++) {
                int delta = vertex[axis] - last[axis];
                if (delta != 0) {
                    flag |= 1 << axis;
                    writeSignedSmart(axes[axis], delta);
                }
                last[axis] = vertex[axis];
            }
            flags.writeByte(flag);
        }
        Main.Writer modes = new Main.Writer();
        Main.Writer indices = new Main.Writer();
        int previous = 0;
        for (int[] face : faces) {
            modes.writeByte(1); // three fresh indices, each a delta from the one before
            writeSignedSmart(indices, face[0] - previous);
            writeSignedSmart(indices, face[1] - face[0]);
            writeSignedSmart(indices, face[2] - face[1]);
            previous = face[2];
        }
        Main.Writer out = new Main.Writer();
        out.put(new byte[] {1, 0, 13});
        out.put(flags.toByteArray());
        out.put(modes.toByteArray());
        out.put(indices.toByteArray());
        for (int light : lights) {
            out.writeShort(4 << 10 | 6 << 7 | light);
        }
        for (Main.Writer axis : axes) {
            out.put(axis.toByteArray());
        }
        out.writeByte(1);
        out.writeShort(EMITTER_ID);
        out.writeShort(0);
        out.writeByte(0);
        out.writeShort(vertices.length);
        out.writeShort(faces.length);
        out.writeShort(0);
        out.writeByte(2);
        out.put(new byte[5]);
        for (Main.Writer axis : axes) {
            out.writeShort(axis.size());
        }
        out.writeShort(indices.size());
        out.put(new byte[6]);
        return out.toByteArray();
    }

    /**
     * Particle emitter EMITTER_ID (SoundDefinition.readOpcode, file EMITTER_ID of group 0 of
     * archive 27): speed 4 to 6 units a tick (3, 12-bit fixed point), size 24 units (5), an opaque
     * yellow to pale yellow (6, the least and most ARGB), life 40 to 60 ticks (7), one half to one
     * particle a tick (8, 64ths), then the end.
     */
    public static byte[] emitter() {
        Main.Writer out = new Main.Writer();
        out.writeByte(3);
        out.writeInt(4 << 12);
        out.writeInt(6 << 12);
        out.writeByte(5);
        out.writeShort(6);
        out.writeByte(6);
        out.writeInt(0xffffc000);
        out.writeInt(0xffffff80);
        out.writeByte(7);
        out.writeShort(40);
        out.writeShort(60);
        out.writeByte(8);
        out.writeShort(32);
        out.writeShort(64);
        out.writeByte(0);
        return out.toByteArray();
    }

    /** The world map's one area: its name (the group of its file) and its map squares, those served around the start. */
    static final String AREA_NAME = "start";
    static final int AREA_MIN = ((Main.START_X >> 3) - 6 >> 3) * 64;
    static final int AREA_MAX = ((Main.START_X >> 3) + 6 >> 3) * 64 + 63;

    /**
     * The area's definition, a file of the world map's "details" group, as AppletLoader.loadAnimation
     * reads it: its name and description, the start tile packed x << 14 | y (where the map opens
     * when the player is outside it), no background colour (-1), shown (1: MapRenderer.findRegionAt
     * skips the others), zoom 100 percent, key 0, and one region on plane 0 whose tiles map onto
     * themselves (min and max corners, then the same as the map's origin and limit).
     */
    static byte[] areaDefinition() {
        Main.Writer out = new Main.Writer();
        out.writeString(AREA_NAME);
        out.writeString("The land around the start");
        out.writeInt(Main.START_X << 14 | Main.START_Y);
        out.writeInt(-1);
        out.writeByte(1);
        out.writeByte(100);
        out.writeByte(0);
        out.writeByte(1);
        out.writeByte(0);
        for (int corner = 0; corner < 4; corner++) {
            out.writeShort(corner % 2 == 0 ? AREA_MIN : AREA_MAX);
            out.writeShort(corner % 2 == 0 ? AREA_MIN : AREA_MAX);
        }
        return out.toByteArray();
    }

    /**
     * The area's tiles, the file "area" of its group, as MapRenderer.loadAreaData reads it: a table
     * of one floor value (a little-endian int: underlay 0, the grass, stored as its id plus one) and
     * an empty overlay table; then each map square whole (record 0, its x and y, eight bytes of
     * visible 8 x 8 blocks), its 64 x 64 tiles each the flags byte 0: table entry 0, no overlay.
     */
    static byte[] area() {
        Main.Writer out = new Main.Writer();
        out.put(new byte[] {1, 1, 0, 0, 0, 0});
        for (int squareX = AREA_MIN >> 6; squareX <= AREA_MAX >> 6; squareX++) {
            for (int squareY = AREA_MIN >> 6; squareY <= AREA_MAX >> 6; squareY++) {
                out.writeByte(0);
                out.writeByte(squareX);
                out.writeByte(squareY);
                for (int block = 0; block < 8; block++) {
                    out.writeByte(0xff);
                }
                out.put(new byte[64 * 64]);
            }
        }
        return out.toByteArray();
    }

    /** ByteBuffer2.readSmartOrByte: -64..63 as a byte plus 64, else a short plus 49152. */
    static void writeSignedSmart(Main.Writer out, int value) {
        if (value >= -64 && value < 64) {
            out.writeByte(value + 64);
        } else {
            out.writeShort(value + 49152);
        }
    }
}
