package unnamed;

/**
 * The volume of EffectManager's SECONDARY bus: the remaining volume setting (itemListAlt, 0 to
 * 255, as AlphaFloatSource, FloatColorSource and RgbFloatSource read theirs) scaled to 0..1.
 */
class SecondaryVolumeListener implements FloatProvider {

	final EffectManager owner;

	SecondaryVolumeListener(EffectManager owner) {
		this.owner = owner;
	}

	@Override
	public float valueAt(int check) {
		// Each method reads the setting afresh, so a change applies at the next call; 255 gives
		// 1.0, 128 about 0.502.
		return (float) GameState.preferences.itemListAlt.getScaledValue(1752128260) / 255.0F;
	}

	@Override
	public float getX() {
		return (float) GameState.preferences.itemListAlt.getScaledValue(2130823916) / 255.0F;
	}

	@Override
	public float getY() {
		return (float) GameState.preferences.itemListAlt.getScaledValue(1428299865) / 255.0F;
	}
}
