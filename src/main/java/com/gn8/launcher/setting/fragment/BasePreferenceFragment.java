package com.gn8.launcher.setting.fragment;

import android.app.Fragment;
import android.content.Context;
import android.preference.PreferenceFragment;

/**
 * A settings page: a framework preference page with its title, which opens its child pages through
 * the hosting activity.
 */
public class BasePreferenceFragment extends PreferenceFragment {
    protected Context mContext;

    /** The page's title, which the host shows above it: the pages name theirs, else their screen's title. */
    public String getTitle() {
        return getPreferenceScreen() == null || getPreferenceScreen().getTitle() == null ? null
                : getPreferenceScreen().getTitle().toString();
    }

    /**
     * The hosting activity must implement FragmentTransactionCallback, or this cast throws
     * ClassCastException; before the page is attached getActivity() is null and so is the result.
     */
    public FragmentTransactionCallback getFragmentTransactionCallback() {
        return (FragmentTransactionCallback) getActivity();
    }

    /** The host of the pages: it shows a child page in place of the current one. */
    public interface FragmentTransactionCallback {
        void onNavigateToChildren(Fragment fragment);
    }
}
