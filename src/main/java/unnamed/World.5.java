package unnamed;

/**
 * Software renderer that draws straight into the int pixel array. When depth testing is on, it
 * reads the float depth buffer at the same index.
 */
public class World extends Actor2 {

	int[] pixels;
	float[] depthBuffer;
	int stride;
	int height;
	int originX;
	int clipLeft;
	int clipTop;
	int clipRight;
	int clipBottom;
	boolean dirty;
	boolean disposed;
	Transform canvasRect;
	Matrix4 viewMatrix;
	Matrix4 projectionMatrix;
	Matrix4 modelMatrix;
	float[][] matrixRows;
	float centerX;
	float centerY;
	float scaleX;
	float scaleY;
	float depthScale;
	float offsetX;
	int offsetY;
	int dirX;
	int dirY;
	int dirZ;
	int dirW;
	int tileCount;
	RenderOptions[] tiles;
	
	
	/**
	 * Fills a circle row by row from incrementally updated squared distances, so there is no
	 * per-row sqrt. Blend mode 0, or mode 1 with alpha 255, overwrites pixels. Mode 1
	 * alpha-blends, mode 2 adds with saturation, and any other mode throws before drawing. With
	 * useDepth, a pixel is drawn only where depth is below the stored value. This method never
	 * writes the depth buffer. Offsets are bounded only by the clip rectangle, so the clip must
	 * lie inside the buffers.
	 */
	void fillCircle(boolean useDepth, int centerX, int centerY, float depth, int radius, int rgb, int blendMode) {
	if(pixels == null) return;
	// A negative radius is treated as its absolute value. Radius 0 still draws the single centre
	// pixel.
	if(radius < 0) radius = -radius;

	int top = centerY - radius;
	if(top < clipTop * -1917871983) top = clipTop * -1917871983;
	int bottom = 1 + (radius + centerY);
	if(bottom > 1708805733 * clipBottom) bottom = clipBottom * 1708805733;
	
	int sy = top;
	int radiusSquared = radius * radius;

	int dx = 0;
	int dy = centerY - sy;
	int dySquared = dy * dy;
	int dySquaredUp = dySquared - dy;
	
	// Stops the upper-half loop at the clipped bottom, so the lower half starts no lower than that
	// edge.
	if (centerY > bottom) centerY = bottom;

	int alpha = rgb >>> 24;

	if (blendMode != 0 && (1 != blendMode || 255 != alpha)) {
		if (1 == blendMode) {
			// Red and blue are scaled together in one multiply through the 0xff00ff mask, with
			// green done on its own. Example: alpha 128 turns a red byte of 0xff into 0x7f.
			int premultiplied = (alpha << 24) + (((rgb & 0xff00ff) * alpha >> 8 & 0xff00ff) + (alpha * (rgb & 0xff00) >> 8 & 0xff00));
			int topAlpha = 256 - alpha;

			// Upper half: each row is nearer the centre than the last, so dx only grows. Here x1
			// is inclusive and x2 exclusive.
			while (sy < centerY) {

				// Widen the span while it stays inside the circle
				for (; dySquaredUp <= radiusSquared || dySquared <= radiusSquared; dySquared += dx + dx, dySquaredUp += dx++ + dx) {}

				int x1 = 1 + (centerX - dx);
				if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

				int x2 = centerX + dx;
				if (x2 > -1075125721 * clipRight) x2 = -1075125721 * clipRight;

				int offset = -1817124929 * stride * sy + x1;
				for (int x = x1; x < x2; x++) {
					if (!useDepth || depth < depthBuffer[offset]) {
						int rgb1 = pixels[offset];
						pixels[offset] = premultiplied
								+ ((topAlpha * (rgb1 & 0xff00ff) >> 8 & 0xff00ff) + (topAlpha * (rgb1 & 0xff00) >> 8 & 0xff00));
					}
					offset++;
				}

				sy++;

				dySquared -= dy-- + dy;
				dySquaredUp -= dy + dy;
			}

			int halfWidth = radius;
			int rowDy = -dy;
			int rowSquared = radiusSquared + rowDy * rowDy;
			int innerSquared = rowSquared - halfWidth;
			int outerSquared = rowSquared - rowDy;

			// Lower half: rows move away from the centre, so halfWidth only shrinks. Both ends are
			// inclusive here, hence the -1 on the right clip.
			while (sy < bottom) {

				// Narrow the span until it lies inside the circle
				for (; outerSquared > radiusSquared && innerSquared > radiusSquared; outerSquared -= halfWidth-- + halfWidth, innerSquared -= halfWidth + halfWidth) {}

				int x1 = centerX - halfWidth;
				if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

				int x2 = centerX + halfWidth;
				if (x2 > -1075125721 * clipRight - 1) x2 = -1075125721 * clipRight - 1;

				int offset = sy * (stride * -1817124929) + x1;
				for (int x = x1; x <= x2; x++) {
					if (!useDepth || depth < depthBuffer[offset]) {
						int rgb1 = pixels[offset];
						pixels[offset] = premultiplied
								+ ((topAlpha * (rgb1 & 0xff00ff) >> 8 & 0xff00ff) + (topAlpha * (rgb1 & 0xff00) >> 8 & 0xff00));
					}
					offset++;
				}

				sy++;

				outerSquared += rowDy + rowDy;
				innerSquared += rowDy++ + rowDy;
			}
		} else {
			if (blendMode != 2) {
				// unsupported blend mode
				throw new IllegalArgumentException();
			}

			while (sy < centerY) {

				// Widen the span while it stays inside the circle
				for (; dySquaredUp <= radiusSquared || dySquared <= radiusSquared; dySquared += dx + dx, dySquaredUp += dx++ + dx) {}

				int x1 = 1 + (centerX - dx);
				if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

				int x2 = dx + centerX;
				if (x2 > clipRight * -1075125721) x2 = -1075125721 * clipRight;

				int offset = sy * (-1817124929 * stride) + x1;
				for (int x = x1; x < x2; x++) {
					if (!useDepth || depth < depthBuffer[offset]) {
						int rgb1 = pixels[offset];
						// Saturating add. A carry out of red or blue lands in 0x1000100, and one
						// out of green in 0x10000. overflow - (overflow >>> 8) turns each carry
						// into 0xff for that channel. Example: blue 0xf0 + 0x20 = 0x110, which is
						// clamped to 0xff.
						int sum = rgb + rgb1;
						int redBlue = (rgb1 & 0xff00ff) + (rgb & 0xff00ff);
						int overflow = (sum - redBlue & 0x10000) + (redBlue & 0x1000100);
						pixels[offset] = sum - overflow | overflow - (overflow >>> 8);
					}
					offset++;
				}

				sy++;

				dySquared -= dy-- + dy;
				dySquaredUp -= dy + dy;
			}

			int halfWidth = radius;
			int rowDy = -dy;
			int rowSquared = rowDy * rowDy + radiusSquared;
			int innerSquared = rowSquared - halfWidth;
			int outerSquared = rowSquared - rowDy;

			while (sy < bottom) {

				// Narrow the span until it lies inside the circle
				for (; outerSquared > radiusSquared && innerSquared > radiusSquared; outerSquared -= halfWidth-- + halfWidth, innerSquared -= halfWidth + halfWidth) {}

				int x1 = centerX - halfWidth;
				if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

				int x2 = halfWidth + centerX;
				if (x2 > -1075125721 * clipRight - 1) x2 = -1075125721 * clipRight - 1;

				int offset = stride * -1817124929 * sy + x1;
				for (int x = x1; x <= x2; x++) {
					if (!useDepth || depth < depthBuffer[offset]) {
						int rgb1 = pixels[offset];
						int sum = rgb1 + rgb;
						int redBlue = (rgb & 0xff00ff) + (rgb1 & 0xff00ff);
						int overflow = (redBlue & 0x1000100) + (sum - redBlue & 0x10000);
						pixels[offset] = sum - overflow | overflow - (overflow >>> 8);
					}
					offset++;
				}

				sy++;

				outerSquared += rowDy + rowDy;
				innerSquared += rowDy++ + rowDy;
			}
		}
	} else {
		while (sy < centerY) {

			// Widen the span while it stays inside the circle
			for (; dySquaredUp <= radiusSquared || dySquared <= radiusSquared; dySquared += dx + dx, dySquaredUp += dx++ + dx) {}
			
			int x1 = centerX - dx + 1;
			if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

			int x2 = centerX + dx;
			if (x2 > clipRight * -1075125721) x2 = -1075125721 * clipRight;

			int offset = x1 + -1817124929 * stride * sy;
			for (int x = x1; x < x2; x++) {
				if (!useDepth || depth < depthBuffer[offset]) {
					pixels[offset] = rgb;
				}
				offset++;
			}

			sy++;

			dySquared -= dy-- + dy;
			dySquaredUp -= dy + dy;
		}

		int halfWidth = radius;
		int rowDy = sy - centerY;
		int rowSquared = rowDy * rowDy + radiusSquared;
		int innerSquared = rowSquared - halfWidth;
		int outerSquared = rowSquared - rowDy;

		while (sy < bottom) {

			// Narrow the span until it lies inside the circle
			for (; outerSquared > radiusSquared && innerSquared > radiusSquared; outerSquared -= halfWidth-- + halfWidth, innerSquared -= halfWidth + halfWidth) {}

			int x1 = centerX - halfWidth;
			if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

			int x2 = halfWidth + centerX;
			if (x2 > -1075125721 * clipRight - 1) x2 = -1075125721 * clipRight - 1;

			int offset = x1 + stride * -1817124929 * sy;
			for (int x = x1; x <= x2; x++) {
				if (!useDepth || depth < depthBuffer[offset]) {
					pixels[offset] = rgb;
				}
				offset++;
			}

			sy++;

			outerSquared += rowDy + rowDy;
			innerSquared += rowDy++ + rowDy;
		}
	}

	}
	
	
	@Override
	public void setTransform(Transform location) {
		canvasRect = location;
		updateTransforms();
	}
	
