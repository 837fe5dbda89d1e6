/*
 * Cuts each cell listed in frameIds out of the SpriteFrames sheet and pre-rotates it into
 * frameCount images at even angle steps; getRotatedImage then picks one by frame id and angle.
 * loadRotatedImages must run after SpriteFrames is ready and before any lookup.
 */
package Global;

import Auxiliary.SpriteFrames;
import Utilities.BoardUtil;
import Utilities.ImageTransform;

import javax.microedition.lcdui.Image;

public final class RotatedImages {
  public static int[] frameIds = { 
    1, 41, 42 };

  public static Image[][] rotatedFrames; 

private static int frameCount = 8;
  private static int frameToAngle(int frame)
  {
    // Frame 3 of 8 maps to 3 * 360 / 8 = 135 degrees.
    return frame * 360 / frameCount;
  }

  private static int angleToFrame(int angle)
  {
    // Integer division rounds down, so 100 degrees gives 800 / 360 = frame 2; angles 0 to 359 map
    // to frames 0 to 7.
    return angle * frameCount / 360;
  }

  public static void loadRotatedImages()
  {
    Image sheet = SpriteFrames.getImage();

    rotatedFrames = new Image[frameIds.length][frameCount];

    int[] srcPixels = new int[GameConstants.cellWidth * GameConstants.cellHeight];
    int[] dstPixels = new int[GameConstants.cellWidth * GameConstants.cellHeight];

    for (int i = 0; i < frameIds.length; i++)
    {
      int j = BoardUtil.cellX(frameIds[i]);
      int k = BoardUtil.cellY(frameIds[i]);

      for (int m = 0; m < frameCount; m++)
      {
        sheet.getRGB(srcPixels, 0, GameConstants.cellWidth, j, k, GameConstants.cellWidth, GameConstants.cellHeight);
        ImageTransform.rotateImage(srcPixels, dstPixels, frameToAngle(m));

        rotatedFrames[i][m] = Image.createRGBImage(dstPixels, GameConstants.cellWidth, GameConstants.cellHeight, true);
      }
    }
  }

  public static Image getRotatedImage(int frameId, int angle)
  {
    for (int i = 0; i < frameIds.length; i++) {
      if (frameId == frameIds[i]) {
        return rotatedFrames[i][angleToFrame(angle)];
      }
    }
    System.out.println("Bad index "); return null;
  }
}
