/*
 * Checks that opening the soft keyboard brings the newest chat message into view. It fills a chat
 * with five tall messages and scrolls to the top. It then dispatches window insets that show an
 * IME 200 pixels high and expects the fifth row to end up as the last visible one.
 */
package com.evmemex.traincol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.view.WindowInsets;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmemex.traincol.activity.ChatActivity;

import org.junit.Test;

/** The rules under the chat that ChatJobsTest doesn't reach. */
public class ChatRulesTest extends AppTestBase {

    @Test
    public void openingTheKeyboardShowsTheLastMessage() {
        ChatActivity chat = ChatJobsTest.openChat(signIn(registerSubscriber("Kim"), PASSWORD)).get();
        for (int i = 1; i <= 5; i++) {
            // Each message is eight lines long, so five of them are taller than the list, and row
            // 4 cannot show while row 0 is at the top, as the check before the insets confirms.
            ChatJobsTest.send(chat, "Line of message " + i + "\n2\n3\n4\n5\n6\n7\n8");
        }
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        waitUntil(() -> ChatJobsTest.messages(chat).size() == 5);
        list.scrollToPosition(0);
        waitUntil(() -> layout.findFirstVisibleItemPosition() == 0);
        assertTrue(layout.findLastVisibleItemPosition() < 4);

        chat.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setVisible(WindowInsets.Type.ime(), true)
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 200)).build());
        waitUntil(() -> !list.isLayoutRequested());
        assertEquals(4, layout.findLastVisibleItemPosition());
    }
}
