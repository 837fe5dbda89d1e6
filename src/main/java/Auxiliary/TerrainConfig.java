/*
 * Holds the tile set of the current stage in static arrays: single tile ids, alternate ids and
 * groups of four ids, plus the paths of the top and side textures. reset and setStage choose a
 * loader by stage number 1 to 4; other numbers change the stage but leave the previous arrays and
 * paths in place. The query methods test membership in these arrays, and the random methods pick
 * an index with RandomUtil.randomInt over the array length, except that stage 1 weights its two
 * alternate ids. The arrays start null, so a stage must be loaded before any query other than
 * hasTileIds or hasAltIds, and before any random pick.
 */
package Auxiliary;

import Utilities.RandomUtil;

public final class TerrainConfig
{
    /**
     * Because stage starts at 1, setStage(1) loads nothing until another stage has been set; reset
     * is what first loads stage 1.
     */
    private static int stage = 1;
    public static String topTexture = null;
    public static String sideTexture = null;
    public static byte tileIds[] = null;
    public static byte altIds[] = null;
    public static byte tileGroups[][] = null;
    
    public static void reset(){
    	stage = 1;
    	applyStage();
    }
    
    public static void setStage(int newStage)
    {
    	// Setting the current stage again does nothing, so the arrays are not rebuilt and the
    	// texture paths stay the same.
    	if (stage != newStage)
    	{	stage = newStage;
    		applyStage();
    	}
    }
    
    private static void applyStage()
    {
        // Stages outside 1 to 4 have no case here, so the previous tile set stays active.
        switch (stage)
        {
	        case 1:
	        	loadForest();
	        	break;
	        case 2:
	        	loadDesert();
	        	break;
	        case 3:
	        	loadDesertVariant();
	        	break;
	        case 4:
	        	loadSnow();
	        	break;
        }
    }
    
    public static boolean containsTile(int t)
    {	boolean found = false;
    	// Every group is scanned; break leaves only the inner loop, which does not change the
    	// result. For example, in the forest set 34 is found in group 2.
    	for (int i=0;i<tileGroups.length;i++)
    	{
    		for (int j=0;j<tileGroups[i].length;j++)
    	    {	if (t == tileGroups[i][j])
    	    	{	found = true;
    	    		break;
    	    	}
    	    }
    	}
    	return found;
    }
    
    /**
     * Only id 8 counts as special, in every stage.
     */
    public static boolean isSpecialTile(int t)
    {	if (t == 8) return true;
    	else return false;
    }
    
    public static boolean hasTileId(int t)
    {	boolean found = false;
    	// Returns false while no stage has been loaded, instead of touching a null array.
    	if (hasTileIds())
    	{	for (int i=0;i<tileIds.length;i++)
    		{	if (t == tileIds[i])
    			{	return true;
    			}
    		}
    		return found;
    	}
    	else return found;
    }
    
    public static byte randomTileId()
    {	return tileIds[RandomUtil.randomInt(tileIds.length)];
    }

    public static byte randomAltId()
    {
    	if (stage == 1)// In forest
    	{	// Second id with a chance of one in eight
            if (RandomUtil.randomInt(8) == 0)
            {	return altIds[1];
            }
            else return altIds[0];
    	}
    	else
    	{
    		// In stages other than 1, each alternate id is chosen by the same single index draw.
    		return altIds[RandomUtil.randomInt(altIds.length)];
    	}
    }

    public static byte[] randomGroup()
    {	return tileGroups[RandomUtil.randomInt(tileGroups.length)];
    }

    private static void loadForest()
    {
        tileIds = new byte[1];
        altIds = new byte[2];
        // In every stage the four ids of a group are n, n + 1, n + 10 and n + 11, for example 3,
        // 4, 13, 14.
        tileGroups = new byte[4][4];

        tileIds[0] = 23;
      
        altIds[0] = 55;
      
        altIds[1] = 46;

        tileGroups[0][0] = 3;
        tileGroups[0][1] = 4;
        tileGroups[0][2] = 13;
        tileGroups[0][3] = 14;

        tileGroups[1][0] = 5;
        tileGroups[1][1] = 6;
        tileGroups[1][2] = 15;
        tileGroups[1][3] = 16;

        tileGroups[2][0] = 24;
        tileGroups[2][1] = 25;
        tileGroups[2][2] = 34;
        tileGroups[2][3] = 35;

        tileGroups[3][0] = 67;
        tileGroups[3][1] = 68;
        tileGroups[3][2] = 77;
        tileGroups[3][3] = 78;
       
        // BackgroundRenderer.loadSprites reads these paths, so a stage change shows new textures
        // only after the sprites are loaded again.
        topTexture = "/foresttop.png";
        sideTexture = "/forestside.png";
    }
    
    private static void loadDesert()
    {
        tileIds = new byte[2];
        altIds = new byte[4];
        tileGroups = new byte[2][4];

        altIds[0] = 47;

        altIds[1] = 48;

        altIds[2] = 57;

        altIds[3] = 58;

        tileIds[0] = 96;

        // Desert shares tile id 23 with the forest.
        tileIds[1] = 23;

        tileGroups[0][0] = 69;
        tileGroups[0][1] = 70;
        tileGroups[0][2] = 79;
        tileGroups[0][3] = 80;

        tileGroups[1][0] = 87;
        tileGroups[1][1] = 88;
        tileGroups[1][2] = 97;
        tileGroups[1][3] = 98;

        topTexture = "/deserttop.png";
        sideTexture = "/desertside.png";
    }
    
    public static boolean hasTileIds()
    {	if (tileIds != null) return true;
    	else return false;
    }
    
    public static boolean hasAltIds()
    {	if (altIds != null) return true;
    	else return false;
    }
    
    /**
     * This stage shares its alternate ids and textures with desert, and its third group repeats
     * desert's first group (69, 70, 79, 80).
     */
    private static void loadDesertVariant()
    {
        tileIds = new byte[1];
        altIds = new byte[4];
        tileGroups = new byte[3][4];

        tileIds[0] = 38;

        altIds[0] = 47;

        altIds[1] = 48;

        altIds[2] = 57;

        altIds[3] = 58;

        tileGroups[0][0] = 71;
        tileGroups[0][1] = 72;
        tileGroups[0][2] = 81;
        tileGroups[0][3] = 82;

        tileGroups[1][0] = 73;
        tileGroups[1][1] = 74;
        tileGroups[1][2] = 83;
        tileGroups[1][3] = 84;

        tileGroups[2][0] = 69;
        tileGroups[2][1] = 70;
        tileGroups[2][2] = 79;
        tileGroups[2][3] = 80;

        topTexture = "/deserttop.png";
        sideTexture = "/desertside.png";
    }
    
    private static void loadSnow()
    {
        // Snow is the only stage with three single tile ids.
        tileIds = new byte[3];
        altIds = new byte[4];
        tileGroups = new byte[2][4];

        tileIds[0] = 85;

        tileIds[1] = 86;

        tileIds[2] = 39;

        altIds[0] = 65;

        altIds[1] = 66;

        altIds[2] = 75;

        altIds[3] = 76;

        tileGroups[0][0] = 49;
        tileGroups[0][1] = 50;
        tileGroups[0][2] = 59;
        tileGroups[0][3] = 60;

        tileGroups[1][0] = 89;
        tileGroups[1][1] = 90;
        tileGroups[1][2] = 99;
        tileGroups[1][3] = 100;

        topTexture = "/snowtop.png";
        sideTexture = "/snowside.png";
    }
}
