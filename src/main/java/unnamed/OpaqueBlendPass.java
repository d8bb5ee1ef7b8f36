/*
 * Draws a textured two-triangle strip through the owner context using screen-projected transforms,
 * with an optional overlay on stage 1. Each render method resets the vertex streams and applies
 * the base state: topBorder as the projection, leftBorder modulated on stage 0 and stage 1
 * disabled. It then binds the renderer stream and the cursor declaration and draws. onStart
 * through onDestroy bind rightBorder on stage 1 with its own matrix and wrap, draw, then unbind
 * it. The resize-style callbacks only forward their two ints as the diffuse colour and texture
 * factor.
 */
package unnamed;

public final class OpaqueBlendPass extends AbstractLayout {
  public OpaqueBlendPass(ParentWindow parent) {
    super(parent);
  }

  /**
   * The world and view matrices are identity, so vertices are placed by the projection (topBorder) alone.
   * Stage 1 is disabled so only the base texture (leftBorder) is sampled.
   */
  void setupTextureStage() {
    // The projection is set on its own and is also passed as the third matrix to setTransforms, so
    // both carry topBorder.
    owner.setProjection(topBorder);
    owner.setTransforms(
      RenderContext3.IDENTITY, RenderContext3.IDENTITY, topBorder
    );
    owner.setTextureStage(0);
    owner.setTexture(leftBorder);
    owner.setColorOperation(0, BlendFactor.MODULATE);
    owner.setAlphaOperation(0, BlendFactor.MODULATE);
    owner.setColorOperation(1, BlendFactor.DISABLE);
    owner.setAlphaOperation(1, BlendFactor.DISABLE);
    owner.getTextureMatrix().set(bottomBorder);
    owner.setTextureTransform(SamplerState.ENABLED);
  }

  /**
   * Repeats the steps of setupTextureStage; the render methods call this one.
   */
  void applyBaseState() {
    owner.setProjection(topBorder);
    owner.setTransforms(
      RenderContext3.IDENTITY, RenderContext3.IDENTITY, topBorder
    );
    owner.setTextureStage(0);
    owner.setTexture(leftBorder);
    owner.setColorOperation(0, BlendFactor.MODULATE);
    owner.setAlphaOperation(0, BlendFactor.MODULATE);
    owner.setColorOperation(1, BlendFactor.DISABLE);
    owner.setAlphaOperation(1, BlendFactor.DISABLE);
    owner.getTextureMatrix().set(bottomBorder);
    owner.setTextureTransform(SamplerState.ENABLED);
  }

  /**
   * Streams are reset first so no stream left over from an earlier draw is read. A triangle strip
   * of 2 primitives reads 4 vertices, starting at count.
   */
  void renderHighlight() {
    owner.resetStreams();
    applyBaseState();
    owner.setStreamSource(0, renderer);
    owner.setVertexDeclaration(cursor);
    owner.drawPrimitives(Kind.TRIANGLE_STRIP, count, 2);
  }

  /**
   * Same sequence as renderHighlight. onCreate, onLayout, onRedraw and the stage-1 lifecycle
   * callbacks all draw through this method.
   */
  void renderBackground() {
    owner.resetStreams();
    applyBaseState();
    owner.setStreamSource(0, renderer);
    owner.setVertexDeclaration(cursor);
    owner.drawPrimitives(Kind.TRIANGLE_STRIP, count, 2);
  }

  void renderShadow() {
    owner.resetStreams();
    applyBaseState();
    owner.setStreamSource(0, renderer);
    owner.setVertexDeclaration(cursor);
    owner.drawPrimitives(Kind.TRIANGLE_STRIP, count, 2);
  }

  void renderBorder() {
    owner.resetStreams();
    applyBaseState();
    owner.setStreamSource(0, renderer);
    owner.setVertexDeclaration(cursor);
    owner.drawPrimitives(Kind.TRIANGLE_STRIP, count, 2);
  }

