/*
 * Static helpers that keep chat, user, login and per-house state in SugarRecord-style tables
 * through `find`, `save`, `delete` and `deleteAll`. Conversations and users are matched by target,
 * and conversations and messages also by `me`; messages are further keyed by date, and house
 * status rows by uid. Most update methods change the first match and save it, or save the new
 * entity when nothing matches. `saveLoginedUser` ensures the support account exists, then seeds a
 * welcome message and conversation on a uid's first login. `checkDB` separately opens `chow.db`
 * through the raw SQLite API and logs which of four tables exist.
 */
package com.dalmevio.chow.im.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.im.utils.EALLMessageMaker;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;

public class ChowDBManager {


    private static final String DBNAME = "chow.db";

    /**
     * Upserts by (target, me). If several rows match, only the first is merged through
     * `update(entity, clear)` and saved.
     */
    public static void addOrUpdateConversation(EALLConversationEntity entity,
                                               boolean clear) {
        List<EALLConversationEntity> list = EALLConversationEntity.find(
                EALLConversationEntity.class, "target=? and me=?",
                entity.getTarget(), entity.getMe());
        if (list == null || list.size() == 0) {
            entity.save();
        } else {
            EALLConversationEntity oldEntity = list.get(0);
            oldEntity.update(entity, clear).save();
        }
    }

    public static List<EALLConversationEntity> getAllConversations(String me) {
        return null;
    }

    /**
     * Deletes the conversation row and then every message with the same target and me.
     */
    public static void deleteConversation(EALLConversationEntity entity) {
        entity.delete();
        deleteTargetMessages(entity.getTarget(), entity.getMe());
    }

    public static void addMessage(EALLChatEntity entity) {
        entity.save();
    }

    /**
     * Target, me and date together identify a message. A match is merged into the stored row;
     * otherwise the entity is inserted.
     */
    public static void UpdateMessage(EALLChatEntity entity) {
        List<EALLChatEntity> list = EALLChatEntity.find(
                EALLChatEntity.class, "target=? and me=? and date=?",
                entity.getTarget(), entity.getMe(), entity.getDate());
        if (list == null || list.size() == 0) {
            entity.save();
        } else {
            EALLChatEntity oldEntity = list.get(0);
            oldEntity.update(entity).save();
        }
    }

    /**
     * Removes all messages exchanged between this target and me.
     */
    public static void deleteTargetMessages(String target, String me) {
        EALLChatEntity.deleteAll(EALLChatEntity.class,
                "target=? and me=?", target, me);
    }

    /**
     * Removes every message row matching this message's target, me and date.
     */
    public static void deleteSingleMessage(EALLChatEntity entity) {
        EALLChatEntity.deleteAll(EALLChatEntity.class,
                "target=? and me=? and date=?", entity.getTarget(),
                entity.getMe(), entity.getDate());
    }

    /**
     * Ordered by date. The limit string is "from,step", so from 20 and step 20 give
     * "20,20".
     */
    public static List<EALLChatEntity> getMessages(String target, String me,
                                                   int from, int step) {

        // The limit string is an offset and count; for example, `from` 0 and `step` 20 give
        // "0,20", the first twenty rows in date order.
        return EALLChatEntity.find(EALLChatEntity.class,
                "target=? and me=?", new String[]{target, me}, null, "date", from + "," + step);
    }

