package unnamed;

/**
 * The clan's variables as the server last sent them (ScriptOpHandler: CLAN_VARS_RESET makes them
 * anew, CLAN_VAR_UPDATE sets one, CLAN_VARS_CLEAR drops them), kept over the clan variable
 * domain's loader (AppletLoader.sharedSettings). Null while the player is in no clan.
 */
public class ClanVars {
   /**
    * This is null while the player is in no clan, so readers test for null first.
    */
   static CacheSlotC current;
}
