/*
 * Decides where a tap on a theme from a ThemeLatestAdapter leads. A downloadable theme opens
 * ThemeDownloadActivity when nothing named after the theme exists under themeDir and a zip URL is
 * set, and ThemeApplyActivity otherwise; only ThemeApplyActivity also gets the position. Any other
 * theme opens its package in the app market through PackageUtils.
 */
package app.store.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.io.File;

import themefile.ThemeFileUtils;
import model.ThemeItem;
import tools.PackageUtils;

public final class ThemeItemClickListener implements View.OnClickListener {
    public final int position;
    public final ThemeLatestAdapter owner;
    public final ThemeItem theme;

    public ThemeItemClickListener(ThemeLatestAdapter owner, ThemeItem theme, int position) {
        this.owner = owner;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        if (this.theme.downloadable) {
            // Download first when the theme is not on disk yet and has a download url
            if (!(new File(ThemeFileUtils.themeDir + this.theme.name)).exists() && !TextUtils.isEmpty(this.theme.zipUrl)) {
                intent = new Intent(owner.activity, ThemeDownloadActivity.class);
                intent.putExtra("theme_data", this.theme);
            } else {
                intent = new Intent(owner.activity, ThemeApplyActivity.class);
                intent.putExtra("theme_data", this.theme);
                intent.putExtra("position", this.position);
            }

            this.owner.activity.startActivity(intent);
        } else {
            PackageUtils.openInMarket(this.owner.activity, this.theme.packageName);
        }

    }
}
