/*
 * Holds the static login state and the routines that send the client's pre-game packets.
 * updateLoginStage and its B and C copies advance the login on each call: they count ticks against
 * a timeout, dial and queue an encrypted login block while loginStage is IDLE, then wait for one
 * reply byte while it is ACTIVE. That byte becomes a ProtocolKind, and KIND_F installs IsaacCipher
 * instances and moves to game state 0. retryLoginA and retryLoginB close the connection and then
 * either re-dial or give up into game state 10. The send methods queue packets only while
 * 625121461 * client.gameState is 0, and several key their body encoding with sessionSeed from the
 * last login block; the getters give fixed defaults for null fields, which resetDefaults assigns
 * outright. The trailing script operations pick a ScriptFrame by the state's dirty flag or work on
 * state.indices and delegate.
 */
package unnamed;

import java.awt.Canvas;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

/**
 * Every member is static, and the constructor always throws, so the class is used only through its
 * static fields and methods.
 */
public class ClientState {

    /**
     * Ticks since the last dial or retry. The update methods add 1347152507 on each call and
     * compare tickCounter * 1326015667 with the timeout; retries and resets set it back to 0.
     */
    static int tickCounter = 0;

    /** The defaults ConfigDefinition.applyDefault hands to the script-op stand-in ScriptStateUtil. */
    static final Object defaults = new Object();

    /**
     * Four ints returned by KeyRef.sendLoginKeys while the login block is built. It keys
     * encodeXteaRangeAlt in the string and login-detail senders and seeds both IsaacCipher
     * instances on KIND_F, and it is null until the first login block has been built.
     */
    static int[] sessionSeed;

    /**
     * Drives the update methods: null makes them return at once, IDLE makes them dial and send the
     * login block, and ACTIVE makes them poll for the reply byte.
     */
    static LoginStage loginStage;

    /** The session mode that ScriptOps.setActiveSession sets last. */
    static Session session;

    /**
     * Kind looked up from the last reply byte; resets set KIND_C, exhausted retries set KIND_E,
     * and the getters return KIND_D while it is null.
     */
    static ProtocolKind connectionState;

    /**
     * Each retry subtracts 1481034425 from it. It is only read as its product with 761521271,
     * which the retry methods compare with 2 and the update methods test against 0 to choose the
     * timeout.
     */
    static int retryCount = 0;

    static final int RETRY_LIMIT = 3;

    /**
     * Read through the getPendingState methods, which return MODE_B while it is null; logout sets
     * MODE_E and the status setters set MODE_C.
     */
    static ModeType pendingState;

    static FileOutputStream outputStream;

    /**
     * Single source for the four returned seed ints and for the padding ints and short in each
     * buildSeedPacket method.
     */
    private static final SecureRandom SEED_RANDOM = new SecureRandom();

    /**
     * Writes only the holder field; the getters below return Tier3.LOW when it is null.
     */
    static void setSessionState(Tier3 state) {
        HostPinger.sharedState = state;
    }

    /**
     * Fills a 518-byte scratch buffer with the byte 10, the four seed ints, ten more random ints
     * and a random short. It then runs rsaEncrypt with Menu's exponent and modulus and appends the
     * result to pooledBuffer. Only the first four ints are returned, so the caller keeps the key
     * and the padding is dropped. Every int is below 99999999 because nextInt's bound is
     * exclusive.
     */
    static int[] buildSeedPacketA(PooledBuffer pooledBuffer) {
        ByteBuffer2 buf = new ByteBuffer2(518);
        int[] seed = new int[4];
        for (int i = 0; i < 4; i++) {
            seed[i] = SEED_RANDOM.nextInt(99999999);
        }
        buf.writeByteD(10, (byte) 0);
        buf.writeIntBE(seed[0], (byte) -43);
        buf.writeIntBE(seed[1], (byte) -120);
        buf.writeIntBE(seed[2], (byte) -106);
        buf.writeIntBE(seed[3], (byte) -86);
        for (int i = 0; i < 10; i++) {
            buf.writeIntBE(SEED_RANDOM.nextInt(99999999), (byte) -30);
        }
        buf.writeShortBE(SEED_RANDOM.nextInt(99999999), 88382884);
        buf.rsaEncrypt(Menu.rsaDefaultExponent, Menu.rsaModulus, 93970794);
        // Copies from the start of buf.data up to the scratch buffer's position as it stands after
        // rsaEncrypt.
        pooledBuffer.buffer.writeBytes(buf.data, 0, buf.offset * -129418455, (short) 31737);
        return seed;
    }

    public static void checkStartup() {
        // Only game state 10 gets past this check; that is the state the retry methods enter after
        // giving up.
        if (10 != 625121461 * client.gameState) {
            return;
        }
        // Switches to game state 16 only when both checks are false: isNotFirstRun is false and
        // no login stage is set.
        if (!PlayerEntity.isNotFirstRun((byte) -103) && !hasLoginStage()) {
            CacheIndexData.changeGameState(16, -1853485681);
            return;
        }
    }

    /**
     * Returns the login machine to its start. IDLE makes the next update call dial, and the zeroed
     * counters restore the short 250 timeout. Every field that has a null default in a getter gets
     * that same default here.
     */
    static void resetDefaults() {
        loginStage = LoginStage.IDLE;
        tickCounter = 0;
        retryCount = 0;
        connectionState = ProtocolKind.KIND_C;
        PlayerState.loader = WorldState.IDLE;
        DefinitionSet.pending = Grade.LOW;
        pendingState = ModeType.MODE_B;
        HostPinger.sharedState = Tier3.LOW;
        FlagConfigE.statusText = null;
    }

