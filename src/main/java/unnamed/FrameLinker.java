/*
 * Maps seventeen fixed instances, each holding a scaled integer code, to script calls made through
 * JsBridge on App.applet. Every call path turns the code into an underscore-prefixed key with
 * keyName and passes it to JsBridge.callScript with no arguments, or to JsBridge.callWithArgs with
 * an argument array. The quiet variants make the same calls and discard any Throwable. The static
 * helpers read inputs from a ScriptState index array, call into widget, font and scene code, and
 * write one result back, wrapping any RuntimeException with a short label through ErrorWrapper.
 */
package unnamed;

public class FrameLinker {

	public static final FrameLinker kind1;
	public static final FrameLinker kind2;
	public static final FrameLinker kind3;
	public static final FrameLinker kind4;
	public static final FrameLinker kind5;
	public static final FrameLinker kind6;
	static final FrameLinker kind7;
	public static final FrameLinker kind8;
	public static final FrameLinker kind9;
	/**
	 * Built by its own initializer, which runs before the static block because static initializers
	 * run in textual order; the other sixteen instances are created inside the block.
	 */
	public static final FrameLinker kind10 = new FrameLinker(10);
	public static final FrameLinker kind11;
	public static final FrameLinker kind12;
	public static final FrameLinker kind13;
	public static final FrameLinker kind14;
	static final FrameLinker kind15;
	public static final FrameLinker kind16;
	public static final FrameLinker kind17;
	/**
	 * The last login response kept for the step that reports it. Stored scaled: written through
	 * 697207735 and read through 898843143.
	 */
	static int statusCode;
	static {
				// Each argument matches the number in the field name; kind10 is left out here
				// because its initializer already assigned it, and a second assignment to a final
				// field would not compile.
				kind1 = new FrameLinker(1);
				kind2 = new FrameLinker(2);
				kind3 = new FrameLinker(3);
				kind4 = new FrameLinker(4);
				kind5 = new FrameLinker(5);
				kind6 = new FrameLinker(6);
				kind7 = new FrameLinker(7);
				kind8 = new FrameLinker(8);
				kind9 = new FrameLinker(9);
				kind11 = new FrameLinker(11);
				kind12 = new FrameLinker(12);
				kind13 = new FrameLinker(13);
				kind14 = new FrameLinker(14);
				kind15 = new FrameLinker(15);
				kind16 = new FrameLinker(16);
				kind17 = new FrameLinker(17);
	}

   /**
    * Holds the constructor argument multiplied by a constant, wrapping silently on overflow;
    * readers multiply it by a second constant before use, so never read it raw.
    */
   final int code;

