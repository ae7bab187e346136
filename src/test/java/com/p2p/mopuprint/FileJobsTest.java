/*
 * Drives the file, photo, scan, share, update and invite screens end to end against BackendServer,
 * whose pics, files, version and accounts the tests edit directly before acting. Most tests log
 * in, open the my-files page through the drawer, wait for the list to fill, then tap, long-press
 * or scroll rows while waitFor and settle let the HTTP answers land. The offline helper restarts
 * the server from its seed, so rows a test added before it must be added again afterwards. Static
 * helpers build backend rows and camera frames, and run the update-dialog checks the tests share.
 */
package com.p2p.mopuprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.p2p.mopuprint.activity.*;
import com.p2p.mopuprint.fragment.MyFileFragment;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class FileJobsTest extends AppRun {

    /**
     * The mobile number that every login in these tests uses.
     */
    static final String ME = "13800138000";

    /**
     * Files the app saves, such as downloaded PDFs and the update APK, are looked up in the
     * moprint subfolder of the public pictures folder.
     */
    static File pics(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "moprint/" + name);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Opens a fresh MainActivity and picks the my-files drawer item; idle lets the fragment
     * transaction run, so page() finds the new fragment visible.
     */
    static MyFileFragment myFiles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.my_file, 0);
        idle();
        return (MyFileFragment) page(main);
    }

    /**
     * Blocks until the first page has arrived, so callers can index rows at once.
     */
    static RecyclerView list(View root) {
        RecyclerView l = root.findViewById(R.id.recycle_view);
        waitFor(() -> l.getAdapter().getItemCount() > 0);
        return l;
    }

    /**
     * Scrolling first makes the holder for position i exist, because
     * findViewHolderForAdapterPosition returns null for rows that are not laid out.
     */
    static View row(RecyclerView l, int i) {
        l.scrollToPosition(i);
        idle();
        return l.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A long press with a real touch (down, hold, up) shows only the delete dialog. */
    static void deleteFirst(RecyclerView l, String title, String name) {
        View row = row(l, 0);
        long t = SystemClock.uptimeMillis();
        // Down, then the looper advanced by one second, which is longer than the system long-press
        // timeout, then up at t + 1000, so the row sees a held press and not a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Comparing with the newest dialog of any kind catches a second dialog opened after the
        // alert.
        assertEquals(d, ShadowDialog.getLatestDialog());
        assertNull(shadowOf((Activity) l.getContext()).peekNextStartedActivity());
        assertEquals(title, shadowOf(d).getTitle());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting on the server row rather than on the list confirms that the delete request was
        // sent for that name.
        waitFor(() -> !has(name));
    }

    /**
     * Holds the BackendServer class lock while scanning pics, so the read does not overlap other
     * code that changes the list under the same lock.
     */
    static boolean has(String name) {
        synchronized (BackendServer.class) {
            return BackendServer.pics.stream().anyMatch(p -> p.pic_name.equals(name));
        }
    }

    /**
     * Adds a photo row (kind 1) for user 1; i = 3, for example, gives id p3 and name 3.png.
     */
    static void addPhoto(int i) {
        BackendServer.Pic p = new BackendServer.Pic();
        p.id = "p" + i; p.uid = "1"; p.kind = "1"; p.pic_name = i + ".png"; p.pic_url = "upload/1/p" + i + ".png";
        BackendServer.pics.add(p);
    }

    /**
     * Adds a document row (kind 0) whose name and path end in .doc, so addDoc("7") makes 7.doc.
     */
    static void addDoc(String id) {
        BackendServer.Pic p = new BackendServer.Pic();
        p.id = id; p.uid = "1"; p.kind = "0"; p.pic_name = id + ".doc"; p.pic_url = "upload/1/" + id + ".doc";
        BackendServer.pics.add(p);
    }

    @Test
    public void myFilesPageDeleteTabsAndHelp() {
        login(ME);
        // Eleven docs join the seed's rows, so the first page of 10 leaves more to load.
        for (int i = 50; i < 61; i++) addDoc("" + i);
        MyFileFragment my = myFiles();
        View v = my.getView();
        RecyclerView l = list(v);
        assertEquals(10, l.getAdapter().getItemCount());
        offline(() -> l.scrollToPosition(9)); // a failed page is asked again, not skipped
        // The restart inside offline brought back the seed without the added docs, so they are
        // added again before the retry.
        for (int i = 50; i < 61; i++) addDoc("" + i);
        // Going back to the top makes the scroll to 9 below a fresh move to the end, and that move
        // asks for the next page again; 12 rows means the page that failed was fetched, not
        // skipped.
        row(l, 0);
        l.scrollToPosition(9);
        waitFor(() -> l.getAdapter().getItemCount() == 12);
        deleteFirst(l, "确定删除该文件吗？", "课程表.pdf");
        // The count drops to 10 rather than 11, so after the delete the list holds a single page
        // of 10 again instead of just losing one row.
        waitFor(() -> l.getAdapter().getItemCount() == 10);

        // The photos tab sits at pager index 1; its label takes the highlight colour while the
        // other label loses it.
        click(v, R.id.commented_label);
        assertEquals(1, ((ViewPager) v.findViewById(R.id.pager)).getCurrentItem());
        int high = v.getResources().getColor(R.color.high_light_color);
        assertEquals(high, ((TextView) v.findViewById(R.id.commented_label)).getCurrentTextColor());
        assertTrue(high != ((TextView) v.findViewById(R.id.uncomment_label)).getCurrentTextColor());

        // Each upload-help row opens WebActivity on an upload info page whose name ends with the
        // code paired with it.
        int[] rows = {R.id.pc_up_lln, R.id.yunpan_up_lln, R.id.qq_up_lln, R.id.weixin_up_lln};
        String[] pages = {"PC", "YP", "QQ", "WX"};
        for (int i = 0; i < 4; i++) {
            click(v, rows[i]);
            WebActivity w = next(my.getActivity(), WebActivity.class);
            assertEquals("http://www.printshop.example/app/pages/uploadInfo" + pages[i] + ".html",
                    shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void openDocumentPdfKeptUntilChangedOthersInWeb() throws Exception {
        login(ME);
        addDoc("7");
        MyFileFragment my = myFiles();
        RecyclerView l = list(my.getView());
        // Row 0 is the seed's PDF and the added doc comes second.
        row(l, 0).performClick();
        PdfPreviewActivity pdf = next(my.getActivity(), PdfPreviewActivity.class);
        // The page count appears once the download finishes; the seed PDF has two pages.
        waitFor(() -> text(pdf, R.id.total_count).equals("2"));
        assertEquals("1", text(pdf, R.id.number));
        assertTrue(pics("课程表.pdf").exists());
        // The row's upload time is stored under the file name in the ident preferences, and the
        // steps below show that this stamp decides whether the saved copy is reused.
        assertEquals("2024-03-01 09:30:00", pdf.getSharedPreferences("ident", 0).getString("课程表.pdf", ""));
        click(pdf.getWindow().getDecorView(), R.id.right_tv);
        Intent share = shadowOf(pdf).getNextStartedActivity();
        assertEquals(CodeShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://www.printshop.example/upload/1/1.pdf", share.getStringExtra("url"));

        // The server copy becomes a one-page PDF, yet the next open still shows 2 pages, because
        // the insdate is unchanged and the saved file is reused.
        BackendServer.files.put("upload/1/1.pdf", "%PDF-1.4\n3 0 obj<</Type/Page>>endobj\n".getBytes());
        row(l, 0).performClick();
        assertEquals("2", text(next(my.getActivity(), PdfPreviewActivity.class), R.id.total_count));
        // Changing the insdate and loading a fresh list makes the next open fetch the file again,
        // so the one-page version shows.
        BackendServer.pics.get(0).insdate = "2024-04-01 08:00:00";
        my = myFiles();
        l = list(my.getView());
        row(l, 0).performClick();
        PdfPreviewActivity again = next(my.getActivity(), PdfPreviewActivity.class);
        waitFor(() -> text(again, R.id.total_count).equals("1"));

        // A row that is not a PDF goes to WebActivity with type 16 and the file URL instead of
        // being downloaded.
        row(l, 1).performClick();
        Intent web = shadowOf(my.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(16, web.getIntExtra("type", 0));
        assertEquals("http://www.printshop.example/upload/1/7.doc", web.getStringExtra("url"));
    }

    @Test
    @Config(qualifiers = "land") // the first page of photos then fills more than the screen
    public void photoTapCropPreviewPrintAndDelete() throws Exception {
        login(ME);
        MyFileFragment my = myFiles();
        Activity main = my.getActivity();
        click(my.getView(), R.id.commented_label);
        // The photo tab's list lives in the page's second child fragment; in landscape its grid
        // has 4 columns.
        RecyclerView l = list(my.getChildFragmentManager().getFragments().get(1).getView());
        assertEquals(4, ((GridLayoutManager) l.getLayoutManager()).getSpanCount());
        row(l, 0).performClick();
        // The crop screen starts only after the photo has been fetched, so the test waits for the
        // start instead of reading it at once.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File in = new File(crop.getData().getPath()), out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        // Copying the crop input to the requested output does what a crop app would, and RESULT_OK
        // then hands the cropped file back.
        Files.copy(in.toPath(), out.toPath());
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
        PreviewActivity preview = next(main, PreviewActivity.class);
        // Next uploads the cropped image: the new row comes first in pics with the cropped file's
        // name and kind 1, and the share link joins the upload host with its pic_url.
        click(preview.getWindow().getDecorView(), R.id.next_btn);
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(CodeShareActivity.class.getName(), share.getComponent().getClassName());
        BackendServer.Pic up = BackendServer.pics.get(0);
        assertEquals(out.getName(), up.pic_name);
        assertEquals("1", up.kind);
        assertEquals("http://www.uploadhost.example/" + up.pic_url, share.getStringExtra("url"));

        ((XRecyclerView) l).refresh();
        // After the refresh the list holds the upload and the seeded photo.
        waitFor(() -> l.getAdapter().getItemCount() == 2);
        deleteFirst(l, "确定删除该照片吗？", out.getName());
        waitFor(() -> l.getAdapter().getItemCount() == 1);
        deleteFirst(l, "确定删除该照片吗？", "风景.png");
        waitFor(() -> l.getAdapter().getItemCount() == 0);

        // Twelve photos fill a first page of 10 and leave 2 for the next page.
        for (int i = 0; i < 12; i++) addPhoto(i);
        ((XRecyclerView) l).refresh();
        waitFor(() -> l.getAdapter().getItemCount() == 10);
        offline(() -> l.scrollBy(0, 10000)); // a failed page is asked again, not skipped
        // The seed came back with its one photo, so adding 12 again gives 13 rows: the first page
        // of 10 plus the 3 that the repeated request brings.
        for (int i = 0; i < 12; i++) addPhoto(i);
        // A small upward scroll before the long one lets the list reach its end anew, and reaching
        // the end is what asks for the next page.
        l.scrollBy(0, -10);
        l.scrollBy(0, 10000);
        waitFor(() -> l.getAdapter().getItemCount() == 13);
        l.scrollBy(0, -10);
        l.scrollBy(0, 10000); // an empty page ends the load too
        // settle lets the empty answer land before the list is reset.
        settle();
        // Back to the top, then a refresh: loading more works again after the empty page had ended
        // it, as the 13 rows below show.
        row(l, 0);
        ((XRecyclerView) l).refresh();
        waitFor(() -> l.getAdapter().getItemCount() == 10);
        l.scrollBy(0, 10000);
        waitFor(() -> l.getAdapter().getItemCount() == 13);
    }

    @Test
    public void codeShareShowsAReadableCodeAndShares() throws Exception {
        String url = "http://www.uploadhost.example/upload/1/2.png";
        Intent in = new Intent().putExtra("url", url).putExtra("name", "风景.png");
        CodeShareActivity a = Robolectric.buildActivity(CodeShareActivity.class, in).setup().get();
        assertEquals("风景.png", text(a, R.id.title));
        // The code image is read back pixel by pixel and decoded with ZXing, so the test checks
        // the QR content and not just that an image exists.
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.code_img)).getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText());
        int[] ids = {R.id.weixin_share_lln, R.id.qq_lln};
        String[] names = {"WEIXIN", "QQ"};
        // Each target must send an ACTION_SEND whose text holds the URL, and show a toast built
        // from the target's name.
        for (int i = 0; i < 2; i++) {
            click(a.getWindow().getDecorView(), ids[i]);
            Intent s = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, s.getAction());
            assertTrue(s.getStringExtra(Intent.EXTRA_TEXT).contains(url));
            assertEquals(names[i] + " 分享成功啦", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void fileFromAnotherAppIsUploadedUnlessItIsTheAppsOwn() throws Exception {
        login(ME);
        // A text file outside the app's data directory counts as another app's file and gets
        // uploaded.
        File f = new File(Environment.getExternalStorageDirectory(), "笔记.txt");
        Files.write(f.toPath(), "hello".getBytes());
        FileActivity a = Robolectric.buildActivity(FileActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(f))).setup().get();
        assertEquals("我的文件", text(a, R.id.title));
        XRecyclerView l = (XRecyclerView) list(a.getWindow().getDecorView());
        // Opening the file starts an upload, and the server row appears without the list knowing,
        // so a refresh is needed to show the seed's row plus the new file.
        waitFor(() -> has("笔记.txt"));
        l.refresh();
        waitFor(() -> l.getAdapter().getItemCount() == 2);

        // A file inside the app's own data directory must not be uploaded; settle lets any request
        // finish before the row count is compared.
        File own = new File(a.getApplicationInfo().dataDir, "own.txt");
        Files.write(own.toPath(), "mine".getBytes());
        int n = BackendServer.pics.size();
        Robolectric.buildActivity(FileActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(own))).setup();
        settle();
        assertEquals(n, BackendServer.pics.size());

        // The package manager resolves a text/plain view intent with a content URI to no activity,
        // and the same intent with a file URI to exactly one.
        Intent content = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://docs/1"), "text/plain");
        assertTrue(a.getPackageManager().queryIntentActivities(content, 0).isEmpty());
        assertEquals(1, a.getPackageManager().queryIntentActivities(content.setDataAndType(Uri.fromFile(f), "text/plain"), 0).size());
    }

    /**
     * Builds a camera preview frame that holds a QR code of text scaled to the preview size: a
     * luma plane of width*height bytes (0 for a dark module, 255 for a light one) followed by a
     * chroma area half that size left at zero; a 640x480 preview, for example, gives 307200 +
     * 153600 = 460800 bytes.
     */
    static byte[] frame(Camera cam, String text) throws Exception {
        Camera.Size s = cam.getParameters().getPreviewSize();
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, s.width, s.height);
        byte[] f = new byte[s.width * s.height * 3 / 2];
        for (int y = 0; y < s.height; y++) for (int x = 0; x < s.width; x++) f[y * s.width + x] = (byte) (m.get(x, y) ? 0 : 255);
        return f;
    }

    /**
     * Feeds one frame to the preview callback of the capture screen's private camera field and
     * returns the result screen it starts.
     */
    static CaptureResultActivity scan(CaptureOldActivity cap, String text) throws Exception {
        Camera cam = ReflectionHelpers.getField(cap, "camera");
        shadowOf(cam).invokePreviewCallback(frame(cam, text));
        return next(cap, CaptureResultActivity.class);
    }

    @Test
    public void scanOpensResultAsPageOrTextAndTogglesTorch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.serch_img);
        CaptureOldActivity cap = next(main, CaptureOldActivity.class);
        Camera cam = ReflectionHelpers.getField(cap, "camera");
        View flash = cap.findViewById(R.id.open_flash);
        // The flash button switches the camera parameters between torch and off.
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, cam.getParameters().getFlashMode());
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, cam.getParameters().getFlashMode());
        String url = "http://www.printshop.example/p/42";
        CaptureResultActivity r = scan(cap, url);
        // A decoded URL closes the capture screen and loads in the result WebView behind a loading
        // dialog that closes at 100 percent progress.
        assertTrue(cap.isFinishing());
        WebView wv = r.findViewById(R.id.wv);
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        wv.getWebChromeClient().onProgressChanged(wv, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Text that starts with www but has no scheme still loads, with the http scheme put in
        // front.
        r = scan(Robolectric.buildActivity(CaptureOldActivity.class).setup().get(), "www.printshop.example/p/42");
        assertEquals(url, shadowOf((WebView) r.findViewById(R.id.wv)).getLastLoadedUrl());
        // Neither plain text nor text that only contains the words http and www is taken as a
        // link: the WebView is hidden and the text is shown.
        for (String t : new String[]{"PRINTER-42", "see http help, www 3"}) {
            r = scan(Robolectric.buildActivity(CaptureOldActivity.class).setup().get(), t);
            assertEquals(View.GONE, r.findViewById(R.id.wv).getVisibility());
            assertEquals(t, text(r, R.id.result_code));
        }
    }

    /**
     * Checks the offered update to 2.0 and accepts it; the archive info that the package manager
     * returns for the downloaded APK carries either the app's own signature or a different one.
     */
    static void update(Activity a, boolean signedLike) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(d).getMessage().toString().contains("发现新版本：2.0"));
        File apk = pics("moprint.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = a.getPackageName();
        archive.signatures = new Signature[]{new Signature(signedLike ? "0a0b" : "0c0d")};
        shadowOf(a.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A progress dialog covers the download and is gone after settle.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent install = shadowOf(a).getNextStartedActivity();
        // With a matching signature the APK stays and an install intent of the package-archive
        // type starts; with a different one no intent starts and the file is not left on disk.
        assertEquals(signedLike, apk.exists());
        if (signedLike) assertEquals("application/vnd.android.package-archive", install.getType());
        else assertNull(install);
    }

    @Test
    public void updateOfferedWhenNewerAndOnlyASameSignedApkIsInstalled() {
        login(ME);
        // With the same version on the server and in the app, neither screen raises an alert by
        // itself, and the manual check reports that the app is already the newest.
        Robolectric.buildActivity(MainActivity.class).setup();
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(info.getWindow().getDecorView(), R.id.update_lln);
        settle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("已是最新版本"));

        // The server now reports 2.0 and serves an APK, and the installed package gets the
        // signature that update(..., true) puts on the archive.
        BackendServer.version.serverVersion = "2.0";
        BackendServer.files.put("apk/moprint.apk", "PK apk".getBytes());
        shadowOf(info.getPackageManager()).getInternalMutablePackageInfo(info.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b")};
        // A new main screen checks for updates on start and offers one; the archive with a
        // different signature is refused, then the manual check from the info screen offers the
        // update again and the one with the same signature installs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        update(main, false);
        click(info.getWindow().getDecorView(), R.id.update_lln);
        settle();
        update(info, true);
    }

    @Test
    public void inviteHandsTheLinkToEachTargetAndAsksLoginWhenLoggedOut() {
        // Opening the share screen while logged out starts the login screen instead.
        ShareActivity out = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        login(ME);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(info.getWindow().getDecorView(), R.id.invite_lln);
        ShareActivity s = next(info, ShareActivity.class);
        int[] ids = {R.id.weixin_share_lln, R.id.weixin_circle_lln, R.id.qq_lln, R.id.qzone_lln};
        String[] names = {"WEIXIN", "WEIXIN_CIRCLE", "QQ", "QZONE"};
        // Each of the four targets sends the same subject and a text that holds a fixed phrase and
        // ends with the package-name query, then shows a toast built from the target's name.
        for (int i = 0; i < 4; i++) {
            click(s.getWindow().getDecorView(), ids[i]);
            Intent sent = shadowOf(s).getNextStartedActivity();
            assertEquals("墨普打印（Moprint）—随时随地，智能打印", sent.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("扫码即可印"));
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("pkgname=com.p2p.mopuprint"));
            assertEquals(names[i] + " 分享成功啦", ShadowToast.getTextOfLatestToast());
        }
    }
}
