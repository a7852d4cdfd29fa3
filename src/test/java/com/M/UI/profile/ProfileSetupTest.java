/*
 * Exercises the settings screen opened by the profile tab's left button, where each list row opens
 * an editor whose right button submits. One test changes every editable row and logs in again to
 * prove the server kept the changes. Another sets invalid input and checks the field error each
 * case leaves, and that nothing changed. Two more cover the security-question editor. openSetup
 * reaches the settings list, and edit and refused open a row by index, apply a change and tap
 * submit. Rows used: 1 name, 2 sex, 3 birthday, 4 email, 5 address, 7 password, 8 security
 * questions.
 */
package com.M.UI.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.M.AppDriver;
import com.M.UI.launch.LoginActivity;
import com.M.UI.main.MainActivity;
import com.M.database.table.AddressBase;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.model.PersonInfoQuestion;
import com.M.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 设置 (the profile tab's left button): the account's rows, their editors (M006), the refusals. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {

    @Test
    public void editorsChangeTheAccountAndTheServerKeepsIt() {
        AppDriver d = new AppDriver().loginDemo();
        openSetup(d);
        // These are the seven values the demo account starts with. Each one must appear as a whole
        // row value.
        assertRows(d, "demo", "张明", "男", "1985-06-18", "demo@example.com", "北京市北京市建国路88号", "13800138000");
        edit(d, 1, () -> d.type("txt_name_editor", "李雷"));
        assertTrue(d.waitForText("修改成功"));
        edit(d, 2, () -> d.tap("radio_sex_female"));
        // DatePicker months are zero-based, so updateDate(1990, 4, 7) appears as 1990-05-07 in the
        // expected rows below.
        edit(d, 3, () -> ((DatePicker) d.find("picker_birthday_editor")).updateDate(1990, 4, 7));
        edit(d, 4, () -> d.type("txt_email_editor", "lilei@example.com"));
        edit(d, 5, () -> {
            // The province is chosen first. select pumps after each choice, so the city spinner is
            // searched only after the province change has been processed.
            select(d, "spinner_province_editor", "广东省");
            select(d, "spinner_city_editor", "深圳市");
            d.type("txt_address_detail_editor", "深南大道1号");
        });
        // The account name and phone rows are not edited, so only these five values are checked
        // again after the new login.
        String[] changed = {"李雷", "女", "1990-05-07", "lilei@example.com", "广东省深圳市深南大道1号"};
        assertRows(d, changed);
        // The password is changed last, so the login below has to use the new password 654321.
        edit(d, 7, () -> typePasswords(d, "123456", "654321", "654321"));

        // The server kept them all: logging in again (with the new password) shows them.
        login(d, "demo", "654321");
        openSetup(d);
        assertRows(d, changed);
    }

    @Test
    public void emptyOrWrongFieldsShowTheirWarningAndChangeNothing() {
        AppDriver d = new AppDriver().loginDemo();
        openSetup(d);
        // Each refusal is read from the named EditText's error, and the editor must stay open
        // afterwards.
        refused(d, 1, "txt_name_editor", "姓名不能为空", () -> d.type("txt_name_editor", ""));
        refused(d, 4, "txt_email_editor", "邮箱不能为空", () -> d.type("txt_email_editor", ""));
        // An email that is present but malformed gets a different warning from an empty one.
        refused(d, 4, "txt_email_editor", "邮箱格式不正确", () -> d.type("txt_email_editor", "lilei"));
        refused(d, 5, "txt_address_detail_editor", "详细地址不能为空", () -> d.type("txt_address_detail_editor", ""));
        refused(d, 7, "txt_passwd_old_editor", "原密码不能为空", () -> typePasswords(d, "", "654321", "654321"));
        // Five characters, one fewer than the six the warning names as the minimum.
        refused(d, 7, "txt_passwd_new_editor", "密码不能少于6位", () -> typePasswords(d, "123456", "65432", "65432"));
        refused(d, 7, "txt_passwd_new_confirm_editor", "两次输入的新密码不一致", () -> typePasswords(d, "123456", "654321", "654320"));

        // The server checks the old password.
        d.item("listView", 7);
        // A wrong old password passes the checks the editor makes itself. The refusal therefore
        // comes as a message after submitting, and the editor stays open.
        typePasswords(d, "000000", "654321", "654321");
        d.tap("nav_right_menu");
        assertTrue(d.waitForText("原密码错误"));
        assertTrue(d.current() instanceof ProfileSetupEditActiviy);
        d.back();
        // Nothing changed: the original name, email and address still show, and the original
        // password still logs in.
        assertRows(d, "张明", "demo@example.com", "北京市北京市建国路88号");
        login(d, "demo", "123456");
        assertTrue(d.current() instanceof MainActivity);
    }

    @Test
    public void securityQuestionsNeedAnswersAndMustDifferAndAreKept() {
        // A different account than demo is logged in here. For this account the security-question
        // row opens its editor.
        AppDriver d = new AppDriver();
        login(d, "品酒师老李", "123456");
        openSetup(d);
        d.item("listView", 8);
        assertEquals("密码保护", d.title());
        d.tap("nav_right_menu");
        // With nothing filled in, the first answer field carries the empty-answer error.
        assertEquals("问题一的答案不能为空", error(d, "txt_secret_question_1_editor"));
        d.type("txt_secret_question_1_editor", "王芳");
        d.type("txt_secret_question_2_editor", "杭州");
        d.type("txt_secret_question_3_editor", "李老师");
        d.tap("nav_right_menu");
        // Three answers are not enough, because the pickers as they stand repeat a question. Two
        // of the pickers are changed before submitting again.
        assertTrue(d.waitForText("三个问题不能重复"));
        select(d, "picker_secret_question_2_editor", "您的出生地是？");
        select(d, "picker_secret_question_3_editor", "您小学班主任的姓名是？");
        d.tap("nav_right_menu");
        // Success means the editor closes back to the settings list and then shows the
        // confirmation.
        assertTrue(d.waitFor(() -> d.current() instanceof ProfileSetupActivity, 10000));
        assertTrue(d.waitForText("修改成功"));

        // Kept: logged in again, the questions are set, so the row opens no editor any more.
        login(d, "品酒师老李", "123456");
        openSetup(d);
        d.item("listView", 8);
        assertTrue(d.current() instanceof ProfileSetupActivity);
    }

    @Test
    public void anUntitledQuestionIsNotListedAndShiftsNoChoice() {
        // An extra question with an empty title is inserted at the head of the cached login
        // model's question list. The test then checks that the editor's choices still save the ids
        // of the titled questions.
        AppDriver d = new AppDriver();
        login(d, "品酒师老李", "123456");
        d.tab(4);
        // The profile refresh has to finish before the cached account is touched.
        assertTrue(d.waitFor(() -> !d.screen().contains("正在刷新"), 10000));
        UserAccount account = MUserManager.getInstance().getCurrentUserAccount();
        LoginModel model = account.getUserLoginModel();
        PersonInfoQuestion untitled = new PersonInfoQuestion();
        untitled.qid = 9;
        untitled.title = "";
        model.questionlist.add(0, untitled);
        // The changed model is serialized back onto the current account, so the editor opened next
        // sees the extra question.
        account.setUserInfoModel(Utility.generateDataString(model));
        openSetup(d);
        d.item("listView", 8);
        d.type("txt_secret_question_1_editor", "王芳");
        d.type("txt_secret_question_2_editor", "杭州");
        d.type("txt_secret_question_3_editor", "李老师");
        select(d, "picker_secret_question_1_editor", "您母亲的姓名是？");
        select(d, "picker_secret_question_2_editor", "您的出生地是？");
        select(d, "picker_secret_question_3_editor", "您小学班主任的姓名是？");
        d.tap("nav_right_menu");
        assertTrue(d.waitFor(() -> d.current() instanceof ProfileSetupActivity, 10000));
        LoginModel saved = MUserManager.getInstance().getCurrentUserAccount().getUserLoginModel();
        // The three chosen questions must save as ids 1, 2 and 3. They must not be shifted by the
        // inserted qid 9.
        assertEquals("1 2 3", saved.question1 + " " + saved.question2 + " " + saved.question3);
    }

    /**
     * Opens the login screen directly and waits up to 10 s for the main screen. A failed login
     * fails this assertion.
     */
    private static void login(AppDriver d, String name, String password) {
        d.start(LoginActivity.class);
        d.type("edit_login_username", name);
        d.type("edit_login_passwd", password);
        d.tap("btn_login_confirm");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));
    }

    private static void openSetup(AppDriver d) {
        d.tab(4);
        d.tap("nav_left_menu");
        assertEquals("设置", d.title());
    }

    /**
     * The label prefix and the trailing newline make each value match a whole row value. For
     * example, "张明" cannot match inside a longer value that contains it.
     */
    private static void assertRows(AppDriver d, String... values) {
        String screen = d.screen();
        for (String value : values) {
            assertTrue(value + " not in " + screen, screen.contains("txt_setup_item_value: " + value + "\n"));
        }
    }

    /** Opens the row's editor, changes it and submits: the editor closes on the server's yes. */
    private static void edit(AppDriver d, int row, Runnable change) {
        d.item("listView", row);
        change.run();
        d.tap("nav_right_menu");
        // The screen dump is the failure message, so a submit that times out shows what the editor
        // was displaying.
        assertTrue(d.screen(), d.waitFor(() -> d.current() instanceof ProfileSetupActivity, 10000));
    }

    private static void refused(AppDriver d, int row, String field, String warning, Runnable change) {
        d.item("listView", row);
        change.run();
        d.tap("nav_right_menu");
        // Gives the app 300 ms after the tap, so a warning set by the submit is in place before
        // the field's error is read.
        d.pump(300);
        assertEquals(warning, error(d, field));
        // A refused edit leaves the editor open. back returns to the settings list so the next
        // call can open another row.
        assertTrue(d.current() instanceof ProfileSetupEditActiviy);
        d.back();
    }

    private static void typePasswords(AppDriver d, String old, String password, String again) {
        d.type("txt_passwd_old_editor", old);
        d.type("txt_passwd_new_editor", password);
        d.type("txt_passwd_new_confirm_editor", again);
    }

    private static String error(AppDriver d, String field) {
        CharSequence error = ((EditText) d.find(field)).getError();
        // Returns null when the field has no error, so comparing against a warning fails with null
        // instead of throwing.
        return error == null ? null : error.toString();
    }

    private static void select(AppDriver d, String spinnerId, String name) {
        Spinner spinner = (Spinner) d.find(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            // Address spinners hold AddressBase items, which are compared by getName(). For other
            // spinners, such as the question pickers, the item itself is compared with the string.
            if (name.equals(item instanceof AddressBase ? ((AddressBase) item).getName() : item)) {
                spinner.setSelection(i);
                // Pumps after the selection so that a spinner filled from it, like the city after
                // the province, is ready for the next call.
                d.pump(300);
                return;
            }
        }
        // Reached only when no entry of the spinner matches the name.
        fail(name + " not in " + spinnerId);
    }
}
