/*
 * Builds the child views of a freestyle shape layout, where getItem turns a slot index into either
 * an app icon view or an add-item placeholder. A slot is matched against the appInfos list by
 * position and then against appEntries by componentName; both lists are held by the base adapter.
 * The matched icon is sampled for opaque pixels, and that measurement decides how it is redrawn
 * into a new bitmap shaped by a mask. The static scratchCanvas and maskDrawable are shared by all
 * instances. enableShowMode sets mode 1, which makes later getItem calls use the show layout
 * instead of the edit layout used for mode 0.
 */
package app.freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import appinfo.AppEntry;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

public final class FreeStyleAdapter extends BaseShapeAdapter implements LayoutAdapter {
    /**
     * Shared by all adapters and pointed at a new bitmap on each use, so all drawing on it happens
     * inside synchronized(scratchCanvas) to keep two threads from drawing into each other's icons.
     */
    public static final Canvas scratchCanvas = new Canvas();
    /**
     * Raw list whose elements getPosition casts to Offset; its size seeds itemCount.
     */
    public final ArrayList items;
    public final int layoutMode;
    /**
     * Loaded on first use and scaled once to the first icon's size; later icons reuse it, with
     * setBounds stretching it to each rect. Its color filter and xfermode are set on this shared
     * drawable, so they carry over between calls.
     */
    public static BitmapDrawable maskDrawable = null;
    public int itemCount = 13;
    public boolean showLabels = false;
    public int viewType = -1;

    public FreeStyleAdapter(Context context, ArrayList arrayList, int i, int i2) {
        super(context);
        this.items = arrayList;
        // Overwrites the initializer of 13, so the count starts as the list size until
        // setItemCount changes it.
        this.itemCount = this.items.size();
        this.layoutMode = i;
        this.viewType = i2;
    }

    @Override
    public final void setItems(List list) {
        // Only the reference is stored, so later changes to the caller's list are seen by getItem.
        this.appInfos = list;
    }

    @Override
    public final int getRowCount() {
        return this.rowCount;
    }

    @Override
    public final void setItemCount(int i) {
        this.itemCount = i;
    }

    @Override
    public final int getMaxIcons() {
        // Reports the constructor's last argument as the icon limit.
        return this.viewType;
    }

    @Override
    public final Offset getPosition(int i) {
        // Throws if i is outside items or the element is not an Offset.
        return (Offset) this.items.get(i);
    }

    @Override
    public final int getLayoutMode() {
        return this.layoutMode;
    }

