/*
 * ResourceCache3 serves ItemDef definitions by id from spriteCache. It builds any miss from the
 * bytes that frameLoader returns for the type36 group and caches the result. Each cache is locked
 * on its own object around each access shown, and lookup, load and store take their locks one
 * after another. Further methods reset, trim or rebuild both caches together. Static script
 * helpers pop operands from a ScriptState to configure widgets, run widget scripts or render a
 * component.
 */
package unnamed;

public class ResourceCache3 {
	
	NodeCache spriteCache;
	public static final int SPRITE_CAPACITY = 128;
	final ComponentEnv spriteLoader;
	public static final int FRAME_CAPACITY = 64;
	final ComponentEnv frameLoader;
	NodeCache frameCache;
	
	public void clearCaches() {
		synchronized(this.spriteCache) {
			this.spriteCache.reset(176976287);
		}

		synchronized(this.frameCache) {
			this.frameCache.reset(176976287);
		}

	}
	
	public ItemDef getSpriteSheet(int id, int dummy) {
		try {
			ItemDef cached;
			synchronized(this.spriteCache) {
				cached = (ItemDef)this.spriteCache.getAndTouch(id);
			}

			if (null != cached) {
				return cached;
			} else {
				byte[] data;
				synchronized(this.frameLoader) {
					// The loader lock is held only around the file read, and the cache lock is not
					// held meanwhile.
					data = this.frameLoader.getFile(BitField.type36.id * -449616965, id, -2075307514);
				}

				ItemDef def = new ItemDef();
				def.primaryKey = id * -638233139;
				def.context = this;
				// A null file still yields a definition holding only its key and context, and that
				// definition is bounded and cached like a decoded one.
				if (null != data) {
					def.decodeAll(new ByteBuffer2(data), -2030759765);
				}

				def.computeBoundsE(-1785951906);
				synchronized(this.spriteCache) {
					this.spriteCache.put(def, id);
				}

				return def;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "st.p(" + ')');
		}
	}
	
