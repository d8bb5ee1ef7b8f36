/*
 * Keeps a grid of flag bytes indexed as [plane][x][y] and answers bit tests on it: bit 2 on plane
 * 1 or 3 for blocked checks, bit 8 for sending a cell to plane 0, and bit 16 for refusing a level
 * in step checks. Several methods come in pairs that differ only in wrapping RuntimeException
 * through ErrorWrapper.wrap. The static helpers do not touch the grid: three push a value onto a
 * ScriptState int stack, one encodes bytes as Base64, and one picks a mask table by kind and
 * rotation.
 */
package unnamed;

public class Frame2 {
   /**
    * The methods below test the literal values 2, 8 and 16 rather than these constants.
    */
   public static final int FLAG_SOLID = 2;
   public static final int FLAG_BRIDGE = 8;
   static final int FLAG_SOLID_MASK = 2;
   public static final int FLAG_WATER = 4;
   static final int FLAG_BLOCKED_ALT = 2;
   static final int FLAG_ROOF = 16;

   /**
    * Bit 8 at the given plane resolves the cell to plane 0; otherwise bit 2 on plane 1 lowers any
    * plane above 0 by one, so plane 2 with plane 1's bit set gives 1. Coordinates are not
    * range-checked, so out-of-range values throw ArrayIndexOutOfBoundsException.
    */
   int bridgedPlane(int plane, int x, int y) {
 
      if ((this.flags[plane][x][y] & 8) != 0) {
        return 0;
      } else {
        return plane > 0 && (this.flags[1][x][y] & 2) != 0 ? plane - 1 : plane;
      }
  }
   
