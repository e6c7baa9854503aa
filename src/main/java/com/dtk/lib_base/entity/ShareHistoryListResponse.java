/*
 * One page of the user's share records, with a total. Each record's status and points are strings
 * and are shown as sent.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A page of the user's share history.
 */
public class ShareHistoryListResponse {

    private int total;
    private List<Record> list;

    public int getTotal() {
        return total;
    }

    public List<Record> getList() {
        return list;
    }

    /**
     * A single shared item: its title, date, status and points, all strings.
     */
    public static class Record {
        private String title;
        private String date;
        private String status;
        private String points;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }

        public String getPoints() {
            return points;
        }
    }
}
