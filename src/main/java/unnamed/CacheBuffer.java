/*
 * Downloads news over HTTP from the secondary connection slot's host, turns each group of three
 * response lines into a ResourceKey, and hands the entries out by index. The download runs either
 * on a background thread or on the caller. startLoading, isLoaded or ensureLoaded create the
 * background thread when loaderThread is still null, while fetchNews, reloadNews and refreshNews
 * repeat run's body on the calling thread. Because loaded is volatile and written after entries, a
 * thread that sees loaded as true also sees any array assigned before it. The static helpers read
 * and write a ScriptState's indices and values arrays.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class CacheBuffer implements Runnable {

	/**
	 * Returns null instead of throwing when no list has loaded or when index lies outside 0 to
	 * entries.length - 1. With two entries, indices -1 and 2 both give null. peekEntry, entryAt,
	 * findEntry and getEntry apply the same check.
	 */
	ResourceKey lookupEntry(int index) {
		if (entries != null && index >= 0 && index < entries.length) {
			return entries[index];
		}
		return null;
	}
	
	/**
	 * Stays null until a download parses; an empty response gives a zero-length array, not null.
	 */
	ResourceKey[] entries;
	volatile boolean loaded;
	Thread loaderThread;

	
	public void fetchNews() {
		try {
			// Port 80 when BuildType.RELEASE is identical to Packet.POOL; otherwise 7000 plus the
			// slot's hash times a fixed constant.
			int port = BuildType.RELEASE == Packet.POOL ? 80 : 7000 + ConnectionStage.secondarySlot.hash * -1232722993;
			final String news = "http://" + ConnectionStage.secondarySlot.host + ":" + port + "/news.ws?game=" + client.game.id * 307592199;
			final BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream(new URL(news).openStream())));
			// Gathers lines until readLine returns null at end of stream, so an empty body yields
			// no lines and no entries.
			String header = reader.readLine();
			ArrayList<String> entryLines = new ArrayList<>();
			while (header != null) {
				entryLines.add(header);
				header = reader.readLine();
			}
			String[] lines = new String[entryLines.size()];
			entryLines.toArray(lines);
			// each entry spans three lines
			if (lines.length % 3 != 0) return;
			entries = new ResourceKey[lines.length / 3];
			for (int j = 0; j < lines.length; j += 3) {
				entries[j / 3] = new ResourceKey(lines[j], lines[1 + j], lines[j + 2]);
			}
		} catch (IOException ignored) {
		}
		// Also reached after an IOException, so a failed connection still ends loading and the
		// previous entries are kept.
		loaded = true;
	}
	
	
	/**
	 * Loader thread body: parses exactly like fetchNews, but rethrows any RuntimeException through
	 * ErrorWrapper.wrap with a tag.
	 */
	@Override
	public void run() {
		try {
			try {
				int port = BuildType.RELEASE == Packet.POOL ? 80 : 7000 + ConnectionStage.secondarySlot.hash * -1232722993;
				final String news = "http://" + ConnectionStage.secondarySlot.host + ":" + port + "/news.ws?game=" + client.game.id * 307592199;
				final BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream(new URL(news).openStream())));
				String header = reader.readLine();
				ArrayList<String> entryLines = new ArrayList<>();
				while (header != null) {
					entryLines.add(header);
					header = reader.readLine();
				}
				String[] lines = new String[entryLines.size()];
				entryLines.toArray(lines);
				if (lines.length % 3 != 0) return;
				entries = new ResourceKey[lines.length / 3];
				for (int j = 0; j < lines.length; j += 3) {
					entries[j / 3] = new ResourceKey(lines[j], lines[1 + j], lines[j + 2]);
				}
			} catch (IOException ignored) {
			}
			loaded = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.run(" + ')');
		}
	}
	
	
	/**
	 * Blocking variant: the caller waits for the whole response, and refreshNews below does the
	 * same.
	 */
	public void reloadNews() {
		try {
			int port = BuildType.RELEASE == Packet.POOL ? 80 : 7000 + ConnectionStage.secondarySlot.hash * -1232722993;
			final String news = "http://" + ConnectionStage.secondarySlot.host + ":" + port + "/news.ws?game=" + client.game.id * 307592199;
			final BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream(new URL(news).openStream())));
			String header = reader.readLine();
			ArrayList<String> entryLines = new ArrayList<>();
			while (header != null) {
				entryLines.add(header);
				header = reader.readLine();
			}
			String[] lines = new String[entryLines.size()];
			entryLines.toArray(lines);
			if (lines.length % 3 != 0) return;
			entries = new ResourceKey[lines.length / 3];
			for (int j = 0; j < lines.length; j += 3) {
				entries[j / 3] = new ResourceKey(lines[j], lines[1 + j], lines[j + 2]);
			}
		} catch (IOException ignored) {
		}
		loaded = true;
	}
	
	
	public void refreshNews() {
		try {
			int port = BuildType.RELEASE == Packet.POOL ? 80 : 7000 + ConnectionStage.secondarySlot.hash * -1232722993;
			final String news = "http://" + ConnectionStage.secondarySlot.host + ":" + port + "/news.ws?game=" + client.game.id * 307592199;
			final BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream(new URL(news).openStream())));
			String header = reader.readLine();
			ArrayList<String> entryLines = new ArrayList<>();
			while (header != null) {
				entryLines.add(header);
				header = reader.readLine();
			}
			String[] lines = new String[entryLines.size()];
			entryLines.toArray(lines);
			if (lines.length % 3 != 0) return;
			entries = new ResourceKey[lines.length / 3];
			for (int j = 0; j < lines.length; j += 3) {
				entries[j / 3] = new ResourceKey(lines[j], lines[1 + j], lines[j + 2]);
			}
		} catch (IOException ignored) {
		}
		loaded = true;
	}
	
	
	ResourceKey peekEntry(int index) {
		if (entries != null && index >= 0 && index < entries.length) {
			return entries[index];
		}
		return null;
	}

	ResourceKey getEntry(final int index , byte dummy) {
		try {
			if (entries != null && index >= 0 && index < entries.length) {
				return entries[index];
			}
			return null;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.p(" + ')');
		}
	}

	CacheBuffer() {
	}
	
	/**
	 * Returns at once. If nothing has loaded, the first call starts the loader thread, then
	 * returns loaded as it stands, which the new thread may not have set yet, so callers poll
	 * until it is true.
	 */
	boolean startLoading(byte dummy) {
		try {
			if (loaded) return true;
			if (null == loaderThread) {
				loaderThread = new Thread(this);
				loaderThread.start();
			}
			return loaded;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.s(" + ')');
		}
	}

	boolean isLoaded() {
		if (loaded) return true;
		if (null == loaderThread) {
			loaderThread = new Thread(this);
			loaderThread.start();
		}
		return loaded;
	}
	
	boolean ensureLoaded() {
		if (loaded) return true;
		if (null == loaderThread) {
			loaderThread = new Thread(this);
			loaderThread.start();
		}
		return loaded;
	}

	ResourceKey entryAt(int index) {
		if (entries != null && index >= 0 && index < entries.length) {
			return entries[index];
		}
		return null;
	}

	ResourceKey findEntry(int index) {
		if (entries != null && index >= 0 && index < entries.length) {
			return entries[index];
		}
		return null;
	}

	/**
	 * Writes 1 if MarkupHelper.enabled is set, else 0, into state.indices at the slot just below
	 * the adjusted size.
	 */
	static final void pushBoolFlag(final ScriptState state, byte dummy) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = MarkupHelper.enabled ? 1 : 0;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.wn(" + ')');
		}
	}

	/**
	 * Reads an item id from state.indices, looks up its ItemDef, and stores the name in
	 * state.values, or an empty string when the name is null. A null ItemDef throws
	 * NullPointerException, which the catch wraps.
	 */
	static final void pushDisplayName(final ScriptState state, int dummy) {
		try {
			int itemId = state.indices[(state.size -= -1045117277) * 1560878347];
			ItemDef item = PooledNode2.hoverState.getSpriteSheet(itemId, 1442400670);
			if (null == item.name) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			} else {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = item.name;
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.ars(" + ')');
		}
	}

	/**
	 * Takes a Transform from state.values and writes its worldY, scaled by a fixed constant, into
	 * state.indices.
	 */
	static final void pushAggValue(final ScriptState state, int dummy) {
		try {
			Transform transform = (Transform) state.values[(state.cursor -= 156841511) * 217504151];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -921353019 * transform.worldY;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.us(" + ')');
		}
	}

}
