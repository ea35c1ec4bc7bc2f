/*
 * Pairs the current order's VisitBonusWorking with a has_visit_bonus flag. The two are set
 * separately and nothing checks one against the other, so the flag can be true while visit_bonus
 * is still null.
 */
package com.dalmevio.chow.entity;

/**
* 当前订单的奖金
*/
public class WrapWorkingBonusEntity implements ParserEntity {
    private VisitBonusWorking visit_bonus;

    private boolean has_visit_bonus;

    public boolean isHas_visit_bonus() {
        return has_visit_bonus;
    }

    public void setHas_visit_bonus(boolean has_visit_bonus) {
        this.has_visit_bonus = has_visit_bonus;
    }

    public VisitBonusWorking getVisit_bonus() {
        return visit_bonus;
    }

    public void setVisit_bonus(VisitBonusWorking visit_bonus) {
        this.visit_bonus = visit_bonus;
    }
}
