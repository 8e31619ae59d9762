/*
 * Groups two lists for a game: area entries and pg entries, each a nested serializable bean with
 * pid, agpid and one text value. The outer accessors pass the lists in and out by reference. The
 * nested classes carry their own getters, setters and toString.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏分区，层次信息
 */
public class GameMatchAreaLevelBean implements Serializable {

    //区信息
    private List<AreaBean> area;
    //层信息
    private List<PgBean> pg;

    public List<AreaBean> getArea() {
        return area;
    }

    public List<PgBean> getPg() {
        return pg;
    }

    /**
     * Keeps the given list itself, so later edits the caller makes to it are seen here.
     */
    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    public void setPg(List<PgBean> pg) {
        this.pg = pg;
    }

    /**
     * 区信息
     */
    public static class AreaBean implements Serializable {
        /**
         * AreaBean and PgBean have the same shape and differ only in the name of their third
         * field, area versus pg.
         */
        private String pid;
        private String agpid;
        private String area;

        public String getAgpid() {
            return agpid;
        }

        public String getArea() {
            return area;
        }

        public String getPid() {
            return pid;
        }

        public void setAgpid(String agpid) {
            this.agpid = agpid;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        @java.lang.Override
        public java.lang.String toString() {
            return "AreaBean{" +
                    "pid='" + pid + '\'' +
                    ", agpid='" + agpid + '\'' +
                    ", area='" + area + '\'' +
                    '}';
        }
    }

    /**
     * 层信息
     */
    public static class PgBean implements Serializable {
        /**
         * Same layout as AreaBean; toString prints the three fields quoted, so a null field shows
         * as 'null' inside quotes.
         */
        private String pid;
        private String agpid;
        private String pg;

        public String getAgpid() {
            return agpid;
        }

        public String getPg() {
            return pg;
        }

        public String getPid() {
            return pid;
        }

        public void setAgpid(String agpid) {
            this.agpid = agpid;
        }

        public void setPg(String pg) {
            this.pg = pg;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        @java.lang.Override
        public java.lang.String toString() {
            return "PgBean{" +
                    "pid='" + pid + '\'' +
                    ", agpid='" + agpid + '\'' +
                    ", pg='" + pg + '\'' +
                    '}';
        }
    }
}
