package Utilities;

import Characters.Enemy;
import Characters.Player2;
import Characters.Positioned;
import Global.GameConstants;
import Global.GameState;
import Global.Thresholds;
import Levels.LevelMap;
import Cynolia.SexHuntMidlet;
import BribeTo.ScreenProfile;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

/**
 * Collection of geometry, level navigation and gameplay helper functions.
 */
public final class BoardUtil
{
	
	/**
	 * Converts one-based map index to pixel X coordinate in 10-column layout.
	 *
	 * @param index One-based map index.
	 * @return Pixel X coordinate.
	 */
		   public static int cellX(int index)
	{
		// Indices start at 1 in a fixed 10-column grid. Index 10 gives x = 9 * cellWidth and index
		// 11 starts the second row.
		return ((index - 1) % 10) * GameConstants.cellWidth;
	}
	
	/**
	 * Opens project website URL in platform browser.
	 *
	 * @throws ConnectionNotFoundException If no platform connection is available.
	 */
			   public static void openWebsite() throws ConnectionNotFoundException
	{
		SexHuntMidlet.getInstance().platformRequest("http://wap.portal.example");
	}
	
	/**
	 * Opens arbitrary URL in platform browser.
	 *
	 * @param url Target URL.
	 * @throws ConnectionNotFoundException If no platform connection is available.
	 */
			   public static void openUrl(String url) throws ConnectionNotFoundException
	{
		SexHuntMidlet.getInstance().platformRequest(url);
	}
	
	
	/**
	 * Converts one-based map index to pixel Y coordinate in 10-column layout.
	 *
	 * @param index One-based map index.
	 * @return Pixel Y coordinate.
	 */
		   public static int cellY(int index)
	{
		return ((index - 1) / 10) * GameConstants.cellHeight;
	}
	
	/**
	 * Converts one-based index to pixel X position using explicit geometry.
	 *
	 * @param index One-based map index.
	 * @param columnCount Number of columns in layout.
	 * @param cellWidth Tile width in pixels.
	 * @return Pixel X coordinate.
	 */
			   public static int cellXWithColumns
			(int index, int columnCount, int cellWidth)
	{
		return ((index - 1) % columnCount) * cellWidth;
	}
	
	
	/**
	 * Converts one-based index to pixel Y position using explicit geometry.
	 *
	 * @param index One-based map index.
	 * @param columnCount Number of columns in layout.
	 * @param cellHeight Tile height in pixels.
	 * @return Pixel Y coordinate.
	 */
			   public static int cellYWithColumns
			(int index, int columnCount, int cellHeight)
	{
		return ((index - 1) / columnCount) * cellHeight;
	}
	
	
	/**
	 * Creates shallow clone of integer array.
	 *
	 * @param source Source array.
	 * @return New array with copied values.
	 */
			   public static int[] copyArray(int[] source)
	{
		// source must not be null. The result is a new array with its own storage.
		int[] copy = new int[source.length];
		for (int i = 0; i < copy.length; i++)
			copy[i] = source[i];
		return copy;
	}
	
	
	/**
	 * Converts percentage value to screen-width pixels.
	 *
	 * @param percent Percent in range <code>0..100</code>.
	 * @return Width in pixels.
	 */
			   public static int percentOfWidth(double percent)
	{
		// The result is truncated: 50 percent of a 176-pixel screen is 88. It is 0 until a screen
		// profile has been applied.
		return (int) (percent * ScreenProfile.screenWidth / 100);
	}
	
	/**
	 * Checks whether point is inside current map drawing area.
	 *
	 * @param pointerX Pointer x coordinate.
	 * @param pointerY Pointer y coordinate.
	 * @return <code>true</code> when pointer lies within map bounds.
	 */
		   public static boolean isPointInArea(int pointerX, int pointerY)
	{
		// The comparisons are strict, so points on the area's border count as outside.
		if (GameState.mapOffsetX < pointerX &&
				pointerX < GameState.mapOffsetX + GameState.mapPixelWidth &&
				GameState.mapOffsetY < pointerY &&
				pointerY < GameState.mapOffsetY + GameState.mapPixelHeight)
			return true;
		return false;
	}
	
	/**
	 * Converts percentage value to screen-height pixels.
	 *
	 * @param percent Percent in range <code>0..100</code>.
	 * @return Height in pixels.
	 */
			   public static int percentOfHeight(double percent)
	{
		return (int) ((percent * ScreenProfile.screenHeight) / 100);
	}
	
	
	
