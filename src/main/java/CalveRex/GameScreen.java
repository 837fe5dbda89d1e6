package CalveRex;

import Auxiliary.BackgroundRenderer;
import Auxiliary.TimedFlagThread;
import Auxiliary.TransitionEffect;

import Characters.Enemy;
import Characters.Player2;

import Global.DifficultyTable;
import Global.GameConstants;
import Global.GameState;

import Levels.Board;
import Levels.LevelManager;

import Cynolia.SexHuntMidlet;

import Utilities.BoardUtil;

import Weapons.Weapon;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Play canvas whose loop runs on its own thread: keys, then draw, then update, then a 40 ms sleep.
 */
public final class GameScreen extends GameCanvas implements Runnable {

    private boolean looping;
    private long lastRestartSeconds;
    private boolean pendingLevelScreen = true;
    private int pendingAction;
    private Thread thread;
    private boolean busy;
    private static GameScreen instance;

    private boolean leaving;
    /**
     * Static, so it is shared by every GameScreen. run sets it on entry and clears it on exit.
     */
    private static boolean threadRunning;
    public LevelManager level;

    protected Player2 player;

    /**
     * Difficulty tuning is applied before any level reads DifficultyTable. The first showNotify
     * shows the level's own screen rather than starting play.
     */
    public GameScreen(LevelManager level) {
        super(false);
        this.setFullScreenMode(true);
        DifficultyTable.applyDifficultyTuning();

        this.level = level;
        instance = this;

        pendingLevelScreen = true;
        thread = new Thread(this);
        player = null;
        this.resetLeaving();

    }

    public static GameScreen getInstance() {
        return instance;
    }

    /**
     * Spins until the board reports running, then reopens input by clearing busy.
     */
    private void startLevel() {
        if (player == null) {
            // Initialize player objects
            player = new Player2();
        }
        BackgroundRenderer.loadSprites();
        // start board
        this.level.getCurrent().getBoard().start();

        while (!level.getCurrent().getBoard().isRunning()) {
        }
        this.busy = false;
    }

    /**
     * Blocks until the board has really stopped, so nothing runs on it while it is switched or
     * left.
     */
    private void pauseLevel() {
        level.getCurrent().getBoard().stop();
        while (level.getCurrent().getBoard().isRunning()) {
        }
    }

    /**
     * Starts a new loop thread each time. The player is created here if startLevel has not done
     * it.
     */
    private void resumeLevel() {
        thread = new Thread(this);
        thread.start();
        if (player == null) {
            player = new Player2();
        }
        player.ensureEffect();
    }

    /**
     * Shows the current level's screen. Returning to this canvas then runs showNotify with the
     * flag cleared, which starts play.
     */
    private void showLevelScreen() {
        SexHuntMidlet.getInstance().setScreen(level.getCurrent().getListener());
        pendingLevelScreen = false;
    }

    /**
     * Resets per-level state. enemiesLeft becomes 1, so node selection stays off until updateFrame
     * stores the first countAlive.
     */
    private void restartLevel() {
        player.setPosition(GameConstants.viewCenterX, GameConstants.viewCenterY);
        pendingAction = -1;
        busy = false;

        GameState.levelScore = 0;
        // levelSeconds gets the time since the previous restart, in getElapsedSeconds units;
        // lastRestartSeconds then marks this restart.
        GameState.levelSeconds = SexHuntMidlet.getInstance().getTimer().getElapsedSeconds() - lastRestartSeconds;
        lastRestartSeconds = SexHuntMidlet.getInstance().getTimer().getElapsedSeconds();
        GameState.enemiesLeft = 1;
        GameState.levelKills = 0;

        BackgroundRenderer.loadSprites();
        player.shield(3000);
    }

    /**
     * Runs only while no board characters are alive, as enemiesLeft holds countAlive. Being
     * blocked on the right selects the board's current node.
     */
    private void checkNodeSelection() {
        if (GameState.enemiesLeft == 0) {
            int nextNode = -1;
            double playerYprev = 0.0D;
            Board board = level.getCurrent().getBoard();
            if (this.player.isBlockedRight()) {
                nextNode = board.getNode().getIndex();
                playerYprev = this.player.getY();
                pendingAction = 1;
            }

            // Needs both an action and a node index. Clearing pendingAction makes the switch
            // happen once, and the player keeps Y while X resets to 1.0.
            if (pendingAction != -1 && nextNode != -1) {
                selectNode(nextNode);
                pendingAction = -1;
                this.player.setX(1.0);
                this.player.setY(playerYprev);
            }
        }
    }

