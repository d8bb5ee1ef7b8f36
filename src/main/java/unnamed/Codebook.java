/*
 * Parses a codebook from an Attenuation bit reader and decodes entries with it. A readHeader
 * variant reads the dimensions, the entry count and a code length for each entry. It then calls
 * buildTree to turn those lengths into the array-encoded binary tree in tree, and may fill vectors
 * with float values from a packed lookup table. The decode methods walk tree one bit per step and
 * return an entry index, or that entry's row of vectors. A header read must come before any decode
 * call, since tree, codeLengths and vectors are set only there.
 */
package unnamed;

public class Codebook {

   Codebook() {
   }

   // Reads the codebook header, code lengths and optional vector lookup table.
   void readHeader(Attenuation buffer1) {
      // Both start positions are kept so that the header's size can be recorded in extraBytes and
      // extraBits once parsing ends.
      int _startBit = buffer1.getBitPosition();
      int _startByte = buffer1.getBytePosition();
      // The first 24 bits are read and dropped; only dimensions (16 bits) and entryCount (24 bits)
      // are kept.
      buffer1.readBits(24);
      this.dimensions = buffer1.readBits(16);
      this.entryCount = buffer1.readBits(24);
      // The existing array is reused when its length already matches, because every slot is
      // overwritten below.
      if (this.codeLengths == null || this.codeLengths.length != this.entryCount) {
         this.codeLengths = new int[this.entryCount];
      }

      // A set bit selects run-length coding of lengths in ascending order; a clear bit selects
      // coding per entry.
      boolean _ordered = 0 != buffer1.readBit();
      int _j;
      int _k;
      if (_ordered) {
         _j = 0;
         // Lengths start at the 5-bit value plus one and rise by one after each run, so a run
         // count of 0 skips a length. Example: start 3 with runs 2 then 1 gives lengths 3, 3, 4.
         int _z = buffer1.readBits(5) + 1;
         int _runLen;
         while (_j < this.entryCount) {
            // Each run count is read with a width that DefinitionTable.highestBit derives from the
            // number of entries still unassigned.
            _runLen = buffer1.readBits(DefinitionTable.highestBit(this.entryCount - _j, 1560878347));

            for (_k = 0; _k < _runLen; ++_k) {
               this.codeLengths[_j++] = _z;
            }

            ++_z;
         }
      } else {
         // Sparse flag: when set, each entry is preceded by a presence bit, and a 0 bit marks the
         // entry unused with length 0. When clear, every entry gets a 5-bit length plus one, in
         // the range 1..32.
         _j = 0 != buffer1.readBit() ? 1 : 0;

         for (int _runx = 0; _runx < this.entryCount; ++_runx) {
            if (_j != 0 && 0 == buffer1.readBit()) {
               this.codeLengths[_runx] = 0;
            } else {
               this.codeLengths[_runx] = buffer1.readBits(5) + 1;
            }
         }
      }

      // The tree depends only on codeLengths, so it is built before the lookup data is read.
      this.buildTree();
      // Lookup type 0 leaves vectors and valueIndices untouched, so they keep what an earlier read
      // left, or null on a new object. Type 1 uses a shared value list combined per dimension; any
      // other type stores one value for each entry and dimension.
      _j = buffer1.readBits(4);
      if (_j > 0) {
         // The first unpacked float is added to every value as an offset, and the second scales
         // each stored index.
         float _val = buffer1.unpackFloat4(buffer1.readBits(32));
         float _min = buffer1.unpackFloat4(buffer1.readBits(32));
         // Each stored index is 1 to 16 bits wide.
         int _bits = 1 + buffer1.readBits(4);
         // When set, each value is added on top of the previous dimension's value within the same
         // entry, so the vector accumulates.
         boolean _u = 0 != buffer1.readBit();
         if (1 == _j) {
            // Type 1 stores only computeMultiplicity values, shared by all dimensions.
            _k = computeMultiplicity(this.entryCount, this.dimensions);
         } else {
            _k = this.entryCount * this.dimensions;
         }

         this.valueIndices = new int[_k];

         for (_k = 0; _k < this.valueIndices.length; ++_k) {
            this.valueIndices[_k] = buffer1.readBits(_bits);
         }

         this.vectors = new float[this.entryCount][this.dimensions];
         int _lookCtr;
         if (_j == 1) {
            for (_k = 0; _k < this.entryCount; ++_k) {
               float _last = 0.0F;
               _lookCtr = 1;

               for (int _i = 0; _i < this.dimensions; ++_i) {
                  // Entry k picks one value per dimension as a base-len digit of k, where len is
                  // valueIndices.length. Example: len 3, entry 5: dimension 0 uses 5/1%3 = 2,
                  // dimension 1 uses 5/3%3 = 1.
                  int _off = _k / _lookCtr % this.valueIndices.length;
                  float _v = (float)this.valueIndices[_off] * _min + _val + _last;
                  this.vectors[_k][_i] = _v;
                  if (_u) {
                     _last = _v;
                  }

                  _lookCtr *= this.valueIndices.length;
               }
            }
         } else {
            for (_lookCtr = 0; _lookCtr < this.entryCount; ++_lookCtr) {
               float _last = 0.0F;
               // Values are laid out row by row with dimensions consecutive, so entry e starts at
               // e*dimensions.
               int _off = _lookCtr * this.dimensions;

               for (int _i = 0; _i < this.dimensions; ++_i) {
                  float _v = (float)this.valueIndices[_off] * _min + _val + _last;
                  this.vectors[_lookCtr][_i] = _v;
                  if (_u) {
                     _last = _v;
                  }

                  ++_off;
               }
            }
         }
      }

      // extraBytes receives the change in getBitPosition and extraBits the change in
      // getBytePosition over the whole header; the writeExtra methods combine the two.
      this.extraBytes = buffer1.getBitPosition() - _startBit;
      this.extraBits = buffer1.getBytePosition() - _startByte;
   }

