/*
 * Keeps a grid of environment settings and turns the cell under the player, or the one picked from
 * two counters, into renderer lighting, fog, tint and texture-blend state. Each frame a caller
 * resolves a cell with resolveTile and may reshape it through the current model into linkedTile.
 * The result goes to applyTile as the target, then advanceTween blends mainTile from the backTile
 * snapshot toward lastTile over the chosen duration. updateScene pushes the blended lighting and
 * fog, while updateAndDraw pushes environment floats, tint and blended textures, both reading
 * mainTile. Static members run script stack operations, size the viewport, blend two animation
 * sequences and install shared stores.
 */
package unnamed;

public class TileScene {
	/**
	 * When non-null, each frame update copies the resolved cell into linkedTile and lets
	 * applyUpdateE reshape it before it becomes the target, and the model's getStamp gives the
	 * tween duration.
	 */
	EntityUpdate model;
	/**
	 * Material drawSky uses. It is static, so all instances share it, and a constructor reloads it
	 * whenever hashSeed yields an id other than -1.
	 */
	static Material overlay;
	/**
	 * The blended state fed to the renderer, written by the tween steps and by copyFrom and read
	 * by the lighting, fog, tint and texture methods.
	 */
	final PacketSender3 mainTile;
	static int layerCount;
	static SceneNode cachedObject;
	/**
	 * Store that the sprite loaders decode raster images from on a texture-cache miss.
	 */
	final ComponentEnv cacheStore;
	final Actor2 renderer;
	/**
	 * Remaining tween time, stored and read through constant factors. The value set in the
	 * constructor and on completion fails the sign check in advanceTween, which then does nothing.
	 */
	int timer;
	/**
	 * Clock reading of the last tween step, stored through a constant factor, so each step
	 * subtracts only the time since this reading.
	 */
	long lastTime;
	/**
	 * Set by markDirty and its twins. The next applyTile clears it and forces a zero duration, so
	 * the following tween step copies the target at once.
	 */
	boolean dirty;
	/**
	 * Returned for null grid cells, and the value the fill methods put in every cell.
	 */
	final PacketSender3 emptyTile;
	public static int hashSeed;
	/**
	 * Snapshot of mainTile taken when a tween with a nonzero span starts; it is the blend's
	 * starting point.
	 */
	final PacketSender3 backTile;
	/**
	 * The tween's target. A new target is recognised by comparing the resolved cell against it
	 * with matches.
	 */
	final PacketSender3 lastTile;
	/**
	 * Blend weights paired with faceIndices while useFaceData is set.
	 */
	float[] faceWeights;
	/**
	 * Material cache keyed by id; objectCache and spriteCache work the same way for scene objects
	 * and textures.
	 */
	final NodeCache modelCache;
	final NodeCache spriteCache;
	/**
	 * Light direction given to the renderer after multiplying by 4. It starts at (-50, -60, -50),
	 * which gives the (-200, -240, -200) that drawSky uses.
	 */
	final Vector3 offset;
	final NodeCache objectCache;
	/**
	 * Three texture ids for drawFaces while useFaceData is set; a negative id leaves its slot
	 * without a texture.
	 */
	int[] faceIndices;
	int span;
	boolean useFaceData;
	/**
	 * Scratch copy of the resolved cell reshaped by model. setModel creates it when it sets a
	 * non-null model and drops it when it clears the model, so the per-frame paths touch it only
	 * while model is non-null.
	 */
	PacketSender3 linkedTile;
	/**
	 * Grid indexed [x][y] and sized in the constructor. Unset cells hold null and are read as
	 * emptyTile.
	 */
	final PacketSender3[][] tiles;
	/**
	 * When false, drawIfReady takes its five tint values from mainTile instead of the tint fields
	 * below.
	 */
	boolean useTint;
	float tintScale;
	float tintShift;
	float tintScaleB;
	float tintShiftB;
	float tintScaleC;

	static {
		layerCount = 813471793;
		hashSeed = -1508099643;
	}

	/**
	 * Pushes mainTile's three environment floats to the renderer. It runs after the tween step, so
	 * the freshly blended values are used.
	 */
	void refreshMain(int token) {
		try {
			this.renderer.setEnvironment(this.mainTile.updateFloatHigh, this.mainTile.updateFloatMid, this.mainTile.updateFloatLow, 2102286108);
		} catch (RuntimeException ex) {
			// Wrapped methods rethrow any RuntimeException through ErrorWrapper.wrap, labelled
			// with a short method tag.
			throw ErrorWrapper.wrap(ex, "tn.h(" + ')');
		}
	}

