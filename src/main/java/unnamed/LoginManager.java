/*
 * Drives a client login handshake as a state machine that can stop and resume, with all of its
 * state in static fields. A start method such as initSessionA, initSessionF, tryLoginFlag or
 * beginLogin sets the world type, the connection, the session token and the starting loginState.
 * After that the caller must keep calling updateLoginState or updateLoginStateAlt; each call runs
 * as many steps as the received bytes allow and returns early when a step must wait for more.
 * Steps pass data to one another through loginSession.ioCounter, pendingLength,
 * FrameLinker.statusCode and xteaKey; buildHandshakePacketA and B fill xteaKey, and the session
 * step clears it. Failures report a code through IntervalTable.setModeValue, close the socket and
 * restore the starting state value. The other methods set credentials, slots and options, move
 * between game states, and reset client-wide data around a login.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.SecureRandom;

public class LoginManager {
    /**
     * Decoded state codes. The step methods multiply loginState by 151662261 and compare the
     * result with these. The numbers themselves matter, not just their names, because the timeout
     * rules compare with < STATE_RESPONSE_READ and >= 66. So STATE_SEND_SESSION (81) counts as an
     * early step, while STATE_READ_LOGIN_ID (66) and STATE_READ_PLAYER (70) already qualify for
     * the longer reconnect allowance.
     */
    static final int STATE_IDLE = 1;
    static final int STATE_CONNECT_REQUEST = 12;
    static final int STATE_SEND_SESSION = 81;
    static final int STATE_RESPONSE_READ = 95;
    static final int STATE_READ_ACK = 191;
    static final int STATE_READ_OK = 4;
    static final int STATE_WAIT_RESPONSE = 116;
    static final int STATE_CHECK_STATUS = 35;
    static final int STATE_READ_REGION = 121;
    static final int STATE_READ_ROUTE = 52;
    static final int STATE_READ_LENGTH = 261;
    static final int STATE_READ_CHUNK = 150;
    static final int STATE_READ_FILES = 135;
    static final int STATE_READ_STATUS = 161;
    static final int STATE_READ_FLAGS = 46;
    static final int STATE_READ_HEADER = 183;
    static final int STATE_READ_SIZE = 246;
    static final int STATE_READ_PAYLOAD = 256;
    static final int STATE_READ_LOGIN_ID = 66;
    static final int STATE_READ_AUTH = 238;
    static final int STATE_READ_MODE = 212;
    static final int STATE_READ_PLAYER = 70;
    static final int STATE_READ_TIMEOUT = 221;
    static final int STATE_READ_EXTRA = 172;
    static final int STATE_READ_CONFIG = 143;
    static final int STATE_WAIT_DELAY = 100;
    static final int STATE_FINISH = 204;
    /**
     * World type codes, compared with worldType times 350844109. Only these two are told apart.
     * Any other decoded type never advances the tick counter, dials and cycles
     * ConnectionStage.spareSlot, and takes the non-world-one branch in every step that splits by
     * world.
     */
    static final int WORLD_TYPE_ONE = 282;
    static final int WORLD_TYPE_TWO = 168;

    /**
     * Attempt counter in encoded form. Each retry adds 785478897, and the checks multiply by
     * 479919121 before comparing with 3. beginLogin writes 0, which needs no encoding.
     */
    static int retryCount = 0;
    /**
     * Counted calls in the current attempt. It grows by 606455207 per counted call and is decoded
     * with -1152478697 for the comparison with limit. Every new attempt resets it to 0.
     */
    static int tickCounter = 0;
    static boolean statusFlag = false;
    /**
     * Four-int session key. buildHandshakePacketA and B create it; the route and token steps
     * decrypt with it and the session step encrypts and seeds ciphers with it. After that step it
     * is null until one of the builders runs again.
     */
    static int[] xteaKey;
    /**
     * Stored as the token times 1894149079935113873 and read back times 5243928944735200881. A
     * decoded -1 makes the session frame carry the username instead of a token, and makes
     * initSessionE and F request a reconnect.
     */
    static long sessionToken = -1894149079935113873L;
    /**
     * Encoded with 6397977297566387273 when read from the stream or a saved session.
     * buildReconnectPacket decodes it with -7927005270850378247.
     */
    static long sessionKey = 0L;
    /**
     * Encoded with 1416077139 when stored and decoded with 734526683 when read. A decoded -1 turns
     * off the slot route in hasPendingLogin and the response-35 reconnect switch. beginLogin
     * restores this starting value when no slot is used.
     */
    static int loginSlot = -1416077139;
    /**
     * The connection that every step reads from and writes to. The start methods set it to
     * client.connection or client.lobbyConnection before any step runs.
     */
    static Packet loginSession;
    public static String username = "";
    public static String password = "";
    static int worldType;
    /**
     * Starting value. Every failure path, resetLoginState and the successful end of the final
     * steps store it again.
     */
    static int loginState = -2044080227;
    public static int modeValue = 0;
    /**
     * Encoded option values, read with -92024549 and -2144677305 respectively. The setters store
     * them with -2047270637 and -230869129. Together with the world type they decide whether a
     * call counts toward the timeout.
     */
    public static int optionA = -200426022;
    public static int optionB = 461738258;
    public static int loginMode = -595493406;
    /**
     * Set in encoded form from the single byte read after response 21. beginLogin resets it to 0
     * except on world two.
     */
    public static int errorCode = 0;
    public static int optionC = 1541765939;
    public static int optionD = -1329534263;
    /**
     * detailValue and detailByte hold the details read after status 29 or 45. beginLogin restores
     * these starting values except on world two.
     */
    public static int detailValue = 362946467;
    public static int detailByte = -644482123;
    /**
     * Encoded copy of the four-byte value read after response 53, just before the login ends with
     * mode value 53.
     */
    public static int clearLoginFields = 0;
    /**
     * Read through -1185667345.
     */
    static int currentValue;
    /**
     * Cleared on logout.
     */
    static boolean enabled;
    /**
     * Copy of beginLogin's useSlot argument. While true, empty credentials are accepted and
     * response 35 may switch the login into reconnect mode.
     */
    static boolean pendingLogin = false;
    /**
     * Chooses the reconnect framing in the connect and session steps and raises the late-step
     * timeout to 6000. It is set by beginLogin, or by the response-35 switch.
     */
    static boolean reconnecting = false;
    public static ArchiveCache2 currentLoginConnection;
    /**
     * When set, a response of 2 clears it and restarts the handshake from the connect value
     * instead of going on.
     */
    static boolean restartPending = false;

    // Advances the login handshake by one step; state values are stored multiplied by an obfuscation key.
    static final void updateLoginState() {
        // Does nothing while the decoded state is STATE_IDLE or STATE_WAIT_DELAY. The steps below
        // are separate if blocks, not an else chain. So when a step stores a value that a later
        // test matches, that later step runs in the same call, and when it would wait it returns
        // and resumes on a later call.
        if (loginState * 151662261 != STATE_IDLE && STATE_WAIT_DELAY != loginState * 151662261) {
            try {
                int limit;
                // The first attempt gets 500 counted calls while the decoded state number is below
                // 95; later attempts and later steps get 2000. Example: the first attempt in
                // STATE_CHECK_STATUS (35) gets 500, and the same state on a second attempt gets
                // 2000.
                if (0 == retryCount * 479919121 && loginState * 151662261 < STATE_RESPONSE_READ) {
                    limit = 500;
                } else {
                    limit = 2000;
                }

                // A reconnect gets 6000 once the decoded state number is 66 or more, whatever the
                // two values above chose. Example: reconnecting in STATE_RESPONSE_READ (95) gives
                // 6000, while STATE_CHECK_STATUS (35) keeps 500 or 2000.
                if (reconnecting && loginState * 151662261 >= 66) {
                    limit = 6000;
                }

                // A call counts toward the timeout only for world one, and only when the state is
                // not STATE_READ_MODE and optionA does not decode to 42. For world two it counts
                // only when optionB decodes to neither 49 nor 52. Other world types never add to
                // the counter here.
                if (350844109 * worldType == WORLD_TYPE_ONE && loginState * 151662261 != STATE_READ_MODE && 42 != optionA * -92024549 || 350844109 * worldType == WORLD_TYPE_TWO && optionB * -2144677305 != 49 && 52 != -2144677305 * optionB) {
                    tickCounter += 606455207;
                }

                // Timeout handling. The socket is closed first either way. Once three retries have
                // been counted, the login ends with mode value -5. Before that, the endpoint is
                // cycled and the attempt restarts from the connect value that beginLogin also
                // stores.
                if (tickCounter * -1152478697 > limit) {
                    loginSession.closeConnection(768319555);
                    // The decoded count is 0 on the first attempt, so the first three timeouts
                    // retry and the fourth gives up.
                    if (479919121 * retryCount >= 3) {
                        // Restores the starting value of loginState, the same one resetLoginState
                        // stores, before the mode value and the client state are updated.
                        loginState = -2044080227;
                        IntervalTable.setModeValue(-5, (byte) 2);
                        EntityUpdates.updateClientState(-1185993178);
                        return;
                    }

                    // cycleState is called on the same endpoint that the connect step dials for
                    // this world type: ScriptOps4.sharedRef for world one,
                    // ConnectionStage.spareSlot for the rest.
                    if (WORLD_TYPE_ONE == worldType * 350844109) {
                        ScriptOps4.sharedRef.cycleState((short) 20218);
                    } else {
                        ConnectionStage.spareSlot.cycleState((short) 28149);
                    }
                    // The counter resets to plain 0 and the retry count grows by its encoded step.
                    // The restart value is the one beginLogin stores, so the next call starts the
                    // connect step again.
                    tickCounter = 0;
                    retryCount += 785478897;
                    loginState = 1240841052;
                }

                // Opens a new socket on each entry, so a retry never reuses the old stream. World
                // one connects through ScriptOps4.sharedRef and every other world type through
                // ConnectionStage.spareSlot.
                if (loginState * 151662261 == STATE_CONNECT_REQUEST) {
                    if (worldType * 350844109 == WORLD_TYPE_ONE) {
                        // Dials the endpoint, passing 15000 as openConnection's second argument,
                        // and hands setConnection the endpoint's host together with the new
                        // connection.
                        loginSession.setConnection(ConnectionPool.openConnection(ScriptOps4.sharedRef.dial((byte) -46), 15000, 1878606159), ScriptOps4.sharedRef.host, (byte) -110);
                    } else {
                        loginSession.setConnection(ConnectionPool.openConnection(ConnectionStage.spareSlot.dial((byte) -16), 15000, 389842355), ConnectionStage.spareSlot.host, (byte) -4);
                    }

                    // Clears anything queued by an earlier attempt before this connection's first
                    // frame is built.
                    loginSession.clearQueue(103007580);
                    PooledBuffer pooled = AudioStream.newStream(871815868);
                    // A reconnect sends a framed block: code byte, a two-byte zero placeholder,
                    // then a body whose length is filled in at the end. A fresh login sends only
                    // the LOGIN_INIT code byte.
                    if (reconnecting) {
                        pooled.buffer.writeByte(2118848731 * DisplayMode2.RECONNECT_INIT.code, (byte) 63);
                        pooled.buffer.writeShortBE(0, -531154287);
                        // Offsets are stored encoded; multiplying by -129418455 gives the byte
                        // position. start marks the first body byte, right after the placeholder,
                        // and the final length is measured from it.
                        int start = -129418455 * pooled.buffer.offset;
                        pooled.buffer.writeIntBE(806, (byte) -100);
                        pooled.buffer.writeIntBE(1, (byte) -9);
                        if (350844109 * worldType == WORLD_TYPE_ONE) {
                            // Only world one adds this byte: 1 when the decoded game state is 2,
                            // otherwise 0.
                            pooled.buffer.writeByte(client.gameState * 625121461 == 2 ? 1 : 0);
                        }

                        // Everything written into where goes through rsaEncrypt before it is
                        // copied into the packet, so the slot, build number and session id never
                        // appear in plain form.
                        ByteBuffer2 where = SettingsSyncPacket.createSessionKeys((byte) 77);
                        where.writeByte(loginSlot * 734526683);
                        where.writeShortBE((int) (Math.random() * 9.9999999E7D), -550336244);
                        where.writeByte(RenderOptions.language.getId((byte) -17), (byte) -8);
                        where.writeIntBE(client.buildNumber * -859759943, (byte) -102);

                        // Six random ints go into the block between the build number and the
                        // session id, before it is RSA-encrypted.
                        for (int level = 0; level < 6; ++level) {
                            where.writeIntBE((int) (Math.random() * 9.9999999E7D), (byte) -85);
                        }

                        where.writeLong64(client.sessionId * -4200999674847952111L);
                        where.writeByte(307592199 * client.game.id, (byte) -95);
                        where.writeByte((int) (Math.random() * 9.9999999E7));
                        where.rsaEncrypt(Menu.rsaDefaultExponent, Menu.rsaModulus, 208185256);
                        // The length copied is where.offset read after rsaEncrypt has run, so the
                        // frame carries the encrypted block as rsaEncrypt left it.
                        pooled.buffer.writeBytes(where.data, 0, -129418455 * where.offset, (short) 20448);
                        // writeShortAtB receives the body length, the current offset minus start.
                        // Example: with start 3 and the body ending at offset 203, it gets 200.
                        pooled.buffer.writeShortAtB(pooled.buffer.offset * -129418455 - start, (byte) 2);
                    } else {
                        pooled.buffer.writeByte(DisplayMode2.LOGIN_INIT.code * 2118848731, (byte) 44);
                    }

                    // Sends and flushes before storing the next state. An IOException here goes to
                    // the catch block, which retries or gives up.
                    loginSession.sendPacket(pooled, (byte) -128);
                    loginSession.flushOutput(149332313);
                    loginState = 1471636087;
                }

                // Waits for one status byte, copies it into ioCounter.data and rewinds before
                // parsing. A non-zero status ends the login: it is passed to AudioStream.reserved
                // and used as the mode value, then the socket is closed.
                if (loginState * 151662261 == STATE_CHECK_STATUS) {
                    if (!loginSession.peekConnection(995609403).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-443648244).readBuffer(loginSession.ioCounter.data, 0, 1, -1626130779);
                    loginSession.ioCounter.offset = 0;
                    int status = loginSession.ioCounter.readUnsignedByte((byte) 1);
                    if (status != 0) {
                        loginState = -2044080227;
                        AudioStream.reserved(status, -1341637635);
                        IntervalTable.setModeValue(status, (byte) 2);
                        loginSession.closeConnection(768319555);
                        EntityUpdates.updateClientState(-1185993178);
                        return;
                    }

                    // The offset is rewound again so later steps start from 0. Reconnects and
                    // fresh logins continue with different encoded states.
                    loginSession.ioCounter.offset = 0;
                    if (reconnecting) {
                        loginState = 461590070;
                    } else {
                        loginState = 1933226157;
                    }
                }

                // Reads a two-byte length and keeps it in ioCounter.offset instead of a separate
                // field. The next step reads it back as the byte count to wait for, so the offset
                // must not change between them. Example: bytes 0x00 and 0x40 make it wait for 64
                // bytes.
                if (loginState * 151662261 == STATE_READ_FLAGS) {
                    if (!loginSession.peekConnection(564096160).hasAvailable(2, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-953548136).readBuffer(loginSession.ioCounter.data, 0, 2, -1728523899);
                    loginSession.ioCounter.offset = 0;
                    loginSession.ioCounter.offset = loginSession.ioCounter.readUnsignedShort((byte) 61) * 629117209;
                    loginState = 1082010596;
                }

                if (STATE_READ_ROUTE == loginState * 151662261) {
                    if (!loginSession.peekConnection(-1552043933).hasAvailable(loginSession.ioCounter.offset * -129418455, (byte) 0)) {
                        return;
                    }

                    // Reads the whole block and decrypts it with the current xteaKey. It then
                    // rewinds and reads a checked C string, which goes to UrlOpener.openUrl with a
                    // preference value and the applet.
                    loginSession.peekConnection(1502452436).readBuffer(loginSession.ioCounter.data, 0, -129418455 * loginSession.ioCounter.offset, -1179036771);
                    loginSession.ioCounter.decodeXteaAllB(xteaKey, 183625057);
                    loginSession.ioCounter.offset = 0;
                    String url = loginSession.ioCounter.readCStringChecked2((short) 15942);
                    loginSession.ioCounter.offset = 0;
                    UrlOpener.openUrl(url, true, GameState.preferences.alternate.getScaled((byte) -53), App.applet, 1157479135);
                    loginState = -1765308806;
                }

                // Reads one byte per call. Only the value 1 moves on. Any other byte is consumed
                // and the state stays the same, so the next call reads another byte.
                if (loginState * 151662261 == STATE_READ_LOGIN_ID) {
                    if (!loginSession.peekConnection(277012582).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-2006413739).readBuffer(loginSession.ioCounter.data, 0, 1, -2083428336);
                    if (1 == (loginSession.ioCounter.data[0] & 255)) {
                        loginState = -1351695122;
                    }
                }

                // Waits for exactly 16 bytes, the two eight-byte longs read after decryption. The
                // first becomes sessionToken and the second sessionKey, both stored encoded. The
                // state then moves to the value a fresh login takes after a zero status byte.
                if (STATE_READ_PLAYER == loginState * 151662261) {
                    if (!loginSession.peekConnection(1870011559).hasAvailable(16, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-1792750511).readBuffer(loginSession.ioCounter.data, 0, 16, -1666377416);
                    // The offset gets a value before decodeXteaAllB works on this same buffer, and
                    // is rewound to 0 before the two longs are read.
                    loginSession.ioCounter.offset = 1475940752;
                    loginSession.ioCounter.decodeXteaAllB(xteaKey, 872356847);
                    loginSession.ioCounter.offset = 0;
                    sessionToken = loginSession.ioCounter.readLongBE2((byte) 110) * 1894149079935113873L;
                    sessionKey = loginSession.ioCounter.readLongBE2((byte) 104) * 6397977297566387273L;
                    loginState = 1933226157;
                }

                // Builds the main login frame. Both world layouts write a code byte, a two-byte
                // length placeholder, a handshake part for fresh logins only, and then client
                // details. Both finish by XTEA-encoding from encryptStart to the end and then
                // filling in the length.
                if (STATE_SEND_SESSION == loginState * 151662261) {
                    loginSession.ioCounter.offset = 0;
                    loginSession.clearQueue(277119414);
                    PooledBuffer pooled = AudioStream.newStream(1781349593);
                    ByteStream st = pooled.buffer;
                    if (WORLD_TYPE_ONE == 350844109 * worldType) {
                        DisplayMode2 mode;
                        if (reconnecting) {
                            mode = DisplayMode2.RECONNECT;
                        } else {
                            mode = DisplayMode2.LOGIN_TYPE_ONE;
                        }

                        st.writeByte(2118848731 * mode.code, (byte) -14);
                        st.writeShortBE(0, 1676837986);
                        // start is where the length is measured from. encryptStart begins at the
                        // same place, so on a reconnect, which skips the handshake part, the whole
                        // body is XTEA-encoded.
                        int start = -129418455 * st.offset;
                        int encryptStart = -129418455 * st.offset;
                        // A fresh login writes two ints, a game-state byte and the block from
                        // ScriptFunctions.buildHandshake. It then moves encryptStart past that
                        // block, so the block stays outside the XTEA range.
                        if (!reconnecting) {
                            st.writeIntBE(806, (byte) -52);
                            st.writeIntBE(1, (byte) -105);
                            st.writeByte(2 == 625121461 * client.gameState ? 1 : 0);
                            int callback = st.offset * -129418455;
                            ByteBuffer2 where = ScriptFunctions.buildHandshake((byte) -80);
                            st.writeBytes(where.data, 0, where.offset * -129418455, (short) 30217);
                            encryptStart = -129418455 * st.offset;
                            // Flag byte 1 means the decoded token is -1 and a null-terminated
                            // username follows. Flag 0 means the eight-byte token follows instead.
                            st.writeByte(5243928944735200881L * sessionToken == -1L ? 1 : 0);
                            if (-1L == 5243928944735200881L * sessionToken) {
                                st.writeStringNul(username);
                            } else {
                                st.writeLong64(sessionToken * 5243928944735200881L);
                            }
                        }

                        // Client details are written in a fixed order. Moving, adding or dropping
                        // a field shifts every later position in the frame.
                        st.writeByte(OrientationMath.getRenderMode(-1928010411));
                        st.writeShortBE(216063829 * client.canvasWidth, -26616548);
                        st.writeShortBE(client.canvasHeight * -1922271379, 276117669);
                        st.writeByte(GameState.preferences.displayMode.getScaled((byte) -71), (byte) -28);
                        Registry.readHeader(st, (byte) -19);
                        st.writeStringNul(client.settingsString);
                        st.writeIntBE(client.buildNumber * -859759943, (byte) -125);
                        ByteBuffer2 settingsData = GameState.preferences.buildSnapshot(-1442157582);
                        // The settings snapshot is prefixed with its size as one byte, so the
                        // snapshot must fit in 255 bytes for the prefix to hold its full length.
                        st.writeByte(settingsData.offset * -129418455, (byte) -31);
                        st.writeBytes(settingsData.data, 0, settingsData.offset * -129418455, (short) 21014);
                        // Marks that the login details have been written before the rest of the
                        // frame is appended.
                        client.loginDataSent = true;
                        // The pool is written into a buffer sized by size(), and the whole backing
                        // array is copied, not only up to the buffer's offset.
                        ByteBuffer2 poolData = new ByteBuffer2(RegionMarker.pool.size(1231197214));
                        RegionMarker.pool.writeTo(poolData, -1498724645);
                        st.writeBytes(poolData.data, 0, poolData.data.length, (short) 32177);
                        st.writeIntBE(-1881797539 * client.handshakeCounter, (byte) -3);
                        st.writeIntBE(client.configParam * -1786923521, (byte) -43);
                        st.writeIntBE(client.subBuildNumber * -2060794317, (byte) -4);
                        st.writeCStringC(WidgetKind.cachedName, 1547888781);
                        // A presence byte comes first, and the string follows only when
                        // client.optionalParam is not null.
                        st.writeByte(null == client.optionalParam ? 0 : 1);
                        if (null != client.optionalParam) {
                            st.writeStringNul(client.optionalParam);
                        }

                        // Three flag bytes follow, each 1 or 0: the result of
                        // sharedSettings.matches, featureEnabled and extraEnabled.
                        st.writeByte(CameraController.sharedSettings.matches("jagtheora", (byte) 89) ? 1 : 0);
                        st.writeByte(client.featureEnabled ? 1 : 0);
                        st.writeByte(client.extraEnabled ? 1 : 0);
                        st.writeByte(592230511 * Menu.cacheCursor);
                        st.writeIntBE(client.systemParam * -570776577, (byte) -61);
                        st.writeStringNul(client.clientParam);
                        // Writes 0 when a current slot exists and its decoded hash equals
                        // ScriptOps4.sharedRef's, otherwise 1. The decoded hashes of the spare and
                        // pending slots follow as two shorts.
                        st.writeByte(ConnectionStage.currentSlot != null && -1232722993 * ConnectionStage.currentSlot.hash == -1232722993 * ScriptOps4.sharedRef.hash ? 0 : 1);
                        st.writeShortBE(ConnectionStage.spareSlot.hash * -1232722993, -431669076);
                        st.writeShortBE(ConnectionStage.pendingSlot.hash * -1232722993, -1542900819);
                        ZoneCache.writeConfigPackets(st, -697536515);
                        // XTEA runs after every field is written and before the length is filled
                        // in. The code byte and the length placeholder lie before encryptStart and
                        // stay plain.
                        st.encodeXteaRangeAlt(xteaKey, encryptStart, st.offset * -129418455, (byte) 31);
                        st.writeShortAtB(-129418455 * st.offset - start, (byte) 2);
                    } else {
                        // World two uses its own code and leaves the game-state byte out of the
                        // handshake part. It puts the game id and language first among the details
                        // and writes fewer client fields in a different order.
                        DisplayMode2 mode;
                        if (reconnecting) {
                            mode = DisplayMode2.RECONNECT;
                        } else {
                            mode = DisplayMode2.LOGIN_TYPE_TWO;
                        }

                        st.writeByte(2118848731 * mode.code, (byte) -9);
                        st.writeShortBE(0, -189190501);
                        int start = -129418455 * st.offset;
                        int encryptStart = -129418455 * st.offset;
                        if (!reconnecting) {
                            st.writeIntBE(806, (byte) -10);
                            st.writeIntBE(1, (byte) -123);
                            ByteBuffer2 where = ScriptFunctions.buildHandshake((byte) -37);
                            st.writeBytes(where.data, 0, where.offset * -129418455, (short) 23394);
                            encryptStart = st.offset * -129418455;
                            st.writeByte(-1L == sessionToken * 5243928944735200881L ? 1 : 0);
                            if (-1L == 5243928944735200881L * sessionToken) {
                                st.writeStringNul(username);
                            } else {
                                st.writeLong64(sessionToken * 5243928944735200881L);
                            }
                        }

                        st.writeByte(307592199 * client.game.id, (byte) -50);
                        st.writeByte(RenderOptions.language.getId((byte) 59), (byte) -38);
                        st.writeByte(OrientationMath.getRenderMode(-1690467090));
                        st.writeShortBE(216063829 * client.canvasWidth, 798979316);
                        st.writeShortBE(client.canvasHeight * -1922271379, 396841271);
                        st.writeByte(GameState.preferences.displayMode.getScaled((byte) -47), (byte) 48);
                        Registry.readHeader(st, (byte) 33);
                        st.writeStringNul(client.settingsString);
                        ByteBuffer2 settingsData = GameState.preferences.buildSnapshot(-1184592010);
                        st.writeByte(-129418455 * settingsData.offset, (byte) -4);
                        st.writeBytes(settingsData.data, 0, -129418455 * settingsData.offset, (short) 1115);
                        ByteBuffer2 poolData = new ByteBuffer2(RegionMarker.pool.size(-1354651654));
                        RegionMarker.pool.writeTo(poolData, -1836757425);
                        st.writeBytes(poolData.data, 0, poolData.data.length, (short) 29686);
                        st.writeIntBE(client.handshakeCounter * -1881797539, (byte) -102);
                        st.writeCStringC(WidgetKind.cachedName, -733400317);
                        st.writeIntBE(client.buildNumber * -859759943, (byte) -29);
                        st.writeIntBE(client.systemParam * -570776577, (byte) -47);
                        st.writeStringNul(client.clientParam);
                        st.writeByte(Menu.cacheCursor * 592230511);
                        ZoneCache.writeConfigPackets(st, -1612918085);
                        st.encodeXteaRangeAlt(xteaKey, encryptStart, st.offset * -129418455, (byte) 101);
                        st.writeShortAtB(-129418455 * st.offset - start, (byte) 2);
                    }

                    // After sending, ISAAC ciphers are seeded from xteaKey. byteCounter gets the
                    // key as sent; then 50 is added to each int and spareCounter is seeded from
                    // the changed key, so the order of these steps matters. Example: a key of 10,
                    // 20, 30, 40 becomes 60, 70, 80, 90 for spareCounter.
                    loginSession.sendPacket(pooled, (byte) -31);
                    loginSession.flushOutput(879320447);
                    loginSession.byteCounter = new IsaacCipher(xteaKey);
                    int index = 0;

                    while (index < 4) {
                        xteaKey[index] += 50;
                        ++index;
                    }

                    loginSession.spareCounter = new IsaacCipher(xteaKey);
                    new IsaacCipher(xteaKey);
                    // From here on, ioCounter uses spareCounter, the cipher seeded from the
                    // adjusted key.
                    loginSession.ioCounter.setCipher(loginSession.spareCounter, 1946131700);
                    // The key is dropped once both ciphers exist. Any step that calls decodeXteaAllB
                    // after this point would receive null.
                    xteaKey = null;
                    // The step for STATE_READ_MODE and one branch of STATE_READ_AUTH store this
                    // same value, so both lead back to reading response bytes.
                    loginState = -914093245;
                }

                // Reads one response byte and branches on it. Some codes move to a state that
                // reads more data. Some return with the socket still open. The remaining ones end
                // the login and report the code through IntervalTable.setModeValue.
                if (STATE_RESPONSE_READ == loginState * 151662261) {
                    if (!loginSession.peekConnection(-640645243).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(1244082534).readBuffer(loginSession.ioCounter.data, 0, 1, -2035246297);
                    int response = loginSession.ioCounter.readUnsignedByte((byte) 22);
                    loginSession.ioCounter.offset = 0;
                    // Response 21 stores a new encoded state without returning, so a later test in
                    // this call may go on reading.
                    if (21 == response) {
                        loginState = 1774395701;
                    } else {
                        // Response 1 sets mode value 1 and returns with a new encoded state,
                        // leaving the socket open.
                        if (1 == response) {
                            loginState = 1750407508;
                            IntervalTable.setModeValue(response, (byte) 2);
                            return;
                        }

                        // Response 52 is kept in FrameLinker.statusCode, in encoded form, for a
                        // later step.
                        if (response == 52) {
                            FrameLinker.statusCode = 697207735 * response;
                            loginState = -770164087;
                        } else if (response == 2) {
                            if (restartPending) {
                                restartPending = false;
                                loginState = 1240841052;
                                return;
                            }

                            // Only world one resets the tracked slots of Resources2.syncTracker,
                            // which the later pair-reading step fills.
                            if (WORLD_TYPE_ONE == 350844109 * worldType) {
                                // Clears the tracked slots before the state that leads to the
                                // pair-reading step.
                                Resources2.syncTracker.resetTracked(1723105492);
                                loginState = 701472000;
                            } else {
                                loginState = -245696333;
                            }
                        } else if (response == 15) {
                            // Response 15 gives pendingLength a fixed encoded value before the
                            // state changes.
                            loginSession.pendingLength = 723786010;
                            loginState = -380538596;
                        } else {
                            // Response 23 is retried with the tick count reset and the socket
                            // closed, but without cycleState. This happens only while fewer than
                            // three retries were counted; after that, 23 falls through to the
                            // generic failure below.
                            if (response == 23 && 479919121 * retryCount < 3) {
                                tickCounter = 0;
                                retryCount += 785478897;
                                loginState = 1240841052;
                                loginSession.closeConnection(768319555);
                                return;
                            }

                            // Response 42 sets mode value 42 and returns with the socket open.
                            if (response == 42) {
                                loginState = 446688772;
                                IntervalTable.setModeValue(response, (byte) 2);
                                return;
                            }

                            // Response 49 on world two (the literal 168), outside game state 12,
                            // leaves the state unchanged, so the next call reads another response
                            // byte. The mode value is set only when optionB does not decode to 52.
                            if (worldType * 350844109 == 168 && 49 == response && 12 != 625121461 * client.gameState) {
                                if (52 != optionB * -2144677305) {
                                    IntervalTable.setModeValue(response, (byte) 2);
                                }

                                return;
                            }

                            // Response 35 during a slot login that is not yet a reconnect turns it
                            // into one and restarts. Example: pendingLogin true, loginSlot
                            // decoding to 4, reconnecting false; reconnecting becomes true, ticks
                            // reset, the socket closes, and retryCount is left unchanged.
                            if (pendingLogin && !reconnecting && -1 != 734526683 * loginSlot && response == 35) {
                                reconnecting = true;
                                tickCounter = 0;
                                loginState = 1240841052;
                                loginSession.closeConnection(768319555);
                                return;
                            }

                            // Every code not handled above ends the login with itself as the mode
                            // value. Only 53 moves on to read more data.
                            if (53 != response) {
                                loginState = -2044080227;
                                IntervalTable.setModeValue(response, (byte) 2);
                                loginSession.closeConnection(768319555);
                                EntityUpdates.updateClientState(-1185993178);
                                return;
                            }

                            loginState = -332562210;
                        }
                    }
                }

                // Reads one byte into errorCode, stored encoded. The login then ends with mode
                // value 21 whatever the byte was.
                if (loginState * 151662261 == STATE_READ_REGION) {
                    if (!loginSession.peekConnection(303884055).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(576049524).readBuffer(loginSession.ioCounter.data, 0, 1, -2041307467);
                    errorCode = (loginSession.ioCounter.data[0] & 255) * 1063850734;
                    loginState = -2044080227;
                    IntervalTable.setModeValue(21, (byte) 2);
                    loginSession.closeConnection(768319555);
                    EntityUpdates.updateClientState(-1185993178);
                    return;
                }

                // Reads a big-endian 16-bit value by hand. Example: bytes 0x01 and 0x2C give 256 +
                // 44 = 300, stored encoded in modeValue. The state then goes back to reading
                // responses.
                if (loginState * 151662261 == STATE_READ_MODE) {
                    if (!loginSession.peekConnection(-420607114).hasAvailable(2, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(505876070).readBuffer(loginSession.ioCounter.data, 0, 2, -1372065700);
                    modeValue = (((loginSession.ioCounter.data[0] & 255) << 8) + (loginSession.ioCounter.data[1] & 255)) * -1778970243;
                    loginState = -914093245;
                    return;
                }

                // Reads a four-byte int into clearLoginFields, rewinds, and ends the login with
                // mode value 53.
                if (STATE_READ_SIZE == loginState * 151662261) {
                    if (!loginSession.peekConnection(-84719087).hasAvailable(4, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(517557251).readBuffer(loginSession.ioCounter.data, 0, 4, -936308296);
                    clearLoginFields = loginSession.ioCounter.readIntBE((byte) 13) * 2115309205;
                    loginSession.ioCounter.offset = 0;
                    loginState = -2044080227;
                    IntervalTable.setModeValue(53, (byte) 2);
                    loginSession.closeConnection(768319555);
                    EntityUpdates.updateClientState(-1185993178);
                    return;
                }

                // How many bytes to read depends on the status saved earlier: 29 needs one byte,
                // 45 needs three. Any other saved status throws IllegalStateException. That is not
                // an IOException, so it leaves this method through the catch block unhandled.
                if (STATE_READ_ACK == loginState * 151662261) {
                    if (29 == FrameLinker.statusCode * 898843143) {
                        if (!loginSession.peekConnection(165109246).hasAvailable(1, (byte) 0)) {
                            return;
                        }

                        loginSession.peekConnection(950014144).readBuffer(loginSession.ioCounter.data, 0, 1, -1539468346);
                        detailByte = 644482123 * (loginSession.ioCounter.data[0] & 255);
                    } else {
                        if (45 != 898843143 * FrameLinker.statusCode) {
                            throw new IllegalStateException();
                        }

                        if (!loginSession.peekConnection(-301269692).hasAvailable(3, (byte) 0)) {
                            return;
                        }

                        // Three bytes: detailByte from the first, detailValue from the next two as
                        // big-endian. Example: 7, 0x00, 0x0A give detailByte 7 and detailValue 10.
                        // Both branches then end the login with the saved status as the mode
                        // value.
                        loginSession.peekConnection(982541199).readBuffer(loginSession.ioCounter.data, 0, 3, -1805582867);
                        detailByte = 644482123 * (loginSession.ioCounter.data[0] & 255);
                        detailValue = (((loginSession.ioCounter.data[1] & 255) << 8) + (loginSession.ioCounter.data[2] & 255)) * -362946467;
                    }

                    loginState = -2044080227;
                    IntervalTable.setModeValue(FrameLinker.statusCode * 898843143, (byte) 2);
                    loginSession.closeConnection(768319555);
                    EntityUpdates.updateClientState(-1185993178);
                    return;
                }

                // The two-byte length is kept in LoginMessage.messageLength for the next step, which runs
                // on a later call because of the return.
                if (loginState * 151662261 == STATE_READ_TIMEOUT) {
                    if (!loginSession.peekConnection(174158643).hasAvailable(2, (byte) 0)) {
                        return;
                    }

                    // The offset is rewound before and after reading the length, so the next step
                    // starts reading at byte 0.
                    loginSession.peekConnection(1004746414).readBuffer(loginSession.ioCounter.data, 0, 2, -2111152511);
                    loginSession.ioCounter.offset = 0;
                    LoginMessage.messageLength = loginSession.ioCounter.readUnsignedShort((byte) 16) * 1455220821;
                    loginSession.ioCounter.offset = 0;
                    loginState = -1159789578;
                    return;
                }

                // Waits for the whole message, then copies it into an array one element longer.
                // The extra element stays zero because Java zero-fills new arrays. The string read
                // from that array is opened with Browser.openUrl.
                if (loginState * 151662261 == STATE_READ_AUTH) {
                    if (!loginSession.peekConnection(544903086).hasAvailable(-2092378883 * LoginMessage.messageLength, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-1363038343).readBuffer(loginSession.ioCounter.data, 0, -2092378883 * LoginMessage.messageLength, -1746705185);
                    loginSession.ioCounter.offset = 0;
                    byte[] data = new byte[1 + LoginMessage.messageLength * -2092378883];
                    loginSession.ioCounter.readBytes(data, 0, -2092378883 * LoginMessage.messageLength, -37858412);
                    loginSession.ioCounter.offset = 0;
                    Browser.openUrl(new ByteBuffer2(data).readString(1560878347), true, App.applet, (byte) 0);
                    IntervalTable.setModeValue(FrameLinker.statusCode * 898843143, (byte) 2);
                    // On world two outside game state 12, the socket stays open and the state goes
                    // back to reading responses. Everywhere else the login ends here, after the
                    // mode value was set from FrameLinker.statusCode.
                    if (worldType * 350844109 == WORLD_TYPE_TWO && client.gameState * 625121461 != 12) {
                        loginState = -914093245;
                        return;
                    }

                    loginState = -2044080227;
                    loginSession.closeConnection(768319555);
                    EntityUpdates.updateClientState(-1185993178);
                    return;
                }

                // Reads a two-byte length into pendingLength, which the next step uses as the
                // number of bytes to wait for.
                if (loginState * 151662261 == STATE_READ_PAYLOAD) {
                    if (!loginSession.peekConnection(794442621).hasAvailable(2, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(1983650618).readBuffer(loginSession.ioCounter.data, 0, 2, -1672592712);
                    loginSession.ioCounter.offset = 0;
                    loginSession.pendingLength = loginSession.ioCounter.readUnsignedShort((byte) 104) * 1785590643;
                    loginState = -928994543;
                }

                // Reads pendingLength bytes. The first byte is an acknowledge flag. The rest is
                // parsed as id and payload pairs until the offset reaches the length, and each
                // pair is inserted into Resources2.syncTracker.storage under its key.
                if (loginState * 151662261 == STATE_READ_LENGTH) {
                    if (!loginSession.peekConnection(692257182).hasAvailable(loginSession.pendingLength * 815229371, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-1001824011).readBuffer(loginSession.ioCounter.data, 0, loginSession.pendingLength * 815229371, -683786571);
                    loginSession.ioCounter.offset = 0;
                    boolean acknowledge = 1 == loginSession.ioCounter.readUnsignedByte((byte) 3);

                    while (-129418455 * loginSession.ioCounter.offset < loginSession.pendingLength * 815229371) {
                        IdObjectPair pair = ScriptOps10.clientState.readPair(loginSession.ioCounter, (short) 7681);
                        Resources2.syncTracker.storage.insertAt(pair.keyId * -678052361, pair.payload, 116563067);
                    }

                    // When the flag byte is 1, a one-byte ACKNOWLEDGE frame is sent and flushed
                    // before the state changes. Otherwise the state is set to the same value that
                    // response 2 uses on world one.
                    if (acknowledge) {
                        PooledBuffer ackPacket = AudioStream.newStream(1042753265);
                        ackPacket.buffer.writeByte(2118848731 * DisplayMode2.ACKNOWLEDGE.code, (byte) -76);
                        loginSession.sendPacket(ackPacket, (byte) -105);
                        loginSession.flushOutput(-2009242611);
                        loginState = -1072923701;
                    } else {
                        loginState = 701472000;
                    }
                }

                // The literal 135 is the value of STATE_READ_FILES. One byte: 2 continues; 29 and
                // 45, the two statuses STATE_READ_ACK accepts, are kept in FrameLinker.statusCode;
                // anything else ends the login with that code.
                if (135 == loginState * 151662261) {
                    if (!loginSession.peekConnection(-370287214).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-491143105).readBuffer(loginSession.ioCounter.data, 0, 1, -887763105);
                    int response = loginSession.ioCounter.data[0] & 255;
                    if (2 != response) {
                        if (response != 29 && 45 != response) {
                            loginState = -2044080227;
                            IntervalTable.setModeValue(response, (byte) 2);
                            loginSession.closeConnection(768319555);
                            EntityUpdates.updateClientState(-1185993178);
                            return;
                        }

                        FrameLinker.statusCode = 697207735 * response;
                        loginState = 422700579;
                        return;
                    }

                    loginState = -245696333;
                }

                // One byte gives the length of the account block, so the block is at most 255
                // bytes.
                if (loginState * 151662261 == STATE_READ_CONFIG) {
                    if (!loginSession.peekConnection(-342974799).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(467971333).readBuffer(loginSession.ioCounter.data, 0, 1, -2009223331);
                    WireGlobals.chunkLength = -135998011 * (loginSession.ioCounter.data[0] & 255);
                    loginState = -1669356034;
                }

                // Waits for the whole account block, then parses it by position. World one and the
                // other worlds use different field orders, and changing either order shifts every
                // field after it.
                if (loginState * 151662261 == STATE_READ_CHUNK) {
                    ByteStream stream = loginSession.ioCounter;
                    if (WORLD_TYPE_ONE == 350844109 * worldType) {
                        if (!loginSession.peekConnection(783888503).hasAvailable(1517543693 * WireGlobals.chunkLength, (byte) 0)) {
                            return;
                        }

                        loginSession.peekConnection(713463911).readBuffer(stream.data, 0, WireGlobals.chunkLength * 1517543693, -1975451471);
                        stream.offset = 0;
                        // World one reads: tier, status, four flag bytes, a 16-bit player index,
                        // another flag, a 24-bit account index, the shared flag and a string. Each
                        // flag is true only for the byte value 1.
                        client.accountTier = stream.readUnsignedByte((byte) -10) * -672921031;
                        client.accountStatus = stream.readUnsignedByte((byte) -60) * 1430524349;
                        client.accountRestricted = stream.readUnsignedByte((byte) -96) == 1;
                        client.accountOption = stream.readUnsignedByte((byte) 74) == 1;
                        client.accountVerified = stream.readUnsignedByte((byte) 2) == 1;
                        client.accountNotice = stream.readUnsignedByte((byte) -48) == 1;
                        client.localPlayerIndex = stream.readUnsignedShort((byte) 14) * -750645961;
                        client.accountFlagged = stream.readUnsignedByte((byte) -117) == 1;
                        client.accountIndex = stream.readMediumBE(2130559190) * -127856503;
                        client.accountShared = stream.readUnsignedByte((byte) -84) == 1;
                        ServerInfo.message = stream.readString(1560878347);
                        // The shared flag is passed to the world view's object table, the sink
                        // handler's object table, the shared registry and the loader handle.
                        client.worldView.getObjectTable((byte) 3).setMembersWithStamp(client.accountShared, -203780984);
                        IntProperty.sink.getHandler((byte) -19).getObjectTable((byte) 3).setMembersWithStamp(client.accountShared, -874091291);
                        Registry.sharedRegistry.setDirty(client.accountShared);
                        ResourceLoader4.loaderHandle.setReady(client.accountShared, -1339923454);
                    } else {
                        if (!loginSession.peekConnection(1412503511).hasAvailable(WireGlobals.chunkLength * 1517543693, (byte) 0)) {
                            return;
                        }

                        loginSession.peekConnection(683701885).readBuffer(stream.data, 0, WireGlobals.chunkLength * 1517543693, -1216445618);
                        stream.offset = 0;
                        client.accountTier = stream.readUnsignedByte((byte) -71) * -672921031;
                        client.accountStatus = stream.readUnsignedByte((byte) -121) * 1430524349;
                        client.accountRestricted = stream.readUnsignedByte((byte) -35) == 1;
                        client.accountIndex = stream.readMediumBE(2143551129) * -127856503;
                        // Cleanup.activeSetting is dereferenced here, so it must be non-null when
                        // this branch runs. resetGameStateA, resetGameStateB and the clearSession
                        // methods set it to null.
                        Cleanup.activeSetting.flags = (byte) stream.readUnsignedByte((byte) 101);
                        client.accountOption = stream.readUnsignedByte((byte) -34) == 1;
                        client.accountVerified = stream.readUnsignedByte((byte) 56) == 1;
                        ModelHolder.ticks = stream.readLongBE2((byte) 109) * -3166133059483463777L;
                        // Clock offset: the decoded server ticks, minus the local monotonic time,
                        // minus a second long from the stream, stored encoded. Example: ticks
                        // 10000, local time 9000 and a read value of 200 give 800.
                        ServerClock.offset = (ModelHolder.ticks * -8937979078335837089L - Clock.monotonicTime((byte) 0) - stream.readLongBE2((byte) -65)) * -8964592564148062995L;
                        // One byte of bit flags: bit 0 sets accountFlagged and bit 1 sets
                        // GameStatus.initialized. Example: 3 sets both, and 2 sets only the
                        // second.
                        int flags = stream.readUnsignedByte((byte) 44);
                        client.accountFlagged = 0 != (flags & 1);
                        GameStatus.initialized = 0 != (flags & 2);
                        ServerLimits.value = stream.readIntBE((byte) -13) * -1609340887;
                        PlayerSyncHandler.sequence = stream.readIntBE((byte) -10) * -701377971;
                        InterfaceUpdater.pendingCount = stream.readUnsignedShort((byte) 39) * -1409856419;
                        Clock.offsetIndex = stream.readUnsignedShort((byte) 37) * -727574499;
                        OrientationMath.lastAngle = stream.readUnsignedShort((byte) 120) * -675734083;
                        ResourceKey.ownerCount = stream.readIntBE((byte) -19) * -1427956377;
                        // A new Interface built from the decoded owner count is started on its own
                        // thread at once, while parsing goes on.
                        RenderBenchmark.displayHost = new Interface(1348709975 * ResourceKey.ownerCount);
                        (new Thread(RenderBenchmark.displayHost)).start();
                        InterfaceSlot.counter = stream.readUnsignedByte((byte) -123) * -737825023;
                        AudioResampler.opCount = stream.readUnsignedShort((byte) 119) * -691673159;
                        ViewSettings.value = stream.readUnsignedShort((byte) 82) * 1752128515;
                        UpdateState.updating = stream.readUnsignedByte((byte) -46) == 1;
                        InterfaceNode activeSetting = Cleanup.activeSetting;
                        // One checked C string is read once and stored in three places.
                        activeSetting.name =
                        activeSetting.plainName = PlayerName.current = stream.readCStringChecked2((short) 21541);
                        Resources2.serverValue = stream.readUnsignedByte((byte) -51) * 961824315;
                        Buffer.count = stream.readIntBE((byte) -88) * -1591005953;
                        // A new PendingRequest becomes the current slot. A decoded hash of 65535
                        // is replaced by a fixed encoded value before the host and ports are set.
                        ConnectionStage.currentSlot = new PendingRequest();
                        ConnectionStage.currentSlot.hash = stream.readUnsignedShort((byte) 125) * -20184273;
                        if (ConnectionStage.currentSlot.hash * -1232722993 == 65535) {
                            ConnectionStage.currentSlot.hash = 20184273;
                        }

                        ConnectionStage.currentSlot.host = stream.readCStringChecked2((short) 21206);
                        if (Packet.POOL != BuildType.RELEASE) {
                            // Ports are derived from the world id only when Packet.POOL is not
                            // RELEASE. With RELEASE they keep the values set by the
                            // PendingRequest constructor.
                            ConnectionStage.currentSlot.fallbackPort =
                                    -904048960 + ConnectionStage.currentSlot.hash * -987396219;
                            // The port is computed from the encoded hash with its own multiplier
                            // and offset, the same way as fallbackPort.
                            ConnectionStage.currentSlot.port = 1461638864 + ConnectionStage.currentSlot.hash * 1600131063;
                        }

                        // flushPending runs when the build is not DEVELOPMENT, is not TESTING
                        // unless the decoded tier is below 2, and ScriptOps4.sharedRef matches
                        // ConnectionStage.secondarySlot.
                        if (Packet.POOL != BuildType.DEVELOPMENT && (Packet.POOL != BuildType.TESTING || -93797367 * client.accountTier < 2) && ScriptOps4.sharedRef.matches(ConnectionStage.secondarySlot, (byte) -6)) {
                            WidgetType.flushPending((byte) -36);
                        }
                    }

                    // An account that is restricted and unverified, or flagged, calls the page
                    // script zap; any other account calls unzap. If zap fails and
                    // client.fallbackEnabled is set, a document is shown instead. Failures of
                    // unzap and of that fallback are ignored.
                    if (client.accountRestricted && !client.accountVerified || client.accountFlagged) {
                        try {
                            JsBridge.callScript(App.applet, "zap", -1636265563);
                        } catch (Throwable e) {
                            if (client.fallbackEnabled) {
                                try {
                                    App.applet.getAppletContext().showDocument(new URL(App.applet.getCodeBase(), "blank.ws"), "tbi");
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    } else {
                        try {
                            JsBridge.callScript(App.applet, "unzap", -1636265563);
                        } catch (Throwable ignored) {
                        }
                    }

                    // Only RELEASE builds refresh the main preferences after the account block.
                    if (BuildType.RELEASE == Packet.POOL) {
                        GameState.preferences.main.refresh(513351784);
                    }

                    // Worlds other than world one finish the login here: mode value 2, commands
                    // flushed, game state 14 and no pending packet. World one goes on to read more
                    // data.
                    if (WORLD_TYPE_ONE != worldType * 350844109) {
                        loginState = -2044080227;
                        IntervalTable.setModeValue(2, (byte) 2);
                        ScriptCommands.flushCommands(-1549336655);
                        CacheIndexData.changeGameState(14, -1853485681);
                        loginSession.pendingPacket = null;
                        return;
                    }

                    loginState = 605519228;
                }

                // Reads three header bytes to the start of ioCounter.data. The next step parses
                // them from offset 0.
                if (loginState * 151662261 == STATE_READ_EXTRA) {
                    if (!loginSession.peekConnection(217150853).hasAvailable(3, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-243805906).readBuffer(loginSession.ioCounter.data, 0, 3, -1174284214);
                    loginState = -404526789;
                }

                if (STATE_READ_HEADER == loginState * 151662261) {
                    ByteStream stream = loginSession.ioCounter;
                    stream.offset = 0;
                    // A large opcode takes one more byte.
                    if (stream.readBooleanFlag(-1746369425)) {
                        if (!loginSession.peekConnection(424729934).hasAvailable(1, (byte) 0)) {
                            return;
                        }

                        // The optional fourth byte goes to index 3, right after the three already
                        // read, so readSmart sees the header as one run of bytes.
                        loginSession.peekConnection(712194045).readBuffer(stream.data, 3, 1, -836862450);
                    }

                    // The smart value picks the pending packet type from the array
                    // App.buildMenuEntries returns. The following unsigned short becomes
                    // pendingLength.
                    loginSession.pendingPacket = App.buildMenuEntries((byte) 100)[stream.readSmart((byte) -118)];
                    loginSession.pendingLength = stream.readUnsignedShort((byte) 73) * 1785590643;
                    loginState = 1615565245;
                }

                // Reads the whole payload, then stores the starting loginState and mode value 2
                // before parsing. If parsing throws, the login has already ended. readPlayerSync
                // consumes the first part of the bytes.
                if (STATE_READ_STATUS == loginState * 151662261) {
                    if (!loginSession.peekConnection(-1190571423).hasAvailable(815229371 * loginSession.pendingLength, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(1702616285).readBuffer(loginSession.ioCounter.data, 0, 815229371 * loginSession.pendingLength, -2017547490);
                    loginSession.ioCounter.offset = 0;
                    int total = loginSession.pendingLength * 815229371;
                    loginState = -2044080227;
                    IntervalTable.setModeValue(2, (byte) 2);
                    PlayerSyncManager.resetSyncState();
                    ResourceLoader4.readPlayerSync(loginSession.ioCounter, 1132554374);
                    // Example: total 120, and readPlayerSync stops at offset 80. remaining is 40,
                    // so bytes 80 to 119 are copied and the offset moves to 120, which equals
                    // total.
                    int remaining = total - loginSession.ioCounter.offset * -129418455;
                    ByteStream stream = new ByteStream(remaining);
                    // Whatever readPlayerSync did not consume is copied into its own stream
                    // and queued for the engine.
                    System.arraycopy(loginSession.ioCounter.data, -129418455 * loginSession.ioCounter.offset, stream.data, 0, remaining);
                    loginSession.ioCounter.offset += remaining * 629117209;
                    // PRIMARY packets are queued with LoadFlags.PRIMARY, and every other type
                    // with LoadFlags.NONE.
                    if (ServerPacket.PRIMARY == loginSession.pendingPacket) {
                        client.worldView.handleEventSafe(new FlagConfigD(LoadFlags.PRIMARY, stream), -1345640305);
                    } else {
                        client.worldView.handleEventSafe(new FlagConfigD(LoadFlags.NONE, stream), -1192764342);
                    }

                    // If the offset and total differ, a RuntimeException carrying both numbers is
                    // thrown. It is not an IOException, so the retry handler below does not catch
                    // it.
                    if (total != loginSession.ioCounter.offset * -129418455) {
                        throw new RuntimeException(loginSession.ioCounter.offset * -129418455 + " " + total);
                    }
                    loginSession.pendingPacket = null;
                    return;
                }

                // A decoded pendingLength of -2 means the length has not been read yet; two bytes
                // are read first and replace it. Because pendingLength is updated before the
                // payload wait, a later call skips the length read.
                if (loginState * 151662261 == STATE_FINISH) {
                    if (-2 == loginSession.pendingLength * 815229371) {
                        if (!loginSession.peekConnection(-1608402779).hasAvailable(2, (byte) 0)) {
                            return;
                        }

                        loginSession.peekConnection(1888103929).readBuffer(loginSession.ioCounter.data, 0, 2, -1685574598);
                        loginSession.ioCounter.offset = 0;
                        loginSession.pendingLength = loginSession.ioCounter.readUnsignedShort((byte) 61) * 1785590643;
                    }

                    if (!loginSession.peekConnection(-2059728126).hasAvailable(loginSession.pendingLength * 815229371, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(1435516046).readBuffer(loginSession.ioCounter.data, 0, loginSession.pendingLength * 815229371, -1264277344);
                    loginSession.ioCounter.offset = 0;
                    // This path uses mode value 15 and resetSyncStateAlt. readPlayerSync must
                    // consume every byte; otherwise a RuntimeException with both numbers is
                    // thrown.
                    int total = 815229371 * loginSession.pendingLength;
                    loginState = -2044080227;
                    IntervalTable.setModeValue(15, (byte) 2);
                    PlayerSyncManager.resetSyncStateAlt();
                    ResourceLoader4.readPlayerSync(loginSession.ioCounter, -123726687);
                    if (total != loginSession.ioCounter.offset * -129418455) {
                        throw new RuntimeException(-129418455 * loginSession.ioCounter.offset + " " + total);
                    }

                    loginSession.pendingPacket = null;
                    return;
                }
            } catch (IOException e) {
                // An IOException from any step is treated like a timeout: close, cycle the
                // endpoint and retry. After three retries the login ends with mode value -4
                // instead of -5.
                loginSession.closeConnection(768319555);
                if (retryCount * 479919121 < 3) {
                    if (350844109 * worldType == WORLD_TYPE_ONE) {
                        ScriptOps4.sharedRef.cycleState((short) 28810);
                    } else {
                        ConnectionStage.spareSlot.cycleState((short) 1641);
                    }

                    tickCounter = 0;
                    retryCount += 785478897;
                    loginState = 1240841052;
                } else {
                    loginState = -2044080227;
                    IntervalTable.setModeValue(-4, (byte) 2);
                    EntityUpdates.updateClientState(-1185993178);
                }
            }
        }
    }

    /**
     * Ignores usernames over 320 characters and calls made while
     * ValuePairCondition.isReadyToConnect is false. Otherwise it closes the lobby connection,
     * resets the game mode, stores both strings and switches to game state 11. Empty strings are
     * not checked here; beginLogin rejects them later unless the login uses a slot.
     */
    public static void setLoginCredentials(String user, String pass) {
        if (user.length() > 320) {
            return;
        }

        if (!ValuePairCondition.isReadyToConnect(1560878347)) {
            return;
        }
        client.lobbyConnection.closeConnection(768319555);
        GameMode.resetState((byte) 32);
        username = user;
        password = pass;
        CacheIndexData.changeGameState(11, -1853485681);
    }

    /**
     * Restores loginState, optionA and optionB to the values the fields start with. The socket is
     * left as it is.
     */
    public static final void resetLoginState() {
        loginState = -2044080227;
        optionA = -200426022;
        optionB = 461738258;
    }

    /**
     * Picks the next game state from the decoded current one. States accepted by
     * ModelSpawn.isTypeSeven go to 11 when the lobby has no connection and to 14 when it has one.
     * States 11, 4 and 12 go to 10, and any other state is left alone.
     */
    static void handleWorldSelectA() {
        if (ModelSpawn.isTypeSeven(client.gameState * 625121461, (byte) 25)) {
            if (client.lobbyConnection.peekConnection(849353615) == null) {
                CacheIndexData.changeGameState(11, -1853485681);
            } else {
                CacheIndexData.changeGameState(14, -1853485681);
            }
        } else if (11 == 625121461 * client.gameState || client.gameState * 625121461 == 4) {
            CacheIndexData.changeGameState(10, -1853485681);
        } else if (625121461 * client.gameState == 12) {
            CacheIndexData.changeGameState(10, -1853485681);
        }
    }

    LoginManager() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "i.<init>(" + ')');
        }
    }

    /**
     * Acts only while the decoded state is not STATE_IDLE: it closes the login socket, resets the
     * global defaults and updates the client state. loginState itself is not changed here.
     */
    public static final void ensureLoginStateC() {
        if (STATE_IDLE != loginState * 151662261) {
            loginSession.closeConnection(768319555);
            ScriptConstants.resetGlobalDefaults((byte) 1);
            EntityUpdates.updateClientState(-1185993178);
        }
    }

    /**
     * Delegates to ConnectionPool.resetGameState.
     */
    static void clearLoginScreenA() {
        ConnectionPool.resetGameState((byte) 12);
    }

    /**
     * Acts only in game state 14, and moves to 7 only when no login is in flight, neither this one
     * nor ClientState's.
     */
    public static void checkLogoutState() {
        if (14 != 625121461 * client.gameState) {
            return;
        }

        if (!PlayerEntity.isNotFirstRun((byte) -11) && !ClientState.isLoginStagePresent()) {
            CacheIndexData.changeGameState(7, -1853485681);
            return;
        }
    }

    /**
     * True while the decoded loginState differs from STATE_IDLE. That includes STATE_WAIT_DELAY,
     * which the step methods skip.
     */
    public static final boolean isLoginStateActive() {
        return STATE_IDLE != 151662261 * loginState;
    }

    /**
     * Same checks as setLoginCredentials, but it keeps the lobby connection open and switches to
     * game state 4.
     */
    public static void requestLogin(String user, String pass) {
        if (user.length() > 320) {
            return;
        }

        if (!ValuePairCondition.isReadyToConnect(1560878347)) {
            return;
        }

        GameMode.resetState((byte) 32);
        username = user;
        password = pass;
        CacheIndexData.changeGameState(4, -1853485681);
    }

    static void skipStageInitial(int stage) {
    }

    /**
     * Prepares a login on client.connection. The world type and loginSession are set first because
     * beginLogin and the steps read them. A saved session gives the token and key as two
     * big-endian longs; without one, the current sessionToken is kept. A negative decoded token
     * fails with mode value 35; otherwise a slot login without credentials starts with
     * reconnecting false.
     */
    static boolean initSessionA() {
        worldType = -2091551358;
        loginSession = client.connection;
        if (client.savedSession != null) {
            ByteBuffer2 where = new ByteBuffer2(client.savedSession);
            sessionToken = where.readLongBE2((byte) 68) * 1894149079935113873L;
            sessionKey = where.readLongBE2((byte) 117) * 6397977297566387273L;
        }

        if (5243928944735200881L * sessionToken < 0L) {
            IntervalTable.setModeValue(35, (byte) 2);
            return false;
        } else {
            return beginLogin(false, true, "", "", sessionToken * 5243928944735200881L);
        }
    }

    /**
     * Same steps as setLoginCredentials: it closes the lobby connection, stores both strings and
     * switches to game state 11.
     */
    public static void setLoginCredentialsAlt(String user, String pass) {
        if (user.length() > 320) {
            return;
        }

        if (!ValuePairCondition.isReadyToConnect(1560878347)) {
            return;
        }
        client.lobbyConnection.closeConnection(768319555);
        GameMode.resetState((byte) 32);
        username = user;
        password = pass;
        CacheIndexData.changeGameState(11, -1853485681);
    }

    public static final void ensureLoginStateB() {
        if (STATE_IDLE != loginState * 151662261) {
            loginSession.closeConnection(768319555);
            ScriptConstants.resetGlobalDefaults((byte) 1);
            EntityUpdates.updateClientState(-1185993178);
        }
    }

    /**
     * Changing to a different slot discards the session token by restoring its starting value; the
     * same slot keeps it. The slot is stored encoded, the lobby connection is closed and the game
     * state becomes 11.
     */
    public static void setLoginSlotChecked(int slot) {
        if (!ValuePairCondition.isReadyToConnect(1560878347)) {
            return;
        }

        if (slot != 734526683 * loginSlot) {
            sessionToken = -1894149079935113873L;
        }

        loginSlot = slot * 1416077139;
        client.lobbyConnection.closeConnection(768319555);
        CacheIndexData.changeGameState(11, -1853485681);
    }

    /**
     * Stores the value in optionB for world two or in optionA for world one, each in encoded form.
     * Other world types ignore it. These options decide whether a call counts toward the timeout.
     */
    static void setOptionB(int value) {
        if (WORLD_TYPE_TWO == worldType * 350844109) {
            optionB = value * -230869129;
        } else if (worldType * 350844109 == WORLD_TYPE_ONE) {
            optionA = -2047270637 * value;
        }

    }

    /**
     * Same steps as setLoginSlotChecked, including closing the lobby connection and switching to
     * game state 11.
     */
    public static void setLoginSlotUnchecked(int slot) {
        if (!ValuePairCondition.isReadyToConnect(1560878347)) {
            return;
        }

        if (slot != 734526683 * loginSlot) {
            sessionToken = -1894149079935113873L;
        }

        loginSlot = slot * 1416077139;
        client.lobbyConnection.closeConnection(768319555);
        CacheIndexData.changeGameState(11, -1853485681);
    }

    /**
     * Like setLoginSlotChecked, but it keeps the lobby connection open and switches to game state
     * 4.
     */
    public static void setLoginSlot(int slot) {
        if (!ValuePairCondition.isReadyToConnect(1560878347)) {
            return;
        }

        if (slot != loginSlot * 734526683) {
            sessionToken = -1894149079935113873L;
        }

        loginSlot = 1416077139 * slot;
        CacheIndexData.changeGameState(4, -1853485681);
    }

    /**
     * In decoded game state 14, with neither this login nor ClientState's in progress, it switches
     * to game state 7; any other case changes nothing.
     */
    public static void checkWorldAvailableA() {
        if (14 != 625121461 * client.gameState) {
            return;
        }

        if (!PlayerEntity.isNotFirstRun((byte) -11) && !ClientState.isLoginStagePresent()) {
            CacheIndexData.changeGameState(7, -1853485681);
            return;
        }
    }

    /**
     * Returns true only in game state 10 when no login is in flight, neither this one nor
     * ClientState's.
     */
    static boolean isLoginBlocked() {
        if (10 != client.gameState * 625121461) {
            return false;
        }
        if (!PlayerEntity.isNotFirstRun((byte) -11) && !ClientState.isLoginStagePresent()) {
            return true;
        }
        return false;
    }

    /**
     * Same check as checkWorldAvailableA: from state 14, with no login in progress, it moves to
     * game state 7.
     */
    public static void checkWorldAvailableB() {
        if (14 != 625121461 * client.gameState) {
            return;
        }

        if (!PlayerEntity.isNotFirstRun((byte) -11) && !ClientState.isLoginStagePresent()) {
            CacheIndexData.changeGameState(7, -1853485681);
            return;
        }
    }

    /**
     * Clears client-wide game data before a fresh world load. Decoded state 9 gets an extra reset
     * first. The lobby connection is then closed, and caches, players, queues, interfaces,
     * counters and shared tables are cleared.
     */
    static void resetGameStateA() {
        if (625121461 * client.gameState == 9) {
            FileStore.resetClientState((byte) 118);
        }

        client.lobbyConnection.closeConnection(768319555);
        ConnectionPool.resetGameState((byte) 26);
        MenuFlag.dirty = true;
        ErrorContext.reset((byte) 92);

        for (int index = 0; index < client.cachedObjects.length; ++index) {
            client.cachedObjects[index] = null;
        }

        client.optionsOpen = false;
        // Random view offsets. Each (int) cast truncates, so the ranges are -50..49, -55..54,
        // -40..39, -60..59 and -20..9.
        client.offsetJitterX = ((int) (Math.random() * 100.0D) - 50) * 484272781;
        client.offsetJitterY = ((int) (Math.random() * 110.0D) - 55) * -352392737;
        client.offsetJitterZ = ((int) (Math.random() * 80.0D) - 40) * -1949150387;
        client.minimapAngleOffset = ((int) (Math.random() * 120.0D) - 60) * -271664743;
        client.minimapZoomOffset = ((int) (Math.random() * 30.0D) - 20) * 719721849;
        // The angle jitter is in -80..79 and then masked to 14 bits, so negative values wrap: -80
        // becomes 16304 and 79 stays 79.
        client.jitterAngle = (int) (Math.random() * 160.0D) - 80 & 16383;
        ZoneCache.resetMarkers(967835202);

        // Clears all 2048 player slots.
        for (int index = 0; index < 2048; ++index) {
            client.players[index] = null;
        }

        Cleanup.activeSetting = null;
        client.npcCount = 0;
        client.entityCount = 0;
        client.pendingQueue.clearAll();
        client.npcTable.clear();
        client.messageQueue.clearAll();
        client.hintTable.clear();
        client.effectQueue.clearAll();
        SceneObject.mapObjects = new NodeList();
        SceneObject.globalObjects = new NodeList();
        SpriteEffect.counter = 0;
        DefinitionLoader.tickCount = 0;
        ObjectShapeUtil.tickCount = 0;
        StyleParams.scratchOffset = 0;
        SpriteLoader.frameCounter = 0;
        LookupTables.tableStamp = 0;
        Engine.typeCode = 0;
        ClientSession.tagCounter = 0;
        ClientStateManager.tickIndex = 0;
        BufferPool.spare = 0;
        // Only a root interface whose decoded value is not -1 has its slot reset.
        if (-1 != client.rootInterface * -485036517) {
            FlaggedNode.resetSlot(client.rootInterface * -485036517, 1242757862);
        }

        // Each sub-interface goes to CacheConfig.updatePlayers. If the current node is no longer
        // linked, the walk restarts from the head and stops once the table is empty, so it never
        // advances from a node that was unlinked.
        for (ActionBase action = (ActionBase) client.subInterfaces.headNode(2144266671); null != action; action = (ActionBase) client.subInterfaces.advance(1684886015)) {
            if (!action.isLinkedAt(156841511)) {
                action = (ActionBase) client.subInterfaces.headNode(2042505374);
                if (null == action) {
                    break;
                }
            }

            CacheConfig.updatePlayers(action, true, false, -339839565);
        }

        // The root interface and the sub-interface table are replaced only after the walk, so the
        // walk still visits the old entries.
        client.rootInterface = -811219987;
        client.subInterfaces = new EntryTable(8);
        ByteArrays.allocateTables(62049803);
        client.activeComponent = null;

        // All eight player option slots are cleared: no text, not deprioritised, cursor -1.
        for (int index = 0; index < 8; ++index) {
            client.playerOptions[index] = null;
            client.playerOptionDeprioritized[index] = false;
            client.playerOptionCursors[index] = -1;
        }

        FlagConfigC.clearTitle(-1838820531);
        client.needsRedraw = true;

        // Marks all 100 redraw flags and creates six new ModelHeader objects in headerSlots 0 to
        // 5.
        for (int index = 0; index < 100; ++index) {
            client.redrawFlags[index] = true;
        }

        for (int index = 0; index < 6; ++index) {
            client.headerSlots[index] = new ModelHeader();
        }

        client.worldView.getTileScene(-777325032).markDirtyChecked(1413429924);
        client.refreshPending = true;
        // One new 256-element array is shared by four static fields, so a change made through any
        // of them is seen through all.
        short[] table = new short[256];
        ConfigEntry2.palette = table;
        CacheEntry2.DEFAULT_COLORS = table;
        LocDefinition.colorTable = table;
        SpriteEffect.table = table;
        ObjectGroup.cachedText = TextLookup.table.getText(RenderOptions.language, (byte) 2);
        // Copies the current renderer state value into rendererBackup.
        GameState.preferences.writeValue(GameState.preferences.rendererBackup, GameState.preferences.rendererState.getValue(684549997), -1135749705);
        client.handshakeCounter = 0;
        GameReset.flushQueues(-504140555);
        ScriptOps2.id = null;
        OverlayPanel.pendingTicks = 0L;
    }

    /**
     * Sets both stored credentials to empty strings.
     */
    static void resetCredentials() {
        password = "";
        username = "";
    }

    static void setOptionForWorld(int value) {
        if (WORLD_TYPE_TWO == worldType * 350844109) {
            optionB = value * -230869129;
        } else if (worldType * 350844109 == WORLD_TYPE_ONE) {
            optionA = -2047270637 * value;
        }

    }

    /**
     * Same steps as initSessionA: client.connection, world type, optional saved session, and a
     * negative decoded token failing with mode value 35.
     */
    static boolean initSessionB() {
        worldType = -2091551358;
        loginSession = client.connection;
        if (client.savedSession != null) {
            ByteBuffer2 where = new ByteBuffer2(client.savedSession);
            sessionToken = where.readLongBE2((byte) 50) * 1894149079935113873L;
            sessionKey = where.readLongBE2((byte) 70) * 6397977297566387273L;
        }

        if (5243928944735200881L * sessionToken < 0L) {
            IntervalTable.setModeValue(35, (byte) 2);
            return false;
        } else {
            return beginLogin(false, true, "", "", sessionToken * 5243928944735200881L);
        }
    }

    /**
     * Same steps as initSessionA and initSessionB.
     */
    static boolean initSessionC() {
        worldType = -2091551358;
        loginSession = client.connection;
        if (client.savedSession != null) {
            ByteBuffer2 where = new ByteBuffer2(client.savedSession);
            sessionToken = where.readLongBE2((byte) 91) * 1894149079935113873L;
            sessionKey = where.readLongBE2((byte) 90) * 6397977297566387273L;
        }

        if (5243928944735200881L * sessionToken < 0L) {
            IntervalTable.setModeValue(35, (byte) 2);
            return false;
        } else {
            return beginLogin(false, true, "", "", sessionToken * 5243928944735200881L);
        }
    }

    /**
     * Same state mapping as handleWorldSelectA: 11 or 14 by lobby connection for states accepted
     * by isTypeSeven, and 10 from 11, 4 or 12.
     */
    static void handleWorldSelectB() {
        if (ModelSpawn.isTypeSeven(client.gameState * 625121461, (byte) 116)) {
            if (client.lobbyConnection.peekConnection(1994644992) == null) {
                CacheIndexData.changeGameState(11, -1853485681);
            } else {
                CacheIndexData.changeGameState(14, -1853485681);
            }
        } else if (11 == 625121461 * client.gameState || client.gameState * 625121461 == 4) {
            CacheIndexData.changeGameState(10, -1853485681);
        } else if (625121461 * client.gameState == 12) {
            CacheIndexData.changeGameState(10, -1853485681);
        }

    }

    /**
     * Starts a login on client.connection from the current sessionToken, without reading a saved
     * session. reconnecting is true exactly when the decoded token is -1, and the token is passed
     * on unchanged.
     */
    static boolean initSessionE() {
        worldType = -2091551358;
        loginSession = client.connection;
        return beginLogin(-1L == sessionToken * 5243928944735200881L, true, "", "", 5243928944735200881L * sessionToken);
    }

    /**
     * Like initSessionE, but on the lobby connection and with the other world type code.
     */
    static boolean initSessionF() {
        worldType = -606354616;
        loginSession = client.lobbyConnection;
        return beginLogin(sessionToken * 5243928944735200881L == -1L, true, "", "", 5243928944735200881L * sessionToken);
    }

    /**
     * Resets the per-login flags and starts the state machine. A login without a slot also resets
     * loginSlot to its starting value. Only slot logins may have empty credentials; otherwise an
     * empty username or password sets mode value 3 and returns false, leaving loginState
     * unchanged.
     */
    static boolean beginLogin(boolean reconnect, boolean useSlot, String user, String pass, long token) {
        reconnecting = reconnect;
        if (!useSlot) {
            loginSlot = -1416077139;
        }

        pendingLogin = useSlot;
        username = user;
        password = pass;
        // token arrives decoded and is stored encoded, the inverse of the reads in the steps.
        sessionToken = 1894149079935113873L * token;
        if (!pendingLogin && (username.equals("") || password.equals(""))) {
            IntervalTable.setModeValue(3, (byte) 2);
            EntityUpdates.updateClientState(-1185993178);
            return false;
        } else {
            // Except on world two (the literal 168), the error details from an earlier failure are
            // reset to their starting values.
            if (168 != worldType * 350844109) {
                errorCode = 0;
                detailByte = -644482123;
                detailValue = 362946467;
            }

            // Clears flushed, sets mode value -3, stores the connect value and zeroes both
            // counters, so the next step call starts the first attempt with a full allowance.
            loginSession.flushed = false;
            IntervalTable.setModeValue(-3, (byte) 2);
            loginState = 1240841052;
            tickCounter = 0;
            retryCount = 0;
            return true;
        }
    }

    /**
     * Same steps as ensureLoginStateC: only while not idle, it closes the socket, resets the
     * defaults and updates the client state.
     */
    public static final void ensureLoginStateA() {
        if (STATE_IDLE != loginState * 151662261) {
            loginSession.closeConnection(768319555);
            ScriptConstants.resetGlobalDefaults((byte) 1);
            EntityUpdates.updateClientState(-1185993178);
        }
    }

    /**
     * Same steps as setLoginSlot: the token is dropped on a slot change, the slot is stored
     * encoded, and the game state becomes 4.
     */
    public static void setLoginSlotDeferred(int slot) {
        if (!ValuePairCondition.isReadyToConnect(1560878347)) {
            return;
        }

        if (slot != loginSlot * 734526683) {
            sessionToken = -1894149079935113873L;
        }

        loginSlot = 1416077139 * slot;
        CacheIndexData.changeGameState(4, -1853485681);
    }

    static void skipStage(int stage) {
    }

    /**
     * Like initSessionA, but on the lobby connection and with the other world type code. A saved
     * session, when present, still supplies the token and key.
     */
    static boolean tryLoginFlag() {
        worldType = -606354616;
        loginSession = client.lobbyConnection;
        if (client.savedSession != null) {
            ByteBuffer2 where = new ByteBuffer2(client.savedSession);
            sessionToken = where.readLongBE2((byte) 115) * 1894149079935113873L;
            sessionKey = where.readLongBE2((byte) 50) * 6397977297566387273L;
        }

        if (5243928944735200881L * sessionToken < 0L) {
            IntervalTable.setModeValue(35, (byte) 2);
            return false;
        } else {
            return beginLogin(false, true, "", "", 5243928944735200881L * sessionToken);
        }
    }

    static void skipStageAlt(int stage) {
    }

    // Creates a fresh XTEA session key and writes it into the handshake block.
    static ByteBuffer2 buildHandshakePacketA() {
        // The buffer's capacity is 518, but only 17 bytes are written: the byte 10 and four
        // big-endian ints.
        ByteBuffer2 packet = new ByteBuffer2(518);
        SecureRandom random = new SecureRandom();
        // Replaces xteaKey with a new array, so the following login steps use this key. Each int
        // is a SecureRandom double scaled below 99999999 and truncated, giving 0..99999998.
        xteaKey = new int[4];
        xteaKey[0] = (int) (random.nextDouble() * 9.9999999E7D);
        xteaKey[1] = (int) (random.nextDouble() * 9.9999999E7D);
        xteaKey[2] = (int) (random.nextDouble() * 9.9999999E7D);
        xteaKey[3] = (int) (random.nextDouble() * 9.9999999E7D);
        packet.writeByte(10);
        packet.writeIntBE(xteaKey[0], (byte) -29);
        packet.writeIntBE(xteaKey[1], (byte) -58);
        packet.writeIntBE(xteaKey[2], (byte) -28);
        packet.writeIntBE(xteaKey[3], (byte) -91);
        return packet;
    }

    /**
     * Creates a new random four-int key, stores it in xteaKey for the login steps, and returns a
     * block holding the byte 10 and the four ints. Each int comes from a SecureRandom double,
     * scaled and truncated into 0..99999998. Only 17 of the buffer's 518 bytes are used.
     */
    static ByteBuffer2 buildHandshakePacketB() {
        ByteBuffer2 packet = new ByteBuffer2(518);
        SecureRandom random = new SecureRandom();
        xteaKey = new int[4];
        xteaKey[0] = (int) (random.nextDouble() * 9.9999999E7D);
        xteaKey[1] = (int) (random.nextDouble() * 9.9999999E7D);
        xteaKey[2] = (int) (random.nextDouble() * 9.9999999E7D);
        xteaKey[3] = (int) (random.nextDouble() * 9.9999999E7D);
        packet.writeByte(10);
        packet.writeIntBE(xteaKey[0], (byte) -97);
        packet.writeIntBE(xteaKey[1], (byte) -9);
        packet.writeIntBE(xteaKey[2], (byte) -21);
        packet.writeIntBE(xteaKey[3], (byte) -23);
        return packet;
    }

    /**
     * Builds an RSA-encrypted block: eight zero bytes, the password as a C string, the session key
     * and the client session id, each decoded from its stored form. Encryption comes last, once
     * every field is in the buffer.
     */
    static ByteBuffer2 buildReconnectPacket() {
        ByteBuffer2 packet = SettingsSyncPacket.createSessionKeys((byte) 80);
        packet.writeLong64(0L);
        packet.writeCStringC(password, 11508543);
        packet.writeLong64(-7927005270850378247L * sessionKey);
        packet.writeLong64(-4200999674847952111L * client.sessionId);
        packet.rsaEncrypt(Menu.rsaDefaultExponent, Menu.rsaModulus, 1624977624);
        return packet;
    }

    /**
     * Same routing as setOptionB: optionB for world two, optionA for world one, nothing for other
     * types.
     */
    static void setLoginOptionAlt(int value) {
        if (WORLD_TYPE_TWO == worldType * 350844109) {
            optionB = value * -230869129;
        } else if (worldType * 350844109 == WORLD_TYPE_ONE) {
            optionA = -2047270637 * value;
        }

    }

    /**
     * Sets both stored credentials to empty strings.
     */
    static void clearCredentials() {
        password = "";
        username = "";
    }

    /**
     * Stores a login slot like setLoginSlotChecked. It drops the token when the slot differs,
     * closes the lobby connection and switches to game state 11.
     */
    public static void setOptionAChecked(int slot) {
        if (!ValuePairCondition.isReadyToConnect(1560878347)) {
            return;
        }

        if (slot != 734526683 * loginSlot) {
            sessionToken = -1894149079935113873L;
        }

        loginSlot = slot * 1416077139;
        client.lobbyConnection.closeConnection(768319555);
        CacheIndexData.changeGameState(11, -1853485681);
    }

    /**
     * Same state mapping as handleWorldSelectA.
     */
    static void handleWorldSelectC() {
        if (ModelSpawn.isTypeSeven(client.gameState * 625121461, (byte) 85)) {
            if (client.lobbyConnection.peekConnection(2706316) == null) {
                CacheIndexData.changeGameState(11, -1853485681);
            } else {
                CacheIndexData.changeGameState(14, -1853485681);
            }
        } else if (11 == 625121461 * client.gameState || client.gameState * 625121461 == 4) {
            CacheIndexData.changeGameState(10, -1853485681);
        } else if (625121461 * client.gameState == 12) {
            CacheIndexData.changeGameState(10, -1853485681);
        }

    }

    /**
     * Same as resetLoginState: loginState, optionA and optionB go back to their starting values.
     */
    public static final void resetLoginStateAlt() {
        loginState = -2044080227;
        optionA = -200426022;
        optionB = 461738258;
    }

    /**
     * Same state mapping as handleWorldSelectA.
     */
    static void handleWorldSelectD() {
        if (ModelSpawn.isTypeSeven(client.gameState * 625121461, (byte) 94)) {
            if (client.lobbyConnection.peekConnection(322031108) == null) {
                CacheIndexData.changeGameState(11, -1853485681);
            } else {
                CacheIndexData.changeGameState(14, -1853485681);
            }
        } else if (11 == 625121461 * client.gameState || client.gameState * 625121461 == 4) {
            CacheIndexData.changeGameState(10, -1853485681);
        } else if (625121461 * client.gameState == 12) {
            CacheIndexData.changeGameState(10, -1853485681);
        }

    }

    /**
     * Same state mapping as handleWorldSelectA.
     */
    static void handleWorldSelectE() {
        if (ModelSpawn.isTypeSeven(client.gameState * 625121461, (byte) 74)) {
            if (client.lobbyConnection.peekConnection(-1710198148) == null) {
                CacheIndexData.changeGameState(11, -1853485681);
            } else {
                CacheIndexData.changeGameState(14, -1853485681);
            }
        } else if (11 == 625121461 * client.gameState || client.gameState * 625121461 == 4) {
            CacheIndexData.changeGameState(10, -1853485681);
        } else if (625121461 * client.gameState == 12) {
            CacheIndexData.changeGameState(10, -1853485681);
        }

    }

    /**
     * Same test as isLoginStateActive: true whenever the decoded state is not STATE_IDLE.
     */
    public static final boolean isLoginStateActiveB() {
        return STATE_IDLE != 151662261 * loginState;
    }

    /**
     * Delegates to ConnectionPool.resetGameState.
     */
    static void clearLoginScreenB() {
        ConnectionPool.resetGameState((byte) 92);
    }

    /**
     * Same check as checkWorldAvailableA: from state 14, with no login in progress, it moves to
     * game state 7.
     */
    public static void checkWorldAvailableC() {
        if (14 != 625121461 * client.gameState) {
            return;
        }

        if (!PlayerEntity.isNotFirstRun((byte) -11) && !ClientState.isLoginStagePresent()) {
            CacheIndexData.changeGameState(7, -1853485681);
            return;
        }
    }

    /**
     * Delegates to ConnectionPool.resetGameState.
     */
    static void clearLoginScreenC() {
        ConnectionPool.resetGameState((byte) 63);
    }

    /**
     * Same reset as resetGameStateA. The random offsets fall in the same truncated ranges, and the
     * angle jitter wraps negative values through the 16383 mask.
     */
    static void resetGameStateB() {
        if (625121461 * client.gameState == 9) {
            FileStore.resetClientState((byte) 65);
        }

        client.lobbyConnection.closeConnection(768319555);
        ConnectionPool.resetGameState((byte) 79);
        MenuFlag.dirty = true;
        ErrorContext.reset((byte) 62);

        for (int index = 0; index < client.cachedObjects.length; ++index) {
            client.cachedObjects[index] = null;
        }

        client.optionsOpen = false;
        client.offsetJitterX = ((int) (Math.random() * 100.0D) - 50) * 484272781;
        client.offsetJitterY = ((int) (Math.random() * 110.0D) - 55) * -352392737;
        client.offsetJitterZ = ((int) (Math.random() * 80.0D) - 40) * -1949150387;
        client.minimapAngleOffset = ((int) (Math.random() * 120.0D) - 60) * -271664743;
        client.minimapZoomOffset = ((int) (Math.random() * 30.0D) - 20) * 719721849;
        client.jitterAngle = (int) (Math.random() * 160.0D) - 80 & 16383;
        ZoneCache.resetMarkers(100068247);

        for (int index = 0; index < 2048; ++index) {
            client.players[index] = null;
        }

        Cleanup.activeSetting = null;
        client.npcCount = 0;
        client.entityCount = 0;
        client.pendingQueue.clearAll();
        client.npcTable.clear();
        client.messageQueue.clearAll();
        client.hintTable.clear();
        client.effectQueue.clearAll();
        SceneObject.mapObjects = new NodeList();
        SceneObject.globalObjects = new NodeList();
        SpriteEffect.counter = 0;
        DefinitionLoader.tickCount = 0;
        ObjectShapeUtil.tickCount = 0;
        StyleParams.scratchOffset = 0;
        SpriteLoader.frameCounter = 0;
        LookupTables.tableStamp = 0;
        Engine.typeCode = 0;
        ClientSession.tagCounter = 0;
        ClientStateManager.tickIndex = 0;
        BufferPool.spare = 0;
        if (-1 != client.rootInterface * -485036517) {
            FlaggedNode.resetSlot(client.rootInterface * -485036517, -2072945679);
        }

        for (ActionBase action = (ActionBase) client.subInterfaces.headNode(2110524721); null != action; action = (ActionBase) client.subInterfaces.advance(1358335864)) {
            if (!action.isLinkedAt(156841511)) {
                action = (ActionBase) client.subInterfaces.headNode(2018277091);
                if (null == action) {
                    break;
                }
            }

            CacheConfig.updatePlayers(action, true, false, -799717424);
        }

        client.rootInterface = -811219987;
        client.subInterfaces = new EntryTable(8);
        ByteArrays.allocateTables(62049803);
        client.activeComponent = null;

        for (int index = 0; index < 8; ++index) {
            client.playerOptions[index] = null;
            client.playerOptionDeprioritized[index] = false;
            client.playerOptionCursors[index] = -1;
        }

        FlagConfigC.clearTitle(1340818850);
        client.needsRedraw = true;

        for (int index = 0; index < 100; ++index) {
            client.redrawFlags[index] = true;
        }

        for (int index = 0; index < 6; ++index) {
            client.headerSlots[index] = new ModelHeader();
        }

        client.worldView.getTileScene(-777325032).markDirtyChecked(1748912311);
        client.refreshPending = true;
        short[] table = new short[256];
        ConfigEntry2.palette = table;
        CacheEntry2.DEFAULT_COLORS = table;
        LocDefinition.colorTable = table;
        SpriteEffect.table = table;
        ObjectGroup.cachedText = TextLookup.table.getText(RenderOptions.language, (byte) 49);
        GameState.preferences.writeValue(GameState.preferences.rendererBackup, GameState.preferences.rendererState.getValue(-1841188660), -1135749705);
        client.handshakeCounter = 0;
        GameReset.flushQueues(-504140555);
        ScriptOps2.id = null;
        OverlayPanel.pendingTicks = 0L;
    }

    /**
     * Runs the same steps, in the same order and with the same timeouts, retries and failure
     * codes, as updateLoginState. It shares every static field with it, so only one of the two
     * should drive a given login at a time.
     */
    static final void updateLoginStateAlt() {
        if (loginState * 151662261 != STATE_IDLE && STATE_WAIT_DELAY != loginState * 151662261) {
            try {
                int limit;
                // 500 counted calls on the first attempt below decoded state 95, otherwise 2000.
                if (0 == retryCount * 479919121 && loginState * 151662261 < STATE_RESPONSE_READ) {
                    limit = 500;
                } else {
                    limit = 2000;
                }

                // Reconnects get 6000 from decoded state 66 on, whatever the two values above
                // chose.
                if (reconnecting && loginState * 151662261 >= 66) {
                    limit = 6000;
                }

                // Counts the call only under the world and option conditions described for
                // updateLoginState; other world types never time out this way.
                if (350844109 * worldType == WORLD_TYPE_ONE && loginState * 151662261 != STATE_READ_MODE && 42 != optionA * -92024549 || 350844109 * worldType == WORLD_TYPE_TWO && optionB * -2144677305 != 49 && 52 != -2144677305 * optionB) {
                    tickCounter += 606455207;
                }

                // After three counted retries the login ends with mode value -5; before that the
                // endpoint is cycled and the attempt restarts.
                if (tickCounter * -1152478697 > limit) {
                    loginSession.closeConnection(768319555);
                    if (479919121 * retryCount >= 3) {
                        loginState = -2044080227;
                        IntervalTable.setModeValue(-5, (byte) 2);
                        EntityUpdates.updateClientState(-1185993178);
                        return;
                    }

                    if (WORLD_TYPE_ONE == worldType * 350844109) {
                        ScriptOps4.sharedRef.cycleState((short) 32316);
                    } else {
                        ConnectionStage.spareSlot.cycleState((short) 27754);
                    }
                    tickCounter = 0;
                    retryCount += 785478897;
                    loginState = 1240841052;
                }

                if (loginState * 151662261 == STATE_CONNECT_REQUEST) {
                    if (worldType * 350844109 == WORLD_TYPE_ONE) {
                        loginSession.setConnection(ConnectionPool.openConnection(ScriptOps4.sharedRef.dial((byte) -95), 15000, 135087641), ScriptOps4.sharedRef.host, (byte) -118);
                    } else {
                        loginSession.setConnection(ConnectionPool.openConnection(ConnectionStage.spareSlot.dial((byte) -60), 15000, 227940859), ConnectionStage.spareSlot.host, (byte) -106);
                    }

                    loginSession.clearQueue(924892637);
                    PooledBuffer pooled = AudioStream.newStream(1416929717);
                    // The reconnect frame is length-prefixed, with an RSA block built exactly as
                    // in updateLoginState.
                    if (reconnecting) {
                        pooled.buffer.writeByte(2118848731 * DisplayMode2.RECONNECT_INIT.code, (byte) -36);
                        pooled.buffer.writeShortBE(0, 539755766);
                        int start = -129418455 * pooled.buffer.offset;
                        pooled.buffer.writeIntBE(806, (byte) -50);
                        pooled.buffer.writeIntBE(1, (byte) -23);
                        if (350844109 * worldType == WORLD_TYPE_ONE) {
                            pooled.buffer.writeByte(client.gameState * 625121461 == 2 ? 1 : 0);
                        }

                        ByteBuffer2 where = SettingsSyncPacket.createSessionKeys((byte) 78);
                        where.writeByte(loginSlot * 734526683);
                        where.writeShortBE((int) (Math.random() * 9.9999999E7D), 1533666457);
                        where.writeByte(RenderOptions.language.getId((byte) 34), (byte) -35);
                        where.writeIntBE(client.buildNumber * -859759943, (byte) -122);

                        for (int level = 0; level < 6; ++level) {
                            where.writeIntBE((int) (Math.random() * 9.9999999E7D), (byte) -48);
                        }

                        where.writeLong64(client.sessionId * -4200999674847952111L);
                        where.writeByte(307592199 * client.game.id, (byte) 83);
                        where.writeByte((int) (Math.random() * 9.9999999E7));
                        where.rsaEncrypt(Menu.rsaDefaultExponent, Menu.rsaModulus, 1403075105);
                        // Copies the encrypted block, then fills in the body length measured from
                        // start.
                        pooled.buffer.writeBytes(where.data, 0, -129418455 * where.offset, (short) 31700);
                        pooled.buffer.writeShortAtB(pooled.buffer.offset * -129418455 - start, (byte) 2);
                    } else {
                        pooled.buffer.writeByte(DisplayMode2.LOGIN_INIT.code * 2118848731, (byte) 42);
                    }

                    loginSession.sendPacket(pooled, (byte) -24);
                    loginSession.flushOutput(454424754);
                    loginState = 1471636087;
                }

                // A non-zero status byte ends the login with that code. Zero leads to different
                // states for reconnects and fresh logins.
                if (loginState * 151662261 == STATE_CHECK_STATUS) {
                    if (!loginSession.peekConnection(-1046960454).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-825114444).readBuffer(loginSession.ioCounter.data, 0, 1, -1956353176);
                    loginSession.ioCounter.offset = 0;
                    int status = loginSession.ioCounter.readUnsignedByte((byte) -31);
                    if (status != 0) {
                        loginState = -2044080227;
                        AudioStream.reserved(status, 730796827);
                        IntervalTable.setModeValue(status, (byte) 2);
                        loginSession.closeConnection(768319555);
                        EntityUpdates.updateClientState(-1185993178);
                        return;
                    }

                    loginSession.ioCounter.offset = 0;
                    if (reconnecting) {
                        loginState = 461590070;
                    } else {
                        loginState = 1933226157;
                    }
                }

                if (loginState * 151662261 == STATE_READ_FLAGS) {
                    if (!loginSession.peekConnection(660601774).hasAvailable(2, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(31885870).readBuffer(loginSession.ioCounter.data, 0, 2, -1107642945);
                    loginSession.ioCounter.offset = 0;
                    // The length is parked in ioCounter.offset for the next step, which waits for
                    // that many bytes.
                    loginSession.ioCounter.offset = loginSession.ioCounter.readUnsignedShort((byte) 50) * 629117209;
                    loginState = 1082010596;
                }

                if (STATE_READ_ROUTE == loginState * 151662261) {
                    if (!loginSession.peekConnection(1543565755).hasAvailable(loginSession.ioCounter.offset * -129418455, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-427741634).readBuffer(loginSession.ioCounter.data, 0, -129418455 * loginSession.ioCounter.offset, -1933580053);
                    loginSession.ioCounter.decodeXteaAllB(xteaKey, 995051870);
                    loginSession.ioCounter.offset = 0;
                    String url = loginSession.ioCounter.readCStringChecked2((short) 8353);
                    loginSession.ioCounter.offset = 0;
                    UrlOpener.openUrl(url, true, GameState.preferences.alternate.getScaled((byte) -27), App.applet, 1157479135);
                    loginState = -1765308806;
                }

                // Only a byte of value 1 moves on; any other byte is consumed and the state stays
                // the same.
                if (loginState * 151662261 == STATE_READ_LOGIN_ID) {
                    if (!loginSession.peekConnection(813519613).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(1675674229).readBuffer(loginSession.ioCounter.data, 0, 1, -730347258);
                    if (1 == (loginSession.ioCounter.data[0] & 255)) {
                        loginState = -1351695122;
                    }
                }

                if (STATE_READ_PLAYER == loginState * 151662261) {
                    if (!loginSession.peekConnection(1952090920).hasAvailable(16, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(1165063292).readBuffer(loginSession.ioCounter.data, 0, 16, -1326182619);
                    // The offset is set before decodeXteaAllB and rewound before the token and the
                    // key are read.
                    loginSession.ioCounter.offset = 1475940752;
                    loginSession.ioCounter.decodeXteaAllB(xteaKey, 2055984455);
                    loginSession.ioCounter.offset = 0;
                    sessionToken = loginSession.ioCounter.readLongBE2((byte) 73) * 1894149079935113873L;
                    sessionKey = loginSession.ioCounter.readLongBE2((byte) 60) * 6397977297566387273L;
                    loginState = 1933226157;
                }

                // Builds the login frame per world type, XTEA-encodes from encryptStart to the end
                // and then fills in the length.
                if (STATE_SEND_SESSION == loginState * 151662261) {
                    loginSession.ioCounter.offset = 0;
                    loginSession.clearQueue(708766717);
                    PooledBuffer pooled = AudioStream.newStream(1479255784);
                    ByteStream st = pooled.buffer;
                    if (WORLD_TYPE_ONE == 350844109 * worldType) {
                        DisplayMode2 mode;
                        if (reconnecting) {
                            mode = DisplayMode2.RECONNECT;
                        } else {
                            mode = DisplayMode2.LOGIN_TYPE_ONE;
                        }

                        st.writeByte(2118848731 * mode.code, (byte) 38);
                        st.writeShortBE(0, 1168664569);
                        int start = -129418455 * st.offset;
                        int encryptStart = -129418455 * st.offset;
                        if (!reconnecting) {
                            st.writeIntBE(806, (byte) -82);
                            st.writeIntBE(1, (byte) -89);
                            st.writeByte(2 == 625121461 * client.gameState ? 1 : 0);
                            int callback = st.offset * -129418455;
                            ByteBuffer2 where = ScriptFunctions.buildHandshake((byte) -16);
                            st.writeBytes(where.data, 0, where.offset * -129418455, (short) 12064);
                            // Moving encryptStart past the handshake block keeps that block
                            // outside the XTEA range.
                            encryptStart = -129418455 * st.offset;
                            st.writeByte(5243928944735200881L * sessionToken == -1L ? 1 : 0);
                            if (-1L == 5243928944735200881L * sessionToken) {
                                st.writeStringNul(username);
                            } else {
                                st.writeLong64(sessionToken * 5243928944735200881L);
                            }
                        }

                        st.writeByte(OrientationMath.getRenderMode(-884691721));
                        st.writeShortBE(216063829 * client.canvasWidth, 827387371);
                        st.writeShortBE(client.canvasHeight * -1922271379, -1634177566);
                        st.writeByte(GameState.preferences.displayMode.getScaled((byte) -47), (byte) 56);
                        Registry.readHeader(st, (byte) -65);
                        st.writeStringNul(client.settingsString);
                        st.writeIntBE(client.buildNumber * -859759943, (byte) -122);
                        ByteBuffer2 settingsData = GameState.preferences.buildSnapshot(-1353188965);
                        st.writeByte(settingsData.offset * -129418455, (byte) 91);
                        st.writeBytes(settingsData.data, 0, settingsData.offset * -129418455, (short) 29920);
                        client.loginDataSent = true;
                        ByteBuffer2 poolData = new ByteBuffer2(RegionMarker.pool.size(-411092266));
                        RegionMarker.pool.writeTo(poolData, -1059487260);
                        st.writeBytes(poolData.data, 0, poolData.data.length, (short) 17718);
                        st.writeIntBE(-1881797539 * client.handshakeCounter, (byte) -93);
                        st.writeIntBE(client.configParam * -1786923521, (byte) -14);
                        st.writeIntBE(client.subBuildNumber * -2060794317, (byte) -103);
                        st.writeCStringC(WidgetKind.cachedName, 1247392167);
                        st.writeByte(null == client.optionalParam ? 0 : 1);
                        if (null != client.optionalParam) {
                            st.writeStringNul(client.optionalParam);
                        }

                        st.writeByte(CameraController.sharedSettings.matches("jagtheora", (byte) 48) ? 1 : 0);
                        st.writeByte(client.featureEnabled ? 1 : 0);
                        st.writeByte(client.extraEnabled ? 1 : 0);
                        st.writeByte(592230511 * Menu.cacheCursor);
                        st.writeIntBE(client.systemParam * -570776577, (byte) -40);
                        st.writeStringNul(client.clientParam);
                        st.writeByte(ConnectionStage.currentSlot != null && -1232722993 * ConnectionStage.currentSlot.hash == -1232722993 * ScriptOps4.sharedRef.hash ? 0 : 1);
                        st.writeShortBE(ConnectionStage.spareSlot.hash * -1232722993, 1194956734);
                        st.writeShortBE(ConnectionStage.pendingSlot.hash * -1232722993, -1933955329);
                        ZoneCache.writeConfigPackets(st, 2109644044);
                        // XTEA runs before the length is filled in, so the code byte and the
                        // length placeholder stay plain.
                        st.encodeXteaRangeAlt(xteaKey, encryptStart, st.offset * -129418455, (byte) 11);
                        st.writeShortAtB(-129418455 * st.offset - start, (byte) 2);
                    } else {
                        DisplayMode2 mode;
                        if (reconnecting) {
                            mode = DisplayMode2.RECONNECT;
                        } else {
                            mode = DisplayMode2.LOGIN_TYPE_TWO;
                        }

                        st.writeByte(2118848731 * mode.code, (byte) -83);
                        st.writeShortBE(0, 295502679);
                        int start = -129418455 * st.offset;
                        int encryptStart = -129418455 * st.offset;
                        if (!reconnecting) {
                            st.writeIntBE(806, (byte) -57);
                            st.writeIntBE(1, (byte) -21);
                            ByteBuffer2 where = ScriptFunctions.buildHandshake((byte) -107);
                            st.writeBytes(where.data, 0, where.offset * -129418455, (short) 14342);
                            encryptStart = st.offset * -129418455;
                            st.writeByte(-1L == sessionToken * 5243928944735200881L ? 1 : 0);
                            if (-1L == 5243928944735200881L * sessionToken) {
                                st.writeStringNul(username);
                            } else {
                                st.writeLong64(sessionToken * 5243928944735200881L);
                            }
                        }

                        st.writeByte(307592199 * client.game.id, (byte) -64);
                        st.writeByte(RenderOptions.language.getId((byte) 27), (byte) 28);
                        st.writeByte(OrientationMath.getRenderMode(124465338));
                        st.writeShortBE(216063829 * client.canvasWidth, -951646752);
                        st.writeShortBE(client.canvasHeight * -1922271379, -1611079936);
                        st.writeByte(GameState.preferences.displayMode.getScaled((byte) -43), (byte) -56);
                        Registry.readHeader(st, (byte) 63);
                        st.writeStringNul(client.settingsString);
                        ByteBuffer2 settingsData = GameState.preferences.buildSnapshot(-837881215);
                        st.writeByte(-129418455 * settingsData.offset, (byte) 27);
                        st.writeBytes(settingsData.data, 0, -129418455 * settingsData.offset, (short) 16254);
                        ByteBuffer2 poolData = new ByteBuffer2(RegionMarker.pool.size(207656905));
                        RegionMarker.pool.writeTo(poolData, -1330564193);
                        st.writeBytes(poolData.data, 0, poolData.data.length, (short) 20402);
                        st.writeIntBE(client.handshakeCounter * -1881797539, (byte) -4);
                        st.writeCStringC(WidgetKind.cachedName, 578752400);
                        st.writeIntBE(client.buildNumber * -859759943, (byte) -39);
                        st.writeIntBE(client.systemParam * -570776577, (byte) -43);
                        st.writeStringNul(client.clientParam);
                        st.writeByte(Menu.cacheCursor * 592230511);
                        ZoneCache.writeConfigPackets(st, -2023844617);
                        st.encodeXteaRangeAlt(xteaKey, encryptStart, st.offset * -129418455, (byte) 76);
                        st.writeShortAtB(-129418455 * st.offset - start, (byte) 2);
                    }

                    loginSession.sendPacket(pooled, (byte) -20);
                    loginSession.flushOutput(-1513653814);
                    // byteCounter is seeded before 50 is added to each key int, and spareCounter
                    // after it. ioCounter then uses spareCounter, and xteaKey is set to null.
                    loginSession.byteCounter = new IsaacCipher(xteaKey);
                    int index = 0;

                    while (index < 4) {
                        xteaKey[index] += 50;
                        ++index;
                    }

                    loginSession.spareCounter = new IsaacCipher(xteaKey);
                    new IsaacCipher(xteaKey);
                    loginSession.ioCounter.setCipher(loginSession.spareCounter, 1974202337);
                    xteaKey = null;
                    loginState = -914093245;
                }

                if (STATE_RESPONSE_READ == loginState * 151662261) {
                    if (!loginSession.peekConnection(-1083307053).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-645083409).readBuffer(loginSession.ioCounter.data, 0, 1, -1845648834);
                    int response = loginSession.ioCounter.readUnsignedByte((byte) 20);
                    loginSession.ioCounter.offset = 0;
                    // Same response branches as updateLoginState, including the retry on 23, the
                    // wait on 49 for world two, and the reconnect switch on 35.
                    if (21 == response) {
                        loginState = 1774395701;
                    } else {
                        if (1 == response) {
                            loginState = 1750407508;
                            IntervalTable.setModeValue(response, (byte) 2);
                            return;
                        }

                        if (response == 52) {
                            FrameLinker.statusCode = 697207735 * response;
                            loginState = -770164087;
                        } else if (response == 2) {
                            if (restartPending) {
                                restartPending = false;
                                loginState = 1240841052;
                                return;
                            }

                            if (WORLD_TYPE_ONE == 350844109 * worldType) {
                                Resources2.syncTracker.resetTracked(1146298732);
                                loginState = 701472000;
                            } else {
                                loginState = -245696333;
                            }
                        } else if (response == 15) {
                            loginSession.pendingLength = 723786010;
                            loginState = -380538596;
                        } else {
                            if (response == 23 && 479919121 * retryCount < 3) {
                                tickCounter = 0;
                                retryCount += 785478897;
                                loginState = 1240841052;
                                loginSession.closeConnection(768319555);
                                return;
                            }

                            if (response == 42) {
                                loginState = 446688772;
                                IntervalTable.setModeValue(response, (byte) 2);
                                return;
                            }

                            if (worldType * 350844109 == 168 && 49 == response && 12 != 625121461 * client.gameState) {
                                if (52 != optionB * -2144677305) {
                                    IntervalTable.setModeValue(response, (byte) 2);
                                }

                                return;
                            }

                            // Switches a slot login to reconnect mode and restarts without
                            // counting a retry.
                            if (pendingLogin && !reconnecting && -1 != 734526683 * loginSlot && response == 35) {
                                reconnecting = true;
                                tickCounter = 0;
                                loginState = 1240841052;
                                loginSession.closeConnection(768319555);
                                return;
                            }

                            // Any unhandled code other than 53 ends the login with itself as the
                            // mode value.
                            if (53 != response) {
                                loginState = -2044080227;
                                IntervalTable.setModeValue(response, (byte) 2);
                                loginSession.closeConnection(768319555);
                                EntityUpdates.updateClientState(-1185993178);
                                return;
                            }

                            loginState = -332562210;
                        }
                    }
                }

                if (loginState * 151662261 == STATE_READ_REGION) {
                    if (!loginSession.peekConnection(527017422).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(1502051104).readBuffer(loginSession.ioCounter.data, 0, 1, -1855994418);
                    errorCode = (loginSession.ioCounter.data[0] & 255) * 1063850734;
                    loginState = -2044080227;
                    IntervalTable.setModeValue(21, (byte) 2);
                    loginSession.closeConnection(768319555);
                    EntityUpdates.updateClientState(-1185993178);
                    return;
                }

                if (loginState * 151662261 == STATE_READ_MODE) {
                    if (!loginSession.peekConnection(1024599912).hasAvailable(2, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-314093579).readBuffer(loginSession.ioCounter.data, 0, 2, -902296144);
                    // Big-endian 16-bit value: bytes 0x01 and 0x2C give 300, then the state goes
                    // back to reading responses.
                    modeValue = (((loginSession.ioCounter.data[0] & 255) << 8) + (loginSession.ioCounter.data[1] & 255)) * -1778970243;
                    loginState = -914093245;
                    return;
                }

                if (STATE_READ_SIZE == loginState * 151662261) {
                    if (!loginSession.peekConnection(2136969164).hasAvailable(4, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-747012692).readBuffer(loginSession.ioCounter.data, 0, 4, -1457348201);
                    clearLoginFields = loginSession.ioCounter.readIntBE((byte) -16) * 2115309205;
                    loginSession.ioCounter.offset = 0;
                    loginState = -2044080227;
                    IntervalTable.setModeValue(53, (byte) 2);
                    loginSession.closeConnection(768319555);
                    EntityUpdates.updateClientState(-1185993178);
                    return;
                }

                // Status 29 reads one byte and 45 reads three; any other saved status throws
                // IllegalStateException.
                if (STATE_READ_ACK == loginState * 151662261) {
                    if (29 == FrameLinker.statusCode * 898843143) {
                        if (!loginSession.peekConnection(1433085763).hasAvailable(1, (byte) 0)) {
                            return;
                        }

                        loginSession.peekConnection(1596827315).readBuffer(loginSession.ioCounter.data, 0, 1, -1919861085);
                        detailByte = 644482123 * (loginSession.ioCounter.data[0] & 255);
                    } else {
                        if (45 != 898843143 * FrameLinker.statusCode) {
                            throw new IllegalStateException();
                        }

                        if (!loginSession.peekConnection(-670774128).hasAvailable(3, (byte) 0)) {
                            return;
                        }

                        loginSession.peekConnection(1360508275).readBuffer(loginSession.ioCounter.data, 0, 3, -756978457);
                        detailByte = 644482123 * (loginSession.ioCounter.data[0] & 255);
                        detailValue = (((loginSession.ioCounter.data[1] & 255) << 8) + (loginSession.ioCounter.data[2] & 255)) * -362946467;
                    }

                    loginState = -2044080227;
                    IntervalTable.setModeValue(FrameLinker.statusCode * 898843143, (byte) 2);
                    loginSession.closeConnection(768319555);
                    EntityUpdates.updateClientState(-1185993178);
                    return;
                }

                if (loginState * 151662261 == STATE_READ_TIMEOUT) {
                    if (!loginSession.peekConnection(1712179002).hasAvailable(2, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-1559806173).readBuffer(loginSession.ioCounter.data, 0, 2, -1665531984);
                    loginSession.ioCounter.offset = 0;
                    LoginMessage.messageLength = loginSession.ioCounter.readUnsignedShort((byte) 107) * 1455220821;
                    loginSession.ioCounter.offset = 0;
                    loginState = -1159789578;
                    return;
                }

                if (loginState * 151662261 == STATE_READ_AUTH) {
                    if (!loginSession.peekConnection(273444570).hasAvailable(-2092378883 * LoginMessage.messageLength, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(71320471).readBuffer(loginSession.ioCounter.data, 0, -2092378883 * LoginMessage.messageLength, -1239823326);
                    loginSession.ioCounter.offset = 0;
                    // One extra zero element follows the copied message before readString runs.
                    byte[] data = new byte[1 + LoginMessage.messageLength * -2092378883];
                    loginSession.ioCounter.readBytes(data, 0, -2092378883 * LoginMessage.messageLength, -1117741577);
                    loginSession.ioCounter.offset = 0;
                    Browser.openUrl(new ByteBuffer2(data).readString(1560878347), true, App.applet, (byte) 0);
                    IntervalTable.setModeValue(FrameLinker.statusCode * 898843143, (byte) 2);
                    if (worldType * 350844109 == WORLD_TYPE_TWO && client.gameState * 625121461 != 12) {
                        loginState = -914093245;
                        return;
                    }

                    loginState = -2044080227;
                    loginSession.closeConnection(768319555);
                    EntityUpdates.updateClientState(-1185993178);
                    return;
                }

                if (loginState * 151662261 == STATE_READ_PAYLOAD) {
                    if (!loginSession.peekConnection(1062270834).hasAvailable(2, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-1303504368).readBuffer(loginSession.ioCounter.data, 0, 2, -935137093);
                    loginSession.ioCounter.offset = 0;
                    loginSession.pendingLength = loginSession.ioCounter.readUnsignedShort((byte) 63) * 1785590643;
                    loginState = -928994543;
                }

                if (loginState * 151662261 == STATE_READ_LENGTH) {
                    if (!loginSession.peekConnection(-315051337).hasAvailable(loginSession.pendingLength * 815229371, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-2002363638).readBuffer(loginSession.ioCounter.data, 0, loginSession.pendingLength * 815229371, -1317712839);
                    loginSession.ioCounter.offset = 0;
                    boolean acknowledge = 1 == loginSession.ioCounter.readUnsignedByte((byte) -38);

                    // Pairs are inserted until the offset reaches pendingLength; the first byte
                    // decides whether ACKNOWLEDGE is sent.
                    while (-129418455 * loginSession.ioCounter.offset < loginSession.pendingLength * 815229371) {
                        IdObjectPair pair = ScriptOps10.clientState.readPair(loginSession.ioCounter, (short) 7681);
                        Resources2.syncTracker.storage.insertAt(pair.keyId * -678052361, pair.payload, 116563067);
                    }

                    if (acknowledge) {
                        PooledBuffer ackPacket = AudioStream.newStream(1185400151);
                        ackPacket.buffer.writeByte(2118848731 * DisplayMode2.ACKNOWLEDGE.code, (byte) -53);
                        loginSession.sendPacket(ackPacket, (byte) -83);
                        loginSession.flushOutput(-222622988);
                        loginState = -1072923701;
                    } else {
                        loginState = 701472000;
                    }
                }

                // 2 continues, 29 and 45 are saved for STATE_READ_ACK, and anything else ends the
                // login.
                if (135 == loginState * 151662261) {
                    if (!loginSession.peekConnection(1520572004).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(1593743123).readBuffer(loginSession.ioCounter.data, 0, 1, -1292550027);
                    int response = loginSession.ioCounter.data[0] & 255;
                    if (2 != response) {
                        if (response != 29 && 45 != response) {
                            loginState = -2044080227;
                            IntervalTable.setModeValue(response, (byte) 2);
                            loginSession.closeConnection(768319555);
                            EntityUpdates.updateClientState(-1185993178);
                            return;
                        }

                        FrameLinker.statusCode = 697207735 * response;
                        loginState = 422700579;
                        return;
                    }

                    loginState = -245696333;
                }

                if (loginState * 151662261 == STATE_READ_CONFIG) {
                    if (!loginSession.peekConnection(-419899513).hasAvailable(1, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(932489872).readBuffer(loginSession.ioCounter.data, 0, 1, -1910896220);
                    WireGlobals.chunkLength = -135998011 * (loginSession.ioCounter.data[0] & 255);
                    loginState = -1669356034;
                }

                if (loginState * 151662261 == STATE_READ_CHUNK) {
                    ByteStream stream = loginSession.ioCounter;
                    // World one and the other worlds parse the account block in different field
                    // orders.
                    if (WORLD_TYPE_ONE == 350844109 * worldType) {
                        if (!loginSession.peekConnection(-1922667819).hasAvailable(1517543693 * WireGlobals.chunkLength, (byte) 0)) {
                            return;
                        }

                        loginSession.peekConnection(1087798935).readBuffer(stream.data, 0, WireGlobals.chunkLength * 1517543693, -1837646591);
                        stream.offset = 0;
                        client.accountTier = stream.readUnsignedByte((byte) -41) * -672921031;
                        client.accountStatus = stream.readUnsignedByte((byte) 47) * 1430524349;
                        client.accountRestricted = stream.readUnsignedByte((byte) 39) == 1;
                        client.accountOption = stream.readUnsignedByte((byte) 18) == 1;
                        client.accountVerified = stream.readUnsignedByte((byte) 7) == 1;
                        client.accountNotice = stream.readUnsignedByte((byte) 24) == 1;
                        client.localPlayerIndex = stream.readUnsignedShort((byte) 100) * -750645961;
                        client.accountFlagged = stream.readUnsignedByte((byte) 63) == 1;
                        client.accountIndex = stream.readMediumBE(2132425364) * -127856503;
                        client.accountShared = stream.readUnsignedByte((byte) 21) == 1;
                        ServerInfo.message = stream.readString(1560878347);
                        client.worldView.getObjectTable((byte) 3).setMembersWithStamp(client.accountShared, 1111261827);
                        IntProperty.sink.getHandler((byte) -22).getObjectTable((byte) 3).setMembersWithStamp(client.accountShared, -970429278);
                        Registry.sharedRegistry.setDirty(client.accountShared);
                        ResourceLoader4.loaderHandle.setReady(client.accountShared, -1339923454);
                    } else {
                        if (!loginSession.peekConnection(-1373095433).hasAvailable(WireGlobals.chunkLength * 1517543693, (byte) 0)) {
                            return;
                        }

                        loginSession.peekConnection(97715899).readBuffer(stream.data, 0, WireGlobals.chunkLength * 1517543693, -1378253049);
                        stream.offset = 0;
                        client.accountTier = stream.readUnsignedByte((byte) -59) * -672921031;
                        client.accountStatus = stream.readUnsignedByte((byte) 54) * 1430524349;
                        client.accountRestricted = stream.readUnsignedByte((byte) -47) == 1;
                        client.accountIndex = stream.readMediumBE(2140994304) * -127856503;
                        // Requires a non-null Cleanup.activeSetting, like the same line in
                        // updateLoginState.
                        Cleanup.activeSetting.flags = (byte) stream.readUnsignedByte((byte) 6);
                        client.accountOption = stream.readUnsignedByte((byte) 3) == 1;
                        client.accountVerified = stream.readUnsignedByte((byte) -78) == 1;
                        ModelHolder.ticks = stream.readLongBE2((byte) 112) * -3166133059483463777L;
                        // Server ticks minus local monotonic time minus the second long, stored
                        // encoded.
                        ServerClock.offset = (ModelHolder.ticks * -8937979078335837089L - Clock.monotonicTime((byte) -78) - stream.readLongBE2((byte) -106)) * -8964592564148062995L;
                        int flags = stream.readUnsignedByte((byte) -35);
                        client.accountFlagged = 0 != (flags & 1);
                        GameStatus.initialized = 0 != (flags & 2);
                        ServerLimits.value = stream.readIntBE((byte) 63) * -1609340887;
                        PlayerSyncHandler.sequence = stream.readIntBE((byte) 91) * -701377971;
                        InterfaceUpdater.pendingCount = stream.readUnsignedShort((byte) 20) * -1409856419;
                        Clock.offsetIndex = stream.readUnsignedShort((byte) 109) * -727574499;
                        OrientationMath.lastAngle = stream.readUnsignedShort((byte) 88) * -675734083;
                        ResourceKey.ownerCount = stream.readIntBE((byte) -39) * -1427956377;
                        RenderBenchmark.displayHost = new Interface(1348709975 * ResourceKey.ownerCount);
                        (new Thread(RenderBenchmark.displayHost)).start();
                        InterfaceSlot.counter = stream.readUnsignedByte((byte) -24) * -737825023;
                        AudioResampler.opCount = stream.readUnsignedShort((byte) 30) * -691673159;
                        ViewSettings.value = stream.readUnsignedShort((byte) 64) * 1752128515;
                        UpdateState.updating = stream.readUnsignedByte((byte) -3) == 1;
                        InterfaceNode activeSetting = Cleanup.activeSetting;
                        activeSetting.name =
                                activeSetting.plainName = PlayerName.current = stream.readCStringChecked2((short) 13296);
                        Resources2.serverValue = stream.readUnsignedByte((byte) -87) * 961824315;
                        Buffer.count = stream.readIntBE((byte) 34) * -1591005953;
                        ConnectionStage.currentSlot = new PendingRequest();
                        ConnectionStage.currentSlot.hash = stream.readUnsignedShort((byte) 71) * -20184273;
                        // A decoded hash of 65535 is replaced by a fixed encoded value.
                        if (ConnectionStage.currentSlot.hash * -1232722993 == 65535) {
                            ConnectionStage.currentSlot.hash = 20184273;
                        }

                        ConnectionStage.currentSlot.host = stream.readCStringChecked2((short) 9829);
                        if (Packet.POOL != BuildType.RELEASE) {
                            ConnectionStage.currentSlot.fallbackPort =
                                    -904048960 + ConnectionStage.currentSlot.hash * -987396219;
                            ConnectionStage.currentSlot.port = 1461638864 + ConnectionStage.currentSlot.hash * 1600131063;
                        }

                        if (Packet.POOL != BuildType.DEVELOPMENT && (Packet.POOL != BuildType.TESTING || -93797367 * client.accountTier < 2) && ScriptOps4.sharedRef.matches(ConnectionStage.secondarySlot, (byte) -71)) {
                            WidgetType.flushPending((byte) -36);
                        }
                    }

                    // Calls zap or unzap by account flags, with the document fallback only when
                    // zap fails and fallbackEnabled is set.
                    if (client.accountRestricted && !client.accountVerified || client.accountFlagged) {
                        try {
                            JsBridge.callScript(App.applet, "zap", -1636265563);
                        } catch (Throwable e) {
                            if (client.fallbackEnabled) {
                                try {
                                    App.applet.getAppletContext().showDocument(new URL(App.applet.getCodeBase(), "blank.ws"), "tbi");
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    } else {
                        try {
                            JsBridge.callScript(App.applet, "unzap", -1636265563);
                        } catch (Throwable ignored) {
                        }
                    }

                    if (BuildType.RELEASE == Packet.POOL) {
                        GameState.preferences.main.refresh(-100477548);
                    }

                    // Worlds other than world one end here with mode value 2 and game state 14.
                    if (WORLD_TYPE_ONE != worldType * 350844109) {
                        loginState = -2044080227;
                        IntervalTable.setModeValue(2, (byte) 2);
                        ScriptCommands.flushCommands(-1722788619);
                        CacheIndexData.changeGameState(14, -1853485681);
                        loginSession.pendingPacket = null;
                        return;
                    }
                    loginState = 605519228;
                }

                if (loginState * 151662261 == STATE_READ_EXTRA) {
                    if (!loginSession.peekConnection(-992879140).hasAvailable(3, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-475313191).readBuffer(loginSession.ioCounter.data, 0, 3, -1339135182);
                    loginState = -404526789;
                }

                if (STATE_READ_HEADER == loginState * 151662261) {
                    ByteStream stream = loginSession.ioCounter;
                    stream.offset = 0;
                    // A large opcode takes one more byte.
                    if (stream.readBooleanFlag(-1517272813)) {
                        if (!loginSession.peekConnection(1276554758).hasAvailable(1, (byte) 0)) {
                            return;
                        }

                        // The fourth header byte is stored at index 3, right after the three read
                        // earlier.
                        loginSession.peekConnection(1423397869).readBuffer(stream.data, 3, 1, -1496839556);
                    }

                    loginSession.pendingPacket = App.buildMenuEntries((byte) 54)[stream.readSmart((byte) -121)];
                    loginSession.pendingLength = stream.readUnsignedShort((byte) 124) * 1785590643;
                    loginState = 1615565245;
                }

                if (STATE_READ_STATUS == loginState * 151662261) {
                    if (!loginSession.peekConnection(2082141407).hasAvailable(815229371 * loginSession.pendingLength, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(176142048).readBuffer(loginSession.ioCounter.data, 0, 815229371 * loginSession.pendingLength, -1832124206);
                    loginSession.ioCounter.offset = 0;
                    int total = loginSession.pendingLength * 815229371;
                    loginState = -2044080227;
                    IntervalTable.setModeValue(2, (byte) 2);
                    PlayerSyncManager.resetSyncState();
                    ResourceLoader4.readPlayerSync(loginSession.ioCounter, 2124620408);
                    // Unconsumed bytes are copied into their own stream and queued, with the
                    // PRIMARY or NONE flag chosen by packet type.
                    int remaining = total - loginSession.ioCounter.offset * -129418455;
                    ByteStream stream = new ByteStream(remaining);
                    System.arraycopy(loginSession.ioCounter.data, -129418455 * loginSession.ioCounter.offset, stream.data, 0, remaining);
                    loginSession.ioCounter.offset += remaining * 629117209;
                    if (ServerPacket.PRIMARY == loginSession.pendingPacket) {
                        client.worldView.handleEventSafe(new FlagConfigD(LoadFlags.PRIMARY, stream), 157531455);
                    } else {
                        client.worldView.handleEventSafe(new FlagConfigD(LoadFlags.NONE, stream), -364052367);
                    }

                    if (total != loginSession.ioCounter.offset * -129418455) {
                        throw new RuntimeException(loginSession.ioCounter.offset * -129418455 + " " + total);
                    }
                    loginSession.pendingPacket = null;
                    return;
                }

                if (loginState * 151662261 == STATE_FINISH) {
                    // A decoded pendingLength of -2 first reads a two-byte length; mode value 15
                    // is set once the payload has been read.
                    if (-2 == loginSession.pendingLength * 815229371) {
                        if (!loginSession.peekConnection(1040324866).hasAvailable(2, (byte) 0)) {
                            return;
                        }

                        loginSession.peekConnection(493465689).readBuffer(loginSession.ioCounter.data, 0, 2, -1319230725);
                        loginSession.ioCounter.offset = 0;
                        loginSession.pendingLength = loginSession.ioCounter.readUnsignedShort((byte) 8) * 1785590643;
                    }

                    if (!loginSession.peekConnection(1668549525).hasAvailable(loginSession.pendingLength * 815229371, (byte) 0)) {
                        return;
                    }

                    loginSession.peekConnection(-1476362616).readBuffer(loginSession.ioCounter.data, 0, loginSession.pendingLength * 815229371, -1907337452);
                    loginSession.ioCounter.offset = 0;
                    int total = 815229371 * loginSession.pendingLength;
                    loginState = -2044080227;
                    IntervalTable.setModeValue(15, (byte) 2);
                    PlayerSyncManager.resetSyncStateAlt();
                    ResourceLoader4.readPlayerSync(loginSession.ioCounter, 1172009793);
                    if (total != loginSession.ioCounter.offset * -129418455) {
                        throw new RuntimeException(-129418455 * loginSession.ioCounter.offset + " " + total);
                    }

                    loginSession.pendingPacket = null;
                    return;
                }
            } catch (IOException e) {
                // An IOException retries like a timeout, or ends with mode value -4 after three
                // retries.
                loginSession.closeConnection(768319555);
                if (retryCount * 479919121 < 3) {
                    if (350844109 * worldType == WORLD_TYPE_ONE) {
                        ScriptOps4.sharedRef.cycleState((short) 8990);
                    } else {
                        ConnectionStage.spareSlot.cycleState((short) 20105);
                    }

                    tickCounter = 0;
                    retryCount += 785478897;
                    loginState = 1240841052;
                } else {
                    loginState = -2044080227;
                    IntervalTable.setModeValue(-4, (byte) 2);
                    EntityUpdates.updateClientState(-1185993178);
                }
            }
        }
    }

    /**
     * Resets the login connection's packet state and the scene before play. It clears the queue,
     * the read offset, the three previous packet types, the pending length and the error count. It
     * then clears all 2048 players and the active setting, resets actor walk sequences, sets game
     * state 19, raises the redraw flags, sends the window status over loginSession and restarts
     * the sync tracker's index.
     */
    static void clearSession() {
        loginSession.clearQueue(1623308683);
        loginSession.ioCounter.offset = 0;
        loginSession.pendingPacket = null;
        loginSession.previousType = null;
        loginSession.olderType = null;
        loginSession.oldestType = null;
        loginSession.pendingLength = 0;
        loginSession.errorCount = 0;
        client.idleCounter = 0;
        GameReset.flushQueues(-504140555);
        SceneManager.resetScene();

        for (int index = 0; index < 2048; ++index) {
            client.players[index] = null;
        }

        Cleanup.activeSetting = null;
        // Visits only the first entityCount entries, decoded; entries whose value is null are
        // skipped.
        for (int index = 0; index < client.entityCount * -2126793563; ++index) {
            Actor actor = (Actor) client.entities[index].value;
            if (null != actor) {
                actor.walkSequence = -708232849;
            }
        }

        FlagConfigC.clearTitle(-237506618);
        TextureProvider.resetClientState(FlagConfigE.getLayoutMode((byte) 38), (byte) 5);
        // The game state changes before sendWindowStatus, which is given the same loginSession.
        CacheIndexData.changeGameState(19, -1853485681);

        for (int index = 0; index < 100; ++index) {
            client.redrawFlags[index] = true;
        }

        ClientStateManager.sendWindowStatus(loginSession, 782291373);
        ScriptOps2.id = null;
        OverlayPanel.pendingTicks = 0L;
        MathUtil2.resetClientState(1560878347);
        Resources2.syncTracker.restartIndex(718891752);
    }

    /**
     * Same steps as clearSession, in the same order.
     */
    static void clearSessionB() {
        loginSession.clearQueue(2082554788);
        loginSession.ioCounter.offset = 0;
        loginSession.pendingPacket = null;
        loginSession.previousType = null;
        loginSession.olderType = null;
        loginSession.oldestType = null;
        loginSession.pendingLength = 0;
        loginSession.errorCount = 0;
        client.idleCounter = 0;
        GameReset.flushQueues(-504140555);
        SceneManager.resetScene();

        for (int index = 0; index < 2048; ++index) {
            client.players[index] = null;
        }

        Cleanup.activeSetting = null;
        for (int index = 0; index < client.entityCount * -2126793563; ++index) {
            Actor actor = (Actor) client.entities[index].value;
            if (null != actor) {
                actor.walkSequence = -708232849;
            }
        }

        FlagConfigC.clearTitle(519636876);
        TextureProvider.resetClientState(FlagConfigE.getLayoutMode((byte) 43), (byte) 20);
        CacheIndexData.changeGameState(19, -1853485681);

        for (int index = 0; index < 100; ++index) {
            client.redrawFlags[index] = true;
        }

        ClientStateManager.sendWindowStatus(loginSession, 782291373);
        ScriptOps2.id = null;
        OverlayPanel.pendingTicks = 0L;
        MathUtil2.resetClientState(1560878347);
        Resources2.syncTracker.restartIndex(1675325539);
    }

    /**
     * Same steps as clearSession, in the same order.
     */
    static void clearSessionC() {
        loginSession.clearQueue(1278627785);
        loginSession.ioCounter.offset = 0;
        loginSession.pendingPacket = null;
        loginSession.previousType = null;
        loginSession.olderType = null;
        loginSession.oldestType = null;
        loginSession.pendingLength = 0;
        loginSession.errorCount = 0;
        client.idleCounter = 0;
        GameReset.flushQueues(-504140555);
        SceneManager.resetScene();

        for (int index = 0; index < 2048; ++index) {
            client.players[index] = null;
        }

        Cleanup.activeSetting = null;
        for (int index = 0; index < client.entityCount * -2126793563; ++index) {
            Actor actor = (Actor) client.entities[index].value;
            if (null != actor) {
                actor.walkSequence = -708232849;
            }
        }

        FlagConfigC.clearTitle(-1480766487);
        TextureProvider.resetClientState(FlagConfigE.getLayoutMode((byte) 7), (byte) 32);
        CacheIndexData.changeGameState(19, -1853485681);

        for (int index = 0; index < 100; ++index) {
            client.redrawFlags[index] = true;
        }

        ClientStateManager.sendWindowStatus(loginSession, 782291373);
        ScriptOps2.id = null;
        OverlayPanel.pendingTicks = 0L;
        MathUtil2.resetClientState(1560878347);
        Resources2.syncTracker.restartIndex(1412669212);
    }

    /**
     * Same test as isLoginBlocked: true only in decoded game state 10 with no login in progress.
     */
    static boolean isLoginBlockedB() {
        if (10 != client.gameState * 625121461) {
            return false;
        }
        if (!PlayerEntity.isNotFirstRun((byte) -11) && !ClientState.isLoginStagePresent()) {
            return true;
        }
        return false;
    }

    /**
     * Chooses the login route by priority: a saved session first, then a slot whose decoded value
     * is not -1, and only then the stored username and password. The chosen helper's result is
     * returned.
     */
    static boolean hasPendingLogin() {
        if (client.savedSession != null) {
            return DefinitionLoader3.loadSession(-2031527421);
        }
        if (-1 != 734526683 * loginSlot) {
            return ByteStore.isTimeUnset(-2077231693);
        }
        return CacheSlotG.loginWithNames(username, password, (byte) 1);
    }

    static final void opPushFrameField(ScriptState state, int guard) {
        try {
            // Reads a value from the script stack, looks up its ComponentFrame and writes the
            // frame's decoded cachedValueCi back. The two size changes are opposite encoded steps,
            // so the size ends where it started. Any RuntimeException, including one from a null
            // frame, is wrapped with this op's tag.
            ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 6);
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.cachedValueCi * -160242791;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "i.rc(" + ')');
        }
    }

    static final void opPushEngineField(ScriptState state, int guard) {
        try {
            // Writes InterfaceSlot.counter, decoded with 1788563713, into the slot below the
            // adjusted size. The size moves by one encoded step and is not moved back.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = InterfaceSlot.counter * 1788563713;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "i.arx(" + ')');
        }
    }

    static final void opTimeMinutes(ScriptState state, byte guard) {
        try {
            // Converts the read value with ItemDef.toMillis and divides by 60000 using integer
            // division, so partial minutes are dropped. Example: 150000 gives 2.
            int value = state.indices[(state.size -= -1045117277) * 1560878347];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) (ItemDef.toMillis(value, -161654870) / 60000L);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "i.aqf(" + ')');
        }
    }

    static final void opPushPlayerField(ScriptState state, int guard) {
        try {
            // Writes InterfaceUpdater.pendingCount, decoded with -648222731, into the slot below
            // the adjusted size.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = InterfaceUpdater.pendingCount * -648222731;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "i.art(" + ')');
        }
    }

    /**
     * The upper 16 bits of the argument choose the ScriptOpHandler sector. Example: 0x00050003 uses
     * sectors[5]. A negative argument gives a negative index, which is wrapped like any other
     * RuntimeException.
     */
    static final void opLookupValue(ScriptState state, short guard) {
        try {
            int value = state.indices[(state.size -= -1045117277) * 1560878347];
            // The full value goes to ModeCode.findEntity, while only its upper half picks the
            // sector; both are passed to ScriptRunner.pushValue with the state.
            ScriptRunner.pushValue(ModeCode.findEntity(value, (byte) 61), ScriptOpHandler.sectors[value >> 16], state, -721129537);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "i.li(" + ')');
        }
    }

    /**
     * The popped int indexes headerSlots directly. An out-of-range index throws
     * ArrayIndexOutOfBoundsException, which is wrapped with this op's tag.
     */
    static final void opPushSdItem(ScriptState state, int guard) {
        try {
            int index = state.indices[(state.size -= -1045117277) * 1560878347];
            // resetGameStateA and resetGameStateB fill headerSlots 0 to 5 with new ModelHeader
            // objects, and the result of hasAlphaChannel is written back to the stack.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.headerSlots[index].hasAlphaChannel(4259584);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "i.aap(" + ')');
        }
    }
}
