/*
 * Places a decoration made of up to three models (primary, secondary, tertiary) and answers point
 * hit tests against them. The findModel, findLink and findEntry methods share one path. Each reads
 * the link and ground decoration on the tile under the placement to derive groundOffset, and moves
 * the position when that offset changes. When the offset is zero it tilts and lifts the actor's
 * transform to follow the terrain. It then builds and renders tertiary, secondary and primary in
 * that order. The five hit-test methods build each layer without spread values and return at the
 * first layer the point hits. Every layer passes through the single static scratchMatrix, and
 * extent and animating are rebuilt by each render pass, with extent feeding the next pass's
 * terrain sampling.
 */
package unnamed;

public class Decoration extends PositionedActor {

	/**
	 * Ids, offsets and the other int fields here are stored scaled. Each read in this file
	 * multiplies a field by one fixed constant (597176761 for primaryId) and each write uses a
	 * different constant, so any new read or write must reuse the pair already used for that
	 * field. The primary layer is loaded with no -1 check.
	 */
	public int	primaryId;
	public int	primaryOffset;

	/**
	 * Every load of the secondary layer first compares its read value with -1 and skips the layer
	 * on a match.
	 */
	public int	secondaryId		= 1632446759;
	public int	secondaryOffset;

	/**
	 * Tertiary layer, guarded against -1 the same way as secondary.
	 */
	public int	tertiaryId		= -1788376733;
	public int	tertiaryOffset;

	/**
	 * Optional per-layer transforms. Null stands for identity; otherwise the transform is copied
	 * into scratchMatrix and then multiplied by the placement transform.
	 */
	public Transform3	primaryTransform		= null;
	public Transform3	secondaryTransform		= null;
	public Transform3	tertiaryTransform		= null;
	/**
	 * Height offset derived from the tile under the decoration, written with 1477621241 and read
	 * with -233702327. A read value of zero turns on terrain tilting in the find methods, and
	 * getNegatedCost is derived from it.
	 */
	public int	groundOffset		= 0;
	/**
	 * Random size parameters set by randomizeSizes and passed to every render build of all three
	 * layers; the hit tests pass zeros in their place.
	 */
	int	spreadX;
	int	spreadY;
	int	spreadZ;
	int	variation;
	/**
	 * Largest extent among the models rendered in the last pass. It is reset to 0 before each
	 * render, so terrain sampling in a pass uses the value left by the previous pass, and 0 on the
	 * first.
	 */
	int	extent		= 0;
	/**
	 * Set when any layer rendered in the last pass reports isAnimated; isEmpty, isOpen, isReady
	 * and checkFlag all return it.
	 */
	boolean	animating		= false;
	/**
	 * Shared by every instance. Each layer overwrites it before use, so its contents hold only
	 * until the next layer or the next call on any Decoration, and must not be kept across calls.
	 */
	static Transform3	scratchMatrix	= new Transform3();

