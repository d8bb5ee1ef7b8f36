/*
 * Abstract set of render-state operations bound to one RenderContext: beginFrame and endFrame
 * bracket work, setters switch depth testing, blending, culling, lighting and dithering, and
 * further methods set viewport, scissor, clip and offsets or draw with a GlTexture. Subclasses
 * supply every behaviour; the base class only stores the context.
 */
package unnamed;

public abstract class RenderState2 {

    final RenderContext context;

    abstract void beginFrame();

    abstract boolean isActive();

    abstract void setDepthTest(boolean enabled);

    abstract void setBlend(boolean enabled);

    abstract void endFrame();

    abstract void setViewport(int width, int height);

    abstract void drawModel(GlTexture texture, int index);

    abstract void setScissor(int width, int height);

    abstract boolean isCulling();

    abstract void setCulling(boolean enabled);

    abstract void drawLit(GlTexture texture, int index);

    abstract boolean isFogged();

    RenderState2(RenderContext context) {
        this.context = context;
    }

    abstract void clearBuffers();

    abstract void flushState();

    abstract void setDithering(boolean enabled);

    abstract void setLighting(boolean enabled);

    abstract void setOffset(int x, int y);

    abstract void setPolygonOffset(int factor, int units);

    abstract void drawOverlay(GlTexture texture, int index);

    abstract void setClipRect(int width, int height);
}