   // Largest n whose dims-th power does not exceed entries.
   static int computeMultiplicity(int entries, int dims) {
      int n;
      // Starts one above the floating-point root to allow for the root being rounded down, then
      // steps down while MathUtil.pow exceeds entries. Example: entries 81, dims 2: start 9+1 =
      // 10; 100 > 81 gives 9; 81 does not exceed 81, so 9 is returned.
      for (n = (int)Math.pow((double)entries, 1.0 / (double)dims) + 1; MathUtil.pow(n, dims, (byte)8) > entries; --n) {
         ;
      }

      return n;
   }

   // Walks the tree one bit at a time until a leaf is reached.
   int decodeIndex(Attenuation buffer) {
      int _n;
      // A non-negative slot holds the index of the subtree for a 1 bit, and a 0 bit moves to the
      // next slot. Leaves hold the complement of the entry, which is negative, so ~ recovers the
      // entry index. Example with tree [2, ~0, 4, ~1, ~2]: bits 1,0 go 0 -> 2 -> 3 and return 1.
      for (_n = 0; this.tree[_n] >= 0; _n = 0 != buffer.readBit() ? this.tree[_n] : _n + 1) {
         ;
      }

      return ~this.tree[_n];
   }

   // Builds the decoding tree from the code lengths.
   void rebuildTree() {
      // Produces the same tree as buildTree from the same codeLengths; only the local names
      // differ.
      int[] _codes = new int[this.entryCount];
      int[] _lengthNodes = new int[33];

      int n;
      int _depth;
      int _mask;
      int _idx;
      int _n;
      int _v;
      for (n = 0; n < this.entryCount; ++n) {
         _depth = this.codeLengths[n];
         if (_depth != 0) {
            _mask = 1 << 32 - _depth;
            _idx = _lengthNodes[_depth];
            _codes[n] = _idx;
            if ((_idx & _mask) == 0) {
               _mask |= _idx;

               for (_n = _depth - 1; _n >= 1; --_n) {
                  _v = _lengthNodes[_n];
                  if (_v != _idx) {
                     break;
                  }

                  int _bitMask = 1 << 32 - _n;
                  if ((_v & _bitMask) != 0) {
                     _lengthNodes[_n] = _lengthNodes[_n - 1];
                     break;
                  }

                  _lengthNodes[_n] = _v | _bitMask;
               }
            } else {
               _mask = _lengthNodes[_depth - 1];
            }

            _lengthNodes[_depth] = _mask;

            for (_n = _depth + 1; _n <= 32; ++_n) {
               if (_lengthNodes[_n] == _idx) {
                  _lengthNodes[_n] = _mask;
               }
            }
         }
      }

      this.tree = new int[8];
      n = 0;

      for (_depth = 0; _depth < this.entryCount; ++_depth) {
         _mask = this.codeLengths[_depth];
         if (_mask != 0) {
            _idx = _codes[_depth];
            _n = 0;

            for (_v = 0; _v < _mask; ++_v) {
               int _bit = Integer.MIN_VALUE >>> _v;
               if ((_idx & _bit) != 0) {
                  if (0 == this.tree[_n]) {
                     this.tree[_n] = n;
                  }

                  _n = this.tree[_n];
               } else {
                  ++_n;
               }

               if (_n >= this.tree.length) {
                  int[] _newTree = new int[this.tree.length * 2];

                  for (int _k = 0; _k < this.tree.length; ++_k) {
                     _newTree[_k] = this.tree[_k];
                  }

                  this.tree = _newTree;
               }
            }

            this.tree[_n] = ~_depth;
            if (_n >= n) {
               n = _n + 1;
            }
         }
      }

   }

