/*
 * Sets up fixed-function texture-stage state on the shared context and draws a textured pass.
 * Stage 0 modulates the texture in owner with the vertex colour under the stored texture matrix.
 * The set-style overrides differ only in stage 1 and in how they draw: three set stage 1 to add
 * and draw an indexed triangle list sized from their int argument, and four disable stage 1, load
 * the texture factor and flush the queued draw. The on-style callbacks only reapply the view and
 * projection matrices.
 */
package unnamed;

public final class AlphaBlendPass extends AbstractEntity {
  public AlphaBlendPass(ParentWindow parent) {
    super(parent);
  }

  @Override
  public void onInput(RenderContext3 context) {
    // The matrices come from this pass's own context field, not from the argument; onDraw,
    // onUpdate and onLayout repeat this same call.
    this.context.setTransforms(context, this.context.viewMatrix, this.context.projectionMatrix);
  }

  @Override
  public void onDraw(RenderContext3 context) {
    this.context.setTransforms(context, this.context.viewMatrix, this.context.projectionMatrix);
  }

  @Override
  public void onUpdate(RenderContext3 context) {
    this.context.setTransforms(context, this.context.viewMatrix, this.context.projectionMatrix);
  }

  /**
   * Configures stage 0 to modulate the texture (owner) with the vertex colour, both colour and
   * alpha. The texture is clamped in both directions and the stored texture matrix (events) is
   * applied.
   */
  void applyBaseState() {
    // Stage 0 is selected first so the texture bind, clamp and matrix apply to it.
    context.setTextureStage(0);
    context.setTexture(owner);
    context.setColorOperation(0, BlendFactor.MODULATE);
    context.setAlphaOperation(0, BlendFactor.MODULATE);
    context.setTextureWrap(TextureWrap.CLAMP, TextureWrap.CLAMP);
    context.getTextureMatrix().set(events);
    context.setTextureTransform(SamplerState.ENABLED);
  }

  /**
   * Repeats the steps of applyBaseState and is the one the draw methods call. Its operation calls
   * name stage 0 only, so stage 1 operations set beforehand by the caller stay in effect.
   */
  void applyDefaultState() {
    context.setTextureStage(0);
    context.setTexture(owner);
    context.setColorOperation(0, BlendFactor.MODULATE);
    context.setAlphaOperation(0, BlendFactor.MODULATE);
    context.setTextureWrap(TextureWrap.CLAMP, TextureWrap.CLAMP);
    context.getTextureMatrix().set(events);
    context.setTextureTransform(SamplerState.ENABLED);
  }

  @Override
  public void setMode(int vertexOffset, boolean indexed) {
    // Stage 1 is set to ADD before applyDefaultState, which does not change stage 1, so the add
    // combine is in effect for the draw.
    context.setColorOperation(1, BlendFactor.ADD);
    context.setAlphaOperation(1, BlendFactor.ADD);
    applyDefaultState();
    // Each unit of vertexOffset is drawn as a quad of 4 vertices and 2 triangles, starting at
    // vertex 0 and index 0. For example, 3 reads 12 vertices and draws 6 triangles.
    context.drawIndexedPrimitive(Kind.TRIANGLE_LIST, 0, vertexOffset * 4, 0, vertexOffset * 2);
  }

  @Override
  public void setOption(int vertexOffset, boolean indexed) {
    context.setColorOperation(1, BlendFactor.ADD);
    context.setAlphaOperation(1, BlendFactor.ADD);
    applyDefaultState();
    context.drawIndexedPrimitive(Kind.TRIANGLE_LIST, 0, vertexOffset * 4, 0, vertexOffset * 2);
  }

  @Override
  public void setFlagState(int count, boolean indexed) {
    context.setColorOperation(1, BlendFactor.ADD);
    context.setAlphaOperation(1, BlendFactor.ADD);
    applyDefaultState();
    // Same quad sizing from count: count 5 gives 20 vertices and 10 triangles.
    context.drawIndexedPrimitive(Kind.TRIANGLE_LIST, 0, count * 4, 0, count * 2);
  }

  @Override
  public void setActive(boolean enabled) {
    context.setTextureFactor(transform);
    // With stage 1 disabled, only stage 0's modulated texture reaches the output when the queued
    // geometry is flushed.
    context.setColorOperation(1, BlendFactor.DISABLE);
    context.setAlphaOperation(1, BlendFactor.DISABLE);
    applyDefaultState();
    context.drawQueued();
  }

  @Override
  public void setVisible(boolean enabled) {
    // The texture factor (transform) is set before the queued draw so the factor is in place when the draw
    // runs.
    context.setTextureFactor(transform);
    context.setColorOperation(1, BlendFactor.DISABLE);
    context.setAlphaOperation(1, BlendFactor.DISABLE);
    applyDefaultState();
    context.drawQueued();
  }

  @Override
  public void setEnabled(boolean enabled) {
    context.setTextureFactor(transform);
    context.setColorOperation(1, BlendFactor.DISABLE);
    context.setAlphaOperation(1, BlendFactor.DISABLE);
    applyDefaultState();
    context.drawQueued();
  }

  @Override
  public void setSelected(boolean enabled) {
    context.setTextureFactor(transform);
    context.setColorOperation(1, BlendFactor.DISABLE);
    context.setAlphaOperation(1, BlendFactor.DISABLE);
    applyDefaultState();
    context.drawQueued();
  }

  @Override
  public void onLayout(RenderContext3 context) {
    this.context.setTransforms(context, this.context.viewMatrix, this.context.projectionMatrix);
  }
}
