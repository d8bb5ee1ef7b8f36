/*
 * Decodes a small key/value record from a ByteBuffer2 stream, and also holds several static
 * routines that work on client-wide state rather than on an instance. readAll and readUntilEnd
 * read opcode bytes until they reach a 0 byte and pass each one to readOption. readOption fills
 * tag for opcode 2, and fills the parallel keys and values arrays for opcode 4. readOptionPlain
 * decodes an option the same way but has no error wrapping. Of the static methods, notifyByName
 * scans player entries and may send one packet, getLabel picks the option text for a component,
 * dispatch sends a script instruction to one handler chosen by its opcode, and updateFrames walks
 * component trees and queues ScriptEvents. Most methods rethrow any RuntimeException as the value
 * of ErrorWrapper.wrap, with a short label for that method.
 */
package unnamed;

/**
 * The read methods overwrite the fields in place. Reading a second record into the same instance
 * therefore replaces tag, and replaces both arrays if that record has an opcode 4 option.
 */
public class KeyValueConfig extends CodecBase implements Hookable {
   /**
    * values[i] belongs to keys[i]. Both arrays are created together with the same length, so an
    * index that is valid for one is valid for the other.
    */
   public int[] values;
   /**
    * Holds the count byte multiplied by 1238886511, not the count itself. Every use in this class
    * multiplies it by -2049018225 before using it as an array length or a loop bound.
    */
   public int size;
   /**
    * Stays null until an opcode 4 option is read. A count of 0 then gives an empty array, not
    * null.
    */
   public int[] keys;
   /**
    * Holds the opcode 2 short multiplied by 819317041. It keeps the constructor's 0 when a record
    * has no opcode 2 option.
    */
   public int tag;

   /**
    * Handles one option whose opcode byte the caller has already consumed. Only opcodes 2 and 4
    * read a payload. Any other opcode reads nothing, so the caller's next read takes the following
    * byte as the next opcode.
    */
   void readOption(ByteBuffer2 buffer, int opcode, byte opaque) {
      try {
         // The opcode 2 payload is one unsigned short. A second opcode 2 in the same record
         // overwrites the tag from the first.
         if(opcode == 2) {
            this.tag = buffer.readUnsignedShort((byte) 7) * 819317041;
         } else if(4 == opcode) {
            // The opcode 4 payload is a count byte followed by that many key and value pairs. size
            // is assigned before the arrays are built. If a short read below throws, size already
            // holds the new count, and keys and values are the new arrays, only partly filled.
            this.size = buffer.readUnsignedByte((byte) -58) * 1238886511;
            // Both arrays get the same length, taken from size. A count of 0 makes two empty
            // arrays, and the loop below then runs zero times.
            this.keys = new int[-2049018225 * this.size];
            this.values = new int[-2049018225 * this.size];

            // The bound is recomputed from size on each pass and always equals the array lengths
            // just allocated.
            for(int index = 0; index < this.size * -2049018225; ++index) {
               // A key and then its value are read on each pass, so the stream holds the pairs
               // interleaved. With a count of 2 the reads are key0, value0, key1, value1.
               this.keys[index] = buffer.readUnsignedShort((byte) 68);
               this.values[index] = buffer.readUnsignedShort((byte) 34);
            }
         }

      } catch (RuntimeException exception) {
         // Any RuntimeException from the reads leaves here as the value returned by
         // ErrorWrapper.wrap, tagged zt.s(). This includes a NullPointerException when buffer is
         // null for opcode 2 or 4. Other opcodes never touch buffer, so a null buffer passes
         // silently for them.
         throw ErrorWrapper.wrap(exception, "zt.s(" + ')');
      }
   }

