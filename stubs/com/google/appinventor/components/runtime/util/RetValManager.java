// Plain stand-in for the component runtime's RetValManager, the return channel to the live-testing
// companion, which is not here: it logs the error.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
  public static void sendError(String error) {
    Log.e("RetValManager", String.valueOf(error));
  }
}
