/*
 * Read-only two-level reply: a list of entries, each with an id, a name and its own list of
 * CollClassListBean children that hold an id and a name.
 */
package io.student.youwan.youbean.nyoubean;

import java.util.List;

public class YouWanNewCollProBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Each entry nests its own child list, which stays null when that key was absent, so a
         * loop over the children needs a null check per entry.
         */
        private List<CollClassListBean> coll_class_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CollClassListBean> getColl_class_list() {
            return coll_class_list;
        }

        public static class CollClassListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
