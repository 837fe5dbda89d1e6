package Utilities;

import Global.GameConstants;

/**
 * Helper routines for transforming tile image pixel arrays.
 */
public final class ImageTransform
{

	
	/**
	 * Rotates tile image pixel data by the specified angle.
	 *
	 * @param sourcePixels Source pixel array.
	 * @param targetPixels Destination pixel array.
	 * @param angle Rotation angle in degrees.
	 */
			   public static void rotateImage
			(int[] sourcePixels, int[] targetPixels, int angle)
	{
		// Sine and cosine are fixed-point integers scaled by 10000. Both arrays must hold
		// cellWidth * cellHeight pixels.
		long angleSin = (long) (10000 *
				(Math.sin((Math.toRadians(angle)))));
		long angleCos = (long) (10000 *
				(Math.cos((Math.toRadians(angle)))));
		int centerX = GameConstants.cellWidth / 2;
		int centerY = GameConstants.cellHeight / 2;
		for (int y = 0; y <
				GameConstants.cellHeight; y++)
		{
			for (int x = 0; x <
					GameConstants.cellWidth; x++)
			{
				targetPixels[y * GameConstants.cellWidth + x]
						= 0;
				
				// Inverse mapping: each target pixel fetches the source pixel rotated about the
				// cell centre, and pixels landing outside stay 0. With 16-pixel cells at 90
				// degrees, target (15, 0) reads source (0, 1).
				int srcX = (int) ((angleCos * (x - centerX) +
						angleSin * (y - centerY)) /
						10000 + centerX);
				int srcY = (int) ((-(angleSin * (x - centerX) -
						angleCos * (y - centerY)) /
						10000 + centerY));
				
				if (srcX > -1 && srcX < GameConstants.cellWidth &&
						srcY > -1 && srcY < GameConstants.cellHeight)
				{
					targetPixels[y * GameConstants.cellWidth +
							x] =
							sourcePixels[srcY * GameConstants.cellWidth +
									srcX];
				}
			}
		}
	}
	
	/**
	 * Scales tile image pixel data by a proportional factor.
	 *
	 * @param sourcePixels Source pixel array.
	 * @param targetPixels Destination pixel array.
	 * @param scaleFactor Scale factor value.
	 * @param sourceWidth Source image width.
	 * @param sourceHeight Source image height.
	 */
			   public static void scaleImage(int[] sourcePixels,
											   int[] targetPixels,
											   double scaleFactor,
											   int sourceWidth,
											   int sourceHeight)
	{
		for (int iY = 0; iY < sourceHeight; iY++)
		{
			for (int iX = 0; iX < sourceWidth; iX++)
			{
				targetPixels[iY * sourceWidth + iX] = 0;
				
				// Nearest-neighbour sampling with unchanged dimensions: factor 2 makes target (5,
				// 3) read source (2, 1). Factors below 1 leave out-of-range pixels at 0.
				int srcX = (int) (iX / scaleFactor);
				int srcY = (int) (iY / scaleFactor);
				
				if (srcX > -1 && srcX < sourceWidth &&
						srcY > -1 && srcY < sourceHeight)
				{
					targetPixels[iY * sourceWidth + iX] =
							sourcePixels[srcY * sourceWidth + srcX];
				}
			}
		}
	}
	
}