   /**
    * Skips a span sized from the position deltas stored by the last header read, discarding the
    * bits read; before any header read both fields are 0.
    */
   void writeExtraStart(Attenuation buffer) {
      buffer.readBits(this.extraBits * 8 + this.extraBytes);
   }

   /**
    * Performs the same skip as writeExtraStart.
    */
   void writeExtraEnd(Attenuation buffer) {
      buffer.readBits(this.extraBits * 8 + this.extraBytes);
   }

   /**
    * Returns the row held in vectors rather than a copy, so a caller's writes change the codebook.
    * A lookup type above 0 must have filled vectors.
    */
   float[] readVector(Attenuation buffer) {
      int _idx = this.decodeLeaf(buffer);
      return this.vectors[_idx];
   }

   /**
    * Same tree walk and row lookup as readVector.
    */
   float[] decodeVector(Attenuation buffer) {
      int _leaf = this.decodeLeaf(buffer);
      return this.vectors[_leaf];
   }

   int decodeLeaf(Attenuation buffer) {
      int _n;
      // Same walk as decodeIndex.
      for (_n = 0; this.tree[_n] >= 0; _n = 0 != buffer.readBit() ? this.tree[_n] : _n + 1) {
         ;
      }

      return ~this.tree[_n];
   }

   int decodeSymbol(Attenuation buffer) {
      int _n;
      // Same walk as decodeIndex.
      for (_n = 0; this.tree[_n] >= 0; _n = 0 != buffer.readBit() ? this.tree[_n] : _n + 1) {
         ;
      }

      return ~this.tree[_n];
   }

   int decodeEntry(Attenuation buffer) {
      int _n;
      // Same walk as decodeIndex.
      for (_n = 0; this.tree[_n] >= 0; _n = 0 != buffer.readBit() ? this.tree[_n] : _n + 1) {
         ;
      }

      return ~this.tree[_n];
   }

   void writeExtraTail(Attenuation buffer) {
      // Performs the same skip as writeExtraStart.
      buffer.readBits(this.extraBits * 8 + this.extraBytes);
   }

   // Builds the decoding tree from the code lengths.
   void buildTree() {
      // _codes receives each entry's canonical code, left-aligned in a 32-bit int so that bit 31
      // is the first bit read.
      int[] _codes = new int[this.entryCount];
      // _lengthNodes[d] holds the next free code of length d, also left-aligned; slot 0 stays 0
      // and serves as the fallback for length 1.
      int[] _lengthNodes = new int[33];

      int z;
      int _depth;
      int _s;
      int _idx;
      int _n;
      int _v;
      for (z = 0; z < this.entryCount; ++z) {
         _depth = this.codeLengths[z];
         if (_depth != 0) {
            // _s starts as the lowest bit of a code of this length, at position 32-depth.
            _s = 1 << 32 - _depth;
            _idx = _lengthNodes[_depth];
            _codes[z] = _idx;
            // If that bit is clear in the code just taken, setting it gives the next code of the
            // same length. Shorter lengths whose next code had the same value are advanced too,
            // walking up until one differs or already has its bit set; that one then takes its
            // parent's next code.
            if ((_idx & _s) == 0) {
               _s |= _idx;

               for (_n = _depth - 1; _n >= 1; --_n) {
                  _v = _lengthNodes[_n];
                  if (_v != _idx) {
                     break;
                  }

                  int _bitMask = 1 << 32 - _n;
                  if ((_v & _bitMask) != 0) {
                     _lengthNodes[_n] = _lengthNodes[_n - 1];
                     break;
                  }

                  _lengthNodes[_n] = _v | _bitMask;
               }
            } else {
               // With the bit already set, this prefix is used up, so the next code is the one
               // recorded for length depth-1.
               _s = _lengthNodes[_depth - 1];
            }

            _lengthNodes[_depth] = _s;

            // Longer lengths that were waiting to extend the code just used now extend its
            // successor instead. Example: lengths 1,2,2 give codes 0, 10, 11.
            for (_n = _depth + 1; _n <= 32; ++_n) {
               if (_lengthNodes[_n] == _idx) {
                  _lengthNodes[_n] = _s;
               }
            }
         }
      }

      // The tree starts with 8 slots and doubles on demand; z is the first unused slot.
      this.tree = new int[8];
      z = 0;

      for (_depth = 0; _depth < this.entryCount; ++_depth) {
         _s = this.codeLengths[_depth];
         if (_s != 0) {
            _idx = _codes[_depth];
            _n = 0;

            for (_v = 0; _v < _s; ++_v) {
               // Walks the code from its top bit: a 1 follows or creates the slot's pointer, and a
               // 0 steps to the next slot, so a node's 0-child always sits right after it.
               int _b = Integer.MIN_VALUE >>> _v;
               if ((_idx & _b) != 0) {
                  // The first entry with a nonzero length always gets code 0 and is placed by 0
                  // bits alone, leaving z above 0 before any pointer is set, so a 0 here means
                  // unset.
                  if (0 == this.tree[_n]) {
                     this.tree[_n] = z;
                  }

                  _n = this.tree[_n];
               } else {
                  ++_n;
               }

               // The bounds check runs after every step, so the next slot written is in range;
               // pointers are indices and stay valid after the copy.
               if (_n >= this.tree.length) {
                  int[] _bigger = new int[this.tree.length * 2];

                  for (int _p = 0; _p < this.tree.length; ++_p) {
                     _bigger[_p] = this.tree[_p];
                  }

                  this.tree = _bigger;
               }
            }

            // The leaf stores ~entry, which is negative even for entry 0, so decoders can tell it
            // apart from a pointer and from an unset 0.
            this.tree[_n] = ~_depth;
            if (_n >= z) {
               z = _n + 1;
            }
         }
      }

   }

