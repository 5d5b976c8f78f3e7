/*
 * The start: does the wallpaper host's part and no more, then saves each frame that the surface
 * showed as a PNG under target/frames and prints where it went. Run: mvn test -Dtest=WallpaperStart
 */
package stubs;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

import com.torneza.hypnotizer.hypnotizer.CustomWallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStart
{
  @Test
  public void run() throws IOException
  {
    WallpaperService.Engine engine=Robolectric.buildService(CustomWallpaper.class).create().get().onCreateEngine();
    HostSurface surface=new HostSurface();

    engine.onSurfaceCreated(surface);
    surface.change(engine);
    engine.onVisibilityChanged(true);
    HostSurface.runFrames(4);
    RuntimeEnvironment.setQualifiers("+land");
    surface.change(engine);
    HostSurface.runFrames(4);
    engine.onVisibilityChanged(false);
    // Here onDestroy comes with no onSurfaceDestroyed before it, unlike the wallpaper service,
    // which reports the surface destroyed first when it detaches an engine.
    engine.onDestroy();

    File folder=new File("target/frames");
    folder.mkdirs();
    for(int i=0;i<surface.posted.size();i++)
    {
      Bitmap frame=surface.posted.get(i);
      File file=new File(folder,"frame"+i+".png");

      try(FileOutputStream out=new FileOutputStream(file))
      {
        frame.compress(Bitmap.CompressFormat.PNG,100,out);
      }
      System.out.printf("%s %dx%d, centre #%08X%n",file.getAbsolutePath(),frame.getWidth(),frame.getHeight(),
          frame.getPixel(frame.getWidth()/2,frame.getHeight()/2));
    }
  }
}
