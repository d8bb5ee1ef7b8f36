/*
 * Maps int keys to their position in the array given at construction, using open addressing with
 * linear probing. Key and position sit side by side in one int array, and a position of -1 marks a
 * free slot. Each of the three lookup methods runs the same probe and stops at the first free
 * slot. The static helpers cover menu hit testing under the pointer, script-stack operations that
 * move the ScriptState int stack through its scaled size counter, timestamp formatting and an
 * item-use packet.
 */
package unnamed;

import java.util.Calendar;

public class IntHashTable {

   // Open-addressing table: slot pairs of (key, index), -1 marks an empty slot.
   int[] slots;

   public IntHashTable(int[] keys) {
      try {
         int capacity;
         // Capacity is the smallest power of two above 1.5 times the key count, so more than a
         // third of the slots stay free and every probe ends; for 4 keys the bound is 6 and
         // capacity goes 1, 2, 4, 8.
         for (capacity = 1; capacity <= keys.length + (keys.length >> 1); capacity <<= 1) {
            ;
         }

         // Two ints per slot: the even index holds the key, the odd index holds the key's position
         // in the array.
         this.slots = new int[capacity + capacity];

         int k;
         // Both halves start at -1, but only the odd half is tested for emptiness, so a key of -1
         // still stores and finds correctly because positions are never negative.
         for (k = 0; k < capacity + capacity; ++k) {
            this.slots[k] = -1;
         }

         for (k = 0; k < keys.length; ++k) {
            int h;
            // The home slot is the key's low bits, which the mask keeps non-negative even for
            // negative keys; key 13 with capacity 8 starts at 5 and steps to 6, 7, 0 while those
            // slots are occupied.
            for (h = keys[k] & capacity - 1; this.slots[h + h + 1] != -1; h = h + 1 & capacity - 1) {
               ;
            }

            // A repeated key takes a later slot in its probe chain, so lookups return the position
            // of its first occurrence.
            this.slots[h + h] = keys[k];
            this.slots[h + h + 1] = k;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gr.<init>(" + ')');
      }
   }

   public int find(int key, byte wt) {
      try {
         // The mask is recovered from the array length, half of which is the capacity.
         int mask = (this.slots.length >> 1) - 1;
         int k;
         // The probe returns -1 at the first free slot; with no keys the single slot is free, so
         // an empty table always answers -1.
         for (k = key & mask; this.slots[k + k + 1] != -1; k = k + 1 & mask) {
            if (this.slots[k + k] == key) {
               return this.slots[k + k + 1];
            }
         }

         return -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gr.p(" + ')');
      }
   }

   public int get(int key) {
      int mask = (this.slots.length >> 1) - 1;
      int k;
      for (k = key & mask; this.slots[k + k + 1] != -1; k = k + 1 & mask) {
         if (this.slots[k + k] == key) {
            return this.slots[k + k + 1];
         }
      }

      return -1;
   }

   public int indexOf(int item) {
      int mask = (this.slots.length >> 1) - 1;
      int k;

      for (k = item & mask; this.slots[k + k + 1] != -1; k = 1 + k & mask) {
         if (this.slots[k + k] == item) {
            return this.slots[k + k + 1];
         }
      }

      return -1;
   }

   /**
    * Returns the encoded id under the pointer, or -1. While a widget is dragged it is always -1 (the same routine as ActionController.getHoveredItemId).
    * With the menu closed it comes from the pool or loader, whichever sharedState.swapPrimary selects.
    */
   static int findClickedEntry(byte dummy) {
      try {
         if (client.dragSource != null) {
            return -1;
         } else if (!ActionController.menuOpen) {
            if (StackCounter.sharedState.swapPrimary) {
               return Channel.pool != null ? Channel.pool.majorVersion * 1458945129 : -1;
            } else {
               return Status.loader != null ? Status.loader.majorVersion * 1458945129 : -1;
            }
         } else {
            FontMetrics2 metrics = Mode3.resolveCurrent(1068134232);
            // mouseY holds the value from getMouseX and is compared with the menu's horizontal
            // span; mouseX holds getMouseY and is compared with the row bands.
            int mouseY = MouseInput.instance.getMouseX(-1345270552);
            int mouseX = MouseInput.instance.getMouseY((byte) 10);
            int selected = -1;
            // Outside alt mode the flat option list is hit-tested; in alt mode the grouped list is
            // tried first, and the open submenu only when the pointer is outside the main list's
            // span.
            if (!ActionController.altMode) {
               if (mouseY > -519239969 * Container2.menuX && mouseY < EntryCategory.menuWidth * -1516711827 + Container2.menuX * -519239969) {
                  for (int row = 0; row < -1057601343 * ActionController.optionCount; ++row) {
                     int rowY;
                     if (ActionController.compact) {
                        rowY = 1 + 20 + 636209721 * DateFormats.pendingCount + 1607388555 * metrics.ascent
                           + (-1057601343 * ActionController.optionCount - 1 - row) * (-736424435 * ActionController.optionHeight);
                        // A row matches when the vertical coordinate lies strictly between
                        // ascent+1 above its baseline and descent below it; the loop does not
                        // break, so the last matching row wins.
                        if (mouseX > rowY - metrics.ascent * 1607388555 - 1 && mouseX < rowY + metrics.descent * 1410002489) {
                           selected = row;
                        }
                     } else {
                        // Rows are laid out from the bottom, with row 0 getting the largest
                        // offset: with scaled pendingCount 100, optionCount 3 and height 15, row 0
                        // baselines at 31+100+30 = 161 and row 2 at 131.
                        rowY = 31 + 636209721 * DateFormats.pendingCount
                           + (-1057601343 * ActionController.optionCount - 1 - row) * (-736424435 * ActionController.optionHeight);
                        if (mouseX > rowY - 1607388555 * metrics.ascent - 1 && mouseX < metrics.descent * 1410002489 + rowY) {
                           selected = row;
                        }
                     }
                  }

                  // The chosen row is mapped to an entry by walking the menu list to the same
                  // position; a list shorter than the row count yields -1.
                  if (selected != -1) {
                     int index = 0;
                     NodeCursor cursor = new NodeCursor(ActionController.menuList);

                     for (ParamSet entry = (ParamSet) cursor.firstFrom(-25252236); entry != null; entry = (ParamSet) cursor.next()) {
                        if (index++ == selected) {
                           return 1458945129 * entry.majorVersion;
                        }
                     }
                  }
               }
            } else if (mouseY > -519239969 * Container2.menuX && mouseY < EntryCategory.menuWidth * -1516711827 + -519239969 * Container2.menuX) {
               for (int row = 0; row < -44812713 * ActionController.groupedOptionCount; ++row) {
                  int rowY;
                  if (ActionController.compact) {
                     rowY = 1 + (1607388555 * metrics.ascent + (20 + DateFormats.pendingCount * 636209721))
                        + ActionController.optionHeight * -736424435 * row;
                     if (mouseX > rowY - metrics.ascent * 1607388555 - 1 && mouseX < rowY + 1410002489 * metrics.descent) {
                        selected = row;
                     }
                  } else {
                     rowY = -736424435 * ActionController.optionHeight * row + (DateFormats.pendingCount * 636209721 + 31);
                     if (mouseX > rowY - metrics.ascent * 1607388555 - 1 && mouseX < metrics.descent * 1410002489 + rowY) {
                        selected = row;
                     }
                  }
               }

               if (selected != -1) {
                  int index = 0;
                  LinkedIterator iterator = new LinkedIterator(ActionController.altItemList);

                  for (QueueEntry queued = (QueueEntry) iterator.nextNode((byte) -101); queued != null; queued = (QueueEntry) iterator.next()) {
                     if (index++ == selected) {
                        // Each grouped entry reports the id of the last node in its own entries
                        // list, the one just before the sentinel.
                        return 1458945129 * ((ParamSet) queued.entries.sentinel.previous).majorVersion;
                     }
                  }
               }
            } else if (null != ActionController.openSubMenu
               && mouseY > 1986799509 * ModeType.counter
               && mouseY < 1986799509 * ModeType.counter + 1845210509 * FloatBuffer.submenuWidth) {
               // The submenu is tested only when it is open and the pointer lies within its
               // horizontal span starting at the scaled counter; its rows start from subMenuY
               // instead of the pending count.
               for (int row = 0; row < -2127544889 * ActionController.openSubMenu.pendingCount; ++row) {
                  int rowY;
                  if (ActionController.compact) {
                     rowY = -736424435 * ActionController.optionHeight * row
                        + (1607388555 * metrics.ascent + (20 + ActionController.subMenuY * 733514491) + 1);
                     if (mouseX > rowY - 1607388555 * metrics.ascent - 1 && mouseX < 1410002489 * metrics.descent + rowY) {
                        selected = row;
                     }
                  } else {
                     rowY = ActionController.subMenuY * 733514491 + 31 + row * (ActionController.optionHeight * -736424435);
                     if (mouseX > rowY - metrics.ascent * 1607388555 - 1 && mouseX < rowY + metrics.descent * 1410002489) {
                        selected = row;
                     }
                  }
               }

               if (selected != -1) {
                  int index = 0;
                  LinkedIterator iterator = new LinkedIterator(ActionController.openSubMenu.entries);

                  for (ParamSet entry = (ParamSet) iterator.nextNode((byte) -74); entry != null; entry = (ParamSet) iterator.next()) {
                     if (index++ == selected) {
                        return 1458945129 * entry.majorVersion;
                     }
                  }
               }
            }

            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gr.aw(" + ')');
      }
   }

   static final void runWidgetAction(ScriptState script, int dummy) {
      try {
         ScriptFrame frame = script.dirty ? script.secondaryQueue : script.primaryQueue;
         ModeSwitch.popFrameFields(frame.current, frame.nodeList, script, -151920239);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gr.hy(" + ')');
      }
   }

   static final void pushClientSlotValue(ScriptState script, int dummy) {
      try {
         int state = script.indices[(script.size -= -1045117277) * 1560878347];
         // Pushes the friend's scaled clan rank only when the scaled list state is 2 and the
         // popped index is inside the friend count; otherwise it pushes 0, so bad indices never
         // reach the array.
         if (client.listState * 305130441 == 2 && state >= 0 && state < -1794345753 * client.friendCount) {
            script.indices[(script.size -= 1045117277) * 1560878347 - 1] = client.friends[state].clanRank * 2094595291;
         } else {
            script.indices[(script.size -= 1045117277) * 1560878347 - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gr.yj(" + ')');
      }
   }

   static final void runDisplayOp(ScriptState script, byte dummy) {
      try {
         int mode = script.indices[(script.size -= -1045117277) * 1560878347];
         ConfigReader2.setCycle(mode, 1036455180);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gr.avo(" + ')');
      }
   }

   public static String formatTimestamp(long milliseconds, int variant, boolean local, int dummy) {
      Calendar calendar;
      int day;
      int month;
      int year;
      int hour;
      int minute;
      try {
         if (local) {
            // The shared calendar is set before its fields are read, and local and UTC requests
            // each use their own calendar.
            ConfigEntry.setClockTime(milliseconds);
            calendar = CalendarData.localCalendar;
         } else {
            UiRoot.setTimeMillis(milliseconds);
            calendar = CalendarData.utcCalendar;
         }

         // Calendar field 5 is the day of month, 2 the zero-based month used as the column in
         // monthNames, 1 the year, 11 the 24-hour hour and 12 the minute.
         day = calendar.get(5);
         month = calendar.get(2);
         year = calendar.get(1);
         hour = calendar.get(11);
         minute = calendar.get(12);
         if (3 == variant) {
            return PingWorker.formatTimestamp(milliseconds, variant, local, (byte) 3);
         } else {
            // Day, hour and minute are zero-padded by writing tens and units separately, so day 7,
            // hour 9 and minute 5 give 07 and 09:05.
            return (new StringBuilder())
               .append("")
               .append(day / 10)
               .append(day % 10)
               .append("-")
               .append(CalendarData.monthNames[variant][month])
               .append("-")
               .append(year)
               .append(" ")
               .append(hour / 10)
               .append(hour % 10)
               .append(":")
               .append(minute / 10)
               .append(minute % 10)
               .toString();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gr.s(" + ')');
      }
   }

   static void sendItemUpdate(ComponentFrame c, byte b) {
      try {
         // Until the UI is ready, neither the hook nor the packet goes out.
         if (!client.uiReady) {
            return;
         }

         if (null != c.useOnHook) {
            // The use-on hook runs only if the selected item's widget child resolves, but the
            // packet is sent either way.
            ComponentFrame target = LinkUtil.findWidgetChild(Config.selectedItemWidget * 638029347, client.selectedItemSlot * 1377212341, 1671578159);
            if (target != null) {
               ScriptEvent commands = new ScriptEvent();
               commands.source = c;
               commands.target = target;
               commands.args = c.useOnHook;
               ImageNode.submit(commands, 1574255527);
            }
         }

         // Field order must match what the receiver reads: item id, the component's two keys, the
         // widget id as an int, the component's value, then the slot.
         PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode96, client.connection.byteCounter, (byte) 107);
         packet.buffer.writeShortBE(client.selectedItemId * 714698331, 1284174751);
         packet.buffer.writeShortBE(c.cacheKeyAs * -1239780273, 685958253);
         packet.buffer.writeShortBE(1134545283 * c.cacheKeyAl, (byte) -17);
         packet.buffer.writeIntBE(638029347 * Config.selectedItemWidget, (byte) 34);
         packet.buffer.writeShortBE(c.cachedValueFc * -150346527, (byte) -85);
         packet.buffer.writeShortBE(1377212341 * client.selectedItemSlot, 43611831);
         client.connection.sendPacket(packet, (byte) -110);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gr.ly(" + ')');
      }
   }

   static final void pushItemCost(ScriptState script, int dummy) {
      try {
         // Pops an item id, loads its definition and pushes its scaled contrastB field.
         int item = script.indices[(script.size -= -1045117277) * 1560878347];
         ConfigEntry2 definition = Registry.sharedRegistry.loadModel(item, (byte) 43);
         script.indices[(script.size -= 1045117277) * 1560878347 - 1] = definition.contrastB * 808580149;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gr.acz(" + ')');
      }
   }
}
