package com.dalmevio.chow.views;

import android.content.Context;

import com.dalmevio.chow.entity.AgentBase;

/**
 * A valuation made by an agent: the card of IDetailValuatePriceAutoEntity plus the agent's
 * comment and the agent who made it.
 */
public interface IDetailValuatePriceEntity extends IDetailValuatePriceAutoEntity {

    String getContent(Context context);

    AgentBase getAgent(Context context);
}
