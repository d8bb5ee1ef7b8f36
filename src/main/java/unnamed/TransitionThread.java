/*
 * Runs a drawing loop on its own thread that repaints the current DataChannel state about every 20
 * ms. After a state switch, it cross-fades from the outgoing state to the new one by drawing each
 * into one offscreen sprite and blending them with opposite alpha tints. The switch methods record
 * the outgoing state and a start time under the object's lock, and the loop methods take the same
 * lock for each cycle, so a switch never lands in the middle of a frame. The pending flag is set
 * by the mark methods or when a fade ends, forces one full clear and redraw, and is cleared at the
 * end of each cycle. Setup stores the label, key, level and WidgetType info that the count methods
 * and the window-resize check read, and the stop methods end the loop through a volatile flag. Two
 * static helpers push results onto a ScriptState's stacks.
 */
package unnamed;

public class TransitionThread implements Runnable {

	/**
	 * Raised at the start of every loop cycle, before anything can fail, so failed cycles are
	 * counted too; every read applies the same multiplier.
	 */
	int tickCount;
	
	
	/**
	 * When true, the next cycle clears the target and draws the state with its flag set; each
	 * completed cycle resets it, so one request gives one forced redraw.
	 */
	boolean pending;
	DataChannel state;
	/**
	 * Outgoing state, held only while its fade runs; set by the switch methods and cleared by the
	 * loop once the fade is over.
	 */
	DataChannel previousState;
	/**
	 * Time of the last switch, kept multiplied; the loop and the isDue family read it back through
	 * the same multiplier.
	 */
	long startTime;
	long timestamp;
	WidgetType info;
	int level;
	String key;
	String label;
	/**
	 * Volatile so that a stop call from another thread is seen by the loop without taking the
	 * lock.
	 */
	volatile boolean stopped;
	
	
	/**
	 * Returns 0 when info is null, and level + 1 when info is clipped and level is below its
	 * height. Otherwise, for an info index in range, it returns height when level equals width and
	 * width when it does not, and 100 for any other index. For example, clipped with height 10 and
	 * level 3 gives 4; unclipped with width 5, level 2 and a valid index gives 5.
	 */
	public int getFrameCount(byte guard) {
		try {
			if (null == this.info) {
				return 0;
			} else {
				int index = this.info.index * -898521701;
				if (this.info.clipped && this.level * -74465911 < this.info.height * 2138638693) {
					return this.level * -74465911 + 1;
				} else {
					// The last stage index is excluded, so with 5 stages only indices 0 to 3 take
					// this branch and 4 falls through to 100.
					if (index >= 0 && index < StageLoader.stages.length - 1) {
						if (-74465911 * this.level == this.info.width * -454950545) {
							return 2138638693 * this.info.height;
						} else {
							return -454950545 * this.info.width;
						}
					} else {
						return 100;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.c(" + ')');
		}
	}
	
	
	/**
	 * Same result as getFrameCount, without the exception wrapping.
	 */
	public int getLevelCount() {
		if (null == this.info) {
			return 0;
		} else {
			int index = this.info.index * -898521701;
			if (this.info.clipped && this.level * -74465911 < this.info.height * 2138638693) {
				return this.level * -74465911 + 1;
			} else {
				if (index >= 0 && index < StageLoader.stages.length - 1) {
					if (-74465911 * this.level == this.info.width * -454950545) {
						return 2138638693 * this.info.height;
					} else {
						return -454950545 * this.info.width;
					}
				} else {
					return 100;
				}
			}
		}
	}
	
	
	/**
	 * Same result as getFrameCount, without the exception wrapping.
	 */
	public int getRowCount() {
		if (null == this.info) {
			return 0;
		} else {
			int index = this.info.index * -898521701;
			if (this.info.clipped && this.level * -74465911 < this.info.height * 2138638693) {
				return this.level * -74465911 + 1;
			} else {
				if (index >= 0 && index < StageLoader.stages.length - 1) {
					if (-74465911 * this.level == this.info.width * -454950545) {
						return 2138638693 * this.info.height;
					} else {
						return -454950545 * this.info.width;
					}
				} else {
					return 100;
				}
			}
		}
	}
	
	
	
	
	
	
	/**
	 * Reads an entry id and a param id from two adjacent int slots, finds the param in
	 * lookupTable, and fetches that param's value from the loaderCache region for the entry. A
	 * string is pushed onto values when the param is of the special type; otherwise an int is
	 * pushed back onto indices.
	 */
	static final void interpretOp(ScriptState state,
			byte guard) {
		try {
			state.size -= -2090234554;
			int entryId = state.indices[state.size * 1560878347];
			int paramId = state.indices[1560878347 * state.size + 1];
			WidgetNode param = Category2.lookupTable.find(paramId, -1515262637);
			if (param.isSpecialType(-468573511)) {
				// String results go to values at the slot below the advanced cursor, and indices
				// keeps the size set above.
				state.values[(state.cursor += 156841511) * 217504151 - 1] = ParamUtil.loaderCache
						.regionAt(entryId, 1394339127)
						.getString(paramId, param.name, -1892234534);
			} else {
				// Int results move size once more and land in the slot just below it.
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ParamUtil.loaderCache
						.regionAt(entryId, 1808601804)
						.getInt(paramId, -695308635 * param.id, (byte) 123);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.adl(" + ')');
		}
	}
	
	/**
	 * Pushes 1 onto the int stack when the preferences' uiState is enabled, otherwise 0.
	 */
	static final void pushFlag(ScriptState state,
			int guard) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347
					- 1] = GameState.preferences.uiState.isEnabled() ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.atq(" + ')');
		}
	}
	
	
	
	/**
	 * Each cycle draws while holding the object's lock, then sleeps outside it, so switch and mark
	 * calls from other threads can take the lock between frames.
	 */
	public void run() {
		try {
			// The flag is checked only here, so a stop during a cycle takes effect after that
			// cycle and its sleep.
			while (!this.stopped) {
				long cycleStart = Clock.monotonicTime((byte) -40);
				synchronized (this) {
					try {
						this.tickCount += 1971027535;
						// A ImageLoadingScreen state is drawn with the pending flag only, with no cross-fade,
						// no flush and no window resize.
						if (this.state instanceof ImageLoadingScreen) {
							this.state.writeFlagged(this.pending, -1412033755);
						} else {
							// Taken once, so the fade test and the alpha below use the same
							// moment.
							long now = Clock.monotonicTime((byte) 15);
							// cross-fade from the previous state to the current one
							if (null != Config.renderer && this.previousState != null
									&& this.previousState.readByteValue((byte) 1) != 0
									&& this.startTime * -1085143658570401145L >= now
											- this.previousState.readByteValue((byte) 1)) {
								// The fade runs only while the time since the switch is at most
								// the length from readByteValue, and the non-zero check above
								// keeps this division from dividing by zero. With a length of 200
								// and 50 elapsed, newAlpha = 255 * 50 / 200 = 63 and oldAlpha =
								// 192.
								int newAlpha = (int) (255L * (now - this.startTime * -1085143658570401145L)
										/ this.previousState.readByteValue((byte) 1));
								int oldAlpha = 255 - newAlpha;
								// Each tint is white (0xFFFFFF) with the alpha in the top byte, so
								// an alpha of 63 gives 0x3FFFFFFF.
								int newTint = 16777215 | newAlpha << 24;
								int oldTint = 16777215 | oldAlpha << 24;
								ScriptRunner3.beginFrame(514467739);
								Config.renderer.clearTarget(1, 0);
								// One canvas-sized sprite is reused for both states. The layer is
								// tied to it through its handle, and each state is drawn between
								// pushLayer and popLayer before the sprite is drawn to the screen.
								Sprite sprite = Config.renderer.createBlankSpriteChecked(client.canvasWidth * 216063829,
										-1922271379 * client.canvasHeight, true, (byte) 12);
								AbstractViewController controller = Config.renderer.createLayer();
								controller.notifyEvent(0, sprite.getHandle());
								Config.renderer.pushLayer(controller, (byte) 1);
								// The old state is drawn first and blended with the fading-out
								// tint; the target is cleared again before the new state so the
								// second pass does not start from the old picture.
								this.previousState.writeFlagged(true, -1704223736);
								Config.renderer.popLayer(controller, 1865783969);
								sprite.drawTinted(0, 0, 0, oldTint, 1);
								Config.renderer.pushLayer(controller, (byte) 1);
								Config.renderer.clearTarget(1, 0);
								this.state.writeFlagged(true, -1306251887);
								Config.renderer.popLayer(controller, -409732501);
								sprite.drawTinted(0, 0, 0, newTint, 1);
							} else {
								// Once the fade is over or cannot run, the outgoing state gets
								// writeCount once and is dropped. Pending is set so the new state
								// gets a full clear and redraw in this same cycle.
								if (null != this.previousState) {
									this.pending = true;
									this.previousState.writeCount(1474580157);
									this.previousState = null;
								}
								if (this.pending) {
									ScriptRunner3.beginFrame(1152051412);
									if (null != Config.renderer) {
										Config.renderer.clearTarget(1, 0);
									}
								}
								// The flag is true on a pending request or when the renderer
								// reports needsRedraw, so an idle state with no request is drawn
								// with it false.
								this.state.writeFlagged(this.pending || null != Config.renderer && Config.renderer.needsRedraw(),
										-1129262870);
							}
							try {
								// Flush and reset follow every non-loading cycle, both after a
								// fade frame and after a plain one.
								if (null != Config.renderer && !(this.state instanceof ImageLoadingScreen)) {
									Config.renderer.flush();
									Config.renderer.reset(-1046264869);
								}
							} catch (RenderException ex) {
								// A RenderException is reported with the client description
								// appended and sendCommand is issued; the cycle then goes on to
								// clear pending.
								ErrorLogger.reportError(
										ex.getMessage() + PathStep.clientRef.describe((byte) -1),
										ex, 96393696);
								FlaggedNode.sendCommand(0, true, (short) -30852);
							}
						}
						// A markPending call made during the cycle waits for the lock, so it is
						// seen by the next cycle rather than lost here.
						this.pending = false;
						// Reads info.index, so info must be set through setup or configure before
						// a non-ImageLoadingScreen state is assigned. A null info throws here and the catch
						// drops the cycle.
						if (null != Config.renderer && !(this.state instanceof ImageLoadingScreen)
								&& -898521701 * this.info.index < -898521701 * WidgetType.PANEL.index) {
							// Runs every cycle while info's index is below PANEL's, not only after
							// a switch.
							UiRoot.resizeClientWindow(517454289);
						}
					} catch (Exception e) {
						// Continue also skips the sleep below, so the next cycle starts at once;
						// pending stays set if the failure came before it was cleared, so the
						// forced redraw is retried.
						continue;
					}
				}
				// keep each cycle at about 20 ms
				int delay = (int) (20L - (Clock.monotonicTime((byte) -41) - cycleStart));
				// A cycle that took 7 gives a delay of 13; one that took 25 gives -5 and no sleep,
				// so slow cycles are not made up later.
				if (delay > 0) {
					ThreadUtil.sleepTicks(delay);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.run(" + ')');
		}
	}
	
	/**
	 * Same cycle as run, but an exception from outside the inner try, such as from the clock or
	 * the sleep, leaves the loop without being wrapped.
	 */
	public void updateLoop() {
		while (!this.stopped) {
			long cycleStart = Clock.monotonicTime((byte) 20);
			synchronized (this) {
				try {
					this.tickCount += 1971027535;
					if (this.state instanceof ImageLoadingScreen) {
						this.state.writeFlagged(this.pending, -1496249290);
					} else {
						long now = Clock.monotonicTime((byte) -58);
						if (null != Config.renderer && this.previousState != null
								&& this.previousState.readByteValue((byte) 1) != 0
								&& this.startTime * -1085143658570401145L >= now
										- this.previousState.readByteValue((byte) 1)) {
							int newAlpha = (int) (255L * (now - this.startTime * -1085143658570401145L)
									/ this.previousState.readByteValue((byte) 1));
							int oldAlpha = 255 - newAlpha;
							int newTint = 16777215 | newAlpha << 24;
							int oldTint = 16777215 | oldAlpha << 24;
							ScriptRunner3.beginFrame(-1049391332);
							Config.renderer.clearTarget(1, 0);
							Sprite sprite = Config.renderer.createBlankSpriteChecked(client.canvasWidth * 216063829,
									-1922271379 * client.canvasHeight, true, (byte) 12);
							AbstractViewController controller = Config.renderer.createLayer();
							controller.notifyEvent(0, sprite.getHandle());
							Config.renderer.pushLayer(controller, (byte) 1);
							this.previousState.writeFlagged(true, -1295037592);
							Config.renderer.popLayer(controller, 850288317);
							sprite.drawTinted(0, 0, 0, oldTint, 1);
							Config.renderer.pushLayer(controller, (byte) 1);
							Config.renderer.clearTarget(1, 0);
							this.state.writeFlagged(true, -1493306804);
							Config.renderer.popLayer(controller, 232424123);
							sprite.drawTinted(0, 0, 0, newTint, 1);
						} else {
							if (null != this.previousState) {
								this.pending = true;
								this.previousState.writeCount(1474580157);
								this.previousState = null;
							}
							if (this.pending) {
								ScriptRunner3.beginFrame(-2000227439);
								if (null != Config.renderer) {
									Config.renderer.clearTarget(1, 0);
								}
							}
							this.state.writeFlagged(this.pending || null != Config.renderer && Config.renderer.needsRedraw(),
									-2066249155);
						}
						try {
							if (null != Config.renderer && !(this.state instanceof ImageLoadingScreen)) {
								Config.renderer.flush();
								Config.renderer.reset(1582617379);
							}
						} catch (RenderException ex) {
							ErrorLogger.reportError(
									ex.getMessage() + PathStep.clientRef.describe((byte) -115),
									ex, 2032737654);
							FlaggedNode.sendCommand(0, true, (short) -2701);
						}
					}
					this.pending = false;
					if (null != Config.renderer && !(this.state instanceof ImageLoadingScreen)
							&& -898521701 * this.info.index < -898521701 * WidgetType.PANEL.index) {
						UiRoot.resizeClientWindow(517454289);
					}
				} catch (Exception e) {
					// As in run, continue skips the sleep and starts the next cycle at once.
					continue;
				}
			}
			int delay = (int) (20L - (Clock.monotonicTime((byte) -14) - cycleStart));
			if (delay > 0) {
				ThreadUtil.sleepTicks(delay);
			}
		}
	}
	
	/**
	 * Same cycle as run, without the outer exception wrapping.
	 */
	public void processLoop() {
		while (!this.stopped) {
			long cycleStart = Clock.monotonicTime((byte) 36);
			synchronized (this) {
				try {
					this.tickCount += 1971027535;
					if (this.state instanceof ImageLoadingScreen) {
						this.state.writeFlagged(this.pending, -1581359416);
					} else {
						long now = Clock.monotonicTime((byte) -3);
						if (null != Config.renderer && this.previousState != null
								&& this.previousState.readByteValue((byte) 1) != 0
								&& this.startTime * -1085143658570401145L >= now
										- this.previousState.readByteValue((byte) 1)) {
							int newAlpha = (int) (255L * (now - this.startTime * -1085143658570401145L)
									/ this.previousState.readByteValue((byte) 1));
							int oldAlpha = 255 - newAlpha;
							int newTint = 16777215 | newAlpha << 24;
							int oldTint = 16777215 | oldAlpha << 24;
							ScriptRunner3.beginFrame(-1807337454);
							Config.renderer.clearTarget(1, 0);
							Sprite sprite = Config.renderer.createBlankSpriteChecked(client.canvasWidth * 216063829,
									-1922271379 * client.canvasHeight, true, (byte) 12);
							AbstractViewController controller = Config.renderer.createLayer();
							controller.notifyEvent(0, sprite.getHandle());
							Config.renderer.pushLayer(controller, (byte) 1);
							this.previousState.writeFlagged(true, -1073301802);
							Config.renderer.popLayer(controller, -124659342);
							sprite.drawTinted(0, 0, 0, oldTint, 1);
							Config.renderer.pushLayer(controller, (byte) 1);
							Config.renderer.clearTarget(1, 0);
							this.state.writeFlagged(true, -1829396549);
							Config.renderer.popLayer(controller, -680545782);
							sprite.drawTinted(0, 0, 0, newTint, 1);
						} else {
							if (null != this.previousState) {
								this.pending = true;
								this.previousState.writeCount(1474580157);
								this.previousState = null;
							}
							if (this.pending) {
								ScriptRunner3.beginFrame(710314415);
								if (null != Config.renderer) {
									Config.renderer.clearTarget(1, 0);
								}
							}
							this.state.writeFlagged(this.pending || null != Config.renderer && Config.renderer.needsRedraw(),
									-2024809625);
						}
						try {
							if (null != Config.renderer && !(this.state instanceof ImageLoadingScreen)) {
								Config.renderer.flush();
								Config.renderer.reset(-283746121);
							}
						} catch (RenderException ex) {
							ErrorLogger.reportError(
									ex.getMessage() + PathStep.clientRef.describe((byte) -122),
									ex, 944223411);
							FlaggedNode.sendCommand(0, true, (short) -15334);
						}
					}
					this.pending = false;
					if (null != Config.renderer && !(this.state instanceof ImageLoadingScreen)
							&& -898521701 * this.info.index < -898521701 * WidgetType.PANEL.index) {
						UiRoot.resizeClientWindow(517454289);
					}
				} catch (Exception e) {
					continue;
				}
			}
			int delay = (int) (20L - (Clock.monotonicTime((byte) 7) - cycleStart));
			if (delay > 0) {
				ThreadUtil.sleepTicks(delay);
			}
		}
	}
	
	/**
	 * Only sets the flag and does not wait for the loop to exit.
	 */
	void stop() {
		this.stopped = true;
	}
	
	/**
	 * Same cycle as run, without the outer exception wrapping.
	 */
	public void renderLoop() {
		while (!this.stopped) {
			long cycleStart = Clock.monotonicTime((byte) -68);
			synchronized (this) {
				try {
					this.tickCount += 1971027535;
					if (this.state instanceof ImageLoadingScreen) {
						this.state.writeFlagged(this.pending, -1915182365);
					} else {
						long now = Clock.monotonicTime((byte) 43);
						if (null != Config.renderer && this.previousState != null
								&& this.previousState.readByteValue((byte) 1) != 0
								&& this.startTime * -1085143658570401145L >= now
										- this.previousState.readByteValue((byte) 1)) {
							int newAlpha = (int) (255L * (now - this.startTime * -1085143658570401145L)
									/ this.previousState.readByteValue((byte) 1));
							int oldAlpha = 255 - newAlpha;
							int newTint = 16777215 | newAlpha << 24;
							int oldTint = 16777215 | oldAlpha << 24;
							ScriptRunner3.beginFrame(-299094437);
							Config.renderer.clearTarget(1, 0);
							Sprite sprite = Config.renderer.createBlankSpriteChecked(client.canvasWidth * 216063829,
									-1922271379 * client.canvasHeight, true, (byte) 12);
							AbstractViewController controller = Config.renderer.createLayer();
							controller.notifyEvent(0, sprite.getHandle());
							Config.renderer.pushLayer(controller, (byte) 1);
							this.previousState.writeFlagged(true, -1606996578);
							Config.renderer.popLayer(controller, 400392200);
							sprite.drawTinted(0, 0, 0, oldTint, 1);
							Config.renderer.pushLayer(controller, (byte) 1);
							Config.renderer.clearTarget(1, 0);
							this.state.writeFlagged(true, -1324937892);
							Config.renderer.popLayer(controller, 621817176);
							sprite.drawTinted(0, 0, 0, newTint, 1);
						} else {
							if (null != this.previousState) {
								this.pending = true;
								this.previousState.writeCount(1474580157);
								this.previousState = null;
							}
							if (this.pending) {
								ScriptRunner3.beginFrame(666703347);
								if (null != Config.renderer) {
									Config.renderer.clearTarget(1, 0);
								}
							}
							this.state.writeFlagged(this.pending || null != Config.renderer && Config.renderer.needsRedraw(),
									-1500662158);
						}
						try {
							if (null != Config.renderer && !(this.state instanceof ImageLoadingScreen)) {
								Config.renderer.flush();
								Config.renderer.reset(745829103);
							}
						} catch (RenderException ex) {
							ErrorLogger.reportError(
									ex.getMessage() + PathStep.clientRef.describe((byte) -27),
									ex, -1819001652);
							FlaggedNode.sendCommand(0, true, (short) -14185);
						}
					}
					this.pending = false;
					if (null != Config.renderer && !(this.state instanceof ImageLoadingScreen)
							&& -898521701 * this.info.index < -898521701 * WidgetType.PANEL.index) {
						UiRoot.resizeClientWindow(517454289);
					}
				} catch (Exception e) {
					continue;
				}
			}
			int delay = (int) (20L - (Clock.monotonicTime((byte) -64) - cycleStart));
			if (delay > 0) {
				ThreadUtil.sleepTicks(delay);
			}
		}
	}

	
	
	
	// getters for fields


	int getTicks() {
		// tickCount read through the same multiplier as the other tick getters.
		return this.tickCount * -748758865;
	}

	/**
	 * Same value as getTicks.
	 */
	int readTickCount() {
		return this.tickCount * -748758865;
	}

	/**
	 * Same value as getTicks.
	 */
	int countTicks() {
		return this.tickCount * -748758865;
	}

	/**
	 * Same value as getLevel, without the wrapping.
	 */
	public int getDepth() {
		return -74465911 * this.level;
	}

	/**
	 * Same value as getLevel, without the wrapping.
	 */
	public int getMaxLevel() {
		return -74465911 * this.level;
	}

	public String getKeyText() {
		return this.key;
	}

	public String getLabel() {
		return this.label;
	}

	public String getTitle() {
		return this.label;
	}

	public String getCaption(byte guard) {
		try {
			return this.label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.x(" + ')');
		}
	}

	public String getLabelText() {
		return this.label;
	}

	/**
	 * timestamp is written only by setup and configure and is read here through its multiplier.
	 */
	public long getTimestamp() {
		return 2669758145653606679L * this.timestamp;
	}

	public long getStamp() {
		return 2669758145653606679L * this.timestamp;
	}

	public long readTimestamp(int guard) {
		try {
			return 2669758145653606679L * this.timestamp;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.b(" + ')');
		}
	}

	/**
	 * Asks the current state whether it hasRoomFor the time of the last switch; synchronized so
	 * that state and startTime come from the same switch.
	 */
	synchronized boolean isDue() {
		return this.state.hasRoomFor(-1085143658570401145L * this.startTime);
	}

	/**
	 * Same check as isDue, with exception wrapping.
	 */
	synchronized boolean isAvailable(byte guard) {
		try {
			return this.state.hasRoomFor(-1085143658570401145L * this.startTime);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.i(" + ')');
		}
	}
	
	/**
	 * Synchronized, so it waits out a running cycle and takes effect on the next one.
	 */
	synchronized void markPending(int guard) {
		try {
			this.pending = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.s(" + ')');
		}
	}

	/**
	 * Same as markPending, without the wrapping.
	 */
	synchronized void flagPending() {
		this.pending = true;
	}

	/**
	 * Same check as isDue.
	 */
	synchronized boolean isReady() {
		return this.state.hasRoomFor(-1085143658570401145L * this.startTime);
	}

	

	
	public int getLevel(int guard) {
		try {
			return -74465911 * this.level;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.u(" + ')');
		}
	}

	public String getKey(int guard) {
		try {
			return this.key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.n(" + ')');
		}
	}

	/**
	 * Moves the current state to previousState and restarts the fade clock, so the coming cycles
	 * blend from it to next. A second switch before the fade ends replaces previousState, so only
	 * the latest outgoing state is faded and given writeCount. If next is an ImageLoadingScreen,
	 * previousState stays held until a later non-loading state is drawn.
	 */
	synchronized void assignState(DataChannel next) {
		this.previousState = this.state;
		this.state = next;
		this.startTime = Clock.monotonicTime((byte) 10) * 3804559141466204983L;
	}

	/**
	 * Same as assignState.
	 */
	synchronized void swapState(DataChannel next) {
		this.previousState = this.state;
		this.state = next;
		this.startTime = Clock.monotonicTime((byte) -8) * 3804559141466204983L;
	}

	/**
	 * Same as assignState.
	 */
	synchronized void replaceState(DataChannel next) {
		this.previousState = this.state;
		this.state = next;
		this.startTime = Clock.monotonicTime((byte) -37) * 3804559141466204983L;
	}

	/**
	 * Same as assignState, with exception wrapping.
	 */
	synchronized void switchState(DataChannel next, int guard) {
		try {
			this.previousState = this.state;
			this.state = next;
			this.startTime = Clock.monotonicTime((byte) -1) * 3804559141466204983L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.q(" + ')');
		}
	}

	public WidgetType getConfig() {
		return this.info;
	}

	/**
	 * Stores what the count methods, the label and key getters and the loop's resize check read.
	 * info must be set before a non-ImageLoadingScreen state is drawn. Level and timestamp are
	 * stored multiplied, and the getters apply their own multiplier on read.
	 */
	synchronized void setup(long timestamp, String label, String key, int level, WidgetType info) {
		this.timestamp = timestamp * 2490222518960537255L;
		this.label = label;
		this.key = key;
		this.level = level * -1838823239;
		this.info = info;
	}

	/**
	 * Same stores as setup, with exception wrapping.
	 */
	synchronized void configure(long timestamp, String label, String key, int level, WidgetType info, int guard) {
		try {
			this.timestamp = timestamp * 2490222518960537255L;
			this.label = label;
			this.key = key;
			this.level = level * -1838823239;
			this.info = info;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.f(" + ')');
		}
	}

	public WidgetType getInfo(int guard) {
		try {
			return this.info;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.l(" + ')');
		}
	}

	/**
	 * Same value as getTicks, with exception wrapping.
	 */
	int getTickTotal(int guard) {
		try {
			return this.tickCount * -748758865;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.p(" + ')');
		}
	}

	/**
	 * Same result as getFrameCount; the level and width comparison is only written in the other
	 * order.
	 */
	public int getSlotCount() {
		if (null == this.info) {
			return 0;
		} else {
			int index = this.info.index * -898521701;
			if (this.info.clipped && this.level * -74465911 < this.info.height * 2138638693) {
				return this.level * -74465911 + 1;
			} else {
				if (index >= 0 && index < StageLoader.stages.length - 1) {
					if (this.level * -74465911 == this.info.width * -454950545) {
						return 2138638693 * this.info.height;
					} else {
						return -454950545 * this.info.width;
					}
				} else {
					return 100;
				}
			}
		}
	}

	/**
	 * Same as stop.
	 */
	void terminate() {
		this.stopped = true;
	}

	/**
	 * Same as stop.
	 */
	void cancel() {
		this.stopped = true;
	}

	/**
	 * Same as stop, with exception wrapping.
	 */
	void abort(int guard) {
		try {
			this.stopped = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.w(" + ')');
		}
	}

	/**
	 * Same as stop.
	 */
	void shutdown() {
		this.stopped = true;
	}

	
	
	/**
	 * Starts with a ImageLoadingScreen state and no previous state, so the first cycles neither fade nor
	 * flush.
	 */
	TransitionThread() {
		try {
			this.state = new ImageLoadingScreen();
			this.previousState = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hw.<init>(" + ')');
		}
	}

}
