/*
 * Hands out DefinitionDecoder3 records by id, keeping up to 128 of them in a NodeCache and
 * decoding misses from the archive group selected by BitField.current.id. Cache access is
 * synchronized on the cache and file reads on the archive, and the two locks are never held
 * together, so two threads missing the same id may each read, decode and put a record. The
 * remaining methods trim or reset the cache. Three statics write sprite fields into a buffer,
 * refresh a slot and request a file node.
 */
package unnamed;

public class SpriteDrawer {

	final ComponentEnv archive;

	final NodeCache cache;

	public void flush(byte var1) {
		try {
			// flush, compact and expire all call removeStale under the cache lock.
			synchronized (this.cache) {
				this.cache.removeStale(-1085568263);
			}

		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "xm.q(" + ')');
		}
	}

	public SpriteDrawer(RenderTarget var1, RenderSource2 var2, ComponentEnv var3) {
		try {
			this.cache = new NodeCache(128);
			this.archive = var3;
			var3.getGroupSize(-449616965 * BitField.current.id, -1044872553);
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrap(var5, "xm.<init>(" + ')');
		}
	}

	public DefinitionDecoder3 getOrLoad(int var1, int var2) {
		try {
			DefinitionDecoder3 var4;
			synchronized (this.cache) {
				var4 = (DefinitionDecoder3) this.cache.getAndTouch(var1);
			}

			// A hit returns the cached object without touching the archive.
			if (null != var4) {
				return var4;
			} else {
				byte[] var3;
				synchronized (this.archive) {
					var3 = this.archive.getFile(BitField.current.id * -449616965, var1, -2075307514);
				}

				DefinitionDecoder3 var5 = new DefinitionDecoder3();
				// When the archive has no file for the id, an empty decoder is still built and
				// cached, so the miss is not retried until that entry leaves the cache.
				if (null != var3) {
					var5.decodeTags(new ByteBuffer2(var3), (byte) 2);
				}

				synchronized (this.cache) {
					this.cache.put(var5, var1);
					return var5;
				}
			}
		} catch (RuntimeException var9) {
			throw ErrorWrapper.wrap(var9, "xm.p(" + ')');
		}
	}

	public void reset(byte var1) {
		try {
			synchronized (this.cache) {
				// reset and clearAll both reset the whole cache under its lock.
				this.cache.reset(176976287);
			}

		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "xm.s(" + ')');
		}
	}

	public void removeEntry(int var1, int var2) {
		try {
			synchronized (this.cache) {
				this.cache.evictBefore(var1, -90926740);
			}

		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "xm.i(" + ')');
		}
	}

	/**
	 * Follows the same lookup, decode and put steps as getOrLoad, without the error wrapping.
	 */
	public DefinitionDecoder3 loadEntry(int var1) {
		DefinitionDecoder3 var3;
		synchronized (this.cache) {
			var3 = (DefinitionDecoder3) this.cache.getAndTouch(var1);
		}

		if (null != var3) {
			return var3;
		} else {
			byte[] var2;
			synchronized (this.archive) {
				var2 = this.archive.getFile(BitField.current.id * -449616965, var1, -2075307514);
			}

			DefinitionDecoder3 var4 = new DefinitionDecoder3();
			if (null != var2) {
				var4.decodeTags(new ByteBuffer2(var2), (byte) 2);
			}

			synchronized (this.cache) {
				this.cache.put(var4, var1);
				return var4;
			}
		}
	}

	public void clearAll() {
		synchronized (this.cache) {
			this.cache.reset(176976287);
		}

	}

	public void compact() {
		synchronized (this.cache) {
			this.cache.removeStale(-1054789452);
		}

	}

	public void expire() {
		synchronized (this.cache) {
			this.cache.removeStale(-1384370877);
		}

	}

	static void configureSprite(PooledBuffer var0, int var1, int var2, int var3, byte var4) {
		try {
			// Writes three fields in a fixed order, var3 then var2 then var1, each with a
			// different byte layout. A reader must take them in the same order and layout.
			var0.buffer.writeShortBE(var3, -1776765293);
			var0.buffer.writeShortLEAlt(var2, -882497534);
			var0.buffer.writeIntMixed2(var1, -1465534647);
		} catch (RuntimeException var6) {
			throw ErrorWrapper.wrap(var6, "xm.lv(" + ')');
		}
	}

	static final void refreshSlot(int var0, int var1) {
		try {
			// When loadModel reports false, no frames are updated for this slot.
			if (!DefinitionLoader.loadModel(var0, null, -1950226530)) {
				return;
			}

			KeyValueConfig.updateFrames(ScriptOpHandler.sectors[var0].entries, -1, -599190001);
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "xm.mj(" + ')');
		}
	}

	public static void requestFile(int var0, int var1, int var2) {
		try {
			// The key puts var1 in the high 32 bits and var0 in the low 32 bits, so var1 1 and
			// var0 5 give 4294967301. A negative var0 is sign-extended by the cast and fills the
			// high bits.
			SoundEffect.obtainNode(17, (long) var1 << 32 | (long) var0).recycle((byte) 124);
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "xm.ae(" + ')');
		}
	}
}
