/*
 * Defines the request for the category index path and the Bean for one category in the response.
 * Bean describes a parent category and holds its children as ChildrenDTO entries, which repeat
 * almost the same fields one level down. Values whose types are not fixed are declared as Object
 * or List<?>, so readers must check and cast them before use. The request declares no fields, and
 * the nested types are getter and setter holders without logic.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 获取 说明：获取分类
 */
public final class ClassifyApi implements IRequestApi {

    public static final class Bean {

        /**
         * Null until set, and this is the only typed level of nesting, since ChildrenDTO stores
         * its own children as List<?>.
         */
        private List<ChildrenDTO> children;
        private String description;
        private int id;
        /**
         * Typed as Object, so it holds whatever value is assigned, and callers need an instanceof
         * check before treating it as a String.
         */
        private Object image;
        private String name;
        private int pid;
        private int site_id;
        private int style;
        /**
         * Object here but int in ChildrenDTO, and templatecategory_name is Object here but String
         * there, so the same key has different types at the two levels.
         */
        private Object templatecategory_id;
        private Object templatecategory_name;
        private String type;
        /**
         * int fields such as weigh, pid and style read as 0 when never set.
         */
        private int weigh;

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getImage() {
            return image;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getSiteId() {
            return site_id;
        }

        public void setSiteId(int site_id) {
            this.site_id = site_id;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public Object getTemplatecategoryId() {
            return templatecategory_id;
        }

        public void setTemplatecategoryId(Object templatecategory_id) {
            this.templatecategory_id = templatecategory_id;
        }

        public Object getTemplatecategoryName() {
            return templatecategory_name;
        }

        public void setTemplatecategoryName(Object templatecategory_name) {
            this.templatecategory_name = templatecategory_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWeigh() {
            return weigh;
        }

        public void setWeigh(int weigh) {
            this.weigh = weigh;
        }

        /**
         * Mirrors Bean's fields with two type changes and an untyped children list, so a
         * ChildrenDTO cannot be used where a Bean is expected.
         */
        public static class ChildrenDTO {

            private String description;
            private int id;
            private Object image;
            private String name;
            private int pid;
            private int site_id;
            private int style;
            /**
             * A primitive int, so an absent value reads as 0 rather than null, unlike the Object
             * field of the same name in Bean.
             */
            private int templatecategory_id;
            private String templatecategory_name;
            private String type;
            private int weigh;
            /**
             * Wildcard list: its elements come back as Object, so a third level of categories has
             * no typed fields and must be cast or converted by the caller.
             */
            private List<?> children;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getImage() {
                return image;
            }

            public void setImage(Object image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getSiteId() {
                return site_id;
            }

            public void setSiteId(int site_id) {
                this.site_id = site_id;
            }

            public int getStyle() {
                return style;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public int getTemplatecategoryId() {
                return templatecategory_id;
            }

            public void setTemplatecategoryId(int templatecategory_id) {
                this.templatecategory_id = templatecategory_id;
            }

            public String getTemplatecategoryName() {
                return templatecategory_name;
            }

            public void setTemplatecategoryName(String templatecategory_name) {
                this.templatecategory_name = templatecategory_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getWeigh() {
                return weigh;
            }

            public void setWeigh(int weigh) {
                this.weigh = weigh;
            }

            public List<?> getChildren() {
                return children;
            }

            public void setChildren(List<?> children) {
                this.children = children;
            }
        }
    }

    /**
     * Fixed relative path, the same for every instance.
     */
    @Override
    public String getApi() {
        return "addons/blessingapp/category/index";
    }

}