	@Override
	public void setDirectionalLight(int a, float ambient, float diffuse, float x, float y, float z){
		// Ambient and diffuse become fixed point with 65535 as 1.0. The direction is divided by
		// its length, so each component falls in -65535..65535. A zero vector gives 0/0 = NaN,
		// which the int cast turns into 0.
		this.dirX = (int) (65535.0F * ambient) * -1313418887;
		this.offsetY = (int) (diffuse * 65535.0F) * 565806069;
		float lenSq = (float) Math.sqrt(z * z + (x * x + y * y));
		dirY = (int) (65535.0F * x / lenSq) * -64245513;
		dirZ = -557662141 * (int) (65535.0F * y / lenSq);
		dirW = -839358475 * (int) (z * 65535.0F / lenSq);
	}
	
	@Override
	public void setDepthRange(float offsetX,float offsetY){
		// Example: a range of 0..1 gives scale 1 and offset 0. Only the first tileCount tiles are
		// updated.
		this.depthScale = offsetY - offsetX;
		this.offsetX = offsetX + offsetY - 1.0F;
		for(int a=0; a < this.tileCount * 951019279;a++){
			DepthRange renderState = tiles[a].depthRange;
			renderState.scale = depthScale;
			renderState.offset = this.offsetX;
		}
	}

