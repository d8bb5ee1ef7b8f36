/*
 * Decodes sprite archives held in a byte array into arrays of images. A trailing two-byte word
 * chooses the format: its top bit picks palette-indexed IndexedImage objects or 32-bit
 * SpriteRaster objects, and its low 15 bits give the sprite count. In the indexed format the
 * metadata and palette sit at the end of the data while pixel data starts at offset 0, so the
 * decoder reads from the end first and then rewinds. Each load method fetches bytes from a
 * ComponentEnv and returns null when none come back. Otherwise it passes them to decodeSprites and
 * returns either the whole array or its first element. Every decode call builds its own buffer, so
 * no mutable state is shared between calls.
 */
package unnamed;

/**
 * Holds only static members; the constructor below throws on any instantiation.
 */
public class SpriteDecoder2 {
    /**
     * Compared with the first byte of truecolor data; a match selects the only mode that decodes
     * pixels.
     */
    static final int MODE_INDEXED = 0x0;
    /**
     * A truecolor mode byte equal to this makes the decoders throw UnsupportedOperationException,
     * while any other unrecognised value throws RuntimeException.
     */
    static final int MODE_UNSUPPORTED = 0x1;
    static final int MODE_DEFAULT = 0x0;

    /**
     * Reads the trailer first, then either the indexed or the truecolor layout. The returned array
     * length always equals the 15-bit count, so a count of 0 gives an empty array in the indexed
     * branch.
     */
    public static Canvas2[] decodeSpritesV1(byte[] data) {
        ByteBuffer2 buf = new ByteBuffer2(data);
        // The base value data.length - 2 addresses the final two bytes, which hold the type bit
        // and the sprite count.
        buf.offset = (data.length - 2) * 629117209;
        int u2 = buf.readUnsignedShort((byte) 35);
        // The top bit of the word gives the type: 0 selects indexed sprites and 1 truecolor; for
        // example 0x8003 gives type 1 and count 3.
        int type = u2 >> 15;
        int count = u2 & 0x7fff;
        if (type == 0) {
            // Indexed sprites
            IndexedImage[] sprites = new IndexedImage[count];
            // Objects are created up front because the metadata below is read one field at a time
            // across all sprites, not one sprite at a time.
            for (int i = 0; i < count; i++) {
                sprites[i] = new IndexedImage();
            }
            // The metadata block sits just before the trailer: width, height and the palette byte
            // take 5 bytes, the four shorts per sprite take count * 8 bytes, and the trailer takes
            // 2. With count 3 the block therefore starts at length - 31.
            buf.offset = (data.length - 7 - count * 8) * 629117209;
            int spriteW = buf.readUnsignedShort((byte) 106);
            int spriteH = buf.readUnsignedShort((byte) 107);
            // The stored byte is one less than the palette size, which includes the reserved entry
            // 0; a stored 255 gives 256 entries, of which 255 colours are read below.
            int paletteSize = (0xff & buf.readUnsignedByte((byte) 20)) + 1;
            // Each field is stored as one run covering all sprites: every offsetX, then every
            // offsetY, then the widths, then the heights.
            for (int i = 0; i < count; i++) {
                sprites[i].offsetX = buf.readUnsignedShort((byte) 97);
            }
            for (int i = 0; i < count; i++) {
                sprites[i].offsetY = buf.readUnsignedShort((byte) 69);
            }
            for (int i = 0; i < count; i++) {
                sprites[i].width = buf.readUnsignedShort((byte) 37);
            }
            for (int i = 0; i < count; i++) {
                sprites[i].height = buf.readUnsignedShort((byte) 41);
            }
            for (int i = 0; i < count; i++) {
                IndexedImage sprite = sprites[i];
                // The pads fill out the shared canvas size; for example canvas width 32, sprite
                // width 20 and offsetX 4 give padRight 8.
                sprite.padRight = spriteW - sprite.width - sprite.offsetX;
                sprite.padBottom = spriteH - sprite.height - sprite.offsetY;
            }
            // Palette colours lie directly before the metadata block, three bytes each for entries
            // 1 through paletteSize - 1.
            buf.offset = (data.length - 7 - count * 8 - (paletteSize - 1) * 3) * 629117209;
            int[] palette = new int[paletteSize];
            // Entry 0 is never read and stays 0, and a colour stored as 0 becomes 1, so only index
            // 0 holds zero.
            for (int i = 1; i < paletteSize; i++) {
                palette[i] = buf.readMediumBE(-1809641660);
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }
            for (int i = 0; i < count; i++) {
                // All sprites share this one palette array.
                sprites[i].palette = palette;
            }
            // Pixel data runs from the start of the data, one sprite after another in array order,
            // so this loop must follow the stored order.
            buf.offset = 0;
            for (int i = 0; i < count; i++) {
                IndexedImage sprite = sprites[i];
                int total = sprite.width * sprite.height;
                sprite.pixels = new byte[total];
                // Bit 0x1 means values are stored column by column, and bit 0x2 means an alpha
                // plane follows the colour indices. Both planes are written into row-major arrays
                // at index j + k * width.
                int flags = buf.readUnsignedByte((byte) 68);
                if ((flags & 0x2) == 0) {
                    if ((flags & 0x1) == 0) {
                        for (int j = 0; j < total; j++) {
                            sprite.pixels[j] = buf.readByte(1322696612);
                        }
                    } else {
                        // The outer loop walks columns and the inner loop walks rows; for example
                        // width 2 and height 3 fill indices 0, 2, 4, then 1, 3, 5.
                        for (int j = 0; j < sprite.width; j++) {
                            for (int k = 0; k < sprite.height; k++) {
                                sprite.pixels[j + k * sprite.width] = buf.readByte(1893244002);
                            }
                        }
                    }
                } else {
                    boolean transparent = false;
                    // The alpha plane has the same size and order as the pixel plane and is read
                    // only after all of the pixel plane.
                    sprite.alpha = new byte[total];
                    if ((flags & 0x1) == 0) {
                        for (int j = 0; j < total; j++) {
                            sprite.pixels[j] = buf.readByte(714702496);
                        }
                        for (int j = 0; j < total; j++) {
                            sprite.alpha[j] = buf.readByte(-1449959542);
                            // -1 is the byte 0xFF; any other value marks the sprite as having real
                            // transparency.
                            transparent |= sprite.alpha[j] != -1;
                        }
                    } else {
                        for (int j = 0; j < sprite.width; j++) {
                            for (int k = 0; k < sprite.height; k++) {
                                sprite.pixels[j + k * sprite.width] = buf.readByte(474213430);
                            }
                        }
                        for (int j = 0; j < sprite.width; j++) {
                            for (int k = 0; k < sprite.height; k++) {
                                sprite.alpha[j + k * sprite.width] = buf.readByte(269659936);
                                transparent |= sprite.alpha[j + k * sprite.width] != -1;
                            }
                        }
                    }
                    // A plane made only of 0xFF bytes is dropped, leaving alpha null just as for
                    // sprites stored without one.
                    if (!transparent) {
                        sprite.alpha = null;
                    }
                }
            }
            return sprites;
        }
        // Truecolor sprites
        SpriteRaster[] sprites = new SpriteRaster[count];
        // Truecolor data starts with a header at offset 0: a mode byte, an alpha flag byte, then
        // one width and one height shared by every sprite.
        buf.offset = 0;
        int mode = buf.readUnsignedByte((byte) -38);
        if (mode == SpriteDecoder2.MODE_INDEXED) {
            // Only the exact value 1 turns on the per-pixel alpha plane.
            boolean alpha = buf.readUnsignedByte((byte) 28) == 1;
            int spriteW = buf.readUnsignedShort((byte) 35);
            int spriteH = buf.readUnsignedShort((byte) 65);
            for (int i = 0; i < count; i++) {
                int[] pixels = new int[spriteW * spriteH];
                for (int j = 0; j < spriteW * spriteH; j++) {
                    // Each pixel is a three-byte RGB value given full opacity.
                    pixels[j] = 0xff000000 | buf.readMediumBE(-2116214506);
                    // -65281 is 0xFFFF00FF, which is RGB 0xFF00FF at full opacity; such pixels
                    // become 0, that is, fully transparent.
                    if (pixels[j] == -65281) {
                        pixels[j] = 0;
                    }
                }
                // A sprite's alpha bytes follow its own colour bytes, before the next sprite's
                // colour data.
                if (alpha) {
                    for (int j = 0; j < spriteW * spriteH; j++) {
                        // Clearing the top byte and then ORing in the stored alpha replaces the
                        // opacity, so a pixel zeroed above gets the stored alpha with RGB 0.
                        pixels[j] &= 0xffffff;
                        pixels[j] |= buf.readUnsignedByte((byte) -17) << 24;
                    }
                }
                // Every sprite in the set gets the width and height read from the header.
                sprites[i] = new SpriteRaster(spriteW, spriteH, pixels);
            }
            return sprites;
        } else if (mode == SpriteDecoder2.MODE_UNSUPPORTED) {
            throw new UnsupportedOperationException();
        } else {
            // Reached for any mode byte other than 0 or 1.
            throw new RuntimeException();
        }
    }

