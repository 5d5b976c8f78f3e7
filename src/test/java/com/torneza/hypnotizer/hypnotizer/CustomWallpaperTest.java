/*
 * Runs the live wallpaper service under Robolectric with the HostSurface and the engine and Movie
 * shadows. The tests check its manifest entry, the GIF frames it posts while visible, and its
 * redraw after the screen turns. show() creates the engine, hands it a surface at the screen size
 * and then makes it visible. HostSurface.runFrames then advances the main looper one millisecond
 * per frame, and each posted frame is kept in surface.posted for the assertions.
 */
package com.torneza.hypnotizer.hypnotizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.HostSurface;

@RunWith(RobolectricTestRunner.class)
public class CustomWallpaperTest
{
  // The colours of the placeholder GIF's four frames, 100 ms each
  private static final int RED=0xFFE53935,GREEN=0xFF43A047,BLUE=0xFF1E88E5,YELLOW=0xFFFDD835;

  private final HostSurface surface=new HostSurface();

  private WallpaperService.Engine show()
  {
    WallpaperService.Engine engine=Robolectric.buildService(CustomWallpaper.class).create().get().onCreateEngine();

    surface.change(engine);
    engine.onVisibilityChanged(true);
    return(engine);
  }

  // The GIF's colour in both corners: it is stretched over the whole frame
  private static void assertFilled(int colour,Bitmap frame)
  {
    assertEquals(colour,frame.getPixel(0,0));
    assertEquals(colour,frame.getPixel(frame.getWidth()-1,frame.getHeight()-1));
  }

  @Test
  public void isOfferedAsALiveWallpaper() throws Exception
  {
    Context context=RuntimeEnvironment.getApplication();
    PackageManager pm=context.getPackageManager();
    List<ResolveInfo> services=pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE),PackageManager.GET_META_DATA);
    WallpaperInfo info=new WallpaperInfo(context,services.get(0));

    assertEquals(1,services.size());
    assertEquals(CustomWallpaper.class.getName(),info.getServiceName());
    assertEquals(Manifest.permission.BIND_WALLPAPER,info.getServiceInfo().permission);
    assertNotNull(info.loadThumbnail(pm));
    assertEquals(context.getString(R.string.appAuthor),info.loadAuthor(pm));
    assertEquals(context.getString(R.string.appDescription),info.loadDescription(pm));
    assertEquals(context.getString(R.string.appName),info.loadLabel(pm));
  }

  @Test
  public void playsTheGifWhileShown()
  {
    WallpaperService.Engine engine=show();
    // The clock runs 50, 100, ..., 400 ms, then wraps to 0
    int[] colours={RED,GREEN,GREEN,BLUE,BLUE,YELLOW,YELLOW,YELLOW,RED};

    // The frame posted on becoming visible is the first entry, so length-1 more ticks fill the
    // list to 9.
    HostSurface.runFrames(colours.length-1);
    for(int i=0;i<colours.length;i++)
    {
      assertFilled(colours[i],surface.posted.get(i));
    }

    engine.onVisibilityChanged(false);
    // While hidden, ticks post nothing, so the count stays at 9.
    HostSurface.runFrames(3);
    assertEquals(colours.length,surface.posted.size());

    engine.onVisibilityChanged(true);
    // Becoming visible again posts one frame at once and the tick adds another, hence +2.
    HostSurface.runFrames(1);
    assertEquals(colours.length+2,surface.posted.size());

    engine.onDestroy();
    // After onDestroy, ticks post nothing even though visibility was last set to true.
    HostSurface.runFrames(3);
    assertEquals(colours.length+2,surface.posted.size());
  }

  @Test
  public void followsTheScreenWhenItTurns()
  {
    WallpaperService.Engine engine=show();

    RuntimeEnvironment.setQualifiers("+land");
    // Reports the landscape size to the engine, as a host does when the screen turns.
    surface.change(engine);
    HostSurface.runFrames(1);

    // The second frame posted, at 100 ms of the GIF and so GREEN, is already at the landscape
    // size.
    Bitmap frame=surface.posted.get(1);
    assertEquals(470,frame.getWidth());
    assertFilled(GREEN,frame);
  }
}
