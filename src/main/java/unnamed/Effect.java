/*
 * Declares the operations of a buffered sample stream. Callers feed it encoded packets, convert
 * between byte, frame and sample counts, read decoded output, query buffered totals and state, and
 * set encoding, endianness and looping. Several methods come in groups with identical signatures,
 * so callers must pick the right numbered variant by name.
 */
package unnamed;

public interface Effect {

   Mode2 getState();

   Mode2 getState2();

   /**
    * setBufferSource through setBufferSource4 all take a single Callback3, so the method name
    * alone decides which one is meant.
    */
   void setBufferSource(Callback3 bufferSource);

   void decodePacket(ByteBuffer2 packet);

   void resetStream();

   /**
    * bytesToFrames and framesFromBytes both map an int byte count to an int, and framesToBytes,
    * toByteOffset, toByteSpan and framesToByteCount all map frames to bytes.
    */
   int bytesToFrames(int bytes);

   int framesFromBytes(int bytes);

   PlayMode getEndianness();

   void flushStream();

   int getBufferedTotal2();

   SoundKind getSampleEncoding();

   int framesToBytes(int frames);

   int toByteOffset(int frames);

   boolean isStreamReady();

   void onSeekReady(boolean restart);

   /**
    * setLooping and setLooping2 share one parameter list, so the method name alone selects the behaviour.
    */
   void setLooping(boolean isLooping, int loopCount, int trimStart, int trimEnd);

   void seekFlag(boolean restart);

   void seekEnable(boolean restart);

   void restartStream();

   boolean isStreamReady2();

   void setBufferSource2(Callback3 bufferSource);

   void setBufferSource3(Callback3 bufferSource);

   void setBufferSource4(Callback3 bufferSource);

   /**
    * readOutput and readOutput2 both take a frame count and return the result as a ByteBuffer2.
    */
   ByteBuffer2 readOutput(int frames);

   void flushBuffers();

   void flushStream2();

   void decodePacket2(ByteBuffer2 packet);

   int getMinimumBlock();

   int getBufferedTotal3();

   void stopStream();

   int getBufferedSamples();

   int toByteSpan(int frames);

   int getMaxBlock();

   int framesToByteCount(int frames);

   SoundKind getHeaderInfo();

   SoundKind getSampleEncoding2();

   PlayMode getEndianness2();

   /**
    * configure, configure2 and configure3 share one signature and differ only by name.
    */
   void configure(int format, SoundKind sampleEncoding, PlayMode playMode, int lookahead);

   void configure2(int format, SoundKind sampleEncoding, PlayMode playMode, int lookahead);

   int getBufferedSamples2();

   Mode2 getState3();

   ByteBuffer2 readOutput2(int frames);

   void setLooping2(boolean isLooping, int loopCount, int trimStart, int trimEnd);

   Mode2 getState4();

   int getBufferedSamples3();

   boolean isStreamReady3();

   void configure3(int format, SoundKind sampleEncoding, PlayMode playMode, int lookahead);

   int bytesToSamples(int bytes);

   Mode2 getState5();
}