  @Override
  public void onResize(int width, int height) {
    // The first int is passed as is to setDiffuseColor and the second to setTextureFactor.
    // onMeasure and onScroll do the same with their own pairs.
    owner.setDiffuseColor(width);
    owner.setTextureFactor(height);
  }
  @Override
  public void onMeasure(int x, int y) {
    owner.setDiffuseColor(x);
    owner.setTextureFactor(y);
  }
  @Override
  public void onScroll(int scaleX, int scaleY) {
    owner.setDiffuseColor(scaleX);
    owner.setTextureFactor(scaleY);
  }
  @Override
  public void onCreate() {
    // Draws with the base state only; nothing is bound on stage 1 here.
    renderBackground();
  }
  /**
   * The overlay is bound on stage 1. It repeats horizontally and clamps vertically, and it uses
   * its own texture matrix (bottomBorderOld).
   */
  @Override
  public void onStart() {
    // The overlay texture, matrix and wrap are set before renderBackground so they are in place
    // when the draw is issued.
    owner.setTextureStage(1);
    owner.setTexture(rightBorder);
    owner.getTextureMatrix().set(bottomBorderOld);
    owner.setTextureTransform(SamplerState.ENABLED);
    owner.setTextureWrap(TextureWrap.REPEAT, TextureWrap.CLAMP);
    owner.setColorOperation(0, BlendFactor.REPLACE);
    renderBackground();
    // applyBaseState inside renderBackground leaves stage 0 selected, so stage 1 has to be
    // selected again before unbinding. Otherwise the overlay would stay bound on stage 1 for later
    // passes.
    owner.setTextureStage(1);
    owner.unbindTexture();
  }
  @Override
  public void onResume() {
    // Same overlay sequence as onStart; onPause, onStop and onDestroy repeat it unchanged.
    owner.setTextureStage(1);
    owner.setTexture(rightBorder);
    owner.getTextureMatrix().set(bottomBorderOld);
    owner.setTextureTransform(SamplerState.ENABLED);
    owner.setTextureWrap(TextureWrap.REPEAT, TextureWrap.CLAMP);
    owner.setColorOperation(0, BlendFactor.REPLACE);
    renderBackground();
    owner.setTextureStage(1);
    owner.unbindTexture();
  }
  @Override
  public void onPause() {
    owner.setTextureStage(1);
    owner.setTexture(rightBorder);
    owner.getTextureMatrix().set(bottomBorderOld);
    owner.setTextureTransform(SamplerState.ENABLED);
    owner.setTextureWrap(TextureWrap.REPEAT, TextureWrap.CLAMP);
    owner.setColorOperation(0, BlendFactor.REPLACE);
    renderBackground();
    owner.setTextureStage(1);
    owner.unbindTexture();
  }
  @Override
  public void onStop() {
    owner.setTextureStage(1);
    owner.setTexture(rightBorder);
    owner.getTextureMatrix().set(bottomBorderOld);
    owner.setTextureTransform(SamplerState.ENABLED);
    owner.setTextureWrap(TextureWrap.REPEAT, TextureWrap.CLAMP);
    owner.setColorOperation(0, BlendFactor.REPLACE);
    renderBackground();
    owner.setTextureStage(1);
    owner.unbindTexture();
  }
  @Override
  public void onDestroy() {
    owner.setTextureStage(1);
    owner.setTexture(rightBorder);
    owner.getTextureMatrix().set(bottomBorderOld);
    owner.setTextureTransform(SamplerState.ENABLED);
    owner.setTextureWrap(TextureWrap.REPEAT, TextureWrap.CLAMP);
    owner.setColorOperation(0, BlendFactor.REPLACE);
    renderBackground();
    owner.setTextureStage(1);
    owner.unbindTexture();
  }
  @Override
  public void onLayout() {
    renderBackground();
  }
  @Override
  public void onRedraw() {
    renderBackground();
  }
}
