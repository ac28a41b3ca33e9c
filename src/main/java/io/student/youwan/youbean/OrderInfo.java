/*
 * Wraps one order under data: order_sn, title, price, state and add_time, beside err and msg.
 */
package io.student.youwan.youbean;

public class OrderInfo {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        private String title;
        private String price;
        /**
         * state is the only int in the order; price and add_time are strings.
         */
        private int state;
        private String add_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public int getState() {
            return state;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
