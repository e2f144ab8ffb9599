/*
 * Plays short sound effects and looping background music through two MediaPlayer instances, and
 * ArbSettingGame flags can turn either off. playSound hands each request to a new thread or to the
 * UI thread, and both routes end in the synchronized playSample. When ArbTypeGame.isSoundArray is
 * set, effects play one at a time. isCompletionMedia tells whether the effect player is idle,
 * later requests wait in a fixed queue, and completionMedia reports the finished id and starts the
 * next queued sound. Errors are logged through ArbGlobalGame.addError with a code and are never
 * thrown to callers.
 */
package com.dalvevex.arbenginegame;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import arb.mhm.arbstandard.ArbFile;

public class ArbAnimationSound extends ArbAnimationAds {

    // ---------------------------------------------------------------
    private MediaPlayer mediaPlayer, mediaMusic;
    /**
     * Fixed queue of 100 waiting effects, filled from slot 0; a resid of -1 marks a free slot, and
     * the first free slot marks the queue's end. It is only created in sequential mode.
     */
    private ArbClassGame.SoundCompletion[] soundCompletion;
    /**
     * Id of the effect now loaded on mediaPlayer, reported by completionMedia when that effect
     * ends.
     */
    private int currentMedia = 0;
    /**
     * True while no effect is playing in sequential mode; playSample and completionMedia read and
     * change it under this object's lock.
     */
    public boolean isCompletionMedia = true;

