/*
 * Decodes a model definition from an opcode stream and turns it into transformed render models on
 * request. decodeStream or decodeBody read opcodes until a zero byte and hand each one to
 * readOpcode, which fills the model id, scales, rotation, lighting, recolor and retexture tables
 * and bit-slot maps. Every getModel method funnels into buildModelCore. It looks up the context's
 * shared model cache by this definition and the actor's id, rebuilds the cached base model when it
 * is absent or its flags don't cover the request, then transforms a copy. The isModel checks
 * report whether the archive holds the model data, because a build returns null while that data is
 * missing.
 */
package unnamed;

// Int fields are kept multiplied by fixed constants; every read multiplies by the matching inverse.
public class ModelDef {
	/**
	 * Stays 0 unless opcode 9, 15 or 16 sets it to 3. A nonzero value lets builds shape the model,
	 * and 3 selects the tilt path in the getters that take rotX, rotZ and offsetY.
	 */
	byte shapeType;
	/**
	 * Built from opcode 44's mask: one entry per bit position up to the highest set bit, holding
	 * that set bit's running index or -1 for a clear bit.
	 */
	byte[] bitSlotsA;
	int scaleY;
	int rotation;
	/**
	 * Parallel to retextureTo; both are allocated together with the same length by opcode 41, and
	 * builds pass entry i of each to retexture.
	 */
	short[] retextureFrom;
	short[] retextureTo;
	/**
	 * Loaded from modelArchive by every build; when it reads as -1 the isModel checks report ready
	 * at once.
	 */
	int modelId;
	int ambient;
	/**
	 * The definition's id; each build ORs the toolkit's id << 29 into it for its model's key.
	 */
	int cacheKey;
	short[] recolorTo;
	public int version;
	/**
	 * Supplies the model archive, the shared model cache and the render flags that builds use, so
	 * it must be set before any build or isModel check.
	 */
	Toolkit context;
	/**
	 * Only used as the second value handed to conformToGround when a grid is given.
	 */
	int lightness;
	int scaleX;
	int elevation;
	/**
	 * Set by opcode 10; the build steps shown here don't read it.
	 */
	public boolean clipped;
	byte[] bitSlotsB;
	short[] recolorFrom;
	static final int DEFAULT_FLAGS = 8224;
	/**
	 * Starts with shapeType 0 (no shaping), clipped false, zero rotation, elevation and ambient,
	 * and stored defaults for version, both scales and lightness. Decoding then overwrites only
	 * the fields its opcodes name.
	 */
	ModelDef() {
		try {
			this.version = -296213439;
			this.scaleY = -1974554240;
			this.scaleX = 1363812224;
			this.rotation = 0;
			this.elevation = 0;
			this.ambient = 0;
			this.clipped = false;
			this.shapeType = 0;
			this.lightness = -670183641;
		} catch (RuntimeException e) {
			// Rethrows through ErrorWrapper with a short tag naming this method, which every
			// wrapped method in this class does.
			throw ErrorWrapper.wrap(e, "vl.<init>(" + ')');
		}
	}

