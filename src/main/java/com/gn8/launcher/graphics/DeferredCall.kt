package com.gn8.launcher.graphics

import android.content.Context
import com.gn8.launcher.model.BgDataModel
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.o9

/**
 * A single Runnable covering two unrelated calls, with mode choosing the branch; each argument is
 * cast to the type its branch expects, so a wrong pairing fails with ClassCastException when run.
 */
class DeferredCall(val owner:Any, val firstArgument:Any, val mode:Int, val secondArgument: Any) : Runnable{
    override fun run() {
        // mode 0 hands the model to the preview renderer, any other mode binds the native ad view
        if(mode == 0){
            PreviewSurfaceRenderer.renderPreview(owner as PreviewSurfaceRenderer, (firstArgument as Context), secondArgument as BgDataModel)
        } else {
            (owner as o9).G((firstArgument as AdapterNativeAdData), (secondArgument as AdapterNativeAdViewBinder))
        }
    }
}
