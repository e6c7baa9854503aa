/*
 * Parcelable share-channel entry built through setters: a label, a drawable id in pid, and an int
 * type. writeToParcel and CREATOR handle the fields in the same order: label, pid, type. Reading
 * them in another order would swap the two ints or misread the string.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A share channel offered for a goods item: its label, icon (pid, a drawable) and type.
 */
public class ShareChanelLocalBean implements Parcelable {

    /**
     * Rebuilds a bean through the no-argument constructor, then reads the fields in the order they
     * were written.
     */
    public static final Creator<ShareChanelLocalBean> CREATOR = new Creator<ShareChanelLocalBean>() {
        @Override
        public ShareChanelLocalBean createFromParcel(Parcel in) {
            ShareChanelLocalBean bean = new ShareChanelLocalBean();
            bean.label = in.readString();
            bean.pid = in.readInt();
            bean.type = in.readInt();
            return bean;
        }

        @Override
        public ShareChanelLocalBean[] newArray(int size) {
            return new ShareChanelLocalBean[size];
        }
    };

    private String label;
    private int pid;
    private int type;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * No file descriptors are written, so no special contents flag is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(pid);
        dest.writeInt(type);
    }
}
