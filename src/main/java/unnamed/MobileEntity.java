/*
 * Moves a scene element from a start point to a target point over a set number of cycles, can
 * attach it to an actor it follows, and draws its animated model. The constructor places it on the
 * terrain of its plane and starts its animator on a sequence taken from its definition. One of
 * moveTo, walkTo, runTo or slideTo turns a target point and the cycles already spent into
 * per-cycle velocities. frame or fling then adds those velocities to the placement and sets
 * movementLocked. Once movementLocked is set, the follow methods do nothing and the aim methods
 * keep the start point and vertical speed. The drawing methods load the model through
 * loadAnimation, record its height in animFrame and feed its sounds and chains to one shared
 * Listener3, baseRenderer.
 */
package unnamed;

public class MobileEntity extends SceneElement {

   /**
    * Created in the constructor as an EventRelay bound to this element and started on the
    * definition's sequence. frame and fling advance it, and loadAnimation passes it to
    * getModelBasic, so each loaded model follows its progress.
    */
   final BaseOverlay animator;
   /**
    * Key for TextNode.screen.getKeyed, used by the constructor to find the sequence and by
    * loadAnimation and loadAnimationFrame to find the model. It is read back through the
    * -942092781 product each time.
    */
   final int definitionId;
   public final int ownerId;
   public final int frameCount;
   /**
    * When its read value (times -323724889) is -1, vertical motion is a straight line at
    * verticalSpeed. Any other value turns on constant acceleration, and the aim methods use that
    * value to set the launch pitch.
    */
   final int curveMode;
   /**
    * Horizontal distance the start point is pushed toward the target on an aim call made while
    * movementLocked is false.
    */
   final int moveSpeed;
   /**
    * Read as the product with 1206783793. Zero means the element follows no actor. A negative
    * value picks a player slot. A positive value picks a model definition or an npc node,
    * depending on client.scriptPhase.
    */
   final int targetIndex;
   public final int priority2;
   /**
    * Read as the product with 506129991. It indexes the followed actor's modelTransforms,
    * recolorOffsets and targetYaws. A negative value skips the attachment offset and leaves the
    * element exactly over the actor.
    */
   final int pathStep;
   public final int typeId;
   /**
    * When true, every placement update sets y to the tile height under the new x and z minus
    * heightOffset, and the vertical speed is not used there.
    */
   final boolean snapToGround;
   /**
    * Subtracted from the tile height wherever this class computes y from terrain: in the
    * constructor, the aim methods, frame, fling and the follow methods.
    */
   final int heightOffset;
   /**
    * Last model height recorded by a load. getCost, getCapacity, getWidth and getHeight all report
    * it. It stays 0 until a model has loaded.
    */
   int animFrame;
   /**
    * Per-cycle horizontal velocity along x, set by the aim methods. Its partner velocityY holds
    * the z component, not a vertical one.
    */
   double velocityX;
   double velocityY;
   /**
    * Length of the horizontal velocity. frame and fling use it to compute the pitch, and the aim
    * methods scale it by the launch tangent.
    */
   double speed;
   /**
    * Per-cycle change in y. In curve mode frame and fling also add acceleration times cycles to it
    * after each move.
    */
   double verticalSpeed;
   /**
    * Per-cycle change in verticalSpeed, used only in curve mode. The aim methods solve it so that
    * y reaches the target height when the remaining cycles run out.
    */
   double acceleration;
   /**
    * Starts false. frame and fling set it to true and nothing in this class sets it back. While it
    * is true, the follow methods return at once and the aim methods leave the position and
    * verticalSpeed alone.
    */
   boolean movementLocked;
   /**
    * Copied from model.hasFinished by findEntry, findModel and findLink. isEmpty, isOpen, isReady
    * and checkFlag all return it.
    */
   boolean animFinished;
   /**
    * Holds hp from the constructor. getMaxHitpoints and getHitpoints both read it back with the
    * same -1108431495 product.
    */
   int hitpoints;

   /**
    * Null until a model that has sounds or chains is drawn. It is replaced when it has been
    * paused, so pausing it through flushModel, flushHealth or releaseModel lets the next draw take
    * a fresh one.
    */
   Listener3 baseRenderer;

   /**
    * Puts the element over the actor picked by targetIndex and then shifts it by that actor's
    * per-slot attachment offset. Nothing happens once movement is locked or when no actor is
    * found. stepNorth, stepSouth, stepWest and stepNorth(int) run the same steps.
    */
   public void followTarget() {
      if(this.movementLocked) {
         return;
      }

      // A read value of zero means nothing to follow, so the position is left as it is.
      if(0 != this.targetIndex * 1206783793) {
         Actor target = null;
         // During script phase 1 the actor comes from modelDefs at index read value minus 1,
         // whatever the sign of that value. The player and npc branches apply only in other
         // phases.
         if(1 == 544876457 * client.scriptPhase) {
            target = ResourceLoader2.modelDefs[this.targetIndex * 1206783793 - 1].getRenderable(693495043);
         } else if(1206783793 * this.targetIndex < 0) {
            // Negative values count player slots from -1: a read value of -3 gives slot 2. The
            // local player's slot resolves to Cleanup.activeSetting instead of the players array.
            int slot = -(1206783793 * this.targetIndex) - 1;
            if(812726407 * client.localPlayerIndex == slot) {
               target = Cleanup.activeSetting;
            } else {
               target = client.players[slot];
            }
         } else {
            // Positive values are one above the npc key: a read value of 5 looks up node 4. When
            // npcTable has no such node, target stays null and nothing moves.
            int nodeIndex = this.targetIndex * 1206783793 - 1;
            ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(nodeIndex);
            if(null != holder) {
               target = (Actor)holder.value;
            }
         }

         if(null != target) {
            Vector3 targetPosition = target.getPlacement().position;
            // The element goes to the actor's x and z. Its y is the ground height at that point on
            // this element's own plane minus heightOffset, so the actor's own y is not used.
            this.updatePathStep(targetPosition.x, Callback2.getTileHeight((int)targetPosition.x, (int)targetPosition.z, this.plane, -330529166) - this.heightOffset * 734047227, targetPosition.z);
            // With a negative slot the move above is final. Otherwise the definition's offsets for
            // that slot are added to x and z.
            if(this.pathStep * 506129991 >= 0) {
               ScriptCall definition = target.getDefinition((byte) -45);
               int offsetX = 0;
               int offsetZ = 0;
               // Element 0 of each per-slot entry is taken as an x offset and element 2 as a z
               // offset. Element 1 is not read, so the offsets never change y. Offsets from
               // modelTransforms and recolorOffsets are summed.
               if(null != definition.modelTransforms && null != definition.modelTransforms[506129991 * this.pathStep]) {
                  offsetX += definition.modelTransforms[506129991 * this.pathStep][0];
                  offsetZ += definition.modelTransforms[this.pathStep * 506129991][2];
               }

               if(null != definition.recolorOffsets && definition.recolorOffsets[506129991 * this.pathStep] != null) {
                  offsetX += definition.recolorOffsets[this.pathStep * 506129991][0];
                  offsetZ += definition.recolorOffsets[506129991 * this.pathStep][2];
               }

               // With a zero total offset, the heading lookup and the second setPosition are
               // skipped.
               if(0 != offsetX || offsetZ != 0) {
                  int heading = target.turnHeading.getCoarsePosition((byte) -70);
                  int targetHeading = heading;
                  // A targetYaws entry of -1 means no override for this slot. Then targetHeading
                  // equals heading, the angle is 0, and the offset is rotated by the table entries
                  // at index 0.
                  if(null != target.targetYaws && -1 != target.targetYaws[this.pathStep * 506129991]) {
                     targetHeading = target.targetYaws[506129991 * this.pathStep];
                  }

                  // rotate the attachment offset by the target's heading
                  int angle = targetHeading - heading & 16383;
                  // The & 16383 wraps the heading difference into 0..16383 even when it is
                  // negative. For example, targetHeading 100 and heading 16300 give -16200 & 16383
                  // = 184.
                  int sin = SineTable.SIN_TABLE[angle];
                  int cos = SineTable.COS_TABLE[angle];
                  // The arithmetic shift by 14 divides each product sum by 16384 and rounds toward
                  // negative infinity, so a sum of -1 becomes -1, not 0.
                  int rotatedX = offsetZ * sin + offsetX * cos >> 14;
                  int rotatedZ = cos * offsetZ - sin * offsetX >> 14;
                  int shiftX = rotatedX;
                  // The shift is applied to a pooled copy that is released after setPosition, so
                  // the placement changes only through setPosition.
                  Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
                  position.x += (float)shiftX;
                  position.z += (float)rotatedZ;
                  // The offset is added on top of the position that updatePathStep has just set,
                  // so both setPosition calls happen in the same follow step.
                  this.setPosition(position);
                  position.release();
               }
            }
         }
      }
   }

