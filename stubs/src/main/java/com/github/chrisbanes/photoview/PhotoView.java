// Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView, served only by JitPack): the app uses it
// only as an ImageView (scale type, click listener, Glide target), so it is a plain ImageView here.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