	public void createCaches(int capacity, int frameCapacity, short dummy) {
		try {
			// Both caches are replaced with new empty ones of the given sizes instead of being
			// cleared.
			spriteCache = new NodeCache(capacity);
			frameCache = new NodeCache(frameCapacity);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "st.s(" + ')');
		}
	}
	
	public void trimCaches(int dummy) {
		try {
			synchronized (spriteCache) {
				spriteCache.reset(176976287);
			}
			synchronized (frameCache) {
				frameCache.reset(176976287);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "st.i(" + ')');
		}
	}
	
	public void updateCaches(int limit, int dummy) {
		try {
			synchronized (spriteCache) {
				// The same limit is passed to both caches.
				spriteCache.evictBefore(limit, -860935051);
			}
			synchronized (frameCache) {
				frameCache.evictBefore(limit, 1325557063);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "st.q(" + ')');
		}
	}
	
	public void flushCaches(int dummy) {
		try {
			synchronized (spriteCache) {
				spriteCache.removeStale(-1213083794);
			}
			synchronized (frameCache) {
				frameCache.removeStale(-1856518961);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "st.f(" + ')');
		}
	}
	
	/**
	 * Follows the same lookup, load, bound and store steps as getSpriteSheet.
	 */
	public ItemDef getSprite(int id) {
		ItemDef cached;
		synchronized (spriteCache) {
			cached = (ItemDef) spriteCache.getAndTouch(id);
		}

		if (cached != null) {
			return cached;
		}
		byte[] frameData;
		synchronized (frameLoader) {
			frameData = frameLoader.getFile(BitField.type36.id * -449616965, id, -2075307514);
		}
		ItemDef def = new ItemDef();
		def.primaryKey = id * -638233139;
		def.context = this;
		if (frameData != null) {
			def.decodeAll(new ByteBuffer2(frameData), -2070596077);
		}

		def.computeBoundsE(-1337734617);
		synchronized (spriteCache) {
			spriteCache.put(def, id);
		}

		return def;

	}
    
	public void recreateCaches(int spriteCapacity, int frameCapacity) {
		spriteCache = new NodeCache(spriteCapacity);
		frameCache = new NodeCache(frameCapacity);
	}
	
	public void purgeCaches() {
		synchronized (spriteCache) {
			spriteCache.reset(176976287);
		}
		synchronized (frameCache) {
			frameCache.reset(176976287);
		}
	}
	
	public ResourceCache3(RenderTarget target, RenderSource2 source, ComponentEnv frames, ComponentEnv sprites) {
		try {
			// The initial capacities equal SPRITE_CAPACITY and FRAME_CAPACITY but are written as
			// literals.
			spriteCache = new NodeCache(128);
			frameCache = new NodeCache(64);
			frameLoader = frames;
			spriteLoader = sprites;
			frameLoader.getGroupSize(-449616965 * BitField.type36.id, 672001703);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "st.<init>(" + ')');
		}
	}
	
	public void clearAllCaches() {
		synchronized (spriteCache) {
			spriteCache.reset(176976287);
		}
		synchronized (frameCache) {
			frameCache.reset(176976287);
		}
	}
	
	public void resetCaches(int capacity, int frameCapacity) {
		spriteCache = new NodeCache(capacity);
		frameCache = new NodeCache(frameCapacity);
	}
	
	public void evictEntry(int limit) {
		synchronized (spriteCache) {
			spriteCache.evictBefore(limit, 1418267991);
		}
		synchronized (frameCache) {
			frameCache.evictBefore(limit, -1454253051);
		}
	}
	
	static final void setStringOperand(ComponentFrame frame, FrameContext context, ScriptState state, int dummy) {
		try {
			// Pops the path string. When popIntArray returns an array, the last character is
			// dropped from the path before popArguments builds the transmit hook from it.
			String path = (String) state.values[(state.cursor -= 156841511) * 217504151];
			int[] configArgs = ArgParser.popIntArray(path, state, 1448736375);
			if (null != configArgs) {
				path = path.substring(0, path.length() - 1);
			}
			frame.clientIntTransmitHook = Decoder.popArguments(path, state, 1706802217);
			frame.clientIntTriggers = configArgs;
			// hasCachedEn is set even when popIntArray returned null, in which case
			// clientIntTriggers becomes null.
			frame.hasCachedEn = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "st.om(" + ')');
		}
	}

	static RenderTarget[] getSpriteTypes(int dummy) {
		try {
			// A new array of the six targets is built on each call.
			return new RenderTarget[] { RenderTarget.TARGET_C, RenderTarget.TARGET_F, RenderTarget.TARGET_P,
					RenderTarget.TARGET_S, RenderTarget.TARGET_Q, RenderTarget.TARGET_I };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "st.p(" + ')');
		}
	}
	
	public static Sprite loadComponent(Actor2 renderer, int componentId, byte dummy) {
		try {
			RegionSelector rs = (RegionSelector) SceneNodes.nodes.getNode(componentId);
			if (rs != null) {
				TheoraDecoder decoder = rs.owner.getTheoraStreamByte((byte) 43);
				// The selector is marked whenever it exists, even without a decoder. Null is
				// returned when either the selector or the decoder is missing.
				rs.marked = true;
				if (null != decoder) {
					// The renderer is placed in the shared context that renderFrame receives.
					SceneNodes.context.source = renderer;
					Sprite sprite = (Sprite) decoder.renderFrame(SceneNodes.context, (byte) 106);
					return sprite;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "st.c(" + ')');
		}
	}
	
	static final void pushWidgetData(ScriptState state, byte dummy) {
		try {
			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			// The high 16 bits of the popped id pick the sector, so id 0x00050003 uses sector 5.
			// The whole id finds the widget.
			ScriptRunner.run(ModeCode.findEntity(id, (byte) 26), ScriptOpHandler.sectors[id >> 16], state, 542752289);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "st.jk(" + ')');
		}
	}
	
	static final void pushWidgetArea(ScriptState state, byte dummy) {
		try {
			// Queue selection matches showInterfaceOp: secondaryQueue when the state is dirty.
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			MapRequestService.applyStringArg(region.current, region.nodeList, state, -1889905519);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "st.mi(" + ')');
		}
	}
	
}