	/**
	 * Lighting half of a frame update: pick the target, step the tween, then set lights and fog
	 * from mainTile. Pushing lighting before advanceTween would use the previous frame's blend.
	 */
	public void updateScene(SceneRegion2 scene, int token) {
		try {
			PacketSender3 tile = this.resolveTile(scene, -318410359);
			// linkedTile is not created on this path. It exists because setModel, the only shown
			// writer of model, builds it whenever model becomes non-null.
			if(this.model != null) {
				this.linkedTile.copyFrom(tile, 2089026632);
				this.linkedTile.applyUpdateE(this, this.model, -617805501);
				this.applyTile(this.linkedTile, this.model.getStamp(-1385974500), -1741632548);
			} else {
				// Without a model, the duration is the static layerCount read through a constant
				// factor.
				this.applyTile(tile, layerCount * -1613943891, -1741632548);
			}

			this.advanceTween((short) 18271);
			this.drawOverlay(-1045199897);
			this.applyFog((byte) -1);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.p(" + ')');
		}
	}

	/**
	 * Same steps as applyFog without the exception wrapping.
	 */
	public void applyFogDepth() {
		int range = 0 + (256 + -2101639009 * this.mainTile.lightIntensity << 2);
		this.renderer.setFogParams(-1818746239 * this.mainTile.intStore, GameState.preferences.fogSetting.getFlagIndex((byte) -38) == 1 ? range : -1, 0);
	}

	/**
	 * The caller's duration is used even when a model is set, unlike the per-frame paths that use
	 * the model's stamp. Clearing the model retargets the plain cell and discards linkedTile.
	 */
	public void setModel(SceneRegion2 scene, EntityUpdate newModel, int duration, int token) {
		try {
			this.model = newModel;
			PacketSender3 tile = this.resolveTile(scene, -1591819759);
			if(null != this.model) {
				if(this.linkedTile == null) {
					this.linkedTile = new PacketSender3();
				}

				this.linkedTile.copyFrom(tile, 2089026632);
				this.linkedTile.applyUpdateE(this, this.model, -2047957225);
				this.applyTile(this.linkedTile, duration, -1741632548);
			} else {
				this.applyTile(tile, duration, -1741632548);
				this.linkedTile = null;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.i(" + ')');
		}
	}

	public EntityUpdate getModel(short token) {
		try {
			return this.model;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.q(" + ')');
		}
	}

	public PacketSender3 getMainTile(int token) {
		try {
			return this.mainTile;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.f(" + ')');
		}
	}

	/**
	 * Copies only tween state: the three tiles, clock, span and timer. This instance keeps its own
	 * model, linkedTile, dirty flag, grid and caches, and a tween copied midway continues from the
	 * same point on the next step.
	 */
	public void copyFrom(TileScene other, byte token) {
		try {
			this.mainTile.copyFrom(other.mainTile, 2089026632);
			this.backTile.copyFrom(other.backTile, 2089026632);
			this.lastTile.copyFrom(other.lastTile, 2089026632);
			this.lastTime = 1L * other.lastTime;
			this.span = other.span * 1;
			this.timer = 1 * other.timer;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.c(" + ')');
		}
	}

	/**
	 * Resets all three caches; later loads rebuild entries from the renderer, the connection or
	 * the store.
	 */
	public void clearCaches(int token) {
		try {
			this.modelCache.reset(176976287);
			this.objectCache.reset(176976287);
			this.spriteCache.reset(176976287);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.u(" + ')');
		}
	}

	/**
	 * Cache-first lookup. On a miss the renderer creates the material, and the result is stored
	 * under the id widened to long.
	 */
	Material loadModel(int id, byte token) {
		try {
			Material material = (Material)this.modelCache.getAndTouch((long)id);
			if(null != material) {
				return material;
			} else {
				material = this.renderer.createMaterial(id);
				this.modelCache.put(material, (long)id);
				return material;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.n(" + ')');
		}
	}

	SceneNode loadObject(int baseId, int variantA, int variantB, int variantC, int token) {
		try {
			// Packs four 16-bit fields into one key: variantA in bits 48–63, variantB in 32–47,
			// variantC in 16–31 and baseId in 0–15. For example variantA 1, baseId 5 and the rest
			// 0 give 2^48 + 5 = 281474976710661. Values above 65535 lose their high bits, so
			// baseId 70000 keys like 4464.
			long key = ((long)variantA & 65535L) << 48 | ((long)variantB & 65535L) << 32 | ((long)variantC & 65535L) << 16 | (long)baseId & 65535L;
			SceneNode object = (SceneNode)this.objectCache.getAndTouch(key);
			if(null == object) {
				// On a miss the object is built through the shared connection and cached under the
				// packed key.
				object = ClientUtils.connection.buildModelSafe(baseId, variantA, variantB, variantC, FrameContext.hostTable, 334193917);
				this.objectCache.put(object, key);
			}

			return object;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.x(" + ')');
		}
	}

	/**
	 * Only rasters whose getIndex is 256 and getQuality is 16 become textures; anything else,
	 * including a failed decode, returns null. Null results are not cached, so each later call
	 * decodes that id again.
	 */
	GameReset loadSprite(int id, int token) {
		try {
			GameReset texture = (GameReset)this.spriteCache.getAndTouch((long)id);
			if(texture != null) {
				return texture;
			} else {
				Canvas2 raster = SpriteDecoder2.loadSprite(this.cacheStore, id);
				if(raster != null && raster.getIndex() == 256 && raster.getQuality() == 16) {
					// exportState(false) supplies the pixel array that createTexture turns into a
					// texture.
					int[] pixels = raster.exportState(false);
					texture = this.renderer.createTexture(pixels);
					if(null != texture) {
						this.spriteCache.put(texture, (long)id);
					}

					return texture;
				} else {
					return texture;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.k(" + ')');
		}
	}

	/**
	 * Only the array's own bounds are checked. A null tile is allowed and is read as emptyTile on
	 * lookup.
	 */
	public void setTile(int x, int y, PacketSender3 tile, byte token) {
		try {
			this.tiles[x][y] = tile;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.r(" + ')');
		}
	}

	/**
	 * Points every cell at the one shared emptyTile instance.
	 */
	public void fillWithDefault(int token) {
		try {
			for(int x = 0; x < this.tiles.length; ++x) {
				for(int y = 0; y < this.tiles[x].length; ++y) {
					this.tiles[x][y] = this.emptyTile;
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.a(" + ')');
		}
	}

	/**
	 * Leaves the grid unchanged. It takes the cell's b_valY as the new light direction when the
	 * cell is set, then re-pushes lighting; an empty cell keeps the previous direction but
	 * lighting is still re-pushed.
	 */
	public void removeTile(int x, int y, int token) {
		try {
			PacketSender3 tile = this.tiles[x][y];
			if(tile != null) {
				this.offset.assign(tile.b_valY);
			}

			this.drawOverlay(1800262339);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.b(" + ')');
		}
	}

	/**
	 * Sets the scales to 1 and the shifts to 0 and hands tint selection back to mainTile.
	 */
	void resetTint() {
		this.useTint = false;
		this.tintScale = 1.0F;
		this.tintShift = 0.0F;
		this.tintScaleB = 1.0F;
		this.tintShiftB = 0.0F;
		this.tintScaleC = 1.0F;
	}

	void applyTile(PacketSender3 tile, int duration, int token) {
		try {
			// The flag is consumed even when the target turns out unchanged, in which case it has
			// no effect.
			if(this.dirty) {
				this.dirty = false;
				duration = 0;
			}

			// Only a changed target restarts the tween. Calling this every frame with the same
			// cell leaves the running tween and its clock alone.
			if(!this.lastTile.matches(tile)) {
				this.lastTile.copyFrom(tile, 2089026632);
				// Start time for the elapsed-time arithmetic in advanceTween, stored through a
				// constant factor.
				this.lastTime = Clock.monotonicTime((byte)-4) * -2130095017951113439L;
				// timer and span are both set from duration: timer counts down, while span stays
				// fixed as the divisor of the blend fraction. For example, duration 1000 starts
				// both at 1000.
				this.span = (this.timer = duration * -1306108579) * -1314825445;
				// With a zero span no start snapshot is taken and the sky does not fade toward the
				// target's.
				if(0 != this.span * 549895983) {
					this.backTile.copyFrom(this.mainTile, 2089026632);
					if(this.mainTile.node != null) {
						// A sky still fading (attached) first gives way, in mainTile and backTile,
						// to the sky it was fading toward; the shown sky then fades toward the
						// target's.
						if(this.mainTile.node.isAttachedKey(1989588975)) {
							this.mainTile.node = this.backTile.node = this.mainTile.node.getParent(974287988);
						}

						if(null != this.mainTile.node && this.lastTile.node != this.mainTile.node) {
							this.mainTile.node.attachTo(this.lastTile.node, 144927168);
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.w(" + ')');
		}
	}

	/**
	 * Advances the tween by the real time since lastTime. The blend fraction is (span - remaining)
	 * / span; for example, with a span of 1000 and 250 left the fraction is 0.75. Once nothing
	 * remains, mainTile becomes an exact copy of lastTile, its sky's fade is dropped and the timer
	 * is reset, so later calls skip until applyTile starts a new tween.
	 */
	void advanceTween(short token) {
		try {
			if(-696590603 * this.timer >= 0) {
				long now = Clock.monotonicTime((byte) 1);
				// Subtracts the time since the previous step, so lastTime must be refreshed on
				// each step, as done below. For example, timer 500 with 16 elapsed leaves 484.
				this.timer = (int)((long)this.timer - -1306108579L * (now - 4382075697756009697L * this.lastTime));
				if(-696590603 * this.timer > 0) {
					this.mainTile.interpolate(this.renderer, this.backTile, this.lastTile, (float)(549895983 * this.span - -696590603 * this.timer) / (float)(549895983 * this.span), (byte)12);
				} else {
					this.mainTile.copyFrom(this.lastTile, 2089026632);
					if(null != this.mainTile.node) {
						this.mainTile.node.resetDetached(891662052);
					}

					this.timer = 1306108579;
				}

				// Runs on both branches so the next step measures from now.
				this.lastTime = -2130095017951113439L * now;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.z(" + ')');
		}
	}

	/**
	 * Turns face data off, sets all three ids to -1 and all weights to 0, so drawFaces falls back
	 * to mainTile's textures.
	 */
	void initFaces() {
		this.useFaceData = false;
		int[] indices = this.faceIndices;
		int[] indicesAlias = this.faceIndices;
		this.faceIndices[2] = -1;
		indicesAlias[1] = -1;
		indices[0] = -1;
		float[] weights = this.faceWeights;
		float[] weightsAlias = this.faceWeights;
		this.faceWeights[2] = 0.0F;
		weightsAlias[1] = 0.0F;
		weights[0] = 0.0F;
	}

	/**
	 * Makes the next applyTile use a zero duration.
	 */
	public void markDirty() {
		this.dirty = true;
	}

	/**
	 * Lights with caller-supplied values. Brightness is scale × (0.7 + 0.1 × the preference index
	 * + world brightness), and the direction is multiplied by 4. For example, scale 1, index 2 and
	 * world brightness 0 give 0.9, and dirX -50 becomes -200.
	 */
	public void drawTransformed(float scale, float intensity, float ambient, int color, int dirX, int dirY, int dirZ, int materialId, byte token) {
		try {
			float brightness = 0.7F + GameState.preferences.dataTable.getIndex(-1727324214) * 0.1F + client.worldView.getBrightness();
			this.renderer.setBrightness(scale * brightness);
			this.renderer.setLight(color, intensity, ambient, dirX << 2, dirY << 2, dirZ << 2);
			this.renderer.setMaterial(this.loadModel(materialId, (byte) 1));
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.o(" + ')');
		}
	}

	/**
	 * Fog colour comes from mainTile.intStore. The range is used only when the fog preference's
	 * flag index is 1; otherwise -1 is passed.
	 */
	public void applyFog(byte token) {
		try {
			// The addition happens before the shift, so the range is (256 + intensity) × 4:
			// intensity 0 gives 1024 and 64 gives 1280.
			int range = 0 + (256 + -2101639009 * this.mainTile.lightIntensity << 2);
			this.renderer.setFogParams(-1818746239 * this.mainTile.intStore, GameState.preferences.fogSetting.getFlagIndex((byte) -74) == 1 ? range : -1, 0);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.j(" + ')');
		}
	}

	/**
	 * Same steps as loadSprite without the exception wrapping.
	 */
	GameReset fetchSprite(int id) {
		GameReset texture = (GameReset)this.spriteCache.getAndTouch((long)id);
		if(texture != null) {
			return texture;
		} else {
			Canvas2 raster = SpriteDecoder2.loadSprite(this.cacheStore, id);
			if(raster != null && raster.getIndex() == 256 && raster.getQuality() == 16) {
				int[] pixels = raster.exportState(false);
				texture = this.renderer.createTexture(pixels);
				if(null != texture) {
					this.spriteCache.put(texture, (long)id);
				}

				return texture;
			} else {
				return texture;
			}
		}
	}

	/**
	 * Does nothing on renderers without tint support. Otherwise it passes either the five tint
	 * fields or five values from mainTile, so the blended tint reaches the renderer only while
	 * useTint is false.
	 */
	void drawIfReady(int token) {
		try {
			if(!this.renderer.isTintSupported()) {
				return;
			}

			if(this.useTint) {
				this.renderer.setTint(this.tintScale, this.tintShift, this.tintScaleB, this.tintShiftB, this.tintScaleC);
			} else {
				this.renderer.setTint(this.mainTile.left, this.mainTile.top, this.mainTile.right, this.mainTile.alphaE, this.mainTile.bottom);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.e(" + ')');
		}
	}

	public void drawSprite(float scale, float intensity, float ambient, int color, int dirX, int dirY, int dirZ, int materialId) {
		float brightness = 0.7F + GameState.preferences.dataTable.getIndex(-1252120922) * 0.1F + client.worldView.getBrightness();
		this.renderer.setBrightness(scale * brightness);
		this.renderer.setLight(color, intensity, ambient, dirX << 2, dirY << 2, dirZ << 2);
		this.renderer.setMaterial(this.loadModel(materialId, (byte) -112));
	}

	/**
	 * Blends up to three textures. With useFaceData set, the ids and weights come from faceIndices
	 * and faceWeights, otherwise from mainTile.objectCount and varbitNeeded. A negative id, or a
	 * load that yields null, passes a null texture with its weight.
	 */
	void drawFaces(int token) {
		try {
			if(!this.renderer.isTextureBlendSupported()) {
				return;
			}

			GameReset first = null;
			GameReset second = null;
			GameReset third = null;
			if(this.useFaceData) {
				if(this.faceIndices[0] > -1) {
					first = this.loadSprite(this.faceIndices[0], 1930119072);
				}

				if(this.faceIndices[1] > -1) {
					second = this.loadSprite(this.faceIndices[1], 1637856577);
				}

				if(this.faceIndices[2] > -1) {
					third = this.loadSprite(this.faceIndices[2], 1883643679);
				}

				this.renderer.blendTextures(first, this.faceWeights[0], second, this.faceWeights[1], third, this.faceWeights[2]);
			} else {
				if(this.mainTile.objectCount[0] > -1) {
					first = this.loadSprite(this.mainTile.objectCount[0], 2096334164);
				}

				if(this.mainTile.objectCount[1] > -1) {
					second = this.loadSprite(this.mainTile.objectCount[1], 2061776177);
				}

				if(this.mainTile.objectCount[2] > -1) {
					third = this.loadSprite(this.mainTile.objectCount[2], 1381606169);
				}

				this.renderer.blendTextures(first, this.mainTile.varbitNeeded[0], second, this.mainTile.varbitNeeded[1], third, this.mainTile.varbitNeeded[2]);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.t(" + ')');
		}
	}

	/**
	 * Same as initFaces, with the exception wrapping.
	 */
	void clearFaces(int token) {
		try {
			this.useFaceData = false;
			int[] indices = this.faceIndices;
			int[] indicesAlias = this.faceIndices;
			this.faceIndices[2] = -1;
			indicesAlias[1] = -1;
			indices[0] = -1;
			float[] weights = this.faceWeights;
			float[] weightsAlias = this.faceWeights;
			this.faceWeights[2] = 0.0F;
			weightsAlias[1] = 0.0F;
			weights[0] = 0.0F;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.d(" + ')');
		}
	}

	/**
	 * Fixed sky lighting: the shared brightness base times a fixed factor, white light from (-200,
	 * -240, -200), fog colour 13156520 with range -1 (the value applyFog passes when fog is off)
	 * and the static overlay material.
	 */
	public void drawSky(int token) {
		try {
			float brightness = 0.7F + GameState.preferences.dataTable.getIndex(-1786185564) * 0.1F + client.worldView.getBrightness();
			this.renderer.setBrightness(brightness * 1.1523438F);
			this.renderer.setLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
			this.renderer.setFogParams(13156520, -1, 0);
			this.renderer.setMaterial(overlay);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.y(" + ')');
		}
	}

	/**
	 * Same steps as updateScene without the exception wrapping.
	 */
	public void refreshFrame(SceneRegion2 scene) {
		PacketSender3 tile = this.resolveTile(scene, -823569073);
		if(this.model != null) {
			this.linkedTile.copyFrom(tile, 2089026632);
			this.linkedTile.applyUpdateE(this, this.model, -370541429);
			this.applyTile(this.linkedTile, this.model.getStamp(-1342145690), -1741632548);
		} else {
			this.applyTile(tile, layerCount * -1613943891, -1741632548);
		}

		this.advanceTween((short)-27860);
		this.drawOverlay(1570880050);
		this.applyFog((byte) 72);
	}

	/**
	 * Same steps as updateAndDraw without the exception wrapping.
	 */
	public void refreshFrameAlt(SceneRegion2 scene) {
		PacketSender3 tile = this.resolveTile(scene, 1302211015);
		if(this.model != null) {
			this.linkedTile.copyFrom(tile, 2089026632);
			this.linkedTile.applyUpdateE(this, this.model, 1522015139);
			this.applyTile(this.linkedTile, this.model.getStamp(-1328973215), -1741632548);
		} else {
			this.applyTile(tile, -1613943891 * layerCount, -1741632548);
		}

		this.advanceTween((short)-3954);
		this.refreshMain(-1484826048);
		this.drawIfReady(1550080052);
		this.drawFaces(-1675667734);
	}

	public EntityUpdate getPendingModel() {
		return this.model;
	}

	public EntityUpdate getActiveModel() {
		return this.model;
	}

	public EntityUpdate getSceneModel() {
		return this.model;
	}

	/**
	 * Same as removeTile without the exception wrapping.
	 */
	public void releaseTile(int x, int y) {
		PacketSender3 tile = this.tiles[x][y];
		if(tile != null) {
			this.offset.assign(tile.b_valY);
		}

		this.drawOverlay(-1992995711);
	}

	public PacketSender3 getCurrentTile() {
		return this.mainTile;
	}

	public PacketSender3 getPrimaryTile() {
		return this.mainTile;
	}

	/**
	 * Resets the three caches; the tile grid is untouched.
	 */
	public void resetCaches() {
		this.modelCache.reset(176976287);
		this.objectCache.reset(176976287);
		this.spriteCache.reset(176976287);
	}

	/**
	 * Environment half of a frame update. It picks the target and steps the tween like
	 * updateScene, then pushes environment floats, tint and blended textures from mainTile.
	 */
	public void updateAndDraw(SceneRegion2 scene, byte token) {
		try {
			PacketSender3 tile = this.resolveTile(scene, -1356009226);
			if(this.model != null) {
				this.linkedTile.copyFrom(tile, 2089026632);
				this.linkedTile.applyUpdateE(this, this.model, -188713075);
				this.applyTile(this.linkedTile, this.model.getStamp(-1370887703), -1741632548);
			} else {
				this.applyTile(tile, -1613943891 * layerCount, -1741632548);
			}

			this.advanceTween((short)-4891);
			this.refreshMain(-1905427033);
			this.drawIfReady(254915138);
			this.drawFaces(-2104688434);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.s(" + ')');
		}
	}

	public void flagDirty() {
		this.dirty = true;
	}

	public void emptyCaches() {
		this.modelCache.reset(176976287);
		this.objectCache.reset(176976287);
		this.spriteCache.reset(176976287);
	}

	/**
	 * Same cache-first lookup as loadModel, as are loadModelA and loadModelC.
	 */
	Material loadModelB(int id) {
		Material material = (Material)this.modelCache.getAndTouch((long)id);
		if(null != material) {
			return material;
		} else {
			material = this.renderer.createMaterial(id);
			this.modelCache.put(material, (long)id);
			return material;
		}
	}

	Material loadModelA(int id) {
		Material material = (Material)this.modelCache.getAndTouch((long)id);
		if(null != material) {
			return material;
		} else {
			material = this.renderer.createMaterial(id);
			this.modelCache.put(material, (long)id);
			return material;
		}
	}

	Material loadModelC(int id) {
		Material material = (Material)this.modelCache.getAndTouch((long)id);
		if(null != material) {
			return material;
		} else {
			material = this.renderer.createMaterial(id);
			this.modelCache.put(material, (long)id);
			return material;
		}
	}

	/**
	 * Same steps as drawFaces without the exception wrapping.
	 */
	void drawFacesDirect() {
		if(!this.renderer.isTextureBlendSupported()) {
			return;
		}

		GameReset first = null;
		GameReset second = null;
		GameReset third = null;
		if(this.useFaceData) {
			if(this.faceIndices[0] > -1) {
				first = this.loadSprite(this.faceIndices[0], 2077200590);
			}

			if(this.faceIndices[1] > -1) {
				second = this.loadSprite(this.faceIndices[1], 1870130636);
			}

			if(this.faceIndices[2] > -1) {
				third = this.loadSprite(this.faceIndices[2], 1802500531);
			}

			this.renderer.blendTextures(first, this.faceWeights[0], second, this.faceWeights[1], third, this.faceWeights[2]);
		} else {
			if(this.mainTile.objectCount[0] > -1) {
				first = this.loadSprite(this.mainTile.objectCount[0], 1394821780);
			}

			if(this.mainTile.objectCount[1] > -1) {
				second = this.loadSprite(this.mainTile.objectCount[1], 1464972258);
			}

			if(this.mainTile.objectCount[2] > -1) {
				third = this.loadSprite(this.mainTile.objectCount[2], 1756840719);
			}

			this.renderer.blendTextures(first, this.mainTile.varbitNeeded[0], second, this.mainTile.varbitNeeded[1], third, this.mainTile.varbitNeeded[2]);
		}

	}

	/**
	 * Same packed-key lookup as loadObject.
	 */
	SceneNode getObject(int baseId, int variantA, int variantB, int variantC) {
		long key = ((long)variantA & 65535L) << 48 | ((long)variantB & 65535L) << 32 | ((long)variantC & 65535L) << 16 | (long)baseId & 65535L;
		SceneNode object = (SceneNode)this.objectCache.getAndTouch(key);
		if(null == object) {
			object = ClientUtils.connection.buildModelSafe(baseId, variantA, variantB, variantC, FrameContext.hostTable, -1279676586);
			this.objectCache.put(object, key);
		}

		return object;
	}

	/**
	 * Same steps as loadSprite; findSprite and cacheSprite below match it too.
	 */
	GameReset getSprite(int id) {
		GameReset texture = (GameReset)this.spriteCache.getAndTouch((long)id);
		if(texture != null) {
			return texture;
		} else {
			Canvas2 raster = SpriteDecoder2.loadSprite(this.cacheStore, id);
			if(raster != null && raster.getIndex() == 256 && raster.getQuality() == 16) {
				int[] pixels = raster.exportState(false);
				texture = this.renderer.createTexture(pixels);
				if(null != texture) {
					this.spriteCache.put(texture, (long)id);
				}

				return texture;
			} else {
				return texture;
			}
		}
	}

	GameReset findSprite(int id) {
		GameReset texture = (GameReset)this.spriteCache.getAndTouch((long)id);
		if(texture != null) {
			return texture;
		} else {
			Canvas2 raster = SpriteDecoder2.loadSprite(this.cacheStore, id);
			if(raster != null && raster.getIndex() == 256 && raster.getQuality() == 16) {
				int[] pixels = raster.exportState(false);
				texture = this.renderer.createTexture(pixels);
				if(null != texture) {
					this.spriteCache.put(texture, (long)id);
				}

				return texture;
			} else {
				return texture;
			}
		}
	}

	public EntityUpdate getLinkedModel() {
		return this.model;
	}

	GameReset cacheSprite(int id) {
		GameReset texture = (GameReset)this.spriteCache.getAndTouch((long)id);
		if(texture != null) {
			return texture;
		} else {
			Canvas2 raster = SpriteDecoder2.loadSprite(this.cacheStore, id);
			if(raster != null && raster.getIndex() == 256 && raster.getQuality() == 16) {
				int[] pixels = raster.exportState(false);
				texture = this.renderer.createTexture(pixels);
				if(null != texture) {
					this.spriteCache.put(texture, (long)id);
				}

				return texture;
			} else {
				return texture;
			}
		}
	}

	/**
	 * Same as setTile; storeTile below matches it.
	 */
	public void putTile(int x, int y, PacketSender3 tile) {
		this.tiles[x][y] = tile;
	}

	public void storeTile(int x, int y, PacketSender3 tile) {
		this.tiles[x][y] = tile;
	}

	/**
	 * Same as fillWithDefault without the exception wrapping.
	 */
	public void clearTiles() {
		for(int x = 0; x < this.tiles.length; ++x) {
			for(int y = 0; y < this.tiles[x].length; ++y) {
				this.tiles[x][y] = this.emptyTile;
			}
		}

	}

	PacketSender3 resolveTile(SceneRegion2 scene, int token) {
		try {
			Object object = null;
			int x = -1;
			int y = -1;
			// In game states that pass neither check, the cell follows the first path point of
			// Cleanup.activeSetting; otherwise it comes from two static counters.
			if(!LinkedNode.isNavigationKey(client.gameState * 625121461, 1214004659) && !WidgetType.isAllowedType(625121461 * client.gameState, (short)2047)) {
				if(null != Cleanup.activeSetting) {
					// Shifting right by 3 maps a coordinate to a cell 8 units wide, so coordinate
					// 50 lands in cell 6.
					x = Cleanup.activeSetting.pathX[0] >> 3;
					y = Cleanup.activeSetting.pathY[0] >> 3;
				}

				// Missing or out-of-range positions fall back to the middle of the grid. With a
				// region 104 wide the valid cells are 0–12 and the fallback is 104 >> 4 = 6. The
				// grid must span at least size >> 3 in each dimension for these indices.
				if(x < 0 || x >= scene.getSizeX(1027552314) >> 3 || y < 0 || y >= scene.getHeightTiles(933978599) >> 3) {
					x = scene.getSizeX(797600549) >> 4;
					y = scene.getHeightTiles(-704359118) >> 4;
				}
			} else {
				// Each counter is read through a constant factor and shifted right by 12. No range
				// check follows, so these values must already land inside the grid.
				x = -840956249 * TextureProvider.pendingCount >> 12;
				y = Category2.counter * -1902641949 >> 12;
			}

			// An unset cell reads as emptyTile.
			PacketSender3 tile = this.tiles[x][y];
			if(null == tile) {
				tile = this.emptyTile;
			}

			return tile;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.l(" + ')');
		}
	}

	/**
	 * Same steps as advanceTween, as are tickTween, updateTween and animateTween.
	 */
	void stepTween() {
		if(-696590603 * this.timer >= 0) {
			long now = Clock.monotonicTime((byte)23);
			this.timer = (int)((long)this.timer - -1306108579L * (now - 4382075697756009697L * this.lastTime));
			if(-696590603 * this.timer > 0) {
				this.mainTile.interpolate(this.renderer, this.backTile, this.lastTile, (float)(549895983 * this.span - -696590603 * this.timer) / (float)(549895983 * this.span),(byte)12);
			} else {
				this.mainTile.copyFrom(this.lastTile, 2089026632);
				if(null != this.mainTile.node) {
					this.mainTile.node.resetDetached(891662052);
				}

				this.timer = 1306108579;
			}

			this.lastTime = -2130095017951113439L * now;
		}

	}

	/**
	 * Same as removeTile without the exception wrapping.
	 */
	public void clearTileAt(int x, int y) {
		PacketSender3 tile = this.tiles[x][y];
		if(tile != null) {
			this.offset.assign(tile.b_valY);
		}

		this.drawOverlay(-1839151651);
	}

	/**
	 * Same selection as resolveTile; findTile, lookupTile and locateTile match it too.
	 */
	PacketSender3 pickTile(SceneRegion2 scene) {
		Object object = null;
		int x = -1;
		int y = -1;
		if(!LinkedNode.isNavigationKey(client.gameState * 625121461, 2091018927) && !WidgetType.isAllowedType(625121461 * client.gameState, (short)2047)) {
			if(null != Cleanup.activeSetting) {
				x = Cleanup.activeSetting.pathX[0] >> 3;
				y = Cleanup.activeSetting.pathY[0] >> 3;
			}

			if(x < 0 || x >= scene.getSizeX(-440415035) >> 3 || y < 0 || y >= scene.getHeightTiles(405454733) >> 3) {
				x = scene.getSizeX(-43674056) >> 4;
				y = scene.getHeightTiles(-252894855) >> 4;
			}
		} else {
			x = -840956249 * TextureProvider.pendingCount >> 12;
			y = Category2.counter * -1902641949 >> 12;
		}

		PacketSender3 tile = this.tiles[x][y];
		if(null == tile) {
			tile = this.emptyTile;
		}

		return tile;
	}

	/**
	 * Resets the three caches only; the tile grid is untouched.
	 */
	public void resetTiles() {
		this.modelCache.reset(176976287);
		this.objectCache.reset(176976287);
		this.spriteCache.reset(176976287);
	}

	/**
	 * Same steps as applyTile without the exception wrapping.
	 */
	void applyTileState(PacketSender3 tile, int duration) {
		if(this.dirty) {
			this.dirty = false;
			duration = 0;
		}

		if(!this.lastTile.matches(tile)) {
			this.lastTile.copyFrom(tile, 2089026632);
			this.lastTime = Clock.monotonicTime((byte)-103) * -2130095017951113439L;
			this.span = (this.timer = duration * -1306108579) * -1314825445;
			if(0 != this.span * 549895983) {
				this.backTile.copyFrom(this.mainTile, 2089026632);
				if(this.mainTile.node != null) {
					if(this.mainTile.node.isAttachedKey(-630112401)) {
						this.mainTile.node = this.backTile.node = this.mainTile.node.getParent(2127396676);
					}

					if(null != this.mainTile.node && this.lastTile.node != this.mainTile.node) {
						this.mainTile.node.attachTo(this.lastTile.node, 800000314);
					}
				}
			}
		}

	}

	PacketSender3 findTile(SceneRegion2 scene) {
		Object object = null;
		int x = -1;
		int y = -1;
		if(!LinkedNode.isNavigationKey(client.gameState * 625121461, 1823225986) && !WidgetType.isAllowedType(625121461 * client.gameState, (short)2047)) {
			if(null != Cleanup.activeSetting) {
				x = Cleanup.activeSetting.pathX[0] >> 3;
				y = Cleanup.activeSetting.pathY[0] >> 3;
			}

			if(x < 0 || x >= scene.getSizeX(2045007699) >> 3 || y < 0 || y >= scene.getHeightTiles(532385096) >> 3) {
				x = scene.getSizeX(1518576503) >> 4;
				y = scene.getHeightTiles(1174202045) >> 4;
			}
		} else {
			x = -840956249 * TextureProvider.pendingCount >> 12;
			y = Category2.counter * -1902641949 >> 12;
		}

		PacketSender3 tile = this.tiles[x][y];
		if(null == tile) {
			tile = this.emptyTile;
		}

		return tile;
	}

	PacketSender3 lookupTile(SceneRegion2 scene) {
		Object object = null;
		int x = -1;
		int y = -1;
		if(!LinkedNode.isNavigationKey(client.gameState * 625121461,-162370492) && !WidgetType.isAllowedType(625121461 * client.gameState, (short)2047)) {
			if(null != Cleanup.activeSetting) {
				x = Cleanup.activeSetting.pathX[0] >> 3;
				y = Cleanup.activeSetting.pathY[0] >> 3;
			}

			if(x < 0 || x >= scene.getSizeX(-555890406) >> 3 || y < 0 || y >= scene.getHeightTiles( 143158801) >> 3) {
				x = scene.getSizeX(-1019152951) >> 4;
				y = scene.getHeightTiles(759228705) >> 4;
			}
		} else {
			x = -840956249 * TextureProvider.pendingCount >> 12;
			y = Category2.counter * -1902641949 >> 12;
		}

		PacketSender3 tile = this.tiles[x][y];
		if(null == tile) {
			tile = this.emptyTile;
		}

		return tile;
	}

	void tickTween() {
		if(-696590603 * this.timer >= 0) {
			long now = Clock.monotonicTime((byte)-16);
			this.timer = (int)((long)this.timer - -1306108579L * (now - 4382075697756009697L * this.lastTime));
			if(-696590603 * this.timer > 0) {
				this.mainTile.interpolate(this.renderer, this.backTile, this.lastTile, (float)(549895983 * this.span - -696590603 * this.timer) / (float)(549895983 * this.span),(byte)12);
			} else {
				this.mainTile.copyFrom(this.lastTile, 2089026632);
				if(null != this.mainTile.node) {
					this.mainTile.node.resetDetached(891662052);
				}

				this.timer = 1306108579;
			}

			this.lastTime = -2130095017951113439L * now;
		}

	}

	void updateTween() {
		if(-696590603 * this.timer >= 0) {
			long now = Clock.monotonicTime((byte)13);
			this.timer = (int)((long)this.timer - -1306108579L * (now - 4382075697756009697L * this.lastTime));
			if(-696590603 * this.timer > 0) {
				this.mainTile.interpolate(this.renderer, this.backTile, this.lastTile, (float)(549895983 * this.span - -696590603 * this.timer) / (float)(549895983 * this.span),(byte)12);
			} else {
				this.mainTile.copyFrom(this.lastTile, 2089026632);
				if(null != this.mainTile.node) {
					this.mainTile.node.resetDetached(891662052);
				}

				this.timer = 1306108579;
			}

			this.lastTime = -2130095017951113439L * now;
		}

	}

	/**
	 * Same as markDirty, with the exception wrapping; the constructor calls it.
	 */
	public void markDirtyChecked(int token) {
		try {
			this.dirty = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.v(" + ')');
		}
	}

	void animateTween() {
		if(-696590603 * this.timer >= 0) {
			long now = Clock.monotonicTime((byte)-49);
			this.timer = (int)((long)this.timer - -1306108579L * (now - 4382075697756009697L * this.lastTime));
			if(-696590603 * this.timer > 0) {
				this.mainTile.interpolate(this.renderer, this.backTile, this.lastTile, (float)(549895983 * this.span - -696590603 * this.timer) / (float)(549895983 * this.span),(byte)12);
			} else {
				this.mainTile.copyFrom(this.lastTile, 2089026632);
				if(null != this.mainTile.node) {
					this.mainTile.node.resetDetached(891662052);
				}

				this.timer = 1306108579;
			}

			this.lastTime = -2130095017951113439L * now;
		}

	}

	/**
	 * Same as drawSky without the exception wrapping.
	 */
	public void drawSkyLayer() {
		float brightness = 0.7F + GameState.preferences.dataTable.getIndex(-1943197842) * 0.1F + client.worldView.getBrightness();
		this.renderer.setBrightness(brightness * 1.1523438F);
		this.renderer.setLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
		this.renderer.setFogParams(13156520, -1, 0);
		this.renderer.setMaterial(overlay);
	}

	/**
	 * Same as drawTransformed without the exception wrapping.
	 */
	public void drawSpriteAt(float scale, float intensity, float ambient, int color, int dirX, int dirY, int dirZ, int materialId) {
		float brightness = 0.7F + GameState.preferences.dataTable.getIndex(-1539359461) * 0.1F + client.worldView.getBrightness();
		this.renderer.setBrightness(scale * brightness);
		this.renderer.setLight(color, intensity, ambient, dirX << 2, dirY << 2, dirZ << 2);
		this.renderer.setMaterial(this.loadModel(materialId, (byte) -24));
	}

	public void requestRedrawFlag() {
		this.dirty = true;
	}

	public void flagDirtyAlt() {
		this.dirty = true;
	}

	/**
	 * Same resets as resetTint, with the exception wrapping.
	 */
	void initTint(byte token) {
		try {
			this.useTint = false;
			this.tintScale = 1.0F;
			this.tintShift = 0.0F;
			this.tintScaleB = 1.0F;
			this.tintShiftB = 0.0F;
			this.tintScaleC = 1.0F;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.m(" + ')');
		}
	}

	/**
	 * Lights from the blended mainTile. Brightness is the shared base times minorVersion1. The
	 * colour is mainTile.tile through a constant factor, followed by b_valX and shadeScale, with
	 * the direction as offset × 4. The material is mainTile.overrideAnim.
	 */
	void drawOverlay(int token) {
		try {
			float brightness = 0.7F + GameState.preferences.dataTable.getIndex(-1148482356) * 0.1F + client.worldView.getBrightness();
			this.renderer.setBrightness(brightness * this.mainTile.minorVersion1);
			this.renderer.setLight(-1821071093 * this.mainTile.tile, this.mainTile.b_valX, this.mainTile.shadeScale, (int)this.offset.x << 2, (int)this.offset.y << 2, (int)this.offset.z << 2);
			this.renderer.setMaterial(this.mainTile.overrideAnim);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.g(" + ')');
		}
	}

	public TileScene(Actor2 renderer, ComponentEnv cacheStore, int width, int height) {
		try {
			this.span = 0;
			// The same idle value advanceTween stores on completion, so no tween runs until
			// applyTile sees a new target.
			this.timer = 1306108579;
			this.lastTime = 0L;
			this.dirty = false;
			this.offset = new Vector3(-50.0F, -60.0F, -50.0F);
			this.modelCache = new NodeCache(8);
			this.objectCache = new NodeCache(8);
			this.spriteCache = new NodeCache(8);
			this.useFaceData = false;
			this.faceIndices = new int[] {-1, -1, -1};
			this.faceWeights = new float[] {0.0F, 0.0F, 0.0F};
			this.useTint = false;
			this.renderer = renderer;
			this.cacheStore = cacheStore;
			// Cells start null and are read as emptyTile until set.
			this.tiles = new PacketSender3[width][height];
			// loadModel needs renderer and modelCache, both assigned above. An id of -1 leaves
			// overlay as an earlier instance set it.
			if(-1024122125 * hashSeed != -1) {
				overlay = this.loadModel(hashSeed * -1024122125, (byte) -27);
			}

			// Static field, cleared each time an instance is created.
			cachedObject = null;
			this.emptyTile = new PacketSender3();
			this.mainTile = new PacketSender3();
			this.backTile = new PacketSender3();
			this.lastTile = new PacketSender3();
			// Dirty from the start, so the first target applies without a fade.
			this.markDirtyChecked(739589269);
			this.clearFaces(138272238);
			this.initTint((byte) 0);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.<init>(" + ')');
		}
	}

	/**
	 * Same steps as applyFog without the exception wrapping.
	 */
	public void applyFogLayer() {
		int range = 0 + (256 + -2101639009 * this.mainTile.lightIntensity << 2);
		this.renderer.setFogParams(-1818746239 * this.mainTile.intStore, GameState.preferences.fogSetting.getFlagIndex((byte) -114) == 1 ? range : -1, 0);
	}

	/**
	 * Same packed-key lookup as loadObject.
	 */
	SceneNode getObjectAlt(int baseId, int variantA, int variantB, int variantC) {
		long key = ((long)variantA & 65535L) << 48 | ((long)variantB & 65535L) << 32 | ((long)variantC & 65535L) << 16 | (long)baseId & 65535L;
		SceneNode object = (SceneNode)this.objectCache.getAndTouch(key);
		if(null == object) {
			object = ClientUtils.connection.buildModelSafe(baseId, variantA, variantB, variantC, FrameContext.hostTable, -134850250);
			this.objectCache.put(object, key);
		}

		return object;
	}

	/**
	 * Same as refreshMain without the exception wrapping.
	 */
	void setLevel() {
		this.renderer.setEnvironment(this.mainTile.updateFloatHigh, this.mainTile.updateFloatMid, this.mainTile.updateFloatLow, 2037880778);
	}

	PacketSender3 locateTile(SceneRegion2 scene) {
		Object object = null;
		int x = -1;
		int y = -1;
		if(!LinkedNode.isNavigationKey(client.gameState * 625121461, -5918283) && !WidgetType.isAllowedType(625121461 * client.gameState, (short)2047)) {
			if(null != Cleanup.activeSetting) {
				x = Cleanup.activeSetting.pathX[0] >> 3;
				y = Cleanup.activeSetting.pathY[0] >> 3;
			}

			if(x < 0 || x >= scene.getSizeX(1886494717) >> 3 || y < 0 || y >= scene.getHeightTiles(-1547390504) >> 3) {
				x = scene.getSizeX(502193787) >> 4;
				y = scene.getHeightTiles(-789734892) >> 4;
			}
		} else {
			x = -840956249 * TextureProvider.pendingCount >> 12;
			y = Category2.counter * -1902641949 >> 12;
		}

		PacketSender3 tile = this.tiles[x][y];
		if(null == tile) {
			tile = this.emptyTile;
		}

		return tile;
	}

	/**
	 * Same resets as resetTint; clearTint below matches it.
	 */
	void restoreTint() {
		this.useTint = false;
		this.tintScale = 1.0F;
		this.tintShift = 0.0F;
		this.tintScaleB = 1.0F;
		this.tintShiftB = 0.0F;
		this.tintScaleC = 1.0F;
	}

	void clearTint() {
		this.useTint = false;
		this.tintScale = 1.0F;
		this.tintShift = 0.0F;
		this.tintScaleB = 1.0F;
		this.tintShiftB = 0.0F;
		this.tintScaleC = 1.0F;
	}

	/**
	 * Fills every tile cell with emptyTile; faceIndices and faceWeights are not touched.
	 */
	public void zeroFaceArrays() {
		for(int x = 0; x < this.tiles.length; ++x) {
			for(int y = 0; y < this.tiles[x].length; ++y) {
				this.tiles[x][y] = this.emptyTile;
			}
		}

	}

	public void requestRedraw() {
		this.dirty = true;
	}

	/**
	 * Same resets as initFaces; clearFaceData below matches it.
	 */
	void resetFaceData() {
		this.useFaceData = false;
		int[] indices = this.faceIndices;
		int[] indicesAlias = this.faceIndices;
		this.faceIndices[2] = -1;
		indicesAlias[1] = -1;
		indices[0] = -1;
		float[] weights = this.faceWeights;
		float[] weightsAlias = this.faceWeights;
		this.faceWeights[2] = 0.0F;
		weightsAlias[1] = 0.0F;
		weights[0] = 0.0F;
	}

	void clearFaceData() {
		this.useFaceData = false;
		int[] indices = this.faceIndices;
		int[] indicesAlias = this.faceIndices;
		this.faceIndices[2] = -1;
		indicesAlias[1] = -1;
		indices[0] = -1;
		float[] weights = this.faceWeights;
		float[] weightsAlias = this.faceWeights;
		this.faceWeights[2] = 0.0F;
		weightsAlias[1] = 0.0F;
		weights[0] = 0.0F;
	}

	/**
	 * Resets the three caches; the tile grid is untouched.
	 */
	public void clearCachesAlt() {
		this.modelCache.reset(176976287);
		this.objectCache.reset(176976287);
		this.spriteCache.reset(176976287);
	}

	/**
	 * Script operation with three int operands. The step on state.size removes three entries, and
	 * slot and the two shorts are read at offsets 0, 1 and 2 above the new size. Slots outside 0–4
	 * drop the operands with no other effect. After recolouring, the entity is marked for redraw.
	 * A file is requested only when cacheKeyAs reads -1 and the frame is not lazy.
	 */
	static final void execSetTile(ComponentFrame entity, FrameContext frame, ScriptState state, int token) {
		try {
			state.size -= 1159615465;
			int slot = state.indices[state.size * 1560878347];
			// Casting to short keeps the low 16 bits, so 70000 becomes 4464.
			short first = (short)state.indices[1 + 1560878347 * state.size];
			short second = (short)state.indices[2 + 1560878347 * state.size];
			if(slot >= 0 && slot < 5) {
				entity.setRecolourB(slot, first, second, 1584454017);
				FrameUpdater.markRedraw(entity, (byte) -121);
				if(entity.cacheKeyAs * -1239780273 == -1 && !frame.lazy) {
					SpriteDrawer.requestFile(1134545283 * entity.cacheKeyAl, slot, 930580689);
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.gh(" + ')');
		}
	}

	/**
	 * Pops two operands and writes left - right into the slot left occupied, so the stack shrinks
	 * by one. For example, pushing 9 then 4 leaves 5.
	 */
	static final void execSubtract(ScriptState state, byte token) {
		try {
			state.size -= -2090234554;
			int left = state.indices[1560878347 * state.size];
			int right = state.indices[state.size * 1560878347 + 1];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = left - right;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.aaf(" + ')');
		}
	}

	static final void execFindIndex(ScriptState state, byte token) {
		try {
			state.size -= -2090234554;
			int first = state.indices[1560878347 * state.size];
			// For example, packed 49157 splits into 3 and 5, since 49157 = 3 × 16384 + 5.
			int packed = state.indices[state.size * 1560878347 + 1];
			// packed holds two 14-bit values
			int found = VolumeLevels.findNearestTile(first, packed >> 14 & 16383, packed & 16383, (byte)-94);
			// Any negative result from findNearestTile is pushed as -1, in the slot first
			// occupied.
			if(found < 0) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = found;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.aga(" + ')');
		}
	}

	/**
	 * Pops one id, finds its entity through ModeCode.findEntity and runs that script on the same
	 * stack state.
	 */
	static final void execInvoke(ScriptState state, int token) {
		try {
			OverlayPanel.executeScript(ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 40), state, 1668299590);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.kf(" + ')');
		}
	}

	/**
	 * Fits the canvas to the frame by the texture preference's mode, which is 0 when there are no
	 * preferences. Mode 2 caps the canvas at 800×600, mode 1 at 1024×768, and any other mode fills
	 * the frame. Capped widths are centred horizontally, and canvasY is 0 in every mode. For
	 * example, mode 2 with a 1280-wide frame gives width 800 and x = (1280 - 800) / 2 = 240.
	 */
	static void updateViewport(int token) {
		try {
			int mode = 0;
			if(GameState.preferences != null) {
				mode = GameState.preferences.textureState.getScaledValue(-51);
			}

			int width;
			int height;
			if(mode == 2) {
				width = 365073915 * Menu.cachedCount > 800? 800 : Menu.cachedCount * 365073915;
				height = 1688652157 * client.frameHeight > 600? 600 : 1688652157 * client.frameHeight;
				// Canvas fields are written through constant factors.
				client.canvasWidth = width * 395060733;
				client.canvasX = (Menu.cachedCount * 365073915 - width) / 2 * -1654698993;
				client.canvasHeight = 133245541 * height;
				client.canvasY = 0;
			} else if(1 == mode) {
				width = Menu.cachedCount * 365073915 > 1024? 1024 : 365073915 * Menu.cachedCount;
				height = 1688652157 * client.frameHeight > 768? 768 : client.frameHeight * 1688652157;
				client.canvasWidth = width * 395060733;
				client.canvasX = (Menu.cachedCount * 365073915 - width) / 2 * -1654698993;
				client.canvasHeight = height * 133245541;
				client.canvasY = 0;
			} else {
				client.canvasWidth = Menu.cachedCount * 859799567;
				client.canvasX = 0;
				client.canvasHeight = 747176017 * client.frameHeight;
				client.canvasY = 0;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.hf(" + ')');
		}
	}

	/**
	 * The && means to.advanceLayers runs only when from's call returns true, and both must be true
	 * before blending. Animation flags come from the from sequence alone, null when it has no
	 * animation, and interactable is set if either sequence has it.
	 */
	public static final void drawBetween(RenderModel target, BaseOverlay from, BaseOverlay to, int token) {
		try {
			if(from.advanceLayers((byte)44) && to.advanceLayers((byte) 126)) {
				DefinitionDecoder2 fromSequence = from.sequence;
				DefinitionDecoder2 toSequence = to.sequence;
				target.applyBlendedFrames(from.primary.tile, from.primary.tileIndex * -1741506445, from.primary.neighbour, 805424125 * from.primary.neighbourIndex, from.frameTime * 140899849, fromSequence.modelOffsets[from.frameIndex * 1608292127], to.primary.tile, -1741506445 * to.primary.tileIndex, to.primary.neighbour, to.primary.neighbourIndex * 805424125, 140899849 * to.frameTime, toSequence.modelOffsets[to.frameIndex * 1608292127], fromSequence.animation != null?fromSequence.animation.flags:null, fromSequence.interactable | toSequence.interactable);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.o(" + ')');
		}
	}

	/**
	 * Installs three stores in static fields and sizes sectors and dirtyFlags by the renderer
	 * store's group count, replacing any earlier arrays. The renderer store must be assigned
	 * first, since both counts are read from it.
	 */
	public static void initStores(ComponentEnv rendererStore, ComponentEnv networkStore, ComponentEnv groupStore, ComponentEnv spareStore, short token) {
		try {
			GraphicsHelper.renderer = rendererStore;
			GameMode2.network = networkStore;
			ComponentFrame.env = groupStore;
			ScriptOpHandler.sectors = new FrameContext[GraphicsHelper.renderer.getGroupCount(-1203735061)];
			ObjectCache2.dirtyFlags = new boolean[GraphicsHelper.renderer.getGroupCount(-1272156891)];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tn.p(" + ')');
		}
	}
}
