/*
 * Mutable pair of double coordinates, both 0.0 unless given to the constructor, read and written
 * through plain getters and setters.
 */
package Auxiliary;

public final class Point2D
{
	private double x = 0.0;
	private double y = 0.0;
	
	public Point2D(double x, double y)
	{
    	this.x = x;
    	this.y = y;
    }
	
	public Point2D()
    {
	}
    public final void setX(double x) {
        this.x = x;
    }
    public final void setY(double y) {
        this.y = y;
    }
    public final double getX() {
        return this.x;
    }
    public final double getY() {
        return this.y;
    }

}// end class Point2D
