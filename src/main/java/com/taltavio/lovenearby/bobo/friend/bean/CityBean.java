package com.taltavio.lovenearby.bobo.friend.bean;

import java.util.List;

/**
 * Reply of the area list: provinces, each with its cities.
 */
public class CityBean {
    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * One province and its cities.
     */
    public static class DataDTO {
        private String name;
        private List<ListDTO> list;

        public String getName() {
            return name;
        }

        public List<ListDTO> getList() {
            return list;
        }

        /**
         * One city: id and name.
         */
        public static class ListDTO {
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
