/*
 * Stores seven int fields scaled by fixed multipliers at construction and compares two placements
 * field by field, next to static script handlers that read arguments from a ScriptState and either
 * update a widget or push a 0 or 1 flag, and a helper that moves an actor part of the way toward a
 * tile.
 */
package unnamed;

public class Placement2 {

	public int		 originX;
	public int		 originY;
	public int		 level;
	int		 layer;
	public int		 flags;
	public int		 colour;
	public int		 seed;
	static int sequence = 0;

	/**
	 * Each argument is multiplied by its own constant before storing, so the fields hold scaled
	 * values rather than the arguments themselves.
	 */
	public Placement2(int originX, int originY, int level, int layer, int flags, int colour, int seed)
	{
		try {
			this.originX = originX * 233478299;
			this.originY = originY * 1615267111;
			this.level = level * -1969863329;
			this.layer = layer * 688706221;
			this.flags = flags * -1577689435;
			this.colour = colour * -1219120777;
			this.seed = seed * -84703831;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dp.<init>(" + ')');
		}
	}

	public Placement2()
	{
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dp.<init>(" + ')');
		}
	}

	public boolean matchesFields(Placement2 other,byte bool)
	{
		try {
			// Every multiplier here is odd, so multiplying both sides cannot make unequal ints
			// equal under 32-bit overflow; each test comes down to comparing the stored fields
			// directly, and true needs all seven to match. other must not be null.
			return other.originX * -536375917 == -536375917 * this.originX && -42329449 * other.originY == -42329449 * this.originY && other.level * -1497147745 == -1497147745 * this.level && -958766811 * this.layer == other.layer * -958766811 && -1115530963 * this.flags == other.flags * -1115530963 && this.colour * -2024507321 == -2024507321 * other.colour && 132312729 * other.seed == this.seed * 132312729;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dp.p(" + ')');
		}
	}

    /**
     * sameOrigin, sameLevel and sameLayer run the same seven-field test as matchesFields, so each
     * returns the same answer for the same pair.
     */
    public boolean sameOrigin(Placement2 other)
    {
        return other.originX * -536375917 == -536375917 * this.originX &&
        -42329449 * other.originY == -42329449 * this.originY &&
        other.level * -1497147745 == -1497147745 * this.level &&
        -958766811 * this.layer == other.layer * -958766811 &&
        -1115530963 * this.flags == other.flags * -1115530963 &&
        this.colour * -2024507321 == -2024507321 * other.colour &&
        132312729 * other.seed == this.seed * 132312729;
    }

	public boolean sameLevel(Placement2 other)
	{
		return other.originX * -536375917 == -536375917 * this.originX &&
                -42329449 * other.originY == -42329449 * this.originY &&
                other.level * -1497147745 == -1497147745 * this.level &&
                -958766811 * this.layer == other.layer * -958766811 &&
                -1115530963 * this.flags == other.flags * -1115530963 &&
                this.colour * -2024507321 == -2024507321 * other.colour &&
                132312729 * other.seed == this.seed * 132312729;
	}

	public boolean sameLayer(Placement2 other)
	{
		return other.originX * -536375917 == -536375917 * this.originX &&
        -42329449 * other.originY == -42329449 * this.originY &&
        other.level * -1497147745 == -1497147745 * this.level &&
        -958766811 * this.layer == other.layer * -958766811 &&
        -1115530963 * this.flags == other.flags * -1115530963 &&
        this.colour * -2024507321 == -2024507321 * other.colour &&
        132312729 * other.seed == this.seed * 132312729;
	}

	static final void setLinkedTarget(ComponentFrame frame, FrameContext context, ScriptState script,int bool)
	{
		try {
			script.size -= -2090234554;
			// Both ints come from the adjusted size, at offsets 0 and 1; the pair -1, -1 clears
			// parentLoc, and any other pair is resolved through LinkUtil.findWidgetChild.
			int first = script.indices[script.size * 1560878347];
			int second = script.indices[script.size * 1560878347 + 1];
			if(first == -1 && second == -1) {
				frame.parentLoc = null;
			} else {
				frame.parentLoc = LinkUtil.findWidgetChild(first, second, 31007854);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dp.ix(" + ')');
		}
	}

	static final void pushIsMember(ScriptState script,byte bool)
	{
		try {
			// Writes 1 only when the scaled member setting equals 1, otherwise 0.
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.memberSetting.getScaled((byte) -48) == 1?1:0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dp.aoe(" + ')');
		}
	}

	static final void pushBankCount(ScriptState script,int bool)
	{
		try {
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = script.handler.loadedKey * -1831955125;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dp.aul(" + ')');
		}
	}

	static final void pushHasPriority(ScriptState script,byte bool)
	{
		try {
			// Writes 1 only when the scaled priority setting equals 2, otherwise 0.
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.prioritySetting.getScaled((byte) 25) == 2?1:0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dp.aoa(" + ')');
		}
	}

	static final void walkToward(Actor actor,byte bool)
	{
		try {
			// remaining is the number of cycles left before the cooldown ends and is the divisor
			// below; at zero the division throws ArithmeticException, which the catch wraps.
			// Example: destX 1000, x 600, remaining 4 moves x to 700.
			int remaining = actor.attackCooldown * -799747979 - client.cycle;
			// getSize() * 256 is added on both axes, so a size-1 actor aims 256 units past the
			// base coordinate.
			int destX = -237374976 * actor.lastAnimStep + actor.getSize() * 256;
			int destZ = actor.sceneTileX * 1414299136 + actor.getSize() * 256;
			Vector3 position = actor.getPlacement().position;
			// moves a share of the remaining distance, spread over the cycles left
			actor.setPosition(new Vector3((destX - (int)position.x) / remaining + (int)position.x, (int)position.y, (destZ - (int)position.z) / remaining + (int)position.z));
			// updateFlags is cleared after the move and before the turn toward bobPhase.
			actor.updateFlags = 0;
			actor.turnTowardTarget(actor.bobPhase * -1887308829, (short) 8192);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dp.id(" + ')');
		}
	}
}
