package Characters;

/**
 * An interface for objects that contain x and y coordinates.
 * 
 */
public interface Positioned {
	
	/**
	 * Returns the position described for the X axis.
	 * 
	 * @return the position that is stored on the X axis
	 */
	public double getX();
	
	/**
	 * Returns the position described for the Y axis.
	 * 
	 * @return the position that is stored on the Y axis
	 */
	public double getY();
}
