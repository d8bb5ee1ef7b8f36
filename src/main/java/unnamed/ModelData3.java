/*
 * Decodes a compact binary mesh format into parallel per-vertex and per-face arrays, and also
 * builds, merges and edits such meshes in memory. The byte-array constructor reads a 26-byte
 * footer of counts, flags and section sizes, derives the start of each section from them, and
 * walks several cursors over the same array at once. decodeFaceIndices and readFaceDataB then fill
 * the face-index and frame sections. The sized constructor preallocates capacity for the add*
 * methods, which append at faceCount, vertexCount or frameCount, while the array constructor
 * merges several models, sharing vertices with equal coordinates and tagging each vertex and face
 * with a bit for its source model. The remaining methods transform coordinates in place, swap
 * colours or textures, or bucket indices by a group value.
 */
package unnamed;

public class ModelData3 {
  public static final short NO_VALUE = -1;

  /**
   * Built from the extras section when flag bit 2 is set; each entry is given a face index
   * together with that face's three vertex indices, so face indices must already be decoded.
   */
  public SoundParams[] texturedFaces;
  /**
   * Filled from (id, target) pairs in the extras section; in a merged model each target is
   * remapped through the vertex map.
   */
  public ChainNode[] labels;
  /**
   * One type byte per frame: 0 carries only three shorts, 1 to 3 also carry an xyz entry plus
   * alpha, shadow and slot bytes, and 2 adds two more slot bytes.
   */
  public byte[] frameType;
  /**
   * frameZs, frameXs and frameYs hold the three leading shorts of every frame; in a merged model
   * these shorts are remapped as vertex indices for type 0 frames only.
   */
  public short[] frameXs;
  public short[] frameYs;
  public short[] frameZs;
  /**
   * frameX, frameY and frameZ are allocated on decode only when at least one frame has type 1, 2
   * or 3.
   */
  public int[] frameX;
  public int[] frameY;
  public int[] frameZ;
  byte[] frameAlpha;
  public byte[] frameShadow;
  public int[] frameSlotA;
  public int[] typeTwoA;
  public int[] typeTwoB;
  /**
   * In a merged model, the source-model bit of each face.
   */
  public short[] faceBits;
  public Bounds3[] bones;
  /**
   * After decoding this is one more than the largest vertex index any face uses; the merge
   * constructor sets it to vertexCount and getOrAddVertex to the new vertex count. The priority
   * grouping methods use it as their limit when allVertices is false.
   */
  public int renderCount = 0;
  public int faceCount = 0;
  public int[] vertexX;
  public int[] vertexY;
  public int[] vertexZ;
  public short[] faceVertA;
  public short[] faceVertB;
  public short[] faceVertC;
  /**
   * Indexed per vertex, not per face; -1 marks a vertex with no group.
   */
  public int[] facePriority;
  /**
   * Present only when the footer's priority byte is 255; otherwise every face uses
   * defaultPriority.
   */
  public byte[] facePalette;
  public byte[] faceInfo;
  public short[] faceLabelIds;
  public short[] faceColor;
  public byte[] faceTransparency;
  /**
   * Holds the stored value minus one, so a stored 0 becomes -1, meaning no texture.
   */
  public short[] faceTexture;
  /**
   * Per merged vertex, the OR of the bits of every source model that contributed a vertex at those
   * coordinates.
   */
  public short[] faceGroupMask;
  /**
   * Start of each vertex's run in uvX and uvY; a run ends at the next vertex's offset, and the
   * last vertex's run ends at uvCount.
   */
  public int[] labelOffsets;
  public float[] uvX;
  public float[] uvY;
  /**
   * texCoordC, texCoordB and texCoordA are per-face bytes indexing into a vertex's uv run; in the
   * merge, texCoordC pairs with faceVertA, texCoordB with faceVertB and texCoordA with faceVertC.
   */
  public byte[] texCoordC;
  public byte[] texCoordB;
  public byte[] texCoordA;
  public int[] faceLabel;
  int frameCount = 0;
  int uvCount;
  /**
   * Face priority used when facePalette is null; the merge constructor starts it at -1 to mean not
   * yet set.
   */
  byte defaultPriority = 0;


  /**
   * Writes slot faceCount of eight per-face arrays and returns that index before incrementing.
   * There is no bounds check, so the arrays need spare capacity, as the sized constructor gives,
   * and faceInfo, faceLabelIds, faceTransparency and faceTexture must be non-null. The priority
   * argument is stored in faceLabelIds.
   */
  public int addFace(int a, int b, int c, byte type, byte priority, short colour, byte alpha, short texture) {
    this.faceVertA[this.faceCount] = (short) a;
    this.faceVertB[this.faceCount] = (short) b;
    this.faceVertC[this.faceCount] = (short) c;
    this.faceInfo[this.faceCount] = type;
    this.faceLabelIds[this.faceCount] = (short) priority;
    this.faceColor[this.faceCount] = colour;
    this.faceTransparency[this.faceCount] = alpha;
    this.faceTexture[this.faceCount] = texture;
    return this.faceCount++;
  }

  static final int FOOTER_SIZE = 26;
  static final int MARKER_VALUE = 1;
  static final int HEADER_SIZE = 3;
  /**
   * Selects the width of frame xyz entries (6, 7 or 9 bytes) and, from 16 up, a variable-width
   * read for texture coordinate indices.
   */
  public int formatVersion = 12;
  public int vertexCount = 0;

