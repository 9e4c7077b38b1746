/*
 * Builds and parses ID-photo file names of the form hd_<millis> and hd_pb_<millis>. Both names of
 * a pair share one timestamp, so either name can be found from the other.
 */
package cn.solnero.idphoto.model.idsize;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IDSizePhotoNameUtil {

    public static String[] newFileName(){
        long time = System.currentTimeMillis();
        String name = "hd_" + time + ".jpeg";
        String pbName = "hd_pb_" + time + ".jpeg";

        String[] result = new String[]{name,pbName};

        return result;
    }

    public static String getTimeMillisFromName(String name){
        if (name == null){
            return null;
        }
        // Each argument is a regex, so the dot in ".png" matches any character. "hd_pb_" is
        // stripped before "hd_", so "hd_pb_123.png" yields "123" and not "pb_123".
        return name.replaceAll(".png", "").replaceAll("hd_pb_", "").replaceAll("hd_", "");
    }

    public static String obtainPbNameByTimeMillis(String millis){
        return "hd_pb_" + millis + ".png";
    }

    public static boolean isIDPhoto(String photos) {
        // The slice keeps the leading '/', which the pattern expects. A path without '/' makes
        // lastIndexOf return -1, and substring then throws.
        String substring = photos.substring(photos.lastIndexOf("/"));
        substring = substring.replaceAll(".png", "");

        String pattern = "/hd_[1-9][0-9]{12}";
        Pattern p2 = Pattern.compile(pattern);
        Matcher matcher = p2.matcher(substring);
        return matcher.matches();
    }

    public static String getFileName(String photoFilePath) {
        int i = photoFilePath.lastIndexOf('/');
        return photoFilePath.substring(i + 1);
    }
}
