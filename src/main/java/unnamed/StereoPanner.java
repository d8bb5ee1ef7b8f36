/*
 * StereoPanner turns a PathFollower's position relative to the owner's last position into a pair
 * of channel gains written to out[0] and out[1]. Volume falls off linearly between the follower's
 * inner and outer distances. Pan comes from the source bearing relative to a yaw, widened with
 * distance, and becomes gains with equal-power square-root curves. The two listener methods run
 * the same computation; applyFloatsWithMode also wraps RuntimeExceptions. The static helpers
 * dispatch a widget script op, build a fresh ModeType array, and draw a frame's sprite clipped to
 * its bounds.
 */
package unnamed;

class StereoPanner implements Listener2 {
   static String  label;
   /**
    * Supplies the listening position via getLastPosition; the offset is follower route minus this
    * position.
    */
   final EffectManager   owner;

   StereoPanner(EffectManager owner) {
      this.owner = owner;
   }

   @Override
   public void applyFloatsWithMode(Object source, float[] out, Object[] args, byte mode) {
      try {
         PathFollower follower =  (PathFollower)source;
         Vector3 route = follower.getRoute(99151993);
         float speed = follower.getSpeed((byte)111);
         float maxDistance = follower.getDistance((short)4095);
         // out must hold at least two elements, since both channels are written.
         Vector3 offset = Vector3.difference(route, this.owner.getLastPosition(-156631432));
         float volume = 0.0F;
         float distance = offset.length();
         if (distance >= maxDistance) {
            volume = 0.0F;
         }

         // Inside the inner radius the volume is full. Beyond it, it drops linearly to the outer
         // radius and is clamped to [0, 1]. For example, inner 100, outer 500 and distance 300
         // give 1 - 200/400 = 0.5.
         if (distance <= speed) {
            volume = 1.0F;
         } else {
            float falloff = 1.0F - (distance - speed) * (1.0F / (maxDistance - speed));
            if (falloff < 0.0D || falloff > 1.0D) {
               falloff = Math.min(Math.max(falloff, 0.0F), 1.0F);
            }

            volume = falloff;
         }

         // pan position in [0, 16384], 8192 is centred
         int pan = 8192;
         float spare = 0.0F;
         float panRatio;
         // In this scene mode the yaw comes from the shared pool's float angle, scaled like the
         // atan2 bearing. Otherwise the shared integer counter is used directly in the same
         // 16384-step units.
         if (6 == LayoutUtil.sceneCounter * 130907325) {
            float cameraAngle = UiRoot.sharedPool.getYawAngle((byte) 4);
            if (offset.x != 0.0F || offset.z != 0.0F) {
               // 2607.59 equals 16384 / 2π, turning radians into steps of a 16384-step circle.
               // Subtracting 4096 (a quarter turn), masking to 14 bits and folding values above
               // 8192 leaves an angle in [0, 8192].
               int angle = (int)(-1.0F * cameraAngle * 2607.5945876176133D);
               angle -= (int)(Math.atan2(offset.x, offset.z) * 2607.5945876176133D);
               angle -= 4096;
               angle &= 16383;
               if (angle > 8192) {
                  angle = 16384 - angle;
               }

               int spread;
               if (distance <= 0.0F) {
                  spread = 8192;
               } else if (distance >= 4096.0F) {
                  spread = 16384;
               } else {
                  spread = (int)(8192.0F + 8192.0F * distance / 4096.0F);
               }

               // spread widens the pan range with distance. At distance 0, spread is 8192 and pan
               // lies in [4096, 12288]; from 4096 on it spans [0, 16384]. At 2048, spread is 12288
               // and angle 8192 gives 2048 + 12288 = 14336.
               angle = (16384 - spread >> 1) + angle * spread / 8192;
               pan = angle;
            }

            // 6.1035156E-5 equals 1/16384, so panRatio runs from 0 to 1.
            panRatio = 6.1035156E-5F * pan;
         } else {
            if (0.0F != offset.x || 0.0F != offset.z) {
               int angle = -(DefinitionDecoder2.sharedCounter * 1012006159);
               angle -= (int)(Math.atan2(offset.x, offset.z) * 2607.5945876176133D);
               angle -= 4096;
               angle &= 16383;
               if (angle > 8192) {
                  angle = 16384 - angle;
               }

               int spread;
               if (distance <= 0.0F) {
                  spread = 8192;
               } else if (distance >= 4096.0F) {
                  spread = 16384;
               } else {
                  spread = (int)(8192.0F + 8192.0F * distance / 4096.0F);
               }

               angle = (16384 - spread >> 1) + spread * angle / 8192;
               pan = angle;
            }

            panRatio = pan * 6.1035156E-5F;
         }

         // Equal-power panning: at ratio 0.5 both gains equal volume, and at ratio 0 left is
         // volume·√2 and right is 0.
         out[0] = (float)(pan < 0 ? volume : volume * Math.sqrt((1.0F - panRatio) * 2.0F));
         out[1] = (float)(pan < 0 ? -volume : volume * Math.sqrt(panRatio * 2.0F));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ex.p(" + ')');
      }
   }

   @Override
   public void applyFloats(Object source, float[] out, Object[] args) {
      PathFollower follower =  (PathFollower)source;
      Vector3 route = follower.getRoute(99151993);
      float speed = follower.getSpeed((byte)86);
      float maxDistance = follower.getDistance((short)4095);
      Vector3 offset = Vector3.difference(route, this.owner.getLastPosition(-156631432));
      float volume = 0.0F;
      float distance = offset.length();
      if (distance >= maxDistance) {
         volume = 0.0F;
      }

      if (distance <= speed) {
         volume = 1.0F;
      } else {
         float falloff = 1.0F - (distance - speed) * (1.0F / (maxDistance - speed));
         if (falloff < 0.0D || falloff > 1.0D) {
            falloff = Math.min(Math.max(falloff, 0.0F), 1.0F);
         }

         volume = falloff;
      }

      // pan position in [0, 16384], 8192 is centred
      int pan = 8192;
      float spare = 0.0F;
      float panRatio;
      // The scene-mode check chooses the yaw source exactly as in the wrapped variant.
      if (6 == LayoutUtil.sceneCounter * 130907325) {
         float cameraAngle = UiRoot.sharedPool.getYawAngle((byte) 4);
         if (offset.x != 0.0F || offset.z != 0.0F) {
            int angle = (int)(-1.0F * cameraAngle * 2607.5945876176133D);
            angle -= (int)(Math.atan2(offset.x, offset.z) * 2607.5945876176133D);
            angle -= 4096;
            angle &= 16383;
            if (angle > 8192) {
               angle = 16384 - angle;
            }

            int spread;
            if (distance <= 0.0F) {
               spread = 8192;
            } else if (distance >= 4096.0F) {
               spread = 16384;
            } else {
               spread = (int)(8192.0F + 8192.0F * distance / 4096.0F);
            }

            angle = (16384 - spread >> 1) + angle * spread / 8192;
            pan = angle;
         }

         panRatio = 6.1035156E-5F * pan;
      } else {
         if (0.0F != offset.x || 0.0F != offset.z) {
            int angle = -(DefinitionDecoder2.sharedCounter * 1012006159);
            angle -= (int)(Math.atan2(offset.x, offset.z) * 2607.5945876176133D);
            angle -= 4096;
            angle &= 16383;
            if (angle > 8192) {
               angle = 16384 - angle;
            }

            int spread;
            if (distance <= 0.0F) {
               spread = 8192;
            } else if (distance >= 4096.0F) {
               spread = 16384;
            } else {
               spread = (int)(8192.0F + 8192.0F * distance / 4096.0F);
            }

            angle = (16384 - spread >> 1) + spread * angle / 8192;
            pan = angle;
         }

         panRatio = pan * 6.1035156E-5F;
      }

      out[0] = (float)(pan < 0 ? volume : volume * Math.sqrt((1.0F - panRatio) * 2.0F));
      out[1] = (float)(pan < 0 ? -volume : volume * Math.sqrt(panRatio * 2.0F));
   }

   static final void runOpcode(ScriptState state, byte dummy) {
      try {
         // Pops one widget id, resolves it, and passes the widget with the state on for sub-op
         // dispatch.
         ComponentFrame widget = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347],(byte)41);
         DisplayMode2.dispatchSubOp(widget, state,679681123);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ex.kk(" + ')');
      }
   }

