package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVolumeTexture;

import java.nio.ByteBuffer;

/**
 * A single-level volume texture that is filled once from the given pixels when it is created.
 */
public class VolumeTextureResource extends TextureBase implements Updatable {
  VolumeTextureResource(D3dRenderer r, TileType format,
                        int width, int height, int volumeDepth,
                        boolean premul, byte[] pixels) {
    // The size passed on is the voxel count. For example, 4 x 4 x 2 gives 32.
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
    // The pixels must fit in the renderer's scratch buffer. Otherwise put throws
    // BufferOverflowException before any upload happens.
    buf.put(pixels);
    IDirect3DVolumeTexture.Upload(
      this.handle, 0, 0, 0, 0,
      this.width, this.height, this.depth,
      this.width * format.level * 940462735, 0,
      renderer.bufferAddress);
  }
  @Override
  long getTextureHandle() { return handle; }
  @Override
  long getResourceHandle() { return handle; }
  /**
   * Every one of these variants binds the texture on the renderer's active stage.
   */
  @Override
  public void releaseSelf() {
    renderer.bindVolumeTexture(this);
  }
  /**
   * Every update variant goes to the base subresource upload.
   */
  @Override
  public void updateTexture(InstanceHolder upload) {
    super.uploadSubresource(upload);
  }
  @Override
  public void queueRelease() {
    renderer.bindVolumeTexture(this);
  }
  @Override
  public void scheduleRelease() {
    renderer.bindVolumeTexture(this);
  }
  @Override
  public void uploadSubresource(InstanceHolder upload) {
    super.uploadSubresource(upload);
  }
  @Override
  public void uploadBuffer(InstanceHolder upload) {
    super.uploadSubresource(upload);
  }
  @Override
  public void prepare() {
    super.prepare();
  }
  @Override
  public void deferRelease() {
    renderer.bindVolumeTexture(this);
  }
  @Override
  public void finish() {
    super.prepare();
  }
  @Override
  public void uploadData(InstanceHolder upload) {
    super.uploadSubresource(upload);
  }
  final int width, height, depth;
  @Override
  public void uploadRegion(InstanceHolder upload) {
    super.uploadSubresource(upload);
  }
  @Override
  public void enqueueRelease() {
    renderer.bindVolumeTexture(this);
  }
}
