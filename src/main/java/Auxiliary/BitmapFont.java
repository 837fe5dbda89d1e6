package Auxiliary;

import java.io.IOException;
import java.util.Hashtable;

import BribeTo.ScreenProfile;

import Utilities.BoardUtil;
import Utilities.ImageTransform;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws text using the glyphs of a bitmap font image.
 * 
 */
public final class BitmapFont {

	//The font image
	private static Image fontImage = null;
	
	//The width and height of the characters
	private static int charWidth;
	private static int charHeight;
	
	//The scale the font is drawn at
	private static double scale = 1;
	
	//The memory buffer for drawing glyphs
	private static int[] pixelBuffer;
	private static int[] scaledBuffer;
	
	//The current alignment for the text rendering
	private static int alignment = Graphics.LEFT;
	
	//The color to fill the background in with
	private static int color;
	
	//The glyph cache for already rendered characters
	private static Hashtable glyphCache;
	
	//The last glyph used, for the string lookup in the cache
	private static String lastGlyph;
	
	/**
	 * Sets the alignment that should be used for horizontal text placement
	 * during drawing.
	 * 
	 * @param align the alignment to use: LEFT or CENTER
	 */
	public static void setAlignment(int align) {
		alignment = align;
	}
	
	/**
	 * Sets the color that should be used when filling out the background of a
	 * piece of text.
	 * 
	 * @param color the color to use when filling in a background
	 */
	public static void setColor(int color) {
		BitmapFont.color = color;
	}
	
	/**
	 * Gets the height of the currently loaded bitmap font.
	 * 
	 * @return the height of the bitmap font in pixels
	 */
	public static int getHeight() {
		return charHeight;
	}
	
