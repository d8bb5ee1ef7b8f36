package unnamed;

public class ActionController {
   static int tickCounter;
   public static boolean menuOpen;
   public static boolean fontAligned;
   static NodeList menuList;
   static CircularList altItemList;
   static EntryTable hashCache;
   static ComponentFrame activeWidget;
   static RenderContext3 clip;
   static Transform3 background;
   static int lastX;
   static int panelX;
   static int panelY;
   public static ColorSpace mapCache;
   static RenderContext3 pendingQueue;
   public static int itemCount;
   public static int altItemCount;
   static QueueEntry subMenuEntry;
   static boolean altMode;
   static int pendingState;
   static int menuHeight;
   static int fadeLevel;
   static int rowHeight = 950996048;

   /**
    * Returns the id of the entry under the mouse, or -1 when an overlay is active, no row is hit
    * or the hit row has no entry. With the menu closed it uses Channel.pool while the shared state
    * is active, otherwise Status.loader.
    */
   static int findHoverId() {
      if(client.activeOverlay != null) {
         return -1;
      } else if(!menuOpen) {
         if(StackCounter.sharedState.active) {
            return Channel.pool != null?Channel.pool.majorVersion * 1458945129:-1;
         } else {
            return Status.loader != null?Status.loader.majorVersion * 1458945129:-1;
         }
      } else {
         PendingLoad metrics = Mode3.resolveCurrent(-1620407189);
         int mouseX = CacheEntry.debugLogger.getMouseX(-1345270552);
         int mouseY = CacheEntry.debugLogger.getMouseY((byte)10);
         int hoverIndex = -1;
         int index;
         int rowTop;
         int rowBase;
         if(!altMode) {
            if(mouseX > Container2.menuX * -519239969 && mouseX < -519239969 * Container2.menuX + EntryCategory.slotCounter * -1516711827) {
               // rows are stacked upwards from the bottom of the menu
               for(index = 0; index < -1057601343 * itemCount; ++index) {
                  if(fontAligned) {
                     // Rows are numbered from the bottom, so list index 0 is the lowest row. With
                     // three items, index 0 sits in row slot 2 and index 2 in slot 0. The top is
                     // offset by 20, the pending count, topMargin and 1.
                     rowTop = 20 + DateFormats.pendingCount * 636209721 + metrics.topMargin * 1607388555 + 1 + (-1057601343 * itemCount - 1 - index) * (-736424435 * rowHeight);
                     // Both bounds are exclusive, so a pixel exactly on a row edge hits nothing.
                     // Every row is tested, so if rows overlap the last matching index wins.
                     if(mouseY > rowTop - metrics.topMargin * 1607388555 - 1 && mouseY < rowTop + metrics.bottomMargin * 1410002489) {
                        hoverIndex = index;
                     }
                  } else {
                     // Without font alignment the row baseline is a fixed 31 past the base instead
                     // of 20 + topMargin + 1. The hit band around it stays the same.
                     rowBase = 31 + 636209721 * DateFormats.pendingCount + (-1057601343 * itemCount - 1 - index) * (-736424435 * rowHeight);
                     if(mouseY > rowBase - 1607388555 * metrics.topMargin - 1 && mouseY < metrics.bottomMargin * 1410002489 + rowBase) {
                        hoverIndex = index;
                     }
                  }
               }

               // The row index is turned back into an entry by walking menuList in order. This
               // assumes list order matches row order. If the list is shorter than the count,
               // nothing matches and the method returns -1.
               if(hoverIndex != -1) {
                  index = 0;
                  NodeCursor cursor = new NodeCursor(menuList);

                  for(ParamSet entry = (ParamSet)cursor.first(-25252236); null != entry; entry = (ParamSet)cursor.next()) {
                     if(index++ == hoverIndex) {
                        return 1458945129 * entry.majorVersion;
                     }
                  }
               }
            }
         } else if(mouseX > -519239969 * Container2.menuX && mouseX < -519239969 * Container2.menuX + -1516711827 * EntryCategory.slotCounter) {
            for(index = 0; index < -44812713 * altItemCount; ++index) {
               if(fontAligned) {
                  rowTop = 1 + (1607388555 * metrics.topMargin + (20 + DateFormats.pendingCount * 636209721) + -736424435 * rowHeight * index);
                  if(mouseY > rowTop - 1607388555 * metrics.topMargin - 1 && mouseY < 1410002489 * metrics.bottomMargin + rowTop) {
                     hoverIndex = index;
                  }
               } else {
                  rowBase = -736424435 * rowHeight * index + (31 + 636209721 * DateFormats.pendingCount);
                  if(mouseY > rowBase - 1607388555 * metrics.topMargin - 1 && mouseY < 1410002489 * metrics.bottomMargin + rowBase) {
                     hoverIndex = index;
                  }
               }
            }

            if(hoverIndex != -1) {
               index = 0;
               LinkedIterator iterator = new LinkedIterator(altItemList);

               for(QueueEntry group = (QueueEntry)iterator.first((byte)-109); group != null; group = (QueueEntry)iterator.next()) {
                  if(index++ == hoverIndex) {
                     // A hit on a group row reports the entry linked before the head of that
                     // group's entry list.
                     return 1458945129 * ((ParamSet)((LinkNode)group.entries.head).previous).majorVersion;
                  }
               }
            }
         } else if(null != subMenuEntry && mouseX > 1986799509 * Timing2.counter && mouseX < Timing2.counter * 1986799509 + 1845210509 * FloatBuffer.instanceCount) {
            for(index = 0; index < -2127544889 * subMenuEntry.pendingCount; ++index) {
               if(fontAligned) {
                  rowTop = -736424435 * rowHeight * index + (1607388555 * metrics.topMargin + (733514491 * menuHeight + 20) + 1);
                  if(mouseY > rowTop - 1607388555 * metrics.topMargin - 1 && mouseY < 1410002489 * metrics.bottomMargin + rowTop) {
                     hoverIndex = index;
                  }
               } else {
                  rowBase = 733514491 * menuHeight + 31 + index * (rowHeight * -736424435);
                  if(mouseY > rowBase - metrics.topMargin * 1607388555 - 1 && mouseY < rowBase + metrics.bottomMargin * 1410002489) {
                     hoverIndex = index;
                  }
               }
            }

            if(hoverIndex != -1) {
               index = 0;
               LinkedIterator iterator = new LinkedIterator(subMenuEntry.entries);

               for(ParamSet entry = (ParamSet)iterator.first((byte)-50); entry != null; entry = (ParamSet)iterator.next()) {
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
    * Same lookup as findHoverId, differing only in the constant arguments it passes. Any change to
    * the row geometry must be made in both.
    */
   static int findHoverIdFallback() {
      if(client.activeOverlay != null) {
         return -1;
      } else if(!menuOpen) {
         if(StackCounter.sharedState.active) {
            return Channel.pool != null?Channel.pool.majorVersion * 1458945129:-1;
         } else {
            return Status.loader != null?Status.loader.majorVersion * 1458945129:-1;
         }
      } else {
         PendingLoad metrics = Mode3.resolveCurrent(-883336925);
         int mouseX = CacheEntry.debugLogger.getMouseX(-1345270552);
         int mouseY = CacheEntry.debugLogger.getMouseY((byte)10);
         int hoverIndex = -1;
         int index;
         int rowTop;
         int rowBase;
         if(!altMode) {
            if(mouseX > Container2.menuX * -519239969 && mouseX < -519239969 * Container2.menuX + EntryCategory.slotCounter * -1516711827) {
               for(index = 0; index < -1057601343 * itemCount; ++index) {
                  if(fontAligned) {
                     rowTop = 20 + DateFormats.pendingCount * 636209721 + metrics.topMargin * 1607388555 + 1 + (-1057601343 * itemCount - 1 - index) * (-736424435 * rowHeight);
                     if(mouseY > rowTop - metrics.topMargin * 1607388555 - 1 && mouseY < rowTop + metrics.bottomMargin * 1410002489) {
                        hoverIndex = index;
                     }
                  } else {
                     rowBase = 31 + 636209721 * DateFormats.pendingCount + (-1057601343 * itemCount - 1 - index) * (-736424435 * rowHeight);
                     if(mouseY > rowBase - 1607388555 * metrics.topMargin - 1 && mouseY < metrics.bottomMargin * 1410002489 + rowBase) {
                        hoverIndex = index;
                     }
                  }
               }

               if(hoverIndex != -1) {
                  index = 0;
                  NodeCursor cursor = new NodeCursor(menuList);

                  for(ParamSet entry = (ParamSet)cursor.first(-25252236); null != entry; entry = (ParamSet)cursor.next()) {
                     if(index++ == hoverIndex) {
                        return 1458945129 * entry.majorVersion;
                     }
                  }
               }
            }
         } else if(mouseX > -519239969 * Container2.menuX && mouseX < -519239969 * Container2.menuX + -1516711827 * EntryCategory.slotCounter) {
            for(index = 0; index < -44812713 * altItemCount; ++index) {
               if(fontAligned) {
                  rowTop = 1 + (1607388555 * metrics.topMargin + (20 + DateFormats.pendingCount * 636209721) + -736424435 * rowHeight * index);
                  if(mouseY > rowTop - 1607388555 * metrics.topMargin - 1 && mouseY < 1410002489 * metrics.bottomMargin + rowTop) {
                     hoverIndex = index;
                  }
               } else {
                  rowBase = -736424435 * rowHeight * index + (31 + 636209721 * DateFormats.pendingCount);
                  if(mouseY > rowBase - 1607388555 * metrics.topMargin - 1 && mouseY < 1410002489 * metrics.bottomMargin + rowBase) {
                     hoverIndex = index;
                  }
               }
            }

            if(hoverIndex != -1) {
               index = 0;
               LinkedIterator iterator = new LinkedIterator(altItemList);

               for(QueueEntry group = (QueueEntry)iterator.first((byte)-14); group != null; group = (QueueEntry)iterator.next()) {
                  if(index++ == hoverIndex) {
                     return 1458945129 * ((ParamSet)((LinkNode)group.entries.head).previous).majorVersion;
                  }
               }
            }
         } else if(null != subMenuEntry && mouseX > 1986799509 * Timing2.counter && mouseX < Timing2.counter * 1986799509 + 1845210509 * FloatBuffer.instanceCount) {
            for(index = 0; index < -2127544889 * subMenuEntry.pendingCount; ++index) {
               if(fontAligned) {
                  rowTop = -736424435 * rowHeight * index + (1607388555 * metrics.topMargin + (733514491 * menuHeight + 20) + 1);
                  if(mouseY > rowTop - 1607388555 * metrics.topMargin - 1 && mouseY < 1410002489 * metrics.bottomMargin + rowTop) {
                     hoverIndex = index;
                  }
               } else {
                  rowBase = 733514491 * menuHeight + 31 + index * (rowHeight * -736424435);
                  if(mouseY > rowBase - metrics.topMargin * 1607388555 - 1 && mouseY < rowBase + metrics.bottomMargin * 1410002489) {
                     hoverIndex = index;
                  }
               }
            }

            if(hoverIndex != -1) {
               index = 0;
               LinkedIterator iterator = new LinkedIterator(subMenuEntry.entries);

               for(ParamSet entry = (ParamSet)iterator.first((byte)-14); entry != null; entry = (ParamSet)iterator.next()) {
                  if(index++ == hoverIndex) {
                     return entry.majorVersion * 1458945129;
                  }
               }
            }
         }

         return -1;
      }
   }

   public static ParamSet getLocalPlayer() {
      return Channel.pool;
   }

   public static ParamSet getLocalPlayerAlt() {
      return Channel.pool;
   }

   /**
    * Does nothing while the menu is open. Otherwise it unlinks the actor and lowers the item count
    * before removing the actor from its group.
    */
   static void unlinkActor(ParamSet actor) {
      if(menuOpen) {
         return;
      }

      actor.unlink((byte)8);
      itemCount -= 197805889;
      QueueEntry group;
      if(!actor.stable) {
         long key = 4645677283609253011L * actor.timestamp;
         group = (QueueEntry)hashCache.findNode(key);

         // Several groups can share a timestamp key, so candidates are taken from the cache until
         // one's name equals the actor's platform. A null here means no group holds it.
         while(null != group && !group.name.equals(actor.platform)) {
            group = (QueueEntry)hashCache.findCurrent(401899565);
         }

         // The group is passed to addOrMerge only when releaseEntryChecked reports true for this
         // actor.
         if(group != null && group.releaseEntryChecked(actor, -1848596897)) {
            DefinitionKey.addOrMerge(group, 187306495);
         }
      } else {
         // Stable actors are not in the hash cache, so every alt group is scanned linearly.
         for(group = (QueueEntry)altItemList.first(-135794821); group != null; group = (QueueEntry)altItemList.nextNode((byte)-18)) {
            if(group.name.equals(actor.platform)) {
               boolean found = false;
               ParamSet member = (ParamSet)group.entries.first(-135794821);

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

               // Groups whose name matches but that do not contain the actor are skipped and the
               // scan goes on. The method stops after the first group that held it.
               if(found) {
                  return;
               }
            }
         }
      }

   }

   public static String getEntityName(ParamSet entity) {
      // Gives an empty string, never null, when the menu is open or the entity is null.
      return !menuOpen && null != entity?entity.channel:"";
   }

   public static String getEntityNameAlt(ParamSet entity) {
      return !menuOpen && null != entity?entity.channel:"";
   }

   /**
    * Returns 6 while the menu is open and 0 for null. The opcode checks run in order and the first
    * match wins, so an opcode passing several tests gets the earliest code. Anything unmatched is
    * 8 for opcode 16 and 5 otherwise.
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
         } else if(OpcodeGroups.isSecondaryCode(opcode, -1072914075)) {
            return 2;
         } else if(OverlayRenderer2.isValidCode(opcode, 2111572418)) {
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

   public static String getEntityInfo(ParamSet entity) {
      if(!menuOpen && entity != null) {
         int[] iconIds = PacketSender3.getIconIds(entity, (byte)-3);
         return iconIds == null?"":DefinitionDecoder3.buildIconTags(iconIds, -612295303);
      } else {
         return "";
      }
   }

   public static String getEntityInfoAlt(ParamSet entity) {
      if(!menuOpen && entity != null) {
         int[] iconIds = PacketSender3.getIconIds(entity, (byte)-81);
         return iconIds == null?"":DefinitionDecoder3.buildIconTags(iconIds, 1421412863);
      } else {
         return "";
      }
   }

   /**
    * The clip context is allocated on the first call and refilled with copyFrom afterwards, so
    * repeated calls do not allocate. The background is copied into unconditionally and must
    * already exist.
    */
   static void openMenu(Transform3 transform, RenderContext3 context, int x, int state) {
      if(clip == null) {
         clip = new RenderContext3(context);
      } else {
         clip.copyFrom(context);
      }

      background.copyFrom(transform);
      lastX = x * 1094060643;
      pendingState = state * -460569949;
   }

   static void addTooltip(RenderContext3 context) {
      pendingQueue.copyFrom(context);
   }

   static void drawProgressBar(Actor2 graphics, int x, int y, int width, int height, int titleHeight, TextRenderer font, PendingLoad metrics, String title) {
      // Both fade offsets reduce the alpha, which is clamped only at 0. For example, 255 - 100 -
      // 200 = -45 becomes 0, so a negative value never reaches the top byte of the fill colour.
      int alpha = 255 - MenuFade.offset * -1352591739 - fadeLevel * -93699129;
      if(alpha < 0) {
         alpha = 0;
      }

      // The title sprites are built once, when both font archive entries are ready. Until then a
      // flat translucent bar is drawn in their place.
      if(null == mapCache || SpriteStore.titleLeft == null) {
         if(EntityTemplate.fontManager.isReady(858949835 * BufferPool.pendingAllocs, (byte)122) && EntityTemplate.fontManager.isReady(1116477299 * SceneNodes.pendingCount, (byte)64)) {
            mapCache = graphics.createSprite(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 858949835 * BufferPool.pendingAllocs, 0), true);
            Canvas2 capSprite = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 1116477299 * SceneNodes.pendingCount, 0);
            SpriteStore.titleLeft = graphics.createSprite(capSprite, true);
            // The right cap is the left cap mirrored. The mirror happens after the left sprite is
            // created so the left one keeps the unflipped image.
            capSprite.mirror();
            SpriteSlots.titleRight = graphics.createSprite(capSprite, true);
         } else {
            graphics.fillRect(x, y, width, titleHeight, ZoneCache.instanceCounter * 1768177757 | alpha << 24, 1);
         }
      }

      if(mapCache != null && null != SpriteStore.titleLeft) {
         // Counts the whole middle tiles between the two caps using integer division. With width
         // 200, cap 10 and tile 32: 180 / 32 = 5 tiles covering 160 px, leaving a 20 px gap before
         // the right cap.
         int tiles = (width - 2 * SpriteStore.titleLeft.getWidth()) / mapCache.getWidth();

         for(int tile = 0; tile < tiles; ++tile) {
            mapCache.draw(x + SpriteStore.titleLeft.getWidth() + tile * mapCache.getWidth(), y);
         }

         SpriteStore.titleLeft.draw(x, y);
         SpriteSlots.titleRight.draw(x + width - SpriteSlots.titleRight.getWidth(), y);
      }

      // Centres the title in the 20 px bar: y + topMargin + (20 - topMargin) / 2. With topMargin
      // 12 the baseline is y + 16. ORing with the top byte forces the text colour opaque.
      font.draw(title, x + 3, 1607388555 * metrics.topMargin + y + (20 - 1607388555 * metrics.topMargin) / 2, -16777216 | 2078450993 * FlaggedNode.nextId, -1, 1985796906);
      // The body fill starts below the title bar and uses the same faded colour.
      graphics.fillRect(x, titleHeight + y, width, height - titleHeight, ZoneCache.instanceCounter * 1768177757 | alpha << 24, 1);
   }

   static void drawHoverInfo(Actor2 graphics) {
      // Draws only when there are at least two items or a target is being chosen, and never while
      // an overlay is active.
      if(itemCount * -1057601343 >= 2 || client.targeting) {
         if(null != client.activeOverlay) {
            return;
         }

         String text;
         // While targeting with fewer than two items, the verb, the localized target text, the
         // name and an arrow are shown instead of an entity name.
         if(client.targeting && -1057601343 * itemCount < 2) {
            text = client.targetVerb + ConfigDefinitions.targetText.get(RenderOptions.language, (byte)127) + client.targetName + " " + MarkupHelper.ARROW;
         } else if(ScriptHelpers2.isFlagSet(-212797695) && -1057601343 * itemCount > 2) {
            text = Decoder.formatName(Status.loader, (byte)8);
         } else {
            ParamSet target = Status.loader;
            if(null == target) {
               return;
            }

            text = Decoder.formatName(target, (byte)8);
            int[] iconIds = PacketSender3.getIconIds(target, (byte)-116);
            if(null != iconIds) {
               text = text + DefinitionDecoder3.buildIconTags(iconIds, 2008222537);
            }
         }

         // Adds a " / N" suffix where N is the item count minus 2. With 5 items it reads " / 3"
         // plus the localized text.
         if(-1057601343 * itemCount > 2) {
            text = text + DisplayUtil.colorTag(16777215, 65535) + " / " + (-1057601343 * itemCount - 2) + ConfigDefinitions.moreOptionsText.get(RenderOptions.language, (byte)18);
         }

         if(activeWidget != null) {
            TextRenderer font = activeWidget.getFont(CacheBridge.sceneCache, client.fontIds, -284330565);
            if(font == null) {
               font = BuildType.defaultFont;
            }

            font.drawInBox(text, panelX * -55111413, 1423249485 * panelY, activeWidget.width * 1863491553, activeWidget.height * 430671529, activeWidget.textColor * -2007598497, activeWidget.shadowColor * -356100365, activeWidget.horizontalAlign * 1397081241, activeWidget.verticalAlign * -205089541, client.textOffsets, SpriteCache.defaultTint, client.textBounds, DiskStore.textEffects, StyleSet.textStyles, (byte)1);
            // Runs after drawInBox because textBounds is read here to invalidate exactly the area
            // the text covered.
            ObjectCache3.invalidateArea(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], 744031620);
         }

      }
   }

   /**
    * Same as drawHoverInfo apart from the constant arguments. Keep the two in step.
    */
   static void drawHoverInfoAlt(Actor2 graphics) {
      if(itemCount * -1057601343 >= 2 || client.targeting) {
         if(null != client.activeOverlay) {
            return;
         }

         String text;
         if(client.targeting && -1057601343 * itemCount < 2) {
            text = client.targetVerb + ConfigDefinitions.targetText.get(RenderOptions.language, (byte)101) + client.targetName + " " + MarkupHelper.ARROW;
         } else if(ScriptHelpers2.isFlagSet(388179467) && -1057601343 * itemCount > 2) {
            text = Decoder.formatName(Status.loader, (byte)8);
         } else {
            ParamSet target = Status.loader;
            if(null == target) {
               return;
            }

            text = Decoder.formatName(target, (byte)8);
            int[] iconIds = PacketSender3.getIconIds(target, (byte)-16);
            if(null != iconIds) {
               text = text + DefinitionDecoder3.buildIconTags(iconIds, 101609541);
            }
         }

         if(-1057601343 * itemCount > 2) {
            text = text + DisplayUtil.colorTag(16777215, 65535) + " / " + (-1057601343 * itemCount - 2) + ConfigDefinitions.moreOptionsText.get(RenderOptions.language, (byte)60);
         }

         if(activeWidget != null) {
            TextRenderer font = activeWidget.getFont(CacheBridge.sceneCache, client.fontIds, 1678458204);
            if(font == null) {
               font = BuildType.defaultFont;
            }

            font.drawInBox(text, panelX * -55111413, 1423249485 * panelY, activeWidget.width * 1863491553, activeWidget.height * 430671529, activeWidget.textColor * -2007598497, activeWidget.shadowColor * -356100365, activeWidget.horizontalAlign * 1397081241, activeWidget.verticalAlign * -205089541, client.textOffsets, SpriteCache.defaultTint, client.textBounds, DiskStore.textEffects, StyleSet.textStyles, (byte)1);
            ObjectCache3.invalidateArea(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], 2143474210);
         }

      }
   }

   public static boolean hasItemAt(int packedId, int slot) {
      if(!menuOpen) {
         return false;
      } else {
         // The packed id holds the group in its high 16 bits and the child in its low 16. For
         // example, 0x00C80005 gives group 200 and child 5.
         int group = packedId >> 16;
         int child = packedId & '\uffff';
         ComponentFrame frame;
         if(ScriptOpHandler.sectors[group] != null && null != ScriptOpHandler.sectors[group].components[child]) {
            ComponentFrame target = ScriptOpHandler.sectors[group].components[child];
            ParamSet entry;
            // With slot -1 on a type-0 component, any entry with one of the listed flags matches
            // if its widget or any of its parents is the target. Otherwise slot and component must
            // both match exactly.
            if(slot == -1 && 0 == target.typeCode * 1536759143) {
               entry = (ParamSet)menuList.first(70362039);

               while(null != entry) {
                  if(58 != entry.flags * -427411413 && 1007 != entry.flags * -427411413 && 25 != entry.flags * -427411413 && 57 != entry.flags * -427411413 && 30 != entry.flags * -427411413) {
                     entry = (ParamSet)menuList.nextCursor(-2018288973);
                  } else {
                     // walk the widget and its parents looking for the target component
                     for(frame = ModeCode.findWidget(entry.revision * -981920141, (byte)110); null != frame; frame = DefinitionLoader5.findFrame(ScriptOpHandler.sectors[1134545283 * frame.componentId >> 16], frame, -1425606567)) {
                        if(1134545283 * frame.componentId == 1134545283 * target.componentId) {
                           return true;
                        }
                     }

                     // The cursor must advance on this branch too, or the loop would revisit the
                     // same entry forever.
                     entry = (ParamSet)menuList.nextCursor(-2018288973);
                  }
               }
            } else {
               for(entry = (ParamSet)menuList.first(-141625070); null != entry; entry = (ParamSet)menuList.nextCursor(-1658409424)) {
                  if(entry.buildNumber * 1992680387 == slot && entry.revision * -981920141 == 1134545283 * target.componentId && (58 == -427411413 * entry.flags || -427411413 * entry.flags == 1007 || 25 == entry.flags * -427411413 || entry.flags * -427411413 == 57 || 30 == -427411413 * entry.flags)) {
                     return true;
                  }
               }
            }
         }

         return false;
      }
   }

   /**
    * The outer box is followed by a 16 px strip at y + 1 and a frame from y + 18. The frame's
    * height - 19 ends at y + height - 1, inside the outer border.
    */
   static void drawBorderBox(Actor2 graphics, int x, int y, int width, int height, int borderColor, int fillColor) {
      graphics.drawBox(x, y, width, height, borderColor, 1790442680);
      graphics.drawBox(x + 1, y + 1, width - 2, 16, fillColor, -1704060695);
      graphics.drawFrame(x + 1, y + 18, width - 2, height - 19, fillColor, 1909230550);
   }

   static boolean isSpecialType(int type) {
      return 59 == type || type == 2 || 8 == type || 17 == type || type == 15 || 16 == type || 58 == type;
   }

   static void drawEntityLabel(int mouseX, int mouseY, int x, int y, int width, int height, int rowY, ParamSet entity, TextRenderer font, PendingLoad metrics, int color, int hoverColor) {
      // The hover colour applies only to entities with beta set, even when the mouse is over the
      // row.
      if(mouseX > x && mouseX < width + x && mouseY > rowY - 1607388555 * metrics.topMargin - 1 && mouseY < rowY + 1410002489 * metrics.bottomMargin && entity.beta) {
         color = hoverColor;
      }

      int[] iconIds = PacketSender3.getIconIds(entity, (byte)-80);
      String label = Decoder.formatName(entity, (byte)8);
      if(null != iconIds) {
         label = label + DefinitionDecoder3.buildIconTags(iconIds, -879315654);
      }

      font.drawStyled(label, x + 3, rowY, color, 0, client.textOffsets, SpriteCache.defaultTint, DiskStore.textEffects, StyleSet.textStyles, (byte)68);
      if(entity.debug) {
         // The marker sits 5 px past the end of the measured label, with its top aligned to the
         // text's top margin.
         NodeCache.markerSprite.draw(5 + x + metrics.measureWidth(label, 1047386354), rowY - metrics.topMargin * 1607388555);
      }

   }

   static void drawEntityLabelAlt(int mouseX, int mouseY, int x, int y, int width, int height, int rowY, ParamSet entity, TextRenderer font, PendingLoad metrics, int color, int hoverColor) {
      if(mouseX > x && mouseX < width + x && mouseY > rowY - 1607388555 * metrics.topMargin - 1 && mouseY < rowY + 1410002489 * metrics.bottomMargin && entity.beta) {
         color = hoverColor;
      }

      int[] iconIds = PacketSender3.getIconIds(entity, (byte)-23);
      String label = Decoder.formatName(entity, (byte)8);
      if(null != iconIds) {
         label = label + DefinitionDecoder3.buildIconTags(iconIds, -1170309013);
      }

      font.drawStyled(label, x + 3, rowY, color, 0, client.textOffsets, SpriteCache.defaultTint, DiskStore.textEffects, StyleSet.textStyles, (byte)5);
      if(entity.debug) {
         NodeCache.markerSprite.draw(5 + x + metrics.measureWidth(label, 1047386354), rowY - metrics.topMargin * 1607388555);
      }

   }

   static String formatMenuLabel(QueueEntry group) {
      // Appends a white " >" after the group name to mark that the row opens a submenu.
      return group.name + DisplayUtil.colorTag(16777215, 65535) + " >";
   }

   static void drawMenuEntry(int mouseX, int mouseY, int x, int y, int width, int height, int rowY, QueueEntry group, TextRenderer font, PendingLoad metrics, int color, int hoverColor) {
      // Unlike the entity labels, group rows highlight on hover with no extra condition.
      if(mouseX > x && mouseX < x + width && mouseY > rowY - metrics.topMargin * 1607388555 - 1 && mouseY < rowY + metrics.bottomMargin * 1410002489) {
         color = hoverColor;
      }

      font.drawStyled(MenuLabels.formatEntry(group, (byte)33), 3 + x, rowY, color, 0, client.textOffsets, SpriteCache.defaultTint, DiskStore.textEffects, StyleSet.textStyles, (byte)19);
   }

}
