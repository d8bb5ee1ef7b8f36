/*
 * Builds one texture through the owning window from a 256-by-16 ARGB image. When the window
 * supports 3D textures, it creates a 16-by-16-by-16 layered texture from packed bytes; otherwise
 * it creates an int target from the raw pixels. Both getters return that texture.
 */
package unnamed;

public class TextureHolder
extends GameReset {
    TextureBase texture;
    /**
     * Supplies the 3D capability flag, the colour order used when packing, and the texture factory
     * calls.
     */
    final ParentWindow owner;
    public TextureBase getTexture() {
        return this.texture;
    }
    /**
     * Repacks input row y, column 16*z + x into slice z, row y, column x as 4 bytes each, 16384
     * bytes in all. colorOrder 0 writes B, G, R, A and any other value writes R, G, B, A, with A
     * always 255.
     */
    byte[] packPixelsRgb(int[] pixels) {
        byte[] bytes = new byte[ 16384 ];

        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    int argb = pixels[ y * 256 + 16 * z + x ];
                    //argb = a << 24 | r << 16 | g << 8 | b;

                    int index = (z * 256 + y * 16 + x) * 4;

                    if (this.owner.colorOrder == 0) {
                        bytes[ index + 0 ] = (byte) (argb & 0xff); //b
                        bytes[ index + 1 ] = (byte) ((argb >> 8) & 0xff); //g
                        bytes[ index + 2 ] = (byte) ((argb >> 16) & 0xff); //r
                        bytes[ index + 3 ] = (byte) 0xff; //a
                    } else {
                        bytes[ index + 0 ] = (byte) ((argb >> 16) & 0xff); //r
                        bytes[ index + 1 ] = (byte) ((argb >> 8) & 0xff); //g
                        bytes[ index + 2 ] = (byte) (argb & 0xff); //b
                        bytes[ index + 3 ] = (byte) 0xff; //a
                    }

                }
            }
        }

        return bytes;
    }
    /**
     * Produces exactly the same bytes as packPixelsRgb; this is the version the constructor calls.
     */
    byte[] packPixelsBgr(int[] pixels) {
        byte[] bytes = new byte[ 16384 ];

        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    int argb = pixels[ y * 256 + 16 * z + x ];
                    //argb = a << 24 | r << 16 | g << 8 | b;

                    int index = (z * 256 + y * 16 + x) * 4;

                    if (this.owner.colorOrder == 0) {
                        bytes[ index + 0 ] = (byte) (argb & 0xff); //b
                        bytes[ index + 1 ] = (byte) ((argb >> 8) & 0xff); //g
                        bytes[ index + 2 ] = (byte) ((argb >> 16) & 0xff); //r
                        bytes[ index + 3 ] = (byte) 0xff; //a
                    } else {
                        bytes[ index + 0 ] = (byte) ((argb >> 16) & 0xff); //r
                        bytes[ index + 1 ] = (byte) ((argb >> 8) & 0xff); //g
                        bytes[ index + 2 ] = (byte) (argb & 0xff); //b
                        bytes[ index + 3 ] = (byte) 0xff; //a
                    }

                }
            }
        }

        return bytes;
    }
    public TextureBase getBackingTexture() {
        return this.texture;
    }
    TextureHolder(ParentWindow window, int[] pixels) {
        this.owner = window;
        // colorOrder is read during packing, so the owner must have it set before this constructor
        // runs.
        if (this.owner.supports3dTextures) {
            byte[] bs = this.packPixelsBgr(pixels);
            this.texture = (TextureBase) this.owner.createLayeredTexture(TileType.RGBA, 16, 16, 16, false, bs);
        } else {
            this.texture = (TextureBase) this.owner.createIntTarget(256, 16, false, pixels);
        }
    }
}
