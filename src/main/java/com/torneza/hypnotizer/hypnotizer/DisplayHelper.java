/*
 * Caches the display's pixel size and the device orientation from the context's resources, and
 * compares that orientation with one fixed at construction. The constructor reads them once; after
 * the configuration changes, callers must call refresh, since the getters and comparisons only
 * return what the last refresh stored.
 */
package com.torneza.hypnotizer.hypnotizer;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DisplayHelper
{
  private final Context context;
  // Configuration.ORIENTATION_UNDEFINED (0) follows the device; PORTRAIT or LANDSCAPE locks it
  private final int lockedOrientation;
  private int deviceOrientation;
  private int width;
  private int height;

  public DisplayHelper(Context context,int iOrientationType)
  {
    this.context=context;
    lockedOrientation=iOrientationType;

    refresh();
  }

  // Reads the display's current size & orientation
  public void refresh()
  {
    DisplayMetrics metrics=context.getResources().getDisplayMetrics();

    width=metrics.widthPixels;
    height=metrics.heightPixels;
    deviceOrientation=context.getResources().getConfiguration().orientation;
  }

  public int getWidth()
  {
    return(width);
  }

  public int getHeight()
  {
    return(height);
  }

  public boolean isOrientationLocked()
  {
    return(lockedOrientation!=Configuration.ORIENTATION_UNDEFINED);
  }

  public boolean isLockedOrientationSameAsDevice()
  {
    // With no lock (0) this is true only if the configuration itself reports
    // ORIENTATION_UNDEFINED.
    return(lockedOrientation==deviceOrientation);
  }

  // The canvas is turned a quarter to show the locked orientation on a device held the other way
  public int getOrientationAngle()
  {
    return(90);
  }
}
