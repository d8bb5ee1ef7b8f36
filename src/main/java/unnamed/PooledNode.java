/*
 * Recycles PooledNode objects through one shared Stack capped at 200 entries. The obtain variants
 * pop a node, or create one if the stack is empty, and set its flipped flag. The release variants
 * clear shape and push the node back only while there is room. A node also hit-tests a point
 * against its shape's slots, and a static setter picks the camera cycle.
 */
package unnamed;

import java.util.Stack;

public class PooledNode {

	boolean flipped;
	/**
	 * Shared across threads, so every push, pop and replacement of pool happens inside
	 * synchronized(pool).
	 */
	static Stack pool = new Stack();
	public BaseWalker shape;
	GameState2 origin;
	static int counter;

	/**
	 * shape is cleared before pooling so an idle node holds no shape. Nodes offered once 200 are
	 * pooled are simply dropped.
	 */
	static void recycle(PooledNode node) {
		node.shape = null;
		synchronized (pool) {
			if (pool.size() < 200) {
				pool.push(node);
			}

		}
	}

	public static void clearPool() {
		synchronized (pool) {
			pool = new Stack();
		}
	}

	/**
	 * A reused node keeps its previous origin; only flipped is set here, and shape is null from
	 * its release.
	 */
	public static PooledNode obtain(boolean flip) {
		PooledNode node;
		synchronized (pool) {
			if (pool.isEmpty()) {
				node = new PooledNode();
			} else {
				node = (PooledNode) pool.pop();
			}

			node.flipped = flip;
			return node;
		}
	}

	public static PooledNode obtainFlagged(boolean flip) {
		PooledNode node;
		synchronized (pool) {
			if (pool.isEmpty()) {
				node = new PooledNode();
			} else {
				node = (PooledNode) pool.pop();
			}

			node.flipped = flip;
			return node;
		}
	}

	/**
	 * The point is offset by the origin's index and cursor before each slot test. The method
	 * returns true at the first slot that contains the point where the shape also fits, and false
	 * when there are no slots or none match.
	 */
	public boolean hitTest(Actor2 other, int dx, int dy, short dummy) {
		try {
			int shift = this.shape.getBaseIndex(1564680306);
			if (null != this.shape.slots) {
				for (int idx = 0; idx < this.shape.slots.length; idx++) {
					// Each slot's radius is scaled up only for this test and must be shifted back
					// on both exits. For example, radius 3 with shift 2 becomes 12 during the
					// check.
					this.shape.slots[idx].radius <<= shift;
					if (this.shape.slots[idx].contains(dx + -543835375 * this.origin.index, dy + 1485078813 * this.origin.cursor)
							&& this.shape.fitsAt(other, dx, dy, 1407723074)) {
						this.shape.slots[idx].radius >>= shift;
						return true;
					}

					this.shape.slots[idx].radius >>= shift;
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ri.q(" + ')');
		}
	}

	PooledNode() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"ri.<init>(" + ')');
		}
	}

	public static PooledNode obtainAlt(boolean base) {
		PooledNode node;
		synchronized (pool) {
			if (pool.isEmpty()) {
				node = new PooledNode();
			} else {
				node = (PooledNode) pool.pop();
			}

			node.flipped = base;
			return node;
		}
	}

	static void release(PooledNode node) {
		node.shape = null;
		synchronized (pool) {
			if (pool.size() < 200) {
				pool.push(node);
			}

		}
	}

	static void releaseInstance(PooledNode node) {
		node.shape = null;
		synchronized (pool) {
			if (pool.size() < 200) {
				pool.push(node);
			}

		}
	}

	public static PooledNode obtainNew(boolean flip) {
		PooledNode node;
		synchronized (pool) {
			if (pool.isEmpty()) {
				node = new PooledNode();
			} else {
				node = (PooledNode) pool.pop();
			}

			node.flipped = flip;
			return node;
		}
	}

	/**
	 * Same test as hitTest, without wrapping runtime exceptions.
	 */
	public boolean hitTestPlain(Actor2 other, int dx, int dy) {
		int shift = this.shape.getBaseIndex(1657095280);
		if (null != this.shape.slots) {
			for (int idx = 0; idx < this.shape.slots.length; ++idx) {
				this.shape.slots[idx].radius <<= shift;
				if (this.shape.slots[idx].contains(dx + -543835375 * this.origin.index, dy + 1485078813 * this.origin.cursor)
						&& this.shape.fitsAt(other, dx, dy, 1407723074)) {
					this.shape.slots[idx].radius >>= shift;
					return true;
				}

				this.shape.slots[idx].radius >>= shift;
			}
		}

		return false;
	}

	/**
	 * A speed below 1 falls back to the base cycle; any other value sets the cycle from speed
	 * directly.
	 */
	public static void setCameraSpeed(int speed, byte dummy) {
		try {
			if (speed < 1) {
				DisplaySettings.defaultCycle = 1797929879 * DisplaySettings.baseCycle;
			} else {
				DisplaySettings.defaultCycle = speed * 1234768973;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ri.ei(" + ')');
		}
	}

}
