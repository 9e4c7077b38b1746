// Stand-in for the app's backends: the image work (ID-photo cut-out, clothes, print sheet).
package stubserver;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

final class Photos {

    /** Largest RGB distance from the edge colour that still counts as background. */
    static final int TOLERANCE = 60;

    private Photos() {
    }

    static BufferedImage decode(byte[] data) {
        try {
            BufferedImage img = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
            if (img == null) {
                throw new StubServer.Fail(10001, "not an image");
            }
            return img;
        } catch (IOException e) {
            throw new StubServer.Fail(10001, "not an image: " + e.getMessage());
        }
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Crops to the w:h aspect around the centre and scales to exactly w x h. */
    static BufferedImage fit(BufferedImage src, int w, int h) {
        int sw = src.getWidth();
        int sh = src.getHeight();
        int cw = sw;
        int ch = sh;
        if ((long) sw * h > (long) sh * w) {
            cw = Math.max(1, (int) Math.round((double) sh * w / h));
        } else {
            ch = Math.max(1, (int) Math.round((double) sw * h / w));
        }
        BufferedImage crop = src.getSubimage((sw - cw) / 2, (sh - ch) / 2, cw, ch);
        // halve first so bilinear scaling does not skip pixels on big downscales
        while (crop.getWidth() >= 2 * w && crop.getHeight() >= 2 * h) {
            crop = scale(crop, crop.getWidth() / 2, crop.getHeight() / 2);
        }
        return scale(crop, w, h);
    }

    private static BufferedImage scale(BufferedImage src, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    /** The ID-photo cut-out: fit to w x h, then make the edge-connected background transparent. */
    static BufferedImage cutout(BufferedImage src, int w, int h) {
        BufferedImage img = fit(src, w, h);
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        int bg = edgeColour(px, w, h);
        long tol2 = (long) TOLERANCE * TOLERANCE;
        boolean[] clear = new boolean[px.length];
        int[] queue = new int[px.length];
        int head = 0;
        int tail = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w;
            int y = i / w;
            boolean border = x == 0 || y == 0 || x == w - 1 || y == h - 1;
            if (border && dist2(px[i], bg) <= tol2) {
                clear[i] = true;
                queue[tail++] = i;
            }
        }
        while (head < tail) {
            int i = queue[head++];
            int x = i % w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n >= 0 && n < px.length && !clear[n] && dist2(px[n], bg) <= tol2) {
                    clear[n] = true;
                    queue[tail++] = n;
                }
            }
        }
        for (int i = 0; i < px.length; i++) {
            if (clear[i]) {
                px[i] = 0;
            } else if (touchesClear(clear, i, w)) {
                // soft one-pixel edge: the closer to the background colour, the more transparent
                double d = Math.sqrt(dist2(px[i], bg));
                int a = (int) Math.min(255, 128 + 127 * (d - TOLERANCE) / TOLERANCE);
                px[i] = (a << 24) | (px[i] & 0xFFFFFF);
            }
        }
        img.setRGB(0, 0, w, h, px, 0, w);
        return img;
    }

    /** The most common colour on the border (4 bits a channel), averaged within its bucket. */
    static int edgeColour(int[] px, int w, int h) {
        int[] count = new int[4096];
        long[][] sum = new long[4096][3];
        for (int i = 0; i < px.length; i++) {
            int x = i % w;
            int y = i / w;
            if (x != 0 && y != 0 && x != w - 1 && y != h - 1) {
                continue;
            }
            int c = px[i];
            int r = (c >> 16) & 255;
            int g = (c >> 8) & 255;
            int b = c & 255;
            int k = (r >> 4) << 8 | (g >> 4) << 4 | (b >> 4);
            count[k]++;
            sum[k][0] += r;
            sum[k][1] += g;
            sum[k][2] += b;
        }
        int best = 0;
        for (int k = 1; k < count.length; k++) {
            if (count[k] > count[best]) {
                best = k;
            }
        }
        int n = Math.max(1, count[best]);
        return (int) (sum[best][0] / n) << 16 | (int) (sum[best][1] / n) << 8 | (int) (sum[best][2] / n);
    }

    private static boolean touchesClear(boolean[] clear, int i, int w) {
        int x = i % w;
        return (x > 0 && clear[i - 1]) || (x < w - 1 && clear[i + 1])
                || (i - w >= 0 && clear[i - w]) || (i + w < clear.length && clear[i + w]);
    }

    private static long dist2(int a, int b) {
        long dr = ((a >> 16) & 255) - ((b >> 16) & 255);
        long dg = ((a >> 8) & 255) - ((b >> 8) & 255);
        long db = (a & 255) - (b & 255);
        return dr * dr + dg * dg + db * db;
    }

    /** A plain garment shape (shoulders with a V neck and a collar) on the lower part of w x h. */
    static BufferedImage clothes(Color body, Color collar, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Path2D.Double shape = new Path2D.Double();
        shape.moveTo(0, h);
        shape.lineTo(0, 0.90 * h);
        shape.quadTo(0.04 * w, 0.80 * h, 0.24 * w, 0.78 * h);
        shape.lineTo(0.40 * w, 0.76 * h);
        shape.lineTo(0.50 * w, 0.92 * h);
        shape.lineTo(0.60 * w, 0.76 * h);
        shape.lineTo(0.76 * w, 0.78 * h);
        shape.quadTo(0.96 * w, 0.80 * h, w, 0.90 * h);
        shape.lineTo(w, h);
        shape.closePath();
        g.setColor(body);
        g.fill(shape);
        Path2D.Double neck = new Path2D.Double();
        neck.moveTo(0.42 * w, 0.76 * h);
        neck.lineTo(0.50 * w, 0.86 * h);
        neck.lineTo(0.58 * w, 0.76 * h);
        neck.closePath();
        g.setColor(collar);
        g.fill(neck);
        g.dispose();
        return out;
    }

    /** The cut-out with the garment drawn over its lower part; transparency elsewhere stays. */
    static BufferedImage dress(BufferedImage cut, Color body, Color collar) {
        int w = cut.getWidth();
        int h = cut.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(cut, 0, 0, null);
        g.setComposite(AlphaComposite.SrcOver);
        g.drawImage(clothes(body, collar, w, h), 0, 0, null);
        g.dispose();
        return out;
    }

    /**
     * A 6-inch print sheet (1800 x 1200 px at 300 dpi): as many copies of the photo (pw x ph px,
     * on its background colour) as fit, up to max when max > 0, with grey cut lines.
     */
    static BufferedImage sheet(BufferedImage photo, Color bk, int pw, int ph, int max) {
        final int sw = 1800;
        final int sh = 1200;
        final int gap = 24;
        if (pw + 2 * gap > sw || ph + 2 * gap > sh) {
            double k = Math.min((sw - 2.0 * gap) / pw, (sh - 2.0 * gap) / ph);
            pw = (int) (pw * k);
            ph = (int) (ph * k);
        }
        int cols = (sw - gap) / (pw + gap);
        int rows = (sh - gap) / (ph + gap);
        int n = max > 0 ? Math.min(max, cols * rows) : cols * rows;
        BufferedImage out = new BufferedImage(sw, sh, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, sw, sh);
        int usedRows = (n + cols - 1) / cols;
        int x0 = (sw - (cols * (pw + gap) - gap)) / 2;
        int y0 = (sh - (usedRows * (ph + gap) - gap)) / 2;
        g.setStroke(new BasicStroke(1));
        for (int i = 0; i < n; i++) {
            int x = x0 + (i % cols) * (pw + gap);
            int y = y0 + (i / cols) * (ph + gap);
            g.setColor(bk);
            g.fillRect(x, y, pw, ph);
            g.drawImage(photo, x, y, pw, ph, null);
            g.setColor(Color.LIGHT_GRAY);
            g.drawRect(x - 1, y - 1, pw + 1, ph + 1);
        }
        g.dispose();
        return out;
    }
}