	/**
	 * Returns null for any input. As in the other wrapped methods here, a RuntimeException is
	 * rethrown through ErrorWrapper.wrap with a fixed tag string.
	 */
	@Override
	public HitResult lookupInfo(Actor2 actor, byte b) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "aoh.fv(" + ')');
		}
	}

	/**
	 * A decoration reports false here.
	 */
	@Override
	boolean canBuild() {
		return false;
	}

	/**
	 * Picks the size parameters, which any later render relies on. The int cast floors
	 * Math.random() times 4, 2 and 3, giving spreadX 32 to 35, spreadY 3 or 4 and spreadZ 16 to
	 * 18. variation is 0 to 9 when the preferences flag index equals 1 and 0 to 19 otherwise, and
	 * each value is stored multiplied by its write constant.
	 */
	void	randomizeSizes(byte b) {
		try {
			this.spreadX = (32 + (int) (Math.random() * 4.0)) * 783867071;
			this.spreadY = (3 + (int) (Math.random() * 2.0)) * 868642327;
			this.spreadZ = (16 + (int) (Math.random() * 3.0)) * 356765185;
			if (GameState.preferences.ItemComparator.getFlagIndex((byte) -34) == 1) {
				this.variation = (int) (Math.random() * 10.0) * -234104055;
			} else {
				this.variation = (int) (Math.random() * 20.0) * -234104055;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "aoh.p(" + ')');
		}
	}

	@Override
	boolean isBlocked() {
		return false;
	}

	/**
	 * The clear, enter, exit, update and init hooks have no effect for a decoration.
	 */
	@Override
	void clearAt(Actor2 actor) {
	}

	@Override
	void enterAt(Actor2 actor) {
	}

	@Override
	void exitAt(Actor2 actor) {
	}

	@Override
	void updateAt(Actor2 actor) {
	}

	@Override
	void initAt(Actor2 actor) {
	}

	/**
	 * Has no effect for any actor or value.
	 */
	@Override
	void setAt(Actor2 actor, short i) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "aoh.fo(" + ')');
		}
	}

	/**
	 * Returns the animating flag from the last render pass, so it is false before the first find
	 * call.
	 */
	@Override
	boolean isEmpty() {
		return this.animating;
	}

	/**
	 * Fixed at -10, as are getHeight, getWidth and getCost.
	 */
	@Override
	public int getCapacity() {
		return -10;
	}

	/**
	 * False for any argument.
	 */
	@Override
	boolean checkBounds(int i) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "aoh.bb(" + ')');
		}
	}

	/**
	 * Point hit test. The transform is set to the placement position lowered by 10 on y, the same
	 * shift the render pass applies, so the tested geometry lines up with what is drawn. Each
	 * layer is built with flag value 131072 and zero spread and variation, then tested in primary,
	 * secondary, tertiary order. The first hit returns true, and a layer whose model is null is
	 * passed over.
	 */
	@Override
	boolean isClearAt(Actor2 actor, int x, int y) {
		Transform3 transform = actor.getTransform();
		transform.setTranslation(this.getPlacement().position);
		transform.translate(0.0F, -10.0F, 0.0F);
		RenderModel renderModel = Registry.sharedRegistry
				.loadModel(primaryId * 597176761, (byte) 33).buildModelTimed(actor,
						131072, primaryOffset * -190236203, null, null, 0, 0,
						0, 0, 1339904699);
		if (renderModel != null) {
			if (null == primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(primaryTransform);
			}
			// scratchMatrix now holds the layer transform, or identity, multiplied by the
			// placement transform, and this combined matrix is what intersects tests against.
			scratchMatrix.multiply(transform);
			if (renderModel.intersects(x, y, scratchMatrix, true, 0)) {
				return true;
			}
		}
		// Secondary is tested only when its read id is not -1; tertiary follows the same rule
		// below.
		if (secondaryId * -1422767767 != -1) {
			RenderModel secondaryModel = Registry.sharedRegistry
					.loadModel(secondaryId * -1422767767, (byte) 29).buildModelTimed(actor,
							131072, secondaryOffset * -1617465663, null, null,
							0, 0, 0, 0, -1006340767);
			if (null != secondaryModel) {
				if (secondaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(secondaryTransform);
				}
				scratchMatrix.multiply(transform);
				if (secondaryModel.intersects(x, y, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}
		if (tertiaryId * -1611022411 != -1) {
			RenderModel tertiaryModel = Registry.sharedRegistry
					.loadModel(tertiaryId * -1611022411, (byte) 110).buildModelTimed(actor,
							131072, tertiaryOffset * 329288007, null, null, 0,
							0, 0, 0, -2112256264);
			if (null != tertiaryModel) {
				if (null == tertiaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(tertiaryTransform);
				}
				scratchMatrix.multiply(transform);
				if (tertiaryModel.intersects(x, y, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}
		// Reached only when no present layer intersects the point.
		return false;
	}

	/**
	 * Fixed at -10; getNegatedCost subtracts it.
	 */
	@Override
	public int getCost(byte b) {
		try {
			return -10;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "aoh.bw(" + ')');
		}
	}

	@Override
	boolean isOpen() {
		return this.animating;
	}

	@Override
	public int getHeight() {
		return -10;
	}

	@Override
	boolean isReady() {
		return this.animating;
	}

	@Override
	public int getWidth() {
		return -10;
	}

	@Override
	public HitResult findInfo(Actor2 actor) {
		return null;
	}

	/**
	 * Subtracts getCost from the read ground offset. With getCost fixed at -10 this gives
	 * groundOffset plus 10, so an offset of -30 returns -20.
	 */
	@Override
	public int getNegatedCost(int i) {
		try {
			return this.groundOffset * -233702327 - this.getCost((byte) 47);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "aoh.bp(" + ')');
		}
	}

	/**
	 * Same value as getNegatedCost, without the exception wrapping.
	 */
	public int getNegatedCostAlt() {
		return this.groundOffset * -233702327 - this.getCost((byte) 52);
	}

	/**
	 * Settles the decoration on its tile, renders the layers into the three slots and returns a
	 * node from ResourceArchive.acquirePooled. The actor supplies the transform that every layer
	 * matrix is multiplied by.
	 */
	@Override
	PooledNode findModel(Actor2 actor2) {
		Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
		// Tile coordinates are the world position shifted right by 9, so x 1030 falls on tile 2
		// (1030 / 512 rounded down).
		PooledNode2 pooledNode = world.getLinks(plane,
				(int) position.x >> 9, (int) position.z >> 9, 1278710468);
		AbstractWalker walker = world.getGroundDecoration(plane,
				(int) position.x >> 9, (int) position.z >> 9, (byte) -38);
		// heightOffset ends as the smaller of the solid link's cost (0 without one) and the
		// negated walker weight, since weight > -h is the same as -weight < h. Cost 0 with weight
		// 12 gives -12; weight -5 leaves 0.
		int heightOffset = 0;
		if (pooledNode != null && ((SceneElement) pooledNode.value).solid) {
			heightOffset = pooledNode.value.getCost((byte) 63);
		}
		if (walker != null && walker.weight > -heightOffset) {
			heightOffset = -walker.weight;
		}
		// The object moves only when the offset changes, and y is adjusted by the difference, so
		// repeated calls on the same tile do not add the offset again. A change from 0 to -12
		// lowers y by 12.
		if (this.groundOffset * -233702327 != heightOffset) {
			position.y += heightOffset - groundOffset * -233702327;
			this.setPosition(position);
			this.groundOffset = heightOffset * 1477621241;
		}
		// The actor's transform is reset to identity and then built from the tilt, the lift and
		// the translation to the placement.
		Transform3 transform = actor2.getTransform();
		transform.setIdentity();
		// Terrain following runs only when the derived offset is zero.
		if (this.groundOffset * -233702327 == 0) {
			int rotX = 0;
			int rotZ = 0;
			int shiftY = 0;
			// Heights are sampled from the world layer indexed by this.flags.
			SampledGrid sampledGrid = world.layers[this.flags];
			// The footprint side is twice the previous pass's extent, so the corners sit at plus
			// and minus extent: extent 64 gives sizeX 128 and samples at x-64 and x+64. On the
			// first pass extent is 0, all four samples fall on the centre, and the size checks
			// skip both tilts.
			int sizeX = extent * 2138800251 << 1;
			int sizeZ = sizeX;
			// Sample the ground height under the four corners of the footprint
			int offsetX = -sizeX / 2;
			int offsetZ = -sizeZ / 2;
			int h00 = sampledGrid.sampleChecked(offsetX + (int) position.x, (int) position.z + offsetZ, 1482390263);
			offsetX = sizeX / 2;
			offsetZ = -sizeZ / 2;
			int h10 = sampledGrid.sampleChecked(offsetX + (int) position.x, (int) position.z + offsetZ, 1705793943);
			offsetX = -sizeX / 2;
			offsetZ = sizeZ / 2;
			int h01 = sampledGrid.sampleChecked(offsetX + (int) position.x, (int) position.z + offsetZ, 1676920428);
			offsetX = sizeX / 2;
			offsetZ = sizeZ / 2;
			int h11 = sampledGrid.sampleChecked(offsetX + (int) position.x, (int) position.z + offsetZ, 1870905675);
			// Each edge keeps its lower corner. Front is the pair at negative z (h00, h10), back
			// the pair at positive z, right the pair at positive x and left the pair at negative
			// x.
			int minFront = h00 < h10 ? h00 : h10;
			int minBack = h01 < h11 ? h01 : h11;
			int minRight = h10 < h11 ? h10 : h11;
			int minLeft = h00 < h01 ? h00 : h01;
			// Tilt the model to follow the slope of the terrain
			if (0 != sizeZ) {
				// The atan2 result is scaled to an integer index and masked to 0..16383, so a
				// negative angle wraps to the top of the range: -5 & 0x3fff is 16379. A zero index
				// skips the rotation.
				int pitchAngle = (int) (2607.5945876176133
						* Math.atan2(minFront - minBack, sizeZ));
				pitchAngle &= 0x3fff;
				if (pitchAngle != 0) {
					transform.rotate(1.0F, 0.0F, 0.0F,
							SineTable.indexToRadians(pitchAngle));
				}
			}
			if (0 != sizeX) {
				// Roll about z uses the left-minus-right drop over sizeX, and the index is negated
				// when it is converted to radians.
				int rollAngle = (int) (2607.5945876176133
						* Math.atan2(minLeft - minRight, sizeX));
				rollAngle &= 0x3fff;
				if (0 != rollAngle) {
					transform.rotate(0.0F, 0.0F, 1.0F,
							SineTable.indexToRadians(-rollAngle));
				}
			}
			// The lift uses the lower diagonal sum. With h00 100 and h11 120 (220) against h10 90
			// and h01 110 (200), heightSum is 200 and its half is 100, so with position.y 96 the
			// transform is raised by dy 4.
			int heightSum = h00 + h11;
			if (h10 + h01 < heightSum) {
				heightSum = h01 + h10;
			}
			int dy = (heightSum >> 1) - (int) position.y;
			if (0 != dy) {
				transform.translate(0.0F, (float) dy, 0.0F);
			}
		}
		position.normalizeSelf();
		// The translation to the placement position is lowered by 10, the same shift the hit tests
		// apply.
		Vector3 origin = this.getPlacement().position;
		transform.translate(origin.x, origin.y - 10.0F,
				origin.z);
		// The returned node is acquired before any layer renders, and nothing in the layer results
		// changes which node is returned.
		PooledNode result = ResourceArchive
				.acquirePooled(true, -1113304592);
		// Both values are cleared here and rebuilt only from layers that actually render; a layer
		// whose model is null adds nothing.
		this.animating = false;
		this.extent = 0;
		// Tertiary renders first, into slots[2], and sets extent outright, which keeps the maximum
		// correct because extent was just zeroed.
		if (-1 != this.tertiaryId * -1611022411) {
			// Render builds use flag value 526336 and pass the read spreadX, spreadY, spreadZ and
			// variation, unlike the hit-test builds.
			RenderModel renderModel = Registry.sharedRegistry
					.loadModel(this.tertiaryId * -1611022411, (byte) 121).buildModelTimed(actor2,
							526336, this.tertiaryOffset * 329288007, null, null,
							1447072575 * this.spreadX, this.spreadY * -238573145,
							-1400884735 * this.spreadZ,
							this.variation * 832185145, -337076583);
			if (null != renderModel) {
				if (this.tertiaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(this.tertiaryTransform);
				}
				scratchMatrix.multiply(transform);
				renderModel.render(scratchMatrix, slots[2], 0);
				this.animating |= renderModel.isAnimated();
				this.extent = renderModel.getExtent() * -51880269;
			}
		}
		// Secondary renders into slots[1]. extent only grows here, keeping the larger of the
		// extents rendered so far.
		if (this.secondaryId * -1422767767 != -1) {
			RenderModel renderModel = Registry.sharedRegistry
					.loadModel(this.secondaryId * -1422767767, (byte) 108)
					.buildModelTimed(actor2, 526336, -1617465663 * this.secondaryOffset, null, null,
							this.spreadX * 1447072575, -238573145 * this.spreadY,
							this.spreadZ * -1400884735,
							this.variation * 832185145, 999203714);
			if (null != renderModel) {
				if (null == this.secondaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(this.secondaryTransform);
				}
				scratchMatrix.multiply(transform);
				renderModel.render(scratchMatrix, slots[1], 0);
				this.animating |= renderModel.isAnimated();
				// extent is compared in its read form and written in its stored form. With extent
				// 40, a model of 55 stores 55 and a model of 30 leaves 40.
				if (renderModel.getExtent() > 2138800251 * this.extent) {
					this.extent = renderModel.getExtent() * -51880269;
				}
			}
		}
		// Primary renders last, into slots[0], with no -1 check, and can also only raise extent.
		RenderModel renderModel = Registry.sharedRegistry
				.loadModel(primaryId * 597176761, (byte) 118).buildModelTimed(actor2,
						526336, primaryOffset * -190236203, null, null,
						this.spreadX * 1447072575, -238573145 * this.spreadY,
						this.spreadZ * -1400884735,
						variation * 832185145, 1305545688);
		if (renderModel != null) {
			if (null == this.primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(this.primaryTransform);
			}
			scratchMatrix.multiply(transform);
			renderModel.render(scratchMatrix, this.slots[0], 0);
			this.animating |= renderModel.isAnimated();
			if (renderModel.getExtent() > 2138800251 * this.extent) {
				this.extent = renderModel.getExtent() * -51880269;
			}
		}
		return result;
	}

	/**
	 * Highest blockType among the present layers, with primary always counted. Primary 1,
	 * secondary 3 and no tertiary give 3.
	 */
	int getOffset() {
		int i = 2000882839
				* Registry.sharedRegistry.loadModel(this.primaryId * 597176761, (byte) 69).blockType;
		if (-1 != this.secondaryId * -1422767767) {
			ConfigEntry2 configEntry = Registry.sharedRegistry
					.loadModel(this.secondaryId * -1422767767, (byte) 42);
			if (2000882839 * configEntry.blockType > i) {
				i = 2000882839 * configEntry.blockType;
			}
		}
		if (this.tertiaryId * -1611022411 != -1) {
			ConfigEntry2 configEntry = Registry.sharedRegistry
					.loadModel(this.tertiaryId * -1611022411, (byte) 82);
			if (2000882839 * configEntry.blockType > i) {
				i = configEntry.blockType * 2000882839;
			}
		}
		return i;
	}

	/**
	 * Hands position, level and rotation to PositionedActor, then allocates the slots and calls
	 * randomizeSizes, so every instance gets its own size parameters at creation.
	 */
	public Decoration(Context context, int x, int y, int z, int level, int rotation) {
		super(context, x, y, z, level, rotation);
		try {
			// The count of 3 matches the three layers drawn through slots[0], slots[1] and
			// slots[2].
			allocateSlots(3, (byte) 120);
			randomizeSizes((byte) 27);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "aoh.<init>(" + ')');
		}
	}

	/**
	 * Same layer-by-layer point test as isClearAt. Only x and y are passed to intersects.
	 */
	@Override
	boolean fitsAt(Actor2 actor, int x, int y, int z) {
		try {
			Transform3 transform = actor.getTransform();
			transform.setTranslation(this.getPlacement().position);
			transform.translate(0.0F, -10.0F, 0.0F);
			RenderModel renderModel = Registry.sharedRegistry
					.loadModel(primaryId * 597176761, (byte) 11).buildModelTimed(actor,
							131072, primaryOffset * -190236203, null, null, 0,
							0, 0, 0, 250147744);
			if (renderModel != null) {
				if (null == this.primaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(this.primaryTransform);
				}
				scratchMatrix.multiply(transform);
				if (renderModel.intersects(x, y, scratchMatrix, true, 0)) {
					return true;
				}
			}
			if (this.secondaryId * -1422767767 != -1) {
				RenderModel secondaryModel = Registry.sharedRegistry
						.loadModel(this.secondaryId * -1422767767, (byte) 13).buildModelTimed(actor,
								131072, this.secondaryOffset * -1617465663, null,
								null, 0, 0, 0, 0, -1993354735);
				if (null != secondaryModel) {
					if (this.secondaryTransform == null) {
						scratchMatrix.setIdentity();
					} else {
						scratchMatrix.copyFrom(this.secondaryTransform);
					}
					scratchMatrix.multiply(transform);
					if (secondaryModel.intersects(x, y, scratchMatrix, true, 0)) {
						return true;
					}
				}
			}
			if (tertiaryId * -1611022411 != -1) {
				RenderModel tertiaryModel = Registry.sharedRegistry
						.loadModel(tertiaryId * -1611022411, (byte) 22).buildModelTimed(actor,
								131072, tertiaryOffset * 329288007, null, null, 0,
								0, 0, 0, -2113327721);
				if (null != tertiaryModel) {
					if (null == this.tertiaryTransform) {
						scratchMatrix.setIdentity();
					} else {
						scratchMatrix.copyFrom(this.tertiaryTransform);
					}
					scratchMatrix.multiply(transform);
					if (tertiaryModel.intersects(x, y, scratchMatrix, true, 0)) {
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "aoh.fm(" + ')');
		}
	}

	/**
	 * Builds a random turn about the y axis, a shift along x, then a second random turn about y.
	 * The shift is (0.5 + 0.5r) * 256 - 128 for r in [0,1): r of 0 gives 0, r of 0.5 gives 64, and
	 * the shift stays below 128.
	 */
	public static Transform3 createRandomTransform() {
		Transform3 transform = new Transform3();
		transform.setAxisAngle(0.0F, 1.0F, 0.0F,
				(float) (Math.random() * 3.141592653589793 * 2.0));
		transform.translate(
				(float) (0.5 + 0.5 * Math.random()) * 256.0F - 128.0F, 0.0F,
				0.0F);
		transform.rotate(0.0F, 1.0F, 0.0F,
				(float) (Math.random() * 3.141592653589793 * 2.0));
		return transform;
	}

	/**
	 * Built step for step like createRandomTransform, with fresh random values on each call.
	 */
	public static Transform3 createRandomYawTransform() {
		Transform3 transform = new Transform3();
		transform.setAxisAngle(0.0F, 1.0F, 0.0F,
				(float) (Math.random() * 3.141592653589793 * 2.0));
		transform.translate(
				(float) (0.5 + 0.5 * Math.random()) * 256.0F - 128.0F, 0.0F,
				0.0F);
		transform.rotate(0.0F, 1.0F, 0.0F,
				(float) (Math.random() * 3.141592653589793 * 2.0));
		return transform;
	}

	/**
	 * Same maximum blockType search as getOffset.
	 */
	int getIndex() {
		int i = 2000882839 * Registry.sharedRegistry.loadModel(primaryId * 597176761, (byte) 7).blockType;
		if (-1 != secondaryId * -1422767767) {
			ConfigEntry2 configEntry = Registry.sharedRegistry
					.loadModel(secondaryId * -1422767767, (byte) 63);
			if (2000882839 * configEntry.blockType > i) {
				i = 2000882839 * configEntry.blockType;
			}
		}
		if (this.tertiaryId * -1611022411 != -1) {
			ConfigEntry2 configEntry = Registry.sharedRegistry
					.loadModel(this.tertiaryId * -1611022411, (byte) 108);
			if (2000882839 * configEntry.blockType > i) {
				i = configEntry.blockType * 2000882839;
			}
		}
		return i;
	}

	/**
	 * Same maximum blockType search as getOffset, with exceptions wrapped.
	 */
	@Override
	int getBaseIndex(int i) {
		try {
			int result = 2000882839
					* Registry.sharedRegistry.loadModel(this.primaryId * 597176761, (byte) 82).blockType;
			if (-1 != secondaryId * -1422767767) {
				ConfigEntry2 configEntry = Registry.sharedRegistry
						.loadModel(secondaryId * -1422767767, (byte) 92);
				if (2000882839 * configEntry.blockType > result) {
					result = 2000882839 * configEntry.blockType;
				}
			}
			if (this.tertiaryId * -1611022411 != -1) {
				ConfigEntry2 configEntry = Registry.sharedRegistry
						.loadModel(this.tertiaryId * -1611022411, (byte) 12);
				if (2000882839 * configEntry.blockType > result) {
					result = configEntry.blockType * 2000882839;
				}
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "aoh.gz(" + ')');
		}
	}

	/**
	 * Returns animating for any argument.
	 */
	@Override
	boolean checkFlag(int i) {
		try {
			return this.animating;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "aoh.ba(" + ')');
		}
	}

	/**
	 * Same point test as isClearAt: returns true at the first layer, in primary, secondary,
	 * tertiary order, whose model intersects x, y.
	 */
	@Override
	boolean tryPlace(Actor2 actor, int x, int y) {
		Transform3 transform = actor.getTransform();
		transform.setTranslation(this.getPlacement().position);
		transform.translate(0.0F, -10.0F, 0.0F);
		RenderModel renderModel = Registry.sharedRegistry
				.loadModel(primaryId * 597176761, (byte) 51).buildModelTimed(actor,
						131072, primaryOffset * -190236203, null, null, 0, 0,
						0, 0, -592438861);
		if (renderModel != null) {
			if (null == primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(primaryTransform);
			}
			scratchMatrix.multiply(transform);
			if (renderModel.intersects(x, y, scratchMatrix, true, 0)) {
				return true;
			}
		}
		if (secondaryId * -1422767767 != -1) {
			RenderModel secondaryModel = Registry.sharedRegistry
					.loadModel(secondaryId * -1422767767, (byte) 62).buildModelTimed(actor,
							131072, secondaryOffset * -1617465663, null, null,
							0, 0, 0, 0, 496593769);
			if (null != secondaryModel) {
				if (secondaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(secondaryTransform);
				}
				scratchMatrix.multiply(transform);
				if (secondaryModel
						.intersects(x, y, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}
		if (tertiaryId * -1611022411 != -1) {
			RenderModel tertiaryModel = Registry.sharedRegistry
					.loadModel(tertiaryId * -1611022411, (byte) 22).buildModelTimed(actor,
							131072, tertiaryOffset * 329288007, null, null, 0, 0,
							0, 0, -1091815029);
			if (null != tertiaryModel) {
				if (null == tertiaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(tertiaryTransform);
				}
				scratchMatrix.multiply(transform);
				if (tertiaryModel
						.intersects(x, y, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same point test as isClearAt, built with the same flag value and zero spreads.
	 */
	@Override
	boolean trySpawn(Actor2 actor, int x, int y) {
		Transform3 transform = actor.getTransform();
		transform.setTranslation(this.getPlacement().position);
		transform.translate(0.0F, -10.0F, 0.0F);
		RenderModel renderModel = Registry.sharedRegistry
				.loadModel(primaryId * 597176761, (byte) 95).buildModelTimed(actor,
						131072, primaryOffset * -190236203, null, null, 0, 0,
						0, 0, -1610896734);
		if (renderModel != null) {
			if (null == primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(primaryTransform);
			}
			scratchMatrix.multiply(transform);
			if (renderModel.intersects(x, y, scratchMatrix, true, 0)) {
				return true;
			}
		}
		if (secondaryId * -1422767767 != -1) {
			RenderModel secondaryModel = Registry.sharedRegistry
					.loadModel(secondaryId * -1422767767, (byte) 106).buildModelTimed(actor,
							131072, secondaryOffset * -1617465663, null, null,
							0, 0, 0, 0, -1676337438);
			if (null != secondaryModel) {
				if (secondaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(secondaryTransform);
				}
				scratchMatrix.multiply(transform);
				if (secondaryModel
						.intersects(x, y, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}
		if (tertiaryId * -1611022411 != -1) {
			RenderModel tertiaryModel = Registry.sharedRegistry
					.loadModel(tertiaryId * -1611022411, (byte) 64).buildModelTimed(actor,
							131072, tertiaryOffset * 329288007, null, null, 0, 0,
							0, 0, 1127711442);
			if (null != tertiaryModel) {
				if (null == tertiaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(tertiaryTransform);
				}
				scratchMatrix.multiply(transform);
				if (tertiaryModel
						.intersects(x, y, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same point test as isClearAt; a change to the hit logic has to be repeated in all five of
	 * these methods.
	 */
	@Override
	boolean tryDespawn(Actor2 actor, int x, int y) {
		Transform3 transform = actor.getTransform();
		transform.setTranslation(this.getPlacement().position);
		transform.translate(0.0F, -10.0F, 0.0F);
		RenderModel renderModel = Registry.sharedRegistry
				.loadModel(primaryId * 597176761, (byte) 28).buildModelTimed(actor,
						131072, primaryOffset * -190236203, null, null, 0, 0,
						0, 0, -235372793);
		if (renderModel != null) {
			if (null == primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(primaryTransform);
			}
			scratchMatrix.multiply(transform);
			if (renderModel.intersects(x, y, scratchMatrix, true, 0)) {
				return true;
			}
		}
		if (secondaryId * -1422767767 != -1) {
			RenderModel secondaryModel = Registry.sharedRegistry
					.loadModel(secondaryId * -1422767767, (byte) 28).buildModelTimed(actor,
							131072, secondaryOffset * -1617465663, null, null,
							0, 0, 0, 0, 2055791803);
			if (null != secondaryModel) {
				if (secondaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(secondaryTransform);
				}
				scratchMatrix.multiply(transform);
				if (secondaryModel
						.intersects(x, y, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}
		if (tertiaryId * -1611022411 != -1) {
			RenderModel tertiaryModel = Registry.sharedRegistry
					.loadModel(tertiaryId * -1611022411, (byte) 32).buildModelTimed(actor,
							131072, tertiaryOffset * 329288007, null, null, 0,
							0, 0, 0, 1239512892);
			if (null != tertiaryModel) {
				if (null == tertiaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(tertiaryTransform);
				}
				scratchMatrix.multiply(transform);
				if (tertiaryModel
						.intersects(x, y, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Runs the same settle, tilt and render pass as findModel and returns its own pooled node. A
	 * change to that pass has to be made in findModel, findLink and findEntry alike.
	 */
	@Override
	PooledNode findLink(Actor2 actor) {
		Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
		PooledNode2 nextPooledNode = world.getLinks(plane,
				(int) position.x >> 9, (int) position.z >> 9, 746436129);
		AbstractWalker walker = world.getGroundDecoration(plane,
				(int) position.x >> 9, (int) position.z >> 9, (byte) -123);
		int i = 0;
		if (nextPooledNode != null && ((SceneElement) nextPooledNode.value).solid) {
			i = nextPooledNode.value.getCost((byte) 8);
		}
		// Same rule as findModel: the solid link's cost, replaced by the negated walker weight
		// when that is lower.
		if (walker != null && walker.weight > -i) {
			i = -walker.weight;
		}
		if (this.groundOffset * -233702327 != i) {
			position.y += i - this.groundOffset * -233702327;
			this.setPosition(position);
			this.groundOffset = i * 1477621241;
		}
		Transform3 transform = actor.getTransform();
		transform.setIdentity();
		if (this.groundOffset * -233702327 == 0) {
			int rotX = 0;
			int rotZ = 0;
			int shiftY = 0;
			SampledGrid sampledGrid = world.layers[this.flags];
			// Corners again sit at plus and minus the extent left by the previous pass, so the
			// first pass samples only the centre.
			int sizeX = extent * 2138800251 << 1;
			int sizeZ = sizeX;
			// Sample the ground height under the four corners of the footprint
			int offsetX = -sizeX / 2;
			int offsetZ = -sizeZ / 2;
			int h00 = sampledGrid.sampleChecked((int) position.x + offsetX, (int) position.z + offsetZ, 1453609541);
			offsetX = sizeX / 2;
			offsetZ = -sizeZ / 2;
			int h10 = sampledGrid.sampleChecked(offsetX + (int) position.x, (int) position.z + offsetZ, 1475385383);
			offsetX = -sizeX / 2;
			offsetZ = sizeZ / 2;
			int h01 = sampledGrid.sampleChecked(offsetX + (int) position.x, (int) position.z + offsetZ, 1828916097);
			offsetX = sizeX / 2;
			offsetZ = sizeZ / 2;
			int h11 = sampledGrid.sampleChecked(offsetX + (int) position.x, (int) position.z + offsetZ, 2121141001);
			int minFront = h00 < h10 ? h00 : h10;
			int minBack = h01 < h11 ? h01 : h11;
			int minRight = h10 < h11 ? h10 : h11;
			int minLeft = h00 < h01 ? h00 : h01;
			// Tilt the model to follow the slope of the terrain
			if (0 != sizeZ) {
				int pitchAngle = (int) (2607.5945876176133
						* Math.atan2(minFront - minBack, sizeZ));
				pitchAngle &= 0x3fff;
				if (pitchAngle != 0) {
					transform.rotate(1.0F, 0.0F, 0.0F,
							SineTable.indexToRadians(pitchAngle));
				}
			}
			if (0 != sizeX) {
				int rollAngle = (int) (2607.5945876176133
						* Math.atan2(minLeft - minRight, sizeX));
				rollAngle &= 0x3fff;
				if (0 != rollAngle) {
					transform.rotate(0.0F, 0.0F, 1.0F,
							SineTable.indexToRadians(-rollAngle));
				}
			}
			int heightSum = h00 + h11;
			if (h10 + h01 < heightSum) {
				heightSum = h01 + h10;
			}
			int dy = (heightSum >> 1) - (int) position.y;
			if (0 != dy) {
				transform.translate(0.0F, (float) dy, 0.0F);
			}
		}
		position.normalizeSelf();
		Vector3 origin = this.getPlacement().position;
		transform.translate(origin.x, origin.y - 10.0F,
				origin.z);
		PooledNode pooledNode = ResourceArchive.acquirePooled(true, -1917259243);
		// Cleared before rendering so that a layer missing this pass drops out of animating and
		// extent.
		this.animating = false;
		this.extent = 0;
		if (-1 != this.tertiaryId * -1611022411) {
			RenderModel renderModel = Registry.sharedRegistry
					.loadModel(this.tertiaryId * -1611022411, (byte) 26).buildModelTimed(actor,
							526336, this.tertiaryOffset * 329288007, null, null,
							1447072575 * this.spreadX, this.spreadY * -238573145,
							-1400884735 * this.spreadZ,
							this.variation * 832185145, 2088329561);
			if (null != renderModel) {
				if (this.tertiaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(this.tertiaryTransform);
				}
				scratchMatrix.multiply(transform);
				renderModel.render(scratchMatrix, slots[2], 0);
				this.animating |= renderModel.isAnimated();
				this.extent = renderModel.getExtent() * -51880269;
			}
		}
		if (this.secondaryId * -1422767767 != -1) {
			RenderModel renderModel = Registry.sharedRegistry
					.loadModel(this.secondaryId * -1422767767, (byte) 40)
					.buildModelTimed(actor, 526336, -1617465663 * this.secondaryOffset, null, null,
							this.spreadX * 1447072575, -238573145 * this.spreadY,
							this.spreadZ * -1400884735,
							this.variation * 832185145, 75764522);
			if (null != renderModel) {
				if (null == this.secondaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(this.secondaryTransform);
				}
				scratchMatrix.multiply(transform);
				renderModel.render(scratchMatrix, slots[1], 0);
				this.animating |= renderModel.isAnimated();
				if (renderModel.getExtent() > 2138800251 * this.extent) {
					this.extent = renderModel.getExtent() * -51880269;
				}
			}
		}
		RenderModel renderModel = Registry.sharedRegistry
				.loadModel(primaryId * 597176761, (byte) 7).buildModelTimed(actor,
						526336, primaryOffset * -190236203, null, null,
						this.spreadX * 1447072575, -238573145 * this.spreadY,
						this.spreadZ * -1400884735,
						variation * 832185145, 2024490153);
		if (renderModel != null) {
			if (null == this.primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(this.primaryTransform);
			}
			scratchMatrix.multiply(transform);
			renderModel.render(scratchMatrix, this.slots[0], 0);
			this.animating |= renderModel.isAnimated();
			if (renderModel.getExtent() > 2138800251 * this.extent) {
				this.extent = renderModel.getExtent() * -51880269;
			}
		}
		return pooledNode;
	}

	/**
	 * Same pass as findModel and findLink, with any RuntimeException rethrown through
	 * ErrorWrapper.wrap.
	 */
	@Override
	PooledNode findEntry(Actor2 actor, int i) {
		try {
			Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
			PooledNode2 nextPooledNode = world.getLinks(plane,
					(int) position.x >> 9, (int) position.z >> 9, -1142622125);
			AbstractWalker walker = world.getGroundDecoration(plane,
					(int) position.x >> 9, (int) position.z >> 9, (byte) -86);
			int heightOffset = 0;
			if (nextPooledNode != null && ((SceneElement) nextPooledNode.value).solid) {
				heightOffset = nextPooledNode.value.getCost((byte) 104);
			}
			if (walker != null && walker.weight > -heightOffset) {
				heightOffset = -walker.weight;
			}
			// The position moves only when the derived offset differs from the stored one.
			if (this.groundOffset * -233702327 != heightOffset) {
				position.y += heightOffset - this.groundOffset * -233702327;
				this.setPosition(position);
				this.groundOffset = heightOffset * 1477621241;
			}
			Transform3 transform = actor.getTransform();
			transform.setIdentity();
			if (this.groundOffset * -233702327 == 0) {
				int rotX = 0;
				int rotZ = 0;
				int shiftY = 0;
				SampledGrid sampledGrid = world.layers[this.flags];
				int sizeX = extent * 2138800251 << 1;
				int sizeZ = sizeX;
				// Sample the ground height under the four corners of the footprint
				int offsetX = -sizeX / 2;
				int offsetZ = -sizeZ / 2;
				int h00 = sampledGrid.sampleChecked((int) position.x + offsetX,
						(int) position.z + offsetZ, 1454750758);
				offsetX = sizeX / 2;
				offsetZ = -sizeZ / 2;
				int h10 = sampledGrid.sampleChecked(offsetX + (int) position.x,
						(int) position.z + offsetZ, 1269603417);
				offsetX = -sizeX / 2;
				offsetZ = sizeZ / 2;
				int h01 = sampledGrid.sampleChecked(offsetX + (int) position.x,
						(int) position.z + offsetZ, 1596291468);
				offsetX = sizeX / 2;
				offsetZ = sizeZ / 2;
				int h11 = sampledGrid.sampleChecked(offsetX + (int) position.x,
						(int) position.z + offsetZ, 1985182106);
				int minFront = h00 < h10 ? h00 : h10;
				int minBack = h01 < h11 ? h01 : h11;
				int minRight = h10 < h11 ? h10 : h11;
				int minLeft = h00 < h01 ? h00 : h01;
				// Tilt the model to follow the slope of the terrain
				if (0 != sizeZ) {
					int pitchAngle = (int) (2607.5945876176133
							* Math.atan2(minFront - minBack, sizeZ));
					pitchAngle &= 0x3fff;
					if (pitchAngle != 0) {
						transform.rotate(1.0F, 0.0F, 0.0F,
								SineTable.indexToRadians(pitchAngle));
					}
				}
				if (0 != sizeX) {
					int rollAngle = (int) (2607.5945876176133
							* Math.atan2(minLeft - minRight, sizeX));
					rollAngle &= 0x3fff;
					if (0 != rollAngle) {
						transform.rotate(0.0F, 0.0F, 1.0F,
								SineTable.indexToRadians(-rollAngle));
					}
				}
				int heightSum = h00 + h11;
				if (h10 + h01 < heightSum) {
					heightSum = h01 + h10;
				}
				// Half the lower diagonal sum minus the current y; zero means no lift.
				int dy = (heightSum >> 1) - (int) position.y;
				if (0 != dy) {
					transform.translate(0.0F, (float) dy, 0.0F);
				}
			}
			position.normalizeSelf();
			Vector3 origin = this.getPlacement().position;
			transform.translate(origin.x, origin.y - 10.0F,
					origin.z);
			PooledNode pooledNode = ResourceArchive.acquirePooled(true, -1927380802);
			this.animating = false;
			this.extent = 0;
			if (-1 != this.tertiaryId * -1611022411) {
				RenderModel renderModel = Registry.sharedRegistry
						.loadModel(this.tertiaryId * -1611022411, (byte) 75).buildModelTimed(actor,
								526336, this.tertiaryOffset * 329288007, null, null,
								1447072575 * this.spreadX, this.spreadY * -238573145,
								-1400884735 * this.spreadZ,
								this.variation * 832185145, 1780821478);
				if (null != renderModel) {
					if (this.tertiaryTransform == null) {
						scratchMatrix.setIdentity();
					} else {
						scratchMatrix.copyFrom(this.tertiaryTransform);
					}
					scratchMatrix.multiply(transform);
					renderModel.render(scratchMatrix, slots[2], 0);
					this.animating |= renderModel.isAnimated();
					// Tertiary sets extent directly; secondary and primary below can only raise
					// it.
					this.extent = renderModel.getExtent() * -51880269;
				}
			}
			if (this.secondaryId * -1422767767 != -1) {
				RenderModel renderModel = Registry.sharedRegistry
						.loadModel(this.secondaryId * -1422767767, (byte) 52)
						.buildModelTimed(actor, 526336, -1617465663 * this.secondaryOffset, null, null,
								this.spreadX * 1447072575, -238573145 * this.spreadY,
								this.spreadZ * -1400884735,
								this.variation * 832185145, -1342035096);
				if (null != renderModel) {
					if (null == this.secondaryTransform) {
						scratchMatrix.setIdentity();
					} else {
						scratchMatrix.copyFrom(this.secondaryTransform);
					}
					scratchMatrix.multiply(transform);
					renderModel.render(scratchMatrix, slots[1], 0);
					this.animating |= renderModel.isAnimated();
					if (renderModel.getExtent() > 2138800251 * this.extent) {
						this.extent = renderModel.getExtent() * -51880269;
					}
				}
			}
			RenderModel renderModel = Registry.sharedRegistry
					.loadModel(primaryId * 597176761, (byte) 96).buildModelTimed(actor,
							526336, primaryOffset * -190236203, null, null,
							this.spreadX * 1447072575, -238573145 * this.spreadY,
							this.spreadZ * -1400884735,
							832185145 * this.variation, 1802324669);
			if (renderModel != null) {
				if (null == this.primaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(this.primaryTransform);
				}
				scratchMatrix.multiply(transform);
				renderModel.render(scratchMatrix, this.slots[0], 0);
				this.animating |= renderModel.isAnimated();
				if (renderModel.getExtent() > 2138800251 * this.extent) {
					this.extent = renderModel.getExtent() * -51880269;
				}
			}
			return pooledNode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "aoh.fh(" + ')');
		}
	}
}
