package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The sounds that EffectManager.addToSlot has put under one slot id. A member is also handed to
 * the manager, whose update loop plays it and, once it has finished, drops it from here again.
 */
class SlotGroup {
	final EffectManager owner;
	final List members = new ArrayList();

	SlotGroup(EffectManager owner) {
		this.owner = owner;
	}

	void add(PathFollower sound, int unused) {
		// Duplicates are not checked. Adding a sound twice lists it twice, and remove takes out
		// only the first entry.
		members.add(sound);
		// The manager gets the sound as well, because its update loop is what plays it.
		owner.addObject(sound, -891380057);
	}

	boolean contains(PathFollower sound, byte unused) {
		return members.contains(sound);
	}

	void remove(PathFollower sound, int unused) {
		members.remove(sound);
	}

	List getMembers(byte unused) {
		return members;
	}
}