	@Override
	public Matrix4 copyProjection() {
		return new Matrix4(projectionMatrix);
	}
	

	@Override
	public void resetTiles() {
		for(int a=0;a<tiles.length;a++){
			RenderOptions rs = tiles[a];
			// Restores the colour saved by the last updateTileState. resetTiles and restoreTiles
			// do the same thing.
			rs.color = 1790879913*rs.savedColor;
			rs.overridden = false;
		}
	}
	
	RenderOptions findItem(Runnable runnable) {
		// Compares owners by identity over the first tileCount tiles only, and returns null when
		// nothing matches.
		for (int i = 0; i < tileCount * 951019279; i++) {
			if (runnable == tiles[i].owner)
				return tiles[i];
		}
		return null;
	}
	
  
	@Override
	public void setLightDirectionAlt(int a,float dx, float dy, float dz, float rotation, float brightness){
		// dx and dy fill the same two fields as ambient and diffuse. The last three arguments are
		// normalised as the direction.
		this.dirX = (int) (65535.0F * dx) * -1313418887;
		this.offsetY = (int) (dy * 65535.0F) * 565806069;
		float lenSq = (float) Math.sqrt(brightness * brightness + (dz * dz + rotation * rotation));
		dirY = (int) (65535.0F * dz / lenSq) * -64245513;
		dirZ = -557662141 * (int) (65535.0F * rotation / lenSq);
		dirW = -839358475 * (int) (brightness * 65535.0F / lenSq);
	}

