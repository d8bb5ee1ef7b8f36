/*
 * Decodes an opcode-tagged definition record from a ByteBuffer2 into public fields, then answers
 * model-readiness and parameter lookups from that decoded state. decodeAll, decodeAllAlt and
 * decodeAllTagged read opcode bytes until a zero byte and hand each one to decodeOpcode, which
 * reads that opcode's payload; decodeOpcodeV1, V2 and V3 repeat the same per-opcode decoding
 * without exception wrapping. The applyDefaults variants then fill the width and height overrides
 * and the checksum from what was decoded, so they must run after decoding. The loader field
 * supplies model fetches and the animation record lookup, and the params table holds the opcode
 * 249 key/value entries that the getters read. Two static script-stack helpers and a kind test sit
 * alongside.
 */
package unnamed;

/**
 * Fields are filled by decodeOpcode. Most numeric fields hold the value read from the buffer
 * multiplied by a fixed constant with 32-bit wrapping, not the raw value itself.
 */
public class DefinitionDecoder2 {
   public static int sharedCounter;
   public int checksum;
   /**
    * Each entry packs two unsigned shorts from opcode 1: the first-read short sits in the low 16
    * bits and the later-read short in the high 16 bits. The areModelsLoaded variants use only the
    * high half.
    */
   public int[] modelIds;
   /**
    * Set by opcode 24 through loader.provider; the applyDefaults variants check its flags to
    * choose the override values.
    */
   public OpcodeReader animation;
   public int index;
   /**
    * Set by opcode 22 to the read byte times a constant; otherwise it keeps the constructor value.
    */
   public int ambient;

   /**
    * Keyed parameter table built by opcode 249. It holds IntProperty or ObjectHolder nodes, is
    * null until the first 249 block arrives, and the getters fall back when it is null.
    */
   EntryTable params;
   public int rotation;
   public int height;
   public int widthOverride;
   /**
    * Set true by opcode 15 and never cleared by decoding; interactable works the same way with
    * opcode 14.
    */
   public boolean castsShadow;

   public int scaleX;
   /**
    * Set by opcode 1 with the same length as modelIds; the applyDefaults variants sum it into
    * checksum.
    */
   public int[] modelOffsets;
   public int heightOverride;

   public int scaleY;
   public int lightness;
   /**
    * Set by opcode 13, and a group stays null when its length byte was 0. The outer length also
    * sizes alphas, recolorFrom and recolorTo.
    */
   public int[][] modelGroups;
   /**
    * Filled by opcode 12 with the same low/high packing as modelIds.
    */
   public int[] models;

   public int width;

   /**
    * Must be non-null before opcode 24 is decoded or any areModelsLoaded variant runs, because
    * both dereference it.
    */
   DefinitionLoader3 loader;
   public static boolean verbose = false;
   public boolean interactable;
   /**
    * Per-group values from opcode 19; any group that no record names keeps 255.
    */
   public int[] alphas;
   /**
    * Parallel to recolorTo and indexed by group slot; both arrays default to 256 for slots that
    * opcode 20 never sets.
    */
   public int[] recolorFrom;
   public int[] recolorTo;

