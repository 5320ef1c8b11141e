/*
 * Shows a search bar from the qsb_search layout in one of three contents, picked from the stored
 * shape setting: a logo-and-voice bar, a date card with a background pill, or a borderless box;
 * other shapes leave all three hidden. onFinishInflate loads the logo and mic resource-id arrays,
 * binds views and listeners, then applies the style. A search_style_action broadcast re-applies it
 * after 500 ms, and clock callbacks refresh the date text for shapes 3 and 4. Two flags pair
 * registering in inflate and attach with unregistering on detach, and clicks start search, voice,
 * a calendar view or the apps view.
 */
package com.gn8.launcher.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.Utilities;
import com.gn8.launcher.qsb.QsbWidgetHostView;
import com.gn8.launcher.setting.SearchDrawable;
import com.gn8.launcher.theme.LauncherThemeUtil;
import com.gn8.launcher.util.UIUtils;

import java.util.Calendar;
import java.util.Objects;

import app.theme.LauncherUtils;

import launcher.launcher.note.R;

import clock.TimeChangeListener;
import clock.TimeTickRegistry;

public class SearchWidgetView extends FrameLayout implements TimeChangeListener, View.OnClickListener, View.OnLongClickListener {

    /**
     * Logo resource ids from pref_search_logo, indexed by mLogo; entries with no resource become
     * 0. Filled in onFinishInflate before the views are bound, so any call past setSearchStyle's
     * null check sees it set.
     */
    private int[] mLogoIds;
    /**
     * Voice icon ids from pref_mic_logo; the same mLogo index picks the voice icon that goes with
     * the logo.
     */
    private int[] mVoiceIds;
    private View mSearchContent;
    private View mSearchLogo;
    private ImageView mSearchVoice;
    private View mPixelContent;
    private View mPixelBg;
    private View mPixelDate;
    private TextView mDay;
    private TextView mYear;
    private View mSearchNoBgContent;
    private ImageView mSearchNoBgLogo;
    private ImageView mSearchNoBgVoice;
    private ImageView mSearchNoBgBox;
    /**
     * True while mSearchStyleReceiver is registered, so inflate and attach register it only once.
     */
    private boolean isRegisterSearchBR;
    /**
     * True while this view is registered with TimeTickRegistry; cleared on detach.
     */
    private boolean isRegisterTimeTick;

    /**
     * Values 0 to 2 show the bar, 3 and 4 the date card, 5 the borderless box.
     */
    private int mShape;//背景形状
    private int mColor;//背景颜色
    private int mLogo;//搜索logo
    /**
     * Rebuilt from shape, color and logo on each style pass and set as the background of the bar
     * or of the pill.
     */
    private SearchDrawable mDrawable;

    public SearchWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Re-applies the style from the current settings; does nothing until the widget has been
     * inflated.
     */
    public static void refreshSearchStyle(SearchWidgetView widget, Context context) {
        widget.setSearchStyle(context);
    }

    /**
     * Loads the logo and voice drawables for the current logo and applies a fixed tint to each.
     * mLogo must be a valid index into both arrays, or the lookups throw.
     */
    private void resetDrawable(Context context) {
        if (mLogo == 0 || mLogo == 2 || mLogo == 4) {
            // logos 0, 2 and 4 are left untinted
        } else {
            int logoRes;

            // Logo 6 swaps to the small logo unless the shape is a date card: shape 1 with logo 6
            // loads search_logo_small, while shape 3 with logo 6 loads mLogoIds[6].
            if (mLogo == 6 && mShape != 3 && mShape != 4) {
                logoRes = R.drawable.search_logo_small;
            } else {
                logoRes = mLogoIds[mLogo];
            }

            Drawable d1 = ContextCompat.getDrawable(context, logoRes);
            Drawable d2 = ContextCompat.getDrawable(context, mVoiceIds[mLogo]);

            d1 = DrawableCompat.wrap(d1);
            DrawableCompat.setTint(d1, 0xFFBDBDBD);

            d2 = DrawableCompat.wrap(d2);
            DrawableCompat.setTint(d2, 0xFFBDBDBD);
        }
    }

