// Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar, served only by JitPack/JCenter): a
// star bar the user rates by touch; the app reads getRating(). Built on android.widget.RatingBar, so it
// takes android:numStars, android:rating and android:stepSize.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
