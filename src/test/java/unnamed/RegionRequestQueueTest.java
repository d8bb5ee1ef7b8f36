package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The region builder's queue (IntProperty.sink, whose own thread runs it): requests queued while
 * its thread is busy, or before it first waits, are each run in turn, not left waiting for a later
 * request.
 */
class RegionRequestQueueTest {

	@Test
	void requestsQueuedBeforeTheWorkerWaitsAreAllRun() throws InterruptedException {
		List<FlagConfigD> done = new ArrayList<>();
		RequestQueue queue = new RequestQueue() {
			@Override
			void processItem(FlagConfigD request, byte extra) {
				// Records the order run in place of the real work.
				done.add(request);
			}
		};
		FlagConfigD first = new FlagConfigD(LoadFlags.NONE, null);
		FlagConfigD second = new FlagConfigD(LoadFlags.PRIMARY, null);
		// Both are queued before the worker starts, so neither arrives while it waits.
		queue.enqueue(first, 0);
		queue.enqueue(second, 0);
		Thread worker = new Thread(() -> {
			// One run per request; a second run left waiting would block, and the join below would
			// time out.
			queue.runNext((byte) 0);
			queue.runNext((byte) 0);
		});
		// Daemon, so a stuck worker does not keep the JVM alive.
		worker.setDaemon(true);
		worker.start();
		// A bounded wait; on timeout the assertion shows which requests ran.
		worker.join(5000);
		assertEquals(List.of(first, second), done);
	}
}