  /**
   * Seven cursors share the one array so that sections holding interleaved per-vertex or per-face
   * fields can be read in lockstep, each cursor parked at its own section start.
   */
  ModelData3(byte[] data) {
    ByteBuffer2 buf = new ByteBuffer2(data);
    ByteBuffer2 bufB = new ByteBuffer2(data);
    ByteBuffer2 bufC = new ByteBuffer2(data);
    ByteBuffer2 bufD = new ByteBuffer2(data);
    ByteBuffer2 bufE = new ByteBuffer2(data);
    ByteBuffer2 bufF = new ByteBuffer2(data);
    ByteBuffer2 bufG = new ByteBuffer2(data);
    // A first byte other than 1 ends decoding after printing it, leaving every count zero and
    // every array null; load still returns this object.
    int bcd = buf.readUnsignedByte((byte) -50);
    if (bcd != 1) {
      System.out.println("" + bcd);
      return;
    }

    // skipped header byte
    buf.readUnsignedByte((byte) -64);
    // The second header byte is read and discarded; the third is the format version.
    this.formatVersion = buf.readUnsignedByte((byte) -16);

    // counts, flags and section sizes are stored in the 26-byte footer
    buf.offset = (data.length - 26) * 629117209;
    this.vertexCount = buf.readUnsignedShort((byte) 85);
    this.faceCount = buf.readUnsignedShort((byte) 86);
    this.frameCount = buf.readUnsignedShort((byte) 70);
    int flags = buf.readUnsignedByte((byte) -84);
    // Flag bits: 1 face types, 2 textured faces and labels, 4 bones, 16 variable-width vertex
    // priorities, 32 variable-width face labels, 64 variable-width bone groups, 128 uv data.
    boolean hasTypes = (flags & 1) == 1;
    boolean hasTextured = (flags & 2) == 2;
    boolean hasBones = (flags & 4) == 4;
    boolean hasFacePriority = (flags & 16) == 16;
    boolean hasFaceLabel = (flags & 32) == 32;
    boolean hasWideIndices = (flags & 64) == 64;
    boolean hasTextures = (flags & 128) == 128;
    // 255 means a per-face palette byte follows for each face; any other value becomes
    // defaultPriority for all faces.
    int priority = buf.readUnsignedByte((byte) 58);
    int transparency = buf.readUnsignedByte((byte) -66);
    int labelMode = buf.readUnsignedByte((byte) 5);
    int textureMode = buf.readUnsignedByte((byte) -42);
    // 1 means each vertex carries a priority value.
    int priorityB = buf.readUnsignedByte((byte) 44);
    int vertexXDataSize = buf.readUnsignedShort((byte) 97);
    int vertexYDataSize = buf.readUnsignedShort((byte) 80);
    int vertexZDataSize = buf.readUnsignedShort((byte) 81);
    int faceIndexDataSize = buf.readUnsignedShort((byte) 77);
    int indexFaceVertexes = buf.readUnsignedShort((byte) 40);
    int indexPriorities = buf.readUnsignedShort((byte) 127);
    int indexFaceLabels = buf.readUnsignedShort((byte) 102);
    // Without variable-width encoding the vertex priority section is exactly one byte per vertex,
    // so the stored size is replaced: 40 vertices with priorityB 1 gives 40 bytes, otherwise 0.
    if (!hasFacePriority) {
      if (priorityB == 1) {
        indexPriorities = this.vertexCount;
      } else {
        indexPriorities = 0;
      }
    }

    // Same rule for face labels: one byte per face when labelMode is 1, else none.
    if (!hasFaceLabel) {
      if (labelMode == 1) {
        indexFaceLabels = this.faceCount;
      } else {
        indexFaceLabels = 0;
      }
    }

    // counter0 counts type 0 frames, counter1 types 1 to 3, and counter2 type 2 frames, which are
    // also in counter1.
    int counter0 = 0;
    int counter1 = 0;
    int counter2 = 0;
    if (this.frameCount > 0) {
      this.frameType = new byte[this.frameCount];
      buf.offset = 1887351627;
      // One signed type byte per frame, the section that the running offset below steps over right
      // after the 3-byte header.
      for (int i = 0; i < this.frameCount; ++i) {
        byte b = this.frameType[i] = buf.readByte((-328509681));
        if (b == 0) {
          ++counter0;
        }
        if (b >= 1 && b <= 3) {
          ++counter1;
        }
        if (b != 2) continue;
        ++counter2;
      }
    }
    // section offsets, in file order
    int pos = 3 + this.frameCount;
    int vertexFlagsOffset = pos;
    pos += this.vertexCount;
    int faceTypesOffset = pos;
    if (hasTypes) {
      pos += this.faceCount;
    }
    int faceCompressTypesOffset = pos;
    pos += this.faceCount;
    int facePrioritiesOffset = pos;
    // Palette bytes take one byte per face only when priority is 255.
    if (priority == 255) {
      pos += this.faceCount;
    }
    int faceLabelsOffset = pos;
    pos += indexFaceLabels;
    int vertexPrioritiesOffset = pos;
    pos += indexPriorities;
    int faceAlphasOffset = pos;
    if (transparency == 1) {
      pos += this.faceCount;
    }
    int faceIndicesOffset = pos;
    pos += faceIndexDataSize;
    int faceTexturesOffset = pos;
    if (textureMode == 1) {
      // Texture ids take two bytes per face.
      pos += this.faceCount * 2;
    }
    int texCoordIndicesOffset = pos;
    pos += indexFaceVertexes;
    int faceColoursOffset = pos;
    // Colours are always present, two bytes per face.
    pos += this.faceCount * 2;
    int vertexXOffset = pos;
    pos += vertexXDataSize;
    int vertexYOffset = pos;
    pos += vertexYDataSize;
    int vertexZOffset = pos;
    pos += vertexZDataSize;
    int simpleFramesOffset = pos;
    // Type 0 frames hold three shorts, 6 bytes each; the complex frame section has the same 6-byte
    // layout for types 1 to 3.
    pos += counter0 * 6;
    int complexFramesOffset = pos;
    pos += counter1 * 6;
    // Before version 14 an xyz entry is three 2-byte values (6); version 14 widens the middle one
    // to 3 bytes (7); from 15 all three are 3 bytes (9), matching readFaceDataB.
    int xyzEntrySize = 6;
    if (this.formatVersion == 14) {
      xyzEntrySize = 7;
    } else if (this.formatVersion >= 15) {
      xyzEntrySize = 9;
    }
    int frameXyzOffset = pos;
    pos += counter1 * xyzEntrySize;
    int frameAlphaOffset = pos;
    // Alpha and shadow take one byte per complex frame; the slot section takes one byte per
    // complex frame plus two per type 2 frame, so 3 complex frames with one of type 2 use 3 + 2 =
    // 5 bytes.
    pos += counter1;
    int frameShadowOffset = pos;
    pos += counter1;
    int frameSlotOffset = pos;
    pos += counter1 + counter2 * 2;
    int extrasOffset = pos;
    // These defaults are only read when uvCount is positive, which happens only inside the branch
    // below.
    int uvFaceIndicesOffset = data.length;
    int uvCountsOffset = data.length;
    int uvXOffset = data.length;
    int uvYOffset = data.length;
    if (hasTextures) {
      // the texture coordinate header sits in front of the footer
      ByteBuffer2 bufH = new ByteBuffer2(data);
      bufH.offset = (data.length - 26) * 629117209;
      bufH.offset -= data[bufH.offset * -129418455 - 1] * 629117209;
      this.uvCount = bufH.readUnsignedShort((byte) 19);
      int extrasSize = bufH.readUnsignedShort((byte) 72);
      int uvFaceIndicesSize = bufH.readUnsignedShort((byte) 29);
      // The uv sections follow the extras: face tex coord bytes, one count byte per vertex, then X
      // shorts and Y shorts; with uvCount 10, uvY starts 20 bytes after uvX.
      uvFaceIndicesOffset = extrasOffset + extrasSize;
      uvCountsOffset = uvFaceIndicesOffset + uvFaceIndicesSize;
      uvXOffset = uvCountsOffset + this.vertexCount;
      uvYOffset = uvXOffset + this.uvCount * 2;
    }

    this.vertexX = new int[this.vertexCount];
    this.vertexY = new int[this.vertexCount];
    this.vertexZ = new int[this.vertexCount];
    this.faceVertA = new short[this.faceCount];
    this.faceVertB = new short[this.faceCount];
    this.faceVertC = new short[this.faceCount];
    // Per-vertex priorities exist only when priorityB is 1.
    if (priorityB == 1) {
      this.facePriority = new int[this.vertexCount];
    }

    if (hasTypes) {
      this.faceInfo = new byte[this.faceCount];
    }
    if (priority == 255) {
      this.facePalette = new byte[this.faceCount];
    } else {
      this.defaultPriority = (byte) priority;
    }
    if (transparency == 1) {
      this.faceTransparency = new byte[this.faceCount];
    }
    if (labelMode == 1) {
      this.faceLabel = new int[this.faceCount];
    }
    if (textureMode == 1) {
      this.faceTexture = new short[this.faceCount];
    }
    // faceLabelIds exists only when textures are present and there are frames or uv data; the face
    // loop below skips it when it is null.
    if (textureMode == 1 && (this.frameCount > 0 || this.uvCount > 0)) {
      this.faceLabelIds = new short[this.faceCount];
    }
    this.faceColor = new short[this.faceCount];
    if (this.frameCount > 0) {
      this.frameZs = new short[this.frameCount];
      this.frameXs = new short[this.frameCount];
      this.frameYs = new short[this.frameCount];
      // Complex frame arrays are allocated only when a frame of type 1 to 3 exists, and the two
      // type-2 arrays only when a type 2 frame exists.
      if (counter1 > 0) {
        this.frameX = new int[this.frameCount];
        this.frameY = new int[this.frameCount];
        this.frameZ = new int[this.frameCount];
        this.frameAlpha = new byte[this.frameCount];
        this.frameShadow = new byte[this.frameCount];
        this.frameSlotA = new int[this.frameCount];
      }
      if (counter2 > 0) {
        this.typeTwoA = new int[this.frameCount];
        this.typeTwoB = new int[this.frameCount];
      }
    }
    buf.offset = vertexFlagsOffset * 629117209;
    bufB.offset = vertexXOffset * 629117209;
    bufC.offset = vertexYOffset * 629117209;
    bufD.offset = vertexZOffset * 629117209;
    bufE.offset = vertexPrioritiesOffset * 629117209;
    // Positions are delta-coded: each flag bit says whether that axis has a delta, and an absent
    // delta keeps the previous value. From (10, 0, 5), flags 5 with deltas 3 and -2 give (13, 0,
    // 3).
    int lastX = 0;
    int lastY = 0;
    int lastZ = 0;
    for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
      int vertexFlags = buf.readUnsignedByte((byte) 1);
      int dx = 0;
      if ((vertexFlags & 1) != 0) {
        dx = bufB.readSmartOrByte((-300166688));
      }
      int dy = 0;
      if ((vertexFlags & 2) != 0) {
        dy = bufC.readSmartOrByte(777012090);
      }
      int dz = 0;
      if ((vertexFlags & 4) != 0) {
        dz = bufD.readSmartOrByte(1500314744);
      }
      this.vertexX[vertex] = lastX + dx;
      this.vertexY[vertex] = lastY + dy;
      this.vertexZ[vertex] = lastZ + dz;
      lastX = this.vertexX[vertex];
      lastY = this.vertexY[vertex];
      lastZ = this.vertexZ[vertex];
      // Priorities are read only when priorityB is 1; flag 16 selects the variable-width reader,
      // and otherwise a byte of 255 becomes -1.
      if (priorityB != 1) continue;
      if (hasFacePriority) {
        this.facePriority[vertex] = bufE.readSmartMinus((short) 256);
        continue;
      }
      this.facePriority[vertex] = bufE.readUnsignedByte((byte) -3);
      if (this.facePriority[vertex] != 255) continue;
      this.facePriority[vertex] = -1;
    }
    // Per-vertex counts become prefix offsets: counts 2, 0, 3 give offsets 0, 2, 2.
    if (this.uvCount > 0) {
      buf.offset = uvCountsOffset * 629117209;
      bufB.offset = uvXOffset * 629117209;
      bufC.offset = uvYOffset * 629117209;
      this.labelOffsets = new int[this.vertexCount];
      int uvOffset = 0;
      for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
        this.labelOffsets[vertex] = uvOffset;
        uvOffset += buf.readUnsignedByte((byte) -91);
      }
      this.texCoordC = new byte[this.faceCount];
      this.texCoordB = new byte[this.faceCount];
      this.texCoordA = new byte[this.faceCount];
      this.uvX = new float[this.uvCount];
      this.uvY = new float[this.uvCount];
      for (int uv = 0; uv < this.uvCount; ++uv) {
        // Coordinates are signed shorts in 1/4096 units, so 4096 reads as 1.0 and 2048 as 0.5.
        this.uvX[uv] = (float) bufB.readShortSignedC(1608292127) / 4096.0f;
        this.uvY[uv] = (float) bufC.readShortSignedC(1608292127) / 4096.0f;
      }
    }
    // Each optional per-face field has its own cursor, so a face reads only the sections that
    // exist, and every cursor advances in face order.
    buf.offset = faceColoursOffset * 629117209;
    bufB.offset = faceTypesOffset * 629117209;
    bufC.offset = facePrioritiesOffset * 629117209;
    bufD.offset = faceAlphasOffset * 629117209;
    bufE.offset = faceLabelsOffset * 629117209;
    bufF.offset = faceTexturesOffset * 629117209;
    bufG.offset = texCoordIndicesOffset * 629117209;
    for (int face = 0; face < this.faceCount; ++face) {
      this.faceColor[face] = (short) buf.readUnsignedShort((byte) 93);
      if (hasTypes) {
        this.faceInfo[face] = bufB.readByte(1952102068);
      }
      if (priority == 255) {
        this.facePalette[face] = bufC.readByte(961114314);
      }
      if (transparency == 1) {
        this.faceTransparency[face] = bufD.readByte((1457678867));
      }
      if (labelMode == 1) {
        if (hasFaceLabel) {
          this.faceLabel[face] = bufE.readSmartMinus((short) 256);
        } else {
          this.faceLabel[face] = bufE.readUnsignedByte((byte) -16);
          // A label byte of 255 stands for no label, stored as -1.
          if (this.faceLabel[face] == 255) {
            this.faceLabel[face] = -1;
          }
        }
      }
      if (textureMode == 1) {
        this.faceTexture[face] = (short) (bufF.readUnsignedShort((byte) 112) - 1);
      }
      // Only textured faces consume a tex-coord index entry; untextured faces get -1 without
      // reading. Version 16 and later read a variable-width value, older versions one byte, and
      // both subtract one.
      if (this.faceLabelIds == null) continue;
      if (this.faceTexture[face] != -1) {
        if (this.formatVersion >= 16) {
          this.faceLabelIds[face] = (short) (bufG.readSmartOrShort((176098516)) - 1);
          continue;
        }
        this.faceLabelIds[face] = (short) (bufG.readUnsignedByte((byte) -54) - 1);
        continue;
      }
      this.faceLabelIds[face] = -1;
    }
    // Starting at -1 lets the final increment in decodeFaceIndices give max index + 1, or 0 when
    // there are no faces.
    this.renderCount = -1;
    buf.offset = faceIndicesOffset * 629117209;
    bufB.offset = faceCompressTypesOffset * 629117209;
    bufC.offset = uvFaceIndicesOffset * 629117209;
    // Face indices must be decoded before the extras section, because texturedFaces copies each
    // face's three vertex indices.
    this.decodeFaceIndices(buf, bufB, bufC);
    buf.offset = simpleFramesOffset * 629117209;
    bufB.offset = complexFramesOffset * 629117209;
    bufC.offset = frameXyzOffset * 629117209;
    bufD.offset = frameAlphaOffset * 629117209;
    bufE.offset = frameShadowOffset * 629117209;
    bufF.offset = frameSlotOffset * 629117209;
    this.readFaceDataB(buf, bufB, bufC, bufD, bufE, bufF);
    // The extras section begins right after the frame slot section; textured faces, labels and
    // bones are read from it in that order by one cursor.
    buf.offset = extrasOffset * 629117209;
    if (hasTextured) {
      int texturedCount = buf.readUnsignedByte((byte) 37);
      if (texturedCount > 0) {
        this.texturedFaces = new SoundParams[texturedCount];
        for (int i = 0; i < texturedCount; ++i) {
          int labelId = buf.readUnsignedShort((byte) 92);
          int faceIndex = buf.readUnsignedShort((byte) 98);
          // Uses the face's own palette byte when present, otherwise the footer's default
          // priority.
          byte facePriorityValue = priority == 255 ? this.facePalette[faceIndex] : (byte) priority;
          this.texturedFaces[i] = new SoundParams(labelId, faceIndex, this.faceVertA[faceIndex], this.faceVertB[faceIndex], this.faceVertC[faceIndex], facePriorityValue);
        }
      }
      int labelCount = buf.readUnsignedByte((byte) 3);
      if (labelCount > 0) {
        this.labels = new ChainNode[labelCount];
        for (int i = 0; i < labelCount; ++i) {
          int labelId = buf.readUnsignedShort((byte) 57);
          int target = buf.readUnsignedShort((byte) 89);
          this.labels[i] = new ChainNode(labelId, target);
        }
      }
    }
    if (hasBones) {
      int boneCount = buf.readUnsignedByte((byte) 14);
      if (boneCount > 0) {
        this.bones = new Bounds3[boneCount];
        for (int i = 0; i < boneCount; ++i) {
          int first = buf.readUnsignedShort((byte) 54);
          int second = buf.readUnsignedShort((byte) 10);
          int group;
          // Flag 64 selects a variable-width group; otherwise a byte of 255 becomes -1.
          if (hasWideIndices) {
            group = buf.readSmartMinus((short) 256);
          } else {
            group = buf.readUnsignedByte((byte) 73);
            if (group == 255) {
              group = -1;
            }
          }
          byte b = buf.readByte((-2052079836));
          this.bones[i] = new Bounds3(first, second, group, b);
        }
      }
    }
  }


  /**
   * The merge constructor leaves faceLabelIds of 32766 and above unshifted, along with negative
   * ones.
   */
  public static final short MAX_LABEL_VALUE = 32766;

  // returns the index of the matching vertex, appending it from the other model if missing
  final int findOrAddVertex(ModelData3 model, int index, short mask) {
    int x = model.vertexX[index];
    int y = model.vertexY[index];
    int z = model.vertexZ[index];
    for (int i = 0; i < this.vertexCount; ++i) {
      if (x == this.vertexX[i] && y == this.vertexY[i] && z == this.vertexZ[i]) {
        this.faceGroupMask[i] = (short) (this.faceGroupMask[i] | mask);
        return i;
      }
    }
    this.vertexX[this.vertexCount] = x;
    this.vertexY[this.vertexCount] = y;
    this.vertexZ[this.vertexCount] = z;
    this.faceGroupMask[this.vertexCount] = mask;
    this.facePriority[this.vertexCount] = model.facePriority != null ? model.facePriority[index] : -1;
    return this.vertexCount++;
  }


  /**
   * Appends a type 0 frame, storing a, b and c in frameZs, frameXs and frameYs, and throws once
   * 255 frames exist. The returned index is cast to byte, so indices 128 to 254 come back
   * negative. The frame arrays exist only if frames were sized above zero.
   */
  public byte addSimpleFrame(short a, short b, short c) {
    byte tex = 0;
    if (this.frameCount >= 255) {
      throw new IllegalStateException();
    }
    this.frameType[this.frameCount] = (byte) 0;
    this.frameZs[this.frameCount] = a;
    this.frameXs[this.frameCount] = b;
    this.frameYs[this.frameCount] = c;
    tex = (byte) this.frameCount++;
    return tex;
  }


  /**
   * Decodes strip-compressed triangles. Every new index is a delta added to the last one decoded.
   * Mode 1 reads three chained deltas; mode 2 keeps a and shifts c into b; mode 3 moves c into a;
   * mode 4 swaps a and b; modes 2 to 4 then read one new c. From last 0, mode 1 with deltas 5, 1,
   * 1 gives (5, 6, 7); mode 2 with delta 1 then gives (5, 7, 8); mode 3 with delta 1 gives (8, 7,
   * 9). Other mode values read nothing and leave that face slot unwritten.
   */
  void decodeFaceIndices(ByteBuffer2 buf, ByteBuffer2 buf2, ByteBuffer2 buf3) {
    short a = 0;
    short b = 0;
    short c = 0;
    short last = 0;
    for (int counter = 0; counter < this.faceCount; ++counter) {
      int type = buf2.readUnsignedByte((byte) 104);
      int mode = type & 7;
      if (mode == 1) {
        this.faceVertA[counter] = a = (short) (buf.readSmartOrByte((-286554429)) + last);
        this.faceVertB[counter] = b = (short) (buf.readSmartOrByte((-2105132427)) + a);
        this.faceVertC[counter] = c = (short) (buf.readSmartOrByte(321914478) + b);
        last = c;
        // The running maximum of every index written becomes renderCount.
        if (a > this.renderCount) {
          this.renderCount = a;
        }
        if (b > this.renderCount) {
          this.renderCount = b;
        }
        if (c > this.renderCount) {
          this.renderCount = c;
        }
      }
      if (mode == 2) {
        b = c;
        c = (short) (buf.readSmartOrByte((-1652855443)) + last);
        last = c;
        this.faceVertA[counter] = a;
        this.faceVertB[counter] = b;
        this.faceVertC[counter] = c;
        if (c > this.renderCount) {
          this.renderCount = c;
        }
      }
      if (mode == 3) {
        a = c;
        c = (short) (buf.readSmartOrByte((-399821498)) + last);
        last = c;
        this.faceVertA[counter] = a;
        this.faceVertB[counter] = b;
        this.faceVertC[counter] = c;
        if (c > this.renderCount) {
          this.renderCount = c;
        }
      }
      if (mode == 4) {
        short temp = a;
        a = b;
        b = temp;
        c = (short) (buf.readSmartOrByte((-363688222)) + last);
        last = c;
        this.faceVertA[counter] = a;
        this.faceVertB[counter] = b;
        this.faceVertC[counter] = c;
        if (c > this.renderCount) {
          this.renderCount = c;
        }
      }
      // Bit 8 of a face's type byte means three tex-coord bytes follow for it in the third
      // cursor's section, and they are read only when uv data exists.
      if (!(this.uvCount > 0 && (type & 8) != 0)) continue;
      this.texCoordC[counter] = (byte) buf3.readUnsignedByte((byte) -10);
      this.texCoordB[counter] = (byte) buf3.readUnsignedByte((byte) 79);
      this.texCoordA[counter] = (byte) buf3.readUnsignedByte((byte) -31);
    }
    ++this.renderCount;
  }

  // groups vertex indices by their priority value
  public int[][] facesByPriority(boolean allVertices) {
    int i;
    int size = 400;
    int[] counts = new int[size];
    int max = 0;
    int limit = allVertices ? this.vertexCount : this.renderCount;
    for (i = 0; i < limit; ++i) {
      int group = this.facePriority[i];
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    // max starts at 0, so the result always has at least one group, even when every value is
    // negative.
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      // Counts are zeroed so they can act as write cursors in the fill pass.
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < limit) {
      int group = this.facePriority[i];
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }

  /**
   * Returns the first vertex with exactly these coordinates; otherwise appends one and sets
   * renderCount to the new vertex count. faceGroupMask and facePriority are not touched.
   */
  public int getOrAddVertex(int x, int y, int z) {
    for (int i = 0; i < this.vertexCount; ++i) {
      if (this.vertexX[i] != x || this.vertexY[i] != y || this.vertexZ[i] != z) continue;
      return i;
    }
    this.vertexX[this.vertexCount] = x;
    this.vertexY[this.vertexCount] = y;
    this.vertexZ[this.vertexCount] = z;
    this.renderCount = this.vertexCount + 1;
    return this.vertexCount++;
  }


  /**
   * Same per-face append as addFace, with the same capacity and non-null requirements.
   */
  public int addTriangle(int a, int b, int c, byte type, byte priority, short colour, byte alpha, short texture) {
    this.faceVertA[this.faceCount] = (short) a;
    this.faceVertB[this.faceCount] = (short) b;
    this.faceVertC[this.faceCount] = (short) c;
    this.faceInfo[this.faceCount] = type;
    this.faceLabelIds[this.faceCount] = (short) priority;
    this.faceColor[this.faceCount] = colour;
    this.faceTransparency[this.faceCount] = alpha;
    this.faceTexture[this.faceCount] = texture;
    return this.faceCount++;
  }

  /**
   * Same per-face append as addFace.
   */
  public int addTriangleAlt(int a, int b, int c, byte type, byte priority, short colour, byte alpha, short texture) {
    this.faceVertA[this.faceCount] = (short) a;
    this.faceVertB[this.faceCount] = (short) b;
    this.faceVertC[this.faceCount] = (short) c;
    this.faceInfo[this.faceCount] = type;
    this.faceLabelIds[this.faceCount] = (short) priority;
    this.faceColor[this.faceCount] = colour;
    this.faceTransparency[this.faceCount] = alpha;
    this.faceTexture[this.faceCount] = texture;
    return this.faceCount++;
  }

  /**
   * Shifts every vertex; frame coordinates are left unchanged.
   */
  public void translate(int x, int y, int z) {
    for (int i = 0; i < this.vertexCount; ++i) {
      this.vertexX[i] = this.vertexX[i] + x;
      this.vertexY[i] = this.vertexY[i] + y;
      this.vertexZ[i] = this.vertexZ[i] + z;
    }
  }

  /**
   * Same two-pass bucketing by facePriority as facesByPriority.
   */
  public int[][] facesByPriorityB(boolean allVertices) {
    int i;
    int size = 400;
    int[] counts = new int[size];
    int max = 0;
    int limit = allVertices ? this.vertexCount : this.renderCount;
    for (i = 0; i < limit; ++i) {
      int group = this.facePriority[i];
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < limit) {
      int group = this.facePriority[i];
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }

  // groups face indices by their label
  public int[][] facesByLabel() {
    int i;
    int size = 256;
    int[] counts = new int[size];
    int max = 0;
    for (i = 0; i < this.faceCount; ++i) {
      int group = this.faceLabel[i];
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < this.faceCount) {
      int group = this.faceLabel[i];
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }

  // groups bone indices by their type
  public int[][] labelsByType() {
    int i;
    int size = 256;
    int[] counts = new int[size];
    int max = 0;
    for (i = 0; i < this.bones.length; ++i) {
      int group = this.bones[i].originZ * 737345615;
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < this.bones.length) {
      int group = this.bones[i].originZ * 737345615;
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }

  /**
   * Same bucketing by facePriority as facesByPriority.
   */
  public int[][] facesByPriorityC(boolean allVertices) {
    int i;
    int size = 400;
    int[] counts = new int[size];
    int max = 0;
    int limit = allVertices ? this.vertexCount : this.renderCount;
    for (i = 0; i < limit; ++i) {
      int group = this.facePriority[i];
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < limit) {
      int group = this.facePriority[i];
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }


  /**
   * Scaling truncates toward zero, so -7 scaled by 0.5 becomes -3. frameZ is left unscaled for
   * type 1 frames, and the frame loop spans the array length rather than frameCount.
   */
  public void scaleVertices(float f) {
    for (int i = 0; i < this.vertexCount; i++) {
      this.vertexX[i] = (int) (this.vertexX[i] * f);
      this.vertexY[i] = (int) (this.vertexY[i] * f);
      this.vertexZ[i] = (int) (this.vertexZ[i] * f);
    }

    if (this.frameCount > 0 && this.frameX != null) {
      for (int i = 0; i < this.frameX.length; i++) {
        this.frameX[i] = (int) (this.frameX[i] * f);
        this.frameY[i] = (int) (this.frameY[i] * f);
        if (this.frameType[i] != 1) {
          this.frameZ[i] = (int) (this.frameZ[i] * f);
        }
      }
    }
  }

  /**
   * Same scaling as scaleVertices.
   */
  public void scaleVerticesAlt(float f) {
    for (int i = 0; i < this.vertexCount; i++) {
      this.vertexX[i] = (int) (this.vertexX[i] * f);
      this.vertexY[i] = (int) (this.vertexY[i] * f);
      this.vertexZ[i] = (int) (this.vertexZ[i] * f);
    }

    if (this.frameCount > 0 && this.frameX != null) {
      for (int i = 0; i < this.frameX.length; i++) {
        this.frameX[i] = (int) (this.frameX[i] * f);
        this.frameY[i] = (int) (this.frameY[i] * f);
        if (this.frameType[i] != 1) {
          this.frameZ[i] = (int) (this.frameZ[i] * f);
        }
      }
    }
  }

  /**
   * Replaces exact colour matches across all faces.
   */
  public void recolor(short from, short to) {
    for (int i = 0; i < this.faceCount; i++) {
      if (this.faceColor[i] == from) {
        this.faceColor[i] = to;
      }
    }
  }

  /**
   * Returns null when the archive yields no bytes; otherwise decodes them with the byte-array
   * constructor.
   */
  public static ModelData3 load(ComponentEnv archive, int file, int group) {
    byte[] data = archive.getFile(file, group, -2075307514);
    if (data == null) {
      return null;
    }
    return new ModelData3(data);
  }

  /**
   * Same fetch-and-decode as load.
   */
  public static ModelData3 loadAlt(ComponentEnv archive, int file, int group) {
    byte[] data = archive.getFile(file, group, -2075307514);
    if (data == null) {
      return null;
    }
    return new ModelData3(data);
  }

  /**
   * Same fetch-and-decode as load.
   */
  public static ModelData3 loadAlt2(ComponentEnv archive, int file, int group) {
    byte[] data = archive.getFile(file, group, -2075307514);
    if (data == null) {
      return null;
    }
    return new ModelData3(data);
  }

  /**
   * Allocates capacity only and leaves every count at zero for the add methods to fill.
   * faceGroupMask is not allocated here, and frame arrays only when frames is positive.
   */
  public ModelData3(int vertices, int faces, int frames) {
    this.vertexX = new int[vertices];
    this.vertexY = new int[vertices];
    this.vertexZ = new int[vertices];
    this.facePriority = new int[vertices];
    this.faceVertA = new short[faces];
    this.faceVertB = new short[faces];
    this.faceVertC = new short[faces];
    this.faceInfo = new byte[faces];
    this.facePalette = new byte[faces];
    this.faceTransparency = new byte[faces];
    this.faceLabelIds = new short[faces];
    this.faceColor = new short[faces];
    this.faceTexture = new short[faces];
    this.faceLabel = new int[faces];
    if (frames > 0) {
      this.frameType = new byte[frames];
      this.frameZs = new short[frames];
      this.frameXs = new short[frames];
      this.frameYs = new short[frames];
      this.frameX = new int[frames];
      this.frameY = new int[frames];
      this.frameZ = new int[frames];
      this.frameAlpha = new byte[frames];
      this.frameShadow = new byte[frames];
      this.frameSlotA = new int[frames];
      this.typeTwoA = new int[frames];
      this.typeTwoB = new int[frames];
    }
  }


  // merges the given models into one, sharing equal vertices
  public ModelData3(ModelData3[] modelData, int length) {
    // The counts are summed in the first pass to size the arrays, then reset to zero later so they
    // serve as write cursors.
    this.vertexCount = 0;
    this.faceCount = 0;
    this.frameCount = 0;
    this.uvCount = 0;

    int countBones = 0;
    int countTextured = 0;
    int countLabels = 0;

    boolean hasFaceInfo = false;
    boolean hasDifferentPalette = false;
    boolean hasFaceTransparency = false;
    boolean hasFaceLabelIds = false;
    boolean hasFaceTexture = false;
    boolean hasFaceLabels = false;
    // A -1 default means unset: the first source without a palette sets it, and a later source
    // with a palette or a different default forces a per-face palette array.
    this.defaultPriority = -1;
    for (int counter = 0; counter < length; ++counter) {
      ModelData3 groupB = modelData[counter];
      if (groupB == null) continue;

      vertexCount += groupB.vertexCount;
      faceCount += groupB.faceCount;
      frameCount += groupB.frameCount;
      uvCount += groupB.uvCount;
      if (groupB.texturedFaces != null) {
        countTextured += groupB.texturedFaces.length;
      }
      if (groupB.labels != null) {
        countLabels += groupB.labels.length;
      }
      if (groupB.bones != null) {
        countBones += groupB.bones.length;
      }

      // Each optional per-face array is allocated if any source model has it.
      hasFaceInfo |= groupB.faceInfo != null;

      if (groupB.facePalette != null) {
        hasDifferentPalette = true;
      } else {
        if (this.defaultPriority == -1) {
          this.defaultPriority = groupB.defaultPriority;
        }
        if (this.defaultPriority != groupB.defaultPriority) {
          hasDifferentPalette = true;
        }
      }
      hasFaceTransparency |= groupB.faceTransparency != null;
      hasFaceLabelIds |= groupB.faceLabelIds != null;
      hasFaceTexture |= groupB.faceTexture != null;
      hasFaceLabels |= groupB.faceLabel != null;
    }

    // Summed source counts give an upper bound, since shared vertices only reduce the merged
    // count.
    this.vertexX = new int[this.vertexCount];
    this.vertexY = new int[this.vertexCount];
    this.vertexZ = new int[this.vertexCount];
    this.facePriority = new int[this.vertexCount];
    this.faceGroupMask = new short[this.vertexCount];

    this.faceVertA = new short[this.faceCount];
    this.faceVertB = new short[this.faceCount];
    this.faceVertC = new short[this.faceCount];
    if (hasFaceInfo) {
      this.faceInfo = new byte[this.faceCount];
    }
    if (hasDifferentPalette) {
      this.facePalette = new byte[this.faceCount];
    }
    if (hasFaceTransparency == true) {
      this.faceTransparency = new byte[this.faceCount];
    }
    if (hasFaceLabelIds == true) {
      this.faceLabelIds = new short[this.faceCount];
    }
    this.faceColor = new short[this.faceCount];
    if (hasFaceTexture == true) {
      this.faceTexture = new short[this.faceCount];
    }
    if (hasFaceLabels == true) {
      this.faceLabel = new int[this.faceCount];
    }
    this.faceBits = new short[this.faceCount];
    if (this.frameCount > 0) {
      this.frameType = new byte[this.frameCount];
      this.frameZs = new short[this.frameCount];
      this.frameXs = new short[this.frameCount];
      this.frameYs = new short[this.frameCount];
      this.frameX = new int[this.frameCount];
      this.frameY = new int[this.frameCount];
      this.frameZ = new int[this.frameCount];
      this.frameAlpha = new byte[this.frameCount];
      this.frameShadow = new byte[this.frameCount];
      this.frameSlotA = new int[this.frameCount];
      this.typeTwoA = new int[this.frameCount];
      this.typeTwoB = new int[this.frameCount];
    }
    if (countBones > 0) {
      this.bones = new Bounds3[countBones];
    }
    if (countTextured > 0) {
      this.texturedFaces = new SoundParams[countTextured];
    }
    if (countLabels > 0) {
      this.labels = new ChainNode[countLabels];
    }
    if (this.uvCount > 0) {
      this.uvX = new float[this.uvCount];
      this.uvY = new float[this.uvCount];
      this.labelOffsets = new int[this.vertexCount];
      this.texCoordC = new byte[this.faceCount];
      this.texCoordB = new byte[this.faceCount];
      this.texCoordA = new byte[this.faceCount];
    }
    // vertexUvCounts holds uvs per merged vertex, uvKeys a sort key per copied uv, vertexMap the
    // source-to-merged vertex index, and uvBase where a source vertex's uvs start within its
    // merged vertex's run.
    int[] vertexUvCounts = new int[this.vertexCount];
    int[] uvKeys = new int[this.uvCount];
    int[] vertexMap = new int[this.vertexCount];
    int[] uvBase = new int[this.vertexCount];
    int[] faceVertices = new int[3];
    this.vertexCount = 0;
    this.faceCount = 0;
    this.frameCount = 0;
    this.uvCount = 0;
    int texturedIndex = 0;
    int labelIndex = 0;
    int boneIndex = 0;

    for (int i = 0; i < length; i++) {
      // Bit identifying source model i, recorded in faceGroupMask and faceBits.
      short s = (short) (1 << i);
      ModelData3 groupB = modelData[i];
      int faceCountB = this.faceCount;
      if (groupB == null) continue;
      // Ensures each source vertex's uv run is copied once, even when several faces share that
      // vertex.
      boolean[] visited = new boolean[groupB.vertexCount];
      if (groupB.bones != null) {
        for (int j = 0; j < groupB.bones.length; ++j) {
          Bounds3 bb0 = groupB.bones[j];
          // Each bone is replaced by withBounds applied to its originY value plus the number of
          // faces merged before this model.
          Bounds3 bb1 = bb0.withBounds(bb0.originY * 829200367 + this.faceCount, -1759027867);
          this.bones[boneIndex++] = bb1;
        }
      }

      for (int face = 0; face < groupB.faceCount; face++) {
        faceVertices[0] = groupB.faceVertA[face];
        faceVertices[1] = groupB.faceVertB[face];
        faceVertices[2] = groupB.faceVertC[face];
        for (int v = 0; v < 3; ++v) {
          int vertexRef = faceVertices[v];
          int nx = groupB.vertexX[vertexRef];
          int ny = groupB.vertexY[vertexRef];
          int nz = groupB.vertexZ[vertexRef];

          int finalVertex = 0;

          // When no match is found the loop ends with finalVertex equal to vertexCount, which is
          // the index the vertex receives when appended below, so uv keys built in between already
          // use the right index.
          while (finalVertex < this.vertexCount) {
            if (nx == this.vertexX[finalVertex] && ny == this.vertexY[finalVertex] && nz == this.vertexZ[finalVertex]) {
              this.faceGroupMask[finalVertex] = (short) (this.faceGroupMask[finalVertex] | s);
              vertexMap[vertexRef] = finalVertex;
              break;
            }
            ++finalVertex;
          }
          if (groupB.uvCount > 0 && !visited[vertexRef]) {
            // Run length is the next vertex's offset minus this one; the last vertex runs to
            // uvCount. Offsets [0, 2, 2] with uvCount 5 give lengths 2, 0, 3.
            int nextOffset = vertexRef < groupB.vertexCount - 1 ? groupB.labelOffsets[vertexRef + 1] : groupB.uvCount;
            int uvsForVertex = nextOffset - groupB.labelOffsets[vertexRef];
            for (int labelIdx = 0; labelIdx < uvsForVertex; labelIdx++) {
              this.uvX[this.uvCount] = groupB.uvX[groupB.labelOffsets[vertexRef] + labelIdx];
              this.uvY[this.uvCount] = groupB.uvY[groupB.labelOffsets[vertexRef] + labelIdx];
              // The merged vertex goes in the high 16 bits and the uv's position within that
              // vertex's run in the low bits; vertex 3 whose run already has 2 uvs gets its second
              // new uv keyed (3 << 16) | 3.
              uvKeys[uvCount++] = finalVertex << 16 | vertexUvCounts[finalVertex] + labelIdx;
            }

            // Records the start of this source vertex's uvs within the merged run, so the face
            // tex-coord bytes can be shifted to match.
            uvBase[vertexRef] = vertexUvCounts[finalVertex];
            vertexUvCounts[finalVertex] = vertexUvCounts[finalVertex] + uvsForVertex;
            visited[vertexRef] = true;
          }
          // A matched vertex is already mapped; only new coordinates are appended.
          if (finalVertex < this.vertexCount) continue;

          this.vertexX[this.vertexCount] = nx;
          this.vertexY[this.vertexCount] = ny;
          this.vertexZ[this.vertexCount] = nz;
          this.faceGroupMask[this.vertexCount] = s;
          this.facePriority[this.vertexCount] = groupB.facePriority != null ? groupB.facePriority[vertexRef] : -1;
          vertexMap[vertexRef] = this.vertexCount++;
        }
      }
      // Faces are written after all of this model's vertices are mapped, so vertexMap is complete
      // for them.
      for (int face = 0; face < groupB.faceCount; face++) {

        if (hasFaceInfo && groupB.faceInfo != null) {
          this.faceInfo[this.faceCount] = groupB.faceInfo[face];
        }

        if (hasDifferentPalette) {
          if (groupB.facePalette != null) {
            this.facePalette[this.faceCount] = groupB.facePalette[face];
          } else {
            // A source without a palette contributes its default priority to every one of its
            // faces.
            this.facePalette[this.faceCount] = groupB.defaultPriority;
          }
        }

        if (hasFaceTransparency == true && groupB.faceTransparency != null) {
          this.faceTransparency[this.faceCount] = groupB.faceTransparency[face];
        }

        if (hasFaceTexture == true) {
          if (groupB.faceTexture != null) {
            this.faceTexture[this.faceCount] = groupB.faceTexture[face];
          } else {
            // Sources lacking textures or labels fill -1 so the merged arrays stay consistent.
            this.faceTexture[this.faceCount] = -1;
          }
        }

        if (hasFaceLabels == true) {
          if (groupB.faceLabel != null) {
            this.faceLabel[this.faceCount] = groupB.faceLabel[face];
          } else {
            this.faceLabel[this.faceCount] = -1;
          }
        }

        if (groupB.uvCount > 0) {
          // Each tex-coord byte is shifted by the uvBase of its paired vertex, then truncated to a
          // byte.
          this.texCoordC[this.faceCount] = (byte) (uvBase[groupB.faceVertA[face]] + groupB.texCoordC[face]);
          this.texCoordB[this.faceCount] = (byte) (uvBase[groupB.faceVertB[face]] + groupB.texCoordB[face]);
          this.texCoordA[this.faceCount] = (byte) (uvBase[groupB.faceVertC[face]] + groupB.texCoordA[face]);
        }
        this.faceVertA[this.faceCount] = (short) vertexMap[groupB.faceVertA[face]];
        this.faceVertB[this.faceCount] = (short) vertexMap[groupB.faceVertB[face]];
        this.faceVertC[this.faceCount] = (short) vertexMap[groupB.faceVertC[face]];
        this.faceBits[this.faceCount] = s;
        this.faceColor[this.faceCount] = groupB.faceColor[face];

        ++this.faceCount;
      }
      // Vertex references are remapped, and the face index is shifted by faceCountB, the merged
      // face count before this model.
      if (groupB.texturedFaces != null) {
        for (int j = 0; j < groupB.texturedFaces.length; ++j) {
          int mappedA = vertexMap[groupB.texturedFaces[j].tileY * -287493183];
          int mappedB = vertexMap[groupB.texturedFaces[j].tileZ * -1733244545];
          int mappedC = vertexMap[groupB.texturedFaces[j].rotation * 1421061647];
          SoundParams shifted = groupB.texturedFaces[j].withOffset(groupB.texturedFaces[j].tileX * -134940387 + faceCountB, mappedA, mappedB, mappedC, -198769672);
          this.texturedFaces[texturedIndex++] = shifted;
        }
      }
      if (groupB.labels != null) {
        for (int j = 0; j < groupB.labels.length; ++j) {
          int mappedVertex = vertexMap[groupB.labels[j].hash * 731985949];
          ChainNode shifted = groupB.labels[j].createNext(mappedVertex, 1586092571);
          this.labels[labelIndex++] = shifted;
        }
      }
    }
    // Set before the frame pass, so vertices that findOrAddVertex appends there fall beyond
    // renderCount.
    this.renderCount = this.vertexCount;
    if (this.uvCount > 0) {
      // Keys and both coordinate arrays are passed together; the offsets built next are prefix
      // sums of vertexUvCounts, which assumes the uvs end up grouped by merged vertex in key
      // order.
      StringPair.sortByKeys(uvKeys, this.uvX, this.uvY, (short) -7525);
      int offset = 0;
      int vertex = 0;
      while (vertex < this.vertexCount) {
        this.labelOffsets[vertex] = offset;
        offset += vertexUvCounts[vertex];
        ++vertex;
      }
    }
    // f walks faces in the same model order as the face pass, so it indexes the same merged faces.
    int f = 0;
    for (int k = 0; k < length; ++k) {
      int bit = 1 << k;
      short s = (short) bit;
      ModelData3 groupB = modelData[k];
      if (groupB == null) continue;

      if (hasFaceLabelIds) {
        for (int face = 0; face < groupB.faceCount; ++face) {
          this.faceLabelIds[f] = groupB.faceLabelIds != null ? groupB.faceLabelIds[face] : -1;
          // Ids from 0 to 32765 are shifted by the frames merged from earlier models, since
          // frameCount grows in this same loop; if model 0 had 4 frames, an id of 2 in model 1
          // becomes 6.
          if (this.faceLabelIds[f] > -1 && this.faceLabelIds[f] < 32766) {
            this.faceLabelIds[f] = (short) (this.faceLabelIds[f] + this.frameCount);
          }
          ++f;
        }
      }

      for (int j = 0; j < groupB.frameCount; ++j) {
        byte b0;
        // Type 0 frames hold vertex indices and are remapped, possibly appending vertices; types 1
        // to 3 are copied as is, and type 2 also copies its two extra fields.
        this.frameType[this.frameCount] = b0 = groupB.frameType[j];
        if (b0 == 0) {
          this.frameZs[this.frameCount] = (short) this.findOrAddVertex(groupB, groupB.frameZs[j], s);
          this.frameXs[this.frameCount] = (short) this.findOrAddVertex(groupB, groupB.frameXs[j], s);
          this.frameYs[this.frameCount] = (short) this.findOrAddVertex(groupB, groupB.frameYs[j], s);
        } else if (b0 >= 1 && b0 <= 3) {
          this.frameZs[this.frameCount] = groupB.frameZs[j];
          this.frameXs[this.frameCount] = groupB.frameXs[j];
          this.frameYs[this.frameCount] = groupB.frameYs[j];
          this.frameX[this.frameCount] = groupB.frameX[j];
          this.frameY[this.frameCount] = groupB.frameY[j];
          this.frameZ[this.frameCount] = groupB.frameZ[j];
          this.frameAlpha[this.frameCount] = groupB.frameAlpha[j];
          this.frameShadow[this.frameCount] = groupB.frameShadow[j];
          this.frameSlotA[this.frameCount] = groupB.frameSlotA[j];
        }
        if (b0 == 2) {
          this.typeTwoA[this.frameCount] = groupB.typeTwoA[j];
          this.typeTwoB[this.frameCount] = groupB.typeTwoB[j];
        }
        ++this.frameCount;
      }
    }
  }


  // rotates all vertices using the sine table angles, z first, then x, then y
  public void rotate(int x, int y, int z) {
    if (z != 0) {
      int sin = SineTable.SIN_TABLE[z];
      int cos = SineTable.COS_TABLE[z];
      for (int i = 0; i < this.vertexCount; ++i) {
        int newX = this.vertexY[i] * sin + this.vertexX[i] * cos >> 14;
        this.vertexY[i] = this.vertexY[i] * cos - this.vertexX[i] * sin >> 14;
        this.vertexX[i] = newX;
      }
    }
    if (x != 0) {
      int sin = SineTable.SIN_TABLE[x];
      int cos = SineTable.COS_TABLE[x];
      for (int i = 0; i < this.vertexCount; ++i) {
        int newY = this.vertexY[i] * cos - this.vertexZ[i] * sin >> 14;
        this.vertexZ[i] = this.vertexY[i] * sin + this.vertexZ[i] * cos >> 14;
        this.vertexY[i] = newY;
      }
    }
    if (y != 0) {
      int sin = SineTable.SIN_TABLE[y];
      int cos = SineTable.COS_TABLE[y];
      for (int i = 0; i < this.vertexCount; ++i) {
        int newX = this.vertexZ[i] * sin + this.vertexX[i] * cos >> 14;
        this.vertexZ[i] = this.vertexZ[i] * cos - this.vertexX[i] * sin >> 14;
        this.vertexX[i] = newX;
      }
    }
  }

  /**
   * Same bucketing by faceLabel as facesByLabel.
   */
  public int[][] facesByLabelB() {
    int i;
    int size = 256;
    int[] counts = new int[size];
    int max = 0;
    for (i = 0; i < this.faceCount; ++i) {
      int group = this.faceLabel[i];
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < this.faceCount) {
      int group = this.faceLabel[i];
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }

  /**
   * Same find-or-append as findOrAddVertex.
   */
  final int findOrAddVertexC(ModelData3 model, int index, short mask) {
    int x = model.vertexX[index];
    int y = model.vertexY[index];
    int z = model.vertexZ[index];
    for (int i = 0; i < this.vertexCount; ++i) {
      if (x == this.vertexX[i] && y == this.vertexY[i] && z == this.vertexZ[i]) {
        this.faceGroupMask[i] = (short) (this.faceGroupMask[i] | mask);
        return i;
      }
    }
    this.vertexX[this.vertexCount] = x;
    this.vertexY[this.vertexCount] = y;
    this.vertexZ[this.vertexCount] = z;
    this.faceGroupMask[this.vertexCount] = mask;
    this.facePriority[this.vertexCount] = model.facePriority != null ? model.facePriority[index] : -1;
    return this.vertexCount++;
  }

  /**
   * Appends a type 3 frame: the first three shorts go to frameZs, frameXs and frameYs, the next
   * three are widened into frameX, frameY and frameZ, then alpha, shadow and slot. Throws once 255
   * frames exist, and the complex frame arrays must be allocated.
   */
  public byte addComplexFrame(short srcZ, short ztemp, short ytemp, short _xtemp, short _ytemp, short _ztemp, byte alpha, byte shadow, byte slot) {
    byte tex = 0;
    if (this.frameCount >= 255) {
      throw new IllegalStateException();
    }
    this.frameType[this.frameCount] = (byte) 3;
    this.frameZs[this.frameCount] = srcZ;
    this.frameXs[this.frameCount] = ztemp;
    this.frameYs[this.frameCount] = ytemp;
    this.frameX[this.frameCount] = _xtemp;
    this.frameY[this.frameCount] = _ytemp;
    this.frameZ[this.frameCount] = _ztemp;
    this.frameAlpha[this.frameCount] = alpha;
    this.frameShadow[this.frameCount] = shadow;
    this.frameSlotA[this.frameCount] = slot;
    tex = (byte) this.frameCount++;
    return tex;
  }

  /**
   * Same type 3 append as addComplexFrame.
   */
  public byte addComplexFrameAlt(short z, short a, short b, short c, short d, short e, byte pad, byte pad1, byte slot) {
    byte tex = 0;
    if (this.frameCount >= 255) {
      throw new IllegalStateException();
    }
    this.frameType[this.frameCount] = (byte) 3;
    this.frameZs[this.frameCount] = z;
    this.frameXs[this.frameCount] = a;
    this.frameYs[this.frameCount] = b;
    this.frameX[this.frameCount] = c;
    this.frameY[this.frameCount] = d;
    this.frameZ[this.frameCount] = e;
    this.frameAlpha[this.frameCount] = pad;
    this.frameShadow[this.frameCount] = pad1;
    this.frameSlotA[this.frameCount] = slot;
    tex = (byte) this.frameCount++;
    return tex;
  }

  /**
   * Same type 0 append as addSimpleFrame, including the 255-frame limit.
   */
  public byte addSimpleFrameD(short a, short b, short c) {
    byte count = 0;
    if (this.frameCount >= 255) {
      throw new IllegalStateException();
    }
    this.frameType[this.frameCount] = 0;
    this.frameZs[this.frameCount] = a;
    this.frameXs[this.frameCount] = b;
    this.frameYs[this.frameCount] = c;
    return count = (byte) this.frameCount++;
  }

  /**
   * Same type 3 append as addComplexFrame.
   */
  public byte addComplexFrameAlt2(short z, short a, short b, short c, short d, short e, byte pad, byte pad1, byte slot) {
    byte tex = 0;
    if (this.frameCount >= 255) {
      throw new IllegalStateException();
    }
    this.frameType[this.frameCount] = (byte) 3;
    this.frameZs[this.frameCount] = z;
    this.frameXs[this.frameCount] = a;
    this.frameYs[this.frameCount] = b;
    this.frameX[this.frameCount] = c;
    this.frameY[this.frameCount] = d;
    this.frameZ[this.frameCount] = e;
    this.frameAlpha[this.frameCount] = pad;
    this.frameShadow[this.frameCount] = pad1;
    this.frameSlotA[this.frameCount] = slot;
    tex = (byte) this.frameCount++;
    return tex;
  }

  /**
   * Same type 3 append as addComplexFrame.
   */
  public byte addComplexFrameAlt3(short z, short a, short b, short c, short d, short e, byte pad, byte pad1, byte slot) {
    byte tex = 0;
    if (this.frameCount >= 255) {
      throw new IllegalStateException();
    }
    this.frameType[this.frameCount] = (byte) 3;
    this.frameZs[this.frameCount] = z;
    this.frameXs[this.frameCount] = a;
    this.frameYs[this.frameCount] = b;
    this.frameX[this.frameCount] = c;
    this.frameY[this.frameCount] = d;
    this.frameZ[this.frameCount] = e;
    this.frameAlpha[this.frameCount] = pad;
    this.frameShadow[this.frameCount] = pad1;
    this.frameSlotA[this.frameCount] = slot;
    tex = (byte) this.frameCount++;
    return tex;
  }

  /**
   * Same bucketing by faceLabel as facesByLabel.
   */
  public int[][] facesByLabelC() {
    int i;
    int size = 256;
    int[] counts = new int[size];
    int max = 0;
    for (i = 0; i < this.faceCount; ++i) {
      int group = this.faceLabel[i];
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < this.faceCount) {
      int group = this.faceLabel[i];
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }

  /**
   * Same bucketing by facePriority as facesByPriority.
   */
  public int[][] facesByPriorityD(boolean allVertices) {
    int i;
    int size = 400;
    int[] counts = new int[size];
    int max = 0;
    int limit = allVertices ? this.vertexCount : this.renderCount;
    for (i = 0; i < limit; ++i) {
      int group = this.facePriority[i];
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < limit) {
      int group = this.facePriority[i];
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }

  /**
   * Same find-or-append as findOrAddVertex.
   */
  final int findOrAddVertexD(ModelData3 model, int index, short mask) {
    int x = model.vertexX[index];
    int y = model.vertexY[index];
    int z = model.vertexZ[index];
    for (int i = 0; i < this.vertexCount; ++i) {
      if (x == this.vertexX[i] && y == this.vertexY[i] && z == this.vertexZ[i]) {
        this.faceGroupMask[i] = (short) (this.faceGroupMask[i] | mask);
        return i;
      }
    }
    this.vertexX[this.vertexCount] = x;
    this.vertexY[this.vertexCount] = y;
    this.vertexZ[this.vertexCount] = z;
    this.faceGroupMask[this.vertexCount] = mask;
    this.facePriority[this.vertexCount] = model.facePriority != null ? model.facePriority[index] : -1;
    return this.vertexCount++;
  }

  /**
   * Same exact colour replacement as recolor.
   */
  public void recolorAlt2(short from, short to) {
    for (int i = 0; i < this.faceCount; ++i) {
      if (this.faceColor[i] != from) continue;
      this.faceColor[i] = to;
    }
  }

  /**
   * Same type 0 append as addSimpleFrame.
   */
  public byte addSimpleFrameC(short a, short b, short c) {
    byte count = 0;
    if (this.frameCount >= 255) {
      throw new IllegalStateException();
    }
    this.frameType[this.frameCount] = 0;
    this.frameZs[this.frameCount] = a;
    this.frameXs[this.frameCount] = b;
    this.frameYs[this.frameCount] = c;
    return count = (byte) this.frameCount++;
  }

  /**
   * Same type 0 append as addSimpleFrame.
   */
  public byte addSimpleFrameB(short a, short b, short c) {
    byte count = 0;
    if (this.frameCount >= 255) {
      throw new IllegalStateException();
    }
    this.frameType[this.frameCount] = 0;
    this.frameZs[this.frameCount] = a;
    this.frameXs[this.frameCount] = b;
    this.frameYs[this.frameCount] = c;
    return count = (byte) this.frameCount++;
  }

  /**
   * Same bucketing by faceLabel as facesByLabel.
   */
  public int[][] facesByLabelE() {
    int i;
    int size = 256;
    int[] counts = new int[size];
    int max = 0;
    for (i = 0; i < this.faceCount; ++i) {
      int group = this.faceLabel[i];
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < this.faceCount) {
      int group = this.faceLabel[i];
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }

  /**
   * The frame type picks the cursors: type 0 reads three shorts from the first; types 1 to 3 read
   * shorts from the second, an xyz entry from the third, and alpha, shadow and slot from the
   * fourth to sixth; type 2 takes two more bytes from the sixth. Cursors advance only for frames
   * that use them, so each section is packed in frame order.
   */
  void readFaceData(ByteBuffer2 buf, ByteBuffer2 bufB, ByteBuffer2 bufC, ByteBuffer2 bufD, ByteBuffer2 bufE, ByteBuffer2 bufF) {
    for (int i = 0; i < this.frameCount; ++i) {
      int type = this.frameType[i] & 0xFF;
      if (type == 0) {
        this.frameZs[i] = (short) buf.readUnsignedShort((byte) 19);
        this.frameXs[i] = (short) buf.readUnsignedShort((byte) 62);
        this.frameYs[i] = (short) buf.readUnsignedShort((byte) 50);
      }
      if (type == 1) {
        this.frameZs[i] = (short) bufB.readUnsignedShort((byte) 36);
        this.frameXs[i] = (short) bufB.readUnsignedShort((byte) 9);
        this.frameYs[i] = (short) bufB.readUnsignedShort((byte) 40);
        // Below version 14 all three values are shorts; version 14 reads the middle one as 3
        // bytes; from 15 all three are 3 bytes, matching the 6, 7 and 9 byte widths the
        // constructor reserves.
        if (this.formatVersion < 15) {
          this.frameX[i] = bufC.readUnsignedShort((byte) 69);
          if (this.formatVersion < 14) {
            this.frameY[i] = bufC.readUnsignedShort((byte) 82);
          } else {
            this.frameY[i] = bufC.readMediumBE(-1219019274);
          }
          this.frameZ[i] = bufC.readUnsignedShort((byte) 65);
        } else {
          this.frameX[i] = bufC.readMediumBE(-1737882670);
          this.frameY[i] = bufC.readMediumBE(-1959885046);
          this.frameZ[i] = bufC.readMediumBE(-2145772850);
        }
        this.frameAlpha[i] = bufD.readByte(-525749663);
        this.frameShadow[i] = bufE.readByte(-507852437);
        this.frameSlotA[i] = bufF.readByte(-1859307724);
      }
      if (type == 2) {
        this.frameZs[i] = (short) bufB.readUnsignedShort((byte) 82);
        this.frameXs[i] = (short) bufB.readUnsignedShort((byte) 65);
        this.frameYs[i] = (short) bufB.readUnsignedShort((byte) 11);
        if (this.formatVersion < 15) {
          this.frameX[i] = bufC.readUnsignedShort((byte) 74);
          if (this.formatVersion < 14) {
            this.frameY[i] = bufC.readUnsignedShort((byte) 37);
          } else {
            this.frameY[i] = bufC.readMediumBE(-1432979271);
          }
          this.frameZ[i] = bufC.readUnsignedShort((byte) 14);
        } else {
          this.frameX[i] = bufC.readMediumBE(-1493793959);
          this.frameY[i] = bufC.readMediumBE(-1926732029);
          this.frameZ[i] = bufC.readMediumBE(-1831011677);
        }
        this.frameAlpha[i] = bufD.readByte(1804688860);
        this.frameShadow[i] = bufE.readByte(383226053);
        this.frameSlotA[i] = bufF.readByte(945063165);
        this.typeTwoA[i] = bufF.readByte(-1389898649);
        this.typeTwoB[i] = bufF.readByte(-2062076751);
      }
      if (type != 3) continue;
      this.frameZs[i] = (short) bufB.readUnsignedShort((byte) 79);
      this.frameXs[i] = (short) bufB.readUnsignedShort((byte) 76);
      this.frameYs[i] = (short) bufB.readUnsignedShort((byte) 54);
      if (this.formatVersion < 15) {
        this.frameX[i] = bufC.readUnsignedShort((byte) 119);
        if (this.formatVersion < 14) {
          this.frameY[i] = bufC.readUnsignedShort((byte) 87);
        } else {
          this.frameY[i] = bufC.readMediumBE(-2146694017);
        }
        this.frameZ[i] = bufC.readUnsignedShort((byte) 61);
      } else {
        this.frameX[i] = bufC.readMediumBE(-1875305066);
        this.frameY[i] = bufC.readMediumBE(-2131094809);
        this.frameZ[i] = bufC.readMediumBE(-1433352399);
      }
      this.frameAlpha[i] = bufD.readByte(-842155967);
      this.frameShadow[i] = bufE.readByte(184986679);
      this.frameSlotA[i] = bufF.readByte(-956388448);
    }
  }

  /**
   * The frame reader the byte constructor uses, with the same cursor-per-section layout described
   * for readFaceData.
   */
  void readFaceDataB(ByteBuffer2 buf, ByteBuffer2 bufB, ByteBuffer2 bufC, ByteBuffer2 bufD, ByteBuffer2 bufE, ByteBuffer2 bufF) {
    for (int i = 0; i < this.frameCount; ++i) {
      int type = this.frameType[i] & 0xFF;
      if (type == 0) {
        this.frameZs[i] = (short) buf.readUnsignedShort((byte) 50);
        this.frameXs[i] = (short) buf.readUnsignedShort((byte) 43);
        this.frameYs[i] = (short) buf.readUnsignedShort((byte) 122);
      }
      if (type == 1) {
        this.frameZs[i] = (short) bufB.readUnsignedShort((byte) 43);
        this.frameXs[i] = (short) bufB.readUnsignedShort((byte) 62);
        this.frameYs[i] = (short) bufB.readUnsignedShort((byte) 114);
        // The version selects the xyz entry width exactly as in readFaceData.
        if (this.formatVersion < 15) {
          this.frameX[i] = bufC.readUnsignedShort((byte) 50);
          if (this.formatVersion < 14) {
            this.frameY[i] = bufC.readUnsignedShort((byte) 39);
          } else {
            this.frameY[i] = bufC.readMediumBE(-1287102541);
          }
          this.frameZ[i] = bufC.readUnsignedShort((byte) 121);
        } else {
          this.frameX[i] = bufC.readMediumBE(-1705390597);
          this.frameY[i] = bufC.readMediumBE(-1788894946);
          this.frameZ[i] = bufC.readMediumBE(-1123171387);
        }
        this.frameAlpha[i] = bufD.readByte(781570718);
        this.frameShadow[i] = bufE.readByte(-1559624696);
        this.frameSlotA[i] = bufF.readByte(-1906794350);
      }
      if (type == 2) {
        this.frameZs[i] = (short) bufB.readUnsignedShort((byte) 112);
        this.frameXs[i] = (short) bufB.readUnsignedShort((byte) 74);
        this.frameYs[i] = (short) bufB.readUnsignedShort((byte) 61);
        if (this.formatVersion < 15) {
          this.frameX[i] = bufC.readUnsignedShort((byte) 110);
          if (this.formatVersion < 14) {
            this.frameY[i] = bufC.readUnsignedShort((byte) 122);
          } else {
            this.frameY[i] = bufC.readMediumBE(-1962725919);
          }
          this.frameZ[i] = bufC.readUnsignedShort((byte) 82);
        } else {
          this.frameX[i] = bufC.readMediumBE(-1305169304);
          this.frameY[i] = bufC.readMediumBE(-1413962683);
          this.frameZ[i] = bufC.readMediumBE(-2065906215);
        }
        this.frameAlpha[i] = bufD.readByte((636212151));
        this.frameShadow[i] = bufE.readByte(1182472967);
        this.frameSlotA[i] = bufF.readByte((154617107));
        // Type 2 frames read their two extra bytes from the slot cursor right after the slot byte,
        // which is why that section reserves two extra bytes per type 2 frame.
        this.typeTwoA[i] = bufF.readByte(813404351);
        this.typeTwoB[i] = bufF.readByte((1557944055));
      }
      if (type != 3) continue;
      this.frameZs[i] = (short) bufB.readUnsignedShort((byte) 121);
      this.frameXs[i] = (short) bufB.readUnsignedShort((byte) 110);
      this.frameYs[i] = (short) bufB.readUnsignedShort((byte) 110);
      if (this.formatVersion < 15) {
        this.frameX[i] = bufC.readUnsignedShort((byte) 119);
        if (this.formatVersion < 14) {
          this.frameY[i] = bufC.readUnsignedShort((byte) 100);
        } else {
          this.frameY[i] = bufC.readMediumBE(-1872939664);
        }
        this.frameZ[i] = bufC.readUnsignedShort((byte) 71);
      } else {
        this.frameX[i] = bufC.readMediumBE(-1806230626);
        this.frameY[i] = bufC.readMediumBE(-1762697411);
        this.frameZ[i] = bufC.readMediumBE(-1542475187);
      }
      this.frameAlpha[i] = bufD.readByte(-1820588545);
      this.frameShadow[i] = bufE.readByte(-2132321665);
      this.frameSlotA[i] = bufF.readByte(189984597);
    }
  }


  /**
   * Same bucketing of bones as labelsByType.
   */
  public int[][] labelsByTypeB() {
    int i;
    int size = 256;
    int[] counts = new int[size];
    int max = 0;
    for (i = 0; i < this.bones.length; ++i) {
      int group = this.bones[i].originZ * 737345615;
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < this.bones.length) {
      int group = this.bones[i].originZ * 737345615;
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }

  /**
   * Same bucketing of bones as labelsByType.
   */
  public int[][] labelsByTypeC() {
    int i;
    int size = 256;
    int[] counts = new int[size];
    int max = 0;
    for (i = 0; i < this.bones.length; ++i) {
      int group = this.bones[i].originZ * 737345615;
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < this.bones.length) {
      int group = this.bones[i].originZ * 737345615;
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }
  /**
   * Does nothing when no texture array exists; since untextured faces hold -1, passing -1 as from
   * textures all of them.
   */
  public void retexture(short from, short to) {
    if (this.faceTexture == null) {
      return;
    }
    for (int i = 0; i < this.faceCount; ++i) {
      if (this.faceTexture[i] != from) continue;
      this.faceTexture[i] = to;
    }
  }

  /**
   * Same exact colour replacement as recolor.
   */
  public void recolorAlt(short from, short to) {
    for (int i = 0; i < this.faceCount; ++i) {
      if (this.faceColor[i] != from) continue;
      this.faceColor[i] = to;
    }
  }

  /**
   * Same texture replacement as retexture.
   */
  public void retextureAlt(short from, short to) {
    if (this.faceTexture == null) {
      return;
    }
    for (int i = 0; i < this.faceCount; ++i) {
      if (this.faceTexture[i] != from) continue;
      this.faceTexture[i] = to;
    }
  }

  /**
   * Same texture replacement as retexture.
   */
  public void retextureAlt2(short from, short to) {
    if (this.faceTexture == null) {
      return;
    }
    for (int i = 0; i < this.faceCount; ++i) {
      if (this.faceTexture[i] != from) continue;
      this.faceTexture[i] = to;
    }
  }

  /**
   * Same texture replacement as retexture.
   */
  public void retextureAlt3(short from, short to) {
    if (this.faceTexture == null) {
      return;
    }
    for (int i = 0; i < this.faceCount; ++i) {
      if (this.faceTexture[i] != from) continue;
      this.faceTexture[i] = to;
    }
  }

  /**
   * Same texture replacement as retexture.
   */
  public void retextureAlt4(short from, short to) {
    if (this.faceTexture == null) {
      return;
    }
    for (int i = 0; i < this.faceCount; ++i) {
      if (this.faceTexture[i] != from) continue;
      this.faceTexture[i] = to;
    }
  }

  /**
   * Same fixed-point z, x, y rotation as rotate.
   */
  public void rotateAlt(int x, int y, int z) {
    if (z != 0) {
      int sin = SineTable.SIN_TABLE[z];
      int cos = SineTable.COS_TABLE[z];
      for (int i = 0; i < this.vertexCount; ++i) {
        int newX = this.vertexY[i] * sin + this.vertexX[i] * cos >> 14;
        this.vertexY[i] = this.vertexY[i] * cos - this.vertexX[i] * sin >> 14;
        this.vertexX[i] = newX;
      }
    }
    if (x != 0) {
      int sin = SineTable.SIN_TABLE[x];
      int cos = SineTable.COS_TABLE[x];
      for (int i = 0; i < this.vertexCount; ++i) {
        int newY = this.vertexY[i] * cos - this.vertexZ[i] * sin >> 14;
        this.vertexZ[i] = this.vertexY[i] * sin + this.vertexZ[i] * cos >> 14;
        this.vertexY[i] = newY;
      }
    }
    if (y != 0) {
      int sin = SineTable.SIN_TABLE[y];
      int cos = SineTable.COS_TABLE[y];
      for (int i = 0; i < this.vertexCount; ++i) {
        int newX = this.vertexZ[i] * sin + this.vertexX[i] * cos >> 14;
        this.vertexZ[i] = this.vertexZ[i] * cos - this.vertexX[i] * sin >> 14;
        this.vertexX[i] = newX;
      }
    }
  }


  /**
   * Same bucketing by faceLabel as facesByLabel.
   */
  public int[][] facesByLabelD() {
    int i;
    int size = 256;
    int[] counts = new int[size];
    int max = 0;
    for (i = 0; i < this.faceCount; ++i) {
      int group = this.faceLabel[i];
      if (group < 0) continue;
      counts[group] = counts[group] + 1;
      if (group <= max) continue;
      max = group;
    }
    int[][] groups = new int[max + 1][];
    i = 0;
    while (i <= max) {
      groups[i] = new int[counts[i]];
      counts[i] = 0;
      ++i;
    }
    i = 0;
    while (i < this.faceCount) {
      int group = this.faceLabel[i];
      if (group >= 0) {
        groups[group][counts[group]++] = i;
      }
      ++i;
    }
    return groups;
  }

  /**
   * Multiplies by 2 to the shift, so shift 2 turns 5 into 20 and -3 into -12, with overflow
   * wrapping. As in scaleVertices, frameZ is skipped for type 1 frames.
   */
  public void shiftLeft(int shift) {
    for (int i = 0; i < this.vertexCount; ++i) {
      this.vertexX[i] = this.vertexX[i] << shift;
      this.vertexY[i] = this.vertexY[i] << shift;
      this.vertexZ[i] = this.vertexZ[i] << shift;
    }
    if (this.frameCount > 0 && this.frameX != null) {
      for (int i = 0; i < this.frameX.length; ++i) {
        this.frameX[i] = this.frameX[i] << shift;
        this.frameY[i] = this.frameY[i] << shift;
        if (this.frameType[i] != 1) {
          this.frameZ[i] = this.frameZ[i] << shift;
        }
      }
    }
  }

  /**
   * Same shift as shiftLeft.
   */
  public void shiftLeftAlt(int shift) {
    for (int i = 0; i < this.vertexCount; ++i) {
      this.vertexX[i] = this.vertexX[i] << shift;
      this.vertexY[i] = this.vertexY[i] << shift;
      this.vertexZ[i] = this.vertexZ[i] << shift;
    }
    if (this.frameCount > 0 && this.frameX != null) {
      for (int i = 0; i < this.frameX.length; ++i) {
        this.frameX[i] = this.frameX[i] << shift;
        this.frameY[i] = this.frameY[i] << shift;
        if (this.frameType[i] != 1) {
          this.frameZ[i] = this.frameZ[i] << shift;
        }
      }
    }
  }

  /**
   * Same shift as shiftLeft.
   */
  public void shiftLeftAlt2(int shift) {
    for (int i = 0; i < this.vertexCount; ++i) {
      this.vertexX[i] = this.vertexX[i] << shift;
      this.vertexY[i] = this.vertexY[i] << shift;
      this.vertexZ[i] = this.vertexZ[i] << shift;
    }
    if (this.frameCount > 0 && this.frameX != null) {
      for (int i = 0; i < this.frameX.length; ++i) {
        this.frameX[i] = this.frameX[i] << shift;
        this.frameY[i] = this.frameY[i] << shift;
        if (this.frameType[i] != 1) {
          this.frameZ[i] = this.frameZ[i] << shift;
        }
      }
    }
  }

  /**
   * Same find-or-append as findOrAddVertex.
   */
  final int findOrAddVertexAlt2(ModelData3 model, int index, short mask) {
    int x = model.vertexX[index];
    int y = model.vertexY[index];
    int z = model.vertexZ[index];
    for (int i = 0; i < this.vertexCount; ++i) {
      if (x == this.vertexX[i] && y == this.vertexY[i] && z == this.vertexZ[i]) {
        this.faceGroupMask[i] = (short) (this.faceGroupMask[i] | mask);
        return i;
      }
    }
    this.vertexX[this.vertexCount] = x;
    this.vertexY[this.vertexCount] = y;
    this.vertexZ[this.vertexCount] = z;
    this.faceGroupMask[this.vertexCount] = mask;
    this.facePriority[this.vertexCount] = model.facePriority != null ? model.facePriority[index] : -1;
    return this.vertexCount++;
  }

  /**
   * Same lookup or append as getOrAddVertex, including the renderCount update.
   */
  public int getOrAddVertexAlt(int x, int y, int z) {
    for (int i = 0; i < this.vertexCount; ++i) {
      if (this.vertexX[i] != x || this.vertexY[i] != y || this.vertexZ[i] != z) continue;
      return i;
    }
    this.vertexX[this.vertexCount] = x;
    this.vertexY[this.vertexCount] = y;
    this.vertexZ[this.vertexCount] = z;
    this.renderCount = this.vertexCount + 1;
    return this.vertexCount++;
  }

  /**
   * Same lookup or append as getOrAddVertex.
   */
  public int getOrAddVertexAlt2(int x, int y, int z) {
    for (int i = 0; i < this.vertexCount; ++i) {
      if (this.vertexX[i] != x || this.vertexY[i] != y || this.vertexZ[i] != z) continue;
      return i;
    }
    this.vertexX[this.vertexCount] = x;
    this.vertexY[this.vertexCount] = y;
    this.vertexZ[this.vertexCount] = z;
    this.renderCount = this.vertexCount + 1;
    return this.vertexCount++;
  }
}
