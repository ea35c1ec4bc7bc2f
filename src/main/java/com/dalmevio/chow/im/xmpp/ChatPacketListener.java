package com.dalmevio.chow.im.xmpp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.entity.UserInfoEntity;
import com.dalmevio.chow.event.message.EventCenter;
import com.dalmevio.chow.event.message.EventMessage;
import com.dalmevio.chow.event.message.MessageType;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.service.IMMainService;
import com.dalmevio.chow.im.ui.entity.AudioEntity;
import com.dalmevio.chow.im.ui.entity.BonusEntity;
import com.dalmevio.chow.im.ui.entity.HouseEntity;
import com.dalmevio.chow.im.ui.entity.IMTagClass;
import com.dalmevio.chow.im.ui.entity.NotificationMessage;
import com.dalmevio.chow.im.ui.entity.PushEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.im.utils.EALLMessageParser;
import com.dalmevio.chow.im.utils.IMTools;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.util.IsNullOrEmpty;

import de.devland.esperandro.Esperandro;

import java.util.List;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Turns each incoming chat packet into a saved chat row, a conversation update, a broadcast, a
 * possible notification and an unread-count event.
 */
public class ChatPacketListener implements PacketListener {
    private String me, target, date;
    private Context mCtx;

    public ChatPacketListener(Context context) {
        mCtx = context;
    }

