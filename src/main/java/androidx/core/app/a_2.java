package androidx.core.app;

import billing.CarouselAdapter;

import com.gn8.ad.billing.PrimeActivityNew;

/**
 * A runnable of the app's that R8 filed under androidx.core's name. Kind 18: fills the prime screen's feature
 * carousel (b) with its features.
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
        if (a == 18) {
            PrimeActivityNew prime = (PrimeActivityNew) b;
            prime.binding.recyclerView.setAdapter(new CarouselAdapter(prime.getFeatureTitles(), prime.getFeatureIcons()));
        }
    }
}
