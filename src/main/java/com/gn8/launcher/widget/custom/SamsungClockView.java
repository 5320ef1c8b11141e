/*
 * A launcher widget that draws either an analog clock or one of several layout-based clocks, and
 * opens a clock or alarms screen when tapped. The constructor inflates the analog layout and
 * caches its child views. updateType then clears the widget and either inflates one of the
 * parallax layouts, tinting its date, temperature and weather views, or reloads the analog layout
 * and gives it a dial, hands and background for the chosen theme key. The private setAnalogClock
 * helpers set those drawables through the public AnalogClock setters or, on older platforms, by
 * writing the private AnalogClock fields through reflection. onMeasure uses the cached views to
 * keep the analog clock square and skips them when a parallax layout left them null.
 */
package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.Utilities;
import com.gn8.launcher.util.Themes;
import com.weather.widget.LiuDigtalClock;

import java.lang.reflect.Field;

import app.theme.LauncherUtils;
import launcher.launcher.note.R;

/**
 * Implements OnClickListener itself so the entire widget surface acts as a single tap target.
 */
public class SamsungClockView extends BasicWidget implements View.OnClickListener{
    /**
     * Resolved once in the constructor and reused on every tap; it may be null, in which case
     * onClick builds a fallback intent.
     */
    private final Intent mClockIntent;
    /**
     * Set from the analog layout in the constructor and again in updateType's default branch;
     * updateType also clears analogBackground for parallax themes.
     */
    private ImageView analogBackground, analogForeground;
    /**
     * analogClock carries the dial, hour and minute hands; analogClockSecond is drawn above it for
     * themes 5 and 6, showing only a separate second hand while its other parts are transparent.
     */
    private AnalogClock analogClock,analogClockSecond;
    /**
     * Doubles as a flag for onMeasure: it is non-null only while the analog layout is inflated, so
     * parallax layouts skip the square measuring.
     */
    private View analogClockContainer;

    public SamsungClockView(Context base, AttributeSet attrs) {
        super(base, attrs);
        // Inflates into this view, so the lookups below find the analog clock children before any
        // theme has been applied.
        LayoutInflater.from(base).inflate(R.layout.clock_widget, this);

        analogBackground = ((ImageView) findViewById(R.id.analog_clock_background));
        analogForeground = ((ImageView) findViewById(R.id.analog_clock_foreground));
        analogClock = ((AnalogClock) findViewById(R.id.analog_clock));
        analogClockSecond = ((AnalogClock) findViewById(R.id.analog_clock2_second));
        analogClockContainer = ((View) findViewById(R.id.analog_clock_container));

        // Computed once here, so any change to the preferred clock app after construction is not
        // seen until the view is rebuilt.
        mClockIntent=LiuDigtalClock.getClockIntent(base);

        this.setOnClickListener(this);
    }



    @Override
    public final void onClick(View v) {
        // Copies the field into a local so the fallback does not overwrite mClockIntent; each tap
        // rechecks it.
        Intent intent = mClockIntent;
        if (intent == null) {
            // Used when no dedicated clock intent was found, so a tap still opens the system
            // alarms screen.
            intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        }
        // Any failure to start the activity, for example no handler for the intent, is swallowed
        // so a tap can never crash the launcher.
        try {
            getContext().startActivity(intent);
        }catch (Exception ignored){
        }
    }



