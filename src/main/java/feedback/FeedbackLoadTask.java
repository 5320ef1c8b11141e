package feedback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.example.application.usetime.View.AnnularView;
import com.example.feedback_client.MainActivity;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.weather.widget.FeedbackUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import launcher.launcher.note.R;
import model.ThemeItem;
import themefile.ThemeFileUtils;

/**
 * A Handler whose behaviour and target type depend on kind. Kind 0 updates MainActivity with the
 * codes that FeedbackSendThread and FeedbackSyncThread send to its updateTask: 100 for a
 * successful send, 200 for a failed one and 300 once the chat file has been read. Kind 1, set by
 * the Looper constructor, filters themes on message 6 and then posts 7. Kind 2 reports the
 * wallpaper results, 1001 for failure and 1002 for success, and any other kind redraws an
 * AnnularView on message 16.
 */
public final class FeedbackLoadTask extends Handler {
    public final int kind;
    public final KeyEvent.Callback target;

    public FeedbackLoadTask(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int i = message.what;
                MainActivity mainActivity = (MainActivity) this.target;
                // Codes other than 100, 200 and 300 reach super without any other effect.
                if (i != 100) {
                    if (i != 200) {
                        if (i == 300) {
                            String str = mainActivity.cachedText;
                            // An empty or null cachedText adds nothing, but the adapter is still
                            // refreshed.
                            if (!(str == null || str.equals(""))) {
                                mainActivity.feedbackList.addAll(FeedbackUtils.parseFeedback(mainActivity.cachedText));
                            }
                            mainActivity.adapter.notifyDataSetChanged();
                        }
                    } else {
                        mainActivity.progressDialog.cancel();
                        FeedbackUtils.makeToast(mainActivity, 0, mainActivity.getResources().getString(R.string.feedback_fail)).show();
                        // On failure the typed content is kept under "content_cache"; a successful
                        // send sets the same key to "". commit writes synchronously.
                        mainActivity.cacheEditor.putString("content_cache", mainActivity.content);
                        mainActivity.cacheEditor.commit();
                    }
                } else {
                    mainActivity.progressDialog.cancel();
                    mainActivity.typeGroup.clearCheck();
                    FeedbackUtils.makeToast(mainActivity, 0, mainActivity.getResources().getString(R.string.feedback_succeed)).show();
                    // The new entry is stamped with the time of sending, in milliseconds as FeedItem keeps it.
                    mainActivity.helper = new FeedItem();
                    mainActivity.helper.time = new Date().getTime();
                    mainActivity.helper.content = mainActivity.content;
                    mainActivity.helper.type = 0;
                    mainActivity.helper.read = true;
                    // The entry is inserted at index 0, so the newest item comes first in the
                    // list.
                    mainActivity.feedbackList.add(0, mainActivity.helper);
                    mainActivity.cacheEditor.putString("content_cache", "");
                    mainActivity.cacheEditor.commit();
                    mainActivity.messageEdit.setText("");
                    mainActivity.addImageText.setText(mainActivity.getResources().getString(R.string.feedback_add_image));
                    // 8 hides the image delete icon and 0 shows the attachment view, which resets
                    // the attach-image controls together with the label and the clickable layout.
                    mainActivity.imageDeleteView.setVisibility(8);
                    mainActivity.attachmentView.setVisibility(0);
                    mainActivity.addImageLayout.setClickable(true);
                    mainActivity.adapter.notifyDataSetChanged();
                }
                super.handleMessage(message);
                return;
            case 1:
                if (message.what == 6) {
                    // Keep only themes that carry every selected tag.
                    ArrayList arrayList = new ArrayList();
                    NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) this.target;
                    Iterator it = newThemeTabActivity.allThemes.iterator();
                    while (it.hasNext()) {
                        ThemeItem next = (ThemeItem) it.next();
                        ArrayList arrayList2 = next.tagList;
                        int i2 = 0;
                        // Counts how many selected tags the theme carries. With selected tags [a,
                        // b], a theme tagged [a, c] scores 1, which is not 2, so it is dropped.
                        // With no tags selected, the count 0 equals the size 0, so every theme
                        // passes.
                        for (int i3 = 0; i3 < newThemeTabActivity.selectedTags.size(); i3++) {
                            if (arrayList2.contains((String) newThemeTabActivity.selectedTags.get(i3))) {
                                i2++;
                            }
                        }
                        if (i2 == newThemeTabActivity.selectedTags.size()) {
                            arrayList.add(next);
                        }
                    }
                    // themeItems is refilled in place rather than replaced.
                    newThemeTabActivity.themeItems.clear();
                    newThemeTabActivity.themeItems.addAll(arrayList);
                    // Code 7 is the one MessageDispatchHandler kind 2 uses to switch between the
                    // grid and the no-result layout.
                    Message obtain = Message.obtain();
                    obtain.what = 7;
                    newThemeTabActivity.filterClickListener.sendMessage(obtain);
                    return;
                }
                return;
            case 2:
                int i4 = message.what;
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) this.target;
                if (i4 == 1001) {
                    // 4 makes the waiting indicator invisible; this happens only on failure.
                    wallpaperSetActivity.findViewById(R.id.watting).setVisibility(4);
                    ThemeFileUtils.makeToast(wallpaperSetActivity.getApplicationContext(), R.string.error_set_wallpaper_fail, 0).show();
                }
                if (message.what == 1002) {
                    ThemeFileUtils.makeToast(wallpaperSetActivity.getApplicationContext(), R.string.set_wallpaper_success, 1).show();
                }
                super.handleMessage(message);
                return;
            default:
                super.handleMessage(message);
                // Here super runs before the check, while kinds 0 and 2 call it afterwards.
                if (message.what == 16) {
                    ((AnnularView) this.target).invalidate();
                    return;
                }
                return;
        }
    }

    /**
     * Binds kind 1 to the given Looper. The other constructor uses Handler's no-argument
     * constructor, which ties it to the calling thread's looper.
     */
    public FeedbackLoadTask(NewThemeTabActivity newThemeTabActivity, Looper looper) {
        super(looper);
        this.kind = 1;
        this.target = newThemeTabActivity;
    }
}
