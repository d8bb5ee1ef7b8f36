/*
 * Keeps a tree of placed nodes, linked by parent, first child and next sibling, and derives each
 * node's world placement from its local one. Edits write localMatrix, then markDirty and
 * propagateDirty flag the node and its whole subtree so the cached worldMatrix, queuedMatrix and
 * bounds are rebuilt lazily on their next read. getTransformMatrixA walks up the parents to
 * compute the world matrix, and the other caches are built from it. Detaching unlinks a node and
 * moves its children to its former parent, folding its local matrix into theirs.
 */
package unnamed;

public class SceneNode2 {
	/**
	 * First child; the remaining children follow it through its sibling chain.
	 */
	SceneNode2 child;
	SceneNode2 parent;
	/**
	 * Next node under the same parent, or null at the end of that list.
	 */
	SceneNode2 sibling;
	Transform3 bounds;
	protected boolean dirtyAll;
	Placement3 queuedMatrix;
	boolean dirtyQueued;
	/**
	 * Cached result of getTransformMatrixA, valid while dirtyTransform is false; queuedMatrix and
	 * bounds each have their own flag in the same way.
	 */
	Placement3 worldMatrix;
	Placement3 localMatrix;
	boolean dirtyBounds;
	boolean dirtyTransform;

	/**
	 * Descendants are dirtied as well because each of their cached world matrices includes this
	 * node's placement.
	 */
	final void setTransformMatrix(Placement3 transform) {
		localMatrix.copyFrom(transform);
		markDirty();
		if (child != null)
			child.propagateDirty();
	}

	/**
	 * Writes x, y, z into the position of localMatrix and leaves its rotation as is; rotate and
	 * scale do exactly the same.
	 */
	public final void translate(float x, float y, float z) {
		localMatrix.position.set(x, y, z);
		markDirty();
		if (child != null)
			child.propagateDirty();
	}

	public final void detach() {
		if (parent != null) {
			SceneNode2 node = parent.child;
			if (node == this)
				parent.child = sibling;
			else {
				// Finds the sibling just before this node; this relies on the node being in its
				// parent's child list.
				for (; node.sibling != this; node = node.sibling) {
					/* empty */
				}
				node.sibling = sibling;
			}
		}
		markDirty();
		// hand the children over to the former parent, keeping their placement
		if (child != null) {
			child.propagateDirty();
			SceneNode2 node = child;
			for (;;) {
				// Each child's local matrix is combined with this node's, so its world placement
				// is kept once its parent becomes this node's former parent.
				node.localMatrix.combine(localMatrix);
				node.parent = parent;
				if (node.sibling == null)
					break;
				node = node.sibling;
			}
			// node is now the last child, so linking it to the parent's old first child prepends
			// all moved children. With no parent they become roots still chained as siblings.
			if (parent != null) {
				node.sibling = parent.child;
				parent.child = child;
			}
		}
		// Clearing all three links leaves this node a childless root.
		parent = null;
		sibling = null;
		child = null;
	}

	/**
	 * The inverse of the world matrix (getTransformMatrixA), cached like it: multiplyAndApply
	 * combines a world transform with the parent's inverse to get the local one.
	 */
	final Placement3 getWorldMatrix() {
		if (dirtyQueued) {
			dirtyQueued = false;
			queuedMatrix.copyFrom(getTransformMatrixA());
			queuedMatrix.resetIdentity();
		}
		return queuedMatrix;
	}

	/**
	 * Rebuilds bounds from the world matrix only while dirtyBounds is set; getBoundsA and
	 * getBoundsB do the same.
	 */
	final Transform3 getBoundsUpdated() {
		if (dirtyBounds) {
			dirtyBounds = false;
			bounds.setFromPlacement(getTransformMatrixA());
		}
		return bounds;
	}

	final void applyMatrix(Placement3 transform) {
		localMatrix.copyFrom(transform);
		markDirty();
		if (child != null)
			child.propagateDirty();
	}