    /**
     * Matches on target only, returning the first match or null.
     */
    public static UserEntity getUser(String target) {
        List<UserEntity> list = UserEntity.find(UserEntity.class,
                "target=?", target);
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    public static List<UserEntity> getAllUsers(String me) {
        return UserEntity.find(UserEntity.class, null);
    }

    /**
     * Merges into the existing user with this target, or inserts the entity when none exists.
     */
    public static void addOrUpdateUser(UserEntity entity) {
        UserEntity oldEntity = getUser(entity.getTarget());
        if (oldEntity == null) {
            entity.save();
        } else {
            oldEntity.update(entity).save();
        }
    }

    /**
     * Deletes every user row with this target, whatever `me` is.
     */
    public static void deleteUser(String target, String me) {
        UserEntity.deleteAll(UserEntity.class, "target=?", target);
    }

    /**
     * Same upsert as `addOrUpdateUser`, with the lookup done inline.
     */
    public static void updateUser(UserEntity entity) {
        List<UserEntity> list = UserEntity.find(UserEntity.class, "target=?", entity.getTarget());
        if (list == null || list.size() == 0) {
            entity.save();
        } else {
            UserEntity oldEntity = list.get(0);
            oldEntity.update(entity).save();
        }
    }


    public static boolean isExistedConversation(String target, String me) {

        boolean is = false;
        // An empty target returns false without querying.
        if (!IsNullOrEmpty.isEmpty(target)) {
            List<EALLConversationEntity> list = EALLConversationEntity.find(EALLConversationEntity.class,
                    "target=? and me=?", target, me);
            if (list != null && list.size() != 0) {
                is = true;
            }
        }
        return is;
    }


    /**
     * 获取所有的未读取消息条数
     *
     * @param me
     * @return
     */
    public static int getUnreadAll(String me) {
        // Sums the unread counts of every conversation owned by `me`; for example, counts 2, 0 and
        // 5 give 7.
        int result = 0;

        List<EALLConversationEntity> list = EALLConversationEntity.find(EALLConversationEntity.class,
                "me=?", me);
        for (int i = 0; i < list.size(); i++) {
            result += list.get(i).getCount();
        }
        return result;
    }

    /**
     * 获取有未读消息的会话数
     *
     * @param me
     * @return
     */
    public static int getUnreadConversation(String me) {
        // Counts conversations whose unread count is above zero; for counts 2, 0 and 5 the result
        // is 2.
        int target_count = 0;
        List<EALLConversationEntity> list = EALLConversationEntity.find(
                EALLConversationEntity.class, "me=?", me);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCount() > 0)
                target_count++;
        }
        return target_count;
    }

    /**
     * 获取与指定对象会话的未读条数
     *
     * @param target
     * @param me
     * @return
     */
    public static int getUnreadByTarget(String target, String me) {
        List<EALLConversationEntity> list = EALLConversationEntity.find(
                EALLConversationEntity.class, "target=? and me=?", target, me);
        int count = 0;
        // Returns the first matching conversation's count, or 0 when there is none.
        if (list != null && list.size() > 0) {
            count = list.get(0).getCount();
        }
        return count;
    }

    public static void clearConversationCount(String target, String me) {
        // An empty target does nothing. Otherwise the first match's unread count is reset to 0 and
        // saved.
        if (!IsNullOrEmpty.isEmpty(target)) {
            List<EALLConversationEntity> list = EALLConversationEntity.find(
                    EALLConversationEntity.class, "target=? and me=?",
                    target, me);
            if (list != null && list.size() > 0) {
                list.get(0).setCount(0);
                list.get(0).save();
            }
        }
    }

    /**
     * Seeds the support conversation for `me`. The chat row and the conversation row are checked
     * and inserted independently, so either one is re-added on its own if missing. Both share one
     * millisecond timestamp string, so the conversation's date matches the welcome message's date.
     */
    public static void addWelcomeMsg(String me) {
        String welcomeString = "您好！欢迎使用示例房屋服务。如有任何疑问或建议，请在这里发给我们。您的反馈将在第一时间得到真人友善及时的处理。同时，您也可以选择直接拨打电话 4000-000-000 联系我们。多谢！";
        String date = "" + System.currentTimeMillis();
        List<EALLChatEntity> list = EALLChatEntity.find(
                EALLChatEntity.class, "target=? and me=?",
                "fumeilai", me);
        if (list == null || list.size() == 0) {
            // The body is built by `EALLMessageMaker` from the welcome text with empty extra
            // fields.
            String contString = EALLMessageMaker.MakeUpWelcomeBody(welcomeString, "", "", "");
            EALLChatEntity entity = new EALLChatEntity(
                    "fumeilai", me, date, contString, 1, -1, 0, 0);
            entity.save();
        }

        List<EALLConversationEntity> conversationEntities = EALLConversationEntity.find(
                EALLConversationEntity.class, "target=? and me=?",
                "fumeilai", me);
        if (conversationEntities == null || conversationEntities.size() == 0) {
            EALLConversationEntity conversationEntity = new EALLConversationEntity(
                    "fumeilai", me, date, welcomeString, -1, 1);
            conversationEntity.save();
        }
    }

    /**
     * The support-account check runs on every call. The login record and welcome message are added
     * only when no row yet exists for this uid.
     */
    public static void saveLoginedUser(String uid) {
        checkOfficialAccount();
        LoginedEntity entity = new LoginedEntity(uid);
        List<LoginedEntity> entities = LoginedEntity.find(LoginedEntity.class, "uid=?", uid);
        if (entities == null || entities.size() == 0) {
            entity.save();
            addWelcomeMsg(uid);
        }
    }

    /**
     * Registers a status row for each listed house, with both flags false. `saveHouseEntity` skips
     * houses whose uid is already stored.
     */
    public static void saveHouseList(List<SaleHouseEntityV27> houseSaleEntityList) {
        int size = houseSaleEntityList.size();
        for (int i = 0; i < size; i++) {
            HouseStatusEntity entity = new HouseStatusEntity(houseSaleEntityList.get(i).getId(), false, false);
            saveHouseEntity(entity);
        }

    }

    /**
     * Ensures a user row with target "fumeilai" exists, which the welcome message's conversation
     * refers to. An existing row is left untouched.
     */
    public static void checkOfficialAccount() {
        List<UserEntity> userEntities = UserEntity.find(UserEntity.class, "target=?", "fumeilai");
        UserEntity fangshixiongEntity = new UserEntity("fumeilai", "示例房屋支持团队", "", "", 0, 0);
        fangshixiongEntity.setId(0L);
        if (userEntities == null || userEntities.size() == 0) {
            fangshixiongEntity.save();
        }
    }


    /**
     * Insert only: an existing row for the uid keeps its flags.
     */
    public static void saveHouseEntity(HouseStatusEntity houseStatusEntity) {
        List<HouseStatusEntity> entities = HouseStatusEntity.find(HouseStatusEntity.class, "uid=?", houseStatusEntity.getUid());
        if (entities == null || entities.size() == 0) {
            houseStatusEntity.save();
        }
    }

    /**
     * Upserts `show_bonus`. A newly created row gets `jump_number` false.
     */
    public static void updateHouseEntityShow(String uid, boolean showBonus) {

        List<HouseStatusEntity> entities = HouseStatusEntity.find(HouseStatusEntity.class, "uid=?", uid);
        if (entities == null || entities.size() == 0) {

            HouseStatusEntity statusEntity = new HouseStatusEntity(uid, showBonus, false);
            statusEntity.save();
        } else {

            HouseStatusEntity entity = entities.get(0);
            entity.setShow_bonus(showBonus);
            entity.save();
        }
    }

    /**
     * Upserts `jump_number`. A newly created row gets `show_bonus` false.
     */
    public static void updateHouseEntityJump(String uid, boolean jumpNumber) {

        List<HouseStatusEntity> entities = HouseStatusEntity.find(HouseStatusEntity.class, "uid=?", uid);
        if (entities == null || entities.size() == 0) {
            HouseStatusEntity statusEntity = new HouseStatusEntity(uid, false, jumpNumber);
            statusEntity.save();
        } else {
            HouseStatusEntity entity = entities.get(0);
            entity.setJump_number(jumpNumber);
            entity.save();
        }
    }

    public static boolean getHouseNeedJump(String uid) {
        // With no row for the uid the answer is false.
        boolean bonus = false;
        List<HouseStatusEntity> entities = HouseStatusEntity.find(HouseStatusEntity.class, "uid=?", uid);
        if (entities != null && entities.size() > 0) {
            HouseStatusEntity statusEntity = entities.get(0);
            bonus = statusEntity.isJump_number();
        }

        return bonus;
    }

    /**
     * Saves without checking for an existing row, so a uid can gain a second row. The getters read
     * only the first match.
     */
    public static void addNewHouse(String uid) {
        HouseStatusEntity statusEntity = new HouseStatusEntity(uid, false, true);
        statusEntity.save();
    }


    /**
     * Returns the first row's `show_bonus`, or false when the uid has no row.
     */
    public static boolean getHouseNeedShow(String uid) {
        boolean bonus = false;
        List<HouseStatusEntity> entities = HouseStatusEntity.find(HouseStatusEntity.class, "uid=?", uid);
        if (entities != null && entities.size() > 0) {
            HouseStatusEntity statusEntity = entities.get(0);
            bonus = statusEntity.isShow_bonus();
        }
        return bonus;
    }

    /**
     * Opens or creates `chow.db`, logs whether four tables exist, then closes everything. The
     * helper's version 8 and its empty create and upgrade callbacks mean no schema is built or
     * migrated here.
     */
    public static void checkDB(Context context) {
        SQLiteDatabase mDatabase = context.openOrCreateDatabase(DBNAME,
                SQLiteDatabase.CREATE_IF_NECESSARY, null);
        //不做建表和升级，仅用于以只读方式打开数据库
        SQLiteOpenHelper sqLiteOpenHelper = new SQLiteOpenHelper(context, DBNAME,
                null, 8) {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                  int newVersion) {

            }

            @Override
            public void onCreate(SQLiteDatabase db) {

            }
        };
        //确保拿到的是已打开的只读数据库
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = sqLiteOpenHelper.getReadableDatabase();
        }
        // A writable handle is closed and reopened through `getReadableDatabase`, so the checks
        // below use the helper's readable handle.
        if (!mDatabase.isReadOnly()) {
            mDatabase.close();
            mDatabase = sqLiteOpenHelper.getReadableDatabase();
        }
        if (isTableExists(mDatabase, "EALL_CONVERSATION_ENTITY")) {
            Log.d("check-db", "EALL_CONVERSATION_ENTITY existed");
        } else {
            Log.d("check-db", "EALL_CONVERSATION_ENTITY not existed");
        }
        if (isTableExists(mDatabase, "EALL_CHAT_ENTITY")) {
            Log.d("check-db", "EALL_CHAT_ENTITY existed");
        } else {
            Log.d("check-db", "EALL_CHAT_ENTITY not existed");
        }
        if (isTableExists(mDatabase, "LOGINED_ENTITY")) {
            Log.d("check-db", "LOGINED_ENTITY existed");
        } else {
            Log.d("check-db", "LOGINED_ENTITY not existed");
        }
        if (isTableExists(mDatabase, "EVENT_ENTITY")) {
            Log.d("check-db", "EVENT_ENTITY existed");
        } else {
            Log.d("check-db", "EVENT_ENTITY not existed");
        }
        // Both the database handle and the helper are closed, so nothing stays open after the
        // check.
        mDatabase.close();
        sqLiteOpenHelper.close();
    }

    public static boolean isTableExists(SQLiteDatabase mDatabase, String tableName) {
        // Binds the table name as a query argument against `sqlite_master`; any row means the
        // table exists.
        Cursor cursor = mDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(tableName)});
        if (cursor != null) {
            // The cursor is closed on both the found and not-found paths. A null cursor counts as
            // absent.
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }
}