	@Override
	public boolean supportsBlend() {
		return true;
	}

	@Override
	public boolean supportsDepth() {
		return false;
	}


	@Override
  	public void setFogAlpha(int alpha){
  		
  	}

	@Override
	public void setTileTint(int rgb, int level, int b) {
		for(int i=0;i<tiles.length;i++) {
			RenderOptions rs = tiles[i];
			// The top byte is dropped and each channel is raised to at least 2. Example: 0x000100
			// becomes 0x020202.
			rs.color = (rgb & 16777215)*-1704945729;
		
			int red = ((rs.color * -1909499841) >>> 16) & 0x000000FF;
			if (red < 2) red = 2;
			int green = ((rs.color * -1909499841) >> 8) & 0x000000FF;
			if (green < 2) green = 2;
			int blue = (rs.color * -1909499841) & 0x000000FF;
			if (blue < 2) blue = 2;
	
			rs.color=-1704945729 * ((red << 16) | (green << 8) | blue);
			// Any level of 0 or above marks the tile as tinted.
			if(level < 0){
				rs.tinted = false;
			}else{
				rs.tinted = true;
			}
		}
	}
	
	@Override
	public boolean supportsClip() {
		return true;
	}
	


	@Override
	public Surface createSurfaceWithType(int width, int height, SurfaceType type,
			SurfaceFormat format, int quality) {
		// Only width and height reach the surface.
		return createSurface(width, height);
	}
	

	@Override
	public boolean isAccelerated() {
		return false;
	}


	@Override
	public void setMaterial(Material materialDef) {
		
	}
	
	/**
	 * Must run after any change to canvasRect or projectionMatrix. The six planes go into fixed
	 * slots 0..5: left, right, bottom, top, near, far.
	 */
	void updateTransforms(){
		viewMatrix.fromTransform(canvasRect);
		modelMatrix.set(viewMatrix);
		modelMatrix.multiply(projectionMatrix);
	
		modelMatrix.extractLeftPlane(matrixRows[0]);
		modelMatrix.extractRightPlane(matrixRows[1]);
		modelMatrix.extractBottomPlane(matrixRows[2]);
		
		modelMatrix.extractTopPlane(matrixRows[3]);
		modelMatrix.extractNearPlane(matrixRows[4]);
		modelMatrix.extractFarPlane(matrixRows[5]);
		
		float near = projectionMatrix.getNear();
		float depthBase = (near - 255.0F) * projectionMatrix.values[10] + projectionMatrix.values[14];
		// This reduces to 255 * values[10], so the span does not depend on near.
		float depthSpan = projectionMatrix.values[14] + projectionMatrix.values[10] * near - depthBase;
	
		for (int i = 0; i < 951019279 * tileCount; i++) {
			RenderOptions renderState = tiles[i];
			renderState.depthBase = depthBase;
			renderState.depthSpan = depthSpan;
		}
	}
	
	@Override
	public void clipTo(int left, int top, int right, int bottom) {
		// Each edge only moves inward. A wider rectangle leaves the current edge in place.
		if (963171563*clipLeft < left)
			clipLeft = 1970353091*left;
		if (-1917871983*clipTop < top)
			clipTop = -1766381455*top;
		if (-1075125721*clipRight > right)
			clipRight = 549875095*right;
		if (1708805733*clipBottom > bottom)
			clipBottom = -963857555*bottom;
		updateLayout();
	}
	
	@Override
	public void setScissor(int x1, int y1, int x2, int y2) {
	}
	

	@Override
	public void flushFrame() {
	}


	@Override
	public boolean isBatching() {
		return false;
	}
	

	@Override
	public void applyFlags(int flags, int color) {
		// Bit 0 overwrites the whole buffer with an opaque fill, and bit 1 clears depth. Both can
		// apply, the fill first.
		if (0 != (flags & 0x1))
			fillRect(0, 0, -1817124929 * stride,1788744271*height, color, 0);
		if (0 != (flags & 0x2))
			clearDepth();
	}

	
	@Override
	public void drawBatch(Texture texture1, float f1, Texture texture2, float f2,
			Texture texture3, float f3) {
	}

