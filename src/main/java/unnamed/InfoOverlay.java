/*
 * Draws a one-line loading status at a screen position derived from player state and the client's
 * minimum size, using a text renderer built from two resource stores. The availability checks
 * prefetch both stores, and the reset and close hooks then build the renderer from font metrics in
 * the second store and sprites from the first. The draw hooks pick a caption, percentage or key
 * from the overlay thread by a mode value. They also track when the percentage last changed, so
 * that a stage index is appended after ten seconds without progress. Static helpers select an
 * implementation, list render modes and service two script operations.
 */
package unnamed;

public class InfoOverlay implements Stateful {
    final ComponentEnv primaryStore;
    final ComponentEnv secondaryStore;
    TextRenderer widget;
    final PlayerState state;
    /**
     * Time of the last percentage change, in stored form: writes multiply by one constant and
     * reads by another, so any change to one side must be matched on the other.
     */
    long lastUpdate = -6825590504167076459L;
    /**
     * Last percentage seen, written with one multiplier and compared through another, like the
     * timestamp above.
     */
    int lastValue;

    @Override
    public void onToggled(boolean flag) {
        // x adds an offset from delayTicks to the shape kind's result over the minimum width, and
        // y does the same with rarity, groupSize and the minimum height.
        int x = this.state.shapeKind.computeLimited(0, client.minimumWidth * -1849454735, 1580078830) + -1497234643 * this.state.delayTicks;
        int y = this.state.rarity.computeOffset(0, client.minimumHeight * -1111886355, (byte)-67) + 1813004061 * this.state.groupSize;
        String text;
        // Mode 0 shows the caption and mode 1 shows the level with a percent sign, so 42 becomes
        // "42%". Mode 2 shows the key, and any other mode draws an empty string.
        switch(this.state.timeoutTicks * -223398205) {
            case 0:
                text = StageLoader.overlayThread.getCaption((byte)63);
                break;
            case 1:
                text = StageLoader.overlayThread.getLevel(1043557509) + "%";
                break;
            case 2:
                text = StageLoader.overlayThread.getKey(1476617576);
                break;
            default:
                text = "";
        }

        int percent = StageLoader.overlayThread.getLevel(-715804907);
        // The timestamp restarts when the stored time reads negative, when the percentage is zero,
        // or when it differs from the last one. The timer therefore measures only how long a
        // nonzero percentage has stayed the same, such as 40 held for 11 seconds.
        if(this.lastUpdate * -6601991780939486653L < 0L || 0 == percent || 1444369395 * this.lastValue != percent) {
            this.lastUpdate = Clock.monotonicTime((byte)-20) * 6825590504167076459L;
            this.lastValue = percent * 1800830267;
        }

        // progress unchanged for over 10 seconds: append the active stage's code
        if(1 != this.state.timeoutTicks * -223398205 && Clock.monotonicTime((byte)43) - this.lastUpdate * -6601991780939486653L > 10000L) {
            // Mode 1 is excluded, so a percentage display never gains the suffix.
            text = text + " (" + StageLoader.overlayThread.getInfo(-1199808754).index * -898521701 + ")";
        }

        // The widget is only set by onClose or onReset, so one of them must run before any draw.
        this.widget.drawString(text, x, y, this.state.priority * -2129136127, -1, (byte)18);
    }

    /**
     * Returns a new three-element array on each call, in the order LOW, MEDIUM, HIGH. The int
     * argument is not read.
     */
    public static RenderMode[] getModes(int dummy) {
        try {
            return new RenderMode[]{RenderMode.LOW, RenderMode.MEDIUM, RenderMode.HIGH};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hk.p()");
        }
    }

