/*
 * Holds one row of a permission explanation list: an icon resource, a name, an explanation text
 * and an optional permission string. It can be passed between Android components as a Parcelable.
 * CREATOR rebuilds instances through the protected Parcel constructor.
 */
package cn.solnero.idphoto.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 权限说明实体类
 */
public class PermissionExplainBean implements Parcelable {
    /**
     * 图标资源
     */
    private int iconRes;

    /**
     * 名称
     */
    private String name;

    /**
     * 说明
     */
    private String explain;

    /**
     * Not written to or read from the Parcel, so a parcelled copy comes back with a null
     * permission.
     */
    private String permission;


    public PermissionExplainBean(int iconRes, String name, String explain) {
        this.iconRes = iconRes;
        this.name = name;
        this.explain = explain;
    }

    public PermissionExplainBean(int iconRes, String name, String explain, String permission) {
        this.iconRes = iconRes;
        this.name = name;
        this.explain = explain;
        this.permission = permission;
    }


    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order int, string, string, and both the Parcel constructor and
        // readFromParcel must read them back in exactly this order.
        dest.writeInt(this.iconRes);
        dest.writeString(this.name);
        dest.writeString(this.explain);
    }

    /**
     * Refills an existing instance from a Parcel in place and leaves permission untouched.
     */
    public void readFromParcel(Parcel source) {
        this.iconRes = source.readInt();
        this.name = source.readString();
        this.explain = source.readString();
    }

    protected PermissionExplainBean(Parcel in) {
        this.iconRes = in.readInt();
        this.name = in.readString();
        this.explain = in.readString();
    }

    public static final Parcelable.Creator<PermissionExplainBean> CREATOR = new Parcelable.Creator<PermissionExplainBean>() {
        @Override
        public PermissionExplainBean createFromParcel(Parcel source) {
            return new PermissionExplainBean(source);
        }

        @Override
        public PermissionExplainBean[] newArray(int size) {
            return new PermissionExplainBean[size];
        }
    };
}
