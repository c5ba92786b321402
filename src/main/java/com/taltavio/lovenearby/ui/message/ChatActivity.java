package com.taltavio.lovenearby.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bean.Friend;
import com.taltavio.lovenearby.ui.base.BaseActivity;

/**
 * Private chat with one user. Extras: "friend" (the bean.Friend of the chat, its remark or nick name
 * is shown as the title) and "friid" (the other user's id). Sending messages is not part of this
 * screen.
 */
public class ChatActivity extends BaseActivity {

    private Friend friend;
    private String friid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        friend = (Friend) getIntent().getSerializableExtra("friend");
        friid = getIntent().getStringExtra("friid");
        ((TextView) findViewById(R.id.mTvtitle_name)).setText(name());
        ((TextView) findViewById(R.id.tv_chat_tip)).setText("与" + name() + "的私聊");
        findViewById(R.id.mIvtitle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Friend has no getters: its fields are read back through Gson, the way it was built. The
     * remark name wins over the nick name, and without either the user id is shown.
     */
    private String name() {
        if (friend != null) {
            JsonObject json = new Gson().toJsonTree(friend).getAsJsonObject();
            for (String key : new String[]{"remarkName", "nickName"}) {
                JsonElement value = json.get(key);
                if (value != null && !value.isJsonNull() && !value.getAsString().equals("")) {
                    return value.getAsString();
                }
            }
        }
        return friid == null ? "" : friid;
    }
}
