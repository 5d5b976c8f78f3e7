/*
 * Frame timing base: stores the animation duration, and subclasses give each frame's playback time
 * and the delay before it is drawn.
 */
package com.torneza.hypnotizer.hypnotizer;

abstract class AnimGifFrameRenderTime
{
  protected final int mAnimGifDuration;

  public AnimGifFrameRenderTime(int iGifDuration)
  {
    mAnimGifDuration=iGifDuration;
  }

  public abstract int getFrameRenderTime();
  public abstract long getFrameRenderDelay();
}
