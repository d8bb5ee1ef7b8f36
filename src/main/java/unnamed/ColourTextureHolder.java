/*
 * Wraps one texture built from a 256-by-16 ARGB image. When the render context supports 3D
 * textures it is a 16-by-16-by-16 RGBA 3D texture; otherwise the flat image is uploaded as it is.
 * All three getters return that same texture.
 */
package unnamed;

public class ColourTextureHolder extends GameReset {
    final RenderContext renderContext;
    GlTexture texture;

    /**
     * Reorders the flat image into slice-major 3D order: input row y, column 16*z + x goes to
     * slice z, row y, column x. For example, x 2, y 3, z 1 reads pixel 786 and writes bytes 1224
     * to 1227. pixels needs at least 4096 entries, and alpha is always written as 255.
     */
    byte[] encodePixelsRgb(int[] pixels) {
        byte[] bytes = new byte[ 16384 ];

        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    int argb = pixels[ y * 256 + 16 * z + x ];
                    //argb = a << 24 | r << 16 | g << 8 | b;

                    int index = (z * 256 + y * 16 + x) * 4;

                    bytes[ index + 0 ] = (byte) ((argb >> 16) & 0xff); //r
                    bytes[ index + 1 ] = (byte) ((argb >> 8) & 0xff); //g
                    bytes[ index + 2 ] = (byte) (argb & 0xff); //b
                    bytes[ index + 3 ] = (byte) 0xff; //a

                }
            }
        }

        return bytes;
    }
    GlTexture getTexture() {
        return this.texture;
    }
    /**
     * Uses the same mapping as encodePixelsRgb; this is the version the constructor calls for the
     * 3D upload.
     */
    byte[] encodePixelsRgbAlt(int[] pixels) {
        byte[] bytes = new byte[ 16384 ];

        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    int argb = pixels[ y * 256 + 16 * z + x ];
                    //argb = a << 24 | r << 16 | g << 8 | b;

                    int index = (z * 256 + y * 16 + x) * 4;

                    bytes[ index + 0 ] = (byte) ((argb >> 16) & 0xff); //r
                    bytes[ index + 1 ] = (byte) ((argb >> 8) & 0xff); //g
                    bytes[ index + 2 ] = (byte) (argb & 0xff); //b
                    bytes[ index + 3 ] = (byte) 0xff; //a

                }
            }
        }

        return bytes;
    }
    ColourTextureHolder(RenderContext renderContext, int[] pixels) {
        this.renderContext = renderContext;
        // Only one texture is ever created: 3D when supported, otherwise 256 wide by 16 high from
        // the raw pixels.
        if (this.renderContext.supports3dTextures) {
            byte[] bs = this.encodePixelsRgbAlt(pixels);
            this.texture = new Texture3D(this.renderContext, TileType.RGBA, SpriteSize.SIZE_5_1, 16, 16, 16, bs, TileType.RGBA);
            return;
        }
        this.texture = new TextureLayer(this.renderContext, 3553, 256, 16, false, pixels, 256, 0, false);
    }
    GlTexture getPrimaryTexture() {
        return this.texture;
    }
    GlTexture getSecondaryTexture() {
        return this.texture;
    }

    /**
     * Produces exactly the same bytes as encodePixelsRgb.
     */
    byte[] encodePixelsRgbCopy(int[] pixels) {
        byte[] bytes = new byte[ 16384 ];

        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    int argb = pixels[ y * 256 + 16 * z + x ];
                    //argb = a << 24 | r << 16 | g << 8 | b;

                    int index = (z * 256 + y * 16 + x) * 4;



                    bytes[ index + 0 ] = (byte) ((argb >> 16) & 0xff); //r
                    bytes[ index + 1 ] = (byte) ((argb >> 8) & 0xff); //g
                    bytes[ index + 2 ] = (byte) (argb & 0xff); //b
                    bytes[ index + 3 ] = (byte) 0xff; //a


                }
            }
        }

        return bytes;
    }
}