	/**
	 * Fills current clip rectangle with selected color.
	 *
	 * @param g Graphics context.
	 * @param bkColor RGB color value.
	 */
		   public static void fillClipRect(Graphics g, int bkColor)
	{
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipH = g.getClipHeight();
		int clipW = g.getClipWidth();
		// The previous color is restored so the caller keeps its drawing color.
		int oldcolor = g.getColor();
		g.setColor(bkColor);
		g.fillRect(clipX, clipY, clipW, clipH);
		g.setColor(oldcolor);
	}
	
	
	/**
	 * Fills current clip rectangle using the default background color.
	 *
	 * @param g Graphics context.
	 */
			   public static void fillClipRectBackground(Graphics g)
	{
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipH = g.getClipHeight();
		int clipW = g.getClipWidth();
		int oldcolor = g.getColor();
		g.setColor(GameConstants.whiteColor);
		g.fillRect(clipX, clipY, clipW, clipH);
		g.setColor(oldcolor);
	}
	
	
	private static int toCellIndex(int positionX, int positionY)
	{
		// One-based inverse of cellX/cellY over visibleColumns. With 16x16 cells and 10 columns,
		// point (20, 40) is row 2, column 1, which gives index 22.
		return ((positionY / GameConstants.cellHeight) * GameState.visibleColumns) +
		       (positionX / GameConstants.cellWidth) + 1;
	}
	
	
	private static int indexColumn(int cellIndex)
	{
		return (cellIndex - 1) % GameState.visibleColumns;
	}
	
	
	private static int indexRow(int cellIndex)
	{
		return (cellIndex - 1) / GameState.visibleColumns;
	}
	
	
	/**
	 * Wraps within 0..maxValue inclusive, so wrapAdd(9, 3, 10) returns 1. Going below 0 always
	 * returns maxValue, whatever the delta.
	 */
	public static int wrapAdd(int value, int delta, int maxValue)
	{
		if (delta > 0)
		{
			if (value + delta > maxValue)
				return (value + delta - maxValue - 1);
			else
				return (value + delta);
		}
		else
		{
			if (value + delta < 0)
				return maxValue;
			else
				return (value + delta);
		}
	}
	
	public static int wrapIncrement(int value, int maxValue)
	{
		return wrapAdd(value, 1, maxValue);
	}
	
	public static boolean isSpawnTile(int index)
	{
		boolean result = false;
		// Scans every threshold without stopping. The result is true if any entry equals index.
		for(int i = 0; i < Thresholds.thresholds.length; i++)
		{
			result |= index == Thresholds.thresholds[i];
		}
		return result;
	}
	
	public static boolean isSpecialType(int type)
	{
		if (type == 8)
			return true;
		else
		return false;
	}
	
	public static int[] findTargetCell(Player2 player, LevelMap targetMap)
	{
		int[] result = null;
		int column = 0;
		int row = 0;
		// Samples the tile under the centre of the character's cell.
		int[] indexes =
				new int[]{toCellIndex((int) (player.getX() +
								(GameConstants.cellWidth / 2)),
						(int) (player.getY() +
								(GameConstants.cellHeight / 2)))};
		
		for (int i = 0; i < indexes.length; i++)
		{
			column = indexColumn(indexes[i]);
			row = indexRow(indexes[i]);
			// getTile takes the row first. The result is {column, row} for a type-8 tile,
			// otherwise null.
			byte tile = targetMap.getTile(row, column);
			if (isSpecialType(tile))
			{
				result = new int[2];
				result[0] = column;
				result[1] = row;
				break;
			}
		}
		return result;
	}
	
	
	//routines to handle touching
	public static Enemy findCharacterAt
			(Enemy[] enemies, int pointX, int pointY)
	{
		Enemy result = null;
		Enemy enemy = null;
		if (enemies != null)
		{
			// There is no break, so the last matching enemy wins. Each hit box is one cell with
			// its border excluded. A null array or no hit returns null.
			for (int i = 0;
				 i < enemies.length; i++)
			{
				enemy = enemies[i];
				if (enemy != null && enemy.getX() +
						GameState.mapOffsetX < pointX &&
						pointX < GameState.mapOffsetX +
								enemy.getX() +
								GameConstants.cellWidth &&
						enemy.getY() + GameState.mapOffsetY < pointY &&
						pointY < GameState.mapOffsetY +
								enemy.getY() +
								GameConstants.cellHeight)
				{
					result = enemy;
				}
			}
		}
		return result;
	}
	

	public static int distance(Positioned a, Positioned b)
	{
		int result = -1;
		// Returns -1 when either position is null, otherwise the Euclidean distance truncated to
		// an int.
		if (a != null & b != null)
		{
			result = (int) Math.sqrt
					(MathUtil.square(a.getX() - b.getX()) +
							MathUtil.square(a.getY() - b.getY()));
		}
		return result;
	}
}
