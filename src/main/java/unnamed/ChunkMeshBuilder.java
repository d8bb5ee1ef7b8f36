/*
 * Builds a lit triangle mesh for the square patch of terrain tiles around the light described by
 * lightSettings, then draws it either whole or filtered by a tile mask. The constructor works out
 * an inclusive tile rectangle from the light's position and size and fills normal grids from
 * terrain heights. It counts face vertices to size a key table, then emits each tile's triangles
 * through addVertexLighting. That method writes 16-byte vertices and 16-bit indices into device
 * memory at device.bufferAddress through sun.misc.Unsafe, reusing a vertex whose packed position
 * was already seen. flushBuffers copies both regions into device buffers; later, the renderMasked
 * methods clip against a square of tiles and pass either the stored index buffer or a newly
 * gathered one to submitDraw.
 */
package unnamed;

import java.nio.ByteBuffer;

import sun.misc.Unsafe;

/**
 * Once construction ends, the mesh lives only in vertexBuffer and indexBuffer, and both are null
 * when the rectangle holds no drawable face.
 */
public class ChunkMeshBuilder extends Node2 {
  /**
   * Maps packed vertex positions to KeyMapping entries holding vertex numbers; it is sized from
   * triangleCount and set back to null at the end of the constructor, so the addVertex methods
   * work only while the constructor runs.
   */
  EntryTable nodes;
  final TerrainRenderer2 terrain;
  /**
   * Refers to device.scratchBuffer; the constructor clears it and leaves its limit at 2097152
   * bytes, the offset at which index data starts past device.bufferAddress.
   */
  ByteBuffer scratchBuffer;
  final Tile lightSettings;
  /**
   * Z component of each tile corner's unit normal, indexed [z slot][x slot] relative to minX and
   * minZ, with one extra row and column for the far corners; null after construction.
   */
  float[][] normalZ;
  /**
   * minX and maxX bound the inclusive tile columns covered; the range may reach past the terrain,
   * and those columns are skipped when building.
   */
  int minX;
  int maxX;
  /**
   * Each vertex takes 16 bytes at device.bufferAddress + vertexCount * 16, so 131072 vertices fill
   * the 2097152 bytes below the index region.
   */
  int vertexCount = 0;
  /**
   * Grows by 3 per drawable face, or per whole-tile triangle, in the constructor's counting pass,
   * and is used only to size the key table.
   */
  int triangleCount = 0;
  /**
   * Number of 16-bit indices written at device.bufferAddress + 2097152; indexCount / 3 is the
   * triangle count for a whole-chunk draw.
   */
  int indexCount = 0;
  /**
   * Null until flushBuffers runs and left null when no face is found; every render method returns
   * at once while it is null.
   */
  BufferAccessor indexBuffer;
  InputHandler vertexBuffer;
  float[][] normalX;
  float[][] normalY;
  final ParentWindow device;
  /**
   * minZ and maxZ bound the inclusive tile rows covered, on the same terms as minX and maxX.
   */
  int minZ;
  int maxZ;

  /**
   * Draws the tiles that lie inside the square centerZ ± radius, centerX ± radius and whose mask
   * cell is set. mask is indexed [tz - centerZ + radius][tx - centerX + radius], so it needs at
   * least 2 * radius + 1 rows and columns. With probe set, one masked tile is enough to draw the
   * whole stored mesh; otherwise only the masked tiles' index lists are drawn.
   */
  void renderMasked(AbstractCamera camera, int centerZ, int centerX, int radius, boolean[][] mask, boolean probe) {
    if(indexBuffer == null) {
      return;
    }
    // These four tests reject a chunk whose tile rectangle misses the square: for example minZ 40
    // with centerZ 30 and radius 8 gives 40 > 38, so nothing is drawn.
    if(minZ > centerZ + radius) {
      return;
    }
    if(maxZ < centerZ - radius) {
      return;
    }
    if(minX > centerX + radius) {
      return;
    }
    if(maxX < centerX - radius) {
      return;
    }
    if(probe){
      // Stops at the first masked tile in range and draws all indexCount / 3 triangles of
      // indexBuffer; if no tile matches, nothing is drawn.
      for (int tz = minZ; tz <= maxZ; tz++) {
        if(tz - centerZ < -radius || tz - centerZ > radius){
          continue;
        }
        for (int tx = minX; tx <= maxX; tx++) {
          if(tx - centerX < -radius || tx - centerX > radius){
            continue;
          }
          if(mask[tz - centerZ + radius][tx - centerX + radius]){
            submitDraw(camera, indexBuffer, indexCount / 3);
            return;
          }
        }
      }
    } else {
      int indexTotal = 0;
      final ByteBuffer buffer = device.scratchBuffer;
      // Gathering restarts at position zero, so indices from an earlier call are overwritten.
      buffer.clear();
      for (int tx = minX; tx <= maxX; tx++) {
        if(tx - centerX < -radius || tx - centerX > radius){
          continue;
        }
        // chunkIndices is a flat x-major array with a stride of terrain.sizeX * 1603929197 per
        // column; starting at minZ and stepping once per tz keeps cellIndex equal to tx * stride +
        // tz.
        int cellIndex = tx * (terrain.sizeX * 1603929197) + minZ;
        for (int tz = minZ; tz <= maxZ; tz++) {
          if(tz - centerZ < -radius || tz - centerZ > radius){
            // Advances for skipped rows as well, so cellIndex stays in step with tz.
            cellIndex++;
            continue;
          }
          if(mask[tz - centerZ + radius][tx - centerX + radius]) {
            final short[] shorts = terrain.chunkIndices[cellIndex];
            // A null entry is a tile with no indices and adds nothing.
            if (shorts != null) {
              for (int si = 0; si < shorts.length; si++) {
                short value = shorts[si];
                buffer.putShort(value);
                indexTotal++;
              }
            }
          }
          cellIndex++;
        }
      }
      // Nothing is drawn when no masked tile contributed an index.
      if(buffer.position() == 0 || indexTotal == 0) {
        return;
      }
      final int position = buffer.position();
      // position counts bytes, two per index: masked tiles holding 6 and 12 indices leave position
      // 36, which gives a temporary buffer of 18 indices and a draw of 6 triangles.
      final BufferAccessor view = device.createTempIndexBuffer(position / 2);
      // Copies position bytes starting at device.bufferAddress into the temporary buffer before it
      // is bound.
      view.updateLong(0, position, device.bufferAddress);
      submitDraw(camera, view, indexTotal / 3);
    }
  }

