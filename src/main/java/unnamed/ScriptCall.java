/*
 * Holds a definition decoded from a byte stream of opcodes. A read loop takes one unsigned byte at
 * a time and passes each nonzero opcode to a decode method, which fills the matching fields; a
 * zero byte ends the record. Once the record is filled, the chooseId methods return either the
 * fixed id or a random pick from a weighted id list, and the containsId methods test membership.
 * buildTransforms turns per-slot translation and angle rows into cached Transform3 objects, and
 * toIntArray and serialize gather the ids the definition refers to through an EntryTable. Most int
 * fields are written scaled by one constant and read back through another, while setOffsets and
 * refreshPanel only update shared display state.
 */
package unnamed;

/**
 * Any field whose opcode never appears in the stream keeps its constructor value, so a record made
 * of a single zero byte gives exactly the defaults.
 */
public class ScriptCall {
 /**
  * Stored in scaled form and read as defaultId * 463837037; a read value of -1 counts as no fixed
  * id, which sends the chooseId methods to the weighted list.
  */
 public int defaultId;
 /**
  * Raw ids from opcode 52, parallel to weightWeights by index; unlike defaultId they are stored
  * and compared unscaled.
  */
 public int[] weightedIds;
 /**
  * Unscaled weights of one byte each (0 to 255), consumed in index order by the roll loop in the
  * chooseId methods.
  */
 public int[] weightWeights;
 /**
  * Running sum of the weights, kept in scaled form; opcode 52 adds to it and the chooseId methods
  * read it back through their own multiplier to size the random roll.
  */
 int totalWeight;
 public int headIcon;
 public int minimapIcon;
 public int altId;
 public int hpBarHeight;
 public int turnSpeed;
 public int walkSpeed;
 public int rotateAnimation;
 public int crawlAnimation;
 public int combatAnimation;
 public int deathAnimation;
 public int idleAnimation;
 public int walkAnimation;
 public int runAnimation;
 public int turnAnimation;
 public int spawnRate;
 public int menuIndex;
 public int menuOptions;
 public int mapLevel;
 public int tileSize;
 public int drawPriority;
 public int offsetX;
 public int offsetY;
 public int widthScale;
 public int heightScale;
 public int ambientLight;
 public int contrast;
 public int shadowStrength;
 public int lightStrength;
 public int lightDirection;
 public int specularStrength;
 public int fogDistance;
 public int fogColor;
 public int sizeScale;
 public int lightSpread;
 public boolean visible;
 /**
  * One optional row of six values per slot, read by buildTransforms as translate X, Y, Z then
  * three angles; a null row means no transform for that slot.
  */
 public int[][] modelTransforms;
 /**
  * Filled by opcode 28, where an input byte of 255 is kept as -1.
  */
 public int[] textureIds;
 /**
  * One unsigned short per slot, set by opcode 55; slots that are never sent stay 0.
  */
 public int[] textureColors;
 /**
  * One optional row of three signed values per slot, set by opcode 56.
  */
 public int[][] recolorOffsets;
 /**
  * Filled once by buildTransforms and returned as is on every later call.
  */
 Transform3[] cachedTransforms;
 /**
  * Its source.arrayValues length sets the size of modelTransforms, textureColors and
  * recolorOffsets, so it must be non-null before opcode 27, 55 or 56 is decoded.
  */
 ObjectCache3 definitionLoader;

 /**
  * Consumes opcodes until it reads a zero byte. The zero is consumed too, so the buffer is left
  * just past the record. Any RuntimeException from reading or decoding is rethrown through
  * ErrorWrapper.wrap with this method's tag, and both arguments besides the buffer have no effect
  * on the result.
  */
 void readOpcodesChecked(ByteBuffer2 buffer, short unused) {
  try {
   while(true) {
    int opcode = buffer.readUnsignedByte((byte) -46);
    if(opcode == 0) {
     return;
    }

    this.decodeOpcode(buffer, opcode, (byte) 73);
   }
  } catch (RuntimeException ex) {
   throw ErrorWrapper.wrap(ex, "rn.p(" + ')');
  }
 }

 /**
  * Reports whether id is the fixed id or any weighted entry. An id of -1 always gives false, even
  * when -1 is stored, so it can never match an absent id. Example: fixed id 10 and weighted {4, 7}
  * give true for 7 and false for 5.
  */
 public boolean containsId(int id) {
  if(-1 == id) {
   return false;
  } else if(this.defaultId * 463837037 == id) {
   return true;
  } else {
   if(null != this.weightedIds) {
    for(int i = 0; i < this.weightedIds.length; ++i) {
     if(id == this.weightedIds[i]) {
      return true;
     }
    }
   }

   return false;
  }
 }

