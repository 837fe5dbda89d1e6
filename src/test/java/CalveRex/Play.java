package CalveRex;

import static org.junit.Assert.assertFalse;

import Characters.Enemy;
import Characters.Player2;
import Cynolia.Phone;
import Global.GameState;
import Levels.Board;

/**
 * Test helper for the jobs that play: reaches the menu and a running game the way a player does.
 */
final class Play {
    /** From the start: language picker, title, then the main menu once its keys are open. */
    static MainMenu toMenu() {
        Phone.waitForScreen(LanguageScreen.class);
        Phone.tap(Phone.FIRE);
        Phone.waitForScreen(SplashScreen.class);
        Phone.tap(Phone.FIRE);
        return readyMenu();
    }

    static MainMenu readyMenu() {
        final MainMenu menu = Phone.waitForScreen(MainMenu.class);
        Phone.waitFor("menu keys", () -> Phone.<Boolean>field(menu, "ready"));
        return menu;
    }

    static int selected(MainMenu menu) {
        return Phone.<Integer>field(menu, "selectedIndex");
    }

    /** Moves the selection down to the given item, one key at a time. */
    static MainMenu select(int item) {
        final MainMenu menu = readyMenu();
        while (selected(menu) != item) {
            final int before = selected(menu);
            Phone.tap(Phone.DOWN);
            Phone.waitFor("menu move", () -> selected(menu) != before);
        }
        return menu;
    }

    /** Runs the menu item at the given position. */
    static void run(int item) {
        select(item);
        Phone.tap(Phone.FIRE);
    }

    /** Runs New game from the menu, passes the intro and the first level's screen. */
    static GameScreen newGame() {
        run(0);
        Phone.waitForScreen(LoadingScreen2.class);
        Phone.tap(Phone.FIRE);
        return passLevelScreen();
    }

    /** Passes a level's screen once its one-second lock is over, and waits for play. */
    static GameScreen passLevelScreen() {
        final StatsScreen screen = Phone.waitForScreen(StatsScreen.class);
        Phone.waitFor("level screen keys", () -> screen.inputReady);
        Phone.tap(Phone.FIRE);
        return playing();
    }

    /** Waits until the game's loop runs on a started board. */
    static GameScreen playing() {
        final GameScreen game = Phone.waitForScreen(GameScreen.class);
        Phone.waitFor("play", () -> Phone.<Boolean>field(game, "looping") && board(game).isRunning()
                && Player2.getInstance() != null && !Phone.<Boolean>field(game, "busy"));
        return game;
    }

    static Board board(GameScreen game) {
        return game.level.getCurrent().getBoard();
    }

    /**
     * Holds a key for the given number of the loop's frames (40 ms each), then waits two frames
     * more, so that the loop has read the release as well.
     */
    static void hold(int code, int frames) {
        Phone.press(code);
        Phone.pause(40L * frames);
        Phone.release(code);
        Phone.pause(80);
    }

    /** Kills every enemy on the current board, as a weapon's hit does. */
    static void clearBoard(GameScreen game) {
        for (Enemy enemy : board(game).getCharacters())
            if (enemy != null)
                Weapons.Weapon.damage(enemy);
    }

    /** Clears the board, then pushes the player against the right edge until the next board runs. */
    static void nextBoard(final GameScreen game) {
        final Board board = board(game);
        clearBoard(game);
        Player2.getInstance().setPosition(GameState.mapPixelWidth - 34, 96);
        Phone.holdUntil(Phone.UP, "next board", () -> board(game) != board && board(game).isRunning());
        assertFalse(board.isRunning());
    }
}
