/*
 * Emits SoundVoice objects from a triangle whose three corners are copied from a SoundParams into
 * SoundState objects, and drives the voices it walks each tick. The constructor resolves a
 * SoundDefinition and fills both states. snapshotState reloads the corners and flags a triangle
 * that has collapsed to one point. advanceSamples, advanceSamplesGuarded and advanceSamplesPlain
 * run the same steps: advance each listed voice, decide from global limits, the collapse flag and
 * a timed window whether to emit, spawn voices at random points inside the triangle, then rotate
 * currentState into savedState. processVoices hands each voice to its process step, and the static
 * methods are script operations that pop and push values on a ScriptState's stacks.
 */
package unnamed;

public class SoundEmitter {
   /**
    * Start of the yaw index range for random directions, set to the normal's heading plus scaleX
    * minus half of panRange; each spawned voice adds a random part of panRange to it.
    */
   int sampleIndexA;
   SoundDefinition definition;
   /**
    * Width of the pitch index range, scaleW minus scaleZ; sampleIndexB is its start, as
    * sampleIndexA is for yaw.
    */
   int phaseStep;
   final Listener3 mixer;
   /**
    * List walked by both advance and process methods; existing voices in it are advanced and
    * counted every tick.
    */
   VoiceList activeVoices;
   /**
    * Voices counted this tick, existing plus newly spawned; the total is added to
    * AudioState.tickCount at the end of each advance.
    */
   int activeCount;
   /**
    * Construction time; the timed emission window measures elapsed time from it.
    */
   long startTime;
   /**
    * When set, no new voices are spawned, though existing ones keep advancing.
    */
   boolean disabled;
   /**
    * Corners used this tick, plus the cached centroid in plane, x and y; swapped with savedState
    * as whole objects rather than copied field by field.
    */
   SoundState currentState;
   SoundState savedState;
   /**
    * Triangle normal after rescaling by its length; used directly as every voice's velocity when
    * the definition sets no angle ranges.
    */
   int dirX;
   int dirZ;
   int dirY;
   final SoundParams config;
   /**
    * Width of the yaw index range, scaleY minus scaleX.
    */
   int panRange;
   /**
    * Start of the pitch index range, set to the normal's elevation plus scaleZ minus half of
    * phaseStep.
    */
   int sampleIndexB;
   /**
    * Emission credit counted in 64ths of a voice; whole voices are spent on spawning and the
    * remainder below 64 carries to the next tick.
    */
   int sampleAccumulator = 0;
   /**
    * True while all three corners sit on one point; any advance then spawns nothing.
    */
   boolean stateChanged;
   /**
    * False until the normal and angle ranges are computed once, which forces that first
    * computation even if the cached centroid already matches.
    */
   boolean initialised;
   /**
    * Reloads the nine corner values from config: corner A into width, height and depth, corner B
    * into flags, count and tag, corner C into index, stamp and rank. It then sets stateChanged
    * when the triangle has collapsed to a point.
    */
   void snapshotState() {
      this.currentState.width = this.config.cost * -155101203;
      this.currentState.height = this.config.lifetime * -1875017669;
      this.currentState.depth = -1847114177 * this.config.cacheKey;
      this.currentState.flags = -87029907 * this.config.count;
      this.currentState.count = this.config.weight * 128238833;
      this.currentState.tag = this.config.extraX * 2113700003;
      this.currentState.index = this.config.kind * -1218319959;
      this.currentState.stamp = 506835453 * this.config.alpha;
      this.currentState.rank = 215088177 * this.config.radius;
      // All six comparisons hold only when the three corners are the same point, for example A, B
      // and C all at (5, 0, 5); such a triangle has no area and no normal, so spawning is blocked.
      if(this.currentState.flags * -1703292369 == this.currentState.width * 620757813 && 1237026075 * this.currentState.index == this.currentState.flags * -1703292369 && -740648405 * this.currentState.count == 1435869221 * this.currentState.height && this.currentState.count * -740648405 == -1803453269 * this.currentState.stamp && -1114771189 * this.currentState.depth == 1910509301 * this.currentState.tag && 177987951 * this.currentState.rank == 1910509301 * this.currentState.tag) {
         this.stateChanged = true;
      } else if(this.stateChanged) {
         // On leaving the collapsed case, the fresh corners are copied into savedState straight
         // away, so savedState picks up the new shape the moment the triangle regains area.
         this.stateChanged = false;
         this.savedState.width = this.currentState.width * 1;
         this.savedState.height = 1 * this.currentState.height;
         this.savedState.depth = this.currentState.depth * 1;
         this.savedState.flags = this.currentState.flags * 1;
         this.savedState.count = this.currentState.count * 1;
         this.savedState.tag = 1 * this.currentState.tag;
         this.savedState.index = this.currentState.index * 1;
         this.savedState.stamp = this.currentState.stamp * 1;
         this.savedState.rank = 1 * this.currentState.rank;
      }

   }

