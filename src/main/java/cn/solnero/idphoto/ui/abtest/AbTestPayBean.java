/*
 * Carries one pay-screen photo choice across Android component boundaries as a Parcelable: two
 * image paths, a background color, the ID size and a free-or-paid flag. The parcel constructor and
 * writeToParcel must handle the fields in the same order, and CREATOR rebuilds instances from that
 * layout.
 */
package cn.solnero.idphoto.ui.abtest;

import android.os.Parcel;
import android.os.Parcelable;

import cn.solnero.idphoto.model.idsize.IDSize;

public class AbTestPayBean implements Parcelable {
    private String beautifulPath;
    private String noBeautifulPath;
    private String currentBgColor;

    private IDSize idSize;
    /**
     * Defaults to paid; after a parcel round trip it is restored from the byte written last.
     */
    private boolean free = false; // 支付状态是免费还是付费

    public AbTestPayBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must go at the same
     * position in both, or later values are read from the wrong bytes.
     */
    protected AbTestPayBean(Parcel in) {
        beautifulPath = in.readString();
        noBeautifulPath = in.readString();
        currentBgColor = in.readString();
        // IDSize's own class loader is needed to rebuild the nested Parcelable.
        idSize = in.readParcelable(IDSize.class.getClassLoader());

        free = in.readByte() != 0;
    }

    public static final Creator<AbTestPayBean> CREATOR = new Creator<AbTestPayBean>() {
        @Override
        public AbTestPayBean createFromParcel(Parcel in) {
            return new AbTestPayBean(in);
        }

        @Override
        public AbTestPayBean[] newArray(int size) {
            return new AbTestPayBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beautifulPath);
        dest.writeString(noBeautifulPath);
        dest.writeString(currentBgColor);
        dest.writeParcelable(idSize, flags);

        // The boolean is stored as one byte, 1 for free and 0 for paid, and any nonzero byte reads
        // back as true.
        dest.writeByte((byte) (free ? 1 : 0));
    }

    public String getBeautifulPath() {
        return beautifulPath;
    }

    public void setBeautifulPath(String beautifulPath) {
        this.beautifulPath = beautifulPath;
    }

    public String getNoBeautifulPath() {
        return noBeautifulPath;
    }

    public void setNoBeautifulPath(String noBeautifulPath) {
        this.noBeautifulPath = noBeautifulPath;
    }

    public String getCurrentBgColor() {
        return currentBgColor;
    }

    public void setCurrentBgColor(String currentBgColor) {
        this.currentBgColor = currentBgColor;
    }

    public IDSize getIdSize() {
        return idSize;
    }

    public void setIdSize(IDSize idSize) {
        this.idSize = idSize;
    }


    public boolean getFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
