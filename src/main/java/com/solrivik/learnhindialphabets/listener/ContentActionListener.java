package com.solrivik.learnhindialphabets.listener;

/**
 * What the content pages ask of their screen. Positions are the row's index in the adapter.
 */
public interface ContentActionListener {

    void onNextClick(int position);

    void onPreviousClick(int position);

    void onPlayClick(String textSpeech);

    // sound is the new setting: false means it was just turned off.
    void onSoundButtonClick(boolean sound);

    void onNavigateDialogClick(int position);
}
