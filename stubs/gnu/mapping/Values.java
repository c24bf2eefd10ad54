// Stand-in for Kawa's gnu.mapping.Values: the empty result and the writing of a result.
package gnu.mapping;

import gnu.lists.Consumer;

public class Values {
  /** What a procedure with no result returns. */
  public static final Values empty = new Values();

  private Values() {}

  /** Writes value to out; the empty result writes nothing. */
  public static void writeValues(Object value, Consumer out) {
    if (value != empty) {
      out.writeObject(value);
    }
  }
}
