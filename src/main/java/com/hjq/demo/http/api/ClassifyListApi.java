/*
 * Defines the request for the video index path, its query settings and the Bean for one listed
 * item. Callers build a request with the chained setters for category id, page, page size, search
 * text and type. No getter exposes these fields, so in this class the setters are their only
 * access. Bean is a flat holder of item data such as titles, counters, image and demo URLs, text
 * slots, and area and year labels, with getter and setter pairs and no logic.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 获取 说明：获取视频列表
 */
public final class ClassifyListApi implements IRequestApi {

    /**
     * Unset request fields keep Java defaults: null for category_id and search, and 0 for page,
     * pagesize and type.
     */
    private String category_id;
    private int page;
    private int pagesize;
    private String search;
    private int type;

    /**
     * Field names mix underscore style (area_id) and camel case (demoUrl, imageUrl1,
     * templateType), while all accessors use camel case; renaming a field alters any mapping done
     * by field name, even if its getter stays the same.
     */
    public static final class Bean {

        private int area_id;
        private String area_text;
        /**
         * category_ids is a single String while category_text_arr is a list; this class does not
         * keep the two in step, so reading individual ids means the caller must parse the string.
         */
        private String category_ids;
        private List<String> category_text_arr;
        private String createtime;
        private String demoUrl;
        private String demoUrlTmp;
        private String description;
        /**
         * episodes, favorites, likes, shares and views are int counters that read 0 when never
         * set, so zero and missing look the same.
         */
        private int episodes;
        private int favorites;
        private int id;
        private String image;
        private String imageUrl1;
        /**
         * Stored as an int, not a boolean, and this class does not interpret its values.
         */
        private int is_favorite;
        private int likes;
        private int oss_sync;
        private int platform;
        /**
         * price and vprice are whole ints, and this class applies no unit or conversion to them.
         */
        private int price;
        /**
         * score is a String while the counters around it are int, so arithmetic or sorting by
         * score needs parsing first; for example, Double.parseDouble("8.5") gives 8.5.
         */
        private String score;
        private int shares;
        private String subtitle;
        /**
         * synctime is an int while createtime and updatetime are Strings, so the time fields need
         * different handling.
         */
        private int synctime;
        private String tags;
        /**
         * tags is one String and tags_arr is a wildcard list whose elements come back as Object,
         * so using them requires a cast.
         */
        private List<?> tags_arr;
        private int templateType;
        private int templates_id;
        /**
         * text1 to text3 and their d-suffixed partners are six independent Strings, and nothing
         * here pairs or validates them.
         */
        private String text1;
        private String text1d;
        private String text2;
        private String text2d;
        private String text3;
        private String text3d;
        private String title;
        private String updatetime;
        private int views;
        private int vprice;
        /**
         * Typed as Object, as is xcx_update_time, so these hold any assigned value and need an
         * instanceof check before use.
         */
        private Object xcx_blessing_id;
        private int xcx_sync;
        private Object xcx_update_time;
        /**
         * year_id and year_text, like area_id and area_text, are separate fields that this class
         * does not keep consistent.
         */
        private int year_id;
        private String year_text;

        public int getAreaId() {
            return area_id;
        }

        public void setAreaId(int area_id) {
            this.area_id = area_id;
        }

        public String getAreaText() {
            return area_text;
        }

        public void setAreaText(String area_text) {
            this.area_text = area_text;
        }

        public String getCategoryIds() {
            return category_ids;
        }

        public void setCategoryIds(String category_ids) {
            this.category_ids = category_ids;
        }

        public List<String> getCategoryTextArr() {
            return category_text_arr;
        }

        public void setCategoryTextArr(List<String> category_text_arr) {
            this.category_text_arr = category_text_arr;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDemoUrl() {
            return demoUrl;
        }

        public void setDemoUrl(String demoUrl) {
            this.demoUrl = demoUrl;
        }

        public String getDemoUrlTmp() {
            return demoUrlTmp;
        }

        public void setDemoUrlTmp(String demoUrlTmp) {
            this.demoUrlTmp = demoUrlTmp;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getEpisodes() {
            return episodes;
        }

        public void setEpisodes(int episodes) {
            this.episodes = episodes;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImageUrl1() {
            return imageUrl1;
        }

        public void setImageUrl1(String imageUrl1) {
            this.imageUrl1 = imageUrl1;
        }

        public int getIsFavorite() {
            return is_favorite;
        }

        public void setIsFavorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getOssSync() {
            return oss_sync;
        }

        public void setOssSync(int oss_sync) {
            this.oss_sync = oss_sync;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getShares() {
            return shares;
        }

        public void setShares(int shares) {
            this.shares = shares;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getSynctime() {
            return synctime;
        }

        public void setSynctime(int synctime) {
            this.synctime = synctime;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public List<?> getTagsArr() {
            return tags_arr;
        }

        public void setTagsArr(List<?> tags_arr) {
            this.tags_arr = tags_arr;
        }

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public int getTemplatesId() {
            return templates_id;
        }

        public void setTemplatesId(int templates_id) {
            this.templates_id = templates_id;
        }

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText1d() {
            return text1d;
        }

        public void setText1d(String text1d) {
            this.text1d = text1d;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public String getText2d() {
            return text2d;
        }

        public void setText2d(String text2d) {
            this.text2d = text2d;
        }

        public String getText3() {
            return text3;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public String getText3d() {
            return text3d;
        }

        public void setText3d(String text3d) {
            this.text3d = text3d;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public int getVprice() {
            return vprice;
        }

        public void setVprice(int vprice) {
            this.vprice = vprice;
        }

        public Object getXcxBlessingId() {
            return xcx_blessing_id;
        }

        public void setXcxBlessingId(Object xcx_blessing_id) {
            this.xcx_blessing_id = xcx_blessing_id;
        }

        public int getXcxSync() {
            return xcx_sync;
        }

        public void setXcxSync(int xcx_sync) {
            this.xcx_sync = xcx_sync;
        }

        public Object getXcxUpdateTime() {
            return xcx_update_time;
        }

        public void setXcxUpdateTime(Object xcx_update_time) {
            this.xcx_update_time = xcx_update_time;
        }

        public int getYearId() {
            return year_id;
        }

        public void setYearId(int year_id) {
            this.year_id = year_id;
        }

        public String getYearText() {
            return year_text;
        }

        public void setYearText(String year_text) {
            this.year_text = year_text;
        }
    }

    /**
     * Each setter returns this so calls can chain, for example new
     * ClassifyListApi().setPage(1).setPagesize(20).
     */
    public ClassifyListApi setCategoryId(String category_id) {
        // Stores the reference as given; passing null clears an earlier value.
        this.category_id = category_id;
        return this;
    }

    /**
     * No range check: a page of 0 or below is stored as given.
     */
    public ClassifyListApi setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * Stored as given; 0 is also the value when this setter is never called.
     */
    public ClassifyListApi setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    /**
     * null is kept as is, and it is also the default.
     */
    public ClassifyListApi setSearch(String search) {
        this.search = search;
        return this;
    }

    /**
     * type is an int filter that is 0 by default; this class gives its values no meaning.
     */
    public ClassifyListApi setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Fixed relative path that does not depend on the paging and filter values set above.
     */
    @Override
    public String getApi() {
        return "addons/blessingapp/video/index";
    }

}
