package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.theme.LauncherUtils;
import clock.TimeChangeListener;
import clock.TimeTickRegistry;
import launcher.launcher.note.R;

import java.util.Date;

/**
 * A digital clock with the date, in the layout that the subclass names; it follows the minute ticks
 * and a tap opens the clock app. The weather part of its layouts stays empty: there is no weather
 * service here.
 */
public class LiuDigtalClock extends FrameLayout implements TimeChangeListener, View.OnClickListener {
    private final TextView mTime;
    private final TextView mDate;

    public LiuDigtalClock(Context context) {
        this(context, null);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs in the superclass constructor, so an override of getLayoutResourcesID or
        // isSupportChangeTextColor must not read the subclass's own fields.
        LayoutInflater.from(context).inflate(getLayoutResourcesID(), this);
        mTime = findViewById(R.id.digital_clock_time);
        mDate = findViewById(R.id.digital_clock_calendar);
        if (isSupportChangeTextColor()) {
            int color = LauncherUtils.getIntCustomDefault(context,
                    ContextCompat.getColor(context, R.color.workspace_icon_text_color), "ui_desktop_text_color_dark");
            mTime.setTextColor(color);
            mDate.setTextColor(color);
        }
        setOnClickListener(this);
        // The text is set now, so the clock isn't blank before it is attached.
        onTimeChange();
    }

    /** The start intent of the installed clock app, or null when none shows the alarms. */
    public static Intent getClockIntent(Context context) {
        // With flags 0 the resolver may pick the default app or none. The app's launcher screen
        // opens, not its alarms.
        ResolveInfo clock = context.getPackageManager().resolveActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS), 0);
        if (clock == null || clock.activityInfo == null) {
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(clock.activityInfo.packageName);
        return intent == null ? null : intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    protected int getLayoutResourcesID() {
        return R.layout.digital_clock_weather_widget;
    }

    /** Whether the clock takes the desktop's text colour. */
    protected boolean isSupportChangeTextColor() {
        return false;
    }

    protected boolean is24HourFormat() {
        return DateFormat.is24HourFormat(getContext());
    }

    protected boolean supportChangeTypeface() {
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here pairs with the unregister on detach. The refresh catches minutes missed
        // while detached.
        TimeTickRegistry.register(getContext(), this);
        onTimeChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeTickRegistry.unregister(this);
    }

    /** The clock's tap as the merged listeners call it (SettingsClickListener kind 1): opens the clock app. */
    public static void handleClick(LiuDigtalClock clock, View view) {
        clock.onClick(view);
    }

    @Override
    public void onClick(View v) {
        Intent intent = getClockIntent(getContext());
        try {
            // Any RuntimeException is swallowed, not just a missing activity.
            getContext().startActivity(intent != null ? intent
                    : new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            // No clock app.
        }
    }

    @Override
    public void onDateChange() {
        onTimeChange();
    }

    @Override
    public void onTimeTick() {
        onTimeChange();
    }

    @Override
    public void onTimeChange() {
        Date now = new Date();
        // The 12-hour form has no AM/PM: 13:05 shows as "1:05". The date names follow the locale,
        // e.g. "Mon, Jan 5".
        mTime.setText(DateFormat.format(is24HourFormat() ? "HH:mm" : "h:mm", now));
        mDate.setText(DateFormat.format("EEE, MMM d", now));
    }

    @Override
    public void removeSecondUpdate() {
    }
}
