package Menu.Actions;

import Auxiliary.BitmapFont;

import Global.DifficultyTable;

import Levels.LevelManager;

import Cynolia.SexHuntMidlet;

import CalveRex.AchievementScreen;
import CalveRex.GameScreen;
import CalveRex.IntroScreen;
import CalveRex.LoadingScreen2;
import CalveRex.TrainingScreen;
import CalveRex.WorkScreen;

import Utilities.RandomUtil;

public final class LevelSelectAction implements MenuAction {
    public boolean isEnabled() {
        return true;
    }

    /**
     * The GameScreen must be built first, because its constructor applies difficulty tuning. The
     * DifficultyTable getters below are then read after tuning. Each level gets its counts, a
     * random tile count from a range that grows per level, a stage 1..4 and its own screen.
     */
    private static GameScreen buildLevels() {
        // LevelManager'i oluştur
        LevelManager levelManager = new LevelManager();
        
        // GameScreen'i oluştur
        GameScreen gameScreen = new GameScreen(levelManager);
        
        // DifficultyTable'dan değerleri kullan
        levelManager.addLevel(
            DifficultyTable.getLevel1Boards(),
            DifficultyTable.getLevel1Blocks(),
            RandomUtil.randomInt(6),
            DifficultyTable.getLevel1Bonuses(),
            DifficultyTable.getLevel1Creatures(),
            1,
            new AchievementScreen()
        );
        
        // The order of addLevel calls sets the play order, since advanceLevel steps through the
        // levels by index.
        levelManager.addLevel(
            DifficultyTable.getLevel2Boards(),
            DifficultyTable.getLevel2Blocks(),
            RandomUtil.randomInt(7),
            DifficultyTable.getLevel2Bonuses(),
            DifficultyTable.getLevel2Creatures(),
            2,
            new IntroScreen()
        );
        
        levelManager.addLevel(
            DifficultyTable.getLevel3Boards(),
            DifficultyTable.getLevel3Blocks(),
            RandomUtil.randomInt(8),
            DifficultyTable.getLevel3Bonuses(),
            DifficultyTable.getLevel3Creatures(),
            3,
            new WorkScreen()
        );
        
        levelManager.addLevel(
            DifficultyTable.getLevel4Boards(),
            DifficultyTable.getLevel4Blocks(),
            RandomUtil.randomInt(8),
            DifficultyTable.getLevel4Bonuses(),
            DifficultyTable.getLevel4Creatures(),
            4,
            new TrainingScreen()
        );
        
        // İlk seviyeyi başlat
        levelManager.select(0).select(0);
        return gameScreen;
    }

    public void perform() {
        // Same order as a bonus game: clear the font cache and restart the game timer before any
        // level is built.
        BitmapFont.clearCache();
        SexHuntMidlet.getInstance().getTimer().start();
        // Levels are built before the loading screen, which receives the finished GameScreen.
        LoadingScreen2 loadingScreen = new LoadingScreen2(SexHuntMidlet.getInstance().getDisplay(), buildLevels(),-1);
        SexHuntMidlet.getInstance().setScreen(loadingScreen);
    }
}