    @Override
    public final void updateType(String type) {
        // A null or empty type leaves the current layout and cached views untouched.
        if(TextUtils.isEmpty(type)) return;

        // Clears the previous layout before inflating the new one; inflating without this would
        // stack two clocks inside the widget.
        removeAllViews();
        // Nulling these stops onMeasure and later calls from touching views of the removed layout;
        // the default branch assigns them again, parallax branches leave them null.
        analogClockContainer=null;
        analogClock=null;
        analogClockSecond=null;
        analogBackground=null;

        // Keys 9 to 12 and 17 to 23 use parallax layouts; every other key, including unknown ones,
        // falls to the analog default.
        switch (type) {
            case "clock_theme_key_9":
            case "clock_theme_key_10":
            case "clock_theme_key_11":
            case "clock_theme_key_12":
            case "clock_theme_key_17":
            case "clock_theme_key_18":
            case "clock_theme_key_19":
            case "clock_theme_key_20":
            case "clock_theme_key_21":
            case "clock_theme_key_22":
            case "clock_theme_key_23":
                // Second switch picks the layout resource; the shared tinting code below then runs
                // once for all eleven keys.
                switch (type) {
                    case "clock_theme_key_9":
                        LayoutInflater.from(getContext()).inflate(R.layout.parallax_clock_layout_1, this);
                        break;
                    case "clock_theme_key_10":
                        LayoutInflater.from(getContext()).inflate(R.layout.parallax_clock_layout_2, this);
                        break;
                    case "clock_theme_key_11":
                        LayoutInflater.from(getContext()).inflate(R.layout.parallax_clock_layout_3, this);
                        break;
                    case "clock_theme_key_12":
                        LayoutInflater.from(getContext()).inflate(R.layout.parallax_clock_layout_4, this);
                        break;
                    case "clock_theme_key_17":
                        LayoutInflater.from(getContext()).inflate(R.layout.parallax_clock_layout_17, this);
                        break;
                    case "clock_theme_key_18":
                        LayoutInflater.from(getContext()).inflate(R.layout.parallax_clock_layout_18, this);
                        break;
                    case "clock_theme_key_19":
                        LayoutInflater.from(getContext()).inflate(R.layout.parallax_clock_layout_19, this);
                        break;
                    case "clock_theme_key_20":
                        LayoutInflater.from(getContext()).inflate(R.layout.parallax_clock_layout_20, this);
                        break;
                    case "clock_theme_key_21":
                        LayoutInflater.from(getContext()).inflate(R.layout.parallax_clock_layout_21, this);
                        break;
                    case "clock_theme_key_22":
                        LayoutInflater.from(getContext()).inflate(R.layout.parallax_clock_layout_22, this);
                        break;
                    case "clock_theme_key_23":
                        LayoutInflater.from(getContext()).inflate(R.layout.parallax_clock_layout_23, this);
                        break;
                }
                // Only layouts that contain a calendar view get tinted; the temperature and
                // weather views are looked up only after this check passes.
                TextView clockDate = findViewById(R.id.digital_clock_calendar);
                if (clockDate != null) {
                    Context context = getContext();
                    // A theme color is used directly unless the lookup returns -1, which sends the
                    // code to the saved preference and wallpaper color.
                    int darkColor = Themes.getDarkModeColor(context, 1);

                    if (darkColor == -1) {
                        // Starts from the saved desktop text color, falling back to the workspace
                        // icon text color resource when no preference is stored.
                        darkColor = LauncherUtils.getIntCustomDefault(context, ContextCompat.getColor(context, R.color.workspace_icon_text_color), "ui_desktop_text_color_dark");
                        // The wallpaper-extracted color is used only when color mode is off and
                        // auto-fit-to-wallpaper is on, which it is by default.
                        if (!LauncherUtils.getBooleanCustomDefault(context, "pref_enable_color_mode", false) && LauncherUtils.getBooleanCustomDefault(context, "pref_theme_desktop_auto_fit_wallpaper", true)) {
                            // Extracted colors are reachable only through the Launcher activity;
                            // in any other context the preference color stays.
                            if (context instanceof Launcher) {
                                Launcher launcher = (Launcher) context;
                                if (launcher.mExtractedColors != null) {
                                    // Reads extracted color index 3 and keeps the preference color
                                    // as its default if that entry is missing.
                                    darkColor = launcher.mExtractedColors.getColor(3, darkColor);
                                }
                            }
                        }
                    }

                    // One color is applied to the date, temperature text and weather icon so the
                    // three match.
                    clockDate.setTextColor(darkColor);

                    TextView clockTemp = findViewById(R.id.digital_clock_temperature);
                    if (clockTemp != null) {
                        clockTemp.setTextColor(darkColor);
                    }
                    ImageView clockImage = findViewById(R.id.digital_clock_weather);
                    if (clockImage != null) {
                        // A color filter tints the icon drawable, as ImageView has no text color.
                        clockImage.setColorFilter(darkColor);
                    }
                }
                break;
            default:
                // Reinflates the analog layout, so the fields cleared above must be looked up
                // again before any theme is applied.
                LayoutInflater.from(getContext()).inflate(R.layout.clock_widget, this);

                analogBackground = ((ImageView) findViewById(R.id.analog_clock_background));
                analogForeground = ((ImageView) findViewById(R.id.analog_clock_foreground));
                analogClock = ((AnalogClock) findViewById(R.id.analog_clock));
                analogClockSecond = ((AnalogClock) findViewById(R.id.analog_clock2_second));
                analogClockContainer = ((View) findViewById(R.id.analog_clock_container));

                // Resets shared state to the theme 1 look first; the else-if chain below only
                // overrides what differs, and keys that match no branch keep these defaults.
                analogBackground.setVisibility(View.VISIBLE);
                // The overlay clock is hidden by default; only themes 5 and 6 make it visible.
                analogClockSecond.setVisibility(View.INVISIBLE);

                setAnalogClockDail(analogClock, R.drawable.clock_theme_dial_num_1);
                setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_1_green);
                setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_1_green);
                setAnalogClockSecond(analogClock, R.drawable.clock_theme_second_1);

