/*
 * Holds an array of ComponentFrame entries addressed by a 32-bit key. The key's high 16 bits must
 * match those of the first entry's scaled cacheKeyAl, and its low 16 bits give the array index.
 * Once any copying accessor has run, cachedEntries holds a copy of the array, and every array
 * accessor returns that copy instead of entries. Static helpers measure text width for a script,
 * build a server URL from the build type and client settings, and save and override zoom and
 * scale.
 */
package unnamed;

public class FrameContext {

	/**
	 * This stays null until a copying accessor runs. After that it is a separate array holding the
	 * same ComponentFrame objects, so replacing an element in it does not change entries.
	 */
	ComponentFrame[] cachedEntries;

	public ComponentFrame[] entries;

	public boolean lazy;

	public static ResourceLoader4 hostTable;

	/**
	 * For example, key 0x00050003 returns entries[3] when the first entry's key has high half 5;
	 * any other high half throws IllegalArgumentException. An empty entries array, or a low half
	 * past its end, throws an index exception instead.
	 */
	public ComponentFrame getEntry(int dykey) {
		if (entries[0].cacheKeyAl * 1134545283 >>> 16 != dykey >>> 16)
			throw new IllegalArgumentException();
		return (entries[dykey & 65535]);
	}

	public ComponentFrame[] getActiveEntries(short dummy) {
		try {
			return (null == cachedEntries ? entries : cachedEntries);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fq.p(" + ')');
		}
	}

	public ComponentFrame[] getEntriesCopy() {
		// The copy is made only once; later calls return the same array even if entries has been
		// changed since.
		if (null == cachedEntries) {
			cachedEntries = new ComponentFrame[entries.length];
			System.arraycopy(entries, 0, cachedEntries, 0, entries.length);
		}
		return cachedEntries;
	}

	FrameContext(boolean bool, ComponentFrame[] frames) {
		try {
			// The caller's array is kept as given and is not copied here.
			entries = frames;
			lazy = bool;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fq.<init>(" + ')');
		}
	}

	public ComponentFrame[] getEntriesView() {
		return (null == cachedEntries ? entries : cachedEntries);
	}

	public ComponentFrame[] getEntriesFallback() {
		return (null == cachedEntries ? entries : cachedEntries);
	}

	public ComponentFrame[] getEntriesCached() {
		return (null == cachedEntries ? entries : cachedEntries);
	}

	public ComponentFrame[] getEntriesRaw() {
		return (null == cachedEntries ? entries : cachedEntries);
	}

	public ComponentFrame findEntry(int dykey, byte dummy) {
		try {
			if (entries[0].cacheKeyAl * 1134545283 >>> 16 != dykey >>> 16)
				throw new IllegalArgumentException();
			return (entries[dykey & 65535]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fq.i(" + ')');
		}
	}

	public ComponentFrame[] getEntriesLazy() {
		if (null == cachedEntries) {
			cachedEntries = new ComponentFrame[entries.length];
			System.arraycopy(entries, 0, cachedEntries, 0, entries.length);
		}
		return cachedEntries;
	}

	public ComponentFrame getEntryAt(int dykey) {
		if (entries[0].cacheKeyAl * 1134545283 >>> 16 != dykey >>> 16)
			throw new IllegalArgumentException();
		return (entries[dykey & 65535]);
	}

	public ComponentFrame getEntryFor(int dykey) {
		if (entries[0].cacheKeyAl * 1134545283 >>> 16 != dykey >>> 16)
			throw new IllegalArgumentException();
		return (entries[dykey & 65535]);
	}

	public ComponentFrame[] getEntriesCopyChecked(byte dummy) {
		try {
			if (null == cachedEntries) {
				cachedEntries = (new ComponentFrame[entries.length]);
				System.arraycopy(entries, 0, cachedEntries, 0, entries.length);
			}
			return cachedEntries;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fq.s(" + ')');
		}
	}

	public ComponentFrame getEntryOf(int dykey) {
		if (entries[0].cacheKeyAl * 1134545283 >>> 16 != dykey >>> 16)
			throw new IllegalArgumentException();
		return (entries[dykey & 65535]);
	}

	static final void resolveText(ScriptState state, int i) {
		try {
			// Takes a string, then an int naming an archive file loaded as font metrics, and
			// pushes the string's tagged width measured with that font.
			String string = ((String) (state.values[(state.cursor -= 156841511)
					* 217504151]));
			int version = (state.indices[((state.size -= (-1045117277)) * 1560878347)]);
			FontMetrics2 asset = (ScriptInstructions.loadArchiveFile(Menu.connectionManager, version, 0, (byte) -50));
			state.indices[(((state.size -= (1045117277)) * 1560878347))
					- 1] = (asset.measureTaggedWidth(string, CacheSlotG.models,
							509203413));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fq.acg(" + ')');
		}
	}

	static String buildServerUrl(String string, boolean bool, int dummy) {
		try {
			String cryptedUrl = "https://";
			if (!bool)
				cryptedUrl = "http://";
			// environment suffix on the host prefix
			if (Packet.POOL == (BuildType.WTRC))
				string += "-wtrc";
			else if (Packet.POOL == (BuildType.WTQA))
				string += "-wtqa";
			else if ((BuildType.WTWIP) == Packet.POOL)
				string += "-wtwip";
			else if (((BuildType.WTI) == Packet.POOL))
				string += "-wti";
			else if (((BuildType.DEMO) == Packet.POOL))
				string += "-demo";
			else if (BuildType.LOCAL == Packet.POOL)
				string = "local";
			// The path part stays empty unless client.urlParam is set.
			String pathPart = "";
			if (null != client.urlParam)
				pathPart = "/p=" + client.urlParam;
			String domain = client.domainInfo.baseName + ".com";
			return cryptedUrl + string + "." + domain
					+ "/l=" + (211805217
							* (RenderOptions.language.id)) + "/a=" + (-859759943
									* client.buildNumber) + pathPart
					+ "/";
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fq.oj(" + ')');
		}
	}

	/**
	 * Saves the current zoom and scale values into separate static fields, marks that a saved
	 * state exists and records a pending target id. When both zoomBase and zoomDivisor are
	 * non-zero, it sets both scales to 334 and both zooms to the scaled ratio.
	 */
	public static void updateDisplayState(int dummy) {
		try {
			ScriptOp.lastShort = client.zoomPrimary;
			ResourcePool.flags = client.zoomSecondary;
			SceneHelper.sharedShort = client.scalePrimary;
			ResourceLoader2.savedScaleSecondary = client.scaleSecondary;
			ResourceLoader2.hasSavedState = true;
			ResourceLoader2.pendingId = (1079789259
					* (DisplayMode.cacheStore.getTargetId(-642810805)));
			// Both checks must pass; the divisor check also prevents a division by zero below.
			if ((0 != ResourceLoader2.zoomBase * 474898777)
					&& ((-335889557
							* ResourceLoader2.zoomDivisor) != 0)) {
				client.scalePrimary = 334;
				client.scaleSecondary = 334;
				// The quotient is cut to a short, so values outside the 16-bit range wrap.
				client.zoomSecondary = (client.zoomPrimary = (short) (((ResourceLoader2.zoomBase
						* -1664962048)
						/ (-335889557 * ResourceLoader2.zoomDivisor))));
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fq.q(" + ')');
		}
	}
}
