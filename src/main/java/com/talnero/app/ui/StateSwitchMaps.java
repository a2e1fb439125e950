/*
 * Maps enum ordinals to small case numbers. Each array is sized to its enum's constant count and
 * filled once in the static initializer, and any constant left unset reads 0.
 */
package com.talnero.app.ui;

import com.talnero.app.utils.FooterStates;
import com.talnero.app.utils.NotificationRouteStates;

/**
 * Ordinal lookup tables used when switching over route and footer states.
 */
public final class StateSwitchMaps {
    /**
     * Sizing by values().length keeps every ordinal in range. For example, the CHAT_VEW_SCREEN
     * slot holds 2, while an unlisted route state keeps 0.
     */
    public static final int[] NOTIFICATION_ROUTE_STATES = new int[NotificationRouteStates.values().length];
    public static final int[] FOOTER_STATES;

    static {
        NOTIFICATION_ROUTE_STATES[NotificationRouteStates.PROFILE_MATCHED_SCREEN.ordinal()] = 1;
        NOTIFICATION_ROUTE_STATES[NotificationRouteStates.CHAT_VEW_SCREEN.ordinal()] = 2;
        NOTIFICATION_ROUTE_STATES[NotificationRouteStates.SOLO_PARTNERED_SCREEN.ordinal()] = 3;
        NOTIFICATION_ROUTE_STATES[NotificationRouteStates.PROFILE_VIEW_PROMPT.ordinal()] = 3;
        // The array is allocated before its entries are written. GRID_STATE through EDIT_STATE get
        // 1 to 6, and any other footer state reads 0.
        FOOTER_STATES = new int[FooterStates.values().length];
        FOOTER_STATES[FooterStates.GRID_STATE.ordinal()] = 1;
        FOOTER_STATES[FooterStates.CONVERSATION_STATE.ordinal()] = 2;
        FOOTER_STATES[FooterStates.CHAT_STATE.ordinal()] = 3;
        FOOTER_STATES[FooterStates.CARD_STATE.ordinal()] = 4;
        FOOTER_STATES[FooterStates.PREVIEW_PROFILE_STATE.ordinal()] = 5;
        FOOTER_STATES[FooterStates.EDIT_STATE.ordinal()] = 6;
    }
}
