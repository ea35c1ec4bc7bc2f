/*
 * Drives the chat screens of the instant-messaging feature: it sends text, house, location, image
 * and audio messages through IMTools, stores each message and its conversation row through
 * ChowDBManager or entity save calls, and reloads, resends, deletes and counts them. Results go
 * into the inherited mModel, and the caller is told through sendMessage with a callback name, such
 * as "tempCallBack" for an interim refresh and "successOrFailedCallBack" when an upload ends.
 * Image and audio sends first save the message with the local file path in its body, then upload
 * the file and send a second body that carries the server URL. The ReUpload methods read that
 * local path back from the saved body. Message status follows one scheme: -2 when sending failed
 * or could not start, 0 while pending and 1 once sent.
 */
package com.dalmevio.chow.ui.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.api.network.HttpApi;
import com.dalmevio.chow.exception.DalmevioCredentialsException;
import com.dalmevio.chow.exception.DalmevioIOException;
import com.dalmevio.chow.exception.DalmevioJSONException;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.exception.DalmevioOtherException;
import com.dalmevio.chow.exception.DalmevioServiceException;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.AudioEntity;
import com.dalmevio.chow.im.ui.entity.BonusEntity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.HouseEntity;
import com.dalmevio.chow.im.ui.entity.ImageEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.im.utils.EALLMessageMaker;
import com.dalmevio.chow.im.utils.EALLMessageParser;
import com.dalmevio.chow.im.utils.IMTools;
import com.dalmevio.chow.im.utils.KFExpressionUtil;
import com.dalmevio.chow.im.utils.KFFileUtils;
import com.dalmevio.chow.im.utils.KFPictureUtil;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.NetWorkUtil;
import com.dalmevio.chow.util.ServiceUtil;

