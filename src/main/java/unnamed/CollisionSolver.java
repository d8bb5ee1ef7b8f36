/*
 * Static helpers: a per-axis step that drives a Vector3 position toward a target with braking and
 * speed limits, table lookups, counter-driven release of ColourUtils palettes, a grid search, and
 * script handlers that read and write ScriptState int slots. None of the methods touches the
 * instance fields or shares state with another method. Each rethrows any RuntimeException through
 * ErrorWrapper.wrap with a short label.
 */
package unnamed;

public class CollisionSolver {
   int minIndex;
   int maxIndex;
   boolean dirty;
   int cursor;
   boolean enabled;

   CollisionSolver() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "k.<init>(" + ')');
      }
   }

   /**
    * Builds a new array on every call, holding ZERO, ONE and TWO in that order.
    */
   public static Tier[] getModes(int dummy) {
      try {
         return new Tier[]{Tier.ZERO, Tier.ONE, Tier.TWO};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "k.p(" + ')');
      }
   }

   /**
    * Returns the first entry, in TextKey.getModes order, whose id times a fixed constant equals
    * code, so code must be given in that scaled form. Returns null when nothing matches or the
    * array is empty.
    */
   static Category findByCode(int code, int dummy) {
      try {
         Category[] entries = TextKey.getModes(290471980);

         for(int i = 0; i < entries.length; ++i) {
            Category entry = entries[i];
            if(code == 1881341049 * entry.id) {
               return entry;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "k.s(" + ')');
      }
   }

   /**
    * Each flag subtracts a fixed step from its own ColourUtils counter. The matching palette is
    * dropped only once that scaled counter reads zero, and both flags may be set in one call.
    */
   public static void resetFlags(boolean primary, boolean secondary, byte dummy) {
      try {
         if(primary) {
            ColourUtils.tickA -= 615377777;
            if(0 == -1147964015 * ColourUtils.tickA) {
               ColourUtils.gammaPalette = null;
            }
         }

         if(secondary) {
            ColourUtils.tickB -= 746227757;
            if(0 == ColourUtils.tickB * 329320357) {
               ColourUtils.palette = null;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "k.s(" + ')');
      }
   }

   static final void renderTile(ScriptState state, byte dummy) {
      try {
         // The id's upper bits pick the sector while the whole id goes to findEntity; for example,
         // id 0x00030005 gives sector 3.
         int id = state.indices[(state.size -= -1045117277) * 1560878347];
         AbstractCacheLoader.handleWidget(ModeCode.findEntity(id, (byte)7), ScriptOpHandler.sectors[id >> 16], state, 81575285);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "k.cv(" + ')');
      }
   }

   /**
    * If position already equals target, nothing changes, not even velocity.
    */
   public static void moveAndSlide(float delta, Vector3 position, Vector3 target, Vector3 velocity, Vector3 acceleration, Vector3 maxVelocity, float rampDistance, float rampFactor, float maxDistance, float snapThreshold, int dummy) {
      try {
         if(target.equalTo(position)) {
            return;
         }

         Vector3 offset = Vector3.difference(target, position);
         float distance = offset.length();
         if(rampDistance > 0.0F) {
            acceleration = Vector3.obtainCopy(acceleration);
            // The scale is rampFactor times distance over rampDistance, so the push weakens as the
            // target nears; for example, 2 * 5 / 10 = 1.
            acceleration.scale(rampFactor * (distance / rampDistance));
         }

         // Otherwise the step snaps onto target with zero velocity: on infinite x acceleration, a
         // NaN position.x, or a target beyond maxDistance. A NaN distance still passes here,
         // because comparisons with NaN are false.
         if(Float.POSITIVE_INFINITY != acceleration.x && !Float.isNaN(position.x) && !(distance > maxDistance)) {
            Vector3 absVelocity = Vector3.obtainCopy(velocity);
            absVelocity.abs();
            // distance needed to brake from the current speed, per axis
            Vector3 brakeDistance = Vector3.componentProduct(absVelocity, Vector3.quotientOf(absVelocity, acceleration));
            // Halving gives v*v/(2a); for example, speed 4 with acceleration 2 needs 4 * 2 * 0.5 =
            // 4 units to stop.
            brakeDistance.scale(0.5F);
            Vector3 newVelocity = Vector3.obtainCopy(velocity);
            Vector3 absOffset = Vector3.obtainCopy(offset);
            absOffset.abs();
            // Per axis, when the target is closer than the stopping distance, speed drops toward
            // zero and is clamped there. Otherwise, below maxVelocity, it grows toward the target
            // and is clamped to plus or minus maxVelocity, and at the limit it is left alone. With
            // speed 4, acceleration 2, offset 3 and delta 0.5, x brakes from 4 to 3.
            if(brakeDistance.x > absOffset.x) {
               if(offset.x < 0.0F) {
                  newVelocity.x += acceleration.x * delta;
                  if(newVelocity.x > 0.0F) {
                     newVelocity.x = 0.0F;
                  }
               } else {
                  newVelocity.x -= delta * acceleration.x;
                  if(newVelocity.x < 0.0F) {
                     newVelocity.x = 0.0F;
                  }
               }
            } else if(absVelocity.x < maxVelocity.x) {
               if(offset.x < 0.0F) {
                  newVelocity.x -= delta * acceleration.x;
                  if(newVelocity.x < -maxVelocity.x) {
                     newVelocity.x = -maxVelocity.x;
                  }
               } else {
                  newVelocity.x += delta * acceleration.x;
                  if(newVelocity.x > maxVelocity.x) {
                     newVelocity.x = maxVelocity.x;
                  }
               }
            }

            if(brakeDistance.y > absOffset.y) {
               if(offset.y < 0.0F) {
                  newVelocity.y += acceleration.y * delta;
                  if(newVelocity.y > 0.0F) {
                     newVelocity.y = 0.0F;
                  }
               } else {
                  newVelocity.y -= acceleration.y * delta;
                  if(newVelocity.y < 0.0F) {
                     newVelocity.y = 0.0F;
                  }
               }
            } else if(absVelocity.y < maxVelocity.y) {
               if(offset.y < 0.0F) {
                  newVelocity.y -= delta * acceleration.y;
                  if(newVelocity.y < -maxVelocity.y) {
                     newVelocity.y = -maxVelocity.y;
                  }
               } else {
                  newVelocity.y += delta * acceleration.y;
                  if(newVelocity.y > maxVelocity.y) {
                     newVelocity.y = maxVelocity.y;
                  }
               }
            }

            if(brakeDistance.z > absOffset.z) {
               if(offset.z < 0.0F) {
                  newVelocity.z += acceleration.z * delta;
                  if(newVelocity.z > 0.0F) {
                     newVelocity.z = 0.0F;
                  }
               } else {
                  newVelocity.z -= delta * acceleration.z;
                  if(newVelocity.z < 0.0F) {
                     newVelocity.z = 0.0F;
                  }
               }
            } else if(absVelocity.z < maxVelocity.z) {
               if(offset.z < 0.0F) {
                  newVelocity.z -= delta * acceleration.z;
                  if(newVelocity.z < -maxVelocity.z) {
                     newVelocity.z = -maxVelocity.z;
                  }
               } else {
                  newVelocity.z += delta * acceleration.z;
                  if(newVelocity.z > maxVelocity.z) {
                     newVelocity.z = maxVelocity.z;
                  }
               }
            }

            velocity.lerp(newVelocity, 0.8F);
            // Snaps only when both distance and blended speed are under snapThreshold. Otherwise
            // position moves by velocity times delta, which can step past target.
            if(distance < snapThreshold && velocity.length() < snapThreshold) {
               position.assign(target);
               velocity.zero();
            } else {
               position.add(Vector3.scaled(velocity, delta));
            }

            absVelocity.release();
            newVelocity.release();
            absOffset.release();
         } else {
            position.assign(target);
            velocity.zero();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "k.p(" + ')');
      }
   }

   /**
    * A null filter gives false without any call. Otherwise matchesChecked gets the client
    * statuses, the scaled update count and Config.keyboard.
    */
   static boolean isActive(Matcher filter, BaseEvent event, byte dummy) {
      try {
         return null != filter && filter.matchesChecked(event, client.statuses, -1929750769 * client.updateCount, Config.keyboard, (byte)-22);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "k.f(" + ')');
      }
   }

   /**
    * Scans the inclusive rectangle and returns true at the first cell holding value with a level
    * of 1 or less. A min above its max gives false, and out-of-range bounds throw into the catch.
    */
   static final boolean hasVisibleValue(int[][] values, int[][] levels, int value, int minX, int minY, int maxX, int maxY, int dummy) {
      try {
         for(int x = minX; x <= maxX; ++x) {
            for(int y = minY; y <= maxY; ++y) {
               if(value == values[x][y] && levels[x][y] <= 1) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "k.jl(" + ')');
      }
   }

   static final void queryAvailability(ScriptState state, byte dummy) {
      try {
         // The read and the write use opposite adjustments of state.size, and the result lands one
         // below the scaled size. The result is 3 when the renderer is unavailable, otherwise the
         // preference state for id.
         int id = state.indices[(state.size -= -1045117277) * 1560878347];
         if(!Config.renderer.isAvailable()) {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 3;
         } else {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.availability.stateOf(id, (byte) 8);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "k.atx(" + ')');
      }
   }
}
