// Stand-in for Kawa's gnu.expr.Language: the language in which code is evaluated.
package gnu.expr;

public class Language {
  private static Language current;

  /** Makes language the default of this thread's evaluation. */
  public static void setDefaults(Language language) {
    current = language;
  }
}
