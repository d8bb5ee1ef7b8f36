/*
 * Splits an Ogg byte stream, read in chunks through the subclass's readInput, into one packet
 * handler per logical stream serial number. openNextStream turns bytes into pages through
 * syncState and creates a handler on each beginning-of-stream page. The first Theora and first
 * Vorbis streams get dedicated decoders, streams whose header names kate get SubtitleDecoders, and
 * the rest become PassthroughCodecs. The decode loops (decodeAll and its copies) pump pages, keep
 * at most about 50 Vorbis units buffered, and pull Theora packets while video lags the clock. All
 * calls share the single page and packet objects and the pageReady, inputEnded, closed and paused
 * flags; close and its copies end the instance.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggPage;
import jagtheora.ogg.OggStreamState;
import jagtheora.ogg.OggSyncState;

import java.io.IOException;

public abstract class OggStreamDemuxer
{
	/**
	 * Accumulates raw input bytes and hands out complete pages into page; pageOut returning 0 or
	 * less means more bytes must be written first.
	 */
	final OggSyncState syncState;
	/**
	 * Caps how many Theora packets one catch-up step may decode, so a long lag is worked off over
	 * several calls instead of in one burst.
	 */
	static final int MAX_RETRIES = 10;
	/**
	 * Every handler created so far, keyed by page serial number; iterated with headNode/advance
	 * and looked up with findNode.
	 */
	final EntryTable streams;
	/**
	 * One reusable page; while pageReady is true it still holds the page the decode loop has not
	 * finished with.
	 */
	final OggPage page;
	/**
	 * One reusable packet shared by every handler; each packetOut overwrites it, so a handler must
	 * consume it inside submitPacket.
	 */
	final OggPacket packet;
	/**
	 * Set only when readInput returns -1; afterwards openNextStream returns null without reading,
	 * and the decode loops flush the remaining packets.
	 */
	boolean inputEnded;
	String language;
	/**
	 * Set after openNextStream yields a page and cleared at the end of a loop pass; a loop that
	 * breaks early leaves it true, so the next call resumes on the same page via findNode instead
	 * of reading a new one.
	 */
	boolean pageReady;
	/**
	 * Once true, openNextStream throws and the decode loops do nothing; set by close, dispose and
	 * release after the Ogg objects are released.
	 */
	boolean closed;
	/**
	 * When true, every decode loop returns immediately; set through setPaused together with the
	 * audio sink.
	 */
	boolean paused;
	/**
	 * Read chunk whose length comes from the constructor argument; readInput fills it and the byte
	 * count goes to syncState.write.
	 */
	final byte[] buffer;
	VorbisDecoder vorbisStream;
	/**
	 * The subtitle stream currently chosen for language, or null if none matches.
	 */
	SubtitleDecoder kateStream;
	
	static final int PAGE_LIMIT = 50;
	TheoraDecoder theoraStream;
	/**
	 * Keeps the current kateStream if its language still equals the new one; otherwise it scans
	 * streams in table order and takes the first SubtitleDecoder with an equal language name.
	 * Example: language "de" with streams en and de selects the de decoder; if no stream matches,
	 * kateStream stays null. A null language clears the selection.
	 */
	public void setLanguage(final String newLanguage)
	{
		language = newLanguage;
		if (null == language) kateStream = null;
		else
		{
			if (kateStream != null && !language.equals(kateStream.getLanguageName(1175832141)))
			kateStream = null;
			if (kateStream == null)
			{
				for (PacketStreamHandler packetstreamhandler = ((PacketStreamHandler) streams.headNode(1979838747)); packetstreamhandler != null; packetstreamhandler = ((PacketStreamHandler) streams.advance(2110286409)))
				{
					if (packetstreamhandler instanceof SubtitleDecoder)
					{
						SubtitleDecoder subtitledecoder = ((SubtitleDecoder) packetstreamhandler);
						if (language.equals(subtitledecoder.getLanguageName(1175832141)))
						{
							kateStream = subtitledecoder;
							break;
						}
					}
				}
			}
		}
	}
	
	public TheoraDecoder getTheoraStream() {
		return theoraStream;
	}
	
	/**
	 * True only once input has ended or the demuxer is closed and no Vorbis data is still
	 * available. Example: inputEnded true but getAvailableCount 3 gives false, so playback
	 * continues until the audio is used up.
	 */
	public boolean isFinished()
	{
		if (!closed && !inputEnded) return false;
		else
		{
			if (null != vorbisStream && vorbisStream.getAvailableCount(1277405429) > 0)
				return false;
			else return true;
		}
	}
	
	/**
	 * Fills the buffer and returns the byte count: -1 marks end of input (inputEnded is set), and
	 * 0 means nothing is available now, so openNextStream returns null without ending the stream.
	 */
	abstract int readInput(byte[] buffer, byte noop) throws IOException;
	/**
	 * Reads pages until the Theora stream state yields one packet, then submits it. Pages for
	 * other streams are fed to their stream states by openNextStream, and a page for the selected
	 * kate stream drains subtitle packets at once. If no page can be read, it flushes at end of
	 * input and returns without decoding a frame. theoraStream must be non-null.
	 */
	void fillTheoraPacket(final int dummy) throws IOException
	{
		try
		{
			while (theoraStream.stream.packetOut(packet) != 1)
			{
				final PacketStreamHandler packetStreamHandler = openNextStream(-156410784);
				if (null == packetStreamHandler)
				{
					if (inputEnded) flushStreams(-1229392695);
					return;
				}
				if (kateStream == packetStreamHandler) fetchKateAndSync(1519460779);
			}
			theoraStream.submitPacket(packet, ((byte) -37));
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.q(" + ')');
		}
	}
	/**
	 * Returns the handler whose stream state received the next page, or null when no complete page
	 * is available (end of input or a zero-byte read). It throws once closed. Pages are pulled
	 * from syncState first, and input is read only when none is buffered.
	 */
	PacketStreamHandler openNextStream(final int dummy) throws IOException
	{
		try
		{
			if (closed) throw new IllegalStateException();
			if (inputEnded) return null;
			while (syncState.pageOut(page) <= 0)
			{
				int bytesRead = readInput(buffer, ((byte) 25));
				if (-1 == bytesRead)
				{
					inputEnded = true;
					return null;
				}
				if (bytesRead == 0) return null;
				// A failed write means the sync state could not take the bytes; the stream cannot
				// continue, so this is raised as an error.
				if (!syncState.write(buffer, bytesRead)) throw new RuntimeException("");
			}
			int serialNo = page.getSerialNumber();
			if (page.isBOS())
			{
				OggStreamState oggstreamstate = new OggStreamState(serialNo);
				if (!oggstreamstate.pageIn(page)) throw new IllegalStateException();
				// packetPeek leaves the first header packet in the stream state, so the new
				// decoder still receives it later through packetOut.
				if (oggstreamstate.packetPeek(packet) != 1) throw new IllegalStateException();
				PacketStreamHandler packetstreamhandler;
				// Only the first Theora and first Vorbis stream are decoded; a later stream of the
				// same codec falls to the name check below and becomes a PassthroughCodec.
				if (theoraStream == null && packet.isTheora())
				{
					theoraStream = new TheoraDecoder(oggstreamstate);
					packetstreamhandler = theoraStream;
				}
				else if (vorbisStream == null && packet.isVorbis())
				{
					vorbisStream = new VorbisDecoder(oggstreamstate);
					packetstreamhandler = vorbisStream;
				}
				else
				{
					final byte[] data = packet.getData();
					final StringBuilder codecname = new StringBuilder();
					// The codec name is the run of letters or digits starting at byte 1 of the
					// first packet. Example: a header whose bytes 1 to 4 spell kate followed by a
					// zero byte yields kate.
					for (int i = 1; i < data.length && Character.isLetterOrDigit(((char) (data[i]))); i++)
						codecname.append((char) data[i]);
					if (codecname.toString().equals("kate"))
						packetstreamhandler = new SubtitleDecoder(oggstreamstate);
					else
						packetstreamhandler = new PassthroughCodec(oggstreamstate);
				}
				streams.addNode(packetstreamhandler, serialNo);
				return packetstreamhandler;
			}
			else
			{
				// A continuation page goes to the handler registered under its serial number when
				// its first page was seen; pageIn failing is treated as a broken stream.
				final PacketStreamHandler packetStreamHandler = (PacketStreamHandler) streams.findNode(serialNo);
				if (!packetStreamHandler.stream.pageIn(page)) throw new IllegalStateException();
				return packetStreamHandler;
			}
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.s(" + ')');
		}
	}
	/**
	 * Decides whether video should advance. With audio present it is true while Theora is not yet
	 * initialized or the audio clock has passed the current frame time. Without audio it is true
	 * when the frame rate is 0, or when the monotonic clock has reached the last frame timestamp
	 * plus 1000/rate (40 for a rate of 25). theoraStream must be non-null in both branches.
	 */
	boolean isAheadOfTime(final int dummy)
	{
		try
		{
			if (vorbisStream != null)
			{
				return !theoraStream.isInitialized(611305709) || getCurrentTime(((byte) 0)) > theoraStream.getFrameTime(((byte) 18));
			}
			double d = theoraStream.computeFrameRate(710302209);
			if (d == 0.0) return true;
			return Clock.monotonicTime(((byte) -53)) >= theoraStream.getTimestampMicros(((byte) 83)) + 1000.0 / d;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.c(" + ')');
		}
	}
	/**
	 * End-of-input step: empties every non-Theora stream state into its handler, then decodes up
	 * to MAX_RETRIES remaining Theora packets while video lags. The first time no Theora packet is
	 * left, the whole demuxer is closed.
	 */
	void flushStreams(final int dummy)
	{
		try
		{
			PacketStreamHandler packetstreamhandler = (PacketStreamHandler) streams.headNode(2014415541);
			for (; null != packetstreamhandler; packetstreamhandler = ((PacketStreamHandler) streams.advance(1174297740)))
			{
				if (packetstreamhandler != theoraStream)
				{
					while (packetstreamhandler.stream.packetOut() == 1)
						packetstreamhandler.submitPacket(packet, ((byte) -21));
				}
			}
			if (null == theoraStream) return;
			for (int i = 0; i < MAX_RETRIES; i++)
			{
				if (!isAheadOfTime(-1936784713)) break;
				if (theoraStream.stream.packetOut() != 1)
				{
					close(((byte) 42));
					break;
				}
				theoraStream.submitPacket(packet, ((byte) -32));
			}
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.u(" + ')');
		}
	}
	/**
	 * Runs only once, guarded by closed: it sets each handler's state, calls s() on its stream
	 * state, then calls s() on packet, page and syncState. closed is set last, so an exception
	 * partway through leaves the demuxer open.
	 */
	public void close(final byte dummy)
	{
		try
		{
			if (closed) return;
			for (PacketStreamHandler packetstreamhandler = (PacketStreamHandler) streams.headNode(1999289621); packetstreamhandler != null; packetstreamhandler = (PacketStreamHandler) streams.advance(1914103950))
			{
				packetstreamhandler.setState(-1239780273);
				packetstreamhandler.stream.s();
			}
			packet.s();
			page.s();
			syncState.s();
			closed = true;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.n(" + ')');
		}
	}
	
	public TheoraDecoder getTheoraStreamByte(final byte dummy) {
		try
		{
			return theoraStream;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.x(" + ')');
		}
	}
	
	public VorbisDecoder getVorbisStream(final int dummy)
	{
		try
		{
			return vorbisStream;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.k(" + ')');
		}
	}
	/**
	 * Audio time is the master clock when Vorbis exists; otherwise the Theora frame time is used,
	 * and 0.0 before any stream is known.
	 */
	public double getPlaybackTime()
	{
		if (null != vorbisStream) return vorbisStream.getCurrentTime(-527715601);
		else if (theoraStream != null) return theoraStream.getFrameTime(((byte) 47));
		else return 0.0;
	}
	/**
	 * Same end test as isFinished.
	 */
	public boolean isComplete(final int dummy)
	{
		try
		{
			if (!closed && !inputEnded) return false;
			else
			{
				if (null != vorbisStream && vorbisStream.getAvailableCount(591941944) > 0)
					return false;
				else return true;
			}
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.a(" + ')');
		}
	}
	/**
	 * Same selection as setLanguage; the decode paths call it after subtitle packets arrive, so a
	 * stream whose language now matches can be chosen.
	 */
	public void setLanguageAndSelect(final String s,final byte dummy)
	{
		try
		{
			language = s;
			if (null == language) kateStream = null;
			else
			{
				if (kateStream != null && !language.equals(kateStream.getLanguageName(1175832141)))
				kateStream = null;
				if (kateStream == null)
				{
					for (PacketStreamHandler packetstreamhandler = (PacketStreamHandler) streams.headNode(2023998311); packetstreamhandler != null; packetstreamhandler = (PacketStreamHandler) streams.advance(1996015700))
					{
						if (packetstreamhandler instanceof SubtitleDecoder)
						{
							SubtitleDecoder subtitledecoder = (SubtitleDecoder) packetstreamhandler;
							if (language.equals(subtitledecoder.getLanguageName(1175832141)))
							{
								kateStream = subtitledecoder;
								break;
							}
						}
					}
				}
			}
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.b(" + ')');
		}
	}
	
	/**
	 * The playback clock used by isAheadOfTime and by the subtitle draining: audio time if Vorbis
	 * exists, else frame time, else 0.0.
	 */
	public double getCurrentTime(final byte dummy)
	{
		try
		{
			if (null != vorbisStream) return vorbisStream.getCurrentTime(-527715601);
			else if (theoraStream != null) return theoraStream.getFrameTime(((byte) 101));
			else return 0.0;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.l(" + ')');
		}
	}
	/**
	 * Pauses or resumes the Vorbis output sink when one exists, and records the flag that makes
	 * the decode loops return early.
	 */
	public void setPaused(final boolean flag,final byte dummy)
	{
		try
		{
			if (vorbisStream != null)
			{
				AudioSink audiosink = vorbisStream.getOutputSink(1000899933);
				if (null != audiosink) audiosink.setPaused(flag, 451735720);
			}
			paused = flag;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.w(" + ')');
		}
	}
	/**
	 * Further read hooks that subclasses must implement; nothing shown here calls them.
	 */
	abstract int readBytes(byte[] buffer) throws IOException;
	abstract int readData(byte[] buffer) throws IOException;
	
	/**
	 * Same end test as isFinished.
	 */
	public boolean isExhausted()
	{
		if (!closed && !inputEnded) return false;
		else
		{
			if (null != vorbisStream && vorbisStream.getAvailableCount(1351447149) > 0)
				return false;
			else return true;
		}
	}
	
	public SubtitleDecoder getKateStream(final byte dummy)
	{
		try
		{
			return kateStream;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.r(" + ')');
		}
	}
	/**
	 * Main pump. Each pass takes a new page or the held one, then acts by stream type. For Vorbis,
	 * it stops while 50 or more units are buffered. Otherwise it submits audio packets one at a
	 * time, draining subtitles and catching video up after each, and ends the call as soon as a
	 * new video frame time appears. Subtitle pages drain subtitles, and other non-Theora pages are
	 * passed through. A Theora page leaves its packets in the stream state for fillTheoraPacket,
	 * and only without audio does it drive video here.
	 */
	public void decodeAll() throws IOException
	{
		if (paused) return;
		while_221_ : while (!closed)
		{
			PacketStreamHandler packetstreamhandler;
			if (!pageReady)
			{
				packetstreamhandler = openNextStream(644485177);
				if (null == packetstreamhandler)
				{
					if (inputEnded) flushStreams(1539182018);
					break;
				}
				if (null == packetstreamhandler) throw new IllegalStateException();
				pageReady = true;
			}
			else packetstreamhandler = ((PacketStreamHandler) streams.findNode(page.getSerialNumber()));
			if (vorbisStream == packetstreamhandler)
			{
				// Leaving with pageReady still true keeps this page's undecoded audio packets for
				// the next call.
				if (vorbisStream.getAvailableCount(2070224663) >= 50) break;
				while (vorbisStream.stream.packetOut(packet) == 1)
				{
					vorbisStream.submitPacket(packet, ((byte) 22));
					fetchKateAndSync(1739511178);
					if (theoraStream != null)
					{
						// Remembers the frame time so the loop can tell whether the catch-up below
						// actually produced a new frame; if it did, the call ends so the caller
						// can show it.
						double d = theoraStream.getFrameTime(((byte) 81));
						for (int i = 0; i < MAX_RETRIES; i++)
						{
							if (!isAheadOfTime(-1901745707)) break;
							fillTheoraPacket(1074641908);
							if (closed) break while_221_;
						}
						if (d < theoraStream.getFrameTime(((byte) 24))) break while_221_;
					}
					if (vorbisStream.getAvailableCount(1163589351) >= 50)
					break while_221_;
				}
			}
			else if (packetstreamhandler instanceof SubtitleDecoder) fetchKateAndSync(1486382199);
			else if (packetstreamhandler != theoraStream)
			{
				while (packetstreamhandler.stream.packetOut(packet) == 1)
				{
					if (1 == packetstreamhandler.pendingCount * 1405490091 && packetstreamhandler instanceof SubtitleDecoder)
					setLanguageAndSelect(language, ((byte) -107));
					packetstreamhandler.submitPacket(packet, ((byte) 76));
				}
			}
			else if (vorbisStream == null && !paused)
			{
				for (int i = 0; i < MAX_RETRIES; i++)
				{
					if (!isAheadOfTime(1213297280)) break;
					fillTheoraPacket(-102542759);
					if (closed) break while_221_;
				}
				break;
			}
			// Marks the page as fully handled so the next pass reads a fresh one.
			pageReady = false;
		}
	}
	
	/**
	 * Identical page loop to decodeAll, including the 50-unit audio limit and the held-page resume
	 * through pageReady.
	 */
	public void decodeChunk() throws IOException
	{
		if (paused) return;
		while_222_ : while (!closed)
		{
			PacketStreamHandler packetstreamhandler;
			if (!pageReady)
			{
				packetstreamhandler = openNextStream(1555403614);
				if (null == packetstreamhandler)
				{
					if (inputEnded) flushStreams(-912686592);
					break;
				}
				if (null == packetstreamhandler) throw new IllegalStateException();
				pageReady = true;
			}
			else packetstreamhandler = ((PacketStreamHandler) streams.findNode(page.getSerialNumber()));
			if (vorbisStream == packetstreamhandler)
			{
				if (vorbisStream.getAvailableCount(1296132625) >= 50) break;
				while (vorbisStream.stream.packetOut(packet) == 1)
				{
					vorbisStream.submitPacket(packet, ((byte) 70));
					fetchKateAndSync(1198711686);
					if (theoraStream != null)
					{
						double d = theoraStream.getFrameTime(((byte) 58));
						for (int i = 0; i < MAX_RETRIES; i++)
						{
							if (!isAheadOfTime(-1431773514)) break;
							fillTheoraPacket(59890010);
							if (closed) break while_222_;
						}
						if (d < theoraStream.getFrameTime(((byte) 63))) break while_222_;
					}
					if (vorbisStream.getAvailableCount(1525086454) >= 50)
					break while_222_;
				}
			}
			else if (packetstreamhandler instanceof SubtitleDecoder) fetchKateAndSync(1884124664);
			else if (packetstreamhandler != theoraStream)
			{
				while (packetstreamhandler.stream.packetOut(packet) == 1)
				{
					if (1 == packetstreamhandler.pendingCount * 1405490091 && packetstreamhandler instanceof SubtitleDecoder)
					setLanguageAndSelect(language, ((byte) -53));
					packetstreamhandler.submitPacket(packet, ((byte) 86));
				}
			}
			else if (vorbisStream == null && !paused)
			{
				for (int i = 0; i < MAX_RETRIES; i++)
				{
					if (!isAheadOfTime(-1902428216)) break;
					fillTheoraPacket(2130133650);
					if (closed) break while_222_;
				}
				break;
			}
			pageReady = false;
		}
	}
	/**
	 * Same pull-until-a-Theora-packet logic as fillTheoraPacket, without the error wrapping.
	 */
	void fetchVideoPacket() throws IOException
	{
		while (theoraStream.stream.packetOut(packet) != 1)
		{
			final PacketStreamHandler packetStreamHandler = openNextStream(611533471);
			if (packetStreamHandler == null)
			{
				if (inputEnded) flushStreams(-725849254);
				return;
			}
			if (kateStream == packetStreamHandler) fetchKateAndSync(1594494301);
		}
		theoraStream.submitPacket(packet, ((byte) -50));
	}
	/**
	 * Same as fetchVideoPacket.
	 */
	void fetchNextPacket() throws IOException
	{
		while (theoraStream.stream.packetOut(packet) != 1)
		{
			final PacketStreamHandler packetStreamHandler = openNextStream(206039520);
			if (packetStreamHandler == null)
			{
				if (inputEnded) flushStreams(-1945710414);
				return;
			}
			if (kateStream == packetStreamHandler) fetchKateAndSync(1405749714);
		}
		theoraStream.submitPacket(packet, ((byte) 28));
	}
	/**
	 * For each subtitle decoder, it submits packets while the decoder's pendingCount, scaled as
	 * here, is at most 8, or while the playback clock is past its getEndTimeMs value, and only as
	 * long as packetOut yields a packet. It then re-runs the language match.
	 */
	void drainKateStreams()
	{
		PacketStreamHandler packetstreamhandler = (PacketStreamHandler) streams.headNode(2122953186);
		for (; null != packetstreamhandler; packetstreamhandler = (PacketStreamHandler) streams.advance(1255700038))
		{
			if (packetstreamhandler instanceof SubtitleDecoder)

			{
				SubtitleDecoder subtitledecoder = (SubtitleDecoder) packetstreamhandler;
				while ((1405490091 * subtitledecoder.pendingCount <= 8
				|| getCurrentTime(((byte) 0)) > subtitledecoder.getEndTimeMs(-362105877))
				&& subtitledecoder.stream.packetOut(packet) == 1)
				subtitledecoder.submitPacket(packet, ((byte) -69));
			}
		}
		setLanguageAndSelect(language, ((byte) -55));
	}
	/**
	 * Registers jagtheora with SingletonHolder before any Ogg object is created; a LoadException
	 * aborts construction as a RuntimeException. The argument sets the read chunk size.
	 */
	OggStreamDemuxer(final int i) {
		try
		{
			try {
				SingletonHolder.getInstance(640787054).setValue("jagtheora", -1811472142);
			}
			catch (LoadException loadexception) {
				throw new RuntimeException("", loadexception);
			}
			buffer = new byte[i];
			syncState = new OggSyncState();
			page = new OggPage();
			packet = new OggPacket();
			streams = new EntryTable(8);
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.<init>(" + ')');
		}
	}
	/**
	 * Same test as isAheadOfTime, without the error wrapping.
	 */
	boolean needsMoreAudio() {
		if (vorbisStream != null)
		{
			return !theoraStream.isInitialized(-1034189861) || getCurrentTime(((byte) 0)) > theoraStream.getFrameTime(((byte) 83));
		}
		double d = theoraStream.computeFrameRate(342192807);
		if (d == 0.0) return true;
		return Clock.monotonicTime(((byte) -8)) >= theoraStream.getTimestampMicros(((byte) 60)) + 1000.0 / d;
	}
	/**
	 * Same test as isAheadOfTime.
	 */
	boolean needsMoreVideo() {
		if (vorbisStream != null)
		{
			return !theoraStream.isInitialized(1844483894) || getCurrentTime(((byte) 0)) > theoraStream.getFrameTime(((byte) 26));
		}
		double d = theoraStream.computeFrameRate(988573602);
		if (d == 0.0) return true;
		return Clock.monotonicTime(((byte) -24)) >= theoraStream.getTimestampMicros(((byte) 101)) + 1000.0 / d;
	}
	/**
	 * Same test as isAheadOfTime.
	 */
	boolean needsMoreData() {
		if (vorbisStream != null)
		{
			return !theoraStream.isInitialized(-1702148895) || getCurrentTime(((byte) 0)) > theoraStream.getFrameTime(((byte) 121));
		}
		double d = theoraStream.computeFrameRate(1273404326);
		if (d == 0.0) return true;
		return Clock.monotonicTime(((byte) -86)) >= theoraStream.getTimestampMicros(((byte) 109)) + 1000.0 / d;
	}
	/**
	 * Same end-of-input sequence as flushStreams, including the close when Theora runs dry.
	 */
	void drainStreams() {
		PacketStreamHandler packetstreamhandler = (PacketStreamHandler) streams.headNode(2022914219);
		for (; null != packetstreamhandler; packetstreamhandler = (PacketStreamHandler) streams.advance(1873516393))
		{
			if (packetstreamhandler != theoraStream)
			{
				while (packetstreamhandler.stream.packetOut() == 1)
					packetstreamhandler.submitPacket(packet, ((byte) -6));
			}
		}
		if (null == theoraStream) return;
		for (int i = 0; i < MAX_RETRIES; i++)
		{
			if (!isAheadOfTime(-79242750)) break;
			if (theoraStream.stream.packetOut() != 1)
			{
				close(((byte) -25));
				break;
			}
			theoraStream.submitPacket(packet, ((byte) -26));
		}
	}
	/**
	 * Same sequence as flushStreams.
	 */
	void discardStreams() {
		PacketStreamHandler packetstreamhandler = (PacketStreamHandler) streams.headNode(2078941978);
		for (; null != packetstreamhandler; packetstreamhandler = (PacketStreamHandler) streams.advance(1982290035))
		{
			if (packetstreamhandler != theoraStream)
			{
				while (packetstreamhandler.stream.packetOut() == 1)
					packetstreamhandler.submitPacket(packet, ((byte) 16));
			}
		}
		if (null == theoraStream) return;
		for (int i = 0; i < MAX_RETRIES; i++)
		{
			if (!isAheadOfTime(-1617462394)) break;
			if (theoraStream.stream.packetOut() != 1)
			{
				close(((byte) -128));
				break;
			}
			theoraStream.submitPacket(packet, ((byte) 49));
		}
	}
	
	/**
	 * decodeAll's page loop with exceptions wrapped by ErrorWrapper.
	 */
	public void decodeBatch(final byte dummy) throws IOException
	{
		try
		{
			if (paused) return;
			while_224_ : while (!closed)
			{
				PacketStreamHandler packetstreamhandler;
				if (!pageReady)
				{
					packetstreamhandler = openNextStream(-265131325);
					if (null == packetstreamhandler)
					{
						if (inputEnded) flushStreams(-1223799747);
						break;
					}
					if (null == packetstreamhandler) throw new IllegalStateException();
					pageReady = true;
				}
				else packetstreamhandler = ((PacketStreamHandler) streams.findNode(page.getSerialNumber()));
				if (vorbisStream == packetstreamhandler)
				{
					if (vorbisStream.getAvailableCount(691765796) >= 50) break;
					while (vorbisStream.stream.packetOut(packet) == 1)
					{
						vorbisStream.submitPacket(packet, ((byte) -7));
						fetchKateAndSync(1709084316);
						if (theoraStream != null)
						{
							double d = theoraStream.getFrameTime(((byte) 74));
							for (int i = 0; i < MAX_RETRIES; i++)
							{
								if (!isAheadOfTime(831032650)) break;
								fillTheoraPacket(-355620496);
								if (closed) break while_224_;
							}
							if (d < theoraStream.getFrameTime(((byte) 71))) break while_224_;
						}
						if (vorbisStream.getAvailableCount(1167105232) >= 50)
						break while_224_;
					}
				}
				else if (packetstreamhandler instanceof SubtitleDecoder) fetchKateAndSync(1417548140);
				else if (packetstreamhandler != theoraStream)
				{
					while (packetstreamhandler.stream.packetOut(packet) == 1)
					{
						if (1 == packetstreamhandler.pendingCount * 1405490091 && packetstreamhandler instanceof SubtitleDecoder)
						setLanguageAndSelect(language, ((byte) -26));
						packetstreamhandler.submitPacket(packet, ((byte) -62));
					}
				}
				else if (vorbisStream == null && !paused)
				{
					for (int i = 0; i < MAX_RETRIES; i++)
					{
						if (!isAheadOfTime(-707166388)) break;
						fillTheoraPacket(1667043);
						if (closed) break while_224_;
					}
					break;
				}
				pageReady = false;
			}
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.i(" + ')');
		}
	}
	
	/**
	 * Same one-time release as close.
	 */
	public void dispose()
	{
		if (closed) return;
		for (PacketStreamHandler packetstreamhandler = (PacketStreamHandler) streams.headNode(1989633346); packetstreamhandler != null; packetstreamhandler = (PacketStreamHandler) streams.advance(1886487002))
		{
			packetstreamhandler.setState(-1239780273);
			packetstreamhandler.stream.s();
		}
		packet.s();
		page.s();
		syncState.s();
		closed = true;
	}

	public TheoraDecoder getTheoraStreamAlt() {
		return theoraStream;
	}

	/**
	 * Same one-time release as close.
	 */
	public void release()
	{
		if (closed) return;
		for (PacketStreamHandler packetstreamhandler = (PacketStreamHandler) streams.headNode(2043665118); packetstreamhandler != null; packetstreamhandler = (PacketStreamHandler) streams.advance(2131105129))
		{
			packetstreamhandler.setState(-1239780273);
			packetstreamhandler.stream.s();
		}
		packet.s();
		page.s();
		syncState.s();
		closed = true;
	}

	public VorbisDecoder getVorbisStreamAlt() {
		return vorbisStream;
	}
	
	/**
	 * Same test as isAheadOfTime.
	 */
	boolean needsMoreInput() {
		if (vorbisStream != null)
		{
			return !theoraStream.isInitialized(723664457) || getCurrentTime(((byte) 0)) > theoraStream.getFrameTime(((byte) 122));
		}
		double d = theoraStream.computeFrameRate(-2146005922);
		if (d == 0.0) return true;
		return Clock.monotonicTime(((byte) -49)) >= theoraStream.getTimestampMicros(((byte) 91)) + 1000.0 / d;
	}
	/**
	 * Same page loop as decodeAll.
	 */
	public void decodeSome() throws IOException {
		if (paused) return;
		while_225_ : while (!closed)
		{
			PacketStreamHandler packetstreamhandler;
			if (!pageReady)
			{
				packetstreamhandler = openNextStream(662573799);
				if (null == packetstreamhandler)
				{
					if (inputEnded) flushStreams(-1898175359);
					break;
				}
				if (null == packetstreamhandler) throw new IllegalStateException();
				pageReady = true;
			}
			else packetstreamhandler = ((PacketStreamHandler) streams.findNode(page.getSerialNumber()));
			if (vorbisStream == packetstreamhandler)
			{
				if (vorbisStream.getAvailableCount(591213090) >= 50) break;
				while (vorbisStream.stream.packetOut(packet) == 1)
				{
					vorbisStream.submitPacket(packet, ((byte) -23));
					fetchKateAndSync(1382440806);
					if (theoraStream != null)
					{
						double d = theoraStream.getFrameTime(((byte) 40));
						for (int i = 0; i < MAX_RETRIES; i++)
						{
							if (!isAheadOfTime(-1607409894)) break;
							fillTheoraPacket(1515843403);
							if (closed) break while_225_;
						}
						if (d < theoraStream.getFrameTime(((byte) 103))) break while_225_;
					}
					if (vorbisStream.getAvailableCount(1765037335) >= 50)
					break while_225_;
				}
			}
			else if (packetstreamhandler instanceof SubtitleDecoder) fetchKateAndSync(1930991175);
			else if (packetstreamhandler != theoraStream)
			{
				while (packetstreamhandler.stream.packetOut(packet) == 1)
				{
					if (1 == packetstreamhandler.pendingCount * 1405490091 && packetstreamhandler instanceof SubtitleDecoder)
					setLanguageAndSelect(language, ((byte) -19));
					packetstreamhandler.submitPacket(packet, ((byte) -74));
				}
			}
			else if (vorbisStream == null && !paused)
			{
				for (int i = 0; i < MAX_RETRIES; i++)
				{
					if (!isAheadOfTime(627021247)) break;
					fillTheoraPacket(-75126769);
					if (closed) break while_225_;
				}
				break;
			}
			pageReady = false;
		}
	}
	/**
	 * Same end test as isFinished.
	 */
	public boolean isDrained()
	{
		if (!closed && !inputEnded) return false;
		else
		{
			if (null != vorbisStream && vorbisStream.getAvailableCount(461007564) > 0)
				return false;
			else return true;
		}
	}
	
	/**
	 * Same end test as isFinished.
	 */
	public boolean isEnded()
	{
		if (!closed && !inputEnded) return false;
		else
		{
			if (null != vorbisStream && vorbisStream.getAvailableCount(1170882750) > 0)
				return false;
			else return true;
		}
	}
	
	public SubtitleDecoder getKateStreamAlt() {
		return kateStream;
	}
	/**
	 * Same selection logic as setLanguage.
	 */
	public void setLanguageQuietly(final String s)
	{
		language = s;
		if (null == language) kateStream = null;
		else
		{
			if (kateStream != null && !language.equals(kateStream.getLanguageName(1175832141)))
			kateStream = null;
			if (kateStream == null)
			{
				for (PacketStreamHandler packetstreamhandler = (PacketStreamHandler) streams.headNode(2097823830); packetstreamhandler != null; packetstreamhandler = (PacketStreamHandler) streams.advance(1778182862))
				{
					if (packetstreamhandler instanceof SubtitleDecoder)
					{
						SubtitleDecoder subtitledecoder = (SubtitleDecoder) packetstreamhandler;
						if (language.equals(subtitledecoder.getLanguageName(1175832141)))
						{
							kateStream = subtitledecoder;
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same page loop as decodeAll.
	 */
	public void decodeSteps() throws IOException {
		if (paused) return;
		while_226_ : while (!closed)
		{
			PacketStreamHandler packetstreamhandler;
			if (!pageReady)
			{
				packetstreamhandler = openNextStream(-128001825);
				if (null == packetstreamhandler)
				{
					if (inputEnded) flushStreams(448501248);
					break;
				}
				if (null == packetstreamhandler) throw new IllegalStateException();
				pageReady = true;
			}
			else packetstreamhandler = ((PacketStreamHandler) streams.findNode(page.getSerialNumber()));
			if (vorbisStream == packetstreamhandler)
			{
				if (vorbisStream.getAvailableCount(612594957) >= 50) break;
				while (vorbisStream.stream.packetOut(packet) == 1)
				{
					vorbisStream.submitPacket(packet, ((byte) -44));
					fetchKateAndSync(1934517480);
					if (theoraStream != null)
					{
						double d = theoraStream.getFrameTime(((byte) 94));
						for (int i = 0; i < MAX_RETRIES; i++)
						{
							if (!isAheadOfTime(-1353813024)) break;
							fillTheoraPacket(-508470486);
							if (closed) break while_226_;
						}
						if (d < theoraStream.getFrameTime(((byte) 87))) break while_226_;
					}
					if (vorbisStream.getAvailableCount(1731909903) >= 50)
					break while_226_;
				}
			}
			else if (packetstreamhandler instanceof SubtitleDecoder) fetchKateAndSync(2014340016);
			else if (packetstreamhandler != theoraStream)
			{
				while (packetstreamhandler.stream.packetOut(packet) == 1)
				{
					if (1 == packetstreamhandler.pendingCount * 1405490091 && packetstreamhandler instanceof SubtitleDecoder)
					setLanguageAndSelect(language, ((byte) -79));
					packetstreamhandler.submitPacket(packet, ((byte) 101));
				}
			}
			else if (vorbisStream == null && !paused)
			{
				for (int i = 0; i < MAX_RETRIES; i++)
				{
					if (!isAheadOfTime(1445775097)) break;
					fillTheoraPacket(931200295);
					if (closed) break while_226_;
				}
				break;
			}
			pageReady = false;
		}
	}
	
	/**
	 * Same clock choice as getCurrentTime.
	 */
	public double getStreamTime()
	{
		if (null != vorbisStream) return vorbisStream.getCurrentTime(-527715601);
		else if (theoraStream != null) return theoraStream.getFrameTime(((byte) 59));
		else return 0.0;
	}
	
	/**
	 * Same clock choice as getCurrentTime; it returns playback time, not a buffered amount.
	 */
	public double getBufferedTime()
	{
		if (null != vorbisStream) return vorbisStream.getCurrentTime(-527715601);
		else if (theoraStream != null) return theoraStream.getFrameTime(((byte) 62));
		else return 0.0;
	}
	/**
	 * Wrapped copy of drainKateStreams; called after every submitted audio packet and whenever a
	 * page for a subtitle stream arrives, so subtitles stay level with the playback clock.
	 */
	void fetchKateAndSync(final int dummy) {
		try
		{
			PacketStreamHandler packetstreamhandler = (PacketStreamHandler) streams.headNode(2062571177);
			for (; null != packetstreamhandler; packetstreamhandler = ((PacketStreamHandler) streams.advance(1777648466)))

			{
				if (packetstreamhandler instanceof SubtitleDecoder)

				{
					SubtitleDecoder subtitledecoder = (SubtitleDecoder) packetstreamhandler;
					while ((1405490091 * subtitledecoder.pendingCount <= 8
					|| getCurrentTime(((byte) 0)) > subtitledecoder.getEndTimeMs(-192401789))
					&& subtitledecoder.stream.packetOut(packet) == 1)
					subtitledecoder.submitPacket(packet, ((byte) 38));
				}
			}
			setLanguageAndSelect(language, ((byte) -114));
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.f(" + ')');
		}
	}
	/**
	 * In-place quicksort of keys[low..high] that moves values in step, so values[k] stays paired
	 * with keys[k]. The middle element is the pivot: it is swapped to high, smaller keys are
	 * gathered below store, and the pivot is then placed at store. Example: keys {3,1,2} over 0..2
	 * picks pivot 1. No key falls below it, so store stays 0 and the result is {1,2,3}; recursion
	 * then covers 1..2 only.
	 */
	static void sortByKey(final long[] keys, final int[] values, final int low, final int high, final int dummy) {
		try
		{
			if (low < high)
			{
				int mid = (high + low) / 2;
				int store = low;
				long pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				int pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;
				// alternates the comparison on equal keys unless the pivot is Long.MAX_VALUE
				int tieBreak = pivot == Long.MAX_VALUE ? 0 : 1;
				// A tieBreak of 0 keeps pivot + (idx & tieBreak) from overflowing when pivot is
				// Long.MAX_VALUE; otherwise keys equal to the pivot go left at odd idx and right
				// at even idx, splitting runs of duplicates.
				for (int idx = low; idx < high; idx++)
				{
					if (keys[idx] < pivot + (idx & tieBreak))
					{
						long swapKey = keys[idx];
						keys[idx] = keys[store];
						keys[store] = swapKey;
						int swapValue = values[idx];
						values[idx] = values[store];
						values[store++] = swapValue;
					}
				}
				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				// Both calls exclude store, since the pivot is already in its final place; ranges
				// with low >= high end the recursion.
				sortByKey(keys, values, low, store - 1, 1876038250);
				sortByKey(keys, values, store + 1, high, 1795187302);
			}
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.u(" + ')');
		}
	}
	/**
	 * Picks secondaryQueue when the state is dirty, else primaryQueue, and passes that frame's
	 * current and nodeList to EntryDefinition.updateState.
	 */
	static final void processScriptEvent(final ScriptState scriptstate, final int dummy) {
		try
		{
			ScriptFrame scriptfrontend = scriptstate.dirty ? scriptstate.secondaryQueue : scriptstate.primaryQueue;
			EntryDefinition.updateState(scriptfrontend.current, scriptfrontend.nodeList, scriptstate, ((byte) 117));
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.fa(" + ')');
		}
	}
	/**
	 * Writes 1 if Config.keyboard reports key code 81 held, else 0, into the indices slot computed
	 * from the size field after the subtraction updates it.
	 */
	static final void pushBooleanOperand(final ScriptState scriptstate, final int dummy) {
		try
		{
			if (Config.keyboard.isHeld(81)) scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = 1;
			else scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = 0;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "qi.afb(" + ')');
		}
	}
}
