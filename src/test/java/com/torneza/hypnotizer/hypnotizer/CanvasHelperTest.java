/*
 * Checks CanvasHelper's scale factors, image centring and drawing against a 400x800 px portrait
 * display under Robolectric. Each test uses a DisplayHelper that follows the device, and one test
 * adds a portrait-locked one. After setQualifiers changes the configuration, both display helpers
 * must be refreshed before the canvas helper sees the new size.
 */
package com.torneza.hypnotizer.hypnotizer;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;
import static android.content.res.Configuration.ORIENTATION_UNDEFINED;
import static com.torneza.hypnotizer.hypnotizer.CanvasHelper.IMAGE_SCALE_NO_SCALE;
import static com.torneza.hypnotizer.hypnotizer.CanvasHelper.IMAGE_SCALE_TYPE_FIT_TO_SCREEN;
import static com.torneza.hypnotizer.hypnotizer.CanvasHelper.IMAGE_SCALE_TYPE_STRETCH_TO_SCREEN;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A 400x800 px display
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w400dp-h800dp-port-mdpi")
public class CanvasHelperTest
{
  private final DisplayHelper followsDevice=new DisplayHelper(RuntimeEnvironment.getApplication(),ORIENTATION_UNDEFINED);
  private final CanvasHelper canvasHelper=new CanvasHelper(followsDevice);

  @Test
  public void scalesByType()
  {
    // Stretch scales each axis on its own: 400/200 gives 2 and 800/100 gives 8.
    assertEquals(new PointF(2f,8f),canvasHelper.getCanvasScale(IMAGE_SCALE_TYPE_STRETCH_TO_SCREEN,200,100));
    // Fit never scales up, and shrinks by the smaller ratio
    assertEquals(new PointF(1f,1f),canvasHelper.getCanvasScale(IMAGE_SCALE_TYPE_FIT_TO_SCREEN,200,100));
    // For 800x400 the ratios are 400/800=0.5 and 800/400=2, so both axes take 0.5.
    assertEquals(new PointF(0.5f,0.5f),canvasHelper.getCanvasScale(IMAGE_SCALE_TYPE_FIT_TO_SCREEN,800,400));
    // No scale keeps 1 even for an image larger than the screen.
    assertEquals(new PointF(1f,1f),canvasHelper.getCanvasScale(IMAGE_SCALE_NO_SCALE,800,400));
  }

  @Test
  public void centresTheImageSwappingSidesWhenALockDiffersFromTheDevice()
  {
    DisplayHelper portraitLock=new DisplayHelper(RuntimeEnvironment.getApplication(),ORIENTATION_PORTRAIT);
    CanvasHelper locked=new CanvasHelper(portraitLock);
    // A portrait lock on a portrait device centres as usual: (400-100)/2=150 and (800-200)/2=300.
    assertEquals(new Point(150,300),locked.getImagePos(100,200));

    // The configuration turns to landscape, making the display 800x400, but each DisplayHelper
    // keeps the old size until refreshed.
    RuntimeEnvironment.setQualifiers("+land");
    followsDevice.refresh();
    portraitLock.refresh();
    // Following the device: (800-100)/2=350 and (400-200)/2=100.
    assertEquals(new Point(350,100),canvasHelper.getImagePos(100,200));
    // The lock now differs from the device, so the sides are swapped back and (400-100)/2 and
    // (800-200)/2 give the portrait result again.
    assertEquals(new Point(150,300),locked.getImagePos(100,200));
  }

  @Test
  public void drawsTheScaledImageCentredOnTheBackground()
  {
    Bitmap screen=Bitmap.createBitmap(400,800,Bitmap.Config.ARGB_8888);
    Bitmap image=Bitmap.createBitmap(800,400,Bitmap.Config.ARGB_8888);
    image.eraseColor(Color.RED);
    canvasHelper.setCanvas(new Canvas(screen));

    canvasHelper.setBackgroundColour(Color.BLACK);
    // Fit shrinks the 800x400 image by 0.5 to 400x200 and centres it at y=(800-200)/2=300.
    canvasHelper.drawScaledImage(image,IMAGE_SCALE_TYPE_FIT_TO_SCREEN);

    // 400x200 from (0,300)
    assertEquals(Color.BLACK,screen.getPixel(0,299));
    assertEquals(Color.RED,screen.getPixel(0,300));
    assertEquals(Color.RED,screen.getPixel(399,499));
    assertEquals(Color.BLACK,screen.getPixel(399,500));
  }
}