  /**
   * Follows the same steps as submitDraw: resets the camera's stepping to this chunk's
   * vertexCount, stores pass as duration, and binds vertexBuffer, device.vertexLayout and the
   * given index buffer.
   */
  void setupDraw(AbstractCamera camera, BufferAccessor buffer, int pass) {
    camera.stepIndex = 0;
    camera.stepCount = vertexCount;
    camera.elapsed = 0;
    camera.duration = pass;
    camera.target = device.defaultTexture;
    float alpha = this.lightSettings.getAlpha((byte) 8);
    camera.pathCache.set(alpha, alpha, alpha);
    device.setVertexStream(0, vertexBuffer);
    device.setVertexDeclaration(device.vertexLayout);
    device.setIndexBuffer(buffer);
    camera.setSpeedLevel(0);
  }

  /**
   * Runs the same clipping, probe and gather steps as renderMasked and ends in submitDraw; mask
   * needs at least 2 * radius + 1 rows and columns.
   */
  void renderMaskedPass(AbstractCamera camera, int centerZ, int centerX, int radius, boolean[][] mask, boolean probe) {
    if(indexBuffer == null) {
      return;
    }
    if(minZ > centerZ + radius) {
      return;
    }
    if(maxZ < centerZ - radius) {
      return;
    }
    if(minX > centerX + radius) {
      return;
    }
    if(maxX < centerX - radius) {
      return;
    }
    if(probe){
      for (int tz = minZ; tz <= maxZ; tz++) {
        // Tiles outside the square are skipped before mask is read, which keeps its indices within
        // 0 to 2 * radius.
        if(tz - centerZ < -radius || tz - centerZ > radius){
          continue;
        }
        for (int tx = minX; tx <= maxX; tx++) {
          if(tx - centerX < -radius || tx - centerX > radius){
            continue;
          }
          if(mask[tz - centerZ + radius][tx - centerX + radius]){
            submitDraw(camera, indexBuffer, indexCount / 3);
            return;
          }
        }
      }
    } else {
      int indexTotal = 0;
      final ByteBuffer buffer = device.scratchBuffer;
      buffer.clear();
      for (int tx = minX; tx <= maxX; tx++) {
        if(tx - centerX < -radius || tx - centerX > radius){
          continue;
        }
        // As in renderMasked, cellIndex equals tx * (terrain.sizeX * 1603929197) + tz while the
        // inner loop runs.
        int cellIndex = tx * (terrain.sizeX * 1603929197) + minZ;
        for (int tz = minZ; tz <= maxZ; tz++) {
          if(tz - centerZ < -radius || tz - centerZ > radius){
            cellIndex++;
            continue;
          }
          if(mask[tz - centerZ + radius][tx - centerX + radius]) {
            final short[] shorts = terrain.chunkIndices[cellIndex];
            if (shorts != null) {
              for (int si = 0; si < shorts.length; si++) {
                short value = shorts[si];
                buffer.putShort(value);
                indexTotal++;
              }
            }
          }
          cellIndex++;
        }
      }
      if(buffer.position() == 0 || indexTotal == 0) {
        return;
      }
      final int position = buffer.position();
      // Two bytes per gathered index, so position / 2 equals indexTotal.
      final BufferAccessor view = device.createTempIndexBuffer(position / 2);
      view.updateLong(0, position, device.bufferAddress);
      submitDraw(camera, view, indexTotal / 3);
    }
  }

  /**
   * Binds this chunk's vertexBuffer and the given index buffer and sets camera state for one draw
   * of pass triangles.
   */
  void submitDraw(AbstractCamera camera, BufferAccessor buffer, int pass) {
    // stepIndex and elapsed restart at zero on each draw, while stepCount is the chunk's full
    // vertexCount whatever the given index buffer holds.
    camera.stepIndex = 0;
    camera.stepCount = vertexCount;
    camera.elapsed = 0;
    // duration is the triangle count of the given buffer. For example, 1200 indices give 400.
    camera.duration = pass;
    camera.target = device.defaultTexture;
    // The light's getAlpha result goes into all three components of pathCache.
    float alpha = this.lightSettings.getAlpha((byte) 8);
    camera.pathCache.set(alpha, alpha, alpha);
    // Vertex stream 0 always uses this chunk's own vertexBuffer; only the index buffer changes
    // between whole-chunk and masked draws.
    device.setVertexStream(0, vertexBuffer);
    device.setVertexDeclaration(device.vertexLayout);
    device.setIndexBuffer(buffer);
    camera.setSpeedLevel(0);
  }

  /**
   * Performs the same creation and uploads as flushBuffers, using the current vertexCount and
   * indexCount.
   */
  void buildBuffers() {
    indexBuffer = device.createIndexBuffer(false);
    indexBuffer.setOpacity(indexCount);
    vertexBuffer = device.createVertexBuffer(false);
    vertexBuffer.isHeld(vertexCount * 16, 16);
    vertexBuffer.updateLong(0, vertexCount * 16, device.bufferAddress);
    indexBuffer.updateLong(0, indexCount * 2, device.bufferAddress + 2097152L);
  }

  /**
   * Performs the same creation and uploads as flushBuffers; calling it replaces both buffer fields
   * with new device buffers.
   */
  void rebuildBuffers() {
    indexBuffer = device.createIndexBuffer(false);
    indexBuffer.setOpacity(indexCount);
    vertexBuffer = device.createVertexBuffer(false);
    vertexBuffer.isHeld(vertexCount * 16, 16);
    vertexBuffer.updateLong(0, vertexCount * 16, device.bufferAddress);
    indexBuffer.updateLong(0, indexCount * 2, device.bufferAddress + 2097152L);
  }

