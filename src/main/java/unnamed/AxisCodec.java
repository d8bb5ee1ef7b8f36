/*
 * Renders a text panel for one cache entry and also holds several static helpers. Each instance
 * keeps two final references. The registry supplies the lookup index, the position, the size and
 * the drawing values. The cache buffer supplies the entry and the answers to the visibility and
 * enabled queries. A draw looks up the entry, places the panel from registry values and the
 * client's minimum size, and fills the panel if the registry says so. It then stacks the prefix, a
 * divider, the suffix and the label, moving a y cursor 12 pixels for each unit drawTextRow
 * returns. The static helpers pop or push values on a ScriptState, match a scaled int to an Axis
 * constant, and list PacketType constants in opcode order. Most methods rethrow runtime failures
 * through ErrorWrapper.wrap with a fixed tag.
 */
package unnamed;

/**
 * The registry and cache are set once in the constructor and never reassigned. Every draw and
 * query reads them afresh at call time, so a change to a registry field shows on the next draw
 * without any refresh call.
 */
public class AxisCodec implements Stateful {

   @Override
   public void onClose(byte dummy) {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.p(" + ')');
      }
   }

   /**
    * The answer comes from the cache alone: the registry plays no part. Calling this twice in a
    * row may give different results if the cache's loading state changes between calls.
    */
   @Override
   public boolean isVisible(byte dummy) {
      try {
         // A fixed byte argument is passed through. The returned boolean is exactly what
         // startLoading reports for it.
         return this.cache.startLoading((byte) -64);
      } catch (RuntimeException e) {
         // Callers never see the raw RuntimeException from the cache. They receive whatever
         // ErrorWrapper.wrap builds from it together with this method's tag.
         throw ErrorWrapper.wrap(e, "hx.i(" + ')');
      }
   }

   /**
    * This asks the same cache method as isVisible but with a different byte argument. It has no
    * try block, so a RuntimeException from the cache reaches the caller unchanged.
    */
   @Override
   public boolean isEnabled() {
      return this.cache.startLoading((byte) 48);
   }

   // Draws the optional background, the prefix, a divider line, the suffix and the body text.
   @Override
   public void onVisibilityChanged(boolean flag, int dummy) {
      // The layout is recomputed from the registry and the client's minimum size on every call,
      // and nothing is stored between calls. If the cache has no entry for the registry's index,
      // the method returns without drawing anything.
      try {
         // The lookup key is the registry index times a constant. Java int multiplication keeps
         // only the low 32 bits of the product, so a large index wraps instead of failing.
         ResourceKey entry = this.cache.getEntry(1024117335 * this.registry.index, (byte) 104);
         // A missing entry is not an error here. The method simply draws nothing, which lets
         // callers invoke it before the entry has arrived.
         if (entry != null) {
            // The horizontal origin comes from computeLimited, which is given the scaled panel
            // width and the client's minimum width, plus a scaled groupId offset. The same scaled
            // maxX value is used below as the fill width, the divider length and the text wrap
            // width, so all three agree.
            int x = this.registry.spec.computeLimited(1707502519 * this.registry.maxX, client.minimumWidth * -1849454735, 1580078830) + this.registry.groupId * -963963321;
            // The vertical origin comes from computeOffset, which is given the scaled panel height
            // (from minY) and the client's minimum height. A scaled offset taken from the field
            // named minX is added to it.
            int y = this.registry.shape.computeOffset(212147395 * this.registry.minY, client.minimumHeight * -1111886355, (byte) -99) + this.registry.minX * -1176900271;
            // One flag gates both the background fill and the divider. When it is false, only the
            // three text blocks are drawn, at the same positions as when it is true.
            if (this.registry.hidden) {
               // The rectangle starts at (x, y) and uses the full panel width and height. Its
               // fifth argument comes from padY, the same value the divider receives, so the fill
               // and the line always match.
               Config.renderer.fillRect(x, y, 1707502519 * this.registry.maxX, 212147395 * this.registry.minY, this.registry.padY * -8622677, 0);
            }

            // The prefix starts at the panel top. drawTextRow adds the 5-pixel padding itself, and
            // its return value is multiplied by 12. For example, with y = 100 and a return of 2,
            // rowY becomes 124.
            int rowY = y + this.drawTextRow(BuildType.defaultFont, entry.prefix, x, y, 5, 814792247) * 12;
            // This leaves an 8-pixel gap between the prefix block and the divider. Continuing the
            // example, the divider sits at rowY 132.
            rowY += 8;
            if (this.registry.hidden) {
               // The line runs from x to x + width - 1 inclusive, so it is exactly one panel width
               // long. For a width of 200 starting at x = 10, it spans pixels 10 through 209.
               Config.renderer.drawLine(x, rowY, 1707502519 * this.registry.maxX + x - 1, rowY, this.registry.padY * -8622677, 0);
            }

            // The cursor steps one pixel past the divider so that the suffix's padded area starts
            // below the line rather than on it.
            ++rowY;
            // The suffix is laid out like the prefix. A return of 1 moves the cursor by 12 pixels,
            // from 133 to 145 in the running example.
            rowY += this.drawTextRow(BuildType.defaultFont, entry.suffix, x, rowY, 5, -1344361711) * 12;
            // This leaves a 5-pixel gap between the suffix and the label, moving the cursor from
            // 145 to 150 in the example.
            rowY += 5;
            // The label is drawn last, so it is the block most likely to reach the bottom of the
            // panel. The same height limit is passed to every row, whatever the current cursor
            // position.
            rowY += this.drawTextRow(BuildType.defaultFont, entry.label, x, rowY, 5, -25295212) * 12;
         }
      } catch (RuntimeException e) {
         // Any RuntimeException from the lookup, the layout helpers or the renderer is rethrown
         // through ErrorWrapper.wrap with this method's tag.
         throw ErrorWrapper.wrap(e, "hx.s(" + ')');
      }

   }

