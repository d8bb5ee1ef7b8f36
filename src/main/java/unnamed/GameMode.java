/*
 * Drives the client's login handshake with the server and holds a small set of numbered mode
 * constants, plus a few script and state helpers. `runStateMachine` is meant to be called
 * repeatedly. Each call checks the shared `LoginManager.loginState` against a series of state
 * numbers in order, sends packets or reads bytes from `LoginManager.loginSession`, and stores a
 * new state. A state that lacks input returns early and is tried again on the next call. Progress,
 * retries, timeouts and keys all live in static fields of `LoginManager` and `client`, so every
 * helper here works on that shared state. Each method rethrows runtime failures through
 * `ErrorWrapper.wrap` with a short tag.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

/**
 * Each preset instance is built with a distinct argument from 0 to 9, so instances can be told
 * apart by their stored code alone.
 */
public class GameMode {

    public static final GameMode DEFAULT = new GameMode(1);
    /**
     * Holds the constructor argument multiplied by a fixed constant, never the raw number;
     * `encode` reads it back through another multiplier.
     */
    final int code;
    static final GameMode MUSIC = new GameMode(2);
    public static final GameMode THIRD = new GameMode(3);
    static final GameMode AMBIENT = new GameMode(9);
    static final GameMode EIGHTH = new GameMode(8);
    static final GameMode MISC_EFFECTS = new GameMode(7);
    static final GameMode EXTRA_EFFECTS = new GameMode(6);
    static final GameMode PLAYER_EFFECTS = new GameMode(5);
    static final GameMode GENERAL_EFFECTS = new GameMode(4);
    static final GameMode NONE = new GameMode(0);

