/*
 * Exercises the share form's picture bar and the two local picture viewers, using temporary PNG
 * files written with ImageIO as the gallery and camera results. Each of the three choices must end
 * in a picture scaled to 1280 by 960 that the WebView viewer shows, and the first is also saved;
 * each one is then deleted. Helpers read what a viewer shows: the data last loaded into the
 * WebView, the intrinsic width of the ImageView's drawable, and the progress view's fields read by
 * reflection. The ImageView shadow decodes file uris from the file itself.
 */
package com.M.UI.picture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.M.AppDriver;
import com.M.UI.MConstant;
import com.M.mproduct.R;
import com.M.utils.fileutil.FileManager;
import com.M.utils.picture.ImageTool;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/** Choosing a picture (latest, camera, gallery) and the two local picture viewers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureTest.FileUriImageView.class)
public class PictureTest {

    @Test
    public void eachChoiceGivesAnOptimizedPictureToPreviewSaveAndDelete() throws Exception {
        AppDriver d = new AppDriver().loginDemo();
        // A 1600x1200 picture goes into the gallery first; choice 0 takes it without any pick.
        d.gallery(png(1600, 1200));
        d.tab(2);
        d.tap("nav_right_menu"); // 晒照片, whose picture bar picks and previews the picture
        for (int choice = 0; choice < 3; choice++) { // 最新一张照片, 拍照, 从相册选择
            d.tap("layout_write_share_picture");
            d.item("android:list", choice);
            // Camera and gallery choices need a returned picture; the 2000x1500 source must still
            // come out at 1280x960, the same 4:3 ratio.
            if (choice > 0) {
                d.pick(png(2000, 1500));
            }
            assertTrue(d.waitForText("点击预览或删除图片"));
            d.tap("layout_write_share_picture");
            // The viewer gets the path of the 1280x960 file, which is not either source, so the
            // size and deletion checks apply to that file.
            String path = d.current(BrowserLocalPictureActivity.class).getIntent().getStringExtra(MConstant.BROWSERLOCALPICTURE_KEY_FILE_PATH);
            assertArrayEquals(new int[] {1280, 960}, ImageTool.getBitmapSize(path));
            assertTrue(shownPage(d).contains("file://" + path));
            // Saving is tried only on the first choice; the saved copy keeps the picture's file
            // name in the image folder.
            if (choice == 0) {
                d.tap("ib_save");
                assertTrue(d.waitForText("已保存"));
                assertTrue(new File(FileManager.getImageFilePath(), new File(path).getName()).isFile());
            }
            d.tap("nav_right_menu"); // 删除
            assertTrue(d.waitForText("添加图片"));
            // Deleting in the viewer removes the file, and the picture bar is back to its
            // add-picture prompt.
            assertFalse(new File(path).exists());
        }
    }

    @Test
    public void theCameraPictureIsKeptWhenTheChooserIsMadeAnewMeanwhile() throws Exception {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(2);
        d.tap("nav_right_menu");
        d.tap("layout_write_share_picture");
        d.item("android:list", 1); // 拍照
        // The chooser is made anew while the camera is open; the picture returned afterwards must
        // still reach the share form.
        d.recreate(SelectPictureActivity.class);
        d.pick(png(2000, 1500));
        assertTrue(d.waitForText("点击预览或删除图片"));
    }

    @Test
    public void viewersDownloadARemotePictureWithProgressAndShowLocalOnes() throws Exception {
        AppDriver d = new AppDriver().loginDemo();
        String url = AppDriver.server.root() + "pic/share24_640x640.png";
        // false leaves deleting off, as when a share's picture is opened.
        d.start(viewer(BrowserLocalPictureActivity.class, url, false)); // as a share's picture opens
        assertEquals("图片预览", d.title());
        assertTrue(d.waitFor(() -> shownPage(d).contains("file://"), 10000));
        // A finished download leaves the progress field above zero and equal to the max field.
        assertTrue(progress(d) > 0 && progress(d) == field(d.find("pb"), "max"));

        d.start(viewer(BrowserLocalPictureActivity2.class, url, false));
        // The second viewer shows an ImageView; 640 is the remote picture's width once it is
        // decoded.
        assertTrue(d.waitFor(() -> shownWidth(d) == 640, 10000));
        assertTrue(progress(d) > 0);
        d.tap("ib_save");
        assertTrue(d.waitForText("已保存"));

        String local = png(300, 200);
        Activity viewer = d.start(viewer(BrowserLocalPictureActivity2.class, local, true));
        assertEquals(300, shownWidth(d));
        d.tap("nav_right_menu"); // 删除
        assertFalse(new File(local).exists());
        // Deleting a deletable local picture sets a result whose delete flag is true.
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra(MConstant.BROWSERLOCALPICTURE_KEY_DELETE, false));
    }

    private static Intent viewer(Class<? extends Activity> cls, String path, boolean deletable) {
        Intent intent = new Intent(AppDriver.app(), cls);
        intent.putExtra(MConstant.BROWSERLOCALPICTURE_KEY_FILE_PATH, path);
        intent.putExtra(MConstant.BROWSERLOCALPICTURE_KEY_DELETE_ON, deletable);
        return intent;
    }

    private static String shownPage(AppDriver d) {
        WebView web = (WebView) d.current().findViewById(R.id.iv);
        // Returns an empty string while the WebView is hidden or has loaded nothing, so a wait
        // keeps polling instead of failing on null.
        return web.getVisibility() == View.VISIBLE && shadowOf(web).getLastLoadDataWithBaseURL() != null
                ? shadowOf(web).getLastLoadDataWithBaseURL().data : "";
    }

    private static int shownWidth(AppDriver d) {
        ImageView image = (ImageView) d.current().findViewById(R.id.iv);
        // Zero until a drawable is set, so the wait on 640 reads zero as not loaded yet.
        return image.getDrawable() == null ? 0 : image.getDrawable().getIntrinsicWidth();
    }

    private static int progress(AppDriver d) throws Exception {
        return field(d.current().findViewById(R.id.pb), "progress");
    }

    private static int field(View v, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, so the view's
        // own class must declare the field or NoSuchFieldException is thrown.
        Field f = v.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(v);
    }

    private static String png(int width, int height) throws Exception {
        // Each call writes a new all-black RGB PNG of the given size to its own temp file and
        // returns the absolute path.
        File file = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    /**
     * Host fault worked around: for a file uri ImageView opens a ParcelFileDescriptor that
     * Robolectric's descriptor interceptor can't close on this JDK (java.io is not opened to it).
     * The picture is decoded from the file instead, as the device shows it.
     */
    @Implements(ImageView.class)
    public static class FileUriImageView extends ShadowView {
        @RealObject
        ImageView image;

        @Implementation
        protected void setImageURI(Uri uri) {
            // A null uri clears the image; decodeFile gives null for a file it cannot read, which
            // also leaves no drawable.
            image.setImageBitmap(uri == null ? null : BitmapFactory.decodeFile(uri.getPath()));
        }
    }
}
