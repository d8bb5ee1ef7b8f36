package unnamed;

/**
 * The attenuation EffectManager gives the sounds of its ARROW mode: the volume falls with the
 * distance from the listener as StereoPanner's does (full up to the source's minimum distance,
 * linearly to 0 at its maximum), the same in both channels, with no pan.
 */
class ArrowAttenuation implements Listener2 {

	final EffectManager owner;

	ArrowAttenuation(EffectManager owner) {
		this.owner = owner;
	}

	@Override
	public void applyFloatsWithMode(Object source, float[] out, Object[] args, byte mode) {
		this.applyFloats(source, out, args);
	}

	@Override
	public void applyFloats(Object source, float[] out, Object[] args) {
		PathFollower follower = (PathFollower) source;
		float minDistance = follower.getSpeed((byte) 86);
		float maxDistance = follower.getDistance((short) 4095);
		float distance = Vector3.difference(follower.getRoute(99151993), this.owner.getLastPosition(-156631432)).length();
		float volume;
		if (distance <= minDistance)
			volume = 1.0F;
		else
			volume = Math.min(Math.max(1.0F - (distance - minDistance) / (maxDistance - minDistance), 0.0F), 1.0F);
		out[0] = volume;
		out[1] = volume;
	}
}
