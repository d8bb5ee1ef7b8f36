/*
 * Paces frames against System.nanoTime, keeping startTime as the target and adjustedTime as the
 * running time. The wait variants add the mean of the recent intervals to adjustedTime, then
 * return the remaining milliseconds to the target, or 0. The advance variants move the target on
 * by one interval, or step it up to ten times when behind and then rebuild it from adjustedTime.
 * Fields are stored multiplied and combined through fixed multipliers, so compare the multiplied
 * forms when editing any expression.
 */
package unnamed;

public class SystemFrameTimer extends PacedTimerBase {
   long adjustedTime;
   long startTime;
   long lastNanoTime;
   long[] sampleHistory;
   int sampleIndex;
   int sampleCount;
   public static SharedResource sharedInstance;

   // Records the time since the last call in a ring of 10 samples and returns their mean.
   long computeAverageInterval() {
      long nanoTime = System.nanoTime();
      // The baseline is replaced on every call, even when the delta is rejected.
      long deltaTime = nanoTime - this.lastNanoTime * 1013182511918863267L;
      this.lastNanoTime = -472362728380106741L * nanoTime;
      // Deltas at or beyond ±5,000,000,000 ns are not stored, which skips the first delta measured
      // after the baseline is zeroed.
      if (deltaTime > -5000000000L && deltaTime < 5000000000L) {
         sampleHistory[sampleIndex * -1283992037] = deltaTime;
         // The write index wraps modulo 10, so the eleventh stored delta overwrites the first.
         sampleIndex = (-1283992037 * sampleIndex + 1) % 10 * -1640819693;
         if (-1427115933 * sampleCount < 1) {
            sampleCount -= 1448472245;
         }
      }

      long totalSamples = 0L;

      // Walks backwards from the slot before the write index; the + 10 keeps the modulo
      // non-negative, so index 0 with i = 1 reads slot 9.
      for (int i = 1; i <= -1427115933 * sampleCount; i++) {
         totalSamples += sampleHistory[(10 + (sampleIndex * -1283992037 - i)) % 10];
      }

      // Integer division truncates toward zero.
      return totalSamples / (long)(sampleCount * -1427115933);
   }

   @Override
long getWaitTimeAlt() {
      // Each call takes a new sample, so two calls in one frame add the mean twice. The gap
      // divided by 1,000,000 turns 3,999,999 ns into 3.
      adjustedTime += computeAverageIntervalGuarded((byte) 0) * 7260327177933458839L;
      if (startTime * 3063955207674514361L > adjustedTime * 7814709266951750183L) {
         return (long)((startTime * 3063955207674514361L - adjustedTime * 7814709266951750183L) / 1000000L);
      } else {
         return 0L;
      }
   }

