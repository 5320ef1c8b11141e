/*
 * A tab page that shows wallpaper categories in a grid and opens a category screen when one is
 * tapped. The constructor inflates the layout, but the grid and adapter exist only after onCreate,
 * so update does nothing before that call.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.store.task.WallpaperCategoryAdapter;

import java.io.Serializable;

import launcher.launcher.note.R;

public class WallpaperCategoryView extends TabView implements AdapterView.OnItemClickListener
{
	public final Activity activity;
	public GridView gridView;
	public WallpaperCategoryAdapter adapter;

	public WallpaperCategoryView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public WallpaperCategoryView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// The context must be an Activity, since it is cast here and again in onItemClick.
		this.activity = (Activity) context;
		LayoutInflater.from(activity).inflate(R.layout.wallpaper_category_view, this, true);
	}

	@Override
	public final void onCreate()
	{
		gridView = findViewById(R.id.category_grid);
		gridView.setOnItemClickListener(this);
		adapter = new WallpaperCategoryAdapter(activity);
		gridView.setAdapter(adapter);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{

	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(getContext(), WallpaperEachCategoryActivity.class);
		// The tapped cell's tag is passed on as the category data, so it must be Serializable; the
		// screen is started with request code 1.
		intent.putExtra("wallpaper_data", (Serializable) view.getTag());
		((Activity) getContext()).startActivityForResult(intent, 1);
	}

	@Override
	public final void update()
	{
		// The adapter stays null until onCreate, so a refresh before then is skipped.
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}
}