	@Override
	public Texture createTexture(int[] data) {
		return null;
	}

	@Override
	public Transform copyTransform() {
		return new Transform(canvasRect);
	}

	@Override
	public void blendTextures(Texture texture1, float f1, Texture texture2, float f2,
			Texture texture3, float f3) {
	}
	
	@Override
	public void drawSpriteLine(int x0, int y0, int x1, int y1, int color, int blendMode, Mask mask,
			int maskX, int maskY, int dashLength, int gapLength, int dashOffset) {
		
		if(pixels == null) return;
		SoftwareMask softMask = (SoftwareMask) mask;
	        
		int[] rows = softMask.rowOffsets;
		int[] widths = softMask.rowWidths;
		int top = (-1917871983 * clipTop) > maskY ? (-1917871983 * clipTop) : maskY;
		int bottom = 1708805733 * clipBottom < maskY + rows.length ? (1708805733 * clipBottom) : maskY
				+ rows.length;
 
		// The dash pattern uses 8.8 fixed point. If dashLength and gapLength are both 0, period is
		// 0 and % throws ArithmeticException.
		int startPhase = dashOffset << 8;
		int dashOn = dashLength << 8;
		int period = dashOn + (gapLength << 8);
		int phase = startPhase % period;
		int dx = x1 - x0;
		int dy = y1 - y0;

		// Swaps the endpoints so the loop always advances. The phase is mirrored from the far end
		// by the line length, which keeps dashes in the same place along the line.
		if ((dy + dx) < 0) {
			phase = (period + dashOn - phase - (int) (Math.sqrt(dx * dx + dy * dy) * 256.0) % period) % period;
			if (phase < 0)
				phase += period;
			x0 += dx;
			dx = -dx;
			y0 += dy;
			dy = -dy;
		}

		// Steps along the major axis. Here dx > dy and dx + dy >= 0 imply dx > 0.
		if (dx > dy) {
			// 16.16 fixed point, plus one half so the shift rounds to the nearest row.
			int currentY = (y0 << 16) + 32768;
			int yRate = (int) Math.floor((double) (dy << 16) / dx + 0.5);
			int endX = dx + x0;
			int alpha = color >>> 24;
			// Arc length per step in 8.8, equal to 256 * sqrt(1 + slope^2). Example: at 45 degrees
			// the slope is 256 after >> 8, and sqrt(131072) = 362.
			int step = (int) Math.sqrt(65536 + (yRate >> 8) * (yRate >> 8));

			if (0 != blendMode && (blendMode != 1 || alpha != 255)) {
				if (1 == blendMode) {
					int premultiplied = (alpha << 24)
							+ ((alpha * (color & 0xff00) >> 8 & 0xff00) + ((color & 0xff00ff) * alpha >> 8 & 0xff00ff));
					int alpha1 = 256 - alpha;
					while (x0 <= endX) {
						int currentPixel = currentY >> 16;
						int localPixel = currentPixel - maskY;
						// rows[localPixel] is read only after top and bottom pass, and those
						// limits keep localPixel inside the mask.
						if (x0 >= 963171563 * clipLeft && x0 < -1075125721 * clipRight && currentPixel >= top && currentPixel < bottom && phase < dashOn) {
							int row_left = maskX + rows[localPixel];
							if (x0 >= row_left && x0 < row_left + widths[localPixel]) {
								int pixel = currentPixel * (stride * -1817124929) + x0;
								int rgb_1_ = pixels[pixel];
								pixels[pixel] = ((rgb_1_ & 0xff00) * alpha1 >> 8 & 0xff00)
										+ (alpha1 * (rgb_1_ & 0xff00ff) >> 8 & 0xff00ff) + premultiplied;
							}
						}

						currentY += yRate;
						x0++;
						phase = (phase + step) % period;
					}
				} else {
					if (2 != blendMode)
						throw new IllegalArgumentException();
					while (x0 <= endX) {
						int currentPixel = currentY >> 16;
						int localPixel = currentPixel - maskY;
						if (x0 >= 963171563 * clipLeft && x0 < -1075125721 * clipRight && currentPixel >= top && currentPixel < bottom && phase < dashOn) {
							int row_left = maskX + rows[localPixel];
							if (x0 >= row_left && x0 < widths[localPixel] + row_left) {
								int pixel1 = x0 + currentPixel * (stride * -1817124929);
								int rgb_1_ = pixels[pixel1];
								int sum = rgb_1_ + color;
								int redBlue = (color & 0xff00ff) + (rgb_1_ & 0xff00ff);
								int overflow = (redBlue & 0x1000100) + (sum - redBlue & 0x10000);
								pixels[pixel1] = sum - overflow | overflow - (overflow >>> 8);
							}
						}
						currentY += yRate;
						x0++;
						phase = (phase + step) % period;
					}
				}
			} else {
				while (x0 <= endX) {
					int currentPixel = currentY >> 16;
					int localPixel = currentPixel - maskY;
					if (x0 >= clipLeft * 963171563 && x0 < clipRight * -1075125721 && currentPixel >= top && currentPixel < bottom && phase < dashOn) {
						int row_left = maskX + rows[localPixel];
						if (x0 >= row_left && x0 < row_left + widths[localPixel]) {
							pixels[currentPixel * (-1817124929 * stride) + x0] = color;
						}
					}
					currentY += yRate;
					x0++;
					phase = (phase + step) % period;
				}
			}
		} else {
			int currentX = (x0 << 16) + 32768;
			// With dx = dy = 0, 0/0 is NaN, which casts to 0, so a single pixel is drawn.
			int xRate = (int) Math.floor((double) (dx << 16) / dy + 0.5);
			int step = (int) Math.sqrt(65536 + (xRate >> 8) * (xRate >> 8));
			int endY = dy + y0;
			int alpha = color >>> 24;

			if (0 != blendMode && (1 != blendMode || 255 != alpha)) {
				if (blendMode == 1) {
					int premultiplied = (alpha * (color & 0xff00ff) >> 8 & 0xff00ff) + (alpha * (color & 0xff00) >> 8 & 0xff00)
							+ (alpha << 24);
					int alpha1 = 256 - alpha;
					while (y0 <= endY) {
						int currentPixel = currentX >> 16;
						int localPixel = y0 - maskY;
						// The y range is tested before rows and widths are indexed. The
						// short-circuit keeps localPixel in range.
						if (y0 >= top && y0 < bottom && currentPixel >= this.clipLeft * 963171563 && currentPixel < this.clipRight * -1075125721 && phase < dashOn
								&& currentPixel >= rows[localPixel] + maskX && currentPixel < widths[localPixel] + (maskX + rows[localPixel])) {
							int pixel = currentPixel + y0 * (-1817124929 * stride);
							int rgb_1_ = pixels[pixel];
							pixels[pixel] = premultiplied
									+ (((rgb_1_ & 0xff00) * alpha1 >> 8 & 0xff00) + (alpha1 * (rgb_1_ & 0xff00ff) >> 8 & 0xff00ff));
						}
						currentX += xRate;
						y0++;
						phase = (phase + step) % period;
					}
				} else {
					if (2 != blendMode) {
						throw new IllegalArgumentException();
					}
					while (y0 <= endY) {
						int currentPixel = currentX >> 16;
						int localPixel = y0 - maskY;
						if (y0 >= top && y0 < bottom && currentPixel >= this.clipLeft * 963171563 && currentPixel < -1075125721 * this.clipRight && phase < dashOn
								&& currentPixel >= maskX + rows[localPixel] && currentPixel < widths[localPixel] + (rows[localPixel] + maskX)) {
							int pixel1 = currentPixel + stride * -1817124929 * y0;
							int rgb_1_ = pixels[pixel1];
							int sum = color + rgb_1_;
							int redBlue = (rgb_1_ & 0xff00ff) + (color & 0xff00ff);
							int overflow = (redBlue & 0x1000100) + (sum - redBlue & 0x10000);
							pixels[pixel1] = sum - overflow | overflow - (overflow >>> 8);
						}
						currentX += xRate;
						y0++;
						phase = (phase + step) % period;
					}
				}
			} else {
				while (y0 <= endY) {
					int currentPixel = currentX >> 16;
					int localPixel = y0 - maskY;
					if (y0 >= top && y0 < bottom && currentPixel >= 963171563 * clipLeft && currentPixel < clipRight * -1075125721 && phase < dashOn
							&& currentPixel >= rows[localPixel] + maskX && currentPixel < maskX + rows[localPixel] + widths[localPixel]) {
						pixels[currentPixel + stride * -1817124929 * y0] = color;
					}
					currentX += xRate;
					y0++;
					phase = (phase + step) % period;
				}
			}
		}
	}
	
