/*
 * Exercises the app's handling of an auth_nologin answer, using the shopping cart as the screen
 * whose call meets it. Before each test every session in the stub server's store is cleared, so
 * the cart's first call finds its session gone. While the stored password still matches, the app
 * logs in again by itself and repeats the call, leaving one new session and no dialog. With the
 * password changed, LoginTimeOutDialog asks for login. Once login through LoginActivity is done
 * and its result is handed back to the cart, the cart loads anyway.
 */
package com.belnevik.sijiedu.main;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Views.text;
import static com.belnevik.sijiedu.testing.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.login.LoginActivity;
import com.belnevik.sijiedu.login.fragment.LoginFragment;
import com.belnevik.sijiedu.main.dialog.LoginTimeOutDialog;
import com.belnevik.sijiedu.main.pre.ShoppingCartActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** A call answered auth_nologin (the cart of the home tab, its session gone) logs in again by itself, or asks for login. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginTest {
    @Rule public SignedInRule server = new SignedInRule();
    private Store store;

    @Before
    public void signIn() {
        store = server.server().store;
        // Clearing the sessions is what makes the cart's first call answer auth_nologin.
        store.sessions.clear();
    }

    private ShoppingCartActivity cart() {
        return start(ShoppingCartActivity.class, ShoppingCartActivity.Companion
                .getExtras(new StudentInfo.Student("100001", "张小明", "海淀区", "中关村校区", "五年级", "1", "")));
    }

    private static boolean loaded(Activity a) {
        RecyclerView list = a.findViewById(R.id.swipe_target);
        // The cart counts as loaded at two rows; the adapter stays null until the first answer is
        // bound.
        return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
    }

    @Test
    public void anExpiredSessionIsRenewedSilentlyAndTheCallRepeated() {
        ShoppingCartActivity cart = cart();
        Await.until(() -> loaded(cart));
        // Exactly one session, made by the silent re-login, and no timeout dialog was shown.
        assertEquals(1, store.sessions.size());
        assertTrue(cart.getSupportFragmentManager().findFragmentByTag(LoginTimeOutDialog.class.getSimpleName()) == null);
    }

    @Test
    public void aRefusedReLoginAsksForLoginAndTheCallGoesOnAfterIt() {
        // The store keeps passwords as Store.md5 hashes; changing this one makes the silent
        // re-login fail.
        store.user(1).pwd = Store.md5("changed1");
        ShoppingCartActivity cart = cart();
        String tag = LoginTimeOutDialog.class.getSimpleName();
        Await.until(() -> cart.getSupportFragmentManager().findFragmentByTag(tag) != null);
        AlertDialog alert = (AlertDialog) ((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        // The dialog's message must be the login_failed string.
        assertEquals(cart.getString(R.string.login_failed), text(alert.findViewById(android.R.id.message)));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The positive button leads on to LoginActivity.
        LoginActivity login = next(cart, LoginActivity.class);
        type(login, R.id.et_login_account, "zhangwei");
        type(login, R.id.et_login_pwd, "changed1");
        ((CheckBox) login.findViewById(R.id.check_login)).setChecked(true);
        for (Fragment f : login.getSupportFragmentManager().getFragments())
            if (f instanceof LoginFragment) f.getView().findViewById(R.id.btn_login).performClick();
        Await.until(login::isFinishing);
        // The result intent carries HttpUtils.TASK_1 as its task id.
        assertEquals(HttpUtils.TASK_1, LoginActivity.getTaskId(shadowOf(login).getResultIntent()));
        // Robolectric does not pass results between these activities by itself, so the login
        // result is handed to the cart here; the cart then loads its two rows.
        shadowOf(cart).receiveResult(login.getIntent(), Activity.RESULT_OK, shadowOf(login).getResultIntent());
        Await.until(() -> loaded(cart));
    }
}
