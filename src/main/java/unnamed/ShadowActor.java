/*
 * Bakes a square sprite for a light or shadow source and stamps it, stretched, at that source's
 * projected screen position. updateLighting runs first: it works out the normalised direction and
 * distance from a point to the source, then sets shadowSize, viewSize, tiltAngle and headingAngle,
 * and clears the cached sprite. The ensure/prepare/load/build methods then rebuild the sprite
 * lazily, according to mode. Mode 0 uses a mask from SpriteLoader. Mode 2 renders the model named
 * by modelId under an orthographic camera. Mode 1 renders a shared sphere mesh over two radial
 * textures. The draw*Shadow methods project the source relative to a target and draw the cached
 * sprite. The sphere, the textures and the savedViewport clip buffer are static, so every instance
 * shares them.
 */
package unnamed;

public class ShadowActor {
	/**
	 * Side length in pixels of the square area the sprite is baked into. It is zero until
	 * updateLighting sets it, and updateLighting keeps it at or below MAX_SCALE.
	 */
	int viewSize;
	/**
	 * In the model path this is the colour passed to setLightDirection. In the shadow path it is
	 * ORed with 0xFF000000 to make the opaque background fill, and any non-zero value also shrinks
	 * the camera scale by 13/16 and adds the ring overlay.
	 */
	final int tint;
	/**
	 * Chooses the bake path in the ensure methods: MODE_SPRITE, MODE_SHADOW or MODE_MODEL. Any
	 * other value never produces a sprite.
	 */
	final int mode;
	/**
	 * Multiplied by maxScale and divided by distance (or by 1024 when absolute) to give
	 * shadowSize.
	 */
	final int baseSize;
	/**
	 * Cached baked image. Null means it must be rebuilt; updateLighting clears it whenever the
	 * size or direction is recomputed.
	 */
	Sprite sprite;
	/**
	 * Side length in screen pixels used by the draw methods. Zero or below 8 means updateLighting
	 * reported the source as not drawable.
	 */
	int shadowSize;
	/**
	 * Length of the offset from the last point given to updateLighting. It is never 0 (clamped to
	 * 1), and it is 1073741823 when absolute is set.
	 */
	int distance;
	/**
	 * When true, posX/posY/posZ are used directly as a direction vector, not as a world position
	 * to subtract from.
	 */
	final boolean absolute;
	final int posZ;
	final int posY;
	final int posX;
	/**
	 * Angle in 14-bit units, 0..16383 after the mask in updateLighting. The shadow path indexes
	 * the sine tables with it directly, so it must stay in that range.
	 */
	int tiltAngle;
	/**
	 * Used as the model id to load in mode 2, as the SpriteLoader id in mode 0, and as the
	 * recolour value for the sphere's colour 0 in mode 1.
	 */
	final int modelId;

	/**
	 * Mode values compared against the mode field by every ensure-style method.
	 */
	static final int MODE_SPRITE = 0;
	static final int MODE_MODEL = 2;
	static final int MODE_SHADOW = 1;
	/**
	 * Height of the sphere's two pole vertices. It matches the 128 radius that the ring vertices
	 * get from a 14-bit table value shifted right by 7.
	 */
	static final int HALF_CIRCLE = 128;
	/**
	 * Used as the divisor in the 13/16 scale shrink applied when tint is non-zero.
	 */
	static final int TEXTURE_DIVISIONS = 16;
	/**
	 * Upper bound for viewSize, so a baked sprite is at most 512 by 512.
	 */
	static final int MAX_SCALE = 512;
	static final int TEXTURE_SIZE_SHIFT = 13;
	static final int MAX_ANGLE = 192;
	/**
	 * Number of longitude steps in initShadowModel. There are SEGMENT_COUNT+1 rings, and each
	 * holds SEGMENT_COUNT-1 vertices.
	 */
	static final int SEGMENT_COUNT = 24;
	static final int SEGMENTS = 24;
	/**
	 * Sphere mesh built once by initShadowModel or buildShadowModel and shared by all instances.
	 * Shadow-mode renders copy it instead of drawing it directly.
	 */
	static RenderModel shadowModel;
	/**
	 * Yaw, pitch and roll are masked to 14 bits and passed to ModelData3.rotate before the model
	 * is built.
	 */
	int yaw;
	int pitch;
	/**
	 * Angle in 14-bit units from atan2 in updateLighting, masked to 0..16383.
	 */
	int headingAngle;
	/**
	 * 128x128 opaque texture whose red channel falls off radially from the centre. It is drawn
	 * full-size under the baked shadow sprite, and its null state is the only guard on rebuilding
	 * both textures.
	 */
	static Sprite shadowTexture;
	/**
	 * 128x128 white texture whose alpha rises from 0 at the centre to 127 at the edge. It is drawn
	 * as a ring over the sphere when tint is set.
	 */
	static Sprite ringTexture;
	/**
	 * Holds the caller's clip rectangle while a bake temporarily narrows it. Every instance writes
	 * the same array, so a bake started inside another bake would overwrite the outer saved clip.
	 */
	static final int[] savedViewport = new int[4];
	int roll;

