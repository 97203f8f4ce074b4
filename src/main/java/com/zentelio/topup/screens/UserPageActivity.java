/*
 * Opens a user page with three buttons, each wired to UserPageClickListener. Code 0 opens AddUser,
 * code 1 opens MyUser and code 2 closes this page. The page keeps no state of its own.
 */
package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import com.zentelio.topup.R;

public class UserPageActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_page_activity);
        findViewById(R.id.addUserCB).setOnClickListener(new UserPageClickListener(UserPageActivity.this, 0));
        findViewById(R.id.adminMenuCB).setOnClickListener(new UserPageClickListener(UserPageActivity.this, 1));
        findViewById(R.id.akSB).setOnClickListener(new UserPageClickListener(UserPageActivity.this, 2));
    }
}
