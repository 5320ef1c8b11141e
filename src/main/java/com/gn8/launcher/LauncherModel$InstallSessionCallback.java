package com.gn8.launcher;

import android.content.pm.PackageInstaller;

import java.util.HashMap;

/**
 * Hands the system's app installs to the model, on the loader's thread: a new install gets a promise icon, its
 * progress shows on it, and a failed one takes it away (LauncherModel.onInstallSession*).
 */
final class LauncherModel$InstallSessionCallback extends PackageInstaller.SessionCallback {
    private final LauncherModel mModel;
    /** The package of each session, which a finished session no longer tells. */
    private final HashMap<Integer, String> mPackages = new HashMap<>();

    LauncherModel$InstallSessionCallback(LauncherModel model) {
        mModel = model;
    }

    @Override
    public void onCreated(int sessionId) {
        // The callback gives only an id; a session that is already gone yields null and is
        // ignored.
        PackageInstaller.SessionInfo session = mModel.mApp.getContext().getPackageManager().getPackageInstaller()
                .getSessionInfo(sessionId);
        // A session with no package is never tracked, so its progress and end are dropped too.
        if (session != null && session.getAppPackageName() != null) {
            mPackages.put(sessionId, session.getAppPackageName());
            mModel.onInstallSessionCreated(session);
        }
    }

    @Override
    public void onBadgingChanged(int sessionId) {
    }

    @Override
    public void onActiveChanged(int sessionId, boolean active) {
    }

    @Override
    public void onProgressChanged(int sessionId, float progress) {
        // Sessions created before the callback was registered are unknown here.
        String packageName = mPackages.get(sessionId);
        if (packageName != null) {
            mModel.onInstallSessionProgress(packageName, progress);
        }
    }

    @Override
    public void onFinished(int sessionId, boolean success) {
        // Removed, so the map holds only sessions that have not finished.
        String packageName = mPackages.remove(sessionId);
        if (packageName != null) {
            mModel.onInstallSessionFinished(packageName, success);
        }
    }
}
