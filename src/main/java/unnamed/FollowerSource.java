package unnamed;

/**
 * The byte source a PathFollower hands to the entry it starts: every read returns the bytes that
 * the follower's current target holds for the id.
 */
class FollowerSource implements ByteSource {
	final PathFollower follower;

	FollowerSource(PathFollower follower) {
		this.follower = follower;
	}

	@Override
	public byte[] readA(int id) {
		// The target is fetched again on every read, so a changed target takes effect at once. All
		// reads except readB pass the fixed extra -1522583621.
		return this.follower.getTarget((byte) 3).getBytes(id, -1522583621);
	}

	@Override
	public byte[] readB(int id, int extra) {
		// Only readB passes the caller's extra value through.
		return this.follower.getTarget((byte) 3).getBytes(id, extra);
	}

	@Override
	public byte[] readC(int id) {
		return this.follower.getTarget((byte) 3).getBytes(id, -1522583621);
	}

	@Override
	public byte[] readD(int id) {
		return this.follower.getTarget((byte) 3).getBytes(id, -1522583621);
	}

	@Override
	public byte[] readE(int id) {
		return this.follower.getTarget((byte) 3).getBytes(id, -1522583621);
	}

	@Override
	public byte[] readF(int id) {
		return this.follower.getTarget((byte) 3).getBytes(id, -1522583621);
	}
}
