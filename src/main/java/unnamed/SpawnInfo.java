package unnamed;

/**
 * Spot animation standing on a tile: a graphic's model, turned by its orientation and played
 * through its sequence after a delay, at a fixed position. The projectile MobileEntity is the
 * moving sibling. The orientation counts eighths of a turn, as the actor spot-animation slots do.
 */
public class SpawnInfo extends SceneElement {

   final BaseOverlay animator;
   final int spotAnimId;
   final int orientation;
   /** The player index the server sent with the graphic; 0 when it has no owner. */
   final int ownerIndex;
   /** Height of the model at its last draw; 0 until a model has loaded. */
   int modelHeight;
   /** Copied from the model by the picking draws. */
   boolean animFinished;
   /** Acquired by a draw whose model carries sounds or chains; paused by stop. */
   Listener3 soundListener;

   public SpawnInfo(Context context, int spotAnimId, int delay, int plane, int level, int x, int y, int z, int minX, int maxX, int minZ, int maxZ, int orientation, boolean restart, int ownerIndex) {
      super(context, plane, level, x, y, z, minX, maxX, minZ, maxZ, false, (byte)0);
      this.spotAnimId = spotAnimId;
      this.orientation = orientation;
      this.ownerIndex = ownerIndex;
      // These stay 0 and false until the first draw, so the size and finished queries report an
      // empty graphic until then.
      this.modelHeight = 0;
      this.animFinished = false;
      // The same playback mode as a spot animation on an actor: 0 for a clipped graphic, else 2,
      // and 1 when the server asks for a restart.
      ModelDef definition = TextNode.screen.getKeyed(spotAnimId, 1516036323);
      int mode = definition.clipped ? 0 : 2;
      if(restart) {
         mode = 1;
      }

      this.animator = new EventRelay(this, false);
      // Plays the sequence after delay in the mode chosen above.
      this.animator.play(definition.version * -1896213441, delay, mode, false, (byte)0);
      // One slot, because drawPickable renders into slots[0].
      this.allocateSlots(1, (byte)14);
   }

   public int getOwnerIndex(int check) {
      return this.ownerIndex;
   }

   /**
    * Ends the graphic's sounds when it is taken out of the scene: the listener is paused, and a
    * later draw with sounds acquires a new one.
    */
   public void stop(int check) {
      // Only pauses the listener and keeps the reference. renderModel replaces a paused listener
      // instead of resuming it.
      if(null != this.soundListener) {
         this.soundListener.pauseUpdates();
      }

   }

   RenderModel loadModel(Actor2 toolkit, int flags) {
      // Eighths are scaled by 2048, so a full turn of 8 becomes 16384 and eighth 2 becomes 4096.
      return TextNode.screen.getKeyed(this.spotAnimId, 630976985).getModelSimple(toolkit, flags, this.orientation << 11, 0, 0, 0, this.animator, (byte)2);
   }

