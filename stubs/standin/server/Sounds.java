package standin.server;

import java.io.ByteArrayOutputStream;

/**
 * The stand-in server's sounds, made in the plainest form the client's sound loader plays
 * (CacheEntry.initFromSource, Attenuation): a "JAGA" container (the loop start and end, the
 * sample rate, the channel count, then a table of parts and the parts) whose parts are Ogg pages
 * of one mono Vorbis I stream. The stream is a tone synthesised in the spectrum: 256-sample
 * blocks, one floor-1 curve with no partitions (two heights, the loudness), and a type-1 residue
 * whose one spectral line of the given bin holds +1 in every block, all other lines 0.
 */
public final class Sounds {
    static final int RATE = 22050;
    static final int BLOCK = 256;

    private Sounds() {
    }

    /** Vorbis packs bits from the low bit of each byte up. */
    static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int current;
        int used;

        Bits write(long value, int count) {
            for (int i = 0; i < count; i++) {
                current |= (int) (value >>> i & 1) << used;
                if (++used == 8) {
                    out.write(current);
                    current = 0;
                    used = 0;
                }
            }
            return this;
        }

        /** A Huffman codeword, its first bit the codeword's high bit. */
        Bits code(int codeword, int length) {
            for (int i = length - 1; i >= 0; i--) {
                write(codeword >> i & 1, 1);
            }
            return this;
        }

        Bits header(int type) {
            write(type, 8);
            for (char c : "vorbis".toCharArray()) {
                write(c, 8);
            }
            return this;
        }

