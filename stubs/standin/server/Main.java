package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Properties;
import java.util.zip.CRC32;

/**
 * Stand-in for the game's two servers, which can't be had: the update server, from which the
 * client fetches its cache, and the game server, which logs it in. A plain program on this
 * machine, listening on one port (the first argument, default 50001: the port the client's
 * world endpoint dials for world 1). Every reply is built here from the
 * client's own reading code:
 * <ul>
 * <li>Update connections: the update client's init message (type 6), no status; then 6-byte messages (one
 * type byte, five payload bytes, as StreamRequestHandler writes them): types 0 and 1 ask for the
 * group of a 5-byte key (archive byte, group int), type 4 sets the XOR key every reply byte is
 * sent under, types 2, 3, 6 and 7 need no answer. A reply is the key (bit 31 of its int set for a
 * type 0 request, as StreamRequestHandler matches it against writeQueue) and then the container,
 * cut into 512-byte blocks each of which begins with the key again.</li>
 * <li>Key 255/255 is the checksum table EntryIndex reads: the archive count, then for each archive
 * its index's CRC, revision, group count and size and the 64-byte digest of its index; then the
 * digest of all of that, signed with the stand-in's RSA key. Key 255/N is archive N's index, in
 * the layout ArchiveIndex documents, with the names flag set. The cache holds the 41 archives of
 * DisplayMode's ids; each group the load stages ask for is made here (see buildGroups), in the
 * plainest form the client's decoders accept, and the others are empty. A group is sent as its
 * container alone: the client adds the two-byte version trailer (version 0) itself.</li>
 * <li>Game connections (the login of LoginManager.updateLoginState): status 0 to the init byte;
 * the login block, whose RSA part is opened with the private key for the client's ISAAC seeds;
 * then, for any name and password, response 2, the one-flag payload with no pairs, response 2
 * after the client's acknowledge, the account block, and the first game packet (the player sync
 * and the static region load). A lobby login (world two) gets response 2 and the lobby's account
 * block. A reconnect init (the world switch, a login with no session token) gets the route
 * string, the byte 1 and a new session token and key, and then the game login's replies.</li>
 * </ul>
 * The RSA key pair is made at the first start and kept in a file (second argument, default
 * standin-key.properties); the client is given its public half through the parameters
 * rsamodulus and rsaexponent, which this program prints. An HTTP GET on the same port is the
 * client's error report (clienterror.ws under the code base), logged.
 */
public final class Main {
    /**
     * The port the client dials for world 1, its default world: ConnectionStage.openPendingRequest
     * derives the endpoint's primary port, the one a new endpoint starts on, as 50000 plus the
     * world id.
     */
    static final int DEFAULT_PORT = 50001;
    /** The type of the update client's init message, the first bytes of an update connection. */
    static final int UPDATE_INIT = 6;
    /** Archive ids 0..40: the ids DisplayMode gives the archives. */
    static final int ARCHIVE_COUNT = 41;
    /** How long the client may pause inside its opening bytes before it waits for the status. */
    static final int QUIET_MILLIS = 300;
    /**
     * The id of the login's first game packet: ServerPacket.REBUILD_NORMAL, entry 30 of the
     * client's packet table (ScriptOpcode), sized by a short, whose reader is the static region
     * load.
     */
    static final int FIRST_PACKET_OPCODE = 30;
    /**
     * The packets that play a sound after the first: ServerPacket.SOUND_EFFECT (entry 104, 8 bytes:
     * effect id, loops, delay, volume, rate) and ServerPacket.MIDI_SONG (entry 0, 3 bytes: the
     * volume plus 128, the track id low byte first).
     */
    static final int SOUND_EFFECT_OPCODE = 104;
    static final int MIDI_SONG_OPCODE = 0;
    /** ServerPacket.IF_OPEN_TOP, entry 167 (19 bytes): the root interface and four keys. */
    static final int IF_OPEN_TOP_OPCODE = 167;
    /** ServerPacket.MESSAGE_GAME: entry 19, sized by a byte; the text the login shows in the chat box. */
    static final int MESSAGE_GAME_OPCODE = 19;
    static final String GAME_MESSAGE = "Welcome to the stand-in server.";
    /**
     * ServerPacket.IF_OPEN_SUB, entry 150 (25 bytes, of which the branch reads 23): the chat box
     * (CHAT_INTERFACE) opened into the root's plain layer.
     */
    static final int IF_OPEN_SUB_OPCODE = 150;
    /**
     * ServerPacket.ZONE_BASE, entry 95 (3 bytes): the zone that the zone packets after it address;
     * ServerPacket.ZONE_OBJ_ADD, entry 109 (5 bytes): a ground item in it.
     */
    static final int ZONE_BASE_OPCODE = 95;
    static final int ZONE_OBJ_ADD_OPCODE = 109;
    /** The ground item: its tile beside the start, its id (group 0 of the items) and count. */
    static final int OBJ_X = Main.START_X + 1;
    static final int OBJ_Y = Main.START_Y + 1;
    static final int OBJ_ID = 0;
    static final int OBJ_COUNT = 1;
    /** The group of the effects archive (14) and of the music archive (40) that holds the sound. */
    static final int EFFECT_ID = 1;
    static final int TRACK_ID = 1;
    /**
     * The world list's packet, ServerPacket.SOCIAL_DATA (entry 46, sized by a short), which the game
     * login sends after the sounds: LoadFlags.loadArchive appends and decodes it and the loop then
     * pings each world's host.
     */
    static final int WORLD_LIST_OPCODE = 46;
    /**
     * The player variables (archive 2): varps 0 to VARP_COUNT - 1, the files of group 17 (the group
     * of Key.primaryKey's BitField, which the varps' loader, FrameTimer.sharedInstance, reads), and
     * varbit 0, the one file of group 69 (BitField.type69, Grade.cache's): bits VARBIT_LOW to
     * VARBIT_HIGH of varp VARBIT_VARP.
     */
    static final int VARP_COUNT = 3;
    static final int VARBIT_VARP = 1;
    static final int VARBIT_LOW = 1;
    static final int VARBIT_HIGH = 2;
    /**
     * The login sets varp VARBIT_VARP to VARP_VALUE through ServerPacket.VARBIT_SMALL (entry 82, 3
     * bytes: the id as readShortAdd reads it, the value as readByteSub does), whose handler stores
     * the value of the varp with that id; the packets named VARP_* store into a varbit.
     */
    static final int VARP_OPCODE = 82;
    static final int VARP_VALUE = 6;

    /**
     * The size of each client game packet, by opcode: the operand of entry N of the client's
     * outgoing table (Opcodes), a fixed payload size, or -1 / -2 for a length byte / short that
     * the client writes first. The two tables are one numbering and change together.
     */
    static final int[] CLIENT_PACKET_SIZES = {
        -1, 2, 6, -1, 3, 8, 9, 4, 8, 3, 0, 7, 18, 8, -2, 8, -2, -1, 1, 8,
        9, 3, -2, 8, 7, 9, 0, 3, 7, 4, 7, -1, -2, 9, 2, 3, -1, 7, 3, -1,
        7, 9, 0, 3, 5, 4, 1, 3, 8, 9, -1, 3, -1, -1, 3, -1, 8, 6, 0, 17,
        -1, -2, 0, -1, -1, -2, 4, 4, 7, 15, -1, -1, -2, 9, -1, -1, -2, 11, 16, 4,
        9, 6, -1, 3, -1, 3, 4, 3, -1, 2, -2, 18, 3, -1, -1, -1, 16, 3, 2, 11,
        1, 8, 8, -1, 1, 1, -2, 1, 4, -1, -1, 4, 4, -1, 12, 3, 15, 0, -1, 3,
        28, 4, 12, 8
    };

    /** The local player's index and start tile (plane 0) that the login gives the client. */
    static final int LOCAL_PLAYER_INDEX = 1;
    static final int START_X = 3200;
    static final int START_Y = 3200;
    /** The name and world the lobby login gives the player. */
    static final String PLAYER_NAME = "Player";
    static final int WORLD_ID = 1;
    /** The session token and key the world switch hands the client. */
    static final long SESSION_TOKEN = 1;
    static final long SESSION_KEY = 2;

    final BigInteger modulus;
    final BigInteger publicExponent;
    final BigInteger privateExponent;
    final byte[][] indexContainers = new byte[ARCHIVE_COUNT][];
    /** The groups of each archive, by group id (a TreeMap, so the index lists them in order). */
    final java.util.List<java.util.TreeMap<Integer, Group>> archives = new java.util.ArrayList<>();
    byte[] checksumContainer;

    /** One group: its name (null for none) and its files, numbered from 0 unless ids are given. */
    static final class Group {
        final String name;
        final byte[][] files;
        int[] fileIds;
        /** The files' names (null: all under the empty name). */
        String[] fileNames;
        byte[] container;

        Group(String name, byte[]... files) {
            this.name = name;
            this.files = files;
        }

        Group(String name, int[] fileIds, byte[]... files) {
            this(name, files);
            this.fileIds = fileIds;
        }
    }

    Main(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File keyFile = new File(args.length > 1 ? args[1] : "standin-key.properties");
        Main server = loadOrCreateKey(keyFile);
        server.buildCache();
        System.out.println("stand-in server on port " + port + "; point the client at it with");
        System.out.println("  rsamodulus=" + server.modulus.toString(16) + " rsaexponent=" + server.publicExponent.toString(16));
        try (ServerSocket listener = new ServerSocket(port)) {
            while (true) {
                Socket socket = listener.accept();
                Thread thread = new Thread(() -> server.serve(socket), "standin-" + socket.getPort());
                thread.setDaemon(true);
                thread.start();
            }
        }
    }

