/*
 * Defines the 1148 PacketType constants with ids 0 to 1147, each holding its id in encoded form
 * and a doublePrecision flag, plus three static helpers for the script interpreter. The static
 * block builds every constant in id order, all() hands them back in an array where index i holds
 * OPCODE_i, and getCode recovers the id through the decoding multiplier. dispatch and
 * dispatchPrimary read ScriptState.dirty to choose between its two queues and pass the chosen
 * queue's current entry on. readName pops a string from the script stack and sends it in a
 * SCRIPT_NAME message that starts with a length byte filled in after the body is written.
 */
package unnamed;

/**
 * Each constant is a distinct instance and none is ever created outside this class, so two
 * PacketType values name the same opcode only if they are the same reference. Adding an opcode
 * takes three edits that must agree: declare the field, assign it in the static block with its id,
 * and insert it in all() at that id, or the array index and the id drift apart.
 */
public class PacketType implements Valued {

	/**
	 * The constants are declared without initializers, so Java requires the static block to assign
	 * each one exactly once; a declaration left unassigned there fails to compile instead of
	 * staying null at run time.
	 */
	static final PacketType OPCODE_0;
	static final PacketType OPCODE_1;
	static final PacketType OPCODE_2;
	static final PacketType OPCODE_3;
	static final PacketType OPCODE_4;
	static final PacketType OPCODE_5;
	static final PacketType OPCODE_6;
	static final PacketType OPCODE_7;
	static final PacketType OPCODE_8;
	static final PacketType OPCODE_9;
	static final PacketType OPCODE_10;
	static final PacketType OPCODE_11;
	static final PacketType OPCODE_12;
	static final PacketType OPCODE_13;
	static final PacketType OPCODE_14;
	static final PacketType OPCODE_15;
	static final PacketType OPCODE_16;
	static final PacketType OPCODE_17;
	static final PacketType OPCODE_18;
	static final PacketType OPCODE_19;
	static final PacketType OPCODE_20;
	/**
	 * Public, unlike most of its neighbours, so code in other packages can name it; the static
	 * block builds it with the one-argument constructor, so its doublePrecision flag is false.
	 */
	public static final PacketType OPCODE_21;
	static final PacketType OPCODE_22;
	static final PacketType OPCODE_23;
	static final PacketType OPCODE_24;
	static final PacketType OPCODE_25;
	static final PacketType OPCODE_26;
	static final PacketType OPCODE_27;
	static final PacketType OPCODE_28;
	static final PacketType OPCODE_29;
	static final PacketType OPCODE_30;
	static final PacketType OPCODE_31;
	static final PacketType OPCODE_32;
	static final PacketType OPCODE_33;
	static final PacketType OPCODE_34;
	static final PacketType OPCODE_35;
	static final PacketType OPCODE_36;
	static final PacketType OPCODE_37;
	static final PacketType OPCODE_38;
	static final PacketType OPCODE_39;
	static final PacketType OPCODE_40;
	static final PacketType OPCODE_41;
	static final PacketType OPCODE_42;
	static final PacketType OPCODE_43;
	static final PacketType OPCODE_44;
	static final PacketType OPCODE_45;
	static final PacketType OPCODE_46;
	static final PacketType OPCODE_47;
	static final PacketType OPCODE_48;
	static final PacketType OPCODE_49;
	static final PacketType OPCODE_50;
	static final PacketType OPCODE_51;
	static final PacketType OPCODE_52;
	static final PacketType OPCODE_53;
	static final PacketType OPCODE_54;
	static final PacketType OPCODE_55;
	static final PacketType OPCODE_56;
	static final PacketType OPCODE_57;
	static final PacketType OPCODE_58;
	static final PacketType OPCODE_59;
	static final PacketType OPCODE_60;
	static final PacketType OPCODE_61;
	static final PacketType OPCODE_62;
	static final PacketType OPCODE_63;
	static final PacketType OPCODE_64;
	static final PacketType OPCODE_65;
	static final PacketType OPCODE_66;
	static final PacketType OPCODE_67;
	static final PacketType OPCODE_68;
	static final PacketType OPCODE_69;
	static final PacketType OPCODE_70;
	static final PacketType OPCODE_71;
	static final PacketType OPCODE_72;
	static final PacketType OPCODE_73;
	static final PacketType OPCODE_74;
	static final PacketType OPCODE_75;
	static final PacketType OPCODE_76;
	static final PacketType OPCODE_77;
	static final PacketType OPCODE_78;
	static final PacketType OPCODE_79;
	static final PacketType OPCODE_80;
	static final PacketType OPCODE_81;
	static final PacketType OPCODE_82;
	static final PacketType OPCODE_83;
	static final PacketType OPCODE_84;
	static final PacketType OPCODE_85;
	static final PacketType OPCODE_86;
	static final PacketType OPCODE_87;
	static final PacketType OPCODE_88;
	static final PacketType OPCODE_89;
	static final PacketType OPCODE_90;
	static final PacketType OPCODE_91;
	static final PacketType OPCODE_92;
	static final PacketType OPCODE_93;
	static final PacketType OPCODE_94;
	static final PacketType OPCODE_95;
	static final PacketType OPCODE_96;
	static final PacketType OPCODE_97;
	static final PacketType OPCODE_98;
	static final PacketType OPCODE_99;
	static final PacketType OPCODE_100;
	static final PacketType OPCODE_101;
	static final PacketType OPCODE_102;
	static final PacketType OPCODE_103;
	static final PacketType OPCODE_104;
	static final PacketType OPCODE_105;
	static final PacketType OPCODE_106;
	static final PacketType OPCODE_107;
	static final PacketType OPCODE_108;
	static final PacketType OPCODE_109;
	static final PacketType OPCODE_110;
	static final PacketType OPCODE_111;
	static final PacketType OPCODE_112;
	static final PacketType OPCODE_113;
	static final PacketType OPCODE_114;
	static final PacketType OPCODE_115;
	static final PacketType OPCODE_116;
	static final PacketType OPCODE_117;
	static final PacketType OPCODE_118;
	static final PacketType OPCODE_119;
	static final PacketType OPCODE_120;
	static final PacketType OPCODE_121;
	static final PacketType OPCODE_122;
	static final PacketType OPCODE_123;
	static final PacketType OPCODE_124;
	static final PacketType OPCODE_125;
	static final PacketType OPCODE_126;
	static final PacketType OPCODE_127;
	static final PacketType OPCODE_128;
	static final PacketType OPCODE_129;
	static final PacketType OPCODE_130;
	static final PacketType OPCODE_131;
	static final PacketType OPCODE_132;
	static final PacketType OPCODE_133;
	static final PacketType OPCODE_134;
	static final PacketType OPCODE_135;
	static final PacketType OPCODE_136;
	static final PacketType OPCODE_137;
	static final PacketType OPCODE_138;
	static final PacketType OPCODE_139;
	static final PacketType OPCODE_140;
	static final PacketType OPCODE_141;
	static final PacketType OPCODE_142;
	static final PacketType OPCODE_143;
	static final PacketType OPCODE_144;
	static final PacketType OPCODE_145;
	static final PacketType OPCODE_146;
	static final PacketType OPCODE_147;
	static final PacketType OPCODE_148;
	static final PacketType OPCODE_149;
	static final PacketType OPCODE_150;
	static final PacketType OPCODE_151;
	static final PacketType OPCODE_152;
	static final PacketType OPCODE_153;
	static final PacketType OPCODE_154;
	static final PacketType OPCODE_155;
	static final PacketType OPCODE_156;
	static final PacketType OPCODE_157;
	static final PacketType OPCODE_158;
	static final PacketType OPCODE_159;
	static final PacketType OPCODE_160;
	static final PacketType OPCODE_161;
	static final PacketType OPCODE_162;
	static final PacketType OPCODE_163;
	static final PacketType OPCODE_164;
	static final PacketType OPCODE_165;
	static final PacketType OPCODE_166;
	static final PacketType OPCODE_167;
	static final PacketType OPCODE_168;
	static final PacketType OPCODE_169;
	static final PacketType OPCODE_170;
	static final PacketType OPCODE_171;
	static final PacketType OPCODE_172;
	static final PacketType OPCODE_173;
	static final PacketType OPCODE_174;
	static final PacketType OPCODE_175;
	static final PacketType OPCODE_176;
	static final PacketType OPCODE_177;
	static final PacketType OPCODE_178;
	static final PacketType OPCODE_179;
	static final PacketType OPCODE_180;
	static final PacketType OPCODE_181;
	static final PacketType OPCODE_182;
	static final PacketType OPCODE_183;
	static final PacketType OPCODE_184;
	static final PacketType OPCODE_185;
	static final PacketType OPCODE_186;
	static final PacketType OPCODE_187;
	static final PacketType OPCODE_188;
	static final PacketType OPCODE_189;
	static final PacketType OPCODE_190;
	static final PacketType OPCODE_191;
	static final PacketType OPCODE_192;
	static final PacketType OPCODE_193;
	static final PacketType OPCODE_194;
	static final PacketType OPCODE_195;
	static final PacketType OPCODE_196;
	static final PacketType OPCODE_197;
	static final PacketType OPCODE_198;
	static final PacketType OPCODE_199;
	static final PacketType OPCODE_200;
	static final PacketType OPCODE_201;
	static final PacketType OPCODE_202;
	static final PacketType OPCODE_203;
	static final PacketType OPCODE_204;
	static final PacketType OPCODE_205;
	static final PacketType OPCODE_206;
	static final PacketType OPCODE_207;
	static final PacketType OPCODE_208;
	static final PacketType OPCODE_209;
	static final PacketType OPCODE_210;
	static final PacketType OPCODE_211;
	static final PacketType OPCODE_212;
	/**
	 * Public like OPCODE_21, but the static block builds it with doublePrecision set to true.
	 */
	public static final PacketType OPCODE_213;
	static final PacketType OPCODE_214;
	static final PacketType OPCODE_215;
	static final PacketType OPCODE_216;
	static final PacketType OPCODE_217;
	static final PacketType OPCODE_218;
	static final PacketType OPCODE_219;
	static final PacketType OPCODE_220;
	static final PacketType OPCODE_221;
	static final PacketType OPCODE_222;
	static final PacketType OPCODE_223;
	static final PacketType OPCODE_224;
	static final PacketType OPCODE_225;
	static final PacketType OPCODE_226;
	static final PacketType OPCODE_227;
	static final PacketType OPCODE_228;
	static final PacketType OPCODE_229;
	static final PacketType OPCODE_230;
	static final PacketType OPCODE_231;
	static final PacketType OPCODE_232;
	static final PacketType OPCODE_233;
	static final PacketType OPCODE_234;
	static final PacketType OPCODE_235;
	static final PacketType OPCODE_236;
	static final PacketType OPCODE_237;
	static final PacketType OPCODE_238;
	static final PacketType OPCODE_239;
	static final PacketType OPCODE_240;
	static final PacketType OPCODE_241;
	static final PacketType OPCODE_242;
	static final PacketType OPCODE_243;
	static final PacketType OPCODE_244;
	static final PacketType OPCODE_245;
	static final PacketType OPCODE_246;
	static final PacketType OPCODE_247;
	static final PacketType OPCODE_248;
	static final PacketType OPCODE_249;
	static final PacketType OPCODE_250;
	static final PacketType OPCODE_251;
	static final PacketType OPCODE_252;
	static final PacketType OPCODE_253;
	static final PacketType OPCODE_254;
	static final PacketType OPCODE_255;
	static final PacketType OPCODE_256;
	static final PacketType OPCODE_257;
	static final PacketType OPCODE_258;
	static final PacketType OPCODE_259;
	static final PacketType OPCODE_260;
	static final PacketType OPCODE_261;
	static final PacketType OPCODE_262;
	static final PacketType OPCODE_263;
	static final PacketType OPCODE_264;
	static final PacketType OPCODE_265;
	static final PacketType OPCODE_266;
	static final PacketType OPCODE_267;
	static final PacketType OPCODE_268;
	static final PacketType OPCODE_269;
	static final PacketType OPCODE_270;
	static final PacketType OPCODE_271;
	static final PacketType OPCODE_272;
	static final PacketType OPCODE_273;
	static final PacketType OPCODE_274;
	static final PacketType OPCODE_275;
	static final PacketType OPCODE_276;
	static final PacketType OPCODE_277;
	static final PacketType OPCODE_278;
	static final PacketType OPCODE_279;
	static final PacketType OPCODE_280;
	static final PacketType OPCODE_281;
	static final PacketType OPCODE_282;
	static final PacketType OPCODE_283;
	static final PacketType OPCODE_284;
	static final PacketType OPCODE_285;
	static final PacketType OPCODE_286;
	static final PacketType OPCODE_287;
	static final PacketType OPCODE_288;
	static final PacketType OPCODE_289;
	static final PacketType OPCODE_290;
	static final PacketType OPCODE_291;
	static final PacketType OPCODE_292;
	static final PacketType OPCODE_293;
	static final PacketType OPCODE_294;
	static final PacketType OPCODE_295;
	static final PacketType OPCODE_296;
	static final PacketType OPCODE_297;
	static final PacketType OPCODE_298;
	static final PacketType OPCODE_299;
	static final PacketType OPCODE_300;
	static final PacketType OPCODE_301;
	static final PacketType OPCODE_302;
	static final PacketType OPCODE_303;
	static final PacketType OPCODE_304;
	static final PacketType OPCODE_305;
	static final PacketType OPCODE_306;
	static final PacketType OPCODE_307;
	static final PacketType OPCODE_308;
	static final PacketType OPCODE_309;
	static final PacketType OPCODE_310;
	static final PacketType OPCODE_311;
	static final PacketType OPCODE_312;
	static final PacketType OPCODE_313;
	static final PacketType OPCODE_314;
	static final PacketType OPCODE_315;
	static final PacketType OPCODE_316;
	static final PacketType OPCODE_317;
	static final PacketType OPCODE_318;
	static final PacketType OPCODE_319;
	static final PacketType OPCODE_320;
	static final PacketType OPCODE_321;
	static final PacketType OPCODE_322;
	static final PacketType OPCODE_323;
	static final PacketType OPCODE_324;
	static final PacketType OPCODE_325;
	static final PacketType OPCODE_326;
	static final PacketType OPCODE_327;
	static final PacketType OPCODE_328;
	static final PacketType OPCODE_329;
	static final PacketType OPCODE_330;
	static final PacketType OPCODE_331;
	static final PacketType OPCODE_332;
	static final PacketType OPCODE_333;
	static final PacketType OPCODE_334;
	static final PacketType OPCODE_335;
	static final PacketType OPCODE_336;
	static final PacketType OPCODE_337;
	static final PacketType OPCODE_338;
	static final PacketType OPCODE_339;
	static final PacketType OPCODE_340;
	static final PacketType OPCODE_341;
	static final PacketType OPCODE_342;
	static final PacketType OPCODE_343;
	static final PacketType OPCODE_344;
	static final PacketType OPCODE_345;
	static final PacketType OPCODE_346;
	static final PacketType OPCODE_347;
	static final PacketType OPCODE_348;
	static final PacketType OPCODE_349;
	static final PacketType OPCODE_350;
	static final PacketType OPCODE_351;
	static final PacketType OPCODE_352;
	static final PacketType OPCODE_353;
	static final PacketType OPCODE_354;
	static final PacketType OPCODE_355;
	static final PacketType OPCODE_356;
	static final PacketType OPCODE_357;
	static final PacketType OPCODE_358;
	static final PacketType OPCODE_359;
	static final PacketType OPCODE_360;
	static final PacketType OPCODE_361;
	static final PacketType OPCODE_362;
	static final PacketType OPCODE_363;
	static final PacketType OPCODE_364;
	static final PacketType OPCODE_365;
	static final PacketType OPCODE_366;
	static final PacketType OPCODE_367;
	static final PacketType OPCODE_368;
	static final PacketType OPCODE_369;
	static final PacketType OPCODE_370;
	static final PacketType OPCODE_371;
	static final PacketType OPCODE_372;
	static final PacketType OPCODE_373;
	static final PacketType OPCODE_374;
	static final PacketType OPCODE_375;
	static final PacketType OPCODE_376;
	static final PacketType OPCODE_377;
	static final PacketType OPCODE_378;
	static final PacketType OPCODE_379;
	static final PacketType OPCODE_380;
	static final PacketType OPCODE_381;
	static final PacketType OPCODE_382;
	static final PacketType OPCODE_383;
	static final PacketType OPCODE_384;
	static final PacketType OPCODE_385;
	static final PacketType OPCODE_386;
	static final PacketType OPCODE_387;
	static final PacketType OPCODE_388;
	static final PacketType OPCODE_389;
	static final PacketType OPCODE_390;
	static final PacketType OPCODE_391;
	static final PacketType OPCODE_392;
	static final PacketType OPCODE_393;
	static final PacketType OPCODE_394;
	static final PacketType OPCODE_395;
	static final PacketType OPCODE_396;
	static final PacketType OPCODE_397;
	static final PacketType OPCODE_398;
	static final PacketType OPCODE_399;
	static final PacketType OPCODE_400;
	static final PacketType OPCODE_401;
	static final PacketType OPCODE_402;
	static final PacketType OPCODE_403;
	static final PacketType OPCODE_404;
	static final PacketType OPCODE_405;
	static final PacketType OPCODE_406;
	static final PacketType OPCODE_407;
	static final PacketType OPCODE_408;
	static final PacketType OPCODE_409;
	static final PacketType OPCODE_410;
	static final PacketType OPCODE_411;
	static final PacketType OPCODE_412;
	static final PacketType OPCODE_413;
	static final PacketType OPCODE_414;
	static final PacketType OPCODE_415;
	static final PacketType OPCODE_416;
	static final PacketType OPCODE_417;
	static final PacketType OPCODE_418;
	static final PacketType OPCODE_419;
	static final PacketType OPCODE_420;
	static final PacketType OPCODE_421;
	static final PacketType OPCODE_422;
	static final PacketType OPCODE_423;
	static final PacketType OPCODE_424;
	static final PacketType OPCODE_425;
	static final PacketType OPCODE_426;
	static final PacketType OPCODE_427;
	static final PacketType OPCODE_428;
	static final PacketType OPCODE_429;
	static final PacketType OPCODE_430;
	static final PacketType OPCODE_431;
	static final PacketType OPCODE_432;
	static final PacketType OPCODE_433;
	static final PacketType OPCODE_434;
	static final PacketType OPCODE_435;
	static final PacketType OPCODE_436;
	static final PacketType OPCODE_437;
	static final PacketType OPCODE_438;
	static final PacketType OPCODE_439;
	static final PacketType OPCODE_440;
	static final PacketType OPCODE_441;
	static final PacketType OPCODE_442;
	/**
	 * Public; the static block gives it doublePrecision true.
	 */
	public static final PacketType OPCODE_443;
	static final PacketType OPCODE_444;
	static final PacketType OPCODE_445;
	static final PacketType OPCODE_446;
	static final PacketType OPCODE_447;
	static final PacketType OPCODE_448;
	static final PacketType OPCODE_449;
	static final PacketType OPCODE_450;
	static final PacketType OPCODE_451;
	static final PacketType OPCODE_452;
	static final PacketType OPCODE_453;
	static final PacketType OPCODE_454;
	static final PacketType OPCODE_455;
	static final PacketType OPCODE_456;
	static final PacketType OPCODE_457;
	static final PacketType OPCODE_458;
	static final PacketType OPCODE_459;
	static final PacketType OPCODE_460;
	static final PacketType OPCODE_461;
	static final PacketType OPCODE_462;
	static final PacketType OPCODE_463;
	static final PacketType OPCODE_464;
	static final PacketType OPCODE_465;
	static final PacketType OPCODE_466;
	static final PacketType OPCODE_467;
	static final PacketType OPCODE_468;
	static final PacketType OPCODE_469;
	static final PacketType OPCODE_470;
	static final PacketType OPCODE_471;
	static final PacketType OPCODE_472;
	static final PacketType OPCODE_473;
	static final PacketType OPCODE_474;
	static final PacketType OPCODE_475;
	static final PacketType OPCODE_476;
	static final PacketType OPCODE_477;
	static final PacketType OPCODE_478;
	static final PacketType OPCODE_479;
	static final PacketType OPCODE_480;
	static final PacketType OPCODE_481;
	static final PacketType OPCODE_482;
	static final PacketType OPCODE_483;
	static final PacketType OPCODE_484;
	static final PacketType OPCODE_485;
	static final PacketType OPCODE_486;
	static final PacketType OPCODE_487;
	static final PacketType OPCODE_488;
	static final PacketType OPCODE_489;
	static final PacketType OPCODE_490;
	static final PacketType OPCODE_491;
	static final PacketType OPCODE_492;
	static final PacketType OPCODE_493;
	static final PacketType OPCODE_494;
	static final PacketType OPCODE_495;
	static final PacketType OPCODE_496;
	static final PacketType OPCODE_497;
	static final PacketType OPCODE_498;
	static final PacketType OPCODE_499;
	static final PacketType OPCODE_500;
	static final PacketType OPCODE_501;
	static final PacketType OPCODE_502;
	static final PacketType OPCODE_503;
	static final PacketType OPCODE_504;
	static final PacketType OPCODE_505;
	static final PacketType OPCODE_506;
	static final PacketType OPCODE_507;
	static final PacketType OPCODE_508;
	static final PacketType OPCODE_509;
	static final PacketType OPCODE_510;
	static final PacketType OPCODE_511;
	static final PacketType OPCODE_512;
	static final PacketType OPCODE_513;
	static final PacketType OPCODE_514;
	static final PacketType OPCODE_515;
	static final PacketType OPCODE_516;
	static final PacketType OPCODE_517;
	static final PacketType OPCODE_518;
	static final PacketType OPCODE_519;
	static final PacketType OPCODE_520;
	static final PacketType OPCODE_521;
	static final PacketType OPCODE_522;
	static final PacketType OPCODE_523;
	static final PacketType OPCODE_524;
	static final PacketType OPCODE_525;
	static final PacketType OPCODE_526;
	static final PacketType OPCODE_527;
	static final PacketType OPCODE_528;
	static final PacketType OPCODE_529;
	static final PacketType OPCODE_530;
	static final PacketType OPCODE_531;
	static final PacketType OPCODE_532;
	static final PacketType OPCODE_533;
	static final PacketType OPCODE_534;
	static final PacketType OPCODE_535;
	static final PacketType OPCODE_536;
	static final PacketType OPCODE_537;
	static final PacketType OPCODE_538;
	static final PacketType OPCODE_539;
	static final PacketType OPCODE_540;
	static final PacketType OPCODE_541;
	static final PacketType OPCODE_542;
	static final PacketType OPCODE_543;
	static final PacketType OPCODE_544;
	static final PacketType OPCODE_545;
	static final PacketType OPCODE_546;
	static final PacketType OPCODE_547;
	static final PacketType OPCODE_548;
	static final PacketType OPCODE_549;
	static final PacketType OPCODE_550;
	static final PacketType OPCODE_551;
	static final PacketType OPCODE_552;
	static final PacketType OPCODE_553;
	static final PacketType OPCODE_554;
	static final PacketType OPCODE_555;
	static final PacketType OPCODE_556;
	static final PacketType OPCODE_557;
	static final PacketType OPCODE_558;
	static final PacketType OPCODE_559;
	static final PacketType OPCODE_560;
	static final PacketType OPCODE_561;
	static final PacketType OPCODE_562;
	static final PacketType OPCODE_563;
	static final PacketType OPCODE_564;
	static final PacketType OPCODE_565;
	static final PacketType OPCODE_566;
	static final PacketType OPCODE_567;
	static final PacketType OPCODE_568;
	static final PacketType OPCODE_569;
	static final PacketType OPCODE_570;
	static final PacketType OPCODE_571;
	static final PacketType OPCODE_572;
	static final PacketType OPCODE_573;
	static final PacketType OPCODE_574;
	static final PacketType OPCODE_575;
	static final PacketType OPCODE_576;
	static final PacketType OPCODE_577;
	static final PacketType OPCODE_578;
	static final PacketType OPCODE_579;
	static final PacketType OPCODE_580;
	static final PacketType OPCODE_581;
	static final PacketType OPCODE_582;
	static final PacketType OPCODE_583;
	static final PacketType OPCODE_584;
	static final PacketType OPCODE_585;
	static final PacketType OPCODE_586;
	static final PacketType OPCODE_587;
	static final PacketType OPCODE_588;
	static final PacketType OPCODE_589;
	static final PacketType OPCODE_590;
	static final PacketType OPCODE_591;
	static final PacketType OPCODE_592;
	static final PacketType OPCODE_593;
	static final PacketType OPCODE_594;
	static final PacketType OPCODE_595;
	static final PacketType OPCODE_596;
	static final PacketType OPCODE_597;
	static final PacketType OPCODE_598;
	static final PacketType OPCODE_599;
	static final PacketType OPCODE_600;
	static final PacketType OPCODE_601;
	static final PacketType OPCODE_602;
	static final PacketType OPCODE_603;
	static final PacketType OPCODE_604;
	static final PacketType OPCODE_605;
	static final PacketType OPCODE_606;
	static final PacketType OPCODE_607;
	static final PacketType OPCODE_608;
	static final PacketType OPCODE_609;
	static final PacketType OPCODE_610;
	static final PacketType OPCODE_611;
	static final PacketType OPCODE_612;
	static final PacketType OPCODE_613;
	static final PacketType OPCODE_614;
	static final PacketType OPCODE_615;
	static final PacketType OPCODE_616;
	static final PacketType OPCODE_617;
	static final PacketType OPCODE_618;
	static final PacketType OPCODE_619;
	static final PacketType OPCODE_620;
	static final PacketType OPCODE_621;
	static final PacketType OPCODE_622;
	static final PacketType OPCODE_623;
	static final PacketType OPCODE_624;
	static final PacketType OPCODE_625;
	static final PacketType OPCODE_626;
	static final PacketType OPCODE_627;
	static final PacketType OPCODE_628;
	static final PacketType OPCODE_629;
	static final PacketType OPCODE_630;
	static final PacketType OPCODE_631;
	static final PacketType OPCODE_632;
	static final PacketType OPCODE_633;
	static final PacketType OPCODE_634;
	static final PacketType OPCODE_635;
	static final PacketType OPCODE_636;
	static final PacketType OPCODE_637;
	static final PacketType OPCODE_638;
	static final PacketType OPCODE_639;
	static final PacketType OPCODE_640;
	static final PacketType OPCODE_641;
	static final PacketType OPCODE_642;
	static final PacketType OPCODE_643;
	static final PacketType OPCODE_644;
	static final PacketType OPCODE_645;
	static final PacketType OPCODE_646;
	static final PacketType OPCODE_647;
	static final PacketType OPCODE_648;
	static final PacketType OPCODE_649;
	static final PacketType OPCODE_650;
	static final PacketType OPCODE_651;
	static final PacketType OPCODE_652;
	static final PacketType OPCODE_653;
	static final PacketType OPCODE_654;
	static final PacketType OPCODE_655;
	static final PacketType OPCODE_656;
	static final PacketType OPCODE_657;
	static final PacketType OPCODE_658;
	static final PacketType OPCODE_659;
	static final PacketType OPCODE_660;
	static final PacketType OPCODE_661;
	static final PacketType OPCODE_662;
	static final PacketType OPCODE_663;
	static final PacketType OPCODE_664;
	static final PacketType OPCODE_665;
	static final PacketType OPCODE_666;
	static final PacketType OPCODE_667;
	static final PacketType OPCODE_668;
	static final PacketType OPCODE_669;
	static final PacketType OPCODE_670;
	static final PacketType OPCODE_671;
	static final PacketType OPCODE_672;
	static final PacketType OPCODE_673;
	static final PacketType OPCODE_674;
	static final PacketType OPCODE_675;
	static final PacketType OPCODE_676;
	static final PacketType OPCODE_677;
	static final PacketType OPCODE_678;
	static final PacketType OPCODE_679;
	static final PacketType OPCODE_680;
	static final PacketType OPCODE_681;
	static final PacketType OPCODE_682;
	static final PacketType OPCODE_683;
	static final PacketType OPCODE_684;
	static final PacketType OPCODE_685;
	static final PacketType OPCODE_686;
	static final PacketType OPCODE_687;
	static final PacketType OPCODE_688;
	static final PacketType OPCODE_689;
	static final PacketType OPCODE_690;
	static final PacketType OPCODE_691;
	static final PacketType OPCODE_692;
	static final PacketType OPCODE_693;
	static final PacketType OPCODE_694;
	static final PacketType OPCODE_695;
	static final PacketType OPCODE_696;
	static final PacketType OPCODE_697;
	static final PacketType OPCODE_698;
	static final PacketType OPCODE_699;
	static final PacketType OPCODE_700;
	static final PacketType OPCODE_701;
	static final PacketType OPCODE_702;
	static final PacketType OPCODE_703;
	static final PacketType OPCODE_704;
	static final PacketType OPCODE_705;
	static final PacketType OPCODE_706;
	static final PacketType OPCODE_707;
	static final PacketType OPCODE_708;
	static final PacketType OPCODE_709;
	static final PacketType OPCODE_710;
	static final PacketType OPCODE_711;
	static final PacketType OPCODE_712;
	static final PacketType OPCODE_713;
	static final PacketType OPCODE_714;
	static final PacketType OPCODE_715;
	static final PacketType OPCODE_716;
	static final PacketType OPCODE_717;
	static final PacketType OPCODE_718;
	static final PacketType OPCODE_719;
	static final PacketType OPCODE_720;
	static final PacketType OPCODE_721;
	static final PacketType OPCODE_722;
	static final PacketType OPCODE_723;
	static final PacketType OPCODE_724;
	static final PacketType OPCODE_725;
	static final PacketType OPCODE_726;
	static final PacketType OPCODE_727;
	static final PacketType OPCODE_728;
	static final PacketType OPCODE_729;
	static final PacketType OPCODE_730;
	static final PacketType OPCODE_731;
	static final PacketType OPCODE_732;
	static final PacketType OPCODE_733;
	static final PacketType OPCODE_734;
	static final PacketType OPCODE_735;
	static final PacketType OPCODE_736;
	static final PacketType OPCODE_737;
	static final PacketType OPCODE_738;
	static final PacketType OPCODE_739;
	static final PacketType OPCODE_740;
	static final PacketType OPCODE_741;
	static final PacketType OPCODE_742;
	static final PacketType OPCODE_743;
	static final PacketType OPCODE_744;
	static final PacketType OPCODE_745;
	static final PacketType OPCODE_746;
	static final PacketType OPCODE_747;
	static final PacketType OPCODE_748;
	static final PacketType OPCODE_749;
	static final PacketType OPCODE_750;
	static final PacketType OPCODE_751;
	static final PacketType OPCODE_752;
	static final PacketType OPCODE_753;
	static final PacketType OPCODE_754;
	static final PacketType OPCODE_755;
	static final PacketType OPCODE_756;
	static final PacketType OPCODE_757;
	static final PacketType OPCODE_758;
	static final PacketType OPCODE_759;
	static final PacketType OPCODE_760;
	static final PacketType OPCODE_761;
	static final PacketType OPCODE_762;
	static final PacketType OPCODE_763;
	static final PacketType OPCODE_764;
	static final PacketType OPCODE_765;
	static final PacketType OPCODE_766;
	static final PacketType OPCODE_767;
	static final PacketType OPCODE_768;
	static final PacketType OPCODE_769;
	static final PacketType OPCODE_770;
	static final PacketType OPCODE_771;
	static final PacketType OPCODE_772;
	static final PacketType OPCODE_773;
	static final PacketType OPCODE_774;
	static final PacketType OPCODE_775;
	static final PacketType OPCODE_776;
	static final PacketType OPCODE_777;
	static final PacketType OPCODE_778;
	static final PacketType OPCODE_779;
	static final PacketType OPCODE_780;
	static final PacketType OPCODE_781;
	static final PacketType OPCODE_782;
	static final PacketType OPCODE_783;
	static final PacketType OPCODE_784;
	static final PacketType OPCODE_785;
	static final PacketType OPCODE_786;
	static final PacketType OPCODE_787;
	static final PacketType OPCODE_788;
	static final PacketType OPCODE_789;
	static final PacketType OPCODE_790;
	static final PacketType OPCODE_791;
	static final PacketType OPCODE_792;
	static final PacketType OPCODE_793;
	static final PacketType OPCODE_794;
	static final PacketType OPCODE_795;
	static final PacketType OPCODE_796;
	static final PacketType OPCODE_797;
	static final PacketType OPCODE_798;
	static final PacketType OPCODE_799;
	static final PacketType OPCODE_800;
	static final PacketType OPCODE_801;
	static final PacketType OPCODE_802;
	static final PacketType OPCODE_803;
	static final PacketType OPCODE_804;
	static final PacketType OPCODE_805;
	static final PacketType OPCODE_806;
	static final PacketType OPCODE_807;
	static final PacketType OPCODE_808;
	static final PacketType OPCODE_809;
	static final PacketType OPCODE_810;
	static final PacketType OPCODE_811;
	static final PacketType OPCODE_812;
	static final PacketType OPCODE_813;
	static final PacketType OPCODE_814;
	static final PacketType OPCODE_815;
	static final PacketType OPCODE_816;
	static final PacketType OPCODE_817;
	static final PacketType OPCODE_818;
	static final PacketType OPCODE_819;
	static final PacketType OPCODE_820;
	static final PacketType OPCODE_821;
	static final PacketType OPCODE_822;
	static final PacketType OPCODE_823;
	static final PacketType OPCODE_824;
	static final PacketType OPCODE_825;
	static final PacketType OPCODE_826;
	static final PacketType OPCODE_827;
	static final PacketType OPCODE_828;
	static final PacketType OPCODE_829;
	static final PacketType OPCODE_830;
	static final PacketType OPCODE_831;
	static final PacketType OPCODE_832;
	static final PacketType OPCODE_833;
	static final PacketType OPCODE_834;
	static final PacketType OPCODE_835;
	static final PacketType OPCODE_836;
	static final PacketType OPCODE_837;
	static final PacketType OPCODE_838;
	static final PacketType OPCODE_839;
	static final PacketType OPCODE_840;
	static final PacketType OPCODE_841;
	static final PacketType OPCODE_842;
	static final PacketType OPCODE_843;
	static final PacketType OPCODE_844;
	static final PacketType OPCODE_845;
	static final PacketType OPCODE_846;
	static final PacketType OPCODE_847;
	static final PacketType OPCODE_848;
	static final PacketType OPCODE_849;
	static final PacketType OPCODE_850;
	static final PacketType OPCODE_851;
	static final PacketType OPCODE_852;
	static final PacketType OPCODE_853;
	static final PacketType OPCODE_854;
	static final PacketType OPCODE_855;
	static final PacketType OPCODE_856;
	static final PacketType OPCODE_857;
	static final PacketType OPCODE_858;
	static final PacketType OPCODE_859;
	static final PacketType OPCODE_860;
	static final PacketType OPCODE_861;
	static final PacketType OPCODE_862;
	static final PacketType OPCODE_863;
	static final PacketType OPCODE_864;
	static final PacketType OPCODE_865;
	static final PacketType OPCODE_866;
	static final PacketType OPCODE_867;
	static final PacketType OPCODE_868;
	static final PacketType OPCODE_869;
	/**
	 * Public; the static block gives it doublePrecision true.
	 */
	public static final PacketType OPCODE_870;
	static final PacketType OPCODE_871;
	static final PacketType OPCODE_872;
	static final PacketType OPCODE_873;
	static final PacketType OPCODE_874;
	static final PacketType OPCODE_875;
	static final PacketType OPCODE_876;
	static final PacketType OPCODE_877;
	static final PacketType OPCODE_878;
	static final PacketType OPCODE_879;
	static final PacketType OPCODE_880;
	static final PacketType OPCODE_881;
	static final PacketType OPCODE_882;
	static final PacketType OPCODE_883;
	static final PacketType OPCODE_884;
	static final PacketType OPCODE_885;
	static final PacketType OPCODE_886;
	static final PacketType OPCODE_887;
	static final PacketType OPCODE_888;
	static final PacketType OPCODE_889;
	static final PacketType OPCODE_890;
	static final PacketType OPCODE_891;
	static final PacketType OPCODE_892;
	static final PacketType OPCODE_893;
	static final PacketType OPCODE_894;
	static final PacketType OPCODE_895;
	static final PacketType OPCODE_896;
	static final PacketType OPCODE_897;
	static final PacketType OPCODE_898;
	static final PacketType OPCODE_899;
	static final PacketType OPCODE_900;
	static final PacketType OPCODE_901;
	static final PacketType OPCODE_902;
	static final PacketType OPCODE_903;
	static final PacketType OPCODE_904;
	static final PacketType OPCODE_905;
	static final PacketType OPCODE_906;
	static final PacketType OPCODE_907;
	static final PacketType OPCODE_908;
	static final PacketType OPCODE_909;
	static final PacketType OPCODE_910;
	static final PacketType OPCODE_911;
	static final PacketType OPCODE_912;
	static final PacketType OPCODE_913;
	static final PacketType OPCODE_914;
	static final PacketType OPCODE_915;
	static final PacketType OPCODE_916;
	static final PacketType OPCODE_917;
	static final PacketType OPCODE_918;
	static final PacketType OPCODE_919;
	static final PacketType OPCODE_920;
	static final PacketType OPCODE_921;
	static final PacketType OPCODE_922;
	static final PacketType OPCODE_923;
	static final PacketType OPCODE_924;
	static final PacketType OPCODE_925;
	static final PacketType OPCODE_926;
	static final PacketType OPCODE_927;
	static final PacketType OPCODE_928;
	/**
	 * Public; the static block gives it doublePrecision true.
	 */
	public static final PacketType OPCODE_929;
	static final PacketType OPCODE_930;
	static final PacketType OPCODE_931;
	static final PacketType OPCODE_932;
	static final PacketType OPCODE_933;
	static final PacketType OPCODE_934;
	static final PacketType OPCODE_935;
	static final PacketType OPCODE_936;
	static final PacketType OPCODE_937;
	static final PacketType OPCODE_938;
	static final PacketType OPCODE_939;
	static final PacketType OPCODE_940;
	static final PacketType OPCODE_941;
	static final PacketType OPCODE_942;
	static final PacketType OPCODE_943;
	static final PacketType OPCODE_944;
	static final PacketType OPCODE_945;
	static final PacketType OPCODE_946;
	static final PacketType OPCODE_947;
	static final PacketType OPCODE_948;
	static final PacketType OPCODE_949;
	static final PacketType OPCODE_950;
	static final PacketType OPCODE_951;
	static final PacketType OPCODE_952;
	static final PacketType OPCODE_953;
	static final PacketType OPCODE_954;
	static final PacketType OPCODE_955;
	static final PacketType OPCODE_956;
	static final PacketType OPCODE_957;
	static final PacketType OPCODE_958;
	static final PacketType OPCODE_959;
	static final PacketType OPCODE_960;
	static final PacketType OPCODE_961;
	static final PacketType OPCODE_962;
	static final PacketType OPCODE_963;
	static final PacketType OPCODE_964;
	static final PacketType OPCODE_965;
	static final PacketType OPCODE_966;
	static final PacketType OPCODE_967;
	static final PacketType OPCODE_968;
	static final PacketType OPCODE_969;
	static final PacketType OPCODE_970;
	static final PacketType OPCODE_971;
	static final PacketType OPCODE_972;
	static final PacketType OPCODE_973;
	static final PacketType OPCODE_974;
	static final PacketType OPCODE_975;
	static final PacketType OPCODE_976;
	static final PacketType OPCODE_977;
	static final PacketType OPCODE_978;
	static final PacketType OPCODE_979;
	static final PacketType OPCODE_980;
	static final PacketType OPCODE_981;
	static final PacketType OPCODE_982;
	static final PacketType OPCODE_983;
	static final PacketType OPCODE_984;
	static final PacketType OPCODE_985;
	static final PacketType OPCODE_986;
	static final PacketType OPCODE_987;
	static final PacketType OPCODE_988;
	static final PacketType OPCODE_989;
	static final PacketType OPCODE_990;
	static final PacketType OPCODE_991;
	static final PacketType OPCODE_992;
	static final PacketType OPCODE_993;
	static final PacketType OPCODE_994;
	static final PacketType OPCODE_995;
	static final PacketType OPCODE_996;
	static final PacketType OPCODE_997;
	static final PacketType OPCODE_998;
	static final PacketType OPCODE_999;
	static final PacketType OPCODE_1000;
	static final PacketType OPCODE_1001;
	static final PacketType OPCODE_1002;
	static final PacketType OPCODE_1003;
	static final PacketType OPCODE_1004;
	static final PacketType OPCODE_1005;
	static final PacketType OPCODE_1006;
	static final PacketType OPCODE_1007;
	static final PacketType OPCODE_1008;
	static final PacketType OPCODE_1009;
	static final PacketType OPCODE_1010;
	static final PacketType OPCODE_1011;
	static final PacketType OPCODE_1012;
	static final PacketType OPCODE_1013;
	static final PacketType OPCODE_1014;
	static final PacketType OPCODE_1015;
	static final PacketType OPCODE_1016;
	static final PacketType OPCODE_1017;
	static final PacketType OPCODE_1018;
	static final PacketType OPCODE_1019;
	static final PacketType OPCODE_1020;
	static final PacketType OPCODE_1021;
	static final PacketType OPCODE_1022;
	static final PacketType OPCODE_1023;
	static final PacketType OPCODE_1024;
	static final PacketType OPCODE_1025;
	static final PacketType OPCODE_1026;
	static final PacketType OPCODE_1027;
	static final PacketType OPCODE_1028;
	static final PacketType OPCODE_1029;
	static final PacketType OPCODE_1030;
	static final PacketType OPCODE_1031;
	static final PacketType OPCODE_1032;
	static final PacketType OPCODE_1033;
	static final PacketType OPCODE_1034;
	static final PacketType OPCODE_1035;
	static final PacketType OPCODE_1036;
	static final PacketType OPCODE_1037;
	static final PacketType OPCODE_1038;
	static final PacketType OPCODE_1039;
	static final PacketType OPCODE_1040;
	static final PacketType OPCODE_1041;
	static final PacketType OPCODE_1042;
	static final PacketType OPCODE_1043;
	static final PacketType OPCODE_1044;
	static final PacketType OPCODE_1045;
	static final PacketType OPCODE_1046;
	static final PacketType OPCODE_1047;
	static final PacketType OPCODE_1048;
	static final PacketType OPCODE_1049;
	static final PacketType OPCODE_1050;
	static final PacketType OPCODE_1051;
	static final PacketType OPCODE_1052;
	static final PacketType OPCODE_1053;
	static final PacketType OPCODE_1054;
	static final PacketType OPCODE_1055;
	static final PacketType OPCODE_1056;
	static final PacketType OPCODE_1057;
	static final PacketType OPCODE_1058;
	/**
	 * Public; the static block gives it doublePrecision true.
	 */
	public static final PacketType OPCODE_1059;
	static final PacketType OPCODE_1060;
	static final PacketType OPCODE_1061;
	static final PacketType OPCODE_1062;
	static final PacketType OPCODE_1063;
	static final PacketType OPCODE_1064;
	static final PacketType OPCODE_1065;
	static final PacketType OPCODE_1066;
	/**
	 * Public; the static block gives it doublePrecision true.
	 */
	public static final PacketType OPCODE_1067;
	static final PacketType OPCODE_1068;
	static final PacketType OPCODE_1069;
	static final PacketType OPCODE_1070;
	static final PacketType OPCODE_1071;
	static final PacketType OPCODE_1072;
	static final PacketType OPCODE_1073;
	static final PacketType OPCODE_1074;
	static final PacketType OPCODE_1075;
	static final PacketType OPCODE_1076;
	static final PacketType OPCODE_1077;
	static final PacketType OPCODE_1078;
	static final PacketType OPCODE_1079;
	static final PacketType OPCODE_1080;
	static final PacketType OPCODE_1081;
	static final PacketType OPCODE_1082;
	static final PacketType OPCODE_1083;
	static final PacketType OPCODE_1084;
	static final PacketType OPCODE_1085;
	static final PacketType OPCODE_1086;
	static final PacketType OPCODE_1087;
	static final PacketType OPCODE_1088;
	static final PacketType OPCODE_1089;
	static final PacketType OPCODE_1090;
	static final PacketType OPCODE_1091;
	static final PacketType OPCODE_1092;
	static final PacketType OPCODE_1093;
	static final PacketType OPCODE_1094;
	static final PacketType OPCODE_1095;
	static final PacketType OPCODE_1096;
	static final PacketType OPCODE_1097;
	static final PacketType OPCODE_1098;
	static final PacketType OPCODE_1099;
	static final PacketType OPCODE_1100;
	static final PacketType OPCODE_1101;
	static final PacketType OPCODE_1102;
	static final PacketType OPCODE_1103;
	static final PacketType OPCODE_1104;
	static final PacketType OPCODE_1105;
	static final PacketType OPCODE_1106;
	static final PacketType OPCODE_1107;
	static final PacketType OPCODE_1108;
	static final PacketType OPCODE_1109;
	static final PacketType OPCODE_1110;
	static final PacketType OPCODE_1111;
	static final PacketType OPCODE_1112;
	static final PacketType OPCODE_1113;
	static final PacketType OPCODE_1114;
	static final PacketType OPCODE_1115;
	static final PacketType OPCODE_1116;
	static final PacketType OPCODE_1117;
	static final PacketType OPCODE_1118;
	static final PacketType OPCODE_1119;
	static final PacketType OPCODE_1120;
	static final PacketType OPCODE_1121;
	static final PacketType OPCODE_1122;
	static final PacketType OPCODE_1123;
	static final PacketType OPCODE_1124;
	static final PacketType OPCODE_1125;
	static final PacketType OPCODE_1126;
	static final PacketType OPCODE_1127;
	static final PacketType OPCODE_1128;
	static final PacketType OPCODE_1129;
	static final PacketType OPCODE_1130;
	static final PacketType OPCODE_1131;
	static final PacketType OPCODE_1132;
	/**
	 * Public; the static block gives it doublePrecision true.
	 */
	public static final PacketType OPCODE_1133;
	static final PacketType OPCODE_1134;
	static final PacketType OPCODE_1135;
	static final PacketType OPCODE_1136;
	static final PacketType OPCODE_1137;
	static final PacketType OPCODE_1138;
	static final PacketType OPCODE_1139;
	static final PacketType OPCODE_1140;
	static final PacketType OPCODE_1141;
	static final PacketType OPCODE_1142;
	static final PacketType OPCODE_1143;
	static final PacketType OPCODE_1144;
	static final PacketType OPCODE_1145;
	static final PacketType OPCODE_1146;
	/**
	 * The highest id. With OPCODE_0 as the lowest and no gap in between, there are 1148 constants,
	 * and all() returns an array of that length.
	 */
	static final PacketType OPCODE_1147;

