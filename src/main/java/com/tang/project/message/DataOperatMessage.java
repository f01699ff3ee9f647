package com.tang.project.message;

/**
 * EventBus message that data changed: 6 logged out or account cancelled, 23 cycle built,
 * 24 shift types changed, 25 cycle deleted, 26 memos changed, 27 one day's shift set or cleared.
 */
public class DataOperatMessage {
    private final int type;

    public DataOperatMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
