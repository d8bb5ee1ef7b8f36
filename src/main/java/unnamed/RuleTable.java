package unnamed;

/**
 * The SpriteRef records of one config group, decoded on first use and cached by id, and the score
 * that a reader has earned over them, which SpriteRef compares against its threshold.
 */
public class RuleTable {
   final RenderTarget game;
   final RenderSource2 language;
   final ComponentEnv archive;
   final NodeCache cache = new NodeCache(64);
   final boolean enabled;
   /**
    * The group of archive that holds the records. Its number is not in this tree, so the code that
    * opens the table sets it.
    */
   public int groupId;

   public RuleTable(RenderTarget game, RenderSource2 language, ComponentEnv archive, boolean enabled) {
      this.game = game;
      this.language = language;
      this.archive = archive;
      this.enabled = enabled;
   }

   /**
    * Returns the cached record for id, or reads and decodes it; a missing file still gives a record
    * with the defaults, and that record is cached too. The last argument is ignored.
    */
   public SpriteRef getRule(int id, int unused) {
      SpriteRef rule;
      synchronized (this.cache) {
         rule = (SpriteRef) this.cache.getAndTouch(id);
      }
      if (rule != null) {
         return rule;
      }
      byte[] data;
      synchronized (this.archive) {
         data = this.archive.getFile(this.groupId, id, -2075307514);
      }
      rule = new SpriteRef();
      // Set before readRecord so that decoding and fillSubtitle can reach this table.
      rule.rules = this;
      if (data != null) {
         rule.readRecord(new ByteBuffer2(data), 0);
      }
      // Runs even without data, so a missing record is finished the same way.
      rule.fillSubtitle(0);
      synchronized (this.cache) {
         this.cache.put(rule, id);
      }
      return rule;
   }

   /**
    * Sums the weight of every record of the group that the reader has completed, a record being
    * completed once one of its varp or varbit rows reaches its end bound (matchesAnyVarpAt). The
    * last argument is ignored.
    */
   public int scoreOf(ValueReader reader, int unused) {
      int score = 0;
      // Fetches every record of the group, caching each; a group of more than 64 records cycles
      // the cache on every call.
      int count = this.archive.getGroupSize(this.groupId, 0);
      for (int id = 0; id < count; ++id) {
         SpriteRef rule = this.getRule(id, 0);
         if (rule.matchesAnyVarpAt(reader, 0)) {
            // weight is stored multiplied and decoded here; the int sum wraps silently if the
            // weights are large.
            score += rule.weight * 1608480069;
         }
      }
      return score;
   }
}
