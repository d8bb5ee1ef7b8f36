/*
 * Combines a script command that stores a short into a frame's model data, one that writes a hash
 * taken from the state's handler, three shared instances, a walk over scene task nodes and a sound
 * effect setup routine. The walk goes from the head of SceneNodes.nodes to its end, calls
 * SceneNodes.removeNode for tasks whose owner reports complete or whose decodeAll throws, and
 * calls playAt on an output sink at most once per task. Every method rethrows a RuntimeException
 * through ErrorWrapper.wrap.
 */
package unnamed;

public class ScriptCommands2 {

	/*
	 * static commands
	 */

	static final void storeShortToArray(ComponentFrame frame, ScriptState state, int unused) {
		try {
			// value is read before index, each after size is moved; the second read minus 1
			// becomes the index, so a script value of 1 addresses slot 0.
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			int index = state.indices[(state.size -= -1045117277) * 1560878347] - 1;
			int slot = index;
			// Only frames whose scaled locTypeBg is 6 or 2 are accepted; any other type throws,
			// and the catch wraps it.
			if(6 != 1795407587 * frame.locTypeBg && 2 != frame.locTypeBg * 1795407587) {
				throw new RuntimeException("");
			}

			CacheEntry2 definition = ResourceLoader4.loaderHandle.getEntry(-885699141 * frame.modelGroupBc, -1620855877);
			// The model data is created once per frame and reused by later calls; its second
			// argument is true only for type 6.
			if(null == frame.effectHj) {
				frame.effectHj = new ModelData2(definition, 6 == frame.locTypeBg * 1795407587);
			}

			// A fresh modelKey is assigned on every call, even when the store below then throws.
			frame.effectHj.modelKey = Tier.nextLongSeed(-1725333842) * 7697710424980959541L;
			// With modelSubIndices present, the index must fall inside it and is remapped through
			// it, so index 3 uses modelSubIndices[3]; without it the index is the slot.
			if(definition.modelSubIndices != null) {
				if(index < 0 || index >= definition.modelSubIndices.length) {
					throw new RuntimeException("");
				}

				slot = definition.modelSubIndices[index];
			}

			// The slot is checked against replacementColors and the value is stored into
			// textureCoords as a short, so 70000 becomes 4464; markRedraw follows only that store,
			// and a null array or out-of-range slot throws.
			if(null != definition.replacementColors && slot >= 0 && slot < definition.replacementColors.length) {
				frame.effectHj.textureCoords[slot] = (short)value;
				FrameUpdater.markRedraw(frame, (byte) -114);
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pw.rs(" + ')');
		}
	}

	static final void pushChannelFlag(ScriptState state, byte unused) {
		try {
			// The handler must be an EntityContext; any other type throws ClassCastException,
			// which is wrapped.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -2127214315 * ((EntityContext) state.handler).entry.cacheHash;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pw.auo(" + ')');
		}
	}

	/*
	 * vars
	 */

	public static final ScriptCommands2 DEFAULT;
	static final ScriptCommands2 SECONDARY;
	static final ScriptCommands2 TERTIARY;

	static {
		// The constructor sets nothing, so the three instances differ only by identity.
		DEFAULT = new ScriptCommands2();
		SECONDARY = new ScriptCommands2();
		TERTIARY = new ScriptCommands2();
	}

	/*
	 * ctor
	 */

	ScriptCommands2() {
	}

	/*
	 * public
	 */

	public static void processPendingTasks(int unused) {
		try {
			// headNode starts the walk and advance yields each following task until it returns
			// null.
			RegionSelector task = (RegionSelector) SceneNodes.nodes.headNode(1967125298);

			// The outer loop returns as soon as the inner one ends, so its body runs once per
			// call.
			while(true) {
				while(task != null) {
					if (task.owner.isComplete(-385475117)) {
						SceneNodes.removeNode(task.sizeLimit * -803227889);
					} else {
						task.owner.prefetchBlocks((short) 8218);

						// A decoding failure is reported with the task's id as text and the task
						// is removed, yet the walk continues and the playback check below still
						// runs for it.
						try {
							task.owner.decodeAll();
						} catch (Exception e) {
							ErrorLogger.reportError("" + -803227889 * task.sizeLimit, e, 725002684);
							SceneNodes.removeNode(task.sizeLimit * -803227889);
						}

						// processed limits playback to one start per task; flagged tasks never
						// start, and a null decoder or sink leaves processed false so a later call
						// tries again.
						if (!task.processed && !task.flagged) {
							VorbisDecoder decoder = task.owner.getVorbisStream(-1128135781);
							if (decoder != null) {
								AudioSink sink = decoder.getOutputSink(1888622405);
								if (null != sink) {
									sink.playAt(task.index * 542586533, (byte) 25);
									task.processed = true;
								}
							}
						}
					}

					task = (RegionSelector) SceneNodes.nodes.advance(1781008620);
				}

				return;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pw.u(" + ')');
		}
	}

	static void configureEntry(int id, int count, int index, int extra, int unused) {
		try {
			// The node is obtained with type 4 and marked active before its count, index and extra
			// fields are stored, each multiplied by a constant.
			SoundEffect effect = SoundEffect.obtainNode(4, id);
			effect.markActive(-2020571738);
			effect.count = count * -1460873347;
			effect.index = -1212269569 * index;
			effect.extra = extra * 1123610025;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pw.at(" + ')');
		}
	}

}
