// Stand-in for Kawa's gnu.kawa.functions.Format: the ~A directive of Scheme's format.
package gnu.kawa.functions;

public class Format {
  /** format with each ~A replaced by the display form of the next of args. */
  public static String formatToString(int column, Object format, Object... args) {
    String[] parts = format.toString().split("~A", -1);
    StringBuilder text = new StringBuilder(parts[0]);
    for (int i = 1; i < parts.length; i++) {
      text.append(args[i - 1]).append(parts[i]);
    }
    return text.toString();
  }
}
