/*
 * Parses one config file from a ComponentEnv into a single Matcher, and provides a multi-mode
 * comparator for Decoder entries and two script-state helpers. The constructor fetches the file
 * bytes and hands them to readBody, which reads opcodes until a zero byte.
 */
package unnamed;

public class ConfigReader2 {

  /**
   * Stays null if the stream never contains opcode 1; a later opcode 1 replaces an earlier one.
   */
  public Matcher header;
   static DefinitionLoader3 reader;

   /**
    * Same loop as readBody: a 0 ends it, opcode 1 builds the header, and any other opcode consumes
    * only its own byte.
    */
   void readHeader(ByteBuffer2 buffer) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 82);
         if (opcode == 0) {
            return;
         }

         if (1 == opcode) {
            this.header = StaticHelpers.createHandler(buffer);
         }
      }
   }

   public ConfigReader2(ComponentEnv configReader) {
       try {
           // The file id is TYPE_EIGHT's stored value multiplied back by -852930603; the parse
           // runs at once, so a failure surfaces from the constructor.
           byte[] bytes = configReader.getFileBytes(LevelType.TYPE_EIGHT.value * -852930603, (byte) -43);
           this.readBody(new ByteBuffer2(bytes), (byte) -61);
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "td.<init>(" + ')');
       }
   }

   void readBody(ByteBuffer2 buffer, byte mutator) {
      try {
          while (true) {
            int opcode = buffer.readUnsignedByte((byte) -73);
            if (opcode == 0) {
               return;
            }

            if (1 == opcode) {
               this.header = StaticHelpers.createHandler(buffer);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "td.p(" + ')');
      }
   }

   /**
    * Returns negative, zero or positive. Mode 1 compares linkedId, 2 compares text, 3 compares
    * titles, 4–7 compare single flags, 8 compares defaultCode, and any other mode compares
    * extraCode.
    */
   static int compareFields(Decoder first, Decoder second, int mode, boolean reversed, int mutator) {
      try {
       if (mode == 1) {
           int firstOrder = first.linkedId * 1471169253;
           int secondOrder = second.linkedId * 1471169253;
        // unset entries sort last unless reversed
        if (!reversed) {
            // Example: with reversed false, -1 against 5 becomes 2001 - 5 = 1996, so the entry
            // with the -1 sorts after.
            if (-1 == firstOrder) {
               firstOrder = 2001;
            }

            if (-1 == secondOrder) {
               secondOrder = 2001;
            }
        }

           return firstOrder - secondOrder;
       } else if (mode == 2) {
           String firstText = first.getText(1456393821);
           String secondText = second.getText(1456393821);
           return Position.compareStrings(firstText, secondText, RenderOptions.language, 1249464490);
       } else if (mode == 3) {
        // A title of "-" sorts after every other title, or before them when reversed; two "-"
        // titles compare as equal.
        if (first.title.equals("-")) {
           if (second.title.equals("-")) {
              return 0;
           } else {
              return reversed ? -1 : 1;
           }
        } else if (second.title.equals("-")) {
           return reversed ? 1 : -1;
        } else {
            String firstTitle = first.title;
            String secondTitle = second.title;
            return Position.compareStrings(firstTitle, secondTitle, RenderOptions.language, 1249464490);
        }
       } else if (mode == 4) {
        // In modes 4–7 an entry whose flag is set compares as greater than one without it;
        // reversed is not used in these modes.
        return first.hasBitEight((byte) -8) ? (second.hasBitEight((byte) 23) ? 0 : 1) : (second.hasBitEight((byte) 57) ? -1 : 0);
       } else if (5 == mode) {
        return first.hasBitOne(-1464244487) ? (second.hasBitOne(586038676) ? 0 : 1) : (second.hasBitOne(573237249) ? -1 : 0);
       } else if (mode == 6) {
        return first.hasBitTwoAt(-1487692911) ? (second.hasBitTwoAt(-1487692911) ? 0 : 1) : (second.hasBitTwoAt(-1487692911) ? -1 : 0);
       } else if (7 == mode) {
        return first.hasBitFour(752783707) ? (second.hasBitFour(976087142) ? 0 : 1) : (second.hasBitFour(510897801) ? -1 : 0);
       } else if (mode == 8) {
           int firstCode = 729868717 * first.defaultCode;
           int secondCode = 729868717 * second.defaultCode;
        // When reversed, 1000 becomes -1 so it sorts first; otherwise -1 becomes 1000 so it sorts
        // last.
        if (reversed) {
            if (firstCode == 1000) {
                firstCode = -1;
            }

            if (secondCode == 1000) {
                secondCode = -1;
            }
        } else {
            if (-1 == firstCode) {
                firstCode = 1000;
            }

            if (-1 == secondCode) {
                secondCode = 1000;
            }
        }

           return firstCode - secondCode;
       } else {
           return first.extraCode * -657509927 - -657509927 * second.extraCode;
       }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "td.b(" + ')');
      }
   }

   public static void setCycle(int count, int mutator) {
       // A count below 1 falls back to the base timer.
       if (count < 1) {
           DisplaySettings.maxTimer = DisplaySettings.baseTimer * 1876048333;
       } else {
           DisplaySettings.maxTimer = 617950893 * count;
       }
   }

   /**
    * Rewinds the script stack by one block and reads ten values from the new top: the first three
    * are clamped to 0..2816, the next three to 0..255 and packed into one int, and the last four
    * are stored as they are; the frame is then marked for redraw.
    */
   static final void popFrameState(ComponentFrame frame, FrameContext ctx, ScriptState scriptState, int b) {
       try {
           scriptState.size -= -1861238178;
           frame.cachedFlagCz = true;
           frame.cachedValueDq = Math.max(Math.min(scriptState.indices[(scriptState.size) * 1560878347], 2816), 0) * -1709192351;
           frame.cachedValueCc = Math.max(Math.min(scriptState.indices[(scriptState.size) * 1560878347 + 1], 2816), 0) * -1283653837;
           frame.cachedValueDi = Math.max(Math.min(scriptState.indices[(scriptState.size) * 1560878347 + 2], 2816), 0) * 735506757;

           // For example, the values 300, -5 and 10 clamp to 255, 0 and 10 and pack to 0xFF000A.
           frame.cachedColor =
                   (Math.max(Math.min(scriptState.indices[(scriptState.size) * 1560878347 + 3], 255), 0) << 16 |
                           Math.max(Math.min(scriptState.indices[(scriptState.size) * 1560878347 + 4], 255), 0) << 8 |
                           Math.max(Math.min(scriptState.indices[(scriptState.size) * 1560878347 + 5], 255), 0)) * 215655711;
           frame.cachedValueCw = scriptState.indices[(scriptState.size) * 1560878347 + 6] * 1951291645;
           frame.cachedValueCn = -1864423311 * scriptState.indices[(scriptState.size) * 1560878347 + 7];
           frame.cachedValueCq = scriptState.indices[(scriptState.size) * 1560878347 + 8] * -402748909;
           frame.contourMode = 1808849747 * scriptState.indices[(scriptState.size) * 1560878347 + 9];
           FrameUpdater.markRedraw(frame, (byte) -64);
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "td.dl(" + ')');
       }
   }
}