	/**
	 * Loads the font image and creates the glyph buffers and cache.
	 */
	public static void loadFont() {
		try {
			// If the image fails to load, fontImage stays null and drawGlyph then draws nothing,
			// though text widths are still counted.
			fontImage = Image.createImage(ScreenProfile.resourceFolder + "/font.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Each buffer holds exactly one 32x32 glyph cell, the size every getRGB and drawRGB call
		// below uses.
		pixelBuffer = new int[32 * 32];
		scaledBuffer = new int[32 * 32];
		
		// Cached glyphs are keyed by the one-character string only, not by scale. After setScale
		// changes the scale, call clearCache or older sizes are reused.
		glyphCache = new Hashtable();
		
		lastGlyph = null;
	}
	
	/**
	 * Clears the scaled font glyph cache.
	 */
	public static void clearCache() {
		glyphCache.clear();
	}
	
	/**
	 * Scales the size of the font by a predetermined ratio.
	 * 
	 * @param newScale the new scale ratio
	 */
	public static void setScale(double newScale) {
		scale = newScale;
		// Until this is first called, charWidth and charHeight are 0, so getTextWidth returns 0
		// and every glyph is drawn at the same x. At scale 0.5 both become 16.
		charWidth = (int) (32 * scale);
		charHeight = (int) (32 * scale);
	}
	
	/**
	 * Gets the index of a character in the font bitmap.
	 * 
	 * @param c the character to find an index for
	 * 
	 * @return the index of the character's glyph
	 */
	private static int glyphIndex(char c) {
		// Unmapped characters return -1 and drawGlyph skips them, but drawText still advances by
		// charWidth, leaving a blank gap.
		int search = -1;
		
		// Cyrillic а..я map to 0..31. Latin follows, so 'a' = 'я' - 'а' + 1 = 32 and 'z' = 57.
		// Digits start right after: '0' = 56 + 0 + 2 = 58, '9' = 67. Punctuation sits at 68..71
		// and 78..81.
		if (c >= 'а' && c <= 'я') {
			search = c - 'а';
		} else if (c >= 'a' && c <= 'z') {
			search = c - 'a' + 'я' - 'а' + 1;
		} else if (c >= '0' && c <= '9') {
			search = 56 + c - '0' + 2;
		} else if (c == ':') {
			search = 71;
		} else if (c == '.') {
			search = 68;
		} else if (c == ',') {
			search = 69;
		} else if (c == ':') {
			search = 71;
		} else if (c == ';') {
			search = 70;
		} else if (c == '@') {
			search = 80;
		} else if (c == '*') {
			search = 79;
		} else if (c == '#') {
			search = 81;
		} else if (c == '!') {
			search = 78;
		}
		
		return search;
	}
	
	/**
	 * Draws a single character of text.
	 * 
	 * @param g the graphics object to render the character to
	 * @param c the character to render
	 * @param screenX the position on the screen to render the character at
	 * @param screenY the position on the screen to render the character at
	 */
	private static void drawGlyph(Graphics g, char c, int screenX, int screenY) {
		// This one-character string is the cache key.
		lastGlyph = "" + c;
		
		if (fontImage != null) {
			int charPos = glyphIndex(c);
			
			if (charPos == -1) {
				return;
			}
			
			int srcX = BoardUtil.cellXWithColumns(charPos + 1, 100, 32);
			int srcY = BoardUtil.cellYWithColumns(charPos + 1, 100, 32);
			
			// A full 32x32 cell is always read at scanlength 32, whatever the scale.
			fontImage.getRGB(pixelBuffer, 0, 32, srcX, srcY, 32, 32);
			
			// At exactly scale 1 the raw pixels are drawn and the cache is neither read nor
			// filled.
			if (scale != 1) {
				if (!glyphCache.containsKey(lastGlyph)) {
					ImageTransform.scaleImage(pixelBuffer,
											  scaledBuffer,
											  scale,
											  32,
											  32);
					g.drawRGB(scaledBuffer,
							  0,
							  32,
							  screenX,
							  screenY,
							  32,
							  32,
							  true);
					// Stored so later draws of this character at this scale skip scaleImage.
					glyphCache.put(lastGlyph, BoardUtil.copyArray(scaledBuffer));
				} else {
					g.drawRGB((int[]) glyphCache.get(lastGlyph),
							  0,
							  32, 
							  screenX, 
							  screenY, 
							  32, 
							  32,
							  true);
				}
			} else {
				g.drawRGB(pixelBuffer,
						  0,
						  32, 
						  screenX, 
						  screenY, 
						  32, 
						  32,
						  true);
			}
		}
	}
	
	public static int getTextWidth(String text) {
		return text.length() * charWidth;
	}
	
	/**
	 * Draws a piece of text at a given set of coordinates on the screen.
	 * 
	 * @param g the graphics object to draw with
	 * @param text the text to draw
	 * @param screenX the position on the screen to draw the text at
	 * @param screenY the position on the screen to draw the text at
	 */
	public static void drawText(Graphics g,
								String text,
								int screenX,
								int screenY) {
		int xOffset = 0;
		int adjX = screenX;
		
		if (alignment == Graphics.LEFT) {
			adjX = screenX;
		} else if (alignment == Graphics.HCENTER) {
			// HCENTER shifts left by half the text width. Any other alignment value draws as LEFT.
			adjX = screenX - getTextWidth(text) / 2;
		}
			
		for (int i = 0; i < text.length(); i++) {
			// Lowercasing lets uppercase Latin and Cyrillic letters use the lowercase glyphs.
			drawGlyph(g, text.toLowerCase().charAt(i), adjX + xOffset, screenY);
			
			xOffset += charWidth;
		}
	}
	
	/**
	 * Draws a piece of text at a given set of coordinates on the screen and
	 * fills the background with the appropriate color.
	 * 
	 * @param g the graphics object to draw with
	 * @param text the text to draw
	 * @param screenX the position on the screen to draw the text at
	 * @param screenY the position on the screen to draw the text at
	 * @param fill whether to fill the background
	 */
	public static void drawTextBox(Graphics g,
								   String text,
								   int screenX,
								   int screenY,
								   boolean fill) {
		if (fill) {
			g.setColor(color);
			// Uses the same centering shift as drawText so the fill lines up under the glyphs. Its
			// height is one scaled character.
			g.fillRect(alignment == Graphics.HCENTER ? screenX - getTextWidth(text) / 2 : screenX , screenY, getTextWidth(text), charHeight);
		}
		
		// Text is drawn after the fill so it appears on top.
		drawText(g, text, screenX, screenY);
	}
}
