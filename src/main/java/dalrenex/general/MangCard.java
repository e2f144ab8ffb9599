/*
 * Carries game events from the code that raises them to whichever object registers to handle them,
 * with one listener slot for each kind of event. Each slot is a public field paired with a
 * registration method that overwrites it and a dispatch method that calls the listener only when
 * the slot is non-null. Dispatchers that expect an answer fall back to a fixed default, false or
 * CheckEnd.none, when nothing is registered, so callers never check for null themselves. A
 * listener must be registered before an event is dispatched for that event to reach it; earlier
 * events are dropped, not queued.
 */
package dalrenex.general;

/**
 * One instance is shared between the side that raises events and the side that handles them. It
 * keeps no state beyond the listener references, and no method synchronizes access to those
 * references.
 */
public class MangCard {
    //ThreadPlay
    public OnThreadPlay mOnThreadPlay;
    /**
     * Holds one listener only. A second call replaces the first, and passing null switches this
     * event off. Every setOn method below follows the same rule.
     */
    public void setOnThreadPlay(OnThreadPlay mOnThreadPlay) {
        this.mOnThreadPlay = mOnThreadPlay;
    }
    /**
     * With no listener registered this does nothing; when one is registered, both arguments reach
     * it unchanged.
     */
    public void setThreadPlay(BaseCards.StatePlayer mStatePlayer, boolean mIsEndThread) {
        if (mOnThreadPlay != null) mOnThreadPlay.onThreadPlay(mStatePlayer, mIsEndThread);
    }
    /**
     * Has a single abstract method, so a lambda can supply it, like every nested interface in this
     * class.
     */
    public interface OnThreadPlay {
        void onThreadPlay(BaseCards.StatePlayer mStatePlayer, boolean mIsEndThread);
    }

    //Set Level Play
    public OnSetLevelPlay mOnSetLevelPlay;
    public void setOnSetLevelPlay(OnSetLevelPlay mOnSetLevelPlay) {
        this.mOnSetLevelPlay = mOnSetLevelPlay;
    }
    /**
     * Carries no data, so the handler only learns that the event happened.
     */
    public void setLevelPlay() {
        if (mOnSetLevelPlay != null) mOnSetLevelPlay.onSetLevelPlay();
    }
    public interface OnSetLevelPlay {
        void onSetLevelPlay();
    }

    //Set Level Cut
    public OnSetLevelCut mOnSetLevelCut;
    public void setOnSetLevelCut(OnSetLevelCut mOnSetLevelCut) {
        this.mOnSetLevelCut = mOnSetLevelCut;
    }
    /**
     * Same no-argument notify pattern as setLevelPlay, but it uses its own slot, so registering
     * one handler does not register the other.
     */
    public void setLevelCut() {
        if (mOnSetLevelCut != null) mOnSetLevelCut.onSetLevelCut();
    }
    public interface OnSetLevelCut {
        void onSetLevelCut();
    }

    //Index Cut
    public OnSetIndexCut mOnSetIndexCut;
    public void setOnSetIndexCut(OnSetIndexCut mOnSetIndexCut) {
        this.mOnSetIndexCut = mOnSetIndexCut;
    }
    /**
     * The index is forwarded without any range check; any bounds rule has to live in the handler.
     */
    public void setIndexCut(int mIndexCut) {
        if (mOnSetIndexCut != null) mOnSetIndexCut.onSetIndexCut(mIndexCut);
    }
    public interface OnSetIndexCut {
        void onSetIndexCut(int mIndexCut);
    }

    //Sound Card Place
    public OnSoundCardPlace mOnSoundCardPlace;
    public void setOnSoundCardPlace(OnSoundCardPlace mOnSoundCardPlace) {
        this.mOnSoundCardPlace = mOnSoundCardPlace;
    }
    /**
     * The int level is passed through as given, including zero or negative values.
     */
    public void setSoundCardPlace(int mLevel) {
        if (mOnSoundCardPlace != null) mOnSoundCardPlace.onSoundCardPlace(mLevel);
    }
    public interface OnSoundCardPlace {
        void onSoundCardPlace(int mLevel);
    }