 /**
  * Reads the payload of one opcode and stores it. Nothing in the stream marks field lengths, so
  * the byte layout for each opcode must match the writer exactly. An opcode that is not listed
  * reads no bytes, so the byte after it is taken as the next opcode. The byte argument is unused.
  */
 void decodeOpcode(ByteBuffer2 buffer, int opcode, byte unused) {
  try {
   if(opcode == 1) {
    // Opcode 1 carries two values in a row: the fixed id first, then altId.
    this.defaultId = buffer.readSmartOrMinusOne((byte) 3) * -1859843483;
    this.altId = buffer.readSmartOrMinusOne((byte) 3) * 1753501089;
   } else if(opcode == 2) {
    this.idleAnimation = buffer.readSmartOrMinusOne((byte) 3) * -783556341;
   } else if(3 == opcode) {
    this.walkAnimation = buffer.readSmartOrMinusOne((byte) 3) * 1196772223;
   } else if(4 == opcode) {
    this.runAnimation = buffer.readSmartOrMinusOne((byte) 3) * -145339649;
   } else if(opcode == 5) {
    this.turnAnimation = buffer.readSmartOrMinusOne((byte) 3) * -1245571515;
   } else if(6 == opcode) {
    this.rotateAnimation = buffer.readSmartOrMinusOne((byte) 3) * -225917129;
   } else if(7 == opcode) {
    this.crawlAnimation = buffer.readSmartOrMinusOne((byte) 3) * -1724676969;
   } else if(8 == opcode) {
    this.combatAnimation = buffer.readSmartOrMinusOne((byte) 3) * -222455165;
   } else if(opcode == 9) {
    this.deathAnimation = buffer.readSmartOrMinusOne((byte) 3) * 1708326777;
   } else if(opcode == 26) {
    // Each unsigned byte is multiplied by 4 and narrowed to short before scaling. A byte of 200
    // gives 800, and every result falls in 0 to 1020, so the cast never changes the value.
    this.offsetX = (short) (buffer.readUnsignedByte((byte) 45) * 4) * 2050619233;
    this.offsetY = (short) (buffer.readUnsignedByte((byte) 93) * 4) * 2057695261;
   } else if(27 == opcode) {
    if(this.modelTransforms == null) {
     // Allocated on the first opcode 27 and reused after that; the slot index read next must be
     // below this length, or the store throws and the catch wraps the exception.
     this.modelTransforms = new int[this.definitionLoader.source.arrayValues.length][];
    }

    int index = buffer.readUnsignedByte((byte) -65);
    // When a slot repeats, the later row replaces the earlier one and nothing is merged.
    this.modelTransforms[index] = new int[6];

    for(int i = 0; i < 6; ++i) {
     // Six values in the order buildTransforms expects: three translations, then three angles.
     this.modelTransforms[index][i] = buffer.readShortSignedC(1608292127);
    }
   } else if(opcode == 28) {
    int count = buffer.readUnsignedByte((byte) 12);
    // Replaced outright on each opcode 28; a count of 0 leaves an empty array, not null.
    this.textureIds = new int[count];

    for(int i = 0; i < count; ++i) {
     this.textureIds[i] = buffer.readUnsignedByte((byte) -56);
     // A byte of 255 is stored as -1, so the full range of 0 to 254 stays usable for real values.
     if(255 == this.textureIds[i]) {
      this.textureIds[i] = -1;
     }
    }
   } else if(29 == opcode) {
    this.ambientLight = buffer.readUnsignedByte((byte) 53) * -868189733;
   } else if(30 == opcode) {
    this.contrast = buffer.readUnsignedShort((byte) 18) * -2084652317;
   } else if(31 == opcode) {
    this.shadowStrength = buffer.readUnsignedByte((byte) -5) * 202829483;
   } else if(opcode == 32) {
    this.lightStrength = buffer.readUnsignedShort((byte) 63) * 1471848745;
   } else if(33 == opcode) {
    this.lightDirection = buffer.readShortSignedC(1608292127) * -738336299;
   } else if(34 == opcode) {
    this.specularStrength = buffer.readUnsignedByte((byte) -10) * 2051247997;
   } else if(opcode == 35) {
    this.fogDistance = buffer.readUnsignedShort((byte) 55) * -1702224049;
   } else if(36 == opcode) {
    this.fogColor = buffer.readShortSignedC(1608292127) * 2000440289;
   } else if(opcode == 37) {
    this.sizeScale = buffer.readUnsignedByte((byte) 45) * -1278574657;
   } else if(38 == opcode) {
    this.headIcon = buffer.readSmartOrMinusOne((byte) 3) * 340307559;
   } else if(39 == opcode) {
    this.minimapIcon = buffer.readSmartOrMinusOne((byte) 3) * -711465425;
   } else if(opcode == 40) {
    this.hpBarHeight = buffer.readSmartOrMinusOne((byte) 3) * -1447646985;
   } else if(opcode == 41) {
    this.turnSpeed = buffer.readSmartOrMinusOne((byte) 3) * 1016601951;
   } else if(opcode == 42) {
    this.walkSpeed = buffer.readSmartOrMinusOne((byte) 3) * 1369847317;
   } else if(43 == opcode) {
    // Opcodes 43 and 44 each carry a two-byte value that is read and thrown away; the read is
    // still needed to keep the stream aligned for the next opcode.
    buffer.readUnsignedShort((byte) 71);
   } else if(opcode == 44) {
    buffer.readUnsignedShort((byte) 34);
   } else if(opcode == 45) {
    this.lightSpread = buffer.readUnsignedShort((byte) 116) * 1892526267;
   } else if(opcode == 46) {
    this.spawnRate = buffer.readSmartOrMinusOne((byte) 3) * 1164092973;
   } else if(opcode == 47) {
    this.menuIndex = buffer.readSmartOrMinusOne((byte) 3) * 1126711957;
   } else if(48 == opcode) {
    this.menuOptions = buffer.readSmartOrMinusOne((byte) 3) * 1391940717;
   } else if(opcode == 49) {
    this.mapLevel = buffer.readSmartOrMinusOne((byte) 3) * -715913737;
   } else if(opcode == 50) {
    this.tileSize = buffer.readSmartOrMinusOne((byte) 3) * 1593128291;
   } else if(opcode == 51) {
    this.drawPriority = buffer.readSmartOrMinusOne((byte) 3) * -246363253;
   } else if(52 == opcode) {
    int count = buffer.readUnsignedByte((byte) 47);
    // Both arrays are reallocated at the new count, while totalWeight is added to here and not
    // reset.
    this.weightedIds = new int[count];
    this.weightWeights = new int[count];

    for(int i = 0; i < count; ++i) {
     // Ids go in unscaled; only the running total is kept in scaled form.
     this.weightedIds[i] = buffer.readSmartOrMinusOne((byte) 3);
     int weight = buffer.readUnsignedByte((byte) 4);
     this.weightWeights[i] = weight;
     // Each weight is added to the total in scaled form, so the chooseId methods must read the
     // total back through their multiplier before rolling.
     this.totalWeight += -1034708465 * weight;
    }
   } else if(opcode == 53) {
    // Opcode 53 has no payload; it only clears visible.
    this.visible = false;
   } else if(opcode == 54) {
    // Each byte is shifted left by 6, which multiplies it by 64: a byte of 2 gives 128, and 255
    // gives 16320.
    this.widthScale = (buffer.readUnsignedByte((byte) 59) << 6) * -295566425;
    this.heightScale = (buffer.readUnsignedByte((byte) -25) << 6) * -1885688973;
   } else if(opcode == 55) {
    if(null == this.textureColors) {
     // Sized on first use in the same way as modelTransforms; slots that are never sent stay 0.
     this.textureColors = new int[this.definitionLoader.source.arrayValues.length];
    }

    int index = buffer.readUnsignedByte((byte) -18);
    this.textureColors[index] = buffer.readUnsignedShort((byte) 15);
   } else if(56 == opcode) {
    if(this.recolorOffsets == null) {
     // Same lazy sizing as opcodes 27 and 55; a slot index at or past the length throws.
     this.recolorOffsets = new int[this.definitionLoader.source.arrayValues.length][];
    }

    int index = buffer.readUnsignedByte((byte) 32);
    this.recolorOffsets[index] = new int[3];

    for(int i = 0; i < 3; ++i) {
     this.recolorOffsets[index][i] = buffer.readShortSignedC(1608292127);
    }
   }

  } catch (RuntimeException ex) {
   throw ErrorWrapper.wrap(ex, "rn.s(" + ')');
  }
 }

