/*
 * Asks whether an order is finished: the id set through setOrderId goes with the request, and the
 * reply gives the finished file's URL.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 订单是否制作完成
 */
public final class IscompleteApi implements IRequestApi {

    private String order_id;

    @Override
    public String getApi() {
        return "addons/blessingapp/order/iscomplete";
    }

    public IscompleteApi setOrderId(String orderId) {
        this.order_id = orderId;
        return this;
    }

    public static final class Bean {

        private String finash_url;

        public String getFinashUrl() {
            return finash_url;
        }
    }
}
