/*
 * Keeps Node2 objects in a hash table keyed by a long, where each bucket is a sentinel Node2 whose
 * prev and next point back to itself while the chain is empty. Insertion first unlinks a node that
 * is already linked, then places it just before its bucket's sentinel, so each chain keeps
 * insertion order. The lookups record the key in hashKey and the search position in
 * currentElement, which lets the scanChain family return further nodes with the same key. The
 * advance family walks every node bucket by bucket, sharing bucketIndex and currentNode, and the
 * three iterator methods hand the table to NodeIterator2. The class also holds static helpers: a
 * string hash, a script stack pop, a staged startup loader driven by StageLoader.currentStage, and
 * a script frame pop.
 */
package unnamed;

import java.util.Iterator;

/**
 * Hash table of intrusive doubly linked node chains, one sentinel node per bucket.
 */
public final class EntryTable implements Iterable {

	
	/**
	 * Cursor for the advance family: headNode and the nextFromStart methods reset it to 0, each
	 * step subtracts 2096474699, and it is always read as bucketIndex * 787067037, which the walk
	 * treats as one past the bucket it last entered (0 meaning no bucket entered yet).
	 */
	int bucketIndex;

	
	/**
	 * Position of a key search in progress: the node after the last match. Null once a search
	 * reaches the sentinel, finds nothing, or the table is cleared, and then every scan method
	 * returns null at once.
	 */
	Node2 currentElement;

	
	/**
	 * Next node the walk would return from the bucket it is in; once it reaches that bucket's
	 * sentinel, the next call moves on to later buckets.
	 */
	Node2 currentNode;

	
	/**
	 * The constructor stores -1320985613 * size here, and every loop bound and bucket mask reads
	 * it back as -445795013 * bucketCount, so both multipliers must change together.
	 */
	int bucketCount;

	
	/**
	 * Key of the last lookup, stored as -3375126876724150979L * key; the scan methods turn it back
	 * into the key they compare against by multiplying by -5459744886577495531L.
	 */
	long hashKey;

	
	/**
	 * One sentinel per slot, all created by the constructor; no method replaces or removes them,
	 * so no slot is ever null.
	 */
	Node2[] buckets;

	/**
	 * Gives the same NodeIterator2 as iterator() and chainIterator(), but without the exception
	 * wrapping that iterator() adds.
	 */
	public Iterator linkedIterator() {
		return new NodeIterator2(this);
	}

