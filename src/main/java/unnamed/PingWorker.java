/*
 * Runs host pings on one daemon thread, started by the constructor, which takes requests from a
 * queue it shares with callers. submitPing or queuePing wraps a host name in a ScriptOpsA, appends
 * it under the queue's monitor and returns it at once. The worker later resolves the name, pings
 * it and writes a scaled result into the request's stamp field. shutdown, stopThread and
 * joinThread enqueue the stopSignal sentinel, wait for the thread to end and clear thread, after
 * which new requests are refused. The static methods are separate helpers for script operands,
 * date text and a cached slot table.
 */
package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Queue;

public class PingWorker implements Runnable {
	/**
	 * The worker thread; null once a stop has completed, which makes the submit methods throw
	 * IllegalStateException and the stop methods return at once.
	 */
	Thread thread;
	/**
	 * Holds pending ScriptOpsA requests and the stopSignal sentinel in FIFO order; every access in
	 * this class holds its own monitor, which wait and notify also use.
	 */
	final Queue queue;
	/**
	 * A private Object compared by identity, so no request can be mistaken for it.
	 */
	final Object stopSignal;

	/**
	 * Appends under the monitor and wakes one thread blocked in queue.wait; notify must be called
	 * while holding that monitor or it throws IllegalMonitorStateException. The tag argument is
	 * not read.
	 */
	void enqueue(Object item, byte tag) {
		try {
			synchronized (queue) {
				queue.add(item);
				queue.notify();
			}
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrap with a label naming the
			// method; the catch blocks below follow the same pattern.
			throw ErrorWrapper.wrap(runtimeexception, "ue.i(" + ')');
		}
	}

