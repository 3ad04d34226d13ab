/*
 * Defines the request for the category image path and the Bean that a response is read into. The
 * request type declares no fields of its own, so only getApi sets it apart. Bean holds single
 * qiye, tuijian1, tuijian2, tuijian3 and jieri objects plus a carousel list. Every nested type
 * carries an image string, and all but JieriDTO also carry a category id and a name. The nested
 * types are plain holders with matching getter and setter pairs and no logic.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 获取 说明：获取图片
 */
public final class CategoryimgApi implements IRequestApi {

    /**
     * Object fields start as null and nothing here fills them, so a caller must null-check each
     * entry, and the carousel list, before reading it.
     */
    public static final class Bean {

        private QiyeDTO qiye;
        private Tuijian1DTO tuijian1;
        private Tuijian2DTO tuijian2;
        private Tuijian3DTO tuijian3;
        private JieriDTO jieri;
        /**
         * Kept in whatever order it was set; CarouselDTO carries a weigh value, but nothing here
         * sorts by it.
         */
        private List<CarouselDTO> carousel;

        public QiyeDTO getQiye() {
            return qiye;
        }

        public void setQiye(QiyeDTO qiye) {
            this.qiye = qiye;
        }

        public Tuijian1DTO getTuijian1() {
            return tuijian1;
        }

        public void setTuijian1(Tuijian1DTO tuijian1) {
            this.tuijian1 = tuijian1;
        }

        public Tuijian2DTO getTuijian2() {
            return tuijian2;
        }

        public void setTuijian2(Tuijian2DTO tuijian2) {
            this.tuijian2 = tuijian2;
        }

        public Tuijian3DTO getTuijian3() {
            return tuijian3;
        }

        public void setTuijian3(Tuijian3DTO tuijian3) {
            this.tuijian3 = tuijian3;
        }

        public JieriDTO getJieri() {
            return jieri;
        }

        public void setJieri(JieriDTO jieri) {
            this.jieri = jieri;
        }

        public List<CarouselDTO> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselDTO> carousel) {
            this.carousel = carousel;
        }

        public static class QiyeDTO {

            /**
             * Declared as int, whereas the three tuijian DTOs hold category_id as a String, so
             * comparing ids across these entries needs a conversion such as Integer.parseInt on
             * the string side.
             */
            private int category_id;
            private String image;
            private String name;

            /**
             * Accessor names are camel case while the field keeps its underscore name; renaming
             * the field would change any mapping done by field name, even if this getter stays the
             * same.
             */
            public int getCategoryId() {
                return category_id;
            }

            public void setCategoryId(int category_id) {
                this.category_id = category_id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Tuijian1DTO, Tuijian2DTO and Tuijian3DTO have identical fields but are separate types
         * with no shared parent, so code that treats all three alike must handle each type on its
         * own or copy between them.
         */
        public static class Tuijian1DTO {

            private String category_id;
            private String image;
            private String name;

            public String getCategoryId() {
                return category_id;
            }

            public void setCategoryId(String category_id) {
                this.category_id = category_id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class Tuijian2DTO {

            private String category_id;
            private String image;
            private String name;

            public String getCategoryId() {
                return category_id;
            }

            public void setCategoryId(String category_id) {
                this.category_id = category_id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class Tuijian3DTO {

            private String category_id;
            private String image;
            private String name;

            public String getCategoryId() {
                return category_id;
            }

            public void setCategoryId(String category_id) {
                this.category_id = category_id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class JieriDTO {

            /**
             * The only field in JieriDTO; unlike its siblings it has no category id or name.
             */
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public static class CarouselDTO {

            /**
             * Numeric fields default to 0 when never set, so a 0 here cannot be told apart from a
             * missing value.
             */
            private int category_id;
            private int id;
            private String image;
            private String name;
            private String switch_text;
            private int weigh;

            public int getCategoryId() {
                return category_id;
            }

            public void setCategoryId(int category_id) {
                this.category_id = category_id;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSwitchText() {
                return switch_text;
            }

            public void setSwitchText(String switch_text) {
                this.switch_text = switch_text;
            }

            public int getWeigh() {
                return weigh;
            }

            public void setWeigh(int weigh) {
                this.weigh = weigh;
            }
        }
    }

    /**
     * Returns the same fixed relative path for every instance.
     */
    @Override
    public String getApi() {
        return "addons/blessingapp/category/categoryimg";
    }

}
