/*
 * Holds one input event: a position, a kind code, modifier bits and a timestamp, each kept in
 * encoded form and multiplied back when read. obtainEvent and obtainEventAt take an instance from
 * the shared static pool, or create a new one when the pooled count in GameState2 decodes to zero,
 * and then overwrite every field. recycle and recycleChecked return an instance to the pool while
 * the count is below the capacity. initPool swaps in a fresh array. The kind code drives the
 * queries: isMouseKind and its variants test membership in a fixed set, getButtonNumber maps kinds
 * to small numbers, and getClickCount and the getFlags methods return 0, 1 or 2.
 */
package unnamed;

import java.awt.Point;

public class InputEvent extends BaseEvent {

   /**
    * Shared by all instances and used as the lock for obtaining and recycling. The number of
    * pooled events is kept in GameState2.eventPoolCount, not here.
    */
   static InputEvent[] pool = new InputEvent[0];
   static final int KIND_MOUSE_DOWN = 161;
   static final int KIND_MOUSE_UP = 162;
   static final int KIND_MOUSE_CLICK = 163;
   static final int KIND_MOUSE_DRAG = 519;
   static final int KIND_MOUSE_MOVE = 165;
   static final int KIND_MOUSE_ENTER = 166;
   static final int KIND_MOUSE_EXIT = 167;
   static final int KIND_MOUSE_WHEEL = 168;
   static final int KIND_KEY_DOWN = 169;
   static final int KIND_KEY_UP = 170;
   static final int KIND_KEY_TYPED = 171;
   /**
    * Kept encoded. The getters multiply it by -146589677 to read it.
    */
   int x;
   static final int KIND_FOCUS_GAINED = 173;
   static final int KIND_FOCUS_LOST = 174;
   static final int KIND_NONE_LEGACY = 512;
   static final int KIND_TYPE_513 = 513;
   static final int KIND_TYPE_514 = 514;
   static final int KIND_TYPE_515 = 515;
   static final int KIND_TYPE_172 = 172;
   static final int KIND_TYPE_517 = 517;
   /**
    * Kept encoded. getModifiers and getModifiersAlt multiply it by 292725419.
    */
   int modifiers;
   static final int KIND_TYPE_520 = 520;
   static final int KIND_TYPE_516 = 516;
   static final int KIND_TYPE_521 = 521;
   static final int KIND_TYPE_164 = 164;
   static final int KIND_TYPE_525 = 525;
   static final int KIND_TYPE_672 = 672;
   static final int KIND_TYPE_674 = 674;
   static final int KIND_TYPE_518 = 518;
   /**
    * Kept encoded. Every switch in this class first multiplies it by -585418013 to get the kind
    * code it compares.
    */
   int kind;
   static final int KIND_MOUSE_NONE = 160;
   /**
    * Set from Clock.monotonicTime each time the event is obtained, kept encoded, and read back
    * through getTimestamp.
    */
   long timestamp;
   static final int KIND_TYPE_522 = 522;
   int y;

   public int getKind() {
      return -585418013 * this.kind;
   }

