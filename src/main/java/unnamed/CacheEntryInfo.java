/*
 * Holds a label and four integers, each stored multiplied by one constant and read back multiplied
 * by another. Every getter for the same field returns the same value. Two static helpers sit
 * alongside. One moves a script state's counters after comparing two entries. The other projects a
 * world point into client.projectedPoint.
 */
package unnamed;

public class CacheEntryInfo {

	int widthValue;
	int heightValue;
	String label;
	int depthValue;
	int flags;

	public int getFlags() {
		return -462639159 * this.flags;
	}

	public String getLabel(byte unused) {
		try {
			return this.label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.p(" + ')');
		}
	}

	public int getHeightValue(int unused) {
		try {
			return -1469066555 * this.heightValue;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.s(" + ')');
		}
	}

	public int getWidthValue(int unused) {
		try {
			return this.widthValue * 2059522481;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.i(" + ')');
		}
	}

	public int getDepthValue(int unused) {
		try {
			return -717287397 * this.depthValue;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.q(" + ')');
		}
	}

	public int getFlagsShort(short unused) {
		try {
			return -462639159 * this.flags;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.f(" + ')');
		}
	}

	public String getLabelCopy() {
		return this.label;
	}

	public String getLabelAlt() {
		return this.label;
	}

	public String getLabelSecond() {
		return this.label;
	}

	CacheEntryInfo() {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.<init>(" + ')');
		}
	}

	public String getLabelThird() {
		return this.label;
	}

	public String getLabelFourth() {
		return this.label;
	}

	public int getHeightAlt() {
		return -1469066555 * this.heightValue;
	}

	public int getWidthAlt() {
		return this.widthValue * 2059522481;
	}

	public int getDepthAlt() {
		return -717287397 * this.depthValue;
	}

	public int getFlagsAlt() {
		return -462639159 * this.flags;
	}

	public int getFlagsOther() {
		return -462639159 * this.flags;
	}

	public int getHeightOther() {
		return -1469066555 * this.heightValue;
	}

	static final void updateStackPointer(ScriptState state, byte unused) {
		try {
			state.size -= -2090234554;
			// After size moves, the entry at the new position is compared with the one just above
			// it. Only when it is greater than or equal does seed move on by the sortKeys value at
			// seed.
			if(state.indices[1560878347 * state.size] >= state.indices[1 + 1560878347 * state.size]) {
				state.seed += state.sortKeys[1311857793 * state.seed] * -283450495;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.as(" + ')');
		}
	}

	static final void clampCameraOffset(int plane, int x, int z, int angle, int heightOffset, boolean unclipped, boolean absolute, int unused) {
		try {
			float[] point;
			// Unless unclipped is set, a point closer than 512 units to an edge, or past (size -
			// 2) × 512, is marked with -1, -1. For a size of 104 that upper limit is 102 × 512 =
			// 52224.
			if(!unclipped && (x < 512 || z < 512 || x > (client.worldView.getSizeX(-1844855078) - 2) * 512 || z > (client.worldView.getHeightTiles(-387890099) - 2) * 512)) {
				point = client.projectedPoint;
				client.projectedPoint[1] = -1.0F;
				point[0] = -1.0F;
			} else {
				// y is the ground height at x, z on this plane, minus heightOffset.
				int y = Callback2.getTileHeight(x, z, plane, -441666324) - heightOffset;
				client.cameraMatrix.copyFrom(Config.renderer.getViewMatrix());
				// The view matrix is shifted by angle for this projection and shifted back
				// afterwards, so the renderer ends with its earlier view.
				client.cameraMatrix.translate(angle, 0.0F, 0.0F);
				Config.renderer.setViewMatrix(client.cameraMatrix);
				if(unclipped) {
					Config.renderer.projectPoint(x, y, z, client.projectedPoint);
				} else {
					Config.renderer.transformPoint(x, y, z, client.projectedPoint);
				}

				client.cameraMatrix.translate(-angle, 0.0F, 0.0F);
				Config.renderer.setViewMatrix(client.cameraMatrix);
				// Without absolute, the viewport origin is subtracted so the result is relative to
				// the viewport.
				if(!absolute) {
					point = client.projectedPoint;
					point[0] -= (float)(client.viewportX * -1696971189);
					point = client.projectedPoint;
					point[1] -= (float)(232921153 * client.viewportY);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.kp(" + ')');
		}
	}
}
