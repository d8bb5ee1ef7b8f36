/*
 * Builds, lays out, hit-tests, draws and carries out the client's right-click option menu. Entries
 * (ParamSet) are appended to menuList through addEntry and its wrappers, and each one is also
 * filed into a QueueEntry group in altItemList. Groups are found by key and target name through
 * hashCache, and revived from keyedCache after a clear. Each input tick processMouseInput reorders
 * menuList, picks the default entries kept in Status.loader, Channel.pool and client.primaryEntry,
 * and then handles either a click on the open menu or a default click on the closed one. The
 * positionMenu methods size and clamp the panel and set menuOpen; drawMenuOverlay and the hover
 * lookups share one row geometry, bottom-up in the flat view and top-down in the grouped view
 * chosen by altMode. processOption and its copies turn an entry's opcode into an outgoing packet
 * or a local action, and the rest draws panel sprites, builds labels and icon tags, packs location
 * keys and runs a few script stack steps.
 */
package unnamed;

public class ActionController {

   static final int FIXED_WIDTH = 412;
   /**
    * Height of one option row, kept in the same scaled form as the other int fields and read back
    * through its multiplier at every use. selectSource rewrites it from the chosen font's ascent
    * plus descent, so row spacing follows whichever font was picked last.
    */
   static int optionHeight = 950996048;
   /**
    * Parking place for groups that held more than one entry when the menu was cleared. The clear
    * methods store each such group under the key taken from its last entry's timestamp. addEntry
    * takes a group back with getAndTouch only when its name still equals the new entry's platform
    * text.
    */
   static NodeCache keyedCache;
   static final int ROW_OFFSET = 31;
   /**
    * True while the menu panel is shown. Only the positionMenu methods set it, as their final
    * step, and the reset and clear methods set it false. While it is true, the addEntry wrappers,
    * removeEntry, updateEntryList and unlinkActor leave menuList untouched, so those paths cannot
    * shift rows under an open panel.
    */
   public static boolean menuOpen = false;
   /**
    * Group whose entries fill the side panel in grouped mode, or null when none is open.
    * showSubMenu and openWidgetMenu set it together with ModeType.counter, subMenuY,
    * FloatBuffer.submenuWidth and client.secondaryHeight. discardPending and its copies null it
    * and mark that rectangle for repainting.
    */
   static QueueEntry openSubMenu;
   static final int PENDING_NONE = 0;
   static final int PENDING_ENTRY = 1;
   static NodeCache imageCache;
   /**
    * Kind of click held back while a widget is dragged. As read through its multiplier, 1 means
    * run AudioSink.pendingEntry and 2 means open the menu. processMouseInput sets it during a drag
    * and clears it on any tick without one, and applyPendingClick consumes it.
    */
   static int pendingClick;
   /**
    * Number of entries in menuList, in scaled form. Each append adds one step and each removal
    * takes one away. The addEntry wrappers stop adding at 506 entries, and the NPC and player
    * option builders stop at 412.
    */
   public static int optionCount;
   static float[] floatBuffer;
   /**
    * Flat list of all entries in link order. Its head is a sentinel, which is why processOption
    * and dispatchAction refuse an entry equal to menuList.head. head.prev is the most recently
    * linked entry, which processMouseInput reads as the top option.
    */
   static NodeList menuList;
   /**
    * Groups in the order the grouped view draws them, top row first. addMenuGroup decides where a
    * group sits; it links the group before the first one on the same side as its first key.
    */
   static NodeQueue2 altItemList;
   /**
    * Groups of the current menu, keyed by an entry's timestamp. Different target names can share a
    * key, so each lookup starts with findNode and steps through findCurrent until a group's name
    * equals the entry's platform text.
    */
   static EntryTable hashCache;
   /**
    * Scratch list for processMouseInput. Entries below 1000 whose opcode is 2, 8, 15, 16, 17, 58
    * or 59 are collected here, and the other entries below 1000 go to dropList. Both lists are
    * then handed back to menuList.
    */
   static NodeList bottomList;
   static final int ROW_OFFSET_ALT = 31;
   static int subMenuY;
   static int secondaryY;
   static int shadeOffset;
   static int pendingState;
   /**
    * Widget whose font and text-box settings drawHoverInfo uses for the hover line. setSource sets
    * it along with panelX and panelY; while it is null no hover text is drawn.
    */
   static ComponentFrame activeWidget;
   /**
    * Transform copied in by openMenu and applied by applyViewport and drawClipped. It is allocated
    * once in the static block, so each copy reuses the same object.
    */
   static Transform3 background;
   /**
    * Number of groups in the grouped view, in scaled form. It grows by one step for each new group
    * made while adding an entry, and only the clear methods reset it to zero.
    */
   public static int groupedOptionCount;
   /**
    * Viewport width stored by openMenu. applyViewport and drawClipped read it as the clip and
    * viewport width, and height holds the matching height.
    */
   static int lastX;
   static final int PENDING_MENU = 2;
   static int height;
   /**
    * Render context captured by openMenu. It stays null until the first openMenu call, and while
    * it is null applyViewport and drawClipped return at once.
    */
   static RenderContext3 clip;
   /**
    * Render context that enqueueAction and addTooltip overwrite with a copy of their argument. It
    * is allocated once, so each call replaces the previous contents.
    */
   static RenderContext3 pendingQueue;
   /**
    * Second scratch list of processMouseInput. It collects the entries below 1000 that are not in
    * the bottom set, and is handed back to menuList before bottomList.
    */
   static NodeList dropList;
   public static ColorProfile colorProfile;
   static int tickCount;
   /**
    * Option limit for the flat view. When its read value is not -1 and optionCount reaches it,
    * processMouseInput switches to the grouped view.
    */
   public static int maxOptions;
   static final int FIXED_HEIGHT = 506;
   static final int BINDING_FIRST = 0;
   static final int BINDING_SECOND = 1;
   static final int BINDING_THIRD = 2;
   static final int BINDING_FOURTH = 3;
   public static final int BINDING_FIFTH = 4;
   static final int BINDING_SIXTH = 5;
   static final int BINDING_SEVENTH = 6;
   public static final int BINDING_EIGHTH = 7;
   static final int maxSlots = 8;

   static {
      // All lists, tables and caches are allocated here once. The clear methods empty them in
      // place, so other code that holds them keeps working on the same objects.
      openSubMenu = null;
      pendingClick = 0;
      optionCount = 0;
      groupedOptionCount = 0;
      menuList = new NodeList();
      hashCache = new EntryTable(16);
      altItemList = new NodeQueue2();
      dropList = new NodeList();
      bottomList = new NodeList();
      keyedCache = new NodeCache(30);
      activeWidget = null;
      panelX = -1272197795;
      panelY = -856467589;
      originX = 1711387813;
      originY = -709070041;
      lastX = 0;
      height = 0;
      clip = null;
      pendingQueue = new RenderContext3();
      background = new Transform3();
      compact = false;
      tickCount = 0;
      maxOptions = 331456473;
      imageCache = new NodeCache(8);
      floatBuffer = new float[4];
   }

   /**
    * Returns the identifier of the entry the pointer is over, or -1. While a widget is dragged it
    * always returns -1. With the menu closed it reports the action a click would run:
    * Channel.pool when swapPrimary is set, otherwise Status.loader.
    */
   static int getHoveredItemId() {
      // A drag in progress always yields -1, whatever the menu state.
      if(client.dragSource == null) {
         if(!menuOpen) {
            if(StackCounter.sharedState.swapPrimary) {
               if(Channel.pool != null) {
                  return Channel.pool.majorVersion * 1458945129;
               }
            } else if(Status.loader != null) {
               return Status.loader.majorVersion * 1458945129;
            }
         } else {
            // The open-menu path needs the current font's ascent and descent, because each row's
            // band is measured from its text baseline.
            FontMetrics2 font = Mode3.resolveCurrent(317501285);
            int mouseX = MouseInput.instance.getMouseX(-1345270552);
            int mouseY = MouseInput.instance.getMouseY((byte) 10);
            if(!altMode) {
               // Horizontal bounds are strict here, so a pointer exactly on the panel's left or
               // right edge hits no row.
               if(mouseX > Container2.menuX * -519239969 && mouseX < -1516711827 * EntryCategory.menuWidth + Container2.menuX * -519239969) {
                  int index = -1;

                  // Each row is tested and the last match wins. Rows of one height touch but do
                  // not overlap, so at most one normally matches.
                  for(int i = 0; i < optionCount * -1057601343; ++i) {
                     if(compact) {
                        // Flat rows are stacked from the bottom: row i sits optionCount-1-i rows
                        // below the first baseline. With panel top 100, ascent 12, row height 15
                        // and three options, row 0's baseline is 20+100+12+1+2*15 = 163. That row
                        // is hit for y above 150 and below 163 plus the descent.
                        int top = 20 + DateFormats.pendingCount * 636209721 + font.ascent * 1607388555 + 1 + (-1057601343 * optionCount - 1 - i) * (-736424435 * optionHeight);
                        if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < top + font.descent * 1410002489) {
                           index = i;
                        }
                     } else {
                        // The non-compact layout puts the first baseline 31 below the panel top
                        // instead of 20 + ascent + 1; the band test is the same.
                        int top = 31 + 636209721 * DateFormats.pendingCount + (-1057601343 * optionCount - 1 - i) * (-736424435 * optionHeight);
                        if(mouseY > top - 1607388555 * font.ascent - 1 && mouseY < font.descent * 1410002489 + top) {
                           index = i;
                        }
                     }
                  }

                  // The row index is turned back into an entry by walking menuList from the start,
                  // because row i shows the i-th listed entry.
                  if(index != -1) {
                     int position = 0;
                     NodeCursor cursor = new NodeCursor(menuList);

                     // majorVersion is returned in its read form. The loop ends without a return
                     // only if the list is shorter than optionCount says.
                     for(ParamSet entry = (ParamSet)cursor.firstFrom(-25252236); entry != null; entry = (ParamSet)cursor.next()) {
                        if(position++ == index) {
                           return 1458945129 * entry.majorVersion;
                        }
                     }
                  }
               }
            } else if(mouseX > -519239969 * Container2.menuX && mouseX < EntryCategory.menuWidth * -1516711827 + -519239969 * Container2.menuX) {
               // Grouped view: rows run top-down, with row i at the first baseline plus i rows,
               // and each row stands for one QueueEntry group.
               int index = -1;

               for(int i = 0; i < groupedOptionCount * -44812713; ++i) {
                  if(compact) {
                     int top = 1 + (1607388555 * font.ascent + (20 + DateFormats.pendingCount * 636209721)) + optionHeight * -736424435 * i;
                     if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < top + 1410002489 * font.descent) {
                        index = i;
                     }
                  } else {
                     int top = -736424435 * optionHeight * i + (DateFormats.pendingCount * 636209721 + 31);
                     if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < font.descent * 1410002489 + top) {
                        index = i;
                     }
                  }
               }

               if(index != -1) {
                  int position = 0;
                  LinkedIterator iterator = new LinkedIterator(altItemList);

                  for(QueueEntry group = (QueueEntry)iterator.nextNode((byte)-66); group != null; group = (QueueEntry)iterator.next()) {
                     if(position++ == index) {
                        // A group row reports the id of its last linked entry, the one
                        // sentinel.previous points at.
                        return 1458945129 * ((ParamSet)group.entries.sentinel.previous).majorVersion;
                     }
                  }
               }
            } else if(null != openSubMenu && mouseX > 1986799509 * ModeType.counter && mouseX < 1986799509 * ModeType.counter + 1845210509 * FloatBuffer.submenuWidth) {
               // Reached only in grouped mode, with the pointer outside the main panel
               // horizontally and a side panel open; its rows start at subMenuY.
               int index = -1;

               for(int i = 0; i < -2127544889 * openSubMenu.pendingCount; ++i) {
                  if(compact) {
                     int top = -736424435 * optionHeight * i + (1607388555 * font.ascent + (subMenuY * 733514491 + 20) + 1);
                     if(mouseY > top - 1607388555 * font.ascent - 1 && mouseY < 1410002489 * font.descent + top) {
                        index = i;
                     }
                  } else {
                     // Side-panel rows also run top-down. Example: subMenuY 200 and row height 15
                     // put row 2's baseline at 200+31+30 = 261.
                     int top = subMenuY * 733514491 + 31 + i * (optionHeight * -736424435);
                     if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < top + font.descent * 1410002489) {
                        index = i;
                     }
                  }
               }

