/*
 * Paces frames against the performance counter from jaclib's QueryPerformanceCounter, keeping
 * startTime as the target and adjustedTime as the running time. Each getWaitTime variant samples
 * the counter and adds the averaged interval to adjustedTime. It then returns the remaining gap to
 * the target in milliseconds, or 0 once the target is reached. Each advance variant moves the
 * target on by the caller's interval, stepping at most ten times when behind, and reset clears the
 * sampling baseline. Fields are stored multiplied and are combined through fixed multipliers, so
 * compare the multiplied forms when editing any expression.
 */
package unnamed;

import jaclib.nanotime.QueryPerformanceCounter;

public class NanoFrameTimer extends PacedTimerBase {
   long adjustedTime;
   long startTime;
   long lastNanoTime;
   long[] sampleHistory;
   int sampleIndex;
   int sampleCount;

   @Override
long getWaitTime() {
      // Every call takes a new sample, so calling a wait variant twice per frame adds the mean to
      // adjustedTime twice. The gap is divided by 1,000,000: a gap of 2,500,000 ns returns 2, and
      // a gap of zero or less returns 0.
      adjustedTime += computeAverageIntervalGuarded((short) -10107) * -4499785002835993241L;
      if (-1817993048161800737L * startTime > 952396990998261335L * adjustedTime) {
         return (long)((startTime * -1817993048161800737L - 952396990998261335L * adjustedTime) / 1000000L);
      } else {
         return 0L;
      }
   }

