package unnamed;

/**
 * Supplies the mixer's volume levels, each from 0 to 1.
 */
interface VolumeProvider {
	float getMasterVolume();

	float getEffectVolume(int check);

	float getMusicVolume();
}
