/*
 * Binds a ComponentEnv to an ObjectSpawn config: onClose and onReset load a Sprite keyed by the
 * config's rowOffset, isEnabled and isVisible prefetch that same id, and onVisibilityChanged and
 * onToggled place the sprite from the config and the client's minimum size. view must be loaded
 * before either positioning method runs with true, since both dereference it. Static helpers
 * update a component from script state, merge an actor's pending masks, and pick a settings option
 * from a benchmark.
 */
package unnamed;

public class LayoutUtil implements Stateful {

	final ComponentEnv loader;
	final ObjectSpawn context;
	Sprite view;
	
	public static ModelStore sharedSprites;
	public static int sceneCounter = 0;
	
	@Override
	public void onVisibilityChanged(boolean refresh, int _cycle) {
		try {
			if(refresh) {
				// Horizontal position is the shape's result for the sprite width and client
				// minimum width plus the config's column offset; the vertical line mirrors it with
				// type, height and rows.
				int offsetX = context.shape.computeLimited(view.getWidth(), -1849454735 * client.minimumWidth, 1580078830) + context.columns * -1711195595;
				int offsetY = context.type.computeOffset(view.getHeight(), -1111886355 * client.minimumHeight, (byte)-128) + context.rows * 1759375043;
				view.setPosition(offsetX, offsetY);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "hd.s(" + ')');
		}
	}
	
	@Override
	public void onClose(byte _dummy) {
		try {
			ComponentEnv env = loader;
			int scale = context.rowOffset * 1999582459; 
			Sprite loadR = NameCodec.loadCachedModel(env, scale, (byte) 1);
			view = loadR;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "hd.p(" + ')');
		}
	}
	
	LayoutUtil(ComponentEnv env, ObjectSpawn config) {
		try {
			loader = env;
			context = config;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "hd.<init>(" + ')');
		}
	}
	
	@Override
	public boolean isEnabled() {
		ComponentEnv loader = this.loader;
		int id = this.context.rowOffset * 1999582459;
		byte type = 51;
		// Same id as isVisible but type 51 instead of 93, and unlike it no error wrapping.
		boolean hasTexture = loader.prefetch(id, type);
		return hasTexture;
	}
	
	@Override
	public boolean isVisible(byte _dummy) {
		try {
			ComponentEnv loader = this.loader;
			int id = this.context.rowOffset * 1999582459;
			byte type = 93;
			boolean hasTexture = loader.prefetch(id, type);
			return hasTexture;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "hd.i(" + ')');
		}
	}

	@Override
	public void onToggled(boolean _forced) {
		if(_forced) {
			int offsetX = this.context.shape.computeLimited(this.view.getWidth(), -1849454735 * client.minimumWidth, 1580078830) + this.context.columns * -1711195595;
			int offsetY = this.context.type.computeOffset(this.view.getHeight(), -1111886355 * client.minimumHeight, (byte)-96) + this.context.rows * 1759375043;
			this.view.setPosition(offsetX, offsetY);
		}
	}

	@Override
	public void onReset() {
		ComponentEnv env = loader;
		int id = this.context.rowOffset * 1999582459;
		byte type = 1;
		this.view = NameCodec.loadCachedModel(env, id, type);
	}

	static final void advance(ComponentFrame component, FrameContext _ctx, ScriptState state, int _dummy) {
		try {
			int id = state.indices[(state.size -= -1045117277) * 1560878347] * -1616234703;
			component.cachedValueAb = id;
			FrameUpdater.markRedraw(component, (byte) -65);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "hd.ct(" + ')');
		}
	}
	
	public static void setSelection(Actor actor, int[] masks, int slot, boolean beginTimer, byte _dummy) {
		try {
			// Iterates over pendingMasks' length while indexing masks, so masks must be at least
			// as long.
			if(actor.pendingMasks != null) {
				boolean eq = true;
				for(int pos = 0; pos < actor.pendingMasks.length; pos++) {
					if(actor.pendingMasks[pos] != masks[pos]) {
						eq = false;
						break;
					}
				}
				BaseOverlay animator = actor.animator;
				// Only when the masks match and the animator is active: a sequence lightness of 1
				// resets with slot, 2 restarts, and any other value does nothing.
				if(eq && animator.isActive((byte)0)) {
					int cur = -1258674061 * actor.animator.getSequence((byte) -122).lightness;
					if(1 == cur) {
						animator.reset(slot, -1231149175);
					}
					if(2 == cur) {
						animator.restart(-1852583983);
					}
				}
			}
			boolean special = true;
			for(int pos = 0; pos < masks.length; pos++) {
				if(masks[pos] != -1) {
					special = false;
				}
				// A null pending array or a -1 pending slot is replaced outright; otherwise the
				// new definition's scaleY-derived value must be at least the old one. Each
				// replacement assigns the whole masks array, so later positions then compare masks
				// against itself.
				if(null == actor.pendingMasks || actor.pendingMasks[pos] == -1) {
					actor.pendingMasks = masks;
					actor.animator.setWaitTicks(slot, 1804419467);
					if(beginTimer) {
						actor.hitCounter = -2009478407 * actor.combatTimer;
					}
				} else {
					int newBits = ClientFlags.sharedRuntime.lookupDefinition(masks[pos], -787607640).scaleY * -495266245;
					int oldBits = ClientFlags.sharedRuntime.lookupDefinition(actor.pendingMasks[pos], -787607640).scaleY * -495266245;
					if(newBits >= oldBits) {
						actor.pendingMasks = masks;
						actor.animator.setWaitTicks(slot, 1804419467);
						if(beginTimer) {
							actor.hitCounter = -2009478407 * actor.combatTimer;
						}
					}
				}
			}
			// When every entry is -1, masks are stored regardless of the comparisons above, with a
			// different setWaitTicks argument.
			if(special) {
				actor.pendingMasks = masks;
				actor.animator.setWaitTicks(slot, 1505992463);
				if(beginTimer) {
					actor.hitCounter = -2009478407 * actor.combatTimer;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "hd.kz(" + ')');
		}
	}
	
	static void renderMenu(ConfigSender request, int _dummy) {
		try {
			request.setOffset(0, -1524755619);
			int option;
			// Above the memory threshold the benchmark result picks the option: up to 102 gives 4,
			// up to 504 gives 3, up to 1001 gives 2, anything higher 1; for example 300 reloads
			// item caches and gives 3.
			if(TimeSource.memoryUsage * -685322765 >= 96) {
				int width = ClientState.benchmarkRenderSpeed((byte) -80);
				if(width <= 102) {
					SceneEntity.resetDefaults(813180021);
					option = 4;
				} else if(width <= 504) {
					ItemDefinition.reloadCaches((byte)118);
					option = 3;
				} else if(width <= 1001) {
					Cleanup.resetPreferences((byte) 106);
					option = 2;
				} else {
					ClientStateManager.setGuestState(true);
					option = 1;
				}
				request.setOption(0, width);
			} else {
				// Below the threshold no benchmark runs; guest state is set and flag 64 added
				// instead.
				ClientStateManager.setGuestState(true);
				option = 1;
				request.addFlags(64, (byte) 45);
			}
			
			// A nonzero input-state total is reset to 0 and a command is sent; otherwise the slot
			// is flushed.
			if(GameState.preferences.inputState.getTotal((byte)34) != 0) {
				GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
				FlaggedNode.sendCommand(0, false, (short) -9892);
			} else {
				GameState.preferences.flushSlot(GameState.preferences.inputState, true, (byte) 77);
			}

			Menu.sendLogout(2119219499);
			
			request.setWeight(option, 16711935);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "hd.f(" + ')');
		}
	} 
}