    //Winner
    public OnWinner mOnWinner;
    public void setOnWinner(OnWinner mOnWinner) {
        this.mOnWinner = mOnWinner;
    }
    /**
     * The player value reaches the handler as given; a null player is passed on as null.
     */
    public void setWinner(BaseCards.StatePlayer mStatePlayer) {
        if (mOnWinner != null) mOnWinner.onWinner(mStatePlayer);
    }
    public interface OnWinner {
        void onWinner(BaseCards.StatePlayer mStatePlayer);
    }

    //Surmise Tarneeb
    public OnSurmiseTarneeb mOnSurmiseTarneeb;
    public void setOnSurmiseTarneeb(OnSurmiseTarneeb mOnSurmiseTarneeb) {
        this.mOnSurmiseTarneeb = mOnSurmiseTarneeb;
    }
    /**
     * Returns the listener's answer, or false when none is registered. An unregistered handler
     * therefore reads the same as one that answers false.
     */
    public boolean setSurmiseTarneeb(BaseCards.StatePlayer mStatePlayer) {
        if (mOnSurmiseTarneeb != null) return mOnSurmiseTarneeb.onSurmiseTarneeb(mStatePlayer);
        return false;
    }
    public interface OnSurmiseTarneeb {
        boolean onSurmiseTarneeb(BaseCards.StatePlayer mStatePlayer);
    }

    //Surmise Trex
    public OnSurmiseTrex mOnSurmiseTrex;
    public void setOnSurmiseTrex(OnSurmiseTrex mOnSurmiseTrex) {
        this.mOnSurmiseTrex = mOnSurmiseTrex;
    }
    public boolean setSurmiseTrex(BaseCards.StatePlayer mStatePlayer) {
        // Uses the same false fallback as setSurmiseTarneeb but a separate slot, so each needs its
        // own registration.
        if (mOnSurmiseTrex != null) return mOnSurmiseTrex.onSurmiseTrex(mStatePlayer);
        return false;
    }
    public interface OnSurmiseTrex {
        boolean onSurmiseTrex(BaseCards.StatePlayer mStatePlayer);
    }

    //Next Tarneeb
    public OnNextTarneeb mOnNextTarneeb;
    public void setOnNextTarneeb(OnNextTarneeb mOnNextTarneeb) {
        this.mOnNextTarneeb = mOnNextTarneeb;
    }
    /**
     * Falls back to false when nothing is registered. For example, a call to
     * setNextTarneeb(player) made before setOnNextTarneeb has run returns false.
     */
    public boolean setNextTarneeb(BaseCards.StatePlayer mStatePlayer) {
        if (mOnNextTarneeb != null) return mOnNextTarneeb.onNextTarneeb(mStatePlayer);
        return false;
    }
    public interface OnNextTarneeb {
        boolean onNextTarneeb(BaseCards.StatePlayer mStatePlayer);
    }

    //Next Trex
    public OnNextTrex mOnNextTrex;
    public void setOnNextTrex(OnNextTrex mOnNextTrex) {
        this.mOnNextTrex = mOnNextTrex;
    }
    public boolean setNextTrex(BaseCards.StatePlayer mStatePlayer) {
        if (mOnNextTrex != null) return mOnNextTrex.onNextTrex(mStatePlayer);
        return false;
    }
    public interface OnNextTrex {
        boolean onNextTrex(BaseCards.StatePlayer mStatePlayer);
    }

    //Result Tarneeb
    public OnResultTarneeb mOnResultTarneeb;
    public void setOnResultTarneeb(OnResultTarneeb mOnResultTarneeb) {
        this.mOnResultTarneeb = mOnResultTarneeb;
    }
    /**
     * Takes no arguments and returns nothing; it only notifies.
     */
    public void setResultTarneeb() {
        if (mOnResultTarneeb != null) mOnResultTarneeb.onResultTarneeb();
    }
    public interface OnResultTarneeb {
        void onResultTarneeb();
    }

    //Result Trex
    public OnResultTrex mOnResultTrex;
    public void setOnResultTrex(OnResultTrex mOnResultTrex) {
        this.mOnResultTrex = mOnResultTrex;
    }
    public void setResultTrex() {
        if (mOnResultTrex != null) mOnResultTrex.onResultTrex();
    }
    public interface OnResultTrex {
        void onResultTrex();
    }

