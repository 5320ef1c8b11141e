/*
 * StateAnimation subclass that only passes the holder to its parent.
 */
package app.animation;

public final class FadeOutAnimation extends StateAnimation
{
	public FadeOutAnimation(AnimatedHolder holder)
	{
		super(holder);
	}
}
