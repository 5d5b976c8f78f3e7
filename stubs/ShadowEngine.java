/*
 * Stand-in for the host: under Robolectric no system attaches a wallpaper engine, so this shadow
 * gives the engine the surface that the host hands it and keeps the visibility last passed to
 * onVisibilityChanged.
 */
package stubs;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperService.Engine.class)
public class ShadowEngine
{
  SurfaceHolder surfaceHolder;
  private boolean visible;

  @Implementation
  protected SurfaceHolder getSurfaceHolder()
  {
    // Null until HostSurface.change sets it, whereas a real engine gives its own holder.
    return(surfaceHolder);
  }

  @Implementation
  protected boolean isVisible()
  {
    return(visible);
  }

  @Implementation
  protected void onVisibilityChanged(boolean visible)
  {
    this.visible=visible;
  }
}
