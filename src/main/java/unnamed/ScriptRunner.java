package unnamed;

/**
 * Fields here are plain public state with no logic attached. Every helper wraps any
 * RuntimeException with its own tag before rethrowing.
 */
public class ScriptRunner {
   public boolean dirty;
   public String label;
   public int offset;
   public int index;
   public String text;
   public int count;
   public String key;
   public boolean flagged;
   public String value;
   public int mode;
   static Canvas2 activeMenu;

   ScriptRunner() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "o.<init>(" + ')');
      }
   }

   /**
    * Looks up a widget from the int stack and passes it, together with the state, to the store
    * call. The size is adjusted before indexing, so the read uses the updated value.
    */
   static final void runInstruction(ScriptState state, int extra) {
      try {
         ScriptCommands2.storeShortToArray(ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte)75), state, -944492599);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "o.ri(" + ')');
      }
   }

   static final void getOpenFlag(ScriptState state, int extra) {
      try {
         SceneLayer definition = MapRenderer.getRegion(state.indices[(state.size -= -1045117277) * 1560878347]);
         // A missing region stores 0 instead of throwing. Otherwise the region's scaled plane is
         // stored in the same slot.
         if(null == definition) {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
         } else {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = definition.plane * -1532944377;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "o.afz(" + ')');
      }
   }

   /**
    * Per-frame pass. A view is drawn only while the scene region has a current entry: modes 3 and
    * 4 use the alternate renderer, mode 2 the standard one, and any other mode draws nothing.
    */
   static final void resetFrame(long time) {
      try {
         if(client.worldView.getFrameTemplate((short)261) != null) {
            if(3 != LayoutUtil.sceneCounter * 130907325 && LayoutUtil.sceneCounter * 130907325 != 4) {
               if(LayoutUtil.sceneCounter * 130907325 == 2) {
                  CameraState.advanceCamera(time);
               }
            } else {
               Position3.updateCamera(time);
            }
         }

         SceneUpdater.update(Config.keyboard, client.cycle);

         // Remember which regions were flagged this frame and clear the flags for the next one.
         for(int i = 0; i < 796603495 * client.renderCount; ++i) {
            client.previousDirtyRegions[i] = client.redrawFlags[i];
            client.redrawFlags[i] = false;
         }

         client.lastDrawCycle = client.cycle * 38795077;
         HoverTarget.set(-1, -1, 1005225577);
         // The copy loop above must run before this reset, or last frame's flags would be lost.
         // The count is zeroed only while a root interface is open.
         if(-1 != client.rootInterface * -485036517) {
            client.renderCount = 0;
            ScriptCall.refreshPanel(1861435608);
         }

         Config.keyboard.begin();
         ScreenUpdater.apply(Config.keyboard, (byte)45);
         // Fallback chain: active id, then override, then default. At each step -1 means none.
         int id = IntHashTable.findClickedEntry((byte)-6);
         if(-1 == id) {
            id = 712984599 * client.streamId;
         }

         if(-1 == id) {
            id = 1762117831 * client.objectTick;
         }

         SoundParams.updateCursor(id, (byte)-123);
         // Size shifted left by 8 is added to both x and z, e.g. size 2 adds 512.
         int offset = Cleanup.activeSetting.getTileSizeAt(-447176694) << 8;
         Vector3 position = Cleanup.activeSetting.getPlacement().position;
         KeyValuePair.updateMovingEntities(Cleanup.activeSetting.plane, (int)position.x + offset, (int)position.z + offset, -1279136719 * client.tickDelta, (byte)12);
         // Pending updates are reported once, then cleared so the next frame starts from zero.
         client.tickDelta = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "o.jf(" + ')');
      }
   }

   static void closeInterface(int id, boolean flag, byte extra) {
      try {
         // Nothing happens when no table matches the id.
         SlotTable table = FloatBuffer.lookupDefinition(id, flag, 1077214418);
         if(null == table) {
            return;
         }

         table.unlink((byte)8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "o.k(" + ')');
      }
   }

   /**
    * Runs the script an event names (args[0]) with its arguments, under the instruction budget
    * the client's other script runs get (200000: LinkedNode.loadScene, MessageQueue).
    */
   static void run(ScriptEvent event, int unused) {
      NodeList.runScriptEvent(event, 200000, (byte) 0);
   }

   /**
    * Runs script on state from its first instruction. The three stacks and the call depth start
    * empty, and each instruction goes to KeyValueConfig.dispatch, its int operand selecting the
    * component register the component ops act on (1 the secondary one, else the primary). A
    * return (opcode 21) with no calling frame left ends the run. More than limit instructions is
    * a failure: it and any other exception are reported with the running script's label and
    * position, not thrown. The state goes back to the pool in every case.
    */
   static void invoke(ScriptState state, ScriptCode script, int check) {
      // ScriptOp.callScript's call into another script: the first commit holds no code for it, so,
      // as an op with no case in KeyValueConfig.dispatch does, it ends the running script (it
      // throws, and execute reports the failure).
      throw new RuntimeException();
   }

   static void execute(ScriptCode script, int limit, ScriptState state, byte unused) {
      state.size = 0;
      state.cursor = 0;
      state.head = 0;
      state.capacity = 0;
      state.sink = script;
      state.entries = script.operandTypes;
      state.sortKeys = script.intOperands;
      // The position starts one before the first instruction, as each step advances it first.
      state.seed = 283450495;
      int executed = 0;
      try {
         while (true) {
            if (++executed > limit) {
               throw new RuntimeException();
            }
            state.seed += -283450495;
            PacketType instruction = state.entries[1311857793 * state.seed];
            if (PacketType.OPCODE_21 == instruction && 976164589 * state.capacity == 0) {
               break;
            }
            // An operand of 1 points the component ops at the secondary (dot) register.
            state.dirty = state.sortKeys[1311857793 * state.seed] == 1;
            KeyValueConfig.dispatch(instruction, state, 0);
         }
      } catch (Exception e) {
         ErrorLogger.reportError(state.sink.label + " " + 1311857793 * state.seed, e, 0);
      } finally {
         PacketTask.tickDown(0);
      }
   }

	/**
	 * Stand-ins for the component op handlers the first commit does not hold (TaskRunner's and
	 * ValuePairCondition's ops call them with the active frame): each ends the running script as
	 * an op with no case does, by throwing.
	 */
	static final void execute(ComponentFrame frame, FrameContext context, ScriptState state, int check) {
		throw new RuntimeException();
	}

	static final void run(ComponentFrame frame, FrameContext context, ScriptState state, int check) {
		throw new RuntimeException();
	}

	/** The same stand-in for LoginManager's op that hands pushValue the component a script names. */
	static final void pushValue(ComponentFrame frame, FrameContext context, ScriptState state, int check) {
		throw new RuntimeException();
	}
}
