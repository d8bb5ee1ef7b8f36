/*
 * Holds fixed numeric values alongside three script helpers. One draws a randomised power of two,
 * one extends a decoded record with two more ints from the same buffer, and one parses a label
 * string into a component's cached arguments.
 */
package unnamed;

public class GameConstants2
{

   public static final int MIN_TEMP = -60;

   public static final float SCALE_X = 0.69921875F;

   public static final float SCALE_Y = 1.1523438F;

   public static final int MAX_SIZE = 2816;

   public static final float SPEED_FACTOR = 1.2F;

   public static final int MIN_DEPTH = -50;

   public static final int ZERO_INDEX = 0;

   public static final int COLOR_TINT = 13156520;

   public static final int COLOR_WHITE = 16777215;

   static final int TIMEOUT_MS = 5000;

   public static final int MAX_WIDTH = 2816;

   public static final int MAX_HEIGHT = 2816;

   public static final int MIN_HEIGHT = -50;

   /**
    * Always throws Error, which the RuntimeException handler does not catch, so no instance is
    * ever created.
    */
   GameConstants2() throws Throwable
   {
      try
      {
         throw new Error();
      } 
      catch(RuntimeException e) 
      { 
      
      throw ErrorWrapper.wrap(e, new StringBuilder().append("ua.<init>(").append(')').toString()); 

      }

   }

   static final void opRandomPower(ScriptState state, int dummy)
   {
      try
      {
         state.size -= -2090234554;
         int low = state.indices[1560878347 * state.size];
         int high = state.indices[state.size * 1560878347 + 1];
         // If either bound is above 700, the result is fixed at 256. Otherwise the exponent falls
         // in [(800 - low) / 100, (800 + high) / 100): low 100 and high 100 give exponents from 7
         // up to 9, so results from 128 up to 512, and low 0 with high 0 always give 256. Adding
         // 0.5 before the int cast rounds to nearest.
         if(low <= 700 && high <= 700)
         {
            double exponent = (Math.random() * (double)(high + low) - (double)low + 800.0D) / 100.0D;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int)(Math.pow(2.0D, exponent) + 0.5D);
         }
          else
         {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 256;
         } 
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ua.abd(").append(')').toString());
      }

   }

   public static EntryDefinition readSpriteInfo(ByteBuffer2 buffer, byte dummy)
   {
      try
      {
         EntryDefinition record = DefinitionLoader.readRecord(buffer, -867758337);
         // The two ints follow the base record in the buffer, so readRecord must run first to
         // leave the read position just past it.
         int first = buffer.readIntBE((byte) -30);
         int second = buffer.readIntBE((byte) -27);
         return new IndexedDescriptor(record.mode, record.rule, record.primary * 442773781, record.hold * -19422931, record.stride * -1452950149, record.delay * 
         750541061, record.width * 1459700449, record.limit * 624550945, record.extra * -513766815, first, second);
      } 
      catch(RuntimeException e) 
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ua.c(").append(')').toString());
      }
   }

   static final void opSetLabel(ComponentFrame component, FrameContext options, ScriptState state, int dummy)
   {
      try
      {
         String text = (String)state.values[217504151 * (state.cursor -= 156841511)];
         // When ArgParser.popIntArray returns non-null for the text, its last character is dropped
         // before Decoder.popArguments parses it. Both calls receive the same state.
         if(ArgParser.popIntArray(text, state, 1966379540) != null)
         {
            text = text.substring(0, text.length() - 1);
         } 

         component.cachedObjectsD = Decoder.popArguments(text, state, 1924661174);
         component.hasCachedEn = true;
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ua.ns(").append(')').toString());
      }
   }

}
