/*
 * Opens a connection to sourceUrl with a 10 s connect timeout and a 60 s read timeout, then wraps
 * the outcome in an Archive tied to the owner and the result sink. call() and three public
 * openStream methods repeat these steps; only call() adds an ErrorWrapper handler. A failed
 * connect does not throw: it stamps the owner's lastRequestTime and hands Archive a null stream.
 * Static helpers follow for kind codes, UTF-8 length and script operations.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

public class UrlLoader implements Callable {

    FutureResult resultSink;

    final MapRequestService owner;

    URL sourceUrl;

    public Object openStreamLoader() throws Exception {
        URLConnection var1 = this.sourceUrl.openConnection();
        var1.setConnectTimeout(10000);
        var1.setReadTimeout(60000);
        boolean var2 = true;

        try {
            // Only an IOException from connect is caught; openConnection above and getInputStream
            // below can still throw out of the method.
            var1.connect();
        } catch (IOException var7) {
            // The failure time comes from Clock.monotonicTime and is stored scaled by a fixed
            // factor.
            this.owner.lastRequestTime = Clock.monotonicTime((byte) -57) * 3950252962971309511L;
            var2 = false;
        }

        InputStream var5 = null;
        if (var2) {
            var5 = var1.getInputStream();
        }

        // Archive is built either way; after a failed connect it gets a null stream.
        return new Archive(this.owner, var5, this.resultSink, this.sourceUrl);
    }

    UrlLoader(final MapRequestService var1, final URL var2, final FutureResult var3) {
        try {
            this.owner = var1;
            this.sourceUrl = var2;
            this.resultSink = var3;
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrap(var5, "ng.<init>(" + ')');
        }
    }

    @Override
    public Object call() throws Exception {
        try {
            URLConnection var1 = this.sourceUrl.openConnection();
            var1.setConnectTimeout(10000);
            var1.setReadTimeout(60000);
            boolean var2 = true;

            try {
                var1.connect();
            } catch (IOException var7) {
                this.owner.lastRequestTime = Clock.monotonicTime((byte) -69) * 3950252962971309511L;
                var2 = false;
            }

            InputStream var5 = null;
            if (var2) {
                var5 = var1.getInputStream();
            }

            return new Archive(this.owner, var5, this.resultSink, this.sourceUrl);
        } catch (RuntimeException var8) {
            // Only RuntimeExceptions are wrapped; checked exceptions such as an IOException from
            // getInputStream propagate unchanged.
            throw ErrorWrapper.wrap(var8, "ng.call(" + ')');
        }
    }

    public Object openStreamFallback() throws Exception {
        URLConnection var1 = this.sourceUrl.openConnection();
        var1.setConnectTimeout(10000);
        var1.setReadTimeout(60000);
        boolean var2 = true;

        try {
            var1.connect();
        } catch (IOException var7) {
            this.owner.lastRequestTime = Clock.monotonicTime((byte) -84) * 3950252962971309511L;
            var2 = false;
        }

        InputStream var5 = null;
        if (var2) {
            var5 = var1.getInputStream();
        }

        return new Archive(this.owner, var5, this.resultSink, this.sourceUrl);
    }

    public Object openStreamDefault() throws Exception {
        URLConnection var1 = this.sourceUrl.openConnection();
        var1.setConnectTimeout(10000);
        var1.setReadTimeout(60000);
        boolean var2 = true;

        try {
            var1.connect();
        } catch (IOException var7) {
            this.owner.lastRequestTime = Clock.monotonicTime((byte) -9) * 3950252962971309511L;
            var2 = false;
        }

        InputStream var5 = null;
        if (var2) {
            var5 = var1.getInputStream();
        }

        return new Archive(this.owner, var5, this.resultSink, this.sourceUrl);
    }

    static ValueKindEnum findModeByCode(final int var0, final int var1) {
        try {
            // Checks ZERO_ID, ZERO_KIND and TWO_KIND in that order, applying the same factor to
            // each stored code; the first match wins and an unknown code gives null.
            if (ValueKindEnum.ZERO_ID.code * 1899293555 == var0) {
                return ValueKindEnum.ZERO_ID;
            } else if (var0 == 1899293555 * ValueKindEnum.ZERO_KIND.code) {
                return ValueKindEnum.ZERO_KIND;
            } else {
                return var0 == ValueKindEnum.TWO_KIND.code * 1899293555 ? ValueKindEnum.TWO_KIND : null;
            }
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "ng.p(" + ')');
        }
    }

    /**
     * Counts the bytes each char takes in UTF-8: 1 up to 127, 2 up to 2047, else 3, so "aé€" gives
     * 1 + 2 + 3 = 6. Each half of a surrogate pair counts 3, giving 6 for one supplementary
     * character.
     */
    public static int utf8Length(final CharSequence var0, final byte var1) {
        try {
            int var2 = var0.length();
            int var3 = 0;

            for (int var4 = 0; var4 < var2; ++var4) {
                char var5 = var0.charAt(var4);
                if (var5 <= 127) {
                    ++var3;
                } else if (var5 <= 2047) {
                    var3 += 2;
                } else {
                    var3 += 3;
                }
            }

            return var3;
        } catch (RuntimeException var6) {
            throw ErrorWrapper.wrap(var6, "ng.p(" + ')');
        }
    }

    static final void handleSetSlot(final ScriptState var0, final int var1) {
        try {
            int var2 = var0.indices[(var0.size -= -1045117277) * 1560878347];
            // Bits 14-27 and 0-13 of the operand become the two coordinates, e.g. (5 << 14) | 7
            // gives 5 and 7; bits above 27 are dropped.
            int var3 = var2 >> 14 & 16383;
            int var4 = var2 & 16383;
            ClassicMethods.setMouseOrigin(var3, var4, (byte) -5);
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrap(var5, "ng.agd(" + ')');
        }
    }

    static final void pushPlaceholder(final ScriptState var0, final int var1) {
        try {
            // Stores AudioResampler.opCount, scaled by a fixed factor, into the int slot picked by
            // the adjusted size counter.
            var0.indices[(var0.size -= 1045117277) * 1560878347 - 1] = AudioResampler.opCount * 443674249;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "ng.ara(" + ')');
        }
    }

    static final void logStringArg(final ScriptState var0, final byte var1) {
        try {
            // The value slot must hold a String or null; anything else throws ClassCastException,
            // which is then wrapped.
            String var2 = (String) var0.values[(var0.cursor -= 156841511) * 217504151];
             if (client.hostCallsEnabled) {
                try {
                    // Runs only while client.hostCallsEnabled is set; any Throwable from the
                    // invoke is discarded, so the script carries on as if it succeeded.
                    FrameLinker.kind11.invoke(new Object[]{var2}, -431895397);
                } catch (Throwable var4) {
                }
            }

        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrap(var5, "ng.aso(" + ')');
        }
    }

}
