/*
 * Receives Firebase Cloud Messaging callbacks, passing incoming messages to the base class and
 * ignoring new registration tokens.
 */
package gujrati.calendar.panchang;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
       super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String s) {

    }

}
