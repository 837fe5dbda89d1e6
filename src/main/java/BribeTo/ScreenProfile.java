/*
 * Sets the screen size, the resource folder prefix and the cell, tile, font and map sizes in
 * GameConstants for one of seven fixed screen resolutions, chosen by GameConstants.profileId.
 * applyCurrentProfile is the only public entry point: it dispatches through applyProfileById to
 * one private method per resolution, and each of those overwrites the same set of static fields.
 * The percent layout values are shared by all profiles and become pixels only through the current
 * screenWidth and screenHeight.
 */
package BribeTo;

import Global.GameConstants;

public final class ScreenProfile
{
	
	/**
	 * Stays 0, like screenHeight, and resourceFolder stays null until a profile is applied.
	 * BoardUtil.percentOfWidth and percentOfHeight scale by these fields, so on the 240x320
	 * profile 50 percent of the width gives 120 pixels.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static String resourceFolder;
	
	/**
	 * Layout positions and sizes in percent of the screen. None of the profile methods below
	 * changes these layout values.
	 */
	public static int optionsLabelX = 5;
	public static  int optionsValueX = 50;
	public static  int menuItemWidth = 35;
	public static int menuItemHeight = 7;
	public static  int menuItemGap = 2;
	public static int unlockedTextY = 50;
	public static int unlockedImageY = 55;
	public static int timeTextY = 15;
	public static int killsRowY = 25;
	public static int scoreTextY = 40;
	public static int titleX = 0;
	public static int titleY = 0;
	
	/**
	 * The ids do not follow resolution order; for example, 5 is 176x204 and 6 is 128x128. The
	 * switch has no default, so an id outside 0..6 leaves every field as it was.
	 */
	private static void applyProfileById(int id)
	{
		switch (id)
		{
			case 0 : applyProfile128x160(); break;
			case 1 : applyProfile132x176(); break;
			case 2 : applyProfile176x208(); break;
			case 3 : applyProfile176x220(); break;
			case 4 : applyProfile240x320(); break;
			case 5 : applyProfile176x204(); break;
			case 6 : applyProfile128x128(); break;
		}
	}
	
	/**
	 * Matches the other 128-wide profile except for the smaller fontScale of 0.15 against 0.17.
	 */
	private static void applyProfile128x128()
	{
		screenWidth = 128;
		screenHeight = 128;
		// The folder string is prepended directly to resource file names with no separator added
		// between them.
		resourceFolder = "/128x128";
		// In every profile the cell is twice the tile size in each direction.
		GameConstants.cellWidth = 16;
		GameConstants.cellHeight = 16;
		GameConstants.tileWidth = 8;
		GameConstants.tileHeight = 8;
		GameConstants.fontScale = 0.15;
		GameConstants.mapCellsX = 24;
    	GameConstants.mapCellsY = 24;
	}
	
	private static void applyProfile128x160()
	{
		screenWidth = 128;
		screenHeight = 160;
		resourceFolder = "/128x160";
		GameConstants.cellWidth = 16;
		GameConstants.cellHeight = 16;
		GameConstants.tileWidth = 8;
		GameConstants.tileHeight = 8;
		GameConstants.fontScale = 0.17;
		GameConstants.mapCellsX = 24;
    	GameConstants.mapCellsY = 24;
	}
	
	private static void applyProfile132x176()
	{
		screenWidth = 132;
		screenHeight = 176;
		resourceFolder = "/132x176";
		GameConstants.cellWidth = 16;
		GameConstants.cellHeight = 16;
		GameConstants.tileWidth = 8;
		GameConstants.tileHeight = 8;
		GameConstants.fontScale = 0.17;
		GameConstants.mapCellsX = 24;
    	GameConstants.mapCellsY = 24;
	}

	
	
	private static void applyProfile176x204()
	{
		screenWidth = 176;
		screenHeight = 204;
		resourceFolder = "/176x204";
		GameConstants.cellWidth = 16;
		GameConstants.cellHeight = 16;
		GameConstants.tileWidth = 8;
		GameConstants.tileHeight = 8;
		GameConstants.fontScale = 0.20;
		GameConstants.mapCellsX = 24;
    	GameConstants.mapCellsY = 24;
	}
	
	private static void applyProfile176x208()
	{
		screenWidth = 176;
		screenHeight = 208;
		resourceFolder = "/176x208";
		GameConstants.cellWidth = 16;
		GameConstants.cellHeight = 16;
		GameConstants.tileWidth = 8;
		GameConstants.tileHeight = 8;
		GameConstants.fontScale = 0.20;
		GameConstants.mapCellsX = 24;
    	GameConstants.mapCellsY = 24;
	}
	
	private static void applyProfile176x220()
	{
		screenWidth = 176;
		screenHeight = 220;
		resourceFolder = "/176x220";
		GameConstants.cellWidth = 16;
		GameConstants.cellHeight = 16;
		GameConstants.tileWidth = 8;
		GameConstants.tileHeight = 8;
		GameConstants.fontScale = 0.20;
		
		GameConstants.mapCellsX = 24;
    	GameConstants.mapCellsY = 24;
	}
	
	/**
	 * This is the only profile with 32-pixel cells, 16-pixel tiles and a 50x50 map; every other
	 * profile uses 16, 8 and 24x24.
	 */
	private static void applyProfile240x320()
	{
		screenWidth = 240;
		screenHeight = 320;
		resourceFolder = "/240x320";
		GameConstants.cellWidth = 32;
		GameConstants.cellHeight = 32;
		GameConstants.tileWidth = 16;
		GameConstants.tileHeight = 16;
		GameConstants.fontScale = 0.25;
		GameConstants.mapCellsX = 50;
    	GameConstants.mapCellsY = 50;
	}
	
	/**
	 * The profile id is read from GameConstants.profileId. Run this before SoundUtil.init, which
	 * builds resource paths from resourceFolder.
	 */
	public static void applyCurrentProfile()
	{
		// Calling this again after profileId changes overwrites all values written by the previous
		// profile.
		applyProfileById(GameConstants.profileId);
	}

	
}
