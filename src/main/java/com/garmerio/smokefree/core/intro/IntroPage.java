/*
 * Immutable pairing of an image id and a message id that describes one intro page, as shown by
 * IntroPresenter.
 */
package com.garmerio.smokefree.core.intro;

public class IntroPage {
    private final int imageId;
    private final int messageId;

    public IntroPage(int imageId, int messageId) {
        this.imageId = imageId;
        this.messageId = messageId;
    }

    public int getImageId() {
        return imageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
