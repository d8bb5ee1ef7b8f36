/*
 * Loads SubtitleTrackInfo objects by id through a NodeCache backed by two archives: ids below
 * 32768 read a file from the small archive, and ids at or above 32768 read from the large archive
 * with the high bit masked off. On a miss it builds a new model, points the model's lookup back at
 * this instance, parses the file bytes if there are any, and caches the model under the original
 * id. formatKey lets the optional fallbackResolver turn a number into text and otherwise uses
 * plain decimal. The static helpers at the end act only on shared client state and never touch the
 * cache.
 */
package unnamed;

public class ArchiveCache4 {

    final ComponentEnv smallArchive;
    final NodeCache cache;
    TextFormatter fallbackResolver;
    public int smallFileCount;
    public int largeFileCount;
    final ComponentEnv largeArchive;
    /**
     * Ids at or above this value select the large archive. The load methods compare against the
     * literal 32768 rather than reading this field.
     */
    static final int largeIdBit = 32768;
    static final int indexId = 1;

    /**
     * Checks the cache first. On a miss it reads a file from group 1 of the archive chosen by id.
     * For example, id 5 reads file 5 from the small archive, while id 32770 reads file 32770 &
     * 0x7FFF = 2 from the large archive.
     */
    public SubtitleTrackInfo getModelData(int id, int dummy) {
        try {
            final SubtitleTrackInfo cached = (SubtitleTrackInfo) this.cache.getAndTouch(id);
            if (cached != null) {
                return cached;
            }
            byte[] data;
            if (id >= 32768) {
                data = this.largeArchive.getFile(1, id & 0x7FFF, -2075307514);
            } else {
                data = this.smallArchive.getFile(1, id, -2075307514);
            }
            final SubtitleTrackInfo model = new SubtitleTrackInfo();
            model.lookup = this;
            // A missing file still yields an empty model, and that model is cached too, so later
            // calls for the id do not go back to the archive.
            if (null != data) {
                model.readAllTags(new ByteBuffer2(data), -1776559132);
            }
            // Only models that come from the large archive get clearFlags, and it runs after their
            // tags have been read.
            if (id >= 32768) {
                model.clearFlags(-1059471281);
            }
            // The key is the original id, high bit included, so small-archive id 2 and
            // large-archive id 32770 (both file 2) are cached separately.
            this.cache.put(model, id);
            return model;
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown wrapped, with a label naming the method.
            throw ErrorWrapper.wrap(e, "xw.p()");
        }
    }

    /**
     * A null archive leaves its count at 0, and any later load routed to that archive throws when
     * getFile is called on null.
     */
    public ArchiveCache4(final RenderSource2 source, final ComponentEnv smallArchive, final ComponentEnv largeArchive,
                         final TextFormatter fallbackResolver) {
        try {
            this.smallFileCount = 0;
            this.largeFileCount = 0;
            this.cache = new NodeCache(64);
            this.fallbackResolver = null;
            this.smallArchive = smallArchive;
            this.largeArchive = largeArchive;
            this.fallbackResolver = fallbackResolver;
            if (this.smallArchive != null) {
                this.smallFileCount = this.smallArchive.getGroupSize(1, 257844213) * -1049027299;
            }
            if (null != this.largeArchive) {
                this.largeFileCount = this.largeArchive.getGroupSize(1, 911516002) * -1965550667;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xw.<init>()");
        }
    }

    /**
     * The resolver gets the first chance. With no resolver, or when it returns null, the result is
     * the decimal text of n, so n = 42 gives "42".
     */
    String formatKey(final SkillType renderer, final int[] array, final long n) {
        try {
            if (this.fallbackResolver != null) {
                final String formatSecondary = this.fallbackResolver.formatSecondary(renderer, array, n);
                if (null != formatSecondary) {
                    return formatSecondary;
                }
            }
            return Long.toString(n);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xw.s()");
        }
    }

    /**
     * Does the same lookup as getModelData but without the exception wrapping. Keep the two in
     * step so that both build and cache the same model for the same id.
     */
    public SubtitleTrackInfo getCachedModel(int id) {
        final SubtitleTrackInfo cached = (SubtitleTrackInfo) this.cache.getAndTouch(id);
        if (cached != null) {
            return cached;
        }
        byte[] data;
        if (id >= 32768) {
            data = this.largeArchive.getFile(1, id & 0x7FFF, -2075307514);
        } else {
            data = this.smallArchive.getFile(1, id, -2075307514);
        }
        final SubtitleTrackInfo model = new SubtitleTrackInfo();
        model.lookup = this;
        if (null != data) {
            model.readAllTags(new ByteBuffer2(data), -2119233431);
        }
        if (id >= 32768) {
            model.clearFlags(19170964);
        }
        this.cache.put(model, id);
        return model;
    }

    /**
     * Acts only when the game state reads 10. In that case, if neither the first-run check nor the
     * login-stage check holds, it switches the game state to 16.
     */
    public static void checkMembership(int dummy) {
        try {
            if (10 != 625121461 * client.gameState) {
                return;
            }

            if (!PlayerEntity.isNotFirstRun((byte) -44) && !ClientState.isLoginStageSet()) {
                CacheIndexData.changeGameState(16, -1853485681);
                return;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xw.p()");
        }

    }

    /**
     * Takes the frame from secondaryQueue when state.dirty is set and from primaryQueue otherwise.
     * It then adjusts state.size and writes the frame's tintBz into indices one below the new
     * size.
     */
    static final void pushStatValue(ScriptState state, byte dummy) {
        try {
            final ComponentFrame entity = (state.dirty ? state.secondaryQueue : state.primaryQueue).current;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -956680601 * entity.tintBz;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xw.qs()");
        }
    }

    /**
     * Only stores grade in the shared DefinitionSet.pending slot.
     */
    static void setInputHandler(Grade grade, int dummy) {
        try {
            DefinitionSet.pending = grade;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xw.z()");
        }
    }

}
