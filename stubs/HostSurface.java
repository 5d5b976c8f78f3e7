/*
 * Stand-in for the wallpaper host's surface and clock: its canvas draws into a bitmap the size of
 * the screen, each posted frame is kept, and the main looper runs one frame a millisecond.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

public class HostSurface
    extends ShadowSurfaceView.FakeSurfaceHolder
{
  public final List<Bitmap> posted=new ArrayList<>();
  private Bitmap bitmap;

  // Hands the engine this surface at the screen's current size, as the host does after it is
  // created and each time the screen turns
  public void change(WallpaperService.Engine engine)
  {
    DisplayMetrics metrics=RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();

    bitmap=Bitmap.createBitmap(metrics.widthPixels,metrics.heightPixels,Bitmap.Config.ARGB_8888);
    ((ShadowEngine)Shadow.extract(engine)).surfaceHolder=this;
    engine.onSurfaceChanged(this,PixelFormat.RGBA_8888,metrics.widthPixels,metrics.heightPixels);
  }

  public static void runFrames(int count)
  {
    for(int i=0;i<count;i++)
    {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    }
  }

  @Override
  public Canvas lockCanvas()
  {
    // Each call draws on the same bitmap, keeping the last frame's pixels; a real SurfaceHolder
    // does not keep the surface's content between unlock and lock.
    return(new Canvas(bitmap));
  }

  @Override
  public void unlockCanvasAndPost(Canvas canvas)
  {
    posted.add(bitmap.copy(Bitmap.Config.ARGB_8888,false));
  }
}
