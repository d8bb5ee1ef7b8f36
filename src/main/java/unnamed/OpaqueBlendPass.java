package unnamed;

/**
 * Draws screen-space quads through a two-stage texture setup. Stage 1 is enabled only while an
 * overlay is bound.
 */
public final class OpaqueBlendPass extends RenderStep {
  public OpaqueBlendPass(ParentWindow parent) {
    super(parent);
  }

  /**
   * The world and view matrices are identity, so vertices are placed by the projection alone.
   * Stage 1 is disabled so only the base texture is sampled.
   */
  void setupTextureStage() {
    renderer.setProjection(projection);
    renderer.setMatrices(
      RenderContext3.IDENTITY, RenderContext3.IDENTITY, projection
    );
    renderer.setTextureStage(0);
    renderer.setTexture(texture);
    renderer.setColorOperation(0, TextureOperation.MODULATE);
    renderer.setAlphaOperation(0, TextureOperation.MODULATE);
    renderer.setColorOperation(1, TextureOperation.DISABLE);
    renderer.setAlphaOperation(1, TextureOperation.DISABLE);
    renderer.getTextureMatrix().set(textureMatrix);
    renderer.setTextureTransform(TextureTransform.ENABLED);
  }

  void applyBaseState() {
    renderer.setProjection(projection);
    renderer.setMatrices(
      RenderContext3.IDENTITY, RenderContext3.IDENTITY, projection
    );
    renderer.setTextureStage(0);
    renderer.setTexture(texture);
    renderer.setColorOperation(0, TextureOperation.MODULATE);
    renderer.setAlphaOperation(0, TextureOperation.MODULATE);
    renderer.setColorOperation(1, TextureOperation.DISABLE);
    renderer.setAlphaOperation(1, TextureOperation.DISABLE);
    renderer.getTextureMatrix().set(textureMatrix);
    renderer.setTextureTransform(TextureTransform.ENABLED);
  }

  /**
   * Streams are reset first so no stream left over from an earlier draw is read. A triangle strip
   * of 2 primitives reads 4 vertices, starting at firstVertex.
   */
  void renderHighlight() {
    renderer.resetStreams();
    applyBaseState();
    renderer.setStreamSource(0, vertexBuffer);
    renderer.setVertexDeclaration(vertexDeclaration);
    renderer.drawPrimitives(Kind.TRIANGLE_STRIP, firstVertex, 2);
  }

  void renderBackground() {
    renderer.resetStreams();
    applyBaseState();
    renderer.setStreamSource(0, vertexBuffer);
    renderer.setVertexDeclaration(vertexDeclaration);
    renderer.drawPrimitives(Kind.TRIANGLE_STRIP, firstVertex, 2);
  }

  void renderShadow() {
    renderer.resetStreams();
    applyBaseState();
    renderer.setStreamSource(0, vertexBuffer);
    renderer.setVertexDeclaration(vertexDeclaration);
    renderer.drawPrimitives(Kind.TRIANGLE_STRIP, firstVertex, 2);
  }

  void renderBorder() {
    renderer.resetStreams();
    applyBaseState();
    renderer.setStreamSource(0, vertexBuffer);
    renderer.setVertexDeclaration(vertexDeclaration);
    renderer.drawPrimitives(Kind.TRIANGLE_STRIP, firstVertex, 2);
  }

  @Override
  public void setSize(int width, int height) {
    renderer.setDiffuseColor(width);
    renderer.setTextureFactor(height);
  }
  @Override
  public void setPosition(int x, int y) {
    renderer.setDiffuseColor(x);
    renderer.setTextureFactor(y);
  }
  @Override
  public void setScale(int scaleX, int scaleY) {
    renderer.setDiffuseColor(scaleX);
    renderer.setTextureFactor(scaleY);
  }
  /**
   * The state is restored by redrawing the background with the base state.
   */
  @Override
  public void resetState() {
    renderBackground();
  }
  /**
   * The overlay is bound on stage 1. It repeats horizontally and clamps vertically, and it uses
   * its own texture matrix.
   */
  @Override
  public void bindTextureStage() {
    renderer.setTextureStage(1);
    renderer.setTexture(overlayTexture);
    renderer.getTextureMatrix().set(overlayMatrix);
    renderer.setTextureTransform(TextureTransform.ENABLED);
    renderer.setTextureWrap(TextureWrap.REPEAT, TextureWrap.CLAMP);
    // Stage 0 colour is set to REPLACE here. The renderBackground call that follows goes through
    // applyBaseState, which resets stage 0 to MODULATE before drawing.
    renderer.setColorOperation(0, TextureOperation.REPLACE);
    renderBackground();
    // Stage 1 is selected again and unbound after the draw, so later draws do not sample the
    // overlay.
    renderer.setTextureStage(1);
    renderer.unbindTexture();
  }
  @Override
  public void bindNormalMap() {
    renderer.setTextureStage(1);
    renderer.setTexture(overlayTexture);
    renderer.getTextureMatrix().set(overlayMatrix);
    renderer.setTextureTransform(TextureTransform.ENABLED);
    renderer.setTextureWrap(TextureWrap.REPEAT, TextureWrap.CLAMP);
    renderer.setColorOperation(0, TextureOperation.REPLACE);
    renderBackground();
    renderer.setTextureStage(1);
    renderer.unbindTexture();
  }
  @Override
  public void bindSpecularMap() {
    renderer.setTextureStage(1);
    renderer.setTexture(overlayTexture);
    renderer.getTextureMatrix().set(overlayMatrix);
    renderer.setTextureTransform(TextureTransform.ENABLED);
    renderer.setTextureWrap(TextureWrap.REPEAT, TextureWrap.CLAMP);
    renderer.setColorOperation(0, TextureOperation.REPLACE);
    renderBackground();
    renderer.setTextureStage(1);
    renderer.unbindTexture();
  }
  @Override
  public void bindEnvironmentMap() {
    renderer.setTextureStage(1);
    renderer.setTexture(overlayTexture);
    renderer.getTextureMatrix().set(overlayMatrix);
    renderer.setTextureTransform(TextureTransform.ENABLED);
    renderer.setTextureWrap(TextureWrap.REPEAT, TextureWrap.CLAMP);
    renderer.setColorOperation(0, TextureOperation.REPLACE);
    renderBackground();
    renderer.setTextureStage(1);
    renderer.unbindTexture();
  }
  @Override
  public void renderBackgroundHighlight() {
    renderer.setTextureStage(1);
    renderer.setTexture(overlayTexture);
    renderer.getTextureMatrix().set(overlayMatrix);
    renderer.setTextureTransform(TextureTransform.ENABLED);
    renderer.setTextureWrap(TextureWrap.REPEAT, TextureWrap.CLAMP);
    renderer.setColorOperation(0, TextureOperation.REPLACE);
    renderBackground();
    renderer.setTextureStage(1);
    renderer.unbindTexture();
  }
  /**
   * A frame ends with one more background draw in the base state.
   */
  @Override
  public void finishFrame() {
    renderBackground();
  }
  @Override
  public void restoreState() {
    renderBackground();
  }
}