 /**
  * Returns the fixed id when one is set. Otherwise it draws from the weighted list, and it returns
  * -1 when there is neither. The byte argument is unused, and RuntimeExceptions are wrapped with
  * this method's tag.
  */
 public int chooseId(byte unused) {
  try {
   if(463837037 * this.defaultId != -1) {
    return 463837037 * this.defaultId;
   } else if(null != this.weightedIds) {
    // The roll is a whole number from 0 to total minus 1, since Math.random() stays below 1.0 and
    // the cast truncates.
    int roll = (int)(Math.random() * (double)(this.totalWeight * 1735791855));

    int index;
    // Walks the weights and subtracts each one the roll passes. Example: weights {3, 1} give a
    // total of 4; rolls 0 to 2 stop at index 0, and roll 3 becomes 0 at index 1 and stops there. A
    // zero weight is always skipped because the roll is never negative.
    for(index = 0; roll >= this.weightWeights[index]; ++index) {
     roll -= this.weightWeights[index];
    }

    return this.weightedIds[index];
   } else {
    return -1;
   }
  } catch (RuntimeException ex) {
   throw ErrorWrapper.wrap(ex, "rn.i(" + ')');
  }
 }

 /**
  * Same test as containsId, with the fixed id checked first and -1 rejected. RuntimeExceptions are
  * rethrown through ErrorWrapper.wrap, and the second argument is unused.
  */
 public boolean containsIdChecked(int id, int unused) {
  try {
   if(-1 == id) {
    return false;
   } else if(this.defaultId * 463837037 == id) {
    return true;
   } else {
    if(null != this.weightedIds) {
     for(int i = 0; i < this.weightedIds.length; ++i) {
      if(id == this.weightedIds[i]) {
       return true;
      }
     }
    }

    return false;
   }
  } catch (RuntimeException ex) {
   throw ErrorWrapper.wrap(ex, "rn.q(" + ')');
  }
 }

 /**
  * On the first call, builds one Transform3 per slot from modelTransforms and caches the array.
  * Later calls return the cache even if modelTransforms has changed since, so all decoding must
  * finish before the first call. Returns null when no opcode 27 was read and nothing is cached
  * yet.
  */
 public Transform3[] buildTransforms(byte unused) {
  try {
   if(this.cachedTransforms != null) {
    return this.cachedTransforms;
   } else if(this.modelTransforms == null) {
    return null;
   } else {
    // The result has one entry for every slot in modelTransforms, including slots that end up
    // without a transform.
    this.cachedTransforms = new Transform3[this.modelTransforms.length];

    for(int slot = 0; slot < this.modelTransforms.length; ++slot) {
     int translateX = 0;
     int translateY = 0;
     int translateZ = 0;
     int angleX = 0;
     int angleY = 0;
     int angleZ = 0;
     // A null row leaves all six values at 0, which keeps that slot null below.
     if(null != this.modelTransforms[slot]) {
      translateX = this.modelTransforms[slot][0];
      translateY = this.modelTransforms[slot][1];
      translateZ = this.modelTransforms[slot][2];
      // Angles are shifted left by 3, which multiplies them by 8, before conversion; a stored 4
      // becomes 32 when passed to SineTable.indexToRadians.
      angleX = this.modelTransforms[slot][3] << 3;
      angleY = this.modelTransforms[slot][4] << 3;
      angleZ = this.modelTransforms[slot][5] << 3;
     }

     // Only slots with at least one nonzero value get a Transform3. A row of all zeros leaves a
     // null entry in the returned array, so callers must check each slot.
     if(0 != translateX || translateY != 0 || translateZ != 0 || angleX != 0 || angleY != 0 || angleZ != 0) {
      Transform3 transform = this.cachedTransforms[slot] = new Transform3();
      // Rotations are applied only for nonzero angles, in Z, X, Y order, and the translation is
      // always applied last.
      if(0 != angleZ) {
       transform.rotate(0.0F, 0.0F, 1.0F, SineTable.indexToRadians(angleZ));
      }

      if(0 != angleX) {
       transform.rotate(1.0F, 0.0F, 0.0F, SineTable.indexToRadians(angleX));
      }

      if(0 != angleY) {
       transform.rotate(0.0F, 1.0F, 0.0F, SineTable.indexToRadians(angleY));
      }

      transform.translate(translateX, translateY, translateZ);
     }
    }

    return this.cachedTransforms;
   }
  } catch (RuntimeException ex) {
   throw ErrorWrapper.wrap(ex, "rn.f(" + ')');
  }
 }

 /**
  * Gathers every id this definition refers to: the fixed id, each weighted id, then the icon,
  * animation and other smart-read fields. Each one is passed through ByteStore.ensureEntry into a
  * single EntryTable. The returned array is sized from the table's count and filled in the table's
  * iteration order, so its length and order depend on what ensureEntry inserts. The int argument
  * is unused.
  */
 public int[] toIntArray(int unused) {
  try {
   // Created with 16 as its constructor argument; every insertion in this call shares it.
   EntryTable list = new EntryTable(16);
   // Each scaled field is multiplied by its own read constant before insertion, while weightedIds
   // go in raw.
   ByteStore.ensureEntry(this.defaultId * 463837037, list, -1626935135);
   if(null != this.weightedIds) {
    int[] ids = this.weightedIds;

    for(int i = 0; i < ids.length; ++i) {
     ByteStore.ensureEntry(ids[i], list, -1626935135);
    }
   }

   ByteStore.ensureEntry(-1340961449 * this.headIcon, list, -1626935135);
   ByteStore.ensureEntry(this.minimapIcon * 1984504015, list, -1626935135);
   ByteStore.ensureEntry(this.altId * -1497704863, list, -1626935135);
   ByteStore.ensureEntry(-623863609 * this.hpBarHeight, list, -1626935135);
   ByteStore.ensureEntry(1234140831 * this.turnSpeed, list, -1626935135);
   ByteStore.ensureEntry(this.walkSpeed * 1249700157, list, -1626935135);
   ByteStore.ensureEntry(1206754951 * this.rotateAnimation, list, -1626935135);
   ByteStore.ensureEntry(-1104659673 * this.crawlAnimation, list, -1626935135);
   ByteStore.ensureEntry(1421804587 * this.combatAnimation, list, -1626935135);
   ByteStore.ensureEntry(437533385 * this.deathAnimation, list, -1626935135);
   ByteStore.ensureEntry(this.idleAnimation * -896736605, list, -1626935135);
   ByteStore.ensureEntry(this.walkAnimation * -1903790977, list, -1626935135);
   ByteStore.ensureEntry(-1682918145 * this.runAnimation, list, -1626935135);
   ByteStore.ensureEntry(-990081907 * this.turnAnimation, list, -1626935135);
   ByteStore.ensureEntry(this.spawnRate * 1958910373, list, -1626935135);
   ByteStore.ensureEntry(1619884221 * this.menuIndex, list, -1626935135);
   ByteStore.ensureEntry(this.menuOptions * 163698021, list, -1626935135);
   ByteStore.ensureEntry(this.mapLevel * -1517270073, list, -1626935135);
   ByteStore.ensureEntry(this.tileSize * -1647446965, list, -1626935135);
   ByteStore.ensureEntry(756155427 * this.drawPriority, list, -1626935135);
   // Sized after all insertions, so the loop below fills it exactly.
   int[] result = new int[list.count()];
   int index = 0;

   for (Node2 node : (Iterable<Node2>) list) {
    // Each key is taken from the node's stamp through a long multiplier and then narrowed to int.
    result[index++] = (int) (node.stamp * 8887952628637031705L);
   }

   return result;
  } catch (RuntimeException ex) {
   throw ErrorWrapper.wrap(ex, "rn.c(" + ')');
  }
 }

