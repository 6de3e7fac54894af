/*
 * Only the Firebase message is read: for an HMS one, getData gives an empty map and
 * getNotification gives null.
 */
package org.norvevik.f.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the generated G+H adapter message (not served): wraps a Firebase (gInstance) or an
 * HMS (hInstance) message.
 */
public class RemoteMessage {
    private final Object gInstance;
    private final Object hInstance;

    public RemoteMessage(com.google.firebase.messaging.RemoteMessage gInstance) {
        this.gInstance = gInstance;
        this.hInstance = null;
    }

    public RemoteMessage(com.huawei.hms.push.RemoteMessage hInstance) {
        this.gInstance = null;
        this.hInstance = hInstance;
    }

    public Object getGInstance() {
        return gInstance;
    }

    public Object getHInstance() {
        return hInstance;
    }

    public Map<String, String> getData() {
        return gInstance != null ? ((com.google.firebase.messaging.RemoteMessage) gInstance).getData() : new HashMap<String, String>();
    }

    public Notification getNotification() {
        com.google.firebase.messaging.RemoteMessage.Notification n = gInstance != null ? ((com.google.firebase.messaging.RemoteMessage) gInstance).getNotification() : null;
        return n == null ? null : new Notification(n.getTitle(), n.getBody());
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