   /**
    * Runs snapshotState and rewraps any RuntimeException with ErrorWrapper and a call tag; the int
    * argument is not read.
    */
   void snapshotStateGuarded(int unused) {
      try {
         this.snapshotState();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ta.p(" + ')');
      }
   }

   /**
    * Advances existing voices by delta, decides whether to emit, and spawns the number of voices
    * the credit allows; spawn is the caller's request, and each check below can only turn it off,
    * never on.
    */
   void advanceSamples(Actor2 renderer, long time, int delta, boolean spawn) {
      if(this.disabled) {
         spawn = false;
      } else if(1496026259 * AudioState.maskIndex < this.definition.priorityLevel * 1036312453) {
         spawn = false;
      } else if(91467473 * AudioState.previousTickCount > SampleRates.MASKS_HIGH[1496026259 * AudioState.maskIndex]) {
         spawn = false;
      } else if(this.stateChanged) {
         spawn = false;
      } else if(-1 != 756902285 * this.definition.offsetAmountAlt) {
         // The long difference is narrowed to int before the window checks.
         int elapsed = (int)(time - -345602944108145353L * this.startTime);
         // Without hasLinks the window runs once, and past the period spawning ends; with hasLinks
         // elapsed wraps by the period, so period 1000 and elapsed 2350 give 350 and the window
         // repeats.
         if(!this.definition.hasLinks && elapsed > 756902285 * this.definition.offsetAmountAlt) {
            spawn = false;
         } else {
            elapsed %= this.definition.offsetAmountAlt * 756902285;
         }

         // Without hasFlagA, spawning is allowed only from offsetAmount to the end of the period;
         // with hasFlagA, only before offsetAmount. With offsetAmount 200 and elapsed 350, the
         // first case keeps spawn and the second clears it.
         if(!this.definition.hasFlagA && elapsed < -683280329 * this.definition.offsetAmount) {
            spawn = false;
         }

         if(this.definition.hasFlagA && elapsed >= this.definition.offsetAmount * -683280329) {
            spawn = false;
         }
      }

      // Reset before counting; the loop below counts existing voices and the spawn loop adds new
      // ones to the same total.
      this.activeCount = 0;

      for(SoundVoice voice = (SoundVoice)this.activeVoices.first(699144860); null != voice; voice = (SoundVoice)this.activeVoices.next((byte)-32)) {
         // Existing voices advance even when spawn is false, so halting emission lets voices
         // already out run their course.
         voice.advance(time, delta);
         this.activeCount += 798421337;
      }

      if(spawn) {
         // The centroid is the mean of the three corners with integer division, so x corners 0, 10
         // and 21 give 10.
         int centerX = (this.currentState.index * 1237026075 + (620757813 * this.currentState.width + -1703292369 * this.currentState.flags)) / 3;
         int centerY = (this.currentState.height * 1435869221 + -740648405 * this.currentState.count + this.currentState.stamp * -1803453269) / 3;
         int centerZ = (177987951 * this.currentState.rank + (this.currentState.tag * 1910509301 + -1114771189 * this.currentState.depth)) / 3;
         // The normal and angle ranges are recomputed only when the centroid differs from the one
         // cached in plane, x and y, or on first use; moving corners while the centroid stays put
         // keeps the old normal.
         if(32082587 * this.currentState.plane != centerX || centerY != this.currentState.x * 1388399505 || centerZ != 2992171 * this.currentState.y || !this.initialised) {
            this.currentState.plane = 2038320019 * centerX;
            this.currentState.x = centerY * 619631985;
            this.currentState.y = -877799805 * centerZ;
            // Edge one runs from corner A to corner B and edge two from corner A to corner C;
            // their cross product below gives the normal.
            int edge1X = this.currentState.flags * -1703292369 - this.currentState.width * 620757813;
            int edge1Y = this.currentState.count * -740648405 - this.currentState.height * 1435869221;
            int edge1Z = this.currentState.tag * 1910509301 - this.currentState.depth * -1114771189;
            int edge2X = this.currentState.index * 1237026075 - this.currentState.width * 620757813;
            int edge2Y = this.currentState.stamp * -1803453269 - 1435869221 * this.currentState.height;
            int edge2Z = 177987951 * this.currentState.rank - -1114771189 * this.currentState.depth;
            // face normal of the triangle
            this.dirX = -1736024671 * (edge1Y * edge2Z - edge1Z * edge2Y);
            this.dirY = (edge1Z * edge2X - edge1X * edge2Z) * 1290129451;
            this.dirZ = (edge2Y * edge1X - edge2X * edge1Y) * -1281715407;

            // All three components are halved together until each lies within plus or minus 32767,
            // which keeps the direction while shrinking the squares summed below; for example
            // (70000, 0, 10) becomes (35000, 0, 5) and then (17500, 0, 2).
            while(-1859336607 * this.dirX > 32767 || 115109507 * this.dirY > 32767 || -728504879 * this.dirZ > 32767 || -1859336607 * this.dirX < -32767 || 115109507 * this.dirY < -32767 || -728504879 * this.dirZ < -32767) {
               this.dirX = (-1859336607 * this.dirX >> 1) * -1736024671;
               this.dirY = (115109507 * this.dirY >> 1) * 1290129451;
               this.dirZ = -1281715407 * (-728504879 * this.dirZ >> 1);
            }

            int length = (int)Math.sqrt((-1859336607 * this.dirX * (this.dirX * -1859336607) + 115109507 * this.dirY * (this.dirY * 115109507) + -728504879 * this.dirZ * (-728504879 * this.dirZ)));
            // A triangle whose edges are parallel gives a zero normal and zero length; forcing 1
            // avoids division by zero and leaves the direction at zero.
            if(length <= 0) {
               length = 1;
            }

            // Each component is scaled and divided by the length, so the stored direction no
            // longer grows with the triangle's size.
            this.dirX = -1736024671 * (-771507809 * this.dirX / length);
            this.dirY = 1290129451 * (811929981 * this.dirY / length);
            this.dirZ = -1281715407 * (508860975 * this.dirZ / length);
            // Angle mode is on when either upper bound, scaleY for yaw or scaleW for pitch, is
            // positive.
            if(this.definition.scaleY > 0 || this.definition.scaleW > 0) {
               // Yaw is the normal's heading in the x-z plane and pitch its elevation above that
               // plane, both taken with atan2 and multiplied by the same factor into index units.
               int yaw = (int)(Math.atan2((double)(-728504879 * this.dirZ), (double)(-1859336607 * this.dirX)) * 2607.5945876176133D);
               int pitch = (int)(Math.atan2((double)(115109507 * this.dirY), Math.sqrt((double)(-1859336607 * this.dirX * (this.dirX * -1859336607) + -728504879 * this.dirZ * (this.dirZ * -728504879)))) * 2607.5945876176133D);
               // The yaw range starts at yaw plus scaleX minus half its width; with scaleX 0 and
               // scaleY 400, panRange is 400, the start is yaw minus 200, and voices pick indices
               // from yaw minus 200 up to yaw plus 200.
               this.panRange = 1202322405 * (this.definition.scaleY - this.definition.scaleX);
               this.sampleIndexA = -478494937 * (yaw + this.definition.scaleX - (767543789 * this.panRange >> 1));
               // The pitch range is built the same way from scaleZ and scaleW.
               this.phaseStep = (this.definition.scaleW - this.definition.scaleZ) * -1761487547;
               this.sampleIndexB = 1161908851 * (pitch + this.definition.scaleZ - (this.phaseStep * 1799452045 >> 1));
            }

            // Set only here, after at least one full computation of the normal.
            this.initialised = true;
         }

         // Adds delta times a random rate drawn between animMinX and animMinY to the credit, which
         // is kept in 64ths of a voice.
         this.sampleAccumulator += (int)((double)delta * (Math.random() * (double)(-469445489 * this.definition.animMinY - this.definition.animMinX * 880875139) + (double)(this.definition.animMinX * 880875139))) * -2143903671;
         // Whole voices are spent and the rest kept; a credit of 150 gives count 2 and leaves 22,
         // and count is at least 1 whenever this branch runs.
         if(1861177849 * this.sampleAccumulator > 63) {
            int count = this.sampleAccumulator * 1861177849 >> 6;
            this.sampleAccumulator = -2143903671 * (1861177849 * this.sampleAccumulator & 63);
            // Spreads the spawns across delta in 256ths: delta 20 and count 4 give step 1280,
            // offsets 0, 1280, 2560 and 3840, and head starts of 0, 5, 10 and 15, the first being
            // skipped by the check below.
            int step = (delta << 8) / count;
            int offset = 0;

            for(int index = 0; index < count; ++index) {
               int velocityX;
               int velocityY;
               int velocityZ;
               if(this.definition.scaleY > 0 || this.definition.scaleW > 0) {
                  // The yaw index is the range start plus a random part of panRange, wrapped with
                  // the 16383 mask so any sum stays inside the tables; pitch wraps with 8191, half
                  // as many indices.
                  int yawIndex = this.sampleIndexA * 677691543 + (int)((double)(this.panRange * 767543789) * Math.random()) & 16383;
                  int yawSin = SineTable.SIN_TABLE[yawIndex];
                  int yawCos = SineTable.COS_TABLE[yawIndex];
                  int pitchIndex = this.sampleIndexB * -1384865093 + (int)((double)(1799452045 * this.phaseStep) * Math.random()) & 8191;
                  int pitchSin = SineTable.SIN_TABLE[pitchIndex];
                  int pitchCos = SineTable.COS_TABLE[pitchIndex];
                  int shift = 13;
                  // The x and z parts scale with the pitch sine and are split between the axes by
                  // yaw, while the y part depends on pitch alone.
                  velocityX = pitchSin * yawCos >> shift;
                  velocityY = (pitchCos << 1) * -1;
                  velocityZ = yawSin * pitchSin >> shift;
               } else {
                  // Without angle ranges every voice moves along the stored normal, with no random
                  // spread.
                  velocityX = this.dirX * -1859336607;
                  velocityY = 115109507 * this.dirY;
                  velocityZ = -728504879 * this.dirZ;
               }

               // random point inside the triangle
               float weightA = (float)Math.random();
               float weightB = (float)Math.random();
               // Reflecting both weights keeps the point inside the triangle; weights 0.7 and 0.6
               // sum to 1.3 and become 0.3 and 0.4.
               if(weightA + weightB > 1.0F) {
                  weightA = 1.0F - weightA;
                  weightB = 1.0F - weightB;
               }

               float weightC = 1.0F - (weightB + weightA);
               // Corner A is weighted by weightA, corner B by weightB and corner C by weightC, on
               // each of the three axes.
               int positionX = (int)((float)(this.currentState.index * 1237026075) * weightC + (weightA * (float)(620757813 * this.currentState.width) + weightB * (float)(this.currentState.flags * -1703292369)));
               int positionY = (int)((float)(-1803453269 * this.currentState.stamp) * weightC + (weightB * (float)(-740648405 * this.currentState.count) + weightA * (float)(1435869221 * this.currentState.height)));
               int positionZ = (int)(weightC * (float)(this.currentState.rank * 177987951) + (weightA * (float)(-1114771189 * this.currentState.depth) + weightB * (float)(this.currentState.tag * 1910509301)));
               // Volume is drawn from widthHint up to rotationSpan, pan from modelGroupA up to
               // ambientBase, distance from lightA up to lightB, each with its own random draw.
               int volume = this.definition.widthHint * -433281831 + (int)(Math.random() * (double)(-846403507 * this.definition.rotationSpan - this.definition.widthHint * -433281831));
               int pan = this.definition.modelGroupA * 1466831229 + (int)(Math.random() * (double)(this.definition.ambientBase * -1416374983 - this.definition.modelGroupA * 1466831229));
               int distance = this.definition.lightA * 1428313673 + (int)(Math.random() * (double)(this.definition.lightB * 739258453 - this.definition.lightA * 1428313673));
               // linkCountA is the fixed part of the delay; the random part below is added only
               // when finalValueA is not zero.
               int delay = this.definition.linkCountA * 1585175029;
               if(0 != this.definition.finalValueA * -322282407) {
                  if(this.definition.linkExtra * -33933795 == 0) {
                     // When linkExtra is 0, the extra delay is any integer in [0, finalValueA].
                     delay += (int)(Math.random() * (double)(1 + -322282407 * this.definition.finalValueA));
                  } else {
                     // Otherwise the delay is quantised: linkExtra + 1 steps of finalValueA / linkExtra
                     // each. For example, finalValueA 10 and linkExtra 2 give 0, 5 or 10.
                     delay += (int)(Math.random() * (double)(this.definition.linkExtra * -33933795 + 1)) * (this.definition.finalValueA * -322282407 / (this.definition.linkExtra * -33933795));
                  }
               }

               int steps = this.definition.resultLinkA * -1122947253;
               if(0 != -2051956333 * this.definition.resultLinkB) {
                  // The step count gets an extra random 0 to resultLinkB on top of resultLinkA.
                  steps += (int)(Math.random() * (double)(-2051956333 * this.definition.resultLinkB + 1));
               }

               int color;
               // With flipped, one shared random drives the channels at bits 16, 8 and 0, so those
               // three move in step from their bases; the top byte always takes its own draw, and
               // without flipped each channel draws separately.
               if(this.definition.flipped) {
                  double random = Math.random();
                  color = (int)(random * (double)(this.definition.shadeB * -239786211) + (double)(-598649521 * this.definition.shadeA)) << 16 | (int)(random * (double)(this.definition.mixedMidAlt * 1162192053) + (double)(this.definition.mixedMid * 1546494219)) << 8 | (int)(random * (double)(this.definition.mixedLow * -94981645) + (double)(1424475561 * this.definition.lowNibble)) | (int)(Math.random() * (double)(this.definition.mixedHigh * -1183193907) + (double)(-329264607 * this.definition.tintMix)) << 24;
               } else {
                  color = (int)(Math.random() * (double)(this.definition.shadeB * -239786211) + (double)(-598649521 * this.definition.shadeA)) << 16 | (int)(Math.random() * (double)(this.definition.mixedMidAlt * 1162192053) + (double)(this.definition.mixedMid * 1546494219)) << 8 | (int)(Math.random() * (double)(this.definition.mixedLow * -94981645) + (double)(1424475561 * this.definition.lowNibble)) | (int)(Math.random() * (double)(this.definition.mixedHigh * -1183193907) + (double)(-329264607 * this.definition.tintMix)) << 24;
               }

               // The group comes from brightness, but becomes -1 when the renderer lacks effects
               // and the definition is not interactive.
               int group = this.definition.brightness * 245497695;
               if(!renderer.supportsEffects() && !this.definition.interactive) {
                  group = -1;
               }

               SoundVoice spawned;
               // reuse a pooled voice when one is free
               if(1538151819 * AudioState.queuedCount != AudioState.activeCount * 1888986891) {
                  // AudioState.voices is a ring of 1024 read at activeCount; the index advances
                  // and wraps with the 1023 mask, so 1023 is followed by 0, and the ring counts as
                  // empty when that index equals queuedCount.
                  spawned = AudioState.voices[AudioState.activeCount * 1888986891];
                  AudioState.activeCount = -1175950173 * (1 + AudioState.activeCount * 1888986891 & 1023);
                  spawned.reset(this, positionX, positionY, positionZ, velocityX, velocityY, velocityZ, volume, pan, color, distance, delay, steps, group, this.definition.animFrameIds, this.definition.animFrameStarts);
               } else {
                  // With nothing free in the ring, a fresh voice is built from the same values.
                  spawned = new SoundVoice(this, positionX, positionY, positionZ, velocityX, velocityY, velocityZ, volume, pan, color, distance, delay, steps, group, this.definition.animFrameIds, this.definition.animFrameStarts);
               }

               // Later spawns in the batch get a head start of their offset in whole units, so
               // voices emitted in one tick do not all start from the same moment.
               if(offset > 256) {
                  spawned.advance(time, offset >> 8);
               }

               // Spawned voices count toward the same per-tick total as existing ones.
               this.activeCount += 798421337;
               offset += step;
            }
         }
      }

      // When isSameAsChecked reports a mismatch, the two objects swap: savedState keeps this
      // tick's corners, currentState is refilled from config, and the cached centroid carries over
      // so an unmoved centroid does not force a recompute next tick.
      if(!this.currentState.isSameAsChecked(this.savedState, 1666424297)) {
         SoundState previous = this.savedState;
         this.savedState = this.currentState;
         this.currentState = previous;
         this.currentState.width = -155101203 * this.config.cost;
         this.currentState.height = this.config.lifetime * -1875017669;
         this.currentState.depth = -1847114177 * this.config.cacheKey;
         this.currentState.flags = -87029907 * this.config.count;
         this.currentState.count = 128238833 * this.config.weight;
         this.currentState.tag = 2113700003 * this.config.extraX;
         this.currentState.index = this.config.kind * -1218319959;
         this.currentState.stamp = 506835453 * this.config.alpha;
         this.currentState.rank = this.config.radius * 215088177;
         this.currentState.plane = 1 * this.savedState.plane;
         this.currentState.x = 1 * this.savedState.x;
         this.currentState.y = 1 * this.savedState.y;
      }

      // This tick's voice count is added to the global tickCount.
      AudioState.tickCount += 1795388405 * this.activeCount;
   }

   /**
    * Hands each listed voice to its process step with the context, renderer and time; any
    * RuntimeException is rewrapped with a call tag.
    */
   void processVoicesGuarded(Context context, Actor2 renderer, long time) {
      try {
         for(SoundVoice voice = (SoundVoice)this.activeVoices.first(-116581732); null != voice; voice = (SoundVoice)this.activeVoices.next((byte)-29)) {
            voice.process(context, renderer, time);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ta.i(" + ')');
      }
   }

   /**
    * Runs the same reload and collapse check as snapshotState, without the exception wrapper.
    */
   void snapshotStateBare() {
      this.currentState.width = this.config.cost * -155101203;
      this.currentState.height = this.config.lifetime * -1875017669;
      this.currentState.depth = -1847114177 * this.config.cacheKey;
      this.currentState.flags = -87029907 * this.config.count;
      this.currentState.count = this.config.weight * 128238833;
      this.currentState.tag = this.config.extraX * 2113700003;
      this.currentState.index = this.config.kind * -1218319959;
      this.currentState.stamp = 506835453 * this.config.alpha;
      this.currentState.rank = 215088177 * this.config.radius;
      if(this.currentState.flags * -1703292369 == this.currentState.width * 620757813 && 1237026075 * this.currentState.index == this.currentState.flags * -1703292369 && -740648405 * this.currentState.count == 1435869221 * this.currentState.height && this.currentState.count * -740648405 == -1803453269 * this.currentState.stamp && -1114771189 * this.currentState.depth == 1910509301 * this.currentState.tag && 177987951 * this.currentState.rank == 1910509301 * this.currentState.tag) {
         this.stateChanged = true;
      } else if(this.stateChanged) {
         this.stateChanged = false;
         this.savedState.width = this.currentState.width * 1;
         this.savedState.height = 1 * this.currentState.height;
         this.savedState.depth = this.currentState.depth * 1;
         this.savedState.flags = this.currentState.flags * 1;
         this.savedState.count = this.currentState.count * 1;
         this.savedState.tag = 1 * this.currentState.tag;
         this.savedState.index = this.currentState.index * 1;
         this.savedState.stamp = this.currentState.stamp * 1;
         this.savedState.rank = 1 * this.currentState.rank;
      }

   }

   /**
    * Builds an emitter for one SoundParams at startTime, resolving its definition and filling both
    * states before the first advance.
    */
   SoundEmitter(Actor2 renderer, SoundParams config, Listener3 mixer, long startTime) {
      try {
         this.sampleAccumulator = 0;
         this.disabled = false;
         this.currentState = new SoundState();
         this.savedState = new SoundState();
         this.stateChanged = false;
         this.initialised = false;
         this.config = config;
         this.mixer = mixer;
         // Construction time is kept as the origin for the timed emission window.
         this.startTime = startTime * -6581407865654022009L;
         this.definition = this.config.resolveKey(181740057);
         // When the renderer lacks effects and the definition names an alternative through
         // alphaHint, that alternative definition replaces it.
         if(!renderer.supportsEffects() && -1 != 760622229 * this.definition.alphaHint) {
            this.definition = SoundDefinition.load(this.definition.alphaHint * 760622229);
         }

         // Starts with an empty voice list, so the first advance has nothing to count until voices
         // are spawned.
         this.activeVoices = new VoiceList();
         // Gives each emitter a random starting credit below one voice, so emitters created
         // together reach their first spawn at different times.
         this.sampleAccumulator = (int)(Math.random() * 64.0 + (double)(1861177849 * this.sampleAccumulator)) * -2143903671;
         // stateChanged is still false here, so snapshotState fills currentState but never copies
         // it; the copy below does that.
         this.snapshotStateGuarded(-128525459);
         // savedState starts equal to currentState, so the first advance begins with both holding
         // the same corners.
         this.savedState.width = 1 * this.currentState.width;
         this.savedState.height = 1 * this.currentState.height;
         this.savedState.depth = this.currentState.depth * 1;
         this.savedState.flags = this.currentState.flags * 1;
         this.savedState.count = this.currentState.count * 1;
         this.savedState.tag = 1 * this.currentState.tag;
         this.savedState.index = this.currentState.index * 1;
         this.savedState.stamp = this.currentState.stamp * 1;
         this.savedState.rank = 1 * this.currentState.rank;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ta.<init>(" + ')');
      }
   }

   /**
    * Runs the same steps as advanceSamples inside a try block that rewraps any RuntimeException
    * with a call tag; the last int argument is not read.
    */
   void advanceSamplesGuarded(Actor2 renderer, long time, int delta, boolean spawn, int unused) {
      try {
         if(this.disabled) {
            spawn = false;
         } else if(1496026259 * AudioState.maskIndex < this.definition.priorityLevel * 1036312453) {
            spawn = false;
         } else if(91467473 * AudioState.previousTickCount > SampleRates.MASKS_HIGH[1496026259 * AudioState.maskIndex]) {
            spawn = false;
         } else if(this.stateChanged) {
            spawn = false;
         } else if(-1 != 756902285 * this.definition.offsetAmountAlt) {
            // Elapsed time since construction, narrowed to int, is checked against the window
            // period exactly as in advanceSamples.
            int elapsed = (int)(time - -345602944108145353L * this.startTime);
            if(!this.definition.hasLinks && elapsed > 756902285 * this.definition.offsetAmountAlt) {
               spawn = false;
            } else {
               elapsed %= this.definition.offsetAmountAlt * 756902285;
            }

            if(!this.definition.hasFlagA && elapsed < -683280329 * this.definition.offsetAmount) {
               spawn = false;
            }

            if(this.definition.hasFlagA && elapsed >= this.definition.offsetAmount * -683280329) {
               spawn = false;
            }
         }

         this.activeCount = 0;

         for(SoundVoice voice = (SoundVoice)this.activeVoices.first(-1911449472); null != voice; voice = (SoundVoice)this.activeVoices.next((byte)42)) {
            voice.advance(time, delta);
            this.activeCount += 798421337;
         }

         if(spawn) {
            int centerX = (this.currentState.index * 1237026075 + (620757813 * this.currentState.width + -1703292369 * this.currentState.flags)) / 3;
            int centerY = (this.currentState.height * 1435869221 + -740648405 * this.currentState.count + this.currentState.stamp * -1803453269) / 3;
            int centerZ = (177987951 * this.currentState.rank + (this.currentState.tag * 1910509301 + -1114771189 * this.currentState.depth)) / 3;
            // Recomputes the normal only on a centroid change or on first use, so a still triangle
            // skips the cross product and square root.
            if(32082587 * this.currentState.plane != centerX || centerY != this.currentState.x * 1388399505 || centerZ != 2992171 * this.currentState.y || !this.initialised) {
               this.currentState.plane = 2038320019 * centerX;
               this.currentState.x = centerY * 619631985;
               this.currentState.y = -877799805 * centerZ;
               int edge1X = this.currentState.flags * -1703292369 - this.currentState.width * 620757813;
               int edge1Y = this.currentState.count * -740648405 - this.currentState.height * 1435869221;
               int edge1Z = this.currentState.tag * 1910509301 - this.currentState.depth * -1114771189;
               int edge2X = this.currentState.index * 1237026075 - this.currentState.width * 620757813;
               int edge2Y = this.currentState.stamp * -1803453269 - 1435869221 * this.currentState.height;
               int edge2Z = 177987951 * this.currentState.rank - -1114771189 * this.currentState.depth;
               // face normal of the triangle
               this.dirX = -1736024671 * (edge1Y * edge2Z - edge1Z * edge2Y);
               this.dirY = (edge1Z * edge2X - edge1X * edge2Z) * 1290129451;
               this.dirZ = (edge2Y * edge1X - edge2X * edge1Y) * -1281715407;

               // Halving keeps every component within plus or minus 32767 before the squares are
               // summed.
               while(-1859336607 * this.dirX > 32767 || 115109507 * this.dirY > 32767 || -728504879 * this.dirZ > 32767 || -1859336607 * this.dirX < -32767 || 115109507 * this.dirY < -32767 || -728504879 * this.dirZ < -32767) {
                  this.dirX = (-1859336607 * this.dirX >> 1) * -1736024671;
                  this.dirY = (115109507 * this.dirY >> 1) * 1290129451;
                  this.dirZ = -1281715407 * (-728504879 * this.dirZ >> 1);
               }

               int length = (int)Math.sqrt((-1859336607 * this.dirX * (this.dirX * -1859336607) + 115109507 * this.dirY * (this.dirY * 115109507) + -728504879 * this.dirZ * (-728504879 * this.dirZ)));
               // A length of 0 becomes 1, so a zero normal stays zero instead of dividing by zero.
               if(length <= 0) {
                  length = 1;
               }

               this.dirX = -1736024671 * (-771507809 * this.dirX / length);
               this.dirY = 1290129451 * (811929981 * this.dirY / length);
               this.dirZ = -1281715407 * (508860975 * this.dirZ / length);
               if(this.definition.scaleY > 0 || this.definition.scaleW > 0) {
                  int yaw = (int)(Math.atan2((double)(-728504879 * this.dirZ), (double)(-1859336607 * this.dirX)) * 2607.5945876176133D);
                  int pitch = (int)(Math.atan2((double)(115109507 * this.dirY), Math.sqrt((double)(-1859336607 * this.dirX * (this.dirX * -1859336607) + -728504879 * this.dirZ * (this.dirZ * -728504879)))) * 2607.5945876176133D);
                  this.panRange = 1202322405 * (this.definition.scaleY - this.definition.scaleX);
                  this.sampleIndexA = -478494937 * (yaw + this.definition.scaleX - (767543789 * this.panRange >> 1));
                  this.phaseStep = (this.definition.scaleW - this.definition.scaleZ) * -1761487547;
                  this.sampleIndexB = 1161908851 * (pitch + this.definition.scaleZ - (this.phaseStep * 1799452045 >> 1));
               }

               this.initialised = true;
            }

            this.sampleAccumulator += (int)((double)delta * (Math.random() * (double)(-469445489 * this.definition.animMinY - this.definition.animMinX * 880875139) + (double)(this.definition.animMinX * 880875139))) * -2143903671;
            if(1861177849 * this.sampleAccumulator > 63) {
               // Spends whole voices from the credit of 64ths and keeps the remainder, as in
               // advanceSamples.
               int count = this.sampleAccumulator * 1861177849 >> 6;
               this.sampleAccumulator = -2143903671 * (1861177849 * this.sampleAccumulator & 63);
               int step = (delta << 8) / count;
               int offset = 0;

               for(int index = 0; index < count; ++index) {
                  int velocityX;
                  int velocityY;
                  int velocityZ;
                  if(this.definition.scaleY > 0 || this.definition.scaleW > 0) {
                     int yawIndex = this.sampleIndexA * 677691543 + (int)((double)(this.panRange * 767543789) * Math.random()) & 16383;
                     int yawSin = SineTable.SIN_TABLE[yawIndex];
                     int yawCos = SineTable.COS_TABLE[yawIndex];
                     int pitchIndex = this.sampleIndexB * -1384865093 + (int)((double)(1799452045 * this.phaseStep) * Math.random()) & 8191;
                     int pitchSin = SineTable.SIN_TABLE[pitchIndex];
                     int pitchCos = SineTable.COS_TABLE[pitchIndex];
                     int shift = 13;
                     velocityX = pitchSin * yawCos >> shift;
                     velocityY = (pitchCos << 1) * -1;
                     velocityZ = yawSin * pitchSin >> shift;
                  } else {
                     velocityX = this.dirX * -1859336607;
                     velocityY = 115109507 * this.dirY;
                     velocityZ = -728504879 * this.dirZ;
                  }

                  // random point inside the triangle
                  float weightA = (float)Math.random();
                  float weightB = (float)Math.random();
                  // Weights summing above 1 are reflected so the barycentric point stays inside
                  // the triangle.
                  if(weightA + weightB > 1.0F) {
                     weightA = 1.0F - weightA;
                     weightB = 1.0F - weightB;
                  }

                  float weightC = 1.0F - (weightB + weightA);
                  int positionX = (int)((float)(this.currentState.index * 1237026075) * weightC + (weightA * (float)(620757813 * this.currentState.width) + weightB * (float)(this.currentState.flags * -1703292369)));
                  int positionY = (int)((float)(-1803453269 * this.currentState.stamp) * weightC + (weightB * (float)(-740648405 * this.currentState.count) + weightA * (float)(1435869221 * this.currentState.height)));
                  int positionZ = (int)(weightC * (float)(this.currentState.rank * 177987951) + (weightA * (float)(-1114771189 * this.currentState.depth) + weightB * (float)(this.currentState.tag * 1910509301)));
                  int volume = this.definition.widthHint * -433281831 + (int)(Math.random() * (double)(-846403507 * this.definition.rotationSpan - this.definition.widthHint * -433281831));
                  int pan = this.definition.modelGroupA * 1466831229 + (int)(Math.random() * (double)(this.definition.ambientBase * -1416374983 - this.definition.modelGroupA * 1466831229));
                  int distance = this.definition.lightA * 1428313673 + (int)(Math.random() * (double)(this.definition.lightB * 739258453 - this.definition.lightA * 1428313673));
                  int delay = this.definition.linkCountA * 1585175029;
                  if(0 != this.definition.finalValueA * -322282407) {
                     if(this.definition.linkExtra * -33933795 == 0) {
                        delay += (int)(Math.random() * (double)(1 + -322282407 * this.definition.finalValueA));
                     } else {
                        delay += (int)(Math.random() * (double)(this.definition.linkExtra * -33933795 + 1)) * (this.definition.finalValueA * -322282407 / (this.definition.linkExtra * -33933795));
                     }
                  }

                  int steps = this.definition.resultLinkA * -1122947253;
                  if(0 != -2051956333 * this.definition.resultLinkB) {
                     steps += (int)(Math.random() * (double)(-2051956333 * this.definition.resultLinkB + 1));
                  }

                  int color;
                  if(this.definition.flipped) {
                     double random = Math.random();
                     color = (int)(random * (double)(this.definition.shadeB * -239786211) + (double)(-598649521 * this.definition.shadeA)) << 16 | (int)(random * (double)(this.definition.mixedMidAlt * 1162192053) + (double)(this.definition.mixedMid * 1546494219)) << 8 | (int)(random * (double)(this.definition.mixedLow * -94981645) + (double)(1424475561 * this.definition.lowNibble)) | (int)(Math.random() * (double)(this.definition.mixedHigh * -1183193907) + (double)(-329264607 * this.definition.tintMix)) << 24;
                  } else {
                     color = (int)(Math.random() * (double)(this.definition.shadeB * -239786211) + (double)(-598649521 * this.definition.shadeA)) << 16 | (int)(Math.random() * (double)(this.definition.mixedMidAlt * 1162192053) + (double)(this.definition.mixedMid * 1546494219)) << 8 | (int)(Math.random() * (double)(this.definition.mixedLow * -94981645) + (double)(1424475561 * this.definition.lowNibble)) | (int)(Math.random() * (double)(this.definition.mixedHigh * -1183193907) + (double)(-329264607 * this.definition.tintMix)) << 24;
                  }

                  int group = this.definition.brightness * 245497695;
                  if(!renderer.supportsEffects() && !this.definition.interactive) {
                     group = -1;
                  }

                  SoundVoice spawned;
                  // reuse a pooled voice when one is free
                  if(1538151819 * AudioState.queuedCount != AudioState.activeCount * 1888986891) {
                     spawned = AudioState.voices[AudioState.activeCount * 1888986891];
                     AudioState.activeCount = -1175950173 * (1 + AudioState.activeCount * 1888986891 & 1023);
                     spawned.reset(this, positionX, positionY, positionZ, velocityX, velocityY, velocityZ, volume, pan, color, distance, delay, steps, group, this.definition.animFrameIds, this.definition.animFrameStarts);
                  } else {
                     spawned = new SoundVoice(this, positionX, positionY, positionZ, velocityX, velocityY, velocityZ, volume, pan, color, distance, delay, steps, group, this.definition.animFrameIds, this.definition.animFrameStarts);
                  }

                  // Only voices whose offset exceeds 256 get a head start; the first voice of each
                  // batch never does.
                  if(offset > 256) {
                     spawned.advance(time, offset >> 8);
                  }

                  this.activeCount += 798421337;
                  offset += step;
               }
            }
         }

         // On a mismatch the state objects swap and currentState reloads from config, keeping the
         // cached centroid.
         if(!this.currentState.isSameAsChecked(this.savedState, 1981639075)) {
            SoundState previous = this.savedState;
            this.savedState = this.currentState;
            this.currentState = previous;
            this.currentState.width = -155101203 * this.config.cost;
            this.currentState.height = this.config.lifetime * -1875017669;
            this.currentState.depth = -1847114177 * this.config.cacheKey;
            this.currentState.flags = -87029907 * this.config.count;
            this.currentState.count = 128238833 * this.config.weight;
            this.currentState.tag = 2113700003 * this.config.extraX;
            this.currentState.index = this.config.kind * -1218319959;
            this.currentState.stamp = 506835453 * this.config.alpha;
            this.currentState.rank = this.config.radius * 215088177;
            this.currentState.plane = 1 * this.savedState.plane;
            this.currentState.x = 1 * this.savedState.x;
            this.currentState.y = 1 * this.savedState.y;
         }

         AudioState.tickCount += 1795388405 * this.activeCount;
         // Explicit return inside the try; the catch only sees exceptions thrown before it.
         return;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ta.s(" + ')');
      }
   }

   /**
    * Runs the same steps as advanceSamples with no exception wrapper, taking the same four
    * arguments.
    */
   void advanceSamplesPlain(Actor2 renderer, long time, int delta, boolean spawn) {
      if(this.disabled) {
         spawn = false;
      } else if(1496026259 * AudioState.maskIndex < this.definition.priorityLevel * 1036312453) {
         spawn = false;
      } else if(91467473 * AudioState.previousTickCount > SampleRates.MASKS_HIGH[1496026259 * AudioState.maskIndex]) {
         spawn = false;
      } else if(this.stateChanged) {
         spawn = false;
      } else if(-1 != 756902285 * this.definition.offsetAmountAlt) {
         // Elapsed time drives the same once-only or repeating window, chosen by hasLinks.
         int elapsed = (int)(time - -345602944108145353L * this.startTime);
         if(!this.definition.hasLinks && elapsed > 756902285 * this.definition.offsetAmountAlt) {
            spawn = false;
         } else {
            elapsed %= this.definition.offsetAmountAlt * 756902285;
         }

         if(!this.definition.hasFlagA && elapsed < -683280329 * this.definition.offsetAmount) {
            spawn = false;
         }

         if(this.definition.hasFlagA && elapsed >= this.definition.offsetAmount * -683280329) {
            spawn = false;
         }
      }

      this.activeCount = 0;

      for(SoundVoice voice = (SoundVoice)this.activeVoices.first(-1003916178); null != voice; voice = (SoundVoice)this.activeVoices.next((byte)-98)) {
         voice.advance(time, delta);
         this.activeCount += 798421337;
      }

      if(spawn) {
         int centerX = (this.currentState.index * 1237026075 + (620757813 * this.currentState.width + -1703292369 * this.currentState.flags)) / 3;
         int centerY = (this.currentState.height * 1435869221 + -740648405 * this.currentState.count + this.currentState.stamp * -1803453269) / 3;
         int centerZ = (177987951 * this.currentState.rank + (this.currentState.tag * 1910509301 + -1114771189 * this.currentState.depth)) / 3;
         // Normal and angle ranges are recomputed on a centroid change or on first use only.
         if(32082587 * this.currentState.plane != centerX || centerY != this.currentState.x * 1388399505 || centerZ != 2992171 * this.currentState.y || !this.initialised) {
            this.currentState.plane = 2038320019 * centerX;
            this.currentState.x = centerY * 619631985;
            this.currentState.y = -877799805 * centerZ;
            int edge1X = this.currentState.flags * -1703292369 - this.currentState.width * 620757813;
            int edge1Y = this.currentState.count * -740648405 - this.currentState.height * 1435869221;
            int edge1Z = this.currentState.tag * 1910509301 - this.currentState.depth * -1114771189;
            int edge2X = this.currentState.index * 1237026075 - this.currentState.width * 620757813;
            int edge2Y = this.currentState.stamp * -1803453269 - 1435869221 * this.currentState.height;
            int edge2Z = 177987951 * this.currentState.rank - -1114771189 * this.currentState.depth;
            // face normal of the triangle
            this.dirX = -1736024671 * (edge1Y * edge2Z - edge1Z * edge2Y);
            this.dirY = (edge1Z * edge2X - edge1X * edge2Z) * 1290129451;
            this.dirZ = (edge2Y * edge1X - edge2X * edge1Y) * -1281715407;

            while(-1859336607 * this.dirX > 32767 || 115109507 * this.dirY > 32767 || -728504879 * this.dirZ > 32767 || -1859336607 * this.dirX < -32767 || 115109507 * this.dirY < -32767 || -728504879 * this.dirZ < -32767) {
               this.dirX = (-1859336607 * this.dirX >> 1) * -1736024671;
               this.dirY = (115109507 * this.dirY >> 1) * 1290129451;
               this.dirZ = -1281715407 * (-728504879 * this.dirZ >> 1);
            }

            int length = (int)Math.sqrt((-1859336607 * this.dirX * (this.dirX * -1859336607) + 115109507 * this.dirY * (this.dirY * 115109507) + -728504879 * this.dirZ * (-728504879 * this.dirZ)));
            if(length <= 0) {
               length = 1;
            }

            this.dirX = -1736024671 * (-771507809 * this.dirX / length);
            this.dirY = 1290129451 * (811929981 * this.dirY / length);
            this.dirZ = -1281715407 * (508860975 * this.dirZ / length);
            if(this.definition.scaleY > 0 || this.definition.scaleW > 0) {
               int yaw = (int)(Math.atan2((double)(-728504879 * this.dirZ), (double)(-1859336607 * this.dirX)) * 2607.5945876176133D);
               int pitch = (int)(Math.atan2((double)(115109507 * this.dirY), Math.sqrt((double)(-1859336607 * this.dirX * (this.dirX * -1859336607) + -728504879 * this.dirZ * (this.dirZ * -728504879)))) * 2607.5945876176133D);
               this.panRange = 1202322405 * (this.definition.scaleY - this.definition.scaleX);
               this.sampleIndexA = -478494937 * (yaw + this.definition.scaleX - (767543789 * this.panRange >> 1));
               this.phaseStep = (this.definition.scaleW - this.definition.scaleZ) * -1761487547;
               this.sampleIndexB = 1161908851 * (pitch + this.definition.scaleZ - (this.phaseStep * 1799452045 >> 1));
            }

            this.initialised = true;
         }

         this.sampleAccumulator += (int)((double)delta * (Math.random() * (double)(-469445489 * this.definition.animMinY - this.definition.animMinX * 880875139) + (double)(this.definition.animMinX * 880875139))) * -2143903671;
         if(1861177849 * this.sampleAccumulator > 63) {
            // The voice count is the credit divided by 64; the remainder below 64 is kept for the
            // next tick.
            int count = this.sampleAccumulator * 1861177849 >> 6;
            this.sampleAccumulator = -2143903671 * (1861177849 * this.sampleAccumulator & 63);
            int step = (delta << 8) / count;
            int offset = 0;

            for(int index = 0; index < count; ++index) {
               int velocityX;
               int velocityY;
               int velocityZ;
               if(this.definition.scaleY > 0 || this.definition.scaleW > 0) {
                  int yawIndex = this.sampleIndexA * 677691543 + (int)((double)(this.panRange * 767543789) * Math.random()) & 16383;
                  int yawSin = SineTable.SIN_TABLE[yawIndex];
                  int yawCos = SineTable.COS_TABLE[yawIndex];
                  int pitchIndex = this.sampleIndexB * -1384865093 + (int)((double)(1799452045 * this.phaseStep) * Math.random()) & 8191;
                  int pitchSin = SineTable.SIN_TABLE[pitchIndex];
                  int pitchCos = SineTable.COS_TABLE[pitchIndex];
                  int shift = 13;
                  velocityX = pitchSin * yawCos >> shift;
                  velocityY = (pitchCos << 1) * -1;
                  velocityZ = yawSin * pitchSin >> shift;
               } else {
                  velocityX = this.dirX * -1859336607;
                  velocityY = 115109507 * this.dirY;
                  velocityZ = -728504879 * this.dirZ;
               }

               // random point inside the triangle
               float weightA = (float)Math.random();
               float weightB = (float)Math.random();
               // Reflection keeps the random point inside the triangle.
               if(weightA + weightB > 1.0F) {
                  weightA = 1.0F - weightA;
                  weightB = 1.0F - weightB;
               }

               float weightC = 1.0F - (weightB + weightA);
               int positionX = (int)((float)(this.currentState.index * 1237026075) * weightC + (weightA * (float)(620757813 * this.currentState.width) + weightB * (float)(this.currentState.flags * -1703292369)));
               int positionY = (int)((float)(-1803453269 * this.currentState.stamp) * weightC + (weightB * (float)(-740648405 * this.currentState.count) + weightA * (float)(1435869221 * this.currentState.height)));
               int positionZ = (int)(weightC * (float)(this.currentState.rank * 177987951) + (weightA * (float)(-1114771189 * this.currentState.depth) + weightB * (float)(this.currentState.tag * 1910509301)));
               int volume = this.definition.widthHint * -433281831 + (int)(Math.random() * (double)(-846403507 * this.definition.rotationSpan - this.definition.widthHint * -433281831));
               int pan = this.definition.modelGroupA * 1466831229 + (int)(Math.random() * (double)(this.definition.ambientBase * -1416374983 - this.definition.modelGroupA * 1466831229));
               int distance = this.definition.lightA * 1428313673 + (int)(Math.random() * (double)(this.definition.lightB * 739258453 - this.definition.lightA * 1428313673));
               int delay = this.definition.linkCountA * 1585175029;
               if(0 != this.definition.finalValueA * -322282407) {
                  if(this.definition.linkExtra * -33933795 == 0) {
                     delay += (int)(Math.random() * (double)(1 + -322282407 * this.definition.finalValueA));
                  } else {
                     delay += (int)(Math.random() * (double)(this.definition.linkExtra * -33933795 + 1)) * (this.definition.finalValueA * -322282407 / (this.definition.linkExtra * -33933795));
                  }
               }

               int steps = this.definition.resultLinkA * -1122947253;
               if(0 != -2051956333 * this.definition.resultLinkB) {
                  steps += (int)(Math.random() * (double)(-2051956333 * this.definition.resultLinkB + 1));
               }

               int color;
               if(this.definition.flipped) {
                  double random = Math.random();
                  color = (int)(random * (double)(this.definition.shadeB * -239786211) + (double)(-598649521 * this.definition.shadeA)) << 16 | (int)(random * (double)(this.definition.mixedMidAlt * 1162192053) + (double)(this.definition.mixedMid * 1546494219)) << 8 | (int)(random * (double)(this.definition.mixedLow * -94981645) + (double)(1424475561 * this.definition.lowNibble)) | (int)(Math.random() * (double)(this.definition.mixedHigh * -1183193907) + (double)(-329264607 * this.definition.tintMix)) << 24;
               } else {
                  color = (int)(Math.random() * (double)(this.definition.shadeB * -239786211) + (double)(-598649521 * this.definition.shadeA)) << 16 | (int)(Math.random() * (double)(this.definition.mixedMidAlt * 1162192053) + (double)(this.definition.mixedMid * 1546494219)) << 8 | (int)(Math.random() * (double)(this.definition.mixedLow * -94981645) + (double)(1424475561 * this.definition.lowNibble)) | (int)(Math.random() * (double)(this.definition.mixedHigh * -1183193907) + (double)(-329264607 * this.definition.tintMix)) << 24;
               }

               int group = this.definition.brightness * 245497695;
               if(!renderer.supportsEffects() && !this.definition.interactive) {
                  group = -1;
               }

               SoundVoice spawned;
               // reuse a pooled voice when one is free
               if(1538151819 * AudioState.queuedCount != AudioState.activeCount * 1888986891) {
                  spawned = AudioState.voices[AudioState.activeCount * 1888986891];
                  AudioState.activeCount = -1175950173 * (1 + AudioState.activeCount * 1888986891 & 1023);
                  spawned.reset(this, positionX, positionY, positionZ, velocityX, velocityY, velocityZ, volume, pan, color, distance, delay, steps, group, this.definition.animFrameIds, this.definition.animFrameStarts);
               } else {
                  spawned = new SoundVoice(this, positionX, positionY, positionZ, velocityX, velocityY, velocityZ, volume, pan, color, distance, delay, steps, group, this.definition.animFrameIds, this.definition.animFrameStarts);
               }

               if(offset > 256) {
                  spawned.advance(time, offset >> 8);
               }

               this.activeCount += 798421337;
               offset += step;
            }
         }
      }

      // Swaps the state objects on a mismatch and reloads currentState from config, carrying the
      // cached centroid across.
      if(!this.currentState.isSameAsChecked(this.savedState, 1749123194)) {
         SoundState previous = this.savedState;
         this.savedState = this.currentState;
         this.currentState = previous;
         this.currentState.width = -155101203 * this.config.cost;
         this.currentState.height = this.config.lifetime * -1875017669;
         this.currentState.depth = -1847114177 * this.config.cacheKey;
         this.currentState.flags = -87029907 * this.config.count;
         this.currentState.count = 128238833 * this.config.weight;
         this.currentState.tag = 2113700003 * this.config.extraX;
         this.currentState.index = this.config.kind * -1218319959;
         this.currentState.stamp = 506835453 * this.config.alpha;
         this.currentState.rank = this.config.radius * 215088177;
         this.currentState.plane = 1 * this.savedState.plane;
         this.currentState.x = 1 * this.savedState.x;
         this.currentState.y = 1 * this.savedState.y;
      }

      // Adds this tick's voice count to the global total.
      AudioState.tickCount += 1795388405 * this.activeCount;
   }

   /**
    * Hands each listed voice to its process step with the context, renderer and time, without the
    * exception wrapper.
    */
   void processVoices(Context context, Actor2 renderer, long time) {

      for(SoundVoice voice = (SoundVoice)this.activeVoices.first(-1364690428); null != voice; voice = (SoundVoice)this.activeVoices.next((byte)-55)) {
         voice.process(context, renderer, time);
      }

   }

   /**
    * Reads one stored value for the object operand at the seed index and pushes it on the stack
    * that matches its type: ints on indices, longs on longValues, strings on values.
    */
   static final void runScriptCommand(ScriptState state, byte unused) {
      try {
         Buffer operand = (Buffer)state.sink.objectOperands[state.seed * 1311857793];
         // A sortKeys entry of 0 picks the lookup map and any other value picks the reverse map,
         // both keyed by the operand's owner.
         RecordAccess records = (RecordAccess)(0 == state.sortKeys[state.seed * 1311857793]?state.lookup.get(operand.owner):state.reverse.get(operand.owner));
         ValueType type = operand.getValueType((byte)97);
         if(type == ValueType.INTEGER_TYPE) {
            // Integer values go through getEntryFlags and are pushed onto the int stack.
            state.indices[1560878347 * (state.size -= 1045117277) - 1] = records.getEntryFlags(operand, (short)574);
         } else if(type == ValueType.LONG_TYPE) {
            // Long values are pushed onto the separate long stack, which keeps its own head index.
            state.longValues[-2130852833 * (state.head += 1279309791) - 1] = records.loadLong(operand, 1577475011);
         } else {
            if(type != ValueType.STRING_TYPE) {
               // Any type other than int, long or string is rejected with a bare RuntimeException,
               // which the outer catch then rewraps.
               throw new RuntimeException();
            }

            try {
               String value = (String)records.loadObject(operand, (byte)-58);
               if(null == value) {
                  // A null string is pushed as the four-letter text null, so the string stack
                  // never receives a null entry.
                  value = "null";
               }

               state.values[217504151 * (state.cursor += 156841511) - 1] = value;
            } catch (Exception exception) {
               // Checked exceptions from loadObject are turned into RuntimeException so the outer
               // catch rewraps them with the call tag.
               throw new RuntimeException(exception);
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ta.h(" + ')');
      }
   }

   /**
    * Pops two ints, the first pushed being the lower slot, and pushes the result of
    * AudioResampler.getArchiveValue.
    */
   static final void executeIntCall(ScriptState state, int unused) {
      try {
         // Both operands are read from the two slots just above the lowered stack size, so first
         // is the deeper one and second the top.
         state.size -= -2090234554;
         int first = state.indices[1560878347 * state.size + 0];
         int second = state.indices[1560878347 * state.size + 1];
         // The result lands in the slot first came from, so the stack ends one entry shorter than
         // before the call.
         state.indices[1560878347 * (state.size -= 1045117277) - 1] = AudioResampler.getArchiveValue(first, second, false, 1076109096);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ta.uw(" + ')');
      }
   }

   /**
    * Pops a record id and a slot index, first pushed being the id, and pushes the int stored at
    * that slot of the loaded record's values.
    */
   static final void executeArrayLoad(ScriptState state, byte unused) {
      try {
         state.size -= -2090234554;
         int id = state.indices[1560878347 * state.size + 0];
         int slot = state.indices[1560878347 * state.size + 1];
         // A slot outside the values array throws ArrayIndexOutOfBoundsException, which is a
         // RuntimeException and so is rewrapped by the catch below.
         state.indices[1560878347 * (state.size -= 1045117277) - 1] = ClientData.recordLoader.get(id, -1317233857).values[slot];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ta.aer(" + ')');
      }
   }
}
