package androidx.core.app;

import billing.CarouselAdapter;

import com.gn8.ad.billing.PrimeActivityNew;
import com.welrovan.auto.wallpaper.ArtDetailFragment;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;

/**
 * A runnable of the app's that R8 filed under androidx.core's name. Kind 10: the auto-wallpaper gallery's + button
 * has shrunk away (GallerySettingsActivity.onFabHidden); kind 11: the art detail screen's next artwork took too long,
 * so it stops waiting; kind 18: fills the prime screen's feature carousel (b) with its features.
 */
public final class a_2 implements Runnable {
    public final Object b;
    public final int a;

    public a_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public void run() {
        // b's type follows the kind: GallerySettingsActivity for 10, ArtDetailFragment for 11,
        // PrimeActivityNew for 18. Other kinds do nothing.
        if (a == 10) {
            ((GallerySettingsActivity) b).onFabHidden();
        } else if (a == 11) {
            ArtDetailFragment fragment = (ArtDetailFragment) b;
            // The flag is cleared before the redraw, so updateLoadingState sees the wait as over.
            fragment.loadingNext = false;
            fragment.updateLoadingState();
        } else if (a == 18) {
            PrimeActivityNew prime = (PrimeActivityNew) b;
            // A new adapter on each run replaces whatever the carousel showed.
            prime.binding.recyclerView.setAdapter(new CarouselAdapter(prime.getFeatureTitles(), prime.getFeatureIcons()));
        }
    }
}