    //Check End Tarneeb
    public enum CheckEnd {none, end, win}
    public OnCheckEndTarneeb mOnCheckEndTarneeb;
    public void setOnCheckEndTarneeb(OnCheckEndTarneeb mOnCheckEndTarneeb) {
        this.mOnCheckEndTarneeb = mOnCheckEndTarneeb;
    }
    /**
     * Falls back to CheckEnd.none, so the caller cannot tell a missing listener from a listener
     * that reports none.
     */
    public CheckEnd setCheckEndTarneeb() {
        if (mOnCheckEndTarneeb != null) return mOnCheckEndTarneeb.onCheckEndTarneeb();
        return CheckEnd.none;
    }
    public interface OnCheckEndTarneeb {
        CheckEnd onCheckEndTarneeb();
    }

    //Check End Trex
    public OnCheckEndTrex mOnCheckEndTrex;
    public void setOnCheckEndTrex(OnCheckEndTrex mOnCheckEndTrex) {
        this.mOnCheckEndTrex = mOnCheckEndTrex;
    }
    /**
     * Mirrors setCheckEndTarneeb but uses its own slot; the two never share a handler.
     */
    public CheckEnd setCheckEndTrex() {
        if (mOnCheckEndTrex != null) return mOnCheckEndTrex.onCheckEndTrex();
        return CheckEnd.none;
    }
    public interface OnCheckEndTrex {
        CheckEnd onCheckEndTrex();
    }

    //SocketPlayer
    public OnSocketPlayer mOnSocketPlayer;
    public void setOnSocketPlayer(OnSocketPlayer mOnSocketPlayer) {
        this.mOnSocketPlayer = mOnSocketPlayer;
    }
    /**
     * The listener receives the same array reference, with no copy made. Element changes made on
     * either side are visible to the other.
     */
    public void setSocketPlayer(boolean[] mSocketPlayer) {
        if (mOnSocketPlayer != null) mOnSocketPlayer.onSocketPlayer(mSocketPlayer);
    }
    public interface OnSocketPlayer {
        void onSocketPlayer(boolean[] mSocketPlayer);
    }

    //Sync Socket
    public OnSyncSocket mOnSyncSocket;
    public void setOnSyncSocket(OnSyncSocket mOnSyncSocket) {
        this.mOnSyncSocket = mOnSyncSocket;
    }
    /**
     * The message string is forwarded unaltered, and a null message arrives as null.
     */
    public void setSyncSocket(String mMessage) {
        if (mOnSyncSocket != null) mOnSyncSocket.onSyncSocket(mMessage);
    }
    public interface OnSyncSocket {
        void onSyncSocket(String mMessage);
    }

    //Restart Setting
    public OnRestartSetting mOnRestartSetting;
    public void setOnRestartSetting(OnRestartSetting mOnRestartSetting) {
        this.mOnRestartSetting = mOnRestartSetting;
    }
    public void setRestartSetting() {
        if (mOnRestartSetting != null) mOnRestartSetting.onRestartSetting();
    }
    public interface OnRestartSetting {
        void onRestartSetting();
    }

    //Refresh Card Player
    public OnRefreshCardPlayer mOnRefreshCardPlayer;
    public void setOnRefreshCardPlayer(OnRefreshCardPlayer mOnRefreshCardPlayer) {
        this.mOnRefreshCardPlayer = mOnRefreshCardPlayer;
    }
    public void setRefreshCardPlayer() {
        if (mOnRefreshCardPlayer != null) mOnRefreshCardPlayer.onRefreshCardPlayer();
    }
    public interface OnRefreshCardPlayer {
        void onRefreshCardPlayer();
    }

    //Surmise Thread
    public OnSurmiseThread mOnSurmiseThread;
    public void setOnSurmiseThread(OnSurmiseThread mOnSurmiseThread) {
        this.mOnSurmiseThread = mOnSurmiseThread;
    }
    /**
     * Returns nothing, unlike setSurmiseTarneeb and setSurmiseTrex, so the caller gets no answer
     * back from this handler.
     */
    public void setSurmiseThread(BaseCards.StatePlayer mStatePlayer) {
        if (mOnSurmiseThread != null) mOnSurmiseThread.onSurmiseThread(mStatePlayer);
    }
    public interface OnSurmiseThread {
        void onSurmiseThread(BaseCards.StatePlayer mStatePlayer);
    }