    /**
     * Only PRIMARY and SECONDARY are accepted. Any other type, including null, throws a bare
     * RuntimeException, which the catch then wraps with the tag.
     */
    public static void selectImplementation(ImplementationConfig config, int dummy) {
        try {
            if(config.type == ImplementationType.PRIMARY) {
                Implementations.current = new PrimaryImplementation(config);
            } else {
                if(config.type != ImplementationType.SECONDARY) {
                    throw new RuntimeException();
                }
                Implementations.current = new SecondaryImplementation(config);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hk.p()");
        }
    }

    static final void runScript(ScriptState scriptState, byte dummy) {
        try {
            // The dirty flag chooses the secondary queue over the primary one.
            ScriptFrame frame = scriptState.dirty?scriptState.secondaryQueue:scriptState.primaryQueue;
            CacheFlushTask.popFrameState(frame.current, frame.nodeList, scriptState, 972991517);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hk.fv()");
        }
    }

    static final void pushAvailability(ScriptState scriptState, int dummy) {
        try {
            // Adjusts the stored size counter first, then writes 1 if the capability is allowed,
            // or 0 if not, at the index derived from the new counter minus one.
            scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.capabilities.isAllowed((short) -32462)?1:0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hk.atm()");
        }
    }

    @Override
    public boolean isVisible(byte dummy) {
        try {
            boolean ready = true;
            // The checks are separate ifs rather than a short-circuit, so the second store is
            // still prefetched when the first is not ready.
            if(!this.primaryStore.prefetch(this.state.spawnCount * -680685321, (byte)15)) {
                ready = false;
            }

            if(!this.secondaryStore.prefetch(-680685321 * this.state.spawnCount, (byte)34)) {
                ready = false;
            }

            return ready;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hk.i()");
        }
    }

    @Override
    public void onClose(byte dummy) {
        try {
            // Replaces any earlier widget. Both stores are indexed by the same decoded spawnCount.
            FontMetrics2 pages = Bounds2.load(this.secondaryStore, this.state.spawnCount * -680685321, -2082129126);
            this.widget = Config.renderer.createTextRenderer(pages, SpriteDecoder2.loadSpriteArray(this.primaryStore, -680685321 * this.state.spawnCount), true);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hk.p()");
        }
    }

    @Override
    public void onVisibilityChanged(boolean flag, int param) {
        try {
            int x = this.state.shapeKind.computeLimited(0, client.minimumWidth * -1849454735, 1580078830) + -1497234643 * this.state.delayTicks;
            int y = this.state.rarity.computeOffset(0, client.minimumHeight * -1111886355, (byte)-30) + 1813004061 * this.state.groupSize;
            String text;
            switch(this.state.timeoutTicks * -223398205) {
                case 0:
                    text = StageLoader.overlayThread.getCaption((byte)125);
                    break;
                case 1:
                    text = StageLoader.overlayThread.getLevel(-130801248) + "%";
                    break;
                case 2:
                    text = StageLoader.overlayThread.getKey(1181604086);
                    break;
                default:
                    text = "";
            }

            int percent = StageLoader.overlayThread.getLevel(634971082);
            if(this.lastUpdate * -6601991780939486653L < 0L || 0 == percent || 1444369395 * this.lastValue != percent) {
                this.lastUpdate = Clock.monotonicTime((byte)-39) * 6825590504167076459L;
                this.lastValue = percent * 1800830267;
            }

            // progress unchanged for over 10 seconds: append the active stage's code
            if(1 != this.state.timeoutTicks * -223398205 && Clock.monotonicTime((byte)-105) - this.lastUpdate * -6601991780939486653L > 10000L) {
                text = text + " (" + StageLoader.overlayThread.getInfo(61051821).index * -898521701 + ")";
            }

            this.widget.drawString(text, x, y, this.state.priority * -2129136127, -1, (byte)-50);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hk.s()");
        }
    }

    /**
     * widget stays null here until onClose or onReset builds it.
     */
    InfoOverlay(ComponentEnv primaryStore, ComponentEnv secondaryStore, PlayerState state) {
        try {
            this.primaryStore = primaryStore;
            this.secondaryStore = secondaryStore;
            this.state = state;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hk.<init>()");
        }
    }

    @Override
    public void onReset() {
        // Does the same work as onClose, but without wrapping errors.
        FontMetrics2 pages = Bounds2.load(this.secondaryStore, this.state.spawnCount * -680685321, -2023418708);
        this.widget = Config.renderer.createTextRenderer(pages, SpriteDecoder2.loadSpriteArray(this.primaryStore, -680685321 * this.state.spawnCount), true);
    }

    @Override
    public boolean isEnabled() {
        // Mirrors isVisible, so both stores are always prefetched before the combined result is
        // returned.
        boolean loaded = true;
        if(!this.primaryStore.prefetch(this.state.spawnCount * -680685321, (byte)6)) {
            loaded = false;
        }

        if(!this.secondaryStore.prefetch(-680685321 * this.state.spawnCount, (byte)64)) {
            loaded = false;
        }

        return loaded;
    }
}
