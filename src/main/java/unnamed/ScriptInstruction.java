package unnamed;

/**
 * A fixed table of 1148 script opcodes with ids 0 to 1147. Each instance carries its id in scaled
 * form and a doublePrecision flag. The set is closed: instances are only ever created in the
 * static block below, one per field.
 */
public class ScriptInstruction implements Enumerated {

	/**
	 * The number in each field name equals the id passed to that field's constructor in the static
	 * block. all() depends on this to keep array position i equal to id i, so any renumbering must
	 * change the name, the constructor argument and the array slot together.
	 */
	static final ScriptInstruction OPCODE_0;
	static final ScriptInstruction OPCODE_1;
	static final ScriptInstruction OPCODE_2;
	static final ScriptInstruction OPCODE_3;
	static final ScriptInstruction OPCODE_4;
	static final ScriptInstruction OPCODE_5;
	static final ScriptInstruction OPCODE_6;
	static final ScriptInstruction OPCODE_7;
	static final ScriptInstruction OPCODE_8;
	static final ScriptInstruction OPCODE_9;
	static final ScriptInstruction OPCODE_10;
	static final ScriptInstruction OPCODE_11;
	static final ScriptInstruction OPCODE_12;
	static final ScriptInstruction OPCODE_13;
	static final ScriptInstruction OPCODE_14;
	static final ScriptInstruction OPCODE_15;
	static final ScriptInstruction OPCODE_16;
	static final ScriptInstruction OPCODE_17;
	static final ScriptInstruction OPCODE_18;
	static final ScriptInstruction OPCODE_19;
	static final ScriptInstruction OPCODE_20;
	/**
	 * Only eight opcodes are public: 21, 213, 443, 870, 929, 1059, 1067 and 1133. Opcode 21 is the
	 * only one of these whose doublePrecision flag is false; the other seven are built with true.
	 */
	public static final ScriptInstruction OPCODE_21;
	static final ScriptInstruction OPCODE_22;
	static final ScriptInstruction OPCODE_23;
	static final ScriptInstruction OPCODE_24;
	static final ScriptInstruction OPCODE_25;
	static final ScriptInstruction OPCODE_26;
	static final ScriptInstruction OPCODE_27;
	static final ScriptInstruction OPCODE_28;
	static final ScriptInstruction OPCODE_29;
	static final ScriptInstruction OPCODE_30;
	static final ScriptInstruction OPCODE_31;
	static final ScriptInstruction OPCODE_32;
	static final ScriptInstruction OPCODE_33;
	static final ScriptInstruction OPCODE_34;
	static final ScriptInstruction OPCODE_35;
	static final ScriptInstruction OPCODE_36;
	static final ScriptInstruction OPCODE_37;
	static final ScriptInstruction OPCODE_38;
	static final ScriptInstruction OPCODE_39;
	static final ScriptInstruction OPCODE_40;
	static final ScriptInstruction OPCODE_41;
	static final ScriptInstruction OPCODE_42;
	static final ScriptInstruction OPCODE_43;
	static final ScriptInstruction OPCODE_44;
	static final ScriptInstruction OPCODE_45;
	static final ScriptInstruction OPCODE_46;
	static final ScriptInstruction OPCODE_47;
	static final ScriptInstruction OPCODE_48;
	static final ScriptInstruction OPCODE_49;
	static final ScriptInstruction OPCODE_50;
	static final ScriptInstruction OPCODE_51;
	static final ScriptInstruction OPCODE_52;
	static final ScriptInstruction OPCODE_53;
	static final ScriptInstruction OPCODE_54;
	static final ScriptInstruction OPCODE_55;
	static final ScriptInstruction OPCODE_56;
	static final ScriptInstruction OPCODE_57;
	static final ScriptInstruction OPCODE_58;
	static final ScriptInstruction OPCODE_59;
	static final ScriptInstruction OPCODE_60;
	static final ScriptInstruction OPCODE_61;
	static final ScriptInstruction OPCODE_62;
	static final ScriptInstruction OPCODE_63;
	static final ScriptInstruction OPCODE_64;
	static final ScriptInstruction OPCODE_65;
	static final ScriptInstruction OPCODE_66;
	static final ScriptInstruction OPCODE_67;
	static final ScriptInstruction OPCODE_68;
	static final ScriptInstruction OPCODE_69;
	static final ScriptInstruction OPCODE_70;
	static final ScriptInstruction OPCODE_71;
	static final ScriptInstruction OPCODE_72;
	static final ScriptInstruction OPCODE_73;
	static final ScriptInstruction OPCODE_74;
	static final ScriptInstruction OPCODE_75;
	static final ScriptInstruction OPCODE_76;
	static final ScriptInstruction OPCODE_77;
	static final ScriptInstruction OPCODE_78;
	static final ScriptInstruction OPCODE_79;
	static final ScriptInstruction OPCODE_80;
	static final ScriptInstruction OPCODE_81;
	static final ScriptInstruction OPCODE_82;
	static final ScriptInstruction OPCODE_83;
	static final ScriptInstruction OPCODE_84;
	static final ScriptInstruction OPCODE_85;
	static final ScriptInstruction OPCODE_86;
	static final ScriptInstruction OPCODE_87;
	static final ScriptInstruction OPCODE_88;
	static final ScriptInstruction OPCODE_89;
	static final ScriptInstruction OPCODE_90;
	static final ScriptInstruction OPCODE_91;
	static final ScriptInstruction OPCODE_92;
	static final ScriptInstruction OPCODE_93;
	static final ScriptInstruction OPCODE_94;
	static final ScriptInstruction OPCODE_95;
	static final ScriptInstruction OPCODE_96;
	static final ScriptInstruction OPCODE_97;
	static final ScriptInstruction OPCODE_98;
	static final ScriptInstruction OPCODE_99;
	static final ScriptInstruction OPCODE_100;
	static final ScriptInstruction OPCODE_101;
	static final ScriptInstruction OPCODE_102;
	static final ScriptInstruction OPCODE_103;
	static final ScriptInstruction OPCODE_104;
	static final ScriptInstruction OPCODE_105;
	static final ScriptInstruction OPCODE_106;
	static final ScriptInstruction OPCODE_107;
	static final ScriptInstruction OPCODE_108;
	static final ScriptInstruction OPCODE_109;
	static final ScriptInstruction OPCODE_110;
	static final ScriptInstruction OPCODE_111;
	static final ScriptInstruction OPCODE_112;
	static final ScriptInstruction OPCODE_113;
	static final ScriptInstruction OPCODE_114;
	static final ScriptInstruction OPCODE_115;
	static final ScriptInstruction OPCODE_116;
	static final ScriptInstruction OPCODE_117;
	static final ScriptInstruction OPCODE_118;
	static final ScriptInstruction OPCODE_119;
	static final ScriptInstruction OPCODE_120;
	static final ScriptInstruction OPCODE_121;
	static final ScriptInstruction OPCODE_122;
	static final ScriptInstruction OPCODE_123;
	static final ScriptInstruction OPCODE_124;
	static final ScriptInstruction OPCODE_125;
	static final ScriptInstruction OPCODE_126;
	static final ScriptInstruction OPCODE_127;
	static final ScriptInstruction OPCODE_128;
	static final ScriptInstruction OPCODE_129;
	static final ScriptInstruction OPCODE_130;
	static final ScriptInstruction OPCODE_131;
	static final ScriptInstruction OPCODE_132;
	static final ScriptInstruction OPCODE_133;
	static final ScriptInstruction OPCODE_134;
	static final ScriptInstruction OPCODE_135;
	static final ScriptInstruction OPCODE_136;
	static final ScriptInstruction OPCODE_137;
	static final ScriptInstruction OPCODE_138;
	static final ScriptInstruction OPCODE_139;
	static final ScriptInstruction OPCODE_140;
	static final ScriptInstruction OPCODE_141;
	static final ScriptInstruction OPCODE_142;
	static final ScriptInstruction OPCODE_143;
	static final ScriptInstruction OPCODE_144;
	static final ScriptInstruction OPCODE_145;
	static final ScriptInstruction OPCODE_146;
	static final ScriptInstruction OPCODE_147;
	static final ScriptInstruction OPCODE_148;
	static final ScriptInstruction OPCODE_149;
	static final ScriptInstruction OPCODE_150;
	static final ScriptInstruction OPCODE_151;
	static final ScriptInstruction OPCODE_152;
	static final ScriptInstruction OPCODE_153;
	static final ScriptInstruction OPCODE_154;
	static final ScriptInstruction OPCODE_155;
	static final ScriptInstruction OPCODE_156;
	static final ScriptInstruction OPCODE_157;
	static final ScriptInstruction OPCODE_158;
	static final ScriptInstruction OPCODE_159;
	static final ScriptInstruction OPCODE_160;
	static final ScriptInstruction OPCODE_161;
	static final ScriptInstruction OPCODE_162;
	static final ScriptInstruction OPCODE_163;
	static final ScriptInstruction OPCODE_164;
	static final ScriptInstruction OPCODE_165;
	static final ScriptInstruction OPCODE_166;
	static final ScriptInstruction OPCODE_167;
	static final ScriptInstruction OPCODE_168;
	static final ScriptInstruction OPCODE_169;
	static final ScriptInstruction OPCODE_170;
	static final ScriptInstruction OPCODE_171;
	static final ScriptInstruction OPCODE_172;
	static final ScriptInstruction OPCODE_173;
	static final ScriptInstruction OPCODE_174;
	static final ScriptInstruction OPCODE_175;
	static final ScriptInstruction OPCODE_176;
	static final ScriptInstruction OPCODE_177;
	static final ScriptInstruction OPCODE_178;
	static final ScriptInstruction OPCODE_179;
	static final ScriptInstruction OPCODE_180;
	static final ScriptInstruction OPCODE_181;
	static final ScriptInstruction OPCODE_182;
	static final ScriptInstruction OPCODE_183;
	static final ScriptInstruction OPCODE_184;
	static final ScriptInstruction OPCODE_185;
	static final ScriptInstruction OPCODE_186;
	static final ScriptInstruction OPCODE_187;
	static final ScriptInstruction OPCODE_188;
	static final ScriptInstruction OPCODE_189;
	static final ScriptInstruction OPCODE_190;
	static final ScriptInstruction OPCODE_191;
	static final ScriptInstruction OPCODE_192;
	static final ScriptInstruction OPCODE_193;
	static final ScriptInstruction OPCODE_194;
	static final ScriptInstruction OPCODE_195;
	static final ScriptInstruction OPCODE_196;
	static final ScriptInstruction OPCODE_197;
	static final ScriptInstruction OPCODE_198;
	static final ScriptInstruction OPCODE_199;
	static final ScriptInstruction OPCODE_200;
	static final ScriptInstruction OPCODE_201;
	static final ScriptInstruction OPCODE_202;
	static final ScriptInstruction OPCODE_203;
	static final ScriptInstruction OPCODE_204;
	static final ScriptInstruction OPCODE_205;
	static final ScriptInstruction OPCODE_206;
	static final ScriptInstruction OPCODE_207;
	static final ScriptInstruction OPCODE_208;
	static final ScriptInstruction OPCODE_209;
	static final ScriptInstruction OPCODE_210;
	static final ScriptInstruction OPCODE_211;
	static final ScriptInstruction OPCODE_212;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptInstruction OPCODE_213;
	static final ScriptInstruction OPCODE_214;
	static final ScriptInstruction OPCODE_215;
	static final ScriptInstruction OPCODE_216;
	static final ScriptInstruction OPCODE_217;
	static final ScriptInstruction OPCODE_218;
	static final ScriptInstruction OPCODE_219;
	static final ScriptInstruction OPCODE_220;
	static final ScriptInstruction OPCODE_221;
	static final ScriptInstruction OPCODE_222;
	static final ScriptInstruction OPCODE_223;
	static final ScriptInstruction OPCODE_224;
	static final ScriptInstruction OPCODE_225;
	static final ScriptInstruction OPCODE_226;
	static final ScriptInstruction OPCODE_227;
	static final ScriptInstruction OPCODE_228;
	static final ScriptInstruction OPCODE_229;
	static final ScriptInstruction OPCODE_230;
	static final ScriptInstruction OPCODE_231;
	static final ScriptInstruction OPCODE_232;
	static final ScriptInstruction OPCODE_233;
	static final ScriptInstruction OPCODE_234;
	static final ScriptInstruction OPCODE_235;
	static final ScriptInstruction OPCODE_236;
	static final ScriptInstruction OPCODE_237;
	static final ScriptInstruction OPCODE_238;
	static final ScriptInstruction OPCODE_239;
	static final ScriptInstruction OPCODE_240;
	static final ScriptInstruction OPCODE_241;
	static final ScriptInstruction OPCODE_242;
	static final ScriptInstruction OPCODE_243;
	static final ScriptInstruction OPCODE_244;
	static final ScriptInstruction OPCODE_245;
	static final ScriptInstruction OPCODE_246;
	static final ScriptInstruction OPCODE_247;
	static final ScriptInstruction OPCODE_248;
	static final ScriptInstruction OPCODE_249;
	static final ScriptInstruction OPCODE_250;
	static final ScriptInstruction OPCODE_251;
	static final ScriptInstruction OPCODE_252;
	static final ScriptInstruction OPCODE_253;
	static final ScriptInstruction OPCODE_254;
	static final ScriptInstruction OPCODE_255;
	static final ScriptInstruction OPCODE_256;
	static final ScriptInstruction OPCODE_257;
	static final ScriptInstruction OPCODE_258;
	static final ScriptInstruction OPCODE_259;
	static final ScriptInstruction OPCODE_260;
	static final ScriptInstruction OPCODE_261;
	static final ScriptInstruction OPCODE_262;
	static final ScriptInstruction OPCODE_263;
	static final ScriptInstruction OPCODE_264;
	static final ScriptInstruction OPCODE_265;
	static final ScriptInstruction OPCODE_266;
	static final ScriptInstruction OPCODE_267;
	static final ScriptInstruction OPCODE_268;
	static final ScriptInstruction OPCODE_269;
	static final ScriptInstruction OPCODE_270;
	static final ScriptInstruction OPCODE_271;
	static final ScriptInstruction OPCODE_272;
	static final ScriptInstruction OPCODE_273;
	static final ScriptInstruction OPCODE_274;
	static final ScriptInstruction OPCODE_275;
	static final ScriptInstruction OPCODE_276;
	static final ScriptInstruction OPCODE_277;
	static final ScriptInstruction OPCODE_278;
	static final ScriptInstruction OPCODE_279;
	static final ScriptInstruction OPCODE_280;
	static final ScriptInstruction OPCODE_281;
	static final ScriptInstruction OPCODE_282;
	static final ScriptInstruction OPCODE_283;
	static final ScriptInstruction OPCODE_284;
	static final ScriptInstruction OPCODE_285;
	static final ScriptInstruction OPCODE_286;
	static final ScriptInstruction OPCODE_287;
	static final ScriptInstruction OPCODE_288;
	static final ScriptInstruction OPCODE_289;
	static final ScriptInstruction OPCODE_290;
	static final ScriptInstruction OPCODE_291;
	static final ScriptInstruction OPCODE_292;
	static final ScriptInstruction OPCODE_293;
	static final ScriptInstruction OPCODE_294;
	static final ScriptInstruction OPCODE_295;
	static final ScriptInstruction OPCODE_296;
	static final ScriptInstruction OPCODE_297;
	static final ScriptInstruction OPCODE_298;
	static final ScriptInstruction OPCODE_299;
	static final ScriptInstruction OPCODE_300;
	static final ScriptInstruction OPCODE_301;
	static final ScriptInstruction OPCODE_302;
	static final ScriptInstruction OPCODE_303;
	static final ScriptInstruction OPCODE_304;
	static final ScriptInstruction OPCODE_305;
	static final ScriptInstruction OPCODE_306;
	static final ScriptInstruction OPCODE_307;
	static final ScriptInstruction OPCODE_308;
	static final ScriptInstruction OPCODE_309;
	static final ScriptInstruction OPCODE_310;
	static final ScriptInstruction OPCODE_311;
	static final ScriptInstruction OPCODE_312;
	static final ScriptInstruction OPCODE_313;
	static final ScriptInstruction OPCODE_314;
	static final ScriptInstruction OPCODE_315;
	static final ScriptInstruction OPCODE_316;
	static final ScriptInstruction OPCODE_317;
	static final ScriptInstruction OPCODE_318;
	static final ScriptInstruction OPCODE_319;
	static final ScriptInstruction OPCODE_320;
	static final ScriptInstruction OPCODE_321;
	static final ScriptInstruction OPCODE_322;
	static final ScriptInstruction OPCODE_323;
	static final ScriptInstruction OPCODE_324;
	static final ScriptInstruction OPCODE_325;
	static final ScriptInstruction OPCODE_326;
	static final ScriptInstruction OPCODE_327;
	static final ScriptInstruction OPCODE_328;
	static final ScriptInstruction OPCODE_329;
	static final ScriptInstruction OPCODE_330;
	static final ScriptInstruction OPCODE_331;
	static final ScriptInstruction OPCODE_332;
	static final ScriptInstruction OPCODE_333;
	static final ScriptInstruction OPCODE_334;
	static final ScriptInstruction OPCODE_335;
	static final ScriptInstruction OPCODE_336;
	static final ScriptInstruction OPCODE_337;
	static final ScriptInstruction OPCODE_338;
	static final ScriptInstruction OPCODE_339;
	static final ScriptInstruction OPCODE_340;
	static final ScriptInstruction OPCODE_341;
	static final ScriptInstruction OPCODE_342;
	static final ScriptInstruction OPCODE_343;
	static final ScriptInstruction OPCODE_344;
	static final ScriptInstruction OPCODE_345;
	static final ScriptInstruction OPCODE_346;
	static final ScriptInstruction OPCODE_347;
	static final ScriptInstruction OPCODE_348;
	static final ScriptInstruction OPCODE_349;
	static final ScriptInstruction OPCODE_350;
	static final ScriptInstruction OPCODE_351;
	static final ScriptInstruction OPCODE_352;
	static final ScriptInstruction OPCODE_353;
	static final ScriptInstruction OPCODE_354;
	static final ScriptInstruction OPCODE_355;
	static final ScriptInstruction OPCODE_356;
	static final ScriptInstruction OPCODE_357;
	static final ScriptInstruction OPCODE_358;
	static final ScriptInstruction OPCODE_359;
	static final ScriptInstruction OPCODE_360;
	static final ScriptInstruction OPCODE_361;
	static final ScriptInstruction OPCODE_362;
	static final ScriptInstruction OPCODE_363;
	static final ScriptInstruction OPCODE_364;
	static final ScriptInstruction OPCODE_365;
	static final ScriptInstruction OPCODE_366;
	static final ScriptInstruction OPCODE_367;
	static final ScriptInstruction OPCODE_368;
	static final ScriptInstruction OPCODE_369;
	static final ScriptInstruction OPCODE_370;
	static final ScriptInstruction OPCODE_371;
	static final ScriptInstruction OPCODE_372;
	static final ScriptInstruction OPCODE_373;
	static final ScriptInstruction OPCODE_374;
	static final ScriptInstruction OPCODE_375;
	static final ScriptInstruction OPCODE_376;
	static final ScriptInstruction OPCODE_377;
	static final ScriptInstruction OPCODE_378;
	static final ScriptInstruction OPCODE_379;
	static final ScriptInstruction OPCODE_380;
	static final ScriptInstruction OPCODE_381;
	static final ScriptInstruction OPCODE_382;
	static final ScriptInstruction OPCODE_383;
	static final ScriptInstruction OPCODE_384;
	static final ScriptInstruction OPCODE_385;
	static final ScriptInstruction OPCODE_386;
	static final ScriptInstruction OPCODE_387;
	static final ScriptInstruction OPCODE_388;
	static final ScriptInstruction OPCODE_389;
	static final ScriptInstruction OPCODE_390;
	static final ScriptInstruction OPCODE_391;
	static final ScriptInstruction OPCODE_392;
	static final ScriptInstruction OPCODE_393;
	static final ScriptInstruction OPCODE_394;
	static final ScriptInstruction OPCODE_395;
	static final ScriptInstruction OPCODE_396;
	static final ScriptInstruction OPCODE_397;
	static final ScriptInstruction OPCODE_398;
	static final ScriptInstruction OPCODE_399;
	static final ScriptInstruction OPCODE_400;
	static final ScriptInstruction OPCODE_401;
	static final ScriptInstruction OPCODE_402;
	static final ScriptInstruction OPCODE_403;
	static final ScriptInstruction OPCODE_404;
	static final ScriptInstruction OPCODE_405;
	static final ScriptInstruction OPCODE_406;
	static final ScriptInstruction OPCODE_407;
	static final ScriptInstruction OPCODE_408;
	static final ScriptInstruction OPCODE_409;
	static final ScriptInstruction OPCODE_410;
	static final ScriptInstruction OPCODE_411;
	static final ScriptInstruction OPCODE_412;
	static final ScriptInstruction OPCODE_413;
	static final ScriptInstruction OPCODE_414;
	static final ScriptInstruction OPCODE_415;
	static final ScriptInstruction OPCODE_416;
	static final ScriptInstruction OPCODE_417;
	static final ScriptInstruction OPCODE_418;
	static final ScriptInstruction OPCODE_419;
	static final ScriptInstruction OPCODE_420;
	static final ScriptInstruction OPCODE_421;
	static final ScriptInstruction OPCODE_422;
	static final ScriptInstruction OPCODE_423;
	static final ScriptInstruction OPCODE_424;
	static final ScriptInstruction OPCODE_425;
	static final ScriptInstruction OPCODE_426;
	static final ScriptInstruction OPCODE_427;
	static final ScriptInstruction OPCODE_428;
	static final ScriptInstruction OPCODE_429;
	static final ScriptInstruction OPCODE_430;
	static final ScriptInstruction OPCODE_431;
	static final ScriptInstruction OPCODE_432;
	static final ScriptInstruction OPCODE_433;
	static final ScriptInstruction OPCODE_434;
	static final ScriptInstruction OPCODE_435;
	static final ScriptInstruction OPCODE_436;
	static final ScriptInstruction OPCODE_437;
	static final ScriptInstruction OPCODE_438;
	static final ScriptInstruction OPCODE_439;
	static final ScriptInstruction OPCODE_440;
	static final ScriptInstruction OPCODE_441;
	static final ScriptInstruction OPCODE_442;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptInstruction OPCODE_443;
	static final ScriptInstruction OPCODE_444;
	static final ScriptInstruction OPCODE_445;
	static final ScriptInstruction OPCODE_446;
	static final ScriptInstruction OPCODE_447;
	static final ScriptInstruction OPCODE_448;
	static final ScriptInstruction OPCODE_449;
	static final ScriptInstruction OPCODE_450;
	static final ScriptInstruction OPCODE_451;
	static final ScriptInstruction OPCODE_452;
	static final ScriptInstruction OPCODE_453;
	static final ScriptInstruction OPCODE_454;
	static final ScriptInstruction OPCODE_455;
	static final ScriptInstruction OPCODE_456;
	static final ScriptInstruction OPCODE_457;
	static final ScriptInstruction OPCODE_458;
	static final ScriptInstruction OPCODE_459;
	static final ScriptInstruction OPCODE_460;
	static final ScriptInstruction OPCODE_461;
	static final ScriptInstruction OPCODE_462;
	static final ScriptInstruction OPCODE_463;
	static final ScriptInstruction OPCODE_464;
	static final ScriptInstruction OPCODE_465;
	static final ScriptInstruction OPCODE_466;
	static final ScriptInstruction OPCODE_467;
	static final ScriptInstruction OPCODE_468;
	static final ScriptInstruction OPCODE_469;
	static final ScriptInstruction OPCODE_470;
	static final ScriptInstruction OPCODE_471;
	static final ScriptInstruction OPCODE_472;
	static final ScriptInstruction OPCODE_473;
	static final ScriptInstruction OPCODE_474;
	static final ScriptInstruction OPCODE_475;
	static final ScriptInstruction OPCODE_476;
	static final ScriptInstruction OPCODE_477;
	static final ScriptInstruction OPCODE_478;
	static final ScriptInstruction OPCODE_479;
	static final ScriptInstruction OPCODE_480;
	static final ScriptInstruction OPCODE_481;
	static final ScriptInstruction OPCODE_482;
	static final ScriptInstruction OPCODE_483;
	static final ScriptInstruction OPCODE_484;
	static final ScriptInstruction OPCODE_485;
	static final ScriptInstruction OPCODE_486;
	static final ScriptInstruction OPCODE_487;
	static final ScriptInstruction OPCODE_488;
	static final ScriptInstruction OPCODE_489;
	static final ScriptInstruction OPCODE_490;
	static final ScriptInstruction OPCODE_491;
	static final ScriptInstruction OPCODE_492;
	static final ScriptInstruction OPCODE_493;
	static final ScriptInstruction OPCODE_494;
	static final ScriptInstruction OPCODE_495;
	static final ScriptInstruction OPCODE_496;
	static final ScriptInstruction OPCODE_497;
	static final ScriptInstruction OPCODE_498;
	static final ScriptInstruction OPCODE_499;
	static final ScriptInstruction OPCODE_500;
	static final ScriptInstruction OPCODE_501;
	static final ScriptInstruction OPCODE_502;
	static final ScriptInstruction OPCODE_503;
	static final ScriptInstruction OPCODE_504;
	static final ScriptInstruction OPCODE_505;
	static final ScriptInstruction OPCODE_506;
	static final ScriptInstruction OPCODE_507;
	static final ScriptInstruction OPCODE_508;
	static final ScriptInstruction OPCODE_509;
	static final ScriptInstruction OPCODE_510;
	static final ScriptInstruction OPCODE_511;
	static final ScriptInstruction OPCODE_512;
	static final ScriptInstruction OPCODE_513;
	static final ScriptInstruction OPCODE_514;
	static final ScriptInstruction OPCODE_515;
	static final ScriptInstruction OPCODE_516;
	static final ScriptInstruction OPCODE_517;
	static final ScriptInstruction OPCODE_518;
	static final ScriptInstruction OPCODE_519;
	static final ScriptInstruction OPCODE_520;
	static final ScriptInstruction OPCODE_521;
	static final ScriptInstruction OPCODE_522;
	static final ScriptInstruction OPCODE_523;
	static final ScriptInstruction OPCODE_524;
	static final ScriptInstruction OPCODE_525;
	static final ScriptInstruction OPCODE_526;
	static final ScriptInstruction OPCODE_527;
	static final ScriptInstruction OPCODE_528;
	static final ScriptInstruction OPCODE_529;
	static final ScriptInstruction OPCODE_530;
	static final ScriptInstruction OPCODE_531;
	static final ScriptInstruction OPCODE_532;
	static final ScriptInstruction OPCODE_533;
	static final ScriptInstruction OPCODE_534;
	static final ScriptInstruction OPCODE_535;
	static final ScriptInstruction OPCODE_536;
	static final ScriptInstruction OPCODE_537;
	static final ScriptInstruction OPCODE_538;
	static final ScriptInstruction OPCODE_539;
	static final ScriptInstruction OPCODE_540;
	static final ScriptInstruction OPCODE_541;
	static final ScriptInstruction OPCODE_542;
	static final ScriptInstruction OPCODE_543;
	static final ScriptInstruction OPCODE_544;
	static final ScriptInstruction OPCODE_545;
	static final ScriptInstruction OPCODE_546;
	static final ScriptInstruction OPCODE_547;
	static final ScriptInstruction OPCODE_548;
	static final ScriptInstruction OPCODE_549;
	static final ScriptInstruction OPCODE_550;
	static final ScriptInstruction OPCODE_551;
	static final ScriptInstruction OPCODE_552;
	static final ScriptInstruction OPCODE_553;
	static final ScriptInstruction OPCODE_554;
	static final ScriptInstruction OPCODE_555;
	static final ScriptInstruction OPCODE_556;
	static final ScriptInstruction OPCODE_557;
	static final ScriptInstruction OPCODE_558;
	static final ScriptInstruction OPCODE_559;
	static final ScriptInstruction OPCODE_560;
	static final ScriptInstruction OPCODE_561;
	static final ScriptInstruction OPCODE_562;
	static final ScriptInstruction OPCODE_563;
	static final ScriptInstruction OPCODE_564;
	static final ScriptInstruction OPCODE_565;
	static final ScriptInstruction OPCODE_566;
	static final ScriptInstruction OPCODE_567;
	static final ScriptInstruction OPCODE_568;
	static final ScriptInstruction OPCODE_569;
	static final ScriptInstruction OPCODE_570;
	static final ScriptInstruction OPCODE_571;
	static final ScriptInstruction OPCODE_572;
	static final ScriptInstruction OPCODE_573;
	static final ScriptInstruction OPCODE_574;
	static final ScriptInstruction OPCODE_575;
	static final ScriptInstruction OPCODE_576;
	static final ScriptInstruction OPCODE_577;
	static final ScriptInstruction OPCODE_578;
	static final ScriptInstruction OPCODE_579;
	static final ScriptInstruction OPCODE_580;
	static final ScriptInstruction OPCODE_581;
	static final ScriptInstruction OPCODE_582;
	static final ScriptInstruction OPCODE_583;
	static final ScriptInstruction OPCODE_584;
	static final ScriptInstruction OPCODE_585;
	static final ScriptInstruction OPCODE_586;
	static final ScriptInstruction OPCODE_587;
	static final ScriptInstruction OPCODE_588;
	static final ScriptInstruction OPCODE_589;
	static final ScriptInstruction OPCODE_590;
	static final ScriptInstruction OPCODE_591;
	static final ScriptInstruction OPCODE_592;
	static final ScriptInstruction OPCODE_593;
	static final ScriptInstruction OPCODE_594;
	static final ScriptInstruction OPCODE_595;
	static final ScriptInstruction OPCODE_596;
	static final ScriptInstruction OPCODE_597;
	static final ScriptInstruction OPCODE_598;
	static final ScriptInstruction OPCODE_599;
	static final ScriptInstruction OPCODE_600;
	static final ScriptInstruction OPCODE_601;
	static final ScriptInstruction OPCODE_602;
	static final ScriptInstruction OPCODE_603;
	static final ScriptInstruction OPCODE_604;
	static final ScriptInstruction OPCODE_605;
	static final ScriptInstruction OPCODE_606;
	static final ScriptInstruction OPCODE_607;
	static final ScriptInstruction OPCODE_608;
	static final ScriptInstruction OPCODE_609;
	static final ScriptInstruction OPCODE_610;
	static final ScriptInstruction OPCODE_611;
	static final ScriptInstruction OPCODE_612;
	static final ScriptInstruction OPCODE_613;
	static final ScriptInstruction OPCODE_614;
	static final ScriptInstruction OPCODE_615;
	static final ScriptInstruction OPCODE_616;
	static final ScriptInstruction OPCODE_617;
	static final ScriptInstruction OPCODE_618;
	static final ScriptInstruction OPCODE_619;
	static final ScriptInstruction OPCODE_620;
	static final ScriptInstruction OPCODE_621;
	static final ScriptInstruction OPCODE_622;
	static final ScriptInstruction OPCODE_623;
	static final ScriptInstruction OPCODE_624;
	static final ScriptInstruction OPCODE_625;
	static final ScriptInstruction OPCODE_626;
	static final ScriptInstruction OPCODE_627;
	static final ScriptInstruction OPCODE_628;
	static final ScriptInstruction OPCODE_629;
	static final ScriptInstruction OPCODE_630;
	static final ScriptInstruction OPCODE_631;
	static final ScriptInstruction OPCODE_632;
	static final ScriptInstruction OPCODE_633;
	static final ScriptInstruction OPCODE_634;
	static final ScriptInstruction OPCODE_635;
	static final ScriptInstruction OPCODE_636;
	static final ScriptInstruction OPCODE_637;
	static final ScriptInstruction OPCODE_638;
	static final ScriptInstruction OPCODE_639;
	static final ScriptInstruction OPCODE_640;
	static final ScriptInstruction OPCODE_641;
	static final ScriptInstruction OPCODE_642;
	static final ScriptInstruction OPCODE_643;
	static final ScriptInstruction OPCODE_644;
	static final ScriptInstruction OPCODE_645;
	static final ScriptInstruction OPCODE_646;
	static final ScriptInstruction OPCODE_647;
	static final ScriptInstruction OPCODE_648;
	static final ScriptInstruction OPCODE_649;
	static final ScriptInstruction OPCODE_650;
	static final ScriptInstruction OPCODE_651;
	static final ScriptInstruction OPCODE_652;
	static final ScriptInstruction OPCODE_653;
	static final ScriptInstruction OPCODE_654;
	static final ScriptInstruction OPCODE_655;
	static final ScriptInstruction OPCODE_656;
	static final ScriptInstruction OPCODE_657;
	static final ScriptInstruction OPCODE_658;
	static final ScriptInstruction OPCODE_659;
	static final ScriptInstruction OPCODE_660;
	static final ScriptInstruction OPCODE_661;
	static final ScriptInstruction OPCODE_662;
	static final ScriptInstruction OPCODE_663;
	static final ScriptInstruction OPCODE_664;
	static final ScriptInstruction OPCODE_665;
	static final ScriptInstruction OPCODE_666;
	static final ScriptInstruction OPCODE_667;
	static final ScriptInstruction OPCODE_668;
	static final ScriptInstruction OPCODE_669;
	static final ScriptInstruction OPCODE_670;
	static final ScriptInstruction OPCODE_671;
	static final ScriptInstruction OPCODE_672;
	static final ScriptInstruction OPCODE_673;
	static final ScriptInstruction OPCODE_674;
	static final ScriptInstruction OPCODE_675;
	static final ScriptInstruction OPCODE_676;
	static final ScriptInstruction OPCODE_677;
	static final ScriptInstruction OPCODE_678;
	static final ScriptInstruction OPCODE_679;
	static final ScriptInstruction OPCODE_680;
	static final ScriptInstruction OPCODE_681;
	static final ScriptInstruction OPCODE_682;
	static final ScriptInstruction OPCODE_683;
	static final ScriptInstruction OPCODE_684;
	static final ScriptInstruction OPCODE_685;
	static final ScriptInstruction OPCODE_686;
	static final ScriptInstruction OPCODE_687;
	static final ScriptInstruction OPCODE_688;
	static final ScriptInstruction OPCODE_689;
	static final ScriptInstruction OPCODE_690;
	static final ScriptInstruction OPCODE_691;
	static final ScriptInstruction OPCODE_692;
	static final ScriptInstruction OPCODE_693;
	static final ScriptInstruction OPCODE_694;
	static final ScriptInstruction OPCODE_695;
	static final ScriptInstruction OPCODE_696;
	static final ScriptInstruction OPCODE_697;
	static final ScriptInstruction OPCODE_698;
	static final ScriptInstruction OPCODE_699;
	static final ScriptInstruction OPCODE_700;
	static final ScriptInstruction OPCODE_701;
	static final ScriptInstruction OPCODE_702;
	static final ScriptInstruction OPCODE_703;
	static final ScriptInstruction OPCODE_704;
	static final ScriptInstruction OPCODE_705;
	static final ScriptInstruction OPCODE_706;
	static final ScriptInstruction OPCODE_707;
	static final ScriptInstruction OPCODE_708;
	static final ScriptInstruction OPCODE_709;
	static final ScriptInstruction OPCODE_710;
	static final ScriptInstruction OPCODE_711;
	static final ScriptInstruction OPCODE_712;
	static final ScriptInstruction OPCODE_713;
	static final ScriptInstruction OPCODE_714;
	static final ScriptInstruction OPCODE_715;
	static final ScriptInstruction OPCODE_716;
	static final ScriptInstruction OPCODE_717;
	static final ScriptInstruction OPCODE_718;
	static final ScriptInstruction OPCODE_719;
	static final ScriptInstruction OPCODE_720;
	static final ScriptInstruction OPCODE_721;
	static final ScriptInstruction OPCODE_722;
	static final ScriptInstruction OPCODE_723;
	static final ScriptInstruction OPCODE_724;
	static final ScriptInstruction OPCODE_725;
	static final ScriptInstruction OPCODE_726;
	static final ScriptInstruction OPCODE_727;
	static final ScriptInstruction OPCODE_728;
	static final ScriptInstruction OPCODE_729;
	static final ScriptInstruction OPCODE_730;
	static final ScriptInstruction OPCODE_731;
	static final ScriptInstruction OPCODE_732;
	static final ScriptInstruction OPCODE_733;
	static final ScriptInstruction OPCODE_734;
	static final ScriptInstruction OPCODE_735;
	static final ScriptInstruction OPCODE_736;
	static final ScriptInstruction OPCODE_737;
	static final ScriptInstruction OPCODE_738;
	static final ScriptInstruction OPCODE_739;
	static final ScriptInstruction OPCODE_740;
	static final ScriptInstruction OPCODE_741;
	static final ScriptInstruction OPCODE_742;
	static final ScriptInstruction OPCODE_743;
	static final ScriptInstruction OPCODE_744;
	static final ScriptInstruction OPCODE_745;
	static final ScriptInstruction OPCODE_746;
	static final ScriptInstruction OPCODE_747;
	static final ScriptInstruction OPCODE_748;
	static final ScriptInstruction OPCODE_749;
	static final ScriptInstruction OPCODE_750;
	static final ScriptInstruction OPCODE_751;
	static final ScriptInstruction OPCODE_752;
	static final ScriptInstruction OPCODE_753;
	static final ScriptInstruction OPCODE_754;
	static final ScriptInstruction OPCODE_755;
	static final ScriptInstruction OPCODE_756;
	static final ScriptInstruction OPCODE_757;
	static final ScriptInstruction OPCODE_758;
	static final ScriptInstruction OPCODE_759;
	static final ScriptInstruction OPCODE_760;
	static final ScriptInstruction OPCODE_761;
	static final ScriptInstruction OPCODE_762;
	static final ScriptInstruction OPCODE_763;
	static final ScriptInstruction OPCODE_764;
	static final ScriptInstruction OPCODE_765;
	static final ScriptInstruction OPCODE_766;
	static final ScriptInstruction OPCODE_767;
	static final ScriptInstruction OPCODE_768;
	static final ScriptInstruction OPCODE_769;
	static final ScriptInstruction OPCODE_770;
	static final ScriptInstruction OPCODE_771;
	static final ScriptInstruction OPCODE_772;
	static final ScriptInstruction OPCODE_773;
	static final ScriptInstruction OPCODE_774;
	static final ScriptInstruction OPCODE_775;
	static final ScriptInstruction OPCODE_776;
	static final ScriptInstruction OPCODE_777;
	static final ScriptInstruction OPCODE_778;
	static final ScriptInstruction OPCODE_779;
	static final ScriptInstruction OPCODE_780;
	static final ScriptInstruction OPCODE_781;
	static final ScriptInstruction OPCODE_782;
	static final ScriptInstruction OPCODE_783;
	static final ScriptInstruction OPCODE_784;
	static final ScriptInstruction OPCODE_785;
	static final ScriptInstruction OPCODE_786;
	static final ScriptInstruction OPCODE_787;
	static final ScriptInstruction OPCODE_788;
	static final ScriptInstruction OPCODE_789;
	static final ScriptInstruction OPCODE_790;
	static final ScriptInstruction OPCODE_791;
	static final ScriptInstruction OPCODE_792;
	static final ScriptInstruction OPCODE_793;
	static final ScriptInstruction OPCODE_794;
	static final ScriptInstruction OPCODE_795;
	static final ScriptInstruction OPCODE_796;
	static final ScriptInstruction OPCODE_797;
	static final ScriptInstruction OPCODE_798;
	static final ScriptInstruction OPCODE_799;
	static final ScriptInstruction OPCODE_800;
	static final ScriptInstruction OPCODE_801;
	static final ScriptInstruction OPCODE_802;
	static final ScriptInstruction OPCODE_803;
	static final ScriptInstruction OPCODE_804;
	static final ScriptInstruction OPCODE_805;
	static final ScriptInstruction OPCODE_806;
	static final ScriptInstruction OPCODE_807;
	static final ScriptInstruction OPCODE_808;
	static final ScriptInstruction OPCODE_809;
	static final ScriptInstruction OPCODE_810;
	static final ScriptInstruction OPCODE_811;
	static final ScriptInstruction OPCODE_812;
	static final ScriptInstruction OPCODE_813;
	static final ScriptInstruction OPCODE_814;
	static final ScriptInstruction OPCODE_815;
	static final ScriptInstruction OPCODE_816;
	static final ScriptInstruction OPCODE_817;
	static final ScriptInstruction OPCODE_818;
	static final ScriptInstruction OPCODE_819;
	static final ScriptInstruction OPCODE_820;
	static final ScriptInstruction OPCODE_821;
	static final ScriptInstruction OPCODE_822;
	static final ScriptInstruction OPCODE_823;
	static final ScriptInstruction OPCODE_824;
	static final ScriptInstruction OPCODE_825;
	static final ScriptInstruction OPCODE_826;
	static final ScriptInstruction OPCODE_827;
	static final ScriptInstruction OPCODE_828;
	static final ScriptInstruction OPCODE_829;
	static final ScriptInstruction OPCODE_830;
	static final ScriptInstruction OPCODE_831;
	static final ScriptInstruction OPCODE_832;
	static final ScriptInstruction OPCODE_833;
	static final ScriptInstruction OPCODE_834;
	static final ScriptInstruction OPCODE_835;
	static final ScriptInstruction OPCODE_836;
	static final ScriptInstruction OPCODE_837;
	static final ScriptInstruction OPCODE_838;
	static final ScriptInstruction OPCODE_839;
	static final ScriptInstruction OPCODE_840;
	static final ScriptInstruction OPCODE_841;
	static final ScriptInstruction OPCODE_842;
	static final ScriptInstruction OPCODE_843;
	static final ScriptInstruction OPCODE_844;
	static final ScriptInstruction OPCODE_845;
	static final ScriptInstruction OPCODE_846;
	static final ScriptInstruction OPCODE_847;
	static final ScriptInstruction OPCODE_848;
	static final ScriptInstruction OPCODE_849;
	static final ScriptInstruction OPCODE_850;
	static final ScriptInstruction OPCODE_851;
	static final ScriptInstruction OPCODE_852;
	static final ScriptInstruction OPCODE_853;
	static final ScriptInstruction OPCODE_854;
	static final ScriptInstruction OPCODE_855;
	static final ScriptInstruction OPCODE_856;
	static final ScriptInstruction OPCODE_857;
	static final ScriptInstruction OPCODE_858;
	static final ScriptInstruction OPCODE_859;
	static final ScriptInstruction OPCODE_860;
	static final ScriptInstruction OPCODE_861;
	static final ScriptInstruction OPCODE_862;
	static final ScriptInstruction OPCODE_863;
	static final ScriptInstruction OPCODE_864;
	static final ScriptInstruction OPCODE_865;
	static final ScriptInstruction OPCODE_866;
	static final ScriptInstruction OPCODE_867;
	static final ScriptInstruction OPCODE_868;
	static final ScriptInstruction OPCODE_869;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptInstruction OPCODE_870;
	static final ScriptInstruction OPCODE_871;
	static final ScriptInstruction OPCODE_872;
	static final ScriptInstruction OPCODE_873;
	static final ScriptInstruction OPCODE_874;
	static final ScriptInstruction OPCODE_875;
	static final ScriptInstruction OPCODE_876;
	static final ScriptInstruction OPCODE_877;
	static final ScriptInstruction OPCODE_878;
	static final ScriptInstruction OPCODE_879;
	static final ScriptInstruction OPCODE_880;
	static final ScriptInstruction OPCODE_881;
	static final ScriptInstruction OPCODE_882;
	static final ScriptInstruction OPCODE_883;
	static final ScriptInstruction OPCODE_884;
	static final ScriptInstruction OPCODE_885;
	static final ScriptInstruction OPCODE_886;
	static final ScriptInstruction OPCODE_887;
	static final ScriptInstruction OPCODE_888;
	static final ScriptInstruction OPCODE_889;
	static final ScriptInstruction OPCODE_890;
	static final ScriptInstruction OPCODE_891;
	static final ScriptInstruction OPCODE_892;
	static final ScriptInstruction OPCODE_893;
	static final ScriptInstruction OPCODE_894;
	static final ScriptInstruction OPCODE_895;
	static final ScriptInstruction OPCODE_896;
	static final ScriptInstruction OPCODE_897;
	static final ScriptInstruction OPCODE_898;
	static final ScriptInstruction OPCODE_899;
	static final ScriptInstruction OPCODE_900;
	static final ScriptInstruction OPCODE_901;
	static final ScriptInstruction OPCODE_902;
	static final ScriptInstruction OPCODE_903;
	static final ScriptInstruction OPCODE_904;
	static final ScriptInstruction OPCODE_905;
	static final ScriptInstruction OPCODE_906;
	static final ScriptInstruction OPCODE_907;
	static final ScriptInstruction OPCODE_908;
	static final ScriptInstruction OPCODE_909;
	static final ScriptInstruction OPCODE_910;
	static final ScriptInstruction OPCODE_911;
	static final ScriptInstruction OPCODE_912;
	static final ScriptInstruction OPCODE_913;
	static final ScriptInstruction OPCODE_914;
	static final ScriptInstruction OPCODE_915;
	static final ScriptInstruction OPCODE_916;
	static final ScriptInstruction OPCODE_917;
	static final ScriptInstruction OPCODE_918;
	static final ScriptInstruction OPCODE_919;
	static final ScriptInstruction OPCODE_920;
	static final ScriptInstruction OPCODE_921;
	static final ScriptInstruction OPCODE_922;
	static final ScriptInstruction OPCODE_923;
	static final ScriptInstruction OPCODE_924;
	static final ScriptInstruction OPCODE_925;
	static final ScriptInstruction OPCODE_926;
	static final ScriptInstruction OPCODE_927;
	static final ScriptInstruction OPCODE_928;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptInstruction OPCODE_929;
	static final ScriptInstruction OPCODE_930;
	static final ScriptInstruction OPCODE_931;
	static final ScriptInstruction OPCODE_932;
	static final ScriptInstruction OPCODE_933;
	static final ScriptInstruction OPCODE_934;
	static final ScriptInstruction OPCODE_935;
	static final ScriptInstruction OPCODE_936;
	static final ScriptInstruction OPCODE_937;
	static final ScriptInstruction OPCODE_938;
	static final ScriptInstruction OPCODE_939;
	static final ScriptInstruction OPCODE_940;
	static final ScriptInstruction OPCODE_941;
	static final ScriptInstruction OPCODE_942;
	static final ScriptInstruction OPCODE_943;
	static final ScriptInstruction OPCODE_944;
	static final ScriptInstruction OPCODE_945;
	static final ScriptInstruction OPCODE_946;
	static final ScriptInstruction OPCODE_947;
	static final ScriptInstruction OPCODE_948;
	static final ScriptInstruction OPCODE_949;
	static final ScriptInstruction OPCODE_950;
	static final ScriptInstruction OPCODE_951;
	static final ScriptInstruction OPCODE_952;
	static final ScriptInstruction OPCODE_953;
	static final ScriptInstruction OPCODE_954;
	static final ScriptInstruction OPCODE_955;
	static final ScriptInstruction OPCODE_956;
	static final ScriptInstruction OPCODE_957;
	static final ScriptInstruction OPCODE_958;
	static final ScriptInstruction OPCODE_959;
	static final ScriptInstruction OPCODE_960;
	static final ScriptInstruction OPCODE_961;
	static final ScriptInstruction OPCODE_962;
	static final ScriptInstruction OPCODE_963;
	static final ScriptInstruction OPCODE_964;
	static final ScriptInstruction OPCODE_965;
	static final ScriptInstruction OPCODE_966;
	static final ScriptInstruction OPCODE_967;
	static final ScriptInstruction OPCODE_968;
	static final ScriptInstruction OPCODE_969;
	static final ScriptInstruction OPCODE_970;
	static final ScriptInstruction OPCODE_971;
	static final ScriptInstruction OPCODE_972;
	static final ScriptInstruction OPCODE_973;
	static final ScriptInstruction OPCODE_974;
	static final ScriptInstruction OPCODE_975;
	static final ScriptInstruction OPCODE_976;
	static final ScriptInstruction OPCODE_977;
	static final ScriptInstruction OPCODE_978;
	static final ScriptInstruction OPCODE_979;
	static final ScriptInstruction OPCODE_980;
	static final ScriptInstruction OPCODE_981;
	static final ScriptInstruction OPCODE_982;
	static final ScriptInstruction OPCODE_983;
	static final ScriptInstruction OPCODE_984;
	static final ScriptInstruction OPCODE_985;
	static final ScriptInstruction OPCODE_986;
	static final ScriptInstruction OPCODE_987;
	static final ScriptInstruction OPCODE_988;
	static final ScriptInstruction OPCODE_989;
	static final ScriptInstruction OPCODE_990;
	static final ScriptInstruction OPCODE_991;
	static final ScriptInstruction OPCODE_992;
	static final ScriptInstruction OPCODE_993;
	static final ScriptInstruction OPCODE_994;
	static final ScriptInstruction OPCODE_995;
	static final ScriptInstruction OPCODE_996;
	static final ScriptInstruction OPCODE_997;
	static final ScriptInstruction OPCODE_998;
	static final ScriptInstruction OPCODE_999;
	static final ScriptInstruction OPCODE_1000;
	static final ScriptInstruction OPCODE_1001;
	static final ScriptInstruction OPCODE_1002;
	static final ScriptInstruction OPCODE_1003;
	static final ScriptInstruction OPCODE_1004;
	static final ScriptInstruction OPCODE_1005;
	static final ScriptInstruction OPCODE_1006;
	static final ScriptInstruction OPCODE_1007;
	static final ScriptInstruction OPCODE_1008;
	static final ScriptInstruction OPCODE_1009;
	static final ScriptInstruction OPCODE_1010;
	static final ScriptInstruction OPCODE_1011;
	static final ScriptInstruction OPCODE_1012;
	static final ScriptInstruction OPCODE_1013;
	static final ScriptInstruction OPCODE_1014;
	static final ScriptInstruction OPCODE_1015;
	static final ScriptInstruction OPCODE_1016;
	static final ScriptInstruction OPCODE_1017;
	static final ScriptInstruction OPCODE_1018;
	static final ScriptInstruction OPCODE_1019;
	static final ScriptInstruction OPCODE_1020;
	static final ScriptInstruction OPCODE_1021;
	static final ScriptInstruction OPCODE_1022;
	static final ScriptInstruction OPCODE_1023;
	static final ScriptInstruction OPCODE_1024;
	static final ScriptInstruction OPCODE_1025;
	static final ScriptInstruction OPCODE_1026;
	static final ScriptInstruction OPCODE_1027;
	static final ScriptInstruction OPCODE_1028;
	static final ScriptInstruction OPCODE_1029;
	static final ScriptInstruction OPCODE_1030;
	static final ScriptInstruction OPCODE_1031;
	static final ScriptInstruction OPCODE_1032;
	static final ScriptInstruction OPCODE_1033;
	static final ScriptInstruction OPCODE_1034;
	static final ScriptInstruction OPCODE_1035;
	static final ScriptInstruction OPCODE_1036;
	static final ScriptInstruction OPCODE_1037;
	static final ScriptInstruction OPCODE_1038;
	static final ScriptInstruction OPCODE_1039;
	static final ScriptInstruction OPCODE_1040;
	static final ScriptInstruction OPCODE_1041;
	static final ScriptInstruction OPCODE_1042;
	static final ScriptInstruction OPCODE_1043;
	static final ScriptInstruction OPCODE_1044;
	static final ScriptInstruction OPCODE_1045;
	static final ScriptInstruction OPCODE_1046;
	static final ScriptInstruction OPCODE_1047;
	static final ScriptInstruction OPCODE_1048;
	static final ScriptInstruction OPCODE_1049;
	static final ScriptInstruction OPCODE_1050;
	static final ScriptInstruction OPCODE_1051;
	static final ScriptInstruction OPCODE_1052;
	static final ScriptInstruction OPCODE_1053;
	static final ScriptInstruction OPCODE_1054;
	static final ScriptInstruction OPCODE_1055;
	static final ScriptInstruction OPCODE_1056;
	static final ScriptInstruction OPCODE_1057;
	static final ScriptInstruction OPCODE_1058;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptInstruction OPCODE_1059;
	static final ScriptInstruction OPCODE_1060;
	static final ScriptInstruction OPCODE_1061;
	static final ScriptInstruction OPCODE_1062;
	static final ScriptInstruction OPCODE_1063;
	static final ScriptInstruction OPCODE_1064;
	static final ScriptInstruction OPCODE_1065;
	static final ScriptInstruction OPCODE_1066;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptInstruction OPCODE_1067;
	static final ScriptInstruction OPCODE_1068;
	static final ScriptInstruction OPCODE_1069;
	static final ScriptInstruction OPCODE_1070;
	static final ScriptInstruction OPCODE_1071;
	static final ScriptInstruction OPCODE_1072;
	static final ScriptInstruction OPCODE_1073;
	static final ScriptInstruction OPCODE_1074;
	static final ScriptInstruction OPCODE_1075;
	static final ScriptInstruction OPCODE_1076;
	static final ScriptInstruction OPCODE_1077;
	static final ScriptInstruction OPCODE_1078;
	static final ScriptInstruction OPCODE_1079;
	static final ScriptInstruction OPCODE_1080;
	static final ScriptInstruction OPCODE_1081;
	static final ScriptInstruction OPCODE_1082;
	static final ScriptInstruction OPCODE_1083;
	static final ScriptInstruction OPCODE_1084;
	static final ScriptInstruction OPCODE_1085;
	static final ScriptInstruction OPCODE_1086;
	static final ScriptInstruction OPCODE_1087;
	static final ScriptInstruction OPCODE_1088;
	static final ScriptInstruction OPCODE_1089;
	static final ScriptInstruction OPCODE_1090;
	static final ScriptInstruction OPCODE_1091;
	static final ScriptInstruction OPCODE_1092;
	static final ScriptInstruction OPCODE_1093;
	static final ScriptInstruction OPCODE_1094;
	static final ScriptInstruction OPCODE_1095;
	static final ScriptInstruction OPCODE_1096;
	static final ScriptInstruction OPCODE_1097;
	static final ScriptInstruction OPCODE_1098;
	static final ScriptInstruction OPCODE_1099;
	static final ScriptInstruction OPCODE_1100;
	static final ScriptInstruction OPCODE_1101;
	static final ScriptInstruction OPCODE_1102;
	static final ScriptInstruction OPCODE_1103;
	static final ScriptInstruction OPCODE_1104;
	static final ScriptInstruction OPCODE_1105;
	static final ScriptInstruction OPCODE_1106;
	static final ScriptInstruction OPCODE_1107;
	static final ScriptInstruction OPCODE_1108;
	static final ScriptInstruction OPCODE_1109;
	static final ScriptInstruction OPCODE_1110;
	static final ScriptInstruction OPCODE_1111;
	static final ScriptInstruction OPCODE_1112;
	static final ScriptInstruction OPCODE_1113;
	static final ScriptInstruction OPCODE_1114;
	static final ScriptInstruction OPCODE_1115;
	static final ScriptInstruction OPCODE_1116;
	static final ScriptInstruction OPCODE_1117;
	static final ScriptInstruction OPCODE_1118;
	static final ScriptInstruction OPCODE_1119;
	static final ScriptInstruction OPCODE_1120;
	static final ScriptInstruction OPCODE_1121;
	static final ScriptInstruction OPCODE_1122;
	static final ScriptInstruction OPCODE_1123;
	static final ScriptInstruction OPCODE_1124;
	static final ScriptInstruction OPCODE_1125;
	static final ScriptInstruction OPCODE_1126;
	static final ScriptInstruction OPCODE_1127;
	static final ScriptInstruction OPCODE_1128;
	static final ScriptInstruction OPCODE_1129;
	static final ScriptInstruction OPCODE_1130;
	static final ScriptInstruction OPCODE_1131;
	static final ScriptInstruction OPCODE_1132;
	/**
	 * Public, and constructed with doublePrecision set to true.
	 */
	public static final ScriptInstruction OPCODE_1133;
	static final ScriptInstruction OPCODE_1134;
	static final ScriptInstruction OPCODE_1135;
	static final ScriptInstruction OPCODE_1136;
	static final ScriptInstruction OPCODE_1137;
	static final ScriptInstruction OPCODE_1138;
	static final ScriptInstruction OPCODE_1139;
	static final ScriptInstruction OPCODE_1140;
	static final ScriptInstruction OPCODE_1141;
	static final ScriptInstruction OPCODE_1142;
	static final ScriptInstruction OPCODE_1143;
	static final ScriptInstruction OPCODE_1144;
	static final ScriptInstruction OPCODE_1145;
	static final ScriptInstruction OPCODE_1146;
	static final ScriptInstruction OPCODE_1147;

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
		OPCODE_0 = new ScriptInstruction(0);
		OPCODE_1 = new ScriptInstruction(1);
		OPCODE_2 = new ScriptInstruction(2);
		OPCODE_3 = new ScriptInstruction(3);
		OPCODE_4 = new ScriptInstruction(4);
		OPCODE_5 = new ScriptInstruction(5);
		OPCODE_6 = new ScriptInstruction(6);
		OPCODE_7 = new ScriptInstruction(7);
		OPCODE_8 = new ScriptInstruction(8);
		OPCODE_9 = new ScriptInstruction(9);
		OPCODE_10 = new ScriptInstruction(10);
		OPCODE_11 = new ScriptInstruction(11);
		OPCODE_12 = new ScriptInstruction(12);
		OPCODE_13 = new ScriptInstruction(13);
		OPCODE_14 = new ScriptInstruction(14);
		OPCODE_15 = new ScriptInstruction(15);
		OPCODE_16 = new ScriptInstruction(16);
		OPCODE_17 = new ScriptInstruction(17);
		OPCODE_18 = new ScriptInstruction(18);
		OPCODE_19 = new ScriptInstruction(19);
		// The first opcode in the table built with doublePrecision set to true.
		OPCODE_20 = new ScriptInstruction(20, true);
		OPCODE_21 = new ScriptInstruction(21);
		OPCODE_22 = new ScriptInstruction(22);
		OPCODE_23 = new ScriptInstruction(23);
		OPCODE_24 = new ScriptInstruction(24);
		OPCODE_25 = new ScriptInstruction(25);
		OPCODE_26 = new ScriptInstruction(26);
		OPCODE_27 = new ScriptInstruction(27);
		OPCODE_28 = new ScriptInstruction(28);
		OPCODE_29 = new ScriptInstruction(29);
		OPCODE_30 = new ScriptInstruction(30);
		OPCODE_31 = new ScriptInstruction(31);
		OPCODE_32 = new ScriptInstruction(32, true);
		OPCODE_33 = new ScriptInstruction(33);
		OPCODE_34 = new ScriptInstruction(34);
		OPCODE_35 = new ScriptInstruction(35);
		OPCODE_36 = new ScriptInstruction(36);
		OPCODE_37 = new ScriptInstruction(37);
		OPCODE_38 = new ScriptInstruction(38);
		OPCODE_39 = new ScriptInstruction(39);
		OPCODE_40 = new ScriptInstruction(40);
		OPCODE_41 = new ScriptInstruction(41);
		OPCODE_42 = new ScriptInstruction(42);
		OPCODE_43 = new ScriptInstruction(43);
		OPCODE_44 = new ScriptInstruction(44);
		OPCODE_45 = new ScriptInstruction(45);
		OPCODE_46 = new ScriptInstruction(46);
		OPCODE_47 = new ScriptInstruction(47);
		OPCODE_48 = new ScriptInstruction(48);
		OPCODE_49 = new ScriptInstruction(49);
		OPCODE_50 = new ScriptInstruction(50);
		OPCODE_51 = new ScriptInstruction(51);
		OPCODE_52 = new ScriptInstruction(52);
		OPCODE_53 = new ScriptInstruction(53);
		OPCODE_54 = new ScriptInstruction(54);
		OPCODE_55 = new ScriptInstruction(55);
		OPCODE_56 = new ScriptInstruction(56);
		OPCODE_57 = new ScriptInstruction(57);
		OPCODE_58 = new ScriptInstruction(58);
		OPCODE_59 = new ScriptInstruction(59);
		OPCODE_60 = new ScriptInstruction(60);
		OPCODE_61 = new ScriptInstruction(61);
		OPCODE_62 = new ScriptInstruction(62);
		OPCODE_63 = new ScriptInstruction(63);
		OPCODE_64 = new ScriptInstruction(64);
		OPCODE_65 = new ScriptInstruction(65);
		OPCODE_66 = new ScriptInstruction(66);
		OPCODE_67 = new ScriptInstruction(67);
		OPCODE_68 = new ScriptInstruction(68);
		OPCODE_69 = new ScriptInstruction(69);
		OPCODE_70 = new ScriptInstruction(70);
		OPCODE_71 = new ScriptInstruction(71);
		OPCODE_72 = new ScriptInstruction(72);
		OPCODE_73 = new ScriptInstruction(73);
		OPCODE_74 = new ScriptInstruction(74);
		OPCODE_75 = new ScriptInstruction(75);
		OPCODE_76 = new ScriptInstruction(76);
		OPCODE_77 = new ScriptInstruction(77);
		OPCODE_78 = new ScriptInstruction(78);
		OPCODE_79 = new ScriptInstruction(79);
		OPCODE_80 = new ScriptInstruction(80);
		OPCODE_81 = new ScriptInstruction(81);
		OPCODE_82 = new ScriptInstruction(82);
		OPCODE_83 = new ScriptInstruction(83);
		OPCODE_84 = new ScriptInstruction(84);
		OPCODE_85 = new ScriptInstruction(85);
		OPCODE_86 = new ScriptInstruction(86);
		OPCODE_87 = new ScriptInstruction(87);
		OPCODE_88 = new ScriptInstruction(88);
		OPCODE_89 = new ScriptInstruction(89);
		OPCODE_90 = new ScriptInstruction(90);
		OPCODE_91 = new ScriptInstruction(91);
		OPCODE_92 = new ScriptInstruction(92);
		OPCODE_93 = new ScriptInstruction(93, true);
		OPCODE_94 = new ScriptInstruction(94);
		OPCODE_95 = new ScriptInstruction(95);
		OPCODE_96 = new ScriptInstruction(96);
		OPCODE_97 = new ScriptInstruction(97);
		OPCODE_98 = new ScriptInstruction(98);
		OPCODE_99 = new ScriptInstruction(99);
		OPCODE_100 = new ScriptInstruction(100);
		OPCODE_101 = new ScriptInstruction(101);
		OPCODE_102 = new ScriptInstruction(102);
		OPCODE_103 = new ScriptInstruction(103);
		OPCODE_104 = new ScriptInstruction(104);
		OPCODE_105 = new ScriptInstruction(105);
		OPCODE_106 = new ScriptInstruction(106, true);
		OPCODE_107 = new ScriptInstruction(107);
		OPCODE_108 = new ScriptInstruction(108);
		OPCODE_109 = new ScriptInstruction(109);
		OPCODE_110 = new ScriptInstruction(110);
		OPCODE_111 = new ScriptInstruction(111);
		OPCODE_112 = new ScriptInstruction(112);
		OPCODE_113 = new ScriptInstruction(113);
		OPCODE_114 = new ScriptInstruction(114);
		OPCODE_115 = new ScriptInstruction(115);
		OPCODE_116 = new ScriptInstruction(116);
		OPCODE_117 = new ScriptInstruction(117);
		OPCODE_118 = new ScriptInstruction(118);
		OPCODE_119 = new ScriptInstruction(119);
		OPCODE_120 = new ScriptInstruction(120);
		OPCODE_121 = new ScriptInstruction(121);
		OPCODE_122 = new ScriptInstruction(122);
		OPCODE_123 = new ScriptInstruction(123);
		OPCODE_124 = new ScriptInstruction(124);
		OPCODE_125 = new ScriptInstruction(125);
		OPCODE_126 = new ScriptInstruction(126);
		OPCODE_127 = new ScriptInstruction(127);
		OPCODE_128 = new ScriptInstruction(128);
		OPCODE_129 = new ScriptInstruction(129);
		OPCODE_130 = new ScriptInstruction(130);
		OPCODE_131 = new ScriptInstruction(131);
		OPCODE_132 = new ScriptInstruction(132);
		OPCODE_133 = new ScriptInstruction(133);
		OPCODE_134 = new ScriptInstruction(134);
		OPCODE_135 = new ScriptInstruction(135);
		OPCODE_136 = new ScriptInstruction(136);
		OPCODE_137 = new ScriptInstruction(137);
		OPCODE_138 = new ScriptInstruction(138);
		OPCODE_139 = new ScriptInstruction(139);
		OPCODE_140 = new ScriptInstruction(140);
		OPCODE_141 = new ScriptInstruction(141);
		OPCODE_142 = new ScriptInstruction(142);
		OPCODE_143 = new ScriptInstruction(143);
		OPCODE_144 = new ScriptInstruction(144);
		OPCODE_145 = new ScriptInstruction(145);
		OPCODE_146 = new ScriptInstruction(146);
		OPCODE_147 = new ScriptInstruction(147);
		OPCODE_148 = new ScriptInstruction(148);
		OPCODE_149 = new ScriptInstruction(149);
		OPCODE_150 = new ScriptInstruction(150);
		OPCODE_151 = new ScriptInstruction(151);
		OPCODE_152 = new ScriptInstruction(152);
		OPCODE_153 = new ScriptInstruction(153);
		OPCODE_154 = new ScriptInstruction(154);
		OPCODE_155 = new ScriptInstruction(155);
		OPCODE_156 = new ScriptInstruction(156);
		OPCODE_157 = new ScriptInstruction(157);
		OPCODE_158 = new ScriptInstruction(158);
		OPCODE_159 = new ScriptInstruction(159);
		OPCODE_160 = new ScriptInstruction(160);
		OPCODE_161 = new ScriptInstruction(161);
		OPCODE_162 = new ScriptInstruction(162);
		OPCODE_163 = new ScriptInstruction(163);
		OPCODE_164 = new ScriptInstruction(164);
		OPCODE_165 = new ScriptInstruction(165);
		OPCODE_166 = new ScriptInstruction(166);
		OPCODE_167 = new ScriptInstruction(167);
		OPCODE_168 = new ScriptInstruction(168);
		OPCODE_169 = new ScriptInstruction(169);
		OPCODE_170 = new ScriptInstruction(170);
		OPCODE_171 = new ScriptInstruction(171);
		OPCODE_172 = new ScriptInstruction(172);
		OPCODE_173 = new ScriptInstruction(173);
		OPCODE_174 = new ScriptInstruction(174);
		OPCODE_175 = new ScriptInstruction(175);
		OPCODE_176 = new ScriptInstruction(176);
		OPCODE_177 = new ScriptInstruction(177);
		OPCODE_178 = new ScriptInstruction(178);
		OPCODE_179 = new ScriptInstruction(179);
		OPCODE_180 = new ScriptInstruction(180);
		OPCODE_181 = new ScriptInstruction(181);
		OPCODE_182 = new ScriptInstruction(182);
		OPCODE_183 = new ScriptInstruction(183);
		OPCODE_184 = new ScriptInstruction(184);
		OPCODE_185 = new ScriptInstruction(185);
		OPCODE_186 = new ScriptInstruction(186);
		OPCODE_187 = new ScriptInstruction(187);
		OPCODE_188 = new ScriptInstruction(188);
		OPCODE_189 = new ScriptInstruction(189);
		OPCODE_190 = new ScriptInstruction(190);
		OPCODE_191 = new ScriptInstruction(191);
		OPCODE_192 = new ScriptInstruction(192);
		OPCODE_193 = new ScriptInstruction(193);
		OPCODE_194 = new ScriptInstruction(194);
		OPCODE_195 = new ScriptInstruction(195);
		OPCODE_196 = new ScriptInstruction(196);
		OPCODE_197 = new ScriptInstruction(197);
		OPCODE_198 = new ScriptInstruction(198);
		OPCODE_199 = new ScriptInstruction(199);
		OPCODE_200 = new ScriptInstruction(200);
		OPCODE_201 = new ScriptInstruction(201);
		OPCODE_202 = new ScriptInstruction(202);
		OPCODE_203 = new ScriptInstruction(203);
		OPCODE_204 = new ScriptInstruction(204);
		OPCODE_205 = new ScriptInstruction(205);
		OPCODE_206 = new ScriptInstruction(206);
		OPCODE_207 = new ScriptInstruction(207);
		OPCODE_208 = new ScriptInstruction(208);
		OPCODE_209 = new ScriptInstruction(209);
		OPCODE_210 = new ScriptInstruction(210);
		OPCODE_211 = new ScriptInstruction(211);
		OPCODE_212 = new ScriptInstruction(212);
		OPCODE_213 = new ScriptInstruction(213, true);
		OPCODE_214 = new ScriptInstruction(214);
		OPCODE_215 = new ScriptInstruction(215);
		OPCODE_216 = new ScriptInstruction(216);
		OPCODE_217 = new ScriptInstruction(217);
		OPCODE_218 = new ScriptInstruction(218);
		OPCODE_219 = new ScriptInstruction(219);
		OPCODE_220 = new ScriptInstruction(220);
		OPCODE_221 = new ScriptInstruction(221, true);
		OPCODE_222 = new ScriptInstruction(222);
		OPCODE_223 = new ScriptInstruction(223);
		OPCODE_224 = new ScriptInstruction(224);
		OPCODE_225 = new ScriptInstruction(225);
		OPCODE_226 = new ScriptInstruction(226);
		OPCODE_227 = new ScriptInstruction(227);
		OPCODE_228 = new ScriptInstruction(228);
		OPCODE_229 = new ScriptInstruction(229);
		OPCODE_230 = new ScriptInstruction(230);
		OPCODE_231 = new ScriptInstruction(231);
		OPCODE_232 = new ScriptInstruction(232);
		OPCODE_233 = new ScriptInstruction(233);
		OPCODE_234 = new ScriptInstruction(234);
		OPCODE_235 = new ScriptInstruction(235);
		OPCODE_236 = new ScriptInstruction(236);
		OPCODE_237 = new ScriptInstruction(237);
		OPCODE_238 = new ScriptInstruction(238, true);
		OPCODE_239 = new ScriptInstruction(239);
		OPCODE_240 = new ScriptInstruction(240);
		OPCODE_241 = new ScriptInstruction(241);
		OPCODE_242 = new ScriptInstruction(242);
		OPCODE_243 = new ScriptInstruction(243);
		OPCODE_244 = new ScriptInstruction(244);
		OPCODE_245 = new ScriptInstruction(245);
		OPCODE_246 = new ScriptInstruction(246);
		OPCODE_247 = new ScriptInstruction(247);
		OPCODE_248 = new ScriptInstruction(248);
		OPCODE_249 = new ScriptInstruction(249);
		OPCODE_250 = new ScriptInstruction(250);
		OPCODE_251 = new ScriptInstruction(251);
		OPCODE_252 = new ScriptInstruction(252);
		OPCODE_253 = new ScriptInstruction(253);
		OPCODE_254 = new ScriptInstruction(254);
		OPCODE_255 = new ScriptInstruction(255);
		OPCODE_256 = new ScriptInstruction(256);
		OPCODE_257 = new ScriptInstruction(257);
		OPCODE_258 = new ScriptInstruction(258);
		OPCODE_259 = new ScriptInstruction(259);
		OPCODE_260 = new ScriptInstruction(260);
		OPCODE_261 = new ScriptInstruction(261);
		OPCODE_262 = new ScriptInstruction(262);
		OPCODE_263 = new ScriptInstruction(263);
		OPCODE_264 = new ScriptInstruction(264);
		OPCODE_265 = new ScriptInstruction(265);
		OPCODE_266 = new ScriptInstruction(266);
		OPCODE_267 = new ScriptInstruction(267);
		OPCODE_268 = new ScriptInstruction(268);
		OPCODE_269 = new ScriptInstruction(269);
		OPCODE_270 = new ScriptInstruction(270);
		OPCODE_271 = new ScriptInstruction(271);
		OPCODE_272 = new ScriptInstruction(272);
		OPCODE_273 = new ScriptInstruction(273);
		OPCODE_274 = new ScriptInstruction(274);
		OPCODE_275 = new ScriptInstruction(275);
		OPCODE_276 = new ScriptInstruction(276);
		OPCODE_277 = new ScriptInstruction(277);
		OPCODE_278 = new ScriptInstruction(278);
		OPCODE_279 = new ScriptInstruction(279);
		OPCODE_280 = new ScriptInstruction(280);
		OPCODE_281 = new ScriptInstruction(281);
		OPCODE_282 = new ScriptInstruction(282);
		OPCODE_283 = new ScriptInstruction(283);
		OPCODE_284 = new ScriptInstruction(284);
		OPCODE_285 = new ScriptInstruction(285);
		OPCODE_286 = new ScriptInstruction(286);
		OPCODE_287 = new ScriptInstruction(287);
		OPCODE_288 = new ScriptInstruction(288);
		OPCODE_289 = new ScriptInstruction(289);
		OPCODE_290 = new ScriptInstruction(290);
		OPCODE_291 = new ScriptInstruction(291);
		OPCODE_292 = new ScriptInstruction(292);
		OPCODE_293 = new ScriptInstruction(293);
		OPCODE_294 = new ScriptInstruction(294);
		OPCODE_295 = new ScriptInstruction(295);
		OPCODE_296 = new ScriptInstruction(296);
		OPCODE_297 = new ScriptInstruction(297);
		OPCODE_298 = new ScriptInstruction(298);
		OPCODE_299 = new ScriptInstruction(299);
		OPCODE_300 = new ScriptInstruction(300);
		OPCODE_301 = new ScriptInstruction(301);
		OPCODE_302 = new ScriptInstruction(302);
		OPCODE_303 = new ScriptInstruction(303);
		OPCODE_304 = new ScriptInstruction(304);
		OPCODE_305 = new ScriptInstruction(305);
		OPCODE_306 = new ScriptInstruction(306);
		OPCODE_307 = new ScriptInstruction(307);
		OPCODE_308 = new ScriptInstruction(308);
		OPCODE_309 = new ScriptInstruction(309);
		OPCODE_310 = new ScriptInstruction(310);
		OPCODE_311 = new ScriptInstruction(311);
		OPCODE_312 = new ScriptInstruction(312);
		OPCODE_313 = new ScriptInstruction(313);
		OPCODE_314 = new ScriptInstruction(314);
		OPCODE_315 = new ScriptInstruction(315);
		OPCODE_316 = new ScriptInstruction(316);
		OPCODE_317 = new ScriptInstruction(317);
		OPCODE_318 = new ScriptInstruction(318);
		OPCODE_319 = new ScriptInstruction(319);
		OPCODE_320 = new ScriptInstruction(320);
		OPCODE_321 = new ScriptInstruction(321);
		OPCODE_322 = new ScriptInstruction(322);
		OPCODE_323 = new ScriptInstruction(323);
		OPCODE_324 = new ScriptInstruction(324);
		OPCODE_325 = new ScriptInstruction(325);
		OPCODE_326 = new ScriptInstruction(326);
		OPCODE_327 = new ScriptInstruction(327);
		OPCODE_328 = new ScriptInstruction(328);
		OPCODE_329 = new ScriptInstruction(329);
		OPCODE_330 = new ScriptInstruction(330);
		OPCODE_331 = new ScriptInstruction(331);
		OPCODE_332 = new ScriptInstruction(332);
		OPCODE_333 = new ScriptInstruction(333);
		OPCODE_334 = new ScriptInstruction(334);
		OPCODE_335 = new ScriptInstruction(335);
		OPCODE_336 = new ScriptInstruction(336);
		OPCODE_337 = new ScriptInstruction(337);
		OPCODE_338 = new ScriptInstruction(338);
		OPCODE_339 = new ScriptInstruction(339);
		OPCODE_340 = new ScriptInstruction(340);
		OPCODE_341 = new ScriptInstruction(341);
		OPCODE_342 = new ScriptInstruction(342);
		OPCODE_343 = new ScriptInstruction(343);
		OPCODE_344 = new ScriptInstruction(344);
		OPCODE_345 = new ScriptInstruction(345);
		OPCODE_346 = new ScriptInstruction(346);
		OPCODE_347 = new ScriptInstruction(347);
		OPCODE_348 = new ScriptInstruction(348);
		OPCODE_349 = new ScriptInstruction(349);
		OPCODE_350 = new ScriptInstruction(350);
		OPCODE_351 = new ScriptInstruction(351);
		OPCODE_352 = new ScriptInstruction(352);
		OPCODE_353 = new ScriptInstruction(353);
		OPCODE_354 = new ScriptInstruction(354);
		OPCODE_355 = new ScriptInstruction(355);
		OPCODE_356 = new ScriptInstruction(356);
		OPCODE_357 = new ScriptInstruction(357);
		OPCODE_358 = new ScriptInstruction(358);
		OPCODE_359 = new ScriptInstruction(359);
		OPCODE_360 = new ScriptInstruction(360);
		OPCODE_361 = new ScriptInstruction(361);
		OPCODE_362 = new ScriptInstruction(362);
		OPCODE_363 = new ScriptInstruction(363);
		OPCODE_364 = new ScriptInstruction(364);
		OPCODE_365 = new ScriptInstruction(365);
		OPCODE_366 = new ScriptInstruction(366);
		OPCODE_367 = new ScriptInstruction(367, true);
		OPCODE_368 = new ScriptInstruction(368);
		OPCODE_369 = new ScriptInstruction(369);
		OPCODE_370 = new ScriptInstruction(370);
		OPCODE_371 = new ScriptInstruction(371);
		OPCODE_372 = new ScriptInstruction(372);
		OPCODE_373 = new ScriptInstruction(373);
		OPCODE_374 = new ScriptInstruction(374);
		OPCODE_375 = new ScriptInstruction(375);
		OPCODE_376 = new ScriptInstruction(376);
		OPCODE_377 = new ScriptInstruction(377);
		OPCODE_378 = new ScriptInstruction(378);
		OPCODE_379 = new ScriptInstruction(379);
		OPCODE_380 = new ScriptInstruction(380);
		OPCODE_381 = new ScriptInstruction(381);
		OPCODE_382 = new ScriptInstruction(382);
		OPCODE_383 = new ScriptInstruction(383);
		OPCODE_384 = new ScriptInstruction(384);
		OPCODE_385 = new ScriptInstruction(385);
		OPCODE_386 = new ScriptInstruction(386);
		OPCODE_387 = new ScriptInstruction(387);
		OPCODE_388 = new ScriptInstruction(388);
		OPCODE_389 = new ScriptInstruction(389);
		OPCODE_390 = new ScriptInstruction(390);
		OPCODE_391 = new ScriptInstruction(391);
		OPCODE_392 = new ScriptInstruction(392);
		OPCODE_393 = new ScriptInstruction(393);
		OPCODE_394 = new ScriptInstruction(394);
		OPCODE_395 = new ScriptInstruction(395);
		OPCODE_396 = new ScriptInstruction(396);
		OPCODE_397 = new ScriptInstruction(397);
		OPCODE_398 = new ScriptInstruction(398);
		OPCODE_399 = new ScriptInstruction(399);
		OPCODE_400 = new ScriptInstruction(400);
		OPCODE_401 = new ScriptInstruction(401);
		OPCODE_402 = new ScriptInstruction(402);
		OPCODE_403 = new ScriptInstruction(403);
		OPCODE_404 = new ScriptInstruction(404);
		OPCODE_405 = new ScriptInstruction(405);
		OPCODE_406 = new ScriptInstruction(406);
		OPCODE_407 = new ScriptInstruction(407, true);
		OPCODE_408 = new ScriptInstruction(408);
		OPCODE_409 = new ScriptInstruction(409);
		OPCODE_410 = new ScriptInstruction(410);
		OPCODE_411 = new ScriptInstruction(411);
		OPCODE_412 = new ScriptInstruction(412);
		OPCODE_413 = new ScriptInstruction(413);
		OPCODE_414 = new ScriptInstruction(414);
		OPCODE_415 = new ScriptInstruction(415);
		OPCODE_416 = new ScriptInstruction(416);
		OPCODE_417 = new ScriptInstruction(417);
		OPCODE_418 = new ScriptInstruction(418);
		OPCODE_419 = new ScriptInstruction(419);
		OPCODE_420 = new ScriptInstruction(420);
		OPCODE_421 = new ScriptInstruction(421);
		OPCODE_422 = new ScriptInstruction(422);
		OPCODE_423 = new ScriptInstruction(423);
		OPCODE_424 = new ScriptInstruction(424);
		OPCODE_425 = new ScriptInstruction(425);
		OPCODE_426 = new ScriptInstruction(426);
		OPCODE_427 = new ScriptInstruction(427);
		OPCODE_428 = new ScriptInstruction(428);
		OPCODE_429 = new ScriptInstruction(429);
		OPCODE_430 = new ScriptInstruction(430);
		OPCODE_431 = new ScriptInstruction(431);
		OPCODE_432 = new ScriptInstruction(432);
		OPCODE_433 = new ScriptInstruction(433);
		OPCODE_434 = new ScriptInstruction(434);
		OPCODE_435 = new ScriptInstruction(435);
		OPCODE_436 = new ScriptInstruction(436);
		OPCODE_437 = new ScriptInstruction(437);
		OPCODE_438 = new ScriptInstruction(438);
		OPCODE_439 = new ScriptInstruction(439);
		OPCODE_440 = new ScriptInstruction(440);
		OPCODE_441 = new ScriptInstruction(441);
		OPCODE_442 = new ScriptInstruction(442);
		OPCODE_443 = new ScriptInstruction(443, true);
		OPCODE_444 = new ScriptInstruction(444);
		OPCODE_445 = new ScriptInstruction(445);
		OPCODE_446 = new ScriptInstruction(446);
		OPCODE_447 = new ScriptInstruction(447);
		OPCODE_448 = new ScriptInstruction(448);
		OPCODE_449 = new ScriptInstruction(449);
		OPCODE_450 = new ScriptInstruction(450);
		OPCODE_451 = new ScriptInstruction(451);
		OPCODE_452 = new ScriptInstruction(452);
		OPCODE_453 = new ScriptInstruction(453);
		OPCODE_454 = new ScriptInstruction(454);
		OPCODE_455 = new ScriptInstruction(455);
		OPCODE_456 = new ScriptInstruction(456);
		OPCODE_457 = new ScriptInstruction(457);
		OPCODE_458 = new ScriptInstruction(458);
		OPCODE_459 = new ScriptInstruction(459);
		OPCODE_460 = new ScriptInstruction(460);
		OPCODE_461 = new ScriptInstruction(461);
		OPCODE_462 = new ScriptInstruction(462);
		OPCODE_463 = new ScriptInstruction(463);
		OPCODE_464 = new ScriptInstruction(464);
		OPCODE_465 = new ScriptInstruction(465);
		OPCODE_466 = new ScriptInstruction(466);
		OPCODE_467 = new ScriptInstruction(467);
		OPCODE_468 = new ScriptInstruction(468);
		OPCODE_469 = new ScriptInstruction(469);
		OPCODE_470 = new ScriptInstruction(470);
		OPCODE_471 = new ScriptInstruction(471);
		OPCODE_472 = new ScriptInstruction(472);
		OPCODE_473 = new ScriptInstruction(473);
		OPCODE_474 = new ScriptInstruction(474);
		OPCODE_475 = new ScriptInstruction(475);
		OPCODE_476 = new ScriptInstruction(476, true);
		OPCODE_477 = new ScriptInstruction(477);
		OPCODE_478 = new ScriptInstruction(478);
		OPCODE_479 = new ScriptInstruction(479);
		OPCODE_480 = new ScriptInstruction(480);
		OPCODE_481 = new ScriptInstruction(481);
		OPCODE_482 = new ScriptInstruction(482);
		OPCODE_483 = new ScriptInstruction(483);
		OPCODE_484 = new ScriptInstruction(484);
		OPCODE_485 = new ScriptInstruction(485);
		OPCODE_486 = new ScriptInstruction(486);
		OPCODE_487 = new ScriptInstruction(487);
		OPCODE_488 = new ScriptInstruction(488);
		OPCODE_489 = new ScriptInstruction(489);
		OPCODE_490 = new ScriptInstruction(490);
		OPCODE_491 = new ScriptInstruction(491);
		OPCODE_492 = new ScriptInstruction(492);
		OPCODE_493 = new ScriptInstruction(493, true);
		OPCODE_494 = new ScriptInstruction(494);
		OPCODE_495 = new ScriptInstruction(495);
		OPCODE_496 = new ScriptInstruction(496);
		OPCODE_497 = new ScriptInstruction(497);
		OPCODE_498 = new ScriptInstruction(498);
		OPCODE_499 = new ScriptInstruction(499);
		OPCODE_500 = new ScriptInstruction(500);
		OPCODE_501 = new ScriptInstruction(501);
		OPCODE_502 = new ScriptInstruction(502);
		OPCODE_503 = new ScriptInstruction(503);
		OPCODE_504 = new ScriptInstruction(504);
		OPCODE_505 = new ScriptInstruction(505);
		// The explicit false here gives the same state as the one-argument constructor, which also
		// passes false.
		OPCODE_506 = new ScriptInstruction(506, false);
		OPCODE_507 = new ScriptInstruction(507);
		OPCODE_508 = new ScriptInstruction(508);
		OPCODE_509 = new ScriptInstruction(509);
		OPCODE_510 = new ScriptInstruction(510);
		OPCODE_511 = new ScriptInstruction(511);
		OPCODE_512 = new ScriptInstruction(512);
		OPCODE_513 = new ScriptInstruction(513);
		OPCODE_514 = new ScriptInstruction(514);
		OPCODE_515 = new ScriptInstruction(515);
		OPCODE_516 = new ScriptInstruction(516);
		OPCODE_517 = new ScriptInstruction(517);
		OPCODE_518 = new ScriptInstruction(518);
		OPCODE_519 = new ScriptInstruction(519);
		OPCODE_520 = new ScriptInstruction(520);
		OPCODE_521 = new ScriptInstruction(521);
		OPCODE_522 = new ScriptInstruction(522);
		OPCODE_523 = new ScriptInstruction(523);
		OPCODE_524 = new ScriptInstruction(524);
		OPCODE_525 = new ScriptInstruction(525);
		OPCODE_526 = new ScriptInstruction(526);
		OPCODE_527 = new ScriptInstruction(527);
		OPCODE_528 = new ScriptInstruction(528);
		OPCODE_529 = new ScriptInstruction(529);
		OPCODE_530 = new ScriptInstruction(530);
		OPCODE_531 = new ScriptInstruction(531);
		OPCODE_532 = new ScriptInstruction(532);
		OPCODE_533 = new ScriptInstruction(533);
		OPCODE_534 = new ScriptInstruction(534);
		OPCODE_535 = new ScriptInstruction(535);
		OPCODE_536 = new ScriptInstruction(536);
		OPCODE_537 = new ScriptInstruction(537);
		OPCODE_538 = new ScriptInstruction(538);
		OPCODE_539 = new ScriptInstruction(539);
		OPCODE_540 = new ScriptInstruction(540);
		OPCODE_541 = new ScriptInstruction(541);
		OPCODE_542 = new ScriptInstruction(542);
		OPCODE_543 = new ScriptInstruction(543);
		OPCODE_544 = new ScriptInstruction(544);
		OPCODE_545 = new ScriptInstruction(545);
		OPCODE_546 = new ScriptInstruction(546);
		OPCODE_547 = new ScriptInstruction(547);
		OPCODE_548 = new ScriptInstruction(548);
		OPCODE_549 = new ScriptInstruction(549);
		OPCODE_550 = new ScriptInstruction(550);
		OPCODE_551 = new ScriptInstruction(551);
		OPCODE_552 = new ScriptInstruction(552, true);
		OPCODE_553 = new ScriptInstruction(553);
		OPCODE_554 = new ScriptInstruction(554);
		OPCODE_555 = new ScriptInstruction(555);
		OPCODE_556 = new ScriptInstruction(556);
		OPCODE_557 = new ScriptInstruction(557);
		OPCODE_558 = new ScriptInstruction(558);
		OPCODE_559 = new ScriptInstruction(559);
		OPCODE_560 = new ScriptInstruction(560, true);
		OPCODE_561 = new ScriptInstruction(561);
		OPCODE_562 = new ScriptInstruction(562);
		OPCODE_563 = new ScriptInstruction(563);
		OPCODE_564 = new ScriptInstruction(564);
		OPCODE_565 = new ScriptInstruction(565);
		OPCODE_566 = new ScriptInstruction(566);
		OPCODE_567 = new ScriptInstruction(567);
		OPCODE_568 = new ScriptInstruction(568);
		OPCODE_569 = new ScriptInstruction(569);
		OPCODE_570 = new ScriptInstruction(570);
		OPCODE_571 = new ScriptInstruction(571);
		OPCODE_572 = new ScriptInstruction(572);
		OPCODE_573 = new ScriptInstruction(573);
		OPCODE_574 = new ScriptInstruction(574);
		OPCODE_575 = new ScriptInstruction(575);
		OPCODE_576 = new ScriptInstruction(576);
		OPCODE_577 = new ScriptInstruction(577);
		OPCODE_578 = new ScriptInstruction(578);
		OPCODE_579 = new ScriptInstruction(579);
		OPCODE_580 = new ScriptInstruction(580);
		OPCODE_581 = new ScriptInstruction(581);
		OPCODE_582 = new ScriptInstruction(582);
		OPCODE_583 = new ScriptInstruction(583);
		OPCODE_584 = new ScriptInstruction(584);
		OPCODE_585 = new ScriptInstruction(585);
		OPCODE_586 = new ScriptInstruction(586);
		OPCODE_587 = new ScriptInstruction(587);
		OPCODE_588 = new ScriptInstruction(588);
		OPCODE_589 = new ScriptInstruction(589);
		OPCODE_590 = new ScriptInstruction(590);
		OPCODE_591 = new ScriptInstruction(591);
		OPCODE_592 = new ScriptInstruction(592);
		OPCODE_593 = new ScriptInstruction(593);
		OPCODE_594 = new ScriptInstruction(594);
		OPCODE_595 = new ScriptInstruction(595);
		OPCODE_596 = new ScriptInstruction(596);
		OPCODE_597 = new ScriptInstruction(597);
		OPCODE_598 = new ScriptInstruction(598);
		OPCODE_599 = new ScriptInstruction(599);
		OPCODE_600 = new ScriptInstruction(600);
		OPCODE_601 = new ScriptInstruction(601);
		OPCODE_602 = new ScriptInstruction(602);
		OPCODE_603 = new ScriptInstruction(603);
		OPCODE_604 = new ScriptInstruction(604);
		OPCODE_605 = new ScriptInstruction(605);
		OPCODE_606 = new ScriptInstruction(606);
		OPCODE_607 = new ScriptInstruction(607);
		OPCODE_608 = new ScriptInstruction(608);
		OPCODE_609 = new ScriptInstruction(609);
		OPCODE_610 = new ScriptInstruction(610);
		OPCODE_611 = new ScriptInstruction(611);
		OPCODE_612 = new ScriptInstruction(612);
		OPCODE_613 = new ScriptInstruction(613);
		OPCODE_614 = new ScriptInstruction(614);
		OPCODE_615 = new ScriptInstruction(615);
		OPCODE_616 = new ScriptInstruction(616);
		OPCODE_617 = new ScriptInstruction(617);
		OPCODE_618 = new ScriptInstruction(618);
		OPCODE_619 = new ScriptInstruction(619);
		OPCODE_620 = new ScriptInstruction(620);
		OPCODE_621 = new ScriptInstruction(621);
		OPCODE_622 = new ScriptInstruction(622);
		OPCODE_623 = new ScriptInstruction(623);
		OPCODE_624 = new ScriptInstruction(624);
		OPCODE_625 = new ScriptInstruction(625);
		OPCODE_626 = new ScriptInstruction(626);
		OPCODE_627 = new ScriptInstruction(627);
		OPCODE_628 = new ScriptInstruction(628);
		OPCODE_629 = new ScriptInstruction(629);
		OPCODE_630 = new ScriptInstruction(630);
		OPCODE_631 = new ScriptInstruction(631);
		OPCODE_632 = new ScriptInstruction(632);
		OPCODE_633 = new ScriptInstruction(633);
		OPCODE_634 = new ScriptInstruction(634);
		OPCODE_635 = new ScriptInstruction(635);
		OPCODE_636 = new ScriptInstruction(636);
		OPCODE_637 = new ScriptInstruction(637);
		OPCODE_638 = new ScriptInstruction(638);
		OPCODE_639 = new ScriptInstruction(639);
		OPCODE_640 = new ScriptInstruction(640);
		OPCODE_641 = new ScriptInstruction(641);
		OPCODE_642 = new ScriptInstruction(642);
		OPCODE_643 = new ScriptInstruction(643);
		OPCODE_644 = new ScriptInstruction(644, true);
		OPCODE_645 = new ScriptInstruction(645);
		OPCODE_646 = new ScriptInstruction(646);
		OPCODE_647 = new ScriptInstruction(647);
		OPCODE_648 = new ScriptInstruction(648);
		OPCODE_649 = new ScriptInstruction(649);
		OPCODE_650 = new ScriptInstruction(650);
		OPCODE_651 = new ScriptInstruction(651);
		OPCODE_652 = new ScriptInstruction(652);
		OPCODE_653 = new ScriptInstruction(653);
		OPCODE_654 = new ScriptInstruction(654);
		OPCODE_655 = new ScriptInstruction(655);
		OPCODE_656 = new ScriptInstruction(656);
		OPCODE_657 = new ScriptInstruction(657);
		OPCODE_658 = new ScriptInstruction(658);
		OPCODE_659 = new ScriptInstruction(659);
		OPCODE_660 = new ScriptInstruction(660);
		OPCODE_661 = new ScriptInstruction(661);
		OPCODE_662 = new ScriptInstruction(662);
		OPCODE_663 = new ScriptInstruction(663);
		OPCODE_664 = new ScriptInstruction(664);
		OPCODE_665 = new ScriptInstruction(665);
		OPCODE_666 = new ScriptInstruction(666);
		OPCODE_667 = new ScriptInstruction(667);
		OPCODE_668 = new ScriptInstruction(668);
		OPCODE_669 = new ScriptInstruction(669);
		OPCODE_670 = new ScriptInstruction(670);
		OPCODE_671 = new ScriptInstruction(671);
		OPCODE_672 = new ScriptInstruction(672);
		OPCODE_673 = new ScriptInstruction(673);
		OPCODE_674 = new ScriptInstruction(674);
		OPCODE_675 = new ScriptInstruction(675);
		OPCODE_676 = new ScriptInstruction(676);
		OPCODE_677 = new ScriptInstruction(677);
		OPCODE_678 = new ScriptInstruction(678);
		OPCODE_679 = new ScriptInstruction(679);
		OPCODE_680 = new ScriptInstruction(680);
		OPCODE_681 = new ScriptInstruction(681);
		OPCODE_682 = new ScriptInstruction(682);
		OPCODE_683 = new ScriptInstruction(683, true);
		OPCODE_684 = new ScriptInstruction(684);
		OPCODE_685 = new ScriptInstruction(685);
		OPCODE_686 = new ScriptInstruction(686);
		OPCODE_687 = new ScriptInstruction(687);
		OPCODE_688 = new ScriptInstruction(688);
		OPCODE_689 = new ScriptInstruction(689);
		OPCODE_690 = new ScriptInstruction(690);
		OPCODE_691 = new ScriptInstruction(691);
		OPCODE_692 = new ScriptInstruction(692);
		OPCODE_693 = new ScriptInstruction(693);
		OPCODE_694 = new ScriptInstruction(694);
		OPCODE_695 = new ScriptInstruction(695);
		OPCODE_696 = new ScriptInstruction(696);
		OPCODE_697 = new ScriptInstruction(697);
		OPCODE_698 = new ScriptInstruction(698);
		OPCODE_699 = new ScriptInstruction(699);
		OPCODE_700 = new ScriptInstruction(700);
		OPCODE_701 = new ScriptInstruction(701);
		OPCODE_702 = new ScriptInstruction(702);
		OPCODE_703 = new ScriptInstruction(703);
		OPCODE_704 = new ScriptInstruction(704);
		OPCODE_705 = new ScriptInstruction(705);
		OPCODE_706 = new ScriptInstruction(706);
		OPCODE_707 = new ScriptInstruction(707);
		OPCODE_708 = new ScriptInstruction(708);
		OPCODE_709 = new ScriptInstruction(709);
		OPCODE_710 = new ScriptInstruction(710);
		OPCODE_711 = new ScriptInstruction(711);
		OPCODE_712 = new ScriptInstruction(712);
		OPCODE_713 = new ScriptInstruction(713);
		OPCODE_714 = new ScriptInstruction(714);
		OPCODE_715 = new ScriptInstruction(715);
		OPCODE_716 = new ScriptInstruction(716);
		OPCODE_717 = new ScriptInstruction(717);
		OPCODE_718 = new ScriptInstruction(718);
		OPCODE_719 = new ScriptInstruction(719);
		OPCODE_720 = new ScriptInstruction(720);
		OPCODE_721 = new ScriptInstruction(721);
		OPCODE_722 = new ScriptInstruction(722);
		OPCODE_723 = new ScriptInstruction(723);
		OPCODE_724 = new ScriptInstruction(724);
		OPCODE_725 = new ScriptInstruction(725);
		OPCODE_726 = new ScriptInstruction(726);
		OPCODE_727 = new ScriptInstruction(727);
		OPCODE_728 = new ScriptInstruction(728);
		OPCODE_729 = new ScriptInstruction(729);
		OPCODE_730 = new ScriptInstruction(730);
		OPCODE_731 = new ScriptInstruction(731);
		OPCODE_732 = new ScriptInstruction(732);
		OPCODE_733 = new ScriptInstruction(733);
		OPCODE_734 = new ScriptInstruction(734);
		OPCODE_735 = new ScriptInstruction(735);
		OPCODE_736 = new ScriptInstruction(736);
		OPCODE_737 = new ScriptInstruction(737);
		OPCODE_738 = new ScriptInstruction(738);
		OPCODE_739 = new ScriptInstruction(739);
		OPCODE_740 = new ScriptInstruction(740);
		OPCODE_741 = new ScriptInstruction(741);
		OPCODE_742 = new ScriptInstruction(742);
		OPCODE_743 = new ScriptInstruction(743);
		OPCODE_744 = new ScriptInstruction(744, true);
		OPCODE_745 = new ScriptInstruction(745);
		OPCODE_746 = new ScriptInstruction(746);
		OPCODE_747 = new ScriptInstruction(747);
		OPCODE_748 = new ScriptInstruction(748);
		OPCODE_749 = new ScriptInstruction(749);
		OPCODE_750 = new ScriptInstruction(750);
		OPCODE_751 = new ScriptInstruction(751);
		OPCODE_752 = new ScriptInstruction(752);
		OPCODE_753 = new ScriptInstruction(753);
		OPCODE_754 = new ScriptInstruction(754);
		OPCODE_755 = new ScriptInstruction(755);
		OPCODE_756 = new ScriptInstruction(756);
		OPCODE_757 = new ScriptInstruction(757);
		OPCODE_758 = new ScriptInstruction(758);
		OPCODE_759 = new ScriptInstruction(759);
		OPCODE_760 = new ScriptInstruction(760);
		OPCODE_761 = new ScriptInstruction(761);
		OPCODE_762 = new ScriptInstruction(762);
		OPCODE_763 = new ScriptInstruction(763);
		OPCODE_764 = new ScriptInstruction(764);
		OPCODE_765 = new ScriptInstruction(765);
		OPCODE_766 = new ScriptInstruction(766);
		OPCODE_767 = new ScriptInstruction(767);
		OPCODE_768 = new ScriptInstruction(768);
		OPCODE_769 = new ScriptInstruction(769);
		OPCODE_770 = new ScriptInstruction(770);
		OPCODE_771 = new ScriptInstruction(771, true);
		OPCODE_772 = new ScriptInstruction(772);
		OPCODE_773 = new ScriptInstruction(773);
		OPCODE_774 = new ScriptInstruction(774);
		OPCODE_775 = new ScriptInstruction(775);
		OPCODE_776 = new ScriptInstruction(776);
		OPCODE_777 = new ScriptInstruction(777);
		OPCODE_778 = new ScriptInstruction(778);
		OPCODE_779 = new ScriptInstruction(779);
		OPCODE_780 = new ScriptInstruction(780);
		OPCODE_781 = new ScriptInstruction(781);
		OPCODE_782 = new ScriptInstruction(782);
		OPCODE_783 = new ScriptInstruction(783);
		OPCODE_784 = new ScriptInstruction(784);
		OPCODE_785 = new ScriptInstruction(785);
		OPCODE_786 = new ScriptInstruction(786);
		OPCODE_787 = new ScriptInstruction(787);
		OPCODE_788 = new ScriptInstruction(788, true);
		OPCODE_789 = new ScriptInstruction(789);
		OPCODE_790 = new ScriptInstruction(790);
		OPCODE_791 = new ScriptInstruction(791);
		OPCODE_792 = new ScriptInstruction(792);
		OPCODE_793 = new ScriptInstruction(793);
		OPCODE_794 = new ScriptInstruction(794);
		OPCODE_795 = new ScriptInstruction(795);
		OPCODE_796 = new ScriptInstruction(796);
		OPCODE_797 = new ScriptInstruction(797);
		OPCODE_798 = new ScriptInstruction(798);
		OPCODE_799 = new ScriptInstruction(799);
		OPCODE_800 = new ScriptInstruction(800);
		OPCODE_801 = new ScriptInstruction(801);
		OPCODE_802 = new ScriptInstruction(802);
		OPCODE_803 = new ScriptInstruction(803);
		OPCODE_804 = new ScriptInstruction(804);
		OPCODE_805 = new ScriptInstruction(805);
		OPCODE_806 = new ScriptInstruction(806);
		OPCODE_807 = new ScriptInstruction(807);
		OPCODE_808 = new ScriptInstruction(808);
		OPCODE_809 = new ScriptInstruction(809, true);
		OPCODE_810 = new ScriptInstruction(810);
		OPCODE_811 = new ScriptInstruction(811);
		OPCODE_812 = new ScriptInstruction(812);
		OPCODE_813 = new ScriptInstruction(813);
		OPCODE_814 = new ScriptInstruction(814);
		OPCODE_815 = new ScriptInstruction(815);
		OPCODE_816 = new ScriptInstruction(816);
		OPCODE_817 = new ScriptInstruction(817);
		OPCODE_818 = new ScriptInstruction(818);
		OPCODE_819 = new ScriptInstruction(819);
		OPCODE_820 = new ScriptInstruction(820);
		OPCODE_821 = new ScriptInstruction(821);
		OPCODE_822 = new ScriptInstruction(822);
		OPCODE_823 = new ScriptInstruction(823);
		OPCODE_824 = new ScriptInstruction(824);
		OPCODE_825 = new ScriptInstruction(825);
		OPCODE_826 = new ScriptInstruction(826);
		OPCODE_827 = new ScriptInstruction(827);
		OPCODE_828 = new ScriptInstruction(828);
		OPCODE_829 = new ScriptInstruction(829);
		OPCODE_830 = new ScriptInstruction(830);
		OPCODE_831 = new ScriptInstruction(831);
		OPCODE_832 = new ScriptInstruction(832);
		OPCODE_833 = new ScriptInstruction(833);
		OPCODE_834 = new ScriptInstruction(834);
		OPCODE_835 = new ScriptInstruction(835);
		OPCODE_836 = new ScriptInstruction(836);
		OPCODE_837 = new ScriptInstruction(837);
		OPCODE_838 = new ScriptInstruction(838);
		OPCODE_839 = new ScriptInstruction(839);
		OPCODE_840 = new ScriptInstruction(840);
		OPCODE_841 = new ScriptInstruction(841);
		OPCODE_842 = new ScriptInstruction(842);
		OPCODE_843 = new ScriptInstruction(843);
		OPCODE_844 = new ScriptInstruction(844);
		OPCODE_845 = new ScriptInstruction(845);
		OPCODE_846 = new ScriptInstruction(846);
		OPCODE_847 = new ScriptInstruction(847);
		OPCODE_848 = new ScriptInstruction(848, true);
		OPCODE_849 = new ScriptInstruction(849);
		OPCODE_850 = new ScriptInstruction(850);
		OPCODE_851 = new ScriptInstruction(851);
		OPCODE_852 = new ScriptInstruction(852);
		OPCODE_853 = new ScriptInstruction(853);
		OPCODE_854 = new ScriptInstruction(854);
		OPCODE_855 = new ScriptInstruction(855);
		OPCODE_856 = new ScriptInstruction(856);
		OPCODE_857 = new ScriptInstruction(857);
		OPCODE_858 = new ScriptInstruction(858);
		OPCODE_859 = new ScriptInstruction(859);
		OPCODE_860 = new ScriptInstruction(860);
		OPCODE_861 = new ScriptInstruction(861);
		OPCODE_862 = new ScriptInstruction(862);
		OPCODE_863 = new ScriptInstruction(863);
		OPCODE_864 = new ScriptInstruction(864);
		OPCODE_865 = new ScriptInstruction(865);
		OPCODE_866 = new ScriptInstruction(866);
		OPCODE_867 = new ScriptInstruction(867);
		OPCODE_868 = new ScriptInstruction(868);
		OPCODE_869 = new ScriptInstruction(869);
		OPCODE_870 = new ScriptInstruction(870, true);
		OPCODE_871 = new ScriptInstruction(871);
		OPCODE_872 = new ScriptInstruction(872);
		OPCODE_873 = new ScriptInstruction(873);
		OPCODE_874 = new ScriptInstruction(874);
		OPCODE_875 = new ScriptInstruction(875);
		OPCODE_876 = new ScriptInstruction(876);
		OPCODE_877 = new ScriptInstruction(877);
		OPCODE_878 = new ScriptInstruction(878);
		OPCODE_879 = new ScriptInstruction(879);
		OPCODE_880 = new ScriptInstruction(880);
		OPCODE_881 = new ScriptInstruction(881);
		OPCODE_882 = new ScriptInstruction(882);
		OPCODE_883 = new ScriptInstruction(883);
		OPCODE_884 = new ScriptInstruction(884);
		OPCODE_885 = new ScriptInstruction(885);
		OPCODE_886 = new ScriptInstruction(886);
		OPCODE_887 = new ScriptInstruction(887);
		OPCODE_888 = new ScriptInstruction(888);
		OPCODE_889 = new ScriptInstruction(889);
		OPCODE_890 = new ScriptInstruction(890);
		OPCODE_891 = new ScriptInstruction(891);
		OPCODE_892 = new ScriptInstruction(892);
		OPCODE_893 = new ScriptInstruction(893);
		OPCODE_894 = new ScriptInstruction(894);
		OPCODE_895 = new ScriptInstruction(895);
		OPCODE_896 = new ScriptInstruction(896);
		OPCODE_897 = new ScriptInstruction(897);
		OPCODE_898 = new ScriptInstruction(898);
		OPCODE_899 = new ScriptInstruction(899);
		OPCODE_900 = new ScriptInstruction(900);
		OPCODE_901 = new ScriptInstruction(901);
		OPCODE_902 = new ScriptInstruction(902);
		OPCODE_903 = new ScriptInstruction(903);
		OPCODE_904 = new ScriptInstruction(904);
		OPCODE_905 = new ScriptInstruction(905);
		OPCODE_906 = new ScriptInstruction(906);
		OPCODE_907 = new ScriptInstruction(907);
		OPCODE_908 = new ScriptInstruction(908);
		OPCODE_909 = new ScriptInstruction(909);
		OPCODE_910 = new ScriptInstruction(910);
		OPCODE_911 = new ScriptInstruction(911, true);
		OPCODE_912 = new ScriptInstruction(912);
		OPCODE_913 = new ScriptInstruction(913);
		OPCODE_914 = new ScriptInstruction(914);
		OPCODE_915 = new ScriptInstruction(915);
		OPCODE_916 = new ScriptInstruction(916);
		OPCODE_917 = new ScriptInstruction(917);
		OPCODE_918 = new ScriptInstruction(918);
		OPCODE_919 = new ScriptInstruction(919);
		OPCODE_920 = new ScriptInstruction(920);
		OPCODE_921 = new ScriptInstruction(921);
		OPCODE_922 = new ScriptInstruction(922);
		OPCODE_923 = new ScriptInstruction(923);
		OPCODE_924 = new ScriptInstruction(924);
		OPCODE_925 = new ScriptInstruction(925);
		OPCODE_926 = new ScriptInstruction(926);
		OPCODE_927 = new ScriptInstruction(927);
		OPCODE_928 = new ScriptInstruction(928);
		OPCODE_929 = new ScriptInstruction(929, true);
		OPCODE_930 = new ScriptInstruction(930);
		OPCODE_931 = new ScriptInstruction(931);
		OPCODE_932 = new ScriptInstruction(932);
		OPCODE_933 = new ScriptInstruction(933);
		OPCODE_934 = new ScriptInstruction(934);
		OPCODE_935 = new ScriptInstruction(935);
		OPCODE_936 = new ScriptInstruction(936);
		OPCODE_937 = new ScriptInstruction(937);
		OPCODE_938 = new ScriptInstruction(938, true);
		OPCODE_939 = new ScriptInstruction(939);
		OPCODE_940 = new ScriptInstruction(940, true);
		OPCODE_941 = new ScriptInstruction(941);
		OPCODE_942 = new ScriptInstruction(942);
		OPCODE_943 = new ScriptInstruction(943);
		OPCODE_944 = new ScriptInstruction(944);
		OPCODE_945 = new ScriptInstruction(945);
		OPCODE_946 = new ScriptInstruction(946);
		OPCODE_947 = new ScriptInstruction(947);
		OPCODE_948 = new ScriptInstruction(948);
		OPCODE_949 = new ScriptInstruction(949);
		OPCODE_950 = new ScriptInstruction(950);
		OPCODE_951 = new ScriptInstruction(951);
		OPCODE_952 = new ScriptInstruction(952);
		OPCODE_953 = new ScriptInstruction(953);
		OPCODE_954 = new ScriptInstruction(954);
		OPCODE_955 = new ScriptInstruction(955);
		OPCODE_956 = new ScriptInstruction(956);
		OPCODE_957 = new ScriptInstruction(957);
		OPCODE_958 = new ScriptInstruction(958);
		OPCODE_959 = new ScriptInstruction(959);
		OPCODE_960 = new ScriptInstruction(960);
		OPCODE_961 = new ScriptInstruction(961);
		OPCODE_962 = new ScriptInstruction(962);
		OPCODE_963 = new ScriptInstruction(963);
		OPCODE_964 = new ScriptInstruction(964);
		OPCODE_965 = new ScriptInstruction(965);
		OPCODE_966 = new ScriptInstruction(966);
		OPCODE_967 = new ScriptInstruction(967);
		OPCODE_968 = new ScriptInstruction(968);
		OPCODE_969 = new ScriptInstruction(969);
		OPCODE_970 = new ScriptInstruction(970);
		OPCODE_971 = new ScriptInstruction(971);
		OPCODE_972 = new ScriptInstruction(972);
		OPCODE_973 = new ScriptInstruction(973);
		OPCODE_974 = new ScriptInstruction(974);
		OPCODE_975 = new ScriptInstruction(975);
		OPCODE_976 = new ScriptInstruction(976);
		OPCODE_977 = new ScriptInstruction(977);
		OPCODE_978 = new ScriptInstruction(978);
		OPCODE_979 = new ScriptInstruction(979);
		OPCODE_980 = new ScriptInstruction(980);
		OPCODE_981 = new ScriptInstruction(981);
		OPCODE_982 = new ScriptInstruction(982);
		OPCODE_983 = new ScriptInstruction(983);
		OPCODE_984 = new ScriptInstruction(984);
		OPCODE_985 = new ScriptInstruction(985);
		OPCODE_986 = new ScriptInstruction(986);
		OPCODE_987 = new ScriptInstruction(987);
		OPCODE_988 = new ScriptInstruction(988);
		OPCODE_989 = new ScriptInstruction(989);
		OPCODE_990 = new ScriptInstruction(990);
		OPCODE_991 = new ScriptInstruction(991);
		OPCODE_992 = new ScriptInstruction(992);
		OPCODE_993 = new ScriptInstruction(993);
		OPCODE_994 = new ScriptInstruction(994);
		OPCODE_995 = new ScriptInstruction(995);
		OPCODE_996 = new ScriptInstruction(996);
		OPCODE_997 = new ScriptInstruction(997);
		OPCODE_998 = new ScriptInstruction(998);
		OPCODE_999 = new ScriptInstruction(999);
		OPCODE_1000 = new ScriptInstruction(1000);
		OPCODE_1001 = new ScriptInstruction(1001);
		OPCODE_1002 = new ScriptInstruction(1002, true);
		// The explicit false matches the default, so this opcode behaves like its plain
		// neighbours. The opcode just before it, 1002, is the one with the flag set.
		OPCODE_1003 = new ScriptInstruction(1003, false);
		OPCODE_1004 = new ScriptInstruction(1004);
		OPCODE_1005 = new ScriptInstruction(1005);
		OPCODE_1006 = new ScriptInstruction(1006);
		OPCODE_1007 = new ScriptInstruction(1007);
		OPCODE_1008 = new ScriptInstruction(1008);
		OPCODE_1009 = new ScriptInstruction(1009);
		OPCODE_1010 = new ScriptInstruction(1010);
		OPCODE_1011 = new ScriptInstruction(1011);
		OPCODE_1012 = new ScriptInstruction(1012);
		OPCODE_1013 = new ScriptInstruction(1013);
		OPCODE_1014 = new ScriptInstruction(1014);
		OPCODE_1015 = new ScriptInstruction(1015);
		OPCODE_1016 = new ScriptInstruction(1016);
		OPCODE_1017 = new ScriptInstruction(1017);
		OPCODE_1018 = new ScriptInstruction(1018);
		OPCODE_1019 = new ScriptInstruction(1019);
		OPCODE_1020 = new ScriptInstruction(1020);
		OPCODE_1021 = new ScriptInstruction(1021);
		OPCODE_1022 = new ScriptInstruction(1022);
		OPCODE_1023 = new ScriptInstruction(1023);
		OPCODE_1024 = new ScriptInstruction(1024);
		OPCODE_1025 = new ScriptInstruction(1025);
		OPCODE_1026 = new ScriptInstruction(1026);
		OPCODE_1027 = new ScriptInstruction(1027, true);
		OPCODE_1028 = new ScriptInstruction(1028);
		OPCODE_1029 = new ScriptInstruction(1029);
		OPCODE_1030 = new ScriptInstruction(1030);
		OPCODE_1031 = new ScriptInstruction(1031);
		OPCODE_1032 = new ScriptInstruction(1032);
		OPCODE_1033 = new ScriptInstruction(1033);
		OPCODE_1034 = new ScriptInstruction(1034);
		OPCODE_1035 = new ScriptInstruction(1035);
		OPCODE_1036 = new ScriptInstruction(1036);
		OPCODE_1037 = new ScriptInstruction(1037);
		OPCODE_1038 = new ScriptInstruction(1038);
		OPCODE_1039 = new ScriptInstruction(1039);
		OPCODE_1040 = new ScriptInstruction(1040);
		OPCODE_1041 = new ScriptInstruction(1041);
		OPCODE_1042 = new ScriptInstruction(1042);
		OPCODE_1043 = new ScriptInstruction(1043);
		OPCODE_1044 = new ScriptInstruction(1044);
		OPCODE_1045 = new ScriptInstruction(1045);
		OPCODE_1046 = new ScriptInstruction(1046);
		OPCODE_1047 = new ScriptInstruction(1047, true);
		OPCODE_1048 = new ScriptInstruction(1048);
		OPCODE_1049 = new ScriptInstruction(1049);
		OPCODE_1050 = new ScriptInstruction(1050);
		OPCODE_1051 = new ScriptInstruction(1051);
		OPCODE_1052 = new ScriptInstruction(1052, true);
		OPCODE_1053 = new ScriptInstruction(1053);
		OPCODE_1054 = new ScriptInstruction(1054);
		OPCODE_1055 = new ScriptInstruction(1055);
		OPCODE_1056 = new ScriptInstruction(1056);
		OPCODE_1057 = new ScriptInstruction(1057);
		OPCODE_1058 = new ScriptInstruction(1058);
		OPCODE_1059 = new ScriptInstruction(1059, true);
		OPCODE_1060 = new ScriptInstruction(1060);
		OPCODE_1061 = new ScriptInstruction(1061);
		OPCODE_1062 = new ScriptInstruction(1062);
		OPCODE_1063 = new ScriptInstruction(1063);
		OPCODE_1064 = new ScriptInstruction(1064);
		OPCODE_1065 = new ScriptInstruction(1065);
		OPCODE_1066 = new ScriptInstruction(1066);
		OPCODE_1067 = new ScriptInstruction(1067, true);
		OPCODE_1068 = new ScriptInstruction(1068);
		OPCODE_1069 = new ScriptInstruction(1069);
		OPCODE_1070 = new ScriptInstruction(1070);
		OPCODE_1071 = new ScriptInstruction(1071);
		OPCODE_1072 = new ScriptInstruction(1072);
		OPCODE_1073 = new ScriptInstruction(1073);
		OPCODE_1074 = new ScriptInstruction(1074);
		OPCODE_1075 = new ScriptInstruction(1075);
		OPCODE_1076 = new ScriptInstruction(1076);
		OPCODE_1077 = new ScriptInstruction(1077);
		OPCODE_1078 = new ScriptInstruction(1078);
		OPCODE_1079 = new ScriptInstruction(1079);
		OPCODE_1080 = new ScriptInstruction(1080);
		OPCODE_1081 = new ScriptInstruction(1081);
		OPCODE_1082 = new ScriptInstruction(1082);
		OPCODE_1083 = new ScriptInstruction(1083);
		OPCODE_1084 = new ScriptInstruction(1084);
		OPCODE_1085 = new ScriptInstruction(1085);
		OPCODE_1086 = new ScriptInstruction(1086);
		OPCODE_1087 = new ScriptInstruction(1087);
		OPCODE_1088 = new ScriptInstruction(1088);
		OPCODE_1089 = new ScriptInstruction(1089);
		OPCODE_1090 = new ScriptInstruction(1090);
		OPCODE_1091 = new ScriptInstruction(1091);
		OPCODE_1092 = new ScriptInstruction(1092);
		OPCODE_1093 = new ScriptInstruction(1093);
		OPCODE_1094 = new ScriptInstruction(1094);
		OPCODE_1095 = new ScriptInstruction(1095);
		OPCODE_1096 = new ScriptInstruction(1096);
		OPCODE_1097 = new ScriptInstruction(1097);
		OPCODE_1098 = new ScriptInstruction(1098);
		OPCODE_1099 = new ScriptInstruction(1099);
		OPCODE_1100 = new ScriptInstruction(1100);
		OPCODE_1101 = new ScriptInstruction(1101);
		OPCODE_1102 = new ScriptInstruction(1102);
		OPCODE_1103 = new ScriptInstruction(1103);
		OPCODE_1104 = new ScriptInstruction(1104);
		OPCODE_1105 = new ScriptInstruction(1105);
		OPCODE_1106 = new ScriptInstruction(1106);
		OPCODE_1107 = new ScriptInstruction(1107);
		OPCODE_1108 = new ScriptInstruction(1108);
		OPCODE_1109 = new ScriptInstruction(1109);
		OPCODE_1110 = new ScriptInstruction(1110);
		OPCODE_1111 = new ScriptInstruction(1111);
		OPCODE_1112 = new ScriptInstruction(1112);
		OPCODE_1113 = new ScriptInstruction(1113);
		OPCODE_1114 = new ScriptInstruction(1114);
		OPCODE_1115 = new ScriptInstruction(1115);
		OPCODE_1116 = new ScriptInstruction(1116);
		OPCODE_1117 = new ScriptInstruction(1117);
		OPCODE_1118 = new ScriptInstruction(1118);
		OPCODE_1119 = new ScriptInstruction(1119);
		OPCODE_1120 = new ScriptInstruction(1120);
		OPCODE_1121 = new ScriptInstruction(1121, true);
		OPCODE_1122 = new ScriptInstruction(1122);
		OPCODE_1123 = new ScriptInstruction(1123);
		OPCODE_1124 = new ScriptInstruction(1124);
		OPCODE_1125 = new ScriptInstruction(1125);
		OPCODE_1126 = new ScriptInstruction(1126);
		OPCODE_1127 = new ScriptInstruction(1127);
		OPCODE_1128 = new ScriptInstruction(1128);
		OPCODE_1129 = new ScriptInstruction(1129);
		OPCODE_1130 = new ScriptInstruction(1130);
		OPCODE_1131 = new ScriptInstruction(1131);
		OPCODE_1132 = new ScriptInstruction(1132);
		OPCODE_1133 = new ScriptInstruction(1133, true);
		OPCODE_1134 = new ScriptInstruction(1134);
		OPCODE_1135 = new ScriptInstruction(1135);
		OPCODE_1136 = new ScriptInstruction(1136);
		OPCODE_1137 = new ScriptInstruction(1137);
		OPCODE_1138 = new ScriptInstruction(1138);
		OPCODE_1139 = new ScriptInstruction(1139);
		OPCODE_1140 = new ScriptInstruction(1140);
		OPCODE_1141 = new ScriptInstruction(1141);
		OPCODE_1142 = new ScriptInstruction(1142);
		OPCODE_1143 = new ScriptInstruction(1143);
		OPCODE_1144 = new ScriptInstruction(1144);
		OPCODE_1145 = new ScriptInstruction(1145);
		OPCODE_1146 = new ScriptInstruction(1146, true);
		OPCODE_1147 = new ScriptInstruction(1147);
	}

	/**
	 * Any runtime exception raised while the fields are set is rethrown wrapped with a site label.
	 * Because the instances are built in the static initializer, such a failure would surface as a
	 * class initialization error.
	 */
	ScriptInstruction(int orderId, boolean doublePrecision) {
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
			throw ErrorWrapper.wrap(e, "pi.<init>(" + ')');
		}
	}

	/**
	 * Defaults doublePrecision to false. All opcodes outside the 35 listed on the flag field take
	 * this path or pass false explicitly.
	 */
	ScriptInstruction(int orderId) {
		this(orderId, false);
	}

	// every opcode, indexed by its id
	public static ScriptInstruction[] all() {
		// A new array is built on every call, so a caller may reorder or overwrite its copy
		// without affecting other callers or the static fields. The array has length 1148, and an
		// index outside 0 to 1147 throws ArrayIndexOutOfBoundsException. An opcode added without
		// an entry here, or with its entry out of sequence, shifts every later index.
		return (new ScriptInstruction[] { OPCODE_0, OPCODE_1, OPCODE_2, OPCODE_3, OPCODE_4, OPCODE_5, OPCODE_6, OPCODE_7,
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
			throw ErrorWrapper.wrap(e, "pi.oz(" + ')');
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
			throw ErrorWrapper.wrap(e, "pi.kd(" + ')');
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
			throw ErrorWrapper.wrap(e, "pi.aes(" + ')');
		}
	}
}