    // ---------------------------------------------------------------
    public ArbAnimationSound() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaMusic = new MediaPlayer();
            if (ArbTypeGame.isSoundArray) {
                // Only sequential mode registers the activity for the effect player's
                // end-of-playback events.
                mediaPlayer.setOnCompletionListener(ArbGlobalGame.act);
                isCompletionMedia = true;
                soundCompletion = new ArbClassGame.SoundCompletion[100];
                for (int i = 0; i < soundCompletion.length; i++)
                    soundCompletion[i] = new ArbClassGame.SoundCompletion();
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine300", e);
        }
    }

    // ---------------------------------------------------------------
    public void playSound(int resid) {
        // -1 means the caller gave no id; it is still passed on in completion reports.
        playSound(resid, -1);
    }

    // ---------------------------------------------------------------
    public void playSound(final int resid, final int id) {
        // Either way the call returns at once, and the lock on playSample sets the order between
        // concurrent requests.
        if (ArbTypeGame.isThreadSound) {
            new Thread() {
                public void run() {
                    try {
                        playSample(resid, id);
                    } catch (Exception e) {
                        ArbGlobalGame.addError("Engine089", e);
                    }
                }
            }.start();
        } else {
            try {
                ArbGlobalGame.act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            playSample(resid, id);
                        } catch (Exception e) {
                            ArbGlobalGame.addError("Engine051", e);
                        }
                    }
                });
            } catch (Exception e) {
                ArbGlobalGame.addError("Engine006", e);
            }
        }
    }

    // ---------------------------------------------------------------
    public void startMusic() {
        try {
            // Background music only starts when the raw resource named music_back gives a positive
            // id.
            int id = ArbFile.getRawID(ArbGlobalGame.act, "music_back");
            if (id > 0)
                playSampleMusic(id);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine312", e);
        }
    }

    // ---------------------------------------------------------------
    public void playMusic() {
        if (!ArbSettingGame.isBackgroundMusic)
            return;
        try {
            // Resumes the looping track that playSampleMusic set up; nothing happens when
            // background music is turned off.
            mediaMusic.start();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine008", e);
        }
    }

    // ---------------------------------------------------------------
    public void pauseMusic() {
        if (!ArbSettingGame.isBackgroundMusic)
            return;
        try {
            mediaMusic.pause();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine009", e);
        }
    }

    // ---------------------------------------------------------------
    private void playSampleMusic(int id) {
        if (!ArbSettingGame.isBackgroundMusic)
            return;
        // Opened before the try, so a missing resource throws out to startMusic, which logs it as
        // Engine312.
        AssetFileDescriptor descriptor = ArbGlobalGame.act.getResources().openRawResourceFd(id);
        try {
            // reset returns the player to its idle state, so a new source can be set even while
            // music is already playing.
            mediaMusic.reset();
            mediaMusic.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(),
                    descriptor.getDeclaredLength());
            mediaMusic.prepare();
            mediaMusic.setLooping(true);
            mediaMusic.start();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine005", e);
        } finally {
            try {
                // Closed whether or not setup succeeded; a failure to close is ignored.
                descriptor.close();
            } catch (Exception e) {
            }
        }
    }

    // ---------------------------------------------------------------
    private synchronized void playSample(int resid, int id) {
        // With sound off the request still counts as finished at once, and its id is reported just
        // as if the sound had played.
        if (!ArbSettingGame.isPlaySound) {
            ArbGlobalGame.animation.completionMedia(id);
            return;
        }
        try {
            if (ArbTypeGame.isSoundArray) {
                // Example: the first call finds the player idle, clears the flag and plays; a
                // second call during playback takes slot 0, and a third takes slot 1.
                if (isCompletionMedia) {
                    isCompletionMedia = false;
                    playMedia(resid, id);
                } else {
                    // queue the sound in the first free slot
                    int i = 0;
                    // If all 100 slots are taken, the index runs past the end, the request is
                    // dropped and Engine127 is logged.
                    while (soundCompletion[i].resid != -1)
                        i++;
                    soundCompletion[i].resid = resid;
                    soundCompletion[i].id = id;
                }
            } else {
                // Without the queue each call resets mediaPlayer, which cuts off any effect still
                // playing.
                playMedia(resid, id);
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine127", e);
        }
    }

    // ---------------------------------------------------------------
    private void playMedia(int resid, int id) {
        AssetFileDescriptor descriptor = null;
        try {
            isCompletionMedia = false;
            // Set before loading, so a failed load still reports this id through completionMedia.
            currentMedia = id;
            // ----
            descriptor = ArbGlobalGame.act.getResources().openRawResourceFd(resid);
            // ----
            mediaPlayer.reset();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(),
                    descriptor.getDeclaredLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine376", e);
            // A sound that cannot play counts as finished, so waiting callers and the queue go on.
            if (ArbTypeGame.isSoundArray) completionMedia();
        } finally {
            try {
                if (descriptor != null) descriptor.close();
            } catch (Exception e) {
            }
        }
    }

    // ---------------------------------------------------------------
    public void soundLevelLoading() {
        // Each of these helpers plays one fixed raw resource by name and does nothing when the
        // name gives no positive id.
        int id = ArbFile.getRawID(ArbGlobalGame.act, "level_loading");
        if (id > 0)
            playSound(id);
    }

    // ---------------------------------------------------------------
    public void soundLevelFailed() {
        int id = ArbFile.getRawID(ArbGlobalGame.act, "level_failed");
        if (id > 0)
            playSound(id);
    }

    // ---------------------------------------------------------------
    public void soundLevelPassed() {
        int id = ArbFile.getRawID(ArbGlobalGame.act, "level_passed");
        if (id > 0)
            playSound(id);
    }

    // ---------------------------------------------------------------
    public void soundClick() {
        // Clicks take the same path as other effects, so in sequential mode a click waits behind
        // any queued sound.
        int id = ArbFile.getRawID(ArbGlobalGame.act, "click");
        if (id > 0)
            playSound(id);
    }

    // ---------------------------------------------------------------
    public synchronized void completionMedia() {
        try {
            // The finished id is reported before the next sound is chosen, so reports arrive in
            // play order.
            ArbGlobalGame.animation.completionMedia(currentMedia);
            if (ArbTypeGame.isSoundArray) {
                // An empty head means nothing is waiting, so the player is marked idle and the
                // next playSample plays at once.
                if (soundCompletion[0].resid != -1) {
                    int resid = soundCompletion[0].resid;
                    int id = soundCompletion[0].id;
                    // shift the queue one slot forward
                    for (int i = 0; i < soundCompletion.length - 1; i++) {
                        soundCompletion[i].resid = soundCompletion[i + 1].resid;
                        soundCompletion[i].id = soundCompletion[i + 1].id;
                    }
                    playMedia(resid, id);
                } else
                    isCompletionMedia = true;
            }

        } catch (Exception e) {
            ArbGlobalGame.addError("Engine329", e);
        }

    }

}
