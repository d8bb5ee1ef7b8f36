package unnamed;

import java.awt.Canvas;

public class World extends Actor2 {
   int[] pixels;
   float[] depthBuffer;
   int width;
   int viewportHeight;
   int height;
   int stride;
   int clipLeft;
   int clipTop;
   int clipRight;
   int clipBottom;
   float centerX;
   float centerY;
   float scaleX;
   float scaleY;
   float depthScale;
   float offsetX2;
   Transform3 canvasRect;
   boolean disposed;
   boolean dirty;
   int tileCount;
   RenderOptions[] tiles;
   RenderContext3 viewMatrix;
   RenderContext3 modelMatrix;
   RenderContext3 projectionMatrix;
   float[][] matrixRows;
   int originX;
   int originY;
   ColorSpace activeRaster;
   int cachedKey;
   NodeCache textureCache;
   int lastTime;
   NodeCache spriteCache;

   @Override
   public void updateAnimations(int time) {
      int elapsed = time - this.lastTime * 774318831;

      for(PixelBlur blur = (PixelBlur)this.spriteCache.findNonNull(1772193616); null != blur; blur = (PixelBlur)this.spriteCache.getFirstNonNull(742065620)) {
         if(blur.dirty) {
            blur.cursor += elapsed;
            // The scroll below is driven by elapsed time, not by steps. Steps only gate whether to
            // scroll and are taken out of the cursor, which keeps the remainder. For example, a
            // cursor of 130 gives 2 steps and leaves 30.
            int steps = blur.cursor / 50;
            if(steps > 0) {
               MenuState sprite = SpriteRegistry.lookup(blur.width, -1747687538);
               float size = sprite.itemCount * 1941632013;
               // Offset in pixels is mode × elapsed seconds / 64 × size. With modeA 64, 500 ms
               // elapsed and size 128, that is 64 × 0.5 / 64 × 128 = 64 pixels.
               blur.scrollPixels((int)(sprite.modeA * (elapsed / 1000.0F) / 64.0F * size), (int)(elapsed / 1000.0F * sprite.modeB / 64.0F * size));
               blur.cursor -= steps * 50;
            }

            // Cleared so the blur stays still until getSpritePixels2 fetches it again.
            blur.dirty = false;
         }
      }

      this.lastTime = time * -729594865;
      this.textureCache.evictBefore(5, 1850489675);
      this.spriteCache.evictBefore(5, 2126925152);
   }

   @Override
   public void resetTileCounts() {
      // Covers every allocated tile entry, not only the first tileCount.
      for(int index = 0; index < this.tiles.length; ++index) {
         this.tiles[index].cachedCount = 1790879913 * this.tiles[index].count;
         this.tiles[index].dirtyFlag = false;
      }

   }

   void drawCachedSprite(boolean writePixels, boolean writeDepth, boolean extraFlag, int x, int y, float depth, int radiusX, int radiusY, short spriteId, int color, int shade, int blendMode) {
      // A zero radius on either axis draws nothing.
      if(0 != radiusX && radiusY != 0) {
         if(spriteId != -1) {
            MenuState sprite = SpriteRegistry.lookup(spriteId, -1747687538);
            if(!sprite.visible) {
               // Back-to-back draws of the same sprite reuse the active raster and skip the cache
               // lookup.
               if(this.cachedKey * 883358069 != spriteId) {
                  ColorSpace raster = (ColorSpace)this.textureCache.getAndTouch(spriteId);
                  if(raster == null) {
                     int[] spritePixels = this.getSpritePixels(spriteId, sprite.seed * -1625678093);
                     if(null == spritePixels) {
                        // Returns with nothing drawn, not even the circle, while the sprite's
                        // pixels are unavailable.
                        return;
                     }

                     int size = sprite.itemCount * 1941632013;
                     raster = this.createRaster(spritePixels, 0, size, size, size, -2058532642);
                     this.textureCache.put(raster, spriteId);
                  }

                  this.cachedKey = 2018856669 * spriteId;
                  this.activeRaster = raster;
               }

               ((SpriteRenderer)this.activeRaster).drawTransformed(writePixels, writeDepth, extraFlag, x - radiusX, y - radiusY, depth, radiusX << 1, radiusY << 1, shade, color, blendMode, 1, RenderMode.HIGH != sprite.owner);
               return;
            }
         }

         // Used when there is no sprite id or the sprite is visible. Only radiusX sets the
         // circle's size.
         this.fillCircle(writeDepth, x, y, depth, radiusX, color, blendMode);
      }
   }

