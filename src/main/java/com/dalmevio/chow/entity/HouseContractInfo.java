/*
 * Holds one house sale contract as parsed data: the house and listing details, the agent and the
 * customer, a fee summary with its itemised fee lines, and the ordered steps of the contract
 * schedule. Each nested piece has its own static class with setters, getters and no logic. Prices,
 * fees and statuses stay as Strings exactly as set, and dates are raw longs, so any parsing or
 * formatting happens in callers. List and object setters keep the reference they are given, so
 * later changes to that list show through the getters.
 */
package com.dalmevio.chow.entity;

import java.util.List;

/**
 * @ClassName: HouseContractInfo
 * @PackageName: com.dalmevio.chow.entity
 */
public class HouseContractInfo implements ParserEntity {
    private String schedule;
    private String house_id;
    private List<FeeListEntity> fee_list;
    private FeeInfoEntity fee_info;
    /**
     * Agent and customer share the UserInfo type, each holding just a phone and a user name.
     */
    private UserInfo agent_info;
    /**
     * Schedule steps in the order the list was set; each step carries its own status, separate
     * from the contract's status field.
     */
    private List<ContractScheduleEntity> contract_schedule;
    private UserInfo customer_info;
    private String title;
    private String type;
    /**
     * Held as text, unlike the int sale_price in HouseBuyDetailCommunityHouseEntity, so no numeric
     * checks or arithmetic happen here.
     */
    private String sale_price;
    private String status;

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public void setFee_list(List<FeeListEntity> fee_list) {
        this.fee_list = fee_list;
    }

    public void setFee_info(FeeInfoEntity fee_info) {
        this.fee_info = fee_info;
    }

    public void setAgent_info(UserInfo agent_info) {
        this.agent_info = agent_info;
    }

    public void setContract_schedule(List<ContractScheduleEntity> contract_schedule) {
        this.contract_schedule = contract_schedule;
    }

    public void setCustomer_info(UserInfo customer_info) {
        this.customer_info = customer_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getHouse_id() {
        return house_id;
    }

    public List<FeeListEntity> getFee_list() {
        return fee_list;
    }

    public FeeInfoEntity getFee_info() {
        return fee_info;
    }

    public UserInfo getAgent_info() {
        return agent_info;
    }

    public List<ContractScheduleEntity> getContract_schedule() {
        return contract_schedule;
    }

    public UserInfo getCustomer_info() {
        return customer_info;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One itemised fee: a name, the amount as text and a collection date kept as a long with no
     * unit conversion.
     */
    public static class FeeListEntity {
        private String fee_name;
        private long collection_date;
        private String fee;

        public void setFee_name(String fee_name) {
            this.fee_name = fee_name;
        }

        public void setCollection_date(long collection_date) {
            this.collection_date = collection_date;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFee_name() {
            return fee_name;
        }

        public long getCollection_date() {
            return collection_date;
        }

        public String getFee() {
            return fee;
        }
    }

    /**
     * Summary totals for received, not yet received and receivable fees; nothing here computes
     * them from fee_list or checks that they agree.
     */
    public static class FeeInfoEntity {
        private String received_fee;
        private String not_received_fee;
        private String receivable_fee;

        public void setReceived_fee(String received_fee) {
            this.received_fee = received_fee;
        }

        public void setNot_received_fee(String not_received_fee) {
            this.not_received_fee = not_received_fee;
        }

        public void setReceivable_fee(String receivable_fee) {
            this.receivable_fee = receivable_fee;
        }

        public String getReceived_fee() {
            return received_fee;
        }

        public String getNot_received_fee() {
            return not_received_fee;
        }

        public String getReceivable_fee() {
            return receivable_fee;
        }
    }

    public static class UserInfo {
        private String phone;
        private String user_name;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUser_name() {
            return user_name;
        }
    }

    /**
     * One contract step with a completion time as a long, its name and a status string; a step
     * with no time set reads 0.
     */
    public static class ContractScheduleEntity {
        private long complete_time;
        private String name;
        private String status;

        public void setComplete_time(long complete_time) {
            this.complete_time = complete_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getComplete_time() {
            return complete_time;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