 /**
  * Same selection as chooseId without the exception wrapper: the fixed id first, then a weighted
  * draw, otherwise -1.
  */
 public int chooseIdNoArg() {
  if(463837037 * this.defaultId != -1) {
   return 463837037 * this.defaultId;
  } else if(null != this.weightedIds) {
   int roll = (int)(Math.random() * (double)(this.totalWeight * 1735791855));

   int index;
   for(index = 0; roll >= this.weightWeights[index]; ++index) {
    roll -= this.weightWeights[index];
   }

   return this.weightedIds[index];
  } else {
   return -1;
  }
 }

 /**
  * Same opcode table and byte layout as decodeOpcode, but without the wrapper, so failures such as
  * a slot index past the array length come out as the raw exception.
  */
 void decodeOpcodeUnchecked(ByteBuffer2 buffer, int opcode) {
  if(opcode == 1) {
   this.defaultId = buffer.readSmartOrMinusOne((byte) 3) * -1859843483;
   this.altId = buffer.readSmartOrMinusOne((byte) 3) * 1753501089;
  } else if(opcode == 2) {
   this.idleAnimation = buffer.readSmartOrMinusOne((byte) 3) * -783556341;
  } else if(3 == opcode) {
   this.walkAnimation = buffer.readSmartOrMinusOne((byte) 3) * 1196772223;
  } else if(4 == opcode) {
   this.runAnimation = buffer.readSmartOrMinusOne((byte) 3) * -145339649;
  } else if(opcode == 5) {
   this.turnAnimation = buffer.readSmartOrMinusOne((byte) 3) * -1245571515;
  } else if(6 == opcode) {
   this.rotateAnimation = buffer.readSmartOrMinusOne((byte) 3) * -225917129;
  } else if(7 == opcode) {
   this.crawlAnimation = buffer.readSmartOrMinusOne((byte) 3) * -1724676969;
  } else if(8 == opcode) {
   this.combatAnimation = buffer.readSmartOrMinusOne((byte) 3) * -222455165;
  } else if(opcode == 9) {
   this.deathAnimation = buffer.readSmartOrMinusOne((byte) 3) * 1708326777;
  } else if(opcode == 26) {
   this.offsetX = (short) (buffer.readUnsignedByte((byte) -26) * 4) * 2050619233;
   this.offsetY = (short) (buffer.readUnsignedByte((byte) -57) * 4) * 2057695261;
  } else if(27 == opcode) {
   if(this.modelTransforms == null) {
    this.modelTransforms = new int[this.definitionLoader.source.arrayValues.length][];
   }

   int index = buffer.readUnsignedByte((byte) 92);
   this.modelTransforms[index] = new int[6];

   for(int i = 0; i < 6; ++i) {
    this.modelTransforms[index][i] = buffer.readShortSignedC(1608292127);
   }
  } else if(opcode == 28) {
   int count = buffer.readUnsignedByte((byte) -20);
   this.textureIds = new int[count];

   for(int i = 0; i < count; ++i) {
    this.textureIds[i] = buffer.readUnsignedByte((byte) 89);
    if(255 == this.textureIds[i]) {
     this.textureIds[i] = -1;
    }
   }
  } else if(29 == opcode) {
   this.ambientLight = buffer.readUnsignedByte((byte) -2) * -868189733;
  } else if(30 == opcode) {
   this.contrast = buffer.readUnsignedShort((byte) 74) * -2084652317;
  } else if(31 == opcode) {
   this.shadowStrength = buffer.readUnsignedByte((byte) -3) * 202829483;
  } else if(opcode == 32) {
   this.lightStrength = buffer.readUnsignedShort((byte) 57) * 1471848745;
  } else if(33 == opcode) {
   this.lightDirection = buffer.readShortSignedC(1608292127) * -738336299;
  } else if(34 == opcode) {
   this.specularStrength = buffer.readUnsignedByte((byte) -35) * 2051247997;
  } else if(opcode == 35) {
   this.fogDistance = buffer.readUnsignedShort((byte) 24) * -1702224049;
  } else if(36 == opcode) {
   this.fogColor = buffer.readShortSignedC(1608292127) * 2000440289;
  } else if(opcode == 37) {
   this.sizeScale = buffer.readUnsignedByte((byte) -82) * -1278574657;
  } else if(38 == opcode) {
   this.headIcon = buffer.readSmartOrMinusOne((byte) 3) * 340307559;
  } else if(39 == opcode) {
   this.minimapIcon = buffer.readSmartOrMinusOne((byte) 3) * -711465425;
  } else if(opcode == 40) {
   this.hpBarHeight = buffer.readSmartOrMinusOne((byte) 3) * -1447646985;
  } else if(opcode == 41) {
   this.turnSpeed = buffer.readSmartOrMinusOne((byte) 3) * 1016601951;
  } else if(opcode == 42) {
   this.walkSpeed = buffer.readSmartOrMinusOne((byte) 3) * 1369847317;
  } else if(43 == opcode) {
   buffer.readUnsignedShort((byte) 13);
  } else if(opcode == 44) {
   buffer.readUnsignedShort((byte) 87);
  } else if(opcode == 45) {
   this.lightSpread = buffer.readUnsignedShort((byte) 84) * 1892526267;
  } else if(opcode == 46) {
   this.spawnRate = buffer.readSmartOrMinusOne((byte) 3) * 1164092973;
  } else if(opcode == 47) {
   this.menuIndex = buffer.readSmartOrMinusOne((byte) 3) * 1126711957;
  } else if(48 == opcode) {
   this.menuOptions = buffer.readSmartOrMinusOne((byte) 3) * 1391940717;
  } else if(opcode == 49) {
   this.mapLevel = buffer.readSmartOrMinusOne((byte) 3) * -715913737;
  } else if(opcode == 50) {
   this.tileSize = buffer.readSmartOrMinusOne((byte) 3) * 1593128291;
  } else if(opcode == 51) {
   this.drawPriority = buffer.readSmartOrMinusOne((byte) 3) * -246363253;
  } else if(52 == opcode) {
   int count = buffer.readUnsignedByte((byte) -7);
   this.weightedIds = new int[count];
   this.weightWeights = new int[count];

   for(int i = 0; i < count; ++i) {
    this.weightedIds[i] = buffer.readSmartOrMinusOne((byte) 3);
    int weight = buffer.readUnsignedByte((byte) 42);
    this.weightWeights[i] = weight;
    this.totalWeight += -1034708465 * weight;
   }
  } else if(opcode == 53) {
   this.visible = false;
  } else if(opcode == 54) {
   this.widthScale = (buffer.readUnsignedByte((byte) -77) << 6) * -295566425;
   this.heightScale = (buffer.readUnsignedByte((byte) 13) << 6) * -1885688973;
  } else if(opcode == 55) {
   if(null == this.textureColors) {
    this.textureColors = new int[this.definitionLoader.source.arrayValues.length];
   }

   int index = buffer.readUnsignedByte((byte) -52);
   this.textureColors[index] = buffer.readUnsignedShort((byte) 97);
  } else if(56 == opcode) {
   if(this.recolorOffsets == null) {
    this.recolorOffsets = new int[this.definitionLoader.source.arrayValues.length][];
   }

   int index = buffer.readUnsignedByte((byte) 106);
   this.recolorOffsets[index] = new int[3];

   for(int i = 0; i < 3; ++i) {
    this.recolorOffsets[index][i] = buffer.readShortSignedC(1608292127);
   }
  }

 }

