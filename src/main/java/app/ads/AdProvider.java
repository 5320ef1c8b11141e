/*
 * Base for ad sources: subclasses supply readiness, ad lookup and loading, while this class keeps
 * the shared load state, timestamps and close listener. Load callbacks route success into
 * onAdFilled, which counts the fill and stamps filledTime so that isExpired can later judge
 * freshness.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;

import ad.manager.AdConfig;
import app.util2.Constants;

public abstract class AdProvider {
	public String placementId;
	public String adSource = "fb";
	public String label;
	public String scene = "Boost";
	public String adType = "interstitial";
	/**
	 * The providers and callbacks in this package set this to "none", "loading", "suc" or "fail".
	 */
	public String loadState = "none";
	public long requestTime = -1L;
	public long shownTime = -1L;
	/**
	 * Epoch milliseconds, with -1 meaning never filled, which isExpired treats as expired.
	 */
	public long filledTime = -1L;
	public AdProvider fallback;
	public AdCloseListener closeListener;

	public abstract boolean isReady();

	public abstract Object getAd();

	public void preload(Context context) {
		this.toString();
		int N = Constants.DEFAULT_VALUE;
	}

	public abstract void loadAd(Context context);

	public final void onAdFilled() {
		AdConfig.incrementPrefCounter(AdConfig.application, "daily_req_ad_filled");
		this.loadState = "suc";

		this.toString();
		int N = Constants.DEFAULT_VALUE;

		if(!TextUtils.equals(scene, "setting") && !TextUtils.equals(scene, "edit_mode")) {
		} else {
			System.currentTimeMillis();
		}
		this.filledTime = System.currentTimeMillis();
	}

	/**
	 * Passes the listener down the whole fallback chain before storing it here, so every provider
	 * in the chain holds the same listener.
	 */
	public final void setCloseListener(AdCloseListener l) {
		if(this.fallback != null) {
			this.fallback.setCloseListener(l);
		}
		this.closeListener = l;
	}

	public void setAdType(String type) {
		this.adType = type;
	}

	// A filled ad is considered stale after one hour
	public final boolean isExpired() {
		long ft = this.filledTime;
		// Example: a fill 3,600,001 ms ago counts as expired, but one exactly 3,600,000 ms ago
		// does not, because the test is strict.
		if(ft < 0L) {
			return true;
		} else {
			long now = System.currentTimeMillis();
			long expTime = 60000 * 60;
			if(now - ft > expTime) {
				return true;
			} else {
				return false;
			}
		}
	}

	public void onAdLoaded(Ad ad) {
		this.onAdFilled();
	}

	public void onAdsLoaded() {
		this.onAdFilled();
	}

	/**
	 * With the defaults and no placement id, this yields " place:Boost source:fb Type:interstitial
	 * pid:null".
	 */
	public final String toString() {
		final StringBuilder s = new StringBuilder();
		s.append(" place:");
		s.append(scene);
		s.append(" source:");
		s.append(adSource);
		s.append(" ");
		s.append("Type:");
		s.append(adType);
		s.append(" pid:");
		s.append(placementId);
		return s.toString();
	}

}
