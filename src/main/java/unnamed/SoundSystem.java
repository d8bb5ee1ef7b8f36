/*
 * Runs a pool of playback voices and a set of streaming outputs. The constructor builds a fixed
 * CacheEntry array for each CacheKey in the configured limits, adds two Mixers with sample rates
 * 44100 and 22050, and then starts a loader thread and a stream thread. Callers claim an idle
 * voice through the open methods, or create AudioStreams that are queued on the mixer nearest
 * their rate and are later written to or removed under the stream's owner lock. setVolume, flush,
 * close and tick update, re-sort and prune voices; setDepth, sync and reset stop every voice, wait
 * for all of them to reach MODE_1, then set stopping and join both threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SoundSystem extends RenderContext2 {
   /**
    * False from construction and set true only by setDepth, sync and reset, just before they join
    * the threads; volatile makes the write visible to other threads.
    */
   volatile boolean stopping;
   /**
    * Maps each CacheKey to its voice array. Array lengths are fixed in the constructor, and the
    * sort reorders elements in place; the open methods and the shutdown methods lock on this map.
    */
   HashMap sources;
   Thread loaderThread;
   Listener listener;
   static final float defaultScale = 2.0F;
   Thread streamThread;
   /**
    * Holds exactly the two mixers added by the constructor; findClosestMixer and
    * findClosestMixerAlt scan it in insertion order.
    */
   List mixers;
   Runnable streamTask;
   Runnable loaderTask;

   /**
    * Shutdown in two phases: under the sources lock, each voice not in MODE_1 is stopped and
    * silenced; then the map is polled until every voice is in MODE_1, and only after that are
    * stopping set and both threads joined.
    */
   @Override
   public void setDepth(int depth) {
      try {
         HashMap sourceMap = this.getSourceMap((byte)-49);
         boolean done;
         synchronized(sourceMap) {
            Iterator keys = sourceMap.keySet().iterator();

            while(keys.hasNext()) {
               CacheKey key = (CacheKey)keys.next();
               CacheEntry[] entries = (CacheEntry[])sourceMap.get(key);

               for(int index = 0; index < entries.length; ++index) {
                  if(entries[index].getState(1856492939) != Tier2.MODE_1) {
                     entries[index].stop();
                     entries[index].silence(-1731670742);
                  }
               }
            }

            // Set inside the lock so the polling loop below makes at least one pass.
            done = false;
         }

         // wait until every entry is back in MODE_1
         while(!done) {
            // Each pass assumes completion and clears done on any voice still outside MODE_1,
            // calling update on it; the loop ends only on a pass that finds every voice in MODE_1.
            done = true;
            synchronized(sourceMap) {
               Iterator keys = sourceMap.keySet().iterator();

               while(keys.hasNext()) {
                  CacheKey key = (CacheKey)keys.next();
                  CacheEntry[] entries = (CacheEntry[])sourceMap.get(key);

                  for(int index = 0; index < entries.length; ++index) {
                     if(entries[index].getState(2141242082) != Tier2.MODE_1) {
                        entries[index].update(1160737284);
                        done = false;
                     }
                  }
               }
            }

            // The sleep happens outside the synchronized block, so the lock is free between
            // passes.
            ThreadUtil.sleepTicks(10L);
         }

         this.stopping = true;

         try {
            // join blocks until the thread finishes; an InterruptedException is printed and
            // shutdown moves on to the next join.
            this.loaderThread.join();
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         try {
            this.streamThread.join();
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

      } catch (RuntimeException e) {
         // Only RuntimeExceptions are wrapped, with a tag naming this method; the
         // InterruptedExceptions above are handled in place.
         throw ErrorWrapper.wrap(e, "aek.x(" + ')');
      }
   }

   /**
    * All fields are assigned before the threads start, and Thread.start makes those writes visible
    * to the new threads, which receive this through their tasks.
    */
   public SoundSystem(WalkHelper config) {
      try {
         this.stopping = false;
         this.mixers = new ArrayList();
         this.streamTask = new ErrorLogger(this);
         this.loaderTask = new LoaderTask(this);
         this.listener = new Listener(this);
         this.sources = new HashMap();
         // One array per configured key, its length taken from the Integer limit; for example, a
         // limit of 4 gives a four-slot array. A null limit makes the unboxing throw.
         Iterator keys = config.limits.keySet().iterator();

         CacheKey key;
         while(keys.hasNext()) {
            key = (CacheKey)keys.next();
            this.sources.put(key, new CacheEntry[((Integer)config.limits.get(key)).intValue()]);
         }

         // Second pass over sources fills each slot with a new CacheEntry. Each voice gets its own
         // Attenuation effect, configured the same way, so no two voices share an effect object.
         keys = this.sources.keySet().iterator();

         while(keys.hasNext()) {
            key = (CacheKey)keys.next();
            CacheEntry[] entries = (CacheEntry[])this.sources.get(key);

            for(int index = 0; index < entries.length; ++index) {
               Effect effect = new Attenuation(2.0F);
               effect.configure(0, SoundKind.medium, PlayMode.defaultInstance, 2);
               entries[index] = new CacheEntry(key, 8192, 3, effect, this);
            }
         }

         // findClosestMixer chooses between these two by sample-rate distance.
         Mixer highRateMixer = new Mixer(this, 44100.0F, 32768);
         Mixer lowRateMixer = new Mixer(this, 22050.0F, 16384);
         this.mixers.add(highRateMixer);
         this.mixers.add(lowRateMixer);
         this.loaderThread = new Thread(this.loaderTask);
         this.streamThread = new Thread(this.streamTask);
         // Priority 10 is Thread.MAX_PRIORITY.
         this.loaderThread.setPriority(10);
         this.streamThread.setPriority(10);
         this.loaderThread.start();
         this.streamThread.start();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aek.<init>(" + ')');
      }
   }

   /**
    * Per-update pass, shared in the same form by flush, close and tick. The listener is updated
    * first. Then, for each key not flagged ignoreRepaintFlag, every voice is updated and the array
    * is re-sorted if any voice reports ready. After that, for every key including flagged ones,
    * voices are stopped from the end of the array.
    */
   @Override
   public void setVolume(short volume) {
      try {
         if(null != this.listener) {
            this.listener.updateAll((short)23679);
         }

         Iterator keys = this.sources.keySet().iterator();

         while(keys.hasNext()) {
            CacheKey key = (CacheKey)keys.next();
            CacheEntry[] entries = (CacheEntry[])this.sources.get(key);
            if(!key.ignoreRepaintFlag) {
               // changed ORs isReady across all voices, so a single ready voice triggers the sort
               // with VoiceComparator.
               boolean changed = false;

               for(int index = 0; index < entries.length; ++index) {
                  entries[index].update(259402802);
                  changed |= entries[index].isReady(-2100955058);
               }

               if(changed) {
                  Arrays.sort(entries, new VoiceComparator(this));
               }
            }

            // Number of slots at the end of the array that the second loop below inspects.
            int reserved = 6;
            boolean done = false;
            // Starts at the last slot, so each array needs at least one entry; an empty array
            // makes the first access throw.
            int index = entries.length - 1;

            // walk back over the entries with a negative priority, stopping those in MODE_5, MODE_3 or MODE_4
            while(!done) {
               float priority = entries[index].getGainTarget((byte)61);
               Tier2 state = entries[index].getState(1704661045);
               if(priority < 0.0F) {
                  if(state == Tier2.MODE_5 || Tier2.MODE_3 == state || Tier2.MODE_4 == state) {
                     entries[index].stop();
                  }
               } else {
                  done = true;
               }

               // The index drops even on the pass that ends the loop, so it finishes one below the
               // first non-negative voice. For example, with length 10, slots 9 and 8 negative and
               // 7 non-negative, the loop visits 9, 8 and 7 and ends with index 6.
               if(--index < 0) {
                  done = true;
               }
            }

            // Continues downward only through the last six slots, stopping voices in MODE_5. With
            // length 10 the floor is 4, so index 6 visits 6, 5 and 4; the slot where the first
            // loop ended is not revisited. With fewer than six slots, only index >= 0 bounds the
            // loop.
            if(index >= entries.length - reserved) {
               while(index >= 0 && index >= entries.length - reserved) {
                  Tier2 state = entries[index].getState(1768963853);
                  if(Tier2.MODE_5 == state) {
                     entries[index].stop();
                  }

                  --index;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aek.p(" + ')');
      }
   }

   /**
    * Returns the stream's remaining count read under its owner lock; null or any non-AudioStream
    * gives 0.
    */
   @Override
   public int getIndex(Object stream, int token) {
      try {
         if(null != stream && stream instanceof AudioStream) {
            AudioStream audioStream = (AudioStream)stream;
            synchronized(audioStream.owner) {
               return audioStream.getRemainingChecked(-364302984);
            }
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aek.f(" + ')');
      }
   }

   /**
    * Linear nearest-rate search. The first mixer is always accepted because bestFrequency starts
    * negative, and the strict < keeps the earlier mixer on ties: 33075 is 11025 from both rates,
    * so the 44100 mixer wins. An empty list returns null.
    */
   Mixer findClosestMixer(float frequency, byte token) {
      try {
         float bestFrequency = -1.0F;
         float bestDistance = Float.MAX_VALUE;
         Mixer best = null;
         Iterator candidates = this.mixers.iterator();

         while(candidates.hasNext()) {
            Mixer mixer = (Mixer)candidates.next();
            float mixerFrequency = mixer.sampleRate;
            float distance = Math.abs(mixerFrequency - frequency);
            if(bestFrequency < 0.0F || distance < bestDistance) {
               bestFrequency = mixerFrequency;
               bestDistance = distance;
               best = mixer;
            }
         }

         return best;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aek.as(" + ')');
      }
   }

   @Override
   public Object createObject(int bufferCount, int rateMultiplier, SoundKind kind, PlayMode mode, int capacity, float sampleRate, int token) {
      try {
         // The target rate is sampleRate times rateMultiplier; for example, 22050 times 2 is 44100
         // and picks the high-rate mixer.
         Mixer mixer = this.findClosestMixer(sampleRate * (float)rateMultiplier, (byte)30);
         // bufferCount is raised to at least 2; the first flag is true for medium or tiny kinds,
         // the second for PlayMode.instance.
         AudioStream stream = new AudioStream(this, mixer, capacity, (float)rateMultiplier * sampleRate, kind.value * -1519115673, bufferCount < 2?2:bufferCount, kind == SoundKind.medium || kind == SoundKind.tiny, PlayMode.instance == mode);
         synchronized(stream.owner) {
            // The new stream is queued under its owner's lock, the same lock that the write and
            // remove methods take.
            stream.owner.queueTrack(stream, (byte)-108);
         }
         return stream;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aek.s(" + ')');
      }
   }

   HashMap getSources() {
      return this.sources;
   }

   @Override
   public void writeBytes(Object stream, byte[] data, int offset, int length, int token) {
      try {
         if(stream != null && stream instanceof AudioStream) {
            AudioStream audioStream = (AudioStream)stream;
            synchronized(audioStream.owner) {
               audioStream.writeInterleavedChecked(data, offset, length, (byte)-69);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aek.q(" + ')');
      }
   }

   /**
    * Under the sources lock, claims the first voice in MODE_1 in the array's current sorted order,
    * starts its load, and returns it. An unknown key, or a key with no idle voice, gives null.
    */
   @Override
   public CacheEntry openBuffer(CacheKey key, byte token) {
      try {
         synchronized(this.sources) {
            CacheEntry[] entries = (CacheEntry[])this.sources.get(key);
            if(entries == null) {
               return null;
            } else {
               for(int index = 0; index < entries.length; ++index) {
                  CacheEntry entry = entries[index];
                  if(entry.getState(1538505635) == Tier2.MODE_1) {
                     entry.startLoadChecked((short)-429);
                     return entry;
                  }
               }

               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aek.c(" + ')');
      }
   }

   /**
    * Same search and tie rule as findClosestMixer, without the exception wrapping.
    */
   Mixer findClosestMixerAlt(float frequency) {
      float bestFrequency = -1.0F;
      float bestDistance = Float.MAX_VALUE;
      Mixer best = null;
      Iterator candidates = this.mixers.iterator();

      while(candidates.hasNext()) {
         Mixer mixer = (Mixer)candidates.next();
         float mixerFrequency = mixer.sampleRate;
         float distance = Math.abs(mixerFrequency - frequency);
         if(bestFrequency < 0.0F || distance < bestDistance) {
            bestFrequency = mixerFrequency;
            bestDistance = distance;
            best = mixer;
         }
      }

      return best;
   }

   @Override
   public Listener getSlot(int token) {
      try {
         return this.listener;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aek.n(" + ')');
      }
   }

   /**
    * Removes the stream from its owner's track list under the owner lock; null or any
    * non-AudioStream is ignored.
    */
   @Override
   public void writeShort(Object stream, short token) {
      try {
         if(stream != null && stream instanceof AudioStream) {
            AudioStream audioStream = (AudioStream)stream;
            synchronized(audioStream.owner) {
               audioStream.owner.removeTrack(audioStream, -1618849946);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aek.i(" + ')');
      }
   }

   @Override
   public Listener getSource() {
      return this.listener;
   }

   /**
    * Same update, sort and stop pass as setVolume.
    */
   @Override
   public void flush() {
      if(null != this.listener) {
         this.listener.updateAll((short)32213);
      }

      Iterator keys = this.sources.keySet().iterator();

      while(keys.hasNext()) {
         CacheKey key = (CacheKey)keys.next();
         CacheEntry[] entries = (CacheEntry[])this.sources.get(key);
         if(!key.ignoreRepaintFlag) {
            boolean changed = false;

            for(int index = 0; index < entries.length; ++index) {
               entries[index].update(15131118);
               changed |= entries[index].isReady(-2096374020);
            }

            if(changed) {
               Arrays.sort(entries, new VoiceComparator(this));
            }
         }

         int reserved = 6;
         boolean done = false;
         int index = entries.length - 1;

         // walk back over the entries with a negative priority, stopping those in MODE_5, MODE_3 or MODE_4
         while(!done) {
            float priority = entries[index].getGainTarget((byte)34);
            Tier2 state = entries[index].getState(1832705595);
            if(priority < 0.0F) {
               if(state == Tier2.MODE_5 || Tier2.MODE_3 == state || Tier2.MODE_4 == state) {
                  entries[index].stop();
               }
            } else {
               done = true;
            }

            if(--index < 0) {
               done = true;
            }
         }

         if(index >= entries.length - reserved) {
            while(index >= 0 && index >= entries.length - reserved) {
               Tier2 state = entries[index].getState(2014350815);
               if(Tier2.MODE_5 == state) {
                  entries[index].stop();
               }

               --index;
            }
         }
      }
   }

   /**
    * Same update, sort and stop pass as setVolume.
    */
   @Override
   public void close() {
      if(null != this.listener) {
         this.listener.updateAll((short)23625);
      }

      Iterator keys = this.sources.keySet().iterator();

      while(keys.hasNext()) {
         CacheKey key = (CacheKey)keys.next();
         CacheEntry[] entries = (CacheEntry[])this.sources.get(key);
         if(!key.ignoreRepaintFlag) {
            boolean changed = false;

            for(int index = 0; index < entries.length; ++index) {
               entries[index].update(-365705048);
               changed |= entries[index].isReady(-1363047518);
            }

            if(changed) {
               Arrays.sort(entries, new VoiceComparator(this));
            }
         }

         int reserved = 6;
         boolean done = false;
         int index = entries.length - 1;

         // walk back over the entries with a negative priority, stopping those in MODE_5, MODE_3 or MODE_4
         while(!done) {
            float priority = entries[index].getGainTarget((byte)111);
            Tier2 state = entries[index].getState(1816259367);
            if(priority < 0.0F) {
               if(state == Tier2.MODE_5 || Tier2.MODE_3 == state || Tier2.MODE_4 == state) {
                  entries[index].stop();
               }
            } else {
               done = true;
            }

            if(--index < 0) {
               done = true;
            }
         }

         if(index >= entries.length - reserved) {
            while(index >= 0 && index >= entries.length - reserved) {
               Tier2 state = entries[index].getState(1603520142);
               if(Tier2.MODE_5 == state) {
                  entries[index].stop();
               }

               --index;
            }
         }
      }
   }

   /**
    * Same as getIndex, without the exception wrapping.
    */
   @Override
   public int getSize(Object stream) {
      if(null != stream && stream instanceof AudioStream) {
         AudioStream audioStream = (AudioStream)stream;
         synchronized(audioStream.owner) {
            return audioStream.getRemainingChecked(-364302984);
         }
      } else {
         return 0;
      }
   }

   /**
    * Same construction and queueing as createObject.
    */
   @Override
   public Object createView(int bufferCount, int rateMultiplier, SoundKind kind, PlayMode mode, int capacity, float sampleRate) {
      Mixer mixer = this.findClosestMixer(sampleRate * (float)rateMultiplier, (byte)-14);
      AudioStream stream = new AudioStream(this, mixer, capacity, (float)rateMultiplier * sampleRate, kind.value * -1519115673, bufferCount < 2?2:bufferCount, kind == SoundKind.medium || kind == SoundKind.tiny, PlayMode.instance == mode);
      synchronized(stream.owner) {
         stream.owner.queueTrack(stream, (byte)-128);
      }
      return stream;
   }

   /**
    * Writes interleaved data into the stream under its owner lock; null or any non-AudioStream is
    * ignored.
    */
   @Override
   public void fillBuffer(Object stream, byte[] data, int offset, int length) {
      if(stream != null && stream instanceof AudioStream) {
         AudioStream audioStream = (AudioStream)stream;
         synchronized(audioStream.owner) {
            audioStream.writeInterleavedChecked(data, offset, length, (byte)-35);
         }
      }

   }

   /**
    * Same construction and queueing as createObject.
    */
   @Override
   public Object createMesh(int bufferCount, int rateMultiplier, SoundKind kind, PlayMode mode, int capacity, float sampleRate) {
      Mixer mixer = this.findClosestMixer(sampleRate * (float)rateMultiplier, (byte)-6);
      AudioStream stream = new AudioStream(this, mixer, capacity, (float)rateMultiplier * sampleRate, kind.value * -1519115673, bufferCount < 2?2:bufferCount, kind == SoundKind.medium || kind == SoundKind.tiny, PlayMode.instance == mode);
      synchronized(stream.owner) {
         stream.owner.queueTrack(stream, (byte)-65);
      }
      return stream;
   }

   /**
    * Same removal as writeShort.
    */
   @Override
   public void release(Object stream) {
      if(stream != null && stream instanceof AudioStream) {
         AudioStream audioStream = (AudioStream)stream;
         synchronized(audioStream.owner) {
            audioStream.owner.removeTrack(audioStream, 1500937082);
         }
      }

   }

   /**
    * Same removal as writeShort.
    */
   @Override
   public void dispose(Object stream) {
      if(stream != null && stream instanceof AudioStream) {
         AudioStream audioStream = (AudioStream)stream;
         synchronized(audioStream.owner) {
            audioStream.owner.removeTrack(audioStream, -1678322000);
         }
      }

   }

   /**
    * Same removal as writeShort.
    */
   @Override
   public void unlock(Object stream) {
      if(stream != null && stream instanceof AudioStream) {
         AudioStream audioStream = (AudioStream)stream;
         synchronized(audioStream.owner) {
            audioStream.owner.removeTrack(audioStream, -2134631671);
         }
      }

   }

   @Override
   Object readIndex(ArgParser parser) {
      return null;
   }

   /**
    * Despite the name, this writes into the stream, the same as fillBuffer.
    */
   @Override
   public void readBytes(Object stream, byte[] data, int offset, int length) {
      if(stream != null && stream instanceof AudioStream) {
         AudioStream audioStream = (AudioStream)stream;
         synchronized(audioStream.owner) {
            audioStream.writeInterleavedChecked(data, offset, length, (byte)-63);
         }
      }

   }

   @Override
   public Listener getSink() {
      return this.listener;
   }

   /**
    * Returns the same map as getSources; the shutdown methods use it as both the data and the
    * lock.
    */
   HashMap getSourceMap(byte token) {
      try {
         return this.sources;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aek.al(" + ')');
      }
   }

   /**
    * Same claim-first-idle-voice logic as openBuffer.
    */
   @Override
   public CacheEntry openChannel(CacheKey key) {
      synchronized(this.sources) {
         CacheEntry[] entries = (CacheEntry[])this.sources.get(key);
         if(entries == null) {
            return null;
         } else {
            for(int index = 0; index < entries.length; ++index) {
               CacheEntry entry = entries[index];
               if(entry.getState(1900384829) == Tier2.MODE_1) {
                  entry.startLoadChecked((short)-8634);
                  return entry;
               }
            }

            return null;
         }
      }
   }

   /**
    * Same claim-first-idle-voice logic as openBuffer.
    */
   @Override
   public CacheEntry openRecord(CacheKey key) {
      synchronized(this.sources) {
         CacheEntry[] entries = (CacheEntry[])this.sources.get(key);
         if(entries == null) {
            return null;
         } else {
            for(int index = 0; index < entries.length; ++index) {
               CacheEntry entry = entries[index];
               if(entry.getState(2066121355) == Tier2.MODE_1) {
                  entry.startLoadChecked((short)-9221);
                  return entry;
               }
            }

            return null;
         }
      }
   }

   /**
    * Same update, sort and stop pass as setVolume.
    */
   @Override
   public void tick() {
      if(null != this.listener) {
         this.listener.updateAll((short)16635);
      }

      Iterator keys = this.sources.keySet().iterator();

      while(keys.hasNext()) {
         CacheKey key = (CacheKey)keys.next();
         CacheEntry[] entries = (CacheEntry[])this.sources.get(key);
         if(!key.ignoreRepaintFlag) {
            boolean changed = false;

            for(int index = 0; index < entries.length; ++index) {
               entries[index].update(587417840);
               changed |= entries[index].isReady(-2121845490);
            }

            if(changed) {
               Arrays.sort(entries, new VoiceComparator(this));
            }
         }

         int reserved = 6;
         boolean done = false;
         int index = entries.length - 1;

         // walk back over the entries with a negative priority, stopping those in MODE_5, MODE_3 or MODE_4
         while(!done) {
            float priority = entries[index].getGainTarget((byte)16);
            Tier2 state = entries[index].getState(1825657272);
            if(priority < 0.0F) {
               if(state == Tier2.MODE_5 || Tier2.MODE_3 == state || Tier2.MODE_4 == state) {
                  entries[index].stop();
               }
            } else {
               done = true;
            }

            if(--index < 0) {
               done = true;
            }
         }

         if(index >= entries.length - reserved) {
            while(index >= 0 && index >= entries.length - reserved) {
               Tier2 state = entries[index].getState(1921744514);
               if(Tier2.MODE_5 == state) {
                  entries[index].stop();
               }

               --index;
            }
         }
      }
   }

   /**
    * Same claim-first-idle-voice logic as openBuffer.
    */
   @Override
   public CacheEntry openCache(CacheKey key) {
      synchronized(this.sources) {
         CacheEntry[] entries = (CacheEntry[])this.sources.get(key);
         if(entries == null) {
            return null;
         } else {
            for(int index = 0; index < entries.length; ++index) {
               CacheEntry entry = entries[index];
               if(entry.getState(1749387750) == Tier2.MODE_1) {
                  entry.startLoadChecked((short)21205);
                  return entry;
               }
            }

            return null;
         }
      }
   }

   @Override
   Object readEntry(ArgParser parser, int token) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aek.u(" + ')');
      }
   }

   /**
    * Same claim-first-idle-voice logic as openBuffer.
    */
   @Override
   public CacheEntry openFile(CacheKey key) {
      synchronized(this.sources) {
         CacheEntry[] entries = (CacheEntry[])this.sources.get(key);
         if(entries == null) {
            return null;
         } else {
            for(int index = 0; index < entries.length; ++index) {
               CacheEntry entry = entries[index];
               if(entry.getState(1733132870) == Tier2.MODE_1) {
                  entry.startLoadChecked((short)-27521);
                  return entry;
               }
            }

            return null;
         }
      }
   }

   /**
    * Same two-phase stop, wait and join as setDepth, without the exception wrapping.
    */
   @Override
   public void sync() {
      HashMap sourceMap = this.getSourceMap((byte)-116);
      boolean done;
      synchronized(sourceMap) {
         Iterator keys = sourceMap.keySet().iterator();

         while(keys.hasNext()) {
            CacheKey key = (CacheKey)keys.next();
            CacheEntry[] entries = (CacheEntry[])sourceMap.get(key);

            for(int index = 0; index < entries.length; ++index) {
               if(entries[index].getState(1381513155) != Tier2.MODE_1) {
                  entries[index].stop();
                  entries[index].silence(961633344);
               }
            }
         }

         done = false;
      }

      // wait until every entry is back in MODE_1
      while(!done) {
         done = true;
         synchronized(sourceMap) {
            Iterator keys = sourceMap.keySet().iterator();

            while(keys.hasNext()) {
               CacheKey key = (CacheKey)keys.next();
               CacheEntry[] entries = (CacheEntry[])sourceMap.get(key);

               for(int index = 0; index < entries.length; ++index) {
                  if(entries[index].getState(1373512544) != Tier2.MODE_1) {
                     entries[index].update(-1342860340);
                     done = false;
                  }
               }
            }
         }

         ThreadUtil.sleepTicks(10L);
      }

      this.stopping = true;

      try {
         this.loaderThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      try {
         this.streamThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }

   /**
    * Same construction and queueing as createObject.
    */
   @Override
   public Object createTexture(int bufferCount, int rateMultiplier, SoundKind kind, PlayMode mode, int capacity, float sampleRate) {
      Mixer mixer = this.findClosestMixer(sampleRate * (float)rateMultiplier, (byte)26);
      AudioStream stream = new AudioStream(this, mixer, capacity, (float)rateMultiplier * sampleRate, kind.value * -1519115673, bufferCount < 2?2:bufferCount, kind == SoundKind.medium || kind == SoundKind.tiny, PlayMode.instance == mode);
      synchronized(stream.owner) {
         stream.owner.queueTrack(stream, (byte)-97);
      }
      return stream;
   }

   @Override
   Object readHeader(ArgParser parser) {
      return null;
   }

   /**
    * Same two-phase stop, wait and join as setDepth; after it, stopping stays true and both
    * threads have been joined.
    */
   @Override
   public void reset() {
      HashMap sourceMap = this.getSourceMap((byte)71);
      boolean done;
      synchronized(sourceMap) {
         Iterator keys = sourceMap.keySet().iterator();

         while(keys.hasNext()) {
            CacheKey key = (CacheKey)keys.next();
            CacheEntry[] entries = (CacheEntry[])sourceMap.get(key);

            for(int index = 0; index < entries.length; ++index) {
               if(entries[index].getState(1416014928) != Tier2.MODE_1) {
                  entries[index].stop();
                  entries[index].silence(-60603753);
               }
            }
         }

         done = false;
      }

      // wait until every entry is back in MODE_1
      while(!done) {
         done = true;
         synchronized(sourceMap) {
            Iterator keys = sourceMap.keySet().iterator();

            while(keys.hasNext()) {
               CacheKey key = (CacheKey)keys.next();
               CacheEntry[] entries = (CacheEntry[])sourceMap.get(key);

               for(int index = 0; index < entries.length; ++index) {
                  if(entries[index].getState(1576554875) != Tier2.MODE_1) {
                     entries[index].update(-824529314);
                     done = false;
                  }
               }
            }
         }

         ThreadUtil.sleepTicks(10L);
      }

      this.stopping = true;

      try {
         this.loaderThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      try {
         this.streamThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