	// stored with the client's integer multiplier applied
	public final int orderId;
	/**
	 * Set once by the two-argument constructor. The one-argument constructor passes false, so the
	 * flag is true only where the static block passes true.
	 */
	public final boolean doublePrecision;

	static {
		// Assignments run in id order while the class is initialized, before any caller can read a
		// constant, so none of them is ever seen as null. Each id passed here must match the
		// number in the field name, because all() places each field by that number and getCode
		// returns the id passed here.
		OPCODE_0 = new PacketType(0);
		OPCODE_1 = new PacketType(1);
		OPCODE_2 = new PacketType(2);
		OPCODE_3 = new PacketType(3);
		OPCODE_4 = new PacketType(4);
		OPCODE_5 = new PacketType(5);
		OPCODE_6 = new PacketType(6);
		OPCODE_7 = new PacketType(7);
		OPCODE_8 = new PacketType(8);
		OPCODE_9 = new PacketType(9);
		OPCODE_10 = new PacketType(10);
		OPCODE_11 = new PacketType(11);
		OPCODE_12 = new PacketType(12);
		OPCODE_13 = new PacketType(13);
		OPCODE_14 = new PacketType(14);
		OPCODE_15 = new PacketType(15);
		OPCODE_16 = new PacketType(16);
		OPCODE_17 = new PacketType(17);
		OPCODE_18 = new PacketType(18);
		OPCODE_19 = new PacketType(19);
		// The first constant built with doublePrecision true; every line that passes nothing for
		// the flag gets false from the one-argument constructor.
		OPCODE_20 = new PacketType(20, true);
		OPCODE_21 = new PacketType(21);
		OPCODE_22 = new PacketType(22);
		OPCODE_23 = new PacketType(23);
		OPCODE_24 = new PacketType(24);
		OPCODE_25 = new PacketType(25);
		OPCODE_26 = new PacketType(26);
		OPCODE_27 = new PacketType(27);
		OPCODE_28 = new PacketType(28);
		OPCODE_29 = new PacketType(29);
		OPCODE_30 = new PacketType(30);
		OPCODE_31 = new PacketType(31);
		// doublePrecision true.
		OPCODE_32 = new PacketType(32, true);
		OPCODE_33 = new PacketType(33);
		OPCODE_34 = new PacketType(34);
		OPCODE_35 = new PacketType(35);
		OPCODE_36 = new PacketType(36);
		OPCODE_37 = new PacketType(37);
		OPCODE_38 = new PacketType(38);
		OPCODE_39 = new PacketType(39);
		OPCODE_40 = new PacketType(40);
		OPCODE_41 = new PacketType(41);
		OPCODE_42 = new PacketType(42);
		OPCODE_43 = new PacketType(43);
		OPCODE_44 = new PacketType(44);
		OPCODE_45 = new PacketType(45);
		OPCODE_46 = new PacketType(46);
		OPCODE_47 = new PacketType(47);
		OPCODE_48 = new PacketType(48);
		OPCODE_49 = new PacketType(49);
		OPCODE_50 = new PacketType(50);
		OPCODE_51 = new PacketType(51);
		OPCODE_52 = new PacketType(52);
		OPCODE_53 = new PacketType(53);
		OPCODE_54 = new PacketType(54);
		OPCODE_55 = new PacketType(55);
		OPCODE_56 = new PacketType(56);
		OPCODE_57 = new PacketType(57);
		OPCODE_58 = new PacketType(58);
		OPCODE_59 = new PacketType(59);
		OPCODE_60 = new PacketType(60);
		OPCODE_61 = new PacketType(61);
		OPCODE_62 = new PacketType(62);
		OPCODE_63 = new PacketType(63);
		OPCODE_64 = new PacketType(64);
		OPCODE_65 = new PacketType(65);
		OPCODE_66 = new PacketType(66);
		OPCODE_67 = new PacketType(67);
		OPCODE_68 = new PacketType(68);
		OPCODE_69 = new PacketType(69);
		OPCODE_70 = new PacketType(70);
		OPCODE_71 = new PacketType(71);
		OPCODE_72 = new PacketType(72);
		OPCODE_73 = new PacketType(73);
		OPCODE_74 = new PacketType(74);
		OPCODE_75 = new PacketType(75);
		OPCODE_76 = new PacketType(76);
		OPCODE_77 = new PacketType(77);
		OPCODE_78 = new PacketType(78);
		OPCODE_79 = new PacketType(79);
		OPCODE_80 = new PacketType(80);
		OPCODE_81 = new PacketType(81);
		OPCODE_82 = new PacketType(82);
		OPCODE_83 = new PacketType(83);
		OPCODE_84 = new PacketType(84);
		OPCODE_85 = new PacketType(85);
		OPCODE_86 = new PacketType(86);
		OPCODE_87 = new PacketType(87);
		OPCODE_88 = new PacketType(88);
		OPCODE_89 = new PacketType(89);
		OPCODE_90 = new PacketType(90);
		OPCODE_91 = new PacketType(91);
		OPCODE_92 = new PacketType(92);
		// doublePrecision true.
		OPCODE_93 = new PacketType(93, true);
		OPCODE_94 = new PacketType(94);
		OPCODE_95 = new PacketType(95);
		OPCODE_96 = new PacketType(96);
		OPCODE_97 = new PacketType(97);
		OPCODE_98 = new PacketType(98);
		OPCODE_99 = new PacketType(99);
		OPCODE_100 = new PacketType(100);
		OPCODE_101 = new PacketType(101);
		OPCODE_102 = new PacketType(102);
		OPCODE_103 = new PacketType(103);
		OPCODE_104 = new PacketType(104);
		OPCODE_105 = new PacketType(105);
		// doublePrecision true.
		OPCODE_106 = new PacketType(106, true);
		OPCODE_107 = new PacketType(107);
		OPCODE_108 = new PacketType(108);
		OPCODE_109 = new PacketType(109);
		OPCODE_110 = new PacketType(110);
		OPCODE_111 = new PacketType(111);
		OPCODE_112 = new PacketType(112);
		OPCODE_113 = new PacketType(113);
		OPCODE_114 = new PacketType(114);
		OPCODE_115 = new PacketType(115);
		OPCODE_116 = new PacketType(116);
		OPCODE_117 = new PacketType(117);
		OPCODE_118 = new PacketType(118);
		OPCODE_119 = new PacketType(119);
		OPCODE_120 = new PacketType(120);
		OPCODE_121 = new PacketType(121);
		OPCODE_122 = new PacketType(122);
		OPCODE_123 = new PacketType(123);
		OPCODE_124 = new PacketType(124);
		OPCODE_125 = new PacketType(125);
		OPCODE_126 = new PacketType(126);
		OPCODE_127 = new PacketType(127);
		OPCODE_128 = new PacketType(128);
		OPCODE_129 = new PacketType(129);
		OPCODE_130 = new PacketType(130);
		OPCODE_131 = new PacketType(131);
		OPCODE_132 = new PacketType(132);
		OPCODE_133 = new PacketType(133);
		OPCODE_134 = new PacketType(134);
		OPCODE_135 = new PacketType(135);
		OPCODE_136 = new PacketType(136);
		OPCODE_137 = new PacketType(137);
		OPCODE_138 = new PacketType(138);
		OPCODE_139 = new PacketType(139);
		OPCODE_140 = new PacketType(140);
		OPCODE_141 = new PacketType(141);
		OPCODE_142 = new PacketType(142);
		OPCODE_143 = new PacketType(143);
		OPCODE_144 = new PacketType(144);
		OPCODE_145 = new PacketType(145);
		OPCODE_146 = new PacketType(146);
		OPCODE_147 = new PacketType(147);
		OPCODE_148 = new PacketType(148);
		OPCODE_149 = new PacketType(149);
		OPCODE_150 = new PacketType(150);
		OPCODE_151 = new PacketType(151);
		OPCODE_152 = new PacketType(152);
		OPCODE_153 = new PacketType(153);
		OPCODE_154 = new PacketType(154);
		OPCODE_155 = new PacketType(155);
		OPCODE_156 = new PacketType(156);
		OPCODE_157 = new PacketType(157);
		OPCODE_158 = new PacketType(158);
		OPCODE_159 = new PacketType(159);
		OPCODE_160 = new PacketType(160);
		OPCODE_161 = new PacketType(161);
		OPCODE_162 = new PacketType(162);
		OPCODE_163 = new PacketType(163);
		OPCODE_164 = new PacketType(164);
		OPCODE_165 = new PacketType(165);
		OPCODE_166 = new PacketType(166);
		OPCODE_167 = new PacketType(167);
		OPCODE_168 = new PacketType(168);
		OPCODE_169 = new PacketType(169);
		OPCODE_170 = new PacketType(170);
		OPCODE_171 = new PacketType(171);
		OPCODE_172 = new PacketType(172);
		OPCODE_173 = new PacketType(173);
		OPCODE_174 = new PacketType(174);
		OPCODE_175 = new PacketType(175);
		OPCODE_176 = new PacketType(176);
		OPCODE_177 = new PacketType(177);
		OPCODE_178 = new PacketType(178);
		OPCODE_179 = new PacketType(179);
		OPCODE_180 = new PacketType(180);
		OPCODE_181 = new PacketType(181);
		OPCODE_182 = new PacketType(182);
		OPCODE_183 = new PacketType(183);
		OPCODE_184 = new PacketType(184);
		OPCODE_185 = new PacketType(185);
		OPCODE_186 = new PacketType(186);
		OPCODE_187 = new PacketType(187);
		OPCODE_188 = new PacketType(188);
		OPCODE_189 = new PacketType(189);
		OPCODE_190 = new PacketType(190);
		OPCODE_191 = new PacketType(191);
		OPCODE_192 = new PacketType(192);
		OPCODE_193 = new PacketType(193);
		OPCODE_194 = new PacketType(194);
		OPCODE_195 = new PacketType(195);
		OPCODE_196 = new PacketType(196);
		OPCODE_197 = new PacketType(197);
		OPCODE_198 = new PacketType(198);
		OPCODE_199 = new PacketType(199);
		OPCODE_200 = new PacketType(200);
		OPCODE_201 = new PacketType(201);
		OPCODE_202 = new PacketType(202);
		OPCODE_203 = new PacketType(203);
		OPCODE_204 = new PacketType(204);
		OPCODE_205 = new PacketType(205);
		OPCODE_206 = new PacketType(206);
		OPCODE_207 = new PacketType(207);
		OPCODE_208 = new PacketType(208);
		OPCODE_209 = new PacketType(209);
		OPCODE_210 = new PacketType(210);
		OPCODE_211 = new PacketType(211);
		OPCODE_212 = new PacketType(212);
		// doublePrecision true; this is also a public constant.
		OPCODE_213 = new PacketType(213, true);
		OPCODE_214 = new PacketType(214);
		OPCODE_215 = new PacketType(215);
		OPCODE_216 = new PacketType(216);
		OPCODE_217 = new PacketType(217);
		OPCODE_218 = new PacketType(218);
		OPCODE_219 = new PacketType(219);
		OPCODE_220 = new PacketType(220);
		// doublePrecision true.
		OPCODE_221 = new PacketType(221, true);
		OPCODE_222 = new PacketType(222);
		OPCODE_223 = new PacketType(223);
		OPCODE_224 = new PacketType(224);
		OPCODE_225 = new PacketType(225);
		OPCODE_226 = new PacketType(226);
		OPCODE_227 = new PacketType(227);
		OPCODE_228 = new PacketType(228);
		OPCODE_229 = new PacketType(229);
		OPCODE_230 = new PacketType(230);
		OPCODE_231 = new PacketType(231);
		OPCODE_232 = new PacketType(232);
		OPCODE_233 = new PacketType(233);
		OPCODE_234 = new PacketType(234);
		OPCODE_235 = new PacketType(235);
		OPCODE_236 = new PacketType(236);
		OPCODE_237 = new PacketType(237);
		// doublePrecision true.
		OPCODE_238 = new PacketType(238, true);
		OPCODE_239 = new PacketType(239);
		OPCODE_240 = new PacketType(240);
		OPCODE_241 = new PacketType(241);
		OPCODE_242 = new PacketType(242);
		OPCODE_243 = new PacketType(243);
		OPCODE_244 = new PacketType(244);
		OPCODE_245 = new PacketType(245);
		OPCODE_246 = new PacketType(246);
		OPCODE_247 = new PacketType(247);
		OPCODE_248 = new PacketType(248);
		OPCODE_249 = new PacketType(249);
		OPCODE_250 = new PacketType(250);
		OPCODE_251 = new PacketType(251);
		OPCODE_252 = new PacketType(252);
		OPCODE_253 = new PacketType(253);
		OPCODE_254 = new PacketType(254);
		OPCODE_255 = new PacketType(255);
		OPCODE_256 = new PacketType(256);
		OPCODE_257 = new PacketType(257);
		OPCODE_258 = new PacketType(258);
		OPCODE_259 = new PacketType(259);
		OPCODE_260 = new PacketType(260);
		OPCODE_261 = new PacketType(261);
		OPCODE_262 = new PacketType(262);
		OPCODE_263 = new PacketType(263);
		OPCODE_264 = new PacketType(264);
		OPCODE_265 = new PacketType(265);
		OPCODE_266 = new PacketType(266);
		OPCODE_267 = new PacketType(267);
		OPCODE_268 = new PacketType(268);
		OPCODE_269 = new PacketType(269);
		OPCODE_270 = new PacketType(270);
		OPCODE_271 = new PacketType(271);
		OPCODE_272 = new PacketType(272);
		OPCODE_273 = new PacketType(273);
		OPCODE_274 = new PacketType(274);
		OPCODE_275 = new PacketType(275);
		OPCODE_276 = new PacketType(276);
		OPCODE_277 = new PacketType(277);
		OPCODE_278 = new PacketType(278);
		OPCODE_279 = new PacketType(279);
		OPCODE_280 = new PacketType(280);
		OPCODE_281 = new PacketType(281);
		OPCODE_282 = new PacketType(282);
		OPCODE_283 = new PacketType(283);
		OPCODE_284 = new PacketType(284);
		OPCODE_285 = new PacketType(285);
		OPCODE_286 = new PacketType(286);
		OPCODE_287 = new PacketType(287);
		OPCODE_288 = new PacketType(288);
		OPCODE_289 = new PacketType(289);
		OPCODE_290 = new PacketType(290);
		OPCODE_291 = new PacketType(291);
		OPCODE_292 = new PacketType(292);
		OPCODE_293 = new PacketType(293);
		OPCODE_294 = new PacketType(294);
		OPCODE_295 = new PacketType(295);
		OPCODE_296 = new PacketType(296);
		OPCODE_297 = new PacketType(297);
		OPCODE_298 = new PacketType(298);
		OPCODE_299 = new PacketType(299);
		OPCODE_300 = new PacketType(300);
		OPCODE_301 = new PacketType(301);
		OPCODE_302 = new PacketType(302);
		OPCODE_303 = new PacketType(303);
		OPCODE_304 = new PacketType(304);
		OPCODE_305 = new PacketType(305);
		OPCODE_306 = new PacketType(306);
		OPCODE_307 = new PacketType(307);
		OPCODE_308 = new PacketType(308);
		OPCODE_309 = new PacketType(309);
		OPCODE_310 = new PacketType(310);
		OPCODE_311 = new PacketType(311);
		OPCODE_312 = new PacketType(312);
		OPCODE_313 = new PacketType(313);
		OPCODE_314 = new PacketType(314);
		OPCODE_315 = new PacketType(315);
		OPCODE_316 = new PacketType(316);
		OPCODE_317 = new PacketType(317);
		OPCODE_318 = new PacketType(318);
		OPCODE_319 = new PacketType(319);
		OPCODE_320 = new PacketType(320);
		OPCODE_321 = new PacketType(321);
		OPCODE_322 = new PacketType(322);
		OPCODE_323 = new PacketType(323);
		OPCODE_324 = new PacketType(324);
		OPCODE_325 = new PacketType(325);
		OPCODE_326 = new PacketType(326);
		OPCODE_327 = new PacketType(327);
		OPCODE_328 = new PacketType(328);
		OPCODE_329 = new PacketType(329);
		OPCODE_330 = new PacketType(330);
		OPCODE_331 = new PacketType(331);
		OPCODE_332 = new PacketType(332);
		OPCODE_333 = new PacketType(333);
		OPCODE_334 = new PacketType(334);
		OPCODE_335 = new PacketType(335);
		OPCODE_336 = new PacketType(336);
		OPCODE_337 = new PacketType(337);
		OPCODE_338 = new PacketType(338);
		OPCODE_339 = new PacketType(339);
		OPCODE_340 = new PacketType(340);
		OPCODE_341 = new PacketType(341);
		OPCODE_342 = new PacketType(342);
		OPCODE_343 = new PacketType(343);
		OPCODE_344 = new PacketType(344);
		OPCODE_345 = new PacketType(345);
		OPCODE_346 = new PacketType(346);
		OPCODE_347 = new PacketType(347);
		OPCODE_348 = new PacketType(348);
		OPCODE_349 = new PacketType(349);
		OPCODE_350 = new PacketType(350);
		OPCODE_351 = new PacketType(351);
		OPCODE_352 = new PacketType(352);
		OPCODE_353 = new PacketType(353);
		OPCODE_354 = new PacketType(354);
		OPCODE_355 = new PacketType(355);
		OPCODE_356 = new PacketType(356);
		OPCODE_357 = new PacketType(357);
		OPCODE_358 = new PacketType(358);
		OPCODE_359 = new PacketType(359);
		OPCODE_360 = new PacketType(360);
		OPCODE_361 = new PacketType(361);
		OPCODE_362 = new PacketType(362);
		OPCODE_363 = new PacketType(363);
		OPCODE_364 = new PacketType(364);
		OPCODE_365 = new PacketType(365);
		OPCODE_366 = new PacketType(366);
		// doublePrecision true.
		OPCODE_367 = new PacketType(367, true);
		OPCODE_368 = new PacketType(368);
		OPCODE_369 = new PacketType(369);
		OPCODE_370 = new PacketType(370);
		OPCODE_371 = new PacketType(371);
		OPCODE_372 = new PacketType(372);
		OPCODE_373 = new PacketType(373);
		OPCODE_374 = new PacketType(374);
		OPCODE_375 = new PacketType(375);
		OPCODE_376 = new PacketType(376);
		OPCODE_377 = new PacketType(377);
		OPCODE_378 = new PacketType(378);
		OPCODE_379 = new PacketType(379);
		OPCODE_380 = new PacketType(380);
		OPCODE_381 = new PacketType(381);
		OPCODE_382 = new PacketType(382);
		OPCODE_383 = new PacketType(383);
		OPCODE_384 = new PacketType(384);
		OPCODE_385 = new PacketType(385);
		OPCODE_386 = new PacketType(386);
		OPCODE_387 = new PacketType(387);
		OPCODE_388 = new PacketType(388);
		OPCODE_389 = new PacketType(389);
		OPCODE_390 = new PacketType(390);
		OPCODE_391 = new PacketType(391);
		OPCODE_392 = new PacketType(392);
		OPCODE_393 = new PacketType(393);
		OPCODE_394 = new PacketType(394);
		OPCODE_395 = new PacketType(395);
		OPCODE_396 = new PacketType(396);
		OPCODE_397 = new PacketType(397);
		OPCODE_398 = new PacketType(398);
		OPCODE_399 = new PacketType(399);
		OPCODE_400 = new PacketType(400);
		OPCODE_401 = new PacketType(401);
		OPCODE_402 = new PacketType(402);
		OPCODE_403 = new PacketType(403);
		OPCODE_404 = new PacketType(404);
		OPCODE_405 = new PacketType(405);
		OPCODE_406 = new PacketType(406);
		// doublePrecision true.
		OPCODE_407 = new PacketType(407, true);
		OPCODE_408 = new PacketType(408);
		OPCODE_409 = new PacketType(409);
		OPCODE_410 = new PacketType(410);
		OPCODE_411 = new PacketType(411);
		OPCODE_412 = new PacketType(412);
		OPCODE_413 = new PacketType(413);
		OPCODE_414 = new PacketType(414);
		OPCODE_415 = new PacketType(415);
		OPCODE_416 = new PacketType(416);
		OPCODE_417 = new PacketType(417);
		OPCODE_418 = new PacketType(418);
		OPCODE_419 = new PacketType(419);
		OPCODE_420 = new PacketType(420);
		OPCODE_421 = new PacketType(421);
		OPCODE_422 = new PacketType(422);
		OPCODE_423 = new PacketType(423);
		OPCODE_424 = new PacketType(424);
		OPCODE_425 = new PacketType(425);
		OPCODE_426 = new PacketType(426);
		OPCODE_427 = new PacketType(427);
		OPCODE_428 = new PacketType(428);
		OPCODE_429 = new PacketType(429);
		OPCODE_430 = new PacketType(430);
		OPCODE_431 = new PacketType(431);
		OPCODE_432 = new PacketType(432);
		OPCODE_433 = new PacketType(433);
		OPCODE_434 = new PacketType(434);
		OPCODE_435 = new PacketType(435);
		OPCODE_436 = new PacketType(436);
		OPCODE_437 = new PacketType(437);
		OPCODE_438 = new PacketType(438);
		OPCODE_439 = new PacketType(439);
		OPCODE_440 = new PacketType(440);
		OPCODE_441 = new PacketType(441);
		OPCODE_442 = new PacketType(442);
		// doublePrecision true; public as well.
		OPCODE_443 = new PacketType(443, true);
		OPCODE_444 = new PacketType(444);
		OPCODE_445 = new PacketType(445);
		OPCODE_446 = new PacketType(446);
		OPCODE_447 = new PacketType(447);
		OPCODE_448 = new PacketType(448);
		OPCODE_449 = new PacketType(449);
		OPCODE_450 = new PacketType(450);
		OPCODE_451 = new PacketType(451);
		OPCODE_452 = new PacketType(452);
		OPCODE_453 = new PacketType(453);
		OPCODE_454 = new PacketType(454);
		OPCODE_455 = new PacketType(455);
		OPCODE_456 = new PacketType(456);
		OPCODE_457 = new PacketType(457);
		OPCODE_458 = new PacketType(458);
		OPCODE_459 = new PacketType(459);
		OPCODE_460 = new PacketType(460);
		OPCODE_461 = new PacketType(461);
		OPCODE_462 = new PacketType(462);
		OPCODE_463 = new PacketType(463);
		OPCODE_464 = new PacketType(464);
		OPCODE_465 = new PacketType(465);
		OPCODE_466 = new PacketType(466);
		OPCODE_467 = new PacketType(467);
		OPCODE_468 = new PacketType(468);
		OPCODE_469 = new PacketType(469);
		OPCODE_470 = new PacketType(470);
		OPCODE_471 = new PacketType(471);
		OPCODE_472 = new PacketType(472);
		OPCODE_473 = new PacketType(473);
		OPCODE_474 = new PacketType(474);
		OPCODE_475 = new PacketType(475);
		// doublePrecision true.
		OPCODE_476 = new PacketType(476, true);
		OPCODE_477 = new PacketType(477);
		OPCODE_478 = new PacketType(478);
		OPCODE_479 = new PacketType(479);
		OPCODE_480 = new PacketType(480);
		OPCODE_481 = new PacketType(481);
		OPCODE_482 = new PacketType(482);
		OPCODE_483 = new PacketType(483);
		OPCODE_484 = new PacketType(484);
		OPCODE_485 = new PacketType(485);
		OPCODE_486 = new PacketType(486);
		OPCODE_487 = new PacketType(487);
		OPCODE_488 = new PacketType(488);
		OPCODE_489 = new PacketType(489);
		OPCODE_490 = new PacketType(490);
		OPCODE_491 = new PacketType(491);
		OPCODE_492 = new PacketType(492);
		// doublePrecision true.
		OPCODE_493 = new PacketType(493, true);
		OPCODE_494 = new PacketType(494);
		OPCODE_495 = new PacketType(495);
		OPCODE_496 = new PacketType(496);
		OPCODE_497 = new PacketType(497);
		OPCODE_498 = new PacketType(498);
		OPCODE_499 = new PacketType(499);
		OPCODE_500 = new PacketType(500);
		OPCODE_501 = new PacketType(501);
		OPCODE_502 = new PacketType(502);
		OPCODE_503 = new PacketType(503);
		OPCODE_504 = new PacketType(504);
		OPCODE_505 = new PacketType(505);
		// Passes false explicitly, which ends in the same state as the one-argument constructor
		// used by its neighbours.
		OPCODE_506 = new PacketType(506, false);
		OPCODE_507 = new PacketType(507);
		OPCODE_508 = new PacketType(508);
		OPCODE_509 = new PacketType(509);
		OPCODE_510 = new PacketType(510);
		OPCODE_511 = new PacketType(511);
		OPCODE_512 = new PacketType(512);
		OPCODE_513 = new PacketType(513);
		OPCODE_514 = new PacketType(514);
		OPCODE_515 = new PacketType(515);
		OPCODE_516 = new PacketType(516);
		OPCODE_517 = new PacketType(517);
		OPCODE_518 = new PacketType(518);
		OPCODE_519 = new PacketType(519);
		OPCODE_520 = new PacketType(520);
		OPCODE_521 = new PacketType(521);
		OPCODE_522 = new PacketType(522);
		OPCODE_523 = new PacketType(523);
		OPCODE_524 = new PacketType(524);
		OPCODE_525 = new PacketType(525);
		OPCODE_526 = new PacketType(526);
		OPCODE_527 = new PacketType(527);
		OPCODE_528 = new PacketType(528);
		OPCODE_529 = new PacketType(529);
		OPCODE_530 = new PacketType(530);
		OPCODE_531 = new PacketType(531);
		OPCODE_532 = new PacketType(532);
		OPCODE_533 = new PacketType(533);
		OPCODE_534 = new PacketType(534);
		OPCODE_535 = new PacketType(535);
		OPCODE_536 = new PacketType(536);
		OPCODE_537 = new PacketType(537);
		OPCODE_538 = new PacketType(538);
		OPCODE_539 = new PacketType(539);
		OPCODE_540 = new PacketType(540);
		OPCODE_541 = new PacketType(541);
		OPCODE_542 = new PacketType(542);
		OPCODE_543 = new PacketType(543);
		OPCODE_544 = new PacketType(544);
		OPCODE_545 = new PacketType(545);
		OPCODE_546 = new PacketType(546);
		OPCODE_547 = new PacketType(547);
		OPCODE_548 = new PacketType(548);
		OPCODE_549 = new PacketType(549);
		OPCODE_550 = new PacketType(550);
		OPCODE_551 = new PacketType(551);
		// doublePrecision true.
		OPCODE_552 = new PacketType(552, true);
		OPCODE_553 = new PacketType(553);
		OPCODE_554 = new PacketType(554);
		OPCODE_555 = new PacketType(555);
		OPCODE_556 = new PacketType(556);
		OPCODE_557 = new PacketType(557);
		OPCODE_558 = new PacketType(558);
		OPCODE_559 = new PacketType(559);
		// doublePrecision true.
		OPCODE_560 = new PacketType(560, true);
		OPCODE_561 = new PacketType(561);
		OPCODE_562 = new PacketType(562);
		OPCODE_563 = new PacketType(563);
		OPCODE_564 = new PacketType(564);
		OPCODE_565 = new PacketType(565);
		OPCODE_566 = new PacketType(566);
		OPCODE_567 = new PacketType(567);
		OPCODE_568 = new PacketType(568);
		OPCODE_569 = new PacketType(569);
		OPCODE_570 = new PacketType(570);
		OPCODE_571 = new PacketType(571);
		OPCODE_572 = new PacketType(572);
		OPCODE_573 = new PacketType(573);
		OPCODE_574 = new PacketType(574);
		OPCODE_575 = new PacketType(575);
		OPCODE_576 = new PacketType(576);
		OPCODE_577 = new PacketType(577);
		OPCODE_578 = new PacketType(578);
		OPCODE_579 = new PacketType(579);
		OPCODE_580 = new PacketType(580);
		OPCODE_581 = new PacketType(581);
		OPCODE_582 = new PacketType(582);
		OPCODE_583 = new PacketType(583);
		OPCODE_584 = new PacketType(584);
		OPCODE_585 = new PacketType(585);
		OPCODE_586 = new PacketType(586);
		OPCODE_587 = new PacketType(587);
		OPCODE_588 = new PacketType(588);
		OPCODE_589 = new PacketType(589);
		OPCODE_590 = new PacketType(590);
		OPCODE_591 = new PacketType(591);
		OPCODE_592 = new PacketType(592);
		OPCODE_593 = new PacketType(593);
		OPCODE_594 = new PacketType(594);
		OPCODE_595 = new PacketType(595);
		OPCODE_596 = new PacketType(596);
		OPCODE_597 = new PacketType(597);
		OPCODE_598 = new PacketType(598);
		OPCODE_599 = new PacketType(599);
		OPCODE_600 = new PacketType(600);
		OPCODE_601 = new PacketType(601);
		OPCODE_602 = new PacketType(602);
		OPCODE_603 = new PacketType(603);
		OPCODE_604 = new PacketType(604);
		OPCODE_605 = new PacketType(605);
		OPCODE_606 = new PacketType(606);
		OPCODE_607 = new PacketType(607);
		OPCODE_608 = new PacketType(608);
		OPCODE_609 = new PacketType(609);
		OPCODE_610 = new PacketType(610);
		OPCODE_611 = new PacketType(611);
		OPCODE_612 = new PacketType(612);
		OPCODE_613 = new PacketType(613);
		OPCODE_614 = new PacketType(614);
		OPCODE_615 = new PacketType(615);
		OPCODE_616 = new PacketType(616);
		OPCODE_617 = new PacketType(617);
		OPCODE_618 = new PacketType(618);
		OPCODE_619 = new PacketType(619);
		OPCODE_620 = new PacketType(620);
		OPCODE_621 = new PacketType(621);
		OPCODE_622 = new PacketType(622);
		OPCODE_623 = new PacketType(623);
		OPCODE_624 = new PacketType(624);
		OPCODE_625 = new PacketType(625);
		OPCODE_626 = new PacketType(626);
		OPCODE_627 = new PacketType(627);
		OPCODE_628 = new PacketType(628);
		OPCODE_629 = new PacketType(629);
		OPCODE_630 = new PacketType(630);
		OPCODE_631 = new PacketType(631);
		OPCODE_632 = new PacketType(632);
		OPCODE_633 = new PacketType(633);
		OPCODE_634 = new PacketType(634);
		OPCODE_635 = new PacketType(635);
		OPCODE_636 = new PacketType(636);
		OPCODE_637 = new PacketType(637);
		OPCODE_638 = new PacketType(638);
		OPCODE_639 = new PacketType(639);
		OPCODE_640 = new PacketType(640);
		OPCODE_641 = new PacketType(641);
		OPCODE_642 = new PacketType(642);
		OPCODE_643 = new PacketType(643);
		// doublePrecision true.
		OPCODE_644 = new PacketType(644, true);
		OPCODE_645 = new PacketType(645);
		OPCODE_646 = new PacketType(646);
		OPCODE_647 = new PacketType(647);
		OPCODE_648 = new PacketType(648);
		OPCODE_649 = new PacketType(649);
		OPCODE_650 = new PacketType(650);
		OPCODE_651 = new PacketType(651);
		OPCODE_652 = new PacketType(652);
		OPCODE_653 = new PacketType(653);
		OPCODE_654 = new PacketType(654);
		OPCODE_655 = new PacketType(655);
		OPCODE_656 = new PacketType(656);
		OPCODE_657 = new PacketType(657);
		OPCODE_658 = new PacketType(658);
		OPCODE_659 = new PacketType(659);
		OPCODE_660 = new PacketType(660);
		OPCODE_661 = new PacketType(661);
		OPCODE_662 = new PacketType(662);
		OPCODE_663 = new PacketType(663);
		OPCODE_664 = new PacketType(664);
		OPCODE_665 = new PacketType(665);
		OPCODE_666 = new PacketType(666);
		OPCODE_667 = new PacketType(667);
		OPCODE_668 = new PacketType(668);
		OPCODE_669 = new PacketType(669);
		OPCODE_670 = new PacketType(670);
		OPCODE_671 = new PacketType(671);
		OPCODE_672 = new PacketType(672);
		OPCODE_673 = new PacketType(673);
		OPCODE_674 = new PacketType(674);
		OPCODE_675 = new PacketType(675);
		OPCODE_676 = new PacketType(676);
		OPCODE_677 = new PacketType(677);
		OPCODE_678 = new PacketType(678);
		OPCODE_679 = new PacketType(679);
		OPCODE_680 = new PacketType(680);
		OPCODE_681 = new PacketType(681);
		OPCODE_682 = new PacketType(682);
		// doublePrecision true.
		OPCODE_683 = new PacketType(683, true);
		OPCODE_684 = new PacketType(684);
		OPCODE_685 = new PacketType(685);
		OPCODE_686 = new PacketType(686);
		OPCODE_687 = new PacketType(687);
		OPCODE_688 = new PacketType(688);
		OPCODE_689 = new PacketType(689);
		OPCODE_690 = new PacketType(690);
		OPCODE_691 = new PacketType(691);
		OPCODE_692 = new PacketType(692);
		OPCODE_693 = new PacketType(693);
		OPCODE_694 = new PacketType(694);
		OPCODE_695 = new PacketType(695);
		OPCODE_696 = new PacketType(696);
		OPCODE_697 = new PacketType(697);
		OPCODE_698 = new PacketType(698);
		OPCODE_699 = new PacketType(699);
		OPCODE_700 = new PacketType(700);
		OPCODE_701 = new PacketType(701);
		OPCODE_702 = new PacketType(702);
		OPCODE_703 = new PacketType(703);
		OPCODE_704 = new PacketType(704);
		OPCODE_705 = new PacketType(705);
		OPCODE_706 = new PacketType(706);
		OPCODE_707 = new PacketType(707);
		OPCODE_708 = new PacketType(708);
		OPCODE_709 = new PacketType(709);
		OPCODE_710 = new PacketType(710);
		OPCODE_711 = new PacketType(711);
		OPCODE_712 = new PacketType(712);
		OPCODE_713 = new PacketType(713);
		OPCODE_714 = new PacketType(714);
		OPCODE_715 = new PacketType(715);
		OPCODE_716 = new PacketType(716);
		OPCODE_717 = new PacketType(717);
		OPCODE_718 = new PacketType(718);
		OPCODE_719 = new PacketType(719);
		OPCODE_720 = new PacketType(720);
		OPCODE_721 = new PacketType(721);
		OPCODE_722 = new PacketType(722);
		OPCODE_723 = new PacketType(723);
		OPCODE_724 = new PacketType(724);
		OPCODE_725 = new PacketType(725);
		OPCODE_726 = new PacketType(726);
		OPCODE_727 = new PacketType(727);
		OPCODE_728 = new PacketType(728);
		OPCODE_729 = new PacketType(729);
		OPCODE_730 = new PacketType(730);
		OPCODE_731 = new PacketType(731);
		OPCODE_732 = new PacketType(732);
		OPCODE_733 = new PacketType(733);
		OPCODE_734 = new PacketType(734);
		OPCODE_735 = new PacketType(735);
		OPCODE_736 = new PacketType(736);
		OPCODE_737 = new PacketType(737);
		OPCODE_738 = new PacketType(738);
		OPCODE_739 = new PacketType(739);
		OPCODE_740 = new PacketType(740);
		OPCODE_741 = new PacketType(741);
		OPCODE_742 = new PacketType(742);
		OPCODE_743 = new PacketType(743);
		// doublePrecision true.
		OPCODE_744 = new PacketType(744, true);
		OPCODE_745 = new PacketType(745);
		OPCODE_746 = new PacketType(746);
		OPCODE_747 = new PacketType(747);
		OPCODE_748 = new PacketType(748);
		OPCODE_749 = new PacketType(749);
		OPCODE_750 = new PacketType(750);
		OPCODE_751 = new PacketType(751);
		OPCODE_752 = new PacketType(752);
		OPCODE_753 = new PacketType(753);
		OPCODE_754 = new PacketType(754);
		OPCODE_755 = new PacketType(755);
		OPCODE_756 = new PacketType(756);
		OPCODE_757 = new PacketType(757);
		OPCODE_758 = new PacketType(758);
		OPCODE_759 = new PacketType(759);
		OPCODE_760 = new PacketType(760);
		OPCODE_761 = new PacketType(761);
		OPCODE_762 = new PacketType(762);
		OPCODE_763 = new PacketType(763);
		OPCODE_764 = new PacketType(764);
		OPCODE_765 = new PacketType(765);
		OPCODE_766 = new PacketType(766);
		OPCODE_767 = new PacketType(767);
		OPCODE_768 = new PacketType(768);
		OPCODE_769 = new PacketType(769);
		OPCODE_770 = new PacketType(770);
		// doublePrecision true.
		OPCODE_771 = new PacketType(771, true);
		OPCODE_772 = new PacketType(772);
		OPCODE_773 = new PacketType(773);
		OPCODE_774 = new PacketType(774);
		OPCODE_775 = new PacketType(775);
		OPCODE_776 = new PacketType(776);
		OPCODE_777 = new PacketType(777);
		OPCODE_778 = new PacketType(778);
		OPCODE_779 = new PacketType(779);
		OPCODE_780 = new PacketType(780);
		OPCODE_781 = new PacketType(781);
		OPCODE_782 = new PacketType(782);
		OPCODE_783 = new PacketType(783);
		OPCODE_784 = new PacketType(784);
		OPCODE_785 = new PacketType(785);
		OPCODE_786 = new PacketType(786);
		OPCODE_787 = new PacketType(787);
		// doublePrecision true.
		OPCODE_788 = new PacketType(788, true);
		OPCODE_789 = new PacketType(789);
		OPCODE_790 = new PacketType(790);
		OPCODE_791 = new PacketType(791);
		OPCODE_792 = new PacketType(792);
		OPCODE_793 = new PacketType(793);
		OPCODE_794 = new PacketType(794);
		OPCODE_795 = new PacketType(795);
		OPCODE_796 = new PacketType(796);
		OPCODE_797 = new PacketType(797);
		OPCODE_798 = new PacketType(798);
		OPCODE_799 = new PacketType(799);
		OPCODE_800 = new PacketType(800);
		OPCODE_801 = new PacketType(801);
		OPCODE_802 = new PacketType(802);
		OPCODE_803 = new PacketType(803);
		OPCODE_804 = new PacketType(804);
		OPCODE_805 = new PacketType(805);
		OPCODE_806 = new PacketType(806);
		OPCODE_807 = new PacketType(807);
		OPCODE_808 = new PacketType(808);
		// doublePrecision true.
		OPCODE_809 = new PacketType(809, true);
		OPCODE_810 = new PacketType(810);
		OPCODE_811 = new PacketType(811);
		OPCODE_812 = new PacketType(812);
		OPCODE_813 = new PacketType(813);
		OPCODE_814 = new PacketType(814);
		OPCODE_815 = new PacketType(815);
		OPCODE_816 = new PacketType(816);
		OPCODE_817 = new PacketType(817);
		OPCODE_818 = new PacketType(818);
		OPCODE_819 = new PacketType(819);
		OPCODE_820 = new PacketType(820);
		OPCODE_821 = new PacketType(821);
		OPCODE_822 = new PacketType(822);
		OPCODE_823 = new PacketType(823);
		OPCODE_824 = new PacketType(824);
		OPCODE_825 = new PacketType(825);
		OPCODE_826 = new PacketType(826);
		OPCODE_827 = new PacketType(827);
		OPCODE_828 = new PacketType(828);
		OPCODE_829 = new PacketType(829);
		OPCODE_830 = new PacketType(830);
		OPCODE_831 = new PacketType(831);
		OPCODE_832 = new PacketType(832);
		OPCODE_833 = new PacketType(833);
		OPCODE_834 = new PacketType(834);
		OPCODE_835 = new PacketType(835);
		OPCODE_836 = new PacketType(836);
		OPCODE_837 = new PacketType(837);
		OPCODE_838 = new PacketType(838);
		OPCODE_839 = new PacketType(839);
		OPCODE_840 = new PacketType(840);
		OPCODE_841 = new PacketType(841);
		OPCODE_842 = new PacketType(842);
		OPCODE_843 = new PacketType(843);
		OPCODE_844 = new PacketType(844);
		OPCODE_845 = new PacketType(845);
		OPCODE_846 = new PacketType(846);
		OPCODE_847 = new PacketType(847);
		// doublePrecision true.
		OPCODE_848 = new PacketType(848, true);
		OPCODE_849 = new PacketType(849);
		OPCODE_850 = new PacketType(850);
		OPCODE_851 = new PacketType(851);
		OPCODE_852 = new PacketType(852);
		OPCODE_853 = new PacketType(853);
		OPCODE_854 = new PacketType(854);
		OPCODE_855 = new PacketType(855);
		OPCODE_856 = new PacketType(856);
		OPCODE_857 = new PacketType(857);
		OPCODE_858 = new PacketType(858);
		OPCODE_859 = new PacketType(859);
		OPCODE_860 = new PacketType(860);
		OPCODE_861 = new PacketType(861);
		OPCODE_862 = new PacketType(862);
		OPCODE_863 = new PacketType(863);
		OPCODE_864 = new PacketType(864);
		OPCODE_865 = new PacketType(865);
		OPCODE_866 = new PacketType(866);
		OPCODE_867 = new PacketType(867);
		OPCODE_868 = new PacketType(868);
		OPCODE_869 = new PacketType(869);
		// doublePrecision true; public as well.
		OPCODE_870 = new PacketType(870, true);
		OPCODE_871 = new PacketType(871);
		OPCODE_872 = new PacketType(872);
		OPCODE_873 = new PacketType(873);
		OPCODE_874 = new PacketType(874);
		OPCODE_875 = new PacketType(875);
		OPCODE_876 = new PacketType(876);
		OPCODE_877 = new PacketType(877);
		OPCODE_878 = new PacketType(878);
		OPCODE_879 = new PacketType(879);
		OPCODE_880 = new PacketType(880);
		OPCODE_881 = new PacketType(881);
		OPCODE_882 = new PacketType(882);
		OPCODE_883 = new PacketType(883);
		OPCODE_884 = new PacketType(884);
		OPCODE_885 = new PacketType(885);
		OPCODE_886 = new PacketType(886);
		OPCODE_887 = new PacketType(887);
		OPCODE_888 = new PacketType(888);
		OPCODE_889 = new PacketType(889);
		OPCODE_890 = new PacketType(890);
		OPCODE_891 = new PacketType(891);
		OPCODE_892 = new PacketType(892);
		OPCODE_893 = new PacketType(893);
		OPCODE_894 = new PacketType(894);
		OPCODE_895 = new PacketType(895);
		OPCODE_896 = new PacketType(896);
		OPCODE_897 = new PacketType(897);
		OPCODE_898 = new PacketType(898);
		OPCODE_899 = new PacketType(899);
		OPCODE_900 = new PacketType(900);
		OPCODE_901 = new PacketType(901);
		OPCODE_902 = new PacketType(902);
		OPCODE_903 = new PacketType(903);
		OPCODE_904 = new PacketType(904);
		OPCODE_905 = new PacketType(905);
		OPCODE_906 = new PacketType(906);
		OPCODE_907 = new PacketType(907);
		OPCODE_908 = new PacketType(908);
		OPCODE_909 = new PacketType(909);
		OPCODE_910 = new PacketType(910);
		// doublePrecision true.
		OPCODE_911 = new PacketType(911, true);
		OPCODE_912 = new PacketType(912);
		OPCODE_913 = new PacketType(913);
		OPCODE_914 = new PacketType(914);
		OPCODE_915 = new PacketType(915);
		OPCODE_916 = new PacketType(916);
		OPCODE_917 = new PacketType(917);
		OPCODE_918 = new PacketType(918);
		OPCODE_919 = new PacketType(919);
		OPCODE_920 = new PacketType(920);
		OPCODE_921 = new PacketType(921);
		OPCODE_922 = new PacketType(922);
		OPCODE_923 = new PacketType(923);
		OPCODE_924 = new PacketType(924);
		OPCODE_925 = new PacketType(925);
		OPCODE_926 = new PacketType(926);
		OPCODE_927 = new PacketType(927);
		OPCODE_928 = new PacketType(928);
		// doublePrecision true; public as well.
		OPCODE_929 = new PacketType(929, true);
		OPCODE_930 = new PacketType(930);
		OPCODE_931 = new PacketType(931);
		OPCODE_932 = new PacketType(932);
		OPCODE_933 = new PacketType(933);
		OPCODE_934 = new PacketType(934);
		OPCODE_935 = new PacketType(935);
		OPCODE_936 = new PacketType(936);
		OPCODE_937 = new PacketType(937);
		// doublePrecision true, as is OPCODE_940 two lines below; OPCODE_939 between them keeps
		// false.
		OPCODE_938 = new PacketType(938, true);
		OPCODE_939 = new PacketType(939);
		// doublePrecision true.
		OPCODE_940 = new PacketType(940, true);
		OPCODE_941 = new PacketType(941);
		OPCODE_942 = new PacketType(942);
		OPCODE_943 = new PacketType(943);
		OPCODE_944 = new PacketType(944);
		OPCODE_945 = new PacketType(945);
		OPCODE_946 = new PacketType(946);
		OPCODE_947 = new PacketType(947);
		OPCODE_948 = new PacketType(948);
		OPCODE_949 = new PacketType(949);
		OPCODE_950 = new PacketType(950);
		OPCODE_951 = new PacketType(951);
		OPCODE_952 = new PacketType(952);
		OPCODE_953 = new PacketType(953);
		OPCODE_954 = new PacketType(954);
		OPCODE_955 = new PacketType(955);
		OPCODE_956 = new PacketType(956);
		OPCODE_957 = new PacketType(957);
		OPCODE_958 = new PacketType(958);
		OPCODE_959 = new PacketType(959);
		OPCODE_960 = new PacketType(960);
		OPCODE_961 = new PacketType(961);
		OPCODE_962 = new PacketType(962);
		OPCODE_963 = new PacketType(963);
		OPCODE_964 = new PacketType(964);
		OPCODE_965 = new PacketType(965);
		OPCODE_966 = new PacketType(966);
		OPCODE_967 = new PacketType(967);
		OPCODE_968 = new PacketType(968);
		OPCODE_969 = new PacketType(969);
		OPCODE_970 = new PacketType(970);
		OPCODE_971 = new PacketType(971);
		OPCODE_972 = new PacketType(972);
		OPCODE_973 = new PacketType(973);
		OPCODE_974 = new PacketType(974);
		OPCODE_975 = new PacketType(975);
		OPCODE_976 = new PacketType(976);
		OPCODE_977 = new PacketType(977);
		OPCODE_978 = new PacketType(978);
		OPCODE_979 = new PacketType(979);
		OPCODE_980 = new PacketType(980);
		OPCODE_981 = new PacketType(981);
		OPCODE_982 = new PacketType(982);
		OPCODE_983 = new PacketType(983);
		OPCODE_984 = new PacketType(984);
		OPCODE_985 = new PacketType(985);
		OPCODE_986 = new PacketType(986);
		OPCODE_987 = new PacketType(987);
		OPCODE_988 = new PacketType(988);
		OPCODE_989 = new PacketType(989);
		OPCODE_990 = new PacketType(990);
		OPCODE_991 = new PacketType(991);
		OPCODE_992 = new PacketType(992);
		OPCODE_993 = new PacketType(993);
		OPCODE_994 = new PacketType(994);
		OPCODE_995 = new PacketType(995);
		OPCODE_996 = new PacketType(996);
		OPCODE_997 = new PacketType(997);
		OPCODE_998 = new PacketType(998);
		OPCODE_999 = new PacketType(999);
		OPCODE_1000 = new PacketType(1000);
		OPCODE_1001 = new PacketType(1001);
		// doublePrecision true, while OPCODE_1003 on the next line passes false explicitly.
		OPCODE_1002 = new PacketType(1002, true);
		// An explicit false, the same result as the one-argument form.
		OPCODE_1003 = new PacketType(1003, false);
		OPCODE_1004 = new PacketType(1004);
		OPCODE_1005 = new PacketType(1005);
		OPCODE_1006 = new PacketType(1006);
		OPCODE_1007 = new PacketType(1007);
		OPCODE_1008 = new PacketType(1008);
		OPCODE_1009 = new PacketType(1009);
		OPCODE_1010 = new PacketType(1010);
		OPCODE_1011 = new PacketType(1011);
		OPCODE_1012 = new PacketType(1012);
		OPCODE_1013 = new PacketType(1013);
		OPCODE_1014 = new PacketType(1014);
		OPCODE_1015 = new PacketType(1015);
		OPCODE_1016 = new PacketType(1016);
		OPCODE_1017 = new PacketType(1017);
		OPCODE_1018 = new PacketType(1018);
		OPCODE_1019 = new PacketType(1019);
		OPCODE_1020 = new PacketType(1020);
		OPCODE_1021 = new PacketType(1021);
		OPCODE_1022 = new PacketType(1022);
		OPCODE_1023 = new PacketType(1023);
		OPCODE_1024 = new PacketType(1024);
		OPCODE_1025 = new PacketType(1025);
		OPCODE_1026 = new PacketType(1026);
		// doublePrecision true.
		OPCODE_1027 = new PacketType(1027, true);
		OPCODE_1028 = new PacketType(1028);
		OPCODE_1029 = new PacketType(1029);
		OPCODE_1030 = new PacketType(1030);
		OPCODE_1031 = new PacketType(1031);
		OPCODE_1032 = new PacketType(1032);
		OPCODE_1033 = new PacketType(1033);
		OPCODE_1034 = new PacketType(1034);
		OPCODE_1035 = new PacketType(1035);
		OPCODE_1036 = new PacketType(1036);
		OPCODE_1037 = new PacketType(1037);
		OPCODE_1038 = new PacketType(1038);
		OPCODE_1039 = new PacketType(1039);
		OPCODE_1040 = new PacketType(1040);
		OPCODE_1041 = new PacketType(1041);
		OPCODE_1042 = new PacketType(1042);
		OPCODE_1043 = new PacketType(1043);
		OPCODE_1044 = new PacketType(1044);
		OPCODE_1045 = new PacketType(1045);
		OPCODE_1046 = new PacketType(1046);
		// doublePrecision true.
		OPCODE_1047 = new PacketType(1047, true);
		OPCODE_1048 = new PacketType(1048);
		OPCODE_1049 = new PacketType(1049);
		OPCODE_1050 = new PacketType(1050);
		OPCODE_1051 = new PacketType(1051);
		// doublePrecision true.
		OPCODE_1052 = new PacketType(1052, true);
		OPCODE_1053 = new PacketType(1053);
		OPCODE_1054 = new PacketType(1054);
		OPCODE_1055 = new PacketType(1055);
		OPCODE_1056 = new PacketType(1056);
		OPCODE_1057 = new PacketType(1057);
		OPCODE_1058 = new PacketType(1058);
		// doublePrecision true; public as well.
		OPCODE_1059 = new PacketType(1059, true);
		OPCODE_1060 = new PacketType(1060);
		OPCODE_1061 = new PacketType(1061);
		OPCODE_1062 = new PacketType(1062);
		OPCODE_1063 = new PacketType(1063);
		OPCODE_1064 = new PacketType(1064);
		OPCODE_1065 = new PacketType(1065);
		OPCODE_1066 = new PacketType(1066);
		// doublePrecision true; public as well.
		OPCODE_1067 = new PacketType(1067, true);
		OPCODE_1068 = new PacketType(1068);
		OPCODE_1069 = new PacketType(1069);
		OPCODE_1070 = new PacketType(1070);
		OPCODE_1071 = new PacketType(1071);
		OPCODE_1072 = new PacketType(1072);
		OPCODE_1073 = new PacketType(1073);
		OPCODE_1074 = new PacketType(1074);
		OPCODE_1075 = new PacketType(1075);
		OPCODE_1076 = new PacketType(1076);
		OPCODE_1077 = new PacketType(1077);
		OPCODE_1078 = new PacketType(1078);
		OPCODE_1079 = new PacketType(1079);
		OPCODE_1080 = new PacketType(1080);
		OPCODE_1081 = new PacketType(1081);
		OPCODE_1082 = new PacketType(1082);
		OPCODE_1083 = new PacketType(1083);
		OPCODE_1084 = new PacketType(1084);
		OPCODE_1085 = new PacketType(1085);
		OPCODE_1086 = new PacketType(1086);
		OPCODE_1087 = new PacketType(1087);
		OPCODE_1088 = new PacketType(1088);
		OPCODE_1089 = new PacketType(1089);
		OPCODE_1090 = new PacketType(1090);
		OPCODE_1091 = new PacketType(1091);
		OPCODE_1092 = new PacketType(1092);
		OPCODE_1093 = new PacketType(1093);
		OPCODE_1094 = new PacketType(1094);
		OPCODE_1095 = new PacketType(1095);
		OPCODE_1096 = new PacketType(1096);
		OPCODE_1097 = new PacketType(1097);
		OPCODE_1098 = new PacketType(1098);
		OPCODE_1099 = new PacketType(1099);
		OPCODE_1100 = new PacketType(1100);
		OPCODE_1101 = new PacketType(1101);
		OPCODE_1102 = new PacketType(1102);
		OPCODE_1103 = new PacketType(1103);
		OPCODE_1104 = new PacketType(1104);
		OPCODE_1105 = new PacketType(1105);
		OPCODE_1106 = new PacketType(1106);
		OPCODE_1107 = new PacketType(1107);
		OPCODE_1108 = new PacketType(1108);
		OPCODE_1109 = new PacketType(1109);
		OPCODE_1110 = new PacketType(1110);
		OPCODE_1111 = new PacketType(1111);
		OPCODE_1112 = new PacketType(1112);
		OPCODE_1113 = new PacketType(1113);
		OPCODE_1114 = new PacketType(1114);
		OPCODE_1115 = new PacketType(1115);
		OPCODE_1116 = new PacketType(1116);
		OPCODE_1117 = new PacketType(1117);
		OPCODE_1118 = new PacketType(1118);
		OPCODE_1119 = new PacketType(1119);
		OPCODE_1120 = new PacketType(1120);
		// doublePrecision true.
		OPCODE_1121 = new PacketType(1121, true);
		OPCODE_1122 = new PacketType(1122);
		OPCODE_1123 = new PacketType(1123);
		OPCODE_1124 = new PacketType(1124);
		OPCODE_1125 = new PacketType(1125);
		OPCODE_1126 = new PacketType(1126);
		OPCODE_1127 = new PacketType(1127);
		OPCODE_1128 = new PacketType(1128);
		OPCODE_1129 = new PacketType(1129);
		OPCODE_1130 = new PacketType(1130);
		OPCODE_1131 = new PacketType(1131);
		OPCODE_1132 = new PacketType(1132);
		// doublePrecision true; public as well.
		OPCODE_1133 = new PacketType(1133, true);
		OPCODE_1134 = new PacketType(1134);
		OPCODE_1135 = new PacketType(1135);
		OPCODE_1136 = new PacketType(1136);
		OPCODE_1137 = new PacketType(1137);
		OPCODE_1138 = new PacketType(1138);
		OPCODE_1139 = new PacketType(1139);
		OPCODE_1140 = new PacketType(1140);
		OPCODE_1141 = new PacketType(1141);
		OPCODE_1142 = new PacketType(1142);
		OPCODE_1143 = new PacketType(1143);
		OPCODE_1144 = new PacketType(1144);
		OPCODE_1145 = new PacketType(1145);
		// doublePrecision true, the last flagged constant in id order.
		OPCODE_1146 = new PacketType(1146, true);
		// The last assignment; after it every constant declared above holds an instance.
		OPCODE_1147 = new PacketType(1147);
	}

