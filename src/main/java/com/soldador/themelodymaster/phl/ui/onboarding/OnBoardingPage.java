/*
 * Holds one page's fixed display values. The fields are package-private so OnBoarder.showPage
 * reads them directly, colours as colour values and imageRes as a drawable resource id.
 */
package com.soldador.themelodymaster.phl.ui.onboarding;

/**
 * One onboarding page: an image, its colours, a title and a description.
 */
public class OnBoardingPage {

    final int imageRes;
    final int backgroundColor;
    final int textColor;
    final String title;
    final String description;

    public OnBoardingPage(int imageRes, int backgroundColor, int textColor, String title, String description) {
        this.imageRes = imageRes;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.title = title;
        this.description = description;
    }
}
