/*
 * Keeps a trimmed text value, persists it through LocalTextStore, restores it when empty, and
 * checks text as an email address.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;

import com.freshchat.consumer.sdk.repo.LocalTextStore;
import com.freshchat.consumer.sdk.util.EmailValidator2;
import com.freshchat.consumer.sdk.util.StringUtils;

public class TextInputViewModel extends ContextViewModel {

    private final LocalTextStore store = new LocalTextStore();
    private String text;

    public TextInputViewModel(Context context) {
        super(context);
    }

    public void setText(String text) {
        this.text = text.trim();
        store.save(getAppContext(), this.text);
    }

    public String getText() {
        // When the in-memory text is empty, the stored value is used instead.
        if (StringUtils.isEmpty(text)) {
            this.text = store.load(getAppContext());
        }
        return text;
    }

    public boolean isValid(String text) {
        // The text is trimmed before the email check, so surrounding spaces do not fail it.
        return !StringUtils.isEmpty(text) && EmailValidator2.isValid(text.trim());
    }
}
