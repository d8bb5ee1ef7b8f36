/*
 * Places a model-backed object in the world and keeps its orientation in step with the terrain
 * below it. Its state is decoded from a ByteBuffer2 (setTarget, clearTarget(ByteBuffer2),
 * applySetting), where the model comes from the loader, or is passed in directly by the assign
 * methods. Each render method runs updateTracking, which bisects the pitch of transform against
 * bilinearly interpolated collisionGrid heights. Then buildRotation adds an optional yaw taken
 * from the model, rotation joins that with the owner's orientation, anchor is refreshed from the
 * model layer, and owner.applyPoseFull receives target, anchor and velocity. The getters turn
 * target plus the rotated offset into tiles, sprite positions or coordinate arrays.
 */
package unnamed;

import unnamed.CameraController;
import unnamed.Position;
import unnamed.Registry;
import unnamed.ScriptState;
import unnamed.Transform;
import unnamed.Transform2;
import unnamed.Vector3;
import unnamed.ByteBuffer2;
import unnamed.ErrorWrapper;
import unnamed.HostPinger;

public class TurretEntity extends TerrainRenderer3 {
	/**
	 * Supplies the layer (tile plane and world position), the frame direction and the sprite
	 * rotation; when null, every render method and both refresh methods do nothing.
	 */
	SceneNodeSource model;
	/**
	 * Local offset that is rotated and added to anchor (for height sampling) or to target (for
	 * getSurface and the getters); it is filled from the stream or the assign methods.
	 */
	final Vector3 offset = new Vector3();
	/**
	 * Base orientation read from the stream; updateTracking pitches it in place, and buildRotation
	 * copies it before adding yaw.
	 */
	public final Transform2 transform = new Transform2();
	/**
	 * When true, buildRotation turns the copy of transform about the vertical axis toward the
	 * model's frame direction; the stream sets it only when its byte equals 1.
	 */
	boolean enabled;
	/**
	 * Stored multiplied by a constant factor and read back in buildRotation through another factor
	 * as the minimum length a frame direction must reach before it is used.
	 */
	int minHeight = 1594535272;
	/**
	 * Plane of the model layer, stored with a constant factor; every reader multiplies it by
	 * 345153467 before comparing or building a Transform.
	 */
	int level;
	/**
	 * Starts as NaN and is never written in this class, only passed to owner.applyPoseFull and
	 * returned by getTarget(byte); while target.x is NaN, isEnabled, isDirty and isVisible all
	 * report false.
	 */
	final Vector3 target = new Vector3(Float.NaN, Float.NaN, Float.NaN);
	/**
	 * Starts as NaN and is refreshed only at the end of each render, so height sampling during
	 * updateTracking uses the anchor from the previous render.
	 */
	final Vector3 anchor = new Vector3(Float.NaN, Float.NaN, Float.NaN);
	/**
	 * Passed to owner.applyPoseFull on every render; this class never assigns it.
	 */
	final Vector3 velocity = new Vector3();
	/**
	 * World rotation: the yawed copy of transform combined with the owner's orientation;
	 * getSurface and all position getters rotate offset by it.
	 */
	final Transform2 rotation = new Transform2();