 /**
  * Same opcode handling as decodeOpcodeUnchecked; any change to the stream layout has to be made
  * in every decode variant alike, or the variants will read the same bytes differently.
  */
 void decodeOpcodeAlt(ByteBuffer2 buffer, int opcode) {
  if(opcode == 1) {
   this.defaultId = buffer.readSmartOrMinusOne((byte) 3) * -1859843483;
   this.altId = buffer.readSmartOrMinusOne((byte) 3) * 1753501089;
  } else if(opcode == 2) {
   this.idleAnimation = buffer.readSmartOrMinusOne((byte) 3) * -783556341;
  } else if(3 == opcode) {
   this.walkAnimation = buffer.readSmartOrMinusOne((byte) 3) * 1196772223;
  } else if(4 == opcode) {
   this.runAnimation = buffer.readSmartOrMinusOne((byte) 3) * -145339649;
  } else if(opcode == 5) {
   this.turnAnimation = buffer.readSmartOrMinusOne((byte) 3) * -1245571515;
  } else if(6 == opcode) {
   this.rotateAnimation = buffer.readSmartOrMinusOne((byte) 3) * -225917129;
  } else if(7 == opcode) {
   this.crawlAnimation = buffer.readSmartOrMinusOne((byte) 3) * -1724676969;
  } else if(8 == opcode) {
   this.combatAnimation = buffer.readSmartOrMinusOne((byte) 3) * -222455165;
  } else if(opcode == 9) {
   this.deathAnimation = buffer.readSmartOrMinusOne((byte) 3) * 1708326777;
  } else if(opcode == 26) {
   this.offsetX = (short) (buffer.readUnsignedByte((byte) 47) * 4) * 2050619233;
   this.offsetY = (short) (buffer.readUnsignedByte((byte) -69) * 4) * 2057695261;
  } else if(27 == opcode) {
   if(this.modelTransforms == null) {
    this.modelTransforms = new int[this.definitionLoader.source.arrayValues.length][];
   }

   int index = buffer.readUnsignedByte((byte) 5);
   this.modelTransforms[index] = new int[6];

   for(int i = 0; i < 6; ++i) {
    this.modelTransforms[index][i] = buffer.readShortSignedC(1608292127);
   }
  } else if(opcode == 28) {
   int count = buffer.readUnsignedByte((byte) 29);
   this.textureIds = new int[count];

   for(int i = 0; i < count; ++i) {
    this.textureIds[i] = buffer.readUnsignedByte((byte) 43);
    if(255 == this.textureIds[i]) {
     this.textureIds[i] = -1;
    }
   }
  } else if(29 == opcode) {
   this.ambientLight = buffer.readUnsignedByte((byte) -25) * -868189733;
  } else if(30 == opcode) {
   this.contrast = buffer.readUnsignedShort((byte) 115) * -2084652317;
  } else if(31 == opcode) {
   this.shadowStrength = buffer.readUnsignedByte((byte) 53) * 202829483;
  } else if(opcode == 32) {
   this.lightStrength = buffer.readUnsignedShort((byte) 38) * 1471848745;
  } else if(33 == opcode) {
   this.lightDirection = buffer.readShortSignedC(1608292127) * -738336299;
  } else if(34 == opcode) {
   this.specularStrength = buffer.readUnsignedByte((byte) 81) * 2051247997;
  } else if(opcode == 35) {
   this.fogDistance = buffer.readUnsignedShort((byte) 109) * -1702224049;
  } else if(36 == opcode) {
   this.fogColor = buffer.readShortSignedC(1608292127) * 2000440289;
  } else if(opcode == 37) {
   this.sizeScale = buffer.readUnsignedByte((byte) -8) * -1278574657;
  } else if(38 == opcode) {
   this.headIcon = buffer.readSmartOrMinusOne((byte) 3) * 340307559;
  } else if(39 == opcode) {
   this.minimapIcon = buffer.readSmartOrMinusOne((byte) 3) * -711465425;
  } else if(opcode == 40) {
   this.hpBarHeight = buffer.readSmartOrMinusOne((byte) 3) * -1447646985;
  } else if(opcode == 41) {
   this.turnSpeed = buffer.readSmartOrMinusOne((byte) 3) * 1016601951;
  } else if(opcode == 42) {
   this.walkSpeed = buffer.readSmartOrMinusOne((byte) 3) * 1369847317;
  } else if(43 == opcode) {
   buffer.readUnsignedShort((byte) 49);
  } else if(opcode == 44) {
   buffer.readUnsignedShort((byte) 87);
  } else if(opcode == 45) {
   this.lightSpread = buffer.readUnsignedShort((byte) 13) * 1892526267;
  } else if(opcode == 46) {
   this.spawnRate = buffer.readSmartOrMinusOne((byte) 3) * 1164092973;
  } else if(opcode == 47) {
   this.menuIndex = buffer.readSmartOrMinusOne((byte) 3) * 1126711957;
  } else if(48 == opcode) {
   this.menuOptions = buffer.readSmartOrMinusOne((byte) 3) * 1391940717;
  } else if(opcode == 49) {
   this.mapLevel = buffer.readSmartOrMinusOne((byte) 3) * -715913737;
  } else if(opcode == 50) {
   this.tileSize = buffer.readSmartOrMinusOne((byte) 3) * 1593128291;
  } else if(opcode == 51) {
   this.drawPriority = buffer.readSmartOrMinusOne((byte) 3) * -246363253;
  } else if(52 == opcode) {
   int count = buffer.readUnsignedByte((byte) 53);
   this.weightedIds = new int[count];
   this.weightWeights = new int[count];

   for(int i = 0; i < count; ++i) {
    this.weightedIds[i] = buffer.readSmartOrMinusOne((byte) 3);
    int weight = buffer.readUnsignedByte((byte) -15);
    this.weightWeights[i] = weight;
    this.totalWeight += -1034708465 * weight;
   }
  } else if(opcode == 53) {
   this.visible = false;
  } else if(opcode == 54) {
   this.widthScale = (buffer.readUnsignedByte((byte) 36) << 6) * -295566425;
   this.heightScale = (buffer.readUnsignedByte((byte) 60) << 6) * -1885688973;
  } else if(opcode == 55) {
   if(null == this.textureColors) {
    this.textureColors = new int[this.definitionLoader.source.arrayValues.length];
   }

   int index = buffer.readUnsignedByte((byte) 1);
   this.textureColors[index] = buffer.readUnsignedShort((byte) 92);
  } else if(56 == opcode) {
   if(this.recolorOffsets == null) {
    this.recolorOffsets = new int[this.definitionLoader.source.arrayValues.length][];
   }

   int index = buffer.readUnsignedByte((byte) -27);
   this.recolorOffsets[index] = new int[3];

   for(int i = 0; i < 3; ++i) {
    this.recolorOffsets[index][i] = buffer.readShortSignedC(1608292127);
   }
  }

 }

