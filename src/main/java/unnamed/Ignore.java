package unnamed;

/**
 * One entry of the ignore list. temporary marks an entry that lasts only for this session.
 */
public class Ignore {
   /**
    * Every field starts null or false, and this class sets none of them.
    */
   public String name;
   public String previousName;
   public String note;
   public boolean temporary;
}
