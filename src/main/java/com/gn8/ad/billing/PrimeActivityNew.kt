/*
 * Serves as the concrete prime screen that PrimeActivity.onCreate sends every launch to, holding
 * its layout binding and the feature titles and icons.
 */
package com.gn8.ad.billing

import com.gn8.launcher.databinding.ActivityPrimeS20Binding

import launcher.launcher.note.R

class PrimeActivityNew : PrimeActivity() {


    /**
     * Assigned in PrimeActivity.onCreate, so it can be used only after that call.
     */
    lateinit var binding: ActivityPrimeS20Binding
    /**
     * Both arrays hold seven entries.
     */
    val featureTitles = arrayOf(
        "Ad-Free", "Amazing theme", "Security & privacy", "Handy gestures",
        "Unread counter", "Color mode", "Dock background"
    )

    val featureIcons = arrayOf(R.drawable.prime_feature_1, R.drawable.prime_feature_2,
        R.drawable.prime_feature_3, R.drawable.prime_feature_4, R.drawable.prime_feature_5,
        R.drawable.prime_feature_6, R.drawable.prime_feature_7)

    companion object{
        const val initialState2=0
    }

}
