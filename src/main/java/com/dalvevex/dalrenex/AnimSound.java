package com.dalvevex.dalrenex;

/**
 * Plays game sound effects by mapping each event type to a raw sound resource.
 */
public class AnimSound extends AnimBase {
    //#region --- +++ Sound
    public int getManagerSoundEvent(TAcgSound typeSound) {
        // 0 means no resource, and managerSoundEvent then plays nothing.
        int soundFromSharedPreference = 0;

        switch (typeSound) {
            case winner:
                soundFromSharedPreference = R.raw.winner;
                break;

            case cardPlace:
                soundFromSharedPreference = R.raw.card_place;
                break;

            case cardDeal:
                soundFromSharedPreference = R.raw.card_deal;
                break;

            case cardPickUp:
                soundFromSharedPreference = R.raw.card_pick_up;
                break;

            case errorCard:
                soundFromSharedPreference = R.raw.error_card;
                break;

            case cardPass:
                soundFromSharedPreference = R.raw.pass;
                break;

            case cardInteraction:
                soundFromSharedPreference = R.raw.interaction;
                break;
        }
        return soundFromSharedPreference;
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
            // The sound setting is checked first, so nothing is looked up or played when sounds
            // are off.
            if (!Setting.isPlaySound) {
                return;
            }

            int soundFromSharedPreference = getManagerSoundEvent(typeSound);
            if (soundFromSharedPreference != 0) {
                playSound(soundFromSharedPreference);
            }
        } catch (Exception ex) {
            // Errors are logged, never thrown, so a failed sound cannot interrupt the game.
            Global.addError("App097", ex);
        }
    }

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