	/**
	 * Returns the first node in the key's chain whose stamp matches the key, or null, and leaves
	 * the search state so scanChain or findCurrent can return later duplicates.
	 */
	public Node2 findNode(long l) {
		try {
			// Saved before the search so a later scan can rebuild both the bucket and the key from
			// this field alone, after this call has returned.
			hashKey = -3375126876724150979L * l;
			// The bucket is the key ANDed with one less than the count the loops use. With 8
			// buckets, key 21 (binary 10101) & 7 picks bucket 5. Only a power-of-two count lets
			// this mask reach every bucket.
			Node2 sentinel = buckets[(int)
						  (l & (long) (-445795013 * bucketCount - 1))];
			for (currentElement = sentinel.next;
			     currentElement != sentinel;
			     currentElement = currentElement.next) {
				// A node's stamp is multiplied back and compared with the key, so a node matches
				// only when addNode or insertNode wrote its stamp for this same key.
				if (l == (8887952628637031705L * currentElement.stamp)) {
					Node2 match = currentElement;
					// The cursor moves past the match before it is returned, so the next scan
					// starts after it and finds a duplicate key further down the same chain.
					currentElement = currentElement.next;
					return match;
				}
			}
			// A search that reaches the sentinel marks itself finished, so scan calls after a miss
			// return null without touching the buckets.
			currentElement = null;
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("xj.p(").append(')').toString());
		}
	}

	/**
	 * Same walk as advance, without the exception wrapping. It first stays in the current bucket,
	 * then enters later buckets one at a time, and returns null when the loop finds no later
	 * bucket holding a node.
	 */
	public Node2 nextEntry() {
		// The read-back value minus one is the bucket entered last; while currentNode has not come
		// round to that bucket's sentinel there are still nodes to return from it.
		if (bucketIndex * 787067037 > 0
		    && currentNode != buckets[bucketIndex * 787067037 - 1]) {
			Node2 node = currentNode;
			// currentNode moves one step ahead before the node is handed out, so the next call
			// continues from the following node.
			currentNode = node.next;
			return node;
		}
		for (/**/;
		     bucketIndex * 787067037 < -445795013 * bucketCount;
		     /**/) {
			Node2 node
			    = (buckets[(bucketIndex -= 2096474699)
			    		    * 787067037
			    		    - 1]
				   .next);
			// An empty bucket's sentinel points to itself, so this test fails for it and the loop
			// goes on to the next bucket.
			if (buckets[bucketIndex * 787067037 - 1] != node) {
				currentNode = node.next;
				return node;
			}
		}
		return null;
	}

	/**
	 * Writes every node into nodes in bucket order, then chain order, and returns how many were
	 * written. The array needs at least count() free slots from index 0; a shorter one makes the
	 * write throw, and the exception is rethrown wrapped.
	 */
	public int copyNodes(Node2[] nodes, byte i) {
		try {
			int total = 0;
			for (int bucket = 0; bucket < -445795013 * bucketCount; bucket++) {
				Node2 sentinel = buckets[bucket];
				for (Node2 node = sentinel.next;
				     node != sentinel;
				     node = node.next)
					nodes[total++] = node;
			}
			return total;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("xj.i(").append(')').toString());
		}
	}

	/**
	 * Counts the nodes by walking every chain, so the cost grows with both the bucket count and
	 * the node count; an empty table gives 0.
	 */
	public int countNodes(byte i) {
		try {
			int total = 0;
			for (int bucket = 0; bucket < bucketCount * -445795013; bucket++) {
				Node2 sentinel = buckets[bucket];
				for (Node2 node = sentinel.next;
				     sentinel != node;
				     node = node.next)
					total++;
			}
			return total;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("xj.c(").append(')').toString());
		}
	}

	/**
	 * Links node into the key's bucket and stamps it with the key. Adding a node twice under
	 * different keys moves it rather than linking it twice.
	 */
	public void addNode(Node2 node, long key) {
		try {
			// A non-null prev is taken to mean the node is already in a chain, and it is unlinked
			// first so no node ever sits in two chains at once.
			if (null != node.prev)
				node.unlink((byte) 8);
			// Uses the same bucket expression as the lookups, which is what lets findNode,
			// lookupNode and getNode find the node again.
			Node2 head = buckets[(int) (key & (long) (-445795013 * bucketCount - 1))];
			// The node's own links are set before its neighbours are repointed. Both neighbour
			// writes read node.prev and node.next, so this order matters.
			node.prev = head.prev;
			// head is the sentinel, so head.prev is the chain's last node. In a chain S <-> A, the
			// node goes between A and S and becomes the new tail, and lookups reach older nodes
			// with the same key first.
			node.next = head;
			node.prev.next = node;
			node.next.prev = node;
			// Written last, in the form the lookups multiply back and compare with the key.
			node.stamp = 8252645325037449001L * key;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("xj.u(").append(')').toString());
		}
	}

	/**
	 * Empties every bucket by unlinking from the front until the sentinel points to itself. The
	 * inner loop ends only once unlink has taken the node out of its chain.
	 */
	public void clear() {
		for (int i = 0; i < bucketCount * -445795013; i++) {
			Node2 sentinel = buckets[i];
			for (;;) {
				Node2 node = sentinel.next;
				if (node == sentinel)
					break;
				node.unlink((byte) 8);
			}
		}
		// Both cursors are dropped so no later scan or walk follows nodes that have just been
		// unlinked.
		currentElement = null;
		currentNode = null;
	}

	/**
	 * Restarts the walk at bucket 0 and returns the first node in the table, or null when every
	 * bucket is empty.
	 */
	public Node2 headNode(int i) {
		try {
			bucketIndex = 0;
			return advance(1626531605);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("xj.x(").append(')').toString());
		}
	}

	/**
	 * Same linking as addNode, without the exception wrapping: unlink if already linked, append
	 * before the bucket's sentinel, then write the stamp.
	 */
	public void insertNode(Node2 node, long key) {
		if (null != node.prev) {
			node.unlink((byte) 8);
		}
		Node2 head
		    = buckets[(int) (key & (long) (-445795013 * bucketCount - 1))];
		// The node's own links are set before the neighbours are repointed, because the next two
		// writes go through node.prev and node.next.
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
		node.stamp = 8252645325037449001L * key;
	}

	@Override
	public Iterator iterator() {
		try {
			return new NodeIterator2(this);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("xj.iterator(").append(')').toString());
		}
	}

	/**
	 * Creates size sentinels. Lookups mask keys with one less than the count, so size should be a
	 * power of two for every bucket to be usable.
	 */
	public EntryTable(int size) {
		try {
			bucketIndex = 0;
			// Only this product is kept; every method reads it back as -445795013 * bucketCount.
			bucketCount = -1320985613 * size;
			buckets = new Node2[size];
			// Each slot gets its own sentinel linked to itself, which is the empty-chain form
			// every loop in the class tests for.
			for (int i = 0; i < size; i++) {
				Node2 sentinel = buckets[i] = new Node2();
				sentinel.next = sentinel;
				sentinel.prev = sentinel;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("xj.<init>(").append(')').toString());
		}
	}

	public Iterator chainIterator() {
		return new NodeIterator2(this);
	}

	/**
	 * Same search as findNode without the exception wrapping: it records hashKey, returns the
	 * first stamp match, and leaves currentElement just after that match, or null on a miss.
	 */
	public Node2 lookupNode(long key) {
		hashKey = -3375126876724150979L * key;
		Node2 root = buckets[(int) (key & (long) (-445795013 * bucketCount - 1))];
		currentElement = root.next;
		while (currentElement != root) {
			if (key == 8887952628637031705L * currentElement.stamp) {
				Node2 match = currentElement;
				currentElement = currentElement.next;
				return match;
			}
			currentElement = currentElement.next;
		}
		currentElement = null;
		return null;
	}

	/**
	 * Same search as lookupNode and findNode. Any of the three starts the state that scanChain,
	 * scanChainFromCurrent and findCurrent continue.
	 */
	public Node2 getNode(long key) {
		hashKey = -3375126876724150979L * key;
		Node2 root = buckets[(int) (key & (long) (-445795013 * bucketCount - 1))];
		currentElement = root.next;
		while (currentElement != root) {
			if (key == 8887952628637031705L * currentElement.stamp) {
				Node2 match = currentElement;
				currentElement = currentElement.next;
				return match;
			}
			currentElement = currentElement.next;
		}
		currentElement = null;
		return null;
	}

	/**
	 * Returns the next node after the last match whose stamp matches the saved key. Example: chain
	 * S -> A(5) -> B(9) -> C(5); lookupNode(5) returns A and leaves the cursor at B; this call
	 * skips B, returns C and leaves the cursor at S; the next call finds the cursor already at the
	 * sentinel, sets it to null and returns null.
	 */
	public Node2 scanChain() {
		if (null == currentElement) {
			return null;
		}
		// The bucket is rebuilt from hashKey with the same mask a lookup uses, so a lookup must
		// have run first. After a miss or a clear, the null check above returns early.
		Node2 root = buckets[(int)
				  (((long) hashKey * -5459744886577495531L)
				   & (long) (-445795013 * bucketCount - 1))];
		// The walk stops on coming back round to the bucket's sentinel, which is why each chain
		// needs its sentinel.
		while (currentElement != root) {
			if (((long) hashKey * -5459744886577495531L
			     == (8887952628637031705L * currentElement.stamp))) {
				Node2 match = currentElement;
				currentElement = currentElement.next;
				return match;
			}
			currentElement = currentElement.next;
		}
		currentElement = null;
		return null;
	}

	/**
	 * Same resumable search as scanChain and findCurrent, continuing from currentElement for the
	 * key saved in hashKey.
	 */
	public Node2 scanChainFromCurrent() {
		if (null == currentElement) {
			return null;
		}
		Node2 root = buckets[(int)
				  (((long) hashKey * -5459744886577495531L)
				   & (long) (-445795013 * bucketCount - 1))];
		while (currentElement != root) {
			if (((long) hashKey * -5459744886577495531L
			     == (8887952628637031705L * currentElement.stamp))) {
				Node2 match = currentElement;
				currentElement = currentElement.next;
				return match;
			}
			currentElement = currentElement.next;
		}
		currentElement = null;
		return null;
	}

	/**
	 * Same copy as copyNodes without the exception wrapping; nodes must have room for every node
	 * in the table.
	 */
	public int collectNodes(Node2[] nodes) {
		int total = 0;
		for (int i = 0; i < -445795013 * bucketCount; i++) {
			Node2 sentinel = buckets[i];
			Node2 node = sentinel.next;
			while (node != sentinel) {
				nodes[total++] = node;
				node = node.next;
			}
		}
		return total;
	}

	/**
	 * Same copy as collectNodes, in the same bucket and chain order, returning the number of nodes
	 * written.
	 */
	public int gatherNodes(Node2[] nodes) {
		int total = 0;
		for (int i = 0; i < -445795013 * bucketCount; i++) {
			Node2 sentinel = buckets[i];
			Node2 node = sentinel.next;
			while (node != sentinel) {
				nodes[total++] = node;
				node = node.next;
			}
		}
		return total;
	}

	/**
	 * Same copy as collectNodes; the returned count is how many leading slots of variablePointers
	 * were filled.
	 */
	public int fillNodes(Node2[] variablePointers) {
		int total = 0;
		for (int bucket = 0; bucket < -445795013 * bucketCount; bucket++) {
			Node2 pointerStart = buckets[bucket];
			for (Node2 pointer = pointerStart.next; pointer != pointerStart; pointer = pointer.next)
				variablePointers[total++] = pointer;
		}
		return total;
	}

	/**
	 * Same walk as nextEntry and advance, sharing the same bucketIndex and currentNode cursors.
	 */
	public Node2 nextElement() {
		if (bucketIndex * 787067037 > 0
		    && currentNode != buckets[bucketIndex * 787067037 - 1]) {
			Node2 node = currentNode;
			currentNode = node.next;
			return node;
		}
		for (/**/;
		     bucketIndex * 787067037 < -445795013 * bucketCount;
		     /**/) {
			Node2 node
			    = (buckets[(bucketIndex -= 2096474699)
			    		    * 787067037
			    		    - 1]
				   .next);
			if (buckets[bucketIndex * 787067037 - 1] != node) {
				currentNode = node.next;
				return node;
			}
		}
		return null;
	}

	/**
	 * The walk that headNode and the nextFromStart methods use after resetting bucketIndex; it
	 * returns nodes one per call across all buckets, and any RuntimeException is rethrown wrapped.
	 */
	public Node2 advance(int i) {
		try {
			if (bucketIndex * 787067037 > 0
			    && currentNode != buckets[bucketIndex * 787067037 - 1]) {
				Node2 node = currentNode;
				currentNode = node.next;
				return node;
			}
			for (/**/;
			     bucketIndex * 787067037 < -445795013 * bucketCount;
			     /**/) {
				Node2 node
				    = (buckets[(bucketIndex -= 2096474699)
				    		    * 787067037
				    		    - 1]
					   .next);
				if (buckets[bucketIndex * 787067037 - 1] != node) {
					currentNode = node.next;
					return node;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("xj.k(").append(')').toString());
		}
	}

	/**
	 * Same as clear: unlinks every node and drops both cursors.
	 */
	public void clearEntries() {
		for (int i = 0; i < bucketCount * -445795013; i++) {
			Node2 sentinel = buckets[i];
			for (;;) {
				Node2 node = sentinel.next;
				if (node == sentinel)
					break;
				node.unlink((byte) 8);
			}
		}
		currentElement = null;
		currentNode = null;
	}

	/**
	 * Same count as countNodes without the exception wrapping.
	 */
	public int count() {
		int total = 0;
		for (int bucket = 0; bucket < -445795013 * bucketCount; bucket++) {
			Node2 sentinel = buckets[bucket];
			for (Node2 node = sentinel.next;
			     sentinel != node;
			     node = node.next)
				total++;
		}
		return total;
	}

	/**
	 * Same count, written as a while loop; an empty table returns 0.
	 */
	public int nodeCount() {
		int total = 0;
		for (int i = 0; i < bucketCount * -445795013; i++) {
			Node2 sentinel = buckets[i];
			Node2 node = sentinel.next;
			while (sentinel != node) {
				total++;
				node = node.next;
			}
		}
		return total;
	}

	/**
	 * Same as clear: each bucket is emptied until its sentinel points to itself.
	 */
	public void emptyBuckets() {
		for (int i = 0; i < bucketCount * -445795013; i++) {
			Node2 sentinel = buckets[i];
			for (;;) {
				Node2 node = sentinel.next;
				if (node == sentinel)
					break;
				node.unlink((byte) 8);
			}
		}
		currentElement = null;
		currentNode = null;
	}

	/**
	 * Resetting bucketIndex before advance makes the walk restart at bucket 0 and return the first
	 * node in the table.
	 */
	public Node2 nextFromStart() {
		bucketIndex = 0;
		return advance(1877460945);
	}

	/**
	 * Same restart as nextFromStart.
	 */
	public Node2 nextFromStartAlt() {
		bucketIndex = 0;
		return advance(1697739054);
	}

	/**
	 * Same restart as nextFromStart.
	 */
	public Node2 nextFromStartFallback() {
		bucketIndex = 0;
		return advance(1330989125);
	}

	/**
	 * Same resumable search as scanChain, with any RuntimeException rethrown wrapped.
	 */
	public Node2 findCurrent(int i) {
		try {
			if (null == currentElement) {
				return null;
			}
			Node2 root = (buckets[(int)
						       (((long) hashKey * -5459744886577495531L)
							& (long) (-445795013 * bucketCount - 1))]);
		while (currentElement != root) {
			if (((long) hashKey * -5459744886577495531L
				 == (8887952628637031705L
					 * currentElement.stamp))) {
				Node2 match = currentElement;
				currentElement = currentElement.next;
				return match;
			}
			currentElement = currentElement.next;
		}
		currentElement = null;
		return null;
			
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("xj.s(").append(')').toString());
		}
	}

	/**
	 * Same emptying as clear, with any RuntimeException rethrown wrapped.
	 */
	public void flush(byte i) {
		try {
			for (int bucket = 0; bucket < bucketCount * -445795013; bucket++) {
				Node2 sentinel = buckets[bucket];
				for (;;) {
					Node2 node = sentinel.next;
					if (node == sentinel)
						break;
					node.unlink((byte) 8);
				}
			}
			currentElement = null;
			currentNode = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("xj.n(").append(')').toString());
		}
	}

	/**
	 * Updates scriptState.size first, then reads indices at the position computed from the new
	 * size, and passes that int to DisplayMode.cacheStore.hitSlot.
	 */
	static final void readBufferInt(ScriptState scriptState,int i) {
		try {
			scriptState.size -= -1045117277;
			int value = scriptState.indices[scriptState.size * 1560878347];
			DisplayMode.cacheStore.hitSlot(value, 1614588470);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("xj.tj(").append(')').toString());
		}
	}

	/**
	 * -hash + (hash << 5) equals 31 * hash, so this is the same formula as String.hashCode.
	 * Example "ab": 'a' gives 97, then 97 * 31 + 98 = 3105. Int overflow wraps silently, and an
	 * empty sequence gives 0.
	 */
	public static int hashString(CharSequence value, byte i) {
		try {
			int length = value.length();
			int hash = 0;
			for (int index = 0; index < length; index++)
				hash = -hash + (hash << 5) + value.charAt(index);
			return hash;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("xj.r(").append(')').toString());
		}
	}

	/**
	 * Runs the current startup loading stage and returns its progress in percent.
	 */
	static int processLoginState(int sub_state) {
		try {
			// Key events are scanned only while this flag reads 0. The first 's' or 'S' writes 1
			// to it, sets client.loginFlag, sends notice EIGHT and stops the scan.
			if ((GameState.preferences.inputQueue.getFlagIndex((byte) -42)
			     == 0)) {
				for (int i = 0; i < -1080914017 * client.keyEventCount; i++) {
					if ('s' == (client.keyEvents[i]
						    .statusChar(1721757931))
					    || 'S' == client.keyEvents[i].statusChar(1458695612)) {
						GameState
							.preferences
							.writeValue((GameState
							       .preferences
							       .inputQueue),
							      1, -1135749705);
						client.loginFlag = true;
						MessageQueue.sendNotice(ErrorWrapper.EIGHT);
						break;
					}
				}
			}
			// Each stage below is a separate if on StageLoader.currentStage, and this method never
			// assigns currentStage itself. Here the cache is built only once thanks to the null
			// check, and each call returns 0 until tryLoad succeeds.
			if (WidgetType.NONE == StageLoader.currentStage) {
				if (ByteArrays.cache == null)
					ByteArrays.cache = new ResourceCache2
								   (ErrorLogger.updateHandler,
								    BufferUtils.mediaRequester,
								    WorldConfig.defaultSource,
								    Menu.rsaModulus,
								    Menu.rsaDefaultExponent);
				if (!ByteArrays.cache.tryLoad((byte) 0))
					return 0;
				ScreenState
					.reset
					(0, null, true, (byte) -115);
				// The negated probe result picks MODE_34 or MODE_32 for mainStore, and the LEFT
				// stage later uses the same flag to pick which entry to measure.
				ReflectionCache.initialized
					= !TimedCache.isProbeSuccessful
					    (1074654671);
				StageLoader.mainStore
					= PacketQueue.openFile((ReflectionCache.initialized
								 ? DisplayMode.MODE_34
								 : DisplayMode.MODE_32),
							    false, 1, true, true, -1795629222);
				StageLoader.fileStore
					= PacketQueue.openFile(DisplayMode.MODE_33,
							    false, 1, true, true, -1467915593);
				Menu.connectionManager
					= PacketQueue.openFile(DisplayMode.MODE_13,
							    false, 1, true, true, -274159370);
			}
			// Adds four percentages and moves on only at exactly 400. Otherwise it returns the
			// average: 100, 100, 60 and 40 give 300 / 4 = 75.
			if (WidgetType.LEFT == StageLoader.currentStage) {
				boolean bool = StageLoader.fileStore.loadAll((byte) 14);
				int progress = 0;
				progress += ByteArrays.cache.entries
					    [DisplayMode.MODE_33
						    .getIdFor((byte) 10)].getLoadPercent(-506597187);
				progress += ByteArrays.cache.entries
					    [(ReflectionCache.initialized
					? DisplayMode.MODE_34
					      .getIdFor((byte) 96)
					: DisplayMode.MODE_32
					      .getIdFor((byte) 22))].getLoadPercent(-882933924);
				progress += ByteArrays.cache.entries
					    [DisplayMode.MODE_13
						    .getIdFor((byte) 115)].getLoadPercent(-1497271303);
				// Once loadAll returns true, the file store counts as 100 without asking for its
				// own percentage.
				progress += bool ? 100 : StageLoader.fileStore.getLoadPercent((byte) 87);
				if (400 != progress)
					return progress / 4;
				PackedBlob.instanceCount
					= (StageLoader.mainStore.getGroupCount(938101369)
					   * 1929622623);
				StageLoader.storedCount
					= StageLoader.fileStore.getGroupCount(-35979961) * 1638731431;
				BitField.loadConfigIds(StageLoader.mainStore,
					    (byte) -55);
				int viewportIndex = GameState.preferences.viewport.getScaled((byte) -21);
				StageLoader.archiveLoader
					= new MapRegionLoader(client.game,
							      RenderOptions.language,
							      StageLoader.fileStore);
				Position3[] tiles
					= (StageLoader.archiveLoader
					      .getShuffledTilesChecked(viewportIndex, -1989194291));
				// When the scaled viewport index yields no tiles, index 0 is tried instead.
				if (tiles.length == 0)
					tiles = (StageLoader.archiveLoader
						   .getShuffledTilesChecked(0, -1924269896));
				NodeFactory nodeFactory
					= new NodeFactory(StageLoader.mainStore,
							  Menu.connectionManager);
				// When both calls return empty arrays, EntryComparator.tables is left as it was,
				// and the TOP stage then skips its wait only if that value is null or empty.
				if (tiles.length > 0) {
					EntryComparator.tables = new DataChannel[tiles.length];
					for (int tile = 0;
					     tile < EntryComparator.tables.length;
					     tile++)
						EntryComparator.tables[tile]
							= new EntityCleaner(StageLoader.archiveLoader
									 .loadDefinition(tiles[tile].offsetX * -1077735187,
											 -1171250313),
									-226065071 * tiles[tile].offsetY,
									-889199015 * tiles[tile].depth,
									nodeFactory);
				}
			}
			// Builds the scene cache that the RIGHT stage measures and the TOP stage loads entries
			// from.
			if (StageLoader.currentStage == WidgetType.CENTER)
				CacheBridge.sceneCache
					= (new ObjectCache2
					   (StageLoader.mainStore,
					    Menu.connectionManager,
					    ConnectionStage.captureViewport((byte) 5)));
			if (WidgetType.RIGHT == StageLoader.currentStage) {
				int loaded
					= CacheBridge.sceneCache.getCount(-1863011788);
				int total
					= CacheBridge.sceneCache.getSlotCount((byte) 117);
				// Integer percentage: 3 of 8 gives 37. When total is 0, loaded < total is false,
				// so there is no division by zero and the call falls through.
				if (loaded < total)
					return loaded * 100 / total;
			}
			if (WidgetType.TOP == StageLoader.currentStage) {
				if (null != EntryComparator.tables
				    && EntryComparator.tables.length > 0) {
					// Holds the stage at 0 until the first table reads at least 100, and the
					// second one too when there is one and hasIdAt is true.
					if (EntryComparator.tables[0]
						.readShortValue((short) -29001)
					    < 100)
						return 0;
					if (EntryComparator.tables.length > 1
					    && (StageLoader.archiveLoader.hasIdAt
						(723786010))
					    && (EntryComparator.tables[1]
						    .readShortValue((short) -16849)
						< 100))
						return 0;
				}
				CacheBridge.sceneCache.loadAllEntries(client.fontIds,
							 856254146);
				SessionState.loadRegionCacheA(Config.renderer);
				SceneOps.initGlobalTables(0);
				// Game state 5 is requested only after the tables are ready and the scene entries
				// and region caches are loaded.
				CacheIndexData.changeGameState(5, -1853485681);
			}
			if (WidgetType.BOTTOM == StageLoader.currentStage) {
				EntityTemplate.fontManager
					= PacketQueue.openFile(DisplayMode.MODE_8, false, 1,
							    false, true, 530789220);
				ResourceCache2.config
					= PacketQueue.openFile(DisplayMode.MODE_0, false, 1,
							    false, true, 1051179633);
				Packet.LOG
					= PacketQueue.openFile(DisplayMode.MODE_1, false, 1,
							    false, true, -1681188452);
				ViewportWidget.stream
					= PacketQueue.openFile(DisplayMode.MODE_2, false, 1,
							    true, true, 790297894);
				Mode2.handler
					= PacketQueue.openFile(DisplayMode.MODE_3, false, 1,
							    true, true, -293054527);
				ObjectGroup.componentEnv
					= PacketQueue.openFile(DisplayMode.MODE_5, true, 1,
							    false, true, 895116110);
				Callback2.fontSet
					= PacketQueue.openFile(DisplayMode.MODE_7, false, 1,
							    false, true, 1385264341);
				Variant.textureCache
					= PacketQueue.openFile(DisplayMode.MODE_9, true, 1,
							    false, true, 828864716);
				GzipDecompressor.sharedCache
					= PacketQueue.openFile(DisplayMode.MODE_37, true, 1,
							    false, true, 269337042);
				SoundFactory.sharedCache
					= PacketQueue.openFile(DisplayMode.MODE_10, false, 1,
							    false, true, -297127677);
				ResourceSlotTask.cachedFont
					= PacketQueue.openFile(DisplayMode.MODE_12, false, 1,
							    true, true, -944774153);
				// These two stores are opened only while ScriptInstructions.enabled is false, so
				// code that uses them must allow for them being unset.
				if (!ScriptInstructions.enabled) {
					SynthTone.sharedSource
						= PacketQueue.openFile(DisplayMode.MODE_14, true,
								    1, false, false, 391823778);
					EntryCategory.configArchive
						= PacketQueue.openFile(DisplayMode.MODE_40, true, 1,
								    false, false,
								    1049408535);
				}
				BufferedRandomAccess.sharedStream
					= PacketQueue.openFile(DisplayMode.MODE_16, false, 1,
							    true, true, 907827827);
				SceneLayer.archive
					= PacketQueue.openFile(DisplayMode.MODE_17, false, 1,
							    true, true, 905888490);
				ModelStore.sharedStore
					= PacketQueue.openFile(DisplayMode.MODE_18, false, 1,
							    true, true, -4617679);
				Dispatcher.archive
					= PacketQueue.openFile(DisplayMode.MODE_19, false, 1,
							    true, true, 496751198);
				ScriptOps5.menuState
					= PacketQueue.openFile(DisplayMode.MODE_20, false, 1,
							    true, true, -1485823918);
				Session.cacheHandle
					= PacketQueue.openFile(DisplayMode.MODE_21, false, 1,
							    true, true, 105288675);
				ChatWriter.defaultTable
					= PacketQueue.openFile(DisplayMode.MODE_22, false, 1,
							    true, true, -532194346);
				ResourceIdsPk.store
					= PacketQueue.openFile(DisplayMode.MODE_23, true, 1,
							    false, true, 1102838723);
				FlagHolder.sharedStore
					= PacketQueue.openFile(DisplayMode.MODE_24, false, 1,
							    true, true, 1363687200);
				ScriptOps10.loader
					= PacketQueue.openFile(DisplayMode.MODE_25, false, 1,
							    true, true, -291473045);
				client.mainCache
					= PacketQueue.openFile(DisplayMode.MODE_26, true, 1,
							    true, true, -383999814);
				LocDefinition.archive
					= PacketQueue.openFile(DisplayMode.MODE_27, false, 1,
							    true, true, 184968376);
				EffectManager.archiveStore
					= PacketQueue.openFile(DisplayMode.MODE_28, true, 1,
							    true, true, -176721615);
				ColorBatch.sharedCache
					= PacketQueue.openFile(DisplayMode.MODE_29, false, 1,
							    true, true, -1951666091);
				Category.sharedLoader
					= PacketQueue.openFile(DisplayMode.MODE_35, true, 1,
							    false, true, 888401369);
				Key.archive
					= PacketQueue.openFile(DisplayMode.MODE_30, true, 1,
							    false, true, -1178341125);
				Variant.spriteCache
					= PacketQueue.openFile(DisplayMode.MODE_31, true, 1,
							    true, true, 607692966);
				SessionManager.archive
					= PacketQueue.openFile(DisplayMode.MODE_36, true, 2,
							    false, true, 1627507146);
			}
			if (StageLoader.currentStage == WidgetType.FULL) {
				// Weighted progress: each entry's percentage times its weight, divided by 100 in
				// integer arithmetic. Weights 60 and 40 at 50% and 100% give 30 + 40 = 70.
				int weighted = 0;
				for (int entry = 0;
				     entry < ByteArrays.cache.entries.length;
				     entry++) {
					if (null != ByteArrays.cache.entries[entry])
						weighted += (ByteArrays.cache.entries[entry].getLoadPercent(286616068)
							 * StageLoader.weights[entry] / 100);
				}
				if (100 != weighted) {
					// The first value seen becomes the baseline, stored through 2052735585 and
					// read through -1928994399. Progress is rescaled from it: baseline 70 and
					// weighted 85 give 100 * 15 / 30 = 50.
					if (StageLoader.minProgress * -1928994399 < 0)
						StageLoader.minProgress = weighted * 2052735585;
					return (100 * (weighted - (-1928994399 * StageLoader.minProgress))
						/ (100 - (StageLoader.minProgress
					  * -1928994399)));
				}
				// Reached only at exactly 100; the scene cache is replaced with one built over
				// EntityTemplate.fontManager.
				CacheSlotF.loadMinimapSettings
					(EntityTemplate.fontManager, (byte) -64);
				CacheBridge.sceneCache
					= new ObjectCache2(EntityTemplate.fontManager,
							   Menu.connectionManager,
							   ConnectionStage.captureViewport((byte) 5));
			}
			if (WidgetType.WIDE == StageLoader.currentStage) {
				byte[] bytes
					= (EffectManager.archiveStore
						       .getFileBytes(-852930603 * LevelType.TYPE_FOUR.value,
								  (byte) -60));
				// Returns 0 until the archive file is available, so cacheStore is created only
				// once the data can be parsed.
				if (null == bytes)
					return 0;
				DisplayMode.cacheStore = new EffectManager();
				// cacheStore is always replaced, but it is initialized only when
				// ScriptInstructions.enabled is false.
				if (!ScriptInstructions.enabled)
					DisplayMode.cacheStore.initialize(50, 7340032, 1513894920);
				ScriptOpcode.readPackets(bytes, -1770675715);
				CacheIndexData.changeGameState(6, -1853485681);
			}
			// The null check means the settings object is built and registered only once, even if
			// this stage runs again.
			if (WidgetType.TALL == StageLoader.currentStage
			    && CameraController.sharedSettings == null) {
				CameraController.sharedSettings
					= new Resources2(Key.archive);
				SingletonHolder.registerA(CameraController.sharedSettings);
			}
			if (WidgetType.ROW == StageLoader.currentStage) {
				int loadProgress
					= LoadingOverlay.getLoadProgress(-878393580);
				// Passes LoadingOverlay's own percentage through until it reaches 100.
				if (loadProgress < 100)
					return loadProgress;
				ColourUtils.readConfigFromBytes(EffectManager.archiveStore
									.getFileBytes(-852930603 * LevelType.TYPE_ONE.value,
										   (byte) -115),
									-1699450339);
				ModelData.DEFAULT_DEFINITION
					= new ObjectDefinition2(EffectManager.archiveStore);
				PlayerAppearance.textureTables
					= ModelData.DEFAULT_DEFINITION.modelIds;
				PooledNode2.tileFlags = ModelData.DEFAULT_DEFINITION.modelData;
				// The minimum client size is copied only when neither stored value reads as -1.
				if (ModelData.DEFAULT_DEFINITION.rangeT * 1867508479 != -1 && -1 != ModelData.DEFAULT_DEFINITION.rangeD * 1416467019) {
					client.minimumWidth = ModelData.DEFAULT_DEFINITION.rangeT * 364235119;
					client.minimumHeight = 2087395863 * ModelData.DEFAULT_DEFINITION.rangeD;
				}
				ModeCode.typeRegistry
					= new ItemDefinition(EffectManager.archiveStore);
				ByteReader.definitions
					= new DefinitionTable(EffectManager.archiveStore);
				StackCounter.sharedState
					= (new SharedState
					   (EffectManager.archiveStore));
				MessageHistory.webStarter
					= new ConfigReader2(EffectManager.archiveStore);
				MapRenderer.settings
					= new SequenceDefinition(EffectManager.archiveStore);
			}
			if (StageLoader.currentStage == WidgetType.COLUMN) {
				// Returns 99 while the file named by indexR is not loaded, unless indexR reads as
				// -1.
				if (-1 != -378680979 * ModelData.DEFAULT_DEFINITION.indexR
				    && !(Callback2.fontSet.isLoaded
					 (-378680979 * ModelData.DEFAULT_DEFINITION.indexR, 0,
					  1094691402)))
					return 99;
				// Construction order matters here. Later objects take earlier ones, for example
				// Registry.sharedRegistry takes Category2.lookupTable. NodeCache.registry is
				// built from the five loaders just above it, Grade.cache from that registry, and
				// ConnectionPool.definitions from Grade.cache.
				ScriptValueType.defaultDevice
					= new ZoneCache(client.mainCache);
				StringEscaper.logger
					= new SpriteDecoder(Variant.textureCache,
							    GzipDecompressor.sharedCache);
				Category2.lookupTable
					= new ArchiveCache5(client.game,
							    RenderOptions.language,
							    ViewportWidget.stream);
				SpatialPanner.sharedRenderBuffer
					= (new ObjectCache3
					   (client.game,
					    RenderOptions.language,
					    ViewportWidget.stream, ModeCode.typeRegistry));
				LayoutUtil.sharedSprites
					= new ModelStore(client.game,
							 RenderOptions.language,
							 ViewportWidget.stream,
							 EntityTemplate.fontManager);
				CacheFile.sharedCache
					= new IndexTableCache(client.game,
							 RenderOptions.language,
							 SceneLayer.archive);
				ObjectDefinition2.cache
					= new ConnectionPool(client.game,
							 RenderOptions.language,
							 ViewportWidget.stream);
				SaveState.sharedLogger
					= new SpriteDrawer(client.game,
							   RenderOptions.language,
							   ViewportWidget.stream);
				TextLookup.root
					= new UiRoot(client.game,
						     RenderOptions.language,
						     ViewportWidget.stream,
						     EntityTemplate.fontManager);
				LoginManager.currentLoginConnection
					= (new ArchiveCache2
					   (client.game,
					    RenderOptions.language,
					    ViewportWidget.stream,
					    EntityTemplate.fontManager));
				FlagConfigD.sharedHandle
					= new ResourceCache(client.game,
							    RenderOptions.language,
							    ViewportWidget.stream,
							    Callback2.fontSet);
				ScriptOps5.gameState
					= new ArchiveCache(client.game,
							   RenderOptions.language,
							   ViewportWidget.stream);
				TileType.cachedStore
					= (new ModelCache
					   (client.game,
					    RenderOptions.language,
					    ViewportWidget.stream));
				WidgetGroup.gameCache
					= new DefinitionLoader5(client.game,
							      RenderOptions.language,
							      true, BufferedRandomAccess.sharedStream,
							      Callback2.fontSet);
				// Two separate DefinitionLoader5 instances are built with the same arguments: one
				// is set on worldView and the other is submitted to IntProperty.sink.
				client.worldView.setObjectTable(WidgetGroup.gameCache, -1847551757);
				IntProperty.sink.submit((new DefinitionLoader5
							 (client.game,
							  RenderOptions.language, true,
							  BufferedRandomAccess.sharedStream,
							  Callback2.fontSet)));
				PooledNode2.hoverState
					= (new ResourceCache3(client.game,
							      RenderOptions.language,
							      ViewportWidget.stream,
							      EntityTemplate.fontManager));
				ModelSpawn.loader
					= new FileStore(client.game,
							  RenderOptions.language,
							  ViewportWidget.stream,
							  EntityTemplate.fontManager);
				ResourceLoader4.loaderHandle
					= new CacheIndexLoader(client.game,
							       RenderOptions.language, true,
							       ModelStore.sharedStore,
							       Callback2.fontSet);
				Registry.sharedRegistry
					= new ModelLoader2(client.game,
							   RenderOptions.language, true,
							   Category2.lookupTable,
							   Dispatcher.archive, Callback2.fontSet);
				StoreHolder.ruleTable
					= new RuleTable(client.game,
							RenderOptions.language,
							ViewportWidget.stream, true);
				ObjectShapeUtil.pendingWork
					= (new ArchiveCache3(client.game,
							     RenderOptions.language,
							     ViewportWidget.stream));
				ClientFlags.sharedRuntime
					= new DefinitionLoader3(client.game,
							       RenderOptions.language,
							       ScriptOps5.menuState, ResourceCache2.config,
							       Packet.LOG,
							       ObjectShapeUtil.pendingWork);
				ClientUtils.connection
					= new DefinitionLoader2(client.game,
							  RenderOptions.language,
							  ViewportWidget.stream);
				FrameContext.hostTable
					= new ResourceLoader4(client.game,
							  RenderOptions.language,
							  ViewportWidget.stream);
				TextNode.screen
					= new Refresher(client.game,
							RenderOptions.language,
							Session.cacheHandle, Callback2.fontSet);
				ParamUtil.loaderCache
					= (new SceneRegions
					   (client.game,
					    RenderOptions.language,
					    ChatWriter.defaultTable, true));
				ScriptOps10.clientState
					= (new ModelCacheLoader
					   (client.game, Key.indexKey,
					    RenderOptions.language,
					    ViewportWidget.stream));
				FrameTimer.sharedInstance
					= (new TextureCacheLoader
					   (client.game, Key.primaryKey,
					    RenderOptions.language,
					    ViewportWidget.stream));
				SoundKind.taskQueue
					= (new ModelCacheLoader
					   (client.game, Key.secondaryKey,
					    RenderOptions.language,
					    ViewportWidget.stream));
				AppletLoader.sharedSettings
					= (new ModelCacheLoader
					   (client.game, Key.tertiaryKey,
					    RenderOptions.language,
					    ViewportWidget.stream));
				DefinitionLoader2.cacheRoot
					= (new ModelCacheLoader
					   (client.game, Key.quaternaryKey,
					    RenderOptions.language,
					    ViewportWidget.stream));
				// The five ModelCacheLoaders above differ only in their Key field; all five are
				// combined here into a single registry.
				NodeCache.registry
					= (ThreadedWriter.indexByName
					   (new AbstractCacheLoader[] { (ScriptOps10
							  .clientState),
							     FrameTimer.sharedInstance,
							     SoundKind.taskQueue,
							     AppletLoader.sharedSettings,
							     DefinitionLoader2.cacheRoot },
					    (byte) 0));
				Grade.cache = (new FlagHolder
					       (client.game,
						RenderOptions.language,
						ViewportWidget.stream, NodeCache.registry));
				CacheSlotC.defaultSoundPlayer = new TextureProvider();
				TileScene.initStores(Mode2.handler,
						     Callback2.fontSet,
						     EntityTemplate.fontManager,
						     Menu.connectionManager, (short) 15526);
				TextStyle.setHandler(ColorBatch.sharedCache, -28509543);
				ScriptTables.registry
					= new HandlerRegistry(RenderOptions.language,
							      FlagHolder.sharedStore,
							      ScriptOps10.loader);
				MapRegionLoader.sharedInstance
					= new ArchiveCache4(RenderOptions.language,
						 FlagHolder.sharedStore,
						 ScriptOps10.loader,
						 new StackOps());
				// Its size comes from ByteReader.definitions, which the ROW stage builds, so ROW
				// must have run before this stage.
				ConnectionPool.definitions
					= new ScriptDispatcher(FrameTimer.sharedInstance,
							       Grade.cache,
							       ByteReader.definitions.size((byte) -14));
				ComponentFrame.clearCachesStatic();
				ScriptRunner3.init(ClientFlags.sharedRuntime, -1414938900);
				TreeNode.initGameState(LocDefinition.archive, -2079840400);
				StackCounter.bindGlobals(Callback2.fontSet,
							 ScriptValueType.defaultDevice,
							 StringEscaper.logger,
							 -1676053701);
				// The Huffman codec is built from a file in SoundFactory.sharedCache, which the
				// BOTTOM stage opens.
				ScriptValueAccessor.setGlobalContext((new HuffmanCodec
								      (SoundFactory.sharedCache
								   .readFileByPath("huffman", "",
									       1015912205))),
								     (byte) -112);
				TimeSource.provider = ProviderFactory.createProvider((byte) 0);
				RegionMarker.pool = new ObjectPool(true);
			}
			if (StageLoader.currentStage == WidgetType.GRID) {
				int loaded
					= (SessionState.countActiveFlagsA(EntityTemplate.fontManager)
					   + (CacheBridge.sceneCache
						  .countSlots(true, -241574428)));
				// Combines two sources into one percentage: 40 of 50 loaded returns 80. Once
				// loaded reaches total, the call falls through.
				int total
					= (Coordinate.defaultSize(1441057973)
					   + (CacheBridge.sceneCache
						  .getSlotCount((byte) 12)));
				if (loaded < total)
					return loaded * 100 / total;
			}
			// ConnectionPool.definitions is passed for both of the last two parameters.
			if (WidgetType.TABLE == StageLoader.currentStage)
				MapRenderer.init(ResourceIdsPk.store,
						 ObjectDefinition2.cache,
						 SaveState.sharedLogger,
						 client.worldView.getObjectTable((byte) 3),
						 PooledNode2.hoverState,
						 ModelSpawn.loader,
						 ConnectionPool.definitions,
						 ConnectionPool.definitions);
			// After the load completes, four stores release their data and client.dsReady is set.
			if (WidgetType.LIST == StageLoader.currentStage) {
				Resources2.syncTracker
					= new SlotSyncTracker(ScriptOps10.clientState);
				CacheBridge.sendStatusPacket(690729840);
				ObjectGroup.componentEnv.releaseData(false, true, -1947665740);
				EntityTemplate.fontManager.releaseData(true, true, -691135760);
				Menu.connectionManager.releaseData(true, true, -1091357635);
				SoundFactory.sharedCache.releaseData(true, true, -1706433159);
				client.dsReady = true;
			}
			// Skipped when scaleA reads as -1. Otherwise it returns 0 until the model loads and
			// every type-5 component with a model id other than -1 is loaded in fontManager.
			if (StageLoader.currentStage == WidgetType.ITEM
			    && -477034953 * ModelData.DEFAULT_DEFINITION.scaleA != -1) {
				if (!DefinitionLoader.loadModel(-477034953 * ModelData.DEFAULT_DEFINITION.scaleA, null, -1368420377))
					return 0;
				boolean bool = true;
				for (int entry = 0;
				     entry < (ScriptOpHandler.sectors[-477034953 * ModelData.DEFAULT_DEFINITION.scaleA].entries).length;
				     entry++) {
					ComponentFrame frame
						= ScriptOpHandler.sectors[-477034953 * ModelData.DEFAULT_DEFINITION.scaleA].entries[entry];
					if (5 == 1536759143 * frame.componentType
					    && -1 != 1057646939 * frame.modelIdBq
					    && !(EntityTemplate.fontManager.isLoaded(1057646939 * frame.modelIdBq,
											 0, 1989878912)))
						bool = false;
				}
				if (!bool)
					return 0;
			}
			if (StageLoader.currentStage == WidgetType.PANEL)
				FlagConfigC.resetWorldState(true, (byte) 20);
			if (WidgetType.BANNER == StageLoader.currentStage) {
				StageLoader.overlayThread.abort(-1233371351);
				try {
					// If the join is interrupted the call returns 0 with every field still set, so
					// the next call aborts and joins again.
					StageLoader.worker.join();
				} catch (InterruptedException interruptedexception) {
					return 0;
				}
				// Objects needed only while loading are released so they can be garbage collected.
				StageLoader.overlayThread = null;
				StageLoader.worker = null;
				StageLoader.mainStore = null;
				StageLoader.fileStore = null;
				StageLoader.archiveLoader = null;
				EntryComparator.tables = null;
				ByteStore.flushCaches((byte) 120);
				// The flag is read before it is overwritten with 1 just below; swapping these
				// steps would always make reconnecting true.
				client.reconnecting
					= (GameState.preferences.inputQueue.getFlagIndex((byte) -43)
					   == 1);
				GameState.preferences.writeValue
					((GameState.preferences.inputQueue),
					 1, -1135749705);
				// inputState is reset to 0 when reconnecting, or when it is dirty and memoryMb,
				// read through 604991817, is nonzero and below 512.
				if (client.reconnecting)
					GameState.preferences.writeValue
						((GameState.preferences.inputState),
						 0, -1135749705);
				else if (GameState.preferences.inputState.dirty
					 && (604991817 * RegionMarker.pool.memoryMb < 512)
					 && 604991817 * RegionMarker.pool.memoryMb != 0)
					GameState.preferences.writeValue
						((GameState.preferences.inputState),
						 0, -1135749705);
				Menu.sendLogout(1975479839);
				if (client.reconnecting) {
					FlaggedNode.sendCommand(0, false, (short) -10840);
					// Notice NINE is skipped when an earlier 's' key press has already set
					// loginFlag.
					if (!client.loginFlag)
						MessageQueue.sendNotice(ErrorWrapper.NINE);
				} else {
					FlaggedNode.sendCommand
						((GameState.preferences.inputState.getTotal((byte) 34)),
						 false, (short) -3591);
					if ((GameState.preferences.inputState.getTotal
					     ((byte) 34))
					    == 0)
						MessageQueue.sendNotice(ErrorWrapper.TEN);
				}
				SampleRates.requestUpdate
					(GameState.preferences.weatherState.getIndex(-677670664),
					 -1, -1, false, 321327404);
				CacheBridge.sceneCache.loadAllEntries(client.fontIds,
							 872354053);
				SessionState.loadRegionCacheA(Config.renderer);
				RenderOptions.apply(Config.renderer, EntityTemplate.fontManager,
						    2078564634);
				ScriptOpcodes.setCacheEntries(CacheSlotG.models, (byte) 3);
			}
			// Stages that do not return early fall through to here, and the method returns
			// whatever IdResolver.advanceCursor returns.
			return IdResolver.advanceCursor((byte) 54);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("xj.x(").append(')').toString());
		}
	}

	static final void dispatchBuffer(ScriptState state, byte i) {
		try {
			// Picks secondaryQueue while state.dirty is set and primaryQueue otherwise, then
			// passes that frame's current and nodeList to popFrameState.
			ScriptFrame region
				= (state.dirty ? state.secondaryQueue
					       : state.primaryQueue);
			ConfigReader2.popFrameState(region.current,
						    region.nodeList,
						    state, 1261603047);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("xj.df(").append(')').toString());
		}
	}
}