  /**
   * tileTypes holds one entry per tile of the rectangle in x-major order, with maxZ - minZ + 1
   * entries per column, and includes tiles outside the terrain.
   */
  ChunkMeshBuilder(ParentWindow device, TerrainRenderer2 terrain, Tile lightSettings, int[] tileTypes) {
    this.device = device;
    this.lightSettings = lightSettings;
    this.terrain = terrain;
    // half is getSize minus half of terrain.tileSize * -1379647477; the light's track position ±
    // half is shifted down to tile numbers on each axis.
    int half = this.lightSettings.getSize((byte)-21) - (terrain.tileSize * -1379647477 >> 1);
    // Subtraction binds tighter than >>, so the whole difference is shifted, and the arithmetic
    // shift rounds negative positions toward minus infinity.
    this.minZ = this.lightSettings.getTrackX(102562911) - half >> terrain.shift * 1616159321;
    this.maxZ = this.lightSettings.getTrackX(121443216) + half >> terrain.shift * 1616159321;
    this.minX = this.lightSettings.getTrackY((byte)-5) - half >> terrain.shift * 1616159321;
    this.maxX = this.lightSettings.getTrackY((byte)-52) + half >> terrain.shift * 1616159321;
    // countZ and countX are tile counts, and the normal grids get one more entry on each axis for
    // the far corners.
    int countZ = this.maxZ - this.minZ + 1;
    int countX = this.maxX - this.minX + 1;
    this.normalX = new float[countZ + 1][countX + 1];
    this.normalY = new float[countZ + 1][countX + 1];
    this.normalZ = new float[countZ + 1][countX + 1];
    // Per-vertex normals from the height gradient of the neighbouring tile corners
    for (int gx = 0; gx <= countX; gx++) {
      int wx = gx + this.minX;
      // Corners on the terrain edge or outside it are skipped because their gradient needs a
      // neighbour on each side, so they keep the zero normal from array creation.
      if(wx <= 0 || wx >= this.terrain.sizeY * 298143723 - 1){
        continue;
      }
      for (int gz = 0; gz <= countZ; gz++) {
        int wz = gz + this.minZ;
        if(wz <= 0 || wz >= this.terrain.sizeX * 1603929197 - 1){
          continue;
        }
        // gradX takes the height difference between wz + 1 and wz - 1, and gradZ the difference
        // between wx + 1 and wx - 1.
        int gradX = terrain.getRaw(wz + 1, wx, 855033513) - terrain.getRaw(wz - 1, wx, 1405609819);
        int gradZ = terrain.getRaw(wz, wx + 1, 638134582) - terrain.getRaw(wz, wx - 1, 1155081537);
        // 65536 is 256 squared, matching the -256 Y component, so (gradX, -256, gradZ) * invLen
        // has unit length: flat ground gives (0, -1, 0), and gradX 256 with gradZ 0 gives about
        // (0.707, -0.707, 0).
        float invLen = (float) (1.0 / Math.sqrt(65536 + (gradX * gradX) + (gradZ * gradZ)));
        this.normalX[gz][gx] = gradX * invLen;
        this.normalY[gz][gx] = -256.0F * invLen;
        this.normalZ[gz][gx] = gradZ * invLen;
      }
    }
    // The counting pass walks tileTypes in the same x-major order as the build pass, so faceIndex
    // and tileIndex pick the same entry for each tile.
    int faceIndex = 0;
    for (int tx = this.minX; tx <= this.maxX; tx++) {
      if(tx < 0 || tx >= terrain.sizeY * 298143723) {
        // A column outside the terrain skips all maxZ - minZ + 1 of its tileTypes entries.
        faceIndex += this.maxZ - this.minZ + 1;
        continue;
      }
      for (int tz = this.minZ; tz <= this.maxZ; tz++) {
        if(tz < 0 || tz >= terrain.sizeX * 1603929197) {
          faceIndex++;
          continue;
        }
        int tileType = tileTypes[faceIndex];
        int[] faces = terrain.faceColors[tz][tx];
        // Type 0, or a tile without face data, adds nothing.
        if(faces != null && tileType != 0){
          // Type 1 counts each face whose three entries in faces are all other than -1; every
          // other non-zero type counts one triangle.
          if(tileType == 1) {
            for (int t = 0; t < faces.length; t += 3) {
              if(faces[t] != -1 && faces[t + 1] != -1 && faces[t + 2] != -1) {
                this.triangleCount += 3;
              }
            }
          } else {
            this.triangleCount += 3;
          }
        }
        faceIndex++;
      }
    }
    if(this.triangleCount > 0) {
      // The key table gets Tier2.nextPowerOfTwo of triangleCount slots.
      this.nodes = new EntryTable(Tier2.nextPowerOfTwo(this.triangleCount, 1595996739));
      this.scratchBuffer = this.device.scratchBuffer;
      this.scratchBuffer.clear();
      this.scratchBuffer.position(2097152);
      this.scratchBuffer.slice();
      // Leaves the scratch buffer at position 0 with a limit of 2097152.
      this.scratchBuffer.position(0);
      this.scratchBuffer.limit(2097152);
      // xSlot and zSlot count skipped tiles too, so they always equal tx - minX and tz - minZ, the
      // slots used in the normal grids.
      int xSlot = 0;
      int tileIndex = 0;
      for (int tx = this.minX; tx <= this.maxX; tx++) {
        if(tx < 0 || tx >= terrain.sizeY * 298143723) {
          tileIndex += this.maxZ - this.minZ + 1;
          xSlot++;
          continue;
        }
        int zSlot = 0;
        for (int tz = this.minZ; tz <= this.maxZ; tz++) {
          if(tz < 0 || tz >= terrain.sizeX * 1603929197) {
            tileIndex++;
            zSlot++;
            continue;
          }
          int tileType = tileTypes[tileIndex];
          int[] faces = terrain.faceColors[tz][tx];
          if(faces != null && tileType != 0){
            if(tileType == 1) {
              // For type 1, xCoords and yCoords hold each face vertex's offsets within the tile,
              // at the same positions as faces.
              int[] faceColorA = terrain.xCoords[tz][tx];
              int[] faceColorB = terrain.yCoords[tz][tx];
              int fi = 0;
              while(fi < faces.length){
                if(faces[fi] != -1 && faces[fi + 1] != -1 && faces[fi + 2] != -1) {
                  // Java evaluates arguments left to right, so faceColorA[fi] is read before
                  // faceColorB[fi++] advances fi; each call takes one vertex, and three calls use
                  // up one face.
                  addVertexLighting(zSlot, xSlot, tz, tx, faceColorA[fi], faceColorB[fi++]);
                  addVertexLighting(zSlot, xSlot, tz, tx, faceColorA[fi], faceColorB[fi++]);
                  addVertexLighting(zSlot, xSlot, tz, tx, faceColorA[fi], faceColorB[fi++]);
                } else {
                  // A face with any -1 entry is skipped as a whole.
                  fi += 3;
                }
              }
            } else if(tileType == 3) {
              // Types 2 to 5 each emit one triangle from three corners of the tile, using offsets
              // 0 and terrain.tileSize * -1379647477; type 3 takes corners (0,0), (size,0) and
              // (0,size).
              this.addVertexLighting(zSlot, xSlot, tz, tx, 0, 0);
              this.addVertexLighting(zSlot, xSlot, tz, tx, terrain.tileSize * -1379647477, 0);
              this.addVertexLighting(zSlot, xSlot, tz, tx, 0, terrain.tileSize * -1379647477);
            } else if(tileType == 2) {
              this.addVertexLighting(zSlot, xSlot, tz, tx, terrain.tileSize * -1379647477, 0);
              this.addVertexLighting(zSlot, xSlot, tz, tx, terrain.tileSize * -1379647477, terrain.tileSize * -1379647477);
              this.addVertexLighting(zSlot, xSlot, tz, tx, 0, 0);
            } else if(tileType == 5) {
              this.addVertexLighting(zSlot, xSlot, tz, tx, terrain.tileSize * -1379647477, terrain.tileSize * -1379647477);
              this.addVertexLighting(zSlot, xSlot, tz, tx, 0, terrain.tileSize * -1379647477);
              this.addVertexLighting(zSlot, xSlot, tz, tx, terrain.tileSize * -1379647477, 0);
            } else if(tileType == 4) {
              this.addVertexLighting(zSlot, xSlot, tz, tx, 0, terrain.tileSize * -1379647477);
              this.addVertexLighting(zSlot, xSlot, tz, tx, 0, 0);
              this.addVertexLighting(zSlot, xSlot, tz, tx, terrain.tileSize * -1379647477, terrain.tileSize * -1379647477);
            }

          }
          tileIndex++;
          zSlot++;
        }
        xSlot++;
      }
      // Must run after every addVertexLighting call, since vertexCount and indexCount fix how many
      // bytes are copied.
      this.flushBuffers();
    } else {
      // With no drawable face the buffers stay null, so every render method returns without
      // drawing.
      this.vertexBuffer = null;
      this.indexBuffer = null;
    }
    // The key table and normal grids are needed only while building and are dropped here.
    this.nodes = null;
    this.normalX = this.normalY = this.normalZ = null;
  }

