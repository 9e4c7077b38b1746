/*
 * Title and URL pair that can be passed in an Intent or Bundle as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the fields in the same order.
 */
package cn.solnero.idphoto.base.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title and address of a page that WebViewActivity shows.
 */
public class WebConfig implements Parcelable {

    private final String title;
    private final String url;

    public WebConfig(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Reads in the order writeToParcel writes: title, then url.
     */
    protected WebConfig(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable needs this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<WebConfig> CREATOR = new Creator<WebConfig>() {
        @Override
        public WebConfig createFromParcel(Parcel in) {
            return new WebConfig(in);
        }

        @Override
        public WebConfig[] newArray(int size) {
            return new WebConfig[size];
        }
    };
}