    /**
     * The result is the stored code times a constant, OR-ed with the bit 0x2000000. So every
     * result has that bit set, and two instances differ only through their codes.
     */
    public int encode(int model) {
        try {
            return 0x2000000 | code * -404135829;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "eh.p(" + ')');
        }
    }

    /**
     * Package-private, so only the preset constants declared above and code in this package create
     * instances.
     */
    GameMode(int a) {
        try {
            code = a * -219919293;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "eh.<init>(" + ')');
        }
    }

    /**
     * Advances the login handshake by one step. Each state waits until enough
     * bytes of the server reply are available, consumes them and moves on.
     */
    static final void runStateMachine(short timeout) {
        // The outer try turns any runtime failure in the handshake into a wrapped exception tagged
        // with this method. The inner try handles only I/O failures, through the retry logic at
        // the end.
        try {
            // States 1 and 100 mean there is no handshake to drive, so the whole call does nothing
            // in them.
            if (LoginManager.loginState * 151662261 != 1 && 100 != LoginManager.loginState * 151662261) {
                try {
                    int timeout1;
                    // The timeout limit is chosen from the current state and retry count. On the
                    // first attempt, before state 95, it is 500. Otherwise it is 2000. A reconnect
                    // at state 66 or later raises it to 6000, overriding both. For example,
                    // retryCount 1 and state 35 gives 2000.
                    if (0 == LoginManager.retryCount * 479919121 && LoginManager.loginState * 151662261 < 95) {
                        timeout1 = 500;
                    } else {
                        timeout1 = 2000;
                    }
                    if (LoginManager.reconnecting && LoginManager.loginState * 151662261 >= 66) {
                        timeout1 = 6000;
                    }
                    // The tick counter only advances for world types 282 and 168, and only outside
                    // the listed states and options. Otherwise the timeout below can never fire.
                    if (350844109 * LoginManager.worldType == 282 && LoginManager.loginState * 151662261 != 212 && 42 != LoginManager.optionA * -92024549 || (350844109 * LoginManager.worldType == 168 && (LoginManager.optionB * -2144677305) != 49 && 52 != -2144677305 * LoginManager.optionB)) {
                        LoginManager.tickCounter += 606455207;
                    }
                    // On timeout the connection is dropped. After three retries the login fails
                    // with mode value -5. Otherwise the chosen slot cycles, the counters restart
                    // and the state is set back for a new attempt.
                    if (LoginManager.tickCounter * -1152478697 > timeout1) {
                        LoginManager.loginSession.closeConnection(768319555);
                        if (479919121 * LoginManager.retryCount >= 3) {
                            LoginManager.loginState = -2044080227;
                            IntervalTable.setModeValue(-5, (byte) 2);
                            EntityUpdates.updateClientState(-1185993178);
                            return;
                        }
                        // World type 282 uses `ScriptOps4.sharedRef` as its connection slot and
                        // every other type uses `ConnectionStage.spareSlot`. The same split recurs
                        // in state 12 and in the I/O retry path.
                        if (282 == LoginManager.worldType * 350844109) {
                            ScriptOps4.sharedRef.cycleState((short) 10455);
                        } else {
                            ConnectionStage.spareSlot.cycleState((short) 19975);
                        }
                        LoginManager.tickCounter = 0;
                        LoginManager.retryCount += 785478897;
                        LoginManager.loginState = 1240841052;
                    }
                    // State 12 opens the socket with a 15000 timeout through the slot picked by
                    // world type, then sends the first packet. A fresh login sends only one opcode
                    // byte; a reconnect sends a longer packet.
                    if (151662261 * LoginManager.loginState == 12) {
                        if (LoginManager.worldType * 350844109 == 282) {
                            LoginManager.loginSession.setConnection(ConnectionPool.openConnection(ScriptOps4.sharedRef.dial((byte) -77), 15000, 1955114893), ScriptOps4.sharedRef.host, (byte) -48);
                        } else {
                            LoginManager.loginSession.setConnection(ConnectionPool.openConnection(ConnectionStage.spareSlot.dial((byte) -31), 15000, 759546952), ConnectionStage.spareSlot.host, (byte) -58);
                        }
                        // The outgoing queue is cleared before the first packet, so nothing left
                        // from an earlier attempt goes out on the new connection.
                        LoginManager.loginSession.clearQueue(1454270655);
                        PooledBuffer packet = AudioStream.newStream(2003234034);
                        if (LoginManager.reconnecting) {
                            packet.buffer.writeByte(DisplayMode2.RECONNECT_INIT.code * 2118848731, (byte) 89);
                            // A zero short is written as a length placeholder. `sizeStart` marks
                            // where the counted bytes begin, so the real length can be patched in
                            // after the body is complete.
                            packet.buffer.writeShortBE(0, -332008625);
                            int sizeStart = -129418455 * packet.buffer.offset;
                            packet.buffer.writeIntBE(806, (byte) -126);
                            packet.buffer.writeIntBE(1, (byte) -126);
                            // Only world type 282 adds this byte, which is 1 when
                            // `client.gameState` is 2 and 0 otherwise.
                            if (350844109 * LoginManager.worldType == 282) {
                                packet.buffer.writeByte(client.gameState * 625121461 == 2 ? 1 : 0);
                            }
                            // The session-key block is filled with the login slot, random values,
                            // language, build number, six random ints, the session id and the game
                            // id. It is then RSA-encrypted before its bytes are copied into the
                            // packet.
                            ByteBuffer2 secureBlock = SettingsSyncPacket.createSessionKeys((byte) 43);
                            secureBlock.writeByte(LoginManager.loginSlot * 734526683);
                            secureBlock.writeShortBE((int) (Math.random() * 9.9999999E7D), -1492962866);
                            secureBlock.writeByte(RenderOptions.language.getId((byte) -68), (byte) 40);
                            secureBlock.writeIntBE(client.buildNumber * -859759943, (byte) -86);

                            for (int i = 0; i < 6; ++i) {
                                secureBlock.writeIntBE((int) (Math.random() * 9.9999999E7D), (byte) -10);
                            }
                            secureBlock.writeLong64(client.sessionId * -4200999674847952111L);
                            secureBlock.writeByte(307592199 * client.game.id, (byte) -10);
                            secureBlock.writeByte((int) (Math.random() * 9.9999999E7D));
                            secureBlock.rsaEncrypt(Menu.rsaDefaultExponent, Menu.rsaModulus, 1596178466);
                            packet.buffer.writeBytes(secureBlock.data, 0, -129418455 * secureBlock.offset, (short) 7620);
                            // The length written is the byte count since `sizeStart`. For example,
                            // if `sizeStart` is 3 and the offset is 140 after the RSA block, 137
                            // is passed to `writeShortAtB`.
                            packet.buffer.writeShortAtB(packet.buffer.offset * -129418455 - sizeStart, (byte) 2);
                        } else {
                            packet.buffer.writeByte(DisplayMode2.LOGIN_INIT.code * 2118848731, (byte) 73);
                        }
                        // The packet is queued and flushed at once, so the server can answer while
                        // the state waits for its reply.
                        LoginManager.loginSession.queuePacket(packet);
                        LoginManager.loginSession.flushOutput(-1665936436);
                        LoginManager.loginState = 1471636087;
                    }
                    // State 35 reads the one-byte reply to the first packet. Zero continues:
                    // reconnects and fresh logins move to different states. Any other value ends
                    // the login with that value as the mode.
                    if (151662261 * LoginManager.loginState == 35) {
                        // Like every read state below, this returns without changing state when
                        // too few bytes are ready, so the same check runs again on the next call.
                        if (!LoginManager.loginSession.peekConnection(358916910).hasAvailable(1, (byte) 0)) {
                            return;
                        }
                        LoginManager.loginSession.peekConnection(2117949744).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 1, -1969941853);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        int response = LoginManager.loginSession.ioCounter.readUnsignedByte((byte) 1);
                        if (response != 0) {
                            LoginManager.loginState = -2044080227;
                            AudioStream.reserved(response, -1036800375);
                            IntervalTable.setModeValue(response, (byte) 2);
                            LoginManager.loginSession.closeConnection(768319555);
                            EntityUpdates.updateClientState(-1185993178);
                            return;
                        }
                        // The offset is reset after reading, so the next state can read from the
                        // start of the shared buffer again.
                        LoginManager.loginSession.ioCounter.offset = 0;
                        if (LoginManager.reconnecting) {
                            LoginManager.loginState = 461590070;
                        } else {
                            LoginManager.loginState = 1933226157;
                        }
                    }
                    // State 46 reads a two-byte length and parks it in `ioCounter.offset`. State
                    // 52 uses that field both as the byte count to wait for and as the position
                    // that `decodeXteaAllB` reads.
                    if (151662261 * LoginManager.loginState == 46) {
                        if (!LoginManager.loginSession.peekConnection(-1855787478).hasAvailable(2, (byte) 0)) {
                            return;
                        }
                        LoginManager.loginSession.peekConnection(723297018).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 2, -1674637645);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        LoginManager.loginSession.ioCounter.offset = LoginManager.loginSession.ioCounter.readUnsignedShort((byte) 99) * 629117209;
                        LoginManager.loginState = 1082010596;
                    }
                    // State 52 waits for the full block, decrypts it with the XTEA key, reads one
                    // string from the start and opens it as a URL, then moves on.
                    if (52 == 151662261 * LoginManager.loginState) {
                        if (!LoginManager.loginSession.peekConnection(-701400356).hasAvailable(LoginManager.loginSession.ioCounter.offset * -129418455, (byte) 0)) {
                            return;
                        }
                        LoginManager.loginSession.peekConnection(-2032870491).readBuffer(LoginManager.loginSession.ioCounter.data, 0, -129418455 * LoginManager.loginSession.ioCounter.offset, -1152203241);
                        LoginManager.loginSession.ioCounter.decodeXteaAllB(LoginManager.xteaKey, 1821904477);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        String text = LoginManager.loginSession.ioCounter.readCStringChecked2((short) 16046);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        UrlOpener.openUrl(text, true, GameState.preferences.alternate.getScaled((byte) -104), App.applet, 1157479135);
                        LoginManager.loginState = -1765308806;
                    }
                    // State 66 reads one byte and advances only when it is 1. Any other byte is
                    // consumed, and the state stays the same, so the next call reads the following
                    // byte.
                    if (LoginManager.loginState * 151662261 == 66) {
                        if (!LoginManager.loginSession.peekConnection(614900630).hasAvailable(1, (byte) 0)) {
                            return;
                        }
                        LoginManager.loginSession.peekConnection(-305774370).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 1, -900713800);
                        if (1 == (255 & LoginManager.loginSession.ioCounter.data[0])) {
                            LoginManager.loginState = -1351695122;
                        }
                    }
                    // State 70 reads 16 encrypted bytes, which decrypt to two big-endian longs:
                    // the session token first, then the session key.
                    if (70 == LoginManager.loginState * 151662261) {
                        if (!LoginManager.loginSession.peekConnection(-733838346).hasAvailable(16, (byte) 0)) {
                            return;
                        }
                        LoginManager.loginSession.peekConnection(1247697642).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 16, -1577585295);
                        // The position is set before `decodeXteaAllB`, which reads it; it is put back
                        // to 0 before the longs are read.
                        LoginManager.loginSession.ioCounter.offset = 1475940752;
                        LoginManager.loginSession.ioCounter.decodeXteaAllB(LoginManager.xteaKey, 571497428);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        LoginManager.sessionToken = LoginManager.loginSession.ioCounter.readLongBE2((byte) 77) * 1894149079935113873L;
                        LoginManager.sessionKey = LoginManager.loginSession.ioCounter.readLongBE2((byte) 97) * 6397977297566387273L;
                        LoginManager.loginState = 1933226157;
                    }
                    // State 81 builds and sends the main login packet. Its layout differs between
                    // world type 282 and all others. In both, the header stays plain, and the XTEA
                    // key encrypts everything from `encryptStart` to the end.
                    if (81 == LoginManager.loginState * 151662261) {
                        LoginManager.loginSession.ioCounter.offset = 0;
                        LoginManager.loginSession.clearQueue(435440170);
                        PooledBuffer packet = AudioStream.newStream(1032928279);
                        ByteStream out = packet.buffer;
                        if (282 == 350844109 * LoginManager.worldType) {
                            DisplayMode2 loginType;
                            if (LoginManager.reconnecting) {
                                loginType = DisplayMode2.RECONNECT;
                            } else {
                                loginType = DisplayMode2.LOGIN_TYPE_ONE;
                            }
                            out.writeByte(2118848731 * loginType.code, (byte) -62);
                            out.writeShortBE(0, -101952702);
                            // `sizeStart` and `encryptStart` both begin just after the length
                            // placeholder. On a reconnect `encryptStart` stays there, so the whole
                            // body after the length is encrypted.
                            int sizeStart = -129418455 * out.offset;
                            int encryptStart = -129418455 * out.offset;
                            // A fresh login adds the version ints, the game-state byte and the
                            // handshake block in the clear. `encryptStart` then moves past them,
                            // so only the credentials and the rest are encrypted.
                            if (!LoginManager.reconnecting) {
                                out.writeIntBE(806, (byte) -13);
                                out.writeIntBE(1, (byte) -89);
                                out.writeByte(2 == 625121461 * client.gameState ? 1 : 0);
                                int headerEnd = out.offset * -129418455;
                                ByteBuffer2 infoBlock = ScriptFunctions.buildHandshake((byte) -30);
                                out.writeBytes(infoBlock.data, 0, infoBlock.offset * -129418455, (short) 15950);
                                encryptStart = -129418455 * out.offset;
                                // The flag byte is 1 when no session token is held. In that case
                                // the username string follows; otherwise the 8-byte token is sent
                                // in its place.
                                out.writeByte(5243928944735200881L * LoginManager.sessionToken == -1L ? 1 : 0);
                                if (-1L == 5243928944735200881L * LoginManager.sessionToken) {
                                    out.writeStringNul(LoginManager.username);
                                } else {
                                    out.writeLong64(LoginManager.sessionToken * 5243928944735200881L);
                                }
                            }

                            out.writeByte(OrientationMath.getRenderMode(220593603), (byte) -37);
                            out.writeShortBE(216063829 * client.canvasWidth, 1685166626);
                            out.writeShortBE(client.canvasHeight * -1922271379, 760717901);
                            out.writeByte(GameState.preferences.displayMode.getScaled((byte) -31), (byte) -32);
                            Registry.readHeader(out, (byte) 66);
                            out.writeCStringC(client.settingsString, 222420242);
                            out.writeIntBE(client.buildNumber * -859759943, (byte) -12);
                            ByteBuffer2 commandBlock = GameState.preferences.buildSnapshot(-1290916655);
                            // The command snapshot is sent with a one-byte length in front. A
                            // snapshot longer than 255 bytes cannot be described by that byte.
                            out.writeByte(commandBlock.offset * -129418455, (byte) 66);
                            out.writeBytes(commandBlock.data, 0, commandBlock.offset * -129418455, (short) 25385);
                            client.loginDataSent = true;
                            // The marker buffer is sized from the pool, and its whole array is
                            // copied, not only up to its offset, so any unfilled tail bytes are
                            // sent as well.
                            ByteBuffer2 markerBlock = new ByteBuffer2(RegionMarker.pool.size(-60804110));
                            RegionMarker.pool.writeTo(markerBlock, -2054427321);
                            out.writeBytes(markerBlock.data, 0, markerBlock.data.length, (short) 6179);
                            out.writeIntBE(-1881797539 * client.handshakeCounter, (byte) -88);
                            out.writeIntBE(client.configParam * -1786923521, (byte) -52);
                            out.writeIntBE(client.subBuildNumber * -2060794317, (byte) -3);
                            out.writeCStringC(WidgetKind.cachedName, 1357763546);
                            // The optional parameter is sent as a presence byte, then the string
                            // only when it is non-null.
                            out.writeByte(null == client.optionalParam ? 0 : 1);
                            if (null != client.optionalParam) {
                                out.writeStringNul(client.optionalParam);
                            }

                            out.writeByte(CameraController.sharedSettings.matches("jagtheora", (byte) 17) ? 1 : 0);
                            out.writeByte(client.featureEnabled ? 1 : 0);
                            out.writeByte(client.extraEnabled ? 1 : 0);
                            out.writeByte(592230511 * Menu.cacheCursor, (byte) 104);
                            out.writeIntBE(client.systemParam * -570776577, (byte) -39);
                            out.writeStringNul(client.clientParam);
                            // This byte is 0 only when a current slot exists and its hash equals
                            // the shared slot's hash; otherwise it is 1. It is followed by the
                            // spare and pending slot hashes.
                            out.writeByte(ConnectionStage.currentSlot != null && -1232722993 * ConnectionStage.currentSlot.hash == -1232722993 * ScriptOps4.sharedRef.hash ? 0 : 1);
                            out.writeShortBE(ConnectionStage.spareSlot.hash * -1232722993, -1539841900);
                            out.writeShortBE(ConnectionStage.pendingSlot.hash * -1232722993, -1502601970);
                            ZoneCache.writeConfigPackets(out, 366970079);
                            // Encryption runs before the length is patched, so the patch writes
                            // over the plain placeholder and stays readable to the receiver.
                            out.encodeXteaRangeAlt(LoginManager.xteaKey, encryptStart, out.offset * -129418455, (byte) 81);
                            out.writeShortAtB(-129418455 * out.offset - sizeStart, (byte) 2);
                        } else {
                            // For other world types the packet has fewer account fields. The game
                            // id and language move ahead of the display settings, and there is no
                            // game-state byte in the header.
                            DisplayMode2 loginType;
                            if (LoginManager.reconnecting) {
                                loginType = DisplayMode2.RECONNECT;
                            } else {
                                loginType = DisplayMode2.LOGIN_TYPE_TWO;
                            }

                            out.writeByte(2118848731 * loginType.code, (byte) -9);
                            out.writeShortBE(0, -1689053592);
                            int sizeStart = -129418455 * out.offset;
                            int encryptStart = -129418455 * out.offset;
                            if (!LoginManager.reconnecting) {
                                out.writeIntBE(806, (byte) -81);
                                out.writeIntBE(1, (byte) -52);
                                ByteBuffer2 infoBlock = ScriptFunctions.buildHandshake((byte) -40);
                                out.writeBytes(infoBlock.data, 0, infoBlock.offset * -129418455, (short) 21198);
                                encryptStart = out.offset * -129418455;
                                out.writeByte(-1L == LoginManager.sessionToken * 5243928944735200881L ? 1 : 0);
                                if (-1L == 5243928944735200881L * LoginManager.sessionToken) {
                                    out.writeStringNul(LoginManager.username);
                                } else {
                                    out.writeLong64(LoginManager.sessionToken * 5243928944735200881L);
                                }
                            }

                            out.writeByte(307592199 * client.game.id, (byte) -56);
                            out.writeByte(RenderOptions.language.getId((byte) -5), (byte) 3);
                            out.writeByte(OrientationMath.getRenderMode(1885848568), (byte) -59);
                            out.writeShortBE(216063829 * client.canvasWidth, -785614526);
                            out.writeShortBE(client.canvasHeight * -1922271379, 1773870022);
                            out.writeByte(GameState.preferences.displayMode.getScaled((byte) -66), (byte) 6);
                            Registry.readHeader(out, (byte) 28);
                            out.writeCStringC(client.settingsString, -129794419);
                            ByteBuffer2 commandBlock = GameState.preferences.buildSnapshot(-1514105159);
                            out.writeByte(-129418455 * commandBlock.offset, (byte) 59);
                            out.writeBytes(commandBlock.data, 0, -129418455 * commandBlock.offset, (short) 24562);
                            ByteBuffer2 markerBlock = new ByteBuffer2(RegionMarker.pool.size(-1031468825));
                            RegionMarker.pool.writeTo(markerBlock, -819135094);
                            out.writeBytes(markerBlock.data, 0, markerBlock.data.length, (short) 31813);

                            out.writeIntBE(client.handshakeCounter * -1881797539, (byte) -40);
                            out.writeCStringC(WidgetKind.cachedName, -737345994);

                            out.writeIntBE(client.buildNumber * -859759943, (byte) -70);
                            out.writeIntBE(client.systemParam * -570776577, (byte) -73);

                            out.writeStringNul(client.clientParam);
                            out.writeByte(Menu.cacheCursor * 592230511, (byte) 81);
                            ZoneCache.writeConfigPackets(out, -1425706513);
                            out.encodeXteaRangeAlt(LoginManager.xteaKey, encryptStart, out.offset * -129418455, (byte) 31);
                            out.writeShortAtB(-129418455 * out.offset - sizeStart, (byte) 2);

                        }
                        // Once the login packet is flushed, the session's ciphers are seeded from
                        // the XTEA key. `byteCounter` uses the key as sent.
                        LoginManager.loginSession.queuePacket(packet);
                        LoginManager.loginSession.flushOutput(-1754500993);
                        LoginManager.loginSession.byteCounter = new IsaacCipher(LoginManager.xteaKey);

                        // Each of the four key words is raised by 50 before the second cipher is
                        // built. This order is required: swapping it would seed both ciphers
                        // alike.
                        for (int i = 0; i < 4; ++i) {
                            LoginManager.xteaKey[i] += 50;
                        }

                        LoginManager.loginSession.spareCounter = new IsaacCipher(LoginManager.xteaKey);
                        new IsaacCipher(LoginManager.xteaKey);
                        // The input stream is bound to `spareCounter`, the cipher seeded with the
                        // raised key.
                        LoginManager.loginSession.ioCounter.setCipher(LoginManager.loginSession.spareCounter, 2125764151);
                        // The key is dropped once the ciphers exist. States 52, 70 and 81 read it,
                        // so any later trip through those states needs a new key.
                        LoginManager.xteaKey = null;
                        LoginManager.loginState = -914093245;
                    }
                    // State 95 reads the login response code and branches on it. Most codes either
                    // continue to a follow-up read or end the login with the code as the mode
                    // value.
                    if (95 == LoginManager.loginState * 151662261) {
                        if (!LoginManager.loginSession.peekConnection(-1060986695).hasAvailable(1, (byte) 0)) {
                            return;
                        }
                        LoginManager.loginSession.peekConnection(-113905425).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 1, -1603392108);
                        int response = LoginManager.loginSession.ioCounter.readUnsignedByte((byte) -63);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        if (21 == response) {
                            LoginManager.loginState = 1774395701;
                        } else {
                            // Code 1 sets the mode and returns without closing the connection.
                            if (1 == response) {
                                LoginManager.loginState = 1750407508;
                                IntervalTable.setModeValue(response, (byte) 2);
                                return;
                            }
                            // Code 52 is saved in `FrameLinker.statusCode` before the state
                            // changes, so a later state can branch on it.
                            if (response == 52) {
                                FrameLinker.statusCode = 697207735 * response;
                                LoginManager.loginState = -770164087;
                            } else if (response == 2) {
                                if (LoginManager.restartPending) {
                                    LoginManager.restartPending = false;
                                    LoginManager.loginState = 1240841052;
                                    return;
                                }
                                if (282 == 350844109 * LoginManager.worldType) {
                                    Resources2.syncTracker.resetTracked(-457583684);
                                    LoginManager.loginState = 701472000;
                                } else {
                                    LoginManager.loginState = -245696333;
                                }
                            } else if (response == 15) {
                                LoginManager.loginSession.pendingLength = 723786010;
                                LoginManager.loginState = -380538596;
                            } else {
                                // Code 23 is retried like a timeout, but only while fewer than
                                // three retries have been made. After that it falls through to the
                                // checks below.
                                if (response == 23 && 479919121 * LoginManager.retryCount < 3) {
                                    LoginManager.tickCounter = 0;
                                    LoginManager.retryCount += 785478897;
                                    LoginManager.loginState = 1240841052;
                                    LoginManager.loginSession.closeConnection(768319555);
                                    return;
                                }
                                if (response == 42) {
                                    LoginManager.loginState = 446688772;
                                    IntervalTable.setModeValue(response, (byte) 2);
                                    return;
                                }
                                // For world type 168, code 49 outside game state 12 returns
                                // without changing state. It shows the mode unless optionB is 52,
                                // and the next call reads another response byte.
                                if (LoginManager.worldType * 350844109 == 168 && 49 == response && 12 != 625121461 * client.gameState) {
                                    if (52 != LoginManager.optionB * -2144677305) {
                                        IntervalTable.setModeValue(response, (byte) 2);
                                    }
                                    return;
                                }
                                // Code 35 during a pending fresh login with a valid slot turns the
                                // attempt into a reconnect. The connection is closed and the
                                // handshake restarts from the beginning.
                                if (LoginManager.pendingLogin && !LoginManager.reconnecting && -1 != 734526683 * LoginManager.loginSlot && response == 35) {
                                    LoginManager.reconnecting = true;
                                    LoginManager.tickCounter = 0;
                                    LoginManager.loginState = 1240841052;
                                    LoginManager.loginSession.closeConnection(768319555);
                                    return;
                                }
                                // Every code not handled above, except 53, ends the login. The
                                // mode is set, the connection closed and the client state
                                // refreshed, in that order.
                                if (53 != response) {
                                    LoginManager.loginState = -2044080227;
                                    IntervalTable.setModeValue(response, (byte) 2);
                                    LoginManager.loginSession.closeConnection(768319555);
                                    EntityUpdates.updateClientState(-1185993178);
                                    return;
                                }
                                LoginManager.loginState = -332562210;
                            }
                        }
                    }

                    // State 121 reads one byte into `LoginManager.errorCode` and ends the login
                    // with mode value 21.
                    if (LoginManager.loginState * 151662261 == 121) {
                        if (!LoginManager.loginSession.peekConnection(-470401913).hasAvailable(1, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(980939340).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 1, -1160637549);
                        LoginManager.errorCode = 1063850734 * (255 & LoginManager.loginSession.ioCounter.data[0]);
                        LoginManager.loginState = -2044080227;
                        IntervalTable.setModeValue(21, (byte) 2);
                        LoginManager.loginSession.closeConnection(768319555);
                        EntityUpdates.updateClientState(-1185993178);
                        return;
                    }
                    // State 212 reads a two-byte big-endian value into `modeValue`, then returns
                    // after setting the state, so nothing else runs this call.
                    if (151662261 * LoginManager.loginState == 212) {
                        if (!LoginManager.loginSession.peekConnection(-1676596794).hasAvailable(2, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(873178339).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 2, -1716784174);
                        // The high byte is shifted left 8 and added to the low byte. For example,
                        // bytes 0x01 and 0x2C give 256 + 44 = 300.
                        LoginManager.modeValue = (((LoginManager.loginSession.ioCounter.data[0] & 255) << 8) + (255 & LoginManager.loginSession.ioCounter.data[1])) * -1778970243;
                        LoginManager.loginState = -914093245;
                        return;
                    }
                    // State 246 reads a four-byte int into `clearLoginFields`, then ends the login
                    // with mode value 53.
                    if (246 == LoginManager.loginState * 151662261) {
                        if (!LoginManager.loginSession.peekConnection(-758650519).hasAvailable(4, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(-481204118).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 4, -1208965400);
                        LoginManager.clearLoginFields = LoginManager.loginSession.ioCounter.readIntBE((byte) 62) * 2115309205;
                        LoginManager.loginSession.ioCounter.offset = 0;
                        LoginManager.loginState = -2044080227;
                        IntervalTable.setModeValue(53, (byte) 2);
                        LoginManager.loginSession.closeConnection(768319555);
                        EntityUpdates.updateClientState(-1185993178);
                        return;
                    }
                    // State 191 reads extra detail for the status saved earlier. Status 29 has one
                    // byte; status 45 has one byte plus a 16-bit value. Any other status throws
                    // `IllegalStateException`, which the outer handler wraps.
                    if (191 == 151662261 * LoginManager.loginState) {
                        if (29 == FrameLinker.statusCode * 898843143) {
                            if (!LoginManager.loginSession.peekConnection(22865600).hasAvailable(1, (byte) 0)) {
                                return;
                            }

                            LoginManager.loginSession.peekConnection(-119120193).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 1, -728359299);
                            LoginManager.detailByte = 644482123 * (255 & LoginManager.loginSession.ioCounter.data[0]);
                        } else {
                            if (45 != 898843143 * FrameLinker.statusCode) {
                                throw new IllegalStateException();
                            }

                            if (!LoginManager.loginSession.peekConnection(1450418246).hasAvailable(3, (byte) 0)) {
                                return;
                            }

                            LoginManager.loginSession.peekConnection(702040371).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 3, -807007786);
                            LoginManager.detailByte = 644482123 * (255 & LoginManager.loginSession.ioCounter.data[0]);
                            LoginManager.detailValue = (((LoginManager.loginSession.ioCounter.data[1] & 255) << 8) + (255 & LoginManager.loginSession.ioCounter.data[2])) * -362946467;
                        }

                        // Both detail cases end the login with the saved status as the mode value.
                        LoginManager.loginState = -2044080227;
                        IntervalTable.setModeValue(FrameLinker.statusCode * 898843143, (byte) 2);
                        LoginManager.loginSession.closeConnection(768319555);
                        EntityUpdates.updateClientState(-1185993178);
                        return;
                    }
                    // State 221 reads a two-byte message length for state 238 and returns right
                    // away, so the body is read on a later call.
                    if (LoginManager.loginState * 151662261 == 221) {
                        if (!LoginManager.loginSession.peekConnection(1224445303).hasAvailable(2, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(217574108).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 2, -793797261);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        LoginMessage.messageLength = LoginManager.loginSession.ioCounter.readUnsignedShort((byte) 96) * 1455220821;
                        LoginManager.loginSession.ioCounter.offset = 0;
                        LoginManager.loginState = -1159789578;
                        return;
                    }
                    if (LoginManager.loginState * 151662261 == 238) {
                        if (!LoginManager.loginSession.peekConnection(-1261334118).hasAvailable(-2092378883 * LoginMessage.messageLength, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(1972191205).readBuffer(LoginManager.loginSession.ioCounter.data, 0, -2092378883 * LoginMessage.messageLength, -734366095);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        // The array is one byte longer than the message, and that last byte stays
                        // zero after the copy. `readString` works on this separate buffer, not on
                        // the shared one.
                        byte[] messageBytes = new byte[1 + LoginMessage.messageLength * -2092378883];
                        LoginManager.loginSession.ioCounter.readBytes(messageBytes, 0, -2092378883 * LoginMessage.messageLength, -501396890);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        ByteBuffer2 messageBuffer = new ByteBuffer2(messageBytes);
                        String message = messageBuffer.readString(1560878347);
                        // The message is opened as a URL, and the saved status becomes the mode
                        // value. World type 168 outside game state 12 keeps the connection and
                        // moves on; all other cases close it.
                        Browser.openUrl(message, true, App.applet, (byte) 0);
                        IntervalTable.setModeValue(FrameLinker.statusCode * 898843143, (byte) 2);
                        if (LoginManager.worldType * 350844109 == 168 && client.gameState * 625121461 != 12) {
                            LoginManager.loginState = -914093245;
                            return;
                        }

                        LoginManager.loginState = -2044080227;
                        LoginManager.loginSession.closeConnection(768319555);
                        EntityUpdates.updateClientState(-1185993178);
                        return;
                    }
                    // State 256 reads a two-byte length into `pendingLength` for state 261.
                    if (LoginManager.loginState * 151662261 == 256) {
                        if (!LoginManager.loginSession.peekConnection(382978961).hasAvailable(2, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(194370015).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 2, -747749102);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        LoginManager.loginSession.pendingLength = LoginManager.loginSession.ioCounter.readUnsignedShort((byte) 22) * 1785590643;
                        LoginManager.loginState = -928994543;
                    }

                    // State 261 reads a block of `pendingLength` bytes. A first byte equal to 1
                    // asks for an acknowledgement; id–object pairs follow until the end of the
                    // block.
                    if (LoginManager.loginState * 151662261 == 261) {
                        if (!LoginManager.loginSession.peekConnection(1276154541).hasAvailable(LoginManager.loginSession.pendingLength * 815229371, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(-1712672497).readBuffer(LoginManager.loginSession.ioCounter.data, 0, LoginManager.loginSession.pendingLength * 815229371, -1301101558);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        boolean sendFollowUp = LoginManager.loginSession.ioCounter.readUnsignedByte((byte) 46) == 1;

                        // The loop ends once the offset reaches the block length. A pair that
                        // overruns the block also ends it, because the offset is then past the
                        // limit.
                        while (-129418455 * LoginManager.loginSession.ioCounter.offset < LoginManager.loginSession.pendingLength * 815229371) {
                            IdObjectPair pair = ScriptOps10.clientState.readPair(LoginManager.loginSession.ioCounter, (short) 7681);
                            Resources2.syncTracker.storage.insertAt(pair.keyId * -678052361, pair.payload, 116563067);
                        }

                        // When the flag was set, a one-byte acknowledgement is sent and the state
                        // waits for a reply. Otherwise it goes straight to the state that success
                        // code 2 also uses for world type 282.
                        if (sendFollowUp) {
                            PooledBuffer followUp = AudioStream.newStream(1604703580);
                            followUp.buffer.writeByte(2118848731 * DisplayMode2.ACKNOWLEDGE.code, (byte) 28);
                            LoginManager.loginSession.queuePacket(followUp);
                            LoginManager.loginSession.flushOutput(816578091);
                            LoginManager.loginState = -1072923701;
                        } else {
                            LoginManager.loginState = 701472000;
                        }
                    }

                    // State 135 reads one byte. Code 2 continues. Codes 29 and 45 are saved as the
                    // status, and the state moves on for a detail read. Any other code ends the
                    // login.
                    if (135 == LoginManager.loginState * 151662261) {
                        if (!LoginManager.loginSession.peekConnection(-680103811).hasAvailable(1, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(1898953407).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 1, -770336345);
                        int response = 255 & LoginManager.loginSession.ioCounter.data[0];
                        if (2 != response) {
                            if (response != 29 && 45 != response) {
                                LoginManager.loginState = -2044080227;
                                IntervalTable.setModeValue(response, (byte) 2);
                                LoginManager.loginSession.closeConnection(768319555);
                                EntityUpdates.updateClientState(-1185993178);
                                return;
                            }

                            FrameLinker.statusCode = 697207735 * response;
                            LoginManager.loginState = 422700579;
                            return;
                        }

                        LoginManager.loginState = -245696333;
                    }

                    // State 143 reads a one-byte chunk length into `WireGlobals.chunkLength` for
                    // state 150, so that chunk is at most 255 bytes.
                    if (151662261 * LoginManager.loginState == 143) {
                        if (!LoginManager.loginSession.peekConnection(1878517659).hasAvailable(1, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(-398158706).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 1, -1156766428);
                        WireGlobals.chunkLength = -135998011 * (LoginManager.loginSession.ioCounter.data[0] & 255);
                        LoginManager.loginState = -1669356034;
                    }

                    // State 150 reads the account chunk of `chunkLength` bytes and fills client
                    // fields in a fixed order per world type. Reading fields out of that order
                    // would shift every field after it.
                    if (151662261 * LoginManager.loginState == 150) {
                        ByteStream input = LoginManager.loginSession.ioCounter;
                        if (282 == 350844109 * LoginManager.worldType) {
                            if (!LoginManager.loginSession.peekConnection(-1821190272).hasAvailable(1517543693 * WireGlobals.chunkLength, (byte) 0)) {
                                return;
                            }

                            LoginManager.loginSession.peekConnection(1427281089).readBuffer(input.data, 0, WireGlobals.chunkLength * 1517543693, -748326571);
                            input.offset = 0;
                            client.accountTier = -672921031 * input.readUnsignedByte((byte) -66);
                            client.accountStatus = input.readUnsignedByte((byte) 1) * 1430524349;
                            client.accountRestricted = input.readUnsignedByte((byte) 31) == 1;
                            client.accountOption = input.readUnsignedByte((byte) -17) == 1;
                            client.accountVerified = input.readUnsignedByte((byte) 3) == 1;
                            client.accountNotice = input.readUnsignedByte((byte) -30) == 1;
                            client.localPlayerIndex = input.readUnsignedShort((byte) 16) * -750645961;
                            client.accountFlagged = input.readUnsignedByte((byte) -40) == 1;
                            client.accountIndex = input.readMediumBE(2136330897) * -127856503;
                            client.accountShared = input.readUnsignedByte((byte) -5) == 1;
                            ServerInfo.message = input.readString(1560878347);
                            // The shared-account flag is pushed to the world view's object table,
                            // the sink handler's table, the registry and the loader, so they all
                            // see the same value.
                            client.worldView.getObjectTable((byte) 3).setMembersWithStamp(client.accountShared, 655341388);
                            IntProperty.sink.getHandler((byte) -6).getObjectTable((byte) 3).setMembersWithStamp(client.accountShared, 481374726);
                            Registry.sharedRegistry.setDirty(client.accountShared);
                            ResourceLoader4.loaderHandle.setReady(client.accountShared, -1339923454);
                        } else {
                            if (!LoginManager.loginSession.peekConnection(-36156081).hasAvailable(WireGlobals.chunkLength * 1517543693, (byte) 0)) {
                                return;
                            }

                            LoginManager.loginSession.peekConnection(134844306).readBuffer(input.data, 0, WireGlobals.chunkLength * 1517543693, -1904907138);
                            input.offset = 0;
                            client.accountTier = input.readUnsignedByte((byte) -39) * -672921031;
                            client.accountStatus = input.readUnsignedByte((byte) -44) * 1430524349;
                            client.accountRestricted = input.readUnsignedByte((byte) -16) == 1;
                            client.accountIndex = input.readMediumBE(2136674800) * -127856503;
                            Cleanup.activeSetting.flags = (byte) input.readUnsignedByte((byte) -73);
                            client.accountOption = input.readUnsignedByte((byte) -107) == 1;
                            client.accountVerified = input.readUnsignedByte((byte) 11) == 1;
                            ModelHolder.ticks = input.readLongBE2((byte) 72) * -3166133059483463777L;
                            // The clock offset combines the server tick value just read, the local
                            // monotonic time and a second long read here, all taken from this one
                            // chunk.
                            ServerClock.offset = -8964592564148062995L * (ModelHolder.ticks * -8937979078335837089L - Clock.monotonicTime((byte) -51) - input.readLongBE2((byte) -103));
                            // Bits of one byte are split into two flags. For example, flagBits 3
                            // sets both `accountFlagged` and `GameStatus.initialized`, while 2
                            // sets only the latter.
                            int flagBits = input.readUnsignedByte((byte) 123);
                            client.accountFlagged = 0 != (flagBits & 1);
                            GameStatus.initialized = 0 != (flagBits & 2);
                            ServerLimits.value = -1609340887 * input.readIntBE((byte) -103);
                            PlayerSyncHandler.sequence = -701377971 * input.readIntBE((byte) -85);
                            InterfaceUpdater.pendingCount = -1409856419 * input.readUnsignedShort((byte) 116);
                            Clock.offsetIndex = -727574499 * input.readUnsignedShort((byte) 106);
                            OrientationMath.lastAngle = input.readUnsignedShort((byte) 47) * -675734083;
                            ResourceKey.ownerCount = input.readIntBE((byte) -33) * -1427956377;
                            // A new `Interface` is built from the owner count just read and
                            // started on its own thread, which keeps running after this method
                            // returns.
                            RenderBenchmark.displayHost = new Interface(1348709975 * ResourceKey.ownerCount);
                            (new Thread(RenderBenchmark.displayHost)).start();
                            InterfaceSlot.counter = -737825023 * input.readUnsignedByte((byte) -57);
                            AudioResampler.opCount = input.readUnsignedShort((byte) 57) * -691673159;
                            ViewSettings.value = input.readUnsignedShort((byte) 26) * 1752128515;
                            UpdateState.updating = input.readUnsignedByte((byte) 51) == 1;
                            // The same name string is stored on the active setting node, as both
                            // `name` and `plainName`, and in `PlayerName.current`.
                            InterfaceNode node = Cleanup.activeSetting;
                            InterfaceNode sameNode = Cleanup.activeSetting;
                            String text = input.readCStringChecked2((short) 5981);
                            PlayerName.current = text;
                            sameNode.name = text;
                            node.plainName = text;
                            Resources2.serverValue = 961824315 * input.readUnsignedByte((byte) 4);
                            Buffer.count = -1591005953 * input.readIntBE((byte) -33);
                            ConnectionStage.currentSlot = new PendingRequest();
                            ConnectionStage.currentSlot.hash = -20184273 * input.readUnsignedShort((byte) 90);
                            // A hash of 65535 read from the wire is replaced by a fixed stored
                            // value.
                            if (ConnectionStage.currentSlot.hash * -1232722993 == 65535) {
                                ConnectionStage.currentSlot.hash = 20184273;
                            }

                            ConnectionStage.currentSlot.host = input.readCStringChecked2((short) 25701);
                            // Outside release builds, both ports of the new slot are derived from
                            // its hash instead of being left unset.
                            if (Packet.POOL != BuildType.RELEASE) {
                                ConnectionStage.currentSlot.fallbackPort = -904048960 + ConnectionStage.currentSlot.hash * -987396219;
                                ConnectionStage.currentSlot.port = 1461638864 + ConnectionStage.currentSlot.hash * 1600131063;
                            }

                            // The pending flush runs only when the build is not development, the
                            // tier check passes for testing builds, and the shared slot matches
                            // the secondary slot.
                            if (Packet.POOL != BuildType.DEVELOPMENT && (Packet.POOL != BuildType.TESTING || -93797367 * client.accountTier < 2) && ScriptOps4.sharedRef.matches(ConnectionStage.secondarySlot, (byte) 2)) {
                                WidgetType.flushPending((byte) -31);
                            }
                        }

                        // Restricted, unverified or flagged accounts make a "zap" script call, and
                        // the others make "unzap". If the zap call fails and the fallback is on, a
                        // document is shown instead. Failures of both calls are otherwise ignored.
                        if (client.accountRestricted && !client.accountVerified || client.accountFlagged) {
                            try {
                                JsBridge.callScript(App.applet, "zap", -1636265563);
                            } catch (Throwable callError) {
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

                        // Only release builds refresh the main preferences here.
                        if (BuildType.RELEASE == Packet.POOL) {
                            GameState.preferences.main.refresh(-1462388688);
                        }

                        // For world types other than 282, the login ends at this point with mode
                        // value 2, pending commands are flushed and the game state becomes 14.
                        // World type 282 reads more packets first.
                        if (282 != LoginManager.worldType * 350844109) {
                            LoginManager.loginState = -2044080227;
                            IntervalTable.setModeValue(2, (byte) 2);
                            ScriptCommands.flushCommands(750408798);
                            CacheIndexData.changeGameState(14, -1853485681);
                            LoginManager.loginSession.pendingPacket = null;
                            return;
                        }

                        LoginManager.loginState = 605519228;
                    }

                    // State 172 reads three bytes into the start of the shared buffer, and state
                    // 183 decodes them there without another read.
                    if (151662261 * LoginManager.loginState == 172) {
                        if (!LoginManager.loginSession.peekConnection(-317812309).hasAvailable(3, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(1717674366).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 3, -1749764480);
                        LoginManager.loginState = -404526789;
                    }

                    if (183 == 151662261 * LoginManager.loginState) {
                        ByteStream input = LoginManager.loginSession.ioCounter;
                        input.offset = 0;
                        // When the flag is set, one more byte is read into position 3, so the
                        // index and length reads that follow have all their bytes in place.
                        if (input.readBooleanFlag(-2001202002)) {
                            if (!LoginManager.loginSession.peekConnection(-1781251197).hasAvailable(1, (byte) 0)) {
                                return;
                            }

                            LoginManager.loginSession.peekConnection(139284121).readBuffer(input.data, 3, 1, -1970400417);
                        }

                        // The packet type is chosen from `App.buildMenuEntries` by the index just
                        // read, and a two-byte length for its body follows.
                        LoginManager.loginSession.pendingPacket = App.buildMenuEntries((byte) 37)[input.readSmart((byte) -44)];
                        LoginManager.loginSession.pendingLength = input.readUnsignedShort((byte) 100) * 1785590643;
                        LoginManager.loginState = 1615565245;
                    }

                    // State 161: the packet body. `decode` consumes the start, and the rest is
                    // copied into its own stream and queued.
                    if (161 == LoginManager.loginState * 151662261) {
                        // The body is read whole before decoding. Mode value 2 and a sync reset
                        // come before `readPlayerSync`, which reads from the start of the buffer.
                        if (!LoginManager.loginSession.peekConnection(2038976483).hasAvailable(815229371 * LoginManager.loginSession.pendingLength, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(-441694500).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 815229371 * LoginManager.loginSession.pendingLength, -1895823263);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        int packetLength = LoginManager.loginSession.pendingLength * 815229371;
                        LoginManager.loginState = -2044080227;
                        IntervalTable.setModeValue(2, (byte) 2);
                        PlayerSyncManager.resetSyncState();
                        ResourceLoader4.readPlayerSync(LoginManager.loginSession.ioCounter, 723620203);
                        int remaining = packetLength - LoginManager.loginSession.ioCounter.offset * -129418455;
                        ByteStream payload = new ByteStream(remaining);
                        // `remaining` is the part `decode` left unread. If `decode` ran past
                        // the packet length, it is negative and the copy fails.
                        System.arraycopy(LoginManager.loginSession.ioCounter.data, -129418455 * LoginManager.loginSession.ioCounter.offset, payload.data, 0, remaining);
                        LoginManager.loginSession.ioCounter.offset += remaining * 629117209;
                        // The primary packet type sends its payload with `LoadFlags.PRIMARY`;
                        // every other type sends it with `LoadFlags.NONE`.
                        if (ServerPacket.PRIMARY == LoginManager.loginSession.pendingPacket) {
                            client.worldView.handleEventSafe(new FlagConfigD(LoadFlags.PRIMARY, payload), -565792139);
                        } else {
                            client.worldView.handleEventSafe(new FlagConfigD(LoadFlags.NONE, payload), -2019971107);
                        }

                        // After the copy the offset must equal the packet length exactly. Any
                        // mismatch throws with both numbers for diagnosis.
                        if (packetLength != LoginManager.loginSession.ioCounter.offset * -129418455) {
                            throw new RuntimeException(LoginManager.loginSession.ioCounter.offset * -129418455 + " " + packetLength);
                        }

                        LoginManager.loginSession.pendingPacket = null;
                        return;
                    }

                    // Only state 204 reaches the code below, and every other state returns here.
                    if (151662261 * LoginManager.loginState != 204) {
                        return;
                    }

                    // A pending length of -2 means the size was not yet known. Two more bytes are
                    // read to get it, and it is kept in `pendingLength` in case the body has not
                    // fully arrived.
                    if (-2 == LoginManager.loginSession.pendingLength * 815229371) {
                        if (!LoginManager.loginSession.peekConnection(-1792567614).hasAvailable(2, (byte) 0)) {
                            return;
                        }

                        LoginManager.loginSession.peekConnection(-1836834958).readBuffer(LoginManager.loginSession.ioCounter.data, 0, 2, -1369348080);
                        LoginManager.loginSession.ioCounter.offset = 0;
                        LoginManager.loginSession.pendingLength = LoginManager.loginSession.ioCounter.readUnsignedShort((byte) 44) * 1785590643;
                    }

                    if (!LoginManager.loginSession.peekConnection(-1542583080).hasAvailable(LoginManager.loginSession.pendingLength * 815229371, (byte) 0)) {
                        return;
                    }

                    LoginManager.loginSession.peekConnection(428429584).readBuffer(LoginManager.loginSession.ioCounter.data, 0, LoginManager.loginSession.pendingLength * 815229371, -2122941210);
                    LoginManager.loginSession.ioCounter.offset = 0;
                    int packetLength = 815229371 * LoginManager.loginSession.pendingLength;
                    // The login ends with response 15 once the whole block has been read by
                    // `decode`.
                    LoginManager.loginState = -2044080227;
                    IntervalTable.setModeValue(15, (byte) 2);
                    PlayerSyncManager.resetSyncStateAlt();
                    ResourceLoader4.readPlayerSync(LoginManager.loginSession.ioCounter, 738560712);
                    // As in state 161, the decoder must consume exactly the packet length, or a
                    // runtime exception reports both numbers.
                    if (packetLength != LoginManager.loginSession.ioCounter.offset * -129418455) {
                        throw new RuntimeException(-129418455 * LoginManager.loginSession.ioCounter.offset + " " + packetLength);
                    }

                    LoginManager.loginSession.pendingPacket = null;
                    return;
                } catch (IOException e) {
                    LoginManager.loginSession.closeConnection(768319555);
                    if (LoginManager.retryCount * 479919121 < 3) {
                        if (350844109 * LoginManager.worldType == 282) {
                            ScriptOps4.sharedRef.cycleState((short) 10776);
                        } else {
                            ConnectionStage.spareSlot.cycleState((short) 3891);
                        }

                        LoginManager.tickCounter = 0;
                        LoginManager.retryCount += 785478897;
                        LoginManager.loginState = 1240841052;
                    } else {
                        LoginManager.loginState = -2044080227;
                        IntervalTable.setModeValue(-4, (byte) 2);
                        EntityUpdates.updateClientState(-1185993178);
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "eh.h(" + ')');
        }

    }

    /**
     * The flag pushed is 1 when `FlagConfigE.current` is set and 0 otherwise. The slot written is
     * the adjusted stack size minus one. `objectValue` is only overwritten when the target is set
     * and keeps its old value otherwise.
     */
    static final void pushIsSet(ScriptState scriptstate, byte b) {
        try {
            if (null != FlagConfigE.current) {
                scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = 1;
                scriptstate.objectValue = FlagConfigE.current;
            } else {
                scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = 0;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "eh.zn(" + ')');
        }
    }

    /**
     * Sets the client's ready flag. The int argument is not read.
     */
    public static final void markReady(int i) {
        try {
            client.ready = true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "eh.mv(" + ')');
        }
    }

    /**
     * Clears the session token, session key and login slot. State 81 reads the token to choose
     * between username and token, and state 95 reads the slot before it allows a switch to
     * reconnect.
     */
    static final void resetState(byte b) {
        try {
            LoginManager.sessionToken = -1894149079935113873L;
            LoginManager.sessionKey = 0L;
            LoginManager.loginSlot = -1416077139;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "eh.q(" + ')');
        }
    }

    /**
     * Takes a node from `SoundEffect.obtainNode` with kind 3 and the given id, then recycles it at
     * once. The second argument is not read.
     */
    public static void sendPacketType3(int id, int dummy) {
        try {
            SoundEffect.obtainNode(3, id).recycle((byte) 54);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "eh.c(" + ')');
        }
    }

    /**
     * Same as `sendPacketType3`, but with kind 8 passed to `obtainNode`.
     */
    public static void sendPacketType8(int id, int dummy) {
        try {
            SoundEffect.obtainNode(8, id).recycle((byte) 81);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "eh.a(" + ')');
        }
    }
}
