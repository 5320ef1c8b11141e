/*
 * Keeps the feedback activity's character counter in step with the message field. After every edit
 * it shows the length against 1000, and it turns the counter red once the text passes 1000
 * characters.
 */
package feedback;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.feedback_client.MainActivity;

public final class ContentTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public ContentTextWatcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        MainActivity mainActivity = this.activity;
        mainActivity.countText.setText("" + editable.length() + " / 1000");
        // -65536 is opaque red; for example, 1001 characters shows "1001 / 1000" in red.
        if (editable.length() >= 1001) {
            mainActivity.countText.setTextColor(-65536);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
