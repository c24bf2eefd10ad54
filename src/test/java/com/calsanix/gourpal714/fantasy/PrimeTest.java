/*
 * Robolectric tests of the prime screen: its full-size WebViewer loading its home URL, its hidden
 * title and action bar colour, its scrollable layout, back opening home, and its frame's match and
 * apply calls. Each test method gets a freshly built activity from the field initializer.
 */
package com.calsanix.gourpal714.fantasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ScrollView;
import gnu.mapping.CallContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrimeTest {
  private final prime screen = Robolectric.buildActivity(prime.class).setup().get();

  @Test
  public void opensWithItsWebViewerFillingTheScreen() {
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.WebViewer1.getLayoutParams().width);
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.WebViewer1.getLayoutParams().height);
    // The stub HomeUrl calls loadUrl, and Robolectric's WebView shadow records the last URL
    // loaded.
    assertEquals("https://blog.example/", shadowOf(screen.WebViewer1).getLastLoadedUrl());
    assertEquals("prime", screen.getTitle().toString());
    assertFalse(screen.getActionBar().isShowing());
    ViewGroup actionBar = screen.getWindow().getDecorView().findViewById(
        screen.getResources().getIdentifier("action_bar_container", "id", "android"));
    // The action bar container has no public getter for its background, so its private mBackground
    // field is read by reflection. The test expects the drawable from ActionBarColor.
    ColorDrawable actionBarColor = ReflectionHelpers.getField(actionBar, "mBackground");
    assertEquals(0xFF0000FF, actionBarColor.getColor());
    // Scrollable(true) in the stub Form moves the vertical layout into a new ScrollView, which
    // then becomes the content view.
    assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof ScrollView);
  }

  @Test
  public void backOpensHome() {
    // Back dispatches BackPressed with the form itself as the component. The screen's handler is
    // expected to open home.
    screen.onBackPressed();
    assertEquals("com.calsanix.gourpal714.fantasy.home", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void frameAcceptsAnOrdinaryEventDispatchAndAThrownException() throws Throwable {
    // Here the frame's field that holds the screen is owner, not form.
    prime$frame frame = new prime$frame();
    frame.owner = screen;
    CallContext context = new CallContext();
    // The component is the screen itself, registered under the name prime, so match4 accepts a
    // BackPressed dispatch with no arguments.
    assertEquals(0, frame.match4(screen.dispatchEvent, screen, "prime", "BackPressed", new Object[0], context));
    assertEquals(Boolean.TRUE, frame.apply4(screen.dispatchEvent, context.value1, context.value2, context.value3, context.value4));
    assertEquals("com.calsanix.gourpal714.fantasy.home", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    assertEquals(0, frame.match1(screen.process$Mnexception, new IllegalStateException("Lost"), context));
    frame.apply1(screen.process$Mnexception, context.value1);
    assertEquals("Lost", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }
}
