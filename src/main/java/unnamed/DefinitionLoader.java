/*
 * Defines an abstract input source that subclasses implement through many state queries, plus
 * static helpers that share the class. The three non-abstract instance checks combine isPressed,
 * isHeld and isCharHeld, so they depend only on what a subclass returns from those three. The
 * static members cover several separate jobs: factories that build a MouseInput, a walk over every
 * scene tile of the client's world view, script operations that pop values from a ScriptState,
 * decoding one record from a ByteBuffer2, and loading a group once into ScriptOpHandler.sectors.
 * Most catch any RuntimeException and rethrow it through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

import java.awt.Component;

/**
 * Input source base class. Both factories return a MouseInput bound to the given component.
 */
public abstract class DefinitionLoader {

	/**
	 * Evaluates left to right and stops at the first true result, so isHeld runs only when
	 * isPressed is false and isCharHeld only when both are false; the argument i is not used.
	 */
	public boolean checkPendingInput(int i) {
		try {
			return this.isPressed((byte) 1) || this.isHeld(-1475758978) || this.isCharHeld(1527908540);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qh.u(" + ')');
		}
	}

	/**
	 * Each call builds a new MouseInput and passes bl through unchanged; createHandler below does
	 * exactly the same.
	 */
	public static DefinitionLoader createForComponent(Component component, final boolean bl) {
		return new MouseInput(component, bl);
	}

	public static DefinitionLoader createHandler(Component component, boolean bl) {
		return new MouseInput(component, bl);
	}

	/**
	 * Forwards i to PassthroughCodec.initPool; setPointerMode differs only in the fixed second
	 * argument.
	 */
	public static void setDragMode(int i) {
		PassthroughCodec.initPool(i, 1716716578);
	}

	public static void setPointerMode(int i) {
		PassthroughCodec.initPool(i, 1857028525);
	}

	public abstract boolean isEnabled();

	public abstract boolean isVisible();

	public abstract boolean isGrabbed();

	public abstract boolean isCharHeld(int i);

	public abstract boolean isOpen();

	public abstract boolean isHovered();

	public abstract int getModifiers();

	public abstract boolean isMoving();

	public abstract boolean isTyping();

	public abstract boolean isDown();

	/**
	 * Same test as checkPendingInput, but an exception from a subclass reaches the caller as
	 * thrown, not wrapped; hasBufferedInput and hasQueuedInput behave the same way.
	 */
	public boolean hasPendingInput() {
		return this.isPressed((byte) 1) || this.isHeld(-1475758978) || this.isCharHeld(1527908540);
	}

	public boolean hasBufferedInput() {
		return this.isPressed((byte) 1) || this.isHeld(-1475758978) || this.isCharHeld(1527908540);
	}

	public boolean hasQueuedInput() {
		return this.isPressed((byte) 1) || this.isHeld(-1475758978) || this.isCharHeld(1527908540);
	}

	public abstract BaseEvent getLastState();

	public abstract int getPressCount();

	public abstract int getMouseY(byte b);

	public abstract int getX();

	public abstract int getY();

	public abstract BaseEvent getNextState();

	/**
	 * Package-private, so only classes in this package can subclass it.
	 */
	DefinitionLoader() {
	}

	public abstract boolean isPressed(byte b);

	public abstract BaseEvent getPrevState();

	public abstract void processInput(int i);

	public abstract boolean isHeld(int i);

	public abstract void reset();

	public abstract BaseEvent getCurrentState();

	public abstract boolean isReady();

	public abstract void flush();

	public abstract BaseEvent getStateAt(int i);

	public abstract int getMouseX(int i);

	public abstract void setMode(int i);

	/**
	 * Clears CacheBridge.mapIconCount and then walks every tile of the scene across planes up to one above
	 * baseLevel, never past plane 3.
	 */
	static void markVisibleTiles(int baseLevel, int i) {
		try {
			// The count is reset before the walk starts, so it never carries over from an earlier
			// call.
			CacheBridge.mapIconCount = 0;
			int maxX = client.worldView.getSizeX(1368544853);
			int maxY = client.worldView.getHeightTiles(-910733852);
			Frame2 collisionMap = client.worldView.getFrame();
			Context sceneGraph = client.worldView.getFrameTemplate((short) 261);
			DefinitionLoader5 groundTiles = client.worldView.getObjectTable((byte) 3);
			int minimumY = baseLevel;
			// When there is an active setting and the first point of its path, shifted right by 3
			// (for example pathX 100 becomes 12), lands on a set flag in NodeQueue2.flags, the
			// walk starts at plane 0. The bounds checks keep negative or oversized coordinates
			// from indexing outside the array.
			if (null != Cleanup.activeSetting) {
				int regionX = Cleanup.activeSetting.pathX[0] >> 3;
				int regionY = Cleanup.activeSetting.pathY[0] >> 3;
				if (regionX >= 0 && regionX < NodeQueue2.flags.length && regionY >= 0 && regionY < NodeQueue2.flags[regionX].length
						&& NodeQueue2.flags[regionX][regionY]) {
					minimumY = 0;
				}
			}
			for (int x = 0; x < maxX; x++) {
				for (int y = 0; y < maxY; y++) {
					// The top plane is baseLevel + 1, capped at 3. With baseLevel 3 only plane 3
					// is walked, or planes 0 to 3 when minimumY was dropped to 0.
					for (int plane = minimumY; plane <= 1 + baseLevel && plane <= 3; plane++) {
						// Planes below baseLevel skip the collision test. From baseLevel up, a
						// tile is checked only if canMoveChecked accepts it.
						if (plane < baseLevel || collisionMap.canMoveChecked(baseLevel, plane, x, y, 1036577951)) {
							// The four canPlaceObject calls short-circuit: each later one runs
							// only when all earlier ones returned false.
							if (!ObjectTile
									.canPlaceObject((ChannelState2) sceneGraph.getGroundDecoration(plane, x, y, (byte) -84), groundTiles, x, y, 1665270042)
									&& !ObjectTile.canPlaceObject((ChannelState2) sceneGraph.getGameObject(plane, x, y, client.locFilter, 171803311), groundTiles, x,
											y, 1881463544)
									&& !ObjectTile.canPlaceObject((ChannelState2) sceneGraph.getWall(plane, x, y, (byte) -124), groundTiles, x, y,
											1883326067)
									&& !ObjectTile
											.canPlaceObject((ChannelState2) sceneGraph.getWallDecoration(plane, x, y, 1239851678), groundTiles, x, y, 1889812462)) {
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qh.n(" + ')');
		}
	}

	static final void sendMessage(ScriptState script, int i) {
		try {
			// Pops the top int and the top string off the script's two stacks and passes them on
			// as the player index and the action name.
			SoundDefinition.findNamedPlayerAction(script.indices[(script.size -= -1045117277) * 1560878347],
					(String) script.values[(script.cursor -= 156841511) * 217504151], 1968961202);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qh.sr(" + ')');
		}
	}

	static final void resetClient(ScriptState script, byte b) {
		try {
			// Pops one int. A value of 1 writes 2 to promptMode and any other value writes 0. Load
			// progress is then reset and a logout is sent before mapLoaded is cleared.
			GameState.preferences.writeValue(GameState.preferences.promptMode, script.indices[(script.size -= -1045117277) * 1560878347] == 1 ? 2 : 0,
					-1135749705);
			client.worldView.resetLoadProgress(1046499874);
			Menu.sendLogout(2115400778);
			client.mapLoaded = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qh.amb(" + ')');
		}
	}

	static EntryDefinition readRecord(ByteBuffer2 buffer, int i) {
		try {
			// Fields are read in a fixed order that must match how the record was written. A
			// leading unsigned byte beyond the kinds or modes array throws an index exception,
			// which is then wrapped.
			DefinitionSet floorKind = SpriteLoader.getPlaneKinds((byte) 18)[buffer.readUnsignedByte((byte) 4)];
			DefinitionKey placementMode = ModelLoader.getModes(1365740884)[buffer.readUnsignedByte((byte) -83)];
			int xOffset = buffer.readShortSignedC(1608292127);
			int yOffset = buffer.readShortSignedC(1608292127);
			int xSize = buffer.readUnsignedShort((byte) 16);
			int ySize = buffer.readUnsignedShort((byte) 82);
			int level = buffer.readShortSignedC(1608292127);
			int tile = buffer.readSmartOrMinusOne((byte) 3);
			int tileHeight = buffer.readIntBE((byte) -83);
			return new EntryDefinition(floorKind, placementMode, xOffset, yOffset, xSize, ySize, level, tile, tileHeight);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qh.p(" + ')');
		}
	}

	static boolean markReady(int i) {
		try {
			// Always returns true.
			client.handshakeCounter -= 1995167755;
			client.ready = true;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qh.nz(" + ')');
		}
	}

	public static boolean loadModel(int index, int[] ids, int cycle) {
		try {
			// A set flag means the group was already decoded, so it returns at once. When decoding
			// yields null the flag stays clear and false is returned, so a later call tries again
			// and passes in whatever sector is stored.
			if (ObjectCache2.dirtyFlags[index]) {
				return true;
			}
			ScriptOpHandler.sectors[index] = ScriptOps2.decodeGroup(index, ids, ScriptOpHandler.sectors[index], false, 1849803019);
			if (ScriptOpHandler.sectors[index] == null) {
				return false;
			}
			ObjectCache2.dirtyFlags[index] = true;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "qh.f(" + ')');
		}
	}

	public static int tickCount;
}