	/**
	 * The only place both fields are set. The id is kept only in encoded form, so code that needs
	 * the number must go through getCode and not read orderId directly.
	 */
	PacketType(int orderId, boolean doublePrecision) {
		try {
			// Multiplies by the encoding constant; int overflow simply wraps, and getCode's
			// multiplier is what turns the wrapped value back into the id.
			this.orderId = orderId * -1789340635;
			this.doublePrecision = doublePrecision;
		} catch (RuntimeException e) {
			// Rethrows any failure wrapped by ErrorWrapper with a fixed tag for this constructor,
			// the same pattern every method of this class follows.
			throw ErrorWrapper.wrap(e, "pi.<init>(" + ')');
		}
	}

	/**
	 * Used by most constants: delegates to the two-argument constructor with the flag false, so
	 * both paths set the fields the same way.
	 */
	PacketType(int orderId) {
		this(orderId, false);
	}

	// the plain id, decoded from orderId
	@Override
	public int getCode() {
		// Implements Valued, so code that looks constants up by code sees the plain id; for
		// example OPCODE_870 was built with 870 and so reports 870 here.
		return this.orderId * 601565101;
	}

	// every opcode, indexed by its id
	public static PacketType[] all() {
		// Builds a new array on each call, so a caller that changes the array's slots does not
		// change what the next caller gets. The entries are listed in id order from OPCODE_0 to
		// OPCODE_1147, which is what makes all()[i] the constant whose getCode is i; any lookup by
		// id into this array relies on that order and on there being no gap.
		return (new PacketType[] { OPCODE_0, OPCODE_1, OPCODE_2, OPCODE_3, OPCODE_4, OPCODE_5, OPCODE_6, OPCODE_7,
				OPCODE_8, OPCODE_9, OPCODE_10, OPCODE_11, OPCODE_12, OPCODE_13, OPCODE_14, OPCODE_15, OPCODE_16,
				OPCODE_17, OPCODE_18, OPCODE_19, OPCODE_20, OPCODE_21, OPCODE_22, OPCODE_23, OPCODE_24, OPCODE_25,
				OPCODE_26, OPCODE_27, OPCODE_28, OPCODE_29, OPCODE_30, OPCODE_31, OPCODE_32, OPCODE_33, OPCODE_34,
				OPCODE_35, OPCODE_36, OPCODE_37, OPCODE_38, OPCODE_39, OPCODE_40, OPCODE_41, OPCODE_42, OPCODE_43,
				OPCODE_44, OPCODE_45, OPCODE_46, OPCODE_47, OPCODE_48, OPCODE_49, OPCODE_50, OPCODE_51, OPCODE_52,
				OPCODE_53, OPCODE_54, OPCODE_55, OPCODE_56, OPCODE_57, OPCODE_58, OPCODE_59, OPCODE_60, OPCODE_61,
				OPCODE_62, OPCODE_63, OPCODE_64, OPCODE_65, OPCODE_66, OPCODE_67, OPCODE_68, OPCODE_69, OPCODE_70,
				OPCODE_71, OPCODE_72, OPCODE_73, OPCODE_74, OPCODE_75, OPCODE_76, OPCODE_77, OPCODE_78, OPCODE_79,
				OPCODE_80, OPCODE_81, OPCODE_82, OPCODE_83, OPCODE_84, OPCODE_85, OPCODE_86, OPCODE_87, OPCODE_88,
				OPCODE_89, OPCODE_90, OPCODE_91, OPCODE_92, OPCODE_93, OPCODE_94, OPCODE_95, OPCODE_96, OPCODE_97,
				OPCODE_98, OPCODE_99, OPCODE_100, OPCODE_101, OPCODE_102, OPCODE_103, OPCODE_104, OPCODE_105,
				OPCODE_106, OPCODE_107, OPCODE_108, OPCODE_109, OPCODE_110, OPCODE_111, OPCODE_112, OPCODE_113,
				OPCODE_114, OPCODE_115, OPCODE_116, OPCODE_117, OPCODE_118, OPCODE_119, OPCODE_120, OPCODE_121,
				OPCODE_122, OPCODE_123, OPCODE_124, OPCODE_125, OPCODE_126, OPCODE_127, OPCODE_128, OPCODE_129,
				OPCODE_130, OPCODE_131, OPCODE_132, OPCODE_133, OPCODE_134, OPCODE_135, OPCODE_136, OPCODE_137,
				OPCODE_138, OPCODE_139, OPCODE_140, OPCODE_141, OPCODE_142, OPCODE_143, OPCODE_144, OPCODE_145,
				OPCODE_146, OPCODE_147, OPCODE_148, OPCODE_149, OPCODE_150, OPCODE_151, OPCODE_152, OPCODE_153,
				OPCODE_154, OPCODE_155, OPCODE_156, OPCODE_157, OPCODE_158, OPCODE_159, OPCODE_160, OPCODE_161,
				OPCODE_162, OPCODE_163, OPCODE_164, OPCODE_165, OPCODE_166, OPCODE_167, OPCODE_168, OPCODE_169,
				OPCODE_170, OPCODE_171, OPCODE_172, OPCODE_173, OPCODE_174, OPCODE_175, OPCODE_176, OPCODE_177,
				OPCODE_178, OPCODE_179, OPCODE_180, OPCODE_181, OPCODE_182, OPCODE_183, OPCODE_184, OPCODE_185,
				OPCODE_186, OPCODE_187, OPCODE_188, OPCODE_189, OPCODE_190, OPCODE_191, OPCODE_192, OPCODE_193,
				OPCODE_194, OPCODE_195, OPCODE_196, OPCODE_197, OPCODE_198, OPCODE_199, OPCODE_200, OPCODE_201,
				OPCODE_202, OPCODE_203, OPCODE_204, OPCODE_205, OPCODE_206, OPCODE_207, OPCODE_208, OPCODE_209,
				OPCODE_210, OPCODE_211, OPCODE_212, OPCODE_213, OPCODE_214, OPCODE_215, OPCODE_216, OPCODE_217,
				OPCODE_218, OPCODE_219, OPCODE_220, OPCODE_221, OPCODE_222, OPCODE_223, OPCODE_224, OPCODE_225,
				OPCODE_226, OPCODE_227, OPCODE_228, OPCODE_229, OPCODE_230, OPCODE_231, OPCODE_232, OPCODE_233,
				OPCODE_234, OPCODE_235, OPCODE_236, OPCODE_237, OPCODE_238, OPCODE_239, OPCODE_240, OPCODE_241,
				OPCODE_242, OPCODE_243, OPCODE_244, OPCODE_245, OPCODE_246, OPCODE_247, OPCODE_248, OPCODE_249,
				OPCODE_250, OPCODE_251, OPCODE_252, OPCODE_253, OPCODE_254, OPCODE_255, OPCODE_256, OPCODE_257,
				OPCODE_258, OPCODE_259, OPCODE_260, OPCODE_261, OPCODE_262, OPCODE_263, OPCODE_264, OPCODE_265,
				OPCODE_266, OPCODE_267, OPCODE_268, OPCODE_269, OPCODE_270, OPCODE_271, OPCODE_272, OPCODE_273,
				OPCODE_274, OPCODE_275, OPCODE_276, OPCODE_277, OPCODE_278, OPCODE_279, OPCODE_280, OPCODE_281,
				OPCODE_282, OPCODE_283, OPCODE_284, OPCODE_285, OPCODE_286, OPCODE_287, OPCODE_288, OPCODE_289,
				OPCODE_290, OPCODE_291, OPCODE_292, OPCODE_293, OPCODE_294, OPCODE_295, OPCODE_296, OPCODE_297,
				OPCODE_298, OPCODE_299, OPCODE_300, OPCODE_301, OPCODE_302, OPCODE_303, OPCODE_304, OPCODE_305,
				OPCODE_306, OPCODE_307, OPCODE_308, OPCODE_309, OPCODE_310, OPCODE_311, OPCODE_312, OPCODE_313,
				OPCODE_314, OPCODE_315, OPCODE_316, OPCODE_317, OPCODE_318, OPCODE_319, OPCODE_320, OPCODE_321,
				OPCODE_322, OPCODE_323, OPCODE_324, OPCODE_325, OPCODE_326, OPCODE_327, OPCODE_328, OPCODE_329,
				OPCODE_330, OPCODE_331, OPCODE_332, OPCODE_333, OPCODE_334, OPCODE_335, OPCODE_336, OPCODE_337,
				OPCODE_338, OPCODE_339, OPCODE_340, OPCODE_341, OPCODE_342, OPCODE_343, OPCODE_344, OPCODE_345,
				OPCODE_346, OPCODE_347, OPCODE_348, OPCODE_349, OPCODE_350, OPCODE_351, OPCODE_352, OPCODE_353,
				OPCODE_354, OPCODE_355, OPCODE_356, OPCODE_357, OPCODE_358, OPCODE_359, OPCODE_360, OPCODE_361,
				OPCODE_362, OPCODE_363, OPCODE_364, OPCODE_365, OPCODE_366, OPCODE_367, OPCODE_368, OPCODE_369,
				OPCODE_370, OPCODE_371, OPCODE_372, OPCODE_373, OPCODE_374, OPCODE_375, OPCODE_376, OPCODE_377,
				OPCODE_378, OPCODE_379, OPCODE_380, OPCODE_381, OPCODE_382, OPCODE_383, OPCODE_384, OPCODE_385,
				OPCODE_386, OPCODE_387, OPCODE_388, OPCODE_389, OPCODE_390, OPCODE_391, OPCODE_392, OPCODE_393,
				OPCODE_394, OPCODE_395, OPCODE_396, OPCODE_397, OPCODE_398, OPCODE_399, OPCODE_400, OPCODE_401,
				OPCODE_402, OPCODE_403, OPCODE_404, OPCODE_405, OPCODE_406, OPCODE_407, OPCODE_408, OPCODE_409,
				OPCODE_410, OPCODE_411, OPCODE_412, OPCODE_413, OPCODE_414, OPCODE_415, OPCODE_416, OPCODE_417,
				OPCODE_418, OPCODE_419, OPCODE_420, OPCODE_421, OPCODE_422, OPCODE_423, OPCODE_424, OPCODE_425,
				OPCODE_426, OPCODE_427, OPCODE_428, OPCODE_429, OPCODE_430, OPCODE_431, OPCODE_432, OPCODE_433,
				OPCODE_434, OPCODE_435, OPCODE_436, OPCODE_437, OPCODE_438, OPCODE_439, OPCODE_440, OPCODE_441,
				OPCODE_442, OPCODE_443, OPCODE_444, OPCODE_445, OPCODE_446, OPCODE_447, OPCODE_448, OPCODE_449,
				OPCODE_450, OPCODE_451, OPCODE_452, OPCODE_453, OPCODE_454, OPCODE_455, OPCODE_456, OPCODE_457,
				OPCODE_458, OPCODE_459, OPCODE_460, OPCODE_461, OPCODE_462, OPCODE_463, OPCODE_464, OPCODE_465,
				OPCODE_466, OPCODE_467, OPCODE_468, OPCODE_469, OPCODE_470, OPCODE_471, OPCODE_472, OPCODE_473,
				OPCODE_474, OPCODE_475, OPCODE_476, OPCODE_477, OPCODE_478, OPCODE_479, OPCODE_480, OPCODE_481,
				OPCODE_482, OPCODE_483, OPCODE_484, OPCODE_485, OPCODE_486, OPCODE_487, OPCODE_488, OPCODE_489,
				OPCODE_490, OPCODE_491, OPCODE_492, OPCODE_493, OPCODE_494, OPCODE_495, OPCODE_496, OPCODE_497,
				OPCODE_498, OPCODE_499, OPCODE_500, OPCODE_501, OPCODE_502, OPCODE_503, OPCODE_504, OPCODE_505,
				OPCODE_506, OPCODE_507, OPCODE_508, OPCODE_509, OPCODE_510, OPCODE_511, OPCODE_512, OPCODE_513,
				OPCODE_514, OPCODE_515, OPCODE_516, OPCODE_517, OPCODE_518, OPCODE_519, OPCODE_520, OPCODE_521,
				OPCODE_522, OPCODE_523, OPCODE_524, OPCODE_525, OPCODE_526, OPCODE_527, OPCODE_528, OPCODE_529,
				OPCODE_530, OPCODE_531, OPCODE_532, OPCODE_533, OPCODE_534, OPCODE_535, OPCODE_536, OPCODE_537,
				OPCODE_538, OPCODE_539, OPCODE_540, OPCODE_541, OPCODE_542, OPCODE_543, OPCODE_544, OPCODE_545,
				OPCODE_546, OPCODE_547, OPCODE_548, OPCODE_549, OPCODE_550, OPCODE_551, OPCODE_552, OPCODE_553,
				OPCODE_554, OPCODE_555, OPCODE_556, OPCODE_557, OPCODE_558, OPCODE_559, OPCODE_560, OPCODE_561,
				OPCODE_562, OPCODE_563, OPCODE_564, OPCODE_565, OPCODE_566, OPCODE_567, OPCODE_568, OPCODE_569,
				OPCODE_570, OPCODE_571, OPCODE_572, OPCODE_573, OPCODE_574, OPCODE_575, OPCODE_576, OPCODE_577,
				OPCODE_578, OPCODE_579, OPCODE_580, OPCODE_581, OPCODE_582, OPCODE_583, OPCODE_584, OPCODE_585,
				OPCODE_586, OPCODE_587, OPCODE_588, OPCODE_589, OPCODE_590, OPCODE_591, OPCODE_592, OPCODE_593,
				OPCODE_594, OPCODE_595, OPCODE_596, OPCODE_597, OPCODE_598, OPCODE_599, OPCODE_600, OPCODE_601,
				OPCODE_602, OPCODE_603, OPCODE_604, OPCODE_605, OPCODE_606, OPCODE_607, OPCODE_608, OPCODE_609,
				OPCODE_610, OPCODE_611, OPCODE_612, OPCODE_613, OPCODE_614, OPCODE_615, OPCODE_616, OPCODE_617,
				OPCODE_618, OPCODE_619, OPCODE_620, OPCODE_621, OPCODE_622, OPCODE_623, OPCODE_624, OPCODE_625,
				OPCODE_626, OPCODE_627, OPCODE_628, OPCODE_629, OPCODE_630, OPCODE_631, OPCODE_632, OPCODE_633,
				OPCODE_634, OPCODE_635, OPCODE_636, OPCODE_637, OPCODE_638, OPCODE_639, OPCODE_640, OPCODE_641,
				OPCODE_642, OPCODE_643, OPCODE_644, OPCODE_645, OPCODE_646, OPCODE_647, OPCODE_648, OPCODE_649,
				OPCODE_650, OPCODE_651, OPCODE_652, OPCODE_653, OPCODE_654, OPCODE_655, OPCODE_656, OPCODE_657,
				OPCODE_658, OPCODE_659, OPCODE_660, OPCODE_661, OPCODE_662, OPCODE_663, OPCODE_664, OPCODE_665,
				OPCODE_666, OPCODE_667, OPCODE_668, OPCODE_669, OPCODE_670, OPCODE_671, OPCODE_672, OPCODE_673,
				OPCODE_674, OPCODE_675, OPCODE_676, OPCODE_677, OPCODE_678, OPCODE_679, OPCODE_680, OPCODE_681,
				OPCODE_682, OPCODE_683, OPCODE_684, OPCODE_685, OPCODE_686, OPCODE_687, OPCODE_688, OPCODE_689,
				OPCODE_690, OPCODE_691, OPCODE_692, OPCODE_693, OPCODE_694, OPCODE_695, OPCODE_696, OPCODE_697,
				OPCODE_698, OPCODE_699, OPCODE_700, OPCODE_701, OPCODE_702, OPCODE_703, OPCODE_704, OPCODE_705,
				OPCODE_706, OPCODE_707, OPCODE_708, OPCODE_709, OPCODE_710, OPCODE_711, OPCODE_712, OPCODE_713,
				OPCODE_714, OPCODE_715, OPCODE_716, OPCODE_717, OPCODE_718, OPCODE_719, OPCODE_720, OPCODE_721,
				OPCODE_722, OPCODE_723, OPCODE_724, OPCODE_725, OPCODE_726, OPCODE_727, OPCODE_728, OPCODE_729,
				OPCODE_730, OPCODE_731, OPCODE_732, OPCODE_733, OPCODE_734, OPCODE_735, OPCODE_736, OPCODE_737,
				OPCODE_738, OPCODE_739, OPCODE_740, OPCODE_741, OPCODE_742, OPCODE_743, OPCODE_744, OPCODE_745,
				OPCODE_746, OPCODE_747, OPCODE_748, OPCODE_749, OPCODE_750, OPCODE_751, OPCODE_752, OPCODE_753,
				OPCODE_754, OPCODE_755, OPCODE_756, OPCODE_757, OPCODE_758, OPCODE_759, OPCODE_760, OPCODE_761,
				OPCODE_762, OPCODE_763, OPCODE_764, OPCODE_765, OPCODE_766, OPCODE_767, OPCODE_768, OPCODE_769,
				OPCODE_770, OPCODE_771, OPCODE_772, OPCODE_773, OPCODE_774, OPCODE_775, OPCODE_776, OPCODE_777,
				OPCODE_778, OPCODE_779, OPCODE_780, OPCODE_781, OPCODE_782, OPCODE_783, OPCODE_784, OPCODE_785,
				OPCODE_786, OPCODE_787, OPCODE_788, OPCODE_789, OPCODE_790, OPCODE_791, OPCODE_792, OPCODE_793,
				OPCODE_794, OPCODE_795, OPCODE_796, OPCODE_797, OPCODE_798, OPCODE_799, OPCODE_800, OPCODE_801,
				OPCODE_802, OPCODE_803, OPCODE_804, OPCODE_805, OPCODE_806, OPCODE_807, OPCODE_808, OPCODE_809,
				OPCODE_810, OPCODE_811, OPCODE_812, OPCODE_813, OPCODE_814, OPCODE_815, OPCODE_816, OPCODE_817,
				OPCODE_818, OPCODE_819, OPCODE_820, OPCODE_821, OPCODE_822, OPCODE_823, OPCODE_824, OPCODE_825,
				OPCODE_826, OPCODE_827, OPCODE_828, OPCODE_829, OPCODE_830, OPCODE_831, OPCODE_832, OPCODE_833,
				OPCODE_834, OPCODE_835, OPCODE_836, OPCODE_837, OPCODE_838, OPCODE_839, OPCODE_840, OPCODE_841,
				OPCODE_842, OPCODE_843, OPCODE_844, OPCODE_845, OPCODE_846, OPCODE_847, OPCODE_848, OPCODE_849,
				OPCODE_850, OPCODE_851, OPCODE_852, OPCODE_853, OPCODE_854, OPCODE_855, OPCODE_856, OPCODE_857,
				OPCODE_858, OPCODE_859, OPCODE_860, OPCODE_861, OPCODE_862, OPCODE_863, OPCODE_864, OPCODE_865,
				OPCODE_866, OPCODE_867, OPCODE_868, OPCODE_869, OPCODE_870, OPCODE_871, OPCODE_872, OPCODE_873,
				OPCODE_874, OPCODE_875, OPCODE_876, OPCODE_877, OPCODE_878, OPCODE_879, OPCODE_880, OPCODE_881,
				OPCODE_882, OPCODE_883, OPCODE_884, OPCODE_885, OPCODE_886, OPCODE_887, OPCODE_888, OPCODE_889,
				OPCODE_890, OPCODE_891, OPCODE_892, OPCODE_893, OPCODE_894, OPCODE_895, OPCODE_896, OPCODE_897,
				OPCODE_898, OPCODE_899, OPCODE_900, OPCODE_901, OPCODE_902, OPCODE_903, OPCODE_904, OPCODE_905,
				OPCODE_906, OPCODE_907, OPCODE_908, OPCODE_909, OPCODE_910, OPCODE_911, OPCODE_912, OPCODE_913,
				OPCODE_914, OPCODE_915, OPCODE_916, OPCODE_917, OPCODE_918, OPCODE_919, OPCODE_920, OPCODE_921,
				OPCODE_922, OPCODE_923, OPCODE_924, OPCODE_925, OPCODE_926, OPCODE_927, OPCODE_928, OPCODE_929,
				OPCODE_930, OPCODE_931, OPCODE_932, OPCODE_933, OPCODE_934, OPCODE_935, OPCODE_936, OPCODE_937,
				OPCODE_938, OPCODE_939, OPCODE_940, OPCODE_941, OPCODE_942, OPCODE_943, OPCODE_944, OPCODE_945,
				OPCODE_946, OPCODE_947, OPCODE_948, OPCODE_949, OPCODE_950, OPCODE_951, OPCODE_952, OPCODE_953,
				OPCODE_954, OPCODE_955, OPCODE_956, OPCODE_957, OPCODE_958, OPCODE_959, OPCODE_960, OPCODE_961,
				OPCODE_962, OPCODE_963, OPCODE_964, OPCODE_965, OPCODE_966, OPCODE_967, OPCODE_968, OPCODE_969,
				OPCODE_970, OPCODE_971, OPCODE_972, OPCODE_973, OPCODE_974, OPCODE_975, OPCODE_976, OPCODE_977,
				OPCODE_978, OPCODE_979, OPCODE_980, OPCODE_981, OPCODE_982, OPCODE_983, OPCODE_984, OPCODE_985,
				OPCODE_986, OPCODE_987, OPCODE_988, OPCODE_989, OPCODE_990, OPCODE_991, OPCODE_992, OPCODE_993,
				OPCODE_994, OPCODE_995, OPCODE_996, OPCODE_997, OPCODE_998, OPCODE_999, OPCODE_1000, OPCODE_1001,
				OPCODE_1002, OPCODE_1003, OPCODE_1004, OPCODE_1005, OPCODE_1006, OPCODE_1007, OPCODE_1008,
				OPCODE_1009, OPCODE_1010, OPCODE_1011, OPCODE_1012, OPCODE_1013, OPCODE_1014, OPCODE_1015,
				OPCODE_1016, OPCODE_1017, OPCODE_1018, OPCODE_1019, OPCODE_1020, OPCODE_1021, OPCODE_1022,
				OPCODE_1023, OPCODE_1024, OPCODE_1025, OPCODE_1026, OPCODE_1027, OPCODE_1028, OPCODE_1029,
				OPCODE_1030, OPCODE_1031, OPCODE_1032, OPCODE_1033, OPCODE_1034, OPCODE_1035, OPCODE_1036,
				OPCODE_1037, OPCODE_1038, OPCODE_1039, OPCODE_1040, OPCODE_1041, OPCODE_1042, OPCODE_1043,
				OPCODE_1044, OPCODE_1045, OPCODE_1046, OPCODE_1047, OPCODE_1048, OPCODE_1049, OPCODE_1050,
				OPCODE_1051, OPCODE_1052, OPCODE_1053, OPCODE_1054, OPCODE_1055, OPCODE_1056, OPCODE_1057,
				OPCODE_1058, OPCODE_1059, OPCODE_1060, OPCODE_1061, OPCODE_1062, OPCODE_1063, OPCODE_1064,
				OPCODE_1065, OPCODE_1066, OPCODE_1067, OPCODE_1068, OPCODE_1069, OPCODE_1070, OPCODE_1071,
				OPCODE_1072, OPCODE_1073, OPCODE_1074, OPCODE_1075, OPCODE_1076, OPCODE_1077, OPCODE_1078,
				OPCODE_1079, OPCODE_1080, OPCODE_1081, OPCODE_1082, OPCODE_1083, OPCODE_1084, OPCODE_1085,
				OPCODE_1086, OPCODE_1087, OPCODE_1088, OPCODE_1089, OPCODE_1090, OPCODE_1091, OPCODE_1092,
				OPCODE_1093, OPCODE_1094, OPCODE_1095, OPCODE_1096, OPCODE_1097, OPCODE_1098, OPCODE_1099,
				OPCODE_1100, OPCODE_1101, OPCODE_1102, OPCODE_1103, OPCODE_1104, OPCODE_1105, OPCODE_1106,
				OPCODE_1107, OPCODE_1108, OPCODE_1109, OPCODE_1110, OPCODE_1111, OPCODE_1112, OPCODE_1113,
				OPCODE_1114, OPCODE_1115, OPCODE_1116, OPCODE_1117, OPCODE_1118, OPCODE_1119, OPCODE_1120,
				OPCODE_1121, OPCODE_1122, OPCODE_1123, OPCODE_1124, OPCODE_1125, OPCODE_1126, OPCODE_1127,
				OPCODE_1128, OPCODE_1129, OPCODE_1130, OPCODE_1131, OPCODE_1132, OPCODE_1133, OPCODE_1134,
				OPCODE_1135, OPCODE_1136, OPCODE_1137, OPCODE_1138, OPCODE_1139, OPCODE_1140, OPCODE_1141,
				OPCODE_1142, OPCODE_1143, OPCODE_1144, OPCODE_1145, OPCODE_1146, OPCODE_1147 });
	}

