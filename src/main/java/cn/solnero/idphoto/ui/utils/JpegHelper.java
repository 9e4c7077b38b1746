package cn.solnero.idphoto.ui.utils;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the density a JPEG's JFIF header records.
 */
public class JpegHelper {

    /**
     * Returns {x dpi, y dpi}; {0, 0} when the file has no JFIF header or gives no dots-per-inch
     * (dots per cm are converted).
     */
    public static int[] getDpi(String jpegPath) {
        int[] dpi = new int[]{0, 0};
        if (jpegPath == null) {
            return dpi;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(jpegPath))) {
            byte[] head = new byte[18];
            in.readFully(head);
            if ((head[0] & 0xFF) != 0xFF || (head[1] & 0xFF) != 0xD8 || (head[2] & 0xFF) != 0xFF || (head[3] & 0xFF) != 0xE0
                    || head[6] != 'J' || head[7] != 'F' || head[8] != 'I' || head[9] != 'F') {
                return dpi;
            }
            int units = head[13];
            int x = ((head[14] & 0xFF) << 8) | (head[15] & 0xFF);
            int y = ((head[16] & 0xFF) << 8) | (head[17] & 0xFF);
            if (units == 1) {
                dpi[0] = x;
                dpi[1] = y;
            } else if (units == 2) {
                dpi[0] = Math.round(x * 2.54f);
                dpi[1] = Math.round(y * 2.54f);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dpi;
    }
}
