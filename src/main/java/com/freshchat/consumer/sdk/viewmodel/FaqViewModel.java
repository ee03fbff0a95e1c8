/*
 * Base for FAQ screens. applyIntent parses FaqOptions and the input tags from the intent extras.
 * The tag getters, title, contact-us flags and navigator all read those options. refresh watches
 * the locale key. The first call only records it. A later change calls onLanguageChanged, clears
 * the status and returns the result of the subclass's loadData.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.service.Status;
import com.freshchat.consumer.sdk.util.CollectionUtils;
import com.freshchat.consumer.sdk.util.ContextKeyUtils;
import com.freshchat.consumer.sdk.util.FaqOptionsParser;
import com.freshchat.consumer.sdk.util.FaqScreenController;
import com.freshchat.consumer.sdk.util.FaqScreenFactory;
import com.freshchat.consumer.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class FaqViewModel extends ContextViewModel {
    /**
     * Default options are used until applyIntent receives an intent that has extras.
     */
    private FaqOptions faqOptions = new FaqOptions();
    private String lastLocale;

    protected Status status;
    protected String[] inputTags;

    public FaqViewModel(Context appContext) {
        super(appContext);
    }

    public void applyIntent(Intent intent) {
        // An intent without extras keeps the options and tags that were already set.
        if (intent.getExtras() == null) {
            return;
        }
        faqOptions = FaqOptionsParser.parse(intent.getExtras());
        inputTags = intent.getStringArrayExtra("INPUT_TAGS");
    }

    public Status refresh() {
        String locale = ContextKeyUtils.getLocaleKey(getAppContext());
        // The first call records the locale and returns null, so it must run once before a
        // language change can be detected.
        if (StringUtils.isEmpty(lastLocale)) {
            lastLocale = locale;
            return null;
        }
        if (!StringUtils.areEqual(lastLocale, locale)) {
            lastLocale = locale;
            onLanguageChanged();
            clearStatus();
            return loadData();
        }
        // Null here means the locale did not change and nothing was reloaded.
        return null;
    }

    public abstract void onLanguageChanged();

    public List<String> getCategoryTags() {
        // A copy of the tags is returned only when tags exist and the filter type is CATEGORY;
        // otherwise the result is null.
        return (!CollectionUtils.isNotEmpty(faqOptions.getTags())
                || (faqOptions.getFilterType() != FaqOptions.FilterType.CATEGORY))
                ? null
                : new ArrayList<>(faqOptions.getTags());
    }

    public List<String> getArticleTags() {
        return (!CollectionUtils.isNotEmpty(faqOptions.getTags())
                || (faqOptions.getFilterType() != FaqOptions.FilterType.ARTICLE))
                ? null
                : new ArrayList<>(faqOptions.getTags());
    }

    public List<String> getTags() {
        return CollectionUtils.isNotEmpty(faqOptions.getTags()) ? new ArrayList<>(faqOptions.getTags()) : null;
    }

    /**
     * A new controller is built on every call; goHome and goBack skip navigation when it is null.
     */
    public FaqScreenController getNavigator() {
        return
                FaqScreenFactory.create(getAppContext(), faqOptions);

    }

    public FaqOptions.FilterType getFilterType() {
        return faqOptions.getFilterType();
    }

    public String getTitle() {
        return faqOptions.getFilteredViewTitle();
    }

    public void goHome() {
        FaqScreenController screenController = getNavigator();
        if (screenController != null) screenController.navigateHome();
    }

    public void goBack() {
        FaqScreenController screenController = getNavigator();
        if (screenController != null) screenController.navigateBack();
    }

    public abstract Status loadData();

    public void clearStatus() {
        this.status = null;
    }

    public boolean showContactUsOnAppBar() {
        return faqOptions.shouldShowContactUsOnAppBar();
    }

    public boolean showContactUsOnNotHelpful() {
        return faqOptions.shouldShowContactUsOnFaqNotHelpful();
    }

    public boolean showContactUsOnFaqScreens() {
        return faqOptions.shouldShowContactUsOnFaqScreens();
    }

    public boolean showCategoriesAsGrid() {
        return faqOptions.shouldShowFaqCategoriesAsGrid();
    }
}