	/**
	 * Runs the current entry of whichever queue the script state has active; the int argument is
	 * not read.
	 */
	static final void dispatch(ScriptState zone, int component) {
		try {
			// When zone.dirty is set the secondary queue is used, otherwise the primary one;
			// dispatchPrimary below makes the same choice, so both helpers always act on the same
			// queue for a given state.
			ScriptFrame range = zone.dirty ? zone.secondaryQueue : zone.primaryQueue;
			// Passes the chosen queue's current entry and its node list along with the whole
			// state, so the triggered handlers can read the same state the script is running in.
			ComponentEvents.trigger(range.current, range.nodeList, zone, -1618425020);
		} catch (RuntimeException e) {
			// Any runtime failure in the queue choice or the trigger is rethrown wrapped with this
			// method's fixed tag.
			throw ErrorWrapper.wrap(e, "pi.oz(" + ')');
		}
	}

	/**
	 * Despite the name, the queue is picked by the same dirty test as in dispatch, so with
	 * zone.dirty set the secondary queue's current entry is what gets dispatched. The byte
	 * argument is not read.
	 */
	static final void dispatchPrimary(ScriptState zone, byte component) {
		try {
			// Only the current entry is handed on here, without the node list that dispatch also
			// passes.
			DisplayMode2.dispatchSubOp((zone.dirty ? zone.secondaryQueue : zone.primaryQueue).current, zone, 679681123);
		} catch (RuntimeException e) {
			// Failures are rethrown wrapped with this method's own fixed tag.
			throw ErrorWrapper.wrap(e, "pi.kd(" + ')');
		}
	}

