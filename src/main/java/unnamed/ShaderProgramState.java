/*
 * Tracks which GlShaderProgram child is selected for a RenderContext and keeps the context's
 * activeProgram and the bound GL program in step with it. containsChild and acceptsChild select a
 * child and record its index and programId. onStart, onResume and onLoad then call glUseProgram
 * only when the context has a different program active. isVisible, isEnabled and isActiveEnabled
 * all report whether this selection is the active one. Several teardown hooks halt every child
 * before the parent release runs.
 */
package unnamed;

import jaggl.OpenGL;

public class ShaderProgramState extends WidgetGroup {
   int programId;
   final RenderContext context;
   GlShaderProgram current;

   @Override
   ShaderProgram createChild(ParentWindow parent, TreeNode spec) {
      // The cast requires parent to be a RenderContext; any other ParentWindow throws
      // ClassCastException, and buildChild behaves the same way.
      return new GlShaderProgram((RenderContext)parent, this, spec);
   }

   @Override
   public void onStart() {
      // Only switches the GL program when another one is active
      if(context.activeProgram == current) {
         // When current and activeProgram are both null the method returns here, so the exception
         // below is reached only when another program is active and nothing is selected.
         return;
      } else if(current == null) {
         throw new ProgramStateException();
      } else {
         OpenGL.glUseProgram(programId);
         context.activeProgram = current;
      }
   }

   @Override
   public boolean containsChild(ShaderProgram program) {
      if(current == program) {
         return true;
      } else if(!program.isVisible()) {
         return false;
      } else {
         // Captured before current changes, because isVisible compares against the old program.
         boolean wasCurrent = isVisible();
         current = (GlShaderProgram)program;
         activeIndex = indexOfChild(program, (byte) 71) * 1898409799;
         // When the recovered index is -1 this throws after current has already been replaced, and
         // programId keeps its earlier value.
         if(activeIndex * 1666812535 == -1) {
            throw new IllegalArgumentException();
         } else {
            programId = current.programId;
            // The new program is bound at once only if the previous selection was the active one;
            // otherwise binding waits for onStart, onResume or onLoad.
            if(wasCurrent) {
               OpenGL.glUseProgram(programId);
               context.activeProgram = current;
            }
         }
         return true;
      }
   }

   @Override
   void onRelease() {
      // Every child is halted in index order before WidgetGroup's onRelease runs.
      for(int i = 0; i < getChildCount((byte) 63); ++i) {
         ((GlShaderProgram)getChildAt(i, -1052058245)).halt();
      }
      super.onRelease();
   }

   ShaderProgramState(RenderContext context, ResourceArchive owner) {
      super(context, owner);
      this.context = context;
   }

   @Override
   public void onPause() {}

   @Override
   NamedTypedDefinition createTexture(ConfigEntry spec) {
      // createTexture, createModel, createSprite and createCanvas each wrap the spec in a
      // GlBinding owned by this state.
      return new GlBinding(this, spec);
   }

   @Override
   public void onReset() {}

   @Override
   protected void finalize() throws Throwable {
      // finalize and cleanup both run onRelease before the parent finalize, so children are halted
      // whether the object is collected or cleaned up directly.
      onRelease();
      super.finalize();
   }

   void cleanup() throws Throwable {
      onRelease();
      super.finalize();
   }

   @Override
   public void onResume() {
      if(context.activeProgram == current) {
         return;
      } else if(current == null) {
         throw new ProgramStateException();
      } else {
         OpenGL.glUseProgram(programId);
         context.activeProgram = current;
      }
   }

   @Override
   ShaderProgram buildChild(ParentWindow parent, TreeNode spec) {
      return new GlShaderProgram((RenderContext)parent, this, spec);
   }

   @Override
   public void onStop() {}

   @Override
   public void onDestroy() {}

   @Override
   public void onLoad() {
      if(context.activeProgram == current) {
         return;
      } else if(current == null) {
         throw new ProgramStateException();
      } else {
         OpenGL.glUseProgram(programId);
         context.activeProgram = current;
      }
   }

   @Override
   NamedTypedDefinition createModel(ConfigEntry spec) {
      return new GlBinding(this, spec);
   }

   /**
    * Follows the same selection steps as containsChild, including the -1 check made after current
    * changes.
    */
   @Override
   public boolean acceptsChild(ShaderProgram program) {
      if(current == program) {
         return true;
      } else if(!program.isVisible()) {
         return false;
      } else {
         boolean wasCurrent = isVisible();
         current = (GlShaderProgram)program;
         activeIndex = indexOfChild(program, (byte) 95) * 1898409799;
         if(activeIndex * 1666812535 == -1) {
            throw new IllegalArgumentException();
         } else {
            programId = current.programId;
            if(wasCurrent) {
               OpenGL.glUseProgram(programId);
               context.activeProgram = current;
            }

            return true;
         }
      }
   }

   @Override
   public boolean isVisible() {
      // This also returns true when current and activeProgram are both null.
      return context.activeProgram == current;
   }

   @Override
   NamedTypedDefinition createSprite(ConfigEntry spec) {
      return new GlBinding(this, spec);
   }

   @Override
   public boolean isEnabled() {
      return context.activeProgram == current;
   }

   @Override
   void onFocus() {
      // onFocus, onDetach and onShow repeat onRelease's teardown and end with the parent
      // onRelease, not their own parent hook.
      for(int i = 0; i < getChildCount((byte) 8); ++i) {
         ((GlShaderProgram)getChildAt(i, -1311149797)).halt();
      }
      super.onRelease();
   }

   @Override
   void onDetach() {
      for(int i = 0; i < getChildCount((byte) 95); ++i) {
         ((GlShaderProgram)getChildAt(i, 924465615)).halt();
      }
      super.onRelease();
   }

   @Override
   void onShow() {
      for(int i = 0; i < getChildCount((byte) 71); ++i) {
         ((GlShaderProgram)getChildAt(i, 200795570)).halt();
      }
      super.onRelease();
   }

   @Override
   public boolean isActiveEnabled() {
      return context.activeProgram == current;
   }

   @Override
   NamedTypedDefinition createCanvas(ConfigEntry spec) {
      return new GlBinding(this, spec);
   }
}
