/*
 * Builds a lit triangle mesh for the square of grid tiles around a Tile's track position and draws
 * it on request. The constructor derives the tile range from that position and the tile's size,
 * computes per-point normals from world heights, counts indices from tileTypes and
 * world.faceColors, then emits vertices and 16-bit indices through addLitVertexSmooth and uploads
 * both to the RenderContext. The writers, the shared-vertex table and the normal arrays exist only
 * during construction and are nulled at its end, so the vertex and index helpers only work inside
 * it. The draw methods issue one indexed draw of the whole mesh when a masked square overlaps its
 * tiles.
 */
package unnamed;

public class TerrainChunk extends Node2
{

    final RenderContext renderer;
    final TerrainRenderer2 world;
    final Tile camera;
    /**
     * Together with minX and minZ, these are the inclusive tile bounds of the chunk, fixed by the
     * constructor and used by the draw methods to reject squares that cannot overlap.
     */
    int maxX;
    int maxZ;
    /**
     * Maps a packed edge-vertex position to the index already written for it, so neighbouring
     * triangles share vertices; live only during construction.
     */
    EntryTable indexMap;
    int minZ;
    /**
     * Next vertex index to hand out, equal to the number of distinct vertices written so far.
     */
    int nextKey;
    /**
     * Counts indices, three per triangle, not triangles; it sizes both scratch buffers and is the
     * element count passed to drawIndexed.
     */
    int triangleCount;
    /**
     * Normal components per grid point, indexed [x - minX][z - minZ], one entry larger than the
     * tile span in each direction so a tile's far corners have values.
     */
    float[][] normalZ;
    final BufferHandle vertexBuffer;
    final VertexAttribute positionAttrib;
    final VertexAttribute colorAttrib;
    /**
     * Null when the chunk produced no triangles; every draw method checks it before anything else.
     */
    final DrawCall indexBuffer;
    float[][] normalY;
    float[][] normalX;
    int minX;
    FloatWriter vertexWriter;
    ByteBuffer2 indexWriter;

    /**
     * Appends one 16-bit index in the renderer's byte order; it runs once per emitted vertex
     * reference, whether the vertex is new or shared.
     */
    void addIndex(short index)
    {
        if (this.renderer.bigEndian)
            this.indexWriter.writeShortBE(index, -1633857554);
        else
            this.indexWriter.writeShortLE(index, 614888981);
    }

