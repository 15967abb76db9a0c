/*
 * Full-size splash layout whose background is a diagonal gradient built from two random variations
 * of the theme color, and which, once inflated, loads a blurred bundled image into its blur_image
 * child through Glide. Each constructor calls colorize, so every new instance gets a slightly
 * different gradient.
 */
package indian.plusone.phone.launcher.thstore.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import indian.plusone.phone.launcher.thstore.R;
import indian.plusone.phone.launcher.thstore.asset.BlurBitmapTransform;

import java.util.Random;

public class SplashView extends FrameLayout {
    private final Random mRandom = new Random();
    public SplashView(Context context) {
        super(context);
        colorize();
    }
    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorize();
    }
    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorize();
    }
    public SplashView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        colorize();
    }
    /**
     * Each channel moves up by 0–9 for the top-left color and down by 0–9 for the bottom-right
     * one, e.g. red 100 gives roughly 104 and 97, so the gradient runs from slightly lighter to
     * slightly darker.
     */
    private void colorize(){
        int color = getResources().getColor(R.color.theme);
        int colorB1= Color.argb(255,getNextColor(Color.red(color)),getNextColor(Color.green(color)),getNextColor(Color.blue(color)));
        int colorB2= Color.argb(255,getPrevColor(Color.red(color)),getPrevColor(Color.green(color)),getPrevColor(Color.blue(color)));
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{colorB1, colorB2});
        setBackground(gradientDrawable);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout needs a child with id blur_image to receive the blurred image.
        ImageView blurImage = findViewById(R.id.blur_image);
        Glide.with(getContext()).load("file:///android_asset/local_thumb.webp").transform(new BlurBitmapTransform(getContext().getApplicationContext())).into(blurImage);
    }
    /**
     * nextInt(10) yields 0–9, so base 250 plus 7 would reach 257 and is clamped to 255.
     */
    private int getNextColor(int base){
        base=base+mRandom.nextInt(10);
        if(base>=255){
            base = 255;
        }
        return base;
    }
    /**
     * Base 3 minus 8 would reach -5 and is clamped to 0, keeping the channel in range.
     */
    private int getPrevColor(int base){
        base=base-mRandom.nextInt(10);
        if(base<=0){
            base = 0;
        }
        return base;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(isInEditMode()){

        }
    }
}
