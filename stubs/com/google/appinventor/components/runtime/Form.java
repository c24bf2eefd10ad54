// Stand-in for the component runtime's Form: a screen, as an Activity that holds its components in a vertical layout.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import gnu.mapping.Symbol;
import java.lang.reflect.Method;

public abstract class Form extends Activity implements Component, HandlesEventDispatching {
  private static Form activeForm;
  private LinearLayout layout;
  private String appName;

  public static Form getActiveForm() {
    return activeForm;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activeForm = this;
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
  }

  /** Builds the screen: its properties, components and handlers. */
  public abstract void $define();

  public abstract Object lookupInFormEnvironment(Symbol name);

  public abstract void addToFormEnvironment(Symbol name, Object object);

  /** Adds a component's view to the screen, after those added before it. */
  void add(View view) {
    layout.addView(view);
  }

  /** Calls the component's Initialize(), where it has one. */
  public void callInitialize(Object component) throws Throwable {
    for (Method method : component.getClass().getMethods()) {
      if (method.getName().equals("Initialize") && method.getParameterCount() == 0) {
        method.invoke(component);
      }
    }
  }

  /** Starts the screen of that name. */
  public void openAnotherScreen(String name) {
    startActivity(new Intent().setClassName(this, getPackageName() + "." + name));
  }

  @Override
  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
      super.onBackPressed();
    }
  }

  public void AppName(String name) {
    appName = name;
  }

  public void Title(String title) {
    setTitle(title);
  }

  public void TitleVisible(boolean visible) {
    if (visible) {
      getActionBar().show();
    } else {
      getActionBar().hide();
    }
  }

  public void ActionBarColor(int color) {
    getActionBar().setBackgroundDrawable(new ColorDrawable(color));
  }

  public void Scrollable(boolean scrollable) {
    ((ViewGroup) layout.getParent()).removeView(layout);
    if (scrollable) {
      ScrollView scroller = new ScrollView(this);
      scroller.addView(layout);
      setContentView(scroller);
    } else {
      setContentView(layout);
    }
  }

  /**
   * Sets a view's height or width: -1 is automatic, -2 fills the parent, -1000-n is n percent of
   * the screen's height or width, and any other value is pixels.
   */
  static void setLength(View view, int length, boolean height) {
    int screen = height ? view.getResources().getDisplayMetrics().heightPixels
        : view.getResources().getDisplayMetrics().widthPixels;
    int pixels = length == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT
        : length == -2 ? ViewGroup.LayoutParams.MATCH_PARENT
        : length <= -1000 ? screen * (-1000 - length) / 100
        : length;
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (height) {
      params.height = pixels;
    } else {
      params.width = pixels;
    }
    view.setLayoutParams(params);
  }
}
