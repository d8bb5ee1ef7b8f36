/*
 * Keeps one sprite definition read from an opcode stream and builds its image on demand. Opcode 1
 * sets typeId, 2 sets the tint, 3 sets transparent, 4 stores a fixed typeId, and 0 ends the
 * stream. A build first checks that the loader index has the entry, then loads a raster, resets
 * it, optionally advances it and flips it once per turn. It then exports the pixels and blends in
 * any non-zero tint. Finally it caches the Sprite the actor makes from the raster under a key
 * packed from type, turns, advanced flag and actor id. Sprite getters look that key up first and
 * build only on a miss.
 */
package unnamed;

public class SpriteCache {
	/**
	 * Supplies the index that is checked and read for typeId, and the secondaryCache that holds
	 * every built sprite.
	 */
	FileStore loader;
	public int typeId;
	/**
	 * Zero leaves the pixels as loaded. Otherwise its red, green and blue bytes scale the matching
	 * pixel channels.
	 */
	public int tint;
	public boolean transparent = false;
	/**
	 * Set by a build and then kept. The pixel getters return it without rebuilding, so later calls
	 * with other turns or advanced values get the first result.
	 */
	int[] pixels;
	public static int defaultTint;

	void readOpcodes(ByteBuffer2 buffer) {
		while (true) {
			// Opcodes 1 to 4 are handled by readOpcode. Any other non-zero opcode consumes no
			// bytes, so the next byte is read as an opcode.
			int opcode = buffer.readUnsignedByte((byte) 50);
			if (0 == opcode) {
				return;
			}

			this.readOpcode(buffer, opcode, 2125313413);
		}
	}

