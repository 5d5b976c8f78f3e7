package com.torneza.hypnotizer.hypnotizer;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;

public class CustomWallpaper
    extends WallpaperService
{
  /**
   * Handler() binds to the Looper of the thread that loads this class. All engines share it, and
   * removeCallbacks only removes the given runnable.
   */
  static final Handler mAnimGIFHandler=new Handler();

  @Override
  public Engine onCreateEngine()
  {
    AnimGIFEngine engine=null;

    try
    {
      engine=new AnimGIFEngine();
    }
    catch (IOException e)
    {
    }

    return(engine);
  }

  class AnimGIFEngine
    extends Engine
  {
    private final Movie mAnimGIF;
    private final int mAnimGIFDuration;
    private final Runnable mAnimGIFRunnable;
    private final int mAnimGIFWidth;
    private final int mAnimGIFHeight;

    // Vars used for the imported gif
    private Point mPos;
    private PointF mScale;

    private int mImageScale=CanvasHelper.IMAGE_SCALE_TYPE_STRETCH_TO_SCREEN;
    private int mOrientationType=Configuration.ORIENTATION_UNDEFINED;
    private DisplayHelper displayHelper;
    private CanvasHelper canvasHelper;
    private BackgroundHelper bgHelper;

    private AnimGifFrameRenderTime animGifFrameRenderTime;

    public AnimGIFEngine() throws IOException
    {
      displayHelper=new DisplayHelper(getApplicationContext(), mOrientationType);
      canvasHelper=new CanvasHelper(displayHelper);
      bgHelper=new BackgroundHelper(getApplicationContext(),canvasHelper);
      InputStream is=getResources().openRawResource(R.raw.anim_gif);

      if(is==null)
      {
        throw new IOException("Unable to open R.raw.anim_gif");
      }

      // The stream is closed even if decoding throws.
      try
      {
        mAnimGIF=Movie.decodeStream(is);
        mAnimGIFDuration=mAnimGIF.duration();
      }
      finally
      {
        is.close();
      }

      mAnimGIFWidth=mAnimGIF.width();
      mAnimGIFHeight=mAnimGIF.height();

      // Needs displayHelper and the GIF width and height set first.
      updateCanvasScalingAndPositioning();

      animGifFrameRenderTime=new AnimGifFrameRenderTimeCustom(mAnimGIFDuration);

      mAnimGIFRunnable=new Runnable()
      {
        public void run()
        {
          animGIF();
        }
      };
    }

    @Override
    public void onDestroy()
    {
      // Drops the pending frame so nothing draws after the engine is destroyed.
      mAnimGIFHandler.removeCallbacks(mAnimGIFRunnable);

      super.onDestroy();
    }

    @Override
    public void onVisibilityChanged(boolean visible)
    {
      super.onVisibilityChanged(visible);

      // Draws one frame now, and that frame then reschedules itself.
      if(visible)
        animGIF();
      else
        mAnimGIFHandler.removeCallbacks(mAnimGIFRunnable);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder,int format,int width,int height)
    {
      super.onSurfaceChanged(holder,format,width,height);

      // Recalculate the device orientation
      displayHelper.refresh();
      // Load any new config changes
      bgHelper.refresh();

      // Update the image position & scaling
      updateCanvasScalingAndPositioning();
    }

    private void updateCanvasScalingAndPositioning()
    {
      // Calculate the initial canvas scale
      mScale=canvasHelper.getCanvasScale(mImageScale,mAnimGIFWidth,mAnimGIFHeight);
      // Calculate the initial pos of the canvas
      // Note: We must take into account the canvas scale
      mPos=canvasHelper.getImagePos((int)(mAnimGIFWidth*mScale.x),(int)(mAnimGIFHeight*mScale.y));

      // Update the image position if we are manually rotating the image (for locked device orientations)
      if(displayHelper.isOrientationLocked()&&(displayHelper.isLockedOrientationSameAsDevice()==false))
      {
        // Adjust the image pos to take into account our calculated canvas device orientation scale
        mPos.x=(int)(mPos.x/mScale.x);
        // Drawing happens after canvas.scale, so the offset is converted to scaled units, e.g. 100
        // at scale 2 becomes 50.
        mPos.y=(int)(mPos.y/mScale.y);
      }
    }

    private void drawAnimGIFFrame(Canvas canvas)
    {
      canvasHelper.setCanvas(canvas);

      // Rotate the canvas if we are simulating a different device orientation type
      if(displayHelper.isOrientationLocked()&&(displayHelper.isLockedOrientationSameAsDevice()==false))
      {
        // Rotate the canvas around its center
        canvas.rotate(displayHelper.getOrientationAngle(),canvas.getWidth()/2,canvas.getHeight()/2);
      }

      canvasHelper.setBackgroundColour(bgHelper.getBackground());

      // Only the scale is undone by restore(). The rotation above stays on the canvas.
      canvas.save(Canvas.MATRIX_SAVE_FLAG);

      // Scale the image to fit the screen
      canvas.scale(mScale.x,mScale.y);

      mAnimGIF.draw(canvas,mPos.x,mPos.y);

      canvas.restore();
    }

    private void animGIF()
    {
      final SurfaceHolder surfaceHolder=getSurfaceHolder();

      // Draw the canvas
      Canvas canvas=null;

      try
      {
        // May return null, in which case the frame is skipped but the next one is still scheduled.
        canvas=surfaceHolder.lockCanvas();

        if(canvas!=null)
        {
          // The clock advances only when a frame is actually drawn.
          mAnimGIF.setTime(animGifFrameRenderTime.getFrameRenderTime());

          // Draw the current gif frame
          drawAnimGIFFrame(canvas);
        }
      }
      finally
      {
        if(canvas!=null)
        {
          surfaceHolder.unlockCanvasAndPost(canvas);
        }
      }

      // Now schedule the next frame
      mAnimGIFHandler.removeCallbacks(mAnimGIFRunnable);

      if (isVisible())
      {
        // Stops once hidden. onVisibilityChanged(true) restarts the loop.
        mAnimGIFHandler.postDelayed(mAnimGIFRunnable,animGifFrameRenderTime.getFrameRenderDelay());
      }
    }
  }
}
