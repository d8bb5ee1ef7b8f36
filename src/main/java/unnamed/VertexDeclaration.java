/*
 * Encodes per-stream vertex layouts into Direct3D vertex element records in the renderer's scratch
 * buffer, creates a native vertex declaration from them and registers itself with the renderer.
 * Each record is 8 bytes: stream and offset as shorts, then type, method, usage and usage index as
 * bytes, with a terminating record at the end. halt and pulse free the handle at once through
 * IUnknown.Release and unregister. The release methods, cleanup and finalize instead hand it to
 * the renderer's pushRelease. Every path zeroes the handle, so a repeated call frees nothing.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

import java.nio.ByteBuffer;

public class VertexDeclaration implements VertexArray, Lifecycle {
  VertexDeclaration(D3dRenderer r, PackedItemSlots[] e) {
    this.elements = e;
    this.context = r;
    int usageIndex = 0;
    ByteBuffer buf = this.context.scratchBuffer;
    buf.clear();
    // byteOffset restarts at 0 for each stream, and every item advances it by its volume. An item
    // of any other shape writes no record but still takes up its bytes.
    for (short stode = 0; stode < elements.length; ++stode) {
      short byteOffset = 0;
      PackedItemSlots elem = elements[stode];
      for (int i = 0; i < elem.getCount(); ++i) {
        TileShape usage = elem.getItemAt(i);
        if (usage == TileShape.POSITION) {
          putElement(buf, stode, byteOffset, (byte) 2,
                     (byte) 0, (byte) 0, (byte) 0);
        } else if (usage == TileShape.NORMAL) {
          putElement(buf, stode, byteOffset, (byte) 2,
                     (byte) 0, (byte) 3, (byte) 0);
        } else if (usage == TileShape.COLOR) {
          putElement(buf, stode, byteOffset, (byte) 4,
                     (byte) 0, (byte) 10, (byte) 0);
        } else if (usage == TileShape.TEXCOORD1) {
          // usageIndex is shared across all streams, so texture coordinate sets are numbered in
          // order of appearance. For example, a TEXCOORD2 in stream 0 and a TEXCOORD1 in stream 1
          // get indices 0 and 1.
          int idx = usageIndex++;
          putElement(buf, stode, byteOffset, (byte) 0,
                     (byte) 0, (byte) 5, (byte) idx);
        } else if (usage == TileShape.TEXCOORD2) {
          int idx = usageIndex++;
          putElement(buf, stode, byteOffset, (byte) 1,
                     (byte) 0, (byte) 5, (byte) idx);
        } else if (usage == TileShape.TEXCOORD3) {
          int idx = usageIndex++;
          putElement(buf, stode, byteOffset, (byte) 2,
                     (byte) 0, (byte) 5, (byte) idx);
        } else if (usage == TileShape.TEXCOORD4) {
          int idx = usageIndex++;
          putElement(buf, stode, byteOffset, (byte) 3,
                     (byte) 0, (byte) 5, (byte) idx);
        }
        byteOffset += usage.volume;
      }
    }
    // terminating element of the declaration
    putElement(buf, (short) 255, (short) 0, (byte) 17,
               (byte) 0, (byte) 0, (byte) 0);
    // The native call reads the records at bufferAddress, so they have to be written into
    // scratchBuffer before it runs.
    this.nativeHandle = IDirect3DDevice.CreateVertexDeclaration(
      this.context.device, this.context.bufferAddress);
    this.context.register(this);
  }
  void releaseResource() {
    // The handle is given to pushRelease and the field is zeroed, so a second call, or a later
    // halt, does not free it again.
    if (nativeHandle != 0L) {
      context.pushRelease(nativeHandle);
      nativeHandle = 0L;
    }
  }
  @Override
  public void halt() {
    // Frees the handle immediately instead of through pushRelease. unregister runs even when no
    // handle was held.
    if (this.nativeHandle != 0L) {
      IUnknown.Release(this.nativeHandle);
      this.nativeHandle = 0L;
    }
    this.context.unregister(this);
  }
  void releaseDeclaration() {
    if (nativeHandle != 0L) {
      context.pushRelease(nativeHandle);
      nativeHandle = 0L;
    }
  }
  @Override
  public void pulse() {
    if (this.nativeHandle != 0L) {
      IUnknown.Release(this.nativeHandle);
      this.nativeHandle = 0L;
    }
    this.context.unregister(this);
  }
  void releaseNative() {
    if (nativeHandle != 0L) {
      context.pushRelease(nativeHandle);
      nativeHandle = 0L;
    }
  }
  void releaseHandleOnExit() {
    if (nativeHandle != 0L) {
      context.pushRelease(nativeHandle);
      nativeHandle = 0L;
    }
  }
  void cleanup() { releaseNative(); }
  @Override
  protected void finalize() { releaseNative(); }
  /**
   * Writes one 8-byte record at the buffer's current position. putElement is identical and is the
   * one the constructor uses.
   */
  void putVertexElement(
    ByteBuffer buf, short stream, short offset, byte type,
    byte method, byte usage, byte usageIndex) {
    buf.putShort(stream);
    buf.putShort(offset);
    buf.put(type);
    buf.put(method);
    buf.put(usage);
    buf.put(usageIndex);
  }
  void putElement(
    ByteBuffer buf, short stream, short offset, byte type,
    byte method, byte usage, byte usageIndex) {
    buf.putShort(stream);
    buf.putShort(offset);
    buf.put(type);
    buf.put(method);
    buf.put(usage);
    buf.put(usageIndex);
  }
  final PackedItemSlots[] elements;
  long nativeHandle = 0L;
  D3dRenderer context;
}
