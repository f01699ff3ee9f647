package cn.lannemex.daoban.event;

/**
 * A text message on the default EventBus.
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
