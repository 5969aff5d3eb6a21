/*
 * Holds one culture section, with its id and name, and the articles listed under it. The article
 * bean is also the base of PublicityItemEntity, which adds a publish time, so a field added to
 * ArticleInfosBean also appears on every PublicityItemEntity.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：文化分区及其文章
 */
public class PublicityComplexEntity implements Serializable {

    private String publicityId;
    private String publicityName;
    /**
     * Null until set; the getter returns this same list object.
     */
    private List<ArticleInfosBean> articleInfos;

    public String getPublicityId() {
        return publicityId;
    }

    public String getPublicityName() {
        return publicityName;
    }

    public List<ArticleInfosBean> getArticleInfos() {
        return articleInfos;
    }

    public void setPublicityId(String publicityId) {
        this.publicityId = publicityId;
    }

    public void setPublicityName(String publicityName) {
        this.publicityName = publicityName;
    }

    public void setArticleInfos(List<ArticleInfosBean> articleInfos) {
        this.articleInfos = articleInfos;
    }

    /**
     * Each article is an id, a name and an articleFile string; no field is checked, so any of them
     * may be null.
     */
    public static class ArticleInfosBean implements Serializable {

        private String articleId;
        private String articleName;
        /**
         * A plain string, with no check on its form.
         */
        private String articleFile;

        public String getArticleId() {
            return articleId;
        }

        public String getArticleName() {
            return articleName;
        }

        public String getArticleFile() {
            return articleFile;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setArticleName(String articleName) {
            this.articleName = articleName;
        }

        public void setArticleFile(String articleFile) {
            this.articleFile = articleFile;
        }
    }
}
