/*
 * Starts CardManager with a requested list of two card keys and checks the card list and its
 * adapter. It then swaps the first two rows through the touch callback and finishes the activity,
 * to check what it saves and returns.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {

    /** The cards come in the requested order, the unrequested one last and off; leaving saves the enabled order. */
    @Test
    public void cardsKeepTheRequestedOrderAndLeavingSavesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardManager.class)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("hot_site", "recent")));
        ActivityController<CardManager> controller = Robolectric.buildActivity(CardManager.class, intent).setup();
        CardManager manager = controller.get();

        assertEquals("hot_site", manager.cards.get(0).key);
        assertEquals("recent", manager.cards.get(1).key);
        // hot_word was not requested, so it is appended after the requested cards and starts
        // disabled.
        assertEquals("hot_word", manager.cards.get(2).key);
        assertEquals(false, manager.cards.get(2).enabled);
        assertEquals(3, manager.binding.recyclerView.getAdapter().getItemCount());

        // onMove is called directly with the holders of rows 0 and 1, putting recent ahead of
        // hot_site.
        manager.touchCallback.onMove(manager.binding.recyclerView,
                manager.binding.recyclerView.findViewHolderForAdapterPosition(0),
                manager.binding.recyclerView.findViewHolderForAdapterPosition(1));
        manager.finish();

        // Only enabled cards are saved, each followed by a semicolon, so the disabled hot_word is
        // absent from both the preference and the result list.
        assertEquals("recent;hot_site;", manager.getSharedPreferences("card", Context.MODE_PRIVATE)
                .getString("search_card_list", null));
        assertEquals(Arrays.asList("recent", "hot_site"),
                Shadows.shadowOf(manager).getResultIntent().getStringArrayListExtra("list"));
    }
}
