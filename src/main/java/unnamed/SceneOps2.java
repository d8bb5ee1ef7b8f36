/*
 * Holds four shared instances with no state of their own, plus static helpers. There is a colour
 * lightness scaler, script handlers that move values between ScriptState stacks and component
 * frames, and a factory that builds an Actor2 sized to a canvas.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;

public class SceneOps2 {
   public static final SceneOps2 DEFAULT = new SceneOps2();
   static final SceneOps2 SCRATCH = new SceneOps2();
   public static final SceneOps2 ALTERNATE = new SceneOps2();
   static final SceneOps2 EMPTY = new SceneOps2();

   SceneOps2() {
   }

   public static final int scaleColour(int colour, int scale, int ignored) {
      try {
         if(-1 == colour) {
            return 12345678;
         } else {
            // Keeps the bits under mask 65408 and scales the low 7 bits by scale/128, clamped to
            // 2..126. Example: colour 4660 with scale 64 has low bits 52, which become 52*64>>7 =
            // 26, giving 4608 | 26 = 4634.
            int lightness = (colour & 127) * scale >> 7;
            if(lightness < 2) {
               lightness = 2;
            } else if(lightness > 126) {
               lightness = 126;
            }

            return colour & 65408 | lightness;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ot.r(" + ')');
      }
   }

   static final void pushStaticValue(ScriptState state, int ignored) {
      try {
         // Pushes the object operand selected by the state's seed onto the value stack.
         state.values[(state.cursor += 156841511) * 217504151 - 1] = state.sink.objectOperands[1311857793 * state.seed];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ot.m(" + ')');
      }
   }

   static final void setWidgetHookValue(ComponentFrame info, ScriptState state, int ignored) {
      try {
         // The top int is the value and the one below it a 1-based index; the type check runs
         // before any frame field changes.
         int value = state.indices[(state.size -= -1045117277) * 1560878347];
         int index = state.indices[(state.size -= -1045117277) * 1560878347] - 1;
         if(6 != info.locTypeBg * 1795407587) {
            throw new RuntimeException("");
         }

         CacheEntry2 definition = ResourceLoader4.loaderHandle.getEntry(-885699141 * info.modelGroupBc, -1620855877);
         if(null == info.effectHj) {
            // Created on first use from the looked-up definition and kept on the frame for later
            // calls.
            info.effectHj = new ModelData2(definition, true);
         }

         info.effectHj.modelKey = Tier.nextLongSeed(-1130618256) * 7697710424980959541L;
         // An index outside the definition's model id range throws with the index as the message.
         if(index >= 0 && index < definition.modelIds.length) {
            info.effectHj.vertexIds[index] = value;
            FrameUpdater.markRedraw(info, (byte)-26);
         } else {
            throw new RuntimeException("" + index);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ot.qe(" + ')');
      }
   }

   static final void pushEntityField(ScriptState state, int ignored) {
      try {
         // Reads the secondary queue when the state is dirty, otherwise the primary one.
         ScriptFrame region = state.dirty?state.secondaryQueue:state.primaryQueue;
         ComponentFrame frame = region.current;
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.getComponentSettings(frame).getBits18(1132673365);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ot.qu(" + ')');
      }
   }

   static final void invokeTextureSetter(ScriptState state, byte ignored) {
      try {
         state.size -= 114498188;
         // Reads four ints in order from the rewound position; the second and fourth count as true
         // only when exactly 1.
         Catalog.setTextureOptions(state.indices[1560878347 * state.size], state.indices[state.size * 1560878347 + 1] == 1, state.indices[1560878347 * state.size + 2], state.indices[3 + 1560878347 * state.size] == 1, 1872235888);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ot.aqp(" + ')');
      }
   }

   public static Actor2 createRenderer(int type, Canvas canvas, ZoneCache zoneCache, PixelSampler sampler, ComponentEnv config, int mode, int ignored) {
      try {
         int width = 0;
         int height = 0;
         // A null canvas yields a 0 by 0 size.
         if(null != canvas) {
            Dimension size = canvas.getSize();
            width = size.width;
            height = size.height;
         }

         return Actor2.create(type, canvas, zoneCache, sampler, config, mode, width, height, (byte)1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ot.p(" + ')');
      }
   }

}
