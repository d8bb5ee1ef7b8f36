/*
 * Builds a cube texture from six images for one group id and caches it. Each of the three getters
 * looks up the group's MenuState through owner.zoneCache and takes six slot ids from it. It checks
 * each id with pixelSampler.isBlocked, fetches one colour array of side times side entries per
 * face, and passes the six arrays to owner.createCubeTexture. Missing state, a negative slot, a
 * failed check or a wrongly sized array returns null without caching, so a later call tries again;
 * once built, all three getters return the same object.
 */
package unnamed;

public class SkinModelLoader extends AbstractTextureSource {

	
	/**
	 * Supplies the pixel sampler, the zone cache lookup and createCubeTexture.
	 */
	final ParentWindow owner;
	
	/**
	 * Key passed to zoneCache.getLocAt to find the MenuState describing the six faces.
	 */
	final int groupId;
	
	
	
	SkinModelLoader(ParentWindow owner, int groupId) {
		this.owner = owner;
		this.groupId = groupId;
	}
	
	
	
	
	/**
	 * Scratch arrays shared by every instance: the six slot ids and each face's colour array. Each
	 * build overwrites them and hands frameData to createCubeTexture.
	 */
	static final int[] frameIndices = new int[6];
	static final int[][] frameData = new int[6][];

	
	/**
	 * Stays null until a build succeeds; a null return leaves it null, so the next call rebuilds
	 * from scratch.
	 */
	MessageHandler cachedModel;
	
	@Override
	MessageHandler getFirstSource() {
		if (cachedModel == null) {
			PixelSampler pixelSampler = this.owner.pixelSampler;
			MenuState menuState = this.owner.zoneCache.getLocAt(groupId, -1747687538);
			if (menuState == null) {
				return null;
			} else if (menuState.slots == null) {
				return null;
			}
			
			// slots must hold at least six entries, since indices 0 to 5 are read directly.
			frameIndices[0] = menuState.slots[0];
			frameIndices[1] = menuState.slots[1];
			frameIndices[2] = menuState.slots[2];
			frameIndices[3] = menuState.slots[3];
			frameIndices[4] = menuState.slots[4];
			frameIndices[5] = menuState.slots[5];
			
			
			// This first pass only validates, so no colour array is fetched unless all six faces
			// have a non-negative id and pass isBlocked.
			for (int face = 0; face < 6; ++face) {
				if (frameIndices[face] < 0) {
					return null;
				}
								
				if (!pixelSampler.isBlocked(frameIndices[face], Shape.LOW, 1.0F, menuState.itemCount * 1941632013, menuState.itemCount * 1941632013, false, (byte) -41)) {
					return null;
				}
			}
			
			
			for (int face = 0; face < 6; ++face) {
				// The side length is itemCount * 1941632013, and each array must hold exactly side
				// squared entries; e.g. side 64 needs 4096.
				frameData[face] = pixelSampler.createColourRow(frameIndices[face], 1.0F, menuState.itemCount * 1941632013, menuState.itemCount * 1941632013, false, (byte) 7);
				if (frameData[face] == null || frameData[face].length != menuState.itemCount * 1941632013 * (menuState.itemCount * 1941632013)) {
					return null;
				}
			}
			
			// A nonzero modeByte becomes the boolean flag passed to createCubeTexture.
			this.cachedModel = this.owner.createCubeTexture(menuState.itemCount * 1941632013, menuState.modeByte != 0, frameData);
		}
		
		return this.cachedModel;
	}
	
	
	
	/**
	 * Same steps and shared cache as getFirstSource; only the byte arguments differ.
	 */
	@Override
	MessageHandler getSecondSource() {
		if (cachedModel == null) {
			PixelSampler pixelSampler = this.owner.pixelSampler;
			MenuState menuState = this.owner.zoneCache.getLocAt(groupId, -1747687538);
			if (menuState == null) {
				return null;
			} else if (menuState.slots == null) {
				return null;
			}

			frameIndices[0] = menuState.slots[0];
			frameIndices[1] = menuState.slots[1];
			frameIndices[2] = menuState.slots[2];
			frameIndices[3] = menuState.slots[3];
			frameIndices[4] = menuState.slots[4];
			frameIndices[5] = menuState.slots[5];

			

			for (int face = 0; face < 6; ++face) {
				if (frameIndices[face] < 0) {
					return null;
				}

				if (!pixelSampler.isBlocked(frameIndices[face], Shape.LOW, 1.0F, menuState.itemCount * 1941632013, menuState.itemCount * 1941632013, false, (byte) -28)) {
					return null;
				}
			}

			
			for (int face = 0; face < 6; ++face) {
				frameData[face] = pixelSampler.createColourRow(frameIndices[face], 1.0F, menuState.itemCount * 1941632013, menuState.itemCount * 1941632013, false, (byte) -90);
				// Without the brackets the size product is the same int value, since int
				// multiplication wraps the same way in any order.
				if (frameData[face] == null || frameData[face].length != menuState.itemCount * 1941632013 * menuState.itemCount * 1941632013) {
					return null;
				}
			}
			
			
			this.cachedModel = this.owner.createCubeTexture(menuState.itemCount * 1941632013, menuState.modeByte != 0, frameData);
		}
		
		return this.cachedModel;
	}

	/**
	 * Same steps and shared cache as getFirstSource.
	 */
	@Override
	MessageHandler getThirdSource() {		
		if (cachedModel == null) {
			PixelSampler pixelSampler = this.owner.pixelSampler;
			MenuState menuState = this.owner.zoneCache.getLocAt(groupId, -1747687538);
			if (menuState == null) {
				return null;
			} else if (menuState.slots == null) {
				return null;
			}

			frameIndices[0] = menuState.slots[0];
			frameIndices[1] = menuState.slots[1];
			frameIndices[2] = menuState.slots[2];
			frameIndices[3] = menuState.slots[3];
			frameIndices[4] = menuState.slots[4];
			frameIndices[5] = menuState.slots[5];

			

			for (int face = 0; face < 6; ++face) {
				if (frameIndices[face] < 0) {
					return null;
				}

				if (!pixelSampler.isBlocked(frameIndices[face], Shape.LOW, 1.0F, menuState.itemCount * 1941632013, menuState.itemCount * 1941632013, false, (byte) 5)) {
					return null;
				}
			}

			
			for (int face = 0; face < 6; ++face) {
				frameData[face] = pixelSampler.createColourRow(frameIndices[face], 1.0F, menuState.itemCount * 1941632013, menuState.itemCount * 1941632013, false, (byte) -78);
				if (frameData[face] == null || frameData[face].length != menuState.itemCount * 1941632013 * menuState.itemCount * 1941632013) {
					return null;
				}
			}
			
			
			this.cachedModel = this.owner.createCubeTexture(menuState.itemCount * 1941632013, menuState.modeByte != 0, frameData);
		}
		
		return this.cachedModel;
	}
	
	
	
	
}