   @Override
   public DrawTarget createFloatBuffer(int bufferWidth, int bufferHeight) {
      return new FloatBuffer(bufferWidth, bufferHeight);
   }

   @Override
   public void setViewParameters(float x, float y, float z, float yaw, float roll) {
   }

   int[] getSpritePixels2(int spriteId, int textureId) {
      PixelBlur blur;
      // Lookup and insert happen under the cache lock, so two threads asking for the same pair
      // create at most one PixelBlur.
      synchronized(this.spriteCache) {
         // The key holds textureId's low 16 bits and spriteId's low 16 bits shifted up by 16, with
         // the long's sign bit set. Only those low bits count, so ids that agree in them share one
         // entry. The insert below must build the identical key, or every call misses and adds a
         // new entry.
         blur = (PixelBlur)this.spriteCache.getAndTouch(textureId & 0xffff | (spriteId & 0xffff) << 16 | 0x8000000000000000L);
         if(null == blur) {
            MenuState sprite = SpriteRegistry.lookup(spriteId, -1747687538);
            int size = sprite.itemCount * 1941632013;
            // Returns null while the texture cannot be loaded yet. Callers must handle that.
            if(!ClassicMethods.canLoad(textureId, Shape.MEDIUM, 0.7F, size, size, true, (byte)-127)) {
               return null;
            }

            int[] texturePixels;
            if(sprite.owner != RenderMode.LOW) {
               texturePixels = ClassicMethods.loadPixels(textureId, 0.7F, size, size, true, 1082292457);
            } else {
               texturePixels = ClassicMethods.loadLowDetailPixels(textureId, 0.7F, size, size, true, (byte)-21);
            }

            blur = new PixelBlur(spriteId, textureId, size, texturePixels, sprite.owner != RenderMode.MEDIUM);
            // The cache is charged size × size for the entry.
            this.spriteCache.insert(blur, textureId & 0xffff | (spriteId & 0xffff) << 16 | 0x8000000000000000L, size * size, -1575368582);
         }
      }

      // Set outside the lock. It marks the blur as used this frame so that updateAnimations
      // advances it; blurs not fetched since the last update are left alone.
      blur.dirty = true;
      return blur.getPixels();
   }

   boolean canLoadSprite(int textureId, int size) {
      return ClassicMethods.canLoad(textureId, Shape.MEDIUM, 0.7F, size, size, true, (byte)-17);
   }

   boolean isSpriteReady(int spriteId) {
      MenuState sprite = SpriteRegistry.lookup(spriteId, -1747687538);
      return this.isTextureReady(-1625678093 * sprite.seed, 1941632013 * sprite.itemCount);
   }

   // Draws the outline of a rectangle as four lines.
   @Override
   public void fillRect(int x, int y, int rectWidth, int rectHeight, int color, int blendMode) {
      this.drawHorizontalLine(x, y, rectWidth, color, blendMode);
      this.drawHorizontalLine(x, y + rectHeight - 1, rectWidth, color, blendMode);
      this.drawVerticalLine(x, y + 1, rectHeight - 2, color, blendMode);
      this.drawVerticalLine(rectWidth + x - 1, 1 + y, rectHeight - 2, color, blendMode);
   }

   int getTextureSize(int spriteId) {
      return SpriteRegistry.lookup(spriteId, -1747687538).itemCount * 1941632013;
   }

