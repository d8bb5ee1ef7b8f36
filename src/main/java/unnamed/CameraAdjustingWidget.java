/*
 * Holds a slot and a frame read from a buffer. Whenever input arrives, or the component is shown
 * or hidden, it applies that frame as the facing of the slot's renderable. A static routine clamps
 * camera pitch and wraps yaw. It then scans the terrain around the focus point for the highest
 * rise and eases the client's minimum camera pitch toward a target derived from that rise.
 */
package unnamed;

public class CameraAdjustingWidget extends Component2 {
    @Override
    public void onInput(short ignored) {
            try {
		// Makes the same call as onShow and onHide: the stored slot selects the model definition,
		// and the stored frame is passed as the facing.
		ResourceLoader2.modelDefs[-819962857 * this.slot].getRenderable(1439925534).setFacing(this.frame * 2125565367, true, -2138278552);
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("abb.s(").append(')').toString());
            }
    }
    final int frame;
    CameraAdjustingWidget(ByteBuffer2 buffer) {
        super(buffer);
                try {
                // Both ints are read big-endian, slot then frame. Each is stored scaled by one
                // constant and every read scales it by another, so both constants must change
                // together.
                this.slot = buffer.readIntBE((byte) 55) * -231826521;
                this.frame = buffer.readIntBE((byte) 41) * -1677467641;
                return;
                    } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("abb.<init>(").append(')').toString());
            }
    }
    final int slot;
    @Override
    public void onShow() {
		ResourceLoader2.modelDefs[-819962857 * this.slot].getRenderable(1498326220).setFacing(this.frame * 2125565367, true, -2138278552);
    }
    @Override
    public void onHide() {
		ResourceLoader2.modelDefs[-819962857 * this.slot].getRenderable(1967765041).setFacing(this.frame * 2125565367, true, -2138278552);
    }
    static final void adjustCamera( byte b ) {
                try {
			// Pitch is clamped to the range 1087 to 2869, and yaw is wrapped into [0, 16384); e.g.
			// a yaw of -100 becomes 16284.
			if (client.cameraPitch < 1087.0F)
				client.cameraPitch = 1087.0F;
			if (client.cameraPitch > 2869.0F)
				client.cameraPitch = 2869.0F;
			for (; client.cameraYaw >= 16384.0F; client.cameraYaw -= 16384.0F) ;
			for (; client.cameraYaw < 0.0F; client.cameraYaw += 16384.0F) ;
			Frame2 regn = client.worldView.getIconFrame(-2029397228);
			Context heightmaps = client.worldView.getFrameTemplate((short) 261);
			// >> 9 turns a position into a tile index at 512 units per tile.
			int tileX = -910420039 * ObjectTile.lastRevision >> 9;
			int tileY = -93558441 * EntryDefinition.counter >> 9;
			int centreHeight = Callback2.getTileHeight(ObjectTile.lastRevision * -910420039, -93558441 * EntryDefinition.counter, -1505525045 * Mode2.count, 130663828);
			int maxRise = 0;
			// The 9-by-9 scan runs only when the focus tile is at least 4 tiles inside every edge,
			// which keeps x-4 to x+4 in range; near an edge maxRise stays 0.
			if (tileX > 3 && tileY > 3 && tileX < client.worldView.getSizeX(465343666) - 4 && tileY < client.worldView.getHeightTiles(862648039) - 4) {
				for (int x = tileX - 4; x <= 4 + tileX; x++) {
					for (int y = tileY - 4; y <= 4 + tileY; y++) {
						int height = -1505525045 * Mode2.count;
						// Below level 3, a tile for which isBlockedLayer is true is sampled from
						// the level above.
						if (height < 3 && regn.isBlockedLayer(x, y, -1847262040))
							height++;
						int offset = 0;
						byte[][] terrain = client.worldView.getOverlayFiles(height);
						if (null != terrain)
							offset = (0x1 * (terrain[x][y] & 0xff) * 8) << 2;
						if (null != heightmaps.layers && null != heightmaps.layers[height]) {
							int rise = centreHeight - (heightmaps.layers[height].getRaw(x, y, -1470896039) - offset);
							if (rise > maxRise)
								maxRise = rise;
						}
					}
				}
			}
			// Example: maxRise 1000 gives 250 * 1536 = 384000, while maxRise 400 gives 153600,
			// which is raised to the floor of 262144. The easing divides the gap by 24 or 80 in
			// integers, so a gap smaller than that divisor leaves minCameraPitch unchanged.
			int pitch = maxRise >> 2;
			int target_pitch = pitch * 1536;
			if (target_pitch > 786432)
				target_pitch = 786432;
			if (target_pitch < 262144)
				target_pitch = 262144;
			// ease towards the target: faster when moving out, slower when moving in
			if (target_pitch > 1622776331 * client.minCameraPitch)
				client.minCameraPitch += 957784483 * ((target_pitch - (1622776331 * client.minCameraPitch)) / 24);
			else if (target_pitch < client.minCameraPitch * 1622776331)
				client.minCameraPitch += 957784483 * ((target_pitch - (1622776331 * client.minCameraPitch)) / 80);
                } catch (RuntimeException e) {
                        throw ErrorWrapper.wrap(e, new StringBuilder().append("abb.ik(").append(')').toString());
                }
        }
}