	/**
	 * Mode-2 bake. It loads the model, lights it from the direction of the given shadow source
	 * expressed in this actor's frame, fits it into a viewSize square, captures the result into
	 * sprite, and restores the caller's camera and clip. If the model cannot be loaded it returns
	 * before touching any renderer state, so sprite stays null and the ensure method returns
	 * false, to retry on a later call.
	 */
	void renderModelView(final Actor2 renderer, final ShadowActor shadow) {
		final ModelData3 modelBuilder = ModelData3.load(ConfigStore.env, this.modelId, 0);
		if (modelBuilder == null) {
			return;
		}

		// The clip must be saved before setClip changes it, because the method ends by restoring
		// exactly these four values.
		renderer.getClip(savedViewport);
		renderer.setClip(0, 0, this.viewSize, this.viewSize);
		renderer.clear(2, 0);
		renderer.fillRect(0, 0, this.viewSize, this.viewSize, 0, 0);

		// Default light vector when no shadow source is passed: straight along +Z, with length
		// 256.
		int lightX = 0;
		int lightY = 0;
		int lightZ = 256;

		// For an absolute source its negated position is the light vector; otherwise it is the
		// offset from the source to this actor.
		if (shadow != null) {
			if (shadow.absolute) {
				lightX = -shadow.posX;
				lightY = -shadow.posY;
				lightZ = -shadow.posZ;
			} else {
				lightX = this.posX - shadow.posX;
				lightY = this.posY - shadow.posY;
				lightZ = this.posZ - shadow.posZ;
			}
		}

		// Rotates the light by minus tiltAngle in the Y/Z plane, into the actor's frame. The mask
		// wraps the negated angle into 0..16383, e.g. tiltAngle 4096 gives index 12288. The
		// products are 14-bit fixed point, so >>14 returns the result to the input scale.
		if (this.tiltAngle != 0) {
			final int idx = -this.tiltAngle & 0x3FFF;
			final int sin = SineTable.SIN_TABLE[idx];
			final int cos = SineTable.COS_TABLE[idx];
			final int tmpY = (lightY * cos - lightZ * sin) >> 14;
			lightZ = (lightY * sin + lightZ * cos) >> 14;
			lightY = tmpY;
		}

		// Then rotates by minus headingAngle in the X/Z plane. The tilt result is used as input,
		// so the order of these two rotations matters.
		if (this.headingAngle != 0) {
			final int idx = -this.headingAngle & 0x3FFF;
			final int sin = SineTable.SIN_TABLE[idx];
			final int cos = SineTable.COS_TABLE[idx];
			final int tmpX = (lightZ * sin + lightX * cos) >> 14;
			lightZ = (lightZ * cos - lightX * sin) >> 14;
			lightX = tmpX;
		}

		renderer.setBrightness(1.0F);
		renderer.setLightDirection(this.tint, 1.0F, 1.0F, lightX, lightY, lightZ);
		// The model's own orientation is applied to the builder before createModel, so the bounds
		// read below already reflect the rotation.
		modelBuilder.rotate(this.pitch & 0x3FFF, this.yaw & 0x3FFF, this.roll & 0x3FFF);

		final RenderModel model = renderer.createModel(modelBuilder, 2048, 0, 64, 768);
		final int modelWidth = model.getMaxX() - model.getMinX();
		final int modelHeight = model.getMaxY() - model.getMinY();
		// The larger of width and height sets the fit, so the model fits the square in both
		// directions.
		final int maxDim = modelWidth > modelHeight ? modelWidth : modelHeight;
		// Camera scale that fits maxDim into viewSize pixels, e.g. viewSize 64 and maxDim 512 give
		// 1024*64/512 = 128. A model with zero width and height would make this integer division
		// throw ArithmeticException.
		final int scale = ((1024 * this.viewSize) / maxDim);

		final RenderContext3 oldCamera = renderer.getCamera();
		final RenderContext3 newCamera = renderer.getSceneCamera();
		// Orthographic projection centred on the middle of the viewSize square, with equal X and Y
		// scale and near and far planes at 50 and 50000.
		newCamera.setOrthographic(this.viewSize / 2, this.viewSize / 2, scale, scale, 50.0F, 50000.0F, renderer.getFramebuffer(981355410).getWidth(), renderer.getFramebuffer(-710748386).getHeight(), 1024.0F);
		renderer.setCamera(newCamera);

		renderer.setModelMatrix(new Transform3());
		final Transform3 mat = renderer.createTransform();
		// Shifts the model so its nearest point sits at depth 50, the near plane, so none of it is
		// cut off.
		mat.translate(0.0F, 0.0F, 50 - model.getMinZ());
		model.render(mat, null, 1);

		// The captured square becomes the cached sprite, and is then drawn back onto the area just
		// cleared.
		this.sprite = renderer.captureSprite(0, 0, this.viewSize, this.viewSize, true);
		this.sprite.draw(0, 0);

		// The camera is restored before the clip, and both are restored whatever was rendered.
		renderer.setCamera(oldCamera);
		renderer.setClip(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
	}

	/**
	 * Shadow-mode bake, following the same steps as drawShadowModel. It needs the shared sphere
	 * and textures, so it builds them first if missing. It then lights a recoloured copy of the
	 * sphere, optionally rings it, captures that as sprite, and draws it over shadowTexture.
	 */
	void drawShadowSprite(final Actor2 renderer, final ShadowActor shadow) {
		ShadowActor.initShadowModel(renderer);
		ShadowActor.ensureShadowTextures(renderer);

		renderer.getClip(savedViewport);
		renderer.setClip(0, 0, this.viewSize, this.viewSize);
		renderer.clear(2, 0);
		// Opaque background in the tint colour, because the high byte is forced to 0xFF.
		renderer.fillRect(0, 0, this.viewSize, this.viewSize, 0xFF000000 | this.tint, 0);

		int offsetX = 0;
		int offsetY = 0;
		int offsetZ = 256;

		if (shadow != null) {
			if (shadow.absolute) {
				offsetX = -shadow.posX;
				offsetY = -shadow.posY;
				offsetZ = -shadow.posZ;
			} else {
				// Unlike the model path, the offset here runs from this actor to the shadow
				// source.
				offsetX = shadow.posX - this.posX;
				offsetY = shadow.posY - this.posY;
				offsetZ = shadow.posZ - this.posZ;
			}
		}

		if (this.tiltAngle != 0) {
			// Indexes the tables with tiltAngle unmasked and un-negated, so it relies on
			// updateLighting having left it in 0..16383.
			final int sinV = SineTable.SIN_TABLE[this.tiltAngle];
			final int cosV = SineTable.COS_TABLE[this.tiltAngle];
			final int newY = (offsetY * cosV - offsetZ * sinV) >> 14;
			offsetZ = (offsetY * sinV + offsetZ * cosV) >> 14;
			offsetY = newY;
		}

		if (this.headingAngle != 0) {
			final int sinV = SineTable.SIN_TABLE[this.headingAngle];
			final int cosV = SineTable.COS_TABLE[this.headingAngle];
			final int newX = (offsetX * cosV + offsetZ * sinV) >> 14;
			offsetZ = (offsetZ * cosV - offsetX * sinV) >> 14;
			offsetX = newX;
		}

		// Works on a copy, so the recolour below never alters the shared shadowModel.
		final RenderModel model = ShadowActor.shadowModel.copy((byte) 0, 51200, true);
		// Replaces the sphere's colour 0 (the colour all its faces were given) with modelId.
		model.recolor((short) 0, (short) this.modelId);

		renderer.setBrightness(1.0F);
		// White light (0xFFFFFF) from the rotated offset direction.
		renderer.setLightDirection(16777215, 1.0F, 1.0F, offsetX, offsetY, offsetZ);

		// The sphere's width alone sets the fit, e.g. viewSize 64 and width 256 give 256. With a
		// non-zero tint the scale drops by 13/16, to 208, leaving a border for the ring.
		int scale = ((1024 * this.viewSize) / (model.getMaxX() - model.getMinX()));
		if (this.tint != 0) {
			scale = (scale * 13) / TEXTURE_DIVISIONS;
		}

		final RenderContext3 oldCamera = renderer.getCamera();
		final RenderContext3 newCamera = renderer.getSceneCamera();
		newCamera.setOrthographic(this.viewSize / 2, this.viewSize / 2, scale, scale, 50.0F, 50000.0F, renderer.getFramebuffer(1170150717).getWidth(), renderer.getFramebuffer(282690670).getHeight(), 1024.0F);
		renderer.setCamera(newCamera);

		renderer.setModelMatrix(new Transform3());
		final Transform3 mat = new Transform3();
		mat.translate(0.0F, 0.0F, 50 - model.getMinZ());
		model.render(mat, null, 1);

		// Ring side is 13/16 of viewSize, centred: for viewSize 64, ringSize is 52 and ringOffset
		// is 6.
		final int ringSize = (this.viewSize * 13) / 16;
		final int ringOffset = (this.viewSize - ringSize) / 2;
		ShadowActor.ringTexture.drawScaled(ringOffset, ringOffset, ringSize, ringSize, 0, 0xFF000000 | this.tint, 1);

		// Only the sphere plus ring is cached; the composite drawn next goes to the framebuffer
		// and is not captured.
		this.sprite = renderer.captureSprite(0, 0, this.viewSize, this.viewSize, true);

		// Redraws the square as a full-size shadowTexture with the captured sprite on top.
		renderer.clear(2, 0);
		renderer.fillRect(0, 0, this.viewSize, this.viewSize, 0, 0);
		ShadowActor.shadowTexture.drawScaled(0, 0, this.viewSize, this.viewSize, 1, 0, 0);
		this.sprite.draw(0, 0);

		renderer.setCamera(oldCamera);
		renderer.setClip(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
	}

	/**
	 * Follows the same steps as drawShadowSprite and drawShadowModel: it lights a recoloured copy
	 * of the shared sphere, captures it as sprite, and composites it over shadowTexture.
	 */
	void drawModelWithShadow(final Actor2 renderer, final ShadowActor shadow) {
		ShadowActor.initShadowModel(renderer);
		ShadowActor.ensureShadowTextures(renderer);

		renderer.getClip(savedViewport);
		renderer.setClip(0, 0, this.viewSize, this.viewSize);
		renderer.clear(2, 0);
		renderer.fillRect(0, 0, this.viewSize, this.viewSize, 0xFF000000 | this.tint, 0);

		int offsetX = 0;
		int offsetY = 0;
		int offsetZ = 256;

		if (shadow != null) {
			if (shadow.absolute) {
				offsetX = -shadow.posX;
				offsetY = -shadow.posY;
				offsetZ = -shadow.posZ;
			} else {
				offsetX = shadow.posX - this.posX;
				offsetY = shadow.posY - this.posY;
				offsetZ = shadow.posZ - this.posZ;
			}
		}

		if (this.tiltAngle != 0) {
			final int sinV = SineTable.SIN_TABLE[this.tiltAngle];
			final int cosV = SineTable.COS_TABLE[this.tiltAngle];
			final int newY = (offsetY * cosV - offsetZ * sinV) >> 14;
			offsetZ = (offsetY * sinV + offsetZ * cosV) >> 14;
			offsetY = newY;
		}

		if (this.headingAngle != 0) {
			final int sinV = SineTable.SIN_TABLE[this.headingAngle];
			final int cosV = SineTable.COS_TABLE[this.headingAngle];
			final int newX = (offsetX * cosV + offsetZ * sinV) >> 14;
			offsetZ = (offsetZ * cosV - offsetX * sinV) >> 14;
			offsetX = newX;
		}

		final RenderModel model = ShadowActor.shadowModel.copy((byte) 0, 51200, true);
		model.recolor((short) 0, (short) this.modelId);

		renderer.setBrightness(1.0F);
		renderer.setLightDirection(16777215, 1.0F, 1.0F, offsetX, offsetY, offsetZ);

		// Scale comes from the sphere's width, shrunk to 13/16 when tint is non-zero, as in
		// drawShadowModel.
		int scale = ((1024 * this.viewSize) / (model.getMaxX() - model.getMinX()));
		if (this.tint != 0) {
			scale = (scale * 13) / TEXTURE_DIVISIONS;
		}

		final RenderContext3 oldCamera = renderer.getCamera();
		final RenderContext3 newCamera = renderer.getSceneCamera();
		newCamera.setOrthographic(this.viewSize / 2, this.viewSize / 2, scale, scale, 50.0F, 50000.0F, renderer.getFramebuffer(-1117394991).getWidth(), renderer.getFramebuffer(-1485658921).getHeight(), 1024.0F);
		renderer.setCamera(newCamera);

		renderer.setModelMatrix(new Transform3());
		final Transform3 mat = new Transform3();
		mat.translate(0.0F, 0.0F, 50 - model.getMinZ());
		model.render(mat, null, 1);

		// Ring side and offset as in drawShadowSprite: viewSize 128 gives a 104-pixel ring at
		// offset 12.
		final int ringSize = (this.viewSize * 13) / 16;
		final int ringOffset = (this.viewSize - ringSize) / 2;
		ShadowActor.ringTexture.drawScaled(ringOffset, ringOffset, ringSize, ringSize, 0, 0xFF000000 | this.tint, 1);

		this.sprite = renderer.captureSprite(0, 0, this.viewSize, this.viewSize, true);

		renderer.clear(2, 0);
		renderer.fillRect(0, 0, this.viewSize, this.viewSize, 0, 0);
		ShadowActor.shadowTexture.drawScaled(0, 0, this.viewSize, this.viewSize, 1, 0, 0);
		this.sprite.draw(0, 0);

		renderer.setCamera(oldCamera);
		renderer.setClip(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
	}

	/**
	 * Follows the same steps as renderModelView. If the model is not loaded it returns with sprite
	 * unchanged; otherwise it leaves the captured model view in sprite and restores the camera and
	 * clip.
	 */
	void renderModelViewAlt(final Actor2 renderer, final ShadowActor shadow) {
		final ModelData3 modelBuilder = ModelData3.load(ConfigStore.env, this.modelId, 0);
		if (modelBuilder == null) {
			return;
		}

		renderer.getClip(savedViewport);
		renderer.setClip(0, 0, this.viewSize, this.viewSize);
		renderer.clear(2, 0);
		renderer.fillRect(0, 0, this.viewSize, this.viewSize, 0, 0);

		int lightX = 0;
		int lightY = 0;
		int lightZ = 256;

		if (shadow != null) {
			if (shadow.absolute) {
				lightX = -shadow.posX;
				lightY = -shadow.posY;
				lightZ = -shadow.posZ;
			} else {
				lightX = this.posX - shadow.posX;
				lightY = this.posY - shadow.posY;
				lightZ = this.posZ - shadow.posZ;
			}
		}

		// Same fixed-point rotation into the actor's frame: minus tilt in Y/Z first, then minus
		// heading in X/Z.
		if (this.tiltAngle != 0) {
			final int idx = -this.tiltAngle & 0x3FFF;
			final int sin = SineTable.SIN_TABLE[idx];
			final int cos = SineTable.COS_TABLE[idx];
			final int tmpY = (lightY * cos - lightZ * sin) >> 14;
			lightZ = (lightY * sin + lightZ * cos) >> 14;
			lightY = tmpY;
		}

		if (this.headingAngle != 0) {
			final int idx = -this.headingAngle & 0x3FFF;
			final int sin = SineTable.SIN_TABLE[idx];
			final int cos = SineTable.COS_TABLE[idx];
			final int tmpX = (lightZ * sin + lightX * cos) >> 14;
			lightZ = (lightZ * cos - lightX * sin) >> 14;
			lightX = tmpX;
		}

		renderer.setBrightness(1.0F);
		renderer.setLightDirection(this.tint, 1.0F, 1.0F, lightX, lightY, lightZ);
		modelBuilder.rotate(this.pitch & 0x3FFF, this.yaw & 0x3FFF, this.roll & 0x3FFF);

		final RenderModel model = renderer.createModel(modelBuilder, 2048, 0, 64, 768);
		final int modelWidth = model.getMaxX() - model.getMinX();
		final int modelHeight = model.getMaxY() - model.getMinY();
		final int maxDim = modelWidth > modelHeight ? modelWidth : modelHeight;
		// Fits the larger of model width and height into viewSize pixels.
		final int scale = ((1024 * this.viewSize) / maxDim);

		final RenderContext3 oldCamera = renderer.getCamera();
		final RenderContext3 newCamera = renderer.getSceneCamera();
		newCamera.setOrthographic(this.viewSize / 2, this.viewSize / 2, scale, scale, 50.0F, 50000.0F, renderer.getFramebuffer(-1939086349).getWidth(), renderer.getFramebuffer(-1843007867).getHeight(), 1024.0F);
		renderer.setCamera(newCamera);

		renderer.setModelMatrix(new Transform3());
		final Transform3 mat = renderer.createTransform();
		mat.translate(0.0F, 0.0F, 50 - model.getMinZ());
		model.render(mat, null, 1);

		this.sprite = renderer.captureSprite(0, 0, this.viewSize, this.viewSize, true);
		this.sprite.draw(0, 0);

		renderer.setCamera(oldCamera);
		renderer.setClip(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
	}

	/**
	 * Follows the same steps as renderModelView: it loads, lights, rotates, fits and captures the
	 * model named by modelId, then restores the caller's camera and clip.
	 */
	void renderModelSprite(final Actor2 renderer, final ShadowActor shadow) {
		final ModelData3 modelBuilder = ModelData3.load(ConfigStore.env, this.modelId, 0);
		if (modelBuilder == null) {
			return;
		}

		renderer.getClip(savedViewport);
		renderer.setClip(0, 0, this.viewSize, this.viewSize);
		renderer.clear(2, 0);
		renderer.fillRect(0, 0, this.viewSize, this.viewSize, 0, 0);

		int lightX = 0;
		int lightY = 0;
		int lightZ = 256;

		if (shadow != null) {
			if (shadow.absolute) {
				lightX = -shadow.posX;
				lightY = -shadow.posY;
				lightZ = -shadow.posZ;
			} else {
				lightX = this.posX - shadow.posX;
				lightY = this.posY - shadow.posY;
				lightZ = this.posZ - shadow.posZ;
			}
		}

		if (this.tiltAngle != 0) {
			final int idx = -this.tiltAngle & 0x3FFF;
			final int sin = SineTable.SIN_TABLE[idx];
			final int cos = SineTable.COS_TABLE[idx];
			// Tilt rotation, Y/Z plane, 14-bit fixed point.
			final int tmpY = (lightY * cos - lightZ * sin) >> 14;
			lightZ = (lightY * sin + lightZ * cos) >> 14;
			lightY = tmpY;
		}

		if (this.headingAngle != 0) {
			final int idx = -this.headingAngle & 0x3FFF;
			final int sin = SineTable.SIN_TABLE[idx];
			final int cos = SineTable.COS_TABLE[idx];
			// Heading rotation, X/Z plane, applied after tilt.
			final int tmpX = (lightZ * sin + lightX * cos) >> 14;
			lightZ = (lightZ * cos - lightX * sin) >> 14;
			lightX = tmpX;
		}

		renderer.setBrightness(1.0F);
		renderer.setLightDirection(this.tint, 1.0F, 1.0F, lightX, lightY, lightZ);
		modelBuilder.rotate(this.pitch & 0x3FFF, this.yaw & 0x3FFF, this.roll & 0x3FFF);

		final RenderModel model = renderer.createModel(modelBuilder, 2048, 0, 64, 768);
		final int modelWidth = model.getMaxX() - model.getMinX();
		final int modelHeight = model.getMaxY() - model.getMinY();
		final int maxDim = modelWidth > modelHeight ? modelWidth : modelHeight;
		final int scale = ((1024 * this.viewSize) / maxDim);

		final RenderContext3 oldCamera = renderer.getCamera();
		final RenderContext3 newCamera = renderer.getSceneCamera();
		newCamera.setOrthographic(this.viewSize / 2, this.viewSize / 2, scale, scale, 50.0F, 50000.0F, renderer.getFramebuffer(-756739793).getWidth(), renderer.getFramebuffer(-113219118).getHeight(), 1024.0F);
		renderer.setCamera(newCamera);

		renderer.setModelMatrix(new Transform3());
		final Transform3 mat = renderer.createTransform();
		// Puts the model's nearest point on the near plane at depth 50.
		mat.translate(0.0F, 0.0F, 50 - model.getMinZ());
		model.render(mat, null, 1);

		this.sprite = renderer.captureSprite(0, 0, this.viewSize, this.viewSize, true);
		this.sprite.draw(0, 0);

		renderer.setCamera(oldCamera);
		renderer.setClip(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
	}

	/**
	 * Shadow-mode bake that the ensure methods call for MODE_SHADOW. It builds the shared sphere
	 * and textures if needed, then lights a copy recoloured to modelId with white light from the
	 * shadow source direction. It captures sphere plus optional ring into sprite and leaves it
	 * composited over shadowTexture in the framebuffer.
	 */
	void drawShadowModel(final Actor2 renderer, final ShadowActor shadow) {
		ShadowActor.initShadowModel(renderer);
		ShadowActor.ensureShadowTextures(renderer);

		renderer.getClip(ShadowActor.savedViewport);
		renderer.setClip(0, 0, this.viewSize, this.viewSize);
		renderer.clear(2, 0);
		renderer.fillRect(0, 0, this.viewSize, this.viewSize, 0xFF000000 | this.tint, 0);

		int lightX = 0;
		int lightY = 0;
		int lightZ = 256;

		if (shadow != null) {
			if (shadow.absolute) {
				lightX = -shadow.posX;
				lightY = -shadow.posY;
				lightZ = -shadow.posZ;
			} else {
				// Offset from this actor to the shadow source, or the source's negated position
				// when it is absolute.
				lightX = shadow.posX - this.posX;
				lightY = shadow.posY - this.posY;
				lightZ = shadow.posZ - this.posZ;
			}
		}

		if (this.tiltAngle != 0) {
			// Direct table index with no mask, so tiltAngle must already be within 0..16383.
			int idx = this.tiltAngle;
			final int sin = SineTable.SIN_TABLE[idx];
			final int cos = SineTable.COS_TABLE[idx];
			final int tmpY = (lightY * cos - lightZ * sin) >> 14;
			lightZ = (lightY * sin + lightZ * cos) >> 14;
			lightY = tmpY;
		}

		if (this.headingAngle != 0) {
			final int idx = this.headingAngle;
			final int sin = SineTable.SIN_TABLE[idx];
			final int cos = SineTable.COS_TABLE[idx];
			final int tmpX = (lightZ * sin + lightX * cos) >> 14;
			lightZ = (lightZ * cos - lightX * sin) >> 14;
			lightX = tmpX;
		}

		final RenderModel model = ShadowActor.shadowModel.copy((byte) 0, 51200, true);
		model.recolor((short) 0, (short) this.modelId);

		renderer.setBrightness(1.0F);
		renderer.setLightDirection(16777215, 1.0F, 1.0F, lightX, lightY, lightZ);

		final int modelWidth = model.getMaxX() - model.getMinX();
		// Camera scale from the sphere's width, e.g. viewSize 32 and width 256 give 128, or 104
		// after the 13/16 shrink when tint is non-zero.
		int scale = (1024 * this.viewSize) / modelWidth;
		if (this.tint != 0) {
			scale = (scale * 13) / 16;
		}

		final RenderContext3 oldCamera = renderer.getCamera();
		final RenderContext3 camera = renderer.getSceneCamera();

		camera.setOrthographic(this.viewSize / 2, this.viewSize / 2, scale, scale, 50.0F, 50000.0F, renderer.getFramebuffer(-1143728304).getWidth(),
			renderer.getFramebuffer(-965396060).getHeight(), 1024.0F);
		renderer.setCamera(camera);
		renderer.setModelMatrix(new Transform3());

		final Transform3 depthMatrix = new Transform3();
		// Pushes the sphere's nearest point to depth 50, matching the near plane set above.
		depthMatrix.translate(0.0F, 0.0F, 50 - model.getMinZ());
		model.render(depthMatrix, null, 1);

		final int ringSize = (this.viewSize * 13) / 16;
		final int ringOffset = (this.viewSize - ringSize) / 2;
		// Opaque version of the tint, passed as the ring's colour.
		final int alpha = 0xFF000000 | this.tint;
		ShadowActor.ringTexture.drawScaled(ringOffset, ringOffset, ringSize, ringSize, 0, alpha, 1);

		// The cache holds the sphere and ring only; the clear, fill and texture draw afterwards
		// change just the framebuffer.
		this.sprite = renderer.captureSprite(0, 0, this.viewSize, this.viewSize, true);
		renderer.clear(2, 0);
		renderer.fillRect(0, 0, this.viewSize, this.viewSize, 0, 0);
		ShadowActor.shadowTexture.drawScaled(0, 0, this.viewSize, this.viewSize, 1, 0, 0);
		this.sprite.draw(0, 0);

		// Restores the camera and then the clip saved at the start, so the caller's view is
		// unchanged.
		renderer.setCamera(oldCamera);
		renderer.setClip(ShadowActor.savedViewport[0], ShadowActor.savedViewport[1], ShadowActor.savedViewport[2],
			ShadowActor.savedViewport[3]);
	}

	/**
	 * Builds the sprite only when none is cached and returns whether one now exists. In
	 * MODE_SPRITE a sprite is made only when the loader's isBlocked check is true. MODE_MODEL can
	 * leave it null if the model is not yet loaded, and unknown modes always do, so false means
	 * try again later.
	 */
	boolean ensureSprite(final Actor2 renderer, final ShadowActor shadow) {
		if (this.sprite == null) {
			if (this.mode == MODE_SPRITE) {
				if (SpriteLoader.sharedHandle.isBlocked(this.modelId, Shape.MEDIUM,
					0.7F, this.viewSize, this.viewSize, false, (byte) -32)) {
					// Pixel array of viewSize by viewSize from the loader, wrapped as the sprite
					// at that same size.
					final int[] pixels = SpriteLoader.sharedHandle.createMaskRow(this.modelId, 0.7F, this.viewSize, this.viewSize, false, 1082292457);
					this.sprite = renderer.createSpriteChecked(pixels, 0, this.viewSize, this.viewSize, this.viewSize, -1978581066);
				}
			} else if (this.mode == MODE_MODEL) {
				this.renderModelView(renderer, shadow);
			} else if (this.mode == MODE_SHADOW) {
				this.drawShadowModel(renderer, shadow);
			}
		}

		return this.sprite != null;
	}

	/**
	 * Same lazy build as ensureSprite: mode 0 from the loader mask, mode 2 through
	 * renderModelView, mode 1 through drawShadowModel. It returns true only if a sprite is cached
	 * afterwards.
	 */
	boolean ensureFrameSprite(final Actor2 renderer, final ShadowActor shadow) {
		if (this.sprite == null) {
			if (this.mode == MODE_SPRITE) {
				if (SpriteLoader.sharedHandle.isBlocked(this.modelId, Shape.MEDIUM,
					0.7F, this.viewSize, this.viewSize, false, (byte) -78)) {
					final int[] pixels = SpriteLoader.sharedHandle.createMaskRow(this.modelId, 0.7F, this.viewSize, this.viewSize, false, 1082292457);
					this.sprite = renderer.createSpriteChecked(pixels, 0, this.viewSize, this.viewSize, this.viewSize, -2146542068);
				}
			} else if (this.mode == MODE_MODEL) {
				this.renderModelView(renderer, shadow);
			} else if (this.mode == MODE_SHADOW) {
				this.drawShadowModel(renderer, shadow);
			}
		}

		return this.sprite != null;
	}

	/**
	 * Recomputes direction, size and angles for the point (posX, posY, posZ) and a size limit
	 * maxScale. It returns false, with sprite cleared, when the result would be under 8 pixels.
	 * Otherwise it returns true with viewSize, tiltAngle and headingAngle updated and sprite
	 * cleared, so the next ensure call re-bakes at the new size and direction.
	 */
	boolean updateLighting(final int posX, final int posY, final int posZ, final int maxScale) {
		int lightX;
		int lightY;
		int lightZ;

		// Relative source: offset from the given point to the source, scaled to length 256. For
		// example (300, 0, 400) gives distance 500 and vector (153, 0, 204).
		if (!this.absolute) {
			lightX = this.posX - posX;
			lightY = this.posY - posY;
			lightZ = this.posZ - posZ;
			this.distance = (int) Math.sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ);
			// Keeps the divisions below from dividing by zero when the point coincides with the
			// source.
			if (this.distance == 0) {
				this.distance = 1;
			}

			lightX = (lightX << 8) / this.distance;
			lightY = (lightY << 8) / this.distance;
			lightZ = (lightZ << 8) / this.distance;
		} else {
			// Absolute source: the stored position is the direction, and distance is set near the
			// int limit because the size formula divides by 1024 instead.
			this.distance = 1073741823;
			lightX = this.posX;
			lightY = this.posY;
			lightZ = this.posZ;
		}

		// Length of the vector times 256. Any non-zero integer vector gives more than 128, so only
		// a zero vector skips normalisation.
		final int magnitude = (int) (Math.sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ) * 256.0);
		if (magnitude > 128) {
			// Rescales to length 256 whatever the input length. For (153, 0, 204) the length is
			// 255 and magnitude 65280, and the components stay (153, 0, 204).
			lightX = (lightX << 16) / magnitude;
			lightY = (lightY << 16) / magnitude;
			lightZ = (lightZ << 16) / magnitude;

			// For example baseSize 100, maxScale 256 and distance 500 give 51 pixels; an absolute
			// source uses 1024 as the divisor instead.
			this.shadowSize = (this.baseSize * maxScale) / (this.absolute ? 1024 : this.distance);
		} else {
			this.shadowSize = 0;
		}

		// Sizes under 8, including the zero-vector case, mark the source undrawable and drop any
		// cached sprite.
		if (this.shadowSize < 8) {
			this.sprite = null;
			return false;
		}

		// Texture size comes from Tier2.nextPowerOfTwo of shadowSize. If that exceeds maxScale,
		// the value Opcodes.highestSetBit returns for maxScale is used, and the result is then
		// capped at MAX_SCALE.
		int scale = Tier2.nextPowerOfTwo(this.shadowSize, -549375894);
		if (scale > maxScale) {
			scale = Opcodes.highestSetBit(maxScale, -651813045);
		}

		if (scale > MAX_SCALE) {
			scale = MAX_SCALE;
		}

		if (scale != this.viewSize) {
			this.viewSize = scale;
		}

		// radians to 14-bit angle units (8192 / PI)
		this.tiltAngle = (int) (Math.asin(lightY / 256.0F) * 2607.5945876176133) & 0x3FFF;
		// Reached only after normalisation, so lightY/256 lies within about ±1 for asin. The &
		// 0x3FFF wraps negative angles into 0..16383, as the shadow path's unmasked table lookups
		// require.
		this.headingAngle = (int) (Math.atan2(lightX, -lightZ) * 2607.5945876176133) & 0x3FFF;
		this.sprite = null;

		return true;
	}

	/**
	 * Short-circuits, so a cached sprite is reported ready without any rebuild being attempted.
	 */
	boolean isReady(final Actor2 renderer, final ShadowActor shadow) {
		return this.sprite != null || this.ensureCachedSprite(renderer, shadow);
	}

	/**
	 * Draws the cached sprite, tinted white with the given alpha, centred on where the source
	 * projects relative to target. Nothing is drawn when no sprite is cached, when the projected
	 * depth is negative, or when the square lies wholly outside the view.
	 */
	void drawBlobShadow(final Actor2 renderer, final int offsetX, final int offsetY, final int viewWidth, final int viewHeight, final int unused1, final int unused2, final int targetX, final int targetY, final int targetZ, final int alpha) {
		if (this.sprite == null) {
			return;
		}

		final float[] projected = new float[3];
		// X and Z differences are shifted by 16 and negated, Y by only 15 and not negated. The
		// shift is done in int before conversion to float, so a difference of 32768 or more in X
		// or Z wraps.
		final float dx = -((this.posX - targetX) << 16);
		final float dy = ((this.posY - targetY) << 15);
		final float dz = -((this.posZ - targetZ) << 16);
		final float[] camCenter = new float[3];
		// The offset is added to the view matrix's translation before projecting, so it is
		// relative to the camera's own position.
		renderer.getViewMatrix().getTranslation(camCenter);
		renderer.projectPoint(dx + camCenter[0], dy + camCenter[1], dz + camCenter[2], projected);

		// A negative third projected component means the point is not in front of the camera, so
		// nothing is drawn.
		if (projected[2] < 0.0F) {
			return;
		}

		// Moves the top-left corner up and left by half shadowSize, so the sprite is centred on
		// the projected point.
		final int screenX = (int) (projected[0] - this.shadowSize / 2);
		final int screenY = (int) (projected[1] - this.shadowSize / 2);

		// Draws only if the shadowSize square overlaps the rectangle from 0,0 to
		// viewWidth,viewHeight.
		if (screenY < viewHeight && screenY + this.shadowSize > 0 && screenX < viewWidth && screenX
			+ this.shadowSize > 0) {
			// Alpha goes in the top byte over white, e.g. alpha 128 gives 0x80FFFFFF. Values above
			// 255 shift bits past the int.
			final int color = 0xFFFFFF | (alpha << 24);
			this.sprite.drawScaled(screenX, screenY, this.shadowSize, this.shadowSize, 0, color, 1);
		}
	}

	/**
	 * Follows the same steps as drawBlobShadow: it projects the source relative to target, centres
	 * the square, tests it against the view and draws the sprite with the given alpha.
	 */
	void drawDotShadow(final Actor2 renderer, final int offsetX, final int offsetY, final int viewWidth, final int viewHeight, final int unused1, final int unused2, final int targetX, final int targetY, final int targetZ, final int alpha) {
		if (this.sprite == null) {
			return;
		}

		final float[] projected = new float[3];
		final float dx = -((this.posX - targetX) << 16);
		final float dy = ((this.posY - targetY) << 15);
		final float dz = -((this.posZ - targetZ) << 16);
		final float[] camCenter = new float[3];
		renderer.getViewMatrix().getTranslation(camCenter);
		renderer.projectPoint(dx + camCenter[0], dy + camCenter[1], dz + camCenter[2], projected);

		if (projected[2] < 0.0F) {
			return;
		}

		final int screenX = (int) (projected[0] - this.shadowSize / 2);
		final int screenY = (int) (projected[1] - this.shadowSize / 2);

		if (screenY < viewHeight && screenY + this.shadowSize > 0 && screenX < viewWidth && screenX
			+ this.shadowSize > 0) {
			final int color = 0xFFFFFF | (alpha << 24);
			this.sprite.drawScaled(screenX, screenY, this.shadowSize, this.shadowSize, 0, color, 1);
		}
	}

	/**
	 * Same projection, centring, visibility test and alpha draw as drawBlobShadow.
	 */
	void drawRingShadow(final Actor2 renderer, final int offsetX, final int offsetY, final int viewWidth, final int viewHeight, final int unused1, final int unused2, final int targetX, final int targetY, final int targetZ, final int alpha) {
		if (this.sprite == null) {
			return;
		}

		final float[] projected = new float[3];
		final float dx = -((this.posX - targetX) << 16);
		final float dy = ((this.posY - targetY) << 15);
		final float dz = -((this.posZ - targetZ) << 16);
		final float[] camCenter = new float[3];
		renderer.getViewMatrix().getTranslation(camCenter);
		renderer.projectPoint(dx + camCenter[0], dy + camCenter[1], dz + camCenter[2], projected);

		// Skips drawing when the projected depth is negative.
		if (projected[2] < 0.0F) {
			return;
		}

		final int screenX = (int) (projected[0] - this.shadowSize / 2);
		final int screenY = (int) (projected[1] - this.shadowSize / 2);

		if (screenY < viewHeight && screenY + this.shadowSize > 0 && screenX < viewWidth && screenX
			+ this.shadowSize > 0) {
			final int color = 0xFFFFFF | (alpha << 24);
			this.sprite.drawScaled(screenX, screenY, this.shadowSize, this.shadowSize, 0, color, 1);
		}
	}

	/**
	 * Same steps as drawBlobShadow; it returns early with no sprite or a negative projected depth.
	 */
	void drawCircleShadow(final Actor2 renderer, final int offsetX, final int offsetY, final int viewWidth, final int viewHeight, final int unused1, final int unused2, final int targetX, final int targetY, final int targetZ, final int alpha) {
		if (this.sprite == null) {
			return;
		}

		final float[] projected = new float[3];
		final float dx = -((this.posX - targetX) << 16);
		final float dy = ((this.posY - targetY) << 15);
		final float dz = -((this.posZ - targetZ) << 16);
		final float[] camCenter = new float[3];
		renderer.getViewMatrix().getTranslation(camCenter);
		renderer.projectPoint(dx + camCenter[0], dy + camCenter[1], dz + camCenter[2], projected);

		if (projected[2] < 0.0F) {
			return;
		}

		final int screenX = (int) (projected[0] - this.shadowSize / 2);
		final int screenY = (int) (projected[1] - this.shadowSize / 2);

		// Overlap test of the centred shadowSize square against the viewWidth by viewHeight area.
		if (screenY < viewHeight && screenY + this.shadowSize > 0 && screenX < viewWidth && screenX
			+ this.shadowSize > 0) {
			final int color = 0xFFFFFF | (alpha << 24);
			this.sprite.drawScaled(screenX, screenY, this.shadowSize, this.shadowSize, 0, color, 1);
		}
	}

	/**
	 * Same steps as drawBlobShadow, with the sprite stretched to shadowSize on both axes.
	 */
	void drawOvalShadow(final Actor2 renderer, final int offsetX, final int offsetY, final int viewWidth, final int viewHeight, final int unused1, final int unused2, final int targetX, final int targetY, final int targetZ, final int alpha) {
		if (this.sprite == null) {
			return;
		}

		final float[] projected = new float[3];
		final float dx = -((this.posX - targetX) << 16);
		final float dy = ((this.posY - targetY) << 15);
		final float dz = -((this.posZ - targetZ) << 16);
		final float[] camCenter = new float[3];
		renderer.getViewMatrix().getTranslation(camCenter);
		renderer.projectPoint(dx + camCenter[0], dy + camCenter[1], dz + camCenter[2], projected);

		if (projected[2] < 0.0F) {
			return;
		}

		final int screenX = (int) (projected[0] - this.shadowSize / 2);
		final int screenY = (int) (projected[1] - this.shadowSize / 2);

		if (screenY < viewHeight && screenY + this.shadowSize > 0 && screenX < viewWidth && screenX
			+ this.shadowSize > 0) {
			final int color = 0xFFFFFF | (alpha << 24);
			this.sprite.drawScaled(screenX, screenY, this.shadowSize, this.shadowSize, 0, color, 1);
		}
	}

	/**
	 * Same steps as drawBlobShadow, including the int shift before float conversion in the
	 * offsets.
	 */
	void drawSoftShadow(final Actor2 renderer, final int offsetX, final int offsetY, final int viewWidth, final int viewHeight, final int unused1, final int unused2, final int targetX, final int targetY, final int targetZ, final int alpha) {
		if (this.sprite == null) {
			return;
		}

		final float[] projected = new float[3];
		final float dx = -((this.posX - targetX) << 16);
		final float dy = ((this.posY - targetY) << 15);
		final float dz = -((this.posZ - targetZ) << 16);
		final float[] camCenter = new float[3];
		renderer.getViewMatrix().getTranslation(camCenter);
		renderer.projectPoint(dx + camCenter[0], dy + camCenter[1], dz + camCenter[2], projected);

		if (projected[2] < 0.0F) {
			return;
		}

		final int screenX = (int) (projected[0] - this.shadowSize / 2);
		final int screenY = (int) (projected[1] - this.shadowSize / 2);

		if (screenY < viewHeight && screenY + this.shadowSize > 0 && screenX < viewWidth && screenX
			+ this.shadowSize > 0) {
			final int color = 0xFFFFFF | (alpha << 24);
			this.sprite.drawScaled(screenX, screenY, this.shadowSize, this.shadowSize, 0, color, 1);
		}
	}

	/**
	 * Same steps as drawBlobShadow; the colour is white with alpha in the top byte.
	 */
	void drawSquareShadow(final Actor2 renderer, final int offsetX, final int offsetY, final int viewWidth, final int viewHeight, final int unused1, final int unused2, final int targetX, final int targetY, final int targetZ, final int alpha) {
		if (this.sprite == null) {
			return;
		}

		final float[] projected = new float[3];
		final float dx = -((this.posX - targetX) << 16);
		final float dy = ((this.posY - targetY) << 15);
		final float dz = -((this.posZ - targetZ) << 16);
		final float[] camCenter = new float[3];
		renderer.getViewMatrix().getTranslation(camCenter);
		renderer.projectPoint(dx + camCenter[0], dy + camCenter[1], dz + camCenter[2], projected);

		if (projected[2] < 0.0F) {
			return;
		}

		final int screenX = (int) (projected[0] - this.shadowSize / 2);
		final int screenY = (int) (projected[1] - this.shadowSize / 2);

		if (screenY < viewHeight && screenY + this.shadowSize > 0 && screenX < viewWidth && screenX
			+ this.shadowSize > 0) {
			final int color = 0xFFFFFF | (alpha << 24);
			this.sprite.drawScaled(screenX, screenY, this.shadowSize, this.shadowSize, 0, color, 1);
		}
	}

	/**
	 * Lazy build called by isReady; it follows the same mode dispatch as ensureSprite and returns
	 * whether a sprite is now cached.
	 */
	boolean ensureCachedSprite(final Actor2 renderer, final ShadowActor shadow) {
		if (this.sprite == null) {
			if (this.mode == MODE_SPRITE) {
				if (SpriteLoader.sharedHandle.isBlocked(this.modelId, Shape.MEDIUM,
					0.7F, this.viewSize, this.viewSize, false, (byte) -29)) {
					final int[] pixels = SpriteLoader.sharedHandle.createMaskRow(this.modelId, 0.7F, this.viewSize, this.viewSize, false, 1082292457);
					this.sprite = renderer.createSpriteChecked(pixels, 0, this.viewSize, this.viewSize, this.viewSize, -2107127318);
				}
			} else if (this.mode == MODE_MODEL) {
				this.renderModelView(renderer, shadow);
			} else if (this.mode == MODE_SHADOW) {
				this.drawShadowModel(renderer, shadow);
			}
		}

		return this.sprite != null;
	}

	/**
	 * Same lazy build as ensureSprite. It does nothing when a sprite is already cached, and
	 * returns true only if one exists afterwards.
	 */
	boolean prepareSprite(final Actor2 renderer, final ShadowActor shadow) {
		if (this.sprite == null) {
			if (this.mode == MODE_SPRITE) {
				if (SpriteLoader.sharedHandle.isBlocked(this.modelId, Shape.MEDIUM,
					0.7F, this.viewSize, this.viewSize, false, (byte) -13)) {
					final int[] pixels = SpriteLoader.sharedHandle.createMaskRow(this.modelId, 0.7F, this.viewSize, this.viewSize, false, 1082292457);
					this.sprite = renderer.createSpriteChecked(pixels, 0, this.viewSize, this.viewSize, this.viewSize, -1844371398);
				}
			} else if (this.mode == MODE_MODEL) {
				this.renderModelView(renderer, shadow);
			} else if (this.mode == MODE_SHADOW) {
				this.drawShadowModel(renderer, shadow);
			}
		}

		return this.sprite != null;
	}

	/**
	 * Same lazy build as ensureSprite: mode 0 from the loader, mode 2 through renderModelView,
	 * mode 1 through drawShadowModel.
	 */
	boolean loadSprite(final Actor2 renderer, final ShadowActor shadow) {
		if (this.sprite == null) {
			if (this.mode == MODE_SPRITE) {
				if (SpriteLoader.sharedHandle.isBlocked(this.modelId, Shape.MEDIUM,
					0.7F, this.viewSize, this.viewSize, false, (byte) -28)) {
					final int[] pixels = SpriteLoader.sharedHandle.createMaskRow(this.modelId, 0.7F, this.viewSize, this.viewSize, false, 1082292457);
					this.sprite = renderer.createSpriteChecked(pixels, 0, this.viewSize, this.viewSize, this.viewSize, -1818322247);
				}
			} else if (this.mode == MODE_MODEL) {
				this.renderModelView(renderer, shadow);
			} else if (this.mode == MODE_SHADOW) {
				this.drawShadowModel(renderer, shadow);
			}
		}

		return this.sprite != null;
	}

	/**
	 * Same lazy build as ensureSprite. An unknown mode leaves sprite null, so the result is false.
	 */
	boolean buildSprite(final Actor2 renderer, final ShadowActor shadow) {
		if (this.sprite == null) {
			if (this.mode == MODE_SPRITE) {
				if (SpriteLoader.sharedHandle.isBlocked(this.modelId, Shape.MEDIUM,
					0.7F, this.viewSize, this.viewSize, false, (byte) -25)) {
					final int[] pixels = SpriteLoader.sharedHandle.createMaskRow(this.modelId, 0.7F, this.viewSize, this.viewSize, false, 1082292457);
					this.sprite = renderer.createSpriteChecked(pixels, 0, this.viewSize, this.viewSize, this.viewSize, -1835947790);
				}
			} else if (this.mode == MODE_MODEL) {
				this.renderModelView(renderer, shadow);
			} else if (this.mode == MODE_SHADOW) {
				this.drawShadowModel(renderer, shadow);
			}
		}

		return this.sprite != null;
	}

	/**
	 * Builds both 128x128 textures once, guarded only by shadowTexture. Only the top-left 64x64
	 * quadrant is computed, and each value is mirrored into all four quadrants through the 127-x
	 * and 127-y indices.
	 */
	static void initShadowTextures(final Actor2 renderer) {
		if (ShadowActor.shadowTexture == null) {
			final int[] alphaPixels = new int[16384];
			final int[] colorPixels = new int[16384];

			for (int y = 0; y < 64; y++) {
				final int dy = (64 - y) * (64 - y);
				final int invY = (128 - y) - 1;
				final int baseIdx = y * 128;
				final int invIdx = invY * 128;

				for (int x = 0; x < 64; x++) {
					final int dx = (64 - x) * (64 - x);
					final int invX = (128 - x) - 1;

					// This is (dx+dy)/16. Intensity is then 2*(256 - that), clamped to 0..255. At
					// the corner (0,0) the sum is 8192, giving 512 and intensity 0. At (16,32) the
					// sum is 3328, giving 208 and intensity 96. At (63,63) the result is 255.
					final int distSq = ((dx + dy) << 8) / 4096;
					int intensity = (((256 - distSq) * 3072) / 1536);

					if (intensity < 0) {
						intensity = 0;
					} else if (intensity > 255) {
						intensity = 255;
					}

					// Half the intensity, so the ring alpha 127 - alpha runs from 0 where
					// intensity is 255 to 127 where it is 0.
					final int alpha = intensity / 2;

					// Opaque pixel with intensity in the red channel and green and blue at zero.
					final int colorVal = (255 << 24) | (intensity << 16);
					colorPixels[invIdx + invX] = colorVal;
					colorPixels[invIdx + x] = colorVal;
					colorPixels[baseIdx + invX] = colorVal;
					colorPixels[baseIdx + x] = colorVal;

					// White pixel whose alpha is highest at the edge and zero near the centre.
					final int alphaVal = ((127 - alpha) << 24) | 0xFFFFFF;
					alphaPixels[invIdx + invX] = alphaVal;
					alphaPixels[invIdx + x] = alphaVal;
					alphaPixels[baseIdx + invX] = alphaVal;
					alphaPixels[baseIdx + x] = alphaVal;
				}
			}

			// Both sprites are created together, so ringTexture exists whenever shadowTexture does
			// after this runs.
			ShadowActor.shadowTexture = renderer.createSpriteChecked(colorPixels, 0, 128, 128, 128, -2081452104);
			ShadowActor.ringTexture = renderer.createSpriteChecked(alphaPixels, 0, 128, 128, 128, -2131759682);
		}
	}

	/**
	 * Drops the shared sphere and shadow texture, so the next init call rebuilds both. ringTexture
	 * keeps its old reference until that rebuild replaces it.
	 */
	static void clearStatics() {
		ShadowActor.shadowModel = null;
		ShadowActor.shadowTexture = null;
	}

	/**
	 * Same effect as clearStatics: shadowModel and shadowTexture become null, and ringTexture is
	 * left as is.
	 */
	static void resetStatics() {
		ShadowActor.shadowModel = null;
		ShadowActor.shadowTexture = null;
	}

	static void releaseStatics() {
		ShadowActor.shadowModel = null;
		ShadowActor.shadowTexture = null;
	}

	static void disposeStatics() {
		ShadowActor.shadowModel = null;
		ShadowActor.shadowTexture = null;
	}

	/**
	 * Builds the shared sphere mesh once. It has two poles at y = ±128 (vertices 0 and 1) and
	 * SEGMENT_COUNT+1 = 25 rings of 23 vertices, 577 vertices in all, within the 580 capacity.
	 * Each adjacent ring pair gets 46 faces, so 24 pairs give the 1104 faces the builder is sized
	 * for.
	 */
	static void initShadowModel(final Actor2 renderer) {
		if (ShadowActor.shadowModel == null) {
			final ModelData3 builder = new ModelData3(580, 1104, 1);
			builder.addComplexFrame((short) 0, (short) 32767, (short) 0, (short) 1024, (short) 1024, (short) 1024, (byte) 0, (byte) 0, (byte) 0);

			builder.getOrAddVertex(0, HALF_CIRCLE, 0);
			builder.getOrAddVertex(0, -HALF_CIRCLE, 0);

			for (int ring = 0; ring <= SEGMENT_COUNT; ring++) {
				// Ring angle in table units: 8192*ring/24, e.g. ring 3 gives 1024.
				final int angle = (8192 * ring) / SEGMENT_COUNT;
				final int sinV = SineTable.SIN_TABLE[angle];
				final int cosV = SineTable.COS_TABLE[angle];

				for (int seg = 1; seg < SEGMENT_COUNT; seg++) {
					final int segAngle = (8192 * seg) / SEGMENT_COUNT;
					// With 14-bit table values, y = cos>>7 and x,z = sin*sin-or-cos>>21 all reach
					// at most 128, matching the pole height.
					final int y = SineTable.COS_TABLE[segAngle] >> 7;
					final int x = (SineTable.SIN_TABLE[segAngle] * cosV) >> 21;
					final int z = -((SineTable.SIN_TABLE[segAngle] * sinV) >> 21);
					builder.getOrAddVertex(x, y, z);
				}

				if (ring > 0) {
					// Face indices are computed, not taken from getOrAddVertex, assuming each call
					// appends one new vertex in order. Ring r then starts at index 2 + 23*r, e.g.
					// ring 2 at 48.
					int prevRingBase = 1 + (23 * (ring - 1)) + 1;
					int currRingBase = prevRingBase + 23;

					// Cap triangle joining pole 0 to the first vertex of the previous and current
					// rings.
					builder.addFace(0, prevRingBase, currRingBase, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);

					// Twenty-two steps, each adding two triangles that fill the quad between
					// neighbouring vertices of the two rings.
					for (int i = 1; i < 23; i++) {
						final int top0 = prevRingBase + 1;
						final int top1 = currRingBase + 1;
						builder.addFace(prevRingBase, top0, currRingBase, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
						builder.addFace(top0, top1, currRingBase, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
						prevRingBase = top0;
						currRingBase = top1;
					}

					// Closing triangle from the last vertices of both rings to pole 1.
					builder.addFace(currRingBase, prevRingBase, 1, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
				}
			}

			// Marks every vertex for rendering and clears the priority, label and texture arrays
			// before the model is created.
			builder.renderCount = builder.vertexCount;
			builder.facePriority = null;
			builder.faceLabel = null;
			builder.faceTexture = null;

			ShadowActor.shadowModel = renderer.createModel(builder, 51200, 33, 64, 768);
		}
	}

	/**
	 * Builds the same shared sphere as initShadowModel, using SEGMENTS (also 24), and only when
	 * shadowModel is null: 577 vertices and 1104 faces.
	 */
	static void buildShadowModel(final Actor2 renderer) {
		if (ShadowActor.shadowModel == null) {
			final ModelData3 builder = new ModelData3(580, 1104, 1);
			builder.addComplexFrame((short) 0, (short) 32767, (short) 0, (short) 1024, (short) 1024, (short) 1024, (byte) 0, (byte) 0, (byte) 0);

			builder.getOrAddVertex(0, HALF_CIRCLE, 0);
			builder.getOrAddVertex(0, -HALF_CIRCLE, 0);

			for (int ring = 0; ring <= SEGMENTS; ring++) {
				final int angleIdx = (8192 * ring) / SEGMENTS;
				final int sinV = SineTable.SIN_TABLE[angleIdx];
				final int cosV = SineTable.COS_TABLE[angleIdx];

				for (int seg = 1; seg < SEGMENTS; seg++) {
					final int segIdx = (8192 * seg) / SEGMENTS;
					final int py = SineTable.COS_TABLE[segIdx] >> 7;
					final int px = (SineTable.SIN_TABLE[segIdx] * cosV) >> 21;
					final int pz = -((SineTable.SIN_TABLE[segIdx] * sinV) >> 21);
					builder.getOrAddVertex(px, py, pz);
				}

				if (ring > 0) {
					// Index of the previous ring's first vertex: 2 + 23*(ring-1), e.g. ring 1
					// gives 2 and its own ring starts at 25.
					int prevBase = 1 + (23 * (ring - 1)) + 1;
					int currBase = prevBase + 23;

					builder.addFace(0, prevBase, currBase, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);

					// Quad strip of 22 steps, two triangles each, between the two rings.
					for (int pt = 1; pt < 23; pt++) {
						final int nextPrev = prevBase + 1;
						final int nextCurr = currBase + 1;
						builder.addFace(prevBase, nextPrev, currBase, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
						builder.addFace(nextPrev, nextCurr, currBase, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
						prevBase = nextPrev;
						currBase = nextCurr;
					}

					// Triangle closing the strip onto pole 1.
					builder.addFace(currBase, prevBase, 1, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
				}
			}

			builder.renderCount = builder.vertexCount;
			builder.facePriority = null;
			builder.faceLabel = null;
			builder.faceTexture = null;

			ShadowActor.shadowModel = renderer.createModel(builder, 51200, 33, 64, 768);
		}
	}

	/**
	 * Builds shadowTexture and ringTexture with the same radial formula and four-way mirroring as
	 * initShadowTextures; the shadow-mode bakes call it before drawing.
	 */
	static void ensureShadowTextures(final Actor2 renderer) {
		if (ShadowActor.shadowTexture == null) {
			final int[] alphaPixels = new int[16384];
			final int[] colorPixels = new int[16384];

			for (int y = 0; y < 64; y++) {
				final int dy = (64 - y) * (64 - y);
				final int invY = (128 - y) - 1;
				final int baseIdx = y * 128;
				final int invIdx = invY * 128;

				for (int x = 0; x < 64; x++) {
					final int dx = (64 - x) * (64 - x);
					final int invX = (128 - x) - 1;

					// (dx+dy)/16, scaled to intensity 2*(256 - distSq) and clamped to 0..255, so
					// pixels 64 or more from the centre get 0.
					final int distSq = ((dx + dy) << 8) / 4096;
					int intensity = (((256 - distSq) * 3072) / 1536);

					if (intensity < 0) {
						intensity = 0;
					} else if (intensity > 255) {
						intensity = 255;
					}

					// Ring alpha becomes 127 minus half the intensity, 0 at the bright centre.
					final int alpha = intensity / 2;

					final int colorVal = (255 << 24) | (intensity << 16);
					colorPixels[invIdx + invX] = colorVal;
					colorPixels[invIdx + x] = colorVal;
					colorPixels[baseIdx + invX] = colorVal;
					colorPixels[baseIdx + x] = colorVal;

					final int alphaVal = ((127 - alpha) << 24) | 0xFFFFFF;
					alphaPixels[invIdx + invX] = alphaVal;
					alphaPixels[invIdx + x] = alphaVal;
					alphaPixels[baseIdx + invX] = alphaVal;
					alphaPixels[baseIdx + x] = alphaVal;
				}
			}

			ShadowActor.shadowTexture = renderer.createSpriteChecked(colorPixels, 0, 128, 128, 128, -2100039943);
			ShadowActor.ringTexture = renderer.createSpriteChecked(alphaPixels, 0, 128, 128, 128, -1954621005);
		}
	}

	/**
	 * Same one-time texture build as initShadowTextures, skipped when shadowTexture already
	 * exists.
	 */
	static void createShadowTextures(final Actor2 renderer) {
		if (ShadowActor.shadowTexture == null) {
			final int[] alphaPixels = new int[16384];
			final int[] colorPixels = new int[16384];

			for (int y = 0; y < 64; y++) {
				final int dy = (64 - y) * (64 - y);
				final int invY = (128 - y) - 1;
				final int baseIdx = y * 128;
				final int invIdx = invY * 128;

				for (int x = 0; x < 64; x++) {
					final int dx = (64 - x) * (64 - x);
					final int invX = (128 - x) - 1;

					// Squared distance from the centre divided by 16: for x=32, y=48 the sum is
					// 1280, giving 80 and intensity 352, clamped to 255.
					final int distSq = ((dx + dy) << 8) / 4096;
					int intensity = (((256 - distSq) * 3072) / 1536);

					if (intensity < 0) {
						intensity = 0;
					} else if (intensity > 255) {
						intensity = 255;
					}

					final int alpha = intensity / 2;

					final int colorVal = (255 << 24) | (intensity << 16);
					colorPixels[invIdx + invX] = colorVal;
					colorPixels[invIdx + x] = colorVal;
					colorPixels[baseIdx + invX] = colorVal;
					colorPixels[baseIdx + x] = colorVal;

					final int alphaVal = ((127 - alpha) << 24) | 0xFFFFFF;
					alphaPixels[invIdx + invX] = alphaVal;
					alphaPixels[invIdx + x] = alphaVal;
					alphaPixels[baseIdx + invX] = alphaVal;
					alphaPixels[baseIdx + x] = alphaVal;
				}
			}

			ShadowActor.shadowTexture = renderer.createSpriteChecked(colorPixels, 0, 128, 128, 128, -2144269635);
			ShadowActor.ringTexture = renderer.createSpriteChecked(alphaPixels, 0, 128, 128, 128, -1958601654);
		}
	}

	/**
	 * Same one-time texture build as initShadowTextures: the top-left quadrant is computed and
	 * mirrored into a 128x128 colour texture and an alpha ring texture.
	 */
	static void prepareShadowTextures(final Actor2 renderer) {
		if (ShadowActor.shadowTexture == null) {
			final int[] alphaPixels = new int[16384];
			final int[] colorPixels = new int[16384];

			for (int y = 0; y < 64; y++) {
				final int dy = (64 - y) * (64 - y);
				final int invY = (128 - y) - 1;
				final int baseIdx = y * 128;
				final int invIdx = invY * 128;

				for (int x = 0; x < 64; x++) {
					final int dx = (64 - x) * (64 - x);
					final int invX = (128 - x) - 1;

					final int distSq = ((dx + dy) << 8) / 4096;
					int intensity = (((256 - distSq) * 3072) / 1536);

					if (intensity < 0) {
						intensity = 0;
					} else if (intensity > 255) {
						intensity = 255;
					}

					final int alpha = intensity / 2;

					// Red-only opaque pixel, written to the four mirrored positions.
					final int colorVal = (255 << 24) | (intensity << 16);
					colorPixels[invIdx + invX] = colorVal;
					colorPixels[invIdx + x] = colorVal;
					colorPixels[baseIdx + invX] = colorVal;
					colorPixels[baseIdx + x] = colorVal;

					final int alphaVal = ((127 - alpha) << 24) | 0xFFFFFF;
					alphaPixels[invIdx + invX] = alphaVal;
					alphaPixels[invIdx + x] = alphaVal;
					alphaPixels[baseIdx + invX] = alphaVal;
					alphaPixels[baseIdx + x] = alphaVal;
				}
			}

			ShadowActor.shadowTexture = renderer.createSpriteChecked(colorPixels, 0, 128, 128, 128, -1848678352);
			ShadowActor.ringTexture = renderer.createSpriteChecked(alphaPixels, 0, 128, 128, 128, -1872977321);
		}
	}

	/**
	 * Same one-time texture build as initShadowTextures, guarded by shadowTexture being null.
	 */
	static void loadShadowTextures(final Actor2 renderer) {
		if (ShadowActor.shadowTexture == null) {
			final int[] alphaPixels = new int[16384];
			final int[] colorPixels = new int[16384];

			for (int y = 0; y < 64; y++) {
				final int dy = (64 - y) * (64 - y);
				final int invY = (128 - y) - 1;
				final int baseIdx = y * 128;
				final int invIdx = invY * 128;

				for (int x = 0; x < 64; x++) {
					final int dx = (64 - x) * (64 - x);
					final int invX = (128 - x) - 1;

					final int distSq = ((dx + dy) << 8) / 4096;
					int intensity = (((256 - distSq) * 3072) / 1536);

					if (intensity < 0) {
						intensity = 0;
					} else if (intensity > 255) {
						intensity = 255;
					}

					final int alpha = intensity / 2;

					final int colorVal = (255 << 24) | (intensity << 16);
					colorPixels[invIdx + invX] = colorVal;
					colorPixels[invIdx + x] = colorVal;
					colorPixels[baseIdx + invX] = colorVal;
					colorPixels[baseIdx + x] = colorVal;

					// White with alpha 127 - intensity/2, written to all four mirrored positions.
					final int alphaVal = ((127 - alpha) << 24) | 0xFFFFFF;
					alphaPixels[invIdx + invX] = alphaVal;
					alphaPixels[invIdx + x] = alphaVal;
					alphaPixels[baseIdx + invX] = alphaVal;
					alphaPixels[baseIdx + x] = alphaVal;
				}
			}

			ShadowActor.shadowTexture = renderer.createSpriteChecked(colorPixels, 0, 128, 128, 128, -1841274997);
			ShadowActor.ringTexture = renderer.createSpriteChecked(alphaPixels, 0, 128, 128, 128, -1916223515);
		}
	}

	/**
	 * Same one-time texture build as initShadowTextures, replacing both texture references when
	 * shadowTexture is null.
	 */
	static void buildShadowTextures(final Actor2 renderer) {
		if (ShadowActor.shadowTexture == null) {
			final int[] alphaPixels = new int[16384];
			final int[] colorPixels = new int[16384];

			for (int y = 0; y < 64; y++) {
				final int dy = (64 - y) * (64 - y);
				final int invY = (128 - y) - 1;
				final int baseIdx = y * 128;
				final int invIdx = invY * 128;

				for (int x = 0; x < 64; x++) {
					final int dx = (64 - x) * (64 - x);
					final int invX = (128 - x) - 1;

					// (dx+dy)/16. A result of 128 or less clamps to full intensity, and 256 or
					// more to zero.
					final int distSq = ((dx + dy) << 8) / 4096;
					int intensity = (((256 - distSq) * 3072) / 1536);

					if (intensity < 0) {
						intensity = 0;
					} else if (intensity > 255) {
						intensity = 255;
					}

					final int alpha = intensity / 2;

					final int colorVal = (255 << 24) | (intensity << 16);
					colorPixels[invIdx + invX] = colorVal;
					colorPixels[invIdx + x] = colorVal;
					colorPixels[baseIdx + invX] = colorVal;
					colorPixels[baseIdx + x] = colorVal;

					final int alphaVal = ((127 - alpha) << 24) | 0xFFFFFF;
					alphaPixels[invIdx + invX] = alphaVal;
					alphaPixels[invIdx + x] = alphaVal;
					alphaPixels[baseIdx + invX] = alphaVal;
					alphaPixels[baseIdx + x] = alphaVal;
				}
			}

			ShadowActor.shadowTexture = renderer.createSpriteChecked(colorPixels, 0, 128, 128, 128, -1901041746);
			ShadowActor.ringTexture = renderer.createSpriteChecked(alphaPixels, 0, 128, 128, 128, -1878253574);
		}
	}

	/**
	 * Stores the fixed source parameters and the model orientation. viewSize, shadowSize, the
	 * angles and sprite keep their defaults until updateLighting and an ensure method run, in that
	 * order.
	 */
	public ShadowActor(final int mode, final int modelId, final int posX, final int posY, final int posZ, final int baseSize, final int tint, final boolean absolute, final int pitch, final int yaw, final int roll) {
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		this.absolute = absolute;
		this.modelId = modelId;
		this.tint = tint;
		this.baseSize = baseSize;
		this.mode = mode;
		this.pitch = pitch;
		this.yaw = yaw;
		this.roll = roll;
	}
}
