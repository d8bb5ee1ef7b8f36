/*
 * Mixes a list of AudioStream tracks into a byte ring buffer and plays it through a javax.sound
 * SourceDataLine that the constructor opens. The mixing pass, done under the object's lock, picks
 * the shortest positive track length capped by the line's free space. It then sums each track's
 * 16-bit samples onto the buffer, resampling by linear interpolation when a track's rate differs,
 * and records the mixed byte count in pending. The flush-style methods run that pass and then
 * write pending bytes to the line in chunks that wrap at the end of the buffer, zeroing each chunk
 * after writing it. available, refreshed by pollAvailable or updateAvailable, bounds how much one
 * pass may mix. The class also holds unrelated script operations on ScriptState stacks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class Mixer {

	/**
	 * Removes only the first equal entry. The add methods allow duplicates, and a stream present
	 * twice is mixed twice in each pass.
	 */
	void removeTrack(AudioStream audioStream, int i) {
		try {
			this.tracks.remove(audioStream);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qg.f(" + ')');
		}
	}

	void addTrack(AudioStream audioStream) {
		this.tracks.add(audioStream);
	}

	void flushBuffer(byte b) {
		try {
			// pending is cleared first so that nothing is written when mixTracks returns early
			// with no data.
			this.pending = 0;
			this.mixTracks(1307756389);
			while (this.pending * 1219003739 > 0) {
				int i = 1219003739 * this.pending;
				// Caps the chunk at the end of the ring buffer. With a length of 4096, a write
				// position of 4000 and 200 pending bytes, the first pass writes 96 bytes, the
				// position wraps to 0, and a second pass writes 104.
				if (i + this.writePos * -854621549 >= this.buffer.length) {
					i = this.buffer.length - -854621549 * this.writePos;
				}
				this.line.write(this.buffer, -854621549 * this.writePos, i);
				// Written bytes are zeroed because the next mix adds onto whatever is already in
				// the buffer; stale samples would otherwise be played again.
				for (int j = 0; j < i; j++) {
					this.buffer[j + this.writePos * -854621549] = 0;
				}
				this.writePos += i * 111537051;
				// The modulo brings the write position back to 0 when a chunk ends exactly at the
				// buffer's end.
				this.writePos = -854621549 * this.writePos % this.buffer.length * 111537051;
				this.pending -= i * -1150541101;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qg.s(" + ')');
		}
	}

	void pollAvailable(int i) {
		try {
			// Does nothing until the constructor has opened the line, so available keeps its last
			// value until then.
			if (!this.opened) {
				return;
			}
			if (null != this.line) {
				this.available = this.line.available() * -1661727331;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qg.p(" + ')');
		}
	}

	void queueTrack(AudioStream audioStream, byte b) {
		try {
			this.tracks.add(audioStream);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qg.q(" + ')');
		}
	}

	/**
	 * Same steps as flushBuffer but without wrapping exceptions; mixTracks ignores the constant
	 * passed to it.
	 */
	void drainBuffer() {
		this.pending = 0;
		this.mixTracks(1585583821);
		while (this.pending * 1219003739 > 0) {
			int i = 1219003739 * this.pending;
			if (i + this.writePos * -854621549 >= this.buffer.length) {
				i = this.buffer.length - -854621549 * this.writePos;
			}
			this.line.write(this.buffer, -854621549 * this.writePos, i);
			for (int j = 0; j < i; j++) {
				this.buffer[j + this.writePos * -854621549] = 0;
			}
			this.writePos += i * 111537051;
			this.writePos = -854621549 * this.writePos % this.buffer.length * 111537051;
			this.pending -= i * -1150541101;
		}
	}

	/**
	 * Same as pollAvailable without the exception wrapping.
	 */
	void updateAvailable() {
		if (!this.opened) {
			return;
		}
		if (null != this.line) {
			this.available = this.line.available() * -1661727331;
		}
	}

	/**
	 * Same write loop as drainBuffer; the argument to mixTracks has no effect.
	 */
	void clearBuffer() {
		this.pending = 0;
		this.mixTracks(1465422551);
		while (this.pending * 1219003739 > 0) {
			int i = 1219003739 * this.pending;
			if (i + this.writePos * -854621549 >= this.buffer.length) {
				i = this.buffer.length - -854621549 * this.writePos;
			}
			this.line.write(this.buffer, -854621549 * this.writePos, i);
			for (int j = 0; j < i; j++) {
				this.buffer[j + this.writePos * -854621549] = 0;
			}
			this.writePos += i * 111537051;
			this.writePos = -854621549 * this.writePos % this.buffer.length * 111537051;
			this.pending -= i * -1150541101;
		}
	}

	/**
	 * Identical to clearBuffer apart from the unused constant passed to mixTracks.
	 */
	void silenceBuffer() {
		this.pending = 0;
		this.mixTracks(1439742184);
		while (this.pending * 1219003739 > 0) {
			int i = 1219003739 * this.pending;
			if (i + this.writePos * -854621549 >= this.buffer.length) {
				i = this.buffer.length - -854621549 * this.writePos;
			}
			this.line.write(this.buffer, -854621549 * this.writePos, i);
			for (int j = 0; j < i; j++) {
				this.buffer[j + this.writePos * -854621549] = 0;
			}
			this.writePos += i * 111537051;
			this.writePos = -854621549 * this.writePos % this.buffer.length * 111537051;
			this.pending -= i * -1150541101;
		}
	}

	/**
	 * Identical to silenceBuffer apart from the unused constant passed to mixTracks.
	 */
	void pumpBuffer() {
		this.pending = 0;
		this.mixTracks(1892742623);
		while (this.pending * 1219003739 > 0) {
			int i = 1219003739 * this.pending;
			if (i + this.writePos * -854621549 >= this.buffer.length) {
				i = this.buffer.length - -854621549 * this.writePos;
			}
			this.line.write(this.buffer, -854621549 * this.writePos, i);
			for (int j = 0; j < i; j++) {
				this.buffer[j + this.writePos * -854621549] = 0;
			}
			this.writePos += i * 111537051;
			this.writePos = -854621549 * this.writePos % this.buffer.length * 111537051;
			this.pending -= i * -1150541101;
		}
	}

	void mixTracks(int i) {
		try {
			synchronized (this) {
				int mixLength = Integer.MAX_VALUE;
				// d is the byte size of one output frame. For example, 16-bit stereo gives 2 * 2 =
				// 4.
				double d = (double) (this.bitDepth * 1373686039 / 8 * (-1200517039 * this.channels));
				boolean flag = false;
				Iterator iterator = this.tracks.iterator();
				while (iterator.hasNext()) {
					AudioStream audiostream = (AudioStream) iterator.next();
					// A track's candidate length is its buffer length minus its remaining counter.
					// When rates differ it is scaled by the rate ratio and rounded up to a whole
					// frame: 1001 bytes at a ratio of 1.5 gives 1501, which becomes 1504 when d is
					// 4.
					int length = audiostream.buffer.length - -1832908775 * audiostream.remaining;
					if (this.sampleRate != audiostream.scale) {
						length = (int) (d * Math.ceil((double) ((int) (length * (this.sampleRate / audiostream.scale))) / d));
					}
					// Stores each track's length so the second pass can compare it against the
					// final mix length.
					audiostream.mark = 777247893 * length;
					// mixLength ends as the smallest positive track length, and flag records that
					// at least one such track exists.
					if (length > 0 && length < mixLength) {
						flag = true;
						mixLength = length;
					}
				}
				// Never mixes more than the line last reported as free.
				if (mixLength > this.available * 937287861) {
					mixLength = this.available * 937287861;
				}
				if (0 == mixLength || !flag) {
					return;
				}
				int sampleSize = this.bitDepth * 1373686039 / 8;
				iterator = this.tracks.iterator();
				while (iterator.hasNext()) {
					AudioStream audiostream = (AudioStream) iterator.next();
					// Tracks shorter than the chosen length are left out of this pass entirely,
					// and their read positions do not move.
					if (audiostream.mark * 913182397 < mixLength) {
						continue;
					}
					// Every track starts at the same write position, so all tracks sum into the
					// same output region.
					int pos = -854621549 * this.writePos;
					int trackSampleSize = audiostream.bitCapacity * 1256928321 / 8;
					double frame = 0.0;
					int channel = 0;
					double outRate = (double) this.sampleRate;
					double inRate = (double) audiostream.scale;
					int start = 1260661695 * audiostream.readPos;
					for (int offset = 0; 913182397 * audiostream.mark > 0 && offset < mixLength; offset += trackSampleSize) {
						short existing = 0;
						short sample = 0;
						byte[] frameBytes = this.frameBuffer;
						// Reads the sample already in the output buffer, low byte first, so the
						// track is added onto the earlier tracks' mix.
						for (int j = 0; j < frameBytes.length; j++) {
							frameBytes[j] = this.buffer[j + pos];
							existing |= (frameBytes[j] & 0xff) << j * 8;
						}
						if (this.sampleRate != audiostream.scale) {
							// resample by linear interpolation between the two nearest source frames
							byte[] trackBytes = audiostream.keyBuffer;
							// f is the source frame position for the current output frame. At
							// 22050 Hz in and 44100 Hz out, output frame 3 gives f = 1.5, so
							// frames 1 and 2 are read and the sample lands halfway between them.
							float f = (float) (inRate * (frame / outRate));
							float floor = (float) Math.floor((double) f);
							short low = 0;
							short high = 0;
							int floorIndex = (int) Math.floor((double) f);
							int ceilIndex = (int) Math.ceil((double) f);
							// Byte offsets are frame index times bytes per frame plus channel
							// offset, measured from the read position at the start of the pass and
							// wrapped by the track buffer's length.
							int floorPos = channel * trackBytes.length + floorIndex * (trackBytes.length * (122844707 * audiostream.limit));
							int ceilPos = ceilIndex * (audiostream.limit * 122844707 * trackBytes.length) + channel * trackBytes.length;
							floorPos += start;
							ceilPos += start;
							floorPos %= audiostream.buffer.length;
							ceilPos %= audiostream.buffer.length;
							for (int j = 0; j < trackBytes.length; j++) {
								trackBytes[j] = audiostream.buffer[j + floorPos];
								low |= (trackBytes[j] & 0xff) << j * 8;
							}
							for (int j = 0; j < trackBytes.length; j++) {
								trackBytes[j] = audiostream.buffer[ceilPos + j];
								high |= (trackBytes[j] & 0xff) << j * 8;
							}
							float fraction = f - floor;
							// f minus its floor should lie in 0 to 1, and any other value aborts
							// the pass with an exception.
							if (fraction < 0.0F || fraction > 1.0F) {
								throw new RuntimeException("");
							}
							sample = (short) (fraction * (float) (high - low) + (float) low);
							// channel cycles through the track's channel count, and frame advances
							// only after a full set, so interleaved channels share one source
							// position.
							channel++;
							channel %= audiostream.limit * 122844707;
							if (channel == 0) {
								frame++;
							}
						} else {
							// At matching rates the sample is copied straight from the read
							// position, which moves by one sample per step and wraps at the
							// buffer's end.
							byte[] trackBytes = audiostream.keyBuffer;
							for (int j = 0; j < trackBytes.length; j++) {
								trackBytes[j] = audiostream.buffer[audiostream.readPos * 1260661695 + j];
								sample |= (trackBytes[j] & 0xff) << j * 8;
							}
							audiostream.readPos += 36029503 * trackSampleSize;
							audiostream.readPos = audiostream.readPos * 1260661695 % audiostream.buffer.length * 36029503;
							audiostream.remaining += trackSampleSize * -1776626647;
						}
						// mix into the output and clamp to the 16-bit range
						int sum = sample + existing;
						if (sum > 32767) {
							sum = (short) 32767;
						}
						if (sum < -32768) {
							sum = (short) -32768;
						}
						// Stores the sum as two bytes, low byte first.
						this.buffer[pos] = (byte) sum;
						this.buffer[pos + 1] = (byte) (sum >> 8);
						// The output position wraps at the end of the ring buffer.
						pos = (pos + sampleSize) % this.buffer.length;
					}
					if (this.sampleRate != audiostream.scale) {
						// At differing rates the read position moves once after the loop, by the
						// source bytes consumed rounded up to a whole frame. For example, 2000
						// output bytes at half the rate with d = 4 advances 1000.
						int advance = (int) (d * Math.ceil(inRate / outRate * (double) mixLength / d));
						audiostream.readPos += 36029503 * advance;
						audiostream.readPos = audiostream.readPos * 1260661695 % audiostream.buffer.length * 36029503;
						audiostream.remaining += -1776626647 * advance;
					}
				}
				// Tells the caller's write loop how many bytes to send.
				this.pending = -1150541101 * mixLength;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qg.i(" + ')');
		}
	}

	/**
	 * Same algorithm as mixTracks, without the parameter or the exception wrapping.
	 */
	void mixAll() {
		synchronized (this) {
			int i = Integer.MAX_VALUE;
			double d = (double) (this.bitDepth * 1373686039 / 8 * (-1200517039 * this.channels));
			boolean flag = false;
			Iterator iterator = this.tracks.iterator();
			while (iterator.hasNext()) {
				AudioStream audiostream = (AudioStream) iterator.next();
				int length = audiostream.buffer.length - -1832908775 * audiostream.remaining;
				if (this.sampleRate != audiostream.scale) {
					length = (int) (d * Math.ceil((double) ((int) (length * (this.sampleRate / audiostream.scale))) / d));
				}
				audiostream.mark = 777247893 * length;
				if (length > 0 && length < i) {
					flag = true;
					i = length;
				}
			}
			if (i > this.available * 937287861) {
				i = this.available * 937287861;
			}
			if (0 == i || !flag) {
				return;
			}
			int sampleSize = this.bitDepth * 1373686039 / 8;
			iterator = this.tracks.iterator();
			while (iterator.hasNext()) {
				AudioStream audiostream = (AudioStream) iterator.next();
				if (audiostream.mark * 913182397 < i) {
					continue;
				}
				int pos = -854621549 * this.writePos;
				int trackSampleSize = audiostream.bitCapacity * 1256928321 / 8;
				double frame = 0.0;
				int channel = 0;
				double outRate = (double) this.sampleRate;
				double inRate = (double) audiostream.scale;
				int start = 1260661695 * audiostream.readPos;
				for (int offset = 0; 913182397 * audiostream.mark > 0 && offset < i; offset += trackSampleSize) {
					short existing = 0;
					short sample = 0;
					byte[] frameBytes = this.frameBuffer;
					for (int j = 0; j < frameBytes.length; j++) {
						frameBytes[j] = this.buffer[j + pos];
						existing |= (frameBytes[j] & 0xff) << j * 8;
					}
					if (this.sampleRate != audiostream.scale) {
						// resample by linear interpolation between the two nearest source frames
						byte[] trackBytes = audiostream.keyBuffer;
						float f = (float) (inRate * (frame / outRate));
						float floor = (float) Math.floor((double) f);
						short low = 0;
						short high = 0;
						int floorIndex = (int) Math.floor((double) f);
						int ceilIndex = (int) Math.ceil((double) f);
						int floorPos = channel * trackBytes.length + floorIndex * (trackBytes.length * (122844707 * audiostream.limit));
						int ceilPos = ceilIndex * (audiostream.limit * 122844707 * trackBytes.length) + channel * trackBytes.length;
						floorPos += start;
						ceilPos += start;
						floorPos %= audiostream.buffer.length;
						ceilPos %= audiostream.buffer.length;
						for (int j = 0; j < trackBytes.length; j++) {
							trackBytes[j] = audiostream.buffer[j + floorPos];
							low |= (trackBytes[j] & 0xff) << j * 8;
						}
						for (int j = 0; j < trackBytes.length; j++) {
							trackBytes[j] = audiostream.buffer[ceilPos + j];
							high |= (trackBytes[j] & 0xff) << j * 8;
						}
						float fraction = f - floor;
						if (fraction < 0.0F || fraction > 1.0F) {
							throw new RuntimeException("");
						}
						sample = (short) (fraction * (float) (high - low) + (float) low);
						channel++;
						channel %= audiostream.limit * 122844707;
						if (channel == 0) {
							frame++;
						}
					} else {
						byte[] trackBytes = audiostream.keyBuffer;
						for (int j = 0; j < trackBytes.length; j++) {
							trackBytes[j] = audiostream.buffer[audiostream.readPos * 1260661695 + j];
							sample |= (trackBytes[j] & 0xff) << j * 8;
						}
						audiostream.readPos += 36029503 * trackSampleSize;
						audiostream.readPos = audiostream.readPos * 1260661695 % audiostream.buffer.length * 36029503;
						audiostream.remaining += trackSampleSize * -1776626647;
					}
					// mix into the output and clamp to the 16-bit range
					int sum = sample + existing;
					if (sum > 32767) {
						sum = (short) 32767;
					}
					if (sum < -32768) {
						sum = (short) -32768;
					}
					this.buffer[pos] = (byte) sum;
					this.buffer[pos + 1] = (byte) (sum >> 8);
					pos = (pos + sampleSize) % this.buffer.length;
				}
				if (this.sampleRate != audiostream.scale) {
					int advance = (int) (d * Math.ceil(inRate / outRate * (double) i / d));
					audiostream.readPos += 36029503 * advance;
					audiostream.readPos = audiostream.readPos * 1260661695 % audiostream.buffer.length * 36029503;
					audiostream.remaining += -1776626647 * advance;
				}
			}
			this.pending = -1150541101 * i;
		}
	}

	void attachTrack(AudioStream audioStream) {
		this.tracks.add(audioStream);
	}

	void detachTrack(AudioStream audioStream) {
		this.tracks.remove(audioStream);
	}

	void appendTrack(AudioStream audioStream) {
		this.tracks.add(audioStream);
	}

	void insertTrack(AudioStream audioStream) {
		this.tracks.add(audioStream);
	}

	void discardTrack(AudioStream audioStream) {
		this.tracks.remove(audioStream);
	}

	Mixer(SoundSystem soundsystem, float f, int i) {
		try {
			this.soundSystem = soundsystem;
			// bitDepth and channels are set from fixed constants before the format is built; a
			// depth above 16 bits throws.
			this.bitDepth = -292558224;
			this.channels = -1931251358;
			this.tracks = new ArrayList();
			if (this.opened) {
				return;
			}
			this.sampleRate = f;
			if (this.bitDepth * 1373686039 > 16) {
				throw new RuntimeException("");
			}
			try {
				// The format is signed and little-endian, matching the low-byte-first reads and
				// writes in the mix pass.
				AudioFormat audioformat = new AudioFormat(this.sampleRate, this.bitDepth * 1373686039, this.channels * -1200517039, true, false);
				try {
					this.line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, audioformat, i));
				} catch (IllegalArgumentException illegalargumentexception) {
					// If no matching line exists, or it cannot be opened, the constructor returns
					// with opened false and no buffer allocated.
					return;
				}
				// The same size i is used for the line's buffer and for the ring buffer allocated
				// below.
				this.line.open(audioformat, i);
				this.line.start();
			} catch (LineUnavailableException lineunavailableexception) {
				return;
			}
			this.buffer = new byte[i];
			// frameBuffer holds exactly one output sample and sets how many bytes each
			// existing-sample read takes.
			this.frameBuffer = new byte[this.bitDepth * 1373686039 / 8];
			this.writePos = 0;
			this.opened = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qg.<init>(" + ')');
		}
	}

	void releaseTrack(AudioStream audioStream) {
		this.tracks.remove(audioStream);
	}

	void eraseTrack(AudioStream audioStream) {
		this.tracks.remove(audioStream);
	}

	static void runStackCompare(ScriptState script, int opcode) {
		try {
			// Reads the two top ints, uses the first to look up a rule and the second as the value
			// for meetsStatRange, and writes 1 or 0 over the first. The following decrement leaves
			// two values popped and one pushed.
			script.indices[script.size * 1560878347 - 2] = StoreHolder.ruleTable.getRule(script.indices[-2 + 1560878347 * script.size],
					1977460371).meetsStatRange(ConnectionPool.definitions, script.indices[1 + 1560878347 * script.size - 2], -790482176) ? 1 : 0;
			script.size -= -1045117277;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qg.w(" + ')');
		}
	}

	static final void executeScript(ScriptState script, byte b) {
		try {
			// The dirty flag picks the secondary queue; otherwise the primary queue is used.
			ScriptFrame frame = script.dirty ? script.secondaryQueue : script.primaryQueue;
			Cleanup.clearFrameState(frame.current, frame.nodeList, script, -1916201678);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qg.ge(" + ')');
		}
	}

	static final void openInterface(ScriptState script, int i) {
		try {
			// Pops a widget id, whose upper 16 bits choose the sector; for example 0x00050003
			// selects sector 5.
			int widgetId = script.indices[(script.size -= -1045117277) * 1560878347];
			ClientResetHandler.applyFrameState(ModeCode.findEntity(widgetId, (byte) 13), ScriptOpHandler.sectors[widgetId >> 16], false, 1, script,
					(byte) 112);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qg.ht(" + ')');
		}
	}

	static final void findStringIndex(ScriptState script, int i) {
		try {
			String needle = (String) script.values[(script.cursor -= 156841511) * 217504151];
			// The step is exactly twice the single-pop constant, so two ints are popped at once:
			// maxWidth, then fontId just above it.
			script.size -= -2090234554;
			int maxWidth = script.indices[script.size * 1560878347];
			int fontId = script.indices[1 + 1560878347 * script.size];
			FontMetrics2 font = ScriptInstructions.loadArchiveFile(Menu.connectionManager, fontId, 0, (byte) -58);
			int result = font.getMaxLineWidth(needle, maxWidth, CacheSlotG.models, (byte) -5);
			// Pushes the measured width back as a single int.
			script.indices[1560878347 * (script.size -= 1045117277) - 1] = result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qg.abp(" + ')');
		}
	}

	static final void isPrintableChar(ScriptState script, byte b) {
		try {
			// The cast to char drops bits above 16, and the result is pushed as 1 or 0.
			int codePoint = script.indices[(script.size -= -1045117277) * 1560878347];
			script.indices[1560878347 * (script.size -= 1045117277) - 1] = Category2.isAlphaNumeric((char) codePoint, 731288398) ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qg.abm(" + ')');
		}
	}

	final SoundSystem soundSystem;

	/**
	 * Free space in the line, refreshed by pollAvailable or updateAvailable; it caps each mix.
	 */
	int available;

	int bitDepth;

	int channels;

	/**
	 * Ring buffer shared by mixing and writing, allocated only once the line is open.
	 */
	byte[] buffer;

	byte[] frameBuffer;

	float sampleRate;

	boolean opened;

	List tracks;

	SourceDataLine line;

	/**
	 * Bytes mixed but not yet written; the write loops count it down to zero.
	 */
	int pending;

	/**
	 * Output position in the ring buffer where the next mix starts and the next write begins.
	 */
	int writePos;

}
