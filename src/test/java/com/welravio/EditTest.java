/*
 * Walks the edit screen under Robolectric from a preview's create button through the Matisse
 * picker and CropActivity, then on to export. setUp fills a media provider with three solid
 * 200x200 images and grants image read access, so the picker always lists three. Picker and crop
 * activities are built by hand from the intents the app starts, and each result is passed back
 * with receiveResult. Other tests cover cancelling, a template that has not arrived, a corrupt or
 * valid cached template zip and a crop left unfinished.
 */
package com.welravio;

import static com.welravio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.arthenica.mobileffmpeg.Config;
import com.welravio.fragments.VideoEditFragment;
import com.welravio.fragments.VideoExportFragment;
import com.welravio.ui.CropActivity;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Create opens the edit screen, which picks and crops images and unpacks the template. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {
    /**
     * Static and replaced in each setUp; it collects the images that the picker will list.
     */
    static MediaStoreDouble media;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        // Without this permission the picker could not read the media images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Registering under MediaStore.AUTHORITY sends the picker's media queries to
        // MediaStoreDouble.
        media = Robolectric.setupContentProvider(MediaStoreDouble.class, MediaStore.AUTHORITY);
        // Three distinct colours give three images, which is the count the pick helper asserts.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            media.addImage(file);
        }
    }

    @After
    public void tearDown() {
        // Cancels any FFmpeg run left behind by a test that reached the export screen, so it does
        // not run on into the next test.
        Config.nativeFFmpegCancel();
    }

    /** From the start: the preview of home row `row`, then create with the permission granted. */
    static VideoEditFragment openEdit(MainActivity activity, int row) throws Exception {
        com.welravio.fragments.VideoPlayFragment preview = PreviewTest.openPreview(activity, row);
        // Create is pressed only once the preview reports its video data.
        waitFor(() -> preview.hasVideoData);
        preview.createVideoButton.performClick();
        waitFor(() -> HomeTest.current(activity) instanceof VideoEditFragment);
        return (VideoEditFragment) HomeTest.current(activity);
    }

    /** The picker that the edit screen started: picks `count` images, each cropped by CropActivity. */
    static Intent pick(int count) throws Exception {
        // Robolectric hands out each started activity once, so this takes the picker intent that
        // the edit screen started on opening.
        Intent pickerIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pickerIntent.getComponent().getClassName());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        assertEquals(3, picker.images.size());
        for (int i = 0; i < count; i++) {
            // Taps grid position i with id i, which starts a crop for that image.
            picker.grid.performItemClick(null, i, i);
            ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
            CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
            waitFor(() -> cropActivity.cropImageView.getDrawable() != null);
            cropActivity.doneButton.performClick();
            waitFor(cropActivity::isFinishing);
            // Separately built activities do not pass results to each other, so the crop's code
            // and data are handed to the picker by hand.
            shadowOf(picker).receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(),
                    shadowOf(cropActivity).getResultIntent());
        }
        // The helper expects the picker to have finished itself after the last crop.
        assertTrue(picker.isFinishing());
        return shadowOf(picker).getResultIntent();
    }

    static File imageDir() {
        return new ContextWrapper(RuntimeEnvironment.getApplication()).getDir("imageDir", Context.MODE_PRIVATE);
    }

    @Test
    public void pickedImagesComeBackCroppedAndTheScreenMovesToExport() throws Exception {
        MainActivity activity = StartTest.start();
        VideoEditFragment edit = openEdit(activity, 2);
        // Row 2's template allows two images, and the edit screen passes that limit to Matisse's
        // shared SelectionSpec.
        assertEquals(2, edit.maxSelectable);
        assertEquals(2, SelectionSpec.InstanceHolder.INSTANCE.maxSelectable);
        Intent picked = pick(2);
        ArrayList<Uri> selection = picked.getParcelableArrayListExtra("extra_result_selection");
        assertEquals(2, selection.size());
        // The result is delivered to the fragment by hand, with the fragment's own request code.
        edit.onActivityResult(edit.REQUEST_CODE_CHOOSE, Activity.RESULT_OK, picked);
        for (String name : new String[] {"0.jpg", "1.jpg"}) {
            Bitmap image = BitmapFactory.decodeFile(new File(imageDir(), name).getPath());
            // Each 200x200 source comes back as 180x320, a 9:16 frame, saved as 0.jpg and 1.jpg in
            // imageDir.
            assertEquals(180, image.getWidth());
            assertEquals(320, image.getHeight());
        }
        // readyState turns 1 once the template for item 105 has been unpacked into
        // zipDownloadDir/105.
        waitFor(() -> edit.readyState == 1);
        File template = new File(new ContextWrapper(activity).getDir("zipDownloadDir", Context.MODE_PRIVATE), "105");
        assertTrue(new File(template, "background_video.mp4").isFile());
        assertTrue(new File(template, "font.ttf").isFile());
        waitFor(() -> HomeTest.current(activity) instanceof VideoExportFragment);
        // The export screen receives the picked count as the string "2".
        assertEquals("2", HomeTest.current(activity).getArguments().getString("selection_length"));
    }

    @Test
    public void pickerBackLeavesTheEditScreen() throws Exception {
        MainActivity activity = StartTest.start();
        VideoEditFragment edit = openEdit(activity, 0);
        // A cancelled picker result sends the app back to the preview.
        edit.onActivityResult(edit.REQUEST_CODE_CHOOSE, Activity.RESULT_CANCELED, null);
        waitFor(() -> HomeTest.current(activity) instanceof com.welravio.fragments.VideoPlayFragment);
    }

    @Test
    public void applyBeforeTheTemplateArrivesShowsProgressWhoseCancelGoesBack() throws Exception {
        // Moving row 0's template zip (101) aside keeps its download from completing; the finally
        // block puts it back so later tests still find it.
        File zip = new File(AppTestSupport.catalog().getParentFile(), "zips/pack_101.zip");
        File aside = new File(zip.getPath() + ".aside");
        zip.renameTo(aside);
        try {
            MainActivity activity = StartTest.start();
            VideoEditFragment edit = openEdit(activity, 0);
            edit.applyButton.performClick();
            // Apply before the template is ready shows the progress dialog instead of moving on.
            assertTrue(edit.progressDialog.isShowing());
            // The dialog's negative button cancels the wait and returns to the preview.
            edit.progressDialog.getButton(android.app.ProgressDialog.BUTTON_NEGATIVE).performClick();
            waitFor(() -> HomeTest.current(activity) instanceof com.welravio.fragments.VideoPlayFragment);
            assertTrue(!edit.progressDialog.isShowing());
        } finally {
            aside.renameTo(zip);
        }
    }

    @Test
    public void aCorruptCachedZipLeavesApplyOnTheProgressDialog() throws Exception {
        MainActivity activity = StartTest.start();
        File zips = new ContextWrapper(activity).getDir("zipDownloadDir", Context.MODE_PRIVATE);
        // A cached 101.zip holding text that is not a zip is in place before the edit screen
        // opens.
        java.nio.file.Files.write(new File(zips, "101.zip").toPath(), "not a zip".getBytes());
        VideoEditFragment edit = openEdit(activity, 0);
        edit.applyButton.performClick();
        assertTrue(edit.progressDialog.isShowing());
        // Apply then keeps the dialog up and the app stays on the edit screen.
        assertTrue(HomeTest.current(activity) instanceof VideoEditFragment);
    }

    @Test
    public void aCachedTemplateZipIsUnpackedWithoutADownloadAndAnIncompleteCropIsNotPicked() throws Exception {
        MainActivity activity = StartTest.start();
        File zips = new ContextWrapper(activity).getDir("zipDownloadDir", Context.MODE_PRIVATE);
        // A valid copy of the template zip is cached before the edit screen opens.
        java.nio.file.Files.copy(new File("stubs/data/zips/pack_101.zip").toPath(), new File(zips, "101.zip").toPath());
        com.welravio.fragments.VideoPlayFragment preview = PreviewTest.openPreview(activity, 0);
        waitFor(() -> preview.hasVideoData);
        // The server goes down only after the preview has its data, so the template can come only
        // from the cache; downloadState 1 and the unpacked first.jpg show that it did.
        AppTestSupport.serverDown();
        preview.createVideoButton.performClick();
        waitFor(() -> HomeTest.current(activity) instanceof VideoEditFragment);
        VideoEditFragment edit = (VideoEditFragment) HomeTest.current(activity);
        assertEquals(1, edit.downloadState);
        assertTrue(new File(zips, "101/first.jpg").isFile());

        Intent pickerIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        picker.grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        // Finishing the crop without pressing done yields a result whose completion extra is
        // "incomplete".
        cropActivity.finish();
        assertEquals("incomplete", shadowOf(cropActivity).getResultIntent().getStringExtra("completion"));
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());
        // The picker records nothing for that crop and stays open.
        assertTrue(picker.picked.isEmpty());
        assertTrue(!picker.isFinishing());
    }
}