 /**
  * Another copy of the same opcode table with no exception wrapping; the byte arguments passed to
  * the reads differ between copies, but the fields and order read are the same.
  */
 void decodeOpcodeAlt2(ByteBuffer2 buffer, int opcode) {
  if(opcode == 1) {
   this.defaultId = buffer.readSmartOrMinusOne((byte) 3) * -1859843483;
   this.altId = buffer.readSmartOrMinusOne((byte) 3) * 1753501089;
  } else if(opcode == 2) {
   this.idleAnimation = buffer.readSmartOrMinusOne((byte) 3) * -783556341;
  } else if(3 == opcode) {
   this.walkAnimation = buffer.readSmartOrMinusOne((byte) 3) * 1196772223;
  } else if(4 == opcode) {
   this.runAnimation = buffer.readSmartOrMinusOne((byte) 3) * -145339649;
  } else if(opcode == 5) {
   this.turnAnimation = buffer.readSmartOrMinusOne((byte) 3) * -1245571515;
  } else if(6 == opcode) {
   this.rotateAnimation = buffer.readSmartOrMinusOne((byte) 3) * -225917129;
  } else if(7 == opcode) {
   this.crawlAnimation = buffer.readSmartOrMinusOne((byte) 3) * -1724676969;
  } else if(8 == opcode) {
   this.combatAnimation = buffer.readSmartOrMinusOne((byte) 3) * -222455165;
  } else if(opcode == 9) {
   this.deathAnimation = buffer.readSmartOrMinusOne((byte) 3) * 1708326777;
  } else if(opcode == 26) {
   this.offsetX = (short) (buffer.readUnsignedByte((byte) 123) * 4) * 2050619233;
   this.offsetY = (short) (buffer.readUnsignedByte((byte) 8) * 4) * 2057695261;
  } else if(27 == opcode) {
   if(this.modelTransforms == null) {
    this.modelTransforms = new int[this.definitionLoader.source.arrayValues.length][];
   }

   int index = buffer.readUnsignedByte((byte) -21);
   this.modelTransforms[index] = new int[6];

   for(int i = 0; i < 6; ++i) {
    this.modelTransforms[index][i] = buffer.readShortSignedC(1608292127);
   }
  } else if(opcode == 28) {
   int count = buffer.readUnsignedByte((byte) -85);
   this.textureIds = new int[count];

   for(int i = 0; i < count; ++i) {
    this.textureIds[i] = buffer.readUnsignedByte((byte) -42);
    if(255 == this.textureIds[i]) {
     this.textureIds[i] = -1;
    }
   }
  } else if(29 == opcode) {
   this.ambientLight = buffer.readUnsignedByte((byte) -32) * -868189733;
  } else if(30 == opcode) {
   this.contrast = buffer.readUnsignedShort((byte) 69) * -2084652317;
  } else if(31 == opcode) {
   this.shadowStrength = buffer.readUnsignedByte((byte) 14) * 202829483;
  } else if(opcode == 32) {
   this.lightStrength = buffer.readUnsignedShort((byte) 95) * 1471848745;
  } else if(33 == opcode) {
   this.lightDirection = buffer.readShortSignedC(1608292127) * -738336299;
  } else if(34 == opcode) {
   this.specularStrength = buffer.readUnsignedByte((byte) -24) * 2051247997;
  } else if(opcode == 35) {
   this.fogDistance = buffer.readUnsignedShort((byte) 56) * -1702224049;
  } else if(36 == opcode) {
   this.fogColor = buffer.readShortSignedC(1608292127) * 2000440289;
  } else if(opcode == 37) {
   this.sizeScale = buffer.readUnsignedByte((byte) 8) * -1278574657;
  } else if(38 == opcode) {
   this.headIcon = buffer.readSmartOrMinusOne((byte) 3) * 340307559;
  } else if(39 == opcode) {
   this.minimapIcon = buffer.readSmartOrMinusOne((byte) 3) * -711465425;
  } else if(opcode == 40) {
   this.hpBarHeight = buffer.readSmartOrMinusOne((byte) 3) * -1447646985;
  } else if(opcode == 41) {
   this.turnSpeed = buffer.readSmartOrMinusOne((byte) 3) * 1016601951;
  } else if(opcode == 42) {
   this.walkSpeed = buffer.readSmartOrMinusOne((byte) 3) * 1369847317;
  } else if(43 == opcode) {
   buffer.readUnsignedShort((byte) 110);
  } else if(opcode == 44) {
   buffer.readUnsignedShort((byte) 65);
  } else if(opcode == 45) {
   this.lightSpread = buffer.readUnsignedShort((byte) 119) * 1892526267;
  } else if(opcode == 46) {
   this.spawnRate = buffer.readSmartOrMinusOne((byte) 3) * 1164092973;
  } else if(opcode == 47) {
   this.menuIndex = buffer.readSmartOrMinusOne((byte) 3) * 1126711957;
  } else if(48 == opcode) {
   this.menuOptions = buffer.readSmartOrMinusOne((byte) 3) * 1391940717;
  } else if(opcode == 49) {
   this.mapLevel = buffer.readSmartOrMinusOne((byte) 3) * -715913737;
  } else if(opcode == 50) {
   this.tileSize = buffer.readSmartOrMinusOne((byte) 3) * 1593128291;
  } else if(opcode == 51) {
   this.drawPriority = buffer.readSmartOrMinusOne((byte) 3) * -246363253;
  } else if(52 == opcode) {
   int count = buffer.readUnsignedByte((byte) -49);
   this.weightedIds = new int[count];
   this.weightWeights = new int[count];

   for(int i = 0; i < count; ++i) {
    this.weightedIds[i] = buffer.readSmartOrMinusOne((byte) 3);
    int weight = buffer.readUnsignedByte((byte) -15);
    this.weightWeights[i] = weight;
    this.totalWeight += -1034708465 * weight;
   }
  } else if(opcode == 53) {
   this.visible = false;
  } else if(opcode == 54) {
   this.widthScale = (buffer.readUnsignedByte((byte) 64) << 6) * -295566425;
   this.heightScale = (buffer.readUnsignedByte((byte) -69) << 6) * -1885688973;
  } else if(opcode == 55) {
   if(null == this.textureColors) {
    this.textureColors = new int[this.definitionLoader.source.arrayValues.length];
   }

   int index = buffer.readUnsignedByte((byte) 26);
   this.textureColors[index] = buffer.readUnsignedShort((byte) 61);
  } else if(56 == opcode) {
   if(this.recolorOffsets == null) {
    this.recolorOffsets = new int[this.definitionLoader.source.arrayValues.length][];
   }

   int index = buffer.readUnsignedByte((byte) 57);
   this.recolorOffsets[index] = new int[3];

   for(int i = 0; i < 3; ++i) {
    this.recolorOffsets[index][i] = buffer.readShortSignedC(1608292127);
   }
  }

 }

