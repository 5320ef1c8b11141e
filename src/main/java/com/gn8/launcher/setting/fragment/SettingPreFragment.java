/*
 * Base class for the settings fragments. It supplies a context on older platforms, stores the
 * application context in mContext during onCreate, forces 1 px list dividers, and reports pause
 * and resume to the analytics agent. Subclasses that read mContext must call super.onCreate first,
 * as LauncherSettingFragment does.
 */
package com.gn8.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gn8.launcher.Utilities;
import com.umeng.analytics.MobclickAgent;

public class SettingPreFragment extends BasePreferenceFragment {
    @Override
    public final Context getContext() {
        // Fragment.getContext exists only from API 23; below that the host activity is returned
        // instead.
        if (Utilities.ATLEAST_MARSHMALLOW) {
            return super.getContext();
        }
        return getActivity();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses keep this application context rather than the activity, so it does not change
        // with the host activity.
        this.mContext = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (root != null) {
            View v = root.findViewById(android.R.id.list);
            if (v != null) {
                ((ListView) v).setDividerHeight(1);
            }
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the resume call below so that analytics sees each period the screen is
        // visible.
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // The divider height is set again on every resume, not only at view creation.
        View root = getView();
        if (root != null) {
            View v = root.findViewById(android.R.id.list);
            if (v != null) {
                ((ListView) v).setDividerHeight(1);
            }
        }
    }
}
