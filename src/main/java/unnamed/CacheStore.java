/*
 * Stores variable-length byte records in two random-access files: an index file of 6-byte entries
 * addressed by record id, and a data file of 520-byte sectors linked by next-sector numbers. Reads
 * look up the index entry, then follow the sector chain, checking each header's id, part number
 * and key byte before copying its payload; any mismatch or IOException yields null. Writes rewrite
 * the index entry first, then either overwrite the existing chain in place or append new sectors
 * at the end of the data file, and the public save methods try overwriting before appending. Every
 * record method locks the dataFile object and works through the static scratch buffer. Most of the
 * static methods that follow are script operations that take arguments from a ScriptState and pass
 * them to other subsystems, while getPitchAngle and releaseModel work from their parameters alone.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class CacheStore {

   /**
    * Sector n starts at byte n * 520, and sector 0 never holds data. This object is also the
    * monitor every record method synchronizes on, so reads and writes through one store run one at
    * a time.
    */
   BufferedRandomAccess dataFile = null;
   /**
    * The entry for an id sits at byte 6 * id, so an id is present only when this file is at least
    * 6 * id + 6 bytes long; for example, id 3 needs 24 bytes.
    */
   BufferedRandomAccess indexFile = null;
   /**
    * Replaced in the constructor; every length check compares against -784124135 * maxLength
    * rather than against the field itself.
    */
   int maxLength = 1708765736;
   /**
    * Set in the constructor as 1717836223 * key. Every header check, header write and string form
    * uses 1713952319 * key instead, and sector headers keep only the low 8 bits of that value.
    */
   int key;

   /**
    * Sized to one sector, the largest single read into it (a header plus at most 512 or 510
    * payload bytes). Being static, it is shared by every instance.
    */
   static byte[] scratch = new byte[520];

   // Index entries are 6 bytes: 3-byte length, 3-byte first sector.
   // Sectors are 520 bytes; ids above 0xffff use a 10-byte header, others an 8-byte one.
   public byte[] readRecord(int id) {
      // Holding the lock keeps another call on this store from moving the file positions or
      // overwriting scratch between a seek and the reads after it.
      synchronized(this.dataFile) {
         // Any IOException breaks out of this labelled block, so the method returns null, the same
         // result as a missing or corrupt record.
         readFailed: {
            byte[] missing;
            try {
               // The index must reach the end of this id's 6-byte entry; a shorter index means the
               // record is absent and null is returned.
               if(this.indexFile.getLength((byte)-48) >= (long)(6 * id + 6)) {
                  this.indexFile.seek((long)(6 * id));
                  this.indexFile.read(scratch, 0, 6, (byte)69);
                  // The length is the big-endian 24-bit value in bytes 0-2, and the first sector
                  // is the one in bytes 3-5; for example, length bytes 00 04 B0 give 1200.
                  int length = (scratch[2] & 255) + ((scratch[0] & 255) << 16) + ((scratch[1] & 255) << 8);
                  int sector = ((scratch[4] & 255) << 8) + ((scratch[3] & 255) << 16) + (scratch[5] & 255);
                  // Only the upper bound derived from maxLength can trip here, because a sum of
                  // three masked bytes is never negative.
                  if(length < 0 || length > -784124135 * this.maxLength) {
                     byte[] invalidLength = null;
                     return invalidLength;
                  }

                  // Sector 0 is rejected, and so is a sector number above file length / 520; for
                  // example, a 1560-byte data file accepts first sectors 1 to 3.
                  if(sector <= 0 || sector > this.dataFile.getLength((byte)-8) / 520L) {
                     byte[] invalidSector = null;
                     return invalidSector;
                  }

                  // The array is allocated at full length before any sector is read. A zero-length
                  // record skips the loop and returns an empty array.
                  byte[] data = new byte[length];
                  int offset = 0;

                  // expectedPart counts the sectors read so far. Each header must carry that
                  // number, so a chain is accepted only in order from part 0.
                  for(int expectedPart = 0; offset < length; ++expectedPart) {
                     // Sector 0 ends a chain. Reaching it before all bytes are copied means the
                     // chain is shorter than the indexed length.
                     if(sector == 0) {
                        byte[] brokenChain = null;
                        return brokenChain;
                     }

                     this.dataFile.seek(sector * 520L);
                     // Each sector carries 520 bytes minus its header: 512 payload bytes for ids
                     // up to 65535 and 510 above that. For example, a 1200-byte record with a
                     // small id spans chunks of 512, 512 and 176.
                     int chunk = length - offset;
                     int headerSize;
                     int id2;
                     int part;
                     int nextSector;
                     int storeKey;
                     // Ids above 65535 need a 4-byte id field, which is why their header grows
                     // from 8 to 10 bytes.
                     if(id > '\uffff') {
                        if(chunk > 510) {
                           chunk = 510;
                        }

                        headerSize = 10;
                        // The header and payload come in one read, and the last sector of a chain
                        // reads only the bytes still needed, not the full 520.
                        this.dataFile.read(scratch, 0, headerSize + chunk, (byte)-18);
                        // The long header holds, in big-endian order, a 4-byte id, a 2-byte part
                        // number, a 3-byte next sector and a 1-byte key.
                        id2 = ((scratch[0] & 255) << 24) + ((scratch[1] & 255) << 16) + ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                        part = ((scratch[4] & 255) << 8) + (scratch[5] & 255);
                        nextSector = ((scratch[6] & 255) << 16) + ((scratch[7] & 255) << 8) + (scratch[8] & 255);
                        storeKey = scratch[9] & 255;
                     } else {
                        if(chunk > 512) {
                           chunk = 512;
                        }

                        headerSize = 8;
                        this.dataFile.read(scratch, 0, headerSize + chunk, (byte)86);
                        // The short header holds a 2-byte id, a 2-byte part number, a 3-byte next
                        // sector and a 1-byte key.
                        id2 = ((scratch[0] & 255) << 8) + (scratch[1] & 255);
                        part = ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                        nextSector = ((scratch[4] & 255) << 16) + ((scratch[5] & 255) << 8) + (scratch[6] & 255);
                        storeKey = scratch[7] & 255;
                     }

                     // A sector that belongs to another id, arrives out of order or carries a
                     // different key byte makes the whole read return null.
                     if(id != id2 || part != expectedPart || 1713952319 * this.key != storeKey) {
                        byte[] mismatch = null;
                        return mismatch;
                     }

                     // The next sector is checked against the file size like the first one, except
                     // that 0 is allowed because it ends the chain.
                     if(nextSector < 0 || (long)nextSector > this.dataFile.getLength((byte)76) / 520L) {
                        byte[] badNext = null;
                        return badNext;
                     }

                     // Only the payload is copied; the header bytes at the front of scratch are
                     // skipped.
                     for(int idx = 1 * headerSize; idx < chunk + headerSize; ++idx) {
                        data[offset++] = scratch[idx];
                     }

                     sector = nextSector;
                  }

                  byte[] result = data;
                  return result;
               }

               missing = null;
            } catch (IOException e) {
               break readFailed;
            }

            return missing;
         }

         byte[] failed = null;
         return failed;
      }
   }

   /**
    * Reads a record by the same index lookup and chain walk as readRecord, but any
    * RuntimeException raised inside is passed through ErrorWrapper.wrap with a tag for this
    * method.
    */
   public byte[] readRecordVersioned(int id, int unused) {
      try {
         synchronized(this.dataFile) {
            readFailed: {
               byte[] missing;
               try {
                  if(this.indexFile.getLength((byte)-98) >= (long)(6 * id + 6)) {
                     this.indexFile.seek((long)(6 * id));
                     this.indexFile.read(scratch, 0, 6, (byte)25);
                     int length = (scratch[2] & 255) + ((scratch[0] & 255) << 16) + ((scratch[1] & 255) << 8);
                     int sector = ((scratch[4] & 255) << 8) + ((scratch[3] & 255) << 16) + (scratch[5] & 255);
                     if(length < 0 || length > -784124135 * this.maxLength) {
                        byte[] invalidLength = null;
                        return invalidLength;
                     }

                     if(sector <= 0 || sector > this.dataFile.getLength((byte)22) / 520L) {
                        byte[] invalidSector = null;
                        return invalidSector;
                     }

                     byte[] data = new byte[length];
                     int offset = 0;

                     for(int expectedPart = 0; offset < length; ++expectedPart) {
                        if(sector == 0) {
                           byte[] brokenChain = null;
                           return brokenChain;
                        }

                        this.dataFile.seek(sector * 520L);
                        int chunk = length - offset;
                        int headerSize;
                        int id2;
                        int part;
                        int nextSector;
                        int storeKey;
                        if(id > '\uffff') {
                           if(chunk > 510) {
                              chunk = 510;
                           }

                           headerSize = 10;
                           this.dataFile.read(scratch, 0, headerSize + chunk, (byte)102);
                           id2 = ((scratch[0] & 255) << 24) + ((scratch[1] & 255) << 16) + ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                           part = ((scratch[4] & 255) << 8) + (scratch[5] & 255);
                           nextSector = ((scratch[6] & 255) << 16) + ((scratch[7] & 255) << 8) + (scratch[8] & 255);
                           storeKey = scratch[9] & 255;
                        } else {
                           if(chunk > 512) {
                              chunk = 512;
                           }

                           headerSize = 8;
                           this.dataFile.read(scratch, 0, headerSize + chunk, (byte)35);
                           id2 = ((scratch[0] & 255) << 8) + (scratch[1] & 255);
                           part = ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                           nextSector = ((scratch[4] & 255) << 16) + ((scratch[5] & 255) << 8) + (scratch[6] & 255);
                           storeKey = scratch[7] & 255;
                        }

                        if(id != id2 || part != expectedPart || 1713952319 * this.key != storeKey) {
                           byte[] mismatch = null;
                           return mismatch;
                        }

                        if(nextSector < 0 || (long)nextSector > this.dataFile.getLength((byte)26) / 520L) {
                           byte[] badNext = null;
                           return badNext;
                        }

                        for(int idx = 1 * headerSize; idx < chunk + headerSize; ++idx) {
                           data[offset++] = scratch[idx];
                        }

                        sector = nextSector;
                     }

                     byte[] result = data;
                     return result;
                  }

                  missing = null;
               } catch (IOException e) {
                  break readFailed;
               }

               return missing;
            }

            byte[] failed = null;
            return failed;
         }
      } catch (RuntimeException e) {
         // An IOException is already turned into a null result inside, so only runtime failures
         // such as index errors reach this wrapper.
         throw ErrorWrapper.wrap(e, "qx.p(" + ')');
      }
   }

   /**
    * The files are used as given. dataFile must not be null, because synchronizing on null throws
    * NullPointerException in every record method.
    */
   public CacheStore(int key, BufferedRandomAccess dataFile, BufferedRandomAccess indexFile, int maxLength) {
      try {
         this.dataFile = null;
         this.indexFile = null;
         this.maxLength = 1708765736;
         // Both numbers are stored multiplied by constants, and the other methods apply different
         // constants when they read them back, as described at the fields.
         this.key = 1717836223 * key;
         this.dataFile = dataFile;
         this.indexFile = indexFile;
         this.maxLength = 1056191785 * maxLength;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.<init>(" + ')');
      }
   }

   // Writes over the existing sector chain when asked to, appending new sectors at the end of the file otherwise.
   boolean writeRecord(int id, byte[] data, int length, boolean existing, int unused) {
      try {
         // Each header read here and the write that follows it happen under the same lock as
         // reads, so a reader never sees a chain half-rewritten by another call on this store.
         synchronized(this.dataFile) {
            writeFailed: {
               try {
                  int sector;
                  if(existing) {
                     // Overwriting needs an existing index entry and a valid first sector. If
                     // either is missing, false tells the caller to append instead.
                     if(this.indexFile.getLength((byte)87) < (long)(id * 6 + 6)) {
                        return false;
                     }

                     this.indexFile.seek((long)(id * 6));
                     this.indexFile.read(scratch, 0, 6, (byte)-21);
                     sector = (scratch[5] & 255) + ((scratch[3] & 255) << 16) + ((scratch[4] & 255) << 8);
                     if(sector <= 0 || (long)sector > this.dataFile.getLength((byte)41) / 520L) {
                        return false;
                     }
                  } else {
                     // The file length is rounded up to whole sectors so that an appended chain
                     // starts on a sector boundary; for example, a 1041-byte file gives (519 +
                     // 1041) / 520 = 3.
                     sector = (int)((519L + this.dataFile.getLength((byte)106)) / 520L);
                     // Sector 0 would read as the end of a chain, so an empty data file starts its
                     // first chain at sector 1.
                     if(sector == 0) {
                        sector = 1;
                     }
                  }

                  // The index entry gets the new length and first sector before any sector is
                  // written. In overwrite mode the first sector stays the same as before.
                  scratch[0] = (byte)(length >> 16);
                  scratch[1] = (byte)(length >> 8);
                  scratch[2] = (byte)length;
                  scratch[3] = (byte)(sector >> 16);
                  scratch[4] = (byte)(sector >> 8);
                  scratch[5] = (byte)sector;
                  this.indexFile.seek((long)(6 * id));
                  this.indexFile.write(scratch, 0, 6, (short)-5025);
                  // idx counts the payload bytes written so far, and blockIndex is the part number
                  // stamped into each header, starting at 0.
                  int idx = 0;
                  int blockIndex = 0;

                  // A zero length writes only the index entry and no sectors.
                  while(idx < length) {
                     int storedNext = 0;
                     int nextSector;
                     // While overwriting, the current sector's header is read to find where the
                     // old chain continues. It must match the id, part number and key byte, just
                     // as in a read.
                     if(existing) {
                        this.dataFile.seek(sector * 520L);
                        int id2;
                        int part;
                        int storeKey;
                        if(id > '\uffff') {
                           try {
                              this.dataFile.read(scratch, 0, 10, (byte)-75);
                           } catch (EOFException e) {
                              break;
                           }

                           id2 = ((scratch[0] & 255) << 24) + ((scratch[1] & 255) << 16) + ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                           part = ((scratch[4] & 255) << 8) + (scratch[5] & 255);
                           storedNext = ((scratch[6] & 255) << 16) + ((scratch[7] & 255) << 8) + (scratch[8] & 255);
                           storeKey = scratch[9] & 255;
                        } else {
                           try {
                              this.dataFile.read(scratch, 0, 8, (byte)4);
                           } catch (EOFException e) {
                              break;
                           }

                           id2 = ((scratch[0] & 255) << 8) + (scratch[1] & 255);
                           part = ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                           storedNext = ((scratch[4] & 255) << 16) + ((scratch[5] & 255) << 8) + (scratch[6] & 255);
                           storeKey = scratch[7] & 255;
                        }

                        if(id != id2 || blockIndex != part || 1713952319 * this.key != storeKey) {
                           return false;
                        }

                        // A next-sector number past the end of the file counts as corruption, so
                        // the overwrite returns false.
                        if(storedNext < 0 || (long)storedNext > this.dataFile.getLength((byte)-26) / 520L) {
                           return false;
                        }
                     }

                     // When the old chain has no further sector, or in append mode where
                     // storedNext stays 0, the next sector is taken from the end of the file. From
                     // then on, no old headers are read.
                     if(storedNext == 0) {
                        existing = false;
                        // The current sector may not have been written yet, so the rounded length
                        // can equal it. For example, appending to a 1040-byte file writes sector 2
                        // and also computes 2 here, so the check below moves the next sector to 3.
                        nextSector = (int)((this.dataFile.getLength((byte)13) + 519L) / 520L);
                        if(0 == nextSector) {
                           ++nextSector;
                        }

                        if(sector == nextSector) {
                           ++nextSector;
                        }
                     } else {
                        nextSector = storedNext;
                     }

                     if(id > '\uffff') {
                        // The last chunk's header gets next sector 0, ending the chain and
                        // discarding the value computed above; for example, with 400 bytes left
                        // and a large id, this sector is the last.
                        if(length - idx <= 510) {
                           nextSector = 0;
                        }

                        scratch[0] = (byte)(id >> 24);
                        scratch[1] = (byte)(id >> 16);
                        scratch[2] = (byte)(id >> 8);
                        scratch[3] = (byte)id;
                        scratch[4] = (byte)(blockIndex >> 8);
                        scratch[5] = (byte)blockIndex;
                        scratch[6] = (byte)(nextSector >> 16);
                        scratch[7] = (byte)(nextSector >> 8);
                        scratch[8] = (byte)nextSector;
                        // Only the low 8 bits of the key value fit in the header. Reads compare
                        // against them after masking the stored byte to 0-255.
                        scratch[9] = (byte)(this.key * 1713952319);
                        // The header is written at the sector start and the payload directly after
                        // it, which is where reads expect the payload to begin.
                        this.dataFile.seek(sector * 520L);
                        this.dataFile.write(scratch, 0, 10, (short)-31792);
                        int len = length - idx;
                        if(len > 510) {
                           len = 510;
                        }

                        // A final chunk shorter than 510 leaves the file ending partway through a
                        // sector, which is why appends round the file length up.
                        this.dataFile.write(data, idx, len, (short)-9531);
                        idx += len;
                     } else {
                        if(length - idx <= 512) {
                           nextSector = 0;
                        }

                        scratch[0] = (byte)(id >> 8);
                        scratch[1] = (byte)id;
                        scratch[2] = (byte)(blockIndex >> 8);
                        scratch[3] = (byte)blockIndex;
                        scratch[4] = (byte)(nextSector >> 16);
                        scratch[5] = (byte)(nextSector >> 8);
                        scratch[6] = (byte)nextSector;
                        scratch[7] = (byte)(1713952319 * this.key);
                        this.dataFile.seek(sector * 520L);
                        this.dataFile.write(scratch, 0, 8, (short)-4853);
                        int len = length - idx;
                        if(len > 512) {
                           len = 512;
                        }

                        this.dataFile.write(data, idx, len, (short)-8261);
                        idx += len;
                     }

                     // The loop moves to the chosen next sector. After the last chunk that is 0,
                     // and the loop ends because idx has reached length.
                     sector = nextSector;
                     ++blockIndex;
                  }

                  return true;
               } catch (IOException e) {
                  break writeFailed;
               }
            }

            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.i(" + ')');
      }
   }

   /**
    * Returns the decimal form of 1713952319 * key, the value whose low 8 bits go into every sector
    * header. RuntimeException is wrapped with a tag for this method.
    */
   @Override
   public String toString() {
      try {
         return "" + 1713952319 * this.key;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.toString(" + ')');
      }
   }

   /**
    * Returns the same string as toString, without the wrapping.
    */
   public String keyString() {
      return "" + 1713952319 * this.key;
   }

   /**
    * Reads a record with the same index lookup, header checks and null-on-failure results as
    * readRecord, and does no RuntimeException wrapping.
    */
   public byte[] readRecordRaw(int id) {
      synchronized(this.dataFile) {
         readFailed: {
            byte[] missing;
            try {
               if(this.indexFile.getLength((byte)-42) >= (long)(6 * id + 6)) {
                  this.indexFile.seek((long)(6 * id));
                  this.indexFile.read(scratch, 0, 6, (byte)68);
                  int length = (scratch[2] & 255) + ((scratch[0] & 255) << 16) + ((scratch[1] & 255) << 8);
                  int sector = ((scratch[4] & 255) << 8) + ((scratch[3] & 255) << 16) + (scratch[5] & 255);
                  if(length < 0 || length > -784124135 * this.maxLength) {
                     byte[] invalidLength = null;
                     return invalidLength;
                  }

                  if(sector <= 0 || sector > this.dataFile.getLength((byte)-9) / 520L) {
                     byte[] invalidSector = null;
                     return invalidSector;
                  }

                  byte[] data = new byte[length];
                  int offset = 0;

                  for(int expectedPart = 0; offset < length; ++expectedPart) {
                     if(sector == 0) {
                        byte[] brokenChain = null;
                        return brokenChain;
                     }

                     this.dataFile.seek(sector * 520L);
                     int chunk = length - offset;
                     int headerSize;
                     int id2;
                     int part;
                     int nextSector;
                     int storeKey;
                     if(id > '\uffff') {
                        if(chunk > 510) {
                           chunk = 510;
                        }

                        headerSize = 10;
                        this.dataFile.read(scratch, 0, headerSize + chunk, (byte)-50);
                        id2 = ((scratch[0] & 255) << 24) + ((scratch[1] & 255) << 16) + ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                        part = ((scratch[4] & 255) << 8) + (scratch[5] & 255);
                        nextSector = ((scratch[6] & 255) << 16) + ((scratch[7] & 255) << 8) + (scratch[8] & 255);
                        storeKey = scratch[9] & 255;
                     } else {
                        if(chunk > 512) {
                           chunk = 512;
                        }

                        headerSize = 8;
                        this.dataFile.read(scratch, 0, headerSize + chunk, (byte)-24);
                        id2 = ((scratch[0] & 255) << 8) + (scratch[1] & 255);
                        part = ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                        nextSector = ((scratch[4] & 255) << 16) + ((scratch[5] & 255) << 8) + (scratch[6] & 255);
                        storeKey = scratch[7] & 255;
                     }

                     if(id != id2 || part != expectedPart || 1713952319 * this.key != storeKey) {
                        byte[] mismatch = null;
                        return mismatch;
                     }

                     if(nextSector < 0 || (long)nextSector > this.dataFile.getLength((byte)14) / 520L) {
                        byte[] badNext = null;
                        return badNext;
                     }

                     for(int idx = 1 * headerSize; idx < chunk + headerSize; ++idx) {
                        data[offset++] = scratch[idx];
                     }

                     sector = nextSector;
                  }

                  byte[] result = data;
                  return result;
               }

               missing = null;
            } catch (IOException e) {
               break readFailed;
            }

            return missing;
         }

         byte[] failed = null;
         return failed;
      }
   }

   /**
    * Tries to overwrite the record's existing chain first. If that fails, it appends a fresh chain
    * and repoints the index entry at it, and the sectors of the old chain are not touched.
    */
   public boolean saveRecord(int id, byte[] data, int length, int unused) {
      try {
         boolean saved;
         // Holding the lock across both attempts keeps another write on this store from landing
         // between the failed overwrite and the append; the nested lock in writeRecord is
         // re-entered by the same thread.
         synchronized(this.dataFile) {
            if(length >= 0 && length <= -784124135 * this.maxLength) {
               boolean success = this.writeRecord(id, data, length, true, -1704144647);
               if(!success) {
                  success = this.writeRecord(id, data, length, false, -1415639350);
               }

               saved = success;
            } else {
               // An out-of-range length, including a negative one, throws before either file is
               // touched. The message lists the key value, the id and the length, separated by
               // commas, and the exception is then wrapped by the catch below.
               throw new IllegalArgumentException("" + 1713952319 * this.key + ',' + id + ',' + length);
            }
         }

         return saved;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.s(" + ')');
      }
   }

   public String keyText() {
      return "" + 1713952319 * this.key;
   }

   /**
    * Uses the same overwrite-then-append logic as saveRecord, but an invalid length throws
    * IllegalArgumentException unwrapped.
    */
   public boolean storeRecord(int id, byte[] data, int length) {
      synchronized(this.dataFile) {
         if(length >= 0 && length <= -784124135 * this.maxLength) {
            boolean success = this.writeRecord(id, data, length, true, -1679165620);
            if(!success) {
               success = this.writeRecord(id, data, length, false, -508250596);
            }

            return success;
         } else {
            throw new IllegalArgumentException("" + 1713952319 * this.key + ',' + id + ',' + length);
         }
      }
   }

   /**
    * Behaves the same as storeRecord: it validates the length, tries to overwrite and then falls
    * back to appending.
    */
   public boolean putRecord(int id, byte[] data, int length) {
      synchronized(this.dataFile) {
         if(length >= 0 && length <= -784124135 * this.maxLength) {
            boolean success = this.writeRecord(id, data, length, true, -1839552499);
            if(!success) {
               success = this.writeRecord(id, data, length, false, -1232468780);
            }

            return success;
         } else {
            throw new IllegalArgumentException("" + 1713952319 * this.key + ',' + id + ',' + length);
         }
      }
   }

   /**
    * Writes a record with the same algorithm as writeRecord, without RuntimeException wrapping.
    * Here the header's next sector is read straight into nextSector, which starts at 0 on each
    * pass.
    */
   boolean writeRecordChain(int id, byte[] data, int length, boolean existing) {
      synchronized(this.dataFile) {
         writeFailed: {
            try {
               int sector;
               if(existing) {
                  if(this.indexFile.getLength((byte)20) < (long)(id * 6 + 6)) {
                     return false;
                  }

                  this.indexFile.seek((long)(id * 6));
                  this.indexFile.read(scratch, 0, 6, (byte)-96);
                  sector = (scratch[5] & 255) + ((scratch[3] & 255) << 16) + ((scratch[4] & 255) << 8);
                  if(sector <= 0 || (long)sector > this.dataFile.getLength((byte)37) / 520L) {
                     return false;
                  }
               } else {
                  sector = (int)((519L + this.dataFile.getLength((byte)-37)) / 520L);
                  if(sector == 0) {
                     sector = 1;
                  }
               }

               scratch[0] = (byte)(length >> 16);
               scratch[1] = (byte)(length >> 8);
               scratch[2] = (byte)length;
               scratch[3] = (byte)(sector >> 16);
               scratch[4] = (byte)(sector >> 8);
               scratch[5] = (byte)sector;
               this.indexFile.seek((long)(id * 6));
               this.indexFile.write(scratch, 0, 6, (short)248);
               int idx = 0;
               int part = 0;

               while(idx < length) {
                  // Outside overwrite mode, nextSector is never read from a header, so it stays 0
                  // and the code below takes a fresh sector from the end of the file.
                  int nextSector = 0;
                  int id2;
                  int storedPart;
                  int count;
                  int storeKey;
                  if(existing) {
                     this.dataFile.seek(sector * 520L);
                     if(id > '\uffff') {
                        try {
                           this.dataFile.read(scratch, 0, 10, (byte)-62);
                        } catch (EOFException e) {
                           break;
                        }

                        id2 = ((scratch[0] & 255) << 24) + ((scratch[1] & 255) << 16) + ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                        storedPart = ((scratch[4] & 255) << 8) + (scratch[5] & 255);
                        nextSector = ((scratch[6] & 255) << 16) + ((scratch[7] & 255) << 8) + (scratch[8] & 255);
                        storeKey = scratch[9] & 255;
                     } else {
                        try {
                           this.dataFile.read(scratch, 0, 8, (byte)-63);
                        } catch (EOFException e) {
                           break;
                        }

                        id2 = ((scratch[0] & 255) << 8) + (scratch[1] & 255);
                        storedPart = ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                        nextSector = ((scratch[4] & 255) << 16) + ((scratch[5] & 255) << 8) + (scratch[6] & 255);
                        storeKey = scratch[7] & 255;
                     }

                     if(id != id2 || part != storedPart || 1713952319 * this.key != storeKey) {
                        return false;
                     }

                     if(nextSector < 0 || (long)nextSector > this.dataFile.getLength((byte)44) / 520L) {
                        return false;
                     }
                  }

                  if(nextSector == 0) {
                     existing = false;
                     nextSector = (int)((this.dataFile.getLength((byte)20) + 519L) / 520L);
                     if(0 == nextSector) {
                        ++nextSector;
                     }

                     // As in writeRecord, this bump stops the next sector from equalling a sector
                     // not yet written at the end of the file.
                     if(sector == nextSector) {
                        ++nextSector;
                     }
                  }

                  if(id > '\uffff') {
                     // The chain ends at the sector that holds the last payload bytes.
                     if(length - idx <= 510) {
                        nextSector = 0;
                     }

                     scratch[0] = (byte)(id >> 24);
                     scratch[1] = (byte)(id >> 16);
                     scratch[2] = (byte)(id >> 8);
                     scratch[3] = (byte)id;
                     scratch[4] = (byte)(part >> 8);
                     scratch[5] = (byte)part;
                     scratch[6] = (byte)(nextSector >> 16);
                     scratch[7] = (byte)(nextSector >> 8);
                     scratch[8] = (byte)nextSector;
                     scratch[9] = (byte)(this.key * 1713952319);
                     this.dataFile.seek(sector * 520L);
                     this.dataFile.write(scratch, 0, 10, (short)-28813);
                     int len = length - idx;
                     if(len > 510) {
                        len = 510;
                     }

                     this.dataFile.write(data, idx, len, (short)-23560);
                     idx += len;
                  } else {
                     if(length - idx <= 512) {
                        nextSector = 0;
                     }

                     scratch[0] = (byte)(id >> 8);
                     scratch[1] = (byte)id;
                     scratch[2] = (byte)(part >> 8);
                     scratch[3] = (byte)part;
                     scratch[4] = (byte)(nextSector >> 16);
                     scratch[5] = (byte)(nextSector >> 8);
                     scratch[6] = (byte)nextSector;
                     scratch[7] = (byte)(1713952319 * this.key);
                     this.dataFile.seek(sector * 520L);
                     this.dataFile.write(scratch, 0, 8, (short)-19527);
                     // count is the payload for this sector, capped at 512 for the short header.
                     count = length - idx;
                     if(count > 512) {
                        count = 512;
                     }

                     this.dataFile.write(data, idx, count, (short)-18397);
                     idx += count;
                  }

                  sector = nextSector;
                  ++part;
               }

               return true;
            } catch (IOException e) {
               break writeFailed;
            }
         }

         return false;
      }
   }

   static final void dispatchEvent(ScriptState state, int unused) {
      try {
         // A dirty state works on its secondary queue and any other state on its primary queue.
         // The chosen queue's current entry and node list go to WidgetMatcher.resetCycle together
         // with the state.
         ScriptFrame queue = state.dirty?state.secondaryQueue:state.primaryQueue;
         WidgetMatcher.resetCycle(queue.current, queue.nodeList, state, -1408531060);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.ig(" + ')');
      }
   }

   static final void pushResult(ScriptState state, int unused) {
      try {
         // After state.size is adjusted, the current mouse Y from MouseInput.instance is stored in
         // the slot just below the resulting index.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = MouseInput.instance.getMouseY((byte) 10);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.wy(" + ')');
      }
   }

   static final void setIntField(ScriptState state, int unused) {
      try {
         // The two arguments sit in adjacent slots from the adjusted position. The lower slot
         // holds the index into cacheLink.indices, and the slot above it holds the value stored
         // there.
         state.size -= -2090234554;
         int index = state.indices[state.size * 1560878347];
         int value = state.indices[1 + 1560878347 * state.size];
         state.cacheLink.indices[index] = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.aem(" + ')');
      }
   }

   static final void resetPanel(ScriptState state, int unused) {
      try {
         // A value of 1 is stored as 1 and anything else as 0. Then a logout is sent and
         // client.settingsPending is cleared, in that order.
         GameState.preferences.writeValue(GameState.preferences.flagOption, state.indices[(state.size -= -1045117277) * 1560878347] == 1?1:0, -1135749705);
         Menu.sendLogout(1830397894);
         client.settingsPending = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.ank(" + ')');
      }
   }

   public static float getPitchAngle(Transform2 model, int unused) {
      try {
         Vector3 vector = Vector3.of(0.0F, 0.0F, 1.0F);
         vector.rotateBy(model);
         // π/2 − acos(y) equals asin(y) of the rotated unit z vector, in the range −π/2 to π/2;
         // for example, y = 0.5 gives π/2 − π/3 ≈ 0.524. A y outside −1 to 1 makes Math.acos
         // return NaN.
         double radians = 1.5707963267948966 - Math.acos((double)vector.y);
         // The vector is released only after its y has been read, and it is not used afterwards.
         vector.release();
         return (float)radians;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.p(" + ')');
      }
   }

   static final void sendMessage(ScriptState state, byte unused) {
      try {
         // The slot at the adjusted cursor is cast to String. A non-string value throws
         // ClassCastException, which the catch wraps.
         PathFollower.sendMessage((String)state.values[(state.cursor -= 156841511) * 217504151], -1125901110);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.xq(" + ')');
      }
   }

   static final void pushStringParam(ScriptState state, int unused) {
      try {
         // The first value taken is resolved to a component through ModeCode.findEntity, and the
         // second is the parameter number.
         ComponentFrame component = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte)80);
         int id = state.indices[(state.size -= -1045117277) * 1560878347];
         // Parameter numbers start at 1, so 1 selects stringParams[0].
         --id;
         // A missing array, a number past its end or an empty slot all push the empty string
         // instead of null.
         if(component.stringParams != null && id < component.stringParams.length && component.stringParams[id] != null) {
            state.values[(state.cursor += 156841511) * 217504151 - 1] = component.stringParams[id];
         } else {
            state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.su(" + ')');
      }
   }

   static final void applyTransform(ScriptState state, byte unused) throws FrameReadException {
      try {
         state.size -= -2090234554;
         int component = state.indices[state.size * 1560878347];
         int millis = state.indices[1 + 1560878347 * state.size];
         // All three components get the same value, so the three -1 checks below always agree.
         Vector3 vector = Vector3.of((float)component, (float)component, (float)component);
         // -1 stands for an unbounded component
         if(-1.0F == vector.x) {
            vector.x = Float.POSITIVE_INFINITY;
         }

         if(vector.y == -1.0F) {
            vector.y = Float.POSITIVE_INFINITY;
         }

         if(vector.z == -1.0F) {
            vector.z = Float.POSITIVE_INFINITY;
         }

         UiRoot.sharedPool.setTargetMin(vector, 1428296589);
         // The duration goes over as seconds; for example, 1500 milliseconds becomes 1.5f.
         UiRoot.sharedPool.validate((float)millis / 1000.0F, (byte)121);
         // The vector is released only after both pool calls have been made with it.
         vector.release();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.ajn(" + ')');
      }
   }

   public static void releaseModel(int model, int[] stateIndices, int unused) {
      try {
         // -1 means no model, and the method then does nothing.
         if(-1 != model) {
            // When loadModel returns false, nothing is dispatched for this model.
            if(!DefinitionLoader.loadModel(model, stateIndices, -2121253240)) {
               return;
            }

            HandlerRegistry.dispatch(ScriptOpHandler.sectors[model].entries, -33617979);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.q(" + ')');
      }
   }

   static final void setBoolFlag(ComponentFrame component, FrameContext context, ScriptState state, int unused) {
      try {
         // The flag becomes true only for exactly 1. The component then goes to
         // FrameUpdater.markRedraw.
         component.flagBm = state.indices[(state.size -= -1045117277) * 1560878347] == 1;
         FrameUpdater.markRedraw(component, (byte)-15);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.ev(" + ')');
      }
   }

   static final void invokeScript(ScriptState state, int unused) {
      try {
         // The three arguments sit in adjacent slots from the adjusted position: id, then arg1,
         // then arg2.
         state.size -= 1159615465;
         int id = state.indices[state.size * 1560878347];
         int arg1 = state.indices[1560878347 * state.size + 1];
         int arg2 = state.indices[state.size * 1560878347 + 2];
         // Only the low 16 bits of id are passed on; for example, 0x12345 becomes 0x2345. The
         // state's dirty flag and pending load are passed along with it.
         UrlResource.addChildFrame(state.handler.pendingLoad, id & '\uffff', arg1, arg2, state.dirty, state, 1073451052);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.aur(" + ')');
      }
   }
}