	@Override
	public void projectPoint(float x, float y, float z, float[] out){
		// Perspective divide by w. Depth comes from the view matrix alone and is not divided. A
		// point with w = 0 yields Infinity or NaN. out needs at least three slots.
		float w = modelMatrix.values[7] * y + (modelMatrix.values[15] + x * modelMatrix.values[3]) + modelMatrix.values[11] * z;
		float sx = modelMatrix.values[4] * y + (modelMatrix.values[12] + x * modelMatrix.values[0]) + z * modelMatrix.values[8];
		float sy = z * modelMatrix.values[9] + (modelMatrix.values[13] + modelMatrix.values[1] * x + y * modelMatrix.values[5]);
		float depth = y * viewMatrix.values[6] + (viewMatrix.values[14] + viewMatrix.values[2] * x) + z * viewMatrix.values[10];
		out[0] = centerX + sx * scaleX / w;
		out[1] = scaleY * sy / w + centerY;
		out[2] = depth;
	}

	@Override
	public void setProjectionMatrix(Matrix4 matrix) {
		projectionMatrix.set(matrix);
		updateTransforms();
	}

	@Override
	public ViewController createViewController() {
		return new SoftwareViewController(this);
	}
	
	Surface createSurface(int width,int height){
		return new SoftwareSurface(width,height);
	}

