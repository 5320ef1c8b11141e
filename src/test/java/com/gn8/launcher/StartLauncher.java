/*
 * Starts the Launcher under Robolectric with the test apps installed, prints the titles on each
 * desktop page, the hotseat and the all-apps list, then draws the whole window into a bitmap and
 * writes it out as a PNG. Native graphics mode is needed for the drawing to produce real pixels.
 */
package com.gn8.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): runs the Launcher under Robolectric with apps installed, prints
 * what the desktop, the hotseat and all apps show, and saves a picture of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartLauncher {
    @Test
    public void start() throws IOException {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        Workspace workspace = launcher.getWorkspace();
        for (int page = 0; page < workspace.getChildCount(); page++) {
            // Each child of the workspace is one desktop page laid out as a CellLayout, so page 0
            // is the first screen.
            System.out.println("Desktop screen " + page + ": " + LauncherTest.titles((CellLayout) workspace.getChildAt(page)));
        }
        System.out.println("Hotseat: " + LauncherTest.titles(launcher.mHotseat));
        StringBuilder apps = new StringBuilder();
        for (AppInfo app : launcher.getAppsView().getApps()) {
            // The separator is skipped only while the builder is still empty, giving "A
            // (pkg/.Cls), B (pkg/.Cls)".
            apps.append(apps.length() == 0 ? "" : ", ").append(app.title).append(" (").append(app.componentName.flattenToShortString()).append(')');
        }
        System.out.println("All apps: " + apps);

        View root = launcher.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so it covers the whole window at the
        // configured 360x640dp xhdpi screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF37474F); // where the wallpaper would be
        root.draw(canvas);
        // The system property "launcher.png" overrides the output path; without it the file goes
        // to target/home-screen.png.
        String png = System.getProperty("launcher.png", "target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen saved to " + png);
    }
}
