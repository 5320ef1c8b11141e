/*
 * Lets the user switch three search cards on or off and reorder them, then reports the choice
 * back. The enabled keys arrive in the intent's "list" extra; one CardItem is built per known key
 * and sorted with CardComparator. The cards are then shown in a RecyclerView that can be dragged
 * through touchCallback. finish writes the enabled keys, in their current order, to preferences
 * and returns them as the activity result.
 */
package com.example.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.CardTouchCallback;
import app.core.CardListAdapter;
import app.core.CardItem;
import app.core.CardComparator;

import databinding.CardManagerBinding;

import java.util.ArrayList;
import java.util.Collections;

import launcher.launcher.note.R;

public class CardManager extends AppCompatActivity {

  public CardManagerBinding binding;
  /**
   * The single source of order and enabled state; finish reads it as it stands when the screen
   * closes.
   */
  public final ArrayList<CardItem> cards = new ArrayList<>();
  public final CardManager activity = this;
  public ArrayList<String> requestedCards;
  public final CardTouchCallback touchCallback = new CardTouchCallback(this);
  public CardListAdapter adapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.card_manager);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window w = getWindow();
      w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      w.getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      androidx.vectordrawable.graphics.drawable.a_2.D(w);
    }

    final Intent intent = getIntent();
    // The extra must be present, because contains is called on it below without a null check.
    requestedCards = intent.getStringArrayListExtra("list");

    // A card is enabled only if its key appears in the incoming list; for ["hot_site"] only the
    // third card starts enabled.
    CardItem card = new CardItem();
    card.enabled = requestedCards.contains("recent");
    card.title = activity.getResources().getString(R.string.recent_apps);
    card.key = "recent";
    cards.add(card);

    card = new CardItem();
    card.enabled = requestedCards.contains("hot_word");
    card.title = activity.getResources().getString(R.string.hot_word_search);
    card.key = "hot_word";
    cards.add(card);

    card = new CardItem();
    card.enabled = requestedCards.contains("hot_site");
    card.title = activity.getResources().getString(R.string.top_sites);
    card.key = "hot_site";
    cards.add(card);

    // Sorting after all three are built sets the first order shown; later drags change the list
    // from there.
    Collections.sort(cards, new CardComparator(this, 0));

    // Toolbar
    setSupportActionBar(binding.toolbar);
    final BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.icon_back, null);
    if (drawable != null) {
      // mutate keeps the grey tint from spreading to other users of the same shared drawable.
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable.mutate();
      bitmapDrawable.setColorFilter(new PorterDuffColorFilter(0xFF666666, PorterDuff.Mode.SRC_IN));
      binding.toolbar.setNavigationIcon(bitmapDrawable);
    }
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The helper is added as a decoration and attached to the list, which both the drag visuals
    // and the touch handling depend on.
    final ItemTouchHelper helper = new ItemTouchHelper(touchCallback);
    binding.recyclerView.addItemDecoration(helper);
    helper.attachToRecyclerView(binding.recyclerView);
    adapter = new CardListAdapter(this);
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Going through onBackPressed ends in the finish override, so Up saves the cards the same
      // way Back does.
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Every way of closing passes through here, so the choice is always saved. Example: with cards
   * ordered recent, hot_word, hot_site and hot_word disabled, the stored string is
   * "recent;hot_site;" with a trailing separator, and the returned list is [recent, hot_site].
   */
  @Override
  public final void finish() {
    final Intent intent = new Intent();
    final StringBuilder result = new StringBuilder();
    final ArrayList<String> list = new ArrayList<>();
    for (int i = 0; i < cards.size(); i++) {
      final CardItem card = cards.get(i);
      if (card.enabled) {
        result.append(card.key).append(";");
        list.add(card.key);
      }
    }

    final SharedPreferences mPreference = getSharedPreferences("card", Context.MODE_PRIVATE);
    // commit writes synchronously, so the string is stored before the result is set.
    mPreference.edit().putString("search_card_list", result.toString()).commit();

    intent.putStringArrayListExtra("list", list);
    setResult(Activity.RESULT_OK, intent);
    super.finish();
  }
}
