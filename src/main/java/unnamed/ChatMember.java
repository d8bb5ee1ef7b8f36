package unnamed;

/**
 * One member of the friends chat channel. sortKey is the normalised name the member list is kept
 * sorted by; world is stored encoded, written with 1245198413 and read back with 1767227525; rank
 * is the raw signed rank byte.
 */
public class ChatMember {
   public String displayName;
   public String name;
   public String sortKey;
   public int world;
   /**
    * This is a signed byte, so a raw rank of 128 or more reads back negative.
    */
   public byte rank;
   public String worldName;
}
