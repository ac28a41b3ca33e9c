/*
 * Wraps a list of orders under data.list, each with id, order_sn, title and price, beside err and
 * msg.
 */
package io.student.youwan.youbean;

import java.util.List;

public class NoPayOrderBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String order_sn;
            private String title;
            private String price;

            public int getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getTitle() {
                return title;
            }

            /**
             * price is a string, so any arithmetic on it needs parsing first.
             */
            public String getPrice() {
                return price;
            }
        }
    }
}
