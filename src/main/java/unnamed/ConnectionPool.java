/*
 * Serves LevelEntry objects by index. getPage and fetchPage first look in the cache; on a miss
 * they read the raw bytes from the loader's page archive, build and decode a fresh entry, and
 * insert it under the same index. The other instance methods only forward to the cache's eviction,
 * reset and stale-removal calls inside its monitor. The static helpers share nothing with the
 * cache: they run a frame script, count unready loc definitions in an encoded list, reset session
 * state and open a socket stream.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * Caches decoded LevelEntry from the loader's page archive in a 64-entry NodeCache. The cache and the
 * loader are each guarded by their own monitor, and the two locks are never held at once.
 */
public class ConnectionPool {

	final NodeCache	cache;
	final ComponentEnv	loader;

	/**
	 * Set once in the constructor from the loader's group size for the page archive, scaled by a
	 * constant; no shown method changes it afterwards.
	 */
	public int		pageCount;

	public void removeEntry(int key, byte dummy) {
		try {
			synchronized (cache) {
				cache.evictBefore(key, 1501656368);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.i(" + ')');
		}
	}

	/**
	 * The lookup and the insert are separate critical sections with the loader call between them.
	 * Two threads that miss the same index can therefore each load and decode their own entry
	 * before both put it.
	 */
	public LevelEntry getPage(int index) {
		LevelEntry page;
		synchronized (cache) {
			page = (LevelEntry) cache.getAndTouch(index);
		}
		if (page != null) {
			return page;
		} else {
			byte data[];
			synchronized (loader) {
				data = loader.getFile(-449616965 * BitField.pageArchive.id, index, -2075307514);
			}
			page = new LevelEntry();
			page.id = index * -895952241;
			// A null file still yields a non-null entry. It skips decode but still goes through
			// postDecode and into the cache, so later calls hit the cache instead of the loader
			// while the entry stays cached.
			if (null != data) {
				page.decode(new ByteBuffer2(data), (byte) 18);
			}

			page.postDecode((byte) -53);
			synchronized (cache) {
				cache.put(page, index);
			}
			return page;
		}
	}

	public void evict(int index) {
		synchronized (cache) {
			cache.evictBefore(index, 1286609508);
		}
	}

	public void clearPages(int dummy) {
		try {
			synchronized (cache) {
				cache.reset(176976287);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.s(" + ')');
		}
	}

	public void clearTable(byte dummy) {
		try {
			synchronized (cache) {
				cache.removeStale(-1329051486);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.q(" + ')');
		}
	}

	/**
	 * Follows the same lookup, load and insert path as getPage. It differs only in the constant
	 * bytes passed to decode and postDecode, and in wrapping any RuntimeException with a tag.
	 */
	public LevelEntry fetchPage(int index, int dummy) {
		try {
			LevelEntry page;
			synchronized (cache) {
				page = (LevelEntry) cache.getAndTouch(index);
			}
			if (page != null) {
				return page;
			} else {
				byte data[];
				synchronized (loader) {
					data = loader.getFile(-449616965 * BitField.pageArchive.id, index, -2075307514);
				}

				page = new LevelEntry();
				page.id = index * -895952241;
				if (null != data) {
					page.decode(new ByteBuffer2(data), (byte) -14);
				}
				page.postDecode((byte) -64);
				synchronized (cache) {
					cache.put(page, index);
				}
				return page;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.p(" + ')');
		}
	}

	public void reset() {
		synchronized (cache) {
			cache.reset(176976287);
		}
	}

	public ConnectionPool(RenderTarget type, RenderSource2 provider, ComponentEnv loader) {
		try {
			cache = new NodeCache(64);
			this.loader = loader;
			pageCount = this.loader.getGroupSize(BitField.pageArchive.id * -449616965, 629934255) * 616101637;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.<init>(" + ')');
		}
	}

	public void flush() {
		synchronized (cache) {
			cache.reset(176976287);
		}
	}

	public void evictPage(int index) {
		synchronized (cache) {
			cache.evictBefore(index, 518844489);
		}
	}

	public void discard(int index) {
		synchronized (cache) {
			cache.evictBefore(index, -1362892459);
		}
	}

	public void removeAll() {
		synchronized (cache) {
			cache.removeStale(-1240775726);
		}
	}

	/**
	 * The dirty flag picks which queue's current frame is run: secondaryQueue when set,
	 * primaryQueue otherwise.
	 */
	static final void executeOp(ScriptState scriptState, int dummy) {
		try {
			OpcodeTable.runFrameScript((scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue).current, scriptState, 1750952733);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.kj(" + ')');
		}
	}

	/**
	 * Returns how many location ids in the stream failed isReady, and leaves the last such id,
	 * scaled, in missingSlot.value. requestSlot is passed through to each isReady call.
	 */
	public static final int flagVisible(DefinitionLoader5 defLoader, byte[] data, int sceneX, int sceneY, int colCount, int rowCount, ScriptOps4 missingSlot, ScriptOps4 requestSlot, byte dummy) {
		try {
			ByteBuffer2 buffer = new ByteBuffer2(data);
			int loadedCount = 0;

			// Ids are delta coded from -1, so a first delta of 1 means id 0, and a delta of 0 ends
			// the stream.
			int lastId = -1;
			while (true) {
				int deltaId = buffer.readBigSmartChecked((byte) 48);
				if (deltaId == 0) {
					break;
				} else {
					int id = lastId + deltaId;
					lastId = id;
					int position = 0;
					int lastSection = 0;

					outerloop: while (true) {
						while (true) {
							// Once one placement of the current id has passed the checks,
							// lastSection is 1. The rest of that id's placements are then only
							// read past, a short-or-smart and one byte each, until a 0 ends the
							// id, so each id is checked for readiness at most once.
							if (lastSection != 0) {
								int hasSection = buffer.readSmartOrShort(1364482097);
								if (hasSection == 0) {
									break outerloop;
								}
								/** swallow trailer flag */
								buffer.readUnsignedByte((byte) -22);
							} else {
								int sectionDelta = buffer.readSmartOrShort(1814155891);
								if (0 == sectionDelta) {
									break outerloop;
								}
								// Position accumulates each delta minus one and packs local Y in
								// bits 0-5 and local X in bits 6-11: position 130 gives localY 2
								// and localX 2.
								position += sectionDelta - 1;
								final int localY = position & 0x3f;
								final int localX = position >> 6 & 0x3f;

								// The low two bits of the byte give the rotation and the rest give
								// the type.
								int meta = buffer.readUnsignedByte((byte) -22);
								int rotation = meta & 3;
								int type = meta >> 2;

								int screenX = localX + sceneX;
								int screenY = localY + sceneY;

								final LocDefinition def = defLoader.loadDefinition(id, -968381551);
								int interact_count;
								// An odd rotation swaps the footprint, so sizeY spans the X axis
								// and sizeX spans the Y axis.
								if ((rotation & 1) == 0) {
									interact_count = def.sizeX * 506031617;
								} else {
									interact_count = def.sizeY * -691632821;
								}

								int trigger_range;
								if ((rotation & 1) == 0) {
									trigger_range = def.sizeY * -691632821;
								} else {
									trigger_range = def.sizeX * 506031617;
								}

								// Keeps placements whose footprint, after offsetting by the scene
								// origin, overlaps the area from 0 to colCount by 0 to rowCount.
								if (screenX < colCount && screenY < rowCount && screenX + interact_count >= 0 && screenY + trigger_range >= 0) {
									/**
									 * Check whether this loc has to be loaded
									 */
									if (type != -1615935183 * WidgetKind.ID_22.code || GameState.preferences.eventQueue.getModeIndex((short) -30576) != 0 || 0 != -942469517 * def.interactType || 1 == def.clipType * 1903129997 || def.tallObject) {
										if (!def.isReady(requestSlot, (byte) 15)) {
											missingSlot.value = id * -1077647305;
											++loadedCount;
										}
										// Set whether or not the definition was ready, so a ready
										// id is not checked again either.
										lastSection = 1;
									}
								}
							}
						}
					}
				}
			}
			return loadedCount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.ch(" + ')');
		}
	}

	/**
	 * Clears the session's packet state (LoginManager.loginSession: the connection of the last
	 * login, the lobby's after a lobby login) and the local client state, then sends the client info
	 * packet last on the same session.
	 */
	static void resetGameState(byte dummy) {
		try {
			LoginManager.loginSession.clearQueue(1953183919);
			LoginManager.loginSession.ioCounter.offset = 0;
			LoginManager.loginSession.pendingPacket = null;
			LoginManager.loginSession.previousType = null;
			LoginManager.loginSession.olderType = null;
			LoginManager.loginSession.errorCount = 0;

			client.idleTicks = 0;
			SessionState.reset((byte) 30);
			client.markerCount = 0;

			client.clickX = 0;
			client.clickY = 0;
			client.markerTarget = null;
			FriendsChatState.memberCount = 0;

			DefinitionDecoder.sharedModels = null;
			OpcodeType.cacheStore = null;
			Tier.sharedSink = null;
			ScriptOps2.resetSettings(-9162393);

			// Every slot is replaced by a new TokenCounter built from the matching
			// ByteReader.definitions entry, with level and cooldown set to 0. The number of slots
			// follows the existing array length.
			for (int i = 0; i < definitions.slots.length; i++) {
				TokenCounter counter = new TokenCounter(ByteReader.definitions.getEntry(i, (byte) 66), false);
				counter.setLevel(0, (short) -29778);
				counter.setCooldownValue(0, -370843964);
				definitions.slots[i] = counter;
			}

			definitions.lookup.reset((byte) -30);
			LoginSuccessHandler.resetAmsStates(16711935);
			ClientStateManager.sendWindowStatus(LoginManager.loginSession, 782291373);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.ac(" + ')');
		}
	}

	/**
	 * Static dispatcher whose slots and lookup are rebuilt and reset by resetGameState.
	 */
	public static ScriptDispatcher	definitions;

	/**
	 * Only RuntimeException is wrapped; any IOException passes to the caller unwrapped.
	 */
	public static SocketStream openConnection(Socket socket, int timeoutMillis, int dummy) throws IOException {
		try {
			return new SocketConnection(socket, timeoutMillis);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.p(" + ')');
		}
	}

}
