package unnamed;

/**
 * Sound effect contract. Several getters take an index whose valid range is set by
 * implementations.
 */
public interface Effect {

   Mode2 getPrimaryMode();

   Mode2 getSecondaryMode();

   void setCallback(Callback3 callback);

   void decode(ByteBuffer2 buffer);

   void reset();

   int getCountFor(int index);

   int getValueFor(int index);

   PlayMode getPlayMode();

   void start();

   int getState();

   SoundKind getSoundKind();

   int getLevel(int index);

   int getOffset(int index);

   boolean isActive();

   void setActive(boolean active);

   /**
    * update and fade share one parameter list, so the method name alone selects the behaviour.
    */
   void update(boolean flag, int first, int second, int third);

   void setMuted(boolean muted);

   void setLooping(boolean looping);

   void stop();

   boolean isFinished();

   void addCallback(Callback3 callback);

   void removeCallback(Callback3 callback);

   void setListener(Callback3 listener);

   ByteBuffer2 openBuffer(int index);

   void clear();

   void release();

   void readState(ByteBuffer2 buffer);

   int getDuration();

   int getPosition();

   void pause();

   int getVolume();

   int getPitch(int index);

   int getLength();

   int getBalance(int index);

   SoundKind getKind();

   SoundKind getKindB();

   PlayMode getPlayModeB();

   /**
    * play, playAlt and queue share one signature and differ only by name.
    */
   void play(int id, SoundKind kind, PlayMode mode, int extra);

   void playAlt(int id, SoundKind kind, PlayMode mode, int extra);

   int getCount();

   Mode2 getModeB();

   ByteBuffer2 openStream(int index);

   void fade(boolean flag, int first, int second, int third);

   Mode2 getModeC();

   int getIndex();

   boolean isReady();

   void queue(int id, SoundKind kind, PlayMode mode, int extra);

   int getPriority(int index);

   Mode2 getModeD();
}
