/*
 * Supplies a background colour set to black at construction; refresh changes nothing, so
 * getBackground always returns black.
 */
package com.torneza.hypnotizer.hypnotizer;

import android.content.Context;
import android.graphics.Color;

public class BackgroundHelper
{
  private int bgColourHex;

  public BackgroundHelper(Context context,CanvasHelper canvasHelper)
  {
    bgColourHex=Color.BLACK;
  }

  public void refresh()
  {
  }

  public int getBackground()
  {
    return(bgColourHex);
  }
}
