package Levels;

import CalveRex.StatsScreen;

import java.util.Vector;

public final class LevelView {
    private Vector nodes;
    private byte currentIndex;
    private StatsScreen listener = null;
    public int stage;
    public int nodeCount;
    public int blockCount;
    public int tileCount;
    public int bonusCount;
    public int creatureCount;

    /**
     * LevelBuilder passes blockCount, tileCount, bonusCount and creatureCount on, in that order, to
     * LevelFactory.generate for each board.
     */
    public final void configure(int nodeCount, int blockCount, int tileCount, int bonusCount, int creatureCount, int stage) {
        this.nodeCount = nodeCount;
        this.blockCount = blockCount;
        this.tileCount = tileCount;
        this.bonusCount = bonusCount;
        this.creatureCount = creatureCount;
        this.stage = stage;
    }


    public final void clear() {
        nodes.removeAllElements();
    }

    public final Board select(int index) {
        // Cast to byte with no bounds check. An index past the node list makes getBoard throw.
        currentIndex = (byte) index;

        return getBoard();
    }

    /**
     * Returns null only while no boards have been added.
     */
    public final Board getBoard() {
        if (nodes.size() > 0) {
            return (Board) nodes.elementAt(currentIndex);
        }

        return null;
    }

    public final void addNode(Board node) {
        nodes.addElement(node);
    }

    private void initNodes() {
        nodes = new Vector();
    }

    public LevelView() {
        initNodes();
    }

    /**
     * True only on the last board, once it has no enemy that is still alive.
     */
    public final boolean isFinished() {
        if (currentIndex == nodes.size() - 1) {
            if (getBoard().countAlive() == 0) {
                return true;
            }
        }

        return false;
    }

    public final StatsScreen getListener() {
        return listener;
    }

    public final void setListener(StatsScreen listener) {
        this.listener = listener;
    }
}
