/*
 * Holds a name, a mode and a creation time as a linked node, and provides the teardown that
 * empties a long run of shared caches, pools and static tables. When the flag is false,
 * performLogout clears definition caches, the world view's object table and scene, connection and
 * lookup state, and sprite, font and icon pools. It then releases template resources and tile
 * statics whatever the flag is.
 */
package unnamed;

public class LogoutManager extends LinkedNode {

    /**
     * The monotonic clock reading divided by 1000, truncated to int and then multiplied by a
     * constant; the int multiplication wraps silently, so the stored value is not the plain
     * seconds count.
     */
    int creationSeconds;
    short mode;
    String name;

    /**
     * mode is narrowed to short, so values outside the short range wrap. Any RuntimeException is
     * rethrown through ErrorWrapper with a tag naming this constructor.
     */
    LogoutManager(String name, int mode) {
        try {
            this.creationSeconds = (int) (Clock.monotonicTime((byte) -71) / 1000L) * -244743121;
            this.name = name;
            this.mode = (short) mode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afk.<init>(" + ')');
        }
    }

    /**
     * With flag true, only the last two release calls run. Each call passes its own fixed
     * argument, so keep those values when moving a line.
     */
    public static final void performLogout(boolean flag, int reason) {
        try {
            if (!flag) {
                ObjectDefinition2.cache.clearPages(1610286087);
                SaveState.sharedLogger.reset((byte) 1);
                FlagConfigD.sharedHandle.clear();

                client.worldView.getObjectTable((byte) 3).resetWithSlots(-579859016);

                ResourceLoader4.loaderHandle.flushWrites((byte) 70);
                Registry.sharedRegistry.clearAllCaches(2105381594);
                ClientFlags.sharedRuntime.flushCaches(1414748272);
                TextNode.screen.flushCaches(-571231023);
                Grade.cache.clearFile(1688282251);
                FrameTimer.sharedInstance.clearCache((byte) -49);
                SoundKind.taskQueue.clearCache((byte) 1);

                AppletLoader.sharedSettings.clearCache((byte) 1);
                DefinitionLoader2.cacheRoot.clearCache((byte) 1);

                SpatialPanner.sharedRenderBuffer.clearCache((short) 14297);

                ModelSpawn.loader.flushCaches((byte) -68);

                PooledNode2.hoverState.trimCaches(2027152493);
                Category2.lookupTable.clear(2009697928);
                ClientUtils.connection.clearCacheSafe((byte) 101);
                FrameContext.hostTable.clearCache((byte) -5);
                TileType.cachedStore.clear(-1115914718);
                LayoutUtil.sharedSprites.clearAllEntries((short) 32018);
                TextLookup.root.purgeCaches(1645468829);
                LoginManager.currentLoginConnection.clearEntry(298106479);

                RingBufferStream.resetCaches(2071470113);

                ObjectCache2.releaseStaticCaches(-1939426434);
                CacheBridge.sceneCache.releaseEntry(-1536559763);

                DefinitionSet.flushQueue((byte) -20);
                // The shared buffers and client.byteTableSize are reset only when BuildType.mode
                // is not Packet.POOL; in that mode they survive the teardown.
                if (BuildType.mode != Packet.POOL) {
                    for (int index = 0; index < SpriteEntity.buffers.length; ++index) {
                        SpriteEntity.buffers[index] = null;
                    }

                    client.byteTableSize = 0;
                }

                client.worldView.getTileScene(-777325032).clearCaches(-971613591);
                ClientStateManager.clearSessionState((byte) 1);

                ObjectCache2.resetSoundEffects(1601622309);
                GameState2.releaseStatics(-2123277639);
                ColourUtils.flushDefaults(-1556630624);

                // These five pools are reset with the same argument, one after another.
                Attenuation.pool.reset(176976287);
                client.spriteCache.reset(176976287);
                client.fontCache.reset(176976287);

                ActionController.imageCache.reset(176976287);
                client.iconCache.reset(176976287);
            }

            // These two releases run on both branches, after the full clear when flag is false.
            EntityTemplate.releaseResources(-14155417);
            ObjectTile.clearStatic(-1155947771);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afk.ha(" + ')');
        }
    }
}