	void readOpcodesChecked(ByteBuffer2 buffer, int dummy) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 14);
				if (0 == opcode) {
					return;
				}

				this.readOpcode(buffer, opcode, -571796650);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zd.p(" + ')');
		}
	}

	public int[] getPixels(Actor2 actor, int turns, boolean advanced) {
		if (this.pixels != null) {
			return this.pixels;
		} else {
			// Packs the type id into the low bits, turns from bit 16, advanced as bit 18 and the
			// actor id from bit 19. For example, type 5, turns 2, advanced and actor 3 give 5 |
			// 131072 | 262144 | 1572864 = 1966085. Keys stay distinct only while turns is below 4
			// and the type id fits in 16 bits, and the int shift drops actor id bits beyond bit
			// 31.
			int key = this.typeId * 1184273763 | turns << 16 | (advanced ? 262144 : 0) | 2051410475 * actor.id << 19;
			this.buildPixels(actor, turns, advanced, (long) key);
			return this.pixels;
		}
	}

	public Sprite getSprite(Actor2 actor, int turns, boolean advanced, byte dummy) {
		try {
			long key = this.typeId * 1184273763 | turns << 16 | (advanced ? 262144 : 0) | actor.id * 2051410475 << 19;
			// On a miss, buildPixels stores the sprite under this same key. The second lookup
			// still returns null if the entry was not ready or the actor made no sprite.
			Sprite sprite = (Sprite) this.loader.secondaryCache.getAndTouch(key);
			if (null != sprite) {
				return sprite;
			} else {
				this.buildPixels(actor, turns, advanced, key);
				return (Sprite) this.loader.secondaryCache.getAndTouch(key);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zd.i(" + ')');
		}
	}

	/**
	 * True once the index can supply the entry for typeId. Builds do nothing until then.
	 */
	public boolean isLoaded() {
		return this.loader.index.prefetch(1184273763 * this.typeId, (byte) 25);
	}

	void buildPixels(Actor2 actor, int turns, boolean advanced, long key) {
		try {
			// Returning here leaves pixels and the cache untouched, so getters return null or
			// stale pixels until the entry is ready.
			if (!this.loader.index.prefetch(1184273763 * this.typeId, (byte) 86)) {
				return;
			}

			Canvas2 raster = SpriteDecoder2.loadSpriteEntry(this.loader.index, 1184273763 * this.typeId, 0);
			if (raster != null) {
				raster.reset();
				if (advanced) {
					raster.advance();
				}

				// turns is the number of flip calls, so 0 or a negative value applies none.
				for (int step = 0; step < turns; ++step) {
					raster.flip();
				}

				this.pixels = raster.exportState(false);
				// Blends the tint colour into every pixel that is not fully transparent
				if (0 != this.tint * 962341769) {
					// Splits the tint into 0–255 channels; for example, 0x80FF40 gives red 128,
					// green 255 and blue 64.
					int red = (this.tint * 962341769 & 16711680) >> 16;
					int green = (this.tint * 962341769 & '\uff00') >> 8;
					int blue = this.tint * 962341769 & 255;

					for (int index = 0; index < this.pixels.length; ++index) {
						int alpha = this.pixels[index] >> 24 & 255;
						int inverseAlpha = 256 - alpha;
						if (0 != alpha) {
							// Each channel is multiplied by its tint byte and shifted down 8,
							// which scales it by tint/256. Red 200 with tint red 128 gives 200 *
							// 128 / 256 = 100.
							int tinted = (red * (this.pixels[index] & 16711680) & -16777216 | green * (this.pixels[index] & '\uff00') & 16711680 | blue * (this.pixels[index] & 255) & '\uff00') >>> 8;
							if (alpha == 255) {
								this.pixels[index] = tinted;
							} else {
								// A partly transparent pixel mixes its original colour, weighted
								// by alpha, with the tinted colour, weighted by 256 - alpha.
								this.pixels[index] = alpha << 24 | ((this.pixels[index] & 16711935) * alpha + inverseAlpha * (tinted & 16711935) & -16711936) + ((this.pixels[index] & '\uff00') * alpha + (tinted & '\uff00') * inverseAlpha & 16711680) >> 8;
							}
						}
					}
				}
			}

			// The sprite is cached only when the actor returns one. A null result leaves the key
			// empty, so the next lookup tries to build again.
			Sprite sprite = actor.createSpriteFromImage(raster, true);
			if (null != sprite) {
				this.loader.secondaryCache.put(sprite, key);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zd.f(" + ')');
		}
	}

	/**
	 * Same availability check as isLoaded, with failures wrapped.
	 */
	public boolean isAvailable(int dummy) {
		try {
			return this.loader.index.prefetch(1184273763 * this.typeId, (byte) 15);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zd.c(" + ')');
		}
	}

	/**
	 * Same lookup-then-build as getSprite without the wrapper; getOrBuild, getSpriteForced and
	 * getSpriteLazy are identical too.
	 */
	public Sprite getCached(Actor2 actor, int turns, boolean advanced) {
		long key = this.typeId * 1184273763 | turns << 16 | (advanced ? 262144 : 0) | actor.id * 2051410475 << 19;
		Sprite sprite = (Sprite) this.loader.secondaryCache.getAndTouch(key);
		if (null != sprite) {
			return sprite;
		} else {
			this.buildPixels(actor, turns, advanced, key);
			return (Sprite) this.loader.secondaryCache.getAndTouch(key);
		}
	}

	void readHeader(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 19);
			if (0 == opcode) {
				return;
			}

			this.readOpcode(buffer, opcode, 1337213808);
		}
	}

	/**
	 * Same opcode mapping as readOpcode, without the wrapper.
	 */
	void readField(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.typeId = buffer.readSmartOrMinusOne((byte) 3) * -1409838005;
		} else if (opcode == 2) {
			this.tint = buffer.readMediumBE(-1616274530) * 787200697;
		} else if (opcode == 3) {
			this.transparent = true;
		} else if (opcode == 4) {
			this.typeId = 1409838005;
		}

	}

	/**
	 * Same steps as buildPixels without the wrapper, as are buildPixelsTinted, buildPixelsFallback
	 * and buildPixelsAlt. A change to the tint or caching steps must be made in each of them so
	 * that cached sprites stay consistent.
	 */
	void rebuildPixels(Actor2 actor, int turns, boolean advanced, long key) {
		if (!this.loader.index.prefetch(1184273763 * this.typeId, (byte) 91)) {
			return;
		}

		Canvas2 raster = SpriteDecoder2.loadSpriteEntry(this.loader.index, 1184273763 * this.typeId, 0);
		if (raster != null) {
			raster.reset();
			if (advanced) {
				raster.advance();
			}

			for (int step = 0; step < turns; ++step) {
				raster.flip();
			}

			this.pixels = raster.exportState(false);
			if (0 != this.tint * 962341769) {
				int red = (this.tint * 962341769 & 16711680) >> 16;
				int green = (this.tint * 962341769 & '\uff00') >> 8;
				int blue = this.tint * 962341769 & 255;

				for (int index = 0; index < this.pixels.length; ++index) {
					int alpha = this.pixels[index] >> 24 & 255;
					int inverseAlpha = 256 - alpha;
					if (0 != alpha) {
						int tinted = (red * (this.pixels[index] & 16711680) & -16777216 | green * (this.pixels[index] & '\uff00') & 16711680 | blue * (this.pixels[index] & 255) & '\uff00') >>> 8;
						if (alpha == 255) {
							this.pixels[index] = tinted;
						} else {
							this.pixels[index] = alpha << 24 | ((this.pixels[index] & 16711935) * alpha + inverseAlpha * (tinted & 16711935) & -16711936) + ((this.pixels[index] & '\uff00') * alpha + (tinted & '\uff00') * inverseAlpha & 16711680) >> 8;
						}
					}
				}
			}
		}

		Sprite sprite = actor.createSpriteFromImage(raster, true);
		if (null != sprite) {
			this.loader.secondaryCache.put(sprite, key);
		}
	}

	public Sprite getOrBuild(Actor2 actor, int turns, boolean advanced) {
		long key = this.typeId * 1184273763 | turns << 16 | (advanced ? 262144 : 0) | actor.id * 2051410475 << 19;
		Sprite sprite = (Sprite) this.loader.secondaryCache.getAndTouch(key);
		if (null != sprite) {
			return sprite;
		} else {
			this.buildPixels(actor, turns, advanced, key);
			return (Sprite) this.loader.secondaryCache.getAndTouch(key);
		}
	}

	public Sprite getSpriteForced(Actor2 actor, int turns, boolean advanced) {
		long key = this.typeId * 1184273763 | turns << 16 | (advanced ? 262144 : 0) | actor.id * 2051410475 << 19;
		Sprite sprite = (Sprite) this.loader.secondaryCache.getAndTouch(key);
		if (null != sprite) {
			return sprite;
		} else {
			this.buildPixels(actor, turns, advanced, key);
			return (Sprite) this.loader.secondaryCache.getAndTouch(key);
		}
	}

	public Sprite getSpriteLazy(Actor2 actor, int turns, boolean advanced) {
		long key = this.typeId * 1184273763 | turns << 16 | (advanced ? 262144 : 0) | actor.id * 2051410475 << 19;
		Sprite sprite = (Sprite) this.loader.secondaryCache.getAndTouch(key);
		if (null != sprite) {
			return sprite;
		} else {
			this.buildPixels(actor, turns, advanced, key);
			return (Sprite) this.loader.secondaryCache.getAndTouch(key);
		}
	}

	/**
	 * Wrapped form of getPixels. Both build only while pixels is null, and the key is formed as an
	 * int before it is widened to long.
	 */
	public int[] getPixelsChecked(Actor2 actor, int turns, boolean advanced, byte dummy) {
		try {
			if (this.pixels != null) {
				return this.pixels;
			} else {
				int key = this.typeId * 1184273763 | turns << 16 | (advanced ? 262144 : 0) | 2051410475 * actor.id << 19;
				this.buildPixels(actor, turns, advanced, (long) key);
				return this.pixels;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zd.q(" + ')');
		}
	}

	public int[] getPixelsLazy(Actor2 actor, int turns, boolean advanced) {
		if (this.pixels != null) {
			return this.pixels;
		} else {
			int key = this.typeId * 1184273763 | turns << 16 | (advanced ? 262144 : 0) | 2051410475 * actor.id << 19;
			this.buildPixels(actor, turns, advanced, (long) key);
			return this.pixels;
		}
	}

	void readOpcode(ByteBuffer2 buffer, int opcode, int dummy) {
		try {
			// Opcodes 1 and 2 read a value from the buffer, while 3 and 4 read nothing, so no
			// payload bytes may follow opcode 3 or 4.
			if (opcode == 1) {
				this.typeId = buffer.readSmartOrMinusOne((byte) 3) * -1409838005;
			} else if (opcode == 2) {
				this.tint = buffer.readMediumBE(-1998465761) * 787200697;
			} else if (opcode == 3) {
				this.transparent = true;
			} else if (opcode == 4) {
				this.typeId = 1409838005;
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zd.s(" + ')');
		}
	}

	void buildPixelsTinted(Actor2 actor, int turns, boolean advanced, long key) {
		if (!this.loader.index.prefetch(1184273763 * this.typeId, (byte) 117)) {
			return;
		}

		Canvas2 raster = SpriteDecoder2.loadSpriteEntry(this.loader.index, 1184273763 * this.typeId, 0);
		if (raster != null) {
			raster.reset();
			if (advanced) {
				raster.advance();
			}

			for (int step = 0; step < turns; ++step) {
				raster.flip();
			}

			this.pixels = raster.exportState(false);
			if (0 != this.tint * 962341769) {
				int red = (this.tint * 962341769 & 16711680) >> 16;
				int green = (this.tint * 962341769 & '\uff00') >> 8;
				int blue = this.tint * 962341769 & 255;

				for (int index = 0; index < this.pixels.length; ++index) {
					int alpha = this.pixels[index] >> 24 & 255;
					int inverseAlpha = 256 - alpha;
					if (0 != alpha) {
						int tinted = (red * (this.pixels[index] & 16711680) & -16777216 | green * (this.pixels[index] & '\uff00') & 16711680 | blue * (this.pixels[index] & 255) & '\uff00') >>> 8;
						if (alpha == 255) {
							this.pixels[index] = tinted;
						} else {
							this.pixels[index] = alpha << 24 | ((this.pixels[index] & 16711935) * alpha + inverseAlpha * (tinted & 16711935) & -16711936) + ((this.pixels[index] & '\uff00') * alpha + (tinted & '\uff00') * inverseAlpha & 16711680) >> 8;
						}
					}
				}
			}
		}

		Sprite sprite = actor.createSpriteFromImage(raster, true);
		if (null != sprite) {
			this.loader.secondaryCache.put(sprite, key);
		}
	}

	void buildPixelsFallback(Actor2 actor, int turns, boolean advanced, long key) {
		if (!this.loader.index.prefetch(1184273763 * this.typeId, (byte) 18)) {
			return;
		}

		Canvas2 raster = SpriteDecoder2.loadSpriteEntry(this.loader.index, 1184273763 * this.typeId, 0);
		if (raster != null) {
			raster.reset();
			if (advanced) {
				raster.advance();
			}

			for (int step = 0; step < turns; ++step) {
				raster.flip();
			}

			this.pixels = raster.exportState(false);
			if (0 != this.tint * 962341769) {
				int red = (this.tint * 962341769 & 16711680) >> 16;
				int green = (this.tint * 962341769 & '\uff00') >> 8;
				int blue = this.tint * 962341769 & 255;

				for (int index = 0; index < this.pixels.length; ++index) {
					int alpha = this.pixels[index] >> 24 & 255;
					int inverseAlpha = 256 - alpha;
					if (0 != alpha) {
						int tinted = (red * (this.pixels[index] & 16711680) & -16777216 | green * (this.pixels[index] & '\uff00') & 16711680 | blue * (this.pixels[index] & 255) & '\uff00') >>> 8;
						if (alpha == 255) {
							this.pixels[index] = tinted;
						} else {
							this.pixels[index] = alpha << 24 | ((this.pixels[index] & 16711935) * alpha + inverseAlpha * (tinted & 16711935) & -16711936) + ((this.pixels[index] & '\uff00') * alpha + (tinted & '\uff00') * inverseAlpha & 16711680) >> 8;
						}
					}
				}
			}
		}

		Sprite sprite = actor.createSpriteFromImage(raster, true);
		if (null != sprite) {
			this.loader.secondaryCache.put(sprite, key);
		}
	}

	void buildPixelsAlt(Actor2 actor, int turns, boolean advanced, long key) {
		if (!this.loader.index.prefetch(1184273763 * this.typeId, (byte) 103)) {
			return;
		}

		Canvas2 raster = SpriteDecoder2.loadSpriteEntry(this.loader.index, 1184273763 * this.typeId, 0);
		if (raster != null) {
			raster.reset();
			if (advanced) {
				raster.advance();
			}

			for (int step = 0; step < turns; ++step) {
				raster.flip();
			}

			this.pixels = raster.exportState(false);
			if (0 != this.tint * 962341769) {
				int red = (this.tint * 962341769 & 16711680) >> 16;
				int green = (this.tint * 962341769 & '\uff00') >> 8;
				int blue = this.tint * 962341769 & 255;

				for (int index = 0; index < this.pixels.length; ++index) {
					int alpha = this.pixels[index] >> 24 & 255;
					int inverseAlpha = 256 - alpha;
					if (0 != alpha) {
						int tinted = (red * (this.pixels[index] & 16711680) & -16777216 | green * (this.pixels[index] & '\uff00') & 16711680 | blue * (this.pixels[index] & 255) & '\uff00') >>> 8;
						if (alpha == 255) {
							this.pixels[index] = tinted;
						} else {
							this.pixels[index] = alpha << 24 | ((this.pixels[index] & 16711935) * alpha + inverseAlpha * (tinted & 16711935) & -16711936) + ((this.pixels[index] & '\uff00') * alpha + (tinted & '\uff00') * inverseAlpha & 16711680) >> 8;
						}
					}
				}
			}
		}

		Sprite sprite = actor.createSpriteFromImage(raster, true);
		if (null != sprite) {
			this.loader.secondaryCache.put(sprite, key);
		}
	}

	SpriteCache() {
		try {
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zd.<init>(" + ')');
		}

	}

	/**
	 * Another form of the same index check that builds depend on.
	 */
	public boolean hasAsset() {
		return this.loader.index.prefetch(1184273763 * this.typeId, (byte) 5);
	}
}
