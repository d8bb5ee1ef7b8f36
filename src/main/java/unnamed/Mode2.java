package unnamed;

/**
 * Has no fields, so instances differ only by identity and must be compared with ==.
 */
public class Mode2 {

   public static final Mode2 NONE = new Mode2();
   public static final Mode2 FULL;
   public static final Mode2 DEFAULT = new Mode2();
   public static final Mode2 HALF;
   public static final Mode2 QUARTER;
   public static final Mode2 ONE_THIRD;
   public static final Mode2 CUSTOM;
   public static ComponentEnv handler;
   public static int count;


   Mode2() {}

   /**
    * The cursor drops before the reads. The lower slot, pushed first, becomes the first argument,
    * and the slot above it the second.
    */
   static final void runSendMessage(ScriptState state, int unused) {
      try {
         // Pops two strings from the script stack.
         state.cursor -= 313683022;
         CameraState.sendMessage((String)state.values[state.cursor * 217504151], (String)state.values[1 + state.cursor * 217504151], 2143858766);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jr.alp(").append(')').toString());
      }
   }

   static final void updateCamera(Actor actor, int unused) {
      try {
         BaseOverlay overlay = actor.animator;
         // While a sequence is playing that cannot advance, and this is not the interaction cycle,
         // the position stays put and only flags and facing are reset.
         if(actor.interactionId * 1974086857 != client.cycle && overlay.isActive((byte)0) && !overlay.canAdvanceAt(1, '\uff00')) {
            actor.updateFlags = 0;
            actor.setFacing(-1887308829 * actor.orientation, false, -2138278552);
         } else {
            // Interpolates the position between start and end tiles by elapsed cycles.
            int duration = 1974086857 * actor.interactionId - -799747979 * actor.attackCooldown;
            int elapsed = client.cycle - actor.attackCooldown * -799747979;
            int startX = -237374976 * actor.lastAnimStep + actor.getTileSizeAt(-447176694) * 256;
            int startZ = 1414299136 * actor.sceneTileX + actor.getTileSizeAt(-447176694) * 256;
            int endX = actor.destTileX * 207649280 + actor.getTileSizeAt(-447176694) * 256;
            int endZ = actor.overrideSequence * 1562151424 + actor.getTileSizeAt(-447176694) * 256;
            // Linear interpolation: with duration 10, elapsed 4, startX 0 and endX 1280, x is 512.
            // A zero duration throws ArithmeticException.
            int x = (elapsed * endX + (duration - elapsed) * startX) / duration;
            int z = (elapsed * endZ + (duration - elapsed) * startZ) / duration;
            Vector3 position = actor.getPlacement().position;
            // Height is kept from the current transform, and only x and z move.
            int y = (int)position.y;
            actor.setPosition(new Vector3(x, y, z));
            actor.updateFlags = 0;
            actor.setFacing(-1887308829 * actor.orientation, false, -2138278552);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jr.ic(").append(')').toString());
      }
   }

   static {
      // These constants are created after NONE and DEFAULT, whose field initializers run first.
      FULL = new Mode2();
      HALF = new Mode2();
      QUARTER = new Mode2();
      ONE_THIRD = new Mode2();
      CUSTOM = new Mode2();
   }
}
