/*
 * Converts between names and base-37 longs, where digit 0 is '_', 1 to 26 are letters and 27 to 36
 * are digits, most significant digit first. decodeName packs text into a long, while encodeName
 * and its identical copy unpack one. Three text helpers round-trip text through encoder and
 * decoder methods of other classes and yield "" when decoding fails. Static helpers also read a
 * scripted definition, load sprites through a cache and run a script step on the active queue.
 */
package unnamed;

public final class NameCodec {

   /**
    * Holds 37 to the powers 0 through 11, filled in the static block.
    */
   static long[] powersOf37;


   public static int sharedCount;
   static final char[] alphabet;


   // Unpacks a base-37 value into a name; '_' becomes a non-breaking space and capitalises the letter after it.
   static String encodeName(long value) {

      int length;
      long remaining;
      // Accepts 1 up to 37^12 - 1 (6582952005840035281 is 37^12), so a name has at most twelve
      // characters.
      if(value > 0L && value < 6582952005840035281L) {
         // A multiple of 37 has lowest digit 0, a trailing '_', and is rejected.
         if(0L == value % 37L) {
            return null;
         } else {
            length = 0;

            for(remaining = value; 0L != remaining; remaining /= 37L) {
               ++length;
            }

            StringBuilder builder = new StringBuilder(length);
            while(value != 0L) {

               long prev = value;
               value /= 37L;

               char sym = alphabet[(int)(prev - value * 37L)];

               if('_' == sym) {
                  // Digits come out lowest first, and the check above makes the first one
                  // non-zero, so the builder is never empty when a '_' turns up.
                  int idx = builder.length() - 1;
                  builder.setCharAt(idx, Character.toUpperCase(builder.charAt(idx)));
                  sym = '\u00a0';
               }

               builder.append(sym);
            }

            // Reverses into reading order; for example 75 = 2*37 + 1 yields 'a' and then 'b', so
            // "ab" reverses to "ba" and becomes "Ba".
            builder.reverse();
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            return builder.toString();
         }
      } else {
         return null;
      }
   }

   static long decodeName(CharSequence name) {
      long result = 0L;
      int len = name.length();

      for(int i = 0; i < len; ++i) {
         result *= 37L;
         char ch = name.charAt(i);
         if(ch >= 'A' && ch <= 'Z') {
            // Letters map case-insensitively to 1..26 and digits to 27..36; any other character
            // adds 0, the same as '_'.
            result += (long)(1 + ch - 65);
         } else if(ch >= 'a' && ch <= 'z') {
            result += (long)(ch + 1 - 97);
         } else if(ch >= '0' && ch <= '9') {
            result += (long)(27 + ch - 48);
         }

         // 177917621779460413 is 37^11; stopping once it is reached keeps the result below 37^12,
         // the upper bound encodeName accepts.
         if(result >= 177917621779460413L) {
            break;
         }
      }

      // Drops trailing zero digits, which encodeName would reject: "ab " packs to 39 * 37 = 1443
      // and comes back as 39.
      while(0L == result % 37L && 0L != result) {
         result /= 37L;
      }

      return result;
   }

   static {
      alphabet = new char[]{'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
      powersOf37 = new long[12];

      for(int i = 0; i < powersOf37.length; ++i) {
         powersOf37[i] = (long)Math.pow(37.0D, (double)i);
      }

   }

   NameCodec() throws Throwable {
      try {
         // An Error is not a RuntimeException, so it escapes the catch and construction always
         // fails.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vf.<init>(" + ')');
      }
   }

   public static String cleanName(CharSequence text) {
	      long v = CollisionOps.encodeBase37(text, 353190024);
	      String f = ConfigDefinition.decodeName(v);
	      if(null == f) {
         f = "";
      }

      return f;
    }

   static String encodeNameCopy(long value) {
	      if(value > 0L && value < 6582952005840035281L) {
         if(0L == value % 37L) {
            return null;
         } else {
            int length = 0;

            long remaining;
            for(remaining = value; 0L != remaining; remaining /= 37L) {
               ++length;
            }

            StringBuilder builder = new StringBuilder(length);

            while(value != 0L) {
               long prev = value;
               value /= 37L;
               char sym = alphabet[(int)(prev - value * 37L)];
               if('_' == sym) {
                  int idx = builder.length() - 1;
                  builder.setCharAt(idx, Character.toUpperCase(builder.charAt(idx)));
                  sym = 160;
               }

               builder.append(sym);
            }

            builder.reverse();
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            return builder.toString();
         }
      } else {
         return null;
      }
   }

   /**
    * Same round trip as cleanName, and sanitizeText repeats it; the three differ only in the int
    * passed to encodeBase37.
    */
   public static String normalizeText(CharSequence text) {
	      long v = CollisionOps.encodeBase37(text, 798538932);
	      String f = ConfigDefinition.decodeName(v);
	      if(null == f) {
         f = "";
      }

      return f;
     }

   public static String sanitizeText(CharSequence text) {
	      long v = CollisionOps.encodeBase37(text, 863094607);
	      String f = ConfigDefinition.decodeName(v);
	      if(null == f) {
         f = "";
      }

      return f;
     }

   public static EntryDefinition readDefinition(ByteBuffer2 buf, short unused) {
      try {
	      // The base record is read first and six smart values follow; each base field is
	      // multiplied by a constant when passed to ScriptedEntity.
	      EntryDefinition def = DefinitionLoader.readRecord(buf, -1339830478);
	      
	      int v0 = buf.readSmartOrMinusOne((byte) 3);
	      int v1 = buf.readSmartOrMinusOne((byte) 3);
	      int v2 = buf.readSmartOrMinusOne((byte) 3);
	      int v3 = buf.readSmartOrMinusOne((byte) 3);
	      int v4 = buf.readSmartOrMinusOne((byte) 3);
	      int v5 = buf.readSmartOrMinusOne((byte) 3);
	      
	      return new ScriptedEntity(
	              def.mode,
	              def.rule,
	              def.primary * 442773781,
	              def.hold * -19422931,
	              def.stride * -1452950149,
	              def.delay * 750541061,
	              def.width * 1459700449,
	              def.limit * 624550945,
	              -513766815 * def.extra,
	              v0, v1, v2, v3, v4, v5
	          );
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vf.c(" + ')');
      }
    }

   public static Sprite loadCachedModel(ComponentEnv reader, int id, byte unused) {
      try {
		 Sprite model = (Sprite)EntityCleaner.modelCache.getAndTouch(id);
		 if(null == model) {
	         // On a cache miss the sprite is built through the renderer when ReflectionCache is
	         // initialized, otherwise decoded from the raw file bytes, and is then cached under
	         // id.
	         if(ReflectionCache.initialized) {
				 Canvas2 sprite = SpriteDecoder2.loadSprite(reader, id);
	            model = Config.renderer.createSpriteFromImage(sprite, true);
	         } else {
				 model = SpriteSize.decodeImage(reader.getFileBytes(id, (byte) -26), -383188848);
	         }

	         EntityCleaner.modelCache.put(model, id);
		 }
	      return model;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vf.s(" + ')');
      }
   }

   static final void executeScript(ScriptState state, int unused) {
      try {
		 // The secondary queue is used while state is dirty; its current entry and node list go to
		 // processActiveEntity.
		 ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
      MenuState.processActiveEntity(frame.current, frame.nodeList, state, (byte) 1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vf.gg(" + ')');
      }
      }
}
