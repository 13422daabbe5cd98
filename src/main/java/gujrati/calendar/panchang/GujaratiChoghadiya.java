/*
 * Sets up a standard-size banner ad with placeholder text on this activity's layout. When the ad
 * loads, the placeholder is hidden. When it fails, the placeholder is hidden and the container's
 * content is replaced by an inflated custom banner promoting another app; its button opens that
 * app's store page through MainActivity.openUrl. onDestroy only calls the superclass.
 */
package gujrati.calendar.panchang;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.ViewIds;

import utils.AppLinks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class GujaratiChoghadiya extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gujarati_choghadiya);

        LinearLayout adContainer = findViewById(ViewIds.ad_container);
        TextView titletxt = findViewById(ViewIds.ad_placeholder_text);
        AdView adView = new AdView(this);
        // Uses the fixed BANNER size rather than the adaptive width used by the other two
        // activities.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.gujarati_choghadiya_banner_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        adContainer.addView(adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // Replace the failed ad with a banner promoting another app.
                titletxt.setVisibility(View.GONE);
                // Inflated with no parent, then added after removeAllViews has dropped the failed
                // ad view.
                View view = getLayoutInflater().inflate(R.layout.custom_banner_ad, null);
                adContainer.removeAllViews();
                adContainer.addView(view);

                TextView bannerButtonTitle = view.findViewById(ViewIds.banner_title);
                TextView bannerButtonDescription = view.findViewById(ViewIds.banner_description);
                ImageView bannerButtonIcon = view.findViewById(ViewIds.banner_icon);
                Button button = view.findViewById(ViewIds.banner_button);

                bannerButtonTitle.setText("Happy Birthdy Photo Editor");
                bannerButtonDescription.setText("Create birthday wishes photo with birthday cake, background changer, stickers, GIFs");
                // The icon is set as the view's background, not as its image source.
                bannerButtonIcon.setBackgroundResource(R.drawable.promo_app_icon);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String applink = "https://play.google.com/store/apps/details?id=happybirthday.aibirthdaycake.aibirthdayphoto.frame";
                        MainActivity.openUrl(GujaratiChoghadiya.this, applink);
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                titletxt.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