   /**
    * Does the same per-opcode decoding as decodeOpcode but without exception wrapping, so a
    * RuntimeException from the buffer or from an array index reaches the caller unlabelled.
    */
   void decodeOpcodeV1(ByteBuffer2 buffer, int opcode) {
      if(1 == opcode) {
         // count sets the length of both modelOffsets and modelIds. The stream holds count
         // offsets, then count low shorts, then count high shorts, in that order.
         int count = buffer.readUnsignedShort((byte)11);
         this.modelOffsets = new int[count];

         for(int idx = 0; idx < count; ++idx) {
            this.modelOffsets[idx] = buffer.readUnsignedShort((byte)105);
         }

         this.modelIds = new int[count];

         for(int idx = 0; idx < count; ++idx) {
            this.modelIds[idx] = buffer.readUnsignedShort((byte)87);
         }

         // This pass adds in the high half and must follow the low-half pass. A low short of 5 and
         // a high short of 2 give (2 << 16) + 5 = 131077.
         for(int idx = 0; idx < count; ++idx) {
            this.modelIds[idx] = (buffer.readUnsignedShort((byte)49) << 16) + this.modelIds[idx];
         }
      } else if(opcode == 2) {
         // Stores the product of the read value and a constant, wrapping in 32 bits, not the raw
         // short; each scalar opcode below does the same.
         this.scaleX = buffer.readUnsignedShort((byte)95) * 961532339;
      } else if(5 == opcode) {
         this.scaleY = buffer.readUnsignedByte((byte)-35) * 756781811;
      } else if(6 == opcode) {
         this.rotation = buffer.readUnsignedShort((byte)72) * -1545664285;
      } else if(7 == opcode) {
         this.height = buffer.readUnsignedShort((byte)69) * 1237344023;
      } else if(opcode == 8) {
         this.width = buffer.readUnsignedByte((byte)47) * 1375914573;
      } else if(9 == opcode) {
         this.widthOverride = buffer.readUnsignedByte((byte)2) * 271426093;
      } else if(10 == opcode) {
         this.heightOverride = buffer.readUnsignedByte((byte)20) * 48433719;
      } else if(opcode == 11) {
         this.lightness = buffer.readUnsignedByte((byte)61) * -164578117;
      } else if(opcode == 12) {
         // Opcode 12 uses the same two-pass low/high packing as opcode 1, but with a one-byte
         // count and no offsets.
         int len = buffer.readUnsignedByte((byte)92);
         this.models = new int[len];

         for(int idx = 0; idx < len; ++idx) {
            this.models[idx] = buffer.readUnsignedShort((byte)104);
         }

         for(int idx = 0; idx < len; ++idx) {
            this.models[idx] = (buffer.readUnsignedShort((byte)119) << 16) + this.models[idx];
         }
      } else if(opcode == 13) {
         int count = buffer.readUnsignedShort((byte)119);
         this.modelGroups = new int[count][];

         for(int idx = 0; idx < count; ++idx) {
            // A length byte of 0 leaves this group null. Otherwise the first element is a 3-byte
            // value and the rest are shorts, so a length of 3 consumes 3 + 2 + 2 bytes.
            int len = buffer.readUnsignedByte((byte)-19);
            if(len > 0) {
               this.modelGroups[idx] = new int[len];
               this.modelGroups[idx][0] = buffer.readMediumBE(-1434171781);

               for(int sub = 1; sub < len; ++sub) {
                  this.modelGroups[idx][sub] = buffer.readUnsignedShort((byte)33);
               }
            }
         }
      } else if(opcode == 14) {
         this.interactable = true;
      } else if(opcode == 15) {
         this.castsShadow = true;
      } else if(16 != opcode && 18 != opcode) {
         // opcodes 16 and 18 carry no payload
         if(opcode == 19) {
            // Opcode 19 depends on modelGroups having been set by an earlier opcode 13; without
            // it, modelGroups.length throws NullPointerException. The slot byte must also be below
            // the group count.
            if(this.alphas == null) {
               this.alphas = new int[this.modelGroups.length];

               for(int idx = 0; idx < this.modelGroups.length; ++idx) {
                  this.alphas[idx] = 255;
               }
            }

            // Stream order is the slot byte first, then the value byte. Later opcode 19 records
            // keep the existing array and overwrite single slots.
            this.alphas[buffer.readUnsignedByte((byte)48)] = buffer.readUnsignedByte((byte)-29);
         } else if(20 == opcode) {
            // Both arrays are reallocated together when either one is missing, which resets any
            // earlier entries to 256.
            if(null == this.recolorFrom || this.recolorTo == null) {
               this.recolorFrom = new int[this.modelGroups.length];
               this.recolorTo = new int[this.modelGroups.length];

               for(int idx = 0; idx < this.modelGroups.length; ++idx) {
                  this.recolorFrom[idx] = 256;
                  this.recolorTo[idx] = 256;
               }
            }

            // Reads a slot byte, then the from short, then the to short; the slot must be below
            // modelGroups.length.
            int slot = buffer.readUnsignedByte((byte)55);
            this.recolorFrom[slot] = buffer.readUnsignedShort((byte)101);
            this.recolorTo[slot] = buffer.readUnsignedShort((byte)121);
         } else if(22 == opcode) {
            this.ambient = buffer.readUnsignedByte((byte)-45) * -768803873;
         } else if(opcode == 23) {
            // The short is read and dropped so that the next opcode byte is read from the right
            // position.
            buffer.readUnsignedShort((byte)63);
         } else if(24 == opcode) {
            int count = buffer.readUnsignedShort((byte)16);
            // The short read here is the key passed to getRecord, which needs loader and its
            // provider to be non-null.
            this.animation = loader.provider.getRecord(count, (byte)68);
         } else if(opcode == 249) {
            int len = buffer.readUnsignedByte((byte)29);
            // The table is created only once and sized from the first block's entry count; any
            // later 249 block adds to the same table.
            if(this.params == null) {
               int capacity = Tier2.nextPowerOfTwo(len, 1876059618);
               this.params = new EntryTable(capacity);
            }

            for(int idx = 0; idx < len; ++idx) {
               // Each entry is a type byte, a 3-byte key, then the value. A type byte of 1 means a
               // string value, and any other byte means a 4-byte int.
               int isString = buffer.readUnsignedByte((byte)51) == 1?1:0;
               int key = buffer.readMediumBE(-1211297297);
               Node2 node;
               if(isString != 0) {
                  node = new ObjectHolder(buffer.readString(1560878347));
               } else {
                  node = new IntProperty(buffer.readIntBE((byte)39));
               }

               this.params.addNode(node, key);
            }
         }
      }

   }

