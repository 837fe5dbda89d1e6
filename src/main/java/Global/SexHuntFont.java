/*
 * Draws digits and a separator from one font image cut into tileWidth by tileHeight frames, where
 * frames 0 to 9 are digits and frame 10 is the separator. loadFont must succeed before any draw;
 * on an IOException it leaves fontSprite as it was.
 */
package Global;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SexHuntFont {
  private static Sprite fontSprite;
  private static String fontPath = BribeTo.ScreenProfile.resourceFolder + "/SexHuntFont.png";

  public SexHuntFont(){
    loadFont();
  }

public static void drawSeparator(Graphics graphics, int x, int y) {
    fontSprite.setFrame(10);
    fontSprite.setPosition(x, y);
    fontSprite.paint(graphics);
  }

  // Draws the digits from right to left, ending just before x.
  public static void drawNumberRightAligned(Graphics graphics, int x, int y, int value) {
// For 305 at x = 100 with 16-pixel tiles, 5 lands at 84, 0 at 68 and 3 at 52. Zero skips the loop
// and is drawn once at 84, and negative values draw nothing.
int j = x-GameConstants.tileWidth;
    int i;
    for (i = value; i > 0; i /= 10) {
      fontSprite.setFrame(i % 10);
      fontSprite.setPosition(j, y);
      fontSprite.paint(graphics);
      j -= GameConstants.tileWidth;
    }
    if (value == 0) {
      fontSprite.setFrame(0);
      fontSprite.setPosition(j, y);
      fontSprite.paint(graphics);
    }
  }

  public static void drawNumberLeftAligned(Graphics graphics, int x, int y, int value){
if (value == 0) {
      fontSprite.setFrame(0);
      fontSprite.setPosition(x, y);
      fontSprite.paint(graphics);
        return;
    }
    // Twenty slots exceed the ten digits an int can have.
    int[] digits = new int[20];
    int i = x;
int k=0, m=0;

    // Collect digits, least significant first.
    for (k = 0, m = value; m > 0; k++) {
      digits[k] = m % 10;
      m /= 10;
    }


int j=0;
    // Reads the digits back from the most significant, so 305 at x = 10 draws 3, 0 and 5 at 10, 26
    // and 42.
    for (j = 0; j < k; j++) {
      fontSprite.setFrame(digits[(k - j - 1)]);
      fontSprite.setPosition(i, y);
      fontSprite.paint(graphics);
      i += GameConstants.tileWidth;
    }
  }
  public static void loadFont(){
  try {
      fontSprite = new Sprite(Image.createImage(fontPath), GameConstants.tileWidth, GameConstants.tileHeight);
      return;
    }
    catch (IOException e) {
      return;
    }
  }
}
