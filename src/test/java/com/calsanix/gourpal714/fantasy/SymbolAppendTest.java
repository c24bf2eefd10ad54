/*
 * Checks that Match.symbolAppend$V joins symbol names into one interned symbol and rejects an
 * argument that is not a symbol.
 */
package com.calsanix.gourpal714.fantasy;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SymbolAppendTest {
  @Test
  public void joinsSymbolNamesIntoTheInternedSymbol() throws Throwable {
    SimpleSymbol joined = Match.symbolAppend$V(new Object[] {misc.string$To$Symbol("Label1"), misc.string$To$Symbol("Click")});
    // Interned symbols with equal names are the same object, so assertSame shows that the result
    // was interned.
    assertSame(misc.string$To$Symbol("Label1Click"), joined);
    // The plain string Click, not a symbol, is expected to throw WrongType.
    assertThrows(WrongType.class, () -> Match.symbolAppend$V(new Object[] {misc.string$To$Symbol("Label1"), "Click"}));
  }
}
