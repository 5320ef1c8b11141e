/*
 * Shows a number field, masked as a password, and checks what is typed against the saved pattern
 * when the keyboard's action fires. A match sets RESULT_OK and closes; anything else clears the
 * field and shows a toast, leaving the screen open.
 */
package com.gn8.launcher.locker;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.gn8.launcher.setting.LauncherPrefs;

import launcher.launcher.note.R;

/**
 * Asks for the unlock pattern (its dots, numbered 1 to 9, in order) before a locked screen such as
 * the hidden apps opens; the result is RESULT_OK once the pattern matches the saved one.
 */
public class UnlockPatternActivity extends Activity {
    /**
     * The title and message go in as extras; the caller gets the result in onActivityResult under
     * its request code.
     */
    public static void startUnlockActivity(Activity activity, String title, String message, int requestCode) {
        android.content.Intent intent = new android.content.Intent(activity, UnlockPatternActivity.class);
        intent.putExtra("title", title).putExtra("message", message);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? getString(R.string.unlock_pattern_title) : title);
        EditText pattern = new EditText(this);
        pattern.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        String message = getIntent().getStringExtra("message");
        pattern.setHint(message == null ? getString(R.string.unlock_pattern_title) : message);
        pattern.setOnEditorActionListener((view, actionId, event) -> {
            // Read on each attempt, so a pattern changed in settings counts at once; with none
            // saved no input matches, and leaving by back returns the default RESULT_CANCELED.
            String saved = LauncherPrefs.getStringCustomDefault(this, "pref_common_change_unlock_pattern", "");
            if (!TextUtils.isEmpty(saved) && saved.equals(view.getText().toString())) {
                setResult(RESULT_OK);
                finish();
            } else {
                view.setText("");
                Toast.makeText(this, R.string.unlock_pattern_wrong, Toast.LENGTH_SHORT).show();
            }
            // Returning true marks the action as handled.
            return true;
        });
        setContentView(pattern);
    }
}
