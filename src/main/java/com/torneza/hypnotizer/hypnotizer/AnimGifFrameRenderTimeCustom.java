/*
 * Steps a playback clock 50 ms per call, wrapping to 0 once past the duration, with a fixed 1 ms
 * delay between frames.
 */
package com.torneza.hypnotizer.hypnotizer;

public class AnimGifFrameRenderTimeCustom
    extends AnimGifFrameRenderTime
{
  private final int mAnimGIFFrameRenderDelayInMs=1;
  private final int mAnimGIFFrameIntervalInMs=50;
  private long mWhen=0;

  public AnimGifFrameRenderTimeCustom(int iGifDuration)
  {
    super(iGifDuration);
  }

  private void calculateRenderTime()
  {
    mWhen+=(mAnimGIFFrameIntervalInMs);

    // Example: with duration 120, calls give 50, then 100, then 150, which exceeds 120 and resets,
    // so the third call returns 0.
    if(mWhen>mAnimGifDuration)
    {
      mWhen=0;
    }
  }

  @Override
  public int getFrameRenderTime()
  {
    calculateRenderTime();

    return((int)mWhen);
  }

  @Override
  public long getFrameRenderDelay()
  {
    return(mAnimGIFFrameRenderDelayInMs);
  }
}
