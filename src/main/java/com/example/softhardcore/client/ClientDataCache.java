package com.example.softhardcore.client;

import com.example.softhardcore.network.ClientboundSyncPayload;

/** Keeps the last progress data the server sent to this client. */
public class ClientDataCache {

    /**
     * Null until the first sync, and again whenever a test resets it; shouldShowUI treats null as
     * nothing to show.
     */
    private static ClientboundSyncPayload data = null;

    public static void setData(ClientboundSyncPayload payload) {
        data = payload;
    }

    public static ClientboundSyncPayload getData() {
        return data;
    }

    /** True while the player is below max hearts: at max hearts eating changes nothing, so there is nothing to show. */
    public static boolean shouldShowUI() {
        // Game mode is not checked here: in creative this stays true, and the overlay draws
        // nothing on its own.
        return data != null && data.currentMaxHearts() < data.configMaxHearts();
    }
}
