package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The stand-in server's side of one logged-in game connection (part of the stand-in for the
 * game's server): the player's tile and where it walks to, and the game tick. Every 600 ms the
 * tick steps the player one tile toward the tile the client's walk packet names and sends the
 * player sync, ServerPacket.PLAYER_INFO, in the form the client's ScriptOps6.syncNpcBits reads,
 * and the NPC sync, which puts one NPC beside the start.
 * Packets go out as the client's ScriptOpHandler.processPacket reads them: the opcode keyed with
 * the server's ISAAC stream, then a length byte or short where the entry is sized so, then the
 * payload.
 */
final class GameSession {
    static final int TICK_MILLIS = 600;
    /** ServerPacket.PLAYER_INFO: entry 2 of the client's incoming table, sized by a short. */
    static final int PLAYER_INFO_OPCODE = 2;
    /**
     * Opcodes.standard, entry 44 (5 bytes): the walk a ground click's "walk here" sends
     * (ClassicMethods.openLoginSession): the run modifier byte, then the tile's x and y as shorts.
     */
    static final int WALK_OPCODE = 44;
    /** ServerPacket.NPC_INFO: entry 36, sized by a short. */
    static final int NPC_INFO_OPCODE = 36;
    /** The one NPC: its index, its definition (group 0 of the NPC archive, 18) and its tile beside the start. */
    static final int NPC_INDEX = 1;
    static final int NPC_X = Main.START_X + 2;
    static final int NPC_Y = Main.START_Y;
    /** Opcodes.opcode35: the NPC's first option (ActionController, menu entry type 9): its index as a little-endian short, the run byte. */
    static final int NPC_OPTION_OPCODE = 35;
    /**
     * Opcodes.opcode75, sized by a byte: the public chat a typed line sends (ColorBatch.parseCommand):
     * the channel and type bytes, then the text as BoolIntField.writeString writes it, a smart
     * count and the Huffman codes, which with the stand-in's table (every symbol 8 bits, in order)
     * are the text's own bytes.
     */
    static final int PUBLIC_CHAT_OPCODE = 75;
    /** The indices the client lists as not seen (1 to 2047 but the local player's): 2046. */
    static final int OTHER_PLAYERS = 2046;

    final OutputStream out;
    final Isaac cipher;
    final String who;
    int x = Main.START_X;
    int y = Main.START_Y;
    int destinationX = x;
    int destinationY = y;
    /**
     * Bit 0 of the client's PlayerSyncManager.updateFlags, for the local player and for all the
     * other indices (skipped together each tick, so they share it): which of the sync's passes
     * lists them. The login's sync clears both.
     */
    int localFlag;
    int othersFlag;
    /** Whether the client has been told of the NPC. */
    boolean npcAdded;

    GameSession(OutputStream out, Isaac cipher, String who) {
        this.out = out;
        this.cipher = cipher;
        this.who = who;
    }

    /** One packet: the opcode (one byte below 128, else two) keyed with ISAAC, its size as the entry's size says (-1 a byte, -2 a short), the payload. */
    synchronized void send(int opcode, int size, byte[] payload) throws IOException {
        if (opcode >= 128) {
            out.write((opcode >> 8) + 128 + cipher.next()); // an opcode past 127 takes two bytes
        }
        out.write(opcode + cipher.next());
        if (size == -2) {
            out.write(payload.length >> 8);
        }
        if (size < 0) {
            out.write(payload.length);
        }
        out.write(payload);
        out.flush();
    }

    /** The client's packet, by opcode: the walk sets the destination; the rest need nothing here. */
    synchronized void received(int opcode, byte[] payload) {
        if (opcode == WALK_OPCODE) {
            Main.Reader walk = new Main.Reader(payload);
            int run = walk.readByte();
            destinationX = walk.readShort();
            destinationY = walk.readShort();
            System.out.println(who + ": walk to " + destinationX + ", " + destinationY + " (run " + run + ") from " + x + ", " + y);
        } else if (opcode == NPC_OPTION_OPCODE) {
            System.out.println(who + ": npc option 1 on npc " + ((payload[1] & 0xff) << 8 | payload[0] & 0xff));
        } else if (opcode == PUBLIC_CHAT_OPCODE) {
            int count = payload[2] & 0xff;
            int at = count < 128 ? 3 : 4;
            count = count < 128 ? count : ((count << 8 | payload[3] & 0xff) & 0x7fff);
            System.out.println(who + ": public chat \"" + new String(payload, at, count, java.nio.charset.StandardCharsets.ISO_8859_1) + "\"");
        }
    }

