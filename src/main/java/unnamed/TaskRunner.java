/*
 * Runs the shared PingService instance once and then drops it, and hosts static script handlers
 * that read operands from a ScriptState and write results or side effects back. The four run-style
 * methods share PingService.instance: each swallows any Throwable from run() and then sets the
 * instance to null. A later call therefore hits null, its NullPointerException is swallowed too,
 * and nothing runs until another instance is stored. drawActor places a sprite around a rotating
 * frame, and createRequest fills a SoundEffect node.
 */
package unnamed;

final class TaskRunner implements Runnable {
   static int tickCount;

   public void flushTask() {
      try {
         PingService.instance.run();
      } catch (Throwable ignored) {
         ;
      }

      PingService.instance = null;
   }

   @Override
   public void run() {
      try {
         try {
            PingService.instance.run();
         } catch (Throwable ignored) {
            ;
         }

         PingService.instance = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "us.run(" + ')');
      }
   }

   public void clearTask() {
      try {
         PingService.instance.run();
      } catch (Throwable ignored) {
         ;
      }

      PingService.instance = null;
   }

   public void runTaskOnce() {
      try {
         PingService.instance.run();
      } catch (Throwable ignored) {
         ;
      }

      PingService.instance = null;
   }

   static final void handleScript(ScriptState state, short unused) {
      try {
         // A dirty state runs its secondary frame, otherwise its primary one.
         ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
         ScriptRunner.execute(frame.current, frame.nodeList, state, 1619226610);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "us.eu(" + ')');
      }
   }

   static final void pushIntResult(ScriptState state, byte unused) {
      try {
         int id = state.indices[(state.size -= -1045117277) * 1560878347];
         // The int read from state.indices is the registry key. The entry's value is stored in
         // state.values at the slot chosen after state.cursor steps.
         state.values[217504151 * (state.cursor += 156841511) - 1] = Registry.entries.get(id, 744396675).getValue(-514770928);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "us.aet(" + ')');
      }
   }

   static final void runWidgetAction(ScriptState state, int unused) {
      try {
         int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
         // The upper 16 bits of the id pick the sector, so 0x00050003 uses sectors[5], while the
         // full id finds the entity.
         ScriptOps9.applyWidgetState(ModeCode.findEntity(widgetId, (byte)48), ScriptOpHandler.sectors[widgetId >> 16], state, -908291567);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "us.ne(" + ')');
      }
   }

   public static IntSource[] getValueTypes(int unused) {
      try {
         // Each call builds a new five-element array in this fixed order, so a caller can change
         // its copy without affecting others.
         return new IntSource[]{IntSource.defaultSource, IntSource.CRAWL, IntSource.WALK, IntSource.RUN, IntSource.INSTANT};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "us.p(" + ')');
      }
   }

   static void drawActor(ComponentFrame frame, ClientUtils mask, int x, int y, int dx, int dy, Sprite sprite, double scalePercent) {
	      try {
	         if(null == sprite) {
	        	return; 
	         }
	         
	         int angle;
	         // Every branch masks with 16383, keeping the angle in 0 to 16383 as a table index.
	         // Scene counter 2 uses camera yaw alone, and 6 takes yaw from the shared pool.
	         if(130907325 * LayoutUtil.sceneCounter == 6) {
		        angle = (int)(UiRoot.sharedPool.getYawAngle((byte)4) * 2607.5945876176133D) + -550270295 * client.minimapAngleOffset & 16383;
	         } else if(130907325 * LayoutUtil.sceneCounter == 2) {
			    angle = (int)client.cameraYaw & 16383;
	         } else {
	            angle = (int)client.cameraYaw + -550270295 * client.minimapAngleOffset & 16383;
	         }
	    	 
	         // Each limit is a half-dimension term plus 10, and the larger one is the radius. With
	         // half-terms 100 and 75 the limits are 110 and 85, so an offset of (100, 50) gives
	         // 12500 > 12100 and is skipped.
	         int limitX = 1863491553 * frame.animationFrameAo / 2 + 10;
		     int limitY = 430671529 * frame.animationFrameAa / 2 + 10;
		     int extent = limitX > limitY?limitX:limitY;
		     // Skip anything outside the frame's drawing radius
		     if(dx * dx + dy * dy > extent * extent) {
		        return;
		     }
	
	         int sine = SineTable.SIN_TABLE[angle];
	         int cosine = SineTable.COS_TABLE[angle];
	         // Outside scene 2, both values shrink by 256 / (zoom + 256), so a zoom term of 256
	         // halves the offset.
	         if(2 != 130907325 * LayoutUtil.sceneCounter) {
	            sine = sine * 256 / (1619870921 * client.minimapZoomOffset + 256);
	            cosine = cosine * 256 / (client.minimapZoomOffset * 1619870921 + 256);
	         }
	
	         // extent is reused as the rotated x offset, and >> 14 divides each sum by 16384.
	         extent = dx * cosine + dy * sine >> 14;
	         int rotatedY = dy * cosine - dx * sine >> 14;
	         double scale = scalePercent / 100.0D;
	         // The sprite is centred horizontally on the rotated point with its bottom edge there.
	         // A scale of exactly 1.0 draws at native size, and any other scale uses drawScaled.
	         if(mask != null) {
	            if(1.0D == scale) {
	               sprite.drawMasked(x + 1863491553 * frame.animationFrameAo / 2 + extent - sprite.getWidth() / 2, 430671529 * frame.animationFrameAa / 2 + y - rotatedY - sprite.getHeight(), mask, x, y);
	            } else {
	               sprite.drawScaled(x + 1863491553 * frame.animationFrameAo / 2 + extent - (int)((double)(sprite.getWidth() / 2) * scale), y + 430671529 * frame.animationFrameAa / 2 - rotatedY - (int)(scale * (double)sprite.getHeight()), (int)(scale * (double)sprite.getWidth()), (int)(scale * (double)sprite.getHeight()));
	            }
	         } else {
	            if(1.0D == scale) {
	               sprite.draw(frame.animationFrameAo * 1863491553 / 2 + x + extent - sprite.getWidth() / 2, y + frame.animationFrameAa * 430671529 / 2 - rotatedY - sprite.getHeight());
	            } else {
	               sprite.drawScaled(1863491553 * frame.animationFrameAo / 2 + x + extent - (int)(scale * (double)(sprite.getWidth() / 2)), y + 430671529 * frame.animationFrameAa / 2 - rotatedY - (int)(scale * (double)sprite.getHeight()), (int)(scale * (double)sprite.getWidth()), (int)(scale * (double)sprite.getHeight()));
	            }
	         }
	
	      } catch (RuntimeException e) {
	         throw ErrorWrapper.wrap(e, "us.h(" + ')');
	      }
	   }
   
   static final void compareJump(ScriptState state, int unused) {
      try {
         state.size -= -2090234554;
         // After state.size steps, two adjacent entries are compared. Only if the first is greater
         // does state.seed advance by the sortKeys entry at its position.
         if(state.indices[state.size * 1560878347] > state.indices[1 + state.size * 1560878347]) {
            state.seed += -283450495 * state.sortKeys[state.seed * 1311857793];
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "us.ac(" + ')');
      }
   }

   static void createRequest(int low, int high, int primaryValue, int secondaryValue, int unused) {
      try {
         // low fills the lower 32 bits and high the upper 32, so low 5 and high 3 give
         // 0x0000000300000005.
         SoundEffect effect = SoundEffect.obtainNode(20, (long)low | (long)high << 32);
         effect.markActive(-1471593326);
         effect.count = -1460873347 * primaryValue;
         effect.index = secondaryValue * -1212269569;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "us.bu(" + ')');
      }
   }
}
