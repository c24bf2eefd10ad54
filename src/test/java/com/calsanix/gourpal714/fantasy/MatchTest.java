/*
 * Robolectric tests of the Match screen: its layout order and sizes, that its four MATCH labels
 * open screens m1 to m4, that back opens home, its runtime error alerts, its dropping of event
 * names with no component behind them, and its frame's match and apply calls. JUnit makes a new
 * test instance per method, so each test gets a freshly built activity. nextStartedScreen reads
 * the started intents that the taps and back presses leave behind.
 */
package com.calsanix.gourpal714.fantasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.mapping.CallContext;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {
  /**
   * setup() takes the activity through create, start and resume, and the stub Form.onCreate runs
   * $define there, so every component exists before any test body runs.
   */
  private final Match match = Robolectric.buildActivity(Match.class).setup().get();

  @Test
  public void opensWithItsLabelsInOrder() {
    // The first child of the content frame is the vertical LinearLayout from Form.onCreate. It is
    // not a ScrollView, so the screen is expected not to be scrollable.
    ViewGroup layout = (ViewGroup) ((ViewGroup) match.findViewById(android.R.id.content)).getChildAt(0);
    View[] expected = {match.HorizontalArrangement1, match.Label8, match.Label1, match.Label5, match.Label2,
        match.Label6, match.Label3, match.Label7, match.Label4, match.Label9};
    assertEquals(expected.length, layout.getChildCount());
    for (int i = 0; i < expected.length; i++) {
      assertSame(expected[i], layout.getChildAt(i));
    }
    int screenHeight = match.getResources().getDisplayMetrics().heightPixels;
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, match.HorizontalArrangement1.getLayoutParams().width);
    // A height of -1010 means 10 percent in Form.setLength, with integer division: for example, a
    // 800 pixel screen gives 800 * 10 / 100 = 80.
    assertEquals(screenHeight * 10 / 100, match.HorizontalArrangement1.getLayoutParams().height);
    Label[] buttons = {match.Label1, match.Label2, match.Label3, match.Label4};
    for (int i = 0; i < buttons.length; i++) {
      assertEquals("MATCH-" + (i + 1), buttons[i].getText().toString());
      assertEquals(Typeface.BOLD, buttons[i].getTypeface().getStyle());
      // FontSize goes to TextView.setTextSize, which takes sp, so 17 sp is converted with the
      // display metrics before comparing. The 0.01 delta allows for float rounding.
      assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, match.getResources().getDisplayMetrics()),
          buttons[i].getTextSize(), 0.01);
      // TextView.setGravity adds a vertical gravity when none is given, so only the horizontal
      // bits are compared.
      assertEquals(Gravity.CENTER_HORIZONTAL, buttons[i].getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
      assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, buttons[i].getLayoutParams().width);
      // -1009 in Form.setLength gives 9 percent of the screen height.
      assertEquals(screenHeight * 9 / 100, buttons[i].getLayoutParams().height);
    }
    for (Label separator : new Label[] {match.Label5, match.Label6, match.Label7, match.Label8, match.Label9}) {
      assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, separator.getLayoutParams().width);
      // A positive length above -1000 is taken as plain pixels, so each separator is one pixel
      // high.
      assertEquals(1, separator.getLayoutParams().height);
      assertEquals(0xFF0000FF, ((ColorDrawable) separator.getBackground()).getColor());
    }
    assertEquals("Match", match.getTitle().toString());
    assertFalse(match.getActionBar().isShowing());
    assertSame(match, Match.Match);
    // The OneSignalPush stub only stores the AppId it is set to.
    assertEquals("YOUR_ONESIGNAL_APP_ID", match.OneSignalPush1.AppId());
  }

  private String nextStartedScreen() {
    // Robolectric removes the intent it returns, so each call sees a later start, or null once
    // none is left.
    Intent started = shadowOf(match).getNextStartedActivity();
    return started == null ? null : started.getComponent().getClassName();
  }

  @Test
  public void eachMatchLabelOpensItsScreen() {
    Label[] labels = {match.Label1, match.Label2, match.Label3, match.Label4};
    for (int i = 0; i < labels.length; i++) {
      // The click goes through EventDispatcher with the name Click, and label i is expected to
      // open screen m(i+1).
      labels[i].performClick();
      assertEquals("com.calsanix.gourpal714.fantasy.m" + (i + 1), nextStartedScreen());
    }
  }

  @Test
  public void backOpensHome() {
    // The stub onBackPressed calls super, which would finish the activity, only when no handler
    // took BackPressed. isFinishing being false shows that the screen's handler ran.
    match.onBackPressed();
    assertEquals("com.calsanix.gourpal714.fantasy.home", nextStartedScreen());
    assertFalse(match.isFinishing());
  }

  @Test
  public void tapOnASeparatorOpensNothing() {
    // Nothing registered Label5 for Click, so the dispatch loop has no names to offer.
    match.Label5.performClick();
    assertNull(nextStartedScreen());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void failingHandlerShowsTheRuntimeErrorAlertThatEndsTheApplication() {
    EventDispatcher.registerEventForDelegation(match, "Label5", "Click");
    // Forcing dispatch for a component with no Click handler is expected to fail inside the
    // handler call. It returns false and raises an alert whose message mentions apply.
    assertFalse(match.dispatchEvent(match.Label5, "Label5", "Click", new Object[0]));
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
    assertTrue(shadowOf(alert).getMessage().toString().contains("apply"));
    Button button = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
    assertEquals("End Application", button.getText().toString());
    button.performClick();
    // The dialog delivers the button click through a main-looper message, so the looper must idle
    // before the finish() in the stub listener takes effect.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(match.isFinishing());
  }

  @Test
  public void yailRuntimeErrorTitlesTheAlertWithItsType() {
    // For a YailRuntimeError, the error type is expected as the alert title and the message as its
    // body.
    match.processException(new YailRuntimeError("No such screen", "Screen Error"));
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Screen Error", shadowOf(alert).getTitle().toString());
    assertEquals("No such screen", shadowOf(alert).getMessage().toString());
  }

  @Test
  public void nameNoLongerBoundIsUnregisteredOnTheFirstTap() {
    // Ghost is registered for Click but has no binding in the form environment, so the first tap
    // is expected to drop it.
    EventDispatcher.registerEventForDelegation(match, "Ghost", "Click");
    match.Label1.performClick();
    // Were Ghost still registered, the next tap would find it bound to Label1 with no handler and alert.
    match.addToFormEnvironment(misc.string$To$Symbol("Ghost"), match.Label1);
    // Both taps start m1, and no alert may appear.
    match.Label1.performClick();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals("com.calsanix.gourpal714.fantasy.m1", nextStartedScreen());
  }

  @Test
  public void frameAcceptsAnOrdinaryEventDispatchAndAThrownException() throws Throwable {
    MatchFrame frame = new MatchFrame();
    // The frame runs its calls against this field, so it must be set before match or apply.
    frame.form = match;
    CallContext context = new CallContext();
    // A match method returns 0 when it accepts a call and leaves the arguments in context.value1
    // to value4. The stub base class returns -1 instead. apply4 then runs the accepted call with
    // those values.
    assertEquals(0, frame.match4(match.dispatchEvent, match.Label1, "Label1", "Click", new Object[0], context));
    assertEquals(Boolean.TRUE, frame.apply4(match.dispatchEvent, context.value1, context.value2, context.value3, context.value4));
    assertEquals("com.calsanix.gourpal714.fantasy.m1", nextStartedScreen());
    // The same match-then-apply order handles process-exception with one argument. The exception's
    // message becomes the alert text.
    assertEquals(0, frame.match1(match.process$Mnexception, new IllegalStateException("Lost"), context));
    frame.apply1(match.process$Mnexception, context.value1);
    assertEquals("Lost", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }
}
