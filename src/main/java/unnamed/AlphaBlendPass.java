package unnamed;

public final class AlphaBlendPass extends RenderStep {
  public AlphaBlendPass(ParentWindow parent) {
    super(parent);
  }

  @Override
  public void drawTriangles(RenderContext3 context) {
    // Binds this pass's current view and projection matrices to the context. Nothing is drawn
    // here.
    renderer.setMatrices(context, renderer.viewMatrix, renderer.projectionMatrix);
  }

  @Override
  public void drawPoints(RenderContext3 context) {
    renderer.setMatrices(context, renderer.viewMatrix, renderer.projectionMatrix);
  }

  @Override
  public void drawLines(RenderContext3 context) {
    renderer.setMatrices(context, renderer.viewMatrix, renderer.projectionMatrix);
  }

  /**
   * Configures stage 0 to modulate the texture with the vertex colour, both colour and alpha. The
   * texture is clamped in both directions and the stored texture matrix is applied.
   */
  void applyBaseState() {
    renderer.setTextureStage(0);
    renderer.setTexture(texture);
    renderer.setColorOperation(0, TextureOperation.MODULATE);
    renderer.setAlphaOperation(0, TextureOperation.MODULATE);
    renderer.setTextureWrap(TextureWrap.CLAMP, TextureWrap.CLAMP);
    renderer.getTextureMatrix().set(textureMatrix);
    renderer.setTextureTransform(TextureTransform.ENABLED);
  }

  void applyDefaultState() {
    renderer.setTextureStage(0);
    renderer.setTexture(texture);
    renderer.setColorOperation(0, TextureOperation.MODULATE);
    renderer.setAlphaOperation(0, TextureOperation.MODULATE);
    renderer.setTextureWrap(TextureWrap.CLAMP, TextureWrap.CLAMP);
    renderer.getTextureMatrix().set(textureMatrix);
    renderer.setTextureTransform(TextureTransform.ENABLED);
  }

  /**
   * Stage 1 is switched to ADD before the stage 0 setup. applyDefaultState only touches stage 0,
   * so the stage 1 setting is kept.
   */
  @Override
  public void drawLineStrip(int vertexOffset, boolean indexed) {
    renderer.setColorOperation(1, TextureOperation.ADD);
    renderer.setAlphaOperation(1, TextureOperation.ADD);
    applyDefaultState();
    // Each unit is a quad of 4 vertices drawn as 2 triangles. For example, 3 quads use 12 vertices
    // and 6 triangles.
    renderer.drawIndexed(Kind.TRIANGLE_LIST, 0, vertexOffset * 4, 0, vertexOffset * 2);
  }

  @Override
  public void drawQuadStrip(int vertexOffset, boolean indexed) {
    renderer.setColorOperation(1, TextureOperation.ADD);
    renderer.setAlphaOperation(1, TextureOperation.ADD);
    applyDefaultState();
    renderer.drawIndexed(Kind.TRIANGLE_LIST, 0, vertexOffset * 4, 0, vertexOffset * 2);
  }

  @Override
  public void drawSpriteBatch(int count, boolean indexed) {
    renderer.setColorOperation(1, TextureOperation.ADD);
    renderer.setAlphaOperation(1, TextureOperation.ADD);
    applyDefaultState();
    // The count must be small enough that count * 4 stays within the bound vertex buffer.
    renderer.drawIndexed(Kind.TRIANGLE_LIST, 0, count * 4, 0, count * 2);
  }

  /**
   * The flag is ignored. Stage 1 is turned off so only the modulated stage 0 result reaches the
   * queued draw.
   */
  @Override
  public void enableFog(boolean enabled) {
    renderer.setTextureFactor(textureFactor);
    renderer.setColorOperation(1, TextureOperation.DISABLE);
    renderer.setAlphaOperation(1, TextureOperation.DISABLE);
    applyDefaultState();
    renderer.drawQueued();
  }

  @Override
  public void enableAlphaBlend(boolean enabled) {
    // The textureFactor is set before the queued draw so the factor is in place when the draw
    // runs.
    renderer.setTextureFactor(textureFactor);
    renderer.setColorOperation(1, TextureOperation.DISABLE);
    renderer.setAlphaOperation(1, TextureOperation.DISABLE);
    applyDefaultState();
    renderer.drawQueued();
  }

  @Override
  public void enableDepthWrite(boolean enabled) {
    renderer.setTextureFactor(textureFactor);
    renderer.setColorOperation(1, TextureOperation.DISABLE);
    renderer.setAlphaOperation(1, TextureOperation.DISABLE);
    applyDefaultState();
    renderer.drawQueued();
  }

  @Override
  public void enableStencil(boolean enabled) {
    renderer.setTextureFactor(textureFactor);
    renderer.setColorOperation(1, TextureOperation.DISABLE);
    renderer.setAlphaOperation(1, TextureOperation.DISABLE);
    applyDefaultState();
    renderer.drawQueued();
  }

  @Override
  public void drawMesh(RenderContext3 context) {
    renderer.setMatrices(context, renderer.viewMatrix, renderer.projectionMatrix);
  }
}
