/*
 * Robolectric tests that drive the account screens against a BackendServer whose users, files and
 * feedback they read and change. The tests cover SMS login, personal info, nickname, avatar,
 * school verification, feedback, logout, and the redirects that happen while logged out. They use
 * helpers inherited from AppRun. Two tests destroy a screen while holding the BackendServer class
 * lock, so that its reply lands after the screen is gone. pickAndCrop answers the gallery or
 * camera request and the crop request on behalf of the other apps.
 */
package com.p2p.mopuprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import com.p2p.mopuprint.activity.AdviceActivity;
import com.p2p.mopuprint.activity.LoginActivity;
import com.p2p.mopuprint.activity.MainActivity;
import com.p2p.mopuprint.activity.NickNameActivity;
import com.p2p.mopuprint.activity.PersonInfoActivity;
import com.p2p.mopuprint.activity.SchoolAuthActivity;
import com.p2p.mopuprint.util.Authenticator;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends AppRun {

    /**
     * Types into the TextView with the given id below root.
     */
    static void set(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    /**
     * The decor view lets a single root find any id in the screen's window.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * The drawer header holds the login row, the name, the avatar and the verification label that
     * the tests check.
     */
    static View header(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.navigationView)).getHeaderView(0);
    }

    /**
     * Checks only the most recent toast, so each call must directly follow the action that shows
     * it.
     */
    static void toast(String s) {
        assertEquals(s, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in through AppRun, opens the home screen, and waits for the header to show the server's
     * real name, which proves the profile request finished.
     */
    static MainActivity loggedInMain(String mobile) {
        login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(header(main), R.id.phone).equals(BackendServer.users.get(mobile).realname));
        return main;
    }

    /** Gives the photo dialog's choice its answer and the system crop app's result; with a controller, the screen
     *  is recreated while the other app is open, as the system may do. Returns the screen that got the answer. */
    static Activity pickAndCrop(Activity a, int button, Intent answer, ActivityController<?> recreate) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The gallery or camera intent that the button started; it is kept so it can be answered
        // after an optional recreation.
        Intent ask = shadowOf(a).getNextStartedActivity();
        // Recreating here checks that AvatarImageView restores the camera file path from saved
        // state.
        if (recreate != null) a = recreate.recreate().get();
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, answer);
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Crop must open the gallery's chosen URI, or, for the camera, the file URI given in
        // EXTRA_OUTPUT.
        assertEquals(answer.getData() != null ? answer.getData() : ask.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        // Matches the 240 by 240 size that the crop request asks for.
        Bitmap card = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", card));
        // The chooser must be dismissed after a successful result; this is checked only when the
        // screen was not recreated.
        if (recreate == null) assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    @Test
    public void logsInBySmsCode() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        click(header(main), R.id.header_rel);
        LoginActivity login = next(main, LoginActivity.class);
        // Home is paused and stopped while login is on top, so its later resume must refresh the
        // header.
        mc.pause().stop();
        View r = root(login);
        click(r, R.id.get_code);
        // An empty phone field is rejected before any request is sent.
        toast("请输入手机号");
        set(r, R.id.phone, "1381234567");
        click(r, R.id.get_code);
        // Ten digits are rejected as a malformed number.
        toast("您输入的手机号有误！");
        String mobile = "13912345678";
        set(r, R.id.phone, mobile);
        click(r, R.id.get_code);
        // The button disabling shows that the request succeeded and startTickWork ran; 60秒 is the
        // first tick.
        waitFor(() -> !r.findViewById(R.id.get_code).isEnabled());
        assertEquals("60秒", text(r, R.id.get_code));
        String code = BackendServer.lastCode(mobile);
        // Unchecking the agreement makes the verify button unclickable, and checking it again
        // restores the button.
        click(r, R.id.checked);
        assertFalse(r.findViewById(R.id.check_phone).isClickable());
        click(r, R.id.checked);
        assertTrue(r.findViewById(R.id.check_phone).isClickable());
        click(r, R.id.check_phone);
        // With the code field empty, verify asks for a code to be fetched first.
        toast("请获取验证码");
        set(r, R.id.code, code + "1");
        click(r, R.id.check_phone);
        // A wrong code is rejected by the server, so its toast arrives asynchronously.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        set(r, R.id.code, code);
        click(r, R.id.check_phone);
        waitFor(login::isFinishing);
        String uid = BackendServer.users.get(mobile).uid;
        // A successful login stores the server's uid through Authenticator.
        assertEquals(uid, Authenticator.getInstance(login).getUid());
        mc.start().resume();
        // Resuming home reloads the profile: this new user's header shows the mobile number and
        // the unverified label, and the registration row is hidden.
        waitFor(() -> text(header(main), R.id.phone).equals(mobile));
        assertEquals("校园认证", text(header(main), R.id.is_authen_tx));
        assertEquals(View.GONE, main.findViewById(R.id.regist_rel).getVisibility());
    }

    @Test
    public void showsPersonalInfo() {
        MainActivity main = loggedInMain("13800138000");
        synchronized (BackendServer.class) { // the server answers after the screen closed
            // A late reply to a closed personal info screen must not break later screens.
            Robolectric.buildActivity(PersonInfoActivity.class).setup().destroy();
        }
        settle();
        click(header(main), R.id.header_rel);
        ActivityController<PersonInfoActivity> pc = open(main, PersonInfoActivity.class);
        View r = root(pc.get());
        waitFor(() -> text(r, R.id.nickname_text).equals("李明"));
        assertEquals("13800138000", text(r, R.id.phone_text));
        // The version row shows getLocalVersionName's result for the test build.
        assertEquals("1.0", text(r, R.id.code_version));
        // Pairs of server is_identification values and the label each one must produce.
        String[] states = {"1", "认证成功", "2", "审核中", "0", "未认证"};
        for (int i = 0; i < states.length; i += 2) {
            settle();
            BackendServer.users.get("13800138000").is_identification = states[i];
            // The screen refetches on resume, so changing the server value and then pausing and
            // resuming must update the label.
            pc.pause().resume();
            String s = states[i + 1];
            waitFor(() -> text(r, R.id.ident_text).equals(s));
        }
        // The verification and nickname rows open their editing screens.
        click(r, R.id.ident_lln);
        next(pc.get(), SchoolAuthActivity.class);
        click(r, R.id.nickname_lln);
        next(pc.get(), NickNameActivity.class);
    }

    @Test
    public void changesNickname() {
        MainActivity main = loggedInMain("13800138000");
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        View r = root(nick);
        click(r, R.id.nickname_save);
        // An empty nickname is refused locally.
        toast("昵称不能为空！");
        set(r, R.id.nickname_edit, " 小李 ");
        click(r, R.id.nickname_save);
        waitFor(nick::isFinishing);
        // Spaces around the name are trimmed before it is saved, on the server and in the drawer
        // header alike.
        assertEquals("小李", BackendServer.byUid("1").realname);
        assertEquals("小李", text(header(main), R.id.phone));
    }

    @Test
    public void changesAvatar() {
        MainActivity main = loggedInMain("13800138000");
        ImageView head = header(main).findViewById(R.id.header);
        // Kept so the test can detect that the header image object is replaced after the upload.
        Drawable before = head.getDrawable();
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(root(info), R.id.avatarIv);
        // Gallery path without recreation.
        pickAndCrop(info, R.id.btn_pcdialog_map, new Intent().setData(Uri.parse("content://media/external/images/media/7")), null);
        waitFor(() -> !BackendServer.byUid("1").thumb.isEmpty());
        // The cropped bitmap is uploaded and recorded as the user's thumb, and the stored bytes
        // are non-empty.
        assertTrue(BackendServer.files.get(BackendServer.byUid("1").thumb).length > 0);
        waitFor(() -> head.getDrawable() != before);
        String thumb = BackendServer.byUid("1").thumb;
        ActivityController<PersonInfoActivity> pc = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        click(root(pc.get()), R.id.avatarIv);
        // Capture needs mounted storage; otherwise takeCamera only shows a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Camera path with the screen recreated while the camera is open; a new thumb proves the
        // restored file path was used.
        pickAndCrop(pc.get(), R.id.btn_pcdialog_camer, new Intent(), pc);
        waitFor(() -> !BackendServer.byUid("1").thumb.equals(thumb));
    }

    @Test
    public void authenticatesSchool() {
        MainActivity main = loggedInMain("13912345678");
        click(header(main), R.id.ident_lln);
        ActivityController<SchoolAuthActivity> ac = open(main, SchoolAuthActivity.class);
        SchoolAuthActivity auth = ac.get();
        View r = root(auth);
        click(r, R.id.auth_btn);
        // The school name is checked before the card image.
        toast("请输入学校名！");
        set(r, R.id.school_edt, "示例大学");
        click(r, R.id.auth_btn);
        toast("请添加学生证！");
        click(r, R.id.add_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pcdialog_cacle).performClick();
        // Cancel closes the chooser without starting anything.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(r, R.id.add_img);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The recreated screen is returned and replaces auth and r.
        auth = (SchoolAuthActivity) pickAndCrop(auth, R.id.btn_pcdialog_camer, new Intent(), ac);
        r = root(auth);
        // The cropped card is shown in the add-image slot even after recreation.
        assertTrue(((ImageView) r.findViewById(R.id.add_img)).getDrawable() instanceof BitmapDrawable);
        // With the user removed, the server refuses the upload; the screen stays open and shows
        // the server's message.
        BackendServer.User u = BackendServer.users.remove("13912345678");
        click(r, R.id.auth_btn);
        settle();
        toast("用户不存在");
        assertFalse(auth.isFinishing());
        BackendServer.users.put("13912345678", u);
        click(r, R.id.auth_btn);
        waitFor(auth::isFinishing);
        toast("上传成功！等待审核");
        // Success sets the review state to 2 and stores the school, and the card is saved under
        // the user's uid.
        assertEquals("2", u.is_identification);
        assertEquals("示例大学", u.school);
        assertTrue(BackendServer.files.containsKey("upload/card/" + u.uid + ".jpg"));
        // The drawer header of the still-open home screen switches to the in-review label.
        waitFor(() -> text(header(main), R.id.is_authen_tx).equals("认证中"));
    }

    @Test
    public void sendsFeedback() {
        MainActivity main = loggedInMain("13800138000");
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.help_center, 0);
        idle();
        click(page(main).getView(), R.id.advice_up_lln);
        AdviceActivity advice = next(main, AdviceActivity.class);
        View r = root(advice);
        click(r, R.id.advice_commit_btn);
        // Empty feedback is refused locally.
        toast("意见不能为空！");
        set(r, R.id.advice_edit, "打印机缺纸");
        click(r, R.id.advice_commit_btn);
        waitFor(advice::isFinishing);
        toast("反馈成功！");
        // Each feedback entry is stored as the uid followed by the text.
        assertEquals("1", BackendServer.feedback.get(0)[0]);
        assertEquals("打印机缺纸", BackendServer.feedback.get(0)[1]);
    }

    @Test
    public void logsOut() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        mc.pause().stop();
        // Login happens while home is stopped, so the resume must pick up the new state.
        login("13800138000");
        mc.start().resume();
        MainActivity main = mc.get();
        waitFor(() -> text(header(main), R.id.phone).equals("李明"));
        assertEquals(View.GONE, main.findViewById(R.id.regist_rel).getVisibility());
        MainActivity gone;
        synchronized (BackendServer.class) { // the server answers after the screen closed
            // A second home screen, destroyed while its profile request is still pending.
            gone = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        }
        settle();
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(root(info), R.id.exit);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Declining the confirmation keeps the user logged in.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(Authenticator.getInstance(info).isAuthenticated());
        click(root(info), R.id.exit);
        // Confirming logs out and closes the personal info screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(info.isFinishing());
        assertFalse(Authenticator.getInstance(info).isAuthenticated());
        // The live home screen's header resets at once, while the destroyed screen keeps its old
        // name.
        assertEquals("未登录", text(header(main), R.id.phone));
        assertEquals("李明", text(header(gone), R.id.phone));
        // The registration row reappears only after a resume.
        mc.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.regist_rel).getVisibility());
    }

    @Test
    public void accountScreensAskForLoginWhileLoggedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(header(main), R.id.ident_lln);
        next(main, LoginActivity.class);
        // Both the verification row and the personal info screen redirect to login.
        next(Robolectric.buildActivity(PersonInfoActivity.class).setup().get(), LoginActivity.class);
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        set(root(nick), R.id.nickname_edit, "小李");
        click(root(nick), R.id.nickname_save);
        // Saving a nickname or sending feedback while logged out also redirects to login.
        next(nick, LoginActivity.class);
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        set(root(advice), R.id.advice_edit, "好");
        click(root(advice), R.id.advice_commit_btn);
        next(advice, LoginActivity.class);
        // Nothing reaches the server: the name is unchanged and no feedback was stored.
        assertEquals("李明", BackendServer.byUid("1").realname);
        assertTrue(BackendServer.feedback.isEmpty());
    }
}