    /**
     * Throws on every construction, so callers use only the static methods.
     */
    SpriteDecoder2() throws Throwable {
        throw new Error();
    }

    /**
     * Returns only the first decoded sprite, and null when the environment returns no bytes. A
     * stored count of 0 makes the [0] access throw ArrayIndexOutOfBoundsException.
     */
    public static Canvas2 loadSprite(ComponentEnv config, int archiveId) {
        byte[] data = config.getFileBytes(archiveId, (byte) -128);
        if (data == null) {
            return null;
        }
        return decodeSprites(data)[0];
    }

    /**
     * Fetches by archive and group through getFile and returns every decoded sprite, or null when
     * no bytes come back.
     */
    public static Canvas2[] loadSpriteSet(ComponentEnv config, int archiveId, int groupId) {
        byte[] data = config.getFile(archiveId, groupId, -2075307514);
        if (data == null) {
            return null;
        }
        return decodeSprites(data);
    }

    /**
     * Like loadSpriteSet, but fetches by archive id alone through getFileBytes.
     */
    public static Canvas2[] loadSpriteArray(ComponentEnv config, int archiveId) {
        byte[] data = config.getFileBytes(archiveId, (byte) -116);
        if (data == null) {
            return null;
        }
        return decodeSprites(data);
    }