   /**
    * Unsupported for this element; calling it throws IllegalStateException. resetState,
    * applyLink and setLevel follow the same rule.
    */
   @Override
   final void clearCache() {
      throw new IllegalStateException();
   }

   /**
    * Like clearCache, it throws IllegalStateException on every call.
    */
   @Override
   final void resetState() {
      throw new IllegalStateException();
   }

   /**
    * The IllegalStateException is caught right away and passed to ErrorWrapper.wrap with the label
    * "aom.fj()". What wrap returns is thrown in its place.
    */
   @Override
   final void linkTo(Actor2 toolkit, BaseWalker walker, int x, int y, int z, boolean force, int check) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.fj(" + ')');
      }
   }

   @Override
   final void applyLink(Actor2 toolkit, BaseWalker walker, int x, int y, int z, boolean force) {
      throw new IllegalStateException();
   }

   /**
    * Always false for this element. The finished state is reported through isEmpty, isOpen,
    * isReady and checkFlag instead.
    */
   @Override
   final boolean isFinished() {
      return false;
   }

   /**
    * Reports animFinished, which only the three drawing methods that use flags 2048 refresh.
    */
   @Override
   boolean isEmpty() {
      return this.animFinished;
   }

   @Override
   final boolean canMove(int check) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.fx(" + ')');
      }
   }

   /**
    * Always false, whatever state the element is in.
    */
   @Override
   final boolean hasFlags() {
      return false;
   }

   /**
    * The fields are stored as products with fixed multipliers, and each reader uses a matching
    * multiplier to get the value back. hp goes to hitpoints and priority to priority2.
    */
   public MobileEntity(Context context, int definitionId, int plane, int level, int x, int z, int heightOffset, int ownerId, int frameCount, int curveMode, int moveSpeed, int targetIndex, int typeId, int priority, boolean snapToGround, int pathStep, int hp) {
      // The starting y is the tile height at (x, z) on the given plane minus heightOffset. Each
      // bound pair is collapsed to one tile with >> 9: x = 1300 gives tile 2, and x = -100 gives
      // -1.
      super(context, plane, level, x, Callback2.getTileHeight(x, z, plane, -926304489) - heightOffset, z, x >> 9, x >> 9, z >> 9, z >> 9, false, (byte)0);
      try {
         // Sets the mutable state to its defaults. movementLocked is assigned false again after
         // the final fields are set.
         this.movementLocked = false;
         this.animFrame = 0;
         this.animFinished = false;
         this.hitpoints = 0;
         this.definitionId = definitionId * 1062022171;
         this.ownerId = -482013169 * ownerId;
         this.frameCount = frameCount * -2001910853;
         this.curveMode = curveMode * 955170327;
         this.moveSpeed = moveSpeed * 1085604963;
         this.targetIndex = targetIndex * -2022512175;
         this.typeId = typeId * -315799375;
         this.heightOffset = heightOffset * 2025301811;
         this.priority2 = priority * 632030089;
         this.snapToGround = snapToGround;
         this.movementLocked = false;
         this.pathStep = pathStep * -2115478665;
         this.hitpoints = hp * -1966002999;
         // The sequence id is the version field of the keyed definition entry for definitionId.
         // The lookup must succeed here, or the null access is wrapped and rethrown as a
         // constructor failure.
         int sequence = TextNode.screen.getKeyed(this.definitionId * -942092781, 1516036323).version * -1896213441;
         // The animator has to exist before allocateSlots and before any loadAnimation call,
         // because getModelBasic receives it.
         this.animator = new EventRelay(this, false);
         this.animator.startSequenceSimple(sequence, (byte) -17);
         // Allocates one slot. findEntry, findModel and findLink pass slots[0] to model.render.
         this.allocateSlots(1, (byte)14);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.<init>(" + ')');
      }
   }

   /**
    * Loads the model with flags 0, records its height, clears its state and hands it to renderModel
    * with the current transform. clearAt, initAt, exitAt, setAt and updateAt do the same. When
    * no model loads, nothing happens and animFrame keeps its old value.
    */
   @Override
   void enterAt(Actor2 toolkit) {
      RenderModel model = this.loadAnimation(toolkit, 0, (short)25050);
      if(null != model) {
         Transform3 transform = this.getTransform();
         // The height is read before clearState here, while findEntry reads it after clearState.
         this.animFrame = model.getHeight() * -135794675;
         model.clearState();
         this.renderModel(toolkit, model, transform, -416318521);
      }

   }

   /**
    * Throws on every call. The exception is wrapped through ErrorWrapper.wrap under the label
    * "aom.fa()".
    */
   @Override
   final void setLevel(int check) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.fa(" + ')');
      }
   }

   @Override
   void clearAt(Actor2 toolkit) {
      RenderModel model = this.loadAnimation(toolkit, 0, (short)7514);
      if(null != model) {
         Transform3 transform = this.getTransform();
         this.animFrame = model.getHeight() * -135794675;
         model.clearState();
         this.renderModel(toolkit, model, transform, -416318521);
      }

   }

   /**
    * Always returns false, whatever the toolkit and tile coordinates.
    */
   @Override
   boolean fitsAt(Actor2 toolkit, int x, int z, int check) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.fm(" + ')');
      }
   }

   @Override
   void initAt(Actor2 toolkit) {
      RenderModel model = this.loadAnimation(toolkit, 0, (short)32496);
      if(null != model) {
         Transform3 transform = this.getTransform();
         this.animFrame = model.getHeight() * -135794675;
         model.clearState();
         this.renderModel(toolkit, model, transform, -416318521);
      }

   }

   @Override
   void exitAt(Actor2 toolkit) {
      RenderModel model = this.loadAnimation(toolkit, 0, (short)31639);
      if(null != model) {
         Transform3 transform = this.getTransform();
         this.animFrame = model.getHeight() * -135794675;
         model.clearState();
         this.renderModel(toolkit, model, transform, -416318521);
      }

   }

   /**
    * Applies the transform to the model and then passes the model's sounds and chains to
    * baseRenderer with the current client.cycle. It files the listener under this element's plane
    * and tile bounds. renderOverlay, renderCombat, renderHitSplat, renderBody and renderHead run
    * the same steps without the error wrapping.
    */
   void renderModel(Actor2 toolkit, RenderModel model, Transform3 transform, int check) {
      try {
         model.applyTransform(transform);
         SoundParams[] sounds = model.getSounds();
         ChainNode[] chains = model.getChains();
         // A new listener is taken only when there is none or the current one is paused, and only
         // if the model has sounds or chains. A model with neither never creates one.
         if((this.baseRenderer == null || this.baseRenderer.paused) && (sounds != null || chains != null)) {
            this.baseRenderer = Listener3.acquire(client.cycle, true);
         }

         // An active listener is still updated when this model has no sounds or chains, and then
         // it receives the null arrays.
         if(null != this.baseRenderer) {
            this.baseRenderer.updateAll(toolkit, client.cycle, sounds, chains, false);
            // The bucket uses whatever tile bounds onUpdate, onRedraw or onRelease last
            // stored.
            this.baseRenderer.setBucket(this.plane, this.minX, this.maxX, this.minY, this.maxY);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.c(" + ')');
      }
   }

   /**
    * Always false; this element has no despawn check here.
    */
   @Override
   boolean tryDespawn(Actor2 toolkit, int x, int z) {
      return false;
   }

   /**
    * Same model load and draw as enterAt, but any RuntimeException is wrapped under "aom.fo()".
    */
   @Override
   void setAt(Actor2 toolkit, short check) {
      try {
         RenderModel model = this.loadAnimation(toolkit, 0, (short)19305);
         if(null != model) {
            Transform3 transform = this.getTransform();
            this.animFrame = model.getHeight() * -135794675;
            model.clearState();
            this.renderModel(toolkit, model, transform, -416318521);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.fo(" + ')');
      }
   }

   /**
    * Always returns null, so this element yields no hit information. findInfo returns null too.
    */
   @Override
   public HitResult lookupInfo(Actor2 toolkit, byte check) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.fv(" + ')');
      }
   }

   /**
    * Always returns false; canBuild does the same.
    */
   @Override
   boolean isBlocked() {
      return false;
   }

   @Override
   boolean canBuild() {
      return false;
   }

   /**
    * The argument is unused. Like the other size getters, this returns the last recorded height.
    */
   @Override
   public int getCost(byte cost) {
      try {
         return this.animFrame * -360849723;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.bw(" + ')');
      }
   }

   /**
    * Same value as getCost, without the exception wrapping.
    */
   @Override
   public int getCapacity() {
      return this.animFrame * -360849723;
   }

   /** The model height negated, as in SpawnInfo, the fixed sibling. */
   @Override
   public int getNegatedCost(int check) {
      return -(this.animFrame * -360849723);
   }

   /** A projectile stands on no loc layer, so it adds none (as SpawnInfo). */
   @Override
   int getBaseIndex(int check) {
      return 0;
   }

   /**
    * Width and height both return the same recorded model height, so the element is treated as
    * square in both getters.
    */
   @Override
   public int getWidth() {
      return this.animFrame * -360849723;
   }

   @Override
   public int getHeight() {
      return this.animFrame * -360849723;
   }

   /**
    * Same flag as isEmpty.
    */
   @Override
   boolean isOpen() {
      return this.animFinished;
   }

   /**
    * Always false for any toolkit and tile.
    */
   @Override
   boolean isClearAt(Actor2 toolkit, int x, int z) {
      return false;
   }

   /**
    * Loads the model with flags 2048, applies the transform and updates the listener through
    * renderModel, and then renders into slots[0]. It then records the finished flag, clears the
    * model state and records its height, and returns a pooled node. It returns null without
    * touching any state when no model loads. findModel and findLink run the same steps without the
    * error wrapping.
    */
   @Override
   PooledNode findEntry(Actor2 toolkit, int check) {
      try {
         RenderModel model = this.loadAnimation(toolkit, 2048, (short)24226);
         if(model == null) {
            return null;
         } else {
            Transform3 transform = this.getTransform();
            this.renderModel(toolkit, model, transform, -416318521);
            // The pooled node is acquired before model.render and is returned to the caller.
            PooledNode node = ResourceArchive.acquirePooled(false, -2071998835);
            model.render(transform, this.slots[0], 0);
            if(this.baseRenderer != null) {
               // The listener's stats view is rendered only when a listener exists, that is, after
               // some drawn model had sounds or chains.
               toolkit.renderScene(this.baseRenderer.getStatsView());
            }

            // Read after rendering, so the next isEmpty, isOpen, isReady or checkFlag call reports
            // this draw.
            this.animFinished = model.hasFinished();
            model.clearState();
            this.animFrame = model.getHeight() * -135794675;
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.fh(" + ')');
      }
   }

   /**
    * Same flag as isEmpty and isOpen.
    */
   @Override
   boolean isReady() {
      return this.animFinished;
   }

   /**
    * Always false; tryPlace also returns false for every tile.
    */
   @Override
   boolean trySpawn(Actor2 toolkit, int x, int z) {
      return false;
   }

   @Override
   boolean tryPlace(Actor2 toolkit, int x, int z) {
      return false;
   }

   /**
    * Same steps as findEntry.
    */
   @Override
   PooledNode findModel(Actor2 toolkit) {
      RenderModel model = this.loadAnimation(toolkit, 2048, (short)10678);
      if(model == null) {
         return null;
      } else {
         Transform3 transform = this.getTransform();
         this.renderModel(toolkit, model, transform, -416318521);
         PooledNode node = ResourceArchive.acquirePooled(false, -1609576048);
         model.render(transform, this.slots[0], 0);
         if(this.baseRenderer != null) {
            toolkit.renderScene(this.baseRenderer.getStatsView());
         }

         this.animFinished = model.hasFinished();
         model.clearState();
         this.animFrame = model.getHeight() * -135794675;
         return node;
      }
   }

   /**
    * Same steps as findEntry.
    */
   @Override
   PooledNode findLink(Actor2 toolkit) {
      RenderModel model = this.loadAnimation(toolkit, 2048, (short)7601);
      if(model == null) {
         return null;
      } else {
         Transform3 transform = this.getTransform();
         this.renderModel(toolkit, model, transform, -416318521);
         PooledNode node = ResourceArchive.acquirePooled(false, -2116061438);
         model.render(transform, this.slots[0], 0);
         if(this.baseRenderer != null) {
            toolkit.renderScene(this.baseRenderer.getStatsView());
         }

         this.animFinished = model.hasFinished();
         model.clearState();
         this.animFrame = model.getHeight() * -135794675;
         return node;
      }
   }

   /**
    * Looks up the definition keyed by definitionId and asks it for a model posed by the animator,
    * with the given flags. flags 0 is used by the recording draw calls and 2048 by the
    * node-returning ones. The check argument is not passed on.
    */
   RenderModel loadAnimation(Actor2 toolkit, int flags, short check) {
      try {
         return TextNode.screen.getKeyed(this.definitionId * -942092781, 630976985).getModelBasic(toolkit, flags, this.animator, (byte)2, (byte)-38);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.f(" + ')');
      }
   }

   /**
    * Same lookup and model request as loadAnimation, with no exception wrapping.
    */
   RenderModel loadAnimationFrame(Actor2 toolkit, int flags) {
      return TextNode.screen.getKeyed(this.definitionId * -942092781, -1025809911).getModelBasic(toolkit, flags, this.animator, (byte)2, (byte) 35);
   }

   /**
    * Advances the element by cycles steps of its current velocities and sets the pitch and yaw
    * from them. It then applies the new placement and loops the animation. Setting movementLocked
    * first means later aim calls keep the current position and verticalSpeed.
    */
   public final void frame(int cycles, byte check) {
      try {
         this.movementLocked = true;
         // Works on a new Placement3 built from the current one, so the element changes only
         // through applyPlacement at the end.
         Placement3 placement = new Placement3(this.getPlacement());
         Vector3 position = placement.position;
         // x grows by velocityX times cycles. With velocityX 4 and cycles 3, x moves by 12.
         position.x = (float)((double)position.x + this.velocityX * (double)cycles);
         position = placement.position;
         position.z = (float)((double)position.z + this.velocityY * (double)cycles);
         // Ground snapping replaces y outright and wins over both vertical modes, so verticalSpeed
         // is not advanced in that case.
         if(this.snapToGround) {
            placement.position.y = (float)(Callback2.getTileHeight((int)placement.position.x, (int)placement.position.z, this.plane, 210029901) - 734047227 * this.heightOffset);
         } else if(-1 != -323724889 * this.curveMode) {
            position = placement.position;
            // y grows by v*t + 0.5*a*t*t, and then v grows by a*t. With verticalSpeed -10,
            // acceleration 2 and cycles 3, y moves by -30 + 9 = -21 and verticalSpeed becomes -4.
            position.y = (float)((double)position.y + ((double)cycles * ((double)cycles * (0.5D * this.acceleration)) + (double)cycles * this.verticalSpeed));
            this.verticalSpeed += this.acceleration * (double)cycles;
         } else {
            // With curveMode -1, y moves by verticalSpeed times cycles and verticalSpeed stays
            // fixed.
            position = placement.position;
            position.y = (float)((double)position.y + this.verticalSpeed * (double)cycles);
         }

         // The pitch about the x axis is atan2(verticalSpeed, speed), so climbing at the
         // horizontal speed gives a quarter turn over two.
         placement.rotation.setAxisAngleFloats(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.verticalSpeed, this.speed));
         Transform2 yaw = Transform2.obtainIdentity();
         // The yaw about the y axis is atan2(velocityX, velocityY) minus pi. Moving straight along
         // +z gives atan2(0, v) = 0, so the yaw is -pi.
         yaw.setAxisAngleFloats(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityY) - 3.1415927F);
         // The yaw is multiplied onto the pitch, and the pooled yaw transform is recycled right
         // after use.
         placement.rotation.multiply(yaw);
         yaw.recycle();
         this.applyPlacement(placement);
         // When the step reports true and the sequence is finished, the animator restarts, so the
         // animation loops for as long as the element moves.
         if(this.animator.advanceWithFlag(1, 1759829426) && this.animator.isFinished(-255718094)) {
            this.animator.restart(754845348);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.q(" + ')');
      }
   }

   /**
    * Collapses the bounds to the single 512-unit tile under the position. The float division
    * truncates toward zero: x = 1300 gives 2, and x = -100 gives 0, whereas the constructor's >> 9
    * gives -1. onRedraw and onRelease use the same rule.
    */
   @Override
   void onUpdate() {
      Vector3 position = this.getPlacement().position;
      this.minX = this.maxX = (short)((int)(position.x / 512.0F));
      this.minY = this.maxY = (short)((int)(position.z / 512.0F));
   }

   /**
    * Same one-tile bounds as onUpdate, inside the exception wrapper.
    */
   @Override
   void onRedraw(byte check) {
      try {
         Vector3 position = this.getPlacement().position;
         this.minX = this.maxX = (short)((int)(position.x / 512.0F));
         this.minY = this.maxY = (short)((int)(position.z / 512.0F));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.br(" + ')');
      }
   }

   @Override
   void onRelease() {
      Vector3 position = this.getPlacement().position;
      this.minX = this.maxX = (short)((int)(position.x / 512.0F));
      this.minY = this.maxY = (short)((int)(position.z / 512.0F));
   }

   /**
    * Pauses the listener if there is one. The next draw of a model with sounds or chains then
    * takes a new listener instead of reusing this one.
    */
   public void flushModel() {
      if(null != this.baseRenderer) {
         this.baseRenderer.pauseUpdates();
      }

   }

   /**
    * Same pause as flushModel.
    */
   public void flushHealth() {
      if(null != this.baseRenderer) {
         this.baseRenderer.pauseUpdates();
      }

   }

   /**
    * Puts the element at (x, y, z): the point over the actor it follows, y being that tile's
    * ground height minus heightOffset.
    */
   final void updatePathStep(float x, int y, float z) {
      // The vector is taken from the pool for setPosition and released straight after.
      Vector3 position = Vector3.obtainXYZ(x, (float)y, z);
      this.setPosition(position);
      position.release();
   }

   /**
    * Aims the element at (targetX, targetZ, targetY) so that it arrives after the cycles left.
    * While movement is unlocked, it first pushes the start point toward the target by moveSpeed.
    * walkTo, runTo and slideTo run the same steps without the error wrapping.
    */
   public final void moveTo(int targetX, int targetZ, int targetY, int elapsed, int check) {
      try {
         Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
         if(!this.movementLocked) {
            // step the start point toward the target by the launch distance
            float deltaX = (float)targetX - position.x;
            // Only x and z count toward the distance, so the push is horizontal. A target straight
            // above or below gives distance 0.
            float deltaZ = (float)targetZ - position.z;
            float distance = (float)Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
            // A zero distance skips the push, which avoids dividing by zero. For example, a start
            // of (0, 0), a target of (300, 400) and a read moveSpeed of 50 give distance 500, and
            // the start moves to (30, 40).
            if(distance != 0.0F) {
               position.x += deltaX * (float)(-1395810997 * this.moveSpeed) / distance;
               position.z += (float)(-1395810997 * this.moveSpeed) * deltaZ / distance;
            }

            // With snapping, y is re-read from the terrain under the pushed start point before it
            // is stored.
            if(this.snapToGround) {
               position.y = (float)(Callback2.getTileHeight((int)position.x, (int)position.z, this.plane, 107598351) - 734047227 * this.heightOffset);
            }

            this.setPosition(position);
         }

         // steps is frameCount + 1 - elapsed, the cycles left. With frameCount 10 and elapsed 2 it
         // is 9. It stays positive only while elapsed is at most frameCount.
         double steps = (double)(this.frameCount * -783611533 + 1 - elapsed);
         // Each velocity is the remaining distance over steps, measured from the possibly pushed
         // position. From (30, 40) to (300, 400) over 9 steps gives velocities 30 and 40, and
         // speed 50.
         this.velocityX = (double)((float)targetX - position.x) / steps;
         this.velocityY = (double)((float)targetZ - position.z) / steps;
         this.speed = Math.sqrt(this.velocityX * this.velocityX + this.velocityY * this.velocityY);
         if(-323724889 * this.curveMode != -1) {
            if(!this.movementLocked) {
               // The launch pitch is the read curveMode times the constant, used as the angle for
               // tan. The minus sign comes from the code. A curveMode of 0 gives tan 0, so
               // verticalSpeed is 0.
               this.verticalSpeed = -this.speed * Math.tan((double)(-323724889 * this.curveMode) * 0.02454369D);
            }

            // acceleration is chosen so that frame's v*s + 0.5*a*s*s equals the height still to
            // go. With 90 to go, verticalSpeed 0 and 9 steps, a = 2*90/81, about 2.22.
            this.acceleration = 2.0D * ((double)((float)targetY - position.y) - this.verticalSpeed * steps) / (steps * steps);
         } else {
            // In straight mode the height gap is split evenly: 90 over 9 steps gives 10 per cycle.
            this.verticalSpeed = (double)((float)targetY - position.y) / steps;
         }

         position.release();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.s(" + ')');
      }
   }

   /**
    * Same aim steps as moveTo.
    */
   public final void walkTo(int targetX, int targetZ, int targetY, int elapsed) {
      Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
      if(!this.movementLocked) {
         float deltaX = (float)targetX - position.x;
         float deltaZ = (float)targetZ - position.z;
         float distance = (float)Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
         if(distance != 0.0F) {
            position.x += deltaX * (float)(-1395810997 * this.moveSpeed) / distance;
            position.z += (float)(-1395810997 * this.moveSpeed) * deltaZ / distance;
         }

         if(this.snapToGround) {
            position.y = (float)(Callback2.getTileHeight((int)position.x, (int)position.z, this.plane, -884564282) - 734047227 * this.heightOffset);
         }

         this.setPosition(position);
      }

      double steps = (double)(this.frameCount * -783611533 + 1 - elapsed);
      this.velocityX = (double)((float)targetX - position.x) / steps;
      this.velocityY = (double)((float)targetZ - position.z) / steps;
      this.speed = Math.sqrt(this.velocityX * this.velocityX + this.velocityY * this.velocityY);
      if(-323724889 * this.curveMode != -1) {
         if(!this.movementLocked) {
            this.verticalSpeed = -this.speed * Math.tan((double)(-323724889 * this.curveMode) * 0.02454369D);
         }

         this.acceleration = 2.0D * ((double)((float)targetY - position.y) - this.verticalSpeed * steps) / (steps * steps);
      } else {
         this.verticalSpeed = (double)((float)targetY - position.y) / steps;
      }

      position.release();
   }

   /**
    * Same aim steps as moveTo.
    */
   public final void runTo(int targetX, int targetZ, int targetY, int elapsed) {
      Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
      if(!this.movementLocked) {
         float deltaX = (float)targetX - position.x;
         float deltaZ = (float)targetZ - position.z;
         float distance = (float)Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
         if(distance != 0.0F) {
            position.x += deltaX * (float)(-1395810997 * this.moveSpeed) / distance;
            position.z += (float)(-1395810997 * this.moveSpeed) * deltaZ / distance;
         }

         if(this.snapToGround) {
            position.y = (float)(Callback2.getTileHeight((int)position.x, (int)position.z, this.plane, -1541981088) - 734047227 * this.heightOffset);
         }

         this.setPosition(position);
      }

      double steps = (double)(this.frameCount * -783611533 + 1 - elapsed);
      this.velocityX = (double)((float)targetX - position.x) / steps;
      this.velocityY = (double)((float)targetZ - position.z) / steps;
      this.speed = Math.sqrt(this.velocityX * this.velocityX + this.velocityY * this.velocityY);
      if(-323724889 * this.curveMode != -1) {
         if(!this.movementLocked) {
            this.verticalSpeed = -this.speed * Math.tan((double)(-323724889 * this.curveMode) * 0.02454369D);
         }

         this.acceleration = 2.0D * ((double)((float)targetY - position.y) - this.verticalSpeed * steps) / (steps * steps);
      } else {
         this.verticalSpeed = (double)((float)targetY - position.y) / steps;
      }

      position.release();
   }

   /**
    * Same follow steps as followTarget. Movement lock and a zero targetIndex both leave the
    * position as it is.
    */
   public void stepNorth() {
      if(this.movementLocked) {
         ;
      } else {
         if(0 != this.targetIndex * 1206783793) {
            Actor target = null;
            if(1 == 544876457 * client.scriptPhase) {
               target = ResourceLoader2.modelDefs[this.targetIndex * 1206783793 - 1].getRenderable(1221912994);
            } else if(1206783793 * this.targetIndex < 0) {
               int slot = -(1206783793 * this.targetIndex) - 1;
               if(812726407 * client.localPlayerIndex == slot) {
                  target = Cleanup.activeSetting;
               } else {
                  target = client.players[slot];
               }
            } else {
               int nodeIndex = this.targetIndex * 1206783793 - 1;
               ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(nodeIndex);
               if(null != holder) {
                  target = (Actor)holder.value;
               }
            }

            if(null != target) {
               Vector3 targetPosition = target.getPlacement().position;
               this.updatePathStep(targetPosition.x, Callback2.getTileHeight((int)targetPosition.x, (int)targetPosition.z, this.plane, -428570048) - this.heightOffset * 734047227, targetPosition.z);
               if(this.pathStep * 506129991 >= 0) {
                  ScriptCall definition = target.getDefinition((byte) 22);
                  int offsetX = 0;
                  int offsetZ = 0;
                  if(null != definition.modelTransforms && null != definition.modelTransforms[506129991 * this.pathStep]) {
                     offsetX += definition.modelTransforms[506129991 * this.pathStep][0];
                     offsetZ += definition.modelTransforms[this.pathStep * 506129991][2];
                  }

                  if(null != definition.recolorOffsets && definition.recolorOffsets[506129991 * this.pathStep] != null) {
                     offsetX += definition.recolorOffsets[this.pathStep * 506129991][0];
                     offsetZ += definition.recolorOffsets[506129991 * this.pathStep][2];
                  }

                  if(0 != offsetX || offsetZ != 0) {
                     int heading = target.turnHeading.getCoarsePosition((byte) 18);
                     int targetHeading = heading;
                     if(null != target.targetYaws && -1 != target.targetYaws[this.pathStep * 506129991]) {
                        targetHeading = target.targetYaws[506129991 * this.pathStep];
                     }

                     int angle = targetHeading - heading & 16383;
                     int sin = SineTable.SIN_TABLE[angle];
                     int cos = SineTable.COS_TABLE[angle];
                     int rotatedX = offsetZ * sin + offsetX * cos >> 14;
                     int rotatedZ = cos * offsetZ - sin * offsetX >> 14;
                     int shiftX = rotatedX;
                     Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
                     position.x += (float)shiftX;
                     position.z += (float)rotatedZ;
                     this.setPosition(position);
                     position.release();
                  }
               }
            }
         }

      }
   }

   /**
    * Same follow steps as followTarget.
    */
   public void stepSouth() {
      if(this.movementLocked) {
         ;
      } else {
         if(0 != this.targetIndex * 1206783793) {
            Actor target = null;
            if(1 == 544876457 * client.scriptPhase) {
               target = ResourceLoader2.modelDefs[this.targetIndex * 1206783793 - 1].getRenderable(527297751);
            } else if(1206783793 * this.targetIndex < 0) {
               int slot = -(1206783793 * this.targetIndex) - 1;
               if(812726407 * client.localPlayerIndex == slot) {
                  target = Cleanup.activeSetting;
               } else {
                  target = client.players[slot];
               }
            } else {
               int nodeIndex = this.targetIndex * 1206783793 - 1;
               ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(nodeIndex);
               if(null != holder) {
                  target = (Actor)holder.value;
               }
            }

            if(null != target) {
               Vector3 targetPosition = target.getPlacement().position;
               this.updatePathStep(targetPosition.x, Callback2.getTileHeight((int)targetPosition.x, (int)targetPosition.z, this.plane, -1374983883) - this.heightOffset * 734047227, targetPosition.z);
               if(this.pathStep * 506129991 >= 0) {
                  ScriptCall definition = target.getDefinition((byte) -68);
                  int offsetX = 0;
                  int offsetZ = 0;
                  if(null != definition.modelTransforms && null != definition.modelTransforms[506129991 * this.pathStep]) {
                     offsetX += definition.modelTransforms[506129991 * this.pathStep][0];
                     offsetZ += definition.modelTransforms[this.pathStep * 506129991][2];
                  }

                  if(null != definition.recolorOffsets && definition.recolorOffsets[506129991 * this.pathStep] != null) {
                     offsetX += definition.recolorOffsets[this.pathStep * 506129991][0];
                     offsetZ += definition.recolorOffsets[506129991 * this.pathStep][2];
                  }

                  if(0 != offsetX || offsetZ != 0) {
                     int heading = target.turnHeading.getCoarsePosition((byte) 43);
                     int targetHeading = heading;
                     if(null != target.targetYaws && -1 != target.targetYaws[this.pathStep * 506129991]) {
                        targetHeading = target.targetYaws[506129991 * this.pathStep];
                     }

                     int angle = targetHeading - heading & 16383;
                     int sin = SineTable.SIN_TABLE[angle];
                     int cos = SineTable.COS_TABLE[angle];
                     int rotatedX = offsetZ * sin + offsetX * cos >> 14;
                     int rotatedZ = cos * offsetZ - sin * offsetX >> 14;
                     int shiftX = rotatedX;
                     Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
                     position.x += (float)shiftX;
                     position.z += (float)rotatedZ;
                     this.setPosition(position);
                     position.release();
                  }
               }
            }
         }

      }
   }

   /**
    * Same follow steps as followTarget.
    */
   public void stepWest() {
      if(this.movementLocked) {
         ;
      } else {
         if(0 != this.targetIndex * 1206783793) {
            Actor target = null;
            if(1 == 544876457 * client.scriptPhase) {
               target = ResourceLoader2.modelDefs[this.targetIndex * 1206783793 - 1].getRenderable(636854159);
            } else if(1206783793 * this.targetIndex < 0) {
               int slot = -(1206783793 * this.targetIndex) - 1;
               if(812726407 * client.localPlayerIndex == slot) {
                  target = Cleanup.activeSetting;
               } else {
                  target = client.players[slot];
               }
            } else {
               int nodeIndex = this.targetIndex * 1206783793 - 1;
               ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(nodeIndex);
               if(null != holder) {
                  target = (Actor)holder.value;
               }
            }

            if(null != target) {
               Vector3 targetPosition = target.getPlacement().position;
               this.updatePathStep(targetPosition.x, Callback2.getTileHeight((int)targetPosition.x, (int)targetPosition.z, this.plane, -765058621) - this.heightOffset * 734047227, targetPosition.z);
               if(this.pathStep * 506129991 >= 0) {
                  ScriptCall definition = target.getDefinition((byte) 22);
                  int offsetX = 0;
                  int offsetZ = 0;
                  if(null != definition.modelTransforms && null != definition.modelTransforms[506129991 * this.pathStep]) {
                     offsetX += definition.modelTransforms[506129991 * this.pathStep][0];
                     offsetZ += definition.modelTransforms[this.pathStep * 506129991][2];
                  }

                  if(null != definition.recolorOffsets && definition.recolorOffsets[506129991 * this.pathStep] != null) {
                     offsetX += definition.recolorOffsets[this.pathStep * 506129991][0];
                     offsetZ += definition.recolorOffsets[506129991 * this.pathStep][2];
                  }

                  if(0 != offsetX || offsetZ != 0) {
                     int heading = target.turnHeading.getCoarsePosition((byte) -32);
                     int targetHeading = heading;
                     if(null != target.targetYaws && -1 != target.targetYaws[this.pathStep * 506129991]) {
                        targetHeading = target.targetYaws[506129991 * this.pathStep];
                     }

                     int angle = targetHeading - heading & 16383;
                     int sin = SineTable.SIN_TABLE[angle];
                     int cos = SineTable.COS_TABLE[angle];
                     int rotatedX = offsetZ * sin + offsetX * cos >> 14;
                     int rotatedZ = cos * offsetZ - sin * offsetX >> 14;
                     int shiftX = rotatedX;
                     Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
                     position.x += (float)shiftX;
                     position.z += (float)rotatedZ;
                     this.setPosition(position);
                     position.release();
                  }
               }
            }
         }

      }
   }

   /**
    * Same aim steps as moveTo, including the horizontal push while unlocked and the ground snap.
    */
   public final void slideTo(int targetX, int targetZ, int targetY, int elapsed) {
      Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
      if(!this.movementLocked) {
         float deltaX = (float)targetX - position.x;
         float deltaZ = (float)targetZ - position.z;
         float distance = (float)Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
         if(distance != 0.0F) {
            position.x += deltaX * (float)(-1395810997 * this.moveSpeed) / distance;
            position.z += (float)(-1395810997 * this.moveSpeed) * deltaZ / distance;
         }

         if(this.snapToGround) {
            position.y = (float)(Callback2.getTileHeight((int)position.x, (int)position.z, this.plane, -91384102) - this.heightOffset * 734047227);
         }

         this.setPosition(position);
      }

      double steps = (double)(this.frameCount * -783611533 + 1 - elapsed);
      this.velocityX = (double)((float)targetX - position.x) / steps;
      this.velocityY = (double)((float)targetZ - position.z) / steps;
      this.speed = Math.sqrt(this.velocityX * this.velocityX + this.velocityY * this.velocityY);
      if(-323724889 * this.curveMode != -1) {
         if(!this.movementLocked) {
            this.verticalSpeed = -this.speed * Math.tan((double)(-323724889 * this.curveMode) * 0.02454369D);
         }

         this.acceleration = 2.0D * ((double)((float)targetY - position.y) - this.verticalSpeed * steps) / (steps * steps);
      } else {
         this.verticalSpeed = (double)((float)targetY - position.y) / steps;
      }

      position.release();
   }

   /**
    * Returns the stored hp. getHitpoints returns the same value, so no damage is tracked here.
    */
   public int getMaxHitpoints() {
      return -1108431495 * this.hitpoints;
   }

   public int getHitpoints(int check) {
      try {
         return -1108431495 * this.hitpoints;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.p(" + ')');
      }
   }

   /**
    * Same follow steps as followTarget, inside an exception wrapper labelled "aom.i()".
    */
   public void stepNorth(int check) {
      try {
         if(this.movementLocked) {
            ;
         } else {
            if(0 != this.targetIndex * 1206783793) {
               Actor target = null;
               if(1 == 544876457 * client.scriptPhase) {
                  target = ResourceLoader2.modelDefs[this.targetIndex * 1206783793 - 1].getRenderable(1140787339);
               } else if(1206783793 * this.targetIndex < 0) {
                  int slot = -(1206783793 * this.targetIndex) - 1;
                  if(812726407 * client.localPlayerIndex == slot) {
                     target = Cleanup.activeSetting;
                  } else {
                     target = client.players[slot];
                  }
               } else {
                  int nodeIndex = this.targetIndex * 1206783793 - 1;
                  ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(nodeIndex);
                  if(null != holder) {
                     target = (Actor)holder.value;
                  }
               }

               if(null != target) {
                  Vector3 targetPosition = target.getPlacement().position;
                  this.updatePathStep(targetPosition.x, Callback2.getTileHeight((int)targetPosition.x, (int)targetPosition.z, this.plane, -420077779) - this.heightOffset * 734047227, targetPosition.z);
                  if(this.pathStep * 506129991 >= 0) {
                     ScriptCall definition = target.getDefinition((byte) 99);
                     int offsetX = 0;
                     int offsetZ = 0;
                     if(null != definition.modelTransforms && null != definition.modelTransforms[506129991 * this.pathStep]) {
                        offsetX += definition.modelTransforms[506129991 * this.pathStep][0];
                        offsetZ += definition.modelTransforms[this.pathStep * 506129991][2];
                     }

                     if(null != definition.recolorOffsets && definition.recolorOffsets[506129991 * this.pathStep] != null) {
                        offsetX += definition.recolorOffsets[this.pathStep * 506129991][0];
                        offsetZ += definition.recolorOffsets[506129991 * this.pathStep][2];
                     }

                     if(0 != offsetX || offsetZ != 0) {
                        int heading = target.turnHeading.getCoarsePosition((byte) -3);
                        int targetHeading = heading;
                        if(null != target.targetYaws && -1 != target.targetYaws[this.pathStep * 506129991]) {
                           targetHeading = target.targetYaws[506129991 * this.pathStep];
                        }

                        int angle = targetHeading - heading & 16383;
                        int sin = SineTable.SIN_TABLE[angle];
                        int cos = SineTable.COS_TABLE[angle];
                        int rotatedX = offsetZ * sin + offsetX * cos >> 14;
                        int rotatedZ = cos * offsetZ - sin * offsetX >> 14;
                        int shiftX = rotatedX;
                        Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
                        position.x += (float)shiftX;
                        position.z += (float)rotatedZ;
                        this.setPosition(position);
                        position.release();
                     }
                  }
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.i(" + ')');
      }
   }

   /**
    * Same stepping as frame: it sets movementLocked, moves by the velocities, sets the pitch and
    * yaw, applies the placement and loops the animator. It has no exception wrapping.
    */
   public final void fling(int cycles) {
      this.movementLocked = true;
      Placement3 placement = new Placement3(this.getPlacement());
      Vector3 position = placement.position;
      position.x = (float)((double)position.x + this.velocityX * (double)cycles);
      position = placement.position;
      position.z = (float)((double)position.z + this.velocityY * (double)cycles);
      if(this.snapToGround) {
         placement.position.y = (float)(Callback2.getTileHeight((int)placement.position.x, (int)placement.position.z, this.plane, -1039152610) - 734047227 * this.heightOffset);
      } else if(-1 != -323724889 * this.curveMode) {
         position = placement.position;
         position.y = (float)((double)position.y + ((double)cycles * ((double)cycles * (0.5D * this.acceleration)) + (double)cycles * this.verticalSpeed));
         this.verticalSpeed += this.acceleration * (double)cycles;
      } else {
         position = placement.position;
         position.y = (float)((double)position.y + this.verticalSpeed * (double)cycles);
      }

      placement.rotation.setAxisAngleFloats(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.verticalSpeed, this.speed));
      Transform2 yaw = Transform2.obtainIdentity();
      yaw.setAxisAngleFloats(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityY) - 3.1415927F);
      placement.rotation.multiply(yaw);
      yaw.recycle();
      this.applyPlacement(placement);
      if(this.animator.advanceWithFlag(1, 1759829426) && this.animator.isFinished(-642032689)) {
         this.animator.restart(-824479954);
      }

   }

   /**
    * Always false for any check value.
    */
   @Override
   boolean checkBounds(int check) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.bb(" + ')');
      }
   }

   /**
    * Returns animFinished, the same as isEmpty, isOpen and isReady.
    */
   @Override
   boolean checkFlag(int check) {
      try {
         return this.animFinished;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.ba(" + ')');
      }
   }

   /**
    * Same pause as flushModel, with exceptions wrapped under "aom.u()".
    */
   public void releaseModel(byte check) {
      try {
         if(null != this.baseRenderer) {
            this.baseRenderer.pauseUpdates();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aom.u(" + ')');
      }
   }

   @Override
   public HitResult findInfo(Actor2 toolkit) {
      return null;
   }

   @Override
   void updateAt(Actor2 toolkit) {
      RenderModel model = this.loadAnimation(toolkit, 0, (short)12208);
      if(null != model) {
         Transform3 transform = this.getTransform();
         this.animFrame = model.getHeight() * -135794675;
         model.clearState();
         this.renderModel(toolkit, model, transform, -416318521);
      }

   }

   /**
    * Same listener update as renderModel.
    */
   void renderOverlay(Actor2 toolkit, RenderModel model, Transform3 transform) {
      model.applyTransform(transform);
      SoundParams[] sounds = model.getSounds();
      ChainNode[] chains = model.getChains();
      if((this.baseRenderer == null || this.baseRenderer.paused) && (sounds != null || chains != null)) {
         this.baseRenderer = Listener3.acquire(client.cycle, true);
      }

      if(null != this.baseRenderer) {
         this.baseRenderer.updateAll(toolkit, client.cycle, sounds, chains, false);
         this.baseRenderer.setBucket(this.plane, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   /**
    * Same listener update as renderModel.
    */
   void renderCombat(Actor2 toolkit, RenderModel model, Transform3 transform) {
      model.applyTransform(transform);
      SoundParams[] sounds = model.getSounds();
      ChainNode[] chains = model.getChains();
      if((this.baseRenderer == null || this.baseRenderer.paused) && (sounds != null || chains != null)) {
         this.baseRenderer = Listener3.acquire(client.cycle, true);
      }

      if(null != this.baseRenderer) {
         this.baseRenderer.updateAll(toolkit, client.cycle, sounds, chains, false);
         this.baseRenderer.setBucket(this.plane, this.minX, this.maxX, this.minY, this.maxY);
      }

   }


   /**
    * Same listener update as renderModel.
    */
   void renderHitSplat(Actor2 toolkit, RenderModel model, Transform3 transform) {
      model.applyTransform(transform);
      SoundParams[] sounds = model.getSounds();
      ChainNode[] chains = model.getChains();
      if((this.baseRenderer == null || this.baseRenderer.paused) && (sounds != null || chains != null)) {
         this.baseRenderer = Listener3.acquire(client.cycle, true);
      }

      if(null != this.baseRenderer) {
         this.baseRenderer.updateAll(toolkit, client.cycle, sounds, chains, false);
         this.baseRenderer.setBucket(this.plane, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   /**
    * Same listener update as renderModel.
    */
   void renderBody(Actor2 toolkit, RenderModel model, Transform3 transform) {
      model.applyTransform(transform);
      SoundParams[] sounds = model.getSounds();
      ChainNode[] chains = model.getChains();
      if((this.baseRenderer == null || this.baseRenderer.paused) && (sounds != null || chains != null)) {
         this.baseRenderer = Listener3.acquire(client.cycle, true);
      }

      if(null != this.baseRenderer) {
         this.baseRenderer.updateAll(toolkit, client.cycle, sounds, chains, false);
         this.baseRenderer.setBucket(this.plane, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   /**
    * Same listener update as renderModel. The tile bounds used are the ones onUpdate, onRedraw or
    * onRelease last stored.
    */
   void renderHead(Actor2 toolkit, RenderModel model, Transform3 transform) {
      model.applyTransform(transform);
      SoundParams[] sounds = model.getSounds();
      ChainNode[] chains = model.getChains();
      if((this.baseRenderer == null || this.baseRenderer.paused) && (sounds != null || chains != null)) {
         this.baseRenderer = Listener3.acquire(client.cycle, true);
      }

      if(null != this.baseRenderer) {
         this.baseRenderer.updateAll(toolkit, client.cycle, sounds, chains, false);
         this.baseRenderer.setBucket(this.plane, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

}
