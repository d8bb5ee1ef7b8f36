/*
 * Supplies one float, a scaled value read from GameState.preferences.partyList divided by 255, and
 * getX, getY and valueAt all return that same value: 255 gives 1.0 and 128 about 0.502. The static
 * helpers pop script stack values to push a percentage increase, search dirty locations for the
 * match nearest a point, and drop stack entries.
 */
package unnamed;

class VolumeLevels implements FloatProvider {
    final EffectManager manager;
    static ByteBuffer2 sharedBuffer;

    @Override
    public float getX() {
        return GameState.preferences.partyList.getScaledValue(2125722547) / 255.0F;
    }

    @Override
    public float valueAt(int check) {
        try {
            return GameState.preferences.partyList.getScaledValue(1705763455) / 255.0F;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "et.p(" + ')');
        }
    }

    VolumeLevels(EffectManager managerArg) {
        this.manager = managerArg;
    }

    @Override
    public float getY() {
        return GameState.preferences.partyList.getScaledValue(1805268585) / 255.0F;
    }

    static final void pushPercentProduct(ScriptState state, int check) {
        try {
            state.size -= -2090234554;
            // Both operands are widened to long before multiplying, so base·percent cannot
            // overflow before the division. Base 200 with percent 15 pushes 230, and with percent
            // -15 pushes 170. Base 7 with percent 50 pushes 10, because the division truncates
            // toward zero.
            long base = state.indices[state.size * 1560878347];
            long percent = state.indices[1 + state.size * 1560878347];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) (percent * base / 100L + base);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "et.aam(" + ')');
        }
    }

    public static int findNearestTile(int targetId, int pixelX, int pixelY, byte check) {
        try {
            // Returns -2 while the scaled DisplaySettings.state is below 100, and also when no
            // entry has targetId.
            if (DisplaySettings.state * -1601046193 < 100) {
                return -2;
            } else {
                int nearest = -2;
                int nearestDistance = Integer.MAX_VALUE;
                int localX = pixelX - MapRenderer.baseX;
                int localY = pixelY - MapRenderer.baseY;

                for (TimedEntry entry = (TimedEntry) DisplaySettings.dirtyLocs.firstEntry(-463951966); null != entry; entry = (TimedEntry) DisplaySettings.dirtyLocs.nextCursor(-1128676042)) {
                    if (310777601 * entry.locId == targetId) {
                        int entryX = entry.tileX * 34522811;
                        int entryY = entry.tileY * 157743287;
                        // Packs absolute coordinates as x shifted left 14 bits OR y. For example,
                        // x 3200 and y 3210 give 52428800 | 3210 = 52432010. y must stay below
                        // 16384 so it does not reach the x bits.
                        int packed = entryX + MapRenderer.baseX << 14 | entryY + MapRenderer.baseY;
                        int distance = (localY - entryY) * (localY - entryY) + (localX - entryX) * (localX - entryX);
                        // Distances are compared squared and with a strict less-than, so on a tie
                        // the first entry reached wins.
                        if (nearest < 0 || distance < nearestDistance) {
                            nearest = packed;
                            nearestDistance = distance;
                        }
                    }
                }

                return nearest;
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "et.en(" + ')');
        }
    }

    static final void discardStackTop(ScriptState state, int check) {
        try {
            // Removes two stack entries at once, twice the single pop adjustment, without reading
            // them.
            state.size -= -2090234554;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "et.aig(" + ')');
        }
    }
}
