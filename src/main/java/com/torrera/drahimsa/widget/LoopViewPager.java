package com.torrera.drahimsa.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages repeat without end: after the last page comes the first again, and
 * before the first the last. The adapter given to setAdapter is shown through a wrapper holding
 * many copies of its pages, starting in the middle. getAdapter returns the given adapter;
 * getCurrentItem/setCurrentItem and page listeners work in wrapper positions (the adapter
 * position is getCurrentItem() % getAdapter().getCount()), so setCurrentItem(getCurrentItem() + 1)
 * always moves one page forward, from the last page on to the first. With fewer than two pages it
 * behaves like a plain ViewPager.
 */
public class LoopViewPager extends ViewPager {

    // Virtual pages in all; kept small enough that page index times page width stays in int range.
    private static final int MAX_PAGES = 100000;

    private PagerAdapter realAdapter;
    private LoopAdapter loopAdapter;
    // Page count of the real adapter as the loop adapter last reported it.
    private int lastCount;

    private final DataSetObserver realObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (loopAdapter != null) {
                int real = lastCount == 0 ? 0 : getCurrentItem() % lastCount;
                lastCount = realAdapter.getCount();
                loopAdapter.notifyDataSetChanged();
                recenter(real);
            }
        }
    };

    public LoopViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    public LoopViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Near either end of the virtual range, jump back to the middle between moves.
                if (state == SCROLL_STATE_IDLE && loopAdapter != null && loopAdapter.isLooping()) {
                    int virtual = getCurrentItem();
                    int count = realAdapter.getCount();
                    if (virtual < count || virtual >= loopAdapter.getCount() - count) {
                        recenter(loopAdapter.toRealPosition(virtual));
                    }
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (realAdapter != null) {
            realAdapter.unregisterDataSetObserver(realObserver);
        }
        realAdapter = adapter;
        if (adapter == null) {
            loopAdapter = null;
            super.setAdapter(null);
            return;
        }
        adapter.registerDataSetObserver(realObserver);
        lastCount = adapter.getCount();
        loopAdapter = new LoopAdapter();
        super.setAdapter(loopAdapter);
        recenter(0);
    }

    /**
     * The adapter passed to setAdapter.
     */
    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    private void recenter(int realItem) {
        if (loopAdapter == null) {
            return;
        }
        if (!loopAdapter.isLooping()) {
            setCurrentItem(Math.max(0, Math.min(realItem, loopAdapter.getCount() - 1)), false);
            return;
        }
        int count = realAdapter.getCount();
        int middle = (loopAdapter.getCount() / count / 2) * count;
        setCurrentItem(middle + ((realItem % count) + count) % count, false);
    }

    /**
     * Shows the real adapter's pages over and over.
     */
    private class LoopAdapter extends PagerAdapter {

        boolean isLooping() {
            return realAdapter.getCount() > 1;
        }

        int toRealPosition(int virtual) {
            int count = realAdapter.getCount();
            return count == 0 ? 0 : virtual % count;
        }

        @Override
        public int getCount() {
            int count = realAdapter.getCount();
            return count > 1 ? (MAX_PAGES / count) * count : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return realAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            realAdapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            realAdapter.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            realAdapter.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return realAdapter.getItemPosition(object) == POSITION_UNCHANGED ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return realAdapter.getPageTitle(toRealPosition(position));
        }

        @Override
        public float getPageWidth(int position) {
            return realAdapter.getPageWidth(toRealPosition(position));
        }

        @Override
        public Parcelable saveState() {
            return realAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            realAdapter.restoreState(state, loader);
        }
    }
}
