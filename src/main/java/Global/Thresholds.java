/*
 * Holds a public, mutable table of ten integer thresholds as a static array.
 */
package Global;

public final class Thresholds
{
  public static int[] thresholds
    =
  { 14, 16, 35, 78, 60, 100, 82, 84, 80, 98 };
}