    /**
     * Reads shape, color and logo, rebuilds mDrawable and shows the content that matches the
     * shape. Returns early until onFinishInflate has bound the views.
     */
    private void setSearchStyle(Context context) {
        if (mSearchContent == null) {
            return;
        }

        // Defaults when nothing is stored: shape 1 (bar), the search_bar_default_color resource,
        // and logo 0.
        mShape = LauncherUtils.getIntCustomDefault(context, 1, "ui_desktop_search_bar_background");
        mColor = LauncherUtils.getIntCustomDefault(context, getResources().getColor(R.color.search_bar_default_color), "ui_desktop_search_bar_color");
        String str = LauncherThemeUtil.getThemePackageName(context, false);
        // For these theme packages the icon cache's background color replaces the stored color,
        // except when it is white, in which case the stored color stays.
        if (TextUtils.equals(str, "com.oro.launcher.wallpaper_adapter_samsung")
                || TextUtils.equals(str, "com.oro.launcher.wallpaper_adapter_ios")
                || TextUtils.equals(str, "com.oro.launcher.wallpaper_adapter_circle")
                || TextUtils.equals(str, "com.oro.launcher.wallpaper_adapter_native")) {
            int dominantColor = LauncherAppState.getInstance(context).getIconCache().getColorBg();
            if (dominantColor != Color.WHITE) {
                mColor = dominantColor;
            }
        }
        mLogo = LauncherUtils.getIntCustomDefault(context, 0, "ui_desktop_search_bar_logo");
        mDrawable = new SearchDrawable(context, mShape, mColor, mLogo);
        // All three are hidden first so a shape change never leaves the previous content visible.
        mSearchContent.setVisibility(GONE);
        mPixelContent.setVisibility(GONE);
        mSearchNoBgContent.setVisibility(GONE);

        if (mShape == 0 || mShape == 1 || mShape == 2) {
            resetDrawable(context);
            mSearchContent.setVisibility(VISIBLE);
            mSearchContent.setBackground(mDrawable);
            // Logo 6 shows the small logo here as well, matching the swap in resetDrawable.
            if (mLogo == 6) {
                mSearchLogo.setBackground(ContextCompat.getDrawable(context, R.drawable.search_logo_small));
            } else {
                mSearchLogo.setBackground(ContextCompat.getDrawable(context, mLogoIds[mLogo]));
            }
            // Unlike shape 5 there is no bounds check here, so a stored logo beyond either array
            // throws.
            mSearchVoice.setImageResource(mVoiceIds[mLogo]);
        } else if (mShape == 3 || mShape == 4) {
            // Only shape 3 resizes the pill: logos 2 to 5 make it 100 dp wide, others 80 dp,
            // always 50 dp high; logo 3 gives 100 by 50 dp. Shape 4 keeps the layout's size.
            if (mShape == 3) {
                ViewGroup.LayoutParams params = mPixelBg.getLayoutParams();
                if (mLogo >= 2 && mLogo <= 5) {
                    params.width = Utilities.pxFromDp(100, getResources().getDisplayMetrics());
                } else {
                    params.width = Utilities.pxFromDp(80, getResources().getDisplayMetrics());
                }
                params.height = Utilities.pxFromDp(50, getResources().getDisplayMetrics());
                mPixelBg.setLayoutParams(params);
            }

            resetDrawable(context);
            mPixelContent.setVisibility(VISIBLE);
            mPixelBg.setBackground(mDrawable);
            // Fills the date text now rather than waiting for the next clock callback.
            updateTime();
        } else if (mShape == 5) {
            // An out-of-range logo skips the image updates and leaves the previous images, but the
            // content is still made visible below.
            if (mLogo < mLogoIds.length && mLogo < mVoiceIds.length) {
                Drawable boxDrawable;
                Drawable logoDrawable = ContextCompat.getDrawable(context, mLogoIds[mLogo]);
                Drawable voiceDrawable = ContextCompat.getDrawable(context, mVoiceIds[mLogo]);
                // Logos 0, 2 and 4 keep their own colors with the colored box; every other logo
                // gets the plain box, and logo, voice and box are all tinted with mColor.
                if (mLogo == 0 || mLogo == 2 || mLogo == 4) {
                    boxDrawable = ContextCompat.getDrawable(context, R.drawable.search_no_bg_color_box);

                    mSearchNoBgLogo.setImageDrawable(logoDrawable);
                    mSearchNoBgVoice.setImageDrawable(voiceDrawable);
                } else {
                    boxDrawable = ContextCompat.getDrawable(context, R.drawable.search_no_bg_box);

                    logoDrawable = DrawableCompat.wrap(logoDrawable);
                    DrawableCompat.setTint(logoDrawable, mColor);
                    mSearchNoBgLogo.setImageDrawable(logoDrawable);

                    voiceDrawable = DrawableCompat.wrap(voiceDrawable);
                    DrawableCompat.setTint(voiceDrawable, mColor);
                    mSearchNoBgVoice.setImageDrawable(voiceDrawable);

                    boxDrawable = DrawableCompat.wrap(boxDrawable);
                    DrawableCompat.setTint(boxDrawable, mColor);

                }

                mSearchNoBgBox.setImageDrawable(boxDrawable);
            }


            mSearchNoBgContent.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces any children from XML with the qsb_search layout. The layout is inflated unattached
     * and added only after the style has been applied to it; then the style receiver and, for date
     * shapes, clock ticks are registered.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        removeAllViews();
        int mQsbWidget = QsbWidgetHostView.sQsbType;
        View searchView = LayoutInflater.from(getContext()).inflate(R.layout.qsb_search, this, false);

        // The typed array must be recycled after use, so its resource ids are copied into a plain
        // int array first.
        TypedArray typedArray = SearchWidgetView.this.getResources().obtainTypedArray(R.array.pref_search_logo);
        int logoLength = typedArray.length();
        int[] logoIds = new int[logoLength];

        for (int i = 0; i < logoLength; ++i) {
            logoIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        mLogoIds = logoIds;


        typedArray = SearchWidgetView.this.getResources().obtainTypedArray(R.array.pref_mic_logo);
        logoLength = typedArray.length();
        logoIds = new int[logoLength];

        for (int i = 0; i < logoLength; ++i) {
            logoIds[i] = typedArray.getResourceId(i, 0);
        }

        typedArray.recycle();
        mVoiceIds = logoIds;

        mSearchContent = searchView.findViewById(R.id.search_content);
        mSearchLogo = searchView.findViewById(R.id.search_button);
        mSearchVoice = searchView.findViewById(R.id.voice_button);

        mPixelContent = searchView.findViewById(R.id.search_g_content);
        mPixelBg = searchView.findViewById(R.id.search_g);
        mPixelDate = searchView.findViewById(R.id.search_date);
        mDay = searchView.findViewById(R.id.month_day);
        mYear = searchView.findViewById(R.id.year_week);

        mSearchNoBgContent = searchView.findViewById(R.id.search_no_bg_content);
        mSearchNoBgLogo = searchView.findViewById(R.id.search_no_bg_logo);
        mSearchNoBgVoice = searchView.findViewById(R.id.search_no_bg_voice);
        mSearchNoBgBox = searchView.findViewById(R.id.search_no_bg_box);

        // Taps are handled on the bar, voice button, pill, date and the three borderless parts;
        // the date card and borderless containers take only long clicks, so a tap on their empty
        // space does nothing.
        mSearchContent.setOnClickListener(this);
        mSearchContent.setOnLongClickListener(this);
        mSearchVoice.setOnClickListener(this);
        mPixelContent.setOnLongClickListener(this);
        mPixelBg.setOnLongClickListener(this);

        mPixelBg.setOnClickListener(this);
        mPixelDate.setOnClickListener(this);
        mPixelDate.setOnLongClickListener(this);

        mSearchNoBgContent.setOnLongClickListener(this);
        mSearchNoBgLogo.setOnClickListener(this);
        mSearchNoBgVoice.setOnClickListener(this);
        mSearchNoBgBox.setOnClickListener(this);

        setSearchStyle(getContext());

        addView(searchView);

        registerSearchStyleReceiver();

        // Only the date shapes need clock ticks at inflate time. Attaching registers for ticks
        // with any shape, so switching to a date shape later still gets them.
        int shape = LauncherUtils.getIntCustomDefault(getContext(), 1, "ui_desktop_search_bar_background");

        if ((shape == 3 || shape == 4) && !isRegisterTimeTick) {
            TimeTickRegistry.register(getContext(), SearchWidgetView.this);
            isRegisterTimeTick = true;
        }
    }

    /**
     * Calendar.MONTH is 0-based and indexes the month arrays directly; DAY_OF_WEEK runs from 1
     * (Sunday) to 7, so 1 is subtracted, e.g. Wednesday is 4 and picks weeks[3]. Shapes other than
     * 3 and 4 set both texts to null.
     */
    private void updateTime() {
        if (mDay == null) {
            return;
        }

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);;
        int mon = c.get(Calendar.MONTH);
        int mday = c.get(Calendar.DAY_OF_MONTH);
        int wday = c.get(Calendar.DAY_OF_WEEK);

        String dayText = null, yearText = null;
        // Shape 3 uses full week and month names; shape 4 uses the first_weeks and short_months
        // arrays with different format strings.
        if (mShape == 3) {
            String[] weeks = getResources().getStringArray(R.array.weeks);
            String[] months = getResources().getStringArray(R.array.months);
            dayText = String.format(getResources().getString(R.string.month_and_day), months[mon], mday);
            yearText = String.format(getResources().getString(R.string.week_and_year), weeks[wday - 1], year);
        } else if (mShape == 4) {
            String[] weeks = getResources().getStringArray(R.array.first_weeks);
            String[] months = getResources().getStringArray(R.array.short_months);
            dayText = String.format(getResources().getString(R.string.week_and_day), weeks[wday - 1], mday);
            yearText = String.format(getResources().getString(R.string.year_and_month), year, months[mon]);
        }
        mDay.setText(dayText);
        mYear.setText(yearText);
    }


    /**
     * On a search_style_action broadcast, re-applies the style 500 ms later through a Handler on
     * the receiving thread's looper, using the receiver's context.
     */
    private final BroadcastReceiver mSearchStyleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSearchStyle(context);
                }
            }, 500);

        }
    };

    /**
     * Registers as not exported, so other apps cannot deliver to it. A failed registration is
     * printed and leaves the flag false, so a later call tries again.
     */
    private void registerSearchStyleReceiver() {
        IntentFilter it = new IntentFilter();
        it.addAction("search_style_action");
        try {
            // The flag stops a second registration if the view is inflated or attached again. It
            // is cleared only after a successful unregister.
            if (!isRegisterSearchBR) {
                ContextCompat.registerReceiver(getContext(), mSearchStyleReceiver, it, ContextCompat.RECEIVER_NOT_EXPORTED);
                isRegisterSearchBR = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers both listeners again after a detach; the flags skip whatever onFinishInflate
     * already registered.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerSearchStyleReceiver();
        if (!isRegisterTimeTick) {
            TimeTickRegistry.register(getContext(), SearchWidgetView.this);
            isRegisterTimeTick = true;
        }
    }

    /**
     * Unregisters the style receiver and the clock ticks so a detached view gets no more
     * callbacks.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isRegisterSearchBR) {
            if (mSearchStyleReceiver != null) {
                try {
                    getContext().unregisterReceiver(mSearchStyleReceiver);
                    isRegisterSearchBR = false;
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }
        }

        // Unregisters from the clock ticks that attaching registered.
        TimeTickRegistry.unregister(SearchWidgetView.this);
        isRegisterTimeTick = false;
    }

    /**
     * Routes a click by view id: the bar, pill and borderless logo start an empty text search, the
     * voice buttons start voice search, the date opens the calendar, and the borderless box opens
     * the apps view.
     */
    @Override
    public final void onClick(View v) {
        Objects.toString(v);
        if (v.getId() == R.id.search_content || v.getId() == R.id.search_g || v.getId() == R.id.search_no_bg_logo) {
            Launcher.getLauncher(v.getContext()).startSearch("", false, null, true);
        } else if (v.getId() == R.id.voice_button || v.getId() == R.id.search_no_bg_voice || v.getId() == R.id.search_no_bg_voice) {
            Launcher.getLauncher(v.getContext()).startVoice();
        } else if (v.getId() == R.id.search_date) {
            try {
                // Opens a calendar view through the calendar content URI with the time/epoch type;
                // if no activity handles it, the exception is printed and nothing opens.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse("content://com.android.calendar/");
                intent.setDataAndType(uri, "time/epoch");
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.search_no_bg_box) {
            Launcher.getLauncher(v.getContext()).showAppsView(true, false);
        }
    }

    /**
     * When the desktop lock setting is on and UIUtils.isUnlockOver5Minute() is true, shows the
     * lock dialog and returns false so the long click is not consumed; otherwise it is consumed.
     */
    @Override
    public final boolean onLongClick(View v) {
        Launcher launcher = Launcher.getLauncher(v.getContext());
        boolean isLock = LauncherUtils.getBooleanCustomDefault(launcher, "ui_desktop_lock_desktop", false);
        if (isLock && UIUtils.isUnlockOver5Minute()) {
            UIUtils.showDesktopLockDialog(launcher);
            return false;
        }

        Rect bound = new Rect();
        v.getGlobalVisibleRect(bound);
        return true;
    }

    /**
     * A date change refreshes the text the same way as a time change.
     */
    @Override
    public final void onDateChange() {
        onTimeChange();
    }

    /**
     * Nothing is done per tick; the date text is refreshed on time and date changes and on each
     * style pass.
     */
    @Override
    public final void onTimeTick() {

    }

    /**
     * Checks the stored shape setting rather than mShape, so only date shapes trigger an update;
     * updateTime then chooses the format by mShape.
     */
    @Override
    public final void onTimeChange() {
        int shape = LauncherUtils.getIntCustomDefault(getContext(), 1, "ui_desktop_search_bar_background");
        if (shape == 3 || shape == 4) {
            updateTime();
        }
    }

    @Override
    public final void removeSecondUpdate() {

    }
}
