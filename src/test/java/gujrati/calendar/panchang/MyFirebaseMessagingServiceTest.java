/*
 * Checks that the manifest routes the messaging event action for this package to exactly one
 * service, MyFirebaseMessagingService. The test then feeds that service a data message with a
 * title and a new token, and passes if neither call throws.
 */
package gujrati.calendar.panchang;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void messagingEventsReachTheServiceWhichTakesMessagesAndTokens() {
        Context context = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("title", "આજનું પંચાંગ");
        // The message carries only a data payload, with a title key and no notification block.
        service.onMessageReceived(new RemoteMessage(data));
        service.onNewToken("token");
    }
}