   int getTextureWidth(int spriteId) {
      return SpriteRegistry.lookup(spriteId, -1747687538).itemCount * 1941632013;
   }

   int getTextureHeight(int spriteId) {
      return SpriteRegistry.lookup(spriteId, -1747687538).itemCount * 1941632013;
   }

   RenderMode getRenderMode(int spriteId) {
      return SpriteRegistry.lookup(spriteId, -1747687538).owner;
   }

   RenderMode getTextureRenderMode(int spriteId) {
      return SpriteRegistry.lookup(spriteId, -1747687538).owner;
   }

   @Override
   public void setAntialiasing(boolean enabled) {
   }

   byte getByteValue(int spriteId) {
      return SpriteRegistry.lookup(spriteId, -1747687538).byteValue;
   }

   byte getTextureByteValue(int spriteId) {
      return SpriteRegistry.lookup(spriteId, -1747687538).byteValue;
   }

   /**
    * Every setter of clip, viewport or origin calls this, so tile rasterizers never hold stale
    * bounds.
    */
   void updateLayout() {
      int clipWidth = -1075125721 * this.clipRight - 963171563 * this.clipLeft;
      int clipHeight = 1708805733 * this.clipBottom - -1917871983 * this.clipTop;
      // scaleX and scaleY are half the viewport size. The center adds the origin, so an 800-wide
      // viewport at originX 0 gives scaleX = centerX = 400.
      float halfWidth = this.scaleX = this.width * -591089867 / 2.0F;
      float halfHeight = this.scaleY = 1790617963 * this.viewportHeight / 2.0F;
      this.centerX = halfWidth + this.originX * -231190603;
      this.centerY = this.originY * 700095303 + halfHeight;

      for(int index = 0; index < 951019279 * this.tileCount; ++index) {
         Rasterizer2 rasterizer = this.tiles[index].rasterizer;
         rasterizer.halfWidth = halfWidth;
         rasterizer.halfHeight = halfHeight;
         // Rasterizer coordinates are relative to the clip's top-left corner, matching the shift
         // drawTriangle applies.
         rasterizer.left = this.centerX - this.clipLeft * 963171563;
         rasterizer.top = this.centerY - this.clipTop * -1917871983;
         rasterizer.clipWidth = clipWidth;
         rasterizer.clipHeight = clipHeight;
      }

      // rowOffsets[0] is the clip's top-left pixel. With stride 800, clipLeft 10 and clipTop 20,
      // it is 20 × 800 + 10 = 16010, and each later row adds one stride.
      int rowOffset = 963171563 * this.clipLeft + this.clipTop * -1917871983 * (this.stride * -1817124929);

      for(int row = this.clipTop * -1917871983; row < 1708805733 * this.clipBottom; ++row) {
         for(int index = 0; index < this.tileCount * 951019279; ++index) {
            this.tiles[index].rasterizer.rowOffsets[row - this.clipTop * -1917871983] = rowOffset;
         }

         rowOffset += -1817124929 * this.stride;
      }

   }

   @Override
   public RenderSurface createRenderSurface(int surfaceWidth, int surfaceHeight, TileType tileType, SpriteSize spriteSize, int flags) {
      return this.createSurface(surfaceWidth, surfaceHeight);
   }

   boolean hasExtraModes(int spriteId) {
      MenuState sprite = SpriteRegistry.lookup(spriteId, -1747687538);
      return 0 != sprite.modeC || 0 != sprite.modeD;
   }

   @Override
   ChatOverlay createCanvasRenderer(Canvas canvas, int canvasWidth, int canvasHeight) {
      return Tier.createRenderer(this, canvas, canvasWidth, canvasHeight, (short)27671);
   }

   @Override
   public boolean isHardwareAccelerated() {
      return false;
   }

   @Override
   public boolean supportsShaders() {
      return false;
   }

   @Override
   void dispose() {
      // Flags are reset only if this surface set them.
      if(this.dirty) {
         CollisionSolver.resetFlags(true, false, (byte)-1);
         this.dirty = false;
      }

      this.disposed = true;
   }

