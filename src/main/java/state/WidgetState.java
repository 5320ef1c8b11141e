package state;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/**
 * The installed apps as the free-style widgets see them: updateEvent carries the list (AppEntry)
 * each time it is loaded, and the widgets reload their slots (AppListObserver).
 */
public class WidgetState {
    /**
     * Raw list. Each load replaces the last one, and a new observer first gets the latest list.
     */
    public final MutableLiveData<ArrayList> updateEvent = new MutableLiveData<>();
}
