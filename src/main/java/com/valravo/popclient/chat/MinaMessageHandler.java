/*
 * Bridges an Apache MINA session to a MessageListener. Each received object that is a talk Message
 * is passed to onMessage from within messageReceived, on whichever thread MINA calls it.
 */
package com.valravo.popclient.chat;

import cn.galvizo.talk.vo.Message;
import cn.galvizo.talk.vo.Status;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

public final class MinaMessageHandler extends IoHandlerAdapter {
    /**
     * Fixed at construction. messageReceived calls it without a null check, so it must be non-null
     * once Message objects arrive.
     */
    private final MessageListener listener;

    public MinaMessageHandler(MessageListener listener2) {
        this.listener = listener2;
    }

    @Override
    public final void sessionOpened(IoSession session) throws Exception {
        MessageListener current = this.listener;
    }

    @Override
    public final void sessionClosed(IoSession session) throws Exception {
        MessageListener current = this.listener;
    }

    @Override
    public final void messageReceived(IoSession session, Object message) throws Exception {
        if (message instanceof Status) {
            Status status = (Status) message;
            // The status command is mapped through ChatCommand.parse to a numeric code.
            switch (ChatCommand.parse(status.getCommand()).getCode()) {
                case 0: {
                    MessageListener current = this.listener;
                    break;
                }
                case 1: {
                    MessageListener current = this.listener;
                    break;
                }
                default:
                    break;
            }
        }
        // Checked on its own rather than as an else branch, so this test runs even after the
        // Status handling above.
        if (message instanceof Message) {
            Message msgGet = (Message) message;
            this.listener.onMessage(msgGet);
        }
    }

    /**
     * Receives each talk Message; implementations run inside messageReceived.
     */
    public interface MessageListener {
        void onMessage(Message message);
    }
}
