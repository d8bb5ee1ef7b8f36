package unnamed;

/**
 * A fixed table of 1148 script opcodes with ids 0 to 1147. Each instance carries its id in scaled
 * form and a doublePrecision flag. The set is closed: instances are only ever created in the
 * static block below, one per field.
 */
public class ScriptOpcode implements Enumerated {

	/**
	 * The number in each field name equals the id passed to that field's constructor in the static
	 * block. all() depends on this to keep array position i equal to id i, so any renumbering must
	 * change the name, the constructor argument and the array slot together.
	 */
	static final ScriptOpcode OPCODE_0;
	static final ScriptOpcode OPCODE_1;
	static final ScriptOpcode OPCODE_2;
	static final ScriptOpcode OPCODE_3;
	static final ScriptOpcode OPCODE_4;
	static final ScriptOpcode OPCODE_5;
	static final ScriptOpcode OPCODE_6;
	static final ScriptOpcode OPCODE_7;
	static final ScriptOpcode OPCODE_8;
	static final ScriptOpcode OPCODE_9;
	static final ScriptOpcode OPCODE_10;
	static final ScriptOpcode OPCODE_11;
	static final ScriptOpcode OPCODE_12;
	static final ScriptOpcode OPCODE_13;
	static final ScriptOpcode OPCODE_14;
	static final ScriptOpcode OPCODE_15;
	static final ScriptOpcode OPCODE_16;
	static final ScriptOpcode OPCODE_17;
	static final ScriptOpcode OPCODE_18;
	static final ScriptOpcode OPCODE_19;
	static final ScriptOpcode OPCODE_20;
	/**
	 * Only eight opcodes are public: 21, 213, 443, 870, 929, 1059, 1067 and 1133. Opcode 21 is the
	 * only one of these whose doublePrecision flag is false; the other seven are built with true.
	 */
	public static final ScriptOpcode OPCODE_21;
	static final ScriptOpcode OPCODE_22;
	static final ScriptOpcode OPCODE_23;
	static final ScriptOpcode OPCODE_24;
	static final ScriptOpcode OPCODE_25;
	static final ScriptOpcode OPCODE_26;
	static final ScriptOpcode OPCODE_27;
	static final ScriptOpcode OPCODE_28;
	static final ScriptOpcode OPCODE_29;
	static final ScriptOpcode OPCODE_30;
	static final ScriptOpcode OPCODE_31;
	static final ScriptOpcode OPCODE_32;
	static final ScriptOpcode OPCODE_33;
	static final ScriptOpcode OPCODE_34;
	static final ScriptOpcode OPCODE_35;
	static final ScriptOpcode OPCODE_36;
	static final ScriptOpcode OPCODE_37;
	static final ScriptOpcode OPCODE_38;
	static final ScriptOpcode OPCODE_39;
	static final ScriptOpcode OPCODE_40;
	static final ScriptOpcode OPCODE_41;
	static final ScriptOpcode OPCODE_42;
	static final ScriptOpcode OPCODE_43;
	static final ScriptOpcode OPCODE_44;
	static final ScriptOpcode OPCODE_45;
	static final ScriptOpcode OPCODE_46;
	static final ScriptOpcode OPCODE_47;
	static final ScriptOpcode OPCODE_48;
	static final ScriptOpcode OPCODE_49;
	static final ScriptOpcode OPCODE_50;
	static final ScriptOpcode OPCODE_51;
	static final ScriptOpcode OPCODE_52;
	static final ScriptOpcode OPCODE_53;
	static final ScriptOpcode OPCODE_54;
	static final ScriptOpcode OPCODE_55;
	static final ScriptOpcode OPCODE_56;
	static final ScriptOpcode OPCODE_57;
	static final ScriptOpcode OPCODE_58;
	static final ScriptOpcode OPCODE_59;
	static final ScriptOpcode OPCODE_60;
	static final ScriptOpcode OPCODE_61;
	static final ScriptOpcode OPCODE_62;
	static final ScriptOpcode OPCODE_63;
	static final ScriptOpcode OPCODE_64;
	static final ScriptOpcode OPCODE_65;
	static final ScriptOpcode OPCODE_66;
	static final ScriptOpcode OPCODE_67;
	static final ScriptOpcode OPCODE_68;
	static final ScriptOpcode OPCODE_69;
	static final ScriptOpcode OPCODE_70;
	static final ScriptOpcode OPCODE_71;
	static final ScriptOpcode OPCODE_72;
	static final ScriptOpcode OPCODE_73;
	static final ScriptOpcode OPCODE_74;
	static final ScriptOpcode OPCODE_75;
	static final ScriptOpcode OPCODE_76;
	static final ScriptOpcode OPCODE_77;
	static final ScriptOpcode OPCODE_78;
	static final ScriptOpcode OPCODE_79;
	static final ScriptOpcode OPCODE_80;
	static final ScriptOpcode OPCODE_81;
	static final ScriptOpcode OPCODE_82;
	static final ScriptOpcode OPCODE_83;
	static final ScriptOpcode OPCODE_84;
	static final ScriptOpcode OPCODE_85;
	static final ScriptOpcode OPCODE_86;
	static final ScriptOpcode OPCODE_87;
	static final ScriptOpcode OPCODE_88;
	static final ScriptOpcode OPCODE_89;
	static final ScriptOpcode OPCODE_90;
	static final ScriptOpcode OPCODE_91;
	static final ScriptOpcode OPCODE_92;
	static final ScriptOpcode OPCODE_93;
	static final ScriptOpcode OPCODE_94;
	static final ScriptOpcode OPCODE_95;
	static final ScriptOpcode OPCODE_96;
	static final ScriptOpcode OPCODE_97;
	static final ScriptOpcode OPCODE_98;
	static final ScriptOpcode OPCODE_99;
	static final ScriptOpcode OPCODE_100;
	static final ScriptOpcode OPCODE_101;
	static final ScriptOpcode OPCODE_102;
	static final ScriptOpcode OPCODE_103;
	static final ScriptOpcode OPCODE_104;
	static final ScriptOpcode OPCODE_105;
	static final ScriptOpcode OPCODE_106;
	static final ScriptOpcode OPCODE_107;
	static final ScriptOpcode OPCODE_108;
	static final ScriptOpcode OPCODE_109;
	static final ScriptOpcode OPCODE_110;
	static final ScriptOpcode OPCODE_111;
	static final ScriptOpcode OPCODE_112;
	static final ScriptOpcode OPCODE_113;
	static final ScriptOpcode OPCODE_114;
	static final ScriptOpcode OPCODE_115;
	static final ScriptOpcode OPCODE_116;
	static final ScriptOpcode OPCODE_117;
	static final ScriptOpcode OPCODE_118;
	static final ScriptOpcode OPCODE_119;
	static final ScriptOpcode OPCODE_120;
	static final ScriptOpcode OPCODE_121;
	static final ScriptOpcode OPCODE_122;
	static final ScriptOpcode OPCODE_123;
	static final ScriptOpcode OPCODE_124;
	static final ScriptOpcode OPCODE_125;
	static final ScriptOpcode OPCODE_126;
	static final ScriptOpcode OPCODE_127;
	static final ScriptOpcode OPCODE_128;
	static final ScriptOpcode OPCODE_129;
	static final ScriptOpcode OPCODE_130;
	static final ScriptOpcode OPCODE_131;
	static final ScriptOpcode OPCODE_132;
	static final ScriptOpcode OPCODE_133;
	static final ScriptOpcode OPCODE_134;
	static final ScriptOpcode OPCODE_135;
	static final ScriptOpcode OPCODE_136;
	static final ScriptOpcode OPCODE_137;
	static final ScriptOpcode OPCODE_138;
	static final ScriptOpcode OPCODE_139;
	static final ScriptOpcode OPCODE_140;
	static final ScriptOpcode OPCODE_141;
	static final ScriptOpcode OPCODE_142;
	static final ScriptOpcode OPCODE_143;
	static final ScriptOpcode OPCODE_144;
	static final ScriptOpcode OPCODE_145;
	static final ScriptOpcode OPCODE_146;
	static final ScriptOpcode OPCODE_147;
	static final ScriptOpcode OPCODE_148;
	static final ScriptOpcode OPCODE_149;
	static final ScriptOpcode OPCODE_150;
	static final ScriptOpcode OPCODE_151;
	static final ScriptOpcode OPCODE_152;
	static final ScriptOpcode OPCODE_153;
	static final ScriptOpcode OPCODE_154;
	static final ScriptOpcode OPCODE_155;
	static final ScriptOpcode OPCODE_156;
	static final ScriptOpcode OPCODE_157;
	static final ScriptOpcode OPCODE_158;
	static final ScriptOpcode OPCODE_159;
	static final ScriptOpcode OPCODE_160;
	static final ScriptOpcode OPCODE_161;
	static final ScriptOpcode OPCODE_162;
	static final ScriptOpcode OPCODE_163;
	static final ScriptOpcode OPCODE_164;
	static final ScriptOpcode OPCODE_165;
	static final ScriptOpcode OPCODE_166;
	static final ScriptOpcode OPCODE_167;
	static final ScriptOpcode OPCODE_168;
	static final ScriptOpcode OPCODE_169;
	static final ScriptOpcode OPCODE_170;
	static final ScriptOpcode OPCODE_171;
	static final ScriptOpcode OPCODE_172;
	static final ScriptOpcode OPCODE_173;
	static final ScriptOpcode OPCODE_174;
	static final ScriptOpcode OPCODE_175;
	static final ScriptOpcode OPCODE_176;
	static final ScriptOpcode OPCODE_177;
	static final ScriptOpcode OPCODE_178;
	static final ScriptOpcode OPCODE_179;
	static final ScriptOpcode OPCODE_180;
	static final ScriptOpcode OPCODE_181;
	static final ScriptOpcode OPCODE_182;
	static final ScriptOpcode OPCODE_183;
	static final ScriptOpcode OPCODE_184;
	static final ScriptOpcode OPCODE_185;
	static final ScriptOpcode OPCODE_186;
	static final ScriptOpcode OPCODE_187;
	static final ScriptOpcode OPCODE_188;
	static final ScriptOpcode OPCODE_189;
	static final ScriptOpcode OPCODE_190;
	static final ScriptOpcode OPCODE_191;
	static final ScriptOpcode OPCODE_192;
	static final ScriptOpcode OPCODE_193;
	static final ScriptOpcode OPCODE_194;
	static final ScriptOpcode OPCODE_195;
	static final ScriptOpcode OPCODE_196;
	static final ScriptOpcode OPCODE_197;
	static final ScriptOpcode OPCODE_198;
	static final ScriptOpcode OPCODE_199;
	static final ScriptOpcode OPCODE_200;
	static final ScriptOpcode OPCODE_201;
	static final ScriptOpcode OPCODE_202;
	static final ScriptOpcode OPCODE_203;
	static final ScriptOpcode OPCODE_204;
	static final ScriptOpcode OPCODE_205;
	static final ScriptOpcode OPCODE_206;
	static final ScriptOpcode OPCODE_207;
	static final ScriptOpcode OPCODE_208;
	static final ScriptOpcode OPCODE_209;
	static final ScriptOpcode OPCODE_210;
	static final ScriptOpcode OPCODE_211;
	static final ScriptOpcode OPCODE_212;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptOpcode OPCODE_213;
	static final ScriptOpcode OPCODE_214;
	static final ScriptOpcode OPCODE_215;
	static final ScriptOpcode OPCODE_216;
	static final ScriptOpcode OPCODE_217;
	static final ScriptOpcode OPCODE_218;
	static final ScriptOpcode OPCODE_219;
	static final ScriptOpcode OPCODE_220;
	static final ScriptOpcode OPCODE_221;
	static final ScriptOpcode OPCODE_222;
	static final ScriptOpcode OPCODE_223;
	static final ScriptOpcode OPCODE_224;
	static final ScriptOpcode OPCODE_225;
	static final ScriptOpcode OPCODE_226;
	static final ScriptOpcode OPCODE_227;
	static final ScriptOpcode OPCODE_228;
	static final ScriptOpcode OPCODE_229;
	static final ScriptOpcode OPCODE_230;
	static final ScriptOpcode OPCODE_231;
	static final ScriptOpcode OPCODE_232;
	static final ScriptOpcode OPCODE_233;
	static final ScriptOpcode OPCODE_234;
	static final ScriptOpcode OPCODE_235;
	static final ScriptOpcode OPCODE_236;
	static final ScriptOpcode OPCODE_237;
	static final ScriptOpcode OPCODE_238;
	static final ScriptOpcode OPCODE_239;
	static final ScriptOpcode OPCODE_240;
	static final ScriptOpcode OPCODE_241;
	static final ScriptOpcode OPCODE_242;
	static final ScriptOpcode OPCODE_243;
	static final ScriptOpcode OPCODE_244;
	static final ScriptOpcode OPCODE_245;
	static final ScriptOpcode OPCODE_246;
	static final ScriptOpcode OPCODE_247;
	static final ScriptOpcode OPCODE_248;
	static final ScriptOpcode OPCODE_249;
	static final ScriptOpcode OPCODE_250;
	static final ScriptOpcode OPCODE_251;
	static final ScriptOpcode OPCODE_252;
	static final ScriptOpcode OPCODE_253;
	static final ScriptOpcode OPCODE_254;
	static final ScriptOpcode OPCODE_255;
	static final ScriptOpcode OPCODE_256;
	static final ScriptOpcode OPCODE_257;
	static final ScriptOpcode OPCODE_258;
	static final ScriptOpcode OPCODE_259;
	static final ScriptOpcode OPCODE_260;
	static final ScriptOpcode OPCODE_261;
	static final ScriptOpcode OPCODE_262;
	static final ScriptOpcode OPCODE_263;
	static final ScriptOpcode OPCODE_264;
	static final ScriptOpcode OPCODE_265;
	static final ScriptOpcode OPCODE_266;
	static final ScriptOpcode OPCODE_267;
	static final ScriptOpcode OPCODE_268;
	static final ScriptOpcode OPCODE_269;
	static final ScriptOpcode OPCODE_270;
	static final ScriptOpcode OPCODE_271;
	static final ScriptOpcode OPCODE_272;
	static final ScriptOpcode OPCODE_273;
	static final ScriptOpcode OPCODE_274;
	static final ScriptOpcode OPCODE_275;
	static final ScriptOpcode OPCODE_276;
	static final ScriptOpcode OPCODE_277;
	static final ScriptOpcode OPCODE_278;
	static final ScriptOpcode OPCODE_279;
	static final ScriptOpcode OPCODE_280;
	static final ScriptOpcode OPCODE_281;
	static final ScriptOpcode OPCODE_282;
	static final ScriptOpcode OPCODE_283;
	static final ScriptOpcode OPCODE_284;
	static final ScriptOpcode OPCODE_285;
	static final ScriptOpcode OPCODE_286;
	static final ScriptOpcode OPCODE_287;
	static final ScriptOpcode OPCODE_288;
	static final ScriptOpcode OPCODE_289;
	static final ScriptOpcode OPCODE_290;
	static final ScriptOpcode OPCODE_291;
	static final ScriptOpcode OPCODE_292;
	static final ScriptOpcode OPCODE_293;
	static final ScriptOpcode OPCODE_294;
	static final ScriptOpcode OPCODE_295;
	static final ScriptOpcode OPCODE_296;
	static final ScriptOpcode OPCODE_297;
	static final ScriptOpcode OPCODE_298;
	static final ScriptOpcode OPCODE_299;
	static final ScriptOpcode OPCODE_300;
	static final ScriptOpcode OPCODE_301;
	static final ScriptOpcode OPCODE_302;
	static final ScriptOpcode OPCODE_303;
	static final ScriptOpcode OPCODE_304;
	static final ScriptOpcode OPCODE_305;
	static final ScriptOpcode OPCODE_306;
	static final ScriptOpcode OPCODE_307;
	static final ScriptOpcode OPCODE_308;
	static final ScriptOpcode OPCODE_309;
	static final ScriptOpcode OPCODE_310;
	static final ScriptOpcode OPCODE_311;
	static final ScriptOpcode OPCODE_312;
	static final ScriptOpcode OPCODE_313;
	static final ScriptOpcode OPCODE_314;
	static final ScriptOpcode OPCODE_315;
	static final ScriptOpcode OPCODE_316;
	static final ScriptOpcode OPCODE_317;
	static final ScriptOpcode OPCODE_318;
	static final ScriptOpcode OPCODE_319;
	static final ScriptOpcode OPCODE_320;
	static final ScriptOpcode OPCODE_321;
	static final ScriptOpcode OPCODE_322;
	static final ScriptOpcode OPCODE_323;
	static final ScriptOpcode OPCODE_324;
	static final ScriptOpcode OPCODE_325;
	static final ScriptOpcode OPCODE_326;
	static final ScriptOpcode OPCODE_327;
	static final ScriptOpcode OPCODE_328;
	static final ScriptOpcode OPCODE_329;
	static final ScriptOpcode OPCODE_330;
	static final ScriptOpcode OPCODE_331;
	static final ScriptOpcode OPCODE_332;
	static final ScriptOpcode OPCODE_333;
	static final ScriptOpcode OPCODE_334;
	static final ScriptOpcode OPCODE_335;
	static final ScriptOpcode OPCODE_336;
	static final ScriptOpcode OPCODE_337;
	static final ScriptOpcode OPCODE_338;
	static final ScriptOpcode OPCODE_339;
	static final ScriptOpcode OPCODE_340;
	static final ScriptOpcode OPCODE_341;
	static final ScriptOpcode OPCODE_342;
	static final ScriptOpcode OPCODE_343;
	static final ScriptOpcode OPCODE_344;
	static final ScriptOpcode OPCODE_345;
	static final ScriptOpcode OPCODE_346;
	static final ScriptOpcode OPCODE_347;
	static final ScriptOpcode OPCODE_348;
	static final ScriptOpcode OPCODE_349;
	static final ScriptOpcode OPCODE_350;
	static final ScriptOpcode OPCODE_351;
	static final ScriptOpcode OPCODE_352;
	static final ScriptOpcode OPCODE_353;
	static final ScriptOpcode OPCODE_354;
	static final ScriptOpcode OPCODE_355;
	static final ScriptOpcode OPCODE_356;
	static final ScriptOpcode OPCODE_357;
	static final ScriptOpcode OPCODE_358;
	static final ScriptOpcode OPCODE_359;
	static final ScriptOpcode OPCODE_360;
	static final ScriptOpcode OPCODE_361;
	static final ScriptOpcode OPCODE_362;
	static final ScriptOpcode OPCODE_363;
	static final ScriptOpcode OPCODE_364;
	static final ScriptOpcode OPCODE_365;
	static final ScriptOpcode OPCODE_366;
	static final ScriptOpcode OPCODE_367;
	static final ScriptOpcode OPCODE_368;
	static final ScriptOpcode OPCODE_369;
	static final ScriptOpcode OPCODE_370;
	static final ScriptOpcode OPCODE_371;
	static final ScriptOpcode OPCODE_372;
	static final ScriptOpcode OPCODE_373;
	static final ScriptOpcode OPCODE_374;
	static final ScriptOpcode OPCODE_375;
	static final ScriptOpcode OPCODE_376;
	static final ScriptOpcode OPCODE_377;
	static final ScriptOpcode OPCODE_378;
	static final ScriptOpcode OPCODE_379;
	static final ScriptOpcode OPCODE_380;
	static final ScriptOpcode OPCODE_381;
	static final ScriptOpcode OPCODE_382;
	static final ScriptOpcode OPCODE_383;
	static final ScriptOpcode OPCODE_384;
	static final ScriptOpcode OPCODE_385;
	static final ScriptOpcode OPCODE_386;
	static final ScriptOpcode OPCODE_387;
	static final ScriptOpcode OPCODE_388;
	static final ScriptOpcode OPCODE_389;
	static final ScriptOpcode OPCODE_390;
	static final ScriptOpcode OPCODE_391;
	static final ScriptOpcode OPCODE_392;
	static final ScriptOpcode OPCODE_393;
	static final ScriptOpcode OPCODE_394;
	static final ScriptOpcode OPCODE_395;
	static final ScriptOpcode OPCODE_396;
	static final ScriptOpcode OPCODE_397;
	static final ScriptOpcode OPCODE_398;
	static final ScriptOpcode OPCODE_399;
	static final ScriptOpcode OPCODE_400;
	static final ScriptOpcode OPCODE_401;
	static final ScriptOpcode OPCODE_402;
	static final ScriptOpcode OPCODE_403;
	static final ScriptOpcode OPCODE_404;
	static final ScriptOpcode OPCODE_405;
	static final ScriptOpcode OPCODE_406;
	static final ScriptOpcode OPCODE_407;
	static final ScriptOpcode OPCODE_408;
	static final ScriptOpcode OPCODE_409;
	static final ScriptOpcode OPCODE_410;
	static final ScriptOpcode OPCODE_411;
	static final ScriptOpcode OPCODE_412;
	static final ScriptOpcode OPCODE_413;
	static final ScriptOpcode OPCODE_414;
	static final ScriptOpcode OPCODE_415;
	static final ScriptOpcode OPCODE_416;
	static final ScriptOpcode OPCODE_417;
	static final ScriptOpcode OPCODE_418;
	static final ScriptOpcode OPCODE_419;
	static final ScriptOpcode OPCODE_420;
	static final ScriptOpcode OPCODE_421;
	static final ScriptOpcode OPCODE_422;
	static final ScriptOpcode OPCODE_423;
	static final ScriptOpcode OPCODE_424;
	static final ScriptOpcode OPCODE_425;
	static final ScriptOpcode OPCODE_426;
	static final ScriptOpcode OPCODE_427;
	static final ScriptOpcode OPCODE_428;
	static final ScriptOpcode OPCODE_429;
	static final ScriptOpcode OPCODE_430;
	static final ScriptOpcode OPCODE_431;
	static final ScriptOpcode OPCODE_432;
	static final ScriptOpcode OPCODE_433;
	static final ScriptOpcode OPCODE_434;
	static final ScriptOpcode OPCODE_435;
	static final ScriptOpcode OPCODE_436;
	static final ScriptOpcode OPCODE_437;
	static final ScriptOpcode OPCODE_438;
	static final ScriptOpcode OPCODE_439;
	static final ScriptOpcode OPCODE_440;
	static final ScriptOpcode OPCODE_441;
	static final ScriptOpcode OPCODE_442;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptOpcode OPCODE_443;
	static final ScriptOpcode OPCODE_444;
	static final ScriptOpcode OPCODE_445;
	static final ScriptOpcode OPCODE_446;
	static final ScriptOpcode OPCODE_447;
	static final ScriptOpcode OPCODE_448;
	static final ScriptOpcode OPCODE_449;
	static final ScriptOpcode OPCODE_450;
	static final ScriptOpcode OPCODE_451;
	static final ScriptOpcode OPCODE_452;
	static final ScriptOpcode OPCODE_453;
	static final ScriptOpcode OPCODE_454;
	static final ScriptOpcode OPCODE_455;
	static final ScriptOpcode OPCODE_456;
	static final ScriptOpcode OPCODE_457;
	static final ScriptOpcode OPCODE_458;
	static final ScriptOpcode OPCODE_459;
	static final ScriptOpcode OPCODE_460;
	static final ScriptOpcode OPCODE_461;
	static final ScriptOpcode OPCODE_462;
	static final ScriptOpcode OPCODE_463;
	static final ScriptOpcode OPCODE_464;
	static final ScriptOpcode OPCODE_465;
	static final ScriptOpcode OPCODE_466;
	static final ScriptOpcode OPCODE_467;
	static final ScriptOpcode OPCODE_468;
	static final ScriptOpcode OPCODE_469;
	static final ScriptOpcode OPCODE_470;
	static final ScriptOpcode OPCODE_471;
	static final ScriptOpcode OPCODE_472;
	static final ScriptOpcode OPCODE_473;
	static final ScriptOpcode OPCODE_474;
	static final ScriptOpcode OPCODE_475;
	static final ScriptOpcode OPCODE_476;
	static final ScriptOpcode OPCODE_477;
	static final ScriptOpcode OPCODE_478;
	static final ScriptOpcode OPCODE_479;
	static final ScriptOpcode OPCODE_480;
	static final ScriptOpcode OPCODE_481;
	static final ScriptOpcode OPCODE_482;
	static final ScriptOpcode OPCODE_483;
	static final ScriptOpcode OPCODE_484;
	static final ScriptOpcode OPCODE_485;
	static final ScriptOpcode OPCODE_486;
	static final ScriptOpcode OPCODE_487;
	static final ScriptOpcode OPCODE_488;
	static final ScriptOpcode OPCODE_489;
	static final ScriptOpcode OPCODE_490;
	static final ScriptOpcode OPCODE_491;
	static final ScriptOpcode OPCODE_492;
	static final ScriptOpcode OPCODE_493;
	static final ScriptOpcode OPCODE_494;
	static final ScriptOpcode OPCODE_495;
	static final ScriptOpcode OPCODE_496;
	static final ScriptOpcode OPCODE_497;
	static final ScriptOpcode OPCODE_498;
	static final ScriptOpcode OPCODE_499;
	static final ScriptOpcode OPCODE_500;
	static final ScriptOpcode OPCODE_501;
	static final ScriptOpcode OPCODE_502;
	static final ScriptOpcode OPCODE_503;
	static final ScriptOpcode OPCODE_504;
	static final ScriptOpcode OPCODE_505;
	static final ScriptOpcode OPCODE_506;
	static final ScriptOpcode OPCODE_507;
	static final ScriptOpcode OPCODE_508;
	static final ScriptOpcode OPCODE_509;
	static final ScriptOpcode OPCODE_510;
	static final ScriptOpcode OPCODE_511;
	static final ScriptOpcode OPCODE_512;
	static final ScriptOpcode OPCODE_513;
	static final ScriptOpcode OPCODE_514;
	static final ScriptOpcode OPCODE_515;
	static final ScriptOpcode OPCODE_516;
	static final ScriptOpcode OPCODE_517;
	static final ScriptOpcode OPCODE_518;
	static final ScriptOpcode OPCODE_519;
	static final ScriptOpcode OPCODE_520;
	static final ScriptOpcode OPCODE_521;
	static final ScriptOpcode OPCODE_522;
	static final ScriptOpcode OPCODE_523;
	static final ScriptOpcode OPCODE_524;
	static final ScriptOpcode OPCODE_525;
	static final ScriptOpcode OPCODE_526;
	static final ScriptOpcode OPCODE_527;
	static final ScriptOpcode OPCODE_528;
	static final ScriptOpcode OPCODE_529;
	static final ScriptOpcode OPCODE_530;
	static final ScriptOpcode OPCODE_531;
	static final ScriptOpcode OPCODE_532;
	static final ScriptOpcode OPCODE_533;
	static final ScriptOpcode OPCODE_534;
	static final ScriptOpcode OPCODE_535;
	static final ScriptOpcode OPCODE_536;
	static final ScriptOpcode OPCODE_537;
	static final ScriptOpcode OPCODE_538;
	static final ScriptOpcode OPCODE_539;
	static final ScriptOpcode OPCODE_540;
	static final ScriptOpcode OPCODE_541;
	static final ScriptOpcode OPCODE_542;
	static final ScriptOpcode OPCODE_543;
	static final ScriptOpcode OPCODE_544;
	static final ScriptOpcode OPCODE_545;
	static final ScriptOpcode OPCODE_546;
	static final ScriptOpcode OPCODE_547;
	static final ScriptOpcode OPCODE_548;
	static final ScriptOpcode OPCODE_549;
	static final ScriptOpcode OPCODE_550;
	static final ScriptOpcode OPCODE_551;
	static final ScriptOpcode OPCODE_552;
	static final ScriptOpcode OPCODE_553;
	static final ScriptOpcode OPCODE_554;
	static final ScriptOpcode OPCODE_555;
	static final ScriptOpcode OPCODE_556;
	static final ScriptOpcode OPCODE_557;
	static final ScriptOpcode OPCODE_558;
	static final ScriptOpcode OPCODE_559;
	static final ScriptOpcode OPCODE_560;
	static final ScriptOpcode OPCODE_561;
	static final ScriptOpcode OPCODE_562;
	static final ScriptOpcode OPCODE_563;
	static final ScriptOpcode OPCODE_564;
	static final ScriptOpcode OPCODE_565;
	static final ScriptOpcode OPCODE_566;
	static final ScriptOpcode OPCODE_567;
	static final ScriptOpcode OPCODE_568;
	static final ScriptOpcode OPCODE_569;
	static final ScriptOpcode OPCODE_570;
	static final ScriptOpcode OPCODE_571;
	static final ScriptOpcode OPCODE_572;
	static final ScriptOpcode OPCODE_573;
	static final ScriptOpcode OPCODE_574;
	static final ScriptOpcode OPCODE_575;
	static final ScriptOpcode OPCODE_576;
	static final ScriptOpcode OPCODE_577;
	static final ScriptOpcode OPCODE_578;
	static final ScriptOpcode OPCODE_579;
	static final ScriptOpcode OPCODE_580;
	static final ScriptOpcode OPCODE_581;
	static final ScriptOpcode OPCODE_582;
	static final ScriptOpcode OPCODE_583;
	static final ScriptOpcode OPCODE_584;
	static final ScriptOpcode OPCODE_585;
	static final ScriptOpcode OPCODE_586;
	static final ScriptOpcode OPCODE_587;
	static final ScriptOpcode OPCODE_588;
	static final ScriptOpcode OPCODE_589;
	static final ScriptOpcode OPCODE_590;
	static final ScriptOpcode OPCODE_591;
	static final ScriptOpcode OPCODE_592;
	static final ScriptOpcode OPCODE_593;
	static final ScriptOpcode OPCODE_594;
	static final ScriptOpcode OPCODE_595;
	static final ScriptOpcode OPCODE_596;
	static final ScriptOpcode OPCODE_597;
	static final ScriptOpcode OPCODE_598;
	static final ScriptOpcode OPCODE_599;
	static final ScriptOpcode OPCODE_600;
	static final ScriptOpcode OPCODE_601;
	static final ScriptOpcode OPCODE_602;
	static final ScriptOpcode OPCODE_603;
	static final ScriptOpcode OPCODE_604;
	static final ScriptOpcode OPCODE_605;
	static final ScriptOpcode OPCODE_606;
	static final ScriptOpcode OPCODE_607;
	static final ScriptOpcode OPCODE_608;
	static final ScriptOpcode OPCODE_609;
	static final ScriptOpcode OPCODE_610;
	static final ScriptOpcode OPCODE_611;
	static final ScriptOpcode OPCODE_612;
	static final ScriptOpcode OPCODE_613;
	static final ScriptOpcode OPCODE_614;
	static final ScriptOpcode OPCODE_615;
	static final ScriptOpcode OPCODE_616;
	static final ScriptOpcode OPCODE_617;
	static final ScriptOpcode OPCODE_618;
	static final ScriptOpcode OPCODE_619;
	static final ScriptOpcode OPCODE_620;
	static final ScriptOpcode OPCODE_621;
	static final ScriptOpcode OPCODE_622;
	static final ScriptOpcode OPCODE_623;
	static final ScriptOpcode OPCODE_624;
	static final ScriptOpcode OPCODE_625;
	static final ScriptOpcode OPCODE_626;
	static final ScriptOpcode OPCODE_627;
	static final ScriptOpcode OPCODE_628;
	static final ScriptOpcode OPCODE_629;
	static final ScriptOpcode OPCODE_630;
	static final ScriptOpcode OPCODE_631;
	static final ScriptOpcode OPCODE_632;
	static final ScriptOpcode OPCODE_633;
	static final ScriptOpcode OPCODE_634;
	static final ScriptOpcode OPCODE_635;
	static final ScriptOpcode OPCODE_636;
	static final ScriptOpcode OPCODE_637;
	static final ScriptOpcode OPCODE_638;
	static final ScriptOpcode OPCODE_639;
	static final ScriptOpcode OPCODE_640;
	static final ScriptOpcode OPCODE_641;
	static final ScriptOpcode OPCODE_642;
	static final ScriptOpcode OPCODE_643;
	static final ScriptOpcode OPCODE_644;
	static final ScriptOpcode OPCODE_645;
	static final ScriptOpcode OPCODE_646;
	static final ScriptOpcode OPCODE_647;
	static final ScriptOpcode OPCODE_648;
	static final ScriptOpcode OPCODE_649;
	static final ScriptOpcode OPCODE_650;
	static final ScriptOpcode OPCODE_651;
	static final ScriptOpcode OPCODE_652;
	static final ScriptOpcode OPCODE_653;
	static final ScriptOpcode OPCODE_654;
	static final ScriptOpcode OPCODE_655;
	static final ScriptOpcode OPCODE_656;
	static final ScriptOpcode OPCODE_657;
	static final ScriptOpcode OPCODE_658;
	static final ScriptOpcode OPCODE_659;
	static final ScriptOpcode OPCODE_660;
	static final ScriptOpcode OPCODE_661;
	static final ScriptOpcode OPCODE_662;
	static final ScriptOpcode OPCODE_663;
	static final ScriptOpcode OPCODE_664;
	static final ScriptOpcode OPCODE_665;
	static final ScriptOpcode OPCODE_666;
	static final ScriptOpcode OPCODE_667;
	static final ScriptOpcode OPCODE_668;
	static final ScriptOpcode OPCODE_669;
	static final ScriptOpcode OPCODE_670;
	static final ScriptOpcode OPCODE_671;
	static final ScriptOpcode OPCODE_672;
	static final ScriptOpcode OPCODE_673;
	static final ScriptOpcode OPCODE_674;
	static final ScriptOpcode OPCODE_675;
	static final ScriptOpcode OPCODE_676;
	static final ScriptOpcode OPCODE_677;
	static final ScriptOpcode OPCODE_678;
	static final ScriptOpcode OPCODE_679;
	static final ScriptOpcode OPCODE_680;
	static final ScriptOpcode OPCODE_681;
	static final ScriptOpcode OPCODE_682;
	static final ScriptOpcode OPCODE_683;
	static final ScriptOpcode OPCODE_684;
	static final ScriptOpcode OPCODE_685;
	static final ScriptOpcode OPCODE_686;
	static final ScriptOpcode OPCODE_687;
	static final ScriptOpcode OPCODE_688;
	static final ScriptOpcode OPCODE_689;
	static final ScriptOpcode OPCODE_690;
	static final ScriptOpcode OPCODE_691;
	static final ScriptOpcode OPCODE_692;
	static final ScriptOpcode OPCODE_693;
	static final ScriptOpcode OPCODE_694;
	static final ScriptOpcode OPCODE_695;
	static final ScriptOpcode OPCODE_696;
	static final ScriptOpcode OPCODE_697;
	static final ScriptOpcode OPCODE_698;
	static final ScriptOpcode OPCODE_699;
	static final ScriptOpcode OPCODE_700;
	static final ScriptOpcode OPCODE_701;
	static final ScriptOpcode OPCODE_702;
	static final ScriptOpcode OPCODE_703;
	static final ScriptOpcode OPCODE_704;
	static final ScriptOpcode OPCODE_705;
	static final ScriptOpcode OPCODE_706;
	static final ScriptOpcode OPCODE_707;
	static final ScriptOpcode OPCODE_708;
	static final ScriptOpcode OPCODE_709;
	static final ScriptOpcode OPCODE_710;
	static final ScriptOpcode OPCODE_711;
	static final ScriptOpcode OPCODE_712;
	static final ScriptOpcode OPCODE_713;
	static final ScriptOpcode OPCODE_714;
	static final ScriptOpcode OPCODE_715;
	static final ScriptOpcode OPCODE_716;
	static final ScriptOpcode OPCODE_717;
	static final ScriptOpcode OPCODE_718;
	static final ScriptOpcode OPCODE_719;
	static final ScriptOpcode OPCODE_720;
	static final ScriptOpcode OPCODE_721;
	static final ScriptOpcode OPCODE_722;
	static final ScriptOpcode OPCODE_723;
	static final ScriptOpcode OPCODE_724;
	static final ScriptOpcode OPCODE_725;
	static final ScriptOpcode OPCODE_726;
	static final ScriptOpcode OPCODE_727;
	static final ScriptOpcode OPCODE_728;
	static final ScriptOpcode OPCODE_729;
	static final ScriptOpcode OPCODE_730;
	static final ScriptOpcode OPCODE_731;
	static final ScriptOpcode OPCODE_732;
	static final ScriptOpcode OPCODE_733;
	static final ScriptOpcode OPCODE_734;
	static final ScriptOpcode OPCODE_735;
	static final ScriptOpcode OPCODE_736;
	static final ScriptOpcode OPCODE_737;
	static final ScriptOpcode OPCODE_738;
	static final ScriptOpcode OPCODE_739;
	static final ScriptOpcode OPCODE_740;
	static final ScriptOpcode OPCODE_741;
	static final ScriptOpcode OPCODE_742;
	static final ScriptOpcode OPCODE_743;
	static final ScriptOpcode OPCODE_744;
	static final ScriptOpcode OPCODE_745;
	static final ScriptOpcode OPCODE_746;
	static final ScriptOpcode OPCODE_747;
	static final ScriptOpcode OPCODE_748;
	static final ScriptOpcode OPCODE_749;
	static final ScriptOpcode OPCODE_750;
	static final ScriptOpcode OPCODE_751;
	static final ScriptOpcode OPCODE_752;
	static final ScriptOpcode OPCODE_753;
	static final ScriptOpcode OPCODE_754;
	static final ScriptOpcode OPCODE_755;
	static final ScriptOpcode OPCODE_756;
	static final ScriptOpcode OPCODE_757;
	static final ScriptOpcode OPCODE_758;
	static final ScriptOpcode OPCODE_759;
	static final ScriptOpcode OPCODE_760;
	static final ScriptOpcode OPCODE_761;
	static final ScriptOpcode OPCODE_762;
	static final ScriptOpcode OPCODE_763;
	static final ScriptOpcode OPCODE_764;
	static final ScriptOpcode OPCODE_765;
	static final ScriptOpcode OPCODE_766;
	static final ScriptOpcode OPCODE_767;
	static final ScriptOpcode OPCODE_768;
	static final ScriptOpcode OPCODE_769;
	static final ScriptOpcode OPCODE_770;
	static final ScriptOpcode OPCODE_771;
	static final ScriptOpcode OPCODE_772;
	static final ScriptOpcode OPCODE_773;
	static final ScriptOpcode OPCODE_774;
	static final ScriptOpcode OPCODE_775;
	static final ScriptOpcode OPCODE_776;
	static final ScriptOpcode OPCODE_777;
	static final ScriptOpcode OPCODE_778;
	static final ScriptOpcode OPCODE_779;
	static final ScriptOpcode OPCODE_780;
	static final ScriptOpcode OPCODE_781;
	static final ScriptOpcode OPCODE_782;
	static final ScriptOpcode OPCODE_783;
	static final ScriptOpcode OPCODE_784;
	static final ScriptOpcode OPCODE_785;
	static final ScriptOpcode OPCODE_786;
	static final ScriptOpcode OPCODE_787;
	static final ScriptOpcode OPCODE_788;
	static final ScriptOpcode OPCODE_789;
	static final ScriptOpcode OPCODE_790;
	static final ScriptOpcode OPCODE_791;
	static final ScriptOpcode OPCODE_792;
	static final ScriptOpcode OPCODE_793;
	static final ScriptOpcode OPCODE_794;
	static final ScriptOpcode OPCODE_795;
	static final ScriptOpcode OPCODE_796;
	static final ScriptOpcode OPCODE_797;
	static final ScriptOpcode OPCODE_798;
	static final ScriptOpcode OPCODE_799;
	static final ScriptOpcode OPCODE_800;
	static final ScriptOpcode OPCODE_801;
	static final ScriptOpcode OPCODE_802;
	static final ScriptOpcode OPCODE_803;
	static final ScriptOpcode OPCODE_804;
	static final ScriptOpcode OPCODE_805;
	static final ScriptOpcode OPCODE_806;
	static final ScriptOpcode OPCODE_807;
	static final ScriptOpcode OPCODE_808;
	static final ScriptOpcode OPCODE_809;
	static final ScriptOpcode OPCODE_810;
	static final ScriptOpcode OPCODE_811;
	static final ScriptOpcode OPCODE_812;
	static final ScriptOpcode OPCODE_813;
	static final ScriptOpcode OPCODE_814;
	static final ScriptOpcode OPCODE_815;
	static final ScriptOpcode OPCODE_816;
	static final ScriptOpcode OPCODE_817;
	static final ScriptOpcode OPCODE_818;
	static final ScriptOpcode OPCODE_819;
	static final ScriptOpcode OPCODE_820;
	static final ScriptOpcode OPCODE_821;
	static final ScriptOpcode OPCODE_822;
	static final ScriptOpcode OPCODE_823;
	static final ScriptOpcode OPCODE_824;
	static final ScriptOpcode OPCODE_825;
	static final ScriptOpcode OPCODE_826;
	static final ScriptOpcode OPCODE_827;
	static final ScriptOpcode OPCODE_828;
	static final ScriptOpcode OPCODE_829;
	static final ScriptOpcode OPCODE_830;
	static final ScriptOpcode OPCODE_831;
	static final ScriptOpcode OPCODE_832;
	static final ScriptOpcode OPCODE_833;
	static final ScriptOpcode OPCODE_834;
	static final ScriptOpcode OPCODE_835;
	static final ScriptOpcode OPCODE_836;
	static final ScriptOpcode OPCODE_837;
	static final ScriptOpcode OPCODE_838;
	static final ScriptOpcode OPCODE_839;
	static final ScriptOpcode OPCODE_840;
	static final ScriptOpcode OPCODE_841;
	static final ScriptOpcode OPCODE_842;
	static final ScriptOpcode OPCODE_843;
	static final ScriptOpcode OPCODE_844;
	static final ScriptOpcode OPCODE_845;
	static final ScriptOpcode OPCODE_846;
	static final ScriptOpcode OPCODE_847;
	static final ScriptOpcode OPCODE_848;
	static final ScriptOpcode OPCODE_849;
	static final ScriptOpcode OPCODE_850;
	static final ScriptOpcode OPCODE_851;
	static final ScriptOpcode OPCODE_852;
	static final ScriptOpcode OPCODE_853;
	static final ScriptOpcode OPCODE_854;
	static final ScriptOpcode OPCODE_855;
	static final ScriptOpcode OPCODE_856;
	static final ScriptOpcode OPCODE_857;
	static final ScriptOpcode OPCODE_858;
	static final ScriptOpcode OPCODE_859;
	static final ScriptOpcode OPCODE_860;
	static final ScriptOpcode OPCODE_861;
	static final ScriptOpcode OPCODE_862;
	static final ScriptOpcode OPCODE_863;
	static final ScriptOpcode OPCODE_864;
	static final ScriptOpcode OPCODE_865;
	static final ScriptOpcode OPCODE_866;
	static final ScriptOpcode OPCODE_867;
	static final ScriptOpcode OPCODE_868;
	static final ScriptOpcode OPCODE_869;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptOpcode OPCODE_870;
	static final ScriptOpcode OPCODE_871;
	static final ScriptOpcode OPCODE_872;
	static final ScriptOpcode OPCODE_873;
	static final ScriptOpcode OPCODE_874;
	static final ScriptOpcode OPCODE_875;
	static final ScriptOpcode OPCODE_876;
	static final ScriptOpcode OPCODE_877;
	static final ScriptOpcode OPCODE_878;
	static final ScriptOpcode OPCODE_879;
	static final ScriptOpcode OPCODE_880;
	static final ScriptOpcode OPCODE_881;
	static final ScriptOpcode OPCODE_882;
	static final ScriptOpcode OPCODE_883;
	static final ScriptOpcode OPCODE_884;
	static final ScriptOpcode OPCODE_885;
	static final ScriptOpcode OPCODE_886;
	static final ScriptOpcode OPCODE_887;
	static final ScriptOpcode OPCODE_888;
	static final ScriptOpcode OPCODE_889;
	static final ScriptOpcode OPCODE_890;
	static final ScriptOpcode OPCODE_891;
	static final ScriptOpcode OPCODE_892;
	static final ScriptOpcode OPCODE_893;
	static final ScriptOpcode OPCODE_894;
	static final ScriptOpcode OPCODE_895;
	static final ScriptOpcode OPCODE_896;
	static final ScriptOpcode OPCODE_897;
	static final ScriptOpcode OPCODE_898;
	static final ScriptOpcode OPCODE_899;
	static final ScriptOpcode OPCODE_900;
	static final ScriptOpcode OPCODE_901;
	static final ScriptOpcode OPCODE_902;
	static final ScriptOpcode OPCODE_903;
	static final ScriptOpcode OPCODE_904;
	static final ScriptOpcode OPCODE_905;
	static final ScriptOpcode OPCODE_906;
	static final ScriptOpcode OPCODE_907;
	static final ScriptOpcode OPCODE_908;
	static final ScriptOpcode OPCODE_909;
	static final ScriptOpcode OPCODE_910;
	static final ScriptOpcode OPCODE_911;
	static final ScriptOpcode OPCODE_912;
	static final ScriptOpcode OPCODE_913;
	static final ScriptOpcode OPCODE_914;
	static final ScriptOpcode OPCODE_915;
	static final ScriptOpcode OPCODE_916;
	static final ScriptOpcode OPCODE_917;
	static final ScriptOpcode OPCODE_918;
	static final ScriptOpcode OPCODE_919;
	static final ScriptOpcode OPCODE_920;
	static final ScriptOpcode OPCODE_921;
	static final ScriptOpcode OPCODE_922;
	static final ScriptOpcode OPCODE_923;
	static final ScriptOpcode OPCODE_924;
	static final ScriptOpcode OPCODE_925;
	static final ScriptOpcode OPCODE_926;
	static final ScriptOpcode OPCODE_927;
	static final ScriptOpcode OPCODE_928;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptOpcode OPCODE_929;
	static final ScriptOpcode OPCODE_930;
	static final ScriptOpcode OPCODE_931;
	static final ScriptOpcode OPCODE_932;
	static final ScriptOpcode OPCODE_933;
	static final ScriptOpcode OPCODE_934;
	static final ScriptOpcode OPCODE_935;
	static final ScriptOpcode OPCODE_936;
	static final ScriptOpcode OPCODE_937;
	static final ScriptOpcode OPCODE_938;
	static final ScriptOpcode OPCODE_939;
	static final ScriptOpcode OPCODE_940;
	static final ScriptOpcode OPCODE_941;
	static final ScriptOpcode OPCODE_942;
	static final ScriptOpcode OPCODE_943;
	static final ScriptOpcode OPCODE_944;
	static final ScriptOpcode OPCODE_945;
	static final ScriptOpcode OPCODE_946;
	static final ScriptOpcode OPCODE_947;
	static final ScriptOpcode OPCODE_948;
	static final ScriptOpcode OPCODE_949;
	static final ScriptOpcode OPCODE_950;
	static final ScriptOpcode OPCODE_951;
	static final ScriptOpcode OPCODE_952;
	static final ScriptOpcode OPCODE_953;
	static final ScriptOpcode OPCODE_954;
	static final ScriptOpcode OPCODE_955;
	static final ScriptOpcode OPCODE_956;
	static final ScriptOpcode OPCODE_957;
	static final ScriptOpcode OPCODE_958;
	static final ScriptOpcode OPCODE_959;
	static final ScriptOpcode OPCODE_960;
	static final ScriptOpcode OPCODE_961;
	static final ScriptOpcode OPCODE_962;
	static final ScriptOpcode OPCODE_963;
	static final ScriptOpcode OPCODE_964;
	static final ScriptOpcode OPCODE_965;
	static final ScriptOpcode OPCODE_966;
	static final ScriptOpcode OPCODE_967;
	static final ScriptOpcode OPCODE_968;
	static final ScriptOpcode OPCODE_969;
	static final ScriptOpcode OPCODE_970;
	static final ScriptOpcode OPCODE_971;
	static final ScriptOpcode OPCODE_972;
	static final ScriptOpcode OPCODE_973;
	static final ScriptOpcode OPCODE_974;
	static final ScriptOpcode OPCODE_975;
	static final ScriptOpcode OPCODE_976;
	static final ScriptOpcode OPCODE_977;
	static final ScriptOpcode OPCODE_978;
	static final ScriptOpcode OPCODE_979;
	static final ScriptOpcode OPCODE_980;
	static final ScriptOpcode OPCODE_981;
	static final ScriptOpcode OPCODE_982;
	static final ScriptOpcode OPCODE_983;
	static final ScriptOpcode OPCODE_984;
	static final ScriptOpcode OPCODE_985;
	static final ScriptOpcode OPCODE_986;
	static final ScriptOpcode OPCODE_987;
	static final ScriptOpcode OPCODE_988;
	static final ScriptOpcode OPCODE_989;
	static final ScriptOpcode OPCODE_990;
	static final ScriptOpcode OPCODE_991;
	static final ScriptOpcode OPCODE_992;
	static final ScriptOpcode OPCODE_993;
	static final ScriptOpcode OPCODE_994;
	static final ScriptOpcode OPCODE_995;
	static final ScriptOpcode OPCODE_996;
	static final ScriptOpcode OPCODE_997;
	static final ScriptOpcode OPCODE_998;
	static final ScriptOpcode OPCODE_999;
	static final ScriptOpcode OPCODE_1000;
	static final ScriptOpcode OPCODE_1001;
	static final ScriptOpcode OPCODE_1002;
	static final ScriptOpcode OPCODE_1003;
	static final ScriptOpcode OPCODE_1004;
	static final ScriptOpcode OPCODE_1005;
	static final ScriptOpcode OPCODE_1006;
	static final ScriptOpcode OPCODE_1007;
	static final ScriptOpcode OPCODE_1008;
	static final ScriptOpcode OPCODE_1009;
	static final ScriptOpcode OPCODE_1010;
	static final ScriptOpcode OPCODE_1011;
	static final ScriptOpcode OPCODE_1012;
	static final ScriptOpcode OPCODE_1013;
	static final ScriptOpcode OPCODE_1014;
	static final ScriptOpcode OPCODE_1015;
	static final ScriptOpcode OPCODE_1016;
	static final ScriptOpcode OPCODE_1017;
	static final ScriptOpcode OPCODE_1018;
	static final ScriptOpcode OPCODE_1019;
	static final ScriptOpcode OPCODE_1020;
	static final ScriptOpcode OPCODE_1021;
	static final ScriptOpcode OPCODE_1022;
	static final ScriptOpcode OPCODE_1023;
	static final ScriptOpcode OPCODE_1024;
	static final ScriptOpcode OPCODE_1025;
	static final ScriptOpcode OPCODE_1026;
	static final ScriptOpcode OPCODE_1027;
	static final ScriptOpcode OPCODE_1028;
	static final ScriptOpcode OPCODE_1029;
	static final ScriptOpcode OPCODE_1030;
	static final ScriptOpcode OPCODE_1031;
	static final ScriptOpcode OPCODE_1032;
	static final ScriptOpcode OPCODE_1033;
	static final ScriptOpcode OPCODE_1034;
	static final ScriptOpcode OPCODE_1035;
	static final ScriptOpcode OPCODE_1036;
	static final ScriptOpcode OPCODE_1037;
	static final ScriptOpcode OPCODE_1038;
	static final ScriptOpcode OPCODE_1039;
	static final ScriptOpcode OPCODE_1040;
	static final ScriptOpcode OPCODE_1041;
	static final ScriptOpcode OPCODE_1042;
	static final ScriptOpcode OPCODE_1043;
	static final ScriptOpcode OPCODE_1044;
	static final ScriptOpcode OPCODE_1045;
	static final ScriptOpcode OPCODE_1046;
	static final ScriptOpcode OPCODE_1047;
	static final ScriptOpcode OPCODE_1048;
	static final ScriptOpcode OPCODE_1049;
	static final ScriptOpcode OPCODE_1050;
	static final ScriptOpcode OPCODE_1051;
	static final ScriptOpcode OPCODE_1052;
	static final ScriptOpcode OPCODE_1053;
	static final ScriptOpcode OPCODE_1054;
	static final ScriptOpcode OPCODE_1055;
	static final ScriptOpcode OPCODE_1056;
	static final ScriptOpcode OPCODE_1057;
	static final ScriptOpcode OPCODE_1058;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptOpcode OPCODE_1059;
	static final ScriptOpcode OPCODE_1060;
	static final ScriptOpcode OPCODE_1061;
	static final ScriptOpcode OPCODE_1062;
	static final ScriptOpcode OPCODE_1063;
	static final ScriptOpcode OPCODE_1064;
	static final ScriptOpcode OPCODE_1065;
	static final ScriptOpcode OPCODE_1066;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptOpcode OPCODE_1067;
	static final ScriptOpcode OPCODE_1068;
	static final ScriptOpcode OPCODE_1069;
	static final ScriptOpcode OPCODE_1070;
	static final ScriptOpcode OPCODE_1071;
	static final ScriptOpcode OPCODE_1072;
	static final ScriptOpcode OPCODE_1073;
	static final ScriptOpcode OPCODE_1074;
	static final ScriptOpcode OPCODE_1075;
	static final ScriptOpcode OPCODE_1076;
	static final ScriptOpcode OPCODE_1077;
	static final ScriptOpcode OPCODE_1078;
	static final ScriptOpcode OPCODE_1079;
	static final ScriptOpcode OPCODE_1080;
	static final ScriptOpcode OPCODE_1081;
	static final ScriptOpcode OPCODE_1082;
	static final ScriptOpcode OPCODE_1083;
	static final ScriptOpcode OPCODE_1084;
	static final ScriptOpcode OPCODE_1085;
	static final ScriptOpcode OPCODE_1086;
	static final ScriptOpcode OPCODE_1087;
	static final ScriptOpcode OPCODE_1088;
	static final ScriptOpcode OPCODE_1089;
	static final ScriptOpcode OPCODE_1090;
	static final ScriptOpcode OPCODE_1091;
	static final ScriptOpcode OPCODE_1092;
	static final ScriptOpcode OPCODE_1093;
	static final ScriptOpcode OPCODE_1094;
	static final ScriptOpcode OPCODE_1095;
	static final ScriptOpcode OPCODE_1096;
	static final ScriptOpcode OPCODE_1097;
	static final ScriptOpcode OPCODE_1098;
	static final ScriptOpcode OPCODE_1099;
	static final ScriptOpcode OPCODE_1100;
	static final ScriptOpcode OPCODE_1101;
	static final ScriptOpcode OPCODE_1102;
	static final ScriptOpcode OPCODE_1103;
	static final ScriptOpcode OPCODE_1104;
	static final ScriptOpcode OPCODE_1105;
	static final ScriptOpcode OPCODE_1106;
	static final ScriptOpcode OPCODE_1107;
	static final ScriptOpcode OPCODE_1108;
	static final ScriptOpcode OPCODE_1109;
	static final ScriptOpcode OPCODE_1110;
	static final ScriptOpcode OPCODE_1111;
	static final ScriptOpcode OPCODE_1112;
	static final ScriptOpcode OPCODE_1113;
	static final ScriptOpcode OPCODE_1114;
	static final ScriptOpcode OPCODE_1115;
	static final ScriptOpcode OPCODE_1116;
	static final ScriptOpcode OPCODE_1117;
	static final ScriptOpcode OPCODE_1118;
	static final ScriptOpcode OPCODE_1119;
	static final ScriptOpcode OPCODE_1120;
	static final ScriptOpcode OPCODE_1121;
	static final ScriptOpcode OPCODE_1122;
	static final ScriptOpcode OPCODE_1123;
	static final ScriptOpcode OPCODE_1124;
	static final ScriptOpcode OPCODE_1125;
	static final ScriptOpcode OPCODE_1126;
	static final ScriptOpcode OPCODE_1127;
	static final ScriptOpcode OPCODE_1128;
	static final ScriptOpcode OPCODE_1129;
	static final ScriptOpcode OPCODE_1130;
	static final ScriptOpcode OPCODE_1131;
	static final ScriptOpcode OPCODE_1132;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptOpcode OPCODE_1133;
	static final ScriptOpcode OPCODE_1134;
	static final ScriptOpcode OPCODE_1135;
	static final ScriptOpcode OPCODE_1136;
	static final ScriptOpcode OPCODE_1137;
	static final ScriptOpcode OPCODE_1138;
	static final ScriptOpcode OPCODE_1139;
	static final ScriptOpcode OPCODE_1140;
	static final ScriptOpcode OPCODE_1141;
	static final ScriptOpcode OPCODE_1142;
	static final ScriptOpcode OPCODE_1143;
	static final ScriptOpcode OPCODE_1144;
	static final ScriptOpcode OPCODE_1145;
	static final ScriptOpcode OPCODE_1146;
	static final ScriptOpcode OPCODE_1147;

