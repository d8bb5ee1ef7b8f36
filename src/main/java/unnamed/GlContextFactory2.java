/*
 * Offers four interchangeable static entry points. Each forwards canvas, zone cache, decoder and
 * centerX unchanged to GlContextFactory.createContext, with null for its fourth parameter.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Static factory only. All four methods build an identical RenderContext from the same arguments,
 * through GlContextFactory with no shader archive.
 */
public class GlContextFactory2 {
    public static Actor2 createContext(Canvas canvas, ZoneCache zc, PixelSampler decoder, int centerX) {
        return GlContextFactory.createContext(canvas, zc, decoder, null, centerX);
    }

    /**
     * Always throws, so no instance can be made and only the static methods are usable.
     */
    GlContextFactory2() throws Throwable {
        throw new Error();
    }

    public static Actor2 createContextWithCache(Canvas canvas, ZoneCache zc, PixelSampler decoder, int centerX) {
        return GlContextFactory.createContext(canvas, zc, decoder, null, centerX);
    }

    public static Actor2 createContextSimple(Canvas canvas, ZoneCache zc, PixelSampler decoder, int centerX) {
        return GlContextFactory.createContext(canvas, zc, decoder, null, centerX);
    }

    public static Actor2 createContextLegacy(Canvas canvas, ZoneCache zc, PixelSampler decoder, int centerX) {
        return GlContextFactory.createContext(canvas, zc, decoder, null, centerX);
    }
}
