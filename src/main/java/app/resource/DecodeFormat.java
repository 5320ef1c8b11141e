/*
 * Two bitmap decode preferences. DEFAULT selects PREFER_ARGB_8888.
 */
package app.resource;

public enum DecodeFormat
{
	PREFER_ARGB_8888,

	PREFER_RGB_565;

	public static final DecodeFormat DEFAULT = DecodeFormat.PREFER_ARGB_8888;

	DecodeFormat()
	{

	}
}
