/*
 * Abstract base for effects that read their settings from a ByteBuffer2 and then apply them to a
 * Position through a Transform3 and a RenderContext3. The static factories choose the concrete
 * subclass from a ChannelType. checkStringOp is separate: it takes a param id and a string from a
 * ScriptState and updates a ComponentFrame's param.
 */
package unnamed;

public abstract class Animator extends CodecBase {

   public final int index;


   public abstract void process(Position holder, Transform3 matrix, RenderContext3 camera);

   public abstract void setScale(float scale, int dummy);

   Animator(int idx) {
      this.index = -466696629 * idx;
   }

   public abstract void readParams(ByteBuffer2 buffer, int dummy);

   public abstract void setWeight(float weight);

   public abstract void processAlt(Position holder, Transform3 matrix, RenderContext3 camera);

   public abstract void readHeader(ByteBuffer2 buffer);

   public abstract void readBody(ByteBuffer2 buffer);

   public abstract void readTail(ByteBuffer2 buffer);

   public abstract void readOptions(ByteBuffer2 buffer);

   public abstract void readExtra(ByteBuffer2 buffer);

   public abstract void processFinal(Position holder, Transform3 matrix, RenderContext3 camera, int dummy);

   public static Animator createEffect(int idx, ChannelType fmt, ByteBuffer2 buf) {
      // FIRST gives a Rotator and SECOND gives an EasingRequest. Any other ChannelType, including
      // null, returns null, so callers must check the result. createEffectAlt behaves the same
      // way.
      return (Animator)(ChannelType.FIRST == fmt?new Rotator(idx, buf):(fmt == ChannelType.SECOND?new EasingRequest(idx, buf):null));
   }

   public static Animator createEffectAlt(int idx, ChannelType fmt, ByteBuffer2 buf) {
      return (Animator)(ChannelType.FIRST == fmt?new Rotator(idx, buf):(fmt == ChannelType.SECOND?new EasingRequest(idx, buf):null));
   }

   static final void checkStringOp(ComponentFrame entity, FrameContext options, ScriptState state, int dummy) {
      try {
         // Both counters are adjusted by encoded steps before indexing. The param id comes from
         // the int stack and the string from the object stack, so both must be on the stacks
         // before this call.
         int paramId = state.indices[(state.size -= -1045117277) * 1560878347];
         String s = (String)state.values[(state.cursor -= 156841511) * 217504151];
         WidgetNode label = Category2.lookupTable.find(paramId, -1515262637);
         // If the string equals the name of the WidgetNode found for this id, the stored param is
         // removed instead of being set to the same text.
         if(!label.name.equals(s)) {
            entity.setParamString(paramId, s, 1948228871);
         } else {
            entity.removeParam(paramId, (byte)-20);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amo.fu(" + ')');
      }
   }
}
