/*
 * Turns a stored shift into a bit position for three kinds of operation: an unsigned right shift
 * of a value, the single bit at that position, and a mask of the bits below it. A fixed set of
 * static instances gives callers ready-made positions, each built in the static block from an id
 * and an optional shift. The class also carries static helpers unrelated to the bit logic: script
 * opcodes that pop from and push to ScriptState's int stack through its size counter, a loader
 * that fetches missing overlay sprites and fonts, a lookup that records three indices by name, and
 * a coordinate rotation on an 8-wide grid. Most methods rethrow caught runtime errors through
 * ErrorWrapper.wrap with a short method tag.
 */
package unnamed;

public class BitField {
	/**
	 * Every static instance is created in the static block below, and the id given there does not
	 * always match the number in the field name; for example, config is built with id 39.
	 */
	public static final BitField type6;
	static final BitField definitionType;
	public static final BitField pageArchive;
	public static final BitField current;
	static final BitField componentIndex;
	public static final BitField type69;
	static final BitField cacheIndex;
	public static final BitField type8;
	public static final BitField type9;
	public static final BitField type11;
	static final BitField config;
	public static final BitField type12;
	public static final BitField type13;
	static final BitField type14;
	static final BitField definitions;
	static final BitField type16;
	static final BitField type17;
	static final BitField type18;
	static final BitField type19;
	static final BitField type20;
	static final BitField type23;
	/**
	 * Holds the constructor argument multiplied by a constant, and each method multiplies it by
	 * another constant to get the bit position, so set it only through the constructor.
	 */
	final int shift;
	static final BitField type22;
	static final BitField type24;
	static final BitField type25;
	public static final BitField type26;
	static final BitField type70;
	public static final BitField type63;
	public static final BitField type29;
	public static final BitField type30;
	public static final BitField type31;
	public static final BitField type32;
	public static final BitField type33;
	public static final BitField type34;
	public static final BitField type68;
	public static final BitField type36;
	static final BitField type37;
	static final BitField type38;
	/**
	 * Holds the constructor's id multiplied by a constant.
	 */
	public final int id;
	static final BitField type40;
	public static final BitField type77;
	static final BitField type54;
	static final BitField type73;
	static final BitField type44;
	static final BitField type45;
	public static final BitField type46;
	static final BitField type42;
	static final BitField type48;
	static final BitField type49;
	static final BitField type50;
	static final BitField type51;
	static final BitField type53;
	public static final BitField type1;
	public static final BitField type60;
	public static final BitField type61;
	public static final BitField type62;
	static final BitField type41;
	public static final BitField type64;
	public static final BitField type65;
	public static final BitField type66;
	public static final BitField type67;
	static final BitField type47;
	static final BitField type76;
	public static final BitField type10;
	public static final BitField type72;
	static final BitField type27;
	static final BitField type74;
	public static final BitField type75;
	static final BitField type21;
	public static final BitField type5;
	static final BitField type78;
	static final BitField type79;
	static final BitField type28;
	public static final BitField type35;
	
	/**
	 * Shifts right without sign extension, so high bits fill with zeros. Java uses only the low
	 * five bits of an int shift amount, so the position acts as 0 to 31. For a position of 8,
	 * 0x12345678 gives 0x123456.
	 */
	public int extract(final int value) {
        return value >>> -1169322935 * this.shift;
    }
	
