/*
 * Empties the client's caches in one fixed sweep, builds a four-element selection array filled
 * with a single value, and resolves the active Tier3 with a fallback. PlayMode itself keeps no
 * instance state: it has two static instances and an empty package-private constructor.
 */
package unnamed;

import java.util.Arrays;

public class PlayMode {
	public static final PlayMode instance = new PlayMode();
	public static final PlayMode defaultInstance = new PlayMode();

	PlayMode() {
	}

	/**
	 * Calls a reset, clear or flush on each shared cache in the order listed; if one call throws,
	 * the later ones are skipped and the error is wrapped.
	 */
	static final void clearAllCaches(int dummy) {
		try {
			ObjectDefinition2.cache.clearTable((byte) -100);
			SaveState.sharedLogger.reset((byte) -24);
			FlagConfigD.sharedHandle.compact((byte) -86);
			client.worldView.getObjectTable((byte) 3).resetWithSlots(682773076);
			ResourceLoader4.loaderHandle.removeStale(-1474076685);
			Registry.sharedRegistry.clearAllCaches(69019149);
			ClientFlags.sharedRuntime.flushCaches(-395354150);
			TextNode.screen.flushCaches(2001046663);
			Grade.cache.flushEntries((byte) 7);
			FrameTimer.sharedInstance.trimEntry(1153406869);
			SoundKind.taskQueue.clearCacheEntry(-1583406736);
			AppletLoader.sharedSettings.clearCacheEntry(-1583406736);
			DefinitionLoader2.cacheRoot.clearCacheEntry(-1583406736);
			SpatialPanner.sharedRenderBuffer.flushCache((byte) 24);
			ModelSpawn.loader.unlockAllEntries(1512844023);
			PooledNode2.hoverState.trimCaches(1801489654);
			Category2.lookupTable.clear(877124826);
			ClientUtils.connection.clearCacheSafe((byte) 2);
			FrameContext.hostTable.clearCache((byte) 19);
			TileType.cachedStore.clear(-2007337208);
			LayoutUtil.sharedSprites.clearEverything((byte) -47);
			TextLookup.root.flushEntries((byte) 66);
			LoginManager.currentLoginConnection.clearEntry(789500993);
			RingBufferStream.resetCaches(874674807);
			AppearanceDefinition.resetSettings((byte) 32);
			CacheBridge.sceneCache.releaseEntry(1356495031);
			DefinitionSet.flushQueue((byte) -97);
			SampledGrid.flushPending(16711680);
			client.spriteCache.reset(-1519321022);
			client.fontCache.reset(-939807271);
			ActionController.imageCache.reset(-1520333894);
			ImageCache.cache.reset(-949923790);
			client.iconCache.reset(-1014447277);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kw.hb(" + ')');
		}
	}

	public static void applyFilledArray(InterfaceNode node, int value, int mode, int dummy) {
		try {
			// Every slot gets the same value, e.g. value 7 gives {7, 7, 7, 7}, which is passed
			// with mode and false to setSelection.
			int[] values = new int[4];
			Arrays.fill(values, 0, values.length, value);
			LayoutUtil.setSelection(node, values, mode, false, (byte) -44);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kw.ji(" + ')');
		}
	}

	public static Tier3 getActiveOverlay(int dummy) {
		try {
			// Returns Tier3.LOW when HostPinger.sharedState is null, otherwise that shared state
			// as is.
			return null == HostPinger.sharedState ? Tier3.LOW : HostPinger.sharedState;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kw.a(" + ')');
		}
	}
}