	   @Override
	   public RenderBuffer createVertexBuffer(int usage,int w){
	       return new SoftwareRenderBuffer(usage,w);
	    }

	   @Override
	   public RenderBuffer createIndexBuffer(int usage,int w,int format){
	        // The index format does not reach the buffer.
	        return new SoftwareRenderBuffer(usage,w);
	    }

    @Override
    public boolean isLocked(){
        return false;
    }

	@Override
	public RendererInfo getCapabilities() {
		return new RendererInfo(0, "Pure Java", 1, "CPU", 0L, false);
	}

	@Override
	void beginUpdate(int a,int b) throws RendererException {
		// beginUpdate and endUpdate differ only in the code passed to the listener, which may be
		// absent.
		canvas.setSize(a,b);
		if(null != listener) listener.notifyChanged(307241709);
	}

	@Override
	void endUpdate(int a,int b) throws RendererException {
		canvas.setSize(a,b);
		if(null != listener) listener.notifyChanged(2128220408);
	}

	@Override
	void setViewTransform(float a, float b, float c, float d, float e, float f) {
		
	}

	@Override
	public void flush(){
		
	}
	@Override
	public void flushDeferred() {
		
	}
	@Override
	void setClipFloats(float a, float b, float c, float d, float e, float f) {
		
	}

	@Override
	public void updateTileState(int a, ColorOverride b) {
		RenderOptions rs;
		for(int i=0;i<tiles.length;i++){
			rs = tiles[i];
			// Saves the colour before overriding it. Calling this twice saves the overridden
			// colour, so a restore goes back only one step.
			rs.savedColor = 1600420761 *rs.color;
			rs.overrideMode = 1290460583*a;
			rs.color= 524572077*b.color;
			rs.overrideValue = 1558340749*b.value;
			rs.overridden = true;
		}
	}
	
    @Override
    void releaseResources(){
        // The context is released only while dirty, so a second call releases nothing. disposed is
        // set on every call.
        if(dirty) {
		context.release(true, false, (byte) -93);
		dirty = false;
	}
        disposed = true;
    }

	@Override
	public void restoreTiles() {
		for(int a=0;a<tiles.length;a++){
			tiles[a].color = 1790879913*tiles[a].savedColor;
			tiles[a].overridden = false;
		}
	}
	   
}