  /**
   * Follows the same steps as addVertexLighting; only the int arguments passed to sampleSafe and
   * to the light accessors differ.
   */
  void addVertexLit(int gridA, int gridB, int tileA, int tileB, int subA, int subB) {
    long key = -1;
    int posA = subA + (tileA << (terrain.shift * 1616159321));
    int posB = subB + (tileB << (terrain.shift * 1616159321));
    int height = this.terrain.sampleSafe(posA, posB, 1414539723);
    // Vertices on 128-unit grid lines are shared, keyed by their packed position
    if((subA & 127) == 0 || (subB & 127) == 0) {
      key = (posA & 65535L) | ((posB & 65535L) << 16);
      Node2 existing = this.nodes.findNode(key);
      if(existing != null) {
        this.device.unsafe.putShort(this.device.bufferAddress + 2097152L + this.indexCount * 2, ((KeyMapping)existing).code);
        this.indexCount++;
        return;
      }
    }
    short vertexIndex = (short)this.vertexCount;
    if(key != -1) {
      this.nodes.addNode(new KeyMapping(vertexIndex), key);
    }
    float nx;
    float ny;
    float nz;
    if(subA == 0 && subB == 0) {
      nx = this.normalX[gridA][gridB];
      ny = this.normalY[gridA][gridB];
      nz = this.normalZ[gridA][gridB];
    } else if(subA == terrain.tileSize * -1379647477 && subB == 0) {
      nx = this.normalX[gridA + 1][gridB];
      ny = this.normalY[gridA + 1][gridB];
      nz = this.normalZ[gridA + 1][gridB];
    } else if(subA == terrain.tileSize * -1379647477 && subB == terrain.tileSize * -1379647477) {
      nx = this.normalX[gridA + 1][gridB + 1];
      ny = this.normalY[gridA + 1][gridB + 1];
      nz = this.normalZ[gridA + 1][gridB + 1];
    } else if(subA == 0 && subB == terrain.tileSize * -1379647477) {
      nx = this.normalX[gridA][gridB + 1];
      ny = this.normalY[gridA][gridB + 1];
      nz = this.normalZ[gridA][gridB + 1];
    } else {
      float fracA = subA / (float)(terrain.tileSize * -1379647477);
      float fracB = subB / (float)(terrain.tileSize * -1379647477);
      float vx0 = this.normalX[gridA][gridB];
      float vy0 = this.normalY[gridA][gridB];
      float vz0 = this.normalZ[gridA][gridB];
      float vx1 = this.normalX[gridA + 1][gridB];
      float vy1 = this.normalY[gridA + 1][gridB];
      float vz1 = this.normalZ[gridA + 1][gridB];
      float a = vx0 + (this.normalX[gridA][gridB + 1] - vx0) * fracA;
      float b = vy0 + (this.normalY[gridA][gridB + 1] - vy0) * fracA;
      float c = vz0 + (this.normalZ[gridA][gridB + 1] - vz0) * fracA;
      float d = vx1 + (this.normalX[gridA + 1][gridB + 1] - vx1) * fracA;
      float e = vy1 + (this.normalY[gridA + 1][gridB + 1] - vy1) * fracA;
      float f = vz1 + (this.normalZ[gridA + 1][gridB + 1] - vz1) * fracA;
      nx = a + (d - a) * fracB;
      ny = b + (e - b) * fracB;
      nz = c + (f - c) * fracB;
    }
    float dx = this.lightSettings.getTrackX(-2135378232) - posA;
    float dy = this.lightSettings.getTrackHeight(1468526755) - height;
    float dz = this.lightSettings.getTrackY((byte)-70) - posB;
    float len = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
    float invLen = 1.0F / len;
    float ndl = dx * invLen * nx + dy * invLen * ny + dz * invLen * nz;
    float dist = len / this.lightSettings.getSize((byte)-48);
    float fade = 1.0F - dist * dist;
    if(fade < 0.0F) {
      fade = 0.0F;
    }
    if(ndl < 0.0F) {
      ndl = 0.0F;
    }
    float brightness = ndl * fade * 2.0F;
    if(brightness > 1.0F) {
      brightness = 1.0F;
    }
    int lightColor = this.lightSettings.getCurrentValueAlt(791700607);
    int r = (int)(brightness * (lightColor >> 16 & 255));
    if(r > 255) 
      r = 255;
    int g = (int)(brightness * (lightColor >> 8 & 255));
    if(g > 255) 
      g = 255;
    int bl = (int)(brightness * (lightColor & 255));
    if(bl > 255) 
      bl = 255;
    // 16-byte vertex: three position floats followed by four colour bytes
    Unsafe buf = this.device.unsafe;
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16, posA);
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16 + 4, height);
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16 + 8, posB);
    if(this.device.colorOrder == 0) {
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 12, (byte)bl);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 13, (byte)g);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 14, (byte)r);
    } else {
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 12, (byte)r);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 13, (byte)g);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 14, (byte)bl);
    }
    buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 15, (byte)-1);
    this.vertexCount++;
    buf.putShort(this.device.bufferAddress + 2097152L + this.indexCount * 2, vertexIndex);
    this.indexCount++;
  }

  /**
   * Follows the same steps as addVertexLighting, reading the same normal grids and key table, so
   * it is usable only during construction.
   */
  void addVertexShaded(int gridA, int gridB, int tileA, int tileB, int subA, int subB) {
    long key = -1;
    int posA = subA + (tileA << (terrain.shift * 1616159321));
    int posB = subB + (tileB << (terrain.shift * 1616159321));
    int height = this.terrain.sampleSafe(posA, posB, 2038887359);
    if((subA & 127) == 0 || (subB & 127) == 0) {
      key = (posA & 65535L) | ((posB & 65535L) << 16);
      Node2 existing = this.nodes.findNode(key);
      if(existing != null) {
        this.device.unsafe.putShort(this.device.bufferAddress + 2097152L + this.indexCount * 2, ((KeyMapping)existing).code);
        this.indexCount++;
        return;
      }
    }
    short vertexIndex = (short)this.vertexCount;
    if(key != -1) {
      this.nodes.addNode(new KeyMapping(vertexIndex), key);
    }
    float nx;
    float ny;
    float nz;
    if(subA == 0 && subB == 0) {
      nx = this.normalX[gridA][gridB];
      ny = this.normalY[gridA][gridB];
      nz = this.normalZ[gridA][gridB];
    } else if(subA == terrain.tileSize * -1379647477 && subB == 0) {
      nx = this.normalX[gridA + 1][gridB];
      ny = this.normalY[gridA + 1][gridB];
      nz = this.normalZ[gridA + 1][gridB];
    } else if(subA == terrain.tileSize * -1379647477 && subB == terrain.tileSize * -1379647477) {
      nx = this.normalX[gridA + 1][gridB + 1];
      ny = this.normalY[gridA + 1][gridB + 1];
      nz = this.normalZ[gridA + 1][gridB + 1];
    } else if(subA == 0 && subB == terrain.tileSize * -1379647477) {
      nx = this.normalX[gridA][gridB + 1];
      ny = this.normalY[gridA][gridB + 1];
      nz = this.normalZ[gridA][gridB + 1];
    } else {
      float fracA = subA / (float)(terrain.tileSize * -1379647477);
      float fracB = subB / (float)(terrain.tileSize * -1379647477);
      float vx0 = this.normalX[gridA][gridB];
      float vy0 = this.normalY[gridA][gridB];
      float vz0 = this.normalZ[gridA][gridB];
      float vx1 = this.normalX[gridA + 1][gridB];
      float vy1 = this.normalY[gridA + 1][gridB];
      float vz1 = this.normalZ[gridA + 1][gridB];
      float a = vx0 + (this.normalX[gridA][gridB + 1] - vx0) * fracA;
      float b = vy0 + (this.normalY[gridA][gridB + 1] - vy0) * fracA;
      float c = vz0 + (this.normalZ[gridA][gridB + 1] - vz0) * fracA;
      float d = vx1 + (this.normalX[gridA + 1][gridB + 1] - vx1) * fracA;
      float e = vy1 + (this.normalY[gridA + 1][gridB + 1] - vy1) * fracA;
      float f = vz1 + (this.normalZ[gridA + 1][gridB + 1] - vz1) * fracA;
      nx = a + (d - a) * fracB;
      ny = b + (e - b) * fracB;
      nz = c + (f - c) * fracB;
    }
    float dx = this.lightSettings.getTrackX(-769282208) - posA;
    float dy = this.lightSettings.getTrackHeight(1974207028) - height;
    float dz = this.lightSettings.getTrackY((byte)-100) - posB;
    float len = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
    float invLen = 1.0F / len;
    float ndl = dx * invLen * nx + dy * invLen * ny + dz * invLen * nz;
    float dist = len / this.lightSettings.getSize((byte)-68);
    float fade = 1.0F - dist * dist;
    if(fade < 0.0F) {
      fade = 0.0F;
    }
    if(ndl < 0.0F) {
      ndl = 0.0F;
    }
    float brightness = ndl * fade * 2.0F;
    if(brightness > 1.0F) {
      brightness = 1.0F;
    }
    int lightColor = this.lightSettings.getCurrentValueAlt(791700607);
    int r = (int)(brightness * (lightColor >> 16 & 255));
    if(r > 255) 
      r = 255;
    int g = (int)(brightness * (lightColor >> 8 & 255));
    if(g > 255) 
      g = 255;
    int bl = (int)(brightness * (lightColor & 255));
    if(bl > 255) 
      bl = 255;
    Unsafe buf = this.device.unsafe;
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16, posA);
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16 + 4, height);
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16 + 8, posB);
    if(this.device.colorOrder == 0) {
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 12, (byte)bl);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 13, (byte)g);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 14, (byte)r);
    } else {
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 12, (byte)r);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 13, (byte)g);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 14, (byte)bl);
    }
    buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 15, (byte)-1);
    this.vertexCount++;
    buf.putShort(this.device.bufferAddress + 2097152L + this.indexCount * 2, vertexIndex);
    this.indexCount++;
  }

  /**
   * Follows the same steps as addVertexLighting and writes into the same vertex and index regions,
   * advancing the same counters.
   */
  void addVertexNormal(int gridA, int gridB, int tileA, int tileB, int subA, int subB) {
    long key = -1;
    int posA = subA + (tileA << (terrain.shift * 1616159321));
    int posB = subB + (tileB << (terrain.shift * 1616159321));
    int height = this.terrain.sampleSafe(posA, posB, 1890399109);
    if((subA & 127) == 0 || (subB & 127) == 0) {
      key = (posA & 65535L) | ((posB & 65535L) << 16);
      Node2 existing = this.nodes.findNode(key);
      if(existing != null) {
        this.device.unsafe.putShort(this.device.bufferAddress + 2097152L + this.indexCount * 2, ((KeyMapping)existing).code);
        this.indexCount++;
        return;
      }
    }
    short vertexIndex = (short)this.vertexCount;
    if(key != -1) {
      this.nodes.addNode(new KeyMapping(vertexIndex), key);
    }
    float nx;
    float ny;
    float nz;
    if(subA == 0 && subB == 0) {
      nx = this.normalX[gridA][gridB];
      ny = this.normalY[gridA][gridB];
      nz = this.normalZ[gridA][gridB];
    } else if(subA == terrain.tileSize * -1379647477 && subB == 0) {
      nx = this.normalX[gridA + 1][gridB];
      ny = this.normalY[gridA + 1][gridB];
      nz = this.normalZ[gridA + 1][gridB];
    } else if(subA == terrain.tileSize * -1379647477 && subB == terrain.tileSize * -1379647477) {
      nx = this.normalX[gridA + 1][gridB + 1];
      ny = this.normalY[gridA + 1][gridB + 1];
      nz = this.normalZ[gridA + 1][gridB + 1];
    } else if(subA == 0 && subB == terrain.tileSize * -1379647477) {
      nx = this.normalX[gridA][gridB + 1];
      ny = this.normalY[gridA][gridB + 1];
      nz = this.normalZ[gridA][gridB + 1];
    } else {
      float fracA = subA / (float)(terrain.tileSize * -1379647477);
      float fracB = subB / (float)(terrain.tileSize * -1379647477);
      float vx0 = this.normalX[gridA][gridB];
      float vy0 = this.normalY[gridA][gridB];
      float vz0 = this.normalZ[gridA][gridB];
      float vx1 = this.normalX[gridA + 1][gridB];
      float vy1 = this.normalY[gridA + 1][gridB];
      float vz1 = this.normalZ[gridA + 1][gridB];
      float a = vx0 + (this.normalX[gridA][gridB + 1] - vx0) * fracA;
      float b = vy0 + (this.normalY[gridA][gridB + 1] - vy0) * fracA;
      float c = vz0 + (this.normalZ[gridA][gridB + 1] - vz0) * fracA;
      float d = vx1 + (this.normalX[gridA + 1][gridB + 1] - vx1) * fracA;
      float e = vy1 + (this.normalY[gridA + 1][gridB + 1] - vy1) * fracA;
      float f = vz1 + (this.normalZ[gridA + 1][gridB + 1] - vz1) * fracA;
      nx = a + (d - a) * fracB;
      ny = b + (e - b) * fracB;
      nz = c + (f - c) * fracB;
    }
    float dx = this.lightSettings.getTrackX(359152495) - posA;
    float dy = this.lightSettings.getTrackHeight(125806397) - height;
    float dz = this.lightSettings.getTrackY((byte)-101) - posB;
    float len = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
    float invLen = 1.0F / len;
    float ndl = dx * invLen * nx + dy * invLen * ny + dz * invLen * nz;
    float dist = len / this.lightSettings.getSize((byte)-69);
    float fade = 1.0F - dist * dist;
    if(fade < 0.0F) {
      fade = 0.0F;
    }
    if(ndl < 0.0F) {
      ndl = 0.0F;
    }
    float brightness = ndl * fade * 2.0F;
    if(brightness > 1.0F) {
      brightness = 1.0F;
    }
    int lightColor = this.lightSettings.getCurrentValueAlt(791700607);
    int r = (int)(brightness * (lightColor >> 16 & 255));
    if(r > 255) 
      r = 255;
    int g = (int)(brightness * (lightColor >> 8 & 255));
    if(g > 255) 
      g = 255;
    int bl = (int)(brightness * (lightColor & 255));
    if(bl > 255) 
      bl = 255;
    Unsafe buf = this.device.unsafe;
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16, posA);
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16 + 4, height);
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16 + 8, posB);
    if(this.device.colorOrder == 0) {
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 12, (byte)bl);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 13, (byte)g);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 14, (byte)r);
    } else {
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 12, (byte)r);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 13, (byte)g);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 14, (byte)bl);
    }
    buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 15, (byte)-1);
    this.vertexCount++;
    buf.putShort(this.device.bufferAddress + 2097152L + this.indexCount * 2, vertexIndex);
    this.indexCount++;
  }

  /**
   * Performs the same creation and uploads as flushBuffers.
   */
  void uploadBuffers() {
    this.indexBuffer = this.device.createIndexBuffer(false);
    indexBuffer.setOpacity(this.indexCount);
    this.vertexBuffer = this.device.createVertexBuffer(false);
    vertexBuffer.isHeld(this.vertexCount * 16, 16);
    vertexBuffer.updateLong(0, this.vertexCount * 16, this.device.bufferAddress);
    indexBuffer.updateLong(0, this.indexCount * 2, this.device.bufferAddress + 2097152L);
  }

  /**
   * Creates the device index and vertex buffers and copies vertexCount * 16 bytes from
   * device.bufferAddress and indexCount * 2 bytes from device.bufferAddress + 2097152 into them;
   * 300 vertices and 900 indices copy 4800 and 1800 bytes.
   */
  void flushBuffers() {
    this.indexBuffer = this.device.createIndexBuffer(false);
    indexBuffer.setOpacity(this.indexCount);
    this.vertexBuffer = this.device.createVertexBuffer(false);
    // isHeld receives the total vertex bytes and the 16-byte size of one vertex.
    vertexBuffer.isHeld(this.vertexCount * 16, 16);
    vertexBuffer.updateLong(0, this.vertexCount * 16, this.device.bufferAddress);
    indexBuffer.updateLong(0, this.indexCount * 2, this.device.bufferAddress + 2097152L);
  }

  /**
   * Runs the same clipping, probe and gather steps as renderMasked; mask needs at least 2 * radius
   * + 1 rows and columns.
   */
  void renderMaskedTile(AbstractCamera camera, int centerZ, int centerX, int radius, boolean[][] mask, boolean probe) {
    if(indexBuffer == null) {
      return;
    }
    if(minZ > centerZ + radius) {
      return;
    }
    if(maxZ < centerZ - radius) {
      return;
    }
    if(minX > centerX + radius) {
      return;
    }
    if(maxX < centerX - radius) {
      return;
    }
    if(probe){
      for (int tz = minZ; tz <= maxZ; tz++) {
        if(tz - centerZ < -radius || tz - centerZ > radius){
          continue;
        }
        for (int tx = minX; tx <= maxX; tx++) {
          if(tx - centerX < -radius || tx - centerX > radius){
            continue;
          }
          if(mask[tz - centerZ + radius][tx - centerX + radius]){
            submitDraw(camera, indexBuffer, indexCount / 3);
            return;
          }
        }
      }
    } else {
      int indexTotal = 0;
      final ByteBuffer buffer = device.scratchBuffer;
      buffer.clear();
      for (int tx = minX; tx <= maxX; tx++) {
        if(tx - centerX < -radius || tx - centerX > radius){
          continue;
        }
        int cellIndex = tx * (terrain.sizeX * 1603929197) + minZ;
        for (int tz = minZ; tz <= maxZ; tz++) {
          if(tz - centerZ < -radius || tz - centerZ > radius){
            cellIndex++;
            continue;
          }
          if(mask[tz - centerZ + radius][tx - centerX + radius]) {
            final short[] shorts = terrain.chunkIndices[cellIndex];
            if (shorts != null) {
              for (int si = 0; si < shorts.length; si++) {
                short value = shorts[si];
                buffer.putShort(value);
                indexTotal++;
              }
            }
          }
          cellIndex++;
        }
      }
      if(buffer.position() == 0 || indexTotal == 0) {
        return;
      }
      final int position = buffer.position();
      final BufferAccessor view = device.createTempIndexBuffer(position / 2);
      view.updateLong(0, position, device.bufferAddress);
      submitDraw(camera, view, indexTotal / 3);
    }
  }

  /**
   * Runs the same clipping, probe and gather steps as renderMasked, drawing through submitDraw.
   */
  void renderMaskedRegion(AbstractCamera camera, int centerZ, int centerX, int radius, boolean[][] mask, boolean probe) {
    if(indexBuffer == null) {
      return;
    }
    if(minZ > centerZ + radius) {
      return;
    }
    if(maxZ < centerZ - radius) {
      return;
    }
    if(minX > centerX + radius) {
      return;
    }
    if(maxX < centerX - radius) {
      return;
    }
    if(probe){
      for (int tz = minZ; tz <= maxZ; tz++) {
        if(tz - centerZ < -radius || tz - centerZ > radius){
          continue;
        }
        for (int tx = minX; tx <= maxX; tx++) {
          if(tx - centerX < -radius || tx - centerX > radius){
            continue;
          }
          if(mask[tz - centerZ + radius][tx - centerX + radius]){
            submitDraw(camera, indexBuffer, indexCount / 3);
            return;
          }
        }
      }
    } else {
      int indexTotal = 0;
      final ByteBuffer buffer = device.scratchBuffer;
      buffer.clear();
      for (int tx = minX; tx <= maxX; tx++) {
        if(tx - centerX < -radius || tx - centerX > radius){
          continue;
        }
        // As in renderMasked, cellIndex equals tx * (terrain.sizeX * 1603929197) + tz while the
        // inner loop runs.
        int cellIndex = tx * (terrain.sizeX * 1603929197) + minZ;
        for (int tz = minZ; tz <= maxZ; tz++) {
          if(tz - centerZ < -radius || tz - centerZ > radius){
            cellIndex++;
            continue;
          }
          if(mask[tz - centerZ + radius][tx - centerX + radius]) {
            final short[] shorts = terrain.chunkIndices[cellIndex];
            if (shorts != null) {
              for (int si = 0; si < shorts.length; si++) {
                short value = shorts[si];
                buffer.putShort(value);
                indexTotal++;
              }
            }
          }
          cellIndex++;
        }
      }
      if(buffer.position() == 0 || indexTotal == 0) {
        return;
      }
      final int position = buffer.position();
      final BufferAccessor view = device.createTempIndexBuffer(position / 2);
      view.updateLong(0, position, device.bufferAddress);
      submitDraw(camera, view, indexTotal / 3);
    }
  }

  /**
   * Runs the same clipping, probe and gather steps as renderMasked, drawing through submitDraw.
   */
  void renderMaskedSlice(AbstractCamera camera, int centerZ, int centerX, int radius, boolean[][] mask, boolean probe) {
    if(indexBuffer == null) {
      return;
    }
    if(minZ > centerZ + radius) {
      return;
    }
    if(maxZ < centerZ - radius) {
      return;
    }
    if(minX > centerX + radius) {
      return;
    }
    if(maxX < centerX - radius) {
      return;
    }
    if(probe){
      for (int tz = minZ; tz <= maxZ; tz++) {
        if(tz - centerZ < -radius || tz - centerZ > radius){
          continue;
        }
        for (int tx = minX; tx <= maxX; tx++) {
          if(tx - centerX < -radius || tx - centerX > radius){
            continue;
          }
          if(mask[tz - centerZ + radius][tx - centerX + radius]){
            submitDraw(camera, indexBuffer, indexCount / 3);
            return;
          }
        }
      }
    } else {
      int indexTotal = 0;
      final ByteBuffer buffer = device.scratchBuffer;
      buffer.clear();
      for (int tx = minX; tx <= maxX; tx++) {
        if(tx - centerX < -radius || tx - centerX > radius){
          continue;
        }
        int cellIndex = tx * (terrain.sizeX * 1603929197) + minZ;
        for (int tz = minZ; tz <= maxZ; tz++) {
          if(tz - centerZ < -radius || tz - centerZ > radius){
            cellIndex++;
            continue;
          }
          if(mask[tz - centerZ + radius][tx - centerX + radius]) {
            final short[] shorts = terrain.chunkIndices[cellIndex];
            if (shorts != null) {
              for (int si = 0; si < shorts.length; si++) {
                short value = shorts[si];
                buffer.putShort(value);
                indexTotal++;
              }
            }
          }
          cellIndex++;
        }
      }
      if(buffer.position() == 0 || indexTotal == 0) {
        return;
      }
      final int position = buffer.position();
      // Two bytes per gathered index, so position / 2 equals indexTotal.
      final BufferAccessor view = device.createTempIndexBuffer(position / 2);
      view.updateLong(0, position, device.bufferAddress);
      submitDraw(camera, view, indexTotal / 3);
    }
  }

  /**
   * Follows the same binding and camera steps as submitDraw.
   */
  void prepareDraw(AbstractCamera camera, BufferAccessor buffer, int pass) {
    camera.stepIndex = 0;
    camera.stepCount = vertexCount;
    camera.elapsed = 0;
    camera.duration = pass;
    camera.target = device.defaultTexture;
    float alpha = this.lightSettings.getAlpha((byte) 8);
    camera.pathCache.set(alpha, alpha, alpha);
    device.setVertexStream(0, vertexBuffer);
    device.setVertexDeclaration(device.vertexLayout);
    device.setIndexBuffer(buffer);
    camera.setSpeedLevel(0);
  }

  /**
   * gridA and gridB are normal-grid slots (z, x), tileA and tileB are tile numbers, and subA and
   * subB are offsets within the tile. Each call appends one index and writes at most one new
   * vertex.
   */
  void addVertexLighting(int gridA, int gridB, int tileA, int tileB, int subA, int subB) {
    long key = -1;
    // A world coordinate is the tile number shifted left by terrain.shift * 1616159321, plus the
    // offset.
    int posA = subA + (tileA << (terrain.shift * 1616159321));
    int posB = subB + (tileB << (terrain.shift * 1616159321));
    int height = this.terrain.sampleSafe(posA, posB, 1405916969);
    if((subA & 127) == 0 || (subB & 127) == 0) {
      // The key keeps the low 16 bits of each coordinate: posA 384 and posB 128 give 384 | (128 <<
      // 16) = 8388992, and coordinates that differ by a multiple of 65536 share a key. A key of -1
      // marks a vertex that is never shared.
      key = (posA & 65535L) | ((posB & 65535L) << 16);
      Node2 existing = this.nodes.findNode(key);
      // For a reused vertex only its stored number goes into the index list, and no vertex bytes
      // are written.
      if(existing != null) {
        this.device.unsafe.putShort(this.device.bufferAddress + 2097152L + this.indexCount * 2, ((KeyMapping)existing).code);
        this.indexCount++;
        return;
      }
    }
    // The cast keeps the low 16 bits, so vertex numbers above 32767 are stored as negative shorts.
    short vertexIndex = (short)this.vertexCount;
    if(key != -1) {
      this.nodes.addNode(new KeyMapping(vertexIndex), key);
    }
    float nx;
    float ny;
    float nz;
    // An offset at an exact tile corner takes that corner's normal directly.
    if(subA == 0 && subB == 0) {
      nx = this.normalX[gridA][gridB];
      ny = this.normalY[gridA][gridB];
      nz = this.normalZ[gridA][gridB];
    } else if(subA == terrain.tileSize * -1379647477 && subB == 0) {
      nx = this.normalX[gridA + 1][gridB];
      ny = this.normalY[gridA + 1][gridB];
      nz = this.normalZ[gridA + 1][gridB];
    } else if(subA == terrain.tileSize * -1379647477 && subB == terrain.tileSize * -1379647477) {
      nx = this.normalX[gridA + 1][gridB + 1];
      ny = this.normalY[gridA + 1][gridB + 1];
      nz = this.normalZ[gridA + 1][gridB + 1];
    } else if(subA == 0 && subB == terrain.tileSize * -1379647477) {
      nx = this.normalX[gridA][gridB + 1];
      ny = this.normalY[gridA][gridB + 1];
      nz = this.normalZ[gridA][gridB + 1];
    } else {
      // Between corners the four corner normals are blended: fracA weights the step from gridB to
      // gridB + 1, and fracB the step from gridA to gridA + 1. Offsets of half a tile give 0.5 for
      // both, the average of all four.
      float fracA = subA / (float)(terrain.tileSize * -1379647477);
      float fracB = subB / (float)(terrain.tileSize * -1379647477);
      float vx0 = this.normalX[gridA][gridB];
      float vy0 = this.normalY[gridA][gridB];
      float vz0 = this.normalZ[gridA][gridB];
      float vx1 = this.normalX[gridA + 1][gridB];
      float vy1 = this.normalY[gridA + 1][gridB];
      float vz1 = this.normalZ[gridA + 1][gridB];
      float a = vx0 + (this.normalX[gridA][gridB + 1] - vx0) * fracA;
      float b = vy0 + (this.normalY[gridA][gridB + 1] - vy0) * fracA;
      float c = vz0 + (this.normalZ[gridA][gridB + 1] - vz0) * fracA;
      float d = vx1 + (this.normalX[gridA + 1][gridB + 1] - vx1) * fracA;
      float e = vy1 + (this.normalY[gridA + 1][gridB + 1] - vy1) * fracA;
      float f = vz1 + (this.normalZ[gridA + 1][gridB + 1] - vz1) * fracA;
      nx = a + (d - a) * fracB;
      ny = b + (e - b) * fracB;
      nz = c + (f - c) * fracB;
    }
    // dx, dy and dz point from the vertex to the light position given by getTrackX, getTrackHeight
    // and getTrackY.
    float dx = this.lightSettings.getTrackX(-1054438711) - posA;
    float dy = this.lightSettings.getTrackHeight(1084398694) - height;
    float dz = this.lightSettings.getTrackY((byte)-125) - posB;
    float len = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
    float invLen = 1.0F / len;
    // ndl is the cosine between the normalised light direction and the normal, floored at 0 below.
    float ndl = dx * invLen * nx + dy * invLen * ny + dz * invLen * nz;
    // fade falls from 1 at the light to 0 at a distance of getSize; half that distance gives 1 -
    // 0.25 = 0.75.
    float dist = len / this.lightSettings.getSize((byte)-55);
    float fade = 1.0F - dist * dist;
    if(fade < 0.0F) {
      fade = 0.0F;
    }
    if(ndl < 0.0F) {
      ndl = 0.0F;
    }
    // Doubled, then capped at 1: ndl 0.8 with fade 0.75 gives 1.2, capped to 1, and ndl 0.5 at 0.8
    // of the size gives 0.5 * 0.36 * 2 = 0.36. A vertex exactly at the light gives len 0, so the
    // products become NaN and each channel casts to 0.
    float brightness = ndl * fade * 2.0F;
    if(brightness > 1.0F) {
      brightness = 1.0F;
    }
    // Scales each 8-bit channel of getCurrentValueAlt's packed colour; 0xFF8040 at brightness 0.5
    // gives r 127, g 64 and b 32.
    int lightColor = this.lightSettings.getCurrentValueAlt(791700607);
    int r = (int)(brightness * (lightColor >> 16 & 255));
    if(r > 255) 
      r = 255;
    int g = (int)(brightness * (lightColor >> 8 & 255));
    if(g > 255) 
      g = 255;
    int bl = (int)(brightness * (lightColor & 255));
    if(bl > 255) 
      bl = 255;
    Unsafe buf = this.device.unsafe;
    // Bytes 0, 4 and 8 of the vertex hold posA, height and posB as floats.
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16, posA);
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16 + 4, height);
    buf.putFloat(this.device.bufferAddress + this.vertexCount * 16 + 8, posB);
    // colorOrder 0 stores blue, green, red; any other value stores red, green, blue, and byte 15
    // is always 255.
    if(this.device.colorOrder == 0) {
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 12, (byte)bl);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 13, (byte)g);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 14, (byte)r);
    } else {
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 12, (byte)r);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 13, (byte)g);
      buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 14, (byte)bl);
    }
    buf.putByte(this.device.bufferAddress + this.vertexCount * 16 + 15, (byte)-1);
    // vertexCount moves on before the index write, which uses the saved vertexIndex.
    this.vertexCount++;
    buf.putShort(this.device.bufferAddress + 2097152L + this.indexCount * 2, vertexIndex);
    this.indexCount++;
  }

  /**
   * Follows the same binding and camera steps as submitDraw, storing pass as the camera's
   * duration.
   */
  void prepareDrawState(AbstractCamera camera, BufferAccessor buffer, int pass) {
    camera.stepIndex = 0;
    camera.stepCount = vertexCount;
    camera.elapsed = 0;
    camera.duration = pass;
    camera.target = device.defaultTexture;
    float alpha = this.lightSettings.getAlpha((byte) 8);
    camera.pathCache.set(alpha, alpha, alpha);
    device.setVertexStream(0, vertexBuffer);
    device.setVertexDeclaration(device.vertexLayout);
    device.setIndexBuffer(buffer);
    camera.setSpeedLevel(0);
  }
}