   static ModeType[] getSlotTypes(int dummy) {
      try {
         // A new array on every call, so callers may reorder or overwrite it without affecting
         // other callers. The order of the fifteen constants is fixed by this literal.
         return new ModeType[]{ModeType.MODE_J,ModeType.MODE_M,ModeType.MODE_O,ModeType.MODE_N,ModeType.MODE_C,ModeType.MODE_A,ModeType.MODE_L,ModeType.MODE_D,ModeType.MODE_E,ModeType.MODE_I,ModeType.MODE_B,ModeType.MODE_G,ModeType.MODE_F,ModeType.MODE_K,ModeType.MODE_H};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ex.p(" + ')');
      }
   }

   static void drawSprite(ComponentFrame frame, int x, int y, int dummy) {
      try {
         IntervalTable table = frame.buildOccupancyMap(Config.renderer,-296385650);
         // With no occupancy table the method returns before setting the clip, so nothing is
         // drawn.
         if(null == table) {
            return;
         }

         Config.renderer.setClip(x, y, frame.animationFrameAo * 1863491553 + x, y + frame.animationFrameAa * 430671529);
         if(CacheBridge.minimapState * -1836606177 < 3) {
            int rotation;
            if(6 == 130907325 * LayoutUtil.sceneCounter) {
               rotation = (int)(-(UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133D));
           } else {
               rotation = (int)(-client.cameraYaw);
            }

            // The rotation adds the minimap offset, wraps to 14 bits, then shifts left by 2,
            // giving 0 to 65532. For example, rotation 100 with offset 0 becomes 400.
            rotation = (rotation + client.minimapAngleOffset * -1100540590 & 16383) << 2;
            // The rotated draw is centred on the frame's middle, for example x 10 and width 100
            // give centre x 60.
            CacheSlotH.cacheStore.renderAt((float)x + (float)(frame.animationFrameAo * 1863491553) / 2.0F, (float)y + (float)(frame.animationFrameAa * 430671529) / 2.0F,4461, rotation, table.layer, x, y);
         } else {
            Config.renderer.drawSprite(-16777216, table.layer, x, y);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ex.mn(" + ')');
      }
   }
}
