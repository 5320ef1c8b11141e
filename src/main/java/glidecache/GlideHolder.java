/*
 * Holds one shared static a_2 instance, created with the argument 6 when the class loads.
 */
package glidecache;

public final class GlideHolder {

  public static final com.bumptech.glide.a_2 glideInstance = new com.bumptech.glide.a_2(6);

}