   @Override
   public boolean supportsFog() {
      return false;
   }

   @Override
   public boolean supportsBloom() {
      return false;
   }

   @Override
   public boolean supportsShadows() {
      return false;
   }

   @Override
   public boolean supportsAntialiasing() {
      return false;
   }

   @Override
   public Transform3 getTransform() {
      Thread thread = Thread.currentThread();
      RenderOptions options = this.workerFor(thread);
      return options.transform;
   }

   @Override
   public boolean supportsTextureArrays() {
      return false;
   }

   @Override
   public boolean supportsInstancing() {
      return false;
   }

   @Override
   public boolean supportsVertexBuffers() {
      return false;
   }

   @Override
   public void renderScene(MapUtil scene) {
      // Writes color or depth only to the buffers that exist.
      this.projectAndRasterize(null != this.pixels, this.depthBuffer != null, false, scene);
   }

   @Override
   public void drawTriangle(int x0, int y0, float depth0, int x1, int y1, float depth1, int x2, int y2, float depth2, int color0, int color1, int color2, int blendMode) {
      boolean hasPixels = null != this.pixels;
      boolean hasDepth = null != this.depthBuffer;
      if(hasPixels || hasDepth) {
         Thread thread = Thread.currentThread();
         // Rasterizer state is per calling thread, so threads drawing at once do not share alpha
         // or clip flags.
         RenderOptions options = this.workerFor(thread);
         Rasterizer2 rasterizer = options.rasterizer;
         // Cleared while rasterizing and set again only after a triangle is drawn without
         // throwing.
         rasterizer.ready = false;
         x0 -= this.clipLeft * 963171563;
         x1 -= this.clipLeft * 963171563;
         x2 -= this.clipLeft * 963171563;
         y0 -= this.clipTop * -1917871983;
         y1 -= this.clipTop * -1917871983;
         y2 -= this.clipTop * -1917871983;
         // Only x is tested against the clip width. y is not checked here.
         rasterizer.outside = x0 < 0 || x0 > rasterizer.clipWidth || x1 < 0 || x1 > rasterizer.clipWidth || x2 < 0 || x2 > rasterizer.clipWidth;
         int alpha = color0 >>> 24;
         // Blend mode 0, and mode 1 with a fully opaque color0, take the opaque path. Only
         // color0's alpha byte is read; color1 and color2 alphas are ignored.
         if(0 != blendMode && (blendMode != 1 || alpha != 255)) {
            if(1 == blendMode) {
               // The rasterizer gets transparency, not opacity: an alpha of 192 is stored as 63.
               rasterizer.alpha = 255 - alpha;
               rasterizer.additive = false;
               rasterizer.rasterizeTriangle(hasPixels, hasDepth, false, y0, y1, y2, x0, x1, x2, depth0, depth1, depth2, color0, color1, color2);
            } else {
               if(blendMode != 2) {
                  // Any blend mode other than 0, 1 or 2 is rejected.
                  throw new IllegalArgumentException();
               }

               rasterizer.alpha = 128;
               rasterizer.additive = true;
               rasterizer.rasterizeTriangle(hasPixels, hasDepth, false, y0, y1, y2, x0, x1, x2, depth0, depth1, depth2, color0, color1, color2);
            }
         } else {
            rasterizer.alpha = 0;
            rasterizer.additive = false;
            rasterizer.rasterizeTriangle(hasPixels, hasDepth, false, y0, y1, y2, x0, x1, x2, depth0, depth1, depth2, color0, color1, color2);
         }

         rasterizer.ready = true;
      }
   }

   @Override
   public boolean isSoftwareRenderer() {
      return true;
   }

