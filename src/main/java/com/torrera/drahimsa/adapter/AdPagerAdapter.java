/*
 * Supplies ad pages to a ViewPager from a list of Ad models. Each page inflates the banner layout,
 * loads the ad's photo with Glide and shows its title. Tapping the banner opens the ad's website
 * link through AppUtils. The pager asks getCount for the size and calls instantiateItem and
 * destroyItem as pages enter and leave range, and isViewFromObject matches the returned view to
 * its page.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Ad;
import com.torrera.drahimsa.util2.AppUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    List<Ad> ads;

    public AdPagerAdapter(Context context, List<Ad> ads) {
        this.context = context;
        this.ads = ads;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
    }

    /**
     * Only ads with a non-empty website link react to a tap; any other tap does nothing.
     */
    private void onAdClicked(Ad ad, View view) {
        if (ad.getWebsitelink() != null && !TextUtils.isEmpty(ad.getWebsitelink())) {
            AppUtils.openUrl(context, ad.getWebsitelink());
        }
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the item view itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.viewpager_image, container,
                false);

        ImageView imgDisplay = itemView
                .findViewById(R.id.iv_banner);
        TextView tvAdName = itemView.findViewById(R.id.tvAdName);

        Ad ad = ads.get(position);

        // The click listener is attached only when there is a photo, so a page with only a title
        // cannot be tapped.
        if (ad.getPhotoUrl() != null && !TextUtils.isEmpty(ad.getPhotoUrl())) {
            Glide.with(context)
                    .load(ad.getPhotoUrl())
                    .into(imgDisplay);

            imgDisplay.setOnClickListener(v -> onAdClicked(ad, v));
        }

        // Hides the title view when the title is null or empty, rather than showing an empty one.
        if (!TextUtils.isEmpty(ad.getTitle())) {
            tvAdName.setText(ad.getTitle());
            tvAdName.setVisibility(View.VISIBLE);
        } else {
            tvAdName.setVisibility(View.GONE);
        }


        // The pager does not attach the returned object, so the view must be added to the
        // container here.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the page key.
        container.removeView((RelativeLayout) object);
    }
}
