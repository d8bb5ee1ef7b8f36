package unnamed;

/**
 * The client's load settings: asyncLoading has region requests read through a chunked archive
 * reader on the request queue instead of being sent as a command; off unless set.
 */
public class ClientSettings {
   static final ClientSettings current = new ClientSettings();

   boolean asyncLoading;
}
