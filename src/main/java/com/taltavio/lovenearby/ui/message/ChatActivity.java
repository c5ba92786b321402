/*
 * Runs a one-to-one chat screen. onCreate reads the partner from the extras, fixes the title from
 * name(), wires back and send, and loads the conversation. Every request carries the session token
 * from coreManager and friid. loadMessages replaces the whole messages list from the CHAT_LIST
 * reply and refreshes ChatAdapter. send posts the text to CHAT_SEND and then calls loadMessages
 * again instead of adding the message locally. ChatAdapter picks each row's side and sender name
 * by comparing the message's sender with friid.
 */
package com.taltavio.lovenearby.ui.message;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bean.Friend;
import com.taltavio.lovenearby.ui.base.BaseActivity;
import com.taltavio.lovenearby.util.ToastUtil;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Private chat with one user. Extras: "friend" (the bean.Friend of the chat, its remark or nick name
 * is shown as the title) and "friid" (the other user's id). Shows the pair's messages, oldest first,
 * and sends texts through the IM server's chat calls.
 */
public class ChatActivity extends BaseActivity {

    private Friend friend;
    /**
     * The partner's user id; it is both the userId request parameter and the test for which
     * messages are theirs.
     */
    private String friid;
    /** The partner's name from name(), read once. */
    private String partnerName;
    private EditText mEtchatContent;
    /**
     * Shared by the network callbacks and ChatAdapter; only loadMessages clears and refills it,
     * and the adapter only reads it.
     */
    private final List<Message> messages = new ArrayList<>();
    private ChatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The layout carries its own back arrow and title name, so the action bar is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        friend = (Friend) getIntent().getSerializableExtra("friend");
        friid = getIntent().getStringExtra("friid");
        // friend and friid must be read first, since name() uses both.
        partnerName = name();
        ((TextView) findViewById(R.id.mTvtitle_name)).setText(partnerName);
        ((TextView) findViewById(R.id.tv_chat_tip)).setText("与" + partnerName + "的私聊");
        findViewById(R.id.mIvtitle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtchatContent = findViewById(R.id.mEtchat_content);
        adapter = new ChatAdapter();
        ((ListView) findViewById(R.id.mLvchat_list)).setAdapter(adapter);
        findViewById(R.id.mTvchat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // The first load runs after the adapter is attached, so the reply has a list view to
        // refresh.
        loadMessages();
    }

    /**
     * Friend has no getters: its fields are read back through Gson, the way it was built. The
     * remark name wins over the nick name, and without either the user id is shown.
     */
    private String name() {
        if (friend != null) {
            // Gson leaves out null fields, so a missing name arrives here as a Java null. An empty
            // remarkName is skipped too: remarkName "" with nickName "N" gives "N".
            JsonObject json = new Gson().toJsonTree(friend).getAsJsonObject();
            for (String key : new String[]{"remarkName", "nickName"}) {
                JsonElement value = json.get(key);
                if (value != null && !value.isJsonNull() && !value.getAsString().equals("")) {
                    return value.getAsString();
                }
            }
        }
        // A null friid gives "".
        return friid == null ? "" : friid;
    }

    private Map<String, String> params() {
        // A new map on each call, so send can add content without affecting later requests.
        Map<String, String> params = new HashMap<>();
        // getSelfStatus reads the token fresh; it is "" when signed out.
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("userId", friid);
        return params;
    }

    /** Reloads the conversation from the server. */
    private void loadMessages() {
        HttpUtils.get().url(coreManager.getConfig().CHAT_LIST).params(params()).build()
                .execute(new BaseCallback<Message[]>(Message[].class) {
                    @Override
                    public void onResponse(ObjectResult<Message[]> result) {
                        // Any code other than 200 shows the server's message and keeps the old
                        // list on screen.
                        if (result.getResultCode() != 200) {
                            showTip(result.getResultMsg());
                            return;
                        }
                        // The reply replaces the list rather than merging, so the view always
                        // matches the server's order; a null data array leaves it empty.
                        messages.clear();
                        if (result.getData() != null) {
                            messages.addAll(Arrays.asList(result.getData()));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows a toast; the messages stay as they were.
                        ToastUtil.showNetError(ChatActivity.this);
                    }
                });
    }

    private void send() {
        // Trimmed, so input made only of spaces counts as empty and is not sent.
        String content = mEtchatContent.getText().toString().trim();
        if (content.equals("")) {
            showTip("请输入消息内容");
            return;
        }
        Map<String, String> params = params();
        // Added on top of the token and userId from params().
        params.put("content", content);
        HttpUtils.post().url(coreManager.getConfig().CHAT_SEND).params(params).build()
                .execute(new BaseCallback<String>(String.class) {
                    @Override
                    public void onResponse(ObjectResult<String> result) {
                        if (result.getResultCode() == 200) {
                            // The input is cleared only after the server accepts the message; on
                            // failure the text stays for another try.
                            mEtchatContent.setText("");
                            // The sent message appears through this reload, not through a local
                            // insert.
                            loadMessages();
                        } else {
                            showTip(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showNetError(ChatActivity.this);
                    }
                });
    }

    /** One message of the conversation as the IM server lists it. */
    public static class Message {
        private String fromUserId;
        private String content;

        /** A message is the partner's when it comes from friid, else it is mine. */
        boolean isTheirs(String friid) {
            // A null sender counts as mine, so that message is drawn on the END side under the
            // name "我".
            return fromUserId != null && fromUserId.equals(friid);
        }
    }

    /**
     * Reads messages, partnerName and friid from the activity; it holds no data of its own.
     */
    private class ChatAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift when the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused; each call sets gravity, name and content, so a reused row shows
            // only the current message.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.chat_item, parent, false);
            }
            Message message = messages.get(position);
            // Theirs goes to START with partnerName, mine goes to END with "我". The cast requires
            // chat_item's root to be a LinearLayout.
            boolean theirs = message.isTheirs(friid);
            ((LinearLayout) convertView).setGravity(theirs ? Gravity.START : Gravity.END);
            ((TextView) convertView.findViewById(R.id.tv_chat_name)).setText(theirs ? partnerName : "我");
            ((TextView) convertView.findViewById(R.id.tv_chat_content)).setText(message.content);
            return convertView;
        }
    }
}
