/*
 * Declares an abstract rendering program whose subclasses supply drawing, buffer, transform and
 * render-state operations. Most of these take either a NamedTypedDefinition target or an int slot,
 * together with a RenderContext3, float values or an ActionHandler. The concrete part is small:
 * several accessors that all return the single sourceText field, and static helpers that act on
 * menu and script state rather than on a program. The script helpers read and write the
 * ScriptState.indices stack through state.size, taking arguments from it and writing results back.
 */
package unnamed;

public abstract class ShaderProgram implements Lifecycle {
   /**
    * getName, getTitle, getCaption, getDescription and getNameAt all return this field. The
    * constructor leaves it null, so they return null until something assigns it.
    */
   protected String sourceText;
   protected String label;
   protected String info;

   abstract void setAlphaState(int slot, RenderContext3 context);

   abstract void fillVertexBuffer(int slot, float[] values, int offset);

   public abstract boolean isVisible();

   abstract void setScale(NamedTypedDefinition target, float value);

   abstract void translate(NamedTypedDefinition target, float x, float y);

   abstract void rotate(NamedTypedDefinition target, float x, float y, float z);

   public abstract boolean isLoaded();

   abstract void transformVertices(NamedTypedDefinition target, float[] values, int offset);

   abstract void applyMaterial(NamedTypedDefinition target, RenderContext3 context);

   abstract void bindSampler(int slot, RenderContext3 context);

   abstract void drawModel(NamedTypedDefinition target, int count, ActionHandler handler);

   abstract void setClipRect(NamedTypedDefinition target, float x, float y, float z, float w);

   abstract void setViewport(int slot, float x, float y, float z, float w);

   abstract void uploadVertices(int slot, float[] values, int offset);

   abstract void setAmbient(int slot, float x, float y, float z);

   abstract void setOpacity(NamedTypedDefinition target, float value);

   abstract void bindTexture(int slot, RenderContext3 context);

   abstract void drawBatch(int slot, int count, ActionHandler handler);

   String getName() {
      return this.sourceText;
   }

   abstract void bindBuffer(int slot, RenderContext3 context);

   String getTitle() {
      return this.sourceText;
   }

   String getCaption() {
      return this.sourceText;
   }

   public abstract boolean isEnabled();

   abstract void setBlend(int slot, RenderContext3 context);

   abstract void writeColors(NamedTypedDefinition target, float[] values, int offset);

   abstract void setWidth(NamedTypedDefinition target, float value);

   abstract void setSize(NamedTypedDefinition target, float x, float y);

   /**
    * Ignores index and returns sourceText like the other accessors.
    */
   String getNameAt(int index) {
      try {
         return this.sourceText;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fs.p(" + ')');
      }
   }

   abstract void setColorTint(NamedTypedDefinition target, float x, float y, float z);

   abstract void setTransform(NamedTypedDefinition target, float x, float y, float z);

   String getDescription() {
      return this.sourceText;
   }

   abstract void fillRect(NamedTypedDefinition target, float x, float y, float z, float w);

   abstract void strokeRect(NamedTypedDefinition target, float x, float y, float z, float w);

   abstract void setShader(NamedTypedDefinition target, RenderContext3 context);

   abstract void setFont(NamedTypedDefinition target, RenderContext3 context);

   abstract void setPaint(NamedTypedDefinition target, RenderContext3 context);

   abstract void setStroke(NamedTypedDefinition target, RenderContext3 context);

   abstract void setMask(NamedTypedDefinition target, RenderContext3 context);

   abstract void setFilter(NamedTypedDefinition target, RenderContext3 context);

   abstract void setPattern(NamedTypedDefinition target, RenderContext3 context);

   abstract void drawSprite(NamedTypedDefinition target, int count, ActionHandler handler);

   abstract void setCursor(int slot, RenderContext3 context);

   abstract void setBackground(NamedTypedDefinition target, RenderContext3 context);

   abstract void setBackground(int slot, float x, float y, float z);

   abstract void drawRectInt(int slot, float x, float y, float z, float w);

   abstract void drawRoundRect(int slot, float x, float y, float z, float w);

   abstract void setLighting(NamedTypedDefinition target, float x, float y, float z);

   abstract void setFog(int slot, float x, float y, float z);

   abstract void writeIndices(int slot, float[] values, int offset);

   abstract void setRenderMode(int slot, RenderContext3 context);

   abstract void setDepthMode(int slot, RenderContext3 context);

   abstract void drawIndexed(int slot, int count, ActionHandler handler);

   abstract void setCullMode(int slot, RenderContext3 context);

   ShaderProgram() {
      try {
         this.sourceText = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fs.<init>(" + ')');
      }
   }

   abstract void drawGlyph(int slot, float x, float y, float z, float w);

   abstract void setSurface(NamedTypedDefinition target, RenderContext3 context);

   abstract void readPixels(NamedTypedDefinition target, float[] values, int offset);

   abstract void setFillMode(int slot, RenderContext3 context);

   abstract void setGradient(NamedTypedDefinition target, float x, float y, float z);

   /**
    * Does nothing when no submenu is open. Otherwise it clears the submenu and passes the area it
    * covered, from its stored position, width and the secondary height, to markOverlappingRects.
    */
   static void clearSession(int opaque) {
      try {
         if (ActionController.openSubMenu != null) {
            ActionController.openSubMenu = null;
            ObjectCache3.markOverlappingRects(1986799509 * ModeType.counter, 733514491 * ActionController.subMenuY, FloatBuffer.submenuWidth * 1845210509, 677160217 * client.secondaryHeight, 987670388);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fs.l(" + ')');
      }
   }

   /**
    * Uses the secondary queue when state.dirty is set and the primary queue otherwise. When the
    * current frame's cacheKeyAs check gives -1, both branches throw and the catch rewraps the
    * exception with the method tag. Otherwise the child location at that index in the next
    * component is cleared and the component is marked for redraw.
    */
   static final void clearSlot(ScriptState state, int opaque) {
      try {
         ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
         if (-1239780273 * frame.current.cacheKeyAs == -1) {
            if (state.dirty) {
               throw new RuntimeException("");
            } else {
               throw new RuntimeException("");
            }
         } else {
            ComponentFrame component = frame.advanceNode((byte)-96);
            component.childLocs[-1239780273 * frame.current.cacheKeyAs] = null;
            FrameUpdater.markRedraw(component, (byte)-46);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fs.bl(" + ')');
      }
   }

   /**
    * This reads a domain index from state.indices and writes back 1 when that domain setting's
    * type (its low three flag bits) is 0, otherwise 0. state.size is adjusted before each access.
    */
   static final void evaluateFlag(ScriptState state, byte opaque) {
      try {
         // The two adjustments to state.size are equal and opposite, so size is unchanged when the
         // method returns.
         int index = state.indices[(state.size -= -1045117277) * 1560878347];
         int result = client.headerSlots[index].getLayerIndex(728197224);
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = result == 0 ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fs.aay(" + ')');
      }
   }

   static final void invokeCheck(ScriptState state, int opaque) {
      try {
         // Reads one value after adjusting size and passes it to SampleTable.cacheHolder. Nothing
         // is written back to the stack.
         int value = state.indices[(state.size -= -1045117277) * 1560878347];
         SampleTable.cacheHolder(value, 1638691597);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fs.agi(" + ')');
      }
   }

   static final void pushCheckResult(ScriptState state, int opaque) {
      try {
         // Reads no argument from the stack. It adjusts size once and writes 1 when isNotFirstRun
         // is true and 0 otherwise.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = PlayerEntity.isNotFirstRun((byte)-114) ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fs.ama(" + ')');
      }
   }
}
