package com.torneza.hypnotizer.hypnotizer;

import android.content.Context;

public class BackgroundHelper
{
  private int bgColourHex;

  public BackgroundHelper(Context context,CanvasHelper canvasHelper)
  {
    bgColourHex=0xFF000000; // Black
  }

  public void refresh()
  {
  }

  /**
   * Opaque ARGB black, left unchanged by refresh().
   */
  public int getBackground()
  {
    return(bgColourHex);
  }
}
