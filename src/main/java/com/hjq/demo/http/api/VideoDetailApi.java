/*
 * Describes one request for a video's details and the shape of its reply. VideoDetailApi supplies
 * a relative endpoint path and carries the video id, which is set through the chaining setId. The
 * nested Bean is a plain mutable holder: its fields keep the reply's snake_case key spelling,
 * while its accessors use camelCase names. Nothing in the bean validates or converts values, so
 * absent numbers stay 0 and absent strings and lists stay null.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class VideoDetailApi implements IRequestApi {

    @Override
    public String getApi() {
        // The path has no leading slash and no host, so the same path works against whatever host
        // the request is configured with.
        return "addons/blessingapp/video/detail";
    }

    /**
     * Returns this so the id can be set inline while the request is built; calling it twice keeps
     * only the last value.
     */
    public VideoDetailApi setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * Stays 0 if setId is never called, since int fields start at zero; no check rejects 0 or
     * negative ids.
     */
    private int id;

    /**
     * Reply payload for one video. The field names, not the accessor names, carry the reply's key
     * spelling, so renaming a field changes what a field-based mapper matches, while renaming a
     * getter or setter does not.
     */
    public static final class Bean {

        private int area_id;
        private String area_text;
        private String category_ids;
        /**
         * Unlike the wildcard lists below, this list is typed as strings, so its elements can be
         * read without a cast.
         */
        private List<String> category_text_arr;
        private String createtime;
        private String demoUrl;
        private String demoUrlTmp;
        private String description;
        private int episode_id;
        private int episodes;
        /**
         * Declared List<?>, so callers can read elements only as Object and must cast them to
         * whatever type the deserializer produced; the same holds for performer_list and tags_arr.
         */
        private List<?> episodes_list;
        private int favorites;
        private int id;
        private String image;
        private String imageUrl1;
        /**
         * is_favorite and is_like are stored as ints rather than booleans, and the bean attaches
         * no meaning to any particular value.
         */
        private int is_favorite;
        private int is_like;
        private int likes;
        private int oss_sync;
        private List<?> performer_list;
        private int platform;
        private int price;
        /**
         * score is kept as a String, so it must be parsed before any numeric comparison, and that
         * parsing can fail if the reply sends non-numeric text.
         */
        private String score;
        private int shares;
        private String subtitle;
        /**
         * synctime and view_time are ints, while createtime and updatetime are Strings, so the two
         * kinds of time value need different handling.
         */
        private int synctime;
        private String tags;
        private List<?> tags_arr;
        private int templateType;
        private int templates_id;
        private String text1;
        private String text1d;
        private String text2;
        private String text2d;
        private String text3;
        private String text3d;
        private String title;
        private String updatetime;
        private int view_time;
        private int views;
        private int vprice;
        /**
         * Declared Object, like xcx_update_time, so the getter returns whatever runtime type the
         * deserializer chose, possibly null; check the type before casting.
         */
        private Object xcx_blessing_id;
        private int xcx_sync;
        private Object xcx_update_time;
        private int year_id;
        private String year_text;

        /**
         * tags holds a single string while tags_arr holds a list; the bean does not keep them in
         * step, so setting one leaves the other unchanged.
         */
        public String getTags() {
            return tags;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * the bean; the other list getters behave the same way.
         */
        public List<?> getTagsArr() {
            return tags_arr;
        }

        public void setText2d(String text2d) {
            this.text2d = text2d;
        }

        /**
         * templateType is a camelCase field while templates_id is snake_case; each getter reads
         * only its own field, and neither value is derived from the other.
         */
        public int getTemplateType() {
            return templateType;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public int getTemplatesId() {
            return templates_id;
        }

        public void setText3d(String text3d) {
            this.text3d = text3d;
        }

        public String getText1() {
            return text1;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText1d() {
            return text1d;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getText2() {
            return text2;
        }

        public void setViewTime(int viewTime) {
            this.view_time = viewTime;
        }

        public String getText2d() {
            return text2d;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public String getText3() {
            return text3;
        }

        public void setVprice(int vprice) {
            this.vprice = vprice;
        }

        public String getText3d() {
            return text3d;
        }

        /**
         * Accepts any object, including null, with no type check, so getXcxBlessingId can later
         * return a different type than the reply supplied.
         */
        public void setXcxBlessingId(Object xcxBlessingId) {
            this.xcx_blessing_id = xcxBlessingId;
        }

        public String getTitle() {
            return title;
        }

        public void setXcxSync(int xcxSync) {
            this.xcx_sync = xcxSync;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setXcxUpdateTime(Object xcxUpdateTime) {
            this.xcx_update_time = xcxUpdateTime;
        }

        public int getViewTime() {
            return view_time;
        }

        public void setYearId(int yearId) {
            this.year_id = yearId;
        }

        public int getViews() {
            return views;
        }

        public void setYearText(String yearText) {
            this.year_text = yearText;
        }

        public int getVprice() {
            return vprice;
        }

        public Object getXcxBlessingId() {
            return xcx_blessing_id;
        }

        public int getXcxSync() {
            return xcx_sync;
        }

        public Object getXcxUpdateTime() {
            return xcx_update_time;
        }

        public int getYearId() {
            return year_id;
        }

        public String getYearText() {
            return year_text;
        }

        public void setAreaId(int areaId) {
            this.area_id = areaId;
        }

        public void setAreaText(String areaText) {
            this.area_text = areaText;
        }

        public void setCategoryIds(String categoryIds) {
            this.category_ids = categoryIds;
        }

        /**
         * Stores the caller's list reference directly, so later changes to that list are visible
         * through getCategoryTextArr.
         */
        public void setCategoryTextArr(List<String> categoryTextArr) {
            this.category_text_arr = categoryTextArr;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDemoUrl(String demoUrl) {
            this.demoUrl = demoUrl;
        }

        public int getAreaId() {
            return area_id;
        }

        public void setDemoUrlTmp(String demoUrlTmp) {
            this.demoUrlTmp = demoUrlTmp;
        }

        public String getAreaText() {
            return area_text;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCategoryIds() {
            return category_ids;
        }

        public void setEpisodeId(int episodeId) {
            this.episode_id = episodeId;
        }

        public List<String> getCategoryTextArr() {
            return category_text_arr;
        }

        public void setEpisodes(int episodes) {
            this.episodes = episodes;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setEpisodesList(List<?> episodesList) {
            this.episodes_list = episodesList;
        }

        public String getDemoUrl() {
            return demoUrl;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public String getDemoUrlTmp() {
            return demoUrlTmp;
        }

        /**
         * Sets the bean's own id, which is separate from the id field of the enclosing request;
         * setting one does not change the other.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getEpisodeId() {
            return episode_id;
        }

        /**
         * The parameter is named imageUrl, but the value lands in imageUrl1, the field that
         * getImageUrl1 reads.
         */
        public void setImageUrl1(String imageUrl) {
            this.imageUrl1 = imageUrl;
        }

        /**
         * episodes is a plain count held apart from episodes_list, so the two can disagree; the
         * bean never compares the count with the list size.
         */
        public int getEpisodes() {
            return episodes;
        }

        public void setIsFavorite(int isFavorite) {
            this.is_favorite = isFavorite;
        }

        public List<?> getEpisodesList() {
            return episodes_list;
        }

        public void setIsLike(int isLike) {
            this.is_like = isLike;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getId() {
            return id;
        }

        public void setOssSync(int ossSync) {
            this.oss_sync = ossSync;
        }

        public String getImage() {
            return image;
        }

        public void setPerformerList(List<?> performerList) {
            this.performer_list = performerList;
        }

        public String getImageUrl1() {
            return imageUrl1;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public int getIsFavorite() {
            return is_favorite;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getIsLike() {
            return is_like;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getLikes() {
            return likes;
        }

        public void setShares(int shares) {
            this.shares = shares;
        }

        public int getOssSync() {
            return oss_sync;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public List<?> getPerformerList() {
            return performer_list;
        }

        public void setSynctime(int synctime) {
            this.synctime = synctime;
        }

        public int getPlatform() {
            return platform;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getPrice() {
            return price;
        }

        public void setTagsArr(List<?> tagsArr) {
            this.tags_arr = tagsArr;
        }

        public String getScore() {
            return score;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public int getShares() {
            return shares;
        }

        public void setTemplatesId(int templatesId) {
            this.templates_id = templatesId;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        /**
         * Like every accessor here, it returns the raw field with no conversion, so an absent key
         * reads as 0.
         */
        public int getSynctime() {
            return synctime;
        }

        public void setText1d(String text1d) {
            this.text1d = text1d;
        }
    }
}