   /**
    * Reads opcodes until a 0 byte, decoding each payload through decodeOpcode; the 0 terminator
    * itself is consumed. Any RuntimeException is rethrown wrapped with a method label.
    */
   void decodeAllTagged(ByteBuffer2 buffer, int arg) {
      try {
         int opcode = buffer.readUnsignedByte((byte)-20);

         while(opcode != 0) {
            this.decodeOpcode(buffer, opcode, (short)27641);
            opcode = buffer.readUnsignedByte((byte)-20);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rx.p(" + ')');
      }
   }

   /**
    * Returns true when no model ids were decoded. Otherwise it asks loader.fetchModel for the high
    * 16 bits of each id and returns false if any result is null. The loop does not stop at a miss,
    * so every id is requested, and an empty array gives true.
    */
   public boolean areModelsLoaded() {
      if(null == this.modelIds) {
         return true;
      } else {
         boolean allLoaded = true;
         int[] ids = this.modelIds;

         for(int idx = 0; idx < ids.length; ++idx) {
            int packed = ids[idx];
            // The unsigned shift >>> recovers the high half intact even when the packed int is
            // negative: 0x80010003 >>> 16 gives 0x8001.
            if(this.loader.fetchModel(packed >>> 16, -1820912673) == null) {
               allLoaded = false;
            }
         }

         return allLoaded;
      }
   }

   /**
    * Returns fallback when there is no table or no node for id; otherwise it returns the stored
    * int multiplied by a constant. A string entry stored under id causes a ClassCastException at
    * the cast.
    */
   public int getIntParam(int id, int fallback) {
      if(null == this.params) {
         return fallback;
      } else {
         IntProperty prop = (IntProperty) this.params.findNode(id);
         if(null == prop) {
            return fallback;
         } else {
            return -151387069 * prop.value;
         }
      }
   }

   /**
    * Same check as areModelsLoaded, except that a RuntimeException is wrapped and rethrown.
    */
   public boolean areModelsLoadedChecked(int unused) {
      try {
         if(null == this.modelIds) {
            return true;
         } else {
            boolean allLoaded = true;
            int[] ids = this.modelIds;

            for(int idx = 0; idx < ids.length; ++idx) {
               int packed = ids[idx];
               if(this.loader.fetchModel(packed >>> 16, -131278426) == null) {
                  allLoaded = false;
               }
            }

            return allLoaded;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rx.q(" + ')');
      }
   }

   /**
    * These starting values hold for every field that no opcode sets, and they are the values the
    * applyDefaults variants test when opcodes 9 or 10 never appeared.
    */
   DefinitionDecoder2() {
      try {
         this.checksum = 0;
         this.scaleX = -961532339;
         this.scaleY = -511058241;
         this.rotation = 1545664285;
         this.height = -1237344023;
         this.width = -1223410745;
         this.widthOverride = -271426093;
         this.heightOverride = -48433719;
         this.lightness = -329156234;
         this.interactable = false;
         this.castsShadow = false;
         this.ambient = 768803873;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rx.<init>(" + ')');
      }
   }

   /**
    * Reads and stores the payload for one opcode whose byte the caller has already consumed. An
    * opcode that matches no branch reads nothing. A RuntimeException is rethrown wrapped with a
    * method label.
    */
   void decodeOpcode(ByteBuffer2 buffer, int opcode, short variant) {
      try {
         if (1 == opcode) {
            int count = buffer.readUnsignedShort((byte)19);
            this.modelOffsets = new int[count];

            int len;
            for (len = 0; len < count; ++len) {
               this.modelOffsets[len] = buffer.readUnsignedShort((byte)22);
            }

            this.modelIds = new int[count];

            for (len = 0; len < count; ++len) {
               this.modelIds[len] = buffer.readUnsignedShort((byte)74);
            }

            // The high-half pass adds to the values stored by the low-half pass, so the order of
            // these loops matters.
            for (len = 0; len < count; ++len) {
               this.modelIds[len] = (buffer.readUnsignedShort((byte)43) << 16) + this.modelIds[len];
            }
         } else if (opcode == 2) {
            this.scaleX = buffer.readUnsignedShort((byte)18) * 961532339;
         } else if (5 == opcode) {
            this.scaleY = buffer.readUnsignedByte((byte)31) * 756781811;
         } else if (6 == opcode) {
            this.rotation = buffer.readUnsignedShort((byte)50) * -1545664285;
         } else if (7 == opcode) {
            this.height = buffer.readUnsignedShort((byte)20) * 1237344023;
         } else if (opcode == 8) {
            this.width = buffer.readUnsignedByte((byte)-80) * 1375914573;
         } else if (9 == opcode) {
            this.widthOverride = buffer.readUnsignedByte((byte)58) * 271426093;
         } else if (10 == opcode) {
            this.heightOverride = buffer.readUnsignedByte((byte)43) * 48433719;
         } else if (opcode == 11) {
            this.lightness = buffer.readUnsignedByte((byte)-42) * -164578117;
         } else if (opcode == 12) {
            int len = buffer.readUnsignedByte((byte)-23);
            this.models = new int[len];

            int idx;
            for (idx = 0; idx < len; ++idx) {
               this.models[idx] = buffer.readUnsignedShort((byte)110);
            }

            for (idx = 0; idx < len; ++idx) {
               this.models[idx] = (buffer.readUnsignedShort((byte)114) << 16) + this.models[idx];
            }
         } else if (opcode == 13) {
            // count is an unsigned short, and each group's length is a single byte.
            int count = buffer.readUnsignedShort((byte)92);
            this.modelGroups = new int[count][];

            int len;
            for (len = 0; len < count; ++len) {
               // The byte read into idx is this group's length, and 0 leaves the entry null.
               int idx = buffer.readUnsignedByte((byte)24);
               if (idx > 0) {
                  this.modelGroups[len] = new int[idx];
                  this.modelGroups[len][0] = buffer.readMediumBE(-1426819428);

                  for (int sub = 1; sub < idx; ++sub) {
                     this.modelGroups[len][sub] = buffer.readUnsignedShort((byte)56);
                  }
               }
            }
         } else if (opcode == 14) {
            this.interactable = true;
         } else if (opcode == 15) {
            this.castsShadow = true;
         } else if (16 != opcode && 18 != opcode) {
            // opcodes 16 and 18 carry no payload
            if (opcode == 19) {
               if (this.alphas == null) {
                  // Every group gets 255 before the one slot named by this record is written.
                  this.alphas = new int[this.modelGroups.length];

                  for (int idx = 0; idx < this.modelGroups.length; ++idx) {
                     this.alphas[idx] = 255;
                  }
               }

               this.alphas[buffer.readUnsignedByte((byte)-1)] = buffer.readUnsignedByte((byte)21);
            } else if (20 == opcode) {
               if (null == this.recolorFrom || this.recolorTo == null) {
                  this.recolorFrom = new int[this.modelGroups.length];
                  this.recolorTo = new int[this.modelGroups.length];

                  for (int idx = 0; idx < this.modelGroups.length; ++idx) {
                     this.recolorFrom[idx] = 256;
                     this.recolorTo[idx] = 256;
                  }
               }

               int slot = buffer.readUnsignedByte((byte)90);
               this.recolorFrom[slot] = buffer.readUnsignedShort((byte)49);
               this.recolorTo[slot] = buffer.readUnsignedShort((byte)125);
            } else if (22 == opcode) {
               this.ambient = buffer.readUnsignedByte((byte)-63) * -768803873;
            } else if (opcode == 23) {
               buffer.readUnsignedShort((byte)111);
            } else if (24 == opcode) {
               int count = buffer.readUnsignedShort((byte)34);
               // Needs this.loader and its provider to be non-null.
               this.animation = this.loader.provider.getRecord(count, (byte)-16);
            } else if (opcode == 249) {
               int len = buffer.readUnsignedByte((byte)-6);
               if (this.params == null) {
                  int capacity = Tier2.nextPowerOfTwo(len, 2035131955);
                  this.params = new EntryTable(capacity);
               }

               for (int idx = 0; idx < len; ++idx) {
                  int isString = buffer.readUnsignedByte((byte)34) == 1 ? 1 : 0;
                  int key = buffer.readMediumBE(-1805767915);
                  Node2 node;
                  if (isString != 0) {
                     node = new ObjectHolder(buffer.readString(1560878347));
                  } else {
                     node = new IntProperty(buffer.readIntBE((byte)20));
                  }

                  this.params.addNode(node, key);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rx.s(" + ')');
      }
   }

   /**
    * Same loop as decodeAllTagged without the exception wrapping. Decoding stops at the first 0
    * byte and leaves the buffer just past it.
    */
   void decodeAll(ByteBuffer2 buffer) {
      int opcode = buffer.readUnsignedByte((byte)38);

      while(opcode != 0) {
         this.decodeOpcode(buffer, opcode, (short)6139);
         opcode = buffer.readUnsignedByte((byte)38);
      }

   }

   /**
    * String counterpart of getIntParam. The found node is cast to ObjectHolder and its value to
    * String, so an int entry stored under id fails with ClassCastException.
    */
   public String getStringParam(int id, String fallback, int extra) {
      try {
         if(this.params == null) {
            return fallback;
         } else {
            ObjectHolder holder = (ObjectHolder) this.params.findNode(id);
            if(holder == null) {
               return fallback;
            } else {
               return (String) holder.value;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rx.c(" + ')');
      }
   }

   /**
    * Same decoding as decodeOpcode, without exception wrapping.
    */
   void decodeOpcodeV2(ByteBuffer2 buffer, int opcode) {
      if(1 == opcode) {
         int count = buffer.readUnsignedShort((byte)112);
         this.modelOffsets = new int[count];

         for(int idx = 0; idx < count; ++idx) {
            this.modelOffsets[idx] = buffer.readUnsignedShort((byte)15);
         }

         this.modelIds = new int[count];

         for(int idx = 0; idx < count; ++idx) {
            this.modelIds[idx] = buffer.readUnsignedShort((byte)32);
         }

         for(int idx = 0; idx < count; ++idx) {
            this.modelIds[idx] = (buffer.readUnsignedShort((byte)28) << 16) + this.modelIds[idx];
         }
      } else if(opcode == 2) {
         this.scaleX = buffer.readUnsignedShort((byte)23) * 961532339;
      } else if(5 == opcode) {
         this.scaleY = buffer.readUnsignedByte((byte)-26) * 756781811;
      } else if(6 == opcode) {
         this.rotation = buffer.readUnsignedShort((byte)105) * -1545664285;
      } else if(7 == opcode) {
         this.height = buffer.readUnsignedShort((byte)116) * 1237344023;
      } else if(opcode == 8) {
         this.width = buffer.readUnsignedByte((byte)-74) * 1375914573;
      } else if(9 == opcode) {
         this.widthOverride = buffer.readUnsignedByte((byte)78) * 271426093;
      } else if(10 == opcode) {
         this.heightOverride = buffer.readUnsignedByte((byte)-72) * 48433719;
      } else if(opcode == 11) {
         this.lightness = buffer.readUnsignedByte((byte)12) * -164578117;
      } else if(opcode == 12) {
         int len = buffer.readUnsignedByte((byte)20);
         this.models = new int[len];

         for(int idx = 0; idx < len; ++idx) {
            this.models[idx] = buffer.readUnsignedShort((byte)109);
         }

         for(int idx = 0; idx < len; ++idx) {
            this.models[idx] = (buffer.readUnsignedShort((byte)15) << 16) + this.models[idx];
         }
      } else if(opcode == 13) {
         int count = buffer.readUnsignedShort((byte)51);
         this.modelGroups = new int[count][];

         for(int idx = 0; idx < count; ++idx) {
            int len = buffer.readUnsignedByte((byte)-79);
            if(len > 0) {
               this.modelGroups[idx] = new int[len];
               this.modelGroups[idx][0] = buffer.readMediumBE(-1951303258);

               for(int sub = 1; sub < len; ++sub) {
                  this.modelGroups[idx][sub] = buffer.readUnsignedShort((byte)94);
               }
            }
         }
      } else if(opcode == 14) {
         this.interactable = true;
      } else if(opcode == 15) {
         this.castsShadow = true;
      } else if(16 != opcode && 18 != opcode) {
         // opcodes 16 and 18 carry no payload
         if(opcode == 19) {
            if(this.alphas == null) {
               this.alphas = new int[this.modelGroups.length];

               for(int idx = 0; idx < this.modelGroups.length; ++idx) {
                  this.alphas[idx] = 255;
               }
            }

            this.alphas[buffer.readUnsignedByte((byte)-75)] = buffer.readUnsignedByte((byte)-13);
         } else if(20 == opcode) {
            if(null == this.recolorFrom || this.recolorTo == null) {
               this.recolorFrom = new int[this.modelGroups.length];
               this.recolorTo = new int[this.modelGroups.length];

               for(int idx = 0; idx < this.modelGroups.length; ++idx) {
                  this.recolorFrom[idx] = 256;
                  this.recolorTo[idx] = 256;
               }
            }

            int slot = buffer.readUnsignedByte((byte)-18);
            this.recolorFrom[slot] = buffer.readUnsignedShort((byte)120);
            this.recolorTo[slot] = buffer.readUnsignedShort((byte)108);
         } else if(22 == opcode) {
            this.ambient = buffer.readUnsignedByte((byte)-101) * -768803873;
         } else if(opcode == 23) {
            buffer.readUnsignedShort((byte)34);
         } else if(24 == opcode) {
            int count = buffer.readUnsignedShort((byte)87);
            this.animation = this.loader.provider.getRecord(count, (byte)55);
         } else if(opcode == 249) {
            int len = buffer.readUnsignedByte((byte)-86);
            if(this.params == null) {
               int capacity = Tier2.nextPowerOfTwo(len, 1461940764);
               this.params = new EntryTable(capacity);
            }

            for(int idx = 0; idx < len; ++idx) {
               int isString = buffer.readUnsignedByte((byte)-108) == 1?1:0;
               int key = buffer.readMediumBE(-1585790449);
               Node2 node;
               if(isString != 0) {
                  node = new ObjectHolder(buffer.readString(1560878347));
               } else {
                  node = new IntProperty(buffer.readIntBE((byte)44));
               }

               this.params.addNode(node, key);
            }
         }
      }

   }

   /**
    * Same decoding as decodeOpcode, without exception wrapping.
    */
   void decodeOpcodeV3(ByteBuffer2 buffer, int opcode) {
      if(1 == opcode) {
         int count = buffer.readUnsignedShort((byte)39);
         this.modelOffsets = new int[count];

         for(int idx = 0; idx < count; ++idx) {
            this.modelOffsets[idx] = buffer.readUnsignedShort((byte)54);
         }

         this.modelIds = new int[count];

         for(int idx = 0; idx < count; ++idx) {
            this.modelIds[idx] = buffer.readUnsignedShort((byte)22);
         }

         for(int idx = 0; idx < count; ++idx) {
            this.modelIds[idx] = (buffer.readUnsignedShort((byte)101) << 16) + this.modelIds[idx];
         }
      } else if(opcode == 2) {
         this.scaleX = buffer.readUnsignedShort((byte)18) * 961532339;
      } else if(5 == opcode) {
         this.scaleY = buffer.readUnsignedByte((byte)86) * 756781811;
      } else if(6 == opcode) {
         this.rotation = buffer.readUnsignedShort((byte)97) * -1545664285;
      } else if(7 == opcode) {
         this.height = buffer.readUnsignedShort((byte)39) * 1237344023;
      } else if(opcode == 8) {
         this.width = buffer.readUnsignedByte((byte)-33) * 1375914573;
      } else if(9 == opcode) {
         this.widthOverride = buffer.readUnsignedByte((byte)-48) * 271426093;
      } else if(10 == opcode) {
         this.heightOverride = buffer.readUnsignedByte((byte)53) * 48433719;
      } else if(opcode == 11) {
         this.lightness = buffer.readUnsignedByte((byte)-74) * -164578117;
      } else if(opcode == 12) {
         int len = buffer.readUnsignedByte((byte)29);
         this.models = new int[len];

         for(int idx = 0; idx < len; ++idx) {
            this.models[idx] = buffer.readUnsignedShort((byte)125);
         }

         for(int idx = 0; idx < len; ++idx) {
            this.models[idx] = (buffer.readUnsignedShort((byte)110) << 16) + this.models[idx];
         }
      } else if(opcode == 13) {
         int count = buffer.readUnsignedShort((byte)20);
         this.modelGroups = new int[count][];

         for(int idx = 0; idx < count; ++idx) {
            int len = buffer.readUnsignedByte((byte)33);
            if(len > 0) {
               this.modelGroups[idx] = new int[len];
               this.modelGroups[idx][0] = buffer.readMediumBE(-1762473763);

               for(int sub = 1; sub < len; ++sub) {
                  this.modelGroups[idx][sub] = buffer.readUnsignedShort((byte)113);
               }
            }
         }
      } else if(opcode == 14) {
         this.interactable = true;
      } else if(opcode == 15) {
         this.castsShadow = true;
      } else if(16 != opcode && 18 != opcode) {
         // opcodes 16 and 18 carry no payload
         if(opcode == 19) {
            if(this.alphas == null) {
               this.alphas = new int[this.modelGroups.length];

               for(int idx = 0; idx < this.modelGroups.length; ++idx) {
                  this.alphas[idx] = 255;
               }
            }

            this.alphas[buffer.readUnsignedByte((byte)2)] = buffer.readUnsignedByte((byte)29);
         } else if(20 == opcode) {
            if(null == this.recolorFrom || this.recolorTo == null) {
               this.recolorFrom = new int[this.modelGroups.length];
               this.recolorTo = new int[this.modelGroups.length];

               for(int idx = 0; idx < this.modelGroups.length; ++idx) {
                  this.recolorFrom[idx] = 256;
                  this.recolorTo[idx] = 256;
               }
            }

            int slot = buffer.readUnsignedByte((byte)-100);
            this.recolorFrom[slot] = buffer.readUnsignedShort((byte)120);
            this.recolorTo[slot] = buffer.readUnsignedShort((byte)57);
         } else if(22 == opcode) {
            this.ambient = buffer.readUnsignedByte((byte)-78) * -768803873;
         } else if(opcode == 23) {
            buffer.readUnsignedShort((byte)44);
         } else if(24 == opcode) {
            int count = buffer.readUnsignedShort((byte)93);
            this.animation = this.loader.provider.getRecord(count, (byte)-63);
         } else if(opcode == 249) {
            int len = buffer.readUnsignedByte((byte)45);
            if(this.params == null) {
               int capacity = Tier2.nextPowerOfTwo(len, 1110562061);
               this.params = new EntryTable(capacity);
            }

            for(int idx = 0; idx < len; ++idx) {
               int isString = buffer.readUnsignedByte((byte)12) == 1?1:0;
               int key = buffer.readMediumBE(-1310511839);
               Node2 node;
               if(isString != 0) {
                  node = new ObjectHolder(buffer.readString(1560878347));
               } else {
                  node = new IntProperty(buffer.readIntBE((byte)31));
               }

               this.params.addNode(node, key);
            }
         }
      }

   }

   /**
    * Same lookup as getIntParam, except that a RuntimeException is wrapped and rethrown.
    */
   public int getIntParamChecked(int id, int fallback, int extra) {
      try {
         if(null == this.params) {
            return fallback;
         } else {
            IntProperty prop = (IntProperty) this.params.findNode(id);
            if(null == prop) {
               return fallback;
            } else {
               return -151387069 * prop.value;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rx.f(" + ')');
      }
   }

   /**
    * Must run after decoding, because it reads animation and modelOffsets, which only opcodes 24
    * and 1 set.
    */
   void applyDefaults() {
      // When the product of widthOverride and this constant equals -1, the override is replaced:
      // by a fixed value if the animation record has non-null flags, otherwise by 0.
      // heightOverride follows the same rule below.
      if(-1 == this.widthOverride * 1083243941) {
         if(this.animation != null && null != this.animation.flags) {
            this.widthOverride = 542852186;
         } else {
            this.widthOverride = 0;
         }
      }

      if(-1 == this.heightOverride * -1842033785) {
         if(null != this.animation && this.animation.flags != null) {
            this.heightOverride = 96867438;
         } else {
            this.heightOverride = 0;
         }
      }

      if(this.modelOffsets != null) {
         // checksum is reset and recomputed from scratch, so repeated calls give the same
         // checksum. With offsets {1, 2} it becomes 912114885 * 3, which wraps to -1558622641.
         // When there are no offsets, checksum keeps its earlier value.
         this.checksum = 0;

         for(int idx = 0; idx < this.modelOffsets.length; ++idx) {
            this.checksum += 912114885 * this.modelOffsets[idx];
         }
      }

   }

   /**
    * Identical steps to applyDefaults.
    */
   void applyDefaultsAlt() {
      if(-1 == this.widthOverride * 1083243941) {
         if(this.animation != null && null != this.animation.flags) {
            this.widthOverride = 542852186;
         } else {
            this.widthOverride = 0;
         }
      }

      if(-1 == this.heightOverride * -1842033785) {
         if(null != this.animation && this.animation.flags != null) {
            this.heightOverride = 96867438;
         } else {
            this.heightOverride = 0;
         }
      }

      if(this.modelOffsets != null) {
         this.checksum = 0;

         for(int idx = 0; idx < this.modelOffsets.length; ++idx) {
            this.checksum += 912114885 * this.modelOffsets[idx];
         }
      }

   }

   /**
    * Same loop as decodeAll.
    */
   void decodeAllAlt(ByteBuffer2 buffer) {
      int opcode = buffer.readUnsignedByte((byte)18);

      while(opcode != 0) {
         this.decodeOpcode(buffer, opcode, (short)18494);
         opcode = buffer.readUnsignedByte((byte)18);
      }

   }

   /**
    * Same check as areModelsLoaded.
    */
   public boolean areModelsLoadedAlt() {
      if(null == this.modelIds) {
         return true;
      } else {
         boolean allLoaded = true;
         int[] ids = this.modelIds;

         for(int idx = 0; idx < ids.length; ++idx) {
            int packed = ids[idx];
            if(this.loader.fetchModel(packed >>> 16, -286899757) == null) {
               allLoaded = false;
            }
         }

         return allLoaded;
      }
   }

   /**
    * Same lookup as getIntParam.
    */
   public int getIntParamA(int id, int fallback) {
      if(null == this.params) {
         return fallback;
      } else {
         IntProperty prop = (IntProperty) this.params.findNode(id);
         if(null == prop) {
            return fallback;
         } else {
            return -151387069 * prop.value;
         }
      }
   }

   /**
    * Same lookup as getIntParam.
    */
   public int getIntParamB(int id, int fallback) {
      if(null == this.params) {
         return fallback;
      } else {
         IntProperty prop = (IntProperty) this.params.findNode(id);
         if(null == prop) {
            return fallback;
         } else {
            return -151387069 * prop.value;
         }
      }
   }

   /**
    * Same steps as applyDefaults, except that a RuntimeException is wrapped and rethrown.
    */
   void applyDefaultsChecked(int unused) {
      try {
         if(-1 == this.widthOverride * 1083243941) {
            if(this.animation != null && null != this.animation.flags) {
               this.widthOverride = 542852186;
            } else {
               this.widthOverride = 0;
            }
         }

         if(-1 == this.heightOverride * -1842033785) {
            if(null != this.animation && this.animation.flags != null) {
               this.heightOverride = 96867438;
            } else {
               this.heightOverride = 0;
            }
         }

         if(this.modelOffsets != null) {
            this.checksum = 0;

            for(int idx = 0; idx < this.modelOffsets.length; ++idx) {
               this.checksum += 912114885 * this.modelOffsets[idx];
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rx.i(" + ')');
      }
   }

   /**
    * Same lookup as getIntParam.
    */
   public int getIntParamC(int id, int fallback) {
      if(null == this.params) {
         return fallback;
      } else {
         IntProperty prop = (IntProperty) this.params.findNode(id);
         if(null == prop) {
            return fallback;
         } else {
            return -151387069 * prop.value;
         }
      }
   }

   /**
    * Same lookup as getStringParam, without exception wrapping.
    */
   public String getStringParamA(int id, String fallback) {
      if(this.params == null) {
         return fallback;
      } else {
         ObjectHolder holder = (ObjectHolder) this.params.findNode(id);
         if(holder == null) {
            return fallback;
         } else {
            return (String) holder.value;
         }
      }
   }

   /**
    * Same lookup as getStringParam, without exception wrapping.
    */
   public String getStringParamB(int id, String fallback) {
      if(this.params == null) {
         return fallback;
      } else {
         ObjectHolder holder = (ObjectHolder) this.params.findNode(id);
         if(holder == null) {
            return fallback;
         } else {
            return (String) holder.value;
         }
      }
   }

   // Pops an index from the script stack and pushes the palette entry for it.
   static final void pushLookup(ScriptState state, int arg) {
      try {
         // The compound assignment changes state.size before the product indexes the array, so the
         // read here and the write below use positions derived from the updated size each time.
         int index = state.indices[(state.size -= -1045117277) * 1560878347];
         // Masking with 0xFFFF keeps the palette index in 0..65535. An index of 65537 reads entry
         // 1, and a negative index also maps into that range.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ColourUtils.gammaPalette[index & 0xFFFF];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rx.aba(" + ')');
      }
   }

   // Pops an index from the script stack and pushes the length of that entry's data, or 0 if absent.
   static final void pushArrayLength(ScriptState state, int arg) {
      try {
         int index = state.indices[(state.size -= -1045117277) * 1560878347];
         // A null entry pushes 0 instead of failing, and a non-null entry pushes the length of its
         // entries array. The index itself is used without a range check.
         if(null == ScriptOpHandler.sectors[index]) {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
         } else {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ScriptOpHandler.sectors[index].entries.length;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rx.aqt(" + ')');
      }
   }

   /**
    * Returns true only for kinds 0, 1 and 2, so 3 or -1 give false. The byte argument plays no
    * part in the result.
    */
   public static boolean isBasicType(int kind, byte unused) {
      try {
         return 0 == kind || kind == 1 || kind == 2;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rx.c(" + ')');
      }
   }
}
