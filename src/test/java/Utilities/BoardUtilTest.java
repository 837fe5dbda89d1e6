package Utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BoardUtilTest {
    @Test
    public void wrapAddAndWrapIncrementWrapAtBothEnds() {
        assertEquals(3, BoardUtil.wrapAdd(2, 1, 6));
        assertEquals(0, BoardUtil.wrapAdd(6, 1, 6));
        assertEquals(1, BoardUtil.wrapAdd(9, 3, 10));
        assertEquals(4, BoardUtil.wrapAdd(5, -1, 6));
        assertEquals(6, BoardUtil.wrapAdd(0, -1, 6));
        assertEquals(6, BoardUtil.wrapAdd(1, -3, 6));
        assertEquals(1, BoardUtil.wrapIncrement(0, 1));
        assertEquals(0, BoardUtil.wrapIncrement(1, 1));
    }
}
