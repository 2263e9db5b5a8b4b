/*
 * Stand-in for the support library's CardView (android.support.v7.widget), which no registry here
 * serves. It hands on to the framework's FrameLayout, with a rounded background of the given
 * colour and the elevation set on the view itself.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();

    public CardView(Context context) {
        super(context);
        setBackground(background);
    }

    public void setRadius(float radius) {
        Log.d("CardView", "setRadius " + radius);
        background.setCornerRadius(radius);
        setClipToOutline(radius > 0);
    }

    public void setCardBackgroundColor(int color) {
        Log.d("CardView", "setCardBackgroundColor " + Integer.toHexString(color));
        background.setColor(color);
    }

    public void setCardElevation(float elevation) {
        Log.d("CardView", "setCardElevation " + elevation);
        setElevation(elevation);
    }
}
