package unnamed;

/**
 * One entry of the friend list, as the friend-list update fills it in. The int fields are stored
 * encoded: world is written with -50063259 and read back with -1895507603;
 * platform, clanRank and worldFlags are read back with the inverses of the constants the update
 * writes them with.
 */
public class Friend {
   public String name;
   public String previousName;
   /**
    * Zero reads the same encoded or plain. Any other value must go through the constants.
    */
   public int world;
   public String worldName;
   public int platform;
   public int clanRank;
   public boolean referred;
   public boolean referrer;
   public String note;
   public int worldFlags;
}
