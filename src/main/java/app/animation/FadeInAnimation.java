/*
 * StateAnimation subclass that only passes the holder to its parent.
 */
package app.animation;

public final class FadeInAnimation extends StateAnimation
{
	public FadeInAnimation(AnimatedHolder holder)
	{
		super(holder);
	}
}
