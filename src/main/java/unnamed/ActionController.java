package unnamed;

public class ActionController {

   static int cachedLeft;
   static final int FIXED_WIDTH = 412;
   static int cachedRight;
   static int optionHeight = 950996048;
   static NodeCache keyedCache;
   static final int ROW_OFFSET = 31;
   public static boolean menuOpen = false;
   static int cachedTop;
   static QueueEntry openSubMenu;
   static final int PENDING_NONE = 0;
   static final int PENDING_ENTRY = 1;
   static NodeCache imageCache;
   static int pendingClick;
   public static int optionCount;
   static float[] floatBuffer;
   static EntryList menuList;
   static ParamSet tooltipEntry;
   static CircularList altItemList;
   static EntryTable hashCache;
   static EntryList bottomList;
   static final int ROW_OFFSET_ALT = 31;
   static int subMenuY;
   static ComponentFrame activeWidget;
   static Transform3 background;
   static int cachedBottom;
   public static int groupedOptionCount;
   static int lastX;
   static final int PENDING_MENU = 2;
   static int height;
   static RenderContext3 clip;
   static RenderContext3 pendingQueue;
   static EntryList dropList;
   static boolean collapsed = false;
   public static ColorProfile colorProfile;
   static int tickCount;
   public static int maxOptions;
   static final int FIXED_HEIGHT = 506;
   public static boolean useFontMetrics;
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
      openSubMenu = null;
      pendingClick = 0;
      optionCount = 0;
      groupedOptionCount = 0;
      menuList = new EntryList();
      hashCache = new EntryTable(16);
      altItemList = new CircularList();
      dropList = new EntryList();
      bottomList = new EntryList();
      keyedCache = new NodeCache(30);
      activeWidget = null;
      cachedLeft = -1272197795;
      cachedTop = -856467589;
      cachedRight = 1711387813;
      cachedBottom = -709070041;
      lastX = 0;
      height = 0;
      clip = null;
      pendingQueue = new RenderContext3();
      background = new Transform3();
      useFontMetrics = false;
      tickCount = 0;
      maxOptions = 331456473;
      imageCache = new NodeCache(8);
      floatBuffer = new float[4];
   }

   /**
    * Returns the identifier of the entry the pointer is over, or -1. While a widget is dragged it
    * always returns -1. With the menu closed it reports the action a click would run:
    * ChannelInfo.pool when swapPrimary is set, otherwise Status.loader.
    */
   static int getHoveredItemId() {
      if(client.draggedWidget == null) {
         if(!menuOpen) {
            if(StackCounter.sharedState.swapPrimary) {
               if(ChannelInfo.pool != null) {
                  return ChannelInfo.pool.identifier * 1458945129;
               }
            } else if(Status.loader != null) {
               return Status.loader.identifier * 1458945129;
            }
         } else {
            FontMetrics2 font = Mode3.resolveCurrent(317501285);
            int mouseX = CacheEntry.debugLogger.getX(-1345270552);
            int mouseY = CacheEntry.debugLogger.getY((byte)10);
            if(!collapsed) {
               // The pointer must lie strictly inside the menu's horizontal span. A pointer on the
               // edge column matches nothing.
               if(mouseX > Container2.menuX * -519239969 && mouseX < -1516711827 * EntryCategory.slotCounter + Container2.menuX * -519239969) {
                  int index = -1;

                  // The loop does not break, so if row bands overlap, the last matching row wins.
                  for(int i = 0; i < optionCount * -1057601343; ++i) {
                     if(useFontMetrics) {
                        // Rows are laid out in reverse list order. Entry i sits in slot (count - 1
                        // - i), so with 3 options, entry 0 is drawn in the bottom slot 2.
                        int top = 20 + DateFormats.pendingCount * 636209721 + font.ascent * 1607388555 + 1 + (-1057601343 * optionCount - 1 - i) * (-736424435 * optionHeight);
                        if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < top + font.descent * 1410002489) {
                           index = i;
                        }
                     } else {
                        int top = 31 + 636209721 * DateFormats.pendingCount + (-1057601343 * optionCount - 1 - i) * (-736424435 * optionHeight);
                        if(mouseY > top - 1607388555 * font.ascent - 1 && mouseY < font.descent * 1410002489 + top) {
                           index = i;
                        }
                     }
                  }

                  if(index != -1) {
                     int position = 0;
                     NodeCursor cursor = new NodeCursor(menuList);

                     // Walks menuList in the same order the rows were indexed, so position matches
                     // index.
                     for(ParamSet entry = (ParamSet)cursor.firstFrom(-25252236); entry != null; entry = (ParamSet)cursor.next()) {
                        if(position++ == index) {
                           return 1458945129 * entry.identifier;
                        }
                     }
                  }
               }
            } else if(mouseX > -519239969 * Container2.menuX && mouseX < EntryCategory.slotCounter * -1516711827 + -519239969 * Container2.menuX) {
               int index = -1;

               // In the collapsed layout, groups are drawn top-down in list order, with no
               // reversal.
               for(int i = 0; i < groupedOptionCount * -44812713; ++i) {
                  if(useFontMetrics) {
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
                        // A group reports the identifier of the first entry in its list.
                        return 1458945129 * ((ParamSet)((Pop)group.entries.head).entry).identifier;
                     }
                  }
               }
            } else if(null != openSubMenu && mouseX > 1986799509 * ModeType.counter && mouseX < 1986799509 * ModeType.counter + 1845210509 * MenuLayout.instanceCount) {
               int index = -1;

               for(int i = 0; i < -2127544889 * openSubMenu.count; ++i) {
                  if(useFontMetrics) {
                     int top = -736424435 * optionHeight * i + (1607388555 * font.ascent + (subMenuY * 733514491 + 20) + 1);
                     if(mouseY > top - 1607388555 * font.ascent - 1 && mouseY < 1410002489 * font.descent + top) {
                        index = i;
                     }
                  } else {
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
                        return entry.identifier * 1458945129;
                     }
                  }
               }
            }
         }
      }

      return -1;
   }

   /**
    * Each of these checks one binding set against a fixed key. Callers rely on the pairing of set
    * and key staying as written.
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

   static void enqueueAction(RenderContext3 context) {
      pendingQueue.copyFrom(context);
   }

   /**
    * A null component never matches. The two variants differ only in the trailing argument.
    */
   static boolean canCastOnTarget(TargetMatcher component, BaseEvent event) {
      return null != component && component.matchesChecked(event, client.eventContext, -1929750769 * client.updateCount, Config.eventSource, (byte)-93);
   }

   static boolean canCastOnTargetAlt(TargetMatcher component, BaseEvent event) {
      return null != component && component.matchesChecked(event, client.eventContext, -1929750769 * client.updateCount, Config.eventSource, (byte)-42);
   }

   static void createTooltip() {
      // Replaces any previous tooltipEntry on every call.
      tooltipEntry = new ParamSet(ConfigDefinitions.instance.lookup(RenderOptions.labelKey, (byte)74), "", 712984599 * client.streamId, 1006, -1, 0L, 0, 0, true, false, 0L, true);
   }

   static void processMouseInput() {
      // Input is handled only while blockingIndex reads negative.
      if(309216843 * client.targetWorldId < 0) {
         FontMetrics2 font = Mode3.resolveCurrent(-582541419);
         // The collapsed flag is recomputed only while the menu is closed, so an open menu keeps
         // the layout it opened with.
         if(!menuOpen) {
            // collapse the menu when it has too many options or would not fit the viewport
            collapsed = maxOptions * 1555369879 != -1 && -1057601343 * optionCount >= 1555369879 * maxOptions || -1057601343 * optionCount * (-736424435 * optionHeight) + (useFontMetrics?26:22) > Archive.viewportHeight * -1922271379;
         }

         // Both staging lists are emptied first, so entries left over from an earlier pass cannot
         // be linked twice.
         dropList.removeAllNodes(1214315129);
         bottomList.removeAllNodes(2048324048);

         // regroup entries below 1000: the listed opcodes go to the bottom group, the rest to the other
         for(ParamSet entry = (ParamSet)menuList.firstX(599066792); null != entry; entry = (ParamSet)menuList.nextCursor(-1519459731)) {
            int opcode = -427411413 * entry.opcode;
            if(opcode < 1000) {
               entry.unlink((byte)8);
               if(59 != opcode && opcode != 2 && opcode != 8 && opcode != 17 && opcode != 15 && 16 != opcode && 58 != opcode) {
                  dropList.linkLast(entry, (byte)1);
               } else {
                  bottomList.linkLast(entry, (byte)1);
               }
            }
         }

         dropList.moveIfNotEmpty(menuList, (byte)66);
         bottomList.moveIfNotEmpty(menuList, (byte)-6);
         // With 0 or 1 options, all three default actions are cleared. primaryEntry is always the
         // first entry. pool is the second entry, and only when there are more than 2 options.
         if(optionCount * -1057601343 > 1) {
            // When the flag is set and there are enough options, the left-click default skips to
            // the second entry.
            if(ScriptHelpers2.isFlagSet(400825681) && optionCount * -1057601343 > 2) {
               Status.loader = (ParamSet)menuList.head.next.next;
            } else {
               Status.loader = (ParamSet)menuList.head.next;
            }

            GameClient.primaryEntry = (ParamSet)menuList.head.next;
            if(-1057601343 * optionCount > 2) {
               ChannelInfo.pool = (ParamSet)GameClient.primaryEntry.next;
            } else {
               ChannelInfo.pool = null;
            }
         } else {
            Status.loader = null;
            GameClient.primaryEntry = null;
            ChannelInfo.pool = null;
         }

         BaseEvent event = (BaseEvent)client.inputEvents.peekFirst(1337741035);
         int mouseX;
         int mouseY;
         // Coordinates come from the first queued input event when one exists, so a click is
         // judged where it happened rather than where the pointer is now.
         if(event != null) {
            mouseX = event.getX(1111528468);
            mouseY = event.getY((byte)18);
         } else {
            mouseX = CacheEntry.debugLogger.getX(-1345270552);
            mouseY = CacheEntry.debugLogger.getY((byte)10);
         }

         if(menuOpen) {
            if(CollisionSolver.isActive(StackCounter.sharedState.selectBinding, event, (byte)-16)) {
               // The sub menu is tested before the main menu. A click inside its bounds never
               // reaches main-menu rows.
               if(openSubMenu != null && mouseX >= 1986799509 * ModeType.counter && mouseX <= 1986799509 * ModeType.counter + 1845210509 * MenuLayout.instanceCount && mouseY >= subMenuY * 733514491 && mouseY <= GameClient.subMenuHeight * 677160217 + 733514491 * subMenuY) {
                  int selected = -1;

                  for(int i = 0; i < -2127544889 * openSubMenu.count; ++i) {
                     if(useFontMetrics) {
                        int top = optionHeight * -736424435 * i + (1607388555 * font.ascent + (subMenuY * 733514491 + 20) + 1);
                        if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < font.descent * 1410002489 + top) {
                           selected = i;
                        }
                     } else {
                        int top = optionHeight * -736424435 * i + (733514491 * subMenuY + 31);
                        // Without font metrics, a row's hit band is fixed at 13 pixels above and 3
                        // pixels below its baseline.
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
                           OverlayPanel.handleMessage(entry, mouseX, mouseY, -2129837503);
                           break;
                        }

                        ++position;
                     }
                  }

                  // The reset runs whether or not a row was hit inside the sub menu.
                  ClientStateManager.resetClientState(1416074307);
               } else if(mouseX >= Container2.menuX * -519239969 && mouseX <= -1516711827 * EntryCategory.slotCounter + Container2.menuX * -519239969 && mouseY >= 636209721 * DateFormats.pendingCount && mouseY <= 636209721 * DateFormats.pendingCount + PacedTimerBase.menuHeight * -925716517) {
                  // In collapsed mode, a click that hits no row, or a group that cannot be found,
                  // returns without resetting.
                  if(collapsed) {
                     int selected = -1;

                     for(int i = 0; i < groupedOptionCount * -44812713; ++i) {
                        if(useFontMetrics) {
                           int top = -736424435 * optionHeight * i + (1 + (DateFormats.pendingCount * 636209721 + 20 + font.ascent * 1607388555));
                           if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < font.descent * 1410002489 + top) {
                              // Unlike the uncollapsed loop, this stops at the first matching row.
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
                              OverlayPanel.handleMessage((ParamSet)((Pop)group.entries.head).entry, mouseX, mouseY, -2142167026);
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

                  for(int i = 0; i < -1057601343 * optionCount; ++i) {
                     if(useFontMetrics) {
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

                     // Selection counts entries in list order against the reversed row index
                     // computed above.
                     for(ParamSet entry = (ParamSet)cursor.firstFrom(-25252236); entry != null; entry = (ParamSet)cursor.next()) {
                        if(position == selected) {
                           OverlayPanel.handleMessage(entry, mouseX, mouseY, -2132067759);
                           break;
                        }

                        ++position;
                     }
                  }

                  ClientStateManager.resetClientState(1416074307);
               }
            } else {
               // Without a select input, this is hover handling. A 10-pixel margin around each
               // panel keeps the pointer counted as inside.
               int insideSubMenu = 0;
               if(null != openSubMenu) {
                  if(mouseX >= ModeType.counter * 1986799509 - 10 && mouseX <= 10 + (ModeType.counter * 1986799509 + 1845210509 * MenuLayout.instanceCount) && mouseY >= subMenuY * 733514491 - 10 && mouseY <= subMenuY * 733514491 + 677160217 * GameClient.subMenuHeight + 10) {
                     insideSubMenu = 1;
                  } else {
                     // Leaving the sub menu plus its margin clears the session before the main
                     // menu is tested.
                     RenderSurface2.clearSession(-1475488656);
                  }
               }

               if(insideSubMenu == 0) {
                  if(mouseX >= Container2.menuX * -519239969 - 10 && mouseX <= Container2.menuX * -519239969 + EntryCategory.slotCounter * -1516711827 + 10 && mouseY >= DateFormats.pendingCount * 636209721 - 10 && mouseY <= DateFormats.pendingCount * 636209721 + PacedTimerBase.menuHeight * -925716517 + 10) {
                     // Hovering in the collapsed main menu only opens sub menus. An uncollapsed
                     // menu does nothing on hover.
                     if(collapsed) {
                        int hovered = -1;
                        int hoveredTop = -1;

                        for(int i = 0; i < groupedOptionCount * -44812713; ++i) {
                           if(useFontMetrics) {
                              int top = 1 + (font.ascent * 1607388555 + (20 + DateFormats.pendingCount * 636209721)) + i * (-736424435 * optionHeight);
                              if(mouseY > top - font.ascent * 1607388555 - 1 && mouseY < top + font.descent * 1410002489) {
                                 hovered = i;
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

                        if(-1 != hovered) {
                           int position = 0;
                           LinkedIterator iterator = new LinkedIterator(altItemList);

                           for(QueueEntry group = (QueueEntry)iterator.nextNode((byte)-93); group != null; group = (QueueEntry)iterator.next()) {
                              if(position == hovered) {
                                 // groups with more than one entry open a sub menu beside the hovered row
                                 if(-2127544889 * group.count > 1) {
                                    SubMenuPanel.open(group, hoveredTop, (byte)-8);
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
                     // Moving beyond the main menu's margin resets the client state.
                     ClientStateManager.resetClientState(1416074307);
                  }
               }
            }
         } else {
            boolean primaryClick = CollisionSolver.isActive(StackCounter.sharedState.primaryClick, event, (byte)-98);
            boolean secondaryClick = CollisionSolver.isActive(StackCounter.sharedState.secondaryClick, event, (byte)-3);
            boolean menuClick = CollisionSolver.isActive(StackCounter.sharedState.menuClick, event, (byte)-128);
            // A plain primary or secondary click opens the menu when menuMode reads 1 and there
            // are more than 2 options, or when the timer is ready.
            if((primaryClick || secondaryClick) && (1 == 1658204331 * client.menuMode && -1057601343 * optionCount > 2 || CameraMode.isTimerReady(402516731))) {
               menuClick = true;
            }

            if(menuClick && optionCount * -1057601343 > 0) {
               // Opening is deferred while a widget is dragged or drag ticks remain.
               // applyPendingClick later opens the menu at the coordinates it is given.
               if(null == client.draggedWidget && client.dragTicks * -1992621569 == 0) {
                  MenuPanel.open(mouseX, mouseY, 993223499);
               } else {
                  pendingClick = -799602110;
               }
            } else if(secondaryClick) {
               // A secondary click runs the second default action, if there is one.
               if(null != ChannelInfo.pool) {
                  OverlayPanel.handleMessage(ChannelInfo.pool, mouseX, mouseY, -2135559499);
               }
            } else if(primaryClick) {
               if(null != Status.loader) {
                  // A primary click during a drag is stored with its entry in
                  // AudioSink.pendingEntry, for applyPendingClick to replay.
                  boolean deferred = null != client.draggedWidget || -1992621569 * client.dragTicks > 0;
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

            // Pending clicks survive only while a drag is in progress. Once dragging ends here
            // without a replay, they are dropped.
            if(client.draggedWidget == null && 0 == client.dragTicks * -1992621569) {
               pendingClick = 0;
               AudioSink.pendingEntry = null;
            }
         }

      }
   }

   /**
    * Replays a click deferred during a drag. One pending value sends the stored entry, the other
    * opens the menu at (x, y). Both pending fields are cleared afterwards in every case, so a
    * click replays at most once.
    */
   static void applyPendingClick(int x, int y) {
      if(1 == pendingClick * 1967275745) {
         OverlayPanel.handleMessage(AudioSink.pendingEntry, x, y, -2146021442);
      } else if(1967275745 * pendingClick == 2) {
         MenuPanel.open(x, y, 1236988929);
      }

      pendingClick = 0;
      AudioSink.pendingEntry = null;
   }

   /**
    * Same as applyPendingClick. Only the trailing argument passed to its calls differs.
    */
   static void applyPendingClickAlt(int x, int y) {
      if(1 == pendingClick * 1967275745) {
         OverlayPanel.handleMessage(AudioSink.pendingEntry, x, y, -2130563552);
      } else if(1967275745 * pendingClick == 2) {
         MenuPanel.open(x, y, 1020064795);
      }

      pendingClick = 0;
      AudioSink.pendingEntry = null;
   }

   /**
    * False when there is no first entry. Otherwise true only when that entry's opcode reads 1007.
    */
   static boolean isSelectionReady() {
      if(null == GameClient.primaryEntry) {
         return false;
      } else {
         // Opcodes of 2000 or more are lowered in place on the entry itself. The change persists
         // after this call, and a lowered opcode below 2000 is not adjusted again.
         if(GameClient.primaryEntry.opcode * -427411413 >= 2000) {
            GameClient.primaryEntry.opcode -= 2014240624;
         }

         return 1007 == GameClient.primaryEntry.opcode * -427411413;
      }
   }

}
