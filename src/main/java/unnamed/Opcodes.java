/*
 * Defines the client packet table as fixed instances that pair a code with an operand, plus named
 * aliases that point at the same objects so callers can choose a packet by purpose. Everything is
 * built once when the class initializes: the numbered entries first, then the aliases. Two static
 * helpers sit alongside the table. One keeps the highest set bit of an int. The other reads a zone
 * value from a ScriptState and writes the four bounds of the matching region back into the same
 * index array.
 */
package unnamed;

/**
 * Fixed table of 124 instances built once in the static block. Each holds a code and an operand,
 * and both are stored scaled by a constant.
 */
public class Opcodes {

	/**
	 * Entries run from 0 to 123 with no gaps, and each is assigned exactly once in the static
	 * block.
	 */
	public static final Opcodes opcode0;
	public static final Opcodes opcode1;
	public static final Opcodes opcode2;
	public static final Opcodes opcode3;
	public static final Opcodes opcode4;
	public static final Opcodes opcode5;
	public static final Opcodes opcode6;
	public static final Opcodes opcode7;
	public static final Opcodes opcode8;
	public static final Opcodes opcode9;
	public static final Opcodes opcode10;
	public static final Opcodes opcode11;
	public static final Opcodes opcode12;
	public static final Opcodes opcode13;
	public static final Opcodes opcode14;
	public static final Opcodes opcode15;
	public static final Opcodes opcode16;
	public static final Opcodes opcode17;
	public static final Opcodes opcode18;
	public static final Opcodes opcode19;
	public static final Opcodes opcode20;
	public static final Opcodes opcode21;
	/**
	 * Package-private, unlike most entries, as are opcode73 and opcode107, so code outside the
	 * package cannot reach these three.
	 */
	static final Opcodes opcode22;
	public static final Opcodes opcode23;
	public static final Opcodes opcode24;
	public static final Opcodes opcode25;
	public static final Opcodes opcode26;
	public static final Opcodes opcode27;
	public static final Opcodes opcode28;
	public static final Opcodes opcode29;
	public static final Opcodes opcode30;
	public static final Opcodes opcode31;
	public static final Opcodes opcode32;
	public static final Opcodes opcode33;
	public static final Opcodes opcode34;
	public static final Opcodes opcode35;
	public static final Opcodes opcode36;
	public static final Opcodes opcode37;
	public static final Opcodes opcode38;
	public static final Opcodes opcode39;
	public static final Opcodes opcode40;
	public static final Opcodes opcode41;
	public static final Opcodes opcode42;
	public static final Opcodes opcode43;
	public static final Opcodes opcode44;
	public static final Opcodes opcode45;
	public static final Opcodes opcode46;
	public static final Opcodes opcode47;
	public static final Opcodes opcode48;
	public static final Opcodes opcode49;
	public static final Opcodes opcode50;
	public static final Opcodes opcode51;
	public static final Opcodes opcode52;
	public static final Opcodes opcode53;
	public static final Opcodes opcode54;
	public static final Opcodes opcode55;
	public static final Opcodes opcode56;
	public static final Opcodes opcode57;
	public static final Opcodes opcode58;
	public static final Opcodes opcode59;
	public static final Opcodes opcode60;
	public static final Opcodes opcode61;
	public static final Opcodes opcode62;
	public static final Opcodes opcode63;
	public static final Opcodes opcode64;
	public static final Opcodes opcode65;
	public static final Opcodes opcode66;
	public static final Opcodes opcode67;
	public static final Opcodes opcode68;
	public static final Opcodes opcode69;
	public static final Opcodes opcode70;
	public static final Opcodes opcode71;
	public static final Opcodes opcode72;
	static final Opcodes opcode73;
	public static final Opcodes opcode74;
	public static final Opcodes opcode75;
	public static final Opcodes opcode76;
	public static final Opcodes opcode77;
	public static final Opcodes opcode78;
	public static final Opcodes opcode79;
	public static final Opcodes opcode80;
	public static final Opcodes opcode81;
	public static final Opcodes opcode82;
	public static final Opcodes opcode83;
	public static final Opcodes opcode84;
	public static final Opcodes opcode85;
	public static final Opcodes opcode86;
	public static final Opcodes opcode87;
	public static final Opcodes opcode88;
	public static final Opcodes opcode89;
	public static final Opcodes opcode90;
	public static final Opcodes opcode91;
	public static final Opcodes opcode92;
	public static final Opcodes opcode93;
	public static final Opcodes opcode94;
	public static final Opcodes opcode95;
	public static final Opcodes opcode96;
	public static final Opcodes opcode97;
	public static final Opcodes opcode98;
	public static final Opcodes opcode99;
	public static final Opcodes opcode100;
	public static final Opcodes opcode101;
	public static final Opcodes opcode102;
	public static final Opcodes opcode103;
	public static final Opcodes opcode104;
	public static final Opcodes opcode105;
	public static final Opcodes opcode106;
	static final Opcodes opcode107;
	public static final Opcodes opcode108;
	public static final Opcodes opcode109;
	public static final Opcodes opcode110;
	public static final Opcodes opcode111;
	public static final Opcodes opcode112;
	public static final Opcodes opcode113;
	public static final Opcodes opcode114;
	public static final Opcodes opcode115;
	public static final Opcodes opcode116;
	public static final Opcodes opcode117;
	public static final Opcodes opcode118;
	public static final Opcodes opcode119;
	public static final Opcodes opcode120;
	public static final Opcodes opcode121;
	public static final Opcodes opcode122;
	public static final Opcodes opcode123;
	// The client packets the callers name by meaning, each an entry above whose size fits what
	// its caller writes.
	public static final Opcodes widgetAction;
	/**
	 * Aliases share identity with their numbered entry, so standard == opcode44 holds and either
	 * name selects the same packet.
	 */
	public static final Opcodes standard;
	public static final Opcodes alternate;
	public static final Opcodes sendInt;
	public static final Opcodes byteOpcode;
	public static final Opcodes inputEvents;
	public static final Opcodes perfReport;
	public static final Opcodes tileSelect;
	public static final Opcodes windowStatus;
	public static final Opcodes configPacket;
	public static final Opcodes TRACK_STARTED;
	public static final Opcodes TRACK_ENDED;
	public static final Opcodes submitNumber;
	public static final Opcodes CLEAR_PLAYERS;
	public static final Opcodes consoleCommand;
	public static final Opcodes stringPairMessage;
	public static final Opcodes SCRIPT_NAME;
	public static final Opcodes MESSAGE;
	public static final Opcodes moveCommand;
	public static final Opcodes INPUT_REPLY;
	public static final Opcodes PING_REPLY;
	public static final Opcodes chatMessage;
	/**
	 * action1 through action10 all point at entries whose operand is 8 (entries 5, 8, 13, 15, 19,
	 * 23, 48, 56, 101 and 102), so the ten actions share one size and differ only in code.
	 */
	public static final Opcodes action1;
	public static final Opcodes action2;
	public static final Opcodes action3;
	public static final Opcodes action4;
	public static final Opcodes action5;
	public static final Opcodes action6;
	public static final Opcodes action7;
	public static final Opcodes action8;
	public static final Opcodes action9;
	public static final Opcodes action10;
	public static final Opcodes settingsSync;
	static {
		// In every entry the first argument equals the number in the field name. Keep that when
		// adding or reordering entries. Operands in this table run from -2 to 28.
		opcode0 = new Opcodes(0, -1);
		opcode1 = new Opcodes(1, 2);
		opcode2 = new Opcodes(2, 6);
		opcode3 = new Opcodes(3, -1);
		opcode4 = new Opcodes(4, 3);
		opcode5 = new Opcodes(5, 8);
		opcode6 = new Opcodes(6, 9);
		opcode7 = new Opcodes(7, 4);
		opcode8 = new Opcodes(8, 8);
		opcode9 = new Opcodes(9, 3);
		opcode10 = new Opcodes(10, 0);
		opcode11 = new Opcodes(11, 7);
		opcode12 = new Opcodes(12, 18);
		opcode13 = new Opcodes(13, 8);
		// Negative operands appear only as -1 and -2; every other operand is zero or positive.
		opcode14 = new Opcodes(14, -2);
		opcode15 = new Opcodes(15, 8);
		opcode16 = new Opcodes(16, -2);
		opcode17 = new Opcodes(17, -1);
		opcode18 = new Opcodes(18, 1);
		opcode19 = new Opcodes(19, 8);
		opcode20 = new Opcodes(20, 9);
		opcode21 = new Opcodes(21, 3);
		opcode22 = new Opcodes(22, -2);
		opcode23 = new Opcodes(23, 8);
		opcode24 = new Opcodes(24, 7);
		opcode25 = new Opcodes(25, 9);
		opcode26 = new Opcodes(26, 0);
		opcode27 = new Opcodes(27, 3);
		opcode28 = new Opcodes(28, 7);
		opcode29 = new Opcodes(29, 4);
		opcode30 = new Opcodes(30, 7);
		opcode31 = new Opcodes(31, -1);
		opcode32 = new Opcodes(32, -2);
		opcode33 = new Opcodes(33, 9);
		opcode34 = new Opcodes(34, 2);
		opcode35 = new Opcodes(35, 3);
		opcode36 = new Opcodes(36, -1);
		opcode37 = new Opcodes(37, 7);
		opcode38 = new Opcodes(38, 3);
		opcode39 = new Opcodes(39, -1);
		opcode40 = new Opcodes(40, 7);
		opcode41 = new Opcodes(41, 9);
		opcode42 = new Opcodes(42, 0);
		opcode43 = new Opcodes(43, 3);
		opcode44 = new Opcodes(44, 5);
		opcode45 = new Opcodes(45, 4);
		opcode46 = new Opcodes(46, 1);
		opcode47 = new Opcodes(47, 3);
		opcode48 = new Opcodes(48, 8);
		opcode49 = new Opcodes(49, 9);
		opcode50 = new Opcodes(50, -1);
		opcode51 = new Opcodes(51, 3);
		opcode52 = new Opcodes(52, -1);
		opcode53 = new Opcodes(53, -1);
		opcode54 = new Opcodes(54, 3);
		opcode55 = new Opcodes(55, -1);
		opcode56 = new Opcodes(56, 8);
		opcode57 = new Opcodes(57, 6);
		opcode58 = new Opcodes(58, 0);
		opcode59 = new Opcodes(59, 17);
		opcode60 = new Opcodes(60, -1);
		opcode61 = new Opcodes(61, -2);
		opcode62 = new Opcodes(62, 0);
		opcode63 = new Opcodes(63, -1);
		opcode64 = new Opcodes(64, -1);
		opcode65 = new Opcodes(65, -2);
		opcode66 = new Opcodes(66, 4);
		opcode67 = new Opcodes(67, 4);
		opcode68 = new Opcodes(68, 7);
		opcode69 = new Opcodes(69, 15);
		opcode70 = new Opcodes(70, -1);
		opcode71 = new Opcodes(71, -1);
		opcode72 = new Opcodes(72, -2);
		opcode73 = new Opcodes(73, 9);
		opcode74 = new Opcodes(74, -1);
		opcode75 = new Opcodes(75, -1);
		opcode76 = new Opcodes(76, -2);
		opcode77 = new Opcodes(77, 11);
		opcode78 = new Opcodes(78, 16);
		opcode79 = new Opcodes(79, 4);
		opcode80 = new Opcodes(80, 9);
		opcode81 = new Opcodes(81, 6);
		opcode82 = new Opcodes(82, -1);
		opcode83 = new Opcodes(83, 3);
		opcode84 = new Opcodes(84, -1);
		opcode85 = new Opcodes(85, 3);
		opcode86 = new Opcodes(86, 4);
		opcode87 = new Opcodes(87, 3);
		opcode88 = new Opcodes(88, -1);
		opcode89 = new Opcodes(89, 2);
		opcode90 = new Opcodes(90, -2);
		opcode91 = new Opcodes(91, 18);
		opcode92 = new Opcodes(92, 3);
		opcode93 = new Opcodes(93, -1);
		opcode94 = new Opcodes(94, -1);
		opcode95 = new Opcodes(95, -1);
		opcode96 = new Opcodes(96, 16);
		opcode97 = new Opcodes(97, 3);
		opcode98 = new Opcodes(98, 2);
		opcode99 = new Opcodes(99, 11);
		opcode100 = new Opcodes(100, 1);
		opcode101 = new Opcodes(101, 8);
		opcode102 = new Opcodes(102, 8);
		opcode103 = new Opcodes(103, -1);
		opcode104 = new Opcodes(104, 1);
		opcode105 = new Opcodes(105, 1);
		opcode106 = new Opcodes(106, -2);
		opcode107 = new Opcodes(107, 1);
		opcode108 = new Opcodes(108, 4);
		opcode109 = new Opcodes(109, -1);
		opcode110 = new Opcodes(110, -1);
		opcode111 = new Opcodes(111, 4);
		opcode112 = new Opcodes(112, 4);
		opcode113 = new Opcodes(113, -1);
		opcode114 = new Opcodes(114, 12);
		opcode115 = new Opcodes(115, 3);
		opcode116 = new Opcodes(116, 15);
		opcode117 = new Opcodes(117, 0);
		opcode118 = new Opcodes(118, -1);
		opcode119 = new Opcodes(119, 3);
		// Holds the largest operand in the table; configPacket points here.
		opcode120 = new Opcodes(120, 28);
		opcode121 = new Opcodes(121, 4);
		opcode122 = new Opcodes(122, 12);
		opcode123 = new Opcodes(123, 8);
		// The aliases must come after the numbered entries: reading a blank final before the block
		// assigns it does not compile.
		widgetAction = opcode3;
		standard = opcode44;
		alternate = opcode12;
		sendInt = opcode29;
		byteOpcode = opcode18;
		inputEvents = opcode39;
		perfReport = opcode79;
		tileSelect = opcode86;
		windowStatus = opcode2;
		configPacket = opcode120;
		TRACK_STARTED = opcode108;
		TRACK_ENDED = opcode111;
		submitNumber = opcode121;
		CLEAR_PLAYERS = opcode26;
		consoleCommand = opcode53;
		stringPairMessage = opcode55;
		SCRIPT_NAME = opcode70;
		MESSAGE = opcode71;
		moveCommand = opcode122;
		INPUT_REPLY = opcode84;
		PING_REPLY = opcode123;
		chatMessage = opcode93;
		action1 = opcode5;
		action2 = opcode8;
		action3 = opcode13;
		action4 = opcode15;
		action5 = opcode19;
		action6 = opcode23;
		action7 = opcode48;
		action8 = opcode56;
		action9 = opcode101;
		action10 = opcode102;
		settingsSync = opcode69;
	}