    @Override
    public void processPacket(Packet packet) {
        Log.d("goto", "ChatPacket ==========================================  processPacket");
        // The account is read on every packet, so a changed account applies from the next message
        // on.
        me = Esperandro.getPreferences(AccountSharePreference.class, mCtx)
                .IMCurrentAccount();
        // This millisecond timestamp string is the date for both the chat row and the
        // conversation.
        date = System.currentTimeMillis() + "";
        String notficationcontent = "", converBody = "";
        int voiceLength = 0, addition_badge = 0;
        Intent intent = new Intent(
                "com.dalmevio.chow.action.MESSAGE_RECEIVED");
        if (packet != null && packet instanceof Message) {
            Log.d("single", "receive");
            Message message = (Message) packet;
            // Error messages stop here, with nothing saved, broadcast or counted.
            if (Message.Type.error == message.getType()) {
                return;
            }
            String from = message.getFrom();
            target = StringUtils.parseName(from);
            // The &quot; entities are restored before parsing, and this restored body is also what
            // gets saved and broadcast.
            String body = message.getBody().replaceAll("&quot;", "\"");
            EALLMessageParser eallMessageParser = new EALLMessageParser(body);
            int msgType = eallMessageParser.getMessageType();
            // Type codes not listed here leave converBody empty, and that empty text becomes the
            // conversation preview.
            switch (msgType) {

                case 0:
                    TextEntity textEntity = (TextEntity) eallMessageParser
                            .MessageAllocator(0);
                    converBody = textEntity.getText();
                    break;
                case 4:
                    converBody = mCtx.getResources().getString(R.string.im_audio);
                    AudioEntity audioEntity = (AudioEntity) eallMessageParser
                            .MessageAllocator(4);
                    voiceLength = audioEntity.getLength();
                    break;
                case 3:
                    converBody = mCtx.getResources().getString(R.string.im_pic);
                    break;
                case 10: {
                    BonusEntity bonusEntity = (BonusEntity) eallMessageParser
                            .MessageAllocator(10);
                    converBody = bonusEntity.getText();
                }
                break;
                case 5: {
                    converBody = mCtx.getResources().getString(R.string.im_location);
                }
                break;
                case 11: {
                    HouseEntity houseEntity = (HouseEntity) eallMessageParser.MessageAllocator(11);
                    converBody = houseEntity.getText();
                }
                break;
            }

            // Type 9 is a push notification and is never stored as chat or conversation.
            if (msgType != 9) {

                UserEntity usEntity = new UserEntity();
                // The fixed account on the IM host gets a hard-coded user with id 0 instead of a
                // database lookup. Senders from other hosts keep an empty UserEntity and an empty
                // notification name.
                if ("fumeilai".equals(target)
                        && from.contains(EALLParameters.BEAVER_IM_HOST)) {
                    usEntity = new UserEntity("fumeilai", "\u793a\u4f8b\u5730\u4ea7\u652f\u6301\u56e2\u961f",
                            "", "", 0, 0);
                    usEntity.setId(0l);
                    notficationcontent = "\u793a\u4f8b\u5730\u4ea7\u652f\u6301\u56e2\u961f";
                } else if (from.contains(EALLParameters.BEAVER_IM_HOST)) {
                    usEntity = ChowDBManager
                            .getUser(target);
                    if (usEntity != null) {
                        notficationcontent = usEntity.getNickname();
                    }
                }
                // The API fetch runs only when the local lookup returned null, and it runs
                // synchronously on this listener's thread.
                getTargetUserinfo(usEntity, notficationcontent);
                EALLChatEntity chatEntity = new EALLChatEntity();
                // Only types 0, 4, 3, 10, 5 and 11 are saved. Any other type is broadcast with an
                // unsaved, empty chat entity.
                if (msgType == 0) {
                    chatEntity = new EALLChatEntity(target, me, date + "", body, 1, -1, 0, 0);
                    chatEntity.save();
                } else if (4 == msgType) {// --->語音類型的消息
                    chatEntity = new EALLChatEntity(target, me, date + "", body, 0, -1,
                            4, voiceLength);
                    chatEntity.save();
                } else if (3 == msgType) {
                    chatEntity = new EALLChatEntity(target, me, date + "", body, 1, -1, 3, 0);
                    chatEntity.save();
                } else if (10 == msgType) {
                    chatEntity = new EALLChatEntity(target, me, date + "", body, 1, -1, 10, 0);
                    chatEntity.save();
                } else if (5 == msgType){
                    chatEntity = new EALLChatEntity(target, me, date + "", body, 1, -1, 5, 0);
                    chatEntity.save();
                } else if (11 == msgType){
                    chatEntity = new EALLChatEntity(target, me, date + "", body, 1, -1, 11, 0);
                    chatEntity.save();
                }
                intent.putExtra("body", body);
                intent.putExtra("entity", chatEntity);
                List<EALLConversationEntity> eallconversionList = EALLConversationEntity
                        .find(EALLConversationEntity.class,
                                "target=? and me=?", target, me);

                // The first message from a target creates its conversation with count 1.
                if (null == eallconversionList
                        || eallconversionList.size() == 0) {
                    EALLConversationEntity conversationEntity = new EALLConversationEntity(
                            target, me, date, converBody, 0, 1);
                    conversationEntity.save();
                } else {
                    EALLConversationEntity conversationEntity = eallconversionList
                            .get(0);
                    // If the user currently has this target's chat open, the unread count is reset
                    // to 0 instead of incremented.
                    if (target.equals(IMTagClass.currentID)) {
                        conversationEntity.setCount(0);
                    } else {
                        conversationEntity.setCount(conversationEntity.getCount() + 1);
                    }
                    conversationEntity.setMsg(converBody);
                    conversationEntity.setDate(date);
                    conversationEntity.save();
                }
                // The broadcast is sent only after the chat row and the conversation are saved.
                mCtx.sendBroadcast(intent);
                String notfication = NotificationMessage.MakeUpNotificationMessage(mCtx, target, me,
                        notficationcontent, msgType, converBody);

                // Empty notification text means no wake lock and no notification.
                if (!"".equals(notfication)) {
                    IMMainService.maybeAquireWakelock();
                    IMTools.startSvcXMPPMsg(mCtx,
                            notfication, target, usEntity,
                            "CHOW_NOTI_CHAT", notficationcontent + "：" + converBody);
                }

                String userName = Esperandro
                        .getPreferences(AccountSharePreference.class, mCtx)
                        .user_name();
                if (userName != null && !"".equals(userName)) {
                }
            } else if (msgType == 9) {
//				转成Object型使用
                addition_badge = eallMessageParser.getAdditionBadge();
                PushEntity pushEntity = (PushEntity) eallMessageParser
                        .MessageAllocator(9);
                if (!"".equals(pushEntity.getText())) {
                    IMMainService.maybeAquireWakelock();
                    IMTools.startNotificationMsg(mCtx,
                            pushEntity.getText(), pushEntity.getSubtype());
                }
            }
            // The unread total covers all of this account's conversations with a non-zero count.
            // For example, counts 2 and 3 with badge 1 give the payload "5;1".
            int m = 0;
            List<EALLConversationEntity> conversationEntities = EALLConversationEntity
                    .find(EALLConversationEntity.class,
                            "me=? and count<> 0", me);
            for (int i = 0; i < conversationEntities.size(); i++) {
                m += conversationEntities.get(i).getCount();
            }
            EventCenter.getInstance().addMessage(
                    new EventMessage(MessageType.COMINGMESSAGE, m + ";"
                            + addition_badge));
        }
    }

    // Fetches and stores the sender's user info when it is not known locally.
    private void getTargetUserinfo(final UserEntity usEntity,
                                   String notficationcontent) {
        // Any exception is swallowed. The user then stays unknown, and the fetch is tried again on
        // that sender's next message.
        if (usEntity == null) {
            try {
                UserInfoEntity userInfoEntity = EallApplication.getInstance().getApi().userInfo(target);
                UserEntity entity = userInfoEntity.getUserEntity();
                // The nickname is taken only when the returned entity has a non-empty target.
                if (!IsNullOrEmpty.isEmpty(entity.getTarget())) {
                    notficationcontent = entity.getNickname();
                }
                entity.saveOrUpdate();
            } catch (Exception e) {
            }
        }
    }
}
