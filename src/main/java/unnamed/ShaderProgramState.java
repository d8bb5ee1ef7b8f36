package unnamed;

import jaggl.OpenGL;

/**
 * Tracks which GL program is current and calls glUseProgram only when the context's active program
 * differs.
 */
public class ShaderProgramState extends ProgramState {
   int programId;
   final RenderContext context;
   GlProgram current;

   @Override
   Program createTarget(ParentWindow parent, ProgramSpec spec) {
      return new GlProgram((RenderContext)parent, this, spec);
   }

   @Override
   public void bindProgram() {
      // Only switches the GL program when another one is active
      if(context.activeProgram == current) {
         return;
      } else if(current == null) {
         // Binding with nothing current and another program active is an error.
         throw new ProgramStateException();
      } else {
         OpenGL.glUseProgram(programId);
         context.activeProgram = current;
      }
   }

   @Override
   public boolean setCurrent(Program program) {
      // Returns early when the program is already current, so no GL call is made.
      if(current == program) {
         return true;
      } else if(!program.isValid()) {
         return false;
      } else {
         // Captured before current changes, because isCurrent compares against the old program.
         boolean wasCurrent = isCurrent();
         current = (GlProgram)program;
         currentIndex = indexOf(program, (byte) 71) * 1898409799;
         // A program not found in this state's list gives -1 and is rejected, but current has
         // already been replaced.
         if(currentIndex * 1666812535 == -1) {
            throw new IllegalArgumentException();
         } else {
            programId = current.programId;
            // Switches GL immediately only if the old program was active; otherwise binding is
            // deferred to a bind call.
            if(wasCurrent) {
               OpenGL.glUseProgram(programId);
               context.activeProgram = current;
            }
         }
         return true;
      }
   }

   @Override
   void releaseAll() {
      // Releases each GL program before the parent releases its own resources.
      for(int i = 0; i < size((byte) 63); ++i) {
         ((GlProgram)get(i, -1052058245)).release();
      }
      super.releaseAll();
   }

   ShaderProgramState(RenderContext context, ProgramOwner owner) {
      super(context, owner);
      this.context = context;
   }

   @Override
   public void onSetup() {}

   @Override
   Binding createBinding(BindingSpec spec) {
      return new GlBinding(this, spec);
   }

   @Override
   public void onReset() {}

   @Override
   protected void finalize() throws Throwable {
      // The finalizer releases GL programs, so release can run on the finalizer thread.
      releaseAll();
      super.finalize();
   }

   /**
    * Runs the same release sequence as finalize, callable directly.
    */
   void cleanup() throws Throwable {
      releaseAll();
      super.finalize();
   }

   @Override
   public void bindIfNeeded() {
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
   Program newTarget(ParentWindow parent, ProgramSpec spec) {
      return new GlProgram((RenderContext)parent, this, spec);
   }

   @Override
   public void onAbort() {}

   @Override
   public void onAttach() {}

   @Override
   public void bindCurrent() {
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
   Binding makeBinding(BindingSpec spec) {
      return new GlBinding(this, spec);
   }

   @Override
   public boolean trySetCurrent(Program program) {
      if(current == program) {
         return true;
      } else if(!program.isValid()) {
         return false;
      } else {
         boolean wasCurrent = isCurrent();
         current = (GlProgram)program;
         currentIndex = indexOf(program, (byte) 95) * 1898409799;
         if(currentIndex * 1666812535 == -1) {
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
   public boolean isCurrent() {
      return context.activeProgram == current;
   }

   @Override
   Binding createBinder(BindingSpec spec) {
      return new GlBinding(this, spec);
   }

   @Override
   public boolean isBound() {
      return context.activeProgram == current;
   }

   @Override
   void releaseSlots() {
      for(int i = 0; i < size((byte) 8); ++i) {
         ((GlProgram)get(i, -1311149797)).release();
      }
      super.releaseAll();
   }

   @Override
   void releaseBuffers() {
      for(int i = 0; i < size((byte) 95); ++i) {
         ((GlProgram)get(i, 924465615)).release();
      }
      super.releaseAll();
   }

   @Override
   void releaseTextures() {
      for(int i = 0; i < size((byte) 71); ++i) {
         ((GlProgram)get(i, 200795570)).release();
      }
      super.releaseAll();
   }

   @Override
   public boolean isActive() {
      return context.activeProgram == current;
   }

   @Override
   Binding makeBinder(BindingSpec spec) {
      return new GlBinding(this, spec);
   }
}