	@Override
	public float getScale(int dummy) {
		try {
			return 0.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.c(" + ')');
		}
	}

	@Override
	public float getHeight() {
		return 0.0F;
	}

	public TurretEntity(CameraController cameraController) {
		super(cameraController);
	}

	@Override
	public void setTarget(ByteBuffer2 stream) {
		// Field order here is the wire layout: a type byte for MapUtil.findByType, an unsigned
		// short pose index, offset, transform, an enabled byte, then an unsigned short for
		// minHeight. Reordering any read shifts all later fields; a flag of 2 or 0 leaves enabled
		// false.
		GameMode2 defaultPose = MapUtil.findByType(stream.readUnsignedByte((byte)32), (byte)-52);
		int poseIndex = stream.readUnsignedShort((byte)78);
		offset.readFrom(stream);
		transform.readFromStream(stream);
		int flag = stream.readUnsignedByte((byte)-60);
		if (flag == 1) {
			enabled = true;
		} else {
			enabled = false;
		}

		minHeight = stream.readUnsignedShort((byte)114) * 931390645;
		// The model is looked up only after every field is read, using the decoded type and pose
		// index, and it replaces any previous model.
		model = HostPinger.getModelLoader(-1891542263).lookup(defaultPose, poseIndex, (short)8192);
	}

	@Override
	public void clearTarget(ByteBuffer2 stream) {
		// Reads the same layout and sets the same fields as setTarget; nothing is cleared,
		// everything is overwritten from the stream.
		GameMode2 defaultPose = MapUtil.findByType(stream.readUnsignedByte((byte)-102), (byte)-60);
		int poseIndex = stream.readUnsignedShort((byte)25);
		offset.readFrom(stream);
		transform.readFromStream(stream);
		int flag = stream.readUnsignedByte((byte)37);
		if (flag == 1) {
			enabled = true;
		} else {
			enabled = false;
		}

		minHeight = stream.readUnsignedShort((byte)38) * 931390645;
		model = HostPinger.getModelLoader(-1891542263).lookup(defaultPose, poseIndex, (short)8192);
	}

	@Override
	public void renderLayer(float frameDelta, int[][][] collisionGrid, Frame2 collision2d, int gridX, int gridY, int extra) {
		// Order matters: tracking pitches transform first, so buildRotation copies the adjusted
		// orientation, and anchor is updated only after the rotation is fixed.
		try {
			if (null != model) {
				updateTracking(collisionGrid, collision2d, gridX, gridY, -1478503972);
				Transform2 transform0 = buildRotation(1397949291);
				rotation.combine(transform0, this.owner.buildOrientation());
				// If combining with the owner's orientation leaves a NaN x component, rotation
				// falls back to the entity's own yawed transform so the getters never rotate
				// offset by NaN.
				if (Float.isNaN(rotation.x)) {
					rotation.copyFrom(transform0);
				}

				// The pooled copy from buildRotation is returned here once rotation holds its
				// values; it must not be used afterwards.
				transform0.release();
				anchor.assign(model.getLayer(823460751).toTileWithIndex(-678851500));
				this.owner.applyPoseFull(true, frameDelta, target, this.owner.buildViewMatrix((byte)26), anchor, velocity, (byte)56);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.p(" + ')');
		}
	}

	@Override
	public void renderPass(float frameDelta, int[][][] collisionGrid, Frame2 collision2d, int gridX, int gridY) {
		// Same sequence as renderLayer (track, rotate, fall back on NaN, release, refresh anchor,
		// apply pose) but without wrapping runtime exceptions.
		if (null != model) {
			updateTracking(collisionGrid, collision2d, gridX, gridY, 1025891261);
			Transform2 transform0 = buildRotation(-1469520550);
			rotation.combine(transform0, this.owner.buildOrientation());
			if (Float.isNaN(rotation.x)) {
				rotation.copyFrom(transform0);
			}

			transform0.release();
			anchor.assign(model.getLayer(2128489153).toTileWithIndex(1133012485));
			this.owner.applyPoseFull(true, frameDelta, target, this.owner.buildViewMatrix((byte)80), anchor, velocity, (byte)56);
		}
	}

	@Override
	public void renderOverlay(float frameDelta, int[][][] collisionGrid, Frame2 collision2d, int gridX, int gridY) {
		// Same sequence as renderPass; only the constant arguments differ.
		if (null != model) {
			updateTracking(collisionGrid, collision2d, gridX, gridY, -1719871041);
			Transform2 transform0 = buildRotation(-337598863);
			rotation.combine(transform0, this.owner.buildOrientation());
			if (Float.isNaN(rotation.x)) {
				rotation.copyFrom(transform0);
			}

			transform0.release();
			anchor.assign(model.getLayer(1832300533).toTileWithIndex(1259181372));
			this.owner.applyPoseFull(true, frameDelta, target, this.owner.buildViewMatrix((byte)111), anchor, velocity, (byte)56);
		}
	}

	@Override
	public void renderShadow(float frameDelta, int[][][] collisionGrid, Frame2 collision2d, int gridX, int gridY) {
		// Same sequence as renderPass; a null model skips the whole update, leaving rotation and
		// anchor from the previous call.
		if (null != model) {
			updateTracking(collisionGrid, collision2d, gridX, gridY, -1321204012);
			Transform2 transform0 = buildRotation(-1812482651);
			rotation.combine(transform0, this.owner.buildOrientation());
			if (Float.isNaN(rotation.x)) {
				rotation.copyFrom(transform0);
			}

			transform0.release();
			anchor.assign(model.getLayer(-216766155).toTileWithIndex(-138148437));
			this.owner.applyPoseFull(true, frameDelta, target, this.owner.buildViewMatrix((byte)103), anchor, velocity, (byte)56);
		}
	}

	@Override
	public void renderHighlight(float frameDelta, int[][][] collisionGrid, Frame2 collision2d, int gridX, int gridY) {
		// Same sequence as renderPass, including the NaN fallback for rotation.
		if (null != model) {
			updateTracking(collisionGrid, collision2d, gridX, gridY, 47882648);
			Transform2 transform0 = buildRotation(-1045472106);
			rotation.combine(transform0, this.owner.buildOrientation());
			if (Float.isNaN(rotation.x)) {
				rotation.copyFrom(transform0);
			}

			transform0.release();
			anchor.assign(model.getLayer(-772310579).toTileWithIndex(219934403));
			this.owner.applyPoseFull(true, frameDelta, target, this.owner.buildViewMatrix((byte)121), anchor, velocity, (byte)56);
		}
	}

	@Override
	public void renderWater(float frameDelta, int[][][] collisionGrid, Frame2 collision2d, int gridX, int gridY) {
		// Same sequence as renderPass; velocity and target are handed to the owner unchanged by
		// this method.
		if (null != model) {
			updateTracking(collisionGrid, collision2d, gridX, gridY, 1755526236);
			Transform2 transform0 = buildRotation(1779399612);
			rotation.combine(transform0, this.owner.buildOrientation());
			if (Float.isNaN(rotation.x)) {
				rotation.copyFrom(transform0);
			}

			transform0.release();
			anchor.assign(model.getLayer(395684587).toTileWithIndex(-1427382507));
			this.owner.applyPoseFull(true, frameDelta, target, this.owner.buildViewMatrix((byte)84), anchor, velocity, (byte)56);
		}
	}

	public void assignTarget(SceneNodeSource entityModel, Vector3 locationCopy, Transform2 rotationCopy, boolean enabled, int minHeight, int[][][] collisionGrid, Frame2 collision2d, int gridBaseX, int gridBaseY, int extra) {
		// model must be non-null, because getLayer is called on it directly to derive level before
		// tracking runs.
		try {
			this.model = entityModel;
			// Values are written into the existing offset and transform objects, which are final,
			// so holders of getOffset() and similar getters see the new values.
			this.offset.assign(locationCopy);
			this.transform.copyFrom(rotationCopy);
			this.enabled = enabled;
			this.minHeight = minHeight * 931390645;
			this.level = this.model.getLayer(-748822358).plane * -1171800653;
			// Tracking runs right away so transform is pitched to the terrain before the first
			// render; it does nothing while target.x is NaN.
			this.updateTracking(collisionGrid, collision2d, gridBaseX, gridBaseY, -2141540033);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.ac(" + ')');
		}
	}

	public void assignTargetAlt(SceneNodeSource entityModel, Vector3 locationCopy, Transform2 rotationCopy, boolean enabled, int minHeight, int[][][] collisionGrid, Frame2 collision2d, int gridBaseX, int gridBaseY) {
		// Same effect as assignTarget, without wrapping runtime exceptions.
		this.model = entityModel;
		this.offset.assign(locationCopy);
		this.transform.copyFrom(rotationCopy);
		this.enabled = enabled;
		this.minHeight = minHeight * 931390645;
		this.level = this.model.getLayer(227206411).plane * -1171800653;
		this.updateTracking(collisionGrid, collision2d, gridBaseX, gridBaseY, 482401505);
	}

	public void reassignTarget(SceneNodeSource entityModel, Vector3 locationCopy, Transform2 rotationCopy, boolean enabled, int minHeight, int[][][] collisionGrid, Frame2 collision2d, int gridBaseX, int gridBaseY) {
		// Same effect as assignTargetAlt: every field is overwritten and tracking runs once.
		this.model = entityModel;
		this.offset.assign(locationCopy);
		this.transform.copyFrom(rotationCopy);
		this.enabled = enabled;
		this.minHeight = minHeight * 931390645;
		this.level = this.model.getLayer(-48222595).plane * -1171800653;
		this.updateTracking(collisionGrid, collision2d, gridBaseX, gridBaseY, 1549881341);
	}

	public void refreshTarget(byte dummy) {
		try {
			// Re-resolves the model through the loader using its own slot and offset index, so a
			// reloaded definition replaces the held instance; a null model is left as is.
			if (null != this.model) {
				this.model = HostPinger.getModelLoader(-1891542263).lookup(this.model.getSlot(-2037509476), this.model.getOffsetAt(-2143100930), (short)8192);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.ak(" + ')');
		}
	}

	public void clearTarget() {
		// Same re-lookup as refreshTarget, without exception wrapping.
		if (null != this.model) {
			this.model = HostPinger.getModelLoader(-1891542263).lookup(this.model.getSlot(1820578673), this.model.getOffsetAt(-2135209033), (short)8192);
		}
	}

	void trackTarget(int[][][] collisionGrid, Frame2 collision2d, int gridX, int gridY) {
		// Same algorithm as updateTracking without the exception wrapper; it runs only when target
		// is set and the owner allows yaw or pitch.
		if (this.isEnabled((byte)53) && (this.owner.isYawAllowed(387017611) || this.owner.canPitch((byte)-106))) {
			Transform model0 = this.model.getLayer(-737151481);
			this.level = model0.plane * -1171800653;
			boolean currentEnabled = true;
			int trackingLevel = 345153467 * this.level;
			// Level 3 never samples one plane higher; other levels move up one plane when the
			// model's tile is blocked in collision2d.
			if (3 == 345153467 * this.level) {
				currentEnabled = false;
			} else if (null != collision2d) {
				int localX = model0.worldX * 72499571 - gridX >> 9;
				int localY = 2087474673 * model0.worldZ - gridY >> 9;
				if (collision2d.isBlockedLayer(localX, localY, 221721348)) {
					trackingLevel = this.level * 345153467 + 1;
					currentEnabled = false;
				}
			}

			if (this.owner.canPitch((byte)-41) && collisionGrid != null) {
				float groundHeight = this.sampleHeightAt(collisionGrid, collision2d, gridX, gridY, trackingLevel, currentEnabled, (byte)0);
				if (Float.isNaN(groundHeight)) {
					return;
				}

				// Same bisection as in updateTracking: each step halves and the pitch turns about
				// the local x axis.
				if (groundHeight > 0.0F) {
					// Bisect the pitch angle over ten steps until the sample point sits on the ground
					float baseHigh = 3.1415927F;
					float baseNorm = 0.0F;
					Vector3 forward = Vector3.obtainXYZ(0.0F, 0.0F, 1.0F);
					forward.rotateBy(this.transform);
					Vector3 flat = Vector3.obtainXYZ(forward.x, 0.0F, forward.z);
					flat.normalize();
					baseNorm = Vector3.angleBetween(forward, flat);

					for(int i = 0; i < 10; ++i) {
						float step = (baseHigh + baseNorm) / 2.0F - baseNorm;
						float signedStep = step;
						if (groundHeight > 0.0F) {
							signedStep = -step;
						}

						Vector3 axis = Vector3.obtainXYZ(1.0F, 0.0F, 0.0F);
						axis.rotateBy(this.transform);
						Transform2 delta = Transform2.obtainDefault();
						delta.setAxisAngleVec(axis, signedStep);
						this.transform.multiply(delta);
						this.transform.normalize();
						axis.release();
						delta.release();
						groundHeight = this.sampleHeightAt(collisionGrid, collision2d, gridX, gridY, trackingLevel, currentEnabled, (byte)0);
						if (Float.isNaN(groundHeight)) {
							return;
						}

						if (groundHeight > 0.0F) {
							baseNorm += step;
						} else {
							baseHigh -= step;
						}
					}
				}
			}
		}
	}

	void trackTargetAlt(int[][][] collisionGrid, Frame2 collision2d, int gridX, int gridY) {
		// Identical to trackTarget, including the early returns on NaN samples.
		if (this.isEnabled((byte)-9) && (this.owner.isYawAllowed(1853934998) || this.owner.canPitch((byte)-12))) {
			Transform model0 = this.model.getLayer(2039871688);
			this.level = model0.plane * -1171800653;
			boolean currentEnabled = true;
			int trackingLevel = 345153467 * this.level;
			if (3 == 345153467 * this.level) {
				currentEnabled = false;
			} else if (null != collision2d) {
				int localX = model0.worldX * 72499571 - gridX >> 9;
				int localY = 2087474673 * model0.worldZ - gridY >> 9;
				if (collision2d.isBlockedLayer(localX, localY, -1633478573)) {
					trackingLevel = this.level * 345153467 + 1;
					currentEnabled = false;
				}
			}

			if (this.owner.canPitch((byte)-114) && collisionGrid != null) {
				float groundHeight = this.sampleHeightAt(collisionGrid, collision2d, gridX, gridY, trackingLevel, currentEnabled, (byte)0);
				if (Float.isNaN(groundHeight)) {
					return;
				}

				// Same ten-step bisection as trackTarget and updateTracking.
				if (groundHeight > 0.0F) {
					// Bisect the pitch angle over ten steps until the sample point sits on the ground
					float baseHigh = 3.1415927F;
					float baseNorm = 0.0F;
					Vector3 forward = Vector3.obtainXYZ(0.0F, 0.0F, 1.0F);
					forward.rotateBy(this.transform);
					Vector3 flat = Vector3.obtainXYZ(forward.x, 0.0F, forward.z);
					flat.normalize();
					baseNorm = Vector3.angleBetween(forward, flat);

					for(int i = 0; i < 10; ++i) {
						float step = (baseHigh + baseNorm) / 2.0F - baseNorm;
						float signedStep = step;
						if (groundHeight > 0.0F) {
							signedStep = -step;
						}

						Vector3 axis = Vector3.obtainXYZ(1.0F, 0.0F, 0.0F);
						axis.rotateBy(this.transform);
						Transform2 delta = Transform2.obtainDefault();
						delta.setAxisAngleVec(axis, signedStep);
						this.transform.multiply(delta);
						this.transform.normalize();
						axis.release();
						delta.release();
						groundHeight = this.sampleHeightAt(collisionGrid, collision2d, gridX, gridY, trackingLevel, currentEnabled, (byte)0);
						if (Float.isNaN(groundHeight)) {
							return;
						}

						if (groundHeight > 0.0F) {
							baseNorm += step;
						} else {
							baseHigh -= step;
						}
					}
				}
			}
		}
	}

	void updateTracking(int[][][] collisionGrid, Frame2 collision2d, int gridX, int gridY, int dummy) {
		try {
			// Only acts while target.x is a number and the owner permits yaw or pitch; otherwise
			// transform is left unchanged.
			if (this.isEnabled((byte)-50) && (this.owner.isYawAllowed(307240366) || this.owner.canPitch((byte)-102))) {
				Transform model0 = this.model.getLayer(378422984);
				this.level = model0.plane * -1171800653;
				boolean currentEnabled = true;
				int trackingLevel = 345153467 * this.level;
				// On plane 3 the under-tile check is switched off. Otherwise, when collision2d
				// marks the model's tile as blocked, sampling is fixed one plane up and no further
				// per-sample blocking check is made.
				if (3 == 345153467 * this.level) {
					currentEnabled = false;
				} else if (null != collision2d) {
					// Tile coordinates relative to the grid origin: for example, a world x of 1300
					// with gridX 256 gives (1300 - 256) >> 9 = 2.
					int localX = model0.worldX * 72499571 - gridX >> 9;
					int localY = 2087474673 * model0.worldZ - gridY >> 9;
					if (collision2d.isBlockedLayer(localX, localY, -2016727533)) {
						trackingLevel = this.level * 345153467 + 1;
						currentEnabled = false;
					}
				}

				// Pitch is only corrected when the owner allows pitch and a height grid exists; a
				// NaN sample (outside the grid or anchor still NaN) stops without rotating.
				if (this.owner.canPitch((byte)-57) && collisionGrid != null) {
					float groundHeight = this.sampleHeightAt(collisionGrid, collision2d, gridX, gridY, trackingLevel, currentEnabled, (byte)0);
					if (Float.isNaN(groundHeight)) {
						return;
					}

					// A positive height means the sample point is above the ground, since
					// sampleHeightAt returns ground minus point height.
					if (groundHeight > 0.0F) {
						// Bisect the pitch angle over ten steps until the sample point sits on the ground
						float baseHigh = 3.1415927F;
						float baseNorm = 0.0F;
						Vector3 forward = Vector3.obtainXYZ(0.0F, 0.0F, 1.0F);
						forward.rotateBy(this.transform);
						Vector3 flat = Vector3.obtainXYZ(forward.x, 0.0F, forward.z);
						flat.normalize();
						// baseNorm starts at the current angle between forward and its horizontal
						// projection, and baseHigh at pi, bracketing the search.
						baseNorm = Vector3.angleBetween(forward, flat);

						for(int i = 0; i < 10; ++i) {
							// step equals (baseHigh - baseNorm) / 2 and halves every iteration;
							// starting level (baseNorm 0) gives pi/2, pi/4, and so on down to
							// pi/1024 on the tenth pass.
							float step = (baseHigh + baseNorm) / 2.0F - baseNorm;
							float signedStep = step;
							// The sign comes from the previous sample: if the point was still
							// above the ground, turn by minus step, otherwise by plus step.
							if (groundHeight > 0.0F) {
								signedStep = -step;
							}

							Vector3 axis = Vector3.obtainXYZ(1.0F, 0.0F, 0.0F);
							// The rotation axis is local x expressed in the current transform, so
							// the turn changes pitch without changing heading.
							axis.rotateBy(this.transform);
							Transform2 delta = Transform2.obtainDefault();
							delta.setAxisAngleVec(axis, signedStep);
							this.transform.multiply(delta);
							this.transform.normalize();
							// Both pooled temporaries are released each pass; forward and flat,
							// obtained before the loop, are not released here.
							axis.release();
							delta.release();
							groundHeight = this.sampleHeightAt(collisionGrid, collision2d, gridX, gridY, trackingLevel, currentEnabled, (byte)0);
							if (Float.isNaN(groundHeight)) {
								return;
							}

							// Narrows the bracket from the side the new sample indicates, which
							// keeps the next step at half the current one.
							if (groundHeight > 0.0F) {
								baseNorm += step;
							} else {
								baseHigh -= step;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.ae(" + ')');
		}
	}

	float sampleHeight(int[][][] collisionGrid, Frame2 collision2d, int localX, int localY, int level, boolean underTile) {
		// Identical computation to sampleHeightAt without exception wrapping; see that method for
		// the arithmetic.
		Transform2 transform1 = this.buildRotation(696445637);
		Vector3 worldSample = this.transformPoint(transform1, -568868152);
		transform1.release();
		int u = (int)worldSample.x - localX >> 9;
		int v = (int)worldSample.z - localY >> 9;
		// Both u+1 and v+1 must also fit, because interpolation reads the neighbouring corners;
		// outside the grid the result is NaN.
		if (u >= 0 && v >= 0 && u + 1 < collisionGrid[0].length && v + 1 < collisionGrid[0][0].length) {
			int sampleLevel = level;
			if (underTile && collision2d.isBlockedLayer(u, v, -1095599047)) {
				sampleLevel = 1 + level;
			}

			// Bilinear interpolation of the four tile corner heights
			long sub512x = (long)worldSample.x % 512L;
			long sub512y = (long)worldSample.z % 512L;
			long scale = (512L - sub512x) * collisionGrid[sampleLevel][u][v] * (512L - sub512y) + (512L - sub512y) * (sub512x * collisionGrid[sampleLevel][1 + u][v]) + (512L - sub512x) * collisionGrid[sampleLevel][u][1 + v] * sub512y + sub512y * (sub512x * collisionGrid[sampleLevel][1 + u][1 + v]);
			float height = (float)(-(scale / 262144L - 1024L)) - worldSample.y;
			worldSample.release();
			return height;
		} else {
			worldSample.release();
			return Float.NaN;
		}
	}

	float sampleHeightAt(int[][][] collisionGrid, Frame2 collision2d, int localX, int localY, int level, boolean underTile, byte dummy) {
		// The sample point is anchor plus offset rotated by the yawed transform, so the result
		// depends on the anchor from the last render.
		try {
			Transform2 transform1 = this.buildRotation(2100873603);
			Vector3 worldSample = this.transformPoint(transform1, -951125317);
			transform1.release();
			int u = (int)worldSample.x - localX >> 9;
			int v = (int)worldSample.z - localY >> 9;
			// The bounds use collisionGrid[0], so every plane is assumed to share the dimensions
			// of plane 0.
			if (u >= 0 && v >= 0 && u + 1 < collisionGrid[0].length && v + 1 < collisionGrid[0][0].length) {
				int sampleLevel = level;
				// With underTile true, a blocked tile at (u, v) reads heights one plane up;
				// collision2d must then be non-null.
				if (underTile && collision2d.isBlockedLayer(u, v, -1883674624)) {
					sampleLevel = 1 + level;
				}

				// Bilinear interpolation of the four tile corner heights
				long sub512x = (long)worldSample.x % 512L;
				long sub512y = (long)worldSample.z % 512L;
				// Weights sum to 512 * 512 = 262144. For example, with sub512x 256, sub512y 0 and
				// corners 100 and 300 along x, scale = 512*256*400 = 52428800, giving 200.
				long scale = (512L - sub512x) * collisionGrid[sampleLevel][u][v] * (512L - sub512y) + (512L - sub512y) * (sub512x * collisionGrid[sampleLevel][1 + u][v]) + (512L - sub512x) * collisionGrid[sampleLevel][u][1 + v] * sub512y + sub512y * (sub512x * collisionGrid[sampleLevel][1 + u][1 + v]);
				// Negates the interpolated height shifted by 1024 and subtracts the point's y: the
				// example's 200 becomes 824 minus y. A NaN anchor makes y NaN, and the result is
				// NaN.
				float height = (float)(-(scale / 262144L - 1024L)) - worldSample.y;
				worldSample.release();
				return height;
			} else {
				worldSample.release();
				return Float.NaN;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.al(" + ')');
		}
	}

	Transform2 buildRotation(int dummy) {
		try {
			// The result is a pooled copy of transform; callers must release it, as the render
			// methods and sampleHeightAt do.
			Transform2 transform0 = Transform2.copyOfPooled(this.transform);
			if (this.enabled) {
				Vector3 direction = this.model.getFrame(-2127014247);
				// A frame direction shorter than the scaled minHeight threshold is replaced by the
				// unit z axis rotated by the model's sprite orientation.
				if (direction.length() < -240850531 * this.minHeight) {
					direction = Vector3.obtainXYZ(0.0F, 0.0F, 1.0F);
					direction.rotateBy(this.model.getSprite(2140061816));
				}

				direction.y = 0.0F;
				// Yaw is taken after flattening y to zero: a direction of (1, 0, 1) gives atan2(1,
				// 1) = pi/4 about the vertical axis.
				float yaw = (float)Math.atan2(direction.x, direction.z);
				direction.release();
				Transform2 delta = new Transform2();
				delta.setAxisAngleFloats(0.0F, 1.0F, 0.0F, yaw);
				transform0.multiply(delta);
			}

			return transform0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.ay(" + ')');
		}
	}

	Vector3 transformPoint(Transform2 transform0, int dummy) {
		try {
			// Returns anchor plus offset rotated by transform0 as a new vector; the caller
			// releases it, and transform0 is not released here.
			Vector3 relative = Vector3.obtainCopy(this.offset);
			relative.rotateBy(transform0);
			Vector3 world = Vector3.sum(this.anchor, relative);
			relative.release();
			return world;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.as(" + ')');
		}
	}

	Vector3 transformPointAlt(Transform2 transform0) {
		// Same as transformPoint, without exception wrapping.
		Vector3 relative = Vector3.obtainCopy(this.offset);
		relative.rotateBy(transform0);
		Vector3 world = Vector3.sum(this.anchor, relative);
		relative.release();
		return world;
	}

	Vector3 transformPointDirect(Transform2 transform0) {
		// Same as transformPoint; the temporary rotated offset is released before returning.
		Vector3 relative = Vector3.obtainCopy(this.offset);
		relative.rotateBy(transform0);
		Vector3 world = Vector3.sum(this.anchor, relative);
		relative.release();
		return world;
	}

	@Override
	public boolean isEnabled(byte dummy) {
		try {
			// Reports true once target.x holds a number; this gates tracking in updateTracking and
			// its variants.
			return !Float.isNaN(this.target.x);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.s(" + ')');
		}
	}

	/**
	 * Inclusive range check over the roof shapes ID_12 to ID_17, as WidgetKind.isInRangeOne.
	 */
	public static boolean isInRange(int value, byte dummy) {
		// Uses only its argument and WidgetKind constants, never instance state, so it can be
		// called without an entity.
		try {
			return value >= -1615935183 * WidgetKind.ID_12.code && value <= -1615935183 * WidgetKind.ID_17.code;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.n(" + ')');
		}
	}

	@Override
	public boolean isDirty() {
		// Same NaN test on target.x as isEnabled and isVisible.
		return !Float.isNaN(this.target.x);
	}

	@Override
	public boolean isVisible() {
		return !Float.isNaN(this.target.x);
	}

	@Override
	public Transform getBounds() {
		// Truncates target plus rotated offset to ints and builds a Transform on the stored plane;
		// getPosition, getTarget, getInfo, getColorBuffer and getFallback build the same tile.
		Vector3 worldPosition = this.getSurface(-1729846618);
		Transform tile = new Transform(345153467 * this.level, (int)worldPosition.x, (int)worldPosition.y, (int)worldPosition.z);
		worldPosition.release();
		return tile;
	}

	@Override
	public Transform getPosition() {
		// Same tile as getBounds; the temporary world vector is released after truncation.
		Vector3 worldPosition = this.getSurface(-1843745115);
		Transform tile = new Transform(345153467 * this.level, (int)worldPosition.x, (int)worldPosition.y, (int)worldPosition.z);
		worldPosition.release();
		return tile;
	}

	@Override
	public Transform getTarget() {
		// Same tile as getBounds, taken from the current rotation, so it lags any pitch change
		// until the next render.
		Vector3 worldPosition = this.getSurface(-2132355063);
		Transform tile = new Transform(345153467 * this.level, (int)worldPosition.x, (int)worldPosition.y, (int)worldPosition.z);
		worldPosition.release();
		return tile;
	}

	@Override
	public Transform getInfo(byte dummy) {
		try {
			// Same tile as getBounds, with runtime exceptions wrapped.
			Vector3 worldPosition = this.getSurface(-1881104480);
			Transform tile = new Transform(345153467 * this.level, (int)worldPosition.x, (int)worldPosition.y, (int)worldPosition.z);
			worldPosition.release();
			return tile;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.f(" + ')');
		}
	}

	@Override
	public Transform getColorBuffer() {
		// Same tile as getBounds.
		Vector3 worldPosition = this.getSurface(-1424614282);
		Transform tile = new Transform(345153467 * this.level, (int)worldPosition.x, (int)worldPosition.y, (int)worldPosition.z);
		worldPosition.release();
		return tile;
	}

	@Override
	public Transform getFallback() {
		// Same tile as getBounds.
		Vector3 worldPosition = this.getSurface(-1518645899);
		Transform tile = new Transform(345153467 * this.level, (int)worldPosition.x, (int)worldPosition.y, (int)worldPosition.z);
		worldPosition.release();
		return tile;
	}

	@Override
	public void drawSpriteAt(Position position, int gridX, int gridY) {
		// Writes grid-relative x and z and negated y into position, each scaled by a constant; for
		// example, a world x of 1000 with gridX 512 gives 488 before scaling.
		Vector3 worldPosition = this.getSurface(-1444095323);
		position.lastIndex = ((int)worldPosition.x - gridX) * -1891250563;
		position.colCount = -1412178617 * (int)(-worldPosition.y);
		position.rowCount = ((int)worldPosition.z - gridY) * -1982084739;
		worldPosition.release();
	}

	@Override
	public void drawSprite(Position position, int gridX, int gridY, int yaw) {
		try {
			// Same as drawSpriteAt; the yaw argument is not used.
			Vector3 worldPosition = this.getSurface(-1392134821);
			position.lastIndex = ((int)worldPosition.x - gridX) * -1891250563;
			position.colCount = -1412178617 * (int)(-worldPosition.y);
			position.rowCount = ((int)worldPosition.z - gridY) * -1982084739;
			worldPosition.release();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.u(" + ')');
		}
	}

	@Override
	public double[] getWeights() {
		// Returns the current world point (target plus rotated offset) as x, y, z doubles.
		double[] vals = new double[3];
		Vector3 worldPosition = this.getSurface(-1292805590);
		vals[0] = worldPosition.x;
		vals[1] = worldPosition.y;
		vals[2] = worldPosition.z;
		return vals;
	}

	@Override
	public double[] getTransform(int dummy) {
		try {
			// Same three values as getWeights.
			double[] vals = new double[3];
			Vector3 worldPosition = this.getSurface(-1692452458);
			vals[0] = worldPosition.x;
			vals[1] = worldPosition.y;
			vals[2] = worldPosition.z;
			return vals;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.q(" + ')');
		}
	}

	@Override
	public void applySetting(ByteBuffer2 stream, byte dummy) {
		try {
			// Same stream layout and field updates as setTarget, with runtime exceptions wrapped.
			GameMode2 defaultPose = MapUtil.findByType(stream.readUnsignedByte((byte)-7), (byte)-5);
			int poseIndex = stream.readUnsignedShort((byte)92);
			this.offset.readFrom(stream);
			this.transform.readFromStream(stream);
			int flag = stream.readUnsignedByte((byte)106);
			if (flag == 1) {
				this.enabled = true;
			} else {
				this.enabled = false;
			}

			this.minHeight = stream.readUnsignedShort((byte)113) * 931390645;
			this.model = HostPinger.getModelLoader(-1891542263).lookup(defaultPose, poseIndex, (short)8192);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.n(" + ')');
		}
	}

	@Override
	public Vector3 getCurrentSurface() {
		// Uses rotation and target, not transform and anchor, so it reflects the pose from the
		// last render; the caller owns the returned vector.
		Vector3 relative = Vector3.obtainCopy(this.offset);
		relative.rotateBy(this.rotation);
		Vector3 world = Vector3.sum(this.target, relative);
		relative.release();
		return world;
	}

	@Override
	public Vector3 getTerrainSurface() {
		// Same result as getCurrentSurface.
		Vector3 relative = Vector3.obtainCopy(this.offset);
		relative.rotateBy(this.rotation);
		Vector3 world = Vector3.sum(this.target, relative);
		relative.release();
		return world;
	}

	@Override
	public Vector3 getSurface(int dummy) {
		try {
			// Same result as getCurrentSurface; every position getter in this class builds on this
			// method.
			Vector3 relative = Vector3.obtainCopy(this.offset);
			relative.rotateBy(this.rotation);
			Vector3 world = Vector3.sum(this.target, relative);
			relative.release();
			return world;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.i(" + ')');
		}
	}

	public Vector3 getLocation() {
		// Returns the live offset object, so changes made by the caller move the entity;
		// getOrigin, getBasePosition, getCenter and getOffset return the same instance.
		return this.offset;
	}

	public Vector3 getOrigin() {
		// Same live offset instance as getLocation.
		return this.offset;
	}

	public Vector3 getBasePosition(int dummy) {
		try {
			// Same live offset instance as getLocation, with exceptions wrapped.
			return this.offset;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.aw(" + ')');
		}
	}

	public Vector3 getCenter() {
		// Same live offset instance as getLocation.
		return this.offset;
	}

	public Vector3 getOffset() {
		// Same live offset instance as getLocation.
		return this.offset;
	}

	public Vector3 getTarget(byte dummy) {
		try {
			// Returns the live target vector; writing a number into its x makes isEnabled true and
			// enables tracking.
			return this.target;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.an(" + ')');
		}
	}

	public float getYaw() {
		// Heading comes from the base transform, not from rotation, so the owner's orientation and
		// the model yaw are not included.
		return OrientationMath.getHeadingRadians(this.transform);
	}

	public float getPitch(byte dummy) {
		try {
			// Returns the same heading value as getYaw.
			return OrientationMath.getHeadingRadians(this.transform);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.au(" + ')');
		}
	}

	public float getRoll() {
		// Returns the same heading value as getYaw.
		return OrientationMath.getHeadingRadians(this.transform);
	}

	public float getTilt(int dummy) {
		try {
			// Tilt comes from the base transform, so it includes the pitch set by tracking but not
			// the owner's orientation.
			return OrientationMath.getTiltRadians(this.transform);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.ad(" + ')');
		}
	}

	public float getSpin() {
		// Returns the same tilt as getTilt.
		return OrientationMath.getTiltRadians(this.transform);
	}

	static final void executeOp(ScriptState state, byte dummy) {
		try {
			// Moves state.size back by a scaled amount, then reads two adjacent entries of
			// state.indices: a, a definition key, and b, an index into its values. Size is moved
			// again and values[b] is written into the slot just below the new position; a missing
			// key or an out-of-range b throws and is wrapped.
			state.size -= -2090234554;
			int a = state.indices[state.size * 1560878347];
			int b = state.indices[1 + 1560878347 * state.size];
			state.indices[1560878347 * (state.size -= 1045117277) - 1] = Registry.definitions.get(a, -2085705166).values[b];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adt.aea(" + ')');
		}
	}
}
