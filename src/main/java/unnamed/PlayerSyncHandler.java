/*
 * Applies camera sync frames read from a ByteBuffer2 to the camera state inherited from
 * CameraController, and sends chat text to the server. Each decode method reads a header byte
 * whose bits pick the sections that follow: a view mode, a new behaviour kind, a new controller
 * kind, a 16-bit mask of optional property blocks, and payloads for the current behaviour and
 * controller. Sections are read in one fixed order. After the last section, the bytes consumed are
 * checked against the length the caller expected. Each instance also keeps a small wrapping
 * counter.
 */
package unnamed;

public class PlayerSyncHandler extends CameraController {
   /**
    * Counter held in a scaled form; the methods below read it back by multiplying, and the
    * constructor starts it at 0.
    */
   int cycle;
   /** The mode a frame's KIND_6 block names (UrlLoader.findModeByCode). */
   ValueKindEnum mode;
   /** The channel type a frame's KIND_11 block names (AudioSink.forId). */
   ChannelType name;
   public static int sequence;
   static FontMetrics2 pendingQueue;

   /**
    * Advances the counter by one fixed step and returns its read value; when that value comes out
    * as exactly 126 the stored counter is cleared and 0 is returned instead.
    */
   public int nextCycle() {
      this.cycle += 1771235505;
      if (126 == this.cycle * -1511890863) {
         this.cycle = 0;
      }

      return this.cycle * -1511890863;
   }

