package standin.server;

/**
 * The 512-bit digest the client checks the update server's checksum table and archive indexes
 * with (its KeyHandler.digest: an init, an update given the length in bits, a 64-byte finish).
 * This is the public Whirlpool hash (ISO/IEC 10118-3), its tables generated at class load from
 * the mini-boxes E and R and the circulant row (1, 1, 4, 1, 8, 5, 2, 9) over GF(2^8) mod 0x11d.
 * Part of the stand-in for the game's servers (see Main).
 */
final class Whirlpool {
    private static final int ROUNDS = 10;
    private static final long[][] C = new long[8][256];
    private static final long[] RC = new long[ROUNDS + 1];

    static {
        int[] e = {0x1, 0xB, 0x9, 0xC, 0xD, 0x6, 0xF, 0x3, 0xE, 0x8, 0x7, 0x4, 0xA, 0x2, 0x5, 0x0};
        int[] r = {0x7, 0xC, 0xB, 0xD, 0xE, 0x4, 0x9, 0xF, 0x6, 0x3, 0x8, 0xA, 0x2, 0x5, 0x1, 0x0};
        int[] eInv = new int[16];
        for (int i = 0; i < 16; i++) {
            eInv[e[i]] = i;
        }
        int[] sbox = new int[256];
        for (int x = 0; x < 256; x++) {
            int a = e[x >> 4];
            int b = eInv[x & 15];
            int t = r[a ^ b];
            sbox[x] = (e[a ^ t] << 4) | eInv[b ^ t];
        }
        int[] row = {1, 1, 4, 1, 8, 5, 2, 9};
        for (int x = 0; x < 256; x++) {
            long v = 0;
            for (int j = 0; j < 8; j++) {
                v = (v << 8) | multiply(sbox[x], row[j]);
            }
            for (int t = 0; t < 8; t++) {
                C[t][x] = Long.rotateRight(v, 8 * t);
            }
        }
        for (int round = 1; round <= ROUNDS; round++) {
            long v = 0;
            for (int j = 0; j < 8; j++) {
                v = (v << 8) | sbox[8 * (round - 1) + j];
            }
            RC[round] = v;
        }
    }

    private static int multiply(int a, int b) {
        int result = 0;
        while (b != 0) {
            if ((b & 1) != 0) {
                result ^= a;
            }
            a <<= 1;
            if ((a & 0x100) != 0) {
                a ^= 0x11d;
            }
            b >>= 1;
        }
        return result;
    }

    private Whirlpool() {
    }

    /** The digest of data[offset, offset + length). */
    static byte[] digest(byte[] data, int offset, int length) {
        // Padding: a 1 bit, zeros up to 32 bytes short of a block, then the bit length in 32 bytes.
        int padded = ((length + 1 + 32 + 63) / 64) * 64;
        byte[] message = new byte[padded];
        System.arraycopy(data, offset, message, 0, length);
        message[length] = (byte) 0x80;
        long bits = (long) length * 8;
        for (int i = 0; i < 8; i++) {
            message[padded - 1 - i] = (byte) (bits >>> (8 * i));
        }
        long[] hash = new long[8];
        long[] block = new long[8];
        for (int start = 0; start < padded; start += 64) {
            for (int i = 0; i < 8; i++) {
                long v = 0;
                for (int j = 0; j < 8; j++) {
                    v = (v << 8) | (message[start + 8 * i + j] & 0xff);
                }
                block[i] = v;
            }
            processBlock(hash, block);
        }
        byte[] out = new byte[64];
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                out[8 * i + j] = (byte) (hash[i] >>> (56 - 8 * j));
            }
        }
        return out;
    }

    private static void processBlock(long[] hash, long[] block) {
        long[] key = hash.clone();
        long[] state = new long[8];
        for (int i = 0; i < 8; i++) {
            state[i] = block[i] ^ key[i];
        }
        long[] next = new long[8];
        for (int round = 1; round <= ROUNDS; round++) {
            for (int i = 0; i < 8; i++) {
                long v = 0;
                for (int t = 0; t < 8; t++) {
                    v ^= C[t][(int) (key[(i - t) & 7] >>> (56 - 8 * t)) & 0xff];
                }
                next[i] = v;
            }
            next[0] ^= RC[round];
            System.arraycopy(next, 0, key, 0, 8);
            for (int i = 0; i < 8; i++) {
                long v = key[i];
                for (int t = 0; t < 8; t++) {
                    v ^= C[t][(int) (state[(i - t) & 7] >>> (56 - 8 * t)) & 0xff];
                }
                next[i] = v;
            }
            System.arraycopy(next, 0, state, 0, 8);
        }
        for (int i = 0; i < 8; i++) {
            hash[i] ^= state[i] ^ block[i];
        }
    }
}
