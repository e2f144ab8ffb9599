package arb.mhm.arbadmob;

import arb.mhm.arbactivity.ArbCompatActivity;

/**
 * Plain stand-in for the ads: no banner or interstitial is ever shown and no network is called.
 * The hooks below exist so that subclasses can override them; this class never calls them.
 */
public class ArbGamesAdmob extends ArbCompatActivity {

    /**
     * Shows nothing; heightAds keeps its stored value.
     */
    public void createStartAds() {
    }

    /**
     * Shows nothing. placement is a label such as "Next" or "Win", not an ad-unit id.
     */
    public void showAdsInterstitial(String placement) {
    }

    /**
     * Shows or hides nothing; safe from any thread.
     */
    public void setViewAds(boolean show) {
    }

    public boolean isPageGames() {
        return false;
    }

    public void clickGamePlay(boolean isClickHold) {
    }

    /**
     * Would be called when a rewarded ad grants its reward.
     */
    public void setGiftRewarded2() {
    }

    /**
     * Would be called with the banner height in px.
     */
    public void setHeightAds2(int heightAds1) {
    }

    /**
     * Hook for another ad network; false means none was started.
     */
    public boolean startAdsOther() {
        return false;
    }
}
