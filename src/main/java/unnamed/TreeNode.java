/*
 * Combines a record decoded from a DataReader with several static script handlers. decode reads
 * three length-prefixed strings and two counts, then reads that many StringPair records into
 * children and then extraChildren; an array stays null when its count is 0. The script handlers
 * write results into the ScriptState arrays. initGameState resets the shared AudioState queues
 * before handing config to SoundDefinition and RgbFloatSource.
 */
package unnamed;

import java.util.LinkedList;

public class TreeNode {

   static final void opGetWidgetFlag(ScriptState script, int unused) {
      try {
         int widgetId = script.indices[(script.size -= -1045117277) * 1560878347];
         ComponentFrame widget = ModeCode.findEntity(widgetId, (byte)1);
         // hasBlockingFlag is written back into script.indices as 1 or 0.
         script.indices[(script.size -= 1045117277) * 1560878347 - 1] = widget.hasBlockingFlag ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fz.rq(" + ')');
      }
   }

   void decode(DataReader reader, byte unused) {
      try {
         this.name = reader.readLengthPrefixedString(28419186);
         this.label = reader.readLengthPrefixedString(794814044);
         this.tooltip = reader.readLengthPrefixedString(1429619531);
         int childCount = reader.readShortWithFlag(-1972956136);
         int extraCount = reader.readShortWithFlag(-1731554109);
         // Both counts are read before either array is filled, so in the stream all children
         // records come before all extra records.
         this.children = childCount == 0 ? null : new StringPair[childCount];
         this.extraChildren = extraCount == 0 ? null : new StringPair[extraCount];

         for (int index = 0; index < childCount; ++index) {
            this.children[index] = new StringPair();
            this.children[index].readPairWrapped(reader, 1423143852);
         }

         for (int index = 0; index < extraCount; ++index) {
            this.extraChildren[index] = new StringPair();
            this.extraChildren[index].readPairWrapped(reader, 1436087427);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fz.p(" + ')');
      }
   }

   TreeNode() {
   }

   static final void opGetClientInfo(ScriptState script, int unused) {
      try {
         script.indices[(script.size -= 1045117277) * 1560878347 - 1] = client.infoFlag ? 1 : 0;
         // The int flag goes to indices and the two strings to values, with null replaced by an
         // empty string so readers of values never get null from here.
         script.values[(script.cursor += 156841511) * 217504151 - 1] = client.infoText == null ? "" : client.infoText;
         script.values[(script.cursor += 156841511) * 217504151 - 1] = client.infoSubtext == null ? "" : client.infoSubtext;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fz.wd(" + ')');
      }
   }

   static final void opGetWorldId(ScriptState script, byte unused) {
      try {
         script.indices[(script.size -= 1045117277) * 1560878347 - 1] = SoundKind.pendingCount * 1172521105;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fz.yu(" + ')');
      }
   }

   public static void initGameState(ComponentEnv config, int unused) {
      try {
         AudioState.queuedCount = 0;
         AudioState.activeCount = 0;
         AudioState.listeners = new LinkedList<>();
         // The voice pool has a fixed 1024 slots; spriteTable is sized one past the mask that
         // AudioState.maskIndex selects.
         AudioState.voices = new SoundVoice[1024];
         GameReset.spriteTable = new Listener3[1 + SampleRates.MASKS_LOW[1496026259 * AudioState.maskIndex]];
         AudioState.recycleReadIndex = 0;
         // Both recycle indices restart at 0 together with the counters, so the queues begin empty
         // before config is passed on.
         AudioState.recycleWriteIndex = 0;
         SoundDefinition.setIndexQueueA(config);
         RgbFloatSource.setCurrentHandle(config, (byte)-68);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fz.p(" + ')');
      }
   }

   static boolean isMenuOpcode(int opcode, int unused) {
      try {
         // True only for opcodes 7 and 14.
         return 14 == opcode || opcode == 7;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fz.gf(" + ')');
      }
   }

   public String name;
   public String label;
   public String tooltip;
   public StringPair[] children;
   public StringPair[] extraChildren;
}