    /**
     * tileTypes is read in row-major order, z outer and x inner, with one entry per tile of the
     * range, including tiles outside the world.
     */
    TerrainChunk(RenderContext renderer, TerrainRenderer2 world, Tile camera, int[] tileTypes)
    {
        this.renderer = renderer;
        this.camera = camera;
        this.world = world;

        // The margin is the tile's size less half a tile width T (world.tileSize * -1379647477),
        // the same T later used as a tile's far local corner.
        int margin = this.camera.getSize((byte) -34) - (world.tileSize * -1379647477 >> 1);

        // The subtraction happens before the shift, which turns world positions into tile units.
        // With a position of 1000, margin 300 and shift 7, minX = 700 >> 7 = 5 and maxX = 1300 >>
        // 7 = 10, a span of 6 tiles.
        this.minX = this.camera.getTrackX(231871737) - margin >> world.shift * 1616159321;
        this.maxX = this.camera.getTrackX(199015490) + margin >> world.shift * 1616159321;
        this.minZ = this.camera.getTrackY((byte) -95) - margin >> world.shift * 1616159321;
        this.maxZ = this.camera.getTrackY((byte) -62) + margin >> world.shift * 1616159321;

        int spanX = this.maxX - this.minX + 1;
        int spanZ = this.maxZ - this.minZ + 1;

        // One wider than the span because tile i reads points i and i + 1.
        this.normalX = new float[spanX + 1][spanZ + 1];
        this.normalY = new float[spanX + 1][spanZ + 1];
        this.normalZ = new float[spanX + 1][spanZ + 1];

        // Grid normals from the height differences of the neighbouring points
        for (int zi = 0; zi <= spanZ; zi++)
        {
            int worldZ = zi + this.minZ;
            // Points on the outer world edge lack a neighbour on one side and are skipped; their
            // normals stay zero, so vertices there receive no light.
            if (worldZ > 0 && worldZ < this.world.sizeY * 298143723 - 1)
            {
                for (int xi = 0; xi <= spanX; xi++)
                {
                    int worldX = xi + this.minX;
                    if (worldX > 0 && worldX < this.world.sizeX * 1603929197 - 1)
                    {
                        // Central differences span two points. The fixed vertical term of 256
                        // makes flat ground give (0, -1, 0); with dx = 256 and dz = 0 the length
                        // is sqrt(131072) ≈ 362, giving about (0.707, -0.707, 0).
                        int dx = world.getRaw(worldX + 1, worldZ, -858378232) - world
                                .getRaw(worldX - 1, worldZ, 1638519685);
                        int dz = world.getRaw(worldX, worldZ + 1, 470307087) - world
                                .getRaw(worldX, worldZ - 1, 449655411);
                        float invLen = (float) (1.0D / Math
                                .sqrt(dx * dx + 65536 + dz * dz));
                        this.normalX[xi][zi] = dx * invLen;
                        this.normalY[xi][zi] = -256.0F * invLen;
                        this.normalZ[xi][zi] = dz * invLen;
                    }
                }
            }
        }

        // This first pass only counts, so both buffers can be allocated at their final size before
        // any vertex is written.
        int tileIndex = 0;
        int tileZ;
        int tileX;
        for (tileZ = this.minZ; tileZ <= this.maxZ; tileZ++)
        {
            if (tileZ >= 0 && tileZ < world.sizeY * 298143723)
            {
                for (tileX = this.minX; tileX <= this.maxX; tileX++)
                {
                    if (tileX >= 0 && tileX < world.sizeX * 1603929197)
                    {
                        int type = tileTypes[tileIndex];
                        int[] colors = world.faceColors[tileX][tileZ];
                        if (colors != null && type != 0)
                        {
                            // Type 1 tiles hold triangles as triples of faceColors entries, and a
                            // triple counts only if none of its three entries is -1; every other
                            // non-zero type counts as one triangle.
                            if (type == 1)
                            {
                                for (int t = 0; t < colors.length; t += 3)
                                    if (colors[t] != -1 && colors[t + 1] != -1 && colors[t + 2] != -1)
                                        this.triangleCount += 3;
                            }
                            else
                                this.triangleCount += 3;
                        }
                    }
                    // tileIndex advances for every column, in range or not, which keeps it aligned
                    // with tileTypes.
                    tileIndex++;
                }
            }
            else
            {
                // A row outside the world still consumes its full width of tileTypes entries.
                tileIndex += this.maxX - this.minX + 1;
            }
        }

        if (this.triangleCount > 0)
        {
            // Two bytes per index and 16 bytes per vertex, sized for the worst case of one new
            // vertex per index; shared vertices only leave part of the vertex buffer unused.
            this.indexWriter = new ByteBuffer2(this.triangleCount * 2);
            this.vertexWriter = new FloatWriter(this.triangleCount * 16);
            // The shared-vertex table is sized from Tier2.nextPowerOfTwo of the index count.
            this.indexMap = new EntryTable(Tier2.nextPowerOfTwo(this.triangleCount, 920327204));

            // gridX and gridZ count from zero across the range, equal to tileX - minX and tileZ -
            // minZ, and select points in the normal arrays.
            int gridZ = 0;
            tileIndex = 0;
            for (tileZ = this.minZ; tileZ <= this.maxZ; tileZ++)
            {
                if (tileZ >= 0 && tileZ < world.sizeY * 298143723)
                {
                    int gridX = 0;
                    for (tileX = this.minX; tileX <= this.maxX; tileX++)
                    {
                        if (tileX >= 0 && tileX < world.sizeX * 1603929197)
                        {
                            int type = tileTypes[tileIndex];
                            int[] colors = world.faceColors[tileX][tileZ];
                            if (colors != null && type != 0)
                            {
                                if (type == 1)
                                {
                                    // xs and ys hold local offsets inside the tile, one per
                                    // faceColors entry.
                                    int[] xs = world.xCoords[tileX][tileZ];
                                    int[] ys = world.yCoords[tileX][tileZ];
                                    // A valid triple consumes t, t + 1 and t + 2 through the two
                                    // pre-increments and a skipped triple adds 2, so with the loop
                                    // step t moves by three each time. Java evaluates xs[++t]
                                    // before ys[t], so both read the same entry.
                                    for (int t = 0; t < colors.length; t++)
                                        if (colors[t] != -1 && colors[(t + 1)] != -1 && colors[(t + 2)] != -1)
                                        {
                                            this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, xs[t], ys[t]);
                                            this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, xs[(++t)], ys[t]);
                                            this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, xs[(++t)], ys[t]);
                                        }
                                        else
                                        {
                                            t += 2;
                                        }
                                }
                                else if (type == 3)
                                {
                                    // Types 2 to 5 emit one half-tile triangle from corners built
                                    // from 0 and T: type 3 uses (0,0),(T,0),(0,T); type 2
                                    // (T,0),(T,T),(0,0); type 5 (T,T),(0,T),(T,0); type 4
                                    // (0,T),(0,0),(T,T).
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, 0, 0);
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, world.tileSize * -1379647477, 0);
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, 0, world.tileSize * -1379647477);
                                }
                                else if (type == 2)
                                {
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, world.tileSize * -1379647477, 0);
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, world.tileSize * -1379647477, world.tileSize * -1379647477);
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, 0, 0);
                                }
                                else if (type == 5)
                                {
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, world.tileSize * -1379647477, world.tileSize * -1379647477);
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, 0, world.tileSize * -1379647477);
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, world.tileSize * -1379647477, 0);
                                }
                                else if (type == 4)
                                {
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, 0, world.tileSize * -1379647477);
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, 0, 0);
                                    this.addLitVertexSmooth(gridX, gridZ, tileX, tileZ, world.tileSize * -1379647477, world.tileSize * -1379647477);
                                }
                            }
                        }
                        tileIndex++;
                        gridX++;
                    }
                }
                else
                {
                    tileIndex += this.maxX - this.minX + 1;
                }
                // gridZ advances for every row, including rows outside the world, so it stays
                // equal to tileZ - minZ.
                gridZ++;
            }

            // Only the written part of each scratch array is uploaded, its length taken from the
            // writer's offset.
            this.indexBuffer = this.renderer
                    .createIndexBuffer(5123, this.indexWriter.data, this.indexWriter.offset * -129418455, false);
            this.vertexBuffer = this.renderer
                    .createVertexBuffer(16, this.vertexWriter.data, this.vertexWriter.offset * -129418455, false);
            // Both attributes read one interleaved buffer with a 16-byte stride: three position
            // components at offset 0 and four colour bytes at offset 12, matching what
            // addLitVertexSmooth writes.
            this.positionAttrib = new VertexAttribute(this.vertexBuffer, 5126, 3, 0);
            this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4, 12);
        }
        else
        {
            this.indexBuffer = null;
            this.vertexBuffer = null;
            this.positionAttrib = null;
            this.colorAttrib = null;
        }
        // Dropping the scratch state leaves only GPU handles and bounds; a vertex or index helper
        // called after this point fails on the null fields.
        this.vertexWriter = null;
        this.indexWriter = null;
        this.indexMap = null;
        this.normalZ = (float[][]) null;
        this.normalY = (float[][]) null;
        this.normalX = (float[][]) null;
    }

    /**
     * Draws the whole chunk once if some tile in its range lies strictly inside the square of
     * half-width radius around (centerX, centerZ) and is set in mask, indexed [dx + radius][dz +
     * radius], so mask needs at least 2 * radius entries per side. A radius of 0 never draws.
     */
    void drawHighlight(int centerX, int centerZ, int radius, boolean[][] mask)
    {
        if (this.indexBuffer == null)
            return;
        // These four tests reject squares whose extent cannot meet the chunk's bounds; bounds that
        // merely touch still go on to the scan.
        if (this.minX > centerX + radius)
            return;
        if (this.maxX < centerX - radius)
            return;
        if (this.minZ > centerZ + radius)
            return;
        if (this.maxZ < centerZ - radius)
            return;

        for (int tileZ = this.minZ; tileZ <= this.maxZ; tileZ++)
        {
            for (int tileX = this.minX; tileX <= this.maxX; tileX++)
            {
                int dx = tileX - centerX;
                int dz = tileZ - centerZ;
                if (dx > -radius && dx < radius && dz > -radius && dz < radius && mask[(dx + radius)][(dz + radius)])
                {
                    // Only the alpha byte is set, from the tile's alpha scaled to 0-255, with zero
                    // RGB bits; returning after the first hit keeps it to one draw per call.
                    this.renderer.setColor((int) (this.camera.getAlpha((byte) 8) * 255.0F) << 24);
                    this.renderer.setVertexAttributes(this.positionAttrib, null, this.colorAttrib, null);
                    this.renderer.drawIndexed(this.indexBuffer, 4, 0, this.triangleCount);
                    return;
                }
            }
        }
    }

    /**
     * Same overlap test and single draw of the full index count as drawHighlight.
     */
    void drawHover(int centerX, int centerZ, int radius, boolean[][] mask)
    {
        if (this.indexBuffer == null)
            return;
        if (this.minX > centerX + radius)
            return;
        if (this.maxX < centerX - radius)
            return;
        if (this.minZ > centerZ + radius)
            return;
        if (this.maxZ < centerZ - radius)
            return;

        for (int tileZ = this.minZ; tileZ <= this.maxZ; tileZ++)
        {
            for (int tileX = this.minX; tileX <= this.maxX; tileX++)
            {
                int dx = tileX - centerX;
                int dz = tileZ - centerZ;
                if (dx > -radius && dx < radius && dz > -radius && dz < radius && mask[(dx + radius)][(dz + radius)])
                {
                    this.renderer.setColor((int) (this.camera.getAlpha((byte) 8) * 255.0F) << 24);
                    this.renderer.setVertexAttributes(this.positionAttrib, null, this.colorAttrib, null);
                    this.renderer.drawIndexed(this.indexBuffer, 4, 0, this.triangleCount);
                    return;
                }
            }
        }
    }

    /**
     * Same byte-order choice as addIndex; only the extra argument passed to the writer differs.
     */
    void addIndexB(short index)
    {
        if (this.renderer.bigEndian)
            this.indexWriter.writeShortBE(index, 1878356037);
        else
            this.indexWriter.writeShortLE(index, -1042729891);
    }

    /**
     * Same behaviour as addIndex apart from the writer argument.
     */
    void addIndexC(short index)
    {
        if (this.renderer.bigEndian)
            this.indexWriter.writeShortBE(index, 1442031494);
        else
            this.indexWriter.writeShortLE(index, 1638400836);
    }

    /**
     * Same behaviour as addIndex apart from the writer argument.
     */
    void addIndexD(short index)
    {
        if (this.renderer.bigEndian)
            this.indexWriter.writeShortBE(index, -1116197859);
        else
            this.indexWriter.writeShortLE(index, 1684286115);
    }

    /**
     * Same behaviour as addIndex apart from the writer argument.
     */
    void addIndexE(short index)
    {
        if (this.renderer.bigEndian)
            this.indexWriter.writeShortBE(index, 914109169);
        else
            this.indexWriter.writeShortLE(index, 1259937462);
    }

    /**
     * Adds one vertex at local offset (localX, localZ) of tile (tileX, tileZ), reusing an earlier
     * index for an edge vertex at the same position, and appends the index either way; gridX and
     * gridZ select the tile's normal points.
     */
    void addLitVertex(int gridX, int gridZ, int tileX, int tileZ, int localX, int localZ)
    {
        long key = -1L;
        // The world position is the tile origin, the tile coordinate shifted left by the world's
        // shift, plus the local offset; the height comes from world.sampleClamped.
        int worldX = localX + (tileX << this.world.shift * 1616159321);
        int worldZ = localZ + (tileZ << this.world.shift * 1616159321);
        int worldY = this.world.sampleClamped(worldX, worldZ);
        // Vertices on tile edges are shared through the packed position key
        if (((localX & 0x7F) == 0) || ((localZ & 0x7F) == 0))
        {
            // Only the low 16 bits of each coordinate enter the key, so positions 65536 apart
            // share one. Example: worldX 640 and worldZ 384 give 384 << 16 | 640 = 25166464. Keys
            // lie in 0 to 2^32 - 1, so they never equal the -1 marker.
            key = (worldZ & 0xFFFFL) << 16 | worldX & 0xFFFFL;
            KeyMapping mapping = (KeyMapping) this.indexMap.findNode(key);
            if (mapping != null)
            {
                this.addIndex(mapping.code);
                return;
            }
        }
        // The short cast keeps the low 16 bits, so indices past 32767 become negative shorts with
        // the same unsigned bit pattern; vertices off the edges get a fresh index and no table
        // entry.
        short index = (short) (this.nextKey++);
        if (key != -1L)
            this.indexMap.addNode(new KeyMapping(index), key);

        float nx;
        float ny;
        float nz;
        // Exact tile corners take that point's normal directly; any other offset is interpolated.
        if (localX == 0 && localZ == 0)
        {
            nx = this.normalX[gridX][gridZ];
            ny = this.normalY[gridX][gridZ];
            nz = this.normalZ[gridX][gridZ];
        }
        else if (localX == this.world.tileSize * -1379647477 && localZ == 0)
        {
            nx = this.normalX[(gridX + 1)][gridZ];
            ny = this.normalY[(gridX + 1)][gridZ];
            nz = this.normalZ[(gridX + 1)][gridZ];
        }
        else if (localX == this.world.tileSize * -1379647477 && localZ == this.world.tileSize * -1379647477)
        {
            nx = this.normalX[(gridX + 1)][(gridZ + 1)];
            ny = this.normalY[(gridX + 1)][(gridZ + 1)];
            nz = this.normalZ[(gridX + 1)][(gridZ + 1)];
        }
        else if (localX == 0 && localZ == this.world.tileSize * -1379647477)
        {
            nx = this.normalX[gridX][(gridZ + 1)];
            ny = this.normalY[gridX][(gridZ + 1)];
            nz = this.normalZ[gridX][(gridZ + 1)];
        }
        else
        {

            // Bilinear interpolation: along Z on the near and far X columns first, then along X
            // between those two results. With T = 128, localX 64 and localZ 32 give fracX 0.5 and
            // fracZ 0.25.
            float fracX = (float) localX / (this.world.tileSize * -1379647477);
            float fracZ = (float) localZ / (this.world.tileSize * -1379647477);

            float x00 = this.normalX[gridX][gridZ];
            float y00 = this.normalY[gridX][gridZ];
            float z00 = this.normalZ[gridX][gridZ];

            float x10 = this.normalX[(gridX + 1)][gridZ];
            float y10 = this.normalY[(gridX + 1)][gridZ];
            float z10 = this.normalZ[(gridX + 1)][gridZ];

            float nxA = x00 + (this.normalX[gridX][(gridZ + 1)] - x00) * fracZ;
            float nyA = y00 + (this.normalY[gridX][(gridZ + 1)] - y00) * fracZ;
            float nzA = z00 + (this.normalZ[gridX][(gridZ + 1)] - z00) * fracZ;

            float nxB = x10 + (this.normalX[(gridX + 1)][(gridZ + 1)] - x10) * fracZ;
            float nyB = y10 + (this.normalY[(gridX + 1)][(gridZ + 1)] - y10) * fracZ;
            float nzB = z10 + (this.normalZ[(gridX + 1)][(gridZ + 1)] - z10) * fracZ;

            nx = nxA + (nxB - nxA) * fracX;
            ny = nyA + (nyB - nyA) * fracX;
            nz = nzA + (nzB - nzA) * fracX;
        }

        // Direction and distance from the vertex to the tile's track position, whose track Y value
        // serves as the world Z coordinate.
        float dx = this.camera.getTrackX(-1569237959) - worldX;
        float dy = this.camera.getTrackHeight(856566682) - worldY;
        float dz = this.camera.getTrackY((byte) -99) - worldZ;
        float dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        float invDist = 1.0F / dist;
        float dirX = dx * invDist;
        float dirY = dy * invDist;
        float dirZ = dz * invDist;
        // Quadratic falloff reaching zero at the tile's size: with size 512 and distance 256,
        // ratio 0.5 gives 0.75, and at 512 or beyond it is 0.
        float ratio = dist / this.camera.getSize((byte) -27);
        float falloff = 1.0F - ratio * ratio;
        if (falloff < 0.0F)
            falloff = 0.0F;
        float dot = dirX * nx + dirY * ny + dirZ * nz;
        if (dot < 0.0F)
            dot = 0.0F;
        // Light from behind the surface is clamped to 0 before doubling; a dot of 0.8 with falloff
        // 0.75 gives 1.2, clamped to 1.
        float intensity = dot * falloff * 2.0F;
        if (intensity > 1.0F)
            intensity = 1.0F;
        // The colour is read as 0xRRGGBB and each 8-bit channel is scaled by the intensity.
        int color = this.camera.getCurrentValueAlt(791700607);
        int red = (int) (intensity * (color >> 16 & 0xFF));
        if (red > 255)
            red = 255;
        int green = (int) (intensity * (color >> 8 & 0xFF));
        if (green > 255)
            green = 255;
        int blue = (int) (intensity * (color & 0xFF));
        if (blue > 255)
            blue = 255;
        // Each vertex takes 16 bytes: three floats in the renderer's byte order, then red, green,
        // blue and an alpha of 255.
        if (this.renderer.bigEndian)
        {
            this.vertexWriter.writeFloatBigEndian(worldX);
            this.vertexWriter.writeFloatBigEndian(worldY);
            this.vertexWriter.writeFloatBigEndian(worldZ);
        }
        else
        {
            this.vertexWriter.writeFloatLittleEndian(worldX);
            this.vertexWriter.writeFloatLittleEndian(worldY);
            this.vertexWriter.writeFloatLittleEndian(worldZ);
        }
        this.vertexWriter.writeByte(red);
        this.vertexWriter.writeByte(green);
        this.vertexWriter.writeByte(blue);
        this.vertexWriter.writeByte(255);

        // Written after the vertex data, so the index refers to the vertex just appended.
        this.addIndex(index);
    }

    /**
     * Performs the same steps as addLitVertex: shared-edge lookup, normal selection, point
     * lighting and the 16-byte vertex write; only the extra arguments passed to the tile's
     * accessors differ.
     */
    void addLitVertexAlt(int gridX, int gridZ, int tileX, int tileZ, int localX, int localZ)
    {
        long key = -1L;
        int worldX = localX + (tileX << this.world.shift * 1616159321);
        int worldZ = localZ + (tileZ << this.world.shift * 1616159321);
        int worldY = this.world.sampleClamped(worldX, worldZ);
        // Vertices on tile edges are shared through the packed position key
        if (((localX & 0x7F) == 0) || ((localZ & 0x7F) == 0))
        {
            // A keyed position already in indexMap only appends the stored index and writes no
            // vertex data, so the vertex buffer holds each shared edge position once.
            key = (worldZ & 0xFFFFL) << 16 | worldX & 0xFFFFL;
            KeyMapping mapping = (KeyMapping) this.indexMap.findNode(key);
            if (mapping != null)
            {
                this.addIndex(mapping.code);
                return;
            }
        }
        short index = (short) (this.nextKey++);
        if (key != -1L)
            this.indexMap.addNode(new KeyMapping(index), key);

        float nx;
        float ny;
        float nz;
        if (localX == 0 && localZ == 0)
        {
            nx = this.normalX[gridX][gridZ];
            ny = this.normalY[gridX][gridZ];
            nz = this.normalZ[gridX][gridZ];
        }
        else if (localX == this.world.tileSize * -1379647477 && localZ == 0)
        {
            nx = this.normalX[(gridX + 1)][gridZ];
            ny = this.normalY[(gridX + 1)][gridZ];
            nz = this.normalZ[(gridX + 1)][gridZ];
        }
        else if (localX == this.world.tileSize * -1379647477 && localZ == this.world.tileSize * -1379647477)
        {
            nx = this.normalX[(gridX + 1)][(gridZ + 1)];
            ny = this.normalY[(gridX + 1)][(gridZ + 1)];
            nz = this.normalZ[(gridX + 1)][(gridZ + 1)];
        }
        else if (localX == 0 && localZ == this.world.tileSize * -1379647477)
        {
            nx = this.normalX[gridX][(gridZ + 1)];
            ny = this.normalY[gridX][(gridZ + 1)];
            nz = this.normalZ[gridX][(gridZ + 1)];
        }
        else
        {

            float fracX = (float) localX / (this.world.tileSize * -1379647477);
            float fracZ = (float) localZ / (this.world.tileSize * -1379647477);

            float x00 = this.normalX[gridX][gridZ];
            float y00 = this.normalY[gridX][gridZ];
            float z00 = this.normalZ[gridX][gridZ];

            float x10 = this.normalX[(gridX + 1)][gridZ];
            float y10 = this.normalY[(gridX + 1)][gridZ];
            float z10 = this.normalZ[(gridX + 1)][gridZ];

            float nxA = x00 + (this.normalX[gridX][(gridZ + 1)] - x00) * fracZ;
            float nyA = y00 + (this.normalY[gridX][(gridZ + 1)] - y00) * fracZ;
            float nzA = z00 + (this.normalZ[gridX][(gridZ + 1)] - z00) * fracZ;

            float nxB = x10 + (this.normalX[(gridX + 1)][(gridZ + 1)] - x10) * fracZ;
            float nyB = y10 + (this.normalY[(gridX + 1)][(gridZ + 1)] - y10) * fracZ;
            float nzB = z10 + (this.normalZ[(gridX + 1)][(gridZ + 1)] - z10) * fracZ;

            nx = nxA + (nxB - nxA) * fracX;
            ny = nyA + (nyB - nyA) * fracX;
            nz = nzA + (nzB - nzA) * fracX;
        }

        // Lighting uses the tile's position and colour at build time; the draw methods never
        // recompute it, so a built chunk keeps that lighting.
        float dx = this.camera.getTrackX(-2134988140) - worldX;
        float dy = this.camera.getTrackHeight(1857947100) - worldY;
        float dz = this.camera.getTrackY((byte) -116) - worldZ;
        float dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        float invDist = 1.0F / dist;
        float dirX = dx * invDist;
        float dirY = dy * invDist;
        float dirZ = dz * invDist;
        float ratio = dist / this.camera.getSize((byte) -92);
        float falloff = 1.0F - ratio * ratio;
        if (falloff < 0.0F)
            falloff = 0.0F;
        float dot = dirX * nx + dirY * ny + dirZ * nz;
        if (dot < 0.0F)
            dot = 0.0F;
        float intensity = dot * falloff * 2.0F;
        if (intensity > 1.0F)
            intensity = 1.0F;
        int color = this.camera.getCurrentValueAlt(791700607);
        int red = (int) (intensity * (color >> 16 & 0xFF));
        if (red > 255)
            red = 255;
        int green = (int) (intensity * (color >> 8 & 0xFF));
        if (green > 255)
            green = 255;
        int blue = (int) (intensity * (color & 0xFF));
        if (blue > 255)
            blue = 255;
        if (this.renderer.bigEndian)
        {
            this.vertexWriter.writeFloatBigEndian(worldX);
            this.vertexWriter.writeFloatBigEndian(worldY);
            this.vertexWriter.writeFloatBigEndian(worldZ);
        }
        else
        {
            this.vertexWriter.writeFloatLittleEndian(worldX);
            this.vertexWriter.writeFloatLittleEndian(worldY);
            this.vertexWriter.writeFloatLittleEndian(worldZ);
        }
        this.vertexWriter.writeByte(red);
        this.vertexWriter.writeByte(green);
        this.vertexWriter.writeByte(blue);
        this.vertexWriter.writeByte(255);

        this.addIndex(index);
    }

    /**
     * Same overlap test and single draw as drawHighlight and drawHover.
     */
    void drawSelection(int centerX, int centerZ, int radius, boolean[][] mask)
    {
        if (this.indexBuffer == null)
            return;
        if (this.minX > centerX + radius)
            return;
        if (this.maxX < centerX - radius)
            return;
        if (this.minZ > centerZ + radius)
            return;
        if (this.maxZ < centerZ - radius)
            return;

        for (int tileZ = this.minZ; tileZ <= this.maxZ; tileZ++)
        {
            for (int tileX = this.minX; tileX <= this.maxX; tileX++)
            {
                int dx = tileX - centerX;
                int dz = tileZ - centerZ;
                if (dx > -radius && dx < radius && dz > -radius && dz < radius && mask[(dx + radius)][(dz + radius)])
                {
                    this.renderer.setColor((int) (this.camera.getAlpha((byte) 8) * 255.0F) << 24);
                    this.renderer.setVertexAttributes(this.positionAttrib, null, this.colorAttrib, null);
                    this.renderer.drawIndexed(this.indexBuffer, 4, 0, this.triangleCount);
                    return;
                }
            }
        }
    }

    /**
     * The vertex emitter the constructor calls, with the same steps as addLitVertex; it only runs
     * correctly during construction, while indexMap, the normal arrays and both writers are
     * non-null.
     */
    void addLitVertexSmooth(int gridX, int gridZ, int tileX, int tileZ, int localX, int localZ)
    {
        long key = -1L;
        int worldX = localX + (tileX << this.world.shift * 1616159321);
        int worldZ = localZ + (tileZ << this.world.shift * 1616159321);
        int worldY = this.world.sampleClamped(worldX, worldZ);
        // Vertices on tile edges are shared through the packed position key
        if (((localX & 0x7F) == 0) || ((localZ & 0x7F) == 0))
        {
            // The first vertex written at a keyed position fixes the stored index, and later
            // triangles of this chunk touching that position reuse it even when they come from
            // another tile.
            key = (worldZ & 0xFFFFL) << 16 | worldX & 0xFFFFL;
            KeyMapping mapping = (KeyMapping) this.indexMap.findNode(key);
            if (mapping != null)
            {
                this.addIndex(mapping.code);
                return;
            }
        }
        short index = (short) (this.nextKey++);
        if (key != -1L)
            this.indexMap.addNode(new KeyMapping(index), key);

        float nx;
        float ny;
        float nz;
        // Corner tests compare against T, so an offset of exactly T reads the next grid point,
        // which is why the normal arrays carry the extra row and column.
        if (localX == 0 && localZ == 0)
        {
            nx = this.normalX[gridX][gridZ];
            ny = this.normalY[gridX][gridZ];
            nz = this.normalZ[gridX][gridZ];
        }
        else if (localX == this.world.tileSize * -1379647477 && localZ == 0)
        {
            nx = this.normalX[(gridX + 1)][gridZ];
            ny = this.normalY[(gridX + 1)][gridZ];
            nz = this.normalZ[(gridX + 1)][gridZ];
        }
        else if (localX == this.world.tileSize * -1379647477 && localZ == this.world.tileSize * -1379647477)
        {
            nx = this.normalX[(gridX + 1)][(gridZ + 1)];
            ny = this.normalY[(gridX + 1)][(gridZ + 1)];
            nz = this.normalZ[(gridX + 1)][(gridZ + 1)];
        }
        else if (localX == 0 && localZ == this.world.tileSize * -1379647477)
        {
            nx = this.normalX[gridX][(gridZ + 1)];
            ny = this.normalY[gridX][(gridZ + 1)];
            nz = this.normalZ[gridX][(gridZ + 1)];
        }
        else
        {

            // The division is done in float, giving fractions between 0 and 1 for offsets inside
            // the tile.
            float fracX = (float) localX / (this.world.tileSize * -1379647477);
            float fracZ = (float) localZ / (this.world.tileSize * -1379647477);

            float x00 = this.normalX[gridX][gridZ];
            float y00 = this.normalY[gridX][gridZ];
            float z00 = this.normalZ[gridX][gridZ];

            float x10 = this.normalX[(gridX + 1)][gridZ];
            float y10 = this.normalY[(gridX + 1)][gridZ];
            float z10 = this.normalZ[(gridX + 1)][gridZ];

            float nxA = x00 + (this.normalX[gridX][(gridZ + 1)] - x00) * fracZ;
            float nyA = y00 + (this.normalY[gridX][(gridZ + 1)] - y00) * fracZ;
            float nzA = z00 + (this.normalZ[gridX][(gridZ + 1)] - z00) * fracZ;

            float nxB = x10 + (this.normalX[(gridX + 1)][(gridZ + 1)] - x10) * fracZ;
            float nyB = y10 + (this.normalY[(gridX + 1)][(gridZ + 1)] - y10) * fracZ;
            float nzB = z10 + (this.normalZ[(gridX + 1)][(gridZ + 1)] - z10) * fracZ;

            nx = nxA + (nxB - nxA) * fracX;
            ny = nyA + (nyB - nyA) * fracX;
            nz = nzA + (nzB - nzA) * fracX;
        }

        float dx = this.camera.getTrackX(-1245657002) - worldX;
        float dy = this.camera.getTrackHeight(1148269824) - worldY;
        float dz = this.camera.getTrackY((byte) -113) - worldZ;
        float dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        float invDist = 1.0F / dist;
        float dirX = dx * invDist;
        float dirY = dy * invDist;
        float dirZ = dz * invDist;
        float ratio = dist / this.camera.getSize((byte) -36);
        float falloff = 1.0F - ratio * ratio;
        if (falloff < 0.0F)
            falloff = 0.0F;
        float dot = dirX * nx + dirY * ny + dirZ * nz;
        if (dot < 0.0F)
            dot = 0.0F;
        float intensity = dot * falloff * 2.0F;
        if (intensity > 1.0F)
            intensity = 1.0F;
        int color = this.camera.getCurrentValueAlt(791700607);
        // Example: colour 0x80FF40 at intensity 0.5 gives red 64, green 127 after truncation of
        // 127.5, and blue 32.
        int red = (int) (intensity * (color >> 16 & 0xFF));
        if (red > 255)
            red = 255;
        int green = (int) (intensity * (color >> 8 & 0xFF));
        if (green > 255)
            green = 255;
        int blue = (int) (intensity * (color & 0xFF));
        if (blue > 255)
            blue = 255;
        if (this.renderer.bigEndian)
        {
            this.vertexWriter.writeFloatBigEndian(worldX);
            this.vertexWriter.writeFloatBigEndian(worldY);
            this.vertexWriter.writeFloatBigEndian(worldZ);
        }
        else
        {
            this.vertexWriter.writeFloatLittleEndian(worldX);
            this.vertexWriter.writeFloatLittleEndian(worldY);
            this.vertexWriter.writeFloatLittleEndian(worldZ);
        }
        this.vertexWriter.writeByte(red);
        this.vertexWriter.writeByte(green);
        this.vertexWriter.writeByte(blue);
        this.vertexWriter.writeByte(255);

        // Every call, new vertex or shared, appends exactly one index, so the index buffer holds
        // one entry per emitted vertex reference.
        this.addIndex(index);
    }
}
