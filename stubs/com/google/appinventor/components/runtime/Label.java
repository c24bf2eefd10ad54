// Stand-in for the component runtime's Label: a TextView on its form; a tap is its Click event.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unlike the runtime's Label, which wraps a TextView and is not one, this stub is itself the
 * TextView.
 */
public class Label extends TextView implements Component {
  private static final int[] ALIGNMENTS = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};

  public Label(Form container) {
    super(container);
    container.add(this);
    setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
  }

  public void BackgroundColor(int color) {
    setBackgroundColor(color);
  }

  public void FontBold(boolean bold) {
    setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
  }

  public void FontSize(float size) {
    setTextSize(size);
  }

  public void Height(int height) {
    Form.setLength(this, height, true);
  }

  public void Width(int width) {
    Form.setLength(this, width, false);
  }

  public void Text(String text) {
    setText(text);
  }

  /** 0 left, 1 centre, 2 right. */
  public void TextAlignment(int alignment) {
    setGravity(ALIGNMENTS[alignment]);
  }
}