    /**
     * Makes the same fetch as loadSpriteGroup and also keeps only element 0.
     */
    public static Canvas2 loadSpriteEntry(ComponentEnv config, int archiveId, int entryId) {
        byte[] data = config.getFile(archiveId, entryId, -2075307514);
        if (data == null) {
            return null;
        }
        return decodeSprites(data)[0];
    }

    public static Canvas2 loadSpriteGroup(ComponentEnv config, int archiveId, int groupId) {
        byte[] data = config.getFile(archiveId, groupId, -2075307514);
        if (data == null) {
            return null;
        }
        return decodeSprites(data)[0];
    }

    /**
     * Single-sprite counterpart of loadSpriteArray; it differs only in the constant passed to
     * getFileBytes.
     */
    public static Canvas2 loadSpriteFile(ComponentEnv config, int archiveId) {
        byte[] data = config.getFileBytes(archiveId, (byte) -124);
        if (data == null) {
            return null;
        }
        return decodeSprites(data)[0];
    }

    /**
     * The decoder that every load method uses. Its layout and steps match decodeSpritesV1 and
     * decodeSpritesV2, so a change to the format needs matching edits in all three to keep them
     * alike.
     */
    public static Canvas2[] decodeSprites(byte[] data) {
        ByteBuffer2 buf = new ByteBuffer2(data);
        buf.offset = (data.length - 2) * 629117209;
        int u2 = buf.readUnsignedShort((byte) 123);
        int type = u2 >> 15;
        int count = u2 & 0x7fff;
        if (type == 0) {
            // Indexed sprites
            IndexedImage[] sprites = new IndexedImage[count];
            for (int i = 0; i < count; i++) {
                sprites[i] = new IndexedImage();
            }
            // Same metadata position as above: the 5 header bytes plus 8 bytes per sprite plus the
            // 2-byte trailer, counted back from the end.
            buf.offset = (data.length - 7 - count * 8) * 629117209;
            int spriteW = buf.readUnsignedShort((byte) 107);
            int spriteH = buf.readUnsignedShort((byte) 105);
            int paletteSize = (0xff & buf.readUnsignedByte((byte) -27)) + 1;
            for (int i = 0; i < count; i++) {
                sprites[i].offsetX = buf.readUnsignedShort((byte) 63);
            }
            for (int i = 0; i < count; i++) {
                sprites[i].offsetY = buf.readUnsignedShort((byte) 89);
            }
            for (int i = 0; i < count; i++) {
                sprites[i].width = buf.readUnsignedShort((byte) 85);
            }
            for (int i = 0; i < count; i++) {
                sprites[i].height = buf.readUnsignedShort((byte) 14);
            }
            for (int i = 0; i < count; i++) {
                IndexedImage sprite = sprites[i];
                sprite.padRight = spriteW - sprite.width - sprite.offsetX;
                sprite.padBottom = spriteH - sprite.height - sprite.offsetY;
            }
            // Steps back over the palette, (paletteSize - 1) * 3 bytes, from the start of the
            // metadata block.
            buf.offset = (data.length - 7 - count * 8 - (paletteSize - 1) * 3) * 629117209;
            int[] palette = new int[paletteSize];
            for (int i = 1; i < paletteSize; i++) {
                palette[i] = buf.readMediumBE(-1560673198);
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }
            for (int i = 0; i < count; i++) {
                sprites[i].palette = palette;
            }
            // Rewinds to the start for the pixel planes, which are read in sprite order.
            buf.offset = 0;
            for (int i = 0; i < count; i++) {
                IndexedImage sprite = sprites[i];
                int total = sprite.width * sprite.height;
                sprite.pixels = new byte[total];
                int flags = buf.readUnsignedByte((byte) 10);
                // Without bit 0x2 no alpha array is allocated, so alpha keeps whatever value
                // IndexedImage gives it.
                if ((flags & 0x2) == 0) {
                    if ((flags & 0x1) == 0) {
                        for (int j = 0; j < total; j++) {
                            sprite.pixels[j] = buf.readByte(269306565);
                        }
                    } else {
                        for (int j = 0; j < sprite.width; j++) {
                            for (int k = 0; k < sprite.height; k++) {
                                sprite.pixels[j + k * sprite.width] = buf.readByte(326392349);
                            }
                        }
                    }
                } else {
                    boolean transparent = false;
                    sprite.alpha = new byte[total];
                    if ((flags & 0x1) == 0) {
                        for (int j = 0; j < total; j++) {
                            sprite.pixels[j] = buf.readByte(891189239);
                        }
                        for (int j = 0; j < total; j++) {
                            sprite.alpha[j] = buf.readByte(1264112632);
                            transparent |= sprite.alpha[j] != -1;
                        }
                    } else {
                        for (int j = 0; j < sprite.width; j++) {
                            for (int k = 0; k < sprite.height; k++) {
                                sprite.pixels[j + k * sprite.width] = buf.readByte(1092561133);
                            }
                        }
                        for (int j = 0; j < sprite.width; j++) {
                            for (int k = 0; k < sprite.height; k++) {
                                sprite.alpha[j + k * sprite.width] = buf.readByte(-1976442185);
                                transparent |= sprite.alpha[j + k * sprite.width] != -1;
                            }
                        }
                    }
                    // An alpha plane made only of 0xFF adds nothing, so it is dropped.
                    if (!transparent) {
                        sprite.alpha = null;
                    }
                }
            }
            return sprites;
        }
        // Truecolor sprites
        SpriteRaster[] sprites = new SpriteRaster[count];
        // In this branch the trailer word only supplied the count; all other truecolor fields come
        // from the front of the data.
        buf.offset = 0;
        int mode = buf.readUnsignedByte((byte) -49);
        if (mode == SpriteDecoder2.MODE_INDEXED) {
            boolean alpha = buf.readUnsignedByte((byte) 62) == 1;
            int spriteW = buf.readUnsignedShort((byte) 96);
            int spriteH = buf.readUnsignedShort((byte) 51);
            for (int i = 0; i < count; i++) {
                int[] pixels = new int[spriteW * spriteH];
                for (int j = 0; j < spriteW * spriteH; j++) {
                    pixels[j] = 0xff000000 | buf.readMediumBE(-1324174594);
                    // Pure 0xFF00FF becomes transparent zero before any alpha bytes are applied.
                    if (pixels[j] == -65281) {
                        pixels[j] = 0;
                    }
                }
                if (alpha) {
                    for (int j = 0; j < spriteW * spriteH; j++) {
                        pixels[j] &= 0xffffff;
                        pixels[j] |= buf.readUnsignedByte((byte) -10) << 24;
                    }
                }
                sprites[i] = new SpriteRaster(spriteW, spriteH, pixels);
            }
            return sprites;
        } else if (mode == SpriteDecoder2.MODE_UNSUPPORTED) {
            throw new UnsupportedOperationException();
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Returns the full decoded array fetched by archive id, or null when there are no bytes.
     */
    public static Canvas2[] loadSpriteFrames(ComponentEnv config, int archiveId) {
        byte[] data = config.getFileBytes(archiveId, (byte) -60);
        if (data == null) {
            return null;
        }
        return decodeSprites(data);
    }

    /**
     * Same steps as loadSpriteFrames with a different constant for getFileBytes.
     */
    public static Canvas2[] loadSpriteFramesAlt(ComponentEnv config, int archiveId) {
        byte[] data = config.getFileBytes(archiveId, (byte) -102);
        if (data == null) {
            return null;
        }
        return decodeSprites(data);
    }

    /**
     * Third copy of the decoding steps in decodeSprites, with the same offsets, flags and failure
     * cases.
     */
    public static Canvas2[] decodeSpritesV2(byte[] data) {
        ByteBuffer2 buf = new ByteBuffer2(data);
        buf.offset = (data.length - 2) * 629117209;
        int u2 = buf.readUnsignedShort((byte) 52);
        int type = u2 >> 15;
        int count = u2 & 0x7fff;
        if (type == 0) {
            // Indexed sprites
            IndexedImage[] sprites = new IndexedImage[count];
            for (int i = 0; i < count; i++) {
                sprites[i] = new IndexedImage();
            }
            // The metadata block starts 7 + count * 8 bytes before the end.
            buf.offset = (data.length - 7 - count * 8) * 629117209;
            int spriteW = buf.readUnsignedShort((byte) 18);
            int spriteH = buf.readUnsignedShort((byte) 88);
            int paletteSize = (0xff & buf.readUnsignedByte((byte) 7)) + 1;
            for (int i = 0; i < count; i++) {
                sprites[i].offsetX = buf.readUnsignedShort((byte) 62);
            }
            for (int i = 0; i < count; i++) {
                sprites[i].offsetY = buf.readUnsignedShort((byte) 92);
            }
            for (int i = 0; i < count; i++) {
                sprites[i].width = buf.readUnsignedShort((byte) 9);
            }
            for (int i = 0; i < count; i++) {
                sprites[i].height = buf.readUnsignedShort((byte) 103);
            }
            for (int i = 0; i < count; i++) {
                IndexedImage sprite = sprites[i];
                sprite.padRight = spriteW - sprite.width - sprite.offsetX;
                sprite.padBottom = spriteH - sprite.height - sprite.offsetY;
            }
            // Palette entries 1 through paletteSize - 1 precede the metadata, three bytes each.
            buf.offset = (data.length - 7 - count * 8 - (paletteSize - 1) * 3) * 629117209;
            int[] palette = new int[paletteSize];
            for (int i = 1; i < paletteSize; i++) {
                palette[i] = buf.readMediumBE(-1619964610);
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }
            for (int i = 0; i < count; i++) {
                sprites[i].palette = palette;
            }
            buf.offset = 0;
            for (int i = 0; i < count; i++) {
                IndexedImage sprite = sprites[i];
                int total = sprite.width * sprite.height;
                sprite.pixels = new byte[total];
                // The flag byte precedes each sprite's pixel data: 0x1 for column order, 0x2 for a
                // following alpha plane.
                int flags = buf.readUnsignedByte((byte) 50);
                if ((flags & 0x2) == 0) {
                    if ((flags & 0x1) == 0) {
                        for (int j = 0; j < total; j++) {
                            sprite.pixels[j] = buf.readByte(-595125532);
                        }
                    } else {
                        for (int j = 0; j < sprite.width; j++) {
                            for (int k = 0; k < sprite.height; k++) {
                                sprite.pixels[j + k * sprite.width] = buf.readByte(-1500644544);
                            }
                        }
                    }
                } else {
                    boolean transparent = false;
                    sprite.alpha = new byte[total];
                    if ((flags & 0x1) == 0) {
                        for (int j = 0; j < total; j++) {
                            sprite.pixels[j] = buf.readByte(-879810917);
                        }
                        for (int j = 0; j < total; j++) {
                            sprite.alpha[j] = buf.readByte(-1091426554);
                            transparent |= sprite.alpha[j] != -1;
                        }
                    } else {
                        for (int j = 0; j < sprite.width; j++) {
                            for (int k = 0; k < sprite.height; k++) {
                                sprite.pixels[j + k * sprite.width] = buf.readByte(340932367);
                            }
                        }
                        for (int j = 0; j < sprite.width; j++) {
                            for (int k = 0; k < sprite.height; k++) {
                                sprite.alpha[j + k * sprite.width] = buf.readByte(-1436509354);
                                transparent |= sprite.alpha[j + k * sprite.width] != -1;
                            }
                        }
                    }
                    if (!transparent) {
                        sprite.alpha = null;
                    }
                }
            }
            return sprites;
        }
        // Truecolor sprites
        SpriteRaster[] sprites = new SpriteRaster[count];
        buf.offset = 0;
        int mode = buf.readUnsignedByte((byte) -19);
        if (mode == SpriteDecoder2.MODE_INDEXED) {
            // Any value other than 1 leaves the pixels fully opaque except for keyed 0xFF00FF
            // pixels.
            boolean alpha = buf.readUnsignedByte((byte) -32) == 1;
            int spriteW = buf.readUnsignedShort((byte) 38);
            int spriteH = buf.readUnsignedShort((byte) 15);
            for (int i = 0; i < count; i++) {
                int[] pixels = new int[spriteW * spriteH];
                for (int j = 0; j < spriteW * spriteH; j++) {
                    pixels[j] = 0xff000000 | buf.readMediumBE(-1636895502);
                    if (pixels[j] == -65281) {
                        pixels[j] = 0;
                    }
                }
                if (alpha) {
                    for (int j = 0; j < spriteW * spriteH; j++) {
                        // The stored alpha byte, shifted into bits 24 to 31, replaces the forced
                        // opacity.
                        pixels[j] &= 0xffffff;
                        pixels[j] |= buf.readUnsignedByte((byte) 30) << 24;
                    }
                }
                // Each sprite gets its own pixel array of spriteW * spriteH values.
                sprites[i] = new SpriteRaster(spriteW, spriteH, pixels);
            }
            return sprites;
        } else if (mode == SpriteDecoder2.MODE_UNSUPPORTED) {
            throw new UnsupportedOperationException();
        } else {
            // Unrecognised mode bytes fail here instead of returning partial sprites.
            throw new RuntimeException();
        }
    }
}
