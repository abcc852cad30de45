/*
 * Callback that OnBoarder invokes on each button press on the last page.
 */
package com.soldador.themelodymaster.phl.ui.onboarding;

/**
 * Called when the button on the last onboarding page is pressed.
 */
public interface OnFinishLastPage {

    void onNext();
}