    @Override
    public final void enableShowMode() {
        this.mode = 1;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final void setShowLabels(boolean z) {
        this.showLabels = z;
    }

    @Override
    public final View getItem(int i) {
        // Item width is one eighth of size, capped at the app icon dimension; e.g. size 400 with a
        // 60 px dimension gives 50 px.
        int min = Math.min(this.size / 8, this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size));
        // The first info whose position equals i decides the result; if none matches, the loop
        // ends and the placeholder below is built.
        for (FreeStyleAppInfo info : (List<FreeStyleAppInfo>) this.appInfos) {
            if (info.position == i) {
                ComponentName componentName = info.componentName;
                AppEntry appEntry = null;
                // Linear search; the first entry with an equal componentName wins.
                Iterator it2 = this.appEntries.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        AppEntry appEntry2 = (AppEntry) it2.next();
                        if (appEntry2.componentName.equals(componentName)) {
                            appEntry = appEntry2;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                View inflate = appEntry == null ? null : this.mode != 0 ? this.mode != 1 ? null : View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null) : View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                if (appEntry != null) {
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.icon);
                    TextView textView = (TextView) inflate.findViewById(R.id.title);
                    Context context = this.context;
                    Bitmap bitmap = appEntry.icon;
                    // The rect covers the whole icon and serves as bounds for the icon and mask
                    // and as the size of the output bitmap.
                    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    // i3 counts the middle row, i4 the middle column, i5 the main diagonal and i6
                    // the anti-diagonal; a pixel counts only if it is non-zero with alpha of at
                    // least 200.
                    int i2 = 0;
                    int i3 = 0;
                    int i4 = 0;
                    int i5 = 0;
                    int i6 = 0;
                    // Count opaque pixels along the middle row, the middle column and both diagonals
                    while (i2 < width) {
                        int pixel = bitmap.getPixel(i2, height / 2);
                        if (!(pixel == 0 || Color.alpha(pixel) < 200)) {
                            i3++;
                        }
                        int width2 = bitmap.getWidth() / 2;
                        int pixel2 = bitmap.getPixel(width2, i2);
                        if (!(pixel2 == 0 || Color.alpha(pixel2) < 200)) {
                            i4++;
                        }
                        // Diagonals are sampled only while x is below half the width, i5 going
                        // down from the top-left and i6 up from the bottom-left; doubling them
                        // below estimates full diagonal lengths.
                        if (i2 < width2) {
                            int pixel3 = bitmap.getPixel(i2, i2);
                            if (!(pixel3 == 0 || Color.alpha(pixel3) < 200)) {
                                i5++;
                            }
                            int pixel4 = bitmap.getPixel(i2, (bitmap.getWidth() - 1) - i2);
                            if (!(pixel4 == 0 || Color.alpha(pixel4) < 200)) {
                                i6++;
                            }
                        }
                        i2++;
                    }
                    int i7 = i5 * 2;
                    int i8 = i6 * 2;
                    // Ratio of the shorter to the longer of row and column counts, e.g. 80 and 100
                    // give 0.8; the value 0.819 assigned below acts as a marker that overrides it.
                    float min2 = Math.min(i3, i4) * 1.0f / Math.max(i3, i4);
                    float iconWidth = width;
                    // Sets the marker when the row or column covers less than 0.782 of the side,
                    // e.g. 70 of 100 pixels. A fully transparent icon counts 0, so the marker also
                    // replaces the NaN from 0/0.
                    if (Math.min(i3 * 1.0f / iconWidth, i4 * 1.0f / height) < 0.782) {
                        min2 = 0.819f;
                    }
                    // Diagonal estimates more than 20 pixels apart also set the marker.
                    if (!(min2 == 0.819f || Math.abs(i7 - i8) <= 20)) {
                        min2 = 0.819f;
                    }
                    // When row and column, or the two diagonals, nearly agree, the marker is set
                    // if the shorter of row and column exceeds the shorter diagonal times 1.414 by
                    // more than 10. A fully opaque 100×100 icon gives 100 − 141.4, so its ratio
                    // stays 1.0.
                    if (min2 != 0.819f && (Math.abs(i3 - i4) <= 10 || Math.abs(i7 - i8) <= 12)) {
                        int min4 = Math.min(i7, i8);
                        if (((double) Math.min(i3, i4)) - ((double) min4) * 1.414d > 10.0d) {
                            min2 = 0.819f;
                        }
                    }
                    // fArr[0] picks the branch below, and fArr[1] is the zoom for the other
                    // branch, e.g. 100 / 100 × 0.908 = 0.908. A zero count makes it infinite, but
                    // that case always carries the marker and takes the first branch.
                    float[] fArr = {min2, iconWidth * 1.0f / Math.min(i3, i4) * 0.908f};
                    Bitmap createBitmap;
                    synchronized (scratchCanvas) {
                        // Below 0.83, whether from the marker or an uneven row-to-column ratio,
                        // the icon is drawn at 75% about its centre. The mask, tinted white by
                        // SRC_ATOP, is then drawn behind it with DST_OVER to form a backdrop in
                        // the mask's shape.
                        if (fArr[0] < 0.83f) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            bitmapDrawable.setBounds(rect);
                            createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                            scratchCanvas.setBitmap(createBitmap);
                            scratchCanvas.save();
                            scratchCanvas.scale(0.75f, 0.75f, rect.width() / 2, rect.height() / 2);
                            bitmapDrawable.draw(scratchCanvas);
                            scratchCanvas.restore();
                            if (maskDrawable == null) {
                                maskDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.freestyle_shape_q_mask);
                                Bitmap bitmap2 = maskDrawable.getBitmap();
                                maskDrawable = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap2, bitmap.getWidth(), bitmap.getHeight(), false));
                            }
                            if (maskDrawable != null) {
                                maskDrawable.setBounds(rect);
                                maskDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                                maskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                                maskDrawable.draw(scratchCanvas);
                            }
                        } else {
                            // Otherwise the icon is zoomed by fArr[1], and DST_IN keeps only the
                            // pixels under opaque mask areas, clipping the icon to the mask shape.
                            float f3 = fArr[1];
                            BitmapDrawable bitmapDrawable2 = new BitmapDrawable(bitmap);
                            bitmapDrawable2.setBounds(rect);
                            createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                            scratchCanvas.setBitmap(createBitmap);
                            scratchCanvas.save();
                            scratchCanvas.scale(f3, f3, rect.width() / 2, rect.height() / 2);
                            bitmapDrawable2.draw(scratchCanvas);
                            scratchCanvas.restore();
                            if (maskDrawable == null) {
                                maskDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.freestyle_shape_q_mask);
                                Bitmap bitmap3 = maskDrawable.getBitmap();
                                maskDrawable = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap3, bitmap.getWidth(), bitmap.getHeight(), false));
                            }
                            if (maskDrawable != null) {
                                maskDrawable.setBounds(rect);
                                maskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                                maskDrawable.draw(scratchCanvas);
                            }
                        }
                    }
                    imageView.setImageBitmap(createBitmap);
                    inflate.setOnTouchListener(this.touchListener);
                    if (this.showLabels) {
                        textView.setText(appEntry.title);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    // The tag lets click and touch handlers identify which app the view shows.
                    inflate.setTag(componentName);
                }
                // Null here means no matching entry; it is returned as is, not replaced by the
                // placeholder.
                if (inflate == null) {
                    inflate = null;
                } else {
                    inflate.setScaleY(this.scale);
                    inflate.setScaleX(this.scale);
                    // Width is fixed to min and height wraps to fit icon and label; the id carries
                    // the slot index.
                    inflate.setLayoutParams(new ViewGroup.LayoutParams(min, ViewGroup.LayoutParams.WRAP_CONTENT));
                    inflate.setOnClickListener(this.clickListener);
                    inflate.setId(i);
                }
                return inflate;
            }
        }
        // Reached only when no app info has position i; the placeholder is a min × min square.
        View inflate2 = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
        inflate2.setLayoutParams(new ViewGroup.LayoutParams(min, min));
        inflate2.setOnClickListener(this.clickListener);
        inflate2.setId(i);
        inflate2.setScaleX(this.scale);
        inflate2.setScaleY(this.scale);
        return inflate2;
    }
}
