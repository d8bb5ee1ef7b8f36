/*
 * Runs a sound update loop over a SoundSystem and reports client errors, and also holds two static
 * helpers, one for a script comparison step and one for drawing map entries. Each pass of the loop
 * polls every mixer, writes samples for the source arrays whose key does not have
 * ignoreRepaintFlag set, flushes every mixer and sleeps six ticks, until soundSystem.stopping is
 * set. Any exception ends the loop and goes to reportError. reportError logs the text locally and,
 * when an applet is present, sends it as a query to the applet's code base. In several methods,
 * runtime failures are rethrown through ErrorWrapper.wrap with a short label.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

class ErrorLogger implements Runnable {

	/**
	 * Every pass reads this object's stopping flag, mixer list and source map, so a stop request
	 * takes effect when the next pass begins.
	 */
	final SoundSystem soundSystem;
	public static NetworkBuffer updateHandler;
	/** The monitor that the debug commands start and stop and a game-state change pauses. */
	static final ErrorMonitor instance = new ErrorMonitor();

	/**
	 * Follows the same pass order as run() but has no outer wrap, and it ends only when stopping
	 * is set or a pass throws.
	 */
	public void runUpdateLoop() {
		try {
			while (!soundSystem.stopping) {
				Iterator mixerIterator = soundSystem.mixers.iterator();

				Mixer soundSystemMap;
				while (mixerIterator.hasNext()) {
					soundSystemMap = (Mixer) mixerIterator.next();
					soundSystemMap.pollAvailable(-81833367);
				}

				HashMap soundSystemMap1 = soundSystem.getSourceMap((byte) -42);
				Iterator soundSystemMixers = soundSystemMap1.keySet().iterator();

				while (soundSystemMixers.hasNext()) {
					CacheKey mixer = (CacheKey) soundSystemMixers.next();
					if (!mixer.ignoreRepaintFlag) {
						CacheEntry[] soundSourceArray = (CacheEntry[]) soundSystemMap1.get(mixer);

						for (int dataLine = 0; dataLine < soundSourceArray.length; ++dataLine) {
							soundSourceArray[dataLine].writeSamples(723459566);
						}
					}
				}

				// A new iterator is needed here because the poll step used up the first one.
				mixerIterator = soundSystem.mixers.iterator();

				while (mixerIterator.hasNext()) {
					soundSystemMap = (Mixer) mixerIterator.next();
					soundSystemMap.flushBuffer((byte) -21);
				}

				ThreadUtil.sleepTicks(6L);
			}

		} catch (Exception e) {
			// The message is null, so the report holds only the exception's description.
			reportError((String) null, e, -1634402492);
			e.printStackTrace();
		}
	}

	/**
	 * The outer catch only sees a RuntimeException thrown while the inner handler runs, because
	 * the inner catch takes every Exception that the loop throws.
	 */
	@Override
	public void run() {
		try {
			try {
				while (!soundSystem.stopping) {
					// Each stage finishes for every mixer or source before the next one starts:
					// all polls first, then all sample writes, then all flushes.
					Iterator mixerIterator = soundSystem.mixers.iterator();

					Mixer soundSystemMap;
					while (mixerIterator.hasNext()) {
						soundSystemMap = (Mixer) mixerIterator.next();
						soundSystemMap.pollAvailable(-81833367);
					}

					HashMap soundSystemMap1 = soundSystem.getSourceMap((byte) 13);
					Iterator soundSystemMixers = soundSystemMap1.keySet().iterator();

					while (soundSystemMixers.hasNext()) {
						CacheKey mixer = (CacheKey) soundSystemMixers.next();
						// Keys with ignoreRepaintFlag set are skipped, so their entries get no
						// samples in this pass.
						if (!mixer.ignoreRepaintFlag) {
							CacheEntry[] soundSourceArray = (CacheEntry[]) soundSystemMap1.get(mixer);

							// A null element here throws, and the catch below then reports it and
							// ends the loop.
							for (int dataLine = 0; dataLine < soundSourceArray.length; ++dataLine) {
								soundSourceArray[dataLine].writeSamples(2080383923);
							}
						}
					}

					mixerIterator = soundSystem.mixers.iterator();

					while (mixerIterator.hasNext()) {
						soundSystemMap = (Mixer) mixerIterator.next();
						soundSystemMap.flushBuffer((byte) 10);
					}

					// The pace of the loop is this sleep plus the time the three stages take.
					ThreadUtil.sleepTicks(6L);
				}

			} catch (Exception e) {
				reportError((String) null, e, 415175882);
				e.printStackTrace();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qm.run(" + ')');
		}
	}

	/**
	 * Takes the same steps as run(); a failure is reported and printed, not rethrown.
	 */
	public void runUpdateLoopAlt() {
		try {
			while (!soundSystem.stopping) {
				Iterator mixerIterator = soundSystem.mixers.iterator();

				Mixer soundSystemMap;
				while (mixerIterator.hasNext()) {
					soundSystemMap = (Mixer) mixerIterator.next();
					soundSystemMap.pollAvailable(-81833367);
				}

				HashMap soundSystemMap1 = soundSystem.getSourceMap((byte) 65);
				Iterator soundSystemMixers = soundSystemMap1.keySet().iterator();

				while (soundSystemMixers.hasNext()) {
					CacheKey mixer = (CacheKey) soundSystemMixers.next();
					if (!mixer.ignoreRepaintFlag) {
						CacheEntry[] soundSourceArray = (CacheEntry[]) soundSystemMap1.get(mixer);

						for (int dataLine = 0; dataLine < soundSourceArray.length; ++dataLine) {
							soundSourceArray[dataLine].writeSamples(1308008177);
						}
					}
				}

				mixerIterator = soundSystem.mixers.iterator();

				while (mixerIterator.hasNext()) {
					soundSystemMap = (Mixer) mixerIterator.next();
					soundSystemMap.flushBuffer((byte) 15);
				}

				ThreadUtil.sleepTicks(6L);
			}

		} catch (Exception e) {
			reportError((String) null, e, 1376187214);
			e.printStackTrace();
		}
	}

	/**
	 * Takes the same steps as run(); a failure is reported and printed, not rethrown.
	 */
	public void runUpdateLoopRetry() {
		try {
			while (!soundSystem.stopping) {
				Iterator mixerIterator = soundSystem.mixers.iterator();

				Mixer soundSystemMap;
				while (mixerIterator.hasNext()) {
					soundSystemMap = (Mixer) mixerIterator.next();
					soundSystemMap.pollAvailable(-81833367);
				}

				HashMap soundSystemMap1 = soundSystem.getSourceMap((byte) -18);
				Iterator soundSystemMixers = soundSystemMap1.keySet().iterator();

				while (soundSystemMixers.hasNext()) {
					CacheKey mixer = (CacheKey) soundSystemMixers.next();
					if (!mixer.ignoreRepaintFlag) {
						CacheEntry[] soundSourceArray = (CacheEntry[]) soundSystemMap1.get(mixer);

						for (int dataLine = 0; dataLine < soundSourceArray.length; ++dataLine) {
							soundSourceArray[dataLine].writeSamples(2095981352);
						}
					}
				}

				mixerIterator = soundSystem.mixers.iterator();

				while (mixerIterator.hasNext()) {
					soundSystemMap = (Mixer) mixerIterator.next();
					soundSystemMap.flushBuffer((byte) 11);
				}

				ThreadUtil.sleepTicks(6L);
			}

		} catch (Exception e) {
			reportError((String) null, e, 1530037257);
			e.printStackTrace();
		}
	}

	/**
	 * With a null soundSystem, any of the loops fails on its first check, and that failure is sent
	 * to reportError.
	 */
	ErrorLogger(SoundSystem soundSystem) {
		this.soundSystem = soundSystem;
	}

	/**
	 * Changes state.head and compares the longValues entry at the slot that results with the entry
	 * after it.
	 */
	static final void compareAndBranch(ScriptState state, int unused) {
		try {
			state.head -= -1736347714;
			// Seed moves by an amount read from sortKeys when the first value is less than or
			// equal to the second, so equal values also move it.
			if(state.longValues[-2130852833 * state.head] <= state.longValues[1 + state.head * -2130852833]) {
				state.seed += state.sortKeys[state.seed * 1311857793] * -283450495;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qm.bj(" + ')');
		}
	}

	/**
	 * Draws a label for each entry whose definition is available and whose renderEntity call
	 * succeeds.
	 */
	static void processEntries(Actor2 canvas, NodeList entries, int offsetX, int offsetY, int unused) {
		try {
			// The loader is cleared before the flag check, so it is emptied even when nothing gets
			// drawn.
			PlayerAppearance.sharedLoader.removeAllNodes(-1516758507);
			if (!DisplaySettings.flagUnused) {
				TimedEntry entry = (TimedEntry) entries.firstEntry(-78803045);

				// firstEntry starts the cursor and nextCursor advances it until it returns null,
				// so an empty list draws nothing.
				while (null != entry) {
					ItemDef definition = DisplaySettings.textureDefs.getSpriteSheet(entry.locId * 310777601, -924807708);
					// If the definition is not available, && skips renderEntity, and no label is
					// drawn.
					if (SystemInfo.isAvailable(definition, 1049929598) && RegionMarker.renderEntity(canvas, entry, definition, offsetX, offsetY, (byte) -15)) {
						DisplaySettings.drawEntityLabel(canvas, entry, definition);
					}

					entry = (TimedEntry) entries.nextCursor(-1400538868);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qm.de(" + ')');
		}
	}

	public static void reportError(String message, Throwable throwable, int unused) {
		try {
			try {
				// A throwable alone gives its description and a message alone gives the message.
				// Both give the description, " | " and then the message, and neither gives an
				// empty report.
				String report = "";
				if (throwable != null) {
					report = ScriptOpcode.describeThrowable(throwable, (byte) -67);
				}

				if (null != message) {
					if (null != throwable) {
						report = report + " | ";
					}

					report = report + message;
				}

				// Local logging comes before the applet check, so it happens even when nothing is
				// sent.
				ArchiveIndex.logMessage(report, -1164767934);
				String encodedReport = Channel.urlEncode(report, -1985057007);
				if (null == App.applet) {
					return;
				}

				String vendor = "Unknown";
				String version = "1.1";

				// If the first read throws, both defaults stay; if only the second read throws,
				// the vendor value read first is kept.
				try {
					vendor = System.getProperty("java.vendor");
					version = System.getProperty("java.version");
				} catch (Exception ignored) {
				}

				// Sends the report to the applet's code base.
				URL url = new URL(App.applet.getCodeBase(), "clienterror.ws?c=" + ClientInfo.buildNumber * 234390325 + "&cs=" + -1660283391 * ClientInfo.clientRevision + "&u=" + (ClientInfo.sessionId != null?Channel.urlEncode(ClientInfo.sessionId, -640773434):"" + -14059659039280295L * ClientInfo.sessionKey) + "&v1=" + Channel.urlEncode(vendor, 1688785926) + "&v2=" + Channel.urlEncode(version, 1489703551) + "&e=" + encodedReport);
				// Only one byte of the reply is read before the stream closes, and its value is
				// not used.
				DataInputStream stream = new DataInputStream(url.openStream());
				stream.read();
				stream.close();
			} catch (Exception e) {
				// Any failure while building or sending the request is printed and not passed on.
				e.printStackTrace();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qm.p(" + ')');
		}
	}
}
