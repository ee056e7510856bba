// Stand-in for Zendesk Chat (zendesk.chat, zendesk.messaging, com.zendesk.service), which no Maven
// registry here serves. Only the members the app calls; the chat service is out of reach, so the
// visitor, tags and messages stay in the process.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** The chat screen: a plain activity here. show() starts it and keeps its configuration. */
public class MessagingActivity extends Activity {
    private static Configuration[] lastConfigurations;

    public static Builder builder() { return new Builder(); }

    public static Configuration[] lastConfigurations() { return lastConfigurations; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {
        private Engine[] engines = new Engine[0];

        public Builder withEngines(Engine... engines) { this.engines = engines; return this; }

        public void show(Context context, Configuration... configurations) {
            if (context == null) throw new IllegalArgumentException("No context to show the chat from");
            lastConfigurations = configurations;
            Intent intent = new Intent(context, MessagingActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
