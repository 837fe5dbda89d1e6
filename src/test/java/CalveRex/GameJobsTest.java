/*
 * Plays one emulated phone through a whole session, with the tests run in name order: a new game
 * from the menu, the in-game keys, each weapon against enemies, hits until game over, then leaving
 * to the menu and starting again. The tests share the static game screen and the state each one
 * leaves behind, so they pass only in this order. Phone sends keys, waits on conditions and reads
 * private fields by reflection, and Play wraps the menu and board steps. Where a step must not
 * race the game loop, GameState.paused is set so that only the test updates or paints.
 */
package CalveRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import Auxiliary.BackgroundRenderer;
import Auxiliary.SpriteFrames;
import Auxiliary.TerrainConfig;
import Auxiliary.TransitionEffect;
import Characters.Enemy;
import Characters.Player2;
import Cynolia.Phone;
import Cynolia.SexHuntMidlet;
import Global.DifficultyTable;
import Global.GameState;
import Levels.Board;
import Levels.LevelMap;
import Levels.LevelView;
import Levels.Waypoint;
import Utilities.BoardUtil;
import Weapons.Weapon;

/**
 * Jobs 10, 11, 12, 14 and 17 on one phone, in order: new game, the controls, combat, hits to game
 * over, then leaving a new game and starting another.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameJobsTest {
    /**
     * Game screen in play, set by job10 and used by the later tests; job17 replaces it with the
     * screen of each new game it starts.
     */
    private static GameScreen game;

    /**
     * Starts the MIDlet once for the class and walks the language picker and title to a main menu
     * whose keys are open, which job10 needs before it selects New game.
     */
    @BeforeClass
    public static void startPhone() {
        Phone.start();
        Play.toMenu();
    }

    @Test
    public void job10_newGameScrollsTheIntroThenShowsLevelOneThenPlays() {
        // Menu item 0 is New game.
        Play.run(0);
        LoadingScreen2 intro = Phone.waitForScreen(LoadingScreen2.class);
        // The intro is covered by a blank screen and shown again, as during a call, then painted,
        // so its hide, show and paint are all exercised before LEFT passes it.
        Phone.interrupt();
        Phone.paint(intro);
        Phone.tap(Phone.LEFT);
        Phone.paint(Phone.waitForScreen(AchievementScreen.class));
        game = Play.passLevelScreen();

        // The game holds four levels, and each level's board count and creature count must equal
        // DifficultyTable's value for that level.
        assertEquals(4, game.level.getCount());
        int[] boards = { DifficultyTable.getLevel1Boards(), DifficultyTable.getLevel2Boards(),
                DifficultyTable.getLevel3Boards(), DifficultyTable.getLevel4Boards() };
        int[] enemies = { DifficultyTable.getLevel1Creatures(), DifficultyTable.getLevel2Creatures(),
                DifficultyTable.getLevel3Creatures(), DifficultyTable.getLevel4Creatures() };
        // The level list is private, so it is read by reflection.
        Vector<?> levels = Phone.field(game.level, "levels");
        for (int i = 0; i < 4; i++) {
            LevelView level = (LevelView) levels.elementAt(i);
            assertEquals(boards[i], level.nodeCount);
            assertEquals(enemies[i], level.creatureCount);
        }
        assertEquals(0, game.level.getCurrentIndex());
        // Play starts at level index 0, and the first board holds level one's creature count.
        assertEquals(DifficultyTable.getLevel1Creatures(), Play.board(game).getCharacterCount());
        // The clock is sampled once, then the test waits until the timer shows a later second,
        // which proves the timer runs during play.
        long clock = SexHuntMidlet.getInstance().getTimer().getElapsedSeconds();
        Phone.waitFor("clock", () -> SexHuntMidlet.getInstance().getTimer().getElapsedSeconds() > clock);
    }

    /**
     * The heading is a private long in degrees, read by reflection.
     */
    private static long angle(Player2 player) {
        return Phone.<Long>field(player, "angle");
    }

    /** The colour at the middle of a 16x16 cell: the HUD digits are frames of SexHuntFont.png. */
    private static int middle(Image image, int x, int y) {
        // Reads the one ARGB pixel 8 px right and 8 px down of the cell's corner; comparing this
        // pixel stands for comparing the whole glyph.
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x + 8, y + 8, 1, 1);
        return pixel[0];
    }

    @Test
    public void job11_playControlsMoveTurnFireRefillSwitchAndShowTheClock() throws Exception {
        final Player2 player = Player2.getInstance();
        // A long shield keeps enemy contact from starting the hit effect while the keys are
        // tested; job14 drops it with shield(0) to force a hit.
        player.shield(60000);
        final double x = player.getX();
        // UP moves forward, here toward larger x, by at least 12 px; DOWN then backs off until x
        // is under 6.
        Phone.holdUntil(Phone.UP, "forward", () -> player.getX() >= x + 12);
        Phone.holdUntil(Phone.DOWN, "back to the left edge", () -> player.getX() < 6);
        // Five more frames of DOWN at the edge must leave x at 0 or more.
        Play.hold(Phone.DOWN, 5);
        assertTrue("blocked at the left edge", player.getX() >= 0);

        final long heading = angle(player);
        // One or more frames of RIGHT turn the heading by a positive multiple of 12, e.g. 270 to
        // 282 after one frame.
        Phone.holdUntil(Phone.RIGHT, "turn right", () -> angle(player) != heading);
        long turned = angle(player) - heading;
        assertTrue(turned > 0 && turned % 12 == 0);
        final long right = angle(player);
        // LEFT turns back, also in steps of 12.
        Phone.holdUntil(Phone.LEFT, "turn left", () -> angle(player) < right);
        assertEquals(0, (right - angle(player)) % 12);

        // A laser shot costs one energy: 50 before, 49 once the shot's weapon is no longer idle.
        GameState.energy = 50;
        Phone.holdUntil(Phone.FIRE, "a laser shot", () -> !Weapon.isIdle());
        assertEquals(49, GameState.energy);
        Phone.waitFor("shot over", Weapon::isIdle);
        // With 0 energy, holding FIRE for five frames must start no shot.
        GameState.energy = 0;
        Play.hold(Phone.FIRE, 5);
        assertTrue("no shot without energy", Weapon.isIdle());

        // STAR with one recharge refills energy to 60 and uses the recharge.
        GameState.recharges = 1;
        Phone.tap(Phone.STAR);
        Phone.waitFor("refill", () -> GameState.energy == 60);
        assertEquals(0, GameState.recharges);
        GameState.energy = 10;
        Phone.tap(Phone.STAR);
        // sync waits until the STAR press has been handled, so the unchanged 10 is read after the
        // key and not before.
        Phone.sync();
        assertEquals("no recharge left", 10, GameState.energy);
        // At full energy (60) STAR leaves the recharge unspent.
        GameState.recharges = 1;
        GameState.energy = 60;
        Phone.tap(Phone.STAR);
        Phone.sync();
        assertEquals("full energy keeps the recharge", 1, GameState.recharges);

        Weapon laser = player.getCurrentWeapon();
        // With only the laser unlocked, POUND keeps the same weapon object.
        Phone.tap(Phone.POUND);
        Phone.sync();
        assertSame("only the laser is unlocked", laser, player.getCurrentWeapon());
        // Once the mine is unlocked, POUND switches to it (image id 29 in this game) and the next
        // POUND goes back to the laser, so the two unlocked weapons alternate.
        player.activateWeapon(Player2.MINE);
        Phone.tap(Phone.POUND);
        Phone.waitFor("the mine", () -> player.getCurrentWeapon() != laser);
        assertEquals(29, player.getCurrentWeapon().getImageId());
        Phone.tap(Phone.POUND);
        Phone.waitFor("back to the laser", () -> player.getCurrentWeapon() == laser);

        Image font = Image.createImage("/240x320/SexHuntFont.png");
        Image hud = Image.createImage(240, 320);
        long seconds;
        // Repaints the HUD until the paint falls within one timer second and that second's tens
        // digit is 1 to 5, so the three cells checked below all belong to the sampled value.
        do {
            seconds = SexHuntMidlet.getInstance().getTimer().getElapsedSeconds();
            BackgroundRenderer.paintBackground(hud.getGraphics());
        } while (seconds != SexHuntMidlet.getInstance().getTimer().getElapsedSeconds() || seconds % 60 < 10);
        // Each HUD cell must match the font frame for its digit, frames 16 px apart: at 75 s the
        // minute cell shows frame 1 (x 16), the tens cell frame 1 (x 16) and the seconds cell
        // frame 5 (x 80).
        assertEquals("minutes", middle(font, (int) (seconds / 60) * 16, 0), middle(hud, 104, 9));
        assertEquals("tens of seconds", middle(font, (int) (seconds % 60 / 10) * 16, 0), middle(hud, 133, 9));
        assertEquals("seconds", middle(font, (int) (seconds % 10) * 16, 0), middle(hud, 149, 9));

        // A side texture that fails to load, with the loop held while the sprites change
        GameState.paused = true;
        // Waits three of the loop's 40 ms frames so that a frame already running ends before the
        // sprites are replaced.
        Phone.pause(120);
        String side = TerrainConfig.sideTexture;
        // Loading and painting with a texture path that does not exist must not throw; the finally
        // block restores the path, reloads the real sprites and unpauses, so that later tests see
        // the usual board.
        TerrainConfig.sideTexture = "/missing.png";
        try {
            BackgroundRenderer.loadSprites();
            BackgroundRenderer.paintBackground(hud.getGraphics());
        } finally {
            TerrainConfig.sideTexture = side;
            BackgroundRenderer.loadSprites();
            GameState.paused = false;
        }
    }

    /** Puts the enemy's middle on the player's line of fire, the given distance ahead. */
    private static void aheadOfPlayer(Enemy enemy, Player2 player, int distance) {
        // The velocity, divided by 3, is used as the direction of the line of fire; subtracting 16
        // on each axis places the enemy's corner so that its middle, not its corner, lies on that
        // line.
        player.updateVelocity();
        double dirX = player.getVelocityX() / 3, dirY = player.getVelocityY() / 3;
        enemy.setPosition(player.getCenterX() + dirX * distance - 16, player.getCenterY() + dirY * distance - 16);
    }

    /**
     * Returns the first enemy that is present and not killed, and fails with a message rather than
     * a null when none is left.
     */
    private static Enemy alive(Enemy[] enemies) {
        for (Enemy enemy : enemies)
            if (enemy != null && !enemy.isKilled())
                return enemy;
        throw new AssertionError("no enemy left");
    }

    /** A new board, the player facing right near its left edge, every enemy in the far corner. */
    private static Enemy[] freshBoard(Player2 player) {
        // Play.nextBoard clears the current board and pushes the player off its right edge, so
        // each call starts the following board.
        Play.nextBoard(game);
        player.setPosition(40, 96);
        // Turns in 12-degree steps to a heading of 270, the heading job12 fires along; this ends
        // only when the start differs from 270 by a multiple of 12, as every turn in these tests
        // does.
        while (angle(player) != 270)
            player.rotate(angle(player) < 270 ? 12 : -12);
        Enemy[] enemies = Play.board(game).getCharacters();
        for (Enemy enemy : enemies)
            if (enemy != null)
                enemy.setPosition(GameState.mapPixelWidth - 32, GameState.mapPixelHeight - 32);
        return enemies;
    }

    @Test
    public void job12_enemiesAreRevealedAndHomeInAndEachWeaponHitsThem() {
        final Player2 player = Player2.getInstance();
        player.shield(60000);
        Enemy[] enemies = freshBoard(player);
        final Enemy first = alive(enemies);
        // An enemy 70 px to the player's right must become visible and revealed, then close the
        // distance by more than 10 px on its own.
        first.setPosition(player.getX() + 70, player.getY());
        Phone.waitFor("revealed", () -> first.isVisible() && first.isRevealed());
        final int far = BoardUtil.distance(first, player);
        Phone.waitFor("homing", () -> BoardUtil.distance(first, player) < far - 10);

        int[] weapons = { Player2.LASER, Player2.MISSILES, Player2.BARRAGE, Player2.MINE, Player2.SPARKS };
        Enemy target = null;
        // One fresh board per weapon from the second weapon on, so each weapon starts against
        // untouched enemies with 60 energy and an idle weapon slot.
        for (int i = 0; i < weapons.length; i++) {
            if (i > 0)
                enemies = freshBoard(player);
            final Enemy hit = target = alive(enemies);
            final int kills = GameState.killCount, levelKills = GameState.levelKills;
            final int alive = Play.board(game).countAlive();
            GameState.energy = 60;
            player.activateWeapon(weapons[i]);
            player.selectWeapon(weapons[i]);
            // Placed 40 px ahead until revealed, then 28 px ahead before firing, which is close
            // enough for every weapon to reach.
            aheadOfPlayer(hit, player, 40);
            Phone.waitFor("revealed " + i, () -> hit.isVisible() && hit.isRevealed());
            aheadOfPlayer(hit, player, 28);
            Phone.holdUntil(Phone.FIRE, "hit by weapon " + i, () -> hit.isKilled());
            // Each kill adds 10 to the score: one more level kill must raise killCount by 10.
            assertEquals("+10 a kill", 10 * (GameState.levelKills - levelKills), GameState.killCount - kills);
            Phone.waitFor("enemies left " + i, () -> GameState.enemiesLeft < alive);
            Phone.waitFor("weapon " + i + " done", Weapon::isIdle);
        }
        final Enemy last = target;
        // The last enemy hit must fade and leave the board's array within 10 seconds.
        Phone.waitFor("faded and gone", 10000, () -> !Arrays.asList(Play.board(game).getCharacters()).contains(last));

        LevelMap map = Play.board(game).getMap();
        // The test writes value 8 into cell (5, 5) and moves the player onto that cell's corner,
        // pixel (160, 160); picking it up changes the cell and adds one recharge.
        map.setTile(5, 5, (byte) 8);
        final int recharges = GameState.recharges;
        player.setPosition(5 * 32, 5 * 32);
        Phone.waitFor("bonus tile", () -> map.getTile(5, 5) != 8);
        assertEquals(recharges + 1, GameState.recharges);

        // The loop is held, so that the test alone updates the board and draws its sprites.
        enemies = freshBoard(player);
        GameState.paused = true;
        try {
            Phone.pause(120);
            // Slot 1 is killed first, so that one update can show how killed enemies are ordered.
            final Enemy homing = enemies[0], rear = enemies[2];
            Weapon.damage(enemies[1]);
            homing.setPosition(player.getX() + 60, player.getY());
            homing.setVisible(true);
            homing.reveal();
            double x = homing.getX(), y = homing.getY();
            game.level.update(player);
            // The update reorders the board's array in place: the killed enemy moves to slot 0 and
            // the enemy from slot 0 shifts to slot 1.
            assertSame("killed enemies go first", homing, enemies[1]);
            // One update moves the homing enemy exactly its private speed, to within 0.001 px.
            assertEquals("one step a pass", Phone.<Double>field(homing, "speed"), Math.hypot(homing.getX() - x, homing.getY() - y), 0.001);

            // The rear missile hits first; the ones ahead fly on.
            aheadOfPlayer(rear, player, 6);
            rear.setVisible(true);
            aheadOfPlayer(homing, player, 70);
            GameState.energy = 60;
            player.activateWeapon(Player2.MISSILES);
            player.selectWeapon(Player2.MISSILES);
            // The shot is fired directly because the paused loop reads no keys.
            player.shootWeapon();
            final Weapon missiles = player.getCurrentWeapon();
            final Graphics g = Image.createImage(240, 320).getGraphics();
            // Each render call advances the missiles while the loop is paused; by the time the far
            // enemy dies, the one 6 px ahead must already be killed.
            Phone.waitFor("the missile ahead", () -> {
                missiles.render(g);
                return homing.isKilled();
            });
            assertTrue(rear.isKilled());

            byte overlay = 0;
            // Finds the smallest tile number from 1 upward that TerrainConfig holds, to draw as an
            // overlay.
            while (!TerrainConfig.containsTile(++overlay))
                ;
            // Every cell is 0 except row 3, column 4, and the same array serves as both of the
            // map's layers.
            byte[][] tiles = new byte[GameState.visibleRows][GameState.visibleColumns];
            tiles[3][4] = overlay;
            Image board = Image.createImage(240, 320), tile = Image.createImage(32, 32);
            new Board(new LevelMap(tiles, tiles), new Waypoint(-1, -1, -1, -1)).paintOverlay(board.getGraphics());
            SpriteFrames.paintSprite(tile.getGraphics(), overlay, 0, 0);
            // The overlay must land on its cell: column 4, row 3 means 128 and 96 px past the map
            // offset, plus 22 px into the tile for the compared pixel.
            assertEquals("overlay on the cell", middle(tile, 22, 22), middle(board, GameState.mapOffsetX + 4 * 32 + 22, GameState.mapOffsetY + 3 * 32 + 22));
        } finally {
            // Unpausing in finally keeps the loop running for job14 even when an assertion fails.
            GameState.paused = false;
        }
    }

    /** Puts a live enemy on the player, then drops the player's shield. */
    private static void enemyOnPlayer(Player2 player) {
        // Dropping the shield after placing the enemy lets the next update count the contact as a
        // hit.
        alive(Play.board(game).getCharacters()).setPosition(player.getX(), player.getY());
        player.shield(0);
    }

    @Test
    public void job14_aHitPlaysTheEffectAndCostsALifeAndTheLastLifeEndsTheGame() {
        final Player2 player = Player2.getInstance();
        // A fresh board gives a live enemy to place on the player.
        Play.nextBoard(game);
        final int lives = GameState.lives;
        enemyOnPlayer(player);
        // A hit pauses the game while the transition effect plays and costs one life; when the
        // effect ends the game resumes and the player is shielded.
        Phone.waitFor("hit effect", () -> TransitionEffect.playing && GameState.paused);
        assertEquals(lives - 1, GameState.lives);
        Phone.waitFor("effect over", () -> !TransitionEffect.playing && !GameState.paused);
        assertTrue("shielded after the hit", player.isShielded());

        // With one life left, a hit ends the game: the game-over screen appears, the board stops
        // and the effect still releases the pause.
        GameState.lives = 1;
        enemyOnPlayer(player);
        LoadingScreen over = Phone.waitForScreen(LoadingScreen.class);
        assertFalse(Play.board(game).isRunning());
        Phone.waitFor("the effect lets go", () -> !GameState.paused);
        Phone.paint(over);
        final GameField scene = over.scene;
        // A change in the first scene enemy's y shows that the game-over animation runs.
        final double y = scene.enemies[0].getY();
        Phone.waitFor("animation", () -> scene.enemies[0].getY() != y);
        Phone.tap(Phone.SOFT_RIGHT);
        Play.readyMenu();
    }

    @Test
    public void job17_theSoftKeyLeavesTheGameForTheMenuAndANewGameStarts() {
        game = Play.newGame();
        Levels.Board board = Play.board(game);
        // UP is held while leaving, so the game must quit even while a key is still down.
        Phone.press(Phone.UP);
        Phone.pause(100);
        // The key is ignored while a hit pauses the game, so it is pressed again as a player would.
        Phone.waitFor("leaving", () -> {
            Phone.tap(Phone.SOFT_RIGHT);
            Phone.sync();
            return Phone.<Boolean>field(game, "leaving");
        });
        assertFalse("the loop has ended", Phone.<Boolean>field(game, "threadRunning"));
        Phone.release(Phone.UP);
        Play.readyMenu();
        // After the menu, the old board and the old loop must both have stopped.
        assertFalse(board.isRunning());
        assertFalse(Phone.<Boolean>field(game, "looping"));

        // A second new game must run its board, and its loop must still be running after 500 ms,
        // so nothing left over from leaving stops the new loop.
        game = Play.newGame();
        assertTrue(Play.board(game).isRunning());
        Phone.pause(500);
        assertTrue("the loop goes on", Phone.<Boolean>field(game, "threadRunning"));
    }
}
