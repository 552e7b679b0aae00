package com.torrera.drahimsa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * A RatingBar whose filled stars are amber and empty stars light grey.
 */
public class ColoredRatingBar extends AppCompatRatingBar {

    private static final int FILLED_COLOR = 0xFFFFC107;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    public ColoredRatingBar(Context context) {
        super(context);
        init();
    }

    public ColoredRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColoredRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Tint lists exist from API 21; older releases keep the theme's star colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setProgressTintList(ColorStateList.valueOf(FILLED_COLOR));
            setSecondaryProgressTintList(ColorStateList.valueOf(FILLED_COLOR));
            setProgressBackgroundTintList(ColorStateList.valueOf(EMPTY_COLOR));
        }
    }
}