   /**
    * Both fields hold the constructor argument times an odd constant. Multiplying by an odd number
    * is a bijection on 32-bit ints, so distinct codes stay distinct after scaling, but any
    * comparison with a plain number must undo the scaling first.
    */
   final int code;
   final int operand;

   Opcodes(int code, int operand) {
      try {
         this.code = -2077981741 * code;
         this.operand = operand * -1932738753;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lx.<init>(" + ')');
      }
   }

   // Keeps only the highest set bit of value.
   public static int highestSetBit(int value, int dummy) {
      try {
          // Starts one position below value's top bit, so the top bit itself never lands in
          // smeared.
          int smeared = value >>> 1;
          // Shifts of 1, 2, 4, 8 and 16 double the filled run each time, so after five steps every
          // position below the highest set bit is filled.
          smeared |= smeared >>> 1;
          smeared |= smeared >>> 2;
          smeared |= smeared >>> 4;
          smeared |= smeared >>> 8;
          smeared |= smeared >>> 16;
          // Example: for 22 (10110), smeared starts as 01011 and fills to 01111, so 22 & ~15 gives
          // 16. Zero gives zero, a power of two comes back unchanged, and any negative value gives
          // Integer.MIN_VALUE because the logical shift keeps the sign bit out of smeared.
          return value & ~smeared;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lx.q(" + ')');
      }
   }

   static final void pushAmvStats(ScriptState scriptState, byte dummy) {
      try {
    	  // Reads one value from the index array, adjusting size by a scaled step and multiplying
    	  // it by a constant to find the slot, and uses it as the key for MapRenderer.getRegion.
    	  int zoneX = (scriptState.indices[(scriptState.size -= -1045117277) * 1560878347]);
          SceneLayer region = MapRenderer.getRegion((zoneX));
          // With no region for that value, all four results are zero, so both branches write
          // exactly four values and size ends in the same place either way.
          if (region == null) {
              scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 0;
              scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 0;
              scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 0;
              scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 0;
          } else {
              // Written in the order minX, minY, maxX, maxY. Each field is stored scaled and
              // multiplied here by its own constant, and each write adjusts size before choosing
              // its slot, so reordering these lines reorders the results the script reads.
              scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = (region.minX * 2138572903);
              scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = (region.minY * 1982127309);
              scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = (region.maxX * -2007766515);
              scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = (region.maxY * -1378964085);
          }
      } catch (RuntimeException e) {
         // Any RuntimeException, such as an index outside the array when size is out of range, is
         // rethrown wrapped with the label lx.agt.
         throw ErrorWrapper.wrap(e, "lx.agt(" + ')');
      }
   }
}