    /** Sends the game tick's packets every TICK_MILLIS until the connection closes, on a thread of its own. */
    void start() {
        Thread ticker = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(TICK_MILLIS);
                    tick();
                }
            } catch (IOException | InterruptedException closed) {
                // the connection is gone
            }
        }, "standin-tick");
        ticker.setDaemon(true);
        ticker.start();
    }

    /** One tick: the player steps one tile toward its destination and the sync tells the client. */
    void tick() throws IOException {
        int direction = -1;
        synchronized (this) {
            int dx = Integer.signum(destinationX - x);
            int dy = Integer.signum(destinationY - y);
            if (dx != 0 || dy != 0) {
                x += dx;
                y += dy;
                // DateFormats.applyPlayerUpdate's codes: the eight neighbours row by row from
                // (-1, -1) to (+1, +1), the centre left out
                direction = (dy + 1) * 3 + dx + 1;
                direction -= direction > 4 ? 1 : 0;
                System.out.println(who + ": player at " + x + ", " + y);
            }
        }
        send(PLAYER_INFO_OPCODE, -2, playerInfo(direction));
        send(NPC_INFO_OPCODE, -2, npcInfo());
    }

    /**
     * The NPC sync (GameMode2.resetWorldState, not wide): the count of NPCs the client knows and a
     * bit each (0, no change); then, the first time, the NPC added (AbstractView.readUpdates):
     * its index in 15 bits, no mask block, facing 0, no teleport flag, its definition in 15 bits,
     * plane 0 and its offset from the local player in 5 bits each, and the end index 32767.
     */
    synchronized byte[] npcInfo() {
        Bits bits = new Bits();
        bits.put(8, npcAdded ? 1 : 0);
        if (npcAdded) {
            bits.put(1, 0);
        } else {
            bits.put(15, NPC_INDEX);
            bits.put(1, 0);
            bits.put(3, 0);
            bits.put(1, 0);
            bits.put(15, 0);
            bits.put(2, 0);
            bits.put(5, NPC_X - x);
            bits.put(5, NPC_Y - y);
            bits.put(15, 32767);
            npcAdded = true;
        }
        bits.align();
        return bits.toByteArray();
    }

    /**
     * The player sync's four passes (ScriptOps6.syncNpcBits), each padded to a byte: the seen
     * players whose flag is 0, then 1; the unseen ones whose flag is 1, then 0. The local player,
     * the only one seen, is updated (a 1 bit, no mask block, move type 1: the direction in 3 bits,
     * not running) or skipped (a 0 bit and a skip count of 0); the others are skipped all at once
     * (a 0 bit and a count of 2045 more in 11 bits). A skipped entry's flag becomes 1, an updated
     * one's 0. No mask blocks follow (SystemInfo.readPlayerUpdates reads none).
     */
    synchronized byte[] playerInfo(int direction) {
        Bits bits = new Bits();
        for (int pass = 0; pass < 2; pass++) {
            if (localFlag == pass && direction < 0) {
                bits.put(1, 0);
                bits.put(2, 0);
            } else if (localFlag == pass) {
                bits.put(1, 1);
                bits.put(1, 0);
                bits.put(2, 1);
                bits.put(3, direction);
                bits.put(1, 0);
            }
            bits.align();
        }
        localFlag = direction < 0 ? 1 : 0;
        for (int pass = 1; pass >= 0; pass--) {
            if (othersFlag == pass) {
                bits.put(1, 0);
                bits.put(2, 3);
                bits.put(11, OTHER_PLAYERS - 1);
            }
            bits.align();
        }
        othersFlag = 1;
        return bits.toByteArray();
    }

    /** Bits written high bit first, as ByteStream.readBits takes them. */
    static final class Bits extends ByteArrayOutputStream {
        int pending;
        int count;

        void put(int width, int value) {
            for (int i = width - 1; i >= 0; i--) {
                pending = pending << 1 | (value >> i & 1);
                if (++count == 8) {
                    write(pending);
                    pending = 0;
                    count = 0;
                }
            }
        }

        void align() {
            while (count != 0) {
                put(1, 0);
            }
        }
    }
}
