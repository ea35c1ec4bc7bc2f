/*
 * Parser wrapper whose only content is the data list of AgentInfomationEntity items; data is null
 * until setData is called.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

public class GoldAgentListEntity implements Serializable, ParserEntity {

    List<AgentInfomationEntity> data;

    public List<AgentInfomationEntity> getData() {
        return data;
    }

    public void setData(List<AgentInfomationEntity> data) {
        this.data = data;
    }

}