   void updateTransforms() {
      this.viewMatrix.setFromTransform(this.canvasRect);
      // The model matrix becomes the view matrix times the projection. projectPoint reads both
      // this product and the view matrix alone.
      this.modelMatrix.copyFrom(this.viewMatrix);
      this.modelMatrix.multiply(this.projectionMatrix);
      // Planes are stored in matrixRows in the fixed order left, right, top, bottom, near, far;
      // indexes 0 to 5 are relied on by their users.
      this.modelMatrix.extractLeftPlane(this.matrixRows[0]);
      this.modelMatrix.extractRightPlane(this.matrixRows[1]);
      this.modelMatrix.extractTopPlane(this.matrixRows[2]);
      this.modelMatrix.extractBottomPlane(this.matrixRows[3]);
      this.modelMatrix.extractNearPlane(this.matrixRows[4]);
      this.modelMatrix.extractFarPlane(this.matrixRows[5]);
      float nearDepth = this.projectionMatrix.computeNearDepth();
      // depthBase is the depth value 255 units in front of nearDepth. depthStep works out to 255 ×
      // elements[10], up to float rounding.
      float depthBase = (nearDepth - 255.0F) * this.projectionMatrix.elements[10] + this.projectionMatrix.elements[14];
      float depthStep = this.projectionMatrix.elements[14] + this.projectionMatrix.elements[10] * nearDepth - depthBase;

      // Every tile gets the same values. This must be re-run after the projection or canvasRect
      // changes.
      for(int index = 0; index < 951019279 * this.tileCount; ++index) {
         RenderOptions options = this.tiles[index];
         options.depthBase = depthBase;
         options.depthStep = depthStep;
      }

   }

   @Override
   public String getVendorName() {
      return "";
   }

   @Override
   public String getDeviceName() {
      return "";
   }

   @Override
   public void setBloom(boolean enabled) {
   }

   @Override
   public void setActive(boolean active) {
      Thread thread = Thread.currentThread();
      RenderOptions options = this.workerFor(thread);
      options.active = active;
   }

   @Override
   public void setShadows(boolean enabled) {
   }

   @Override
   public void setProjection(RenderContext3 matrix) {
      this.projectionMatrix.copyFrom(matrix);
      this.onProjectionChanged();
   }

   @Override
   public int[] readPixels(int x, int y, int regionWidth, int regionHeight) {
      // Only surfaces with a pixel buffer can be read. The region is not checked against the
      // surface bounds.
      if(null == this.pixels) {
         throw new IllegalStateException("");
      } else {
         int[] region = new int[regionHeight * regionWidth];
         int target = 0;

         for(int row = 0; row < regionHeight; ++row) {
            // Rows are laid out by stride. With x 2, y 3 and stride 800, reading starts at index
            // 2402.
            int rowStart = x + (y + row) * (this.stride * -1817124929);

            for(int column = 0; column < regionWidth; ++column) {
               region[target++] = this.pixels[rowStart + column];
            }
         }

         return region;
      }
   }

   @Override
   public void flush() {
   }

   @Override
   public void getDimensions(int[] result) {
      // Reports the stride, not the viewport width.
      result[0] = this.stride * -1817124929;
      result[1] = 1788744271 * this.height;
   }

   // Fills the depth buffer (or its clipped area) with the far-depth sentinel, eight entries at a time.
   void resetDepthBuffer() {
      if(null == this.depthBuffer) {
         return;
      }

      // Fast path when the clip covers the whole surface: the entire array is filled regardless of
      // stride.
      if(0 == this.clipLeft * 963171563 && this.stride * -1817124929 == this.clipRight * -1075125721 && 0 == this.clipTop * -1917871983 && this.height * 1788744271 == this.clipBottom * 1708805733) {
         int length = this.depthBuffer.length;
         int blockEnd = length - (length & 7);
         int index = 0;

         while(index < blockEnd) {
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
         }

         while(index < length) {
            this.depthBuffer[index++] = 2.1474836E09F;
         }
      } else {
         int clipWidth = this.clipRight * -1075125721 - this.clipLeft * 963171563;
         int clipHeight = this.clipBottom * 1708805733 - this.clipTop * -1917871983;
         int rowSkip = this.stride * -1817124929 - clipWidth;
         int start = this.clipTop * -1917871983 * (this.stride * -1817124929) + this.clipLeft * 963171563;
         // A clip width of 21 gives 2 blocks of 8 plus 5 single writes, followed by a jump of
         // stride − 21 to the next row.
         int blocks = clipWidth >> 3;
         int remainder = clipWidth & 7;
         // Starts one before the first entry because writes use pre-increment.
         int index = start - 1;

         for(int row = -clipHeight; row < 0; ++row) {
            if(blocks > 0) {
               int count = blocks;

               do {
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
               } while(--count > 0);
            }

            if(remainder > 0) {
               int count = remainder;

               do {
                  this.depthBuffer[++index] = 2.1474836E09F;
               } while(--count > 0);
            }

            index += rowSkip;
         }
      }
   }

