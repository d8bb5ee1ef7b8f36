package standin.server;

/**
 * The ISAAC stream the client keys its packet opcodes with, as the client's IsaacCipher runs it
 * with its scaled fields undone: the seed words fill the result block, expandKey mixes them twice
 * into the state from eight golden-ratio words, and words are handed out from the top of each
 * 256-word block down. Part of the stand-in for the game's servers (see Main).
 */
final class Isaac {
    private final int[] state = new int[256];
    private final int[] output = new int[256];
    private int accumulator;
    private int carry;
    private int counter;
    private int position;

    Isaac(int[] seed) {
        System.arraycopy(seed, 0, output, 0, seed.length);
        int[] m = new int[8];
        java.util.Arrays.fill(m, 0x9e3779b9);
        for (int i = 0; i < 4; i++) {
            mix(m);
        }
        for (int pass = 0; pass < 2; pass++) {
            int[] source = pass == 0 ? output : state;
            for (int i = 0; i < 256; i += 8) {
                // the mix order is h, g, f, e, d, c, b, a as the client names its words
                for (int j = 0; j < 8; j++) {
                    m[7 - j] += source[i + j];
                }
                mix(m);
                for (int j = 0; j < 8; j++) {
                    state[i + j] = m[7 - j];
                }
            }
        }
        refill();
        position = 256;
    }

    // m[7..0] are the client's h, g, f, e, d, c, b, a
    private static void mix(int[] m) {
        int a = m[0], b = m[1], c = m[2], d = m[3], e = m[4], f = m[5], g = m[6], h = m[7];
        h ^= g << 11; e += h; g += f;
        g ^= f >>> 2; d += g; f += e;
        f ^= e << 8; c += f; e += d;
        e ^= d >>> 16; b += e; d += c;
        d ^= c << 10; a += d; c += b;
        c ^= b >>> 4; h += c; b += a;
        b ^= a << 8; g += b; a += h;
        a ^= h >>> 9; f += a; h += g;
        m[0] = a; m[1] = b; m[2] = c; m[3] = d; m[4] = e; m[5] = f; m[6] = g; m[7] = h;
    }

    private void refill() {
        carry += ++counter;
        for (int i = 0; i < 256; i++) {
            int x = state[i];
            switch (i & 3) {
                case 0: accumulator ^= accumulator << 13; break;
                case 1: accumulator ^= accumulator >>> 6; break;
                case 2: accumulator ^= accumulator << 2; break;
                default: accumulator ^= accumulator >>> 16; break;
            }
            accumulator += state[(i + 128) & 255];
            int y = state[(x & 1020) >> 2] + accumulator + carry;
            state[i] = y;
            carry = state[(y >> 8 & 1020) >> 2] + x;
            output[i] = carry;
        }
    }

    int next() {
        if (position == 0) {
            refill();
            position = 256;
        }
        return output[--position];
    }
}
