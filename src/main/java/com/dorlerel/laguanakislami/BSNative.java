/*
 * Renders a Google Mobile Ads NativeAd inside a layout chosen from XML attributes. The
 * constructors read the layout resource and colors from R.styleable.BSNative, falling back to
 * R.layout.medium_size and the bs_ color resources, and inflate that layout as this view's own
 * children. onFinishInflate then finds the child views by id and applies the stored colors.
 * setNativeAd registers those views with the NativeAdView and fills them from an ad, so it depends
 * on the fields that onFinishInflate assigns.
 */
package com.dorlerel.laguanakislami;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Template view that renders a NativeAd. Colors and the layout come from
 * R.styleable.BSNative, the chosen layout is inflated into this view, and setNativeAd
 * binds an ad to it.
 */
public class BSNative extends RelativeLayout {
    private int primaryTextColor = 101, secondaryTextColor = 101;
    private int bgColor = 101;
    private NativeAdView nativeAdView;
    private TextView primaryView, bodyTextView, ctaButtonText, secondaryView;
    private MaterialRatingBar ratingBar;
    private ImageView iconView;
    private CardView buttonCard;
    private MediaView mediaView;
    /**
     * Layout resource inflated into this view; onFinishInflate dereferences the root_view,
     * primary, secondary, body, cta and card_button views at once, so the layout must contain
     * them.
     */
    private int viewLayout;
    private int buttonBgColor = 101;
    private int buttonTextColor = 101;
    private ConstraintLayout constraintLayout;


    /**
     * Both constructors inflate the child layout right away, so the child views exist by the time
     * the framework calls onFinishInflate.
     */
    public BSNative(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs);
    }

    public BSNative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            Resources res = getResources();
            // Each getter returns its fallback when the attribute is not set in XML or a style;
            // the array is recycled only after all reads.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BSNative);
            viewLayout = typedArray.getResourceId(R.styleable.BSNative_bs_layout, R.layout.medium_size);
            buttonBgColor = typedArray
                    .getColor(R.styleable.BSNative_bs_button_background_color, res.getColor(R.color.bs_button_background_color));
            buttonTextColor = typedArray
                    .getColor(R.styleable.BSNative_bs_button_text_color, res.getColor(R.color.bs_button_text_color));
            primaryTextColor = typedArray
                    .getColor(R.styleable.BSNative_bs_primary_text_color, res.getColor(R.color.bs_primary_text_color));
            secondaryTextColor = typedArray
                    .getColor(R.styleable.BSNative_bs_secondary_text_color, res.getColor(R.color.bs_secondary_text_color));
            int ratingColor = typedArray
                    .getColor(R.styleable.BSNative_bs_rating_color, res.getColor(R.color.bs_rating_color));

            bgColor = typedArray.getColor(R.styleable.BSNative_bs_background_color, res.getColor(R.color.bs_background_color));


            typedArray.recycle();

        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children of this layout, which
        // is what lets findViewById in onFinishInflate reach them.
        inflater.inflate(viewLayout, this);
    }

    /**
     * Runs after this view has been inflated from XML, so the colors read in the constructor are
     * already set when they are applied here.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Find and assign ui elements to their views
        constraintLayout = findViewById(R.id.root_view);
        constraintLayout.setBackgroundColor(bgColor);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        primaryView.setTextColor(primaryTextColor);
        secondaryView = findViewById(R.id.secondary);
        secondaryView.setTextColor(secondaryTextColor);
        bodyTextView = findViewById(R.id.body);
        bodyTextView.setTextColor(secondaryTextColor);
        ratingBar = findViewById(R.id.rating_bar);
        ctaButtonText = findViewById(R.id.cta);
        ctaButtonText.setTextColor(buttonTextColor);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        buttonCard = findViewById(R.id.card_button);
        buttonCard.setCardBackgroundColor(buttonBgColor);
    }

    /**
     * Every asset view is handed to the NativeAdView before nativeAdView.setNativeAd, the call
     * that links the ad to the registered views.
     */
    public void setNativeAd(NativeAd nativeAd) {
        nativeAdView.setCallToActionView(ctaButtonText);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);
        secondaryView.setVisibility(VISIBLE);
        String secondaryText;
        // The secondary line shows the store only when the store is set and the advertiser is
        // empty, otherwise the advertiser when set, else nothing; for example store S with
        // advertiser A shows A.
        if (isStoreOnly(nativeAd)) {
            nativeAdView.setStoreView(secondaryView);
            secondaryText = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            nativeAdView.setAdvertiserView(secondaryView);
            secondaryText = nativeAd.getAdvertiser();
        } else {
            secondaryText = "";
        }
        primaryView.setText(nativeAd.getHeadline());
        ctaButtonText.setText(nativeAd.getCallToAction());
        // A positive rating, say 4.5, hides the secondary line and shows the rating bar at 4.5; a
        // null or zero rating keeps the secondary text instead.
        if (nativeAd.getStarRating() == null) {
            secondaryView.setText(secondaryText);
            secondaryView.setVisibility(VISIBLE);
        } else if (nativeAd.getStarRating() > 0) {
            secondaryView.setVisibility(GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            secondaryView.setText(secondaryText);
            secondaryView.setVisibility(VISIBLE);
        }
        // Without an icon, the icon view keeps whatever visibility the layout gave it.
        if (nativeAd.getIcon() != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (bodyTextView != null) {
            bodyTextView.setText(nativeAd.getBody());
            nativeAdView.setBodyView(bodyTextView);
        }
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * True only when the store is non-empty and the advertiser is null or empty.
     */
    private boolean isStoreOnly(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser));
    }
}
