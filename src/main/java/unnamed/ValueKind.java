/*
 * A fixed set of twelve int-backed constants, 0 to 11, for a record enum field. fromInt maps each
 * value to its shared constant, so constants can be compared by identity, and rejects any other
 * value with IllegalArgumentException. getValue gives the int back. The named aliases point at the
 * same objects as TYPE_1 to TYPE_10.
 */
package unnamed;

public final class ValueKind implements RecordBase.EnumValue {
   /**
    * TYPE_0 and TYPE_11 have no named alias below.
    */
   public static final ValueKind TYPE_0 = new ValueKind(0);
   public static final ValueKind TYPE_1 = new ValueKind(1);
   public static final ValueKind TYPE_2 = new ValueKind(2);
   public static final ValueKind TYPE_3 = new ValueKind(3);
   public static final ValueKind TYPE_4 = new ValueKind(4);
   public static final ValueKind TYPE_5 = new ValueKind(5);
   public static final ValueKind TYPE_6 = new ValueKind(6);
   public static final ValueKind TYPE_7 = new ValueKind(7);
   public static final ValueKind TYPE_8 = new ValueKind(8);
   public static final ValueKind TYPE_9 = new ValueKind(9);
   public static final ValueKind TYPE_10 = new ValueKind(10);
   public static final ValueKind TYPE_11 = new ValueKind(11);
   // Why a push was discarded (NotificationEvent.reason).
   public static final ValueKind LEGACY_SUMMARY = TYPE_1;
   public static final ValueKind NO_RESOURCES = TYPE_2;
   public static final ValueKind TOO_MANY_QUEUED = TYPE_3;
   public static final ValueKind WRONG_BACKEND = TYPE_4;
   public static final ValueKind DATA_INVALID = TYPE_5;
   public static final ValueKind EXIST_IN_CACHE = TYPE_6;
   public static final ValueKind ALREADY_RECEIVED = TYPE_7;
   public static final ValueKind NEWS_NOTIFICATIONS_DISABLED = TYPE_8;
   public static final ValueKind NEWS_NOTIFICATION_CHANNEL_DISABLED = TYPE_9;
   /**
    * CLICKED is the same object as TYPE_10, so fromInt(10) == CLICKED.
    */
   public static final ValueKind CLICKED = TYPE_10;
   public final int value;

   /**
    * The constructor is public, so new ValueKind(n) gives a separate object that is not identical
    * to the constant with the same value; use fromInt for lookups.
    */
   public ValueKind(int value) {
      this.value = value;
   }

   @ModelMarker
   public static final ValueKind fromInt(int value) {
      switch(value) {
      case 0:
         return TYPE_0;
      case 1:
         return TYPE_1;
      case 2:
         return TYPE_2;
      case 3:
         return TYPE_3;
      case 4:
         return TYPE_4;
      case 5:
         return TYPE_5;
      case 6:
         return TYPE_6;
      case 7:
         return TYPE_7;
      case 8:
         return TYPE_8;
      case 9:
         return TYPE_9;
      case 10:
         return TYPE_10;
      case 11:
         return TYPE_11;
      default:
         // Values outside 0 to 11, including negatives, throw with no message.
         throw new IllegalArgumentException();
      }
   }

   @Override
   public final int getValue() {
      return this.value;
   }
}
