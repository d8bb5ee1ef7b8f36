/*
 * Stand-in for a sound device: a javax.sound mixer provider (registered in
 * stubs/META-INF/services) whose one mixer hands out 16-bit and 8-bit PCM source lines that play
 * nothing. A line takes what is written at the pace a device would play it (available() is the
 * room left in its buffer, drained in real time at the line's frame rate once started) and, when
 * the system property standin.sound.dir names a folder, appends every byte written to
 * DIR/line-RATE.pcm (the line's format, raw), so the mixer's output can be read back. It is used
 * only where the JDK finds no device of its own, as on machines without sound.
 */
package standin.sound;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class RecordingMixerProvider extends MixerProvider {
	static final Mixer.Info INFO = new Mixer.Info("recording", "stand-in", "a sound device's stand-in that records what is written", "1") {
	};
	static final DataLine.Info LINE = new DataLine.Info(SourceDataLine.class, new AudioFormat[] {
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false),
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 8, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false) }, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (info != null && info != INFO) {
			throw new IllegalArgumentException("not this provider's mixer: " + info);
		}
		return new RecordingMixer();
	}

	/** The one mixer: any number of source lines, no target lines, no controls. */
	static class RecordingMixer extends BaseLine implements Mixer {
		RecordingMixer() {
			super(new Line.Info(Mixer.class));
		}

		public Mixer.Info getMixerInfo() {
			return INFO;
		}

		public Line.Info[] getSourceLineInfo() {
			return new Line.Info[] { LINE };
		}

		public Line.Info[] getTargetLineInfo() {
			return new Line.Info[0];
		}

		public Line.Info[] getSourceLineInfo(Line.Info info) {
			return this.isLineSupported(info) ? this.getSourceLineInfo() : new Line.Info[0];
		}

		public Line.Info[] getTargetLineInfo(Line.Info info) {
			return new Line.Info[0];
		}

		public boolean isLineSupported(Line.Info info) {
			return info.matches(LINE);
		}

		public Line getLine(Line.Info info) throws LineUnavailableException {
			if (!this.isLineSupported(info)) {
				throw new IllegalArgumentException("no line matching " + info);
			}
			return new RecordingLine();
		}

		public int getMaxLines(Line.Info info) {
			return this.isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
		}

		public Line[] getSourceLines() {
			// A real javax.sound mixer lists its open source lines here. This stub never keeps the
			// lines it hands out, so the list is always empty.
			return new Line[0];
		}

		public Line[] getTargetLines() {
			return new Line[0];
		}

		public void synchronize(Line[] lines, boolean maintainSync) {
			throw new IllegalArgumentException("lines can't be synchronised");
		}

		public void unsynchronize(Line[] lines) {
			throw new IllegalArgumentException("lines can't be synchronised");
		}

		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
			return false;
		}
	}

	/** A source line: buffer room drained in real time while started, bytes kept in a file. */
	static class RecordingLine extends BaseLine implements SourceDataLine {
		AudioFormat format;
		int bufferSize;
		long written;
		long drained;
		long startedAt = -1L;
		OutputStream record;

		RecordingLine() {
			super(LINE);
		}

		public void open() throws LineUnavailableException {
			this.open(new AudioFormat(44100.0F, 16, 2, true, false));
		}

		public void open(AudioFormat format) throws LineUnavailableException {
			this.open(format, (int) format.getFrameRate() * format.getFrameSize() / 2);
		}

		public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
			String dir = System.getProperty("standin.sound.dir");
			try {
				this.record = dir == null ? null : new FileOutputStream(new java.io.File(dir, "line-" + (int) format.getSampleRate() + ".pcm"), true);
			} catch (IOException e) {
				throw (LineUnavailableException) new LineUnavailableException(e.toString()).initCause(e);
			}
			this.format = format;
			this.bufferSize = bufferSize - bufferSize % format.getFrameSize();
			this.open = true;
			this.fire(LineEvent.Type.OPEN);
		}

		public synchronized int write(byte[] bytes, int offset, int length) {
			this.drain(false);
			// A partial trailing frame is cut off and dropped. javax.sound's SourceDataLine.write
			// instead throws IllegalArgumentException when the length is not a whole number of
			// frames. It also blocks until everything is written, while this call never waits for
			// buffer room.
			length -= length % this.format.getFrameSize();
			if (this.record != null) {
				try {
					this.record.write(bytes, offset, length);
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
			this.written += length;
			return length;
		}

		/** Moves drained up to what has been played since the start; with wait, until all is. */
		synchronized void drain(boolean wait) {
			if (this.startedAt >= 0L) {
				long played = (long) ((System.nanoTime() - this.startedAt) / 1.0E9 * this.format.getFrameRate()) * this.format.getFrameSize();
				this.drained = Math.min(this.written, Math.max(this.drained, played));
			}
			if (wait) {
				// This returns at once and counts everything as played. javax.sound's drain()
				// instead blocks until the buffer has actually emptied.
				this.drained = this.written;
			}
		}

		public int available() {
			this.drain(false);
			return (int) Math.max(0L, this.bufferSize - (this.written - this.drained));
		}

		public void drain() {
			this.drain(true);
		}

		public synchronized void flush() {
			this.drained = this.written;
		}

		public synchronized void start() {
			if (this.startedAt < 0L) {
				this.startedAt = System.nanoTime() - (long) (this.drained / this.format.getFrameSize() / this.format.getFrameRate() * 1.0E9);
				this.fire(LineEvent.Type.START);
			}
		}

		public synchronized void stop() {
			this.drain(false);
			this.startedAt = -1L;
			this.fire(LineEvent.Type.STOP);
		}

		public boolean isRunning() {
			return this.startedAt >= 0L;
		}

		public boolean isActive() {
			return this.isRunning() && this.available() < this.bufferSize;
		}

		public AudioFormat getFormat() {
			return this.format;
		}

		public int getBufferSize() {
			return this.bufferSize;
		}

		public int getFramePosition() {
			return (int) this.getLongFramePosition();
		}

		public long getLongFramePosition() {
			this.drain(false);
			return this.drained / this.format.getFrameSize();
		}

		public long getMicrosecondPosition() {
			return (long) (this.getLongFramePosition() * 1.0E6 / this.format.getFrameRate());
		}

		public float getLevel() {
			return AudioSystem.NOT_SPECIFIED;
		}

		@Override
		public void close() {
			if (this.record != null) {
				try {
					this.record.close();
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
			this.open = false;
			this.fire(LineEvent.Type.CLOSE);
		}
	}

	/** What every line has: its info, open state and listeners; no controls. */
	abstract static class BaseLine implements Line {
		final Line.Info info;
		final java.util.List<LineListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
		boolean open;

		BaseLine(Line.Info info) {
			this.info = info;
		}

		public Line.Info getLineInfo() {
			return this.info;
		}

		public void open() throws LineUnavailableException {
			this.open = true;
			this.fire(LineEvent.Type.OPEN);
		}

		public void close() {
			this.open = false;
			this.fire(LineEvent.Type.CLOSE);
		}

		public boolean isOpen() {
			return this.open;
		}

		public Control[] getControls() {
			return new Control[0];
		}

		public boolean isControlSupported(Control.Type type) {
			return false;
		}

		public Control getControl(Control.Type type) {
			throw new IllegalArgumentException("no control " + type);
		}

		public void addLineListener(LineListener listener) {
			this.listeners.add(listener);
		}

		public void removeLineListener(LineListener listener) {
			this.listeners.remove(listener);
		}

		void fire(LineEvent.Type type) {
			for (LineListener listener : this.listeners) {
				listener.update(new LineEvent(this, type, AudioSystem.NOT_SPECIFIED));
			}
		}
	}
}
