/*
 * Loads one knowledge-base article by id on a background thread through the base object loader,
 * and when asked also looks up that article's category, which callers read with getCategory once
 * the result arrives.
 */
package com.freshchat.consumer.sdk.loader;

import android.content.Context;

import com.freshchat.consumer.sdk.beans.Article;
import com.freshchat.consumer.sdk.beans.Category;
import com.freshchat.consumer.sdk.db.KnowledgeDao;
import com.freshchat.consumer.sdk.util.StringUtils;

public class ArticleLoader extends BaseObjectLoader<Article> {
    private KnowledgeDao knowledgeDao;
    private String articleId = null;
    private boolean withCategory = false;
    private Category category;

    public ArticleLoader(Context context, String articleId, boolean withCategory) {
        super(context);
        // An empty id leaves articleId null, so loadItem then returns null without querying the
        // database.
        if (!StringUtils.isEmpty((CharSequence) articleId)) {
            this.articleId = articleId;
        }
        this.withCategory = withCategory;
        knowledgeDao = new KnowledgeDao(context);
    }

    @Override
    public Article loadItem() {
        Article article = null;
        if (StringUtils.isNotEmpty((CharSequence) articleId)) {
            article = knowledgeDao.getArticle(articleId);
        }
        // The category is fetched only after an article was found; onReset clears it again.
        if (withCategory && article != null) {
            this.category = knowledgeDao.getCategory(article.getCategoryId());
        }
        return article;
    }

    @Override
    public void onReset() {
        super.onReset();
        this.category = null;
    }

    public Category getCategory() {
        return category;
    }
}
