package unnamed;

public class ModelData2 {

	public ModelData2(long key, int[] indices, float[] weights, int[][] positions, int[][] sizes, short[] textureCoords, short[] flags) {
		try {
			modelKey = 7697710424980959541L * key;
			vertexIds = indices;
			scales = weights;
			vertexGroups = positions;
			faceGroups = sizes;
			this.textureCoords = textureCoords;
			labelSkins = flags;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xc.<init>(" + ')');
		}
	}

	/**
	 * Copies the entry's body model ids (flag set, the full model) or its head model ids, and its
	 * replacement colours and textures; scales and groups are allocated to match the id count but
	 * left zeroed. The colour and texture arrays stay null when the entry has none.
	 */
	public ModelData2(CacheEntry2 cacheentry2, boolean flag) {
		try {
			if (flag) {
				vertexIds = new int[cacheentry2.modelIds.length];
				scales = new float[cacheentry2.modelIds.length];
				vertexGroups = new int[cacheentry2.modelIds.length][3];
				faceGroups = new int[cacheentry2.modelIds.length][3];
				System.arraycopy(cacheentry2.modelIds, 0, vertexIds, 0, vertexIds.length);
			} else {
				vertexIds = new int[cacheentry2.childModelIds.length];
				scales = new float[cacheentry2.childModelIds.length];
				vertexGroups = new int[cacheentry2.childModelIds.length][3];
				faceGroups = new int[cacheentry2.childModelIds.length][3];
				System.arraycopy(cacheentry2.childModelIds, 0, vertexIds, 0, vertexIds.length);
			}
			if (null != cacheentry2.replacementColors) {
				textureCoords = new short[cacheentry2.replacementColors.length];
				System.arraycopy(cacheentry2.replacementColors, 0, textureCoords, 0, textureCoords.length);
			}
			if (cacheentry2.originalTexturesAlt != null) {
				labelSkins = new short[cacheentry2.originalTexturesAlt.length];
				System.arraycopy(cacheentry2.originalTexturesAlt, 0, labelSkins, 0, labelSkins.length);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xc.<init>(" + ')');
		}
	}

	/**
	 * Stops the entry's handle and releases it before unlinking the entry, then clears the handle
	 * so it is not released twice. Slots with no entry are ignored.
	 */
	public static void releaseModelSlot(InterfaceNode node, int signature) {
		try {
			InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.findNode(-123837609 * node.renderPriority);
			if (entry != null) {
				if (null != entry.effectHandle) {
					entry.effectHandle.updateState(100, (byte) 37);
					DisplayMode.cacheStore.addObject(entry.effectHandle, -427639006);
					entry.effectHandle = null;
				}
				entry.unlink((byte) 8);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xc.u(" + ')');
		}
	}

	public short[] labelSkins;
	public long modelKey;
	float[] scales;
	int[][] vertexGroups;
	int[][] faceGroups;
	public short[] textureCoords;
	public int[] vertexIds;
}
