/*
 * Applies the choices in a four-group tag filter popup. A click reads each FlowLayout's selected
 * tag and stores it in the activity's style, shape, color and life fields. It then rebuilds the
 * activity's selectedTags list from those fields and refreshes the label strip. Finally it asks
 * filterHandler, with message 6, to reload, and closes the popup.
 */
package app.store.task;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;

public final class TagFilterClickListener implements View.OnClickListener {

    public final NewThemeTabActivity activity;
    public final FlowLayout firstFilterLayout;
    public final FlowLayout secondFilterLayout;
    public final FlowLayout thirdFilterLayout;
    public final FlowLayout fourthFilterLayout;
    public final PopupWindow popupWindow;

    public TagFilterClickListener(NewThemeTabActivity activity, FlowLayout firstFilterLayout,
                                  FlowLayout secondFilterLayout, FlowLayout thirdFilterLayout, FlowLayout fourthFilterLayout, PopupWindow popupWindow) {
        this.activity = activity;
        this.firstFilterLayout = firstFilterLayout;
        this.secondFilterLayout = secondFilterLayout;
        this.thirdFilterLayout = thirdFilterLayout;
        this.fourthFilterLayout = fourthFilterLayout;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        final NewThemeTabActivity a = activity;
        // A selectedTag is a numeric string used as an index into the activity's matching tag map.
        // A null tag means nothing was picked this time.
        String filter = firstFilterLayout.selectedTag;
        String sort = secondFilterLayout.selectedTag;
        String category = thirdFilterLayout.selectedTag;
        String preview = fourthFilterLayout.selectedTag;

        // A cleared layout drops its tag; otherwise an unset selection keeps the previous one
        a.selectedStyle = firstFilterLayout.selectionCleared ? null : (filter != null ? filter : a.selectedStyle);
        a.selectedShape = secondFilterLayout.selectionCleared ? null : (sort != null ? sort : a.selectedShape);
        a.selectedColor = thirdFilterLayout.selectionCleared ? null : (category != null ? category : a.selectedColor);
        a.selectedLife = fourthFilterLayout.selectionCleared ? null : (preview != null ? preview : a.selectedLife);

        // The list is cleared before it is rebuilt, so repeated clicks never pile up duplicate
        // labels.
        a.selectedTags.clear();
        ArrayList<String> tagList = new ArrayList<String>();
        // Integer.valueOf turns the stored string into the map key. For example, selectedStyle "2"
        // looks up styleTags.get(2). A non-numeric value would throw NumberFormatException.
        if (a.selectedStyle != null)
            tagList.add((String) a.styleTags.get(Integer.valueOf(a.selectedStyle)));
        if (a.selectedShape != null)
            tagList.add((String) a.shapeTags.get(Integer.valueOf(a.selectedShape)));
        if (a.selectedColor != null)
            tagList.add((String) a.colorTags.get(Integer.valueOf(a.selectedColor)));
        if (a.selectedLife != null)
            tagList.add((String) a.lifeTags.get(Integer.valueOf(a.selectedLife)));

        a.selectedTags.addAll(tagList);
        if (a.labelAdapter != null) {
            a.labelAdapter.notifyDataSetChanged();
        }

        // The label row is hidden entirely when no filter group has a value.
        if (a.selectedTags.size() > 0) {
            a.labelLayout.setVisibility(View.VISIBLE);
        } else {
            a.labelLayout.setVisibility(View.GONE);
        }

        // The reload request is sent before the popup is dismissed, so the dismiss listener's
        // alpha fade runs alongside it.
        Message msg = Message.obtain();
        msg.what = 6;
        a.filterHandler.sendMessage(msg);
        popupWindow.dismiss();
    }
}
