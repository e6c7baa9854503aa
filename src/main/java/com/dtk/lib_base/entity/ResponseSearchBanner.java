/*
 * Banner answer that carries its own status and code instead of the BaseResult envelope. Each
 * DataBean gives a picture, its width and height, and a JumpBean.
 */
package com.dtk.lib_base.entity;

/**
 * Banners as the server answers them: status, code and the banners.
 */
public class ResponseSearchBanner {

    private int status;
    private int code;
    private java.util.List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public java.util.List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pic;
        /**
         * Width and height together give the banner's aspect ratio. For example, 750 by 300 is 2.5
         * to 1.
         */
        private int width;
        private int height;
        private JumpBean jump;

        public String getPic() {
            return pic;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public JumpBean getJump() {
            return jump;
        }
    }
}
