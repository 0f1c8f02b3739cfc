/*
 * Maps a command word to one of three fixed integer codes, held in an immutable value object.
 */
package com.valravo.popclient.chat;

public final class ChatCommand
{
    private static final int LOGIN = 0;
    private static final int QUIT = 1;
    private static final int BROADCAST = 2;

    private final int code;

    private ChatCommand(int code)
    {
        this.code = code;
    }

    /**
     * Parses the given string to a {@linkplain ChatCommand}.
     */
    public static ChatCommand parse(String command)
    {
        // Input is upper-cased first, so "login" and "Login" both give code 0; a null command
        // throws NullPointerException here.
        command = command.toUpperCase();
        int code;
        if ("LOGIN".equals(command))
        {
            code = LOGIN;
        }
        else if ("QUIT".equals(command))
        {
            code = QUIT;
        }
        else if ("BROADCAST".equals(command))
        {
            code = BROADCAST;
        }
        else
        {
            // Any other word is rejected rather than mapped to a default code.
            throw new IllegalArgumentException("Unrecognized command: " + command);
        }
        return new ChatCommand(code);
    }

    public final int getCode()
    {
        return code;
    }
}
