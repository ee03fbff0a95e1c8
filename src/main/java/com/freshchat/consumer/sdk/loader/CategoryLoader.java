/*
 * Loads knowledge-base categories in the background: either the ones named by a list of ids or,
 * when no ids are given, every category. Its lifecycle overrides only defer to the base list
 * loader, which caches and redelivers the result.
 */
package com.freshchat.consumer.sdk.loader;

import android.content.Context;

import com.freshchat.consumer.sdk.beans.Category;
import com.freshchat.consumer.sdk.db.KnowledgeDao;
import com.freshchat.consumer.sdk.util.CollectionUtils;

import java.util.List;

public class CategoryLoader extends BaseListLoader<Category> {
    private final Context context;
    private KnowledgeDao knowledgeDao;
    private List<String> categoryIds;

    public CategoryLoader(Context context) {
        super(context);
        this.context = context;
        knowledgeDao = new KnowledgeDao(context);
    }

    public CategoryLoader(Context context, List<String> categoryIds) {
        this(context);
        // An empty id list leaves categoryIds null, which makes loadItems fall back to all
        // categories.
        if (CollectionUtils.isNotEmpty(categoryIds)) {
            this.categoryIds = categoryIds;
        }
    }

    @Override
    public List<Category> loadItems() {
        if (CollectionUtils.isNotEmpty(categoryIds)) {
            return knowledgeDao.getCategories(categoryIds);
        } else {
            return knowledgeDao.getAllCategories();
        }
    }

    @Override
    public void onStartLoading() {
        super.onStartLoading();
    }

    @Override
    public void onReset() {
        super.onReset();
    }

    @Override
    public void onForceLoad() {
        super.onForceLoad();
    }
}
