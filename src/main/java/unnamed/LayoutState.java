/*
 * Caches values derived from a ChainNode and an ObjectDefinition fetched from it: three ints
 * scaled from config's left, right and index, and two floats from a point transform. All seven
 * refresh methods run the same steps, and the constructor calls refreshStateSafe once config and
 * holder are set. The transform writes into one static scratch array shared by every instance, so
 * valueX and rotation read whatever it last held.
 */
package unnamed;

public class LayoutState extends Node2 {
	final ObjectDefinition holder;
	int stateA;
	final ChainNode config;
	int stateC;
	float valueX;
	float rotation;
	int stateB;
	/**
	 * Output array for transformPoint; only slots 0 and 2 are read back, and slot 1 is ignored.
	 */
	static float[] scratch = new float[3];

	void refreshState() {
		stateA = 1076732055 * config.left;
		stateB = -1203611289 * config.right;
		stateC = config.index * -1934279617;
		// With no parent the transform is skipped, yet scratch is still read, so valueX and
		// rotation take the last values any instance wrote, or 0 before the first transform.
		if (config.parent != null) {
			config.parent.transformPoint(holder.posX * -1462193837, holder.posY * -1028078143, -1852461605 * holder.posZ, scratch);
		}
		valueX = scratch[0];
		rotation = scratch[2];
	}

	void refreshStateSafe(byte unused) {
		try {
			// Same steps as refreshState, but a RuntimeException, such as a null holder when a
			// parent exists, is rethrown through ErrorWrapper.wrap.
			stateA = 1076732055 * config.left;
			stateB = -1203611289 * config.right;
			stateC = config.index * -1934279617;
			if (config.parent != null) {
				config.parent.transformPoint(holder.posX * -1462193837, holder.posY * -1028078143, -1852461605 * holder.posZ, scratch);
			}
			valueX = scratch[0];
			rotation = scratch[2];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "agp.p(" + ')');
		}
	}

	void syncState() {
		stateA = 1076732055 * config.left;
		stateB = -1203611289 * config.right;
		stateC = config.index * -1934279617;
		if (config.parent != null) {
			config.parent.transformPoint(holder.posX * -1462193837, holder.posY * -1028078143, -1852461605 * holder.posZ, scratch);
		}
		valueX = scratch[0];
		rotation = scratch[2];
	}

	void loadState() {
		stateA = 1076732055 * config.left;
		stateB = -1203611289 * config.right;
		stateC = config.index * -1934279617;
		if (config.parent != null) {
			config.parent.transformPoint(holder.posX * -1462193837, holder.posY * -1028078143, -1852461605 * holder.posZ, scratch);
		}
		valueX = scratch[0];
		rotation = scratch[2];
	}

	void applyState() {
		stateA = 1076732055 * config.left;
		stateB = -1203611289 * config.right;
		stateC = config.index * -1934279617;
		if (config.parent != null) {
			config.parent.transformPoint(holder.posX * -1462193837, holder.posY * -1028078143, -1852461605 * holder.posZ, scratch);
		}
		valueX = scratch[0];
		rotation = scratch[2];
	}

	void commitState() {
		stateA = 1076732055 * config.left;
		stateB = -1203611289 * config.right;
		stateC = config.index * -1934279617;
		if (config.parent != null) {
			config.parent.transformPoint(holder.posX * -1462193837, holder.posY * -1028078143, -1852461605 * holder.posZ, scratch);
		}
		valueX = scratch[0];
		rotation = scratch[2];
	}

	LayoutState(ChainNode config, Listener3 listener) {
		try {
			this.config = config;
			// holder is looked up through config, so config must be assigned first;
			// refreshStateSafe then reads both.
			holder = this.config.getNodeByKey(1083815779);
			refreshStateSafe((byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "agp.<init>(" + ')');
		}
	}

	void updateState() {
		stateA = 1076732055 * config.left;
		stateB = -1203611289 * config.right;
		stateC = config.index * -1934279617;
		if (config.parent != null) {
			config.parent.transformPoint(holder.posX * -1462193837, holder.posY * -1028078143, -1852461605 * holder.posZ, scratch);
		}
		valueX = scratch[0];
		rotation = scratch[2];
	}
}