 /**
  * Same fixed-then-weighted selection as chooseId, returning -1 when neither is set, with no
  * wrapper.
  */
 public int chooseIdDefault() {
  if(463837037 * this.defaultId != -1) {
   return 463837037 * this.defaultId;
  } else if(null != this.weightedIds) {
   int roll = (int)(Math.random() * (double)(this.totalWeight * 1735791855));

   int index;
   for(index = 0; roll >= this.weightWeights[index]; ++index) {
    roll -= this.weightWeights[index];
   }

   return this.weightedIds[index];
  } else {
   return -1;
  }
 }

 /**
  * Sets the starting state: no weighted list, a zero total, zeros for the offset, scale and
  * lighting fields, and visible set to true. The id, icon and animation fields start at nonzero
  * constants written in the same scaled form the decoders use, so they have to stay in step with
  * the read multipliers.
  */
 ScriptCall() {
  try {
   this.defaultId = 1859843483;
   this.weightedIds = null;
   this.weightWeights = null;
   this.totalWeight = 0;
   this.headIcon = -340307559;
   this.minimapIcon = 711465425;
   this.altId = -1753501089;
   this.hpBarHeight = 1447646985;
   this.turnSpeed = -1016601951;
   this.walkSpeed = -1369847317;
   this.rotateAnimation = 225917129;
   this.crawlAnimation = 1724676969;
   this.combatAnimation = 222455165;
   this.deathAnimation = -1708326777;
   this.idleAnimation = 783556341;
   this.walkAnimation = -1196772223;
   this.runAnimation = 145339649;
   this.turnAnimation = 1245571515;
   this.spawnRate = -1164092973;
   this.menuIndex = -1126711957;
   this.menuOptions = -1391940717;
   this.mapLevel = 715913737;
   this.tileSize = -1593128291;
   this.drawPriority = 246363253;
   this.offsetX = 0;
   this.offsetY = 0;
   this.widthScale = 0;
   this.heightScale = 0;
   this.ambientLight = 0;
   this.contrast = 0;
   this.shadowStrength = 0;
   this.lightStrength = 0;
   this.lightDirection = 0;
   this.specularStrength = 0;
   this.fogDistance = 0;
   this.fogColor = 0;
   this.sizeScale = 1278574657;
   this.lightSpread = -1892526267;
   this.visible = true;
  } catch (RuntimeException ex) {
   throw ErrorWrapper.wrap(ex, "rn.<init>(" + ')');
  }
 }

 /**
  * Adds key to list at most once: -1 is ignored, and a key that findNode already returns is left
  * alone. Example: keys 5, 5, -1 leave a single node under 5.
  */
 static final void ensureEntry(int key, EntryTable list) {
  if(key != -1) {
   if(list.findNode(key) == null) {
    list.addNode(new Node2(), key);
   }
  }
 }

 public int chooseIdFallback() {
  if(463837037 * this.defaultId != -1) {
   return 463837037 * this.defaultId;
  } else if(null != this.weightedIds) {
   int roll = (int)(Math.random() * (double)(this.totalWeight * 1735791855));

   int index;
   for(index = 0; roll >= this.weightWeights[index]; ++index) {
    roll -= this.weightWeights[index];
   }

   return this.weightedIds[index];
  } else {
   return -1;
  }
 }

 public int chooseIdWeighted() {
  if(463837037 * this.defaultId != -1) {
   return 463837037 * this.defaultId;
  } else if(null != this.weightedIds) {
   int roll = (int)(Math.random() * (double)(this.totalWeight * 1735791855));

   int index;
   for(index = 0; roll >= this.weightWeights[index]; ++index) {
    roll -= this.weightWeights[index];
   }

   return this.weightedIds[index];
  } else {
   return -1;
  }
 }

 /**
  * Read loop without its own wrapper; it still calls the wrapped decodeOpcode, so decode failures
  * are wrapped but a failure reading the opcode byte is not.
  */
 void readOpcodesLoop(ByteBuffer2 buffer) {
  while(true) {
   int opcode = buffer.readUnsignedByte((byte) -2);
   if(opcode == 0) {
    return;
   }

   this.decodeOpcode(buffer, opcode, (byte) 35);
  }
 }

 /**
  * Same membership rule as containsId: -1 never matches, the fixed id is compared in its read-back
  * form, and the weighted ids are scanned raw.
  */
 public boolean matchesId(int id) {
  if(-1 == id) {
   return false;
  } else if(this.defaultId * 463837037 == id) {
   return true;
  } else {
   if(null != this.weightedIds) {
    for(int i = 0; i < this.weightedIds.length; ++i) {
     if(id == this.weightedIds[i]) {
      return true;
     }
    }
   }

   return false;
  }
 }