   /**
    * Same steps and stream format as readHeader; the run loop raises the length in its for clause
    * instead of its body.
    */
   void readHeaderAlt(Attenuation buffer1) {
      int _startBit = buffer1.getBitPosition();
      int _startByte = buffer1.getBytePosition();
      buffer1.readBits(24);
      this.dimensions = buffer1.readBits(16);
      this.entryCount = buffer1.readBits(24);
      if (this.codeLengths == null || this.codeLengths.length != this.entryCount) {
         this.codeLengths = new int[this.entryCount];
      }

      boolean _ordered = 0 != buffer1.readBit();
      int _k;
      int _j;
      int _n;
      if (_ordered) {
         _k = 0;
         _j = buffer1.readBits(5) + 1;
         int _runLen;
         for (; _k < this.entryCount; ++_j) {
            _runLen = buffer1.readBits(DefinitionTable.highestBit(this.entryCount - _k, 1560878347));

            for (_n = 0; _n < _runLen; ++_n) {
               this.codeLengths[_k++] = _j;
            }
         }
      } else {
         _k = 0 != buffer1.readBit() ? 1 : 0;

         for (_j = 0; _j < this.entryCount; ++_j) {
            if (_k != 0 && 0 == buffer1.readBit()) {
               this.codeLengths[_j] = 0;
            } else {
               this.codeLengths[_j] = buffer1.readBits(5) + 1;
            }
         }
      }

      this.buildTree();
      _k = buffer1.readBits(4);
      if (_k > 0) {
         float _val = buffer1.unpackFloat4(buffer1.readBits(32));
         float _min = buffer1.unpackFloat4(buffer1.readBits(32));
         _j = 1 + buffer1.readBits(4);
         boolean _u = 0 != buffer1.readBit();
         int _lookCtr;
         if (1 == _k) {
            _lookCtr = computeMultiplicity(this.entryCount, this.dimensions);
         } else {
            _lookCtr = this.entryCount * this.dimensions;
         }

         this.valueIndices = new int[_lookCtr];

         for (_n = 0; _n < this.valueIndices.length; ++_n) {
            this.valueIndices[_n] = buffer1.readBits(_j);
         }

         this.vectors = new float[this.entryCount][this.dimensions];
         if (_k == 1) {
            for (_n = 0; _n < this.entryCount; ++_n) {
               float _last = 0.0F;
               _lookCtr = 1;

               for (int _i = 0; _i < this.dimensions; ++_i) {
                  int _off = _n / _lookCtr % this.valueIndices.length;
                  float _v = (float)this.valueIndices[_off] * _min + _val + _last;
                  this.vectors[_n][_i] = _v;
                  if (_u) {
                     _last = _v;
                  }

                  _lookCtr *= this.valueIndices.length;
               }
            }
         } else {
            for (_lookCtr = 0; _lookCtr < this.entryCount; ++_lookCtr) {
               float _last = 0.0F;
               int _off = _lookCtr * this.dimensions;

               for (_n = 0; _n < this.dimensions; ++_n) {
                  float _v = (float)this.valueIndices[_off] * _min + _val + _last;
                  this.vectors[_lookCtr][_n] = _v;
                  if (_u) {
                     _last = _v;
                  }

                  ++_off;
               }
            }
         }
      }

      this.extraBytes = buffer1.getBitPosition() - _startBit;
      this.extraBits = buffer1.getBytePosition() - _startByte;
   }