   FrameLinker(int code) {
      try {
         this.code = code * -2020699495;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.<init>(" + ')');
      }
   }

   /**
    * Builds the lookup key: an underscore followed by the read-scaled code in decimal. resolve,
    * fetch and invoke all key their script calls this way, so asString and getKeyString, which
    * repeat the formula, must stay in step with it.
    */
   public String keyName(byte dummy) {
      try {
         return "_" + 445096361 * this.code;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.p(" + ')');
      }
   }

   /**
    * Same script call as fetch, but a RuntimeException here leaves unwrapped.
    */
   public Object resolve() throws Throwable {
      return JsBridge.callScript(App.applet, this.keyName((byte)-112), -1636265563);
   }

   /**
    * Runs invoke and drops any Throwable, including failures on the script side, so the caller
    * cannot tell whether the call took effect.
    */
   public void invokeQuietly(Object[] args) {
      try {
         this.invoke(args, 1611734633);
      } catch (Throwable e) {
         ;
      }

   }

   public Object fetch(byte dummy) throws Throwable {
      try {
         return JsBridge.callScript(App.applet, this.keyName((byte)-32), -1636265563);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.i(" + ')');
      }
   }

   public void fetchQuietly(int dummy) {
      try {
         try {
            // The result is discarded, and the inner catch swallows anything fetch throws.
            this.fetch((byte)8);
         } catch (Throwable e) {
            ;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.f(" + ')');
      }
   }

   /**
    * Passes args to the script under this instance's key; RuntimeExceptions come back wrapped with
    * the label ly.s.
    */
   public Object invoke(Object[] args, int dummy) throws Throwable {
      try {
         return JsBridge.callWithArgs(App.applet, this.keyName((byte)-63), args, -1287634215);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.s(" + ')');
      }
   }

   public String asString() {
      return "_" + 445096361 * this.code;
   }

   /**
    * Same call as invoke, without the wrapping.
    */
   public Object invokeResult(Object[] args) throws Throwable {
      return JsBridge.callWithArgs(App.applet, this.keyName((byte)-86), args, -912126424);
   }

   public void invokeVoid(Object[] args, short dummy) {
      try {
         try {
            this.invoke(args, 1064187011);
         } catch (Throwable e) {
            ;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.q(" + ')');
      }
   }

   public void invokeSilently(Object[] args) {
      try {
         this.invoke(args, -1585010752);
      } catch (Throwable e) {
         ;
      }

   }

   public String getKeyString() {
      return "_" + 445096361 * this.code;
   }

   /**
    * warmUp, warmUpAlt and warmUpLate all make the same fetch and ignore both its result and any
    * failure; they differ only in the byte passed along.
    */
   public void warmUp() {
      try {
         this.fetch((byte)39);
      } catch (Throwable e) {
         ;
      }

   }

   public void warmUpAlt() {
      try {
         this.fetch((byte)-2);
      } catch (Throwable e) {
         ;
      }

   }

   public void warmUpLate() {
      try {
         this.fetch((byte)24);
      } catch (Throwable e) {
         ;
      }

   }

   static final void pushWidgetHit(ComponentFrame widget, ScriptState state, byte dummy) {
      try {
    	  // Reads two values from the index array, the first as centerX and the second as centerY,
    	  // then asks the widget's font metrics for the character index at that point in
    	  // actionText; the call receives centerY before centerX.
    	  FontMetrics2 metrics = widget.getAnimatedModel(CacheBridge.sceneCache, client.fontIds, 529110358);
          int centerX = state.indices[(state.size -= -1045117277) * 1560878347];
          int centerY = state.indices[(state.size -= -1045117277) * 1560878347];
          int hitResult = metrics.getCharIndexAt(widget.actionText, widget.animationFrameAo * 1863491553, widget.countDn * -190977287, centerY, centerX, CacheSlotG.models, (byte)107);

          // Each access first adjusts state.size by a scaled step, then multiplies it by a
          // constant to find the slot; writes use the slot one below. The order of these three
          // statements therefore fixes which slots are read and written.
          state.indices[(state.size -= 1045117277) * 1560878347 - 1] = hitResult;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.ql(" + ')');
      }
   }

   static final void resetClientState(ScriptState state, int dummy) {
      try {
         // Caches are reloaded, actors flushed, the view cleared and logout sent before
         // pendingReset is cleared, so if any step throws, the flag stays set.
         ItemDefinition.reloadCaches((byte)93);
         SessionManager.flushActors(1583973959);
         client.view.clearAll();
         Menu.sendLogout(1898393999);
         client.pendingReset = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.asu(" + ')');
      }
   }

   public static void dispatchEvent(FrameContext frameContext, ComponentFrame component, boolean flag, int dummy) {
      try {
         // Forwards the context's entries, the component and the flag unchanged to
         // WidgetType.repaintComponent.
         WidgetType.repaintComponent(frameContext.entries, component, flag, (byte)0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.ld(" + ')');
      }
   }

   static final void pushFrameState(ScriptState scriptState, byte dummy) {
      try {
    	  // The dirty flag selects the secondary queue, otherwise the primary one; executeEvent
    	  // chooses the same way, so both act on the same frame.
    	  ScriptFrame frame = (scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue);

          ComponentFrame comp = frame.current;

          // Writes the current component's lightBs after multiplying it by a read constant; a null
          // current component ends in a wrapped exception.
          scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = comp.lightBs * 1444242847;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.pu(" + ')');
      }
   }

   static final void executeEvent(ScriptState state, byte dummy) {
      try {
    	  ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;

          // Hands the chosen frame's current component and node list, together with the state, to
          // SynthTone.loadPositionFrame.
          SynthTone.loadPositionFrame(frame.current, frame.nodeList, state, 1569592910);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.ec(" + ')');
      }
   }
}