   public int getModifiers(byte guard) {
      try {
         return 292725419 * this.modifiers;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anh.ag(" + ')');
      }
   }

   /**
    * True for every code from 160 through 174 and for 672 and 674, and false for every 5xx code.
    * For example, kind 165 gives true and kind 519 gives false.
    */
   public boolean isMouseKind() {
      switch(-585418013 * this.kind) {
      case 160:
      case 161:
      case 162:
      case 163:
      case 164:
      case 165:
      case 166:
      case 167:
      case 168:
      case 169:
      case 170:
      case 171:
      case 172:
      case 173:
      case 174:
      case 672:
      case 674:
         return true;
      default:
         return false;
      }
   }

   /**
    * Same set as isMouseKind. A RuntimeException is rethrown through ErrorWrapper.
    */
   public boolean isMouseKindChecked(byte guard) {
      try {
         switch(-585418013 * this.kind) {
         case 160:
         case 161:
         case 162:
         case 163:
         case 164:
         case 165:
         case 166:
         case 167:
         case 168:
         case 169:
         case 170:
         case 171:
         case 172:
         case 173:
         case 174:
         case 672:
         case 674:
            return true;
         default:
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anh.ak(" + ')');
      }
   }

   public static InputEvent obtainEvent(int xPos, int yPos, int eventKind, int eventModifiers) {
      InputEvent result;
      synchronized(pool) {
         InputEvent event;
         // Reuse a pooled event when one is available.
         if(0 == GameState2.eventPoolCount * -1006492279) {
            event = new InputEvent();
         } else {
            // The count is updated before the read, and its decoded value picks the slot to take.
            // The slot is not cleared, so the array still refers to the event handed out.
            event = pool[(GameState2.eventPoolCount -= -2130452295) * -1006492279];
         }

         // All five fields are overwritten, so a reused event keeps nothing from its earlier use.
         event.x = xPos * 1621185051;
         event.y = yPos * 2024669743;
         event.kind = eventKind * -870196533;
         event.modifiers = eventModifiers * -373798909;
         event.timestamp = Clock.monotonicTime((byte)43) * -6976259842354659551L;
         result = event;
      }

      return result;
   }

   /**
    * Maps kind codes to numbers. 160 and 512 give -1, 161 and 513 give 0, 162 and 514 give 3, and
    * any unlisted code, such as 171 or 672, gives -2.
    */
   @Override
   public int getButtonNumberChecked(byte guard) {
      try {
         switch(this.kind * -585418013) {
         case 160:
         case 512:
            return -1;
         case 161:
         case 163:
         case 513:
         case 515:
            return 0;
         case 162:
         case 514:
            return 3;
         case 164:
         case 166:
         case 516:
         case 518:
            return 2;
         case 165:
         case 517:
            return 5;
         case 167:
         case 169:
         case 519:
         case 521:
            return 1;
         case 168:
         case 520:
            return 4;
         case 170:
         case 522:
            return 6;
         default:
            return -2;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anh.p(" + ')');
      }
   }

   /**
    * Subtracts offset.x after encoding it with the same multiplier obtainEvent uses for x, so the
    * stored value shifts as if offset.x had been taken from the raw x. The same holds for y. A
    * null offset throws, and the exception is wrapped.
    */
   public void translateChecked(Point offset, byte guard) {
      try {
         this.x -= offset.x * 1621185051;
         this.y -= offset.y * 2024669743;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anh.ay(" + ')');
      }
   }

   /**
    * 160 and 512 give 0. 163, 166, 169, 173, 515, 518, 521 and 525 give 2. Every other code, known
    * or not, gives 1, so 519 gives 1.
    */
   @Override
   public int getClickCount(int guard) {
      try {
         switch(this.kind * -585418013) {
         case 160:
         case 512:
            return 0;
         case 163:
         case 166:
         case 169:
         case 173:
         case 515:
         case 518:
         case 521:
         case 525:
            return 2;
         default:
            return 1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anh.q(" + ')');
      }
   }

   @Override
   public int getRelativeX(int guard) {
      try {
         return -146589677 * this.x;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anh.s(" + ')');
      }
   }

   @Override
   public int getRelativeY(byte guard) {
      try {
         return this.y * -1047231281;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anh.i(" + ')');
      }
   }

   public int getKindChecked(short guard) {
      try {
         return -585418013 * this.kind;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anh.ac(" + ')');
      }
   }

   /**
    * Same table as getButtonNumberChecked, without exception wrapping.
    */
   @Override
   public int getButtonNumber() {
      switch(this.kind * -585418013) {
      case 160:
      case 512:
         return -1;
      case 161:
      case 163:
      case 513:
      case 515:
         return 0;
      case 162:
      case 514:
         return 3;
      case 164:
      case 166:
      case 516:
      case 518:
         return 2;
      case 165:
      case 517:
         return 5;
      case 167:
      case 169:
      case 519:
      case 521:
         return 1;
      case 168:
      case 520:
         return 4;
      case 170:
      case 522:
         return 6;
      default:
         return -2;
      }
   }

   @Override
   public int getXPosition() {
      return -146589677 * this.x;
   }

   InputEvent() {
      super();
   }

   @Override
   public int getYPosition() {
      return this.y * -1047231281;
   }

   /**
    * Decodes with a long multiplier, because the timestamp is a long.
    */
   @Override
   public long getTimestamp() {
      return -7910841696214350623L * this.timestamp;
   }

   /**
    * Same table as getClickCount.
    */
   @Override
   public int getFlags() {
      switch(this.kind * -585418013) {
      case 160:
      case 512:
         return 0;
      case 163:
      case 166:
      case 169:
      case 173:
      case 515:
      case 518:
      case 521:
      case 525:
         return 2;
      default:
         return 1;
      }
   }

   /**
    * Same table as getClickCount.
    */
   @Override
   public int getFlagsAlt() {
      switch(this.kind * -585418013) {
      case 160:
      case 512:
         return 0;
      case 163:
      case 166:
      case 169:
      case 173:
      case 515:
      case 518:
      case 521:
      case 525:
         return 2;
      default:
         return 1;
      }
   }

   /**
    * Same table as getClickCount.
    */
   @Override
   public int getFlagsThird() {
      switch(this.kind * -585418013) {
      case 160:
      case 512:
         return 0;
      case 163:
      case 166:
      case 169:
      case 173:
      case 515:
      case 518:
      case 521:
      case 525:
         return 2;
      default:
         return 1;
      }
   }

   @Override
   public void recycle() {
      synchronized(pool) {
         // Return this event to the pool unless it is full.
         if(-1006492279 * GameState2.eventPoolCount < GameState2.eventPoolCapacity * -211130051 - 1) {
            // The count is updated first, and the slot one below its decoded value receives this
            // event. When the check fails, the event is not stored.
            pool[(GameState2.eventPoolCount -= 2130452295) * -1006492279 - 1] = this;
         }

      }
   }

   /**
    * The capacity field is written before the array is created, so a negative capacity throws
    * NegativeArraySizeException with the capacity already changed. Events pooled earlier are
    * dropped along with the old array.
    */
   public static void initPool(int capacity) {
      GameState2.eventPoolCapacity = 1988408853 * capacity;
      pool = new InputEvent[capacity];
      GameState2.eventPoolCount = 0;
   }

   /**
    * Same steps as initPool.
    */
   public static void initPoolAlt(int capacity) {
      GameState2.eventPoolCapacity = 1988408853 * capacity;
      pool = new InputEvent[capacity];
      GameState2.eventPoolCount = 0;
   }

   /**
    * Same steps as obtainEvent. Only the byte passed to Clock.monotonicTime differs.
    */
   public static InputEvent obtainEventAt(int xPos, int yPos, int eventKind, int eventModifiers) {
      InputEvent result;
      synchronized(pool) {
         InputEvent event;
         if(0 == GameState2.eventPoolCount * -1006492279) {
            event = new InputEvent();
         } else {
            event = pool[(GameState2.eventPoolCount -= -2130452295) * -1006492279];
         }

         event.x = xPos * 1621185051;
         event.y = yPos * 2024669743;
         event.kind = eventKind * -870196533;
         event.modifiers = eventModifiers * -373798909;
         event.timestamp = Clock.monotonicTime((byte)38) * -6976259842354659551L;
         result = event;
      }

      return result;
   }

   /**
    * Same set as isMouseKind.
    */
   public boolean isMouseKindAlt() {
      switch(-585418013 * this.kind) {
      case 160:
      case 161:
      case 162:
      case 163:
      case 164:
      case 165:
      case 166:
      case 167:
      case 168:
      case 169:
      case 170:
      case 171:
      case 172:
      case 173:
      case 174:
      case 672:
      case 674:
         return true;
      default:
         return false;
      }
   }

   public int getModifiersAlt() {
      return 292725419 * this.modifiers;
   }

   public int getKindAlt() {
      return -585418013 * this.kind;
   }

   @Override
   public int getXPositionAlt() {
      return -146589677 * this.x;
   }

   /**
    * Same set as isMouseKind.
    */
   public boolean isMouseKindTwo() {
      switch(-585418013 * this.kind) {
      case 160:
      case 161:
      case 162:
      case 163:
      case 164:
      case 165:
      case 166:
      case 167:
      case 168:
      case 169:
      case 170:
      case 171:
      case 172:
      case 173:
      case 174:
      case 672:
      case 674:
         return true;
      default:
         return false;
      }
   }

   /**
    * Same pooling step as recycle, with any RuntimeException wrapped.
    */
   @Override
   public void recycleChecked(byte guard) {
      try {
         synchronized(pool) {
            if(-1006492279 * GameState2.eventPoolCount < GameState2.eventPoolCapacity * -211130051 - 1) {
               pool[(GameState2.eventPoolCount -= 2130452295) * -1006492279 - 1] = this;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anh.u(" + ')');
      }
   }

   @Override
   public long getTimestampChecked(byte guard) {
      try {
         return -7910841696214350623L * this.timestamp;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anh.f(" + ')');
      }
   }

   /**
    * Same arithmetic as translateChecked, but a null offset throws a NullPointerException that is
    * not wrapped.
    */
   public void translateA(Point offset) {
      this.x -= offset.x * 1621185051;
      this.y -= offset.y * 2024669743;
   }

   public void translateB(Point offset) {
      this.x -= offset.x * 1621185051;
      this.y -= offset.y * 2024669743;
   }

   public void translateC(Point offset) {
      this.x -= offset.x * 1621185051;
      this.y -= offset.y * 2024669743;
   }
}