   int getShortValue(int spriteId) {
      // Masking gives an unsigned value from 0 to 65535.
      return SpriteRegistry.lookup(spriteId, -1747687538).shortValue & 0xffff;
   }

   /**
    * Same fill as resetDepthBuffer.
    */
   void clearDepthBuffer() {
      if(null == this.depthBuffer) {
         return;
      }

      if(0 == this.clipLeft * 963171563 && this.stride * -1817124929 == this.clipRight * -1075125721 && 0 == this.clipTop * -1917871983 && this.height * 1788744271 == this.clipBottom * 1708805733) {
         int length = this.depthBuffer.length;
         int blockEnd = length - (length & 7);
         int index = 0;

         while(index < blockEnd) {
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
         }

         while(index < length) {
            this.depthBuffer[index++] = 2.1474836E09F;
         }
      } else {
         int clipWidth = this.clipRight * -1075125721 - this.clipLeft * 963171563;
         int clipHeight = this.clipBottom * 1708805733 - this.clipTop * -1917871983;
         int rowSkip = this.stride * -1817124929 - clipWidth;
         int start = this.clipTop * -1917871983 * (this.stride * -1817124929) + this.clipLeft * 963171563;
         int blocks = clipWidth >> 3;
         int remainder = clipWidth & 7;
         int index = start - 1;

         for(int row = -clipHeight; row < 0; ++row) {
            if(blocks > 0) {
               int count = blocks;

               do {
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
               } while(--count > 0);
            }

            if(remainder > 0) {
               int count = remainder;

               do {
                  this.depthBuffer[++index] = 2.1474836E09F;
               } while(--count > 0);
            }

            index += rowSkip;
         }
      }
   }

   @Override
   public void resetClip() {
      // Restores the clip to the whole surface. clearClip, resetClipRect, removeClip and
      // resetScissor do the same.
      this.clipLeft = 0;
      this.clipTop = 0;
      this.clipRight = this.stride * 1515343017;
      this.clipBottom = this.height * 156174499;
      this.updateLayout();
   }

   @Override
   public void setEnabled(boolean active) {
      Thread thread = Thread.currentThread();
      // Writes the same per-thread flag as setActive.
      RenderOptions options = this.workerFor(thread);
      options.active = active;
   }

   @Override
   public void resetViewport() {
      // The viewport becomes the full stride × height surface with no origin offset.
      this.originX = 0;
      this.originY = 0;
      this.width = 1227173283 * this.stride;
      this.viewportHeight = 1764294573 * this.height;
      this.updateLayout();
   }

   @Override
   public void clearViewport() {
      this.originX = 0;
      this.originY = 0;
      this.width = 1227173283 * this.stride;
      this.viewportHeight = 1764294573 * this.height;
      this.updateLayout();
   }