    /**
     * Also clears the status text, so getStatusText returns null after any mode change made
     * through this setter.
     */
    static void setPendingState(ModeType pendingState) {
        ClientState.pendingState = pendingState;
        FlagConfigE.statusText = null;
    }

    /**
     * True while an attempt is running; the update methods set loginStage to null once a reply
     * byte is handled, and the retry methods do the same when they give up.
     */
    static boolean isLoginStagePresent() {
        return null != loginStage;
    }

    /**
     * Same test as isLoginStagePresent.
     */
    static boolean isLoginStageSet() {
        return null != loginStage;
    }

    /**
     * Same test again; checkStartup uses this copy.
     */
    static boolean hasLoginStage() {
        return null != loginStage;
    }

    /**
     * Queues an opcode106 packet whose body is text, with a two-byte length prefix and an
     * encodeXteaRangeAlt pass over the body, then sets DefinitionSet.pending to LOWEST.
     */
    public static void sendStringPacketA(String text) {
        if (client.gameState * 625121461 != 0) {
            return;
        }
        // The packet is built with the connection's byteCounter, which the update methods replace
        // with an IsaacCipher keyed by sessionSeed on a KIND_F reply.
        PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode106, client.connection.byteCounter, (byte) 21);
        // Zero placeholder for the length; writeShortAtB overwrites it once the body is complete.
        buf.buffer.writeShortBE(0, -749232661);
        // start is the position just after the placeholder, so the prefix does not count itself.
        int start = -129418455 * buf.buffer.offset;
        buf.buffer.writeCStringC(text, 669058222);

