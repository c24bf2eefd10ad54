package com.calsanix.gourpal714.fantasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ScrollView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrimeTest {
  private final prime screen = Robolectric.buildActivity(prime.class).setup().get();

  @Test
  public void opensWithItsWebViewerFillingTheScreen() {
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.WebViewer1.getLayoutParams().width);
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.WebViewer1.getLayoutParams().height);
    assertEquals("https://blog.example/", shadowOf(screen.WebViewer1).getLastLoadedUrl());
    assertEquals("prime", screen.getTitle().toString());
    assertFalse(screen.getActionBar().isShowing());
    ViewGroup actionBar = screen.getWindow().getDecorView().findViewById(
        screen.getResources().getIdentifier("action_bar_container", "id", "android"));
    ColorDrawable actionBarColor = ReflectionHelpers.getField(actionBar, "mBackground");
    assertEquals(0xFF0000FF, actionBarColor.getColor());
    assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof ScrollView);
  }

  @Test
  public void backOpensHome() {
    screen.onBackPressed();
    assertEquals("com.calsanix.gourpal714.fantasy.home", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }
}
