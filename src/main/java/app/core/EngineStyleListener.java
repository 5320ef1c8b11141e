/*
 * Saves the search engine picked in a radio group and shows that engine's large image on the
 * search screen.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.example.search.SearchActivity;

import launcher.launcher.note.R;

public final class EngineStyleListener implements RadioGroup.OnCheckedChangeListener {
    public final SearchActivity activity;

    public EngineStyleListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        int wallpaperId = 0;
        SearchActivity activity = this.activity;
        // Preferences are reopened on every change and stored back on the activity, so later reads
        // there use the same file.
        activity.engineStylePrefs = activity.getSharedPreferences("engine_style", 0);
        SharedPreferences.Editor editor = activity.engineStylePrefs.edit();
        // Each of six radio buttons maps to one engine name string under the key engine_style and
        // one image resource; an unknown id still commits but stores nothing new.
        if(id == R.id.rb_1) {
            editor.putString("engine_style", "google");
            wallpaperId = R.drawable.search_big_google;
        } else if(id == R.id.rb_2) {
            editor.putString("engine_style", "bing");
            wallpaperId = R.drawable.search_big_bing;
        } else if(id == R.id.rb_3) {
            editor.putString("engine_style", "yahoo");
            wallpaperId = R.drawable.search_big_yahoo;
        } else if(id == R.id.rb_4) {
            editor.putString("engine_style", "yadex");
            wallpaperId = R.drawable.search_big_yandex;
        } else if(id == R.id.rb_5) {
            editor.putString("engine_style", "duckduckgo");
            wallpaperId = R.drawable.search_big_duckduckgo;
        } else if(id == R.id.rb_6) {
            editor.putString("engine_style", "baidu");
            wallpaperId = R.drawable.search_big_baidu;
        }
        // the image only changes when one of the known buttons is checked
        if(wallpaperId != 0) {
            activity.engineImage.setImageResource(wallpaperId);
        }
        // commit writes synchronously on the calling thread and runs even when no button matched.
        editor.commit();
    }
}
