/*
 * Drives the entries a follower opens for its Entity target through a ScriptOp state machine, and
 * adds a few static script-stack and messaging helpers. Assigning a target sets OP_1. The
 * checkStatus family, which tickTimer also calls when its count reads zero, moves the follower to
 * OP_2 and sets pending. step then moves to OP_3 once the target reads READY, opens a CacheEntry
 * through the RenderContext2 and, if initFromSource succeeds, queues it in OP_4. updateState stops
 * entries (OP_6) or fades them (OP_5), and step settles OP_4 to OP_7 and OP_5 to OP_6 once every
 * owned entry is finished. Every walk over the shared queue treats only entries whose getOwner
 * returns this follower as its own, and several methods repeat the same body under other names.
 */
package unnamed;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PathFollower {

	Listener2 listener;
	/**
	 * Entries opened by step. An entry that stops reporting this follower as owner is removed at
	 * the next walk that prunes, not at once.
	 */
	List queue;
	Vector3 route;
	Entity target;
	/**
	 * When true, the countdown skips its decrement. hasTimer and consumeTimer clear it, and the
	 * setTimer variants set it together with the count.
	 */
	boolean timerPaused;
	/**
	 * Passed to initFromSource when step opens an entry. The setters ignore negative values, and
	 * reset restores 1.0F, while the constructor leaves the default 0.0F.
	 */
	float scale;
	RenderContext2 world;
	Object data;
	/**
	 * Handed to initFromSource as the starting level, unless cooldown is positive, and then to
	 * setVolumeFade. Every target assignment resets it to 0.0F.
	 */
	float progress;
	/**
	 * Stored multiplied by -2070198515 and read back multiplied by 1352064965. Each countdown step
	 * subtracts the same constant that setTimer multiplies by.
	 */
	int timer;
	/**
	 * Stored as delay times 1765633395. step reads it back with -2003337285 before passing it to
	 * initFromSource.
	 */
	int delay;
	boolean running;
	/**
	 * Written by setProgress only when it found no owned entry. step reads it back with
	 * -712348125, and while that value is positive a new entry starts at level 0.0F and is then
	 * faded toward progress.
	 */
	int cooldown;
	float speed;
	/**
	 * Written by setTicks as ticks times 1931842045, and read by getTicks and step with 720360277.
	 */
	int ticks;
	/**
	 * Start request. The checkStatus family sets it, step clears it only after an entry has
	 * started, and updateState clears it on its immediate-stop paths.
	 */
	boolean pending;
	/**
	 * Range checks compare the code fields after multiplying both sides by -21385779.
	 */
	ScriptOp state;
	float distance;
	Object extra;
	static Socket socket;

	public void setRunning(boolean running, int delay, byte dummy) {
		try {
			this.running = running;
			this.delay = delay * 1765633395;
		} catch (RuntimeException e) {
			// Every RuntimeException is rethrown through ErrorWrapper.wrap with a tag for the
			// method, and all the wrapped methods below share this pattern.
			throw ErrorWrapper.wrap(e, "od.ay(" + ')');
		}
	}

	void reset(int dummy) {
		try {
			this.target = null;
			this.state = ScriptOp.OP_0;
			this.pending = false;
			// The queue is cleared without releasing its entries. finishPath and the methods that
			// repeat it release the owned entries before calling reset.
			this.queue.clear();
			this.data = null;
			this.route = null;
			// This is the encoded form of the ticks that setTicks writes, and it is passed on
			// decoded into initFromSource.
			this.ticks = -1931842045;
			this.running = false;
			this.delay = 0;
			this.progress = 0.0F;
			this.listener = null;
			this.speed = 0.0F;
			this.distance = 0.0F;
			this.timer = 0;
			this.timerPaused = false;
			this.extra = null;
			this.cooldown = 0;
			this.scale = 1.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.p(" + ')');
		}
	}

	public boolean hasTimer(int dummy) {
		try {
			// Checking the timer also unpauses it, so a caller that only inspects it resumes the
			// countdown as a side effect. The result is true while the read-back count is nonzero.
			this.timerPaused = false;
			return 0 != 1352064965 * this.timer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.ag(" + ')');
		}
	}

	public void setTimer(int timer, boolean paused, int dummy) {
		try {
			this.timerPaused = paused;
			// The pause flag and the count are set together. A paused count stays fixed until
			// hasTimer, consumeTimer or another setTimer call clears the flag.
			this.timer = timer * -2070198515;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.y(" + ')');
		}
	}

	public ScriptOp getState(byte dummy) {
		try {
			return this.state;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.r(" + ')');
		}
	}

	public void setTarget(Entity target) {
		this.target = target;
		// Any earlier state is replaced by OP_1, but queued entries and pending are left as they
		// are, so step keeps walking those entries.
		this.progress = 0.0F;
		this.state = ScriptOp.OP_1;
	}

	public void updateState(int delay, byte dummy) {
		try {
			// States at or past OP_6 are left alone, so repeated stop requests change nothing.
			if (-21385779 * this.state.code >= -21385779 * ScriptOp.OP_6.code) {
				return;
			}
			// Nothing has started yet (the state is below OP_4), so there are no entries to stop.
			// The follower goes straight to OP_6 and any pending start is dropped.
			if (this.state.code * -21385779 < -21385779 * ScriptOp.OP_4.code) {
				this.state = ScriptOp.OP_6;
				this.pending = false;
			} else if (delay <= 0) {
				Iterator iterator = this.queue.iterator();
				while (iterator.hasNext()) {
					CacheEntry entry = (CacheEntry) iterator.next();
					if (entry.getOwner((byte) 1) != this) {
						iterator.remove();
					} else {
						entry.finishLoad((byte) 44);
					}
				}
				this.state = ScriptOp.OP_6;
				this.pending = false;
			} else {
				// A positive delay fades instead. OP_5 is set and each owned entry gets
				// setVolumeFade(0.0F, delay). step later finishes entries whose volume reaches
				// 0.0F and moves to OP_6 once all are done or stopped. pending is not cleared on
				// this path.
				this.state = ScriptOp.OP_5;
				Iterator iterator = this.queue.iterator();
				while (iterator.hasNext()) {
					CacheEntry entry = (CacheEntry) iterator.next();
					if (entry.getOwner((byte) 1) != this) {
						iterator.remove();
					} else {
						entry.setVolumeFade(0.0F, delay, -47151238);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.c(" + ')');
		}
	}

	/**
	 * Holds a playing follower where it is (the music under a jingle): its entries stop advancing
	 * and it waits in the one state nothing else sets, which the state checks count as inactive,
	 * until resume. A follower not playing is left as it is.
	 */
	public void pause(byte dummy) {
		if (this.state != ScriptOp.OP_4)
			return;
		// Entries that no longer report this follower as owner are dropped here too, so the pause
		// does not reach them.
		Iterator iterator = this.queue.iterator();
		while (iterator.hasNext()) {
			CacheEntry entry = (CacheEntry) iterator.next();
			if (entry.getOwner((byte) 1) != this)
				iterator.remove();
			else
				entry.pausePlayback();
		}
		this.state = ScriptOp.OP_8;
	}

	/**
	 * Takes a paused follower back to playing from where pause held it.
	 */
	public void resume(byte dummy) {
		// Any state other than OP_8 returns at once, so calling resume after a stop or after a new
		// target does nothing.
		if (this.state != ScriptOp.OP_8)
			return;
		Iterator iterator = this.queue.iterator();
		while (iterator.hasNext()) {
			CacheEntry entry = (CacheEntry) iterator.next();
			if (entry.getOwner((byte) 1) != this)
				iterator.remove();
			else
				entry.resume();
		}
		this.state = ScriptOp.OP_4;
	}

	public void finish(byte dummy) {
		try {
			Iterator iterator = this.queue.iterator();
			// OP_6 is set before the walk. Owned entries are only stopped here, not removed, and
			// step releases them once isDone or isStopped reports true. Unowned entries are not
			// pruned on this walk.
			this.state = ScriptOp.OP_6;
			while (iterator.hasNext()) {
				CacheEntry entry = (CacheEntry) iterator.next();
				if (entry.getOwner((byte) 1) == this) {
					entry.stopChecked(-1707789280);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.u(" + ')');
		}
	}

	public void beginIdle() {
		Iterator iterator = this.queue.iterator();
		// Owned entries are paused and pending is left untouched. step opens a new entry only if a
		// start was already requested or checkStatus requests one.
		this.state = ScriptOp.OP_2;
		while (iterator.hasNext()) {
			CacheEntry entry = (CacheEntry) iterator.next();
			if (entry.getOwner((byte) 1) == this) {
				entry.pausePlayback();
			}
		}
	}

	public void setListener(Listener2 listener, int dummy) {
		try {
			this.listener = listener;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.x(" + ')');
		}
	}

	public void step(int dummy) {
		try {
			// In OP_2 the target must be non-null. The move to OP_3 waits until the target's
			// status reads READY.
			if (this.state == ScriptOp.OP_2 && this.target.getStateAt(-1624739864) == Status.READY) {
				this.state = ScriptOp.OP_3;
			}
			// Opening an entry needs both OP_3 and a pending request. Without pending, the
			// follower waits in OP_3.
			if (this.state == ScriptOp.OP_3 && true == this.pending) {
				CacheEntry started = this.world.openBuffer(this.target.getPhase(842949081), (byte) -59);
				// openBuffer can return null. The state then stays OP_3 with pending set, so the
				// next step retries.
				if (null != started) {
					// A ready target passes no byte data and a FollowerSource callback. Any other
					// target passes its bytes from getBytes and no callback.
					boolean ready = this.target.isReady((byte) -115);
					FollowerSource callback = new FollowerSource(this);
					if (started.initFromSource(ready ? null : this.target.getBytes(0, -1522583621), ready ? callback : null, 720360277 * this.ticks,
							this.cooldown * -712348125 > 0 ? 0.0F : this.progress, false, this.running, -2003337285 * this.delay, this.scale, this, -725361779)) {
						// On success the listener, the fade toward progress over cooldown and
						// stopSync are applied before the entry joins the queue. pending is
						// cleared so that no second entry opens.
						this.state = ScriptOp.OP_4;
						started.setListener(this.listener, (byte) 1);
						started.setVolumeFade(this.progress, -712348125 * this.cooldown, -1918966709);
						started.stopSync(1742997139);
						this.queue.add(started);
						this.pending = false;
					} else {
						// A failed start ends the follower in OP_7 only when the entry reports
						// MODE_7. Otherwise OP_3 and pending remain and the next step tries again.
						// The entry is released in both cases.
						if (started.getState(1590548100) == Tier2.MODE_7) {
							this.state = ScriptOp.OP_7;
						}
						started.releaseAndReset();
					}
				}
			}
			// Drops finished entries; the state advances once none of the owned entries is still running
			Iterator iterator = this.queue.iterator();
			boolean allDone = true;
			while (iterator.hasNext()) {
				CacheEntry entry = (CacheEntry) iterator.next();
				if (entry.getOwner((byte) 1) != this) {
					iterator.remove();
					continue;
				}
				// While fading (OP_5), an entry that has reached volume 0.0F is finished, and one
				// that is still audible holds back the transition.
				if (ScriptOp.OP_5 == this.state) {
					if (entry.getVolume((byte) 0) == 0.0F) {
						entry.finishLoad((byte) -52);
					} else {
						allDone = false;
					}
				}
				// Entries still running stay queued, and done or stopped ones are released and
				// removed at once.
				if (!entry.isDone(-1552901016) && !entry.isStopped(1173374889)) {
					allDone = false;
					continue;
				}
				entry.releaseAndReset();
				iterator.remove();
			}
			// Only OP_4 and OP_5 settle here: a fade ends in OP_6 and a normal run in OP_7. An
			// OP_4 follower with no owned entries left reaches OP_7 on the first step.
			if (allDone && -21385779 * this.state.code >= ScriptOp.OP_4.code * -21385779 && this.state.code * -21385779 < -21385779 * ScriptOp.OP_6.code) {
				if (this.state == ScriptOp.OP_5) {
					this.state = ScriptOp.OP_6;
				} else {
					this.state = ScriptOp.OP_7;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.k(" + ')');
		}
	}

	public void haltMoving() {
		Iterator iterator = this.queue.iterator();
		// Same effect as finish: OP_6 is set first, and owned entries are stopped but left for
		// step to release.
		this.state = ScriptOp.OP_6;
		while (iterator.hasNext()) {
			CacheEntry entry = (CacheEntry) iterator.next();
			if (entry.getOwner((byte) 1) == this) {
				entry.stopChecked(-1411622355);
			}
		}
	}

	public void setData(Object data, int dummy) {
		try {
			this.data = data;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.a(" + ')');
		}
	}

	public Object getData(int dummy) {
		try {
			return this.data;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.b(" + ')');
		}
	}

	public void setExtra(Object extra, int dummy) {
		try {
			this.extra = extra;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.l(" + ')');
		}
	}

	public void setDistance(float distance, int dummy) {
		try {
			this.distance = distance;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.d(" + ')');
		}
	}

	public void adjustState() {
		// OP_8, MODE_9, OP_0 and OP_5 are never re-armed. In OP_2 or OP_3 without a pending start,
		// only the pending flag is set.
		if (ScriptOp.OP_8 != this.state && this.state != ScriptOp.MODE_9 && this.state != ScriptOp.OP_0 && this.state != ScriptOp.OP_5) {
			if (ScriptOp.OP_2 != this.state && this.state != ScriptOp.OP_3 || this.pending) {
				// States in the range from OP_2 up to, but not including, OP_6 return here. For
				// example, a follower left in OP_6 by updateState(0) is moved back to OP_2 with
				// pending set, which lets step open a new entry.
				if (this.state.code * -21385779 >= ScriptOp.OP_2.code * -21385779 && this.state.code * -21385779 < ScriptOp.OP_6.code * -21385779) {
					return;
				}
				this.state = ScriptOp.OP_2;
				this.pending = true;
			} else {
				this.pending = true;
			}
		}
	}

	public void setTicks(int ticks, int dummy) {
		try {
			this.ticks = ticks * 1931842045;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.v(" + ')');
		}
	}

	public void doNothing(boolean flag, int dummy) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.g(" + ')');
		}
	}

	public Entity getTarget(byte dummy) {
		try {
			return this.target;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.o(" + ')');
		}
	}

	public float getDistance(short dummy) {
		try {
			return this.distance;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.m(" + ')');
		}
	}

	public Vector3 getRoute(int dummy) {
		try {
			return this.route;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.h(" + ')');
		}
	}

	public float getSpeed(byte dummy) {
		try {
			return this.speed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.e(" + ')');
		}
	}

	public void setRunningDelay(boolean running, int delay) {
		// Same as setRunning, minus the exception wrapper.
		this.running = running;
		this.delay = delay * 1765633395;
	}

	public void setSpeed(float speed, byte dummy) {
		try {
			this.speed = speed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.t(" + ')');
		}
	}

	public Vector3 getRouteAlt() {
		return this.route;
	}

	public void setTargetChecked(Entity target, byte dummy) {
		try {
			this.target = target;
			this.progress = 0.0F;
			this.state = ScriptOp.OP_1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.s(" + ')');
		}
	}

	public void setRoute(Vector3 route, byte dummy) {
		try {
			this.route = route;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.j(" + ')');
		}
	}

	public void bindListener(Listener2 listener) {
		this.listener = listener;
	}

	public void setProgress(float progress, int duration, byte dummy) {
		try {
			this.progress = progress;
			int count = 0;
			Iterator iterator = this.queue.iterator();
			while (iterator.hasNext()) {
				CacheEntry entry = (CacheEntry) iterator.next();
				if (entry.getOwner((byte) 1) != this) {
					iterator.remove();
				} else {
					entry.setVolumeFade(this.progress, duration, -1186265946);
					++count;
				}
			}
			// With no owned entry, the duration is kept in cooldown for the next start. For
			// example, setProgress(0.5F, d) on an idle follower makes step start its entry at 0.0F
			// and then fade it to 0.5F over the saved duration.
			if (0 == count) {
				this.cooldown = 1284551051 * duration;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.ak(" + ')');
		}
	}

	public Vector3 getRouteBa() {
		return this.route;
	}

	public void updateMovement(int delay) {
		// Same logic as updateState, without the exception wrapper.
		if (-21385779 * this.state.code >= -21385779 * ScriptOp.OP_6.code) {
			return;
		}
		if (this.state.code * -21385779 < -21385779 * ScriptOp.OP_4.code) {
			this.state = ScriptOp.OP_6;
			this.pending = false;
		} else if (delay <= 0) {
			Iterator walker = this.queue.iterator();
			while (walker.hasNext()) {
				CacheEntry proxy = (CacheEntry) walker.next();
				if (proxy.getOwner((byte) 1) != this) {
					walker.remove();
				} else {
					proxy.finishLoad((byte) -12);
				}
			}
			this.state = ScriptOp.OP_6;
			this.pending = false;
		} else {
			this.state = ScriptOp.OP_5;
			Iterator walker = this.queue.iterator();
			while (walker.hasNext()) {
				CacheEntry proxy = (CacheEntry) walker.next();
				if (proxy.getOwner((byte) 1) != this) {
					walker.remove();
				} else {
					proxy.setVolumeFade(0.0F, delay, -1162821424);
				}
			}
		}
	}

	public void finishPath() {
		// Unless the follower is already in OP_6 or OP_7, an immediate stop (delay 0) first
		// finishes the owned entries.
		if (ScriptOp.OP_6 != this.state && this.state != ScriptOp.OP_7) {
			this.updateState(0, (byte) 35);
		}
		// Owned entries are released before reset clears the queue, and unowned ones are only
		// dropped.
		Iterator iterator = this.queue.iterator();
		while (iterator.hasNext()) {
			CacheEntry entry = (CacheEntry) iterator.next();
			if (entry.getOwner((byte) 1) != this) {
				iterator.remove();
			} else {
				entry.releaseAndReset();
			}
		}
		// reset() sets the state to OP_0, so MODE_9 has to be assigned after it to mark the follower
		// as finished.
		this.reset(-1306453447);
		this.state = ScriptOp.MODE_9;
	}

	public PathFollower(RenderContext2 worldView) {
		try {
			// The follower starts in OP_0, which the checkStatus family ignores, so a target must
			// be assigned before it can be armed. ticks and scale keep their Java defaults here
			// instead of the values reset gives them.
			this.state = ScriptOp.OP_0;
			this.pending = false;
			this.cooldown = 0;
			this.world = worldView;
			this.queue = new ArrayList();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.<init>(" + ')');
		}
	}

	void resetFields() {
		this.target = null;
		// Same assignments as reset, without the exception wrapper.
		this.state = ScriptOp.OP_0;
		this.pending = false;
		this.queue.clear();
		this.data = null;
		this.route = null;
		this.ticks = -1931842045;
		this.running = false;
		this.delay = 0;
		this.progress = 0.0F;
		this.listener = null;
		this.speed = 0.0F;
		this.distance = 0.0F;
		this.timer = 0;
		this.timerPaused = false;
		this.extra = null;
		this.cooldown = 0;
		this.scale = 1.0F;
	}

	public void assignTarget(Entity target) {
		this.target = target;
		this.progress = 0.0F;
		this.state = ScriptOp.OP_1;
	}

	public Object getExtra(int dummy) {
		try {
			return this.extra;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.w(" + ')');
		}
	}

	public void resetTarget(Entity target) {
		this.target = target;
		this.progress = 0.0F;
		this.state = ScriptOp.OP_1;
	}

	public int getTicks(int dummy) {
		try {
			return 720360277 * this.ticks;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.z(" + ')');
		}
	}

	/**
	 * Stop moving alias
	 */
	public void cancelMoving() {
		if (ScriptOp.OP_6 != this.state && this.state != ScriptOp.OP_7) {
			this.updateState(0, (byte) 65);
		}
		Iterator walker = this.queue.iterator();
		while (walker.hasNext()) {
			CacheEntry proxy = (CacheEntry) walker.next();
			if (proxy.getOwner((byte) 1) != this) {
				walker.remove();
			} else {
				proxy.releaseAndReset();
			}
		}
		// reset keeps world and the queue list itself, so the follower can be reused with a new
		// target.
		this.reset(-1306453447);
		// The checkStatus family skips MODE_9, so only a new target assignment, which sets OP_1,
		// lets the follower be armed again.
		this.state = ScriptOp.MODE_9;
	}

	public void adjustStateFirst() {
		if (ScriptOp.OP_8 != this.state && this.state != ScriptOp.MODE_9 && this.state != ScriptOp.OP_0 && this.state != ScriptOp.OP_5) {
			if (ScriptOp.OP_2 != this.state && this.state != ScriptOp.OP_3 || this.pending) {
				if (this.state.code * -21385779 >= ScriptOp.OP_2.code * -21385779 && this.state.code * -21385779 < ScriptOp.OP_6.code * -21385779) {
					return;
				}
				this.state = ScriptOp.OP_2;
				this.pending = true;
			} else {
				this.pending = true;
			}
		}
	}

	void clearFields() {
		this.target = null;
		this.state = ScriptOp.OP_0;
		this.pending = false;
		this.queue.clear();
		this.data = null;
		this.route = null;
		this.ticks = -1931842045;
		this.running = false;
		this.delay = 0;
		this.progress = 0.0F;
		this.listener = null;
		this.speed = 0.0F;
		this.distance = 0.0F;
		this.timer = 0;
		this.timerPaused = false;
		this.extra = null;
		this.cooldown = 0;
		this.scale = 1.0F;
	}

	public void setScaleAe(float scale, byte dummy) {
		try {
			// A negative scale is ignored and the old value kept, while 0.0F is accepted.
			if (scale < 0.0F) {
			} else {
				this.scale = scale;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.ae(" + ')');
		}
	}

	/**
	 * Cancel all scheduled movement jobs
	 */
	public void abortMoving(int dummy) {
		try {
			// Same sequence as finishPath, inside the exception wrapper.
			if (ScriptOp.OP_6 != this.state && this.state != ScriptOp.OP_7) {
				this.updateState(0, (byte) -21);
			}
			Iterator walker = this.queue.iterator();
			while (walker.hasNext()) {
				CacheEntry proxy = (CacheEntry) walker.next();
				if (proxy.getOwner((byte) 1) != this) {
					walker.remove();
				} else {
					proxy.releaseAndReset();
				}
			}
			this.reset(-1306453447);
			this.state = ScriptOp.MODE_9;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.i(" + ')');
		}
	}

	public void setTicksBl(int ticks) {
		this.ticks = ticks * 1931842045;
	}

	/**
	 * Release jobs that this path follower originated
	 */
	public void finishOwned() {
		Iterator walker = this.queue.iterator();
		// Sets OP_6 and calls stopChecked on owned entries. step releases them later, once they
		// report stopped or done.
		this.state = ScriptOp.OP_6;
		while (walker.hasNext()) {
			CacheEntry proxy = (CacheEntry) walker.next();
			if (proxy.getOwner((byte) 1) == this) {
				proxy.stopChecked(-1523502077);
			}
		}
	}

	public void tickTimer(byte dummy) {
		try {
			// The count moves only while its read-back value is above -1 and the pause flag is
			// clear. checkStatus runs on every call that finds the count at exactly zero, even
			// while paused.
			if (1352064965 * this.timer > -1 && !this.timerPaused) {
				this.timer -= -2070198515;
			}
			if (1352064965 * this.timer == 0) {
				this.checkStatus(301045736);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.ac(" + ')');
		}
	}

	public void markIdle(byte dummy) {
		try {
			Iterator iterator = this.queue.iterator();
			// Same as beginIdle, inside the exception wrapper.
			this.state = ScriptOp.OP_2;
			while (iterator.hasNext()) {
				CacheEntry entry = (CacheEntry) iterator.next();
				if (entry.getOwner((byte) 1) == this) {
					entry.pausePlayback();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.n(" + ')');
		}
	}

	public void markIdleAx() {
		Iterator iterator = this.queue.iterator();
		this.state = ScriptOp.OP_2;
		while (iterator.hasNext()) {
			CacheEntry entry = (CacheEntry) iterator.next();
			if (entry.getOwner((byte) 1) == this) {
				entry.pausePlayback();
			}
		}
	}

	public void decrementTimer() {
		// Counts the timer down unless paused and re-checks the state once it hits zero
		if (1352064965 * this.timer > -1 && !this.timerPaused) {
			this.timer -= -2070198515;
		}
		if (1352064965 * this.timer == 0) {
			this.checkStatus(-2084355308);
		}
	}

	public void attachListener(Listener2 listener) {
		this.listener = listener;
	}

	public void stepMovement() {
		// Same sequence as step, without the exception wrapper.
		if (this.state == ScriptOp.OP_2 && this.target.getStateAt(219002290) == Status.READY) {
			this.state = ScriptOp.OP_3;
		}
		if (this.state == ScriptOp.OP_3 && true == this.pending) {
			CacheEntry started = this.world.openBuffer(this.target.getPhase(-737596584), (byte) -51);
			if (null != started) {
				boolean ready = this.target.isReady((byte) -48);
				FollowerSource callback = new FollowerSource(this);
				if (started.initFromSource(ready ? null : this.target.getBytes(0, 1064002218), ready ? callback : null, 720360277 * this.ticks,
						this.cooldown * -712348125 > 0 ? 0.0F : this.progress, false, this.running, -2003337285 * this.delay, this.scale, this, -1914095666)) {
					this.state = ScriptOp.OP_4;
					started.setListener(this.listener, (byte) 1);
					started.setVolumeFade(this.progress, -712348125 * this.cooldown, -2093572342);
					started.stopSync(1072837667);
					this.queue.add(started);
					this.pending = false;
				} else {
					if (started.getState(1500134825) == Tier2.MODE_7) {
						this.state = ScriptOp.OP_7;
					}
					started.releaseAndReset();
				}
			}
		}
		// Drops finished entries; the state advances once none of the owned entries is still running
		Iterator iterator = this.queue.iterator();
		boolean allDone = true;
		while (iterator.hasNext()) {
			CacheEntry entry = (CacheEntry) iterator.next();
			if (entry.getOwner((byte) 1) != this) {
				iterator.remove();
				continue;
			}
			if (ScriptOp.OP_5 == this.state) {
				if (entry.getVolume((byte) 0) == 0.0F) {
					entry.finishLoad((byte) 5);
				} else {
					allDone = false;
				}
			}
			if (!entry.isDone(1629210012) && !entry.isStopped(1513166910)) {
				allDone = false;
				continue;
			}
			entry.releaseAndReset();
			iterator.remove();
		}
		if (allDone && -21385779 * this.state.code >= ScriptOp.OP_4.code * -21385779 && this.state.code * -21385779 < -21385779 * ScriptOp.OP_6.code) {
			if (this.state == ScriptOp.OP_5) {
				this.state = ScriptOp.OP_6;
			} else {
				this.state = ScriptOp.OP_7;
			}
		}
	}

	public ScriptOp getStateValue() {
		return this.state;
	}

	public ScriptOp peekState() {
		return this.state;
	}

	public Object peekData() {
		return this.data;
	}

	public void storeExtra(Object extra) {
		this.extra = extra;
	}

	public void checkState(byte dummy) {
		try {
			// A pending start blocks this check entirely. Otherwise, eligible states outside the
			// range above OP_1 and below OP_6 move to OP_2. Unlike checkStatus, pending stays
			// false here, so step can reach OP_3 but opens nothing until a start is requested.
			if (this.pending) {
				return;
			}
			if (this.state != ScriptOp.OP_8 && ScriptOp.MODE_9 != this.state && this.state != ScriptOp.OP_0 && ScriptOp.OP_5 != this.state) {
				if (-21385779 * this.state.code > -21385779 * ScriptOp.OP_1.code && -21385779 * this.state.code < ScriptOp.OP_6.code * -21385779) {
					return;
				}
				this.state = ScriptOp.OP_2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.q(" + ')');
		}
	}

	public Object getExtraBt() {
		return this.extra;
	}

	public void setTicksBn(int offset) {
		this.ticks = offset * 1931842045;
	}

	public Vector3 getRouteBp() {
		return this.route;
	}

	public void onPauseBw(boolean z) {
	}

	public void onPauseBb(boolean z) {
	}

	public void updateMovementAp(int delay) {
		if (-21385779 * this.state.code >= -21385779 * ScriptOp.OP_6.code) {
			return;
		}
		if (this.state.code * -21385779 < -21385779 * ScriptOp.OP_4.code) {
			this.state = ScriptOp.OP_6;
			this.pending = false;
		} else if (delay <= 0) {
			Iterator walker = this.queue.iterator();
			while (walker.hasNext()) {
				CacheEntry proxy = (CacheEntry) walker.next();
				if (proxy.getOwner((byte) 1) != this) {
					walker.remove();
				} else {
					proxy.finishLoad((byte) -22);
				}
			}
			this.state = ScriptOp.OP_6;
			this.pending = false;
		} else {
			this.state = ScriptOp.OP_5;
			Iterator walker = this.queue.iterator();
			while (walker.hasNext()) {
				CacheEntry proxy = (CacheEntry) walker.next();
				if (proxy.getOwner((byte) 1) != this) {
					walker.remove();
				} else {
					proxy.setVolumeFade(0.0F, delay, -1157604435);
				}
			}
		}
	}

	public void checkStatus(int num) {
		// Puts an idle follower back into the waiting state and marks a start as pending
		try {
			if (ScriptOp.OP_8 != this.state && this.state != ScriptOp.MODE_9 && this.state != ScriptOp.OP_0 && this.state != ScriptOp.OP_5) {
				// tickTimer also lands here whenever the count reads zero, so a countdown ending
				// re-arms the follower.
				if (ScriptOp.OP_2 != this.state && this.state != ScriptOp.OP_3 || this.pending) {
					if (this.state.code * -21385779 >= ScriptOp.OP_2.code * -21385779 && this.state.code * -21385779 < ScriptOp.OP_6.code * -21385779) {
						return;
					}
					this.state = ScriptOp.OP_2;
					this.pending = true;
				} else {
					this.pending = true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.f(" + ')');
		}
	}

	public void setExtraBs(Object extra) {
		this.extra = extra;
	}

	public float getSpeedBq() {
		return this.speed;
	}

	public float getSpeedBz() {
		return this.speed;
	}

	public float getDistanceBr() {
		return this.distance;
	}

	public void setDistanceBx(float value) {
		this.distance = value;
	}

	public void setTimerBh(int offset, boolean z) {
		this.timerPaused = z;
		this.timer = offset * -2070198515;
	}

	public void setTimerBv(int offset, boolean z) {
		this.timerPaused = z;
		this.timer = offset * -2070198515;
	}

	public void setTimerBm(int offset, boolean z) {
		this.timerPaused = z;
		this.timer = offset * -2070198515;
	}

	public boolean consumeTimer() {
		this.timerPaused = false;
		// Same as hasTimer: the pause flag is cleared as a side effect.
		return 0 != 1352064965 * this.timer;
	}

	public void tickTimerBf() {
		if (1352064965 * this.timer > -1 && !this.timerPaused) {
			this.timer -= -2070198515;
		}
		if (1352064965 * this.timer == 0) {
			this.checkStatus(-1454648732);
		}
	}

	public void haltMovingAh() {
		Iterator iterator = this.queue.iterator();
		this.state = ScriptOp.OP_6;
		while (iterator.hasNext()) {
			CacheEntry entry = (CacheEntry) iterator.next();
			if (entry.getOwner((byte) 1) == this) {
				entry.stopChecked(-2072691389);
			}
		}
	}

	public void setProgressBc(float progress, int duration) {
		this.progress = progress;
		int count = 0;
		Iterator iterator = this.queue.iterator();
		while (iterator.hasNext()) {
			CacheEntry entry = (CacheEntry) iterator.next();
			if (entry.getOwner((byte) 1) != this) {
				iterator.remove();
				continue;
			}
			entry.setVolumeFade(this.progress, duration, -826486287);
			++count;
		}
		// Same rule as setProgress, without the wrapper.
		if (0 == count) {
			this.cooldown = 1284551051 * duration;
		}
	}

	public void setProgressBy(float progress, int duration) {
		this.progress = progress;
		int count = 0;
		Iterator iterator = this.queue.iterator();
		while (iterator.hasNext()) {
			CacheEntry entry = (CacheEntry) iterator.next();
			if (entry.getOwner((byte) 1) != this) {
				iterator.remove();
				continue;
			}
			entry.setVolumeFade(this.progress, duration, -142252243);
			++count;
		}
		if (0 == count) {
			this.cooldown = 1284551051 * duration;
		}
	}

	public void setRunningBi(boolean running, int delay) {
		this.running = running;
		this.delay = delay * 1765633395;
	}

	public void adjustStateSecond() {
		if (ScriptOp.OP_8 != this.state && this.state != ScriptOp.MODE_9 && this.state != ScriptOp.OP_0 && this.state != ScriptOp.OP_5) {
			if (ScriptOp.OP_2 != this.state && this.state != ScriptOp.OP_3 || this.pending) {
				if (this.state.code * -21385779 >= ScriptOp.OP_2.code * -21385779 && this.state.code * -21385779 < ScriptOp.OP_6.code * -21385779) {
					return;
				}
				this.state = ScriptOp.OP_2;
				this.pending = true;
			} else {
				this.pending = true;
			}
		}
	}

	public void setRunningCm(boolean running, int delay) {
		this.running = running;
		this.delay = delay * 1765633395;
	}

	public void setScale(float scale) {
		// Same rule as setScaleAe.
		if (scale < 0.0F) {
			return;
		}
		this.scale = scale;
	}

	static final void scriptPickMax(ScriptState ctx, byte dummy) {
		try {
			// Pops the call id. The opposite size adjustment at the result write pushes one value
			// back, so the stack depth ends where it started.
			int id = ctx.indices[(ctx.size -= -1045117277) * 1560878347];
			ScriptCall call = SpatialPanner.sharedRenderBuffer.fetchObject(id, 712732428);
			// A null or empty weightedIds array pushes the call's defaultId, multiplied by
			// 463837037, instead.
			if (null != call.weightedIds && call.weightedIds.length > 0) {
				int bestIndex = 0;
				int bestWeight = call.weightWeights[0];
				// The comparison is strict, so ties keep the earliest index: weights {3, 7, 7}
				// give index 1. weightWeights must be at least as long as weightedIds.
				for (int index = 1; index < call.weightedIds.length; index++) {
					if (call.weightWeights[index] > bestWeight) {
						bestWeight = call.weightWeights[index];
						bestIndex = index;
					}
				}
				ctx.indices[(ctx.size -= 1045117277) * 1560878347 - 1] = call.weightedIds[bestIndex];
			} else {
				ctx.indices[(ctx.size -= 1045117277) * 1560878347 - 1] = call.defaultId * 463837037;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.adv(" + ')');
		}
	}

	static final void scriptCheckAccess(ScriptState ctx, byte dummy) {
		try {
			// Pops the key as scriptPickMax does. While Config is disabled, the constant 3 is
			// pushed without consulting the preference store.
			int key = ctx.indices[(ctx.size -= -1045117277) * 1560878347];
			if (!Config.instance.isEnabled()) {
				ctx.indices[(ctx.size -= 1045117277) * 1560878347 - 1] = 3;
			} else {
				ctx.indices[(ctx.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.store.stateOf(key, (byte) 8);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.ata(" + ')');
		}
	}

	public static final void sendMessage(String message, int forcedChatHash) {
		try {
			// An empty message sends nothing, and a null message throws from equals and is
			// rethrown wrapped.
			if (message.equals("")) {
			} else {
				Packet connection = CacheSlotH.resolveScreen((byte) 78);
				// The packet carries the length byte from encodedLength before the string itself,
				// in that order, on the connection that resolveScreen returns.
				PooledBuffer outgoing = LoaderTask.createStreamBuffer(Opcodes.MESSAGE, connection.byteCounter, (byte) 57);
				outgoing.buffer.writeByte(DisplayMode.encodedLength(message, 1460669741));
				outgoing.buffer.writeStringNul(message);
				connection.sendPacket(outgoing, (byte) -11);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.ng(" + ')');
		}
	}

	static final void initClientArray(ScriptState ctx, short dummy) {
		try {
			// Drops the stack by two of the steps that scriptPickMax pops with, then reads the
			// slot from the lower position and the row count from the one above it. Nothing is
			// pushed back.
			ctx.size -= -2090234554;
			int slot = ctx.indices[ctx.size * 1560878347];
			int size = ctx.indices[1 + ctx.size * 1560878347];
			// Only slots 0 and 1 are accepted; other slots are consumed and ignored. A size of 3
			// allocates 6 rows of 4 ints, and a negative size throws NegativeArraySizeException,
			// which is rethrown wrapped.
			if (slot >= 0 && slot < 2) {
				client.pointArrays[slot] = new int[size << 1][4];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.aha(" + ')');
		}
	}

}