	/**
	 * Requests shaping, so a nonzero shapeType adds shaping flags. With grid null, the shaping
	 * branch applies zero tilts and no offset, leaving only scale, rotation and the animator to
	 * change the copy.
	 */
	public final RenderModel getModelWithLights(Actor2 actor, int flags, int angle, SampledGrid grid, SampledGrid secondGrid, int posX, int posY, int posZ, BaseOverlay animator, byte copyMode, int dummy) {
		try {
			return this.buildModelCore(actor, flags, true, grid, secondGrid, posX, posY, posZ, angle, 0, 0, 0, animator, copyMode, 491179436);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vl.f(" + ')');
		}
	}

	/**
	 * Builds with shaping off and no grid. Only the animator, the stored scales and the stored
	 * rotation (angle starts at 0) alter the copy.
	 */
	public final RenderModel getModelBasic(Actor2 actor, int flags, BaseOverlay animator, byte copyMode, byte dummy) {
		try {
			return this.buildModelCore(actor, flags, false, (SampledGrid)null, (SampledGrid)null, 0, 0, 0, 0, 0, 0, 0, animator, copyMode, -751291222);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vl.i(" + ')');
		}
	}

	/**
	 * Same call as getModelBasic, without the error wrapper.
	 */
	public final RenderModel getModelPlain(Actor2 actor, int flags, BaseOverlay animator, byte copyMode) {
		return this.buildModelCore(actor, flags, false, (SampledGrid)null, (SampledGrid)null, 0, 0, 0, 0, 0, 0, 0, animator, copyMode, 2134680191);
	}

	/**
	 * Asks modelArchive.isLoaded for the model id, with 0 as the second argument. Callers can poll
	 * this before building to avoid the null a build returns while data is missing.
	 */
	public final boolean isModelLoaded() {
		if(this.modelId * 1932689691 == -1) {
			return true;
		} else {
			return this.context.modelArchive.isLoaded(this.modelId * 1932689691, 0, 2056354486);
		}
	}

	/**
	 * Same check as isModelLoaded.
	 */
	public final boolean isModelCached() {
		if(this.modelId * 1932689691 == -1) {
			return true;
		} else {
			return this.context.modelArchive.isLoaded(this.modelId * 1932689691, 0, 1308174014);
		}
	}

	/**
	 * Picks the decoder by channel: FIRST gives a Rotator and SECOND an EasingRequest, each built
	 * from id and buffer. Any other type, including null, yields null.
	 */
	public static Animator createDecoder(int id, ChannelType type, ByteBuffer2 buffer, short dummy) {
		try {
			return ChannelType.FIRST == type?new Rotator(id, buffer):(type == ChannelType.SECOND?new EasingRequest(id, buffer):null);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vl.p(" + ')');
		}
	}

	/**
	 * Same check as isModelLoaded.
	 */
	public final boolean isModelPresent() {
		if(this.modelId * 1932689691 == -1) {
			return true;
		} else {
			return this.context.modelArchive.isLoaded(this.modelId * 1932689691, 0, 1985354521);
		}
	}

	/**
	 * Same buildModelCore call as getModelWithLights, without the error wrapper.
	 */
	public final RenderModel getModel(Actor2 actor, int flags, int angle, SampledGrid grid, SampledGrid secondGrid, int posX, int posY, int posZ, BaseOverlay animator, byte copyMode) {
		return this.buildModelCore(actor, flags, true, grid, secondGrid, posX, posY, posZ, angle, 0, 0, 0, animator, copyMode, 755460487);
	}

	/**
	 * For shapeType 3, the tilts and offset are applied through the shaping branch with no grid.
	 * For any other shapeType, rotX, rotZ and offsetY are ignored and the model is built unshaped.
	 */
	public final RenderModel getModelSimple(Actor2 actor, int flags, int angle, int rotX, int rotZ, int offsetY, BaseOverlay animator, byte copyMode) {
		return this.shapeType != 3?this.buildModelCore(actor, flags, false, (SampledGrid)null, (SampledGrid)null, 0, 0, 0, angle, 0, 0, 0, animator, copyMode, 725606081):this.buildModelCore(actor, flags, true, (SampledGrid)null, (SampledGrid)null, 0, 0, 0, angle, rotX, rotZ, offsetY, animator, copyMode, -671488220);
	}

	/**
	 * Same branching as getModelSimple: the tilts and offset take effect only when shapeType is 3.
	 */
	public final RenderModel getModelShaped(Actor2 actor, int flags, int angle, int rotX, int rotZ, int offsetY, BaseOverlay animator, byte copyMode) {
		return this.shapeType != 3?this.buildModelCore(actor, flags, false, (SampledGrid)null, (SampledGrid)null, 0, 0, 0, angle, 0, 0, 0, animator, copyMode, 201390541):this.buildModelCore(actor, flags, true, (SampledGrid)null, (SampledGrid)null, 0, 0, 0, angle, rotX, rotZ, offsetY, animator, copyMode, -456236865);
	}

	/**
	 * Reads one unsigned-byte opcode at a time and dispatches it until opcode 0. The buffer is
	 * left just past that terminator, and fields no opcode names keep their prior values.
	 */
	void decodeStream(ByteBuffer2 buffer, int dummy) {
		try {
			while(true) {
				int opcode = buffer.readUnsignedByte((byte) -72);
				if(opcode == 0) {
					return;
				}

				this.readOpcode(buffer, opcode, 196387660);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vl.p(" + ')');
		}
	}

	/**
	 * Forwards the same arguments to buildModelCore as getModel.
	 */
	public final RenderModel getModelTinted(Actor2 actor, int flags, int angle, SampledGrid grid, SampledGrid secondGrid, int posX, int posY, int posZ, BaseOverlay animator, byte copyMode) {
		return this.buildModelCore(actor, flags, true, grid, secondGrid, posX, posY, posZ, angle, 0, 0, 0, animator, copyMode, 92810094);
	}

	/**
	 * Same archive check as isModelLoaded, wrapped for error reporting.
	 */
	public final boolean isModelReadyChecked(byte dummy) {
		try {
			if(this.modelId * 1932689691 == -1) {
				return true;
			} else {
				return this.context.modelArchive.isLoaded(this.modelId * 1932689691, 0, 1016314444);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vl.u(" + ')');
		}
	}

	/**
	 * Same loop as decodeStream, without the error wrapper.
	 */
	void decodeBody(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte) -104);
			if(opcode == 0) {
				return;
			}

			this.readOpcode(buffer, opcode, 196387660);
		}
	}

	/**
	 * Same check as isModelLoaded.
	 */
	public final boolean isModelAvailable() {
		if(this.modelId * 1932689691 == -1) {
			return true;
		} else {
			return this.context.modelArchive.isLoaded(this.modelId * 1932689691, 0, 1213913391);
		}
	}

	/**
	 * Forwards the same arguments to buildModelCore as getModel.
	 */
	public final RenderModel getModelRecolored(Actor2 actor, int flags, int angle, SampledGrid grid, SampledGrid secondGrid, int posX, int posY, int posZ, BaseOverlay animator, byte copyMode) {
		return this.buildModelCore(actor, flags, true, grid, secondGrid, posX, posY, posZ, angle, 0, 0, 0, animator, copyMode, 1999803406);
	}

	/**
	 * Handles the same opcodes with the same effects as readOpcode, without wrapping errors.
	 */
	void readOpcodeV1(ByteBuffer2 buffer, int opcode) {
		if(opcode == 1) {
			// The decoded value is kept premultiplied; builds load this id from the archive.
			this.modelId = buffer.readSmartOrMinusOne((byte) 3) * -2004684525;
		} else if(opcode == 2) {
			this.version = buffer.readSmartOrMinusOne((byte) 3) * 296213439;
		} else if(opcode == 4) {
			this.scaleY = buffer.readUnsignedShort((byte) 84) * 1561632099;
		} else if(opcode == 5) {
			this.scaleX = buffer.readUnsignedShort((byte) 88) * 883070015;
		} else if(opcode == 6) {
			this.rotation = buffer.readUnsignedShort((byte) 96) * -1762423205;
		} else if(opcode == 7) {
			this.elevation = buffer.readUnsignedByte((byte) -38) * 886863501;
		} else if(opcode == 8) {
			this.ambient = buffer.readUnsignedByte((byte) -94) * -525017963;
		} else if(opcode == 10) {
			this.clipped = true;
		} else if(opcode == 9) {
			// Opcode 9 sets lightness to a preset stored value, while 15 and 16 read it as an
			// unsigned short or a four-byte int. All three switch shapeType to 3, so shaping
			// builds will conform or tilt the model.
			this.shapeType = 3;
			this.lightness = 1147222816;
		} else if(opcode == 15) {
			this.shapeType = 3;
			this.lightness = buffer.readUnsignedShort((byte) 25) * 670183641;
		} else if(opcode == 16) {
			this.shapeType = 3;
			this.lightness = buffer.readIntBE((byte) 8) * 670183641;
		} else {
			int value;
			int counter;
			// The pair count is one unsigned byte, so a table holds at most 255 pairs. Each
			// unsigned short is narrowed to short, so values above 32767 are stored negative, and
			// a repeated opcode replaces the earlier arrays.
			if(opcode == 40) {
				value = buffer.readUnsignedByte((byte) -16);
				this.recolorFrom = new short[value];
				this.recolorTo = new short[value];

				for(counter = 0; counter < value; ++counter) {
					this.recolorFrom[counter] = (short)buffer.readUnsignedShort((byte) 68);
					this.recolorTo[counter] = (short)buffer.readUnsignedShort((byte) 85);
				}
			} else if(41 == opcode) {
				value = buffer.readUnsignedByte((byte) -71);
				this.retextureFrom = new short[value];
				this.retextureTo = new short[value];

				for(counter = 0; counter < value; ++counter) {
					this.retextureFrom[counter] = (short)buffer.readUnsignedShort((byte) 81);
					this.retextureTo[counter] = (short)buffer.readUnsignedShort((byte) 97);
				}
			} else if(44 == opcode) {
				// Each set bit of the mask gets its running slot index, clear bits get -1
				value = buffer.readUnsignedShort((byte) 18);
				// Counts the bits the mask spans up to its highest set bit. For example, mask 11
				// (binary 1011) gives 4 entries, {0, 1, -1, 2}; a zero mask yields an empty array.
				counter = 0;

				int bits;
				for(bits = value; bits > 0; bits >>= 1) {
					++counter;
				}

				this.bitSlotsA = new byte[counter];
				byte slot = 0;

				for(int bit = 0; bit < counter; ++bit) {
					if((value & 1 << bit) > 0) {
						this.bitSlotsA[bit] = slot;
						++slot;
					} else {
						this.bitSlotsA[bit] = -1;
					}
				}
			} else if(45 == opcode) {
				// Same slot mapping as opcode 44, stored in bitSlotsB. The mask is an unsigned
				// short, so there are at most 16 entries and slot indexes stay below 16.
				value = buffer.readUnsignedShort((byte) 19);
				counter = 0;

				int bit;
				for(bit = value; bit > 0; bit >>= 1) {
					++counter;
				}

				this.bitSlotsB = new byte[counter];
				byte slot = 0;

				for(bit = 0; bit < counter; ++bit) {
					if((value & 1 << bit) > 0) {
						this.bitSlotsB[bit] = slot;
						++slot;
					} else {
						this.bitSlotsB[bit] = -1;
					}
				}
			}

		}
	}

	/**
	 * Performs the same steps as buildModelCore, without the error wrapper.
	 */
	final RenderModel buildModel(Actor2 actor, int flags, boolean applyShape, SampledGrid grid, SampledGrid secondGrid, int posX, int posY, int posZ, int angle, int rotX, int rotZ, int offsetY, BaseOverlay animator, byte copyMode) {
		int modelFlags = flags;
		boolean shaped;
		// != binds tighter than &, so this is applyShape AND (shapeType nonzero), with both sides
		// evaluated.
		shaped = applyShape & 0 != this.shapeType;
		if(null != animator) {
			modelFlags = flags | animator.getRequiredFlags(-1781726388);
		}

		if(128 != this.scaleX * 1807702975) {
			modelFlags |= 2;
		}

		if(128 != this.scaleY * 2075774027 || 0 != this.rotation * 890958291 || angle != 0) {
			modelFlags |= 5;
		}

		if(shaped) {
			modelFlags |= 7;
		}

		RenderModel model;
		// The key mixes this definition's cacheKey with the actor's id shifted left 29, so each
		// actor keeps its own cached base for the same definition.
		long key = this.cacheKey * 340571569 | actor.id * 2051410475 << 29;
		synchronized(this.context.modelCache) {
			model = (RenderModel)this.context.modelCache.getAndTouch(key);
		}

		// A cached entry is reused only when compareFlags returns 0 for its flags against the
		// request. Otherwise it is rebuilt with flags merged by combineFlags, so the new entry can
		// serve both the old and the new requests.
		if(null == model || actor.compareFlags(model.getFlags(), modelFlags) != 0) {
			if(model != null) {
				modelFlags = actor.combineFlags(modelFlags, model.getFlags());
			}

			int createFlags = modelFlags;
			if(null != this.recolorFrom) {
				createFlags = modelFlags | 16384;
			}

			if(this.retextureFrom != null) {
				createFlags |= '\u8000';
			}

			ModelData3 data = ModelData3.load(this.context.modelArchive, this.modelId * 1932689691, 0);
			if(data == null) {
				return null;
			}

			// Model data in formats below 13 goes through shiftLeftAlt(2) before the model is
			// created.
			if(data.formatVersion < 13) {
				data.shiftLeftAlt(2);
			}

			model = actor.createModel(data, createFlags, this.context.renderFlags * -423056985, 64 + 783760453 * this.elevation, 850 + -377155907 * this.ambient);
			int index;
			if(null != this.recolorFrom) {
				for(index = 0; index < this.recolorFrom.length; ++index) {
					model.recolor(this.recolorFrom[index], this.recolorTo[index]);
				}
			}

			if(null != this.retextureFrom) {
				for(index = 0; index < this.retextureFrom.length; ++index) {
					model.retexture(this.retextureFrom[index], this.retextureTo[index]);
				}
			}

			model.setFlags(modelFlags);
			synchronized(this.context.modelCache) {
				this.context.modelCache.put(model, key);
			}
		}

		// Per-call transforms from here on act on the object returned by copy, not on the entry
		// held in the cache.
		RenderModel result = model.copy(copyMode, modelFlags, true);
		if(null != animator) {
			animator.apply(result, 0, (byte) 98);
		}

		if(2075774027 * this.scaleY != 128 || 128 != this.scaleX * 1807702975) {
			result.scale(this.scaleY * 2075774027, this.scaleX * 1807702975, this.scaleY * 2075774027);
		}

		if(890958291 * this.rotation != 0) {
			if(890958291 * this.rotation == 90) {
				angle += 4096;
			}

			if(180 == this.rotation * 890958291) {
				angle += 8192;
			}

			if(this.rotation * 890958291 == 270) {
				angle += 12288;
			}
		}

		if(angle != 0) {
			result.rotateY(angle & 16383);
		}

		if(shaped) {
			if(null != grid) {
				result.conformToGround(this.shapeType, -1225830551 * this.lightness, grid, secondGrid, posX, posY, posZ);
			} else {
				if(rotX != 0) {
					result.rotateX(rotX);
				}

				if(0 != rotZ) {
					result.rotateZ(rotZ);
				}

				if(offsetY != 0) {
					result.translate(0, offsetY, 0);
				}
			}
		}

		// The result carries the caller's flags, not the widened set used to build it.
		result.setFlags(flags);
		return result;
	}

	/**
	 * Handles the same opcodes with the same effects as readOpcode, without wrapping errors.
	 */
	void readOpcodeV2(ByteBuffer2 buffer, int opcode) {
		if(opcode == 1) {
			this.modelId = buffer.readSmartOrMinusOne((byte) 3) * -2004684525;
		} else if(opcode == 2) {
			this.version = buffer.readSmartOrMinusOne((byte) 3) * 296213439;
		} else if(opcode == 4) {
			this.scaleY = buffer.readUnsignedShort((byte) 83) * 1561632099;
		} else if(opcode == 5) {
			this.scaleX = buffer.readUnsignedShort((byte) 92) * 883070015;
		} else if(opcode == 6) {
			this.rotation = buffer.readUnsignedShort((byte) 85) * -1762423205;
		} else if(opcode == 7) {
			this.elevation = buffer.readUnsignedByte((byte) -73) * 886863501;
		} else if(opcode == 8) {
			this.ambient = buffer.readUnsignedByte((byte) -6) * -525017963;
		} else if(opcode == 10) {
			this.clipped = true;
		} else if(opcode == 9) {
			this.shapeType = 3;
			this.lightness = 1147222816;
		} else if(opcode == 15) {
			this.shapeType = 3;
			this.lightness = buffer.readUnsignedShort((byte) 87) * 670183641;
		} else if(opcode == 16) {
			this.shapeType = 3;
			this.lightness = buffer.readIntBE((byte) 37) * 670183641;
		} else {
			int value;
			int counter;
			if(opcode == 40) {
				value = buffer.readUnsignedByte((byte) -80);
				this.recolorFrom = new short[value];
				this.recolorTo = new short[value];

				for(counter = 0; counter < value; ++counter) {
					this.recolorFrom[counter] = (short)buffer.readUnsignedShort((byte) 45);
					this.recolorTo[counter] = (short)buffer.readUnsignedShort((byte) 35);
				}
			} else if(41 == opcode) {
				value = buffer.readUnsignedByte((byte) 53);
				this.retextureFrom = new short[value];
				this.retextureTo = new short[value];

				for(counter = 0; counter < value; ++counter) {
					this.retextureFrom[counter] = (short)buffer.readUnsignedShort((byte) 15);
					this.retextureTo[counter] = (short)buffer.readUnsignedShort((byte) 51);
				}
			} else if(44 == opcode) {
				value = buffer.readUnsignedShort((byte) 26);
				counter = 0;

				int bits;
				for(bits = value; bits > 0; bits >>= 1) {
					++counter;
				}

				this.bitSlotsA = new byte[counter];
				byte slot = 0;

				for(int bit = 0; bit < counter; ++bit) {
					if((value & 1 << bit) > 0) {
						this.bitSlotsA[bit] = slot;
						++slot;
					} else {
						this.bitSlotsA[bit] = -1;
					}
				}
			} else if(45 == opcode) {
				value = buffer.readUnsignedShort((byte) 9);
				counter = 0;

				int bit;
				for(bit = value; bit > 0; bit >>= 1) {
					++counter;
				}

				this.bitSlotsB = new byte[counter];
				byte slot = 0;

				for(bit = 0; bit < counter; ++bit) {
					if((value & 1 << bit) > 0) {
						this.bitSlotsB[bit] = slot;
						++slot;
					} else {
						this.bitSlotsB[bit] = -1;
					}
				}
			}

		}
	}

	/**
	 * Handles one opcode already read by the decode loop. Each branch overwrites only its own
	 * fields, and an opcode not listed here reads no bytes.
	 */
	void readOpcode(ByteBuffer2 buffer, int opcode, int dummy) {
		try {
			if(opcode == 1) {
				this.modelId = buffer.readSmartOrMinusOne((byte) 3) * -2004684525;
			} else if(opcode == 2) {
				this.version = buffer.readSmartOrMinusOne((byte) 3) * 296213439;
			} else if(opcode == 4) {
				this.scaleY = buffer.readUnsignedShort((byte) 20) * 1561632099;
			} else if(opcode == 5) {
				this.scaleX = buffer.readUnsignedShort((byte) 71) * 883070015;
			} else if(opcode == 6) {
				this.rotation = buffer.readUnsignedShort((byte) 39) * -1762423205;
			} else if(opcode == 7) {
				this.elevation = buffer.readUnsignedByte((byte) -55) * 886863501;
			} else if(opcode == 8) {
				this.ambient = buffer.readUnsignedByte((byte) 62) * -525017963;
			} else if(opcode == 10) {
				this.clipped = true;
			} else if(opcode == 9) {
				this.shapeType = 3;
				this.lightness = 1147222816;
			} else if(opcode == 15) {
				this.shapeType = 3;
				this.lightness = buffer.readUnsignedShort((byte) 62) * 670183641;
			} else if(opcode == 16) {
				this.shapeType = 3;
				this.lightness = buffer.readIntBE((byte) -80) * 670183641;
			} else {
				int value;
				int counter;
				if(opcode == 40) {
					value = buffer.readUnsignedByte((byte) 11);
					this.recolorFrom = new short[value];
					this.recolorTo = new short[value];

					for(counter = 0; counter < value; ++counter) {
						this.recolorFrom[counter] = (short)buffer.readUnsignedShort((byte) 23);
						this.recolorTo[counter] = (short)buffer.readUnsignedShort((byte) 83);
					}
				} else if(41 == opcode) {
					value = buffer.readUnsignedByte((byte) -66);
					this.retextureFrom = new short[value];
					this.retextureTo = new short[value];

					for(counter = 0; counter < value; ++counter) {
						this.retextureFrom[counter] = (short)buffer.readUnsignedShort((byte) 112);
						this.retextureTo[counter] = (short)buffer.readUnsignedShort((byte) 9);
					}
				} else if(44 == opcode) {
					value = buffer.readUnsignedShort((byte) 48);
					counter = 0;

					int bits;
					for(bits = value; bits > 0; bits >>= 1) {
						++counter;
					}

					this.bitSlotsA = new byte[counter];
					byte slot = 0;

					for(int bit = 0; bit < counter; ++bit) {
						if((value & 1 << bit) > 0) {
							this.bitSlotsA[bit] = slot;
							++slot;
						} else {
							this.bitSlotsA[bit] = -1;
						}
					}
				} else if(45 == opcode) {
					value = buffer.readUnsignedShort((byte) 105);
					counter = 0;

					int bit;
					for(bit = value; bit > 0; bit >>= 1) {
						++counter;
					}

					this.bitSlotsB = new byte[counter];
					byte slot = 0;

					for(bit = 0; bit < counter; ++bit) {
						if((value & 1 << bit) > 0) {
							this.bitSlotsB[bit] = slot;
							++slot;
						} else {
							this.bitSlotsB[bit] = -1;
						}
					}
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vl.s(" + ')');
		}
	}

	/**
	 * Performs the same steps as buildModelCore, without the error wrapper.
	 */
	final RenderModel buildModelVariant(Actor2 actor, int flags, boolean applyShape, SampledGrid grid, SampledGrid secondGrid, int posX, int posY, int posZ, int angle, int rotX, int rotZ, int offsetY, BaseOverlay animator, byte copyMode) {
		int modelFlags = flags;
		boolean shaped;
		shaped = applyShape & 0 != this.shapeType;
		if(null != animator) {
			modelFlags = flags | animator.getRequiredFlags(-1956255975);
		}

		if(128 != this.scaleX * 1807702975) {
			modelFlags |= 2;
		}

		if(128 != this.scaleY * 2075774027 || 0 != this.rotation * 890958291 || angle != 0) {
			modelFlags |= 5;
		}

		if(shaped) {
			modelFlags |= 7;
		}

		RenderModel model;
		long key = this.cacheKey * 340571569 | actor.id * 2051410475 << 29;
		synchronized(this.context.modelCache) {
			model = (RenderModel)this.context.modelCache.getAndTouch(key);
		}

		// The rebuild happens on a miss or a flag mismatch, and the new model replaces the key's
		// entry.
		if(null == model || actor.compareFlags(model.getFlags(), modelFlags) != 0) {
			if(model != null) {
				modelFlags = actor.combineFlags(modelFlags, model.getFlags());
			}

			int createFlags = modelFlags;
			if(null != this.recolorFrom) {
				createFlags = modelFlags | 16384;
			}

			if(this.retextureFrom != null) {
				createFlags |= '\u8000';
			}

			ModelData3 data = ModelData3.load(this.context.modelArchive, this.modelId * 1932689691, 0);
			if(data == null) {
				return null;
			}

			if(data.formatVersion < 13) {
				data.shiftLeftAlt(2);
			}

			model = actor.createModel(data, createFlags, this.context.renderFlags * -423056985, 64 + 783760453 * this.elevation, 850 + -377155907 * this.ambient);
			int index;
			if(null != this.recolorFrom) {
				for(index = 0; index < this.recolorFrom.length; ++index) {
					model.recolor(this.recolorFrom[index], this.recolorTo[index]);
				}
			}

			if(null != this.retextureFrom) {
				for(index = 0; index < this.retextureFrom.length; ++index) {
					model.retexture(this.retextureFrom[index], this.retextureTo[index]);
				}
			}

			model.setFlags(modelFlags);
			synchronized(this.context.modelCache) {
				this.context.modelCache.put(model, key);
			}
		}

		RenderModel result = model.copy(copyMode, modelFlags, true);
		if(null != animator) {
			animator.apply(result, 0, (byte) 90);
		}

		if(2075774027 * this.scaleY != 128 || 128 != this.scaleX * 1807702975) {
			result.scale(this.scaleY * 2075774027, this.scaleX * 1807702975, this.scaleY * 2075774027);
		}

		if(890958291 * this.rotation != 0) {
			if(890958291 * this.rotation == 90) {
				angle += 4096;
			}

			if(180 == this.rotation * 890958291) {
				angle += 8192;
			}

			if(this.rotation * 890958291 == 270) {
				angle += 12288;
			}
		}

		if(angle != 0) {
			result.rotateY(angle & 16383);
		}

		if(shaped) {
			if(null != grid) {
				result.conformToGround(this.shapeType, -1225830551 * this.lightness, grid, secondGrid, posX, posY, posZ);
			} else {
				if(rotX != 0) {
					result.rotateX(rotX);
				}

				if(0 != rotZ) {
					result.rotateZ(rotZ);
				}

				if(offsetY != 0) {
					result.translate(0, offsetY, 0);
				}
			}
		}

		result.setFlags(flags);
		return result;
	}

	/**
	 * Handles the same opcodes with the same effects as readOpcode, without wrapping errors.
	 */
	void readOpcodeV3(ByteBuffer2 buffer, int opcode) {
		if(opcode == 1) {
			this.modelId = buffer.readSmartOrMinusOne((byte) 3) * -2004684525;
		} else if(opcode == 2) {
			this.version = buffer.readSmartOrMinusOne((byte) 3) * 296213439;
		} else if(opcode == 4) {
			this.scaleY = buffer.readUnsignedShort((byte) 96) * 1561632099;
		} else if(opcode == 5) {
			this.scaleX = buffer.readUnsignedShort((byte) 65) * 883070015;
		} else if(opcode == 6) {
			this.rotation = buffer.readUnsignedShort((byte) 25) * -1762423205;
		} else if(opcode == 7) {
			this.elevation = buffer.readUnsignedByte((byte) -4) * 886863501;
		} else if(opcode == 8) {
			this.ambient = buffer.readUnsignedByte((byte) -2) * -525017963;
		} else if(opcode == 10) {
			this.clipped = true;
		} else if(opcode == 9) {
			this.shapeType = 3;
			this.lightness = 1147222816;
		} else if(opcode == 15) {
			this.shapeType = 3;
			this.lightness = buffer.readUnsignedShort((byte) 119) * 670183641;
		} else if(opcode == 16) {
			this.shapeType = 3;
			this.lightness = buffer.readIntBE((byte) 14) * 670183641;
		} else {
			int value;
			int counter;
			if(opcode == 40) {
				value = buffer.readUnsignedByte((byte) -6);
				this.recolorFrom = new short[value];
				this.recolorTo = new short[value];

				for(counter = 0; counter < value; ++counter) {
					this.recolorFrom[counter] = (short)buffer.readUnsignedShort((byte) 59);
					this.recolorTo[counter] = (short)buffer.readUnsignedShort((byte) 24);
				}
			} else if(41 == opcode) {
				value = buffer.readUnsignedByte((byte) -14);
				this.retextureFrom = new short[value];
				this.retextureTo = new short[value];

				for(counter = 0; counter < value; ++counter) {
					this.retextureFrom[counter] = (short)buffer.readUnsignedShort((byte) 58);
					this.retextureTo[counter] = (short)buffer.readUnsignedShort((byte) 45);
				}
			} else if(44 == opcode) {
				value = buffer.readUnsignedShort((byte) 51);
				counter = 0;

				int bits;
				for(bits = value; bits > 0; bits >>= 1) {
					++counter;
				}

				this.bitSlotsA = new byte[counter];
				byte slot = 0;

				for(int bit = 0; bit < counter; ++bit) {
					if((value & 1 << bit) > 0) {
						this.bitSlotsA[bit] = slot;
						++slot;
					} else {
						this.bitSlotsA[bit] = -1;
					}
				}
			} else if(45 == opcode) {
				value = buffer.readUnsignedShort((byte) 68);
				counter = 0;

				int bit;
				for(bit = value; bit > 0; bit >>= 1) {
					++counter;
				}

				this.bitSlotsB = new byte[counter];
				byte slot = 0;

				for(bit = 0; bit < counter; ++bit) {
					if((value & 1 << bit) > 0) {
						this.bitSlotsB[bit] = slot;
						++slot;
					} else {
						this.bitSlotsB[bit] = -1;
					}
				}
			}

		}
	}

	/**
	 * Same branching as getModelSimple, wrapped for error reporting.
	 */
	public final RenderModel getModelAnimated(Actor2 actor, int flags, int angle, int rotX, int rotZ, int offsetY, BaseOverlay animator, byte copyMode, byte dummy) {
		try {
			return this.shapeType != 3?this.buildModelCore(actor, flags, false, (SampledGrid)null, (SampledGrid)null, 0, 0, 0, angle, 0, 0, 0, animator, copyMode, 938874315):this.buildModelCore(actor, flags, true, (SampledGrid)null, (SampledGrid)null, 0, 0, 0, angle, rotX, rotZ, offsetY, animator, copyMode, -651185239);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vl.q(" + ')');
		}
	}

	/**
	 * Builds a render model for one request: it widens the flags, fetches or rebuilds the cached
	 * base, copies it, then applies the animator, scale, rotation and shaping in that order. It
	 * returns null only when the archive lacks the model data.
	 */
	final RenderModel buildModelCore(Actor2 actor, int flags, boolean applyShape, SampledGrid grid, SampledGrid secondGrid, int posX, int posY, int posZ, int angle, int rotX, int rotZ, int offsetY, BaseOverlay animator, byte copyMode, int dummy) {
		try {
			// modelFlags collects every capability the copy needs, starting from the caller's
			// flags plus those the animator requires.
			int modelFlags = flags;
			boolean shaped;
			shaped = applyShape & 0 != this.shapeType;
			if(null != animator) {
				modelFlags = flags | animator.getRequiredFlags(-1275660805);
			}

			// A scaleX other than 128 adds flag 2. A scaleY other than 128, a nonzero stored
			// rotation or a nonzero angle add flags 1 and 4 (mask 5). Shaping adds 1, 2 and 4
			// (mask 7).
			if(128 != this.scaleX * 1807702975) {
				modelFlags |= 2;
			}

			if(128 != this.scaleY * 2075774027 || 0 != this.rotation * 890958291 || angle != 0) {
				modelFlags |= 5;
			}

			if(shaped) {
				modelFlags |= 7;
			}

			RenderModel model;
			long key = this.cacheKey * 340571569 | actor.id * 2051410475 << 29;
			synchronized(this.context.modelCache) {
				model = (RenderModel)this.context.modelCache.getAndTouch(key);
			}

			// Without a cached entry, or with one whose flags compareFlags rejects, the base model
			// is rebuilt here and stored under the same key.
			if(null == model || actor.compareFlags(model.getFlags(), modelFlags) != 0) {
				if(model != null) {
					modelFlags = actor.combineFlags(modelFlags, model.getFlags());
				}

				// The recolor (16384) and retexture (32768) bits go only to createModel; the
				// cached entry records modelFlags without them.
				int createFlags = modelFlags;
				if(null != this.recolorFrom) {
					createFlags = modelFlags | 16384;
				}

				if(this.retextureFrom != null) {
					createFlags |= '\u8000';
				}

				// A null load means the archive doesn't hold the data yet. The whole build returns
				// null and nothing is cached.
				ModelData3 data = ModelData3.load(this.context.modelArchive, this.modelId * 1932689691, 0);
				if(data == null) {
					return null;
				}

				if(data.formatVersion < 13) {
					data.shiftLeftAlt(2);
				}

				// The values passed are 64 plus elevation and 850 plus ambient. Both fields start
				// at 0, so a definition without opcodes 7 or 8 passes 64 and 850.
				model = actor.createModel(data, createFlags, this.context.renderFlags * -423056985, 64 + 783760453 * this.elevation, 850 + -377155907 * this.ambient);
				int index;
				// recolorFrom and recolorTo are only allocated together, with equal length, by
				// opcode 40, so indexing both by recolorFrom's length stays in range.
				if(null != this.recolorFrom) {
					for(index = 0; index < this.recolorFrom.length; ++index) {
						model.recolor(this.recolorFrom[index], this.recolorTo[index]);
					}
				}

				if(null != this.retextureFrom) {
					for(index = 0; index < this.retextureFrom.length; ++index) {
						model.retexture(this.retextureFrom[index], this.retextureTo[index]);
					}
				}

				model.setFlags(modelFlags);
				synchronized(this.context.modelCache) {
					this.context.modelCache.put(model, key);
				}
			}

			RenderModel result = model.copy(copyMode, modelFlags, true);
			// The animator runs on the copy before scaling and rotation, so its changes are scaled
			// and turned with the rest of the model.
			if(null != animator) {
				animator.apply(result, 0, (byte) -106);
			}

			// Scaling runs when either stored scale differs from 128. scaleY is passed as the
			// first and third arguments and scaleX as the middle one.
			if(2075774027 * this.scaleY != 128 || 128 != this.scaleX * 1807702975) {
				result.scale(this.scaleY * 2075774027, this.scaleX * 1807702975, this.scaleY * 2075774027);
			}

			// Only 90, 180 and 270 add a quarter, half or three-quarter turn (4096, 8192 or 12288
			// units). Any other nonzero value adds nothing here, though it still raised flags
			// above.
			if(890958291 * this.rotation != 0) {
				if(890958291 * this.rotation == 90) {
					angle += 4096;
				}

				if(180 == this.rotation * 890958291) {
					angle += 8192;
				}

				if(this.rotation * 890958291 == 270) {
					angle += 12288;
				}
			}

			// The mask wraps the sum into one turn of 16384 units. For example, angle 14000 with
			// rotation 270 gives 26288, and 26288 & 16383 = 9904.
			if(angle != 0) {
				result.rotateY(angle & 16383);
			}

			if(shaped) {
				// With a grid, the model is fitted using shapeType, lightness, both grids and the
				// position. Without one, explicit X and Z tilts and a vertical offset are applied
				// instead, each skipped when zero.
				if(null != grid) {
					result.conformToGround(this.shapeType, -1225830551 * this.lightness, grid, secondGrid, posX, posY, posZ);
				} else {
					if(rotX != 0) {
						result.rotateX(rotX);
					}

					if(0 != rotZ) {
						result.rotateZ(rotZ);
					}

					if(offsetY != 0) {
						result.translate(0, offsetY, 0);
					}
				}
			}

			// Restores the caller's flags on the result, so the widened modelFlags stay only with
			// the build and the cache.
			result.setFlags(flags);
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vl.c(" + ')');
		}
	}
}
