/*
 * Creates a single-level Direct3D volume texture of width by height by depth texels and fills it
 * from a byte array through the renderer's scratch buffer. getHandle and getNativeHandle both
 * return that handle. onEnter and onExit hand it to the base's releaseNative.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVolumeTexture;

import java.nio.ByteBuffer;

public class VolumeTextureResource extends TextureBase implements TileHandle {
  VolumeTextureResource(D3dRenderer r, TileType format,
                        int width, int height, int volumeDepth,
                        boolean premul, byte[] pixels) {
    // The base receives the texel count: 16 by 16 by 4 gives 1024.
    super(r, format, SpriteSize.SIZE_5_1, false,
          width * height * volumeDepth);
    this.width = width;
    this.height = height;
    this.depth = volumeDepth;
    this.handle = IDirect3DDevice.CreateVolumeTexture(
      renderer.device, width, height, volumeDepth, 1,
      0,
      D3dRenderer.depthFormatFor(format, this.size), 1);
    ByteBuffer buf = renderer.scratchBuffer;
    buf.clear();
    // The pixel array is copied into scratchBuffer, whose native address is what Upload reads. An
    // array larger than the buffer's remaining space makes put throw BufferOverflowException.
    buf.put(pixels);
    // Uploads the box from (0,0,0) to the stored width, height and depth into level 0. The row
    // pitch is derived from width and the format's level field.
    IDirect3DVolumeTexture.Upload(
      this.handle, 0, 0, 0, 0,
      this.width, this.height, this.depth,
      this.width * format.level * 940462735, 0,
      renderer.bufferAddress);
  }
  @Override
  long getHandle() { return handle; }
  @Override
  long getNativeHandle() { return handle; }
  /**
   * Every one of these variants binds the texture on the renderer's active stage.
   */
  @Override
  public void onClear() {
    renderer.bindVolumeTexture(this);
  }
  /**
   * Every InstanceHolder variant goes to the base's onRelease.
   */
  @Override
  public void onPress(InstanceHolder upload) {
    super.onRelease(upload);
  }
  @Override
  public void onReset() {
    renderer.bindVolumeTexture(this);
  }
  @Override
  public void onFocus() {
    renderer.bindVolumeTexture(this);
  }
  @Override
  public void onRelease(InstanceHolder upload) {
    super.onRelease(upload);
  }
  @Override
  public void onDrag(InstanceHolder upload) {
    super.onRelease(upload);
  }
  @Override
  public void onEnter() {
    super.releaseNative();
  }
  @Override
  public void onBlur() {
    renderer.bindVolumeTexture(this);
  }
  @Override
  public void onExit() {
    super.releaseNative();
  }
  @Override
  public void onHover(InstanceHolder upload) {
    super.onRelease(upload);
  }
  final int width, height, depth;
  @Override
  public void onSelect(InstanceHolder upload) {
    super.onRelease(upload);
  }
  @Override
  public void onScroll() {
    renderer.bindVolumeTexture(this);
  }
}