   @Override
   void resetTiming(int guard) {
      try {
         // Clearing the baseline makes the next delta be measured against zero; that delta is kept
         // only if it lies inside the ±5,000,000,000 window.
         this.lastNanoTime = 0L;
         // adjustedTime moves only when startTime compares ahead of it, by an amount built from
         // startTime and its own current value.
         if (-1817993048161800737L * this.startTime > this.adjustedTime * 952396990998261335L) {
            this.adjustedTime += this.startTime * -1832904014942128199L - 1L * this.adjustedTime;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aeq.i(").append(')').toString());
      }
   }

   @Override
long getWaitTimeChecked(int guard) {
      try {
         // Same computation as getWaitTime, with exceptions wrapped under this method's tag.
         adjustedTime += computeAverageIntervalGuarded((short) -2184) * -4499785002835993241L;
         if (-1817993048161800737L * startTime > 952396990998261335L * adjustedTime) {
            return (long)((startTime * -1817993048161800737L - 952396990998261335L * adjustedTime) / 1000000L);
         } else {
            return 0L;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aeq.q(").append(')').toString());
      }
   }

   // Moves the target time forward by the interval; returns how many intervals were stepped.
   @Override
int advance(long interval) {
      try {
         // Ahead branch: lastNanoTime and adjustedTime are shifted by amounts built from both
         // fields, then the target moves one interval and 1 is returned.
         if (-1817993048161800737L * startTime > 952396990998261335L * adjustedTime) {
            lastNanoTime += -136108069940179433L * startTime - 1400650121201384527L * adjustedTime;
            adjustedTime += -1832904014942128199L * startTime - adjustedTime * 1L;
            startTime += interval * -8955717912635617761L;
            return 1;
         } else {
            int steps = 0;

            // Behind branch: the do-while always steps at least once. For example, a target
            // trailing by 2.5 intervals steps three times and returns 3.
            do {
               steps++;
               startTime += -8955717912635617761L * interval;
            } while (steps < 10 && startTime * -1817993048161800737L < 952396990998261335L * adjustedTime);

            // If the target is still behind after ten steps, it is rebuilt from adjustedTime
            // instead of replaying the backlog, which bounds catch-up to ten intervals per call.
            if (-1817993048161800737L * startTime < 952396990998261335L * adjustedTime) {
               startTime = adjustedTime * 8558498422251462281L;
            }

            return steps;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aeq.f(").append(')').toString());
      }
   }

   @Override
int advanceStepsBase(long interval) {
      if (-1817993048161800737L * startTime > 952396990998261335L * adjustedTime) {
         lastNanoTime += -136108069940179433L * startTime - 1400650121201384527L * adjustedTime;
         adjustedTime += -1832904014942128199L * startTime - adjustedTime * 1L;
         startTime += interval * -8955717912635617761L;
         return 1;
      } else {
         int steps = 0;

         do {
            steps++;
            startTime += -8955717912635617761L * interval;
         } while (steps < 10 && startTime * -1817993048161800737L < 952396990998261335L * adjustedTime);

         if (-1817993048161800737L * startTime < 952396990998261335L * adjustedTime) {
            startTime = adjustedTime * 8558498422251462281L;
         }

         return steps;
      }
   }

   // Records the time since the last call in a ring of 10 samples and returns their mean.
   long computeAverageIntervalGuarded(short guard) {
      try {
         long nanoTime = QueryPerformanceCounter.nanoTime();
         // The baseline is replaced on every call, even when the delta is rejected, so a single
         // out-of-window reading does not poison the next one.
         long delta = nanoTime - this.lastNanoTime * -5202418699612322951L;
         this.lastNanoTime = 1430599306313594569L * nanoTime;
         // Deltas at or beyond ±5,000,000,000 ns, such as the first one after a zeroed baseline,
         // are not stored.
         if (delta > -5000000000L && delta < 5000000000L) {
            sampleHistory[sampleIndex * -804736565] = delta;
            // The write index wraps modulo 10, so the eleventh stored delta overwrites the first.
            sampleIndex = 1621093347 * ((1 + -804736565 * sampleIndex) % 10);
            if (62683793 * sampleCount < 1) {
               sampleCount += 1313244785;
            }
         }

         long total = 0L;

         // Walks backwards from the slot before the write index; adding 10 before % 10 keeps the
         // index non-negative, so index 0 with i = 1 reads slot 9.
         for (int i = 1; i <= 62683793 * sampleCount; i++) {
            total += sampleHistory[(10 + (-804736565 * sampleIndex - i)) % 10];
         }

         // Integer division truncates toward zero, dropping any fractional nanosecond of the mean.
         return total / (long)(62683793 * sampleCount);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aeq.o(").append(')').toString());
      }
   }

   @Override
void reset() {
      lastNanoTime = 0L;
      if (-1817993048161800737L * startTime > adjustedTime * 952396990998261335L) {
         adjustedTime += startTime * -1832904014942128199L - 1L * adjustedTime;
      }
   }

   @Override
long getWaitTimeAlt() {
      // Same as getWaitTime, including taking a fresh sample.
      adjustedTime += computeAverageIntervalGuarded((short) -22081) * -4499785002835993241L;
      if (-1817993048161800737L * startTime > 952396990998261335L * adjustedTime) {
         return (long)((startTime * -1817993048161800737L - 952396990998261335L * adjustedTime) / 1000000L);
      } else {
         return 0L;
      }
   }

   NanoFrameTimer() {
      try {
         adjustedTime = 0L;
         startTime = 0L;
         lastNanoTime = 0L;
         sampleHistory = new long[10];
         sampleIndex = 0;
         // The history starts zeroed, so slots not yet written add 0 to the sum.
         sampleCount = 1313244785;
         // Both fields are seeded from one counter reading; a reading that yields zero through
         // getAdjustedTime's multiplier fails construction via the wrapped RuntimeException.
         startTime = (adjustedTime = QueryPerformanceCounter.nanoTime() * -4499785002835993241L) * 8558498422251462281L;
         if (0L == adjustedTime * 952396990998261335L) {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aeq.<init>(").append(')').toString());
      }
   }

   @Override
int advanceSteps(long interval) {
      // Same stepping as advance, without exception wrapping.
      if (-1817993048161800737L * startTime > 952396990998261335L * adjustedTime) {
         lastNanoTime += -136108069940179433L * startTime - 1400650121201384527L * adjustedTime;
         adjustedTime += -1832904014942128199L * startTime - adjustedTime * 1L;
         startTime += interval * -8955717912635617761L;
         return 1;
      } else {
         int steps = 0;

         do {
            steps++;
            startTime += -8955717912635617761L * interval;
         } while (steps < 10 && startTime * -1817993048161800737L < 952396990998261335L * adjustedTime);

         if (-1817993048161800737L * startTime < 952396990998261335L * adjustedTime) {
            startTime = adjustedTime * 8558498422251462281L;
         }

         return steps;
      }
   }

   @Override
int advanceStepsAlt(long interval) {
      // Same stepping as advance, without exception wrapping.
      if (-1817993048161800737L * startTime > 952396990998261335L * adjustedTime) {
         lastNanoTime += -136108069940179433L * startTime - 1400650121201384527L * adjustedTime;
         adjustedTime += -1832904014942128199L * startTime - adjustedTime * 1L;
         startTime += interval * -8955717912635617761L;
         return 1;
      } else {
         int steps = 0;

         do {
            steps++;
            startTime += -8955717912635617761L * interval;
         } while (steps < 10 && startTime * -1817993048161800737L < 952396990998261335L * adjustedTime);

         if (-1817993048161800737L * startTime < 952396990998261335L * adjustedTime) {
            startTime = adjustedTime * 8558498422251462281L;
         }

         return steps;
      }
   }

   @Override
long getAdjustedTime(int guard) {
      try {
         // Returns adjustedTime through the same multiplier every comparison in this class applies
         // to it.
         return 952396990998261335L * adjustedTime;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aeq.c(").append(')').toString());
      }
   }

   @Override
long getAdjustedTimeAlt() {
      return 952396990998261335L * adjustedTime;
   }

   /**
    * Same sampling as computeAverageIntervalGuarded, unwrapped; both share the baseline and
    * history, so calling both in one frame records a second, shorter interval.
    */
   long computeAverageInterval() {
      long nanoTime = QueryPerformanceCounter.nanoTime();
      long delta = nanoTime - this.lastNanoTime * -5202418699612322951L;
      this.lastNanoTime = 1430599306313594569L * nanoTime;
      if (delta > -5000000000L && delta < 5000000000L) {
         sampleHistory[sampleIndex * -804736565] = delta;
         sampleIndex = 1621093347 * ((1 + -804736565 * sampleIndex) % 10);
         if (62683793 * sampleCount < 1) {
            sampleCount += 1313244785;
         }
      }

      long total = 0L;

      for (int i = 1; i <= 62683793 * sampleCount; i++) {
         total += sampleHistory[(10 + (-804736565 * sampleIndex - i)) % 10];
      }

      return total / (long)(62683793 * sampleCount);
   }
}
