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
     * DifficultyTable getters below are then read after tuning. Each level gets tuning values, a
     * random value from a range that grows per level, a number 1..4 and its own screen.
     */
    private static GameScreen buildLevels() {
        // LevelManager'i oluştur
        LevelManager levelManager = new LevelManager();
        
        // GameScreen'i oluştur
        GameScreen gameScreen = new GameScreen(levelManager);
        
        // DifficultyTable'dan değerleri kullan
        levelManager.addLevel(
            DifficultyTable.getHitRadius(),
            DifficultyTable.getEnemyDelay(),
            RandomUtil.randomInt(6),
            DifficultyTable.getAnimStep(),
            DifficultyTable.getEnemyCount(),
            1,
            new AchievementScreen()
        );
        
        // The order of addLevel calls sets the play order, since advanceLevel steps through the
        // levels by index.
        levelManager.addLevel(
            DifficultyTable.getPickupRange(),
            DifficultyTable.getFireDelay(),
            RandomUtil.randomInt(7),
            DifficultyTable.getReloadFrames(),
            DifficultyTable.getSpawnInterval(),
            2,
            new IntroScreen()
        );
        
        levelManager.addLevel(
            DifficultyTable.getDamageRange(),
            DifficultyTable.getMoveSteps(),
            RandomUtil.randomInt(8),
            DifficultyTable.getTurnSteps(),
            DifficultyTable.getSpawnRate(),
            3,
            new WorkScreen()
        );
        
        levelManager.addLevel(
            DifficultyTable.getDropChance(),
            DifficultyTable.getTimeLimit(),
            RandomUtil.randomInt(8),
            DifficultyTable.getBossHealth(),
            DifficultyTable.getScoreLimit(),
            4,
            new TrainingScreen()
        );
        
        // İlk seviyeyi başlat
        levelManager.select(0).select(0);
        return gameScreen;
    }

    public void perform() {
        // Same order as a new game: clear the font cache and reload sound options before any level
        // is built.
        BitmapFont.clearCache();
        SexHuntMidlet.getInstance().getGame().start();
        // Levels are built before the loading screen, which receives the finished GameScreen.
        LoadingScreen2 loadingScreen = new LoadingScreen2(SexHuntMidlet.getInstance().getDisplay(), buildLevels(),-1);
        SexHuntMidlet.getInstance().setScreen(loadingScreen);
    }
}
