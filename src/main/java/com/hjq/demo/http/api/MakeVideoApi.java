/*
 * Places an order to make a video: chained setters fill vid, three texts and one image URL, and
 * the reply holds the new order's id as a String.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 制作视频：下单
 */
public final class MakeVideoApi implements IRequestApi {

    /**
     * Any setter left uncalled keeps its default, so vid stays 0 and the texts and image URL stay
     * null.
     */
    private int vid;
    private String text1;
    private String text2;
    private String text3;
    private String image_url1;

    @Override
    public String getApi() {
        return "addons/blessingapp/order/make";
    }

    public MakeVideoApi setVid(int vid) {
        this.vid = vid;
        return this;
    }

    public MakeVideoApi setText1(String text1) {
        this.text1 = text1;
        return this;
    }

    public MakeVideoApi setText2(String text2) {
        this.text2 = text2;
        return this;
    }

    public MakeVideoApi setText3(String text3) {
        this.text3 = text3;
        return this;
    }

    public MakeVideoApi setImageUrl1(String imageUrl1) {
        this.image_url1 = imageUrl1;
        return this;
    }

    /**
     * The order id is a String, the same type IscompleteApi.setOrderId accepts.
     */
    public static final class Bean {

        private OrderDTO order;

        public OrderDTO getOrder() {
            return order;
        }

        public static final class OrderDTO {

            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