    //ErrorClient
    public OnErrorClient mOnErrorClient;
    public void setOnErrorClient(OnErrorClient mOnErrorClient) {
        this.mOnErrorClient = mOnErrorClient;
    }
    public void setErrorClient() {
        if (mOnErrorClient != null) mOnErrorClient.onErrorClient();
    }
    public interface OnErrorClient {
        void onErrorClient();
    }

    //Is Auto Play
    public OnIsAutoPlay mOnIsAutoPlay;
    public void setOnIsAutoPlay(OnIsAutoPlay mOnIsAutoPlay) {
        this.mOnIsAutoPlay = mOnIsAutoPlay;
    }
    /**
     * Returns false when unregistered, so with no handler set every player reads as not
     * auto-playing.
     */
    public boolean setIsAutoPlay(BaseCards.StatePlayer mStatePlayer) {
        if (mOnIsAutoPlay != null) return mOnIsAutoPlay.onIsAutoPlay(mStatePlayer);
        return false;
    }
    public interface OnIsAutoPlay {
        boolean onIsAutoPlay(BaseCards.StatePlayer mStatePlayer);
    }

    //Visible Socket
    public OnVisibleSocket mOnVisibleSocket;
    public void setOnVisibleSocket(OnVisibleSocket mOnVisibleSocket) {
        this.mOnVisibleSocket = mOnVisibleSocket;
    }
    /**
     * The flag is forwarded as is; this class does not remember the last value sent.
     */
    public void setVisibleSocket(boolean mIsVisisble) {
        if (mOnVisibleSocket != null) mOnVisibleSocket.onVisibleSocket(mIsVisisble);
    }
    public interface OnVisibleSocket {
        void onVisibleSocket(boolean mIsVisisble);
    }

    //SoundPass
    public OnSoundPass  mOnSoundPass;
    public void setOnSoundPass(OnSoundPass mOnSoundPass) {
        this.mOnSoundPass = mOnSoundPass;
    }
    public void setSoundPass() {
        if (mOnSoundPass != null) mOnSoundPass.onSoundPass();
    }
    public interface OnSoundPass {
        void onSoundPass();
    }

    //Vibrate
    public OnVibrate mOnVibrate;
    public void setOnVibrate(OnVibrate mOnVibrate) {
        this.mOnVibrate = mOnVibrate;
    }
    public void setVibrate() {
        if (mOnVibrate != null) mOnVibrate.onVibrate();
    }
    public interface OnVibrate {
        void onVibrate();
    }

    //Show Ads
    public OnShowAds mOnShowAds;
    public void setOnShowAds(OnShowAds mOnShowAds) {
        this.mOnShowAds = mOnShowAds;
    }
    /**
     * Only notifies. Any result comes back later through setViewAds, if the handler calls it.
     */
    public void setShowAds() {
        if (mOnShowAds != null) mOnShowAds.onShowAds();
    }
    public interface OnShowAds {
        void onShowAds();
    }

    //View Ads
    public OnViewAds mOnViewAds;
    public void setOnViewAds(OnViewAds mOnViewAds) {
        this.mOnViewAds = mOnViewAds;
    }
    /**
     * Both flags travel in one call, so the handler always receives them as a pair.
     */
    public void setViewAds(boolean mIsShow, boolean mIsReward) {
        if (mOnViewAds != null) mOnViewAds.onViewAds(mIsShow, mIsReward);
    }
    public interface OnViewAds {
        void onViewAds(boolean mIsShow, boolean mIsReward);
    }

    //Start Anim Center
    public OnStartAnimCenter mOnStartAnimCenter;
    public void setOnStartAnimCenter(OnStartAnimCenter mOnStartAnimCenter) {
        this.mOnStartAnimCenter = mOnStartAnimCenter;
    }
    /**
     * The start event carries a player, but setEndAnimCenter carries none. A handler that needs
     * the player at the end must keep it from the start call.
     */
    public void setStartAnimCenter(BaseCards.StatePlayer mStatePlayer) {
        if (mOnStartAnimCenter != null) mOnStartAnimCenter.onStartAnimCenter(mStatePlayer);
    }
    public interface OnStartAnimCenter {
        void onStartAnimCenter(BaseCards.StatePlayer mStatePlayer);
    }

