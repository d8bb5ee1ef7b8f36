/*
 * Static helpers with no shared state of their own, each working on static fields of other
 * classes. One corrects a velocity by rotating its change into a transform's frame and rejects
 * out-of-range results. The rest reset the menu and action lists, test an entry type, take one
 * fade step, draw a widget group (or flag it for redraw when its model is not loaded), and choose
 * a layout mode.
 */
package unnamed;

public class FlagConfigE {

	static long timestamp;
	static int sequence;
	static String statusText;
	/** What was kept for the previous session; ScriptOps.setActiveSession drops it. */
	static Object current;

	FlagConfigE() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"ro.<init>(" + ')');
		}
	}

	/**
	 * Exits without change when the velocities already match. Otherwise the change between them,
	 * rotated by transform, sets the magnitude used by the range check. If that check fails,
	 * newVel is restored to oldVel and current is zeroed.
	 */
	public static void resolveCollision(float dt, Vector3 newVel, Transform2 transform, Vector3 oldVel,
			Vector3 current, Vector3 params, float speed, float maxVel, float minVel) {
		if (oldVel.equalTo(newVel)) {
			return;
		}

		Vector3 delta = Vector3.of(0.0F, 0.0F, 0.0F);
		Vector3 diff = Vector3.obtainCopy(Vector3.difference(oldVel, newVel));
		diff.rotateBy(transform);
		Vector3 norm = Vector3.difference(diff, delta);
		float magnitude = norm.length();
		if (Float.POSITIVE_INFINITY == params.x || Float.isNaN(newVel.x) || magnitude > maxVel || magnitude < minVel) {
			newVel.assign(oldVel);
			current.zero();
			return;
		}

		// The axes are rotated by the conjugated transform, and the second conjugate undoes the
		// first, so the transform is left as it was passed in.
		transform.conjugate();
		Vector3 ax = Vector3.of(1.0F, 0.0F, 0.0F);
		Vector3 ay = Vector3.of(0.0F, 1.0F, 0.0F);
		Vector3 az = Vector3.of(0.0F, 0.0F, 1.0F);
		ax.rotateBy(transform);
		ay.rotateBy(transform);
		az.rotateBy(transform);
		transform.conjugate();

		// Expresses current in the rotated axes by dotting it with each one, adds params times
		// norm component by component scaled by dt, then divides the whole result by speed.
		Vector3 projection = Vector3.obtainCopy(Vector3.of(
				Vector3.dotOf(ax, current),
				Vector3.dotOf(ay, current),
				Vector3.dotOf(az, current)));
		projection.accumulateScaled(Vector3.of(params.x * norm.x, params.y * norm.y, params.z * norm.z), dt);
		projection.divideScalar(speed);

		// Maps the projected components back along ax, ay and az, stores the result in current,
		// and adds current times dt to newVel.
		Vector3 out = Vector3.scaled(ax, projection.x);
		out.accumulateScaled(ay, projection.y);
		out.accumulateScaled(az, projection.z);
		current.assign(out);
		newVel.add(Vector3.scaled(current, dt));
	}

	/**
	 * The loop must run before altItemList is cleared below, because it walks that list. Entries
	 * over the count threshold get their count zeroed, are cached under the timestamp of their
	 * last parameter, and have their entries emptied.
	 */
	static void clearEffectQueues(byte dummy) {
		try {
			for (QueueEntry entry = (QueueEntry) ActionController.altItemList.head(-135794821); null != entry; entry = (QueueEntry) ActionController.altItemList.nextNode((byte) -58)) {
				if (-2127544889 * entry.pendingCount > 1) {
					entry.pendingCount = 0;
					ActionController.keyedCache.put(entry, ((ParamSet) ((CodecBase) entry.entries.sentinel).previous).timestamp * 4645677283609253011L);
					entry.entries.clear(1721764426);
				}
			}

			// Zeroes both option counters, empties the menu list, the hash cache and the alt list,
			// then re-adds targetEntry as the only entry.
			ActionController.groupedOptionCount = 0;
			ActionController.optionCount = 0;
			ActionController.menuList.clearAll();
			ActionController.hashCache.clear();
			ActionController.altItemList.clear(648045876);
			ActionController.addEntry(ActionController.targetEntry);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ro.ac(" + ')');
		}
	}

	/**
	 * True only for types 7, 10, 14 and 19; every other value gives false.
	 */
	static boolean isSpecialType(int type, int dummy) {
		try {
			return 10 == type || type == 14 || 7 == type || type == 19;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ro.fc(" + ')');
		}
	}

	/**
	 * Runs once until fadeStarted is cleared elsewhere. Each step moves fadeLevel halfway toward
	 * -24, so 0 becomes -12.
	 */
	public static final void fadeOutClient(byte dummy) {
		try {
			if (client.fadeStarted) {
				return;
			}

			client.fadeLevel += (-24.0F - client.fadeLevel) / 2.0F;
			client.fadeChanged = true;
			client.fadeStarted = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ro.ij(" + ')');
		}
	}

	/**
	 * When the group's model is not loaded, the method marks one child for redraw, or all 100
	 * flags when childIndex is -1, then returns without drawing.
	 */
	static final void addSceneObject(int groupId, int x, int y, int w, int h, int offsetX, int offsetY, int childIndex, int dummy) {
		try {
			if (!DefinitionLoader.loadModel(groupId, null, -950101812)) {
				if (childIndex != -1) {
					client.redrawFlags[childIndex] = true;
				} else {
					for (int idx = 0; idx < 100; ++idx) {
						client.redrawFlags[idx] = true;
					}
				}

				return;
			}

			ComponentFrame[] iterable = ScriptOpHandler.sectors[groupId].getActiveEntries((short) 309);
			// Entries are clickable only when no particular child is targeted, that is, when
			// childIndex is negative.
			boolean clickable = childIndex < 0;
			ViewportStateRestorer.drawWidgets(iterable, -1, x, y, w, h, offsetX, offsetY, childIndex, clickable, -657173580);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ro.lq(" + ')');
		}
	}

	public static int getLayoutMode(byte dummy) {
		try {
			// Gives 6 when the active config is extended and 3 otherwise.
			return ModelData.activeConfig.extended ? 6 : 3;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ro.od(" + ')');
		}
	}

}
