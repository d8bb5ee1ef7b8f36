/*
 * Defines 180 fixed ScriptOpcode constants, each pairing its own number with a second small
 * integer, and gathers several unrelated static helpers. readPackets walks a zero-terminated byte
 * array and calls removeSlot on DisplayMode.cacheStore. pushCollisionFlags, resetClientState and
 * pushCurrentVarValue read from or write to the int array state.indices, whose position is kept in
 * state.size. describeThrowable turns a throwable into a one-line trace summary. The constants and
 * the helpers share no state, and every method rethrows RuntimeExceptions through
 * ErrorWrapper.wrap with a short method label.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class ScriptOpcode {

   public static final ScriptOpcode OPCODE_166;
   public static final ScriptOpcode OPCODE_1;
   public static final ScriptOpcode OPCODE_2;
   public static final ScriptOpcode OPCODE_30;
   public static final ScriptOpcode OPCODE_4;
   public static final ScriptOpcode OPCODE_147;
   public static final ScriptOpcode OPCODE_6;
   public static final ScriptOpcode OPCODE_78;
   public static final ScriptOpcode OPCODE_8;
   public static final ScriptOpcode OPCODE_167;
   public static final ScriptOpcode OPCODE_10;
   public static final ScriptOpcode OPCODE_172;
   public static final ScriptOpcode OPCODE_55;
   public static final ScriptOpcode OPCODE_13;
   public static final ScriptOpcode OPCODE_14;
   public static final ScriptOpcode OPCODE_124;
   public static final ScriptOpcode OPCODE_134;
   public static final ScriptOpcode OPCODE_17;
   public static final ScriptOpcode OPCODE_69;
   public static final ScriptOpcode OPCODE_162;
   public static final ScriptOpcode OPCODE_37;
   public static final ScriptOpcode OPCODE_21;
   public static final ScriptOpcode OPCODE_22;
   public static final ScriptOpcode OPCODE_23;
   public static final ScriptOpcode OPCODE_100;
   public static final ScriptOpcode OPCODE_152;
   public static final ScriptOpcode OPCODE_26;
   public static final ScriptOpcode OPCODE_27;
   public static final ScriptOpcode OPCODE_112;
   public static final ScriptOpcode OPCODE_29;
   public static final ScriptOpcode OPCODE_34;
   public static final ScriptOpcode OPCODE_45;
   public static final ScriptOpcode OPCODE_32;
   public static final ScriptOpcode OPCODE_135;
   public static final ScriptOpcode OPCODE_15;
   public static final ScriptOpcode OPCODE_173;
   public static final ScriptOpcode OPCODE_36;
   public static final ScriptOpcode OPCODE_3;
   public static final ScriptOpcode OPCODE_18;
   public static final ScriptOpcode OPCODE_87;
   public static final ScriptOpcode OPCODE_40;
   public static final ScriptOpcode OPCODE_7;
   public static final ScriptOpcode OPCODE_86;
   public static final ScriptOpcode OPCODE_43;
   public static final ScriptOpcode OPCODE_44;
   /**
    * OPCODE_0 is set here at its declaration. Java runs static initializers in textual order, so
    * this runs before the static block below. Every other constant stays null until that block has
    * run, so nothing in this class's own initialization may read them earlier.
    */
   public static final ScriptOpcode OPCODE_0 = new ScriptOpcode(0, 3);
   public static final ScriptOpcode OPCODE_46;
   public static final ScriptOpcode OPCODE_47;
   public static final ScriptOpcode OPCODE_48;
   public static final ScriptOpcode OPCODE_31;
   public static final ScriptOpcode OPCODE_50;
   public static final ScriptOpcode OPCODE_51;
   public static final ScriptOpcode OPCODE_28;
   public static final ScriptOpcode OPCODE_130;
   public static final ScriptOpcode OPCODE_54;
   public static final ScriptOpcode OPCODE_24;
   public static final ScriptOpcode OPCODE_56;
   public static final ScriptOpcode OPCODE_57;
   public static final ScriptOpcode OPCODE_58;
   public static final ScriptOpcode OPCODE_59;
   public static final ScriptOpcode OPCODE_60;
   public static final ScriptOpcode OPCODE_61;
   public static final ScriptOpcode OPCODE_62;
   public static final ScriptOpcode OPCODE_157;
   public static final ScriptOpcode OPCODE_64;
   public static final ScriptOpcode OPCODE_65;
   public static final ScriptOpcode OPCODE_66;
   public static final ScriptOpcode OPCODE_67;
   public static final ScriptOpcode OPCODE_49;
   public static final ScriptOpcode OPCODE_9;
   public static final ScriptOpcode OPCODE_70;
   public static final ScriptOpcode OPCODE_71;
   public static final ScriptOpcode OPCODE_72;
   public static final ScriptOpcode OPCODE_149;
   public static final ScriptOpcode OPCODE_128;
   public static final ScriptOpcode OPCODE_75;
   public static final ScriptOpcode OPCODE_76;
   public static final ScriptOpcode OPCODE_77;
   public static final ScriptOpcode OPCODE_85;
   public static final ScriptOpcode OPCODE_39;
   public static final ScriptOpcode OPCODE_161;
   public static final ScriptOpcode OPCODE_81;
   public static final ScriptOpcode OPCODE_82;
   public static final ScriptOpcode OPCODE_83;
   public static final ScriptOpcode OPCODE_84;
   public static final ScriptOpcode OPCODE_16;
   public static final ScriptOpcode OPCODE_11;
   public static final ScriptOpcode OPCODE_52;
   public static final ScriptOpcode OPCODE_88;
   public static final ScriptOpcode OPCODE_89;
   public static final ScriptOpcode OPCODE_90;
   public static final ScriptOpcode OPCODE_91;
   public static final ScriptOpcode OPCODE_92;
   public static final ScriptOpcode OPCODE_93;
   public static final ScriptOpcode OPCODE_94;
   public static final ScriptOpcode OPCODE_95;
   public static final ScriptOpcode OPCODE_96;
   public static final ScriptOpcode OPCODE_97;
   public static final ScriptOpcode OPCODE_98;
   public static final ScriptOpcode OPCODE_99;
   public static final ScriptOpcode OPCODE_25;
   public static final ScriptOpcode OPCODE_101;
   public static final ScriptOpcode OPCODE_102;
   public static final ScriptOpcode OPCODE_103;
   public static final ScriptOpcode OPCODE_33;
   public static final ScriptOpcode OPCODE_105;
   public static final ScriptOpcode OPCODE_5;
   public static final ScriptOpcode OPCODE_107;
   public static final ScriptOpcode OPCODE_108;
   public static final ScriptOpcode OPCODE_109;
   public static final ScriptOpcode OPCODE_158;
   public static final ScriptOpcode OPCODE_111;
   public static final ScriptOpcode OPCODE_165;
   public static final ScriptOpcode OPCODE_113;
   public static final ScriptOpcode OPCODE_114;
   public static final ScriptOpcode OPCODE_127;
   public static final ScriptOpcode OPCODE_116;
   public static final ScriptOpcode OPCODE_117;
   public static final ScriptOpcode OPCODE_115;
   public static final ScriptOpcode OPCODE_119;
   public static final ScriptOpcode OPCODE_74;
   public static final ScriptOpcode OPCODE_121;
   public static final ScriptOpcode OPCODE_122;
   public static final ScriptOpcode OPCODE_123;
   public static final ScriptOpcode OPCODE_110;
   public static final ScriptOpcode OPCODE_125;
   public static final ScriptOpcode OPCODE_79;
   public static final ScriptOpcode OPCODE_68;
   public static final ScriptOpcode OPCODE_104;
   public static final ScriptOpcode OPCODE_129;
   public static final ScriptOpcode OPCODE_145;
   public static final ScriptOpcode OPCODE_131;
   public static final ScriptOpcode OPCODE_132;
   public static final ScriptOpcode OPCODE_35;
   public static final ScriptOpcode OPCODE_126;
   public static final ScriptOpcode OPCODE_63;
   public static final ScriptOpcode OPCODE_19;
   public static final ScriptOpcode OPCODE_137;
   public static final ScriptOpcode OPCODE_138;
   public static final ScriptOpcode OPCODE_73;
   public static final ScriptOpcode OPCODE_140;
   public static final ScriptOpcode OPCODE_141;
   public static final ScriptOpcode OPCODE_142;
   public static final ScriptOpcode OPCODE_143;
   public static final ScriptOpcode OPCODE_144;
   public static final ScriptOpcode OPCODE_139;
   public static final ScriptOpcode OPCODE_146;
   public static final ScriptOpcode OPCODE_80;
   public static final ScriptOpcode OPCODE_148;
   public static final ScriptOpcode OPCODE_42;
   public static final ScriptOpcode OPCODE_150;
   public static final ScriptOpcode OPCODE_151;
   public static final ScriptOpcode OPCODE_20;
   public static final ScriptOpcode OPCODE_153;
   public static final ScriptOpcode OPCODE_154;
   public static final ScriptOpcode OPCODE_155;
   public static final ScriptOpcode OPCODE_156;
   public static final ScriptOpcode OPCODE_41;
   public static final ScriptOpcode OPCODE_136;
   public static final ScriptOpcode OPCODE_159;
   public static final ScriptOpcode OPCODE_160;
   public static final ScriptOpcode OPCODE_106;
   public static final ScriptOpcode OPCODE_133;
   public static final ScriptOpcode OPCODE_163;
   public static final ScriptOpcode OPCODE_164;
   public static final ScriptOpcode OPCODE_53;
   public static final ScriptOpcode OPCODE_38;
   public static final ScriptOpcode OPCODE_120;
   public static final ScriptOpcode OPCODE_168;
   public static final ScriptOpcode OPCODE_169;
   public static final ScriptOpcode OPCODE_170;
   public static final ScriptOpcode OPCODE_171;
   public static final ScriptOpcode OPCODE_118;
   public static final ScriptOpcode OPCODE_12;
   public static final ScriptOpcode OPCODE_174;
   public static final ScriptOpcode OPCODE_175;
   public static final ScriptOpcode OPCODE_176;
   public static final ScriptOpcode OPCODE_177;
   public static final ScriptOpcode OPCODE_178;
   public static final ScriptOpcode OPCODE_179;
   /**
    * The first constructor argument is multiplied by a fixed odd constant, with int overflow
    * wrapping. Because the factor is odd, each int maps to a distinct stored value, and readers
    * must apply the matching inverse factor to get the plain number back. A direct comparison with
    * a plain opcode number fails, except for OPCODE_0, whose stored value is 0 since 0 times any
    * factor is 0.
    */
   public final int scriptArgA;
   /**
    * Stored with a different odd factor. Second arguments of 0, as in OPCODE_9 or OPCODE_16, are
    * stored as 0, and -1 is stored as that factor negated.
    */
   public final int scriptArgB;


   /**
    * Multiplication cannot throw in Java, so construction always succeeds and sets both fields.
    */
   ScriptOpcode(int scriptArgA, int scriptArgB) {
      try {
         // stored multiplied by obfuscation constants
         this.scriptArgA = scriptArgA * 794668225;
         this.scriptArgB = 1889874665 * scriptArgB;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lz.<init>(" + ')');
      }
   }

   static {
      // Builds the remaining constants in numeric order. Each call passes the number in the
      // field's name as its first argument, so OPCODE_n always gets its scriptArgA from n. Second
      // arguments range from -2 up to 32, and the largest, 32, belongs to OPCODE_117. Adding an
      // entry needs both a declaration above and an assignment here, since leaving a static final
      // field unassigned does not compile.
      OPCODE_1 = new ScriptOpcode(1, -2);
      OPCODE_2 = new ScriptOpcode(2, -2);
      OPCODE_3 = new ScriptOpcode(3, 1);
      OPCODE_4 = new ScriptOpcode(4, 6);
      OPCODE_5 = new ScriptOpcode(5, -2);
      OPCODE_6 = new ScriptOpcode(6, -1);
      OPCODE_7 = new ScriptOpcode(7, 10);
      OPCODE_8 = new ScriptOpcode(8, 9);
      OPCODE_9 = new ScriptOpcode(9, 0);
      OPCODE_10 = new ScriptOpcode(10, -1);
      OPCODE_11 = new ScriptOpcode(11, 4);
      OPCODE_12 = new ScriptOpcode(12, -2);
      OPCODE_13 = new ScriptOpcode(13, -1);
      OPCODE_14 = new ScriptOpcode(14, -2);
      OPCODE_15 = new ScriptOpcode(15, 1);
      OPCODE_16 = new ScriptOpcode(16, 0);
      OPCODE_17 = new ScriptOpcode(17, -2);
      OPCODE_18 = new ScriptOpcode(18, 10);
      OPCODE_19 = new ScriptOpcode(19, -1);
      OPCODE_20 = new ScriptOpcode(20, -2);
      OPCODE_21 = new ScriptOpcode(21, -2);
      OPCODE_22 = new ScriptOpcode(22, -1);
      OPCODE_23 = new ScriptOpcode(23, 2);
      OPCODE_24 = new ScriptOpcode(24, -1);
      OPCODE_25 = new ScriptOpcode(25, 6);
      OPCODE_26 = new ScriptOpcode(26, 6);
      OPCODE_27 = new ScriptOpcode(27, -2);
      OPCODE_28 = new ScriptOpcode(28, 6);
      OPCODE_29 = new ScriptOpcode(29, -2);
      OPCODE_30 = new ScriptOpcode(30, -2);
      OPCODE_31 = new ScriptOpcode(31, 0);
      OPCODE_32 = new ScriptOpcode(32, 7);
      OPCODE_33 = new ScriptOpcode(33, 14);
      OPCODE_34 = new ScriptOpcode(34, 4);
      OPCODE_35 = new ScriptOpcode(35, -2);
      OPCODE_36 = new ScriptOpcode(36, -2);
      OPCODE_37 = new ScriptOpcode(37, 6);
      OPCODE_38 = new ScriptOpcode(38, 23);
      OPCODE_39 = new ScriptOpcode(39, 4);
      OPCODE_40 = new ScriptOpcode(40, 6);
      OPCODE_41 = new ScriptOpcode(41, 3);
      OPCODE_42 = new ScriptOpcode(42, 3);
      OPCODE_43 = new ScriptOpcode(43, 20);
      OPCODE_44 = new ScriptOpcode(44, 6);
      OPCODE_45 = new ScriptOpcode(45, 3);
      OPCODE_46 = new ScriptOpcode(46, -2);
      OPCODE_47 = new ScriptOpcode(47, -2);
      OPCODE_48 = new ScriptOpcode(48, 29);
      OPCODE_49 = new ScriptOpcode(49, 1);
      OPCODE_50 = new ScriptOpcode(50, 21);
      OPCODE_51 = new ScriptOpcode(51, 3);
      OPCODE_52 = new ScriptOpcode(52, 3);
      OPCODE_53 = new ScriptOpcode(53, 6);
      OPCODE_54 = new ScriptOpcode(54, 1);
      OPCODE_55 = new ScriptOpcode(55, 6);
      OPCODE_56 = new ScriptOpcode(56, -1);
      OPCODE_57 = new ScriptOpcode(57, -2);
      OPCODE_58 = new ScriptOpcode(58, 3);
      OPCODE_59 = new ScriptOpcode(59, -1);
      OPCODE_60 = new ScriptOpcode(60, 2);
      OPCODE_61 = new ScriptOpcode(61, 2);
      OPCODE_62 = new ScriptOpcode(62, -2);
      OPCODE_63 = new ScriptOpcode(63, 1);
      OPCODE_64 = new ScriptOpcode(64, 8);
      OPCODE_65 = new ScriptOpcode(65, -1);
      OPCODE_66 = new ScriptOpcode(66, -1);
      OPCODE_67 = new ScriptOpcode(67, 4);
      OPCODE_68 = new ScriptOpcode(68, -1);
      OPCODE_69 = new ScriptOpcode(69, 0);
      OPCODE_70 = new ScriptOpcode(70, 2);
      OPCODE_71 = new ScriptOpcode(71, -2);
      OPCODE_72 = new ScriptOpcode(72, 3);
      OPCODE_73 = new ScriptOpcode(73, 1);
      OPCODE_74 = new ScriptOpcode(74, -2);
      OPCODE_75 = new ScriptOpcode(75, 6);
      OPCODE_76 = new ScriptOpcode(76, 8);
      OPCODE_77 = new ScriptOpcode(77, 11);
      OPCODE_78 = new ScriptOpcode(78, 6);
      OPCODE_79 = new ScriptOpcode(79, 8);
      OPCODE_80 = new ScriptOpcode(80, -1);
      OPCODE_81 = new ScriptOpcode(81, 0);
      OPCODE_82 = new ScriptOpcode(82, 3);
      OPCODE_83 = new ScriptOpcode(83, -2);
      OPCODE_84 = new ScriptOpcode(84, 10);
      OPCODE_85 = new ScriptOpcode(85, 0);
      OPCODE_86 = new ScriptOpcode(86, 6);
      OPCODE_87 = new ScriptOpcode(87, -2);
      OPCODE_88 = new ScriptOpcode(88, -1);
      OPCODE_89 = new ScriptOpcode(89, 0);
      OPCODE_90 = new ScriptOpcode(90, 4);
      OPCODE_91 = new ScriptOpcode(91, -2);
      OPCODE_92 = new ScriptOpcode(92, 10);
      OPCODE_93 = new ScriptOpcode(93, -2);
      OPCODE_94 = new ScriptOpcode(94, 2);
      OPCODE_95 = new ScriptOpcode(95, 3);
      OPCODE_96 = new ScriptOpcode(96, 10);
      OPCODE_97 = new ScriptOpcode(97, 25);
      OPCODE_98 = new ScriptOpcode(98, 22);
      OPCODE_99 = new ScriptOpcode(99, -1);
      OPCODE_100 = new ScriptOpcode(100, 1);
      OPCODE_101 = new ScriptOpcode(101, -1);
      OPCODE_102 = new ScriptOpcode(102, -1);
      OPCODE_103 = new ScriptOpcode(103, 4);
      OPCODE_104 = new ScriptOpcode(104, 8);
      OPCODE_105 = new ScriptOpcode(105, 2);
      OPCODE_106 = new ScriptOpcode(106, 2);
      OPCODE_107 = new ScriptOpcode(107, 10);
      OPCODE_108 = new ScriptOpcode(108, 2);
      OPCODE_109 = new ScriptOpcode(109, 5);
      OPCODE_110 = new ScriptOpcode(110, 4);
      OPCODE_111 = new ScriptOpcode(111, 28);
      OPCODE_112 = new ScriptOpcode(112, -1);
      OPCODE_113 = new ScriptOpcode(113, 10);
      OPCODE_114 = new ScriptOpcode(114, 2);
      OPCODE_115 = new ScriptOpcode(115, 10);
      OPCODE_116 = new ScriptOpcode(116, 8);
      OPCODE_117 = new ScriptOpcode(117, 32);
      OPCODE_118 = new ScriptOpcode(118, 6);
      OPCODE_119 = new ScriptOpcode(119, 5);
      OPCODE_120 = new ScriptOpcode(120, 2);
      OPCODE_121 = new ScriptOpcode(121, 1);
      OPCODE_122 = new ScriptOpcode(122, 12);
      OPCODE_123 = new ScriptOpcode(123, -1);
      OPCODE_124 = new ScriptOpcode(124, 6);
      OPCODE_125 = new ScriptOpcode(125, 18);
      OPCODE_126 = new ScriptOpcode(126, 1);
      OPCODE_127 = new ScriptOpcode(127, -1);
      OPCODE_128 = new ScriptOpcode(128, -2);
      OPCODE_129 = new ScriptOpcode(129, 5);
      OPCODE_130 = new ScriptOpcode(130, 12);
      OPCODE_131 = new ScriptOpcode(131, 3);
      OPCODE_132 = new ScriptOpcode(132, -1);
      OPCODE_133 = new ScriptOpcode(133, 4);
      OPCODE_134 = new ScriptOpcode(134, -1);
      OPCODE_135 = new ScriptOpcode(135, -1);
      OPCODE_136 = new ScriptOpcode(136, 8);
      OPCODE_137 = new ScriptOpcode(137, 8);
      OPCODE_138 = new ScriptOpcode(138, 8);
      OPCODE_139 = new ScriptOpcode(139, 4);
      OPCODE_140 = new ScriptOpcode(140, -2);
      OPCODE_141 = new ScriptOpcode(141, 7);
      OPCODE_142 = new ScriptOpcode(142, -2);
      OPCODE_143 = new ScriptOpcode(143, 9);
      OPCODE_144 = new ScriptOpcode(144, -1);
      OPCODE_145 = new ScriptOpcode(145, 7);
      OPCODE_146 = new ScriptOpcode(146, 9);
      OPCODE_147 = new ScriptOpcode(147, 6);
      OPCODE_148 = new ScriptOpcode(148, 1);
      OPCODE_149 = new ScriptOpcode(149, 2);
      OPCODE_150 = new ScriptOpcode(150, 25);
      OPCODE_151 = new ScriptOpcode(151, 0);
      OPCODE_152 = new ScriptOpcode(152, 0);
      OPCODE_153 = new ScriptOpcode(153, 2);
      OPCODE_154 = new ScriptOpcode(154, 8);
      OPCODE_155 = new ScriptOpcode(155, 5);
      OPCODE_156 = new ScriptOpcode(156, -2);
      OPCODE_157 = new ScriptOpcode(157, 2);
      OPCODE_158 = new ScriptOpcode(158, -2);
      OPCODE_159 = new ScriptOpcode(159, 19);
      OPCODE_160 = new ScriptOpcode(160, 0);
      OPCODE_161 = new ScriptOpcode(161, 0);
      OPCODE_162 = new ScriptOpcode(162, 1);
      OPCODE_163 = new ScriptOpcode(163, 0);
      OPCODE_164 = new ScriptOpcode(164, 10);
      OPCODE_165 = new ScriptOpcode(165, 0);
      OPCODE_166 = new ScriptOpcode(166, -2);
      OPCODE_167 = new ScriptOpcode(167, 19);
      OPCODE_168 = new ScriptOpcode(168, 5);
      OPCODE_169 = new ScriptOpcode(169, 8);
      OPCODE_170 = new ScriptOpcode(170, 8);
      OPCODE_171 = new ScriptOpcode(171, 0);
      OPCODE_172 = new ScriptOpcode(172, 0);
      OPCODE_173 = new ScriptOpcode(173, 2);
      OPCODE_174 = new ScriptOpcode(174, -2);
      OPCODE_175 = new ScriptOpcode(175, -1);
      OPCODE_176 = new ScriptOpcode(176, 8);
      OPCODE_177 = new ScriptOpcode(177, 4);
      // two more 7-byte entries: ServerPacket has 125 fixed-size packets for the first 124
      OPCODE_178 = new ScriptOpcode(178, 7);
      OPCODE_179 = new ScriptOpcode(179, 7);
   }

   // reads opcodes until 0; opcode 1 carries a short id for the cache store
   static void readPackets(byte[] data, int dummy) {
      // Reads from the start of data, one byte per opcode. A 0 returns at once; a 1 is followed by
      // an unsigned short, which is passed to removeSlot. Any other opcode reads nothing more, so
      // the next byte is taken as a new opcode. For example, {2, 0} does nothing and returns,
      // while {1, a, b, 0} removes the one slot built from bytes a and b and then returns. Without
      // a 0 the loop stops only when a buffer read fails.
      try {
         ByteBuffer2 buffer = new ByteBuffer2(data);

         while(true) {
            int opcode = buffer.readUnsignedByte((byte)-19);
            if(opcode == 0) {
               return;
            }

            if(1 == opcode) {
               int id = buffer.readUnsignedShort((byte)58);
               DisplayMode.cacheStore.removeSlot(id, (byte) -103);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lz.r(" + ')');
      }
   }

   /**
    * Looks up a packed coordinate in the current SceneLayer and leaves two ints in state.indices.
    * On success they are entries 1 and 2 of QueryOutput.coords; when there is no layer or
    * readAtDepth returns false, they are -1 twice. Entry 0 is never copied. All three branches
    * write the same count, so the array position after the call is the same whatever the outcome.
    */
   static final void pushCollisionFlags(ScriptState state, short dummy) {
      try {
         // This read moves state.size in the opposite direction from the two writes below, and
         // each write then uses the position minus one.
         int coord = state.indices[(state.size -= -1045117277) * 1560878347];
         SceneLayer layer = ItemIterator.getTypeTable(625121461);
         if(null != layer) {
            // coord packs plane (bits 28-29), x (bits 14-27) and y (bits 0-13)
            if(layer.readAtDepth(coord >> 28 & 3, coord >> 14 & 16383, coord & 16383, QueryOutput.coords, (byte)-5)) {
               // QueryOutput.coords is a static array filled by readAtDepth, so the results are
               // copied out right away, coords[1] before coords[2].
               state.indices[(state.size -= 1045117277) * 1560878347 - 1] = QueryOutput.coords[1];
               state.indices[(state.size -= 1045117277) * 1560878347 - 1] = QueryOutput.coords[2];
            } else {
               state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
               state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
            }
         } else {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lz.ago(" + ')');
      }
   }

   /**
    * Takes one int from state.indices and compares it with the camera entry's scaled value in
    * GameState.preferences. When they differ, the new value is written, Menu.sendLogout saves a
    * preferences snapshot to the game's store, and client.flagReady is cleared. When they match,
    * nothing happens. For example, if the current value is 2, an input of 2 returns at once, while
    * an input of 3 runs all three steps.
    */
   static final void resetClientState(ScriptState state, int dummy) {
      try {
         int sessionId = state.indices[(state.size -= -1045117277) * 1560878347];
         if(sessionId != GameState.preferences.camera.getScaled((byte) 3)) {
            // writeValue runs before sendLogout, so the snapshot that sendLogout builds is taken
            // after the change.
            GameState.preferences.writeValue(GameState.preferences.camera, sessionId, -1135749705);
            Menu.sendLogout(1952229141);
            client.flagReady = false;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lz.ann(" + ')');
      }
   }

   // condenses a stack trace into "method:line method:line ... | message"
   static String describeThrowable(Throwable throwable, byte dummy) throws IOException {
      try {
         // The result has three parts: the wrapper's context if there is one, one token per later
         // trace line, and finally "| " with the first trace line, which printStackTrace writes as
         // the throwable's toString(). Example: a WrappedException with context ctx around an
         // exception whose trace is "java.lang.Exception: bad" and then a tab plus "at
         // a.B.c(B.java:42)" gives "ctx | a.B.c:42 | java.lang.Exception: bad".
         String result = "";
         // Only one level of WrappedException is unwrapped: its context leads the result and its
         // cause supplies the trace.
         if(throwable instanceof WrappedException) {
            WrappedException wrapped = (WrappedException)throwable;
            result = result + wrapped.context + " | ";
            // If the wrapper's cause is null, the printStackTrace call below throws
            // NullPointerException, and that is wrapped too.
            throwable = wrapped.cause;
         }

         StringWriter stringWriter = new StringWriter();
         PrintWriter printWriter = new PrintWriter(stringWriter);
         // The printed trace can also hold "Caused by:" and "... n more" lines, and each of them
         // is handled like a frame line.
         throwable.printStackTrace(printWriter);
         printWriter.close();
         String trace = stringWriter.toString();
         BufferedReader reader = new BufferedReader(new StringReader(trace));
         String firstLine = reader.readLine();

         while(true) {
            String line = reader.readLine();
            if(line == null) {
               // Each token is followed by a space, so this separator reads " | " after the last
               // frame. With no frames and no wrapper, the result is just "| " plus the first
               // line.
               result = result + "| " + firstLine;
               return result;
            }

            // 40 and 41 are the character codes of '(' and ')'. The ')' search starts after the
            // '(' so a ')' earlier in the line is not taken; the close position is only used when
            // both are found.
            int openParen = line.indexOf(40);
            int closeParen = line.indexOf(41, openParen + 1);
            String method;
            if(-1 == openParen) {
               // A line without '(' is used whole, so after the cuts below "Caused by:
               // java.lang.X: msg" contributes only "msg" and "... 3 more" contributes "more".
               method = line;
            } else {
               method = line.substring(0, openParen);
            }

            method = method.trim();
            // 32 and 9 are space and tab. Cutting after the last of each removes the "at" prefix,
            // so "at a.B.c" becomes "a.B.c". When neither occurs, lastIndexOf gives -1 and
            // substring(0) keeps the whole string.
            method = method.substring(method.lastIndexOf(32) + 1);
            method = method.substring(method.lastIndexOf(9) + 1);
            result = result + method;
            if(openParen != -1 && closeParen != -1) {
               // Searching from the '(' skips any ".java:" in the method part. The substring
               // starts at javaIndex + 5, which keeps the colon, so "(B.java:42)" yields ":42".
               // Frames such as "(Native Method)" have no ".java:" and add the name alone.
               int javaIndex = line.indexOf(".java:", openParen);
               if(javaIndex >= 0) {
                  result = result + line.substring(javaIndex + 5, closeParen);
               }
            }

            result = result + ' ';
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lz.i(" + ')');
      }
   }

   static final void pushCurrentVarValue(ScriptState state, int dummy) {
      try {
         // Writes one int, the value of the active setting's current slot, and reads nothing from
         // state. A null Cleanup.activeSetting or a null slot throws NullPointerException, which
         // is wrapped.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = Cleanup.activeSetting.getSlot(-1780200023).getValue((byte)77);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lz.uo(" + ')');
      }
   }
}