   /**
    * This performs the same lookup, placement and drawing sequence as onVisibilityChanged, step
    * for step. It has no try block, so failures reach the caller unwrapped. Any layout change made
    * in one method must also be made in the other, or the two paths will draw different panels.
    */
   @Override
   public void onToggled(boolean flag) {
      // The key is computed the same way as in onVisibilityChanged, so both methods draw the same
      // entry for a given registry index.
      ResourceKey entry = this.cache.getEntry(1024117335 * this.registry.index, (byte) 105);
      if (entry != null) {
         // The horizontal placement matches onVisibilityChanged exactly: computeLimited's result
         // plus the scaled groupId offset.
         int x = this.registry.spec.computeLimited(1707502519 * this.registry.maxX, client.minimumWidth * -1849454735, 1580078830) + this.registry.groupId * -963963321;
         // The vertical placement matches the other draw path: computeOffset's result plus the
         // scaled minX offset.
         int y = this.registry.shape.computeOffset(212147395 * this.registry.minY, client.minimumHeight * -1111886355, (byte) -67) + this.registry.minX * -1176900271;
         // As in the other path, the background is filled only when the registry's hidden field is
         // true.
         if (this.registry.hidden) {
            Config.renderer.fillRect(x, y, 1707502519 * this.registry.maxX, 212147395 * this.registry.minY, this.registry.padY * -8622677, 0);
         }

         // Here the return value is also multiplied by 12. A prefix that returns 0 leaves rowY at
         // y, so the divider then lands 8 pixels below the panel top.
         int rowY = y + this.drawTextRow(BuildType.defaultFont, entry.prefix, x, y, 5, 1160999477) * 12;
         rowY += 8;
         if (this.registry.hidden) {
            // The divider has the same span and drawing value as in onVisibilityChanged, one panel
            // width long starting at x.
            Config.renderer.drawLine(x, rowY, 1707502519 * this.registry.maxX + x - 1, rowY, this.registry.padY * -8622677, 0);
         }

         // This one-pixel step keeps the suffix off the divider, just as in the other draw path.
         ++rowY;
         rowY += this.drawTextRow(BuildType.defaultFont, entry.suffix, x, rowY, 5, 464882080) * 12;
         rowY += 5;
         // The label's vertical position depends on what the two earlier text calls returned, so a
         // longer prefix or suffix pushes it further down.
         rowY += this.drawTextRow(BuildType.defaultFont, entry.label, x, rowY, 5, 1861648600) * 12;
      }

   }

   /**
    * Nothing is reset. The registry and cache references are final and stay bound to the same
    * objects for the instance's whole life.
    */
   @Override
   public void onReset() {
   }

   static String label;
   /**
    * This supplies every layout input: the lookup index, the position offsets, the panel width and
    * height, the hidden flag and the values passed to the renderer. Its fields are read through
    * fixed multipliers wherever they are used.
    */
   final Registry registry;
   /**
    * This supplies entries by key for drawing, and the boolean answers for isVisible and
    * isEnabled.
    */
   final CacheBuffer cache;
   public static int   frameCounter;

   /**
    * Same call as drawTextRow. Runtime exceptions pass through
    * unwrapped.
    */
   int drawTextRowCompact(TextRenderer textRenderer, String text, int x, int y, int padding) {
      // The text box is inset by the padding on every side. With padding 5, a width of 200 and a
      // height of 80, text starts at (x + 5, y + 5) inside a 190 by 70 area. The result is
      // whatever drawParagraphUnlimited returns.
      return textRenderer.drawParagraphUnlimited(text, x + padding, padding + y, 1707502519 * this.registry.maxX - padding * 2, 212147395 * this.registry.minY - 2 * padding, this.registry.maxY * 612640073, this.registry.padX * -1303343985, 0, 0, 0, null, null, null, 0, 0);
   }

   /**
    * Both draw methods call this with a padding of 5. Its last argument is not passed to the
    * renderer, so different values there do not change the output.
    */
   int drawTextRow(TextRenderer textRenderer, String text, int x, int y, int padding, int ignored) {
      try {
         // The wrap width and height are the panel size minus twice the padding, whatever the
         // current row position is. The scaled maxY and padX values go in unchanged for every row,
         // so the prefix, suffix and label share them.
         return textRenderer.drawParagraphUnlimited(text, x + padding, padding + y, 1707502519 * this.registry.maxX - padding * 2, 212147395 * this.registry.minY - 2 * padding, this.registry.maxY * 612640073, this.registry.padX * -1303343985, 0, 0, 0, null, null, null, 0, 0);
      } catch (RuntimeException e) {
         // Renderer failures are rethrown through ErrorWrapper.wrap with this method's tag. Unlike
         // the two five-argument variants, this one never passes a raw RuntimeException to its
         // caller.
         throw ErrorWrapper.wrap(e, "hx.u(" + ')');
      }
   }

   /**
    * Identical to drawTextRowCompact.
    */
   int drawTextRowSimple(TextRenderer textRenderer, String text, int x, int y, int padding) {
      return textRenderer.drawParagraphUnlimited(text, x + padding, padding + y, 1707502519 * this.registry.maxX - padding * 2, 212147395 * this.registry.minY - 2 * padding, this.registry.maxY * 612640073, this.registry.padX * -1303343985, 0, 0, 0, null, null, null, 0, 0);
   }


