/*
 * A node that fixes an owning ChunkedArchiveReader, an index, a size limit and an enabled flag at
 * construction, and carries three mutable markers. fileExists pops a path and pushes 1 or 0 from
 * checkFile. setClientRegion pops six ints and sets the client's position and target path fields
 * from them.
 */
package unnamed;

import java.io.File;

public class RegionSelector extends Node2 {

	final int index;
	final ChunkedArchiveReader owner;
	boolean marked;
	final boolean enabled;
	final int sizeLimit;
	boolean processed;
	boolean flagged;

	RegionSelector(int limit, ChunkedArchiveReader owner, int idx, boolean enabled) {
		this.sizeLimit = 837965807 * limit;
		this.owner = owner;
		this.index = -1639595731 * idx;
		this.enabled = enabled;
	}

	static final void fileExists(ScriptState state, int dummy) {
		try {
			String path = (String)state.values[(state.cursor -= 156841511) * 217504151];
			boolean exists = PathStep.clientRef.checkFile(new File(path), (byte)67);
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = exists ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahy.aim(" + ')');
		}
	}

	static final void setClientRegion(ScriptState state, byte dummy) {
		try {
			// The six ints, in push order, are: set, point, start speed, end speed, set, point. A
			// set number of 2 or more throws.
			state.size -= -1975736366;
			int firstSet = state.indices[1560878347 * state.size];
			if(firstSet >= 2) {
				throw new RuntimeException();
			}

			client.positionPathId = firstSet * -1527218001;

			int firstPoint = state.indices[1 + 1560878347 * state.size];
			// length >> 1 counts entry pairs. With 10 entries, points 0 to 3 pass and point 4
			// throws, because each point needs a following one.
			if(firstPoint + 1 >= client.pointArrays[597874255 * client.positionPathId].length >> 1) {
				throw new RuntimeException();
			}

			client.positionSegment = firstPoint * -1301418307;
			client.pathProgress = 0;
			client.startSpeed = state.indices[state.size * 1560878347 + 2] * 1568832039;
			client.endSpeed = -137100277 * state.indices[1560878347 * state.size + 3];

			// A failure from here on leaves the position fields already changed while the target
			// fields stay as before.
			int secondSet = state.indices[4 + state.size * 1560878347];
			if(secondSet >= 2) {
				throw new RuntimeException();
			}

			client.targetPathId = 1024184081 * secondSet;
			int secondPoint = state.indices[5 + state.size * 1560878347];
			if(secondPoint + 1 >= client.pointArrays[client.targetPathId * -521993743].length >> 1) {
				throw new RuntimeException();
			}

			client.targetSegment = -619749965 * secondPoint;
			LayoutUtil.sceneCounter = 470638229;
			ConfigEntry2.tickCounter = 1196495889;
			ItemIterator.totalCount = 1055950787;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahy.ain(" + ')');
		}
	}
}
