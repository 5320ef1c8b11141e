package y5;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Stand-in for the swipe library's touch helper (its minified name kept, as its callers use it):
 * an ItemTouchHelper run by the callback a (y5.b_2).
 */
public class a_2 extends ItemTouchHelper {
    public final b_2 a;

    public a_2() {
        this(new b_2());
    }

    private a_2(b_2 callback) {
        super(callback);
        a = callback;
    }
}