    /**
     * The board is stopped before the node changes and restarted after it.
     */
    private void selectNode(int node) {
        level.getCurrent().getBoard().stop();

        this.level.getCurrent().select(node);
        level.getCurrent().getBoard().start();
        this.player.shield(3000);
    }

    private void resetLeaving() {
        this.leaving = false;
    }

    /**
     * The first show after construction or after advanceLevel displays the level screen. The next
     * show starts the board and a loop thread.
     */
    protected final void showNotify() {

        this.leaving = false;

        if (!this.pendingLevelScreen) {
            startLevel();
            this.resumeLevel();

        } else {
            this.showLevelScreen();
            this.pendingLevelScreen = false;
        }
    }

    /**
     * Skipped while a level screen is pending. When leaving is set, the menu key has already
     * stopped and paused everything.
     */
    protected final void hideNotify() {
        if (this.pendingLevelScreen) {
            return;
        }

        if (threadRunning && !this.leaving) {
            this.stopThread();
            this.pauseLevel();
        }
    }

    /**
     * Clears looping and waits for the loop to end before its effect is stopped. An interrupted
     * join is ignored. The wait is bounded: the phone's event thread, which runs keyPressed and
     * hideNotify, is the one that the loop's flushGraphics waits for.
     */
    private void stopThread() {
        this.looping = false;
        try {
            this.thread.join(1000L);
        } catch (InterruptedException ex) {
        }
        player.stopEffect();
    }

    @Override
    public final void keyPressed(int keyCode) {

        // Keys are ignored while busy or while no loop is running.
        if (!this.busy && this.looping) {
            switch (keyCode) {
                case KEY_STAR:
                    rechargeEnergy();
                    break;
                case KEY_POUND:
                    selectNextWeapon();
                    break;
                // Key code -7 pauses the level and opens MainMenu unless the game is paused.
                // Setting leaving keeps hideNotify from pausing a second time.
                case -7:
                    if (!GameState.paused) {
                        this.leaving = true;
                        this.stopThread();
                        this.pauseLevel();
                        new MainMenu().show();
                    }
                    break;
            }
        }
    }

    private void selectNextWeapon() {
        if (Weapon.isIdle()) {
            player.nextWeapon();
        }
    }

    /**
     * Raises energy to 60 at the cost of one recharge, only when energy is below 60 and
     * recharges is positive.
     */
    private static void rechargeEnergy() {
        if (GameState.recharges > 0 && GameState.energy < 60) {
            GameState.energy = 60;
            --GameState.recharges;
        }
    }

    /**
     * Engine mode per frame is idle by default, moving on any direction key, and firing on a shot
     * and for 500 ms after it. Later checks overwrite earlier ones.
     */
    private void handleKeys() {
        if (!busy && this.looping) {
            int keys = getKeyStates();
            this.player.setEngineMode(Player2.ENGINE_IDLE);
            if (player.getCurrentWeapon().isActive()) {
                this.player.setEngineMode(Player2.ENGINE_IDLE);
            }

            if ((keys & UP_PRESSED) != 0 || (keys & DOWN_PRESSED) != 0 || (keys & LEFT_PRESSED) != 0 || (keys & RIGHT_PRESSED) != 0) {
                this.player.setEngineMode(Player2.ENGINE_MOVING);
            }
            if ((keys & DOWN_PRESSED) != 0) {
                this.player.moveBackward();
            }
            if ((keys & UP_PRESSED) != 0) {
                this.player.moveForward();
            }
            if ((keys & LEFT_PRESSED) != 0) {
                this.player.rotate(-12);
            }
            if ((keys & RIGHT_PRESSED) != 0) {
                this.player.rotate(12);
            }
            if ((keys & FIRE_PRESSED) != 0) {
                if (!player.getCurrentWeapon().isActive()) {
                    this.player.setEngineMode(Player2.ENGINE_FIRING);
                    this.player.shootWeapon();
                    // Fire is accepted only while the current weapon is inactive, and a
                    // TimedFlagThread of 500 is started with each shot.
                    new TimedFlagThread(500).start();
                }
            }
            if (GameState.justFired) {
                this.player.setEngineMode(Player2.ENGINE_FIRING);
            }
        }
    }

    /**
     * The loop ends when either flag clears. Frames are flushed even while paused, but nothing new
     * is drawn then.
     */
    public final void run() {
        this.looping = true;
        threadRunning = true;
        Graphics g = this.getGraphics();

        // Leaving stops the board without waiting for this thread, so a frame under way may fail
        // on it; the flag is cleared however the loop ends, or the next game's hideNotify would
        // stop a loop that is gone.
        try {
            while (this.looping && threadRunning) {
                if (!GameState.paused) {

                    handleKeys();
                    drawFrame(g);
                    updateFrame();
                }
                try {
                    // A 40 ms sleep caps the loop at about 25 frames per second.
                    Thread.sleep(40L);
                } catch (InterruptedException ex) {
                }
                // A stopped loop leaves the flush, which would wait for the thread that joins it.
                if (this.looping) this.flushGraphics();
            }
        } finally {
            threadRunning = false;
        }
    }

