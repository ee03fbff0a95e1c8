/*
 * Produces the article list for a help search. It starts from a supplied article list or, when
 * that is empty, reads articles from the database by article ids, else by category ids, else all
 * of them. When a query is set, it scores each article against the query and its words and returns
 * the matches sorted by score. The public constructors choose which of these inputs are set, and
 * the ranked flag is only stored and exposed through isRanked.
 */
package com.freshchat.consumer.sdk.loader;

import android.content.Context;

import com.freshchat.consumer.sdk.beans.Article;
import com.freshchat.consumer.sdk.common.KeywordMatcher;
import com.freshchat.consumer.sdk.db.KnowledgeDao;
import com.freshchat.consumer.sdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ArticleSearchLoader extends BaseListLoader<Article> {
    private final KnowledgeDao knowledgeDao;
    private List<String> categoryIds;
    private String query;
    private List<Article> articles;
    private List<String> articleIds;
    private boolean ranked;

    private ArticleSearchLoader(Context context) {
        super(context);
        knowledgeDao = new KnowledgeDao(context);
    }

    public ArticleSearchLoader(Context context, List<Article> articles) {
        this(context);
        this.articles = articles;
    }

    public ArticleSearchLoader(Context context, String query, boolean isLocalIndexEmpty,
                               List<Article> knowledgeBaseDataset, boolean enableSdkRanking) {
        this(context);
        this.query = query;
        this.articles = knowledgeBaseDataset;
        ranked = enableSdkRanking;
    }

    public ArticleSearchLoader(Context context, List<Article> articles, List<String> categoryIds, List<String> articleIds, String query, boolean ranked) {
        this(context, articles);
        // Empty id lists stay null, so loadItems treats them as absent and falls through to the
        // next source.
        if (CollectionUtils.isNotEmpty(categoryIds)) {
            this.categoryIds = categoryIds;
        }
        if (CollectionUtils.isNotEmpty(articleIds)) {
            this.articleIds = articleIds;
        }
        this.query = query;
        this.ranked = ranked;
    }

    //Rank the articles based on the tile followed by the description
    public ArrayList<Article> scoreArticles(List<Article> matchingArticles) {
        //This final list is used to score the article rank based on the tile and description
        ArrayList matchingArticleList = new ArrayList();
        // A null or blank query keeps every article in input order, with no scoring and no
        // sorting.
        if (query == null || query.trim().length() == 0) {
            matchingArticleList.addAll(matchingArticles);
        } else {
            // The whole trimmed query is always one keyword, and single words are added only when
            // there are at least two. So "help me" gives three matchers, "help me", "help" and
            // "me", and an article's rank is the sum of their scores.
            String[] words = query.split("\\s+");
            ArrayList<KeywordMatcher> keywords = new ArrayList<>();
            keywords.add(new KeywordMatcher(query.trim()));

            if (words.length > 1) {
                for (String word : words) {
                    keywords.add(new KeywordMatcher(word));
                }
            }
            //score match based on keyword match
            for (Article article : matchingArticles) {
                String description = article.getDescription();
                String title = article.getTitle();

                int rank = 0;
                for (KeywordMatcher keyword : keywords) {
                    rank += keyword.getScore(title, description);
                }

                // Articles whose summed score is zero are left out of the result, although setRank
                // still writes the zero onto them.
                article.setRank(rank);
                if (article.getRank() != 0) {
                    matchingArticleList.add(article);
                }
            }
            return sortByRank(matchingArticleList);
        }
        return matchingArticleList;
    }

    //sorting article based on the rank
    public ArrayList<Article> sortByRank(ArrayList<Article> matchingArticles) {
        //sorting in descending order
        ArrayList sortedArticleList = new ArrayList<>(matchingArticles);
        // Higher ranks come first, and equal ranks keep their relative order because
        // Collections.sort is stable.
        Collections.sort(sortedArticleList, new Comparator<Article>() {
            @Override
            public int compare(Article lhs, Article rhs) {
                if (rhs.getRank() > lhs.getRank()) {
                    return 1;
                } else if (rhs.getRank() < lhs.getRank()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return sortedArticleList;
    }

    public boolean isRanked() {
        return ranked;
    }

    @Override
    public List<Article> loadItems() {
        ArrayList<Article> articleList = new ArrayList<>();
        List<Article> finalArticleList = articleList;
        // A supplied non-empty list is copied and used as is; the database is read only when that
        // list is null or empty.
        if (CollectionUtils.isNotEmpty(articles)) {
            articleList.addAll(articles);
        } else {
            if (CollectionUtils.isNotEmpty(articleIds)) {
                finalArticleList = knowledgeDao.getArticles(articleIds);
            } else if (CollectionUtils.isNotEmpty(categoryIds)) {
                finalArticleList = knowledgeDao.getArticlesForCategories(categoryIds);
            } else {
                finalArticleList = knowledgeDao.getAllArticles();
            }
            // Loaded articles are appended to the articles field so the scoring path below works
            // on them too.
            if (articles == null) {
                articles = new ArrayList<>();
            }
            articles.addAll(finalArticleList);
        }
        // With a non-null query the scored list built from the articles field is returned; with a
        // null query the unscored list is returned.
        if (query != null) {
            return scoreArticles(articles);
        }
        return finalArticleList;
    }

    @Override
    public void onStartLoading() {
        super.onStartLoading();
    }

    @Override
    public void onReset() {
        super.onReset();
    }

}
