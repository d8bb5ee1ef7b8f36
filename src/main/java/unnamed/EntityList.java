/*
 * EntityList keeps an ordered ArrayList of PathFollower entries for the EffectManager passed in.
 * Several instance methods repeat the same three list operations (append, remove, contains), and
 * two of them return the live list itself. The static members are script handlers and layout
 * helpers that share nothing with the list. They work on ScriptState stacks, sector lookup by the
 * high 16 bits of a packed id, bilinear shade interpolation, and anchor-based component
 * positioning with optional clamping.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntityList {
   /**
    * Fixed at construction; no method here reads it.
    */
   final EffectManager owner;
   /**
    * Duplicates are allowed: adding the same follower twice keeps two entries, and one removal
    * leaves the other.
    */
   List                entries;

   /**
    * addFollower, appendFollower, insertFollower and pushFollower all append to the end without a
    * duplicate check.
    */
   void addFollower(PathFollower follower, int dummy) {
      try {
         this.entries.add(follower);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.p(" + ')');
      }
   }

   /**
    * List.remove(Object) drops only the first equal entry and does nothing when the follower is
    * absent. The other remove-style methods behave the same way.
    */
   void removeFollower(PathFollower follower) {
      this.entries.remove(follower);
   }

   void dropFollower(PathFollower follower, int dummy) {
      try {
         this.entries.remove(follower);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.s(" + ')');
      }
   }

   /**
    * Hands out the backing list, not a copy, so changes by the caller alter this object's entries.
    */
   List getFollowers(byte dummy) {
      try {
         return this.entries;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.i(" + ')');
      }
   }

   /**
    * Membership uses equals, found by a linear scan.
    */
   boolean containsFollower(PathFollower follower, byte dummy) {
      try {
         return this.entries.contains(follower);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.q(" + ')');
      }
   }

   void appendFollower(PathFollower follower) {
      this.entries.add(follower);
   }

   EntityList(EffectManager owner) {
      try {
         this.owner = owner;
         this.entries = new ArrayList();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.<init>(" + ')');
      }
   }

   void insertFollower(PathFollower follower) {
      this.entries.add(follower);
   }

   boolean hasFollower(PathFollower follower) {
      return this.entries.contains(follower);
   }

   void detachFollower(PathFollower follower) {
      this.entries.remove(follower);
   }

   void discardFollower(PathFollower follower) {
      this.entries.remove(follower);
   }

   void eraseFollower(PathFollower follower) {
      this.entries.remove(follower);
   }

   void deleteFollower(PathFollower follower) {
      this.entries.remove(follower);
   }

   List listFollowers() {
      return this.entries;
   }

   boolean includesFollower(PathFollower follower) {
      return this.entries.contains(follower);
   }

   void pushFollower(PathFollower follower) {
      this.entries.add(follower);
   }

   /**
    * The high 16 bits pick the sector: packedId 327683 >> 16 = 5. A negative id shifts to a
    * negative index, and the array access throw is wrapped.
    */
   public static FrameContext getCacheFile(int packedId, int dummy) {
      try {
         return ScriptOpHandler.sectors[packedId >> 16];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.i(" + ')');
      }
   }

   /**
    * Forwards every argument to TaskRunner.drawActor with a fixed final factor of 100.0.
    */
   static void drawWidgetBox(ComponentFrame frame, ClientUtils utils, int x, int y, int width, int height, Sprite colors, int dummy) {
      try {
         TaskRunner.drawActor(frame, utils, x, y, width, height, colors, 100.0D);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.j(" + ')');
      }
   }

   /**
    * Bilinear interpolation: shades are sampled at the four lattice corners around (x, y), blended
    * along x on rows cellY and cellY + 1, then blended along y. fracX is the remainder only when
    * scale is a power of two and x is non-negative. For example, x 300 with scale 128 gives cellX
    * 2 and fracX 44.
    */
   static final int interpolate(int x, int y, int scale, int dummy) {
      try {
         int cellX = x / scale;
         int fracX = x & scale - 1;
         int cellY = y / scale;
         int fracY = y & scale - 1;
         int shade00 = ComponentLoader.computeShade(cellX, cellY,(short)10018);
         int shade10 = ComponentLoader.computeShade(cellX + 1, cellY,(short)14466);
         int shade01 = ComponentLoader.computeShade(cellX, cellY + 1,(short)24397);
         int shade11 = ComponentLoader.computeShade(cellX + 1, cellY + 1,(short)32287);
         int lower = ScriptOps6.blendTwoValues(shade00, shade10, fracX, scale,1268079876);
         int upper = ScriptOps6.blendTwoValues(shade01, shade11, fracX, scale,801723268);
         return ScriptOps6.blendTwoValues(lower, upper, fracY, scale, -1274650327);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.m(" + ')');
      }
   }

   static final void opIsVisible(ScriptState state, byte dummy) {
      try {
         // Reveals two ints: first, then second in the slot above it.
         state.size -= -2090234554;
         int first = state.indices[state.size * 1560878347];
         int second = state.indices[state.size * 1560878347 + 1];
         ScriptFrame region;
         if(state.dirty) {
            region = state.secondaryQueue;
         } else {
            region = state.primaryQueue;
         }

         // Short-circuit: when second is -1, seekGlobal is never called and 0 is written.
         // Otherwise the result is 1 or 0 from the lookup.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1 != second && region.seekGlobal(first, second, -1534123846)?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.bb(" + ')');
      }
   }

   static final void pushSuValue(ScriptState state, int dummy) {
      try {
         // Copies the current ResourceLoader5.lastFlag onto the int stack.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ResourceLoader5.lastFlag;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.xo(" + ')');
      }
   }

   /**
    * textureFlagB picks the horizontal anchor: 0 uses the offset as is, 1 centres plus the offset,
    * 2 right-aligns minus the offset. Modes 3 to 5 repeat those with the offset taken as a
    * fraction of parentWidth in 1/16384 units. textureFlagAu does the same vertically against
    * parentHeight. For example, in mode 1 with parent 500, width 100 and offset 10: (500 - 100) /
    * 2 + 10 = 210. In mode 3 with parent 512 and offset 8192: 512 * 8192 >> 14 = 256.
    */
   static void updateLayout(ComponentFrame frame, int parentWidth, int parentHeight, int dummy) {
      try {
         if(frame.textureFlagB == 0) {
            frame.cachedValueAv = -2048672923 * frame.typeCode;
         } else if(frame.textureFlagB == 1) {
            frame.cachedValueAv = ((parentWidth - frame.animationFrameAo * 1863491553) / 2 + frame.typeCode * -1027965639) * -1988764787;
         } else if(frame.textureFlagB == 2) {
            frame.cachedValueAv = (parentWidth - frame.animationFrameAo * 1863491553 - frame.typeCode * -1027965639) * -1988764787;
         } else if(frame.textureFlagB == 3) {
            frame.cachedValueAv = (parentWidth * (-1027965639 * frame.typeCode) >> 14) * -1988764787;
         } else if(frame.textureFlagB == 4) {
            frame.cachedValueAv = -1988764787 * ((parentWidth - frame.animationFrameAo * 1863491553) / 2 + (parentWidth * (frame.typeCode * -1027965639) >> 14));
         } else {
            frame.cachedValueAv = -1988764787 * (parentWidth - frame.animationFrameAo * 1863491553 - (parentWidth * (frame.typeCode * -1027965639) >> 14));
         }

         if(0 == frame.textureFlagAu) {
            frame.animationFrameAh = frame.sizeAm * -430213589;
         } else if(frame.textureFlagAu == 1) {
            frame.animationFrameAh = -1355299779 * ((parentHeight - frame.animationFrameAa * 430671529) / 2 + -264469881 * frame.sizeAm);
         } else if(frame.textureFlagAu == 2) {
            frame.animationFrameAh = -1355299779 * (parentHeight - 430671529 * frame.animationFrameAa - frame.sizeAm * -264469881);
         } else if(frame.textureFlagAu == 3) {
            frame.animationFrameAh = (-264469881 * frame.sizeAm * parentHeight >> 14) * -1355299779;
         } else if(4 == frame.textureFlagAu) {
            frame.animationFrameAh = -1355299779 * ((-264469881 * frame.sizeAm * parentHeight >> 14) + (parentHeight - 430671529 * frame.animationFrameAa) / 2);
         } else {
            frame.animationFrameAh = -1355299779 * (parentHeight - frame.animationFrameAa * 430671529 - (-264469881 * frame.sizeAm * parentHeight >> 14));
         }

         // keep the component inside its parent's bounds
         if(client.layoutMode && (client.getComponentSettings(frame).flags * 327449817 != 0 || frame.componentType * 1536759143 == 0)) {
            // A negative position snaps to 0, and a box overrunning the far edge is moved to
            // parent size minus its own size. Each axis is clamped on its own.
            if(804052805 * frame.cachedValueAv < 0) {
               frame.cachedValueAv = 0;
            } else if(804052805 * frame.cachedValueAv + frame.animationFrameAo * 1863491553 > parentWidth) {
               frame.cachedValueAv = (parentWidth - frame.animationFrameAo * 1863491553) * -1988764787;
            }

            if(-1925975275 * frame.animationFrameAh < 0) {
               frame.animationFrameAh = 0;
            } else if(frame.animationFrameAa * 430671529 + frame.animationFrameAh * -1925975275 > parentHeight) {
               frame.animationFrameAh = -1355299779 * (parentHeight - frame.animationFrameAa * 430671529);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.lk(" + ')');
      }
   }

   static final void executeStub(ScriptState state, int dummy) {
      try {
         // Reads one packed id and uses it twice: to find the widget, and through its high 16 bits
         // (as in getCacheFile) to pick the sector.
         int packedId = state.indices[(state.size -= -1045117277) * 1560878347];
         ComponentFrame widget = ModeCode.findEntity(packedId,(byte)125);
         FrameContext context = ScriptOpHandler.sectors[packedId >> 16];
         WidgetOpHandler.handleWidgetOp(widget, context, state,1813844702);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.nj(" + ')');
      }
   }

   /**
    * Linear scan returning the first type whose id matches, or null when none does or the array is
    * empty.
    */
   public static SkillType findById(int id, byte dummy) {
      try {
         SkillType[] types =  HostPinger.getTypes(1761599386);

         for(int index = 0; index < types.length; ++index) {
            if(id == 1843338761 * types[index].id) {
               return types[index];
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.s(" + ')');
      }
   }

   /**
    * Same queue choice as opIsVisible, then the current node and node list go to
    * OverrideStore.setFlag.
    */
   static final void runCallback(ScriptState state, byte dummy) {
      try {
         ScriptFrame region;
         if(state.dirty) {
            region = state.secondaryQueue;
         } else {
            region = state.primaryQueue;
         }

         OverrideStore.setFlag(region.current, region.nodeList, state, -875526773);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ey.ci(" + ')');
      }
   }
}