    /**
     * enemiesLeft must be refreshed from countAlive before checkNodeSelection reads it.
     */
    private void updateFrame() {
        GameState.enemiesLeft = this.level.getCurrent().getBoard().countAlive();
        player.updateEngineFrame();
        pickUpItems();
        this.checkNodeSelection();
        if (player.isShielded()) {
            // onPlayerHit needs playerHit still set after level.update on a frame where the player
            // is not shielded.
            GameState.playerHit = false;
        }
        level.update(player);

        if (GameState.playerHit && !player.isShielded()) {
            onPlayerHit();
        }

        // The game ends when lives reaches zero; each hit lowers it by one.
        if (GameState.lives <= 0) {
            onGameOver();
        }

        // The completion thread sets busy, which blocks input. After 1 s it stops the loop, and
        // after 1 s more it calls advanceLevel.
        if (this.level.getCurrent().isFinished() && !this.busy) {
            // Set here too, so that the next frame starts no second completion thread.
            this.busy = true;
            (new Thread() {
                public final void run() {
                    busy = true;
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException ex) {
                    }

                    looping = false;
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException ex) {
                    }
                    advanceLevel();
                }
            }).start();
        }
    }

    /**
     * Selects node 0 of the next level and shows that level's screen, or shows WinScreen after the
     * last level. For example, with 4 levels, finishing index 3 shows WinScreen.
     */
    public final void advanceLevel() {
        this.pendingLevelScreen = false;
        if (this.level.getCurrentIndex() < this.level.getCount() - 1) {
            this.pendingLevelScreen = true;
            this.stopThread();
            this.pauseLevel();
            (this.level.select(this.level.getCurrentIndex() + 1)).select(0);
            this.restartLevel();
            this.showLevelScreen();
        } else {
            SexHuntMidlet.getInstance().setScreen(new WinScreen());
        }
    }

    /**
     * Hides the enemy and the player and draws one frame without them. Then it runs the transition
     * for this level.
     */
    private void onPlayerHit() {
        GameState.playerHit = false;
        Enemy.attacker.setVisible(false);
        Player2.getInstance().setVisible(false);
        this.drawFrame(this.getGraphics());
        TransitionEffect effect = new TransitionEffect(this.getGraphics());
        TransitionEffect.setLevel(level);
        effect.start();
        --GameState.lives;
    }



    /**
     * Stops the loop, the board and the player effect before showing LoadingScreen with the
     * game-over message.
     */
    private void onGameOver() {
        this.looping = false;
        threadRunning = false;
        this.level.getCurrent().getBoard().stop();
        player.stopEffect();
        new LoadingScreen().show();
    }

    /**
     * When findTargetCell returns a cell, a bonus spawns at its [0], [1] coordinates and the board
     * resets.
     */
    private void pickUpItems() {
        int[] pt;
        if ((pt = BoardUtil.findTargetCell(player, level.getCurrent().getBoard().getMap())) != null) {
            Player2.spawnBonus(level.getCurrent().getBoard().getMap(), pt[0], pt[1]);
            this.level.getCurrent().getBoard().reset();
        }
    }


    private void drawFrame(Graphics g) {
        BoardUtil.fillClipRectBackground(g);
        this.level.getCurrent().getBoard().paint(g);

        for (int i = 0; i < this.level.getCurrent().getBoard().getCharacterCount(); ++i) {
            if (this.level.getCurrent().getBoard().getCharacters()[i] != null) {
                this.level.getCurrent().getBoard().getCharacters()[i].draw(g);
            }
        }

        // While no board characters are alive, the cursor blinks: it is drawn on even values of
        // getElapsedSeconds and hidden on odd ones.
        if (GameState.enemiesLeft == 0) {
            if (SexHuntMidlet.getInstance().getTimer().getElapsedSeconds() % 2L == 0) {
                this.level.getCurrent().getBoard().paintCursor(g);
            }
        }

        // Draw order: fill, board, board characters, cursor, player, weapon, board overlay, and
        // the background layer last.
        player.draw(g);
        player.getCurrentWeapon().render(g);

        this.level.getCurrent().getBoard().paintOverlay(g);


        BackgroundRenderer.paintBackground(g);
    }
}