	// stored with the client's integer multiplier applied
	public final int orderId;
	/**
	 * This flag is true for exactly 35 opcodes: 20, 32, 93, 106, 213, 221, 238, 367, 407, 443,
	 * 476, 493, 552, 560, 644, 683, 744, 771, 788, 809, 848, 870, 911, 929, 938, 940, 1002, 1027,
	 * 1047, 1052, 1059, 1067, 1121, 1133 and 1146. Every other opcode gets false, either from the
	 * one-argument constructor or from an explicit false.
	 */
	public final boolean doublePrecision;

	static {
		// Every field is static final, so each must be assigned exactly once in this block. The
		// compiler rejects a missing or repeated assignment. No constructor call here reads
		// another opcode field, so the order of the lines does not affect the result.
		OPCODE_0 = new ScriptOpcode(0);
		OPCODE_1 = new ScriptOpcode(1);
		OPCODE_2 = new ScriptOpcode(2);
		OPCODE_3 = new ScriptOpcode(3);
		OPCODE_4 = new ScriptOpcode(4);
		OPCODE_5 = new ScriptOpcode(5);
		OPCODE_6 = new ScriptOpcode(6);
		OPCODE_7 = new ScriptOpcode(7);
		OPCODE_8 = new ScriptOpcode(8);
		OPCODE_9 = new ScriptOpcode(9);
		OPCODE_10 = new ScriptOpcode(10);
		OPCODE_11 = new ScriptOpcode(11);
		OPCODE_12 = new ScriptOpcode(12);
		OPCODE_13 = new ScriptOpcode(13);
		OPCODE_14 = new ScriptOpcode(14);
		OPCODE_15 = new ScriptOpcode(15);
		OPCODE_16 = new ScriptOpcode(16);
		OPCODE_17 = new ScriptOpcode(17);
		OPCODE_18 = new ScriptOpcode(18);
		OPCODE_19 = new ScriptOpcode(19);
		// The first opcode in the table built with doublePrecision set to true.
		OPCODE_20 = new ScriptOpcode(20, true);
		OPCODE_21 = new ScriptOpcode(21);
		OPCODE_22 = new ScriptOpcode(22);
		OPCODE_23 = new ScriptOpcode(23);
		OPCODE_24 = new ScriptOpcode(24);
		OPCODE_25 = new ScriptOpcode(25);
		OPCODE_26 = new ScriptOpcode(26);
		OPCODE_27 = new ScriptOpcode(27);
		OPCODE_28 = new ScriptOpcode(28);
		OPCODE_29 = new ScriptOpcode(29);
		OPCODE_30 = new ScriptOpcode(30);
		OPCODE_31 = new ScriptOpcode(31);
		OPCODE_32 = new ScriptOpcode(32, true);
		OPCODE_33 = new ScriptOpcode(33);
		OPCODE_34 = new ScriptOpcode(34);
		OPCODE_35 = new ScriptOpcode(35);
		OPCODE_36 = new ScriptOpcode(36);
		OPCODE_37 = new ScriptOpcode(37);
		OPCODE_38 = new ScriptOpcode(38);
		OPCODE_39 = new ScriptOpcode(39);
		OPCODE_40 = new ScriptOpcode(40);
		OPCODE_41 = new ScriptOpcode(41);
		OPCODE_42 = new ScriptOpcode(42);
		OPCODE_43 = new ScriptOpcode(43);
		OPCODE_44 = new ScriptOpcode(44);
		OPCODE_45 = new ScriptOpcode(45);
		OPCODE_46 = new ScriptOpcode(46);
		OPCODE_47 = new ScriptOpcode(47);
		OPCODE_48 = new ScriptOpcode(48);
		OPCODE_49 = new ScriptOpcode(49);
		OPCODE_50 = new ScriptOpcode(50);
		OPCODE_51 = new ScriptOpcode(51);
		OPCODE_52 = new ScriptOpcode(52);
		OPCODE_53 = new ScriptOpcode(53);
		OPCODE_54 = new ScriptOpcode(54);
		OPCODE_55 = new ScriptOpcode(55);
		OPCODE_56 = new ScriptOpcode(56);
		OPCODE_57 = new ScriptOpcode(57);
		OPCODE_58 = new ScriptOpcode(58);
		OPCODE_59 = new ScriptOpcode(59);
		OPCODE_60 = new ScriptOpcode(60);
		OPCODE_61 = new ScriptOpcode(61);
		OPCODE_62 = new ScriptOpcode(62);
		OPCODE_63 = new ScriptOpcode(63);
		OPCODE_64 = new ScriptOpcode(64);
		OPCODE_65 = new ScriptOpcode(65);
		OPCODE_66 = new ScriptOpcode(66);
		OPCODE_67 = new ScriptOpcode(67);
		OPCODE_68 = new ScriptOpcode(68);
		OPCODE_69 = new ScriptOpcode(69);
		OPCODE_70 = new ScriptOpcode(70);
		OPCODE_71 = new ScriptOpcode(71);
		OPCODE_72 = new ScriptOpcode(72);
		OPCODE_73 = new ScriptOpcode(73);
		OPCODE_74 = new ScriptOpcode(74);
		OPCODE_75 = new ScriptOpcode(75);
		OPCODE_76 = new ScriptOpcode(76);
		OPCODE_77 = new ScriptOpcode(77);
		OPCODE_78 = new ScriptOpcode(78);
		OPCODE_79 = new ScriptOpcode(79);
		OPCODE_80 = new ScriptOpcode(80);
		OPCODE_81 = new ScriptOpcode(81);
		OPCODE_82 = new ScriptOpcode(82);
		OPCODE_83 = new ScriptOpcode(83);
		OPCODE_84 = new ScriptOpcode(84);
		OPCODE_85 = new ScriptOpcode(85);
		OPCODE_86 = new ScriptOpcode(86);
		OPCODE_87 = new ScriptOpcode(87);
		OPCODE_88 = new ScriptOpcode(88);
		OPCODE_89 = new ScriptOpcode(89);
		OPCODE_90 = new ScriptOpcode(90);
		OPCODE_91 = new ScriptOpcode(91);
		OPCODE_92 = new ScriptOpcode(92);
		OPCODE_93 = new ScriptOpcode(93, true);
		OPCODE_94 = new ScriptOpcode(94);
		OPCODE_95 = new ScriptOpcode(95);
		OPCODE_96 = new ScriptOpcode(96);
		OPCODE_97 = new ScriptOpcode(97);
		OPCODE_98 = new ScriptOpcode(98);
		OPCODE_99 = new ScriptOpcode(99);
		OPCODE_100 = new ScriptOpcode(100);
		OPCODE_101 = new ScriptOpcode(101);
		OPCODE_102 = new ScriptOpcode(102);
		OPCODE_103 = new ScriptOpcode(103);
		OPCODE_104 = new ScriptOpcode(104);
		OPCODE_105 = new ScriptOpcode(105);
		OPCODE_106 = new ScriptOpcode(106, true);
		OPCODE_107 = new ScriptOpcode(107);
		OPCODE_108 = new ScriptOpcode(108);
		OPCODE_109 = new ScriptOpcode(109);
		OPCODE_110 = new ScriptOpcode(110);
		OPCODE_111 = new ScriptOpcode(111);
		OPCODE_112 = new ScriptOpcode(112);
		OPCODE_113 = new ScriptOpcode(113);
		OPCODE_114 = new ScriptOpcode(114);
		OPCODE_115 = new ScriptOpcode(115);
		OPCODE_116 = new ScriptOpcode(116);
		OPCODE_117 = new ScriptOpcode(117);
		OPCODE_118 = new ScriptOpcode(118);
		OPCODE_119 = new ScriptOpcode(119);
		OPCODE_120 = new ScriptOpcode(120);
		OPCODE_121 = new ScriptOpcode(121);
		OPCODE_122 = new ScriptOpcode(122);
		OPCODE_123 = new ScriptOpcode(123);
		OPCODE_124 = new ScriptOpcode(124);
		OPCODE_125 = new ScriptOpcode(125);
		OPCODE_126 = new ScriptOpcode(126);
		OPCODE_127 = new ScriptOpcode(127);
		OPCODE_128 = new ScriptOpcode(128);
		OPCODE_129 = new ScriptOpcode(129);
		OPCODE_130 = new ScriptOpcode(130);
		OPCODE_131 = new ScriptOpcode(131);
		OPCODE_132 = new ScriptOpcode(132);
		OPCODE_133 = new ScriptOpcode(133);
		OPCODE_134 = new ScriptOpcode(134);
		OPCODE_135 = new ScriptOpcode(135);
		OPCODE_136 = new ScriptOpcode(136);
		OPCODE_137 = new ScriptOpcode(137);
		OPCODE_138 = new ScriptOpcode(138);
		OPCODE_139 = new ScriptOpcode(139);
		OPCODE_140 = new ScriptOpcode(140);
		OPCODE_141 = new ScriptOpcode(141);
		OPCODE_142 = new ScriptOpcode(142);
		OPCODE_143 = new ScriptOpcode(143);
		OPCODE_144 = new ScriptOpcode(144);
		OPCODE_145 = new ScriptOpcode(145);
		OPCODE_146 = new ScriptOpcode(146);
		OPCODE_147 = new ScriptOpcode(147);
		OPCODE_148 = new ScriptOpcode(148);
		OPCODE_149 = new ScriptOpcode(149);
		OPCODE_150 = new ScriptOpcode(150);
		OPCODE_151 = new ScriptOpcode(151);
		OPCODE_152 = new ScriptOpcode(152);
		OPCODE_153 = new ScriptOpcode(153);
		OPCODE_154 = new ScriptOpcode(154);
		OPCODE_155 = new ScriptOpcode(155);
		OPCODE_156 = new ScriptOpcode(156);
		OPCODE_157 = new ScriptOpcode(157);
		OPCODE_158 = new ScriptOpcode(158);
		OPCODE_159 = new ScriptOpcode(159);
		OPCODE_160 = new ScriptOpcode(160);
		OPCODE_161 = new ScriptOpcode(161);
		OPCODE_162 = new ScriptOpcode(162);
		OPCODE_163 = new ScriptOpcode(163);
		OPCODE_164 = new ScriptOpcode(164);
		OPCODE_165 = new ScriptOpcode(165);
		OPCODE_166 = new ScriptOpcode(166);
		OPCODE_167 = new ScriptOpcode(167);
		OPCODE_168 = new ScriptOpcode(168);
		OPCODE_169 = new ScriptOpcode(169);
		OPCODE_170 = new ScriptOpcode(170);
		OPCODE_171 = new ScriptOpcode(171);
		OPCODE_172 = new ScriptOpcode(172);
		OPCODE_173 = new ScriptOpcode(173);
		OPCODE_174 = new ScriptOpcode(174);
		OPCODE_175 = new ScriptOpcode(175);
		OPCODE_176 = new ScriptOpcode(176);
		OPCODE_177 = new ScriptOpcode(177);
		OPCODE_178 = new ScriptOpcode(178);
		OPCODE_179 = new ScriptOpcode(179);
		OPCODE_180 = new ScriptOpcode(180);
		OPCODE_181 = new ScriptOpcode(181);
		OPCODE_182 = new ScriptOpcode(182);
		OPCODE_183 = new ScriptOpcode(183);
		OPCODE_184 = new ScriptOpcode(184);
		OPCODE_185 = new ScriptOpcode(185);
		OPCODE_186 = new ScriptOpcode(186);
		OPCODE_187 = new ScriptOpcode(187);
		OPCODE_188 = new ScriptOpcode(188);
		OPCODE_189 = new ScriptOpcode(189);
		OPCODE_190 = new ScriptOpcode(190);
		OPCODE_191 = new ScriptOpcode(191);
		OPCODE_192 = new ScriptOpcode(192);
		OPCODE_193 = new ScriptOpcode(193);
		OPCODE_194 = new ScriptOpcode(194);
		OPCODE_195 = new ScriptOpcode(195);
		OPCODE_196 = new ScriptOpcode(196);
		OPCODE_197 = new ScriptOpcode(197);
		OPCODE_198 = new ScriptOpcode(198);
		OPCODE_199 = new ScriptOpcode(199);
		OPCODE_200 = new ScriptOpcode(200);
		OPCODE_201 = new ScriptOpcode(201);
		OPCODE_202 = new ScriptOpcode(202);
		OPCODE_203 = new ScriptOpcode(203);
		OPCODE_204 = new ScriptOpcode(204);
		OPCODE_205 = new ScriptOpcode(205);
		OPCODE_206 = new ScriptOpcode(206);
		OPCODE_207 = new ScriptOpcode(207);
		OPCODE_208 = new ScriptOpcode(208);
		OPCODE_209 = new ScriptOpcode(209);
		OPCODE_210 = new ScriptOpcode(210);
		OPCODE_211 = new ScriptOpcode(211);
		OPCODE_212 = new ScriptOpcode(212);
		OPCODE_213 = new ScriptOpcode(213, true);
		OPCODE_214 = new ScriptOpcode(214);
		OPCODE_215 = new ScriptOpcode(215);
		OPCODE_216 = new ScriptOpcode(216);
		OPCODE_217 = new ScriptOpcode(217);
		OPCODE_218 = new ScriptOpcode(218);
		OPCODE_219 = new ScriptOpcode(219);
		OPCODE_220 = new ScriptOpcode(220);
		OPCODE_221 = new ScriptOpcode(221, true);
		OPCODE_222 = new ScriptOpcode(222);
		OPCODE_223 = new ScriptOpcode(223);
		OPCODE_224 = new ScriptOpcode(224);
		OPCODE_225 = new ScriptOpcode(225);
		OPCODE_226 = new ScriptOpcode(226);
		OPCODE_227 = new ScriptOpcode(227);
		OPCODE_228 = new ScriptOpcode(228);
		OPCODE_229 = new ScriptOpcode(229);
		OPCODE_230 = new ScriptOpcode(230);
		OPCODE_231 = new ScriptOpcode(231);
		OPCODE_232 = new ScriptOpcode(232);
		OPCODE_233 = new ScriptOpcode(233);
		OPCODE_234 = new ScriptOpcode(234);
		OPCODE_235 = new ScriptOpcode(235);
		OPCODE_236 = new ScriptOpcode(236);
		OPCODE_237 = new ScriptOpcode(237);
		OPCODE_238 = new ScriptOpcode(238, true);
		OPCODE_239 = new ScriptOpcode(239);
		OPCODE_240 = new ScriptOpcode(240);
		OPCODE_241 = new ScriptOpcode(241);
		OPCODE_242 = new ScriptOpcode(242);
		OPCODE_243 = new ScriptOpcode(243);
		OPCODE_244 = new ScriptOpcode(244);
		OPCODE_245 = new ScriptOpcode(245);
		OPCODE_246 = new ScriptOpcode(246);
		OPCODE_247 = new ScriptOpcode(247);
		OPCODE_248 = new ScriptOpcode(248);
		OPCODE_249 = new ScriptOpcode(249);
		OPCODE_250 = new ScriptOpcode(250);
		OPCODE_251 = new ScriptOpcode(251);
		OPCODE_252 = new ScriptOpcode(252);
		OPCODE_253 = new ScriptOpcode(253);
		OPCODE_254 = new ScriptOpcode(254);
		OPCODE_255 = new ScriptOpcode(255);
		OPCODE_256 = new ScriptOpcode(256);
		OPCODE_257 = new ScriptOpcode(257);
		OPCODE_258 = new ScriptOpcode(258);
		OPCODE_259 = new ScriptOpcode(259);
		OPCODE_260 = new ScriptOpcode(260);
		OPCODE_261 = new ScriptOpcode(261);
		OPCODE_262 = new ScriptOpcode(262);
		OPCODE_263 = new ScriptOpcode(263);
		OPCODE_264 = new ScriptOpcode(264);
		OPCODE_265 = new ScriptOpcode(265);
		OPCODE_266 = new ScriptOpcode(266);
		OPCODE_267 = new ScriptOpcode(267);
		OPCODE_268 = new ScriptOpcode(268);
		OPCODE_269 = new ScriptOpcode(269);
		OPCODE_270 = new ScriptOpcode(270);
		OPCODE_271 = new ScriptOpcode(271);
		OPCODE_272 = new ScriptOpcode(272);
		OPCODE_273 = new ScriptOpcode(273);
		OPCODE_274 = new ScriptOpcode(274);
		OPCODE_275 = new ScriptOpcode(275);
		OPCODE_276 = new ScriptOpcode(276);
		OPCODE_277 = new ScriptOpcode(277);
		OPCODE_278 = new ScriptOpcode(278);
		OPCODE_279 = new ScriptOpcode(279);
		OPCODE_280 = new ScriptOpcode(280);
		OPCODE_281 = new ScriptOpcode(281);
		OPCODE_282 = new ScriptOpcode(282);
		OPCODE_283 = new ScriptOpcode(283);
		OPCODE_284 = new ScriptOpcode(284);
		OPCODE_285 = new ScriptOpcode(285);
		OPCODE_286 = new ScriptOpcode(286);
		OPCODE_287 = new ScriptOpcode(287);
		OPCODE_288 = new ScriptOpcode(288);
		OPCODE_289 = new ScriptOpcode(289);
		OPCODE_290 = new ScriptOpcode(290);
		OPCODE_291 = new ScriptOpcode(291);
		OPCODE_292 = new ScriptOpcode(292);
		OPCODE_293 = new ScriptOpcode(293);
		OPCODE_294 = new ScriptOpcode(294);
		OPCODE_295 = new ScriptOpcode(295);
		OPCODE_296 = new ScriptOpcode(296);
		OPCODE_297 = new ScriptOpcode(297);
		OPCODE_298 = new ScriptOpcode(298);
		OPCODE_299 = new ScriptOpcode(299);
		OPCODE_300 = new ScriptOpcode(300);
		OPCODE_301 = new ScriptOpcode(301);
		OPCODE_302 = new ScriptOpcode(302);
		OPCODE_303 = new ScriptOpcode(303);
		OPCODE_304 = new ScriptOpcode(304);
		OPCODE_305 = new ScriptOpcode(305);
		OPCODE_306 = new ScriptOpcode(306);
		OPCODE_307 = new ScriptOpcode(307);
		OPCODE_308 = new ScriptOpcode(308);
		OPCODE_309 = new ScriptOpcode(309);
		OPCODE_310 = new ScriptOpcode(310);
		OPCODE_311 = new ScriptOpcode(311);
		OPCODE_312 = new ScriptOpcode(312);
		OPCODE_313 = new ScriptOpcode(313);
		OPCODE_314 = new ScriptOpcode(314);
		OPCODE_315 = new ScriptOpcode(315);
		OPCODE_316 = new ScriptOpcode(316);
		OPCODE_317 = new ScriptOpcode(317);
		OPCODE_318 = new ScriptOpcode(318);
		OPCODE_319 = new ScriptOpcode(319);
		OPCODE_320 = new ScriptOpcode(320);
		OPCODE_321 = new ScriptOpcode(321);
		OPCODE_322 = new ScriptOpcode(322);
		OPCODE_323 = new ScriptOpcode(323);
		OPCODE_324 = new ScriptOpcode(324);
		OPCODE_325 = new ScriptOpcode(325);
		OPCODE_326 = new ScriptOpcode(326);
		OPCODE_327 = new ScriptOpcode(327);
		OPCODE_328 = new ScriptOpcode(328);
		OPCODE_329 = new ScriptOpcode(329);
		OPCODE_330 = new ScriptOpcode(330);
		OPCODE_331 = new ScriptOpcode(331);
		OPCODE_332 = new ScriptOpcode(332);
		OPCODE_333 = new ScriptOpcode(333);
		OPCODE_334 = new ScriptOpcode(334);
		OPCODE_335 = new ScriptOpcode(335);
		OPCODE_336 = new ScriptOpcode(336);
		OPCODE_337 = new ScriptOpcode(337);
		OPCODE_338 = new ScriptOpcode(338);
		OPCODE_339 = new ScriptOpcode(339);
		OPCODE_340 = new ScriptOpcode(340);
		OPCODE_341 = new ScriptOpcode(341);
		OPCODE_342 = new ScriptOpcode(342);
		OPCODE_343 = new ScriptOpcode(343);
		OPCODE_344 = new ScriptOpcode(344);
		OPCODE_345 = new ScriptOpcode(345);
		OPCODE_346 = new ScriptOpcode(346);
		OPCODE_347 = new ScriptOpcode(347);
		OPCODE_348 = new ScriptOpcode(348);
		OPCODE_349 = new ScriptOpcode(349);
		OPCODE_350 = new ScriptOpcode(350);
		OPCODE_351 = new ScriptOpcode(351);
		OPCODE_352 = new ScriptOpcode(352);
		OPCODE_353 = new ScriptOpcode(353);
		OPCODE_354 = new ScriptOpcode(354);
		OPCODE_355 = new ScriptOpcode(355);
		OPCODE_356 = new ScriptOpcode(356);
		OPCODE_357 = new ScriptOpcode(357);
		OPCODE_358 = new ScriptOpcode(358);
		OPCODE_359 = new ScriptOpcode(359);
		OPCODE_360 = new ScriptOpcode(360);
		OPCODE_361 = new ScriptOpcode(361);
		OPCODE_362 = new ScriptOpcode(362);
		OPCODE_363 = new ScriptOpcode(363);
		OPCODE_364 = new ScriptOpcode(364);
		OPCODE_365 = new ScriptOpcode(365);
		OPCODE_366 = new ScriptOpcode(366);
		OPCODE_367 = new ScriptOpcode(367, true);
		OPCODE_368 = new ScriptOpcode(368);
		OPCODE_369 = new ScriptOpcode(369);
		OPCODE_370 = new ScriptOpcode(370);
		OPCODE_371 = new ScriptOpcode(371);
		OPCODE_372 = new ScriptOpcode(372);
		OPCODE_373 = new ScriptOpcode(373);
		OPCODE_374 = new ScriptOpcode(374);
		OPCODE_375 = new ScriptOpcode(375);
		OPCODE_376 = new ScriptOpcode(376);
		OPCODE_377 = new ScriptOpcode(377);
		OPCODE_378 = new ScriptOpcode(378);
		OPCODE_379 = new ScriptOpcode(379);
		OPCODE_380 = new ScriptOpcode(380);
		OPCODE_381 = new ScriptOpcode(381);
		OPCODE_382 = new ScriptOpcode(382);
		OPCODE_383 = new ScriptOpcode(383);
		OPCODE_384 = new ScriptOpcode(384);
		OPCODE_385 = new ScriptOpcode(385);
		OPCODE_386 = new ScriptOpcode(386);
		OPCODE_387 = new ScriptOpcode(387);
		OPCODE_388 = new ScriptOpcode(388);
		OPCODE_389 = new ScriptOpcode(389);
		OPCODE_390 = new ScriptOpcode(390);
		OPCODE_391 = new ScriptOpcode(391);
		OPCODE_392 = new ScriptOpcode(392);
		OPCODE_393 = new ScriptOpcode(393);
		OPCODE_394 = new ScriptOpcode(394);
		OPCODE_395 = new ScriptOpcode(395);
		OPCODE_396 = new ScriptOpcode(396);
		OPCODE_397 = new ScriptOpcode(397);
		OPCODE_398 = new ScriptOpcode(398);
		OPCODE_399 = new ScriptOpcode(399);
		OPCODE_400 = new ScriptOpcode(400);
		OPCODE_401 = new ScriptOpcode(401);
		OPCODE_402 = new ScriptOpcode(402);
		OPCODE_403 = new ScriptOpcode(403);
		OPCODE_404 = new ScriptOpcode(404);
		OPCODE_405 = new ScriptOpcode(405);
		OPCODE_406 = new ScriptOpcode(406);
		OPCODE_407 = new ScriptOpcode(407, true);
		OPCODE_408 = new ScriptOpcode(408);
		OPCODE_409 = new ScriptOpcode(409);
		OPCODE_410 = new ScriptOpcode(410);
		OPCODE_411 = new ScriptOpcode(411);
		OPCODE_412 = new ScriptOpcode(412);
		OPCODE_413 = new ScriptOpcode(413);
		OPCODE_414 = new ScriptOpcode(414);
		OPCODE_415 = new ScriptOpcode(415);
		OPCODE_416 = new ScriptOpcode(416);
		OPCODE_417 = new ScriptOpcode(417);
		OPCODE_418 = new ScriptOpcode(418);
		OPCODE_419 = new ScriptOpcode(419);
		OPCODE_420 = new ScriptOpcode(420);
		OPCODE_421 = new ScriptOpcode(421);
		OPCODE_422 = new ScriptOpcode(422);
		OPCODE_423 = new ScriptOpcode(423);
		OPCODE_424 = new ScriptOpcode(424);
		OPCODE_425 = new ScriptOpcode(425);
		OPCODE_426 = new ScriptOpcode(426);
		OPCODE_427 = new ScriptOpcode(427);
		OPCODE_428 = new ScriptOpcode(428);
		OPCODE_429 = new ScriptOpcode(429);
		OPCODE_430 = new ScriptOpcode(430);
		OPCODE_431 = new ScriptOpcode(431);
		OPCODE_432 = new ScriptOpcode(432);
		OPCODE_433 = new ScriptOpcode(433);
		OPCODE_434 = new ScriptOpcode(434);
		OPCODE_435 = new ScriptOpcode(435);
		OPCODE_436 = new ScriptOpcode(436);
		OPCODE_437 = new ScriptOpcode(437);
		OPCODE_438 = new ScriptOpcode(438);
		OPCODE_439 = new ScriptOpcode(439);
		OPCODE_440 = new ScriptOpcode(440);
		OPCODE_441 = new ScriptOpcode(441);
		OPCODE_442 = new ScriptOpcode(442);
		OPCODE_443 = new ScriptOpcode(443, true);
		OPCODE_444 = new ScriptOpcode(444);
		OPCODE_445 = new ScriptOpcode(445);
		OPCODE_446 = new ScriptOpcode(446);
		OPCODE_447 = new ScriptOpcode(447);
		OPCODE_448 = new ScriptOpcode(448);
		OPCODE_449 = new ScriptOpcode(449);
		OPCODE_450 = new ScriptOpcode(450);
		OPCODE_451 = new ScriptOpcode(451);
		OPCODE_452 = new ScriptOpcode(452);
		OPCODE_453 = new ScriptOpcode(453);
		OPCODE_454 = new ScriptOpcode(454);
		OPCODE_455 = new ScriptOpcode(455);
		OPCODE_456 = new ScriptOpcode(456);
		OPCODE_457 = new ScriptOpcode(457);
		OPCODE_458 = new ScriptOpcode(458);
		OPCODE_459 = new ScriptOpcode(459);
		OPCODE_460 = new ScriptOpcode(460);
		OPCODE_461 = new ScriptOpcode(461);
		OPCODE_462 = new ScriptOpcode(462);
		OPCODE_463 = new ScriptOpcode(463);
		OPCODE_464 = new ScriptOpcode(464);
		OPCODE_465 = new ScriptOpcode(465);
		OPCODE_466 = new ScriptOpcode(466);
		OPCODE_467 = new ScriptOpcode(467);
		OPCODE_468 = new ScriptOpcode(468);
		OPCODE_469 = new ScriptOpcode(469);
		OPCODE_470 = new ScriptOpcode(470);
		OPCODE_471 = new ScriptOpcode(471);
		OPCODE_472 = new ScriptOpcode(472);
		OPCODE_473 = new ScriptOpcode(473);
		OPCODE_474 = new ScriptOpcode(474);
		OPCODE_475 = new ScriptOpcode(475);
		OPCODE_476 = new ScriptOpcode(476, true);
		OPCODE_477 = new ScriptOpcode(477);
		OPCODE_478 = new ScriptOpcode(478);
		OPCODE_479 = new ScriptOpcode(479);
		OPCODE_480 = new ScriptOpcode(480);
		OPCODE_481 = new ScriptOpcode(481);
		OPCODE_482 = new ScriptOpcode(482);
		OPCODE_483 = new ScriptOpcode(483);
		OPCODE_484 = new ScriptOpcode(484);
		OPCODE_485 = new ScriptOpcode(485);
		OPCODE_486 = new ScriptOpcode(486);
		OPCODE_487 = new ScriptOpcode(487);
		OPCODE_488 = new ScriptOpcode(488);
		OPCODE_489 = new ScriptOpcode(489);
		OPCODE_490 = new ScriptOpcode(490);
		OPCODE_491 = new ScriptOpcode(491);
		OPCODE_492 = new ScriptOpcode(492);
		OPCODE_493 = new ScriptOpcode(493, true);
		OPCODE_494 = new ScriptOpcode(494);
		OPCODE_495 = new ScriptOpcode(495);
		OPCODE_496 = new ScriptOpcode(496);
		OPCODE_497 = new ScriptOpcode(497);
		OPCODE_498 = new ScriptOpcode(498);
		OPCODE_499 = new ScriptOpcode(499);
		OPCODE_500 = new ScriptOpcode(500);
		OPCODE_501 = new ScriptOpcode(501);
		OPCODE_502 = new ScriptOpcode(502);
		OPCODE_503 = new ScriptOpcode(503);
		OPCODE_504 = new ScriptOpcode(504);
		OPCODE_505 = new ScriptOpcode(505);
		// The explicit false here gives the same state as the one-argument constructor, which also
		// passes false.
		OPCODE_506 = new ScriptOpcode(506, false);
		OPCODE_507 = new ScriptOpcode(507);
		OPCODE_508 = new ScriptOpcode(508);
		OPCODE_509 = new ScriptOpcode(509);
		OPCODE_510 = new ScriptOpcode(510);
		OPCODE_511 = new ScriptOpcode(511);
		OPCODE_512 = new ScriptOpcode(512);
		OPCODE_513 = new ScriptOpcode(513);
		OPCODE_514 = new ScriptOpcode(514);
		OPCODE_515 = new ScriptOpcode(515);
		OPCODE_516 = new ScriptOpcode(516);
		OPCODE_517 = new ScriptOpcode(517);
		OPCODE_518 = new ScriptOpcode(518);
		OPCODE_519 = new ScriptOpcode(519);
		OPCODE_520 = new ScriptOpcode(520);
		OPCODE_521 = new ScriptOpcode(521);
		OPCODE_522 = new ScriptOpcode(522);
		OPCODE_523 = new ScriptOpcode(523);
		OPCODE_524 = new ScriptOpcode(524);
		OPCODE_525 = new ScriptOpcode(525);
		OPCODE_526 = new ScriptOpcode(526);
		OPCODE_527 = new ScriptOpcode(527);
		OPCODE_528 = new ScriptOpcode(528);
		OPCODE_529 = new ScriptOpcode(529);
		OPCODE_530 = new ScriptOpcode(530);
		OPCODE_531 = new ScriptOpcode(531);
		OPCODE_532 = new ScriptOpcode(532);
		OPCODE_533 = new ScriptOpcode(533);
		OPCODE_534 = new ScriptOpcode(534);
		OPCODE_535 = new ScriptOpcode(535);
		OPCODE_536 = new ScriptOpcode(536);
		OPCODE_537 = new ScriptOpcode(537);
		OPCODE_538 = new ScriptOpcode(538);
		OPCODE_539 = new ScriptOpcode(539);
		OPCODE_540 = new ScriptOpcode(540);
		OPCODE_541 = new ScriptOpcode(541);
		OPCODE_542 = new ScriptOpcode(542);
		OPCODE_543 = new ScriptOpcode(543);
		OPCODE_544 = new ScriptOpcode(544);
		OPCODE_545 = new ScriptOpcode(545);
		OPCODE_546 = new ScriptOpcode(546);
		OPCODE_547 = new ScriptOpcode(547);
		OPCODE_548 = new ScriptOpcode(548);
		OPCODE_549 = new ScriptOpcode(549);
		OPCODE_550 = new ScriptOpcode(550);
		OPCODE_551 = new ScriptOpcode(551);
		OPCODE_552 = new ScriptOpcode(552, true);
		OPCODE_553 = new ScriptOpcode(553);
		OPCODE_554 = new ScriptOpcode(554);
		OPCODE_555 = new ScriptOpcode(555);
		OPCODE_556 = new ScriptOpcode(556);
		OPCODE_557 = new ScriptOpcode(557);
		OPCODE_558 = new ScriptOpcode(558);
		OPCODE_559 = new ScriptOpcode(559);
		OPCODE_560 = new ScriptOpcode(560, true);
		OPCODE_561 = new ScriptOpcode(561);
		OPCODE_562 = new ScriptOpcode(562);
		OPCODE_563 = new ScriptOpcode(563);
		OPCODE_564 = new ScriptOpcode(564);
		OPCODE_565 = new ScriptOpcode(565);
		OPCODE_566 = new ScriptOpcode(566);
		OPCODE_567 = new ScriptOpcode(567);
		OPCODE_568 = new ScriptOpcode(568);
		OPCODE_569 = new ScriptOpcode(569);
		OPCODE_570 = new ScriptOpcode(570);
		OPCODE_571 = new ScriptOpcode(571);
		OPCODE_572 = new ScriptOpcode(572);
		OPCODE_573 = new ScriptOpcode(573);
		OPCODE_574 = new ScriptOpcode(574);
		OPCODE_575 = new ScriptOpcode(575);
		OPCODE_576 = new ScriptOpcode(576);
		OPCODE_577 = new ScriptOpcode(577);
		OPCODE_578 = new ScriptOpcode(578);
		OPCODE_579 = new ScriptOpcode(579);
		OPCODE_580 = new ScriptOpcode(580);
		OPCODE_581 = new ScriptOpcode(581);
		OPCODE_582 = new ScriptOpcode(582);
		OPCODE_583 = new ScriptOpcode(583);
		OPCODE_584 = new ScriptOpcode(584);
		OPCODE_585 = new ScriptOpcode(585);
		OPCODE_586 = new ScriptOpcode(586);
		OPCODE_587 = new ScriptOpcode(587);
		OPCODE_588 = new ScriptOpcode(588);
		OPCODE_589 = new ScriptOpcode(589);
		OPCODE_590 = new ScriptOpcode(590);
		OPCODE_591 = new ScriptOpcode(591);
		OPCODE_592 = new ScriptOpcode(592);
		OPCODE_593 = new ScriptOpcode(593);
		OPCODE_594 = new ScriptOpcode(594);
		OPCODE_595 = new ScriptOpcode(595);
		OPCODE_596 = new ScriptOpcode(596);
		OPCODE_597 = new ScriptOpcode(597);
		OPCODE_598 = new ScriptOpcode(598);
		OPCODE_599 = new ScriptOpcode(599);
		OPCODE_600 = new ScriptOpcode(600);
		OPCODE_601 = new ScriptOpcode(601);
		OPCODE_602 = new ScriptOpcode(602);
		OPCODE_603 = new ScriptOpcode(603);
		OPCODE_604 = new ScriptOpcode(604);
		OPCODE_605 = new ScriptOpcode(605);
		OPCODE_606 = new ScriptOpcode(606);
		OPCODE_607 = new ScriptOpcode(607);
		OPCODE_608 = new ScriptOpcode(608);
		OPCODE_609 = new ScriptOpcode(609);
		OPCODE_610 = new ScriptOpcode(610);
		OPCODE_611 = new ScriptOpcode(611);
		OPCODE_612 = new ScriptOpcode(612);
		OPCODE_613 = new ScriptOpcode(613);
		OPCODE_614 = new ScriptOpcode(614);
		OPCODE_615 = new ScriptOpcode(615);
		OPCODE_616 = new ScriptOpcode(616);
		OPCODE_617 = new ScriptOpcode(617);
		OPCODE_618 = new ScriptOpcode(618);
		OPCODE_619 = new ScriptOpcode(619);
		OPCODE_620 = new ScriptOpcode(620);
		OPCODE_621 = new ScriptOpcode(621);
		OPCODE_622 = new ScriptOpcode(622);
		OPCODE_623 = new ScriptOpcode(623);
		OPCODE_624 = new ScriptOpcode(624);
		OPCODE_625 = new ScriptOpcode(625);
		OPCODE_626 = new ScriptOpcode(626);
		OPCODE_627 = new ScriptOpcode(627);
		OPCODE_628 = new ScriptOpcode(628);
		OPCODE_629 = new ScriptOpcode(629);
		OPCODE_630 = new ScriptOpcode(630);
		OPCODE_631 = new ScriptOpcode(631);
		OPCODE_632 = new ScriptOpcode(632);
		OPCODE_633 = new ScriptOpcode(633);
		OPCODE_634 = new ScriptOpcode(634);
		OPCODE_635 = new ScriptOpcode(635);
		OPCODE_636 = new ScriptOpcode(636);
		OPCODE_637 = new ScriptOpcode(637);
		OPCODE_638 = new ScriptOpcode(638);
		OPCODE_639 = new ScriptOpcode(639);
		OPCODE_640 = new ScriptOpcode(640);
		OPCODE_641 = new ScriptOpcode(641);
		OPCODE_642 = new ScriptOpcode(642);
		OPCODE_643 = new ScriptOpcode(643);
		OPCODE_644 = new ScriptOpcode(644, true);
		OPCODE_645 = new ScriptOpcode(645);
		OPCODE_646 = new ScriptOpcode(646);
		OPCODE_647 = new ScriptOpcode(647);
		OPCODE_648 = new ScriptOpcode(648);
		OPCODE_649 = new ScriptOpcode(649);
		OPCODE_650 = new ScriptOpcode(650);
		OPCODE_651 = new ScriptOpcode(651);
		OPCODE_652 = new ScriptOpcode(652);
		OPCODE_653 = new ScriptOpcode(653);
		OPCODE_654 = new ScriptOpcode(654);
		OPCODE_655 = new ScriptOpcode(655);
		OPCODE_656 = new ScriptOpcode(656);
		OPCODE_657 = new ScriptOpcode(657);
		OPCODE_658 = new ScriptOpcode(658);
		OPCODE_659 = new ScriptOpcode(659);
		OPCODE_660 = new ScriptOpcode(660);
		OPCODE_661 = new ScriptOpcode(661);
		OPCODE_662 = new ScriptOpcode(662);
		OPCODE_663 = new ScriptOpcode(663);
		OPCODE_664 = new ScriptOpcode(664);
		OPCODE_665 = new ScriptOpcode(665);
		OPCODE_666 = new ScriptOpcode(666);
		OPCODE_667 = new ScriptOpcode(667);
		OPCODE_668 = new ScriptOpcode(668);
		OPCODE_669 = new ScriptOpcode(669);
		OPCODE_670 = new ScriptOpcode(670);
		OPCODE_671 = new ScriptOpcode(671);
		OPCODE_672 = new ScriptOpcode(672);
		OPCODE_673 = new ScriptOpcode(673);
		OPCODE_674 = new ScriptOpcode(674);
		OPCODE_675 = new ScriptOpcode(675);
		OPCODE_676 = new ScriptOpcode(676);
		OPCODE_677 = new ScriptOpcode(677);
		OPCODE_678 = new ScriptOpcode(678);
		OPCODE_679 = new ScriptOpcode(679);
		OPCODE_680 = new ScriptOpcode(680);
		OPCODE_681 = new ScriptOpcode(681);
		OPCODE_682 = new ScriptOpcode(682);
		OPCODE_683 = new ScriptOpcode(683, true);
		OPCODE_684 = new ScriptOpcode(684);
		OPCODE_685 = new ScriptOpcode(685);
		OPCODE_686 = new ScriptOpcode(686);
		OPCODE_687 = new ScriptOpcode(687);
		OPCODE_688 = new ScriptOpcode(688);
		OPCODE_689 = new ScriptOpcode(689);
		OPCODE_690 = new ScriptOpcode(690);
		OPCODE_691 = new ScriptOpcode(691);
		OPCODE_692 = new ScriptOpcode(692);
		OPCODE_693 = new ScriptOpcode(693);
		OPCODE_694 = new ScriptOpcode(694);
		OPCODE_695 = new ScriptOpcode(695);
		OPCODE_696 = new ScriptOpcode(696);
		OPCODE_697 = new ScriptOpcode(697);
		OPCODE_698 = new ScriptOpcode(698);
		OPCODE_699 = new ScriptOpcode(699);
		OPCODE_700 = new ScriptOpcode(700);
		OPCODE_701 = new ScriptOpcode(701);
		OPCODE_702 = new ScriptOpcode(702);
		OPCODE_703 = new ScriptOpcode(703);
		OPCODE_704 = new ScriptOpcode(704);
		OPCODE_705 = new ScriptOpcode(705);
		OPCODE_706 = new ScriptOpcode(706);
		OPCODE_707 = new ScriptOpcode(707);
		OPCODE_708 = new ScriptOpcode(708);
		OPCODE_709 = new ScriptOpcode(709);
		OPCODE_710 = new ScriptOpcode(710);
		OPCODE_711 = new ScriptOpcode(711);
		OPCODE_712 = new ScriptOpcode(712);
		OPCODE_713 = new ScriptOpcode(713);
		OPCODE_714 = new ScriptOpcode(714);
		OPCODE_715 = new ScriptOpcode(715);
		OPCODE_716 = new ScriptOpcode(716);
		OPCODE_717 = new ScriptOpcode(717);
		OPCODE_718 = new ScriptOpcode(718);
		OPCODE_719 = new ScriptOpcode(719);
		OPCODE_720 = new ScriptOpcode(720);
		OPCODE_721 = new ScriptOpcode(721);
		OPCODE_722 = new ScriptOpcode(722);
		OPCODE_723 = new ScriptOpcode(723);
		OPCODE_724 = new ScriptOpcode(724);
		OPCODE_725 = new ScriptOpcode(725);
		OPCODE_726 = new ScriptOpcode(726);
		OPCODE_727 = new ScriptOpcode(727);
		OPCODE_728 = new ScriptOpcode(728);
		OPCODE_729 = new ScriptOpcode(729);
		OPCODE_730 = new ScriptOpcode(730);
		OPCODE_731 = new ScriptOpcode(731);
		OPCODE_732 = new ScriptOpcode(732);
		OPCODE_733 = new ScriptOpcode(733);
		OPCODE_734 = new ScriptOpcode(734);
		OPCODE_735 = new ScriptOpcode(735);
		OPCODE_736 = new ScriptOpcode(736);
		OPCODE_737 = new ScriptOpcode(737);
		OPCODE_738 = new ScriptOpcode(738);
		OPCODE_739 = new ScriptOpcode(739);
		OPCODE_740 = new ScriptOpcode(740);
		OPCODE_741 = new ScriptOpcode(741);
		OPCODE_742 = new ScriptOpcode(742);
		OPCODE_743 = new ScriptOpcode(743);
		OPCODE_744 = new ScriptOpcode(744, true);
		OPCODE_745 = new ScriptOpcode(745);
		OPCODE_746 = new ScriptOpcode(746);
		OPCODE_747 = new ScriptOpcode(747);
		OPCODE_748 = new ScriptOpcode(748);
		OPCODE_749 = new ScriptOpcode(749);
		OPCODE_750 = new ScriptOpcode(750);
		OPCODE_751 = new ScriptOpcode(751);
		OPCODE_752 = new ScriptOpcode(752);
		OPCODE_753 = new ScriptOpcode(753);
		OPCODE_754 = new ScriptOpcode(754);
		OPCODE_755 = new ScriptOpcode(755);
		OPCODE_756 = new ScriptOpcode(756);
		OPCODE_757 = new ScriptOpcode(757);
		OPCODE_758 = new ScriptOpcode(758);
		OPCODE_759 = new ScriptOpcode(759);
		OPCODE_760 = new ScriptOpcode(760);
		OPCODE_761 = new ScriptOpcode(761);
		OPCODE_762 = new ScriptOpcode(762);
		OPCODE_763 = new ScriptOpcode(763);
		OPCODE_764 = new ScriptOpcode(764);
		OPCODE_765 = new ScriptOpcode(765);
		OPCODE_766 = new ScriptOpcode(766);
		OPCODE_767 = new ScriptOpcode(767);
		OPCODE_768 = new ScriptOpcode(768);
		OPCODE_769 = new ScriptOpcode(769);
		OPCODE_770 = new ScriptOpcode(770);
		OPCODE_771 = new ScriptOpcode(771, true);
		OPCODE_772 = new ScriptOpcode(772);
		OPCODE_773 = new ScriptOpcode(773);
		OPCODE_774 = new ScriptOpcode(774);
		OPCODE_775 = new ScriptOpcode(775);
		OPCODE_776 = new ScriptOpcode(776);
		OPCODE_777 = new ScriptOpcode(777);
		OPCODE_778 = new ScriptOpcode(778);
		OPCODE_779 = new ScriptOpcode(779);
		OPCODE_780 = new ScriptOpcode(780);
		OPCODE_781 = new ScriptOpcode(781);
		OPCODE_782 = new ScriptOpcode(782);
		OPCODE_783 = new ScriptOpcode(783);
		OPCODE_784 = new ScriptOpcode(784);
		OPCODE_785 = new ScriptOpcode(785);
		OPCODE_786 = new ScriptOpcode(786);
		OPCODE_787 = new ScriptOpcode(787);
		OPCODE_788 = new ScriptOpcode(788, true);
		OPCODE_789 = new ScriptOpcode(789);
		OPCODE_790 = new ScriptOpcode(790);
		OPCODE_791 = new ScriptOpcode(791);
		OPCODE_792 = new ScriptOpcode(792);
		OPCODE_793 = new ScriptOpcode(793);
		OPCODE_794 = new ScriptOpcode(794);
		OPCODE_795 = new ScriptOpcode(795);
		OPCODE_796 = new ScriptOpcode(796);
		OPCODE_797 = new ScriptOpcode(797);
		OPCODE_798 = new ScriptOpcode(798);
		OPCODE_799 = new ScriptOpcode(799);
		OPCODE_800 = new ScriptOpcode(800);
		OPCODE_801 = new ScriptOpcode(801);
		OPCODE_802 = new ScriptOpcode(802);
		OPCODE_803 = new ScriptOpcode(803);
		OPCODE_804 = new ScriptOpcode(804);
		OPCODE_805 = new ScriptOpcode(805);
		OPCODE_806 = new ScriptOpcode(806);
		OPCODE_807 = new ScriptOpcode(807);
		OPCODE_808 = new ScriptOpcode(808);
		OPCODE_809 = new ScriptOpcode(809, true);
		OPCODE_810 = new ScriptOpcode(810);
		OPCODE_811 = new ScriptOpcode(811);
		OPCODE_812 = new ScriptOpcode(812);
		OPCODE_813 = new ScriptOpcode(813);
		OPCODE_814 = new ScriptOpcode(814);
		OPCODE_815 = new ScriptOpcode(815);
		OPCODE_816 = new ScriptOpcode(816);
		OPCODE_817 = new ScriptOpcode(817);
		OPCODE_818 = new ScriptOpcode(818);
		OPCODE_819 = new ScriptOpcode(819);
		OPCODE_820 = new ScriptOpcode(820);
		OPCODE_821 = new ScriptOpcode(821);
		OPCODE_822 = new ScriptOpcode(822);
		OPCODE_823 = new ScriptOpcode(823);
		OPCODE_824 = new ScriptOpcode(824);
		OPCODE_825 = new ScriptOpcode(825);
		OPCODE_826 = new ScriptOpcode(826);
		OPCODE_827 = new ScriptOpcode(827);
		OPCODE_828 = new ScriptOpcode(828);
		OPCODE_829 = new ScriptOpcode(829);
		OPCODE_830 = new ScriptOpcode(830);
		OPCODE_831 = new ScriptOpcode(831);
		OPCODE_832 = new ScriptOpcode(832);
		OPCODE_833 = new ScriptOpcode(833);
		OPCODE_834 = new ScriptOpcode(834);
		OPCODE_835 = new ScriptOpcode(835);
		OPCODE_836 = new ScriptOpcode(836);
		OPCODE_837 = new ScriptOpcode(837);
		OPCODE_838 = new ScriptOpcode(838);
		OPCODE_839 = new ScriptOpcode(839);
		OPCODE_840 = new ScriptOpcode(840);
		OPCODE_841 = new ScriptOpcode(841);
		OPCODE_842 = new ScriptOpcode(842);
		OPCODE_843 = new ScriptOpcode(843);
		OPCODE_844 = new ScriptOpcode(844);
		OPCODE_845 = new ScriptOpcode(845);
		OPCODE_846 = new ScriptOpcode(846);
		OPCODE_847 = new ScriptOpcode(847);
		OPCODE_848 = new ScriptOpcode(848, true);
		OPCODE_849 = new ScriptOpcode(849);
		OPCODE_850 = new ScriptOpcode(850);
		OPCODE_851 = new ScriptOpcode(851);
		OPCODE_852 = new ScriptOpcode(852);
		OPCODE_853 = new ScriptOpcode(853);
		OPCODE_854 = new ScriptOpcode(854);
		OPCODE_855 = new ScriptOpcode(855);
		OPCODE_856 = new ScriptOpcode(856);
		OPCODE_857 = new ScriptOpcode(857);
		OPCODE_858 = new ScriptOpcode(858);
		OPCODE_859 = new ScriptOpcode(859);
		OPCODE_860 = new ScriptOpcode(860);
		OPCODE_861 = new ScriptOpcode(861);
		OPCODE_862 = new ScriptOpcode(862);
		OPCODE_863 = new ScriptOpcode(863);
		OPCODE_864 = new ScriptOpcode(864);
		OPCODE_865 = new ScriptOpcode(865);
		OPCODE_866 = new ScriptOpcode(866);
		OPCODE_867 = new ScriptOpcode(867);
		OPCODE_868 = new ScriptOpcode(868);
		OPCODE_869 = new ScriptOpcode(869);
		OPCODE_870 = new ScriptOpcode(870, true);
		OPCODE_871 = new ScriptOpcode(871);
		OPCODE_872 = new ScriptOpcode(872);
		OPCODE_873 = new ScriptOpcode(873);
		OPCODE_874 = new ScriptOpcode(874);
		OPCODE_875 = new ScriptOpcode(875);
		OPCODE_876 = new ScriptOpcode(876);
		OPCODE_877 = new ScriptOpcode(877);
		OPCODE_878 = new ScriptOpcode(878);
		OPCODE_879 = new ScriptOpcode(879);
		OPCODE_880 = new ScriptOpcode(880);
		OPCODE_881 = new ScriptOpcode(881);
		OPCODE_882 = new ScriptOpcode(882);
		OPCODE_883 = new ScriptOpcode(883);
		OPCODE_884 = new ScriptOpcode(884);
		OPCODE_885 = new ScriptOpcode(885);
		OPCODE_886 = new ScriptOpcode(886);
		OPCODE_887 = new ScriptOpcode(887);
		OPCODE_888 = new ScriptOpcode(888);
		OPCODE_889 = new ScriptOpcode(889);
		OPCODE_890 = new ScriptOpcode(890);
		OPCODE_891 = new ScriptOpcode(891);
		OPCODE_892 = new ScriptOpcode(892);
		OPCODE_893 = new ScriptOpcode(893);
		OPCODE_894 = new ScriptOpcode(894);
		OPCODE_895 = new ScriptOpcode(895);
		OPCODE_896 = new ScriptOpcode(896);
		OPCODE_897 = new ScriptOpcode(897);
		OPCODE_898 = new ScriptOpcode(898);
		OPCODE_899 = new ScriptOpcode(899);
		OPCODE_900 = new ScriptOpcode(900);
		OPCODE_901 = new ScriptOpcode(901);
		OPCODE_902 = new ScriptOpcode(902);
		OPCODE_903 = new ScriptOpcode(903);
		OPCODE_904 = new ScriptOpcode(904);
		OPCODE_905 = new ScriptOpcode(905);
		OPCODE_906 = new ScriptOpcode(906);
		OPCODE_907 = new ScriptOpcode(907);
		OPCODE_908 = new ScriptOpcode(908);
		OPCODE_909 = new ScriptOpcode(909);
		OPCODE_910 = new ScriptOpcode(910);
		OPCODE_911 = new ScriptOpcode(911, true);
		OPCODE_912 = new ScriptOpcode(912);
		OPCODE_913 = new ScriptOpcode(913);
		OPCODE_914 = new ScriptOpcode(914);
		OPCODE_915 = new ScriptOpcode(915);
		OPCODE_916 = new ScriptOpcode(916);
		OPCODE_917 = new ScriptOpcode(917);
		OPCODE_918 = new ScriptOpcode(918);
		OPCODE_919 = new ScriptOpcode(919);
		OPCODE_920 = new ScriptOpcode(920);
		OPCODE_921 = new ScriptOpcode(921);
		OPCODE_922 = new ScriptOpcode(922);
		OPCODE_923 = new ScriptOpcode(923);
		OPCODE_924 = new ScriptOpcode(924);
		OPCODE_925 = new ScriptOpcode(925);
		OPCODE_926 = new ScriptOpcode(926);
		OPCODE_927 = new ScriptOpcode(927);
		OPCODE_928 = new ScriptOpcode(928);
		OPCODE_929 = new ScriptOpcode(929, true);
		OPCODE_930 = new ScriptOpcode(930);
		OPCODE_931 = new ScriptOpcode(931);
		OPCODE_932 = new ScriptOpcode(932);
		OPCODE_933 = new ScriptOpcode(933);
		OPCODE_934 = new ScriptOpcode(934);
		OPCODE_935 = new ScriptOpcode(935);
		OPCODE_936 = new ScriptOpcode(936);
		OPCODE_937 = new ScriptOpcode(937);
		OPCODE_938 = new ScriptOpcode(938, true);
		OPCODE_939 = new ScriptOpcode(939);
		OPCODE_940 = new ScriptOpcode(940, true);
		OPCODE_941 = new ScriptOpcode(941);
		OPCODE_942 = new ScriptOpcode(942);
		OPCODE_943 = new ScriptOpcode(943);
		OPCODE_944 = new ScriptOpcode(944);
		OPCODE_945 = new ScriptOpcode(945);
		OPCODE_946 = new ScriptOpcode(946);
		OPCODE_947 = new ScriptOpcode(947);
		OPCODE_948 = new ScriptOpcode(948);
		OPCODE_949 = new ScriptOpcode(949);
		OPCODE_950 = new ScriptOpcode(950);
		OPCODE_951 = new ScriptOpcode(951);
		OPCODE_952 = new ScriptOpcode(952);
		OPCODE_953 = new ScriptOpcode(953);
		OPCODE_954 = new ScriptOpcode(954);
		OPCODE_955 = new ScriptOpcode(955);
		OPCODE_956 = new ScriptOpcode(956);
		OPCODE_957 = new ScriptOpcode(957);
		OPCODE_958 = new ScriptOpcode(958);
		OPCODE_959 = new ScriptOpcode(959);
		OPCODE_960 = new ScriptOpcode(960);
		OPCODE_961 = new ScriptOpcode(961);
		OPCODE_962 = new ScriptOpcode(962);
		OPCODE_963 = new ScriptOpcode(963);
		OPCODE_964 = new ScriptOpcode(964);
		OPCODE_965 = new ScriptOpcode(965);
		OPCODE_966 = new ScriptOpcode(966);
		OPCODE_967 = new ScriptOpcode(967);
		OPCODE_968 = new ScriptOpcode(968);
		OPCODE_969 = new ScriptOpcode(969);
		OPCODE_970 = new ScriptOpcode(970);
		OPCODE_971 = new ScriptOpcode(971);
		OPCODE_972 = new ScriptOpcode(972);
		OPCODE_973 = new ScriptOpcode(973);
		OPCODE_974 = new ScriptOpcode(974);
		OPCODE_975 = new ScriptOpcode(975);
		OPCODE_976 = new ScriptOpcode(976);
		OPCODE_977 = new ScriptOpcode(977);
		OPCODE_978 = new ScriptOpcode(978);
		OPCODE_979 = new ScriptOpcode(979);
		OPCODE_980 = new ScriptOpcode(980);
		OPCODE_981 = new ScriptOpcode(981);
		OPCODE_982 = new ScriptOpcode(982);
		OPCODE_983 = new ScriptOpcode(983);
		OPCODE_984 = new ScriptOpcode(984);
		OPCODE_985 = new ScriptOpcode(985);
		OPCODE_986 = new ScriptOpcode(986);
		OPCODE_987 = new ScriptOpcode(987);
		OPCODE_988 = new ScriptOpcode(988);
		OPCODE_989 = new ScriptOpcode(989);
		OPCODE_990 = new ScriptOpcode(990);
		OPCODE_991 = new ScriptOpcode(991);
		OPCODE_992 = new ScriptOpcode(992);
		OPCODE_993 = new ScriptOpcode(993);
		OPCODE_994 = new ScriptOpcode(994);
		OPCODE_995 = new ScriptOpcode(995);
		OPCODE_996 = new ScriptOpcode(996);
		OPCODE_997 = new ScriptOpcode(997);
		OPCODE_998 = new ScriptOpcode(998);
		OPCODE_999 = new ScriptOpcode(999);
		OPCODE_1000 = new ScriptOpcode(1000);
		OPCODE_1001 = new ScriptOpcode(1001);
		OPCODE_1002 = new ScriptOpcode(1002, true);
		// The explicit false matches the default, so this opcode behaves like its plain
		// neighbours. The opcode just before it, 1002, is the one with the flag set.
		OPCODE_1003 = new ScriptOpcode(1003, false);
		OPCODE_1004 = new ScriptOpcode(1004);
		OPCODE_1005 = new ScriptOpcode(1005);
		OPCODE_1006 = new ScriptOpcode(1006);
		OPCODE_1007 = new ScriptOpcode(1007);
		OPCODE_1008 = new ScriptOpcode(1008);
		OPCODE_1009 = new ScriptOpcode(1009);
		OPCODE_1010 = new ScriptOpcode(1010);
		OPCODE_1011 = new ScriptOpcode(1011);
		OPCODE_1012 = new ScriptOpcode(1012);
		OPCODE_1013 = new ScriptOpcode(1013);
		OPCODE_1014 = new ScriptOpcode(1014);
		OPCODE_1015 = new ScriptOpcode(1015);
		OPCODE_1016 = new ScriptOpcode(1016);
		OPCODE_1017 = new ScriptOpcode(1017);
		OPCODE_1018 = new ScriptOpcode(1018);
		OPCODE_1019 = new ScriptOpcode(1019);
		OPCODE_1020 = new ScriptOpcode(1020);
		OPCODE_1021 = new ScriptOpcode(1021);
		OPCODE_1022 = new ScriptOpcode(1022);
		OPCODE_1023 = new ScriptOpcode(1023);
		OPCODE_1024 = new ScriptOpcode(1024);
		OPCODE_1025 = new ScriptOpcode(1025);
		OPCODE_1026 = new ScriptOpcode(1026);
		OPCODE_1027 = new ScriptOpcode(1027, true);
		OPCODE_1028 = new ScriptOpcode(1028);
		OPCODE_1029 = new ScriptOpcode(1029);
		OPCODE_1030 = new ScriptOpcode(1030);
		OPCODE_1031 = new ScriptOpcode(1031);
		OPCODE_1032 = new ScriptOpcode(1032);
		OPCODE_1033 = new ScriptOpcode(1033);
		OPCODE_1034 = new ScriptOpcode(1034);
		OPCODE_1035 = new ScriptOpcode(1035);
		OPCODE_1036 = new ScriptOpcode(1036);
		OPCODE_1037 = new ScriptOpcode(1037);
		OPCODE_1038 = new ScriptOpcode(1038);
		OPCODE_1039 = new ScriptOpcode(1039);
		OPCODE_1040 = new ScriptOpcode(1040);
		OPCODE_1041 = new ScriptOpcode(1041);
		OPCODE_1042 = new ScriptOpcode(1042);
		OPCODE_1043 = new ScriptOpcode(1043);
		OPCODE_1044 = new ScriptOpcode(1044);
		OPCODE_1045 = new ScriptOpcode(1045);
		OPCODE_1046 = new ScriptOpcode(1046);
		OPCODE_1047 = new ScriptOpcode(1047, true);
		OPCODE_1048 = new ScriptOpcode(1048);
		OPCODE_1049 = new ScriptOpcode(1049);
		OPCODE_1050 = new ScriptOpcode(1050);
		OPCODE_1051 = new ScriptOpcode(1051);
		OPCODE_1052 = new ScriptOpcode(1052, true);
		OPCODE_1053 = new ScriptOpcode(1053);
		OPCODE_1054 = new ScriptOpcode(1054);
		OPCODE_1055 = new ScriptOpcode(1055);
		OPCODE_1056 = new ScriptOpcode(1056);
		OPCODE_1057 = new ScriptOpcode(1057);
		OPCODE_1058 = new ScriptOpcode(1058);
		OPCODE_1059 = new ScriptOpcode(1059, true);
		OPCODE_1060 = new ScriptOpcode(1060);
		OPCODE_1061 = new ScriptOpcode(1061);
		OPCODE_1062 = new ScriptOpcode(1062);
		OPCODE_1063 = new ScriptOpcode(1063);
		OPCODE_1064 = new ScriptOpcode(1064);
		OPCODE_1065 = new ScriptOpcode(1065);
		OPCODE_1066 = new ScriptOpcode(1066);
		OPCODE_1067 = new ScriptOpcode(1067, true);
		OPCODE_1068 = new ScriptOpcode(1068);
		OPCODE_1069 = new ScriptOpcode(1069);
		OPCODE_1070 = new ScriptOpcode(1070);
		OPCODE_1071 = new ScriptOpcode(1071);
		OPCODE_1072 = new ScriptOpcode(1072);
		OPCODE_1073 = new ScriptOpcode(1073);
		OPCODE_1074 = new ScriptOpcode(1074);
		OPCODE_1075 = new ScriptOpcode(1075);
		OPCODE_1076 = new ScriptOpcode(1076);
		OPCODE_1077 = new ScriptOpcode(1077);
		OPCODE_1078 = new ScriptOpcode(1078);
		OPCODE_1079 = new ScriptOpcode(1079);
		OPCODE_1080 = new ScriptOpcode(1080);
		OPCODE_1081 = new ScriptOpcode(1081);
		OPCODE_1082 = new ScriptOpcode(1082);
		OPCODE_1083 = new ScriptOpcode(1083);
		OPCODE_1084 = new ScriptOpcode(1084);
		OPCODE_1085 = new ScriptOpcode(1085);
		OPCODE_1086 = new ScriptOpcode(1086);
		OPCODE_1087 = new ScriptOpcode(1087);
		OPCODE_1088 = new ScriptOpcode(1088);
		OPCODE_1089 = new ScriptOpcode(1089);
		OPCODE_1090 = new ScriptOpcode(1090);
		OPCODE_1091 = new ScriptOpcode(1091);
		OPCODE_1092 = new ScriptOpcode(1092);
		OPCODE_1093 = new ScriptOpcode(1093);
		OPCODE_1094 = new ScriptOpcode(1094);
		OPCODE_1095 = new ScriptOpcode(1095);
		OPCODE_1096 = new ScriptOpcode(1096);
		OPCODE_1097 = new ScriptOpcode(1097);
		OPCODE_1098 = new ScriptOpcode(1098);
		OPCODE_1099 = new ScriptOpcode(1099);
		OPCODE_1100 = new ScriptOpcode(1100);
		OPCODE_1101 = new ScriptOpcode(1101);
		OPCODE_1102 = new ScriptOpcode(1102);
		OPCODE_1103 = new ScriptOpcode(1103);
		OPCODE_1104 = new ScriptOpcode(1104);
		OPCODE_1105 = new ScriptOpcode(1105);
		OPCODE_1106 = new ScriptOpcode(1106);
		OPCODE_1107 = new ScriptOpcode(1107);
		OPCODE_1108 = new ScriptOpcode(1108);
		OPCODE_1109 = new ScriptOpcode(1109);
		OPCODE_1110 = new ScriptOpcode(1110);
		OPCODE_1111 = new ScriptOpcode(1111);
		OPCODE_1112 = new ScriptOpcode(1112);
		OPCODE_1113 = new ScriptOpcode(1113);
		OPCODE_1114 = new ScriptOpcode(1114);
		OPCODE_1115 = new ScriptOpcode(1115);
		OPCODE_1116 = new ScriptOpcode(1116);
		OPCODE_1117 = new ScriptOpcode(1117);
		OPCODE_1118 = new ScriptOpcode(1118);
		OPCODE_1119 = new ScriptOpcode(1119);
		OPCODE_1120 = new ScriptOpcode(1120);
		OPCODE_1121 = new ScriptOpcode(1121, true);
		OPCODE_1122 = new ScriptOpcode(1122);
		OPCODE_1123 = new ScriptOpcode(1123);
		OPCODE_1124 = new ScriptOpcode(1124);
		OPCODE_1125 = new ScriptOpcode(1125);
		OPCODE_1126 = new ScriptOpcode(1126);
		OPCODE_1127 = new ScriptOpcode(1127);
		OPCODE_1128 = new ScriptOpcode(1128);
		OPCODE_1129 = new ScriptOpcode(1129);
		OPCODE_1130 = new ScriptOpcode(1130);
		OPCODE_1131 = new ScriptOpcode(1131);
		OPCODE_1132 = new ScriptOpcode(1132);
		OPCODE_1133 = new ScriptOpcode(1133, true);
		OPCODE_1134 = new ScriptOpcode(1134);
		OPCODE_1135 = new ScriptOpcode(1135);
		OPCODE_1136 = new ScriptOpcode(1136);
		OPCODE_1137 = new ScriptOpcode(1137);
		OPCODE_1138 = new ScriptOpcode(1138);
		OPCODE_1139 = new ScriptOpcode(1139);
		OPCODE_1140 = new ScriptOpcode(1140);
		OPCODE_1141 = new ScriptOpcode(1141);
		OPCODE_1142 = new ScriptOpcode(1142);
		OPCODE_1143 = new ScriptOpcode(1143);
		OPCODE_1144 = new ScriptOpcode(1144);
		OPCODE_1145 = new ScriptOpcode(1145);
		OPCODE_1146 = new ScriptOpcode(1146, true);
		OPCODE_1147 = new ScriptOpcode(1147);
	}

