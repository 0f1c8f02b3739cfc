/*
 * Holds one client session to a chat server over Apache MINA. It sends a serialized Status to log
 * in and out, and Message objects in between. connect must come first: it installs the codec on
 * the given connector, waits for the connection and sends the LOGIN status. send needs that live
 * session, and disconnect sends QUIT, then waits for the session to close.
 */
package com.valravo.popclient.chat;

import cn.galvizo.talk.vo.Message;
import cn.galvizo.talk.vo.Status;

import java.net.SocketAddress;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.serialization.ObjectSerializationCodecFactory;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.filter.logging.MdcInjectionFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public final class ChatConnection {

    private final String loginCommand = "LOGIN";

    private final String quitCommand = "QUIT";

    /**
     * Taken from the constructor's name argument; it is the only identity value checked for null.
     */
    private final String userId;
    private final String groupId;
    private final String userName;

    private final IoHandler handler;

    /**
     * This is null until connect succeeds; disconnect closes the session but leaves the reference
     * set.
     */
    private IoSession session;

    public ChatConnection(String name, String id, String userName, IoHandler handler) {
        if (name == null) {
            throw new IllegalArgumentException("Name can not be null");
        }
        this.userId = name;
        this.groupId = id;
        this.handler = handler;
        this.userName = userName;
    }

    public void disconnect() {
        if (session != null) {
            if (session.isConnected()) {
                Status logout = new Status();
                logout.setCommand(quitCommand);
                logout.setGroup_id(groupId);
                logout.setID(userId);
                logout.setUser_name(userName);
                session.write(logout);
                // This wait has no timeout, so disconnect returns only once the session has been
                // closed.
                session.getCloseFuture().awaitUninterruptibly();
            }
            // close(true) closes at once without flushing pending writes; it also runs when the
            // session had already dropped.
            session.close(true);
        }
    }

    public void send(Message message) {
        // This throws rather than queuing, so callers must connect first and must handle a dropped
        // session.
        if (session == null || !session.isConnected()) {
            throw new IllegalStateException("Not connected.");
        }
        session.write(message);
    }

    public boolean connect(NioSocketConnector connector, SocketAddress address) {
        // A session that exists but is no longer connected may be replaced by a new one.
        if (session != null && session.isConnected()) {
            throw new IllegalStateException(
                    "Already connected. Disconnect first.");
        }

        boolean connected = false;
        try {
            LoggingFilter loggingFilter = new LoggingFilter();

            ObjectSerializationCodecFactory factory = new ObjectSerializationCodecFactory();
            // The decoder accepts only the classes named here (MINA 2.2 rejects the rest).
            factory.accept("cn.galvizo.talk.vo.*", "java.util.Date");
            ProtocolCodecFilter filter = new ProtocolCodecFilter(factory);

            // The order is mdc, codec, logger, so the logger sits past the codec and logs objects
            // rather than raw bytes.
            connector.getFilterChain()
                    .addLast("mdc", new MdcInjectionFilter());
            connector.getFilterChain().addLast("codec", filter);
            connector.getFilterChain().addLast("logger", loggingFilter);
            // MINA needs the handler set before connect is called, so it receives the session's
            // first events.
            connector.setHandler(this.handler);

            ConnectFuture future = connector.connect(address);
            // This blocks the calling thread until the connection attempt completes.
            future.awaitUninterruptibly();
            if (future.isConnected()) {
                session = future.getSession();
                Status login = new Status();
                login.setCommand(loginCommand);
                login.setGroup_id(groupId);
                login.setID(userId);
                login.setUser_name(userName);
                // The write is not awaited, so true means the session is open and LOGIN is queued,
                // not that the server accepted it.
                session.write(login);
                connected = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return connected;

    }
}