	/**
	 * Returns the request before it has been pinged, so the caller must read its stamp later; the
	 * checks reject use after a stop and a null host.
	 */
	public ScriptOpsA submitPing(String host, byte tag) {
		try {
			if (null == this.thread)
				throw new IllegalStateException("");
			if (null == host)
				throw new IllegalArgumentException("");
			ScriptOpsA pingRequest = new ScriptOpsA(host);
			enqueue(pingRequest, (byte) 8);
			return pingRequest;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.p(" + ')');
		}
	}

	public void shutdown(byte tag) {
		try {
			if (thread == null)
				return;
			enqueue(stopSignal, (byte) 8);
			try {
				thread.join();
			} catch (InterruptedException e) {
				/* empty */
			}
			thread = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.s(" + ')');
		}
	}

	/**
	 * Same take, ping and store loop as run, but executed on whichever thread calls it and without
	 * the error wrapping; drainQueue and runPingLoop are identical, and each returns when it takes
	 * the stopSignal.
	 */
	public void processQueue() {
		for (;;) {
			ScriptOpsA data;
			synchronized (queue) {
				Object obj;
				// poll returns null on an empty queue, so the thread waits; wait releases the
				// monitor so enqueue can add, and the poll is retried after every wake-up or
				// interrupt.
				for (obj = queue.poll(); null == obj; obj = queue.poll()) {
					try {
						queue.wait();
					} catch (InterruptedException interruptedexception) {
						/* empty */
					}
				}
				if (obj == this.stopSignal)
					break;
				data = (ScriptOpsA) obj;
			}
			int value;
			try {
				byte[] parts = InetAddress.getByName(data.name).getAddress();
				value = Ping.p(parts[0], parts[1], parts[2], parts[3], 1000L);
			} catch (Throwable throwable) {
				value = 1000;
			}
			data.stamp = value * -1575444185;
		}
	}

	@Override
	public void run() {
		try {
			for (;;) {
				ScriptOpsA data;
				synchronized (queue) {
					Object obj;
					for (obj = queue.poll(); null == obj; obj = queue.poll()) {
						try {
							queue.wait();
						} catch (InterruptedException interruptedexception) {
							/* empty */
						}
					}
					// the stop signal ends the worker thread
					if (obj == this.stopSignal)
						break;
					data = (ScriptOpsA) obj;
				}
				int value;
				try {
					// Lookup and ping run outside the synchronized block, so callers adding
					// requests are not blocked during a slow resolution. Only the first four
					// address bytes are passed to Ping.p.
					byte[] parts = InetAddress.getByName(data.name).getAddress();
					value = Ping.p(parts[0], parts[1], parts[2], parts[3], 1000L);
				} catch (Throwable throwable) {
					// unreachable or unresolvable hosts count as the timeout value
					value = 1000;
				}
				// The ping result, or 1000 on failure, is multiplied by a fixed constant before
				// being stored.
				data.stamp = value * -1575444185;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.run(" + ')');
		}
	}

	public void drainQueue() {
		for (;;) {
			ScriptOpsA data;
			synchronized (queue) {
				Object obj;
				for (obj = queue.poll(); null == obj; obj = queue.poll()) {
					try {
						queue.wait();
					} catch (InterruptedException interruptedexception) {
						/* empty */
					}
				}
				if (obj == this.stopSignal)
					break;
				data = (ScriptOpsA) obj;
			}
			int value;
			try {
				byte[] parts = InetAddress.getByName(data.name).getAddress();
				value = Ping.p(parts[0], parts[1], parts[2], parts[3], 1000L);
			} catch (Throwable throwable) {
				value = 1000;
			}
			data.stamp = value * -1575444185;
		}
	}

	public void runPingLoop() {
		for (;;) {
			ScriptOpsA data;
			synchronized (queue) {
				Object obj;
				for (obj = queue.poll(); null == obj; obj = queue.poll()) {
					try {
						queue.wait();
					} catch (InterruptedException interruptedexception) {
						/* empty */
					}
				}
				if (obj == this.stopSignal)
					break;
				data = (ScriptOpsA) obj;
			}
			int value;
			try {
				byte[] parts = InetAddress.getByName(data.name).getAddress();
				value = Ping.p(parts[0], parts[1], parts[2], parts[3], 1000L);
			} catch (Throwable throwable) {
				value = 1000;
			}
			data.stamp = value * -1575444185;
		}
	}

	/**
	 * Both final fields are set before start, so the new thread sees them initialised;
	 * setDaemon(true) lets the JVM exit while the worker still waits.
	 */
	public PingWorker() {
		try {
			this.stopSignal = new Object();
			this.queue = new LinkedList();
			this.thread = new Thread(this);
			this.thread.setDaemon(true);
			this.thread.start();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.<init>(" + ')');
		}
	}

	public ScriptOpsA queuePing(String host) {
		if (null == this.thread)
			throw new IllegalStateException("");
		if (null == host)
			throw new IllegalArgumentException("");
		ScriptOpsA pingRequest = new ScriptOpsA(host);
		enqueue(pingRequest, (byte) 8);
		return pingRequest;
	}

	/**
	 * A second call returns at once because the first one set thread to null.
	 */
	public void stopThread() {
		if (thread == null)
			return;
		enqueue(stopSignal, (byte) 8);
		try {
			thread.join();
		} catch (InterruptedException e) {
			/* empty */
		}
		thread = null;
	}

	public void joinThread() {
		if (thread == null)
			return;
		enqueue(stopSignal, (byte) 8);
		try {
			thread.join();
		} catch (InterruptedException e) {
			/* empty */
		}
		thread = null;
	}

	/**
	 * The operand is read at an index derived from the adjusted size counter; its high 16 bits
	 * pick the sectors entry, so operand 0x00030005 uses sectors[3], while the whole operand goes
	 * to findEntity.
	 */
	static final void executeIntOp(ScriptState script, int i) {
		try {
			int operand = script.indices[(script.size -= -1045117277)
					* 1560878347];
			SampleRates.opSetFrameText(ModeCode.findEntity(operand, (byte) 79),
					ScriptOpHandler.sectors[operand >> 16], script, 658349989);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.ms(" + ')');
		}
	}

	/**
	 * Writes into indices one below the adjusted size counter, whereas executeIntOp reads at the
	 * counter itself.
	 */
	static final void pushObjectRef(ScriptState script, int i) {
		try {
			// Writes -1 when sharedPool has no behaviour type.
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = (UiRoot.sharedPool
					.getBehaviourType((short) 14836) == null ? -1
					: UiRoot.sharedPool.getBehaviourType((short) 16350).value * -1423973633);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.ako(" + ')');
		}
	}

	static final void invokeSendPacket(ScriptState script, int i) {
		try {
			// Both counters are moved first; three strings are then read from values at the new
			// cursor and the next two slots, and two ints from indices. Only an int exactly equal
			// to 1 becomes true.
			script.cursor -= 470524533;
			script.size -= -2090234554;
			KeyRef.sendPacket(
					(String) script.values[script.cursor * 217504151],
					(String) script.values[1 + script.cursor * 217504151],
					script.indices[script.size * 1560878347],
					(script.indices[1 + script.size * 1560878347] == 1),
					(String) script.values[2 + script.cursor * 217504151],
					-714563554);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.alh(" + ')');
		}
	}

	/**
	 * Produces dd/MM/yy HH:mm with every field two digits; i and tag are not read.
	 */
	static String formatTimestamp(long timestampMs, int i, boolean local,
			byte tag) {
		try {
			Calendar calendar;
			// local chooses localCalendar after passing timestampMs to ConfigEntry.setClockTime,
			// otherwise utcCalendar after UiRoot.setTimeMillis; the fields are read from the
			// chosen calendar right after.
			if (local) {
				ConfigEntry.setClockTime(timestampMs);
				calendar = CalendarData.localCalendar;
			} else {
				UiRoot.setTimeMillis(timestampMs);
				calendar = CalendarData.utcCalendar;
			}
			// The arguments are the Calendar constants DAY_OF_MONTH, MONTH, YEAR, HOUR_OF_DAY and
			// MINUTE; MONTH counts from 0, hence the added 1.
			int dayOfMonth = calendar.get(5);
			int month = 1 + calendar.get(2);
			int year = calendar.get(1);
			int hourOfDay = calendar.get(11);
			int minute = calendar.get(12);
			// Integer.toString makes the expression a String from its first term, so the later
			// digits are appended rather than summed. Minute 7 splits into 7 / 10 = 0 and 7 % 10 =
			// 7, giving "07"; the year keeps only year % 100.
			return (Integer.toString(dayOfMonth / 10) + dayOfMonth % 10 + "/"
					+ month / 10 + month % 10 + "/" + year % 100 / 10
					+ year % 10 + " " + hourOfDay / 10 + hourOfDay % 10 + ":"
					+ minute / 10 + minute % 10);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.i(" + ')');
		}
	}

	/**
	 * Writes itemId and quantity into one slot of the SlotTable cached under a key from
	 * containerId and bypassCache, creating that table on first use; reason is not read.
	 */
	static void storeCacheValue(int containerId, int slotIndex, int itemId,
			int quantity, boolean bypassCache, int reason) {
		try {
			// The OR happens in int and is then sign-extended to long, so containerId 5 gives key
			// 5 without bypassCache and -2147483643 with it, keeping the two tables apart.
			long key = containerId | (bypassCache ? Integer.MIN_VALUE : 0);
			SlotTable container = ((SlotTable) SlotTable.tableCache.findNode(key));
			if (container == null) {
				container = new SlotTable();
				SlotTable.tableCache.addNode(container, key);
			}
			// grow both arrays so that slotIndex fits, new slots start empty
			if (container.ids.length <= slotIndex) {
				// For a table of length 2 and slotIndex 4, the new length is 5: slots 0 and 1 are
				// copied, 2 and 3 get -1 and 0, and slot 4 is written below.
				int[] newIds = new int[slotIndex + 1];
				int[] newQuantities = new int[slotIndex + 1];
				for (int i = 0; i < container.ids.length; i++) {
					newIds[i] = container.ids[i];
					newQuantities[i] = container.counts[i];
				}
				// The fill stops before slotIndex because that slot is overwritten right after. A
				// negative slotIndex skips growth and fails on the write.
				for (int i = container.ids.length; i < slotIndex; i++) {
					newIds[i] = -1;
					newQuantities[i] = 0;
				}
				container.ids = newIds;
				container.counts = newQuantities;
			}
			container.ids[slotIndex] = itemId;
			container.counts[slotIndex] = quantity;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.n(" + ')');
		}
	}

	/**
	 * Passes the int read at the adjusted size counter, as in executeIntOp, to
	 * PacketSender.sendPacketWithValue.
	 */
	static final void popAndRelease(ScriptState script, int i) {
		try {
			PacketSender.sendPacketWithValue(
					(script.indices[(script.size -= -1045117277)
							* 1560878347]),
					(byte) 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.alj(" + ')');
		}
	}
}