        // The position is moved forward once more before encoding, and both the encode range and
        // the backfilled length end at this moved position.
        buf.buffer.offset += 108853167;
        // Encodes the bytes from start to the current position with sessionSeed, so a login block
        // must have set the seed before this runs.
        buf.buffer.encodeXteaRangeAlt(sessionSeed, start, buf.buffer.offset * -129418455, (byte) 93);
        // The length is the distance from start to the current position: for example, start 3 and
        // position 20 give 17.
        buf.buffer.writeShortAtB(buf.buffer.offset * -129418455 - start, (byte) 2);
        client.connection.queuePacket(buf);
        DefinitionSet.pending = Grade.LOWEST;
    }

    /**
     * Same layout and side effect as sendStringPacketA; only the pass-through arguments differ, so
     * any change to the packet format has to be made in both.
     */
    public static void sendStringPacketB(String text) {
        if (client.gameState * 625121461 != 0) {
            return;
        }
        PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode106, client.connection.byteCounter, (byte) 68);
        buf.buffer.writeShortBE(0, -613210981);
        int start = -129418455 * buf.buffer.offset;
        buf.buffer.writeCStringC(text, 1431589993);

        buf.buffer.offset += 108853167;
        buf.buffer.encodeXteaRangeAlt(sessionSeed, start, buf.buffer.offset * -129418455, (byte) 116);
        buf.buffer.writeShortAtB(buf.buffer.offset * -129418455 - start, (byte) 2);
        client.connection.queuePacket(buf);
        DefinitionSet.pending = Grade.LOWEST;
    }

    /**
     * KIND_D is returned while no kind is stored, which is what getLoginStatus reports before any
     * reply is read.
     */
    public static ProtocolKind getConnectionState() {
        if (connectionState == null) {
            return ProtocolKind.KIND_D;
        }
        return connectionState;
    }

    /**
     * Same sequence as sendStringPacketA, but the length prefix is a single byte, written first as
     * 0 and filled in by writeByteAtOffset. It also moves HostPinger.sharedState rather than the
     * cache state.
     */
    public static void sendStringPacketC(String text) {
        if (625121461 * client.gameState != 0) {
            return;
        }
        PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode74, client.connection.byteCounter, (byte) 105);
        // One-byte placeholder, so the length that writeByteAtOffset backfills has to fit in a
        // byte.
        buf.buffer.writeByteD(0, (byte) 0);
        int start = -129418455 * buf.buffer.offset;
        buf.buffer.writeCStringC(text, 1396915643);

        buf.buffer.offset += 108853167;
        buf.buffer.encodeXteaRangeAlt(sessionSeed, start, -129418455 * buf.buffer.offset, (byte) 124);
        buf.buffer.writeByteAtOffset(buf.buffer.offset * -129418455 - start, 2077659512);
        client.connection.queuePacket(buf);
        HostPinger.sharedState = Tier3.LOWER;
    }

    /**
     * Same layout as buildSeedPacketA; only the pass-through arguments differ.
     */
    static int[] buildSeedPacketB(PooledBuffer pooledBuffer) {
        ByteBuffer2 buf = new ByteBuffer2(518);
        int[] seed = new int[4];
        for (int i = 0; i < 4; i++) {
            seed[i] = SEED_RANDOM.nextInt(99999999);
        }
        buf.writeByteD(10, (byte) 7);
        buf.writeIntBE(seed[0], (byte) -110);
        buf.writeIntBE(seed[1], (byte) -55);
        buf.writeIntBE(seed[2], (byte) -31);
        buf.writeIntBE(seed[3], (byte) -3);
        for (int i = 0; i < 10; i++) {
            buf.writeIntBE(SEED_RANDOM.nextInt(99999999), (byte) -103);
        }
        buf.writeShortBE(SEED_RANDOM.nextInt(99999999), 346935346);
        buf.rsaEncrypt(Menu.rsaDefaultExponent, Menu.rsaModulus, 760320846);
        pooledBuffer.buffer.writeBytes(buf.data, 0, buf.offset * -129418455, (short) 13582);
        return seed;
    }

    /**
     * Queues an opcode61 packet whose encoded, length-prefixed body holds username, password, a
     * world byte, a 1 or 0 remember flag and code, in that order. After queueing,
     * PlayerState.loader becomes ACTIVE.
     */
    public static void sendLoginDetailsA(String username, String password, int world, boolean rememberMe, String code) {
        if (client.gameState * 625121461 != 0) {
            return;
        }
        PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode61, client.connection.byteCounter, (byte) 114);
        buf.buffer.writeShortBE(0, 666190098);
        int start = -129418455 * buf.buffer.offset;
        buf.buffer.writeCStringC(username, 1662125792);
        buf.buffer.writeCStringC(password, -286204304);
        buf.buffer.writeByteD(world, (byte) -70);
        buf.buffer.writeByteD(rememberMe ? 1 : 0, (byte) 10);
        buf.buffer.writeCStringC(code, 1054322940);

        buf.buffer.offset += 108853167;
        buf.buffer.encodeXteaRangeAlt(sessionSeed, start, buf.buffer.offset * -129418455, (byte) 54);
        buf.buffer.writeShortAtB(buf.buffer.offset * -129418455 - start, (byte) 2);
        client.connection.queuePacket(buf);
        // Worlds below 13 set client.lowWorld and fire the hook. For example, world 12 sets it,
        // while world 13 leaves it as it was, since nothing here clears it.
        if (world < 13) {
            client.lowWorld = true;
            ScriptHooks.onLowWorld(264209307);
        }
        PlayerState.loader = WorldState.ACTIVE;
    }

    /**
     * Queues a byteOpcode packet holding value as one byte, with no length prefix and no encoding
     * pass.
     */
    public static void sendIntPacketA(int value) {
        if (0 != 625121461 * client.gameState) {
            return;
        }
        PooledBuffer pooledBuffer = LoaderTask.createStreamBuffer(Opcodes.byteOpcode, client.connection.byteCounter, (byte) 16);
        pooledBuffer.buffer.writeByteD(value, (byte) -37);
        client.connection.queuePacket(pooledBuffer);
    }

    /**
     * Same as sendIntPacketA.
     */
    public static void sendIntPacketB(int value) {
        if (0 != 625121461 * client.gameState) {
            return;
        }
        PooledBuffer pooledBuffer = LoaderTask.createStreamBuffer(Opcodes.byteOpcode, client.connection.byteCounter, (byte) 122);
        pooledBuffer.buffer.writeByteD(value, (byte) 32);
        client.connection.queuePacket(pooledBuffer);
    }

    /**
     * The login reply's code as the login screen's script reads it: KIND_D's until a reply byte
     * has been read.
     */
    static int getLoginStatus(byte unused) {
        return getConnectionState().getValue();
    }

    public static ProtocolKind getConnectionStateB() {
        if (connectionState == null) {
            return ProtocolKind.KIND_D;
        }
        return connectionState;
    }

    public static ProtocolKind getConnectionStateC() {
        if (connectionState == null) {
            return ProtocolKind.KIND_D;
        }
        return connectionState;
    }

    /**
     * One of five identical setters, A to E, for DefinitionSet.pending.
     */
    static void setPendingCacheA(Grade cache) {
        DefinitionSet.pending = cache;
    }

    /**
     * PlayerState.loader reads as IDLE while it is null; the login-detail senders set it to
     * ACTIVE.
     */
    public static WorldState getWorldState() {
        if (null == PlayerState.loader) {
            return WorldState.IDLE;
        }
        return PlayerState.loader;
    }

    public static WorldState getWorldStateB() {
        if (null == PlayerState.loader) {
            return WorldState.IDLE;
        }
        return PlayerState.loader;
    }

    /**
     * Returns LOW while DefinitionSet.pending is null, the same value resetDefaults assigns.
     */
    public static Grade getDefaultCache() {
        if (DefinitionSet.pending == null) {
            return Grade.LOW;
        }
        return DefinitionSet.pending;
    }

    public static Grade getDefaultCacheB() {
        if (DefinitionSet.pending == null) {
            return Grade.LOW;
        }
        return DefinitionSet.pending;
    }

    /**
     * sendStringPacketC and sendStringPacketD move this to LOWER, and the resets put it back to
     * LOW.
     */
    public static Tier3 getSessionState() {
        if (null == HostPinger.sharedState) {
            return Tier3.LOW;
        }
        return HostPinger.sharedState;
    }

    static void setWorldState(WorldState worldState) {
        PlayerState.loader = worldState;
    }

    /**
     * MODE_B is also what the resets assign, so a null field and a fresh reset read the same.
     */
    public static ModeType getPendingState() {
        if (pendingState == null) {
            return ModeType.MODE_B;
        }
        return pendingState;
    }

    static void setWorldStateB(WorldState worldState) {
        PlayerState.loader = worldState;
    }

    public static ModeType getPendingStateB() {
        if (pendingState == null) {
            return ModeType.MODE_B;
        }
        return pendingState;
    }

    /**
     * Closes the connection in both branches. While 761521271 * retryCount is below 2, it moves
     * the current slot on with cycleState, restarts the tick count and sets IDLE, so the next
     * update call re-dials. Otherwise it clears loginStage, records KIND_E and switches to game
     * state 10, the state checkStartup waits for.
     */
    static void retryLoginA() {
        client.connection.closeConnection(768319555);
        if (761521271 * retryCount < 2) {
            ConnectionStage.currentSlot.cycleState((short) 10518);
            tickCounter = 0;
            // Steps the retry count; this test and the timeout choice read it only through its
            // product with 761521271.
            retryCount -= 1481034425;
            loginStage = LoginStage.IDLE;
        } else {
            loginStage = null;
            connectionState = ProtocolKind.KIND_E;
            CacheIndexData.changeGameState(10, -1853485681);
        }
    }

    /**
     * May be null, because the resets, setPendingState and logout clear it; the
     * setStatusAndPending methods are the only methods here that store text.
     */
    public static String getStatusText() {
        return FlagConfigE.statusText;
    }

    public static String getStatusTextB() {
        return FlagConfigE.statusText;
    }

    static void setPendingCacheB(Grade cache) {
        DefinitionSet.pending = cache;
    }

    /**
     * Copy of sendLoginDetailsA, with the same field order and the same lowWorld and loader side
     * effects.
     */
    public static void sendLoginDetailsB(String username, String password, int world, boolean rememberMe, String code) {
        if (client.gameState * 625121461 != 0) {
            return;
        }
        PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode61, client.connection.byteCounter, (byte) 15);
        buf.buffer.writeShortBE(0, -1958059757);
        int start = -129418455 * buf.buffer.offset;
        buf.buffer.writeCStringC(username, 1097484568);
        buf.buffer.writeCStringC(password, -414625873);
        buf.buffer.writeByteD(world, (byte) -2);
        buf.buffer.writeByteD(rememberMe ? 1 : 0, (byte) 36);
        buf.buffer.writeCStringC(code, 466246825);

        buf.buffer.offset += 108853167;
        buf.buffer.encodeXteaRangeAlt(sessionSeed, start, buf.buffer.offset * -129418455, (byte) 87);
        buf.buffer.writeShortAtB(buf.buffer.offset * -129418455 - start, (byte) 2);
        client.connection.queuePacket(buf);
        if (world < 13) {
            client.lowWorld = true;
            ScriptHooks.onLowWorld(1942061311);
        }
        PlayerState.loader = WorldState.ACTIVE;
    }

    // Opens the connection and sends the login block, then reads the one-byte response code.
    static void updateLoginStage() {
        if (null == loginStage) {
            return;
        }
        try {
            int timeout;
            // The first attempt gets a limit of 250 and each attempt after a retry gets 2000.
            if (0 == retryCount * 761521271) {
                timeout = 250;
            } else {
                timeout = 2000;
            }
            // The count grows on every call, including calls that only poll for the reply, so a
            // silent server still reaches the timeout.
            tickCounter += 1347152507;
            // The method continues after a timeout retry. If the retry set IDLE, this same call
            // dials again below; if it cleared loginStage, the check after the dial block returns.
            if (tickCounter * 1326015667 > timeout) {
                retryLoginA();
            }
            if (loginStage == LoginStage.IDLE) {
                // Dials the current slot, passing 15000 to openConnection, and binds the result
                // with the slot's host before the queue is cleared and the new block is built.
                client.connection.setConnection(ConnectionPool.openConnection(ConnectionStage.currentSlot.dial((byte) -25), 15000, 1289880901), ConnectionStage.currentSlot.host, (byte) -88);
                client.connection.clearQueue(793900899);

                PooledBuffer loginBuffer = AudioStream.newStream(1677602341);
                // Header: the active config's code byte, a two-byte length placeholder, then the
                // shorts 806 and 1.
                loginBuffer.buffer.writeByteD(2118848731 * ClientConfig2.active.code, (byte) 25);
                loginBuffer.buffer.writeShortBE(0, -516658061);
                // n is the position after the placeholder, so the backfilled length covers
                // everything from the short 806 onward.
                int n = loginBuffer.buffer.offset * -129418455;
                loginBuffer.buffer.writeShortBE(806, -1895823819);
                loginBuffer.buffer.writeShortBE(1, 1489972731);

                // The seed is stored before the payload is written because the encode pass below
                // and the IsaacCipher setup on success both read sessionSeed.
                sessionSeed = KeyRef.sendLoginKeys(loginBuffer, 1665366943);

                // o marks where the encoded payload starts, after the key block; the key block
                // lies outside the encodeXteaRangeAlt range.
                int o = -129418455 * loginBuffer.buffer.offset;
                loginBuffer.buffer.writeCStringC(client.loginName, 1812170965);
                loginBuffer.buffer.writeShortBE(client.buildNumber * -859759943, 1030420764);
                loginBuffer.buffer.writeIntBE(client.configParam * -1786923521, (byte) -49);
                loginBuffer.buffer.writeIntBE(-2060794317 * client.subBuildNumber, (byte) -14);
                loginBuffer.buffer.writeCStringC(WidgetKind.cachedName, -553437573);
                loginBuffer.buffer.writeByteD(RenderOptions.language.getId((byte) -50), (byte) 67);
                loginBuffer.buffer.writeByteD(client.game.id * 307592199, (byte) -54);
                Registry.readHeader(loginBuffer.buffer, (byte) 2);

                String cb = client.authToken;
                // A presence byte, 0 without a token and 1 with one, comes before the token string
                // so its absence still leaves the payload in a fixed order.
                loginBuffer.buffer.writeByteD(cb == null ? 0 : 1, (byte) 3);

                if (null != cb) {
                    loginBuffer.buffer.writeCStringC(cb, 367604348);
                }

                RegionMarker.pool.writeTo(loginBuffer.buffer, -542935374);

                loginBuffer.buffer.offset += 108853167;
                // The encode covers only o to the end, but the length below is measured from n, so
                // it also counts the two shorts and the key block.
                loginBuffer.buffer.encodeXteaRangeAlt(sessionSeed, o, -129418455 * loginBuffer.buffer.offset, (byte) 38);
                loginBuffer.buffer.writeShortAtB(loginBuffer.buffer.offset * -129418455 - n, (byte) 2);
                client.connection.queuePacket(loginBuffer);
                // The block is flushed before the stage moves to ACTIVE, and from then on calls
                // only poll for the reply.
                client.connection.flushOutput(-1802060872);
                loginStage = LoginStage.ACTIVE;
            }
            // Returns when loginStage is null after a retry gave up, and for any stage other than
            // IDLE or ACTIVE.
            if (loginStage != LoginStage.ACTIVE) {
                return;
            }
            // A missing socket counts as a failed attempt and goes through the retry path.
            if (client.connection.peekConnection(-691225013) == null) {
                retryLoginA();
                return;
            }
            // When no byte is available, nothing else happens on this call and the tick count
            // keeps moving toward the timeout.
            if (client.connection.peekConnection(1690969118).hasAvailable(1, (byte) 0)) {
                client.connection.peekConnection(-432196680).readBuffer(client.connection.ioCounter.data, 0, 1, -1252052926);
                // The byte is read as unsigned, 0 to 255, and matched by id against the kinds from
                // buildKindArray.
                connectionState = (ProtocolKind) ModelCache.findById(PacketSender2.buildKindArray(-1720978636), client.connection.ioCounter.data[0] & 0xff, (byte) 99);
                if (ProtocolKind.KIND_F == connectionState) {
                    // byteCounter is the cipher that createStreamBuffer uses for every packet sent
                    // later. It uses the seed unchanged, while spareCounter uses each seed word
                    // plus 50: for example, seed {7, 8, 9, 10} gives {57, 58, 59, 60}.
                    client.connection.byteCounter = new IsaacCipher(sessionSeed);
                    int[] isaacKey = new int[4];
                    for (int i = 0; i < 4; i++) {
                        isaacKey[i] = sessionSeed[i] + 50;
                    }
                    client.connection.spareCounter = new IsaacCipher(isaacKey);
                    new IsaacCipher(isaacKey);
                    // spareCounter goes to ioCounter, the buffer the reply byte was read into.
                    client.connection.ioCounter.setCipher(client.connection.spareCounter, 1947789906);
                    // Game state 0 is the state the send methods require. The read offset, pending
                    // packet, previous types and pending length are then zeroed so the first
                    // packet after login is read from a clean state.
                    CacheIndexData.changeGameState(0, -1853485681);
                    client.connection.clearQueue(1866015557);
                    client.connection.ioCounter.offset = 0;
                    client.connection.pendingPacket = null;
                    client.connection.previousType = null;
                    client.connection.olderType = null;
                    client.connection.pendingLength = 0;
                    ConnectionPool.definitions.lookup.reset((byte) 29);
                    LoginSuccessHandler.resetAmsStates(16711935);
                } else {
                    // Any other reply closes the socket, and connectionState keeps the kind for
                    // getLoginStatus.
                    client.connection.closeConnection(768319555);
                }
                // Both outcomes end the attempt: the handshake is dropped, and a null loginStage
                // makes later calls return at once.
                client.connection.handshake = null;
                loginStage = null;
                return;
            }
        } catch (IOException ioe) {
            retryLoginA();
            return;
        }
    }

    public static ModeType getPendingStateC() {
        if (pendingState == null) {
            return ModeType.MODE_B;
        }
        return pendingState;
    }

    /**
     * Same as sendStringPacketC.
     */
    public static void sendStringPacketD(String text) {
        if (625121461 * client.gameState != 0) {
            return;
        }
        PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode74, client.connection.byteCounter, (byte) 20);
        buf.buffer.writeByteD(0, (byte) 0);
        int start = -129418455 * buf.buffer.offset;
        buf.buffer.writeCStringC(text, -157630226);

        buf.buffer.offset += 108853167;
        buf.buffer.encodeXteaRangeAlt(sessionSeed, start, -129418455 * buf.buffer.offset, (byte) 27);
        buf.buffer.writeByteAtOffset(buf.buffer.offset * -129418455 - start, 1927836370);
        client.connection.queuePacket(buf);
        HostPinger.sharedState = Tier3.LOWER;
    }

    static void setPendingCacheC(Grade cache) {
        DefinitionSet.pending = cache;
    }

    static void setPendingCacheD(Grade cache) {
        DefinitionSet.pending = cache;
    }

    public static Tier3 getSessionStateB() {
        if (null == HostPinger.sharedState) {
            return Tier3.LOW;
        }
        return HostPinger.sharedState;
    }

    public static String getStatusTextC() {
        return FlagConfigE.statusText;
    }

    /**
     * Queues an empty opcode42 packet, with no body, length or encoding, only while 625121461 *
     * client.gameState is 0. It then sets MODE_E and clears the status text.
     */
    public static void logout() {
        if (0 != client.gameState * 625121461) {
            return;
        }
        PooledBuffer pooledBuffer = LoaderTask.createStreamBuffer(Opcodes.opcode42, client.connection.byteCounter, (byte) 127);
        client.connection.queuePacket(pooledBuffer);
        pendingState = ModeType.MODE_E;
        FlagConfigE.statusText = null;
    }

    static void setSessionStateB(Tier3 state) {
        HostPinger.sharedState = state;
    }

    static void setSessionStateC(Tier3 state) {
        HostPinger.sharedState = state;
    }

    /**
     * Stores the text together with MODE_C.
     */
    static void setStatusAndPending(String status) {
        pendingState = ModeType.MODE_C;
        FlagConfigE.statusText = status;
    }

    /**
     * Same as setStatusAndPending.
     */
    static void setStatusAndPendingB(String status) {
        pendingState = ModeType.MODE_C;
        FlagConfigE.statusText = status;
    }

    static void setSessionStateD(Tier3 state) {
        HostPinger.sharedState = state;
    }

    /**
     * Same steps as updateLoginStage, with lengthStart and payloadStart in place of n and o;
     * failures still go through retryLoginA.
     */
    static void updateLoginStageB() {
        if (null == loginStage) {
            return;
        }
        try {
            int timeout;
            if (0 == retryCount * 761521271) {
                timeout = 250;
            } else {
                timeout = 2000;
            }
            tickCounter += 1347152507;
            if (tickCounter * 1326015667 > timeout) {
                retryLoginA();
            }
            if (loginStage == LoginStage.IDLE) {
                client.connection.setConnection(ConnectionPool.openConnection(ConnectionStage.currentSlot.dial((byte) -13), 15000, 48580350), ConnectionStage.currentSlot.host, (byte) -33);
                client.connection.clearQueue(1387983191);
                PooledBuffer loginBuffer = AudioStream.newStream(2035582745);
                loginBuffer.buffer.writeByteD(2118848731 * ClientConfig2.active.code, (byte) 41);
                loginBuffer.buffer.writeShortBE(0, 48316258);
                int lengthStart = loginBuffer.buffer.offset * -129418455;
                loginBuffer.buffer.writeShortBE(806, -1425390419);
                loginBuffer.buffer.writeShortBE(1, 1244347765);

                sessionSeed = KeyRef.sendLoginKeys(loginBuffer, -1295981309);

                // The encode range starts here, after the key block, but the backfilled length is
                // still measured from lengthStart.
                int payloadStart = -129418455 * loginBuffer.buffer.offset;
                loginBuffer.buffer.writeCStringC(client.loginName, -361883332);
                loginBuffer.buffer.writeShortBE(client.buildNumber * -859759943, -411293330);
                loginBuffer.buffer.writeIntBE(client.configParam * -1786923521, (byte) -22);
                loginBuffer.buffer.writeIntBE(-2060794317 * client.subBuildNumber, (byte) -25);
                loginBuffer.buffer.writeCStringC(WidgetKind.cachedName, -381333560);
                loginBuffer.buffer.writeByteD(RenderOptions.language.getId((byte) 60), (byte) -60);
                loginBuffer.buffer.writeByteD(client.game.id * 307592199, (byte) 41);
                Registry.readHeader(loginBuffer.buffer, (byte) 29);

                String cb = client.authToken;
                loginBuffer.buffer.writeByteD(cb == null ? 0 : 1, (byte) -41);
                if (null != cb) {
                    loginBuffer.buffer.writeCStringC(cb, -716990518);
                }

                RegionMarker.pool.writeTo(loginBuffer.buffer, -1974681518);

                loginBuffer.buffer.offset += 108853167;
                loginBuffer.buffer.encodeXteaRangeAlt(sessionSeed, payloadStart, -129418455 * loginBuffer.buffer.offset, (byte) 81);
                loginBuffer.buffer.writeShortAtB(loginBuffer.buffer.offset * -129418455 - lengthStart, (byte) 2);
                client.connection.queuePacket(loginBuffer);
                client.connection.flushOutput(-696962740);
                loginStage = LoginStage.ACTIVE;
            }
            if (loginStage != LoginStage.ACTIVE) {
                return;
            }
            if (client.connection.peekConnection(-932549121) == null) {
                retryLoginA();
                return;
            }
            if (client.connection.peekConnection(427188816).hasAvailable(1, (byte) 0)) {
                client.connection.peekConnection(1083846057).readBuffer(client.connection.ioCounter.data, 0, 1, -2058778385);
                connectionState = (ProtocolKind) ModelCache.findById(PacketSender2.buildKindArray(1264404678), client.connection.ioCounter.data[0] & 0xff, (byte) 88);
                if (ProtocolKind.KIND_F == connectionState) {
                    client.connection.byteCounter = new IsaacCipher(sessionSeed);
                    final int[] isaacKey = new int[4];
                    for (int i = 0; i < 4; i++) {
                        isaacKey[i] = sessionSeed[i] + 50;
                    }
                    client.connection.spareCounter = new IsaacCipher(isaacKey);
                    new IsaacCipher(isaacKey);
                    client.connection.ioCounter.setCipher(client.connection.spareCounter, 2039404400);
                    CacheIndexData.changeGameState(0, -1853485681);
                    client.connection.clearQueue(453100775);
                    client.connection.ioCounter.offset = 0;
                    client.connection.pendingPacket = null;
                    client.connection.previousType = null;
                    client.connection.olderType = null;
                    client.connection.pendingLength = 0;
                    ConnectionPool.definitions.lookup.reset((byte) 35);
                    LoginSuccessHandler.resetAmsStates(16711935);
                } else {
                    client.connection.closeConnection(768319555);
                }
                client.connection.handshake = null;
                loginStage = null;
                return;
            }
        } catch (IOException ioe) {
            retryLoginA();
            return;
        }
    }

    /**
     * Another copy of updateLoginStage with the same order of steps; any change to the login block
     * must be made in all three.
     */
    static void updateLoginStageC() {
        if (null == loginStage) {
            return;
        }
        try {
            int timeout;
            if (0 == retryCount * 761521271) {
                timeout = 250;
            } else {
                timeout = 2000;
            }
            tickCounter += 1347152507;
            if (tickCounter * 1326015667 > timeout) {
                retryLoginA();
            }
            if (loginStage == LoginStage.IDLE) {
                client.connection.setConnection(ConnectionPool.openConnection(ConnectionStage.currentSlot.dial((byte) -14), 15000, 716477062), ConnectionStage.currentSlot.host, (byte) -11);
                client.connection.clearQueue(981982216);
                PooledBuffer loginBuffer = AudioStream.newStream(1624237121);
                loginBuffer.buffer.writeByteD(2118848731 * ClientConfig2.active.code, (byte) -41);
                loginBuffer.buffer.writeShortBE(0, -1530346399);
                int lengthStart = loginBuffer.buffer.offset * -129418455;
                loginBuffer.buffer.writeShortBE(806, 42703438);
                loginBuffer.buffer.writeShortBE(1, -419241715);

                sessionSeed = KeyRef.sendLoginKeys(loginBuffer, 1840899871);

                int payloadStart = -129418455 * loginBuffer.buffer.offset;
                loginBuffer.buffer.writeCStringC(client.loginName, 151541236);
                loginBuffer.buffer.writeShortBE(client.buildNumber * -859759943, -85076355);
                loginBuffer.buffer.writeIntBE(client.configParam * -1786923521, (byte) -3);
                loginBuffer.buffer.writeIntBE(-2060794317 * client.subBuildNumber, (byte) -28);
                loginBuffer.buffer.writeCStringC(WidgetKind.cachedName, 855215463);
                loginBuffer.buffer.writeByteD(RenderOptions.language.getId((byte) 29), (byte) 42);
                loginBuffer.buffer.writeByteD(client.game.id * 307592199, (byte) 3);
                Registry.readHeader(loginBuffer.buffer, (byte) 8);

                String cb = client.authToken;
                loginBuffer.buffer.writeByteD(cb == null ? 0 : 1, (byte) -3);
                if (null != cb) {
                    loginBuffer.buffer.writeCStringC(cb, 252338408);
                }

                RegionMarker.pool.writeTo(loginBuffer.buffer, -1427493875);

                loginBuffer.buffer.offset += 108853167;
                loginBuffer.buffer.encodeXteaRangeAlt(sessionSeed, payloadStart, -129418455 * loginBuffer.buffer.offset, (byte) 32);
                loginBuffer.buffer.writeShortAtB(loginBuffer.buffer.offset * -129418455 - lengthStart, (byte) 2);
                client.connection.queuePacket(loginBuffer);
                client.connection.flushOutput(1153990454);
                loginStage = LoginStage.ACTIVE;
            }
            if (loginStage != LoginStage.ACTIVE) {
                return;
            }
            if (client.connection.peekConnection(1691585178) == null) {
                retryLoginA();
                return;
            }
            if (client.connection.peekConnection(191513333).hasAvailable(1, (byte) 0)) {
                client.connection.peekConnection(-1303574151).readBuffer(client.connection.ioCounter.data, 0, 1, -1410111329);
                connectionState = (ProtocolKind) ModelCache.findById(PacketSender2.buildKindArray(1445122790), client.connection.ioCounter.data[0] & 0xff, (byte) 68);
                if (ProtocolKind.KIND_F == connectionState) {
                    client.connection.byteCounter = new IsaacCipher(sessionSeed);
                    int[] isaacKey = new int[4];
                    for (int i = 0; i < 4; i++) {
                        isaacKey[i] = sessionSeed[i] + 50;
                    }
                    client.connection.spareCounter = new IsaacCipher(isaacKey);
                    new IsaacCipher(isaacKey);
                    client.connection.ioCounter.setCipher(client.connection.spareCounter, 2035775487);
                    CacheIndexData.changeGameState(0, -1853485681);
                    client.connection.clearQueue(2018373861);
                    client.connection.ioCounter.offset = 0;
                    client.connection.pendingPacket = null;
                    client.connection.previousType = null;
                    client.connection.olderType = null;
                    client.connection.pendingLength = 0;
                    ConnectionPool.definitions.lookup.reset((byte) 55);
                    LoginSuccessHandler.resetAmsStates(16711935);
                } else {
                    client.connection.closeConnection(768319555);
                }
                client.connection.handshake = null;
                loginStage = null;
                return;
            }
        } catch (IOException ioe) {
            retryLoginA();
            return;
        }
    }

    /**
     * Same layout as buildSeedPacketA.
     */
    static int[] buildSeedPacketC(PooledBuffer pooledBuffer) {
        ByteBuffer2 buf = new ByteBuffer2(518);
        int[] seed = new int[4];
        for (int i = 0; i < 4; i++) {
            seed[i] = SEED_RANDOM.nextInt(99999999);
        }
        buf.writeByteD(10, (byte) -87);
        buf.writeIntBE(seed[0], (byte) -41);
        buf.writeIntBE(seed[1], (byte) -19);
        buf.writeIntBE(seed[2], (byte) -52);
        buf.writeIntBE(seed[3], (byte) -38);
        for (int i = 0; i < 10; i++) {
            buf.writeIntBE(SEED_RANDOM.nextInt(99999999), (byte) -14);
        }
        buf.writeShortBE(SEED_RANDOM.nextInt(99999999), -2062137500);
        buf.rsaEncrypt(Menu.rsaDefaultExponent, Menu.rsaModulus, -315315241);
        pooledBuffer.buffer.writeBytes(buf.data, 0, buf.offset * -129418455, (short) 16660);
        return seed;
    }

    static void setPendingCacheE(Grade cache) {
        DefinitionSet.pending = cache;
    }

    /**
     * Same assignments as resetDefaults.
     */
    static void resetDefaultsB() {
        loginStage = LoginStage.IDLE;
        tickCounter = 0;
        retryCount = 0;
        connectionState = ProtocolKind.KIND_C;
        PlayerState.loader = WorldState.IDLE;
        DefinitionSet.pending = Grade.LOW;
        pendingState = ModeType.MODE_B;
        HostPinger.sharedState = Tier3.LOW;
        FlagConfigE.statusText = null;
    }

    /**
     * Same assignments as resetDefaults.
     */
    static void resetDefaultsC() {
        loginStage = LoginStage.IDLE;
        tickCounter = 0;
        retryCount = 0;
        connectionState = ProtocolKind.KIND_C;
        PlayerState.loader = WorldState.IDLE;
        DefinitionSet.pending = Grade.LOW;
        pendingState = ModeType.MODE_B;
        HostPinger.sharedState = Tier3.LOW;
        FlagConfigE.statusText = null;
    }

    /**
     * Same as retryLoginA apart from the cycleState argument; the update methods shown call
     * retryLoginA, not this one.
     */
    static void retryLoginB() {
        client.connection.closeConnection(768319555);
        if (761521271 * retryCount < 2) {
            ConnectionStage.currentSlot.cycleState((short) 5058);
            tickCounter = 0;
            retryCount -= 1481034425;
            loginStage = LoginStage.IDLE;
        } else {
            loginStage = null;
            connectionState = ProtocolKind.KIND_E;
            CacheIndexData.changeGameState(10, -1853485681);
        }
    }

    // Times 10000 triangle draws on an offscreen 100x100 canvas.
    public static int benchmarkRenderSpeed(byte unused) {
        try {
            Canvas canvas = new Canvas();
            canvas.setSize(100, 100);
            // Renderer bound to the 100x100 canvas; it is created before timing starts so its
            // setup cost is not counted.
            Actor2 renderer = SceneOps2.createRenderer(0, canvas, null, null, null, 0, -236600429);
            long startTime = Clock.monotonicTime((byte) -52);
            for (int i = 0; i < 10000; i++) {
                // The same triangle with fixed arguments is drawn on every pass, so the timing
                // varies only with draw cost.
                renderer.renderTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
            }
            // Elapsed time in Clock.monotonicTime's units, narrowed to int.
            int elapsed = (int) (Clock.monotonicTime((byte) -13) - startTime);
            // The canvas is filled and the renderer disposed after the second time reading, so
            // this cleanup is not timed.
            renderer.fillRect(0, 0, 100, 100, -16777216, 19542971);
            renderer.dispose(1856598454);
            return elapsed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "l.s(" + ')');
        }
    }

    static final void applyWidgetHook(ScriptState state, int unused) {
        try {
            // Uses the secondary queue when state.dirty is set and the primary queue otherwise.
            final ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
            SceneOps2.setWidgetHookValue(frame.current, state, 568142791);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "l.qv(" + ')');
        }
    }

    static final void applyFilledOp(ScriptState state, int unused) {
        try {
            // Lowers state.size, then reads the slot at the new size multiplied by 1560878347 and
            // the slot after it, lower one first.
            state.size -= -2090234554;
            PlayMode.applyFilledArray(Cleanup.activeSetting, state.indices[1560878347 * state.size], state.indices[1 + state.size * 1560878347], -2006266159);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "l.sy(" + ')');
        }
    }

    static final void applyTextCommand(ScriptState state, int unused) {
        try {
            // Lowers state.size, then writes 1 into the slot just below it when the preference
            // script state's phase is 1, and 0 otherwise.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.scriptState.getPhase((byte) 31) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "l.aoj(" + ')');
        }
    }

    static final void dispatchScript(ScriptState state, int unused) {
        try {
            // Same frame choice as applyWidgetHook; the frame's current entry and nodeList both go
            // to dispatchWidgetAction.
            ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
            RenderMode.dispatchWidgetAction(frame.current, frame.nodeList, state, 2106037244);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "l.gy(" + ')');
        }
    }

    static final void execScriptJ(ScriptState state, int unused) {
        try {
            final ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
            // Same frame choice again, passing current and nodeList to MessageKeys.execute.
            MessageKeys.execute(frame.current, frame.nodeList, state, 2077987780);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "l.ju(" + ')');
        }
    }

    static void setScriptFlag(int id, boolean active, byte dummy) {
        try {
            // Fetches or creates the entry for id under 23, then marks it active before setting
            // its count.
            SoundEffect op = ComponentLoader.getOrCreate(23, id);
            op.markActive(-1544298323);
            // Stores -1460873347 times 1 or 0, so false always stores 0.
            op.count = -1460873347 * (active ? 1 : 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "l.au(" + ')');
        }
    }

    ClientState() throws Throwable {
        try {
            // The Error is not a RuntimeException, so the catch below never runs and every
            // construction attempt fails with that Error.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "l.<init>(" + ')');
        }
    }
}
