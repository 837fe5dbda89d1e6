/*
 * Keeps only its first constructor argument, as a byte; the other three are discarded.
 */
package Levels;

public final class Waypoint {
    private byte index = -1;

    public Waypoint(int index, int second, int previous, int fourth) {
        setIndex(index);
    }

    public final int getIndex() {
        return index;
    }

    private void setIndex(int index) {
        this.index = (byte) index;
    }
}
