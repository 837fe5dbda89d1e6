package Utilities;

/**
 * Color packing and blending helpers.
 */
public final class ColorUtil
{
	
	/**
	 * Packs RGB channels into integer color value.
	 *
	 * @param red Red channel (<code>0..255</code>).
	 * @param green Green channel (<code>0..255</code>).
	 * @param blue Blue channel (<code>0..255</code>).
	 * @return Packed RGB color.
	 */
		   public static int packRgb(int red, int green, int blue)
	{
		// Each channel keeps only its low 8 bits: (255, 128, 0) gives 0xFF8000, and 256 packs as
		// 0.
		return (((red & 0xff) << 16) | (((green & 0xff) << 8) |
				(blue & 0xff)));
	}
}
