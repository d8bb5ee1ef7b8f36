package unnamed;

/**
 * The clan rank the server last set for the player (ScriptOpHandler, SET_CLAN_RANK sets it through
 * setRank).
 */
public class MainClan {
   static int rank;

   /**
    * The check argument is not read; any int value is stored.
    */
   static void setRank(int rank, int check) {
      MainClan.rank = rank;
   }
}
