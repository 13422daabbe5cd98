/*
 * Stand-in for Firebase Cloud Messaging, whose push server cannot be reached here: only the
 * members the app uses. No message or token ever arrives from a server.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
