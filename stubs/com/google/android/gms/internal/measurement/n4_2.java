// Stand-in for outside code that can't be had from a registry: the main-thread check that the
// camera code calls before it touches its pipeline.
package com.google.android.gms.internal.measurement;

import android.os.Looper;

public final class n4_2 {
  /** Refuses any thread but the main one. */
  public static void c() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Not in application's main thread");
    }
  }
}
