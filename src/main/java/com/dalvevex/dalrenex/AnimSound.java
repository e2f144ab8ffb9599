/*
 * Maps each TAcgSound kind to a raw sound resource and plays it through playSound when
 * Setting.isPlaySound is on. Each sound* shortcut forwards to managerSoundEvent, which logs errors
 * under a fixed code instead of throwing them.
 */
package com.dalvevex.dalrenex;

public class AnimSound extends AnimBase {
    //#region --- +++ Sound
    public int getManagerSoundEvent(TAcgSound typeSound) {
        // 0 stays as the no-sound value for any constant without a case.
        int soundResource = 0;

        switch (typeSound) {
            case winner:
                soundResource = R.raw.winner;
                break;

            case cardPlace:
                soundResource = R.raw.card_place;
                break;

            case cardDeal:
                soundResource = R.raw.card_deal;
                break;

            case cardPickUp:
                soundResource = R.raw.card_pick_up;
                break;

            case errorCard:
                soundResource = R.raw.error_card;
                break;

            case cardPass:
                soundResource = R.raw.pass;
                break;

            case cardInteraction:
                soundResource = R.raw.interaction;
                break;
        }
        return soundResource;
    }

    public enum TAcgSound {
        winner,
        cardPlace,
        cardDeal,
        cardPickUp,
        errorCard,
        cardPass,
        cardInteraction
    }

    public void managerSoundEvent(TAcgSound typeSound) {
        try {
            // Checked first, so a muted game does no lookup at all.
            if (!Setting.isPlaySound) {
                return;
            }

            int soundResource = getManagerSoundEvent(typeSound);
            // A result of 0 is skipped and never passed to playSound.
            if (soundResource != 0) {
                playSound(soundResource);
            }
        } catch (Exception ex) {
            Global.addError("App097", ex);
        }
    }

    /**
     * The overrides and the plain shortcuts all take the same path through managerSoundEvent.
     */
    @Override
    public void soundCardDeal() {
        managerSoundEvent(TAcgSound.cardDeal);
    }

    public void soundWinner() {
        managerSoundEvent(TAcgSound.winner);
    }

    public void soundCardPlace() {
        managerSoundEvent(TAcgSound.cardPlace);
    }

    @Override
    public void soundPass() {
        managerSoundEvent(TAcgSound.cardPass);
    }

    public void soundInteraction() {
        managerSoundEvent(TAcgSound.cardInteraction);
    }

    public void soundErrorCard() {
        managerSoundEvent(TAcgSound.errorCard);
    }

    //#endregion ---
}
