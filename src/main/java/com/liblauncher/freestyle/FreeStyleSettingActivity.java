package com.liblauncher.freestyle;

import android.app.Activity;
import android.os.Bundle;

/**
 * The free-style widget's settings screen, written at its smallest until the free-style part comes
 * in: it shows its title and answers RESULT_OK (the Launcher's request 4002).
 */
public class FreeStyleSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
    }
}
