/*
 * Checks that DataBindingUtil.inflate returns the generated binding type for a layout, and that
 * the binding's fields are the same views findViewById finds in its root. It covers a layout
 * inflated detached and one attached to a parent.
 */
package androidx.databinding;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.BaseBinding;
import com.gn8.launcher.databinding.ThemeSelectItemLayoutBinding;
import com.gn8.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** As the theme picker's adapter makes an item: the first commit's binding with its views. */
    @Test
    public void inflateMakesTheLayoutsBinding() {
        ThemeSelectItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.theme_select_item_layout, new FrameLayout(context), false);

        // assertSame on the class, not instanceof, so a base or other binding type fails here.
        assertSame(ThemeSelectItemLayoutBindingImpl.class, binding.getClass());
        assertSame(binding.getRoot().findViewById(R.id.theme_iv), binding.themeIv);
        assertSame(binding.getRoot().findViewById(R.id.theme_check_iv), binding.themeCheckIv);
    }

    /** As the sidebar's storage card inflates into itself: the added child is bound. */
    @Test
    public void inflateIntoParentBindsTheAddedView() {
        FrameLayout card = new FrameLayout(context);
        // The card already holds one child, so the inflated layout lands at index 1, and the
        // assertion below tells it apart from the existing view.
        card.addView(new FrameLayout(context));
        BaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.sidebar_storage_memory_layout, card, true);

        assertSame(card.getChildAt(1), binding.getRoot());
        assertSame(binding.getRoot().findViewById(R.id.storage_iv), binding.usedProgressImage);
        assertSame(binding.getRoot().findViewById(R.id.storage_message), binding.usedText);
    }
}
