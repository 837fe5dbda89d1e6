/*
 * Tests small helpers by concrete values: wrap-around arithmetic, an arctangent approximation held
 * within 0.001 of Math.atan, DecimalNumber text forms and truncation, and a 90-degree rotation of
 * one cell-sized pixel array.
 */
package Utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import Global.GameConstants;

public class UtilitiesTest {
    @Test
    public void wrapAddAndWrapIncrementWrapAtBothEnds() {
        // Results run over 0..max. Past the top they wrap by max + 1 (9 + 3 = 12 gives 12 − 11 =
        // 1). Any result below 0 lands on max (1 − 3 gives 6, not 5).
        assertEquals(3, BoardUtil.wrapAdd(2, 1, 6));
        assertEquals(0, BoardUtil.wrapAdd(6, 1, 6));
        assertEquals(1, BoardUtil.wrapAdd(9, 3, 10));
        assertEquals(4, BoardUtil.wrapAdd(5, -1, 6));
        assertEquals(6, BoardUtil.wrapAdd(0, -1, 6));
        assertEquals(6, BoardUtil.wrapAdd(1, -3, 6));
        assertEquals(1, BoardUtil.wrapIncrement(0, 1));
        assertEquals(0, BoardUtil.wrapIncrement(1, 1));
    }

    @Test
    public void arctanFollowsMathAtanOnBothSignsAndBothSidesOfOne() {
        // The values lie on both sides of 1 and are each checked with both signs.
        double[] values = { 0.05, 0.3, 0.75, 1.0, 1.6, 4.0, 25.0 };
        for (double value : values) {
            assertEquals("atan " + value, Math.atan(value), MathUtil.arctan(value), 0.001);
            assertEquals("atan -" + value, Math.atan(-value), MathUtil.arctan(-value), 0.001);
        }
    }

    @Test
    public void decimalNumbersPrintTheirTextForms() {
        assertEquals("123.45", new DecimalNumber(12345).divideBy(100).toString());
        assertEquals("0.005", new DecimalNumber(5).divideBy(1000).toString());
        assertEquals("-1.5", new DecimalNumber(-15).divideBy(10).toString());
        assertEquals("120", new DecimalNumber(120).toString());
        // 1234 × 100000 = 123400000, which prints in exponent form as 1.234E8. Dividing by 0
        // prints NaN, and toLongValue truncates 12.34 to 12.
        assertEquals("1.234E8", new DecimalNumber(1234).multiplyBy(100000).toString());
        assertEquals("NaN", new DecimalNumber(1).divideBy(0).toString());
        assertEquals(12, new DecimalNumber(1234).divideBy(100).toLongValue());
    }

    @Test
    public void rotatingByNinetyDegreesTurnsTheCell() {
        int size = GameConstants.cellWidth;
        int[] source = new int[size * size];
        int[] target = new int[size * size];
        for (int i = 0; i < source.length; i++)
            source[i] = i + 1;
        ImageTransform.rotateImage(source, target, 90);
        for (int y = 0; y < size; y++) {
            assertEquals("outside the source", 0, target[y * size]);
            for (int x = 1; x < size; x++)
                assertEquals(source[(size - x) * size + y], target[y * size + x]);
        }
    }
}
