/*
 * A large set of shared ClientUtil instances, one per index, plus static helpers that mostly act
 * on a ScriptState's int stack. Handlers take operands by lowering state.size and reading indices
 * at the scaled size. They return results by changing size the other way and writing the slot
 * below the new scaled index. Other helpers turn display modes into ScreenMode records, advance an
 * actor's animation slots by one tick, and derive a facing angle from a camera ray meeting a
 * sphere. Every method rethrows a RuntimeException through ErrorWrapper.wrap with a short method
 * tag.
 */
package unnamed;

public class ClientUtil {

	/**
	 * The constructor stores its index multiplied by a fixed constant, not the index itself, so
	 * anything reading value must apply the same scaling.
	 */
	public final int value;

	static final ClientUtil constant17;

	static final ClientUtil constant35;

	public static final ClientUtil constant68;

	static final ClientUtil constant62;

	static final ClientUtil constant40;

	static final ClientUtil constant96;

	static final ClientUtil constant93;

	static final ClientUtil constant92;

	static final ClientUtil constant22;

	static final ClientUtil constant85;

	static final ClientUtil constant60;

	static final ClientUtil constant1;

	static final ClientUtil constant23;

	static final ClientUtil constant104;

	static final ClientUtil constant123;

	static final ClientUtil constant94;

	static final ClientUtil constant42;

	static final ClientUtil constant29;

	static final ClientUtil constant89;

	static final ClientUtil constant76;

	static final ClientUtil constant69;

	public static final ClientUtil constant54;

	static final ClientUtil constant21;

	static final ClientUtil constant106;

	static final ClientUtil constant84;

	public static final ClientUtil constant47;

	public static final ClientUtil constant39;

	static final ClientUtil constant59;

	static final ClientUtil constant65;

	static final ClientUtil constant109;

	static final ClientUtil constant30;

	static final ClientUtil constant2;

	public static final ClientUtil constant82;

	static final ClientUtil constant102;

	static final ClientUtil constant7;

	static final ClientUtil constant103;

	static final ClientUtil constant48;

	static final ClientUtil constant25;

	static final ClientUtil constant107;

	static final ClientUtil constant53;

	static final ClientUtil constant50;

	public static final ClientUtil constant64;

	static final ClientUtil constant67;

	public static final ClientUtil constant52;

	static final ClientUtil constant55;

	static final ClientUtil constant100;

	static final ClientUtil constant56;

	static final ClientUtil constant34;

	static final ClientUtil constant91;

	static final ClientUtil constant74;

	static final ClientUtil constant44;

	static final ClientUtil constant122;

	static final ClientUtil constant57;

	static final ClientUtil constant9;

	static final ClientUtil constant117;

	static final ClientUtil constant111;

	static final ClientUtil constant6;

	static final ClientUtil constant33;

	static final ClientUtil constant99;

	static final ClientUtil constant8;

	static final ClientUtil constant5;

	static final ClientUtil constant19;

	static final ClientUtil constant61;

	static final ClientUtil constant49;

	static final ClientUtil constant13;

	static final ClientUtil constant24;

	static final ClientUtil constant79;

	static final ClientUtil constant70;

	static final ClientUtil constant112;

	static final ClientUtil constant37;

	static final ClientUtil constant120;

	static final ClientUtil constant78;

	static final ClientUtil constant36;

	public static final ClientUtil constant12;

	static final ClientUtil constant95;

	/**
	 * constant16 is the one instance created at its declaration; every other constant is assigned
	 * in the static block below.
	 */
	static final ClientUtil constant16 = new ClientUtil(16);

	static final ClientUtil constant124;

	static final ClientUtil constant10;

	static final ClientUtil constant110;

	static final ClientUtil constant115;

	static final ClientUtil constant88;

	static final ClientUtil constant63;

	static final ClientUtil constant58;

	static final ClientUtil constant45;

	static final ClientUtil constant119;

	static final ClientUtil constant32;

	static final ClientUtil constant98;

	static final ClientUtil constant14;

	static final ClientUtil constant105;

	static final ClientUtil constant15;

	static final ClientUtil constant41;

	static final ClientUtil constant108;

	static final ClientUtil constant66;

	static final ClientUtil constant11;

	static final ClientUtil constant75;

	static final ClientUtil constant116;

	static final ClientUtil constant26;

	static final ClientUtil constant3;

	static final ClientUtil constant77;

	static final ClientUtil constant83;

	static final ClientUtil constant18;

	static final ClientUtil constant87;

	static final ClientUtil constant90;

	static final ClientUtil constant4;

	static final ClientUtil constant86;

	static final ClientUtil constant0;

