package com.pixplicity.generate;

/**
 * Stand-in for the Generate library's rate prompt listener: told which answer the user gave.
 */
public interface OnFeedbackListener {

    void onFeedbackTapped();

    void onRateTapped();

    void onRequestDismissed(boolean dontAskAgain);
}