	/**
	 * Both values are stored scaled here, and every reader of shift applies the matching
	 * multiplier; any runtime error is rewrapped.
	 */
	BitField(final int id, final int shift) {
        try {
            this.id = 1235216755 * id;
            this.shift = shift * 854337017;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fi.<init>(" + ')');
        }
    }
	
	/**
	 * Returns the single bit at the position, the same as shiftedOne, and ignores its argument. A
	 * position of 3 gives 8, and a position of 31 gives a negative int.
	 */
	public int flagValue(final int unused) {
        try {
            return 1 << -1169322935 * this.shift;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fi.p(" + ')');
        }
    }
	
	/**
	 * Keeps only the bits below the position, since (1 << p) - 1 is p ones. For p of 4, 0xAB gives
	 * 0xB. At p of 0 the mask is 0, so the result is always 0.
	 */
	public int maskBits(final int value, final int unused) {
        try {
            return value & (1 << this.shift * -1169322935) - 1;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fi.i(" + ')');
        }
    }
	
	/**
	 * Used by most static instances. A shift of 0 stores 0, and 0 times any multiplier is 0, so
	 * extract returns its value unchanged and maskBits returns 0.
	 */
	BitField(final int id) {
        this(id, 0);
    }
	
	/**
	 * Performs the same computation as extract and ignores the second argument.
	 */
	public int extractField(final int value, final int unused) {
        try {
            return value >>> -1169322935 * this.shift;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fi.s(" + ')');
        }
    }
	
	public int shiftedOne() {
        return 1 << -1169322935 * this.shift;
    }
	
	/**
	 * Performs the same computation as extract and extractField, with the multiplication written
	 * in the other order.
	 */
	public int extractIndex(final int value) {
        return value >>> this.shift * -1169322935;
    }
	
	/**
	 * Pops one int and uses it to look up a node in client.subInterfaces. Only a node that is
	 * found and whose scaled height equals 3 goes to CacheConfig.updatePlayers; otherwise the pop
	 * is the only effect.
	 */
	static final void processNode(final ScriptState state, final byte unused) {
        try {
            state.size -= -1045117277;
            final int npcIndex = state.indices[state.size * 1560878347];
            final ActionBase npc = (ActionBase)client.subInterfaces.findNode(npcIndex);
            if (null != npc && 3 == -303526817 * npc.height) {
                CacheConfig.updatePlayers(npc, true, true, -2002551070);
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fi.tf(" + ')');
        }
    }
	
	static final void openInterface(final ScriptState state, final int unused) {
        try {
            // Does nothing unless the scaled gameState equals 11, and the script stack is not
            // touched in either case.
            if (11 != 625121461 * client.gameState) {
                return;
            }
            // Builds the packet with the connection's byteCounter and sends it on that same
            // connection.
            final PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.opcode10, client.connection.byteCounter, (byte)88);
            client.connection.sendPacket(buffer, (byte)(-103));
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fi.amn(" + ')');
        }
    }
	
	static final void pushArrayLength(final ScriptState state, final int unused) {
        try {
            final int tableId = state.indices[(state.size -= -1045117277) * 1560878347];
            final CharIndexTable table = ScriptTables.registry.find(tableId, -839958882);
            // The second size adjustment cancels the first, so size ends where it started. The
            // length, or 0 when keyCodes is null, goes in the slot just below that size.
            if (null == table.keyCodes) {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            }
            else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = table.keyCodes.length;
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fi.aed(" + ')');
        }
    }
	
	// Loads each missing sprite that is available; returns false while any is still unavailable.
	static boolean loadAll(final int unused) {
        try {
            boolean allLoaded = true;
            // Each block retries only a resource that is still null, so repeated calls pick up
            // where the last one stopped. A failed prefetch only clears allLoaded and does not
            // stop the later resources from being tried.
            if (null == OverlayRenderer2.cornerSprite) {
                if (EntityTemplate.fontManager.prefetch(1525511087 * OverlayRenderer2.cornerSpriteId, (byte)99)) {
                    OverlayRenderer2.cornerSprite = SpriteDecoder2.loadSprite(EntityTemplate.fontManager, OverlayRenderer2.cornerSpriteId * 1525511087);
                }
                else {
                    allLoaded = false;
                }
            }
            if (null == OverlayRenderer2.edgeSprite) {
                if (EntityTemplate.fontManager.prefetch(898018189 * OverlayRenderer2.edgeSpriteId, (byte)83)) {
                    OverlayRenderer2.edgeSprite = SpriteDecoder2.loadSprite(EntityTemplate.fontManager, 898018189 * OverlayRenderer2.edgeSpriteId);
                }
                else {
                    allLoaded = false;
                }
            }
            if (OverlayRenderer2.backgroundSprite == null) {
                if (EntityTemplate.fontManager.prefetch(417727295 * OverlayRenderer2.backgroundSpriteId, (byte)18)) {
                    OverlayRenderer2.backgroundSprite = SpriteDecoder2.loadSprite(EntityTemplate.fontManager, OverlayRenderer2.backgroundSpriteId * 417727295);
                }
                else {
                    allLoaded = false;
                }
            }
            if (OverlayRenderer2.textFont == null) {
                // textFont is fetched through Menu.connectionManager, while fontSprites below use
                // EntityTemplate.fontManager, and both are keyed by the same fontId.
                if (Menu.connectionManager.prefetch(-1973067175 * OverlayRenderer2.fontId, (byte)11)) {
                    OverlayRenderer2.textFont = Bounds2.load(Menu.connectionManager, OverlayRenderer2.fontId * -1973067175, -1801619325);
                }
                else {
                    allLoaded = false;
                }
            }
            if (null == OverlayRenderer2.fontSprites) {
                if (EntityTemplate.fontManager.prefetch(-1973067175 * OverlayRenderer2.fontId, (byte)108)) {
                    OverlayRenderer2.fontSprites = SpriteDecoder2.loadSpriteArray(EntityTemplate.fontManager, -1973067175 * OverlayRenderer2.fontId);
                }
                else {
                    allLoaded = false;
                }
            }
            return allLoaded;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fi.s(" + ')');
        }
    }
	
	public static void loadConfigIds(final ComponentEnv reader, final byte unused) {
        try {
            // Stores the index found for each name, multiplied by a constant specific to each
            // field, into the two SessionState fields and the RegionConfig field in this order.
            SessionState.regionIdA = reader.indexOfName("p11_full", (byte)21) * -316914341;
            SessionState.regionIdB = reader.indexOfName("p12_full", (byte)79) * 1986194675;
            RegionConfig.regionIdC = reader.indexOfName("b12_full", (byte)93) * 1225374263;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fi.p(" + ')');
        }
    }
	
	public static int rotateTile(final int x, final int y, final int rotation, final int unused) {
        try {
            // Only the low two bits of rotation count, so 4 acts as 0 and -1 acts as 3. With x of
            // 1 and y of 4, rotations 0 to 3 return 4, 6, 3 and 1. Inputs from 0 to 7 keep the
            // result within 0 to 7.
            final int quarter = rotation & 0x3;
            return (quarter == 0) ? y : ((quarter == 1) ? (7 - x) : ((quarter == 2) ? (7 - y) : x));
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fi.s(" + ')');
        }
    }
	
	static {
        // Eight instances pass an explicit second argument between 5 and 10. All the others use
        // the one-argument constructor and so get a position of 0.
        type72 = new BitField(72);
		type38 = new BitField(38);
		pageArchive = new BitField(3);
		type6 = new BitField(6, 8);
		type29 = new BitField(29);
		type63 = new BitField(63);
		type5 = new BitField(5);
		type20 = new BitField(20);
		type12 = new BitField(12, 7);
		type33 = new BitField(33);
		type75 = new BitField(75);
		type76 = new BitField(76);
		type77 = new BitField(77);
		type48 = new BitField(48);
		type35 = new BitField(35);
		type21 = new BitField(21);
		type70 = new BitField(70);
		type66 = new BitField(66);
		type68 = new BitField(68);
		config = new BitField(39);
		type62 = new BitField(62);
		type79 = new BitField(79);
		type42 = new BitField(42);
		type37 = new BitField(37);
		type27 = new BitField(27);
		type17 = new BitField(17);
		type36 = new BitField(36);
		type45 = new BitField(45);
		cacheIndex = new BitField(7);
		definitions = new BitField(15);
		type50 = new BitField(50);
		type25 = new BitField(25);
		type46 = new BitField(46);
		type1 = new BitField(1);
		type23 = new BitField(23);
		type54 = new BitField(54);
		type49 = new BitField(49);
		type34 = new BitField(34);
		type41 = new BitField(41);
		current = new BitField(4);
		type74 = new BitField(74);
		type9 = new BitField(9, 7);
		componentIndex = new BitField(43);
		type8 = new BitField(8, 8);
		type19 = new BitField(19);
		type61 = new BitField(61);
		type60 = new BitField(60);
		type24 = new BitField(24);
		type14 = new BitField(14, 10);
		type67 = new BitField(67);
		type30 = new BitField(30);
		type13 = new BitField(13, 8);
		type22 = new BitField(22);
		type53 = new BitField(53);
		type78 = new BitField(78);
		type44 = new BitField(44);
		type69 = new BitField(69);
		type10 = new BitField(10, 8);
		definitionType = new BitField(2);
		type64 = new BitField(64);
		type18 = new BitField(18);
		type51 = new BitField(51);
		type40 = new BitField(40);
		type26 = new BitField(26, 5);
		type47 = new BitField(47);
		type31 = new BitField(31);
		type65 = new BitField(65);
		type11 = new BitField(11);
		type16 = new BitField(16);
		type73 = new BitField(73);
		type32 = new BitField(32);
		type28 = new BitField(28);
    }
}
