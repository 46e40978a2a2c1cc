/*
 * View holder for a native ad row. It finds the UnifiedNativeAdView in the inflated layout and
 * registers each asset view with it once, so binding can later fetch those views through the
 * adView getters.
 */
package app.filemanager.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public UnifiedNativeAdView adView;
    public NativeAdViewHolder(View itemView) {
        super(itemView);
        adView = itemView.findViewById(R.id.ad_view);

        // The bind code casts these getters to TextView, Button, ImageView and RatingBar, so the
        // layout must use those view types for the matching ids.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

}
