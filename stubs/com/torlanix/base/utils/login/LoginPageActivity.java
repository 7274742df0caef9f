package com.torlanix.base.utils.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.torlanix.R;
import com.torlanix.sidebar.member.MemberSession;

/**
 * Stand-in for the sign-in service's page, which is not rebuilt here. Signing in marks the user signed in and keeps
 * the member code and barcode as typed (empty ones give a member without member info), then the page finishes.
 */
public class LoginPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);
        EditText memberCode = findViewById(R.id.login_member_code);
        EditText memberBarcode = findViewById(R.id.login_member_barcode);
        findViewById(R.id.login_sign_in).setOnClickListener(v -> {
            getSharedPreferences(MemberSession.PREFERENCE_NAME, MODE_PRIVATE).edit()
                    .putBoolean(MemberSession.LOGGED_IN, true)
                    .putString(MemberSession.MEMBER_CODE, memberCode.getText().toString())
                    .putString(MemberSession.MEMBER_BARCODE, memberBarcode.getText().toString())
                    .apply();
            finish();
        });
    }
}