   /**
    * Runs the CodecBase constructor through super() first, then resets size and tag. keys and
    * values are left null.
    */
   KeyValueConfig() {
      super();

      try {
         // With size at 0 the count product is 0, so any code that reads the count before an
         // opcode 4 option sees zero entries.
         this.size = 0;
         this.tag = 0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "zt.<init>(" + ')');
      }
   }

   /**
    * Reads options until it reads a 0 opcode byte. There is no try block here. A RuntimeException
    * from the opcode read reaches the caller unwrapped, while one raised inside readOption arrives
    * already wrapped by readOption.
    */
   void readAll(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte) -25);
         // The 0 terminator is consumed, so on return the buffer sits just past the end of the
         // record.
         if(0 == opcode) {
            return;
         }

         // The opcode is passed on with a fixed byte argument. Unknown opcodes come back without
         // consuming any payload.
         this.readOption(buffer, opcode, (byte) 101);
      }
   }

   /**
    * Runs the same loop as readAll, but inside a try. An exception from the opcode read is wrapped
    * with the label zt.p(). If the value ErrorWrapper.wrap returns for readOption is itself a
    * RuntimeException, it is caught here and wrapped a second time.
    */
   void readUntilEnd(ByteBuffer2 buffer, int opaque) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte) 65);
            // A 0 byte ends the record and is consumed, as in readAll.
            if(0 == opcode) {
               return;
            }

            // Each non-zero opcode goes to readOption. Only 2 and 4 read further bytes.
            this.readOption(buffer, opcode, (byte) 109);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "zt.p(" + ')');
      }
   }

   /**
    * Decodes one option the same way as readOption, but with no try block, so any exception from
    * the buffer reaches the caller unchanged. The only difference from readOption is the byte
    * arguments passed to the reads.
    */
   void readOptionPlain(ByteBuffer2 buffer, int opcode) {
      if(opcode == 2) {
         // Overwrites any earlier tag, as readOption does.
         this.tag = buffer.readUnsignedShort((byte) 72) * 819317041;
      } else if(4 == opcode) {
         // size is updated before the arrays are allocated, so a failed short read leaves the new
         // size with partly filled arrays.
         this.size = buffer.readUnsignedByte((byte) 14) * 1238886511;
         // Both arrays share the same length. A count of 0 gives two empty arrays.
         this.keys = new int[-2049018225 * this.size];
         this.values = new int[-2049018225 * this.size];

         for(int index = 0; index < this.size * -2049018225; ++index) {
            // Keys and values are read in alternation, matching the interleaved layout that
            // readOption expects.
            this.keys[index] = buffer.readUnsignedShort((byte) 81);
            this.values[index] = buffer.readUnsignedShort((byte) 81);
         }
      }

   }

   /**
    * Looks for the first listed entry whose name equals name, ignoring case, and that passes the
    * flag test. On a match it sends one packet and calls Tier.setCameraTarget. If nothing matches, it posts a
    * message ending in the name. The method does nothing at all unless client.oo_2 is true and the
    * decoded FlagHolder.instanceCount has bit 8 or bit 16 set.
    */
   public static void notifyByName(String name, byte opaque) {
      try {
         // 24 is 16 | 8. If FlagHolder.instanceCount decodes to, say, 4, neither bit is set, and the method returns
         // without scanning and without the not-found message.
         if(client.oo_2 && (FlagHolder.instanceCount * -470893827 & 24) != 0) {
            // found decides, after the scan, whether the not-found message is posted.
            boolean found = false;
            // count is the decoded PlayerSyncManager.activeCount and bounds the walk over PlayerSyncManager.activeIndices. It must not exceed
            // PlayerSyncManager.activeIndices.length, or the index read throws, and the catch wraps that.
            int count = -886946081 * PlayerSyncManager.activeCount;
            // The array reference and count are both taken once, before the loop, so the walk
            // covers exactly count slots of this array even if the static fields change meanwhile.
            int[] indices = PlayerSyncManager.activeIndices;

            // The scan stops at the first match. If two entries carry the same name, only the one
            // earlier in PlayerSyncManager.activeIndices is used.
            for(int index = 0; index < count; ++index) {
               // Each index from PlayerSyncManager.activeIndices must refer to a non-null entry of client.players. A null entry
               // would throw on player.name.
               InterfaceNode player = client.players[indices[index]];
               // the local entry only matches when flag 16 is set; any entry matches when flag 8 is set
               if(player.name != null && player.name.equalsIgnoreCase(name) && (player == Cleanup.activeSetting && (-470893827 * FlagHolder.instanceCount & 16) != 0 || 0 != (-470893827 * FlagHolder.instanceCount & 8))) {
                  // The packet fields are written in a fixed order: a 0 byte, the decoded
                  // client.selectedItemSlot, the decoded Config.selectedItemWidget, the decoded client.selectedItemId, and last the slot
                  // index taken from PlayerSyncManager.activeIndices. The receiver depends on this order, so fields must not
                  // be reordered or skipped.
                  PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode99, client.connection.byteCounter, (byte) 96);
                  // The first field is always the constant 0, whichever entry matched.
                  packet.buffer.writeByteAdd128Alt(0, -309713782);
                  packet.buffer.writeShortMixed(client.selectedItemSlot * 1377212341, (byte) -101);
                  packet.buffer.writeIntLEAlt(Config.selectedItemWidget * 638029347, (byte) 105);
                  packet.buffer.writeShortAdd(714698331 * client.selectedItemId, 694181537);
                  // This writes the position in client.players taken from PlayerSyncManager.activeIndices, not the loop counter
                  // and not the player object.
                  packet.buffer.writeShortBE(indices[index], 12660125);
                  // Called only after all five fields are written, so the whole packet goes out in
                  // one sendPacket call.
                  client.connection.sendPacket(packet, (byte) -95);
                  // Uses only the first elements of the matched entry's pathX and pathY arrays. Both
                  // arrays must hold at least one element.
                  Tier.setCameraTarget(player.pathX[0], player.pathY[0], 479646076);
                  // Setting found suppresses the not-found message below.
                  found = true;
                  // Leaving the loop here means each call sends at most one packet and calls
                  // setCameraTarget at most once.
                  break;
               }
            }

            // Reached with found false only when no entry matched. With a null name,
            // equalsIgnoreCase(null) is false for every entry, so nothing matches, and the message
            // ends in the text "null".
            if(!found) {
               // The name is appended directly after the looked-up text with no separator. Type 4
               // and the other arguments are passed to MessageSender.sendMessage as written.
               MessageSender.sendMessage(4, TextLookup.notFoundText.getText(RenderOptions.language, (byte) 97) + name, -1020754855);
            }

            // client.oo_2 is read again instead of reusing the test made on entry. wd.lf therefore
            // runs only if the flag is still true after the scan and the calls it made.
            if(client.oo_2) {
               wd.lf((byte) -52);
            }

         }
      } catch (RuntimeException exception) {
         // Exceptions from the scan, the packet writes or the message call all leave tagged
         // zt.lm().
         throw ErrorWrapper.wrap(exception, "zt.lm(" + ')');
      }
   }

   /**
    * Returns the text for an option slot of a component, or null. It returns null early when
    * client.getComponentSettings(component).isBitNSetArg(optionIndex) is false and opHook is null. Otherwise it prefers a non-blank
    * stringParams entry. If there is none, it returns "Hidden-" plus the index when client.showHiddenOptions is set, and
    * null when it is not.
    */
   static String getLabel(ComponentFrame component, int optionIndex, int opaque) {
      try {
         // Both tests must fail to return null. A non-null opHook alone is enough to fall through to
         // the label lookup.
         if(!client.getComponentSettings(component).isBitNSetArg(optionIndex, -757173898) && null == component.opHook) {
            // This return is taken before stringParams is consulted, so an option that has a
            // stored label still yields null when both tests fail.
            return null;
         } else if(null != component.stringParams && component.stringParams.length > optionIndex && null != component.stringParams[optionIndex] && component.stringParams[optionIndex].trim().length() != 0) {
            // Returns the string exactly as stored. trim is used only for the blank test, so "
            // Open " comes back with its spaces, while "   " counts as blank and falls through to
            // the next branch.
            return component.stringParams[optionIndex];
         } else {
            // With showHiddenOptions set and optionIndex 3, the result is "Hidden-3". The index is
            // appended in decimal.
            return client.showHiddenOptions?"Hidden-" + optionIndex:null;
         }
      } catch (RuntimeException exception) {
         // This includes the ArrayIndexOutOfBoundsException raised when a negative optionIndex
         // passes the length test and then indexes stringParams.
         throw ErrorWrapper.wrap(exception, "zt.br(" + ')');
      }
   }

   // runs the handler registered for the instruction's opcode
   static final void dispatch(PacketType instruction, ScriptState state, int opaque) throws FrameReadException, OpcodeRangeException {
      try {
         // The opcode is instruction.orderId multiplied by 601565101. Handled values are 0 through
         // 1147, except 282, 331, 824, 922 and 1058, which have no case and reach the default.
         // Every handler receives the same state object. The trailing numeric argument differs per
         // call and is passed exactly as written.
         switch(instruction.orderId * 601565101) {
         // Each case calls one handler and then breaks, so exactly one handler runs per call and
         // no case falls through into the next.
         case 0:
            // For example, an instruction whose orderId multiplied by 601565101 gives 0 runs only
            // this handler.
            ScriptConstants.pushBooleanFlagOr(state, (byte) 0);
            break;
         case 1:
            MapRotation.dispatchObjectAction(state, -1999989588);
            break;
         case 2:
            sf.sv(state, 1167594869);
            break;
         case 3:
            Engine.setOptionIfChanged(state, (byte) 65);
            break;
         case 4:
            TileType.pushObjectSize(state, 768319555);
            break;
         case 5:
            CacheFlushTask.pushGroupSize(state, 1838487276);
            break;
         case 6:
            RegionTask.execCompare(state, (byte) 69);
            break;
         case 7:
            Bounds3.pushStatus(state, -98763047);
            break;
         case 8:
            MoveSolver.setLoginPending(state, 532236537);
            break;
         case 9:
            ItemDef.pushFindResult(state, (byte) 56);
            break;
         case 10:
            ae.ase(state, (byte) 1);
            break;
         case 11:
            ValueKindEnum.pushServerValue(state, -886946081);
            break;
         case 12:
            Tier.pushFlagFromState(state, (byte) 17);
            break;
         case 13:
            qd.akr(state, -1169517568);
            break;
         case 14:
            IntHashTable.runDisplayOp(state, (byte) 33);
            break;
         case 15:
            oz.uk(state, -320715390);
            break;
         case 16:
            RenderMode.pushWidgetCounter(state, (short) 3544);
            break;
         case 17:
            ShaderProgram.invokeCheck(state, 1952623760);
            break;
         case 18:
            FlagConfigD.pushLoginState(state, 1105786723);
            break;
         case 19:
            SpriteDecoder.pushItemCount(state, 211644168);
            break;
         case 20:
            ScriptUtils.branchIfZero(state, -827046004);
            break;
         case 21:
            MathUtil2.popScriptFrame(state, (short) 3314);
            break;
         case 22:
            ParamUtil.transformIntOnStack(state, -500330367);
            break;
         case 23:
            ScriptOps7.invokeNative(state, (byte) 1);
            break;
         case 24:
            pq.hn(state, 462075890);
            break;
         case 25:
            sb.akk(state, -1022778747);
            break;
         case 26:
            BitField.openInterface(state, 102893463);
            break;
         case 27:
            NameCodec.executeScript(state, -1098023218);
            break;
         case 28:
            ColorTag.pushColorName(state, -1933102623);
            break;
         case 29:
            LoginManager.opPushFrameField(state, -2096175608);
            break;
         case 30:
            Placement2.pushBankCount(state, -1697214258);
            break;
         case 31:
            ScriptOpsA.dispatchSimple(state, (byte) 19);
            break;
         case 32:
            Token.opLoadArray(state, -1997593759);
            break;
         case 33:
            ScriptFunctions.pushTestResult(state, -1484192315);
            break;
         case 34:
            vk.qr(state, 2065538299);
            break;
         case 35:
            SpriteLoader.pushInterfaceOp(state, -1726201470);
            break;
         case 36:
            Tier.pushHasActiveTarget(state, 2123518592);
            break;
         case 37:
            SpriteSize.pushIsLoaded(state, 1739325647);
            break;
         case 38:
            vk.avb(state, 462845897);
            break;
         case 39:
            Node2.runActiveScript(state, (byte) 7);
            break;
         case 40:
            an.ez(state, 1474598256);
            break;
         case 41:
            ScriptUtils.pushPlatformValue(state, (byte) 48);
            break;
         case 42:
            TaskRunner.runWidgetAction(state, -763676591);
            break;
         case 43:
            PooledNode2.pushStringVar(state, (byte) -77);
            break;
         case 44:
            ScriptConstants.pushGameTimer(state, -1908313114);
            break;
         case 45:
            ScriptOps5.pushComponentValue(state, 1273445084);
            break;
         case 46:
            ObjectDefinition.opHasStatus(state, 482567254);
            break;
         case 47:
            CacheBuffer.pushAggValue(state, -503890742);
            break;
         case 48:
            ScriptOps10.opApplyEffect(state, -145925876);
            break;
         case 49:
            NodeIterator.invokeGroupAction(state, 444242683);
            break;
         case 50:
            vv.alg(state, -1124292189);
            break;
         case 51:
            ada.rv(state, -807461455);
            break;
         case 52:
            CacheBridge.pushEnumSize(state, (byte) 115);
            break;
         case 53:
            CacheBuffer.pushDisplayName(state, -689099753);
            break;
         case 54:
            gh.ana(state, 465154743);
            break;
         case 55:
            ScriptOps4.pushPlayerName(state, -59384920);
            break;
         case 56:
            EntryDefinition.storeShortResult(state, (byte) 0);
            break;
         case 57:
            up.ano(state, 1490527396);
            break;
         case 58:
            CacheEntry.runVectorCommand(state, (byte) 75);
            break;
         case 59:
            DataReader.flushIfEnabled(state, 16711935);
            break;
         case 60:
            ModelLoader.pushItemCount(state, -1120175855);
            break;
         case 61:
            gi.ly(state, (byte) 0);
            break;
         case 62:
            MessageQueue.getStateFlag(state, 1939684466);
            break;
         case 63:
            SessionState.dispatchEvent(state, 248939235);
            break;
         case 64:
            gi.wk(state, -610045972);
            break;
         case 65:
            ItemDef.pushGlobalValue(state, (byte) -42);
            break;
         case 66:
            PathFollower.initClientArray(state, (short) 557);
            break;
         case 67:
            sb.aui(state, 1253827559);
            break;
         case 68:
            ScriptConstants.pushLoginAvailability(state, 1509944035);
            break;
         case 69:
            AppearanceDefinition.scriptTestCondition(state, 2125897231);
            break;
         case 70:
            // Cases 70 and 185 share abw.bp. This case passes true, case 185 passes false, and
            // their trailing numbers differ.
            abw.bp(true, state, -2081166117);
            break;
         case 71:
            SceneNode.processEvent(state, (byte) 1);
            break;
         case 72:
            FlagConfigD.pushViewport(state, (byte) 14);
            break;
         case 73:
            PendingRequest.runScriptOp(state, 505756408);
            break;
         case 74:
            SynthTone.pushNpcField(state, -1986262310);
            break;
         case 75:
            ModeState.pushResult(state, (byte) -15);
            break;
         case 76:
            ClientStateManager.applySceneMove(state, -14640450);
            break;
         case 77:
            MapRotation.openInterface(state, -1742839905);
            break;
         case 78:
            nv.ajq(state, -1976635642);
            break;
         case 79:
            tg.ajg(state, 16777215);
            break;
         case 80:
            CacheSlot.dispatchEvent(state, -527216520);
            break;
         case 81:
            SampleRates.opPushSession(state, -2138675072);
            break;
         case 82:
            amy.zs(state, 1341065149);
            break;
         case 83:
            tg.zg(state, 435638548);
            break;
         case 84:
            Timer.pushLocalHeight(state, (byte) 0);
            break;
         case 85:
            GameState2.dispatchQuery(state, (byte) 0);
            break;
         case 86:
            PlayerSyncManager.executeOpCopyBytes(state, -1373960444);
            break;
         case 87:
            tg.sk(state, (byte) 112);
            break;
         case 88:
            ScriptOpHandler.pushEnumSize(state, 1760629039);
            break;
         case 89:
            CacheStore.sendMessage(state, (byte) -19);
            break;
         case 90:
            EffectManager.pushStringPair(state, -676591885);
            break;
         case 91:
            StageLoader.opInvokeRoutine(state, (byte) -27);
            break;
         case 92:
            sb.ij(state, 894464619);
            break;
         case 93:
            ww.aq(state, 65535);
            break;
         case 94:
            ScriptOpcode.pushCurrentVarValue(state, -1717210235);
            break;
         case 95:
            ScriptOps6.pushNpcLevel(state, -1992323790);
            break;
         case 96:
            Clock.decrementStackPointer(state, (byte) -1);
            break;
         case 97:
            MapRequestService.sendMessage(state, (byte) 24);
            break;
         case 98:
            SocketStream.pushFlagValue(state, -989955726);
            break;
         case 99:
            ScriptOps6.pushWidgetField(state, (short) -7408);
            break;
         case 100:
            AudioResampler.pushEncodedString(state, -1082667487);
            break;
         case 101:
            DefinitionDecoder.pushStateValue(state, -117357492);
            break;
         case 102:
            CacheStore.invokeScript(state, -2125625280);
            break;
         case 103:
            ScriptValueType.pushTypedValue(state, -16777216);
            break;
         case 104:
            Packet.sendStringPair(state, 1580704456);
            break;
         case 105:
            SpatialPanner.multiplyStack(state, -1377716392);
            break;
         case 106:
            WidgetType.jumpIfEqual(state, -1756842367);
            break;
         case 107:
            EntityList.runCallback(state, (byte) 9);
            break;
         case 108:
            GlyphBatch.refreshSettings(state, (byte) 103);
            break;
         case 109:
            Rasterizer.applyCameraSpeed(state, -369695400);
            break;
         case 110:
            PacketStreamHandler.pushIntField(state, (byte) -63);
            break;
         case 111:
            SoundStringSlot.pushScriptValue(state, 1112668639);
            break;
         case 112:
            ScriptOpsA.pushFriendStatus(state, 827821896);
            break;
         case 113:
            SceneUtils.stripFilePrefix(state, -2111247823);
            break;
         case 114:
            Animation.pushClientFlag(state, -1272808352);
            break;
         case 115:
            TreeNode.opGetWorldId(state, (byte) 4);
            break;
         case 116:
            CacheStore.applyTransform(state, (byte) -81);
            break;
         case 117:
            IntPairField.pushWorldX(state, (byte) 0);
            break;
         case 118:
            nd.aci(state, -1087553048);
            break;
         case 119:
            SynthTone.resetCache(state, (byte) 52);
            break;
         case 120:
            SoundEmitter.executeIntCall(state, 1248449486);
            break;
         case 121:
            CacheFile.pushGlobalValue(state, -368538792);
            break;
         case 122:
            Placement2.pushIsMember(state, (byte) -65);
            break;
         case 123:
            aw.wc(state, (byte) -54);
            break;
         case 124:
            nr.apa(state, 155156822);
            break;
         case 125:
            PacketType.dispatchPrimary(state, (byte) -46);
            break;
         case 126:
            LoginManager.opTimeMinutes(state, (byte) 55);
            break;
         case 127:
            PlayerSyncManager.executeOpRunScript(state, 1592346929);
            break;
         case 128:
            aw.aml(state, (byte) -102);
            break;
         case 129:
            SoundEmitter.executeArrayLoad(state, (byte) -55);
            break;
         case 130:
            StaticHelpers.executeFrameLoad(state, 1339951229);
            break;
         case 131:
            ComponentDefinition.showStatusMessage(state, 1593970653);
            break;
         case 132:
            ScriptOpHandler.stringIndexOfChar(state, (byte) -88);
            break;
         case 133:
            SoundStringSlot.executeSend(state, -124211301);
            break;
         case 134:
            FlaggedIndexMode.runScriptEvent(state, 637593098);
            break;
         case 135:
            ObjectSpawn.handleLogoutStep(state, -1870496241);
            break;
         case 136:
            ComponentDefinition.runWidgetScript(state, -727435452);
            break;
         case 137:
            AudioStream.pushUtcTime(state, (byte) -67);
            break;
         case 138:
            StringLongField.clearClientStreams(state, -1332429335);
            break;
         case 139:
            TimedCache.opLookupPair(state, 349859023);
            break;
         case 140:
            ModelData.runRegionStringOp(state, (byte) -80);
            break;
         case 141:
            AreaSpawnEvent.pushStaticValue(state, (byte) 1);
            break;
         case 142:
            ModelData.popAndMoveWidget(state, 1579413443);
            break;
         case 143:
            ItemDefinition2.pushOwnerRank(state, 440357600);
            break;
         case 144:
            Component2.pushLocalState(state, -510183557);
            break;
         case 145:
            agj.he(state, -1179883993);
            break;
         case 146:
            qd.nx(state, 1651265375);
            break;
         case 147:
            CacheIndexData.setLimits(state, 1236391412);
            break;
         case 148:
            ScriptOp.popFrame(state, -1379647477);
            break;
         case 149:
            EntityContext.pushSettingValue(state, (byte) 35);
            break;
         case 150:
            ArchiveCache4.pushStatValue(state, (byte) 0);
            break;
         case 151:
            aw.aiu(state, -1893881853);
            break;
         case 152:
            ModelHolder.pushTickCount(state, -695239008);
            break;
         case 153:
            Flag2.pushMinusOnes(state, 156124146);
            break;
         case 154:
            SpriteDecoder.pushHasValue(state, 680159044);
            break;
         case 155:
            TileQuery.processEvent(state, 236058299);
            break;
         case 156:
            // Opcode 156 shares LocalMessageReader.applyTileState with opcode 300. It passes false
            // here and true there, with the same trailing arguments.
            LocalMessageReader.applyTileState(false, state, (byte) 0);
            // Like every case, this one returns to the caller right after its handler, with no
            // further checks on state.
            break;
         case 157:
            up.yl(state, (byte) -48);
            break;
         case 158:
            ScriptOpcodes.invokeStringPair(state, 1426435922);
            break;
         case 159:
            gj.za(state, 969223288);
            break;
         case 160:
            ScriptHelpers2.drawTexture(state, -895308768);
            break;
         case 161:
            tg.afu(state, -1911711629);
            break;
         case 162:
            CacheFile.runRegionQuery(state, 823506232);
            break;
         case 163:
            DefinitionLoader5.testBit(state, -525589957);
            break;
         case 164:
            ObjectCache3.pushLocalSum(state, 1884384581);
            break;
         case 165:
            nv.ub(state, (byte) 13);
            break;
         case 166:
            TileType.pushSlotName(state, 176578407);
            break;
         case 167:
            BitField.processNode(state, (byte) -23);
            break;
         case 168:
            LoadFlags.pushGlobal(state, (short) -32768);
            break;
         case 169:
            TextKey.dispatchMenu(state, 1748476513);
            break;
         case 170:
            ScriptDispatcher.pushBooleanResult(state, -1365427328);
            break;
         case 171:
            OverlayRenderer2.setLimits(state, 2096133468);
            break;
         case 172:
            AnimDecoder.pushIsType2(state, -868353931);
            break;
         case 173:
            DefinitionDecoder.pushStatValue(state, -536355715);
            break;
         case 174:
            hm.apn(state, -2072754819);
            break;
         case 175:
            ClientState.dispatchScript(state, 933606042);
            break;
         case 176:
            TextStyle.pushStringLength(state, 1157553839);
            break;
         case 177:
            ScriptOps.pushWidgetPosition(state, (byte) -50);
            break;
         case 178:
            RefreshCallback.resetClientState(state, -1511703865);
            break;
         case 179:
            Opcodes.pushAmvStats(state, (byte) 54);
            break;
         case 180:
            AbstractScriptHandler.executeOpcode(state, (byte) -43);
            break;
         case 181:
            an.ov(state, -2029665724);
            break;
         case 182:
            aw.afj(state, -1414035763);
            break;
         case 183:
            aai.xj(state, (byte) 30);
            break;
         case 184:
            AnimDecoder.flushRequests(state, (byte) -50);
            break;
         case 185:
            // The false variant of the abw.bp call made by case 70.
            abw.bp(false, state, -2059757623);
            break;
         case 186:
            OverlayPanel.pushBoolCheck(state, (byte) 92);
            break;
         case 187:
            GcLevel.setPlayerFlag(state, -1310890053);
            break;
         case 188:
            UpdateFlag.resolveStackVar(state, (short) -12337);
            break;
         case 189:
            PacketSender2.runScriptOp(state, 49187955);
            break;
         case 190:
            Flag2.resetSharedValue(state, (byte) 1);
            break;
         case 191:
            ActionBase.refreshView(state, -2918616);
            break;
         case 192:
            Placement.pushDisplayOption(state, -845437436);
            break;
         case 193:
            ScriptOps5.dispatchAndSync(state, -2045200159);
            break;
         case 194:
            FrameReadException.readFrameValue(state, (byte) -89);
            break;
         case 195:
            ArchiveCache3.setClientReady(state, -1400059291);
            break;
         case 196:
            MessageDispatcher.pushArrayItemField(state, -261460330);
            break;
         case 197:
            PacketFlags.pushItemValue(state, (byte) 39);
            break;
         case 198:
            cu.ou(state, 808639175);
            break;
         case 199:
            ModelData.pushDisplayValue(state, 1012006159);
            break;
         case 200:
            EntryTable.readBufferInt(state, -2091303576);
            break;
         case 201:
            PacketSender3.pushGameCycle(state, 1958457116);
            break;
         case 202:
            adv.dg(state, 450201558);
            break;
         case 203:
            TextStyle.drawSprite(state, -301702712);
            break;
         case 204:
            Mixer.executeScript(state, (byte) 16);
            break;
         case 205:
            StringEscaper.pushAgg(state, -1176000241);
            break;
         case 206:
            ScriptOpcode.pushCollisionFlags(state, (short) -22991);
            break;
         case 207:
            ScriptHelpers2.pushStatField(state, -1814487340);
            break;
         case 208:
            SpriteLoader.pushRevision(state, -411084360);
            break;
         case 209:
            ade.t(state, -115732040);
            break;
         case 210:
            pq.k(state, (byte) -45);
            break;
         case 211:
            OpcodeType.dispatchScriptEvent(state, 696091190);
            break;
         case 212:
            CodecBase.renderEntry(state, 1631238766);
            break;
         case 213:
            SceneManager.runScriptOp(state, (byte) -89);
            break;
         case 214:
            wa.xk(state, 486976589);
            break;
         case 215:
            Scroller.applyClientState(state, -480316737);
            break;
         case 216:
            TextSlot.toLowerChar(state, (short) 1024);
            break;
         case 217:
            ScriptOps3.runCharClassCheck(state, (byte) -92);
            break;
         case 218:
            no.alw(state, -1778542631);
            break;
         case 219:
            TextHelper.convertNumber(state, (byte) 57);
            break;
         case 220:
            nv.aqk(state, -322969590);
            break;
         case 221:
            MessageTypeEnum.initIntArray(state, -1945015199);
            break;
         case 222:
            IdResolver.pushCount(state, 1941632013);
            break;
         case 223:
            NodeCache.pushEntryId(state, (byte) -120);
            break;
         case 224:
            NodeQueue2.failAlways(state, (byte) 1);
            break;
         case 225:
            Alignment.pushSessionId(state, 2037399292);
            break;
         case 226:
            ResourceCache.setCameraPosition(state, (byte) -18);
            break;
         case 227:
            iv.acr(state, 1486023106);
            break;
         case 228:
            EntryDefinition.executeSlot(state, (byte) 0);
            break;
         case 229:
            ValuePairCondition.pushClientFields(state, -565830271);
            break;
         case 230:
            DefinitionSet.pushEntryWidth(state, -1713249881);
            break;
         case 231:
            ColoredLabel.pushUnsignedShort(state, 1067229942);
            break;
         case 232:
            LoginManager.opPushSdItem(state, -1951832677);
            break;
         case 233:
            PacketSender3.execCompare(state, -1938371217);
            break;
         case 234:
            CacheSlotC.pushWidgetText(state, (byte) -49);
            break;
         case 235:
            ScriptOps8.popClientPosition(state, -35274801);
            break;
         case 236:
            DefinitionLoader3.runScriptOpDispatch(state, -1351611);
            break;
         case 237:
            ScriptOps7.runCallback(state, (byte) -93);
            break;
         case 238:
            ConfigEntry.enterScript(state, (byte) 72);
            break;
         case 239:
            App.handleSetCursor(state, -1405577653);
            break;
         case 240:
            DefinitionLoader.resetClient(state, (byte) 1);
            break;
         case 241:
            ScriptValueType.pushDeviceReady(state, (byte) 116);
            break;
         case 242:
            ValueType.handleValueOp(state, (short) -4096);
            break;
         case 243:
            Shape.pushFrameIndex(state, 1748942410);
            break;
         case 244:
            FloatBuffer.tick(state, 1741507098);
            break;
         case 245:
            SpriteLoader.pushComponentModelId(state, -391826786);
            break;
         case 246:
            FlagConfigF.clearPendingState(state, -1002966156);
            break;
         case 247:
            AlphaFloatSource.pushScaledRatio(state, (byte) -45);
            break;
         case 248:
            ScriptOpsA.syncObjectEntry(state, (byte) 21);
            break;
         case 249:
            PlacedObject.dispatchActionAlt(state, (short) 6717);
            break;
         case 250:
            Mixer.runStackCompare(state, 587159304);
            break;
         case 251:
            ClientResetHandler.countIndices(state, 2139391329);
            break;
         case 252:
            PlayerState.pushItemWeight(state, 1679519274);
            break;
         case 253:
            ps.ari(state, -381834230);
            break;
         case 254:
            StereoPanner.runOpcode(state, (byte) 1);
            break;
         case 255:
            ClassicMethods.scriptLookupStat(state, (byte) 65);
            break;
         case 256:
            AlphaFloatSource.pushCentimetres(state, -1831584286);
            break;
         case 257:
            ScriptOps8.compareStackTop(state, 1634344921);
            break;
         case 258:
            an.zu(state, (byte) 17);
            break;
         case 259:
            ObjectDefinition.opRunHandler(state, 2127699133);
            break;
         case 260:
            LinkUtil.opMin(state, -1715796580);
            break;
         case 261:
            IdObjectPair.lookupAndPush(state, 1993995632);
            break;
         case 262:
            ScriptInstructions.drawTexture(state, -1177462057);
            break;
         case 263:
            ModelHeader.pushExternalFlag(state, -569256731);
            break;
         case 264:
            StaticHelpers.pushCurrentA(state, -2117400237);
            break;
         case 265:
            RgbFloatSource.pushDefinitionFlag(state, (byte) 8);
            break;
         case 266:
            FloatColorSource.execSetFlags(state, -649549620);
            break;
         case 267:
            SceneNode.resetClient(state, (byte) -90);
            break;
         case 268:
            ScriptConstants.pushCharPrintable(state, (short) -22314);
            break;
         case 269:
            ScriptInstructions.pushIntField(state, -1565186064);
            break;
         case 270:
            ep.aoq(state, -1745824589);
            break;
         case 271:
            ScriptOps2.pushHookResult(state, 2124110041);
            break;
         case 272:
            ScriptTables.opGetStringField(state, (byte) -109);
            break;
         case 273:
            ScriptHelpers2.pushLocalInfo(state, 2061250044);
            break;
         case 274:
            LocationUtils.lookupVarbit(state, (byte) -116);
            break;
         case 275:
            TransitionThread.pushFlag(state, -16777216);
            break;
         case 276:
            TokenCounter.runPositionOp(state, -604086873);
            break;
         case 277:
            SpatialPanner.pushArrayLength(state, -1845558583);
            break;
         case 278:
            client.fl(state, (byte) -90);
            break;
         case 279:
            ClientResetHandler.pushSharedPoolValue(state, -2076176481);
            break;
         case 280:
            Mixer.openInterface(state, -634767209);
            break;
         case 281:
            SpriteSize.runLayout(state, 38244440);
            break;
         case 283:
            gj.mn(state, (byte) -68);
            break;
         case 284:
            ComponentFrame.pushSettingValue(state, 1960689782);
            break;
         case 285:
            InfoOverlay.pushAvailability(state, 1435577232);
            break;
         case 286:
            OverlayPanel.pushStaticInt(state, 631589713);
            break;
         case 287:
            TextHelper.stripTags(state, (byte) -42);
            break;
         case 288:
            KeyValuePair.sendTextCommand(state, (byte) 60);
            break;
         case 289:
            ObjectSpawn.resetFrameCounter(state, (byte) -42);
            break;
         case 290:
            ajq.aaz(state, 425820312);
            break;
         case 291:
            ConfigEntry.pushItemDef(state, 458205058);
            break;
         case 292:
            RenderContext2.lookupValue(state, -1004034805);
            break;
         case 293:
            ab.tz(state, 393535011);
            break;
         case 294:
            ScriptOpsExtra.setVolumeFromMillis(state, 206262063);
            break;
         case 295:
            hm.sq(state, -1203580520);
            break;
         case 296:
            ShaderProgram.pushCheckResult(state, -2068312948);
            break;
         case 297:
            qe.bg(state, (byte) 48);
            break;
         case 298:
            ScriptOps5.pushZero(state, -1497265315);
            break;
         case 299:
            Frame2.pushInvokeResult(state, (short) -9999);
            break;
         case 300:
            // Opcode 300 is the true variant of the applyTileState call used by opcode 156.
            LocalMessageReader.applyTileState(true, state, (byte) 0);
            // No other work is done after the handler, so whatever the handler leaves in state is
            // what the caller sees.
            break;
         case 301:
            ScriptOps9.applyIntTransform(state, 895309725);
            break;
         case 302:
            ah.xe(state, (byte) 0);
            break;
         case 303:
            ClientResetHandler.lookupRule(state, -1831851584);
            break;
         case 304:
            mz.aik(state, -655220142);
            break;
         case 305:
            ScriptOp.pushItemCount(state, -1435463903);
            break;
         case 306:
            Component2.pushItemInfo(state, 2135826780);
            break;
         case 307:
            CacheBuffer.pushBoolFlag(state, (byte) 0);
            break;
         case 308:
            RenderNode.popRenderArgs(state, (byte) 2);
            break;
         case 309:
            StringEscaper.pushTitleAttr(state, -438496823);
            break;
         case 310:
            ClientUtil.resetPendingState(state, (byte) 3);
            break;
         case 311:
            UiRoot.pushStateValue(state, (byte) 115);
            break;
         case 312:
            ByteStore.pushOne(state, (byte) 48);
            break;
         case 313:
            CollisionOps.opLoadArrayElement(state, -231755965);
            break;
         case 314:
            gd.f(state, (short) 16596);
            break;
         case 315:
            RgbFloatSource.runFontLoad(state, (byte) 41);
            break;
         case 316:
            amp.aef(state, -2052845418);
            break;
         case 317:
            TimedCache.opArrayCopy(state, -1247101429);
            break;
         case 318:
            TextStyle.runIconOp(state, (byte) 1);
            break;
         case 319:
            CacheSlotE.pushIsLetter(state, -1838794541);
            break;
         case 320:
            gh.ada(state, 1401381351);
            break;
         case 321:
            NativeLoader.setWidgetFlagOp(state, -1753989379);
            break;
         case 322:
            EntryComparator.pushClientFlag(state, 1896968222);
            break;
         case 323:
            SceneRegion2.pushPlayerIndex(state, 1849712705);
            break;
         case 324:
            Status.pushHundred(state, -1112692636);
            break;
         case 325:
            ScriptHandlers.pushClientValue(state, 65280);
            break;
         case 326:
            ep.yy(state, 1552920479);
            break;
         case 327:
            AxisCodec.pushOptionalString(state, 677474330);
            break;
         case 328:
            PathFollower.scriptPickMax(state, (byte) -64);
            break;
         case 329:
            FrameUpdater.pushFlag(state, 1613006709);
            break;
         case 330:
            IntervalTable.runScript(state, 2087111182);
            break;
         case 332:
            MoveSolver.spawnMapObject(state, (byte) 15);
            break;
         case 333:
            TokenCounter.runComponentOpById(state, (byte) 23);
            break;
         case 334:
            Component2.applyGlobalSetting(state, -364536786);
            break;
         case 335:
            TaskRunner.handleScript(state, (short) 21544);
            break;
         case 336:
            OggStreamDemuxer.pushBooleanOperand(state, 492469952);
            break;
         case 337:
            ValuePairCondition.executeCallback(state, 1529596678);
            break;
         case 338:
            SampleRates.opSaveSettings(state, (byte) 93);
            break;
         case 339:
            WalkHelper.pushConvertedValue(state, (byte) 22);
            break;
         case 340:
            SampledGrid.pushCacheHas(state, (byte) -53);
            break;
         case 341:
            ClientUtil.computeFacingAngle(state, 1880428190);
            break;
         case 342:
            ScriptOps10.opGetGlobal(state, (byte) 0);
            break;
         case 343:
            Container2.runCacheProcess(state, 1244339642);
            break;
         case 344:
            CacheSlotC.pushArrayValue(state, -1014979578);
            break;
         case 345:
            MapRequestService.pushCurrentDay(state, (byte) 1);
            break;
         case 346:
            CollisionSolver.queryAvailability(state, (byte) 126);
            break;
         case 347:
            CacheBridge.pushStringLength(state, -1069496368);
            break;
         case 348:
            TaskRunner.pushIntResult(state, (byte) 123);
            break;
         case 349:
            UpdateFlag.clearStack(state, (short) 256);
            break;
         case 350:
            gd.wu(state, 65535);
            break;
         case 351:
            s.aia(state, 1755760430);
            break;
         case 352:
            ObjectSpawn.sendStringCommand(state, -642218082);
            break;
         case 353:
            DataReader.flushQueue(state, 1385303877);
            break;
         case 354:
            PlayerState.invokeDialog(state, -631813289);
            break;
         case 355:
            TokenCounter.runActiveComponentOpWithFlag(state, (byte) 1);
            break;
         case 356:
            LoaderTask.pushSceneParam(state, -605082677);
            break;
         case 357:
            ObjectCache3.pushSpriteExists(state, -297823063);
            break;
         case 358:
            mm.atz(state, 467030630);
            break;
         case 359:
            Placement.pushClientField(state, -1753232882);
            break;
         case 360:
            CacheSlotH.resetCounter(state, (byte) 0);
            break;
         case 361:
            no.aev(state, (byte) -124);
            break;
         case 362:
            UrlResource.executeChildScript(state, -519838112);
            break;
         case 363:
            ConnectionPool.executeOp(state, 673237145);
            break;
         case 364:
            ScriptConstants.dispatchWidgetClick(state, -1080777522);
            break;
         case 365:
            qd.fj(state, -181724937);
            break;
         case 366:
            UrlLoader.handleSetSlot(state, 2040761878);
            break;
         case 367:
            abw.ah(state, (byte) 21);
            break;
         case 368:
            ConfigEntry.pushZero(state, (byte) 61);
            break;
         case 369:
            Component2.runHandler(state, -877450686);
            break;
         case 370:
            TerrainRenderer3.applyFlag(state, -928607552);
            break;
         case 371:
            TerrainRenderer3.dispatchInputA(state, 990978263);
            break;
         case 372:
            SystemInfo.pushByteSwap(state, (byte) 8);
            break;
         case 373:
            amp.afe(state, 140895428);
            break;
         case 374:
            PlayerState.pushRandomFlag(state, (byte) 51);
            break;
         case 375:
            CachedArchive.runScript(state, -500937787);
            break;
         case 376:
            StackCounter.executeStackOp(state, (byte) 1);
            break;
         case 377:
            Cleanup.execSendMessageAlt(state, 545021505);
            break;
         case 378:
            client.ajh(state, (byte) 76);
            break;
         case 379:
            RenderBenchmark.execGetWorldScaling(state, (byte) 1);
            break;
         case 380:
            ResourceArchive.pushSetting(state, 1623266172);
            break;
         case 381:
            NativeLoader.dispatchScriptOp(state, (byte) 1);
            break;
         case 382:
            ScriptOps3.runScriptGroup(state, (byte) 34);
            break;
         case 383:
            IntArrayCondition.pushTileOwner(state, 1822875942);
            break;
         case 384:
            RegionUpdater.xp(state, 1591745834);
            break;
         case 385:
            MapRotation.showMenu(state, (byte) 0);
            break;
         case 386:
            ResourceArchive.pushFlagState(state, 65280);
            break;
         case 387:
            InterfaceNode.runComponentScript(state, 951469132);
            break;
         case 388:
            ArchiveCache3.getParamString(state, (byte) -86);
            break;
         case 389:
            ComponentLoader.runStringCompare(state, (byte) 3);
            break;
         case 390:
            TriStateSlot.invokeComponentOp(state, -1639036824);
            break;
         case 391:
            Placement.dispatchStackOp(state, 1311220231);
            break;
         case 392:
            RgbFloatSource.pushClientFlag(state, 212460289);
            break;
         case 393:
            pj.sw(state, -1510930827);
            break;
         case 394:
            EntryTable.dispatchBuffer(state, (byte) 50);
            break;
         case 395:
            CacheStore.pushResult(state, 556123136);
            break;
         case 396:
            MoveSolver.pushStackValue(state, 509504564);
            break;
         case 397:
            ImageCache.pushFrameSize(state, (byte) 1);
            break;
         case 398:
            ScriptOps2.closeInterface(state, -1415059913);
            break;
         case 399:
            Engine.concatStrings(state, (byte) 47);
            break;
         case 400:
            Timer.pushTrue(state, -1735079119);
            break;
         case 401:
            FrameContext.resolveText(state, -762335939);
            break;
         case 402:
            CacheStore.pushStringParam(state, -2079678181);
            break;
         case 403:
            pj.vy(state, (short) 29746);
            break;
         case 404:
            TileQuery.sendIdlePing(state, 2141067738);
            break;
         case 405:
            Actor2.pushLookup(state, 2004568188);
            break;
         case 406:
            TileType.openInterface(state, -1207482964);
            break;
         case 407:
            StackOps.copyStackSlot(state, -424673241);
            break;
         case 408:
            w.acm(state, (short) 10750);
            break;
         case 409:
            GameConstants2.opRandomPower(state, -1190359099);
            break;
         case 410:
            Token2.pushSettingValue(state, 393421320);
            break;
         case 411:
            ViewportStateRestorer.dispatchNext(state, (short) 1586);
            break;
         case 412:
            ClientUtils.processPacket(state, -129418455);
            break;
         case 413:
            ClientStateManager.pushLookupResult(state, 1724212091);
            break;
         case 414:
            EventQueueListener.opShowDialog(state, 444500228);
            break;
         case 415:
            TextureProvider.pushFieldValue(state, (byte) 91);
            break;
         case 416:
            ScriptOps5.pushClientFlag(state, 210474883);
            break;
         case 417:
            gi.hw(state, -2104672470);
            break;
         case 418:
            ScriptOps10.opRunScript(state, 1776087239);
            break;
         case 419:
            Variant.pushClientFlag(state, -1137221293);
            break;
         case 420:
            SoundDefinition.runScriptOpcode(state, 1112690665);
            break;
         case 421:
            ObjectDefinition.opRunSecond(state, 1673109596);
            break;
         case 422:
            CollisionSolver.renderTile(state, (byte) 126);
            break;
         case 423:
            ComponentDefinition.runWidgetScriptAlt(state, -1546365383);
            break;
         case 424:
            ti.nu(state, (byte) 1);
            break;
         case 425:
            ho.ajb(state, -734913334);
            break;
         case 426:
            AudioState.opCallAction(state, 1316719413);
            break;
         case 427:
            mz.abi(state, -1983972617);
            break;
         case 428:
            LinkedNode.setClientReady(state, (byte) -59);
            break;
         case 429:
            FrameUpdater.pushAnd(state, 732983717);
            break;
         case 430:
            TimedCache.opInvokeHandler(state, 1805139663);
            break;
         case 431:
            VolumeLevels.pushPercentProduct(state, -1646196200);
            break;
         case 432:
            AudioStream.pushClientField(state, 1128880382);
            break;
         case 433:
            ToggleSlot.pushDistanceToTarget(state, -1195925867);
            break;
         case 434:
            Strings.executeStackScript(state, -1359210555);
            break;
         case 435:
            up.aom(state, (byte) -34);
            break;
         case 436:
            GcLevel.pushFrameValue(state, 2083253562);
            break;
         case 437:
            add.ts(state, 226465916);
            break;
         case 438:
            StoreHolder.runScriptFrame(state, -39304109);
            break;
         case 439:
            SubtitleDecoder.executeCommand(state, (byte) -55);
            break;
         case 440:
            CacheSlotG.discardValue(state, -461496741);
            break;
         case 441:
            mz.agv(state, 341876876);
            break;
         case 442:
            RingBufferStream.opPow(state, 1044251833);
            break;
         case 443:
            SceneOps2.pushStaticValue(state, -1423099738);
            break;
         case 444:
            Token2.dispatchStackEntry(state, (byte) 35);
            break;
         case 445:
            pq.akw(state, -1815966076);
            break;
         case 446:
            ae.ld(state, -512427599);
            break;
         case 447:
            WidgetConstants.opSetStringPair(state, (byte) -21);
            break;
         case 448:
            TreeNode.opGetWidgetFlag(state, 1632982465);
            break;
         case 449:
            ClientUpdater.opSwitchStack(state, (byte) 12);
            break;
         case 450:
            pk.nn(state, (byte) 43);
            break;
         case 451:
            NodeIterator.pushClientPositions(state, -1608364683);
            break;
         case 452:
            TextureOp.executeInstruction(state, -241575139);
            break;
         case 453:
            Actor2.popAndMove(state, -887435724);
            break;
         case 454:
            FlagConfigD.pushHasChild(state, 721042258);
            break;
         case 455:
            PingWorker.invokeSendPacket(state, 427576945);
            break;
         case 456:
            TextKey.formatNumber(state, -178149845);
            break;
         case 457:
            TileScene.execSubtract(state, (byte) -100);
            break;
         case 458:
            TextRenderer.pushChatOp(state, 1661462710);
            break;
         case 459:
            add.hg(state, -1469362107);
            break;
         case 460:
            ScriptOp.callScript(state, (byte) 56);
            break;
         case 461:
            ConnectionStage.executeScriptOp(state, -2010153509);
            break;
         case 462:
            AnimDecoder.drawSprite(state, -937217573);
            break;
         case 463:
            Token2.setRegionFromPacked(state, -508171283);
            break;
         case 464:
            ScriptOps8.pushFieldOf(state, (byte) -48);
            break;
         case 465:
            ScriptOpsExtra.createRequest(state, -1549799687);
            break;
         case 466:
            ModelHelper.opDispatch(state, -455341532);
            break;
         case 467:
            ErrorReport.setMusicMode(state, (short) 18016);
            break;
         case 468:
            PlayerSyncManager.executeOpNoop(state, 1855660307);
            break;
         case 469:
            DataReader.getObjectValue(state, (byte) -25);
            break;
         case 470:
            TextUtils.applyStringOp(state, 2013365191);
            break;
         case 471:
            ItemIterator.pushPackageName(state, (byte) 85);
            break;
         case 472:
            uo.asy(state, 2033784490);
            break;
         case 473:
            SampleRates.opRunScript(state, 1215275631);
            break;
         case 474:
            DefinitionDecoder2.pushLookup(state, 2007229495);
            break;
         case 475:
            VoiceComparator.pushCalendarDate(state, (byte) 1);
            break;
         case 476:
            WidgetKind.jumpIfGreater(state, (short) -7011);
            break;
         case 477:
            no.of(state, (byte) 99);
            break;
         case 478:
            // Handlers are chosen only by the opcode value. Nothing in this method inspects state
            // before the call.
            EntityList.opIsVisible(state, (byte) 41);
            break;
         case 479:
            gf.avm(state, (byte) 0);
            break;
         case 480:
            IndexedValueTable.flushTarget(state, 2129378512);
            break;
         case 481:
            RegionUpdater.uq(state, -1290224660);
            break;
         case 482:
            gc.rl(state, 287712927);
            break;
         case 483:
            KeyValuePair.pushWorldName(state, -1645967465);
            break;
         case 484:
            vz.ww(state, 1995790541);
            break;
         case 485:
            SortHelper.computeAngleValue(state, (byte) 29);
            break;
         case 486:
            SoundDefinition.pushSharedValue(state, (short) 128);
            break;
         case 487:
            SynthTone.pushMemberCheck(state, 2050868887);
            break;
         case 488:
            GcLevel.handleGcOp(state, 583345278);
            break;
         case 489:
            vr.avz(state, 797800148);
            break;
         case 490:
            CacheEntry.pushClientCount(state, 598327310);
            break;
         case 491:
            MoveSolver.pushClientPosition(state, (byte) 0);
            break;
         case 492:
            SoundState.pushRank(state, -1401819716);
            break;
         case 493:
            SceneOps.jumpIfLessOrEqual(state, (short) 16396);
            break;
         case 494:
            ModelHolder.pushCoords(state, -1830783508);
            break;
         case 495:
            WidgetKind.pushClientLoaded(state, -268568497);
            break;
         case 496:
            FrameUpdater.pushAmbientMode(state, 1290644730);
            break;
         case 497:
            ClientUtils.drawComponent(state, (byte) -74);
            break;
         case 498:
            SoundKind.invokeTnBridge(state, (short) 15561);
            break;
         case 499:
            ResourceCache3.pushWidgetData(state, (byte) 125);
            break;
         case 500:
            Flag2.pushPlayerInfo(state, (byte) -74);
            break;
         case 501:
            Packet.pushParamValue(state, -365164147);
            break;
         case 502:
            Placement2.pushHasPriority(state, (byte) -88);
            break;
         case 503:
            rl.po(state, (short) 21165);
            break;
         case 504:
            oz.avu(state, 963171563);
            break;
         case 505:
            GameReset.pushTimerValue(state, 124519207);
            break;
         case 506:
            InterfaceCache.discardArguments(state, -45232451);
            break;
         case 507:
            ScriptedEntity.pushEventFlag(state, 508904846);
            break;
         case 508:
            LookupTables.pushPlayerCount(state, 1990316202);
            break;
         case 509:
            TerrainRenderer3.dispatchInputB(state, -1750027977);
            break;
         case 510:
            GameState2.popIndexedValue(state, 2146637248);
            break;
         case 511:
            DefinitionLoader2.executeScriptOp(state, -2025743261);
            break;
         case 512:
            zo.qm(state, (byte) -19);
            break;
         case 513:
            Shape.pushBooleanFlag(state, -2041043760);
            break;
         case 514:
            SynthTone.callScriptMethod(state, 1667263630);
            break;
         case 515:
            TextKey.lookupVar(state, (byte) -19);
            break;
         case 516:
            ScriptOps8.pushSystemValue(state, 245636047);
            break;
         case 517:
            ThreadUtil.runOperation(state, 65280);
            break;
         case 518:
            PlayerSyncManager.executeOpPushZero(state, (byte) -25);
            break;
         case 519:
            CacheFile.pushFieldValue(state, (byte) -46);
            break;
         case 520:
            DefinitionLoader.sendMessage(state, -1758170862);
            break;
         case 521:
            ScriptValueType.pushSystemTime(state, (byte) 4);
            break;
         case 522:
            ScriptTables.opCheckVisible(state, 1659373963);
            break;
         case 523:
            no.anr(state, -1734510353);
            break;
         case 524:
            pq.asr(state, -1241723845);
            break;
         case 525:
            SceneRegion2.pushOptionEnabled(state, 1967558891);
            break;
         case 526:
            ObjectDefinition.opDispatchTwo(state, -221725758);
            break;
         case 527:
            GraphicsHelper.loadRecordField(state, -1891842602);
            break;
         case 528:
            LevelIndexMode.pushBoolResult(state, -1584962652);
            break;
         case 529:
            gg.adu(state, 2143586324);
            break;
         case 530:
            ZoneCache.execPushActiveEntryId(state, 1682313603);
            break;
         case 531:
            ValueCode.invokeWithArgs(state, (short) 10956);
            break;
         case 532:
            FrameLinker.executeEvent(state, (byte) 17);
            break;
         case 533:
            EntityList.pushSuValue(state, -467437623);
            break;
         case 534:
            w.aan(state, -1072214644);
            break;
         case 535:
            StageLoader.opCloseInterface(state, (short) -29675);
            break;
         case 536:
            PacketStreamHandler.exitIfRequested(state, (byte) 1);
            break;
         case 537:
            Constants.pushCount(state, (byte) -124);
            break;
         case 538:
            th.zq(state, 1730998849);
            break;
         case 539:
            PathFollower.scriptCheckAccess(state, (byte) -15);
            break;
         case 540:
            ValueDescriptor.pushBitwiseNot(state, 1975646264);
            break;
         case 541:
            nd.s(state, -1594665499);
            break;
         case 542:
            ThreadUtil.pushField(state, (byte) 10);
            break;
         case 543:
            UrlLoader.pushPlaceholder(state, -1674567740);
            break;
         case 544:
            Constants.pushRandom(state, (byte) 7);
            break;
         case 545:
            nx.ava(state, -1034273921);
            break;
         case 546:
            AudioState.opDispatch(state, -445355964);
            break;
         case 547:
            s.hz(state, (byte) 22);
            break;
         case 548:
            TextRenderer.execResetOp(state, (byte) -69);
            break;
         case 549:
            ScriptOps8.runComponentAction(state, 1004742633);
            break;
         case 550:
            EntryCategory.runScriptOp(state, 1253991959);
            break;
         case 551:
            EntityUpdates.setMapOffset(state, 1312361108);
            break;
         case 552:
            sb.at(state, -2014432059);
            break;
         case 553:
            ScriptInstructions.pushSharedModelHidden(state, 1958717226);
            break;
         case 554:
            Alignment.runLayoutOp(state, -1705191012);
            break;
         case 555:
            EventQueueListener.opOpenLink(state, -889190406);
            break;
         case 556:
            TurretEntity.executeOp(state, (byte) -13);
            break;
         case 557:
            ObjectCache3.pushPlayerInfo(state, -1942578799);
            break;
         case 558:
            InputHandler2.handleScriptOp(state, -391889256);
            break;
         case 559:
            CacheSlotH.castStackValue(state, (short) -12024);
            break;
         case 560:
            ScriptOpsA.branchIfNotEqual(state, (byte) 12);
            break;
         case 561:
            ClientState.applyFilledOp(state, -944707799);
            break;
         case 562:
            ho.fc(state, (byte) 82);
            break;
         case 563:
            LookupTables.applyBinaryOp(state, -975342777);
            break;
         case 564:
            wv.aps(state, 1793137723);
            break;
         case 565:
            ep.amo(state, -1598420921);
            break;
         case 566:
            PacketSender2.runBranchCall(state, 1928115660);
            break;
         case 567:
            ScriptOps.applyRegion(state, -1017320050);
            break;
         case 568:
            Bounds2.pushBoundsOp(state, 1914847654);
            break;
         case 569:
            VolumeLevels.discardStackTop(state, 1764229014);
            break;
         case 570:
            ModelLoader.fireTrigger(state, 548254139);
            break;
         case 571:
            CollisionOps.opGetLoginStatus(state, 704282844);
            break;
         case 572:
            Listener.opGetSize(state, 1533131667);
            break;
         case 573:
            acw.atp(state, 996933064);
            break;
         case 574:
            ByteStore.pushCurrentTime(state, 1149489953);
            break;
         case 575:
            ItemIterator.pushOpcode(state, 2043320593);
            break;
         case 576:
            LoadTask.pushBooleanResult(state, -1529332882);
            break;
         case 577:
            PairTable.lookupAndPush(state, 1808333294);
            break;
         case 578:
            ComponentDefinition.executeWidgetOp(state, -1366522023);
            break;
         case 579:
            ChannelStateTwo.applyAnimation(state, -1765190793);
            break;
         case 580:
            LocalMessageReader.executeFrameCall(state, 1400893102);
            break;
         case 581:
            IntArrayCondition.pushCompareOp(state, 1434993055);
            break;
         case 582:
            ScriptUtil2.opPushConstant(state, (byte) 9);
            break;
         case 583:
            RegionSelector.setClientRegion(state, (byte) 57);
            break;
         case 584:
            ItemDefinition2.dispatchByCode(state, -1528007042);
            break;
         case 585:
            xg.acu(state, -992203224);
            break;
         case 586:
            CacheDefinition.resetState(state, 1628154986);
            break;
         case 587:
            vr.xm(state, 156841511);
            break;
         case 588:
            CacheSlotG.checkNameMatch(state, -1612130458);
            break;
         case 589:
            PingWorker.pushObjectRef(state, -2134129406);
            break;
         case 590:
            wz.gu(state, -1015316284);
            break;
         case 591:
            OpcodeTable.pushPlayerName(state, 2015810109);
            break;
         case 592:
            LoginManager.opPushPlayerField(state, 286490503);
            break;
         case 593:
            Cell.hasAccess(state, 131072);
            break;
         case 594:
            TextBuffer.pushTextCommand(state, (byte) 0);
            break;
         case 595:
            NodeFactory.hasNamedEntry(state, -1850277043);
            break;
         case 596:
            TileOverlayTable.runConvertOp(state, (byte) -120);
            break;
         case 597:
            un.jb(state, -1767778248);
            break;
         case 598:
            IntByteField.runOp(state, -272396864);
            break;
         case 599:
            ItemDefinition.pushConstants(state, -374362188);
            break;
         case 600:
            SpriteDecoder.scriptCallB(state, (byte) 0);
            break;
         case 601:
            DisplayMode2.syncCurrentTab(state, -1599686371);
            break;
         case 602:
            DefinitionLoader5.pushSettingValue(state, -1020066883);
            break;
         case 603:
            ActionController.runScriptBlock(state, (short) -13377);
            break;
         case 604:
            uo.ru(state, -1747962290);
            break;
         case 605:
            Frame2.pushIntArrayValue(state, 976251293);
            break;
         case 606:
            ModelLoader2.pushField(state, (byte) 59);
            break;
         case 607:
            StaticHelpers.executeFrameScript(state, 2085541014);
            break;
         case 608:
            no.rb(state, 2111713557);
            break;
         case 609:
            add.alo(state, -1191235361);
            break;
         case 610:
            Listener.opInvoke(state, -1818060649);
            break;
         case 611:
            ResourceArchive.storeSessionState(state, 1921490073);
            break;
         case 612:
            ItemDefinition2.pushLoginValue(state, -531139005);
            break;
         case 613:
            RenderMode.showInterfaceOp(state, (short) -7914);
            break;
         case 614:
            ResourceCache3.pushWidgetArea(state, (byte) 0);
            break;
         case 615:
            gh.il(state, (short) 255);
            break;
         case 616:
            ThreadUtil.pushClientCm(state, -632191003);
            break;
         case 617:
            Bounds3.pushMinusOne(state, 1124478843);
            break;
         case 618:
            StaticHelpers.logStackInt(state, (byte) 6);
            break;
         case 619:
            ChunkedArchiveReader.pushVarbitValue(state, 2069804238);
            break;
         case 620:
            ZoneCache.execGetInterfaceScaling(state, (byte) 8);
            break;
         case 621:
            IdResolver.pushPosition(state, 1353477574);
            break;
         case 622:
            SceneOps.pushSlotValue(state, 1452863180);
            break;
         case 623:
            SystemInfo.callOp(state, -2052167710);
            break;
         case 624:
            uo.jx(state, (byte) 2);
            break;
         case 625:
            LocalMessageReader.enableClientFlag(state, (byte) 0);
            break;
         case 626:
            WidgetConstants.opGetPlayerName(state, 2102457584);
            break;
         case 627:
            IntHashTable.pushItemCost(state, -1922642312);
            break;
         case 628:
            Frame2.pushBooleanFlag(state, -1850044109);
            break;
         case 629:
            SceneEntity2.dispatchEvent(state, (byte) 62);
            break;
         case 630:
            VoiceComparator.applyStackedSelection(state, -1902175009);
            break;
         case 631:
            ResourceCache2.applyRegionData(state, 726350503);
            break;
         case 632:
            InputHandler2.pushArrayLength(state, 730522092);
            break;
         case 633:
            si.aob(state, -357021226);
            break;
         case 634:
            ErrorReport.pushWorld(state, -1850123663);
            break;
         case 635:
            acw.aqy(state, 1699492191);
            break;
         case 636:
            ModelHolder.pushObjectValue(state, 339604887);
            break;
         case 637:
            Mode2.runSendMessage(state, -1610962042);
            break;
         case 638:
            CacheStore.resetPanel(state, -358322717);
            break;
         case 639:
            InterfaceNode.pushComponentValue(state, -214291298);
            break;
         case 640:
            CacheSlotE.dispatchByKey(state, -478385836);
            break;
         case 641:
            ShaderProgram.clearSlot(state, -624730827);
            break;
         case 642:
            tg.anm(state, -932152943);
            break;
         case 643:
            TreeNode.opGetClientInfo(state, 1146099602);
            break;
         case 644:
            ObjectDefinition.opSkipIfTrue(state, (byte) -66);
            break;
         case 645:
            agh.gs(state, 1167475151);
            break;
         case 646:
            InterfaceSlot.sendPacket(state, -1550286762);
            break;
         case 647:
            Cell.getDisplayName(state, -745548366);
            break;
         case 648:
            ScriptOps8.invokeStackCall(state, (byte) -26);
            break;
         case 649:
            SlotSyncTracker.applyStackOp(state, -1448737667);
            break;
         case 650:
            EffectManager.pushFieldValue(state, -597128575);
            break;
         case 651:
            s.bw(state, (byte) 7);
            break;
         case 652:
            EntityList.executeStub(state, -1167539673);
            break;
         case 653:
            ScriptOps8.dispatchWidget(state, 752779961);
            break;
         case 654:
            ModelHolder.handleObjectOp(state, (byte) 76);
            break;
         case 655:
            LoginManager.opPushEngineField(state, -1155833041);
            break;
         case 656:
            ScriptOpcode.resetClientState(state, 2017586089);
            break;
         case 657:
            ScriptRunner.runInstruction(state, -1714510128);
            break;
         case 658:
            ps.ais(state, -1669513857);
            break;
         case 659:
            SynthTone.renderActor(state, -899333666);
            break;
         case 660:
            TileScene.execInvoke(state, 2069905650);
            break;
         case 661:
            LinkUtil.clearClientFlags(state, 370283909);
            break;
         case 662:
            BufferedRandomAccess.runCommand(state, -1437724201);
            break;
         case 663:
            PlayerState.pushBooleanState(state, -1293892545);
            break;
         case 664:
            MapRequestService.setViewportSize(state, -92024549);
            break;
         case 665:
            CacheFlushTask.pushSavedFrame(state, -1160736728);
            break;
         case 666:
            GameMode.pushIsSet(state, (byte) 87);
            break;
         case 667:
            CameraMode.setCameraFov(state, 1830961211);
            break;
         case 668:
            BufferedRandomAccess.handleCommand(state, -1109891055);
            break;
         case 669:
            Cleanup.execSendMessage(state, (byte) 1);
            break;
         case 670:
            ResourceLoader2.opEnterScene(state, 835621579);
            break;
         case 671:
            ResourceArchive.sendChatMessage(state, 170333550);
            break;
         case 672:
            LoadFlags.popFrame(state, (byte) 31);
            break;
         case 673:
            DefinitionTable.opSubstring(state, (byte) -71);
            break;
         case 674:
            OggStreamDemuxer.processScriptEvent(state, 955522412);
            break;
         case 675:
            ColoredLabel.runScript(state, (byte) 1);
            break;
         case 676:
            FlagConfigC.sendWidgetText(state, (byte) 1);
            break;
         case 677:
            ResourceCache2.pushLookupResults(state, (byte) -83);
            break;
         case 678:
            ByteStore.openWidget(state, -383888251);
            // Any RuntimeException a handler throws is caught by the surrounding try and rethrown
            // wrapped.
            break;
         case 679:
            up.pt(state, (byte) 72);
            break;
         case 680:
            DefinitionLoader3.runScriptOpThree(state, -389329553);
            break;
         case 681:
            StaticHelpers.pushFrameWidth(state, (short) 18352);
            break;
         case 682:
            sf.asz(state, 2147095981);
            break;
         case 683:
            TaskRunner.compareJump(state, -2024315513);
            break;
         case 684:
            RingBufferStream.opBitClear(state, 1236711508);
            break;
         case 685:
            amy.mz(state, (byte) -32);
            break;
         case 686:
            ModelLoader.pushIsConnected(state, 1873278085);
            break;
         case 687:
            nu.ajk(state, (byte) 65);
            break;
         case 688:
            er.tk(state, (short) 286);
            break;
         case 689:
            TileOverlayData.opGetDefinitionValue(state, -1217552228);
            break;
         case 690:
            ActionController.popStackSlot(state, (byte) 28);
            break;
         case 691:
            ScriptHandlers.createEffect(state, 1151833749);
            break;
         case 692:
            hm.ib(state, -1912553723);
            break;
         case 693:
            TileScene.execFindIndex(state, (byte) -99);
            break;
         case 694:
            TileOverlayTable.runSpecialOp(state, -1166925167);
            break;
         case 695:
            Bounds3.pushBooleanFlag(state, (byte) 117);
            break;
         case 696:
            SocketStream.invokeHandler(state, -2102144449);
            break;
         case 697:
            qe.tu(state, -1903254708);
            break;
         case 698:
            ModelLoader2.releaseStackValue(state, (byte) -110);
            break;
         case 699:
            AnimDecoder.adjustOffsets(state, 1186379381);
            break;
         case 700:
            FloatColorSource.execGetAnimValue(state, -943251793);
            break;
         case 701:
            SceneObject3.executeStackOp(state, -1984372992);
            break;
         case 702:
            sa.auf(state, (byte) -109);
            break;
         case 703:
            ScriptOpsA.runSubscript(state, (byte) 62);
            break;
         case 704:
            ArchiveCache.checkItemPresent(state, (byte) 33);
            break;
         case 705:
            SessionManager.transferValues(state, 1277222919);
            break;
         case 706:
            ClientState.applyWidgetHook(state, 1954342462);
            break;
         case 707:
            EntryCategory.pushAccountValue(state, -1911075388);
            break;
         case 708:
            ArchiveCache2.invokeDraw(state, (byte) -19);
            break;
         case 709:
            ClientState.applyTextCommand(state, 1066083667);
            break;
         case 710:
            TextRenderer.pushFieldOp(state, 951444404);
            break;
         case 711:
            SpriteSize.resetClient(state, -825117113);
            break;
         case 712:
            amy.vo(state, (byte) 14);
            break;
         case 713:
            CacheEntry.runTextCommand(state, 1274597345);
            break;
         case 714:
            Engine.pushItemId(state, (byte) -14);
            break;
         case 715:
            LinkUtil.dispatchScript(state, 2039670379);
            break;
         case 716:
            ModelHelper.opLoadField(state, (byte) 2);
            break;
         case 717:
            ResourceArchive.lookupArrayValue(state, (byte) 82);
            break;
         case 718:
            sg.acc(state, 279918003);
            break;
         case 719:
            ModelHolder.arrayLoad(state, 929423471);
            break;
         case 720:
            SceneTask.executeVarpOp(state, 559203310);
            break;
         case 721:
            RenderBenchmark.execProcessWidget(state, (byte) -112);
            break;
         case 722:
            ComponentLoader.opGetFrameId(state, 1519823098);
            break;
         case 723:
            ObjectDefinition2.executeResetState(state, 679755923);
            break;
         case 724:
            yy.q(state, 2122595359);
            break;
         case 725:
            ItemDef.runScriptNm(state, -1898635242);
            break;
         case 726:
            th.qj(state, 1931632931);
            break;
         case 727:
            th.amf(state, 65280);
            break;
         case 728:
            ToneShaper.adjustCounter(state, (short) -2886);
            break;
         case 729:
            ep.abo(state, -501554724);
            break;
         case 730:
            AppletLoader.pushComponentValue(state, -641703091);
            break;
         case 731:
            DisplayMode.pushComponentName(state, 1129374821);
            break;
         case 732:
            LogoutTask.fail(state, -701325504);
            break;
         case 733:
            TextStyle.pushRenderRate(state, (byte) -30);
            break;
         case 734:
            BufferedRandomAccess.compareString(state, -410354454);
            break;
         case 735:
            AppearanceDefinition.scriptGetState(state, -2078106490);
            break;
         case 736:
            PacketBase.pushSpriteTable(state, (byte) 1);
            break;
         case 737:
            CacheStore.dispatchEvent(state, -812405439);
            break;
         case 738:
            ScriptOps9.callStringScript(state, -2136329091);
            break;
         case 739:
            VarTable.processFrame(state, (byte) -88);
            break;
         case 740:
            MapRotation.pollStatus(state, (short) 28547);
            break;
         case 741:
            ab.fw(state, (byte) -74);
            break;
         case 742:
            pq.sx(state, -765084911);
            break;
         case 743:
            ThreadUtil.runCall(state, (byte) 83);
            break;
         case 744:
            ScriptOpcodes.advanceCounter(state, 2058465519);
            break;
         case 745:
            StaticHelpers.failAlways(state, (byte) 5);
            break;
         case 746:
            er.aey(state, 572706483);
            break;
         case 747:
            ClientState.execScriptJ(state, -769338229);
            break;
         case 748:
            DefinitionDecoder2.pushArrayLength(state, -890415099);
            break;
         case 749:
            ModelHeader.appendIntToString(state, (byte) -61);
            break;
         case 750:
            SessionState.playSound(state, -1935918525);
            break;
         case 751:
            ObjectDefinitionLoader.handleMenuAction(state, -1967874431);
            break;
         case 752:
            PlayerEntity.handleGetValue(state, (short) 21141);
            break;
         case 753:
            gj.pz(state, -20184273);
            break;
         case 754:
            ScriptOps5.invokeEvent(state, (byte) 4);
            break;
         case 755:
            SampleRates.opGetFlag(state, (byte) 118);
            break;
         case 756:
            DisplayMode.evalCompareOp(state, 1587389483);
            break;
         case 757:
            yd.pk(state, 1108257637);
            break;
         case 758:
            Mixer.isPrintableChar(state, (byte) 113);
            break;
         case 759:
            CacheEntryTask.pushTheoraSupported(state, (byte) 1);
            break;
         case 760:
            CacheFile.executeOp(state, 860103480);
            break;
         case 761:
            PlayerEntity.handleGetCount(state, -2019659591);
            break;
         case 762:
            EntityUpdates.pushGlobalVar(state, 1657669402);
            break;
         case 763:
            ModelData.pushPairCount(state, (byte) 3);
            break;
         case 764:
            TextRenderer.execIntOp(state, 1519762359);
            break;
         case 765:
            vv.aav(state, (byte) -46);
            break;
         case 766:
            CacheKey.pushConfigString(state, 1972346687);
            break;
         case 767:
            vj.avv(state, (byte) 78);
            break;
         case 768:
            ColorBatch.parseCommand(state, -1656071531);
            break;
         case 769:
            um.afc(state, 65536);
            break;
         case 770:
            OpcodeTable.invokeStringBoolCommand(state, -1613885412);
            break;
         case 771:
            EntityUpdates.decrementStackPointer(state, (short) -10328);
            break;
         case 772:
            ValuePairCondition.pushArrayLength(state, -977353046);
            break;
         case 773:
            ArchiveCache3.executeOp(state, 1562829553);
            break;
         case 774:
            ScriptOpHandler.setHighDetail(state, 404621876);
            break;
         case 775:
            KeyRef.pushRunFlag(state, 1535198782);
            break;
         case 776:
            PacketSender.pushIndexedValue(state, 1249364566);
            break;
         case 777:
            LinkedNode.runScriptFrame(state, (byte) 7);
            break;
         case 778:
            wy.hf(state, (byte) 11);
            break;
         case 779:
            ObjectCache2.invokeVertexOp(state, -742419521);
            break;
         case 780:
            vu.ol(state, 1416011515);
            break;
         case 781:
            DefinitionLoader5.pushNpcFlag(state, -1680235508);
            break;
         case 782:
            ItemIterator.pushCameraZoom(state, -1614457815);
            break;
         case 783:
            PackedBlob.checkPlayerFlagOp(state, -1277168403);
            break;
         case 784:
            AlphaFloatSource.setBackgroundHue(state, (byte) 3);
            break;
         case 785:
            CacheSlotF.playMusicTrack(state, 1661177108);
            break;
         case 786:
            sc.adp(state, 1856257422);
            break;
         case 787:
            Scroller.resetInputState(state, -1785504525);
            break;
         case 788:
            vx.ax(state, -1470459874);
            break;
         case 789:
            ObjectHolder.dispatchRegion(state, 1142212789);
            break;
         case 790:
            ModelDrawHelper.drawModel(state, 2128219878);
            break;
         case 791:
            ScriptFunctions.pushCapability(state, 1603929197);
            break;
         case 792:
            DataReader.stripPrefixAndMap(state, (byte) -115);
            break;
         case 793:
            StackOps.ensureReady(state, -445099570);
            break;
         case 794:
            SpriteLoader.pushOne(state, (byte) 97);
            break;
         case 795:
            ada.aih(state, (byte) 94);
            break;
         case 796:
            RequestQueue.pushLoggedIn(state, (byte) -54);
            break;
         case 797:
            ClientSession.sendMessage(state, -1360943319);
            break;
         case 798:
            SectorHeader.runOp(state, -1999121743);
            break;
         case 799:
            PlayerEntity.handleGetUnix(state, 2083247999);
            break;
         case 800:
            ItemDef.pushDefinitionField(state, (byte) 73);
            break;
         case 801:
            IntervalTable.handleCommand(state, (short) -5085);
            break;
         case 802:
            ScriptConstants.dispatchWidgetHover(state, (byte) 4);
            break;
         case 803:
            PairTable.pushPlayerName(state, (byte) 125);
            break;
         case 804:
            ScriptOps7.pushFieldValue(state, 218705879);
            break;
         case 805:
            sc.aos(state, -1576397117);
            break;
         case 806:
            EntryCategory.handleLogout(state, (byte) -46);
            break;
         case 807:
            RegionTask.executeScript(state, -419140848);
            break;
         case 808:
            SceneEntity.popStackInt(state, -391412525);
            break;
         case 809:
            ActionController.executeIntOp(state, (byte) -95);
            break;
         case 810:
            CacheConfig.executeStackOp(state, -1992276540);
            break;
         case 811:
            ModelData.pushEntryName(state, (byte) 68);
            break;
         case 812:
            SoundParams.pushClientValue(state, -1559859728);
            break;
         case 813:
            AxisCodec.executeTextCommand(state, 953350495);
            break;
         case 814:
            World.runStackOp(state, 819423064);
            break;
         case 815:
            IndexedValueTable.applyPosition(state, -1976441139);
            break;
         case 816:
            EntityTemplate.drawLabel(state, 179663867);
            break;
         case 817:
            FrameUpdater.pushArrayElement(state, -1363491479);
            break;
         case 818:
            ScriptOps4.dispatchWithArg(state, 306645042);
            break;
         case 819:
            WidgetKind.pushActiveItemId(state, -1544900078);
            break;
         case 820:
            ResourceLoader5.pushOptionalText(state, 1806596715);
            break;
         case 821:
            Token.opPushZero(state, 618981410);
            break;
         case 822:
            ScriptInstructions.pushArrayElement(state, (byte) 44);
            break;
         case 823:
            DefinitionReader.updateMembersOnlyFlag(state, -182874834);
            break;
         case 825:
            mm.na(state, -510341535);
            break;
         case 826:
            pq.ami(state, (byte) 1);
            break;
         case 827:
            ScriptOpcodes.pushIntFields(state, -1978919900);
            break;
         case 828:
            SceneNodes.checkedStub(state, 786728435);
            break;
         case 829:
            ObjectTile.pushClientString(state, -1880427340);
            break;
         case 830:
            iv.aqi(state, 755268029);
            break;
         case 831:
            FlaggedNode.resetClientState(state, -2038504059);
            break;
         case 832:
            ModelCacheLoader.pushSpriteSize(state, (byte) 9);
            break;
         case 833:
            MouseInput.addObject(state, 81170751);
            break;
         case 834:
            ScriptOps4.invokeRemote(state, 669170744);
            break;
         case 835:
            IntHashTable.runWidgetAction(state, -582843745);
            break;
         case 836:
            RefreshCallback.pushActiveSlot(state, 997955800);
            break;
         case 837:
            WidgetKind.pushBitOr(state, -2118813145);
            break;
         case 838:
            PackedBlob.formatValueOp(state, (short) 16383);
            break;
         case 839:
            ScriptTables.opLookupRegion(state, -280996453);
            break;
         case 840:
            WidgetGroup.pushBooleanFlag(state, -628890686);
            break;
         case 841:
            ScriptValueAccessor.pushPlayerField(state, 1054696750);
            break;
         case 842:
            Clock.runScriptTarget(state, -303638346);
            break;
         case 843:
            PacketSender2.pushClientFlag(state, (byte) -18);
            break;
         case 844:
            Rasterizer.pushDeviceActive(state, 1374648970);
            break;
         case 845:
            IntArrayCondition.pushWidgetField(state, (byte) 17);
            break;
         case 846:
            AlphaFloatSource.runJumpLocation(state, 1954939919);
            break;
         case 847:
            PartGroup.pushField(state, -1562575378);
            break;
         case 848:
            FlagConfigD.storeIntArray(state, -2056685520);
            break;
         case 849:
            InterfaceCache.setEnvironmentTarget(state, -1696961155);
            break;
         case 850:
            TextSlot.syncTextSlot(state, (byte) 0);
            break;
         case 851:
            StageLoader.opLoadItemField(state, -1505525045);
            break;
         case 852:
            NodeCache.pushCachedObject(state, (short) -8323);
            break;
         case 853:
            tg.zw(state, (byte) -122);
            break;
         case 854:
            GzipDecompressor.pushArrayLength(state, -1987147968);
            break;
         case 855:
            WalkHelper.pushClientValue(state, (short) -1019);
            break;
         case 856:
            StoreHolder.pushCheckFlag(state, -1542389044);
            break;
         case 857:
            ModelData.pushArchiveValue(state, -1981417649);
            break;
         case 858:
            ah.ahd(state, 28848785);
            break;
         case 859:
            ScriptHelpers.appendNumber(state, -1036309820);
            break;
         case 860:
            SceneOps2.pushEntityField(state, 517833605);
            break;
         case 861:
            Tier2.pushNextShortValue(state, 1326471935);
            break;
         case 862:
            KeyEntry.applyPlayerVariant(state, 770744179);
            break;
         case 863:
            DateFormats.resetEngineState(state, (byte) 40);
            break;
         case 864:
            no.hm(state, -780239478);
            break;
         case 865:
            SoundKind.showFormattedDialog(state, 1666612639);
            break;
         case 866:
            ade.aqj(state, -1542493776);
            break;
         case 867:
            ArchiveCache.runScript(state, (byte) -54);
            break;
         case 868:
            DefinitionLoader5.pushStringOrEmpty(state, (byte) 32);
            break;
         case 869:
            ValueType.printStackTop(state, -414439200);
            break;
         case 870:
            ByteStore.pushLongArg(state, (short) -29162);
            break;
         case 871:
            ScriptOps2.pushSceneVar(state, (short) 6926);
            break;
         case 872:
            GameState2.invokeLookup(state, -836554835);
            break;
         case 873:
            ScriptUtil.evalBoolCondition(state, (byte) -15);
            break;
         case 874:
            adv.aib(state, -741888782);
            break;
         case 875:
            ImageCache.popArrayLength(state, -1512817496);
            break;
         case 876:
            np.acl(state, 1350035310);
            break;
         case 877:
            CacheSlotC.pushWidgetChild(state, (byte) -113);
            break;
         case 878:
            pr.avj(state, -1140877974);
            break;
         case 879:
            ObjectTile.pushDefinitionValue(state, -448548483);
            break;
         case 880:
            ScriptUtil.intToString(state, (byte) 0);
            break;
         case 881:
            ModelData.pushConfigValue(state, 1122302195);
            break;
         case 882:
            ValueDescriptor.pushNodeIndex(state, (byte) 46);
            break;
         case 883:
            SoundKind.readIntArrayElement(state, 2093766950);
            break;
         case 884:
            StringIntSort.pushEqualityResult(state, 731734451);
            break;
         case 885:
            LoginManager.opLookupValue(state, (short) -6496);
            break;
         case 886:
            ResourceLoader2.opReturnTo(state, 398712263);
            break;
         case 887:
            CacheBridge.pushSettingValue(state, -2147317060);
            break;
         case 888:
            ComponentDefinition.pushPlayMinutes(state, 2029711066);
            break;
         case 889:
            Mixer.findStringIndex(state, -1887504718);
            break;
         case 890:
            TextStyle.runTextOp(state, 139622620);
            break;
         case 891:
            EntryCategory.pushWidgetField(state, (byte) 61);
            break;
         case 892:
            ColourUtils.pushEngineFlags(state, -1964868729);
            break;
         case 893:
            PingWorker.executeIntOp(state, 99675262);
            break;
         case 894:
            OperandState.executeIntOp(state, (short) 453);
            break;
         case 895:
            InfoOverlay.runScript(state, (byte) -106);
            break;
         case 896:
            Cell.openInterface(state, -234811547);
            break;
         case 897:
            aav.mp(state, -2004404618);
            break;
         case 898:
            ObjectDefinition.opDispatchOne(state, (byte) 7);
            break;
         case 899:
            ShaderProgram.evaluateFlag(state, (byte) -40);
            break;
         case 900:
            RenderBenchmark.execPushScriptValue(state, -1433561818);
            break;
         case 901:
            nr.amh(state, -1614017036);
            break;
         case 902:
            CacheIndexData.pushSoundVolume(state, (short) 15371);
            break;
         case 903:
            SoundDefinition.pushPlayerTime(state, 107942849);
            break;
         case 904:
            ScriptCode.compareInts(state, (byte) -46);
            break;
         case 905:
            s.apl(state, 2012347438);
            break;
         case 906:
            SpriteSize.dropWidget(state, (short) 14325);
            break;
         case 907:
            EntityUpdate.pushBoolResult(state, -952936223);
            break;
         case 908:
            cu.aat(state, -86112805);
            break;
         case 909:
            vx.akn(state, (byte) -47);
            break;
         case 910:
            ScriptOps7.lookupAndPush(state, -1588466229);
            break;
         case 911:
            RenderBenchmark.execCompareJump(state, 904710300);
            break;
         case 912:
            InputHandler2.stackModulo(state, -431049327);
            break;
         case 913:
            np.yp(state, (byte) -59);
            break;
         case 914:
            TextureProvider.pushHashedName(state, -581254051);
            break;
         case 915:
            SingletonHolder.appendChar(state, (byte) 99);
            break;
         case 916:
            LinkedNode.runStringLookup(state, -1239780273);
            break;
         case 917:
            ScriptOps5.sendPacket(state, 407841226);
            break;
         case 918:
            ModelPart.pushLocalizedString(state, -789499436);
            break;
         case 919:
            FrameUpdater.sendModel(state, (byte) 8);
            break;
         case 920:
            FrameLinker.pushFrameState(state, (byte) -104);
            break;
         case 921:
            CharIndexTable.dispatchOp(state, 1943814239);
            break;
         case 923:
            PacketMode.runCopyOp(state, (byte) -61);
            break;
         case 924:
            PlayerEntity.handleGetName(state, (byte) 15);
            break;
         case 925:
            MessageTypeEnum.pushDispatch(state, -1737875271);
            break;
         case 926:
            ScriptOpsExtra.enterLobby(state, 765942360);
            break;
         case 927:
            MoveSolver.sendPacketFromStack(state, (byte) 18);
            break;
         case 928:
            PassthroughCodec.dispatchScript(state, 1589265529);
            break;
         case 929:
            SoundEmitter.runScriptCommand(state, (byte) -126);
            break;
         case 930:
            WidgetNode.refreshComponent(state, -784434066);
            break;
         case 931:
            SceneOps2.invokeTextureSetter(state, (byte) -92);
            break;
         case 932:
            eo.add(state, -2117256460);
            break;
         case 933:
            ViewRenderer.dispatchEvent(state, 1415671754);
            break;
         case 934:
            SpriteEffect.maskTo14Bits(state, -1582161362);
            break;
         case 935:
            ScriptOps.readPackedInt(state, 614347217);
            break;
         case 936:
            ToggleSlot.runAddFriend(state, 516447562);
            break;
         case 937:
            ChatOverlay.renderPanel(state, 1846124375);
            break;
         case 938:
            TextRenderer.popIntOp(state, -1419434299);
            break;
         case 939:
            PingWorker.popAndRelease(state, 1563999317);
            break;
         case 940:
            CacheEntryInfo.updateStackPointer(state, (byte) 87);
            break;
         case 941:
            ParamLoader.checkEntry(state, 126305267);
            break;
         case 942:
            ComponentLoader.opParseInt(state, (short) 6865);
            break;
         case 943:
            aw.mx(state, -881405925);
            break;
         case 944:
            SpriteLoader.pushItemCount(state, 1590994688);
            break;
         case 945:
            SpriteLoader.runInterfaceBool(state, -1832044751);
            break;
         case 946:
            vu.vf(state, -1818538953);
            break;
         case 947:
            ConfigEntry.dispatchAction(state, -402768899);
            break;
         case 948:
            NetworkBuffer.flushSceneLayer(state, (short) 255);
            break;
         case 949:
            ScriptOpcodes.callBranch(state, -1657016508);
            break;
         case 950:
            BitField.pushArrayLength(state, 2116155957);
            break;
         case 951:
            Actor2.pushScreenSize(state, -1265307036);
            break;
         case 952:
            PlacedObject.dispatchAction(state, (byte) -42);
            break;
         case 953:
            Listener.opGetBaseId(state, 2005935455);
            break;
         case 954:
            Tier.pushArrayLength(state, (byte) -64);
            break;
         case 955:
            ScriptValueType.pushAnimationTime(state, 1386592323);
            break;
         case 956:
            ScriptOps8.queueTransform(state, -2125199613);
            break;
         case 957:
            Actor2.popAndDispatch(state, -1557163095);
            break;
         case 958:
            RenderContext2.advanceStack(state, 1781333938);
            break;
         case 959:
            RegionUpdater.yw(state, 1666831896);
            break;
         case 960:
            FloatBuffer.sendNameRequest(state, 1202320295);
            break;
         case 961:
            CacheEntry.popAndMapKey(state, -38787200);
            break;
         case 962:
            NativeLoader.leapYearOp(state, (short) 1000);
            break;
         case 963:
            ScriptRunner.getOpenFlag(state, 530471049);
            break;
         case 964:
            ClientUpdater.opInvokeStatic(state, 1209216867);
            break;
         case 965:
            PooledNode2.runScriptBlock(state, 504380422);
            break;
         case 966:
            hi.aqr(state, (byte) -115);
            break;
         case 967:
            Placement.pushComponentLoaded(state, (byte) -53);
            break;
         case 968:
            TimedCache.opLoadField(state, (byte) 77);
            break;
         case 969:
            mz.aoh(state, -2032026819);
            break;
         case 970:
            ObjectDefinition2.executeNegate(state, (short) 20856);
            break;
         case 971:
            PacketType.readName(state, -1887300435);
            break;
         case 972:
            AppletLoader.runScriptFrame(state, 2051327667);
            break;
         case 973:
            TokenCounter.runActiveComponentOp(state, -1262105231);
            break;
         case 974:
            SpriteDecoder.scriptCallA(state, 1653567767);
            break;
         case 975:
            ColorTag.pushVarColor(state, (byte) 14);
            break;
         case 976:
            PacketType.dispatch(state, 423527731);
            break;
         case 977:
            ScriptCommands.handleInput(state, (byte) 11);
            break;
         case 978:
            ResourceArchive.raiseError(state, 1084711739);
            break;
         case 979:
            ObjectSpawn.setFlagFromStack(state, -149305209);
            break;
         case 980:
            MapUtil.isSeasonActive(state, -999999);
            break;
         case 981:
            RegionSelector.fileExists(state, 886879295);
            break;
         case 982:
            ValueHelper.pushBoolean(state, (short) 2048);
            break;
         case 983:
            MessageTypeEnum.pushCountNonNull(state, -1807803817);
            break;
         case 984:
            ResourceArchive.executeScript(state, 978777929);
            break;
         case 985:
            CacheFlushTask.pushLookupResult(state, 1490413571);
            break;
         case 986:
            ClientStateManager.pushEntryValue(state, -1939462929);
            break;
         case 987:
            PlayerState.pushStringHash(state, 2033936720);
            break;
         case 988:
            AudioResampler.runNameLookupOp(state, 363428567);
            break;
         case 989:
            an.go(state, -1332289893);
            break;
         case 990:
            RefreshCallback.triggerSystemCallback(state, -1539623116);
            break;
         case 991:
            mm.aij(state, 1972024369);
            break;
         case 992:
            LoadFlags.applyTransform(state, 1239791141);
            break;
         case 993:
            wd.akz(state, 1988165204);
            break;
         case 994:
            NodeFactory.pushGlobal(state, 1960796732);
            break;
         case 995:
            gh.ahm(state, -57775211);
            break;
         case 996:
            FrameUpdater.pushConstant(state, -96594819);
            break;
         case 997:
            ResourceCache2.resetClientState(state, -871437678);
            break;
         case 998:
            pk.do__2(state, -2030965603);
            break;
         case 999:
            tg.la(state, 1713817326);
            break;
         case 1000:
            qd.uv(state, (byte) 65);
            break;
         case 1001:
            FlagConfigD.pushIsActive(state, 1848551158);
            break;
         case 1002:
            Axis.branchIfNotEqual(state, 759903148);
            break;
         case 1003:
            ColourUtils.resetStackCounter(state, 1326988587);
            break;
         case 1004:
            UrlLoader.logStringArg(state, (byte) 33);
            break;
         case 1005:
            InterfaceSlot.runScriptCommand(state, 1517455306);
            break;
         case 1006:
            PacketSender2.pushIntArg(state, 494234264);
            break;
         case 1007:
            Tier3.runScript(state, (byte) -44);
            break;
         case 1008:
            ns.sb(state, 65280);
            break;
         case 1009:
            UpdateFlag.checkStackCond(state, -859090186);
            break;
         case 1010:
            TransitionThread.interpretOp(state, (byte) 57);
            break;
         case 1011:
            PlayerState.openPanel(state, -866932895);
            break;
         case 1012:
            LocationUtils.dispatchScriptFrame(state, 1984124427);
            break;
         case 1013:
            ThreadUtil.pushObjCount(state, -2145880283);
            break;
         case 1014:
            ModeSwitch.invokeByteOp(state, (byte) -9);
            break;
         case 1015:
            IntHashTable.pushClientSlotValue(state, 1344043580);
            break;
         case 1016:
            OpcodeType.moveCameraTo(state, -969569165);
            break;
         case 1017:
            ColourUtils.dispatchModeChange(state, 2140708495);
            break;
         case 1018:
            FrameLinker.resetClientState(state, -1685024488);
            break;
         case 1019:
            FloatBuffer.runScript(state, -979794438);
            break;
         case 1020:
            SceneUtil.popStackSlot(state, (byte) -25);
            break;
         case 1021:
            FloatColorSource.execPlaySound(state, -1960747596);
            break;
         case 1022:
            Timer.pushLookup(state, 46303659);
            break;
         case 1023:
            ScriptCommands2.pushChannelFlag(state, (byte) 101);
            break;
         case 1024:
            Scene.openMenu(state, (byte) -69);
            break;
         case 1025:
            TileOverlayTable.pushBoolQuery(state, (byte) 0);
            break;
         case 1026:
            an.vh(state, 1688521967);
            break;
         case 1027:
            akl.aw(state, -864240683);
            break;
         case 1028:
            ComponentFrame.pushPlayerLocation(state, 1119843871);
            break;
         case 1029:
            ScriptInstructions.pushBoolean(state, -470565145);
            break;
         case 1030:
            ade.ic(state, -2071523828);
            break;
         case 1031:
            SessionState.dispatchHook(state, -119612214);
            break;
         case 1032:
            Menu.requestGarbageCollect(state, (short) -18154);
            break;
         case 1033:
            ada.fn(state, 1871903475);
            break;
         case 1034:
            ScriptCommands.handleObjectAction(state, 1807226753);
            break;
         case 1035:
            sg.aun(state, 851720023);
            break;
         case 1036:
            AudioState.opCallWidget(state, 1436779659);
            break;
         case 1037:
            ImageLoadingScreen.indexOfFromStack(state, -1368057741);
            break;
         case 1038:
            ScriptOps10.opLookupValue(state, (byte) 86);
            break;
         case 1039:
            vq.aej(state, 1139550054);
            break;
         case 1040:
            SpriteDecoder.pushLookupResult(state, -168394116);
            break;
         case 1041:
            IntervalTable.bitwiseOrStack(state, -433474823);
            break;
         case 1042:
            vq.atu(state, 1655717019);
            break;
         case 1043:
            CacheSlotF.queryPendingAction(state, (byte) 29);
            break;
         case 1044:
            an.ahe(state, -1428954919);
            break;
         case 1045:
            DefinitionLoader3.pushMembershipState(state, -1959953097);
            break;
         case 1046:
            OpcodeTable.runSomeCommand(state, (byte) 97);
            break;
         case 1047:
            DefinitionDecoder3.popAndBranch(state, (byte) 84);
            break;
         case 1048:
            ZoneCache.execHasFeature(state, (byte) 37);
            break;
         case 1049:
            GraphicsHelper.forwardToTarget(state, 993684811);
            break;
         case 1050:
            PacketMode.pushPlayerStats(state, -1555447705);
            break;
         case 1051:
            AudioState.opCallEffect(state, -287493183);
            break;
         case 1052:
            ScriptUtil.copyIntLocal(state, (byte) -23);
            break;
         case 1053:
            Scroller.pushHandlerValue(state, 990943871);
            break;
         case 1054:
            ScriptTables.opClearRegistries(state, (byte) 1);
            break;
         case 1055:
            Shape.pushActiveStatePresent(state, 959519178);
            break;
         case 1056:
            ModeKind.pushClientValue(state, -1130244995);
            break;
         case 1057:
            ahr.age(state, -1853155051);
            break;
         case 1059:
            PooledNode2.dispatchScriptEvent(state, (byte) 2);
            break;
         case 1060:
            ScriptTables.opSetStateFlag(state, 1391751259);
            break;
         case 1061:
            ModeKind.pushOptionValue(state, (byte) -116);
            break;
         case 1062:
            ScriptFunctions.pushCameraPosition(state, 2111354190);
            break;
         case 1063:
            VoiceComparator.pushVarbitValue(state, (short) 2126);
            break;
         case 1064:
            SoundEffect.dispatchActor(state, 502581781);
            break;
         case 1065:
            ObjectCache2.pushArchiveValue(state, (byte) 2);
            break;
         case 1066:
            SocketStream.pushPlayerInfoCount(state, 1739018009);
            break;
         case 1067:
            AreaSpawnEvent.pushComponentValue(state, (byte) 43);
            break;
         case 1068:
            s.ur(state, 1872319946);
            break;
         case 1069:
            Bounds2.pushLayoutModeFlag(state, 1876296528);
            break;
         case 1070:
            LevelCounter.readInputBuffers(state, -1615935183);
            break;
         case 1071:
            ScriptOps7.setStateFlag(state, -1769984625);
            break;
         case 1072:
            wc.ye(state, (byte) 41);
            break;
         case 1073:
            ScriptOps5.lookupValue(state, 1056040762);
            break;
         case 1074:
            RenderContext2.drawFrame(state, (byte) 32);
            break;
         case 1075:
            ScriptHelper.pushLookupResult(state, -1636033948);
            break;
         case 1076:
            np.rh(state, -1980322803);
            break;
         case 1077:
            CacheStore.setIntField(state, 2000000);
            break;
         case 1078:
            sf.dm(state, (byte) 75);
            break;
         case 1079:
            ww.acy(state, (byte) -23);
            break;
         case 1080:
            RefreshCallback.evaluateCompare(state, -1434128054);
            break;
         case 1081:
            VoiceComparator.flushPendingIo(state, (byte) 43);
            break;
         case 1082:
            ValueDescriptor.pushMappedIndex(state, -1516449606);
            break;
         case 1083:
            ArgParser.setClientFlag(state, (byte) 93);
            break;
         case 1084:
            EntityTemplate.sendMessage(state, (byte) 7);
            break;
         case 1085:
            Packet.popWidgetAction(state, 766232693);
            break;
         case 1086:
            DefinitionLoader2.executeStringOp(state, -633323169);
            break;
         case 1087:
            yy.atg(state, -1938071765);
            break;
         case 1088:
            ScriptOp.pushComponentIndex(state, -224591286);
            break;
         case 1089:
            ah.xu(state, (byte) -23);
            break;
         case 1090:
            hn.agz(state, -154412223);
            break;
         case 1091:
            TextNode.sendRequestPacket(state, (byte) -39);
            break;
         case 1092:
            CacheEntry.pushColorValue(state, 1194052236);
            break;
         case 1093:
            SequenceDefinition.discardStackSlot(state, -1266392038);
            break;
         case 1094:
            ItemDefinition2.pushLookupResult(state, -162709737);
            break;
         case 1095:
            ParamUtil.applyState(state, 1574082550);
            break;
         case 1096:
            ab.ajc(state, (byte) -82);
            break;
         case 1097:
            SampleRates.opGetOffsetIndex(state, (byte) 57);
            break;
         case 1098:
            ClientUtil.pushBoundsPair(state, (byte) 26);
            break;
         case 1099:
            Bounds3.pushMenuEntryField(state, -1808501819);
            break;
         case 1100:
            adl.ajf(state, (byte) -39);
            break;
         case 1101:
            AudioResampler.runStringArgOp(state, (byte) 68);
            break;
         case 1102:
            CacheSlotH.dispatchMessage(state, (byte) 1);
            break;
         case 1103:
            SpriteEffect.pushMembershipStatus(state, (short) 7905);
            break;
         case 1104:
            ObjectGroup.runApplyObjectState(state, (byte) -7);
            break;
         case 1105:
            n.adx(state, (byte) 83);
            break;
         case 1106:
            TimedCache.opTestBoolean(state, -1799033874);
            break;
         case 1107:
            IndexedDescriptor.checkWidgetStateFive(state, -1209590805);
            break;
         case 1108:
            Engine.dispatchCompose(state, (byte) 70);
            break;
         case 1109:
            Node2.invokeStringCommand(state, -227596201);
            break;
         case 1110:
            ep.gp(state, 1135879265);
            break;
         case 1111:
            CacheSlotH.checkStackCondition(state, (byte) 1);
            break;
         case 1112:
            ModeSmall.pushModeLevel(state, 1375043099);
            break;
         case 1113:
            ScriptOps9.invokeCallback(state, 768428742);
            break;
         case 1114:
            ScriptHelpers.dispatchTarget(state, 2073371847);
            break;
         case 1115:
            ActionController.executeFlush(state, (byte) -124);
            break;
         case 1116:
            SceneModel.runScript(state, (byte) 91);
            break;
         case 1117:
            hm.yk(state, (byte) -18);
            break;
         case 1118:
            MapRequestService.setOptionFromStack(state, 842457490);
            break;
         case 1119:
            ModelData.applyLayoutSettings(state, -1898513271);
            break;
         case 1120:
            MapRotation.pushPlayerInfo(state, (short) -20506);
            break;
         case 1121:
            ErrorLogger.compareAndBranch(state, 85703215);
            break;
         case 1122:
            Position.pushClipboardText(state, -1040192614);
            break;
         case 1123:
            CollisionOps.handleAdvance(state, (byte) -27);
            break;
         case 1124:
            nd.apz(state, 1560878347);
            break;
         case 1125:
            ConfigDefinition.applyDefault(state, (byte) 6);
            break;
         case 1126:
            UpdateFlag.runOpcode(state, -1779331248);
            break;
         case 1127:
            TextRenderer.pushStatusOp(state, 1205513057);
            break;
         case 1128:
            SessionState.noOpScript(state, (byte) 108);
            break;
         case 1129:
            SpriteDecoder.pushTypeValue(state, (short) -22925);
            break;
         case 1130:
            InputHandler2.applyDisplayMode(state, -846758);
            break;
         case 1131:
            NodeFactory.refreshFrame(state, 227373188);
            break;
         case 1132:
            TextRenderer.pushTimeOp(state, -281431186);
            break;
         case 1133:
            UiRoot.pushLocalValue(state, -1758158940);
            break;
         case 1134:
            SpriteRef.executeScript(state, (byte) 69);
            break;
         case 1135:
            ScriptConstants.pushGlobalSnapshot(state, (byte) 1);
            break;
         case 1136:
            ah.anc(state, (byte) 10);
            break;
         case 1137:
            TileType.setCameraRotation(state, (byte) -49);
            break;
         case 1138:
            OpcodeType.sendNameMessage(state, (byte) 16);
            break;
         case 1139:
            ModeSwitch.pushLookupCount(state, 1562538572);
            break;
         case 1140:
            Component2.pushZeroInt(state, (byte) 0);
            break;
         case 1141:
            ScriptUtils.unpackHigh14(state, (byte) 16);
            break;
         case 1142:
            HuffmanCodec.discardStackTop(state, 1956189631);
            break;
         case 1143:
            SceneHelper.flushTaskQueue(state, -231376748);
            break;
         case 1144:
            StackOps.selectStringByFlag(state, 4025689);
            break;
         case 1145:
            VarTable.formatLongBase36(state, 1733670798);
            break;
         case 1146:
            SceneManager.branchIfEqual(state, -1722158573);
            break;
         // 1147 is the largest value handled. Any larger product, and any negative one, reaches
         // the default.
         case 1147:
            IdResolver.runScript(state, -1803561724);
            break;
         // Throws a RuntimeException with no message. Because it is raised inside the try, it
         // leaves the method wrapped and tagged zt.o().
         default:
            throw new RuntimeException();
         }

      } catch (RuntimeException exception) {
         // A null instruction fails with a NullPointerException when orderId is read, and is
         // wrapped here with the same label as failures from handlers.
         throw ErrorWrapper.wrap(exception, "zt.o(" + ')');
      }
   }

   /**
    * Walks a component array depth-first. For components whose decoded an is 0, it visits the
    * children in childLocsGa and runs DefinitionSet.notifyTarget for the entry found in client.subInterfaces. For mode 0 it then queues
    * an event carrying cachedObjectsV as its args, and for mode 1 an event carrying cachedObjectsW. Other mode values only do the
    * recursion and the DefinitionSet.notifyTarget call. Null slots are skipped. A cycle among childLocsGa arrays would recurse
    * until StackOverflowError, which is an Error and is not wrapped by the catch.
    */
   static final void updateFrames(ComponentFrame[] components, int mode, int opaque) {
      try {
         // Slots are handled in array order. Each slot's whole subtree, and its events, are
         // finished before the next slot starts.
         for(int index = 0; index < components.length; ++index) {
            ComponentFrame component = components[index];
            if(null != component) {
               // Only components with a decoded an of 0 have their children and their attached
               // subInterfaces entry visited. Components with any other an value still get the event steps
               // below.
               if(1536759143 * component.componentType == 0) {
                  if(component.childLocsGa != null) {
                     // Children are processed before the parent's own event, so a child's events
                     // reach ImageNode.submit first. The recursion passes the same mode.
                     updateFrames(component.childLocsGa, mode, 1429242944);
                  }

                  // The lookup key is the decoded al. A component with no entry in subInterfaces skips
                  // DefinitionSet.notifyTarget and continues.
                  ActionBase attached = (ActionBase)client.subInterfaces.findNode(1134545283 * component.cacheKeyAl);
                  if(attached != null) {
                     // The width of the attached entry, multiplied by 646947253, goes to
                     // notifyTarget together with the caller's mode.
                     DefinitionSet.notifyTarget(646947253 * attached.width, mode, (byte) -36);
                  }
               }

               // Each mode 0 event carries the component in target and its cachedObjectsV value in args. A new ScriptEvent is
               // built for every component, so events never share an instance.
               if(mode == 0 && component.cachedObjectsV != null) {
                  // Modes 0 and 1 exclude each other, so one call queues at most one event per
                  // component. Any other mode value queues none.
                  ScriptEvent event = new ScriptEvent();
                  event.target = component;
                  event.args = component.cachedObjectsV;
                  // The event is submitted immediately, before the next slot is visited, so queue
                  // order follows the walk order.
                  ImageNode.submit(event, 1406023995);
               }

               // Mode 1 fires only for components with a non-null cachedObjectsW. The slot check below can
               // still drop the event.
               if(1 == mode && null != component.cachedObjectsW) {
                  // a component with a slot index only fires while it is still in its parent's slot
                  if(-1239780273 * component.cacheKeyAs >= 0) {
                     // The parent is looked up through the same decoded al value used for the subInterfaces
                     // lookup above. ModeCode.findEntity may return null, which the next test handles.
                     ComponentFrame parent = ModeCode.findEntity(component.cacheKeyAl * 1134545283, (byte) 59);
                     // The event is skipped if there is no parent, if the parent has no childLocs, if the
                     // slot is past the end of childLocs, or if another component now holds the slot. For
                     // example, a slot of 2 with a childLocs length of 2 is skipped. continue only drops
                     // this component's event, because the recursion and DefinitionSet.notifyTarget for it have already
                     // run.
                     if(parent == null || parent.childLocs == null || component.cacheKeyAs * -1239780273 >= parent.childLocs.length || component != parent.childLocs[component.cacheKeyAs * -1239780273]) {
                        continue;
                     }
                  }

                  // Reached when the slot product is negative, which skips the parent check, or
                  // when the parent still holds this very component in that slot.
                  ScriptEvent event = new ScriptEvent();
                  event.target = component;
                  event.args = component.cachedObjectsW;
                  // As in mode 0, the event is submitted at once, so parents queue after their
                  // children.
                  ImageNode.submit(event, -1927445007);
               }
            }
         }

      } catch (RuntimeException exception) {
         // A null components array fails on length and is wrapped here with the label zt.mo().
         // Failures inside the recursive calls come back through their own wrapping.
         throw ErrorWrapper.wrap(exception, "zt.mo(" + ')');
      }
   }
}
