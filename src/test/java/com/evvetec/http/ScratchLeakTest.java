package com.evvetec.http;

import android.app.Application;
import com.evvetec.TestSupport;
import com.evvetec.util.ImageLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchLeakTest {
    @Test
    public void leak() throws Exception {
        TestSupport.server();
        long t = System.currentTimeMillis();
        for (int i = 0; i < 20; i++) HttpRequester.post("http://203.0.113.10:6060/AndroidServer/user/findUserId", null);
        System.out.println("post x20 ms " + (System.currentTimeMillis() - t));
        t = System.currentTimeMillis();
        for (int i = 0; i < 20; i++) ImageLoader.downloadBitmap("http://203.0.113.10/pic/x.png");
        System.out.println("img x20 ms " + (System.currentTimeMillis() - t));
    }
}