   /**
    * Applies the transform, then feeds the model's sounds and chains to the listener, acquiring one
    * when there is none or it is paused and the model has sounds or chains.
    */
   void renderModel(Actor2 toolkit, RenderModel model, Transform3 transform) {
      model.applyTransform(transform);
      SoundParams[] sounds = model.getSounds();
      ChainNode[] chains = model.getChains();
      // A paused listener is not resumed. The graphic gets a new one, but only when the model has
      // sounds or chains.
      if((this.soundListener == null || this.soundListener.paused) && (sounds != null || chains != null)) {
         this.soundListener = Listener3.acquire(client.cycle, true);
      }

      if(null != this.soundListener) {
         this.soundListener.updateAll(toolkit, client.cycle, sounds, chains, false);
         // The bucket is set from the graphic's plane and bounds on every draw.
         this.soundListener.setBucket(this.plane, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   /** Draws the model with flags 0 and records its height; nothing happens while it is not loaded. */
   void draw(Actor2 toolkit) {
      RenderModel model = this.loadModel(toolkit, 0);
      if(null != model) {
         Transform3 transform = this.getTransform();
         this.modelHeight = model.getHeight();
         model.clearState();
         this.renderModel(toolkit, model, transform);
      }

   }

   /**
    * Draws the model with flags 2048 into slots[0], where picking finds it, and returns the pooled
    * node; null while the model is not loaded.
    */
   PooledNode drawPickable(Actor2 toolkit) {
      RenderModel model = this.loadModel(toolkit, 2048);
      if(model == null) {
         return null;
      }

      Transform3 transform = this.getTransform();
      this.renderModel(toolkit, model, transform);
      PooledNode node = ResourceArchive.acquirePooled(false, -2071998835);
      model.render(transform, this.slots[0], 0);
      if(this.soundListener != null) {
         // The listener's queued voices are drawn in the same pass as the model.
         toolkit.renderScene(this.soundListener.getStatsView());
      }

      // animFinished backs isEmpty, isOpen, isReady and checkFlag.
      this.animFinished = model.hasFinished();
      model.clearState();
      this.modelHeight = model.getHeight();
      return node;
   }

   @Override
   void enterAt(Actor2 toolkit) {
      this.draw(toolkit);
   }

   @Override
   void exitAt(Actor2 toolkit) {
      this.draw(toolkit);
   }

   @Override
   void initAt(Actor2 toolkit) {
      this.draw(toolkit);
   }

   @Override
   void updateAt(Actor2 toolkit) {
      this.draw(toolkit);
   }

   @Override
   void clearAt(Actor2 toolkit) {
      this.draw(toolkit);
   }

   @Override
   void setAt(Actor2 toolkit, short check) {
      this.draw(toolkit);
   }

   @Override
   PooledNode findEntry(Actor2 toolkit, int check) {
      return this.drawPickable(toolkit);
   }

   @Override
   PooledNode findModel(Actor2 toolkit) {
      return this.drawPickable(toolkit);
   }

   @Override
   PooledNode findLink(Actor2 toolkit) {
      return this.drawPickable(toolkit);
   }

   /** The height of the model at its last draw. */
   @Override
   public int getCost(byte check) {
      return this.modelHeight;
   }

   @Override
   public int getNegatedCost(int check) {
      // Gives the height negated, which is 0 until a model has loaded.
      return -this.modelHeight;
   }

   @Override
   public int getCapacity() {
      // Every size query answers with the model height.
      return this.modelHeight;
   }

   @Override
   public int getWidth() {
      return this.modelHeight;
   }

   @Override
   public int getHeight() {
      return this.modelHeight;
   }

   /** A graphic stands on no loc layer, so it adds none. */
   @Override
   int getBaseIndex(int check) {
      return 0;
   }

   /** Never reports finished on its own; completion shows through animFinished. */
   @Override
   final boolean isFinished() {
      return false;
   }

   @Override
   boolean isEmpty() {
      return this.animFinished;
   }

   @Override
   boolean isOpen() {
      return this.animFinished;
   }

   @Override
   boolean isReady() {
      return this.animFinished;
   }

   @Override
   boolean checkFlag(int check) {
      return this.animFinished;
   }

   /** A graphic has no hit volume: the picking draws find it through slots[0]. */
   @Override
   public HitResult lookupInfo(Actor2 toolkit, byte check) {
      return null;
   }

   @Override
   public HitResult findInfo(Actor2 toolkit) {
      return null;
   }

   // A graphic blocks nothing, links to nothing and cannot be placed or moved by the scene.
   @Override
   boolean checkBounds(int check) {
      return false;
   }

   @Override
   boolean isBlocked() {
      return false;
   }

   @Override
   boolean canBuild() {
      return false;
   }

   @Override
   final boolean canMove(int check) {
      return false;
   }

   @Override
   final boolean hasFlags() {
      return false;
   }

   @Override
   boolean fitsAt(Actor2 toolkit, int x, int z, int check) {
      return false;
   }

   @Override
   boolean isClearAt(Actor2 toolkit, int x, int z) {
      return false;
   }

   @Override
   boolean trySpawn(Actor2 toolkit, int x, int z) {
      return false;
   }

   @Override
   boolean tryDespawn(Actor2 toolkit, int x, int z) {
      return false;
   }

   @Override
   boolean tryPlace(Actor2 toolkit, int x, int z) {
      return false;
   }

   @Override
   final void clearCache() {
      // The scene never clears, resets, relevels or links a graphic, so reaching any of these
      // throws.
      throw new IllegalStateException();
   }

   @Override
   final void resetState() {
      throw new IllegalStateException();
   }

   @Override
   final void setLevel(int check) {
      throw new IllegalStateException();
   }

   @Override
   final void linkTo(Actor2 toolkit, BaseWalker walker, int x, int y, int z, boolean force, int check) {
      throw new IllegalStateException();
   }

   @Override
   final void applyLink(Actor2 toolkit, BaseWalker walker, int x, int y, int z, boolean force) {
      throw new IllegalStateException();
   }
}