	static final ClientUtil constant81;

	static final ClientUtil constant80;

	static final ClientUtil constant71;

	static final ClientUtil constant121;

	static final ClientUtil constant72;

	static final ClientUtil constant101;

	static final ClientUtil constant46;

	static final ClientUtil constant28;

	static final ClientUtil constant51;

	static final ClientUtil constant20;

	static final ClientUtil constant43;

	static final ClientUtil constant113;

	static final ClientUtil constant97;

	static final ClientUtil constant118;

	static final ClientUtil constant38;

	static final ClientUtil constant114;

	static final ClientUtil constant73;

	static final ClientUtil constant27;

	static final ClientUtil constant31;

	static {
		// The assignment order here has no effect, because the constructor reads no static state
		// and each instance depends only on its own index.
		constant35 = new ClientUtil(35);
		constant68 = new ClientUtil(68);
		constant107 = new ClientUtil(107);
		constant40 = new ClientUtil(40);
		constant123 = new ClientUtil(123);
		constant93 = new ClientUtil(93);
		constant30 = new ClientUtil(30);
		constant45 = new ClientUtil(45);
		constant101 = new ClientUtil(101);
		constant60 = new ClientUtil(60);
		constant1 = new ClientUtil(1);
		constant23 = new ClientUtil(23);
		constant104 = new ClientUtil(104);
		constant17 = new ClientUtil(17);
		constant94 = new ClientUtil(94);
		constant42 = new ClientUtil(42);
		constant29 = new ClientUtil(29);
		constant5 = new ClientUtil(5);
		constant76 = new ClientUtil(76);
		constant84 = new ClientUtil(84);
		constant95 = new ClientUtil(95);
		constant21 = new ClientUtil(21);
		constant106 = new ClientUtil(106);
		constant82 = new ClientUtil(82);
		constant47 = new ClientUtil(47);
		constant39 = new ClientUtil(39);
		constant12 = new ClientUtil(12);
		constant73 = new ClientUtil(73);
		constant92 = new ClientUtil(92);
		constant15 = new ClientUtil(15);
		constant2 = new ClientUtil(2);
		constant109 = new ClientUtil(109);
		constant102 = new ClientUtil(102);
		constant7 = new ClientUtil(7);
		constant65 = new ClientUtil(65);
		constant62 = new ClientUtil(62);
		constant96 = new ClientUtil(96);
		constant72 = new ClientUtil(72);
		constant53 = new ClientUtil(53);
		constant115 = new ClientUtil(115);
		constant64 = new ClientUtil(64);
		constant67 = new ClientUtil(67);
		constant52 = new ClientUtil(52);
		constant55 = new ClientUtil(55);
		constant100 = new ClientUtil(100);
		constant56 = new ClientUtil(56);
		constant34 = new ClientUtil(34);
		constant91 = new ClientUtil(91);
		constant74 = new ClientUtil(74);
		constant50 = new ClientUtil(50);
		constant122 = new ClientUtil(122);
		constant57 = new ClientUtil(57);
		constant75 = new ClientUtil(75);
		constant117 = new ClientUtil(117);
		constant59 = new ClientUtil(59);
		constant6 = new ClientUtil(6);
		constant33 = new ClientUtil(33);
		constant38 = new ClientUtil(38);
		constant8 = new ClientUtil(8);
		constant87 = new ClientUtil(87);
		constant66 = new ClientUtil(66);
		constant61 = new ClientUtil(61);
		constant49 = new ClientUtil(49);
		constant13 = new ClientUtil(13);
		constant24 = new ClientUtil(24);
		constant79 = new ClientUtil(79);
		constant70 = new ClientUtil(70);
		constant112 = new ClientUtil(112);
		constant31 = new ClientUtil(31);
		constant54 = new ClientUtil(54);
		constant78 = new ClientUtil(78);
		constant36 = new ClientUtil(36);
		constant37 = new ClientUtil(37);
		constant108 = new ClientUtil(108);
		constant19 = new ClientUtil(19);
		constant22 = new ClientUtil(22);
		constant10 = new ClientUtil(10);
		constant110 = new ClientUtil(110);
		constant44 = new ClientUtil(44);
		constant111 = new ClientUtil(111);
		constant85 = new ClientUtil(85);
		constant58 = new ClientUtil(58);
		constant89 = new ClientUtil(89);
		constant119 = new ClientUtil(119);
		constant32 = new ClientUtil(32);
		constant98 = new ClientUtil(98);
		constant14 = new ClientUtil(14);
		constant48 = new ClientUtil(48);
		constant63 = new ClientUtil(63);
		constant41 = new ClientUtil(41);
		constant9 = new ClientUtil(9);
		constant103 = new ClientUtil(103);
		constant11 = new ClientUtil(11);
		constant124 = new ClientUtil(124);
		constant116 = new ClientUtil(116);
		constant26 = new ClientUtil(26);
		constant3 = new ClientUtil(3);
		constant77 = new ClientUtil(77);
		constant83 = new ClientUtil(83);
		constant18 = new ClientUtil(18);
		constant120 = new ClientUtil(120);
		constant90 = new ClientUtil(90);
		constant4 = new ClientUtil(4);
		constant86 = new ClientUtil(86);
		constant0 = new ClientUtil(0);
		constant81 = new ClientUtil(81);
		constant80 = new ClientUtil(80);
		constant71 = new ClientUtil(71);
		constant121 = new ClientUtil(121);
		constant88 = new ClientUtil(88);
		constant27 = new ClientUtil(27);
		constant46 = new ClientUtil(46);
		constant28 = new ClientUtil(28);
		constant51 = new ClientUtil(51);
		constant20 = new ClientUtil(20);
		constant118 = new ClientUtil(118);
		constant113 = new ClientUtil(113);
		constant97 = new ClientUtil(97);
		constant69 = new ClientUtil(69);
		constant105 = new ClientUtil(105);
		constant114 = new ClientUtil(114);
		constant25 = new ClientUtil(25);
		constant99 = new ClientUtil(99);
		constant43 = new ClientUtil(43);
	}

