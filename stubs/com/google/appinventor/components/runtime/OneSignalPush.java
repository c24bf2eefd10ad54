// Plain stand-in for the OneSignal push component: the push service is not rebuilt (no server, no
// network); it keeps the AppId it is given and shows nothing.
package com.google.appinventor.components.runtime;

public class OneSignalPush implements Component {
  private String appId;

  public OneSignalPush(Form container) {}

  public String AppId() {
    return appId;
  }

  public void AppId(String appId) {
    this.appId = appId;
  }
}
