package Menu.Actions;

import Auxiliary.BitmapFont;

import Levels.LevelManager;

import Cynolia.SexHuntMidlet;

import CalveRex.AchievementScreen;
import CalveRex.GameScreen;

import Utilities.RandomUtil;

public final class NewGameAction implements MenuAction {
    /**
     * Builds a game with a single level from random parameters. Each offset sets that parameter's
     * lowest value for when randomInt yields 0.
     */
    private static GameScreen createGameScreen() {
        // LevelManager'i oluştur
        LevelManager levelManager = new LevelManager();

        // GameScreen'i oluştur
        GameScreen gameScreen = new GameScreen(levelManager);

        // Rastgele parametrelerle bir seviye ekle
        levelManager.addLevel(
            RandomUtil.randomInt(30) + 1,
            RandomUtil.randomInt(4) + 3,
            RandomUtil.randomInt(9) + 1,
            RandomUtil.randomInt(5) + 1,
            RandomUtil.randomInt(45) + 5,
            RandomUtil.randomInt(4) + 1,
            new AchievementScreen()
        );

        // İlk seviyeyi başlat
        levelManager.select(0).select(0);
        return gameScreen;
    }

    @Override
    public void perform() {
        // Cached glyphs are dropped and the game timer restarted before the game screen is built.
        BitmapFont.clearCache();
        SexHuntMidlet.getInstance().getTimer().start();
        // Shows the game screen directly, without the loading screen that level select uses.
        SexHuntMidlet.getInstance().setScreen(createGameScreen());
    }

    public boolean isEnabled() {
        return true;
    }
}