        byte[] bytes() {
            if (used > 0) {
                out.write(current);
            }
            return out.toByteArray();
        }
    }

    /** The codebook float: a 21-bit mantissa times 2 to the (exponent - 788). */
    static long packFloat(int mantissa, boolean negative) {
        return (negative ? 0x80000000L : 0L) | 788L << 21 | mantissa;
    }

    /**
     * A tone of the given length: spectral line bin (frequency (bin + 0.5) * RATE / BLOCK) at floor
     * height level (0..255, 255 the loudest), fading to fadeTo over its length.
     */
    public static byte[] tone(double seconds, int bin, int level, int fadeTo) {
        byte[] identification = new Bits().header(1).write(0, 32).write(1, 8).write(RATE, 32).write(0, 96)
                .write(8, 4).write(8, 4).write(1, 1).bytes();
        byte[] comment = new Bits().header(3).write(0, 32).write(0, 32).write(1, 1).bytes();
        Bits setup = new Bits().header(5).write(1, 8);
        // book 0, the residue's classes: one dimension, two entries of one bit, no values
        setup.write(0x564342, 24).write(1, 16).write(2, 24).write(0, 2).write(0, 5).write(0, 5).write(0, 4);
        // book 1, the residue's values: entries 0, 1, 2 (codes 0, 10, 11) are 0, -1 and +1
        setup.write(0x564342, 24).write(1, 16).write(3, 24).write(0, 2).write(0, 5).write(1, 5).write(1, 5).write(1, 4)
                .write(packFloat(1, true), 32).write(packFloat(1, false), 32).write(1, 4).write(0, 1).write(1, 2).write(0, 2).write(2, 2);
        setup.write(0, 6).write(0, 16);
        // floor 1: no partitions, multiplier 1 (heights 0..255), x from 0 to 128
        setup.write(0, 6).write(1, 16).write(0, 5).write(0, 2).write(7, 4);
        // residue 1 over lines 0..127: one partition of 128, one class read with book 0, its
        // first pass with book 1
        setup.write(0, 6).write(1, 16).write(0, 24).write(BLOCK / 2, 24).write(BLOCK / 2 - 1, 24).write(0, 6).write(0, 8)
                .write(1, 3).write(0, 1).write(1, 8);
        // mapping 0: one submap, no coupling, floor 0 and residue 0
        setup.write(0, 6).write(0, 16).write(0, 1).write(0, 1).write(0, 2).write(0, 8).write(0, 8).write(0, 8);
        // mode 0: short blocks, mapping 0; framing
        setup.write(0, 6).write(0, 1).write(0, 16).write(0, 16).write(0, 8).write(1, 1);

        int packets = (int) (seconds * RATE / (BLOCK / 2)) + 1;
        ByteArrayOutputStream pages = new ByteArrayOutputStream();
        java.util.List<byte[]> parts = new java.util.ArrayList<>();
        parts.add(page(1, 0, 2, 0, identification, comment, setup.bytes()));
        java.util.List<byte[]> audio = new java.util.ArrayList<>();
        for (int p = 0; p < packets; p++) {
            Bits packet = new Bits().write(0, 1);
            int height = level + (fadeTo - level) * p / packets;
            packet.write(1, 1).write(height, 8).write(height, 8);
            packet.code(0, 1);
            for (int line = 0; line < BLOCK / 2; line++) {
                if (line == bin) {
                    packet.code(3, 2);
                } else {
                    packet.code(0, 1);
                }
            }
            audio.add(packet.bytes());
            if (audio.size() == 50 || p == packets - 1) {
                parts.add(page(1, parts.size(), p == packets - 1 ? 4 : 0, (long) p * (BLOCK / 2), audio.toArray(new byte[0][])));
                audio.clear();
            }
        }
        Main.Writer out = new Main.Writer();
        for (char c : "JAGA".toCharArray()) {
            out.writeByte(c);
        }
        int samples = (packets - 1) * (BLOCK / 2);
        out.writeInt(0);
        out.writeInt(samples);
        out.writeInt(RATE);
        out.writeInt(1);
        out.writeInt(parts.size());
        for (int i = 0; i < parts.size(); i++) {
            out.writeInt(parts.get(i).length);
            out.writeInt(i);
        }
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /**
     * A track's groups as the client streams it from the music archive (a PlayerEntity's source:
     * CacheEntry.initFromSource, then pumpStreams): the first read, the track's own group, holds
     * the header, the part table and part 0; each later read is the group a part id names, part
     * 0's again when a looping track starts over. The parts are named firstPart, firstPart + 1,
     * ...; returned are the track's group, then the parts' groups in that order.
     */
    public static byte[][] streamed(byte[] container, int firstPart) {
        java.nio.ByteBuffer table = java.nio.ByteBuffer.wrap(container);
        int count = table.getInt(20);
        byte[][] groups = new byte[count + 1][];
        int offset = 24 + 8 * count;
        for (int part = 0; part < count; part++) {
            int size = table.getInt(24 + 8 * part);
            table.putInt(28 + 8 * part, firstPart + part);
            groups[part + 1] = java.util.Arrays.copyOfRange(container, offset, offset + size);
            offset += size;
        }
        groups[0] = java.util.Arrays.copyOf(container, 24 + 8 * count + groups[1].length);
        return groups;
    }

    /** One Ogg page of the given stream holding whole packets, with its checksum. */
    static byte[] page(int serial, int sequence, int flags, long granule, byte[]... packets) {
        ByteArrayOutputStream lacing = new ByteArrayOutputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] packet : packets) {
            for (int left = packet.length; ; left -= 255) {
                lacing.write(Math.min(left, 255));
                if (left < 255) {
                    break;
                }
            }
            body.write(packet, 0, packet.length);
        }
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        page.write('O');
        page.write('g');
        page.write('g');
        page.write('S');
        page.write(0);
        page.write(flags);
        for (long value : new long[] {granule, granule >> 32, serial, sequence, 0}) {
            for (int i = 0; i < 4; i++) {
                page.write((int) (value >> 8 * i));
            }
        }
        page.write(lacing.size());
        page.write(lacing.toByteArray(), 0, lacing.size());
        page.write(body.toByteArray(), 0, body.size());
        byte[] bytes = page.toByteArray();
        int crc = 0;
        for (byte b : bytes) {
            crc ^= (b & 0xff) << 24;
            for (int i = 0; i < 8; i++) {
                crc = crc < 0 ? crc << 1 ^ 0x04c11db7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            bytes[22 + i] = (byte) (crc >> 8 * i);
        }
        return bytes;
    }
}
