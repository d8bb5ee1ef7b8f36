/*
 * Builds HTTP map-service requests for a region and runs each one on a two-thread executor,
 * handing back a FutureResult for the load. requestMapData and requestTile apply the same gates in
 * order: coordinates must be non-negative, the pending count must be under 10, the service must be
 * active unless the region is the (255,255) default, and the cooldown after lastRequestTime must
 * have passed. Host, port and the active flag are shared state that the configure and setActive
 * style methods change between requests. The static helpers below pop and push values on a
 * ScriptState stack and adjust client settings.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MapRequestService {

  static final int MAX_PENDING = 10;

  static final int MAX_WAIT_MS = 60000;

  final int mapVersion;

  /**
   * Gates every request except the (255,255) default one; it starts false, so only default
   * requests pass until setActive or setEnabled turns it on.
   */
  boolean active;

  /**
   * Held in a scaled form, like the port and version, and compared against 10 by isBusy, isFull
   * and isAtCapacity; volatile makes each write visible to other threads that read it.
   */
  volatile int pendingCount;

  String host;

  /**
   * Created once in the constructor; once any of the shutdown methods has run, submit throws
   * RejectedExecutionException, which reaches the caller as a RuntimeException.
   */
  ExecutorService executor;

  /**
   * Read, scaled, by the cooldown check: a request is refused while this time plus 10000 ms is at
   * or after the current monotonic time.
   */
  long lastRequestTime;

  static final int REQUEST_COOLDOWN_MS = 10000;

  static final int CONNECT_TIMEOUT_MS = 10000;

  static final int THREAD_COUNT = 2;

  /**
   * Changes pendingCount by the opposite signed step from the one the request methods apply when
   * they submit a task.
   */
  void addPending() {
    this.pendingCount -= -1103930437;
  }

  /**
   * Only affects requests built afterwards; a URL already handed to the executor keeps the old
   * host and port.
   */
  public void configure(String host, int port, byte guard) {
    try {
      this.host = host;
      this.port = -946213163 * port;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.p(" + ')');
    }
  }

  boolean isBusy(int guard) {
    try {
      return -408080013 * this.pendingCount >= 10;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.s(" + ')');
    }
  }

  public MapRequestService(String host, int port, int version) {
    try {
      this.pendingCount = 0;
      this.executor = Executors.newFixedThreadPool(2);
      this.active = false;
      this.host = host;
      this.port = -946213163 * port;
      this.mapVersion = 333782685 * version;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.<init>(" + ')');
    }
  }

  /**
   * Every refused case returns null rather than throwing: busy, inactive, cooling down or an
   * unbuildable URL. Only negative coordinates throw, with the pair as the message, and that error
   * is wrapped like any other.
   */
  FutureResult requestMapData(int regionX, int regionY, byte priority, boolean retry, int hash, int attempt, byte guard) {
    try {
      if (regionX >= 0 && regionY >= 0) {
        if (this.isBusy(1468858490)) {
          return null;
        } else {
          // The (255,255) region is exempt from the active flag, so it can be fetched before the
          // service is enabled.
          boolean isDefault = regionX == 255 && 255 == regionY;
          if (!this.active && !isDefault) {
            return null;
          } else if (10000L + -3056030873918481417L * this.lastRequestTime >= Clock.monotonicTime((byte) 50)) {
            return null;
          } else {
            URL url = null;
            String params;
            // The default request carries the current monotonic time so each of its URLs differs;
            // others carry hash and attempt. For regionX 12, regionY 50, hash 7 and attempt 2 the
            // query ends in &a=12&g=50&c=7&v=2.
            if (isDefault) {
              params = "&cb=" + Clock.monotonicTime((byte) 4);
            } else {
              params = "&c=" + hash + "&v=" + attempt;
            }

            try {
              url = new URL("http", this.host, 2132925053 * this.port, "/ms?m=" + -941467723 * this.mapVersion + "&a=" + regionX + "&g=" + regionY + params);
            } catch (MalformedURLException e) {
              return null;
            }

            FutureResult result = new FutureResult(priority);
            result.cacheable = retry;
            // The count changes only after the URL is built, so a malformed URL leaves it
            // untouched.
            this.pendingCount -= 1103930437;
            // The future is stored on the result so its holder can follow the load; the loader
            // also receives this service and the result.
            result.setFuture(this.executor.submit(new UrlLoader(this, url, result)), (byte) 12);
            return result;
          }
        }
      } else {
        throw new RuntimeException(regionX + "," + regionY);
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.q(" + ')');
    }
  }

  boolean isFull() {
    return -408080013 * this.pendingCount >= 10;
  }

  public void shutdownExecutor(int guard) {
    try {
      this.executor.shutdown();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.c(" + ')');
    }
  }

  /**
   * Hash and attempt are passed as 0 but have no effect, since the default region takes the
   * time-based parameter path.
   */
  FutureResult requestDefaultTile(int guard) {
    try {
      return this.requestMapData(255, 255, (byte) 0, true, 0, 0, (byte) -23);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.i(" + ')');
    }
  }

  public void reconfigure(String host, int port) {

    this.host = host;
    this.port = -946213163 * port;
  }

  public void updateEndpoint(String host, int port) {

    this.host = host;
    this.port = -946213163 * port;
  }

  public void stop() {

    this.executor.shutdown();
  }

  boolean isAtCapacity() {
    return -408080013 * this.pendingCount >= 10;
  }

  void setActive(boolean active, int i) {
    try {
      this.active = active;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.u(" + ')');
    }
  }

  void addPendingTask() {

    this.pendingCount -= -1103930437;
  }

  void setEnabled(boolean enabled) {

    this.active = enabled;
  }

  void addPendingWork() {

    this.pendingCount -= -1103930437;
  }

  void addPendingJob() {

    this.pendingCount -= -1103930437;
  }

  public void halt() {

    this.executor.shutdown();
  }

  void addPendingCount(int guard) {
    try {
      this.pendingCount -= -1103930437;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.f(" + ')');
    }
  }

  public void terminate() {

    this.executor.shutdown();
  }

  /**
   * Same checks, URL and submission as requestMapData, but exceptions propagate without being
   * wrapped.
   */
  FutureResult requestTile(int regionX, int regionY, byte priority, boolean retry, int hash, int attempt) {
    if (regionX >= 0 && regionY >= 0) {
      if (isBusy(1174278341)) {
        return null;
      }
      boolean isDefault = regionX == 255 && 255 == regionY;

      if (!active && !isDefault) {
        return null;
      }

      if (-3056030873918481417L * lastRequestTime + 10000L >= Clock.monotonicTime((byte) -60)) {
        return null;
      }

      URL url = null;
      String params;
      if (isDefault) {
        params = "&cb=" + Clock.monotonicTime((byte) -93);
      } else {
        params = "&c=" + hash + "&v=" + attempt;
      }

      try {
        url = new URL("http", host, this.port * 2132925053, "/ms?m=" + mapVersion * -941467723 + "&a=" + regionX + "&g=" + regionY + params);
      } catch (MalformedURLException e) {
        return null;
      }

      FutureResult result = new FutureResult(priority);
      result.cacheable = retry;
      pendingCount -= 1103930437;
      result.setFuture(executor.submit(new UrlLoader(this, url, result)), (byte) 72);
      return result;
    } else {
      throw new RuntimeException(regionX + "," + regionY);
    }
  }

  static final void setOptionFromStack(ScriptState scriptState, int guard) {
    try {
      // Pops one int from the script stack into the value setting, then calls sendLogout and
      // raises preferencesChanged.
      GameState.preferences.writeValue(GameState.preferences.valueSetting, scriptState.indices[(scriptState.size -= -1045117277) * 1560878347], -1135749705);
      Menu.sendLogout(1940922993);
      client.preferencesChanged = true;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.anf(" + ')');
    }
  }

  static final void pushCurrentDay(ScriptState scriptState, byte guard) {
    try {
      long now = Clock.monotonicTime((byte) -18);
      ScriptState state = scriptState;
      // The stack size is adjusted first and the day number is written into the slot just below
      // it.
      state.size -= 1045117277;
      // days since the epoch, offset by a fixed base day
      state.indices[state.size * 1560878347 - 1] = (int) (now / 86400000L) - 11745;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.apt(" + ')');
    }
  }

  /**
   * Decodes the whole array through decodeLatin1; a null array throws and is wrapped.
   */
  public static String bytesToString(byte[] bytes, byte guard) {
    try {
      return ScriptOps8.decodeLatin1(bytes, 0, bytes.length, -2142298693);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.u(" + ')');
    }
  }

  /**
   * Both arrays must be non-null to allocate, and fileCounts must be at least as long as regionIds
   * or the loop throws. For regionIds of length 3 and fileCounts {2, 0, 5}, sizedBuffers gets rows
   * of 2, 0 and 5 empty slots, and slotCounts is all zeros.
   */
  public static void setRegionData(int[] regionIds, int[] fileCounts, int guard) {
    try {
      if (regionIds != null && fileCounts != null) {
        RegionTask.tmpSlots = regionIds;
        BufferPool.slotCounts = new int[regionIds.length];
        BufferPool.sizedBuffers = new byte[regionIds.length][][];

        for (int index = 0; index < RegionTask.tmpSlots.length; ++index) {
          BufferPool.sizedBuffers[index] = new byte[fileCounts[index]][];
        }
      } else {
        // A null in either argument clears all three shared arrays together, keeping them set or
        // unset as a group here.
        RegionTask.tmpSlots = null;
        BufferPool.slotCounts = null;
        BufferPool.sizedBuffers = (byte[][][]) null;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.p(" + ')');
    }
  }

  static final void sendMessage(ScriptState scriptState, byte guard) {
    try {
      ScriptState state = scriptState;
      state.size -= 1159615465;
      // Of the three popped ints, the first fills the high 16 bits and the second is ORed into the
      // low bits, so 5 and 9 give 327689; a second value above 65535 overlaps the first.
      CacheEntry.queueMenuEntry(6, state.indices[state.size * 1560878347] << 16 | state.indices[state.size * 1560878347 + 1], state.indices[state.size * 1560878347 + 2], "", 1926149338);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.aqw(" + ')');
    }
  }

  static final void applyStringArg(ComponentFrame widget, FrameContext group, ScriptState state, int guard) {
    try {
      // triggers is parsed from the full text before its last character is cut off; if triggers is
      // non-null and the text is empty, substring throws.
      String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
      int[] triggers = ArgParser.popIntArray(text, state, 1479731700);
      if (triggers != null) {
        text = text.substring(0, text.length() - 1);
      }

      widget.clientTextTransmitHook = Decoder.popArguments(text, state, -876981158);
      widget.clientTextTriggers = triggers;
      widget.hasCachedEn = true;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.mr(" + ')');
    }
  }

  public static void updateTickCounter(int newTick, int guard) {
    try {
      if (!ValuePairCondition.isReadyToConnect(1560878347)) {
        return;
      }

      // The comparison runs before loginSlot is overwritten, so it sees the old slot.
      if (newTick != 734526683 * LoginManager.loginSlot) {
        // A change of slot resets the session token to -1.
        LoginManager.sessionToken = -1894149079935113873L;
      }

      LoginManager.loginSlot = newTick * 1416077139;

      // Once the slot is stored, the lobby connection is closed and the game state is switched to
      // 11.
      client.lobbyConnection.closeConnection(768319555);

      CacheIndexData.changeGameState(11, -1853485681);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.r(" + ')');
    }
  }

  static final void setViewportSize(ScriptState scriptState, int guard) {
    try {
      ScriptState state = scriptState;
      state.size -= -2090234554;
      // Values are cast to short first, so 40000 becomes -25536 and falls back to the default like
      // any value at or below zero; zoomLow defaults to 256, zoomHigh to 320.
      client.zoomLow = (short) state.indices[state.size * 1560878347];
      if (client.zoomLow <= 0) {
        client.zoomLow = 256;
      }

      client.zoomHigh = (short) state.indices[state.size * 1560878347 + 1];
      if (client.zoomHigh <= 0) {
        client.zoomHigh = 320;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "nb.apq(" + ')');
    }
  }

  /**
   * Set in scaled form by the constructor and the configure methods; the request methods multiply
   * it by another constant when building the URL.
   */
  int port;
}
