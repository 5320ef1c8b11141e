package com.bumptech.glide;

/**
 * Missing from the first commit: a class of the app's that R8 merged and filed under Glide's name,
 * told apart by its kind (6 glidecache.GlideHolder's, 7 shapes.CornerPathShape's). The files only
 * make one each when their class loads; none reads a member.
 */
public final class a_2 {
    public final int kind;

    /**
     * Holds only the kind, 6 or 7, which tells the two uses apart.
     */
    public a_2(int kind) {
        this.kind = kind;
    }
}
