/*
 * Stand-in for the host: Robolectric's android.graphics.Movie decodes nothing, so this shadow
 * decodes the GIF with javax.imageio and draws the frame for the time set.
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(Movie.class)
public class ShadowMovie
{
  private final List<Bitmap> frames=new ArrayList<>();
  // The time in ms at which each frame starts
  private final List<Integer> starts=new ArrayList<>();
  private int width;
  private int height;
  private int duration;
  private int frame;

  // Each frame is drawn at its offset over the ones before it; null where the stream is no GIF
  @Implementation
  protected static Movie decodeStream(InputStream is)
  {
    try
    {
      ImageReader reader=ImageIO.getImageReadersByFormatName("gif").next();
      reader.setInput(ImageIO.createImageInputStream(is));
      IIOMetadata stream=reader.getStreamMetadata();
      Movie movie=ReflectionHelpers.callConstructor(Movie.class,ClassParameter.from(long.class,1L));
      ShadowMovie shadow=Shadow.extract(movie);
      shadow.width=attribute(stream,"LogicalScreenDescriptor","logicalScreenWidth");
      shadow.height=attribute(stream,"LogicalScreenDescriptor","logicalScreenHeight");
      BufferedImage screen=new BufferedImage(shadow.width,shadow.height,BufferedImage.TYPE_INT_ARGB);

      for(int i=0;i<reader.getNumImages(true);i++)
      {
        IIOMetadata image=reader.getImageMetadata(i);
        // Frames pile up on one image and the GIF's disposal method is never read, whereas a full
        // GIF decoder clears or restores each frame's area as that method asks.
        screen.createGraphics().drawImage(reader.read(i),attribute(image,"ImageDescriptor","imageLeftPosition"),
            attribute(image,"ImageDescriptor","imageTopPosition"),null);
        int[] pixels=screen.getRGB(0,0,shadow.width,shadow.height,null,0,shadow.width);
        shadow.frames.add(Bitmap.createBitmap(pixels,shadow.width,shadow.height,Bitmap.Config.ARGB_8888));
        shadow.starts.add(shadow.duration);
        // The delay is given in 1/100 s
        shadow.duration+=10*attribute(image,"GraphicControlExtension","delayTime");
      }

      return(movie);
    }
    catch(IOException e)
    {
      return(null);
    }
  }

  private static int attribute(IIOMetadata metadata,String node,String name)
  {
    IIOMetadataNode tree=(IIOMetadataNode)metadata.getAsTree(metadata.getNativeMetadataFormatName());
    IIOMetadataNode element=(IIOMetadataNode)tree.getElementsByTagName(node).item(0);

    return(element==null?0:Integer.parseInt(element.getAttribute(name)));
  }

  @Implementation
  protected int width()
  {
    return(width);
  }

  @Implementation
  protected int height()
  {
    return(height);
  }

  @Implementation
  protected int duration()
  {
    return(duration);
  }

  // Shows the last frame that starts at or before the time; true when that changes the frame
  @Implementation
  protected boolean setTime(int time)
  {
    int previous=frame;

    frame=0;
    while((frame+1<starts.size())&&(starts.get(frame+1)<=time))
    {
      frame++;
    }

    return(frame!=previous);
  }

  @Implementation
  protected void draw(Canvas canvas,float x,float y)
  {
    canvas.drawBitmap(frames.get(frame),x,y,null);
  }
}
