/*
 * Component2 is the base for decoded component records and also holds static script handlers.
 * decode reads a one-byte type key from a ByteBuffer2, resolves it through LinkState.findByKey,
 * and picks a concrete subclass constructor from the resolved typeIndex. Each constructor receives
 * the same buffer, and the base constructor first reads the shared unsigned short index. The
 * static handlers work on a ScriptState that has an int stack (indices, counted by size) and a
 * string stack (values, counted by cursor). They pop their arguments from those stacks and write
 * their results back onto them.
 */
package unnamed;

public abstract class Component2 {
   /**
    * Set once in the constructor from the unsigned short at the buffer's read position, so it is
    * consumed before any subclass field.
    */
   public final int index;

    /**
     * Default hooks: the boolean queries return true and the void hooks do nothing, unless a
     * subclass overrides them.
     */
    boolean isEnabled() {
      return true;
   }

    void onDetach() {
   }

    void onTick(int dummy) {
      // Methods with a try block pass any RuntimeException through ErrorWrapper.wrap with a tag
      // for the method, so a failure carries where it happened.
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ez.i(" + ')');
      }
   }

    boolean isFocusable(int dummy) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ez.q(" + ')');
      }
   }

   public abstract void onShow();

   public abstract void onHide();

    boolean isHoverable() {
      return true;
   }

    boolean isSelectable() {
      return true;
   }

   public abstract void onInput(short dummy);

    void onEnter() {
   }

    Component2(ByteBuffer2 buffer) {
      try {
         this.index = buffer.readUnsignedShort((byte)77) * -402203639;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ez.<init>(" + ')');
      }
   }

    /**
     * Returns null for any typeIndex without a case (1, 12, 23, or anything above 30), so callers
     * must check. ModelSpawn serves four codes with flag pairs 0→(1,0), 7→(1,1), 11→(0,0),
     * 25→(0,1). CacheEntryTask serves 3 (false) and 9 (true).
     */
    static Component2 decode(ByteBuffer2 buffer) {
      SkillType2 type = LinkState.findByKey(buffer.readUnsignedByte((byte) -64), (byte) 1);
      Component2 component = null;
      switch(type.typeIndex * 1630508069) {
      case 0:
         component = new ModelSpawn(buffer, 1, 0);
         break;
      case 2:
         component = new SceneEnterOp(buffer);
         break;
      case 3:
         component = new CacheEntryTask(buffer, false);
         break;
      case 4:
         component = new Scene(buffer);
         break;
      case 5:
         component = new ViewportWidget(buffer);
         break;
      case 6:
         component = new ViewportStateRestorer(buffer);
         break;
      case 7:
         component = new ModelSpawn(buffer, 1, 1);
         break;
      case 8:
         component = new NameOp(buffer);
         break;
      case 9:
         component = new CacheEntryTask(buffer, true);
         break;
      case 10:
         component = new AreaSpawnEvent(buffer);
         break;
      case 11:
         component = new ModelSpawn(buffer, 0, 0);
         break;
      case 13:
         component = new SpriteEffect(buffer);
         break;
      case 14:
         component = new TextureOp(buffer);
         break;
      case 15:
         component = new FollowerTask(buffer);
         break;
      case 16:
         component = new ResourceSlotTask(buffer);
         break;
      case 17:
         component = new RegionTask(buffer);
         break;
      case 18:
         component = new LogoutTask(buffer);
         break;
      case 19:
         component = new LoadingOverlay(buffer);
         break;
      case 20:
         component = new CameraAdjustingWidget(buffer);
         break;
      case 21:
         component = new WidgetBounds(buffer);
         break;
      case 22:
         component = new ListTask(buffer);
         break;
      case 24:
         component = new PacketTask(buffer);
         break;
      case 25:
         component = new ModelSpawn(buffer, 0, 1);
         break;
      case 26:
         component = new WidgetTask(buffer);
         break;
      case 27:
         component = new ProgramBindOp(buffer);
         break;
      case 28:
         component = new HideTask(buffer);
         break;
      case 29:
         component = new LayoutTask(buffer);
         break;
      case 30:
         component = new SceneTask(buffer);
      }

      return component;
   }

    /**
     * True only for the five codes 57, 58, 1007, 25 and 30; every other code, including negatives,
     * gives false.
     */
    static boolean isModifierCode(int code, int dummy) {
      try {
         return code == 57 || code == 58 || code == 1007 || 25 == code || code == 30;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ez.bw(" + ')');
      }
   }

   /**
    * Uses the secondary queue while state.dirty is set and the primary one otherwise, then hands
    * that frame's current node and node list to the string-field setter.
    */
   static final void runHandler(ScriptState state, int dummy) {
      try {
         ScriptFrame region;
         if(state.dirty) {
            region = state.secondaryQueue;
         } else {
            region = state.primaryQueue;
         }

         RingBufferStream.setStringField(region.current, region.nodeList, state,526959015);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ez.lt(" + ')');
      }
   }

   /**
    * Takes one int from the stack and writes it into the preferences input state before reading
    * getTotal, so the command that is sent carries the updated total. The logout request goes out
    * only after that command.
    */
   static final void applyGlobalSetting(ScriptState state, int dummy) {
      try {
         GameState.preferences.writeValue(GameState.preferences.inputState, state.indices[(state.size -= -1045117277) * 1560878347], -1135749705);
         FlaggedNode.sendCommand(GameState.preferences.inputState.getTotal((byte)34), false, (short) -21878);
         Menu.sendLogout(2028025984);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ez.anh(" + ')');
      }
   }

   /**
    * The first counter shift exposes two ints as the lookup arguments. Either branch then writes
    * the same shape in the same interleaved order: id, itemId and quantity ints, then name,
    * examine, description and menuText strings, then the flags int, then the action string.
    * Callers can therefore pop a fixed count. Null strings become "" so the string stack never
    * receives null.
    */
   static final void pushItemInfo(ScriptState state, int dummy) {
      try {
         state.size -= -2090234554;
         WidgetDefinition definition = ScriptUtil2.getDefinition(state.indices[state.size * 1560878347], state.indices[1 + 1560878347 * state.size], -593192130);
         if(definition != null) {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = definition.id * -1199112013;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = definition.itemId * -1745497629;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 150852571 * definition.quantity;
            state.values[(state.cursor += 156841511) * 217504151 - 1] = null != definition.name?definition.name:"";
            state.values[(state.cursor += 156841511) * 217504151 - 1] = null != definition.examine?definition.examine:"";
            state.values[(state.cursor += 156841511) * 217504151 - 1] = null != definition.description?definition.description:"";
            state.values[(state.cursor += 156841511) * 217504151 - 1] = null != definition.menuText?definition.menuText:"";
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 984871191 * definition.flags;
            state.values[(state.cursor += 156841511) * 217504151 - 1] = null != definition.action?definition.action:"";
         } else {
            // No definition: id -1 marks the miss, and every other slot gets 0 or "".
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
            state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
            state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
            state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ez.adj(" + ')');
      }
   }

   static final void pushZeroInt(ScriptState state, byte dummy) {
      try {
         // Adds a constant 0 to the int stack and reads nothing.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ez.aio(" + ')');
      }
   }

   static final void pushLocalState(ScriptState state, int dummy) {
      try {
         // Both branches write exactly two ints: -1 and -1 when no entry is found, otherwise the
         // locId followed by the packed position.
         TimedEntry entry = PooledNode2.findVisibleWidget(-2120641304);
         if(null == entry) {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
         } else {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 310777601 * entry.locId;
            // packed coordinate: plane << 28 | x << 14 | y
            int packed = -1168817365 * entry.plane << 28 | MapRenderer.baseX + 34522811 * entry.tileX << 14 | entry.tileY * 157743287 + MapRenderer.baseY;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = packed;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e,"ez.agm(" + ')');
      }
   }
}