   /**
    * Same stream format and field updates as readHeader.
    */
   void readHeaderBuffered(Attenuation buffer1) {
      int _startBit = buffer1.getBitPosition();
      int _startByte = buffer1.getBytePosition();
      buffer1.readBits(24);
      this.dimensions = buffer1.readBits(16);
      this.entryCount = buffer1.readBits(24);
      if (this.codeLengths == null || this.codeLengths.length != this.entryCount) {
         this.codeLengths = new int[this.entryCount];
      }

      boolean _ordered = 0 != buffer1.readBit();
      int _m;
      int _n;
      int _j;
      if (_ordered) {
         _m = 0;
         _n = buffer1.readBits(5) + 1;

         int _runLen;
         for (; _m < this.entryCount; ++_n) {
            _runLen = buffer1.readBits(DefinitionTable.highestBit(this.entryCount - _m, 1560878347));

            for (_j = 0; _j < _runLen; ++_j) {
               this.codeLengths[_m++] = _n;
            }
         }
      } else {
         _m = 0 != buffer1.readBit() ? 1 : 0;

         for (_n = 0; _n < this.entryCount; ++_n) {
            if (_m != 0 && 0 == buffer1.readBit()) {
               this.codeLengths[_n] = 0;
            } else {
               this.codeLengths[_n] = buffer1.readBits(5) + 1;
            }
         }
      }

      this.buildTree();
      _m = buffer1.readBits(4);
      if (_m > 0) {
         float _val = buffer1.unpackFloat4(buffer1.readBits(32));
         float _min = buffer1.unpackFloat4(buffer1.readBits(32));
         _n = 1 + buffer1.readBits(4);
         boolean _u = 0 != buffer1.readBit();
         int _k;
         if (1 == _m) {
            _k = computeMultiplicity(this.entryCount, this.dimensions);
         } else {
            _k = this.entryCount * this.dimensions;
         }

         this.valueIndices = new int[_k];

         for (_j = 0; _j < this.valueIndices.length; ++_j) {
            this.valueIndices[_j] = buffer1.readBits(_n);
         }

         this.vectors = new float[this.entryCount][this.dimensions];
         int _lookCtr;
         if (_m == 1) {
            for (_j = 0; _j < this.entryCount; ++_j) {
               float _last = 0.0F;
               _lookCtr = 1;

               for (int _i = 0; _i < this.dimensions; ++_i) {
                  int _off = _j / _lookCtr % this.valueIndices.length;
                  float _v = (float)this.valueIndices[_off] * _min + _val + _last;
                  this.vectors[_j][_i] = _v;
                  if (_u) {
                     _last = _v;
                  }

                  _lookCtr *= this.valueIndices.length;
               }
            }
         } else {
            for (_lookCtr = 0; _lookCtr < this.entryCount; ++_lookCtr) {
               float _last = 0.0F;
               int _off = _lookCtr * this.dimensions;

               for (_j = 0; _j < this.dimensions; ++_j) {
                  float _v = (float)this.valueIndices[_off] * _min + _val + _last;
                  this.vectors[_lookCtr][_j] = _v;
                  if (_u) {
                     _last = _v;
                  }

                  ++_off;
               }
            }
         }
      }

      this.extraBytes = buffer1.getBitPosition() - _startBit;
      this.extraBits = buffer1.getBytePosition() - _startByte;
   }

   /**
    * Number of floats per vector, set by the header read.
    */
   int dimensions;
   /**
    * Number of entries, one code length each.
    */
   int entryCount;
   int extraBits = 0;
   int extraBytes = 0;
   /**
    * Decoding tree: pointer slots hold the index of the 1-child, and leaves hold ~entry.
    */
   int[] tree;
   /**
    * Code length per entry, 0 for an unused entry.
    */
   int[] codeLengths;
   /**
    * One row per entry, one float per dimension, filled only when the lookup type is above 0.
    */
   float[][] vectors;
   /**
    * Raw lookup indices before scaling and offset.
    */
   int[] valueIndices;
}
