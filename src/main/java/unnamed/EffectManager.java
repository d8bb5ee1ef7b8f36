/*
 * Runs the client's sound effects and music. It turns sound ids into cached entries, pools the
 * playable objects made from those entries, places them in a tree of mixer categories, and
 * advances and retires them each tick. The spawn methods decode frame data or take explicit
 * arguments and hand them to createObject, which clamps volume and rate, checks distance against
 * lastPosition and takes an object from acquireObject; addObject then marks the object as owned by
 * this manager and lists it in activeObjects. The update methods refresh lastPosition from the
 * active player, advance every entry, drop the entries queued in pendingRemovals, and walk
 * allObjects to finish or release sounds. Music is tracked through targetId, currentTarget,
 * pendingTarget and the jingle lock, with TRACK_STARTED and TRACK_ENDED packets sent to the
 * server; init or initialize must run before many entry points do anything.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EffectManager {

	/** Archive 28, opened by the loading stages. */
	static ComponentEnv archiveStore;

	// int fields below are kept scaled by fixed multipliers
	int maxSlots;
	/**
	 * Objects passed to addObject. The update pass removes finished ones, and the target,
	 * slot-fade and stop methods search only this list.
	 */
	List activeObjects;
	/**
	 * Every object acquireObject has created. It only grows; a finished object stays here in the
	 * released state and is handed out again instead of a new one being made.
	 */
	List allObjects;
	/**
	 * Handed to Engine.createRenderer for every new entry that getOrCreateEntry builds.
	 */
	NodeCache loader;
	/**
	 * The music object now playing as the target. fadeMusic and startPhase act on it, and it is
	 * set back to null whenever targetId is cleared.
	 */
	PathFollower currentTarget;
	/**
	 * A music object prepared by setTargetA, B, C or H but not started. The update pass announces
	 * it with TRACK_STARTED once it reaches OP_3, and setTarget adopts it when asked for the same
	 * track id.
	 */
	PathFollower pendingTarget;
	/**
	 * Set once TRACK_STARTED for pendingTarget has been queued, so the packet goes out once per
	 * pending track; cleared when a new pending track is set, adopted or finishes.
	 */
	boolean targetPending;
	/**
	 * Current music track id, stored as id times 2132533913 and read back by multiplying by
	 * 1194152361; every clearing path stores -2132533913.
	 */
	int targetId;
	/**
	 * Listener given to positioned objects in WEAPON mode; the constructor binds it, and
	 * createObject picks one of the four listeners by mode.
	 */
	Listener2 weaponEffectType;
	Listener2 iconEffectType;
	Listener2 spellEffectType;
	/**
	 * Entries queued for dropping. The next update pass removes each one from the map chosen by
	 * isReady and then empties the list; the getters return the list itself, so callers can add to
	 * it.
	 */
	List pendingRemovals;
	boolean initialized;
	/**
	 * True while a jingle from startPhase plays. While it is set, setTarget and crossFade only
	 * prepare new music, and startPhase refuses another jingle; the update pass clears it when the
	 * jingle finishes.
	 */
	boolean locked;
	/**
	 * A track id stored times -1540766087 and read back by multiplying by 602784713; a music
	 * target with this id goes into the SPECIAL_MUSIC category instead of MUSIC.
	 */
	int cooldown;
	/**
	 * Id of the playing jingle, stored times 605688691 and read back by multiplying by
	 * -1091024453; the update pass resets it to -605688691 when the jingle ends.
	 */
	int jingleId;
	/**
	 * Non-streamed entries keyed by boxed sound id; getOrCreateEntry fills it and the update pass
	 * advances every value each tick.
	 */
	HashMap npcEntries;
	/**
	 * Streamed entries keyed by boxed sound id, the counterpart of npcEntries for the streamed
	 * flag.
	 */
	HashMap playerEntries;
	/**
	 * Checked first for non-streamed ids by lookupEntry; built in init with the caller's size and
	 * given a CacheEvictionListener bound to this manager.
	 */
	NodeCache primaryCache;
	/**
	 * Checked first for streamed ids by lookupEntry; built in init with size 10.
	 */
	NodeCache secondaryCache;
	List getPendingRemovalsList() {
		return pendingRemovals;
	}
	/**
	 * Slot id to SlotGroup, filled lazily by addToSlot; the update pass takes a finished effect
	 * out of the first group that holds it.
	 */
	HashMap slotGroups;
	/**
	 * Listener given to positioned objects in ARROW mode.
	 */
	Listener2 arrowEffectType;
	/**
	 * Listener position on the ground plane: x and z copied from the active player, y forced to 0.
	 * It stays null until an update pass sees a player with a transform, and createObject measures
	 * positioned sounds against it.
	 */
	Vector3 lastPosition;
	Vector3 getLastPositionC() {
		return lastPosition;
	}
	Vector3 getLastPositionB() {
		return lastPosition;
	}

	/**
	 * Assigned in a static initializer rather than at the declaration, so Java does not treat it
	 * as a compile-time constant and other classes read the field at run time instead of inlining
	 * the number; the constants below are set up the same way.
	 */
	static final int FLAG_4096;
	static {
		FLAG_4096 = 4096;
	}

	static final int FLAG_4096_ALT;
	static {
		FLAG_4096_ALT = 4096;
	}

	static final int FLAG_8192;
	static {
		FLAG_8192 = 8192;
	}

	static final int FLAG_16384;
	static {
		FLAG_16384 = 16384;
	}

	static final int FLAG_8192_ALT;
	static {
		FLAG_8192_ALT = 8192;
	}

	static final int FLAG_16384_ALT;
	static {
		FLAG_16384_ALT = 16384;
	}

	static final int ZERO;
	static {
		ZERO = 0;
	}
	
	// Lifecycle methods

	public void init(int maxSlots, int cacheSize) {
		// A second call returns at once, so caches are not rebuilt and the category tree is not
		// registered twice.
		if (initialized) return;
		// Kept in scaled form; acquireObject undoes the scaling when it compares the pool size
		// against the limit.
		this.maxSlots = maxSlots * -1970518627;
		this.primaryCache = new NodeCache(cacheSize, 100);
		this.secondaryCache = new NodeCache(10);
		// The listener is bound to this manager, so the cache can call back into it.
		this.primaryCache.setListener(new CacheEvictionListener(this), 1876846387);
		Engine.initFromConfig(new WalkHelper(SceneLoader.primary));
		// Builds the category tree that getFactor, adjustLevel, registerCategory and the category
		// numbers passed to createObject rely on, so it has to run before any sound is spawned.
		registerSpriteTypes((byte) -27);
		// Starts with no current music track.
		this.targetId = -2132533913;
		// Set last, so if any step above throws, the manager stays uninitialized and a later call
		// runs the whole setup again.
		this.initialized = true;
	}

	/**
	 * Same setup as init, except that a runtime exception is rethrown through ErrorWrapper with a
	 * tag naming this method.
	 */
	public void initialize(int maxSlots, int cacheSize, int unused) {
		try {
			if (initialized) return;
			this.maxSlots = maxSlots * -1970518627;
			this.primaryCache = new NodeCache(cacheSize, 100);
			this.secondaryCache = new NodeCache(10);
			this.primaryCache.setListener(new CacheEvictionListener(this), 1876846387);
			Engine.initFromConfig(new WalkHelper(SceneLoader.primary));
			registerSpriteTypes((byte) -115);
			this.targetId = -2132533913;
			this.initialized = true;
		} catch (RuntimeException exception) {
			// Every wrapped method rethrows the same way, with its own tag string, so a failure
			// can be traced to the method it came from.
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.c(").append(')').toString());
		}
	}

	/**
	 * Adds categoryId under parentId only when categoryId is not yet known and the parent is the
	 * root or already registered; otherwise the call does nothing. Volume is on a 0..65535 scale
	 * and is multiplied by 1.5258789E-5, so 32768 gives a level of 0.5.
	 */
	public void registerCategory(int categoryId, int parentId, int volume, byte unused) {
		try {
			// Root category number, used both to accept a root parent and to tell
			// Engine.updateRegion there is no parent.
			int root = Cleanup.ROOT.computeBitsChecked(608287313);
			if (Alignment.getParser(categoryId, (byte) 1) == null && (root == parentId || Alignment.getParser(parentId, (byte) 1) != null)) {
				// A root parent is passed as -1, so the new category becomes a top-level node; no
				// listener is attached.
				Engine.updateRegion(categoryId, parentId == root ? -1 : parentId, (float) volume * 1.5258789E-5F, null);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.l(").append(')').toString());
		}
	}

	/**
	 * Same rule as registerCategory without exception wrapping: a known category or an
	 * unregistered non-root parent leaves the tree unchanged.
	 */
	public void queueLoad(int categoryId, int parentId, int volume) {
		int root = Cleanup.ROOT.computeBitsChecked(636749182);
		if (Alignment.getParser(categoryId, (byte) 1) == null && (root == parentId || Alignment.getParser(parentId, (byte) 1) != null)) {
			Engine.updateRegion(categoryId, parentId == root ? -1 : parentId, (float) volume * 1.5258789E-5F, null);
		}
	}

	/**
	 * Same check-and-register steps as queueLoad.
	 */
	public void queueLoadB(int categoryId, int parentId, int volume) {
		int root = Cleanup.ROOT.computeBitsChecked(1505342128);
		if (Alignment.getParser(categoryId, (byte) 1) == null && (root == parentId || Alignment.getParser(parentId, (byte) 1) != null)) {
			Engine.updateRegion(categoryId, parentId == root ? -1 : parentId, (float) volume * 1.5258789E-5F, null);
		}
	}

	/**
	 * Same check-and-register steps as queueLoad.
	 */
	public void queueLoadC(int categoryId, int parentId, int volume) {
		int root = Cleanup.ROOT.computeBitsChecked(685034078);
		if (Alignment.getParser(categoryId, (byte) 1) == null && (root == parentId || Alignment.getParser(parentId, (byte) 1) != null)) {
			Engine.updateRegion(categoryId, parentId == root ? -1 : parentId, (float) volume * 1.5258789E-5F, null);
		}
	}

	/**
	 * Same check-and-register steps as queueLoad.
	 */
	public void queueLoadD(int categoryId, int parentId, int volume) {
		int root = Cleanup.ROOT.computeBitsChecked(1962038623);
		if (Alignment.getParser(categoryId, (byte) 1) == null && (root == parentId || Alignment.getParser(parentId, (byte) 1) != null)) {
			Engine.updateRegion(categoryId, parentId == root ? -1 : parentId, (float) volume * 1.5258789E-5F, null);
		}
	}

	// Spawning methods

	public void spawnSpot(ScriptOps2 type, int soundId, int loops, int volume, int category, ScriptOpsExtra mode, float minDistance, float maxDistance, Vector3 position, int planeTag, int rate, int delay) {
		if (!initialized) return;
		PathFollower obj = this.createObject(type, this, soundId, loops, volume, category, mode, minDistance, maxDistance, position, planeTag, rate, false, (short) 3762);
		if (obj != null) {
			// A delay of 0 starts the object now; any other value arms its timer, and the tick in
			// the update pass starts it later.
			if (0 == delay) {
				obj.checkStatus(393213917);
			} else {
				obj.setTimer(delay, false, 33985);
			}
			// Added to activeObjects in both cases, so a delayed sound is visible to slot, fade
			// and stop methods before it sounds.
			this.addObject(obj, -891380057);
		}
	}

	/**
	 * Same steps as spawnSpot.
	 */
	public void spawnMarker(ScriptOps2 type, int soundId, int loops, int volume, int category, ScriptOpsExtra mode, float minDistance, float maxDistance, Vector3 position, int planeTag, int rate, int delay) {
		if (!initialized) return;
		PathFollower obj = this.createObject(type, this, soundId, loops, volume, category, mode, minDistance, maxDistance, position, planeTag, rate, false, (short) 11173);
		if (obj != null) {
			if (0 == delay) {
				obj.checkStatus(-299897008);
			} else {
				obj.setTimer(delay, false, 33985);
			}
			this.addObject(obj, -118940298);
		}
	}

	/**
	 * Same steps as spawnSpot, with exception wrapping; the frame-driven spawn methods all end
	 * here.
	 */
	public void spawnWithFlag(ScriptOps2 type, int soundId, int loops, int volume, int category, ScriptOpsExtra mode, float minDistance, float maxDistance, Vector3 position, int planeTag, int rate, int delay, int unused) {
		try {
			if (!initialized) return;
			PathFollower obj = this.createObject(type, this, soundId, loops, volume, category, mode, minDistance, maxDistance, position, planeTag, rate, false, (short) 26988);
			if (obj != null) {
				if (0 == delay) {
					obj.checkStatus(477790693);
				} else {
					obj.setTimer(delay, false, 33985);
				}
				this.addObject(obj, -1082166065);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.y(").append(')').toString());
		}
	}

	/**
	 * Plays the sound listed for one frame entry, unpositioned. Nothing happens for a null frame,
	 * missing groups, an index past the group count or a null group. For packed 2600 the id is
	 * 2600 >> 8 = 10 and the loop count is (2600 >> 5) & 7 = 1.
	 */
	public void spawnIconEffect(DefinitionDecoder2 frame, int index) {
		if (null != frame && frame.modelGroups != null && index < frame.modelGroups.length && null != frame.modelGroups[index]) {
			int packed = frame.modelGroups[index][0];
			int soundId = packed >> 8;
			int loops = packed >> 5 & 7;
			if (frame.modelGroups[index].length > 1) {
				// A random pick of 0 keeps the id decoded from the packed first element; any other
				// pick uses that array element as the id itself, with no unpacking, while the loop
				// count still comes from the packed first element.
				int choice = (int)(Math.random() * frame.modelGroups[index].length);
				if (choice > 0) soundId = frame.modelGroups[index][choice];
			}
			int rate = 256;
			// Rate is drawn between recolorFrom and recolorTo for this index: from 200 and to 300
			// give 200..299, since the cast truncates. Without both arrays it stays 256, which
			// createObject turns into a scale of 256/255.
			if (null != frame.recolorFrom && frame.recolorTo != null) rate = (int)((double)frame.recolorFrom[index] + Math.random() * (double)(frame.recolorTo[index] - frame.recolorFrom[index]));
			// Full volume 255 unless an alpha is listed for the index; createObject clamps
			// whatever is given to 0..255.
			int volume = null == frame.alphas ? 255 : frame.alphas[index];
			// STATE_F mode skips the range check and positioning in createObject, so null position
			// and zero distances are accepted; delay 0 starts it at once.
			this.spawnWithFlag(ScriptOps2.SLOT_A, soundId, loops, volume, GameMode.DEFAULT.encode(-829121576), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, (Vector3)null, 0, rate, 0, 2133234270);
		}
	}

	/**
	 * Same decoding and spawn as spawnIconEffect.
	 */
	public void spawnIconEffectB(DefinitionDecoder2 frame, int index) {
		if (null != frame && frame.modelGroups != null && index < frame.modelGroups.length && null != frame.modelGroups[index]) {
			int packed = frame.modelGroups[index][0];
			int soundId = packed >> 8;
			int loops = packed >> 5 & 7;
			if (frame.modelGroups[index].length > 1) {
				int choice = (int)(Math.random() * frame.modelGroups[index].length);
				if (choice > 0) soundId = frame.modelGroups[index][choice];
			}
			int rate = 256;
			if (null != frame.recolorFrom && frame.recolorTo != null) rate = (int)((double)frame.recolorFrom[index] + Math.random() * (double)(frame.recolorTo[index] - frame.recolorFrom[index]));
			int volume = null == frame.alphas ? 255 : frame.alphas[index];
			this.spawnWithFlag(ScriptOps2.SLOT_A, soundId, loops, volume, GameMode.DEFAULT.encode(-250779325), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, (Vector3)null, 0, rate, 0, 1210571961);
		}
	}

	/**
	 * Same decoding and spawn as spawnIconEffect; spriteId and layer hold the id and loop count.
	 */
	public void spawnIconEffectC(DefinitionDecoder2 frame, int index) {
		if (null != frame && frame.modelGroups != null && index < frame.modelGroups.length && null != frame.modelGroups[index]) {
			int packed = frame.modelGroups[index][0];
			int spriteId = packed >> 8;
			int layer = packed >> 5 & 7;
			if (frame.modelGroups[index].length > 1) {
				int randomIndex = (int)(Math.random() * frame.modelGroups[index].length);
				if (randomIndex > 0) spriteId = frame.modelGroups[index][randomIndex];
			}
			int rate = 256;
			if (null != frame.recolorFrom && frame.recolorTo != null) rate = (int)((double)frame.recolorFrom[index] + Math.random() * (double)(frame.recolorTo[index] - frame.recolorFrom[index]));
			int volume = null == frame.alphas ? 255 : frame.alphas[index];
			this.spawnWithFlag(ScriptOps2.SLOT_A, spriteId, layer, volume, GameMode.DEFAULT.encode(-1284316361), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, (Vector3)null, 0, rate, 0, 2009529084);
		}
	}

	/**
	 * Same decoding and spawn as spawnIconEffect.
	 */
	public void spawnIconEffectD(DefinitionDecoder2 frame, int index) {
		if (null != frame && frame.modelGroups != null && index < frame.modelGroups.length && null != frame.modelGroups[index]) {
			int packed = frame.modelGroups[index][0];
			int soundId = packed >> 8;
			int loops = packed >> 5 & 7;
			if (frame.modelGroups[index].length > 1) {
				int choice = (int)(Math.random() * frame.modelGroups[index].length);
				if (choice > 0) soundId = frame.modelGroups[index][choice];
			}
			int rate = 256;
			if (null != frame.recolorFrom && frame.recolorTo != null) rate = (int)((double)frame.recolorFrom[index] + Math.random() * (double)(frame.recolorTo[index] - frame.recolorFrom[index]));
			int volume = null == frame.alphas ? 255 : frame.alphas[index];
			this.spawnWithFlag(ScriptOps2.SLOT_A, soundId, loops, volume, GameMode.DEFAULT.encode(-1489340870), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, (Vector3)null, 0, rate, 0, 1065126887);
		}
	}

	/**
	 * Same decoding and spawn as spawnIconEffect, with exception wrapping.
	 */
	public void spawnTerrainEffect(DefinitionDecoder2 frame, int index, int unused) {
		try {
			if (null != frame && frame.modelGroups != null && index < frame.modelGroups.length && null != frame.modelGroups[index]) {
				int packed = frame.modelGroups[index][0];
				int soundId = packed >> 8;
				int loops = packed >> 5 & 7;
				if (frame.modelGroups[index].length > 1) {
					int choice = (int)(Math.random() * frame.modelGroups[index].length);
					if (choice > 0) soundId = frame.modelGroups[index][choice];
				}
				int rate = 256;
				if (null != frame.recolorFrom && frame.recolorTo != null) rate = (int)((double)frame.recolorFrom[index] + Math.random() * (double)(frame.recolorTo[index] - frame.recolorFrom[index]));
				int volume = null == frame.alphas ? 255 : frame.alphas[index];
				this.spawnWithFlag(ScriptOps2.SLOT_A, soundId, loops, volume, GameMode.DEFAULT.encode(-6409569), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, (Vector3)null, 0, rate, 0, 1365090998);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.af(").append(')').toString());
		}
	}

	/**
	 * Plays a frame's sound at an actor. Actors on another plane than the active player, and
	 * actors failing isValid, produce nothing; the packed entry also carries a range in tiles that
	 * decides between a private sound and an area sound.
	 */
	public void spawnActorEffect(DefinitionDecoder2 frame, int index, BaseWalker actor, int unused) {
		try {
			if (null != frame && null != frame.modelGroups && index < frame.modelGroups.length && null != frame.modelGroups[index]) {
				if (actor.plane != Cleanup.activeSetting.plane) return;
				if (!actor.isValid((short) 4)) return;
				// an entry packs the sound id (bits 8 and up), the loop count (bits 5-7) and the range (bits 0-4)
				int packed = frame.modelGroups[index][0];
				int soundId = packed >> 8;
				int loops = packed >> 5 & 7;
				int range = packed & 31;
				if (frame.modelGroups[index].length > 1) {
					int choice = (int)(Math.random() * frame.modelGroups[index].length);
					if (choice > 0) soundId = frame.modelGroups[index][choice];
				}
				int rate = 256;
				// Same random rate as spawnIconEffect, with the sum written in the other order.
				if (null != frame.recolorFrom && frame.recolorTo != null) rate = (int)(Math.random() * (double)(frame.recolorTo[index] - frame.recolorFrom[index])) + frame.recolorFrom[index];
				int volume = null == frame.alphas ? 255 : frame.alphas[index];
				// Range 0 means a sound for the active player alone: it plays unpositioned in the
				// PLAYER_EFFECTS category, and for any other actor nothing plays.
				if (range == 0) {
					if (actor == Cleanup.activeSetting) this.spawnWithFlag(ScriptOps2.PLAYER_SOUND, soundId, loops, volume, GameMode.PLAYER_EFFECTS.encode(-1439284267), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, (Vector3)null, actor.plane, rate, 0, 1383338329);
					return;
				}
				// The player's own sounds obey ownSoundSetting and everyone else's obey
				// otherSoundSetting; a scaled value of 0 mutes them before any object is made.
				if (actor == Cleanup.activeSetting) {
					if (GameState.preferences.ownSoundSetting.getScaled((byte) -63) == 0) return;
				} else if (GameState.preferences.otherSoundSetting.getScaled((byte) 89) == 0) {
					return;
				}
				// When the decoded ambient value is not -1, it scales the volume as a percentage
				// for actors that belong to someone other than the active or focused player.
				if (-987594721 * frame.ambient != -1) {
					int ownerIndex = 0;
					// The owner index comes from a different call for each actor type; any other
					// type keeps 0, which skips the scaling.
					if (actor instanceof Actor) ownerIndex = ((Actor)actor).getOffsetAt(0);
					else if (actor instanceof SpawnInfo) ownerIndex = ((SpawnInfo)actor).getOwnerIndex(597943721);
					else if (actor instanceof MobileEntity) ownerIndex = ((MobileEntity)actor).getHitpoints(1951506311);
					if (ownerIndex != 0 && ownerIndex != Cleanup.activeSetting.getOffsetAt(0) && ownerIndex != 633348917 * client.focusedPlayerIndex) {
						// Example: decoded ambient 50 and volume 200 give 50 * 200 / 100 = 100;
						// the result is then clamped to 0..255.
						volume = frame.ambient * -987594721 * volume / 100;
						if (volume < 0) volume = 0;
						else if (volume > 255) volume = 255;
					}
				}
				Vector3 actorPosition = actor.getPlacement().position;
				// Snaps the actor to a 512-unit grid after moving it back by 256: x = 1800 gives
				// (1800 - 256) >> 9 = 3, so the sound is placed at 3 << 9 = 1536.
				int tileX = (int)actorPosition.x - 256 >> 9;
				int tileZ = (int)actorPosition.z - 256 >> 9;
				Vector3 position = new Vector3(tileX << 9, 0.0F, tileZ << 9);
				// The plane goes into the top byte of the tag passed to createObject.
				int planeTag = actor.plane << 24;
				// Other actors' sounds use SPELL mode and so get the spell listener; the player's
				// own use STATE_F, which makes the sound unpositioned in createObject despite the
				// position and range given here.
				ScriptOpsExtra mode = actor != Cleanup.activeSetting ? ScriptOpsExtra.SPELL : ScriptOpsExtra.STATE_F;
				// The range in tiles becomes the maximum distance in world units: range 5 gives 5
				// << 9 = 2560, and the sound is dropped when the listener is 2560 or more away.
				this.spawnWithFlag(ScriptOps2.AREA_SOUND, soundId, loops, volume, GameMode.DEFAULT.encode(-2052664704), mode, 0.0F, (float)(range << 9), position, planeTag, rate, 0, 1403622370);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.at(").append(')').toString());
		}
	}

	/**
	 * Same steps as spawnActorEffect without exception wrapping.
	 */
	public void spawnActorEffectB(DefinitionDecoder2 frame, int index, BaseWalker actor) {
		if (null != frame && null != frame.modelGroups && index < frame.modelGroups.length && null != frame.modelGroups[index]) {
			if (actor.plane != Cleanup.activeSetting.plane) return;
			if (!actor.isValid((short) 4)) return;
			int packed = frame.modelGroups[index][0];
			int soundId = packed >> 8;
			int loops = packed >> 5 & 7;
			int range = packed & 31;
			if (frame.modelGroups[index].length > 1) {
				int choice = (int)(Math.random() * frame.modelGroups[index].length);
				if (choice > 0) soundId = frame.modelGroups[index][choice];
			}
			int rate = 256;
			if (null != frame.recolorFrom && frame.recolorTo != null) rate = (int)(Math.random() * (double)(frame.recolorTo[index] - frame.recolorFrom[index])) + frame.recolorFrom[index];
			int volume = null == frame.alphas ? 255 : frame.alphas[index];
			if (range == 0) {
				if (actor == Cleanup.activeSetting) this.spawnWithFlag(ScriptOps2.PLAYER_SOUND, soundId, loops, volume, GameMode.PLAYER_EFFECTS.encode(-2035271701), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, (Vector3)null, actor.plane, rate, 0, 579028358);
				return;
			}
			if (actor == Cleanup.activeSetting) {
				if (GameState.preferences.ownSoundSetting.getScaled((byte) -90) == 0) return;
			} else if (GameState.preferences.otherSoundSetting.getScaled((byte) 14) == 0) return;
			if (-987594721 * frame.ambient != -1) {
				int ownerIndex = 0;
				if (actor instanceof Actor) ownerIndex = ((Actor)actor).getOffsetAt(0);
				else if (actor instanceof SpawnInfo) ownerIndex = ((SpawnInfo)actor).getOwnerIndex(1976135900);
				else if (actor instanceof MobileEntity) ownerIndex = ((MobileEntity)actor).getHitpoints(1951506311);
				if (ownerIndex != 0 && ownerIndex != Cleanup.activeSetting.getOffsetAt(0) && ownerIndex != 633348917 * client.focusedPlayerIndex) {
					volume = frame.ambient * -987594721 * volume / 100;
					if (volume < 0) volume = 0;
					else if (volume > 255) volume = 255;
				}
			}
			Vector3 actorPosition = actor.getPlacement().position;
			int tileX = (int)actorPosition.x - 256 >> 9;
			int tileZ = (int)actorPosition.z - 256 >> 9;
			Vector3 position = new Vector3(tileX << 9, 0.0F, tileZ << 9);
			int planeTag = actor.plane << 24;
			ScriptOpsExtra mode = actor != Cleanup.activeSetting ? ScriptOpsExtra.SPELL : ScriptOpsExtra.STATE_F;
			this.spawnWithFlag(ScriptOps2.AREA_SOUND, soundId, loops, volume, GameMode.DEFAULT.encode(-26821547), mode, 0.0F, (float)(range << 9), position, planeTag, rate, 0, 1780701191);
		}
	}

	/**
	 * Same steps as spawnSpot.
	 */
	public void spawnTimedEffect(ScriptOps2 type, int soundId, int loops, int volume, int category, ScriptOpsExtra mode, float minDistance, float maxDistance, Vector3 position, int planeTag, int rate, int delay) {
		if (!initialized) return;
		PathFollower obj = this.createObject(type, this, soundId, loops, volume, category, mode, minDistance, maxDistance, position, planeTag, rate, false, (short) -1269);
		if (obj != null) {
			if (0 == delay) {
				obj.checkStatus(-864857621);
			} else {
				obj.setTimer(delay, false, 33985);
			}
			this.addObject(obj, -2062441400);
		}
	}

	// Creation

	public PathFollower createObject(ScriptOps2 type, Object owner, int soundId, int loops, int volume, int category, ScriptOpsExtra mode, float minDistance, float maxDistance, Vector3 position, int planeTag, int rate, boolean streamed, short unused) {
		try {
			if (!initialized) return null;
			if (owner == null) return null;
			// Volume is clamped to 0..255 and a negative rate to 0.
			int clampedVolume = Math.max(0, Math.min(volume, 255));
			int clampedRate = Math.max(0, rate);
			// Only positioned modes are range-checked; STATE_F sounds play whatever the listener's
			// position.
			if (ScriptOpsExtra.STATE_F != mode && !this.isWithinRange(lastPosition, position, maxDistance, -2118733444)) return null;
			// A rate of 0 is treated as 255, a scale of exactly 1.0.
			if (clampedRate <= 0) clampedRate = 255;
			// Volume 128 gives 128 / 255, about 0.502.
			float volumeScale = (float)clampedVolume / 255.0F;
			float rateScale = (float)clampedRate / 255.0F;
			// Finds or creates the entry for the id, then takes a released pooled object or a new
			// one bound to it.
			PathFollower sound = this.acquireObject(this.getOrCreateEntry(soundId, streamed, -655767249), 1578994671);
			if (sound == null) return null;
			// The owner is stored now; addObject later overwrites it with this manager.
			sound.setData(owner, -196866678);
			// The category number is stored here, and the update pass compares it with the MUSIC
			// category.
			sound.setTicks(category, -850993844);
			// Positioned modes get a route to the position and both distances; ARROW, WEAPON,
			// SPELL and PUBLIC_P each get their own listener, and any other positioned mode calls
			// doNothing with false instead.
			if (ScriptOpsExtra.STATE_F != mode) {
				sound.doNothing(true, -214255968);
				sound.setRoute(position, (byte) 1);
				sound.setSpeed(minDistance, (byte) -13);
				sound.setDistance(maxDistance, -1043713664);
				if (mode == ScriptOpsExtra.ARROW) sound.setListener(this.arrowEffectType, 760964486);
				else if (ScriptOpsExtra.WEAPON == mode) sound.setListener(this.weaponEffectType, 760964486);
				else if (ScriptOpsExtra.SPELL == mode) sound.setListener(this.spellEffectType, 760964486);
				else if (mode == ScriptOpsExtra.PUBLIC_P) sound.setListener(this.iconEffectType, 760964486);
				else sound.doNothing(false, 405735170);
			}
			// Starts the level at the volume scale with a duration of 0.
			sound.setProgress(volumeScale, 0, (byte) -21);
			// Loops above 1 or below 0 turn repeating on; a positive count is stored minus one.
			// Loops 3 gives true and 2, loops 1 gives false and 0, loops 0 gives false and 0, and
			// loops -1 gives true and -1.
			sound.setRunning(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, (byte) -60);
			sound.setScaleAe(rateScale, (byte) 9);
			// The type is stored here, and the update pass reads it back to tell MUSIC and JINGLE
			// from ordinary effects.
			sound.setExtra(type, 1206783793);
			return sound;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.d(").append(')').toString());
		}
	}

	/**
	 * Same steps and null cases as createObject, without exception wrapping.
	 */
	public PathFollower createObjectB(ScriptOps2 type, Object owner, int soundId, int loops, int volume, int category, ScriptOpsExtra mode, float minDistance, float maxDistance, Vector3 position, int planeTag, int rate, boolean streamed) {
		if (!initialized) return null;
		if (owner == null) return null;
		int clampedVolume = Math.max(0, Math.min(volume, 255));
		int clampedRate = Math.max(0, rate);
		if (ScriptOpsExtra.STATE_F != mode && !this.isWithinRange(lastPosition, position, maxDistance, -2143807422)) return null;
		if (clampedRate <= 0) clampedRate = 255;
		float volumeScale = (float)clampedVolume / 255.0F;
		float rateScale = (float)clampedRate / 255.0F;
		PathFollower sound = this.acquireObject(this.getOrCreateEntry(soundId, streamed, -959729942), 1578994671);
		if (sound == null) return null;
		sound.setData(owner, -1792559568);
		sound.setTicks(category, -850993844);
		if (ScriptOpsExtra.STATE_F != mode) {
			sound.doNothing(true, -116407213);
			sound.setRoute(position, (byte) 1);
			sound.setSpeed(minDistance, (byte) -54);
			sound.setDistance(maxDistance, -1043713664);
			if (mode == ScriptOpsExtra.ARROW) sound.setListener(this.arrowEffectType, 760964486);
			else if (ScriptOpsExtra.WEAPON == mode) sound.setListener(this.weaponEffectType, 760964486);
			else if (ScriptOpsExtra.SPELL == mode) sound.setListener(this.spellEffectType, 760964486);
			else if (mode == ScriptOpsExtra.PUBLIC_P) sound.setListener(this.iconEffectType, 760964486);
			else sound.doNothing(false, -1054341424);
		}
		sound.setProgress(volumeScale, 0, (byte) 99);
		sound.setRunning(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, (byte) -93);
		sound.setScaleAe(rateScale, (byte) 9);
		sound.setExtra(type, 1206783793);
		return sound;
	}

	// Acquisition / Obtention

	Entity getOrCreateEntry(int soundId, boolean streamed, int unused) {
		try {
			if (!initialized) return null;
			Entity source = this.lookupEntry(soundId, streamed, -1932985541);
			if (null == source) {
				// Each new entry gets its own MessageDispatcher bound to this manager.
				MessageDispatcher dispatcher = new MessageDispatcher(this);
				source = Engine.createRenderer(streamed ? EntryCategory.configArchive : SynthTone.sharedSource, soundId, dispatcher, streamed, this.loader);
				if (streamed) this.playerEntries.put(soundId, source); else this.npcEntries.put(soundId, source);
			}
			return source;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.h(").append(')').toString());
		}
	}

	/**
	 * Same lookup-or-create steps as getOrCreateEntry, without exception wrapping.
	 */
	Entity getOrCreateEntryB(int soundId, boolean streamed) {
		if (!initialized) return null;
		Entity source = this.lookupEntry(soundId, streamed, -2072383615);
		if (null == source) {
			MessageDispatcher dispatcher = new MessageDispatcher(this);
			source = Engine.createRenderer(streamed ? EntryCategory.configArchive : SynthTone.sharedSource, soundId, dispatcher, streamed, this.loader);
			if (streamed) this.playerEntries.put(soundId, source); else this.npcEntries.put(soundId, source);
		}
		return source;
	}

	/**
	 * Checks the cache for the flag first, which also touches the entry; only on a miss does it
	 * read the matching map. Returns null before init or when neither holds the id.
	 */
	Entity lookupEntry(int soundId, boolean streamed, int unused) {
		try {
			if (!initialized) return null;
			Entity source = (Entity)(streamed ? this.secondaryCache.getAndTouch(soundId) : this.primaryCache.getAndTouch(soundId));
			if (source == null) {
				if (streamed) source = (Entity)this.playerEntries.get(soundId);
				else source = (Entity)this.npcEntries.get(soundId);
			}
			return source;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.j(").append(')').toString());
		}
	}

	/**
	 * Same lookup order as lookupEntry.
	 */
	Entity lookupEntryB(int soundId, boolean streamed) {
		if (!initialized) return null;
		Entity source = (Entity)(streamed ? this.secondaryCache.getAndTouch(soundId) : this.primaryCache.getAndTouch(soundId));
		if (source == null) {
			if (streamed) source = (Entity)this.playerEntries.get(soundId);
			else source = (Entity)this.npcEntries.get(soundId);
		}
		return source;
	}

	/**
	 * Same lookup order as lookupEntry.
	 */
	Entity lookupEntryC(int soundId, boolean streamed) {
		if (!initialized) return null;
		Entity source = (Entity)(streamed ? this.secondaryCache.getAndTouch(soundId) : this.primaryCache.getAndTouch(soundId));
		if (source == null) {
			if (streamed) source = (Entity)this.playerEntries.get(soundId);
			else source = (Entity)this.npcEntries.get(soundId);
		}
		return source;
	}

	/**
	 * Reuses the first pooled object in the MODE_9 (released) state before creating a new one, so the pool only
	 * grows when none is free.
	 */
	PathFollower acquireObject(Entity entry, int unused) {
		try {
			if (!initialized) return null;
			int count = 0;
			Iterator sounds = this.allObjects.iterator();
			while (sounds.hasNext()) {
				PathFollower sound = (PathFollower)sounds.next();
				count++;
				if (sound.getState((byte) -38) == ScriptOp.MODE_9) {
					// Rebinds the released object to the requested entry before handing it out.
					sound.setTargetChecked(entry, (byte) 0);
					return sound;
				}
			}
			if (count >= -1069061963 * this.maxSlots) return null;
			// A new object is made from the entry and kept in allObjects, where it stays for
			// reuse.
			PathFollower created = entry.createCopy((byte) -86);
			this.allObjects.add(created);
			return created;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.e(").append(')').toString());
		}
	}

	// Lifecycle - update / flush / objects

	public void update(byte unused) {
		try {
			if (!initialized) return;
			// Pending definition loads are flushed before any entry advances.
			ObjectDefinitionLoader.flushPending((byte) -66);
			// The position is refreshed only when the active player has a transform; otherwise the
			// last known one is kept, and it stays null before the first such tick.
			if (Cleanup.activeSetting != null && Cleanup.activeSetting.getTransform() != null) {
				if (this.lastPosition == null) {
					this.lastPosition = new Vector3();
				}
				this.lastPosition.x = Cleanup.activeSetting.getPlacement().position.x;
				this.lastPosition.y = 0.0F;
				this.lastPosition.z = Cleanup.activeSetting.getPlacement().position.z;
			}
			// Every stored entry advances once per tick, non-streamed first, then streamed.
			Iterator entries = this.npcEntries.values().iterator();
			Entity source;
			while (entries.hasNext()) {
				source = (Entity)entries.next();
				source.advanceStateAt(-1486399050);
			}
			entries = this.playerEntries.values().iterator();
			while (entries.hasNext()) {
				source = (Entity)entries.next();
				source.advanceStateAt(-1376150753);
			}
			// isReady picks which map the entry is removed from; the list is emptied afterwards,
			// so each queued entry is handled once.
			Iterator removals = this.pendingRemovals.iterator();
			while (removals.hasNext()) {
				source = (Entity)removals.next();
				if (source.isReady((byte) -100)) {
					this.playerEntries.remove(Integer.valueOf(source.getIndex(1946380085)));
				} else {
					this.npcEntries.remove(Integer.valueOf(source.getIndex(1792967120)));
				}
			}
			this.pendingRemovals.clear();
			// Announces the prepared track to the server once it reaches OP_3, but only while
			// connected and while the game state passes Axis.isSpecialKey; targetPending blocks a
			// repeat on later ticks.
			if (this.pendingTarget != null && this.pendingTarget.getState((byte) -28) == ScriptOp.OP_3 && !this.targetPending && client.connection.connection != null && Axis.isSpecialKey(client.gameState * 625121461, 1167488802)) {
				PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_STARTED, client.connection.byteCounter, (byte) 67);
				packet.buffer.writeIntBE(this.pendingTarget.getTarget((byte) 114).getIndex(2099366017), (byte) -61);
				client.connection.queuePacket(packet);
				this.targetPending = true;
			}
			Iterator sounds = this.allObjects.iterator();
			while (sounds.hasNext()) {
				PathFollower sound = (PathFollower)sounds.next();
				// The timer ticks before step, so a delayed start fires in the same tick it
				// expires.
				sound.tickTimer((byte) 78);
				sound.step(-1040004771);
				ScriptOp state = sound.getState((byte) -10);
				// Only objects whose data is this manager are managed here; everything else is
				// only ticked and stepped.
				if (sound.getData(-59105678) == this) {
					// An object not in OP_8 or OP_6 is still live. A music-category object not in
					// OP_5 gets updateState(150) while the music factor is at or below 0.0001, so
					// muting music winds it down.
					if (state != ScriptOp.OP_8 && ScriptOp.OP_6 != state) {
						if (sound.getState((byte) 92) != ScriptOp.OP_5 && sound.getTicks(-1677925560) == GameMode.MUSIC.encode(-1728588556) && !(this.getFactor(GameMode.MUSIC.encode(-1632220531), 1965273722) > 1.0E-4F)) {
							sound.updateState(150, (byte) 61);
						}
						continue;
					}
					// A finished ordinary effect leaves the first slot group that holds it, is
					// released, and is dropped from activeObjects; allObjects keeps it for reuse.
					if (sound.getExtra(838549839) != ScriptOps2.MUSIC && sound.getExtra(1759002616) != ScriptOps2.JINGLE) {
						Iterator groupKeys = this.slotGroups.keySet().iterator();
						while (groupKeys.hasNext()) {
							Integer groupKey = (Integer)groupKeys.next();
							SlotGroup group = (SlotGroup)this.slotGroups.get(groupKey);
							if (group.getMembers((byte) -21).contains(sound)) {
								group.remove(sound, -25123135);
								break;
							}
						}
						sound.abortMoving(1426249994);
						this.activeObjects.remove(sound);
						continue;
					}
					// A prepared track that finishes is simply discarded along with its pending
					// state.
					if (this.pendingTarget == sound) {
						this.targetPending = false;
						this.pendingTarget = null;
						sound.abortMoving(347489078);
						this.activeObjects.remove(sound);
						continue;
					}
					int trackId = sound.getTarget((byte) 18).getIndex(1997675708);
					// Music counts as audible when the product of levels from the MUSIC category
					// up to the root is above 0.
					boolean musicAudible = this.getFactor(GameMode.MUSIC.encode(-503379634), 1841637044) > 0.0F;
					// With no jingle lock and music audible, a finished track is released; if it
					// was the target, TRACK_ENDED is sent and the target id is cleared.
					if (!this.locked && musicAudible) {
						if (this.targetId * 1194152361 == trackId) {
							this.sendCancel(trackId, 1649340255);
							this.targetId = -2132533913;
						}
						sound.abortMoving(357168315);
						this.activeObjects.remove(sound);
						continue;
					}
					// The finished object is the jingle: the lock lifts and the first suitable
					// music object is restarted. Because && binds tighter than ||, the target-id
					// check applies only to the OP_8 case, and any music object in OP_2, OP_1 or
					// OP_3 also qualifies.
					if (-1091024453 * this.jingleId == trackId) {
						this.jingleId = -605688691;
						this.locked = false;
						sound.abortMoving(454547167);
						this.activeObjects.remove(sound);
						Iterator others = this.allObjects.iterator();
						while (others.hasNext()) {
							PathFollower other = (PathFollower)others.next();
							if (other.getExtra(220718137) == ScriptOps2.MUSIC && (other.getTarget((byte) 91).getIndex(1919791512) == this.targetId * 1194152361 && other.getState((byte) 59) == ScriptOp.OP_8 || other.getState((byte) -57) == ScriptOp.OP_2 || other.getState((byte) -94) == ScriptOp.OP_1 || other.getState((byte) -13) == ScriptOp.OP_3)) {
								// A paused target in OP_8 resumes; an object in any other
								// qualifying state is started.
								if (other.getState((byte) 38) == ScriptOp.OP_8) {
									other.resume((byte) -84);
								} else {
									other.checkStatus(-686973961);
								}
								break;
							}
						}
						continue;
					}
					// Reached only while locked or while music is muted. With music audible the
					// lock must be held, so finished tracks other than the target are released and
					// the target is kept; with music muted a finished track is left in place.
					if (musicAudible) {
						if (!this.locked || trackId != 1194152361 * this.targetId) {
							sound.abortMoving(1753810316);
							this.activeObjects.remove(sound);
						}
						if (!this.locked && trackId == 1194152361 * this.targetId) {
							this.targetId = -2132533913;
							this.currentTarget = null;
						}
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.u(").append(')').toString());
		}
	}

	/**
	 * Same tick as update, step for step, without exception wrapping.
	 */
	public void updateAll() {
		if (!initialized) return;
		ObjectDefinitionLoader.flushPending((byte) -103);
		if (Cleanup.activeSetting != null && Cleanup.activeSetting.getTransform() != null) {
			if (this.lastPosition == null) {
				this.lastPosition = new Vector3();
			}
			this.lastPosition.x = Cleanup.activeSetting.getPlacement().position.x;
			this.lastPosition.y = 0.0F;
			this.lastPosition.z = Cleanup.activeSetting.getPlacement().position.z;
		}
		Iterator entries = this.npcEntries.values().iterator();
		Entity source;
		while (entries.hasNext()) {
			source = (Entity)entries.next();
			source.advanceStateAt(-1646243281);
		}
		entries = this.playerEntries.values().iterator();
		while (entries.hasNext()) {
			source = (Entity)entries.next();
			source.advanceStateAt(-2075776109);
		}
		Iterator removals = this.pendingRemovals.iterator();
		while (removals.hasNext()) {
			source = (Entity)removals.next();
			if (source.isReady((byte) -116)) {
				this.playerEntries.remove(Integer.valueOf(source.getIndex(1992367644)));
			} else {
				this.npcEntries.remove(Integer.valueOf(source.getIndex(2127220634)));
			}
		}
		this.pendingRemovals.clear();
		if (this.pendingTarget != null && this.pendingTarget.getState((byte) 50) == ScriptOp.OP_3 && !this.targetPending && client.connection.connection != null && Axis.isSpecialKey(client.gameState * 625121461, -1255057711)) {
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_STARTED, client.connection.byteCounter, (byte) 24);
			packet.buffer.writeIntBE(this.pendingTarget.getTarget((byte) 21).getIndex(1928594003), (byte) -8);
			client.connection.queuePacket(packet);
			this.targetPending = true;
		}
		Iterator sounds = this.allObjects.iterator();
		while (sounds.hasNext()) {
			PathFollower sound = (PathFollower)sounds.next();
			sound.tickTimer((byte) 112);
			sound.step(837065713);
			ScriptOp state = sound.getState((byte) -70);
			if (sound.getData(-59105678) == this) {
				if (state != ScriptOp.OP_8 && ScriptOp.OP_6 != state) {
					if (sound.getState((byte) 9) != ScriptOp.OP_5 && sound.getTicks(-1353011761) == GameMode.MUSIC.encode(-1662836404) && !(this.getFactor(GameMode.MUSIC.encode(-237278409), 1836191763) > 1.0E-4F)) {
						sound.updateState(150, (byte) -41);
					}
					continue;
				}
				if (sound.getExtra(590437540) != ScriptOps2.MUSIC && sound.getExtra(772100066) != ScriptOps2.JINGLE) {
					Iterator groupKeys = this.slotGroups.keySet().iterator();
					while (groupKeys.hasNext()) {
						Integer groupKey = (Integer)groupKeys.next();
						SlotGroup group = (SlotGroup)this.slotGroups.get(groupKey);
						if (group.getMembers((byte) -2).contains(sound)) {
							group.remove(sound, -25123135);
							break;
						}
					}
					sound.abortMoving(773999818);
					this.activeObjects.remove(sound);
					continue;
				}
				if (this.pendingTarget == sound) {
					this.targetPending = false;
					this.pendingTarget = null;
					sound.abortMoving(1213133759);
					this.activeObjects.remove(sound);
					continue;
				}
				int trackId = sound.getTarget((byte) 19).getIndex(2104346259);
				boolean musicAudible = this.getFactor(GameMode.MUSIC.encode(-2034065919), 1751987311) > 0.0F;
				if (!this.locked && musicAudible) {
					if (this.targetId * 1194152361 == trackId) {
						this.sendCancel(trackId, 1649340255);
						this.targetId = -2132533913;
					}
					sound.abortMoving(1475170032);
					this.activeObjects.remove(sound);
					continue;
				}
				if (-1091024453 * this.jingleId == trackId) {
					this.jingleId = -605688691;
					this.locked = false;
					sound.abortMoving(1794675892);
					this.activeObjects.remove(sound);
					Iterator others = this.allObjects.iterator();
					while (others.hasNext()) {
						PathFollower other = (PathFollower)others.next();
						if (other.getExtra(742696736) == ScriptOps2.MUSIC && (other.getTarget((byte) 18).getIndex(1796515717) == this.targetId * 1194152361 && other.getState((byte) 18) == ScriptOp.OP_8 || other.getState((byte) -31) == ScriptOp.OP_2 || other.getState((byte) 12) == ScriptOp.OP_1 || other.getState((byte) -94) == ScriptOp.OP_3)) {
							if (other.getState((byte) -26) == ScriptOp.OP_8) {
								other.resume((byte) -128);
							} else {
								other.checkStatus(-669883707);
							}
							break;
						}
					}
					continue;
				}
				if (musicAudible) {
					if (!this.locked || trackId != 1194152361 * this.targetId) {
						sound.abortMoving(1429760144);
						this.activeObjects.remove(sound);
					}
					if (!this.locked && trackId == 1194152361 * this.targetId) {
						this.targetId = -2132533913;
						this.currentTarget = null;
					}
				}
			}
		}
	}

	/**
	 * Only flushes pending definition loads; entries and objects are left alone.
	 */
	public void flush(byte unused) {
		try {
			ObjectDefinitionLoader.flushPending((byte) 6);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.n(").append(')').toString());
		}
	}

	/**
	 * Same as flush without exception wrapping.
	 */
	public void flushB() {
		ObjectDefinitionLoader.flushPending((byte) -40);
	}

	/**
	 * Same as flush without exception wrapping.
	 */
	public void flushC() {
		ObjectDefinitionLoader.flushPending((byte) -21);
	}

	/**
	 * Claims the object for this manager and lists it as active. There is no duplicate check:
	 * adding it twice lists it twice, and each remove in the update pass drops one occurrence.
	 */
	public void addObject(PathFollower obj, int unused) {
		try {
			obj.setData(this, -562205207);
			this.activeObjects.add(obj);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.m(").append(')').toString());
		}
	}

	/**
	 * Same as addObject without exception wrapping.
	 */
	public void enqueueObject(PathFollower obj) {
		obj.setData(this, -1642468512);
		this.activeObjects.add(obj);
	}

	/**
	 * Same as addObject without exception wrapping.
	 */
	public void enqueueObjectB(PathFollower obj) {
		obj.setData(this, -580702352);
		this.activeObjects.add(obj);
	}

	/**
	 * Same as addObject without exception wrapping.
	 */
	public void enqueueObjectC(PathFollower obj) {
		obj.setData(this, -923897414);
		this.activeObjects.add(obj);
	}

	/**
	 * True only when the distance is strictly below radius: with radius 2560, a distance of
	 * exactly 2560 is out of range, and a radius of 0 rejects every position.
	 */
	boolean isWithinRange(Vector3 first, Vector3 second, float radius, int unused) {
		try {
			if (Vector3.difference(second, first).length() >= radius) return false;
			return true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.t(").append(')').toString());
		}
	}

	/**
	 * Same test as isWithinRange.
	 */
	boolean isWithinRangeB(Vector3 first, Vector3 second, float radius) {
		if (Vector3.difference(second, first).length() >= radius) return false;
		return true;
	}

	/**
	 * Same tick as update, without exception wrapping.
	 */
	public void updateAllB() {
		if (!initialized) return;
		ObjectDefinitionLoader.flushPending((byte) -13);
		if (Cleanup.activeSetting != null && Cleanup.activeSetting.getTransform() != null) {
			if (this.lastPosition == null) {
				this.lastPosition = new Vector3();
			}
			this.lastPosition.x = Cleanup.activeSetting.getPlacement().position.x;
			this.lastPosition.y = 0.0F;
			this.lastPosition.z = Cleanup.activeSetting.getPlacement().position.z;
		}
		Iterator entries = this.npcEntries.values().iterator();
		Entity source;
		while (entries.hasNext()) {
			source = (Entity)entries.next();
			source.advanceStateAt(-1943061351);
		}
		entries = this.playerEntries.values().iterator();
		while (entries.hasNext()) {
			source = (Entity)entries.next();
			source.advanceStateAt(-1383366217);
		}
		Iterator removals = this.pendingRemovals.iterator();
		while (removals.hasNext()) {
			source = (Entity)removals.next();
			if (source.isReady((byte) -120)) {
				this.playerEntries.remove(Integer.valueOf(source.getIndex(1787788336)));
			} else {
				this.npcEntries.remove(Integer.valueOf(source.getIndex(2096101619)));
			}
		}
		this.pendingRemovals.clear();
		if (this.pendingTarget != null && this.pendingTarget.getState((byte) 3) == ScriptOp.OP_3 && !this.targetPending && client.connection.connection != null && Axis.isSpecialKey(client.gameState * 625121461, 569631671)) {
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_STARTED, client.connection.byteCounter, (byte) 106);
			packet.buffer.writeIntBE(this.pendingTarget.getTarget((byte) 93).getIndex(1834167663), (byte) -60);
			client.connection.queuePacket(packet);
			this.targetPending = true;
		}
		Iterator sounds = this.allObjects.iterator();
		while (sounds.hasNext()) {
			PathFollower sound = (PathFollower)sounds.next();
			sound.tickTimer((byte) 122);
			sound.step(-167989489);
			ScriptOp state = sound.getState((byte) -13);
			if (sound.getData(-59105678) == this) {
				if (state != ScriptOp.OP_8 && ScriptOp.OP_6 != state) {
					if (sound.getState((byte) 23) != ScriptOp.OP_5 && sound.getTicks(-1550448380) == GameMode.MUSIC.encode(-465470330) && !(this.getFactor(GameMode.MUSIC.encode(-730829006), 1830614687) > 1.0E-4F)) {
						sound.updateState(150, (byte) -11);
					}
					continue;
				}
				if (sound.getExtra(1455781860) != ScriptOps2.MUSIC && sound.getExtra(1405997821) != ScriptOps2.JINGLE) {
					Iterator groupKeys = this.slotGroups.keySet().iterator();
					while (groupKeys.hasNext()) {
						Integer groupKey = (Integer)groupKeys.next();
						SlotGroup group = (SlotGroup)this.slotGroups.get(groupKey);
						if (group.getMembers((byte) -44).contains(sound)) {
							group.remove(sound, -25123135);
							break;
						}
					}
					sound.abortMoving(1771588093);
					this.activeObjects.remove(sound);
					continue;
				}
				if (this.pendingTarget == sound) {
					this.targetPending = false;
					this.pendingTarget = null;
					sound.abortMoving(1788172659);
					this.activeObjects.remove(sound);
					continue;
				}
				int trackId = sound.getTarget((byte) 26).getIndex(1875791217);
				boolean musicAudible = this.getFactor(GameMode.MUSIC.encode(-1769092091), 1775325782) > 0.0F;
				if (!this.locked && musicAudible) {
					if (this.targetId * 1194152361 == trackId) {
						this.sendCancel(trackId, 1649340255);
						this.targetId = -2132533913;
					}
					sound.abortMoving(1142766460);
					this.activeObjects.remove(sound);
					continue;
				}
				if (-1091024453 * this.jingleId == trackId) {
					this.jingleId = -605688691;
					this.locked = false;
					sound.abortMoving(1347603922);
					this.activeObjects.remove(sound);
					Iterator others = this.allObjects.iterator();
					while (others.hasNext()) {
						PathFollower other = (PathFollower)others.next();
						if (other.getExtra(383314573) == ScriptOps2.MUSIC && (other.getTarget((byte) 104).getIndex(1980971226) == this.targetId * 1194152361 && other.getState((byte) -36) == ScriptOp.OP_8 || other.getState((byte) -29) == ScriptOp.OP_2 || other.getState((byte) -92) == ScriptOp.OP_1 || other.getState((byte) -13) == ScriptOp.OP_3)) {
							if (other.getState((byte) 43) == ScriptOp.OP_8) {
								other.resume((byte) -112);
							} else {
								other.checkStatus(-1001417430);
							}
							break;
						}
					}
					continue;
				}
				if (musicAudible) {
					if (!this.locked || trackId != 1194152361 * this.targetId) {
						sound.abortMoving(276978790);
						this.activeObjects.remove(sound);
					}
					if (!this.locked && trackId == 1194152361 * this.targetId) {
						this.targetId = -2132533913;
						this.currentTarget = null;
					}
				}
			}
		}
	}

	/**
	 * Same tick as update, without exception wrapping.
	 */
	public void updateAllC() {
		if (!initialized) return;
		ObjectDefinitionLoader.flushPending((byte) -126);
		if (Cleanup.activeSetting != null && Cleanup.activeSetting.getTransform() != null) {
			if (this.lastPosition == null) {
				this.lastPosition = new Vector3();
			}
			this.lastPosition.x = Cleanup.activeSetting.getPlacement().position.x;
			this.lastPosition.y = 0.0F;
			this.lastPosition.z = Cleanup.activeSetting.getPlacement().position.z;
		}
		Iterator entries = this.npcEntries.values().iterator();
		Entity source;
		while (entries.hasNext()) {
			source = (Entity)entries.next();
			source.advanceStateAt(-2086470802);
		}
		entries = this.playerEntries.values().iterator();
		while (entries.hasNext()) {
			source = (Entity)entries.next();
			source.advanceStateAt(-1815536707);
		}
		Iterator removals = this.pendingRemovals.iterator();
		while (removals.hasNext()) {
			source = (Entity)removals.next();
			if (source.isReady((byte) -101)) {
				this.playerEntries.remove(Integer.valueOf(source.getIndex(2023229558)));
			} else {
				this.npcEntries.remove(Integer.valueOf(source.getIndex(1904289152)));
			}
		}
		this.pendingRemovals.clear();
		if (this.pendingTarget != null && this.pendingTarget.getState((byte) -12) == ScriptOp.OP_3 && !this.targetPending && client.connection.connection != null && Axis.isSpecialKey(client.gameState * 625121461, -1553207280)) {
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_STARTED, client.connection.byteCounter, (byte) 107);
			packet.buffer.writeIntBE(this.pendingTarget.getTarget((byte) 2).getIndex(1832719279), (byte) -94);
			client.connection.queuePacket(packet);
			this.targetPending = true;
		}
		Iterator sounds = this.allObjects.iterator();
		while (sounds.hasNext()) {
			PathFollower sound = (PathFollower)sounds.next();
			sound.tickTimer((byte) 40);
			sound.step(-1164401693);
			ScriptOp state = sound.getState((byte) 48);
			if (sound.getData(-59105678) == this) {
				if (state != ScriptOp.OP_8 && ScriptOp.OP_6 != state) {
					if (sound.getState((byte) -24) != ScriptOp.OP_5 && sound.getTicks(-1806616987) == GameMode.MUSIC.encode(-990159624) && !(this.getFactor(GameMode.MUSIC.encode(-1690421267), 1985709020) > 1.0E-4F)) {
						sound.updateState(150, (byte) -35);
					}
					continue;
				}
				if (sound.getExtra(1183399203) != ScriptOps2.MUSIC && sound.getExtra(1243423823) != ScriptOps2.JINGLE) {
					Iterator groupKeys = this.slotGroups.keySet().iterator();
					while (groupKeys.hasNext()) {
						Integer groupKey = (Integer)groupKeys.next();
						SlotGroup group = (SlotGroup)this.slotGroups.get(groupKey);
						if (group.getMembers((byte) -127).contains(sound)) {
							group.remove(sound, -25123135);
							break;
						}
					}
					sound.abortMoving(1772709119);
					this.activeObjects.remove(sound);
					continue;
				}
				if (this.pendingTarget == sound) {
					this.targetPending = false;
					this.pendingTarget = null;
					sound.abortMoving(286169813);
					this.activeObjects.remove(sound);
					continue;
				}
				int trackId = sound.getTarget((byte) 82).getIndex(1966729283);
				boolean musicAudible = this.getFactor(GameMode.MUSIC.encode(-262586367), 2069724348) > 0.0F;
				if (!this.locked && musicAudible) {
					if (this.targetId * 1194152361 == trackId) {
						this.sendCancel(trackId, 1649340255);
						this.targetId = -2132533913;
					}
					sound.abortMoving(1709435143);
					this.activeObjects.remove(sound);
					continue;
				}
				if (-1091024453 * this.jingleId == trackId) {
					this.jingleId = -605688691;
					this.locked = false;
					sound.abortMoving(843342287);
					this.activeObjects.remove(sound);
					Iterator others = this.allObjects.iterator();
					while (others.hasNext()) {
						PathFollower other = (PathFollower)others.next();
						if (other.getExtra(1310772514) == ScriptOps2.MUSIC && (other.getTarget((byte) 27).getIndex(1931032036) == this.targetId * 1194152361 && other.getState((byte) 31) == ScriptOp.OP_8 || other.getState((byte) 59) == ScriptOp.OP_2 || other.getState((byte) -1) == ScriptOp.OP_1 || other.getState((byte) -30) == ScriptOp.OP_3)) {
							if (other.getState((byte) -37) == ScriptOp.OP_8) {
								other.resume((byte) -4);
							} else {
								other.checkStatus(-12684418);
							}
							break;
						}
					}
					continue;
				}
				if (musicAudible) {
					if (!this.locked || trackId != 1194152361 * this.targetId) {
						sound.abortMoving(1679159714);
						this.activeObjects.remove(sound);
					}
					if (!this.locked && trackId == 1194152361 * this.targetId) {
						this.targetId = -2132533913;
						this.currentTarget = null;
					}
				}
			}
		}
	}

	/**
	 * Same tick as update, without exception wrapping.
	 */
	public void updateAllD() {
		if (!initialized) return;
		ObjectDefinitionLoader.flushPending((byte) -82);
		if (Cleanup.activeSetting != null && Cleanup.activeSetting.getTransform() != null) {
			if (this.lastPosition == null) {
				this.lastPosition = new Vector3();
			}
			this.lastPosition.x = Cleanup.activeSetting.getPlacement().position.x;
			this.lastPosition.y = 0.0F;
			this.lastPosition.z = Cleanup.activeSetting.getPlacement().position.z;
		}
		Iterator entries = this.npcEntries.values().iterator();
		Entity source;
		while (entries.hasNext()) {
			source = (Entity)entries.next();
			source.advanceStateAt(-1609851210);
		}
		entries = this.playerEntries.values().iterator();
		while (entries.hasNext()) {
			source = (Entity)entries.next();
			source.advanceStateAt(-1943666429);
		}
		Iterator removals = this.pendingRemovals.iterator();
		while (removals.hasNext()) {
			source = (Entity)removals.next();
			if (source.isReady((byte) -102)) {
				this.playerEntries.remove(Integer.valueOf(source.getIndex(1886795299)));
			} else {
				this.npcEntries.remove(Integer.valueOf(source.getIndex(1799741085)));
			}
		}
		this.pendingRemovals.clear();
		if (this.pendingTarget != null && this.pendingTarget.getState((byte) 23) == ScriptOp.OP_3 && !this.targetPending && client.connection.connection != null && Axis.isSpecialKey(client.gameState * 625121461, -1433895212)) {
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_STARTED, client.connection.byteCounter, (byte) 8);
			packet.buffer.writeIntBE(this.pendingTarget.getTarget((byte) 65).getIndex(2000292375), (byte) -25);
			client.connection.queuePacket(packet);
			this.targetPending = true;
		}
		Iterator sounds = this.allObjects.iterator();
		while (sounds.hasNext()) {
			PathFollower sound = (PathFollower)sounds.next();
			sound.tickTimer((byte) 82);
			sound.step(-971871686);
			ScriptOp state = sound.getState((byte) -6);
			if (sound.getData(-59105678) == this) {
				if (state != ScriptOp.OP_8 && ScriptOp.OP_6 != state) {
					if (sound.getState((byte) -19) != ScriptOp.OP_5 && sound.getTicks(-1306910138) == GameMode.MUSIC.encode(-1059209280) && !(this.getFactor(GameMode.MUSIC.encode(-233097470), 1890068055) > 1.0E-4F)) {
						sound.updateState(150, (byte) 4);
					}
					continue;
				}
				if (sound.getExtra(134565575) != ScriptOps2.MUSIC && sound.getExtra(1608835492) != ScriptOps2.JINGLE) {
					Iterator groupKeys = this.slotGroups.keySet().iterator();
					while (groupKeys.hasNext()) {
						Integer groupKey = (Integer)groupKeys.next();
						SlotGroup group = (SlotGroup)this.slotGroups.get(groupKey);
						if (group.getMembers((byte) -12).contains(sound)) {
							group.remove(sound, -25123135);
							break;
						}
					}
					sound.abortMoving(983959303);
					this.activeObjects.remove(sound);
					continue;
				}
				if (this.pendingTarget == sound) {
					this.targetPending = false;
					this.pendingTarget = null;
					sound.abortMoving(1880191500);
					this.activeObjects.remove(sound);
					continue;
				}
				int trackId = sound.getTarget((byte) 98).getIndex(1942856939);
				boolean musicAudible = this.getFactor(GameMode.MUSIC.encode(-1233038092), 1972377251) > 0.0F;
				if (!this.locked && musicAudible) {
					if (this.targetId * 1194152361 == trackId) {
						this.sendCancel(trackId, 1649340255);
						this.targetId = -2132533913;
					}
					sound.abortMoving(445074284);
					this.activeObjects.remove(sound);
					continue;
				}
				if (-1091024453 * this.jingleId == trackId) {
					this.jingleId = -605688691;
					this.locked = false;
					sound.abortMoving(1542830709);
					this.activeObjects.remove(sound);
					Iterator others = this.allObjects.iterator();
					while (others.hasNext()) {
						PathFollower other = (PathFollower)others.next();
						if (other.getExtra(1948313754) == ScriptOps2.MUSIC && (other.getTarget((byte) 120).getIndex(1908593943) == this.targetId * 1194152361 && other.getState((byte) -7) == ScriptOp.OP_8 || other.getState((byte) 21) == ScriptOp.OP_2 || other.getState((byte) 48) == ScriptOp.OP_1 || other.getState((byte) 28) == ScriptOp.OP_3)) {
							if (other.getState((byte) 19) == ScriptOp.OP_8) {
								other.resume((byte) -127);
							} else {
								other.checkStatus(-516179558);
							}
							break;
						}
					}
					continue;
				}
				if (musicAudible) {
					if (!this.locked || trackId != 1194152361 * this.targetId) {
						sound.abortMoving(365779493);
						this.activeObjects.remove(sound);
					}
					if (!this.locked && trackId == 1194152361 * this.targetId) {
						this.targetId = -2132533913;
						this.currentTarget = null;
					}
				}
			}
		}
	}

	// Slot management

	public void addToSlot(PathFollower obj, int slotId, int delay, byte unused) {
		try {
			if (obj == null) return;
			SlotGroup group = (SlotGroup)this.slotGroups.get(slotId);
			if (group == null) {
				group = new SlotGroup(this);
				this.slotGroups.put(slotId, group);
			}
			if (!group.contains(obj, (byte) 8)) {
				obj.setTimer(delay, true, 33985);
				group.add(obj, 1019313338);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.x(").append(')').toString());
		}
	}

	/**
	 * Same steps as addToSlot.
	 */
	public void addToSlotB(PathFollower obj, int slotId, int delay) {
		if (obj == null) return;
		SlotGroup group = (SlotGroup)this.slotGroups.get(slotId);
		if (group == null) {
			group = new SlotGroup(this);
			this.slotGroups.put(slotId, group);
		}
		if (!group.contains(obj, (byte) 8)) {
			obj.setTimer(delay, true, 33985);
			group.add(obj, 950658226);
		}
	}

	/**
	 * Same steps as addToSlot.
	 */
	public void addToSlotC(PathFollower obj, int slotId, int delay) {
		if (obj == null) return;
		SlotGroup group = (SlotGroup)this.slotGroups.get(slotId);
		if (group == null) {
			group = new SlotGroup(this);
			this.slotGroups.put(slotId, group);
		}
		if (!group.contains(obj, (byte) 8)) {
			obj.setTimer(delay, true, 33985);
			group.add(obj, 2106598811);
		}
	}

	/**
	 * Same steps as addToSlot.
	 */
	public void addToSlotD(PathFollower obj, int slotId, int delay) {
		if (obj == null) return;
		SlotGroup group = (SlotGroup)this.slotGroups.get(slotId);
		if (group == null) {
			group = new SlotGroup(this);
			this.slotGroups.put(slotId, group);
		}
		if (!group.contains(obj, (byte) 8)) {
			obj.setTimer(delay, true, 33985);
			group.add(obj, 1400455062);
		}
	}

	/**
	 * Starts every member of the slot that has no timer running; members with a timer are left for
	 * it to start. An unknown slot does nothing, and members stay in the group.
	 */
	public void releaseSlot(int slotId) {
		SlotGroup group = (SlotGroup)this.slotGroups.get(slotId);
		if (group == null) return;
		Iterator members = group.getMembers((byte) -1).iterator();
		while (members.hasNext()) {
			PathFollower obj = (PathFollower)members.next();
			if (!obj.hasTimer(-1571783956)) {
				obj.checkStatus(-1435122432);
			}
		}
	}

	/**
	 * Same steps as releaseSlot.
	 */
	public void releaseSlotB(int slotId) {
		SlotGroup group = (SlotGroup)this.slotGroups.get(slotId);
		if (group == null) return;
		Iterator members = group.getMembers((byte) -19).iterator();
		while (members.hasNext()) {
			PathFollower obj = (PathFollower)members.next();
			if (!obj.hasTimer(79755898)) {
				obj.checkStatus(215943301);
			}
		}
	}

	/**
	 * Calls updateState(50) on every member of the slot, whether or not its timer is running; an
	 * unknown slot is ignored.
	 */
	public void hitSlot(int slotId, int unused) {
		try {
			SlotGroup group = (SlotGroup)this.slotGroups.get(slotId);
			if (group == null) return;
			Iterator members = group.getMembers((byte) -64).iterator();
			while (members.hasNext()) {
				PathFollower obj = (PathFollower)members.next();
				obj.updateState(50, (byte) -6);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.r(").append(')').toString());
		}
	}

	/**
	 * Calls checkState on every member rather than updateState, so it differs from hitSlot.
	 */
	public void hitSlotB(int slotId) {
		SlotGroup group = (SlotGroup)this.slotGroups.get(slotId);
		if (null == group) return;
		Iterator members = group.getMembers((byte) -28).iterator();
		while (members.hasNext()) {
			PathFollower obj = (PathFollower)members.next();
			obj.checkState((byte) 108);
		}
	}

	/**
	 * Same call on every member as hitSlot.
	 */
	public void hitAllSlot(int slotId) {
		SlotGroup group = (SlotGroup)this.slotGroups.get(slotId);
		if (group == null) return;
		Iterator members = group.getMembers((byte) -101).iterator();
		while (members.hasNext()) {
			PathFollower obj = (PathFollower)members.next();
			obj.updateState(50, (byte) 5);
		}
	}

	/**
	 * Same steps as releaseSlot, with exception wrapping.
	 */
	public void cleanSlot(int slotId, byte unused) {
		try {
			SlotGroup group = (SlotGroup)this.slotGroups.get(slotId);
			if (group == null) return;
			Iterator members = group.getMembers((byte) -101).iterator();
			while (members.hasNext()) {
				PathFollower obj = (PathFollower)members.next();
				if (!obj.hasTimer(-203763929)) {
					obj.checkStatus(-1576760462);
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.k(").append(')').toString());
		}
	}

	/**
	 * Same call on every member as hitSlotB, with exception wrapping.
	 */
	public void expireSlot(int slotId, int unused) {
		try {
			SlotGroup group = (SlotGroup) this.slotGroups.get(slotId);
			if (null == group) return;
			Iterator members = group.getMembers((byte) -3).iterator();
			while (members.hasNext()) {
				PathFollower obj = (PathFollower)members.next();
				obj.checkState((byte) 39);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.a(").append(')').toString());
		}
	}

	/**
	 * Calls updateState(50) on every active object whose stored category Engine.areConnected links
	 * to categoryId.
	 */
	public void fadeOutCategory(int categoryId, int unused) {
		try {
			Iterator sounds = this.activeObjects.iterator();
			while (sounds.hasNext()) {
				PathFollower obj = (PathFollower)sounds.next();
				if (Engine.areConnected(obj.getTicks(-1529522003), categoryId)) {
					obj.updateState(50, (byte) 105);
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.v(").append(')').toString());
		}
	}

	/**
	 * Makes sure a non-streamed entry for the id exists, creating it if absent, and discards the
	 * result; ignored before init or for a negative id.
	 */
	public void removeOne(int soundId) {
		if (!initialized) return;
		if (soundId < 0) return;
		this.getOrCreateEntry(soundId, false, 2003484061);
	}

	/**
	 * Same steps as removeOne, with exception wrapping.
	 */
	public void removeSlot(int soundId, byte unused) {
		try {
			if (!initialized) return;
			if (soundId < 0) return;
			this.getOrCreateEntry(soundId, false, -1123380401);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.o(").append(')').toString());
		}
	}

	/**
	 * Runs removeSlot for each id in order; a null array is ignored, and negative ids are skipped
	 * one by one inside removeSlot.
	 */
	void removeSlotsArray(int[] slots) {
		if (!initialized) return;
		if (slots == null) return;
		int[] ids = slots;
		for (int position = 0; position < ids.length; position++) {
			int slotId = ids[position];
			this.removeSlot(slotId, (byte) -59);
		}
	}

	/**
	 * Same loop as removeSlotsArray, with exception wrapping.
	 */
	void removeSlotsArrayTimed(int[] slots, int unused) {
		try {
			if (!initialized) return;
			if (slots == null) return;
			int[] ids = slots;
			for (int position = 0; position < ids.length; position++) {
				int slotId = ids[position];
				this.removeSlot(slotId, (byte) -125);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.g(").append(')').toString());
		}
	}

	// Target management

	public void setTargetA(int trackId, int volume, int unused) {
		try {
			if (1194152361 * this.targetId == trackId) return;
			if (null != this.pendingTarget) {
				this.pendingTarget.updateState(0, (byte) 20);
				this.addObject(this.pendingTarget, -1400585455);
				this.pendingTarget = null;
			}
			// Streamed, unpositioned, at rate 255 in the MUSIC category; a null result leaves no
			// prepared track.
			PathFollower track = this.createObject(ScriptOps2.MUSIC, this, trackId, 0, volume, GameMode.MUSIC.encode(-1527097010), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 255, true, (short) 19508);
			if (track != null) {
				track.checkState((byte) 122);
				this.pendingTarget = track;
			}
			// Cleared so the update pass announces the new prepared track once.
			this.targetPending = false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.ag(").append(')').toString());
		}
	}

	/**
	 * Same steps as setTargetA.
	 */
	public void setTargetB(int trackId, int volume) {
		if (1194152361 * this.targetId == trackId) return;
		if (null != this.pendingTarget) {
			this.pendingTarget.updateState(0, (byte) 63);
			this.addObject(this.pendingTarget, -745249991);
			this.pendingTarget = null;
		}
		PathFollower track = this.createObject(ScriptOps2.MUSIC, this, trackId, 0, volume, GameMode.MUSIC.encode(-1866830262), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 255, true, (short) 15079);
		if (track != null) {
			track.checkState((byte) 122);
			this.pendingTarget = track;
		}
		this.targetPending = false;
	}

	/**
	 * Same steps as setTargetA.
	 */
	public void setTargetC(int trackId, int volume) {
		if (1194152361 * this.targetId == trackId) return;
		if (null != this.pendingTarget) {
			this.pendingTarget.updateState(0, (byte) -77);
			this.addObject(this.pendingTarget, -64838609);
			this.pendingTarget = null;
		}
		PathFollower track = this.createObject(ScriptOps2.MUSIC, this, trackId, 0, volume, GameMode.MUSIC.encode(-1936304110), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 255, true, (short) 18321);
		if (track != null) {
			track.checkState((byte) 59);
			this.pendingTarget = track;
		}
		this.targetPending = false;
	}

	/**
	 * Same steps as setTargetA.
	 */
	public void setTargetH(int trackId, int volume) {
		if (1194152361 * this.targetId == trackId) return;
		if (null != this.pendingTarget) {
			this.pendingTarget.updateState(0, (byte) 22);
			this.addObject(this.pendingTarget, -1988833574);
			this.pendingTarget = null;
		}
		PathFollower track = this.createObject(ScriptOps2.MUSIC, this, trackId, 0, volume, GameMode.MUSIC.encode(-371359134), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 255, true, (short) 23203);
		if (track != null) {
			track.checkState((byte) 64);
			this.pendingTarget = track;
		}
		this.targetPending = false;
	}

	/**
	 * Same steps as setTarget, without exception wrapping.
	 */
	public void setTargetWithFlags(int trackId, int volume, boolean positioned, int planeTag, int x, int z, int minDistance, int maxDistance) {
		if (!initialized) return;
		if (trackId == this.targetId * 1194152361) return;
		PathFollower playing = this.findPlayerTarget(-2063703057);
		if (playing != null && playing.getTarget((byte) 123).getIndex(1844370694) == trackId) {
			this.currentTarget = playing;
			this.targetId = playing.getTarget((byte) 56).getIndex(1974132588) * 2132533913;
		} else {
			boolean fadedOut = false;
			if (this.targetId * 1194152361 >= 0) {
				Iterator sounds = this.activeObjects.iterator();
				while (sounds.hasNext()) {
					PathFollower sound = (PathFollower)sounds.next();
					if (sound.getExtra(-183029690) == ScriptOps2.MUSIC) {
						sound.updateState(2000, (byte) -15);
						fadedOut = true;
					}
				}
			}
			this.currentTarget = null;
			this.targetId = -2132533913;
			PathFollower track = null;
			if (this.pendingTarget != null && this.pendingTarget.getTarget((byte) 3) != null && this.pendingTarget.getTarget((byte) 8).getIndex(1891849853) == trackId && this.pendingTarget.getState((byte) -7) == ScriptOp.OP_3) {
				track = this.pendingTarget;
				this.pendingTarget = null;
				this.targetPending = false;
			}
			if (null == track) {
				if (positioned) {
					float minDist = minDistance;
					float maxDist = maxDistance;
					Vector3 position = new Vector3(x, 0.0F, z);
					track = this.createObject(ScriptOps2.MUSIC, this, trackId, 0, fadedOut ? 0 : volume, trackId == this.cooldown * 602784713 ? Cleanup.SPECIAL_MUSIC.computeBitsChecked(1602811313) : GameMode.MUSIC.encode(-703877267), ScriptOpsExtra.PUBLIC_P, minDist, maxDist, position, planeTag, 255, true, (short) 10830);
				} else {
					track = this.createObject(ScriptOps2.MUSIC, this, trackId, 0, fadedOut ? 0 : volume, 602784713 * this.cooldown == trackId ? Cleanup.SPECIAL_MUSIC.computeBitsChecked(1825553805) : GameMode.MUSIC.encode(-609100273), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 255, true, (short) 27975);
				}
			}
			if (null != track) {
				if (!this.locked) {
					if (fadedOut) track.setProgress((float)volume / 255.0F, 2000, (byte) -46);
					track.checkStatus(320217851);
				} else {
					if (track.getState((byte) -5).code * -21385779 < -21385779 * ScriptOp.OP_3.code) track.checkState((byte) 110);
				}
				this.addObject(track, -875363918);
				this.currentTarget = track;
				this.targetId = trackId * 2132533913;
				if (client.connection.connection != null && Axis.isSpecialKey(625121461 * client.gameState, -1929308788)) {
					PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_STARTED, client.connection.byteCounter, (byte) 76);
					packet.buffer.writeIntBE(1194152361 * this.targetId, (byte) -44);
					client.connection.queuePacket(packet);
				}
			}
		}
	}

	/**
	 * Same steps as setTarget, without exception wrapping.
	 */
	public void setTargetWithFlagsB(int trackId, int volume, boolean positioned, int planeTag, int x, int z, int minDistance, int maxDistance) {
		if (!initialized) return;
		if (trackId == this.targetId * 1194152361) return;
		PathFollower playing = this.findPlayerTarget(-2133252090);
		if (playing != null && playing.getTarget((byte) 8).getIndex(2013977984) == trackId) {
			this.currentTarget = playing;
			this.targetId = playing.getTarget((byte) 117).getIndex(1889974863) * 2132533913;
		} else {
			boolean fadedOut = false;
			if (this.targetId * 1194152361 >= 0) {
				Iterator sounds = this.activeObjects.iterator();
				while (sounds.hasNext()) {
					PathFollower sound = (PathFollower)sounds.next();
					if (sound.getExtra(63629077) == ScriptOps2.MUSIC) {
						sound.updateState(2000, (byte) -83);
						fadedOut = true;
					}
				}
			}
			this.currentTarget = null;
			this.targetId = -2132533913;
			PathFollower track = null;
			if (this.pendingTarget != null && this.pendingTarget.getTarget((byte) 48) != null && this.pendingTarget.getTarget((byte) 50).getIndex(2119856884) == trackId && this.pendingTarget.getState((byte) -36) == ScriptOp.OP_3) {
				track = this.pendingTarget;
				this.pendingTarget = null;
				this.targetPending = false;
			}
			if (null == track) {
				if (positioned) {
					float minDist = minDistance;
					float maxDist = maxDistance;
					Vector3 position = new Vector3(x, 0.0F, z);
					track = this.createObject(ScriptOps2.MUSIC, this, trackId, 0, fadedOut ? 0 : volume, trackId == this.cooldown * 602784713 ? Cleanup.SPECIAL_MUSIC.computeBitsChecked(1464315000) : GameMode.MUSIC.encode(-1405928839), ScriptOpsExtra.PUBLIC_P, minDist, maxDist, position, planeTag, 255, true, (short) -889);
				} else {
					track = this.createObject(ScriptOps2.MUSIC, this, trackId, 0, fadedOut ? 0 : volume, 602784713 * this.cooldown == trackId ? Cleanup.SPECIAL_MUSIC.computeBitsChecked(634834738) : GameMode.MUSIC.encode(-2044477928), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 255, true, (short) 13094);
				}
			}
			if (null != track) {
				if (!this.locked) {
					if (fadedOut) track.setProgress((float)volume / 255.0F, 2000, (byte) -22);
					track.checkStatus(269598335);
				} else {
					if (track.getState((byte) -19).code * -21385779 < -21385779 * ScriptOp.OP_3.code) track.checkState((byte) 14);
				}
				this.addObject(track, -117611102);
				this.currentTarget = track;
				this.targetId = trackId * 2132533913;
				if (client.connection.connection != null && Axis.isSpecialKey(625121461 * client.gameState, 539311861)) {
					PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_STARTED, client.connection.byteCounter, (byte) 95);
					packet.buffer.writeIntBE(1194152361 * this.targetId, (byte) -51);
					client.connection.queuePacket(packet);
				}
			}
		}
	}

	/**
	 * Makes trackId the music target. Asking for the current target does nothing, and a music
	 * object already in OP_4 on that id is adopted without a restart. Otherwise the old music
	 * fades over 2000, a matching prepared track in OP_3 is reused or a new object is made, and it
	 * is started, or only prepared while a jingle holds the lock.
	 */
	public void setTarget(int trackId, int volume, boolean positioned, int planeTag, int x, int z, int minDistance, int maxDistance, int unused) {
		try {
			if (!initialized) return;
			if (trackId == this.targetId * 1194152361) return;
			PathFollower playing = this.findPlayerTarget(-2102339382);
			if (playing != null && playing.getTarget((byte) 120).getIndex(1792826244) == trackId) {
				this.currentTarget = playing;
				this.targetId = playing.getTarget((byte) 65).getIndex(1885347526) * 2132533913;
			} else {
				boolean fadedOut = false;
				// Old music is faded only when a target is set; fadedOut then makes the new track
				// start silent.
				if (this.targetId * 1194152361 >= 0) {
					Iterator sounds = this.activeObjects.iterator();
					while (sounds.hasNext()) {
						PathFollower sound = (PathFollower)sounds.next();
						if (sound.getExtra(797959310) == ScriptOps2.MUSIC) {
							sound.updateState(2000, (byte) -41);
							fadedOut = true;
						}
					}
				}
				this.currentTarget = null;
				this.targetId = -2132533913;
				PathFollower track = null;
				// A prepared track for the same id that has reached OP_3 is reused, and its
				// pending state is cleared.
				if (this.pendingTarget != null && this.pendingTarget.getTarget((byte) 8) != null && this.pendingTarget.getTarget((byte) 94).getIndex(1903263692) == trackId && this.pendingTarget.getState((byte) 11) == ScriptOp.OP_3) {
					track = this.pendingTarget;
					this.pendingTarget = null;
					this.targetPending = false;
				}
				if (null == track) {
					// Positioned music uses PUBLIC_P mode with the icon listener and must be
					// within maxDistance of the listener, or no track is made; the cooldown id is
					// put in the SPECIAL_MUSIC category.
					if (positioned) {
						float minDist = minDistance;
						float maxDist = maxDistance;
						Vector3 position = new Vector3(x, 0.0F, z);
						track = this.createObject(ScriptOps2.MUSIC, this, trackId, 0, fadedOut ? 0 : volume, trackId == this.cooldown * 602784713 ? Cleanup.SPECIAL_MUSIC.computeBitsChecked(1565798356) : GameMode.MUSIC.encode(-986455778), ScriptOpsExtra.PUBLIC_P, minDist, maxDist, position, planeTag, 255, true, (short) 6895);
					} else {
						track = this.createObject(ScriptOps2.MUSIC, this, trackId, 0, fadedOut ? 0 : volume, 602784713 * this.cooldown == trackId ? Cleanup.SPECIAL_MUSIC.computeBitsChecked(1996858485) : GameMode.MUSIC.encode(-500318890), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 255, true, (short) -6755);
					}
				}
				if (null != track) {
					if (!this.locked) {
						// After a fade-out the new track rises from 0 to volume/255 over 2000:
						// volume 200 ends near 0.784 as the old music dies away.
						if (fadedOut) track.setProgress((float)volume / 255.0F, 2000, (byte) -4);
						track.checkStatus(-830135523);
					} else {
						// Both codes are decoded with the same multiplier, so this compares their
						// order: a track below OP_3 is prepared but not started.
						if (track.getState((byte) -35).code * -21385779 < -21385779 * ScriptOp.OP_3.code) track.checkState((byte) 9);
					}
					this.addObject(track, -387312623);
					this.currentTarget = track;
					// A null track leaves targetId cleared; otherwise the id is recorded and, when
					// connected and the game state passes Axis.isSpecialKey, TRACK_STARTED is
					// sent.
					this.targetId = trackId * 2132533913;
					if (client.connection.connection != null && Axis.isSpecialKey(625121461 * client.gameState, 240697105)) {
						PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_STARTED, client.connection.byteCounter, (byte) 29);
						packet.buffer.writeIntBE(1194152361 * this.targetId, (byte) -56);
						client.connection.queuePacket(packet);
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.an(").append(')').toString());
		}
	}

	/**
	 * Unpositioned form of setTarget.
	 */
	public void setTargetImmediate(int trackId, int volume, byte unused) {
		try {
			this.setTarget(trackId, volume, false, 0, 0, 0, 0, 0, 1205023481);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.as(").append(')').toString());
		}
	}

	/**
	 * Full-volume form of setTargetImmediate.
	 */
	public void setTargetDefault(int trackId, int unused) {
		try {
			this.setTargetImmediate(trackId, 255, (byte) -28);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.al(").append(')').toString());
		}
	}

	/**
	 * Full-volume form of setTargetImmediate.
	 */
	public void setTargetSimple(int trackId) {
		this.setTargetImmediate(trackId, 255, (byte) -47);
	}

	/**
	 * Full-volume form of setTargetImmediate.
	 */
	public void setTargetSimpleB(int trackId) {
		this.setTargetImmediate(trackId, 255, (byte) -29);
	}

	/**
	 * Unpositioned form of setTarget.
	 */
	public void setTargetFast(int trackId, int volume) {
		this.setTarget(trackId, volume, false, 0, 0, 0, 0, 0, 320636604);
	}

	public void setTargetFastB(int trackId, int volume) {
		this.setTarget(trackId, volume, false, 0, 0, 0, 0, 0, -54032111);
	}

	public void setTargetFastC(int trackId, int volume) {
		this.setTarget(trackId, volume, false, 0, 0, 0, 0, 0, 2008378369);
	}

	/**
	 * Calls updateState(500) on active music objects in list order until it meets the target,
	 * sends TRACK_ENDED for it and stops there, so music objects listed after the target are not
	 * touched. The target is cleared even when none is found.
	 */
	public void clearTargetIfDone(int unused) {
		try {
			Iterator sounds = this.activeObjects.iterator();
			while (sounds.hasNext()) {
				PathFollower sound = (PathFollower)sounds.next();
				if (sound.getExtra(2036299121) != ScriptOps2.MUSIC) continue;
				sound.updateState(500, (byte) 23);
				if (sound.getTarget((byte) 20).getIndex(1850725045) == 1194152361 * this.targetId) {
					this.sendCancel(this.targetId * 1194152361, 1649340255);
					break;
				}
			}
			this.currentTarget = null;
			this.targetId = -2132533913;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.ad(").append(')').toString());
		}
	}

	/**
	 * Same steps as clearTargetIfDone.
	 */
	public void clearTargetA() {
		Iterator sounds = this.activeObjects.iterator();
		while (sounds.hasNext()) {
			PathFollower sound = (PathFollower)sounds.next();
			if (sound.getExtra(2080877771) != ScriptOps2.MUSIC) continue;
			sound.updateState(500, (byte) 9);
			if (sound.getTarget((byte) 68).getIndex(1941284086) == 1194152361 * this.targetId) {
				this.sendCancel(this.targetId * 1194152361, 1649340255);
				break;
			}
		}
		this.currentTarget = null;
		this.targetId = -2132533913;
	}

	/**
	 * Same steps as clearTargetIfDone.
	 */
	public void clearTargetB() {
		Iterator sounds = this.activeObjects.iterator();
		while (sounds.hasNext()) {
			PathFollower sound = (PathFollower)sounds.next();
			if (sound.getExtra(170137488) != ScriptOps2.MUSIC) continue;
			sound.updateState(500, (byte) 1);
			if (sound.getTarget((byte) 86).getIndex(1905628526) == 1194152361 * this.targetId) {
				this.sendCancel(this.targetId * 1194152361, 1649340255);
				break;
			}
		}
		this.currentTarget = null;
		this.targetId = -2132533913;
	}

	/**
	 * Decoded target id; the cleared value does not read as a track id from 0 up.
	 */
	public int getTargetId(int unused) {
		try {
			return this.targetId * 1194152361;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.ac(").append(')').toString());
		}
	}

	public int getTargetIdB() {
		return this.targetId * 1194152361;
	}

	public int getTargetIdC() {
		return this.targetId * 1194152361;
	}

	public int getTargetIdD() {
		return this.targetId * 1194152361;
	}

	/**
	 * First active music object in OP_4, or null; setTarget uses it to avoid restarting a track
	 * that is already playing.
	 */
	PathFollower findPlayerTarget(int unused) {
		try {
			Iterator sounds = this.activeObjects.iterator();
			while (sounds.hasNext()) {
				PathFollower sound = (PathFollower)sounds.next();
				if (sound.getExtra(1680022000) == ScriptOps2.MUSIC && sound.getState((byte) -38) == ScriptOp.OP_4) {
					return sound;
				}
			}
			return null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.aw(").append(')').toString());
		}
	}

	/**
	 * Same search as findPlayerTarget.
	 */
	PathFollower findFirstActive() {
		Iterator sounds = this.activeObjects.iterator();
		while (sounds.hasNext()) {
			PathFollower sound = (PathFollower)sounds.next();
			if (sound.getExtra(-31217236) == ScriptOps2.MUSIC && sound.getState((byte) -10) == ScriptOp.OP_4) {
				return sound;
			}
		}
		return null;
	}

	/**
	 * Queues TRACK_ENDED with the id as a big-endian int, but only while connected and while the
	 * game state passes Axis.isSpecialKey; otherwise nothing is sent or saved for later.
	 */
	void sendCancel(int trackId, int unused) {
		try {
			if (client.connection.connection != null && Axis.isSpecialKey(client.gameState * 625121461, 308986249)) {
				PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_ENDED, client.connection.byteCounter, (byte) 113);
				packet.buffer.writeIntBE(trackId, (byte) -80);
				client.connection.queuePacket(packet);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.ae(").append(')').toString());
		}
	}

	/**
	 * Stores the id in scaled form; setTarget compares against the decoded value.
	 */
	public void setCooldown(int trackId) {
		this.cooldown = trackId * -1540766087;
	}

	public void setCooldownB(int trackId) {
		this.cooldown = trackId * -1540766087;
	}

	public void setCooldownC(int trackId) {
		this.cooldown = trackId * -1540766087;
	}

	public void setCooldownD(int trackId) {
		this.cooldown = trackId * -1540766087;
	}

	public void setCooldownAlt(int trackId, int unused) {
		try {
			this.cooldown = trackId * -1540766087;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.ak(").append(')').toString());
		}
	}

	/**
	 * Decoded cooldown id.
	 */
	public int getCooldown(int unused) {
		try {
			return 602784713 * this.cooldown;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.ay(").append(')').toString());
		}
	}

	public int getCooldownB() {
		return 602784713 * this.cooldown;
	}

	public int getCooldownC() {
		return 602784713 * this.cooldown;
	}

	// Misc

	float getFactor(int categoryId, int unused) {
		try {
			ArgParser node = Alignment.getParser(categoryId, (byte) 1);
			float factor = 1.0F;
			for (; node != null; node = node.getParent(-1060299509)) {
				factor *= node.getValue((byte) 2);
			}
			return factor;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.z(").append(')').toString());
		}
	}

	float getFactorB(int categoryId) {
		ArgParser node = Alignment.getParser(categoryId, (byte) 1);
		float factor = 1.0F;
		for (; node != null; node = node.getParent(-622949496)) {
			factor *= node.getValue((byte) 2);
		}
		return factor;
	}

	/**
	 * Animates the category's level to volume times 1.5258789E-5, so 32768 becomes 0.5; an unknown
	 * category is ignored.
	 */
	public void adjustLevel(int categoryId, int volume, int unused) {
		try {
			ArgParser node = Alignment.getParser(categoryId, (byte) 1);
			if (node != null) node.animateTo((float) volume * 1.5258789E-5F, 65534);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.w(").append(')').toString());
		}
	}

	/**
	 * Same steps as adjustLevel.
	 */
	public void adjustLevelB(int categoryId, int volume) {
		ArgParser node = Alignment.getParser(categoryId, (byte) 1);
		if (node != null) node.animateTo((float) volume * 1.5258789E-5F, 65534);
	}

	/**
	 * Same steps as adjustLevel.
	 */
	public void adjustLevelC(int categoryId, int volume) {
		ArgParser node = Alignment.getParser(categoryId, (byte) 1);
		if (node != null) node.animateTo((float) volume * 1.5258789E-5F, 65534);
	}

	/**
	 * Plays a jingle over the music. It is refused before init, while another jingle holds the
	 * lock, at volume 0 or for id -1. The current target is paused first; if no jingle object can
	 * be made, the target stays paused and no lock is taken.
	 */
	public void startPhase(int trackId, int volume, int unused) {
		try {
			if (!initialized) return;
			if (this.locked) return;
			if (0 != volume && -1 != trackId) {
				if (!this.locked && this.currentTarget != null) this.currentTarget.pause((byte) -52);
				PathFollower jingle = this.createObject(ScriptOps2.JINGLE, this, trackId, 0, volume, GameMode.MUSIC.encode(-871323672), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, (Vector3)null, 0, 255, true, (short) 24682);
				if (null != jingle) {
					jingle.checkStatus(-136006770);
					this.addObject(jingle, -291723842);
					// The lock and jingle id let the update pass recognise the jingle's end and
					// restart the paused music.
					this.locked = true;
					this.jingleId = 605688691 * trackId;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.au(").append(')').toString());
		}
	}

	/**
	 * Same packet rule as sendCancel.
	 */
	void sendCancelB(int trackId) {
		if (client.connection.connection != null && Axis.isSpecialKey(client.gameState * 625121461, 1259723877)) {
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_ENDED, client.connection.byteCounter, (byte) 64);
			packet.buffer.writeIntBE(trackId, (byte) -88);
			client.connection.queuePacket(packet);
		}
	}

	/**
	 * Same packet rule as sendCancel.
	 */
	void sendCancelC(int trackId) {
		if (client.connection.connection != null && Axis.isSpecialKey(client.gameState * 625121461, -473467165)) {
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_ENDED, client.connection.byteCounter, (byte) 85);
			packet.buffer.writeIntBE(trackId, (byte) -37);
			client.connection.queuePacket(packet);
		}
	}

	/**
	 * Same packet rule as sendCancel.
	 */
	void sendCancelD(int trackId) {
		if (client.connection.connection != null && Axis.isSpecialKey(client.gameState * 625121461, -1361501366)) {
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TRACK_ENDED, client.connection.byteCounter, (byte) 16);
			packet.buffer.writeIntBE(trackId, (byte) -7);
			client.connection.queuePacket(packet);
		}
	}

	// Getters - NodeCache / collections

	NodeCache getPrimaryCache(byte unused) {
		try {
			return this.primaryCache;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.i(").append(')').toString());
		}
	}

	NodeCache getPrimaryCacheB() {
		return this.primaryCache;
	}

	NodeCache getPrimaryCacheC() {
		return this.primaryCache;
	}

	NodeCache getPrimaryCacheD() {
		return this.primaryCache;
	}

	NodeCache getPrimaryCacheE() {
		return this.primaryCache;
	}

	NodeCache getPrimaryCacheF() {
		return this.primaryCache;
	}

	NodeCache getPrimaryCacheG() {
		return this.primaryCache;
	}

	NodeCache getPrimaryCacheH() {
		return this.primaryCache;
	}

	NodeCache getSecondaryCache() {
		return this.secondaryCache;
	}

	NodeCache getSecondaryCacheB() {
		return this.secondaryCache;
	}

	NodeCache getSecondaryCacheC(byte unused) {
		try {
			return this.secondaryCache;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.q(").append(')').toString());
		}
	}

	List getActiveObjects(int unused) {
		try {
			return this.activeObjects;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.p(").append(')').toString());
		}
	}

	List getPendingRemovals(byte unused) {
		try {
			return this.pendingRemovals;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.s(").append(')').toString());
		}
	}

	List getPendingRemovalsView() {
		return this.pendingRemovals;
	}

	List getPendingRemovalsAlt() {
		return this.pendingRemovals;
	}

	Vector3 getLastPosition(int unused) {
		try {
			return this.lastPosition;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.f(").append(')').toString());
		}
	}

	// Constructor

	public EffectManager() {
		try {
			this.allObjects = new ArrayList();
			this.activeObjects = new ArrayList();
			this.npcEntries = new HashMap();
			this.playerEntries = new HashMap();
			this.pendingRemovals = new ArrayList();
			this.slotGroups = new HashMap();
			this.pendingTarget = null;
			this.targetPending = false;
			this.spellEffectType = new StereoPanner(this);
			this.arrowEffectType = new ArrowAttenuation(this);
			this.iconEffectType = new SpatialPanner(this);
			this.weaponEffectType = new CollisionOps(this);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.<init>(").append(')').toString());
		}
	}

	public static ComponentEnv configReader;

	/**
	 * Builds the mixer tree: five top categories under ROOT with their listeners and starting
	 * levels (EFFECTS at 0.2, AMBIENCE at 0.8, the rest at 1.0), then the GameMode categories
	 * under them. Each parent is registered before its children, so EIGHTH and NONE come after
	 * AMBIENT.
	 */
	void registerSpriteTypes(byte unused) {
		try {
			AlphaFloatSource effectsListener = new AlphaFloatSource(this);
			FloatColorSource musicListener = new FloatColorSource(this);
			RgbFloatSource configStore = new RgbFloatSource(this);
			VolumeLevels volumeLevels = new VolumeLevels(this);
			SecondaryVolumeListener secondaryListener = new SecondaryVolumeListener(this);
			Engine.updateRegion(Cleanup.EFFECTS.computeBitsChecked(1631146525), Cleanup.ROOT.computeBitsChecked(615217188), 0.2F, effectsListener);
			Engine.updateRegion(Cleanup.MUSIC.computeBitsChecked(1049818986), Cleanup.ROOT.computeBitsChecked(1382273989), 1.0F, musicListener);
			Engine.updateRegion(Cleanup.SPECIAL_MUSIC.computeBitsChecked(616287217), Cleanup.ROOT.computeBitsChecked(1159727340), 1.0F, configStore);
			Engine.updateRegion(Cleanup.AMBIENCE.computeBitsChecked(1586338235), Cleanup.ROOT.computeBitsChecked(378260944), 0.8F, volumeLevels);
			Engine.updateRegion(Cleanup.SECONDARY.computeBitsChecked(644780632), Cleanup.ROOT.computeBitsChecked(1095798710), 1.0F, secondaryListener);
			Engine.updateRegion(GameMode.MUSIC.encode(-78336882), Cleanup.MUSIC.computeBitsChecked(430100184), 1.0F, null);
			Engine.updateRegion(GameMode.THIRD.encode(-530618173), Cleanup.SECONDARY.computeBitsChecked(2042487822), 1.0F, null);
			Engine.updateRegion(GameMode.GENERAL_EFFECTS.encode(-184571419), Cleanup.EFFECTS.computeBitsChecked(1511639567), 1.0F, null);
			Engine.updateRegion(GameMode.PLAYER_EFFECTS.encode(-1597325469), Cleanup.EFFECTS.computeBitsChecked(1288969569), 1.0F, null);
			Engine.updateRegion(GameMode.DEFAULT.encode(-681665999), Cleanup.EFFECTS.computeBitsChecked(1362501758), 1.0F, null);
			Engine.updateRegion(GameMode.EXTRA_EFFECTS.encode(-1323250760), Cleanup.EFFECTS.computeBitsChecked(756999950), 1.0F, null);
			Engine.updateRegion(GameMode.MISC_EFFECTS.encode(-1228517450), Cleanup.EFFECTS.computeBitsChecked(622405494), 1.0F, null);
			Engine.updateRegion(GameMode.AMBIENT.encode(-843866261), Cleanup.AMBIENCE.computeBitsChecked(594192537), 1.0F, null);
			Engine.updateRegion(GameMode.EIGHTH.encode(-1540677623), GameMode.AMBIENT.encode(-345571775), 1.0F, null);
			Engine.updateRegion(GameMode.NONE.encode(-1397089981), GameMode.AMBIENT.encode(-916340172), 1.0F, null);
			// Music then animates to 0.75 of its parent's level.
			Alignment.getParser(GameMode.MUSIC.encode(-1203820069), (byte) 1).animateTo(0.75F, 65534);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ff.b(").append(')').toString());
		}
	}

	/**
	 * Same registrations as registerSpriteTypes, without exception wrapping.
	 */
	void registerSpriteTypesB() {
		AlphaFloatSource effectsListener = new AlphaFloatSource(this);
		FloatColorSource musicListener = new FloatColorSource(this);
		RgbFloatSource configStore = new RgbFloatSource(this);
		VolumeLevels volumeLevels = new VolumeLevels(this);
		SecondaryVolumeListener secondaryListener = new SecondaryVolumeListener(this);
		Engine.updateRegion(Cleanup.EFFECTS.computeBitsChecked(1584703304), Cleanup.ROOT.computeBitsChecked(587126042), 0.2F, effectsListener);
		Engine.updateRegion(Cleanup.MUSIC.computeBitsChecked(793566419), Cleanup.ROOT.computeBitsChecked(1600252442), 1.0F, musicListener);
		Engine.updateRegion(Cleanup.SPECIAL_MUSIC.computeBitsChecked(1579384108), Cleanup.ROOT.computeBitsChecked(1312959059), 1.0F, configStore);
		Engine.updateRegion(Cleanup.AMBIENCE.computeBitsChecked(1772654290), Cleanup.ROOT.computeBitsChecked(1572980308), 0.8F, volumeLevels);
		Engine.updateRegion(Cleanup.SECONDARY.computeBitsChecked(597450385), Cleanup.ROOT.computeBitsChecked(1762613189), 1.0F, secondaryListener);
		Engine.updateRegion(GameMode.MUSIC.encode(-2072497603), Cleanup.MUSIC.computeBitsChecked(940839863), 1.0F, null);
		Engine.updateRegion(GameMode.THIRD.encode(-384341992), Cleanup.SECONDARY.computeBitsChecked(1183620827), 1.0F, null);
		Engine.updateRegion(GameMode.GENERAL_EFFECTS.encode(-2120214260), Cleanup.EFFECTS.computeBitsChecked(700795773), 1.0F, null);
		Engine.updateRegion(GameMode.PLAYER_EFFECTS.encode(-324440423), Cleanup.EFFECTS.computeBitsChecked(2122760673), 1.0F, null);
		Engine.updateRegion(GameMode.DEFAULT.encode(-491128805), Cleanup.EFFECTS.computeBitsChecked(1103972233), 1.0F, null);
		Engine.updateRegion(GameMode.EXTRA_EFFECTS.encode(-2106841017), Cleanup.EFFECTS.computeBitsChecked(1267485145), 1.0F, null);
		Engine.updateRegion(GameMode.MISC_EFFECTS.encode(-1647311412), Cleanup.EFFECTS.computeBitsChecked(2002502734), 1.0F, null);
		Engine.updateRegion(GameMode.AMBIENT.encode(-990737830), Cleanup.AMBIENCE.computeBitsChecked(1670208070), 1.0F, null);
		Engine.updateRegion(GameMode.EIGHTH.encode(-1934020671), GameMode.AMBIENT.encode(-1854347394), 1.0F, null);
		Engine.updateRegion(GameMode.NONE.encode(-990511069), GameMode.AMBIENT.encode(-380472096), 1.0F, null);
		Alignment.getParser(GameMode.MUSIC.encode(-541707781), (byte) 1).animateTo(0.75F, 65534);
	}

	/**
	 * Takes the current frame from the secondary queue when the state is dirty, else from the
	 * primary one, changes the scaled size by a fixed step, and writes into the slot just below
	 * the decoded new size: the decoded cachedValueFg, or 0 when the decoded cachedValueFc is -1.
	 */
	static final void pushFieldValue(ScriptState one, int zero) {
	    try {
	        ComponentFrame type = (one.dirty ? one.secondaryQueue : one.primaryQueue).current;
	        if (type.cachedValueFc * -150346527 != -1) {
	            one.indices[((one.size -= 1045117277) * 1560878347) - 1] = type.cachedValueFg * -1402499855;
	        } else {
	            one.indices[((one.size -= 1045117277) * 1560878347) - 1] = 0;
	        }
	    } catch (RuntimeException runtimeexception) {
	        throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ff.qd(").append(')').toString());
	    }
	}

	/**
	 * Reads an int and two strings off the script stacks and passes them to
	 * ScriptCommands.handlePair. A string longer than 500 characters skips the call, but the size
	 * and cursor have already moved, so the operands are consumed either way.
	 */
	static final void pushStringPair(ScriptState one, int zero) {
	    try {
	        int i = one.indices[(one.size -= -1045117277) * 1560878347];
	        one.cursor -= 313683022;
	        String first = (String) one.values[one.cursor * 217504151];
	        String second = (String) one.values[1 + one.cursor * 217504151];
	        if (first.length() > 500) {
	            return;
	        }
	        if (second.length() > 500) {
	            return;
	        }
	        ScriptCommands.handlePair(i, first, second, -1700546485);
	    } catch (RuntimeException runtimeexception) {
	        throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ff.avi(").append(')').toString());
	    }
	}

	// The server's music packets (ScriptOpHandler), played through the music target above.

	/** Plays song at volume (0..255) as the music target; -1 stops the music. */
	public void playSong(int song, int volume, int unused) {
		// Id -1 fades the music out over 500; any other id goes through setTargetImmediate, which
		// ignores the current target's id.
		if (song == -1) {
			this.stopMusic(500, (byte) 0);
		} else {
			this.setTargetImmediate(song, volume, (byte) 0);
		}
	}

	/** Fades the music target to volume (0..255) over duration, as setTarget fades a new track in. */
	public void fadeMusic(int volume, int duration, int unused) {
		// Does nothing without a current target.
		if (this.currentTarget != null) {
			this.currentTarget.setProgress((float) volume / 255.0F, duration, (byte) 0);
		}
	}

	/** Fades every music object out over fade and drops the target, telling the server as clearTargetIfDone does. */
	public void stopMusic(int fade, byte unused) {
		Iterator sounds = this.activeObjects.iterator();
		while (sounds.hasNext()) {
			PathFollower sound = (PathFollower) sounds.next();
			if (sound.getExtra(0) == ScriptOps2.MUSIC) {
				sound.updateState(fade, (byte) 0);
			}
		}
		// TRACK_ENDED is sent only while a target is set; pendingTarget and the jingle lock are
		// left as they are.
		if (this.targetId * 1194152361 >= 0) {
			this.sendCancel(this.targetId * 1194152361, 0);
		}
		this.currentTarget = null;
		this.targetId = -2132533913;
	}

	/** Ends the music and starts song at full volume once delay ticks have run (spawnSpot's timer). */
	public void playSongDelayed(int song, int delay, byte unused) {
		// Id -1 only stops the music; otherwise the new track waits on its timer, even for a delay
		// of 0.
		this.stopMusic(500, (byte) 0);
		PathFollower track = song == -1 ? null : this.startTrack(song, 255);
		if (track != null) {
			track.setTimer(delay, false, 0);
		}
	}

	/** Fades the music out over fadeOut and song in from silence over fadeIn. */
	public void crossFade(int song, int fadeOut, int fadeIn, byte unused) {
		// The new track starts silent and rises to full level over fadeIn.
		this.stopMusic(fadeOut, (byte) 0);
		PathFollower track = song == -1 ? null : this.startTrack(song, 0);
		if (track != null) {
			track.setProgress(1.0F, fadeIn, (byte) 0);
			// While a jingle holds the lock the track is only prepared up to READY, as in setTarget.
			if (!this.locked) {
				track.checkStatus(0);
			} else if (track.getState((byte) 0).code * -21385779 < -21385779 * ScriptOp.OP_3.code) {
				track.checkState((byte) 0);
			}
		}
	}

	/** A new music target, not yet started (null when none can be made, as createObject). */
	PathFollower startTrack(int song, int volume) {
		// Records the new target but sends no TRACK_STARTED, unlike setTarget, and does not check
		// whether the id is already the target.
		PathFollower track = this.createObject(ScriptOps2.MUSIC, this, song, 0, volume, GameMode.MUSIC.encode(0), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 255, true, (short) 0);
		if (track == null) {
			return null;
		}
		this.addObject(track, 0);
		this.currentTarget = track;
		this.targetId = song * 2132533913;
		return track;
	}

	/** The server's sound volume (0..65535, adjustLevel's scale) for each effects category. */
	public void setSoundVolume(int volume, int unused) {
		// Sets only the five effects categories, each through adjustLevel; music and ambience keep
		// their levels.
		GameMode[] effects = { GameMode.GENERAL_EFFECTS, GameMode.PLAYER_EFFECTS, GameMode.DEFAULT, GameMode.EXTRA_EFFECTS, GameMode.MISC_EFFECTS };
		for (GameMode category : effects) {
			this.adjustLevel(category.encode(0), volume, 0);
		}
	}

	/** Stops every sound this manager plays, music and jingles too. */
	public void stopAll(int unused) {
		// Calls updateState(0) on every active object and clears the target and the lock; no
		// TRACK_ENDED is sent, and jingleId and pendingTarget are kept.
		Iterator sounds = this.activeObjects.iterator();
		while (sounds.hasNext()) {
			((PathFollower) sounds.next()).updateState(0, (byte) 0);
		}
		this.currentTarget = null;
		this.targetId = -2132533913;
		this.locked = false;
	}
}
