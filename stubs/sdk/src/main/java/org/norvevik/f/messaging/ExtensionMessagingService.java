package org.norvevik.f.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Stand-in for the generated G+H messaging adapter (not served): Firebase messages are handed on
 * wrapped in the adapter's RemoteMessage.
 */
public class ExtensionMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage message) {
        onMessageReceived(new RemoteMessage(message));
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public void onNewToken(String token) {
    }
}