   SystemFrameTimer() {
      try {
         this.adjustedTime = 0L;
         this.startTime = 0L;
         this.lastNanoTime = 0L;
         this.sampleHistory = new long[10];
         this.sampleIndex = 0;
         this.sampleCount = -1448472245;
         // The two fields come from separate System.nanoTime readings, and unlike the
         // performance-counter timer, no zero reading is rejected here.
         this.adjustedTime = System.nanoTime() * 7260327177933458839L;
         this.startTime = System.nanoTime() * 644030842896042633L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aem.<init>(").append(')').toString());
      }
   }

   // Moves the target time forward by the interval; returns how many intervals were stepped.
   @Override
int advance(long interval) {
      try {
         // Ahead branch: lastNanoTime and adjustedTime are shifted by amounts built from both
         // fields, then the target moves one interval and 1 is returned.
         if (3063955207674514361L * startTime > adjustedTime * 7814709266951750183L) {
            lastNanoTime += startTime * 3206437965712521459L - adjustedTime * -3166606323426123859L;
            adjustedTime += startTime * 5118254418355425055L - adjustedTime * 1L;
            startTime += interval * 644030842896042633L;
            return 1;
         } else {
            int steps = 0;

            // Behind branch: the do-while steps at least once. For example, a target trailing by
            // 0.2 intervals steps once and returns 1.
            do {
               steps++;
               startTime += interval * 644030842896042633L;
            } while (steps < 10 && 3063955207674514361L * startTime < 7814709266951750183L * adjustedTime);

            // If the target is still behind after ten steps, it is rebuilt from adjustedTime,
            // capping catch-up at ten intervals per call.
            if (3063955207674514361L * startTime < 7814709266951750183L * adjustedTime) {
               startTime = adjustedTime * 6741673814105566431L;
            }

            return steps;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aem.f(").append(')').toString());
      }
   }

   @Override
long getAdjustedTime(int guard) {
      try {
         // Returns adjustedTime through the multiplier every comparison in this class applies to
         // it.
         return 7814709266951750183L * adjustedTime;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aem.c(").append(')').toString());
      }
   }

   /**
    * Same sampling as computeAverageInterval, with wrapping; both share the baseline and history.
    */
   long computeAverageIntervalGuarded(byte guard) {
      try {
         long nanoTime = System.nanoTime();
         long delta = nanoTime - this.lastNanoTime * 1013182511918863267L;
         this.lastNanoTime = -472362728380106741L * nanoTime;
         if (delta > -5000000000L && delta < 5000000000L) {
            sampleHistory[sampleIndex * -1283992037] = delta;
            sampleIndex = (-1283992037 * sampleIndex + 1) % 10 * -1640819693;
            if (-1427115933 * sampleCount < 1) {
               sampleCount -= 1448472245;
            }
         }

         long total = 0L;

         for (int i = 1; i <= -1427115933 * sampleCount; i++) {
            total += sampleHistory[(10 + (sampleIndex * -1283992037 - i)) % 10];
         }

         return total / (long)(sampleCount * -1427115933);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aem.o(").append(')').toString());
      }
   }

   @Override
void reset() {
      // After the baseline is zeroed, the next delta is measured against zero and is kept only if
      // it falls inside the ±5,000,000,000 window.
      lastNanoTime = 0L;
      // adjustedTime moves only when startTime compares ahead of it, by an amount built from both
      // fields.
      if (3063955207674514361L * startTime > 7814709266951750183L * adjustedTime) {
         adjustedTime += 5118254418355425055L * startTime - 1L * adjustedTime;
      }
   }

   @Override
long getWaitTime() {
      // Same computation as getWaitTimeAlt.
      adjustedTime += computeAverageIntervalGuarded((byte) 0) * 7260327177933458839L;
      if (startTime * 3063955207674514361L > adjustedTime * 7814709266951750183L) {
         return (long)((startTime * 3063955207674514361L - adjustedTime * 7814709266951750183L) / 1000000L);
      } else {
         return 0L;
      }
   }

   @Override
long getWaitTimeChecked(int guard) {
      try {
         // Same as getWaitTime, with exceptions wrapped under this method's tag.
         adjustedTime += computeAverageIntervalGuarded((byte) 0) * 7260327177933458839L;
         if (startTime * 3063955207674514361L > adjustedTime * 7814709266951750183L) {
            return (long)((startTime * 3063955207674514361L - adjustedTime * 7814709266951750183L) / 1000000L);
         } else {
            return 0L;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aem.q(").append(')').toString());
      }
   }

   @Override
int advanceSteps(long interval) {
      // Same stepping as advance, without exception wrapping.
      if (3063955207674514361L * startTime > adjustedTime * 7814709266951750183L) {
         lastNanoTime += startTime * 3206437965712521459L - adjustedTime * -3166606323426123859L;
         adjustedTime += startTime * 5118254418355425055L - adjustedTime * 1L;
         startTime += interval * 644030842896042633L;
         return 1;
      } else {
         int steps = 0;

         do {
            steps++;
            startTime += interval * 644030842896042633L;
         } while (steps < 10 && 3063955207674514361L * startTime < 7814709266951750183L * adjustedTime);

         if (3063955207674514361L * startTime < 7814709266951750183L * adjustedTime) {
            startTime = adjustedTime * 6741673814105566431L;
         }

         return steps;
      }
   }

   @Override
int advanceStepsAlt(long interval) {
      // Same stepping as advance, without exception wrapping.
      if (3063955207674514361L * startTime > adjustedTime * 7814709266951750183L) {
         lastNanoTime += startTime * 3206437965712521459L - adjustedTime * -3166606323426123859L;
         adjustedTime += startTime * 5118254418355425055L - adjustedTime * 1L;
         startTime += interval * 644030842896042633L;
         return 1;
      } else {
         int steps = 0;

         do {
            steps++;
            startTime += interval * 644030842896042633L;
         } while (steps < 10 && 3063955207674514361L * startTime < 7814709266951750183L * adjustedTime);

         if (3063955207674514361L * startTime < 7814709266951750183L * adjustedTime) {
            startTime = adjustedTime * 6741673814105566431L;
         }

         return steps;
      }
   }

   @Override
int advanceStepsBase(long interval) {
      // Same stepping as advance, without exception wrapping.
      if (3063955207674514361L * startTime > adjustedTime * 7814709266951750183L) {
         lastNanoTime += startTime * 3206437965712521459L - adjustedTime * -3166606323426123859L;
         adjustedTime += startTime * 5118254418355425055L - adjustedTime * 1L;
         startTime += interval * 644030842896042633L;
         return 1;
      } else {
         int steps = 0;

         do {
            steps++;
            startTime += interval * 644030842896042633L;
         } while (steps < 10 && 3063955207674514361L * startTime < 7814709266951750183L * adjustedTime);

         if (3063955207674514361L * startTime < 7814709266951750183L * adjustedTime) {
            startTime = adjustedTime * 6741673814105566431L;
         }

         return steps;
      }
   }

   @Override
long getAdjustedTimeAlt() {
      return 7814709266951750183L * adjustedTime;
   }

   @Override
   void resetTiming(int guard) {
      try {
         // Same as reset, with exceptions wrapped under this method's tag.
         this.lastNanoTime = 0L;
         if (3063955207674514361L * this.startTime > 7814709266951750183L * this.adjustedTime) {
            this.adjustedTime += 5118254418355425055L * this.startTime - 1L * this.adjustedTime;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aem.i(").append(')').toString());
      }
   }
}