import de.devland.esperandro.Esperandro;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class ChatControl extends BaseControl {

    public ChatControl(MessageProxy mMethodCallBack) {
        super(mMethodCallBack);
    }

    /**
     * Scales the picture down, saves the message with a local body, makes sure the XMPP link is
     * up, uploads the small copy and sends a body with the returned URL. There are three
     * connection cases. If connected, the message is saved with status 0 and the conversation with
     * 1. With no network, the message is saved with -2 and the method stops. With network but no
     * XMPP link, it starts the connect service, saves with 0, waits 5 seconds and gives up with -2
     * if the link is still down.
     */
    @AsyncMethod
    public void UploadImage(Context context, String chatTarget, String PicPath,
                            String extra, String extra_uid, String extra_hid, String house_id,
                            Bundle bundle) {

        // The account currently signed in to IM; it fills the "me" column of every row written
        // below.
        String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();

       String filePath = PicPath;
       String imagePath = PicPath;
       File imageFile = new File(imagePath);
       // The scaled copy goes into the picture folder under a "small_" prefix, e.g. /dir/photo.jpg
       // becomes getPictureWritePath("small_photo.jpg"). This copy, not the original, is the file
       // that gets uploaded.
       String smallImagePath = KFFileUtils.getPictureWritePath("small_"+imageFile.getName());
       Bitmap bm = KFPictureUtil.getSmallBitmap(imagePath);
        // These stay 0 if writing the scaled copy fails, so the body then carries a 0 by 0 size.
        int finalHeight = 0, finalWidth = 0;

        try {
            FileOutputStream fos = new FileOutputStream(new File(smallImagePath));
            // JPEG at quality 100, so the size reduction comes from getSmallBitmap's scaling.
            // Width and height are read from the scaled bitmap, so the body gives the size of the
            // copy actually sent.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            finalHeight = bm.getHeight();
            finalWidth = bm.getWidth();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The local body points at the small file on disk. The chat list shows this body while the
        // upload runs, and ReUploadImage later parses it to find the file again.
        String localRes = EALLMessageMaker.MakeUpImageBody(context, smallImagePath, finalWidth, finalHeight, extra, extra_uid, extra_hid);

        String timeStamp = String.valueOf(System.currentTimeMillis());

        // Built with 0 in the position where sendSingleTextMessage passes its status, and with 3,
        // the image type number; each branch below sets the status again before the row is
        // written.
        EALLChatEntity newMessageEntity = new EALLChatEntity(chatTarget, me, timeStamp, localRes, 1, 0, 3, 0);
        // The conversation preview is the image placeholder string rather than the body. It starts
        // at status -2, and only the connected branch raises it to 1.
        EALLConversationEntity newConversationEntity = new EALLConversationEntity(chatTarget, me, timeStamp, context.getString(R.string.im_pic), -2, 0);

        if (!XmppBuddies.isConnected()) {
            if (!new NetWorkUtil(context).isNetConnected()) {
                ChowDBManager.addOrUpdateConversation(newConversationEntity, true);
                newMessageEntity.setStatus(-2);
                ChowDBManager.addMessage(newMessageEntity);
                // Tells the UI to redraw with the failed message; no upload is tried.
                sendMessage("tempCallBack");
                return;
            } else {
                // Network is up but XMPP is not, so this asks the connect service to log in, shows
                // the message as pending, then waits a fixed 5 seconds before checking again.
                context.startService(ServiceUtil.createExplicitFromImplicitIntent(context, new Intent("com.dalmevio.chow.action.CONNECT")));
                ChowDBManager.addOrUpdateConversation(newConversationEntity, true);
                newMessageEntity.setStatus(0);
                ChowDBManager.addMessage(newMessageEntity);
                sendMessage("tempCallBack");
                try {
                    // Blocks this worker thread; an interruption just ends the wait early.
                    Thread.sleep(5000);
                } catch (Exception e) {

                }
                // Still disconnected after the wait, so the already stored row is marked failed by
                // an update rather than a second insert.
                if (!XmppBuddies.isConnected()) {
                    newMessageEntity.setStatus(-2);
                    ChowDBManager.UpdateMessage(newMessageEntity);
                    sendMessage("tempCallBack");
                    return;
                }
            }
        } else {
            newConversationEntity.setStatus(1);
            newMessageEntity.setStatus(0);
            ChowDBManager.addOrUpdateConversation(newConversationEntity, true);
            ChowDBManager.addMessage(newMessageEntity);
        }
        Log.d("upload-image-path",imagePath);
        // Fires in the connected case too, so every path that reaches the upload has shown the
        // pending row.
        sendMessage("tempCallBack");

        String result = "";
        try {
            // A thrown error leaves result empty, so the failure branch below also runs and writes
            // -2 again.
            result = api.getUploadImageURL(smallImagePath);
        } catch (Exception e) {
            newMessageEntity.setStatus(-2);
            ChowDBManager.UpdateMessage(newMessageEntity);
            e.printStackTrace();
        }

        // Only a non-empty URL counts as success; null or "" marks the message failed. The sent
        // body carries the server URL, while the stored row keeps its local body and only its
        // status changes to 1.
        if (result != null && (!"".equals(result))) {
            String imageServerURL = result;
            String res = EALLMessageMaker.MakeUpImageBody(context, imageServerURL, finalWidth, finalHeight, extra, extra_uid, extra_hid);
            IMTools.send(res, chatTarget, "chat", context, house_id);
            newMessageEntity.setStatus(1);
            ChowDBManager.UpdateMessage(newMessageEntity);
        } else {
            newMessageEntity.setStatus(-2);
            ChowDBManager.UpdateMessage(newMessageEntity);
        }
        // Reached on both upload success and upload failure, but not on the early returns for a
        // missing connection.
        recentContactOrWatch(bundle);
        sendMessage("successOrFailedCallBack");
    }

    /**
     * Same flow as UploadImage for a recorded clip, except that the file is first renamed to
     * include its length.
     */
    @AsyncMethod
    public void UploadAudio(Context ctx, String chatTarget, String AudioPath, int timeLength, String extra,
                            String extra_uid, String extra_hid, String house_id, Bundle bundle) {
        String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
        String filePath = AudioPath;
        File file = new File(filePath);
        // Splits the path at the last "/", drops the extension and adds the length to the name,
        // e.g. /dir/voice.amr with timeLength 7 becomes /dir/voice_7.amr. The file name must
        // contain a "."; otherwise substring(0, -1) throws.
        String fileDir = filePath.substring(0, filePath.lastIndexOf("/") + 1);
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        String voiceName = fileName + "_" + timeLength + ".amr";
        String newPath = fileDir + voiceName;
        File newFile = new File(newPath);
        // An empty file is created at the new name if none exists, and the recording is then
        // renamed onto it. filePath switches to the new name whatever renameTo returns.
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        file.renameTo(newFile);
        filePath = newPath;

        String localRes = EALLMessageMaker.MakeUpAudioBody(ctx, newPath, timeLength, extra, extra_uid, extra_hid);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        EALLConversationEntity newConversationEntity = new EALLConversationEntity(chatTarget, me, timeStamp, ctx.getString(R.string.im_audio), -2, 0);
        // Built with -2 in the status position, 4 as the audio type and the clip length; the
        // branches below set the real status before saving.
        EALLChatEntity newMessageEntity = new EALLChatEntity(chatTarget, me, timeStamp, localRes, 1, -2, 4, timeLength);

        if (!XmppBuddies.isConnected()) {
            if (!new NetWorkUtil(ctx).isNetConnected()) {
                ChowDBManager.addOrUpdateConversation(newConversationEntity, true);
                newMessageEntity.setStatus(-2);
                ChowDBManager.addMessage(newMessageEntity);
                sendMessage("tempCallBack");
                return;
            } else {
                ctx.startService(ServiceUtil.createExplicitFromImplicitIntent(ctx, new Intent("com.dalmevio.chow.action.CONNECT")));
                ChowDBManager.addOrUpdateConversation(newConversationEntity, true);
                newMessageEntity.setStatus(0);
                ChowDBManager.addMessage(newMessageEntity);
                sendMessage("tempCallBack");
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {

                }
                if (!XmppBuddies.isConnected()) {
                    newMessageEntity.setStatus(-2);
                    ChowDBManager.UpdateMessage(newMessageEntity);
                    sendMessage("tempCallBack");
                    return;
                }
            }
        } else {
            newConversationEntity.setStatus(1);
            newMessageEntity.setStatus(0);
            ChowDBManager.addOrUpdateConversation(newConversationEntity, true);
            ChowDBManager.addMessage(newMessageEntity);
        }
        sendMessage("tempCallBack");

        String result = "";
        try {
            // Uploads the renamed file. As in UploadImage, an exception leaves result empty and
            // the message ends at -2.
            result = api.getUploadAudioURL(filePath);
        } catch (Exception e) {
            newMessageEntity.setStatus(-2);
            ChowDBManager.UpdateMessage(newMessageEntity);
            e.printStackTrace();
        }

        if (result != null && (!"".equals(result))) {
            String audioServerURL = result;
            String res = EALLMessageMaker.MakeUpAudioBody(ctx, audioServerURL, timeLength, extra, extra_uid, extra_hid);
            IMTools.send(res, chatTarget, "chat", ctx, house_id);
            newMessageEntity.setStatus(1);
            ChowDBManager.UpdateMessage(newMessageEntity);
        } else {
            newMessageEntity.setStatus(-2);
            ChowDBManager.UpdateMessage(newMessageEntity);
        }
        recentContactOrWatch(bundle);
        sendMessage("successOrFailedCallBack");
        // Analytics event for a voice send, logged after the callback whether the upload succeeded
        // or failed.
        EallApplication.getInstance().getMobclickAgent().onEvent(ctx,"click_remind_im_info_send_voice");
    }

    /**
     * Loads every conversation of the signed-in account, newest first, attaches the peer's
     * UserEntity to each and posts the list under "list".
     */
    @AsyncMethod
    public void getAllConversations(Context ctx) {
        System.out.println("getAllConversations");
        Class clazz = EALLConversationEntity.class;
        // Reads the account through Esperandro with the given context instead of the inherited
        // getSharePreference.
        AccountSharePreference sharedPreferences = Esperandro.getPreferences(AccountSharePreference.class, ctx);
        String me = sharedPreferences.IMCurrentAccount();

        List<EALLConversationEntity> entities = EALLConversationEntity.find(clazz, "me=?", new String[]{me}, null, "date desc", null);
        for (int i = 0; i < entities.size(); i++) {
            EALLConversationEntity conversationEntity = entities.get(i);
            // The "fumeilai" target goes through checkOfficialAccount before its user is read from
            // the database. Other targets get the stored user or a placeholder.
            if ("fumeilai".equals(conversationEntity.getTarget())) {
            	ChowDBManager.checkOfficialAccount();
                entities.get(i).setUser(ChowDBManager.getUser("fumeilai"));
            } else {
                try {
                    // Conversations with an empty target get no user attached.
                    if (!IsNullOrEmpty.isEmpty(conversationEntity.getTarget())) {
                        UserEntity userEntity = createLocalUserEntity(conversationEntity.getTarget());
                        entities.get(i).setUser(userEntity);
                    }
                } catch (Exception e) {
                    // After the error goes to dealWithException, the lookup is tried once more
                    // outside the try, so an exception from that second lookup leaves the method.
                    dealWithException(e);
                    UserEntity userEntity = createLocalUserEntity(conversationEntity.getTarget());
                    entities.get(i).setUser(userEntity);
                }
            }
        }
        mModel.put(new ModelMap.GString("list"), entities);
        sendMessage("getAllConversationsCallBack");

    }

    /**
     * Returns the stored user for target, or a new UserEntity built from target, the literal shown
     * twice, "" and two zeros. No save call is made here, so the placeholder exists only in the
     * returned object.
     */
    private UserEntity createLocalUserEntity(String target) {
        UserEntity userEntity = ChowDBManager.getUser(target);
        if (userEntity == null) {
            userEntity = new UserEntity(target, "未知", "未知", "", 0, 0);
        }
        return userEntity;
    }

    /**
     * Loads one page of a chat, newest first. The limit "mFromIndex,mStep" skips mFromIndex rows
     * and takes up to mStep, e.g. 20,10 returns rows 21 to 30. "need" tells the UI whether more
     * pages may exist; it is false when the page comes back short, e.g. 7 rows for a step of 10.
     */
    @AsyncMethod
    public void getSingleChatEntity(String target, String me, int mFromIndex, int mStep) {
        List<EALLChatEntity> entities = EALLChatEntity.find(EALLChatEntity.class, "target = ? and me = ?", new String[]{target, me},
                null, "date desc", mFromIndex + "," + mStep);
        mModel.put(new ModelMap.GString("entities"), entities);
        if (entities == null || entities.size() == 0) {
            mModel.put(new ModelMap.GString("need"), false);
        } else {
            if (entities.size() < mStep) {
                mModel.put(new ModelMap.GString("need"), false);
            } else {
                mModel.put(new ModelMap.GString("need"), true);
            }
        }
        // Index 0 is the first load and any other index is a pull for older messages; each has its
        // own callback.
        if (mFromIndex == 0) {
            sendMessage("callBackGetSingleChatEntity");
        } else {
            sendMessage("callBackGetPullChatEntity");
        }
    }

    /**
     * Sends a house card if XMPP is connected and the card text is not empty. It then stores the
     * message and the conversation either way, with status 1 if the card was sent and -2
     * otherwise.
     */
    @AsyncMethod
    public void sendSingleHouseTypeMessage(Context ctx, String chatTarget, String extra, String extra_uid,
            String extra_hid, String house_id, HouseDetailEntity houseDetailEntity, Bundle bundle) {

        String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
        String date = "" + System.currentTimeMillis();

        String pString = houseDetailEntity.getText();
        String contString = EALLMessageMaker.MakeUpHouseBody(ctx, extra, extra_uid, extra_hid, houseDetailEntity);
        int status = -2;

        if (!XmppBuddies.isConnected()) {
            status = -2;
            // When disconnected, the card is not queued: the connect service is started and the
            // row is saved as failed, ready for a resend. The intent is used only when
            // createExplicitFromImplicitIntent returns one.
            Intent intent = ServiceUtil.createExplicitFromImplicitIntent(ctx, new Intent("com.dalmevio.chow.action.CONNECT"));
            if (intent != null) {
                ctx.startService(intent);
            }
        } else {
            if (!"".equals(pString)) {
                IMTools.send(contString, chatTarget, "chat", ctx, house_id);
                status = 1;
            }
        }
        // The conversation preview is the card's plain text, while the chat row stores the full
        // body built above.
        ChowDBManager.addOrUpdateConversation(new EALLConversationEntity(chatTarget, me, date, pString, status, 0), true);

        // The row's date comes from a fresh currentTimeMillis, so it can differ slightly from the
        // conversation date taken at the start.
        EALLChatEntity entity = new EALLChatEntity(chatTarget,
        		getSharePreference(AccountSharePreference.class).IMCurrentAccount(),
                "" + System.currentTimeMillis(), contString, 1, status, 1, 0);
        entity.save();
        mModel.put(new ModelMap.GString("send_entity"), entity);

        recentContactOrWatch(bundle);
        sendMessage("handleCallBackSendMessage");
    }

    /**
     * Plain text send; it forwards an empty alter_info, which the overload treats as absent.
     */
    @AsyncMethod
    public void sendSingleTextMessage(Context ctx, String inputContent, String chatTarget, String extra, String extra_uid,
            String extra_hid, String house_id, Bundle bundle) {
    	
    	sendSingleTextMessage(ctx, inputContent, chatTarget, extra, extra_uid,
                extra_hid, house_id, bundle, "");
    }
    
    public void sendSingleTextMessage(Context ctx, String inputContent, String chatTarget, String extra, String extra_uid,
            String extra_hid, String house_id, Bundle bundle, String alter_info) {
        String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
        String date = "" + System.currentTimeMillis();

        String pString = "";
        
        // When alter_info is present, it is appended to the text before faceToCN, and it is also
        // passed separately to the body maker.
        if(IsNullOrEmpty.isEmpty(alter_info)){
        	 pString = KFExpressionUtil.faceToCN(inputContent);
        }else{
        	 pString = KFExpressionUtil.faceToCN(inputContent+alter_info);
        }
       
        String contString = "";
        
        if(IsNullOrEmpty.isEmpty(alter_info)){
        	contString = EALLMessageMaker.MakeUpTextBody(ctx, pString, extra, extra_uid, extra_hid);
        }else{
        	contString = EALLMessageMaker.MakeUpTextBody(ctx, pString, extra, extra_uid, extra_hid, alter_info);
        }

        int status = -2;

        // When disconnected, nothing is sent: the connect service is started and the message is
        // saved with -2 for a later resend.
        if (!XmppBuddies.isConnected()) {
            status = -2;
            ctx.startService(ServiceUtil.createExplicitFromImplicitIntent(ctx, new Intent("com.dalmevio.chow.action.CONNECT")));
        } else {
            // Empty input on a live connection sends nothing and leaves status at -2, yet the row
            // is still saved.
            if (!"".equals(inputContent)) {
                IMTools.send(contString, chatTarget, "chat", ctx, house_id);
                status = 1;
            }
        }
        // The preview uses only inputContent, so alter_info never appears in the conversation
        // list.
        ChowDBManager.addOrUpdateConversation(new EALLConversationEntity(chatTarget, me, date, KFExpressionUtil.faceToCN(inputContent), status, 0), true);

        EALLChatEntity entity = new EALLChatEntity(chatTarget,
        		getSharePreference(AccountSharePreference.class).IMCurrentAccount(),
                "" + System.currentTimeMillis(), contString, 1, status, 1, 0);
        entity.save();
        mModel.put(new ModelMap.GString("send_entity"), entity);

        recentContactOrWatch(bundle);
        sendMessage("handleCallBackSendMessage");
    }

    /**
     * Resends a failed image. The stored body gives the local path, size and extra fields, and the
     * connection check repeats UploadImage's three cases on the existing row. A successful upload
     * sends a fresh body with the server URL, while the row's stored body is left unchanged.
     */
    @AsyncMethod
    public void ReUploadImage(Context context, EALLChatEntity oldEntity, String house_id) {

        EALLMessageParser cParser = new EALLMessageParser(oldEntity.getText());
        // Parsed as type 3 (image); a row of another type would fail this cast.
        ImageEntity iEntity = (ImageEntity) (cParser.MessageAllocator(3));
        // For a row saved by UploadImage, this is the local small-image path, which is the file
        // uploaded again.
        String filePath = iEntity.getUrl();
        
        int finalWidth = iEntity.getWidth();
        int finalHeight = iEntity.getHeight();
        String extra = iEntity.getExtra();
        String extra_uid = iEntity.getExtra_uid();
        String extra_hid = iEntity.getExtra_hid();

        if (!XmppBuddies.isConnected()) {
            if (!new NetWorkUtil(context).isNetConnected()) {
                oldEntity.setStatus(-2);
                ChowDBManager.UpdateMessage(oldEntity);
                sendMessage("tempCallBack");
                return;
            } else {
                context.startService(ServiceUtil.createExplicitFromImplicitIntent(context, new Intent("com.dalmevio.chow.action.CONNECT")));
                oldEntity.setStatus(0);
                ChowDBManager.UpdateMessage(oldEntity);
                sendMessage("tempCallBack");
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {

                }
                if (!XmppBuddies.isConnected()) {
                    oldEntity.setStatus(-2);
                    ChowDBManager.UpdateMessage(oldEntity);
                    sendMessage("tempCallBack");
                    return;
                }
            }
        } else {
            // Status 0 is stored first so the list shows the row as pending during the upload.
            oldEntity.setStatus(0);
            oldEntity.save();
        }
        sendMessage("tempCallBack");

        String result = "";
        try {
            result = api.getUploadImageURL(filePath);
        } catch (Exception e) {
            oldEntity.setStatus(-2);
            oldEntity.save();
            e.printStackTrace();
        }

        if (result != null && (!"".equals(result))) {
            String imageServerURL = result;
            String res = EALLMessageMaker.MakeUpImageBody(context, imageServerURL, finalWidth, finalHeight, extra, extra_uid, extra_hid);
            IMTools.send(res, oldEntity.getTarget(), "chat", context, house_id);
            oldEntity.setStatus(1);
            oldEntity.save();
        } else {
            oldEntity.setStatus(-2);
            oldEntity.save();
        }
        // Key 1 hands the updated row to the callback so the UI can redraw that one message.
        mModel.put(1, oldEntity);
        sendMessage("successOrFailedCallBack");
    }

    /**
     * Audio counterpart of ReUploadImage: it parses the stored body as type 4 to get the local
     * path, length and extra fields, then follows the same connect, upload and send steps.
     */
    @AsyncMethod
    public void ReUploadAudio(Context ctx, EALLChatEntity oldEntity, String house_id) {

        EALLMessageParser cParser = new EALLMessageParser(oldEntity.getText());
        AudioEntity aEntity = (AudioEntity) (cParser.MessageAllocator(4));
        // The local path of the renamed clip, as UploadAudio stored it in the body.
        String filePath = aEntity.getUrl();
        int timeLength = aEntity.getLength();
        String extra = aEntity.getExtra();
        String extra_uid = aEntity.getExtra_uid();
        String extra_hid = aEntity.getExtra_hid();

        if (!XmppBuddies.isConnected()) {
            if (!new NetWorkUtil(ctx).isNetConnected()) {
                oldEntity.setStatus(-2);
                ChowDBManager.UpdateMessage(oldEntity);
                sendMessage("tempCallBack");
                return;
            } else {
                ctx.startService(ServiceUtil.createExplicitFromImplicitIntent(ctx, new Intent("com.dalmevio.chow.action.CONNECT")));
                oldEntity.setStatus(0);
                ChowDBManager.UpdateMessage(oldEntity);
                sendMessage("tempCallBack");
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {

                }
                if (!XmppBuddies.isConnected()) {
                    oldEntity.setStatus(-2);
                    ChowDBManager.UpdateMessage(oldEntity);
                    sendMessage("tempCallBack");
                    return;
                }
            }
        } else {
            oldEntity.setStatus(0);
            oldEntity.save();
        }
        sendMessage("tempCallBack");

        String result = "";
        try {
            result = api.getUploadAudioURL(filePath);
        } catch (Exception e) {
            oldEntity.setStatus(-2);
            oldEntity.save();
            e.printStackTrace();
        }

        if (result != null && (!"".equals(result))) {
            String audioServerURL = result;
            String res = EALLMessageMaker.MakeUpAudioBody(ctx, audioServerURL, timeLength, extra, extra_uid, extra_hid);
            IMTools.send(res, oldEntity.getTarget(), "chat", ctx, house_id);
            oldEntity.setStatus(1);
            oldEntity.save();
        } else {
            oldEntity.setStatus(-2);
            oldEntity.save();
        }
        mModel.put(1, oldEntity);
        sendMessage("successOrFailedCallBack");
    }

    /**
     * Resends a text row by rebuilding its body from the parsed text and extra fields. It sends,
     * sets status 1 and posts the callback only when XMPP is connected. Otherwise it just starts
     * the connect service and leaves the row's status and the UI as they were.
     */
    @AsyncMethod
    public void ReSendSingleTextMessage(Context ctx, EALLChatEntity oldEntity, String house_id) {
        EALLMessageParser cParser = new EALLMessageParser(oldEntity.getText());
        // In the parser's numbering, type 0 is text.
        TextEntity textEntity = (TextEntity) (cParser.MessageAllocator(0));
        String pString = KFExpressionUtil.faceToCN(textEntity.getText());
        String extra = textEntity.getExtra();
        String extra_uid = textEntity.getExtra_uid();
        String extra_hid = textEntity.getExtra_hid();
        String contString = EALLMessageMaker.MakeUpTextBody(ctx, pString, extra, extra_uid, extra_hid);

        if (!XmppBuddies.isConnected()) {
            ctx.startService(ServiceUtil.createExplicitFromImplicitIntent(ctx, new Intent("com.dalmevio.chow.action.CONNECT")));
        } else {
            IMTools.send(contString, oldEntity.getTarget(), "chat", ctx, house_id);
            oldEntity.setStatus(1);
            oldEntity.save();
            mModel.put(1, oldEntity);
            sendMessage("successOrFailedCallBack");
        }
    }

    @AsyncMethod
    public void updateVoiceMessage(Context ctx, long id, int statue) {
    }

    /**
     * Deletes one message, then points the conversation's preview and date at the newest message
     * left in that chat.
     */
    @AsyncMethod
    public void deleteMessage(Context ctx, EALLChatEntity entity) {
        entity.delete();
        
        // The limit "0,1" fetches only the latest remaining message.
        List<EALLChatEntity> entities = EALLChatEntity.find(EALLChatEntity.class, "target=? and me=?", new String[]{entity.getTarget(), entity.getMe()},
                null, "date desc", "0,1");
        List<EALLConversationEntity> conversationEntities = EALLConversationEntity.find(EALLConversationEntity.class, "target=? and me=?", 
                entity.getTarget(), entity.getMe());
        if(conversationEntities != null && conversationEntities.size() > 0) {
            EALLConversationEntity newConversation = conversationEntities.get(0);
            // With no messages left, the preview is cleared but the conversation keeps its old
            // date.
            if(entities == null || entities.size() == 0) {
                newConversation.setMsg("");
                newConversation.save();
                return;
            }
            EALLChatEntity preChatEntity = entities.get(0);
            EALLMessageParser parser = new EALLMessageParser(preChatEntity.getText());
            // Text, house and bonus messages show their own text, and location, image and audio
            // show a fixed resource string. Any other type leaves the preview empty.
            int messageType = parser.getMessageType();
            String converBody = "";
            // message types: 0 text, 3 image, 4 audio, 5 location, 10 bonus, 11 house
            switch (messageType) {
                case 0:
                    converBody = ((TextEntity) (parser.MessageAllocator(messageType))).getText();
                    break;
                case 5:
                    converBody = ctx.getResources().getString(R.string.im_location);
                    break;
                case 3:
                    converBody = ctx.getResources().getString(R.string.im_pic);
                    break;
                case 4:
                    converBody = ctx.getResources().getString(R.string.im_audio);
                    break;
                case 11:
                    converBody = ((HouseEntity) (parser.MessageAllocator(messageType))).getText();
                    break;
                case 10:
                    converBody = ((BonusEntity) (parser.MessageAllocator(messageType))).getText();
                    break;
            }
            newConversation.setMsg(converBody);
            newConversation.setDate(preChatEntity.getDate());
            newConversation.save();
        }
    }

    /**
     * Downloads a received image or audio file, then rewrites the stored body to point at the
     * local copy while keeping the size, length and extra fields. Errors from api.downloadFile are
     * declared rather than caught, so they reach the caller.
     */
    @AsyncMethod
    public void downloadFile(Object object, String url, String suffix, HttpApi.HttpProgressListener listener, EALLChatEntity oldEntity)
            throws DalmevioCredentialsException, DalmevioIOException, FileNotFoundException, DalmevioJSONException, DalmevioServiceException,
            JSONException, DalmevioOtherException, DalmevioNetworkDisableException {
        String localPath = api.downloadFile(url, suffix, listener);

        // For any other object type, the file is downloaded but the row is not updated.
        if (object instanceof ImageEntity) {
            oldEntity.setText(EALLMessageMaker.MakeUpLocalImageBody(localPath, ((ImageEntity) object).getWidth(), ((ImageEntity) object)
                    .getHeight(), ((ImageEntity) object).getExtra(), ((ImageEntity) object).getExtra_uid(),
                    ((ImageEntity) object).getExtra_hid()));
            ChowDBManager.UpdateMessage(oldEntity);

        } else if (object instanceof AudioEntity) {
            oldEntity.setText(EALLMessageMaker.MakeUpLocalAudioBody(localPath, ((AudioEntity) object).getLength(),
                    ((AudioEntity) object).getExtra(), ((AudioEntity) object).getExtra_uid(),
                    ((AudioEntity) object).getExtra_hid()));
            ChowDBManager.UpdateMessage(oldEntity);
        }

    }

    /**
     * Sends at once without checking the XMPP link. It stores the row as type 5 with status 1, and
     * the conversation with the location string, whatever the send did.
     */
    @AsyncMethod
    public void sendSingleLocationMessage(Context ctx, String chatTarget, String address, String desc, double latitude, double longitude,
            String extra, String extra_uid, String extra_hid, String house_id, Bundle bundle) {
        String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
        String date = "" + System.currentTimeMillis();
        String msg = EALLMessageMaker.MakeUpShareLocationBody(ctx, address, desc, latitude, longitude, extra, extra_uid, extra_hid);

        IMTools.send(msg, chatTarget, "chat", ctx, house_id);
        EALLChatEntity entity = new EALLChatEntity(chatTarget, me, date, msg, 1, 1, 5, 0);
        entity.save();
        ChowDBManager.addOrUpdateConversation(new EALLConversationEntity(chatTarget, me, date, ctx.getString(R.string.im_location), 1, 0), true);
        mModel.put(new ModelMap.GString("send_entity"), entity);

        recentContactOrWatch(bundle);
        sendMessage("handleCallBackSendMessage");
    }

    /**
     * Reports the house from the bundle's "house_id" to the server. A null bundle or an empty id
     * does nothing, and errors are only printed, so the send methods that call this still reach
     * their final callback.
     */
    public void recentContactOrWatch(Bundle bundle) {
        try {
            if (bundle == null) {
                return;
            } else {
                String house_id = bundle.getString("house_id");
                if (IsNullOrEmpty.isEmpty(house_id)) {
                    return;
                }
                api.recentContactOrWatch(house_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finish callback fires only when the call returns normally; failures go to
     * dealWithException and send no callback.
     */
    @AsyncMethod
    public void anonymousCallId(String agent_id) {
        try {
            api.anonymousCallId(agent_id);
            sendMessage("anonymousCallFinish");
        } catch (Exception e) {
            dealWithException(e);
        }

    }

    /**
     * Same as anonymousCallId, keyed by user id instead.
     */
    @AsyncMethod
    public void anonymousCallUid(String agent_uid) {
        try {
            api.anonymousCallUid(agent_uid);
            sendMessage("anonymousCallFinish");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * Unread chat messages (key 1), the signed-in user's notices (key 2, up to 100: the badge
     * shows "99+" above 99) and 1 when there are notices (key 3).
     */
    @AsyncMethod
    public void getUnreadCount() {
        Class clazz = EALLConversationEntity.class;
        String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
        int messageCount = 0;
        int notificationCount = 0;
        // Sums the unread counts of this account's conversations, skipping rows at 0; e.g. counts
        // 3 and 5 give 8 under key 1.
        List<EALLConversationEntity> entities = EALLConversationEntity.find(clazz, "me=? and count<> 0", me);
        for (int i = 0; i < entities.size(); i++) {
            messageCount += entities.get(i).getCount();
        }
        try {
            // Notices are fetched only when checkToken passes. Otherwise, or on error, the count
            // stays 0 and key 3 is 0.
            if (UrlManager.checkToken()) {
                notificationCount = api.notificationList("0", 1, 100).size();
            }
        } catch (Exception e) {
            dealWithException(e);
        }
        mModel.put(1, messageCount);
        mModel.put(2, notificationCount);
        mModel.put(3, notificationCount > 0 ? 1 : 0);
        sendMessage("getUnreadCountCallBack");
    }

    @AsyncMethod
    public void getUnreadCountOnlyPush() {
    }

    /**
     * Chat-only variant: key 2 is always 0 and key 3 is not set, but it posts the same callback
     * name as getUnreadCount.
     */
    @AsyncMethod
    public void getUnreadCountOnlyChat() {
        Class clazz = EALLConversationEntity.class;
        String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
        int messageCount = 0;
        int notificationCount = 0;

        List<EALLConversationEntity> entities = EALLConversationEntity.find(clazz, "me=? and count<> 0", me);
        for (int i = 0; i < entities.size(); i++) {
            messageCount += entities.get(i).getCount();
        }

        mModel.put(1, messageCount);
        mModel.put(2, notificationCount);
        sendMessage("getUnreadCountCallBack");
    }

    /**
     * Removal is delegated to ChowDBManager, and the entity is handed back under key 1 for the
     * deleteCallBack handler.
     */
    @AsyncMethod
    public void deleteConversation(EALLConversationEntity entity) {
        ChowDBManager.deleteConversation(entity);
        mModel.put(1, entity);
        sendMessage("deleteCallBack");
    }
}