	SceneNode2() {
		try {
			localMatrix = new Placement3();
			worldMatrix = new Placement3();
			// Every dirty flag starts true so the first read of each cache computes it instead of
			// returning an unset value.
			dirtyTransform = true;
			queuedMatrix = new Placement3();
			dirtyQueued = true;
			RenderContext3 renderStateA = new RenderContext3();
			RenderContext3 renderStateB = new RenderContext3();
			bounds = new Transform3();
			dirtyBounds = true;
			dirtyAll = true;
			parent = null;
			child = null;
			sibling = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uf.<init>(" + ')');
		}
	}

	public final void applyMaterial(Vector3 value) {
		localMatrix.position.assign(value);
		markDirty();
		if (child != null)
			child.propagateDirty();
	}

	public final void rotate(float x, float y, float z) {
		localMatrix.position.set(x, y, z);
		markDirty();
		if (child != null)
			child.propagateDirty();
	}

	final void clearDirty() {
		dirtyTransform = true;
		dirtyQueued = true;
		dirtyBounds = true;
		dirtyAll = true;
	}

	/**
	 * Sets the four flags on this node only; clearDirty and resetDirty set the same four to true.
	 */
	final void markDirty() {
		dirtyTransform = true;
		dirtyQueued = true;
		dirtyBounds = true;
		dirtyAll = true;
	}

	/**
	 * Recurses into children and later siblings, so calling it on a node's first child dirties
	 * every descendant of that node but not the node's own siblings.
	 */
	final void propagateDirty() {
		markDirty();
		if (child != null)
			child.propagateDirty();
		if (sibling != null)
			sibling.propagateDirty();
	}

	public final void detachChildren() {
		if (parent != null) {
			SceneNode2 node = parent.child;
			if (node == this)
				parent.child = sibling;
			else {
				for (; node.sibling != this; node = node.sibling) {
					/* empty */
				}
				node.sibling = sibling;
			}
		}
		markDirty();
		if (child != null) {
			child.propagateDirty();
			SceneNode2 node = child;
			for (;;) {
				node.localMatrix.combine(localMatrix);
				node.parent = parent;
				if (node.sibling == null)
					break;
				node = node.sibling;
			}
			if (parent != null) {
				node.sibling = parent.child;
				parent.child = child;
			}
		}
		parent = null;
		sibling = null;
		child = null;
	}

	/**
	 * Returns the live localMatrix; changing it directly skips markDirty and propagateDirty, so
	 * cached world matrices and bounds stay stale until a setter runs. The other getLocalMatrix
	 * methods do the same.
	 */
	public final Placement3 getLocalMatrixA() {
		return localMatrix;
	}

	final Transform3 getBoundsA() {
		if (dirtyBounds) {
			dirtyBounds = false;
			bounds.setFromPlacement(getTransformMatrixA());
		}
		return bounds;
	}

	public final Placement3 getLocalMatrixB() {
		return localMatrix;
	}

	public final Placement3 getLocalMatrixC() {
		return localMatrix;
	}

	/**
	 * Copies into the rotation part of localMatrix, keeping the position.
	 */
	public final void setColour(Transform2 colour) {
		localMatrix.rotation.copyFrom(colour);
		markDirty();
		if (child != null)
			child.propagateDirty();
	}

	final Placement3 getWorldMatrixA() {
		if (dirtyQueued) {
			dirtyQueued = false;
			queuedMatrix.copyFrom(getTransformMatrixA());
			queuedMatrix.resetIdentity();
		}
		return queuedMatrix;
	}

	/**
	 * Treats transform as a world placement: with a parent, a new Placement3 built from it is
	 * combined with the parent's getWorldMatrix result and applied as the local matrix; a root
	 * applies transform directly. The A, B and C variants match.
	 */
	final void multiplyAndApply(Placement3 transform) {
		if (parent != null) {
			Placement3 matrix = new Placement3(transform);
			matrix.combine(parent.getWorldMatrix());
			applyMatrix(matrix);
		} else
			applyMatrix(transform);
	}

	public final Placement3 getLocalMatrixD() {
		return localMatrix;
	}

	public final void applyMaterialA(Vector3 value) {
		localMatrix.position.assign(value);
		markDirty();
		if (child != null)
			child.propagateDirty();
	}

	public final void applyMaterialB(Vector3 value) {
		localMatrix.position.assign(value);
		markDirty();
		if (child != null)
			child.propagateDirty();
	}

	/**
	 * Recurses toward the root, combining the local matrix with the parent's world matrix. The
	 * cache stays correct only because each change to an ancestor also dirties this node through
	 * propagateDirty.
	 */
	public final Placement3 getTransformMatrixA() {
		if (dirtyTransform) {
			dirtyTransform = false;
			worldMatrix.copyFrom(localMatrix);
			if (parent != null)
				worldMatrix.combine(parent.getTransformMatrixA());
		}
		return worldMatrix;
	}

	public final void scale(float x, float y, float z) {
		localMatrix.position.set(x, y, z);
		markDirty();
		if (child != null)
			child.propagateDirty();
	}

	/**
	 * Same as getTransformMatrixA, and still reads the parent through getTransformMatrixA.
	 */
	public final Placement3 getTransformMatrix() {
		if (dirtyTransform) {
			dirtyTransform = false;
			worldMatrix.copyFrom(localMatrix);
			if (parent != null)
				worldMatrix.combine(parent.getTransformMatrixA());
		}
		return worldMatrix;
	}

	final void multiplyAndApplyB(Placement3 transform) {
		if (parent != null) {
			Placement3 matrix = new Placement3(transform);
			matrix.combine(parent.getWorldMatrix());
			applyMatrix(matrix);
		} else
			applyMatrix(transform);
	}

	/**
	 * Same steps as detach and detachChildren.
	 */
	public final void detachNode() {
		if (parent != null) {
			SceneNode2 node = parent.child;
			if (node == this)
				parent.child = sibling;
			else {
				for (; node.sibling != this; node = node.sibling) {
					/* empty */
				}
				node.sibling = sibling;
			}
		}
		markDirty();
		if (child != null) {
			child.propagateDirty();
			SceneNode2 node = child;
			for (;;) {
				node.localMatrix.combine(localMatrix);
				node.parent = parent;
				if (node.sibling == null)
					break;
				node = node.sibling;
			}
			if (parent != null) {
				node.sibling = parent.child;
				parent.child = child;
			}
		}
		parent = null;
		sibling = null;
		child = null;
	}

	final void multiplyAndApplyC(Placement3 transform) {
		if (parent != null) {
			Placement3 matrix = new Placement3(transform);
			matrix.combine(parent.getWorldMatrix());
			applyMatrix(matrix);
		} else
			applyMatrix(transform);
	}

	final void resetDirty() {
		dirtyTransform = true;
		dirtyQueued = true;
		dirtyBounds = true;
		dirtyAll = true;
	}

	public final Placement3 getLocalMatrixE() {
		return localMatrix;
	}

	final void multiplyAndApplyA(Placement3 transform) {
		if (parent != null) {
			Placement3 matrix = new Placement3(transform);
			matrix.combine(parent.getWorldMatrix());
			applyMatrix(matrix);
		} else
			applyMatrix(transform);
	}

	final Transform3 getBoundsB() {
		if (dirtyBounds) {
			dirtyBounds = false;
			bounds.setFromPlacement(getTransformMatrixA());
		}
		return bounds;
	}
}
