package unnamed;

/**
 * Stand-in for the chat word filter, which the first commit does not hold (nor the word lists it
 * would filter by): with no words to filter, a message passes through as it came.
 */
public class ChatFilter {
   static String apply(String text, int check) {
      return text;
   }
}