   // Projects a point to screen coordinates; all three results are NaN when it lies outside the view volume.
   @Override
   public void projectPoint(float x, float y, float z, float[] result) {
      float clipZ = z * this.modelMatrix.elements[10] + (this.modelMatrix.elements[6] * y + (x * this.modelMatrix.elements[2] + this.modelMatrix.elements[14]));
      float clipW = z * this.modelMatrix.elements[11] + (x * this.modelMatrix.elements[3] + this.modelMatrix.elements[15] + y * this.modelMatrix.elements[7]);
      // Tested in z, x, y order, so later components are computed only once the earlier ones lie
      // inside.
      if(!(clipZ < -clipW) && !(clipZ > clipW)) {
         float clipX = this.modelMatrix.elements[8] * z + (this.modelMatrix.elements[0] * x + this.modelMatrix.elements[12] + y * this.modelMatrix.elements[4]);
         if(!(clipX < -clipW) && !(clipX > clipW)) {
            float clipY = this.modelMatrix.elements[9] * z + (y * this.modelMatrix.elements[5] + (this.modelMatrix.elements[13] + this.modelMatrix.elements[1] * x));
            if(!(clipY < -clipW) && !(clipY > clipW)) {
               // result[2] is the depth in view space from viewMatrix alone, not the projected
               // depth.
               float viewZ = this.viewMatrix.elements[14] + this.viewMatrix.elements[2] * x + this.viewMatrix.elements[6] * y + this.viewMatrix.elements[10] * z;
               result[0] = this.centerX + clipX * this.scaleX / clipW;
               result[1] = clipY * this.scaleY / clipW + this.centerY;
               result[2] = viewZ;
               return;
            }

            result[0] = result[1] = result[2] = Float.NaN;
            return;
         }

         result[0] = result[1] = result[2] = Float.NaN;
         return;
      }

      result[0] = result[1] = result[2] = Float.NaN;
   }

   @Override
   public void setDepthRange(float near, float far) {
      // With near 0 and far 1, the scale is 1 and the offset 0. Each tile's rasterizer gets a
      // copy.
      this.depthScale = far - near;
      this.offsetX2 = near + far - 1.0F;

      for(int index = 0; index < 951019279 * this.tileCount; ++index) {
         Rasterizer2 rasterizer = this.tiles[index].rasterizer;
         rasterizer.depthScale = this.depthScale;
         rasterizer.depthOffset = this.offsetX2;
      }

   }

   @Override
   public void setLights(LightParams first, float firstIntensity, LightParams second, float secondIntensity, LightParams third, float thirdIntensity) {
   }

   @Override
   public Transform3 copyTransform() {
      return new Transform3(this.canvasRect);
   }

   @Override
   public void clearClip() {
      this.clipLeft = 0;
      this.clipTop = 0;
      this.clipRight = 1515343017 * this.stride;
      this.clipBottom = this.height * 156174499;
      this.updateLayout();
   }

   @Override
   public void resetClipRect() {
      this.clipLeft = 0;
      this.clipTop = 0;
      this.clipRight = 1515343017 * this.stride;
      this.clipBottom = this.height * 156174499;
      this.updateLayout();
   }

   @Override
   public RenderContext3 getCamera() {
      Thread thread = Thread.currentThread();
      RenderOptions options = this.workerFor(thread);
      return options.camera;
   }

   @Override
   public void removeClip() {
      this.clipLeft = 0;
      this.clipTop = 0;
      this.clipRight = 1515343017 * this.stride;
      this.clipBottom = this.height * 156174499;
      this.updateLayout();
   }

   @Override
   public void resetScissor() {
      this.clipLeft = 0;
      this.clipTop = 0;
      this.clipRight = 1515343017 * this.stride;
      this.clipBottom = this.height * 156174499;
      this.updateLayout();
   }

   @Override
   public void setClip(int left, int top, int right, int bottom) {
      // Bounds are clamped to 0 and to stride × height, but left is not compared with right.
      if(left < 0) {
         left = 0;
      }

      if(top < 0) {
         top = 0;
      }

      if(right > this.stride * -1817124929) {
         right = -1817124929 * this.stride;
      }

      if(bottom > this.height * 1788744271) {
         bottom = 1788744271 * this.height;
      }

      this.clipLeft = 1970353091 * left;
      this.clipRight = right * 549875095;
      this.clipTop = top * -1766381455;
      this.clipBottom = bottom * -963857555;
      this.updateLayout();
   }