   /**
    * Same step and 126 wrap as nextCycle; the parameter is not read, and any RuntimeException is
    * rethrown through ErrorWrapper.wrap with this method's label.
    */
   public int nextCycleChecked(int unused) {
      try {
         this.cycle += 1771235505;
         if (126 == this.cycle * -1511890863) {
            this.cycle = 0;
         }

         return this.cycle * -1511890863;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "acj.fl(" + ')');
      }
   }

   /**
    * Decodes one sync frame into this camera and wraps any RuntimeException with ErrorWrapper,
    * including the length mismatch raised at the end. expectedEnd is the number of bytes the frame
    * should take, counted from the buffer position at entry, not an absolute offset.
    */
   public void decodeFullUpdate(ByteBuffer2 buffer, int expectedEnd, int unused) {
      try {
         // Buffer position at entry, read back through the offset multiplier; the final check
         // measures consumption from here.
         int start = -129418455 * buffer.offset;
         int header = buffer.readUnsignedByte((byte)-14);
         // Bit 0 of the header alone picks the view mode, so a view mode is applied on every
         // frame, not only when some flag says so.
         this.setViewModeAlt(HuffmanCodec.findById(header & 1, (byte)59), (byte)39);
         // Bit 3 means a behaviour-kind byte follows. That byte is consumed whenever the bit is
         // set, but a new behaviour is built only when the kind differs from the current one. A
         // FrameReadException from building it is printed and decoding carries on, so the buffer
         // stays aligned for the sections after it.
         if (0 != (header & 8)) {
            TextStyle style = ResourceActionNode.forValue(buffer.readUnsignedByte((byte)-52), (byte)74);
            if (this.behaviourKind != style) {
               try {
                  this.createBehaviourAlt(style, true, -393051202);
               } catch (FrameReadException e) {
                  e.printStackTrace();
               }
            }
         }

         // Bit 4 works the same way for the controller kind: read the byte, rebuild only on
         // change, print and continue on FrameReadException.
         if ((header & 16) != 0) {
            FrameUpdater refresher = FrameUpdater.fromIdQ(buffer.readUnsignedByte((byte)-61));
            if (this.controllerKind != refresher) {
               try {
                  this.createController(refresher, true, -1892785510);
               } catch (FrameReadException e) {
                  e.printStackTrace();
               }
            }
         }

         // Bit 7 introduces a 16-bit mask in which each MessageTypeEnum constant's id gives the
         // bit guarding one property block. Blocks are read in KIND_0 to KIND_14 order, which must
         // match the frame's layout. For example, a mask with only the KIND_4 bit set reads two
         // floats into minZoom and maxZoom and leaves every other property untouched.
         if ((header >> 7 & 1) == 1) {
            int flags = buffer.readUnsignedShort((byte)70);
            if ((flags >> -1679580329 * MessageTypeEnum.KIND_0.id & 1) == 1) {
               this.targetMax.readFrom(buffer);
            }

            if (1 == (flags >> MessageTypeEnum.KIND_1.id * -1679580329 & 1)) {
               this.eyeMax.readFrom(buffer);
            }

            if (1 == (flags >> MessageTypeEnum.KIND_2.id * -1679580329 & 1)) {
               this.targetMin.readFrom(buffer);
            }

            if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_3.id & 1)) {
               this.eyeMin.readFrom(buffer);
            }

            if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_4.id & 1)) {
               this.minZoom = buffer.readFloat((byte)1);
               this.maxZoom = buffer.readFloat((byte)1);
            }

            if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_5.id & 1)) {
               this.fovX = buffer.readFloat((byte)1);
               this.fovY = buffer.readFloat((byte)1);
            }

            if ((flags >> MessageTypeEnum.KIND_6.id * -1679580329 & 1) == 1) {
               this.mode = UrlLoader.findModeByCode(buffer.readUnsignedByte((byte)78), -1101386049);
            }

            if ((flags >> MessageTypeEnum.KIND_7.id * -1679580329 & 1) == 1) {
               // A 3-byte big-endian value is stored scaled into presetKey, and the byte after it
               // is read and dropped so the next block starts in the right place.
               this.presetKey = buffer.readMediumBE(-1582240986) * -419080227;
               buffer.readUnsignedByte((byte)95);
            }

            if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_8.id & 1)) {
               // Only the low two bits of this byte are used, bit 0 for yawAllowed and bit 1 for
               // pitchAllowed; e.g. 3 allows both, 2 allows pitch only.
               int count = buffer.readUnsignedByte((byte)49);
               this.yawAllowed = (count & 1) == 1;
               this.pitchAllowed = (count & 2) == 2;
            }

            if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_9.id & 1)) {
               // Actor edits: each entry is a presence byte and a slot byte. A non-zero presence
               // byte is followed by a channel-type byte and parameters. Those parameters update
               // the first actor whose index matches the slot or, if none matches, build and add a
               // new actor. A zero presence byte removes the actor at that slot and reads nothing
               // more for the entry.
               int count = buffer.readUnsignedByte((byte)-53);

               for (int idx = 0; idx < count; idx++) {
                  int hasModel = buffer.readUnsignedByte((byte)9);
                  int slotId = buffer.readUnsignedByte((byte)6);
                  if (hasModel != 0) {
                     ChannelType channel = ColorTag.forId(buffer.readUnsignedByte((byte)-23), (byte)-63);
                     // Stays 1 until a matching actor has taken the parameters; exactly one of the
                     // two paths below must read them or the stream falls out of step.
                     int notFound = 1;

                     // Linear search where the first match wins, so a later actor with the same
                     // index is never updated here.
                     for (Animator animator : (Iterable<Animator>) this.actors) {
                        if (796742499 * animator.index == slotId) {
                           animator.readParams(buffer, -175981542);
                           notFound = 0;
                           break;
                        }
                     }

                     if (notFound != 0) {
                        // The buffer goes to ModelDef.createDecoder here just as it goes to
                        // readParams on a match.
                        this.addActorChecked(ModelDef.createDecoder(slotId, channel, buffer, (short)-2933), -362758962);
                     }
                  } else {
                     this.removeActorAt(slotId, 1803331911);
                  }
               }
            }

            if ((flags >> MessageTypeEnum.KIND_10.id * -1679580329 & 1) == 1) {
               // Unsigned short stored scaled into fovSteps, followed by a float scale.
               this.fovSteps = buffer.readUnsignedShort((byte)78) * 2131609975;
               this.fovScale = buffer.readFloat((byte)1);
            }

            if (1 == (flags >> MessageTypeEnum.KIND_11.id * -1679580329 & 1)) {
               this.name = ColorTag.forId(buffer.readUnsignedByte((byte)-13), (byte)-57);
            }

            if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_12.id & 1)) {
               // Two vector reads then two floats, in this order: minimum, maximum, current
               // distance, target distance.
               this.distanceMin.readFrom(buffer);
               this.distanceMax.readFrom(buffer);
               this.distance = buffer.readFloat((byte)1);
               this.distanceTarget = buffer.readFloat((byte)1);
            }

            if ((flags >> -1679580329 * MessageTypeEnum.KIND_13.id & 1) == 1) {
               // The float is read but not kept, so that later blocks and payloads line up.
               buffer.readFloat((byte)1);
            }

            if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_14.id & 1)) {
               this.zoomSpeed = buffer.readFloat((byte)1);
            }
         }

         // Bit 5 carries a payload for the current behaviour and bit 6 one for the current
         // controller; each is read only if that object exists, which is why the kind sections
         // above must run first.
         if (this.behaviour != null && 1 == (header >> 5 & 1)) {
            this.behaviour.attachSprite(buffer, (byte)-16);
         }

         if (this.controller != null && (header >> 6 & 1) == 1) {
            this.controller.applySetting(buffer, (byte)-69);
         }

         // the number of bytes consumed must match the declared length
         if (buffer.offset * -129418455 - start != expectedEnd) {
            throw new RuntimeException(buffer.offset * -129418455 - start + "," + expectedEnd);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "acj.fq(" + ')');
      }
   }

   /**
    * Same section layout and length check as decodeFullUpdate, but exceptions, the length mismatch
    * included, propagate without being wrapped.
    */
   public void decodeUpdate(ByteBuffer2 buffer, int expectedEnd) {
      int start = -129418455 * buffer.offset;
      int header = buffer.readUnsignedByte((byte)42);
      this.setViewModeAlt(HuffmanCodec.findById(header & 1, (byte)65), (byte)67);
      if (0 != (header & 8)) {
         TextStyle style = ResourceActionNode.forValue(buffer.readUnsignedByte((byte)-20), (byte)91);
         if (this.behaviourKind != style) {
            try {
               this.createBehaviourAlt(style, true, -1676726017);
            } catch (FrameReadException e) {
               e.printStackTrace();
            }
         }
      }

      if ((header & 16) != 0) {
         FrameUpdater refresher = FrameUpdater.fromIdQ(buffer.readUnsignedByte((byte)30));
         if (this.controllerKind != refresher) {
            try {
               this.createController(refresher, true, 206675302);
            } catch (FrameReadException e) {
               e.printStackTrace();
            }
         }
      }

      if ((header >> 7 & 1) == 1) {
         int flags = buffer.readUnsignedShort((byte)9);
         if ((flags >> -1679580329 * MessageTypeEnum.KIND_0.id & 1) == 1) {
            this.targetMax.readFrom(buffer);
         }

         if (1 == (flags >> MessageTypeEnum.KIND_1.id * -1679580329 & 1)) {
            this.eyeMax.readFrom(buffer);
         }

         if (1 == (flags >> MessageTypeEnum.KIND_2.id * -1679580329 & 1)) {
            this.targetMin.readFrom(buffer);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_3.id & 1)) {
            this.eyeMin.readFrom(buffer);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_4.id & 1)) {
            this.minZoom = buffer.readFloat((byte)1);
            this.maxZoom = buffer.readFloat((byte)1);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_5.id & 1)) {
            this.fovX = buffer.readFloat((byte)1);
            this.fovY = buffer.readFloat((byte)1);
         }

         if ((flags >> MessageTypeEnum.KIND_6.id * -1679580329 & 1) == 1) {
            this.mode = UrlLoader.findModeByCode(buffer.readUnsignedByte((byte)42), -1101386049);
         }

         if ((flags >> MessageTypeEnum.KIND_7.id * -1679580329 & 1) == 1) {
            this.presetKey = buffer.readMediumBE(-1778604929) * -419080227;
            buffer.readUnsignedByte((byte)-54);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_8.id & 1)) {
            int count = buffer.readUnsignedByte((byte)40);
            this.yawAllowed = (count & 1) == 1;
            this.pitchAllowed = (count & 2) == 2;
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_9.id & 1)) {
            // Actor edits follow the same rules as in decodeFullUpdate; a slot listed twice in one
            // frame is handled twice, in order, so an add can be followed by an update of the same
            // actor.
            int count = buffer.readUnsignedByte((byte)-20);

            for (int idx = 0; idx < count; idx++) {
               int hasModel = buffer.readUnsignedByte((byte)-35);
               int slotId = buffer.readUnsignedByte((byte)14);
               if (hasModel != 0) {
                  ChannelType channel = ColorTag.forId(buffer.readUnsignedByte((byte)24), (byte)105);
                  int notFound = 1;

                  for (Animator animator : (Iterable<Animator>) this.actors) {
                     if (796742499 * animator.index == slotId) {
                        animator.readParams(buffer, 79204908);
                        notFound = 0;
                        break;
                     }
                  }

                  if (notFound != 0) {
                     this.addActorChecked(ModelDef.createDecoder(slotId, channel, buffer, (short)-28304), -973255310);
                  }
               } else {
                  this.removeActorAt(slotId, 1914606916);
               }
            }
         }

         if ((flags >> MessageTypeEnum.KIND_10.id * -1679580329 & 1) == 1) {
            this.fovSteps = buffer.readUnsignedShort((byte)19) * 2131609975;
            this.fovScale = buffer.readFloat((byte)1);
         }

         if (1 == (flags >> MessageTypeEnum.KIND_11.id * -1679580329 & 1)) {
            this.name = ColorTag.forId(buffer.readUnsignedByte((byte)-74), (byte)-108);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_12.id & 1)) {
            this.distanceMin.readFrom(buffer);
            this.distanceMax.readFrom(buffer);
            this.distance = buffer.readFloat((byte)1);
            this.distanceTarget = buffer.readFloat((byte)1);
         }

         if ((flags >> -1679580329 * MessageTypeEnum.KIND_13.id & 1) == 1) {
            buffer.readFloat((byte)1);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_14.id & 1)) {
            this.zoomSpeed = buffer.readFloat((byte)1);
         }
      }

      if (this.behaviour != null && 1 == (header >> 5 & 1)) {
         this.behaviour.attachSprite(buffer, (byte)-52);
      }

      if (this.controller != null && (header >> 6 & 1) == 1) {
         this.controller.applySetting(buffer, (byte)-121);
      }

      // the number of bytes consumed must match the declared length
      if (buffer.offset * -129418455 - start != expectedEnd) {
         throw new RuntimeException(buffer.offset * -129418455 - start + "," + expectedEnd);
      }
   }

   /**
    * The camera takes the platform whose view mode is ONE_MODE (what SceneManager sets before its
    * limits), and the counter starts at 0.
    */
   public PlayerSyncHandler(World loader) {
      super(GameState.MOBILE, loader);

      try {
         this.cycle = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "acj.<init>(" + ')');
      }
   }

   /**
    * Third copy of the same frame layout; like decodeUpdate it lets exceptions propagate
    * unwrapped, so any change to the section order must be made identically in all three decode
    * methods.
    */
   public void decodeDelta(ByteBuffer2 buffer, int expectedEnd) {
      int start = -129418455 * buffer.offset;
      int header = buffer.readUnsignedByte((byte)52);
      this.setViewModeAlt(HuffmanCodec.findById(header & 1, (byte)108), (byte)105);
      if (0 != (header & 8)) {
         TextStyle style = ResourceActionNode.forValue(buffer.readUnsignedByte((byte)-28), (byte)121);
         if (this.behaviourKind != style) {
            try {
               this.createBehaviourAlt(style, true, -1909464753);
            } catch (FrameReadException e) {
               e.printStackTrace();
            }
         }
      }

      if ((header & 16) != 0) {
         FrameUpdater refresher = FrameUpdater.fromIdQ(buffer.readUnsignedByte((byte)-11));
         if (this.controllerKind != refresher) {
            try {
               this.createController(refresher, true, 1293941437);
            } catch (FrameReadException e) {
               e.printStackTrace();
            }
         }
      }

      if ((header >> 7 & 1) == 1) {
         int flags = buffer.readUnsignedShort((byte)127);
         if ((flags >> -1679580329 * MessageTypeEnum.KIND_0.id & 1) == 1) {
            this.targetMax.readFrom(buffer);
         }

         if (1 == (flags >> MessageTypeEnum.KIND_1.id * -1679580329 & 1)) {
            this.eyeMax.readFrom(buffer);
         }

         if (1 == (flags >> MessageTypeEnum.KIND_2.id * -1679580329 & 1)) {
            this.targetMin.readFrom(buffer);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_3.id & 1)) {
            this.eyeMin.readFrom(buffer);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_4.id & 1)) {
            this.minZoom = buffer.readFloat((byte)1);
            this.maxZoom = buffer.readFloat((byte)1);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_5.id & 1)) {
            this.fovX = buffer.readFloat((byte)1);
            this.fovY = buffer.readFloat((byte)1);
         }

         if ((flags >> MessageTypeEnum.KIND_6.id * -1679580329 & 1) == 1) {
            this.mode = UrlLoader.findModeByCode(buffer.readUnsignedByte((byte)84), -1101386049);
         }

         if ((flags >> MessageTypeEnum.KIND_7.id * -1679580329 & 1) == 1) {
            this.presetKey = buffer.readMediumBE(-1912877720) * -419080227;
            buffer.readUnsignedByte((byte)38);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_8.id & 1)) {
            int count = buffer.readUnsignedByte((byte)12);
            this.yawAllowed = (count & 1) == 1;
            this.pitchAllowed = (count & 2) == 2;
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_9.id & 1)) {
            int count = buffer.readUnsignedByte((byte)1);

            for (int idx = 0; idx < count; idx++) {
               int hasModel = buffer.readUnsignedByte((byte)-4);
               int slotId = buffer.readUnsignedByte((byte)-20);
               if (hasModel != 0) {
                  ChannelType channel = ColorTag.forId(buffer.readUnsignedByte((byte)94), (byte)-51);
                  int notFound = 1;

                  for (Animator animator : (Iterable<Animator>) this.actors) {
                     if (796742499 * animator.index == slotId) {
                        animator.readParams(buffer, -894439102);
                        notFound = 0;
                        break;
                     }
                  }

                  if (notFound != 0) {
                     this.addActorChecked(ModelDef.createDecoder(slotId, channel, buffer, (short)-12371), 1034545514);
                  }
               } else {
                  this.removeActorAt(slotId, 1284431641);
               }
            }
         }

         if ((flags >> MessageTypeEnum.KIND_10.id * -1679580329 & 1) == 1) {
            this.fovSteps = buffer.readUnsignedShort((byte)36) * 2131609975;
            this.fovScale = buffer.readFloat((byte)1);
         }

         if (1 == (flags >> MessageTypeEnum.KIND_11.id * -1679580329 & 1)) {
            this.name = ColorTag.forId(buffer.readUnsignedByte((byte)-42), (byte)-79);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_12.id & 1)) {
            this.distanceMin.readFrom(buffer);
            this.distanceMax.readFrom(buffer);
            this.distance = buffer.readFloat((byte)1);
            this.distanceTarget = buffer.readFloat((byte)1);
         }

         if ((flags >> -1679580329 * MessageTypeEnum.KIND_13.id & 1) == 1) {
            buffer.readFloat((byte)1);
         }

         if (1 == (flags >> -1679580329 * MessageTypeEnum.KIND_14.id & 1)) {
            this.zoomSpeed = buffer.readFloat((byte)1);
         }
      }

      if (this.behaviour != null && 1 == (header >> 5 & 1)) {
         this.behaviour.attachSprite(buffer, (byte)16);
      }

      if (this.controller != null && (header >> 6 & 1) == 1) {
         this.controller.applySetting(buffer, (byte)-13);
      }

      // the number of bytes consumed must match the declared length
      if (buffer.offset * -129418455 - start != expectedEnd) {
         throw new RuntimeException(buffer.offset * -129418455 - start + "," + expectedEnd);
      }
   }

   /**
    * Builds and sends a chat packet, but returns at once without sending unless client.gameState
    * reads as 0; the kind parameter is not read.
    */
   public static void sendChatMessage(String message, short kind) {
      try {
         if (625121461 * client.gameState != 0) {
            return;
         }

         // The packet is built for opcode74 using the current connection's byte counter.
         PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode74, client.connection.byteCounter, (byte)12);
         // placeholder for the payload length, filled in after encoding
         packet.buffer.writeByte(0);
         // Start of the payload, just after the length placeholder; both the encoded range and the
         // length written back are measured from here.
         int start = -129418455 * packet.buffer.offset;
         packet.buffer.writeStringNul(message);
         // The write offset is moved forward after the string, so the range handed to the encoder
         // ends at this new offset.
         packet.buffer.offset += 108853167;
         packet.buffer.encodeXteaRangeAlt(ClientState.sessionSeed, start, -129418455 * packet.buffer.offset, (byte)86);
         // The payload length, current offset minus start, is taken after encoding, so it counts
         // the final encoded size.
         packet.buffer.writeByteAtOffset(packet.buffer.offset * -129418455 - start, 2104342415);
         client.connection.sendPacket(packet, (byte)-71);
         HostPinger.sharedState = Tier3.LOWER;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "acj.f(" + ')');
      }
   }
}