	ClientUtil(int i) {
		try {
			// The product is worked out in 32-bit int arithmetic and wraps on overflow, so value
			// does not grow with i.
			this.value = i * -1123583111;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fn.<init>(" + ')');
		}
	}

	/**
	 * Takes one int from the script stack, writes it into the preferences' layerState, sends a
	 * logout, and only then clears client.actionPending.
	 */
	static final void resetPendingState(ScriptState state, byte dummy) {
		try {
			// size is lowered first and the read uses the new scaled size, so this takes the
			// operand most recently left by a push.
			int script_id = (state.indices[((state.size -= (-1045117277)) * 1560878347)]);
			GameState.preferences.writeValue(GameState.preferences.layerState, script_id, -1135749705);
			Menu.sendLogout(1860016840);
			client.actionPending = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fn.amt(" + ')');
		}
	}

	/**
	 * AppWindow returns its display modes as one flat int array with four ints per mode. This
	 * method splits that array into ScreenMode objects holding width, height, bit depth and
	 * refresh rate.
	 */
	public static ScreenMode[] readSpawnPoints(AppWindow bufferreader, int i) {
		try {
			int[] values = bufferreader.getDisplayModes((-18274830));
			// Shifting right by two floors the count, so a length of 10 gives 2 modes and the last
			// 2 ints are ignored.
			ScreenMode[] spawn_points = new ScreenMode[values.length >> 2];
			for (int ptr = 0; ptr < spawn_points.length; ptr++) {
				ScreenMode entry = (spawn_points[ptr] = new ScreenMode());
				// ptr << 2 is the start of each group of four. For ptr = 1 it reads values[4] to
				// values[7]. Each field is stored multiplied by its own constant.
				entry.width = (values[ptr << 2] * 973066117);
				entry.height = (values[1 + (ptr << 2)] * 1551527259);
				entry.bitDepth = (values[2 + (ptr << 2)] * -1712766311);
				entry.refreshRate = (values[3 + (ptr << 2)] * -1906871773);
			}
			return spawn_points;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fn.p(" + ')');
		}
	}

	/**
	 * Takes a region id and leaves two ints for the caller: the X span and then the Y span of the
	 * matching SceneLayer.
	 */
	static final void pushBoundsPair(ScriptState state, byte dummy) {
		try {
			int reg_id = (state.indices[((state.size -= (-1045117277)) * 1560878347)]);
			SceneLayer region = MapRenderer.getRegion(reg_id);
			// When no region is found, two zeros are still pushed, so the caller always gets two
			// values.
			if (region == null) {
				// This is the push form: size changes in the opposite direction to a pop, and the
				// slot just below the new scaled index is written.
				state.indices[((state.size -= (1045117277)) * 1560878347)
						- 1] = 0;
				state.indices[((state.size -= (1045117277)) * 1560878347)
						- 1] = 0;
			} else {
				// The span is maxX minus minX, each field read through its own multiplier. maxY
				// and minY are handled the same way just below.
				state.indices[((state.size -= (1045117277)) * 1560878347)
						- 1] = (-2007766515 * region.maxX - region.minX
						* 2138572903);
				state.indices[((state.size -= (1045117277)) * 1560878347)
						- 1] = (-1378964085 * region.maxY - region.minY
						* 1982127309);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fn.agf(" + ')');
		}
	}

	static void tryOpenInterface(Actor2 player, int dummy) {
		try {
			// Nothing is done while the plane already drawn matches the active setting's plane.
			if (1401154257 * CacheBridge.renderedPlane == Cleanup.activeSetting.plane)
				return;
			// A missing frame template also returns early, before the clock is touched.
			if (client.worldView.getFrameTemplate((short) 261) == null)
				return;
			// The returned time is discarded. The call only updates Clock's recorded last time and
			// backward-jump offset.
			Clock.monotonicTime((byte) -63);
			// renderedPlane changes only when the minimap draw reports success, so a failed draw
			// is tried again on the next call.
			if (Tier.drawMinimapTiles(player, Cleanup.activeSetting.plane,
					1808761644))
				CacheBridge.renderedPlane = (356953649
						* Cleanup.activeSetting.plane);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fn.c(" + ')');
		}
	}

	/**
	 * Advances an actor's animations by one tick in four stages: the movement tracker, each action
	 * slot, the main animator, then each spot animation. A finished sequence is stopped and its
	 * slot cleared. Some sequence modes instead hold the animation in place while the actor's hit
	 * counter is positive, its attack cooldown has been reached and its interaction id is below
	 * client.cycle.
	 */
	static final void updateMovers(Actor actor, byte dummy) {
		try {
			OverlayRenderer move_tracker = actor.movementTracker;
			// The tracker is handled only when it is active, advances by one step and then reports
			// finished. The && order means advanceWithFlag never runs on an inactive tracker.
			if (move_tracker.isActive((byte) 0)
					&& move_tracker.advanceWithFlag(1, 1759829426)
					&& move_tracker.isFinished(-962701117)) {
				if (move_tracker.enabled) {
					move_tracker.select(actor.getDefinition((byte) 26)
							.chooseId((byte) -13), false, true, (byte) 61);
					// enabled is recomputed after the new selection, so a selection that leaves
					// the tracker inactive also disables it.
					move_tracker.enabled = move_tracker.isActive((byte) 0);
				}
				move_tracker.restart(-161136566);
			}
			for (int ptr = 0; ptr < actor.actionSlots.length; ptr++) {
				// Slots whose scaled state is -1 are empty and skipped.
				if ((-1866548837 * actor.actionSlots[ptr].state) != -1) {
					BaseOverlay action_anim = actor.actionSlots[ptr].stream;
					if (action_anim.hasWait(662765382)) {
						ModelDef item = (TextNode.screen.getKeyed(
								-1866548837 * actor.actionSlots[ptr].state,
								-688220487));
						DefinitionDecoder2 sequence = (action_anim
								.getSequence((byte) -14));
						if (item.clipped) {
							// In mode 3, when the hold conditions are met, the sequence is stopped
							// and the slot reset at once, without advancing.
							if (3 == sequence.widthOverride * 1083243941) {
								if (-2043168735 * actor.hitCounter > 0
										&& (-799747979 * actor.attackCooldown <= client.cycle)
										&& ((1974086857 * actor.interactionId) < client.cycle)) {
									action_anim.startSequenceSimple((-1), (byte) -128);
									// This is the same reset value written after a finished
									// sequence below.
									actor.actionSlots[ptr].state = -1317995667;
									continue;
								}
							} else if ((1 == (1083243941 * sequence.widthOverride))
									&& (-2043168735 * actor.hitCounter > 0)
									&& (-799747979 * actor.attackCooldown <= client.cycle)
									&& ((1974086857 * actor.interactionId) < client.cycle))
								continue;
						}
					}
					// All other slots advance one step and are reset once the sequence is
					// finished.
					if (action_anim.advanceWithFlag(1, 1759829426)
							&& (action_anim.isFinished(-1928336665))) {
						action_anim.startSequenceSimple((-1), (byte) -67);
						actor.actionSlots[ptr].state = -1317995667;
					}
				}
			}
			BaseOverlay animator = actor.animator;
			// The labelled block lets the hold branches leave before the shared advance-and-finish
			// step at the end.
			done: {
				if (animator.isActive((byte) 0)) {
					DefinitionDecoder2 sequence = (animator
							.getSequence((byte) -125));
					// In mode 3 with the hold conditions, pending masks are dropped and the
					// animation is stopped instead of advanced.
					if (3 == (1083243941 * sequence.widthOverride)) {
						if (-2043168735 * actor.hitCounter > 0
								&& ((-799747979 * actor.attackCooldown) <= client.cycle)
								&& ((1974086857 * actor.interactionId) < client.cycle)) {
							actor.pendingMasks = null;
							animator.startSequenceSimple((-1), (byte) -69);
							break done;
						}
					} else if (1 == (1083243941 * sequence.widthOverride)) {
						if (((actor.hitCounter * -2043168735) > 0)
								&& ((-799747979 * actor.attackCooldown) <= client.cycle)
								&& ((1974086857 * actor.interactionId) < client.cycle)) {
							animator.setWaitTicks(1, 1737647795);
							break done;
						}
						animator.setWaitTicks(0, 1531518386);
					}
					// A finished main sequence clears pendingMasks as well as stopping, matching
					// the mode 3 stop above.
					if (animator.advanceWithFlag(1, 1759829426)
							&& (animator.isFinished(-2085433379))) {
						actor.pendingMasks = null;
						animator.startSequenceSimple((-1), (byte) -35);
					}
				}
			}
			// Spot animations first count down slotIndex while it is positive. Only after that do
			// they advance, and a finished one is set to null, which frees the slot.
			for (int ptr = 0; ptr < actor.spotAnims.length; ptr++) {
				WidgetFrame nodes = actor.spotAnims[ptr];
				if (null != nodes) {
					if ((-15779581 * nodes.slotIndex) > 0)
						nodes.slotIndex -= -540280405;
					else {
						if (nodes.advanceWithFlag(1, 1759829426)
								&& (nodes.isFinished(-1449063828)))
							actor.spotAnims[ptr] = null;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fn.in(" + ')');
		}
	}

	/**
	 * Takes a height offset and leaves two ints: a 0, then an angle. It works only when the shared
	 * pool's controller kind is DEFAULT and its behaviour type is ONE_PLAIN; otherwise it throws.
	 * The controller's target is raised by the offset, and a normalised direction is formed
	 * between the camera point and that raised point. That line is intersected with a sphere
	 * centred on the unraised target, whose radius is the length of the controller's base
	 * position. The chosen hit point gives the angle.
	 */
	static final void computeFacingAngle(ScriptState state, int i) {
		try {
			int heightOffset = (state.indices[(((state.size -= (-1045117277)) * 1560878347))]);
			if ((UiRoot.sharedPool.getControllerKind((byte) 4) == FrameUpdater.DEFAULT)
					&& ((UiRoot.sharedPool.getBehaviourType((short) -1026)
							== TextStyle.ONE_PLAIN))) {
				TurretEntity buffer = (TurretEntity) (UiRoot.sharedPool
						.getControllerAlt((byte) 66));
				AbstractView camera = (AbstractView) (UiRoot.sharedPool.getBehaviour((byte) -101));
				Vector3 target = buffer.getTarget((byte) 94);
				Vector3 raised = Vector3.obtainCopy(target);
				raised.y += heightOffset;
				Vector3 factoryVector2 = (Vector3.difference(
						camera.getSprite(124395165), raised));
				factoryVector2.normalizeSelf();
				float f = (buffer.getBasePosition((-366484623)).length());
				SphereIntersections.intersectSphere(camera.getSprite((-167913373)),
						factoryVector2, target, f, ScratchVectors.intersections);
				Object object = null;
				// If the line misses the sphere, the first slot is null and the handler fails
				// instead of pushing a value.
				if (ScratchVectors.intersections[0] == null)
					throw new RuntimeException("");
				Vector3 isect;
				// When only one hit exists, it is used directly.
				if (null == ScratchVectors.intersections[1])
					isect = ScratchVectors.intersections[0];
				else {
					float firstDistance = (Vector3.difference(
							camera.getSprite(1766440113),
							ScratchVectors.intersections[0]).length());
					float secondDistance = (Vector3.difference(
							camera.getSprite(27643012),
							ScratchVectors.intersections[1]).length());
					// With two hits, the one farther from the camera is chosen: a closer first hit
					// selects the second.
					if (firstDistance < secondDistance)
						isect = ScratchVectors.intersections[1];
					else
						isect = ScratchVectors.intersections[0];
				}
				// The angle is measured in the x-z plane from the hit point towards the target.
				float angle = ScriptUtil.atan2Positive(
						target.x - isect.x, target.z - isect.z,
						-614842080);
				// The leading 0 is pushed first, so the angle ends up on top of the stack.
				state.indices[(((state.size -= (1045117277)) * 1560878347))
						- 1] = 0;
				// radians to 14-bit angle units
				state.indices[(((state.size -= (1045117277)) * 1560878347))
						- 1] = ((int) (2607.5945876176133 * angle) & 16383);
			} else
				throw new RuntimeException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fn.akh(" + ')');
		}
	}
}
