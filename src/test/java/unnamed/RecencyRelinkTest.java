package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The relink that the caches' ageing passes put a replacement in its entry's place with
 * (App.linkBefore: NodeCache turns an aged strong entry soft, ObjectCache4 an expired one, by
 * linking the new node at the old one, then unlinking the old): the node goes next to its target,
 * on its next3 side, so in a NodeQueue2's oldest-first walk it comes right after the target (where
 * NodeQueue2.insertAfter puts it), and once the old entry is unlinked the new one stands in its
 * place, the order of the rest kept. A node still linked in another list leaves it first, its old
 * neighbours joined.
 */
class RecencyRelinkTest {

	static NodeQueue2 queue(CodecBase... nodes) {
		NodeQueue2 queue = new NodeQueue2();
		for (CodecBase node : nodes) {
			// addLast puts each node at the newest end, so the walk gives the nodes in argument
			// order.
			queue.addLast(node);
		}
		return queue;
	}

	@Test
	void theNodeComesRightAfterItsTargetAndTakesItsPlaceOnceItIsUnlinked() {
		CodecBase a = NodeQueue2Test.node(1), b = NodeQueue2Test.node(2), c = NodeQueue2Test.node(3);
		NodeQueue2 queue = queue(a, b, c);
		// 9 is linked at b, and the walk shows it right after b.
		App.linkBefore(NodeQueue2Test.node(9), b, (byte) 0);
		assertEquals(List.of(1L, 2L, 9L, 3L), NodeQueue2Test.keys(queue));
		// With b unlinked, 9 stands where b was and 1 and 3 keep their order.
		b.unlinkNode((byte) 0);
		assertEquals(List.of(1L, 9L, 3L), NodeQueue2Test.keys(queue));
		// The unlinked node keeps no link to a neighbour.
		assertNull(b.next3);
		// the newest entry is still the last one out
		queue.pollFirst();
		queue.pollFirst();
		// Oldest first: 1 and 9 come out before 3, the newest.
		assertEquals(3L, queue.pollFirst().key);
	}

	@Test
	void aNodeLinkedElsewhereLeavesItsOldListFirst() {
		CodecBase moved = NodeQueue2Test.node(9);
		NodeQueue2 old = queue(NodeQueue2Test.node(5), moved, NodeQueue2Test.node(6));
		CodecBase target = NodeQueue2Test.node(1);
		NodeQueue2 queue = queue(target);
		// moved is still in old, so linking it here must first take it out there.
		App.linkBefore(moved, target, (byte) 0);
		assertEquals(List.of(5L, 6L), NodeQueue2Test.keys(old));
		assertEquals(List.of(1L, 9L), NodeQueue2Test.keys(queue));
		// The count must agree with the walk: 5 and 6 are joined with moved gone.
		assertEquals(2, old.countEntries());
	}
}
