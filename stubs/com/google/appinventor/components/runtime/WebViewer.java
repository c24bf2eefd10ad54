// Stand-in for the component runtime's WebViewer: a WebView on its form that loads its home URL.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class WebViewer extends WebView implements Component {
  public WebViewer(Form container) {
    super(container);
    container.add(this);
  }

  public void Height(int height) {
    Form.setLength(this, height, true);
  }

  public void Width(int width) {
    Form.setLength(this, width, false);
  }

  public void HomeUrl(String url) {
    loadUrl(url);
  }
}
