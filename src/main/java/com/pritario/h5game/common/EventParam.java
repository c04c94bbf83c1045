/*
 * Message posted on the EventBus: code selects the job, and param1 and param2 carry its arguments.
 */
package com.pritario.h5game.common;

public class EventParam {
    public int code;
    public String param1;
    public String param2;

    /**
     * Leaves param2 null for jobs that take one argument.
     */
    public EventParam(int code, String param1) {
        this(code, param1, null);
    }

    public EventParam(int code, String param1, String param2) {
        this.code = code;
        this.param1 = param1;
        this.param2 = param2;
    }
}
