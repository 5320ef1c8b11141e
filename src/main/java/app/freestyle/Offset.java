/*
 * Immutable x and y offset pair that getPosition returns for a slot.
 */
package app.freestyle;

public final class Offset {

	public final float	offsetX;
	public final float	offsetY;

	public Offset(float offsetX, float offsetY)
	{
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
}
