/*
 * Shows a swipeable pager of media items passed in the launching intent, opening at a given index
 * with a "Media(n/total)" toolbar title. onCreate reads the list and the start index and
 * substitutes an empty list when none is passed. It then installs the adapter and the page
 * listener. Each page change updates the current path and the title, and onDestroy removes the
 * listener again.
 */
package com.torrera.drahimsa;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.torrera.drahimsa.adapter.MediaPagerAdapter;
import com.torrera.drahimsa.model.Media;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class ImageSliderActivity extends AppCompatActivity {

	Toolbar toolbar;
	private ViewPager viewPager;
	private ArrayList<Media> mediaList;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_slider);
		viewPager = findViewById(R.id.vp);
		toolbar = findViewById(R.id.toolbar);

		if (getIntent() != null) {
			mediaList = getIntent().getParcelableArrayListExtra("images");
			// A missing position extra falls back to 0, the first item.
			position = getIntent().getIntExtra("position", 0);
		}
		if (mediaList == null) {
			mediaList = new ArrayList<>();
		}
		// path is set only for an in-range index, so an empty list or a bad index leaves it null.
		if(position >= 0 && position < mediaList.size()){
			path = mediaList.get(position).getPath();
		}
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		setupPager();
		updateTitle(position);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		removePageListener();
	}
	private void removePageListener() {
		viewPager.removeOnPageChangeListener(pageChangeListener);
	}

	private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps path and the title in step with the page the user swiped to.
			if (viewPager != null) {
				viewPager.setCurrentItem(position);
				path=mediaList.get(position).getPath();
				updateTitle(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	/**
	 * Path of the item on screen, refreshed on each page change.
	 */
	String path;
	private int position;

	private void updateTitle(int position) {
		// With an empty list no title is set. For index 1 and an adapter count of 5 the title
		// reads "Media(2/5)".
		if (viewPager != null && mediaList.size() > 0) {
			int count = viewPager.getAdapter().getCount();
			toolbar.setTitle("Media("+String.format("%d/%d", position + 1, count)+")");
			toolbar.setTitleTextColor(Color.WHITE);
		}
	}

	private void setupPager() {
		MediaPagerAdapter mAdapter = new MediaPagerAdapter(mediaList, this);

		viewPager.setAdapter(mAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
		// Starts on the index from the intent; onCreate calls updateTitle separately for this
		// first page.
		viewPager.setCurrentItem(position);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				AppUtils.hideKeyboard(ImageSliderActivity.this);
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
