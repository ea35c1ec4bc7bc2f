/*
 * Fills a plain one-line list with one row per user from EallEMHelper.getSavedUserInfo: the
 * nickname, or the IM user id when there is none, then the body text of the last message in that
 * peer's conversation. onActivityCreated builds the adapter and then calls refresh.
 */
package com.dalmevio.chow.im.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.dalmevio.chow.easeim.EallEMHelper;
import com.dalmevio.chow.easeim.domain.IMUser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The agent's conversations: one row per saved chat peer, with the last message exchanged.
 */
public class ConversationListFragment extends ListFragment {
    private ArrayAdapter<String> adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        setListAdapter(adapter);
        refresh();
    }

    /** Reads the conversations again. */
    public void refresh() {
        // Calls made before onActivityCreated find no adapter and do nothing.
        if (adapter == null) {
            return;
        }
        adapter.clear();
        List<IMUser> users = EallEMHelper.getSavedUserInfo();
        if (users != null) {
            for (IMUser user : users) {
                // A user with no nickname, id "u1" and last message "hi" shows as "u1：hi", joined
                // by a full-width colon.
                String row = user.getNickName() == null ? user.getIm_user() : user.getNickName();
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(user.getIm_user());
                List<EMMessage> messages = conversation == null ? null : conversation.getAllMessages();
                // Peers with no conversation, no messages or a bodiless last message get the name
                // alone.
                if (messages != null && !messages.isEmpty() && messages.get(messages.size() - 1).getBody() != null) {
                    row = row + "：" + messages.get(messages.size() - 1).getBody().getMessage();
                }
                adapter.add(row);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