               if(index != -1) {
                  int position = 0;
                  LinkedIterator iterator = new LinkedIterator(openSubMenu.entries);

                  for(ParamSet entry = (ParamSet)iterator.nextNode((byte)-124); entry != null; entry = (ParamSet)iterator.next()) {
                     if(position++ == index) {
                        return entry.majorVersion * 1458945129;
                     }
                  }
               }
            }
         }
      }

      return -1;
   }

   /**
    * Each binding check passes one of the three binding sets in StackCounter.sharedState, plus a
    * fixed argument, to SceneNode.matches. The C methods use primaryBindings, the F methods
    * secondaryBindings and the U methods tertiaryBindings.
    */
   static boolean isBindCOne() {
      return SceneNode.matches(StackCounter.sharedState.primaryBindings, 2032416200);
   }

   static boolean isBindCTwo() {
      return SceneNode.matches(StackCounter.sharedState.primaryBindings, 1276372725);
   }

   static boolean isBindCThree() {
      return SceneNode.matches(StackCounter.sharedState.primaryBindings, 1351451214);
   }

   static boolean isBindCFour() {
      return SceneNode.matches(StackCounter.sharedState.primaryBindings, 1921952463);
   }

   static boolean isBindFOne() {
      return SceneNode.matches(StackCounter.sharedState.secondaryBindings, 1924634867);
   }

   static boolean isBindFTwo() {
      return SceneNode.matches(StackCounter.sharedState.secondaryBindings, 947745152);
   }

   static boolean isBindFThree() {
      return SceneNode.matches(StackCounter.sharedState.secondaryBindings, 1375795108);
   }

   static boolean isBindUOne() {
      return SceneNode.matches(StackCounter.sharedState.tertiaryBindings, 1005198546);
   }

   static boolean isBindUTwo() {
      return SceneNode.matches(StackCounter.sharedState.tertiaryBindings, 873681530);
   }

   static boolean isBindUThree() {
      return SceneNode.matches(StackCounter.sharedState.tertiaryBindings, 1750848011);
   }

   /**
    * Overwrites pendingQueue with a copy of context; addTooltip does the same.
    */
   static void enqueueAction(RenderContext3 context) {
      pendingQueue.copyFrom(context);
   }

   /**
    * A null component is never castable. Otherwise the check is delegated together with the
    * client's status set, its read update count and the keyboard state. canCastOnTargetAlt differs
    * only in its last argument.
    */
   static boolean canCastOnTarget(Matcher component, BaseEvent event) {
      return null != component && component.matchesChecked(event, client.statuses, -1929750769 * client.updateCount, Config.keyboard, (byte)-93);
   }

   static boolean canCastOnTargetAlt(Matcher component, BaseEvent event) {
      return null != component && component.matchesChecked(event, client.statuses, -1929750769 * client.updateCount, Config.keyboard, (byte)-42);
   }

   /**
    * Builds the entry that is always present: the localized cancel label with an empty target,
    * opcode 1006 and the current stream id. clearAllEntries re-adds it after every clear, so a
    * fresh menu holds this one entry.
    */
   static void createTooltip() {
      // Replaces any previous targetEntry on every call.
      targetEntry = new ParamSet(TextLookup.cancelLabel.getText(RenderOptions.language, (byte)74), "", 712984599 * client.streamId, 1006, -1, 0L, 0, 0, true, false, 0L, true);
   }

   /**
    * Runs once per input tick. It does nothing while client.targetWorldId reads as zero or more.
    * Otherwise it settles the layout, reorders menuList, picks the default entries, and then
    * handles either the open menu or a click on the closed one.
    */
   static void processMouseInput() {
      if(309216843 * client.targetWorldId < 0) {
         // The font is resolved once here and reused by every row band test below.
         FontMetrics2 font = Mode3.resolveCurrent(-582541419);
         // altMode is recomputed only while the menu is closed, so an open panel keeps the layout
         // it was sized with. Example: 30 options of height 15 in the non-compact layout need
         // 30*15+22 = 472 pixels, so a 400-pixel canvas switches to the grouped view.
         if(!menuOpen) {
            // collapse the menu when it has too many options or would not fit the viewport
            altMode = maxOptions * 1555369879 != -1 && -1057601343 * optionCount >= 1555369879 * maxOptions || -1057601343 * optionCount * (-736424435 * optionHeight) + (compact?26:22) > client.canvasHeight * -1922271379;
         }

         // Both scratch lists are emptied first, because they only carry entries within this one
         // pass.
         dropList.removeAllNodes(1214315129);
         bottomList.removeAllNodes(2048324048);

         // regroup entries below 1000: the listed opcodes go to the bottom group, the rest to the other
         for(ParamSet entry = (ParamSet)menuList.firstEntry(599066792); null != entry; entry = (ParamSet)menuList.nextCursor(-1519459731)) {
            // Opcodes of 1000 and above stay where they are; every entry below 1000 is unlinked
            // and sent to one of the two scratch lists.
            int opcode = -427411413 * entry.flags;
            if(opcode < 1000) {
               entry.unlink((byte)8);
               if(59 != opcode && opcode != 2 && opcode != 8 && opcode != 17 && opcode != 15 && 16 != opcode && 58 != opcode) {
                  dropList.linkLast(entry, (byte)1);
               } else {
                  bottomList.linkLast(entry, (byte)1);
               }
            }
         }

         // dropList is handed to menuList before bottomList. Entries with the opcodes 2, 8, 15,
         // 16, 17, 58 and 59 are therefore handed over last.
         dropList.moveIfNotEmpty(menuList, (byte)66);
         bottomList.moveIfNotEmpty(menuList, (byte)-6);
         // With 0 or 1 options, all three default actions are cleared. primaryEntry is always the
         // top entry, head.prev (the last linked). pool is the one below it, and only when there
         // are more than 2 options.
         if(optionCount * -1057601343 > 1) {
            // Example: three options with the flag set give Status.loader the second-to-last
            // entry, while primaryEntry stays the last one. With two options the flag is ignored
            // and both point at the last entry.
            if(ScriptHelpers2.isFlagSet(400825681) && optionCount * -1057601343 > 2) {
               Status.loader = (ParamSet)menuList.head.prev.prev;
            } else {
               Status.loader = (ParamSet)menuList.head.prev;
            }

            client.primaryEntry = (ParamSet)menuList.head.prev;
            if(-1057601343 * optionCount > 2) {
               // Channel.pool is the entry linked just before primaryEntry, and it is taken only
               // when a third option exists.
               Channel.pool = (ParamSet)client.primaryEntry.prev;
            } else {
               Channel.pool = null;
            }
         } else {
            Status.loader = null;
            client.primaryEntry = null;
            Channel.pool = null;
         }

         // A queued input event supplies its own coordinates, and without one the live pointer
         // position is used. This keeps a click and its position from the same source.
         BaseEvent event = (BaseEvent)client.inputEvents.firstEntry(1337741035);
         int mouseX;
         int mouseY;
         if(event != null) {
            mouseX = event.getRelativeX(1111528468);
            mouseY = event.getRelativeY((byte)18);
         } else {
            mouseX = MouseInput.instance.getMouseX(-1345270552);
            mouseY = MouseInput.instance.getMouseY((byte) 10);
         }

         if(menuOpen) {
            // While the menu is open only the select binding counts as a click; any other tick
            // falls to the hover branch.
            if(CollisionSolver.isActive(StackCounter.sharedState.selectBinding, event, (byte)-16)) {
               // The side panel is tested first and with inclusive bounds, so a click on its
               // border still counts as inside it.
               if(openSubMenu != null && mouseX >= 1986799509 * ModeType.counter && mouseX <= 1986799509 * ModeType.counter + 1845210509 * FloatBuffer.submenuWidth && mouseY >= subMenuY * 733514491 && mouseY <= client.secondaryHeight * 677160217 + 733514491 * subMenuY) {
                  int selected = -1;

                  for(int i = 0; i < -2127544889 * openSubMenu.pendingCount; ++i) {
                     if(compact) {
                        int top = optionHeight * -736424435 * i + (1607388555 * font.ascent + (subMenuY * 733514491 + 20) + 1);
                        if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < font.descent * 1410002489 + top) {
                           selected = i;
                        }
                     } else {
                        int top = optionHeight * -736424435 * i + (733514491 * subMenuY + 31);
                        // Non-compact clicks use a fixed band from 13 above to 3 below the
                        // baseline instead of the font metrics. Example: a baseline of 131 accepts
                        // y from 119 to 133.
                        if(mouseY > top - 13 && mouseY < top + 3) {
                           selected = i;
                        }
                     }
                  }

                  if(-1 != selected) {
                     int position = 0;
                     LinkedIterator iterator = new LinkedIterator(openSubMenu.entries);

                     for(ParamSet entry = (ParamSet)iterator.nextNode((byte)-25); null != entry; entry = (ParamSet)iterator.next()) {
                        if(position == selected) {
                           // Only the entry on the hit row runs; the loop breaks after it.
                           OverlayPanel.handleMessage(entry, mouseX, mouseY, -2129837503);
                           break;
                        }

                        ++position;
                     }
                  }

                  // The client state is reset after any click inside the side panel, whether or
                  // not a row was hit.
                  ClientStateManager.resetClientState(1416074307);
               } else if(mouseX >= Container2.menuX * -519239969 && mouseX <= -1516711827 * EntryCategory.menuWidth + Container2.menuX * -519239969 && mouseY >= 636209721 * DateFormats.pendingCount && mouseY <= 636209721 * DateFormats.pendingCount + PacedTimerBase.menuHeight * -925716517) {
                  // In grouped mode the first matching row is taken. A miss returns without a
                  // reset, so the menu stays open.
                  if(altMode) {
                     int selected = -1;

                     for(int i = 0; i < groupedOptionCount * -44812713; ++i) {
                        if(compact) {
                           int top = -736424435 * optionHeight * i + (1 + (DateFormats.pendingCount * 636209721 + 20 + font.ascent * 1607388555));
                           if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < font.descent * 1410002489 + top) {
                              selected = i;
                              break;
                           }
                        } else {
                           int top = 31 + 636209721 * DateFormats.pendingCount + optionHeight * -736424435 * i;
                           if(mouseY > top - 13 && mouseY < top + 3) {
                              selected = i;
                              break;
                           }
                        }
                     }

                     if(selected != -1) {
                        int position = 0;
                        LinkedIterator iterator = new LinkedIterator(altItemList);

                        for(QueueEntry group = (QueueEntry)iterator.nextNode((byte)-93); group != null; group = (QueueEntry)iterator.next()) {
                           if(position == selected) {
                              // A group row runs its last linked entry, the same one the hover
                              // lookups report for it.
                              OverlayPanel.handleMessage((ParamSet)group.entries.sentinel.previous, mouseX, mouseY, -2142167026);
                              ClientStateManager.resetClientState(1416074307);
                              return;
                           }

                           ++position;
                        }

                        return;
                     }

                     return;
                  }

                  int selected = -1;

                  // Flat mode repeats the bottom-up layout: the listed entry at index i is drawn
                  // optionCount-1-i rows below the first baseline.
                  for(int i = 0; i < -1057601343 * optionCount; ++i) {
                     if(compact) {
                        int top = 1 + (1607388555 * font.ascent + (636209721 * DateFormats.pendingCount + 20)) + optionHeight * -736424435 * (optionCount * -1057601343 - 1 - i);
                        if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < top + 1410002489 * font.descent) {
                           selected = i;
                        }
                     } else {
                        int top = 31 + DateFormats.pendingCount * 636209721 + -736424435 * optionHeight * (-1057601343 * optionCount - 1 - i);
                        if(mouseY > top - 13 && mouseY < top + 3) {
                           selected = i;
                        }
                     }
                  }

                  if(selected != -1) {
                     int position = 0;
                     NodeCursor cursor = new NodeCursor(menuList);

                     for(ParamSet entry = (ParamSet)cursor.firstFrom(-25252236); entry != null; entry = (ParamSet)cursor.next()) {
                        if(position == selected) {
                           OverlayPanel.handleMessage(entry, mouseX, mouseY, -2132067759);
                           break;
                        }

                        ++position;
                     }
                  }

                  // In flat mode the reset always follows the click, so clicking in a gap between
                  // rows still resets the client state.
                  ClientStateManager.resetClientState(1416074307);
               }
            } else {
               // No select this tick: the pointer position decides whether a side panel stays open
               // and whether the menu is dismissed.
               int insideSubMenu = 0;
               if(null != openSubMenu) {
                  // The side panel gets a 10-pixel margin on every side, so a small overshoot
                  // keeps it open.
                  if(mouseX >= ModeType.counter * 1986799509 - 10 && mouseX <= 10 + (ModeType.counter * 1986799509 + 1845210509 * FloatBuffer.submenuWidth) && mouseY >= subMenuY * 733514491 - 10 && mouseY <= subMenuY * 733514491 + 677160217 * client.secondaryHeight + 10) {
                     insideSubMenu = 1;
                  } else {
                     ShaderProgram.clearSession(-1475488656);
                  }
               }

               // The main panel is only considered while the pointer is away from the side panel.
               if(insideSubMenu == 0) {
                  // Moving more than 10 pixels outside the main panel leads to the reset in the
                  // else branch below.
                  if(mouseX >= Container2.menuX * -519239969 - 10 && mouseX <= Container2.menuX * -519239969 + EntryCategory.menuWidth * -1516711827 + 10 && mouseY >= DateFormats.pendingCount * 636209721 - 10 && mouseY <= DateFormats.pendingCount * 636209721 + PacedTimerBase.menuHeight * -925716517 + 10) {
                     if(altMode) {
                        int hovered = -1;
                        int hoveredTop = -1;

                        for(int i = 0; i < groupedOptionCount * -44812713; ++i) {
                           if(compact) {
                              int top = 1 + (font.ascent * 1607388555 + (20 + DateFormats.pendingCount * 636209721)) + i * (-736424435 * optionHeight);
                              if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < top + font.descent * 1410002489) {
                                 hovered = i;
                                 // hoveredTop is the top edge of the hovered row. showSubMenu
                                 // turns it back into a panel top, so the side panel's first row
                                 // lines up with it.
                                 hoveredTop = top - font.ascent * 1607388555 - 1;
                                 break;
                              }
                           } else {
                              int top = DateFormats.pendingCount * 636209721 + 31 + i * (optionHeight * -736424435);
                              if(mouseY > top - 13 && mouseY < top + 3) {
                                 hovered = i;
                                 hoveredTop = top - 13;
                                 break;
                              }
                           }
                        }

                        // Only grouped mode opens side panels on hover; in flat mode hovering does
                        // nothing here.
                        if(-1 != hovered) {
                           int position = 0;
                           LinkedIterator iterator = new LinkedIterator(altItemList);

                           for(QueueEntry group = (QueueEntry)iterator.nextNode((byte)-93); group != null; group = (QueueEntry)iterator.next()) {
                              if(position == hovered) {
                                 // groups with more than one entry open a sub menu beside the hovered row
                                 if(-2127544889 * group.pendingCount > 1) {
                                    showSubMenu(group, hoveredTop);
                                 }

                                 return;
                              }

                              ++position;
                           }

                           return;
                        }

                        return;
                     }
                  } else {
                     ClientStateManager.resetClientState(1416074307);
                  }
               }
            }
         } else {
            // Menu closed: the three click bindings are read against the same input event.
            boolean primaryClick = CollisionSolver.isActive(StackCounter.sharedState.primaryClick, event, (byte)-98);
            boolean secondaryClick = CollisionSolver.isActive(StackCounter.sharedState.secondaryClick, event, (byte)-3);
            boolean menuClick = CollisionSolver.isActive(StackCounter.sharedState.menuClick, event, (byte)-128);
            // A primary or secondary click becomes a menu request when menuMode reads 1 and there
            // are more than two options, or whenever CameraMode.isTimerReady reports true.
            if((primaryClick || secondaryClick) && (1 == 1658204331 * client.menuMode && -1057601343 * optionCount > 2 || CameraMode.isTimerReady(402516731))) {
               menuClick = true;
            }

            if(menuClick && optionCount * -1057601343 > 0) {
               // A menu request during a drag, or while drag ticks remain, is parked as the menu
               // kind of pendingClick instead of acting now.
               if(null == client.dragSource && client.dragTicks * -1992621569 == 0) {
                  SpriteOverlay.positionTooltip(mouseX, mouseY, 993223499);
               } else {
                  pendingClick = -799602110;
               }
            } else if(secondaryClick) {
               // The secondary click runs Channel.pool at once. Unlike the primary click below, it
               // is not deferred during a drag.
               if(null != Channel.pool) {
                  OverlayPanel.handleMessage(Channel.pool, mouseX, mouseY, -2135559499);
               }
            } else if(primaryClick) {
               if(null != Status.loader) {
                  // During a drag the primary default is saved in AudioSink.pendingEntry.
                  // applyPendingClick runs it later with the coordinates it is given.
                  boolean deferred = null != client.dragSource || -1992621569 * client.dragTicks > 0;
                  if(deferred) {
                     pendingClick = -399801055;
                     AudioSink.pendingEntry = Status.loader;
                  } else {
                     OverlayPanel.handleMessage(Status.loader, mouseX, mouseY, -2137770262);
                  }
               } else if(client.fallbackEnabled) {
                  VoiceList.onEmptyClick((byte)-55);
               }
            }

            // Outside a drag any parked click is dropped, so a deferred click survives only while
            // the drag that caused it lasts.
            if(client.dragSource == null && 0 == client.dragTicks * -1992621569) {
               pendingClick = 0;
               AudioSink.pendingEntry = null;
            }
         }

      }
   }

   /**
    * Runs the click parked during a drag at the given point. Kind 1 sends the saved entry through
    * OverlayPanel.handleMessage, and kind 2 calls SpriteOverlay.positionTooltip. Both fields are
    * cleared afterwards, even when nothing was parked.
    */
   static void applyPendingClick(int x, int y) {
      if(1 == pendingClick * 1967275745) {
         OverlayPanel.handleMessage(AudioSink.pendingEntry, x, y, -2146021442);
      } else if(1967275745 * pendingClick == 2) {
         SpriteOverlay.positionTooltip(x, y, 1236988929);
      }

      pendingClick = 0;
      AudioSink.pendingEntry = null;
   }

   /**
    * Works exactly like applyPendingClick; only the trailing arguments of its calls differ.
    */
   static void applyPendingClickAlt(int x, int y) {
      if(1 == pendingClick * 1967275745) {
         OverlayPanel.handleMessage(AudioSink.pendingEntry, x, y, -2130563552);
      } else if(1967275745 * pendingClick == 2) {
         SpriteOverlay.positionTooltip(x, y, 1020064795);
      }

      pendingClick = 0;
      AudioSink.pendingEntry = null;
   }

   /**
    * Reports whether the top entry has opcode 1007, also counting its 2000-offset form. Example:
    * flags reading 3007 give 1007 and true, and a null primaryEntry gives false.
    */
   static boolean isSelectionReady() {
      if(null == client.primaryEntry) {
         return false;
      } else {
         // Opcodes of 2000 or more are lowered on a copy; the entry itself keeps its opcode.
         int opcode = client.primaryEntry.flags * -427411413;
         if(opcode >= 2000) {
            opcode -= 2000;
         }

         return 1007 == opcode;
      }
   }

    static QueueEntry secondaryMenu;

    static int tickCounter;



    /**
     * Selects the compact layout. The first row baseline then sits 20 + ascent + 1 below the panel
     * top instead of 31, and the panel is 26 pixels taller than its rows instead of 22. drawMenu
     * hands drawing to ScriptUtils.drawMenu.
     */
    public static boolean compact;

    /**
     * Carries out one menu entry. Its fields are read once, the 2000 offset is stripped, and then
     * every block whose opcode matches runs in order. Each opcode appears in only one block, so
     * one action is taken. Unless the opcode is 25, targeting is cancelled and the cached frame
     * redrawn at the end. Null and the list sentinel are ignored.
     */
    static void processOption(ParamSet entry, int mx, int my) {
        if (null != entry && entry != menuList.head) {
            // For tile actions, param0 and param1 are added to the world anchor's x and y. For
            // widget actions they are passed to LinkUtil.findWidgetChild, param1 first.
            int param0 = entry.buildNumber * 1992680387;
            int param1 = entry.revision * -981920141;
            int entryType = entry.flags * -427411413;
            // identifier is the low 32 bits of the entry's size field. targetTag keeps all 64
            // bits, and the object actions send its upper 32 bits masked to 31 bits.
            int identifier = (int) (-655849857195648419L * entry.size);
            long targetTag = entry.size * -655849857195648419L;
            // Entries built with the 2000 offset act like their base opcode, so 2003 runs the
            // block for 3.
            if (entryType >= 2000) {
                entryType -= 2000;
            }
            // The world anchor turns local tile offsets into absolute tile coordinates for every
            // tile-based packet below.
            Coordinate floorPos = client.worldView.getAnchor(-1225669173);
            // Opcode 16 sends the selected item's slot, id and widget with the active setting's
            // render priority. It sets the click marker but does not move the camera.
            if (entryType == 16) {
                client.clickX = 1130406631 * mx;
                client.clickY = -403106737 * my;
                // Most actions set the click marker with this colour value. Opcode 23 with an id
                // other than 1, opcode 59 and opcode 60 use the other value.
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode99, client.connection.byteCounter, (byte) 61);
                buf.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-1828086892) ? 1 : 0, 1775846943);
                buf.buffer.writeShortMixed(1377212341 * client.selectedItemSlot, (byte) -96);
                buf.buffer.writeIntLE(638029347 * Config.selectedItemWidget);
                buf.buffer.writeShortAdd(714698331 * client.selectedItemId, 745398876);
                buf.buffer.writeShortBE(Cleanup.activeSetting.renderPriority * -123837609, -1466240056);
                client.connection.sendPacket(buf, (byte) -22);
            }
            // Opcodes 1008 to 1012 are handled locally by DisplaySettings.dispatchOption and send
            // no packet here.
            if (entryType == 1008 || entryType == 1009 || 1010 == entryType || 1011 == entryType || 1012 == entryType) {
                DisplaySettings.dispatchOption(entryType, identifier, param0);
            }
            if (entryType == 17) {
                client.clickX = mx * 1130406631;
                client.clickY = my * -403106737;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode116, client.connection.byteCounter, (byte) 106);
                buf.buffer.writeShortBE(97548161 * floorPos.x + param0, -956594310);
                buf.buffer.writeShortLE(client.selectedItemId * 714698331, -1845770365);
                buf.buffer.writeByteNegC(KeyState.modifierHeld(-2114491501) ? 1 : 0, (short) 680);
                buf.buffer.writeShortAdd(identifier, 1227488051);
                buf.buffer.writeIntBE2(Config.selectedItemWidget * 638029347);
                buf.buffer.writeShortBE(param1 + floorPos.y * -875526773, 161070060);
                buf.buffer.writeShortLE(client.selectedItemSlot * 1377212341, -1689311086);
                client.connection.sendPacket(buf, (byte) -51);
                // The camera target is the clicked tile in local coordinates, the same pair the
                // packet was built from.
                Tier.setCameraTarget(param0, param1, 479646076);
            }
            if (58 == entryType) {
                // Opcode 58 sends an item update only when the widget lookup finds a frame.
                ComponentFrame frame = LinkUtil.findWidgetChild(param1, param0, 461978218);
                if (frame != null) {
                    IntHashTable.sendItemUpdate(frame, (byte) 1);
                }
            }
            if (entryType == 23) {
                // A positive account tier with the flag set teleports locally through
                // debugTeleport and sends no packet.
                if (-93797367 * client.accountTier > 0 && MessageDispatcher.checkFlag(-1719621531)) {
                    AppearanceDefinition.debugTeleport(Cleanup.activeSetting.plane, 97548161 * floorPos.x + param0, floorPos.y * -875526773 + param1, (byte) 87);
                } else {
                    PooledBuffer buf = ClassicMethods.openLoginSession(param0, param1, identifier, (byte) 5);
                    // When the id is 1, the packet gets the camera yaw, the minimap offsets and
                    // the camera position between fixed bytes, and no click marker is set. Other
                    // ids set the marker instead.
                    if (identifier == 1) {
                        buf.buffer.writeByteD(-1, (byte) -46);
                        buf.buffer.writeByteD(-1, (byte) 58);
                        buf.buffer.writeShortBE((int) client.cameraYaw, 13011016);
                        buf.buffer.writeByteD(57, (byte) 30);
                        buf.buffer.writeByteD(client.minimapAngleOffset * -550270295, (byte) -83);
                        buf.buffer.writeByteD(1619870921 * client.minimapZoomOffset, (byte) -7);
                        buf.buffer.writeByteD(89, (byte) 84);
                        Vector3 cameraPos = Cleanup.activeSetting.getPlacement().position;
                        buf.buffer.writeShortBE((int) cameraPos.x, 564513009);
                        buf.buffer.writeShortBE((int) cameraPos.z, 1762488902);
                        buf.buffer.writeByteD(63, (byte) 100);
                    } else {
                        client.clickX = mx * 1130406631;
                        client.clickY = my * -403106737;
                        client.clickMarkerColor = 1969379425;
                        client.clickMarkerCycle = 0;
                    }
                    client.connection.sendPacket(buf, (byte) -5);
                    Tier.setCameraTarget(param0, param1, 479646076);
                }
            }
            if (entryType == 8) {
                // Opcode 8 needs the id in client.npcTable; a missing entry sends nothing. The
                // camera is pointed at the entity's first path tile.
                ObjectHolder holder = (ObjectHolder) client.npcTable.findNode(identifier);
                if (null != holder) {
                    EntityContext obj = (EntityContext) holder.value;
                    client.clickX = mx * 1130406631;
                    client.clickY = -403106737 * my;
                    client.clickMarkerColor = -356208446;
                    client.clickMarkerCycle = 0;
                    PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode77, client.connection.byteCounter, (byte) 89);
                    buf.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-1817285566) ? 1 : 0, -384835717);
                    buf.buffer.writeShortMixed(client.selectedItemId * 714698331, (byte) -31);
                    buf.buffer.writeIntMixed(638029347 * Config.selectedItemWidget, 1436830547);
                    buf.buffer.writeShortLE(1377212341 * client.selectedItemSlot, 223650661);
                    buf.buffer.writeShortMixed(identifier, (byte) -82);
                    client.connection.sendPacket(buf, (byte) -66);
                    Tier.setCameraTarget(obj.pathX[0], obj.pathY[0], 479646076);
                }
            }
            // Opcodes 9 to 13 and 1003 share one packet body and differ only in the packet kind
            // chosen here.
            Opcodes operation = null;
            if (9 == entryType) {
                operation = Opcodes.opcode35;
            } else if (10 == entryType) {
                operation = Opcodes.opcode119;
            } else if (entryType == 11) {
                operation = Opcodes.opcode21;
            } else if (entryType == 12) {
                operation = Opcodes.opcode85;
            } else if (13 == entryType) {
                operation = Opcodes.opcode9;
            } else if (entryType == 1003) {
                operation = Opcodes.opcode4;
            }
            if (null != operation) {
                ObjectHolder holder = (ObjectHolder) client.npcTable.findNode(identifier);
                if (null != holder) {
                    EntityContext obj = (EntityContext) holder.value;
                    client.clickX = mx * 1130406631;
                    client.clickY = my * -403106737;
                    client.clickMarkerColor = -356208446;
                    client.clickMarkerCycle = 0;
                    PooledBuffer buf = LoaderTask.createStreamBuffer(operation, client.connection.byteCounter, (byte) 99);
                    buf.buffer.writeShortLE(identifier, 569048602);
                    buf.buffer.writeByteSub(KeyState.modifierHeld(-2035867045) ? 1 : 0, -1368541836);
                    client.connection.sendPacket(buf, (byte) -7);
                    Tier.setCameraTarget(obj.pathX[0], obj.pathY[0], 479646076);
                }
            }
            if (15 == entryType) {
                // Opcode 15 reads client.players at the id directly; an empty slot sends nothing.
                InterfaceNode player = client.players[identifier];
                if (null != player) {
                    client.clickX = mx * 1130406631;
                    client.clickY = my * -403106737;
                    client.clickMarkerColor = -356208446;
                    client.clickMarkerCycle = 0;
                    PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode99, client.connection.byteCounter, (byte) 86);
                    buf.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-1964262061) ? 1 : 0, 312244260);
                    buf.buffer.writeShortMixed(client.selectedItemSlot * 1377212341, (byte) -10);
                    buf.buffer.writeIntLE(Config.selectedItemWidget * 638029347);
                    buf.buffer.writeShortAdd(client.selectedItemId * 714698331, -902636253);
                    buf.buffer.writeShortBE(identifier, -432195104);
                    client.connection.sendPacket(buf, (byte) -58);
                    Tier.setCameraTarget(player.pathX[0], player.pathY[0], 479646076);
                }
            }
            // Opcodes 57 and 1007 send no packet here; they are queued through
            // CacheEntry.queueMenuEntry with the entry's platform text.
            if (entryType == 57 || 1007 == entryType) {
                CacheEntry.queueMenuEntry(identifier, param1, param0, entry.platform, 826535680);
            }
            // Opcode 30 acts only when no component is active yet. It then makes the found widget
            // the active one and marks it for redraw.
            if (30 == entryType && client.activeComponent == null) {
                MenuState.sendWorldPosition(param1, param0, -1631293955);
                client.activeComponent = LinkUtil.findWidgetChild(param1, param0, 1406701585);
                if (null != client.activeComponent) {
                    FrameUpdater.markRedraw(client.activeComponent, (byte) -116);
                }
            }
            // Opcodes 44 to 53 pick one of ten packet kinds for an action on the player at the id.
            Opcodes playerOperation = null;
            if (entryType == 44) {
                playerOperation = Opcodes.opcode38;
            } else if (45 == entryType) {
                playerOperation = Opcodes.opcode92;
            } else if (46 == entryType) {
                playerOperation = Opcodes.opcode54;
            } else if (entryType == 47) {
                playerOperation = Opcodes.opcode43;
            } else if (entryType == 48) {
                playerOperation = Opcodes.opcode115;
            } else if (49 == entryType) {
                playerOperation = Opcodes.opcode51;
            } else if (50 == entryType) {
                playerOperation = Opcodes.opcode87;
            } else if (entryType == 51) {
                playerOperation = Opcodes.opcode97;
            } else if (entryType == 52) {
                playerOperation = Opcodes.opcode27;
            } else if (53 == entryType) {
                playerOperation = Opcodes.opcode47;
            }
            if (null != playerOperation) {
                InterfaceNode player = client.players[identifier];
                if (player != null) {
                    client.clickX = 1130406631 * mx;
                    client.clickY = -403106737 * my;
                    client.clickMarkerColor = -356208446;
                    client.clickMarkerCycle = 0;
                    PooledBuffer buf = LoaderTask.createStreamBuffer(playerOperation, client.connection.byteCounter, (byte) 79);
                    buf.buffer.writeShortMixed(identifier, (byte) -54);
                    buf.buffer.writeByteSub(KeyState.modifierHeld(-1820506065) ? 1 : 0, 126814043);
                    client.connection.sendPacket(buf, (byte) -103);
                    Tier.setCameraTarget(player.pathX[0], player.pathY[0], 479646076);
                }
            }
            // Opcode 59 sends the selected item with the absolute tile and uses the second marker
            // colour.
            if (59 == entryType) {
                client.clickX = 1130406631 * mx;
                client.clickY = my * -403106737;
                client.clickMarkerColor = 1969379425;
                client.clickMarkerCycle = 0;
                PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode114, client.connection.byteCounter, (byte) 121);
                buf.buffer.writeShortMixed(1377212341 * client.selectedItemSlot, (byte) -66);
                buf.buffer.writeShortMixed(714698331 * client.selectedItemId, (byte) -78);
                buf.buffer.writeShortLE(-875526773 * floorPos.y + param1, -131315171);
                buf.buffer.writeIntBE2(Config.selectedItemWidget * 638029347);
                buf.buffer.writeShortLE(param0 + 97548161 * floorPos.x, 101433797);
                client.connection.sendPacket(buf, (byte) -13);
                Tier.setCameraTarget(param0, param1, 479646076);
            }
            // Opcodes 18 to 22 and 1004 send the id with the absolute tile, without looking
            // anything up.
            Opcodes groundItemOperation = null;
            if (18 == entryType) {
                groundItemOperation = Opcodes.opcode24;
            } else if (entryType == 19) {
                groundItemOperation = Opcodes.opcode30;
            } else if (entryType == 20) {
                groundItemOperation = Opcodes.opcode68;
            } else if (21 == entryType) {
                groundItemOperation = Opcodes.opcode37;
            } else if (entryType == 22) {
                groundItemOperation = Opcodes.opcode28;
            } else if (entryType == 1004) {
                groundItemOperation = Opcodes.opcode40;
            }
            if (null != groundItemOperation) {
                client.clickX = mx * 1130406631;
                client.clickY = -403106737 * my;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer buf = LoaderTask.createStreamBuffer(groundItemOperation, client.connection.byteCounter, (byte) 56);
                buf.buffer.writeShortMixed(identifier, (byte) -9);
                buf.buffer.writeShortAdd(param0 + floorPos.x * 97548161, -362969345);
                buf.buffer.writeShortMixed(-875526773 * floorPos.y + param1, (byte) -23);
                buf.buffer.writeByteNegC(KeyState.modifierHeld(-2112556982) ? 1 : 0, (short) -4829);
                client.connection.sendPacket(buf, (byte) -83);
                Tier.setCameraTarget(param0, param1, 479646076);
            }
            // Opcodes 3 to 6, 1001 and 1002 send the upper half of the tag together with the
            // absolute tile.
            Opcodes objectOperation = null;
            if (entryType == 3) {
                objectOperation = Opcodes.opcode49;
            } else if (4 == entryType) {
                objectOperation = Opcodes.opcode33;
            } else if (entryType == 5) {
                objectOperation = Opcodes.opcode80;
            } else if (entryType == 6) {
                objectOperation = Opcodes.opcode41;
            } else if (1001 == entryType) {
                objectOperation = Opcodes.opcode20;
            } else if (1002 == entryType) {
                objectOperation = Opcodes.opcode25;
            }
            if (objectOperation != null) {
                client.clickX = 1130406631 * mx;
                client.clickY = -403106737 * my;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer buf = LoaderTask.createStreamBuffer(objectOperation, client.connection.byteCounter, (byte) 74);
                // the object id sits in the upper half of the tag
                buf.buffer.writeIntBE2((int) (targetTag >>> 32) & 0x7fffffff);
                buf.buffer.writeByteD(KeyState.modifierHeld(-2102799286) ? 1 : 0, (byte) 92);
                buf.buffer.writeShortLE(param1 + -875526773 * floorPos.y, -173186462);
                buf.buffer.writeShortAdd(97548161 * floorPos.x + param0, 1169597551);
                client.connection.sendPacket(buf, (byte) -106);
                Tier.setCameraTarget(param0, param1, 479646076);
            }
            if (25 == entryType) {
                ComponentFrame clickedFrame = LinkUtil.findWidgetChild(param1, param0, 1620818429);
                if (clickedFrame != null) {
                    TargetingState.cancelTargeting((byte) 31);
                    PacketFlags flags = client.getComponentSettings(clickedFrame);
                    SceneEnterOp.enterScene(clickedFrame, flags.getBitsI(404085068), 1706934321 * flags.sequenceNumber, (byte) -66);
                    client.targetVerb = Timer.getDisplayName(clickedFrame, -858581351);
                    if (null == client.targetVerb) {
                        // A missing display name is shown as the literal text "Null", so
                        // targetVerb is never left null.
                        client.targetVerb = "Null";
                    }
                    // The colour tag is appended after the info text.
                    client.targetName = clickedFrame.infoText + MathUtil2.colorTag(16777215, 65535);
                }
                // Type 25 returns here, found frame or not. This skips the targeting cancel
                // and the cached-frame redraw at the end, so the targeting just started is not
                // cancelled again.
                return;
            }
            // Opcode 60 sends only the absolute tile, y first, and sets no camera target.
            if (60 == entryType) {
                if (-93797367 * client.accountTier > 0 && MessageDispatcher.checkFlag(-1719621531)) {
                    AppearanceDefinition.debugTeleport(Cleanup.activeSetting.plane, param0 + 97548161 * floorPos.x, param1 + -875526773 * floorPos.y, (byte) 68);
                } else {
                    client.clickX = 1130406631 * mx;
                    client.clickY = my * -403106737;
                    client.clickMarkerColor = 1969379425;
                    client.clickMarkerCycle = 0;
                    PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode66, client.connection.byteCounter, (byte) 21);
                    buf.buffer.writeShortBE(param1 + -875526773 * floorPos.y, -847291035);
                    buf.buffer.writeShortBE(param0 + floorPos.x * 97548161, -1945218295);
                    client.connection.sendPacket(buf, (byte) -40);
                }
            }
            // Opcode 2 combines the selected item with the object tag and the absolute tile.
            if (entryType == 2) {
                client.clickX = mx * 1130406631;
                client.clickY = my * -403106737;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode59, client.connection.byteCounter, (byte) 26);
                buf.buffer.writeShortLE(1377212341 * client.selectedItemSlot, 1959329917);
                buf.buffer.writeByteD(KeyState.modifierHeld(-1807068075) ? 1 : 0, (byte) 27);
                buf.buffer.writeIntBE2((int) (targetTag >>> 32) & 0x7fffffff);
                buf.buffer.writeShortLE(714698331 * client.selectedItemId, -620241706);
                buf.buffer.writeIntBE2(638029347 * Config.selectedItemWidget);
                buf.buffer.writeShortAdd(floorPos.x * 97548161 + param0, -75229931);
                buf.buffer.writeShortAdd(param1 + -875526773 * floorPos.y, -428093310);
                client.connection.sendPacket(buf, (byte) 0);
                Tier.setCameraTarget(param0, param1, 479646076);
            }
            // Every action other than 25 ends a targeting mode that was in progress.
            if (client.targeting) {
                TargetingState.cancelTargeting((byte) 111);
            }
            // The cached frame is redrawn only when no drag cycle is running.
            if (LevelType.cachedFrame != null && client.dragCycle * 408667061 == 0) {
                FrameUpdater.markRedraw(LevelType.cachedFrame, (byte) -72);
            }
        }
    }

    /**
     * Sizes the menu and opens it centred on style, with arg1 as its top. The width is the widest
     * of the title and every row, plus 18; it is then clamped into the canvas and stored, and
     * menuOpen is set. Example: a widest row of 100 with a narrower title gives 118, and at style
     * 30 the left edge of -29 is clamped to 0.
     */
    static void positionMenu(int style, int arg1) {
        // When DEFAULT_DEFINITION is disabled, a menu with one entry is never opened. A menu with two
        // entries is not opened either when filtering is on and the first entry is the cancel
        // label.
        if (!ModelData.DEFAULT_DEFINITION.flagJ) {
            if (optionCount * -1057601343 == 1) {
                return;
            }
            // client.primaryEntry is read here without a null check; processMouseInput sets it
            // whenever more than one option exists.
            if (DebugFlags.filterMenu && -1057601343 * optionCount == 2 && client.primaryEntry.channel.equals(TextLookup.cancelLabel.getText(RenderOptions.language, (byte) 62))) {
                return;
            }
        }
        FontMetrics2 font = Mode3.resolveCurrent(-1066826756);
        // Starting from the title width keeps the panel at least as wide as its header text.
        int calcWidth = font.measureWidth(TextLookup.menuTitle.getText(RenderOptions.language, (byte) 74), 1047386354);
        int calcHeight;
        if (!altMode) {
            for (ParamSet entry = (ParamSet) menuList.first(); null != entry; entry = (ParamSet) menuList.nextCursor(-874267002)) {
                // measureMessageWidth counts the icon tags and the debug mark as well as the text.
                int nameWidth = ActionController.measureMessageWidth(entry, font);
                if (nameWidth > calcWidth) {
                    calcWidth = nameWidth;
                }
            }
            calcWidth += 8;
            // calcHeight is 21 plus one row per entry and is used only for clamping. The stored
            // subMenuY uses 26 or 22 instead of 21, depending on compact.
            calcHeight = -736424435 * optionHeight * (optionCount * -1057601343) + 21;
            PacedTimerBase.menuHeight = (-1057601343 * optionCount * (-736424435 * optionHeight) + (compact ? 26 : 22)) * -7228333;
        } else {
            for (QueueEntry submenu = (QueueEntry) altItemList.head(-135794821); null != submenu; submenu = (QueueEntry) altItemList.nextNode((byte) -36)) {
                int iconWidth;
                // a group with a single entry is measured as that entry
                if (1 == -2127544889 * submenu.pendingCount) {
                    iconWidth = ActionController.measureMessageWidth((ParamSet) ((CodecBase) submenu.entries.sentinel).previous, font);
                } else {
                    // Groups with several entries are measured by EntityTemplate.resolveItem
                    // instead.
                    iconWidth = EntityTemplate.resolveItem(submenu, font, 1225272898);
                }
                if (iconWidth > calcWidth) {
                    calcWidth = iconWidth;
                }
            }
            calcWidth += 8;
            calcHeight = optionHeight * -736424435 * (-44812713 * groupedOptionCount) + 21;
            PacedTimerBase.menuHeight = (((compact ? 26 : 22) + -736424435 * optionHeight * (groupedOptionCount * -44812713))) * -7228333;
        }
        calcWidth += 10;
        // The right-edge clamp runs before the left one, so a menu wider than the canvas ends up
        // at x = 0.
        int left = style - calcWidth / 2;
        if (left + calcWidth > 216063829 * client.canvasWidth) {
            left = 216063829 * client.canvasWidth - calcWidth;
        }
        if (left < 0) {
            left = 0;
        }
        int accY = arg1;
        // The vertical clamp uses the 21-pixel figure. Example: canvas 500, calcHeight 171 and
        // arg1 400 give a top of 329.
        if (accY + calcHeight > client.canvasHeight * -1922271379) {
            accY = -1922271379 * client.canvasHeight - calcHeight;
        }
        if (accY < 0) {
            accY = 0;
        }
        // Position and width are stored in the scaled forms that every reader multiplies back out.
        Container2.menuX = left * -1828702945;
        DateFormats.pendingCount = accY * 200606729;
        EntryCategory.menuWidth = calcWidth * 1410578789;
        // fadeLevel is an integer from 0 to 23 before scaling.
        fadeLevel = ((int) (Math.random() * 24.0)) * 985435639;
        // menuOpen is set last, so each early return above leaves the menu closed.
        menuOpen = true;
    }

    /**
     * Works like positionMenu: anchorX is the horizontal centre, anchorY the top, and the same
     * clamping applies.
     */
    static void positionMenuAlt(int anchorX, int anchorY) {
        if (!ModelData.DEFAULT_DEFINITION.flagJ) {
            if (optionCount * -1057601343 == 1) {
                return;
            }
            // As in positionMenu, client.primaryEntry must be set when two options exist.
            if (DebugFlags.filterMenu && -1057601343 * optionCount == 2 && client.primaryEntry.channel.equals(TextLookup.cancelLabel.getText(RenderOptions.language, (byte) 5))) {
                return;
            }
        }
        FontMetrics2 fontSet = Mode3.resolveCurrent(-1930314727);
        int pendingWidth = fontSet.measureWidth(TextLookup.menuTitle.getText(RenderOptions.language, (byte) 56), 1047386354);
        int rowHeight;
        if (!altMode) {
            for (ParamSet row = (ParamSet) menuList.first(); null != row; row = (ParamSet) menuList.nextCursor(-1612406320)) {
                int rowWidth = ActionController.measureMessageWidth(row, fontSet);
                if (rowWidth > pendingWidth) {
                    pendingWidth = rowWidth;
                }
            }
            pendingWidth += 8;
            rowHeight = -736424435 * optionHeight * (optionCount * -1057601343) + 21;
            PacedTimerBase.menuHeight = (-1057601343 * optionCount * (-736424435 * optionHeight) + (compact ? 26 : 22)) * -7228333;
        } else {
            for (QueueEntry listRow = (QueueEntry) altItemList.head(-135794821); null != listRow; listRow = (QueueEntry) altItemList.nextNode((byte) 29)) {
                int itemWidth;
                if (1 == -2127544889 * listRow.pendingCount) {
                    itemWidth = ActionController.measureMessageWidth((ParamSet) ((CodecBase) listRow.entries.sentinel).previous, fontSet);
                } else {
                    itemWidth = EntityTemplate.resolveItem(listRow, fontSet, -293033901);
                }
                if (itemWidth > pendingWidth) {
                    pendingWidth = itemWidth;
                }
            }
            pendingWidth += 8;
            rowHeight = optionHeight * -736424435 * (-44812713 * groupedOptionCount) + 21;
            PacedTimerBase.menuHeight = (((compact ? 26 : 22) + -736424435 * optionHeight * (groupedOptionCount * -44812713))) * -7228333;
        }
        pendingWidth += 10;
        // Half the width is taken with integer division; a width of 119 puts the left edge 59
        // pixels left of anchorX.
        int newX = anchorX - pendingWidth / 2;
        if (newX + pendingWidth > 216063829 * client.canvasWidth) {
            newX = 216063829 * client.canvasWidth - pendingWidth;
        }
        if (newX < 0) {
            newX = 0;
        }
        int newY = anchorY;
        if (newY + rowHeight > client.canvasHeight * -1922271379) {
            newY = -1922271379 * client.canvasHeight - rowHeight;
        }
        if (newY < 0) {
            newY = 0;
        }
        Container2.menuX = newX * -1828702945;
        DateFormats.pendingCount = newY * 200606729;
        EntryCategory.menuWidth = pendingWidth * 1410578789;
        fadeLevel = ((int) (Math.random() * 24.0)) * 985435639;
        menuOpen = true;
    }

    /**
     * Works like positionMenu, with baseX as the centre and baseY as the top.
     */
    static void positionMenuAlt2(int baseX, int baseY) {
        if (!ModelData.DEFAULT_DEFINITION.flagJ) {
            if (optionCount * -1057601343 == 1) {
                return;
            }
            if (DebugFlags.filterMenu && -1057601343 * optionCount == 2 && client.primaryEntry.channel.equals(TextLookup.cancelLabel.getText(RenderOptions.language, (byte) 124))) {
                return;
            }
        }
        FontMetrics2 worldFont = Mode3.resolveCurrent(-1783400237);
        int candidateWidth = worldFont.measureWidth(TextLookup.menuTitle.getText(RenderOptions.language, (byte) 22), 1047386354);
        int candidateHeight;
        if (!altMode) {
            for (ParamSet item = (ParamSet) menuList.first(); null != item; item = (ParamSet) menuList.nextCursor(-622134454)) {
                int measuredWidth = ActionController.measureMessageWidth(item, worldFont);
                if (measuredWidth > candidateWidth) {
                    candidateWidth = measuredWidth;
                }
            }
            candidateWidth += 8;
            candidateHeight = -736424435 * optionHeight * (optionCount * -1057601343) + 21;
            PacedTimerBase.menuHeight = ((compact ? 26 : 22) + -1057601343 * optionCount * (-736424435 * optionHeight)) * -7228333;
        } else {
            for (QueueEntry itemData = (QueueEntry) altItemList.head(-135794821); null != itemData; itemData = (QueueEntry) altItemList.nextNode((byte) 102)) {
                int entryWidth;
                if (1 == -2127544889 * itemData.pendingCount) {
                    entryWidth = ActionController.measureMessageWidth((ParamSet) ((CodecBase) itemData.entries.sentinel).previous, worldFont);
                } else {
                    entryWidth = EntityTemplate.resolveItem(itemData, worldFont, -290568553);
                }
                if (entryWidth > candidateWidth) {
                    candidateWidth = entryWidth;
                }
            }
            candidateWidth += 8;
            candidateHeight = optionHeight * -736424435 * (-44812713 * groupedOptionCount) + 21;
            PacedTimerBase.menuHeight = ((compact ? 26 : 22) + -736424435 * optionHeight * (groupedOptionCount * -44812713)) * -7228333;
        }
        candidateWidth += 10;
        int left = baseX - candidateWidth / 2;
        if (left + candidateWidth > 216063829 * client.canvasWidth) {
            left = 216063829 * client.canvasWidth - candidateWidth;
        }
        if (left < 0) {
            left = 0;
        }
        int mouseY2 = baseY;
        // A menu taller than the canvas first gets a negative top, which the next check raises to
        // 0.
        if (mouseY2 + candidateHeight > client.canvasHeight * -1922271379) {
            mouseY2 = -1922271379 * client.canvasHeight - candidateHeight;
        }
        if (mouseY2 < 0) {
            mouseY2 = 0;
        }
        Container2.menuX = left * -1828702945;
        DateFormats.pendingCount = mouseY2 * 200606729;
        EntryCategory.menuWidth = candidateWidth * 1410578789;
        fadeLevel = ((int) (Math.random() * 24.0)) * 985435639;
        menuOpen = true;
    }

    /**
     * Opens the given group as the side panel next to the open menu, with touchX as the top edge
     * of the row it belongs to. Nothing happens while the menu is closed. The width is the widest
     * entry plus 8, and the position is clamped to the canvas.
     */
    static void openWidgetMenu(QueueEntry openRef, int touchX) {
        if (!menuOpen) {
            return;
        }
        FontMetrics2 info = Mode3.resolveCurrent(-872655091);
        int maxWidth = 0;
        // Unlike the main menu, no title width sets a minimum here.
        for (ParamSet nxtEnt = (ParamSet) openRef.entries.head(-135794821); null != nxtEnt; nxtEnt = (ParamSet) openRef.entries.nextNode((byte) 39)) {
            int widgetWidth = ActionController.measureMessageWidth(nxtEnt, info);
            if (widgetWidth > maxWidth) {
                maxWidth = widgetWidth;
            }
        }
        maxWidth += 8;
        // totalHeight is 21 plus one row per entry and is used for clamping. secondaryHeight uses 26
        // or 22, depending on compact.
        int totalHeight = 21 + -736424435 * optionHeight * (openRef.pendingCount * -2127544889);
        client.secondaryHeight = ((compact ? 26 : 22) + openRef.pendingCount * -2127544889 * (-736424435 * optionHeight)) * -944707799;
        // the submenu opens to the right of the main menu, or to its left when it would not fit
        int posX = -519239969 * Container2.menuX + EntryCategory.menuWidth * -1516711827;
        if (posX + maxWidth > 216063829 * client.canvasWidth) {
            posX = -519239969 * Container2.menuX - maxWidth;
        }
        if (posX < 0) {
            posX = 0;
        }
        // The top is chosen so the side panel's first row lines up with touchX. Non-compact, with
        // ascent 12 and touchX 200, this gives 1+(200-31+12) = 182. Its first baseline is 213,
        // whose row top is 200.
        int calcX = 1 + (touchX - (compact ? 1 + (info.ascent * 1607388555 + 20) : 31) + 1607388555 * info.ascent);
        if (calcX + totalHeight > client.canvasHeight * -1922271379) {
            calcX = client.canvasHeight * -1922271379 - totalHeight;
        }
        if (calcX < 0) {
            calcX = 0;
        }
        ModeType.counter = posX * 1515056061;
        subMenuY = 1157886003 * calcX;
        FloatBuffer.submenuWidth = maxWidth * -820617915;
        // openSubMenu is assigned last, after all the geometry it is drawn with.
        openSubMenu = openRef;
    }

    // Sizes and places the sub-menu for the given group next to the open menu, kept inside the canvas.
    static void showSubMenu(QueueEntry group, int rowY) {
        if (!menuOpen) {
            return;
        }
        FontMetrics2 font = Mode3.resolveCurrent(-13014278);
        int width = 0;
        for (ParamSet entry = (ParamSet) group.entries.head(-135794821); null != entry; entry = (ParamSet) group.entries.nextNode((byte) -39)) {
            int entryWidth = ActionController.measureMessageWidth(entry, font);
            if (entryWidth > width) {
                width = entryWidth;
            }
        }
        width += 8;
        // Clamping uses 21 plus one row per entry, while client.secondaryHeight keeps 26 or 22
        // plus the rows.
        int height = 21 + -736424435 * optionHeight * (group.pendingCount * -2127544889);
        client.secondaryHeight = -944707799 * ((compact ? 26 : 22) + group.pendingCount * -2127544889 * (-736424435 * optionHeight));
        // The side panel opens to the right of the main panel, or to its left when it would cross
        // the canvas edge.
        int x = -519239969 * Container2.menuX + EntryCategory.menuWidth * -1516711827;
        if (x + width > 216063829 * client.canvasWidth) {
            x = -519239969 * Container2.menuX - width;
        }
        if (x < 0) {
            x = 0;
        }
        // In the compact layout this works out to rowY - 20, which again lines the first side row
        // up with the hovered row.
        int y = 1 + (rowY - (compact ? 1 + (font.ascent * 1607388555 + 20) : 31) + 1607388555 * font.ascent);
        if (height + y > client.canvasHeight * -1922271379) {
            y = client.canvasHeight * -1922271379 - height;
        }
        if (y < 0) {
            y = 0;
        }
        ModeType.counter = x * 1515056061;
        subMenuY = 1157886003 * y;
        FloatBuffer.submenuWidth = -820617915 * width;
        openSubMenu = group;
    }

    /**
     * Picks the metrics source for menu rows. In the compact layout the loaded menu font is used
     * once both CacheIndexLoader.sharedBuffer and SessionState.pendingLoad exist. Otherwise, and
     * always in the normal layout, ViewportWidget.helper is used.
     */
    static FontMetrics2 selectSource() {
        FontMetrics2 source;
        if (compact) {
            if (CacheIndexLoader.sharedBuffer != null && SessionState.pendingLoad != null) {
                source = SessionState.pendingLoad;
            } else {
                source = ViewportWidget.helper;
            }
        } else {
            source = ViewportWidget.helper;
        }
        // Side effect: optionHeight follows whichever font was picked last. showSubMenu reads it for
        // its row spacing.
        optionHeight = source.ascent * -658211849 + source.descent * -243744291;
        return source;
    }

    /**
     * Adds an entry only while the menu is closed and fewer than 506 entries exist; any other
     * entry is dropped without notice. An actionFlags of -1 takes the current stream id instead.
     */
    static void addEntry(String label, String option, int actionFlags, int param1, int param2, long typeId, int buildNum, int revNum, boolean disabled, boolean platformEntry, long timestamp, boolean stateFlag) {
        if (menuOpen || optionCount * -1057601343 >= 506) {
            return;
        }
        int resolvedFlags = actionFlags != -1 ? actionFlags : 712984599 * client.streamId;
        addEntry(new ParamSet(label, option, resolvedFlags, param1, param2, typeId, buildNum, revNum, disabled, platformEntry, timestamp, stateFlag));
    }

    /**
     * Closes the menu. The side panel goes first, then menuOpen is cleared, the panel area is
     * marked for repaint and both default entries are dropped. client.primaryEntry is kept.
     */
    public static void resetOverlay() {
        discardPending();
        menuOpen = false;
        ObjectCache3.markOverlappingRects(Container2.menuX * -519239969, DateFormats.pendingCount * 636209721, EntryCategory.menuWidth * -1516711827, PacedTimerBase.menuHeight * -925716517, 733434512);
        Status.loader = null;
        Channel.pool = null;
    }

    /**
     * Drops every cached panel sprite and the loaded menu font, so the next draw loads them again
     * from the archives.
     */
    public static void clearCaches() {
        SlotTable.colorSpace = null;
        TileType.cachedTable = null;
        mapCache = null;
        ResourceSlotTask.cachedTexture = null;
        ResourceLoader.sharedCache = null;
        CachedArchive.ColorSpace_shared = null;
        ParamUtil.modelCache = null;
        ColorBlend.cornerSprite = null;
        CacheIndexLoader.sharedBuffer = null;
        SessionState.pendingLoad = null;
    }

    /**
     * Clears static references through SynthTone and drops SharedState.instance.
     */
    public static void releaseShared() {
        SynthTone.clearStaticRefs(1930495202);
        SharedState.instance = null;
    }

    /**
     * Carries out an entry the same way as processOption, opcode for opcode. The object actions
     * and opcode 2 write the modifier flag with writeByte rather than writeByteD.
     */
    static void dispatchAction(ParamSet present, int clickX, int clickY) {
        if (null == present || present == menuList.head) {
            return;
        }
        int buildNum = present.buildNumber * 1992680387;
        int idField = present.revision * -981920141;
        int action = present.flags * -427411413;
        int typeId = (int) (-655849857195648419L * present.size);
        // Despite its name, timestamp is the full 64-bit size value; the object actions send its
        // upper half.
        long timestamp = present.size * -655849857195648419L;
        if (action >= 2000) {
            action -= 2000;
        }
        Coordinate coordinate = client.worldView.getAnchor(-1238947303);
        if (action == 16) {
            client.clickX = 1130406631 * clickX;
            client.clickY = -403106737 * clickY;
            client.clickMarkerColor = -356208446;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode99, client.connection.byteCounter, (byte) 94);
            packet.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-1998588240) ? 1 : 0, -1361438298);
            packet.buffer.writeShortMixed(1377212341 * client.selectedItemSlot, (byte) -125);
            packet.buffer.writeIntLE(638029347 * Config.selectedItemWidget);
            packet.buffer.writeShortAdd(714698331 * client.selectedItemId, -1749469916);
            packet.buffer.writeShortBE(Cleanup.activeSetting.renderPriority * -123837609, -1600483005);
            client.connection.sendPacket(packet, (byte) -6);
        }
        // Opcodes 1008 to 1012 go to DisplaySettings.dispatchOption with only the id and buildNum.
        if (action == 1008 || action == 1009 || 1010 == action || 1011 == action || 1012 == action) {
            DisplaySettings.dispatchOption(action, typeId, buildNum);
        }
        if (action == 17) {
            client.clickX = clickX * 1130406631;
            client.clickY = clickY * -403106737;
            client.clickMarkerColor = -356208446;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode116, client.connection.byteCounter, (byte) 103);
            packet.buffer.writeShortBE(buildNum + 97548161 * coordinate.x, -1624579838);
            packet.buffer.writeShortLE(client.selectedItemId * 714698331, -1747065476);
            packet.buffer.writeByteNegC(KeyState.modifierHeld(-1771423024) ? 1 : 0, (short) -8961);
            packet.buffer.writeShortAdd(typeId, 1302689955);
            packet.buffer.writeIntBE2(Config.selectedItemWidget * 638029347);
            packet.buffer.writeShortBE(idField + coordinate.y * -875526773, 269223257);
            packet.buffer.writeShortLE(client.selectedItemSlot * 1377212341, -400719578);
            client.connection.sendPacket(packet, (byte) -64);
            Tier.setCameraTarget(buildNum, idField, 479646076);
        }
        if (58 == action) {
            ComponentFrame frame = LinkUtil.findWidgetChild(idField, buildNum, 1296067581);
            if (frame != null) {
                IntHashTable.sendItemUpdate(frame, (byte) 1);
            }
        }
        // Opcode 23 either teleports locally for a privileged account or sends the packet built by
        // ClassicMethods.openLoginSession.
        if (action == 23) {
            if (-93797367 * client.accountTier > 0 && MessageDispatcher.checkFlag(-1719621531)) {
                AppearanceDefinition.debugTeleport(Cleanup.activeSetting.plane, 97548161 * coordinate.x + buildNum, coordinate.y * -875526773 + idField, (byte) 108);
            } else {
                PooledBuffer packet = ClassicMethods.openLoginSession(buildNum, idField, typeId, (byte) -58);
                if (typeId == 1) {
                    packet.buffer.writeByteD(-1, (byte) 48);
                    packet.buffer.writeByteD(-1, (byte) -14);
                    packet.buffer.writeShortBE((int) client.cameraYaw, 1167260722);
                    packet.buffer.writeByteD(57, (byte) 4);
                    packet.buffer.writeByteD(client.minimapAngleOffset * -550270295, (byte) 67);
                    packet.buffer.writeByteD(1619870921 * client.minimapZoomOffset, (byte) -26);
                    packet.buffer.writeByteD(89, (byte) 69);
                    Vector3 position = Cleanup.activeSetting.getPlacement().position;
                    packet.buffer.writeShortBE((int) position.x, 2038550669);
                    packet.buffer.writeShortBE((int) position.z, 355852169);
                    packet.buffer.writeByteD(63, (byte) -62);
                } else {
                    client.clickX = clickX * 1130406631;
                    client.clickY = clickY * -403106737;
                    client.clickMarkerColor = 1969379425;
                    client.clickMarkerCycle = 0;
                }
                client.connection.sendPacket(packet, (byte) -5);
                Tier.setCameraTarget(buildNum, idField, 479646076);
            }
        }
        // Opcode 8 finds the entity in client.npcTable by id, and nothing happens if it is absent.
        if (action == 8) {
            ObjectHolder dummy = (ObjectHolder) client.npcTable.findNode(typeId);
            if (null != dummy) {
                EntityContext entity = (EntityContext) dummy.value;
                client.clickX = clickX * 1130406631;
                client.clickY = -403106737 * clickY;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode77, client.connection.byteCounter, (byte) 113);
                packet.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-2085321360) ? 1 : 0, 1900125648);
                packet.buffer.writeShortMixed(client.selectedItemId * 714698331, (byte) -12);
                packet.buffer.writeIntMixed(638029347 * Config.selectedItemWidget, 396942054);
                packet.buffer.writeShortLE(1377212341 * client.selectedItemSlot, -73814689);
                packet.buffer.writeShortMixed(typeId, (byte) -44);
                client.connection.sendPacket(packet, (byte) -118);
                // The camera targets the entity's first tile, so pathX and pathY must hold at
                // least one element.
                Tier.setCameraTarget(entity.pathX[0], entity.pathY[0], 479646076);
            }
        }
        Opcodes objOpcode = null;
        if (9 == action) {
            objOpcode = Opcodes.opcode35;
        } else if (10 == action) {
            objOpcode = Opcodes.opcode119;
        } else if (action == 11) {
            objOpcode = Opcodes.opcode21;
        } else if (action == 12) {
            objOpcode = Opcodes.opcode85;
        } else if (13 == action) {
            objOpcode = Opcodes.opcode9;
        } else if (action == 1003) {
            objOpcode = Opcodes.opcode4;
        }
        if (null != objOpcode) {
            ObjectHolder dummy = (ObjectHolder) client.npcTable.findNode(typeId);
            if (null != dummy) {
                EntityContext entity = (EntityContext) dummy.value;
                client.clickX = clickX * 1130406631;
                client.clickY = clickY * -403106737;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(objOpcode, client.connection.byteCounter, (byte) 71);
                packet.buffer.writeShortLE(typeId, -1339044596);
                packet.buffer.writeByteSub(KeyState.modifierHeld(-2047991216) ? 1 : 0, -30510257);
                client.connection.sendPacket(packet, (byte) -80);
                Tier.setCameraTarget(entity.pathX[0], entity.pathY[0], 479646076);
            }
        }
        if (15 == action) {
            // typeId indexes the player array directly. A value outside its bounds throws rather than
            // being skipped.
            InterfaceNode dummy = client.players[typeId];
            if (null != dummy) {
                client.clickX = clickX * 1130406631;
                client.clickY = clickY * -403106737;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode99, client.connection.byteCounter, (byte) 52);
                packet.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-1898797227) ? 1 : 0, -847954542);
                packet.buffer.writeShortMixed(client.selectedItemSlot * 1377212341, (byte) -41);
                packet.buffer.writeIntLE(Config.selectedItemWidget * 638029347);
                packet.buffer.writeShortAdd(client.selectedItemId * 714698331, -763381945);
                packet.buffer.writeShortBE(typeId, 1434725004);
                client.connection.sendPacket(packet, (byte) -86);
                Tier.setCameraTarget(dummy.pathX[0], dummy.pathY[0], 479646076);
            }
        }
        // Opcodes 57 and 1007 send no packet here; they are queued through
        // CacheEntry.queueMenuEntry.
        if (action == 57 || 1007 == action) {
            CacheEntry.queueMenuEntry(typeId, idField, buildNum, present.platform, 1187349151);
        }
        if (30 == action && client.activeComponent == null) {
            MenuState.sendWorldPosition(idField, buildNum, -874377589);
            client.activeComponent = LinkUtil.findWidgetChild(idField, buildNum, 781974194);
            if (null != client.activeComponent) {
                FrameUpdater.markRedraw(client.activeComponent, (byte) -16);
            }
        }
        // The ten opcodes 44 to 53 all act on the player at typeId.
        Opcodes npcOpcode = null;
        if (action == 44) {
            npcOpcode = Opcodes.opcode38;
        } else if (45 == action) {
            npcOpcode = Opcodes.opcode92;
        } else if (46 == action) {
            npcOpcode = Opcodes.opcode54;
        } else if (action == 47) {
            npcOpcode = Opcodes.opcode43;
        } else if (action == 48) {
            npcOpcode = Opcodes.opcode115;
        } else if (49 == action) {
            npcOpcode = Opcodes.opcode51;
        } else if (50 == action) {
            npcOpcode = Opcodes.opcode87;
        } else if (action == 51) {
            npcOpcode = Opcodes.opcode97;
        } else if (action == 52) {
            npcOpcode = Opcodes.opcode27;
        } else if (53 == action) {
            npcOpcode = Opcodes.opcode47;
        }
        if (null != npcOpcode) {
            InterfaceNode dummy = client.players[typeId];
            if (dummy != null) {
                client.clickX = 1130406631 * clickX;
                client.clickY = -403106737 * clickY;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(npcOpcode, client.connection.byteCounter, (byte) 115);
                packet.buffer.writeShortMixed(typeId, (byte) -76);
                packet.buffer.writeByteSub(KeyState.modifierHeld(-1858852035) ? 1 : 0, 895540520);
                client.connection.sendPacket(packet, (byte) -77);
                Tier.setCameraTarget(dummy.pathX[0], dummy.pathY[0], 479646076);
            }
        }
        if (59 == action) {
            client.clickX = 1130406631 * clickX;
            client.clickY = clickY * -403106737;
            client.clickMarkerColor = 1969379425;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode114, client.connection.byteCounter, (byte) 110);
            packet.buffer.writeShortMixed(1377212341 * client.selectedItemSlot, (byte) -108);
            packet.buffer.writeShortMixed(714698331 * client.selectedItemId, (byte) -29);
            packet.buffer.writeShortLE(-875526773 * coordinate.y + idField, 642527945);
            packet.buffer.writeIntBE2(Config.selectedItemWidget * 638029347);
            packet.buffer.writeShortLE(buildNum + 97548161 * coordinate.x, -795968760);
            client.connection.sendPacket(packet, (byte) -116);
            Tier.setCameraTarget(buildNum, idField, 479646076);
        }
        // Opcodes 18 to 22 and 1004 send the id with absolute tile coordinates, with no entity
        // lookup.
        Opcodes playerOpcode = null;
        if (18 == action) {
            playerOpcode = Opcodes.opcode24;
        } else if (action == 19) {
            playerOpcode = Opcodes.opcode30;
        } else if (action == 20) {
            playerOpcode = Opcodes.opcode68;
        } else if (21 == action) {
            playerOpcode = Opcodes.opcode37;
        } else if (action == 22) {
            playerOpcode = Opcodes.opcode28;
        } else if (action == 1004) {
            playerOpcode = Opcodes.opcode40;
        }
        if (null != playerOpcode) {
            client.clickX = clickX * 1130406631;
            client.clickY = -403106737 * clickY;
            client.clickMarkerColor = -356208446;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(playerOpcode, client.connection.byteCounter, (byte) 105);
            packet.buffer.writeShortMixed(typeId, (byte) -17);
            packet.buffer.writeShortAdd(buildNum + coordinate.x * 97548161, -522471339);
            packet.buffer.writeShortMixed(-875526773 * coordinate.y + idField, (byte) -80);
            packet.buffer.writeByteNegC(KeyState.modifierHeld(-1814455140) ? 1 : 0, (short) 12185);
            client.connection.sendPacket(packet, (byte) -54);
            Tier.setCameraTarget(buildNum, idField, 479646076);
        }
        // Opcodes 3 to 6, 1001 and 1002 send the object id taken from the upper half of the tag.
        Opcodes worldOpcode = null;
        if (action == 3) {
            worldOpcode = Opcodes.opcode49;
        } else if (4 == action) {
            worldOpcode = Opcodes.opcode33;
        } else if (action == 5) {
            worldOpcode = Opcodes.opcode80;
        } else if (action == 6) {
            worldOpcode = Opcodes.opcode41;
        } else if (1001 == action) {
            worldOpcode = Opcodes.opcode20;
        } else if (1002 == action) {
            worldOpcode = Opcodes.opcode25;
        }
        if (worldOpcode != null) {
            client.clickX = 1130406631 * clickX;
            client.clickY = -403106737 * clickY;
            client.clickMarkerColor = -356208446;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(worldOpcode, client.connection.byteCounter, (byte) 75);
            packet.buffer.writeIntBE2((int) (timestamp >>> 32) & 0x7fffffff);
            packet.buffer.writeByte(KeyState.modifierHeld(-2083908202) ? 1 : 0, (byte) -69);
            packet.buffer.writeShortLE(idField + -875526773 * coordinate.y, -72863601);
            packet.buffer.writeShortAdd(97548161 * coordinate.x + buildNum, 1332226265);
            client.connection.sendPacket(packet, (byte) -38);
            Tier.setCameraTarget(buildNum, idField, 479646076);
        }
        // Opcode 25 starts targeting with the found widget. targetName gets the widget's info text
        // followed by a white colour tag.
        if (25 == action) {
            ComponentFrame frame = LinkUtil.findWidgetChild(idField, buildNum, -283035204);
            if (frame != null) {
                TargetingState.cancelTargeting((byte) 27);
                PacketFlags gameFrame = client.getComponentSettings(frame);
                SceneEnterOp.enterScene(frame, gameFrame.getBitsI(2094497663), 1706934321 * gameFrame.sequenceNumber, (byte) -14);
                client.targetVerb = Timer.getDisplayName(frame, -858581351);
                if (null == client.targetVerb) {
                    client.targetVerb = "Null";
                }
                client.targetName = frame.infoText + MathUtil2.colorTag(16777215, 65535);
            }
            // Returns early, so action 25 skips the targeting cancel and redraw tail below.
            return;
        }
        if (60 == action) {
            if (-93797367 * client.accountTier > 0 && MessageDispatcher.checkFlag(-1719621531)) {
                AppearanceDefinition.debugTeleport(Cleanup.activeSetting.plane, buildNum + 97548161 * coordinate.x, idField + -875526773 * coordinate.y, (byte) 60);
            } else {
                client.clickX = 1130406631 * clickX;
                client.clickY = clickY * -403106737;
                client.clickMarkerColor = 1969379425;
                client.clickMarkerCycle = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode66, client.connection.byteCounter, (byte) 70);
                packet.buffer.writeShortBE(idField + -875526773 * coordinate.y, -654500905);
                packet.buffer.writeShortBE(buildNum + coordinate.x * 97548161, 1284863863);
                client.connection.sendPacket(packet, (byte) -66);
            }
        }
        if (action == 2) {
            client.clickX = clickX * 1130406631;
            client.clickY = clickY * -403106737;
            client.clickMarkerColor = -356208446;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode59, client.connection.byteCounter, (byte) 127);
            packet.buffer.writeShortLE(1377212341 * client.selectedItemSlot, -1769304388);
            packet.buffer.writeByte(KeyState.modifierHeld(-1909933198) ? 1 : 0, (byte) 28);
            packet.buffer.writeIntBE2((int) (timestamp >>> 32) & 0x7fffffff);
            packet.buffer.writeShortLE(714698331 * client.selectedItemId, -139301276);
            packet.buffer.writeIntBE2(638029347 * Config.selectedItemWidget);
            packet.buffer.writeShortAdd(coordinate.x * 97548161 + buildNum, 336070842);
            packet.buffer.writeShortAdd(idField + -875526773 * coordinate.y, 357342322);
            client.connection.sendPacket(packet, (byte) -32);
            Tier.setCameraTarget(buildNum, idField, 479646076);
        }
        // Every opcode other than 25 reaches this point and ends targeting.
        if (client.targeting) {
            TargetingState.cancelTargeting((byte) 80);
        }
        if (LevelType.cachedFrame != null && client.dragCycle * 408667061 == 0) {
            FrameUpdater.markRedraw(LevelType.cachedFrame, (byte) -72);
        }
    }

    /**
     * Works exactly like resetOverlay.
     */
    public static void clearPanelState() {
        discardPending();
        menuOpen = false;
        ObjectCache3.markOverlappingRects(Container2.menuX * -519239969, DateFormats.pendingCount * 636209721, EntryCategory.menuWidth * -1516711827, PacedTimerBase.menuHeight * -925716517, 2102997717);
        Status.loader = null;
        Channel.pool = null;
    }

    /**
     * Adds an entry without the open-menu or size checks, exactly as addEntry(ParamSet) does: it
     * links the entry into menuList, counts it and files it into a group.
     */
    static void insertAction(ParamSet present) {
        if (present == null) {
            return;
        }
        menuList.linkLast(present, (byte) 1);
        optionCount += 197805889;
        QueueEntry group = null;
        // Stable entries and entries with empty platform text always get a new group of their own.
        if (!present.stable && !"".equals(present.platform)) {
            long groupUid = present.timestamp * 4645677283609253011L;
            // The loop body is empty; it only steps through groups sharing the key until a name
            // matches.
            for (group = (QueueEntry) hashCache.findNode(groupUid); group != null && !group.name.equals(present.platform); group = (QueueEntry) hashCache.findCurrent(2108263855)) {
            }
            if (null == group) {
                // A group parked by a clear is revived only when its name still matches; otherwise
                // a new group is made.
                group = (QueueEntry) keyedCache.getAndTouch(groupUid);
                if (group != null && !group.name.equals(present.platform)) {
                    group = null;
                }
                if (null == group) {
                    group = new QueueEntry(present.platform);
                }
                // Either way the group is registered under the key and counted as a new group.
                hashCache.addNode(group, groupUid);
                groupedOptionCount += 117380455;
            }
        } else {
            group = new QueueEntry(present.platform);
            groupedOptionCount += 117380455;
        }
        // When insertOrMergeChecked reports true, the group is passed to DefinitionKey.addOrMerge.
        if (group.insertOrMergeChecked(present, 2077964024)) {
            DefinitionKey.addOrMerge(group, 187306495);
        }
    }

    /**
     * Takes the group out of the list, then links it just before the first listed group on the same side as its
     * first key. With no match, it goes to the end of the list.
     */
    static void addMenuGroup(QueueEntry group) {
        int matched = 0;
        // Unlinking first means a group that is already in the list is moved rather than linked
        // twice.
        group.unlinkNode((byte) 26);
        for (QueueEntry candidate = (QueueEntry) altItemList.head(-135794821); candidate != null; candidate = (QueueEntry) altItemList.nextNode((byte) 2)) {
            if (SceneUtil.isSameSide(group.firstKeyChecked(985043794), candidate.firstKeyChecked(985043794), -229279521)) {
                App.linkBefore(group, candidate, (byte) -2);
                matched = 1;
                break;
            }
        }
        // With no group on the same side, the group goes to the end of the list.
        if (matched == 0) {
            altItemList.insertLast(group, (byte) 1);
        }
    }

    /**
     * Works exactly like addMenuGroup.
     */
    static void addMenuGroupAlt(QueueEntry group) {
        int matched = 0;
        group.unlinkNode((byte) -39);
        for (QueueEntry candidate = (QueueEntry) altItemList.head(-135794821); candidate != null; candidate = (QueueEntry) altItemList.nextNode((byte) 61)) {
            if (SceneUtil.isSameSide(group.firstKeyChecked(985043794), candidate.firstKeyChecked(985043794), -1848938163)) {
                App.linkBefore(group, candidate, (byte) -30);
                matched = 1;
                break;
            }
        }
        if (matched == 0) {
            altItemList.insertLast(group, (byte) 1);
        }
    }

    /**
     * Works exactly like the twelve-argument addEntry.
     */
    static void addEntryAlt(String label, String option, int actionFlags, int param1, int param2, long typeId, int buildNum, int revNum, boolean disabled, boolean platformEntry, long timestamp, boolean stateFlag) {
        if (menuOpen || optionCount * -1057601343 >= 506) {
            return;
        }
        int resolvedFlags = actionFlags != -1 ? actionFlags : 712984599 * client.streamId;
        addEntry(new ParamSet(label, option, resolvedFlags, param1, param2, typeId, buildNum, revNum, disabled, platformEntry, timestamp, stateFlag));
    }

    /**
     * Works exactly like the twelve-argument addEntry.
     */
    static void appendEntry(String label, String option, int actionFlags, int param1, int param2, long typeId, int buildNum, int revNum, boolean disabled, boolean platformEntry, long timestamp, boolean stateFlag) {
        if (menuOpen || optionCount * -1057601343 >= 506) {
            return;
        }
        int resolvedFlags = actionFlags != -1 ? actionFlags : 712984599 * client.streamId;
        addEntry(new ParamSet(label, option, resolvedFlags, param1, param2, typeId, buildNum, revNum, disabled, platformEntry, timestamp, stateFlag));
    }

    /**
     * Closes the side panel if one is open. Its geometry fields are left unchanged, so the repaint
     * mark still covers the area the panel occupied.
     */
    static void discardPending() {
        if (openSubMenu == null) {
            return;
        }
        openSubMenu = null;
        ObjectCache3.markOverlappingRects(1986799509 * ModeType.counter, subMenuY * 733514491, FloatBuffer.submenuWidth * 1845210509, 677160217 * client.secondaryHeight, 614425718);
    }

    /**
     * Removes, through unlinkActor, every entry whose opcode Component2.isModifierCode accepts.
     * While the menu is open unlinkActor returns at once, so nothing is removed then.
     */
    static void processQueue() {
        for (ParamSet queued = (ParamSet) menuList.firstEntry(394073679); queued != null; queued = (ParamSet) menuList.nextCursor(-2060794198)) {
            if (Component2.isModifierCode(-427411413 * queued.flags, 1669545013)) {
                unlinkActor(queued);
            }
        }
    }

    /**
     * Works exactly like discardPending.
     */
    static void flushPending() {
        if (openSubMenu == null) {
            return;
        }
        openSubMenu = null;
        ObjectCache3.markOverlappingRects(1986799509 * ModeType.counter, subMenuY * 733514491, FloatBuffer.submenuWidth * 1845210509, 677160217 * client.secondaryHeight, 2030224733);
    }

    /**
     * Returns the primary default entry picked by processMouseInput, or null.
     */
    public static ParamSet getCurrentAction() {
        return Status.loader;
    }

	/**
	 * Viewport origin, set by setOriginA and setOriginB and read by applyViewport and drawClipped.
	 */
	static int originX;

	static int originY;

	/**
	 * True while the grouped view is in use. processMouseInput decides it while the menu is
	 * closed, and layout, hit tests and drawing all branch on it.
	 */
	static boolean altMode = false;

	/**
	 * Random fade value from 0 to 23, picked whenever the menu opens and subtracted from the
	 * panel's alpha.
	 */
	static int fadeLevel;

	static int menuState;

	/**
	 * Header tile sprite loaded by the header drawing methods and dropped by the cache-clearing
	 * methods.
	 */
	public static Sprite mapCache;

	/**
	 * Queues a widget's options in a fixed order. A target entry of opcode 58 comes first when
	 * targeting. Then come options 9 down to 5 as opcode 1007, the display name as opcode 25,
	 * options 4 down to 0 as opcode 57, and finally an opcode 30 entry.
	 */
	static void queueEntityOptions(ComponentFrame entity, int rawX, int rawY) {
		// While targeting, the target entry is added only when the entity has the top option, bit 0x20 of
		// instanceCount is set, and either no entry is selected or the entity's param differs from
		// that entry's id.
		if (client.targeting) {
			WidgetNode entry = -510357535 * CacheSlot.pendingOpCount != -1 ? Category2.lookupTable.find(CacheSlot.pendingOpCount * -510357535, -1515262637) : null;
			if (client.getComponentSettings(entity).isBit22Set(-1844541680) && 0 != (FlagHolder.instanceCount * -470893827 & 0x20)
					&& (entry == null || entity.getParamInt(CacheSlot.pendingOpCount * -510357535, -695308635 * entry.id, 805881675) != -695308635 * entry.id)) {
				// processOption later turns this opcode 58 entry into an item update for the
				// widget found from the entry's two params.
				ClassicMethods.queueMessage(client.targetVerb, client.targetName + " " + MarkupHelper.ARROW + " " + entity.infoText, 1358056203 * BufferPool.pendingBytes, 58, -150346527 * entity.cachedValueFc, 0L,
						entity.cacheKeyAs * -1239780273, entity.cacheKeyAl * 1134545283, true, false,
						entity.cacheKeyAs * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false, (byte) 0);
			}
		}

		for (int optionIndex = 9; optionIndex >= 5; optionIndex--) {
			String label = KeyValueConfig.getLabel(entity, optionIndex, 368773423);
			if (label != null) {
				// The option number plus one goes in the long argument, so options carry the
				// values 1 to 10.
				ClassicMethods.queueMessage(label, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 1007, entity.cachedValueFc * -150346527, 1 + optionIndex, -1239780273 * entity.cacheKeyAs,
						1134545283 * entity.cacheKeyAl, true, false, entity.cacheKeyAs * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		String label = Timer.getDisplayName(entity, -858581351);
		if (null != label) {
			// processOption's opcode 25 starts targeting on the widget found from the entry's
			// params, and uses this same display name as the verb.
			ClassicMethods.queueMessage(label, entity.infoText, -1143799325 * entity.cachedValueEq, 25, entity.cachedValueFc * -150346527, 0L, entity.cacheKeyAs * -1239780273,
					entity.cacheKeyAl * 1134545283, true, false, -1239780273 * entity.cacheKeyAs << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
		}

		for (int optionIndex = 4; optionIndex >= 0; optionIndex--) {
			String label2 = KeyValueConfig.getLabel(entity, optionIndex, 1955373633);
			if (label2 != null) {
				// These opcode 57 entries are queued locally by processOption through
				// CacheEntry.queueMenuEntry rather than sent.
				ClassicMethods.queueMessage(label2, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 57, -150346527 * entity.cachedValueFc, 1 + optionIndex, entity.cacheKeyAs * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, entity.cacheKeyAs * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		// The opcode 30 entry appears only when bit 0 of the settings is set. It uses extraName,
		// or the localized label when extraName is null.
		if (client.getComponentSettings(entity).isBit0SetArg(-2087587958)) {
			if (entity.extraName != null) {
				ClassicMethods.queueMessage(entity.extraName, "", -1, 30, -150346527 * entity.cachedValueFc, 0L, -1239780273 * entity.cacheKeyAs, 1134545283 * entity.cacheKeyAl, true, false,
						-1239780273 * entity.cacheKeyAs << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
			} else {
				ClassicMethods.queueMessage(TextLookup.labelTable.getText(RenderOptions.language, (byte) 14), "", -1, 30, -150346527 * entity.cachedValueFc, 0L, entity.cacheKeyAs * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, -1239780273 * entity.cacheKeyAs << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}
	}

	public static void clearCachedRefs(){
		SlotTable.colorSpace = null;
		TileType.cachedTable = null;
		mapCache = null;
		ResourceSlotTask.cachedTexture = null;
		ResourceLoader.sharedCache = null;
		CachedArchive.ColorSpace_shared = null;
		ParamUtil.modelCache = null;
		ColorBlend.cornerSprite = null;
		CacheIndexLoader.sharedBuffer = null;
		SessionState.pendingLoad = null;
	}

	/**
	 * Installs the base icon sprites for text markup. buildSpriteTags later writes extra icons
	 * into the slots from spriteCount upward.
	 */
	public static void setSpriteArray(Sprite[] sprites){
		client.spriteCount = 398754793 * sprites.length;
		// The three arrays get ten slots beyond the count. For example, 5 sprites give arrays of
		// 15, with types and widths copied for slots 0–4.
		client.textIcons = new Sprite[10 + 186287193 * client.spriteCount];
		client.spriteTypes = new int[client.spriteCount * 186287193 + 10];
		client.iconWidths = new int[client.spriteTypes.length];
		System.arraycopy(sprites, 0, client.textIcons, 0, 186287193 * client.spriteCount);
		for(int i1 = 0;i1 < client.spriteCount * 186287193;i1++){
			// spriteTypes receives each sprite's height and iconWidths its width.
			client.spriteTypes[i1] = client.textIcons[i1].getHeight();
			client.iconWidths[i1] = client.textIcons[i1].getWidth();
		}
		// Spare slots past the supplied sprites get the default type.
		for(int i1 = client.spriteCount * 186287193;i1 < client.textIcons.length;i1++){
			// The spare slots get no sprite and no width; only their type entry is filled.
			client.spriteTypes[i1] = 12;
		}
	}

	/**
	 * Queues the same entries in the same order as queueEntityOptions.
	 */
	static void queueEntityOptionsB(ComponentFrame entity, int rawX, int rawY) {
		if (client.targeting) {
			WidgetNode entry = -510357535 * CacheSlot.pendingOpCount != -1 ? Category2.lookupTable.find(CacheSlot.pendingOpCount * -510357535, -1515262637) : null;
			if (client.getComponentSettings(entity).isBit22Set(-1888335433) && 0 != (FlagHolder.instanceCount * -470893827 & 0x20)
					&& (entry == null || entity.getParamInt(CacheSlot.pendingOpCount * -510357535, -695308635 * entry.id, 805881675) != -695308635 * entry.id)) {
				ClassicMethods.queueMessage(client.targetVerb, client.targetName + " " + MarkupHelper.ARROW + " " + entity.infoText, 1358056203 * BufferPool.pendingBytes, 58, -150346527 * entity.cachedValueFc, 0L,
						entity.cacheKeyAs * -1239780273, entity.cacheKeyAl * 1134545283, true, false,
						entity.cacheKeyAs * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false, (byte) 0);
			}
		}

		for (int optionIndex = 9; optionIndex >= 5; optionIndex--) {
			String label = KeyValueConfig.getLabel(entity, optionIndex, 501052736);
			if (label != null) {
				ClassicMethods.queueMessage(label, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 1007, entity.cachedValueFc * -150346527, 1 + optionIndex, -1239780273 * entity.cacheKeyAs,
						1134545283 * entity.cacheKeyAl, true, false, entity.cacheKeyAs * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		String label = Timer.getDisplayName(entity, -858581351);
		if (null != label) {
			ClassicMethods.queueMessage(label, entity.infoText, -1143799325 * entity.cachedValueEq, 25, entity.cachedValueFc * -150346527, 0L, entity.cacheKeyAs * -1239780273,
					entity.cacheKeyAl * 1134545283, true, false, -1239780273 * entity.cacheKeyAs << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
		}

		for (int optionIndex = 4; optionIndex >= 0; optionIndex--) {
			String label2 = KeyValueConfig.getLabel(entity, optionIndex, 256267730);
			if (label2 != null) {
				ClassicMethods.queueMessage(label2, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 57, -150346527 * entity.cachedValueFc, 1 + optionIndex, entity.cacheKeyAs * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, entity.cacheKeyAs * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		if (client.getComponentSettings(entity).isBit0SetArg(-900427098)) {
			if (entity.extraName != null) {
				ClassicMethods.queueMessage(entity.extraName, "", -1, 30, -150346527 * entity.cachedValueFc, 0L, -1239780273 * entity.cacheKeyAs, 1134545283 * entity.cacheKeyAl, true, false,
						-1239780273 * entity.cacheKeyAs << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
			} else {
				ClassicMethods.queueMessage(TextLookup.labelTable.getText(RenderOptions.language, (byte) 60), "", -1, 30, -150346527 * entity.cachedValueFc, 0L, entity.cacheKeyAs * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, -1239780273 * entity.cacheKeyAs << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}
	}

	/**
	 * Queues the same entries in the same order as queueEntityOptions.
	 */
	static void queueEntityOptionsC(ComponentFrame entity, int rawX, int rawY) {
		if (client.targeting) {
			WidgetNode entry = -510357535 * CacheSlot.pendingOpCount != -1 ? Category2.lookupTable.find(CacheSlot.pendingOpCount * -510357535, -1515262637) : null;
			if (client.getComponentSettings(entity).isBit22Set(-2063647610) && 0 != (FlagHolder.instanceCount * -470893827 & 0x20)
					&& (entry == null || entity.getParamInt(CacheSlot.pendingOpCount * -510357535, -695308635 * entry.id, 805881675) != -695308635 * entry.id)) {
				ClassicMethods.queueMessage(client.targetVerb, client.targetName + " " + MarkupHelper.ARROW + " " + entity.infoText, 1358056203 * BufferPool.pendingBytes, 58, -150346527 * entity.cachedValueFc, 0L,
						entity.cacheKeyAs * -1239780273, entity.cacheKeyAl * 1134545283, true, false,
						entity.cacheKeyAs * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false, (byte) 0);
			}
		}

		for (int optionIndex = 9; optionIndex >= 5; optionIndex--) {
			String label = KeyValueConfig.getLabel(entity, optionIndex, 906277680);
			if (label != null) {
				ClassicMethods.queueMessage(label, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 1007, entity.cachedValueFc * -150346527, 1 + optionIndex, -1239780273 * entity.cacheKeyAs,
						1134545283 * entity.cacheKeyAl, true, false, entity.cacheKeyAs * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		String label = Timer.getDisplayName(entity, -858581351);
		if (null != label) {
			ClassicMethods.queueMessage(label, entity.infoText, -1143799325 * entity.cachedValueEq, 25, entity.cachedValueFc * -150346527, 0L, entity.cacheKeyAs * -1239780273,
					entity.cacheKeyAl * 1134545283, true, false, -1239780273 * entity.cacheKeyAs << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
		}

		for (int optionIndex = 4; optionIndex >= 0; optionIndex--) {
			String label2 = KeyValueConfig.getLabel(entity, optionIndex, -1691712376);
			if (label2 != null) {
				ClassicMethods.queueMessage(label2, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 57, -150346527 * entity.cachedValueFc, 1 + optionIndex, entity.cacheKeyAs * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, entity.cacheKeyAs * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		if (client.getComponentSettings(entity).isBit0SetArg(-964874962)) {
			if (entity.extraName != null) {
				ClassicMethods.queueMessage(entity.extraName, "", -1, 30, -150346527 * entity.cachedValueFc, 0L, -1239780273 * entity.cacheKeyAs, 1134545283 * entity.cacheKeyAl, true, false,
						-1239780273 * entity.cacheKeyAs << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
			} else {
				ClassicMethods.queueMessage(TextLookup.labelTable.getText(RenderOptions.language, (byte) 8), "", -1, 30, -150346527 * entity.cachedValueFc, 0L, entity.cacheKeyAs * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, -1239780273 * entity.cacheKeyAs << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}
	}

	/**
	 * A named EntityContext gets showChat, and an InterfaceNode gets addPlayerChatLine. In both cases the
	 * flag is true when its level differs from the active setting's level. Unnamed entities and
	 * other actors are ignored.
	 */
	static void refreshNode(Actor actor) {
		if (actor instanceof EntityContext) {
			EntityContext model = (EntityContext)actor;
			if (model.label != null) {
				MessageTypeEnum.showChatMessage(model, model.plane != Cleanup.activeSetting.plane, (byte)101);
			}
		} else if (actor instanceof InterfaceNode) {
			InterfaceNode node = (InterfaceNode)actor;
			ActionController.addPlayerChatLine(node, node.plane != Cleanup.activeSetting.plane);
		}
	}

	/**
	 * Works exactly like refreshNode.
	 */
	static void refreshNodeB(Actor actor) {
		if (actor instanceof EntityContext) {
			EntityContext model = (EntityContext)actor;
			if (model.label != null) {
				MessageTypeEnum.showChatMessage(model, model.plane != Cleanup.activeSetting.plane, (byte)103);
			}
		} else if (actor instanceof InterfaceNode) {
			InterfaceNode node = (InterfaceNode)actor;
			ActionController.addPlayerChatLine(node, node.plane != Cleanup.activeSetting.plane);
		}
	}

	/**
	 * Applies the captured camera, transform, clip and viewport to the surface. Example: origin
	 * (10, 20) and size 100 by 50 give the clip 10, 20, 110, 70 and the viewport 10, 20, 100, 50.
	 */
	static void applyViewport(Actor2 surface) {
		if (clip == null) {
			return;
		}
		surface.setCamera(clip);
		surface.setTransform(background);
		surface.setClip(80800979 * originX, -912510103 * originY, lastX * 805881675 + 80800979 * originX, 1767342347 * height + -912510103 * originY);
		surface.setViewport(originX * 80800979, originY * -912510103, 805881675 * lastX, height * 1767342347);
	}

	/**
	 * Clears static references through SynthTone and drops the text icon array; until
	 * setSpriteArray runs again, client.textIcons is null.
	 */
	public static void clearRenderState() {
		SynthTone.clearStaticRefs(1930495202);
		client.textIcons = null;
	}

	// Packs the tile position and the location's definition flags into one key.
	static long computeLocKeyA(ChannelState2 reader, int tileX, int tileY) {
		long cacheBit = 4194304L;
		long signBit = Long.MIN_VALUE;
		// The definition is loaded from the object id the reader yields, and that id also fills
		// the upper 32 bits of the key.
		LocDefinition def = client.worldView.getObjectTable((byte) 3).loadDefinition(reader.peekAt(1996099233), -1211621547);
		// Tile x occupies bits 0 to 6, tile y starts at bit 7, and bit 30 is always set. Example:
		// tile (5, 3) gives 5 | 384 = 389 before the other fields are added.
		long key = tileX | tileY << 7 | reader.readShortAt(492973069) << 14 | reader.readIntAt(172376915) << 20 | 0x40000000;

		// Objects whose interact type reads 0 get the sign bit set.
		if (0 == def.interactType * -942469517) {
			key |= signBit;
		}

		// A hover type of 1 sets bit 22, the value 4194304.
		if (1 == 1852996189 * def.hoverType) {
			key |= cacheBit;
		}

		return key | (long) reader.peekAt(247955387) << 32;
	}

	/**
	 * Builds the same key as computeLocKeyA.
	 */
	static long computeLocKeyB(ChannelState2 reader, int tileX, int tileY) {
		long cacheBit = 4194304L;
		long signBit = Long.MIN_VALUE;
		LocDefinition def = client.worldView.getObjectTable((byte) 3).loadDefinition(reader.peekAt(878789149), 576280921);
		long key = tileX | tileY << 7 | reader.readShortAt(-1167169612) << 14 | reader.readIntAt(1415550560) << 20 | 0x40000000;

		if (0 == def.interactType * -942469517) {
			key |= signBit;
		}

		if (1 == 1852996189 * def.hoverType) {
			key |= cacheBit;
		}

		return key | (long) reader.peekAt(698529823) << 32;
	}

	/**
	 * Builds the same key as computeLocKeyA.
	 */
	static long computeLocKeyC(ChannelState2 reader, int tileX, int tileY) {
		long cacheBit = 4194304L;
		long signBit = Long.MIN_VALUE;
		LocDefinition def = client.worldView.getObjectTable((byte) 3).loadDefinition(reader.peekAt(-1209453420), -1298624362);
		long key = tileX | tileY << 7 | reader.readShortAt(-352099819) << 14 | reader.readIntAt(416499531) << 20 | 0x40000000;

		if (0 == def.interactType * -942469517) {
			key |= signBit;
		}

		if (1 == 1852996189 * def.hoverType) {
			key |= cacheBit;
		}

		return key | (long) reader.peekAt(144685513) << 32;
	}

	/**
	 * True for opcodes 2, 3, 4, 5, 6, 1001 and 1002, the actions whose packets in processOption
	 * carry the upper half of the object tag.
	 */
	static boolean isActionCode(int code) {
		if (3 != code && 4 != code && code != 5 && code != 6 && 1001 != code && code != 1002) {
			if (code == 2) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Works exactly like discardPending.
	 */
	static void clearSubMenu() {
		if (openSubMenu == null) {
			return;
		}
		openSubMenu = null;
		ObjectCache3.markOverlappingRects(1986799509 * ModeType.counter, subMenuY * 733514491, FloatBuffer.submenuWidth * 1845210509, 677160217 * client.secondaryHeight, 1032254808);
	}

	/**
	 * Removes an entry while the menu is closed, exactly like removeEntry.
	 */
	static void updateEntryList(ParamSet params) {
		if (menuOpen) {
			return;
		}
		params.unlink((byte) 8);
		optionCount -= 197805889;
		if (!params.stable) {
			long key = 4645677283609253011L * params.timestamp;
			QueueEntry queueEntry;
			for (queueEntry = (QueueEntry) hashCache.findNode(key); null != queueEntry && !queueEntry.name.equals(params.platform); queueEntry = (QueueEntry) hashCache.findCurrent(1677459700)) {
			}
			if (queueEntry != null && queueEntry.releaseEntryChecked(params, 227025351)) {
				DefinitionKey.addOrMerge(queueEntry, 187306495);
			}
		} else {
			for (QueueEntry queueEntry = (QueueEntry) altItemList.head(-135794821); queueEntry != null; queueEntry = (QueueEntry) altItemList.nextNode((byte) 29)) {
				if (queueEntry.name.equals(params.platform)) {
					int found = 0;
					ParamSet other = (ParamSet) queueEntry.entries.head(-135794821);
					while (other != null) {
						if (params != other) {
							other = (ParamSet) queueEntry.entries.nextNode((byte) -24);
							continue;
						}
						if (queueEntry.releaseEntryChecked(params, -1181183321)) {
							DefinitionKey.addOrMerge(queueEntry, 187306495);
						}
						found = 1;
						break;
					}
					if (found != 0) {
						return;
					}
				}
			}
		}
	}

	/**
	 * Works exactly like processQueue.
	 */
	static void processPendingEntries() {
		for (ParamSet params = (ParamSet) menuList.firstEntry(1928305770); params != null; params = (ParamSet) menuList.nextCursor(-664216997)) {
			if (Component2.isModifierCode(-427411413 * params.flags, -429775933)) {
				unlinkActor(params);
			}
		}
	}

	/**
	 * Works exactly like processQueue.
	 */
	static void processPendingEntriesB() {
		for (ParamSet params = (ParamSet) menuList.firstEntry(-86145614); params != null; params = (ParamSet) menuList.nextCursor(-1979887425)) {
			if (Component2.isModifierCode(-427411413 * params.flags, 604522325)) {
				unlinkActor(params);
			}
		}
	}

	/**
	 * Works exactly like processQueue.
	 */
	static void processPendingEntriesC() {
		for (ParamSet params = (ParamSet) menuList.firstEntry(-776421448); params != null; params = (ParamSet) menuList.nextCursor(-1314692904)) {
			if (Component2.isModifierCode(-427411413 * params.flags, 1578933093)) {
				unlinkActor(params);
			}
		}
	}

	/**
	 * Draws the normal-layout menu in this order: header, highlight bar under the hovered row,
	 * border sprites, then the row texts, with the side panel in grouped mode. It reads the
	 * geometry stored by the positionMenu methods.
	 */
	static void drawMenuOverlay(Actor2 surface) {
		int left = -519239969 * Container2.menuX;
		int top = 636209721 * DateFormats.pendingCount;
		int width = -1516711827 * EntryCategory.menuWidth;
		// bottom is the panel height less 3, passed to the text drawer as the area height.
		int bottom = PacedTimerBase.menuHeight * -925716517 - 3;
		int padding = 20;
		// Load the menu font on first use; once it is available the menu is repositioned and drawn next time.
		if (CacheIndexLoader.sharedBuffer == null || null == SessionState.pendingLoad) {
			CacheIndexLoader.sharedBuffer = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, ResourceSlotTask.cachedCount * 1511138243, true, true, (byte) -54);
			SessionState.pendingLoad = CacheBridge.sceneCache.getObjectWithFlags(client.fontIds, ResourceSlotTask.cachedCount * 1511138243, -1828178729);
			if (null != CacheIndexLoader.sharedBuffer && null != SessionState.pendingLoad) {
				// Once both font parts have arrived, the client state is reset and
				// SpriteOverlay.positionTooltip is called at the old panel's middle. Example: left
				// 100 and width 120 give 160, which is then clamped using the full width.
				ClientStateManager.resetClientState(1416074307);
				int centreX = left + width / 2;
				if (centreX + width > client.canvasWidth * 216063829) {
					centreX = 216063829 * client.canvasWidth - width;
				}
				if (centreX < 0) {
					centreX = 0;
				}
				SpriteOverlay.positionTooltip(centreX, DateFormats.pendingCount * 636209721, -311302512);
				return;
			}
		}
		TextRenderer font;
		if (null != CacheIndexLoader.sharedBuffer && SessionState.pendingLoad != null) {
			font = CacheIndexLoader.sharedBuffer;
		} else {
			font = BuildType.fallbackFont;
		}
		FontMetrics2 metrics = Mode3.resolveCurrent(-1116070228);
		// The header strip uses the 20-pixel padding as its height.
		WidgetConstants.drawProgressBar(surface, Container2.menuX * -519239969, 636209721 * DateFormats.pendingCount, EntryCategory.menuWidth * -1516711827, PacedTimerBase.menuHeight * -925716517, padding, font, metrics,
				TextLookup.tagLabels.getText(RenderOptions.language, (byte) 51), -1416765441);
		// Example: opacity 40 and fade 10 give alpha 205; anything that would fall below 0 stops
		// at 0.
		int alpha = 255 - EventPool.opacity * -1397584139 - fadeLevel * -93699129;
		if (alpha < 0) {
			alpha = 0;
		}
		int mouseX = MouseInput.instance.getMouseX(-1345270552);
		int mouseY = MouseInput.instance.getMouseY((byte) 10);
		if (!altMode) {
			int row = 0;
			for (ParamSet params = (ParamSet) menuList.firstEntry(44799601); params != null; params = (ParamSet) menuList.nextCursor(-236198168)) {
				// Rows are laid out bottom-up, so the list's first entry sits in the last slot.
				// With optionCount 3, row 0 lands two row heights below the first baseline, at
				// padding + top + ascent + 1.
				int rowY = (optionCount * -1057601343 - 1 - row) * (optionHeight * -736424435) + (padding + top + 1607388555 * metrics.ascent + 1);
				// Rows without beta never get the highlight bar, even under the pointer.
				if (mouseX > -519239969 * Container2.menuX && mouseX < EntryCategory.menuWidth * -1516711827 + Container2.menuX * -519239969
						&& mouseY > rowY - 1607388555 * metrics.ascent - 1 && mouseY < rowY + metrics.descent * 1410002489 && params.beta) {
					surface.fillRect(-519239969 * Container2.menuX, rowY - 1607388555 * metrics.ascent, -1516711827 * EntryCategory.menuWidth, optionHeight * -736424435,
							alpha << 24 | 1204572057 * Session.counter, 1);
				}
				row++;
			}
		} else {
			int row = 0;
			for (QueueEntry queueEntry = (QueueEntry) altItemList.head(-135794821); null != queueEntry; queueEntry = (QueueEntry) altItemList.nextNode((byte) 25)) {
				int rowY = optionHeight * -736424435 * row + (metrics.ascent * 1607388555 + (padding + top) + 1);
				if (mouseX > -519239969 * Container2.menuX && mouseX < Container2.menuX * -519239969 + -1516711827 * EntryCategory.menuWidth
						&& mouseY > rowY - metrics.ascent * 1607388555 - 1 && mouseY < 1410002489 * metrics.descent + rowY
						&& (-2127544889 * queueEntry.pendingCount > 1 || ((ParamSet) ((CodecBase) queueEntry.entries.sentinel).previous).beta)) {
					surface.fillRect(-519239969 * Container2.menuX, rowY - 1607388555 * metrics.ascent, EntryCategory.menuWidth * -1516711827, optionHeight * -736424435,
							alpha << 24 | 1204572057 * Session.counter, 1);
				}
				row++;
			}
			if (null != openSubMenu) {
				WidgetConstants.drawProgressBar(surface, ModeType.counter * 1986799509, subMenuY * 733514491, 1845210509 * FloatBuffer.submenuWidth, client.secondaryHeight * 677160217, padding, font, metrics,
						openSubMenu.name, -1043990694);
				int rowY = 0;
				for (ParamSet params = (ParamSet) openSubMenu.entries.head(-135794821); null != params; params = (ParamSet) openSubMenu.entries.nextNode((byte) 58)) {
					int subRowY = optionHeight * -736424435 * rowY + (padding + 733514491 * subMenuY + 1607388555 * metrics.ascent + 1);
					if (mouseX > 1986799509 * ModeType.counter && mouseX < FloatBuffer.submenuWidth * 1845210509 + 1986799509 * ModeType.counter
							&& mouseY > subRowY - metrics.ascent * 1607388555 - 1 && mouseY < subRowY + metrics.descent * 1410002489 && params.beta) {
						surface.fillRect(1986799509 * ModeType.counter, subRowY - 1607388555 * metrics.ascent, 1845210509 * FloatBuffer.submenuWidth, optionHeight * -736424435,
								alpha << 24 | Session.counter * 1204572057, 1);
					}
					rowY++;
				}
				Cell.drawBorderSprites(surface, 1986799509 * ModeType.counter, subMenuY * 733514491, FloatBuffer.submenuWidth * 1845210509, 677160217 * client.secondaryHeight, padding, (byte) 14);
			}
		}
		// The border is drawn after the highlight bars and before the text, so the text stays on
		// top.
		Cell.drawBorderSprites(surface, -519239969 * Container2.menuX, DateFormats.pendingCount * 636209721, EntryCategory.menuWidth * -1516711827, -925716517 * PacedTimerBase.menuHeight, padding, (byte) 14);
		if (!altMode) {
			int row = 0;
			for (ParamSet params = (ParamSet) menuList.firstEntry(-1211857848); null != params; params = (ParamSet) menuList.nextCursor(-1507388166)) {
				ClientUtils.drawTextLine(mouseX, mouseY, left, top, width, bottom,
						top + padding + 1607388555 * metrics.ascent + 1 + (-1057601343 * optionCount - 1 - row) * (optionHeight * -736424435), params, font,
						metrics, FlaggedNode.nextId * 2078450993 | 0xff000000, DecoderRegistry.pendingCount * -1111260143 | 0xff000000, -1191695303);
				row++;
			}
		} else {
			int row = 0;
			for (QueueEntry queueEntry = (QueueEntry) altItemList.head(-135794821); null != queueEntry; queueEntry = (QueueEntry) altItemList.nextNode((byte) 42)) {
				int rowY = -736424435 * optionHeight * row + (1 + (metrics.ascent * 1607388555 + (padding + DateFormats.pendingCount * 636209721)));
				// Single-entry groups draw that entry's own text, and larger groups draw the group
				// label through EntryDefinition.drawClipped.
				if (queueEntry.pendingCount * -2127544889 == 1) {
					ClientUtils.drawTextLine(mouseX, mouseY, -519239969 * Container2.menuX, 636209721 * DateFormats.pendingCount, -1516711827 * EntryCategory.menuWidth, PacedTimerBase.menuHeight * -925716517, rowY,
							(ParamSet) ((CodecBase) queueEntry.entries.sentinel).previous, font, metrics, FlaggedNode.nextId * 2078450993 | 0xff000000,
							DecoderRegistry.pendingCount * -1111260143 | 0xff000000, 1437256455);
				} else {
					EntryDefinition.drawClipped(mouseX, mouseY, -519239969 * Container2.menuX, DateFormats.pendingCount * 636209721, EntryCategory.menuWidth * -1516711827, -925716517 * PacedTimerBase.menuHeight, rowY,
							queueEntry, font, metrics, 2078450993 * FlaggedNode.nextId | 0xff000000, -1111260143 * DecoderRegistry.pendingCount | 0xff000000,
							(byte) 98);
				}
				row++;
			}
			if (null != openSubMenu) {
				int rowY = 0;
				for (ParamSet params = (ParamSet) openSubMenu.entries.head(-135794821); null != params; params = (ParamSet) openSubMenu.entries.nextNode((byte) -50)) {
					// Side-panel text baselines follow the same top-down spacing that showSubMenu
					// and the hit tests assume.
					int subRowY = subMenuY * 733514491 + padding + metrics.ascent * 1607388555 + 1 + optionHeight * -736424435 * rowY;
					ClientUtils.drawTextLine(mouseX, mouseY, ModeType.counter * 1986799509, 733514491 * subMenuY, 1845210509 * FloatBuffer.submenuWidth, client.secondaryHeight * 677160217, subRowY, params,
							font, metrics, 2078450993 * FlaggedNode.nextId | 0xff000000, -1111260143 * DecoderRegistry.pendingCount | 0xff000000, 1481165496);
					rowY++;
				}
			}
		}
	}

	// Integer fields hold values multiplied by fixed constants; every use multiplies by the matching inverse.
	static int panelX;

	/**
	 * Screen position, together with panelX, where drawHoverInfo places the hover line; both are
	 * set by setSource.
	 */
	static int panelY;

	/**
	 * Entry built by createTooltip and re-added by clearAllEntries after every clear.
	 */
	static ParamSet targetEntry;

	/**
	 * Draws the open menu with drawMenuOverlay in the normal layout and with ScriptUtils.drawMenu
	 * in the compact one.
	 */
	static void drawMenu(Actor2 renderer) {
		if (!compact) {
			drawMenuOverlay(renderer);
		} else {
			ScriptUtils.drawMenu(renderer, (byte) 37);
		}
	}

	/**
	 * Looks for an entry with opcode 8, 9 to 13 or 1003 whose id equals the given one.
	 * hasListedEntry and hasQueuedEntry do the same.
	 */
	public static boolean hasLinkedEntry(int id) {
		for (ParamSet entry = (ParamSet) menuList.first(); null != entry; entry = (ParamSet) menuList.nextCursor(-1735361886)) {
			if (isPrivateChatType(entry.flags * -427411413) && entry.size * -655849857195648419L == id) {
				return true;
			}
		}

		return false;
	}

	public static boolean hasListedEntry(int id) {
		for (ParamSet entry = (ParamSet) menuList.first(); null != entry; entry = (ParamSet) menuList.nextCursor(-573451179)) {
			if (isPrivateChatType(entry.flags * -427411413) && entry.size * -655849857195648419L == id) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Appends an entry without any open-menu or size check; callers enforce those limits. The
	 * entry is linked to menuList and counted, then filed into its group.
	 */
	static void addEntry(ParamSet entry) {
		if (entry == null) {
			return;
		}

		menuList.linkLast(entry, (byte) 1);
		optionCount += 197805889;
		Object placeholder = null;
		QueueEntry group;
		// Stable entries and entries with empty platform text always get a group of their own.
		if (!entry.stable && !"".equals(entry.platform)) {
			long key = entry.timestamp * 4645677283609253011L;

			// The empty loop body steps through groups sharing the key until a name matches.
			for (group = (QueueEntry) hashCache.findNode(key); group != null && !group.name.equals(entry.platform); group = (QueueEntry) hashCache.findCurrent(1053864395)) {
			}

			if (null == group) {
				// A group parked by a clear is reused only if its target matches. Otherwise a new
				// group is made, and groupedOptionCount grows by one group.
				group = (QueueEntry) keyedCache.getAndTouch(key);
				if (group != null && !group.name.equals(entry.platform)) {
					group = null;
				}

				if (null == group) {
					group = new QueueEntry(entry.platform);
				}

				hashCache.addNode(group, key);
				groupedOptionCount += 117380455;
			}
		} else {
			group = new QueueEntry(entry.platform);
			groupedOptionCount += 117380455;
		}

		// When insertOrMergeChecked reports true, the group goes to DefinitionKey.addOrMerge.
		if (group.insertOrMergeChecked(entry, 1850073544)) {
			DefinitionKey.addOrMerge(group, 187306495);
		}

	}

	/**
	 * True while menuList holds at least one entry.
	 */
	static boolean hasOpenEntries() {
		return optionCount * -1057601343 > 0;
	}

	public static boolean hasQueuedEntry(int id) {
		for (ParamSet entry = (ParamSet) menuList.first(); null != entry; entry = (ParamSet) menuList.nextCursor(-603079136)) {
			if (isPrivateChatType(entry.flags * -427411413) && entry.size * -655849857195648419L == id) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Draws the menu when it is open and the status text otherwise; drawBody and drawFooter do the
	 * same.
	 */
	static void drawHeader(Actor2 renderer) {
		if (menuOpen) {
			drawMenu(renderer);
		} else {
			ChatOverlay.updateStatusText(renderer, 1330611208);
		}

	}

	static void drawBody(Actor2 renderer) {
		if (menuOpen) {
			drawMenu(renderer);
		} else {
			ChatOverlay.updateStatusText(renderer, 1773583255);
		}

	}

	static void drawFooter(Actor2 renderer) {
		if (menuOpen) {
			drawMenu(renderer);
		} else {
			ChatOverlay.updateStatusText(renderer, 1954996134);
		}

	}

	/**
	 * Empties the menu and then puts targetEntry back. Groups holding more than one entry are
	 * parked in keyedCache under their last entry's key, with their count zeroed and their entry
	 * list emptied, so addEntry can revive them. If targetEntry is set, the menu afterwards holds
	 * exactly that one entry. menuOpen is left unchanged.
	 */
	static void clearAllEntries() {
		for (QueueEntry group = (QueueEntry) altItemList.head(-135794821); group != null; group = (QueueEntry) altItemList.nextNode((byte) -20)) {
			if (-2127544889 * group.pendingCount > 1) {
				group.pendingCount = 0;
				// The key is read before the entry list is cleared, since it comes from the last
				// entry.
				keyedCache.put(group, ((ParamSet) group.entries.sentinel.previous).timestamp * 4645677283609253011L);
				group.entries.clear(1313577302);
			}
		}

		groupedOptionCount = 0;
		optionCount = 0;
		// The lists are emptied only after parking, because the loop walks altItemList.
		menuList.clearAll();
		hashCache.clear();
		altItemList.clear(-144949552);
		addEntry(targetEntry);
	}

	/**
	 * Works exactly like resetOverlay.
	 */
	public static void resetState() {
		discardPending();
		menuOpen = false;
		ObjectCache3.markOverlappingRects(Container2.menuX * -519239969, DateFormats.pendingCount * 636209721, -1516711827 * EntryCategory.menuWidth, PacedTimerBase.menuHeight * -925716517, 1881685334);
		Status.loader = null;
		Channel.pool = null;
	}

	/**
	 * Empties the menu like clearAllEntries but does not add targetEntry back, and marks the menu
	 * closed.
	 */
	public static void clearTransient() {
		for (QueueEntry group = (QueueEntry) altItemList.head(-135794821); null != group; group = (QueueEntry) altItemList.nextNode((byte) -65)) {
			if (group.pendingCount * -2127544889 > 1) {
				group.pendingCount = 0;
				keyedCache.put(group, ((ParamSet) group.entries.sentinel.previous).timestamp * 4645677283609253011L);
				group.entries.clear(2096962906);
			}
		}

		groupedOptionCount = 0;
		optionCount = 0;
		menuList.clearAll();
		hashCache.clear();
		altItemList.clear(-435727785);
		menuOpen = false;
	}

	/**
	 * Works exactly like clearTransient.
	 */
	public static void clearAndReset() {
		for (QueueEntry group = (QueueEntry) altItemList.head(-135794821); null != group; group = (QueueEntry) altItemList.nextNode((byte) -50)) {
			if (group.pendingCount * -2127544889 > 1) {
				group.pendingCount = 0;
				keyedCache.put(group, ((ParamSet) group.entries.sentinel.previous).timestamp * 4645677283609253011L);
				group.entries.clear(-1001340749);
			}
		}

		groupedOptionCount = 0;
		optionCount = 0;
		menuList.clearAll();
		hashCache.clear();
		altItemList.clear(-39688229);
		menuOpen = false;
	}

	static void positionMenu2(int mouseX, int mouseY) {
		// With single-entry menus disabled, one entry never opens the menu. Two entries whose head
		// uses the default action do not open it either, when filterMenu is set.
		if (!ModelData.DEFAULT_DEFINITION.flagJ) {
			if (optionCount * -1057601343 == 1) {
				return;
			}

			if (DebugFlags.filterMenu && -1057601343 * optionCount == 2 && client.primaryEntry.channel.equals(TextLookup.cancelLabel.getText(RenderOptions.language, (byte) 2))) {
				return;
			}
		}

		FontMetrics2 font = Mode3.resolveCurrent(-1654991469);
		int menuWidth = font.measureWidth(TextLookup.menuTitle.getText(RenderOptions.language, (byte) 8), 1047386354);
		int panelHeight;
		if (!altMode) {
			for (ParamSet entry = (ParamSet) menuList.first(); entry != null; entry = (ParamSet) menuList.nextCursor(-1683126143)) {
				int entryWidth = ActionController.measureMessageWidth(entry, font);
				if (entryWidth > menuWidth) {
					menuWidth = entryWidth;
				}
			}

			menuWidth += 8;
			panelHeight = -736424435 * optionHeight * (optionCount * -1057601343) + 21;
			PacedTimerBase.menuHeight = ((compact ? 26 : 22) + -1057601343 * optionCount * (-736424435 * optionHeight)) * -7228333;
		} else {
			for (QueueEntry group = (QueueEntry) altItemList.head(-135794821); null != group; group = (QueueEntry) altItemList.nextNode((byte) 0)) {
				int entryWidth;
				if (1 == -2127544889 * group.pendingCount) {
					entryWidth = ActionController.measureMessageWidth((ParamSet) group.entries.sentinel.previous, font);
				} else {
					entryWidth = EntityTemplate.resolveItem(group, font, 1625179871);
				}

				if (entryWidth > menuWidth) {
					menuWidth = entryWidth;
				}
			}

			menuWidth += 8;
			panelHeight = optionHeight * -736424435 * (-44812713 * groupedOptionCount) + 21;
			PacedTimerBase.menuHeight = (optionHeight * -736424435 * (groupedOptionCount * -44812713) + (compact ? 26 : 22)) * -7228333;
		}

		menuWidth += 10;
		// The menu is centred on mouseX. Example: width 118 at mouseX 400 gives a left edge of
		// 341.
		int left = mouseX - menuWidth / 2;
		if (left + menuWidth > 216063829 * client.canvasWidth) {
			left = 216063829 * client.canvasWidth - menuWidth;
		}

		if (left < 0) {
			left = 0;
		}

		// mouseY becomes the top edge, moved up when the panel would cross the canvas bottom.
		int top = mouseY;
		if (top + panelHeight > client.canvasHeight * -1922271379) {
			top = -1922271379 * client.canvasHeight - panelHeight;
		}

		if (top < 0) {
			top = 0;
		}

		Container2.menuX = left * -1828702945;
		DateFormats.pendingCount = 200606729 * top;
		EntryCategory.menuWidth = menuWidth * 1410578789;
		fadeLevel = (int) (Math.random() * 24.0) * 985435639;
		menuOpen = true;
	}

	/**
	 * Draws one entry's text at x + 3 on the baseline textY. It uses highlightColor when the
	 * pointer is on the row and the entry has beta. Icon tags are appended when the entry has
	 * colour overrides, and debug entries get a marker 5 pixels after the text.
	 */
	static void drawEntryText(int mouseX, int mouseY, int x, int y, int width, int areaHeight, int textY, ParamSet entry, TextRenderer textRenderer, FontMetrics2 font, int color, int highlightColor) {
		if (mouseX > x && mouseX < width + x && mouseY > textY - 1607388555 * font.ascent - 1 && mouseY < 1410002489 * font.descent + textY && entry.beta) {
			color = highlightColor;
		}

		int[] colors = PacketSender3.getColorOverrides(entry, (byte) -71);
		String text = Decoder.formatName(entry, (byte) 8);
		if (null != colors) {
			text = text + DefinitionDecoder3.buildIconTags(colors, 1648800183);
		}

		textRenderer.drawRandomTextChecked(text, x + 3, textY, color, 0, client.randomSource, SpriteCache.defaultTint, client.textIcons, client.spriteTypes, (byte) 89);
		if (entry.debug) {
			NodeCache.cacheSlot.draw(5 + x + font.measureWidth(text, 1047386354), textY - font.ascent * 1607388555);
		}

	}

	/**
	 * Picks the icon id list for an entry's text, checking in order. Opcodes 17 to 22 and 1004 use
	 * the model found by the entry id, and otherwise a minorVersion other than -1 selects a model.
	 * The NPC opcodes use the found entity's definition, after resolving a varbit child. Types
	 * that OverlayRenderer2.isSpecialType accepts use the object definition after its transforms.
	 * Anything else gives null.
	 */
	static int[] getEntryColors(ParamSet entry) {
		int[] colors = null;
		if (isClanChatType(-427411413 * entry.flags)) {
			colors = Registry.sharedRegistry.loadModel((int) (-655849857195648419L * entry.size), (byte) 49).varbitIndices;
		} else if (-2097444901 * entry.minorVersion != -1) {
			colors = Registry.sharedRegistry.loadModel(entry.minorVersion * -2097444901, (byte) 105).varbitIndices;
		} else if (isPrivateChatType(-427411413 * entry.flags)) {
			ObjectHolder node = (ObjectHolder) client.npcTable.findNode((int) (-655849857195648419L * entry.size));
			if (null != node) {
				CacheEntry2 definition = ((EntityContext) node.value).entry;
				if (null != definition.multiVarTargets) {
					definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 71);
				}

				if (definition != null) {
					colors = definition.configOptionIds;
				}
			}
		} else if (OverlayRenderer2.isSpecialType(-427411413 * entry.flags, 1848190407)) {
			// The object id is the upper 32 bits of the size field masked to 31 bits, as in the
			// object packets of processOption.
			LocDefinition objectDefinition = client.worldView.getObjectTable((byte) 3).loadDefinition((int) (-655849857195648419L * entry.size >>> 32 & 2147483647L), 645261524);
			if (objectDefinition.transforms != null) {
				objectDefinition = objectDefinition.getTransformed(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 71);
			}

			if (null != objectDefinition) {
				colors = objectDefinition.optionCursors;
			}
		}

		return colors;
	}

	/**
	 * Returns the entry's channel text only while the menu is closed; otherwise, or for a null
	 * entry, it returns an empty string.
	 */
	public static String getDisplayName(ParamSet entry) {
		if (!menuOpen && null != entry) {
			return entry.channel;
		} else {
			return "";
		}
	}

	/**
	 * Joins channel, platform and label with the localized separator, leaving out the empty parts.
	 * Example: channel Take, platform Coins and no label give Take, the separator, then Coins.
	 */
	static String buildEntryText(ParamSet entry) {
		if (entry.label != null && entry.label.length() != 0) {
			return null != entry.platform && entry.platform.length() > 0 ? entry.channel + TextLookup.separatorText.getText(RenderOptions.language, (byte) 41) + entry.platform + TextLookup.separatorText.getText(RenderOptions.language, (byte) 19) + entry.label : entry.channel + TextLookup.separatorText.getText(RenderOptions.language, (byte) 49) + entry.label;
		} else {
			return null != entry.platform && entry.platform.length() > 0 ? entry.channel + TextLookup.separatorText.getText(RenderOptions.language, (byte) 97) + entry.platform : entry.channel;
		}
	}

	/**
	 * Works exactly like applyViewport.
	 */
	static void drawClipped(Actor2 renderer) {
		if (clip == null) {
			return;
		}

		renderer.setCamera(clip);
		renderer.setTransform(background);
		// The clip and the viewport both cover the rectangle from the origin to origin plus size.
		// Nothing happens when clip is null.
		renderer.setClip(80800979 * originX, -912510103 * originY, lastX * 805881675 + 80800979 * originX, 1767342347 * height + -912510103 * originY);
		renderer.setViewport(originX * 80800979, originY * -912510103, 805881675 * lastX, height * 1767342347);
	}

	/**
	 * Stores the viewport origin in scaled form; setOriginB does the same.
	 */
	static void setOriginA(int x, int y) {
		originX = x * -1711387813;
		originY = 709070041 * y;
	}

	static void setOriginB(int x, int y) {
		originX = x * -1711387813;
		originY = 709070041 * y;
	}

	/**
	 * Sets the widget and the screen position used for the hover line.
	 */
	static void setSource(ComponentFrame widget, int x, int y) {
		activeWidget = widget;
		panelX = x * 1272197795;
		panelY = y * 856467589;
	}

	/**
	 * Takes an entry out of menuList and out of its group while the menu is closed. Unstable
	 * entries find their group by key and name. Stable entries search altItemList by name and then
	 * by identity.
	 */
	static void removeEntry(ParamSet entry) {
		if (menuOpen) {
			return;
		}

		entry.unlink((byte) 8);
		// groupedOptionCount is not reduced here, even when a group loses its last entry.
		optionCount -= 197805889;
		if (!entry.stable) {
			long key = 4645677283609253011L * entry.timestamp;

			QueueEntry group;
			for (group = (QueueEntry) hashCache.findNode(key); null != group && !group.name.equals(entry.platform); group = (QueueEntry) hashCache.findCurrent(233507775)) {
			}

			// When releaseEntryChecked reports true, the group is passed to
			// DefinitionKey.addOrMerge.
			if (group != null && group.releaseEntryChecked(entry, 753240012)) {
				DefinitionKey.addOrMerge(group, 187306495);
			}
		} else {
			for (QueueEntry group = (QueueEntry) altItemList.head(-135794821); group != null; group = (QueueEntry) altItemList.nextNode((byte) -39)) {
				if (group.name.equals(entry.platform)) {
					boolean found = false;

					// Groups can share a name, so the search continues through further groups
					// until the entry itself is found.
					for (ParamSet member = (ParamSet) group.entries.head(-135794821); member != null; member = (ParamSet) group.entries.nextNode((byte) 39)) {
						if (entry == member) {
							if (group.releaseEntryChecked(entry, -1666541617)) {
								DefinitionKey.addOrMerge(group, 187306495);
							}

							found = true;
							break;
						}
					}

					if (found) {
						return;
					}
				}
			}
		}

	}

	/**
	 * Returns the same id as getHoveredItemId, by the same steps.
	 */
	static int getHoveredKey() {
		if (client.dragSource == null) {
			if (!menuOpen) {
				if (StackCounter.sharedState.swapPrimary) {
					if (Channel.pool != null) {
						return Channel.pool.majorVersion * 1458945129;
					}
				} else if (Status.loader != null) {
					return Status.loader.majorVersion * 1458945129;
				}
			} else {
				FontMetrics2 font = Mode3.resolveCurrent(-1421343405);
				int mouseX = MouseInput.instance.getMouseX(-1345270552);
				int mouseY = MouseInput.instance.getMouseY((byte) 10);
				int hovered;
				int row;
				int rowY;
				if (!altMode) {
					if (mouseX > Container2.menuX * -519239969 && mouseX < -1516711827 * EntryCategory.menuWidth + Container2.menuX * -519239969) {
						hovered = -1;

						for (row = 0; row < optionCount * -1057601343; ++row) {
							if (compact) {
								rowY = 20 + DateFormats.pendingCount * 636209721 + font.ascent * 1607388555 + 1 + (-1057601343 * optionCount - 1 - row) * (-736424435 * optionHeight);
								if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + font.descent * 1410002489) {
									hovered = row;
								}
							} else {
								rowY = 31 + 636209721 * DateFormats.pendingCount + (-1057601343 * optionCount - 1 - row) * (-736424435 * optionHeight);
								if (mouseY > rowY - 1607388555 * font.ascent - 1 && mouseY < font.descent * 1410002489 + rowY) {
									hovered = row;
								}
							}
						}

						if (hovered != -1) {
							row = 0;
							NodeCursor iterator = new NodeCursor(menuList);

							for (ParamSet entry = (ParamSet) iterator.firstFrom(-25252236); entry != null; entry = (ParamSet) iterator.next()) {
								if (row++ == hovered) {
									return 1458945129 * entry.majorVersion;
								}
							}
						}
					}
				} else if (mouseX > -519239969 * Container2.menuX && mouseX < EntryCategory.menuWidth * -1516711827 + -519239969 * Container2.menuX) {
					hovered = -1;

					for (row = 0; row < groupedOptionCount * -44812713; ++row) {
						if (compact) {
							rowY = 1 + (1607388555 * font.ascent + (20 + DateFormats.pendingCount * 636209721)) + optionHeight * -736424435 * row;
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + 1410002489 * font.descent) {
								hovered = row;
							}
						} else {
							rowY = -736424435 * optionHeight * row + (DateFormats.pendingCount * 636209721 + 31);
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < font.descent * 1410002489 + rowY) {
								hovered = row;
							}
						}
					}

					if (hovered != -1) {
						row = 0;
						LinkedIterator iterator = new LinkedIterator(altItemList);

						for (QueueEntry group = (QueueEntry) iterator.nextNode((byte) -82); group != null; group = (QueueEntry) iterator.next()) {
							if (row++ == hovered) {
								return 1458945129 * ((ParamSet) group.entries.sentinel.previous).majorVersion;
							}
						}
					}
				} else if (null != openSubMenu && mouseX > 1986799509 * ModeType.counter && mouseX < 1986799509 * ModeType.counter + 1845210509 * FloatBuffer.submenuWidth) {
					hovered = -1;

					for (row = 0; row < -2127544889 * openSubMenu.pendingCount; ++row) {
						if (compact) {
							rowY = -736424435 * optionHeight * row + (1607388555 * font.ascent + (subMenuY * 733514491 + 20) + 1);
							if (mouseY > rowY - 1607388555 * font.ascent - 1 && mouseY < 1410002489 * font.descent + rowY) {
								hovered = row;
							}
						} else {
							rowY = subMenuY * 733514491 + 31 + row * (optionHeight * -736424435);
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + font.descent * 1410002489) {
								hovered = row;
							}
						}
					}

					if (hovered != -1) {
						row = 0;
						LinkedIterator iterator = new LinkedIterator(openSubMenu.entries);

						for (ParamSet entry = (ParamSet) iterator.nextNode((byte) -73); entry != null; entry = (ParamSet) iterator.next()) {
							if (row++ == hovered) {
								return entry.majorVersion * 1458945129;
							}
						}
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Draws a panel's bottom edge, side edges and bottom corners, from y + topOffset down to y +
	 * frameHeight. The five sprites are made only once, and only after all three archive entries
	 * have been prefetched.
	 */
	static void drawFrame(Actor2 renderer, int x, int y, int width, int frameHeight, int topOffset) {
		if ((CachedArchive.ColorSpace_shared == null || null == ResourceSlotTask.cachedTexture || ParamUtil.modelCache == null) && EntityTemplate.fontManager.prefetch(GameState.edgeSpriteId * -650093815, (byte) 75) && EntityTemplate.fontManager.prefetch(-1608685999 * NodeCache.defaultCapacity, (byte) 39) && EntityTemplate.fontManager.prefetch(-423474293 * Timer.counter, (byte) 30)) {
			Canvas2 sideImage = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, NodeCache.defaultCapacity * -1608685999, 0);
			// One side image yields both side sprites; it is rewound between the two
			// createSpriteFromImage calls.
			ResourceSlotTask.cachedTexture = renderer.createSpriteFromImage(sideImage, true);
			sideImage.rewind();
			ResourceLoader.sharedCache = renderer.createSpriteFromImage(sideImage, true);
			CachedArchive.ColorSpace_shared = renderer.createSpriteFromImage(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -650093815 * GameState.edgeSpriteId, 0), true);
			Canvas2 cornerImage = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -423474293 * Timer.counter, 0);
			ParamUtil.modelCache = renderer.createSpriteFromImage(cornerImage, true);
			cornerImage.rewind();
			ColorBlend.cornerSprite = renderer.createSpriteFromImage(cornerImage, true);
		}

		// Bottom edge tiles, then both side edges, then the two bottom corners.
		int count;
		if (CachedArchive.ColorSpace_shared != null && ResourceSlotTask.cachedTexture != null && null != ParamUtil.modelCache) {
			// Example: width 200, corner width 16 and edge width 8 give (200-32)/8 = 21 bottom
			// tiles.
			count = (width - ParamUtil.modelCache.getWidth() * 2) / CachedArchive.ColorSpace_shared.getWidth();

			for (int i = 0; i < count; ++i) {
				CachedArchive.ColorSpace_shared.draw(x + ParamUtil.modelCache.getWidth() + i * CachedArchive.ColorSpace_shared.getWidth(), y + frameHeight - CachedArchive.ColorSpace_shared.getHeight());
			}

			// Side tiles fill the height between topOffset and the corners; a remainder smaller
			// than one tile stays empty.
			count = (frameHeight - topOffset - ParamUtil.modelCache.getHeight()) / ResourceSlotTask.cachedTexture.getHeight();

			for (int i = 0; i < count; ++i) {
				ResourceSlotTask.cachedTexture.draw(x, y + topOffset + i * ResourceSlotTask.cachedTexture.getHeight());
				ResourceLoader.sharedCache.draw(x + width - ResourceLoader.sharedCache.getWidth(), topOffset + y + i * ResourceSlotTask.cachedTexture.getHeight());
			}

			ParamUtil.modelCache.draw(x, frameHeight + y - ParamUtil.modelCache.getHeight());
			ColorBlend.cornerSprite.draw(x + width - ParamUtil.modelCache.getWidth(), frameHeight + y - ParamUtil.modelCache.getHeight());
		}

	}

	/**
	 * Returns the same id as getHoveredItemId, by the same steps.
	 */
	static int getHoveredId() {
		if (client.dragSource == null) {
			if (!menuOpen) {
				if (StackCounter.sharedState.swapPrimary) {
					if (Channel.pool != null) {
						return Channel.pool.majorVersion * 1458945129;
					}
				} else if (Status.loader != null) {
					return Status.loader.majorVersion * 1458945129;
				}
			} else {
				FontMetrics2 font = Mode3.resolveCurrent(-391907215);
				int mouseX = MouseInput.instance.getMouseX(-1345270552);
				int mouseY = MouseInput.instance.getMouseY((byte) 10);
				int hovered;
				int row;
				int rowY;
				if (!altMode) {
					if (mouseX > Container2.menuX * -519239969 && mouseX < -1516711827 * EntryCategory.menuWidth + Container2.menuX * -519239969) {
						hovered = -1;

						for (row = 0; row < optionCount * -1057601343; ++row) {
							if (compact) {
								rowY = 20 + DateFormats.pendingCount * 636209721 + font.ascent * 1607388555 + 1 + (-1057601343 * optionCount - 1 - row) * (-736424435 * optionHeight);
								if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + font.descent * 1410002489) {
									hovered = row;
								}
							} else {
								rowY = 31 + 636209721 * DateFormats.pendingCount + (-1057601343 * optionCount - 1 - row) * (-736424435 * optionHeight);
								if (mouseY > rowY - 1607388555 * font.ascent - 1 && mouseY < font.descent * 1410002489 + rowY) {
									hovered = row;
								}
							}
						}

						if (hovered != -1) {
							row = 0;
							NodeCursor iterator = new NodeCursor(menuList);

							for (ParamSet entry = (ParamSet) iterator.firstFrom(-25252236); entry != null; entry = (ParamSet) iterator.next()) {
								if (row++ == hovered) {
									return 1458945129 * entry.majorVersion;
								}
							}
						}
					}
				} else if (mouseX > -519239969 * Container2.menuX && mouseX < EntryCategory.menuWidth * -1516711827 + -519239969 * Container2.menuX) {
					hovered = -1;

					for (row = 0; row < groupedOptionCount * -44812713; ++row) {
						if (compact) {
							rowY = 1 + (1607388555 * font.ascent + (20 + DateFormats.pendingCount * 636209721)) + optionHeight * -736424435 * row;
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + 1410002489 * font.descent) {
								hovered = row;
							}
						} else {
							rowY = -736424435 * optionHeight * row + (DateFormats.pendingCount * 636209721 + 31);
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < font.descent * 1410002489 + rowY) {
								hovered = row;
							}
						}
					}

					if (hovered != -1) {
						row = 0;
						LinkedIterator iterator = new LinkedIterator(altItemList);

						for (QueueEntry group = (QueueEntry) iterator.nextNode((byte) -51); group != null; group = (QueueEntry) iterator.next()) {
							if (row++ == hovered) {
								return 1458945129 * ((ParamSet) group.entries.sentinel.previous).majorVersion;
							}
						}
					}
				} else if (null != openSubMenu && mouseX > 1986799509 * ModeType.counter && mouseX < 1986799509 * ModeType.counter + 1845210509 * FloatBuffer.submenuWidth) {
					hovered = -1;

					for (row = 0; row < -2127544889 * openSubMenu.pendingCount; ++row) {
						if (compact) {
							rowY = -736424435 * optionHeight * row + (1607388555 * font.ascent + (subMenuY * 733514491 + 20) + 1);
							if (mouseY > rowY - 1607388555 * font.ascent - 1 && mouseY < 1410002489 * font.descent + rowY) {
								hovered = row;
							}
						} else {
							rowY = subMenuY * 733514491 + 31 + row * (optionHeight * -736424435);
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + font.descent * 1410002489) {
								hovered = row;
							}
						}
					}

					if (hovered != -1) {
						row = 0;
						LinkedIterator iterator = new LinkedIterator(openSubMenu.entries);

						for (ParamSet entry = (ParamSet) iterator.nextNode((byte) -117); entry != null; entry = (ParamSet) iterator.next()) {
							if (row++ == hovered) {
								return entry.majorVersion * 1458945129;
							}
						}
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Works exactly like getDisplayName.
	 */
	public static String getEntryTitle(ParamSet entry) {
		if (!menuOpen && null != entry) {
			return entry.channel;
		} else {
			return "";
		}
	}

	/**
	 * Width of a group's label, which is the name followed by a white tag and " >", with text
	 * icons counted.
	 */
	static int measureEntryWidth(QueueEntry group, FontMetrics2 font) {
		String label = formatMenuLabel(group);
		return font.measureTaggedWidth(label, client.textIcons, -1359645772);
	}



   /**
    * Returns the id of the entry under the mouse, or -1 while a widget is dragged, no row is hit
    * or the hit row has no entry. With the menu closed it uses Channel.pool while the shared state
    * is active, otherwise Status.loader.
    */
   static int findHoverId() {
      if(client.dragSource != null) {
         return -1;
      } else if(!menuOpen) {
         if(StackCounter.sharedState.swapPrimary) {
            return Channel.pool != null?Channel.pool.majorVersion * 1458945129:-1;
         } else {
            return Status.loader != null?Status.loader.majorVersion * 1458945129:-1;
         }
      } else {
         FontMetrics2 metrics = Mode3.resolveCurrent(-1620407189);
         int mouseX = MouseInput.instance.getMouseX(-1345270552);
         int mouseY = MouseInput.instance.getMouseY((byte) 10);
         // hoverIndex is shared by all three branches and starts at -1, which is also the result
         // when nothing matches.
         int hoverIndex = -1;
         int index;
         int rowTop;
         int rowBase;
         if(!altMode) {
            if(mouseX > Container2.menuX * -519239969 && mouseX < -519239969 * Container2.menuX + EntryCategory.menuWidth * -1516711827) {
               // rows are stacked upwards from the bottom of the menu
               for(index = 0; index < -1057601343 * optionCount; ++index) {
                  if(compact) {
                     rowTop = 20 + DateFormats.pendingCount * 636209721 + metrics.ascent * 1607388555 + 1 + (-1057601343 * optionCount - 1 - index) * (-736424435 * optionHeight);
                     if(mouseY > rowTop - metrics.ascent * 1607388555 - 1 && mouseY < rowTop + metrics.descent * 1410002489) {
                        hoverIndex = index;
                     }
                  } else {
                     rowBase = 31 + 636209721 * DateFormats.pendingCount + (-1057601343 * optionCount - 1 - index) * (-736424435 * optionHeight);
                     if(mouseY > rowBase - 1607388555 * metrics.ascent - 1 && mouseY < metrics.descent * 1410002489 + rowBase) {
                        hoverIndex = index;
                     }
                  }
               }

               if(hoverIndex != -1) {
                  index = 0;
                  NodeCursor cursor = new NodeCursor(menuList);

                  // This copy starts the walk with cursor.first(), while the older lookups start
                  // with firstFrom.
                  for(ParamSet entry = (ParamSet)cursor.first(); null != entry; entry = (ParamSet)cursor.next()) {
                     if(index++ == hoverIndex) {
                        return 1458945129 * entry.majorVersion;
                     }
                  }
               }
            }
         } else if(mouseX > -519239969 * Container2.menuX && mouseX < -519239969 * Container2.menuX + -1516711827 * EntryCategory.menuWidth) {
            for(index = 0; index < -44812713 * groupedOptionCount; ++index) {
               if(compact) {
                  rowTop = 1 + (1607388555 * metrics.ascent + (20 + DateFormats.pendingCount * 636209721) + -736424435 * optionHeight * index);
                  if(mouseY > rowTop - 1607388555 * metrics.ascent - 1 && mouseY < 1410002489 * metrics.descent + rowTop) {
                     hoverIndex = index;
                  }
               } else {
                  rowBase = -736424435 * optionHeight * index + (31 + 636209721 * DateFormats.pendingCount);
                  if(mouseY > rowBase - 1607388555 * metrics.ascent - 1 && mouseY < 1410002489 * metrics.descent + rowBase) {
                     hoverIndex = index;
                  }
               }
            }

            if(hoverIndex != -1) {
               index = 0;
               LinkedIterator iterator = new LinkedIterator(altItemList);

               for(QueueEntry group = (QueueEntry)iterator.nextNode((byte)-109); group != null; group = (QueueEntry)iterator.next()) {
                  if(index++ == hoverIndex) {
                     return 1458945129 * ((ParamSet)group.entries.sentinel.previous).majorVersion;
                  }
               }
            }
         } else if(null != openSubMenu && mouseX > 1986799509 * ModeType.counter && mouseX < ModeType.counter * 1986799509 + 1845210509 * FloatBuffer.submenuWidth) {
            for(index = 0; index < -2127544889 * openSubMenu.pendingCount; ++index) {
               if(compact) {
                  rowTop = -736424435 * optionHeight * index + (1607388555 * metrics.ascent + (733514491 * subMenuY + 20) + 1);
                  if(mouseY > rowTop - 1607388555 * metrics.ascent - 1 && mouseY < 1410002489 * metrics.descent + rowTop) {
                     hoverIndex = index;
                  }
               } else {
                  rowBase = 733514491 * subMenuY + 31 + index * (optionHeight * -736424435);
                  if(mouseY > rowBase - metrics.ascent * 1607388555 - 1 && mouseY < rowBase + metrics.descent * 1410002489) {
                     hoverIndex = index;
                  }
               }
            }

            if(hoverIndex != -1) {
               index = 0;
               LinkedIterator iterator = new LinkedIterator(openSubMenu.entries);

               for(ParamSet entry = (ParamSet)iterator.nextNode((byte)-50); entry != null; entry = (ParamSet)iterator.next()) {
                  if(index++ == hoverIndex) {
                     return entry.majorVersion * 1458945129;
                  }
               }
            }
         }

         return -1;
      }
   }

   /**
    * Returns the same id as findHoverId, by the same steps.
    */
   static int findHoverIdFallback() {
      if(client.dragSource != null) {
         return -1;
      } else if(!menuOpen) {
         if(StackCounter.sharedState.swapPrimary) {
            return Channel.pool != null?Channel.pool.majorVersion * 1458945129:-1;
         } else {
            return Status.loader != null?Status.loader.majorVersion * 1458945129:-1;
         }
      } else {
         FontMetrics2 metrics = Mode3.resolveCurrent(-883336925);
         int mouseX = MouseInput.instance.getMouseX(-1345270552);
         int mouseY = MouseInput.instance.getMouseY((byte) 10);
         int hoverIndex = -1;
         int index;
         int rowTop;
         int rowBase;
         if(!altMode) {
            if(mouseX > Container2.menuX * -519239969 && mouseX < -519239969 * Container2.menuX + EntryCategory.menuWidth * -1516711827) {
               for(index = 0; index < -1057601343 * optionCount; ++index) {
                  if(compact) {
                     rowTop = 20 + DateFormats.pendingCount * 636209721 + metrics.ascent * 1607388555 + 1 + (-1057601343 * optionCount - 1 - index) * (-736424435 * optionHeight);
                     if(mouseY > rowTop - metrics.ascent * 1607388555 - 1 && mouseY < rowTop + metrics.descent * 1410002489) {
                        hoverIndex = index;
                     }
                  } else {
                     rowBase = 31 + 636209721 * DateFormats.pendingCount + (-1057601343 * optionCount - 1 - index) * (-736424435 * optionHeight);
                     if(mouseY > rowBase - 1607388555 * metrics.ascent - 1 && mouseY < metrics.descent * 1410002489 + rowBase) {
                        hoverIndex = index;
                     }
                  }
               }

               if(hoverIndex != -1) {
                  index = 0;
                  NodeCursor cursor = new NodeCursor(menuList);

                  for(ParamSet entry = (ParamSet)cursor.first(); null != entry; entry = (ParamSet)cursor.next()) {
                     if(index++ == hoverIndex) {
                        return 1458945129 * entry.majorVersion;
                     }
                  }
               }
            }
         } else if(mouseX > -519239969 * Container2.menuX && mouseX < -519239969 * Container2.menuX + -1516711827 * EntryCategory.menuWidth) {
            for(index = 0; index < -44812713 * groupedOptionCount; ++index) {
               if(compact) {
                  rowTop = 1 + (1607388555 * metrics.ascent + (20 + DateFormats.pendingCount * 636209721) + -736424435 * optionHeight * index);
                  if(mouseY > rowTop - 1607388555 * metrics.ascent - 1 && mouseY < 1410002489 * metrics.descent + rowTop) {
                     hoverIndex = index;
                  }
               } else {
                  rowBase = -736424435 * optionHeight * index + (31 + 636209721 * DateFormats.pendingCount);
                  if(mouseY > rowBase - 1607388555 * metrics.ascent - 1 && mouseY < 1410002489 * metrics.descent + rowBase) {
                     hoverIndex = index;
                  }
               }
            }

            if(hoverIndex != -1) {
               index = 0;
               LinkedIterator iterator = new LinkedIterator(altItemList);

               for(QueueEntry group = (QueueEntry)iterator.nextNode((byte)-14); group != null; group = (QueueEntry)iterator.next()) {
                  if(index++ == hoverIndex) {
                     return 1458945129 * ((ParamSet)group.entries.sentinel.previous).majorVersion;
                  }
               }
            }
         } else if(null != openSubMenu && mouseX > 1986799509 * ModeType.counter && mouseX < ModeType.counter * 1986799509 + 1845210509 * FloatBuffer.submenuWidth) {
            for(index = 0; index < -2127544889 * openSubMenu.pendingCount; ++index) {
               if(compact) {
                  rowTop = -736424435 * optionHeight * index + (1607388555 * metrics.ascent + (733514491 * subMenuY + 20) + 1);
                  if(mouseY > rowTop - 1607388555 * metrics.ascent - 1 && mouseY < 1410002489 * metrics.descent + rowTop) {
                     hoverIndex = index;
                  }
               } else {
                  rowBase = 733514491 * subMenuY + 31 + index * (optionHeight * -736424435);
                  if(mouseY > rowBase - metrics.ascent * 1607388555 - 1 && mouseY < rowBase + metrics.descent * 1410002489) {
                     hoverIndex = index;
                  }
               }
            }

            if(hoverIndex != -1) {
               index = 0;
               LinkedIterator iterator = new LinkedIterator(openSubMenu.entries);

               for(ParamSet entry = (ParamSet)iterator.nextNode((byte)-14); entry != null; entry = (ParamSet)iterator.next()) {
                  if(index++ == hoverIndex) {
                     return entry.majorVersion * 1458945129;
                  }
               }
            }
         }

         return -1;
      }
   }

   /**
    * Despite its name it returns Channel.pool, the secondary default entry picked by
    * processMouseInput.
    */
   public static ParamSet getLocalPlayer() {
      return Channel.pool;
   }

   /**
    * Returns Channel.pool, like getLocalPlayer.
    */
   public static ParamSet getLocalPlayerAlt() {
      return Channel.pool;
   }

   /**
    * Removes an entry the same way as removeEntry; processQueue and expireMessages call it for
    * each matching entry.
    */
   static void unlinkActor(ParamSet actor) {
      if(menuOpen) {
         return;
      }

      actor.unlink((byte)8);
      optionCount -= 197805889;
      QueueEntry group;
      if(!actor.stable) {
         long key = 4645677283609253011L * actor.timestamp;
         group = (QueueEntry)hashCache.findNode(key);

         // Steps through groups sharing the key until one with the entry's platform name turns up.
         while(null != group && !group.name.equals(actor.platform)) {
            group = (QueueEntry)hashCache.findCurrent(401899565);
         }

         if(group != null && group.releaseEntryChecked(actor, -1848596897)) {
            DefinitionKey.addOrMerge(group, 187306495);
         }
      } else {
         for(group = (QueueEntry)altItemList.head(-135794821); group != null; group = (QueueEntry)altItemList.nextNode((byte)-18)) {
            if(group.name.equals(actor.platform)) {
               boolean found = false;
               ParamSet member = (ParamSet)group.entries.head(-135794821);

               while(member != null) {
                  if(actor != member) {
                     member = (ParamSet)group.entries.nextNode((byte)90);
                  } else {
                     if(group.releaseEntryChecked(actor, -625297988)) {
                        DefinitionKey.addOrMerge(group, 187306495);
                     }

                     found = true;
                     break;
                  }
               }

               if(found) {
                  return;
               }
            }
         }
      }

   }

   /**
    * Returns the entry's channel text while the menu is closed, else an empty string.
    */
   public static String getEntityName(ParamSet entity) {
      return !menuOpen && null != entity?entity.channel:"";
   }

   public static String getEntityNameAlt(ParamSet entity) {
      return !menuOpen && null != entity?entity.channel:"";
   }

   /**
    * Sorts an entry into a small class number. It gives 6 while the menu is open and 0 for null;
    * otherwise the first accepting check picks 1, 2, 3, 4 or 7. An opcode that none of the checks
    * accepts gives 8 when it is 16 and 5 otherwise.
    */
   public static int classifyEntity(ParamSet entity) {
      if(menuOpen) {
         return 6;
      } else if(entity == null) {
         return 0;
      } else {
         int opcode = entity.flags * -427411413;
         if(Component2.isModifierCode(opcode, 103798144)) {
            return 1;
         } else if(isClanChatType(opcode)) {
            return 2;
         } else if(OverlayRenderer2.isSpecialType(opcode, 2111572418)) {
            return 3;
         } else if(Bounds3.isEditKey(opcode, 1836991145)) {
            return 4;
         } else if(LinkUtil.isSpecialOpcode(opcode, (byte)21)) {
            return 7;
         } else {
            return 16 == opcode?8:5;
         }
      }
   }

   /**
    * Returns the icon tags for an entry's colour overrides while the menu is closed. An entry
    * without overrides, a null entry or an open menu gives an empty string.
    */
   public static String getEntityInfo(ParamSet entity) {
      if(!menuOpen && entity != null) {
         int[] iconIds = PacketSender3.getColorOverrides(entity, (byte)-3);
         return iconIds == null?"":DefinitionDecoder3.buildIconTags(iconIds, -612295303);
      } else {
         return "";
      }
   }

   /**
    * Works exactly like getEntityInfo.
    */
   public static String getEntityInfoAlt(ParamSet entity) {
      if(!menuOpen && entity != null) {
         int[] iconIds = PacketSender3.getColorOverrides(entity, (byte)-81);
         return iconIds == null?"":DefinitionDecoder3.buildIconTags(iconIds, 1421412863);
      } else {
         return "";
      }
   }

   /**
    * Captures the render state for applyViewport. The context is copied into clip, which is
    * created on first use, and the transform into background; x and state become the viewport
    * width and height.
    */
   static void openMenu(Transform3 transform, RenderContext3 context, int x, int state) {
      if(clip == null) {
         clip = new RenderContext3(context);
      } else {
         clip.copyFrom(context);
      }

      background.copyFrom(transform);
      lastX = x * 1094060643;
      height = state * -460569949;
   }

   /**
    * Works exactly like enqueueAction.
    */
   static void addTooltip(RenderContext3 context) {
      pendingQueue.copyFrom(context);
   }

   /**
    * Draws a panel's header and body: a tiled header strip with end caps, the title, then the body
    * fill below titleHeight. Until both header sprites are loaded, a plain fill in the header
    * colour stands in for the strip.
    */
   static void drawProgressBar(Actor2 graphics, int x, int y, int width, int height, int titleHeight, TextRenderer font, FontMetrics2 metrics, String title) {
      // Example: level 30 and fade 10 give alpha 215; values that would go below zero stop at 0.
      int alpha = 255 - Cleanup.defaultLevel * -1352591739 - fadeLevel * -93699129;
      if(alpha < 0) {
         alpha = 0;
      }

      if(null == mapCache || SlotTable.colorSpace == null) {
         if(EntityTemplate.fontManager.prefetch(858949835 * BufferPool.pendingAllocs, (byte)122) && EntityTemplate.fontManager.prefetch(1116477299 * SceneNodes.pendingCount, (byte)64)) {
            mapCache = graphics.createSpriteFromImage(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 858949835 * BufferPool.pendingAllocs, 0), true);
            // One cap image yields both end caps; it is rewound between the two sprites.
            Canvas2 capSprite = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 1116477299 * SceneNodes.pendingCount, 0);
            SlotTable.colorSpace = graphics.createSpriteFromImage(capSprite, true);
            capSprite.rewind();
            TileType.cachedTable = graphics.createSpriteFromImage(capSprite, true);
         } else {
            graphics.fillRect(x, y, width, titleHeight, ZoneCache.instanceCounter * 1768177757 | alpha << 24, 1);
         }
      }

      if(mapCache != null && null != SlotTable.colorSpace) {
         // Tiles fill the width between the two caps. Example: width 150, cap width 10 and tile
         // width 13 give 130/13 = 10 tiles.
         int tiles = (width - 2 * SlotTable.colorSpace.getWidth()) / mapCache.getWidth();

         for(int tile = 0; tile < tiles; ++tile) {
            mapCache.draw(x + SlotTable.colorSpace.getWidth() + tile * mapCache.getWidth(), y);
         }

         SlotTable.colorSpace.draw(x, y);
         TileType.cachedTable.draw(x + width - TileType.cachedTable.getWidth(), y);
      }

      // The title is centred in a 20-pixel strip; with ascent 12 its baseline sits at y + 12 + 4.
      font.drawString(title, x + 3, 1607388555 * metrics.ascent + y + (20 - 1607388555 * metrics.ascent) / 2, -16777216 | 2078450993 * FlaggedNode.nextId, -1, 1985796906);
      graphics.fillRect(x, titleHeight + y, width, height - titleHeight, ZoneCache.instanceCounter * 1768177757 | alpha << 24, 1);
   }

   /**
    * Draws the hover line. When targeting with fewer than two options it shows the target text;
    * otherwise it shows the primary default entry's text, followed by a count of further options.
    */
   static void drawHoverInfo(Actor2 graphics) {
      // Draws only when there are at least two items or a target is being chosen, and never while
      // a widget is dragged.
      if(optionCount * -1057601343 >= 2 || client.targeting) {
         if(null != client.dragSource) {
            return;
         }

         String text;
         if(client.targeting && -1057601343 * optionCount < 2) {
            text = client.targetVerb + TextLookup.targetText.getText(RenderOptions.language, (byte)127) + client.targetName + " " + MarkupHelper.ARROW;
         } else if(ScriptHelpers2.isFlagSet(-212797695) && -1057601343 * optionCount > 2) {
            text = Decoder.formatName(Status.loader, (byte)8);
         } else {
            ParamSet target = Status.loader;
            if(null == target) {
               return;
            }

            text = Decoder.formatName(target, (byte)8);
            int[] iconIds = PacketSender3.getColorOverrides(target, (byte)-116);
            if(null != iconIds) {
               text = text + DefinitionDecoder3.buildIconTags(iconIds, 2008222537);
            }
         }

         // Example: five options append a white tag, " / 3" and the localized more-options text.
         if(-1057601343 * optionCount > 2) {
            text = text + MathUtil2.colorTag(16777215, 65535) + " / " + (-1057601343 * optionCount - 2) + TextLookup.moreOptionsText.getText(RenderOptions.language, (byte)18);
         }

         if(activeWidget != null) {
            // The widget's own font is used when it resolves, and BuildType.defaultFont otherwise.
            TextRenderer font = activeWidget.getEntityModel(CacheBridge.sceneCache, client.fontIds, -284330565);
            if(font == null) {
               font = BuildType.defaultFont;
            }

            font.drawRandomTextBoxedChecked(text, panelX * -55111413, 1423249485 * panelY, activeWidget.animationFrameAo * 1863491553, activeWidget.animationFrameAa * 430671529, activeWidget.sizeBw * -2007598497, activeWidget.colorBh * -356100365, activeWidget.wallOffset * 1397081241, activeWidget.heightDz * -205089541, client.randomSource, SpriteCache.defaultTint, client.textBounds, client.textIcons, client.spriteTypes, (byte)1);
            // The bounds the text was drawn into are marked for repaint.
            ObjectCache3.markOverlappingRects(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], 744031620);
         }

      }
   }

   /**
    * Works exactly like drawHoverInfo.
    */
   static void drawHoverInfoAlt(Actor2 graphics) {
      if(optionCount * -1057601343 >= 2 || client.targeting) {
         if(null != client.dragSource) {
            return;
         }

         String text;
         if(client.targeting && -1057601343 * optionCount < 2) {
            text = client.targetVerb + TextLookup.targetText.getText(RenderOptions.language, (byte)101) + client.targetName + " " + MarkupHelper.ARROW;
         } else if(ScriptHelpers2.isFlagSet(388179467) && -1057601343 * optionCount > 2) {
            text = Decoder.formatName(Status.loader, (byte)8);
         } else {
            ParamSet target = Status.loader;
            if(null == target) {
               return;
            }

            text = Decoder.formatName(target, (byte)8);
            int[] iconIds = PacketSender3.getColorOverrides(target, (byte)-16);
            if(null != iconIds) {
               text = text + DefinitionDecoder3.buildIconTags(iconIds, 101609541);
            }
         }

         if(-1057601343 * optionCount > 2) {
            text = text + MathUtil2.colorTag(16777215, 65535) + " / " + (-1057601343 * optionCount - 2) + TextLookup.moreOptionsText.getText(RenderOptions.language, (byte)60);
         }

         if(activeWidget != null) {
            TextRenderer font = activeWidget.getEntityModel(CacheBridge.sceneCache, client.fontIds, 1678458204);
            if(font == null) {
               font = BuildType.defaultFont;
            }

            font.drawRandomTextBoxedChecked(text, panelX * -55111413, 1423249485 * panelY, activeWidget.animationFrameAo * 1863491553, activeWidget.animationFrameAa * 430671529, activeWidget.sizeBw * -2007598497, activeWidget.colorBh * -356100365, activeWidget.wallOffset * 1397081241, activeWidget.heightDz * -205089541, client.randomSource, SpriteCache.defaultTint, client.textBounds, client.textIcons, client.spriteTypes, (byte)1);
            ObjectCache3.markOverlappingRects(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], 2143474210);
         }

      }
   }

   /**
    * While the menu is open, reports whether an entry targets the given widget. packedId holds the
    * group in its upper 16 bits and the child in the lower 16; for example, 0x50003 is group 5,
    * child 3.
    */
   public static boolean hasItemAt(int packedId, int slot) {
      if(!menuOpen) {
         return false;
      } else {
         int group = packedId >> 16;
         int child = packedId & '\uffff';
         ComponentFrame frame;
         if(ScriptOpHandler.sectors[group] != null && null != ScriptOpHandler.sectors[group].entries[child]) {
            ComponentFrame target = ScriptOpHandler.sectors[group].entries[child];
            ParamSet entry;
            // For slot -1 on a component of type 0, a widget-kind entry counts when its widget or
            // one of that widget's parents is the target.
            if(slot == -1 && 0 == target.componentType * 1536759143) {
               entry = (ParamSet)menuList.first();

               while(null != entry) {
                  if(58 != entry.flags * -427411413 && 1007 != entry.flags * -427411413 && 25 != entry.flags * -427411413 && 57 != entry.flags * -427411413 && 30 != entry.flags * -427411413) {
                     entry = (ParamSet)menuList.nextCursor(-2018288973);
                  } else {
                     // walk the widget and its parents looking for the target component
                     for(frame = ModeCode.findEntity(entry.revision * -981920141, (byte)110); null != frame; frame = DefinitionLoader5.findFrame(ScriptOpHandler.sectors[1134545283 * frame.cacheKeyAl >> 16], frame, -1425606567)) {
                        if(1134545283 * frame.cacheKeyAl == 1134545283 * target.cacheKeyAl) {
                           return true;
                        }
                     }

                     entry = (ParamSet)menuList.nextCursor(-2018288973);
                  }
               }
            } else {
               // Otherwise an entry must match the slot and the widget id exactly and have opcode
               // 25, 30, 57, 58 or 1007.
               for(entry = (ParamSet)menuList.first(); null != entry; entry = (ParamSet)menuList.nextCursor(-1658409424)) {
                  if(entry.buildNumber * 1992680387 == slot && entry.revision * -981920141 == 1134545283 * target.cacheKeyAl && (58 == -427411413 * entry.flags || -427411413 * entry.flags == 1007 || 25 == entry.flags * -427411413 || entry.flags * -427411413 == 57 || 30 == -427411413 * entry.flags)) {
                     return true;
                  }
               }
            }
         }

         return false;
      }
   }

   /**
    * Draws an outer box, a 16-pixel title strip inset by one pixel, and a frame for the rest.
    * Example: height 100 gives a body frame that starts at y + 18 and is 81 tall.
    */
   static void drawBorderBox(Actor2 graphics, int x, int y, int width, int height, int borderColor, int fillColor) {
      graphics.drawBox(x, y, width, height, borderColor);
      graphics.drawBox(x + 1, y + 1, width - 2, 16, fillColor);
      graphics.drawFrame(x + 1, y + 18, width - 2, height - 19, fillColor);
   }

   /**
    * True for the opcodes 2, 8, 15, 16, 17, 58 and 59, the set that processMouseInput moves to its
    * bottom group.
    */
   static boolean isSpecialType(int type) {
      return 59 == type || type == 2 || 8 == type || 17 == type || type == 15 || 16 == type || 58 == type;
   }

   /**
    * Works like drawEntryText: the highlight applies only on the hovered row of a beta entry, icon
    * tags are appended, and debug entries get a marker.
    */
   static void drawEntityLabel(int mouseX, int mouseY, int x, int y, int width, int height, int rowY, ParamSet entity, TextRenderer font, FontMetrics2 metrics, int color, int hoverColor) {
      if(mouseX > x && mouseX < width + x && mouseY > rowY - 1607388555 * metrics.ascent - 1 && mouseY < rowY + 1410002489 * metrics.descent && entity.beta) {
         color = hoverColor;
      }

      int[] iconIds = PacketSender3.getColorOverrides(entity, (byte)-80);
      String label = Decoder.formatName(entity, (byte)8);
      if(null != iconIds) {
         label = label + DefinitionDecoder3.buildIconTags(iconIds, -879315654);
      }

      font.drawRandomTextChecked(label, x + 3, rowY, color, 0, client.randomSource, SpriteCache.defaultTint, client.textIcons, client.spriteTypes, (byte)68);
      if(entity.debug) {
         NodeCache.cacheSlot.draw(5 + x + metrics.measureWidth(label, 1047386354), rowY - metrics.ascent * 1607388555);
      }

   }

   /**
    * Works exactly like drawEntityLabel.
    */
   static void drawEntityLabelAlt(int mouseX, int mouseY, int x, int y, int width, int height, int rowY, ParamSet entity, TextRenderer font, FontMetrics2 metrics, int color, int hoverColor) {
      if(mouseX > x && mouseX < width + x && mouseY > rowY - 1607388555 * metrics.ascent - 1 && mouseY < rowY + 1410002489 * metrics.descent && entity.beta) {
         color = hoverColor;
      }

      int[] iconIds = PacketSender3.getColorOverrides(entity, (byte)-23);
      String label = Decoder.formatName(entity, (byte)8);
      if(null != iconIds) {
         label = label + DefinitionDecoder3.buildIconTags(iconIds, -1170309013);
      }

      font.drawRandomTextChecked(label, x + 3, rowY, color, 0, client.randomSource, SpriteCache.defaultTint, client.textIcons, client.spriteTypes, (byte)5);
      if(entity.debug) {
         NodeCache.cacheSlot.draw(5 + x + metrics.measureWidth(label, 1047386354), rowY - metrics.ascent * 1607388555);
      }

   }

   /**
    * Group label: the group name, a white colour tag and " >".
    */
   static String formatMenuLabel(QueueEntry group) {
      return group.name + MathUtil2.colorTag(16777215, 65535) + " >";
   }

   /**
    * Draws a group label at x + 3. Unlike entry rows, the highlight here does not depend on beta.
    */
   static void drawMenuEntry(int mouseX, int mouseY, int x, int y, int width, int height, int rowY, QueueEntry group, TextRenderer font, FontMetrics2 metrics, int color, int hoverColor) {
      if(mouseX > x && mouseX < x + width && mouseY > rowY - metrics.ascent * 1607388555 - 1 && mouseY < rowY + metrics.descent * 1410002489) {
         color = hoverColor;
      }

      font.drawRandomTextChecked(formatMenuLabel(group), 3 + x, rowY, color, 0, client.randomSource, SpriteCache.defaultTint, client.textIcons, client.spriteTypes, (byte)19);
   }

	public static Sprite modIcons;

	/**
	 * Works like drawProgressBar, but draws the sprites with drawAt.
	 */
	static void drawHeaderBar(Actor2 dst, int x, int y, int width, int height, int headerHeight, TextRenderer font, FontMetrics2 headerLayout, String title) {
		int alpha = 255 - Cleanup.defaultLevel * -1352591739 - -93699129 * fadeLevel;
		if (alpha < 0) {
			alpha = 0;
		}

		if (null == mapCache || SlotTable.colorSpace == null) {
			if (EntityTemplate.fontManager.prefetch(BufferPool.pendingAllocs * 858949835, (byte) 19) && EntityTemplate.fontManager.prefetch(1116477299 * SceneNodes.pendingCount, (byte) 119)) {
				mapCache = dst.createSpriteFromImage(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 858949835 * BufferPool.pendingAllocs, 0), true);
				Canvas2 bgCanvas = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 1116477299 * SceneNodes.pendingCount, 0);
				SlotTable.colorSpace = dst.createSpriteFromImage(bgCanvas, true);
				bgCanvas.rewind();
				TileType.cachedTable = dst.createSpriteFromImage(bgCanvas, true);
			} else {
				// Without sprites the header becomes a plain fill in the same colour and alpha as
				// the body.
				int bgColor = alpha << 24 | ZoneCache.instanceCounter * 1768177757;
				dst.fillRect(x, y, width, headerHeight, bgColor, 1);
			}
		}

		if (null != mapCache && null != SlotTable.colorSpace) {
			int tileCount = (width - 2 * SlotTable.colorSpace.getWidth()) / mapCache.getWidth();

			for (int i = 0; i < tileCount; ++i) {
				mapCache.drawAt(x + SlotTable.colorSpace.getWidth() + i * mapCache.getWidth(), y);
			}

			SlotTable.colorSpace.drawAt(x, y);
			TileType.cachedTable.drawAt(x + width - TileType.cachedTable.getWidth(), y);
		}

		int textX = x + 3;
		// Example: ascent 12 puts the baseline 16 below y.
		int textY = y + (20 - 1607388555 * headerLayout.ascent) / 2 + 1607388555 * headerLayout.ascent;
		font.drawString(title, textX, textY, 2078450993 * FlaggedNode.nextId | 0xff000000, -1, 1985796906);
		int rgb = alpha << 24 | ZoneCache.instanceCounter * 1768177757;
		dst.fillRect(x, y + headerHeight, width, height - headerHeight, rgb, 1);
	}

	/**
	 * Queues the same sequence of widget entries as queueEntityOptions.
	 */
	static void addPlayerOptions(ComponentFrame playerDef, int x, int z) {
		if (client.targeting) {
			WidgetNode selectedNode;
			if (CacheSlot.pendingOpCount * -510357535 != -1) {
				selectedNode = Category2.lookupTable.find(-510357535 * CacheSlot.pendingOpCount, -1515262637);
			} else {
				selectedNode = null;
			}

			if (client.getComponentSettings(playerDef).isBit22Set(-2017423334) && 0 != (-470893827 * FlagHolder.instanceCount & 32) && (selectedNode == null || playerDef.getParamInt(-510357535 * CacheSlot.pendingOpCount, -695308635 * selectedNode.id, 805881675) != -695308635 * selectedNode.id)) {
				ClassicMethods.queueMessage(client.targetVerb, client.targetName + " " + MarkupHelper.ARROW + " " + playerDef.infoText, BufferPool.pendingBytes * 1358056203, 58, playerDef.cachedValueFc * -150346527, 0L, playerDef.cacheKeyAs * -1239780273, playerDef.cacheKeyAl * 1134545283, true, false, playerDef.cacheKeyAs * -1239780273 << 32 | playerDef.cacheKeyAl * 1134545283, false, (byte) 0);
			}
		}

		int actionCount;
		for (actionCount = 9; actionCount >= 5; --actionCount) {
			String option = KeyValueConfig.getLabel(playerDef, actionCount, -1461426295);
			if (option != null) {
				ClassicMethods.queueMessage(option, playerDef.infoText, ScriptOps3.getIntArrayEntry(playerDef, actionCount, -1950196859), 1007, -150346527 * playerDef.cachedValueFc, 1 + actionCount, -1239780273 * playerDef.cacheKeyAs, 1134545283 * playerDef.cacheKeyAl, true, false, playerDef.cacheKeyAs * -1239780273 << 32 | 1134545283 * playerDef.cacheKeyAl, false, (byte) 0);
			}
		}

		String label = Timer.getDisplayName(playerDef, -858581351);
		if (null != label) {
			ClassicMethods.queueMessage(label, playerDef.infoText, -1143799325 * playerDef.cachedValueEq, 25, playerDef.cachedValueFc * -150346527, 0L, playerDef.cacheKeyAs * -1239780273, playerDef.cacheKeyAl * 1134545283, true, false, playerDef.cacheKeyAs * -1239780273 << 32 | 1134545283 * playerDef.cacheKeyAl, false, (byte) 0);
		}

		for (actionCount = 4; actionCount >= 0; --actionCount) {
			String option = KeyValueConfig.getLabel(playerDef, actionCount, -185685511);
			if (option != null) {
				ClassicMethods.queueMessage(option, playerDef.infoText, ScriptOps3.getIntArrayEntry(playerDef, actionCount, -1950196859), 57, -150346527 * playerDef.cachedValueFc, actionCount + 1, -1239780273 * playerDef.cacheKeyAs, 1134545283 * playerDef.cacheKeyAl, true, false, playerDef.cacheKeyAs * -1239780273 << 32 | 1134545283 * playerDef.cacheKeyAl, false, (byte) 0);
			}
		}

		if (client.getComponentSettings(playerDef).isBit0SetArg(-1621916080)) {
			if (playerDef.extraName != null) {
				ClassicMethods.queueMessage(playerDef.extraName, "", -1, 30, -150346527 * playerDef.cachedValueFc, 0L, -1239780273 * playerDef.cacheKeyAs, playerDef.cacheKeyAl * 1134545283, true, false, playerDef.cacheKeyAs * -1239780273 << 32 | playerDef.cacheKeyAl * 1134545283, false, (byte) 0);
			} else {
				ClassicMethods.queueMessage(TextLookup.labelTable.getText(RenderOptions.language, (byte) 86), "", -1, 30, -150346527 * playerDef.cachedValueFc, 0L, -1239780273 * playerDef.cacheKeyAs, playerDef.cacheKeyAl * 1134545283, true, false, playerDef.cacheKeyAs * -1239780273 << 32 | playerDef.cacheKeyAl * 1134545283, false, (byte) 0);
			}
		}

	}

	/**
	 * Works exactly like drawHeaderBar, with the prefetch test written in inverted form.
	 */
	static void drawPanelBackdrop(Actor2 dst, int x, int y, int width, int height, int headerHeight, TextRenderer font, FontMetrics2 headerLayout, String title) {
		int alpha = 255 - Cleanup.defaultLevel * -1352591739 - -93699129 * fadeLevel;
		if (alpha < 0) {
			alpha = 0;
		}

		if (null == mapCache || SlotTable.colorSpace == null) {
			if (!EntityTemplate.fontManager.prefetch(BufferPool.pendingAllocs * 858949835, (byte) 9) || !EntityTemplate.fontManager.prefetch(1116477299 * SceneNodes.pendingCount, (byte) 39)) {
				int bgColor = alpha << 24 | ZoneCache.instanceCounter * 1768177757;
				dst.fillRect(x, y, width, headerHeight, bgColor, 1);
			} else {
				mapCache = dst.createSpriteFromImage(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 858949835 * BufferPool.pendingAllocs, 0), true);
				Canvas2 bgCanvas = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 1116477299 * SceneNodes.pendingCount, 0);
				SlotTable.colorSpace = dst.createSpriteFromImage(bgCanvas, true);
				bgCanvas.rewind();
				TileType.cachedTable = dst.createSpriteFromImage(bgCanvas, true);
			}
		}

		if (null != mapCache && null != SlotTable.colorSpace) {
			int xMax = (width - 2 * SlotTable.colorSpace.getWidth()) / mapCache.getWidth();

			for (int i = 0; i < xMax; ++i) {
				mapCache.drawAt(x + SlotTable.colorSpace.getWidth() + i * mapCache.getWidth(), y);
			}

			SlotTable.colorSpace.drawAt(x, y);
			TileType.cachedTable.drawAt(x + width - TileType.cachedTable.getWidth(), y);
		}

		int textX = x + 3;
		int centerY = y + (20 - 1607388555 * headerLayout.ascent) / 2 + headerLayout.ascent * 1607388555;
		font.drawString(title, textX, centerY, 2078450993 * FlaggedNode.nextId | 0xff000000, -1, 1985796906);
		int bgColor = alpha << 24 | ZoneCache.instanceCounter * 1768177757;
		dst.fillRect(x, y + headerHeight, width, height - headerHeight, bgColor, 1);
	}

	/**
	 * Works like drawFrame, drawing with drawAt.
	 */
	static void drawFrameBorders(Actor2 dst, int x, int y, int width, int height, int headerHeight) {
		// Border sprites are loaded once, as soon as all three archives are available
		if ((CachedArchive.ColorSpace_shared == null || null == ResourceSlotTask.cachedTexture || ParamUtil.modelCache == null) && EntityTemplate.fontManager.prefetch(GameState.edgeSpriteId * -650093815, (byte) 42) && EntityTemplate.fontManager.prefetch(-1608685999 * NodeCache.defaultCapacity, (byte) 76) && EntityTemplate.fontManager.prefetch(-423474293 * Timer.counter, (byte) 122)) {
			Canvas2 cornerCanvas = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -1608685999 * NodeCache.defaultCapacity, 0);
			ResourceSlotTask.cachedTexture = dst.createSpriteFromImage(cornerCanvas, true);
			cornerCanvas.rewind();
			ResourceLoader.sharedCache = dst.createSpriteFromImage(cornerCanvas, true);
			CachedArchive.ColorSpace_shared = dst.createSpriteFromImage(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -650093815 * GameState.edgeSpriteId, 0), true);
			Canvas2 cornerCanvas2 = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -423474293 * Timer.counter, 0);
			ParamUtil.modelCache = dst.createSpriteFromImage(cornerCanvas2, true);
			cornerCanvas2.rewind();
			ColorBlend.cornerSprite = dst.createSpriteFromImage(cornerCanvas2, true);
		}

		if (null != CachedArchive.ColorSpace_shared && null != ResourceSlotTask.cachedTexture && null != ParamUtil.modelCache) {
			int xMax = (width - 2 * ParamUtil.modelCache.getWidth()) / CachedArchive.ColorSpace_shared.getWidth();

			int pairCount;
			for (pairCount = 0; pairCount < xMax; ++pairCount) {
				CachedArchive.ColorSpace_shared.drawAt(x + ParamUtil.modelCache.getWidth() + pairCount * CachedArchive.ColorSpace_shared.getWidth(), y + height - CachedArchive.ColorSpace_shared.getHeight());
			}

			// Example: height 120, header 20, corner height 10 and side tile height 15 give
			// (120-20-10)/15 = 6 side tiles.
			pairCount = (height - headerHeight - ParamUtil.modelCache.getHeight()) / ResourceSlotTask.cachedTexture.getHeight();

			for (int i = 0; i < pairCount; ++i) {
				ResourceSlotTask.cachedTexture.drawAt(x, y + headerHeight + i * ResourceSlotTask.cachedTexture.getHeight());
				ResourceLoader.sharedCache.drawAt(x + width - ResourceLoader.sharedCache.getWidth(), headerHeight + y + i * ResourceSlotTask.cachedTexture.getHeight());
			}

			ParamUtil.modelCache.drawAt(x, y + height - ParamUtil.modelCache.getHeight());
			ColorBlend.cornerSprite.drawAt(x + width - ParamUtil.modelCache.getWidth(), y + height - ParamUtil.modelCache.getHeight());
		}
	}

	/**
	 * True for the same opcodes as isActionCode.
	 */
	static boolean isActionOption(int opcode) {
		return 3 == opcode || 4 == opcode || opcode == 5 || opcode == 6 || 1001 == opcode || opcode == 1002 ? true : opcode == 2;
	}

	/**
	 * Works exactly like drawFrameBorders.
	 */
	static void drawFrameBordersAlt(Actor2 dst, int x, int y, int width, int height, int headerHeight) {
		if ((CachedArchive.ColorSpace_shared == null || null == ResourceSlotTask.cachedTexture || ParamUtil.modelCache == null) && EntityTemplate.fontManager.prefetch(GameState.edgeSpriteId * -650093815, (byte) 53) && EntityTemplate.fontManager.prefetch(-1608685999 * NodeCache.defaultCapacity, (byte) 102) && EntityTemplate.fontManager.prefetch(-423474293 * Timer.counter, (byte) 47)) {
			Canvas2 sideCanvas = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -1608685999 * NodeCache.defaultCapacity, 0);
			ResourceSlotTask.cachedTexture = dst.createSpriteFromImage(sideCanvas, true);
			sideCanvas.rewind();
			ResourceLoader.sharedCache = dst.createSpriteFromImage(sideCanvas, true);
			CachedArchive.ColorSpace_shared = dst.createSpriteFromImage(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -650093815 * GameState.edgeSpriteId, 0), true);
			Canvas2 cornerCanvas = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -423474293 * Timer.counter, 0);
			ParamUtil.modelCache = dst.createSpriteFromImage(cornerCanvas, true);
			cornerCanvas.rewind();
			ColorBlend.cornerSprite = dst.createSpriteFromImage(cornerCanvas, true);
		}

		int i;
		if (null != CachedArchive.ColorSpace_shared && null != ResourceSlotTask.cachedTexture && null != ParamUtil.modelCache) {
			i = (width - 2 * ParamUtil.modelCache.getWidth()) / CachedArchive.ColorSpace_shared.getWidth();

			int row;
			for (row = 0; row < i; ++row) {
				CachedArchive.ColorSpace_shared.drawAt(x + ParamUtil.modelCache.getWidth() + row * CachedArchive.ColorSpace_shared.getWidth(), y + height - CachedArchive.ColorSpace_shared.getHeight());
			}

			row = (height - headerHeight - ParamUtil.modelCache.getHeight()) / ResourceSlotTask.cachedTexture.getHeight();

			for (int idx = 0; idx < row; ++idx) {
				ResourceSlotTask.cachedTexture.drawAt(x, y + headerHeight + idx * ResourceSlotTask.cachedTexture.getHeight());
				ResourceLoader.sharedCache.drawAt(x + width - ResourceLoader.sharedCache.getWidth(), headerHeight + y + idx * ResourceSlotTask.cachedTexture.getHeight());
			}

			ParamUtil.modelCache.drawAt(x, y + height - ParamUtil.modelCache.getHeight());
			ColorBlend.cornerSprite.drawAt(x + width - ParamUtil.modelCache.getWidth(), y + height - ParamUtil.modelCache.getHeight());
		}

	}

	/**
	 * Adds an entry while the menu is closed and fewer than 506 entries exist, as the
	 * twelve-argument addEntry does.
	 */
	static void enqueueMenuEntry(String text, String target, int opId, int param1, int param2, long key, int layer, int extra, boolean leftClick, boolean dimmed, long extraKey, boolean canHoverWalk) {
		if (menuOpen) {
			return;
		}

		if (optionCount * -1057601343 < 506) {
			// -1 selects the client's default value
			int action = opId != -1 ? opId : client.streamId * 712984599;
			ParamSet item = new ParamSet(text, target, action, param1, param2, key, layer, extra, leftClick, dimmed, extraKey, canHoverWalk);

			addEntry(item);
		}

		return;
	}

	/**
	 * Queues an NPC's menu options. It stops at 412 entries, resolves the definition through its
	 * varbit child, and skips NPCs whose definition has castsShadow clear. The name gets a level
	 * suffix, a target entry is added when targeting, and the actions are queued from the last
	 * index down.
	 */
	static void addEntityMenuOptions(EntityContext npcDef, boolean cursorOnMinimap) {
		if (optionCount * -1057601343 >= 412) {
			return;
		}

		CacheEntry2 definition = npcDef.entry;
		String displayName = npcDef.label;
		if (null != definition.multiVarTargets) {
			definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 15);
			// A varbit child that resolves to nothing leaves the NPC with no options.
			if (null == definition) {
				return;
			}

			displayName = definition.name;
		}

		if (!definition.castsShadow) {
			return;
		}

		// A non-zero labelWidth is shown as a coloured level in parentheses, coloured by its
		// difference from the local player's value.
		if (0 != npcDef.labelWidth * 1043125327) {
			String levelPrefix = client.clientMode == RenderTarget.defaultMode ? TextLookup.labelPrefixA.getText(RenderOptions.language, (byte) 63) : TextLookup.labelPrefixB.getText(RenderOptions.language, (byte) 42);
			displayName = displayName + Shape.colorForDelta(npcDef.labelWidth * 1043125327, -146734889 * Cleanup.activeSetting.rawSeed, (byte) -72) + MarkupHelper.OPEN_PAREN + levelPrefix + npcDef.labelWidth * 1043125327 + MarkupHelper.CLOSE_PAREN;
		}

		if (client.targeting && !cursorOnMinimap) {
			WidgetNode combatNode;
			if (-1 != CacheSlot.pendingOpCount * -510357535) {
				combatNode = Category2.lookupTable.find(CacheSlot.pendingOpCount * -510357535, -1515262637);
			} else {
				combatNode = null;
			}

			// The target entry needs bit 1 (the value 2) of the instance flags. When an operation
			// is pending, the definition's parameter must also differ from the selected node's id.
			if (0 != (-470893827 * FlagHolder.instanceCount & 2) && (null == combatNode || definition.getIntParamOrDefault(-510357535 * CacheSlot.pendingOpCount, combatNode.id * -695308635, -2022009143) != combatNode.id * -695308635)) {
				ClassicMethods.queueMessage(client.targetVerb, client.targetName + " " + MarkupHelper.ARROW + " " + MathUtil2.colorTag(16776960, 65535) + displayName, BufferPool.pendingBytes * 1358056203, 8, -1, -123837609 * npcDef.renderPriority, 0, 0, true, false, npcDef.renderPriority * -123837609, false, (byte) 0);
			}
		}

		if (!cursorOnMinimap) {
			String[] actions = definition.actions;
			if (client.usePrefixes) {
				actions = NodeCache2.prefixArrayEntries(actions, 216063829);
			}

			int appliedCount;
			if (null != actions) {
				// Going from the last index down means the first action is queued last.
				for (appliedCount = actions.length - 1; appliedCount >= 0; --appliedCount) {
					// When defaultsApplied is non-zero, this pass leaves out the examine and walk
					// labels.
					if (actions[appliedCount] != null && (0 == definition.defaultsApplied || !actions[appliedCount].equalsIgnoreCase(TextLookup.labelExamine.getText(RenderOptions.language, (byte) 72)) && !actions[appliedCount].equalsIgnoreCase(TextLookup.labelWalk.getText(RenderOptions.language, (byte) 101)))) {
						int appliedPriority = 0;
						int appliedMenuId = -1504253005 * client.defaultPriority;
						// The action index sets the opcode: indexes 0 to 4 become 9 to 13 and
						// index 5 becomes 1003. These are the opcodes processOption resolves
						// through client.npcTable.
						if (appliedCount == 0) {
							appliedPriority = 9;
						}

						if (1 == appliedCount) {
							appliedPriority = 10;
						}

						if (appliedCount == 2) {
							appliedPriority = 11;
						}

						if (appliedCount == 3) {
							appliedPriority = 12;
						}

						if (4 == appliedCount) {
							appliedPriority = 13;
						}

						if (5 == appliedCount) {
							appliedPriority = 1003;
						}

						int configMenuId = definition.getConfigOption(appliedCount, 1141291633);
						if (-1 != configMenuId) {
							appliedMenuId = configMenuId;
						}

						// The examine label uses the definition's map icon id as its cursor; other
						// actions use the configured option or the default priority.
						ClassicMethods.queueMessage(actions[appliedCount], MathUtil2.colorTag(16776960, 65535) + displayName, actions[appliedCount].equalsIgnoreCase(TextLookup.labelExamine.getText(RenderOptions.language, (byte) 49)) ? definition.mapIconId * -895410087 : appliedMenuId, appliedPriority, -1, -123837609 * npcDef.renderPriority, 0, 0, true, false, npcDef.renderPriority * -123837609, false, (byte) 0);
					}
				}

				// A defaultsApplied of 1 adds the skipped examine and walk labels in a second
				// pass, from the first index up.
				if (definition.defaultsApplied == 1) {
					for (appliedCount = 0; appliedCount < actions.length; ++appliedCount) {
						if (null != actions[appliedCount] && (actions[appliedCount].equalsIgnoreCase(TextLookup.labelExamine.getText(RenderOptions.language, (byte) 101)) || actions[appliedCount].equalsIgnoreCase(TextLookup.labelWalk.getText(RenderOptions.language, (byte) 74)))) {
							int priorityOffset = 0;
							// An NPC value higher than the local one adds 2000. Example: index 2
							// becomes 2011, which processOption reduces back to 11.
							if (1043125327 * npcDef.labelWidth > -146734889 * Cleanup.activeSetting.rawSeed) {
								priorityOffset = 2000;
							}

							short opcode = 0;
							int cursor = -1504253005 * client.defaultPriority;
							if (appliedCount == 0) {
								opcode = 9;
							}

							if (1 == appliedCount) {
								opcode = 10;
							}

							if (appliedCount == 2) {
								opcode = 11;
							}

							if (appliedCount == 3) {
								opcode = 12;
							}

							if (appliedCount == 4) {
								opcode = 13;
							}

							if (appliedCount == 5) {
								opcode = 1003;
							}

							if (0 != opcode) {
								opcode += priorityOffset;
							}

							int configCursor = definition.getConfigOption(appliedCount, 1675073402);
							if (configCursor != -1) {
								cursor = configCursor;
							}

							ClassicMethods.queueMessage(actions[appliedCount], MathUtil2.colorTag(16776960, 65535) + displayName, actions[appliedCount].equalsIgnoreCase(TextLookup.labelExamine.getText(RenderOptions.language, (byte) 35)) ? definition.mapIconId * -895410087 : cursor, opcode, -1, -123837609 * npcDef.renderPriority, 0, 0, true, false, npcDef.renderPriority * -123837609, false, (byte) 0);
						}
					}
				}
			}
		}

	}

	/**
	 * Gives the same label as formatMenuLabel.
	 */
	static String getEntryLabel(QueueEntry entry) {
		return entry.name + MathUtil2.colorTag(16777215, 65535) + " >";
	}

	/**
	 * Queues the same widget entries as queueEntityOptions.
	 */
	static void addEntityMessages(ComponentFrame entity, int x, int y) {
		if (client.targeting) {
			WidgetNode target = (-510357535
					* CacheSlot.pendingOpCount) != -1
					? Category2.lookupTable.find(
							CacheSlot.pendingOpCount * -510357535,
							-1515262637)
					: null;
			// The target entry needs the settings' isBit22Set test, bit 5 (the value 32) of the
			// instance flags, and either no selected node or a differing parameter.
			if (client.getComponentSettings(entity).isBit22Set(-1844142909)
					&& 0 != (FlagHolder.instanceCount * -470893827 & 32)
					&& (target == null || entity.getParamInt(
							CacheSlot.pendingOpCount * -510357535,
							-695308635 * target.id,
							805881675) != -695308635 * target.id)) {
				ClassicMethods.queueMessage(client.targetVerb,
						client.targetName
								+ " " + MarkupHelper.ARROW + " " + entity.infoText,
						1358056203 * BufferPool.pendingBytes, 58,
						-150346527 * entity.cachedValueFc, 0L,
						-1239780273 * entity.cacheKeyAs,
						entity.cacheKeyAl * 1134545283, true, false,
						entity.cacheKeyAs * -1239780273 << 32
								| entity.cacheKeyAl * 1134545283,
						false, (byte) 0);
			}
		}

		// Options 9..5 are added before the examine entry, 4..0 after it
		for (int option = 9; option >= 5; --option) {
			String optionText = KeyValueConfig.getLabel(entity, option,
					1832220824);
			if (optionText != null) {
				ClassicMethods.queueMessage(optionText, entity.infoText,
						ScriptOps3.getIntArrayEntry(entity, option, -1950196859),
						1007, -150346527 * entity.cachedValueFc, option + 1,
						entity.cacheKeyAs * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false,
						entity.cacheKeyAs * -1239780273 << 32
								| entity.cacheKeyAl * 1134545283,
						false, (byte) 0);
			}
		}

		String displayName = Timer.getDisplayName(entity, -858581351);
		if (null != displayName) {
			ClassicMethods.queueMessage(displayName, entity.infoText,
					-1143799325 * entity.cachedValueEq, 25,
					entity.cachedValueFc * -150346527, 0L,
					entity.cacheKeyAs * -1239780273,
					entity.cacheKeyAl * 1134545283, true, false,
					-1239780273 * entity.cacheKeyAs << 32
							| entity.cacheKeyAl * 1134545283,
					false, (byte) 0);
		}

		for (int option = 4; option >= 0; --option) {
			String optionText = KeyValueConfig.getLabel(entity, option,
					1557966334);
			if (optionText != null) {
				ClassicMethods.queueMessage(optionText, entity.infoText,
						ScriptOps3.getIntArrayEntry(entity, option, -1950196859),
						57, -150346527 * entity.cachedValueFc, option + 1,
						entity.cacheKeyAs * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false,
						entity.cacheKeyAs * -1239780273 << 32
								| entity.cacheKeyAl * 1134545283,
						false, (byte) 0);
			}
		}

		if (client.getComponentSettings(entity).isBit0SetArg(-859180693)) {
			if (entity.extraName != null) {
				ClassicMethods.queueMessage(entity.extraName, "", -1, 30,
						-150346527 * entity.cachedValueFc, 0L,
						-1239780273 * entity.cacheKeyAs,
						1134545283 * entity.cacheKeyAl, true, false,
						-1239780273 * entity.cacheKeyAs << 32
								| entity.cacheKeyAl * 1134545283,
						false, (byte) 0);
			} else {
				ClassicMethods.queueMessage(TextLookup.labelTable
						.getText(RenderOptions.language, (byte) 103), "", -1,
						30, -150346527 * entity.cachedValueFc, 0L,
						entity.cacheKeyAs * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false,
						-1239780273 * entity.cacheKeyAs << 32
								| 1134545283 * entity.cacheKeyAl,
						false, (byte) 0);
			}
		}

	}

	/**
	 * Width of the group label from formatMenuLabel; measureNameWidthB is the same.
	 */
	static int measureNameWidthA(QueueEntry entry, FontMetrics2 font) {
		return font.measureTaggedWidth(formatMenuLabel(entry),
				client.textIcons, -829587073);
	}

	/**
	 * Queues the options for another player, or a target entry for the local one, and stops at 412
	 * entries. The shown name is the player's name plus a level suffix, or a transform
	 * definition's name instead. Entries are then queued for targeting and for each player option,
	 * or a single grey line is added.
	 */
	static void addPlayerChatLine(InterfaceNode player, boolean greyed) {
		if (ActionController.optionCount * -1057601343 >= 412) {
			return;
		}

		String name;
		// For the local player only a target entry of opcode 16 is possible, and it needs bit 4
		// (the value 16) of the instance flags.
		if (Cleanup.activeSetting == player) {
			if (client.targeting
					&& 0 != (-470893827 * FlagHolder.instanceCount & 16)) {
				ClassicMethods.queueMessage(client.targetVerb,
						client.targetName
								+ " " + MarkupHelper.ARROW + " "
								+  MathUtil2.colorTag(16777215, 65535) + TextLookup.examineText.getText(RenderOptions.language, (byte)29),
						BufferPool.pendingBytes * 1358056203, 16, -1, 0L, 0, 0,
						true, false, player.renderPriority * -123837609, false,
						(byte) 0);
			}

			return;
		}

		boolean levelInRange = true;
		// A non-zero spriteIndex replaces the level suffix: -1 shows the bare name, and any other
		// value shows the level text with that number.
		if (1131818113 * player.spriteIndex != 0) {
			if (1131818113 * player.spriteIndex == -1) {
				name = player.getFullNameD(true, 1916682530);
			} else {
				name = player.getFullNameD(true, 1916682530)
						+ MarkupHelper.OPEN_PAREN
						+ TextLookup.levelText.getText(RenderOptions.language, (byte)101)
						+ player.spriteIndex * 1131818113
						+ MarkupHelper.CLOSE_PAREN;
			}
		} else {
			if (Cleanup.activeSetting.equipSeedA * 2056982849 != -1
					&& -1 != player.equipSeedA * 2056982849) {
				// maxRange is the smaller of the two equip values. Example: 5 and 8 give 5, so a
				// level difference of 7 marks the player out of range and the suffix turns white.
				int maxRange = Cleanup.activeSetting.equipSeedA
						* 2056982849 < player.equipSeedA * 2056982849
						? Cleanup.activeSetting.equipSeedA * 2056982849
						: 2056982849 * player.equipSeedA;
				int levelDiff = -146734889
						* Cleanup.activeSetting.rawSeed
						- player.rawSeed * -146734889;
				if (levelDiff < 0) {
					levelDiff = -levelDiff;
				}

				if (levelDiff > maxRange) {
					levelInRange = false;
				}
			}

			String levelLabel = client.currentMode == RenderTarget.MODE_A
					? TextLookup.attackText.getText(RenderOptions.language, (byte)59)
					: TextLookup.talkText.getText(RenderOptions.language, (byte)58);
			// When rawSeed is below seedCopy the suffix shows both values; for example, 50 and 55
			// give 50+5.
			if (player.rawSeed * -146734889 >= 216220035 * player.seedCopy) {
				name = player.getFullNameD(true, 1916682530)
						+ (levelInRange ? Shape.colorForDelta(player.rawSeed * -146734889,
								-146734889 * Cleanup.activeSetting.rawSeed, (byte) -118)
								: MathUtil2.colorTag(16777215, 65535))
						+ MarkupHelper.OPEN_PAREN + levelLabel + player.rawSeed * -146734889 + MarkupHelper.CLOSE_PAREN;
			} else {
				name = player.getFullNameD(true, 1916682530)
						+ (levelInRange
								? Shape.colorForDelta(-146734889 * player.rawSeed,
										-146734889 * Cleanup.activeSetting.rawSeed, (byte) -124)
								: MathUtil2.colorTag(16777215, 65535))
						+ MarkupHelper.OPEN_PAREN + levelLabel + -146734889 * player.rawSeed + "+" + (player.seedCopy * 216220035 - -146734889 * player.rawSeed)
						+ MarkupHelper.CLOSE_PAREN;
			}
		}

		// A definition flagged as solid replaces the shown name
		boolean overridden = false;
		// A transform whose definition is solid replaces the name with the definition's name and
		// sets overridden.
		if (-1 != -360574829 * player.appearance.transformId) {
			CacheEntry2 definition = ResourceLoader4.loaderHandle
					.getEntry(player.appearance.transformId * -360574829, -1620855877);
			if (definition.isSolid) {
				overridden = true;
				name = ResourceLoader4.loaderHandle.getEntry(-360574829
						* player.appearance.transformId, -1620855877).name;
				if (1471675445 * definition.ambientHue != 0) {
					String badgeLabel = RenderTarget.MODE_A == client.currentMode
							? TextLookup.attackText.getText(RenderOptions.language, (byte)58)
							: TextLookup.talkText.getText(RenderOptions.language, (byte)71);
					name += Shape.colorForDelta(1471675445 * definition.ambientHue,
							-146734889 * Cleanup.activeSetting.rawSeed, (byte) -78) + MarkupHelper.OPEN_PAREN + badgeLabel + 1471675445 * definition.ambientHue
							+ MarkupHelper.CLOSE_PAREN;
				}
			}
		}

		// The target entry, opcode 15, needs bit 3 (the value 8) of the instance flags and a
		// player that is not greyed.
		if (client.targeting && !greyed && 0 != (-470893827 * FlagHolder.instanceCount
				& 8)) {
			ClassicMethods.queueMessage(client.targetVerb, client.targetName + " " + MarkupHelper.ARROW + " " + MathUtil2.colorTag(16777215, 65535) +  name,
					BufferPool.pendingBytes * 1358056203, 15, -1,
					player.renderPriority * -123837609, 0, 0, true, false,
					player.renderPriority * -123837609, false, (byte) 0);
		}

		if (!greyed) {
			// Options 7 down to 0 are queued, so option 0 is queued last.
			for (int optionIndex = 7; optionIndex >= 0; --optionIndex) {
				if (null != client.playerOptions[optionIndex]) {
					// An added 2000 moves the option below the default entries
					short priority = 0;
					if (client.currentMode == RenderTarget.MODE_B
							&& client.playerOptions[optionIndex].equalsIgnoreCase(TextLookup.playerName.getText(RenderOptions.language, (byte)5))) {
						// For this option in MODE_B, a stronger player gets the 2000 offset when
						// deprioritizeStronger is set. Non-zero spawn delays on both sides then
						// decide alone, with equal values giving 2000 and unequal values 0.
						// Otherwise pendingReset adds the offset.
						if (client.deprioritizeStronger
								&& -146734889 * player.rawSeed > Cleanup.activeSetting.rawSeed
										* -146734889) {
							priority = 2000;
						}

						if (Cleanup.activeSetting.spawnDelay * -1722811831
								!= 0
								&& 0 != -1722811831 * player.spawnDelay) {
							if (Cleanup.activeSetting.spawnDelay
									* -1722811831 == -1722811831
											* player.spawnDelay) {
								priority = 2000;
							} else {
								priority = 0;
							}
						} else if (player.pendingReset) {
							priority = 2000;
						}
					} else if (client.playerOptionDeprioritized[optionIndex]) {
						priority = 2000;
					}

					// Example: opcode 45 with the offset becomes 2045, and processOption strips it
					// back to 45.
					priority = (short) (priority + client.playerOptionOpcodes[optionIndex]);
					int cursor = -1 != client.playerOptionCursors[optionIndex]
							? client.playerOptionCursors[optionIndex]
							: -1504253005 * client.defaultPriority;
					// Names replaced by a solid transform are shown with the yellow value instead
					// of white.
					int colour = overridden ? 16776960 : 16777215;
					ClassicMethods.queueMessage(
							client.playerOptions[optionIndex],
							 MathUtil2.colorTag(colour, 65535) 
									+ name,
							cursor, priority, -1, player.renderPriority * -123837609,
							0, 0, true, false, -123837609 * player.renderPriority,
							false, (byte) 0);
				}
			}
		} else if (!overridden) {
			// A greyed player without a transform gets a single entry in a grey tag, with opcode
			// -1.
			ClassicMethods.queueMessage(
					 MathUtil2.colorTag(13421772, 65535) + name, "", -1, -1, 0, 0L, 0,
					0, false, true, player.renderPriority * -123837609, false,
					(byte) 0);
		}

		if (!greyed && !overridden) {
			// The first entry of opcode 23 takes this player's name as its label.
			for (ParamSet entry = (ParamSet) ActionController.menuList.first();
					entry != null; entry = (ParamSet) ActionController.menuList
							.nextCursor(-1345481696)) {
				if (23 == entry.flags * -427411413) {
					entry.label = MathUtil2.colorTag(16777215, 65535) + name;
					break;
				}
			}

		}
	}

	static int measureNameWidthB(QueueEntry entry, FontMetrics2 font) {
		return font.measureTaggedWidth(formatMenuLabel(entry),
				client.textIcons, -382598654);
	}

	/**
	 * Width of an entry's text together with its icon tags. Debug entries add the marker sprite's
	 * height plus 4; for example, 90 pixels of text with a 10-pixel marker give 104.
	 */
	static int measureMessageWidth(ParamSet entry, FontMetrics2 font) {
		String text = Decoder.formatName(entry, (byte) 8);
		int[] iconIds = PacketSender3.getColorOverrides(entry, (byte) -123);
		if (null != iconIds) {
			text += DefinitionDecoder3.buildIconTags(iconIds, -981343198);
		}

		int width = font.measureTaggedWidth(text, client.textIcons, 1885225300);
		if (entry.debug) {
			width += NodeCache.cacheSlot.getHeight() + 4;
		}

		return width;
	}

	/**
	 * Sprites go into client.textIcons at consecutive slots starting from the counter. Ids with
	 * spriteId -1, or whose raster fails to load, are skipped and take no slot. For example, ids
	 * that resolve to sprites, -1 and sprites from slot 5 yield " <img=5> <img=6>". On a cache
	 * miss the decoded sprite is stored for later calls. An empty array returns "".
	 */
	static String buildSpriteTags(int[] iconIds) {
		StringBuilder builder = new StringBuilder();
		// Slots start right after the base sprites, so each call overwrites the icons the previous
		// call wrote.
		int slot = client.spriteCount * 186287193;

		for (int i = 0; i < iconIds.length; ++i) {
			SpriteRef ref = StoreHolder.ruleTable
					.getRule(iconIds[i], 2101098250);
			if (-1 != ref.depth * 629179817) {
				Sprite sprite = (Sprite) imageCache
						.getAndTouch(ref.depth * 629179817);
				if (null == sprite) {
					Canvas2 raster = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 629179817 * ref.depth, 0);
					if (null != raster) {
						sprite = Config.renderer.createSpriteFromImage(raster, true);
						// Decoded sprites are cached in imageCache under their sprite id.
						imageCache.put(sprite, ref.depth * 629179817);
					}
				}

				if (null != sprite) {
					client.textIcons[slot] = sprite;
					builder.append(" <img=").append(slot).append(">");
					++slot;
				}
			}
		}

		return builder.toString();
	}

	/**
	 * Works exactly like buildSpriteTags.
	 */
	static String buildSpriteTagsB(int[] iconIds) {
		StringBuilder builder = new StringBuilder();
		int slot = client.spriteCount * 186287193;

		for (int i = 0; i < iconIds.length; ++i) {
			SpriteRef ref = StoreHolder.ruleTable
					.getRule(iconIds[i], 2005771095);
			if (-1 != ref.depth * 629179817) {
				Sprite sprite = (Sprite) imageCache
						.getAndTouch(ref.depth * 629179817);
				if (null == sprite) {
					Canvas2 raster = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 629179817 * ref.depth, 0);
					if (null != raster) {
						sprite = Config.renderer.createSpriteFromImage(raster, true);
						imageCache.put(sprite, ref.depth * 629179817);
					}
				}

				if (null != sprite) {
					client.textIcons[slot] = sprite;
					builder.append(" <img=").append(slot).append(">");
					++slot;
				}
			}
		}

		return builder.toString();
	}

	/**
	 * Works exactly like buildSpriteTags.
	 */
	static String buildSpriteTagsC(int[] iconIds) {
		StringBuilder builder = new StringBuilder();
		int slot = client.spriteCount * 186287193;

		for (int i = 0; i < iconIds.length; ++i) {
			SpriteRef ref = StoreHolder.ruleTable
					.getRule(iconIds[i], 2060098143);
			if (-1 != ref.depth * 629179817) {
				Sprite sprite = (Sprite) imageCache
						.getAndTouch(ref.depth * 629179817);
				if (null == sprite) {
					Canvas2 raster = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 629179817 * ref.depth, 0);
					if (null != raster) {
						sprite = Config.renderer.createSpriteFromImage(raster, true);
						imageCache.put(sprite, ref.depth * 629179817);
					}
				}

				if (null != sprite) {
					client.textIcons[slot] = sprite;
					builder.append(" <img=").append(slot).append(">");
					++slot;
				}
			}
		}

		return builder.toString();
	}

	/**
	 * True for the widget opcodes 25, 30, 57, 58 and 1007 that queueEntityOptions produces.
	 */
	static boolean isFilteredType(int type) {
		return type == 57 || type == 58 || type == 1007 || 25 == type
				|| type == 30;
	}

	/**
	 * Tests the condition without an input event.
	 */
	static boolean checkSocialState(IntArrayCondition condition) {
		return CollisionSolver.isActive(condition, null, (byte) -75);
	}

	/**
	 * True for opcodes 18 to 22 and 1004, which processOption sends as tile actions without a
	 * lookup, and for 17.
	 */
	static boolean isClanChatType(int type) {
		return type == 18 || 19 == type || type == 20 || type == 21
				|| type == 22 || type == 1004 || 17 == type;
	}

	/**
	 * True for 8, 9 to 13 and 1003, the opcodes processOption resolves through client.npcTable;
	 * isPrivateChatTypeB and isPrivateChatTypeC are the same.
	 */
	static boolean isPrivateChatType(int type) {
		return 9 == type || type == 10 || 11 == type || type == 12
				|| type == 13 || type == 1003 || type == 8;
	}

	static boolean isPrivateChatTypeB(int type) {
		return 9 == type || type == 10 || 11 == type || type == 12
				|| type == 13 || type == 1003 || type == 8;
	}

	/**
	 * Covers the same opcode set as isSpecialType.
	 */
	static boolean isSystemType(int type) {
		return 59 == type || type == 2 || 8 == type || 17 == type
				|| type == 15 || 16 == type || 58 == type;
	}

	/**
	 * Covers the same opcode set as isActionCode.
	 */
	static boolean isGameType(int type) {
		return 3 == type || 4 == type || type == 5 || type == 6 || 1001 == type
				|| type == 1002 || type == 2;
	}

	/**
	 * Works exactly like processQueue.
	 */
	static void expireMessages() {
		for (ParamSet entry = (ParamSet) ActionController.menuList
				.first(); entry != null; entry = (ParamSet) ActionController.menuList
						.nextCursor(-2042319122)) {
			if (Component2.isModifierCode((-427411413 * entry.flags),
					-214892770)) {
				unlinkActor(entry);
			}
		}

	}

	/**
	 * Gives the same result as hasOpenEntries.
	 */
	static boolean hasPendingMessages() {
		return ActionController.optionCount * -1057601343 > 0;
	}

	/**
	 * Works exactly like addPlayerChatLine.
	 */
	static void addPlayerChatLineAlt(InterfaceNode player, boolean greyed) {
		if (ActionController.optionCount * -1057601343 >= 412) {
			return;
		}

		String name;
		if (Cleanup.activeSetting == player) {
			if (client.targeting
					&& 0 != (-470893827 * FlagHolder.instanceCount & 16)) {
				ClassicMethods.queueMessage(client.targetVerb,
						client.targetName
								+ " " + MarkupHelper.ARROW + " "
								+  MathUtil2.colorTag(16777215, 65535)
								+ TextLookup.examineText.getText(RenderOptions.language, (byte) 14),
						BufferPool.pendingBytes * 1358056203, 16, -1, 0L, 0, 0,
						true, false, player.renderPriority * -123837609, false,
						(byte) 0);
			}

			return;
		}

		boolean levelInRange = true;
		if (1131818113 * player.spriteIndex != 0) {
			if (1131818113 * player.spriteIndex == -1) {
				name = player.getFullNameD(true, 1916682530);
			} else {
				name = player.getFullNameD(true, 1916682530)
						+ MarkupHelper.OPEN_PAREN
						+ TextLookup.levelText.getText(RenderOptions.language, (byte)68)
						+ player.spriteIndex * 1131818113
						+ MarkupHelper.CLOSE_PAREN;
			}
		} else {
			if (Cleanup.activeSetting.equipSeedA * 2056982849 != -1
					&& -1 != player.equipSeedA * 2056982849) {
				int maxRange = Cleanup.activeSetting.equipSeedA
						* 2056982849 < player.equipSeedA * 2056982849
						? Cleanup.activeSetting.equipSeedA * 2056982849
						: 2056982849 * player.equipSeedA;
				int levelDiff = -146734889
						* Cleanup.activeSetting.rawSeed
						- player.rawSeed * -146734889;
				if (levelDiff < 0) {
					levelDiff = -levelDiff;
				}

				if (levelDiff > maxRange) {
					levelInRange = false;
				}
			}

			String levelLabel = client.currentMode == RenderTarget.MODE_A
					? TextLookup.attackText.getText(RenderOptions.language, (byte)12)
					: TextLookup.talkText.getText(RenderOptions.language, (byte)48);
			if (player.rawSeed * -146734889 >= 216220035 * player.seedCopy) {
				name = player.getFullNameD(true, 1916682530)
						+ (levelInRange ? Shape.colorForDelta(player.rawSeed * -146734889,
								-146734889 * Cleanup.activeSetting.rawSeed, (byte) -63)
								: MathUtil2.colorTag(16777215, 65535))
						+ MarkupHelper.OPEN_PAREN + levelLabel + player.rawSeed * -146734889 + MarkupHelper.CLOSE_PAREN;
			} else {
				name = player.getFullNameD(true, 1916682530)
						+ (levelInRange
								? Shape.colorForDelta(-146734889 * player.rawSeed,
										-146734889 * Cleanup.activeSetting.rawSeed, (byte) -8)
								: MathUtil2.colorTag(16777215, 65535))
						+ MarkupHelper.OPEN_PAREN + levelLabel + -146734889 * player.rawSeed + "+" + (player.seedCopy * 216220035 - -146734889 * player.rawSeed)
						+ MarkupHelper.CLOSE_PAREN;
			}
		}

		// A definition flagged as solid replaces the shown name
		boolean overridden = false;
		if (-1 != -360574829 * player.appearance.transformId) {
			CacheEntry2 definition = ResourceLoader4.loaderHandle
					.getEntry(player.appearance.transformId * -360574829, -1620855877);
			if (definition.isSolid) {
				overridden = true;
				name = ResourceLoader4.loaderHandle.getEntry(-360574829
						* player.appearance.transformId, -1620855877).name;
				if (1471675445 * definition.ambientHue != 0) {
					String badgeLabel = RenderTarget.MODE_A == client.currentMode
							? TextLookup.attackText.getText(RenderOptions.language, (byte)88)
							: TextLookup.talkText.getText(RenderOptions.language, (byte)125);
					name += Shape.colorForDelta(1471675445 * definition.ambientHue,
							-146734889 * Cleanup.activeSetting.rawSeed, (byte) -30) + MarkupHelper.OPEN_PAREN + badgeLabel + 1471675445 * definition.ambientHue
							+ MarkupHelper.CLOSE_PAREN;
				}
			}
		}

		if (client.targeting && !greyed && 0 != (-470893827 * FlagHolder.instanceCount
				& 8)) {
			ClassicMethods.queueMessage(client.targetVerb, client.targetName + " " + MarkupHelper.ARROW + " " + MathUtil2.colorTag(16777215, 65535) +  name,
					BufferPool.pendingBytes * 1358056203, 15, -1,
					player.renderPriority * -123837609, 0, 0, true, false,
					player.renderPriority * -123837609, false, (byte) 0);
		}

		if (!greyed) {
			for (int optionIndex = 7; optionIndex >= 0; --optionIndex) {
				if (null != client.playerOptions[optionIndex]) {
					// An added 2000 moves the option below the default entries
					short priority = 0;
					if (client.currentMode == RenderTarget.MODE_B
							&& client.playerOptions[optionIndex].equalsIgnoreCase(TextLookup.playerName.getText(RenderOptions.language, (byte)14))) {
						if (client.deprioritizeStronger
								&& -146734889 * player.rawSeed > Cleanup.activeSetting.rawSeed
										* -146734889) {
							priority = 2000;
						}

						if (Cleanup.activeSetting.spawnDelay * -1722811831
								!= 0
								&& 0 != -1722811831 * player.spawnDelay) {
							if (Cleanup.activeSetting.spawnDelay
									* -1722811831 == -1722811831
											* player.spawnDelay) {
								priority = 2000;
							} else {
								priority = 0;
							}
						} else if (player.pendingReset) {
							priority = 2000;
						}
					} else if (client.playerOptionDeprioritized[optionIndex]) {
						priority = 2000;
					}

					priority = (short) (priority + client.playerOptionOpcodes[optionIndex]);
					int cursor = -1 != client.playerOptionCursors[optionIndex]
							? client.playerOptionCursors[optionIndex]
							: -1504253005 * client.defaultPriority;
					int colour = overridden ? 16776960 : 16777215;
					ClassicMethods.queueMessage(
							client.playerOptions[optionIndex],
							 MathUtil2.colorTag(colour, 65535) 
									+ name,
							cursor, priority, -1, player.renderPriority * -123837609,
							0, 0, true, false, -123837609 * player.renderPriority,
							false, (byte) 0);
				}
			}
		} else if (!overridden) {
			ClassicMethods.queueMessage(
					 MathUtil2.colorTag(13421772, 65535) + name, "", -1, -1, 0, 0L, 0,
					0, false, true, player.renderPriority * -123837609, false,
					(byte) 0);
		}

		if (!greyed && !overridden) {
			for (ParamSet entry = (ParamSet) ActionController.menuList.first();
					entry != null; entry = (ParamSet) ActionController.menuList
							.nextCursor(-2068799598)) {
				if (23 == entry.flags * -427411413) {
					entry.label = MathUtil2.colorTag(16777215, 65535) + name;
					break;
				}
			}

		}
	}

	static boolean isPrivateChatTypeC(int type) {
		return 9 == type || type == 10 || 11 == type || type == 12
				|| type == 13 || type == 1003 || type == 8;
	}

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so the class is
	 * never instantiated.
	 */
	ActionController() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "b.<init>("
					+ ')');
		}
	}

	static boolean isFilteredTypeAlt(int type) {
		return type == 57 || type == 58 || type == 1007 || 25 == type
				|| type == 30;
	}

	/**
	 * Returns the label of an option for a widget. An option that is neither enabled in the
	 * settings nor backed by an opHook gives null. A non-blank string parameter is used as it is;
	 * otherwise showHiddenOptions yields a placeholder, such as Hidden-3 for index 3.
	 */
	static String getEntityName(ComponentFrame entity, int index) {
		if (!client.getComponentSettings(entity).isBitNSetArg(index, -757173898)
				&& null == entity.opHook) {
			return null;
		} else if (null != entity.stringParams
				&& entity.stringParams.length > index
				&& null != entity.stringParams[index]
				&& entity.stringParams[index].trim().length() != 0) {
			return entity.stringParams[index];
		} else if (client.showHiddenOptions) {
			// Placeholder label for options that have no text
			return "Hidden-"
					+ index;
		} else {
			return null;
		}
	}

	/**
	 * Works exactly like getEntityName(ComponentFrame, int).
	 */
	static String getEntityNameAlt(ComponentFrame entity, int index) {
		if (!client.getComponentSettings(entity).isBitNSetArg(index, -757173898)
				&& null == entity.opHook) {
			return null;
		} else if (null != entity.stringParams
				&& entity.stringParams.length > index
				&& null != entity.stringParams[index]
				&& entity.stringParams[index].trim().length() != 0) {
			return entity.stringParams[index];
		} else if (client.showHiddenOptions) {
			return "Hidden-"
					+ index;
		} else {
			return null;
		}
	}

	// Colour tag graded from red (other far below) through yellow (equal) to green (other far above)
	static String getDifferenceColor(int own, int other) {
		// Example: own 50 and other 45 give -5, which falls in the band below -3, so the third tag
		// is used. A difference of 0 gives the yellow tag.
		int diff = other - own;
		return diff < -9
				? MathUtil2.colorTag(16711680, 65535)
				: (diff < -6
						? MathUtil2.colorTag(16723968, 65535)
						: (diff < -3
								? MathUtil2.colorTag(16740352, 65535)
								: (diff < 0
										? MathUtil2.colorTag(16756736, 65535)
										: (diff > 9
												? MathUtil2.colorTag(65280, 65535)
												: (diff > 6
														? MathUtil2.colorTag(4259584, 65535)
														: (diff > 3
																? MathUtil2.colorTag(8453888, 65535)
																: (diff > 0
																		? MathUtil2.colorTag(12648192, 65535)
																		: MathUtil2.colorTag(16776960, 65535))))))));
	}

	/**
	 * Works exactly like getDifferenceColor.
	 */
	static String getDifferenceColorB(int own, int other) {
		int diff = other - own;
		return diff < -9
				? MathUtil2.colorTag(16711680, 65535)
				: (diff < -6
						? MathUtil2.colorTag(16723968, 65535)
						: (diff < -3
								? MathUtil2.colorTag(16740352, 65535)
								: (diff < 0
										? MathUtil2.colorTag(16756736, 65535)
										: (diff > 9
												? MathUtil2.colorTag(65280, 65535)
												: (diff > 6
														? MathUtil2.colorTag(4259584, 65535)
														: (diff > 3
																? MathUtil2.colorTag(8453888, 65535)
																: (diff > 0
																		? MathUtil2.colorTag(12648192, 65535)
																		: MathUtil2.colorTag(16776960, 65535))))))));
	}

	/**
	 * Works exactly like getDifferenceColor.
	 */
	static String getDifferenceColorC(int own, int other) {
		int diff = other - own;
		return diff < -9
				? MathUtil2.colorTag(16711680, 65535)
				: (diff < -6
						? MathUtil2.colorTag(16723968, 65535)
						: (diff < -3
								? MathUtil2.colorTag(16740352, 65535)
								: (diff < 0
										? MathUtil2.colorTag(16756736, 65535)
										: (diff > 9
												? MathUtil2.colorTag(65280, 65535)
												: (diff > 6
														? MathUtil2.colorTag(4259584, 65535)
														: (diff > 3
																? MathUtil2.colorTag(8453888, 65535)
																: (diff > 0
																		? MathUtil2.colorTag(12648192, 65535)
																		: MathUtil2.colorTag(16776960, 65535))))))));
	}

	
	/**
	 * Works exactly like discardPending.
	 */
	static void flushPendingRequest()
    {
        if(openSubMenu == null)
            return;
        openSubMenu = null;
        ObjectCache3.markOverlappingRects(1986799509 * ModeType.counter, subMenuY * 733514491, FloatBuffer.submenuWidth * 1845210509, 677160217 * client.secondaryHeight, 745056781);
    }

    
    /**
     * Carries out an entry the same way as dispatchAction, but writes short big-endian fields
     * through writeShortBEB.
     */
    static void handleMenuAction(ParamSet entry, int x, int y)
    {
    	if(null == entry || entry == menuList.head)
    		return;
    	
        int entryX = entry.buildNumber * 1992680387;
        int entryY = entry.revision * -981920141;
        int opcode = entry.flags * -427411413;
        int targetId = (int) (-655849857195648419L * entry.size);
        long packedKey = entry.size * -655849857195648419L;
        // Opcodes from 2000 upwards map back onto the base range
        if (opcode >= 2000)
           opcode -= 2000;

        Coordinate origin = client.worldView.getAnchor(27521328);
        if (opcode == 16)
        {
        	client.clickX = 1130406631 * x;
            client.clickY = -403106737 * y;
            client.clickMarkerColor = -356208446;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode99, client.connection.byteCounter, (byte) 112);
            packet.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-2051876992) ? 1 : 0, 61534190);
            packet.buffer.writeShortMixed(1377212341 * client.selectedItemSlot, (byte) -3);
            packet.buffer.writeIntLE(638029347 * Config.selectedItemWidget);
            packet.buffer.writeShortAdd(714698331 * client.selectedItemId, -1447167218);
            packet.buffer.writeShortBEB(Cleanup.activeSetting.renderPriority * -123837609);
            client.connection.sendPacket(packet, (byte) -11);
        }

        if (opcode == 1008 || opcode == 1009 || 1010 == opcode || 1011 == opcode || 1012 == opcode)
            DisplaySettings.dispatchOption(opcode, targetId, entryX);

        if (opcode == 17)
        {
            client.clickX = x * 1130406631;
            client.clickY = y * -403106737;
            client.clickMarkerColor = -356208446;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode116, client.connection.byteCounter, (byte) 103);
            packet.buffer.writeShortBEB(97548161 * origin.x + entryX);
            packet.buffer.writeShortLE(client.selectedItemId * 714698331, 1660734153);
            packet.buffer.writeByteNegC(KeyState.modifierHeld(-1801753394) ? 1 : 0, (short) 20576);
            packet.buffer.writeShortAdd(targetId, -1985692932);
            packet.buffer.writeIntBE2(Config.selectedItemWidget * 638029347);
            packet.buffer.writeShortBEB(entryY + origin.y * -875526773);
            packet.buffer.writeShortLE(client.selectedItemSlot * 1377212341, 989009245);
            client.connection.sendPacket(packet, (byte) -18);
            Tier.setCameraTarget(entryX, entryY, 479646076);
        }

        if (58 == opcode)
        {
        	ComponentFrame frame = LinkUtil.findWidgetChild(entryY, entryX, 2077907184);
            if (frame != null)
            	IntHashTable.sendItemUpdate(frame, (byte) 1);
        }

        if (opcode == 23)
        {
            if (-93797367 * client.accountTier > 0 && MessageDispatcher.checkFlag(-1719621531))
                AppearanceDefinition.debugTeleport(Cleanup.activeSetting.plane, 97548161 * origin.x + entryX, origin.y * -875526773 + entryY, (byte) 102);
            else
            {
                PooledBuffer packet = ClassicMethods.openLoginSession(entryX, entryY, targetId, (byte) -14);
                if (targetId == 1)
                {
                    packet.buffer.writeByteD(-1, (byte) 13);
                    packet.buffer.writeByteD(-1, (byte) 22);
                    packet.buffer.writeShortBEB((int) client.cameraYaw);
                    packet.buffer.writeByteD(57, (byte) 68);
                    packet.buffer.writeByteD(client.minimapAngleOffset * -550270295, (byte) 64);
                    packet.buffer.writeByteD(1619870921 * client.minimapZoomOffset, (byte) -4);
                    packet.buffer.writeByteD(89, (byte) 68);
                    Vector3 pos = Cleanup.activeSetting.getPlacement().position;
                    packet.buffer.writeShortBEB((int) pos.x);
                    packet.buffer.writeShortBEB((int) pos.z);
                    packet.buffer.writeByteD(63, (byte) 16);
                }
                else
                {
                    client.clickX = x * 1130406631;
                    client.clickY = y * -403106737;
                    client.clickMarkerColor = 1969379425;
                    client.clickMarkerCycle = 0;
                }
                client.connection.sendPacket(packet, (byte) -93);
                Tier.setCameraTarget(entryX, entryY, 479646076);
            }
        }

        if (opcode == 8)
        {
        	// Nothing is sent when the id is not in entityTable. The camera uses the entity's
        	// first tile, so pathX and pathY must not be empty.
        	ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(targetId);
            if (null != holder)
            {
                EntityContext model = (EntityContext) holder.value;
                client.clickX = x * 1130406631;
                client.clickY = y * -403106737;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode77, client.connection.byteCounter, (byte) 79);
                packet.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-1898714327) ? 1 : 0, -1604131627);
                packet.buffer.writeShortMixed(client.selectedItemId * 714698331, (byte) -21);
                packet.buffer.writeIntMixed(638029347 * Config.selectedItemWidget, -1978343977);
                packet.buffer.writeShortLE(1377212341 * client.selectedItemSlot, -1915813918);
                packet.buffer.writeShortMixed(targetId, (byte) -88);
                client.connection.sendPacket(packet, (byte) -37);
                Tier.setCameraTarget(model.pathX[0], model.pathY[0], 479646076);
            }
        } 

        // Opcodes 9 to 13 and 1003 send nothing unless the entity is in client.npcTable.
        Opcodes op1 = null;
        if (9 == opcode)
            op1 = Opcodes.opcode35;
        else if (10 == opcode)
            op1 = Opcodes.opcode119;
        else if (opcode == 11)
            op1 = Opcodes.opcode21;
        else if (opcode == 12)
            op1 = Opcodes.opcode85;
        else if (13 == opcode)
            op1 = Opcodes.opcode9;
        else if (opcode == 1003)
            op1 = Opcodes.opcode4;
        if (null != op1)
        {
        	ObjectHolder holder = (ObjectHolder) client.npcTable.findNode(targetId);
            if (null != holder)
            {
            	EntityContext model = (EntityContext) holder.value;
            	client.clickX = x * 1130406631;
                client.clickY = y * -403106737;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(op1, client.connection.byteCounter, (byte) 75);
                packet.buffer.writeShortLE(targetId, 551402895);
                packet.buffer.writeByteSub(KeyState.modifierHeld(-1917394255) ? 1 : 0, -1959357227);
                client.connection.sendPacket(packet, (byte) -122);
                Tier.setCameraTarget(model.pathX[0], model.pathY[0], 479646076);
            }
        } 

        if (15 == opcode)
        {
        	// targetId indexes players directly and must lie within the array. An empty slot sends
        	// nothing.
        	InterfaceNode npc = client.players[targetId];
            if (null != npc)
            {
                client.clickX = x * 1130406631;
                client.clickY = y * -403106737;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode99, client.connection.byteCounter, (byte) 90);
                packet.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-2039049027) ? 1 : 0, 1760421906);
                packet.buffer.writeShortMixed(client.selectedItemSlot * 1377212341, (byte) -31);
                packet.buffer.writeIntLE(Config.selectedItemWidget * 638029347);
                packet.buffer.writeShortAdd(client.selectedItemId * 714698331, -226961726);
                packet.buffer.writeShortBEB(targetId);
                client.connection.sendPacket(packet, (byte) -72);
                Tier.setCameraTarget(npc.pathX[0], npc.pathY[0], 479646076);
            }
        } 

        if (opcode == 57 || 1007 == opcode)
            CacheEntry.queueMenuEntry(targetId, entryY, entryX, entry.platform, 1373387367);

        if (30 == opcode && client.activeComponent == null)
        {
            MenuState.sendWorldPosition(entryY, entryX, -1252720017);
            client.activeComponent = LinkUtil.findWidgetChild(entryY, entryX, -279401514);
            if (null != client.activeComponent)
                FrameUpdater.markRedraw(client.activeComponent, (byte) -38);
        }

        Opcodes op2 = null;
        if (opcode == 44)
            op2 = Opcodes.opcode38;
        else if (45 == opcode)
            op2 = Opcodes.opcode92;
        else if (46 == opcode)
            op2 = Opcodes.opcode54;
        else if (opcode == 47)
            op2 = Opcodes.opcode43;
        else if (opcode == 48)
            op2 = Opcodes.opcode115;
        else if (49 == opcode)
            op2 = Opcodes.opcode51;
        else if (50 == opcode)
            op2 = Opcodes.opcode87;
        else if (opcode == 51)
            op2 = Opcodes.opcode97;
        else if (opcode == 52)
            op2 = Opcodes.opcode27;
        else if (53 == opcode)
            op2 = Opcodes.opcode47;
        if (null != op2)
        {
        	// client.players is indexed by targetId directly; an empty slot sends nothing.
        	InterfaceNode npc = client.players[targetId];
            if (npc != null)
            {
                client.clickX = 1130406631 * x;
                client.clickY = -403106737 * y;
                client.clickMarkerColor = -356208446;
                client.clickMarkerCycle = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(op2, client.connection.byteCounter, (byte) 54);
                packet.buffer.writeShortMixed(targetId, (byte) -107);
                packet.buffer.writeByteSub(KeyState.modifierHeld(-1982659006) ? 1 : 0, -1079166783);
                client.connection.sendPacket(packet, (byte) -66);
                Tier.setCameraTarget(npc.pathX[0], npc.pathY[0], 479646076);
            }
        } 

        if (59 == opcode)
        {
            client.clickX = 1130406631 * x;
            client.clickY = y * -403106737;
            client.clickMarkerColor = 1969379425;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode114, client.connection.byteCounter, (byte) 27);
            packet.buffer.writeShortMixed(1377212341 * client.selectedItemSlot, (byte) -41);
            packet.buffer.writeShortMixed(714698331 * client.selectedItemId, (byte) -127);
            packet.buffer.writeShortLE(-875526773 * origin.y + entryY, 2100378843);
            packet.buffer.writeIntBE2(Config.selectedItemWidget * 638029347);
            packet.buffer.writeShortLE(entryX + 97548161 * origin.x, 511886482);
            client.connection.sendPacket(packet, (byte) -60);
            Tier.setCameraTarget(entryX, entryY, 479646076);
        }

        Opcodes op3 = null;
        if (18 == opcode)
            op3 = Opcodes.opcode24;
        else if (opcode == 19)
            op3 = Opcodes.opcode30;
        else if (opcode == 20)
            op3 = Opcodes.opcode68;
        else if (21 == opcode)
            op3 = Opcodes.opcode37;
        else if (opcode == 22)
            op3 = Opcodes.opcode28;
        else if (opcode == 1004)
            op3 = Opcodes.opcode40;
        if (null != op3)
        {
            client.clickX = x * 1130406631;
            client.clickY = -403106737 * y;
            client.clickMarkerColor = -356208446;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(op3, client.connection.byteCounter, (byte) 35);
            packet.buffer.writeShortMixed(targetId, (byte) -73);
            packet.buffer.writeShortAdd(entryX + origin.x * 97548161, -1637142310);
            packet.buffer.writeShortMixed(-875526773 * origin.y + entryY, (byte) -91);
            packet.buffer.writeByteNegC(KeyState.modifierHeld(-2138983971) ? 1 : 0, (short) 7385);
            client.connection.sendPacket(packet, (byte) -110);
            Tier.setCameraTarget(entryX, entryY, 479646076);
        }

        Opcodes op4 = null;
        if (opcode == 3)
            op4 = Opcodes.opcode49;
        else if (4 == opcode)
            op4 = Opcodes.opcode33;
        else if (opcode == 5)
            op4 = Opcodes.opcode80;
        else if (opcode == 6)
            op4 = Opcodes.opcode41;
        else if (1001 == opcode)
            op4 = Opcodes.opcode20;
        else if (1002 == opcode)
            op4 = Opcodes.opcode25;
        if (op4 != null)
        {
            client.clickX = 1130406631 * x;
            client.clickY = -403106737 * y;
            client.clickMarkerColor = -356208446;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(op4, client.connection.byteCounter, (byte) 54);
            // The object id is the upper half of packedKey, masked to 31 bits.
            packet.buffer.writeIntBE2((int) (packedKey >>> 32) & 0x7fffffff);
            packet.buffer.writeByte(KeyState.modifierHeld(-1896426729) ? 1 : 0, (byte) 58);
            packet.buffer.writeShortLE(entryY + -875526773 * origin.y, -1615335494);
            packet.buffer.writeShortAdd(97548161 * origin.x + entryX, -2062207133);
            client.connection.sendPacket(packet, (byte) -118);
            Tier.setCameraTarget(entryX, entryY, 479646076);
        }

        if (25 == opcode)
        {
        	ComponentFrame frame = LinkUtil.findWidgetChild(entryY, entryX, 373654333);
            if (frame != null)
            {
                TargetingState.cancelTargeting((byte) 81);
                PacketFlags flags = client.getComponentSettings(frame);
                SceneEnterOp.enterScene(frame, flags.getBitsI(2016965198), 1706934321 * flags.sequenceNumber, (byte) -4);
                client.targetVerb = Timer.getDisplayName(frame, -858581351);
                // A frame without a display name gets the literal "Null", so targetVerb is never
                // left null after this action.
                if (null == client.targetVerb)
                    client.targetVerb = "Null";
                client.targetName = frame.infoText + MathUtil2.colorTag(16777215, 65535);
            }
            return;
        }

        if (60 == opcode)
            if (-93797367 * client.accountTier > 0 && MessageDispatcher.checkFlag(-1719621531))
                AppearanceDefinition.debugTeleport(Cleanup.activeSetting.plane, entryX + 97548161 * origin.x, entryY + -875526773 * origin.y, (byte) 93);
            else
            {
                client.clickX = 1130406631 * x;
                client.clickY = y * -403106737;
                client.clickMarkerColor = 1969379425;
                client.clickMarkerCycle = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode66, client.connection.byteCounter, (byte) 94);
                packet.buffer.writeShortBEB(entryY + -875526773 * origin.y);
                packet.buffer.writeShortBEB(entryX + origin.x * 97548161);
                client.connection.sendPacket(packet, (byte) -114);
            }

        if (opcode == 2)
        {
            client.clickX = x * 1130406631;
            client.clickY = y * -403106737;
            client.clickMarkerColor = -356208446;
            client.clickMarkerCycle = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode59, client.connection.byteCounter, (byte) 62);
            packet.buffer.writeShortLE(1377212341 * client.selectedItemSlot, 741702938);
            packet.buffer.writeByte(KeyState.modifierHeld(-1812400405) ? 1 : 0, (byte) -64);
            packet.buffer.writeIntBE2((int) (packedKey >>> 32) & 0x7fffffff);
            packet.buffer.writeShortLE(714698331 * client.selectedItemId, 1432422340);
            packet.buffer.writeIntBE2(638029347 * Config.selectedItemWidget);
            packet.buffer.writeShortAdd(origin.x * 97548161 + entryX, 351324412);
            packet.buffer.writeShortAdd(entryY + -875526773 * origin.y, -31349776);
            client.connection.sendPacket(packet, (byte) -72);
            Tier.setCameraTarget(entryX, entryY, 479646076);
        }

        // Reached by every opcode except 25.
        if(client.targeting)
            TargetingState.cancelTargeting((byte) -9);
        
        if(LevelType.cachedFrame != null && client.dragCycle * 408667061 == 0)
            FrameUpdater.markRedraw(LevelType.cachedFrame, (byte) -64);
    }

    
    /**
     * Works exactly like clearCaches.
     */
    public static void clearCaches2()
    {
        SlotTable.colorSpace = null;
        TileType.cachedTable = null;
        mapCache = null;
        ResourceSlotTask.cachedTexture = null;
        ResourceLoader.sharedCache = null;
        CachedArchive.ColorSpace_shared = null;
        ParamUtil.modelCache = null;
        ColorBlend.cornerSprite = null;
        CacheIndexLoader.sharedBuffer = null;
        SessionState.pendingLoad = null;
    }

    
    /**
     * Ordering test between two opcodes. An opcode below 1000 goes before one at 1000 or above,
     * two high ones always pass, and a high one never goes before a low one. Between two low ones,
     * a goes first unless b passes ObjectCache3.isSpecialCode and a does not. Example: a = 1002
     * and b = 5 give false.
     */
    static boolean isOrderedBeforeA(int a, int b)
    {
    	 if(b >= 1000 && a < 1000)
    		 return true;

         if(b < 1000 && a < 1000)
         {
             if(ObjectCache3.isSpecialCode(a, -2077977131))
                 return true;
             if(ObjectCache3.isSpecialCode(b, -2084509066))
                 return false;
             return true;
         }

         if(b >= 1000 && a >= 1000)
             return true;

         return false;
    }

    
    /**
     * Works exactly like isOrderedBeforeA.
     */
    static boolean isOrderedBeforeB(int a, int b)
    {
    	 if(b >= 1000 && a < 1000)
    		 return true;

         if(b < 1000 && a < 1000)
         {
             if(ObjectCache3.isSpecialCode(a, -2105714417))
                 return true;
             if(ObjectCache3.isSpecialCode(b, -2098209060))
                 return false;
             return true;
         }

         if(b >= 1000 && a >= 1000)
             return true;

         return false;
    }

    
    /**
     * Works exactly like isOrderedBeforeA.
     */
    static boolean isOrderedBeforeC(int a, int b)
    {
    	 if(b >= 1000 && a < 1000)
    		 return true;

         if(b < 1000 && a < 1000)
         {
             if(ObjectCache3.isSpecialCode(a, -2114851067))
                 return true;
             if(ObjectCache3.isSpecialCode(b, -2133813030))
                 return false;
             return true;
         }

         if(b >= 1000 && a >= 1000)
             return true;

         return false;
    }

    
    /**
     * Works exactly like isOrderedBeforeA.
     */
    static boolean isOrderedBeforeD(int a, int b)
    {
    	 if(b >= 1000 && a < 1000)
    		 return true;

         if(b < 1000 && a < 1000)
         {
             if(ObjectCache3.isSpecialCode(a, -2078294923))
                 return true;
             if(ObjectCache3.isSpecialCode(b, -2070814048))
                 return false;
             return true;
         }

         if(b >= 1000 && a >= 1000)
             return true;

         return false;
    }

    
    /**
     * Covers the same opcode set as isSpecialType.
     */
    static boolean isSpecialActionA(int opcode)
    {
    	return 59 == opcode || opcode == 2 || 8 == opcode || 17 == opcode || opcode == 15 || 16 == opcode || 58 == opcode;
    }

    
    /**
     * Covers the same opcode set as isSpecialType.
     */
    static boolean isSpecialActionB(int opcode)
    {
        return 59 == opcode || opcode == 2 || 8 == opcode || 17 == opcode || opcode == 15 ||  16 == opcode || 58 == opcode;
    }

    
    /**
     * Covers the same opcode set as isSpecialType.
     */
    static boolean isSpecialActionC(int opcode)
    {
        return 59 == opcode || opcode == 2 || 8 == opcode || 17 == opcode || opcode == 15 ||  16 == opcode || 58 == opcode;
    }

    
    /**
     * Works exactly like getEntityName(ComponentFrame, int).
     */
    static String getOptionText(ComponentFrame frame, int option)
    {
        if(!client.getComponentSettings(frame).isBitNSetArg(option, -757173898) && null == frame.opHook)
            return null;
        if(null != frame.stringParams && frame.stringParams.length > option && null != frame.stringParams[option] && frame.stringParams[option].trim().length() != 0)
            return frame.stringParams[option];
        if(client.showHiddenOptions)
            return "Hidden-" + option;
        return null;
    }

    
    /**
     * Empties the menu like clearTransient, using removeAllNodes on menuList and flush on
     * hashCache.
     */
    public static void resetPending()
    {
        for(QueueEntry entry = (QueueEntry)altItemList.head(-135794821); null != entry; entry = (QueueEntry)altItemList.nextNode((byte) -38))
            if(entry.pendingCount * -2127544889 > 1)
            {
                entry.pendingCount = 0;
                keyedCache.put(entry, ((ParamSet)((CodecBase) entry.entries.sentinel).previous).timestamp * 4645677283609253011L);
                entry.entries.clear(334292107);
            }
        groupedOptionCount = 0;
        optionCount = 0;
        menuList.removeAllNodes(-916560864);
        hashCache.flush((byte) -11);
        altItemList.clear(2093992876);
        menuOpen = false;
    }

    
    // Samples the segment in tenths and returns the first fraction at which it meets the ground,
    // refined recursively while depth allows, or -1 if it never does
	static float traceLineHit(float startX, float startY, float startZ, float endX, float endY, float endZ, int depth)
    {
        // Positions use 512 units per tile, so shifting right by 9 gives the tile; x = 1300 is
        // tile 2.
        float dx = endX - startX;
        float dy = endY - startY;
        float dz = endZ - startZ;
        float prevX = 0.0F;
        float prevY = 0.0F;
        float prevZ = 0.0F;
        Context context = client.worldView.getFrameTemplate((short) 261);
        // t grows by 0.1 while it is below 1.1, so one sample lands near the end point.
        for(float t = 0.0F; t < 1.1F; t += 0.1F)
        {
            float px = dx * t + startX;
            float py = dy * t + startY;
            float pz = startZ + t * dz;
            int tileX = (int) px >> 9;
            int tileZ = (int) pz >> 9;
            // Samples outside the map, or on tile row or column 0, are skipped but still become
            // the previous point.
            if(tileX > 0 && tileZ > 0 && tileX < client.worldView.getSizeX(-436927276) && tileZ < client.worldView.getHeightTiles(-1218068193))
            {
                int level = Cleanup.activeSetting.plane;
                // The value 2 set in that tile's level-1 flags raises the sampled layer by one, to
                // at most 3.
                if(level < 3 && (client.worldView.getIconFrame(949339383).flags[1][tileX][tileZ] & 2) != 0)
                    level++;
                // A hit is a sample whose y is greater than the layer's sampled value at that
                // point.
                if(context.layers[level].sampleChecked((int) px, (int) pz, 1895869584) < py)
                {
                    // With depth 2 or more, the last step is searched again at a tenth of the
                    // scale. Example: a hit at t = 0.5 whose refinement returns 0.3 gives 0.4 +
                    // 0.03 = 0.43.
                    if(depth >= 2)
                        return (t - 0.1F + traceLineHit(prevX, prevY, prevZ, px, py, pz, depth - 1) * 0.1F);
                    else
                        return t;
                }
            } 
            prevX = px;
            prevY = py;
            prevZ = pz;
        }
        return -1.0F;
    }

    
	/**
	 * Works exactly like traceLineHit.
	 */
	static float traceLineHitAlt(float startX, float startY, float startZ, float endX, float endY, float endZ, int depth)
    {
        float dx = endX - startX;
        float dy = endY - startY;
        float dz = endZ - startZ;
        float px = 0.0F;
        float py = 0.0F;
        float pz = 0.0F;
        Context context = client.worldView.getFrameTemplate((short) 261);
        for(float t = 0.0F; t < 1.1F; t += 0.1F)
        {
            float cx = dx * t + startX;
            float cy = dy * t + startY;
            float cz = startZ + t * dz;
            int tileX = (int) cx >> 9;
            int tileZ = (int) cz >> 9;
            if(tileX > 0 && tileZ > 0 && tileX < client.worldView.getSizeX(-1006180430) && tileZ < client.worldView.getHeightTiles(-1980883417))
            {
                int level = Cleanup.activeSetting.plane;
                if(level < 3 && (client.worldView.getIconFrame(423668568).flags[1][tileX][tileZ] & 2) != 0)
                    level++;
                if(context.layers[level].sampleChecked((int) cx, (int) cz, 1792555518) < cy)
                {
                    if(depth >= 2)
                        return (t - 0.1F + traceLineHitAlt(px, py, pz, cx, cy, cz, depth - 1) * 0.1F);
                    else
                        return t;
                }
            } 
            px = cx;
            py = cy;
            pz = cz;
        }
        return -1.0F;
    }

    
    /**
     * Opens a widget through AbstractViewController.openWidget with the four texts, no extra
     * object and -1. A RuntimeException is rewrapped by ErrorWrapper with a method tag.
     */
    public static void launchWindow(int widgetId, int flags, String text1, String text2, String text3, String text4, int extra)
    {
        try {
        	AbstractViewController.openWidget(widgetId, flags, text1, text2, text3, text4, null, -1, -1251551738);
             return;
         } catch (RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "b.q(" + ')');
         }
    }

    /**
     * Stores a short value from the current element of the secondary queue when the state is
     * dirty, and of the primary queue otherwise; errors are rewrapped.
     */
    static final void runScriptBlock(ScriptState state, short arg)
    {
        try {
        	ScriptCommands2.storeShortToArray((state.dirty ? state.secondaryQueue: state.primaryQueue).current, state, -1695100655);
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "b.ry(" + ')');
        }
    }

     /**
      * Looks up one cell of a script array. The slot comes from sortKeys at the current seed, and
      * the index from the int stack. An index below 0, or not below state.flags[slot], throws;
      * otherwise state.grid[slot][index] is written back onto the stack.
      */
     static final void executeIntOp(ScriptState state, byte arg)
     {
         try {
             int slot = state.sortKeys[1311857793 * state.seed];
             int index = state.indices[(state.size -= -1045117277) * 1560878347];
             if(index < 0 || index >= state.flags[slot])
                 throw new RuntimeException();
             state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.grid[slot][index];
             return;
         } catch(RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "b.ab(" + ')');
         }
     }

     
     /**
      * Runs ArchiveCache4.checkMembership; the script state itself is not read.
      */
     static final void executeFlush(ScriptState state, byte arg)
     {
         try{
        	 ArchiveCache4.checkMembership(-1855579730);
             return;
         } catch (RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "b.alq(" + ')');
         }
     }

     
     /**
      * Changes state.size by one scaled step and does nothing else; errors are rewrapped with a
      * method tag.
      */
     static final void popStackSlot(ScriptState state, byte arg)
     {
         try{
             state.size -= -1045117277;
             return;
         } catch(RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "b.avr(" + ')');
         }
     }
}
