package io.student.youwan.youbean;

import java.util.List;

/**
 * The subjects a question can be asked about (login/p_list).
 */
public class ProjectBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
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