                // Clears a white background a previous theme may have left, since theme 3 and 4
                // set one explicitly.
                analogBackground.setBackgroundColor(Color.TRANSPARENT);
                // The foreground is hidden unless theme 13 or 14 shows it; it is checked for null
                // before every use here.
                if (analogForeground != null) analogForeground.setVisibility(View.GONE);

                if (TextUtils.equals(type, "clock_theme_key_1")) {
                    analogBackground.setVisibility(View.VISIBLE);
                    analogBackground.setImageResource(R.drawable.clock_theme_background_def);

                    setAnalogClockDail(analogClock, R.drawable.clock_theme_dial_num_1);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_1_green);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_1_green);
                    setAnalogClockSecond(analogClock, R.drawable.clock_theme_second_1);
                } else if (TextUtils.equals(type, "clock_theme_key_2")) {
                    analogBackground.setImageResource(R.drawable.clock_theme_2_bg);
                    setAnalogClockDail(analogClock, R.drawable.clock_theme_dial_num_2);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_2_green);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_2_green);
                    // Passing 0 means no second hand for this theme; setAnalogClockSecond turns 0
                    // into a null hand.
                    setAnalogClockSecond(analogClock, 0);
                } else if (TextUtils.equals(type, "clock_theme_key_3")) {
                    analogBackground.setVisibility(View.VISIBLE);
                    analogBackground.setBackgroundColor(Color.WHITE);
                    analogBackground.setImageResource(R.drawable.clock_theme_3_bg);
                    setAnalogClockDail(analogClock, R.drawable.clock_theme_dial_num_3);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_3);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_3);
                    setAnalogClockSecond(analogClock, R.drawable.clock_theme_second_3);
                } else if (TextUtils.equals(type, "clock_theme_key_4")) {
                    analogBackground.setVisibility(View.VISIBLE);
                    analogBackground.setBackgroundColor(Color.WHITE);
                    // Clears any image left from a previous theme so only the white background
                    // color shows.
                    analogBackground.setImageBitmap(null);
                    setAnalogClockDail(analogClock, R.drawable.clock_theme_dial_num_4);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_4);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_4);
                    setAnalogClockSecond(analogClock, R.drawable.clock_theme_second_4);
                } else if (TextUtils.equals(type, "clock_theme_key_5")) {
                    analogBackground.setVisibility(View.VISIBLE);
                    analogBackground.setBackgroundColor(Color.TRANSPARENT);
                    analogBackground.setImageBitmap(null);
                    // Theme 5 splits the clock across two views: the overlay draws only the second
                    // hand, the base clock draws the dial, hour and minute hands.
                    analogClockSecond.setVisibility(View.VISIBLE);
                    setAnalogClockDail(analogClockSecond, R.drawable.clock_theme_transparent);
                    setAnalogClockHour(analogClockSecond, R.drawable.clock_theme_transparent);
                    setAnalogClockMinute(analogClockSecond, R.drawable.clock_theme_transparent);
                    setAnalogClockSecond(analogClockSecond, R.drawable.clock_theme_second_5);
                    setAnalogClockDail(analogClock, R.drawable.clock_theme_dial_num_5);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_5);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_5);
                    // The base clock's own second hand is transparent so it does not duplicate the
                    // overlay's hand.
                    setAnalogClockSecond(analogClock, R.drawable.clock_theme_transparent);
                } else if (TextUtils.equals(type, "clock_theme_key_6")) {
                    analogBackground.setVisibility(View.VISIBLE);
                    analogBackground.setBackgroundColor(Color.TRANSPARENT);
                    analogBackground.setImageResource(R.drawable.clock_theme_6_bg);

                    analogClockSecond.setVisibility(View.VISIBLE);
                    setAnalogClockDail(analogClockSecond, R.drawable.clock_theme_transparent);
                    setAnalogClockHour(analogClockSecond, R.drawable.clock_theme_transparent);
                    setAnalogClockMinute(analogClockSecond, R.drawable.clock_theme_transparent);
                    setAnalogClockSecond(analogClockSecond, R.drawable.clock_theme_second_6);
                    // Unlike theme 5, the base dial is transparent too; the visible face comes
                    // from the background image.
                    setAnalogClockDail(analogClock, R.drawable.clock_theme_transparent);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_6);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_6);
                    setAnalogClockSecond(analogClock, R.drawable.clock_theme_transparent);
                } else if (TextUtils.equals(type, "clock_theme_key_7")) {
                    analogBackground.setVisibility(View.VISIBLE);
                    analogBackground.setBackgroundColor(Color.TRANSPARENT);
                    analogBackground.setImageBitmap(null);
                    // Here the background image is used as the clock dial itself, while the
                    // ImageView background stays empty.
                    setAnalogClockDail(analogClock, R.drawable.clock_theme_7_bg);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_7);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_7);
                    setAnalogClockSecond(analogClock, R.drawable.clock_theme_second_7);
                } else if (TextUtils.equals(type, "clock_theme_key_8")) {
                    analogBackground.setVisibility(View.VISIBLE);
                    analogBackground.setBackgroundColor(Color.TRANSPARENT);
                    analogBackground.setImageResource(R.drawable.clock_theme_8_bg);
                    setAnalogClockDail(analogClock, R.drawable.clock_theme_dial_num_8);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_8);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_8);
                    setAnalogClockSecond(analogClock, R.drawable.clock_theme_second_8);
                } else if (TextUtils.equals(type, "clock_theme_key_13")) {
                    analogBackground.setVisibility(View.VISIBLE);
                    analogBackground.setBackgroundColor(Color.TRANSPARENT);
                    analogBackground.setImageResource(R.drawable.clock_theme_13_bg);

                    // Themes 13 and 14 draw the numeral image in the foreground view on top of the
                    // clock hands, in addition to the dial.
                    if (analogForeground != null) {
                        analogForeground.setVisibility(View.VISIBLE);
                        analogForeground.setImageResource(R.drawable.clock_theme_dial_num_13);
                    }

                    setAnalogClockDail(analogClock, R.drawable.clock_theme_dial_num_13);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_13);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_13);
                    setAnalogClockSecond(analogClock, R.drawable.clock_theme_second_13);
                } else if (TextUtils.equals(type, "clock_theme_key_14")) {
                    analogBackground.setVisibility(View.VISIBLE);
                    analogBackground.setBackgroundColor(Color.TRANSPARENT);
                    analogBackground.setImageResource(R.drawable.clock_theme_14_bg);

                    if (analogForeground != null) {
                        analogForeground.setVisibility(View.VISIBLE);
                        analogForeground.setImageResource(R.drawable.clock_theme_dial_num_14);
                    }

                    // The background drawable also serves as the dial, so the same face is drawn
                    // both behind and inside the clock.
                    setAnalogClockDail(analogClock, R.drawable.clock_theme_14_bg);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_14);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_14);
                    setAnalogClockSecond(analogClock, R.drawable.clock_theme_second_14);
                } else if (TextUtils.equals(type, "clock_theme_key_15")) {
                    analogBackground.setVisibility(View.VISIBLE);
                    analogBackground.setBackgroundColor(Color.TRANSPARENT);
                    analogBackground.setImageResource(R.drawable.clock_theme_15_bg);
                    setAnalogClockDail(analogClock, R.drawable.clock_theme_15_bg);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_15);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_15);
                    setAnalogClockSecond(analogClock, R.drawable.clock_theme_second_15);
                } else if (TextUtils.equals(type, "clock_theme_key_16")) {
                    analogBackground.setVisibility(View.VISIBLE);
                    analogBackground.setBackgroundColor(Color.TRANSPARENT);
                    analogBackground.setImageResource(R.drawable.clock_theme_16_bg);
                    setAnalogClockDail(analogClock, R.drawable.clock_theme_dial_num_16);
                    setAnalogClockHour(analogClock, R.drawable.clock_theme_hour_16);
                    setAnalogClockMinute(analogClock, R.drawable.clock_theme_minute_16);
                    setAnalogClockSecond(analogClock, R.drawable.clock_theme_second_16);
                }
        }
    }

    /**
     * Sets the dial drawable; this helper, and the hour, minute and second ones below, share the
     * same two-path pattern.
     */
    private void setAnalogClockDail(AnalogClock clock, int resId) {
        // On the Utilities.ATLEAST_S path the public setter takes an Icon built from the resource
        // id; it does not throw for a valid id.
        if (Utilities.ATLEAST_S) clock.setDial(Icon.createWithResource(getContext(), resId));
        else {
            try {
                // Older platforms have no public setter, so the private AnalogClock field is
                // written through reflection; any lookup or access failure is printed and the old
                // dial stays.
                Field mDial = AnalogClock.class.getDeclaredField("mDial");
                mDial.setAccessible(true);
                // Loads a Drawable rather than an Icon because the private field holds a Drawable.
                mDial.set(clock, getResources().getDrawable(resId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as the dial helper, writing the hour hand through setHourHand or the private
     * mHourHand field.
     */
    private void setAnalogClockHour(AnalogClock clock, int resId) {
        if (Utilities.ATLEAST_S) clock.setHourHand(Icon.createWithResource(getContext(), resId));
        else {
            try {
                Field mHourHand = AnalogClock.class.getDeclaredField("mHourHand");
                mHourHand.setAccessible(true);
                mHourHand.set(clock, getResources().getDrawable(resId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern for the minute hand; the reflective path also sets drawable bounds from the
     * clock's current size before storing it.
     */
    private void setAnalogClockMinute(AnalogClock clock, int resId) {
        if (Utilities.ATLEAST_S) clock.setMinuteHand(Icon.createWithResource(getContext(), resId));
        else {
            try {
                Field mMinuteHand = AnalogClock.class.getDeclaredField("mMinuteHand");
                mMinuteHand.setAccessible(true);
                Drawable drawable = getResources().getDrawable(resId);
                drawable.setBounds(new Rect(0, clock.getWidth(), clock.getHeight(), 0));
                mMinuteHand.set(clock, drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the second hand, the only helper that treats a resource id of 0 specially, on both
     * paths.
     */
    private void setAnalogClockSecond(AnalogClock clock, int resId) {
        if (Utilities.ATLEAST_S) {
            // A resId of 0 means "no second hand"; on API 31 and later the hand is cleared instead
            // of building an Icon from an id that does not exist.
            if (resId == 0) clock.setSecondHand(null);
            else clock.setSecondHand(Icon.createWithResource(getContext(), resId));
        } else {
            try {
                Field mSecondHand = AnalogClock.class.getDeclaredField("mSecondHand");
                mSecondHand.setAccessible(true);
                // Starts as null so a missing resource stores no second hand; for example resId 0
                // makes getDrawable throw NotFoundException, drawable stays null, and mSecondHand
                // is cleared.
                Drawable drawable = null;
                try {
                    drawable = getResources().getDrawable(resId);
                } catch (Resources.NotFoundException ignore) {
                }
                // Stored even when null, which removes a second hand left by an earlier theme.
                mSecondHand.set(clock, drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets the base class measure all children first; the analog views are then measured again
        // at a square size, overriding the first pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content width and height exclude padding so the square fits inside it.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();

        // For example a 400 px width with 20 px side padding gives 360, a 300 px height with 10 px
        // top and bottom padding gives 280, so every analog view becomes 280 by 280.
        int size = Math.min(width, height);

        // Skipped when a parallax layout is shown, because updateType leaves the analog fields
        // null then; if the container is non-null, the clocks and background are assumed non-null
        // too.
        if (analogClockContainer != null) {
            analogClockContainer.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            // Both clocks get the same exact size so the overlay second hand lines up with the
            // base clock's center.
            analogClock.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            analogClockSecond.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            analogBackground.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Size parameters are ignored; the widget relies on onMeasure for its size and only requests a
     * redraw here.
     */
    @Override
    public final void updateAppWidgetSize(Object newOptions, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        invalidate();
    }
}
