/*
 * Int bit masks for profiling, each constant a single distinct bit so they can be combined with
 * bitwise OR and tested with AND.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

/**
 * Bit flags selecting the items to profile; ALL sets every bit.
 */
public class ProfileItem {

   public static final int LINES = 0x0001;
   public static final int USERFUNCTION = 0x0002;
   public static final int EXTFUNCTION = 0x0004;
   public static final int FUNCTION = 0x0008;
   public static final int PROPREF = 0x0010;
   public static final int PROPSET = 0x0020;
   public static final int JAVACALL = 0x0040;
   public static final int JAVAINIT = 0x0080;
   public static final int OLEPROP = 0x0100;
   public static final int EVENT = 0x0200;
   public static final int EVENTACTION = 0x0400;
   /**
    * Equals -1 as an int. Example: LINES | FUNCTION is 0x0009, and 0x0009 & PROPREF is 0, so
    * PROPREF is not selected.
    */
   public static final int ALL = 0xFFFFFFFF;
}
