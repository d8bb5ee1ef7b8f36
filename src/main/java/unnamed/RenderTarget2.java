/*
 * Interface for the textures that RenderNode2.renderPass receives as its source and scratch
 * arguments. SceneBatch passes its TextureSource fields there, so those objects satisfy this type.
 * On top of ActionHandler it declares size, format and state queries, several methods that take a
 * rectangle of four ints plus an int or byte array, paired boolean switches, and float-returning
 * queries. Through its TextureSource fields, SceneBatch calls only clear, getWidth and getHeight.
 */
package unnamed;

public interface RenderTarget2 extends ActionHandler
{
    int getSampleCount();
    
    int getHeight();
    
    void blitRegion(final int p0, final int p1, final int p2, final int p3, final int[] p4, final int p5);
    
    float scaleX(final float p0);
    
    float scaleY(final float p0);
    
    int getFormat();
    
    void uploadRegion(final int p0, final int p1, final int p2, final int p3, final int[] p4, final int p5, final int p6);
    
    void writeRegion(final int p0, final int p1, final int p2, final int p3, final byte[] p4, final TileType p5, final int p6, final int p7);
    
    void setBlend(final boolean p0, final boolean p1);
    
    float getAlpha();
    
    float getBias();
    
    void copyRegionA(final int p0, final int p1, final int p2, final int p3, final int[] p4, final int p5, final int p6);
    
    int getWrap();
    
    int getZoom();
    
    int getViewport();
    
    int getGamma();
    
    float getAspect();
    
    int getJitter();
    
    void copyRegionB(final int p0, final int p1, final int p2, final int p3, final int[] p4, final int p5, final int p6);
    
    boolean isBound();
    
    float mixValue(final float p0);
    
    float getMaxLevel();
    
    /**
     * SceneBatch calls this on its scratch target before the first pass and after a non-final
     * node's last pass, and ignores the boolean result.
     */
    boolean clear();
    
    boolean isSeparable();
    
    boolean isAllocated();
    
    boolean isAllReady();
    
    void setDepthTest(final boolean p0, final boolean p1);
    
    void setCullFace(final boolean p0, final boolean p1);
    
    /**
     * SceneBatch sizes its depth stencil from this and getHeight on the scratch target, not from
     * its own width and height fields.
     */
    int getWidth();
    
    float getEdge(final float p0);
    
    void readBytes(final int p0, final int p1, final int p2, final int p3, final byte[] p4, final TileType p5, final int p6, final int p7);
    
    void writeBytes(final int p0, final int p1, final int p2, final int p3, final byte[] p4, final TileType p5, final int p6, final int p7);
    
    float fadeValue(final float p0);
    
    void fillRegion(final int p0, final int p1, final int p2, final int p3, final int[] p4, final int p5);
    
    float getSpan();
    
    float getOffsetValue();
    
    boolean isDirty();
    
    float getRatio();
    
    void clearRegion(final int p0, final int p1, final int p2, final int p3, final int[] p4, final int p5);
    
    float getPadding();
    
    boolean isCurrent();
    
    boolean isValid();
}
