/*
 * Decodes per-entry overlay values from a buffer into seven parallel arrays and can lay them out
 * as a table of two rows per entry stored in client.pointArrays. The constructor fills the arrays,
 * and the five layer methods then build identical tables from them, storeLayer only adding
 * exception rewrapping. The static opGetDefinitionValue is a separate script op that reads
 * DefinitionDecoder.sharedModels.
 */
package unnamed;

public class TileOverlayData {
	final int[] offsets;
	final int[] rotations;
	final int[] shapes;
	final int[] flags;
	/**
	 * All seven arrays share the length read from the buffer, so index k in each describes the
	 * same entry.
	 */
	final int[] types;
	final int[] colors;
	final int[] opacities;

	/**
	 * Builds 2n rows of 4. Even row 2k holds type, rotation, opacity, flags; odd row 2k+1 holds
	 * shape, offset, color, flags. For example, n = 3 gives 6 rows. It replaces
	 * client.pointArrays[i], and storeLayer, writeLayer, copyLayer and assignLayer do the same.
	 */
	void loadLayer(int i) {
		int[][] overlay = new int[types.length << 1][4];
		for (int index = 0; index < types.length; index++) {
			overlay[index * 2][0] = types[index];
			overlay[2 * index][1] = rotations[index];
			overlay[1 + index * 2][0] = shapes[index];
			overlay[2 * index][2] = opacities[index];
			overlay[index * 2][3] = flags[index];
			overlay[1 + index * 2][2] = colors[index];
			overlay[2 * index + 1][1] = offsets[index];
			overlay[1 + index * 2][3] = flags[index];
		}
		client.pointArrays[i] = overlay;
	}

	/**
	 * Same table as loadLayer, with failures rewrapped; b is not read. An i outside
	 * client.pointArrays throws.
	 */
	void storeLayer(int i, byte b) {
		try {
			int[][] overlay = new int[types.length << 1][4];
			for (int index = 0; index < types.length; index++) {
				overlay[2 * index][0] = types[index];
				overlay[index * 2][1] = rotations[index];
				overlay[index * 2 + 1][0] = shapes[index];
				overlay[2 * index][2] = opacities[index];
				overlay[index * 2][3] = flags[index];
				overlay[index * 2 + 1][2] = colors[index];
				overlay[2 * index + 1][1] = offsets[index];
				overlay[1 + index * 2][3] = flags[index];
			}
			client.pointArrays[i] = overlay;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ej.p(" + ')');
		}
	}

	/**
	 * The wire order per entry is type, opacity, rotation, shape, colour, offset, flags, which
	 * differs from the table's column order. Unsigned fields have 5120 subtracted, giving -5120 to
	 * 60415; the rest are read with readShortSignedC.
	 */
	TileOverlayData(ByteBuffer2 buffer) {
		try {
			int length = buffer.readSmartOrShort(669654428);
			types = new int[length];
			rotations = new int[length];
			opacities = new int[length];
			flags = new int[length];
			shapes = new int[length];
			offsets = new int[length];
			colors = new int[length];
			// A zero count leaves empty arrays, and the layer methods then store a table with no
			// rows.
			for (int i = 0; i < length; i++) {
				types[i] = buffer.readUnsignedShort((byte) 29) - 5120;
				opacities[i] = buffer.readUnsignedShort((byte) 92) - 5120;
				rotations[i] = buffer.readShortSignedC(1608292127);
				shapes[i] = buffer.readUnsignedShort((byte) 58) - 5120;
				colors[i] = buffer.readUnsignedShort((byte) 31) - 5120;
				offsets[i] = buffer.readShortSignedC(1608292127);
				flags[i] = buffer.readShortSignedC(1608292127);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ej.<init>(" + ')');
		}
	}

	void writeLayer(int i) {
		int[][] overlay = new int[types.length << 1][4];
		for (int index = 0; index < types.length; index++) {
			overlay[index * 2][0] = types[index];
			overlay[2 * index][1] = rotations[index];
			overlay[index * 2 + 1][0] = shapes[index];
			overlay[2 * index][2] = opacities[index];
			overlay[index * 2][3] = flags[index];
			overlay[index * 2 + 1][2] = colors[index];
			overlay[1 + index * 2][1] = offsets[index];
			overlay[index * 2 + 1][3] = flags[index];
		}
		client.pointArrays[i] = overlay;
	}

	void copyLayer(int i) {
		int[][] overlay = new int[types.length << 1][4];
		for (int index = 0; index < types.length; index++) {
			overlay[2 * index][0] = types[index];
			overlay[index * 2][1] = rotations[index];
			overlay[index * 2 + 1][0] = shapes[index];
			overlay[index * 2][2] = opacities[index];
			overlay[index * 2][3] = flags[index];
			overlay[1 + index * 2][2] = colors[index];
			overlay[index * 2 + 1][1] = offsets[index];
			overlay[1 + index * 2][3] = flags[index];
		}
		client.pointArrays[i] = overlay;
	}

	void assignLayer(int i) {
		int[][] overlay = new int[types.length << 1][4];
		for (int index = 0; index < types.length; index++) {
			overlay[index * 2][0] = types[index];
			overlay[2 * index][1] = rotations[index];
			overlay[2 * index + 1][0] = shapes[index];
			overlay[index * 2][2] = opacities[index];
			overlay[index * 2][3] = flags[index];
			overlay[1 + index * 2][2] = colors[index];
			overlay[index * 2 + 1][1] = offsets[index];
			overlay[2 * index + 1][3] = flags[index];
		}
		client.pointArrays[i] = overlay;
	}

	/**
	 * Writes 0 when DefinitionDecoder.sharedModels is null or the id is at or above FriendsChatState.memberCount *
	 * 1413571943.
	 */
	static final void opGetDefinitionValue(ScriptState script, int i) {
		try {
			// The id is taken before the checks, so it is consumed even when 0 is written.
			int definitionId = (script.indices[(script.size -= -1045117277) * 1560878347]);
			if (DefinitionDecoder.sharedModels == null || definitionId >= (1413571943
					* FriendsChatState.memberCount))
				script.indices[(script.size -= 1045117277) * 1560878347 - 1] = 0;
			else
				script.indices[(script.size -= 1045117277) * 1560878347 - 1]
						= (DefinitionDecoder.sharedModels[definitionId].world
						* 1767227525);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ej.xh(" + ')');
		}
	}
}