	/**
	 * Any runtime exception raised while the fields are set is rethrown wrapped with a site label.
	 * Because the instances are built in the static initializer, such a failure would surface as a
	 * class initialization error.
	 */
	ScriptOpcode(int orderId, boolean doublePrecision) {
		try {
			// Java int multiplication wraps modulo 2^32, so the stored value does not keep the
			// plain id or its ordering. It is only meaningful to code that reads it back through
			// the same scheme, and comparing it directly against a small literal id will not
			// match.
			this.orderId = orderId * -1789340635;
			this.doublePrecision = doublePrecision;
		} catch (RuntimeException e) {
			// The result of wrap is thrown rather than returned, so the constructor either
			// completes with both final fields assigned or does not complete at all.
			throw TracedException.wrap(e, "pi.<init>(" + ')');
		}
	}

	/**
	 * Defaults doublePrecision to false. All opcodes outside the 35 listed on the flag field take
	 * this path or pass false explicitly.
	 */
	ScriptOpcode(int orderId) {
		this(orderId, false);
	}

	// every opcode, indexed by its id
	public static ScriptOpcode[] all() {
		// A new array is built on every call, so a caller may reorder or overwrite its copy
		// without affecting other callers or the static fields. The array has length 1148, and an
		// index outside 0 to 1147 throws ArrayIndexOutOfBoundsException. An opcode added without
		// an entry here, or with its entry out of sequence, shifts every later index.
		return (new ScriptOpcode[] { OPCODE_0, OPCODE_1, OPCODE_2, OPCODE_3, OPCODE_4, OPCODE_5, OPCODE_6, OPCODE_7,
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
	 * Fires the component event for the target selected by the state's alternate flag. This uses
	 * the same selection rule as dispatchPrimary, so the two stay consistent only while both read
	 * zone.alternate the same way.
	 */
	static final void dispatch(ScriptState zone, int component) {
		try {
			// The alternate flag is read once, so the component and the slot below come from the
			// same target. If the selected target is null, the field access throws
			// NullPointerException, which is wrapped below.
			ScriptTarget range = zone.alternate ? zone.alternateTarget : zone.target;
			// Both the component and the slot of the chosen target are forwarded. dispatchPrimary
			// passes only the component.
			ComponentEvents.trigger(range.component, range.slot, zone, -1618425020);
		} catch (RuntimeException e) {
			throw TracedException.wrap(e, "pi.oz(" + ')');
		}
	}

	/**
	 * Refreshes the component of whichever target the alternate flag selects. Unlike dispatch, it
	 * ignores the target's slot.
	 */
	static final void dispatchPrimary(ScriptState zone, byte component) {
		try {
			// The target is chosen inline with the same condition as in dispatch. A null target
			// here also ends in a wrapped NullPointerException.
			ComponentUpdates.refresh((zone.alternate ? zone.alternateTarget : zone.target).component, zone, 679681123);
		} catch (RuntimeException e) {
			throw TracedException.wrap(e, "pi.kd(" + ')');
		}
	}

	// pops a string and sends it to the server together with the session data
	static final void readName(ScriptState zone, int component) {
		// Any runtime failure, including a bad cast or an error while writing the buffer, is
		// rethrown wrapped with this method's site label. If the failure happens before the send
		// at the end, no packet goes out.
		try {
			// The size field is lowered before it is used as an index, so the read and the pop
			// happen in one expression. The stack shrinks even if the cast then fails. An element
			// that is not a String throws ClassCastException, which is wrapped below.
			String name = (String) zone.objectStack[(zone.objectStackSize -= 156841511) * 217504151];
			// The connection is looked up once and then used for both the packet cipher and the
			// send, so the packet goes out on the same connection whose cipher encoded its opcode.
			ServerConnection connection = Connections.current((byte) 59);
			OutgoingPacket packet = OutgoingPackets.create(ClientPacketType.SCRIPT_NAME, connection.cipher, (byte) 97);
			// This reserves one byte for the length, which is filled in at the end once the body
			// size is known.
			packet.buffer.writeByte(0, (byte) 40);
			// The position is taken after the placeholder byte, so the length recorded later
			// counts only the name, the session id and the serialized payload. For example, a
			// position of 10 here and 30 after the payload gives a length byte of 20. Both
			// positions are read through the same factor, so their difference is in plain byte
			// units.
			int pos = packet.buffer.position * -129418455;
			packet.buffer.writeString(name, -384251929);
			// The session id is stored in scaled form and is converted with its own factor before
			// it is written as a plain int.
			packet.buffer.writeInt(-173328267 * zone.session.id, -1658851899);
			// The payload is written by the session's own serializer, so its byte count depends on
			// that serializer. This is why the length cannot be known before this call returns.
			zone.session.serializer.write(packet.buffer, zone.session.payload, (short) -22504);
			// This must come after every body write. Moving it earlier would record a length that
			// omits the later fields, and the reader on the other end would split the stream in
			// the wrong place.
			packet.buffer.writeLengthByte(packet.buffer.position * -129418455 - pos, 1854639700);
			// The packet is sent only after the length byte is patched, so the bytes that go out
			// already carry the final length.
			connection.send(packet, (byte) -22);
		} catch (RuntimeException e) {
			throw TracedException.wrap(e, "pi.aes(" + ')');
		}
	}
}
