/*
 * Holds one ID-photo size specification (title, type, index, pixel and size strings, background
 * color names, tips, a count, and integer width and height) and passes it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must list the fields in the
 * same order, because a Parcel is read back by position. Equality and hashing use only title,
 * index and type, so two entries that differ only in pixel, size or colors compare equal.
 */
package cn.solnero.idphoto.model.idsize;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class IDSize  implements Parcelable {
    private ArrayList<String> bgcolor;
    private String index;
    private String pixel;
    private String remarks;
    private String size;
    private List<String> tips;
    /**
     * title defaults to "" so an object made with the no-argument constructor has a non-null
     * title; the Parcel and nine-argument constructors overwrite it with whatever they receive.
     */
    private String title = "";
    private String type;
    private String count;

    /**
     * Reads in exactly the order writeToParcel writes: two string lists and seven strings, then
     * width and height as ints. A new field must go at the same position in both methods.
     */
    protected IDSize(Parcel in) {
        bgcolor = in.createStringArrayList();
        index = in.readString();
        pixel = in.readString();
        remarks = in.readString();
        size = in.readString();
        tips = in.createStringArrayList();
        title = in.readString();
        type = in.readString();
        count = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<IDSize> CREATOR = new Creator<IDSize>() {
        @Override
        public IDSize createFromParcel(Parcel in) {
            return new IDSize(in);
        }

        @Override
        public IDSize[] newArray(int size) {
            return new IDSize[size];
        }
    };

    /**
     * bgcolor is copied into a fresh ArrayList, so later changes to the caller's list do not show
     * here, while tips keeps the caller's list by reference. Width and height stay 0 until their
     * setters run.
     */
    public IDSize(List<String> bgcolor, String index, String count, String pixel, String remarks, String size, List<String> tips, String title, String type) {
        this.bgcolor = new ArrayList<>(bgcolor);
        this.index = index;
        this.count = count;
        this.pixel = pixel;
        this.remarks = remarks;
        this.size = size;
        this.tips = tips;
        this.title = title;
        this.type = type;
    }

    public ArrayList<String> getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(ArrayList<String> bgcolor) {
        this.bgcolor = bgcolor;
    }

    public IDSize() {
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPixel() {
        return pixel;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * For example, size "35x45mm" gives "(35x45mm)", and a null size gives "(null)".
     */
    public String sizeWithBrackets(){
        return String.format("(%s)",size);
    }

    public String pixelWithBrackets(){
        return String.format("(%s)",pixel);
    }


    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * These are declared after the getters but are part of the Parcel layout, written and read
     * last, after count.
     */
    private int width;
    private int height;


    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "IDSize{" +
                "bgcolor=" + bgcolor +
                ", index='" + index + '\'' +
                ", pixel='" + pixel + '\'' +
                ", remarks='" + remarks + '\'' +
                ", size='" + size + '\'' +
                ", tips=" + tips +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", count=" + count +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * 将对象内容写入parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(bgcolor);
        dest.writeString(index);
        dest.writeString(pixel);
        dest.writeString(remarks);
        dest.writeString(size);
        dest.writeStringList(tips);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(count);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if (!(obj instanceof IDSize)){
            return false;
        }
        if (obj == null){
            return false;
        }
        boolean result = true;

        // Only title, index and type are compared; hashCode uses the same three fields, so equal
        // objects get equal hashes.
        IDSize size = (IDSize) obj;
        if (!this.title.equals(size.title)||!this.index.equals(size.index)||!this.type.equals(size.type)){
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Combines the three fields with the usual 31 multiplier, and a null field contributes 0.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (index != null ? index.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