    //End Anim Center
    public OnEndAnimCenter mOnEndAnimCenter;
    public void setOnEndAnimCenter(OnEndAnimCenter mOnEndAnimCenter) {
        this.mOnEndAnimCenter = mOnEndAnimCenter;
    }
    public void setEndAnimCenter() {
        if (mOnEndAnimCenter != null) mOnEndAnimCenter.onEndAnimCenter();
    }
    public interface OnEndAnimCenter {
        void onEndAnimCenter();
    }

    //Draw Level
    public OnDrawLevel mOnDrawLevel;
    public void setOnDrawLevel(OnDrawLevel mOnDrawLevel) {
        this.mOnDrawLevel = mOnDrawLevel;
    }
    /**
     * The level arrives as a String and is not parsed or checked here.
     */
    public void setDrawLevel(String mLevel) {
        if (mOnDrawLevel != null) mOnDrawLevel.onDrawLevel(mLevel);
    }
    public interface OnDrawLevel {
        void onDrawLevel(String mLevel);
    }

    //Draw Level Refresh
    public OnDrawLevelRefresh mOnDrawLevelRefresh;
    public void setOnDrawLevelRefresh(OnDrawLevelRefresh mOnDrawLevelRefresh) {
        this.mOnDrawLevelRefresh = mOnDrawLevelRefresh;
    }
    /**
     * Convenience overload: setDrawLevelRefresh(level) behaves exactly like
     * setDrawLevelRefresh(true, level), so only the two-argument form can pass false.
     */
    public void setDrawLevelRefresh(String mLevel) {
        setDrawLevelRefresh(true, mLevel);
    }
    /**
     * Both overloads end here, so a single null check covers both.
     */
    public void setDrawLevelRefresh(boolean mIsRefresh, String mLevel) {
        if (mOnDrawLevelRefresh != null) mOnDrawLevelRefresh.onDrawLevelRefresh(mIsRefresh, mLevel);
    }
    public interface OnDrawLevelRefresh {
        void onDrawLevelRefresh(boolean mIsRefresh, String mLevel);
    }

    //Draw Level State
    public OnDrawLevelState mOnDrawLevelState;
    public void setOnDrawLevelState(OnDrawLevelState mOnDrawLevelState) {
        this.mOnDrawLevelState = mOnDrawLevelState;
    }
    /**
     * The state string is forwarded unchanged and is not checked against any list of values.
     */
    public void setDrawLevelState(String mState) {
        if (mOnDrawLevelState != null) mOnDrawLevelState.onDrawLevelState(mState);
    }
    public interface OnDrawLevelState {
        void onDrawLevelState(String mState);
    }

    //Move To Center
    public OnMoveToCenter mOnMoveToCenter;
    public void setOnMoveToCenter(OnMoveToCenter mOnMoveToCenter) {
        this.mOnMoveToCenter = mOnMoveToCenter;
    }
    /**
     * The index is forwarded without a bounds check, the same as setIndexCut.
     */
    public void setMoveToCenter(int mIndex) {
        if (mOnMoveToCenter != null) mOnMoveToCenter.onMoveToCenter(mIndex);
    }
    public interface OnMoveToCenter {
        void onMoveToCenter(int mIndex);
    }

    //Solitaire Begin
    public OnSolitaireBegin mOnSolitaireBegin;
    public void setOnSolitaireBegin(OnSolitaireBegin mOnSolitaireBegin) {
        this.mOnSolitaireBegin = mOnSolitaireBegin;
    }
    /**
     * Begin and end have separate slots, and nothing here checks that they are raised in pairs or
     * in order.
     */
    public void setSolitaireBegin() {
        if (mOnSolitaireBegin != null) mOnSolitaireBegin.onSolitaireBegin();
    }
    public interface OnSolitaireBegin {
        void onSolitaireBegin();
    }

    //Solitaire End
    public OnSolitaireEnd mOnSolitaireEnd;
    public void setOnSolitaireEnd(OnSolitaireEnd mOnSolitaireEnd) {
        this.mOnSolitaireEnd = mOnSolitaireEnd;
    }
    /**
     * Silently does nothing when no end handler is registered, even if a begin handler is.
     */
    public void setSolitaireEnd() {
        if (mOnSolitaireEnd != null) mOnSolitaireEnd.onSolitaireEnd();
    }
    public interface OnSolitaireEnd {
        void onSolitaireEnd();
    }
}
