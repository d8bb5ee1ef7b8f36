package unnamed;

/** Stand-in: keeps the clan rank the server last set for the player (ScriptOpHandler, SET_CLAN_RANK). */
public class MainClan {
   static int rank;

   static void setRank(int rank, int check) {
      MainClan.rank = rank;
   }
}
