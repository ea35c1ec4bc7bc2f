/*
 * A SugarRecord row holding two boolean flags for one house, keyed by uid. `ChowDBManager`
 * creates, reads and upserts these rows by uid. A new row defaults to an empty uid with both flags
 * false until set.
 */
package com.dalmevio.chow.im.db;

import com.dalmevio.chow.orm.SugarRecord;

import java.io.Serializable;

public class HouseStatusEntity extends SugarRecord<HouseStatusEntity> implements Serializable {
    /**
     * The lookup key used by every `ChowDBManager` query on this table.
     */
    public String uid = "";
    public boolean show_bonus = false;
    public boolean jump_number = false;

    /**
     * Used by `ChowDBManager` when a uid has no row yet.
     */
    public HouseStatusEntity(String uid, boolean show_bonus, boolean jump_number) {
        this.uid = uid;
        this.show_bonus = show_bonus;
        this.jump_number = jump_number;
    }

    public HouseStatusEntity() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isShow_bonus() {
        return show_bonus;
    }

    public void setShow_bonus(boolean show_bonus) {
        this.show_bonus = show_bonus;
    }

    public boolean isJump_number() {
        return jump_number;
    }

    public void setJump_number(boolean jump_number) {
        this.jump_number = jump_number;
    }

    /**
     * Copies both flags from the other row, leaving this uid unchanged, and persists immediately.
     * No separate `save()` call is needed afterwards.
     */
    public void update(HouseStatusEntity houseStatusEntity) {

        setJump_number(houseStatusEntity.isJump_number());
        setShow_bonus(houseStatusEntity.isShow_bonus());
        save();
    }
}
