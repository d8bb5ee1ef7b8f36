package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Plays one animation sequence: a start delay in ticks, then the sequence's frames, each held for
 * its length in modelOffsets, looping until the sequence's loop limit. Subclasses hear of each
 * frame it enters through the hooks, given that frame's index (whose sounds they spawn).
 * frameIndex and frameTime are stored encoded, as their readers expect.
 */
public abstract class BaseOverlay {
	DefinitionDecoder2 sequence;
	int sequenceId = -1;
	int frameIndex;
	int frameTime;
	int delay;
	int loopCount;
	int mode;
	boolean finished;
	boolean inactive;
	final boolean option;
	PathStep primary = new PathStep();

	BaseOverlay(boolean option) {
		this.option = option;
	}

	abstract void onPlayChange(DefinitionDecoder2 def, int soundId);

	abstract void onSequenceStart(DefinitionDecoder2 def, int channel);

	abstract void onFrameChanged(DefinitionDecoder2 def, int slot, int frame);

	abstract void onCycleEnd(DefinitionDecoder2 def, int cycle);

	abstract void onSequenceEnd(DefinitionDecoder2 def, int index);

	abstract void onFrameStep(DefinitionDecoder2 def, int direction);

	abstract void onLoopWrap(DefinitionDecoder2 def, int mode);

	/**
	 * Starts sequence id after startDelay ticks; -1 stops. The flag marks the animator inactive.
	 */
	final void play(int id, int startDelay, int mode, boolean inactive, byte unused) {
		this.primary.reset();
		// -1 stops without a lookup; an id that finds no definition also leaves the animator
		// stopped, with sequenceId -1.
		this.sequence = -1 == id ? null : ClientFlags.sharedRuntime.lookupDefinition(id, -787607640);
		this.sequenceId = this.sequence == null ? -1 : id;
		// A stopped animator keeps no delay, so hasWait is false for it.
		this.delay = this.sequence == null ? 0 : startDelay;
		this.mode = mode;
		this.inactive = inactive;
		this.frameIndex = 0;
		this.frameTime = 0;
		this.loopCount = 0;
		this.finished = false;
		if (this.sequence != null) {
			// With a delay, onSequenceStart waits until advanceWithFlag uses the delay up.
			if (this.delay == 0) {
				this.onSequenceStart(this.sequence, 0);
			}
		}
	}

	final int getFrame(byte unused) {
		return this.frameIndex;
	}

	/** Starts sequence id as startSequenceSimple does, at the given frame instead of the first. */
	final void playFrom(int id, int frame, int unused) {
		this.play(id, 0, 0, false, (byte) 0);
		if (this.sequence != null) {
			this.frameIndex = frame;
		}
	}

	final void startSequence(int id, boolean inactive, int unused) {
		this.play(id, 0, 0, inactive, (byte) 0);
	}

	final void startSequenceSimple(int id, byte unused) {
		this.play(id, 0, 0, false, (byte) 0);
	}

	/**
	 * Starts sequence id as startSequence does, unless keep is set and id is the sequence already
	 * playing, which then runs on where it is: the movement tracker is handed its walk, run or
	 * turn sequence again on every tick (PendingRequest.handleRouteInput), and starting it afresh
	 * each time would hold it on its first frame.
	 */
	final void select(int id, boolean inactive, boolean keep, byte unused) {
		// With nothing playing, an id of -1 and keep set also returns here, since getSequenceId
		// answers -1.
		if (keep && id == this.getSequenceId((byte) 0)) {
			return;
		}
		this.play(id, 0, 0, inactive, (byte) 0);
	}

	final boolean isActive(byte unused) {
		return this.sequence != null;
	}

	final DefinitionDecoder2 getSequence(byte unused) {
		return this.sequence;
	}

	final int getSequenceId(byte unused) {
		return this.sequence == null ? -1 : this.sequenceId;
	}

	/**
	 * True while the start delay has not run out.
	 */
	final boolean hasWait(int unused) {
		return this.delay > 0;
	}

	final void setWaitTicks(int ticks, int unused) {
		this.delay = ticks;
	}

	/**
	 * Whether the start delay still covers the given ticks, so that the sequence does not yet hold
	 * its owner in place.
	 */
	final boolean canAdvanceAt(int ticks, char unused) {
		return this.delay >= ticks;
	}

	final boolean isFinished(int unused) {
		return this.finished;
	}

	/**
	 * Back to the first frame with the loop count cleared; the sequence and its delay stay.
	 */
	final void restart(int unused) {
		this.primary.reset();
		this.frameIndex = 0;
		this.frameTime = 0;
		this.loopCount = 0;
		this.finished = false;
		// The hook runs only when no start delay is pending.
		if (this.sequence != null && this.delay == 0) {
			this.onCycleEnd(this.sequence, 0);
		}
	}

