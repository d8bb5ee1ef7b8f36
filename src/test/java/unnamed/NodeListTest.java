package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The ring list under the scene's object lists, the map areas' regions, the menu lists and the
 * packet queues (NodeList, a sentinel ring of Node2): nodes are appended in order and a node
 * linked again leaves its old list first; walks go forward from the first node or backward from
 * the last, each holding the next node, so the node just given may be unlinked (the object pass
 * does so); a take removes the first node; moving a list appends all its nodes, in order, to
 * another (the menu's drop and bottom lists joined into the menu), and moving from a node cuts
 * the run from it to the end.
 */
class NodeListTest {

	/**
	 * Each node starts unlinked, so linkLast in listOf never has to take it out of another list
	 * first.
	 */
	static Node2[] nodes(int count) {
		Node2[] nodes = new Node2[count];
		for (int i = 0; i < count; i++)
			nodes[i] = new Node2();
		return nodes;
	}

	/**
	 * Nodes are appended in argument order, so the expected lists in the tests read in the same
	 * order as the listOf arguments.
	 */
	static NodeList listOf(Node2... nodes) {
		NodeList list = new NodeList();
		for (Node2 node : nodes)
			list.linkLast(node, (byte) 0);
		return list;
	}

	/**
	 * nextCursor(0) returns the node after the one it last gave, and null after the last node. An
	 * empty list stops at once because first() is null.
	 */
	static List<Node2> forward(NodeList list) {
		List<Node2> walked = new ArrayList<>();
		for (Node2 node = list.first(); node != null; node = list.nextCursor(0))
			walked.add(node);
		return walked;
	}

	@Test
	void nodesComeInTheOrderTheyWereLinkedAndALinkedNodeMoves() {
		Node2[] n = nodes(4);
		NodeList list = listOf(n[0], n[1], n[2]);
		assertEquals(List.of(n[0], n[1], n[2]), forward(list));
		assertArrayEquals(new Node2[] { n[0], n[1], n[2] }, list.toNodeArray());
		assertEquals(3, list.size());

		NodeList other = listOf(n[3]);
		// Linking n[1] into another list takes it out of this one first, which leaves n[0] and
		// n[2] linked directly to each other.
		other.linkLast(n[1], (byte) 0);
		assertEquals(List.of(n[0], n[2]), forward(list));
		assertEquals(List.of(n[3], n[1]), forward(other));
	}

	@Test
	void aWalkGoesOnWhenTheNodeItJustGaveIsUnlinked() {
		Node2[] n = nodes(4);
		NodeList list = listOf(n);
		List<Node2> walked = new ArrayList<>();
		// n[1] and n[3] are unlinked while the walk is on them, yet all four are still visited, so
		// the cursor cannot be reading its next node from a node that was just unlinked.
		for (Node2 node = list.firstEntry(0); node != null; node = list.nextCursor(0)) {
			walked.add(node);
			if (node == n[1] || node == n[3])
				node.unlink((byte) 0);
		}
		assertEquals(List.of(n[0], n[1], n[2], n[3]), walked);
		assertEquals(List.of(n[0], n[2]), forward(list));
	}

	@Test
	void aTakeRemovesTheFirstNodeAndAnEmptyListGivesNull() {
		Node2[] n = nodes(3);
		NodeList list = listOf(n);
		assertSame(n[0], list.removeFirst(0));
		assertSame(n[1], list.takeFirst());
		assertSame(n[2], list.peekFirst());
		assertNull(list.removeFirst(0));
		assertNull(list.first());
		assertTrue(list.isEmpty());
		// n[0] was already taken out. Unlinking it again must leave the empty list's count at 0.
		n[0].unlink((byte) 0);
		assertEquals(0, list.count(0));
	}

	@Test
	void movingAListAppendsAllItsNodesInOrderAndEmptiesIt() {
		Node2[] n = nodes(5);
		NodeList menu = listOf(n[0]);
		NodeList drop = listOf(n[1], n[2]);
		NodeList bottom = listOf(n[3], n[4]);
		drop.moveIfNotEmpty(menu, (byte) 0);
		bottom.moveIfNotEmpty(menu, (byte) 0);
		assertEquals(List.of(n[0], n[1], n[2], n[3], n[4]), forward(menu));
		assertTrue(drop.isEmpty());
		assertTrue(bottom.isEmpty());

		// Menu must still hold all five nodes afterwards. The backward walk then checks that the
		// previous links survived in reverse order.
		new NodeList().moveAllAn(menu);
		assertEquals(5, menu.count(0));
		assertEquals(List.of(n[4], n[3], n[2], n[1], n[0]), backward(menu));
	}

	/**
	 * Starts from the last node (findNode) and steps toward the first, so this walk checks the
	 * previous links, which forward() never uses.
	 */
	static List<Node2> backward(NodeList list) {
		List<Node2> walked = new ArrayList<>();
		for (Node2 node = list.findNode((short) 0); node != null; node = list.previousCursor())
			walked.add(node);
		return walked;
	}

	@Test
	void movingFromANodeCutsTheRunFromItToTheEnd() {
		Node2[] n = nodes(5);
		NodeList list = listOf(n[0], n[1], n[2], n[3]);
		NodeList other = listOf(n[4]);
		// Both directions are checked on both lists, because a cut that rejoined only the next
		// links would still pass the forward walks.
		list.moveNodes(other, n[2], 0);
		assertEquals(List.of(n[0], n[1]), forward(list));
		assertEquals(List.of(n[1], n[0]), backward(list));
		assertEquals(List.of(n[4], n[2], n[3]), forward(other));
		assertEquals(List.of(n[3], n[2], n[4]), backward(other));
	}

	@Test
	void linkBeforePlacesANodeAheadOfAnother() {
		Node2[] n = nodes(3);
		NodeList list = listOf(n[0], n[1]);
		NodeList.linkBefore(n[2], n[1]);
		assertEquals(List.of(n[0], n[2], n[1]), forward(list));
		// n[0] is already in the list, so it moves ahead of n[1] rather than being added a second
		// time.
		NodeList.linkBefore(n[0], n[1]);
		assertEquals(List.of(n[2], n[0], n[1]), forward(list));
	}

	@Test
	void clearingUnlinksEveryNodeSoEachCanJoinAnotherList() {
		Node2[] n = nodes(3);
		NodeList list = listOf(n);
		// After clear(), each node joins another list with nothing left from the old one, and the
		// old list counts none of them.
		list.clear();
		assertTrue(list.isEmpty());
		NodeList other = listOf(n[2], n[0]);
		assertEquals(List.of(n[2], n[0]), forward(other));
		assertEquals(0, list.size());
	}
}
