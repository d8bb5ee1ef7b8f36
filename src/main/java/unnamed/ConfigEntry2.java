/*
 * Decodes one opcode-tagged definition record and turns it into render models, merged meshes and
 * 36 by 32 pixel icons. decodeAll and decodeLoop read opcodes until a zero byte and pass each one
 * to decodeParamAt. The copy methods instead build a record from a template record and a base
 * record. The buildModel family may first hand off to a variant chosen by count, then takes a
 * RenderModel from loader.pendingCache under a lock, or builds, recolours and caches one. The
 * buildMesh and isReady pairs pick part ids from the record or an Animation, and either load those
 * ids or check that they are available. Most int fields hold the decoded value times a constant,
 * and each read either multiplies by its own constant first or copies the raw field into another
 * record, so fields must be written only the way the decoder and constructor write them.
 */
package unnamed;

import java.util.Arrays;

public class ConfigEntry2 implements Hookable
   {

    /**
     * Part of a pair with lightDirAlt: when lightDirAlt does not read back as -1, the icon
     * renderers draw this record id as a sprite on top of the icon. Opcode 161 sets it.
     */
    public int ambientLight;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    static final int FLAG_SIX = 6;
    static final int FLAG_FIVE = 5;
    /**
     * Shared by every record and indexed with recolorAlphas[i] & 255, so any byte, negative ones
     * included, lands in 0 to 255; a byte of -1 reads slot 255.
     */
    public static short[] palette = new short[256];

    public int contrast;
    /**
     * Signed byte from opcode 114, added to 850 when a model is built for the scene and to 768
     * when one is built for an icon.
     */
    int offsetZ;

    public int sizeScale;
    /**
     * Id of the main model that the builders and icon renderers load from loader.fallbackStore; a
     * null load there makes them return null.
     */
    int modelId;
    public String name;
    /**
     * The builders read no shiftX, shiftY or shiftZ; buildMesh uses them to translate the
     * non-alternate mesh, and opcode 125 stores each one as a signed byte times 4.
     */
    int shiftX;
    int tintB;
    /**
     * Filled by opcode 42. For recolour index i below its length, the builders take the
     * replacement from palette instead of recolorTo[i], so it may be shorter than recolorFrom and
     * then overrides only the leading entries.
     */
    byte[] recolorAlphas;
    /**
     * First of the three part ids buildMesh and isReadyAlt use when alternate is true; altModelA,
     * altModelB and altModelC serve the non-alternate case.
     */
    int modelA;
    /**
     * Opcode 41 allocates this array and retextureTo from one count, and every builder walks both
     * with the same index, so the two must stay the same length.
     */
    short[] retextureFrom;
    /**
     * Built by opcode 44 from a 16-bit mask: one entry per bit up to the highest set bit, holding
     * that bit's position among the set bits, or -1 for a clear bit.
     */
    byte[] maskBits1;
    /**
     * Same layout as maskBits1, built by opcode 45 from its own mask.
     */
    byte[] maskBits2;

    /**
     * Base zoom for icons: renderIcon multiplies its read-back value by 1.5 or 1.04 depending on
     * the call, then shifts it left by 2.
     */
    public int sizeX;

    /**
     * Read back and shifted left by 3, this indexes SIN_TABLE and COS_TABLE for the icon's
     * translation and gives the icon's rotation about x, so the shifted value must stay inside
     * those tables.
     */
    public int yaw;
    public int offsetX;
    public int offsetY;
    public int pitch;
    /**
     * Paired with wallSound: when wallSound does not read back as -1, the icon renders this record
     * id as a sprite beneath the item.
     */
    int transformLeft;
    /**
     * Set by opcodes 11 and 165 to fixed constants rather than read from the buffer. Under amount
     * mode 2, renderIcon draws an amount of 1 only when this field reads back as 1.
     */
    public int minimapVisible;
    public int lightness;

    /**
     * Opcode 12 stores a 4-byte int here; FLAG_Q linking divides base's value by base's contrastB,
     * and the other modes copy it or clear it.
     */
    public int mapIconId;

    /**
     * Opcode 40 allocates this array and recolorTo together. The builders read recolorTo, or an
     * Animation's shorts, at every index of this array, so any replacement array must be at least
     * as long.
     */
    short[] recolorFrom;
    /**
     * Written by opcodes 30 to 34 at index opcode - 30. The decoder does not allocate it, so it
     * must already hold at least five slots when those opcodes appear.
     */
    public String[] actions;
    /**
     * Opcodes 35 to 39 write index opcode - 35 into an existing array. The FLAG_Q mode and the
     * default mode of the copy methods replace it with a fresh five-slot array whose last slot
     * comes from a TextLookup.
     */
    public String[] options;
    /**
     * Six slots, filled with -1 on first use by opcodes 142 to 146. Those opcodes reach only slots
     * 0 to 4, so slot 5 stays -1 unless the array is linked from a template.
     */
    int[] varbitIndices;
    /**
     * Five slots that stay -1 until opcodes 150 to 154 fill slots 0 to 4. Read through
     * getVarpIndex and getVarpIndexAt, which return -1 while the array is null.
     */
    int[] varpIndices;

    public int sizeZ;
    /**
     * Combined with renderer.id into the pendingCache key. The read-back value sits in the low
     * bits and the renderer id starts at bit 29, so keys stay distinct per renderer only while the
     * read-back value fits below bit 29.
     */
    int cacheKey;

    /**
     * animA and animB are the two part ids that buildMeshB, buildMeshPlain and isReady use when
     * alternate is false; animAlt and animAltB serve when it is true.
     */
    int animA;

    int altModelA;

    int altModelB;

    /**
     * buildMesh uses rotateX, rotateY and rotateZ as the x, y and z translation of the alternate
     * mesh; opcode 126 stores each one as a signed byte times 4.
     */
    int rotateX;

    int modelB;

    int altModelC;

    int modelC;
    /**
     * Per-axis scale passed to model.scale. Each builder compares the read-back value of tintR,
     * tintG and tintB with 128 and skips scaling when all three equal it.
     */
    int tintR;
    public int scale;
    int shiftY;
    public static final int FLAG_ZERO = 0;
    public boolean isInteractive;
    int rotateZ;
    public int wallRotation;
    int animB;
    int animAlt;
    int animAltB;
    /**
     * Variant record ids, matched slot for slot with recolorValues. Opcodes 100 to 109 create both
     * ten-slot arrays together, so recolorValues is non-null whenever this is. A slot never
     * written keeps threshold 0, which the variant search skips.
     */
    int[] recolorKeys;
    int[] recolorValues;
    /**
     * Paired with lightDirY: when lightDirY does not read back as -1, the icon draws this record
     * id as a sprite on top of the item.
     */
    public int lightDirX;
    public int lightDirY;
    /**
     * Paired with heightAdjust: when heightAdjust does not read back as -1, the icon renders this
     * record id beneath the item.
     */
    int lightDirZ;
    public int wallSound;
    int shiftZ;
    short[] recolorTo;
    /**
     * Opcode 164 sets it; FLAG_Q linking uses base's nameAlt as this record's name.
     */
    String nameAlt;
    /**
     * Divisor for mapIconId under FLAG_Q linking, so base's value must not read back as 0 in that
     * mode.
     */
    public int contrastB;
    public int specularStrength;
    int tintG;
    /**
     * Supplies the model store, the shared pendingCache, revision, archiveSource, variant lookup
     * and overlay sprite rendering. None of the build, mesh or icon methods can run while it is
     * null, nor can the copy modes that set options.
     */
    ModelLoader2 loader;
    /**
     * Signed byte from opcode 113, added to 64 as a createModel argument in both the scene
     * builders and the icon renderers.
     */
    int clipOffset;
    public boolean isTwoSided;
    int rotateY;

    public boolean isBlockingFlag;

    public int heightAdjust;

    /**
     * Key-to-value table from opcode 249. It holds IntProperty nodes for numbers and ObjectHolder
     * nodes for strings in one shared key space.
     */
    EntryTable paramTable;

    /**
     * Ids from opcode 132, one unsigned short per entry after a count byte; a count of 0 leaves an
     * empty array rather than null.
     */
    public int[] variantIds;

    public int blockType;

    public int clipType;
    public int lightDirAlt;
    public boolean hasFaceTint;
    /** The flag a script op reads back as 1 or 0 (OverlayPanel.pushBoolCheck); no opcode of the
     * first commit sets it. */
    public boolean enabled;
    public int faceTintIndex;
    short[] retextureTo;
    /**
     * Closes the tag opened by colorTag, toColorTag or ColorTag.colorTag; formatAmount appends it
     * after every amount it formats.
     */
    static String colorClose = "</col>";
    public static int tickCounter;


    /**
     * Reads the payload of one opcode and stores it, consuming exactly the bytes that opcode owns.
     * It carries the same opcode table as decodeParamAt and readOpcode, but without the wrapper
     * that tags runtime failures.
     */
    void decodeParam(ByteBuffer2 buffer, int opcode) {
      if(opcode == 1) {
         // Every model and animation id in this table goes through readSmartOrMinusOne, and the
         // consumers in this file treat a read-back -1 as no part.
         this.modelId = buffer.readSmartOrMinusOne((byte)3) * 1863472965;
      } else if(2 == opcode) {
         this.name = buffer.readString(1560878347);
      } else if(opcode == 4) {
         this.sizeX = buffer.readUnsignedShort((byte)91) * 82418767;
      } else if(5 == opcode) {
         this.yaw = buffer.readUnsignedShort((byte)109) * -1464952971;
      } else if(opcode == 6) {
         this.sizeZ = buffer.readUnsignedShort((byte)125) * -1249237801;
      } else if(opcode == 7) {
         this.pitch = buffer.readUnsignedShort((byte)81) * 1442625703;
         // The read-back value is tested against 32767, the top of the signed 16-bit range. Only
         // values above it get the fixed adjustment to the stored field; opcode 8 does the same
         // for offsetX.
         if(-1739755753 * this.pitch > 32767) {
            this.pitch -= -1197015040;
         }
      } else if(opcode == 8) {
         this.offsetX = buffer.readUnsignedShort((byte)10) * 949356753;
         if(299323441 * this.offsetX > 32767) {
            this.offsetX -= 147914752;
         }
      } else if(11 == opcode) {
         // Opcodes 11, 16, 65, 157 and 165 carry no payload and only set a field, so no byte is
         // consumed for them.
         this.minimapVisible = 132495385;
      } else if(12 == opcode) {
         this.mapIconId = buffer.readIntBE((byte)-20) * -637584955;
      } else if(13 == opcode) {
         this.contrast = buffer.readUnsignedByte((byte)9) * -2143517033;
      } else if(opcode == 14) {
         this.wallRotation = buffer.readUnsignedByte((byte)41) * 1157851889;
      } else if(opcode == 16) {
         this.isInteractive = true;
      } else if(opcode == 18) {
         this.lightness = buffer.readUnsignedShort((byte)38) * 372037423;
      } else if(opcode == 23) {
         this.altModelA = buffer.readSmartOrMinusOne((byte)3) * -252181691;
      } else if(24 == opcode) {
         this.altModelB = buffer.readSmartOrMinusOne((byte)3) * 1750420429;
      } else if(opcode == 25) {
         this.modelA = buffer.readSmartOrMinusOne((byte)3) * 1578155967;
      } else if(opcode == 26) {
         this.modelB = buffer.readSmartOrMinusOne((byte)3) * -102968999;
      } else if(opcode == 27) {
         this.specularStrength = buffer.readUnsignedByte((byte)-46) * -1870536947;
      } else if(opcode >= 30 && opcode < 35) {
         // For opcode 32 the string lands in actions[2]; opcodes 35 to 39 map the same way onto
         // options.
         this.actions[opcode - 30] = buffer.readString(1560878347);
      } else if(opcode >= 35 && opcode < 40) {
         this.options[opcode - 35] = buffer.readString(1560878347);
      } else if(opcode == 40) {
         // The count is one unsigned byte, so a list holds at most 255 pairs. A count of 0 leaves
         // empty arrays, which the builders walk without replacing anything.
         int count = buffer.readUnsignedByte((byte)5);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for(int index = 0; index < count; ++index) {
            // The unsigned short is narrowed to short, so 65535 is held as -1. The same 16 bits
            // reach recolor.
            this.recolorFrom[index] = (short)buffer.readUnsignedShort((byte)20);
            this.recolorTo[index] = (short)buffer.readUnsignedShort((byte)16);
         }
      } else if(opcode == 41) {
         int count = buffer.readUnsignedByte((byte)-24);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.retextureFrom[index] = (short)buffer.readUnsignedShort((byte)35);
            this.retextureTo[index] = (short)buffer.readUnsignedShort((byte)30);
         }
      } else if(42 == opcode) {
         int count = buffer.readUnsignedByte((byte)-8);
         this.recolorAlphas = new byte[count];

         for(int index = 0; index < count; ++index) {
            this.recolorAlphas[index] = buffer.readByte(-1051760145);
         }
      } else if(43 == opcode) {
         this.faceTintIndex = buffer.readIntBE((byte)52) * -969296275;
         this.hasFaceTint = true;
      } else if(44 == opcode) {
         int mask = buffer.readUnsignedShort((byte)11);
         int length = 0;

         // Counts the bit length of mask. For 11, binary 1011, the loop runs four times, so length
         // is 4; a mask of 0 gives an empty array.
         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.maskBits1 = new byte[length];
         byte slot = 0;

         // each set bit gets its running index, clear bits get -1
         for(int bit = 0; bit < length; ++bit) {
            // For mask 11 the table becomes {0, 1, -1, 2}: bits 0, 1 and 3 are set and take
            // indexes 0 to 2 in order, and bit 2 is clear.
            if((mask & 1 << bit) > 0) {
               this.maskBits1[bit] = slot;
               ++slot;
            } else {
               this.maskBits1[bit] = -1;
            }
         }
      } else if(45 == opcode) {
         // Opcode 45 repeats the opcode 44 table for maskBits2, reading its own mask from the
         // buffer.
         int mask = buffer.readUnsignedShort((byte)121);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.maskBits2 = new byte[length];
         byte slot = 0;

         for(int bit = 0; bit < length; ++bit) {
            if((mask & 1 << bit) > 0) {
               this.maskBits2[bit] = slot;
               ++slot;
            } else {
               this.maskBits2[bit] = -1;
            }
         }
      } else if(opcode == 65) {
         this.isBlockingFlag = true;
      } else if(78 == opcode) {
         this.altModelC = buffer.readSmartOrMinusOne((byte)3) * -1253435155;
      } else if(opcode == 79) {
         this.modelC = buffer.readSmartOrMinusOne((byte)3) * -2044800813;
      } else if(opcode == 90) {
         this.animA = buffer.readSmartOrMinusOne((byte)3) * -1773365271;
      } else if(91 == opcode) {
         this.animAlt = buffer.readSmartOrMinusOne((byte)3) * 1009375359;
      } else if(92 == opcode) {
         this.animB = buffer.readSmartOrMinusOne((byte)3) * -262437543;
      } else if(opcode == 93) {
         this.animAltB = buffer.readSmartOrMinusOne((byte)3) * 1646663499;
      } else if(opcode == 94) {
         this.scale = buffer.readUnsignedShort((byte)70) * 478442429;
      } else if(95 == opcode) {
         this.offsetY = buffer.readUnsignedShort((byte)81) * 56588763;
      } else if(opcode == 96) {
         this.clipType = buffer.readUnsignedByte((byte)47) * -1091636173;
      } else if(97 == opcode) {
         this.lightDirX = buffer.readUnsignedShort((byte)50) * 1508614231;
      } else if(opcode == 98) {
         this.lightDirY = buffer.readUnsignedShort((byte)122) * 1901916851;
      } else if(opcode >= 100 && opcode < 110) {
         // The two ten-slot arrays are created on the first opcode of this range and kept for
         // later ones. So opcodes 100 to 109 can arrive in any order, and each fills only its own
         // slot, opcode - 100.
         if(null == this.recolorKeys) {
            this.recolorKeys = new int[10];
            this.recolorValues = new int[10];
         }

         // Key and threshold are read as unsigned shorts, so a decoded key is never -1, and a
         // threshold of 0 marks a slot the variant search ignores.
         this.recolorKeys[opcode - 100] = buffer.readUnsignedShort((byte)101);
         this.recolorValues[opcode - 100] = buffer.readUnsignedShort((byte)55);
      } else if(opcode == 110) {
         this.tintR = buffer.readUnsignedShort((byte)25) * -43217519;
      } else if(opcode == 111) {
         this.tintG = buffer.readUnsignedShort((byte)90) * 1789602199;
      } else if(112 == opcode) {
         this.tintB = buffer.readUnsignedShort((byte)32) * 171881335;
      } else if(opcode == 113) {
         this.clipOffset = buffer.readByte(-684097616) * 1893069053;
      } else if(opcode == 114) {
         this.offsetZ = buffer.readByte(2132862730) * 624267413;
      } else if(opcode == 115) {
         this.sizeScale = buffer.readUnsignedByte((byte)-12) * -57385415;
      } else if(opcode == 121) {
         this.transformLeft = buffer.readUnsignedShort((byte)98) * 1004867451;
      } else if(opcode == 122) {
         this.wallSound = buffer.readUnsignedShort((byte)71) * 782507821;
      } else if(opcode == 125) {
         // Each signed byte is shifted left by 2 before it is stored, so a byte of -3 reads back
         // as -12 and the range becomes -512 to 508 in steps of 4.
         this.shiftX = (buffer.readByte(-284198216) << 2) * -1992513449;
         this.shiftY = (buffer.readByte(-459933941) << 2) * 1924985149;
         this.shiftZ = (buffer.readByte(-1446669584) << 2) * -303923069;
      } else if(126 == opcode) {
         this.rotateX = (buffer.readByte(-1715878369) << 2) * -1859310455;
         this.rotateY = (buffer.readByte(478716326) << 2) * 822452693;
         this.rotateZ = (buffer.readByte(-1921223450) << 2) * -2009240539;
      } else if(127 != opcode && opcode != 128 && 129 != opcode && 130 != opcode) {
         if(132 == opcode) {
            int count = buffer.readUnsignedByte((byte)21);
            this.variantIds = new int[count];

            for(int index = 0; index < count; ++index) {
               this.variantIds[index] = buffer.readUnsignedShort((byte)32);
            }
         } else if(opcode == 134) {
            this.blockType = buffer.readUnsignedByte((byte)51) * -1630457049;
         } else if(opcode == 139) {
            this.lightDirZ = buffer.readUnsignedShort((byte)11) * -1334016297;
         } else if(140 == opcode) {
            this.heightAdjust = buffer.readUnsignedShort((byte)116) * -144772799;
         } else if(opcode >= 142 && opcode < 147) {
            // Created with six slots and filled with -1, so a slot no opcode writes reads back as
            // -1 through getVarbitIndex.
            if(null == this.varbitIndices) {
               this.varbitIndices = new int[6];
               Arrays.fill(this.varbitIndices, -1);
            }

            this.varbitIndices[opcode - 142] = buffer.readUnsignedShort((byte)20);
         } else if(opcode >= 150 && opcode < 155) {
            if(null == varpIndices) {
               varpIndices = new int[5];
               Arrays.fill(varpIndices, -1);
            }

            varpIndices[opcode - 150] = buffer.readUnsignedShort((byte)88);
         } else if(opcode != 156) {
            if(opcode == 157) {
               this.isTwoSided = true;
            } else if(opcode == 161) {
               this.ambientLight = buffer.readUnsignedShort((byte)43) * -358553567;
            } else if(162 == opcode) {
               this.lightDirAlt = buffer.readUnsignedShort((byte)78) * 1123997843;
            } else if(opcode == 163) {
               this.contrastB = buffer.readUnsignedShort((byte)69) * 1303952925;
            } else if(opcode == 164) {
               this.nameAlt = buffer.readString(1560878347);
            } else if(165 == opcode) {
               this.minimapVisible = 264990770;
            } else if(opcode == 249) {
               int paramCount = buffer.readUnsignedByte((byte)-106);
               if(null == this.paramTable) {
                  // The capacity comes from the count of the first 249 block only. A later 249
                  // block adds to the same table without resizing it.
                  int capacity = Tier2.nextPowerOfTwo(paramCount, -755973093);
                  this.paramTable = new EntryTable(capacity);
               }

               for(int index = 0; index < paramCount; ++index) {
                  // Each entry starts with a type byte, where 1 means a string and any other value
                  // an int. Then comes a 3-byte key, then either a string or a 4-byte big-endian
                  // int.
                  boolean isString = buffer.readUnsignedByte((byte)53) == 1;
                  int key = buffer.readMediumBE(-2047966766);
                  Node2 value;
                  if(isString) {
                     value = new ObjectHolder(buffer.readString(1560878347));
                  } else {
                     value = new IntProperty(buffer.readIntBE((byte)37));
                  }

                  this.paramTable.addNode(value, key);
               }
            }
         }
      } else {
         // Reading these values, though nothing keeps them, leaves the buffer on the next opcode
         // byte.
         buffer.readUnsignedByte((byte)20);
         buffer.readUnsignedShort((byte)77);
      }

   }

    void reset(int dummy) {
      try {
         ;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.p(" + ')');
      }
   }

    // Returns a copy where every empty pixel next to a filled one takes the given colour.
    int[] buildOutline(int[] pixels, int colour, int dummy) {
      try {
         // 1152 is 36 times 32: one int per icon pixel, row by row with a stride of 36.
         int[] result = new int[1152];
         int offset = 0;

         for(int y = 0; y < 32; ++y) {
            for(int x = 0; x < 36; ++x) {
               // Reads come from pixels and writes go to result, so a pixel filled in this pass
               // never counts as a neighbour in the same pass. Each call therefore grows the shape
               // by one pixel along the four axis directions.
               int pixel = pixels[offset];
               if(0 == pixel) {
                  // The x and y guards stop edge pixels from reading across rows or past the
                  // array; at x = 0, offset - 1 would be the last pixel of the row above.
                  if(x > 0 && pixels[offset - 1] != 0) {
                     pixel = colour;
                  } else if(y > 0 && 0 != pixels[offset - 36]) {
                     pixel = colour;
                  } else if(x < 35 && 0 != pixels[offset + 1]) {
                     // Neighbours are tried left, above, right and below. All four set the same
                     // colour, so the order only decides which test ends the chain.
                     pixel = colour;
                  } else if(y < 31 && 0 != pixels[36 + offset]) {
                     pixel = colour;
                  }
               }

               result[offset++] = pixel;
            }
         }

         return result;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.a(" + ')');
      }
   }

    /**
     * Returns the render model for this record, or for its count-based variant, with the caller's
     * flags set on it. It returns null when the model data is not in the store yet.
     */
    public final RenderModel buildModel(Actor2 renderer, int flags, int count, PlayerAppearance appearance, BaseOverlay overlay, int tintHue, int tintSaturation, int tintLightness, int tintAmount) {
      // For counts above 1 the record can hand off to a variant. The hand-off passes count 1 to
      // the variant's buildModelTimed, so a variant is never asked to look up a further variant.
      if(this.recolorKeys != null && count > 1) {
         int variantId = -1;

         // The last slot whose nonzero threshold is at most count wins. With thresholds {2, 5, 10}
         // and count 7, slots 0 and 1 match and recolorKeys[1] is used.
         for(int index = 0; index < 10; ++index) {
            if(count >= this.recolorValues[index] && this.recolorValues[index] != 0) {
               variantId = this.recolorKeys[index];
            }
         }

         if(variantId != -1) {
            return this.loader.loadModel(variantId, (byte)121).buildModelTimed(renderer, flags, 1, appearance, overlay, tintHue, tintSaturation, tintLightness, tintAmount, -333413115);
         }
      }

      int modelFlags = flags;
      // The overlay's required flags join the flags used for lookup and build, so a cached model
      // that lacks them is rebuilt.
      if(overlay != null) {
         modelFlags |= overlay.getRequiredFlags(-1997532681);
      }

      RenderModel model;
      // pendingCache is shared by every record. The lock covers only this lookup and the later
      // insert, not the build that runs between them.
      synchronized(this.loader.pendingCache) {
         // The key ORs the read-back cacheKey with the read-back renderer id shifted left by 29.
         // With cacheKey 1234 and id 1 it is 1234 | 536870912 = 536872146, so one record is cached
         // once per renderer.
         model = (RenderModel)this.loader.pendingCache.getAndTouch(this.cacheKey * -1311089999 | 2051410475 * renderer.id << 29);
      }

      // compareFlags returning nonzero means the cached model cannot serve modelFlags, so it is
      // rebuilt instead of used.
      if(null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
         if(null != model) {
            // Merging in the stale model's flags makes the replacement built for both the earlier
            // request and the current one.
            modelFlags = renderer.combineFlags(modelFlags, model.getFlags());
         }

         // The build flags add 32768 for retexturing, 16384 for recolouring and 1, 2 and 4 for
         // each scale axis that is not 128. Only modelFlags is stored as the model key, not these
         // extras.
         int buildFlags = modelFlags;
         if(this.retextureFrom != null) {
            buildFlags |= 32768;
         }

         if(this.recolorFrom != null || null != appearance) {
            buildFlags |= 16384;
         }

         if(128 != this.tintR * 477614961) {
            buildFlags |= 1;
         }

         if(1472849447 * this.tintG != 128) {
            buildFlags |= 2;
         }

         if(128 != this.tintB * -800057785) {
            buildFlags |= 4;
         }

         // A null load returns null before anything is cached, so a later call tries the load
         // again.
         ModelData3 data = ModelData3.load(this.loader.fallbackStore, this.modelId * -1361992819, 0);
         if(data == null) {
            return null;
         }

         // Data below format 13 gets shiftLeftAlt(2) before any use; every ModelData3 load in this
         // class applies the same rule.
         if(data.formatVersion < 13) {
            data.shiftLeftAlt(2);
         }

         // clipOffset and offsetZ come from signed bytes (opcodes 113 and 114) and are added to 64
         // and 850; a clipOffset of -10 gives 54. The icon renderers use 768 in place of 850.
         model = renderer.createModel(data, buildFlags, 1015914905 * this.loader.revision, 64 + this.clipOffset * 659663957, 850 + 736863665 * this.offsetZ);
         // 128 on all three axes means no scaling. If any axis differs, all three are passed.
         if(128 != this.tintR * 477614961 || 1472849447 * this.tintG != 128 || 128 != -800057785 * this.tintB) {
            model.scale(477614961 * this.tintR, 1472849447 * this.tintG, this.tintB * -800057785);
         }

         // For each index, a palette entry replaces recolorTo[i] while i is below
         // recolorAlphas.length. With three recolours and one alpha, index 0 uses the palette and
         // indexes 1 and 2 use recolorTo.
         if(null != this.recolorFrom) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(this.recolorAlphas != null && index < this.recolorAlphas.length) {
                  model.recolor(this.recolorFrom[index], palette[this.recolorAlphas[index] & 255]);
               } else {
                  model.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }
         }

         if(this.retextureFrom != null) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         // The ten appearance parts are applied after the record's own recolours, so they match
         // colours that are already recoloured. A part colour past the end of that face's table is
         // skipped rather than indexed.
         if(appearance != null) {
            for(int part = 0; part < 10; ++part) {
               for(int index = 0; index < PlayerAppearance.textureTables[part].length; ++index) {
                  if(appearance.colours[part] < PooledNode2.tileFlags[part][index].length) {
                     model.recolor(PlayerAppearance.textureTables[part][index], PooledNode2.tileFlags[part][index][appearance.colours[part]]);
                  }
               }
            }
         }

         // This is the value compareFlags sees on the next lookup for this key.
         model.setFlags(modelFlags);
         synchronized(this.loader.pendingCache) {
            this.loader.pendingCache.put(model, -1311089999 * this.cacheKey | renderer.id * 2051410475 << 29);
         }
      }

      // Overlay and tint are applied to the result of model.copy, not to the instance taken from
      // or put into the cache.
      if(null != overlay || tintAmount != 0) {
         model = model.copy((byte)1, modelFlags, true);
         if(null != overlay) {
            overlay.apply(model, 0, (byte)38);
         }

         if(tintAmount != 0) {
            model.setColorOverlay(tintHue, tintSaturation, tintLightness, tintAmount);
         }
      }

      // Without an overlay or tint, model is the cached instance itself, so this setFlags also
      // changes the key of the cached entry.
      model.setFlags(flags);
      return model;
   }

    /**
     * Fills this record from two others. template gives the model id and the six view fields, and
     * base gives name and isInteractive. mode picks which record's recolour and retexture arrays
     * are shared, and which further fields and options are set. The arrays are assigned by
     * reference.
     */
    void copyFieldsLegacy(LinkState mode, ConfigEntry2 template, ConfigEntry2 base, TextLookup text, byte dummy) {
      try {
         this.modelId = template.modelId * 1;
         this.sizeX = template.sizeX * 1;
         this.yaw = 1 * template.yaw;
         this.sizeZ = template.sizeZ * 1;
         this.offsetY = template.offsetY * 1;
         this.pitch = template.pitch * 1;
         this.offsetX = template.offsetX * 1;
         // Only FLAG_P takes recolours and retextures from template; every other mode takes them
         // from base.
         ConfigEntry2 source = mode == LinkState.FLAG_P?template:base;
         this.recolorFrom = source.recolorFrom;
         this.recolorTo = source.recolorTo;
         this.recolorAlphas = source.recolorAlphas;
         this.retextureFrom = source.retextureFrom;
         this.retextureTo = source.retextureTo;
         this.name = base.name;
         this.isInteractive = base.isInteractive;
         // FLAG_P keeps base's mapIconId and sets minimapVisible to the constant opcode 11 stores.
         // The text argument is not read in this branch.
         if(mode == LinkState.FLAG_P) {
            this.mapIconId = 1 * base.mapIconId;
            this.minimapVisible = 132495385;
         } else if(LinkState.FLAG_Q == mode) {
            this.name = base.nameAlt;
            // Integer division happens before Math.floor, which then has nothing to round:
            // read-back values 1000 and 3 give 333. A read-back contrastB of 0 throws
            // ArithmeticException, which the wrapper rethrows with this method's tag.
            this.mapIconId = (int)Math.floor(-433070835 * base.mapIconId / (base.contrastB * 808580149)) * -637584955;
            this.minimapVisible = 132495385;
            this.isBlockingFlag = base.isBlockingFlag;
            this.scale = 1 * template.scale;
            this.varbitIndices = template.varbitIndices;
            this.varpIndices = template.varpIndices;
            // A fresh five-slot array: slot 0 comes from labelText, slot 4 from text, and slots 1
            // to 3 stay null. Both lookups read this.loader, so it must be set first.
            this.options = new String[5];
            this.options[0] = TextLookup.labelText.getText(this.loader.archiveSource, (byte)92);
            this.options[4] = text.getText(this.loader.archiveSource, (byte)9);
         } else {
            // mapIconId is cleared to 0 here rather than copied from base.
            this.mapIconId = 0;
            this.minimapVisible = base.minimapVisible * 1;
            this.contrast = 1 * base.contrast;
            this.wallRotation = 1 * base.wallRotation;
            this.specularStrength = base.specularStrength * 1;
            this.altModelA = base.altModelA * 1;
            this.altModelB = 1 * base.altModelB;
            this.altModelC = 1 * base.altModelC;
            this.modelA = 1 * base.modelA;
            this.modelB = 1 * base.modelB;
            this.modelC = 1 * base.modelC;
            this.shiftX = base.shiftX * 1;
            this.rotateX = 1 * base.rotateX;
            this.shiftY = 1 * base.shiftY;
            this.rotateY = 1 * base.rotateY;
            this.shiftZ = 1 * base.shiftZ;
            this.rotateZ = base.rotateZ * 1;
            this.animA = 1 * base.animA;
            this.animB = 1 * base.animB;
            this.animAlt = 1 * base.animAlt;
            this.animAltB = base.animAltB * 1;
            this.scale = 1 * base.scale;
            this.sizeScale = 1 * base.sizeScale;
            // actions and paramTable are shared with base by reference, so later changes to base's
            // array or table show through in this record too.
            this.actions = base.actions;
            this.paramTable = base.paramTable;
            this.options = new String[5];
            // Only base.options[0] to [3] are copied, so a non-null base.options needs at least
            // four slots; slot 4 is always taken from text.
            if(base.options != null) {
               for(int index = 0; index < 4; ++index) {
                  this.options[index] = base.options[index];
               }
            }

            this.options[4] = text.getText(this.loader.archiveSource, (byte)46);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.q(" + ')');
      }
   }

    /**
     * Wraps FLAG_P linking. Passing null for text is fine because the FLAG_P branch never reads
     * it.
     */
    void copyPrimary(ConfigEntry2 template, ConfigEntry2 base, int dummy) {
      try {
         this.copyFieldsLegacy(LinkState.FLAG_P, template, base, null, (byte)-77);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.f(" + ')');
      }
   }

    /**
     * Sets defaults in the same multiplied form the decoder writes, so a record that never sees an
     * opcode still reads back consistent values. Both name fields start as the four-letter string
     * null, and the list, mask and table fields stay null until they are decoded or linked.
     */
    ConfigEntry2() {
      try {
         this.scale = -478442429;
         this.name = "null";
         this.sizeX = 1628776752;
         this.yaw = 0;
         this.sizeZ = 0;
         this.offsetY = 0;
         this.pitch = 0;
         this.offsetX = 0;
         this.minimapVisible = 0;
         this.lightness = -372037423;
         this.mapIconId = -637584955;
         this.isInteractive = false;
         this.contrast = 2143517033;
         this.wallRotation = -1157851889;
         this.specularStrength = 1870536947;
         this.altModelA = 252181691;
         this.altModelB = -1750420429;
         this.modelA = -1578155967;
         this.modelB = 102968999;
         this.altModelC = 1253435155;
         this.modelC = 2044800813;
         this.shiftX = 0;
         this.rotateX = 0;
         this.shiftY = 0;
         this.rotateY = 0;
         this.shiftZ = 0;
         this.rotateZ = 0;
         this.animA = 1773365271;
         this.animB = 262437543;
         this.animAlt = -1009375359;
         this.animAltB = -1646663499;
         this.lightDirX = -1508614231;
         this.lightDirY = -1901916851;
         this.transformLeft = -1004867451;
         this.wallSound = -782507821;
         this.ambientLight = 358553567;
         this.lightDirAlt = -1123997843;
         this.nameAlt = "null";
         this.contrastB = 0;
         this.tintR = -1236875136;
         this.tintG = 1435814784;
         this.tintB = 525974400;
         this.clipOffset = 0;
         this.offsetZ = 0;
         this.sizeScale = 0;
         this.isBlockingFlag = false;
         this.clipType = 0;
         this.blockType = 0;
         this.lightDirZ = 1334016297;
         this.heightAdjust = 144772799;
         this.hasFaceTint = false;
         this.isTwoSided = false;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.<init>(" + ')');
      }
   }

    /**
     * Wraps FLAG_Q linking, with TextLookup.plainText supplying options[4].
     */
    void copySecondary(ConfigEntry2 template, ConfigEntry2 base, int dummy) {
      try {
         this.copyFieldsLegacy(LinkState.FLAG_Q, template, base, TextLookup.plainText, (byte)-100);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.n(" + ')');
      }
   }

   /**
    * Builds an opening colour tag from the colour's hex form. 255 gives <col=ff>; a negative
    * colour such as -1 gives all eight digits, <col=ffffffff>. Small values get no zero padding.
    */
   static String colorTag(int colour) {
      String tag = "<col=" + Integer.toHexString(colour) + ">";
      return tag;
   }

    /**
     * Runs the same lookup, build and cache steps as buildModel, with runtime failures tagged by
     * ErrorWrapper. It is the method every variant hand-off in this class calls, so a change to
     * the build steps must be made here as well.
     */
    public final RenderModel buildModelTimed(Actor2 renderer, int flags, int count, PlayerAppearance appearance, BaseOverlay overlay, int tintHue, int tintSaturation, int tintLightness, int tintAmount, int dummy) {
      try {
         if(this.recolorKeys != null && count > 1) {
            int variantId = -1;

            for(int index = 0; index < 10; ++index) {
               if(count >= this.recolorValues[index] && this.recolorValues[index] != 0) {
                  variantId = this.recolorKeys[index];
               }
            }

            if(variantId != -1) {
               // The call runs on the variant record with count 1. That skips the variant's own
               // variant search and uses the variant's own cacheKey and modelId.
               return this.loader.loadModel(variantId, (byte)54).buildModelTimed(renderer, flags, 1, appearance, overlay, tintHue, tintSaturation, tintLightness, tintAmount, -1024708341);
            }
         }

         int modelFlags = flags;
         if(overlay != null) {
            modelFlags |= overlay.getRequiredFlags(-1574013154);
         }

         RenderModel model;
         synchronized(this.loader.pendingCache) {
            // Same key as buildModel and buildModelSeq, so all three builders share cached models.
            model = (RenderModel)this.loader.pendingCache.getAndTouch(this.cacheKey * -1311089999 | 2051410475 * renderer.id << 29);
         }

         if(null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
            if(null != model) {
               modelFlags = renderer.combineFlags(modelFlags, model.getFlags());
            }

            int buildFlags = modelFlags;
            if(this.retextureFrom != null) {
               buildFlags |= 32768;
            }

            if(this.recolorFrom != null || null != appearance) {
               buildFlags |= 16384;
            }

            // Each axis test compares the read-back value with 128; an axis left at 128 adds no
            // flag bit to the build.
            if(128 != this.tintR * 477614961) {
               buildFlags |= 1;
            }

            if(1472849447 * this.tintG != 128) {
               buildFlags |= 2;
            }

            if(128 != this.tintB * -800057785) {
               buildFlags |= 4;
            }

            ModelData3 data = ModelData3.load(this.loader.fallbackStore, this.modelId * -1361992819, 0);
            if(data == null) {
               return null;
            }

            if(data.formatVersion < 13) {
               data.shiftLeftAlt(2);
            }

            model = renderer.createModel(data, buildFlags, 1015914905 * this.loader.revision, 64 + this.clipOffset * 659663957, 850 + 736863665 * this.offsetZ);
            if(128 != this.tintR * 477614961 || 1472849447 * this.tintG != 128 || 128 != -800057785 * this.tintB) {
               model.scale(477614961 * this.tintR, 1472849447 * this.tintG, this.tintB * -800057785);
            }

            // recolorAlphas may be null while recolorFrom is set; the null test then sends every
            // index to recolorTo.
            if(null != this.recolorFrom) {
               for(int index = 0; index < this.recolorFrom.length; ++index) {
                  if(this.recolorAlphas != null && index < this.recolorAlphas.length) {
                     model.recolor(this.recolorFrom[index], palette[this.recolorAlphas[index] & 255]);
                  } else {
                     model.recolor(this.recolorFrom[index], this.recolorTo[index]);
                  }
               }
            }

            if(this.retextureFrom != null) {
               for(int index = 0; index < this.retextureFrom.length; ++index) {
                  model.retexture(this.retextureFrom[index], this.retextureTo[index]);
               }
            }

            // appearance.colours[part] picks the entry in the tile table of every face of that
            // part, so one colour choice per part drives all of that part's faces.
            if(appearance != null) {
               for(int part = 0; part < 10; ++part) {
                  for(int index = 0; index < PlayerAppearance.textureTables[part].length; ++index) {
                     if(appearance.colours[part] < PooledNode2.tileFlags[part][index].length) {
                        model.recolor(PlayerAppearance.textureTables[part][index], PooledNode2.tileFlags[part][index][appearance.colours[part]]);
                     }
                  }
               }
            }

            model.setFlags(modelFlags);
            synchronized(this.loader.pendingCache) {
               this.loader.pendingCache.put(model, -1311089999 * this.cacheKey | renderer.id * 2051410475 << 29);
            }
         }

         if(null != overlay || tintAmount != 0) {
            // model.copy receives modelFlags, the flags the cache entry was built for, while the
            // final setFlags uses the caller's flags.
            model = model.copy((byte)1, modelFlags, true);
            if(null != overlay) {
               overlay.apply(model, 0, (byte)87);
            }

            if(tintAmount != 0) {
               model.setColorOverlay(tintHue, tintSaturation, tintLightness, tintAmount);
            }
         }

         model.setFlags(flags);
         return model;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.x(" + ')');
      }
   }

    /**
     * Returns the record that count selects. It returns this record when count is 1 or less, when
     * no thresholds were decoded, or when no threshold is met. The search is the same one the
     * model builders run.
     */
    public ConfigEntry2 resolveVariant(int count, byte dummy) {
      try {
         if(this.recolorKeys != null && count > 1) {
            int variantId = -1;

            for(int index = 0; index < 10; ++index) {
               if(count >= this.recolorValues[index] && this.recolorValues[index] != 0) {
                  variantId = this.recolorKeys[index];
               }
            }

            // variantId stays -1 only when no slot matched, since decoded keys are unsigned.
            if(-1 != variantId) {
               return this.loader.loadModel(variantId, (byte)112);
            }
         }

         return this;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.k(" + ')');
      }
   }

    /**
     * Reads opcodes until a zero byte and hands each one to decodeParamAt; the loop has no exit
     * other than opcode 0 or an exception, which is rethrown with this method's tag.
     */
    void decodeAll(ByteBuffer2 buffer, byte dummy) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)-26);
            // 0 ends the record and is never dispatched, so no entry in the opcode table uses it.
            if(opcode == 0) {
               return;
            }

            this.decodeParamAt(buffer, opcode, 463622698);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.s(" + ')');
      }
   }

    /**
     * A third copy of the buildModel steps, without exception tagging; its variant hand-off also
     * goes to buildModelTimed.
     */
    public final RenderModel buildModelSeq(Actor2 renderer, int flags, int count, PlayerAppearance appearance, BaseOverlay overlay, int tintHue, int tintSaturation, int tintLightness, int tintAmount) {
      if(this.recolorKeys != null && count > 1) {
         int variantId = -1;

         for(int index = 0; index < 10; ++index) {
            if(count >= this.recolorValues[index] && this.recolorValues[index] != 0) {
               variantId = this.recolorKeys[index];
            }
         }

         if(variantId != -1) {
            return this.loader.loadModel(variantId, (byte)66).buildModelTimed(renderer, flags, 1, appearance, overlay, tintHue, tintSaturation, tintLightness, tintAmount, 1741923813);
         }
      }

      int modelFlags = flags;
      if(overlay != null) {
         modelFlags |= overlay.getRequiredFlags(-2037358376);
      }

      RenderModel model;
      // Locks the same pendingCache object as the other two builders, so lookups from all three
      // are serialised against each other's inserts.
      synchronized(this.loader.pendingCache) {
         model = (RenderModel)this.loader.pendingCache.getAndTouch(this.cacheKey * -1311089999 | 2051410475 * renderer.id << 29);
      }

      if(null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
         if(null != model) {
            modelFlags = renderer.combineFlags(modelFlags, model.getFlags());
         }

         int buildFlags = modelFlags;
         if(this.retextureFrom != null) {
            buildFlags |= 32768;
         }

         if(this.recolorFrom != null || null != appearance) {
            buildFlags |= 16384;
         }

         if(128 != this.tintR * 477614961) {
            buildFlags |= 1;
         }

         if(1472849447 * this.tintG != 128) {
            buildFlags |= 2;
         }

         if(128 != this.tintB * -800057785) {
            buildFlags |= 4;
         }

         ModelData3 data = ModelData3.load(this.loader.fallbackStore, this.modelId * -1361992819, 0);
         if(data == null) {
            return null;
         }

         if(data.formatVersion < 13) {
            data.shiftLeftAlt(2);
         }

         // The third argument is loader.revision here, where the icon renderers pass a literal 64.
         model = renderer.createModel(data, buildFlags, 1015914905 * this.loader.revision, 64 + this.clipOffset * 659663957, 850 + 736863665 * this.offsetZ);
         if(128 != this.tintR * 477614961 || 1472849447 * this.tintG != 128 || 128 != -800057785 * this.tintB) {
            model.scale(477614961 * this.tintR, 1472849447 * this.tintG, this.tintB * -800057785);
         }

         if(null != this.recolorFrom) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(this.recolorAlphas != null && index < this.recolorAlphas.length) {
                  model.recolor(this.recolorFrom[index], palette[this.recolorAlphas[index] & 255]);
               } else {
                  model.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }
         }

         if(this.retextureFrom != null) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         if(appearance != null) {
            for(int part = 0; part < 10; ++part) {
               for(int index = 0; index < PlayerAppearance.textureTables[part].length; ++index) {
                  if(appearance.colours[part] < PooledNode2.tileFlags[part][index].length) {
                     model.recolor(PlayerAppearance.textureTables[part][index], PooledNode2.tileFlags[part][index][appearance.colours[part]]);
                  }
               }
            }
         }

         model.setFlags(modelFlags);
         synchronized(this.loader.pendingCache) {
            this.loader.pendingCache.put(model, -1311089999 * this.cacheKey | renderer.id * 2051410475 << 29);
         }
      }

      // With no overlay and tintAmount 0, no copy is made and the model from the cache path is
      // returned after setFlags.
      if(null != overlay || tintAmount != 0) {
         model = model.copy((byte)1, modelFlags, true);
         if(null != overlay) {
            overlay.apply(model, 0, (byte)56);
         }

         if(tintAmount != 0) {
            model.setColorOverlay(tintHue, tintSaturation, tintLightness, tintAmount);
         }
      }

      model.setFlags(flags);
      return model;
   }

    // Fills every empty pixel whose upper-left neighbour is set, giving a drop shadow.
    void applyEdgeMaskB(int[] pixels, int colour, int dummy) {
      try {
         // Rows run bottom to top and columns right to left, so a pixel's upper-left source is
         // read before this pass can fill it. The shadow is therefore one pixel deep instead of
         // smearing along the diagonal.
         for(int y = 31; y > 0; --y) {
            int row = 36 * y;

            for(int x = 35; x > 0; --x) {
               // At y = 1, x = 1 the pixel is index 37 and its source is 37 - 1 - 36 = 0, the
               // top-left corner. Row 0 and column 0 are never written, since the loops stop above
               // 0.
               if(pixels[row + x] == 0 && pixels[x + row - 1 - 36] != 0) {
                  pixels[row + x] = colour;
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.b(" + ')');
      }
   }

    /**
     * The opcode table that decodeAll and decodeLoop use. Each branch reads its payload in the
     * order shown. A scalar field or list written twice keeps the later value, while the lazily
     * created slot arrays and paramTable keep earlier entries.
     */
    void decodeParamAt(ByteBuffer2 buffer, int opcode, int dummy) {
      try {
         if(opcode == 1) {
            this.modelId = buffer.readSmartOrMinusOne((byte)3) * 1863472965;
         } else if(2 == opcode) {
            this.name = buffer.readString(1560878347);
         } else if(opcode == 4) {
            // renderIcon turns this value into the zoom: the read-back value, scaled by 1.5 or
            // 1.04 in some cases, shifted left by 2.
            this.sizeX = buffer.readUnsignedShort((byte)35) * 82418767;
         } else if(5 == opcode) {
            this.yaw = buffer.readUnsignedShort((byte)101) * -1464952971;
         } else if(opcode == 6) {
            this.sizeZ = buffer.readUnsignedShort((byte)12) * -1249237801;
         } else if(opcode == 7) {
            // The icon uses the read-back pitch, shifted left by 2, as its x translation.
            this.pitch = buffer.readUnsignedShort((byte)57) * 1442625703;
            if(-1739755753 * this.pitch > 32767) {
               this.pitch -= -1197015040;
            }
         } else if(opcode == 8) {
            // The icon adds the read-back offsetX, shifted left by 2, to both its y and its z
            // translation.
            this.offsetX = buffer.readUnsignedShort((byte)68) * 949356753;
            if(299323441 * this.offsetX > 32767) {
               this.offsetX -= 147914752;
            }
         } else if(11 == opcode) {
            this.minimapVisible = 132495385;
         } else if(12 == opcode) {
            // mapIconId is a full 4-byte big-endian int, unlike the unsigned shorts around it.
            this.mapIconId = buffer.readIntBE((byte)31) * -637584955;
         } else if(13 == opcode) {
            this.contrast = buffer.readUnsignedByte((byte)-28) * -2143517033;
         } else if(opcode == 14) {
            this.wallRotation = buffer.readUnsignedByte((byte)-10) * 1157851889;
         } else if(opcode == 16) {
            this.isInteractive = true;
         } else if(opcode == 18) {
            this.lightness = buffer.readUnsignedShort((byte)81) * 372037423;
         } else if(opcode == 23) {
            this.altModelA = buffer.readSmartOrMinusOne((byte)3) * -252181691;
         } else if(24 == opcode) {
            this.altModelB = buffer.readSmartOrMinusOne((byte)3) * 1750420429;
         } else if(opcode == 25) {
            this.modelA = buffer.readSmartOrMinusOne((byte)3) * 1578155967;
         } else if(opcode == 26) {
            this.modelB = buffer.readSmartOrMinusOne((byte)3) * -102968999;
         } else if(opcode == 27) {
            this.specularStrength = buffer.readUnsignedByte((byte)4) * -1870536947;
         } else if(opcode >= 30 && opcode < 35) {
            this.actions[opcode - 30] = buffer.readString(1560878347);
         } else if(opcode >= 35 && opcode < 40) {
            this.options[opcode - 35] = buffer.readString(1560878347);
         } else if(opcode == 40) {
            // A repeated opcode 40 reallocates both arrays, so only the last list in the stream is
            // kept.
            int count = buffer.readUnsignedByte((byte)-64);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];

            for(int index = 0; index < count; ++index) {
               this.recolorFrom[index] = (short)buffer.readUnsignedShort((byte)94);
               this.recolorTo[index] = (short)buffer.readUnsignedShort((byte)100);
            }
         } else if(opcode == 41) {
            int count = buffer.readUnsignedByte((byte)-28);
            this.retextureFrom = new short[count];
            this.retextureTo = new short[count];

            for(int index = 0; index < count; ++index) {
               this.retextureFrom[index] = (short)buffer.readUnsignedShort((byte)44);
               this.retextureTo[index] = (short)buffer.readUnsignedShort((byte)64);
            }
         } else if(42 == opcode) {
            // Signed bytes are stored as read; the builders mask them with 255 before they index
            // palette.
            int count = buffer.readUnsignedByte((byte)56);
            this.recolorAlphas = new byte[count];

            for(int index = 0; index < count; ++index) {
               this.recolorAlphas[index] = buffer.readByte(438461361);
            }
         } else if(43 == opcode) {
            this.faceTintIndex = buffer.readIntBE((byte)106) * -969296275;
            this.hasFaceTint = true;
         } else if(44 == opcode) {
            // Opcodes 44 and 45 read a 16-bit mask, so their tables hold at most 16 entries.
            int mask = buffer.readUnsignedShort((byte)66);
            int length = 0;

            for(int bits = mask; bits > 0; bits >>= 1) {
               ++length;
            }

            this.maskBits1 = new byte[length];
            byte slot = 0;

            for(int bit = 0; bit < length; ++bit) {
               if((mask & 1 << bit) > 0) {
                  this.maskBits1[bit] = slot;
                  ++slot;
               } else {
                  this.maskBits1[bit] = -1;
               }
            }
         } else if(45 == opcode) {
            int mask = buffer.readUnsignedShort((byte)123);
            int length = 0;

            for(int bits = mask; bits > 0; bits >>= 1) {
               ++length;
            }

            this.maskBits2 = new byte[length];
            byte slot = 0;

            for(int bit = 0; bit < length; ++bit) {
               if((mask & 1 << bit) > 0) {
                  this.maskBits2[bit] = slot;
                  ++slot;
               } else {
                  this.maskBits2[bit] = -1;
               }
            }
         } else if(opcode == 65) {
            this.isBlockingFlag = true;
         } else if(78 == opcode) {
            this.altModelC = buffer.readSmartOrMinusOne((byte)3) * -1253435155;
         } else if(opcode == 79) {
            this.modelC = buffer.readSmartOrMinusOne((byte)3) * -2044800813;
         } else if(opcode == 90) {
            this.animA = buffer.readSmartOrMinusOne((byte)3) * -1773365271;
         } else if(91 == opcode) {
            this.animAlt = buffer.readSmartOrMinusOne((byte)3) * 1009375359;
         } else if(92 == opcode) {
            this.animB = buffer.readSmartOrMinusOne((byte)3) * -262437543;
         } else if(opcode == 93) {
            this.animAltB = buffer.readSmartOrMinusOne((byte)3) * 1646663499;
         } else if(opcode == 94) {
            // FLAG_Q linking copies scale from template, and the default branch copies it from
            // base.
            this.scale = buffer.readUnsignedShort((byte)32) * 478442429;
         } else if(95 == opcode) {
            this.offsetY = buffer.readUnsignedShort((byte)9) * 56588763;
         } else if(opcode == 96) {
            this.clipType = buffer.readUnsignedByte((byte)-20) * -1091636173;
         } else if(97 == opcode) {
            this.lightDirX = buffer.readUnsignedShort((byte)35) * 1508614231;
         } else if(opcode == 98) {
            this.lightDirY = buffer.readUnsignedShort((byte)104) * 1901916851;
         } else if(opcode >= 100 && opcode < 110) {
            if(null == this.recolorKeys) {
               this.recolorKeys = new int[10];
               this.recolorValues = new int[10];
            }

            this.recolorKeys[opcode - 100] = buffer.readUnsignedShort((byte)47);
            this.recolorValues[opcode - 100] = buffer.readUnsignedShort((byte)49);
         } else if(opcode == 110) {
            // Opcodes 110 to 112 set one scale axis each, so an axis the stream never sets keeps
            // its constructor default.
            this.tintR = buffer.readUnsignedShort((byte)57) * -43217519;
         } else if(opcode == 111) {
            this.tintG = buffer.readUnsignedShort((byte)84) * 1789602199;
         } else if(112 == opcode) {
            this.tintB = buffer.readUnsignedShort((byte)46) * 171881335;
         } else if(opcode == 113) {
            this.clipOffset = buffer.readByte(-1966764663) * 1893069053;
         } else if(opcode == 114) {
            this.offsetZ = buffer.readByte(179725711) * 624267413;
         } else if(opcode == 115) {
            this.sizeScale = buffer.readUnsignedByte((byte)27) * -57385415;
         } else if(opcode == 121) {
            // transformLeft is the record id the icon renders beneath the item when wallSound does
            // not read back as -1.
            this.transformLeft = buffer.readUnsignedShort((byte)68) * 1004867451;
         } else if(opcode == 122) {
            this.wallSound = buffer.readUnsignedShort((byte)96) * 782507821;
         } else if(opcode == 125) {
            this.shiftX = (buffer.readByte(1082615955) << 2) * -1992513449;
            this.shiftY = (buffer.readByte(-657802368) << 2) * 1924985149;
            this.shiftZ = (buffer.readByte(-1179819228) << 2) * -303923069;
         } else if(126 == opcode) {
            this.rotateX = (buffer.readByte(-192994287) << 2) * -1859310455;
            this.rotateY = (buffer.readByte(-212067661) << 2) * 822452693;
            this.rotateZ = (buffer.readByte(1163716794) << 2) * -2009240539;
         } else if(127 != opcode && opcode != 128 && 129 != opcode && 130 != opcode) {
            if(132 == opcode) {
               int count = buffer.readUnsignedByte((byte)96);
               this.variantIds = new int[count];

               for(int index = 0; index < count; ++index) {
                  this.variantIds[index] = buffer.readUnsignedShort((byte)22);
               }
            } else if(opcode == 134) {
               this.blockType = buffer.readUnsignedByte((byte)-98) * -1630457049;
            } else if(opcode == 139) {
               // lightDirZ is the record id drawn beneath the item when heightAdjust, set by
               // opcode 140, does not read back as -1.
               this.lightDirZ = buffer.readUnsignedShort((byte)63) * -1334016297;
            } else if(140 == opcode) {
               this.heightAdjust = buffer.readUnsignedShort((byte)90) * -144772799;
            } else if(opcode >= 142 && opcode < 147) {
               if(null == this.varbitIndices) {
                  this.varbitIndices = new int[6];
                  Arrays.fill(this.varbitIndices, -1);
               }

               this.varbitIndices[opcode - 142] = buffer.readUnsignedShort((byte)85);
            } else if(opcode >= 150 && opcode < 155) {
               if(null == varpIndices) {
                  varpIndices = new int[5];
                  Arrays.fill(varpIndices, -1);
               }

               varpIndices[opcode - 150] = buffer.readUnsignedShort((byte)80);
            } else if(opcode != 156) {
               if(opcode == 157) {
                  this.isTwoSided = true;
               } else if(opcode == 161) {
                  this.ambientLight = buffer.readUnsignedShort((byte)114) * -358553567;
               } else if(162 == opcode) {
                  // lightDirAlt selects the last-priority overlay, and ambientLight, from opcode
                  // 161, names the record drawn for it.
                  this.lightDirAlt = buffer.readUnsignedShort((byte)113) * 1123997843;
               } else if(opcode == 163) {
                  // contrastB is used only as the divisor for mapIconId in FLAG_Q linking.
                  this.contrastB = buffer.readUnsignedShort((byte)77) * 1303952925;
               } else if(opcode == 164) {
                  // nameAlt becomes the linked record's name under FLAG_Q.
                  this.nameAlt = buffer.readString(1560878347);
               } else if(165 == opcode) {
                  // Opcode 165 stores a different constant than opcode 11; renderIcon's amount
                  // test checks whether minimapVisible reads back as 1.
                  this.minimapVisible = 264990770;
               } else if(opcode == 249) {
                  int paramCount = buffer.readUnsignedByte((byte)44);
                  if(null == this.paramTable) {
                     int capacity = Tier2.nextPowerOfTwo(paramCount, -752884238);
                     this.paramTable = new EntryTable(capacity);
                  }

                  for(int index = 0; index < paramCount; ++index) {
                     boolean isString = buffer.readUnsignedByte((byte)4) == 1;
                     int key = buffer.readMediumBE(-1801386350);
                     Node2 value;
                     if(isString) {
                        value = new ObjectHolder(buffer.readString(1560878347));
                     } else {
                        value = new IntProperty(buffer.readIntBE((byte)105));
                     }

                     this.paramTable.addNode(value, key);
                  }
               }
            }
         } else {
            buffer.readUnsignedByte((byte)46);
            buffer.readUnsignedShort((byte)19);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.i(" + ')');
      }
   }

    /**
     * Loads and merges up to three parts chosen by alternate and animation, translates the result,
     * and applies the record's or the animation's recolours and retextures. It returns null when
     * there is no first part or the first part is not loaded. isReadyAlt checks these same ids.
     */
    public final ModelData3 buildMesh(boolean alternate, Animation animation, byte dummy) {
      try {
         int firstId;
         int secondId;
         int thirdId;
         // When alternate is true, modelA, modelB and modelC are used unless animation supplies
         // firstValues; otherwise animation.firstKeys is used, falling back to altModelA to
         // altModelC. The animation arrays need at least three entries.
         if(alternate == true) {
            if(animation == null || animation.firstValues == null) {
               firstId = 894644287 * this.modelA;
               secondId = modelB * -537106711;
               thirdId = 831653723 * this.modelC;
            } else {
               firstId = animation.firstValues[0];
               secondId = animation.firstValues[1];
               thirdId = animation.firstValues[2];
            }
         } else if(null != animation && null != animation.firstKeys) {
            firstId = animation.firstKeys[0];
            secondId = animation.firstKeys[1];
            thirdId = animation.firstKeys[2];
         } else {
            firstId = -287369331 * this.altModelA;
            secondId = -1272407803 * this.altModelB;
            thirdId = this.altModelC * 1998849253;
         }

         // A first id of -1 means no mesh, whatever the other two ids hold.
         if(firstId == -1) {
            return null;
         }

         ModelData3 data = ModelData3.load(this.loader.fallbackStore, firstId, 0);
         if(data == null) {
            return null;
         }

         if(data.formatVersion < 13) {
            data.shiftLeftAlt(2);
         }

         // A third part is considered only when a second exists, so with second -1 the third is
         // ignored. The second and third loads have no null test, so they must already be
         // available, which isReadyAlt checks.
         if(-1 != secondId) {
            ModelData3 second = ModelData3.load(this.loader.fallbackStore, secondId, 0);
            if(second.formatVersion < 13) {
               second.shiftLeftAlt(2);
            }

            if(-1 != thirdId) {
               ModelData3 third = ModelData3.load(this.loader.fallbackStore, thirdId, 0);
               if(third.formatVersion < 13) {
                  third.shiftLeftAlt(2);
               }

               // The parts array lists first, second and third in that order, with the count
               // passed alongside.
               ModelData3[] parts = new ModelData3[]{data, second, third};
               data = new ModelData3(parts, 3);
            } else {
               ModelData3[] parts = new ModelData3[]{data, second};
               data = new ModelData3(parts, 2);
            }
         }

         // The non-alternate mesh is moved by shiftX to shiftZ and the alternate mesh by rotateX
         // to rotateZ. Both go through translate, and the call is skipped when all three values
         // read back as 0.
         if(!alternate && (0 != 1272103783 * this.shiftX || 0 != 1069051413 * this.shiftY || this.shiftZ * 1582943787 != 0)) {
            data.translate(this.shiftX * 1272103783, 1069051413 * this.shiftY, 1582943787 * this.shiftZ);
         }

         if(alternate && (0 != 1928989113 * this.rotateX || 0 != this.rotateY * 1920110461 || 0 != -1340289107 * this.rotateZ)) {
            data.translate(1928989113 * this.rotateX, this.rotateY * 1920110461, -1340289107 * this.rotateZ);
         }

         if(this.recolorFrom != null) {
            short[] colours;
            // An animation's shorts replace recolorTo at every index, so the array must be at
            // least as long as recolorFrom; the same holds for extraShorts against retextureFrom.
            if(animation != null && animation.shorts != null) {
               colours = animation.shorts;
            } else {
               colours = this.recolorTo;
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               data.recolor(this.recolorFrom[index], colours[index]);
            }
         }

         if(null != this.retextureFrom) {
            short[] textures;
            if(null != animation && null != animation.extraShorts) {
               textures = animation.extraShorts;
            } else {
               textures = this.retextureTo;
            }

            for(int index = 0; index < this.retextureFrom.length; ++index) {
               data.retexture(this.retextureFrom[index], textures[index]);
            }
         }

         return data;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.v(" + ')');
      }
   }

    /**
     * Reports whether the two parts that buildMeshB and buildMeshPlain would load are in the
     * store, choosing the ids the same way. No first part counts as ready.
     */
    public final boolean isReady(boolean alternate, Animation animation, int dummy) {
      try {
         int firstId;
         int secondId;
         if(alternate == true) {
            if(animation == null || animation.secondValues == null) {
               firstId = this.animAlt * -509745281;
               secondId = this.animAltB * -1992672669;
            } else {
               firstId = animation.secondValues[0];
               secondId = animation.secondValues[1];
            }
         } else if(null != animation && null != animation.secondKeys) {
            firstId = animation.secondKeys[0];
            secondId = animation.secondKeys[1];
         } else {
            firstId = this.animA * 1226289241;
            secondId = -1046318359 * this.animB;
         }

         if(firstId == -1) {
            // Returning true for a first id of -1 matches buildMeshB returning null there: there
            // is nothing to wait for.
            return true;
         } else {
            boolean ready = true;
            if(!this.loader.fallbackStore.isAvailable(firstId, 0)) {
               ready = false;
            }

            // The second id is checked only when it is not -1, the same case in which the builders
            // load it.
            if(secondId != -1 && !this.loader.fallbackStore.isAvailable(secondId, 0)) {
               ready = false;
            }

            return ready;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.g(" + ')');
      }
   }

    /**
     * Two-part version of buildMesh over the animation ids: secondValues or animAlt and animAltB
     * when alternate is true, otherwise secondKeys or animA and animB, with no translation step.
     * The first load has no null test, so isReady should return true first.
     */
    public final ModelData3 buildMeshB(boolean alternate, Animation animation, int dummy) {
      try {
         int firstId;
         int secondId;
         if(alternate == true) {
            if(animation == null || animation.secondValues == null) {
               firstId = this.animAlt * -509745281;
               secondId = -1992672669 * this.animAltB;
            } else {
               firstId = animation.secondValues[0];
               secondId = animation.secondValues[1];
            }
         } else if(animation != null && null != animation.secondKeys) {
            firstId = animation.secondKeys[0];
            secondId = animation.secondKeys[1];
         } else {
            firstId = this.animA * 1226289241;
            secondId = -1046318359 * this.animB;
         }

         if(-1 == firstId) {
            return null;
         } else {
            ModelData3 data = ModelData3.load(this.loader.fallbackStore, firstId, 0);
            if(data.formatVersion < 13) {
               data.shiftLeftAlt(2);
            }

            if(-1 != secondId) {
               ModelData3 second = ModelData3.load(this.loader.fallbackStore, secondId, 0);
               if(second.formatVersion < 13) {
                  second.shiftLeftAlt(2);
               }

               ModelData3[] parts = new ModelData3[]{data, second};
               data = new ModelData3(parts, 2);
            }

            // One variable serves both the colour and the texture replacements, and is reassigned
            // before each loop.
            short[] replacements;
            int index;
            if(this.recolorFrom != null) {
               if(animation != null && animation.shorts != null) {
                  replacements = animation.shorts;
               } else {
                  replacements = this.recolorTo;
               }

               for(index = 0; index < this.recolorFrom.length; ++index) {
                  data.recolor(this.recolorFrom[index], replacements[index]);
               }
            }

            if(null != this.retextureFrom) {
               if(animation != null && null != animation.extraShorts) {
                  replacements = animation.extraShorts;
               } else {
                  replacements = this.retextureTo;
               }

               for(index = 0; index < this.retextureFrom.length; ++index) {
                  data.retexture(this.retextureFrom[index], replacements[index]);
               }
            }

            return data;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.o(" + ')');
      }
   }

    /**
     * Returns the int stored under key, read back through its multiplier, or defaultValue when
     * there is no table or no entry. The cast needs an int entry; a string entry under key throws
     * ClassCastException, which the wrapper rethrows.
     */
    public int getParamOr(int key, int defaultValue, int dummy) {
      try {
         if(this.paramTable == null) {
            return defaultValue;
         } else {
            IntProperty property = (IntProperty)this.paramTable.findNode(key);
            return property == null?defaultValue:property.value * -151387069;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.j(" + ')');
      }
   }

    /**
     * Renders the record into a 36 by 32 ARGB pixel array with optional outline rings, drop
     * shadow, overlay sprite and amount text. It returns null when the model data, the built model
     * or a needed overlay sprite is not ready. It changes the renderer's camera, viewport,
     * transform, brightness, light, clip and fog, and restores only the camera.
     */
    int[] renderIconB(Actor2 renderer, Actor2 secondary, int amount, int outline, int shadowColour, boolean large, int amountMode, TextRenderer font, PlayerAppearance appearance, ObjectDefinition2 definitions, byte dummy) {
      try {
         ModelData3 data = ModelData3.load(this.loader.fallbackStore, -1361992819 * this.modelId, 0);
         if(data == null) {
            return null;
         } else {
            if(data.formatVersion < 13) {
               data.shiftLeftAlt(2);
            }

            // Recolouring is done on the ModelData3 before the model is built, whereas buildModel
            // recolours the built model.
            if(null != this.recolorFrom) {
               for(int index = 0; index < this.recolorFrom.length; ++index) {
                  if(this.recolorAlphas != null && index < this.recolorAlphas.length) {
                     data.recolor(this.recolorFrom[index], palette[this.recolorAlphas[index] & 255]);
                  } else {
                     data.recolor(this.recolorFrom[index], this.recolorTo[index]);
                  }
               }
            }

            if(this.retextureFrom != null) {
               for(int index = 0; index < this.retextureFrom.length; ++index) {
                  data.retexture(this.retextureFrom[index], this.retextureTo[index]);
               }
            }

            if(appearance != null) {
               for(int part = 0; part < 10; ++part) {
                  for(int index = 0; index < PlayerAppearance.textureTables[part].length; ++index) {
                     if(appearance.colours[part] < PooledNode2.tileFlags[part][index].length) {
                        data.recolor(PlayerAppearance.textureTables[part][index], PooledNode2.tileFlags[part][index][appearance.colours[part]]);
                     }
                  }
               }
            }

            // Icon models start from flag 2048 and gain the three axis bits, value 7, only when
            // some scale axis differs from 128.
            int modelFlags = 2048;
            boolean tinted = false;
            // 7 sets the three scale-axis flags 1, 2 and 4 together.
            if(tintR * 477614961 != 128 || 1472849447 * this.tintG != 128 || 128 != this.tintB * -800057785) {
               tinted = true;
               modelFlags |= 7;
            }

            RenderModel model = renderer.createModel(data, modelFlags, 64, 659663957 * this.clipOffset + 64, 768 + 736863665 * this.offsetZ);
            if(!model.isLoaded()) {
               return null;
            } else {
               if(tinted) {
                  model.scale(this.tintR * 477614961, this.tintG * 1472849447, -800057785 * this.tintB);
               }

               Sprite overlaySprite = null;
               // The overlay sprite is chosen in the order lightDirY, wallSound, heightAdjust,
               // lightDirAlt. The first whose read-back value is not -1 renders another record
               // through loader.renderModel, and a null sprite aborts the whole icon.
               if(this.lightDirY * 783092859 != -1) {
                  // The lightDirY and lightDirAlt overlays are rendered with amount 10, outline 1
                  // and no shadow. The wallSound and heightAdjust ones take this call's amount,
                  // outline and shadow colour.
                  overlaySprite = this.loader.renderModel(renderer, secondary, this.lightDirX * 267340647, 10, 1, 0, true, true, 0, font, appearance, definitions, -1543157602);
                  if(null == overlaySprite) {
                     return null;
                  }
               } else if(-1 != this.wallSound * -951547739) {
                  overlaySprite = this.loader.renderModel(renderer, secondary, 1521252275 * this.transformLeft, amount, outline, shadowColour, false, true, 0, font, appearance, definitions, 341730903);
                  if(overlaySprite == null) {
                     return null;
                  }
               } else if(-1 != 17211073 * this.heightAdjust) {
                  overlaySprite = this.loader.renderModel(renderer, secondary, this.lightDirZ * -1167471385, amount, outline, shadowColour, false, true, 0, font, appearance, definitions, -315066404);
                  if(overlaySprite == null) {
                     return null;
                  }
               } else if(-1 != this.lightDirAlt * 2007500187) {
                  overlaySprite = this.loader.renderModel(renderer, secondary, -1157063711 * this.ambientLight, 10, 1, 0, true, true, 0, font, appearance, definitions, -1784975631);
                  if(overlaySprite == null) {
                     return null;
                  }
               }

               int zoom;
               // The zoom scales the read-back sizeX. For 1000 it gives 1500 << 2 = 6000 when
               // large, (int)1040.0 << 2 = 4160 for outline 2, and 4000 otherwise.
               if(large) {
                  zoom = (int)(-1400374609 * this.sizeX * 1.5) << 2;
               } else if(outline == 2) {
                  zoom = (int)(1.04D * (this.sizeX * -1400374609)) << 2;
               } else {
                  zoom = -1400374609 * this.sizeX << 2;
               }

               // The active camera is saved so the scene camera can be aimed at the icon and the
               // saved one put back right after model.render.
               RenderContext3 savedCamera = renderer.getActiveCamera();
               RenderContext3 camera = renderer.getSceneCamera();
               camera.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E9F, renderer.getFramebuffer(-1910951189).getWidth(), renderer.getFramebuffer(-84253186).getHeight());
               renderer.setCamera(camera);
               renderer.setViewport(0, 0, renderer.getFramebuffer(-747047120).getWidth(), renderer.getFramebuffer(490333600).getHeight());
               renderer.setTransform(new Transform3());
               // Brightness and light intensities are random in [0.95, 1.05) on every call, so two
               // renders of one entry can differ slightly.
               renderer.setBrightness(0.95F + (float)(Math.random() / 10.0D));
               renderer.setLight(16777215, 0.95F + (float)(Math.random() / 10.0D), 0.95F + (float)(Math.random() / 10.0D), -50.0F, -10.0F, -50.0F);
               Transform3 transform = renderer.getTransform();
               // Angles are read-back values shifted left by 3 before conversion. offsetY,
               // negated, turns about z, sizeZ turns about y, and yaw turns about x after the
               // translation.
               transform.setAxisAngle(0.0F, 0.0F, 1.0F, SineTable.indexToRadians(-(2063981139 * this.offsetY) << 3));
               transform.rotate(0.0F, 1.0F, 0.0F, SineTable.indexToRadians(this.sizeZ * 548605671 << 3));
               // Table values are multiplied by zoom and shifted right by 14. Half the model's
               // top (negative, y grows downward) is subtracted to centre it vertically.
               transform.translate(-1739755753 * this.pitch << 2, (zoom * SineTable.SIN_TABLE[1250050269 * this.yaw << 3] >> 14) - model.getHeight() / 2 + (this.offsetX * 299323441 << 2), (this.offsetX * 299323441 << 2) + (SineTable.COS_TABLE[1250050269 * this.yaw << 3] * zoom >> 14));
               transform.rotate(1.0F, 0.0F, 0.0F, SineTable.indexToRadians(1250050269 * this.yaw << 3));
               // Clip, clear and fill confine drawing to the 36 by 32 corner and fill it with 0
               // before the model is drawn.
               renderer.setClip(0, 0, 36, 32);
               renderer.clear(2, 0);
               renderer.fillRectangle(0, 0, 36, 32, 0, 0);
               renderer.setFogParams(0, -1, 0);
               model.render(transform, null, 1);
               renderer.setCamera(savedCamera);
               // Outline 1 adds one ring in -16777214, and outline 2 adds a second ring in -1
               // around it. -16777214 keeps 2 in its low 24 bits, so the closing transparency pass
               // does not erase that ring.
               int[] pixels = renderer.readPixels(0, 0, 36, 32);
               if(outline >= 1) {
                  pixels = buildOutline(pixels, -16777214, -1972533244);
                  if(outline >= 2) {
                     pixels = buildOutline(pixels, -1, -1888443746);
                  }
               }

               // The shadow runs after the outline, so it falls from the outline ring as well as
               // from the model.
               if(0 != shadowColour) {
                  applyEdgeMaskB(pixels, shadowColour, -529728701);
               }

               // The wallSound and heightAdjust overlays are drawn before the item pixels, so they
               // sit underneath; the lightDirY and lightDirAlt overlays are drawn after, on top.
               if(-951547739 * this.wallSound != -1) {
                  overlaySprite.draw(0, 0);
               } else if(-1 != 17211073 * this.heightAdjust) {
                  overlaySprite.draw(0, 0);
               }

               renderer.createSpriteDefault(pixels, 0, 36, 36, 32).draw(0, 0);
               if(783092859 * this.lightDirY != -1) {
                  overlaySprite.draw(0, 0);
               }

               if(-1 != 2007500187 * this.lightDirAlt) {
                  overlaySprite.draw(0, 0);
               }

               // Mode 1 always draws the amount, -1 included. Mode 2 draws it when amount is not
               // -1 and either amount is not 1 or minimapVisible reads back as 1. Other modes draw
               // nothing.
               if(1 == amountMode || 2 == amountMode && (1 == 857875497 * this.minimapVisible || amount != 1) && -1 != amount) {
                  font.drawString(ComponentDefinition.formatCount(amount, this.loader.archiveSource, definitions, 1964199095), 0, 9, -256, -16777215, 1985796906);
               }

               // This second read captures the composed icon, overlays and text included, rather
               // than the model pixels read earlier.
               int[] result = renderer.readPixels(0, 0, 36, 32);

               for(int index = 0; index < result.length; ++index) {
                  // Pixels whose low 24 bits are 0 become fully transparent, and all others get a
                  // full alpha byte.
                  if((result[index] & 16777215) == 0) {
                     result[index] = 0;
                  } else {
                     result[index] |= 0xff000000;
                  }
               }

               return result;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.r(" + ')');
      }
   }

    /**
     * Returns the given slot of varbitIndices, or -1 when no opcode from 142 to 146 was decoded.
     * Once the array exists, index must be 0 to 5, or the wrapper rethrows the
     * ArrayIndexOutOfBoundsException.
     */
    public int getVarbitIndex(int index, byte dummy) {
      try {
         return this.varbitIndices == null?-1:this.varbitIndices[index];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.e(" + ')');
      }
   }

    /**
     * Same as getVarbitIndex over varpIndices, whose valid slots are 0 to 4.
     */
    public int getVarpIndex(int index, byte dummy) {
      try {
         return null == varpIndices?-1:varpIndices[index];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.m(" + ')');
      }
   }

    /**
     * Wraps FLAG_S linking, with TextLookup.altText supplying options[4].
     */
    void copyTertiary(ConfigEntry2 template, ConfigEntry2 base, int dummy) {
      try {
         this.copyFieldsLegacy(LinkState.FLAG_S, template, base, TextLookup.altText, (byte)-110);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.c(" + ')');
      }
   }

    void prepare() {
      ;
   }

   /**
    * Same loop as decodeAll, without exception tagging.
    */
   void decodeLoop(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)-79);
         if(opcode == 0) {
            return;
         }

         this.decodeParamAt(buffer, opcode, 1903292447);
      }
   }

    /**
     * Same lookup as getParamOr, without exception tagging; a string entry under key throws
     * ClassCastException.
     */
    public int getParamOrA(int key, int defaultValue) {
      if(this.paramTable == null) {
         return defaultValue;
      } else {
         IntProperty property = (IntProperty)this.paramTable.findNode(key);
         return property == null?defaultValue:property.value * -151387069;
      }
   }

    /**
     * Wraps FLAG_I linking, with TextLookup.dimText supplying options[4].
     */
    void copyQuaternary(ConfigEntry2 template, ConfigEntry2 base, int dummy) {
      try {
         this.copyFieldsLegacy(LinkState.FLAG_I, template, base, TextLookup.dimText, (byte)-126);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.u(" + ')');
      }
   }

    /**
     * Applies the same linking rules as copyFieldsLegacy without the exception wrapper. The Plain
     * wrappers below call copyFieldsLegacy, not this method.
     */
    void copyFieldsPlain(LinkState mode, ConfigEntry2 template, ConfigEntry2 base, TextLookup text) {
      this.modelId = template.modelId * 1;
      this.sizeX = template.sizeX * 1;
      this.yaw = 1 * template.yaw;
      this.sizeZ = template.sizeZ * 1;
      this.offsetY = template.offsetY * 1;
      this.pitch = template.pitch * 1;
      this.offsetX = template.offsetX * 1;
      ConfigEntry2 source = mode == LinkState.FLAG_P?template:base;
      this.recolorFrom = source.recolorFrom;
      this.recolorTo = source.recolorTo;
      this.recolorAlphas = source.recolorAlphas;
      this.retextureFrom = source.retextureFrom;
      this.retextureTo = source.retextureTo;
      this.name = base.name;
      this.isInteractive = base.isInteractive;
      if(mode == LinkState.FLAG_P) {
         this.mapIconId = 1 * base.mapIconId;
         this.minimapVisible = 132495385;
      } else if(LinkState.FLAG_Q == mode) {
         this.name = base.nameAlt;
         // Same integer division as in copyFieldsLegacy; a read-back contrastB of 0 throws
         // ArithmeticException here, untagged.
         this.mapIconId = (int)Math.floor(-433070835 * base.mapIconId / (base.contrastB * 808580149)) * -637584955;
         this.minimapVisible = 132495385;
         this.isBlockingFlag = base.isBlockingFlag;
         this.scale = 1 * template.scale;
         this.varbitIndices = template.varbitIndices;
         this.varpIndices = template.varpIndices;
         this.options = new String[5];
         // Both text lookups read this.loader.archiveSource, so the record's loader must be set
         // before linking in any mode other than FLAG_P.
         this.options[0] = TextLookup.labelText.getText(this.loader.archiveSource, (byte)68);
         this.options[4] = text.getText(this.loader.archiveSource, (byte)13);
      } else {
         this.mapIconId = 0;
         this.minimapVisible = base.minimapVisible * 1;
         this.contrast = 1 * base.contrast;
         this.wallRotation = 1 * base.wallRotation;
         this.specularStrength = base.specularStrength * 1;
         this.altModelA = base.altModelA * 1;
         this.altModelB = 1 * base.altModelB;
         this.altModelC = 1 * base.altModelC;
         this.modelA = 1 * base.modelA;
         this.modelB = 1 * base.modelB;
         this.modelC = 1 * base.modelC;
         this.shiftX = base.shiftX * 1;
         this.rotateX = 1 * base.rotateX;
         this.shiftY = 1 * base.shiftY;
         this.rotateY = 1 * base.rotateY;
         this.shiftZ = 1 * base.shiftZ;
         this.rotateZ = base.rotateZ * 1;
         this.animA = 1 * base.animA;
         this.animB = 1 * base.animB;
         this.animAlt = 1 * base.animAlt;
         this.animAltB = base.animAltB * 1;
         this.scale = 1 * base.scale;
         this.sizeScale = 1 * base.sizeScale;
         this.actions = base.actions;
         this.paramTable = base.paramTable;
         this.options = new String[5];
         if(base.options != null) {
            for(int index = 0; index < 4; ++index) {
               this.options[index] = base.options[index];
            }
         }

         this.options[4] = text.getText(this.loader.archiveSource, (byte)25);
      }

   }

    /**
     * FLAG_P linking without tagging; the null text is never read in that branch.
     */
    void copyPrimaryPlain(ConfigEntry2 template, ConfigEntry2 base) {
      this.copyFieldsLegacy(LinkState.FLAG_P, template, base, null, (byte)-101);
   }

    /**
     * FLAG_S linking with altText, untagged at this level.
     */
    void copyTertiaryPlain(ConfigEntry2 template, ConfigEntry2 base) {
      this.copyFieldsLegacy(LinkState.FLAG_S, template, base, TextLookup.altText, (byte)-86);
   }

    /**
     * FLAG_I linking with dimText, untagged at this level.
     */
    void copyQuaternaryPlain(ConfigEntry2 template, ConfigEntry2 base) {
      this.copyFieldsLegacy(LinkState.FLAG_I, template, base, TextLookup.dimText, (byte)-36);
   }

    /**
     * FLAG_Q linking with plainText, untagged at this level.
     */
    void copySecondaryPlain(ConfigEntry2 template, ConfigEntry2 base) {
      this.copyFieldsLegacy(LinkState.FLAG_Q, template, base, TextLookup.plainText, (byte)-11);
   }

    /**
     * Same effect as copySecondaryPlain.
     */
    void copySecondaryAlt(ConfigEntry2 template, ConfigEntry2 base) {
      this.copyFieldsLegacy(LinkState.FLAG_Q, template, base, TextLookup.plainText, (byte)-128);
   }

    /**
     * Same lookup as getParamOr, without exception tagging.
     */
    public int getParamOrB(int key, int defaultValue) {
      if(this.paramTable == null) {
         return defaultValue;
      } else {
         IntProperty property = (IntProperty)this.paramTable.findNode(key);
         return property == null?defaultValue:property.value * -151387069;
      }
   }

    /**
     * Same one-ring outline as buildOutline, without exception tagging; pixels must hold at least
     * 1152 entries.
     */
    int[] buildEdgeMask(int[] pixels, int colour) {
      int[] result = new int[1152];
      int offset = 0;

      for(int y = 0; y < 32; ++y) {
         for(int x = 0; x < 36; ++x) {
            int pixel = pixels[offset];
            if(0 == pixel) {
               if(x > 0 && pixels[offset - 1] != 0) {
                  pixel = colour;
               } else if(y > 0 && 0 != pixels[offset - 36]) {
                  pixel = colour;
               } else if(x < 35 && 0 != pixels[offset + 1]) {
                  pixel = colour;
               } else if(y < 31 && 0 != pixels[36 + offset]) {
                  pixel = colour;
               }
            }

            result[offset++] = pixel;
         }
      }

      return result;
   }

    /**
     * Same variant search as resolveVariant, untagged; it returns this record when nothing
     * matches.
     */
    public ConfigEntry2 resolveVariantB(int count) {
      if(this.recolorKeys != null && count > 1) {
         int variantId = -1;

         for(int index = 0; index < 10; ++index) {
            if(count >= this.recolorValues[index] && this.recolorValues[index] != 0) {
               variantId = this.recolorKeys[index];
            }
         }

         if(-1 != variantId) {
            return this.loader.loadModel(variantId, (byte)8);
         }
      }

      return this;
   }

    /**
     * Same variant search as resolveVariantB.
     */
    public ConfigEntry2 resolveVariantC(int count) {
      if(this.recolorKeys != null && count > 1) {
         int variantId = -1;

         for(int index = 0; index < 10; ++index) {
            if(count >= this.recolorValues[index] && this.recolorValues[index] != 0) {
               variantId = this.recolorKeys[index];
            }
         }

         if(-1 != variantId) {
            return this.loader.loadModel(variantId, (byte)4);
         }
      }

      return this;
   }

    /**
     * String counterpart of getParamOr. The node under key must be an ObjectHolder, so an int
     * entry under key throws ClassCastException, which the wrapper rethrows.
     */
    public String getStringParam(int key, String defaultValue, int dummy) {
      try {
         if(null == this.paramTable) {
            return defaultValue;
         } else {
            ObjectHolder holder = (ObjectHolder)this.paramTable.findNode(key);
            return holder == null?defaultValue:(String)holder.value;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.h(" + ')');
      }
   }

    /**
     * Runs the same icon steps as renderIconB without exception tagging, and returns null at the
     * same points.
     */
    int[] renderIcon(Actor2 renderer, Actor2 secondary, int amount, int outline, int shadowColour, boolean large, int amountMode, TextRenderer font, PlayerAppearance appearance, ObjectDefinition2 definitions) {
      ModelData3 data = ModelData3.load(this.loader.fallbackStore, -1361992819 * this.modelId, 0);
      if(data == null) {
         return null;
      } else {
         if(data.formatVersion < 13) {
            data.shiftLeftAlt(2);
         }

         if(null != this.recolorFrom) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(this.recolorAlphas != null && index < this.recolorAlphas.length) {
                  data.recolor(this.recolorFrom[index], palette[this.recolorAlphas[index] & 255]);
               } else {
                  data.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }
         }

         if(this.retextureFrom != null) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               data.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         if(appearance != null) {
            for(int part = 0; part < 10; ++part) {
               for(int index = 0; index < PlayerAppearance.textureTables[part].length; ++index) {
                  if(appearance.colours[part] < PooledNode2.tileFlags[part][index].length) {
                     data.recolor(PlayerAppearance.textureTables[part][index], PooledNode2.tileFlags[part][index][appearance.colours[part]]);
                  }
               }
            }
         }

         int modelFlags = 2048;
         boolean tinted = false;
         if(tintR * 477614961 != 128 || 1472849447 * this.tintG != 128 || 128 != this.tintB * -800057785) {
            tinted = true;
            modelFlags |= 7;
         }

         // The third argument is 64 where buildModel passes loader.revision, and the last one adds
         // offsetZ to 768 rather than 850.
         RenderModel model = renderer.createModel(data, modelFlags, 64, 659663957 * this.clipOffset + 64, 768 + 736863665 * this.offsetZ);
         if(!model.isLoaded()) {
            return null;
         } else {
            if(tinted) {
               model.scale(this.tintR * 477614961, this.tintG * 1472849447, -800057785 * this.tintB);
            }

            Sprite overlaySprite = null;
            if(this.lightDirY * 783092859 != -1) {
               overlaySprite = this.loader.renderModel(renderer, secondary, this.lightDirX * 267340647, 10, 1, 0, true, true, 0, font, appearance, definitions, 1054233302);
               if(null == overlaySprite) {
                  return null;
               }
            } else if(-1 != this.wallSound * -951547739) {
               overlaySprite = this.loader.renderModel(renderer, secondary, 1521252275 * this.transformLeft, amount, outline, shadowColour, false, true, 0, font, appearance, definitions, -224723138);
               if(overlaySprite == null) {
                  return null;
               }
            } else if(-1 != 17211073 * this.heightAdjust) {
               overlaySprite = this.loader.renderModel(renderer, secondary, this.lightDirZ * -1167471385, amount, outline, shadowColour, false, true, 0, font, appearance, definitions, 369541746);
               if(overlaySprite == null) {
                  return null;
               }
            } else if(-1 != this.lightDirAlt * 2007500187) {
               overlaySprite = this.loader.renderModel(renderer, secondary, -1157063711 * this.ambientLight, 10, 1, 0, true, true, 0, font, appearance, definitions, -1378103101);
               if(overlaySprite == null) {
                  return null;
               }
            }

            int zoom;
            if(large) {
               // large takes priority over outline 2, so a large icon with a double outline still
               // uses the 1.5 factor.
               zoom = (int)(-1400374609 * this.sizeX * 1.5) << 2;
            } else if(outline == 2) {
               zoom = (int)(1.04D * (this.sizeX * -1400374609)) << 2;
            } else {
               zoom = -1400374609 * this.sizeX << 2;
            }

            RenderContext3 savedCamera = renderer.getActiveCamera();
            RenderContext3 camera = renderer.getSceneCamera();
            camera.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E9F, renderer.getFramebuffer(-414285088).getWidth(), renderer.getFramebuffer(-1578645118).getHeight());
            renderer.setCamera(camera);
            renderer.setViewport(0, 0, renderer.getFramebuffer(363423576).getWidth(), renderer.getFramebuffer(-1496381178).getHeight());
            renderer.setTransform(new Transform3());
            renderer.setBrightness(0.95F + (float)(Math.random() / 10.0D));
            renderer.setLight(16777215, 0.95F + (float)(Math.random() / 10.0D), 0.95F + (float)(Math.random() / 10.0D), -50.0F, -10.0F, -50.0F);
            Transform3 transform = renderer.getTransform();
            transform.setAxisAngle(0.0F, 0.0F, 1.0F, SineTable.indexToRadians(-(2063981139 * this.offsetY) << 3));
            transform.rotate(0.0F, 1.0F, 0.0F, SineTable.indexToRadians(this.sizeZ * 548605671 << 3));
            transform.translate(-1739755753 * this.pitch << 2, (zoom * SineTable.SIN_TABLE[1250050269 * this.yaw << 3] >> 14) - model.getHeight() / 2 + (this.offsetX * 299323441 << 2), (this.offsetX * 299323441 << 2) + (SineTable.COS_TABLE[1250050269 * this.yaw << 3] * zoom >> 14));
            transform.rotate(1.0F, 0.0F, 0.0F, SineTable.indexToRadians(1250050269 * this.yaw << 3));
            renderer.setClip(0, 0, 36, 32);
            renderer.clear(2, 0);
            renderer.fillRectangle(0, 0, 36, 32, 0, 0);
            renderer.setFogParams(0, -1, 0);
            model.render(transform, null, 1);
            renderer.setCamera(savedCamera);
            int[] pixels = renderer.readPixels(0, 0, 36, 32);
            if(outline >= 1) {
               pixels = buildOutline(pixels, -16777214, -1921371205);
               if(outline >= 2) {
                  pixels = buildOutline(pixels, -1, -1728276963);
               }
            }

            if(0 != shadowColour) {
               applyEdgeMaskB(pixels, shadowColour, 777001750);
            }

            if(-951547739 * this.wallSound != -1) {
               overlaySprite.draw(0, 0);
            } else if(-1 != 17211073 * this.heightAdjust) {
               overlaySprite.draw(0, 0);
            }

            // createSpriteDefault gets offset 0 and stride 36 for the 36 by 32 array, so the
            // outline and shadow edits are what it draws.
            renderer.createSpriteDefault(pixels, 0, 36, 36, 32).draw(0, 0);
            if(783092859 * this.lightDirY != -1) {
               overlaySprite.draw(0, 0);
            }

            if(-1 != 2007500187 * this.lightDirAlt) {
               overlaySprite.draw(0, 0);
            }

            if(1 == amountMode || 2 == amountMode && (1 == 857875497 * this.minimapVisible || amount != 1) && -1 != amount) {
               font.drawString(ComponentDefinition.formatCount(amount, this.loader.archiveSource, definitions, 1746997410), 0, 9, -256, -16777215, 1985796906);
            }

            int[] result = renderer.readPixels(0, 0, 36, 32);

            for(int index = 0; index < result.length; ++index) {
               if((result[index] & 16777215) == 0) {
                  result[index] = 0;
               } else {
                  result[index] |= 0xff000000;
               }
            }

            return result;
         }
      }
   }

    /**
     * A third copy of the opcode table, matching decodeParam and untagged; decodeAll and
     * decodeLoop dispatch to decodeParamAt instead.
     */
    void readOpcode(ByteBuffer2 buffer, int opcode) {
      if(opcode == 1) {
         this.modelId = buffer.readSmartOrMinusOne((byte)3) * 1863472965;
      } else if(2 == opcode) {
         this.name = buffer.readString(1560878347);
      } else if(opcode == 4) {
         this.sizeX = buffer.readUnsignedShort((byte)75) * 82418767;
      } else if(5 == opcode) {
         this.yaw = buffer.readUnsignedShort((byte)61) * -1464952971;
      } else if(opcode == 6) {
         this.sizeZ = buffer.readUnsignedShort((byte)64) * -1249237801;
      } else if(opcode == 7) {
         this.pitch = buffer.readUnsignedShort((byte)32) * 1442625703;
         if(-1739755753 * this.pitch > 32767) {
            this.pitch -= -1197015040;
         }
      } else if(opcode == 8) {
         this.offsetX = buffer.readUnsignedShort((byte)81) * 949356753;
         if(299323441 * this.offsetX > 32767) {
            this.offsetX -= 147914752;
         }
      } else if(11 == opcode) {
         this.minimapVisible = 132495385;
      } else if(12 == opcode) {
         this.mapIconId = buffer.readIntBE((byte)37) * -637584955;
      } else if(13 == opcode) {
         this.contrast = buffer.readUnsignedByte((byte)63) * -2143517033;
      } else if(opcode == 14) {
         this.wallRotation = buffer.readUnsignedByte((byte)47) * 1157851889;
      } else if(opcode == 16) {
         this.isInteractive = true;
      } else if(opcode == 18) {
         this.lightness = buffer.readUnsignedShort((byte)6) * 372037423;
      } else if(opcode == 23) {
         this.altModelA = buffer.readSmartOrMinusOne((byte)3) * -252181691;
      } else if(24 == opcode) {
         this.altModelB = buffer.readSmartOrMinusOne((byte)3) * 1750420429;
      } else if(opcode == 25) {
         this.modelA = buffer.readSmartOrMinusOne((byte)3) * 1578155967;
      } else if(opcode == 26) {
         this.modelB = buffer.readSmartOrMinusOne((byte)3) * -102968999;
      } else if(opcode == 27) {
         this.specularStrength = buffer.readUnsignedByte((byte)-63) * -1870536947;
      } else if(opcode >= 30 && opcode < 35) {
         this.actions[opcode - 30] = buffer.readString(1560878347);
      } else if(opcode >= 35 && opcode < 40) {
         this.options[opcode - 35] = buffer.readString(1560878347);
      } else if(opcode == 40) {
         int count = buffer.readUnsignedByte((byte)24);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short)buffer.readUnsignedShort((byte)8);
            this.recolorTo[index] = (short)buffer.readUnsignedShort((byte)37);
         }
      } else if(opcode == 41) {
         int count = buffer.readUnsignedByte((byte)63);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.retextureFrom[index] = (short)buffer.readUnsignedShort((byte)110);
            this.retextureTo[index] = (short)buffer.readUnsignedShort((byte)10);
         }
      } else if(42 == opcode) {
         // Opcode 42 may come before or after opcode 40; the builders only compare lengths at
         // build time.
         int count = buffer.readUnsignedByte((byte)-25);
         this.recolorAlphas = new byte[count];

         for(int index = 0; index < count; ++index) {
            this.recolorAlphas[index] = buffer.readByte(1373263394);
         }
      } else if(43 == opcode) {
         this.faceTintIndex = buffer.readIntBE((byte)-26) * -969296275;
         this.hasFaceTint = true;
      } else if(44 == opcode) {
         int mask = buffer.readUnsignedShort((byte)14);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.maskBits1 = new byte[length];
         byte slot = 0;

         for(int bit = 0; bit < length; ++bit) {
            if((mask & 1 << bit) > 0) {
               this.maskBits1[bit] = slot;
               ++slot;
            } else {
               this.maskBits1[bit] = -1;
            }
         }
      } else if(45 == opcode) {
         int mask = buffer.readUnsignedShort((byte)94);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.maskBits2 = new byte[length];
         byte slot = 0;

         for(int bit = 0; bit < length; ++bit) {
            if((mask & 1 << bit) > 0) {
               this.maskBits2[bit] = slot;
               ++slot;
            } else {
               this.maskBits2[bit] = -1;
            }
         }
      } else if(opcode == 65) {
         this.isBlockingFlag = true;
      } else if(78 == opcode) {
         this.altModelC = buffer.readSmartOrMinusOne((byte)3) * -1253435155;
      } else if(opcode == 79) {
         this.modelC = buffer.readSmartOrMinusOne((byte)3) * -2044800813;
      } else if(opcode == 90) {
         this.animA = buffer.readSmartOrMinusOne((byte)3) * -1773365271;
      } else if(91 == opcode) {
         this.animAlt = buffer.readSmartOrMinusOne((byte)3) * 1009375359;
      } else if(92 == opcode) {
         this.animB = buffer.readSmartOrMinusOne((byte)3) * -262437543;
      } else if(opcode == 93) {
         this.animAltB = buffer.readSmartOrMinusOne((byte)3) * 1646663499;
      } else if(opcode == 94) {
         this.scale = buffer.readUnsignedShort((byte)124) * 478442429;
      } else if(95 == opcode) {
         this.offsetY = buffer.readUnsignedShort((byte)67) * 56588763;
      } else if(opcode == 96) {
         this.clipType = buffer.readUnsignedByte((byte)3) * -1091636173;
      } else if(97 == opcode) {
         this.lightDirX = buffer.readUnsignedShort((byte)108) * 1508614231;
      } else if(opcode == 98) {
         this.lightDirY = buffer.readUnsignedShort((byte)94) * 1901916851;
      } else if(opcode >= 100 && opcode < 110) {
         if(null == this.recolorKeys) {
            this.recolorKeys = new int[10];
            this.recolorValues = new int[10];
         }

         this.recolorKeys[opcode - 100] = buffer.readUnsignedShort((byte)115);
         this.recolorValues[opcode - 100] = buffer.readUnsignedShort((byte)99);
      } else if(opcode == 110) {
         this.tintR = buffer.readUnsignedShort((byte)21) * -43217519;
      } else if(opcode == 111) {
         this.tintG = buffer.readUnsignedShort((byte)62) * 1789602199;
      } else if(112 == opcode) {
         this.tintB = buffer.readUnsignedShort((byte)46) * 171881335;
      } else if(opcode == 113) {
         this.clipOffset = buffer.readByte(-1042953529) * 1893069053;
      } else if(opcode == 114) {
         this.offsetZ = buffer.readByte(2093185149) * 624267413;
      } else if(opcode == 115) {
         this.sizeScale = buffer.readUnsignedByte((byte)28) * -57385415;
      } else if(opcode == 121) {
         this.transformLeft = buffer.readUnsignedShort((byte)60) * 1004867451;
      } else if(opcode == 122) {
         this.wallSound = buffer.readUnsignedShort((byte)77) * 782507821;
      } else if(opcode == 125) {
         this.shiftX = (buffer.readByte(-1879130819) << 2) * -1992513449;
         this.shiftY = (buffer.readByte(833980779) << 2) * 1924985149;
         this.shiftZ = (buffer.readByte(-80077783) << 2) * -303923069;
      } else if(126 == opcode) {
         this.rotateX = (buffer.readByte(261394186) << 2) * -1859310455;
         this.rotateY = (buffer.readByte(1977201440) << 2) * 822452693;
         this.rotateZ = (buffer.readByte(-2145460550) << 2) * -2009240539;
      } else if(127 != opcode && opcode != 128 && 129 != opcode && 130 != opcode) {
         if(132 == opcode) {
            int count = buffer.readUnsignedByte((byte)-6);
            this.variantIds = new int[count];

            for(int index = 0; index < count; ++index) {
               this.variantIds[index] = buffer.readUnsignedShort((byte)99);
            }
         } else if(opcode == 134) {
            this.blockType = buffer.readUnsignedByte((byte)-7) * -1630457049;
         } else if(opcode == 139) {
            this.lightDirZ = buffer.readUnsignedShort((byte)37) * -1334016297;
         } else if(140 == opcode) {
            this.heightAdjust = buffer.readUnsignedShort((byte)62) * -144772799;
         } else if(opcode >= 142 && opcode < 147) {
            if(null == this.varbitIndices) {
               this.varbitIndices = new int[6];
               Arrays.fill(this.varbitIndices, -1);
            }

            this.varbitIndices[opcode - 142] = buffer.readUnsignedShort((byte)11);
         } else if(opcode >= 150 && opcode < 155) {
            if(null == varpIndices) {
               varpIndices = new int[5];
               Arrays.fill(varpIndices, -1);
            }

            varpIndices[opcode - 150] = buffer.readUnsignedShort((byte)31);
         } else if(opcode != 156) {
            if(opcode == 157) {
               this.isTwoSided = true;
            } else if(opcode == 161) {
               this.ambientLight = buffer.readUnsignedShort((byte)75) * -358553567;
            } else if(162 == opcode) {
               this.lightDirAlt = buffer.readUnsignedShort((byte)109) * 1123997843;
            } else if(opcode == 163) {
               this.contrastB = buffer.readUnsignedShort((byte)90) * 1303952925;
            } else if(opcode == 164) {
               this.nameAlt = buffer.readString(1560878347);
            } else if(165 == opcode) {
               this.minimapVisible = 264990770;
            } else if(opcode == 249) {
               // A 249 block with count 0 still creates a table when none exists, with capacity
               // taken from nextPowerOfTwo of 0.
               int paramCount = buffer.readUnsignedByte((byte)38);
               if(null == this.paramTable) {
                  int capacity = Tier2.nextPowerOfTwo(paramCount, 1986736600);
                  this.paramTable = new EntryTable(capacity);
               }

               for(int index = 0; index < paramCount; ++index) {
                  boolean isString = buffer.readUnsignedByte((byte)72) == 1;
                  int key = buffer.readMediumBE(-1207583342);
                  Node2 value;
                  if(isString) {
                     value = new ObjectHolder(buffer.readString(1560878347));
                  } else {
                     value = new IntProperty(buffer.readIntBE((byte)-21));
                  }

                  this.paramTable.addNode(value, key);
               }
            }
         }
      } else {
         buffer.readUnsignedByte((byte)-108);
         buffer.readUnsignedShort((byte)124);
      }
   }

    /**
     * Same one-ring outline as buildOutline, untagged.
     */
    int[] outlineIcon(int[] pixels, int colour) {
      int[] result = new int[1152];
      int offset = 0;

      for(int y = 0; y < 32; ++y) {
         for(int x = 0; x < 36; ++x) {
            int pixel = pixels[offset];
            if(0 == pixel) {
               if(x > 0 && pixels[offset - 1] != 0) {
                  pixel = colour;
               } else if(y > 0 && 0 != pixels[offset - 36]) {
                  pixel = colour;
               } else if(x < 35 && 0 != pixels[offset + 1]) {
                  pixel = colour;
               } else if(y < 31 && 0 != pixels[36 + offset]) {
                  pixel = colour;
               }
            }

            result[offset++] = pixel;
         }
      }

      return result;
   }

    /**
     * Same one-ring outline as buildOutline, untagged.
     */
    int[] addOutline(int[] pixels, int colour) {
      int[] result = new int[1152];
      int offset = 0;

      for(int y = 0; y < 32; ++y) {
         for(int x = 0; x < 36; ++x) {
            int pixel = pixels[offset];
            if(0 == pixel) {
               if(x > 0 && pixels[offset - 1] != 0) {
                  pixel = colour;
               } else if(y > 0 && 0 != pixels[offset - 36]) {
                  pixel = colour;
               } else if(x < 35 && 0 != pixels[offset + 1]) {
                  pixel = colour;
               } else if(y < 31 && 0 != pixels[36 + offset]) {
                  pixel = colour;
               }
            }

            result[offset++] = pixel;
         }
      }

      return result;
   }

    /**
     * Same in-place drop shadow as applyEdgeMaskB, untagged; row 0 and column 0 stay unchanged.
     */
    void applyEdgeMask(int[] pixels, int colour) {
      for(int y = 31; y > 0; --y) {
         int row = 36 * y;

         for(int x = 35; x > 0; --x) {
            if(pixels[row + x] == 0 && pixels[x + row - 1 - 36] != 0) {
               pixels[row + x] = colour;
            }
         }
      }
   }

    /**
     * Same in-place drop shadow as applyEdgeMaskB, untagged.
     */
    void applyDropShadow(int[] pixels, int colour) {
      for(int y = 31; y > 0; --y) {
         int row = 36 * y;

         for(int x = 35; x > 0; --x) {
            if(pixels[row + x] == 0 && pixels[x + row - 1 - 36] != 0) {
               pixels[row + x] = colour;
            }
         }
      }
   }

   // Colours the amount by its size and shortens it to thousands or millions.
   static String formatAmount(int amount, RenderSource2 language, ObjectDefinition2 definition) {
      // Below 100000 the full amount is shown in weightAg's colour, so 99999 prints as 99999;
      // negative amounts also take this branch.
      if(amount < 100000) {
         return ColorTag.colorTag(definition.weightAg * 1905679073, (byte)-59) + amount + colorClose;
      }

      // From 100000 to 9999999 the amount is cut to thousands by integer division: 250000 shows
      // 250 followed by thousandSuffix, in widthAc's colour.
      if(amount < 10000000) {
         return ColorTag.colorTag(-1398903507 * definition.widthAc, (byte)-73) + amount / 1000 + TextLookup.thousandSuffix.getText(language, (byte)62) + colorClose;
      }

      // From 10000000 up it shows millions: 12345678 becomes 12 followed by millionSuffix, in
      // timeAk's colour.
      return ColorTag.colorTag(2098832141 * definition.timeAk, (byte)15) + amount / 1000000 + TextLookup.millionSuffix.getText(language, (byte)67) + colorClose;
   }

    void finish() {
      ;
   }

   /**
    * Same tag as colorTag, built in one expression.
    */
   static String toColorTag(int colour) {
      return "<col=" + Integer.toHexString(colour) + ">";
   }

    /**
     * Untagged twin of buildMeshB. Its animation test is written the other way round, but it
     * chooses the same ids in every case.
     */
    public final ModelData3 buildMeshPlain(boolean alternate, Animation animation) {
      int firstId;
      int secondId;
      if(alternate) {
         if(animation != null && animation.secondValues != null) {
            firstId = animation.secondValues[0];
            secondId = animation.secondValues[1];
         } else {
            firstId = this.animAlt * -509745281;
            secondId = -1992672669 * this.animAltB;
         }
      } else if(animation != null && null != animation.secondKeys) {
         firstId = animation.secondKeys[0];
         secondId = animation.secondKeys[1];
      } else {
         firstId = this.animA * 1226289241;
         secondId = -1046318359 * this.animB;
      }

      // As in buildMeshB, the first part must be available when its id is not -1, since the load
      // result is used without a null test.
      if(-1 == firstId) {
         return null;
      }

      ModelData3 data = ModelData3.load(this.loader.fallbackStore, firstId, 0);
      if(data.formatVersion < 13) {
         data.shiftLeftAlt(2);
      }

      if(-1 != secondId) {
         ModelData3 second = ModelData3.load(this.loader.fallbackStore, secondId, 0);
         if(second.formatVersion < 13) {
            second.shiftLeftAlt(2);
         }

         ModelData3[] parts = new ModelData3[]{data, second};
         data = new ModelData3(parts, 2);
      }

      if(this.recolorFrom != null) {
         short[] colours;
         if(animation != null && null != animation.shorts) {
            colours = animation.shorts;
         } else {
            colours = this.recolorTo;
         }

         for(int index = 0; index < this.recolorFrom.length; ++index) {
            data.recolor(this.recolorFrom[index], colours[index]);
         }
      }

      if(null != this.retextureFrom) {
         short[] textures;
         if(null != animation && animation.extraShorts != null) {
            textures = animation.extraShorts;
         } else {
            textures = this.retextureTo;
         }

         for(int index = 0; index < this.retextureFrom.length; ++index) {
            data.retexture(this.retextureFrom[index], textures[index]);
         }
      }

      return data;
   }

    /**
     * Same lookup as getParamOr, untagged.
     */
    public int getIntParam(int key, int defaultValue) {
      if(this.paramTable == null) {
         return defaultValue;
      } else {
         IntProperty property = (IntProperty)this.paramTable.findNode(key);
         return property == null?defaultValue:property.value * -151387069;
      }
   }

    /**
     * Same lookup as getParamOr, untagged.
     */
    public int lookupIntParam(int key, int defaultValue) {
      if(this.paramTable == null) {
         return defaultValue;
      } else {
         IntProperty property = (IntProperty)this.paramTable.findNode(key);
         return property == null?defaultValue:property.value * -151387069;
      }
   }

    /**
     * A third copy of the icon steps, untagged; overlay choice, draw order and the transparency
     * pass match renderIconB.
     */
    int[] renderIconC(Actor2 renderer, Actor2 secondary, int amount, int outline, int shadowColour, boolean large, int amountMode, TextRenderer font, PlayerAppearance appearance, ObjectDefinition2 definitions) {
      ModelData3 data = ModelData3.load(this.loader.fallbackStore, -1361992819 * this.modelId, 0);
      if(data == null) {
         return null;
      } else {
         if(data.formatVersion < 13) {
            data.shiftLeftAlt(2);
         }

         if(null != this.recolorFrom) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(this.recolorAlphas != null && index < this.recolorAlphas.length) {
                  data.recolor(this.recolorFrom[index], palette[this.recolorAlphas[index] & 255]);
               } else {
                  data.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }
         }

         if(this.retextureFrom != null) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               data.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         if(appearance != null) {
            for(int part = 0; part < 10; ++part) {
               for(int index = 0; index < PlayerAppearance.textureTables[part].length; ++index) {
                  if(appearance.colours[part] < PooledNode2.tileFlags[part][index].length) {
                     data.recolor(PlayerAppearance.textureTables[part][index], PooledNode2.tileFlags[part][index][appearance.colours[part]]);
                  }
               }
            }
         }

         int modelFlags = 2048;
         boolean tinted = false;
         if(tintR * 477614961 != 128 || 1472849447 * this.tintG != 128 || 128 != this.tintB * -800057785) {
            tinted = true;
            modelFlags |= 7;
         }

         // A model that isLoaded reports as not ready returns null before any renderer state is
         // changed.
         RenderModel model = renderer.createModel(data, modelFlags, 64, 659663957 * this.clipOffset + 64, 768 + 736863665 * this.offsetZ);
         if(!model.isLoaded()) {
            return null;
         } else {
            if(tinted) {
               model.scale(this.tintR * 477614961, this.tintG * 1472849447, -800057785 * this.tintB);
            }

            Sprite overlaySprite = null;
            if(this.lightDirY * 783092859 != -1) {
               overlaySprite = this.loader.renderModel(renderer, secondary, this.lightDirX * 267340647, 10, 1, 0, true, true, 0, font, appearance, definitions, -85447832);
               if(null == overlaySprite) {
                  return null;
               }
            } else if(-1 != this.wallSound * -951547739) {
               overlaySprite = this.loader.renderModel(renderer, secondary, 1521252275 * this.transformLeft, amount, outline, shadowColour, false, true, 0, font, appearance, definitions, -735050170);
               if(overlaySprite == null) {
                  return null;
               }
            } else if(-1 != 17211073 * this.heightAdjust) {
               overlaySprite = this.loader.renderModel(renderer, secondary, this.lightDirZ * -1167471385, amount, outline, shadowColour, false, true, 0, font, appearance, definitions, -129875293);
               if(overlaySprite == null) {
                  return null;
               }
            } else if(-1 != this.lightDirAlt * 2007500187) {
               overlaySprite = this.loader.renderModel(renderer, secondary, -1157063711 * this.ambientLight, 10, 1, 0, true, true, 0, font, appearance, definitions, 121417122);
               if(overlaySprite == null) {
                  return null;
               }
            }

            int zoom;
            if(large) {
               zoom = (int)(-1400374609 * this.sizeX * 1.5) << 2;
            } else if(outline == 2) {
               zoom = (int)(1.04D * (this.sizeX * -1400374609)) << 2;
            } else {
               zoom = -1400374609 * this.sizeX << 2;
            }

            RenderContext3 savedCamera = renderer.getActiveCamera();
            RenderContext3 camera = renderer.getSceneCamera();
            camera.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E9F, renderer.getFramebuffer(361789054).getWidth(), renderer.getFramebuffer(-926967620).getHeight());
            renderer.setCamera(camera);
            renderer.setViewport(0, 0, renderer.getFramebuffer(505775346).getWidth(), renderer.getFramebuffer(-709404439).getHeight());
            renderer.setTransform(new Transform3());
            renderer.setBrightness(0.95F + (float)(Math.random() / 10.0D));
            renderer.setLight(16777215, 0.95F + (float)(Math.random() / 10.0D), 0.95F + (float)(Math.random() / 10.0D), -50.0F, -10.0F, -50.0F);
            Transform3 transform = renderer.getTransform();
            transform.setAxisAngle(0.0F, 0.0F, 1.0F, SineTable.indexToRadians(-(2063981139 * this.offsetY) << 3));
            transform.rotate(0.0F, 1.0F, 0.0F, SineTable.indexToRadians(this.sizeZ * 548605671 << 3));
            transform.translate(-1739755753 * this.pitch << 2, (zoom * SineTable.SIN_TABLE[1250050269 * this.yaw << 3] >> 14) - model.getHeight() / 2 + (this.offsetX * 299323441 << 2), (this.offsetX * 299323441 << 2) + (SineTable.COS_TABLE[1250050269 * this.yaw << 3] * zoom >> 14));
            transform.rotate(1.0F, 0.0F, 0.0F, SineTable.indexToRadians(1250050269 * this.yaw << 3));
            renderer.setClip(0, 0, 36, 32);
            renderer.clear(2, 0);
            renderer.fillRectangle(0, 0, 36, 32, 0, 0);
            renderer.setFogParams(0, -1, 0);
            model.render(transform, null, 1);
            renderer.setCamera(savedCamera);
            int[] pixels = renderer.readPixels(0, 0, 36, 32);
            if(outline >= 1) {
               pixels = buildOutline(pixels, -16777214, -2118918246);
               if(outline >= 2) {
                  pixels = buildOutline(pixels, -1, -2092294062);
               }
            }

            if(0 != shadowColour) {
               applyEdgeMaskB(pixels, shadowColour, 2070140080);
            }

            if(-951547739 * this.wallSound != -1) {
               overlaySprite.draw(0, 0);
            } else if(-1 != 17211073 * this.heightAdjust) {
               overlaySprite.draw(0, 0);
            }

            renderer.createSpriteDefault(pixels, 0, 36, 36, 32).draw(0, 0);
            if(783092859 * this.lightDirY != -1) {
               overlaySprite.draw(0, 0);
            }

            if(-1 != 2007500187 * this.lightDirAlt) {
               overlaySprite.draw(0, 0);
            }

            if(1 == amountMode || 2 == amountMode && (1 == 857875497 * this.minimapVisible || amount != 1) && -1 != amount) {
               font.drawString(ComponentDefinition.formatCount(amount, this.loader.archiveSource, definitions, 1337759001), 0, 9, -256, -16777215, 1985796906);
            }

            int[] result = renderer.readPixels(0, 0, 36, 32);

            for(int index = 0; index < result.length; ++index) {
               if((result[index] & 16777215) == 0) {
                  result[index] = 0;
               } else {
                  result[index] |= 0xff000000;
               }
            }

            return result;
         }
      }
   }

    /**
     * Checks up to three parts chosen exactly as buildMesh chooses them. It returns true when the
     * first id is -1, or when every id that is not -1 is available. Unlike buildMesh, it checks
     * the third id even when the second is -1.
     */
    public final boolean isReadyAlt(boolean alternate, Animation animation, byte dummy) {
      try {
         int firstId;
         int secondId;
         int thirdId;
         if(alternate == true) {
            if(animation == null || null == animation.firstValues) {
               firstId = 894644287 * this.modelA;
               secondId = this.modelB * -537106711;
               thirdId = this.modelC * 831653723;
            } else {
               firstId = animation.firstValues[0];
               secondId = animation.firstValues[1];
               thirdId = animation.firstValues[2];
            }
         } else if(null != animation && null != animation.firstKeys) {
            firstId = animation.firstKeys[0];
            secondId = animation.firstKeys[1];
            thirdId = animation.firstKeys[2];
         } else {
            firstId = this.altModelA * -287369331;
            secondId = -1272407803 * this.altModelB;
            thirdId = this.altModelC * 1998849253;
         }

         if(-1 == firstId) {
            return true;
         } else {
            boolean ready = true;
            if(!this.loader.fallbackStore.isAvailable(firstId, 0)) {
               ready = false;
            }

            if(secondId != -1 && !this.loader.fallbackStore.isAvailable(secondId, 0)) {
               ready = false;
            }

            if(-1 != thirdId && !this.loader.fallbackStore.isAvailable(thirdId, 0)) {
               ready = false;
            }

            return ready;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "yv.z(" + ')');
      }
   }

    /**
     * Untagged twin of getVarbitIndex.
     */
    public int getVarbitIndexAt(int index) {
      return this.varbitIndices == null?-1:this.varbitIndices[index];
   }

    /**
     * Untagged twin of getVarpIndex.
     */
    public int getVarpIndexAt(int index) {
      return null == varpIndices?-1:varpIndices[index];
   }


}
