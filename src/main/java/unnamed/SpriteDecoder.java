/*
 * Turns images stored in two archives into pixel data for a PixelSampler: colour images come from
 * colorArchive, and optional intensity images come from alphaArchive under the same file id.
 * readPixels fetches the colour bytes and decodes them through ImageIO into ARGB ints. decodeArgb
 * then makes each pixel fully opaque or fully transparent, and readPixelsFloat merges in the
 * intensity map to give RGBA floats. The overridden sampler methods ignore their brightness, size
 * and flag arguments and delegate to one of those three, while the readiness checks prefetch from
 * both archives. Static helpers convert BufferedImages and run script and network operations on
 * shared client state.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SpriteDecoder implements PixelSampler {
    /**
     * Optional source of intensity images, read only when isAvailable reports the file id; when it
     * has none, intensity just stays zero.
     */
    ComponentEnv alphaArchive;
   /**
    * Required source of the colour image for every file id; a missing file gives null from every
    * pixel getter.
    */
   ComponentEnv colorArchive;

    /**
     * Prefetches from the alpha archive only when it holds the id, and always from the colour
     * archive. The non-short-circuit &= makes both prefetches run even when the first returns
     * false, so one call starts every needed load.
     */
    @Override
    public boolean canWalk(int fileId, Shape shape, float brightness, int width, int height, boolean flag) {
        boolean ready = true;
        if (this.alphaArchive.isAvailable(fileId, 1167355413)) {
            ready &= this.alphaArchive.prefetch(fileId, (byte)44);
        }

        ready &= this.colorArchive.prefetch(fileId, (byte)93);
        return ready;
    }

    /**
     * Same readiness check as canWalk. The shape, brightness, size and flag arguments are never
     * read, so every query about one id gets the same answer.
     */
    @Override
    public boolean isBlocked(int fileId, Shape shape, float brightness, int width, int height, boolean flag, byte dummy) {
        try {
            boolean ready = true;
            if (this.alphaArchive.isAvailable(fileId, 1167355413)) {
                ready &= this.alphaArchive.prefetch(fileId, (byte)75);
            }

            ready &= this.colorArchive.prefetch(fileId, (byte)63);
            return ready;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.p(" + ')');
        }
    }

    /**
     * Decodes the colour image and rewrites each pixel's alpha in place on the returned array;
     * returns null when the image is missing or fails to decode.
     */
    int[] decodeArgb(int fileId, int dummy) {
        try {
            int[] pixels = this.readPixels(fileId, 1510224984);
            if (null == pixels) {
                return null;
            } else {
                // non-black pixels become opaque, black stays transparent
                for (int index = 0; index < pixels.length; ++index) {
                    // Only the low 24 bits are tested, so 0x00102030 becomes 0xFF102030 while
                    // 0x7F000000 becomes 0x00000000: black is transparent whatever alpha it
                    // carried.
                    if ((pixels[index] & 16777215) != 0) {
                        pixels[index] |= -16777216;
                    } else {
                        pixels[index] &= 16777215;
                    }
                }

                return pixels;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.s(" + ')');
        }
    }

    /**
     * Fetches the colour bytes and decodes them. A missing file and an IOException from ImageIO
     * both come back as null, so callers need only a null check, while runtime exceptions are
     * rethrown through ErrorWrapper.wrap with this method's tag.
     */
    int[] readPixels(int fileId, int dummy) {
        try {
            byte[] data = this.colorArchive.getFileBytes(fileId, (byte)-103);
            if (null == data) {
                return null;
            } else {
                try {
                    int[] pixels = this.decodeImage(data, (byte)-19);
                    return pixels;
                } catch (IOException ioEx) {
                    return null;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.i(" + ')');
        }
    }

    /**
     * Builds four floats per colour pixel, in the order red, green, blue, alpha, so the result is
     * four times the pixel count long; returns null only when the colour image is unavailable.
     */
    float[] readPixelsFloat(int fileId, int dummy) {
        try {
            int[] pixels = this.readPixels(fileId, 777870235);
            if (null == pixels) {
                return null;
            } else {
                int[] intensity = null;
                if (this.alphaArchive.isAvailable(fileId, 1167355413)) {
                    byte[] data = this.alphaArchive.getFileBytes(fileId, (byte)-73);
                    if (null != data) {
                        // An IOException here is swallowed and leaves intensity null, so the read
                        // falls back to the zero map below instead of failing as a whole.
                        try {
                            intensity = this.decodeImage(data, (byte)-30);

                            for (int index = 0; index < intensity.length; ++index) {
                                // Keeps only the low 12 bits, which limits each intensity to
                                // 0..4095 and keeps the scale below 32.
                                intensity[index] &= 4095;
                            }
                        } catch (IOException ioEx) {
                        }
                    }
                }

                if (null == intensity) {
                    // Zero intensity gives a scale of exactly 1, so colours pass through as plain
                    // 0..1 values.
                    intensity = new int[pixels.length];
                }

                // RGBA floats, colour scaled by 1..32 from the intensity map
                float[] result = new float[4 * pixels.length];
                int out = 0;

                // Intensity is indexed by colour-pixel index, so an intensity image needs at least
                // as many pixels as the colour image.
                for (int index = 0; index < pixels.length; ++index) {
                    int argb = pixels[index];
                    int alpha = argb >>> 24;
                    int red = (argb & 16711680) >> 16;
                    int green = (argb & '\uff00') >> 8;
                    int blue = argb & 255;
                    // Intensity 2048 gives 1 + 31 × 2048 / 4096 = 16.5, so red 255 becomes 16.5,
                    // while alpha is never scaled and stays within 0..1.
                    float scale = 1.0F + 31.0F * (float)intensity[index] / 4096.0F;
                    result[out++] = scale * (float)red / 255.0F;
                    result[out++] = (float)green * scale / 255.0F;
                    result[out++] = scale * (float)blue / 255.0F;
                    result[out++] = (float)alpha / 255.0F;
                }

                return result;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.q(" + ')');
        }
    }

    /**
     * Reads the bytes in any format ImageIO recognises and passes the image to
     * SceneObject3.toArgbPixels. An IOException propagates to the caller, which turns it into
     * null.
     */
    int[] decodeImage(byte[] data, byte dummy) throws IOException {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            return SceneObject3.toArgbPixels(image, (byte)-50);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.x(" + ')');
        }
    }

    /**
     * Returns decodeArgb's keyed pixels. The size arguments are ignored, so the pixel count is
     * whatever the decoded image yields.
     */
    @Override
    public int[] createColourRow(int fileId, float brightness, int width, int height, boolean flag, byte dummy) {
        try {
            return this.decodeArgb(fileId, 756281254);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.c(" + ')');
        }
    }

    /**
     * Returns the colour pixels with their stored alpha untouched, unlike createColourRow.
     */
    @Override
    public int[] createMaskRow(int fileId, float brightness, int width, int height, boolean flag, int dummy) {
        try {
            return this.readPixels(fileId, 435661001);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.u(" + ')');
        }
    }

    /**
     * Delegates to readPixelsFloat, so the array holds four values per pixel, not one height per
     * pixel.
     */
    @Override
    public float[] readHeights(int fileId, float brightness, int width, int height, boolean flag, int dummy) {
        try {
            return this.readPixelsFloat(fileId, -1841550128);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.n(" + ')');
        }
    }

    /**
     * Does nothing: this decoder keeps no cache or per-call state to clear.
     */
    @Override
    public void reset() {
    }

    /**
     * Same readiness check as canWalk and isBlocked, differing only in the byte tag passed to
     * prefetch.
     */
    @Override
    public boolean canPlace(int fileId, Shape shape, float brightness, int width, int height, boolean flag) {
        boolean ready = true;
        if (this.alphaArchive.isAvailable(fileId, 1167355413)) {
            ready &= this.alphaArchive.prefetch(fileId, (byte)10);
        }

        ready &= this.colorArchive.prefetch(fileId, (byte)123);
        return ready;
    }

    /**
     * Takes the colour archive first and the alpha archive second, the reverse of the field
     * declarations.
     */
    public SpriteDecoder(ComponentEnv colorArchive, ComponentEnv alphaArchive) {
        try {
            this.colorArchive = colorArchive;
            this.alphaArchive = alphaArchive;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.<init>(" + ')');
        }
    }

    /**
     * Same steps as decodeArgb, but runtime exceptions are not tagged through ErrorWrapper.
     */
    int[] getArgbOpaque(int fileId) {
        int[] pixels = this.readPixels(fileId, 207800784);
        if (null == pixels) {
            return null;
        } else {
            for (int index = 0; index < pixels.length; ++index) {
                if ((pixels[index] & 16777215) != 0) {
                    pixels[index] |= -16777216;
                } else {
                    pixels[index] &= 16777215;
                }
            }

            return pixels;
        }
    }

    /**
     * Gives the same result as getArgbOpaque.
     */
    int[] getArgbFlat(int fileId) {
        int[] pixels = this.readPixels(fileId, 138610657);
        if (null == pixels) {
            return null;
        } else {
            for (int index = 0; index < pixels.length; ++index) {
                if ((pixels[index] & 16777215) != 0) {
                    pixels[index] |= -16777216;
                } else {
                    pixels[index] &= 16777215;
                }
            }

            return pixels;
        }
    }

    /**
     * Same as readPixels, but runtime exceptions propagate unwrapped.
     */
    int[] getPixelsRaw(int fileId) {

            byte[] data = this.colorArchive.getFileBytes(fileId, (byte)-7);
            if (null == data) {
                return null;
            } else {
                try {
                    int[] pixels = this.decodeImage(data, (byte)-21);
                    return pixels;
                } catch (IOException ioEx) {
                    return null;
                }
            }

    }

    /**
     * Same RGBA float conversion as readPixelsFloat, with runtime exceptions left unwrapped.
     */
    float[] getFloatPixelsWithAlpha(int fileId) {

            int[] pixels = this.readPixels(fileId, 972250501);
            if (null == pixels) {
                return null;
            } else {
                int[] intensity = null;
                if (this.alphaArchive.isAvailable(fileId, 1167355413)) {
                    byte[] data = this.alphaArchive.getFileBytes(fileId, (byte)-59);
                    if (null != data) {
                        try {
                            intensity = this.decodeImage(data, (byte)-107);

                            for (int index = 0; index < intensity.length; ++index) {
                                intensity[index] &= 4095;
                            }
                        } catch (IOException ioEx) {
                        }
                    }
                }

                if (null == intensity) {
                    intensity = new int[pixels.length];
                }

                float[] result = new float[4 * pixels.length];
                int out = 0;

                for (int index = 0; index < pixels.length; ++index) {
                    int argb = pixels[index];
                    int alpha = argb >>> 24;
                    int red = (argb & 16711680) >> 16;
                    int green = (argb & '\uff00') >> 8;
                    int blue = argb & 255;
                    float scale = 1.0F + 31.0F * (float)intensity[index] / 4096.0F;
                    result[out++] = scale * (float)red / 255.0F;
                    result[out++] = (float)green * scale / 255.0F;
                    result[out++] = scale * (float)blue / 255.0F;
                    result[out++] = (float)alpha / 255.0F;
                }

                return result;
            }

    }

    /**
     * Gives the same output as getFloatPixelsWithAlpha.
     */
    float[] getFloatPixelsWithMask(int fileId) {

            int[] pixels = this.readPixels(fileId, 440477072);
            if (null == pixels) {
                return null;
            } else {
                int[] intensity = null;
                if (this.alphaArchive.isAvailable(fileId, 1167355413)) {
                    byte[] data = this.alphaArchive.getFileBytes(fileId, (byte)-126);
                    if (null != data) {
                        try {
                            intensity = this.decodeImage(data, (byte)-14);

                            for (int index = 0; index < intensity.length; ++index) {
                                intensity[index] &= 4095;
                            }
                        } catch (IOException ioEx) {
                        }
                    }
                }

                if (null == intensity) {
                    intensity = new int[pixels.length];
                }

                float[] result = new float[4 * pixels.length];
                int out = 0;

                for (int index = 0; index < pixels.length; ++index) {
                    int argb = pixels[index];
                    int alpha = argb >>> 24;
                    int red = (argb & 16711680) >> 16;
                    int green = (argb & '\uff00') >> 8;
                    int blue = argb & 255;
                    float scale = 1.0F + 31.0F * (float)intensity[index] / 4096.0F;
                    result[out++] = scale * (float)red / 255.0F;
                    result[out++] = (float)green * scale / 255.0F;
                    result[out++] = scale * (float)blue / 255.0F;
                    result[out++] = (float)alpha / 255.0F;
                }

                return result;
            }

    }

    /**
     * Returns decodeArgb's keyed pixels; every argument other than fileId goes unused.
     */
    @Override
    public int[] createAlphaRow(int fileId, float brightness, int width, int height, boolean flag) {

            return this.decodeArgb(fileId, -658484345);

    }

    /**
     * Returns the raw colour pixels from readPixels, with alpha as stored.
     */
    @Override
    public int[] makeOffsets(int fileId, float brightness, int width, int height, boolean flag) {

            return this.readPixels(fileId, 1838522882);

    }

    /**
     * Same as makeOffsets: one decoded image, and no levels are generated here.
     */
    @Override
    public int[] buildLevels(int fileId, float brightness, int width, int height, boolean flag) {

            return this.readPixels(fileId, 1388796807);

    }

    /**
     * Returns the same RGBA float array as readHeights.
     */
    @Override
    public float[] readFloats(int fileId, float brightness, int width, int height, boolean flag) {

            return this.readPixelsFloat(fileId, -1801835888);

    }

    /**
     * Same as decodeImage, without ErrorWrapper tagging.
     */
    int[] decodeBytes(byte[] data) throws IOException {

            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            return SceneObject3.toArgbPixels(image, (byte)-47);

    }

    /**
     * Returns one ARGB int per pixel, row by row, for width × height pixels.
     */
    public static int[] toArgbPixels(BufferedImage image) {

            // gray (type 10) and custom gray+alpha (type 0) images are expanded by hand
            if (image.getType() != 10 && image.getType() != 0) {
                // For other image types, getRGB converts to default ARGB with a row stride equal
                // to the width.
                return image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[])null, 0, image.getWidth());
            } else {
                int[] samples = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[])null);
                int[] argb = new int[image.getWidth() * image.getHeight()];
                int index;
                if (image.getType() == 10) {
                    for (index = 0; index < argb.length; ++index) {
                        // Copies the gray sample into red, green and blue, then subtracts
                        // 0x1000000 to set the top byte to 0xFF: sample 0x80 gives 0x808080 −
                        // 0x1000000 = 0xFF808080, fully opaque.
                        argb[index] = (samples[index] << 8) + (samples[index] << 16) + samples[index] - 16777216;
                    }
                } else {
                    for (index = 0; index < argb.length; ++index) {
                        // Expects exactly two samples per pixel, gray then alpha, so gray 0x40
                        // with alpha 0xC0 yields 0xC0404040.
                        int sample = 2 * index;
                        argb[index] = (samples[sample + 1] << 24) + (samples[sample] << 16) + (samples[sample] << 8) + samples[sample];
                    }
                }

                return argb;
            }

    }

    /**
     * Same conversion as toArgbPixels.
     */
    public static int[] toArgbPixelsCopy(BufferedImage image) {

            if (image.getType() != 10 && image.getType() != 0) {
                return image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[])null, 0, image.getWidth());
            } else {
                int[] samples = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[])null);
                int[] argb = new int[image.getWidth() * image.getHeight()];
                int index;
                if (image.getType() == 10) {
                    for (index = 0; index < argb.length; ++index) {
                        argb[index] = (samples[index] << 8) + (samples[index] << 16) + samples[index] - 16777216;
                    }
                } else {
                    for (index = 0; index < argb.length; ++index) {
                        int sample = 2 * index;
                        argb[index] = (samples[sample + 1] << 24) + (samples[sample] << 16) + (samples[sample] << 8) + samples[sample];
                    }
                }

                return argb;
            }

    }

    /**
     * scanRegion, fillSamples, gatherRange and collectIndices all return decodeArgb's output for
     * fileId and decode the image again on every call.
     */
    @Override
    public int[] scanRegion(int fileId, float brightness, int width, int height, boolean flag) {

            return this.decodeArgb(fileId, -1676775661);

    }

    @Override
    public int[] fillSamples(int fileId, float brightness, int width, int height, boolean flag) {

            return this.decodeArgb(fileId, 283664714);

    }

    @Override
    public int[] gatherRange(int fileId, float brightness, int width, int height, boolean flag) {

            return this.decodeArgb(fileId, 1802827900);

    }

    /**
     * Same conversion as toArgbPixels.
     */
    public static int[] toArgbPixelsRaw(BufferedImage image) {


            if (image.getType() != 10 && image.getType() != 0) {
                return image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[])null, 0, image.getWidth());
            } else {
                int[] samples = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[])null);
                int[] argb = new int[image.getWidth() * image.getHeight()];
                int index;
                if (image.getType() == 10) {
                    for (index = 0; index < argb.length; ++index) {
                        argb[index] = (samples[index] << 8) + (samples[index] << 16) + samples[index] - 16777216;
                    }
                } else {
                    for (index = 0; index < argb.length; ++index) {
                        int sample = 2 * index;
                        argb[index] = (samples[sample + 1] << 24) + (samples[sample] << 16) + (samples[sample] << 8) + samples[sample];
                    }
                }

                return argb;
            }

    }

    /**
     * Nothing is cached here, so there is nothing to clear for the id.
     */
    @Override
    public void clearCache(int fileId) {  }

    @Override
    public int[] collectIndices(int fileId, float brightness, int width, int height, boolean flag) {

            return this.decodeArgb(fileId, 1716248340);

    }
    /**
     * Runs the current entry of the secondary queue when state.dirty is set, otherwise that of the
     * primary queue.
     */
    static final void scriptCallA(ScriptState state, int dummy) {
        try {
            OverlayPanel.executeScript((state.dirty ? state.secondaryQueue : state.primaryQueue).current, state, -254560486);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.kw(" + ')');
        }
    }
    /**
     * Picks the queue the same way as scriptCallA and passes its current entry and node list to
     * SessionState.setTextValueB.
     */
    static final void scriptCallB(ScriptState state, byte dummy) {
        try {
            ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
            SessionState.setTextValueB(region.current, region.nodeList, state, -303216763);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.op(" + ')');
        }
    }

    /**
     * Writes two results onto state.indices, stepping state.size before each write. It writes
     * coords[1] then coords[2] when a type table exists and fillSampleChecked succeeds for the
     * offset base position; otherwise it writes -1 for both, so the script always receives two
     * values.
     */
    static final void pushLookupResult(ScriptState state, int dummy) {
        try {
            SceneLayer layer = ItemIterator.getTypeTable(625121461);
            if (null != layer) {
                if (layer.fillSampleChecked(MapRenderer.baseX + 1836257525 * AxisCodec.frameCounter, MapRenderer.baseY + AbstractView.counter * 1775248047, QueryOutput.coords, -1593580026)) {
                    state.indices[(state.size -= 1045117277) * 1560878347 - 1] = QueryOutput.coords[1];
                    state.indices[(state.size -= 1045117277) * 1560878347 - 1] = QueryOutput.coords[2];
                } else {
                    state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
                    state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
                }
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.agx(" + ')');
        }
    }

    static final void pushItemCount(ScriptState state, int dummy) {
        try {
            // Steps state.size the opposite way from the writes to read the region argument, then
            // writes the result in its place: -1 when no region is found, otherwise the scaled
            // sizeCode.
            SceneLayer layer = MapRenderer.getRegion(state.indices[(state.size -= -1045117277) * 1560878347]);
            if (null == layer) {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -393681295 * layer.sizeCode;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.agj(" + ')');
        }
    }

    /**
     * Returns silently while DefinitionDecoder.sharedModels is null. Otherwise it writes a byte
     * holding the message's encoded length before the NUL-terminated string, and sends the packet
     * through the resolved connection.
     */
    public static final void sendMessage(String message, int dummy) {
        try {
            if (null == DefinitionDecoder.sharedModels) {
                return;
            } else {
                Packet packet = CacheSlotH.resolveScreen((byte)74);
                PooledBuffer outgoing = LoaderTask.createStreamBuffer(Opcodes.opcode88, packet.byteCounter, (byte)96);
                outgoing.buffer.writeByteD(DisplayMode.encodedLength(message, 472291768), (byte)67);
                outgoing.buffer.writeStringNul(message);
                packet.sendPacket(outgoing, (byte)-120);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.nf(" + ')');
        }
    }

    /**
     * Pushes one value, the current view mode's code scaled by a constant.
     */
    static final void pushTypeValue(ScriptState state, short dummy) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = UiRoot.sharedPool.getViewMode(1609469203).code * 121004849;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.akf(" + ')');
        }
    }

    /**
     * Replaces the top stack entry in place without changing state.size: the id stored there is
     * looked up in Catalog.table and becomes 1 if enabled, else 0.
     */
    static void pushHasValue(ScriptState state, int dummy) {
        try {
            state.indices[state.size * 1560878347 - 1] = Catalog.table.get(state.indices[1560878347 * state.size - 1], 1819079256).isEnabled(ConnectionPool.definitions, (byte)127) ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.r(" + ')');
        }
    }

    /**
     * Sets the world type and points the login session at the lobby connection before calling
     * prepareLogin, so that call runs against the lobby connection; the result is prepareLogin's
     * return value.
     */
    static boolean isSameName(String username, String password, int dummy) {
        try {
            LoginManager.worldType = -606354616;
            LoginManager.loginSession = client.lobbyConnection;
            return SpatialPanner.prepareLogin(false, false, username, password, -1L);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cn.l(" + ')');
        }
    }
}
