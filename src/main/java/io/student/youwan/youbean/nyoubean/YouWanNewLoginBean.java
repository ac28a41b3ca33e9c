/*
 * Read-only reply to a login: two codes, a message and a data object with int flags, a token, the
 * user and two lists. err and error_code are separate ints with no link kept between them, so each
 * caller decides which one it checks. Every object and list level can be null when its key was
 * absent, since nothing here creates them.
 */
package io.student.youwan.youbean.nyoubean;

import java.util.List;

public class YouWanNewLoginBean {
    private int err;
    private String msg;
    private int error_code;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public int getError_code() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These five ints default to 0 when absent, so a 0 cannot be told apart from a missing
         * key.
         */
        private int is_stu;
        private int is_select;
        private int is_help;
        private int count_order;
        private int fagliv;
        /**
         * like_pid is a String, while the ids in p_list are ints.
         */
        private String like_pid;
        /**
         * A plain String held only in this object; this class saves it nowhere.
         */
        private String token;
        private UserBean user;
        private List<PListBean> p_list;
        private List<AgreeIdAppListBean> agree_id_app_list;

        public int getIs_stu() {
            return is_stu;
        }

        public int getIs_select() {
            return is_select;
        }

        public int getIs_help() {
            return is_help;
        }

        public int getCount_order() {
            return count_order;
        }

        public int getFagliv() {
            return fagliv;
        }

        public String getLike_pid() {
            return like_pid;
        }

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public List<PListBean> getP_list() {
            return p_list;
        }

        public List<AgreeIdAppListBean> getAgree_id_app_list() {
            return agree_id_app_list;
        }

        public static class UserBean {
            private String stu_phone;
            private int stu_id;

            public String getStu_phone() {
                return stu_phone;
            }

            public int getStu_id() {
                return stu_id;
            }
        }

        public static class PListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Three ints per entry, each 0 when its key was absent.
         */
        public static class AgreeIdAppListBean {
            private int agr_id;
            private int agr_cou;
            private int type;

            public int getAgr_id() {
                return agr_id;
            }

            public int getAgr_cou() {
                return agr_cou;
            }

            public int getType() {
                return type;
            }
        }
    }
}
