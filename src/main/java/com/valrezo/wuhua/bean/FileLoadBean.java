/*
 * Upload reply read on its own rather than through BaseEntity; it has errno but no errmsg, and
 * result holds a single file string.
 */
package com.valrezo.wuhua.bean;

//文件上传
public class FileLoadBean {
    private String errno;
    private ResultBean result;

    public String getErrno() {
        return errno;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String file;

        public String getFile() {
            return file;
        }
    }
}