   @Override
   public void setClipRect(int left, int top, int right, int bottom) {
      if(left < 0) {
         left = 0;
      }

      if(top < 0) {
         top = 0;
      }

      if(right > this.stride * -1817124929) {
         right = -1817124929 * this.stride;
      }

      if(bottom > this.height * 1788744271) {
         bottom = 1788744271 * this.height;
      }

      this.clipLeft = 1970353091 * left;
      this.clipRight = right * 549875095;
      this.clipTop = top * -1766381455;
      this.clipBottom = bottom * -963857555;
      this.updateLayout();
   }

   @Override
   public void intersectClip(int left, int top, int right, int bottom) {
      // Can only shrink the clip. The new bounds are not clamped to the surface.
      if(this.clipLeft * 963171563 < left) {
         this.clipLeft = 1970353091 * left;
      }

      if(this.clipTop * -1917871983 < top) {
         this.clipTop = top * -1766381455;
      }

      if(this.clipRight * -1075125721 > right) {
         this.clipRight = right * 549875095;
      }

      if(this.clipBottom * 1708805733 > bottom) {
         this.clipBottom = bottom * -963857555;
      }

      this.updateLayout();
   }

   @Override
   public void fillShape(int color, ClientUtils shape, int x, int y) {
      // Does nothing when there is no pixel buffer.
      if(this.pixels != null) {
         // The shape must be an IndexedSprite, or the cast throws.
         IndexedSprite sprite = (IndexedSprite)shape;
         int[] xOffsets = sprite.xOffsets;
         int[] spanWidths = sprite.spanWidths;
         int endRow;
         if(1708805733 * this.clipBottom < xOffsets.length + y) {
            endRow = 1708805733 * this.clipBottom - y;
         } else {
            endRow = xOffsets.length;
         }

         int startRow;
         // When the shape starts above the clip, y moves to the clip top and startRow skips the
         // hidden rows. For example, y 5 with clipTop 8 gives startRow 3.
         if(this.clipTop * -1917871983 > y) {
            startRow = -1917871983 * this.clipTop - y;
            y = this.clipTop * -1917871983;
         } else {
            startRow = 0;
         }

         if(endRow - startRow > 0) {
            int rowOffset = this.stride * -1817124929 * y;

            for(int row = startRow; row < endRow; ++row) {
               int spanX = xOffsets[row] + x;
               int spanWidth = spanWidths[row];
               if(963171563 * this.clipLeft > spanX) {
                  spanWidth -= this.clipLeft * 963171563 - spanX;
                  spanX = 963171563 * this.clipLeft;
               }

               if(this.clipRight * -1075125721 < spanWidth + spanX) {
                  spanWidth = this.clipRight * -1075125721 - spanX;
               }

               int target = spanX + rowOffset;

               // A span clipped to zero or negative width writes nothing, because the loop runs
               // from −spanWidth up to 0.
               for(int remaining = -spanWidth; remaining < 0; ++remaining) {
                  this.pixels[target++] = color;
               }

               rowOffset += this.stride * -1817124929;
            }

         }
      }
   }

   @Override
   public void getClip(int[] result) {
      result[0] = this.clipLeft * 963171563;
      result[1] = this.clipTop * -1917871983;
      result[2] = this.clipRight * -1075125721;
      result[3] = this.clipBottom * 1708805733;
   }

   @Override
   public void getClipRect(int[] result) {
      result[0] = this.clipLeft * 963171563;
      result[1] = this.clipTop * -1917871983;
      result[2] = this.clipRight * -1075125721;
      result[3] = this.clipBottom * 1708805733;
   }

   @Override
   public RenderContext3 copyProjection() {
      return new RenderContext3(this.projectionMatrix);
   }
}