   public void clearAllSafe(byte dummy) {
      try {
         // Inner bounds come from plane 0 and its first column, which fit every plane because the
         // constructor allocates a rectangular grid; with zero planes the body never runs, so
         // flags[0] is never read.
         for(int plane = 0; plane < this.flags.length; ++plane) {
            for(int x = 0; x < this.flags[0].length; ++x) {
               for(int y = 0; y < this.flags[0][0].length; ++y) {
                  this.flags[plane][x][y] = 0;
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.p(" + ')');
      }
   }

   public void clearAll() {
      for(int plane = 0; plane < this.flags.length; ++plane) {
         for(int x = 0; x < this.flags[0].length; ++x) {
            for(int y = 0; y < this.flags[0][0].length; ++y) {
               this.flags[plane][x][y] = 0;
            }
         }
      }

   }

   public boolean isBlocked(int x, int y) {
      // Out-of-range coordinates count as not blocked; the grid needs at least two planes or
      // reading flags[1] throws.
      if(x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length) {
         return 0 != (this.flags[1][x][y] & 2);
      } else {
         return false;
      }
   }

   public boolean isBlockedLayer(int x, int y, int dummy) {
      try {
         if(x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length) {
            return 0 != (this.flags[1][x][y] & 2);
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.i(" + ')');
      }
   }

   int bridgedPlaneChecked(int plane, int x, int y, short dummy) {
      try {
         if((this.flags[plane][x][y] & 8) != 0) {
            return 0;
         } else {
            return plane > 0 && (this.flags[1][x][y] & 2) != 0 ? plane - 1 : plane;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.f(" + ')');
      }
   }

   public Frame2(int planes, int width, int height) {
      try {
         this.flags = new byte[planes][width][height];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.<init>(" + ')');
      }
   }

   public byte[][][] flags;

   public boolean isTopBlockedSafe(int x, int y, int dummy) {
      try {
         // Same test on plane 3, so the grid needs at least four planes.
         return x >= 0 && y >= 0 && x < this.flags[3].length && y < this.flags[3][x].length?0 != (this.flags[3][x][y] & 2):false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.s(" + ')');
      }
   }

   public boolean isTopBlocked(int x, int y) {
      return x >= 0 && y >= 0 && x < this.flags[3].length && y < this.flags[3][x].length?0 != (this.flags[3][x][y] & 2):false;
   }

   public boolean isBlockedCell(int x, int y) {
      return x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length?0 != (this.flags[1][x][y] & 2):false;
   }

   public void clearFlags() {
      for(int plane = 0; plane < this.flags.length; ++plane) {
         for(int x = 0; x < this.flags[0].length; ++x) {
            for(int y = 0; y < this.flags[0][0].length; ++y) {
               this.flags[plane][x][y] = 0;
            }
         }
      }

   }

   public boolean canStep(int plane, int level, int x, int y) {
      // Bit 2 on plane 0 allows the step outright; otherwise bit 16 on level refuses it, and else
      // it passes only when level's bridged plane equals plane. Example: level 2 with plane 1's
      // bit 2 set and no bits on level 2 resolves to 1, so plane 1 passes and plane 2 fails.
      return (this.flags[0][x][y] & 2) != 0?true:(0 != (this.flags[level][x][y] & 16)?false:(this.bridgedPlaneChecked(level, x, y, (short) 147) == plane?true:false));
   }

   public boolean canMoveDirect(int plane, int level, int x, int y) {
      return (this.flags[0][x][y] & 2) != 0?true:(0 != (this.flags[level][x][y] & 16)?false:(this.bridgedPlaneChecked(level, x, y, (short) 147) == plane?true:false));
   }

   int bridgedPlaneUnchecked(int plane, int x, int y) {
      return (this.flags[plane][x][y] & 8) != 0?0:(plane > 0 && (this.flags[1][x][y] & 2) != 0?plane - 1:plane);
   }

   public boolean canMoveChecked(int plane, int level, int x, int y, int dummy) {
      try {
         return (this.flags[0][x][y] & 2) != 0?true:(0 != (this.flags[level][x][y] & 16)?false:(this.bridgedPlaneChecked(level, x, y, (short) 147) == plane?true:false));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.q(" + ')');
      }
   }

   /**
    * Pushes the next entry of LinkUtil.shortTable and advances CameraMode.sharedValue while that
    * counter, through its multiplier, is below SystemInfo.cacheVersion; a null table or reaching
    * the limit pushes -1. The & 65535 reads the short as unsigned, so a stored -1 becomes 65535.
    */
   static final void pushIntArrayValue(ScriptState state, int dummy) {
      try {
         if(null != LinkUtil.shortTable && -1466196895 * CameraMode.sharedValue < -23014397 * SystemInfo.cacheVersion) {
            state.indices[(state.size -= (1045117277)) * 1560878347 - 1] = LinkUtil.shortTable[(CameraMode.sharedValue -= 1034156127) * -1466196895 - 1] & 65535;
         } else {
            state.indices[(state.size -= (1045117277)) * 1560878347 - 1] = -1;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.adc(" + ')');
      }
   }

   static final void pushInvokeResult(ScriptState state, short dummy) {
      try {
         boolean result = false;
         // The string is taken before the enabled check, so it is consumed whether or not the call
         // runs.
         String argument = (String)state.values[(state.cursor -= 156841511) * 217504151];
         if(client.invokeEnabled) {
            try {
               // A null result leaves false, and anything thrown by the call or by a non-Boolean
               // result failing the cast is caught below, also leaving false.
               Object returned = FrameLinker.kind9.invoke(new Object[] {argument}, 1878404383);
               if(returned != null) {
                  result = ((Boolean)returned).booleanValue();
               }
            } catch (Throwable ignored) {
               ;
            }
         }

         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = result?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.asw(" + ')');
      }
   }

   static final void pushBooleanFlag(ScriptState state, int dummy) {
      try {
         // Pushes 1 when gridState.isReady returns true, else 0.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.gridState.isReady(-451537213)?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.atj(" + ')');
      }
   }

   /**
    * Encodes length bytes from offset in groups of three as four characters from
    * FlagConfigC.encodeChars; a final single byte gives two characters plus "==", and a final pair
    * three plus "=". Length 4 gives one full group and a one-byte tail, 8 characters; length 0
    * gives an empty string.
    */
   static String encodeBase64(byte[] data, int offset, int length, short dummy) {
      try {
         StringBuilder builder = new StringBuilder();

         for(int pos = offset; pos < offset + length; pos += 3) {
            // Masking with 255 reads the byte as 0 to 255 so the shifts pull in no sign bits: byte
            // 77 gives index 77 >>> 2 = 19 and, when alone, (77 & 3) << 4 = 16.
            int first = data[pos] & 255;
            builder.append(FlagConfigC.encodeChars[first >>> 2]);
            if(pos < offset + length - 1) {
               int second = data[pos + 1] & 255;
               builder.append(FlagConfigC.encodeChars[(first & 3) << 4 | second >>> 4]);
               if(pos < offset + length - 2) {
                  int third = data[pos + 2] & 255;
                  builder.append(FlagConfigC.encodeChars[(second & 15) << 2 | third >>> 6]).append(FlagConfigC.encodeChars[third & 63]);
               } else {
                  builder.append(FlagConfigC.encodeChars[(second & 15) << 2]).append('=');
               }
            } else {
               builder.append(FlagConfigC.encodeChars[(first & 3) << 4]).append('=').append('=');
            }
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.i(" + ')');
      }
   }

   static int pickLookupTable(int kind, int rotation, int dummy) {
      try {
         // Picks flagMasksHigh when kind equals either WidgetKind code, each through its
         // multiplier, and flagMasksLow otherwise; rotation & 3 keeps the index in 0 to 3, so
         // rotation 5 uses 1 and -1 uses 3.
         return kind != WidgetKind.ID_1.code * -1615935183 && kind != -1615935183 * WidgetKind.ID_3.code?SceneObjectEntity.flagMasksLow[rotation & 3]:SceneObjectEntity.flagMasksHigh[rotation & 3];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.be(" + ')');
      }
   }
}