    static Main loadOrCreateKey(File file) throws Exception {
        Properties key = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                key.load(in);
            }
        } else {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            RSAPrivateCrtKey pair = (RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();
            key.setProperty("modulus", pair.getModulus().toString(16));
            key.setProperty("exponent", pair.getPublicExponent().toString(16));
            key.setProperty("private", pair.getPrivateExponent().toString(16));
            try (OutputStream out = new FileOutputStream(file)) {
                key.store(out, "stand-in server RSA key; give the client modulus and exponent");
            }
        }
        return new Main(new BigInteger(key.getProperty("modulus"), 16), new BigInteger(key.getProperty("exponent"), 16),
                new BigInteger(key.getProperty("private"), 16));
    }

    // ---- the cache ----

    /**
     * A container as ValueCode.decompress reads it: compression byte 0 (none), the length as a
     * big-endian int, the bytes.
     */
    static byte[] container(byte[] data) {
        Writer out = new Writer();
        out.writeByte(0);
        out.writeInt(data.length);
        out.put(data);
        return out.toByteArray();
    }

    static int crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return (int) crc.getValue();
    }

    /**
     * The groups the 18 load stages (EntryTable.processLoginState) ask for:
     * <ul>
     * <li>LEFT looks up the three fonts by name (BitField.loadConfigIds) in the sprite archive it
     * opens (32, or 34 when ReflectionCache.initialized), and RIGHT and TOP load each font's glyph
     * sprites from there and its metrics (FontMetrics2) from archive 13 under the same id; FULL
     * loads them again from archive 8 with archive 13's metrics. Each font is a group of one file,
     * as ComponentEnv.getFileBytes reads a single id. FULL also looks up the minimap and hint
     * sprites by name in archive 8 (CacheSlotF.loadMinimapSettings) and GRID waits for them: each a
     * set of 32 blank sprites, as no art is had.</li>
     * <li>LEFT reads the loading screens (archive 33) through MapRegionLoader: group 0 is the header
     * (version 4, the codes of InputHandler2.allKinds in order, one level listing one screen, no
     * base group), and the screen's definition is group 1 (EntryDefinition.readCompact, every
     * field 0 or none); TOP waits for that screen, which the loading screen's thread then
     * draws.</li>
     * <li>WIDE and ROW read the defaults from archive 28 by LevelType value (1 to 10), each an
     * opcode list of which the plainest is its terminator alone; but the game defaults (3,
     * ObjectDefinition2) carry opcode 12, the canvas size of the fixed window mode (800 x 600),
     * without which UiRoot.resizeClientWindow lays the canvas out at 0 x 0 and nothing draws; and
     * the item defaults (2, ItemDefinition) opcode 1 with an empty list, which makes its table, and
     * the level table (9, DefinitionTable) opcode 1 with one entry, base level 0 with no amount or
     * flags, as each of its slots gets a counter on that slot's entry (ConnectionPool.resetGameState,
     * at the end of a lobby login and at a logout); the input bindings (7, SharedState) bind, each as
     * a button matcher (category 0: the event's button code, no least click count, no keys), the
     * default option to a left press (opcode 1), the menu to a right press (3) and the menu's row
     * to a left press (4), and set the colours of item names (10, 11).</li>
     * <li>Every other archive holds group 0 with one record, the terminator alone: COLUMN's
     * config tables size themselves from the last group (SceneRegions, getGroupCount() - 1), which
     * an archive with no groups does not have.</li>
     * <li>ROW waits on LoadingOverlay's slots: the Huffman table (archive 10, the group "huffman"
     * with one file under the empty name, read by readFileByPath("huffman", "")), for which every
     * one of the 256 symbols gets an 8-bit code, a complete code HuffmanCodec builds; and the
     * map details (archive 23, the group "details", whose files MapRenderer.init decodes as map
     * areas, AppletLoader.loadAnimation), with one area, Maps.areaDefinition: one region, the map
     * squares around the start; its tiles are the file "area" of the group the area names
     * (Maps.area), which the world map's load (FloatBuffer.updateGameState) reads.</li>
     * <li>The videos' archive (36, which ChunkedArchiveReader streams from) holds video 1: group 1
     * lists its blocks' group ids as shorts (2 and 3), and the blocks hold the two halves of the
     * Ogg stream oggVideo makes.</li>
     * </ul>
     */
    void buildGroups() {
        for (int archive = 0; archive < ARCHIVE_COUNT; archive++) {
            archives.add(new java.util.TreeMap<>());
        }
        String[] fonts = {"p11_full", "p12_full", "b12_full"};
        for (int font = 0; font < fonts.length; font++) {
            for (int archive : new int[] {8, 32, 34}) {
                archives.get(archive).put(font, new Group(fonts[font], glyphSprites()));
            }
            archives.get(13).put(font, new Group(fonts[font], fontMetrics()));
        }
        Writer screens = new Writer();
        screens.writeByte(4);
        int[] kinds = {1, 2, 2, 2, 1, 1, 1, 2, 1, 2, 1};
        screens.writeByte(kinds.length);
        for (int kind : kinds) {
            screens.writeByte(kind);
        }
        screens.writeByte(1); // levels listed
        screens.writeByte(0); // the highest level
        screens.writeShort(-1); // no base group
        screens.writeMedium(0);
        screens.writeShort(0);
        screens.writeByte(0); // level 0: enabled, one screen
        screens.writeByte(1);
        screens.writeShort(1);
        screens.writeShort(1); // the screen: its definition's group, position and depth
        screens.writeMedium(0);
        screens.writeShort(0);
        archives.get(33).put(0, new Group(null, screens.toByteArray()));
        Writer screen = new Writer();
        screen.put(new byte[12]);
        screen.writeShort(0x7fff); // no limit
        screen.writeInt(0);
        archives.get(33).put(1, new Group(null, screen.toByteArray()));
        byte[] codeLengths = new byte[256];
        java.util.Arrays.fill(codeLengths, (byte) 8);
        archives.get(10).put(0, new Group("huffman", codeLengths));
        archives.get(23).put(0, new Group("details", Maps.areaDefinition()));
        Group area = new Group(Maps.AREA_NAME, Maps.area());
        area.fileNames = new String[] {"area"};
        archives.get(23).put(1, area);
        String[] sprites = {"hint_headicons", "hint_mapmarkers", "mapflag", "cross", "mapdots", "name_icons",
            "floorshadows", "compass", "otherlevel", "hint_mapedge"};
        for (int sprite = 0; sprite < sprites.length; sprite++) {
            archives.get(8).put(fonts.length + sprite, new Group(sprites[sprite], "compass".equals(sprites[sprite]) ? compass(33) : blankSprites(32)));
        }
        archives.get(8).put(MINIMAP_MASK, new Group(null, disc(150)));
        archives.get(8).put(COMPASS_MASK, new Group(null, disc(36)));
        for (int type = 1; type <= 10; type++) {
            archives.get(28).put(type, new Group(null, new byte[] {0}));
        }
        archives.get(28).put(2, new Group(null, new byte[] {1, 0, 0}));
        archives.get(28).put(9, new Group(null, new byte[] {1, 1, 0, 0, 0, 0, 0, 0}));
        archives.get(28).put(7, new Group(null, INPUT_BINDINGS));
        archives.get(28).put(3, new Group(null, new byte[] {12, 800 >> 8, (byte) 800, 600 >> 8, (byte) 600,
            5, 0, 0, LOGIN_INTERFACE, 0}));
        archives.get(3).put(LOGIN_INTERFACE, new Group(null, loginInterface()));
        archives.get(12).put(LOGIN_SCRIPT, new Group(null, loginScript()));
        archives.get(12).put(VIDEO_SCRIPT, new Group(null, videoScript()));
        archives.get(3).put(CHAT_INTERFACE, new Group(null, chatInterface()));
        archives.get(12).put(CHAT_LOAD_SCRIPT, new Group(null, chatLoadScript()));
        archives.get(12).put(CHAT_KEY_SCRIPT, new Group(null, chatKeyScript()));
        archives.get(12).put(MENU_SCRIPT, new Group(null, menuScript()));
        archives.get(12).put(BUTTON_OVER_SCRIPT, new Group(null, buttonOverScript()));
        archives.get(12).put(BUTTON_LEAVE_SCRIPT, new Group(null, buttonLeaveScript()));
        archives.get(12).put(BUTTON_SCRIPT, new Group(null, buttonScript()));
        archives.get(12).put(LOGOUT_SCRIPT, new Group(null, logoutScript()));
        // a short effect (1.4 kHz, fading) and a track (690 Hz, two seconds), group 1 beside the
        // terminator's group 0, so that the sound id is the group's (ComponentEnv.getFileBytes);
        // the track's parts, which the client streams by part id, in the groups after it
        archives.get(14).put(EFFECT_ID, new Group(null, Sounds.tone(0.5, 16, 250, 200)));
        byte[][] track = Sounds.streamed(Sounds.tone(2.0, 7, 240, 240), TRACK_ID + 1);
        for (int group = 0; group < track.length; group++) {
            archives.get(40).put(TRACK_ID + group, new Group(null, track[group]));
        }
        byte[] video = oggVideo(20);
        archives.get(36).put(1, new Group(null, new byte[] {0, 2, 0, 3}));
        archives.get(36).put(2, new Group(null, java.util.Arrays.copyOf(video, video.length / 2)));
        archives.get(36).put(3, new Group(null, java.util.Arrays.copyOfRange(video, video.length / 2, video.length)));
        // the map squares around the start (archive 5, group x | y << 7: file 0 the locs, 3 the
        // terrain), the floors (archive 2, overlays group 3, underlays group 4), loc 0 (archive 16,
        // group 0) and its model (archive 7) with its particle emitter (archive 27, group 0), and
        // the game's root interface
        for (int x = (START_X >> 3) - 6 >> 3; x <= (START_X >> 3) + 6 >> 3; x++) {
            for (int y = (START_Y >> 3) - 6 >> 3; y <= (START_Y >> 3) + 6 >> 3; y++) {
                archives.get(5).put(x | y << 7, new Group(null, new int[] {0, 3}, Maps.locs(x, y), Maps.terrain(x, y)));
            }
        }
        archives.get(2).put(3, new Group(null, Maps.floor(Maps.PATH)));
        archives.get(2).put(4, new Group(null, Maps.floor(Maps.GRASS)));
        // the varps, each the terminator alone (TextureSprite: no attributes, type 0), and the
        // varbit (KeyRef.decodeOpcode): opcode 1, key 1 (Key.primaryKey) and the varp's id as a
        // short; opcode 2, its low and high bits; the terminator
        byte[][] varps = new byte[VARP_COUNT][];
        java.util.Arrays.fill(varps, new byte[] {0});
        archives.get(2).put(17, new Group(null, varps));
        archives.get(2).put(69, new Group(null, new byte[] {1, 1, 0, VARBIT_VARP, 2, VARBIT_LOW, VARBIT_HIGH, 0}));
        archives.get(16).put(Maps.LOC_ID >>> 8, new Group(null, Maps.locDefinition()));
        archives.get(7).put(Maps.MODEL_ID, new Group(null, Maps.pyramid()));
        archives.get(27).put(0, new Group(null, Maps.emitter()));
        archives.get(3).put(GAME_INTERFACE, new Group(null, gameInterface()));
        // the NPC the game session shows (CacheEntry2.readOpcode): its model (1: one id, the
        // loc's pyramid), its name (2), first option (30) and level (95: 0, which the menu leaves out)
        archives.get(18).put(0, new Group(null, "\u0001\u0001\u0000\u0001\u0002Guide\u0000\u001eTalk-to\u0000\u005f\u0000\u0000\u0000".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
        // the ground item (ConfigEntry2.decodeParam): its model (1, the loc's pyramid), its name (2), then the end
        archives.get(19).put(OBJ_ID >>> 8, new Group(null, new byte[] {1, 0, Maps.MODEL_ID, 2, 'P', 'y', 'r', 'a', 'm', 'i', 'd', 0, 0}));
        for (java.util.TreeMap<Integer, Group> groups : archives) {
            groups.putIfAbsent(0, new Group(null, new byte[] {0}));
        }
    }

    /** Video 1's subtitle lines (its Kate stream's). */
    static final String[] SUBTITLES = {"Welcome.", "This video has no pictures.", "Log in below."};

    /**
     * A Theora stream of the given number of frames, 16 x 16 at 5 frames a second, in Ogg pages:
     * the identification header (version 3.2.1, one 16 x 16 macroblock, granule shift 6) alone on
     * its first page, the comment (no vendor, no comments) and setup headers on the second, then
     * one intra-frame packet a page, each page's granule position its frame's (one-based) keyframe
     * number shifted by 6. Beside it a Kate stream (serial 2) of the lines SUBTITLES, line i from
     * 0.5 + 1.2 i s for 1 s, in the language the client asks for ("en", RenderSource2.DEFAULT's
     * code): its identification header (granule rate 1000 a second, the language, category "SUB")
     * on the file's first page, since a video without audio reads a Kate stream only once it has
     * chosen it (OggStreamDemuxer.fillTheoraPacket); its eight other headers (the type byte and the
     * magic alone) on one page; then each line (type 0, start and duration in granules, no back
     * link, the UTF-8 text's size and the text) on a page of its start's granule, before the first
     * frame after its start: the client takes it at the frame before, once the line before has
     * ended. The first frame only ends the Theora headers (SetupInfo.decodeHeader), so the clock
     * starts at the second's 0.4 s.
     */
    static byte[] oggVideo(int frames) {
        Writer id = new Writer();
        id.put(new byte[] {(byte) 0x80, 't', 'h', 'e', 'o', 'r', 'a', 3, 2, 1});
        id.writeShort(1);
        id.writeShort(1);
        id.writeMedium(16);
        id.writeMedium(16);
        id.writeShort(0);
        id.writeInt(5);
        id.writeInt(1);
        id.put(new byte[10]);
        id.writeShort(6 << 5);
        Writer kate = new Writer();
        kate.put(new byte[] {(byte) 0x80, 'k', 'a', 't', 'e', 0, 0, 0, 0, 0, 0, 9});
        kate.put(new byte[12]);
        kate.writeInt(Integer.reverseBytes(1000));
        kate.writeInt(Integer.reverseBytes(1));
        kate.put(java.util.Arrays.copyOf("en".getBytes(), 16));
        kate.put(java.util.Arrays.copyOf("SUB".getBytes(), 16));
        byte[][] kateHeaders = new byte[8][];
        for (int header = 0; header < 8; header++) {
            kateHeaders[header] = new byte[] {(byte) (0x81 + header), 'k', 'a', 't', 'e', 0, 0, 0};
        }
        Writer out = new Writer();
        out.put(Sounds.page(2, 0, 2, 0, kate.toByteArray()));
        out.put(Sounds.page(1, 0, 2, 0, id.toByteArray()));
        out.put(Sounds.page(1, 1, 0, 0, new byte[] {(byte) 0x81, 't', 'h', 'e', 'o', 'r', 'a', 0, 0, 0, 0, 0, 0, 0, 0},
            new byte[] {(byte) 0x82, 't', 'h', 'e', 'o', 'r', 'a', 0}));
        out.put(Sounds.page(2, 1, 0, 0, kateHeaders));
        int line = 0;
        for (int frame = 1; frame <= frames; frame++) {
            int start = 500 + 1200 * line;
            if (line < SUBTITLES.length && start < frame * 200) {
                byte[] text = SUBTITLES[line].getBytes(java.nio.charset.StandardCharsets.UTF_8);
                Writer packet = new Writer();
                packet.writeByte(0);
                packet.writeLong(Long.reverseBytes(start));
                packet.writeLong(Long.reverseBytes(1000));
                packet.writeLong(0);
                packet.writeInt(Integer.reverseBytes(text.length));
                packet.put(text);
                out.put(Sounds.page(2, 1 + ++line, line == SUBTITLES.length ? 4 : 0, start, packet.toByteArray()));
            }
            out.put(Sounds.page(1, 1 + frame, frame == frames ? 4 : 0, (long) frame << 6, new byte[] {0}));
        }
        return out.toByteArray();
    }

    /**
     * A set of blank sprites (a font's 256 glyphs, or a placeholder for missing art) in the layout
     * SpriteDecoder2.decodeSprites reads: each sprite's flags byte (0: plain, no alpha) and its one
     * pixel (palette index 0, transparent); then the frame size, the palette size less one (0: no
     * colours), every sprite's x and y offsets, widths and heights; then the count with the top
     * bit clear (indexed).
     */
    static byte[] blankSprites(int count) {
        Writer out = new Writer();
        for (int i = 0; i < count; i++) {
            out.writeByte(0);
            out.writeByte(0);
        }
        out.writeShort(1);
        out.writeShort(1);
        out.writeByte(0);
        for (int value : new int[] {0, 0, 1, 1}) {
            for (int i = 0; i < count; i++) {
                out.writeShort(value);
            }
        }
        out.writeShort(count);
        return out.toByteArray();
    }

    /**
     * A font's 256 glyphs in the layout blankSprites describes, each a 6 x 12 cell (the advance and
     * line height fontMetrics gives) with a two-colour palette: the character drawn by the JDK's
     * own monospaced font, its baseline at the ascent (10), so text shows.
     */
    static byte[] glyphSprites() {
        java.awt.image.BufferedImage cell = new java.awt.image.BufferedImage(6, 12, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
        Writer out = new Writer();
        for (int c = 0; c < 256; c++) {
            java.awt.Graphics2D g = cell.createGraphics();
            g.setColor(java.awt.Color.BLACK);
            g.fillRect(0, 0, 6, 12);
            g.setColor(java.awt.Color.WHITE);
            g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
            g.drawString(String.valueOf((char) c), 0, 10);
            g.dispose();
            out.writeByte(0);
            for (int y = 0; y < 12; y++) {
                for (int x = 0; x < 6; x++) {
                    out.writeByte(cell.getRGB(x, y) == -1 ? 1 : 0);
                }
            }
        }
        out.writeMedium(0xffffff);
        out.writeShort(6);
        out.writeShort(12);
        out.writeByte(1);
        for (int value : new int[] {0, 0, 6, 12}) {
            for (int i = 0; i < 256; i++) {
                out.writeShort(value);
            }
        }
        out.writeShort(256);
        return out.toByteArray();
    }

    /** The login screen's interface: group LOGIN_INTERFACE of archive 3, the root the game defaults (opcode 5) name. */
    static final int LOGIN_INTERFACE = 1;

    /**
     * The login screen's components, each a top-level one (ComponentFrame.decodeFull, layout 3):
     * the background, a title, and for the name and the password a label, a box and the text
     * field (component 3 and 6), whose text the key hook's script sets as keys are typed; then
     * two hidden texts, the password typed (8) and the field that has the keys (9: empty for the
     * name, "1" for the password); the login's message (10), which shows the login code's reply
     * code when the login op is refused at once; the layer (11) they all hang under; then the video (12, a
     * sprite of none, 96 x 96 above the title) and its subtitle line (13, between it and the title). The background carries the key hook (the third hook the
     * decoder reads, keyHook): LOGIN_SCRIPT with the key's id and character; the video its load hook (the
     * second, loadHook, run as the screen opens): VIDEO_SCRIPT.
     */
    static byte[][] loginInterface() {
        byte[] password = component(4, 0, 0, 0, 0, text("", 0));
        byte[] focus = component(4, 0, 0, 0, 0, text("", 0));
        password[18] = focus[18] = 1; // hidden
        byte[][] components = {
            component(3, 0, 0, 800, 600, rectangle(0x202838, true), null, null,
                new Object[] {LOGIN_SCRIPT, -2147483640, -2147483639}),
            component(4, 300, 200, 200, 20, text("Welcome", 0xffff00)),
            component(4, 250, 260, 100, 20, text("Name:", 0xffffff)),
            component(4, 350, 260, 200, 20, text("", 0xffffff)),
            component(3, 346, 256, 208, 20, rectangle(0xc0c0c0, false)),
            component(4, 250, 290, 100, 20, text("Password:", 0xffffff)),
            component(4, 350, 290, 200, 20, text("", 0xffffff)),
            component(3, 346, 286, 208, 20, rectangle(0xc0c0c0, false)),
            password,
            focus,
            component(4, 250, 330, 300, 20, text("", 0xff8080)),
            component(0, 0, 0, 800, 600, new byte[4]),
            // no sprite (-1), no rotation, no flags, opaque, 0, 0, 0, 0, colour -1 (white: no tint), 0
            component(5, 352, 72, 96, 96, new byte[] {-1, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1, 0}, null, new Object[] {VIDEO_SCRIPT}),
            component(4, 250, 176, 300, 20, text("", 0x80ffff)),
        };
        for (int i = 0; i < components.length; i++) {
            if (i != 11) {
                components[i][17] = 11; // under the layer, whose slot they share: a text drawn again is drawn on its background
                components[i][16] = 0;
            }
        }
        return components;
    }

    /** The login screen's key script: group LOGIN_SCRIPT of the scripts' archive (12). */
    static final int LOGIN_SCRIPT = 1;

    /**
     * The login screen's key script, as ScriptCode reads it, by the ops' own numbers (those of
     * KeyValueConfig.dispatch), its two int arguments the key's id and character. Enter (key 84) in
     * the name moves to the password, in the password starts the login with the two texts (op 637,
     * Mode2.runSendMessage), after which a reply code the login code has set at once (op 486,
     * from 0 up: the refusal of an empty name or password is 3) is shown as a number in the
     * message (op 880), the client holding no texts for the codes, and the keys go back to the
     * name with the password cleared; backspace (85) drops the last character; a character from 32 up is
     * added to the name, or to the hidden password with a '*' shown for it.
     */
    static byte[] loginScript() {
        Script s = new Script(LOGIN_INTERFACE);
        s.local(0).push(84).op(1146, "enter").local(0).push(85).op(1146, "back");
        s.local(1).push(31).op(493, "end").text(9).op(347).push(0).op(1146, "name");
        s.text(8).local(1).op(915).set(8).text(6).push('*').op(915).set(6).op(744, "end");
        s.label("name").text(3).local(1).op(915).set(3).op(744, "end");
        s.label("enter").text(9).op(347).push(0).op(1146, "focus");
        s.text(3).text(8).op(637).op(486).push(-1).op(493, "end").op(486).op(880).set(10);
        s.op(443, 2).str("").set(9).op(443, 2).str("").set(8).op(443, 2).str("").set(6).op(744, "end");
        s.label("focus").op(443, 2).str("1").set(9).op(744, "end");
        s.label("back").text(9).op(347).push(0).op(1146, "backName");
        s.text(8).op(347).push(0).op(1146, "end").drop(8).drop(6).op(744, "end");
        s.label("backName").text(3).op(347).push(0).op(1146, "end").drop(3);
        s.label("end").op(21);
        return s.toByteArray();
    }

    /** The login screen's video script: group VIDEO_SCRIPT of the scripts' archive (12). */
    static final int VIDEO_SCRIPT = 5;

    /**
     * The login screen's video script, the video's load hook: each of the video (12) and its
     * subtitle line (13), made the current component (op 69, by its id; pushes 1 when found), gets
     * video 1 by the video op of its kind (ObjectDefinition.opSetWidgetField: op 175 for a sprite,
     * 27 for a text), which starts the video.
     */
    static byte[] videoScript() {
        Script s = new Script(LOGIN_INTERFACE);
        s.push(LOGIN_INTERFACE << 16 | 12).op(69).push(0).op(1146, "end").push(1).op(175);
        s.push(LOGIN_INTERFACE << 16 | 13).op(69).push(0).op(1146, "end").push(1).op(27);
        s.label("end").op(21);
        return s.toByteArray();
    }

    /**
     * A client script being written: its instructions (each an op number and its operand, 4 bytes
     * for the ops ScriptCode reads an int for, else 1), jumps resolved to labels (a jump adds its
     * operand to the position, which then steps once more), then the header ScriptCode reads from
     * the end: the instruction count, two int locals (the arguments), no string or long locals.
     */
    static final class Script {
        final java.util.List<int[]> ops = new java.util.ArrayList<>();
        final java.util.Map<Integer, String> jumps = new java.util.HashMap<>();
        final java.util.Map<String, Integer> labels = new java.util.HashMap<>();
        final java.util.Map<Integer, String> strings = new java.util.HashMap<>();
        /** The interface whose components text and set address. */
        final int group;
        int stringLocals;

        Script(int group) {
            this.group = group;
        }

        Script op(int op, int operand) {
            ops.add(new int[] {op, operand});
            return this;
        }

        Script op(int op) {
            return op(op, 0);
        }

        Script op(int op, String label) {
            jumps.put(ops.size(), label);
            return op(op, 0);
        }

        Script label(String label) {
            labels.put(label, ops.size());
            return this;
        }

        Script str(String value) {
            strings.put(ops.size() - 1, value);
            return this;
        }

        Script push(int value) {
            return op(1133, value);
        }

        Script local(int index) {
            return op(1052, index);
        }

        /** Pushes a string argument (op 32), which the header then counts among the string locals. */
        Script stringLocal(int index) {
            stringLocals = Math.max(stringLocals, index + 1);
            return op(32, index);
        }

        /** Pushes the text of the interface's component (op 388: interface, then component). */
        Script text(int component) {
            return push(group).push(component).op(388);
        }

        /** Sets the component's text to the string on top (op 598, by the component's id). */
        Script set(int component) {
            return push(group << 16 | component).op(598);
        }

        /** Drops the last character of the component's text (op 673: substring 0 to length - 1). */
        Script drop(int component) {
            return text(component).push(0).text(component).op(347).push(1).op(457).op(673).set(component);
        }

        byte[] toByteArray() {
            Writer out = new Writer();
            out.writeByte(0); // no label
            for (int i = 0; i < ops.size(); i++) {
                int[] op = ops.get(i);
                int operand = jumps.containsKey(i) ? labels.get(jumps.get(i)) - i - 1 : op[1];
                out.writeShort(op[0]);
                if (op[0] == 443) {
                    out.writeByte(operand);
                    out.writeString(strings.get(i));
                } else if (java.util.Arrays.asList(32, 493, 744, 1052, 1133, 1146).contains(op[0])) {
                    out.writeInt(operand);
                } else {
                    out.writeByte(operand);
                }
            }
            out.writeInt(ops.size());
            out.writeShort(2);
            out.writeShort(stringLocals);
            out.writeShort(0);
            out.writeShort(2);
            out.writeShort(0);
            out.writeShort(0);
            out.writeByte(0); // no switch tables
            out.writeShort(1);
            return out.toByteArray();
        }
    }

    /**
     * The game's root interface (group GAME_INTERFACE of archive 3, opened by IF_OPEN_TOP after
     * the login's first packet): one layer (type 0, no scroll size) whose content
     * type is the scene's (VIEWPORT_CONTENT, ComponentFrame.contentScene), inside which the
     * interface draws the scene (ViewportStateRestorer.drawWidgets, SceneTask.renderScene); then
     * a plain layer over the canvas, which the draw pass enters (it draws a scene component and
     * goes on to the next), for the interfaces opened under it, whose load hook (loadHook)
     * runs MENU_SCRIPT. The scene takes the top 450 rows but the 300 columns on its right, the chat
     * box the 150 rows below. Beside the scene, on a dark panel, the compass (content type 1339,
     * StereoPanner.drawSprite) and the minimap (1338, SceneUtils.drawLocation): sprite components
     * whose sprite, a disc of their size (COMPASS_MASK, MINIMAP_MASK), is the mask they draw in; to
     * the minimap's right the world map's overview (WORLD_MAP_OVERVIEW_CONTENT,
     * SessionState.drawMinimap: the whole area) and below them the world map (WORLD_MAP_CONTENT,
     * DisplaySettings.drawLoadingView: its loading bar, then the area around the player), each a
     * layer of its content type, which the interface draw hands to its drawer.
     */
    static byte[][] gameInterface() {
        return new byte[][] {withContent(component(0, 0, 0, 500, 450, new byte[4]), VIEWPORT_CONTENT),
            component(0, 0, 0, 800, 600, new byte[4], null, new Object[] {MENU_SCRIPT}),
            component(3, 500, 0, 300, 450, rectangle(0x404040, true)),
            withContent(component(5, 525, 40, 150, 150, spriteBlock(MINIMAP_MASK)), 1338),
            withContent(component(5, 506, 6, 36, 36, spriteBlock(COMPASS_MASK)), 1339),
            withContent(component(0, 684, 60, 110, 110, new byte[4]), WORLD_MAP_OVERVIEW_CONTENT),
            withContent(component(0, 500, 196, 300, 254, new byte[4]), WORLD_MAP_CONTENT)};
    }

    static byte[] withContent(byte[] component, int contentType) {
        component[2] = (byte) (contentType >> 8);
        component[3] = (byte) contentType;
        return component;
    }

    /** A sprite's block (type 5): the sprite's group in archive 8, then no tint, flags, outline or shadow. */
    static byte[] spriteBlock(int sprite) {
        byte[] block = new byte[20];
        block[2] = (byte) (sprite >> 8);
        block[3] = (byte) sprite;
        return block;
    }

    /** The minimap's and the compass's masks, groups of archive 8. */
    static final int MINIMAP_MASK = 13;
    static final int COMPASS_MASK = 14;

    /**
     * One size x size sprite in the layout blankSprites describes: pixel x, y takes the palette
     * entry index gives (0 transparent, n the n-th of colours).
     */
    static byte[] sprite(int size, int[] colours, java.util.function.IntBinaryOperator index) {
        Writer out = new Writer();
        out.writeByte(0);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                out.writeByte(index.applyAsInt(x, y));
            }
        }
        for (int colour : colours) {
            out.writeMedium(colour);
        }
        out.writeShort(size);
        out.writeShort(size);
        out.writeByte(colours.length);
        for (int value : new int[] {0, 0, size, size}) {
            out.writeShort(value);
        }
        out.writeShort(1);
        return out.toByteArray();
    }

    /** Whether pixel x, y of a size x size sprite lies in its disc. */
    static boolean inDisc(int size, int x, int y) {
        return (2 * x + 1 - size) * (2 * x + 1 - size) + (2 * y + 1 - size) * (2 * y + 1 - size) <= size * size;
    }

    /** A white disc filling a size x size sprite: a mask. */
    static byte[] disc(int size) {
        return sprite(size, new int[] {0xffffff}, (x, y) -> inDisc(size, x, y) ? 1 : 0);
    }

    /**
     * The compass: on a dark disc, a needle pointing up (north, as the minimap's image has it),
     * its north half red and its south half white.
     */
    static byte[] compass(int size) {
        return sprite(size, new int[] {0x101010, 0xff0000, 0xffffff}, (x, y) -> {
            double dx = Math.abs(x + 0.5 - size / 2.0);
            double dy = y + 0.5 - size / 2.0;
            return dx / 5 + Math.abs(dy) / (size / 2.0 - 3) > 1 ? (inDisc(size, x, y) ? 1 : 0) : dy < 0 ? 2 : 3;
        });
    }

    /**
     * The input bindings (archive 28, group 7, SharedState): button matchers (category 0) of the
     * event codes MouseInput queues: the default option on a left press (1), the menu on a right
     * press (3), a row of the open menu on a left press (4); and the colours of item names in the
     * menu: a highlighted item's yellow (10, 0xffff00, the highlight RegionMarker draws), any other
     * item's orange (11, 0xff9040, the colour the item names of ViewportStateRestorer's texts take).
     */
    static final byte[] INPUT_BINDINGS = {1, 0, 0, 0, 0, 3, 0, 2, 0, 0, 4, 0, 0, 0, 0, 10, -1, -1, 0, 11, -1, -112, 64, 0};

    /** The game root's load script, a group of archive 12. */
    static final int MENU_SCRIPT = 4;

    /**
     * The game root's load script: the menu's layout settings (op 1119,
     * ModelData.applyLayoutSettings, twelve ints in the order it reads them): a black box and a
     * grey highlight, both opaque; no skin sprites (-1: none, the plain fills stand in); white
     * text, yellow under the mouse; font 0 (p11_full).
     */
    static byte[] menuScript() {
        Script s = new Script(GAME_INTERFACE);
        for (int value : new int[] {0x000000, 0, 0x404040, 0, -1, -1, -1, -1, -1, 0xffffff, 0xffff00, 0}) {
            s.push(value);
        }
        return s.op(1119).op(21).toByteArray();
    }

    static final int GAME_INTERFACE = 2;
    static final int VIEWPORT_CONTENT = 1337;
    static final int WORLD_MAP_CONTENT = 1400;
    static final int WORLD_MAP_OVERVIEW_CONTENT = 1401;

    /** The chat box, a group of archive 3. */
    static final int CHAT_INTERFACE = 3;
    /** The chat box's scripts: its load hook's and its key hook's, groups of archive 12. */
    static final int CHAT_LOAD_SCRIPT = 2;
    static final int CHAT_KEY_SCRIPT = 3;

    /**
     * The chat box, opened under the root's plain layer, below the scene: a box carrying the load hook (the second hook
     * the decoder reads, loadHook: CHAT_LOAD_SCRIPT) and the key hook (CHAT_KEY_SCRIPT with the
     * key's id and character), the latest game message (1) and the line being typed (2); then its
     * buttons (button).
     */
    static byte[][] chatInterface() {
        return new byte[][] {
            component(3, 0, 450, 800, 150, rectangle(0x000000, true), null, new Object[] {CHAT_LOAD_SCRIPT},
                new Object[] {CHAT_KEY_SCRIPT, -2147483640, -2147483639}),
            component(4, 6, 456, 788, 20, text("", 0xffff00)),
            component(4, 6, 576, 788, 20, text("", 0xffffff)),
            button(3, "Press me", "Press", BUTTON_SCRIPT),
            button(4, "Logout", "Logout", LOGOUT_SCRIPT),
        };
    }

    /**
     * The chat box's load script: the latest message of type 0 (op 306 with the type and the
     * position 0 pushes its ints and strings, the text fourth of five, the last its clan, empty
     * for a game message), the text joined to the empty clan (op 399) set on component 1.
     */
    static byte[] chatLoadScript() {
        Script s = new Script(CHAT_INTERFACE);
        s.push(0).push(0).op(306).op(399).set(1).op(21);
        return s.toByteArray();
    }

    /**
     * The chat box's key script, by the login script's ops: a character from 32 up is added to the
     * typed line; Enter sends it as public chat (op 768, ColorBatch.parseCommand) and clears it.
     */
    static byte[] chatKeyScript() {
        Script s = new Script(CHAT_INTERFACE);
        s.local(0).push(84).op(1146, "enter").local(1).push(31).op(493, "end");
        s.text(2).local(1).op(915).set(2).op(744, "end");
        s.label("enter").text(2).op(768).op(443, 2).str("").set(2);
        s.label("end").op(21);
        return s.toByteArray();
    }

    /** The scripts of the chat box's buttons, groups of archive 12. */
    static final int BUTTON_OVER_SCRIPT = 6;
    static final int BUTTON_LEAVE_SCRIPT = 7;
    static final int BUTTON_SCRIPT = 8;
    static final int LOGOUT_SCRIPT = 9;

    /**
     * A button of the chat box, its component index (3 and on, at the box's right, each 24 rows
     * under the one before; in the box, which a text drawn again is drawn over, as it is drawn
     * again with the box's region): a text (white) with one option, which its settings enable (bit 1: the option's
     * packet goes out, Opcodes.action1), and three hooks by decode order: the mouse over (the
     * fourth hook the decoder reads, mouseOverHook) and the mouse leave (the fifth, mouseLeaveHook)
     * run BUTTON_OVER_SCRIPT and BUTTON_LEAVE_SCRIPT with the button's id and text, which
     * colour it yellow and back; the op hook (the tenth, opHook) runs script, which the
     * option runs when chosen.
     */
    static byte[] button(int index, String text, String option, int script) {
        Object[] over = {BUTTON_OVER_SCRIPT, -2147483645, text};
        Object[] leave = {BUTTON_LEAVE_SCRIPT, -2147483645, text};
        return component(4, 700, 480 + 24 * (index - 3), 92, 20, text(text, 0xffffff), 2, option,
            null, null, null, over, leave, null, null, null, null, new Object[] {script});
    }

    /** A button's mouse-over script: its text (string argument) after a yellow colour tag, set on the button (int argument). */
    static byte[] buttonOverScript() {
        Script s = new Script(CHAT_INTERFACE);
        return s.op(443, 2).str("<col=ffff00>").stringLocal(0).op(399).local(0).op(598).op(21).toByteArray();
    }

    /** A button's mouse-leave script: its text as it was, set on it again. */
    static byte[] buttonLeaveScript() {
        Script s = new Script(CHAT_INTERFACE);
        return s.stringLocal(0).local(0).op(598).op(21).toByteArray();
    }

    /** The "Press me" button's op script: a line in the chat box's message (component 1). */
    static byte[] buttonScript() {
        Script s = new Script(CHAT_INTERFACE);
        return s.op(443, 2).str("You pressed the button.").set(1).op(21).toByteArray();
    }

    /** The "Logout" button's op script: script op 586 (CacheDefinition.resetState), the client's logout. */
    static byte[] logoutScript() {
        return new Script(CHAT_INTERFACE).op(586).op(21).toByteArray();
    }

    /** A rectangle's block (type 3): its colour, whether it is filled, its transparency. */
    static byte[] rectangle(int colour, boolean filled) {
        Writer out = new Writer();
        out.writeInt(colour);
        out.writeByte(filled ? 1 : 0);
        out.writeByte(0);
        return out.toByteArray();
    }

    /**
     * A text's block (type 4): font 0 (p11_full), no monospace flag, the text, line height 0
     * (the font's), left and top aligned, no shadow, its colour, opaque, no line limit.
     */
    static byte[] text(String text, int colour) {
        Writer out = new Writer();
        out.writeShort(0);
        out.writeByte(0);
        out.writeString(text);
        out.writeByte(0);
        out.writeByte(0);
        out.writeByte(0);
        out.writeByte(0);
        out.writeInt(colour);
        out.writeByte(0);
        out.writeByte(0);
        return out.toByteArray();
    }

    /**
     * One component as ComponentFrame.decodeFull reads layout 3: the type, content type 0,
     * position and size in absolute modes, no parent (65535), shown; its type's block; no
     * textures, texts, params or settings; no keyed properties; then the 21 hooks (each null but
     * those given, by decode order) and the 5 int lists, empty.
     */
    static byte[] component(int type, int x, int y, int width, int height, byte[] block, Object[]... hooks) {
        return component(type, x, y, width, height, block, 0, null, hooks);
    }

    /** A component with its settings (ComponentFrame.parameterMap's bits) and, unless null, one option's text. */
    static byte[] component(int type, int x, int y, int width, int height, byte[] block, int settings, String option, Object[]... hooks) {
        Writer out = new Writer();
        out.writeByte(3);
        out.writeByte(type);
        out.writeShort(0);
        out.writeShort(x);
        out.writeShort(y);
        out.writeShort(width);
        out.writeShort(height);
        out.put(new byte[4]);
        out.writeShort(65535);
        out.writeByte(0);
        out.put(block);
        out.writeMedium(settings);
        out.writeByte(0);
        out.writeString("");
        out.writeByte(option == null ? 0 : 1);
        if (option != null) {
            out.writeString(option);
        }
        out.writeString("");
        out.put(new byte[3]);
        out.writeString("");
        out.writeShort(65535);
        out.writeByte(0);
        out.writeByte(0);
        for (int hook = 0; hook < 21; hook++) {
            Object[] args = hook < hooks.length ? hooks[hook] : null;
            out.writeByte(args == null ? 0 : args.length);
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i] instanceof Integer) {
                    out.writeByte(0);
                    out.writeInt((Integer) args[i]);
                } else {
                    out.writeByte(1);
                    out.writeString((String) args[i]);
                }
            }
        }
        out.put(new byte[5]);
        return out.toByteArray();
    }

    /**
     * A font's metrics as FontMetrics2 reads them: the byte 0, no kerning, 256 advance widths,
     * the line height, two unread bytes, the ascent and the descent.
     */
    static byte[] fontMetrics() {
        Writer out = new Writer();
        out.writeByte(0);
        out.writeByte(0);
        for (int i = 0; i < 256; i++) {
            out.writeByte(6);
        }
        out.writeByte(12);
        out.writeByte(0);
        out.writeByte(0);
        out.writeByte(10);
        out.writeByte(2);
        return out.toByteArray();
    }

    /**
     * A group's data as ComponentEnv unpacks it: one file as it is; several files one after the
     * other, then their sizes as one chunk (running deltas) and the chunk count 1.
     */
    static byte[] groupData(byte[][] files) {
        if (files.length == 1) {
            return files[0];
        }
        Writer out = new Writer();
        for (byte[] file : files) {
            out.put(file);
        }
        int previous = 0;
        for (byte[] file : files) {
            out.writeInt(file.length - previous);
            previous = file.length;
        }
        out.writeByte(1);
        return out.toByteArray();
    }

    /**
     * The hash ComponentEnv looks a name up by (Buffer.hashString of the lower-case name); -1 for
     * a group with none. Files go under the empty name, whose hash is 0, unless their group names them.
     */
    static int nameHash(String name) {
        return name == null ? -1 : name.toLowerCase().hashCode();
    }

    void buildCache() {
        buildGroups();
        for (int archive = 0; archive < ARCHIVE_COUNT; archive++) {
            java.util.TreeMap<Integer, Group> groups = archives.get(archive);
            // ArchiveIndex.decode: revision, flags (names, no digests), group count and id deltas
            // (smarts), then per group its name hash, CRC, version (0), file count, file id deltas
            // and file name hashes.
            Writer index = new Writer();
            index.writeInt(0);
            index.writeByte(1);
            index.writeSmart(groups.size());
            int previous = 0;
            for (int id : groups.keySet()) {
                index.writeSmart(id - previous);
                previous = id;
            }
            for (Group group : groups.values()) {
                index.writeInt(nameHash(group.name));
            }
            for (Group group : groups.values()) {
                group.container = container(groupData(group.files));
                index.writeInt(crc(group.container));
            }
            for (Group group : groups.values()) {
                index.writeInt(0);
            }
            for (Group group : groups.values()) {
                index.writeSmart(group.files.length);
            }
            for (Group group : groups.values()) {
                for (int file = 0; file < group.files.length; file++) {
                    index.writeSmart(group.fileIds == null ? (file == 0 ? 0 : 1) : group.fileIds[file] - (file == 0 ? 0 : group.fileIds[file - 1]));
                }
            }
            for (Group group : groups.values()) {
                for (int file = 0; file < group.files.length; file++) {
                    index.writeInt(nameHash(group.fileNames == null ? "" : group.fileNames[file]));
                }
            }
            indexContainers[archive] = container(index.toByteArray());
        }
        // EntryIndex: count, then crc, revision, file count, size and digest of every index
        Writer table = new Writer();
        table.writeByte(ARCHIVE_COUNT);
        for (int archive = 0; archive < ARCHIVE_COUNT; archive++) {
            byte[] index = indexContainers[archive];
            table.writeInt(crc(index));
            table.writeInt(0);
            table.writeInt(archives.get(archive).size());
            table.writeInt(index.length);
            table.put(whirlpool(index));
        }
        byte[] signedPart = table.toByteArray();
        table.put(sign(whirlpool(signedPart)));
        checksumContainer = container(table.toByteArray());
    }

    /**
     * The block EntryIndex raises to the public exponent: its result must end with the digest. A
     * leading 1 byte keeps the digest's own leading zeros in the number.
     */
    /** The 64-byte Whirlpool digest of data (bcprov's, as the client's KeyHandler checks it). */
    static byte[] whirlpool(byte[] data) {
        org.bouncycastle.crypto.digests.WhirlpoolDigest digest = new org.bouncycastle.crypto.digests.WhirlpoolDigest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[64];
        digest.doFinal(out, 0);
        return out;
    }

    byte[] sign(byte[] digest) {
        byte[] block = new byte[digest.length + 1];
        block[0] = 1;
        System.arraycopy(digest, 0, block, 1, digest.length);
        return new BigInteger(1, block).modPow(privateExponent, modulus).toByteArray();
    }

    byte[] group(int archive, int group) {
        if (archive == 255 && group == 255) {
            return checksumContainer;
        }
        if (archive == 255 && group >= 0 && group < ARCHIVE_COUNT) {
            return indexContainers[group];
        }
        Group found = archive < ARCHIVE_COUNT ? archives.get(archive).get(group) : null;
        return found == null ? null : found.container;
    }

    // ---- connections ----

    void serve(Socket socket) {
        String who = socket.getRemoteSocketAddress().toString();
        // the address the client reached this server at: the host of the world list's world
        String host = socket.getLocalAddress().getHostAddress();
        try (Socket s = socket) {
            s.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            int type = in.read();
            if (type < 0) {
                return;
            }
            if (type == 'G') {
                serveErrorReport(in, out, who);
                return;
            }
            if (type == UPDATE_INIT) {
                // The update client opens its connection with its own init message (type 6 and
                // five payload bytes, StreamRequestHandler.sendInit) and reads no status.
                in.readFully(new byte[5]);
                System.out.println(who + ": update connection");
                serveUpdates(in, out, who);
                return;
            }
            // The login init is one byte, after which the client waits for the status; the
            // reconnect init is followed by a length short and its body. Any other opening
            // bytes mark the update connection.
            s.setSoTimeout(QUIET_MILLIS);
            ByteArrayOutputStream openingBytes = new ByteArrayOutputStream();
            try {
                for (int b; (b = in.read()) >= 0; ) {
                    openingBytes.write(b);
                }
            } catch (SocketTimeoutException quiet) {
                // the client now waits for the status byte
            }
            s.setSoTimeout(0);
            out.write(0);
            out.flush();
            byte[] opened = openingBytes.toByteArray();
            int opening = opened.length;
            if (opening >= 2 && ((opened[0] & 0xff) << 8 | (opened[1] & 0xff)) == opening - 2) {
                // The reconnect init (LoginManager STATE_CONNECT_REQUEST while reconnecting): a
                // length short and that many bytes.
                System.out.println(who + ": reconnect connection (type " + type + ")");
                serveReconnect(in, out, who, java.util.Arrays.copyOfRange(opened, 2, opening), host);
            } else if (opening > 0) {
                System.out.println(who + ": update connection (type " + type + ")");
                serveUpdates(in, out, who);
            } else {
                System.out.println(who + ": login connection (type " + type + ")");
                serveLogin(in, out, who, host);
            }
        } catch (IOException e) {
            System.out.println(who + ": closed (" + e.getMessage() + ")");
        }
    }

    void serveUpdates(DataInputStream in, OutputStream out, String who) throws IOException {
        byte[] message = new byte[6];
        int xor = 0;
        while (true) {
            in.readFully(message);
            int type = message[0] & 0xff;
            int archive = message[1] & 0xff;
            int group = ((message[2] & 0xff) << 24) | ((message[3] & 0xff) << 16) | ((message[4] & 0xff) << 8) | (message[5] & 0xff);
            if (type == 0 || type == 1) {
                byte[] data = group(archive, group);
                if (data == null) {
                    System.out.println(who + ": no group " + archive + "/" + group);
                    continue;
                }
                out.write(reply(archive, group, type == 0, data, xor));
                out.flush();
            } else if (type == 4) {
                xor = archive;
            }
        }
    }

    /**
     * The reply stream StreamRequestHandler reads: the 5-byte key, then the container, a new key
     * before every further 512-byte block (the key counts in its block), every byte XORed.
     */
    static byte[] reply(int archive, int group, boolean prefetch, byte[] container, int xor) {
        byte[] key = {(byte) archive, (byte) ((group >>> 24) | (prefetch ? 0x80 : 0)), (byte) (group >>> 16), (byte) (group >>> 8), (byte) group};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(key, 0, 5);
        int inBlock = 5;
        for (byte b : container) {
            if (inBlock == 512) {
                out.write(key, 0, 5);
                inBlock = 5;
            }
            out.write(b);
            inBlock++;
        }
        byte[] bytes = out.toByteArray();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= xor;
        }
        return bytes;
    }

    void serveLogin(DataInputStream in, OutputStream out, String who, String host) throws IOException {
        // LoginManager STATE_SEND_SESSION: opcode, length short, then the body
        int opcode = in.readUnsignedByte();
        byte[] body = new byte[in.readUnsignedShort()];
        in.readFully(body);
        Reader block = new Reader(body);
        block.readInt();
        block.readInt();
        // The game login (world one) has a flag byte before the RSA block, whose length short
        // is below 256; the lobby login (world two) starts the block at once.
        boolean game = body[9] == 0;
        if (game) {
            block.readByte();
        }
        int[] keys = openKeys(block, who);
        if (keys == null) {
            return;
        }
        if (!game) {
            serveLobby(out, who, opcode);
            return;
        }
        System.out.println(who + ": game login (opcode " + opcode + "), accepted");
        serveGame(in, out, keys, who, host);
    }

    /** The RSA block at the reader: its length short, then the block, which opens with 10 and the four XTEA keys. */
    int[] openKeys(Reader block, String who) {
        byte[] rsa = new byte[block.readShort()];
        block.read(rsa);
        Reader keys = new Reader(new BigInteger(rsa).modPow(privateExponent, modulus).toByteArray());
        if (keys.readByte() != 10) {
            System.out.println(who + ": login block does not open with this key");
            return null;
        }
        int[] seeds = new int[4];
        for (int i = 0; i < 4; i++) {
            seeds[i] = keys.readInt();
        }
        return seeds;
    }

    /**
     * The world switch (a login with no session token goes through the reconnect steps): the init
     * body (806, 1, the flag byte, the RSA block) gives the keys; then STATE_READ_FLAGS/ROUTE, a
     * length short and that many XTEA-enciphered bytes holding a checked string; STATE_READ_LOGIN_ID,
     * the byte 1; STATE_READ_PLAYER, 16 enciphered bytes, the new session token and key. The
     * client then sends its login block in the reconnect layout (all of it enciphered), and the
     * game login goes on as for a fresh one.
     */
    void serveReconnect(DataInputStream in, OutputStream out, String who, byte[] body, String host) throws IOException {
        Reader block = new Reader(body);
        block.readInt();
        block.readInt();
        block.readByte();
        int[] keys = openKeys(block, who);
        if (keys == null) {
            return;
        }
        Writer route = new Writer();
        route.writeCheckedString("");
        byte[] routeBytes = xtea(route.toByteArray(), keys);
        Writer reply = new Writer();
        reply.writeShort(routeBytes.length);
        reply.put(routeBytes);
        reply.writeByte(1);
        Writer session = new Writer();
        session.writeLong(SESSION_TOKEN);
        session.writeLong(SESSION_KEY);
        reply.put(xtea(session.toByteArray(), keys));
        out.write(reply.toByteArray());
        out.flush();
        int opcode = in.readUnsignedByte();
        in.readFully(new byte[in.readUnsignedShort()]);
        System.out.println(who + ": world switch (opcode " + opcode + "), accepted");
        serveGame(in, out, keys, who, host);
    }

    /** XTEA over every whole 8-byte block, as ByteBuffer2.decodeXteaAllB reads it back; the rest stays plain. */
    static byte[] xtea(byte[] data, int[] keys) {
        byte[] out = data.clone();
        for (int at = 0; at + 8 <= out.length; at += 8) {
            Reader words = new Reader(out);
            words.offset = at;
            int first = words.readInt();
            int second = words.readInt();
            int sum = 0;
            for (int round = 0; round < 32; round++) {
                first += ((second << 4 ^ second >>> 5) + second) ^ (sum + keys[sum & 3]);
                sum += 0x9e3779b9;
                second += ((first << 4 ^ first >>> 5) + first) ^ (sum + keys[sum >>> 11 & 3]);
            }
            for (int i = 0; i < 4; i++) {
                out[at + i] = (byte) (first >>> (24 - 8 * i));
                out[at + 4 + i] = (byte) (second >>> (24 - 8 * i));
            }
        }
        return out;
    }

    /** The game login's replies, from response 2 to the first game packet, the sounds and the world list. */
    void serveGame(DataInputStream in, OutputStream out, int[] keys, String who, String host) throws IOException {
        int[] seeds = new int[4];
        for (int i = 0; i < 4; i++) {
            // the client reads with the seeds raised by 50
            seeds[i] = keys[i] + 50;
        }
        Isaac cipher = new Isaac(seeds);

        Writer reply = new Writer();
        // STATE_RESPONSE_READ: 2 goes on; STATE_READ_PAYLOAD/LENGTH: size, then the acknowledge
        // flag 1 and no id/object pairs
        reply.writeByte(2);
        reply.writeShort(1);
        reply.writeByte(1);
        out.write(reply.toByteArray());
        out.flush();
        // the client's one-byte acknowledge packet, then STATE_READ_FILES: 2 goes on
        in.readUnsignedByte();
        Writer account = new Writer();
        account.writeByte(0); // tier
        account.writeByte(0); // status
        account.writeByte(0); // restricted
        account.writeByte(0); // option
        account.writeByte(0); // verified
        account.writeByte(0); // notice
        account.writeShort(LOCAL_PLAYER_INDEX); // the local player's index (client.localPlayerIndex)
        account.writeByte(0); // flagged
        account.writeMedium(1); // player index
        account.writeByte(0); // shared
        account.writeString(""); // message
        reply = new Writer();
        reply.writeByte(2);
        reply.writeByte(account.size());
        reply.put(account.toByteArray());
        out.write(reply.toByteArray());
        // STATE_READ_EXTRA/HEADER/STATUS: the first packet, its opcode keyed with ISAAC and its
        // size a short, then the game session's packets
        GameSession session = new GameSession(out, cipher, who);
        Writer first = new Writer();
        first.put(playerSync());
        first.put(staticRegion());
        session.send(FIRST_PACKET_OPCODE, -2, first.toByteArray());
        // the varp, staged until the interface packets after it poll the changed vars
        session.send(VARP_OPCODE, 3, new byte[] {(byte) (VARBIT_VARP + 128), VARBIT_VARP >> 8, (byte) (VARP_VALUE + 128)});
        // IF_OPEN_TOP (entry 167, 19 bytes): the game's root interface, its id a little-endian
        // short between the zero keys
        session.send(IF_OPEN_TOP_OPCODE, 19, new byte[] {0, 0, 0, 0, GAME_INTERFACE, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        // the login plays the effect once at full volume and rate 255 (1.0), and the track
        session.send(SOUND_EFFECT_OPCODE, 8, new byte[] {0, EFFECT_ID, 1, 0, 0, (byte) 255, 0, (byte) 255});
        session.send(MIDI_SONG_OPCODE, 3, new byte[] {(byte) (255 + 128), TRACK_ID, 0});
        // a game message (MESSAGE_GAME, entry 19, sized by a byte): type 0 as a smart, flags 0, no
        // names, the text
        Writer message = new Writer();
        message.writeByte(0);
        message.writeInt(0);
        message.writeByte(0);
        message.writeString(GAME_MESSAGE);
        session.send(MESSAGE_GAME_OPCODE, -1, message.toByteArray());
        // the chat box under the root interface, and a ground item beside the start
        session.send(IF_OPEN_SUB_OPCODE, 25, openChat());
        session.send(ZONE_BASE_OPCODE, 3, zoneBase(OBJ_X, OBJ_Y));
        session.send(ZONE_OBJ_ADD_OPCODE, 5, groundItem(OBJ_X, OBJ_Y, OBJ_ID, OBJ_COUNT));
        // the world list: the flag 1 (the last part, decode it), then the list, last byte first
        byte[] list = worldList(host);
        Writer listPacket = new Writer();
        listPacket.writeByte(1);
        for (int i = list.length - 1; i >= 0; i--) {
            listPacket.writeByte(list[i]);
        }
        session.send(WORLD_LIST_OPCODE, -2, listPacket.toByteArray());
        session.start();
        readClientPackets(in, keys, session);
    }

    /**
     * IF_OPEN_SUB's body for the chat box under the root's plain layer (component 1), no keys: two keys,
     * the parent as a little-endian int, a key, the type (0) plus 128, the interface id low byte
     * plus 128 then high byte, a key, and the entry's two bytes of padding.
     */
    static byte[] openChat() {
        byte[] sub = new byte[25];
        sub[8] = 1;
        sub[10] = GAME_INTERFACE;
        sub[16] = (byte) 128;
        sub[17] = (byte) (CHAT_INTERFACE + 128);
        return sub;
    }

    /**
     * The map's tile (its 104-tile map starts 48 tiles, six zones, before the start's zone) and
     * ZONE_BASE's body for the zone holding it: the zone's local y (in tiles) over 8 plus 128, its
     * local x over 8, the plane.
     */
    static int local(int tile, int start) {
        return tile - (start >> 3 << 3) + 48;
    }

    static byte[] zoneBase(int x, int y) {
        return new byte[] {(byte) ((local(y, START_Y) >> 3) + 128), (byte) (local(x, START_X) >> 3), 0};
    }

    /**
     * ZONE_OBJ_ADD's body: the tile in the zone (x << 4 | y) negated, then the count and the item
     * id, each its high byte then its low byte plus 128.
     */
    static byte[] groundItem(int x, int y, int id, int count) {
        return new byte[] {(byte) -((local(x, START_X) & 7) << 4 | local(y, START_Y) & 7),
            (byte) (count >> 8), (byte) (count + 128), (byte) (id >> 8), (byte) (id + 128)};
    }

    /**
     * An HTTP GET on this port (its first byte 'G'): the error report that ErrorLogger.reportError
     * sends to the code base (clienterror.ws, the report in its query). The report is logged,
     * decoded, and answered with one byte, which the client reads and drops.
     */
    void serveErrorReport(DataInputStream in, OutputStream out, String who) throws IOException {
        StringBuilder line = new StringBuilder("G");
        for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
            line.append((char) b);
        }
        String target = line.toString().trim().split(" ")[1];
        for (int b, run = 0; run < 2 && (b = in.read()) >= 0; ) {
            run = b == '\n' ? run + 1 : b == '\r' ? run : 0; // the headers, up to the blank line
        }
        System.out.println(who + ": error report " + java.net.URLDecoder.decode(target, "ISO-8859-1"));
        out.write("HTTP/1.0 200 OK\r\nContent-Length: 1\r\n\r\n0".getBytes("ISO-8859-1"));
        out.flush();
    }

    /**
     * The client's game packets until it closes, framed as CLIENT_PACKET_SIZES sizes them: the
     * opcode keyed with the client's outgoing ISAAC stream (seeded with the login keys as sent),
     * then the payload. Each is logged by opcode and size and handed to the game session. An
     * opcode past the table ends the framing, and the rest of the stream is read and dropped.
     */
    void readClientPackets(DataInputStream in, int[] keys, GameSession session) throws IOException {
        String who = session.who;
        Isaac cipher = new Isaac(keys);
        for (int first; (first = in.read()) >= 0; ) {
            int opcode = (first - cipher.next()) & 0xff;
            if (opcode >= CLIENT_PACKET_SIZES.length) {
                System.out.println(who + ": client packet " + opcode + " is past the table, the rest is dropped");
                byte[] sink = new byte[4096];
                while (in.read(sink) >= 0) {
                    // nothing to answer
                }
                return;
            }
            int size = CLIENT_PACKET_SIZES[opcode];
            if (size == -1) {
                size = in.readUnsignedByte();
            } else if (size == -2) {
                size = in.readUnsignedShort();
            }
            byte[] payload = new byte[size];
            in.readFully(payload);
            System.out.println(who + ": client packet " + opcode + " (" + size + " bytes)");
            session.received(opcode, payload);
        }
    }

    /**
     * The lobby login (world two): response 2 goes straight to the block length byte
     * (STATE_READ_CONFIG) and the lobby's account block (STATE_READ_CHUNK's world-two reads), after
     * which the client is in the lobby (game state 14) and sends nothing more on this login.
     */
    void serveLobby(OutputStream out, String who, int opcode) throws IOException {
        System.out.println(who + ": lobby login (opcode " + opcode + "), accepted");
        Writer account = new Writer();
        account.writeByte(0); // tier
        account.writeByte(0); // status
        account.writeByte(0); // restricted
        account.writeMedium(LOCAL_PLAYER_INDEX); // account index
        account.writeByte(0); // the title node's byte
        account.writeByte(0); // option
        account.writeByte(0); // verified
        account.writeLong(System.currentTimeMillis()); // server time
        account.writeLong(0); // clock offset
        account.writeByte(0); // flag bits
        account.writeInt(0);
        account.writeInt(0);
        account.writeShort(0);
        account.writeShort(0);
        account.writeShort(0);
        account.writeInt(0); // the address the client reverse-resolves (0.0.0.0)
        account.writeByte(0);
        account.writeShort(0);
        account.writeShort(0);
        account.writeByte(0); // updating
        account.writeCheckedString(PLAYER_NAME);
        account.writeByte(0);
        account.writeInt(0);
        account.writeShort(WORLD_ID); // the world the player is on
        account.writeCheckedString("localhost"); // its host
        Writer reply = new Writer();
        reply.writeByte(2);
        reply.writeByte(account.size());
        reply.put(account.toByteArray());
        out.write(reply.toByteArray());
        out.flush();
    }

    /**
     * The player sync that the login's last step reads (ResourceLoader4.readPlayerSync) before the
     * first packet's own bytes: in bit access, the local player's plane (2 bits), x and y (14 bits
     * each), then for every other index from 1 to 2047 its plane, region x and region y (2, 8 and 8
     * bits), padded to a byte. The client's reader refuses an empty body (RingBufferStream
     * checkAvailable throws for a size of 0), so the packet is never empty.
     */
    static byte[] playerSync() {
        GameSession.Bits bits = new GameSession.Bits();
        bits.put(30, START_X << 14 | START_Y);
        for (int i = 0; i < GameSession.OTHER_PLAYERS; i++) {
            bits.put(18, 0);
        }
        bits.align();
        return bits.toByteArray();
    }

    /**
     * The static region load that follows the sync in the login's first packet (SceneRegion2.readRegion,
     * run for LoadFlags.NONE): the centre chunk x as readShortMixed3 reads it (high byte, then low
     * byte + 128), the map size key (0, the 104-tile size) as a short, the region count and the
     * rebuild flag each as 128 - b, the centre chunk y as a short. Around chunk 400, 400 a 104-tile
     * map spans chunks 394..406, the four regions 49..50 on each axis.
     */
    static byte[] staticRegion() {
        Writer body = new Writer();
        body.writeByte(START_X >> 3 >> 8);
        body.writeByte((START_X >> 3) + 128);
        body.writeShort(0);
        body.writeByte(128 - 4);
        body.writeByte(128);
        body.writeShort(START_Y >> 3);
        return body.toByteArray();
    }

    /**
     * The world list as ComponentDefinition.decode reads it, with one world (WORLD_ID, on host):
     * version 2, the flag 1 and OpcodeType.readRegionData's part (one country, id 0 and no name;
     * the lowest world id and one past the highest, as the pings' walk (ValuePairCondition.processPending)
     * stops below it, and the world count; the world's slot, country, flags 0, no
     * extra text, no activity and its host; a checksum 0), then MapRotation.readRegionSettings'
     * part (the world's slot and its player count 0). The small numbers are one-byte smarts.
     */
    static byte[] worldList(String host) {
        Writer list = new Writer();
        list.put(new byte[] {2, 1, 1, 0});
        list.writeCheckedString("");
        list.put(new byte[] {WORLD_ID, WORLD_ID + 1, 1, 0, 0});
        list.writeInt(0);
        list.writeByte(0);
        list.writeCheckedString("");
        list.writeCheckedString(host);
        list.writeInt(0);
        list.writeByte(0);
        list.writeShort(0);
        return list.toByteArray();
    }

    /** Big-endian writes, as the client's ByteBuffer2 reads them. */
    static final class Writer extends ByteArrayOutputStream {
        void writeByte(int v) {
            write(v);
        }

        void writeShort(int v) {
            write(v >> 8);
            write(v);
        }

        void writeMedium(int v) {
            write(v >> 16);
            writeShort(v);
        }

        void writeInt(int v) {
            writeShort(v >> 16);
            writeShort(v);
        }

        /** ByteBuffer2.readSmartInt: below 32768 a short, else an int with its top bit set. */
        void writeSmart(int v) {
            if (v < 32768) {
                writeShort(v);
            } else {
                writeInt(v | 0x80000000);
            }
        }

        void writeLong(long v) {
            writeInt((int) (v >> 32));
            writeInt((int) v);
        }

        /** ByteBuffer2.readCStringChecked2: a zero, the characters as bytes, then a zero. */
        void writeCheckedString(String s) {
            write(0);
            writeString(s);
        }

        /** ByteBuffer2.readString: the characters as bytes, then a zero. */
        void writeString(String s) {
            for (int i = 0; i < s.length(); i++) {
                write(s.charAt(i));
            }
            write(0);
        }

        void put(byte[] bytes) {
            write(bytes, 0, bytes.length);
        }
    }

    static final class Reader {
        final byte[] data;
        int offset;

        Reader(byte[] data) {
            this.data = data;
        }

        int readByte() {
            return data[offset++] & 0xff;
        }

        int readShort() {
            return (readByte() << 8) | readByte();
        }

        int readInt() {
            return (readShort() << 16) | readShort();
        }

        void read(byte[] into) {
            System.arraycopy(data, offset, into, 0, into.length);
            offset += into.length;
        }
    }
}
