/*
 * When run, makes one view the sole child of an ISDemandOnlyBannerLayout, using the given layout
 * params.
 */
package banner;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;

public final class BannerAttachRunnable implements Runnable {
    public final ISDemandOnlyBannerLayout banner;
    public final FrameLayout.LayoutParams params;
    public final View view;

    public BannerAttachRunnable(ISDemandOnlyBannerLayout isDemandOnlyBannerLayout, View bannerView, FrameLayout.LayoutParams layoutParams) {
        this.banner = isDemandOnlyBannerLayout;
        this.view = bannerView;
        this.params = layoutParams;
    }

    @Override
    public void run() {
        ISDemandOnlyBannerLayout isDemandOnlyBannerLayout = this.banner;
        View view = this.view;
        // Clearing the banner first leaves the new view as its only child, at index 0.
        isDemandOnlyBannerLayout.removeAllViews();
        // A view can have only one parent, so it is detached from any previous one; otherwise
        // addView would throw IllegalStateException.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        isDemandOnlyBannerLayout.a = view;
        isDemandOnlyBannerLayout.addView(view, 0, this.params);
    }
}
