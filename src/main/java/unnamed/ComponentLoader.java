/*
 * Decodes one placeable renderable from a buffer, builds it on first placement, moves it, and
 * reports whether its models are loaded; unrelated static helpers cover script ops, world
 * counters, URL checks, list splicing and a keyed SoundEffect cache. build must run before
 * applyTransform, updateTile or placeTile, which dereference the renderable it makes. The
 * readiness checks fill extraIds once and keep it, while the reset methods only drop the
 * renderables so the next build makes new ones.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Holds one renderable, built on demand. When packedId * -683062423 is non-negative, it is a
 * definition-backed EntityContext in texturedRender. Otherwise it is an InterfaceNode in plainRender. Until
 * build runs, or after a reset, both are null.
 */
public final class ComponentLoader {

	/**
	 * Extra definition ids whose models must also be ready; filled on first readiness check and
	 * untouched by the reset methods.
	 */
	int[] extraIds;
	/**
	 * Makes later build calls only move the existing renderable.
	 */
	public boolean built;
	public final int packedId;
	InterfaceNode plainRender;
	static final int BUFFER_SIZE = 25;
	/**
	 * Copied, scaled, into renderPriority of each renderable build creates.
	 */
	final int level;
	EntityContext texturedRender;
	public static ObjectHandle sharedHandle;

