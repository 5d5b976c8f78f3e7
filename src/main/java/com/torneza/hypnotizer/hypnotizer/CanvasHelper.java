package com.torneza.hypnotizer.hypnotizer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

public class CanvasHelper
{
  public static final int IMAGE_SCALE_TYPE_STRETCH_TO_SCREEN=0;
  public static final int IMAGE_SCALE_TYPE_FIT_TO_SCREEN=1;
  public static final int IMAGE_SCALE_NO_SCALE=2;

  private Canvas canvas;
  private DisplayHelper displayHelper;

  public CanvasHelper(DisplayHelper iDisplayHelper)
  {
    displayHelper=iDisplayHelper;
  }

  public void setCanvas(Canvas canvas)
  {
    this.canvas=canvas;
  }

  public void drawScaledImage(Bitmap iImage,int iImageScaleType)
  {
    if(iImageScaleType==IMAGE_SCALE_NO_SCALE)
    {
      drawImage(iImage);
    }
    else
    {
      // Scaling here resizes the bitmap itself rather than the canvas matrix.
      PointF imageScale=getCanvasScale(iImageScaleType,iImage.getWidth(),iImage.getHeight());

      // Sizes truncate to int, e.g. 100 px at 1.5 gives 150, at 0.333 gives 33.
      iImage=Bitmap.createScaledBitmap(iImage,(int)(iImage.getWidth()*imageScale.x),(int)(iImage.getHeight()*imageScale.y),true);

      Point imagePos=getImagePos(iImage.getWidth(),iImage.getHeight());    
      canvas.drawBitmap(iImage,imagePos.x,imagePos.y,null);
    }
  }

  public void drawImage(Bitmap iImage)
  {
    Point imagePos=getImagePos(iImage.getWidth(),iImage.getHeight());

    canvas.drawBitmap(iImage,imagePos.x,imagePos.y,null);
  }

  public void setBackgroundColour(int iColourHex)
  {
    canvas.drawColor(iColourHex);
  }

  // Returns the position of the image when it is located in the center of the screen
  public Point getImagePos(int iImageWidth,int iImageHeight)
  {
    Point imagePos=new Point();
    
    int displayWidth=displayHelper.getWidth();
    int displayHeight=displayHelper.getHeight();

    // Swap the height & the width if the orientation is locked to one that differs from the device's
    if(displayHelper.isOrientationLocked()&&(displayHelper.isLockedOrientationSameAsDevice()==false))
    {
      // Positions are computed in the rotated frame the canvas is drawn in, so width and height
      // trade places.
      displayWidth=displayHelper.getHeight();
      displayHeight=displayHelper.getWidth();
    }

    // Center the image in the screen
    imagePos.x=(displayWidth-iImageWidth)/2;
    // Integer division. A larger image gets a negative offset and overflows both edges equally,
    // e.g. (1080-1200)/2 = -60.
    imagePos.y=(displayHeight-iImageHeight)/2;

    return(imagePos);
  }

  public PointF getCanvasScale(int iImageScaleType,int iImageWidth,int iImageHeight)
  {
    // NO_SCALE or an unknown type keeps 1,1. A zero image dimension gives an infinite float ratio,
    // not an exception.
    PointF canvasScale=new PointF(1.0f,1.0f);

    // Calculate the canvas scale
    float ratioWidth=((float)displayHelper.getWidth())/iImageWidth;
    // e.g. display 1080x1920 and image 540x480 give ratios 2.0 and 4.0.
    float ratioHeight=((float)displayHelper.getHeight())/iImageHeight;

    if(iImageScaleType==IMAGE_SCALE_TYPE_STRETCH_TO_SCREEN)
    {
      // Stretch the image to completely cover and fill the screen
      canvasScale.x=ratioWidth;
      canvasScale.y=ratioHeight;
    }
    else if(iImageScaleType==IMAGE_SCALE_TYPE_FIT_TO_SCREEN)
    {
      // Fit the image onto the screen without any cropping/loss
      float ratio=Math.min(ratioWidth,ratioHeight);

      // Only scale the image if we need to scale down (never scale up) the image to satisfy the screen
      if(ratio<1)
      {
        canvasScale.x=ratio;
        canvasScale.y=ratio;
      }
    }

    return(canvasScale);
  }
}
