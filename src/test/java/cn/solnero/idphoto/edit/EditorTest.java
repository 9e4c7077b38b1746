package cn.solnero.idphoto.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Test
    public void probe() {
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.RED);
        System.out.println("PROBE pixel=" + Integer.toHexString(b.getPixel(1, 1)) + " mode=" + System.getProperty("robolectric.graphicsMode") + " shadow=" + org.robolectric.shadow.api.Shadow.extract(b).getClass());
    }
}