	// pops a string and sends it to the server together with the session data
	static final void readName(ScriptState zone, int component) {
		// Everything from the pop to the send sits in one try, so a failure at any step reaches
		// the catch below before anything is sent, because sendPacket is the last call.
		try {
			// The cursor is kept encoded: subtracting one encoded step and then multiplying by the
			// decoding constant gives the index of the slot just below the old top, so the string
			// read is the top entry and the cursor stays lowered, which is the pop. The cast
			// throws ClassCastException if that slot holds something other than a String, and null
			// passes through as null.
			String name = (String) zone.values[(zone.cursor -= 156841511) * 217504151];
			// Fetches the connection the message is built for and sent on; its byteCounter goes
			// into the buffer below.
			Packet connection = CacheSlotH.resolveScreen((byte) 59);
			// Opens an outgoing buffer for the SCRIPT_NAME opcode; everything written afterwards
			// goes into its body.
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.SCRIPT_NAME, connection.byteCounter, (byte) 97);
			// A placeholder for the body length, written as 0 now because the length is only known
			// once the name and values are in.
			packet.buffer.writeByte(0);
			// Records the decoded write position just after the placeholder, so the later
			// subtraction counts only the bytes that follow it.
			int pos = packet.buffer.offset * -129418455;
			// Writes the name followed by a zero terminator, one byte more than its length, as
			// ObjectPool.size counts for the same call; "Hi" takes 3 bytes.
			packet.buffer.writeStringNul(name);
			// Writes cacheLink.count decoded with -173328267, the same multiplier
			// NetUtil.readQuickChat applies when it reads back the phrase id it stored in count,
			// so the 4-byte value sent is that phrase id.
			packet.buffer.writeIntBE(-173328267 * zone.cacheLink.count, (byte) -1658851899);
			// The phrase in cacheLink.source writes the values held in cacheLink.indices into the
			// buffer, so the body grows by as many bytes as that phrase lays out for them;
			// cacheLink must have been filled before this op runs, or the dereference throws.
			zone.cacheLink.source.applyOffsets(packet.buffer, zone.cacheLink.indices, (short) -22504);
			// Passes the number of bytes written since the placeholder for the leading byte: for
			// the name "Hi" and values taking n bytes that is 3 + 4 + n. The write position is
			// decoded again here, so the difference is in plain bytes.
			packet.buffer.writeByteAtOffset(packet.buffer.offset * -129418455 - pos, 1854639700);
			// Hands the finished buffer to the connection only after the length byte is set, so
			// the message never goes out with the placeholder's 0.
			connection.sendPacket(packet, (byte) -22);
		} catch (RuntimeException e) {
			// Any runtime failure, including the cast or a missing cacheLink, is rethrown wrapped
			// with this method's fixed tag.
			throw ErrorWrapper.wrap(e, "pi.aes(" + ')');
		}
	}
}