   /**
    * Both arguments must be non-null for the instance to be usable. The draw and query methods
    * dereference them without checking, so a null would only surface on the first such call.
    */
   AxisCodec(CacheBuffer cache, Registry registry) {
      try {
         this.registry = registry;
         this.cache = cache;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.<init>(" + ')');
      }
   }

   /**
    * This reads three values from the script's int stack and queues one menu entry built from
    * them. The first argument is 9 and the text argument is an empty string.
    */
   static final void executeTextCommand(ScriptState state, int dummy) {
      try {
         // The stack position is stored in scaled form and is moved down before reading. The three
         // values read next are the ones at the new position and the two slots above it.
         state.size -= 1159615465;
         // The first value fills the high half of the combined id and the second fills the low 16
         // bits. For example, 3 and 7 give 3 << 16 | 7 = 196615. The second value must lie in
         // 0..65535, or its bits overlap the first's. The third value is passed on separately.
         CacheEntry.queueMenuEntry(9, state.indices[state.size * 1560878347] << 16 | state.indices[state.size * 1560878347 + 1], state.indices[state.size * 1560878347 + 2], "", 1174454042);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.arn(" + ')');
      }
   }

   // Pushes the converted input text, or an empty string when there is none.
   static final void pushOptionalString(ScriptState state, int dummy) {
      // Both branches push exactly one value, so the string stack always grows by one slot. A
      // script can therefore always pop a result, even when there is no input.
      try {
         if (null != client.inputText) {
            // The cursor is advanced first, and the slot just below the new cursor is written. In
            // effect this is a push onto the top of the stack.
            state.values[(state.cursor += 156841511) * 217504151 - 1] = ClientUtils.toSafeString(client.inputText, (byte) -1);
         } else {
            // An empty string stands in for missing input, so code reading the slot never sees
            // null from this path.
            state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.xi(" + ')');
      }
   }

   /**
    * Compares the value against each constant's level scaled by the same multiplier, in the fixed
    * order X, Y, Z, RX, RY, RZ. If two constants share a level, the earlier
    * one wins. An unmatched value returns null, not an exception, so callers must handle null.
    */
   public static Axis findByValue(int value, short dummy) {
      // The argument must already be in the scaled form, since it is compared against each level
      // times 2094287423. The multiplier is odd, which makes multiplication by it one-to-one on
      // 32-bit ints, so two constants can only collide if their raw levels are equal.
      try {
         if (2094287423 * Axis.X.level == value) {
            return Axis.X;
         } else if (2094287423 * Axis.Y.level == value) {
            return Axis.Y;
         } else if (2094287423 * Axis.Z.level == value) {
            return Axis.Z;
         } else if (2094287423 * Axis.RX.level == value) {
            return Axis.RX;
         } else if (2094287423 * Axis.RY.level == value) {
            return Axis.RY;
         } else {
            // RZ is checked last, with the operands in the other order, which does not change the
            // comparison. Any value that matches no constant yields null.
            return value == 2094287423 * Axis.RZ.level ? Axis.RZ : null;
         }
      } catch (RuntimeException e) {
         // A RuntimeException raised while reading the Axis constants is rethrown through
         // ErrorWrapper.wrap with a fixed tag.
         throw ErrorWrapper.wrap(e, "hx.p(" + ')');
      }
   }

   /**
    * This returns a new array on every call, so a caller may reorder or overwrite its copy without
    * affecting other callers. Each call allocates the full array.
    */
   public static PacketType[] getAllTypes(byte dummy) {
      try {
         // The constants run from OPCODE_0 to OPCODE_1147 in ascending order, 1148 elements in
         // all. The element at index i is OPCODE_i, so the array can be indexed directly by opcode
         // number.
         return new PacketType[]{PacketType.OPCODE_0, PacketType.OPCODE_1, PacketType.OPCODE_2, PacketType.OPCODE_3, PacketType.OPCODE_4, PacketType.OPCODE_5, PacketType.OPCODE_6, PacketType.OPCODE_7, PacketType.OPCODE_8, PacketType.OPCODE_9, PacketType.OPCODE_10, PacketType.OPCODE_11,
               PacketType.OPCODE_12, PacketType.OPCODE_13, PacketType.OPCODE_14, PacketType.OPCODE_15, PacketType.OPCODE_16, PacketType.OPCODE_17, PacketType.OPCODE_18, PacketType.OPCODE_19, PacketType.OPCODE_20, PacketType.OPCODE_21, PacketType.OPCODE_22, PacketType.OPCODE_23, PacketType.OPCODE_24,
               PacketType.OPCODE_25, PacketType.OPCODE_26, PacketType.OPCODE_27, PacketType.OPCODE_28, PacketType.OPCODE_29, PacketType.OPCODE_30, PacketType.OPCODE_31, PacketType.OPCODE_32, PacketType.OPCODE_33, PacketType.OPCODE_34, PacketType.OPCODE_35, PacketType.OPCODE_36, PacketType.OPCODE_37,
               PacketType.OPCODE_38, PacketType.OPCODE_39, PacketType.OPCODE_40, PacketType.OPCODE_41, PacketType.OPCODE_42, PacketType.OPCODE_43, PacketType.OPCODE_44, PacketType.OPCODE_45, PacketType.OPCODE_46, PacketType.OPCODE_47, PacketType.OPCODE_48, PacketType.OPCODE_49, PacketType.OPCODE_50,
               PacketType.OPCODE_51, PacketType.OPCODE_52, PacketType.OPCODE_53, PacketType.OPCODE_54, PacketType.OPCODE_55, PacketType.OPCODE_56, PacketType.OPCODE_57, PacketType.OPCODE_58, PacketType.OPCODE_59, PacketType.OPCODE_60, PacketType.OPCODE_61, PacketType.OPCODE_62, PacketType.OPCODE_63,
               PacketType.OPCODE_64, PacketType.OPCODE_65, PacketType.OPCODE_66, PacketType.OPCODE_67, PacketType.OPCODE_68, PacketType.OPCODE_69, PacketType.OPCODE_70, PacketType.OPCODE_71, PacketType.OPCODE_72, PacketType.OPCODE_73, PacketType.OPCODE_74, PacketType.OPCODE_75, PacketType.OPCODE_76,
               PacketType.OPCODE_77, PacketType.OPCODE_78, PacketType.OPCODE_79, PacketType.OPCODE_80, PacketType.OPCODE_81, PacketType.OPCODE_82, PacketType.OPCODE_83, PacketType.OPCODE_84, PacketType.OPCODE_85, PacketType.OPCODE_86, PacketType.OPCODE_87, PacketType.OPCODE_88, PacketType.OPCODE_89,
               PacketType.OPCODE_90, PacketType.OPCODE_91, PacketType.OPCODE_92, PacketType.OPCODE_93, PacketType.OPCODE_94, PacketType.OPCODE_95, PacketType.OPCODE_96, PacketType.OPCODE_97, PacketType.OPCODE_98, PacketType.OPCODE_99, PacketType.OPCODE_100, PacketType.OPCODE_101, PacketType.OPCODE_102, PacketType.OPCODE_103,
               PacketType.OPCODE_104, PacketType.OPCODE_105, PacketType.OPCODE_106, PacketType.OPCODE_107, PacketType.OPCODE_108, PacketType.OPCODE_109, PacketType.OPCODE_110, PacketType.OPCODE_111, PacketType.OPCODE_112, PacketType.OPCODE_113, PacketType.OPCODE_114, PacketType.OPCODE_115, PacketType.OPCODE_116,
               PacketType.OPCODE_117, PacketType.OPCODE_118, PacketType.OPCODE_119, PacketType.OPCODE_120, PacketType.OPCODE_121, PacketType.OPCODE_122, PacketType.OPCODE_123, PacketType.OPCODE_124, PacketType.OPCODE_125, PacketType.OPCODE_126, PacketType.OPCODE_127, PacketType.OPCODE_128, PacketType.OPCODE_129,
               PacketType.OPCODE_130, PacketType.OPCODE_131, PacketType.OPCODE_132, PacketType.OPCODE_133, PacketType.OPCODE_134, PacketType.OPCODE_135, PacketType.OPCODE_136, PacketType.OPCODE_137, PacketType.OPCODE_138, PacketType.OPCODE_139, PacketType.OPCODE_140, PacketType.OPCODE_141, PacketType.OPCODE_142,
               PacketType.OPCODE_143, PacketType.OPCODE_144, PacketType.OPCODE_145, PacketType.OPCODE_146, PacketType.OPCODE_147, PacketType.OPCODE_148, PacketType.OPCODE_149, PacketType.OPCODE_150, PacketType.OPCODE_151, PacketType.OPCODE_152, PacketType.OPCODE_153, PacketType.OPCODE_154, PacketType.OPCODE_155,
               PacketType.OPCODE_156, PacketType.OPCODE_157, PacketType.OPCODE_158, PacketType.OPCODE_159, PacketType.OPCODE_160, PacketType.OPCODE_161, PacketType.OPCODE_162, PacketType.OPCODE_163, PacketType.OPCODE_164, PacketType.OPCODE_165, PacketType.OPCODE_166, PacketType.OPCODE_167, PacketType.OPCODE_168,
               PacketType.OPCODE_169, PacketType.OPCODE_170, PacketType.OPCODE_171, PacketType.OPCODE_172, PacketType.OPCODE_173, PacketType.OPCODE_174, PacketType.OPCODE_175, PacketType.OPCODE_176, PacketType.OPCODE_177, PacketType.OPCODE_178, PacketType.OPCODE_179, PacketType.OPCODE_180, PacketType.OPCODE_181,
               PacketType.OPCODE_182, PacketType.OPCODE_183, PacketType.OPCODE_184, PacketType.OPCODE_185, PacketType.OPCODE_186, PacketType.OPCODE_187, PacketType.OPCODE_188, PacketType.OPCODE_189, PacketType.OPCODE_190, PacketType.OPCODE_191, PacketType.OPCODE_192, PacketType.OPCODE_193, PacketType.OPCODE_194,
               PacketType.OPCODE_195, PacketType.OPCODE_196, PacketType.OPCODE_197, PacketType.OPCODE_198, PacketType.OPCODE_199, PacketType.OPCODE_200, PacketType.OPCODE_201, PacketType.OPCODE_202, PacketType.OPCODE_203, PacketType.OPCODE_204, PacketType.OPCODE_205, PacketType.OPCODE_206, PacketType.OPCODE_207,
               PacketType.OPCODE_208, PacketType.OPCODE_209, PacketType.OPCODE_210, PacketType.OPCODE_211, PacketType.OPCODE_212, PacketType.OPCODE_213, PacketType.OPCODE_214, PacketType.OPCODE_215, PacketType.OPCODE_216, PacketType.OPCODE_217, PacketType.OPCODE_218, PacketType.OPCODE_219, PacketType.OPCODE_220, PacketType.OPCODE_221,
               PacketType.OPCODE_222, PacketType.OPCODE_223, PacketType.OPCODE_224, PacketType.OPCODE_225, PacketType.OPCODE_226, PacketType.OPCODE_227, PacketType.OPCODE_228, PacketType.OPCODE_229, PacketType.OPCODE_230, PacketType.OPCODE_231, PacketType.OPCODE_232, PacketType.OPCODE_233, PacketType.OPCODE_234,
               PacketType.OPCODE_235, PacketType.OPCODE_236, PacketType.OPCODE_237, PacketType.OPCODE_238, PacketType.OPCODE_239, PacketType.OPCODE_240, PacketType.OPCODE_241, PacketType.OPCODE_242, PacketType.OPCODE_243, PacketType.OPCODE_244, PacketType.OPCODE_245, PacketType.OPCODE_246, PacketType.OPCODE_247, PacketType.OPCODE_248,
               PacketType.OPCODE_249, PacketType.OPCODE_250, PacketType.OPCODE_251, PacketType.OPCODE_252, PacketType.OPCODE_253, PacketType.OPCODE_254, PacketType.OPCODE_255, PacketType.OPCODE_256, PacketType.OPCODE_257, PacketType.OPCODE_258, PacketType.OPCODE_259, PacketType.OPCODE_260, PacketType.OPCODE_261,
               PacketType.OPCODE_262, PacketType.OPCODE_263, PacketType.OPCODE_264, PacketType.OPCODE_265, PacketType.OPCODE_266, PacketType.OPCODE_267, PacketType.OPCODE_268, PacketType.OPCODE_269, PacketType.OPCODE_270, PacketType.OPCODE_271, PacketType.OPCODE_272, PacketType.OPCODE_273, PacketType.OPCODE_274,
               PacketType.OPCODE_275, PacketType.OPCODE_276, PacketType.OPCODE_277, PacketType.OPCODE_278, PacketType.OPCODE_279, PacketType.OPCODE_280, PacketType.OPCODE_281, PacketType.OPCODE_282, PacketType.OPCODE_283, PacketType.OPCODE_284, PacketType.OPCODE_285, PacketType.OPCODE_286, PacketType.OPCODE_287,
               PacketType.OPCODE_288, PacketType.OPCODE_289, PacketType.OPCODE_290, PacketType.OPCODE_291, PacketType.OPCODE_292, PacketType.OPCODE_293, PacketType.OPCODE_294, PacketType.OPCODE_295, PacketType.OPCODE_296, PacketType.OPCODE_297, PacketType.OPCODE_298, PacketType.OPCODE_299, PacketType.OPCODE_300,
               PacketType.OPCODE_301, PacketType.OPCODE_302, PacketType.OPCODE_303, PacketType.OPCODE_304, PacketType.OPCODE_305, PacketType.OPCODE_306, PacketType.OPCODE_307, PacketType.OPCODE_308, PacketType.OPCODE_309, PacketType.OPCODE_310, PacketType.OPCODE_311, PacketType.OPCODE_312, PacketType.OPCODE_313,
               PacketType.OPCODE_314, PacketType.OPCODE_315, PacketType.OPCODE_316, PacketType.OPCODE_317, PacketType.OPCODE_318, PacketType.OPCODE_319, PacketType.OPCODE_320, PacketType.OPCODE_321, PacketType.OPCODE_322, PacketType.OPCODE_323, PacketType.OPCODE_324, PacketType.OPCODE_325, PacketType.OPCODE_326,
               PacketType.OPCODE_327, PacketType.OPCODE_328, PacketType.OPCODE_329, PacketType.OPCODE_330, PacketType.OPCODE_331, PacketType.OPCODE_332, PacketType.OPCODE_333, PacketType.OPCODE_334, PacketType.OPCODE_335, PacketType.OPCODE_336, PacketType.OPCODE_337, PacketType.OPCODE_338, PacketType.OPCODE_339,
               PacketType.OPCODE_340, PacketType.OPCODE_341, PacketType.OPCODE_342, PacketType.OPCODE_343, PacketType.OPCODE_344, PacketType.OPCODE_345, PacketType.OPCODE_346, PacketType.OPCODE_347, PacketType.OPCODE_348, PacketType.OPCODE_349, PacketType.OPCODE_350, PacketType.OPCODE_351, PacketType.OPCODE_352,
               PacketType.OPCODE_353, PacketType.OPCODE_354, PacketType.OPCODE_355, PacketType.OPCODE_356, PacketType.OPCODE_357, PacketType.OPCODE_358, PacketType.OPCODE_359, PacketType.OPCODE_360, PacketType.OPCODE_361, PacketType.OPCODE_362, PacketType.OPCODE_363, PacketType.OPCODE_364, PacketType.OPCODE_365,
               PacketType.OPCODE_366, PacketType.OPCODE_367, PacketType.OPCODE_368, PacketType.OPCODE_369, PacketType.OPCODE_370, PacketType.OPCODE_371, PacketType.OPCODE_372, PacketType.OPCODE_373, PacketType.OPCODE_374, PacketType.OPCODE_375, PacketType.OPCODE_376, PacketType.OPCODE_377, PacketType.OPCODE_378,
               PacketType.OPCODE_379, PacketType.OPCODE_380, PacketType.OPCODE_381, PacketType.OPCODE_382, PacketType.OPCODE_383, PacketType.OPCODE_384, PacketType.OPCODE_385, PacketType.OPCODE_386, PacketType.OPCODE_387, PacketType.OPCODE_388, PacketType.OPCODE_389, PacketType.OPCODE_390, PacketType.OPCODE_391,
               PacketType.OPCODE_392, PacketType.OPCODE_393, PacketType.OPCODE_394, PacketType.OPCODE_395, PacketType.OPCODE_396, PacketType.OPCODE_397, PacketType.OPCODE_398, PacketType.OPCODE_399, PacketType.OPCODE_400, PacketType.OPCODE_401, PacketType.OPCODE_402, PacketType.OPCODE_403, PacketType.OPCODE_404,
               PacketType.OPCODE_405, PacketType.OPCODE_406, PacketType.OPCODE_407, PacketType.OPCODE_408, PacketType.OPCODE_409, PacketType.OPCODE_410, PacketType.OPCODE_411, PacketType.OPCODE_412, PacketType.OPCODE_413, PacketType.OPCODE_414, PacketType.OPCODE_415, PacketType.OPCODE_416, PacketType.OPCODE_417, PacketType.OPCODE_418,
               PacketType.OPCODE_419, PacketType.OPCODE_420, PacketType.OPCODE_421, PacketType.OPCODE_422, PacketType.OPCODE_423, PacketType.OPCODE_424, PacketType.OPCODE_425, PacketType.OPCODE_426, PacketType.OPCODE_427, PacketType.OPCODE_428, PacketType.OPCODE_429, PacketType.OPCODE_430, PacketType.OPCODE_431,
               PacketType.OPCODE_432, PacketType.OPCODE_433, PacketType.OPCODE_434, PacketType.OPCODE_435, PacketType.OPCODE_436, PacketType.OPCODE_437, PacketType.OPCODE_438, PacketType.OPCODE_439, PacketType.OPCODE_440, PacketType.OPCODE_441, PacketType.OPCODE_442, PacketType.OPCODE_443, PacketType.OPCODE_444, PacketType.OPCODE_445,
               PacketType.OPCODE_446, PacketType.OPCODE_447, PacketType.OPCODE_448, PacketType.OPCODE_449, PacketType.OPCODE_450, PacketType.OPCODE_451, PacketType.OPCODE_452, PacketType.OPCODE_453, PacketType.OPCODE_454, PacketType.OPCODE_455, PacketType.OPCODE_456, PacketType.OPCODE_457, PacketType.OPCODE_458,
               PacketType.OPCODE_459, PacketType.OPCODE_460, PacketType.OPCODE_461, PacketType.OPCODE_462, PacketType.OPCODE_463, PacketType.OPCODE_464, PacketType.OPCODE_465, PacketType.OPCODE_466, PacketType.OPCODE_467, PacketType.OPCODE_468, PacketType.OPCODE_469, PacketType.OPCODE_470, PacketType.OPCODE_471,
               PacketType.OPCODE_472, PacketType.OPCODE_473, PacketType.OPCODE_474, PacketType.OPCODE_475, PacketType.OPCODE_476, PacketType.OPCODE_477, PacketType.OPCODE_478, PacketType.OPCODE_479, PacketType.OPCODE_480, PacketType.OPCODE_481, PacketType.OPCODE_482, PacketType.OPCODE_483, PacketType.OPCODE_484,
               PacketType.OPCODE_485, PacketType.OPCODE_486, PacketType.OPCODE_487, PacketType.OPCODE_488, PacketType.OPCODE_489, PacketType.OPCODE_490, PacketType.OPCODE_491, PacketType.OPCODE_492, PacketType.OPCODE_493, PacketType.OPCODE_494, PacketType.OPCODE_495, PacketType.OPCODE_496, PacketType.OPCODE_497,
               PacketType.OPCODE_498, PacketType.OPCODE_499, PacketType.OPCODE_500, PacketType.OPCODE_501, PacketType.OPCODE_502, PacketType.OPCODE_503, PacketType.OPCODE_504, PacketType.OPCODE_505, PacketType.OPCODE_506, PacketType.OPCODE_507, PacketType.OPCODE_508, PacketType.OPCODE_509, PacketType.OPCODE_510,
               PacketType.OPCODE_511, PacketType.OPCODE_512, PacketType.OPCODE_513, PacketType.OPCODE_514, PacketType.OPCODE_515, PacketType.OPCODE_516, PacketType.OPCODE_517, PacketType.OPCODE_518, PacketType.OPCODE_519, PacketType.OPCODE_520, PacketType.OPCODE_521, PacketType.OPCODE_522, PacketType.OPCODE_523,
               PacketType.OPCODE_524, PacketType.OPCODE_525, PacketType.OPCODE_526, PacketType.OPCODE_527, PacketType.OPCODE_528, PacketType.OPCODE_529, PacketType.OPCODE_530, PacketType.OPCODE_531, PacketType.OPCODE_532, PacketType.OPCODE_533, PacketType.OPCODE_534, PacketType.OPCODE_535, PacketType.OPCODE_536,
               PacketType.OPCODE_537, PacketType.OPCODE_538, PacketType.OPCODE_539, PacketType.OPCODE_540, PacketType.OPCODE_541, PacketType.OPCODE_542, PacketType.OPCODE_543, PacketType.OPCODE_544, PacketType.OPCODE_545, PacketType.OPCODE_546, PacketType.OPCODE_547, PacketType.OPCODE_548, PacketType.OPCODE_549,
               PacketType.OPCODE_550, PacketType.OPCODE_551, PacketType.OPCODE_552, PacketType.OPCODE_553, PacketType.OPCODE_554, PacketType.OPCODE_555, PacketType.OPCODE_556, PacketType.OPCODE_557, PacketType.OPCODE_558, PacketType.OPCODE_559, PacketType.OPCODE_560, PacketType.OPCODE_561, PacketType.OPCODE_562, PacketType.OPCODE_563,
               PacketType.OPCODE_564, PacketType.OPCODE_565, PacketType.OPCODE_566, PacketType.OPCODE_567, PacketType.OPCODE_568, PacketType.OPCODE_569, PacketType.OPCODE_570, PacketType.OPCODE_571, PacketType.OPCODE_572, PacketType.OPCODE_573, PacketType.OPCODE_574, PacketType.OPCODE_575, PacketType.OPCODE_576,
               PacketType.OPCODE_577, PacketType.OPCODE_578, PacketType.OPCODE_579, PacketType.OPCODE_580, PacketType.OPCODE_581, PacketType.OPCODE_582, PacketType.OPCODE_583, PacketType.OPCODE_584, PacketType.OPCODE_585, PacketType.OPCODE_586, PacketType.OPCODE_587, PacketType.OPCODE_588, PacketType.OPCODE_589,
               PacketType.OPCODE_590, PacketType.OPCODE_591, PacketType.OPCODE_592, PacketType.OPCODE_593, PacketType.OPCODE_594, PacketType.OPCODE_595, PacketType.OPCODE_596, PacketType.OPCODE_597, PacketType.OPCODE_598, PacketType.OPCODE_599, PacketType.OPCODE_600, PacketType.OPCODE_601, PacketType.OPCODE_602,
               PacketType.OPCODE_603, PacketType.OPCODE_604, PacketType.OPCODE_605, PacketType.OPCODE_606, PacketType.OPCODE_607, PacketType.OPCODE_608, PacketType.OPCODE_609, PacketType.OPCODE_610, PacketType.OPCODE_611, PacketType.OPCODE_612, PacketType.OPCODE_613, PacketType.OPCODE_614, PacketType.OPCODE_615,
               PacketType.OPCODE_616, PacketType.OPCODE_617, PacketType.OPCODE_618, PacketType.OPCODE_619, PacketType.OPCODE_620, PacketType.OPCODE_621, PacketType.OPCODE_622, PacketType.OPCODE_623, PacketType.OPCODE_624, PacketType.OPCODE_625, PacketType.OPCODE_626, PacketType.OPCODE_627, PacketType.OPCODE_628,
               PacketType.OPCODE_629, PacketType.OPCODE_630, PacketType.OPCODE_631, PacketType.OPCODE_632, PacketType.OPCODE_633, PacketType.OPCODE_634, PacketType.OPCODE_635, PacketType.OPCODE_636, PacketType.OPCODE_637, PacketType.OPCODE_638, PacketType.OPCODE_639, PacketType.OPCODE_640, PacketType.OPCODE_641, PacketType.OPCODE_642,
               PacketType.OPCODE_643, PacketType.OPCODE_644, PacketType.OPCODE_645, PacketType.OPCODE_646, PacketType.OPCODE_647, PacketType.OPCODE_648, PacketType.OPCODE_649, PacketType.OPCODE_650, PacketType.OPCODE_651, PacketType.OPCODE_652, PacketType.OPCODE_653, PacketType.OPCODE_654, PacketType.OPCODE_655, PacketType.OPCODE_656,
               PacketType.OPCODE_657, PacketType.OPCODE_658, PacketType.OPCODE_659, PacketType.OPCODE_660, PacketType.OPCODE_661, PacketType.OPCODE_662, PacketType.OPCODE_663, PacketType.OPCODE_664, PacketType.OPCODE_665, PacketType.OPCODE_666, PacketType.OPCODE_667, PacketType.OPCODE_668, PacketType.OPCODE_669, PacketType.OPCODE_670,
               PacketType.OPCODE_671, PacketType.OPCODE_672, PacketType.OPCODE_673, PacketType.OPCODE_674, PacketType.OPCODE_675, PacketType.OPCODE_676, PacketType.OPCODE_677, PacketType.OPCODE_678, PacketType.OPCODE_679, PacketType.OPCODE_680, PacketType.OPCODE_681, PacketType.OPCODE_682, PacketType.OPCODE_683,
               PacketType.OPCODE_684, PacketType.OPCODE_685, PacketType.OPCODE_686, PacketType.OPCODE_687, PacketType.OPCODE_688, PacketType.OPCODE_689, PacketType.OPCODE_690, PacketType.OPCODE_691, PacketType.OPCODE_692, PacketType.OPCODE_693, PacketType.OPCODE_694, PacketType.OPCODE_695, PacketType.OPCODE_696,
               PacketType.OPCODE_697, PacketType.OPCODE_698, PacketType.OPCODE_699, PacketType.OPCODE_700, PacketType.OPCODE_701, PacketType.OPCODE_702, PacketType.OPCODE_703, PacketType.OPCODE_704, PacketType.OPCODE_705, PacketType.OPCODE_706, PacketType.OPCODE_707, PacketType.OPCODE_708, PacketType.OPCODE_709,
               PacketType.OPCODE_710, PacketType.OPCODE_711, PacketType.OPCODE_712, PacketType.OPCODE_713, PacketType.OPCODE_714, PacketType.OPCODE_715, PacketType.OPCODE_716, PacketType.OPCODE_717, PacketType.OPCODE_718, PacketType.OPCODE_719, PacketType.OPCODE_720, PacketType.OPCODE_721, PacketType.OPCODE_722, PacketType.OPCODE_723,
               PacketType.OPCODE_724, PacketType.OPCODE_725, PacketType.OPCODE_726, PacketType.OPCODE_727, PacketType.OPCODE_728, PacketType.OPCODE_729, PacketType.OPCODE_730, PacketType.OPCODE_731, PacketType.OPCODE_732, PacketType.OPCODE_733, PacketType.OPCODE_734, PacketType.OPCODE_735, PacketType.OPCODE_736,
               PacketType.OPCODE_737, PacketType.OPCODE_738, PacketType.OPCODE_739, PacketType.OPCODE_740, PacketType.OPCODE_741, PacketType.OPCODE_742, PacketType.OPCODE_743, PacketType.OPCODE_744, PacketType.OPCODE_745, PacketType.OPCODE_746, PacketType.OPCODE_747, PacketType.OPCODE_748, PacketType.OPCODE_749, PacketType.OPCODE_750,
               PacketType.OPCODE_751, PacketType.OPCODE_752, PacketType.OPCODE_753, PacketType.OPCODE_754, PacketType.OPCODE_755, PacketType.OPCODE_756, PacketType.OPCODE_757, PacketType.OPCODE_758, PacketType.OPCODE_759, PacketType.OPCODE_760, PacketType.OPCODE_761, PacketType.OPCODE_762, PacketType.OPCODE_763,
               PacketType.OPCODE_764, PacketType.OPCODE_765, PacketType.OPCODE_766, PacketType.OPCODE_767, PacketType.OPCODE_768, PacketType.OPCODE_769, PacketType.OPCODE_770, PacketType.OPCODE_771, PacketType.OPCODE_772, PacketType.OPCODE_773, PacketType.OPCODE_774, PacketType.OPCODE_775, PacketType.OPCODE_776,
               PacketType.OPCODE_777, PacketType.OPCODE_778, PacketType.OPCODE_779, PacketType.OPCODE_780, PacketType.OPCODE_781, PacketType.OPCODE_782, PacketType.OPCODE_783, PacketType.OPCODE_784, PacketType.OPCODE_785, PacketType.OPCODE_786, PacketType.OPCODE_787, PacketType.OPCODE_788, PacketType.OPCODE_789,
               PacketType.OPCODE_790, PacketType.OPCODE_791, PacketType.OPCODE_792, PacketType.OPCODE_793, PacketType.OPCODE_794, PacketType.OPCODE_795, PacketType.OPCODE_796, PacketType.OPCODE_797, PacketType.OPCODE_798, PacketType.OPCODE_799, PacketType.OPCODE_800, PacketType.OPCODE_801, PacketType.OPCODE_802,
               PacketType.OPCODE_803, PacketType.OPCODE_804, PacketType.OPCODE_805, PacketType.OPCODE_806, PacketType.OPCODE_807, PacketType.OPCODE_808, PacketType.OPCODE_809, PacketType.OPCODE_810, PacketType.OPCODE_811, PacketType.OPCODE_812, PacketType.OPCODE_813, PacketType.OPCODE_814, PacketType.OPCODE_815, PacketType.OPCODE_816,
               PacketType.OPCODE_817, PacketType.OPCODE_818, PacketType.OPCODE_819, PacketType.OPCODE_820, PacketType.OPCODE_821, PacketType.OPCODE_822, PacketType.OPCODE_823, PacketType.OPCODE_824, PacketType.OPCODE_825, PacketType.OPCODE_826, PacketType.OPCODE_827, PacketType.OPCODE_828, PacketType.OPCODE_829,
               PacketType.OPCODE_830, PacketType.OPCODE_831, PacketType.OPCODE_832, PacketType.OPCODE_833, PacketType.OPCODE_834, PacketType.OPCODE_835, PacketType.OPCODE_836, PacketType.OPCODE_837, PacketType.OPCODE_838, PacketType.OPCODE_839, PacketType.OPCODE_840, PacketType.OPCODE_841, PacketType.OPCODE_842,
               PacketType.OPCODE_843, PacketType.OPCODE_844, PacketType.OPCODE_845, PacketType.OPCODE_846, PacketType.OPCODE_847, PacketType.OPCODE_848, PacketType.OPCODE_849, PacketType.OPCODE_850, PacketType.OPCODE_851, PacketType.OPCODE_852, PacketType.OPCODE_853, PacketType.OPCODE_854, PacketType.OPCODE_855,
               PacketType.OPCODE_856, PacketType.OPCODE_857, PacketType.OPCODE_858, PacketType.OPCODE_859, PacketType.OPCODE_860, PacketType.OPCODE_861, PacketType.OPCODE_862, PacketType.OPCODE_863, PacketType.OPCODE_864, PacketType.OPCODE_865, PacketType.OPCODE_866, PacketType.OPCODE_867, PacketType.OPCODE_868,
               PacketType.OPCODE_869, PacketType.OPCODE_870, PacketType.OPCODE_871, PacketType.OPCODE_872, PacketType.OPCODE_873, PacketType.OPCODE_874, PacketType.OPCODE_875, PacketType.OPCODE_876, PacketType.OPCODE_877, PacketType.OPCODE_878, PacketType.OPCODE_879, PacketType.OPCODE_880, PacketType.OPCODE_881,
               PacketType.OPCODE_882, PacketType.OPCODE_883, PacketType.OPCODE_884, PacketType.OPCODE_885, PacketType.OPCODE_886, PacketType.OPCODE_887, PacketType.OPCODE_888, PacketType.OPCODE_889, PacketType.OPCODE_890, PacketType.OPCODE_891, PacketType.OPCODE_892, PacketType.OPCODE_893, PacketType.OPCODE_894,
               PacketType.OPCODE_895, PacketType.OPCODE_896, PacketType.OPCODE_897, PacketType.OPCODE_898, PacketType.OPCODE_899, PacketType.OPCODE_900, PacketType.OPCODE_901, PacketType.OPCODE_902, PacketType.OPCODE_903, PacketType.OPCODE_904, PacketType.OPCODE_905, PacketType.OPCODE_906, PacketType.OPCODE_907,
               PacketType.OPCODE_908, PacketType.OPCODE_909, PacketType.OPCODE_910, PacketType.OPCODE_911, PacketType.OPCODE_912, PacketType.OPCODE_913, PacketType.OPCODE_914, PacketType.OPCODE_915, PacketType.OPCODE_916, PacketType.OPCODE_917, PacketType.OPCODE_918, PacketType.OPCODE_919, PacketType.OPCODE_920,
               PacketType.OPCODE_921, PacketType.OPCODE_922, PacketType.OPCODE_923, PacketType.OPCODE_924, PacketType.OPCODE_925, PacketType.OPCODE_926, PacketType.OPCODE_927, PacketType.OPCODE_928, PacketType.OPCODE_929, PacketType.OPCODE_930, PacketType.OPCODE_931, PacketType.OPCODE_932, PacketType.OPCODE_933,
               PacketType.OPCODE_934, PacketType.OPCODE_935, PacketType.OPCODE_936, PacketType.OPCODE_937, PacketType.OPCODE_938, PacketType.OPCODE_939, PacketType.OPCODE_940, PacketType.OPCODE_941, PacketType.OPCODE_942, PacketType.OPCODE_943, PacketType.OPCODE_944, PacketType.OPCODE_945, PacketType.OPCODE_946, PacketType.OPCODE_947,
               PacketType.OPCODE_948, PacketType.OPCODE_949, PacketType.OPCODE_950, PacketType.OPCODE_951, PacketType.OPCODE_952, PacketType.OPCODE_953, PacketType.OPCODE_954, PacketType.OPCODE_955, PacketType.OPCODE_956, PacketType.OPCODE_957, PacketType.OPCODE_958, PacketType.OPCODE_959, PacketType.OPCODE_960,
               PacketType.OPCODE_961, PacketType.OPCODE_962, PacketType.OPCODE_963, PacketType.OPCODE_964, PacketType.OPCODE_965, PacketType.OPCODE_966, PacketType.OPCODE_967, PacketType.OPCODE_968, PacketType.OPCODE_969, PacketType.OPCODE_970, PacketType.OPCODE_971, PacketType.OPCODE_972, PacketType.OPCODE_973,
               PacketType.OPCODE_974, PacketType.OPCODE_975, PacketType.OPCODE_976, PacketType.OPCODE_977, PacketType.OPCODE_978, PacketType.OPCODE_979, PacketType.OPCODE_980, PacketType.OPCODE_981, PacketType.OPCODE_982, PacketType.OPCODE_983, PacketType.OPCODE_984, PacketType.OPCODE_985, PacketType.OPCODE_986,
               PacketType.OPCODE_987, PacketType.OPCODE_988, PacketType.OPCODE_989, PacketType.OPCODE_990, PacketType.OPCODE_991, PacketType.OPCODE_992, PacketType.OPCODE_993, PacketType.OPCODE_994, PacketType.OPCODE_995, PacketType.OPCODE_996, PacketType.OPCODE_997, PacketType.OPCODE_998, PacketType.OPCODE_999, PacketType.OPCODE_1000,
               PacketType.OPCODE_1001, PacketType.OPCODE_1002, PacketType.OPCODE_1003, PacketType.OPCODE_1004, PacketType.OPCODE_1005, PacketType.OPCODE_1006, PacketType.OPCODE_1007, PacketType.OPCODE_1008, PacketType.OPCODE_1009, PacketType.OPCODE_1010, PacketType.OPCODE_1011, PacketType.OPCODE_1012, PacketType.OPCODE_1013, PacketType.OPCODE_1014,
               PacketType.OPCODE_1015, PacketType.OPCODE_1016, PacketType.OPCODE_1017, PacketType.OPCODE_1018, PacketType.OPCODE_1019, PacketType.OPCODE_1020, PacketType.OPCODE_1021, PacketType.OPCODE_1022, PacketType.OPCODE_1023, PacketType.OPCODE_1024, PacketType.OPCODE_1025, PacketType.OPCODE_1026, PacketType.OPCODE_1027,
               PacketType.OPCODE_1028, PacketType.OPCODE_1029, PacketType.OPCODE_1030, PacketType.OPCODE_1031, PacketType.OPCODE_1032, PacketType.OPCODE_1033, PacketType.OPCODE_1034, PacketType.OPCODE_1035, PacketType.OPCODE_1036, PacketType.OPCODE_1037, PacketType.OPCODE_1038, PacketType.OPCODE_1039, PacketType.OPCODE_1040,
               PacketType.OPCODE_1041, PacketType.OPCODE_1042, PacketType.OPCODE_1043, PacketType.OPCODE_1044, PacketType.OPCODE_1045, PacketType.OPCODE_1046, PacketType.OPCODE_1047, PacketType.OPCODE_1048, PacketType.OPCODE_1049, PacketType.OPCODE_1050, PacketType.OPCODE_1051, PacketType.OPCODE_1052, PacketType.OPCODE_1053,
               PacketType.OPCODE_1054, PacketType.OPCODE_1055, PacketType.OPCODE_1056, PacketType.OPCODE_1057, PacketType.OPCODE_1058, PacketType.OPCODE_1059, PacketType.OPCODE_1060, PacketType.OPCODE_1061, PacketType.OPCODE_1062, PacketType.OPCODE_1063, PacketType.OPCODE_1064, PacketType.OPCODE_1065, PacketType.OPCODE_1066,
               PacketType.OPCODE_1067, PacketType.OPCODE_1068, PacketType.OPCODE_1069, PacketType.OPCODE_1070, PacketType.OPCODE_1071, PacketType.OPCODE_1072, PacketType.OPCODE_1073, PacketType.OPCODE_1074, PacketType.OPCODE_1075, PacketType.OPCODE_1076, PacketType.OPCODE_1077, PacketType.OPCODE_1078, PacketType.OPCODE_1079,
               PacketType.OPCODE_1080, PacketType.OPCODE_1081, PacketType.OPCODE_1082, PacketType.OPCODE_1083, PacketType.OPCODE_1084, PacketType.OPCODE_1085, PacketType.OPCODE_1086, PacketType.OPCODE_1087, PacketType.OPCODE_1088, PacketType.OPCODE_1089, PacketType.OPCODE_1090, PacketType.OPCODE_1091, PacketType.OPCODE_1092,
               PacketType.OPCODE_1093, PacketType.OPCODE_1094, PacketType.OPCODE_1095, PacketType.OPCODE_1096, PacketType.OPCODE_1097, PacketType.OPCODE_1098, PacketType.OPCODE_1099, PacketType.OPCODE_1100, PacketType.OPCODE_1101, PacketType.OPCODE_1102, PacketType.OPCODE_1103, PacketType.OPCODE_1104, PacketType.OPCODE_1105,
               PacketType.OPCODE_1106, PacketType.OPCODE_1107, PacketType.OPCODE_1108, PacketType.OPCODE_1109, PacketType.OPCODE_1110, PacketType.OPCODE_1111, PacketType.OPCODE_1112, PacketType.OPCODE_1113, PacketType.OPCODE_1114, PacketType.OPCODE_1115, PacketType.OPCODE_1116, PacketType.OPCODE_1117, PacketType.OPCODE_1118,
               PacketType.OPCODE_1119, PacketType.OPCODE_1120, PacketType.OPCODE_1121, PacketType.OPCODE_1122, PacketType.OPCODE_1123, PacketType.OPCODE_1124, PacketType.OPCODE_1125, PacketType.OPCODE_1126, PacketType.OPCODE_1127, PacketType.OPCODE_1128, PacketType.OPCODE_1129, PacketType.OPCODE_1130, PacketType.OPCODE_1131,
               PacketType.OPCODE_1132, PacketType.OPCODE_1133, PacketType.OPCODE_1134, PacketType.OPCODE_1135, PacketType.OPCODE_1136, PacketType.OPCODE_1137, PacketType.OPCODE_1138, PacketType.OPCODE_1139, PacketType.OPCODE_1140, PacketType.OPCODE_1141, PacketType.OPCODE_1142, PacketType.OPCODE_1143, PacketType.OPCODE_1144,
               PacketType.OPCODE_1145, PacketType.OPCODE_1146, PacketType.OPCODE_1147};
      } catch (RuntimeException e) {
         // Any RuntimeException raised while building the array is rethrown through
         // ErrorWrapper.wrap with a fixed tag.
         throw ErrorWrapper.wrap(e, "hx.p(" + ')');
      }
   }
}