 /**
  * Same id gathering as toIntArray without the exception wrapper; the array length and order
  * follow the EntryTable in the same way.
  */
 public int[] serialize() {
  EntryTable list = new EntryTable(16);
  ByteStore.ensureEntry(this.defaultId * 463837037, list, -1626935135);
  if(null != this.weightedIds) {
   int[] ids = this.weightedIds;

   for(int i = 0; i < ids.length; ++i) {
    ByteStore.ensureEntry(ids[i], list, -1626935135);
   }
  }

  ByteStore.ensureEntry(-1340961449 * this.headIcon, list, -1626935135);
  ByteStore.ensureEntry(this.minimapIcon * 1984504015, list, -1626935135);
  ByteStore.ensureEntry(this.altId * -1497704863, list, -1626935135);
  ByteStore.ensureEntry(-623863609 * this.hpBarHeight, list, -1626935135);
  ByteStore.ensureEntry(1234140831 * this.turnSpeed, list, -1626935135);
  ByteStore.ensureEntry(this.walkSpeed * 1249700157, list, -1626935135);
  ByteStore.ensureEntry(1206754951 * this.rotateAnimation, list, -1626935135);
  ByteStore.ensureEntry(-1104659673 * this.crawlAnimation, list, -1626935135);
  ByteStore.ensureEntry(1421804587 * this.combatAnimation, list, -1626935135);
  ByteStore.ensureEntry(437533385 * this.deathAnimation, list, -1626935135);
  ByteStore.ensureEntry(this.idleAnimation * -896736605, list, -1626935135);
  ByteStore.ensureEntry(this.walkAnimation * -1903790977, list, -1626935135);
  ByteStore.ensureEntry(-1682918145 * this.runAnimation, list, -1626935135);
  ByteStore.ensureEntry(-990081907 * this.turnAnimation, list, -1626935135);
  ByteStore.ensureEntry(this.spawnRate * 1958910373, list, -1626935135);
  ByteStore.ensureEntry(1619884221 * this.menuIndex, list, -1626935135);
  ByteStore.ensureEntry(this.menuOptions * 163698021, list, -1626935135);
  ByteStore.ensureEntry(this.mapLevel * -1517270073, list, -1626935135);
  ByteStore.ensureEntry(this.tileSize * -1647446965, list, -1626935135);
  ByteStore.ensureEntry(756155427 * this.drawPriority, list, -1626935135);
  int[] result = new int[list.count()];
  int index = 0;

  for (Node2 node : (Iterable<Node2>) list) {
   result[index++] = (int) (node.stamp * 8887952628637031705L);
  }

  return result;
 }

 /**
  * Another copy of serialize that builds a fresh EntryTable and result array on each call, so
  * callers never share the array.
  */
 public int[] serializeCopy() {
  EntryTable list = new EntryTable(16);
  ByteStore.ensureEntry(this.defaultId * 463837037, list, -1626935135);
  if(null != this.weightedIds) {
   int[] ids = this.weightedIds;

   for(int i = 0; i < ids.length; ++i) {
    ByteStore.ensureEntry(ids[i], list, -1626935135);
   }
  }

  ByteStore.ensureEntry(-1340961449 * this.headIcon, list, -1626935135);
  ByteStore.ensureEntry(this.minimapIcon * 1984504015, list, -1626935135);
  ByteStore.ensureEntry(this.altId * -1497704863, list, -1626935135);
  ByteStore.ensureEntry(-623863609 * this.hpBarHeight, list, -1626935135);
  ByteStore.ensureEntry(1234140831 * this.turnSpeed, list, -1626935135);
  ByteStore.ensureEntry(this.walkSpeed * 1249700157, list, -1626935135);
  ByteStore.ensureEntry(1206754951 * this.rotateAnimation, list, -1626935135);
  ByteStore.ensureEntry(-1104659673 * this.crawlAnimation, list, -1626935135);
  ByteStore.ensureEntry(1421804587 * this.combatAnimation, list, -1626935135);
  ByteStore.ensureEntry(437533385 * this.deathAnimation, list, -1626935135);
  ByteStore.ensureEntry(this.idleAnimation * -896736605, list, -1626935135);
  ByteStore.ensureEntry(this.walkAnimation * -1903790977, list, -1626935135);
  ByteStore.ensureEntry(-1682918145 * this.runAnimation, list, -1626935135);
  ByteStore.ensureEntry(-990081907 * this.turnAnimation, list, -1626935135);
  ByteStore.ensureEntry(this.spawnRate * 1958910373, list, -1626935135);
  ByteStore.ensureEntry(1619884221 * this.menuIndex, list, -1626935135);
  ByteStore.ensureEntry(this.menuOptions * 163698021, list, -1626935135);
  ByteStore.ensureEntry(this.mapLevel * -1517270073, list, -1626935135);
  ByteStore.ensureEntry(this.tileSize * -1647446965, list, -1626935135);
  ByteStore.ensureEntry(756155427 * this.drawPriority, list, -1626935135);
  int[] result = new int[list.count()];
  int index = 0;

  for (Node2 node : (Iterable<Node2>) list) {
   result[index++] = (int) (node.stamp * 8887952628637031705L);
  }

  return result;
 }

 /**
  * Same loop as readOpcodesLoop: it stops on a zero byte and dispatches every other byte to
  * decodeOpcode.
  */
 void readOpcodesAlt(ByteBuffer2 buffer) {
  while(true) {
   int opcode = buffer.readUnsignedByte((byte) -32);
   if(opcode == 0) {
    return;
   }

   this.decodeOpcode(buffer, opcode, (byte) 55);
  }
 }

 /**
  * Stores x and y relative to MapRenderer.baseX and baseY as pending display values, each kept in
  * scaled form. Example: x of 3205 with baseX of 3200 stores the scaled form of 5. The third
  * argument is unused.
  */
 public static void setOffsets(int x, int y, int unused) {
  try {
   DisplaySettings.pendingX = (x - MapRenderer.baseX) * -1562154403;
   DisplaySettings.pendingY = 162896249 * (y - MapRenderer.baseY);
  } catch (RuntimeException ex) {
   throw ErrorWrapper.wrap(ex, "rn.eh(" + ')');
  }
 }

 /**
  * Clears CacheSlotC.sceneModels and has FlagConfigE.addSceneObject lay out the root interface
  * over the full canvas. If that call leaves something in sceneModels, it is drawn over the same
  * canvas bounds and then cleared. The argument is unused.
  */
 static final void refreshPanel(int unused) {
  try {
   // Cleared first, so the null check below only sees what addSceneObject produced during this
   // call.
   CacheSlotC.sceneModels = null;
   FlagConfigE.addSceneObject(client.rootInterface * -485036517, 0, 0, 216063829 * client.canvasWidth, client.canvasHeight * -1922271379, 0, 0, -1, 1989853996);
   if(null != CacheSlotC.sceneModels) {
    // When the drop target is pendingFrame, -1 is passed in place of its slot index.
    ViewportStateRestorer.drawWidgets(CacheSlotC.sceneModels, -1412584499, 0, 0, 216063829 * client.canvasWidth, -1922271379 * client.canvasHeight, RenderState.cycle * -1584611597, NodeFactory.queueDepth * -145811535, ObjectCache3.pendingFrame == client.dropTarget?-1:-2130383407 * client.dropTarget.cachedValueGl, true, -657173580);
    // Reset after drawing, so the next call starts from null.
    CacheSlotC.sceneModels = null;
   }

  } catch (RuntimeException ex) {
   throw ErrorWrapper.wrap(ex, "rn.lh(" + ')');
  }
 }
}
