// Stand-in for the component runtime's HorizontalArrangement: a horizontal LinearLayout on its form.
package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;

public class HorizontalArrangement extends LinearLayout implements Component {
  public HorizontalArrangement(Form container) {
    super(container);
    setOrientation(HORIZONTAL);
    container.add(this);
  }

  public void Height(int height) {
    Form.setLength(this, height, true);
  }

  public void Width(int width) {
    Form.setLength(this, width, false);
  }
}