	/**
	 * Treats x as the plane or first teleport argument: the textured form teleports to (x, y, z)
	 * keeping its tile size, the plain form stores x as plane and flags and teleports to (y, z).
	 * updateTile and placeTile match it without rewrapping.
	 */
	void applyTransform(int x, int y, int z, int unused) {
		try {
			if (null != texturedRender)
				texturedRender.teleportTo(x, y, z, true, texturedRender.getTileSizeAt(-447176694), 1893083294);
			else {
				plainRender.plane = plainRender.flags = (byte) x;
				plainRender.teleportTo(y, z, (byte) -52);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.i(" + ')');
		}
	}

	/**
	 * Here z is the plane, so build(x, y, z, ...) places like applyTransform(z, x, y); scale is
	 * not read.
	 */
	void build(int x, int y, int z, int rotation, int scale) {
		try {
			// renderPriority, bleedFlags and the uid are set only at creation, so later moves keep
			// the creation cycle.
			if (!built) {
				built = true;
				if (packedId * -683062423 >= 0) {
					texturedRender = new EntityContext
							(client.worldView.getRenderer(), 25);
					texturedRender.renderPriority = 2129190729 * level;
					texturedRender.bleedFlags = -1779947501 * client.cycle;
					CacheEntry2 texturedConig = (ResourceLoader4.loaderHandle.getEntry
							(packedId * -683062423, -1620855877));
					texturedRender.setEntryFlagged(texturedConig, 2037294053);
					texturedRender.setTileSize(-2002927623 * texturedRender.entry.minimapColor, (byte)120);
					texturedRender.turnTarget = 12619487 * (1658148735 * texturedRender.entry.animationSpeed << 3);
					// Each creation steps the shared ResourceLoader2.stateSeed counter, so every new
					// renderable takes the next uid from it.
					texturedRender.flags2 = ((ResourceLoader2.stateSeed -= 769122169) * -1933138633 - 1) * 370892047;

				} else {
					plainRender = (new InterfaceNode
							(client.worldView.getRenderer(), 25));
					plainRender.readFlagsOld
							(EntryDefinition.sharedReader);
					plainRender.renderPriority = 2129190729 * level;
					plainRender.bleedFlags = -1779947501 * client.cycle;
					// Steps the same stateSeed counter as the textured branch, so both forms draw
					// uids from one sequence.
					plainRender.flags2 = ((ResourceLoader2.stateSeed -= 769122169) * -1933138633 - 1) * 370892047;
				}
			}
			if (packedId * -683062423 >= 0) {
				texturedRender.teleportTo(z, x, y, true, texturedRender.getTileSizeAt(-447176694), 1893083294);
				texturedRender.setFacing(rotation, true, -2138278552);
			} else {
				// The byte cast keeps the low 8 bits: z = 300 stores 44 in plane and flags.
				plainRender.plane = plainRender.flags = (byte) z;
				plainRender.teleportTo(x, y, (byte) 6);
				plainRender.setFacing(rotation, true, -2138278552);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.p(" + ')');
		}
	}

	/**
	 * Prefers the textured form; null before build or after a reset. findRenderable and
	 * peekRenderable match it.
	 */
	public Actor getRenderable(int unused) {
		try {
			if (texturedRender != null)
				return texturedRender;
			return plainRender;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.q(" + ')');
		}
	}

	void updateTile(int x, int y, int z) {
		if (null != texturedRender)
			texturedRender.teleportTo(x, y, z, true, texturedRender.getTileSizeAt(-447176694), 1893083294);
		else {
			plainRender.plane = plainRender.flags = (byte) x;
			plainRender.teleportTo(y, z, (byte) -45);
		}
	}

	public Actor findRenderable() {
		if (texturedRender != null)
			return texturedRender;
		return plainRender;
	}

	/**
	 * Plain entries always report true. Textured ones are ready only when their own models and
	 * every extraIds definition are loaded. isFullyVisible and isPartlyVisible compute the same
	 * result.
	 */
	boolean isUnblocked(int otherComponent) {
		try {
			if (packedId * -683062423 >= 0) {
				CacheEntry2 texturedConfig = ResourceLoader4.loaderHandle.getEntry
						(packedId * -683062423, -1620855877);
				boolean selfClear = texturedConfig.areModelsReady((byte) -96);
				// Fetched once, so a later change to varbitFallbackId is not seen.
				if (null == extraIds)
					extraIds = (SpatialPanner.sharedRenderBuffer.fetchObject
							(-1726755669 * texturedConfig.varbitFallbackId, 712732428).toIntArray
							(2101778227));
				int[] otherHolders = extraIds;
				for (int idx = 0; idx < otherHolders.length; idx++) {
					int otherSet = otherHolders[idx];
					// &= does not short-circuit, so every definition is queried even after one
					// reports false.
					selfClear &= ClientFlags.sharedRuntime.lookupDefinition(otherSet, -787607640).areModelsLoadedChecked(-1080185740);
				}
				return selfClear;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.f(" + ')');
		}
	}

	/**
	 * Drops both renderables and clears built; extraIds and packedId stay. resetState,
	 * releaseState and dispose do the same.
	 */
	void clearState() {
		texturedRender = null;
		plainRender = null;
		built = false;
	}

	void resetState() {
		texturedRender = null;
		plainRender = null;
		built = false;
	}

	void releaseState() {
		texturedRender = null;
		plainRender = null;
		built = false;
	}

	void dispose(int i) {
		try {
			texturedRender = null;
			plainRender = null;
			built = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.s(" + ')');
		}
	}

	/**
	 * Kind 0 reads an id with readSmartOrMinusOne; every other kind gets one fixed packedId. The
	 * trailing string is read and discarded so the buffer moves past it.
	 */
	ComponentLoader(ByteBuffer2 buffer, int i) {
		try {
			built = false;
			texturedRender = null;
			plainRender = null;
			level = -419927505 * i;
			switch (buffer.readUnsignedByte((byte) -17)) {
				case 0:
					packedId = buffer.readSmartOrMinusOne((byte) 3) * -1708657447;
					break;

				case 1:
					packedId = 1708657447;
					break;

				default:
					packedId = 1708657447;
			}
			buffer.readString(1560878347);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.<init>(" + ')');
		}
	}

	public Actor peekRenderable() {
		if (texturedRender != null)
			return texturedRender;
		return plainRender;
	}

	void placeTile(int x, int y, int z) {
		if (null != texturedRender)
			texturedRender.teleportTo(x, y, z, true, texturedRender.getTileSizeAt(-447176694), 1893083294);
		else {
			plainRender.plane = plainRender.flags = (byte) x;
			plainRender.teleportTo(y, z, (byte) -127);
		}
	}

	boolean isFullyVisible() {
		if (-683062423 * packedId >= 0) {
			CacheEntry2 texturedConfig = ResourceLoader4.loaderHandle.getEntry
					(-683062423 * packedId, -1620855877);
			boolean clear = texturedConfig.areModelsReady((byte) 32);
			if (null == extraIds)
				extraIds = (SpatialPanner.sharedRenderBuffer.fetchObject
						(-1726755669 * texturedConfig.varbitFallbackId, 712732428).toIntArray
						(1997287074));
			int[] otherHolders = extraIds;
			for (int idx = 0; idx < otherHolders.length; idx++) {
				int otherSet = otherHolders[idx];
				clear &= ClientFlags.sharedRuntime.lookupDefinition(otherSet, -787607640).areModelsLoadedChecked(-1080185740);
			}
			return clear;
		}
		return true;
	}

	boolean isPartlyVisible() {
		if (-683062423 * packedId >= 0) {
			CacheEntry2 texturedConfig = ResourceLoader4.loaderHandle.getEntry
					(packedId * -683062423, -1620855877);
			boolean clear = texturedConfig.areModelsReady((byte) 15);
			if (null == extraIds)
				extraIds = (SpatialPanner.sharedRenderBuffer.fetchObject
						(-1726755669 * texturedConfig.varbitFallbackId, 712732428).toIntArray
						(1979019682));
			int[] otherHolders = extraIds;
			for (int idx = 0; idx < otherHolders.length; idx++) {
				int otherSet = otherHolders[idx];
				clear &= ClientFlags.sharedRuntime.lookupDefinition(otherSet, -787607640).areModelsLoadedChecked(-1080185740);
			}
			return clear;
		}
		return true;
	}

	/**
	 * Blends the 3x3 neighbourhood of computeHash values, weighting centre 1/4, each side 1/8 and
	 * each corner 1/16, which total 1. All nine at 100 give 25 + 400/8 + 400/16 = 100. Each sum is
	 * divided before adding; slot is not read.
	 */
	static final int computeShade(int x, int y, short slot) {
		try {
			int highFreqAvg = (TriStateSlot.computeHash(x - 1, y - 1, -375267995)
					+ TriStateSlot.computeHash(1 + x, y - 1, -375267995)
					+ TriStateSlot.computeHash(x - 1, 1 + y, -375267995) + TriStateSlot.computeHash
					(1 + x, y + 1, -375267995));
			int midFreqAvg = (TriStateSlot.computeHash(x - 1, y, -375267995) + TriStateSlot.computeHash
					(1 + x, y, -375267995) + TriStateSlot.computeHash(x, y - 1, -375267995)
					+ TriStateSlot.computeHash(x, y + 1, -375267995));
			int lowFreq = TriStateSlot.computeHash(x, y, -375267995);
			return lowFreq / 4 + (midFreqAvg / 8 + highFreqAvg / 16);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.d(" + ')');
		}
	}

	/**
	 * Reads an int and a string from the script stacks and writes back 1 or 0. The result is 0
	 * unless gameState * 625121461 equals 14 and PlayerEntity.isNotFirstRun is false.
	 */
	static final void runStringCompare(ScriptState script, byte b) {
		try {
			// Both operands are taken before the check, so they are consumed even when 0 is
			// written.
			int expected = (script.indices[(script.size -= -1045117277) * 1560878347]);
			String actual = ((String) script.values[(script.cursor -= 156841511) * 217504151]);
			if (14 != client.gameState * 625121461 || PlayerEntity.isNotFirstRun((byte) -61))
				script.indices[(script.size -= 1045117277) * 1560878347 - 1] = 0;
			else
				script.indices[(script.size -= 1045117277) * 1560878347 - 1] = (ConnectionStage.openPendingRequest
						(expected, actual) ? 1 : 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.aqz(" + ')');
		}
	}

	/**
	 * Reads secondaryQueue while script.dirty is set, otherwise primaryQueue.
	 */
	static final void opGetFrameId(ScriptState script, int i) {
		try {
			ScriptFrame fastRuntimeQuery;
			if (script.dirty)
				fastRuntimeQuery = script.secondaryQueue;
			else
				fastRuntimeQuery = script.primaryQueue;
			ComponentFrame populatorState = fastRuntimeQuery.current;
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = (2013118929
					* populatorState.cachedValueAb);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.px(" + ')');
		}
	}

	static final void opParseInt(ScriptState script, short i) {
		try {
			int result = ModelHelper.queryFlag
					((script.indices[(script.size -= -1045117277) * 1560878347]),
							2022800253);
			// A negative result throws, and the catch rewraps it with the tag.
			if (result < 0)
				throw new RuntimeException();
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.ahb(" + ')');
		}
	}

	/**
	 * Stores the five scaled inputs in statics, recomputes three derived counters when
	 * countersEnabled is set and the frame counter tests to 100 or more, then resets three
	 * statics; spriteIdSeed is not read.
	 */
	public static final void setWorldState
			(int counterValue, int psr, int tickCountValue, int scratchValue, int sceneCounterValue,
					boolean countersEnabled, int spriteIdSeed) {
		try {
			SpriteEffect.counter = counterValue * 852342955;
			DefinitionLoader.tickCount = psr * 769978039;
			ObjectShapeUtil.tickCount = -1711503683 * tickCountValue;
			StyleParams.scratchOffset = scratchValue * -835209049;
			SpriteLoader.frameCounter = sceneCounterValue * 1025655815;
			// Sees the scene counter from before this call, since it is overwritten only at the
			// end.
			if (LayoutUtil.sceneCounter * 130907325 == 6)
				Tier.initMinimapScroll((byte) -1);
			if (countersEnabled && -554571337 * SpriteLoader.frameCounter >= 100) {
				TextureProvider.pendingCount = 960567040 + -1830647296 * SpriteEffect.counter;
				Category2.counter = DefinitionLoader.tickCount * 864360960 - 584529152;
				// Uses the two counters just computed, so they must be set first.
				AnimDecoder.lastCount = (Callback2.getTileHeight(TextureProvider.pendingCount * -840956249,
						Category2.counter * -1902641949, -1505525045 * Mode2.count, -1701722127)
						- ObjectShapeUtil.tickCount * 1477387413) * -106420271;
			}
			LayoutUtil.sceneCounter = -1941776151;
			ConfigEntry2.tickCounter = 1196495889;
			ItemIterator.totalCount = 1055950787;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.ig(" + ')');
		}
	}

	/**
	 * True when java.net.URL parses the string with a known protocol; no connection is made. Null
	 * or malformed input gives false.
	 */
	static boolean isValidUrl(String string, short i) {
		try {
			if (null == string)
				return false;
			try {
				new URL(string);
				return true;
			} catch (MalformedURLException malformedurlexception) {
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.i(" + ')');
		}
	}

	/**
	 * Splices node right after before, first unlinking it if next3 shows it is linked; before must
	 * be linked, as its next3 is dereferenced.
	 */
	public static void insertAfter
			(CodecBase node, CodecBase before, int i) {
		try {
			if (null != node.next3)
				node.unlinkNode((byte) 21);
			// The node's links are set first because the next two lines reach its neighbours
			// through them.
			node.next3 = before.next3;
			node.previous = before;
			((CodecBase) node.next3).previous = node;
			node.previous.next3 = node;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.i(" + ')');
		}
	}

	/**
	 * Key is i in the top 8 bits ORed with l. For example, i = 11 gives 0x0B00000000000000 | l.
	 * Bits of l above bit 55 mix into the tag. SoundEffect.fresh is static, so read it right after
	 * this call to learn whether a new entry was made.
	 */
	static SoundEffect getOrCreate(int i, long l) {
		try {
			// Cleared first so a cache hit reports false.
			SoundEffect.fresh = false;
			SoundEffect frame = ((SoundEffect)
					SoundEffect.cache.findNode((long) i << 56 | l));
			if (null == frame) {
				frame = new SoundEffect(i, l);
				SoundEffect.cache.addNode
						(frame,
								8887952628637031705L * frame.stamp);
				SoundEffect.fresh = true;
			}
			return frame;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ei.p(" + ')');
		}
	}
}
