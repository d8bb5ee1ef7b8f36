/*
 * Another fixed set of Ranked constants whose rank, weight and score all return the stored int
 * times one multiplier. Static helpers sit alongside it. One returns the eight OptionKind
 * constants in order. One advances every queued model request against the current cycle. One
 * script operation takes a widget id from the script state and applies a boolean flag operation to
 * the matching widget.
 */
package unnamed;

public class Tier3 implements Ranked {
	public static final Tier3 LOW = new Tier3(-2);

	public static final Tier3 LOWER = new Tier3(-3);

	static final Tier3 MID = new Tier3(2);

	public static final Tier3 HIGH = new Tier3(3);

	static final Tier3 TOP = new Tier3(5);

	static final Tier3 ALT = new Tier3(4);

	static final Tier3 EXTRA = new Tier3(6);

	final int value;

	static final Tier3 MAX;

	static final Tier3 BASE;
	static {
		MAX = new Tier3(8);
		BASE = new Tier3(7);
	}

	@Override
	public int rank() {
		return 1636188565 * value;
	}

	Tier3(int i) {
		try {
			value = i * 1797259709;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wk.<init>(" + ')'));
		}
	}

	@Override
	public int weight() {
		return 1636188565 * value;
	}

	@Override
	public int score(byte i) {
		try {
			return 1636188565 * value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wk.s(" + ')'));
		}
	}

	/**
	 * A new array is built on each call, so a caller may change it without affecting other
	 * callers.
	 */
	public static OptionKind[] orderedValues(int i) {
		try {
			return (new OptionKind[] { OptionKind.FIRST, OptionKind.SECOND, OptionKind.THIRD,
					OptionKind.FOURTH, OptionKind.FIFTH, OptionKind.SIXTH,
					OptionKind.SEVENTH, OptionKind.EIGHTH });
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wk.p(" + ')'));
		}
	}

	static final void processTimers(byte i) {
		try {
			// Each request is checked against client.cycle. Past the scaled frameCount it is
			// unlinked and its model released. From the scaled ownerId onward it is positioned and
			// animated. Before that it waits.
			for (ResourceLoader request = (ResourceLoader) client.modelRequests.first(); null != request; request = (ResourceLoader) client.modelRequests.nextCursor(-792625319)) {
				MobileEntity model = request.owner;
				if (client.cycle > -783611533 * model.frameCount) {
					request.unlink((byte) 8);
					model.releaseModel((byte) 1);
				} else if (client.cycle >= model.ownerId * 1859641071) {
					model.followTarget();
					// A positive typeId names what to follow, offset by one: in script phase 1 it
					// indexes modelDefs, otherwise it is an npc key. The model moves only if the
					// target is inside 0 to size * 512 on each axis, at tile height minus the
					// scaled priority2.
					if (model.typeId * 1785462865 > 0) {
						if (client.scriptPhase * 544876457 == 1) {
							Actor actor = (ResourceLoader2.modelDefs
									[(model.typeId * 1785462865 - 1)]
									.getRenderable(1430505201));
							if (null != actor) {
								Vector3 position = actor.getPlacement().position;
								if ((int) position.x >= 0
										&& ((int) position.x
												< (client.worldView.getSizeX(1105084514)
														* 512))
										&& (int) position.z >= 0
										&& ((int) position.z
												< (client.worldView.getHeightTiles(-712476391)
														* 512))) {
									model.moveTo(((int) position.x),
											((int) position.z),
											(Callback2.getTileHeight((int) position.x,
													(int) position.z,
													actor.plane,
													-115472678)
													- -773889351 * model.priority2),
											client.cycle,
											-115523488);
								}
							}
						} else {
							ObjectHolder holder = ((ObjectHolder)
									client.npcTable
											.findNode(model.typeId * 1785462865 - 1));
							if (null != holder) {
								Vector3 position = (((EntityContext) holder
										.value).getPlacement().position);
								if ((int) position.x >= 0
										&& ((int) position.x
												< (client.worldView.getSizeX(1120080686)
														* 512))
										&& (int) position.z >= 0
										&& ((int) position.z
												< (client.worldView.getHeightTiles(-1157447234)
														* 512)))
									model
											.moveTo((int) position.x,
													(int) position.z, ((Callback2.getTileHeight
															(((int) position.x),
															((int) position.z),
															model.plane,
															-559558886))
															- (model.priority2
																	* -773889351)),
											client.cycle,
											-216201701);
							}
						}
					}
					// A negative typeId names a player: -1 is player 0 and -5 is player 4. The
					// local player's index uses Cleanup.activeSetting in place of the players
					// array.
					if (model.typeId * 1785462865 < 0) {
						int index = -(model.typeId * 1785462865) - 1;
						InterfaceNode node;
						if (index == client.localPlayerIndex * 812726407)
							node = Cleanup.activeSetting;
						else
							node = client.players[index];
						if (null != node) {
							Vector3 position = node.getPlacement().position;
							if ((int) position.x >= 0
									&& ((int) position.x
											< (client.worldView.getSizeX(38555017)
													* 512))
									&& (int) position.z >= 0
									&& ((int) position.z
											< (client.worldView.getHeightTiles(1111076490)
													* 512))) {
								model.moveTo(((int) position.x),
										((int) position.z),
										((Callback2.getTileHeight((int) position.x,
												(int) position.z, model.plane,
												-1593044588))
												- model.priority2 * -773889351),
										client.cycle, -245157819);
							}
						}
					}
					// Each active model advances by the scaled tickDelta and is added to the frame
					// template returned by the world view.
					model.frame(-1279136719 * client.tickDelta, (byte) 39);
					client.worldView.getFrameTemplate((short) 261)
							.addEntity(model, true, -2102341587);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wk.jp(" + ')'));
		}
	}

	/**
	 * The compound assignment changes size before it is used as an index, so the entry read sits
	 * at the new size; its high 16 bits pick the sectors entry and the full value finds the
	 * widget.
	 */
	static final void runScript(ScriptState scriptstate, byte i) {
		try {
			int widgetId = (scriptstate.indices
					[(scriptstate.size -= -1045117277) * 1560878347]);
			Registry.opSetBoolFlag((ModeCode.findEntity(widgetId, (byte) 104)),
					ScriptOpHandler.sectors[widgetId >> 16], scriptstate,
					(short) 16798);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wk.ey(" + ')'));
		}
	}
}
