/*
 * Registers through the register screen, which a caller screen opens for a result, and reads the
 * texted code from the test server. One test runs the whole path and checks that the phone and
 * password reach the caller's callback. The other walks the checks made before anything is
 * accepted: the phone, then the code length, then matching passwords, then the server's own check
 * of the code.
 */
package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hjq.demo.ui.activity.CopyActivity;
import com.hjq.demo.ui.activity.RegisterActivity;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.SubmitButton;

import org.junit.Test;

/** Register. */
public class RegisterTest extends AppTestCase {

    /**
     * Filled by the callback: the phone and password on success, or "cancel" in the first slot.
     */
    private final String[] result = new String[2];

    private RegisterActivity open(CopyActivity caller, String phone, String password) {
        RegisterActivity.start(caller, phone, password, new RegisterActivity.ResultCallback() {
            @Override
            public void onSuccess(String phone, String password) {
                result[0] = phone;
                result[1] = password;
            }

            @Override
            public void onCancel() {
                result[0] = "cancel";
            }
        });
        // The request is peeked, not taken, so a test can take it later to deliver the result
        // back.
        return launch(RegisterActivity.class, shadowOf(caller).peekNextStartedActivityForResult().intent);
    }

    private static void set(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registersWithTheTextedCodeAndHandsTheResultBack() {
        CopyActivity caller = launch(CopyActivity.class, null);
        RegisterActivity activity = open(caller, "13912345678", "secret");
        assertEquals("13912345678", ((EditText) activity.findViewById(R.id.et_register_phone)).getText().toString());
        SubmitButton submit = activity.findViewById(R.id.btn_register_commit);
        CountdownView countdown = activity.findViewById(R.id.cv_register_countdown);
        // Submit stays disabled until a code is typed.
        assertFalse(submit.isEnabled());

        countdown.performClick();
        // Once a code is sent the server holds it, and the countdown disables itself while it
        // runs.
        await(() -> server.getSentCode("13912345678") != null && !countdown.isEnabled());
        assertEquals(activity.getString(R.string.common_code_send_hint), lastToast());
        set(activity, R.id.et_register_code, server.getSentCode("13912345678"));
        assertTrue(submit.isEnabled());

        submit.performClick();
        // Time is advanced inside each check, so work the screen schedules after the server reply
        // can run before finishing is tested.
        await(() -> {
            idleFor(500);
            return activity.isFinishing();
        });
        // A successful registration uses up the code on the server.
        assertEquals(null, server.getSentCode("13912345678"));
        Intent data = shadowOf(activity).getResultIntent();
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(activity).getResultCode(), data);
        assertEquals("13912345678", result[0]);
        assertEquals("secret", result[1]);
    }

    @Test
    public void checksPhoneCodeAndPasswordsBeforeSending() {
        // The phone has ten digits, one short, so sending a code is refused and the countdown
        // stays usable.
        RegisterActivity activity = open(launch(CopyActivity.class, null), "1391234567", "a");
        activity.findViewById(R.id.cv_register_countdown).performClick();
        assertEquals(activity.getString(R.string.common_phone_input_error), lastToast());
        assertTrue(activity.findViewById(R.id.cv_register_countdown).isEnabled());

        SubmitButton submit = activity.findViewById(R.id.btn_register_commit);
        set(activity, R.id.et_register_code, "12345");
        submit.performClick();
        assertEquals(activity.getString(R.string.common_phone_input_error), lastToast());

        set(activity, R.id.et_register_phone, "13900000001");
        idleFor(3100);
        submit.performClick();
        assertEquals(activity.getString(R.string.common_code_error_hint), lastToast());

        set(activity, R.id.et_register_code, "123456");
        set(activity, R.id.et_register_password2, "b");
        idleFor(3100);
        submit.performClick();
        assertEquals(activity.getString(R.string.common_password_input_unlike), lastToast());

        set(activity, R.id.et_register_password2, "a");
        idleFor(3100);
        submit.performClick();
        // Once every local check passes, 123456 goes to the server, which rejects it with its own
        // message, and the screen stays open.
        await(() -> "验证码不正确".equals(lastToast()));
        assertFalse(activity.isFinishing());
    }
}