	/**
	 * Takes on other's sequence and its place in it, so that this animator shows the frame other
	 * shows; the loaded frames are fetched again for this one.
	 */
	final void setOverlay(BaseOverlay other, int unused) {
		// The loaded frame pair belongs to other's PathStep; clearing ours makes advanceLayers
		// load it again.
		this.primary.reset();
		this.sequence = other.sequence;
		this.sequenceId = other.sequenceId;
		this.delay = other.delay;
		this.mode = other.mode;
		this.inactive = other.inactive;
		this.frameIndex = other.frameIndex;
		this.frameTime = other.frameTime;
		this.loopCount = other.loopCount;
		this.finished = other.finished;
	}

	final void reset(int startDelay, int unused) {
		// Set before restart so restart sees the new delay and holds back its hook while it is
		// above 0.
		this.delay = startDelay;
		this.restart(0);
	}

	/**
	 * Moves the sequence on by ticks. Returns true when the shown frame changed (or the sequence
	 * ended); isFinished then tells whether it ran past its last loop.
	 */
	final boolean advanceWithFlag(int ticks, int unused) {
		// Zero or negative ticks change nothing and report no change.
		if (this.sequence == null || ticks <= 0) {
			return false;
		}
		if (this.delay > 0) {
			// Only the delay shrinks: delay 5 and ticks 3 leave delay 2 and the frame unchanged.
			if (this.delay > ticks) {
				this.delay -= ticks;
				return false;
			}
			// The ticks left over run the frames: delay 2 and ticks 5 move the frames on by 3.
			ticks -= this.delay;
			this.delay = 0;
			this.onSequenceStart(this.sequence, 0);
		}
		int[] lengths = this.sequence.modelOffsets;
		// A sequence without frame lengths ends on the spot.
		if (lengths == null || lengths.length == 0) {
			this.finished = true;
			return true;
		}
		int index = this.frameIndex * 1608292127;
		int time = this.frameTime * 140899849 + ticks;
		boolean changed = false;
		// Strictly greater, so a frame is held for its full length. With lengths {4, 6}, time 0
		// and 5 ticks end on frame 1 with time 1.
		while (time > lengths[index]) {
			time -= lengths[index];
			++index;
			changed = true;
			// Past the last frame, the loop offset decides where play resumes.
			if (index >= lengths.length) {
				// scaleX holds the loop offset (-1: no loop) and width the loop limit, both encoded.
				int loopOffset = this.sequence.scaleX * -1243921029;
				// Counted before the limit test, so a limit of 1 ends the sequence after its first
				// pass.
				++this.loopCount;
				index = loopOffset;
				// No loop offset, an offset out of range or the limit reached ends on frame 0 with
				// time 0.
				if (loopOffset < 0 || loopOffset >= lengths.length || this.loopCount >= this.sequence.width * 543653509) {
					this.finished = true;
					index = 0;
					time = 0;
					break;
				}
			}
			// Runs for every frame entered, even several in one call, but not when the sequence
			// ends.
			this.onFrameChanged(this.sequence, index, this.sequence.modelIds[index]);
		}
		// Written back encoded, the form the getters multiply out.
		this.frameIndex = index * 1265116383;
		this.frameTime = time * 1681422393;
		if (changed) {
			// The loaded pair was for the old frame; clearing it makes advanceLayers load the new
			// one.
			this.primary.reset();
		}
		return changed;
	}

	/**
	 * Loads the current frame and the next one; false until both are in memory.
	 */
	final boolean advanceLayers(byte unused) {
		if (this.sequence == null) {
			return false;
		}
		int index = this.frameIndex * 1608292127;
		int next = index + 1;
		// On the last frame the next one is the loop offset, which is -1 for a sequence that does
		// not loop.
		if (next >= this.sequence.modelIds.length) {
			next = this.sequence.scaleX * -1243921029;
		}
		return this.primary.computeFlags(this.sequence.loader, this.sequence, index, next, this.sequence.modelIds, 0);
	}

	/**
	 * The model flags the current frame needs, or 0 while it is not loaded.
	 */
	final int getRequiredFlags(int unused) {
		// Also 0 while nothing plays, since advanceLayers is then false.
		return this.advanceLayers((byte) 0) ? this.primary.flags * -517142243 : 0;
	}

	final void apply(RenderModel model, int unused) {
		this.applyMasked(model, 0, -1, 0);
	}

	final void apply(RenderModel model, int mask, byte unused) {
		this.applyMasked(model, mask, -1, 0);
	}

	/**
	 * Puts the current frame, tweened toward the next by frameTime, on the parts of model selected
	 * by partMask.
	 */
	final void applyMasked(RenderModel model, int mask, int partMask, int unused) {
		if (!this.advanceLayers((byte) 0)) {
			return;
		}
		int index = this.frameIndex * 1608292127;
		// The time into the frame is passed with that frame's length, the two values the tween
		// toward the next frame is given.
		model.applyFrame(this.primary.tile, this.primary.tileIndex * -1741506445, this.primary.neighbour, this.primary.neighbourIndex * 805424125, this.frameTime * 140899849, this.sequence.modelOffsets[index], mask, partMask, this.sequence.interactable);
	}

	static void readFileInto(File file, byte[] result, int length, byte unused) throws IOException {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			// readFully throws EOFException when the file is shorter than length; the try closes
			// the file either way.
			in.readFully(result, 0, length);
		}
	}
}
